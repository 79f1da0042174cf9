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
import java.util.Calendar
import taltelin.msugar.dialogs.DialogChartView
import taltelin.msugar.dialogs.ListSql
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.charts.ChartsHelper
import taltelin.msugar.helpers.charts.MonthsDivider

class MainChartsFragment : Fragment() {
    var sqlDB: SQLiteDatabase? = null
    private var cursor: Cursor? = null
    var selectedGraphLevel = 0
    var useMiddleValues = false
    lateinit var converter: Converter
    val idsPrimal: MutableList<Int> = ArrayList()

    private fun setBody(group_type: Int) {
        var calendar1: Calendar

        val monthsDivider = MonthsDivider()
        DateFormatter.clearTime(DateFormatter.getCalendar(""))

        calendar1 = DateFormatter.getCalendar("")
        DateFormatter.clearTime(calendar1)
        // Default start is the first day of the month three months back; without averaging a
        // further three years are added, e.g. today 15 May gives 1 Feb three years earlier.
        calendar1.add(Calendar.MONTH, -3)
        if (!useMiddleValues)
            calendar1.add(Calendar.YEAR, -3)
        calendar1.set(Calendar.DAY_OF_MONTH, 1)
        var stringD = DateFormatter.getDateLine(calendar1, "-")
        // For weekly and coarser levels the start is exactly three years before now, with no
        // trimming to the month start.
        if (selectedGraphLevel >= 2) {
            calendar1 = DateFormatter.getCalendar("")
            calendar1.add(Calendar.YEAR, -3)
            stringD = DateFormatter.getDateLine(calendar1, "-")
        }
        val periodStartS = ListSql.getPeriodFrom(requireContext())
        // A user-chosen period start overrides every default computed above.
        if (periodStartS != "") stringD = periodStartS

        val dataP: ArrayList<String> = ArrayList()
        val entriesE: ArrayList<Entry> = ArrayList()
        val entriesCh: ArrayList<Entry> = ArrayList()
        val entriesW: ArrayList<Entry> = ArrayList()
        val entriesH: ArrayList<Entry> = ArrayList()

        // The upper bound is pushed forward so the current, still-running month or quarter falls
        // inside the queried range when values are averaged.
        calendar1 = DateFormatter.getCalendar("")
        if (useMiddleValues) {
            when (group_type) {
                0,
                1 -> {
                    // Day-level groupings end on the first day of next month, covering the whole
                    // current month.
                    calendar1.add(Calendar.MONTH, 1)
                    calendar1.set(Calendar.DAY_OF_MONTH, 1)
                }
                2 -> {
                    calendar1.add(Calendar.MONTH, 1)
                }
                3 -> {
                    calendar1.add(Calendar.MONTH, 3)
                }
            }
        }

        cursor = sqlDB!!.rawQuery(
            ListSql.getChartData(
                context,
                "body",
                group_type,
                stringD,
                DateFormatter.getDateLine(calendar1, "-"),
                useMiddleValues
            ), null
        )
        var curX = -1
        idsPrimal.clear()
        var lastInd = -1
        val is24View = DateFormatter.is24View(context)
        var a: Int
        var b: Int
        var c: Int
        var maxC = -1f
        // minC starts at 1000 and maxC at -1 so the first positive measurement replaces both; only
        // values above zero are compared.
        var minC: Float = 1000F
        var currentEntry: Entry
        var firstIndex = -1
        if (cursor != null && cursor!!.count > 0) {
            cursor!!.moveToFirst()
            while (!cursor!!.isAfterLast) {
                a = cursor!!.getInt(cursor!!.getColumnIndex("chest"))
                b = cursor!!.getInt(cursor!!.getColumnIndex("waist"))
                c = cursor!!.getInt(cursor!!.getColumnIndex("hips"))
                if (group_type <= 1) {
                    if (group_type == 0) {
                        var dTimeS = cursor!!.getString(cursor!!.getColumnIndex("mdate"))
                        if (dTimeS == null) dTimeS = ""
                        // A row with no measurement date falls back to the grouped day column "d",
                        // so the label still has a calendar to format.
                        if (dTimeS == "") dTimeS = cursor!!.getString(cursor!!.getColumnIndex("d"))

                        val calendar = DateFormatter.getCalendar(dTimeS)
                        if (useMiddleValues) {
                            dataP.add(
                                DateFormatter.formatDateTimeForChart(
                                    is24View,
                                    calendar,
                                    a + b + c > 0
                                )
                            )
                            // curX counts only the rows that produced a label, so entries below
                            // use the same index as their label in dataP.
                            curX++
                            monthsDivider.checkForAdding(curX, calendar)
                            // idsPrimal is filled only in the per-record view and in the same
                            // order as dataP, so idsPrimal[x] is the record behind the point at x;
                            // the double-tap handler relies on this index match.
                            idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                        } else {
                            if (a + b + c > 0) {
                                dataP.add(
                                    DateFormatter.formatDateTimeForChart(
                                        is24View,
                                        calendar,
                                        true
                                    )
                                )
                                curX++
                                monthsDivider.checkForAdding(curX, calendar)
                                idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                            }
                        }
                    }
                    if (group_type == 1) {
                        val calendar =
                            DateFormatter.getCalendar(cursor!!.getString(cursor!!.getColumnIndex("d")))
                        if (useMiddleValues) {
                            dataP.add(calendar[Calendar.DAY_OF_MONTH].toString())
                            curX++
                            monthsDivider.checkForAdding(curX, calendar)
                        } else {
                            if (a + b + c > 0) {
                                dataP.add(calendar[Calendar.DAY_OF_MONTH].toString())
                                curX++
                                monthsDivider.checkForAdding(curX, calendar)
                            }
                        }
                    }
                    if (a > 0) {
                        currentEntry = Entry(curX.toFloat(), a.toFloat())
                        minC = Utils.getMin(a.toFloat(), minC)
                        maxC = Utils.getMax(a.toFloat(), maxC)
                        entriesCh.add(currentEntry)
                        lastInd = curX
                    }
                    if (b > 0) {
                        currentEntry = Entry(curX.toFloat(), b.toFloat())
                        minC = Utils.getMin(b.toFloat(), minC)
                        maxC = Utils.getMax(b.toFloat(), maxC)
                        entriesW.add(currentEntry)
                        lastInd = curX
                    }
                    if (c > 0) {
                        currentEntry = Entry(curX.toFloat(), c.toFloat())
                        minC = Utils.getMin(c.toFloat(), minC)
                        maxC = Utils.getMax(c.toFloat(), maxC)
                        entriesH.add(currentEntry)
                        lastInd = curX
                    }

                    // rows without measurements still get a placeholder point
                    if (a + b + c == 0)
                        entriesE.add(Entry(curX.toFloat(), 0f))
                }
                if (group_type >= 2) {
                    // For weekly/monthly grouping, every row advances the x index here and again
                    // below, so consecutive points sit two units apart and odd indices carry no
                    // label.
                    curX++
                    val dTimeS = cursor!!.getString(cursor!!.getColumnIndex("d"))
                    if (useMiddleValues) {
                        // Second increment for the averaged grouping: the entry and its label both
                        // land on this even index, so dataP and entry x values drift apart; the
                        // x-axis formatter's bounds check returns an empty label past the end of
                        // dataP.
                        curX++
                        if (a > 0) {
                            currentEntry = Entry(curX.toFloat(), a.toFloat())
                            minC = Utils.getMin(a.toFloat(), minC)
                            maxC = Utils.getMax(a.toFloat(), maxC)
                            entriesCh.add(currentEntry)
                            lastInd = curX
                        }
                        if (b > 0) {
                            currentEntry = Entry(curX.toFloat(), b.toFloat())
                            minC = Utils.getMin(b.toFloat(), minC)
                            maxC = Utils.getMax(b.toFloat(), maxC)
                            entriesW.add(currentEntry)
                            lastInd = curX
                        }
                        if (c > 0) {
                            currentEntry = Entry(curX.toFloat(), c.toFloat())
                            minC = Utils.getMin(c.toFloat(), minC)
                            maxC = Utils.getMax(c.toFloat(), maxC)
                            entriesH.add(currentEntry)
                            lastInd = curX
                        }

                        if (a + b + c == 0)
                            entriesE.add(Entry(curX.toFloat(), 0f))

                        dataP.add(DateFormatter.formatDateForGraph(dTimeS, group_type))
                    } else {
                        if (a + b + c > 0) {
                            // Without averaging, only rows with some measurement get a second
                            // step, so skipped empty rows still consume one x unit from the first
                            // increment.
                            curX++
                            if (a > 0) {
                                currentEntry = Entry(curX.toFloat(), a.toFloat())
                                minC = Utils.getMin(a.toFloat(), minC)
                                maxC = Utils.getMax(a.toFloat(), maxC)
                                entriesCh.add(currentEntry)
                                lastInd = curX
                            }
                            if (b > 0) {
                                currentEntry = Entry(curX.toFloat(), b.toFloat())
                                minC = Utils.getMin(b.toFloat(), minC)
                                maxC = Utils.getMax(b.toFloat(), maxC)
                                entriesW.add(currentEntry)
                                lastInd = curX
                            }
                            if (c > 0) {
                                currentEntry = Entry(curX.toFloat(), c.toFloat())
                                minC = Utils.getMin(c.toFloat(), minC)
                                maxC = Utils.getMax(c.toFloat(), maxC)
                                entriesH.add(currentEntry)
                                lastInd = curX
                            }

                            dataP.add(DateFormatter.formatDateForGraph(dTimeS, group_type))
                        }
                    }
                }
                // firstIndex is the x of the first row with any measurement, and lastInd is the x
                // of the last one; together they size the visible window below.
                if (a + b + c > 0 && firstIndex == -1)
                    firstIndex = curX

                cursor!!.moveToNext()
            }
            // More rows than fit on one screen means the chart must scroll, so the activity is
            // told to show the scroll hint.
            if (activity != null && cursor!!.count > ChartsHelper.getMaxValuesOnChart(context)) {
                (activity as MainActivity?)!!.setUserInfoChartsShow(true)
            }
            // curX - 1 is the index just before the last point; a divider line at the very end of
            // the data is suppressed.
            monthsDivider.checkNotToDrawListLine(curX - 1)
            hasDataOnCharts(true, 1, ChartsHelper.ChartType.HE)
        }
        if (cursor != null) cursor!!.close()
        val all = entriesCh.size + entriesW.size + entriesH.size
        // No chest, waist or hips value above zero means there is nothing to plot; the chart is
        // marked empty and no data sets are built.
        if (all == 0) {
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.HE)
            return
        }

        val dataSets = java.util.ArrayList<ILineDataSet>()
        val lineDataSetB: LineDataSet =
            ChartsHelper.prepareDataSet(
                context, binding.fsgChart, entriesCh, getString(
                    R.string.chest
                ), R.color.pressureTop
            )
        val lineDataSetP: LineDataSet =
            ChartsHelper.prepareDataSet(
                context, binding.fsgChart, entriesW, getString(R.string.waist), R.color.pressureBottom
            )
        val lineDataSetPulse: LineDataSet =
            ChartsHelper.prepareDataSet(
                context, binding.fsgChart, entriesH, getString(R.string.hips), R.color.pressurePulse
            )
        dataSets.add(lineDataSetB)
        dataSets.add(lineDataSetP)
        dataSets.add(lineDataSetPulse)
        if (useMiddleValues) {
            val lineDataSetEmpty: LineDataSet = LineDataSet(entriesE, "")
            ChartsHelper.prepareDataSetEmpty(requireContext(), lineDataSetEmpty)
            dataSets.add(lineDataSetEmpty)
        }

        val lineData = LineData(dataSets)
        binding.fsgChart.data = lineData

        // Five units of padding above and below the data range; the minimum is clamped at zero,
        // e.g. values 62..98 give an axis from 57 to 103.
        val diff = 5

        binding.fsgChart.axisLeft.axisMaximum = maxC + diff
        binding.fsgChart.axisLeft.axisMinimum =
            Math.max(minC - diff, 0f)

        lineDataSetB.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Values are stored as integers and converted to the user's length unit only for
                // display, so the fraction is dropped first.
                return converter.getLentS(value.toInt())
            }
        }
        lineDataSetP.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return converter.getLentS(value.toInt())
            }
        }
        lineDataSetPulse.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return converter.getLentS(value.toInt())
            }
        }
        binding.fsgChart.axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                return converter.getLentS(value.toInt())
            }
        }
        binding.fsgChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val index = value.toInt()
                // x positions without a label, such as the gaps from double stepping, show as
                // blank instead of throwing.
                return if (index >= 0 && index < dataP.size) dataP[index] else ""
            }
        }
        // Month divider lines only make sense at the two finest levels, where x steps are days or
        // single records.
        if (selectedGraphLevel <= 1 && monthsDivider.hasLimitLinesToDraw()) {
            for (ll in monthsDivider.getAllLines(context)) {
                binding.fsgChart.xAxis.addLimitLine(ll)
            }
        }
        binding.fsgChart.onChartGestureListener = object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
            override fun onChartLongPressed(me: MotionEvent?) {}
            override fun onChartDoubleTapped(me: MotionEvent) {
                // Opening a record needs a real record id, which exists only at level zero.
                if (selectedGraphLevel == 0)
                    if (binding.fsgChart.getEntryByTouchPoint(me.x, me.y) != null) {
                        if (idsPrimal.size > 0) {
                            val index = binding.fsgChart.getEntryByTouchPoint(me.x, me.y).x.toInt()
                            if (index >= 0 && index < idsPrimal.size) {
                                DialogChartView(
                                    requireActivity(),
                                    idsPrimal[index],
                                    sqlDB!!,
                                    converter
                                )
                            }
                        }
                    }
            }

            override fun onChartSingleTapped(me: MotionEvent?) {}
            override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}
            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}
            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}
        }
        var visibleLabels: Int = ChartsHelper.getMaxValuesOnChart(requireContext())
        if (!useMiddleValues) {
            // delta is the span between first and last measured x; it is forced to at least 1 so
            // the visible range is never zero. For example first 3 and last 40 with a 30-label
            // limit allow 7 to 30.05 units on screen.
            var delta = lastInd - firstIndex
            if (delta <= 0) delta = 1
            binding.fsgChart.setVisibleXRangeMinimum(Math.min(7, delta).toFloat())
            // The extra 0.05 keeps the rightmost label from being clipped at the edge.
            binding.fsgChart.setVisibleXRangeMaximum(Math.min(visibleLabels, delta).toFloat() + .05f)
        } else {
            var delta = lastInd - firstIndex
            if (delta <= 0) delta = 1
            visibleLabels = if (visibleLabels > delta) delta else visibleLabels
            binding.fsgChart.setVisibleXRangeMinimum(Math.min(7, delta).toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(visibleLabels.toFloat() + .05f)
        }
        // Scrolls so the last measured point sits at the right edge of a full window.
        binding.fsgChart.moveViewToX((lastInd - visibleLabels).toFloat())
        // With a single measured point, non-averaged data starts at the left edge and averaged
        // data centres on that point.
        if (lastInd == firstIndex && !useMiddleValues) binding.fsgChart.moveViewToX(0f)
        if (lastInd == firstIndex && useMiddleValues) binding.fsgChart.moveViewToX(lastInd.toFloat())
        // Applied after scrolling, this caps the visible width at 30 x units and overrides the
        // maximum set above.
        binding.fsgChart.setVisibleXRangeMaximum(30f)

        binding.fsgChart.animateY(250, Easing.Linear)

    }


}
