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
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.min
import taltelin.msugar.dialogs.DialogChartView
import taltelin.msugar.dialogs.ListSql
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.charts.ChartsHelper
import taltelin.msugar.helpers.charts.CustomXAxisRenderer
import taltelin.msugar.helpers.charts.MonthsDivider

class MainCharts : Fragment() {
    val idsPrimal = mutableListOf<Int>()
    var sqlDB: SQLiteDatabase? = null
    private val labelsPrimal = java.util.ArrayList<String>()
    private var cursor: Cursor? = null
    var selectedGraphLevel = 0
    lateinit var converter: Converter
    private var useMiddleValues = false
    interface MValueFormatter {
        fun format(value: Float): Float
    }

    interface MAdditionalChartCode {
        fun addCode(max: Float, min: Float)
    }

    private fun setLineChartOneValue(
        groupType: Int,
        param: String,
        minAdd: Float,
        maxAdd: Float,
        name: String,
        mValueFormatter: MValueFormatter,
        chartType: ChartsHelper.ChartType,
        code: MAdditionalChartCode? = null
    ) {
        val monthDivider = MonthsDivider()
        DateFormatter.clearTime(DateFormatter.getCalendar(""))
        val dateStart = DateFormatter.getCalendar("")
        DateFormatter.clearTime(dateStart)
        // Three months back by default; without averaging three more years are added, and the
        // first of the month makes month dividers start on a boundary.
        dateStart.add(Calendar.MONTH, -3)
        if (!useMiddleValues) {
            dateStart.add(Calendar.YEAR, -3)
        }
        dateStart[Calendar.DAY_OF_MONTH] = 1
        var dateStartS = DateFormatter.getDateLine(dateStart, "-")
        // Deeper graph levels show three years counted from today, not from the first of the
        // month.
        if (selectedGraphLevel >= 2) {
            val dateYearStart = DateFormatter.getCalendar("")
            dateYearStart.add(Calendar.YEAR, -3)
            dateStartS = DateFormatter.getDateLine(dateYearStart, "-")
        }
        val dS = ListSql.getPeriodFrom(requireContext())
        // A user-chosen period start, if any, overrides both defaults above.
        if (dS != "") dateStartS = dS

        var axValue: Float
        // offset of the last point that has a value
        var mainItem = 0
        val data = ArrayList<String>()
        // Sentinels that any positive value replaces; they are only used once list2 is non-empty,
        // so at least one value has set both.
        var minValue = 1000f
        var maxValue = -1f
        var firstValueItem = -1
        val list2 = ArrayList<Entry>()
        val listFake = ArrayList<Entry>()
        var offset = -1

        // upper bound of the queried period
        val dTo = DateFormatter.getCalendar("")
        // In averaged mode the upper bound moves forward, one month or three depending on the
        // grouping, so the current period is included whole. For groupType 0 and 1 this is the
        // first of next month.
        if (useMiddleValues) {
            when (groupType) {
                0, 1 -> {
                    dTo.add(Calendar.MONTH, 1)
                    dTo[Calendar.DAY_OF_MONTH] = 1
                }
                2 -> {
                    dTo.add(Calendar.MONTH, 1)
                }
                3 -> dTo.add(Calendar.MONTH, 3)
            }
        }
        cursor = sqlDB!!.rawQuery(ListSql.getChartData(context, param, groupType, dateStartS, DateFormatter.getDateLine(dTo, "-"), useMiddleValues), null)
        idsPrimal.clear()
        val ss = DateFormatter.is24View(context)
        if (cursor != null) {
            if (cursor!!.count > 0) {
                cursor!!.moveToFirst()
                while (!cursor!!.isAfterLast) {
                    axValue = mValueFormatter.format(cursor!!.getFloat(cursor!!.getColumnIndex(param)))
                    if (groupType <= 1) {
                        if (groupType == 0) {
                            val date = cursor!!.getString(cursor!!.getColumnIndex("mdate")) ?: ""
                            // The time column may be empty for grouped rows; the day column "d" is
                            // then used for the date.
                            val date2 = if (date == "") cursor!!.getString(cursor!!.getColumnIndex("d")) else date
                            val dt = DateFormatter.getCalendar(date2)
                            if (useMiddleValues) {
                                // In averaged mode every row takes an x slot, even empty ones, so
                                // gaps stay visible as spacing; in plain mode only rows with a
                                // value advance offset.
                                offset++
                                data.add(DateFormatter.formatDateTimeForChart(ss, dt, axValue > 0))
                                monthDivider.checkForAdding(offset, dt)
                                // idsPrimal is filled only in groupType 0, so its index matches
                                // the x offset only there; the double-tap dialog is limited to
                                // selectedGraphLevel 0 and checks the bounds.
                                idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                            } else if (axValue > 0) {
                                offset++
                                data.add(DateFormatter.formatDateTimeForChart(ss, dt, true))
                                monthDivider.checkForAdding(offset, dt)
                                idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                            }
                        }
                        if (groupType == 1) {
                            val dt = DateFormatter.getCalendar(cursor!!.getString(cursor!!.getColumnIndex("d")));
                            if (useMiddleValues) {
                                offset++
                                data.add(dt[Calendar.DAY_OF_MONTH].toString() )
                                monthDivider.checkForAdding(offset, dt)
                            } else if (axValue > 0) {
                                offset++
                                data.add(dt[Calendar.DAY_OF_MONTH].toString() )
                                monthDivider.checkForAdding(offset, dt)
                            }
                        }
                        if (axValue > 0) {
                            minValue = Utils.getMin(axValue, minValue)
                            maxValue = Utils.getMax(axValue, maxValue)
                            list2.add(Entry(offset.toFloat(), axValue))
                            mainItem = offset
                        } else {
                            // Zero or negative values go to the empty data set at height 0 so they
                            // can be drawn as placeholders, and never affect min or max.
                            listFake.add(Entry(offset.toFloat(), 0f))
                        }
                    }
                    if (groupType >= 2) {
                        val dateSS = cursor!!.getString(cursor!!.getColumnIndex("d"))
                        if (useMiddleValues) {
                            offset++
                            if (axValue > 0) {
                                minValue = Utils.getMin(axValue, minValue)
                                maxValue = Utils.getMax(axValue, maxValue)
                                list2.add(Entry(offset.toFloat(), axValue))
                                mainItem = offset
                            } else {
                                listFake.add(Entry(offset.toFloat(), 0f))
                            }
                            data.add(DateFormatter.formatDateForGraph(dateSS, groupType))
                        } else if (axValue > 0) {
                            offset++
                            minValue = Utils.getMin(axValue, minValue)
                            maxValue = Utils.getMax(axValue, maxValue)
                            list2.add(Entry(offset.toFloat(), axValue))
                            data.add(DateFormatter.formatDateForGraph(dateSS, groupType))
                            mainItem = offset
                        }
                    }
                    // Records the first offset that has a value; with none it stays -1, which only
                    // matters when list2 is empty and the chart is not built.
                    if (axValue > 0 && firstValueItem == -1) firstValueItem = offset
                    cursor!!.moveToNext()
                }
                // More rows than fit on screen: the activity is told to show the hint about
                // scrolling the chart.
                if (activity != null && cursor!!.count > ChartsHelper.getMaxValuesOnChart(context))
                    (activity as MainActivity).setUserInfoChartsShow(true)
                hasDataOnCharts(true, 1, chartType)
            }
        }
        // Closed on every path, including an empty result, before the cursor field is replaced on
        // the next call.
        if (cursor != null) cursor!!.close()
        if (list2.size != 0) {
            val dataSetList = ArrayList<ILineDataSet>()
            val dataSetVis = ChartsHelper.prepareDataSet(
                    requireContext(),
                    binding.fsgChart,
                    list2,
                    name,
                    R.color.chartColor
                )
            dataSetList.add(dataSetVis)
            val dataSetFake: LineDataSet?
            val lineData = if (!useMiddleValues)
                LineData(dataSetVis)
                else {
                    dataSetFake = LineDataSet(listFake, "")
                    ChartsHelper.prepareDataSetEmpty(requireContext(), dataSetFake)
                    dataSetList.add(dataSetFake)
                    LineData(dataSetList)
                }
            binding.fsgChart.data = lineData
            maxValue += maxAdd
            // Padding below is clamped at 0 so the axis never starts under zero.
            minValue = Math.max(minValue - minAdd, 0f)
            binding.fsgChart.axisLeft.axisMaximum = maxValue
            binding.fsgChart.axisLeft.axisMinimum = minValue
            code?.addCode(maxValue, minValue)
            binding.fsgChart.xAxisRenderer = CustomXAxisRenderer(
                context,
                binding.fsgChart.viewPortHandler,
                binding.fsgChart.xAxis,
                binding.fsgChart.getTransformer(YAxis.AxisDependency.LEFT)
            )
            lineData.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return converter.formatValueForChart(value)
                }
            }
            binding.fsgChart.axisLeft.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase): String {
                    return converter.formatValueForChart(value)
                }
            }
            binding.fsgChart.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val index = value.toInt()
                    // Entry x values are offsets into data, so the label is looked up by index;
                    // anything outside, such as axis ticks past either end, gets an empty label.
                    return if (index >= 0 && index < data.size) data[index] else ""
                }
            }
            // Month separator lines are only added for the two finest levels, where x slots are
            // days or single readings.
            if (selectedGraphLevel <= 1 && monthDivider.hasLimitLinesToDraw()) {
                val lines = monthDivider.getAllLines(context)
                for (line in lines) {
                    binding.fsgChart.xAxis.addLimitLine(line)
                }
            }
            // Labels are added to labelsPrimal without clearing, so repeated calls grow it.
            labelsPrimal.addAll(data)
            binding.fsgChart.onChartGestureListener = object : OnChartGestureListener {
                override fun onChartGestureStart(
                    me: MotionEvent?,
                    lastPerformedGesture: ChartTouchListener.ChartGesture?
                ) {
                }

                override fun onChartGestureEnd(
                    me: MotionEvent?,
                    lastPerformedGesture: ChartTouchListener.ChartGesture?
                ) {
                }

                override fun onChartLongPressed(me: MotionEvent?) {}
                override fun onChartDoubleTapped(me: MotionEvent) {
                    if (selectedGraphLevel == 0 && binding.fsgChart.getEntryByTouchPoint(
                            me.x,
                            me.y
                        ) != null && idsPrimal.size > 0
                    ) {
                        val clickedIndex = binding.fsgChart.getEntryByTouchPoint(me.x, me.y).x.toInt()
                        if (clickedIndex >= 0 && clickedIndex < idsPrimal.size ) {
                            DialogChartView(
                                requireActivity(),
                                idsPrimal[clickedIndex],
                                sqlDB!!,
                                converter
                            )
                        }
                    }
                }

                override fun onChartSingleTapped(me: MotionEvent?) {}
                override fun onChartFling(
                    me1: MotionEvent?,
                    me2: MotionEvent?,
                    velocityX: Float,
                    velocityY: Float
                ) {
                }

                override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}
                override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}
            }
            var sVisibleCount = ChartsHelper.getMaxValuesOnChart(requireContext())
            if (!useMiddleValues) {
                // With n real points the x span is n-1 units, so 8 points give a span of 7 and a
                // single point is treated as span 1 to avoid a zero range.
                val minCount = if (list2.size > 1) list2.size - 1 else 1
                binding.fsgChart.setVisibleXRangeMinimum(min(7, minCount).toFloat())
                binding.fsgChart.setVisibleXRangeMaximum(min(sVisibleCount, minCount) + 0.05f)
            } else {
                // In averaged mode empty slots before the first value and after the last are left
                // out of the visible width; countToShow is the distance from the first valued slot
                // to the last one.
                var countToShow = mainItem - firstValueItem
                if (countToShow <= 0) countToShow = 1
                sVisibleCount = min(countToShow, sVisibleCount)
                binding.fsgChart.setVisibleXRangeMinimum(min(7, countToShow) + 0.05f)
                binding.fsgChart.setVisibleXRangeMaximum(sVisibleCount.toFloat())
            }
            // Scrolls so the last valued point sits at the right edge; mainItem 40 with 20 visible
            // starts the view at x=20, and a negative start just clamps to the left.
            binding.fsgChart.moveViewToX((mainItem - sVisibleCount).toFloat())
            // A lone point in plain mode sits at x=0, so the view is pinned there instead of
            // scrolling to a negative start.
            if (list2.size == 1 && !useMiddleValues) binding.fsgChart.moveViewToX(0f)
            // A lone averaged point can sit at any slot, so the view jumps straight to its x.
            if (list2.size == 1 && useMiddleValues) binding.fsgChart.moveViewToX(mainItem.toFloat())
            // Runs after the branch above, so the widest zoom-out is always 30 x-units, overriding
            // the maximum set there; the minimum set there still applies.
            binding.fsgChart.setVisibleXRangeMaximum(30f)
            binding.fsgChart.animateY(250, Easing.Linear)
        } else hasDataOnCharts(false, 1, chartType)
    }


}
