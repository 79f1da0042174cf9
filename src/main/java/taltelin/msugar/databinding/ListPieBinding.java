/*
 * Keeps typed references to the two children of R.layout.list_pie, a PieChart and a title
 * TextView, under a ConstraintLayout root. inflate produces the tree and bind resolves both
 * children, so any instance has a non-null chart and title.
 */
package taltelin.msugar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;

import taltelin.msugar.R;

@SuppressWarnings("WeakerAccess")
public final class ListPieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PieChart lPieChart;

  @NonNull
  public final TextView lPieTitle;

  private ListPieBinding(@NonNull ConstraintLayout rootView, @NonNull PieChart lPieChart,
      @NonNull TextView lPieTitle) {
    this.rootView = rootView;
    this.lPieChart = lPieChart;
    this.lPieTitle = lPieTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPieBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_pie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPieBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // lPieChart is checked before lPieTitle, so if both are missing the exception names lPieChart.
    // id always holds a value when the break runs because it is set before each lookup.
    missingId: {
      id = R.id.lPieChart;
      PieChart lPieChart = ViewBindings.findChildViewById(rootView, id);
      if (lPieChart == null) {
        break missingId;
      }

      id = R.id.lPieTitle;
      TextView lPieTitle = ViewBindings.findChildViewById(rootView, id);
      if (lPieTitle == null) {
        break missingId;
      }

      return new ListPieBinding((ConstraintLayout) rootView, lPieChart, lPieTitle);
    }
    // getResourceName maps the int id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
