/*
 * Wraps the list_doctor layout so callers get its eight child views as typed final fields instead
 * of repeated lookups. Both inflate overloads end in bind. bind finds every child by ID, casts the
 * root to ConstraintLayout and hands everything to the private constructor, so an instance exists
 * only when all eight views were found. A layout that lacks any of those IDs makes bind throw
 * instead of returning a partly filled object.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

/**
 * Each instance holds references into one view tree, and the fields are final, so they never point
 * elsewhere after construction.
 */
public final class ListDoctorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView ldoComment;

  @NonNull
  public final View ldoDivider;

  @NonNull
  public final ImageView ldoIcon;

  @NonNull
  public final TextView ldoStatus;

  @NonNull
  public final TextView ldoStatus2;

  /**
   * Looked up as an ImageView, while ldoStatus and ldoStatus2 are TextViews. A view of another
   * type under this ID makes bind fail with a ClassCastException at the assignment.
   */
  @NonNull
  public final ImageView ldoStatus3;

  @NonNull
  public final TextView ldoTitle;

  private ListDoctorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView2,
      @NonNull TextView ldoComment, @NonNull View ldoDivider, @NonNull ImageView ldoIcon,
      @NonNull TextView ldoStatus, @NonNull TextView ldoStatus2, @NonNull ImageView ldoStatus3,
      @NonNull TextView ldoTitle) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.ldoComment = ldoComment;
    this.ldoDivider = ldoDivider;
    this.ldoIcon = ldoIcon;
    this.ldoStatus = ldoStatus;
    this.ldoStatus2 = ldoStatus2;
    this.ldoStatus3 = ldoStatus3;
    this.ldoTitle = ldoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below keeps the parent's layout params for
    // the root while letting the caller choose whether it joins the parent. attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.list_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDoctorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first lookup that returns null leaves this block with id still holding that view's ID,
    // which the code after the block turns into a readable resource name for the exception. Later
    // IDs are not checked, so only one missing view is reported per call.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.ldoComment;
      TextView ldoComment = ViewBindings.findChildViewById(rootView, id);
      if (ldoComment == null) {
        break missingId;
      }

      id = R.id.ldoDivider;
      View ldoDivider = ViewBindings.findChildViewById(rootView, id);
      if (ldoDivider == null) {
        break missingId;
      }

      id = R.id.ldoIcon;
      ImageView ldoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ldoIcon == null) {
        break missingId;
      }

      id = R.id.ldoStatus;
      TextView ldoStatus = ViewBindings.findChildViewById(rootView, id);
      if (ldoStatus == null) {
        break missingId;
      }

      id = R.id.ldoStatus2;
      TextView ldoStatus2 = ViewBindings.findChildViewById(rootView, id);
      if (ldoStatus2 == null) {
        break missingId;
      }

      id = R.id.ldoStatus3;
      ImageView ldoStatus3 = ViewBindings.findChildViewById(rootView, id);
      if (ldoStatus3 == null) {
        break missingId;
      }

      id = R.id.ldoTitle;
      TextView ldoTitle = ViewBindings.findChildViewById(rootView, id);
      if (ldoTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ListDoctorBinding((ConstraintLayout) rootView, imageView2, ldoComment, ldoDivider,
          ldoIcon, ldoStatus, ldoStatus2, ldoStatus3, ldoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
