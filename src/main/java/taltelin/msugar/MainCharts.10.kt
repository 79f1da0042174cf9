package taltelin.msugar

import android.database.sqlite.SQLiteDatabase
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture
import com.github.mikephil.charting.listener.OnChartGestureListener
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.dialogs.DialogChartView
import taltelin.msugar.dialogs.ListSql
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.charts.ChartsHelper.ChartType
import taltelin.msugar.helpers.charts.ChartsHelper.getMaxValuesOnChart
import taltelin.msugar.helpers.charts.ChartsHelper.prepareDataSet
import taltelin.msugar.helpers.charts.ChartsHelper.prepareDataSetEmpty
import taltelin.msugar.helpers.charts.ChartsHelper2.Companion.addTargetSugarline
import taltelin.msugar.helpers.charts.ChartsHelper2.Companion.getChartIconsList
import taltelin.msugar.helpers.charts.ChartsHelper2.Companion.getChartIconsList2
import taltelin.msugar.helpers.charts.ChartsHelper2.Companion.getChartIconsList3
import taltelin.msugar.helpers.charts.ChartsHelper2.Companion.getChartTextsList
import taltelin.msugar.helpers.charts.ChartsHelper2.Companion.getChartTextsList2
import taltelin.msugar.helpers.charts.ChartsHelper2.Companion.getChartTextsList3
import taltelin.msugar.helpers.charts.CustomXAxisRenderer
import taltelin.msugar.helpers.charts.MonthsDivider

class MainCharts : Fragment() {
    var needDataUpdate = true
    var selectedGraphType = 0
    var hbcType = 0
    var selectedGraphLevel = 0
    var helper: PDBHelper? = null
    lateinit var converter: Converter
    var useMiddleValues = false
    var job: CoroutineContext.Element? = null
    var sqlDB: SQLiteDatabase? = null

    interface MAdditionalChartCode {
        fun addCode(max: Float, min: Float)
    }

    private val labelsPrimal = ArrayList<String>()
    val idsPrimal: MutableList<Int> = ArrayList()
    fun setSelector1Data(id: Int) {
        val icons = getChartIconsList(requireContext())
        // An id past the end of the icon list leaves the selector as it was.
        if (id < icons.size) {
            binding.fcSelector1I.setImageResource(icons[id])
            binding.fcSelector1T.text = getChartTextsList(requireContext())[id]
        }
    }

    fun setSelector2Data(id: Int) {
        val icons = getChartIconsList2()
        if (id < icons.size) {
            binding.fcSelector2I.setImageResource(icons[id])
            binding.fcSelector2T.text = getChartTextsList2(requireContext())[id]
        }
    }

    fun setSelector3Data(id: Int) {
        val icons = getChartIconsList3()
        if (id < icons.size) {
            binding.fcSelector3I.setImageResource(icons[id])
            binding.fcSelector3T.text = getChartTextsList3(requireContext())[id]
        }
    }

    fun setSugar(group_type: Int) {
        var dateFrom: String
        val monthsDivider = MonthsDivider()
        var calendar = DateFormatter.getCalendar("")
        DateFormatter.clearTime(calendar)
        // The default period starts two years back; grouped mode starts on the first day of the
        // month three months back.
        if (!useMiddleValues) {
            calendar.add(Calendar.YEAR, -2)
        } else {
            calendar.add(Calendar.MONTH, -3)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
        }
        dateFrom = DateFormatter.getDateLine(calendar, "-")
        // From level 2 up the start moves back three years and the time of day is not cleared.
        if (selectedGraphLevel >= 2) {
            calendar = DateFormatter.getCalendar("")
            calendar.add(Calendar.YEAR, -3)
            dateFrom = DateFormatter.getDateLine(calendar, "-")
        }
        var startFormatFrom = ListSql.getPeriodFrom(
            requireContext()
        )
        // A period chosen by the user wins; the computed start is used only when none is set.
        if (startFormatFrom == "") startFormatFrom = dateFrom
        val xLabels: MutableList<String> = ArrayList()
        // The starting values 1000 and -1 lie outside any expected reading, so the first value
        // read replaces both.
        var minv = 1000f
        var maxv = -1f
        val entriesEmpty: MutableList<Entry> = ArrayList()
        val entriesData: MutableList<Entry> = ArrayList()
        var calendarChart: Calendar = DateFormatter.getCalendar("")
        // In grouped mode the end date moves forward so the current period is inside the query
        // range.
        if (useMiddleValues) when (group_type) {
            0, 1 -> {
                calendarChart.add(Calendar.MONTH, 1)
                calendarChart.set(Calendar.DAY_OF_MONTH, 1)
            }
            2 -> calendarChart.add(Calendar.MONTH, 1)
            3 -> calendarChart.add(Calendar.MONTH, 3)
        }
        var lastDate = -1
        val dataSQL: String = ListSql.getChartData(
            context,
            "sugar",
            group_type,
            startFormatFrom,
            DateFormatter.getDateLine(calendarChart, "-"),
            useMiddleValues
        )
        // Returns before querying when the database is missing or closed, so the chart keeps
        // whatever it showed before.
        if (sqlDB == null || !sqlDB!!.isOpen) return
        val dataset = sqlDB!!.rawQuery(dataSQL, null)
        // Ids are cleared before reloading so that an index into idsPrimal matches the entry x of
        // the new data.
        idsPrimal.clear()
        val is24 = DateFormatter.is24View(context)
        var xMid = 0
        if (dataset != null && dataset.count != 0) {
            hasDataOnCharts(true, 1, ChartType.SUGAR)
            // When there are more rows than fit on the chart, the activity is told to show its
            // charts hint.
            if (activity != null) if (dataset.count > getMaxValuesOnChart(context)) (activity as MainActivity?)!!.setUserInfoChartsShow(
                true
            )
            val scope = viewLifecycleOwner.lifecycleScope
            // The rows are read in a coroutine tied to the view lifecycle. The cursor, the lists
            // and the running min, max and x values are handed over, and they are filled in there,
            // not in this method.
            job = scope.launch {
                loadSugarData(
                    entriesData,
                    maxv,
                    minv,
                    lastDate,
                    xMid,
                    xLabels,
                    entriesEmpty,
                    monthsDivider,
                    dataset,
                    group_type,
                    is24
                )
            }
        } else hasDataOnCharts(false, 1, ChartType.SUGAR)
    }

    fun setSugarData(
        max0: Float,
        min0: Float,
        xStart: Int,
        mx: Int,
        labels: List<String>,
        valuesNull0: List<Entry>,
        valuesData0: List<Entry>,
        monthsDivider: MonthsDivider
    ) {
        val dataSets = ArrayList<ILineDataSet>()
        val dataSetT: LineDataSet = prepareDataSet(
            requireContext(), binding.fsgChart, valuesData0, String.format(
                "%s, %s", getString(R.string.paSugar), converter.sugarUnit
            ), R.color.chartColor
        )
        dataSets.add(dataSetT)
        val lineData: LineData
        if (useMiddleValues) {
            val dataSetEmpty = LineDataSet(valuesNull0, "")
            prepareDataSetEmpty(requireContext(), dataSetEmpty)
            dataSets.add(dataSetEmpty)
            // The empty data set is added only in grouped mode; otherwise the chart gets the sugar
            // set alone.
            lineData = LineData(dataSets)
        } else lineData = LineData(dataSetT)
        binding.fsgChart.setData(lineData)

        //For graphs make nice max bounds (increment)
        var a = (max0 + converter.getSugarF(1f)).toInt().toFloat()
        // Rounds the top bound up to a whole value at least one unit above the max, and adds half
        // a unit more when the rounded value sits within 0.5 of the max. Example with an identity
        // conversion: max0 7.8 gives 8.8, truncated to 8.0; 8.0 - 7.8 < 0.5, so a becomes 8.5.
        if (a - max0 < 0.5f) a += converter.getSugarF(0.5f)
        // Lower bound is half a unit below the min, clamped at zero and truncated to a whole
        // value; when that leaves more than one unit of empty space, half a unit is added back.
        // Example: min0 4.9 gives 4.4, truncated to 4.0; 4.9 - 4.0 is not above 1, so b stays 4.0.
        var b = maxOf((min0 - converter.getSugarF(0.5f)), 0f).toInt().toFloat()
        if (min0 - b > 1) b += converter.getSugarF(0.5f)
        binding.fsgChart.axisLeft.axisMaximum = a
        binding.fsgChart.axisLeft.axisMinimum = b
        binding.fsgChart.xAxisRenderer = CustomXAxisRenderer(
            context,
            binding.fsgChart.viewPortHandler,
            binding.fsgChart.xAxis,
            binding.fsgChart.getTransformer(YAxis.AxisDependency.LEFT)
        )

        lineData.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return converter.formatValueForChart(value)
            }
        })
        binding.fsgChart.axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                return converter.formatValueForChart(value)
            }
        }
        // x axis shows the label at the entry index
        binding.fsgChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val index = value.toInt()
                return if (index >= 0 && index < labels.size) labels[index] else ""
            }
        }

        // months first and last line
        if (selectedGraphLevel <= 1 && monthsDivider.hasLimitLinesToDraw()) {
            for (ll in monthsDivider.getAllLines(context)) binding.fsgChart.xAxis.addLimitLine(ll)
        }
        addTargetSugarline(
            requireContext(),
            converter.getSugarF(converter.targetSugar),
            binding.fsgChart.axisLeft,
            converter.getSugarS(converter.targetSugar)
        )

        // Labels are appended and never cleared in this method, so they build up across repeated
        // calls.
        labelsPrimal.addAll(labels)
        binding.fsgChart.onChartGestureListener = object : OnChartGestureListener {
            override fun onChartDoubleTapped(me: MotionEvent) {
                // Double tap opens the record dialog only at level 0, where each x index maps to
                // one record id.
                if (selectedGraphLevel == 0 && binding.fsgChart.getEntryByTouchPoint(
                        me.x,
                        me.y
                    ) != null
                ) {
                    if (idsPrimal.size > 0) {
                        val x = binding.fsgChart
                            .getEntryByTouchPoint(me.x, me.y).x.toInt()
                        // The x value is checked against idsPrimal before use, so a tap on a
                        // position with no stored id does nothing.
                        if (x >= 0 && x < idsPrimal.size) DialogChartView(
                            requireActivity(),
                            idsPrimal[x],
                            sqlDB!!,
                            converter
                        )
                    }
                }
            }

            override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartGesture) {}
            override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartGesture) {}
            override fun onChartLongPressed(me: MotionEvent) {}
            override fun onChartSingleTapped(me: MotionEvent) {}
            override fun onChartFling(me1: MotionEvent, me2: MotionEvent, v: Float, v1: Float) {}
            override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {}
            override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {}
        }
        // visible x range
        var barsVisible = getMaxValuesOnChart(requireContext())
        if (!useMiddleValues) {
            // With one point or none, the range is held at 1 so the visible window never has zero
            // width.
            var barsNum = if (valuesData0.size > 1) valuesData0.size - 1 else 1
            if (barsNum < 7) binding.fsgChart.setVisibleXRangeMinimum(barsNum.toFloat()) else binding.fsgChart.setVisibleXRangeMinimum(
                7f
            )
            if (barsNum > barsVisible) barsNum = barsVisible
            // The extra 0.05 keeps the last point from being clipped at the right edge.
            binding.fsgChart.setVisibleXRangeMaximum(barsNum + 0.05f)
        } else {
            // In grouped mode the span comes from the x indexes, not from the entry count, because
            // the empty data set can hold positions that have no value.
            var barsNum = mx - xStart
            if (barsNum <= 0) barsNum = 1
            if (barsNum < barsVisible) barsVisible = barsNum
            if (barsNum < 7) binding.fsgChart.setVisibleXRangeMinimum(barsNum.toFloat()) else binding.fsgChart.setVisibleXRangeMinimum(
                7f
            )
            binding.fsgChart.setVisibleXRangeMaximum(barsVisible + 0.05f)
        }

        //scroll to latest
        binding.fsgChart.moveViewToX((mx - barsVisible).toFloat())
        // A single real point sits at x 0 when values are not grouped, so the view is moved back
        // to it.
        if (valuesData0.size == 1 && !useMiddleValues) binding.fsgChart.moveViewToX(0f)
        if (valuesData0.size == 1 && useMiddleValues) binding.fsgChart.moveViewToX(mx.toFloat())
        // This runs after the scroll and raises the maximum to 30, overriding the limit set above.
        binding.fsgChart.setVisibleXRangeMaximum(30f)
        binding.fsgChart.animateY(250, Easing.Linear)
    }

    interface MValueFormatter {
        fun format(value: Float): Float
    }

}
