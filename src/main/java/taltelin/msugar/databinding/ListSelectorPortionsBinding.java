/*
 * Keeps typed references to the views of R.layout.list_selector_portions: a LinearLayout root with
 * two text views. bind exposes the root as both getRoot() and lssParent and looks up the two text
 * views by id. inflate creates the tree and passes it on.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

@SuppressWarnings("WeakerAccess")
public final class ListSelectorPortionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lssParent;

  @NonNull
  public final TextView lsspSize;

  @NonNull
  public final TextView lsspText;

  private ListSelectorPortionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lssParent, @NonNull TextView lsspSize, @NonNull TextView lsspText) {
    this.rootView = rootView;
    this.lssParent = lssParent;
    this.lsspSize = lsspSize;
    this.lsspText = lsspText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSelectorPortionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container; the returned root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSelectorPortionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_selector_portions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSelectorPortionsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The cast runs before any id is assigned, so a wrong root type surfaces as
      // ClassCastException and never reaches the missing-view message. The first break can only
      // happen after id is set to R.id.lsspSize.
      LinearLayout lssParent = (LinearLayout) rootView;

      id = R.id.lsspSize;
      TextView lsspSize = ViewBindings.findChildViewById(rootView, id);
      if (lsspSize == null) {
        break missingId;
      }

      id = R.id.lsspText;
      TextView lsspText = ViewBindings.findChildViewById(rootView, id);
      if (lsspText == null) {
        break missingId;
      }

      return new ListSelectorPortionsBinding((LinearLayout) rootView, lssParent, lsspSize, lsspText);
    }
    // If lsspSize is present and lsspText is missing, id holds R.id.lsspText and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
