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
 * Holds the views of onboarding page 7 (R.layout.fragment_greetings7) under a ScrollView root.
 */
public final class FragmentGreetings7Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Non-null is guaranteed because the only constructor is private and bind reaches it only when
   * all fourteen lookups succeeded.
   */
  @NonNull
  public final ConstraintLayout ob7Feature1;

  @NonNull
  public final ImageView ob7Feature1i2;

  @NonNull
  public final TextView ob7Feature1t;

  @NonNull
  public final ConstraintLayout ob7Feature2;

  @NonNull
  public final ImageView ob7Feature2i2;

  @NonNull
  public final TextView ob7Feature2t;

  @NonNull
  public final ConstraintLayout ob7Feature3;

  @NonNull
  public final ImageView ob7Feature3i2;

  @NonNull
  public final TextView ob7Feature3t;

  @NonNull
  public final ConstraintLayout ob7Feature4;

  @NonNull
  public final ImageView ob7Feature4i2;

  @NonNull
  public final TextView ob7Feature4t;

  @NonNull
  public final TextView ob7Title;

  @NonNull
  public final TextView ob7Title2;

  private FragmentGreetings7Binding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout ob7Feature1, @NonNull ImageView ob7Feature1i2,
      @NonNull TextView ob7Feature1t, @NonNull ConstraintLayout ob7Feature2,
      @NonNull ImageView ob7Feature2i2, @NonNull TextView ob7Feature2t,
      @NonNull ConstraintLayout ob7Feature3, @NonNull ImageView ob7Feature3i2,
      @NonNull TextView ob7Feature3t, @NonNull ConstraintLayout ob7Feature4,
      @NonNull ImageView ob7Feature4i2, @NonNull TextView ob7Feature4t, @NonNull TextView ob7Title,
      @NonNull TextView ob7Title2) {
    this.rootView = rootView;
    this.ob7Feature1 = ob7Feature1;
    this.ob7Feature1i2 = ob7Feature1i2;
    this.ob7Feature1t = ob7Feature1t;
    this.ob7Feature2 = ob7Feature2;
    this.ob7Feature2i2 = ob7Feature2i2;
    this.ob7Feature2t = ob7Feature2t;
    this.ob7Feature3 = ob7Feature3;
    this.ob7Feature3i2 = ob7Feature3i2;
    this.ob7Feature3t = ob7Feature3t;
    this.ob7Feature4 = ob7Feature4;
    this.ob7Feature4i2 = ob7Feature4i2;
    this.ob7Feature4t = ob7Feature4t;
    this.ob7Title = ob7Title;
    this.ob7Title2 = ob7Title2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreetings7Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so root layout_ attributes are dropped and the caller
    // must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreetings7Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the return value the layout root, so bind can cast it to ScrollView; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_greetings7, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing id, checked in field order. The root must be a ScrollView or the
   * cast throws.
   */
  @NonNull
  public static FragmentGreetings7Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block; falling past it always means id holds an id
    // that was not found.
    missingId: {
      id = R.id.ob7Feature1;
      // The generic return is cast on assignment, so a view of the wrong class under this id
      // throws ClassCastException, not the missing-view error.
      ConstraintLayout ob7Feature1 = ViewBindings.findChildViewById(rootView, id);
      if (ob7Feature1 == null) {
        break missingId;
      }

      id = R.id.ob7Feature1i2;
      ImageView ob7Feature1i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob7Feature1i2 == null) {
        break missingId;
      }

      id = R.id.ob7Feature1t;
      TextView ob7Feature1t = ViewBindings.findChildViewById(rootView, id);
      if (ob7Feature1t == null) {
        break missingId;
      }

      id = R.id.ob7Feature2;
      ConstraintLayout ob7Feature2 = ViewBindings.findChildViewById(rootView, id);
      if (ob7Feature2 == null) {
        break missingId;
      }

      id = R.id.ob7Feature2i2;
      ImageView ob7Feature2i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob7Feature2i2 == null) {
        break missingId;
      }

      id = R.id.ob7Feature2t;
      TextView ob7Feature2t = ViewBindings.findChildViewById(rootView, id);
      if (ob7Feature2t == null) {
        break missingId;
      }

      id = R.id.ob7Feature3;
      ConstraintLayout ob7Feature3 = ViewBindings.findChildViewById(rootView, id);
      if (ob7Feature3 == null) {
        break missingId;
      }

      id = R.id.ob7Feature3i2;
      ImageView ob7Feature3i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob7Feature3i2 == null) {
        break missingId;
      }

      id = R.id.ob7Feature3t;
      TextView ob7Feature3t = ViewBindings.findChildViewById(rootView, id);
      if (ob7Feature3t == null) {
        break missingId;
      }

      id = R.id.ob7Feature4;
      ConstraintLayout ob7Feature4 = ViewBindings.findChildViewById(rootView, id);
      if (ob7Feature4 == null) {
        break missingId;
      }

      id = R.id.ob7Feature4i2;
      ImageView ob7Feature4i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob7Feature4i2 == null) {
        break missingId;
      }

      id = R.id.ob7Feature4t;
      TextView ob7Feature4t = ViewBindings.findChildViewById(rootView, id);
      if (ob7Feature4t == null) {
        break missingId;
      }

      id = R.id.ob7Title;
      TextView ob7Title = ViewBindings.findChildViewById(rootView, id);
      if (ob7Title == null) {
        break missingId;
      }

      id = R.id.ob7Title2;
      TextView ob7Title2 = ViewBindings.findChildViewById(rootView, id);
      if (ob7Title2 == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; a root other than ScrollView throws
      // ClassCastException here.
      return new FragmentGreetings7Binding((ScrollView) rootView, ob7Feature1, ob7Feature1i2,
          ob7Feature1t, ob7Feature2, ob7Feature2i2, ob7Feature2t, ob7Feature3, ob7Feature3i2,
          ob7Feature3t, ob7Feature4, ob7Feature4i2, ob7Feature4t, ob7Title, ob7Title2);
    }
    // Resolves id to its full resource name so the message is readable rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
