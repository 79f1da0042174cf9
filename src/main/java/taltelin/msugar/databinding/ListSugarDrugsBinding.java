/*
 * Gives typed access to the five named children of a list_sugar_drugs layout whose root is a
 * ConstraintLayout. Callers either use inflate, which builds the tree and hands it to bind, or
 * call bind on a view tree already built from that layout. Either way, each child is looked up
 * once and kept in a final field.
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

public final class ListSugarDrugsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lsdIcon;

  @NonNull
  public final TextView lsdNo;

  @NonNull
  public final TextView lsdText;

  @NonNull
  public final TextView lsdTitle;

  @NonNull
  public final TextView lsdYes;

  private ListSugarDrugsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView lsdIcon,
      @NonNull TextView lsdNo, @NonNull TextView lsdText, @NonNull TextView lsdTitle,
      @NonNull TextView lsdYes) {
    this.rootView = rootView;
    this.lsdIcon = lsdIcon;
    this.lsdNo = lsdNo;
    this.lsdText = lsdText;
    this.lsdTitle = lsdTitle;
    this.lsdYes = lsdYes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSugarDrugsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSugarDrugsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then calls addView on parent when attachToParent is true, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.list_sugar_drugs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSugarDrugsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first missing view. For example,
    // with lsdNo absent, lsdIcon passes, id becomes R.id.lsdNo, and that name goes into the
    // exception.
    int id;
    missingId: {
      id = R.id.lsdIcon;
      ImageView lsdIcon = ViewBindings.findChildViewById(rootView, id);
      if (lsdIcon == null) {
        break missingId;
      }

      id = R.id.lsdNo;
      TextView lsdNo = ViewBindings.findChildViewById(rootView, id);
      if (lsdNo == null) {
        break missingId;
      }

      id = R.id.lsdText;
      TextView lsdText = ViewBindings.findChildViewById(rootView, id);
      if (lsdText == null) {
        break missingId;
      }

      id = R.id.lsdTitle;
      TextView lsdTitle = ViewBindings.findChildViewById(rootView, id);
      if (lsdTitle == null) {
        break missingId;
      }

      id = R.id.lsdYes;
      TextView lsdYes = ViewBindings.findChildViewById(rootView, id);
      if (lsdYes == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind was given a view that is not a
      // ConstraintLayout.
      return new ListSugarDrugsBinding((ConstraintLayout) rootView, lsdIcon, lsdNo, lsdText,
          lsdTitle, lsdYes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
