/*
 * Fills chart views for export with data read from the SQLite database and turns a rendered chart
 * bitmap into PNG bytes. Each of the eight chart methods follows the same path: clear the chart,
 * run one query, walk the cursor into chart entries and matching x-axis labels, attach value
 * formatters, call invalidate, and return true. When the query yields no rows, the method returns
 * false instead. chart1 to chart5 build line charts from ListSql.getAvgSql rows, styled through
 * the private prepareDataSet. chart6 to chart8 build bar charts of sugar grouped by hour, by
 * weekday and by tag. No state is shared between calls; each formatter captures only the label
 * list built inside its own method call.
 */
package taltelin.msugar.helpers.export;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import taltelin.msugar.R;
import taltelin.msugar.classes.Configurations;
import taltelin.msugar.classes.tag.Tag;
import taltelin.msugar.classes.user.User;
import taltelin.msugar.dialogs.ListSql;
import taltelin.msugar.helpers.Converter;
import taltelin.msugar.helpers.DateFormatter;
import taltelin.msugar.helpers.Utils;
import taltelin.msugar.helpers.charts.ChartsHelper;
import taltelin.msugar.helpers.charts.DetailBarChartExport;
import taltelin.msugar.helpers.charts.DetailLineChartExport;
import taltelin.msugar.helpers.charts.MonthsDivider;
import taltelin.msugar.helpers.charts.XAxisLines2;

public class ExportCharts {
    /**
     * Builds the sugar line chart. Only rows whose converted sugar is above zero become points,
     * and the counter advances only for those rows. For raw rows 6.2, 0, 7.1, the points land at x
     * = 0 and x = 1, and sugarLabels holds two dates, so label index equals x. If every row is
     * skipped, the method still returns true with empty data.
     */
    public static boolean chart1(Context context, SQLiteDatabase db, final DetailLineChartExport chart1, final Converter converter) {
        ChartsHelper.clearChart(chart1);
        final MonthsDivider monthsDivider = new MonthsDivider();
        ArrayList<Entry> aDatesSugar = new ArrayList<>();
        final ArrayList<String> sugarLabels = new ArrayList<>();
        Cursor cursor = db.rawQuery(ListSql.getAvgSql(context, "sugar", 0), null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int sourcesCounter = 0;
            while (!cursor.isAfterLast()) {
                float sugar = converter.getSugarF(cursor.getFloat(cursor.getColumnIndex("sugar")));
                if (sugar > 0) {
                    aDatesSugar.add(new Entry(sourcesCounter, sugar));
                    sugarLabels.add(DateFormatter.formatDateForGraph(cursor.getString(cursor.getColumnIndex("mdate")), 0));
                    // The divider receives the same compacted x index as the entry, so its lines
                    // sit between the right points.
                    monthsDivider.checkForAdding(sourcesCounter, cursor.getString(cursor.getColumnIndex("mdate")));
                    sourcesCounter++;
                }
                cursor.moveToNext();
            }
            // Passes the last x index actually used, which is -1 when no row passed the filter.
            monthsDivider.checkNotToDrawListLine(sourcesCounter - 1);
            cursor.close();
            chart1.has1 = true;
            // Stores the bounds of converter.normalSugar on the chart, converted to the display
            // unit with the same getSugarF used for the points.
            chart1.pressure1Values = new float[]{converter.getSugarF(converter.normalSugar[0]), converter.getSugarF(converter.normalSugar[1])};

            ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
            LineDataSet d1 = prepareDataSet(context, chart1, aDatesSugar, String.format("%s, %s",
                    context.getString(R.string.paSugar), converter.getSugarUnit()), R.color.chartColor);
            lineDataSets.add(d1);
            LineData ld = new LineData(lineDataSets);
            chart1.setData(ld);

            // When unitSugar is 0, values show one decimal, for example 6.4 as "6.4". Any other
            // unit casts to int, which truncates, so 115.8 shows as "115".
            d1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (converter.unitSugar == 0) return String.format(Locale.US, "%.1f", value);
                    else return String.format(Locale.US, "%d", (int) value);
                }
            });
            chart1.getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    // A zero tick gets no label, which keeps the bottom of the axis blank.
                    if (value == 0) return "";
                    if (converter.unitSugar == 0) return String.format(Locale.US, "%.1f", value);
                    else return String.format(Locale.US, "%d", (int) value);
                }
            });

            chart1.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    // The library can ask for labels at positions outside the data, such as -1 or
                    // labels.size(). The range check turns those into empty strings rather than an
                    // IndexOutOfBoundsException. The int cast truncates, so 1.7 reads label 1.
                    if (sugarLabels.isEmpty()) return "";
                    if ((int) value >= 0 && (int) value < sugarLabels.size()) return sugarLabels.get((int) value);
                    else return "";
                }
            });
            // Passing true forces exactly this many labels. It is capped by the device maximum, so
            // 5 dates with a cap of 10 give 5 labels, while 40 dates give 10.
            chart1.getXAxis().setLabelCount(Math.min(sugarLabels.size(), ChartsHelper.getMaxValuesOnChart(context)), true);

            // Month lines are added only after the data and formatters are in place. Adding a line
            // puts it on the shared x axis, which clearChart at the top is expected to reset for
            // the next call.
            if (monthsDivider.hasLimitLinesToDraw()) {
                for (LimitLine limitLine : monthsDivider.getAllLines(context)) {
                    chart1.getXAxis().addLimitLine(limitLine);
                }
            }
            // invalidate redraws the chart with the new data, which must happen before a bitmap of
            // it is taken for export.
            chart1.invalidate();
            return true;
        } else {
            // The cursor can be non-null but empty, so it is closed on this path too.
            if (cursor != null)
                cursor.close();
            return false;
        }
    }

    /**
     * Same flow as chart1, applied to the weight column converted through converter.getWeight.
     * Rows whose converted weight is zero or below add neither a point nor a label, so x stays
     * contiguous. No normal-range values are stored on this chart.
     */
    public static boolean chart2(Context context, SQLiteDatabase db, final DetailLineChartExport chart2, final Converter converter) {
        ChartsHelper.clearChart(chart2);
        final MonthsDivider monthsDivider = new MonthsDivider();
        ArrayList<Entry> aDatesWeight = new ArrayList<>();
        final ArrayList<String> weightLabels = new ArrayList<>();
        Cursor cursor = db.rawQuery(ListSql.getAvgSql(context, "weight", 0), null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int weightCounter = 0;
            while (!cursor.isAfterLast()) {
                float weight = converter.getWeight(cursor.getFloat(cursor.getColumnIndex("weight")));
                if (weight > 0) {
                    aDatesWeight.add(new Entry(weightCounter, weight));
                    monthsDivider.checkForAdding(weightCounter, cursor.getString(cursor.getColumnIndex("mdate")));
                    weightLabels.add(DateFormatter.formatDateForGraph(cursor.getString(cursor.getColumnIndex("mdate")), 0));
                    weightCounter++;
                }
                cursor.moveToNext();
            }
            monthsDivider.checkNotToDrawListLine(weightCounter - 1);
            cursor.close();

            LineDataSet weightData = prepareDataSet(context, chart2, aDatesWeight, String.format("%s, %s",
                    context.getString(R.string.weight), converter.getWeightUnit()), R.color.chartColor);
            ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
            lineDataSets.add(weightData);
            LineData ld2 = new LineData(lineDataSets);
            chart2.setData(ld2);
            weightData.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Weight always shows one decimal, whatever unit the converter reports.
                    return String.format(Locale.US, "%.1f", value);
                }
            });
            chart2.getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return String.format(Locale.US, "%.1f", value);
                }
            });
            chart2.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    if (weightLabels.isEmpty()) return "";
                    if ((int) value >= 0 && (int) value < weightLabels.size()) return weightLabels.get((int) value);
                    else return "";
                }
            });
            chart2.getXAxis().setLabelCount(Math.min(weightLabels.size(), ChartsHelper.getMaxValuesOnChart(context)), true);

            if (monthsDivider.hasLimitLinesToDraw()) {
                for (LimitLine limitLine : monthsDivider.getAllLines(context)) {
                    chart2.getXAxis().addLimitLine(limitLine);
                }
            }
            chart2.invalidate();
            return true;
        } else {
            if (cursor!=null)
                cursor.close();
            return false;
        }
    }
    /**
     * Same flow as chart1 for the "he" column. The value is plotted as read, without any
     * converter. An empty label is passed to prepareDataSet, which turns the legend off for this
     * chart.
     */
    public static boolean chart3(Context context, SQLiteDatabase db, final DetailLineChartExport chart3) {
        ChartsHelper.clearChart(chart3);
        final MonthsDivider monthsDivider = new MonthsDivider();
        ArrayList<Entry> aDatesHe = new ArrayList<>();
        final ArrayList<String> heLabels = new ArrayList<>();
        Cursor cursor = db.rawQuery(ListSql.getAvgSql(context, "he", 0), null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int heCounter = 0;
            while (!cursor.isAfterLast()) {
                float he = cursor.getFloat(cursor.getColumnIndex("he"));
                if (he > 0) {
                    aDatesHe.add(new Entry(heCounter, he));
                    monthsDivider.checkForAdding(heCounter, cursor.getString(cursor.getColumnIndex("mdate")));
                    heLabels.add(DateFormatter.formatDateForGraph(cursor.getString(cursor.getColumnIndex("mdate")), 0));
                    heCounter++;
                }
                cursor.moveToNext();
            }
            monthsDivider.checkNotToDrawListLine(heCounter - 1);
            cursor.close();
            LineDataSet heData = prepareDataSet(context, chart3, aDatesHe, "", R.color.chartColor);
            chart3.setData(new LineData(heData));
            // Clears any value-selected listener, so tapping points on this chart triggers
            // nothing.
            chart3.setOnChartValueSelectedListener(null);
            heData.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.format(Locale.US, "%.1f", value);
                }
            });
            chart3.getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return String.format(Locale.US, "%.1f", value);
                }
            });
            chart3.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    if (heLabels.isEmpty()) return "";
                    if ((int) value >= 0 && (int) value < heLabels.size()) return heLabels.get((int) value);
                    else return "";
                }
            });
            if (monthsDivider.hasLimitLinesToDraw()) {
                for (LimitLine limitLine : monthsDivider.getAllLines(context))
                    chart3.getXAxis().addLimitLine(limitLine);
            }
            // Here the label count is set after the month lines; the order of these two calls does
            // not affect each other.
            chart3.getXAxis().setLabelCount(Math.min(heLabels.size(), ChartsHelper.getMaxValuesOnChart(context)),true);
            chart3.invalidate();
            return true;
        } else {
            if (cursor!=null)
                cursor.close();
            return false;
        }
    }
    /**
     * Plots two insulin series that share one x counter. A row counts if either value is positive,
     * and each series gets a point only where its own value is above zero. A row with long 3 and
     * short 0 takes index x and one label, but appears only in the long series, leaving a gap at x
     * in the short series. No month divider is used on this chart.
     */
    public static boolean chart4(Context context, SQLiteDatabase db, final DetailLineChartExport chart4) {
        ChartsHelper.clearChart(chart4);
        ArrayList<Entry> aDatesShortInsulin = new ArrayList<>();
        ArrayList<Entry> aDatesLongInsulin = new ArrayList<>();
        final ArrayList<String> insulinLabels = new ArrayList<>();
        Cursor cursor = db.rawQuery(ListSql.getAvgSql(context, "insulin", 0), null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int insulinCounter = 0;
            while (!cursor.isAfterLast()) {
                float insulinLong = cursor.getFloat(cursor.getColumnIndex("insulin"));
                float insulinShort = cursor.getFloat(cursor.getColumnIndex("insulin_short"));
                if (insulinLong + insulinShort > 0) {
                    if (insulinLong > 0) aDatesLongInsulin.add(new Entry(insulinCounter, insulinLong));
                    if (insulinShort > 0) aDatesShortInsulin.add(new Entry(insulinCounter, insulinShort));
                    insulinLabels.add(DateFormatter.formatDateForGraph(cursor.getString(cursor.getColumnIndex("mdate")), 0));
                    insulinCounter++;
                }
                cursor.moveToNext();
            }
            cursor.close();
            // The long series uses the pressureTop color and the short series uses pressureBottom.
            // The order of the lineDataSets list below decides the order of the legend entries.
            LineDataSet insulinLongData = prepareDataSet(context, chart4, aDatesLongInsulin, context.getString(R.string.insulinLong), R.color.pressureTop);
            insulinLongData.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.format(Locale.US, "%.1f", value);
                }
            });
            LineDataSet insulinShortData = prepareDataSet(context, chart4, aDatesShortInsulin, context.getString(R.string.insulinShort), R.color.pressureBottom);
            insulinShortData.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.format(Locale.US, "%.1f", value);
                }
            });
            ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
            lineDataSets.add(insulinLongData);
            lineDataSets.add(insulinShortData);
            chart4.setData(new LineData(lineDataSets));
            chart4.setOnChartValueSelectedListener(null);
            // Label count comes from rows with any insulin, which can exceed the points in either
            // single series.
            chart4.getXAxis().setLabelCount(Math.min(insulinLabels.size(), ChartsHelper.getMaxValuesOnChart(context)),true);
            chart4.getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return String.format(Locale.US, "%.1f", value);
                }
            });

            chart4.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    if (insulinLabels.isEmpty()) return "";
                    if ((int) value >= 0 && (int) value < insulinLabels.size())
                        return insulinLabels.get((int) value);
                    else return "";
                }
            });
            chart4.invalidate();
            return true;
        } else {
            if (cursor!=null)
                cursor.close();
            return false;
        }
    }

    /**
     * Three pressure series from pressure1, pressure2 and pressure3 share one counter, using the
     * same gap rule as chart4: a row counts if the sum is positive, and each series keeps only its
     * own positive values. The values are read with getInt, so fractional averages are truncated
     * before plotting.
     */
    public static boolean chart5(Context context, SQLiteDatabase db, final DetailLineChartExport chart5) {
        ChartsHelper.clearChart(chart5);
        final MonthsDivider monthsDivider = new MonthsDivider();
        ArrayList<Entry> aDatesPr1 = new ArrayList<>();
        ArrayList<Entry> aDatesPr2 = new ArrayList<>();
        ArrayList<Entry> aDatesPr3 = new ArrayList<>();
        final ArrayList<String> pressureLabels = new ArrayList<>();
        Cursor cursor = db.rawQuery(ListSql.getAvgSql(context, "pressure", 0), null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int pressureCounter = 0;
            while (!cursor.isAfterLast()) {
                // The column values are read as int and widened to float, so 120.6 arrives as
                // 120.0.
                float pressureTop = cursor.getInt(cursor.getColumnIndex("pressure1"));
                float pressureBottom = cursor.getInt(cursor.getColumnIndex("pressure2"));
                float pressurePulse = cursor.getInt(cursor.getColumnIndex("pressure3"));
                if (pressureTop + pressureBottom + pressurePulse > 0) {
                    if (pressureTop > 0) aDatesPr1.add(new Entry(pressureCounter, pressureTop));
                    if (pressureBottom > 0) aDatesPr2.add(new Entry(pressureCounter, pressureBottom));
                    if (pressurePulse > 0) aDatesPr3.add(new Entry(pressureCounter, pressurePulse));
                    monthsDivider.checkForAdding(pressureCounter, cursor.getString(cursor.getColumnIndex("mdate")));
                    pressureLabels.add(DateFormatter.formatDateForGraph(cursor.getString(cursor.getColumnIndex("mdate")), 0));
                    pressureCounter++;
                }
                cursor.moveToNext();
            }
            monthsDivider.checkNotToDrawListLine(pressureCounter - 1);
            cursor.close();
            ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
            LineDataSet d1 = prepareDataSet(context, chart5, aDatesPr1, context.getString(R.string.pressure1), R.color.pressureTop);
            LineDataSet d2 = prepareDataSet(context, chart5, aDatesPr2, context.getString(R.string.pressure2), R.color.pressureBottom);
            LineDataSet d3 = prepareDataSet(context, chart5, aDatesPr3, context.getString(R.string.pressure3), R.color.pressurePulse);
            d1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // The values are already whole numbers, so "%d" loses nothing here.
                    return String.format(Locale.US, "%d", (int) value);
                }
            });
            d2.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.format(Locale.US, "%d", (int) value);
                }
            });
            d3.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.format(Locale.US, "%d", (int) value);
                }
            });
            lineDataSets.add(d1);
            lineDataSets.add(d2);
            lineDataSets.add(d3);
            chart5.setData(new LineData(lineDataSets));

            chart5.getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    return String.format(Locale.US, "%d", (int) value);
                }
            });
            chart5.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    if (pressureLabels.isEmpty()) return "";
                    if ((int) value >= 0 && (int) value < pressureLabels.size())
                        return pressureLabels.get((int) value);
                    else return "";
                }
            });
            if (monthsDivider.hasLimitLinesToDraw()) {
                for (LimitLine limitLine : monthsDivider.getAllLines(context)) {
                    chart5.getXAxis().addLimitLine(limitLine);
                }
            }
            chart5.getXAxis().setLabelCount(Math.min(pressureLabels.size(), ChartsHelper.getMaxValuesOnChart(context)),true);
            chart5.invalidate();
            return true;
        } else {
            if (cursor!=null)
                cursor.close();
            return false;
        }
    }
    /**
     * Bar chart of average sugar per hour of day, slots 0 to 23. The 24 slots start at 0, so hours
     * with no data draw as zero-height bars. The WHERE clause combines the shared filter, a sugar
     * > 0 condition and the active user, in that order. Averaging happens in SQL; conversion to
     * the display unit happens afterwards in Java.
     */
    public static boolean chart6(Context context, SQLiteDatabase db, final DetailBarChartExport chart6, final Converter converter) {
        ChartsHelper.clearChart(chart6);
        ArrayList<Float> daytimeSugars = new ArrayList<>();
        for (int i = 0; i <= 23; i++) daytimeSugars.add(0f);
        Cursor cursor;
        String sql = ListSql.getFilterSqlAll(context);
        // With no filter, the clause becomes " where sugar > 0 ". With filter F, it becomes "
        // where F and sugar > 0 ". The user condition is always appended with AND, so a WHERE is
        // always present before it.
        if (!sql.isEmpty()) sql = " where " + sql + " ";
        sql = sql.isEmpty() ? " where sugar > 0 " : sql + " and sugar > 0 ";
        sql = sql + " AND user = " + User.Companion.getActiveUser(context) + " ";
        cursor = db.rawQuery("select avg(sugar) as sugar, strftime('%H', mdate) as mhour from trecord " +
                sql + " group by strftime('%H', mdate) order by strftime('%H', mdate)", null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                try {
                    // strftime('%H') gives "00" to "23", and parseInt("07") is 7, so each row
                    // lands in its hour slot. A null hour, for example from a null mdate, makes
                    // parseInt throw; that row is then skipped and its slot stays 0.
                    daytimeSugars.set(Integer.parseInt(cursor.getString(cursor.getColumnIndex("mhour"))),
                            converter.getSugarF(cursor.getFloat(cursor.getColumnIndex("sugar"))));
                } catch (Exception ignored) {
                }
                cursor.moveToNext();
            }

            chart6.has1 = true;
            chart6.pressure1Values = new float[]{converter.getSugarF(converter.normalSugar[0]),converter.getSugarF(converter.normalSugar[1])};

            cursor.close();
            ArrayList<BarEntry> aDatesSugar = new ArrayList<>();
            final ArrayList<String> sugarLabels = new ArrayList<>();
            for (int i = 0; i <= 23; i++){
                aDatesSugar.add(new BarEntry(i, daytimeSugars.get(i)));
                sugarLabels.add(String.format(Locale.US, "%d", i));
            }
            // Bar width and axis limits work together. The limits -0.15 and 23.15 are exactly half
            // a 0.3-wide bar beyond the first and last centers, so bars 0 and 23 touch the chart
            // edges without being clipped.
            float barWidth = 0.3f;
            BarData sugarData = new BarData();
            sugarData.addDataSet(ChartsHelper.prepareDataSet(context, aDatesSugar, "", R.color.chartColor));
            sugarData.setBarWidth(barWidth);
            chart6.getXAxis().setLabelCount(24);
            chart6.getXAxis().setAxisMinimum(-barWidth / 2f);
            chart6.getXAxis().setAxisMaximum(+(23f+barWidth / 2f));
            chart6.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    // There is no lower bound check. A value of -0.15 casts to 0 and still reads
                    // label "0", because the axis minimum is above -1.
                    if ((int) value < sugarLabels.size()) return sugarLabels.get((int) value);
                    else return "";
                }
            });
            chart6.getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    // Zero and negative ticks get no label, matching the empty hours, which sit at
                    // 0.
                    if (value <= 0) return "";
                    if (converter.unitSugar == 0) return String.format(Locale.US, "%.1f", value);
                    else return String.format(Locale.US, "%d", (int) value);
                }
            });
            chart6.setData(sugarData);
            chart6.invalidate();
            return true;
        } else {
            if (cursor != null)
                cursor.close();
            return false;
        }
    }
    /**
     * Bar chart of average sugar per weekday, using the same WHERE building as chart6. SQLite's
     * strftime('%w') returns 0 for Sunday through 6 for Saturday. That number is used directly as
     * the index into weekDaySugars and into the labels from getWeekDaysFromSunday. Weekdays with
     * no rows stay at 0.
     */
    public static boolean chart7(Context context, SQLiteDatabase db, final DetailBarChartExport chart7, final Converter converter) {
        ChartsHelper.clearChart(chart7);
        final ArrayList<String> weekDayLabels = Utils.getWeekDaysFromSunday();
        ArrayList<Float> weekDaySugars = new ArrayList<>();
        for (int i = 0; i < 7; i++) weekDaySugars.add(0f);
        Cursor cursor;
        String sql = ListSql.getFilterSqlAll(context);
        if (!sql.isEmpty()) sql = " where " + sql + " ";
        sql = sql.isEmpty() ? " where sugar > 0 " : sql + " and sugar > 0 ";
        sql = sql + " AND user = " + User.Companion.getActiveUser(context) + " ";
        cursor = db.rawQuery("select avg(sugar) as sugar, strftime('%w', mdate) as mwd from trecord " +
                sql + " group by strftime('%w', mdate) order by strftime('%w', mdate)", null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Unlike chart6, this parse has no try block, so a null weekday string throws out
                // of the method. In that case the cursor is left open.
                weekDaySugars.set(Integer.parseInt(cursor.getString(cursor.getColumnIndex("mwd"))),
                        converter.getSugarF(cursor.getFloat(cursor.getColumnIndex("sugar"))));
                cursor.moveToNext();
            }

            chart7.has1 = true;
            chart7.pressure1Values = new float[]{converter.getSugarF(converter.normalSugar[0]),converter.getSugarF(converter.normalSugar[1])};

            cursor.close();
            ArrayList<BarEntry> wd1 = new ArrayList<>();
            for (int i = 0; i < 7; i++) {
                wd1.add(new BarEntry(i, weekDaySugars.get(i)));
            }
            // With a bar width of 0.5, each bar extends 0.25 from its center. The limits -0.35 and
            // 6.35 therefore leave 0.1 of space outside the first and last bars.
            float barWidth = 0.5f;
            BarData sugarData = new BarData();
            // The data set label comes from R.string.paMood, whatever that string holds; only its
            // text is passed to ChartsHelper.prepareDataSet.
            sugarData.addDataSet(ChartsHelper.prepareDataSet(context, wd1, context.getString(R.string.paMood), R.color.chartColor));
            sugarData.setBarWidth(barWidth);
            chart7.getXAxis().setLabelCount(7);
            chart7.getXAxis().setAxisMinimum(-0.35f);
            chart7.getXAxis().setAxisMaximum(6.35f);
            chart7.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    if ((int) value < weekDayLabels.size()) return weekDayLabels.get((int) value);
                    else return "";
                }
            });
            chart7.getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    if (value <= 0) return "";
                    if (converter.unitSugar == 0) return String.format(Locale.US, "%.1f", value);
                    else return String.format(Locale.US, "%d", (int) value);
                }
            });
            chart7.setData(sugarData);
            chart7.invalidate();
            return true;
        } else {
            if (cursor != null)
                cursor.close();
            return false;
        }
    }
    /**
     * Bar chart of average sugar per tag. Every row's raw sugar is added to each tag listed in its
     * tags string, so one record counts toward several tags. The average is taken in Java and
     * converted after dividing. For example, a tag seen on records with 5.0 and 7.0 gets a count
     * of 2 and a sum of 12.0, and its bar is getSugarF(6.0).
     */
    public static boolean chart8(Context context, SQLiteDatabase db, final DetailBarChartExport chart8, final Converter converter) {
        ChartsHelper.clearChart(chart8);
        final ArrayList<String> tagsLabels = new ArrayList<>();
        HashMap<Integer, Float> tagsValues = new HashMap<>();
        HashMap<Integer, Integer> tagsCounter = new HashMap<>();
        // The SQL condition already drops empty tags and non-positive sugar. The same checks are
        // repeated in the loop, so rows with null or empty tags are skipped either way.
        String sql = ListSql.getSql(context, 1, 2, " sugar > 0 and tags is not null and tags <> ''");
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                float sugar = cursor.getFloat(cursor.getColumnIndex("sugar"));
                String tags = cursor.getString(cursor.getColumnIndex("tags"));
                if (sugar > 0 && tags != null && !tags.isEmpty()) {
                    for (Integer tag : Utils.getListFromString(tags)) {
                        // tagsCounter and tagsValues are always updated together for the same key.
                        // This lets the later loop read both maps without null checks for keys
                        // taken from tagsValues.
                        if (tagsCounter.containsKey(tag)) {
                            tagsCounter.put(tag, tagsCounter.get(tag) + 1);
                            tagsValues.put(tag, tagsValues.get(tag) + sugar);
                        } else {
                            tagsCounter.put(tag, 1);
                            tagsValues.put(tag, sugar);
                        }
                    }
                }
                cursor.moveToNext();
            }

            chart8.has1 = true;
            chart8.pressure1Values = new float[]{converter.getSugarF(converter.normalSugar[0]),converter.getSugarF(converter.normalSugar[1])};

            cursor.close();

            // Returns false after the cursor is already closed, when rows existed but none yielded
            // a tag.
            if (tagsCounter.isEmpty()) return false;

            // Tag ids that have no entry in this map are left out entirely, so bar indices, colors
            // and labels stay aligned.
            HashMap<Integer, Tag> tags = Tag.getAllTags2(context, db);
            ArrayList<BarEntry> aDates = new ArrayList<>();
            ArrayList<Integer> tagColors = new ArrayList<>();
            int tagCounter = 0;
            // HashMap iteration order is unspecified, so the left-to-right order of tag bars is
            // not tied to tag id or name. tagCounter assigns the bar x positions 0, 1, 2 in that
            // iteration order.
            for (Map.Entry<Integer, Float> tv : tagsValues.entrySet()) {
                if (tagsCounter.containsKey(tv.getKey()) && tagsCounter.get(tv.getKey()) > 0 && tags.containsKey(tv.getKey())){
                    // tagsCounter.get is at least 1 here because of the check above, so the
                    // division never divides by zero.
                    float sugar = converter.getSugarF(tv.getValue() / tagsCounter.get(tv.getKey()));
                    aDates.add(new BarEntry(tagCounter++, sugar));
                    tagColors.add(tags.get(tv.getKey()).color);
                    tagsLabels.add(tags.get(tv.getKey()).name);
                }
            }
            BarData barDataSet = new BarData(ChartsHelper.prepareDataSet(aDates, tagColors, context, converter));
            chart8.setData(barDataSet);

            barDataSet.setBarWidth(0.8f);
            // A label count of 0 is replaced by 1, which happens when no tag matched a known Tag.
            chart8.getXAxis().setLabelCount(aDates.size()!=0?aDates.size():1);
            // Adds 20 of extra offset at the bottom only, leaving the left, top and right offsets
            // unchanged.
            chart8.setExtraOffsets(0,0,0,20);
            // A custom XAxisLines2 renderer replaces the default x-axis renderer. It is built from
            // this chart's own view port handler, x axis and left-axis transformer.
            chart8.setXAxisRenderer(new XAxisLines2(
                    chart8.getViewPortHandler(),
                    chart8.getXAxis(),
                    chart8.getTransformer(YAxis.AxisDependency.LEFT)));
            chart8.getXAxis().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    if (tagsLabels.isEmpty()) return "";
                    // every other label moves to a second line so neighbours don't overlap
                    if ((int) value>=0&&(int) value<tagsLabels.size()) return ((int)value%2 == 0?"\n":"")+tagsLabels.get((int) value);
                    else return "";
                }
            });
            chart8.getAxisLeft().setValueFormatter(new ValueFormatter() {
                @Override
                public String getAxisLabel(float value, AxisBase axis) {
                    if (value <= 0) return "";
                    if (converter.unitSugar == 0) return String.format(Locale.US, "%.1f", value);
                    else return String.format(Locale.US, "%d", (int) value);
                }
            });
            chart8.invalidate();
            return true;
        } else {
            if (cursor != null)
                cursor.close();
            return false;
        }
    }

    /**
     * Compresses a bitmap to PNG and returns the bytes. On any exception it returns null, so
     * callers must handle a null result. Closing a ByteArrayOutputStream has no effect on the
     * bytes already copied out by toByteArray.
     */
    public static byte[] getBytes(Bitmap bitmap) {
        byte[] result = null;
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 40, stream);
            result = stream.toByteArray();
            stream.close();
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Shared styling for every line series. Colors are resolved only when a context is given; with
     * a null context the library defaults remain. Bezier or linear drawing follows
     * Configurations.chartsOptimisation. Values are not drawn on the points. The call also sets
     * the chart legend, so the last call for a chart decides it: an empty label hides the legend
     * and any other label shows it.
     */
    private static LineDataSet prepareDataSet(Context context, LineChart chart, ArrayList<Entry> aDates, String label, int color) {
        LineDataSet lineDataSet = new LineDataSet(aDates, label);
        if (context != null) {
            lineDataSet.setColor(ContextCompat.getColor(context, color));
            lineDataSet.setCircleColor(ContextCompat.getColor(context, color));
            lineDataSet.setValueTextColor(ContextCompat.getColor(context, R.color.textSubTitleAlways));
            lineDataSet.setFillColor(ContextCompat.getColor(context, R.color.chartColorFill));
        }
        lineDataSet.setLineWidth(1.2f);
        lineDataSet.setCircleRadius(2f);
        lineDataSet.setCircleHoleRadius(1.2f);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setValueTextSize(11f);
        lineDataSet.setMode(Configurations.chartsOptimisation(context) ? LineDataSet.Mode.HORIZONTAL_BEZIER : LineDataSet.Mode.LINEAR);
        lineDataSet.setDrawValues(false);
        // label must be non-null, since isEmpty is called on it. All callers pass a string literal
        // or a resource string.
        chart.getLegend().setEnabled(!label.isEmpty());
        return lineDataSet;
    }
}
