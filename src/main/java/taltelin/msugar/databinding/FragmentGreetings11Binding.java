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
 * Holds the views of onboarding page 11 (R.layout.fragment_greetings11) under a ScrollView root.
 */
public final class FragmentGreetings11Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout ob11Feature1;

  @NonNull
  public final ImageView ob11Feature1i2;

  @NonNull
  public final TextView ob11Feature1t;

  @NonNull
  public final ConstraintLayout ob11Feature2;

  @NonNull
  public final ImageView ob11Feature2i2;

  @NonNull
  public final TextView ob11Feature2t;

  @NonNull
  public final ConstraintLayout ob11Feature3;

  @NonNull
  public final ImageView ob11Feature3i2;

  @NonNull
  public final TextView ob11Feature3t;

  @NonNull
  public final TextView ob11Title;

  @NonNull
  public final TextView ob11Title2;

  /**
   * Arguments follow the field order. Many share a type, so a swapped pair would still compile and
   * bind the wrong views.
   */
  private FragmentGreetings11Binding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout ob11Feature1, @NonNull ImageView ob11Feature1i2,
      @NonNull TextView ob11Feature1t, @NonNull ConstraintLayout ob11Feature2,
      @NonNull ImageView ob11Feature2i2, @NonNull TextView ob11Feature2t,
      @NonNull ConstraintLayout ob11Feature3, @NonNull ImageView ob11Feature3i2,
      @NonNull TextView ob11Feature3t, @NonNull TextView ob11Title, @NonNull TextView ob11Title2) {
    this.rootView = rootView;
    this.ob11Feature1 = ob11Feature1;
    this.ob11Feature1i2 = ob11Feature1i2;
    this.ob11Feature1t = ob11Feature1t;
    this.ob11Feature2 = ob11Feature2;
    this.ob11Feature2i2 = ob11Feature2i2;
    this.ob11Feature2t = ob11Feature2t;
    this.ob11Feature3 = ob11Feature3;
    this.ob11Feature3i2 = ob11Feature3i2;
    this.ob11Feature3t = ob11Feature3t;
    this.ob11Title = ob11Title;
    this.ob11Title2 = ob11Title2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreetings11Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreetings11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, the ScrollView stays the bound root even when it is attached afterwards.
    View root = inflater.inflate(R.layout.fragment_greetings11, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first missing id, checked in field order. The root must be a ScrollView or the
   * cast throws.
   */
  @NonNull
  public static FragmentGreetings11Binding bind(@NonNull View rootView) {
    int id;
    // Eleven views are required. Only the first missing one in field order is reported, even when
    // others are missing too.
    missingId: {
      id = R.id.ob11Feature1;
      // Each feature block, its image and its text are found by separate ids, so the layout needs
      // all three ids per feature.
      ConstraintLayout ob11Feature1 = ViewBindings.findChildViewById(rootView, id);
      if (ob11Feature1 == null) {
        break missingId;
      }

      id = R.id.ob11Feature1i2;
      ImageView ob11Feature1i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob11Feature1i2 == null) {
        break missingId;
      }

      id = R.id.ob11Feature1t;
      TextView ob11Feature1t = ViewBindings.findChildViewById(rootView, id);
      if (ob11Feature1t == null) {
        break missingId;
      }

      id = R.id.ob11Feature2;
      ConstraintLayout ob11Feature2 = ViewBindings.findChildViewById(rootView, id);
      if (ob11Feature2 == null) {
        break missingId;
      }

      id = R.id.ob11Feature2i2;
      ImageView ob11Feature2i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob11Feature2i2 == null) {
        break missingId;
      }

      id = R.id.ob11Feature2t;
      TextView ob11Feature2t = ViewBindings.findChildViewById(rootView, id);
      if (ob11Feature2t == null) {
        break missingId;
      }

      id = R.id.ob11Feature3;
      ConstraintLayout ob11Feature3 = ViewBindings.findChildViewById(rootView, id);
      if (ob11Feature3 == null) {
        break missingId;
      }

      id = R.id.ob11Feature3i2;
      ImageView ob11Feature3i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob11Feature3i2 == null) {
        break missingId;
      }

      id = R.id.ob11Feature3t;
      TextView ob11Feature3t = ViewBindings.findChildViewById(rootView, id);
      if (ob11Feature3t == null) {
        break missingId;
      }

      id = R.id.ob11Title;
      TextView ob11Title = ViewBindings.findChildViewById(rootView, id);
      if (ob11Title == null) {
        break missingId;
      }

      id = R.id.ob11Title2;
      TextView ob11Title2 = ViewBindings.findChildViewById(rootView, id);
      if (ob11Title2 == null) {
        break missingId;
      }

      // Reached only once all eleven views are found; the root must be a ScrollView for the cast.
      return new FragmentGreetings11Binding((ScrollView) rootView, ob11Feature1, ob11Feature1i2,
          ob11Feature1t, ob11Feature2, ob11Feature2i2, ob11Feature2t, ob11Feature3, ob11Feature3i2,
          ob11Feature3t, ob11Title, ob11Title2);
    }
    // id still names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
