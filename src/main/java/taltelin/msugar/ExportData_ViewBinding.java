/*
 * Binds the ExportData activity. It assigns 26 view references into the activity: 18 checkboxes,
 * two spinners, three TextViews, a LinearLayout, a line chart and a bar chart. Two further views
 * get click handlers, and both call the activity's onViewClicked with the clicked view. Those two
 * views are kept only in private fields here so unbind can remove their listeners. unbind may run
 * once, and afterwards all 26 activity fields are null.
 */
package taltelin.msugar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import taltelin.msugar.helpers.charts.DetailBarChart;
import taltelin.msugar.helpers.charts.DetailLineChart;

public class ExportData_ViewBinding implements Unbinder {
  private ExportData target;

  /**
   * Held only so unbind can detach the click listener; the activity gets no field for this view.
   */
  private View dePeridLLView;

  /**
   * Same role for the deE1 view.
   */
  private View deE1View;

  public ExportData_ViewBinding(ExportData target) {
    // Lookups start at the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and call it on every click
   * until unbind removes them.
   */
  public ExportData_ViewBinding(final ExportData target, View source) {
    this.target = target;

    View view;
    target.exportChartsText = Utils.findRequiredViewAsType(source, R.id.exportChartsText, "field 'exportChartsText'", TextView.class);
    target.ec1 = Utils.findRequiredViewAsType(source, R.id.ec1, "field 'ec1'", CheckBox.class);
    target.ec2 = Utils.findRequiredViewAsType(source, R.id.ec2, "field 'ec2'", CheckBox.class);
    target.ec3 = Utils.findRequiredViewAsType(source, R.id.ec3, "field 'ec3'", CheckBox.class);
    target.ec4 = Utils.findRequiredViewAsType(source, R.id.ec4, "field 'ec4'", CheckBox.class);
    target.ec5 = Utils.findRequiredViewAsType(source, R.id.ec5, "field 'ec5'", CheckBox.class);
    target.ec6 = Utils.findRequiredViewAsType(source, R.id.ec6, "field 'ec6'", CheckBox.class);
    target.ec7 = Utils.findRequiredViewAsType(source, R.id.ec7, "field 'ec7'", CheckBox.class);
    target.ec8 = Utils.findRequiredViewAsType(source, R.id.ec8, "field 'ec8'", CheckBox.class);
    target.dePerid = Utils.findRequiredViewAsType(source, R.id.dePerid, "field 'dePerid'", TextView.class);
    target.aedResult = Utils.findRequiredViewAsType(source, R.id.aedResult, "field 'aedResult'", TextView.class);
    target.aedType = Utils.findRequiredViewAsType(source, R.id.aedType, "field 'aedType'", Spinner.class);
    target.exportCol1 = Utils.findRequiredViewAsType(source, R.id.exportCol1, "field 'exportCol1'", CheckBox.class);
    target.exportCol2 = Utils.findRequiredViewAsType(source, R.id.exportCol2, "field 'exportCol2'", CheckBox.class);
    target.exportCol3 = Utils.findRequiredViewAsType(source, R.id.exportCol3, "field 'exportCol3'", CheckBox.class);
    target.exportCol4 = Utils.findRequiredViewAsType(source, R.id.exportCol4, "field 'exportCol4'", CheckBox.class);
    target.exportCol5 = Utils.findRequiredViewAsType(source, R.id.exportCol5, "field 'exportCol5'", CheckBox.class);
    target.exportCol6 = Utils.findRequiredViewAsType(source, R.id.exportCol6, "field 'exportCol6'", CheckBox.class);
    target.exportCol7 = Utils.findRequiredViewAsType(source, R.id.exportCol7, "field 'exportCol7'", CheckBox.class);
    target.exportCol8 = Utils.findRequiredViewAsType(source, R.id.exportCol8, "field 'exportCol8'", CheckBox.class);
    target.exportCol9 = Utils.findRequiredViewAsType(source, R.id.exportCol9, "field 'exportCol9'", CheckBox.class);
    target.exportCol10 = Utils.findRequiredViewAsType(source, R.id.exportCol10, "field 'exportCol10'", CheckBox.class);
    target.aeColumns = Utils.findRequiredViewAsType(source, R.id.aeColumns, "field 'aeColumns'", LinearLayout.class);
    // The two chart views must be DetailLineChart and DetailBarChart (or subclasses) at these ids,
    // or the type check throws.
    target.exportChart = Utils.findRequiredViewAsType(source, R.id.exportChart, "field 'exportChart'", DetailLineChart.class);
    target.exportChartBar = Utils.findRequiredViewAsType(source, R.id.exportChartBar, "field 'exportChartBar'", DetailBarChart.class);
    target.aedSort = Utils.findRequiredViewAsType(source, R.id.aedSort, "field 'aedSort'", Spinner.class);
    // dePeridLL is looked up only for its click; the description names the method, so a missing id
    // reports which handler lost its view.
    view = Utils.findRequiredView(source, R.id.dePeridLL, "method 'onViewClicked'");
    dePeridLLView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap calls onViewClicked once. Both handlers share onViewClicked, so the activity can tell
    // them apart only by p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deE1, "method 'onViewClicked'");
    deE1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExportData target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exportChartsText = null;
    target.ec1 = null;
    target.ec2 = null;
    target.ec3 = null;
    target.ec4 = null;
    target.ec5 = null;
    target.ec6 = null;
    target.ec7 = null;
    target.ec8 = null;
    target.dePerid = null;
    target.aedResult = null;
    target.aedType = null;
    target.exportCol1 = null;
    target.exportCol2 = null;
    target.exportCol3 = null;
    target.exportCol4 = null;
    target.exportCol5 = null;
    target.exportCol6 = null;
    target.exportCol7 = null;
    target.exportCol8 = null;
    target.exportCol9 = null;
    target.exportCol10 = null;
    target.aeColumns = null;
    target.exportChart = null;
    target.exportChartBar = null;
    target.aedSort = null;

    // The listeners hold the activity; removing them stops a click after unbind from reaching an
    // activity whose view fields are already null.
    dePeridLLView.setOnClickListener(null);
    dePeridLLView = null;
    deE1View.setOnClickListener(null);
    deE1View = null;
  }
}
