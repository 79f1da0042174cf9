/*
 * Gives typed access to the dialog_delete layout, whose root is a CardView. inflate builds the
 * tree and hands it to bind, which finds three required child views by ID in order and stores them
 * with the root. A missing child stops the lookup and raises a NullPointerException naming its
 * resource.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class DialogDeleteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView ddDelete;

  @NonNull
  public final TextView ddFrom;

  @NonNull
  public final TextView ddTo;

  /**
   * Called only by bind, after all three views were found.
   */
  private DialogDeleteBinding(@NonNull CardView rootView, @NonNull TextView ddDelete,
      @NonNull TextView ddFrom, @NonNull TextView ddTo) {
    this.rootView = rootView;
    this.ddDelete = ddDelete;
    this.ddFrom = ddFrom;
    this.ddTo = ddTo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the CardView root; if attachToParent is true, addView then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ddDelete;
      TextView ddDelete = ViewBindings.findChildViewById(rootView, id);
      if (ddDelete == null) {
        break missingId;
      }

      id = R.id.ddFrom;
      TextView ddFrom = ViewBindings.findChildViewById(rootView, id);
      if (ddFrom == null) {
        break missingId;
      }

      id = R.id.ddTo;
      TextView ddTo = ViewBindings.findChildViewById(rootView, id);
      if (ddTo == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, even when all three children
      // exist.
      return new DialogDeleteBinding((CardView) rootView, ddDelete, ddFrom, ddTo);
    }
    // If, say, ddFrom is missing, then ddDelete was found, id is R.id.ddFrom and ddTo is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
