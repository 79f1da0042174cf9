package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

/**
 * Holds the views of onboarding page 2 (R.layout.fragment_greetings2) under a ScrollView root.
 */
public final class FragmentGreetings2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Four feature groups of container, image and text, plus two titles. bind sets all fourteen
   * fields.
   */
  @NonNull
  public final ConstraintLayout ob2Feature1;

  @NonNull
  public final ImageView ob2Feature1i2;

  @NonNull
  public final TextView ob2Feature1t;

  @NonNull
  public final ConstraintLayout ob2Feature2;

  @NonNull
  public final ImageView ob2Feature2i2;

  @NonNull
  public final TextView ob2Feature2t;

  @NonNull
  public final ConstraintLayout ob2Feature3;

  @NonNull
  public final ImageView ob2Feature3i2;

  @NonNull
  public final TextView ob2Feature3t;

  @NonNull
  public final ConstraintLayout ob2Feature4;

  @NonNull
  public final ImageView ob2Feature4i2;

  @NonNull
  public final TextView ob2Feature4t;

  @NonNull
  public final TextView ob2Title;

  @NonNull
  public final TextView ob2Title2;

  /**
   * Private, so only bind constructs, after checking that every view is non-null.
   */
  private FragmentGreetings2Binding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout ob2Feature1, @NonNull ImageView ob2Feature1i2,
      @NonNull TextView ob2Feature1t, @NonNull ConstraintLayout ob2Feature2,
      @NonNull ImageView ob2Feature2i2, @NonNull TextView ob2Feature2t,
      @NonNull ConstraintLayout ob2Feature3, @NonNull ImageView ob2Feature3i2,
      @NonNull TextView ob2Feature3t, @NonNull ConstraintLayout ob2Feature4,
      @NonNull ImageView ob2Feature4i2, @NonNull TextView ob2Feature4t, @NonNull TextView ob2Title,
      @NonNull TextView ob2Title2) {
    this.rootView = rootView;
    this.ob2Feature1 = ob2Feature1;
    this.ob2Feature1i2 = ob2Feature1i2;
    this.ob2Feature1t = ob2Feature1t;
    this.ob2Feature2 = ob2Feature2;
    this.ob2Feature2i2 = ob2Feature2i2;
    this.ob2Feature2t = ob2Feature2t;
    this.ob2Feature3 = ob2Feature3;
    this.ob2Feature3i2 = ob2Feature3i2;
    this.ob2Feature3t = ob2Feature3t;
    this.ob2Feature4 = ob2Feature4;
    this.ob2Feature4i2 = ob2Feature4i2;
    this.ob2Feature4t = ob2Feature4t;
    this.ob2Title = ob2Title;
    this.ob2Title2 = ob2Title2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreetings2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root that depend on a parent are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreetings2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and addView below attaches, so the returned view is always the
    // layout root.
    View root = inflater.inflate(R.layout.fragment_greetings2, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing id, checked in field order. The root must be a ScrollView or the
   * cast throws.
   */
  @NonNull
  public static FragmentGreetings2Binding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so the throw below reports the id that failed.
    int id;
    // A break leaves this block and reaches the throw. Only a full pass reaches the return.
    missingId: {
      id = R.id.ob2Feature1;
      ConstraintLayout ob2Feature1 = ViewBindings.findChildViewById(rootView, id);
      if (ob2Feature1 == null) {
        break missingId;
      }

      id = R.id.ob2Feature1i2;
      // The lookup result is cast to ImageView at assignment, so a view of another class under
      // this id throws ClassCastException.
      ImageView ob2Feature1i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob2Feature1i2 == null) {
        break missingId;
      }

      id = R.id.ob2Feature1t;
      TextView ob2Feature1t = ViewBindings.findChildViewById(rootView, id);
      if (ob2Feature1t == null) {
        break missingId;
      }

      id = R.id.ob2Feature2;
      ConstraintLayout ob2Feature2 = ViewBindings.findChildViewById(rootView, id);
      if (ob2Feature2 == null) {
        break missingId;
      }

      id = R.id.ob2Feature2i2;
      ImageView ob2Feature2i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob2Feature2i2 == null) {
        break missingId;
      }

      id = R.id.ob2Feature2t;
      TextView ob2Feature2t = ViewBindings.findChildViewById(rootView, id);
      if (ob2Feature2t == null) {
        break missingId;
      }

      id = R.id.ob2Feature3;
      ConstraintLayout ob2Feature3 = ViewBindings.findChildViewById(rootView, id);
      if (ob2Feature3 == null) {
        break missingId;
      }

      id = R.id.ob2Feature3i2;
      ImageView ob2Feature3i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob2Feature3i2 == null) {
        break missingId;
      }

      id = R.id.ob2Feature3t;
      TextView ob2Feature3t = ViewBindings.findChildViewById(rootView, id);
      if (ob2Feature3t == null) {
        break missingId;
      }

      id = R.id.ob2Feature4;
      ConstraintLayout ob2Feature4 = ViewBindings.findChildViewById(rootView, id);
      if (ob2Feature4 == null) {
        break missingId;
      }

      id = R.id.ob2Feature4i2;
      ImageView ob2Feature4i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob2Feature4i2 == null) {
        break missingId;
      }

      id = R.id.ob2Feature4t;
      TextView ob2Feature4t = ViewBindings.findChildViewById(rootView, id);
      if (ob2Feature4t == null) {
        break missingId;
      }

      id = R.id.ob2Title;
      TextView ob2Title = ViewBindings.findChildViewById(rootView, id);
      if (ob2Title == null) {
        break missingId;
      }

      id = R.id.ob2Title2;
      TextView ob2Title2 = ViewBindings.findChildViewById(rootView, id);
      if (ob2Title2 == null) {
        break missingId;
      }

      // The root is cast last, so a missing id is reported ahead of a wrong root type.
      return new FragmentGreetings2Binding((ScrollView) rootView, ob2Feature1, ob2Feature1i2,
          ob2Feature1t, ob2Feature2, ob2Feature2i2, ob2Feature2t, ob2Feature3, ob2Feature3i2,
          ob2Feature3t, ob2Feature4, ob2Feature4i2, ob2Feature4t, ob2Title, ob2Title2);
    }
    // Converts the int id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
