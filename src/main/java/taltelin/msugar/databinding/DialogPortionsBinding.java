/*
 * Binds the dialog_portions layout: a NestedScrollView root holding two text views, an image view
 * and a RecyclerView. inflate builds the view tree and hands its root to bind. bind resolves the
 * four children by id and stops at the first one missing. The resulting object only exposes the
 * views and does not configure any of them.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class DialogPortionsBinding implements ViewBinding {
  /**
   * bind casts the layout root to NestedScrollView, so the layout must use that root type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView dposAdd;

  @NonNull
  public final ImageView dposClose;

  @NonNull
  public final RecyclerView dposRV;

  @NonNull
  public final TextView dposTitle;

  private DialogPortionsBinding(@NonNull NestedScrollView rootView, @NonNull TextView dposAdd,
      @NonNull ImageView dposClose, @NonNull RecyclerView dposRV, @NonNull TextView dposTitle) {
    this.rootView = rootView;
    this.dposAdd = dposAdd;
    this.dposClose = dposClose;
    this.dposRV = dposRV;
    this.dposTitle = dposTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPortionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPortionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters. Attaching happens
    // separately, just below.
    View root = inflater.inflate(R.layout.dialog_portions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPortionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup either falls through to the next one or breaks out of this block. Only a full
    // pass reaches the return, and any break leads to the throw after the block.
    missingId: {
      id = R.id.dposAdd;
      TextView dposAdd = ViewBindings.findChildViewById(rootView, id);
      if (dposAdd == null) {
        break missingId;
      }

      id = R.id.dposClose;
      ImageView dposClose = ViewBindings.findChildViewById(rootView, id);
      if (dposClose == null) {
        break missingId;
      }

      id = R.id.dposRV;
      // bind only finds the RecyclerView. Its adapter and layout manager are not set here, so the
      // caller has to set them.
      RecyclerView dposRV = ViewBindings.findChildViewById(rootView, id);
      if (dposRV == null) {
        break missingId;
      }

      id = R.id.dposTitle;
      TextView dposTitle = ViewBindings.findChildViewById(rootView, id);
      if (dposTitle == null) {
        break missingId;
      }

      return new DialogPortionsBinding((NestedScrollView) rootView, dposAdd, dposClose, dposRV,
          dposTitle);
    }
    // The message is built from the id that failed, for example R.id.dposRV if only the first two
    // lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
