/*
 * Gives typed access to the dialog_chart_view layout. inflate builds the tree and passes it to
 * bind, which collects ten child views by ID plus the root. The root is stored twice: as the
 * private root and as the public dcvParent field. Lookups run in a fixed order and stop at the
 * first absent view, whose resource name goes into a NullPointerException. Both root references
 * are casts of the same rootView, so they always point to one ConstraintLayout.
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

import com.google.android.material.chip.ChipGroup;

import taltelin.msugar.R;

public final class DialogChartViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup dcvChips;

  @NonNull
  public final ChipGroup dcvChipsBase;

  @NonNull
  public final TextView dcvComment;

  @NonNull
  public final TextView dcvDate;

  @NonNull
  public final TextView dcvEdit;

  @NonNull
  public final ImageView dcvMood;

  @NonNull
  public final ImageView dcvOk;

  /**
   * Same object as rootView; bind does not look it up by ID but takes the root itself.
   */
  @NonNull
  public final ConstraintLayout dcvParent;

  @NonNull
  public final ImageView dcvStatus;

  @NonNull
  public final TextView dcvSugar;

  @NonNull
  public final TextView dcviTitile;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private DialogChartViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup dcvChips, @NonNull ChipGroup dcvChipsBase,
      @NonNull TextView dcvComment, @NonNull TextView dcvDate, @NonNull TextView dcvEdit,
      @NonNull ImageView dcvMood, @NonNull ImageView dcvOk, @NonNull ConstraintLayout dcvParent,
      @NonNull ImageView dcvStatus, @NonNull TextView dcvSugar, @NonNull TextView dcviTitile) {
    this.rootView = rootView;
    this.dcvChips = dcvChips;
    this.dcvChipsBase = dcvChipsBase;
    this.dcvComment = dcvComment;
    this.dcvDate = dcvDate;
    this.dcvEdit = dcvEdit;
    this.dcvMood = dcvMood;
    this.dcvOk = dcvOk;
    this.dcvParent = dcvParent;
    this.dcvStatus = dcvStatus;
    this.dcvSugar = dcvSugar;
    this.dcviTitile = dcviTitile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout's own root; attaching is done afterwards by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChartViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dcvChips;
      // Lookups begin with the two ChipGroups; a null here skips every later lookup.
      ChipGroup dcvChips = ViewBindings.findChildViewById(rootView, id);
      if (dcvChips == null) {
        break missingId;
      }

      id = R.id.dcvChipsBase;
      ChipGroup dcvChipsBase = ViewBindings.findChildViewById(rootView, id);
      if (dcvChipsBase == null) {
        break missingId;
      }

      id = R.id.dcvComment;
      TextView dcvComment = ViewBindings.findChildViewById(rootView, id);
      if (dcvComment == null) {
        break missingId;
      }

      id = R.id.dcvDate;
      TextView dcvDate = ViewBindings.findChildViewById(rootView, id);
      if (dcvDate == null) {
        break missingId;
      }

      id = R.id.dcvEdit;
      TextView dcvEdit = ViewBindings.findChildViewById(rootView, id);
      if (dcvEdit == null) {
        break missingId;
      }

      id = R.id.dcvMood;
      ImageView dcvMood = ViewBindings.findChildViewById(rootView, id);
      if (dcvMood == null) {
        break missingId;
      }

      id = R.id.dcvOk;
      ImageView dcvOk = ViewBindings.findChildViewById(rootView, id);
      if (dcvOk == null) {
        break missingId;
      }

      // The root is cast here, midway through the lookups, so a root of another type throws
      // ClassCastException before dcvStatus, dcvSugar and dcviTitile are checked, rather than the
      // missing-view exception.
      ConstraintLayout dcvParent = (ConstraintLayout) rootView;

      id = R.id.dcvStatus;
      ImageView dcvStatus = ViewBindings.findChildViewById(rootView, id);
      if (dcvStatus == null) {
        break missingId;
      }

      id = R.id.dcvSugar;
      TextView dcvSugar = ViewBindings.findChildViewById(rootView, id);
      if (dcvSugar == null) {
        break missingId;
      }

      id = R.id.dcviTitile;
      TextView dcviTitile = ViewBindings.findChildViewById(rootView, id);
      if (dcviTitile == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already held in dcvParent.
      return new DialogChartViewBinding((ConstraintLayout) rootView, dcvChips, dcvChipsBase,
          dcvComment, dcvDate, dcvEdit, dcvMood, dcvOk, dcvParent, dcvStatus, dcvSugar, dcviTitile);
    }
    // The failed lookup's ID is still in id; e.g. with only dcvMood absent, the search stops right
    // after dcvEdit succeeds and the message names dcvMood.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
