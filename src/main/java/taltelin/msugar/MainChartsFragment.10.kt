package taltelin.msugar

import android.annotation.SuppressLint
import android.database.Cursor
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
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import kotlin.coroutines.CoroutineContext
import kotlin.math.min
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.dialogs.DialogChartView
import taltelin.msugar.dialogs.ListSql
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.charts.ChartsHelper
import taltelin.msugar.helpers.charts.ChartsHelper2
import taltelin.msugar.helpers.charts.CustomXAxisRenderer
import taltelin.msugar.helpers.charts.MonthsDivider
import java.util.Calendar

class MainChartsFragment : Fragment() {
    internal lateinit var converter: Converter
    private var hbcType = 0
    private var helper: PDBHelper? = null
    private var sqlDB: SQLiteDatabase? = null
    private var job: CoroutineContext.Element? = null
    private var selectedGraphType = 0
    private var selectedGraphLevel = 0
    private var cursor: Cursor? = null
    private val labelsPrimal = ArrayList<String>()
    private val idsPrimal: MutableList<Int> = ArrayList()

    fun setHelper(helper: PDBHelper?) {
        this.helper = helper
    }

    fun setJob(job: CoroutineContext.Element?) {
        this.job = job
    }

    fun setHbcType(hbcType: Int) {
        this.hbcType = hbcType
    }

    fun setSelectedGraphType(selectedGraphType: Int) {
        this.selectedGraphType = selectedGraphType
    }

    fun setSelectedGraphLevel(selectedGraphLevel: Int) {
        this.selectedGraphLevel = selectedGraphLevel
    }

    var needDataUpdate = true

    @SuppressLint("SetTextI18n")
    fun setSelector1Data(id: Int) {
        val fChartIcons = ChartsHelper2.getChartIconsList(requireContext())
        if (id < fChartIcons.size) {
            binding.fcSelector1I.setImageResource(fChartIcons[id])
            binding.fcSelector1T.text = ChartsHelper2.getChartTextsList(requireContext())[id]
        }
    }

    @SuppressLint("SetTextI18n")
    fun setSelector2Data(id: Int) {
        val fChartIcons = ChartsHelper2.getChartIconsList2()
        if (id < fChartIcons.size) {
            binding.fcSelector2I.setImageResource(fChartIcons[id])
            binding.fcSelector2T.text = ChartsHelper2.getChartTextsList2(requireContext())[id]
        }
    }

    @SuppressLint("SetTextI18n")
    fun setSelector3Data(id: Int) {
        val fChartIcons = ChartsHelper2.getChartIconsList3()
        if (id < fChartIcons.size) {
            binding.fcSelector3I.setImageResource(fChartIcons[id])
            binding.fcSelector3T.text = ChartsHelper2.getChartTextsList3(requireContext())[id]
        }
    }

    fun setSqlDB(sqlDB: SQLiteDatabase?) {
        this.sqlDB = sqlDB
    }

    private var useMiddleValues = false

    @SuppressLint("Recycle")
    fun setSugar(group_type: Int) {
        val divider = MonthsDivider()
        // default start of the period when none is chosen
        var c2: Calendar = DateFormatter.getCalendar("")
        DateFormatter.clearTime(c2)
        // Default start is two years back for plain values, or the first day of the month three
        // months back for grouped values.
        if (!useMiddleValues) c2.add(Calendar.YEAR, -2) else {
            c2.add(Calendar.MONTH, -3)
            c2[Calendar.DAY_OF_MONTH] = 1
        }
        var shortDateFrom = DateFormatter.getDateLine(c2, "-")
        // Deeper graph levels always look three years back, replacing the default above; an
        // explicitly chosen period in ListSql still takes priority.
        if (selectedGraphLevel >= 2) {
            c2 = DateFormatter.getCalendar("")
            c2.add(Calendar.YEAR, -3)
            shortDateFrom = DateFormatter.getDateLine(c2, "-")
        }
        var df = ListSql.getPeriodFrom(requireContext())
        if (df == "") df = shortDateFrom
        val valuesData = ArrayList<Entry>()
        // Starting sentinels for the running minimum and maximum; each is replaced by the first
        // row read.
        var min = 1000f
        var max = -1f
        val valuesNull = ArrayList<Entry>()
        val labels = ArrayList<String>()
        // end of the period, moved forward for grouped values
        val c = DateFormatter.getCalendar("")
        // For grouped values the end date is moved past today so the current group (month or
        // quarter) is fully included.
        if (useMiddleValues) {
            when (group_type) {
                0, 1 -> {
                    c.add(Calendar.MONTH, 1)
                    c[Calendar.DAY_OF_MONTH] = 1
                }
                2 -> c.add(Calendar.MONTH, 1)
                3 -> c.add(Calendar.MONTH, 3)
            }
        }
        var measureLightScrollX = -1
        val xLine = ListSql.getChartData(
            context, "sugar", group_type,
            df, DateFormatter.getDateLine(c, "-"),
            useMiddleValues
        )
        // The query text is built first, but nothing is read when the database is missing or
        // closed, and the chart is left unchanged.
        if (sqlDB == null || !sqlDB!!.isOpen) return
        val cursor = sqlDB!!.rawQuery(xLine, null)
        idsPrimal.clear()
        val is24 = DateFormatter.is24View(context)
        var redo = 0
        // An empty result marks the sugar chart as empty and returns before the coroutine starts;
        // the cursor is not closed on this path.
        if (cursor.count == 0) {
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.SUGAR)
            return
        }
        hasDataOnCharts(true, 1, ChartsHelper.ChartType.SUGAR)
        if (activity != null) {
            // More rows than fit on screen at once sets a flag on the host activity; the cast
            // assumes the host is MainActivity.
            if (cursor.count > ChartsHelper.getMaxValuesOnChart(context)) {
                (activity as MainActivity).userInfoChartsShow = true
            }
        }
        // Rows are read in a coroutine tied to the view lifecycle, so leaving the view cancels the
        // loop, and the loop exits early through the isActive check.
        job = viewLifecycleOwner.lifecycleScope.launch {
            var sugar: Float
            val REDO = 50
            try {
                while (cursor.moveToNext()) {
                    // check for cancellation every REDO rows
                    if (redo++ % REDO == 0 && !isActive) return@launch
                    idsPrimal.add(cursor.getInt(0))
                    labels.add("")
                    when (group_type) {
                        Converter.GROUP_NO -> {
                            labels[labels.size - 1] = DateFormatter.getTimeStringFormatted(cursor.getString(4), is24) + " " +
                                    DateFormatter.getDateDayAndMFromString(cursor.getString(2), requireContext())
                            sugar = cursor.getFloat(0)
                        }
                        else -> {
                            labels[labels.size - 1] = ListSql.getSelectorLabel(
                                requireActivity(),
                                DateFormatter.getCalendar(cursor.getString(2), false), group_type
                            )
                            sugar = cursor.getFloat(1)
                        }
                    }
                    // The x coordinate is the label index, which keeps labels, idsPrimal and
                    // valuesData aligned position by position; the tap handler relies on this.
                    valuesData.add(Entry((labels.size - 1).toFloat(), sugar))
                    if (sugar > max) max = sugar
                    if (sugar < min) min = sugar
                    divider.addDate(DateFormatter.getCalendar(cursor.getString(2), false))
                }

                if (useMiddleValues) {
                    measureLightScrollX = labels.size
                }
            } finally {
                // The cursor is closed even when the loop returns early on cancellation, but only
                // a normal finish reaches setSugarData.
                cursor.close()
            }
            this@MainChartsFragment.cursor = cursor
            setSugarData(max, min, measureLightScrollX,
                labels.size, labels, valuesNull, valuesData, divider)
        }
    }

    fun setSugarData(
        max0: Float, min0: Float, xStart: Int, mx: Int, labels: List<String>,
        valuesNull0: List<Entry>, valuesData0: List<Entry>, monthsDivider: MonthsDivider) {
        val dataSets: MutableList<ILineDataSet> = ArrayList()
        val dataSet: ILineDataSet = ChartsHelper.prepareDataSet(
            requireContext(), binding.fsgChart, valuesData0,
            String.format("%s, %s", getString(R.string.paSugar), converter.getSugarUnit()),
            R.color.chartColor)
        dataSets.add(dataSet)

        var data: LineData
        // Grouped mode adds a second, empty dataset alongside the values; plain mode charts only
        // the values.
        if (useMiddleValues) {
            val empty = LineDataSet(valuesNull0, "")
            ChartsHelper.prepareDataSetEmpty(requireContext(), empty)
            dataSets.add(empty)
            data = LineData(dataSets)
        } else {
            data = LineData(dataSet)
        }

        binding.fsgChart.data = data
        // Headroom above the highest value, truncated to a whole number; e.g. max0 7.3 with
        // getSugarF(1f) = 1 gives 8, and since 8 - 7.3 >= 0.5 no extra half step is added.
        var maxValueChart = (max0 + converter.getSugarF(1f)).toInt().toFloat()
        if ((maxValueChart - max0) < 0.5f) maxValueChart += converter.getSugarF(0.5f)
        // Floor of the axis is half a unit below the lowest value, never negative, truncated; e.g.
        // min0 4.8 gives 4, and since 4.8 - 4 <= 1 it stays at 4.
        var minValueChart = Math.max(min0 - converter.getSugarF(0.5f), 0f).toInt().toFloat()
        // If truncation left more than one unit of empty space below the data, pull the floor up
        // by half a unit.
        if (min0 - minValueChart > 1f) minValueChart += converter.getSugarF(0.5f)
        binding.fsgChart.axisLeft.axisMaximum =
            maxValueChart
        binding.fsgChart.axisLeft.axisMinimum =
            minValueChart

        binding.fsgChart.setXAxisRenderer(CustomXAxisRenderer(context, binding.fsgChart.viewPortHandler,
                binding.fsgChart.xAxis,
                binding.fsgChart.getTransformer(YAxis.AxisDependency.LEFT)))

        data.setValueFormatter(object : ValueFormatter() {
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
                // Entry x values are indices into labels, so any x past the last label (axis
                // padding, granularity steps) gets an empty string instead of throwing.
                return if (labels.size - 1 >= value.toInt())
                    labels[value.toInt()] else ""
            }
        }
        // Month limit lines are drawn only at the two lowest graph levels.
        if (selectedGraphLevel <= 1 && monthsDivider.hasLimitLinesToDraw()) {
            for (l in monthsDivider.getAllLines(context)) {
                binding.fsgChart.xAxis.addLimitLine(l)
            }
        }
        ChartsHelper2.addTargetSugarline(
            requireContext(), converter.getSugarF(converter.targetSugar),
            binding.fsgChart.axisLeft, converter.getSugarS(converter.targetSugar)
        )
        // labelsPrimal is appended to and never cleared here, so repeated calls accumulate labels.
        labelsPrimal.addAll(labels)
        binding.fsgChart.setOnChartGestureListener(object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
            override fun onChartLongPressed(me: MotionEvent?) {}
            override fun onChartDoubleTapped(me: MotionEvent) {
                // A double tap opens the entry dialog only at graph level 0, where each point is a
                // single record id.
                if (selectedGraphLevel == 0 &&
                    binding.fsgChart.getEntryByTouchPoint(me.x,me.y) != null) {
                    if (idsPrimal.size > 0) {
                        val pos = binding.fsgChart.getEntryByTouchPoint(me.x,me.y)
                            .x.toInt()
                        // The touched entry's x is read back as an index into idsPrimal; the range
                        // check keeps a tap near the axis ends from indexing out of bounds.
                        if (pos in 0 until idsPrimal.size)
                            DialogChartView(requireActivity(),
                                idsPrimal[pos], sqlDB!!, converter)
                    }
                }
            }

            override fun onChartSingleTapped(me: MotionEvent?) {}
            override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}
            override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}
            override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}
        })
        var visible = ChartsHelper.getMaxValuesOnChart(requireContext())
        if (!useMiddleValues) {
            // With a single point nullOrDate is 1, so the visible range never drops to zero width.
            val nullOrDate = if (valuesData0.size > 1) valuesData0.size - 1 else 1
            binding.fsgChart.setVisibleXRangeMinimum(min(7, nullOrDate).toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(min(visible, nullOrDate) + 0.05f)
        } else {
            // In grouped mode the width is the count of rows after xStart; a non-positive result
            // is forced to 1 to keep the visible range valid.
            var w : Int = mx - xStart
            if (w <= 0) w = 1
            visible = min(w, visible)
            binding.fsgChart.setVisibleXRangeMinimum(min(7, w).toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(visible + 0.05f)
        }
        // Scroll so the last visible window ends at the newest point; e.g. 100 points with 30
        // visible starts the view at x=70.
        binding.fsgChart.moveViewToX((mx - visible).toFloat())
        // A single point has no range to scroll, so it is pinned to the left edge in plain mode
        // and to mx in grouped mode.
        if (valuesData0.size == 1 && !useMiddleValues) binding.fsgChart.moveViewToX(0f)
        if (valuesData0.size == 1 && useMiddleValues) binding.fsgChart.moveViewToX(mx.toFloat())
        // This runs after moveViewToX, so the earlier range maximum only affects the initial
        // position; afterwards zooming out is capped at 30 points.
        binding.fsgChart.setVisibleXRangeMaximum(30f)
        binding.fsgChart.animateY(250, Easing.Linear)
    }

    fun interface MAdditionalChartCode {
        fun addCode(max: Float, min: Float)
    }

    fun interface MValueFormatter {
        fun format(value: Float): Float
    }

}
