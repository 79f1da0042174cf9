package taltelin.msugar

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase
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
import taltelin.msugar.helpers.Utils.getMax
import taltelin.msugar.helpers.Utils.getMin
import taltelin.msugar.helpers.charts.ChartsHelper
import taltelin.msugar.helpers.charts.MonthsDivider
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

class MainCharts : Fragment() {
    var useMiddleValues = false
    private var selectedGraphLevel = 0

    private val idsPrimal: MutableList<Int> = ArrayList()
    private var sqlDB: SQLiteDatabase? = null
    private var cursor: Cursor? = null
    lateinit var converter: Converter

    // Reads the pressure readings, fills the pressure chart and sets up its formatters, gestures and visible range.
    private fun setPressure(groupType: Int) {
        val monthsDivider = MonthsDivider()

        val currentDate = DateFormatter.getCalendar("")
        DateFormatter.clearTime(currentDate)
        val startDateCal = DateFormatter.getCalendar("")
        DateFormatter.clearTime(startDateCal)
        startDateCal.add(Calendar.MONTH, -3)
        // The start is three months back, or three years and three months back when averaged
        // values are off. The day is then set to the 1st so whole months are covered.
        if (!useMiddleValues) {
            startDateCal.add(Calendar.YEAR, -3)
        }
        startDateCal[Calendar.DAY_OF_MONTH] = 1
        var tsdate = DateFormatter.getDateLine(startDateCal, "-")
        // Levels 2 and above use exactly three years back from today. They do not snap to the
        // first of the month.
        if (selectedGraphLevel >= 2) {
            val c = DateFormatter.getCalendar("")
            c.add(Calendar.YEAR, -3)
            tsdate = DateFormatter.getDateLine(c, "-")
        }
        val userfrom = ListSql.getPeriodFrom(requireContext())
        // A period start chosen by the user replaces the computed start whenever it is not empty.
        val from = if (userfrom != "") userfrom else tsdate

        val dates = ArrayList<String?>()
        val zeros = ArrayList<Entry>()
        val pressure1E = ArrayList<Entry>()
        val pressure2E = ArrayList<Entry>()
        val pressure3E = ArrayList<Entry>()
        var maxVal = -1f
        var minVal = 1000f
        // The index starts at -1 so the first row that is kept gets x = 0. Each chart x value is
        // then a position in dates, and, for groupType 0, in idsPrimal too.
        var index = -1
        var firstIndex = -1
        var cursorLastPosition = -1
        val currentDateForCheck = DateFormatter.getCalendar("")
        // In averaged mode the upper date bound is pushed forward. Groups 0 and 1 go to the first
        // of next month, group 2 goes one month ahead and group 3 three months ahead, so the
        // current, still-open period is included.
        if (useMiddleValues) {
            when (groupType) {
                0, 1 -> {
                    currentDateForCheck.add(Calendar.MONTH, 1)
                    currentDateForCheck[Calendar.DAY_OF_MONTH] = 1
                }
                2 -> currentDateForCheck.add(Calendar.MONTH, 1)
                3 -> currentDateForCheck.add(Calendar.MONTH, 3)
            }
        }

        cursor = sqlDB!!.rawQuery(
            ListSql.getChartData(
                context,
                "pressure",
                groupType,
                from,
                DateFormatter.getDateLine(currentDateForCheck, "-"),
                useMiddleValues
            ), null
        )

        idsPrimal.clear()
        val ampm = DateFormatter.is24View(context)
        var d = ""
        if (cursor != null && cursor!!.count > 0) {
            cursor!!.moveToFirst()
            while (!cursor!!.isAfterLast) {
                val p1 = cursor!!.getInt(cursor!!.getColumnIndex("pressure1"))
                val p2 = cursor!!.getInt(cursor!!.getColumnIndex("pressure2"))
                val p3 = cursor!!.getInt(cursor!!.getColumnIndex("pressure3"))
                if (groupType <= 1) {
                    if (groupType == 0) {
                        // When mdate is null or empty, the row's d column supplies the date
                        // instead.
                        d = cursor!!.getString(cursor!!.getColumnIndex("mdate"))?: ""
                        if (d == "") {
                            d = cursor!!.getString(cursor!!.getColumnIndex("d"))
                        }
                        val cmdate = DateFormatter.getCalendar(d)
                        // In averaged mode every row takes an x slot, empty ones included, so time
                        // gaps stay visible. Otherwise, only rows with a non-zero reading advance
                        // the index.
                        if (useMiddleValues) {
                            index++
                            dates.add(
                                DateFormatter.formatDateTimeForChart(
                                    ampm,
                                    cmdate,
                                    p1 + p2 + p3 > 0
                                )
                            )
                            monthsDivider.checkForAdding(index, cmdate)
                            idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                        } else {
                            if (p1 + p2 + p3 > 0) {
                                index++
                                dates.add(
                                    DateFormatter.formatDateTimeForChart(
                                        ampm,
                                        cmdate,
                                        true
                                    )
                                )
                                monthsDivider.checkForAdding(index, cmdate)
                                idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                            }
                        }
                    }
                    if (groupType == 1) {
                        val cdate = DateFormatter.getCalendar(cursor!!.getString(cursor!!.getColumnIndex("d")))
                        if (useMiddleValues) {
                            index++
                            dates.add(cdate[Calendar.DAY_OF_MONTH].toString())
                            monthsDivider.checkForAdding(index, cdate)
                        } else {
                            if (p1 + p2 + p3 > 0) {
                                index++
                                dates.add(cdate[Calendar.DAY_OF_MONTH].toString())
                                monthsDivider.checkForAdding(index, cdate)
                            }
                        }
                    }
                    // Each value is plotted only when it is positive. A zero means that field was
                    // not recorded, and zeros do not affect minVal or maxVal.
                    if (p1 > 0) {
                        minVal = getMin(p1.toFloat(), minVal)
                        maxVal = getMax(p1.toFloat(), maxVal)
                        pressure1E.add(Entry(index.toFloat(), p1.toFloat()))
                        cursorLastPosition = index
                    }
                    if (p2 > 0) {
                        minVal = getMin(p2.toFloat(), minVal)
                        maxVal = getMax(p2.toFloat(), maxVal)
                        pressure2E.add(Entry(index.toFloat(), p2.toFloat()))
                        cursorLastPosition = index
                    }
                    if (p3 > 0) {
                        minVal = getMin(p3.toFloat(), minVal)
                        maxVal = getMax(p3.toFloat(), maxVal)
                        pressure3E.add(Entry(index.toFloat(), p3.toFloat()))
                        cursorLastPosition = index
                    }
                    // Rows with no readings at all are marked at their x position. In averaged
                    // mode they are drawn by a separate empty data set.
                    if (p1 + p2 + p3 == 0) zeros.add(Entry(index.toFloat(), 0f))
                }
                if (groupType >= 2) {
                    val graphDate = cursor!!.getString(cursor!!.getColumnIndex("d"))
                    if (useMiddleValues) {
                        index++

                        if (p1 > 0) {
                            minVal = getMin(p1.toFloat(), minVal)
                            maxVal = getMax(p1.toFloat(), maxVal)
                            pressure1E.add(Entry(index.toFloat(), p1.toFloat()))
                            cursorLastPosition = index
                        }
                        if (p2 > 0) {
                            minVal = getMin(p2.toFloat(), minVal)
                            maxVal = getMax(p2.toFloat(), maxVal)
                            pressure2E.add(Entry(index.toFloat(), p2.toFloat()))
                            cursorLastPosition = index
                        }
                        if (p3 > 0) {
                            minVal = getMin(p3.toFloat(), minVal)
                            maxVal = getMax(p3.toFloat(), maxVal)
                            pressure3E.add(Entry(index.toFloat(), p3.toFloat()))
                            cursorLastPosition = index
                        }
                        if (p1 + p2 + p3 == 0) zeros.add(Entry(index.toFloat(), 0f))

                        dates.add(DateFormatter.formatDateForGraph(graphDate, groupType))
                    } else {
                        if (p1 + p2 + p3 > 0) {
                            index++

                            if (p1 > 0) {
                                minVal = getMin(p1.toFloat(), minVal)
                                maxVal = getMax(p1.toFloat(), maxVal)
                                pressure1E.add(Entry(index.toFloat(), p1.toFloat()))
                                cursorLastPosition = index
                            }
                            if (p2 > 0) {
                                minVal = getMin(p2.toFloat(), minVal)
                                maxVal = getMax(p2.toFloat(), maxVal)
                                pressure2E.add(Entry(index.toFloat(), p2.toFloat()))
                                cursorLastPosition = index
                            }
                            if (p3 > 0) {
                                minVal = getMin(p3.toFloat(), minVal)
                                maxVal = getMax(p3.toFloat(), maxVal)
                                pressure3E.add(Entry(index.toFloat(), p3.toFloat()))
                                cursorLastPosition = index
                            }
                            dates.add(DateFormatter.formatDateForGraph(graphDate, groupType))
                        }
                    }
                }
                // firstIndex records the x of the first row with any reading. Together with
                // cursorLastPosition it sets the visible span.
                if (p1 + p2 + p3 > 0) {
                    if (firstIndex == -1) firstIndex = index
                }
                cursor!!.moveToNext()
            }
            if (activity != null) {
                // The charts hint is shown when the query returns more rows than fit on the chart
                // at once.
                if (cursor!!.count > ChartsHelper.getMaxValuesOnChart(context)) (activity as MainActivity).setUserInfoChartsShow(
                    true
                )
            }
            // Passes index - 1, so the divider is checked against the position just before the
            // last row.
            monthsDivider.checkNotToDrawListLine(index - 1)
            hasDataOnCharts(true, 1, ChartsHelper.ChartType.PRESSURE)
        } else {
            // When there are no rows, the markers go back to their sentinels. The empty check
            // below then returns before anything is drawn.
            cursorLastPosition = -1
            firstIndex = -1
            minVal = 1000f
            maxVal = -1f
        }
        cursor?.close()
        // Rows made only of zero readings produce no entries. The chart is then marked empty and
        // left untouched, even when the query returned rows.
        if (pressure1E.size + pressure2E.size + pressure3E.size == 0) {
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.PRESSURE)
            return
        }

        //DrawChart
        val dataSets = ArrayList<ILineDataSet?>()
        val pressure1 = ChartsHelper.prepareDataSet(
            context, binding.fsgChart, pressure1E, getString(R.string.pressure1),
            R.color.pressureTop
        )
        val pressure2 = ChartsHelper.prepareDataSet(
            context, binding.fsgChart, pressure2E, getString(R.string.pressure2),
            R.color.pressureBottom
        )
        val pressure3 = ChartsHelper.prepareDataSet(
            context, binding.fsgChart, pressure3E, getString(R.string.pressure3),
            R.color.pressurePulse
        )
        dataSets.add(pressure1)
        dataSets.add(pressure2)
        dataSets.add(pressure3)
        // The zeros data set is added only in averaged mode, where empty rows hold their own x
        // slots.
        if (useMiddleValues) {
            val dataSet = LineDataSet(zeros, "")
            ChartsHelper.prepareDataSetEmpty(requireContext(), dataSet)
            dataSets.add(dataSet)
        }

        val data = LineData(dataSets)
        binding.fsgChart.data = data

        val yMe = 10f
        // Pads the y axis by 10 on each side, with the lower bound clamped at 0. For example,
        // readings from 60 to 140 give an axis from 50 to 150, and a minimum of 5 gives 0.
        minVal = max(minVal - yMe, 0f)
        maxVal += yMe
        binding.fsgChart.axisLeft.axisMaximum = maxVal
        binding.fsgChart.axisLeft.axisMinimum = minVal
        pressure1.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return converter.formatValueForChart(value)
            }
        }
        pressure2.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return converter.formatValueForChart(value)
            }
        }
        pressure3.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return converter.formatValueForChart(value)
            }
        }
        binding.fsgChart.axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                return  converter.formatValueForChart(value)
            }
        }
        binding.fsgChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                val pos = value.toInt()
                // Labels are looked up by position in dates. Positions outside the list, such as
                // panning past the ends, get an empty label.
                return if (pos >= 0 && pos < dates.size) dates[pos] ?: "" else ""
            }
        }
        // Month divider lines are drawn only at levels 0 and 1, where x positions follow
        // individual days or readings.
        if (selectedGraphLevel <= 1) {
            if (monthsDivider.hasLimitLinesToDraw()) {
                for (l in monthsDivider.getAllLines(context)) binding.fsgChart.xAxis.addLimitLine(
                    l
                )
            }
        }
        binding.fsgChart.onChartGestureListener = object : OnChartGestureListener {
            override fun onChartGestureStart(
                me: MotionEvent,
                lastPerformedGesture: ChartTouchListener.ChartGesture
            ) {
            }

            override fun onChartGestureEnd(
                me: MotionEvent,
                lastPerformedGesture: ChartTouchListener.ChartGesture
            ) {
            }

            override fun onChartLongPressed(me: MotionEvent) {}
            override fun onChartDoubleTapped(me: MotionEvent) {
                // Opening a reading only works at level 0. This is because idsPrimal is only
                // filled for groupType 0, one id per x position.
                if (selectedGraphLevel == 0 && binding.fsgChart.getEntryByTouchPoint(
                        me.x,
                        me.y
                    ) != null && idsPrimal.size > 0
                ) {
                    val pos: Int = binding.fsgChart.getEntryByTouchPoint(me.x, me.y)
                        .getX().toInt()
                    // The position is checked again because idsPrimal can be shorter than the x
                    // range when only some groups add ids.
                    if (pos >= 0 && pos < idsPrimal.size) DialogChartView(
                        requireActivity(),
                        idsPrimal[pos],
                        sqlDB!!,
                        converter
                    )
                }
            }

            override fun onChartSingleTapped(me: MotionEvent) {}
            override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {}
            override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {}
            override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {}
        }
        var maxValuesOnChart = ChartsHelper.getMaxValuesOnChart(requireContext())
        // cnt is the span of x positions between the first and last rows with any pressure. For
        // example, firstIndex 2 and cursorLastPosition 40 give 38. A span of zero or less becomes
        // 1 so the visible range is never zero.
        var cnt = cursorLastPosition - firstIndex
        if (cnt <= 0) cnt = 1
        if (!useMiddleValues) {
            binding.fsgChart.setVisibleXRangeMinimum(min(7, cnt).toFloat())
            // The extra 0.05 keeps the last entry from being clipped at the right edge.
            binding.fsgChart.setVisibleXRangeMaximum(
                min(maxValuesOnChart, cnt).toFloat() + 0.05f
            )
        } else {
            // In averaged mode maxValuesOnChart is reduced to the data span, so the moveViewToX
            // offset below uses the same width as the visible range.
            maxValuesOnChart = min(cnt, maxValuesOnChart)
            binding.fsgChart.setVisibleXRangeMinimum(min(7, cnt).toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(maxValuesOnChart.toFloat() + 0.05f)
        }
        // Scrolls so the last plotted point sits at the right edge. For example, last position 40
        // and 30 values shown start the view at x = 10. A negative result happens when the data is
        // shorter than the window.
        binding.fsgChart.moveViewToX((cursorLastPosition - maxValuesOnChart).toFloat())
        // With a single plotted position and no averaging, the view is pinned to the start. In
        // averaged mode it is pinned to that position instead, because empty periods come before
        // it.
        if (cursorLastPosition == firstIndex && !useMiddleValues) binding.fsgChart.moveViewToX(0f)
        if (cursorLastPosition == firstIndex && useMiddleValues) binding.fsgChart.moveViewToX(
            cursorLastPosition.toFloat()
        )
        // This runs after the view has been positioned. The initial window keeps the limits set
        // above, and from then on the user can zoom out to at most 30 x units.
        binding.fsgChart.setVisibleXRangeMaximum(30f)
        binding.fsgChart.animateY(250, Easing.Linear)
    }
}
