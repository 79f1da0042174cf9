/*
 * Binds the fragment_main_charts layout to typed references so callers reach its 29 required views
 * without their own lookups. The inflate overloads inflate the layout, attach it to a parent if
 * asked, and hand the tree to bind. Within this class, bind is the only caller of the private
 * constructor. bind looks up each required id under the root in a fixed order. It either builds
 * the binding with every view or throws, naming the first id it failed to find. All references are
 * final, so one binding stays tied to the one view tree it was built from.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import taltelin.msugar.R;
import taltelin.msugar.helpers.charts.DetailBarChart;
import taltelin.msugar.helpers.charts.DetailLineChart;

public final class FragmentMainChartsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed as RelativeLayout because bind casts the view it receives to
   * that class; getRoot hands it back so the caller can place the whole tree.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three fcSelector groups follow one pattern: an ImageView, a ConstraintLayout and a
   * TextView each. All nine are required, so the layout must declare every one of these ids or
   * bind throws.
   */
  @NonNull
  public final ImageView fcSelector1I;

  @NonNull
  public final ConstraintLayout fcSelector1L;

  @NonNull
  public final TextView fcSelector1T;

  @NonNull
  public final ImageView fcSelector2I;

  @NonNull
  public final ConstraintLayout fcSelector2L;

  @NonNull
  public final TextView fcSelector2T;

  @NonNull
  public final ImageView fcSelector3I;

  @NonNull
  public final ConstraintLayout fcSelector3L;

  @NonNull
  public final TextView fcSelector3T;

  /**
   * Three chart fields with three concrete types: DetailLineChart, PieChart and DetailBarChart.
   * findChildViewById returns a type inferred from the variable it is assigned to, so a view of
   * another class under one of these ids fails with ClassCastException at that assignment rather
   * than returning null.
   */
  @NonNull
  public final DetailLineChart fsgChart;

  @NonNull
  public final PieChart fsgChart2;

  @NonNull
  public final ConstraintLayout fsgChart2LL;

  @NonNull
  public final RecyclerView fsgChart2LLRV;

  @NonNull
  public final DetailBarChart fsgChart3;

  @NonNull
  public final ImageView fsgChartExport;

  @NonNull
  public final ConstraintLayout fsgChartL;

  @NonNull
  public final ImageView fsgChartSettings;

  @NonNull
  public final View fsgDivider;

  @NonNull
  public final TextView fsgFilterOff;

  /**
   * fsgHbc1 and fsgHbc2 are Chip views and fsgHbcL is a ChipGroup; bind finds each by its own id
   * under the root, so none of these references depends on how deeply the view is nested.
   */
  @NonNull
  public final Chip fsgHbc1;

  @NonNull
  public final Chip fsgHbc2;

  @NonNull
  public final ChipGroup fsgHbcL;

  @NonNull
  public final LinearLayout fsgND;

  @NonNull
  public final ImageView fsgNDI;

  @NonNull
  public final TextView fsgNDText;

  @NonNull
  public final LinearLayout fssL1;

  @NonNull
  public final ImageView imageView991;

  @NonNull
  public final ImageView imageView9921;

  @NonNull
  public final ImageView imageView99211;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Several neighbouring parameters share a type, for example the eight ImageViews, so the
   * argument order in bind must match this list exactly: a swap would still compile and silently
   * bind the wrong view.
   */
  private FragmentMainChartsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fcSelector1I,
      @NonNull ConstraintLayout fcSelector1L, @NonNull TextView fcSelector1T,
      @NonNull ImageView fcSelector2I, @NonNull ConstraintLayout fcSelector2L,
      @NonNull TextView fcSelector2T, @NonNull ImageView fcSelector3I,
      @NonNull ConstraintLayout fcSelector3L, @NonNull TextView fcSelector3T,
      @NonNull DetailLineChart fsgChart, @NonNull PieChart fsgChart2,
      @NonNull ConstraintLayout fsgChart2LL, @NonNull RecyclerView fsgChart2LLRV,
      @NonNull DetailBarChart fsgChart3, @NonNull ImageView fsgChartExport,
      @NonNull ConstraintLayout fsgChartL, @NonNull ImageView fsgChartSettings,
      @NonNull View fsgDivider, @NonNull TextView fsgFilterOff, @NonNull Chip fsgHbc1,
      @NonNull Chip fsgHbc2, @NonNull ChipGroup fsgHbcL, @NonNull LinearLayout fsgND,
      @NonNull ImageView fsgNDI, @NonNull TextView fsgNDText, @NonNull LinearLayout fssL1,
      @NonNull ImageView imageView991, @NonNull ImageView imageView9921,
      @NonNull ImageView imageView99211) {
    this.rootView = rootView;
    this.fcSelector1I = fcSelector1I;
    this.fcSelector1L = fcSelector1L;
    this.fcSelector1T = fcSelector1T;
    this.fcSelector2I = fcSelector2I;
    this.fcSelector2L = fcSelector2L;
    this.fcSelector2T = fcSelector2T;
    this.fcSelector3I = fcSelector3I;
    this.fcSelector3L = fcSelector3L;
    this.fcSelector3T = fcSelector3T;
    this.fsgChart = fsgChart;
    this.fsgChart2 = fsgChart2;
    this.fsgChart2LL = fsgChart2LL;
    this.fsgChart2LLRV = fsgChart2LLRV;
    this.fsgChart3 = fsgChart3;
    this.fsgChartExport = fsgChartExport;
    this.fsgChartL = fsgChartL;
    this.fsgChartSettings = fsgChartSettings;
    this.fsgDivider = fsgDivider;
    this.fsgFilterOff = fsgFilterOff;
    this.fsgHbc1 = fsgHbc1;
    this.fsgHbc2 = fsgHbc2;
    this.fsgHbcL = fsgHbcL;
    this.fsgND = fsgND;
    this.fsgNDI = fsgNDI;
    this.fsgNDText = fsgNDText;
    this.fssL1 = fssL1;
    this.imageView991 = imageView991;
    this.imageView9921 = imageView9921;
    this.imageView99211 = imageView99211;
  }

  /**
   * Returns the same view bind received, exposed as RelativeLayout rather than the plain View of
   * the ViewBinding interface.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater gives the root no layout parameters from a container, and the
   * tree stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentMainChartsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout parameters for the root during inflation, but the inflater
   * is always told not to attach. Attaching happens only through addView below, so the root is
   * added at most once.
   */
  @NonNull
  public static FragmentMainChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_charts, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated tree that holds all required ids, not only one made by inflate
   * here; rootView itself must be a RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentMainChartsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the missing one.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If both fcSelector1I and
      // fsgChart were absent, the exception would name only fcSelector1I, and fsgChart would
      // surface only after that one is fixed.
      id = R.id.fcSelector1I;
      ImageView fcSelector1I = ViewBindings.findChildViewById(rootView, id);
      if (fcSelector1I == null) {
        break missingId;
      }

      id = R.id.fcSelector1L;
      ConstraintLayout fcSelector1L = ViewBindings.findChildViewById(rootView, id);
      if (fcSelector1L == null) {
        break missingId;
      }

      id = R.id.fcSelector1T;
      TextView fcSelector1T = ViewBindings.findChildViewById(rootView, id);
      if (fcSelector1T == null) {
        break missingId;
      }

      id = R.id.fcSelector2I;
      ImageView fcSelector2I = ViewBindings.findChildViewById(rootView, id);
      if (fcSelector2I == null) {
        break missingId;
      }

      id = R.id.fcSelector2L;
      ConstraintLayout fcSelector2L = ViewBindings.findChildViewById(rootView, id);
      if (fcSelector2L == null) {
        break missingId;
      }

      id = R.id.fcSelector2T;
      TextView fcSelector2T = ViewBindings.findChildViewById(rootView, id);
      if (fcSelector2T == null) {
        break missingId;
      }

      id = R.id.fcSelector3I;
      ImageView fcSelector3I = ViewBindings.findChildViewById(rootView, id);
      if (fcSelector3I == null) {
        break missingId;
      }

      id = R.id.fcSelector3L;
      ConstraintLayout fcSelector3L = ViewBindings.findChildViewById(rootView, id);
      if (fcSelector3L == null) {
        break missingId;
      }

      id = R.id.fcSelector3T;
      TextView fcSelector3T = ViewBindings.findChildViewById(rootView, id);
      if (fcSelector3T == null) {
        break missingId;
      }

      id = R.id.fsgChart;
      DetailLineChart fsgChart = ViewBindings.findChildViewById(rootView, id);
      if (fsgChart == null) {
        break missingId;
      }

      id = R.id.fsgChart2;
      PieChart fsgChart2 = ViewBindings.findChildViewById(rootView, id);
      if (fsgChart2 == null) {
        break missingId;
      }

      id = R.id.fsgChart2LL;
      ConstraintLayout fsgChart2LL = ViewBindings.findChildViewById(rootView, id);
      if (fsgChart2LL == null) {
        break missingId;
      }

      id = R.id.fsgChart2LLRV;
      RecyclerView fsgChart2LLRV = ViewBindings.findChildViewById(rootView, id);
      if (fsgChart2LLRV == null) {
        break missingId;
      }

      id = R.id.fsgChart3;
      DetailBarChart fsgChart3 = ViewBindings.findChildViewById(rootView, id);
      if (fsgChart3 == null) {
        break missingId;
      }

      id = R.id.fsgChartExport;
      ImageView fsgChartExport = ViewBindings.findChildViewById(rootView, id);
      if (fsgChartExport == null) {
        break missingId;
      }

      id = R.id.fsgChartL;
      ConstraintLayout fsgChartL = ViewBindings.findChildViewById(rootView, id);
      if (fsgChartL == null) {
        break missingId;
      }

      id = R.id.fsgChartSettings;
      ImageView fsgChartSettings = ViewBindings.findChildViewById(rootView, id);
      if (fsgChartSettings == null) {
        break missingId;
      }

      id = R.id.fsgDivider;
      View fsgDivider = ViewBindings.findChildViewById(rootView, id);
      if (fsgDivider == null) {
        break missingId;
      }

      id = R.id.fsgFilterOff;
      TextView fsgFilterOff = ViewBindings.findChildViewById(rootView, id);
      if (fsgFilterOff == null) {
        break missingId;
      }

      id = R.id.fsgHbc1;
      Chip fsgHbc1 = ViewBindings.findChildViewById(rootView, id);
      if (fsgHbc1 == null) {
        break missingId;
      }

      id = R.id.fsgHbc2;
      Chip fsgHbc2 = ViewBindings.findChildViewById(rootView, id);
      if (fsgHbc2 == null) {
        break missingId;
      }

      id = R.id.fsgHbcL;
      ChipGroup fsgHbcL = ViewBindings.findChildViewById(rootView, id);
      if (fsgHbcL == null) {
        break missingId;
      }

      id = R.id.fsgND;
      LinearLayout fsgND = ViewBindings.findChildViewById(rootView, id);
      if (fsgND == null) {
        break missingId;
      }

      id = R.id.fsgNDI;
      ImageView fsgNDI = ViewBindings.findChildViewById(rootView, id);
      if (fsgNDI == null) {
        break missingId;
      }

      id = R.id.fsgNDText;
      TextView fsgNDText = ViewBindings.findChildViewById(rootView, id);
      if (fsgNDText == null) {
        break missingId;
      }

      id = R.id.fssL1;
      LinearLayout fssL1 = ViewBindings.findChildViewById(rootView, id);
      if (fssL1 == null) {
        break missingId;
      }

      id = R.id.imageView991;
      ImageView imageView991 = ViewBindings.findChildViewById(rootView, id);
      if (imageView991 == null) {
        break missingId;
      }

      id = R.id.imageView9921;
      ImageView imageView9921 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9921 == null) {
        break missingId;
      }

      id = R.id.imageView99211;
      ImageView imageView99211 = ViewBindings.findChildViewById(rootView, id);
      if (imageView99211 == null) {
        break missingId;
      }

      // Reached only when all 29 lookups found a view; the RelativeLayout cast still throws
      // ClassCastException if the root is some other type, even though every child was present.
      return new FragmentMainChartsBinding((RelativeLayout) rootView, fcSelector1I, fcSelector1L,
          fcSelector1T, fcSelector2I, fcSelector2L, fcSelector2T, fcSelector3I, fcSelector3L,
          fcSelector3T, fsgChart, fsgChart2, fsgChart2LL, fsgChart2LLRV, fsgChart3, fsgChartExport,
          fsgChartL, fsgChartSettings, fsgDivider, fsgFilterOff, fsgHbc1, fsgHbc2, fsgHbcL, fsgND,
          fsgNDI, fsgNDText, fssL1, imageView991, imageView9921, imageView99211);
    }
    // id still holds the last id tried, which is the one that was not found; getResourceName turns
    // it into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
