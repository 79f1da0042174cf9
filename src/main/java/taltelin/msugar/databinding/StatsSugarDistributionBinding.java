/*
 * Collects the views of the stats_sugar_distribution layout: one MaterialTextView, eight
 * TextViews, one ImageView and three CircleProgressBarR widgets, plus the LinearLayout root. The
 * inflate overloads create the tree and pass it to bind, which looks up thirteen children by id
 * and then wraps them, together with the root, in one holder whose public fields callers read and
 * update directly. The fields are final, so a binding always points at the tree it was built from.
 * A missing child aborts binding with a NullPointerException that names its id.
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

import com.google.android.material.textview.MaterialTextView;

import taltelin.msugar.R;
import taltelin.msugar.helpers.pbar.CircleProgressBarR;

public final class StatsSugarDistributionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView fsGlTitle;

  @NonNull
  public final TextView fsHbc;

  @NonNull
  public final ImageView fsWomen;

  @NonNull
  public final TextView fssAvg;

  @NonNull
  public final TextView fssHigh;

  /**
   * Only the reference to the custom progress widget is stored here; the binding neither
   * configures it nor sets a value on it.
   */
  @NonNull
  public final CircleProgressBarR fssHighP;

  @NonNull
  public final TextView fssLow;

  @NonNull
  public final CircleProgressBarR fssLowP;

  @NonNull
  public final TextView fssMax;

  @NonNull
  public final TextView fssMeasurementsCount;

  @NonNull
  public final TextView fssMin;

  @NonNull
  public final TextView fssNormal;

  @NonNull
  public final CircleProgressBarR fssNormalP;

  /**
   * bind fills this with the root cast to LinearLayout, so it is the same object as rootView, and
   * a change made through either field is a change to both.
   */
  @NonNull
  public final LinearLayout fssPeriodSelect;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private StatsSugarDistributionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView fsGlTitle, @NonNull TextView fsHbc, @NonNull ImageView fsWomen,
      @NonNull TextView fssAvg, @NonNull TextView fssHigh, @NonNull CircleProgressBarR fssHighP,
      @NonNull TextView fssLow, @NonNull CircleProgressBarR fssLowP, @NonNull TextView fssMax,
      @NonNull TextView fssMeasurementsCount, @NonNull TextView fssMin,
      @NonNull TextView fssNormal, @NonNull CircleProgressBarR fssNormalP,
      @NonNull LinearLayout fssPeriodSelect) {
    this.rootView = rootView;
    this.fsGlTitle = fsGlTitle;
    this.fsHbc = fsHbc;
    this.fsWomen = fsWomen;
    this.fssAvg = fssAvg;
    this.fssHigh = fssHigh;
    this.fssHighP = fssHighP;
    this.fssLow = fssLow;
    this.fssLowP = fssLowP;
    this.fssMax = fssMax;
    this.fssMeasurementsCount = fssMeasurementsCount;
    this.fssMin = fssMin;
    this.fssNormal = fssNormal;
    this.fssNormalP = fssNormalP;
    this.fssPeriodSelect = fssPeriodSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsSugarDistributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, the addView call below needs
   * a real parent. Inflating with attachToRoot false still lets parent give the root its layout
   * parameters.
   */
  @NonNull
  public static StatsSugarDistributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stats_sugar_distribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsSugarDistributionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a single failure exit. For example, if fssHighP is absent, id
    // still holds R.id.fssHighP when the break runs, the remaining seven lookups are skipped, and
    // the message names fssHighP, not a later view.
    missingId: {
      id = R.id.fsGlTitle;
      MaterialTextView fsGlTitle = ViewBindings.findChildViewById(rootView, id);
      if (fsGlTitle == null) {
        break missingId;
      }

      id = R.id.fsHbc;
      TextView fsHbc = ViewBindings.findChildViewById(rootView, id);
      if (fsHbc == null) {
        break missingId;
      }

      id = R.id.fsWomen;
      ImageView fsWomen = ViewBindings.findChildViewById(rootView, id);
      if (fsWomen == null) {
        break missingId;
      }

      id = R.id.fssAvg;
      TextView fssAvg = ViewBindings.findChildViewById(rootView, id);
      if (fssAvg == null) {
        break missingId;
      }

      id = R.id.fssHigh;
      TextView fssHigh = ViewBindings.findChildViewById(rootView, id);
      if (fssHigh == null) {
        break missingId;
      }

      id = R.id.fssHighP;
      CircleProgressBarR fssHighP = ViewBindings.findChildViewById(rootView, id);
      if (fssHighP == null) {
        break missingId;
      }

      id = R.id.fssLow;
      TextView fssLow = ViewBindings.findChildViewById(rootView, id);
      if (fssLow == null) {
        break missingId;
      }

      id = R.id.fssLowP;
      CircleProgressBarR fssLowP = ViewBindings.findChildViewById(rootView, id);
      if (fssLowP == null) {
        break missingId;
      }

      id = R.id.fssMax;
      TextView fssMax = ViewBindings.findChildViewById(rootView, id);
      if (fssMax == null) {
        break missingId;
      }

      id = R.id.fssMeasurementsCount;
      TextView fssMeasurementsCount = ViewBindings.findChildViewById(rootView, id);
      if (fssMeasurementsCount == null) {
        break missingId;
      }

      id = R.id.fssMin;
      TextView fssMin = ViewBindings.findChildViewById(rootView, id);
      if (fssMin == null) {
        break missingId;
      }

      id = R.id.fssNormal;
      TextView fssNormal = ViewBindings.findChildViewById(rootView, id);
      if (fssNormal == null) {
        break missingId;
      }

      id = R.id.fssNormalP;
      CircleProgressBarR fssNormalP = ViewBindings.findChildViewById(rootView, id);
      if (fssNormalP == null) {
        break missingId;
      }

      // No lookup is done for this field, so it cannot trigger the missing-id path; a root that is
      // not a LinearLayout throws ClassCastException only after all thirteen lookups have
      // succeeded.
      LinearLayout fssPeriodSelect = (LinearLayout) rootView;

      return new StatsSugarDistributionBinding((LinearLayout) rootView, fsGlTitle, fsHbc, fsWomen,
          fssAvg, fssHigh, fssHighP, fssLow, fssLowP, fssMax, fssMeasurementsCount, fssMin,
          fssNormal, fssNormalP, fssPeriodSelect);
    }
    // getResourceName returns the package-qualified form package:type/entry, so the message
    // identifies the exact id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
