package taltelin.msugar

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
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
import taltelin.msugar.helpers.charts.CustomXAxisRenderer
import taltelin.msugar.helpers.charts.MonthsDivider

class MainChartsFragment : Fragment() {

    var selectedGraphLevel = 0

    var sqlDB: SQLiteDatabase? = null
    var useMiddleValues = false
    lateinit var converter: Converter
    private var cursor: Cursor? = null
    val idsPrimal: MutableList<Int> = ArrayList()

    private fun setMood(group_type: Int) {
        val divider = MonthsDivider()
        DateFormatter.clearTime(DateFormatter.getCalendar(""))
        val calFrom = DateFormatter.getCalendar("").apply {
            DateFormatter.clearTime(this)
            add(Calendar.MONTH, -3)
            // Without useMiddleValues the window starts three years and three months back, on the
            // first of that month.
            if (!useMiddleValues) add(Calendar.YEAR, -3)
            set(Calendar.DAY_OF_MONTH, 1)
        }
        var dateS = DateFormatter.getDateLine(calFrom, "-")

        val calTo = DateFormatter.getCalendar("").apply {
            DateFormatter.clearTime(this)
            set(Calendar.DAY_OF_WEEK, this.firstDayOfWeek)
        }
        // Levels 2 and up use today minus three years without clearing the time or snapping to the
        // first of the month.
        if (selectedGraphLevel >= 2) {
            dateS =
                DateFormatter.getCalendar("")
                    .apply { add(Calendar.YEAR, -3) }
                    .let { DateFormatter.getDateLine(it, "-") }
        }
        // A period start from ListSql overrides both computed defaults whenever it is non-empty.
        var dFrom = ListSql.getPeriodFrom(requireContext())
        if (dFrom != "") {
            dateS = dFrom
        }
        val labels = ArrayList<String>()
        val entries = ArrayList<Entry>()
        val empty = ArrayList<Entry>()
        val dateTo = DateFormatter.getCalendar("").apply {
            if (useMiddleValues) when (group_type) {
                0, 1 -> {
                    add(Calendar.MONTH, 1)
                    set(Calendar.DAY_OF_MONTH, 1)
                }
                2 -> {
                    add(Calendar.MONTH, 1)
                }
                3 -> {
                    add(Calendar.MONTH, 3)
                }
            }
        }
        // Query window runs from dateS to dateTo. With useMiddleValues the end is pushed past
        // today (next month start for types 0 and 1, one month ahead for 2, three months for 3) so
        // the current period is included in full.
        cursor = sqlDB!!.rawQuery(
            ListSql.getChartData(
                context,
                "mood",
                group_type,
                dateS,
                DateFormatter.getDateLine(dateTo, "-"),
                useMiddleValues
            ),
            null
        )
        idsPrimal.clear()
        var curNum = -1
        var first = -1
        var last = -1
        val iss24 = DateFormatter.is24View(context)
        // x positions are curNum, a running index rather than a date, so labels and idsPrimal must
        // gain exactly one element for every curNum increment to keep x, label and record id
        // aligned.
        if (cursor != null && cursor!!.count > 0) {
            cursor!!.moveToFirst()
            while (!cursor!!.isAfterLast) {
                val v = cursor!!.getInt(cursor!!.getColumnIndex("mood")).toFloat()
                if (group_type <= 1) {
                    //DATA / DAY
                    if (group_type == 0) {
                        // mdate may be null or empty for a row; the grouped "d" column then
                        // supplies the date.
                        var d = cursor!!.getString(cursor!!.getColumnIndex("mdate"))
                        d = d ?: ""
                        if (d == "") d = cursor!!.getString(cursor!!.getColumnIndex("d"))
                        val cc = DateFormatter.getCalendar(d)
                        // With useMiddleValues every row gets a slot, including rows with mood 0;
                        // otherwise only rows with mood above 0 advance curNum.
                        if (useMiddleValues) {
                            curNum++
                            labels.add(
                                DateFormatter.formatDateTimeForChart(
                                    iss24,
                                    cc,
                                    v > 0
                                )
                            )
                            divider.checkForAdding(curNum, cc)
                            idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                        } else if (v > 0) {
                            curNum++
                            labels.add(
                                DateFormatter.formatDateTimeForChart(
                                    iss24,
                                    cc,
                                    true
                                )
                            )
                            divider.checkForAdding(curNum, cc)
                            idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                        }
                    }
                    // daily group_type(with empty values)
                    if (group_type == 1) {
                        if (useMiddleValues) {
                            curNum++
                            val dayItem =
                                DateFormatter.getCalendar(cursor!!.getString(cursor!!.getColumnIndex("d")))
                            labels.add(dayItem.get(Calendar.DAY_OF_MONTH).toString())
                            divider.checkForAdding(curNum, dayItem)
                        } else if (v > 0) {
                            curNum++
                            val dayItem =
                                DateFormatter.getCalendar(cursor!!.getString(cursor!!.getColumnIndex("d")))
                            labels.add(dayItem.get(Calendar.DAY_OF_MONTH).toString())
                            divider.checkForAdding(curNum, dayItem)
                        }
                    }
                    // Moods of 0 or below are plotted at y 0 in a separate "empty" set. That set
                    // is only drawn when useMiddleValues is on, and only then do such rows have
                    // their own slot.
                    if (v > 0) {
                        entries.add(Entry(curNum.toFloat(), v))
                        last = curNum
                    } else empty.add(Entry(curNum.toFloat(), 0f))
                }
                if (group_type >= 2) {
                    //group_type >= 2
                    val dd = cursor!!.getString(cursor!!.getColumnIndex("d"))
                    if (useMiddleValues) {
                        curNum++
                        if (v > 0) {
                            entries.add(Entry(curNum.toFloat(), v))
                            last = curNum
                        } else empty.add(Entry(curNum.toFloat(), 0f))
                        labels.add(DateFormatter.formatDateForGraph(dd, group_type))
                    } else if (v > 0) {
                        curNum++
                        entries.add(Entry(curNum.toFloat(), v))
                        labels.add(DateFormatter.formatDateForGraph(dd, group_type))
                        last = curNum
                    }
                }
                // first and last track the x of the first and last real mood, used to size the
                // visible range below.
                if (v > 0 && first == -1) first = curNum
                cursor!!.moveToNext()
            }
            // The hint is shown only when the row count exceeds what fits on the chart at once.
            if (activity != null && cursor!!.count > ChartsHelper.getMaxValuesOnChart(context)) (activity as MainActivity).setUserInfoChartsShow(
                true
            )
            hasDataOnCharts(true, 1, ChartsHelper.ChartType.MOOD)
        }
        if (cursor != null) cursor!!.close()
        // No positive mood at all is treated as no data, even if the cursor returned rows.
        if (entries.size == 0) {
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.MOOD)
            return
        }

        val lines: MutableList<ILineDataSet> = ArrayList()
        val ds = ChartsHelper.prepareDataSet(
            context,
            binding.fsgChart,
            entries,
            getString(R.string.paMood),
            R.color.chartColor
        )
        lines.add(ds)
        val data: LineData = if (useMiddleValues) {
            val dataSetEmpty = LineDataSet(empty, "")
            ChartsHelper.prepareDataSetEmpty(requireContext(), dataSetEmpty)
            lines.add(dataSetEmpty)
            LineData(lines)
        } else LineData(ds)
        binding.fsgChart.data = data
        // Mood values are on a 1 to 5 scale, and both axes are fixed to that range so the left
        // axis labels map to mood names.
        binding.fsgChart.axisLeft.axisMaximum = 5f
        binding.fsgChart.axisLeft.axisMinimum = 1f
        binding.fsgChart.axisRight.axisMaximum = 5f
        binding.fsgChart.axisRight.axisMinimum = 1f

        binding.fsgChart.xAxisRenderer = CustomXAxisRenderer(
            context,
            binding.fsgChart.viewPortHandler,
            binding.fsgChart.xAxis,
            binding.fsgChart.getTransformer(YAxis.AxisDependency.LEFT)
        )
        // no value labels on the mood points
        ds.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String = ""
        }
        binding.fsgChart.axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String =
                Utils.getMoodName(requireContext(), value.toInt())
        }
        // Labels are looked up by x index; x outside 0 until labels.size, for example from axis
        // padding, gets a blank label.
        binding.fsgChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String =
                if (value.toInt() in 0 until labels.size) labels[value.toInt()] else ""
        }
        // Month divider lines are drawn only at levels 0 and 1, where the divider was fed with
        // dates.
        if (selectedGraphLevel <= 1 && divider.hasLimitLinesToDraw()) for (ll: LimitLine in divider.getAllLines(
            context
        )) binding.fsgChart.xAxis.addLimitLine(ll)
        binding.fsgChart.onChartGestureListener = object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
            override fun onChartLongPressed(me: MotionEvent?) {}
            override fun onChartDoubleTapped(me: MotionEvent) {
                // Opening a record applies only at level 0, where each x index matches an
                // idsPrimal entry from type 0 rows.
                if (selectedGraphLevel == 0 && binding.fsgChart.getEntryByTouchPoint(
                        me.x,
                        me.y
                    ) != null
                ) {
                    if (idsPrimal.isNotEmpty()) {
                        val x: Int = binding.fsgChart.getEntryByTouchPoint(me.x, me.y).x.toInt()
                        if (x in 0 until idsPrimal.size) DialogChartView(
                            requireActivity(),
                            idsPrimal[x],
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

        var maxVisibleValues = ChartsHelper.getMaxValuesOnChart(requireContext())
        if (!useMiddleValues) {
            // With n points the x span is n - 1, for example 10 entries span 9. A single point
            // uses 1 so the range is never zero.
            val size = if (entries.size > 1) entries.size - 1 else 1
            binding.fsgChart.setVisibleXRangeMinimum(
                (if (size < 7) size else 7).toFloat()
            )
            binding.fsgChart.setVisibleXRangeMaximum(
                (if (size < maxVisibleValues) size else maxVisibleValues) + 0.05f
            )
        } else {
            // With empty slots present, the span between the first and last real mood sets the
            // zoom rather than the entry count.
            val maxx = last - first
            val ll = if (maxx > 0) maxx else 1
            maxVisibleValues = if (ll < maxVisibleValues) ll else maxVisibleValues

            binding.fsgChart.setVisibleXRangeMinimum((if (ll < 7) ll else 7).toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(maxVisibleValues + 0.05f)
        }
        // Scrolls so the newest real value sits at the right edge: the left edge is last minus the
        // visible width, for example last 40 with 30 visible gives 10.
        binding.fsgChart.moveViewToX((last - maxVisibleValues).toFloat())
        // A single value is moved to the start or to its own slot so it stays on screen.
        if (entries.size == 1 && !useMiddleValues) binding.fsgChart.moveViewToX(0f)
        if (entries.size == 1 && useMiddleValues) binding.fsgChart.moveViewToX(last.toFloat())
        // Runs after moveViewToX, so the earlier range maximum only shapes the initial viewport;
        // from here on zooming out is capped at 30 x units.
        binding.fsgChart.setVisibleXRangeMaximum(30f)
        binding.fsgChart.animateY(250, Easing.Linear)
    }

}
