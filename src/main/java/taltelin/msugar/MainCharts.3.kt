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
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.charts.ChartsHelper
import taltelin.msugar.helpers.charts.MonthsDivider
import java.util.Calendar

class MainCharts : Fragment() {
    private lateinit var converter: Converter
    var sqlDB: SQLiteDatabase? = null
    var selectedGraphLevel = 0
    private var useMiddleValues = false
    val idsPrimal: MutableList<Int> = ArrayList()
    private var cursor: Cursor? = null

    // Строит график короткого и длинного инсулина за выбранный период
    private fun setInsulin(groupType: Int) {
        // Group types above 1 fall back to 0, so this chart only ever works with per-record rows
        // (0) or per-day rows (1); the 2 and 3 branches below are never reached.
        val localGroupType = if (groupType > 1) 0 else groupType
        val monthsDivider = MonthsDivider()
        DateFormatter.clearTime(DateFormatter.getCalendar(""))
        // Default start is the first day of the month three months back, or three years and three
        // months back when zero rows are not shown; used only when no period is stored.
        val cStart = DateFormatter.getCalendar("").apply {
            DateFormatter.clearTime(this)
            add(Calendar.MONTH, -3)
            if (!useMiddleValues) add(Calendar.YEAR, -3)
            set(Calendar.DAY_OF_MONTH, 1)
        }
        val startDate = DateFormatter.getDateLine(cStart, "-")
        var dateFrom = ListSql.getPeriodFrom(requireContext())
        if (dateFrom == "") dateFrom = startDate
        val labels = ArrayList<String>()
        val entriesEmpty = ArrayList<Entry>() //точки с нулевым значением для записей без инсулина
        val entriesShort = ArrayList<Entry>()
        val entriesLong = ArrayList<Entry>()
        var i = -1
        var iFirst = -1
        var iLast = 0
        var maxH = -1f
        var minH = 1000f
        val calendarx = DateFormatter.getCalendar("")
        // When zero rows are shown, the upper bound is pushed to the first day of next month so
        // the whole current month is queried.
        if (useMiddleValues) {
            when (localGroupType) {
                0, 1 -> {
                    calendarx.add(Calendar.MONTH, 1)
                    calendarx.set(Calendar.DAY_OF_MONTH, 1)
                }
                2 -> calendarx.add(Calendar.MONTH, 1)
                3 -> calendarx.add(Calendar.MONTH, 3)
            }
        }
        cursor = sqlDB!!
            .rawQuery(
                ListSql.getChartData(
                    context,
                    "insulin",
                    localGroupType,
                    dateFrom,
                    DateFormatter.getDateLine(calendarx, "-"),
                    useMiddleValues
                ), null
            )
        // idsPrimal is rebuilt on every call; its index must match the x index of the plotted
        // point, because a double tap maps x straight back into this list.
        idsPrimal.clear()
        val is24View = DateFormatter.is24View(context)
        if (cursor != null && cursor!!.count > 0) {
            cursor!!.moveToFirst()
            while (!cursor!!.isAfterLast) {
                val vshort = cursor!!.getFloat(cursor!!.getColumnIndex("insulin_short"))
                val vlong = cursor!!.getFloat(cursor!!.getColumnIndex("insulin"))
                if (localGroupType == 0) {
                    var d = cursor!!.getString(cursor!!.getColumnIndex("mdate"))
                    if (d == null) d = ""
                    if (d == "") d = cursor!!.getString(cursor!!.getColumnIndex("d"))
                    val calendarD = DateFormatter.getCalendar(d)
                    if (useMiddleValues) {
                        labels.add(DateFormatter.formatDateTimeForChart(is24View, calendarD, vshort + vlong > 0))
                        // The x index is advanced only when a label is added, so labels, month
                        // dividers and idsPrimal stay aligned at the same index.
                        monthsDivider.checkForAdding(++i, calendarD)
                        idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                    } else if (vshort + vlong > 0) {
                        labels.add(DateFormatter.formatDateTimeForChart(is24View, calendarD, vshort + vlong > 0))
                        monthsDivider.checkForAdding(++i, calendarD)
                        idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                    }
                }
                if (localGroupType == 1) {
                    val d = cursor!!.getString(cursor!!.getColumnIndex("d"))
                    val calendarD = DateFormatter.getCalendar(d)
                    if (useMiddleValues) {
                        labels.add(calendarD[Calendar.DAY_OF_MONTH].toString())
                        monthsDivider.checkForAdding(++i, calendarD)
                    } else if (vshort + vlong > 0) {
                        labels.add(calendarD[Calendar.DAY_OF_MONTH].toString())
                        monthsDivider.checkForAdding(++i, calendarD)
                    }
                }
                // Zero or negative doses are kept off the short and long series, so min and max
                // come only from positive doses.
                if (vshort > 0) {
                    minH = Utils.getMin(vshort, minH)
                    maxH = Utils.getMax(vshort, maxH)
                    entriesShort.add(Entry(i.toFloat(), vshort))
                    iLast = i
                }
                if (vlong > 0) {
                    minH = Utils.getMin(vlong, minH)
                    maxH = Utils.getMax(vlong, maxH)
                    entriesLong.add(Entry(i.toFloat(), vlong))
                    iLast = i
                }
                // iFirst is the first index with any insulin and iLast the last; both drive the
                // visible range and the scroll position below.
                if (vshort + vlong <= 0) entriesEmpty.add(Entry(i.toFloat(), 0f))
                else if (iFirst == -1) iFirst = i
                cursor!!.moveToNext()
            }
            if (activity != null)
                // More rows than fit on one screen turns on the user hint about scrolling the
                // chart.
                if (cursor!!.count > ChartsHelper.getMaxValuesOnChart(context)) {
                    (activity as MainActivity).setUserInfoChartsShow(true)
                }
            hasDataOnCharts(true, 1, ChartsHelper.ChartType.INSULIN)
        }
        cursor?.close()
        // The "no data" state can override the true set above when every row had zero insulin.
        if (entriesShort.size + entriesLong.size == 0) {
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.INSULIN)
            return
        }
        val listOfDataSet: MutableList<ILineDataSet> = ArrayList()
        val dataSetS = ChartsHelper.prepareDataSet(
            context,
            binding.fsgChart,
            entriesShort,
            getString(R.string.insulinShort),
            R.color.pressureTop
        )
        listOfDataSet.add(dataSetS)
        val dataSetL = ChartsHelper.prepareDataSet(
            context,
            binding.fsgChart,
            entriesLong,
            getString(R.string.insulinLong),
            R.color.pressureBottom
        )
        listOfDataSet.add(dataSetL)
        // The zero-value series is drawn only when zero rows are shown, since only then do they
        // have their own x positions.
        if (useMiddleValues) {
            val dataSetEmpty = LineDataSet(entriesEmpty, "")
            ChartsHelper.prepareDataSetEmpty(requireContext(), dataSetEmpty)
            listOfDataSet.add(dataSetEmpty)
        }
        val lineData = LineData(listOfDataSet)
        binding.fsgChart.data = lineData
        // Three units of headroom on each side, with the lower bound kept at or above zero; for
        // example doses 4 to 10 give an axis of 1 to 13.
        minH = Math.max(minH - 3, 0f)
        maxH += 3f
        binding.fsgChart.apply {
            axisLeft.axisMaximum = maxH
            axisLeft.axisMinimum = minH
        }
        dataSetS.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return converter.formatValueForChart(value)
            }
        }
        dataSetL.valueFormatter = object : ValueFormatter() {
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
                // Out-of-range indices get an empty label because the chart can ask for x values
                // beyond the ends of the data.
                return if (index >= 0 && index < labels.size) labels[index] else ""
            }
        }
        // Month divider lines are added only for selectedGraphLevel 0 or 1.
        if (selectedGraphLevel <= 1) {
            if (monthsDivider.hasLimitLinesToDraw()) {
                val limitlines = monthsDivider.getAllLines(context)
                for (ll in limitlines) {
                    binding.fsgChart.xAxis.addLimitLine(ll)
                }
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
                // Opening a record works only at level 0, where idsPrimal holds record ids; the
                // bounds check guards against a stale touch index.
                if (selectedGraphLevel != 0) return
                if (binding.fsgChart.getEntryByTouchPoint(me.x, me.y) != null
                    && idsPrimal.size > 0
                ) {
                    val iSel = binding.fsgChart.getEntryByTouchPoint(me.x, me.y).x.toInt()
                    if (iSel < 0 || iSel >= idsPrimal.size) return
                    DialogChartView(requireActivity(), idsPrimal[iSel], sqlDB!!, converter)
                }
            }

            override fun onChartSingleTapped(me: MotionEvent) {}
            override fun onChartFling(
                me1: MotionEvent,
                me2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ) {
            }

            override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {}
            override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {}
        }
        var maxValueOnChart = ChartsHelper.getMaxValuesOnChart(requireContext())
        if (!useMiddleValues) {
            // The span from the first to the last dose sets the zoom; a single point gives a span
            // of 1. For example, iFirst 2 and iLast 40 give a span of 38, a minimum of 7 visible
            // points and a maximum of min(limit, 38) + 0.05.
            var max = iLast - iFirst
            if (max <= 0) max = 1
            binding.fsgChart.setVisibleXRangeMinimum(Math.min(7, max).toFloat())
            binding.fsgChart
                .setVisibleXRangeMaximum(
                    Math.min(
                        maxValueOnChart.toFloat(),
                        max.toFloat()
                    ) + .05f
                )
        } else {
            var max = iLast - iFirst
            if (max <= 0) max = 1
            maxValueOnChart = Math.min(max, maxValueOnChart)
            binding.fsgChart.setVisibleXRangeMinimum(Math.min(7, max).toFloat())
            binding.fsgChart
                .setVisibleXRangeMaximum(maxValueOnChart.toFloat() + .05f)
        }
        // Scrolls so the latest dose sits at the right edge; the two lines after this override it
        // when there is only one dose.
        binding.fsgChart.moveViewToX((iLast - maxValueOnChart).toFloat())
        if (iLast == iFirst && !useMiddleValues) binding.fsgChart.moveViewToX(0f)
        if (iLast == iFirst && useMiddleValues) binding.fsgChart.moveViewToX(iLast.toFloat())
        // This overrides both maximums set above, so at most 30 x units are ever visible at once.
        binding.fsgChart.setVisibleXRangeMaximum(30f)
        binding.fsgChart.animateY(250, Easing.Linear)
    }

}
