/*
 * View binding for the activity_anls_data layout, whose root is a NestedScrollView holding an app
 * bar, a toolbar, a DetailLineChart with its container, and a RecyclerView. The chart and the list
 * each have a companion view whose name ends in ND. bind resolves all eight children by ID, and
 * the constructor only runs once every lookup succeeds. inflate creates the view unattached, adds
 * it to the parent only on request, then delegates to bind.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import taltelin.msugar.R;
import taltelin.msugar.helpers.charts.DetailLineChart;

public final class ActivityAnlsDataBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppBarLayout aadAbar;

  /**
   * DetailLineChart is the app's own chart view, so the layout must declare that exact class for
   * this ID or the lookup yields the wrong type.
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
   * Private, so instances come only from bind, which guarantees every field is non-null.
   */
  private ActivityAnlsDataBinding(@NonNull NestedScrollView rootView, @NonNull AppBarLayout aadAbar,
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
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnlsDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnlsDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the inflater cannot build layout params for the root, so its layout_
    // attributes are dropped. With a parent they are applied even though attachment waits for
    // addView.
    View root = inflater.inflate(R.layout.activity_anls_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnlsDataBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first failure. For example, if both aadChart and
    // aadRV were absent, the message would name only aadChart.
    missingId: {
      id = R.id.aadAbar;
      AppBarLayout aadAbar = ViewBindings.findChildViewById(rootView, id);
      if (aadAbar == null) {
        break missingId;
      }

      id = R.id.aadChart;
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

      // Casting to NestedScrollView ties this binding to a layout whose root is that type.
      return new ActivityAnlsDataBinding((NestedScrollView) rootView, aadAbar, aadChart, aadChartL,
          aadChartND, aadRV, aadRVND, aadTitl2, aadToolbar);
    }
    // Uses the ID from the lookup that broke out, turned into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
