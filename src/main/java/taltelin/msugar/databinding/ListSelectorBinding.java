/*
 * Keeps typed references to the views of R.layout.list_selector, whose LinearLayout root holds an
 * ImageView and a TextView. bind looks up the icon and text by id and exposes the root twice, as
 * getRoot() and as lssParent. inflate creates the tree and delegates to bind.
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

@SuppressWarnings("WeakerAccess")
public final class ListSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lssIcon;

  /**
   * The root view itself, not a child; identical to what getRoot() returns.
   */
  @NonNull
  public final LinearLayout lssParent;

  @NonNull
  public final TextView lssText;

  private ListSelectorBinding(@NonNull LinearLayout rootView, @NonNull ImageView lssIcon,
      @NonNull LinearLayout lssParent, @NonNull TextView lssText) {
    this.rootView = rootView;
    this.lssIcon = lssIcon;
    this.lssParent = lssParent;
    this.lssText = lssText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_selector, parent, false);
    // Attaching is done here rather than by the inflater; a null parent with attachToParent true
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSelectorBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.lssIcon;
      ImageView lssIcon = ViewBindings.findChildViewById(rootView, id);
      if (lssIcon == null) {
        break missingId;
      }

      // Taken by casting the root, so no id is set for it. A root that is not a LinearLayout
      // throws ClassCastException here, after lssIcon was already found.
      LinearLayout lssParent = (LinearLayout) rootView;

      id = R.id.lssText;
      TextView lssText = ViewBindings.findChildViewById(rootView, id);
      if (lssText == null) {
        break missingId;
      }

      return new ListSelectorBinding((LinearLayout) rootView, lssIcon, lssParent, lssText);
    }
    // Reached only through a break, after id was set to R.id.lssIcon or R.id.lssText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
