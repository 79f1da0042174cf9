/*
 * Binds the eight views of the activity_doc_anls layout, including a DetailLineChart from the
 * app's chart package, to public fields under a ConstraintLayout root. inflate builds the tree and
 * passes the root to bind; bind looks the ids up one after another and either builds the binding
 * or throws, naming the first id not found. Every field is final, so nothing changes after
 * construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import taltelin.msugar.R;
import taltelin.msugar.helpers.charts.DetailLineChart;

public final class ActivityDocAnlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout aadAbar;

  /**
   * Declared as DetailLineChart, so the view under this id must be that class or a subclass, or
   * the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final DetailLineChart aadChart;

  @NonNull
  public final LinearLayout aadChartL;

  @NonNull
  public final ImageView aadChartND;

  @NonNull
  public final RecyclerView aadRV;

  @NonNull
  public final TextView aadRVND;

  @NonNull
  public final TextView aadTitl2;

  @NonNull
  public final MaterialToolbar aadToolbar;

  /**
   * Takes views already checked non-null by bind; the constructor itself does no checking.
   */
  private ActivityDocAnlsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout aadAbar,
      @NonNull DetailLineChart aadChart, @NonNull LinearLayout aadChartL,
      @NonNull ImageView aadChartND, @NonNull RecyclerView aadRV, @NonNull TextView aadRVND,
      @NonNull TextView aadTitl2, @NonNull MaterialToolbar aadToolbar) {
    this.rootView = rootView;
    this.aadAbar = aadAbar;
    this.aadChart = aadChart;
    this.aadChartL = aadChartL;
    this.aadChartND = aadChartND;
    this.aadRV = aadRV;
    this.aadRVND = aadRVND;
    this.aadTitl2 = aadTitl2;
    this.aadToolbar = aadToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocAnlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocAnlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies the root's layout params; attachment happens below so
    // the new root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_doc_anls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocAnlsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    // A labeled block rather than a loop: each failed lookup breaks out with id still set to the
    // failing value, skipping the constructor call.
    missingId: {
      id = R.id.aadAbar;
      AppBarLayout aadAbar = ViewBindings.findChildViewById(rootView, id);
      if (aadAbar == null) {
        break missingId;
      }

      id = R.id.aadChart;
      // The generic lookup's result is cast to DetailLineChart at this assignment.
      DetailLineChart aadChart = ViewBindings.findChildViewById(rootView, id);
      if (aadChart == null) {
        break missingId;
      }

      id = R.id.aadChartL;
      LinearLayout aadChartL = ViewBindings.findChildViewById(rootView, id);
      if (aadChartL == null) {
        break missingId;
      }

      id = R.id.aadChartND;
      ImageView aadChartND = ViewBindings.findChildViewById(rootView, id);
      if (aadChartND == null) {
        break missingId;
      }

      id = R.id.aadRV;
      RecyclerView aadRV = ViewBindings.findChildViewById(rootView, id);
      if (aadRV == null) {
        break missingId;
      }

      id = R.id.aadRVND;
      TextView aadRVND = ViewBindings.findChildViewById(rootView, id);
      if (aadRVND == null) {
        break missingId;
      }

      id = R.id.aadTitl2;
      TextView aadTitl2 = ViewBindings.findChildViewById(rootView, id);
      if (aadTitl2 == null) {
        break missingId;
      }

      id = R.id.aadToolbar;
      MaterialToolbar aadToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aadToolbar == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityDocAnlsBinding((ConstraintLayout) rootView, aadAbar, aadChart, aadChartL,
          aadChartND, aadRV, aadRVND, aadTitl2, aadToolbar);
    }
    // getResourceName resolves the failing id to its full name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
