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
 * Holds the views of onboarding page 9 (R.layout.fragment_greetings9) under a ScrollView root.
 */
public final class FragmentGreetings9Binding implements ViewBinding {
  /**
   * The ScrollView root is held only to return from getRoot; every child field was found beneath
   * it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field is final and non-null once constructed, because bind builds this only after
   * all seventeen lookups return views.
   */
  @NonNull
  public final ConstraintLayout ob9Feature1;

  @NonNull
  public final ImageView ob9Feature1i2;

  @NonNull
  public final TextView ob9Feature1t;

  @NonNull
  public final ConstraintLayout ob9Feature2;

  @NonNull
  public final ImageView ob9Feature2i2;

  @NonNull
  public final TextView ob9Feature2t;

  @NonNull
  public final ConstraintLayout ob9Feature3;

  @NonNull
  public final ImageView ob9Feature3i2;

  @NonNull
  public final TextView ob9Feature3t;

  @NonNull
  public final ConstraintLayout ob9Feature4;

  @NonNull
  public final ImageView ob9Feature4i2;

  @NonNull
  public final TextView ob9Feature4t;

  @NonNull
  public final ConstraintLayout ob9Feature5;

  @NonNull
  public final ImageView ob9Feature5i2;

  @NonNull
  public final TextView ob9Feature5t;

  @NonNull
  public final TextView ob9Title;

  @NonNull
  public final TextView ob9Title2;

  private FragmentGreetings9Binding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout ob9Feature1, @NonNull ImageView ob9Feature1i2,
      @NonNull TextView ob9Feature1t, @NonNull ConstraintLayout ob9Feature2,
      @NonNull ImageView ob9Feature2i2, @NonNull TextView ob9Feature2t,
      @NonNull ConstraintLayout ob9Feature3, @NonNull ImageView ob9Feature3i2,
      @NonNull TextView ob9Feature3t, @NonNull ConstraintLayout ob9Feature4,
      @NonNull ImageView ob9Feature4i2, @NonNull TextView ob9Feature4t,
      @NonNull ConstraintLayout ob9Feature5, @NonNull ImageView ob9Feature5i2,
      @NonNull TextView ob9Feature5t, @NonNull TextView ob9Title, @NonNull TextView ob9Title2) {
    this.rootView = rootView;
    this.ob9Feature1 = ob9Feature1;
    this.ob9Feature1i2 = ob9Feature1i2;
    this.ob9Feature1t = ob9Feature1t;
    this.ob9Feature2 = ob9Feature2;
    this.ob9Feature2i2 = ob9Feature2i2;
    this.ob9Feature2t = ob9Feature2t;
    this.ob9Feature3 = ob9Feature3;
    this.ob9Feature3i2 = ob9Feature3i2;
    this.ob9Feature3t = ob9Feature3t;
    this.ob9Feature4 = ob9Feature4;
    this.ob9Feature4i2 = ob9Feature4i2;
    this.ob9Feature4t = ob9Feature4t;
    this.ob9Feature5 = ob9Feature5;
    this.ob9Feature5i2 = ob9Feature5i2;
    this.ob9Feature5t = ob9Feature5t;
    this.ob9Title = ob9Title;
    this.ob9Title2 = ob9Title2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreetings9Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout params in the XML are ignored and nothing is attached; the
    // caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreetings9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach false builds matching layout params and still returns
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_greetings9, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing id, checked in field order. The root must be a ScrollView or the
   * cast throws.
   */
  @NonNull
  public static FragmentGreetings9Binding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the shared throw after this block; reaching the return means every
    // view was found.
    missingId: {
      id = R.id.ob9Feature1;
      // The generic lookup is cast on assignment, so a wrong view class under an id throws
      // ClassCastException before this null check.
      ConstraintLayout ob9Feature1 = ViewBindings.findChildViewById(rootView, id);
      if (ob9Feature1 == null) {
        break missingId;
      }

      id = R.id.ob9Feature1i2;
      ImageView ob9Feature1i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob9Feature1i2 == null) {
        break missingId;
      }

      id = R.id.ob9Feature1t;
      TextView ob9Feature1t = ViewBindings.findChildViewById(rootView, id);
      if (ob9Feature1t == null) {
        break missingId;
      }

      id = R.id.ob9Feature2;
      ConstraintLayout ob9Feature2 = ViewBindings.findChildViewById(rootView, id);
      if (ob9Feature2 == null) {
        break missingId;
      }

      id = R.id.ob9Feature2i2;
      ImageView ob9Feature2i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob9Feature2i2 == null) {
        break missingId;
      }

      id = R.id.ob9Feature2t;
      TextView ob9Feature2t = ViewBindings.findChildViewById(rootView, id);
      if (ob9Feature2t == null) {
        break missingId;
      }

      id = R.id.ob9Feature3;
      ConstraintLayout ob9Feature3 = ViewBindings.findChildViewById(rootView, id);
      if (ob9Feature3 == null) {
        break missingId;
      }

      id = R.id.ob9Feature3i2;
      ImageView ob9Feature3i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob9Feature3i2 == null) {
        break missingId;
      }

      id = R.id.ob9Feature3t;
      TextView ob9Feature3t = ViewBindings.findChildViewById(rootView, id);
      if (ob9Feature3t == null) {
        break missingId;
      }

      id = R.id.ob9Feature4;
      ConstraintLayout ob9Feature4 = ViewBindings.findChildViewById(rootView, id);
      if (ob9Feature4 == null) {
        break missingId;
      }

      id = R.id.ob9Feature4i2;
      ImageView ob9Feature4i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob9Feature4i2 == null) {
        break missingId;
      }

      id = R.id.ob9Feature4t;
      TextView ob9Feature4t = ViewBindings.findChildViewById(rootView, id);
      if (ob9Feature4t == null) {
        break missingId;
      }

      id = R.id.ob9Feature5;
      ConstraintLayout ob9Feature5 = ViewBindings.findChildViewById(rootView, id);
      if (ob9Feature5 == null) {
        break missingId;
      }

      id = R.id.ob9Feature5i2;
      ImageView ob9Feature5i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob9Feature5i2 == null) {
        break missingId;
      }

      id = R.id.ob9Feature5t;
      TextView ob9Feature5t = ViewBindings.findChildViewById(rootView, id);
      if (ob9Feature5t == null) {
        break missingId;
      }

      id = R.id.ob9Title;
      TextView ob9Title = ViewBindings.findChildViewById(rootView, id);
      if (ob9Title == null) {
        break missingId;
      }

      id = R.id.ob9Title2;
      TextView ob9Title2 = ViewBindings.findChildViewById(rootView, id);
      if (ob9Title2 == null) {
        break missingId;
      }

      // The root cast is deferred until here, so a non-ScrollView root throws ClassCastException
      // only if all seventeen children exist.
      return new FragmentGreetings9Binding((ScrollView) rootView, ob9Feature1, ob9Feature1i2,
          ob9Feature1t, ob9Feature2, ob9Feature2i2, ob9Feature2t, ob9Feature3, ob9Feature3i2,
          ob9Feature3t, ob9Feature4, ob9Feature4i2, ob9Feature4t, ob9Feature5, ob9Feature5i2,
          ob9Feature5t, ob9Title, ob9Title2);
    }
    // id is still the one whose lookup failed; getResourceName gives its full name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
