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
 * Holds the views of onboarding page 3 (R.layout.fragment_greetings3) under a ScrollView root.
 */
public final class FragmentGreetings3Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Five feature groups of container, image and text, plus two titles. That is seventeen fields,
   * all set by bind and never null.
   */
  @NonNull
  public final ConstraintLayout ob3Feature1;

  @NonNull
  public final ImageView ob3Feature1i2;

  @NonNull
  public final TextView ob3Feature1t;

  @NonNull
  public final ConstraintLayout ob3Feature2;

  @NonNull
  public final ImageView ob3Feature2i2;

  @NonNull
  public final TextView ob3Feature2t;

  @NonNull
  public final ConstraintLayout ob3Feature3;

  @NonNull
  public final ImageView ob3Feature3i2;

  @NonNull
  public final TextView ob3Feature3t;

  @NonNull
  public final ConstraintLayout ob3Feature4;

  @NonNull
  public final ImageView ob3Feature4i2;

  @NonNull
  public final TextView ob3Feature4t;

  @NonNull
  public final ConstraintLayout ob3Feature5;

  @NonNull
  public final ImageView ob3Feature5i2;

  @NonNull
  public final TextView ob3Feature5t;

  @NonNull
  public final TextView ob3Title;

  @NonNull
  public final TextView ob3Title2;

  /**
   * Private, so bind is the only caller, and it passes only views it found.
   */
  private FragmentGreetings3Binding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout ob3Feature1, @NonNull ImageView ob3Feature1i2,
      @NonNull TextView ob3Feature1t, @NonNull ConstraintLayout ob3Feature2,
      @NonNull ImageView ob3Feature2i2, @NonNull TextView ob3Feature2t,
      @NonNull ConstraintLayout ob3Feature3, @NonNull ImageView ob3Feature3i2,
      @NonNull TextView ob3Feature3t, @NonNull ConstraintLayout ob3Feature4,
      @NonNull ImageView ob3Feature4i2, @NonNull TextView ob3Feature4t,
      @NonNull ConstraintLayout ob3Feature5, @NonNull ImageView ob3Feature5i2,
      @NonNull TextView ob3Feature5t, @NonNull TextView ob3Title, @NonNull TextView ob3Title2) {
    this.rootView = rootView;
    this.ob3Feature1 = ob3Feature1;
    this.ob3Feature1i2 = ob3Feature1i2;
    this.ob3Feature1t = ob3Feature1t;
    this.ob3Feature2 = ob3Feature2;
    this.ob3Feature2i2 = ob3Feature2i2;
    this.ob3Feature2t = ob3Feature2t;
    this.ob3Feature3 = ob3Feature3;
    this.ob3Feature3i2 = ob3Feature3i2;
    this.ob3Feature3t = ob3Feature3t;
    this.ob3Feature4 = ob3Feature4;
    this.ob3Feature4i2 = ob3Feature4i2;
    this.ob3Feature4t = ob3Feature4t;
    this.ob3Feature5 = ob3Feature5;
    this.ob3Feature5i2 = ob3Feature5i2;
    this.ob3Feature5t = ob3Feature5t;
    this.ob3Title = ob3Title;
    this.ob3Title2 = ob3Title2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreetings3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent here, parent-dependent layout attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreetings3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added below if asked. The bound root is always the layout's own
    // root view.
    View root = inflater.inflate(R.layout.fragment_greetings3, parent, false);
    // attachToParent true needs a non-null parent or addView throws.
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
  public static FragmentGreetings3Binding bind(@NonNull View rootView) {
    // Tracks the id under lookup. After a break, it is the one reported.
    int id;
    // Every null check breaks out of this block to the throw. The return inside is reached only
    // when all lookups succeed.
    missingId: {
      // The order here matches the fields. With several ids absent, only the first in this order
      // appears in the message.
      id = R.id.ob3Feature1;
      ConstraintLayout ob3Feature1 = ViewBindings.findChildViewById(rootView, id);
      if (ob3Feature1 == null) {
        break missingId;
      }

      id = R.id.ob3Feature1i2;
      // Assignment casts the found view to ImageView, so a view of another class under this id
      // throws ClassCastException, not the missing-view error.
      ImageView ob3Feature1i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob3Feature1i2 == null) {
        break missingId;
      }

      id = R.id.ob3Feature1t;
      TextView ob3Feature1t = ViewBindings.findChildViewById(rootView, id);
      if (ob3Feature1t == null) {
        break missingId;
      }

      id = R.id.ob3Feature2;
      ConstraintLayout ob3Feature2 = ViewBindings.findChildViewById(rootView, id);
      if (ob3Feature2 == null) {
        break missingId;
      }

      id = R.id.ob3Feature2i2;
      ImageView ob3Feature2i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob3Feature2i2 == null) {
        break missingId;
      }

      id = R.id.ob3Feature2t;
      TextView ob3Feature2t = ViewBindings.findChildViewById(rootView, id);
      if (ob3Feature2t == null) {
        break missingId;
      }

      id = R.id.ob3Feature3;
      ConstraintLayout ob3Feature3 = ViewBindings.findChildViewById(rootView, id);
      if (ob3Feature3 == null) {
        break missingId;
      }

      id = R.id.ob3Feature3i2;
      ImageView ob3Feature3i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob3Feature3i2 == null) {
        break missingId;
      }

      id = R.id.ob3Feature3t;
      TextView ob3Feature3t = ViewBindings.findChildViewById(rootView, id);
      if (ob3Feature3t == null) {
        break missingId;
      }

      id = R.id.ob3Feature4;
      ConstraintLayout ob3Feature4 = ViewBindings.findChildViewById(rootView, id);
      if (ob3Feature4 == null) {
        break missingId;
      }

      id = R.id.ob3Feature4i2;
      ImageView ob3Feature4i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob3Feature4i2 == null) {
        break missingId;
      }

      id = R.id.ob3Feature4t;
      TextView ob3Feature4t = ViewBindings.findChildViewById(rootView, id);
      if (ob3Feature4t == null) {
        break missingId;
      }

      id = R.id.ob3Feature5;
      ConstraintLayout ob3Feature5 = ViewBindings.findChildViewById(rootView, id);
      if (ob3Feature5 == null) {
        break missingId;
      }

      id = R.id.ob3Feature5i2;
      ImageView ob3Feature5i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob3Feature5i2 == null) {
        break missingId;
      }

      id = R.id.ob3Feature5t;
      TextView ob3Feature5t = ViewBindings.findChildViewById(rootView, id);
      if (ob3Feature5t == null) {
        break missingId;
      }

      id = R.id.ob3Title;
      TextView ob3Title = ViewBindings.findChildViewById(rootView, id);
      if (ob3Title == null) {
        break missingId;
      }

      // This is the last of seventeen lookups.
      id = R.id.ob3Title2;
      TextView ob3Title2 = ViewBindings.findChildViewById(rootView, id);
      if (ob3Title2 == null) {
        break missingId;
      }

      // The ScrollView cast comes after all lookups, so it can only fail once every id was found.
      return new FragmentGreetings3Binding((ScrollView) rootView, ob3Feature1, ob3Feature1i2,
          ob3Feature1t, ob3Feature2, ob3Feature2i2, ob3Feature2t, ob3Feature3, ob3Feature3i2,
          ob3Feature3t, ob3Feature4, ob3Feature4i2, ob3Feature4t, ob3Feature5, ob3Feature5i2,
          ob3Feature5t, ob3Title, ob3Title2);
    }
    // The name comes from the view's own Resources. An id unknown there would make getResourceName
    // throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
