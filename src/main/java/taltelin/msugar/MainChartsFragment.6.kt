package taltelin.msugar

import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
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
import taltelin.msugar.databinding.FragmentMainChartsBinding
import taltelin.msugar.dialogs.DialogChartView
import taltelin.msugar.dialogs.ListSql
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.charts.ChartsHelper
import taltelin.msugar.helpers.charts.MonthsDivider

class MainChartsFragment : Fragment() {
    lateinit var converter: Converter
    private var cursor: Cursor? = null
    var selectedGraphLevel = 0
    val idsPrimal: MutableList<Int> = ArrayList()

    private var useMiddleValues: Boolean = false


    /**
     * Reads pressure rows from sqlDB for the chosen grouping and fills three line sets, two for
     * the readings and one for pulse. It then sets the axes, labels, month divider lines and
     * visible window on the chart. groupType takes the value of selectedGraphLevel.
     */
    private fun setPressure(groupType: Int) {
        val monthsDivider = MonthsDivider()
        DateFormatter.clearTime(DateFormatter.getCalendar(""))
        var ds = DateFormatter.getCalendar("")
        DateFormatter.clearTime(ds)
        ds.add(Calendar.MONTH, -3)
        // Without middle values, the range starts three years and three months back, on the 1st of
        // that month.
        if (!useMiddleValues) {
            ds.add(Calendar.YEAR, -3)
        }
        ds.set(Calendar.DAY_OF_MONTH, 1)
        var dateFrom = DateFormatter.getDateLine(ds, "-")
        // At graph level 2 or higher the start is exactly three years back from now, with no shift
        // to the month start or three-month offset.
        if (selectedGraphLevel >= 2) {
            ds = DateFormatter.getCalendar("")
            ds.add(Calendar.YEAR, -3)
            dateFrom = DateFormatter.getDateLine(ds, "-")
        }
        // A period saved for the list view overrides any start date calculated above.
        val periodFrom = ListSql.getPeriodFrom(requireContext())
        if (periodFrom != "") {
            dateFrom = periodFrom
        }
        val allLabels = ArrayList<String>()
        val allValues1 = ArrayList<Entry>()
        val allValues2 = ArrayList<Entry>()
        val allValues3 = ArrayList<Entry>()
        val allValues0 = ArrayList<Entry>()
        val queryTo = DateFormatter.getCalendar("")
        // In middle-values mode the end date moves forward, one month for groupTypes 0 to 2 and
        // three months for 3. For 0 and 1 it is then set to the 1st of that month.
        if (useMiddleValues) {
            when (groupType) {
                0 -> {
                    (queryTo.add(
                        Calendar.MONTH,
                        1
                    ))
                    queryTo.set(Calendar.DAY_OF_MONTH, 1)
                }
                1 -> {
                    queryTo.add(Calendar.MONTH, 1)
                    queryTo.set(Calendar.DAY_OF_MONTH, 1)
                }
                2 -> queryTo.add(Calendar.MONTH, 1)
                3 -> queryTo.add(Calendar.MONTH, 3)
            }
        }
        cursor = sqlDB!!.rawQuery(
            ListSql.getChartData(
                context,
                "pressure",
                groupType,
                dateFrom,
                DateFormatter.getDateLine(queryTo, "-"),
                useMiddleValues
            ), null
        )
        // Cleared before each query, so its indexes always match the x values of the current
        // chart.
        idsPrimal.clear()
        val is24View = DateFormatter.is24View(context)
        var xValue = -1
        var xMin = -1
        // last x position that holds a value
        var xMax = -1
        // The starting values are placeholders that the first positive reading replaces, because
        // minY begins above and maxY below any plotted value.
        var minY = 1000f
        var maxY = -1f
        var key1: Int
        var key2: Int
        var key3: Int
        if (cursor != null && cursor!!.count > 0) {
            cursor!!.moveToFirst()
            while (!cursor!!.isAfterLast) {
                key1 = cursor!!.getInt(cursor!!.getColumnIndex("pressure1"))
                key2 = cursor!!.getInt(cursor!!.getColumnIndex("pressure2"))
                key3 = cursor!!.getInt(cursor!!.getColumnIndex("pressure3"))
                if (groupType <= 1) {
                    if (groupType == 0) {
                        var d = cursor!!.getString(cursor!!.getColumnIndex("mdate"))
                        if (d == null) {
                            d = ""
                        }
                        // Falls back to column "d" when "mdate" is null or empty.
                        if (d == "") {
                            d = (cursor!!.getString(cursor!!.getColumnIndex("d")))
                        }
                        ds = DateFormatter.getCalendar(d)
                        if (useMiddleValues) {
                            xValue++
                            allLabels.add(
                                DateFormatter.formatDateTimeForChart(
                                    is24View,
                                    ds,
                                    key1 + key2 + key3 > 0
                                )
                            )
                            monthsDivider.checkForAdding(xValue, ds)
                            idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                        } else {
                            // Without middle values, a record with no positive reading is skipped
                            // completely, so x indexes only filled records. idsPrimal grows only
                            // here and in the branch above, so its positions match the x values.
                            if (key1 + key2 + key3 > 0) {
                                xValue++
                                allLabels.add(DateFormatter.formatDateTimeForChart(is24View, ds, true))
                                monthsDivider.checkForAdding(xValue, ds)
                                idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                            }
                        }
                    }
                    if (groupType == 1) {
                        ds = DateFormatter.getCalendar(cursor!!.getString(cursor!!.getColumnIndex("d")))
                        if (useMiddleValues) {
                            xValue++
                            allLabels.add(ds[Calendar.DAY_OF_MONTH].toString())
                            monthsDivider.checkForAdding(xValue, ds)
                        } else {
                            if (key1 + key2 + key3 > 0) {
                                xValue++
                                allLabels.add(ds[Calendar.DAY_OF_MONTH].toString())
                                monthsDivider.checkForAdding(xValue, ds)
                            }
                        }
                    }
                    // Only positive values are plotted. A zero or negative column leaves a gap in
                    // that line, not a point at zero.
                    if (key1 > 0) {
                        val value = key1.toFloat()
                        minY = Utils.getMin(value, minY)
                        maxY = Utils.getMax(value, maxY)
                        allValues1.add(Entry(xValue.toFloat(), value))
                        xMax = xValue
                    }
                    if (key2 > 0) {
                        val value = key2.toFloat()
                        minY = Utils.getMin(value, minY)
                        maxY = Utils.getMax(value, maxY)
                        allValues2.add(Entry(xValue.toFloat(), value))
                        xMax = xValue
                    }
                    if (key3 > 0) {
                        val value = key3.toFloat()
                        minY = Utils.getMin(value, minY)
                        maxY = Utils.getMax(value, maxY)
                        allValues3.add(Entry(xValue.toFloat(), value))
                        xMax = xValue
                    }
                    // A row with no positive reading is plotted as a zero point on the placeholder
                    // set, at the same x.
                    if (key1 + key2 + key3 == 0)
                        allValues0.add(Entry(xValue.toFloat(), 0f))
                }

                if (groupType >= 2) {
                    val d = cursor!!.getString(cursor!!.getColumnIndex("d"))
                    // In middle-values mode every row takes an x slot, including rows that are all
                    // zero. These go into allValues0 so the timeline stays evenly spaced.
                    if (useMiddleValues) {
                        xValue++
                        if (key1 > 0) {
                            val value = key1.toFloat()
                            minY = Utils.getMin(value, minY)
                            maxY = Utils.getMax(value, maxY)
                            allValues1.add(Entry(xValue.toFloat(), value))
                            xMax = xValue
                        }
                        if (key2 > 0) {
                            val value = key2.toFloat()
                            minY = Utils.getMin(value, minY)
                            maxY = Utils.getMax(value, maxY)
                            allValues2.add(Entry(xValue.toFloat(), value))
                            xMax = xValue
                        }
                        if (key3 > 0) {
                            val value = key3.toFloat()
                            minY = Utils.getMin(value, minY)
                            maxY = Utils.getMax(value, maxY)
                            allValues3.add(Entry(xValue.toFloat(), value))
                            xMax = xValue
                        }
                        if (key1 + key2 + key3 == 0)
                            allValues0.add(Entry(xValue.toFloat(), 0f))
                        allLabels.add(DateFormatter.formatDateForGraph(d, groupType))
                    } else {
                        // Without middle values, rows that are all zero take no x slot and no
                        // label, so x stays dense over the real readings.
                        if (key1 + key2 + key3 > 0) {
                            xValue++
                            if (key1 > 0) {
                                val value = key1.toFloat()
                                minY = Utils.getMin(value, minY)
                                maxY = Utils.getMax(value, maxY)
                                allValues1.add(Entry(xValue.toFloat(), value))
                                xMax = xValue
                            }
                            if (key2 > 0) {
                                val value = key2.toFloat()
                                minY = Utils.getMin(value, minY)
                                maxY = Utils.getMax(value, maxY)
                                allValues2.add(Entry(xValue.toFloat(), value))
                                xMax = xValue
                            }
                            if (key3 > 0) {
                                val value = key3.toFloat()
                                minY = Utils.getMin(value, minY)
                                maxY = Utils.getMax(value, maxY)
                                allValues3.add(Entry(xValue.toFloat(), value))
                                xMax = xValue
                            }
                            allLabels.add(DateFormatter.formatDateForGraph(d, groupType))
                        }
                    }
                }

                // Records the first x that holds a positive reading. It is used with xMax to size
                // and place the visible window.
                if (key1 + key2 + key3 > 0 && xMin == -1) {
                    xMin = xValue
                }
                cursor!!.moveToNext()
            }
            if (activity != null) {
                // Shows the hint on the activity when there are more rows than fit on the chart at
                // once. The cast assumes the host activity is MainActivity.
                if (cursor!!.count > ChartsHelper.getMaxValuesOnChart(context)) {
                    (activity as MainActivity).setUserInfoChartsShow(true)
                }
            }
            // Tells the divider which index is the second-to-last filled point, so it can leave
            // out a month line at the very end of the chart.
            monthsDivider.checkNotToDrawListLine(xValue - 1)
            hasDataOnCharts(true, 1, ChartsHelper.ChartType.PRESSURE)
        }

        if (cursor != null)
            cursor!!.close()
        // The chart is built only when at least one of the three readings is positive. Rows that
        // are all zero alone count as no data.
        if (allValues1.size + allValues2.size + allValues3.size == 0) {
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.PRESSURE)
        } else {
            val dataSets = ArrayList<ILineDataSet>()
            val set1 = ChartsHelper.prepareDataSet(
                context,
                binding!!.fsgChart,
                allValues1,
                getString(R.string.pressure1),
                R.color.pressureTop
            )
            val set2 = ChartsHelper.prepareDataSet(
                context,
                binding!!.fsgChart,
                allValues2,
                getString(R.string.pressure2),
                R.color.pressureBottom
            )
            val setP = ChartsHelper.prepareDataSet(
                context,
                binding!!.fsgChart,
                allValues3,
                getString(R.string.pressure3),
                R.color.pressurePulse
            )
            dataSets.add(set1) // add the datasets
            dataSets.add(set2)
            dataSets.add(setP)
            // The zero-valued set is added only in middle-values mode, where it marks rows that
            // have no readings.
            if (useMiddleValues) {
                val emptySet = LineDataSet(allValues0, "")
                ChartsHelper.prepareDataSetEmpty(requireContext(), emptySet)
                dataSets.add(emptySet)
            }
            val data = LineData(dataSets)
            binding!!.fsgChart.data = data

            val minFactor = 10f
            // Adds a 10-unit margin to the y range, clamped at zero. With readings from 60 to 140
            // the axis runs from 50 to 150.
            minY = Math.max(minY - minFactor, 0f)
            maxY += minFactor
            binding!!.fsgChart.axisLeft.axisMaximum = maxY
            binding!!.fsgChart.axisLeft.axisMinimum = minY
            set1.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return converter.formatValueForChart(value)
                }
            }
            set2.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return converter.formatValueForChart(value)
                }
            }
            setP.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return converter.formatValueForChart(value)
                }
            }
            binding!!.fsgChart.axisLeft.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase): String {
                    return converter.formatValueForChart(value)
                }
            }
            binding!!.fsgChart.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val index = value.toInt()
                    // Labels are looked up by index, so any x outside the labels collected for
                    // this chart shows as blank.
                    return if (index >= 0 && index < allLabels.size) allLabels[index] else ""
                }
            }
            if (selectedGraphLevel <= 1) {
                if (monthsDivider.hasLimitLinesToDraw()) {
                    for (i in monthsDivider.getAllLines(context)) {
                        binding!!.fsgChart.xAxis.addLimitLine(i)
                    }
                }
            }
            binding!!.fsgChart.onChartGestureListener = object : OnChartGestureListener {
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

                // Only the ungrouped level opens a record dialog, because grouped levels never
                // fill idsPrimal.
                override fun onChartDoubleTapped(me: MotionEvent) {
                    if (selectedGraphLevel == 0 && binding!!.fsgChart.getEntryByTouchPoint(
                            me.x,
                            me.y
                        ) != null && idsPrimal.size > 0
                    ) {
                        // In the daily view, x indexes both allLabels and idsPrimal, so the tapped
                        // x selects the record to open. The bounds check guards against an x with
                        // no stored id.
                        val x2 = binding!!.fsgChart.getEntryByTouchPoint(me.x, me.y).x.toInt()
                        if (x2 >= 0 && x2 < idsPrimal.size) {
                            DialogChartView(requireActivity(), idsPrimal[x2], sqlDB!!, converter)
                        }
                    }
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


            var maximum = ChartsHelper.getMaxValuesOnChart(requireContext())
            if (!useMiddleValues) {
                binding!!.fsgChart.setVisibleXRangeMinimum(
                    Math.min(
                        7,
                        if (xMax - xMin > 0) xMax - xMin else 1
                    ).toFloat()
                )
                // The extra .05 keeps the point at the window's right edge from being cut off. A
                // span of 20 with a cap of 30 gives a window of 20.05.
                binding!!.fsgChart.setVisibleXRangeMaximum(
                    Math.min(
                        maximum,
                        if (xMax - xMin > 0) xMax - xMin else 1
                    ) + .05f
                )
            } else {
                // The span between the first and the last point with a value, never below 1.
                // Grouped rows can leave zero-only points outside this span.
                val widthXVal = if (xMax - xMin > 0) xMax - xMin else 1
                maximum = Math.min(widthXVal, maximum)

                binding!!.fsgChart.setVisibleXRangeMinimum(
                    Math.min(
                        7,
                        widthXVal
                    ).toFloat()
                )
                binding!!.fsgChart.setVisibleXRangeMaximum(maximum + .05f)
            }
            // Scrolls so the last point with a value sits at the right edge. With xMax 40 and a
            // window of 30 points, the view starts at x 10.
            binding!!.fsgChart.moveViewToX((xMax - maximum).toFloat())
            if (xMax == xMin && !useMiddleValues)
                binding!!.fsgChart.moveViewToX(0f)
            if (xMax == xMin && useMiddleValues)
                binding!!.fsgChart.moveViewToX(xMax.toFloat())
            // Runs after moveViewToX, so the 30-point cap changes only how far the user can zoom
            // out. It does not move the starting window chosen above.
            binding!!.fsgChart.setVisibleXRangeMaximum(30f)
            binding!!.fsgChart.animateY(250, Easing.Linear)
        }
    }

    private var binding: FragmentMainChartsBinding? = null

    var sqlDB: SQLiteDatabase? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMainChartsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    fun setSqlDb(sqlDBValue: SQLiteDatabase){
        sqlDB = sqlDBValue
    }

    fun switchingMiddleValues(){
        useMiddleValues = Prefs.getMidleValuesState(requireContext())
        // Updates the button from the stored preference after it changes outside this fragment.
        binding!!.btnMiddleValues.toggle2(useMiddleValues)
    }
    override fun onResume() {
        useMiddleValues = Prefs.getMidleValuesState(requireContext())
        binding!!.btnMiddleValues.toggle2(useMiddleValues)
        binding!!.btnMiddleValues.setOnClickListener {
            // Saves the inverted state. onResume is not called again, so useMiddleValues is
            // updated only by switchingMiddleValues. runCharts itself reads only the preference
            // through Prefs.
            Prefs.setMidleValuesState(requireContext(), !useMiddleValues)
            if (requireActivity() is MainActivity)
                runCharts(true)
        }
        // A long press opens ListActivity when a period is set, or otherwise shows the description
        // of middle values.
        binding!!.btnMiddleValues.setOnLongClickListener {
            val periodName = ListSql.getPeriodName(requireContext())
            if (!periodName.isEmpty()){
                startActivity(Intent(requireContext(), ListActivity::class.java))
            }else
            YesNoDialog(requireContext(), true, "", getString(R.string.middle_values_description), null, false)
            true
        }

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        runCharts(true)
    }

    /**
     * On the first run this opens the database, applies the base chart properties and creates the
     * converter. These must exist before setPressure uses sqlDB and converter.
     */
    fun runCharts(isFirstRun: Boolean){
        val settings = Prefs.getSettings(requireContext())
        selectedGraphLevel = settings.graphLevel
        val boolControl = settings.isControl
        if (isFirstRun) {
            prepareDatabases()
            binding!!.fsgChart?.let { ChartsHelper.chartSetProperty(it) }
            converter = Converter(requireContext())
        }
        binding!!.fsgChart?.let { ChartsHelper.chartSetAxisRight(requireContext(), it) }

        setPressure(selectedGraphLevel)
    }
    fun prepareDatabases(){

        // Closes any earlier handle before opening a new one, so repeated first runs do not leave
        // databases open.
        sqlDB?.close()
        sqlDB = SQLHelper(requireContext()).openedDatabase
    }
}
