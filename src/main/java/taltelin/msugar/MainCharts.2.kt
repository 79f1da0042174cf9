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
    private var cursor: Cursor? = null
    lateinit var converter: Converter
    var selectedGraphLevel: Int = 0
    var sqlDB: SQLiteDatabase? = null
    internal var useMiddleValues: Boolean = false
    val idsPrimal: MutableList<Int> = ArrayList() //for review
    private fun setBody(groupType: Int) {
        var graphValue: Float
        var g: Float

        val momentArray = ArrayList<String>()
        val monthsDivider = MonthsDivider()
        val cCurr = DateFormatter.getCalendar("")
        DateFormatter.clearTime(cCurr)
        val calendar = DateFormatter.getCalendar("")
        DateFormatter.clearTime(calendar)
        calendar.add(Calendar.MONTH, -3)
        // Without averaging the window reaches back three years and three months, so raw points
        // are not cut off at the short default window.
        if (!useMiddleValues) calendar.add(Calendar.YEAR, -3)

        calendar.set(Calendar.DAY_OF_MONTH, 1)
        var minDate = DateFormatter.getDateLine(calendar, "-")
        // Coarser levels always start three years back from today, replacing the month-aligned
        // start computed above.
        if (selectedGraphLevel >= 2) {
            val calendarLocal = DateFormatter.getCalendar("")
            calendarLocal.add(Calendar.YEAR, -3)
            minDate = DateFormatter.getDateLine(calendarLocal, "-")
        }

        // a period chosen by the user overrides the default start date
        val final_date = ListSql.getPeriodFrom(requireContext())
        // An empty string from getPeriodFrom means no user period, and minDate keeps its computed
        // value.
        if (final_date != "") minDate = final_date

        val yVals4 = ArrayList<Entry>()
        val yVals5 = ArrayList<Entry>()
        val yVals7 = ArrayList<Entry>()
        val yVals1 = ArrayList<Entry>()
        var idx = -1
        var currentX = -1
        val maxDate = DateFormatter.getCalendar("")
        if (useMiddleValues) {
            when (groupType) {
                0 -> {
                    maxDate.add(Calendar.MONTH, 1)
                    maxDate.set(Calendar.DAY_OF_MONTH, 1)
                }
                1 -> {
                    maxDate.add(Calendar.MONTH, 1)
                    maxDate.set(Calendar.DAY_OF_MONTH, 1)
                }
                2 ->
                    maxDate.add(Calendar.MONTH, 1)
                3 ->
                    maxDate.add(Calendar.MONTH, 3)
            }
        }
        // The upper bound is widened past today when averaging so the current month (or quarter
        // for group 3) is included; without averaging it stays at now.
        cursor = sqlDB!!.rawQuery(
            ListSql.getChartData(
                context,
                "body",
                groupType,
                minDate,
                DateFormatter.getDateLine(maxDate, "-"),
                useMiddleValues
            ), null
        )
        // idsPrimal must line up with x indexes, because a double tap uses the entry x as an index
        // into this list.
        idsPrimal.clear()
        val is24View = DateFormatter.is24View(context)
        var maxVal = -1f
        var minVal = 1000f
        var idxReview = -1
        if (cursor != null) {
            if (cursor!!.count > 0) {
                cursor!!.moveToFirst()
                while (!cursor!!.isAfterLast) {
                    val objChest = cursor!!.getInt(cursor!!.getColumnIndex("chest"))
                    val objWaist = cursor!!.getInt(cursor!!.getColumnIndex("waist"))
                    val objHips = cursor!!.getInt(cursor!!.getColumnIndex("hips"))
                    // Groups 0 and 1 produce one x slot per row; rows with no measurement still
                    // take a slot only when averaging, so empty days stay visible as gaps.
                    if (groupType <= 1) {
                        if (groupType == 0) {
                            var glucose_date: String? = cursor!!.getString(cursor!!.getColumnIndex("mdate"))
                            // A null or empty mdate falls back to the day column d, so every row
                            // still gets a date for its label.
                            if (glucose_date == null) { glucose_date = "" }
                            if (glucose_date == "") { glucose_date = cursor!!.getString(cursor!!.getColumnIndex("d")) }
                            val calendar = DateFormatter.getCalendar(glucose_date)
                            if (useMiddleValues) {
                                idx++
                                momentArray.add(
                                    DateFormatter.formatDateTimeForChart(
                                        is24View, calendar,
                                        objChest + objWaist + objHips > 0
                                    )
                                )
                                monthsDivider.checkForAdding(idx, calendar)
                                // Only group 0 records row ids, so double tap lookup is limited to
                                // that level.
                                idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))//for review
                            } else {
                                if (objChest + objWaist + objHips > 0) {
                                    idx++
                                    momentArray.add(
                                        DateFormatter.formatDateTimeForChart(
                                            is24View,
                                            calendar,
                                            true
                                        )
                                    )
                                    monthsDivider.checkForAdding(idx, calendar)
                                    idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))//for review
                                }
                            }
                        }
                        if (groupType == 1) {
                            var glucose_date = cursor!!.getString(cursor!!.getColumnIndex("d"))
                            val calendar = DateFormatter.getCalendar(glucose_date)
                            if (useMiddleValues) {
                                idx++
                                momentArray.add(calendar[Calendar.DAY_OF_MONTH].toString())
                                monthsDivider.checkForAdding(idx, calendar)
                            } else {
                                if (objChest + objWaist + objHips > 0) {
                                    idx++
                                    momentArray.add(calendar[Calendar.DAY_OF_MONTH].toString())
                                    monthsDivider.checkForAdding(idx, calendar)
                                }
                            }
                        }

                        // Only positive measurements become points; a zero means not measured and
                        // would drag the axis minimum down. currentX ends as the x of the last
                        // plotted point.
                        if (objChest > 0) { currentX = idx; graphValue = objChest.toFloat(); minVal = Utils.getMin(graphValue, minVal); maxVal = Utils.getMax(graphValue, maxVal); yVals4.add(Entry(currentX.toFloat(), graphValue)); }
                        if (objWaist > 0) { currentX = idx; graphValue = objWaist.toFloat(); minVal = Utils.getMin(graphValue, minVal); maxVal = Utils.getMax(graphValue, maxVal); yVals5.add(Entry(currentX.toFloat(), graphValue)); }
                        if (objHips > 0) { currentX = idx; graphValue = objHips.toFloat(); minVal = Utils.getMin(graphValue, minVal); maxVal = Utils.getMax(graphValue, maxVal); yVals7.add(Entry(currentX.toFloat(), graphValue)); }
                        // Rows with no values go to a separate empty series, which is drawn only
                        // when averaging.
                        if ((objChest + objWaist + objHips) == 0) { yVals1.add(Entry(idx.toFloat(), 0f)); }
                    }
                    if (groupType >= 2) {
                        // For groups 2 and 3 idx is advanced here and again below, so x positions
                        // step by two per row while momentArray gets one label per row; labels and
                        // points are indexed differently at these levels.
                        idx++
                        var glucose_date = cursor!!.getString(cursor!!.getColumnIndex("d"))
                        if (useMiddleValues) {
                            idx++
                            if (objChest > 0) { currentX = idx; g = objChest.toFloat(); minVal = Utils.getMin(g, minVal); maxVal = Utils.getMax(g, maxVal); yVals4.add(Entry(currentX.toFloat(), g)); }
                            if (objWaist > 0) { currentX = idx; g = objWaist.toFloat(); minVal = Utils.getMin(g, minVal); maxVal = Utils.getMax(g, maxVal); yVals5.add(Entry(currentX.toFloat(), g)); }
                            if (objHips > 0) { currentX = idx; g = objHips.toFloat(); minVal = Utils.getMin(g, minVal); maxVal = Utils.getMax(g, maxVal); yVals7.add(Entry(currentX.toFloat(), g)); }
                            if ((objChest + objWaist + objHips) == 0) { yVals1.add(Entry(idx.toFloat(), 0f)); }
                            momentArray.add(DateFormatter.formatDateForGraph(glucose_date, groupType))
                        } else {
                            if (objChest + objWaist + objHips > 0) {
                                idx++
                                if (objChest > 0) { currentX = idx; g = objChest.toFloat(); minVal = Utils.getMin(g, minVal); maxVal = Utils.getMax(g, maxVal); yVals4.add(Entry(currentX.toFloat(), g)); }
                                if (objWaist > 0) { currentX = idx; g = objWaist.toFloat(); minVal = Utils.getMin(g, minVal); maxVal = Utils.getMax(g, maxVal); yVals5.add(Entry(currentX.toFloat(), g)); }
                                if (objHips > 0) { currentX = idx; g = objHips.toFloat(); minVal = Utils.getMin(g, minVal); maxVal = Utils.getMax(g, maxVal); yVals7.add(Entry(currentX.toFloat(), g)); }
                                momentArray.add(DateFormatter.formatDateForGraph(glucose_date, groupType))
                            }
                        }
                    }
                    // idxReview holds the x of the first row with any measurement and later bounds
                    // the visible range together with currentX.
                    if (objChest + objWaist + objHips > 0 && idxReview == -1) idxReview = idx
                    cursor!!.moveToNext()
                }
                // When there are more rows than fit on the chart, the activity is told so it can
                // show the related hint.
                if(activity!=null) if (cursor!!.count > ChartsHelper.getMaxValuesOnChart(context)) (activity as MainActivity).setUserInfoChartsShow(true)
                // The divider after the last index is dropped so no month line sits at the right
                // edge.
                monthsDivider.checkNotToDrawListLine(idx - 1)
                hasDataOnCharts(true, 1, ChartsHelper.ChartType.HE)
            } //if cursor has > 0
        }
        cursor?.close()

        // If no series has a single point, the chart is marked empty and nothing is drawn.
        if ((yVals4.size + yVals5.size + yVals7.size) == 0) {
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.HE)
            return
        }
        val dataSets = ArrayList<ILineDataSet>()
        val set1 = ChartsHelper.prepareDataSet(
            context, binding.fsgChart, yVals4, getString(
                R.string.chest
            ), R.color.pressureTop
        )
        val set6 = ChartsHelper.prepareDataSet(
            context, binding.fsgChart, yVals5, getString(
                R.string.waist
            ), R.color.pressureBottom
        )
        val set7 = ChartsHelper.prepareDataSet(
            context, binding.fsgChart, yVals7, getString(
                R.string.hips
            ), R.color.pressurePulse
        )

        dataSets.add(set1)
        dataSets.add(set6)
        dataSets.add(set7)
        if (useMiddleValues) {
            val set3 = LineDataSet(yVals1, "")
            ChartsHelper.prepareDataSetEmpty(requireContext(), set3)
            dataSets.add(set3)
        }
        val data = LineData(dataSets)
        binding.fsgChart.setData(data)

        val min_visible_x = 7f

        // keep a margin of 5 around the values, but never go below zero
        val minValue = Math.max(minVal - 5f, 0f)
        binding.fsgChart.axisLeft.axisMaximum = maxVal + 5f
        binding.fsgChart.axisLeft.axisMinimum = minValue
        set1.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val valStr = converter.getLentS(value.toInt())
                return valStr
            }
        }
        set6.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val valStr = converter.getLentS(value.toInt())
                return valStr
            }
        }
        set7.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val valStr = converter.getLentS(value.toInt())
                return valStr
            }
        }
        binding.fsgChart.axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                val valStr = converter.getLentS(value.toInt())
                return valStr
            }
        }
        // Indexes outside momentArray fall back to the raw number instead of throwing.
        binding.fsgChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return try {
                    momentArray[value.toInt()]
                } catch (ex: Exception) {
                    value.toString()
                }
            }
        }
        // Month divider lines are drawn only at the fine levels 0 and 1.
        if (selectedGraphLevel <= 1)
            if (monthsDivider.hasLimitLinesToDraw())
                for (line in monthsDivider.getAllLines(context)) {
                    binding.fsgChart.xAxis.addLimitLine(line)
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

            override fun onChartLongPressed(me: MotionEvent) {

            }

            override fun onChartDoubleTapped(me: MotionEvent) {
                // Detail dialogs open only at level 0, which is the only level that fills
                // idsPrimal.
                if (selectedGraphLevel != 0) return
                if (binding.fsgChart.getEntryByTouchPoint(me.x, me.y) == null) return
                if (idsPrimal.size <= 0) return
                val id = binding.fsgChart.getEntryByTouchPoint(me.x, me.y).x.toInt()
                // The touched x may be past the stored ids, so it is range-checked before
                // indexing.
                if (id < 0 || id >= idsPrimal.size) return
                DialogChartView(requireActivity(), idsPrimal[id], sqlDB!!, converter)
            }

            override fun onChartSingleTapped(me: MotionEvent) {

            }

            override fun onChartFling(
                me1: MotionEvent,
                me2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ) {

            }

            override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {

            }

            override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {

            }
        }

        var chartXrangeMax = ChartsHelper.getMaxValuesOnChart(requireContext())
        if (!useMiddleValues) {
            // gran is the span from the first to the last plotted x; a span of zero or less is
            // treated as 1 so the range is never empty. Example: first at 2, last at 20 gives 18,
            // so at least 7 and at most min(max, 18) + 0.05 are visible.
            val gran = currentX - idxReview
            binding.fsgChart.setVisibleXRangeMinimum(Math.min(min_visible_x, (if (gran <= 0) 1 else gran).toFloat()))
            // The extra 0.05 keeps the last point from being clipped at the right edge.
            binding.fsgChart.setVisibleXRangeMaximum(Math.min(chartXrangeMax, if (gran <= 0) 1 else gran) + 0.05f)
        } else {
            val gran = (if ((currentX - idxReview) <= 0) 1 else currentX - idxReview)
            chartXrangeMax = Math.min(gran, chartXrangeMax)
            binding.fsgChart.setVisibleXRangeMinimum(Math.min(min_visible_x, gran.toFloat()))
            binding.fsgChart.setVisibleXRangeMaximum(chartXrangeMax.toFloat() + 0.05f)
        }
        // Scrolls so the most recent chartXrangeMax points are in view.
        binding.fsgChart.moveViewToX((currentX - chartXrangeMax).toFloat())
        // With a single measured point the view is reset to the start without averaging, or
        // centred on that point when averaging.
        if (currentX == idxReview && !useMiddleValues) binding.fsgChart.moveViewToX(0f)
        if (currentX == idxReview && useMiddleValues) binding.fsgChart.moveViewToX(currentX.toFloat())
        // This overrides the maximum set above, so at most 30 x units are ever shown at once.
        binding.fsgChart.setVisibleXRangeMaximum(30f)
        binding.fsgChart.animateY(250, Easing.Linear)
    }
}
