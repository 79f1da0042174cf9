/*
 * Binds the pro5_vp layout. inflate creates the tree from R.layout.pro5_vp and hands it to bind.
 * bind fetches an ImageView and a TextView below the root and keeps them with the ConstraintLayout
 * root in final fields. The same bind works for any view whose subtree holds both IDs.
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

public final class Pro5VpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView am3p5I;

  @NonNull
  public final TextView am3p5T;

  private Pro5VpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView am3p5I,
      @NonNull TextView am3p5T) {
    this.rootView = rootView;
    this.am3p5I = am3p5I;
    this.am3p5T = am3p5T;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Pro5VpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Pro5VpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, the inflater only takes the parent's layout params. The addView
    // call then attaches the view only when the caller asked for it.
    View root = inflater.inflate(R.layout.pro5_vp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Pro5VpBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.am3p5I;
      ImageView am3p5I = ViewBindings.findChildViewById(rootView, id);
      if (am3p5I == null) {
        break missingId;
      }

      // id is set before each lookup, so after a break it names the lookup that failed. For
      // example, if am3p5I is found but am3p5T is not, id is still R.id.am3p5T when the block
      // exits, and the message names that ID.
      id = R.id.am3p5T;
      TextView am3p5T = ViewBindings.findChildViewById(rootView, id);
      if (am3p5T == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException.
      return new Pro5VpBinding((ConstraintLayout) rootView, am3p5I, am3p5T);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
