/*
 * Keeps typed references to the views of R.layout.list_stats_tags: a ConstraintLayout root with a
 * TextView, an ImageView and another TextView. inflate builds the tree and passes it to bind. bind
 * resolves the three ids in that order and returns a binding whose fields all point into that
 * tree.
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
public final class ListStatsTagsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lstCount;

  @NonNull
  public final ImageView lstIcon;

  @NonNull
  public final TextView lstTitle;

  private ListStatsTagsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView lstCount,
      @NonNull ImageView lstIcon, @NonNull TextView lstTitle) {
    this.rootView = rootView;
    this.lstCount = lstCount;
    this.lstIcon = lstIcon;
    this.lstTitle = lstTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStatsTagsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStatsTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the layout
    // root itself rather than parent. bind therefore always receives the row's own root.
    View root = inflater.inflate(R.layout.list_stats_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStatsTagsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A null lookup breaks out with id set to that lookup's id; for example, id is R.id.lstIcon
    // when lstCount exists but lstIcon does not.
    missingId: {
      id = R.id.lstCount;
      TextView lstCount = ViewBindings.findChildViewById(rootView, id);
      if (lstCount == null) {
        break missingId;
      }

      id = R.id.lstIcon;
      ImageView lstIcon = ViewBindings.findChildViewById(rootView, id);
      if (lstIcon == null) {
        break missingId;
      }

      id = R.id.lstTitle;
      TextView lstTitle = ViewBindings.findChildViewById(rootView, id);
      if (lstTitle == null) {
        break missingId;
      }

      return new ListStatsTagsBinding((ConstraintLayout) rootView, lstCount, lstIcon, lstTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than returned as null, so
    // callers of bind never get a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
