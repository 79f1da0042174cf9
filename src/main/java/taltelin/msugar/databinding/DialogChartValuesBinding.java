/*
 * Gives typed access to the views of the dialog_chart_values layout, which has a ConstraintLayout
 * root. inflate builds the tree and hands it to bind, which finds five required child views by ID
 * in a fixed order. The first missing view stops the lookup and is reported by resource name in a
 * NullPointerException, so a binding is only created when all five exist.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class DialogChartValuesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dcvClose;

  @NonNull
  public final TextView dcvComment;

  @NonNull
  public final TextView dcvTitle;

  @NonNull
  public final TextView dcvaOk;

  @NonNull
  public final EditText dcvaValue;

  /**
   * Called only from bind, once each of the five lookups has returned a view.
   */
  private DialogChartValuesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dcvClose,
      @NonNull TextView dcvComment, @NonNull TextView dcvTitle, @NonNull TextView dcvaOk,
      @NonNull EditText dcvaValue) {
    this.rootView = rootView;
    this.dcvClose = dcvClose;
    this.dcvComment = dcvComment;
    this.dcvTitle = dcvTitle;
    this.dcvaOk = dcvaOk;
    this.dcvaValue = dcvaValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChartValuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChartValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root is returned for bind; if attachToParent is true, addView
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chart_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChartValuesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dcvClose;
      ImageView dcvClose = ViewBindings.findChildViewById(rootView, id);
      if (dcvClose == null) {
        break missingId;
      }

      id = R.id.dcvComment;
      TextView dcvComment = ViewBindings.findChildViewById(rootView, id);
      if (dcvComment == null) {
        break missingId;
      }

      id = R.id.dcvTitle;
      TextView dcvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dcvTitle == null) {
        break missingId;
      }

      id = R.id.dcvaOk;
      TextView dcvaOk = ViewBindings.findChildViewById(rootView, id);
      if (dcvaOk == null) {
        break missingId;
      }

      id = R.id.dcvaValue;
      EditText dcvaValue = ViewBindings.findChildViewById(rootView, id);
      if (dcvaValue == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException, even though
      // every child was found.
      return new DialogChartValuesBinding((ConstraintLayout) rootView, dcvClose, dcvComment,
          dcvTitle, dcvaOk, dcvaValue);
    }
    // id still names the lookup that failed; for instance, a missing dcvaOk gives id R.id.dcvaOk,
    // and dcvaValue is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
