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
 * Holds the views of onboarding page 5 (R.layout.fragment_greetings5) under a ScrollView root.
 */
public final class FragmentGreetings5Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Each field is set only by the private constructor, which bind calls after every lookup
   * returned non-null, so none is ever null.
   */
  @NonNull
  public final ConstraintLayout ob5Feature1;

  @NonNull
  public final ImageView ob5Feature1i;

  @NonNull
  public final ImageView ob5Feature1i2;

  @NonNull
  public final TextView ob5Feature1t;

  @NonNull
  public final ConstraintLayout ob5Feature2;

  @NonNull
  public final ImageView ob5Feature2i;

  @NonNull
  public final ImageView ob5Feature2i2;

  @NonNull
  public final TextView ob5Feature2t;

  @NonNull
  public final ConstraintLayout ob5Feature3;

  @NonNull
  public final ImageView ob5Feature3i;

  @NonNull
  public final ImageView ob5Feature3i2;

  @NonNull
  public final TextView ob5Feature3t;

  @NonNull
  public final TextView ob5Title;

  @NonNull
  public final TextView ob5Title2;

  private FragmentGreetings5Binding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout ob5Feature1, @NonNull ImageView ob5Feature1i,
      @NonNull ImageView ob5Feature1i2, @NonNull TextView ob5Feature1t,
      @NonNull ConstraintLayout ob5Feature2, @NonNull ImageView ob5Feature2i,
      @NonNull ImageView ob5Feature2i2, @NonNull TextView ob5Feature2t,
      @NonNull ConstraintLayout ob5Feature3, @NonNull ImageView ob5Feature3i,
      @NonNull ImageView ob5Feature3i2, @NonNull TextView ob5Feature3t, @NonNull TextView ob5Title,
      @NonNull TextView ob5Title2) {
    this.rootView = rootView;
    this.ob5Feature1 = ob5Feature1;
    this.ob5Feature1i = ob5Feature1i;
    this.ob5Feature1i2 = ob5Feature1i2;
    this.ob5Feature1t = ob5Feature1t;
    this.ob5Feature2 = ob5Feature2;
    this.ob5Feature2i = ob5Feature2i;
    this.ob5Feature2i2 = ob5Feature2i2;
    this.ob5Feature2t = ob5Feature2t;
    this.ob5Feature3 = ob5Feature3;
    this.ob5Feature3i = ob5Feature3i;
    this.ob5Feature3i2 = ob5Feature3i2;
    this.ob5Feature3t = ob5Feature3t;
    this.ob5Title = ob5Title;
    this.ob5Title2 = ob5Title2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreetings5Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so root layout params are ignored and nothing is attached; the caller adds
    // getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreetings5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root itself, not the parent, and bind gets
    // the ScrollView.
    View root = inflater.inflate(R.layout.fragment_greetings5, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing id, checked in field order. The root must be a ScrollView or the
   * cast throws.
   */
  @NonNull
  public static FragmentGreetings5Binding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out to the single throw below, with id naming the lookup that failed.
    missingId: {
      id = R.id.ob5Feature1;
      // findChildViewById is generic, so a view of another class under this id throws
      // ClassCastException here instead of reporting a missing id.
      ConstraintLayout ob5Feature1 = ViewBindings.findChildViewById(rootView, id);
      if (ob5Feature1 == null) {
        break missingId;
      }

      id = R.id.ob5Feature1i;
      ImageView ob5Feature1i = ViewBindings.findChildViewById(rootView, id);
      if (ob5Feature1i == null) {
        break missingId;
      }

      id = R.id.ob5Feature1i2;
      ImageView ob5Feature1i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob5Feature1i2 == null) {
        break missingId;
      }

      id = R.id.ob5Feature1t;
      TextView ob5Feature1t = ViewBindings.findChildViewById(rootView, id);
      if (ob5Feature1t == null) {
        break missingId;
      }

      id = R.id.ob5Feature2;
      ConstraintLayout ob5Feature2 = ViewBindings.findChildViewById(rootView, id);
      if (ob5Feature2 == null) {
        break missingId;
      }

      id = R.id.ob5Feature2i;
      ImageView ob5Feature2i = ViewBindings.findChildViewById(rootView, id);
      if (ob5Feature2i == null) {
        break missingId;
      }

      id = R.id.ob5Feature2i2;
      ImageView ob5Feature2i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob5Feature2i2 == null) {
        break missingId;
      }

      id = R.id.ob5Feature2t;
      TextView ob5Feature2t = ViewBindings.findChildViewById(rootView, id);
      if (ob5Feature2t == null) {
        break missingId;
      }

      id = R.id.ob5Feature3;
      ConstraintLayout ob5Feature3 = ViewBindings.findChildViewById(rootView, id);
      if (ob5Feature3 == null) {
        break missingId;
      }

      id = R.id.ob5Feature3i;
      ImageView ob5Feature3i = ViewBindings.findChildViewById(rootView, id);
      if (ob5Feature3i == null) {
        break missingId;
      }

      id = R.id.ob5Feature3i2;
      ImageView ob5Feature3i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob5Feature3i2 == null) {
        break missingId;
      }

      id = R.id.ob5Feature3t;
      TextView ob5Feature3t = ViewBindings.findChildViewById(rootView, id);
      if (ob5Feature3t == null) {
        break missingId;
      }

      id = R.id.ob5Title;
      TextView ob5Title = ViewBindings.findChildViewById(rootView, id);
      if (ob5Title == null) {
        break missingId;
      }

      id = R.id.ob5Title2;
      TextView ob5Title2 = ViewBindings.findChildViewById(rootView, id);
      if (ob5Title2 == null) {
        break missingId;
      }

      // The root cast runs only after all fourteen children are found, so a wrong root type
      // surfaces only once the child checks pass.
      return new FragmentGreetings5Binding((ScrollView) rootView, ob5Feature1, ob5Feature1i,
          ob5Feature1i2, ob5Feature1t, ob5Feature2, ob5Feature2i, ob5Feature2i2, ob5Feature2t,
          ob5Feature3, ob5Feature3i, ob5Feature3i2, ob5Feature3t, ob5Title, ob5Title2);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
