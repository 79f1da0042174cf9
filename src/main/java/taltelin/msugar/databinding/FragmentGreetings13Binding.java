package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;

import taltelin.msugar.R;

/**
 * Holds the views of onboarding page 13 (R.layout.fragment_greetings13) under a ScrollView root.
 */
public final class FragmentGreetings13Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout ob13Feature1;

  @NonNull
  public final ImageView ob13Feature1i2;

  @NonNull
  public final TextView ob13Feature1t;

  @NonNull
  public final ConstraintLayout ob13Feature2;

  @NonNull
  public final ImageView ob13Feature2i2;

  @NonNull
  public final TextView ob13Feature2t;

  @NonNull
  public final ImageView ob13Info1;

  @NonNull
  public final LinearLayout ob13Info1L;

  @NonNull
  public final TextView ob13Title;

  @NonNull
  public final TextView ob13Title2;

  @NonNull
  public final TextInputEditText ob15He;

  /**
   * Private, so bind is the only caller, and it passes only views it has found non-null.
   */
  private FragmentGreetings13Binding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout ob13Feature1, @NonNull ImageView ob13Feature1i2,
      @NonNull TextView ob13Feature1t, @NonNull ConstraintLayout ob13Feature2,
      @NonNull ImageView ob13Feature2i2, @NonNull TextView ob13Feature2t,
      @NonNull ImageView ob13Info1, @NonNull LinearLayout ob13Info1L, @NonNull TextView ob13Title,
      @NonNull TextView ob13Title2, @NonNull TextInputEditText ob15He) {
    this.rootView = rootView;
    this.ob13Feature1 = ob13Feature1;
    this.ob13Feature1i2 = ob13Feature1i2;
    this.ob13Feature1t = ob13Feature1t;
    this.ob13Feature2 = ob13Feature2;
    this.ob13Feature2i2 = ob13Feature2i2;
    this.ob13Feature2t = ob13Feature2t;
    this.ob13Info1 = ob13Info1;
    this.ob13Info1L = ob13Info1L;
    this.ob13Title = ob13Title;
    this.ob13Title2 = ob13Title2;
    this.ob15He = ob15He;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreetings13Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes that need a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreetings13Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here and addView below attaches, so the returned view is always the
    // layout root while the parent still provides layout params.
    View root = inflater.inflate(R.layout.fragment_greetings13, parent, false);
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
  public static FragmentGreetings13Binding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first view not found.
    int id;
    // Each break skips the return and falls through to the throw below.
    missingId: {
      id = R.id.ob13Feature1;
      ConstraintLayout ob13Feature1 = ViewBindings.findChildViewById(rootView, id);
      if (ob13Feature1 == null) {
        break missingId;
      }

      id = R.id.ob13Feature1i2;
      ImageView ob13Feature1i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob13Feature1i2 == null) {
        break missingId;
      }

      id = R.id.ob13Feature1t;
      TextView ob13Feature1t = ViewBindings.findChildViewById(rootView, id);
      if (ob13Feature1t == null) {
        break missingId;
      }

      id = R.id.ob13Feature2;
      ConstraintLayout ob13Feature2 = ViewBindings.findChildViewById(rootView, id);
      if (ob13Feature2 == null) {
        break missingId;
      }

      id = R.id.ob13Feature2i2;
      ImageView ob13Feature2i2 = ViewBindings.findChildViewById(rootView, id);
      if (ob13Feature2i2 == null) {
        break missingId;
      }

      id = R.id.ob13Feature2t;
      TextView ob13Feature2t = ViewBindings.findChildViewById(rootView, id);
      if (ob13Feature2t == null) {
        break missingId;
      }

      id = R.id.ob13Info1;
      ImageView ob13Info1 = ViewBindings.findChildViewById(rootView, id);
      if (ob13Info1 == null) {
        break missingId;
      }

      id = R.id.ob13Info1L;
      LinearLayout ob13Info1L = ViewBindings.findChildViewById(rootView, id);
      if (ob13Info1L == null) {
        break missingId;
      }

      id = R.id.ob13Title;
      TextView ob13Title = ViewBindings.findChildViewById(rootView, id);
      if (ob13Title == null) {
        break missingId;
      }

      id = R.id.ob13Title2;
      TextView ob13Title2 = ViewBindings.findChildViewById(rootView, id);
      if (ob13Title2 == null) {
        break missingId;
      }

      id = R.id.ob15He;
      // The found view is cast to the declared type at assignment, so a view of another class
      // under this id throws ClassCastException, not the missing-view error.
      TextInputEditText ob15He = ViewBindings.findChildViewById(rootView, id);
      if (ob15He == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing id is reported before a
      // wrong root type.
      return new FragmentGreetings13Binding((ScrollView) rootView, ob13Feature1, ob13Feature1i2,
          ob13Feature1t, ob13Feature2, ob13Feature2i2, ob13Feature2t, ob13Info1, ob13Info1L,
          ob13Title, ob13Title2, ob15He);
    }
    // Turns the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
