package taltelin.msugar

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import taltelin.msugar.dialogs.DialogChartView
import taltelin.msugar.dialogs.ListSql
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.charts.ChartsHelper
import taltelin.msugar.helpers.charts.CustomXAxisRenderer
import taltelin.msugar.helpers.charts.MonthsDivider
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.min

/**
 * Fragment that draws the mood history chart; double-tapping a point at the finest level opens
 * that record.
 */
class MainCharts : Fragment() {

    private lateinit var converter: Converter
    /**
     * Record ids in x-axis order, so a point's x index can be mapped back to its record on double
     * tap. Filled only when groupType is 0.
     */
    val idsPrimal: MutableList<Int> = ArrayList()
    var sqlDB: SQLiteDatabase? = null
        private set
    var selectedGraphLevel = 0
        private set
    private var cursor: Cursor? = null
    var useMiddleValues = false

    /**
     * Builds the mood chart for one grouping. groupType 0 and 1 label points by date or day of
     * month, 2 and above use formatDateForGraph. Points with mood 0 are empty slots, shown only
     * when useMiddleValues is set.
     */
    private fun setMood(groupType: Int) {
        val monthsDivider = MonthsDivider()
        // Start of the query window. Below level 2 it goes back to the first day of the month
        // three months ago, and three more years when useMiddleValues is off. A non-empty stored
        // period start replaces it.
        var ss = if (selectedGraphLevel < 2) {
            val date = DateFormatter.getCalendar("")
            DateFormatter.clearTime(date)
            val calendar = DateFormatter.getCalendar("")
            DateFormatter.clearTime(calendar)
            calendar.add(Calendar.MONTH, -3)
            if (!useMiddleValues) calendar.add(Calendar.YEAR, -3)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            DateFormatter.getDateLine(calendar, "-")
        } else {
            val calendar = DateFormatter.getCalendar("")
            calendar.add(Calendar.YEAR, -3)
            DateFormatter.getDateLine(calendar, "-")
        }
        val periodFrom = ListSql.getPeriodFrom(requireContext())
        if (periodFrom != "") ss = periodFrom

        val xAxisVals = ArrayList<String>()
        val yEmpty = ArrayList<Entry>()
        val yValues = ArrayList<Entry>()
        val calendar = DateFormatter.getCalendar("")

        // Pushes the end of the query window forward so the current month or quarter is fully
        // covered when empty slots are kept.
        if (useMiddleValues) {
            when (groupType) {
                0, 1 -> {
                    calendar.add(Calendar.MONTH, 1)
                    calendar.set(Calendar.DAY_OF_MONTH, 1)
                }
                2 -> calendar.add(Calendar.MONTH, 1)
                3 -> calendar.add(Calendar.MONTH, 3)
            }
        }
        cursor = sqlDB!!.rawQuery(ListSql.getChartData(context, "mood", groupType, ss, DateFormatter.getDateLine(calendar, "-"), useMiddleValues), null)
        idsPrimal.clear()
        var actFrom = -1
        var actTo = -1
        val is24View = DateFormatter.is24View(context)
        if (cursor != null) {
            if (cursor!!.count > 0) {
                cursor!!.moveToFirst()
                // chartCount is the x index of the last added label. It starts at -1 so the first
                // added row gets x = 0, keeping labels, entries and idsPrimal aligned.
                var chartCount = -1
                while (!cursor!!.isAfterLast) {
                    val shv = cursor!!.getInt(cursor!!.getColumnIndex("mood")).toFloat()
                    // For groupType 0 and 1 the index only moves on when a label is added. A
                    // skipped row with mood 0 therefore lands in yEmpty at the previous index;
                    // with useMiddleValues off, yEmpty is never drawn.
                    if (groupType <= 1) {
                        if (groupType == 0) {
                            var ds = cursor!!.getString(cursor!!.getColumnIndex("mdate")) ?: ""
                            // Falls back to column "d" when "mdate" is null or empty.
                            if (ds == "") ds = cursor!!.getString(cursor!!.getColumnIndex("d"))!!
                            val date = DateFormatter.getCalendar(ds)
                            if (useMiddleValues) {
                                // The last argument carries whether the point holds a mood, so
                                // empty slots can be formatted differently.
                                xAxisVals.add(DateFormatter.formatDateTimeForChart(is24View, date, shv > 0))
                                chartCount++
                                monthsDivider.checkForAdding(chartCount, date)
                                idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                            } else if (shv > 0) {
                                xAxisVals.add(DateFormatter.formatDateTimeForChart(is24View, date, true))
                                chartCount++
                                monthsDivider.checkForAdding(chartCount, date)
                                idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                            }
                        }
                        if (groupType == 1) {
                            val cal1 = DateFormatter.getCalendar(cursor!!.getString(cursor!!.getColumnIndex("d")))
                            if (useMiddleValues) {
                                xAxisVals.add("" + cal1[Calendar.DAY_OF_MONTH])
                                chartCount++
                                monthsDivider.checkForAdding(chartCount, cal1)
                            } else if (shv > 0) {
                                xAxisVals.add("" + cal1[Calendar.DAY_OF_MONTH])
                                chartCount++
                                monthsDivider.checkForAdding(chartCount, cal1)
                            }
                        }
                        // actFrom and actTo bound the x range that holds real moods; the visible
                        // range and scroll position are based on them.
                        if (shv > 0) {
                            yValues.add(Entry(chartCount.toFloat(), shv))
                            if (actFrom == -1) actFrom = chartCount
                            actTo = chartCount
                        } else yEmpty.add(Entry(chartCount.toFloat(), 0f))
                    }
                    // For coarser groups the index moves before the entry is added, so the entry
                    // and its label share the same index.
                    if (groupType >= 2) {
                        val d = cursor!!.getString(cursor!!.getColumnIndex("d"))
                        if (useMiddleValues) {
                            chartCount++
                            if (shv > 0) {
                                yValues.add(Entry(chartCount.toFloat(), shv))
                                if (actFrom == -1) actFrom = chartCount
                                actTo = chartCount
                            } else yEmpty.add(Entry(chartCount.toFloat(), 0f))
                            xAxisVals.add(DateFormatter.formatDateForGraph(d, groupType))
                        } else if (shv > 0) {
                            chartCount++
                            yValues.add(Entry(chartCount.toFloat(), shv))
                            if (actFrom == -1) actFrom = chartCount
                            actTo = chartCount
                            xAxisVals.add(DateFormatter.formatDateForGraph(d, groupType))
                        }
                    }
                    cursor!!.moveToNext()
                }
                if (activity != null) {
                    // Asks the activity to show its hint when there are more rows than fit on the
                    // chart at once.
                    if (cursor!!.count > ChartsHelper.getMaxValuesOnChart(context)) {
                        (activity as MainActivity?)!!.setUserInfoChartsShow(true)
                    }
                }
                hasDataOnCharts(true, 1, ChartsHelper.ChartType.MOOD)
            }
        }
        cursor?.close()
        // With no real mood values the chart is reported empty and left without data, even if
        // empty slots exist.
        if (yValues.size == 0) {
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.MOOD)
            return
        }

        val dataSets = ArrayList<ILineDataSet>()
        val set1 = ChartsHelper.prepareDataSet(context, binding.fsgChart, yValues, getString(R.string.paMood), R.color.chartColor)
        dataSets.add(set1)
        // The empty-slot set is added only in useMiddleValues mode.
        val dataSetsOrig: LineData = if (useMiddleValues) {
            val set2 = LineDataSet(yEmpty, "")
            ChartsHelper.prepareDataSetEmpty(requireContext(), set2)
            dataSets.add(set2)
            LineData(dataSets)
        } else {
            LineData(set1)
        }
        binding.fsgChart.data = dataSetsOrig

        // Both axes are fixed to the 1–5 mood scale so left labels map to mood names.
        binding.fsgChart.axisLeft.axisMaximum=5f
        binding.fsgChart.axisLeft.axisMinimum=1f
        binding.fsgChart.axisRight.axisMaximum=5f
        binding.fsgChart.axisRight.axisMinimum=1f
        binding.fsgChart.xAxisRenderer = CustomXAxisRenderer(context, binding.fsgChart.viewPortHandler, binding.fsgChart.xAxis, binding.fsgChart.getTransformer(YAxis.AxisDependency.LEFT))
        // Hides value labels above points.
        set1.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return ""
            }
        }
        binding.fsgChart.axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
               return Utils.getMoodName(requireContext(), value.toInt())
            }
        }
        binding.fsgChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                val index = value.toInt()
                // Indexes outside the label list, for example from padding at the edges, get no
                // label.
                return if (index >= 0 && index < xAxisVals.size) xAxisVals[index] else ""
            }
        }
        // Month divider lines are drawn only at the two finest levels.
        if (selectedGraphLevel <= 1 && monthsDivider.hasLimitLinesToDraw()) {
            for (ll in monthsDivider.getAllLines(context)) {
                binding.fsgChart.xAxis.addLimitLine(ll)
            }
        }
        binding.fsgChart.setOnChartGestureListener(object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {}
            override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {}
            override fun onChartLongPressed(me: MotionEvent) {}
            override fun onChartDoubleTapped(me: MotionEvent) {
                if (selectedGraphLevel == 0) {
                    // Opens a record only at level 0. The touched entry's x is used as the index
                    // into idsPrimal.
                    if (binding.fsgChart.getEntryByTouchPoint(me.x, me.y)!=null && idsPrimal.size > 0) {
                        val xIndex = binding.fsgChart.getEntryByTouchPoint(me.x, me.y).x.toInt()
                        if (xIndex >= 0 && xIndex < idsPrimal.size) {
                            DialogChartView(requireActivity(), idsPrimal[xIndex], sqlDB!!, converter)
                        }
                    }
                }
            }

            override fun onChartSingleTapped(me: MotionEvent) {}
            override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {}
            override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {}

            override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {}
        })
        var maxValuesOnChart = ChartsHelper.getMaxValuesOnChart(requireContext())
        if (!useMiddleValues) {
            // The visible range is at least 1 and at most maxValuesOnChart. The extra 0.05 keeps
            // the last point from being clipped at the edge.
            val xRange = if (yValues.size > 1) yValues.size - 1 else 1
            val xRangeMin = min(7, xRange)
            binding.fsgChart.setVisibleXRangeMinimum(xRangeMin.toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(min(maxValuesOnChart, xRange) + 0.05f)
        } else {
            // With empty slots, the span between the first and last real mood decides the range.
            // Equal ends give 0, which becomes 1.
            var xRange = actTo - actFrom
            if (xRange <= 0) xRange = 1
            maxValuesOnChart = min(xRange, maxValuesOnChart)
            binding.fsgChart.setVisibleXRangeMinimum(min(7, xRange).toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(maxValuesOnChart + 0.05f)
        }
        // Scrolls so the last real mood sits at the right edge. For example, actTo = 40 and a
        // limit of 30 starts the view at x = 10.
        binding.fsgChart.moveViewToX((actTo - maxValuesOnChart).toFloat())
        // A single point without empty slots always sits at x = 0, so the view is placed at the
        // start.
        if (yValues.size == 1 && !useMiddleValues) binding.fsgChart.moveViewToX(0f)
        if (yValues.size == 1 && useMiddleValues) binding.fsgChart.moveViewToX(actTo.toFloat())
        // Runs after the scroll above, so it widens the allowed zoom-out range to 30 values
        // without changing the initial position.
        binding.fsgChart.setVisibleXRangeMaximum(30f)
        binding.fsgChart.animateY(250, Easing.Linear)
    }
}
