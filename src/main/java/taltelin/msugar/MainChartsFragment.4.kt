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

class MainChartsFragment : Fragment() {
    lateinit var converter: Converter
    private var sqlDB: SQLiteDatabase? = null
    private var cursor: Cursor? = null
    private var selectedGraphLevel = 0
    private var useMiddleValues = false
    private val labelsPrimal = ArrayList<String?>()
    private val idsPrimal: MutableList<Int> = ArrayList()

    interface MAdditionalChartCode {
        fun addCode(max: Float, min: Float)
    }

    interface MValueFormatter {
        fun format(value: Float): Float
    }

    private fun setLineChartOneValue(groupType: Int, param: String, adjustMin: Float, adjustMax: Float, dataSetName: String?,
                                     valueFormatter: MValueFormatter, chartType: ChartsHelper.ChartType, code: MAdditionalChartCode? = null) {
        val monthsDivider = MonthsDivider()
        DateFormatter.clearTime(DateFormatter.getCalendar(""))
        val d = DateFormatter.getCalendar("")
        DateFormatter.clearTime(d)
        d.add(Calendar.MONTH, -3)
        // The start defaults to three months back, and to three years and three months back when
        // gaps are not shown. It is then snapped to the first of the month.
        if (!useMiddleValues) {
            d.add(Calendar.YEAR, -3)
        }
        d.set(Calendar.DAY_OF_MONTH, 1)
        var dateLine = DateFormatter.getDateLine(d, "-")
        // For selectedGraphLevel 2 and above, the start is three years back from today without the
        // month snap. A period the user set in ListSql overrides both.
        if (selectedGraphLevel >= 2) {
            val dd = DateFormatter.getCalendar("")
            dd.add(Calendar.YEAR, -3)
            dateLine = DateFormatter.getDateLine(dd, "-")
        }
        val userDate = ListSql.getPeriodFrom(requireContext())
        if (userDate != "") {
            dateLine = userDate
        }
        val labels = ArrayList<String?>()
        val graphEntries = ArrayList<Entry>()
        val graphEmptyEntries: MutableList<Entry> = ArrayList()
        val now = DateFormatter.getCalendar("")
        if (useMiddleValues) {
            when (groupType) {
                0, 1 -> {
                    now.add(Calendar.MONTH, 1)
                    now.set(Calendar.DAY_OF_MONTH, 1)
                }
                2 -> now.add(Calendar.MONTH, 1)
                3 -> now.add(Calendar.MONTH, 3)
            }
        }

        val stringDateTo = DateFormatter.getDateLine(now, "-")
        // The query window runs from dateLine up to stringDateTo. With middle values the end is
        // pushed forward (next month start for groupType 0/1, one month for 2, three months for
        // 3), so the last period is fully covered.
        cursor = sqlDB!!.rawQuery(ListSql.getChartData(context, param, groupType, dateLine, stringDateTo, useMiddleValues), null)
        // The sentinels -1 and 1000 are overwritten by the first positive value. Readings at or
        // above 1000 would leave pointMin at 1000.
        var pointMax = -1f
        var pointMin = 1000f
        // last and first chart positions that hold a value
        var positionOfMax = 0
        var positionOfMin = -1
        idsPrimal.clear()
        val is24h = DateFormatter.is24View(context)
        if (cursor != null && cursor!!.count > 0) {
            cursor!!.moveToFirst()
            var labelPosition = -1
            while (!cursor!!.isAfterLast) {
                val bsNotZero = cursor!!.getFloat(cursor!!.getColumnIndex(param))
                val bs = valueFormatter.format(bsNotZero)
                // For groupType 0 and 1, the value bookkeeping runs after the label step and uses
                // the position just assigned. An empty row with gaps hidden reuses the previous
                // position for its zero entry.
                if (groupType <= 1) {
                    if (groupType == 0) {
                        var bdst = cursor!!.getString(cursor!!.getColumnIndex("mdate"))
                        if (bdst == null) bdst = ""
                        if (bdst == "") {
                            bdst = cursor!!.getString(cursor!!.getColumnIndex("d"))
                        }
                        val calBDST = DateFormatter.getCalendar(bdst)

                        // With middle values every row gets a label and position, including empty
                        // ones, so the x axis stays evenly spaced in time. Without them, only rows
                        // with a positive value take a position.
                        if (useMiddleValues) {
                            labels.add(DateFormatter.formatDateTimeForChart(is24h, calBDST, bs > 0))
                            labelPosition++
                            monthsDivider.checkForAdding(labelPosition, calBDST)
                            // idsPrimal is filled in step with labelPosition only for groupType 0.
                            // A double-tapped entry's x therefore indexes straight into it.
                            idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                        } else {
                            if (bs > 0) {
                                labels.add(DateFormatter.formatDateTimeForChart(is24h, calBDST, true))
                                labelPosition++
                                monthsDivider.checkForAdding(labelPosition, calBDST)
                                idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                            }
                        }
                    }
                    if (groupType == 1) {
                        val calBBloodSugarDayAverageAddedDay = DateFormatter.getCalendar(cursor!!.getString(cursor!!.getColumnIndex("d")))
                        if (useMiddleValues) {
                            labels.add(calBBloodSugarDayAverageAddedDay[Calendar.DAY_OF_MONTH].toString())
                            labelPosition++
                            monthsDivider.checkForAdding(labelPosition, calBBloodSugarDayAverageAddedDay)
                        } else {
                            if (bs > 0) {
                                labels.add(calBBloodSugarDayAverageAddedDay[Calendar.DAY_OF_MONTH].toString())
                                labelPosition++
                                monthsDivider.checkForAdding(labelPosition, calBBloodSugarDayAverageAddedDay)
                            }
                        }
                    }

                    if (bs > 0) {
                        pointMin = Utils.getMin(bs, pointMin)
                        pointMax = Utils.getMax(bs, pointMax)
                        graphEntries.add(Entry(labelPosition.toFloat(), bs))
                        positionOfMax = labelPosition
                    } else {
                        graphEmptyEntries.add(Entry(labelPosition.toFloat(), 0f))
                    }
                }

                // For groupType 2 and above, the position advances before the entry is added and
                // the label is appended afterwards. Entry x and the label index stay equal either
                // way.
                if (groupType >= 2) {
                    val bdst = cursor!!.getString(cursor!!.getColumnIndex("d"))
                    if (useMiddleValues) {
                        labelPosition++
                        if (bs > 0) {
                            pointMin = Utils.getMin(bs, pointMin)
                            pointMax = Utils.getMax(bs, pointMax)
                            graphEntries.add(Entry(labelPosition.toFloat(), bs))
                            positionOfMax = labelPosition
                        } else {
                            graphEmptyEntries.add(Entry(labelPosition.toFloat(), 0f))
                        }
                        labels.add(DateFormatter.formatDateForGraph(bdst, groupType))
                    } else {
                        if (bs > 0) {
                            labelPosition++
                            pointMin = Utils.getMin(bs, pointMin)
                            pointMax = Utils.getMax(bs, pointMax)
                            graphEntries.add(Entry(labelPosition.toFloat(), bs))
                            labels.add(DateFormatter.formatDateForGraph(bdst, groupType))
                            positionOfMax = labelPosition
                        }
                    }
                }
                // remember the first position that holds a value
                if (bs > 0 && positionOfMin == -1) {
                    positionOfMin = labelPosition
                }
                cursor!!.moveToNext()
            }
            if (activity != null) {
                if (cursor!!.count > ChartsHelper.getMaxValuesOnChart(context)) {
                    (activity as MainActivity).setUserInfoChartsShow(true)
                }
            }
            hasDataOnCharts(true, 1, chartType)
        }
        cursor?.close()
        // When no positive value exists, the "no data" state replaces the true state set above,
        // and the chart is left untouched.
        if (graphEntries.size == 0) {
            hasDataOnCharts(false, 1, chartType)
            return
        }
        val dataSets = ArrayList<ILineDataSet>()
        val dataSet = ChartsHelper.prepareDataSet(requireContext(), binding.fsgChart, graphEntries, dataSetName, R.color.chartColor)
        dataSets.add(dataSet)
        val lineData: LineData
        if (useMiddleValues) {
            val dataSetEmpty = LineDataSet(graphEmptyEntries, "")
            ChartsHelper.prepareDataSetEmpty(requireContext(), dataSetEmpty)
            dataSets.add(dataSetEmpty)
            lineData = LineData(dataSets)
        } else lineData = LineData(dataSet)
        binding.fsgChart.data = lineData
        val fmax = pointMax + adjustMax
        // The lower axis bound is clamped at 0, so adjustMin never pushes the axis negative.
        // Example: pointMin 3.2 with adjustMin 5 gives 0.
        val fmin = Math.max(pointMin - adjustMin, 0F)
        binding.fsgChart.axisLeft.axisMaximum = fmax
        binding.fsgChart.axisLeft.axisMinimum = fmin
        // code receives the final axis bounds after the adjustment, for example to draw reference
        // lines inside them.
        code?.addCode(fmax, fmin)

        //labels
        binding.fsgChart.setXAxisRenderer(CustomXAxisRenderer(context, binding.fsgChart.viewPortHandler, binding.fsgChart.xAxis, binding.fsgChart.getTransformer(YAxis.AxisDependency.LEFT)))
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

        binding.fsgChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val index = value.toInt()
                // Out-of-range axis values map to an empty label, because the axis can ask for
                // positions past the last label.
                return if (index >= 0 && index < labels.size) labels[index] ?: "" else ""
            }
        }
        if (selectedGraphLevel <= 1 && monthsDivider.hasLimitLinesToDraw()) {
            // Limit lines mark month boundaries only when selectedGraphLevel is 0 or 1, because
            // only those levels add them through checkForAdding.
            for (ln in monthsDivider.getAllLines(context)) {
                binding.fsgChart.xAxis.addLimitLine(ln)
            }
        }
        // labelsPrimal is appended to and never cleared here, so repeated calls accumulate labels.
        labelsPrimal.addAll(labels)

        binding.fsgChart.onChartGestureListener = object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {}
            override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {}
            override fun onChartLongPressed(me: MotionEvent) {}
            override fun onChartDoubleTapped(me: MotionEvent) {
                // Detail dialogs open only at level 0, where idsPrimal lines up with entry
                // positions. The bounds check guards against touches on empty-gap entries beyond
                // the id list.
                if (selectedGraphLevel == 0 && binding.fsgChart.getEntryByTouchPoint(me.x, me.y) != null && idsPrimal.size > 0) {
                    val posOfId = binding.fsgChart.getEntryByTouchPoint(me.x, me.y).x.toInt()
                    if (posOfId in idsPrimal.indices) DialogChartView(requireActivity(), idsPrimal[posOfId], sqlDB!!, converter)
                }
            }

            override fun onChartSingleTapped(me: MotionEvent) {}
            override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {}
            override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {}
            override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {}
        }

        //visible width of a chart
        var maxCount = ChartsHelper.getMaxValuesOnChart(requireContext())
        if (!useMiddleValues) {
            // With gaps hidden, the width is entries minus one, with at least 1. Example: 20
            // entries give ch 19, visible min 7 and max min(maxCount, 19) + 0.05.
            val ch = if (graphEntries.size > 1) graphEntries.size - 1 else 1
            binding.fsgChart.setVisibleXRangeMinimum(min(7, ch).toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(min(maxCount, ch).toFloat() + 0.05f)
        } else {
            // In middle-value mode, the width is the span between the first and last filled
            // positions, with at least 1. Example: positions 4..40 give count 36.
            var count = positionOfMax - positionOfMin
            if (count <= 0) count = 1
            maxCount = min(count, maxCount)
            binding.fsgChart.setVisibleXRangeMinimum(min(7, count).toFloat() + 0.05f)
            binding.fsgChart.setVisibleXRangeMaximum(maxCount.toFloat())
        }
        // The view scrolls so that the latest value sits at the right edge.
        binding.fsgChart.moveViewToX((positionOfMax - maxCount).toFloat())
        // A single point is shown at 0 when gaps are hidden, or at its own position when gaps are
        // shown.
        if (graphEntries.size == 1 && !useMiddleValues) binding.fsgChart.moveViewToX(0f)
        if (graphEntries.size == 1 && useMiddleValues) binding.fsgChart.moveViewToX(positionOfMax.toFloat())

        // This final call caps the visible range at 30 and overrides the maximum set above.
        binding.fsgChart.setVisibleXRangeMaximum(30f)
        binding.fsgChart.animateY(250, Easing.Linear)
    }
}
