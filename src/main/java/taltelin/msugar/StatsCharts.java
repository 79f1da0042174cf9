/*
 * Draws the statistics screen. One fragment switches between a line chart, a pie chart and a bar
 * chart. Spinner listeners store the chosen chart type and period in selectedGraphType and
 * selectedGraphLevel, then call setGraph. setGraph clears the target chart, shows the matching
 * secondary spinner and calls one builder method. Each builder queries the readable database
 * opened in onCreateView, fills the shared labels list and its entry lists by drawn-point
 * position, and calls hasDataOnCharts to show the chart, a no-data view or a filters notice.
 * onDestroyView closes the cursor, the database and the helper.
 */
package taltelin.msugar;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import taltelin.msugar.classes.Money;
import taltelin.msugar.classes.tag.Tag;
import taltelin.msugar.data.PDBHelper;
import taltelin.msugar.dialogs.DialogGraph;
import taltelin.msugar.dialogs.FilterData;
import taltelin.msugar.dialogs.ListSql;
import taltelin.msugar.helpers.Converter;
import taltelin.msugar.helpers.DateFormatter;
import taltelin.msugar.helpers.SpinnerChartsAdapter;
import taltelin.msugar.helpers.Utils;
import taltelin.msugar.helpers.charts.ChartsHelper;
import taltelin.msugar.helpers.charts.CustomXAxisRenderer;
import taltelin.msugar.helpers.charts.DetailBarChart;
import taltelin.msugar.helpers.charts.DetailLineChart;
import taltelin.msugar.helpers.charts.MonthsDivider;
import taltelin.msugar.helpers.charts.XAxisLines2;

/**
 * The builders rely on sqlDB, converter and the bound chart views already existing. setGraph is
 * therefore only safe after onCreateView has run with a non-null context and before onDestroyView
 * unbinds the views.
 */
public class StatsCharts extends Fragment {
    /**
     * Wraps the line chart area. hasDataOnCharts makes it visible only for hasType 1 with data.
     */
    @BindView(R.id.fsgChartL)
    LinearLayout fsgChartL;
    /**
     * Shown when a builder finds nothing to draw and ChartsHelper.hasData also returns false for
     * that chart type.
     */
    @BindView(R.id.fsgND)
    LinearLayout fsgND;
    /**
     * Shown in place of fsgND when a builder finds nothing but ChartsHelper.hasData returns true.
     * It holds the fsgFiltersOff button handled by onViewClicked.
     */
    @BindView(R.id.fsgFiltersOn)
    LinearLayout fsgFiltersOn;
    /**
     * Chart type selector. Its position is used directly as the case value in setGraph, so the
     * adapter's item order must match those cases.
     */
    @BindView(R.id.fsgS1)
    Spinner fsgS1;
    /**
     * Period selector, shown by setAverageSpinnerVisible(1). Its position is stored in
     * selectedGraphLevel and passed to the line-chart builders.
     */
    @BindView(R.id.fsgS2)
    Spinner fsgS2;
    /**
     * Selector shown by setAverageSpinnerVisible(2) for the insulin chart. Its position is written
     * to the same selectedGraphLevel field as fsgS2. Only one of the two is visible at a time.
     */
    @BindView(R.id.fsgS3)
    Spinner fsgS3;
    /**
     * Separator between the type spinner and the secondary spinner. It is hidden when
     * setAverageSpinnerVisible gets 0 or less.
     */
    @BindView(R.id.fsgDivider)
    View fsgDivider;
    /**
     * Line chart shared by every line-type builder. Its has1 and pressure1Values fields receive a
     * normal range from setSugar and setGemo.
     */
    @BindView(R.id.fsgChart)
    DetailLineChart lineChart;
    @BindView(R.id.fsgChart2)
    PieChart pieChart;
    @BindView(R.id.fsgChart3)
    DetailBarChart barChart;
    /**
     * Created in onCreateView and closed in onDestroyView, so each view lifetime opens and
     * releases its own helper.
     */
    PDBHelper helper;
    /**
     * Readable database from helper. Every builder runs its query on this handle.
     */
    SQLiteDatabase sqlDB;
    /**
     * Detail dialog that setDataView shows for a record id or hides for -1.
     */
    DialogGraph dialogGraph;
    Unbinder unbinder;
    /**
     * Holds the most recent query result. Each builder overwrites it, so onDestroyView can close
     * whichever cursor was opened last.
     */
    Cursor cursor;
    /**
     * Converts stored values to display units and supplies normal ranges and unit settings to the
     * builders and formatters.
     */
    Converter converter;
    /**
     * Axis labels for the chart currently drawn, indexed by entry x position. Builders replace the
     * list before filling it. The x-axis formatters read this field when they run, not a captured
     * copy.
     */
    ArrayList<String> labels = null;
    /**
     * Position of fsgS1 that setGraph switches on. It is reset to 0 when a pro-only type is chosen
     * without pro enabled.
     */
    int selectedGraphType = 0;
    /**
     * Position of the visible secondary spinner. At 0, line builders append the hour to labels and
     * double-tap opens record details.
     */
    int selectedGraphLevel = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view must be inflated and bound before anything below touches the bound fields,
        // because ButterKnife fills them from this root.
        View root = inflater.inflate(R.layout.fragment_charts, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Without a context nothing below runs, so the helper, database, converter, dialog and
        // chart setup stay uninitialised for this view.
        if (getContext() == null) return root;
        helper = new PDBHelper(getContext());
        sqlDB = helper.getReadableDatabase();
        converter = new Converter(getContext());
        dialogGraph = new DialogGraph(getActivity());
        // Charts are prepared before setSpinnerClickers attaches adapters, because attaching
        // adapters can trigger selection callbacks that draw into these charts.
        ChartsHelper.prepareChart(getContext(), lineChart);
        ChartsHelper.preparePieChart(getContext(), pieChart);
        ChartsHelper.prepareChart(getContext(), barChart);
        // Registers listeners first and adapters last inside setSpinnerClickers. Any selection
        // callback from the adapters then finds the listeners already in place.
        setSpinnerClickers();
        return root;
    }

    @Override
    public void onStart() {
        // Rebuilds the chart on every start, so it reflects the database and filter state at that
        // moment.
        super.onStart();
        // Takes the type from the spinner itself, which keeps the field in line with a selection
        // the spinner restored on its own.
        selectedGraphType = fsgS1.getSelectedItemPosition();
        setGraph();
    }

    private void setSpinnerClickers() {
        if (getContext() == null) return;
        // Type listener. It updates selectedGraphType and redraws, with a gate that blocks chart
        // types from index 8 upward unless Money.isProEnabled returns true.
        fsgS1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Android reports the current selection after an adapter is attached and after
                // setSelection. Comparing with the stored value means a report of the
                // already-shown type does not redraw.
                if (selectedGraphType != i) {
                    selectedGraphType = i;
                    // Positions 8 and above need pro. That covers both pie charts, the hourly,
                    // weekday and tag bars, and the HbC chart at 13. Without pro, type and level
                    // fall back to 0, a toast explains why, and the pro dialog opens.
                    if ((selectedGraphType >= 8) && getActivity() != null && !Money.isProEnabled(getActivity())) {
                        selectedGraphType = 0;
                        selectedGraphLevel = 0;
                        // This selection fires the listener again with position 0. By then
                        // selectedGraphType is already 0, so that callback returns without
                        // drawing, and only the setGraph call below redraws.
                        fsgS1.setSelection(selectedGraphType);
                        Utils.toast(getContext(), getString(R.string.graphPro));
                        Money.showProDialogue(getActivity());
                    }
                    setGraph();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Period listener. It redraws only when the position differs from the stored level, for
        // the same reason as the type listener.
        fsgS2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (selectedGraphLevel != i) {
                    selectedGraphLevel = i;
                    setGraph();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Insulin listener. It shares selectedGraphLevel with the period spinner. Switching
        // between the insulin chart and another line chart keeps the level chosen in whichever
        // spinner set it last.
        fsgS3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (selectedGraphLevel != i) {
                    selectedGraphLevel = i;
                    setGraph();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Adapters are attached after the listeners so that the first selection report reaches
        // them. Their item lists come from SpinnerChartsAdapter.
        fsgS1.setAdapter(new SpinnerChartsAdapter(getActivity(), R.id.scText, SpinnerChartsAdapter.getListCharts(getContext())));
        fsgS2.setAdapter(new SpinnerChartsAdapter(getActivity(), R.id.scText, SpinnerChartsAdapter.getListChartsPeriods(getContext())));
        fsgS3.setAdapter(new SpinnerChartsAdapter(getActivity(), R.id.scText, SpinnerChartsAdapter.getListChartsInsulin(getContext())));
    }

    /**
     * Level 1 shows the period spinner and level 2 the insulin spinner. 0 or below shows neither
     * and hides the divider; any other value hides both spinners but leaves the divider visible.
     */
    void setAverageSpinnerVisible(int level) {
        fsgS2.setVisibility(level == 1 ? View.VISIBLE : View.GONE);
        fsgS3.setVisibility(level == 2 ? View.VISIBLE : View.GONE);
        fsgDivider.setVisibility(level <= 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Double-tap handlers call this with a record id from their graphIds list, or with -1 when the
     * touched index has no id, which closes the dialog.
     */
    public void setDataView(int dataId) {
        if (dataId == -1) {
            dialogGraph.hide();
        } else {
            dialogGraph.show(dataId);
        }
    }

    /**
     * Each case sets chart visibility, clears the chart it will fill, sets the secondary spinner,
     * runs one builder and invalidates to redraw. The builder's call to hasDataOnCharts then
     * decides the final visibility. A type with no case leaves the screen unchanged.
     */
    public void setGraph() {
        switch (selectedGraphType){
            // Sugar over time. The period spinner is shown and its position is passed as the
            // aggregation level.
            case 0: //Sugar
                lineChart.setVisibility(View.VISIBLE);
                pieChart.setVisibility(View.GONE);
                barChart.setVisibility(View.GONE);
                ChartsHelper.clearChart(lineChart);
                setAverageSpinnerVisible(1);
                setSugar(selectedGraphLevel);
                lineChart.invalidate();
                break;
            case 1: //Weight
                lineChart.setVisibility(View.VISIBLE);
                pieChart.setVisibility(View.GONE);
                barChart.setVisibility(View.GONE);
                ChartsHelper.clearChart(lineChart);
                setAverageSpinnerVisible(1);
                setWeight(selectedGraphLevel);
                lineChart.invalidate();
                break;
            case 2: //HE
                lineChart.setVisibility(View.VISIBLE);
                pieChart.setVisibility(View.GONE);
                barChart.setVisibility(View.GONE);
                ChartsHelper.clearChart(lineChart);
                setAverageSpinnerVisible(1);
                setHe(selectedGraphLevel);
                lineChart.invalidate();
                break;
            // HbC chart, reached only with pro because 13 is above the gate in the type listener.
            // Case order in the switch does not matter because matching is by value.
            case 13: //HБC
                lineChart.setVisibility(View.VISIBLE);
                pieChart.setVisibility(View.GONE);
                barChart.setVisibility(View.GONE);
                ChartsHelper.clearChart(lineChart);
                setAverageSpinnerVisible(1);
                setHbc(selectedGraphLevel);
                lineChart.invalidate();
                break;
            // The insulin chart shows fsgS3 instead of the period spinner. setInsulin clamps the
            // level it receives to at most 1.
            case 3: //Insulin
                lineChart.setVisibility(View.VISIBLE);
                pieChart.setVisibility(View.GONE);
                barChart.setVisibility(View.GONE);
                ChartsHelper.clearChart(lineChart);
                setAverageSpinnerVisible(2);
                setInsulin(selectedGraphLevel);
                lineChart.invalidate();
                break;
            case 4: //Pressure
                lineChart.setVisibility(View.VISIBLE);
                pieChart.setVisibility(View.GONE);
                barChart.setVisibility(View.GONE);
                ChartsHelper.clearChart(lineChart);
                setAverageSpinnerVisible(1);
                setPressure(selectedGraphLevel);
                lineChart.invalidate();
                break;
            // Mood, gemo and ketone build with fixed queries, so no secondary spinner is shown.
            // selectedGraphLevel keeps its last value, which the gemo and ketone double-tap
            // handlers still test.
            case 5: //Mood
                lineChart.setVisibility(View.VISIBLE);
                pieChart.setVisibility(View.GONE);
                barChart.setVisibility(View.GONE);
                ChartsHelper.clearChart(lineChart);
                setAverageSpinnerVisible(0);
                setMood();
                lineChart.invalidate();
                break;
            case 6: //Gemo
                lineChart.setVisibility(View.VISIBLE);
                pieChart.setVisibility(View.GONE);
                barChart.setVisibility(View.GONE);
                ChartsHelper.clearChart(lineChart);
                setAverageSpinnerVisible(0);
                setGemo();
                lineChart.invalidate();
                break;
            case 7: //Ketones
                lineChart.setVisibility(View.VISIBLE);
                pieChart.setVisibility(View.GONE);
                barChart.setVisibility(View.GONE);
                ChartsHelper.clearChart(lineChart);
                setAverageSpinnerVisible(0);
                setKetone();
                lineChart.invalidate();
                break;
            // Pie charts are cleared with the chart's own clear, not ChartsHelper.clearChart,
            // which is only applied to the line and bar charts here.
            case 8: //%of sugar level
                lineChart.setVisibility(View.GONE);
                pieChart.setVisibility(View.VISIBLE);
                barChart.setVisibility(View.GONE);
                pieChart.clear();
                setAverageSpinnerVisible(0);
                levelSugar();
                pieChart.invalidate();
                break;
            case 9: //%of gemo level
                lineChart.setVisibility(View.GONE);
                pieChart.setVisibility(View.VISIBLE);
                barChart.setVisibility(View.GONE);
                pieChart.clear();
                setAverageSpinnerVisible(0);
                levelGemo();
                pieChart.invalidate();
                break;
            // Bar charts group averages by hour or weekday. These builders ignore
            // selectedGraphLevel, so no secondary spinner is shown.
            case 10: //Average sugar by hour
                lineChart.setVisibility(View.GONE);
                pieChart.setVisibility(View.GONE);
                barChart.setVisibility(View.VISIBLE);
                ChartsHelper.clearChart(barChart);
                setAverageSpinnerVisible(0);
                setSugarByHour();
                barChart.invalidate();
                break;
            case 11: //Average sugar by dayofweek
                lineChart.setVisibility(View.GONE);
                pieChart.setVisibility(View.GONE);
                barChart.setVisibility(View.VISIBLE);
                ChartsHelper.clearChart(barChart);
                setAverageSpinnerVisible(0);
                setSugarByDow();
                barChart.invalidate();
                break;
            // setSugarByTag draws into barChart. Its hasDataOnCharts call resets all three chart
            // visibilities after these lines, hiding lineChart again.
            case 12: //Average sugar by tags
                lineChart.setVisibility(View.VISIBLE);
                pieChart.setVisibility(View.GONE);
                barChart.setVisibility(View.GONE);
                ChartsHelper.clearChart(barChart);
                setAverageSpinnerVisible(0);
                setSugarByTag();
                barChart.invalidate();
                break;
        }
    }

    /**
     * Builds the sugar line for an aggregation level. Each row with a positive converted value
     * becomes one point whose x is its position among kept rows, so labels and graphIds share that
     * index. The y axis is stretched to include the normal range, and a double-tap opens the
     * record behind a point at level 0.
     */
    void setSugar(int level) {
        if (getContext() == null) return;
        MonthsDivider monthsDivider = null;
        // Month divider lines are collected only for levels 0 and 1. At coarser levels
        // monthsDivider stays null and every divider step is skipped.
        if(selectedGraphLevel <= 1) monthsDivider = new MonthsDivider();
        ArrayList<Integer> graphIds = new ArrayList<>();
        ArrayList<Entry> values = new ArrayList<>();
        labels = new ArrayList<>();
        String sql = ListSql.getAvgSql(getContext(), "sugar", level);
        // Starting values that any real reading replaces. Any reading below 1000 becomes the
        // minimum, and any reading above -1 becomes the maximum.
        float maxValue = -1f;
        float minValue = 1000;
        int j = 0;
        // The query text comes from ListSql.getAvgSql for the sugar column and this level. The
        // cursor is kept in the field so onDestroyView can still close it.
        cursor = sqlDB.rawQuery(sql, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Rows whose converted value is 0 or less are skipped without advancing j, so x
                // positions stay contiguous. For example, rows 4.0, 0, 6.1 become points at x 0
                // and 1.
                float val = converter.getSugarF(cursor.getFloat(cursor.getColumnIndex("sugar")));
                if(val > 0) {
                // Added in the same branch as the entry, so graphIds.get(x) is the database id of
                // the point drawn at x.
                graphIds.add(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID))); //For data details
                values.add(new Entry(j, val));
                // The label is formatted with the level argument, while the hour suffix and the
                // divider depend on selectedGraphLevel. setGraph passes selectedGraphLevel as
                // level, so both agree on that path.
                String md = DateFormatter.formatDateForGraph(cursor.getString(cursor.getColumnIndex("mdate")), level);
                if(selectedGraphLevel == 0){
                    // At level 0 the label gets an underscore and the hour of day, so a reading
                    // taken at 14:30 ends in _14. The bottom offset of 15 reserves extra room
                    // under the axis for these labels.
                    md = md + "_" + DateFormatter.getCalendar(cursor.getString(cursor.getColumnIndex("mdate"))).get(Calendar.HOUR_OF_DAY);
                    lineChart.setExtraOffsets(0, 0, 0, 15);
                }
                minValue = Utils.getMin(val, minValue);
                maxValue = Utils.getMax(val, maxValue);
                labels.add(md);
                if (monthsDivider != null)
                    monthsDivider.checkForAdding(j, cursor.getString(cursor.getColumnIndex("mdate")));
                j++;
                }
                cursor.moveToNext();
            }

            // The count here includes rows skipped for a non-positive value. The hint flag on
            // MainActivity is raised when the query returned more rows than
            // ChartsHelper.getMaxValuesOnChart allows.
            if (getActivity() != null && cursor.getCount() > ChartsHelper.getMaxValuesOnChart(getContext()))
                ((MainActivity) getActivity()).userInfoChartsShow = true;

            if(cursor != null) cursor.close();

            // The normal sugar range is handed to the chart in display units through has1 and
            // pressure1Values. Its bounds also widen minValue and maxValue so the range stays
            // inside the axis.
            lineChart.has1 = true;
            lineChart.pressure1Values = new float[2];
            lineChart.pressure1Values[0] = converter.getSugarF(converter.normalSugar[0]);
            // Example: readings 5.2 to 9.8 with a range of 3.9 to 7.8 give minValue 3.9 and
            // maxValue 9.8. Floor and ceil then set the axis to 3 and 10.
            minValue = Utils.getMin(minValue, converter.getSugarF(converter.normalSugar[0]));
            lineChart.pressure1Values[1] = converter.getSugarF(converter.normalSugar[1]);
            maxValue = Utils.getMax(maxValue, converter.getSugarF(converter.normalSugar[1]));

            // Passes the x of the last drawn point. If every row was skipped, j is 0 and the
            // argument is -1.
            if (monthsDivider != null)
                monthsDivider.checkNotToDrawListLine(j - 1);
            // Shows the line chart container even when every row was skipped. In that case the
            // chart receives an empty data set.
            hasDataOnCharts(true, 1, ChartsHelper.ChartType.SUGAR);
            ArrayList<ILineDataSet> depenses = new ArrayList<>();
            // The legend reads as the localized sugar name followed by the current unit from the
            // converter.
            final LineDataSet set = ChartsHelper.prepareDataSet(getContext(), lineChart, values,
                    String.format("%s, %s", getString(R.string.paSugar), converter.getSugarUnit()),
                    R.color.chartColor);
            depenses.add(set);
            LineData data = new LineData(depenses);

            lineChart.setData(data);

            // Floor and ceil round the axis outward to whole numbers, so no point sits exactly on
            // the frame.
            lineChart.getAxisLeft().setAxisMinimum((float) Math.floor(minValue));
            lineChart.getAxisLeft().setAxisMaximum((float) Math.ceil(maxValue));

            // The custom renderer is built from this chart's own viewport, axis and left
            // transformer. It is replaced on every build.
            lineChart.setXAxisRenderer(new CustomXAxisRenderer(getContext(), lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT)));
            // Only the double-tap callback has a body. The other gesture callbacks are required by
            // the interface and do nothing.
            lineChart.setOnChartGestureListener(new OnChartGestureListener() {
                @Override
                public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

                }

                @Override
                public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

                }

                @Override
                public void onChartLongPressed(MotionEvent me) {

                }

                @Override
                public void onChartDoubleTapped(MotionEvent me) {
                    // Only level 0 points map to single records. At coarser levels a double-tap
                    // does nothing.
                    if(selectedGraphLevel != 0) return;
                    // getEntryByTouchPoint returns null when no entry lies near the touch. The
                    // second call repeats the lookup to read x.
                    if(lineChart.getEntryByTouchPoint(me.getX(), me.getY()) != null) {
                        // The entry x is the kept-row position j, so it indexes labels and
                        // graphIds directly. The range checks send -1 to setDataView when that
                        // index is out of range.
                        int index = (int) lineChart.getEntryByTouchPoint(me.getX(), me.getY()).getX();
                        if (labels != null && index >= 0 && index < labels.size() && index < graphIds.size()) {
                            setDataView(graphIds.get(index));
                        } else {
                            setDataView(-1);
                        }
                    }
                }

                @Override
                public void onChartSingleTapped(MotionEvent me) {

                }

                @Override
                public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

                }

                @Override
                public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

                }

                @Override
                public void onChartTranslate(MotionEvent me, float dX, float dY) {

                }
            });
            // Point labels follow the sugar unit setting: unit 0 prints one decimal (7.46 as 7.5),
            // other units truncate to an integer (134.6 as 134).
            set.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (converter.unitSugar == 0)
                        return String.format(Locale.US, "%.1f", value);
                    else return String.format(Locale.US, "%d", (int) value);
                }
            });
            lineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    // Returns an empty label for value 0. Other axis values use the same
                    // unit-dependent format as the point labels.
                    if(value == 0) return "";
                    if (converter.unitSugar == 0)
                        return String.format(Locale.US, "%.1f", value);
                    else return String.format(Locale.US, "%d", (int) value);
                }
            });
            // Maps an axis position back to its label by truncating the float. For example, 3.7
            // reads labels.get(3), and positions outside the list get an empty string.
            lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    if (labels == null || labels.size() == 0) return "";
                    int pos = (int) value;
                    if (pos >= 0 && pos < labels.size()) return labels.get(pos);
                    else return "";
                }
            });
            // Adds each month divider collected during the loop as a vertical limit line on the x
            // axis. These are cleared with the chart on the next setGraph call.
            if (monthsDivider != null && monthsDivider.hasLimitLinesToDraw()) {
                List<LimitLine> limitLines = monthsDivider.getAllLines(getContext());
                for (LimitLine ll : limitLines) {
                    lineChart.getXAxis().addLimitLine(ll);
                }
            }

            // The label count is derived from the number of drawn points by
            // ChartsHelper.setLabelCount.
            ChartsHelper.setLabelCount(getContext(), lineChart, labels.size());
        } else {
            if(cursor != null) cursor.close();
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.SUGAR);
        }
    }

    /**
     * Builds the weight line. Every kept row also gets a month-divider check, whatever the level.
     * The y axis is padded by 3 units on each side of the observed extremes.
     */
    void setWeight(int level) {
        if (getContext() == null) return;
        ArrayList<Entry> values = new ArrayList<>();
        MonthsDivider monthsDivider = new MonthsDivider();
        String sql;
        Cursor c;
        float maxValue = -1f;
        float minValue = 1000;
        int j = 0;
        labels = new ArrayList<>();
        sql = ListSql.getAvgSql(getContext(), "weight", level);
        // c is an alias of the cursor field, so onDestroyView can close this query if the view
        // goes away first.
        c = cursor = sqlDB.rawQuery(sql, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                // Weight is converted to the user's unit. Rows converting to 0 or less are skipped
                // without advancing j.
                float val = converter.getWeight(c.getFloat(c.getColumnIndex("weight")));
                if (val > 0) {
                    values.add(new Entry(j, val));
                    monthsDivider.checkForAdding(j, c.getString(c.getColumnIndex("mdate")));
                    labels.add(DateFormatter.formatDateForGraph(c.getString(c.getColumnIndex("mdate")), level));
                    j = j + 1;
                    maxValue = Utils.getMax(maxValue, val);
                    minValue = Utils.getMin(minValue, val);
                }
                c.moveToNext();
            }
            // Passes the last drawn x, which is -1 when no row was kept.
            monthsDivider.checkNotToDrawListLine(j - 1);
            hasDataOnCharts(true, 1, ChartsHelper.ChartType.WEIGHT);
        } else {
            if (c != null) c.close();
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.WEIGHT);
            return;
        }
        if (c != null) c.close();
        // Example: weights from 70.4 to 82.1 give floor(67.4) = 67 and ceil(85.1) = 86 as the axis
        // bounds.
        lineChart.getAxisLeft().setAxisMinimum((float) Math.floor(minValue - 3));
        lineChart.getAxisLeft().setAxisMaximum((float) Math.ceil(maxValue + 3));
        final LineDataSet set = ChartsHelper.prepareDataSet(getContext(), lineChart, values, String.format("%s, %s", getString(R.string.weight), converter.getWeightUnit()), R.color.chartColor);

        ArrayList<ILineDataSet> depenses = new ArrayList<>();
        depenses.add(set);
        LineData data = new LineData(depenses);
        lineChart.setData(data);
        // Weight point labels and axis labels both print one decimal regardless of unit.
        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.US, "%.1f", value);
            }
        });
        lineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return String.format(Locale.US, "%.1f", value);
            }
        });
        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (labels == null || labels.size() == 0) return "";
                int pos = (int) value;
                if (pos >= 0 && pos < labels.size()) return labels.get(pos);
                else return "";
            }
        });
        // Divider lines are added only when MonthsDivider reports some to draw.
        if (monthsDivider.hasLimitLinesToDraw()) {
            List<LimitLine> limitLines = monthsDivider.getAllLines(getContext());
            for (LimitLine ll : limitLines) {
                lineChart.getXAxis().addLimitLine(ll);
            }
        }

        ChartsHelper.setLabelCount(getContext(), lineChart, labels.size());
    }

    /**
     * Builds the line for the he column. The stored value is used as is, with no converter call.
     * Level-0 labels carry the hour, and level-0 double-taps open the record.
     */
    void setHe(int level) {
        if (getContext() == null) return;
        MonthsDivider monthsDivider = null;
        if(selectedGraphLevel <= 1) monthsDivider = new MonthsDivider();
        ArrayList<Integer> graphIds = new ArrayList<>();
        ArrayList<Entry> values = new ArrayList<>();
        labels = new ArrayList<>();
        // Query for the he column at this level. Entries are kept only when the column value is
        // above 0.
        String sql = ListSql.getAvgSql(getContext(), "he", level);
        int j = 0;
        cursor = sqlDB.rawQuery(sql, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                float val = cursor.getFloat(cursor.getColumnIndex("he"));
                if(val > 0) {
                values.add(new Entry(j, val));
                graphIds.add(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID))); //For data details
                // Formats with selectedGraphLevel, which equals level here because setGraph passes
                // that field.
                String md = DateFormatter.formatDateForGraph(cursor.getString(cursor.getColumnIndex("mdate")), selectedGraphLevel);
                if(selectedGraphLevel == 0){
                    md = md + "_" + DateFormatter.getCalendar(cursor.getString(cursor.getColumnIndex("mdate"))).get(Calendar.HOUR_OF_DAY);
                    lineChart.setExtraOffsets(0, 0, 0, 15);
                }
                labels.add(md);
                if (monthsDivider != null)
                    monthsDivider.checkForAdding(j, cursor.getString(cursor.getColumnIndex("mdate")));
                j++;
                }
                cursor.moveToNext();
            }
            if (monthsDivider != null)
                monthsDivider.checkNotToDrawListLine(j - 1);
            hasDataOnCharts(true, 1, ChartsHelper.ChartType.HE);
        } else {
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.HE);
            if (cursor != null) cursor.close();
            return;
        }
        if (cursor != null) cursor.close();
        // An empty label is given to the data set, so no unit text is attached to this series.
        final LineDataSet set = ChartsHelper.prepareDataSet(getContext(), lineChart, values, "", R.color.chartColor);

        LineData data = new LineData(set);
        lineChart.setData(data);
        // Drops any value-selected listener left on the line chart by an earlier build, so taps on
        // this series do not run stale code.
        lineChart.setOnChartValueSelectedListener(null);
        lineChart.setXAxisRenderer(new CustomXAxisRenderer(getContext(), lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT)));
        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.US, "%.1f", value);
            }
        });
        lineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return String.format(Locale.US, "%.1f", value);
            }
        });
        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (labels == null || labels.size() == 0) return "";
                int pos = (int) value;
                if (pos >= 0 && pos < labels.size()) return labels.get(pos);
                else return "";
            }
        });
        // Same double-tap lookup as in setSugar, using this build's graphIds list captured by the
        // anonymous class.
        lineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                if(selectedGraphLevel != 0) return;
                if(lineChart.getEntryByTouchPoint(me.getX(), me.getY()) != null) {
                    int index = (int) lineChart.getEntryByTouchPoint(me.getX(), me.getY()).getX();
                    if (labels != null && index >= 0 && index < labels.size() && index < graphIds.size()) {
                        setDataView(graphIds.get(index));
                    } else {
                        setDataView(-1);
                    }
                }
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
        if (monthsDivider != null && monthsDivider.hasLimitLinesToDraw()) {
            List<LimitLine> limitLines = monthsDivider.getAllLines(getContext());
            for (LimitLine ll : limitLines) {
                lineChart.getXAxis().addLimitLine(ll);
            }
        }

        ChartsHelper.setLabelCount(getContext(), lineChart, labels.size());
    }

    /**
     * Builds two insulin series on one x scale. A row is kept when either dose is positive. Each
     * dose appears only in its own series when it is above 0, so one x can have a point in one
     * series and none in the other.
     */
    void setInsulin(int level) {
        if (getContext() == null) return;
        // Levels above 1 are treated as 1 when building the query and labels.
        if (level > 1) level = 1;
        MonthsDivider monthsDivider = new MonthsDivider();
        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();
        ArrayList<Integer> graphIds = new ArrayList<>();
        labels = new ArrayList<>();
        String sql = ListSql.getAvgSql(getContext(), "insulin", level);

        int j = 0;
        cursor = sqlDB.rawQuery(sql, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                float iV1 = cursor.getFloat(cursor.getColumnIndex("insulin"));
                float iV2 = cursor.getFloat(cursor.getColumnIndex("insulin_short"));
                // graphIds grows once per kept row, so it stays aligned with j even when one of
                // the two series has no point at that x.
                if (iV1 + iV2 > 0) {
                    graphIds.add(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID))); //For data details
                    // The insulin column goes to values2 and insulin_short to values1. Below,
                    // values2 becomes set1 with the insulinLong label and values1 becomes set2
                    // with the insulinShort label.
                    if (iV1 > 0)
                        values2.add(new Entry(j, iV1));
                    if (iV2 > 0)
                        values1.add(new Entry(j, iV2));
                    // Uses selectedGraphLevel, not the clamped level, both for the label format
                    // and for the hour suffix test.
                    String md = DateFormatter.formatDateForGraph(cursor.getString(cursor.getColumnIndex("mdate")), selectedGraphLevel);
                    if(selectedGraphLevel == 0){
                        md = md + "_" + DateFormatter.getCalendar(cursor.getString(cursor.getColumnIndex("mdate"))).get(Calendar.HOUR_OF_DAY);
                        lineChart.setExtraOffsets(0, 0, 0, 15);
                    }
                    labels.add(md);
                    monthsDivider.checkForAdding(j, cursor.getString(cursor.getColumnIndex("mdate")));
                    j++;
                }
                cursor.moveToNext();
            }
            // Closed inside the branch right after the loop, and before the divider check, since
            // the cursor is no longer read.
            if (cursor != null) cursor.close();
            monthsDivider.checkNotToDrawListLine(j - 1);
            hasDataOnCharts(true, 1, ChartsHelper.ChartType.INSULIN);
        } else {
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.INSULIN);
            if (cursor != null) cursor.close();
            return;
        }

        // set1 takes the pressureTop colour and set2 the pressureBottom colour. Both print one
        // decimal.
        final LineDataSet set1 = ChartsHelper.prepareDataSet(getContext(), lineChart, values2, getString(R.string.insulinLong), R.color.pressureTop);
        final LineDataSet set2 = ChartsHelper.prepareDataSet(getContext(), lineChart, values1, getString(R.string.insulinShort), R.color.pressureBottom);
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.US, "%.1f", value);
            }
        });
        set2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.US, "%.1f", value);
            }
        });
        ArrayList<ILineDataSet> depenses = new ArrayList<>();
        depenses.add(set1);
        depenses.add(set2);
        LineData data = new LineData(depenses);
        lineChart.setData(data);
        // Clears any value-selected listener from an earlier chart, as in setHe.
        lineChart.setOnChartValueSelectedListener(null);
        lineChart.setXAxisRenderer(new CustomXAxisRenderer(getContext(), lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT)));
        lineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return String.format(Locale.US, "%.1f", value);
            }
        });
        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (labels == null || labels.size() == 0) return "";
                int pos = (int) value;
                if (pos >= 0 && pos < labels.size()) return labels.get(pos);
                else return "";
            }
        });
        lineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                if(selectedGraphLevel != 0) return;
                if(lineChart.getEntryByTouchPoint(me.getX(), me.getY()) != null) {
                    int index = (int) lineChart.getEntryByTouchPoint(me.getX(), me.getY()).getX();
                    if (labels != null && index >= 0 && index < labels.size() && index < graphIds.size()) {
                        setDataView(graphIds.get(index));
                    } else {
                        setDataView(-1);
                    }
                }
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
        if (monthsDivider.hasLimitLinesToDraw()) {
            List<LimitLine> limitLines = monthsDivider.getAllLines(getContext());
            for (LimitLine ll : limitLines) {
                lineChart.getXAxis().addLimitLine(ll);
            }
        }

        ChartsHelper.setLabelCount(getContext(), lineChart, labels.size());
    }

    /**
     * Builds up to three pressure series: pressure1, pressure2 and pressure3. A row is kept when
     * their sum is positive. Each series gets a point at x only when its own value is positive.
     */
    void setPressure(int level) {
        if (getContext() == null) return;
        MonthsDivider monthsDivider = null;
        if(selectedGraphLevel <= 1) monthsDivider = new MonthsDivider();
        ArrayList<Integer> graphIds = new ArrayList<>();
        ArrayList<Entry> values1 = new ArrayList<>();
        ArrayList<Entry> values2 = new ArrayList<>();
        ArrayList<Entry> values3 = new ArrayList<>();
        labels = new ArrayList<>();
        String sql = ListSql.getAvgSql(getContext(), "pressure", level);
        int j = 0;
        cursor = sqlDB.rawQuery(sql, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Columns are read as integers and held as floats for the chart entries.
                float iV1 = cursor.getInt(cursor.getColumnIndex("pressure1"));
                float iV2 = cursor.getInt(cursor.getColumnIndex("pressure2"));
                float iV3 = cursor.getInt(cursor.getColumnIndex("pressure3"));
                // Example: values 120, 80, 0 keep the row with points in the first two series
                // only.
                if (iV1 + iV2 + iV3 > 0) {
                    graphIds.add(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID))); //For data details
                    if (iV1 > 0)
                        values1.add(new Entry(j, iV1));
                    if (iV2 > 0)
                        values2.add(new Entry(j, iV2));
                    if (iV3 > 0)
                        values3.add(new Entry(j, iV3));
                    String md = DateFormatter.formatDateForGraph(cursor.getString(cursor.getColumnIndex("mdate")), selectedGraphLevel);
                    if(selectedGraphLevel == 0){
                        md = md + "_" + DateFormatter.getCalendar(cursor.getString(cursor.getColumnIndex("mdate"))).get(Calendar.HOUR_OF_DAY);
                        lineChart.setExtraOffsets(0, 0, 0, 15);
                    }
                    labels.add(md);
                    if (monthsDivider != null)
                        monthsDivider.checkForAdding(j, cursor.getString(cursor.getColumnIndex("mdate")));
                    j++;
                }
                cursor.moveToNext();
            }
            if (monthsDivider != null)
                monthsDivider.checkNotToDrawListLine(j - 1);
            hasDataOnCharts(true, 1, ChartsHelper.ChartType.PRESSURE);
        } else {
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.PRESSURE);
            if (cursor != null) cursor.close();
            return;
        }

        if (cursor != null) cursor.close();

        ArrayList<ILineDataSet> depenses = new ArrayList<>();
        // Each series has its own colour and prints whole numbers, so 119.6 shows as 119.
        final LineDataSet set1 = ChartsHelper.prepareDataSet(getContext(), lineChart, values1, getString(R.string.pressure1), R.color.pressureTop);
        set1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.US, "%d", (int) value);
            }
        });
        final LineDataSet set2 = ChartsHelper.prepareDataSet(getContext(), lineChart, values2, getString(R.string.pressure2), R.color.pressureBottom);
        set2.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.US, "%d", (int) value);
            }
        });
        final LineDataSet set3 = ChartsHelper.prepareDataSet(getContext(), lineChart, values3, getString(R.string.pressure3), R.color.pressurePulse);
        set3.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.US, "%d", (int) value);
            }
        });
        depenses.add(set1);
        depenses.add(set2);
        depenses.add(set3);
        LineData data = new LineData(depenses);
        lineChart.setData(data);
        lineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return String.format(Locale.US, "%d", (int) value);
            }
        });
        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (labels == null || labels.size() == 0) return "";
                int pos = (int) value;
                if (pos >= 0 && pos < labels.size()) return labels.get(pos);
                else return "";
            }
        });
        lineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                if(selectedGraphLevel != 0) return;
                if(lineChart.getEntryByTouchPoint(me.getX(), me.getY()) != null) {
                    int index = (int) lineChart.getEntryByTouchPoint(me.getX(), me.getY()).getX();
                    if (labels != null && index >= 0 && index < labels.size() && index < graphIds.size()) {
                        setDataView(graphIds.get(index));
                    } else {
                        setDataView(-1);
                    }
                }
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
        // The custom x-axis renderer is set after the data here, whereas setSugar sets it before
        // the gesture listener.
        lineChart.setXAxisRenderer(new CustomXAxisRenderer(getContext(), lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT)));

        if (monthsDivider != null && monthsDivider.hasLimitLinesToDraw()) {
            List<LimitLine> limitLines = monthsDivider.getAllLines(getContext());
            for (LimitLine ll : limitLines) {
                lineChart.getXAxis().addLimitLine(ll);
            }
        }
        ChartsHelper.setLabelCount(getContext(), lineChart, labels.size());
    }

    /**
     * Builds the mood line from rows whose mood is between 1 and 5. Axes are fixed to that range
     * in whole steps, and each y label is a mood name from Utils.getMoodName. Point values print
     * as empty strings.
     */
    void setMood() {
        labels = new ArrayList<>();
        ArrayList<Entry> values = new ArrayList<>();
        int j = 0;
        // ListSql.getSql receives an extra condition string limiting mood to non-empty values from
        // 1 to 5.
        String sql = ListSql.getSql(getContext(), 1, 2, "mood is not null and mood!=\"\" and mood>=1 and mood<=5");
        cursor = sqlDB.rawQuery(sql, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Every returned row becomes a point. No value is skipped, so j equals the cursor
                // position.
                values.add(new Entry(j, cursor.getInt(cursor.getColumnIndex("mood"))));
                // Labels always use format level 0 and carry no hour suffix.
                labels.add(DateFormatter.formatDateForGraph(cursor.getString(cursor.getColumnIndex("mdate")), 0));
                j++;
                cursor.moveToNext();
            }
            hasDataOnCharts(true, 1, ChartsHelper.ChartType.MOOD);
        } else {
            if (cursor != null) cursor.close();
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.MOOD);
            return;
        }
        if (cursor != null) cursor.close();
        final LineDataSet set = ChartsHelper.prepareDataSet(getContext(), lineChart, values, getString(R.string.paMood), R.color.chartColor);
        ArrayList<ILineDataSet> data = new ArrayList<>();
        data.add(set);
        LineData lineData = new LineData(data);
        // Both axes are pinned to 1 through 5 with granularity 1. Each grid line then falls on a
        // whole mood value that getMoodName can name.
        lineChart.getAxisRight().setAxisMaximum(5);
        lineChart.getAxisRight().setAxisMinimum(1);
        lineChart.getAxisLeft().setAxisMinimum(1);
        lineChart.getAxisLeft().setAxisMaximum(5);
        lineChart.getAxisLeft().setGranularity(1);
        lineChart.getAxisRight().setGranularity(1);

        lineChart.setData(lineData);
        lineChart.setOnChartValueSelectedListener(null);
        // Point values are hidden by returning an empty string for every value.
        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "";
            }
        });
        // Truncates the axis value to an int mood and asks Utils for its name. It returns an empty
        // label once the fragment has no context.
        lineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (getContext() == null) return "";
                else return Utils.getMoodName(getContext(), (int) value);
            }
        });
        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (labels == null || labels.size() == 0) return "";
                int pos = (int) value;
                if (pos >= 0 && pos < labels.size()) return labels.get(pos);
                else return "";
            }
        });
        // Caps the label count at ChartsHelper.getMaxValuesOnChart and forces exact placement when
        // the cap applies. ChartsHelper.setLabelCount then runs afterwards with the full size.
        lineChart.getXAxis().setLabelCount(labels.size() > ChartsHelper.getMaxValuesOnChart(getContext()) ? ChartsHelper.getMaxValuesOnChart(getContext()) : labels.size(), labels.size() > ChartsHelper.getMaxValuesOnChart(getContext()));
        ChartsHelper.setLabelCount(getContext(), lineChart, labels.size());
    }

    /**
     * Builds the gemo line from the level-0 query. Values are converted with getGemoF, rows at 0
     * or below are skipped, and a month-divider check runs for each kept row.
     */
    void setGemo() {
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<Integer> graphIds = new ArrayList<>();
        MonthsDivider monthsDivider = new MonthsDivider();
        String sql;
        Cursor c;
        int j = 0;
        labels = new ArrayList<>();
        // The query level is fixed at 0, independent of any spinner.
        sql = ListSql.getAvgSql(getContext(), "gemo", 0);
        c = cursor = sqlDB.rawQuery(sql, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                // Converted for display. Only positive converted values become points, keeping x,
                // labels and graphIds aligned.
                float val = converter.getGemoF(c.getFloat(c.getColumnIndex("gemo")));
                if (val > 0) {
                    values.add(new Entry(j, val));
                    graphIds.add(c.getInt(c.getColumnIndex(BaseColumns._ID))); //For data details
                    monthsDivider.checkForAdding(j, c.getString(c.getColumnIndex("mdate")));
                    labels.add(DateFormatter.formatDateForGraph(c.getString(c.getColumnIndex("mdate")), 0));
                    j = j + 1;
                }
                c.moveToNext();
            }
            // Hands the chart the normal gemo range as stored in the converter, without passing it
            // through getGemoF.
            lineChart.has1 = true;
            lineChart.pressure1Values = new float[2];
            lineChart.pressure1Values[0] = converter.normalGemo[0];
            lineChart.pressure1Values[1] = converter.normalGemo[1];
            monthsDivider.checkNotToDrawListLine(j - 1);

            if (c != null) c.close();
            hasDataOnCharts(true, 1, ChartsHelper.ChartType.GEMO);
        } else {
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.GEMO);
            if (c != null) c.close();
            return;
        }
        // The legend uses the localized gemo name and the converter's gemo unit.
        final LineDataSet set = ChartsHelper.prepareDataSet(getContext(), lineChart, values, String.format("%s, %s", getString(R.string.ra2Gemo), converter.getGemoUnit()), R.color.chartColor);
        ArrayList<ILineDataSet> depenses = new ArrayList<>();
        depenses.add(set);
        LineData data = new LineData(depenses);
        lineChart.setData(data);
        lineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                if(selectedGraphLevel != 0) return;
                if(lineChart.getEntryByTouchPoint(me.getX(), me.getY()) != null) {
                    int index = (int) lineChart.getEntryByTouchPoint(me.getX(), me.getY()).getX();
                    if (labels != null && index >= 0 && index < labels.size() && index < graphIds.size()) {
                        setDataView(graphIds.get(index));
                    } else {
                        setDataView(-1);
                    }
                }
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });

        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.US, "%.1f", value);
            }
        });
        lineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                return String.format(Locale.US, "%.1f", value);
            }
        });
        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (labels == null || labels.size() == 0) return "";
                int pos = (int) value;
                if (pos >= 0 && pos < labels.size()) return labels.get(pos);
                else return "";
            }
        });
        if (monthsDivider.hasLimitLinesToDraw()) {
            List<LimitLine> limitLines = monthsDivider.getAllLines(getContext());
            for (LimitLine ll : limitLines) {
                lineChart.getXAxis().addLimitLine(ll);
            }
        }

        ChartsHelper.setLabelCount(getContext(), lineChart, labels.size());
    }

    /**
     * Builds the ketone line from the level-0 query. Values and labels use the sugar conversion
     * and sugar unit settings, with the same skip, divider and double-tap handling as setGemo.
     */
    void setKetone() {
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<Integer> graphIds = new ArrayList<>();
        MonthsDivider monthsDivider = new MonthsDivider();
        String sql;
        Cursor c;
        int j = 0;
        labels = new ArrayList<>();
        sql = ListSql.getAvgSql(getContext(), "ketone", 0);
        c = cursor = sqlDB.rawQuery(sql, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                // The ketone column goes through getSugarF. Rows converting to 0 or less are
                // dropped.
                float val = converter.getSugarF(c.getFloat(c.getColumnIndex("ketone")));
                if (val > 0) {
                    values.add(new Entry(j, val));
                    graphIds.add(c.getInt(c.getColumnIndex(BaseColumns._ID))); //For data details
                    monthsDivider.checkForAdding(j, c.getString(c.getColumnIndex("mdate")));
                    labels.add(DateFormatter.formatDateForGraph(c.getString(c.getColumnIndex("mdate")), 0));
                    j = j + 1;
                }
                c.moveToNext();
            }
            monthsDivider.checkNotToDrawListLine(j - 1);
            if (c != null) c.close();
            // The chart type passed here is GEMO, so the filters-notice check in hasDataOnCharts
            // asks ChartsHelper.hasData about that type.
            hasDataOnCharts(true, 1, ChartsHelper.ChartType.GEMO);
        } else {
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.GEMO);
            if (c != null) c.close();
            return;
        }
        final LineDataSet set = ChartsHelper.prepareDataSet(getContext(), lineChart, values, String.format("%s, %s", getString(R.string.ketoneLevel), converter.getSugarUnit()), R.color.chartColor);
        ArrayList<ILineDataSet> depenses = new ArrayList<>();
        depenses.add(set);
        LineData data = new LineData(depenses);
        lineChart.setData(data);
        lineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                if(selectedGraphLevel != 0) return;
                if(lineChart.getEntryByTouchPoint(me.getX(), me.getY()) != null) {
                    int index = (int) lineChart.getEntryByTouchPoint(me.getX(), me.getY()).getX();
                    if (labels != null && index >= 0 && index < labels.size() && index < graphIds.size()) {
                        setDataView(graphIds.get(index));
                    } else {
                        setDataView(-1);
                    }
                }
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });

        // Formatting follows unitSugar exactly as in setSugar, including the blank axis label at
        // 0.
        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (converter.unitSugar == 0)
                    return String.format(Locale.US, "%.1f", value);
                else return String.format(Locale.US, "%d", (int) value);
            }
        });
        lineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if(value == 0) return "";
                if (converter.unitSugar == 0)
                    return String.format(Locale.US, "%.1f", value);
                else return String.format(Locale.US, "%d", (int) value);
            }
        });
        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (labels == null || labels.size() == 0) return "";
                int pos = (int) value;
                if (pos >= 0 && pos < labels.size()) return labels.get(pos);
                else return "";
            }
        });
        if (monthsDivider.hasLimitLinesToDraw()) {
            List<LimitLine> limitLines = monthsDivider.getAllLines(getContext());
            for (LimitLine ll : limitLines) {
                lineChart.getXAxis().addLimitLine(ll);
            }
        }

        ChartsHelper.setLabelCount(getContext(), lineChart, labels.size());
    }

    /**
     * Counts sugar rows by level into three slices: low, normal and high. Each slice's share of
     * the total shows in the pie centre when it is selected. getSugarLevel result 0 counts as low,
     * 1 as normal and anything else as high.
     */
    void levelSugar() {
        if (getContext() == null) return;
        String sql;
        Cursor c;

        //total values
        int a1Count = 0; //low
        int a2Count = 0; //normal
        int a3Count = 0; //high
        // The query comes from ListSql.getSql with arguments 1 and 2 and no extra condition. Every
        // returned row is counted.
        sql = ListSql.getSql(getContext(), 1, 2);
        c = cursor = sqlDB.rawQuery(sql, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            int total = 0;
            while (!c.isAfterLast()) {
                // total counts every row, so the three counters always add up to it.
                total++;
                int level = converter.getSugarLevel(c.getFloat(c.getColumnIndex("sugar")));
                if(level == 0) a1Count++;
                else if(level == 1) a2Count++;
                else a3Count++;
                c.moveToNext();
            }
            if (c != null) c.close();
            hasDataOnCharts(true, 2, ChartsHelper.ChartType.SUGAR);
            ArrayList<PieEntry> pieEntries = new ArrayList<>();
            // A slice with a zero count gets an empty label, so no category name is printed for
            // it.
            pieEntries.add(new PieEntry(a1Count, ((a1Count == 0 ? "" : getString(R.string.fssLow)))));
            pieEntries.add(new PieEntry(a2Count, ((a2Count == 0 ? "" : getString(R.string.fssNormal)))));
            pieEntries.add(new PieEntry(a3Count, ((a3Count == 0 ? "" : getString(R.string.fssHigh)))));
            // Copied into a final local so the anonymous listener below can use the total.
            final int finalTotal = total;
            PieDataSet dataSet = new PieDataSet(pieEntries, "");
            // Colours are given in entry order: low, normal, high.
            dataSet.setColors(ContextCompat.getColor(getContext(), R.color.pressureLevem1), ContextCompat.getColor(getContext(), R.color.pressureLeve0), ContextCompat.getColor(getContext(), R.color.pressureLevep1));
            dataSet.setValueTextColor(Color.WHITE);
            dataSet.setValueTextSize(13);
            PieData pieData = new PieData(dataSet);
            pieData.setValueTextSize(13);
            pieData.setValueTextColor(ContextCompat.getColor(getContext(), R.color.white));
            // Values below 1 truncate to 0 and print nothing. Others print as a whole number with
            // a percent sign.
            pieData.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int intValue = (int) value;
                    return intValue == 0 ? "": String.format(Locale.US, "%d%%", intValue);
                }
            });

            pieChart.setEntryLabelColor(Color.WHITE);
            pieChart.setData(pieData);
            pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    PieEntry pieEntry = (PieEntry) e;
                    // Example: 3 low readings out of 12 give 100 × 3 / 12 = 25, so the centre
                    // reads 25% followed by the slice label.
                    pieChart.setCenterText(String.format(Locale.US, "%.0f%%\n%s", 100f * e.getY() / finalTotal, pieEntry.getLabel()));
                }

                @Override
                public void onNothingSelected() {
                    // Deselecting a slice blanks the centre text.
                    pieChart.setCenterText("");
                }
            });
        } else {
            hasDataOnCharts(false, 2, ChartsHelper.ChartType.SUGAR);
            if (c != null) c.close();
            return;
        }

    }

    /**
     * Same slice counting as levelSugar, but over the level-0 gemo query, with getGemoLevel
     * deciding low, normal or high.
     */
    void levelGemo() {
        if (getContext() == null) return;
        String sql;
        Cursor c;

        //total values
        int a1Count = 0; //low
        int a2Count = 0; //normal
        int a3Count = 0; //high
        // Unlike levelSugar, the rows come from ListSql.getAvgSql for the gemo column at level 0.
        sql = ListSql.getAvgSql(getContext(), "gemo", 0);
        c = cursor = sqlDB.rawQuery(sql, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            int total = 0;
            while (!c.isAfterLast()) {
                total++;
                // Every returned row is classified and counted, including rows whose gemo value is
                // 0.
                int level = converter.getGemoLevel(c.getFloat(c.getColumnIndex("gemo")));
                if(level == 0) a1Count++;
                else if(level == 1) a2Count++;
                else a3Count++;
                c.moveToNext();
            }
            if (c != null) c.close();
            hasDataOnCharts(true, 2, ChartsHelper.ChartType.GEMO);
            ArrayList<PieEntry> pieEntries = new ArrayList<>();
            pieEntries.add(new PieEntry(a1Count, ((a1Count == 0 ? "" : getString(R.string.fssLow)))));
            pieEntries.add(new PieEntry(a2Count, ((a2Count == 0 ? "" : getString(R.string.fssNormal)))));
            pieEntries.add(new PieEntry(a3Count, ((a3Count == 0 ? "" : getString(R.string.fssHigh)))));
            final int finalTotal = total;
            PieDataSet dataSet = new PieDataSet(pieEntries, "");
            dataSet.setColors(ContextCompat.getColor(getContext(), R.color.pressureLevem1), ContextCompat.getColor(getContext(), R.color.pressureLeve0), ContextCompat.getColor(getContext(), R.color.pressureLevep1));
            dataSet.setValueTextColor(Color.WHITE);
            dataSet.setValueTextSize(13);
            PieData pieData = new PieData(dataSet);
            pieData.setValueTextSize(13);
            pieData.setValueTextColor(ContextCompat.getColor(getContext(), R.color.white));
            pieData.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int intValue = (int) value;
                    return intValue == 0 ? "": String.format(Locale.US, "%d%%", intValue);
                }
            });

            pieChart.setEntryLabelColor(Color.WHITE);
            pieChart.setData(pieData);
            pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {
                    PieEntry pieEntry = (PieEntry) e;
                    pieChart.setCenterText(String.format(Locale.US, "%.0f%%\n%s", 100f * e.getY() / finalTotal, pieEntry.getLabel()));
                }

                @Override
                public void onNothingSelected() {
                    pieChart.setCenterText("");
                }
            });
        } else {
            hasDataOnCharts(false, 2, ChartsHelper.ChartType.GEMO);
            if (c != null) c.close();
            return;
        }

    }

    /**
     * Averages sugar per hour of day into 24 bars. Hours with no readings stay at 0. The normal
     * sugar range in display units is handed to the bar chart.
     */
    void setSugarByHour() {
        // One slot per hour, 0 to 23, indexed by the parsed hour string.
        float[] hours = new float[]{0,0,0,0,0,0,0,0,0,0, 0,0,0,0,0,0,0,0,0,0, 0,0,0,0};
        // Combines the active filter with sugar > 0. With no filter the clause is just " where
        // sugar > 0 ". With a filter F it becomes " where F  and sugar > 0 ".
        String where = ListSql.getFilterSqlAll(getContext());
        if (!where.equals("")) where = " where " + where + " ";
        if (where.equals("")) where = " where sugar > 0 ";
        else where += " and sugar > 0 ";
        // SQLite strftime('%H') yields a two-digit hour such as 07. Rows are grouped and averaged
        // per hour in the query itself.
        String sql = "select avg(sugar) as sugar, strftime('%H', mdate) as mhour from trecord " + where + " group by strftime('%H', mdate) order by strftime('%H', mdate)";
        cursor = sqlDB.rawQuery(sql, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // A null or unparsable hour throws inside the try. The exception is swallowed,
                // leaving that slot at 0.
                try {
                    // parseInt turns 07 into 7. The average is converted to display units only
                    // after SQL has averaged the stored values.
                    hours[Integer.parseInt(cursor.getString(cursor.getColumnIndex("mhour")))] = converter.getSugarF(cursor.getFloat(cursor.getColumnIndex("sugar")));
                } catch (Exception e){}
                cursor.moveToNext();
            }
            barChart.has1 = true;
            barChart.pressure1Values = new float[2];
            barChart.pressure1Values[0] = converter.getSugarF(converter.normalSugar[0]);
            barChart.pressure1Values[1] = converter.getSugarF(converter.normalSugar[1]);
            hasDataOnCharts(true, 3, ChartsHelper.ChartType.SUGAR);
            cursor.close();
        } else {
            hasDataOnCharts(false, 3, ChartsHelper.ChartType.SUGAR);
            if (cursor != null) cursor.close();
            return;
        }

        ArrayList<BarEntry> dataN = new ArrayList<>();
        labels = new ArrayList<>();
        // Builds exactly 24 entries and matching labels 0 to 23, so empty hours still get a bar at
        // 0.
        for(int i = 0; i <= 23; i++){
            dataN.add(new BarEntry(i, hours[i]));
            labels.add(String.format(Locale.US, "%d", i));
        }
        BarData data = new BarData();
        final BarDataSet dataSet = ChartsHelper.prepareDataSet(getContext(), dataN, "", R.color.chartColor);
        data.addDataSet(dataSet);
        // With bar width 0.30, each bar extends 0.15 either side of its x.
        data.setBarWidth(0.30f);

        barChart.getXAxis().setLabelCount(24);
        // Bounds of -0.15 and 23.15 equal half a bar beyond the first and last x, so the outer
        // bars touch the frame without being cut.
        barChart.getXAxis().setAxisMinimum(-0.15f);
        barChart.getXAxis().setAxisMaximum(23.15f);
        barChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                int i = (int) value;
                // Truncates the axis value and returns the hour label while it is within the list.
                if(labels != null && i < labels.size()) return labels.get(i);
                return "";
            }
        });
        barChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Hides labels at 0 and below. Above 0 it uses the same unit-dependent format as
                // the sugar line.
                if(value <= 0) return "";
                if (converter.unitSugar == 0)
                    return String.format(Locale.US, "%.1f", value);
                else return String.format(Locale.US, "%d", (int) value);
            }
        });
        barChart.animateXY(500, 500);
        barChart.setData(data);
    }

    /**
     * Averages sugar per weekday into seven bars, Sunday first. Days with no readings stay at 0,
     * and the bar chart receives the normal sugar range.
     */
    void setSugarByDow() {
        // SQLite strftime('%w') numbers Sunday as 0, so a Sunday-first list lines up label i with
        // slot i.
        labels = Utils.getWeekDaysFromSunday();
        float[] days = new float[]{0,0,0,0,0,0,0};
        String where = ListSql.getFilterSqlAll(getContext());
        if (!where.equals("")) where = " where " + where + " ";
        if (where.equals("")) where = " where sugar > 0 ";
        else where += " and sugar > 0 ";
        // Same filter clause as setSugarByHour, grouped by weekday number 0 to 6.
        String sql = "select avg(sugar) as sugar, strftime('%w', mdate) as mwd from trecord " + where + " group by strftime('%w', mdate) order by strftime('%w', mdate)";
        cursor = sqlDB.rawQuery(sql, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // The weekday string is parsed without a try, and the average is converted to
                // display units.
                days[Integer.parseInt(cursor.getString(cursor.getColumnIndex("mwd")))] = converter.getSugarF(cursor.getFloat(cursor.getColumnIndex("sugar")));
                cursor.moveToNext();
            }
            barChart.has1 = true;
            barChart.pressure1Values = new float[2];
            barChart.pressure1Values[0] = converter.getSugarF(converter.normalSugar[0]);
            barChart.pressure1Values[1] = converter.getSugarF(converter.normalSugar[1]);
            hasDataOnCharts(true, 3, ChartsHelper.ChartType.SUGAR);
            cursor.close();
        } else {
            if (cursor != null) cursor.close();
            hasDataOnCharts(false, 3, ChartsHelper.ChartType.SUGAR);
            return;
        }

        ArrayList<BarEntry> dataN = new ArrayList<>();
        // Always seven entries, one per weekday slot.
        for(int i = 0; i < 7; i++){
            dataN.add(new BarEntry(i, days[i]));
        }
        BarData data = new BarData();
        final BarDataSet dataSet = ChartsHelper.prepareDataSet(getContext(), dataN, getContext().getString(R.string.paMood), R.color.chartColor);
        data.addDataSet(dataSet);
        // With bar width 0.50, each bar spans 0.25 either side of its x.
        data.setBarWidth(0.50f);

        barChart.getXAxis().setLabelCount(7);
        // Bounds of -0.35 and 6.35 leave 0.1 of space beyond the half-width of the outer bars.
        barChart.getXAxis().setAxisMinimum(-0.35f);
        barChart.getXAxis().setAxisMaximum(6.35f);
        barChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                int i = (int) value;
                if(labels != null && i < labels.size()) return labels.get(i);
                return "";
            }
        });
        barChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if(value <= 0) return "";
                if (converter.unitSugar == 0)
                    return String.format(Locale.US, "%.1f", value);
                else return String.format(Locale.US, "%d", (int) value);
            }
        });
        barChart.animateXY(500, 500);
        barChart.setData(data);
    }

    /**
     * Averages sugar per tag. Each record's sugar is added to the sum and count of every tag id
     * parsed from its tags string. A bar is drawn for each tag id found in Tag.getAllTags,
     * coloured and named from that tag.
     */
    void setSugarByTag() {
        labels = new ArrayList<>();
        Map<Integer, Float> tagSugarValue = new HashMap<>();
        Map<Integer, Integer> tagSugarNum = new HashMap<>();
        // Selects records with a positive sugar and a non-empty tags value through ListSql.getSql.
        String sql = ListSql.getSql(getContext(), 1, 2, " sugar > 0 and tags is not null and tags <> ''");
        cursor = sqlDB.rawQuery(sql, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                float sugar = cursor.getFloat(cursor.getColumnIndex("sugar"));
                String tags = cursor.getString(cursor.getColumnIndex("tags"));
                // Repeats the query condition in Java before parsing the tag list.
                if(sugar > 0 && tags != null && !tags.equals("")){
                    // Each id from Utils.getListFromString adds the record once. An id listed
                    // twice in one string is counted twice.
                    for(int t : Utils.getListFromString(tags)){
                        if(tagSugarNum.containsKey(t)){
                            tagSugarNum.put(t, tagSugarNum.get(t) + 1);
                            tagSugarValue.put(t, tagSugarValue.get(t) + sugar);
                        }else{
                            tagSugarNum.put(t, 1);
                            tagSugarValue.put(t, sugar);
                        }
                    }
                }
                cursor.moveToNext();
            }
            barChart.has1 = true;
            barChart.pressure1Values = new float[2];
            barChart.pressure1Values[0] = converter.getSugarF(converter.normalSugar[0]);
            barChart.pressure1Values[1] = converter.getSugarF(converter.normalSugar[1]);
            if(cursor != null) cursor.close();
            // Rows were returned but no tag id was collected, so the bar chart reports no data.
            if (tagSugarNum.size() == 0) {
                hasDataOnCharts(false, 3, ChartsHelper.ChartType.TAG);
                return;
            }
            else hasDataOnCharts(true, 3, ChartsHelper.ChartType.TAG);
        } else {
            // No rows at all reports no data with hasType 1, not the bar type 3 used above.
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.TAG);
            if (cursor != null) cursor.close();
            return;
        }

        //BARCHART

        barChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if(value <= 0) return "";
                if (converter.unitSugar == 0)
                    return String.format(Locale.US, "%.1f", value);
                else return String.format(Locale.US, "%d", (int) value);
            }
        });

        // Loads tag definitions keyed by id, giving the colour and name for each bar.
        Map<Integer, Tag> tags = Tag.getAllTags(sqlDB);

        ArrayList<BarEntry> dataN = new ArrayList<>();
        //collect data
        ArrayList<Integer> colors = new ArrayList<>();
        int i = 0;
        // HashMap iteration order is unspecified, so bar order does not follow tag id or value.
        for(Map.Entry<Integer, Float> entry: tagSugarValue.entrySet()){
            if(tagSugarNum.containsKey(entry.getKey())){
                if(tagSugarNum.get(entry.getKey()) > 0) {
                    if(tags.containsKey(entry.getKey())) {
                        // Example: readings 6.0 and 8.0 under one tag give 14.0 / 2 = 7.0, which
                        // is then converted to display units. Tags missing from the map are
                        // skipped without advancing i.
                        dataN.add(new BarEntry(i, converter.getSugarF(entry.getValue() / tagSugarNum.get(entry.getKey()))));
                        colors.add(tags.get(entry.getKey()).color);
                        labels.add(tags.get(entry.getKey()).name);
                        i++;
                    }
                }
            }
        }
        // Bars take their colours from the colours list, in the same order as the entries.
        BarData data = new BarData(ChartsHelper.prepareDataSet(dataN, colors, getContext(), converter));
        barChart.setData(data);
        // The extra bottom offset of 20 makes room for labels that start on a second line.
        barChart.setExtraOffsets(0, 0, 0, 20);
        barChart.setXAxisRenderer(new XAxisLines2(barChart.getViewPortHandler(), barChart.getXAxis(), barChart.getTransformer(YAxis.AxisDependency.LEFT)));
        // every other label starts on a second line so neighbouring tag names don't overlap
        barChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                int i = (int) value;
                return i >= 0 && i < labels.size() ? ((i % 2 == 0 ? "\n" : "") + labels.get(i)) : "";
            }
        });
        // One axis label per bar, with at least 1 so the label count is never set to 0.
        barChart.getXAxis().setLabelCount(dataN.size() > 0 ? dataN.size() : 1);

    }

    /**
     * Builds the HbC line from the sugar query at this level. Each average is converted with
     * converter.getHbc, and rows converting to 0 or less are skipped. Label, divider and
     * double-tap handling follow setSugar.
     */
    void setHbc(int level) {
        if (getContext() == null) return;
        MonthsDivider monthsDivider = null;
        if(selectedGraphLevel <= 1) monthsDivider = new MonthsDivider();
        ArrayList<Integer> graphIds = new ArrayList<>();
        ArrayList<Entry> values = new ArrayList<>();
        labels = new ArrayList<>();
        String sql = ListSql.getAvgSql(getContext(), "sugar", level);
        int j = 0;
        cursor = sqlDB.rawQuery(sql, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Reads the sugar column and converts it with getHbc. Only positive results become
                // points.
                float val = converter.getHbc(cursor.getFloat(cursor.getColumnIndex("sugar")));
                if(val > 0) {
                    graphIds.add(cursor.getInt(cursor.getColumnIndex(BaseColumns._ID))); //For data details
                    values.add(new Entry(j, val));
                    String md = DateFormatter.formatDateForGraph(cursor.getString(cursor.getColumnIndex("mdate")), level);
                    if(selectedGraphLevel == 0){
                        md = md + "_" + DateFormatter.getCalendar(cursor.getString(cursor.getColumnIndex("mdate"))).get(Calendar.HOUR_OF_DAY);
                        lineChart.setExtraOffsets(0, 0, 0, 15);
                    }
                    labels.add(md);
                    if (monthsDivider != null)
                        monthsDivider.checkForAdding(j, cursor.getString(cursor.getColumnIndex("mdate")));
                    j++;
                }
                cursor.moveToNext();
            }
            // Raises the MainActivity hint flag on the raw row count, as setSugar does.
            if (getActivity() != null && cursor.getCount() > ChartsHelper.getMaxValuesOnChart(getContext()))
                ((MainActivity) getActivity()).userInfoChartsShow = true;

            if (cursor != null) cursor.close();

            if (monthsDivider != null)
                monthsDivider.checkNotToDrawListLine(j - 1);
            hasDataOnCharts(true, 1, ChartsHelper.ChartType.SUGAR);
        } else {
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.SUGAR);
            if (cursor != null) cursor.close();
            return;
        }
        ArrayList<ILineDataSet> depenses = new ArrayList<>();
        // The %% in the format string prints a literal percent sign after the HbC name.
        final LineDataSet set = ChartsHelper.prepareDataSet(getContext(), lineChart, values, String.format("%s, %%", getString(R.string.hbc)), R.color.chartColor);
        depenses.add(set);
        LineData data = new LineData(depenses);
        lineChart.setData(data);
        lineChart.setXAxisRenderer(new CustomXAxisRenderer(getContext(), lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT)));
        lineChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartLongPressed(MotionEvent me) {

            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
                if(selectedGraphLevel != 0) return;
                if(lineChart.getEntryByTouchPoint(me.getX(), me.getY()) != null) {
                    int index = (int) lineChart.getEntryByTouchPoint(me.getX(), me.getY()).getX();
                    if (labels != null && index >= 0 && index < labels.size() && index < graphIds.size()) {
                        setDataView(graphIds.get(index));
                    } else {
                        setDataView(-1);
                    }
                }
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {

            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });

        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.format(Locale.US, "%.1f", value);
            }
        });
        lineChart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                // Axis labels print as integers, with 0 blank. Point values still print one
                // decimal.
                if(value == 0) return "";
                return String.format(Locale.US, "%d", (int) value);
            }
        });
        lineChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                if (labels == null || labels.size() == 0) return "";
                int pos = (int) value;
                if (pos >= 0 && pos < labels.size()) return labels.get(pos);
                else return "";
            }
        });
        if (monthsDivider != null && monthsDivider.hasLimitLinesToDraw()) {
            List<LimitLine> limitLines = monthsDivider.getAllLines(getContext());
            for (LimitLine ll : limitLines) {
                lineChart.getXAxis().addLimitLine(ll);
            }
        }

        ChartsHelper.setLabelCount(getContext(), lineChart, labels.size());
    }


    /**
     * hasType picks the view: 1 is the line chart container, 2 the pie, 3 the bar. With no data,
     * the filters notice replaces the no-data view whenever ChartsHelper.hasData returns true for
     * this type.
     */
    private void hasDataOnCharts(boolean hasData, int hasType, ChartsHelper.ChartType type) {
        fsgChartL.setVisibility(hasData && hasType == 1 ? View.VISIBLE : View.GONE);
        pieChart.setVisibility(hasData && hasType == 2 ? View.VISIBLE : View.GONE);
        barChart.setVisibility(hasData && hasType == 3 ? View.VISIBLE : View.GONE);
        // Starts from no notice, so a previous filters notice never lingers after a successful
        // build.
        fsgND.setVisibility(hasData ? View.GONE : View.VISIBLE);
        fsgFiltersOn.setVisibility(View.GONE);
        // Checked only when the builder found nothing. The extra query is then run against the
        // same database handle.
        if (!hasData)
            if (ChartsHelper.hasData(sqlDB, type)) {
                fsgFiltersOn.setVisibility(View.VISIBLE);
                fsgND.setVisibility(View.GONE);
            }
    }

    /**
     * Releases everything created in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding first means the bound views must not be touched after this point.
        unbinder.unbind();
        // The cursor, database and helper are closed in that order. Any exception is ignored,
        // including when the early return in onCreateView left them null.
        try {
            if (cursor != null) cursor.close();
            sqlDB.close();
            helper.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Button on the filters notice. It turns every data filter off, then redraws the current chart
     * with unfiltered queries.
     */
    @OnClick(R.id.fsgFiltersOff)
    public void onViewClicked() {
        if (getContext() == null) return;
        FilterData.disableFilters(getContext());
        //restart
        setGraph();
    }
}
