/*
 * Binds the stats_weught layout: two ImageViews and a TextView inside a ConstraintLayout root,
 * which is exposed both through getRoot and as the public field swwParent. inflate creates the
 * tree and calls bind, and a child missing from it makes bind throw a NullPointerException naming
 * its id.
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

public final class StatsWeughtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView swwIcon;

  @NonNull
  public final ImageView swwNext;

  /**
   * This is the root view cast in bind, not a separate child, so it is always identical to
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout swwParent;

  @NonNull
  public final TextView swwText;

  private StatsWeughtBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView swwIcon,
      @NonNull ImageView swwNext, @NonNull ConstraintLayout swwParent,
      @NonNull TextView swwText) {
    this.rootView = rootView;
    this.swwIcon = swwIcon;
    this.swwNext = swwNext;
    this.swwParent = swwParent;
    this.swwText = swwText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsWeughtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and then added by hand, so a true attachToParent requires a
   * non-null parent.
   */
  @NonNull
  public static StatsWeughtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stats_weught, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsWeughtBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked as swwIcon, swwNext, then swwText; the swwParent assignment in between
    // does not touch id, so the error names the first absent child.
    missingId: {
      id = R.id.swwIcon;
      ImageView swwIcon = ViewBindings.findChildViewById(rootView, id);
      if (swwIcon == null) {
        break missingId;
      }

      id = R.id.swwNext;
      ImageView swwNext = ViewBindings.findChildViewById(rootView, id);
      if (swwNext == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, before swwText
      // is looked up.
      ConstraintLayout swwParent = (ConstraintLayout) rootView;

      id = R.id.swwText;
      TextView swwText = ViewBindings.findChildViewById(rootView, id);
      if (swwText == null) {
        break missingId;
      }

      return new StatsWeughtBinding((ConstraintLayout) rootView, swwIcon, swwNext, swwParent,
          swwText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
