/*
 * Configures MPAndroidChart views for the detail charts and decides whether there is data to
 * chart. Each chart kind comes in two looks: the on-screen one uses theme colours such as
 * textBody, and the Export one uses the "Always" colour resources. clearChart empties a chart and
 * resets its axis bounds, limit lines and offsets, and prepareChart applies the axis, legend and
 * offset styling. The prepareDataSet methods build styled bar or line data sets, and
 * getMaxValuesOnChart turns the user's preference into the visible X range and the label count.
 * hasData and hasDataCount count trecord rows of the active user, and the nested renderer draws
 * labels that hold a colon on two lines.
 */
package taltelin.msugar.helpers.charts;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import taltelin.msugar.R;
import taltelin.msugar.classes.Configurations;
import taltelin.msugar.classes.user.User;
import taltelin.msugar.helpers.Converter;

public class ChartsHelper {
    /**
     * clearData switches off the band that DetailBarChart.onDraw paints. The bar Y axes are pinned
     * back to a minimum of 0 instead of automatic, as prepareChart sets them. Extra offsets go to
     * zero, so prepareChart must run again to restore its 10f bottom and left margins.
     */
    public static void clearChart(DetailBarChart chart){
        chart.clearData();
        chart.clear();
        chart.getAxisLeft().removeAllLimitLines();
        chart.getAxisRight().removeAllLimitLines();
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisRight().setAxisMinimum(0f);
        chart.getAxisLeft().resetAxisMaximum();
        chart.getAxisRight().resetAxisMaximum();
        chart.getXAxis().resetAxisMaximum();
        chart.getXAxis().resetAxisMinimum();
        chart.setExtraOffsets(0,0,0,0);
    }
    /**
     * Resets the Export bar chart with the same steps as the on-screen bar chart, so both variants
     * start from the same state.
     */
    public static void clearChart(DetailBarChartExport chart){
        chart.clearData();
        chart.clear();
        chart.getAxisLeft().removeAllLimitLines();
        chart.getAxisRight().removeAllLimitLines();
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisRight().setAxisMinimum(0f);
        chart.getAxisLeft().resetAxisMaximum();
        chart.getAxisRight().resetAxisMaximum();
        chart.getXAxis().resetAxisMaximum();
        chart.getXAxis().resetAxisMinimum();
        chart.setExtraOffsets(0,0,0,0);
    }
    /**
     * Unlike the bar reset, the Y minimums return to automatic and X-axis limit lines are removed
     * too. The bottom extra offset of 15 matches the one prepareChart sets when a legend exists.
     */
    public static void clearChart(DetailLineChart chart){
        chart.clearData();
        chart.clear();
        chart.getAxisLeft().resetAxisMinimum();
        chart.getAxisRight().resetAxisMinimum();
        chart.getAxisLeft().resetAxisMaximum();
        chart.getAxisRight().resetAxisMaximum();
        chart.getXAxis().resetAxisMaximum();
        chart.getXAxis().resetAxisMinimum();
        chart.getAxisRight().removeAllLimitLines();
        chart.getAxisLeft().removeAllLimitLines();
        chart.getXAxis().removeAllLimitLines();
        // fitScreen drops any zoom or pan left from the previous data, so the refilled chart
        // starts from the full view.
        chart.fitScreen();
        chart.setExtraOffsets(0,0,0,15);
    }
    /**
     * Same as the on-screen line reset, except that the extra offsets are left as they are.
     */
    public static void clearChart(DetailLineChartExport chart){
        chart.clearData();
        chart.clear();
        chart.getAxisLeft().resetAxisMinimum();
        chart.getAxisRight().resetAxisMinimum();
        chart.getAxisLeft().resetAxisMaximum();
        chart.getAxisRight().resetAxisMaximum();
        chart.getXAxis().resetAxisMaximum();
        chart.getXAxis().resetAxisMinimum();
        chart.getAxisRight().removeAllLimitLines();
        chart.getAxisLeft().removeAllLimitLines();
        chart.getXAxis().removeAllLimitLines();
        chart.fitScreen();
    }
    /**
     * Reads "prefChartValues", which is stored as a string. A value that cannot be parsed falls
     * back to 7, a value below 3 also becomes 7, and a value above 50 becomes 50; one is then
     * subtracted. Examples: "10" gives 9, "2" gives 6 and "80" gives 49, so the result always lies
     * between 2 and 49.
     */
    public static int getMaxValuesOnChart(Context c){
        int maxValuesOnChart;
        try {
            maxValuesOnChart = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(c).getString("prefChartValues", "7"));
        } catch (Exception e){
            maxValuesOnChart = 7;
        }
        if (maxValuesOnChart<3) maxValuesOnChart = 7;
        if (maxValuesOnChart > 50) maxValuesOnChart = 50;
        // The result serves as a visible X range width in prepareChart. With points one X unit
        // apart (granularity 1), a width of n-1 spans n points: the default 7 gives a range of 6
        // covering 7 points.
        maxValuesOnChart--;
        return maxValuesOnChart;
    }
    /**
     * Shows one X label per point, at most getMaxValuesOnChart of them; the count is forced only
     * when there are more labels than that.
     */
    public static void setLabelCount(Context context, DetailLineChart chart, int labelsCount){
        // With the default max of 6, 10 labels give setLabelCount(6, true), which forces 6 evenly
        // spaced labels. 4 labels give setLabelCount(4, false), so the axis may place them itself.
        int max = getMaxValuesOnChart(context);
        chart.getXAxis().setLabelCount(labelsCount > max ? max : labelsCount, labelsCount > max);
    }
    /**
     * Chooses an SQL condition per chart type that means "this record holds a value for that
     * measure", counts the active user's matching trecord rows, and returns true when at least one
     * row matches.
     */
    public static boolean hasData(Context context, SQLiteDatabase db, ChartType type) {
        String criteria = "";
        switch (type) {
            case WEIGHT:
                criteria = "weight > 0";
                break;
            case GEMO:
                criteria = "gemo > 0";
                break;
            case HE:
                criteria = "he > 0";
                break;
            case INSULIN:
                criteria = "insulin > 0 or insulin_short > 0";
                break;
            case PRESSURE:
                criteria = "pressure1 > 0 or pressure2 > 0 or pressure3 > 0";
                break;
            case SUGAR:
                criteria = "sugar > 0";
                break;
            case MOOD:
                criteria = "mood > 0";
                break;
            case TAG:
                // Tags are text, so presence is tested as non-null and non-empty instead of with >
                // 0.
                criteria = "tags is not null and tags <> ''";
                break;
            case BODY:
                // A record counts when the sum of chest, waist and hips is positive, so one
                // positive measurement is enough even if the other two are zero.
                criteria = "chest + waist + hips > 0";
                break;
            case KETONE:
                criteria = "ketone > 0";
                break;
            case SATUR:
                criteria = "satur > 0";
                break;
        }
        // The criteria is wrapped as " where (...) AND user". A criteria with "or", such as
        // INSULIN or PRESSURE, is therefore parenthesised, since AND binds tighter than OR in
        // SQL.
        Cursor cursor = db.rawQuery("select count(*) as cn from trecord" + String.format(Locale.US, " where (%s) AND user = %d ", criteria, User.Companion.getActiveUser(context)), null);
        boolean hasData = false;
        // count(*) returns exactly one row even when nothing matches; cn is then 0 and the result
        // is false. A null cursor also yields false.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            hasData = cursor.getInt(cursor.getColumnIndex("cn")) > 0;
        }
        // The cursor is closed whether or not a row was read.
        if (cursor != null) cursor.close();
        return hasData;
    }

    /**
     * Counts every trecord row of the active user, whatever measures it holds, and returns 0 when
     * the cursor is null or empty.
     */
    public static int hasDataCount(Context context, SQLiteDatabase db) {
        int i = 0;
        Cursor cursor = db.rawQuery("select count(*) as cn from trecord where user = "+User.Companion.getActiveUser(context), null);
        if (cursor != null && cursor.getCount()>0) {
            cursor.moveToFirst();
            i = cursor.getInt(cursor.getColumnIndex("cn"));
        }
        if (cursor != null) cursor.close();
        return i;
    }
    /**
     * Bar charts start Y at 0 and show only the left axis, with dashed grey grid lines. X labels
     * sit below the bars with no X grid or axis line, and the description and legend are hidden.
     */
    public static void prepareChart(Context context, DetailBarChart mChart){
        YAxis yAxisRight = mChart.getAxisRight();
        YAxis yAxisLeft = mChart.getAxisLeft();
        yAxisLeft.setTextColor(ContextCompat.getColor(context,R.color.textBody));

        yAxisRight.setAxisMinimum(0f);
        yAxisLeft.setAxisMinimum(0f);

        // The right axis is hidden but still gets the 0 minimum and grid styling, in step with
        // what clearChart resets.
        yAxisRight.setEnabled(false);
        yAxisLeft.setDrawGridLines(true);
        yAxisRight.setDrawGridLines(true);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setZeroLineWidth(0);
        yAxisLeft.enableGridDashedLine(4,4,4);
        yAxisLeft.setGridColor(ContextCompat.getColor(context, R.color.editTextHint));
        yAxisRight.setGridColor(ContextCompat.getColor(context,R.color.editTextHint));
        yAxisRight.enableGridDashedLine(4,4,4);

        mChart.getXAxis().enableGridDashedLine(2,3,2);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setDrawAxisLine(false);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setTextColor(ContextCompat.getColor(context, R.color.textBody2));



        mChart.setDescription(null);
        mChart.getLegend().setEnabled(false);

        // X granularity 1 keeps labels on whole X values, so each integer position gets at most
        // one label.
        mChart.getXAxis().setGranularity(1f);

        // These margins leave room for the axis labels. clearChart zeroes them, so this method has
        // to run again after every clear.
        mChart.setExtraBottomOffset(10f);
        mChart.setExtraLeftOffset(10f);
    }
    /**
     * Gives the Export bar chart the same settings, but its axis text uses textSubTitleAlways.
     */
    public static void prepareChart(Context context, DetailBarChartExport mChart){
        YAxis yAxisRight = mChart.getAxisRight();
        YAxis yAxisLeft = mChart.getAxisLeft();
        yAxisLeft.setTextColor(ContextCompat.getColor(context,R.color.textSubTitleAlways));

        yAxisRight.setAxisMinimum(0f);
        yAxisLeft.setAxisMinimum(0f);

        yAxisRight.setEnabled(false);
        yAxisLeft.setDrawGridLines(true);
        yAxisRight.setDrawGridLines(true);
        yAxisLeft.setDrawAxisLine(false);
        yAxisLeft.setZeroLineWidth(0);
        yAxisLeft.enableGridDashedLine(4,4,4);
        yAxisLeft.setGridColor(ContextCompat.getColor(context, R.color.editTextHint));
        yAxisRight.setGridColor(ContextCompat.getColor(context,R.color.editTextHint));
        yAxisRight.enableGridDashedLine(4,4,4);

        mChart.getXAxis().enableGridDashedLine(2,3,2);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setDrawAxisLine(false);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setTextColor(ContextCompat.getColor(context, R.color.textSubTitleAlways));



        mChart.setDescription(null);
        mChart.getLegend().setEnabled(false);

        mChart.getXAxis().setGranularity(1f);

        mChart.setExtraBottomOffset(10f);
        mChart.setExtraLeftOffset(10f);
    }
    /**
     * Does nothing when context is null. The left Y axis starts at 0 in whole steps, and the X
     * range shown at once is capped by getMaxValuesOnChart, so longer series scroll sideways. The
     * legend uses circle forms aligned right, and double-tap zoom and Y scaling are off, leaving
     * only horizontal zoom.
     */
    public static  void prepareChart(Context context,DetailLineChart mChart){
        if (context==null) return;
        YAxis y = mChart.getAxisLeft();
        y.setTextColor(ContextCompat.getColor(context, R.color.textBody));
        y.setAxisMinimum(0);
        y.setXOffset(10f);
        y.setDrawGridLines(true);
        y.setDrawAxisLine(false);
        y.setZeroLineWidth(0);
        y.setGranularity(1f);
        y.enableGridDashedLine(4,4,8);
        y.setGridColor(ContextCompat.getColor(context, R.color.editTextHint));
        y.setTextSize(11f);
        YAxis yAxisRight = mChart.getAxisRight();
        yAxisRight.setEnabled(false);
        yAxisRight.setGranularity(1f);
        yAxisRight.setAxisMinimum(0f);

        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setDrawAxisLine(false);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setTextColor(ContextCompat.getColor(context, R.color.textBody));
        mChart.getXAxis().setGranularity(1f);
        mChart.getXAxis().setAvoidFirstLastClipping(true);
        mChart.getXAxis().setTextSize(11f);
        mChart.setVisibleXRangeMaximum(getMaxValuesOnChart(context));
        // Inside ChartsHelper, the simple name resolves to the nested CustomXAxisRenderer, which
        // splits labels on ":". It does not resolve to the top-level class of the same name, which
        // splits on "_" or "-" and needs a Context.
        mChart.setXAxisRenderer(
                new CustomXAxisRenderer(mChart.getViewPortHandler(), mChart.getXAxis(),
                        mChart.getTransformer(YAxis.AxisDependency.LEFT)));
        mChart.setDescription(null);

        mChart.setExtraRightOffset(14f);
        if (mChart.getLegend()!=null){
            mChart.getLegend().setTextColor(ContextCompat.getColor(context, R.color.textBody));
            mChart.getLegend().setEnabled(true);
            mChart.getLegend().setTextSize(14f);
            mChart.getLegend().setForm(Legend.LegendForm.CIRCLE);
            mChart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            // The bottom offset of 15 leaves room for the legend and equals the value
            // clearChart(DetailLineChart) restores.
            mChart.setExtraOffsets(0,0,0,15);
        }
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setScaleYEnabled(false);
        mChart.setNoDataText(context.getString(R.string.fsgChartPrepare) + "...");
        // Styles the paint used for the no-data message that setNoDataText sets above.
        Paint p = mChart.getPaint(Chart.PAINT_INFO);
        float textSize = 16f;
        // 16 is scaled by scaledDensity so the message follows the user's font size setting; for
        // example, a scaledDensity of 2.0 gives a text size of 32 px.
        float textSize1 = textSize * context.getResources().getDisplayMetrics().scaledDensity;
        p.setColor(ContextCompat.getColor(context, R.color.textSubTitle));
        p.setTextSize(textSize1);
    }
    /**
     * Has the same axis, range and legend settings as the on-screen line chart, in the "Always"
     * colours. It installs no custom X renderer and leaves double-tap zoom and the no-data text
     * untouched.
     */
    public static  void prepareChart(Context context,DetailLineChartExport mChart){
        if (context==null) return;
        YAxis y = mChart.getAxisLeft();
        y.setTextColor(ContextCompat.getColor(context, R.color.textSubTitleAlways));
        y.setAxisMinimum(0);
        y.setXOffset(10f);
        y.setDrawGridLines(true);
        y.setDrawAxisLine(false);
        y.setZeroLineWidth(0);
        y.setGranularity(1f);
        y.enableGridDashedLine(4,4,8);
        y.setGridColor(ContextCompat.getColor(context, R.color.editTextHint));
        y.setTextSize(11f);
        YAxis yAxisRight = mChart.getAxisRight();
        yAxisRight.setEnabled(false);
        yAxisRight.setGranularity(1f);
        yAxisRight.setAxisMinimum(0f);

        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setDrawAxisLine(false);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setTextColor(ContextCompat.getColor(context, R.color.textSubTitleAlways));
        mChart.getXAxis().setGranularity(1f);
        mChart.getXAxis().setAvoidFirstLastClipping(true);
        mChart.getXAxis().setTextSize(11f);
        mChart.setVisibleXRangeMaximum(getMaxValuesOnChart(context));
        mChart.setDescription(null);

        mChart.setExtraRightOffset(14f);
        if (mChart.getLegend()!=null){
            mChart.getLegend().setTextColor(ContextCompat.getColor(context, R.color.textSubTitleAlways));
            mChart.getLegend().setEnabled(true);
            mChart.getLegend().setTextSize(14f);
            mChart.getLegend().setForm(Legend.LegendForm.CIRCLE);
            mChart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            mChart.setExtraOffsets(0,0,0,15);
        }
        mChart.setScaleYEnabled(false);
    }
    /**
     * color is a colour resource id resolved through context; without a context the data set keeps
     * its default colour. Bar values are not drawn.
     */
    public static BarDataSet prepareDataSet(Context context,ArrayList<BarEntry> bar, String title,int color){
        BarDataSet barDataSet = new BarDataSet(bar,title);
        if (context!=null)
            barDataSet.setColor(ContextCompat.getColor(context, color));
        barDataSet.setDrawValues(false);
        return barDataSet;
    }
    /**
     * Each bar takes its colour from colors, and values are drawn at text size 16. When
     * co.unitSugar is 0 the formatter shows one decimal, so 5.64 shows as "5.6"; for any other
     * unit it truncates to an integer, so 105.7 shows as "105". Locale.US keeps the dot as the
     * decimal separator.
     */
    public static BarDataSet prepareDataSet(ArrayList<BarEntry> bar, ArrayList<Integer> colors, Context context, Converter co){
        BarDataSet barDataSet = new BarDataSet(bar,"");
        if (context!=null)
            barDataSet.setValueTextColor(ContextCompat.getColor(context,R.color.textBody));
        barDataSet.setValueTextSize(16f);
        barDataSet.setColors(colors);
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                if (co.unitSugar==0) {
                    return String.format(Locale.US, "%.1f", v);
                } else {
                    return String.format(Locale.US,"%d", (int)v);
                }
            }
        });
        return barDataSet;
    }
    /**
     * colorId is a colour resource applied to the line and circles, which have white holes and a
     * filled area beneath. Colours are only set when context is non-null. The legend of the whole
     * chart is switched by this set's title, so when several sets are prepared, the last title
     * decides whether the legend shows.
     */
    public static LineDataSet prepareDataSet(Context context,DetailLineChart mChart, List<Entry> bar, String title,int colorId){
        LineDataSet aSet = new LineDataSet(bar,title);
        if (context!=null) {
            aSet.setColor(ContextCompat.getColor(context, colorId));
            aSet.setCircleColor(ContextCompat.getColor(context, colorId));
            aSet.setCircleHoleColor(ContextCompat.getColor(context, R.color.white));
            aSet.setValueTextColor(ContextCompat.getColor(context, R.color.textBody));
            aSet.setHighLightColor(ContextCompat.getColor(context, R.color.colorAccent));
            aSet.setFillColor(ContextCompat.getColor(context, R.color.chartColorFillAl));
        }

        aSet.setLineWidth(3f);
        aSet.setCircleRadius(6f);
        aSet.setCircleHoleRadius(3f);
        aSet.setDrawFilled(true);
        aSet.setValueTextSize(13f);
        // When Configurations.chartsOptimisation is true, points are joined by horizontal bezier
        // curves; otherwise they are joined by straight segments.
        aSet.setMode(Configurations.chartsOptimisation(context) ? LineDataSet.Mode.HORIZONTAL_BEZIER : LineDataSet.Mode.LINEAR);
        aSet.setDrawValues(Configurations.chartsShowValuesT(context));
        mChart.getLegend().setEnabled(!title.isEmpty());
        return aSet;
    }
    /**
     * Restyles an existing set in place and returns that same set: a 1-wide white line with tiny
     * transparent circles, no fill, no values and no highlight. The colour and highlight changes
     * need a context, while the sizes and mode are applied in every case.
     */
    public static LineDataSet prepareDataSetEmpty(Context context,LineDataSet aSet){
        if (context!=null) {
            aSet.setColor(ContextCompat.getColor(context,R.color.white));
            aSet.setCircleColor(Color.TRANSPARENT);
            aSet.setFillColor(Color.TRANSPARENT);
            aSet.setDrawValues(false);
            aSet.setDrawHighlightIndicators(false);
        }
        aSet.setLineWidth(1f);
        aSet.setCircleRadius(1f);
        aSet.setCircleHoleRadius(0f);
        aSet.setDrawFilled(false);
        aSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        return aSet;
    }
    /**
     * Shows values as percentages, colours the hole with the background, animates both axes over
     * 500 ms, and wraps long legend entries onto new lines.
     */
    public static void preparePieChart(Context context,PieChart _mChart){
        _mChart.setHoleColor(ContextCompat.getColor(context,R.color.background));
        _mChart.setUsePercentValues(true);
        _mChart.setDescription(null);
        _mChart.setCenterTextColor(ContextCompat.getColor(context,R.color.textBody));
        _mChart.setCenterTextSize(19f);
        _mChart.animateX(500);
        _mChart.animateY(500);
        if (_mChart.getLegend()!=null){
            _mChart.getLegend().setTextColor(ContextCompat.getColor(context,R.color.textBody));
            _mChart.getLegend().setEnabled(true);
            _mChart.getLegend().setWordWrapEnabled(true);
            _mChart.getLegend().setTextSize(14f);
            _mChart.getLegend().setForm(Legend.LegendForm.CIRCLE);
            _mChart.getLegend().setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
            _mChart.setExtraOffsets(0,0,0,5);
        }
    }
    /**
     * Splits a label at ":" and draws the first part at the point and the second part one text
     * size to the right and one text size lower. For example, "12:30" draws "12", then "30" below
     * and to the right. Only the first two parts are drawn.
     */
    public static class CustomXAxisRenderer extends XAxisRenderer {

        public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
            super(viewPortHandler, xAxis, trans);
        }

        @Override
        protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
            if (formattedLabel.contains(":")){
                String[] labels = formattedLabel.split(":");
                Utils.drawXAxisValue(c, labels[0], x, y, mAxisLabelPaint, anchor, angleDegrees);
                Utils.drawXAxisValue(c, labels[1], x + mAxisLabelPaint.getTextSize(), y + mAxisLabelPaint.getTextSize(), mAxisLabelPaint, anchor, angleDegrees);

            }else {
                Utils.drawXAxisValue(c, formattedLabel, x, y, mAxisLabelPaint, anchor, angleDegrees);
            }
        }
    }
    public enum ChartType { WEIGHT, GEMO, HE, INSULIN, PRESSURE, SUGAR, MOOD, TAG, BODY, KETONE, SATUR}
}
