/*
 * Keeps typed references to the views of R.layout.list_stats_drugs: two image views and three text
 * views in a ConstraintLayout root. bind is the single place where an instance is built: it
 * searches under the given root for each of the five ids and throws on the first missing one.
 * inflate only adds creating the tree and optionally attaching it.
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
public final class ListStatsDrugsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lsdCircle;

  @NonNull
  public final TextView lsdCount;

  @NonNull
  public final TextView lsdDosage;

  @NonNull
  public final ImageView lsdIcon;

  @NonNull
  public final TextView lsdTitle;

  /**
   * Each argument is stored as is; callers reach the views through these public final fields for
   * the lifetime of the binding.
   */
  private ListStatsDrugsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView lsdCircle,
      @NonNull TextView lsdCount, @NonNull TextView lsdDosage, @NonNull ImageView lsdIcon,
      @NonNull TextView lsdTitle) {
    this.rootView = rootView;
    this.lsdCircle = lsdCircle;
    this.lsdCount = lsdCount;
    this.lsdDosage = lsdDosage;
    this.lsdIcon = lsdIcon;
    this.lsdTitle = lsdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListStatsDrugsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListStatsDrugsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.list_stats_drugs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListStatsDrugsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id changes before every lookup so the error branch can report whichever one returned null.
    // With lsdDosage missing, lsdIcon and lsdTitle are never searched.
    missingId: {
      id = R.id.lsdCircle;
      ImageView lsdCircle = ViewBindings.findChildViewById(rootView, id);
      if (lsdCircle == null) {
        break missingId;
      }

      id = R.id.lsdCount;
      TextView lsdCount = ViewBindings.findChildViewById(rootView, id);
      if (lsdCount == null) {
        break missingId;
      }

      id = R.id.lsdDosage;
      TextView lsdDosage = ViewBindings.findChildViewById(rootView, id);
      if (lsdDosage == null) {
        break missingId;
      }

      id = R.id.lsdIcon;
      ImageView lsdIcon = ViewBindings.findChildViewById(rootView, id);
      if (lsdIcon == null) {
        break missingId;
      }

      id = R.id.lsdTitle;
      TextView lsdTitle = ViewBindings.findChildViewById(rootView, id);
      if (lsdTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException after all five children were found.
      return new ListStatsDrugsBinding((ConstraintLayout) rootView, lsdCircle, lsdCount, lsdDosage,
          lsdIcon, lsdTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
