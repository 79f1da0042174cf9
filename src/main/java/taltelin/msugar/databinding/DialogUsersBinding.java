/*
 * Binds R.layout.dialog_users, whose root is a NestedScrollView, to three public final child
 * fields. The inflate methods inflate the layout and pass the root to bind. bind looks up duClose,
 * duList and duTitle in that order and throws NullPointerException naming the first id it cannot
 * find.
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

public final class DialogUsersBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView duClose;

  @NonNull
  public final RecyclerView duList;

  @NonNull
  public final TextView duTitle;

  private DialogUsersBinding(@NonNull NestedScrollView rootView, @NonNull ImageView duClose,
      @NonNull RecyclerView duList, @NonNull TextView duTitle) {
    this.rootView = rootView;
    this.duClose = duClose;
    this.duList = duList;
    this.duTitle = duTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater only for layout parameters, and attachment happens
   * through addView. That call needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static DialogUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUsersBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.duClose;
      ImageView duClose = ViewBindings.findChildViewById(rootView, id);
      if (duClose == null) {
        break missingId;
      }

      id = R.id.duList;
      // The view type of each lookup is inferred from the assigned variable. A view with this id
      // that is not a RecyclerView therefore fails with ClassCastException rather than a null
      // result.
      RecyclerView duList = ViewBindings.findChildViewById(rootView, id);
      if (duList == null) {
        break missingId;
      }

      id = R.id.duTitle;
      TextView duTitle = ViewBindings.findChildViewById(rootView, id);
      if (duTitle == null) {
        break missingId;
      }

      return new DialogUsersBinding((NestedScrollView) rootView, duClose, duList, duTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message; an id with
    // no resource entry makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
