/*
 * Wraps a list_user_new layout rooted in a LinearLayout and exposes its icon ImageView and name
 * TextView. Both inflate overloads create the tree and pass it to bind, which resolves the two
 * children by id or throws, naming the first one missing.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class ListUserNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lunIcon;

  @NonNull
  public final TextView lunName;

  private ListUserNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView lunIcon,
      @NonNull TextView lunName) {
    this.rootView = rootView;
    this.lunIcon = lunIcon;
    this.lunName = lunName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListUserNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListUserNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only through addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_user_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListUserNewBinding bind(@NonNull View rootView) {
    int id;
    // lunIcon is checked before lunName, so if both are absent only lunIcon is reported.
    missingId: {
      id = R.id.lunIcon;
      ImageView lunIcon = ViewBindings.findChildViewById(rootView, id);
      if (lunIcon == null) {
        break missingId;
      }

      id = R.id.lunName;
      TextView lunName = ViewBindings.findChildViewById(rootView, id);
      if (lunName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ListUserNewBinding((LinearLayout) rootView, lunIcon, lunName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
