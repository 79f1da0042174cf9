/*
 * Keeps typed references to the views of R.layout.list_sort, a ConstraintLayout root holding two
 * image views and a text view. Either inflate overload builds the tree and calls bind, which
 * resolves the three children and only then constructs the instance.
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

@SuppressWarnings("WeakerAccess")
public final class ListSortBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot(); it is the same instance the caller inflated or passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lsoColor;

  @NonNull
  public final TextView lsoName;

  @NonNull
  public final ImageView lsoSorter;

  private ListSortBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView lsoColor,
      @NonNull TextView lsoName, @NonNull ImageView lsoSorter) {
    this.rootView = rootView;
    this.lsoColor = lsoColor;
    this.lsoName = lsoName;
    this.lsoSorter = lsoSorter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attachToParent,
    // just below, decides whether the root is added.
    View root = inflater.inflate(R.layout.list_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSortBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookups run lsoColor, lsoName, lsoSorter. The first null breaks out with id naming that
    // view, and later views are not looked up.
    missingId: {
      id = R.id.lsoColor;
      ImageView lsoColor = ViewBindings.findChildViewById(rootView, id);
      if (lsoColor == null) {
        break missingId;
      }

      id = R.id.lsoName;
      TextView lsoName = ViewBindings.findChildViewById(rootView, id);
      if (lsoName == null) {
        break missingId;
      }

      id = R.id.lsoSorter;
      ImageView lsoSorter = ViewBindings.findChildViewById(rootView, id);
      if (lsoSorter == null) {
        break missingId;
      }

      return new ListSortBinding((ConstraintLayout) rootView, lsoColor, lsoName, lsoSorter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
