/*
 * Turns the list_doctor_visit layout into an object with six typed child views plus its
 * ConstraintLayout root. inflate builds the tree and, when asked, adds it to the given parent.
 * bind then resolves each child by ID in field order and constructs the binding only when none is
 * missing. Callers read the public fields directly, and getRoot returns the same root view that
 * was inflated or passed in.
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

public final class ListDoctorVisitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ldvCircle;

  @NonNull
  public final TextView ldvComment;

  @NonNull
  public final TextView ldvDate;

  @NonNull
  public final ImageView ldvIcon;

  @NonNull
  public final TextView ldvName;

  @NonNull
  public final ImageView ldvNext;

  private ListDoctorVisitBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ldvCircle,
      @NonNull TextView ldvComment, @NonNull TextView ldvDate, @NonNull ImageView ldvIcon,
      @NonNull TextView ldvName, @NonNull ImageView ldvNext) {
    this.rootView = rootView;
    this.ldvCircle = ldvCircle;
    this.ldvComment = ldvComment;
    this.ldvDate = ldvDate;
    this.ldvIcon = ldvIcon;
    this.ldvName = ldvName;
    this.ldvNext = ldvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDoctorVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root is inflated detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDoctorVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. Attachment, if requested, happens through addView, so
    // the binding can be built either way. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.list_doctor_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDoctorVisitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // IDs are checked in the order ldvCircle, ldvComment, ldvDate, ldvIcon, ldvName, ldvNext. For
    // example, if both ldvDate and ldvName were absent, id would hold R.id.ldvDate when the block
    // is left, and the message would name only that one.
    missingId: {
      id = R.id.ldvCircle;
      ImageView ldvCircle = ViewBindings.findChildViewById(rootView, id);
      if (ldvCircle == null) {
        break missingId;
      }

      id = R.id.ldvComment;
      TextView ldvComment = ViewBindings.findChildViewById(rootView, id);
      if (ldvComment == null) {
        break missingId;
      }

      id = R.id.ldvDate;
      TextView ldvDate = ViewBindings.findChildViewById(rootView, id);
      if (ldvDate == null) {
        break missingId;
      }

      id = R.id.ldvIcon;
      ImageView ldvIcon = ViewBindings.findChildViewById(rootView, id);
      if (ldvIcon == null) {
        break missingId;
      }

      id = R.id.ldvName;
      TextView ldvName = ViewBindings.findChildViewById(rootView, id);
      if (ldvName == null) {
        break missingId;
      }

      id = R.id.ldvNext;
      ImageView ldvNext = ViewBindings.findChildViewById(rootView, id);
      if (ldvNext == null) {
        break missingId;
      }

      return new ListDoctorVisitBinding((ConstraintLayout) rootView, ldvCircle, ldvComment, ldvDate,
          ldvIcon, ldvName, ldvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
