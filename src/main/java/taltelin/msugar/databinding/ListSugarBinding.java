/*
 * Wraps an inflated list_sugar layout and keeps direct references to its ten named child views, so
 * callers do not repeat lookups. Instances come only from bind, and both inflate overloads end
 * there. inflate builds the view tree and may attach it, then bind resolves each child by id and
 * throws on the first one that is absent. All references are final and set once, so a binding
 * stays tied to the one view tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import taltelin.msugar.R;

public final class ListSugarBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it with the concrete LinearLayout type instead of plain
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup lsChips;

  @NonNull
  public final ChipGroup lsChipsBase;

   @NonNull
  public final TextView lsComment;

  @NonNull
  public final TextView lsDate;

  @NonNull
  public final ImageView lsMood;

  /**
   * A LinearLayout found by id under the root, which is a different view from the root itself.
   */
  @NonNull
  public final LinearLayout lsParent;

  @NonNull
  public final TextView lsSeparator;

  @NonNull
  public final ImageView lsStatus;

  @NonNull
  public final TextView lsSugar;

  @NonNull
  public final ConstraintLayout relativeLayout2;

  private ListSugarBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup lsChips,
      @NonNull ChipGroup lsChipsBase, @NonNull TextView lsComment, @NonNull TextView lsDate,
      @NonNull ImageView lsMood, @NonNull LinearLayout lsParent, @NonNull TextView lsSeparator,
      @NonNull ImageView lsStatus, @NonNull TextView lsSugar,
      @NonNull ConstraintLayout relativeLayout2) {
    this.rootView = rootView;
    this.lsChips = lsChips;
    this.lsChipsBase = lsChipsBase;
    this.lsComment = lsComment;
    this.lsDate = lsDate;
    this.lsMood = lsMood;
    this.lsParent = lsParent;
    this.lsSeparator = lsSeparator;
    this.lsStatus = lsStatus;
    this.lsSugar = lsSugar;
    this.relativeLayout2 = relativeLayout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSugarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSugarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here but attachment stays false, and the addView below attaches when
    // asked. A true attachToParent therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.list_sugar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSugarBinding bind(@NonNull View rootView) {
    // Each step stores its id here before searching, so when the labeled block is left early, id
    // names the first view that was not found.
    int id;
    // Checks run in field order: if both lsComment and lsSugar are absent, the block breaks at
    // lsComment and only that id is reported.
    missingId: {
      id = R.id.lsChips;
      ChipGroup lsChips = ViewBindings.findChildViewById(rootView, id);
      if (lsChips == null) {
        break missingId;
      }

      id = R.id.lsChipsBase;
      ChipGroup lsChipsBase = ViewBindings.findChildViewById(rootView, id);
      if (lsChipsBase == null) {
        break missingId;
      }

      id = R.id.lsComment;
      TextView lsComment = ViewBindings.findChildViewById(rootView, id);
      if (lsComment == null) {
        break missingId;
      }

      id = R.id.lsDate;
      TextView lsDate = ViewBindings.findChildViewById(rootView, id);
      if (lsDate == null) {
        break missingId;
      }

      id = R.id.lsMood;
      ImageView lsMood = ViewBindings.findChildViewById(rootView, id);
      if (lsMood == null) {
        break missingId;
      }

      id = R.id.lsParent;
      LinearLayout lsParent = ViewBindings.findChildViewById(rootView, id);
      if (lsParent == null) {
        break missingId;
      }

      id = R.id.lsSeparator;
      TextView lsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lsSeparator == null) {
        break missingId;
      }

      id = R.id.lsStatus;
      ImageView lsStatus = ViewBindings.findChildViewById(rootView, id);
      if (lsStatus == null) {
        break missingId;
      }

      id = R.id.lsSugar;
      TextView lsSugar = ViewBindings.findChildViewById(rootView, id);
      if (lsSugar == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      ConstraintLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, when the root passed in is
      // not a LinearLayout.
      return new ListSugarBinding((LinearLayout) rootView, lsChips, lsChipsBase, lsComment, lsDate,
          lsMood, lsParent, lsSeparator, lsStatus, lsSugar, relativeLayout2);
    }
    // Reached only by a break; getResourceName turns the numeric id into a name of the form
    // package:id/lsDate for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
