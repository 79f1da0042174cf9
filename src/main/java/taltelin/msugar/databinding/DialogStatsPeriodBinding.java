/*
 * Binds the dialog_stats_period layout, rooted in a ScrollView, to seven RadioButtons, an
 * ImageView and a TextView found by id. Every inflate path ends in bind, which checks the nine
 * lookups in order and builds the binding only if each one returns a view. The radio buttons are
 * handed over untouched, so any checked state or grouping comes from the layout or from later
 * callers.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import taltelin.msugar.R;

public final class DialogStatsPeriodBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The lookup order places dps30 before dps7 and dps90, so when several of these are absent,
   * dps30 is the one reported.
   */
  @NonNull
  public final RadioButton dps30;

  @NonNull
  public final RadioButton dps7;

  @NonNull
  public final RadioButton dps90;

  @NonNull
  public final RadioButton dpsAll;

  @NonNull
  public final RadioButton dpsMon;

  @NonNull
  public final RadioButton dpsToday;

  @NonNull
  public final RadioButton dpsWeek;

  @NonNull
  public final ImageView dspClose;

  @NonNull
  public final TextView dspTitle;

  /**
   * Private: only bind creates instances, after confirming that all nine views exist.
   */
  private DialogStatsPeriodBinding(@NonNull ScrollView rootView, @NonNull RadioButton dps30,
      @NonNull RadioButton dps7, @NonNull RadioButton dps90, @NonNull RadioButton dpsAll,
      @NonNull RadioButton dpsMon, @NonNull RadioButton dpsToday, @NonNull RadioButton dpsWeek,
      @NonNull ImageView dspClose, @NonNull TextView dspTitle) {
    this.rootView = rootView;
    this.dps30 = dps30;
    this.dps7 = dps7;
    this.dps90 = dps90;
    this.dpsAll = dpsAll;
    this.dpsMon = dpsMon;
    this.dpsToday = dpsToday;
    this.dpsWeek = dpsWeek;
    this.dspClose = dspClose;
    this.dspTitle = dspTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStatsPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent and no parent-derived layout params, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStatsPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand below, which keeps the inflater's return value the
    // ScrollView root instead of the parent.
    View root = inflater.inflate(R.layout.dialog_stats_period, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStatsPeriodBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break leaves id naming exactly the view
    // that came back null.
    missingId: {
      id = R.id.dps30;
      RadioButton dps30 = ViewBindings.findChildViewById(rootView, id);
      if (dps30 == null) {
        break missingId;
      }

      id = R.id.dps7;
      RadioButton dps7 = ViewBindings.findChildViewById(rootView, id);
      if (dps7 == null) {
        break missingId;
      }

      id = R.id.dps90;
      RadioButton dps90 = ViewBindings.findChildViewById(rootView, id);
      if (dps90 == null) {
        break missingId;
      }

      id = R.id.dpsAll;
      RadioButton dpsAll = ViewBindings.findChildViewById(rootView, id);
      if (dpsAll == null) {
        break missingId;
      }

      id = R.id.dpsMon;
      RadioButton dpsMon = ViewBindings.findChildViewById(rootView, id);
      if (dpsMon == null) {
        break missingId;
      }

      id = R.id.dpsToday;
      RadioButton dpsToday = ViewBindings.findChildViewById(rootView, id);
      if (dpsToday == null) {
        break missingId;
      }

      id = R.id.dpsWeek;
      RadioButton dpsWeek = ViewBindings.findChildViewById(rootView, id);
      if (dpsWeek == null) {
        break missingId;
      }

      id = R.id.dspClose;
      ImageView dspClose = ViewBindings.findChildViewById(rootView, id);
      if (dspClose == null) {
        break missingId;
      }

      id = R.id.dspTitle;
      TextView dspTitle = ViewBindings.findChildViewById(rootView, id);
      if (dspTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not a ScrollView, even after every
      // child was found.
      return new DialogStatsPeriodBinding((ScrollView) rootView, dps30, dps7, dps90, dpsAll, dpsMon,
          dpsToday, dpsWeek, dspClose, dspTitle);
    }
    // Reached only through a break; the resource name, not the raw integer, goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
