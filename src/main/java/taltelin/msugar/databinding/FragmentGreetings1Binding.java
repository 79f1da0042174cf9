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
 * Holds the views of onboarding page 1 (R.layout.fragment_greetings1) under a ScrollView root.
 */
public final class FragmentGreetings1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The five feature groups each have a container, two images and a text. bind sets every field
   * once, and none is ever null.
   */
  @NonNull
  public final ConstraintLayout ob1Feature1;

  @NonNull
  public final ImageView ob1Feature1i;

  @NonNull
  public final ImageView ob1Feature1i2;

  @NonNull
  public final TextView ob1Feature1t;

  @NonNull
  public final ConstraintLayout ob1Feature2;

  @NonNull
  public final ImageView ob1Feature2i;

  @NonNull
  public final ImageView ob1Feature2i2;

  @NonNull
  public final TextView ob1Feature2t;

  @NonNull
  public final ConstraintLayout ob1Feature3;

  @NonNull
  public final ImageView ob1Feature3i;

  @NonNull
  public final ImageView ob1Feature3i2;

  @NonNull
  public final TextView ob1Feature3t;

  @NonNull
  public final ConstraintLayout ob1Feature4;

  @NonNull
  public final ImageView ob1Feature4i;

  @NonNull
  public final ImageView ob1Feature4i2;

  @NonNull
  public final TextView ob1Feature4t;

  @NonNull
  public final ConstraintLayout ob1Feature5;

  @NonNull
  public final ImageView ob1Feature5i;

  @NonNull
  public final ImageView ob1Feature5i2;

  @NonNull
  public final TextView ob1Feature5t;

  @NonNull
  public final TextView ob1Title;

  @NonNull
  public final TextView ob1Title2;

  /**
   * Private, so bind is the only way to build one, which is what keeps the NonNull fields true.
   */
  private FragmentGreetings1Binding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout ob1Feature1, @NonNull ImageView ob1Feature1i,
      @NonNull ImageView ob1Feature1i2, @NonNull TextView ob1Feature1t,
      @NonNull ConstraintLayout ob1Feature2, @NonNull ImageView ob1Feature2i,
      @NonNull ImageView ob1Feature2i2, @NonNull TextView ob1Feature2t,
      @NonNull ConstraintLayout ob1Feature3, @NonNull ImageView ob1Feature3i,
      @NonNull ImageView ob1Feature3i2, @NonNull TextView ob1Feature3t,
      @NonNull ConstraintLayout ob1Feature4, @NonNull ImageView ob1Feature4i,
      @NonNull ImageView ob1Feature4i2, @NonNull TextView ob1Feature4t,
      @NonNull ConstraintLayout ob1Feature5, @NonNull ImageView ob1Feature5i,
      @NonNull ImageView ob1Feature5i2, @NonNull TextView ob1Feature5t, @NonNull TextView ob1Title,
      @NonNull TextView ob1Title2) {
    this.rootView = rootView;
    this.ob1Feature1 = ob1Feature1;
    this.ob1Feature1i = ob1Feature1i;
    this.ob1Feature1i2 = ob1Feature1i2;
    this.ob1Feature1t = ob1Feature1t;
    this.ob1Feature2 = ob1Feature2;
    this.ob1Feature2i = ob1Feature2i;
    this.ob1Feature2i2 = ob1Feature2i2;
    this.ob1Feature2t = ob1Feature2t;
    this.ob1Feature3 = ob1Feature3;
    this.ob1Feature3i = ob1Feature3i;
    this.ob1Feature3i2 = ob1Feature3i2;
    this.ob1Feature3t = ob1Feature3t;
    this.ob1Feature4 = ob1Feature4;
    this.ob1Feature4i = ob1Feature4i;
    this.ob1Feature4i2 = ob1Feature4i2;
    this.ob1Feature4t = ob1Feature4t;
    this.ob1Feature5 = ob1Feature5;
    this.ob1Feature5i = ob1Feature5i;
    this.ob1Feature5i2 = ob1Feature5i2;
    this.ob1Feature5t = ob1Feature5t;
    this.ob1Title = ob1Title;
    this.ob1Title2 = ob1Title2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreetings1Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes that need a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreetings1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds by hand below, so the layout root, not the parent, is what gets
    // bound.
    View root = inflater.inflate(R.layout.fragment_greetings1, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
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
  public static FragmentGreetings1Binding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it still holds the id that failed.
    int id;
    // Labelled block: any missing view breaks out to the throw and skips the constructor call.
    missingId: {
      // Lookups run in field order, so when several views are missing only the first in this order
      // is named.
      id = R.id.ob1Feature1;
      ConstraintLayout ob1Feature1 = ViewBindings.findChildViewById(rootView, id);
      if (ob1Feature1 == null) {
        break missingId;
      }

      id = R.id.ob1Feature1i;
      // The result is cast to the declared type at assignment, so a view of a different class
      // under this id throws ClassCastException rather than the missing-view error.
      ImageView ob1Feature1i = ViewBindings.findChildViewById(rootView, id);
      if (ob1Feature1i == null) {
        break missingId;
      }

      id = R.id.ob1Feature1i2;
      ImageView ob1Feature1i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob1Feature1i2 == null) {
        break missingId;
      }

      id = R.id.ob1Feature1t;
      TextView ob1Feature1t = ViewBindings.findChildViewById(rootView, id);
      if (ob1Feature1t == null) {
        break missingId;
      }

      id = R.id.ob1Feature2;
      ConstraintLayout ob1Feature2 = ViewBindings.findChildViewById(rootView, id);
      if (ob1Feature2 == null) {
        break missingId;
      }

      id = R.id.ob1Feature2i;
      ImageView ob1Feature2i = ViewBindings.findChildViewById(rootView, id);
      if (ob1Feature2i == null) {
        break missingId;
      }

      id = R.id.ob1Feature2i2;
      ImageView ob1Feature2i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob1Feature2i2 == null) {
        break missingId;
      }

      id = R.id.ob1Feature2t;
      TextView ob1Feature2t = ViewBindings.findChildViewById(rootView, id);
      if (ob1Feature2t == null) {
        break missingId;
      }

      id = R.id.ob1Feature3;
      ConstraintLayout ob1Feature3 = ViewBindings.findChildViewById(rootView, id);
      if (ob1Feature3 == null) {
        break missingId;
      }

      id = R.id.ob1Feature3i;
      ImageView ob1Feature3i = ViewBindings.findChildViewById(rootView, id);
      if (ob1Feature3i == null) {
        break missingId;
      }

      id = R.id.ob1Feature3i2;
      ImageView ob1Feature3i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob1Feature3i2 == null) {
        break missingId;
      }

      id = R.id.ob1Feature3t;
      TextView ob1Feature3t = ViewBindings.findChildViewById(rootView, id);
      if (ob1Feature3t == null) {
        break missingId;
      }

      id = R.id.ob1Feature4;
      ConstraintLayout ob1Feature4 = ViewBindings.findChildViewById(rootView, id);
      if (ob1Feature4 == null) {
        break missingId;
      }

      id = R.id.ob1Feature4i;
      ImageView ob1Feature4i = ViewBindings.findChildViewById(rootView, id);
      if (ob1Feature4i == null) {
        break missingId;
      }

      id = R.id.ob1Feature4i2;
      ImageView ob1Feature4i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob1Feature4i2 == null) {
        break missingId;
      }

      id = R.id.ob1Feature4t;
      TextView ob1Feature4t = ViewBindings.findChildViewById(rootView, id);
      if (ob1Feature4t == null) {
        break missingId;
      }

      id = R.id.ob1Feature5;
      ConstraintLayout ob1Feature5 = ViewBindings.findChildViewById(rootView, id);
      if (ob1Feature5 == null) {
        break missingId;
      }

      id = R.id.ob1Feature5i;
      ImageView ob1Feature5i = ViewBindings.findChildViewById(rootView, id);
      if (ob1Feature5i == null) {
        break missingId;
      }

      id = R.id.ob1Feature5i2;
      ImageView ob1Feature5i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob1Feature5i2 == null) {
        break missingId;
      }

      id = R.id.ob1Feature5t;
      TextView ob1Feature5t = ViewBindings.findChildViewById(rootView, id);
      if (ob1Feature5t == null) {
        break missingId;
      }

      id = R.id.ob1Title;
      TextView ob1Title = ViewBindings.findChildViewById(rootView, id);
      if (ob1Title == null) {
        break missingId;
      }

      // This is the last check. Reaching the return means all twenty-two views were found.
      id = R.id.ob1Title2;
      TextView ob1Title2 = ViewBindings.findChildViewById(rootView, id);
      if (ob1Title2 == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a non-ScrollView root throws
      // ClassCastException only when every id was found.
      return new FragmentGreetings1Binding((ScrollView) rootView, ob1Feature1, ob1Feature1i,
          ob1Feature1i2, ob1Feature1t, ob1Feature2, ob1Feature2i, ob1Feature2i2, ob1Feature2t,
          ob1Feature3, ob1Feature3i, ob1Feature3i2, ob1Feature3t, ob1Feature4, ob1Feature4i,
          ob1Feature4i2, ob1Feature4t, ob1Feature5, ob1Feature5i, ob1Feature5i2, ob1Feature5t,
          ob1Title, ob1Title2);
    }
    // Resolving the name turns the int into the package:type/entry form for the message. An id
    // unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so callers need no try block, and it surfaces wherever
    // inflate or bind is called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
