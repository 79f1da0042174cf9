/*
 * Binds the dialog_selector layout, rooted in a ConstraintLayout, to an ImageView, a RecyclerView
 * and a TextView found by id. Every inflate path ends in bind, which checks the three lookups in
 * order and constructs the binding only when all of them succeed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class DialogSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dssClose;

  /**
   * Handed over exactly as inflated; bind assigns it no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView dssRV;

  @NonNull
  public final TextView dssTitle;

  private DialogSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView dssClose,
      @NonNull RecyclerView dssRV, @NonNull TextView dssTitle) {
    this.rootView = rootView;
    this.dssClose = dssClose;
    this.dssRV = dssRV;
    this.dssTitle = dssTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false gives the root matching layout params without attaching
    // it; the optional addView below completes the attach.
    View root = inflater.inflate(R.layout.dialog_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dssClose;
      ImageView dssClose = ViewBindings.findChildViewById(rootView, id);
      if (dssClose == null) {
        break missingId;
      }

      id = R.id.dssRV;
      RecyclerView dssRV = ViewBindings.findChildViewById(rootView, id);
      if (dssRV == null) {
        break missingId;
      }

      id = R.id.dssTitle;
      TextView dssTitle = ViewBindings.findChildViewById(rootView, id);
      if (dssTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found; a root that is not a ConstraintLayout makes
      // the cast throw ClassCastException.
      return new DialogSelectorBinding((ConstraintLayout) rootView, dssClose, dssRV, dssTitle);
    }
    // Runs only after a break, with id naming the missing view, for example R.id.dssRV when the
    // RecyclerView lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
