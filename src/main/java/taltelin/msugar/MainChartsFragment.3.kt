package taltelin.msugar

import android.app.Activity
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

    val idsPrimal = mutableListOf<Int>()
    ///////////////Insulin
    private fun setInsulin(q: Int) {
        var qq = q
        // Only levels 0 (individual records) and 1 (per day) are read below; any level above 1 is
        // treated as 0.
        if (qq >  1) qq = 0
        val divider = MonthsDivider()
        var startChartDate = ""
        DateFormatter.clearTime(DateFormatter.getCalendar(startChartDate))
        // The default start is the first day of the month three months back, and three years
        // further back without middle values. For example, from 15 May it is 1 February, or 1
        // February three years earlier.
        run {
            val c = DateFormatter.getCalendar("")
            DateFormatter.clearTime(c)
            c.add(Calendar.MONTH, -3)
            if (!useMiddleValues) c.add(Calendar.YEAR, -3)
            c[Calendar.DAY_OF_MONTH] = 1
            startChartDate = DateFormatter.getDateLine(c, "-")
        }
        val periodStart = ListSql.getPeriodFrom(requireContext())
        // A saved period start, when set, replaces the computed default.
        if (periodStart != "") startChartDate = periodStart
        val valx = ArrayList<String>()
        val vals = ArrayList<Entry>()
        val valsLong = ArrayList<Entry>()
        val valsEmpty = ArrayList<Entry>()
        var c = DateFormatter.getCalendar("")
        // With middle values, the end date moves to the first of next month, so the whole current
        // month is queried.
        if (useMiddleValues) {
            when (qq) {
                0 -> {
                    c.add(Calendar.MONTH, 1)
                    c[Calendar.DAY_OF_MONTH] = 1
                }
                1 -> {
                    c.add(Calendar.MONTH, 1)
                    c[Calendar.DAY_OF_MONTH] = 1
                }
                2 -> c.add(Calendar.MONTH, 1)
                3 -> c.add(Calendar.MONTH, 3)
            }
        }
        cursor = sqlDB!!.rawQuery(
            ListSql.getChartData(context, "insulin", qq, startChartDate,
                DateFormatter.getDateLine(c, "-"), useMiddleValues), null
        )
        idsPrimal.clear()
        var iter = 0
        var iterStart = -1
        var iterEnd = 0
        var minXValue = 1000f
        var maxXValue = -1f
        val is24view = DateFormatter.is24View(context)
        if (cursor != null && cursor!!.count > 0) {
            cursor!!.moveToFirst()
            // Starting at -1 means the first counted row gets x = 0. This keeps each entry's x
            // equal to its index in valx and idsPrimal.
            iter = -1
            while (!cursor!!.isAfterLast) {
                val valus = cursor!!.getFloat(cursor!!.getColumnIndex("insulin_short"))
                val vals3 = cursor!!.getFloat(cursor!!.getColumnIndex("insulin"))
                if (qq == 0) {
                    val isoDate = cursor!!.getString(cursor!!.getColumnIndex("mdate"))
                    var dateLongIso = if (isoDate == null) "" else isoDate
                    if (dateLongIso == "") dateLongIso = cursor!!.getString(cursor!!.getColumnIndex("d"))
                    c = DateFormatter.getCalendar(dateLongIso)
                    // With middle values, every row takes an x slot, including rows with no
                    // insulin. Otherwise only rows with some insulin advance iter and get a label.
                    if (useMiddleValues) {
                        iter++
                        valx.add(DateFormatter.formatDateTimeForChart(is24view, c, (valus + vals3) > 0))
                        divider.checkForAdding(iter, c)
                        // idsPrimal is filled only at level 0, in the same order as valx. The
                        // double-tap lookup depends on that order.
                        idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                    } else {
                        if (valus + vals3 > 0) {
                            iter++
                            valx.add(DateFormatter.formatDateTimeForChart(is24view, c, true))
                            divider.checkForAdding(iter, c)
                            idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                        }
                    }
                }
                if (qq == 1) {
                    val dateLongIso = cursor!!.getString(cursor!!.getColumnIndex("d"))
                    c = DateFormatter.getCalendar(dateLongIso)
                    if (useMiddleValues) {
                        iter++
                        valx.add(c[Calendar.DAY_OF_MONTH].toString() + "")
                        divider.checkForAdding(iter, c)
                    } else {
                        if (valus + vals3 > 0) {
                            iter++
                            valx.add(c[Calendar.DAY_OF_MONTH].toString() + "")
                            divider.checkForAdding(iter, c)
                        }
                    }
                }
                // Zero values are never plotted. iterEnd tracks the last x that has any insulin,
                // from either series.
                if (valus > 0) {
                    vals.add(Entry(iter.toFloat(), valus))
                    // Min and max cover both series, starting from the sentinels 1000 and -1. They
                    // are replaced once any positive value is seen.
                    minXValue = Utils.getMin(valus, minXValue)
                    maxXValue = Utils.getMax(valus, maxXValue)
                    iterEnd = iter
                }
                if (vals3 > 0) {
                    valsLong.add(Entry(iter.toFloat(), vals3))
                    minXValue = Utils.getMin(vals3, minXValue)
                    maxXValue = Utils.getMax(vals3, maxXValue)
                    iterEnd = iter
                }
                if (valus + vals3 > 0) {
                    if (iterStart == -1) iterStart = iter
                } else
                    valsEmpty.add(Entry(iter.toFloat(), 0f))
                cursor!!.moveToNext()
            }

            if (activity != null)
                // More rows than fit on the chart tell the activity to show its charts hint.
                if (cursor!!.count > ChartsHelper.getMaxValuesOnChart(context))
                    (activity as MainActivity?)!!.setUserInfoChartsShow(true)
            hasDataOnCharts(true, 1, ChartsHelper.ChartType.INSULIN)
        }
        cursor?.close()
        // With no positive value in either series, the chart is marked empty and nothing else is
        // set up.
        if (vals.size + valsLong.size == 0) {
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.INSULIN)
            return
        }
        val dataSets = ArrayList<ILineDataSet>()
        val y = ChartsHelper.prepareDataSet(context, binding.fsgChart, vals, getString(R.string.insulinShort), R.color.pressureTop)
        dataSets.add(y)
        val y2 = ChartsHelper.prepareDataSet(context, binding.fsgChart, valsLong, getString(R.string.insulinLong), R.color.pressureBottom)
        dataSets.add(y2)
        if (useMiddleValues) {
            val y3 = LineDataSet(valsEmpty, "")
            ChartsHelper.prepareDataSetEmpty(requireContext(), y3)
            dataSets.add(y3)
        }
        val data = LineData(dataSets)
        binding.fsgChart.data = data

        val miniB = 0
        // The Y axis is padded by 3 on each side, and the lower bound never goes below 0. For
        // example, values from 2 to 10 give an axis from 0 to 13.
        val minB = Math.max(minXValue - 3, miniB.toFloat())
        binding.fsgChart.axisLeft.axisMaximum = maxXValue + 3
        binding.fsgChart.axisLeft.axisMinimum = minB

        y.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return converter.formatValueForChart(value)
            }
        }
        y2.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return converter.formatValueForChart(value)
            }
        }
        binding.fsgChart.axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                return converter.formatValueForChart(value)
            }
        }
        // X axis labels come from the collected date labels
        binding.fsgChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val index = value.toInt()
                // X values outside the label list get an empty label, not an exception.
                return if (index >= 0 && index < valx.size) valx[index] else ""
            }
        }
        if (selectedGraphLevel <= 1 && divider.hasLimitLinesToDraw())
            for (ll in divider.getAllLines(context)) binding.fsgChart.xAxis.addLimitLine(ll)
        binding.fsgChart.onChartGestureListener = object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {}
            override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {}
            override fun onChartLongPressed(me: MotionEvent) {}
            override fun onChartDoubleTapped(me: MotionEvent) {
                if (selectedGraphLevel == 0) {
                    // Tapping opens a record only at level 0, where idsPrimal holds record ids.
                    // The touched entry's x is used as the index into that list.
                    if (binding.fsgChart.getEntryByTouchPoint(me.x, me.y) != null && idsPrimal.size > 0) {
                        val xIndex = binding.fsgChart.getEntryByTouchPoint(me.x, me.y).x.toInt()
                        if (xIndex < idsPrimal.size && xIndex >= 0) {
                            val hostActivity = (requireActivity()) as Activity?
                            val x = idsPrimal[xIndex]
                            DialogChartView(hostActivity, x, sqlDB!!, converter)
                        }
                    }
                }
            }

            override fun onChartSingleTapped(me: MotionEvent) {}
            override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {}
            override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {}
            override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {}
        }

        var maxA = ChartsHelper.getMaxValuesOnChart(requireContext())
        // The span runs from the first to the last x with data, and is at least 1. For example,
        // iterStart 2 and iterEnd 40 give 38.
        var viewPortLenght = iterEnd - iterStart
        if (viewPortLenght <= 0) viewPortLenght = 1
        if (!useMiddleValues) {
            // At least 7 points, or the whole span if shorter, stay visible. The extra 0.05 keeps
            // the last point from being clipped at the edge.
            binding.fsgChart.setVisibleXRangeMinimum(Math.min(7, viewPortLenght).toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(Math.min(maxA, viewPortLenght) + .05f)
        } else {
            maxA = Math.min(viewPortLenght, maxA)
            binding.fsgChart.setVisibleXRangeMinimum(Math.min(7, viewPortLenght).toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(maxA + .05f)
        }
        // This scrolls so that the last maxA points, ending at iterEnd, are in view.
        binding.fsgChart.moveViewToX((iterEnd - maxA).toFloat())
        // With a single point of data, the view goes to the start, or to that point when middle
        // values are used.
        if (iterEnd == iterStart && !useMiddleValues) binding.fsgChart.moveViewToX(0f)
        if (iterEnd == iterStart && useMiddleValues) binding.fsgChart.moveViewToX(iterEnd.toFloat())
        // This runs after the scroll and caps the visible range at 30 points, replacing the
        // maximum set above.
        binding.fsgChart.setVisibleXRangeMaximum(30f)
        binding.fsgChart.animateY(250, Easing.Linear)
    }

}
