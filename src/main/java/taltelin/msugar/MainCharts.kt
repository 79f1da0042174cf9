/*
 * Draws one of several health charts from local SQLite records and switches the views that show
 * them. setGraph reads selectedGraphType and calls one builder. The builder queries through
 * ListSql, walks the rows into chart entries plus a parallel list of x labels, then sets axis
 * bounds, formatters, a double-tap listener and the visible x range. The builders share the cursor
 * field, idsPrimal (record ids by x index), labelsPrimal, selectedGraphLevel and useMiddleValues.
 * Each ends by calling hasDataOnCharts to show either its chart or the no-data panel.
 * onViewCreated must open the database before onResume first calls setGraph.
 */
package taltelin.msugar

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import kotlin.coroutines.CoroutineContext
import taltelin.msugar.databinding.FragmentMainChartsBinding
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.dialogs.ListSql
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.charts.ChartsHelper
import taltelin.msugar.helpers.charts.ChartsHelper.ChartType
import taltelin.msugar.helpers.charts.PieChartListAdapter
import java.util.Locale
import android.view.MotionEvent
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import taltelin.msugar.dialogs.DialogChartView
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.charts.MonthsDivider
import java.util.Calendar
import com.github.mikephil.charting.components.YAxis
import java.util.ArrayList
import kotlin.math.min
import taltelin.msugar.helpers.charts.CustomXAxisRenderer
import taltelin.msugar.helpers.Utils.getMax
import taltelin.msugar.helpers.Utils.getMin
import kotlin.math.max
import android.content.Context
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import taltelin.msugar.classes.money.DialogPremium
import taltelin.msugar.classes.money.Money
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.classes.user.User
import taltelin.msugar.dialogs.DSelecor
import taltelin.msugar.helpers.charts.ChartsHelper2
import taltelin.msugar.helpers.export.ExportChartFast
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import taltelin.msugar.classes.tag.Tag
import taltelin.msugar.helpers.charts.XAxisLines2
import kotlinx.coroutines.cancel
import taltelin.msugar.classes.Configurations
import androidx.lifecycle.lifecycleScope
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture
import kotlinx.coroutines.launch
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

/**
 * The fragment's callbacks run in this order. onViewCreated opens the database and converter and
 * prepares the three chart views. onStart reads the empty-values setting and wires the selectors.
 * onResume redraws only when needDataUpdate is set, which is true at creation and again after
 * every onStop.
 */
class MainCharts : Fragment() {
    /**
     * Backing field for the view binding. It is set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: FragmentMainChartsBinding? = null
    /**
     * Unwraps with !!, so reading it after onDestroyView (for example from a late chart callback)
     * throws a NullPointerException instead of touching a dead view.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated. Every builder and value formatter reads it, so calling setGraph
     * before that point throws UninitializedPropertyAccessException.
     */
    lateinit var converter: Converter
    /**
     * Readable database taken from helper in onViewCreated. Builders dereference it with !!, so it
     * must be open before any chart is drawn. onDestroyView closes it.
     */
    private var sqlDB: SQLiteDatabase? = null
    private var helper: PDBHelper? = null
    /**
     * Single cursor slot shared by all builders. Each builder overwrites it with its own query and
     * closes it when done; onDestroyView closes whatever is left. The sugar line chart uses a
     * local cursor instead.
     */
    private var cursor: Cursor? = null
    /**
     * Holds the coroutine started by setSugar so that setGraph can cancel it before another chart
     * is built.
     */
    private var job: CoroutineContext.Element? = null
    /**
     * Index of the chart kind picked in the first selector. setGraph maps 0 to 16 to a builder,
     * and export maps it to one of three export calls. Ids of 10 and above require
     * Money.isProEnabled.
     */
    private var selectedGraphType = 0
    /**
     * Either 0 or 1. In chart 16 it chooses between converter.getHbc and converter.getHbcMmol and
     * sets the y margin to 0.5 or 3. The hbc buttons change it, and it is passed to
     * ChartInfoDialog.
     */
    private var hbcType = 0
    /**
     * Grouping level from the second or third selector, passed to the builders as groupType. Level
     * 0 labels each row with date and time and records its iid. Level 1 labels by day of month.
     * Levels 2 and 3 use formatDateForGraph and a start three years back. Only level 0 enables
     * double-tap details.
     */
    private var selectedGraphLevel = 0
    /**
     * Copied from Configurations.showEmptyValues in onStart. When true, rows without a value still
     * take an x slot and get a zero point in an extra empty data set. When false, only rows with a
     * value advance the x index.
     */
    var useMiddleValues = false
    /**
     * Label list used by the bar charts' x formatters. The line-chart builders also append their
     * labels to it. setGraph clears it before each draw so that indices start at 0.
     */
    private val labelsPrimal = ArrayList<String>()
    /**
     * Record ids stored in x-index order at level 0. Double-tap reads the tapped entry's x and
     * looks up the id here, so ids must be added exactly when a label is added.
     */
    private val idsPrimal: MutableList<Int> = ArrayList()
    /**
     * Set in onStop and cleared in onResume, so returning to the fragment redraws once. A plain
     * resume without a preceding stop does not redraw.
     */
    private var needDataUpdate = true

    /**
     * Shows exactly one chart view for the chart argument: 1 is the line chart, 2 the pie, 3 the
     * bar chart, 4 the pie grid. Export is shown for 1 to 3 only. With no data, it shows the empty
     * panel. If ChartsHelper.hasData still reports data for chartType, the panel then switches to
     * the fsgFilterOff button and the fslFiltersOn text instead of the image.
     */
    private fun hasDataOnCharts(hasdata: Boolean, chart: Int, chartType: ChartType) {
        binding.fsgChart.visibility = if (hasdata && chart == 1) View.VISIBLE else View.GONE
        binding.fsgChart2.visibility = if (hasdata && chart == 2) View.VISIBLE else View.GONE
        binding.fsgChart3.visibility = if (hasdata && chart == 3) View.VISIBLE else View.GONE
        binding.fsgChart2LL.visibility = if (hasdata && chart == 4) View.VISIBLE else View.GONE
        binding.fsgChartExport.visibility = if (hasdata && chart != 4) View.VISIBLE else View.GONE
        binding.fsgND.visibility = if (hasdata) View.GONE else View.VISIBLE
        // This first no-data branch always runs before the next check, so the image and the
        // fChartsND text are the default that the filter branch may replace.
        if (!hasdata) {
            binding.fsgNDI.visibility = View.VISIBLE
            Glide.with(this).load(R.drawable.nd_meas1).into(binding.fsgNDI)
            binding.fsgFilterOff.visibility = View.GONE
            binding.fsgNDText.text = getString(R.string.fChartsND)
        }
        // Runs after the plain no-data setup and overrides it: it hides the image and shows the
        // filter button and message. It costs an extra ChartsHelper.hasData query only when
        // hasdata is false.
        if (!hasdata && ChartsHelper.hasData(requireContext(), sqlDB, chartType)) {
            binding.fsgND.visibility = View.VISIBLE
            binding.fsgNDI.visibility = View.GONE
            binding.fsgFilterOff.visibility = View.VISIBLE
            binding.fsgNDText.text = getString(R.string.fslFiltersOn)
        }
    }

    /**
     * Counts every averaged gemo row into low, normal and high buckets using
     * converter.getGemoLevel, then draws the three counts as a pie. Selecting a slice shows its
     * share of the total in the centre.
     */
    private fun levelGemo() {
        // Returns early when the fragment is detached, because the query and the string lookups
        // below need a context.
        if (context == null) return
        var sugarValue: Float
        var finalTotal = 0
        // number of measurements per level: low, normal, high
        val grp = intArrayOf(0, 0, 0)
        // The query text comes from ListSql.getAvgSql with the column name "gemo". Each returned
        // row is one value, and the loop reads it from the column of the same name.
        cursor = sqlDB!!.rawQuery(
            ListSql.getAvgSql(
                context,
                "gemo",
                0
            ), null
        )
        if (cursor != null && cursor!!.count > 0) {
            cursor!!.moveToFirst()
            while (!cursor!!.isAfterLast) {
                // finalTotal is the number of rows. It is the denominator for the slice
                // percentages in the selection listener.
                finalTotal++
                sugarValue =
                    cursor!!.getFloat(cursor!!.getColumnIndex("gemo"))
                // converter.getGemoLevel must return 0, 1 or 2, because the result indexes the
                // three-slot grp array directly. Any other value would throw
                // ArrayIndexOutOfBoundsException.
                val level = converter.getGemoLevel(sugarValue)
                grp[level]++
                cursor!!.moveToNext()
            }
            // Makes the pie visible before it is filled. The cursor is closed on both branches,
            // and the empty branch returns before any entries are built.
            hasDataOnCharts(true, 2, ChartType.GEMO)
            cursor?.close()
        } else {
            hasDataOnCharts(false, 2, ChartType.GEMO)
            cursor?.close()
            return
        }
        val entries: MutableList<PieEntry> = ArrayList()
        // A slice with count 0 gets an empty label, so no label text is drawn for a slice that has
        // no width. The value formatter below blanks its number the same way.
        entries.add(PieEntry(grp[0].toFloat(), if (grp[0] == 0) "" else getString(R.string.fssLow)))
        entries.add(
            PieEntry(
                grp[1].toFloat(),
                if (grp[1] == 0) "" else getString(R.string.fssNormal)
            )
        )
        entries.add(PieEntry(grp[2].toFloat(), if (grp[2] == 0) "" else getString(R.string.fssHigh)))
        val dataSet: PieDataSet = PieDataSet(entries, "")
        // Colours are given in the same order the entries were added (low, normal, high), so each
        // slice keeps its level colour.
        dataSet.setColors(
            *intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.fsColorLow),
                ContextCompat.getColor(requireContext(), R.color.fsColorNormal),
                ContextCompat.getColor(requireContext(), R.color.fsColorHight)
            )
        )
        dataSet.valueTextColor = ContextCompat.getColor(requireContext(), R.color.textSubTitleAlways)
        dataSet.valueTextSize = 13f
        val pieData: PieData = PieData(dataSet)
        // These PieData settings apply to every data set in the pie. The text size set here
        // replaces the 13 set on the data set itself.
        pieData.setValueTextSize(16f)
        pieData.setValueTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.textSubTitleAlways
            )
        )
        pieData.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Hides the number on empty slices. Other counts are printed as whole numbers with
                // no decimals.
                return if (value == 0f) "" else value.toInt().toString()
            }
        })
        binding.fsgChart2.setEntryLabelColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.textSubTitleAlways
            )
        )
        binding.fsgChart2.data = pieData
        // Fixes the row count in a val that the selection listener captures for its percentage.
        val finalTotal1 = finalTotal
        binding.fsgChart2.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                val entry = e as PieEntry
                // The centre text is the slice's share of all rows, rounded to a whole percent,
                // above the slice label. For example, 3 high rows out of 12 give 100 * 3 / 12 =
                // 25, shown as "25%" over the high label.
                binding.fsgChart2.centerText =
                    String.format(Locale.US, "%.0f%%\n%s", 100 * e.y / finalTotal1, entry.label)
            }

            override fun onNothingSelected() {
                // Clearing the selection also clears the centre text.
                binding.fsgChart2.centerText = ""
            }
        })
    }

    /**
     * Shows sugar levels as a two-column grid of small pies produced by PieChartListAdapter in
     * SUGAR mode. It always reports data, so the empty panel is never shown for this chart.
     */
    private fun levelSugar() {
        val manager = GridLayoutManager(requireContext(), 2)
        binding.fsgChart2LLRV.layoutManager = manager
        binding.fsgChart2LLRV.adapter = PieChartListAdapter(
            requireActivity(),
            sqlDB!!,
            converter,
            PieChartListAdapter.ModeChart.SUGAR
        )
        // Chart 4 hides export as well as the other three chart views.
        hasDataOnCharts(true, 4, ChartType.SUGAR)
    }

    /**
     * Same grid as the sugar levels but in TAGS mode. Here the adapter's hasData decides whether
     * the grid or the empty panel is shown.
     */
    private fun levelTags() {
        val manager = GridLayoutManager(requireContext(), 2)
        binding.fsgChart2LLRV.layoutManager = manager
        val adapter = PieChartListAdapter(
            requireActivity(),
            sqlDB!!,
            converter,
            PieChartListAdapter.ModeChart.TAGS
        )
        binding.fsgChart2LLRV.adapter = adapter
        hasDataOnCharts(adapter.hasData, 4, ChartType.TAG)
    }

    /**
     * Shows the second selector for 1, the third selector for 2, and neither for 0. The divider
     * appears whenever any selector is shown.
     */
    private fun setAverageSpinnerVisible(spinnerNumber: Int) {
        binding.fcSelector2L.visibility = if (spinnerNumber == 1) View.VISIBLE else View.GONE
        binding.fcSelector3L.visibility = if (spinnerNumber == 2) View.VISIBLE else View.GONE
        // Before showing the third selector, refreshes its icon and text from the current level so
        // that they match selectedGraphLevel.
        if (spinnerNumber == 2) setSelector3Data(selectedGraphLevel)
        binding.fsgDivider.visibility = if (spinnerNumber > 0) View.VISIBLE else View.GONE
    }

    /**
     * Builds the chest, waist and hips line chart. Each row yields up to three points that share
     * one x index. Sizes are formatted with converter.getLentS, and the visible window is scrolled
     * to the latest values.
     */
    private fun setBody(groupType: Int) {
        var graphValue: Float
        var g: Float

        val momentArray = ArrayList<String>()
        val monthsDivider = MonthsDivider()
        val cCurr = DateFormatter.getCalendar("")
        DateFormatter.clearTime(cCurr)
        val calendar = DateFormatter.getCalendar("")
        DateFormatter.clearTime(calendar)
        // The default start is the first day of the month three months back. When empty slots are
        // not shown, it goes a further three years back, so the chart covers more history without
        // placeholders.
        calendar.add(Calendar.MONTH, -3)
        if (!useMiddleValues) calendar.add(Calendar.YEAR, -3)

        calendar.set(Calendar.DAY_OF_MONTH, 1)
        var minDate = DateFormatter.getDateLine(calendar, "-")
        // At levels 2 and 3 the start is exactly three years before now and is not moved to the
        // first of the month.
        if (selectedGraphLevel >= 2) {
            val calendarLocal = DateFormatter.getCalendar("")
            calendarLocal.add(Calendar.YEAR, -3)
            minDate = DateFormatter.getDateLine(calendarLocal, "-")
        }

        // a period chosen by the user overrides the default start date
        val final_date = ListSql.getPeriodFrom(requireContext())
        if (final_date != "") minDate = final_date

        // yVals4 holds chest, yVals5 waist, yVals7 hips, and yVals1 holds zero placeholders for
        // rows with no size at all.
        val yVals4 = ArrayList<Entry>()
        val yVals5 = ArrayList<Entry>()
        val yVals7 = ArrayList<Entry>()
        val yVals1 = ArrayList<Entry>()
        // idx is the x index of the last label added. currentX is the x of the last plotted point,
        // which marks the right end of the data for scrolling.
        var idx = -1
        var currentX = -1
        // Upper date bound for the query. With empty slots shown, levels 0 and 1 end at the first
        // of next month, level 2 one month ahead, and level 3 three months ahead. Otherwise the
        // bound is now.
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
        // Cleared before the loop so that ids line up with the indices of this chart only, not the
        // previous one.
        idsPrimal.clear()
        val is24View = DateFormatter.is24View(context)
        // Sentinel bounds: any real size is below 1000 and above -1, so the first value replaces
        // both.
        var maxVal = -1f
        var minVal = 1000f
        // Index of the first row that has any size. Together with currentX it gives the span used
        // for the visible range.
        var idxReview = -1
        if (cursor != null) {
            if (cursor!!.count > 0) {
                cursor!!.moveToFirst()
                while (!cursor!!.isAfterLast) {
                    val objChest = cursor!!.getInt(cursor!!.getColumnIndex("chest"))
                    val objWaist = cursor!!.getInt(cursor!!.getColumnIndex("waist"))
                    val objHips = cursor!!.getInt(cursor!!.getColumnIndex("hips"))
                    if (groupType <= 1) {
                        if (groupType == 0) {
                            // A null or empty mdate falls back to the "d" column, so every row
                            // still has a date to label.
                            var glucose_date: String? = cursor!!.getString(cursor!!.getColumnIndex("mdate"))
                            if (glucose_date == null) { glucose_date = "" }
                            if (glucose_date == "") { glucose_date = cursor!!.getString(cursor!!.getColumnIndex("d")) }
                            val calendar = DateFormatter.getCalendar(glucose_date)
                            // With empty slots shown, every row advances idx and gets a label. The
                            // last argument tells formatDateTimeForChart whether the row has any
                            // size.
                            if (useMiddleValues) {
                                idx++
                                momentArray.add(
                                    DateFormatter.formatDateTimeForChart(
                                        is24View, calendar,
                                        objChest + objWaist + objHips > 0
                                    )
                                )
                                // Each label's index and date are passed to monthsDivider. Its
                                // limit lines are added to the x axis later, at levels 0 and 1.
                                monthsDivider.checkForAdding(idx, calendar)
                                // The iid is stored at the same index as the label, so a
                                // double-tap on x = n opens the record stored at idsPrimal[n].
                                idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))//for review
                            } else {
                                // Without empty slots, a row with no size gets no label and no
                                // index, so the points of consecutive measured rows sit side by
                                // side.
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
                            // Level 1 rows carry only the "d" date and are labelled by day of
                            // month. No ids are stored, and double-tap only works at level 0.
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

                        // Each size above zero becomes a point at idx in its own series and widens
                        // the min/max used for the axis. Zero sizes are skipped, so that series
                        // has no point there.
                        if (objChest > 0) { currentX = idx; graphValue = objChest.toFloat(); minVal = Utils.getMin(graphValue, minVal); maxVal = Utils.getMax(graphValue, maxVal); yVals4.add(Entry(currentX.toFloat(), graphValue)); }
                        if (objWaist > 0) { currentX = idx; graphValue = objWaist.toFloat(); minVal = Utils.getMin(graphValue, minVal); maxVal = Utils.getMax(graphValue, maxVal); yVals5.add(Entry(currentX.toFloat(), graphValue)); }
                        if (objHips > 0) { currentX = idx; graphValue = objHips.toFloat(); minVal = Utils.getMin(graphValue, minVal); maxVal = Utils.getMax(graphValue, maxVal); yVals7.add(Entry(currentX.toFloat(), graphValue)); }
                        // Rows with all three sizes zero go to the placeholder series, which is
                        // drawn only when empty slots are shown.
                        if ((objChest + objWaist + objHips) == 0) { yVals1.add(Entry(idx.toFloat(), 0f)); }
                    }
                    if (groupType >= 2) {
                        // For groups 2 and 3 idx is advanced once per added label below, so labels
                        // and points share the same index at these levels.
                        var glucose_date = cursor!!.getString(cursor!!.getColumnIndex("d"))
                        if (useMiddleValues) {
                            // With empty slots shown, every grouped row advances idx before its
                            // points are added, and its label is appended afterwards at that same
                            // index.
                            idx++
                            if (objChest > 0) { currentX = idx; g = objChest.toFloat(); minVal = Utils.getMin(g, minVal); maxVal = Utils.getMax(g, maxVal); yVals4.add(Entry(currentX.toFloat(), g)); }
                            if (objWaist > 0) { currentX = idx; g = objWaist.toFloat(); minVal = Utils.getMin(g, minVal); maxVal = Utils.getMax(g, maxVal); yVals5.add(Entry(currentX.toFloat(), g)); }
                            if (objHips > 0) { currentX = idx; g = objHips.toFloat(); minVal = Utils.getMin(g, minVal); maxVal = Utils.getMax(g, maxVal); yVals7.add(Entry(currentX.toFloat(), g)); }
                            if ((objChest + objWaist + objHips) == 0) { yVals1.add(Entry(idx.toFloat(), 0f)); }
                            momentArray.add(DateFormatter.formatDateForGraph(glucose_date, groupType))
                        } else {
                            if (objChest + objWaist + objHips > 0) {
                                // Without empty slots, grouped rows with no size are skipped
                                // entirely, so neither the index nor the label list moves.
                                idx++
                                if (objChest > 0) { currentX = idx; g = objChest.toFloat(); minVal = Utils.getMin(g, minVal); maxVal = Utils.getMax(g, maxVal); yVals4.add(Entry(currentX.toFloat(), g)); }
                                if (objWaist > 0) { currentX = idx; g = objWaist.toFloat(); minVal = Utils.getMin(g, minVal); maxVal = Utils.getMax(g, maxVal); yVals5.add(Entry(currentX.toFloat(), g)); }
                                if (objHips > 0) { currentX = idx; g = objHips.toFloat(); minVal = Utils.getMin(g, minVal); maxVal = Utils.getMax(g, maxVal); yVals7.add(Entry(currentX.toFloat(), g)); }
                                momentArray.add(DateFormatter.formatDateForGraph(glucose_date, groupType))
                            }
                        }
                    }
                    // Records only the first index with data. Later rows leave it unchanged.
                    if (objChest + objWaist + objHips > 0 && idxReview == -1) idxReview = idx
                    cursor!!.moveToNext()
                }
                // More rows than ChartsHelper.getMaxValuesOnChart returns sets userInfoChartsShow
                // on the host. The cast requires the host activity to be MainActivity.
                if(activity!=null) if (cursor!!.count > ChartsHelper.getMaxValuesOnChart(context)) (activity as MainActivity).userInfoChartsShow = true
                monthsDivider.checkNotToDrawListLine(idx - 1)
                // Shows the line chart as soon as rows exist. The empty-series check after the
                // loop can still switch to the empty panel.
                hasDataOnCharts(true, 1, ChartsHelper.ChartType.HE)
            } //if cursor has > 0
        }
        cursor?.close()

        // Rows can exist with every size at zero. In that case no series has a point and the empty
        // panel is shown instead.
        if ((yVals4.size + yVals5.size + yVals7.size) == 0) {
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.HE)
            return
        }
        val dataSets = ArrayList<ILineDataSet>()
        // Three series share one chart. Each gets its name and one of the pressure colours through
        // ChartsHelper.prepareDataSet.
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
        // The placeholder series is added only with empty slots shown, so those rows appear as
        // zero points.
        if (useMiddleValues) {
            val set3 = LineDataSet(yVals1, "")
            ChartsHelper.prepareDataSetEmpty(requireContext(), set3)
            dataSets.add(set3)
        }
        val data = LineData(dataSets)
        binding.fsgChart.setData(data)

        // Lower limit on how many x units the view may zoom in to. Spans shorter than 7 use the
        // span instead.
        val min_visible_x = 7f

        // keep a margin of 5 around the values, but never go below zero
        val minValue = Math.max(minVal - 5f, 0f)
        // Adds 5 above the largest size. For example, sizes from 60 to 95 give an axis from 55 to
        // 100.
        binding.fsgChart.axisLeft.axisMaximum = maxVal + 5f
        binding.fsgChart.axisLeft.axisMinimum = minValue
        // Point labels show converter.getLentS of the whole-number part of each size. The same
        // formatter is used for all three series and for the left axis.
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
        // X labels are looked up in momentArray by index. An index outside the list falls back to
        // printing the number itself, and the catch handles that.
        binding.fsgChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return try {
                    momentArray[value.toInt()]
                } catch (ex: Exception) {
                    value.toString()
                }
            }
        }
        // Month divider lines are added only at levels 0 and 1, where labels are per record or per
        // day.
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

            // Double-tap opens the record details only at level 0, where idsPrimal is filled. It
            // ignores taps with no entry nearby and x values outside the id list.
            override fun onChartDoubleTapped(me: MotionEvent) {
                if (selectedGraphLevel != 0) return
                if (binding.fsgChart.getEntryByTouchPoint(me.x, me.y) == null) return
                if (idsPrimal.size <= 0) return
                val id = binding.fsgChart.getEntryByTouchPoint(me.x, me.y).x.toInt()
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

        // Chart-specific width that caps how many x units are shown at once.
        var chartXrangeMax = ChartsHelper.getMaxValuesOnChart(requireContext())
        if (!useMiddleValues) {
            // gran is the span from the first to the last plotted index, with 1 used for zero or
            // negative spans. For example, points from 2 to 14 with a cap of 20 give a minimum
            // range of 7 and a maximum of 12.05.
            val gran = currentX - idxReview
            binding.fsgChart.setVisibleXRangeMinimum(Math.min(min_visible_x, (if (gran <= 0) 1 else gran).toFloat()))
            binding.fsgChart.setVisibleXRangeMaximum(Math.min(chartXrangeMax, if (gran <= 0) 1 else gran) + 0.05f)
        } else {
            // With empty slots shown, the cap itself is reduced to the span. The later move to
            // currentX minus the cap then places the last point at the right edge.
            val gran = (if ((currentX - idxReview) <= 0) 1 else currentX - idxReview)
            chartXrangeMax = Math.min(gran, chartXrangeMax)
            binding.fsgChart.setVisibleXRangeMinimum(Math.min(min_visible_x, gran.toFloat()))
            binding.fsgChart.setVisibleXRangeMaximum(chartXrangeMax.toFloat() + 0.05f)
        }
        // Scrolls so that the newest point ends the window: the left edge sits at the last x minus
        // the window width.
        binding.fsgChart.moveViewToX((currentX - chartXrangeMax).toFloat())
        // A single plotted x (first equals last) shows from the start when there are no
        // placeholders, or centres on that point's index when there are.
        if (currentX == idxReview && !useMiddleValues) binding.fsgChart.moveViewToX(0f)
        if (currentX == idxReview && useMiddleValues) binding.fsgChart.moveViewToX(currentX.toFloat())
        // After positioning, the zoom-out limit is reset to 30 x units, so the user can widen the
        // view beyond the initial window up to that width.
        binding.fsgChart.setVisibleXRangeMaximum(30f)
        binding.fsgChart.animateY(250, Easing.Linear)
    }

    // Строит график короткого и длинного инсулина за выбранный период
    private fun setInsulin(groupType: Int) {
        // Levels 2 and 3 are queried and labelled as level 0, so this chart has only per-record
        // and per-day grouping.
        val localGroupType = if (groupType > 1) 0 else groupType
        val monthsDivider = MonthsDivider()
        DateFormatter.clearTime(DateFormatter.getCalendar(""))
        // Start date: the first day of the month three months back, plus three more years when
        // empty slots are hidden. Because the level is never above 1 here, there is no separate
        // three-year start for levels 2 and 3.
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
        // i is the x index of the last label. iFirst and iLast are the first and last indices that
        // have any insulin, and they define the visible span.
        var i = -1
        var iFirst = -1
        var iLast = 0
        var maxH = -1f
        var minH = 1000f
        val calendarx = DateFormatter.getCalendar("")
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
        idsPrimal.clear()
        val is24View = DateFormatter.is24View(context)
        if (cursor != null && cursor!!.count > 0) {
            cursor!!.moveToFirst()
            while (!cursor!!.isAfterLast) {
                // insulin_short feeds the short series and insulin feeds the long series. A row
                // can contribute to both at the same x.
                val vshort = cursor!!.getFloat(cursor!!.getColumnIndex("insulin_short"))
                val vlong = cursor!!.getFloat(cursor!!.getColumnIndex("insulin"))
                if (localGroupType == 0) {
                    var d = cursor!!.getString(cursor!!.getColumnIndex("mdate"))
                    if (d == null) d = ""
                    if (d == "") d = cursor!!.getString(cursor!!.getColumnIndex("d"))
                    val calendarD = DateFormatter.getCalendar(d)
                    if (useMiddleValues) {
                        labels.add(DateFormatter.formatDateTimeForChart(is24View, calendarD, vshort + vlong > 0))
                        // Pre-increment moves i to the new slot before the divider and the ids see
                        // it, so the label, the id and the points all share index i.
                        monthsDivider.checkForAdding(++i, calendarD)
                        idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                    } else if (vshort + vlong > 0) {
                        // Without empty slots, rows with no insulin get no label or index. Their
                        // values are zero and add no point either.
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
                // Each positive dose widens the shared y bounds and becomes a point at i. iLast
                // follows the latest dose of either kind.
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
                // Rows without insulin become zero placeholders. The first row with any dose fixes
                // iFirst.
                if (vshort + vlong <= 0) entriesEmpty.add(Entry(i.toFloat(), 0f))
                else if (iFirst == -1) iFirst = i
                cursor!!.moveToNext()
            }
            if (activity != null)
                if (cursor!!.count > ChartsHelper.getMaxValuesOnChart(context)) {
                    (activity as MainActivity).userInfoChartsShow = true
                }
            hasDataOnCharts(true, 1, ChartsHelper.ChartType.INSULIN)
        }
        cursor?.close()
        // Having rows is not enough: if no dose is positive, the empty panel replaces the chart
        // that was just shown.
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
        if (useMiddleValues) {
            val dataSetEmpty = LineDataSet(entriesEmpty, "")
            ChartsHelper.prepareDataSetEmpty(requireContext(), dataSetEmpty)
            listOfDataSet.add(dataSetEmpty)
        }
        val lineData = LineData(listOfDataSet)
        binding.fsgChart.data = lineData
        // Pads the y range by 3 on each side and keeps it from going below zero. For example,
        // doses from 2 to 24 give an axis from 0 to 27.
        minH = Math.max(minH - 3, 0f)
        maxH += 3f
        binding.fsgChart.apply {
            axisLeft.axisMaximum = maxH
            axisLeft.axisMinimum = minH
        }
        // Point labels and left-axis labels both go through converter.formatValueForChart, so they
        // share one number format.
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
        // Out-of-range x values get an empty label, so ticks beyond the data show no text.
        binding.fsgChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val index = value.toInt()
                return if (index >= 0 && index < labels.size) labels[index] else ""
            }
        }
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
            // Same double-tap rule as the other line charts: level 0 only, and only when the
            // entry's x is a valid index into idsPrimal.
            override fun onChartDoubleTapped(me: MotionEvent) {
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
            // Without empty slots, the span from the first to the last dose sets both limits. For
            // example, a span of 30 with a cap of 20 gives a minimum of 7 and a maximum of 20.05.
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
            // With empty slots, the cap becomes the span when the span is smaller, so the scroll
            // offset below lands on the first dose.
            maxValueOnChart = Math.min(max, maxValueOnChart)
            binding.fsgChart.setVisibleXRangeMinimum(Math.min(7, max).toFloat())
            binding.fsgChart
                .setVisibleXRangeMaximum(maxValueOnChart.toFloat() + .05f)
        }
        // Places the last dose at the right edge of the window, then the single-dose cases
        // override the scroll position.
        binding.fsgChart.moveViewToX((iLast - maxValueOnChart).toFloat())
        if (iLast == iFirst && !useMiddleValues) binding.fsgChart.moveViewToX(0f)
        if (iLast == iFirst && useMiddleValues) binding.fsgChart.moveViewToX(iLast.toFloat())
        binding.fsgChart.setVisibleXRangeMaximum(30f)
        binding.fsgChart.animateY(250, Easing.Linear)
    }

    /**
     * Shared builder for charts with one numeric column: weight, HE, ketone, gemo, saturation and
     * the hbc view of sugar. param is both the column queried and the value read. mValueFormatter
     * converts each raw value before it is tested and plotted. minAdd and maxAdd pad the y axis.
     * chartType drives the empty-state check. code receives the final axis bounds.
     */
    private fun setLineChartOneValue(
        groupType: Int,
        param: String,
        minAdd: Float,
        maxAdd: Float,
        name: String,
        mValueFormatter: MValueFormatter,
        chartType: ChartsHelper.ChartType,
        code: MAdditionalChartCode? = null
    ) {
        val monthDivider = MonthsDivider()
        DateFormatter.clearTime(DateFormatter.getCalendar(""))
        val dateStart = DateFormatter.getCalendar("")
        DateFormatter.clearTime(dateStart)
        dateStart.add(Calendar.MONTH, -3)
        if (!useMiddleValues) {
            dateStart.add(Calendar.YEAR, -3)
        }
        // The start is the first day of the month three months back, or three years earlier still
        // when empty slots are hidden.
        dateStart[Calendar.DAY_OF_MONTH] = 1
        var dateStartS = DateFormatter.getDateLine(dateStart, "-")
        // At levels 2 and 3 the start is three years before now, without alignment to the month.
        if (selectedGraphLevel >= 2) {
            val dateYearStart = DateFormatter.getCalendar("")
            dateYearStart.add(Calendar.YEAR, -3)
            dateStartS = DateFormatter.getDateLine(dateYearStart, "-")
        }
        val dS = ListSql.getPeriodFrom(requireContext())
        // A non-empty period from ListSql.getPeriodFrom replaces the computed start.
        if (dS != "") dateStartS = dS

        var axValue: Float
        // offset of the last point that has a value
        var mainItem = 0
        // data holds the x labels by index. list2 holds the value points and listFake holds zero
        // placeholders. offset is the index of the last label.
        val data = ArrayList<String>()
        var minValue = 1000f
        var maxValue = -1f
        var firstValueItem = -1
        val list2 = ArrayList<Entry>()
        val listFake = ArrayList<Entry>()
        var offset = -1

        // upper bound of the queried period
        val dTo = DateFormatter.getCalendar("")
        if (useMiddleValues) {
            when (groupType) {
                0, 1 -> {
                    dTo.add(Calendar.MONTH, 1)
                    dTo[Calendar.DAY_OF_MONTH] = 1
                }
                2 -> {
                    dTo.add(Calendar.MONTH, 1)
                }
                3 -> dTo.add(Calendar.MONTH, 3)
            }
        }
        // The same upper bound rules as the other builders decide how far past now the query
        // reaches.
        cursor = sqlDB!!.rawQuery(ListSql.getChartData(context, param, groupType, dateStartS, DateFormatter.getDateLine(dTo, "-"), useMiddleValues), null)
        // Ids are only added at level 0, so they line up with offset there.
        idsPrimal.clear()
        val ss = DateFormatter.is24View(context)
        if (cursor != null) {
            if (cursor!!.count > 0) {
                cursor!!.moveToFirst()
                while (!cursor!!.isAfterLast) {
                    // The value is converted first, so every value > 0 test below looks at the
                    // converted number. A converter that maps a value to zero or less would treat
                    // that row as empty.
                    axValue = mValueFormatter.format(cursor!!.getFloat(cursor!!.getColumnIndex(param)))
                    if (groupType <= 1) {
                        if (groupType == 0) {
                            // A null or empty mdate falls back to the "d" column.
                            val date = cursor!!.getString(cursor!!.getColumnIndex("mdate")) ?: ""
                            val date2 = if (date == "") cursor!!.getString(cursor!!.getColumnIndex("d")) else date
                            val dt = DateFormatter.getCalendar(date2)
                            if (useMiddleValues) {
                                offset++
                                data.add(DateFormatter.formatDateTimeForChart(ss, dt, axValue > 0))
                                monthDivider.checkForAdding(offset, dt)
                                idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                            } else if (axValue > 0) {
                                offset++
                                data.add(DateFormatter.formatDateTimeForChart(ss, dt, true))
                                monthDivider.checkForAdding(offset, dt)
                                idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                            }
                        }
                        if (groupType == 1) {
                            val dt = DateFormatter.getCalendar(cursor!!.getString(cursor!!.getColumnIndex("d")));
                            if (useMiddleValues) {
                                offset++
                                data.add(dt[Calendar.DAY_OF_MONTH].toString() )
                                monthDivider.checkForAdding(offset, dt)
                            } else if (axValue > 0) {
                                offset++
                                data.add(dt[Calendar.DAY_OF_MONTH].toString() )
                                monthDivider.checkForAdding(offset, dt)
                            }
                        }
                        // Applies to levels 0 and 1 only. A positive value becomes a point and
                        // moves mainItem. Otherwise a zero placeholder is stored at the current
                        // offset.
                        if (axValue > 0) {
                            minValue = Utils.getMin(axValue, minValue)
                            maxValue = Utils.getMax(axValue, maxValue)
                            list2.add(Entry(offset.toFloat(), axValue))
                            mainItem = offset
                        } else {
                            listFake.add(Entry(offset.toFloat(), 0f))
                        }
                    }
                    if (groupType >= 2) {
                        val dateSS = cursor!!.getString(cursor!!.getColumnIndex("d"))
                        if (useMiddleValues) {
                            // With empty slots, grouped rows always take an index. The label is
                            // appended after the point, at that same offset.
                            offset++
                            if (axValue > 0) {
                                minValue = Utils.getMin(axValue, minValue)
                                maxValue = Utils.getMax(axValue, maxValue)
                                list2.add(Entry(offset.toFloat(), axValue))
                                mainItem = offset
                            } else {
                                listFake.add(Entry(offset.toFloat(), 0f))
                            }
                            data.add(DateFormatter.formatDateForGraph(dateSS, groupType))
                        } else if (axValue > 0) {
                            offset++
                            minValue = Utils.getMin(axValue, minValue)
                            maxValue = Utils.getMax(axValue, maxValue)
                            list2.add(Entry(offset.toFloat(), axValue))
                            data.add(DateFormatter.formatDateForGraph(dateSS, groupType))
                            mainItem = offset
                        }
                    }
                    // The first offset holding a value. mainItem minus this gives the span for the
                    // visible range when empty slots are shown.
                    if (axValue > 0 && firstValueItem == -1) firstValueItem = offset
                    cursor!!.moveToNext()
                }
                if (activity != null && cursor!!.count > ChartsHelper.getMaxValuesOnChart(context))
                    (activity as MainActivity).userInfoChartsShow = true
                hasDataOnCharts(true, 1, chartType)
            }
        }
        if (cursor != null) cursor!!.close()
        // list2 is empty when no row had a positive converted value, and then the else branch
        // shows the empty panel.
        if (list2.size != 0) {
            val dataSetList = ArrayList<ILineDataSet>()
            val dataSetVis = ChartsHelper.prepareDataSet(
                    requireContext(),
                    binding.fsgChart,
                    list2,
                    name,
                    R.color.chartColor
                )
            dataSetList.add(dataSetVis)
            val dataSetFake: LineDataSet?
            val lineData = if (!useMiddleValues)
                LineData(dataSetVis)
                else {
                    dataSetFake = LineDataSet(listFake, "")
                    ChartsHelper.prepareDataSetEmpty(requireContext(), dataSetFake)
                    dataSetList.add(dataSetFake)
                    LineData(dataSetList)
                }
            binding.fsgChart.data = lineData
            // Pads the axis by the caller's margins and keeps it from going below zero. For
            // example, weights from 70 to 82 with margins of 5 give an axis from 65 to 87.
            maxValue += maxAdd
            minValue = Math.max(minValue - minAdd, 0f)
            binding.fsgChart.axisLeft.axisMaximum = maxValue
            binding.fsgChart.axisLeft.axisMinimum = minValue
            // Called after the bounds are final, so the gemo and hbc hooks can set the normal band
            // and clamp it to the axis.
            code?.addCode(maxValue, minValue)
            binding.fsgChart.xAxisRenderer = CustomXAxisRenderer(
                context,
                binding.fsgChart.viewPortHandler,
                binding.fsgChart.xAxis,
                binding.fsgChart.getTransformer(YAxis.AxisDependency.LEFT)
            )
            // Set on the LineData, so it formats the labels of every set in it, including the
            // placeholder set.
            lineData.valueFormatter = object : ValueFormatter() {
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
                    return if (index >= 0 && index < data.size) data[index] else ""
                }
            }
            if (selectedGraphLevel <= 1 && monthDivider.hasLimitLinesToDraw()) {
                val lines = monthDivider.getAllLines(context)
                for (line in lines) {
                    binding.fsgChart.xAxis.addLimitLine(line)
                }
            }
            // setGraph cleared the list before this builder ran, so after this it holds exactly
            // this chart's labels.
            labelsPrimal.addAll(data)
            binding.fsgChart.onChartGestureListener = object : OnChartGestureListener {
                override fun onChartGestureStart(
                    me: MotionEvent?,
                    lastPerformedGesture: ChartTouchListener.ChartGesture?
                ) {
                }

                override fun onChartGestureEnd(
                    me: MotionEvent?,
                    lastPerformedGesture: ChartTouchListener.ChartGesture?
                ) {
                }

                override fun onChartLongPressed(me: MotionEvent?) {}
                // Opens the record details for a tapped point only at level 0, and only when its x
                // indexes into idsPrimal.
                override fun onChartDoubleTapped(me: MotionEvent) {
                    if (selectedGraphLevel == 0 && binding.fsgChart.getEntryByTouchPoint(
                            me.x,
                            me.y
                        ) != null && idsPrimal.size > 0
                    ) {
                        val clickedIndex = binding.fsgChart.getEntryByTouchPoint(me.x, me.y).x.toInt()
                        if (clickedIndex >= 0 && clickedIndex < idsPrimal.size ) {
                            DialogChartView(
                                requireActivity(),
                                idsPrimal[clickedIndex],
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
            var sVisibleCount = ChartsHelper.getMaxValuesOnChart(requireContext())
            if (!useMiddleValues) {
                // Without empty slots, the window width comes from the number of points minus one,
                // with at least 1. For example, 5 points give a window of 4, a minimum range of 4
                // and a maximum of 4.05.
                val minCount = if (list2.size > 1) list2.size - 1 else 1
                binding.fsgChart.setVisibleXRangeMinimum(min(7, minCount).toFloat())
                binding.fsgChart.setVisibleXRangeMaximum(min(sVisibleCount, minCount) + 0.05f)
            } else {
                // With empty slots shown, the span from the first to the last value replaces the
                // point count, and it also shrinks the cap used for scrolling.
                var countToShow = mainItem - firstValueItem
                if (countToShow <= 0) countToShow = 1
                sVisibleCount = min(countToShow, sVisibleCount)
                binding.fsgChart.setVisibleXRangeMinimum(min(7, countToShow) + 0.05f)
                binding.fsgChart.setVisibleXRangeMaximum(sVisibleCount.toFloat())
            }
            // Scrolls so the last value ends the window. A single point is then shown from the
            // start, or at its own index when placeholders exist.
            binding.fsgChart.moveViewToX((mainItem - sVisibleCount).toFloat())
            if (list2.size == 1 && !useMiddleValues) binding.fsgChart.moveViewToX(0f)
            if (list2.size == 1 && useMiddleValues) binding.fsgChart.moveViewToX(mainItem.toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(30f)
            binding.fsgChart.animateY(250, Easing.Linear)
        } else hasDataOnCharts(false, 1, chartType)
    }

    /**
     * Builds the mood line. Mood is read as an integer and plotted on a fixed 1 to 5 scale, whose
     * axis labels are mood names from Utils.getMoodName. Point labels are hidden.
     */
    private fun setMood(groupType: Int) {
        val monthsDivider = MonthsDivider()
        // Levels 0 and 1 start at the first day of the month three months back, plus three years
        // when empty slots are hidden. Levels 2 and 3 start three years before now.
        var ss = if (selectedGraphLevel < 2) {
            val date = DateFormatter.getCalendar("")
            DateFormatter.clearTime(date)
            val calendar = DateFormatter.getCalendar("")
            DateFormatter.clearTime(calendar)
            calendar.add(Calendar.MONTH, -3)
            if (!useMiddleValues) calendar.add(Calendar.YEAR, -3)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            DateFormatter.getDateLine(calendar, "-")
        } else {
            val calendar = DateFormatter.getCalendar("")
            calendar.add(Calendar.YEAR, -3)
            DateFormatter.getDateLine(calendar, "-")
        }
        val periodFrom = ListSql.getPeriodFrom(requireContext())
        if (periodFrom != "") ss = periodFrom

        val xAxisVals = ArrayList<String>()
        val yEmpty = ArrayList<Entry>()
        val yValues = ArrayList<Entry>()
        val calendar = DateFormatter.getCalendar("")

        if (useMiddleValues) {
            when (groupType) {
                0, 1 -> {
                    calendar.add(Calendar.MONTH, 1)
                    calendar.set(Calendar.DAY_OF_MONTH, 1)
                }
                2 -> calendar.add(Calendar.MONTH, 1)
                3 -> calendar.add(Calendar.MONTH, 3)
            }
        }
        cursor = sqlDB!!.rawQuery(ListSql.getChartData(context, "mood", groupType, ss, DateFormatter.getDateLine(calendar, "-"), useMiddleValues), null)
        idsPrimal.clear()
        // actFrom and actTo are the first and last indices that hold a mood. They give the span
        // for the visible range.
        var actFrom = -1
        var actTo = -1
        val is24View = DateFormatter.is24View(context)
        if (cursor != null) {
            if (cursor!!.count > 0) {
                cursor!!.moveToFirst()
                // Local x counter. It starts at -1 so that the first label added takes index 0.
                var chartCount = -1
                while (!cursor!!.isAfterLast) {
                    val shv = cursor!!.getInt(cursor!!.getColumnIndex("mood")).toFloat()
                    if (groupType <= 1) {
                        if (groupType == 0) {
                            var ds = cursor!!.getString(cursor!!.getColumnIndex("mdate")) ?: ""
                            // Falls back to the "d" column when mdate is missing or empty. The !!
                            // makes a null "d" throw.
                            if (ds == "") ds = cursor!!.getString(cursor!!.getColumnIndex("d"))!!
                            val date = DateFormatter.getCalendar(ds)
                            if (useMiddleValues) {
                                xAxisVals.add(DateFormatter.formatDateTimeForChart(is24View, date, shv > 0))
                                chartCount++
                                monthsDivider.checkForAdding(chartCount, date)
                                idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                            } else if (shv > 0) {
                                xAxisVals.add(DateFormatter.formatDateTimeForChart(is24View, date, true))
                                chartCount++
                                monthsDivider.checkForAdding(chartCount, date)
                                idsPrimal.add(cursor!!.getInt(cursor!!.getColumnIndex("iid")))
                            }
                        }
                        if (groupType == 1) {
                            val cal1 = DateFormatter.getCalendar(cursor!!.getString(cursor!!.getColumnIndex("d")))
                            if (useMiddleValues) {
                                xAxisVals.add("" + cal1[Calendar.DAY_OF_MONTH])
                                chartCount++
                                monthsDivider.checkForAdding(chartCount, cal1)
                            } else if (shv > 0) {
                                xAxisVals.add("" + cal1[Calendar.DAY_OF_MONTH])
                                chartCount++
                                monthsDivider.checkForAdding(chartCount, cal1)
                            }
                        }
                        // Levels 0 and 1: a positive mood becomes a point at the current index.
                        // Otherwise a zero placeholder is stored there.
                        if (shv > 0) {
                            yValues.add(Entry(chartCount.toFloat(), shv))
                            if (actFrom == -1) actFrom = chartCount
                            actTo = chartCount
                        } else yEmpty.add(Entry(chartCount.toFloat(), 0f))
                    }
                    if (groupType >= 2) {
                        val d = cursor!!.getString(cursor!!.getColumnIndex("d"))
                        // With empty slots, each grouped row takes an index, and its label is
                        // appended after the point at the same index.
                        if (useMiddleValues) {
                            chartCount++
                            if (shv > 0) {
                                yValues.add(Entry(chartCount.toFloat(), shv))
                                if (actFrom == -1) actFrom = chartCount
                                actTo = chartCount
                            } else yEmpty.add(Entry(chartCount.toFloat(), 0f))
                            xAxisVals.add(DateFormatter.formatDateForGraph(d, groupType))
                        } else if (shv > 0) {
                            chartCount++
                            yValues.add(Entry(chartCount.toFloat(), shv))
                            if (actFrom == -1) actFrom = chartCount
                            actTo = chartCount
                            xAxisVals.add(DateFormatter.formatDateForGraph(d, groupType))
                        }
                    }
                    cursor!!.moveToNext()
                }
                if (activity != null) {
                    if (cursor!!.count > ChartsHelper.getMaxValuesOnChart(context)) {
                        (activity as MainActivity?)!!.userInfoChartsShow = true
                    }
                }
                hasDataOnCharts(true, 1, ChartsHelper.ChartType.MOOD)
            }
        }
        cursor?.close()
        // Only rows with a positive mood produce points. With none, the empty panel replaces the
        // chart.
        if (yValues.size == 0) {
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.MOOD)
            return
        }

        val dataSets = ArrayList<ILineDataSet>()
        val set1 = ChartsHelper.prepareDataSet(context, binding.fsgChart, yValues, getString(R.string.paMood), R.color.chartColor)
        dataSets.add(set1)
        val dataSetsOrig: LineData = if (useMiddleValues) {
            val set2 = LineDataSet(yEmpty, "")
            ChartsHelper.prepareDataSetEmpty(requireContext(), set2)
            dataSets.add(set2)
            LineData(dataSets)
        } else {
            LineData(set1)
        }
        binding.fsgChart.data = dataSetsOrig

        // Both y axes are fixed to 1 to 5, so the scale does not change with the data and the
        // mood-name labels stay on the same ticks.
        binding.fsgChart.axisLeft.axisMaximum=5f
        binding.fsgChart.axisLeft.axisMinimum=1f
        binding.fsgChart.axisRight.axisMaximum=5f
        binding.fsgChart.axisRight.axisMinimum=1f
        binding.fsgChart.xAxisRenderer = CustomXAxisRenderer(context, binding.fsgChart.viewPortHandler, binding.fsgChart.xAxis, binding.fsgChart.getTransformer(YAxis.AxisDependency.LEFT))
        // Point labels are blank because the left axis already names each mood level.
        set1.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return ""
            }
        }
        binding.fsgChart.axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
               // Converts the axis value to an int and looks up its mood name.
               return Utils.getMoodName(requireContext(), value.toInt())
            }
        }
        binding.fsgChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                val index = value.toInt()
                return if (index >= 0 && index < xAxisVals.size) xAxisVals[index] else ""
            }
        }
        if (selectedGraphLevel <= 1 && monthsDivider.hasLimitLinesToDraw()) {
            for (ll in monthsDivider.getAllLines(context)) {
                binding.fsgChart.xAxis.addLimitLine(ll)
            }
        }
        binding.fsgChart.setOnChartGestureListener(object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {}
            override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {}
            override fun onChartLongPressed(me: MotionEvent) {}
            override fun onChartDoubleTapped(me: MotionEvent) {
                if (selectedGraphLevel == 0) {
                    if (binding.fsgChart.getEntryByTouchPoint(me.x, me.y)!=null && idsPrimal.size > 0) {
                        val xIndex = binding.fsgChart.getEntryByTouchPoint(me.x, me.y).x.toInt()
                        if (xIndex >= 0 && xIndex < idsPrimal.size) {
                            DialogChartView(requireActivity(), idsPrimal[xIndex], sqlDB!!, converter)
                        }
                    }
                }
            }

            override fun onChartSingleTapped(me: MotionEvent) {}
            override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {}
            override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {}

            override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {}
        })
        var maxValuesOnChart = ChartsHelper.getMaxValuesOnChart(requireContext())
        if (!useMiddleValues) {
            // Without empty slots, the window width is the number of moods minus one, with at
            // least 1.
            val xRange = if (yValues.size > 1) yValues.size - 1 else 1
            val xRangeMin = min(7, xRange)
            binding.fsgChart.setVisibleXRangeMinimum(xRangeMin.toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(min(maxValuesOnChart, xRange) + 0.05f)
        } else {
            // With empty slots, the span from the first to the last mood sets both the width and
            // the reduced cap.
            var xRange = actTo - actFrom
            if (xRange <= 0) xRange = 1
            maxValuesOnChart = min(xRange, maxValuesOnChart)
            binding.fsgChart.setVisibleXRangeMinimum(min(7, xRange).toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(maxValuesOnChart + 0.05f)
        }
        // Scrolls so the last mood ends the window. A single mood is then shown from the start, or
        // at its index when placeholders exist.
        binding.fsgChart.moveViewToX((actTo - maxValuesOnChart).toFloat())
        if (yValues.size == 1 && !useMiddleValues) binding.fsgChart.moveViewToX(0f)
        if (yValues.size == 1 && useMiddleValues) binding.fsgChart.moveViewToX(actTo.toFloat())
        binding.fsgChart.setVisibleXRangeMaximum(30f)
        binding.fsgChart.animateY(250, Easing.Linear)
    }

    // Reads the pressure readings, fills the pressure chart and sets up its formatters, gestures and visible range.
    private fun setPressure(groupType: Int) {
        val monthsDivider = MonthsDivider()

        val currentDate = DateFormatter.getCalendar("")
        DateFormatter.clearTime(currentDate)
        val startDateCal = DateFormatter.getCalendar("")
        DateFormatter.clearTime(startDateCal)
        startDateCal.add(Calendar.MONTH, -3)
        if (!useMiddleValues) {
            startDateCal.add(Calendar.YEAR, -3)
        }
        // Default start: the first of the month three months back, three years earlier still when
        // empty slots are hidden. Levels 2 and 3 replace it with a start three years before now.
        startDateCal[Calendar.DAY_OF_MONTH] = 1
        var tsdate = DateFormatter.getDateLine(startDateCal, "-")
        if (selectedGraphLevel >= 2) {
            val c = DateFormatter.getCalendar("")
            c.add(Calendar.YEAR, -3)
            tsdate = DateFormatter.getDateLine(c, "-")
        }
        val userfrom = ListSql.getPeriodFrom(requireContext())
        // A non-empty period from ListSql.getPeriodFrom wins over the computed start.
        val from = if (userfrom != "") userfrom else tsdate

        // dates holds the x labels by index. zeros holds placeholder points, and pressure1E to
        // pressure3E hold the three pressure series.
        val dates = ArrayList<String?>()
        val zeros = ArrayList<Entry>()
        val pressure1E = ArrayList<Entry>()
        val pressure2E = ArrayList<Entry>()
        val pressure3E = ArrayList<Entry>()
        var maxVal = -1f
        var minVal = 1000f
        // index is the last label's x. firstIndex and cursorLastPosition are the first and last
        // indices that have any pressure reading.
        var index = -1
        var firstIndex = -1
        var cursorLastPosition = -1
        val currentDateForCheck = DateFormatter.getCalendar("")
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
                // Each row carries three readings that share one x index. Zero means not measured,
                // and that reading gets no point.
                val p1 = cursor!!.getInt(cursor!!.getColumnIndex("pressure1"))
                val p2 = cursor!!.getInt(cursor!!.getColumnIndex("pressure2"))
                val p3 = cursor!!.getInt(cursor!!.getColumnIndex("pressure3"))
                if (groupType <= 1) {
                    if (groupType == 0) {
                        // Falls back to the "d" column when mdate is null or empty.
                        d = cursor!!.getString(cursor!!.getColumnIndex("mdate"))?: ""
                        if (d == "") {
                            d = cursor!!.getString(cursor!!.getColumnIndex("d"))
                        }
                        val cmdate = DateFormatter.getCalendar(d)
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
                            // Ids are stored at the same index as the label so that a double-tap
                            // maps to the right record.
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
                    // Positive readings widen the shared y bounds, join their own series and move
                    // the last-data index.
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
                    // Rows with no reading at all become zero placeholders. They are drawn only
                    // when empty slots are shown.
                    if (p1 + p2 + p3 == 0) zeros.add(Entry(index.toFloat(), 0f))
                }
                if (groupType >= 2) {
                    val graphDate = cursor!!.getString(cursor!!.getColumnIndex("d"))
                    if (useMiddleValues) {
                        // With empty slots shown, every grouped row advances the index before its
                        // points are added. Its label follows at the same index.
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
                        // Without empty slots, grouped rows with no readings are skipped and do
                        // not move the index.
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
                // Marks the first index with a reading. It is checked after both grouping
                // branches, so it covers every level.
                if (p1 + p2 + p3 > 0) {
                    if (firstIndex == -1) firstIndex = index
                }
                cursor!!.moveToNext()
            }
            // More rows than ChartsHelper.getMaxValuesOnChart returns sets userInfoChartsShow on
            // the host, which must be a MainActivity.
            if (activity != null) {
                if (cursor!!.count > ChartsHelper.getMaxValuesOnChart(context)) (activity as MainActivity).userInfoChartsShow =
                    true
            }
            monthsDivider.checkNotToDrawListLine(index - 1)
            hasDataOnCharts(true, 1, ChartsHelper.ChartType.PRESSURE)
        } else {
            // With no rows, the indices and bounds keep their start values. The empty check below
            // then shows the empty panel.
            cursorLastPosition = -1
            firstIndex = -1
            minVal = 1000f
            maxVal = -1f
        }
        cursor?.close()
        // Rows may exist with every reading at zero. Then no series has a point, and the empty
        // panel replaces the chart.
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
        if (useMiddleValues) {
            val dataSet = LineDataSet(zeros, "")
            ChartsHelper.prepareDataSetEmpty(requireContext(), dataSet)
            dataSets.add(dataSet)
        }

        val data = LineData(dataSets)
        binding.fsgChart.data = data

        // Pads the y axis by 10 on each side and keeps it from going below zero. For example,
        // readings from 70 to 140 give an axis from 60 to 150.
        val yMe = 10f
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
                // Returns an empty label both for an index outside the list and for a null label.
                return if (pos >= 0 && pos < dates.size) dates[pos] ?: "" else ""
            }
        }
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
            // Double-tap opens the record details only at level 0, and only for an entry whose x
            // indexes into idsPrimal.
            override fun onChartDoubleTapped(me: MotionEvent) {
                if (selectedGraphLevel == 0 && binding.fsgChart.getEntryByTouchPoint(
                        me.x,
                        me.y
                    ) != null && idsPrimal.size > 0
                ) {
                    val pos: Int = binding.fsgChart.getEntryByTouchPoint(me.x, me.y)
                        .getX().toInt()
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
        // Span between the first and last reading, at least 1. For example, readings at indices 3
        // to 40 with a cap of 20 give a minimum range of 7 and a maximum of 20.05.
        var cnt = cursorLastPosition - firstIndex
        if (cnt <= 0) cnt = 1
        if (!useMiddleValues) {
            binding.fsgChart.setVisibleXRangeMinimum(min(7, cnt).toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(
                min(maxValuesOnChart, cnt).toFloat() + 0.05f
            )
        } else {
            maxValuesOnChart = min(cnt, maxValuesOnChart)
            binding.fsgChart.setVisibleXRangeMinimum(min(7, cnt).toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(maxValuesOnChart.toFloat() + 0.05f)
        }
        // Scrolls so the last reading ends the window. A span of zero shows the start, or the
        // reading's own index when placeholders exist.
        binding.fsgChart.moveViewToX((cursorLastPosition - maxValuesOnChart).toFloat())
        if (cursorLastPosition == firstIndex && !useMiddleValues) binding.fsgChart.moveViewToX(0f)
        if (cursorLastPosition == firstIndex && useMiddleValues) binding.fsgChart.moveViewToX(
            cursorLastPosition.toFloat()
        )
        binding.fsgChart.setVisibleXRangeMaximum(30f)
        binding.fsgChart.animateY(250, Easing.Linear)
    }

    /**
     * Wires the three selector rows to DSelecor dialogs and the export button. A selection
     * triggers a redraw only when it differs from the current value.
     */
    private fun setSpinnerClickers() {
        binding.fcSelector1L.setOnClickListener { DSelecor.init(requireActivity(),
          getString(R.string.fcChartType),
          ChartsHelper2.getChartIconsList(requireContext()),
          ChartsHelper2.getChartTextsList(requireContext()), true, object : DSelecor.DSResult {
                override fun resultant(id: Int) {
                    // The analytics event is logged with the type and level shown before the
                    // change, and it is logged even when the premium dialog blocks the change.
                    if (selectedGraphType != id) {
                        FALogEvent.logEventViewChart(requireContext(), selectedGraphType, selectedGraphLevel)
                        // Chart ids of 10 and above need Money.isProEnabled. Without it the
                        // premium dialog opens and the current chart stays selected.
                        if (id >= 10 && !Money.isProEnabled(requireActivity() as Context)){
                            DialogPremium(requireActivity(), 0, MoneyS.Companion.MoneySource.CHARTS)
                        } else {
                            selectedGraphType = id
                            setSelector1Data(id)
                            setGraph()
                        }
                    }
            }
        })}
        binding.fcSelector2L.setOnClickListener { DSelecor.init(requireActivity(),
          getString(R.string.fcChartType2),
          ChartsHelper2.getChartIconsList2(),
          ChartsHelper2.getChartTextsList2(requireContext()), false, object : DSelecor.DSResult {
            override fun resultant(id: Int) {
                // The level from the second selector is stored, its icon and text are updated, and
                // the event is logged with the new level before the redraw.
                if (selectedGraphLevel != id) {
                    selectedGraphLevel = id
                    setSelector2Data(id)
                    FALogEvent.logEventViewChart(requireContext(), selectedGraphType, selectedGraphLevel)
                    setGraph()
                }
            }
        })}
        binding.fcSelector3L.setOnClickListener { DSelecor.init(requireActivity(),
          getString(R.string.fcChartType2),
          ChartsHelper2.getChartIconsList3(),
          ChartsHelper2.getChartTextsList3(requireContext()), false, object : DSelecor.DSResult {
            override fun resultant(id: Int) {
                // The third selector sets the same level field but logs no event.
                if (selectedGraphLevel != id) {
                    selectedGraphLevel = id
                    setSelector3Data(id)
                    setGraph()
                }
            }
        })}
        binding.fsgChartExport.setOnClickListener {
            when (selectedGraphType){
                // Line charts export fsgChart, chart 11 exports the pie, and charts 12 to 14
                // export the bar chart. Charts 10 and 15 match no case, and their export button is
                // hidden by hasDataOnCharts.
                0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 16 -> ExportChartFast.export(requireActivity(), binding.fsgChart)
                11 -> ExportChartFast.export2(requireActivity(), binding.fsgChart2)
                12, 13, 14 -> ExportChartFast.export3(requireActivity(), binding.fsgChart3)
            }
        }
    }
    /**
     * Draws average sugar per weekday as seven bars over the weekday names, with the normal sugar
     * band from converter.normalSugar. Weekdays with no records stay at zero.
     */
    private fun setSugarByDow(){
        labelsPrimal.clear()
        labelsPrimal.addAll(Utils.getWeekDaysFromSunday())
        // average sugar per weekday, index 0 is Sunday as in strftime('%w')
        val dowData = ArrayList<Float>()
        // Pre-fills seven zeros so that weekdays missing from the query still have a bar.
        for (i in 0..6) {
            dowData.add(0f)
        }
        // The shared filter is wrapped in a where clause, then the positive-sugar and active-user
        // conditions are appended. For example, an empty filter and user N give " where sugar > 0
        // AND user = N".
        var filterSql = ListSql.getFilterSqlAll(context)
        if (filterSql != "") filterSql = " where $filterSql "
        val filterSql1 = if (filterSql == "") " where sugar > 0 " else "$filterSql and sugar > 0 "
        val filterSql2 = if (filterSql1 == "") " where user = " + User.getActiveUser(requireContext()) else "$filterSql1 AND user = " + User.getActiveUser(requireContext())
        sqlDB!!.apply {
            // Groups by the weekday of mdate, so each weekday present in the filtered rows yields
            // one average.
            val sql = "select avg(sugar) as sugar, strftime('%w', mdate) as mwd from trecord " + filterSql2 + " group by strftime('%w', mdate) order by strftime('%w', mdate)"
            cursor = rawQuery(sql, null)
        }
        if (cursor != null && (cursor?.count ?: 0) > 0) {
            cursor?.moveToFirst()
            while (!(cursor?.isAfterLast)!!) {
                // The weekday string becomes the index into dowData, which is why the label list
                // must start from Sunday.
                val wd = cursor?.getString(cursor?.getColumnIndex("mwd")!!)!!.toInt()
                dowData[wd] = converter.getSugarF(cursor?.getFloat(cursor?.getColumnIndex("sugar")!!)!!)
                cursor?.moveToNext()
            }
            // has1 and pressure1Values tell the chart to draw the normal band. Both bounds go
            // through getSugarF, the same call used for the averages.
            binding.fsgChart3.has1 = true
            binding.fsgChart3.pressure1Values = FloatArray(2)
            binding.fsgChart3.pressure1Values[0] = converter.getSugarF(converter.normalSugar[0])
            binding.fsgChart3.pressure1Values[1] = converter.getSugarF(converter.normalSugar[1])
            hasDataOnCharts(true, 3, ChartsHelper.ChartType.SUGAR)
            cursor!!.close()
            val entriesPrimal = ArrayList<BarEntry>()
            var entryPrimal: BarEntry
            for (i in 0..6) {
                val value = dowData[i] ?: 0f
                entryPrimal = BarEntry(i.toFloat(), value)
                entriesPrimal.add(entryPrimal)
            }
            val data = BarData()
            data.addDataSet(ChartsHelper.prepareDataSet(context, entriesPrimal, getString(R.string.paMood), R.color.chartColor))
            // Bars are 0.5 wide, so each reaches 0.25 on either side of its index. Axis limits of
            // -0.35 and 6.35 leave a 0.1 gap beyond the first and last bars.
            data.barWidth = 0.5f
            binding.fsgChart3.xAxis.labelCount = 7
            binding.fsgChart3.xAxis.axisMinimum = -0.35f
            binding.fsgChart3.xAxis.axisMaximum = 6.35f
            binding.fsgChart3.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase): String {
                    val ic = value.toInt()
                    // Labels come from labelsPrimal by bar index. Ticks past the list get no text.
                    return  if (labelsPrimal != null && ic < labelsPrimal.size)  labelsPrimal[ic]  else ""
                }
            }
            binding.fsgChart3.axisLeft.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase): String {
                    // Non-positive ticks show nothing. With unitSugar 0 labels have one decimal;
                    // otherwise they are whole numbers.
                    if (value <= 0) return ""
                    return  if (converter.unitSugar == 0)  String.format(Locale.US, "%.1f", value)  else String.format(Locale.US, "%d", value.toInt())
                }
            }
            binding.fsgChart3.animateXY(500, 500)
            binding.fsgChart3.setData(data)
        } else {
            if (cursor != null) cursor!!.close()
            hasDataOnCharts(false, 3, ChartsHelper.ChartType.SUGAR)
        }
}

    /**
     * Draws average sugar per hour of the day as 24 bars, with hour labels in 24- or 12-hour form
     * and the normal sugar band. Hours with no records stay at zero.
     */
    private fun setSugarByHour() {
        val listS: MutableList<Float> = ArrayList()
        for (i in 0..23) listS.add(0f)
        var filter = ListSql.getFilterSqlAll(context)
        if (filter != "") filter = " where $filter "
        // Appends the positive-sugar and active-user conditions to the shared filter. For example,
        // filter "x" and user N give " where x  and sugar > 0  AND user = N".
        filter = if (filter == "") " where sugar > 0 " else "$filter and sugar > 0 "
        filter += if (filter == "") " where user = ${User.getActiveUser(requireContext())}" else " AND user = ${User.getActiveUser(requireContext())}"
        // strftime('%H') gives the two-digit hour of mdate, so the groups come back as "00" to
        // "23".
        cursor = sqlDB!!.rawQuery("select avg(sugar) as sugar, strftime('%H', mdate) as mhour from trecord $filter group by strftime('%H', mdate) order by strftime('%H', mdate)", null)
        if (cursor != null) {
            val hasData = cursor!!.count > 0
            if (hasData) {
                cursor!!.moveToFirst()
                while (!cursor!!.isAfterLast) {
                    // A row whose hour is missing or not a number throws inside the block and is
                    // skipped, and that hour keeps its zero.
                    try {
                        (cursor!!.getString(cursor!!.getColumnIndex("mhour"))).toInt().also { hour ->
                            listS[hour] = converter.getSugarF(cursor!!.getFloat(cursor!!.getColumnIndex("sugar")))
                        }
                    } catch (ignored: Exception) { }
                    cursor!!.moveToNext()
                }
                //max and min sugar
                binding.fsgChart3.has1 = true
                binding.fsgChart3.pressure1Values = FloatArray(2)
                binding.fsgChart3.pressure1Values[0] = converter.getSugarF(converter.normalSugar[0])
                binding.fsgChart3.pressure1Values[1] = converter.getSugarF(converter.normalSugar[1])
                hasDataOnCharts(true, 3, ChartsHelper.ChartType.SUGAR)
                cursor!!.close()
                //data
                val entries1: MutableList<BarEntry> = ArrayList()
                labelsPrimal.clear()
                val is24View = DateFormatter.is24View(context)
                for (i in 0..23) {
                    val sugar = listS[i]
                    entries1.add(BarEntry(i.toFloat(), sugar))
                    // Labels are built in the same loop as the bars, so label i always belongs to
                    // hour i.
                    labelsPrimal.add(DateFormatter.getTime24or12(is24View, i))
                }
                val dataCum = BarData()
                val dataSetp = ChartsHelper.prepareDataSet(context, entries1, "", R.color.chartColor) as IBarDataSet
                dataCum.addDataSet(dataSetp)
                // Bars 0.3 wide extend 0.15 around each hour. Axis limits of -0.15 and 23.15
                // therefore end exactly at the outer edges of the first and last bars.
                dataCum.barWidth = 0.3f
                binding.fsgChart3.xAxis.labelCount = 24
                binding.fsgChart3.xAxis.axisMinimum = -0.15f
                binding.fsgChart3.xAxis.axisMaximum = 23.15f
                binding.fsgChart3.xAxis.valueFormatter = object : ValueFormatter() {
                    override fun getAxisLabel(value: Float, axis: AxisBase): String {
                        val posx = value.toInt()
                        return if (posx < labelsPrimal.size) labelsPrimal[posx] else ""
                    }
                }
                binding.fsgChart3.axisLeft.valueFormatter = object : ValueFormatter() {
                    override fun getAxisLabel(value: Float, axis: AxisBase): String {
                        return if (value <= 0) "" else if (converter.unitSugar == 0) String.format(Locale.US, "%.1f", value) else String.format(Locale.US, "%d", value.toInt())
                    }
                }
                binding.fsgChart3.animateXY(500, 500)
                binding.fsgChart3.data = dataCum
                // Returns here because the cursor was already closed above. The close at the end
                // only serves the empty paths.
                return
            }
            else hasDataOnCharts(false, 3, ChartsHelper.ChartType.SUGAR)
        }
        else hasDataOnCharts(false, 3, ChartsHelper.ChartType.SUGAR)
        cursor?.close()
    }

    /**
     * Averages sugar per tag over records that carry tags and draws one coloured bar per tag known
     * to Tag.getAllTags2, labelled by tag name.
     */
    private fun setSugarByTag() {
        labelsPrimal.clear()
        // sum of sugar values and number of records per tag id
        val tagsSum = HashMap<Int, Float>()
        val tagsCount = HashMap<Int, Int>()
        // The condition passed to ListSql.getSql keeps only rows with positive sugar and a
        // non-empty tags value. The loop checks the same thing again for each row.
        cursor = sqlDB!!.rawQuery(ListSql.getSql(context, 1, 2, " sugar > 0 and tags is not null and tags <> '' "), null)
        if (cursor != null && cursor!!.count > 0) {
            cursor!!.moveToFirst()
            while (!cursor!!.isAfterLast) {
                val sugar = cursor!!.getFloat(cursor!!.getColumnIndex("sugar"))
                val tags = cursor!!.getString(cursor!!.getColumnIndex("tags"))
                if (sugar > 0f && tags != null && tags != "") {
                    // A record with several tags adds its sugar to every one of them, so one
                    // record can count toward several bars.
                    for (tagId in Utils.getListFromString(tags)) {
                        if (tagsCount.containsKey(tagId)) {
                            tagsCount[tagId] = tagsCount[tagId]!! + 1
                            tagsSum[tagId] = tagsSum[tagId]!! + sugar
                        } else {
                            tagsCount[tagId] = 1
                            tagsSum[tagId] = sugar
                        }
                    }
                }
                cursor!!.moveToNext()
            }
            //max and min sugar
            binding.fsgChart3.has1 = true
            binding.fsgChart3.pressure1Values = FloatArray(2)
            binding.fsgChart3.pressure1Values[0] = converter.getSugarF(converter.normalSugar[0])
            binding.fsgChart3.pressure1Values[1] = converter.getSugarF(converter.normalSugar[1])
            cursor?.close()
            // Rows can exist and still yield no tag ids, and then the empty panel is shown.
            if (tagsCount.size == 0) {
                hasDataOnCharts(false, 3, ChartsHelper.ChartType.TAG)
                return
            }
            hasDataOnCharts(true, 3, ChartsHelper.ChartType.TAG)
            binding.fsgChart3.axisLeft.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase): String {
                    return if (value <= 0) "" else if (converter.unitSugar == 0) String.format(Locale.US, "%.1f", value) else String.format(Locale.US, "%d", value.toInt())
                }
            }
            // Ids found in records but missing from this map are skipped, so they get no bar,
            // colour or label.
            val allTags = Tag.getAllTags2(requireContext(), sqlDB)
            val entries: MutableList<BarEntry> = ArrayList()
            val colors: MutableList<Int> = ArrayList()
            var pos = 0
            // Iterates a HashMap, so bar order follows the map's iteration order, not tag id or
            // name. colors and labelsPrimal are filled in that same order.
            for ((tagId, sum) in tagsSum) {
                if (tagsCount.containsKey(tagId) && tagsCount[tagId]!! > 0 && allTags.containsKey(tagId)) {
                    // The average per tag is its sum divided by its count, passed through
                    // getSugarF. For example, readings of 6.0 and 8.0 give 14 / 2 = 7.0 before
                    // conversion.
                    entries.add(BarEntry(pos.toFloat(), converter.getSugarF(sum / tagsCount[tagId]!!.toFloat())))
                    pos++
                    colors.add(allTags[tagId]!!.color)
                    labelsPrimal.add(allTags[tagId]!!.name)
                }
            }
            val dataTags = BarData(ChartsHelper.prepareDataSet(entries, colors, context, converter) as IBarDataSet)
            binding.fsgChart3.data = dataTags
            // Extra bottom space of 20 leaves room for the labels that are pushed down a line.
            binding.fsgChart3.setExtraOffsets(0f, 0f, 0f, 20f)
            binding.fsgChart3.setXAxisRenderer(XAxisLines2(binding.fsgChart3.viewPortHandler, binding.fsgChart3.xAxis, binding.fsgChart3.getTransformer(YAxis.AxisDependency.LEFT)))
            binding.fsgChart3.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase): String {
                    val posx = value.toInt()
                    // every other label is moved down a line so long tag names do not overlap
                    return if (posx >= 0 && posx < labelsPrimal.size) (if (posx % 2 == 0) "\n" else "") + labelsPrimal[posx] else ""
                }
            }
            // One label per bar, with at least 1 so the axis still has a tick when no tag survives
            // the lookup.
            binding.fsgChart3.xAxis.labelCount = if (entries.size > 0) entries.size else 1
            return
        }
        hasDataOnCharts(false, 3, ChartsHelper.ChartType.TAG)
        cursor?.close()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMainChartsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Converts the raw column value before it is plotted. Callers use it for unit conversion, or
     * return the value unchanged.
     */
    interface MValueFormatter {
        fun format(value: Float): Float
    }

    /**
     * Hook that setLineChartOneValue calls with the final padded axis maximum and minimum, after
     * the data has been set.
     */
    interface MAdditionalChartCode {
        fun addCode(max: Float, min: Float)
    }

    /**
     * Drops the binding first, then closes the shared cursor, the database and the helper. Errors
     * while closing the database or helper are ignored.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        if (cursor != null) cursor!!.close()
        try {
            sqlDB?.close()
            helper?.close()
        } catch (ignored: Exception) {

        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before drawing, so a later resume without an onStop in between keeps
        // the current chart.
        if (needDataUpdate) {
            needDataUpdate = false
            setGraph()
        }
    }

    override fun onStart() {
        super.onStart()
        // The empty-slot setting is read again on every start, so a change made elsewhere applies
        // at the next redraw.
        useMiddleValues = Configurations.showEmptyValues(requireContext())
        setSelector1Data(selectedGraphType)
        setSelector2Data(selectedGraphLevel)
        // Click listeners are set again on every start. Each call replaces the previous listener
        // on the same view.
        setSpinnerClickers()
    }

    /**
     * Marks the data stale so that the next onResume redraws with fresh records.
     */
    override fun onStop() {
        super.onStop()
        needDataUpdate = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opens the readable database before any chart can be drawn. setGraph first runs in
        // onResume, after this callback.
        helper = PDBHelper(context)
        sqlDB = helper!!.getReadableDatabase()
        converter = Converter(context)
        // Common chart setup is done once here. setGraph clears chart data but does not prepare
        // the views again.
        ChartsHelper.prepareChart(context, binding.fsgChart)
        ChartsHelper.preparePieChart(context, binding.fsgChart2)
        ChartsHelper.prepareChart(context, binding.fsgChart3)
        binding.fsgFilterOff.setOnClickListener { view -> Filters.filterDialog() }
        binding.fsgChartSettings.setOnClickListener { view -> ChartInfoDialog.getInstance(hbcType) }
        // Changing the hbc type redraws right away and then saves the choice through
        // Configurations.setHbcType.
        binding.fsgHbc1.setOnClickListener { view ->
            hbcType = 0; setGraph(); Configurations.setHbcType(view.context, hbcType)
        }
        binding.fsgHbc2.setOnClickListener { view ->
            hbcType = 1; setGraph(); Configurations.setHbcType(view.context, hbcType)
        }
    }

    /**
     * Replaces the shared cursor. The next builder overwrites it, and onDestroyView closes
     * whatever is there.
     */
    fun setCursor(cursor: Cursor?) {
        this.cursor = cursor
    }

    /**
     * Shows the views for selectedGraphType, clears the chart it reuses, shows the right selector,
     * and calls that chart's builder with selectedGraphLevel.
     */
    fun setGraph() {
        // Stops the coroutine started by setSugar before another chart is built on the same views.
        if (job != null) job!!.cancel()
        labelsPrimal.clear()
        // Defaults for every chart: export visible, pie grid and hbc panel hidden. The cases
        // change these as needed, and hasDataOnCharts may change them again.
        binding.fsgChartExport.setVisibility(View.VISIBLE)
        binding.fsgChart2LL.setVisibility(View.GONE)
        binding.fsgHbcL.setVisibility(View.GONE)
        when (selectedGraphType) {
            0 -> {
                binding.fsgChart.setVisibility(View.VISIBLE)
                binding.fsgChart2.setVisibility(View.GONE)
                binding.fsgChart3.setVisibility(View.GONE)
                binding.fsgChartSettings.setVisibility(View.VISIBLE)
                ChartsHelper.clearChart(binding.fsgChart)
                setAverageSpinnerVisible(1)
                // Sugar is the only chart loaded in a coroutine. setSugar returns before the data
                // is drawn.
                setSugar(selectedGraphLevel)
            }

            1 -> {
                //Weight
                binding.fsgChart.setVisibility(View.VISIBLE)
                binding.fsgChart2.setVisibility(View.GONE)
                binding.fsgChart3.setVisibility(View.GONE)
                binding.fsgChartSettings.setVisibility(View.VISIBLE)
                ChartsHelper.clearChart(binding.fsgChart)
                setAverageSpinnerVisible(1)
                // Weight is converted with converter.getWeight and named with its unit. The axis
                // is padded by 5 on each side.
                setLineChartOneValue(
                    selectedGraphLevel,
                    "weight",
                    5f,
                    5f,
                    String.format("%s, %s", getString(R.string.weight), converter!!.weightUnit),
                    object : MValueFormatter {
                        override fun format(value: Float): Float {
                            return converter!!.getWeight(value)
                        }
                    },
                    ChartsHelper.ChartType.WEIGHT
                )
                binding.fsgChart.animateY(250, Easing.Linear)
            }

            2 -> {
                //HE
                binding.fsgChart.setVisibility(View.VISIBLE)
                binding.fsgChart2.setVisibility(View.GONE)
                binding.fsgChart3.setVisibility(View.GONE)
                binding.fsgChartSettings.setVisibility(View.VISIBLE)
                ChartsHelper.clearChart(binding.fsgChart)
                // HE uses the third selector instead of the second, and its values are plotted
                // unchanged.
                setAverageSpinnerVisible(2)
                setLineChartOneValue(
                    selectedGraphLevel,
                    "he",
                    5f,
                    5f,
                    getString(R.string.listHe),
                    object : MValueFormatter {
                        override fun format(value: Float): Float {
                            return value
                        }
                    },
                    ChartsHelper.ChartType.HE
                )
                binding.fsgChart.animateY(250, Easing.Linear)
            }

            3 -> {
                //Insulin
                binding.fsgChart.setVisibility(View.VISIBLE)
                binding.fsgChart2.setVisibility(View.GONE)
                binding.fsgChart3.setVisibility(View.GONE)
                binding.fsgChartSettings.setVisibility(View.VISIBLE)
                ChartsHelper.clearChart(binding.fsgChart)
                setAverageSpinnerVisible(2)
                setInsulin(selectedGraphLevel)
            }

            4 -> {
                //Pressure
                binding.fsgChart.setVisibility(View.VISIBLE)
                binding.fsgChart2.setVisibility(View.GONE)
                binding.fsgChart3.setVisibility(View.GONE)
                binding.fsgChartSettings.setVisibility(View.VISIBLE)
                ChartsHelper.clearChart(binding.fsgChart)
                setAverageSpinnerVisible(1)
                setPressure(selectedGraphLevel)
            }

            5 -> {

                //Mood
                binding.fsgChart.setVisibility(View.VISIBLE)
                binding.fsgChart2.setVisibility(View.GONE)
                binding.fsgChart3.setVisibility(View.GONE)
                binding.fsgChartSettings.setVisibility(View.VISIBLE)
                ChartsHelper.clearChart(binding.fsgChart)
                setAverageSpinnerVisible(1)
                setMood(selectedGraphLevel)
            }

            6 -> {

                //Gemo
                binding.fsgChart.setVisibility(View.VISIBLE)
                binding.fsgChart2.setVisibility(View.GONE)
                binding.fsgChart3.setVisibility(View.GONE)
                binding.fsgChartSettings.setVisibility(View.VISIBLE)
                ChartsHelper.clearChart(binding.fsgChart)
                setAverageSpinnerVisible(1)
                // The margins are 3 passed through getGemoF, so the padding is in the same unit as
                // the converted values.
                setLineChartOneValue(selectedGraphLevel, "gemo",
                    converter.getGemoF(3f),
                    converter.getGemoF(3f),
                    getString(R.string.ra2Gemo) + ", " + converter.gemoUnit,
                    object : MValueFormatter {
                        override fun format(value: Float): Float {
                            return converter.getGemoF(value)
                        }
                    },
                    ChartsHelper.ChartType.GEMO,
                    object : MAdditionalChartCode {
                        // Turns on the normal band and sets its bounds from converter.normalGemo.
                        override fun addCode(max: Float, min: Float) {
                            binding.fsgChart.has1 = true
                            binding.fsgChart.pressure1Values = FloatArray(2)
                            binding.fsgChart.pressure1Values[0] =
                                converter.normalGemo[0]
                            binding.fsgChart.pressure1Values[1] =
                                converter.normalGemo[1]
                        }
                    }
                )
            }

            7 -> {
                //Ketone
                binding.fsgChart.setVisibility(View.VISIBLE)
                binding.fsgChart2.setVisibility(View.GONE)
                binding.fsgChart3.setVisibility(View.GONE)
                binding.fsgChartSettings.setVisibility(View.VISIBLE)
                ChartsHelper.clearChart(binding.fsgChart)
                setAverageSpinnerVisible(1)
                setLineChartOneValue(
                    selectedGraphLevel,
                    "ketone",
                    5f,
                    5f,
                    getString(R.string.ketoneLevel),
                    object : MValueFormatter {
                        override fun format(value: Float): Float {
                            return value
                        }
                    },
                    ChartsHelper.ChartType.KETONE
                )
            }

            8 -> {
                ///Body
                binding.fsgChart.setVisibility(View.VISIBLE)
                binding.fsgChart2.setVisibility(View.GONE)
                binding.fsgChart3.setVisibility(View.GONE)
                binding.fsgChartSettings.setVisibility(View.VISIBLE)
                ChartsHelper.clearChart(binding.fsgChart)
                setAverageSpinnerVisible(1)
                setBody(selectedGraphLevel)

            }

            9 -> {

                ///Sat
                binding.fsgChart.setVisibility(View.VISIBLE)
                binding.fsgChart2.setVisibility(View.GONE)
                binding.fsgChart3.setVisibility(View.GONE)
                binding.fsgChartSettings.setVisibility(View.VISIBLE)
                ChartsHelper.clearChart(binding.fsgChart)
                setAverageSpinnerVisible(1)
                setLineChartOneValue(
                    selectedGraphLevel,
                    "satur",
                    1f,
                    1f,
                    getString(R.string.satur) + ", %",
                    object : MValueFormatter {
                        override fun format(value: Float): Float {
                            return value
                        }
                    },
                    ChartsHelper.ChartType.SATUR
                )

            }

            10 -> {

                //Levels sugar
                binding.fsgChart.setVisibility(View.GONE)
                binding.fsgChart2.setVisibility(View.GONE)
                // Levels of sugar use the pie grid. The selectors and settings are hidden because
                // the grid takes no grouping level.
                binding.fsgChart2LL.setVisibility(View.VISIBLE)
                binding.fsgChart3.setVisibility(View.GONE)
                binding.fsgChartSettings.setVisibility(View.GONE)
                setAverageSpinnerVisible(0)
                levelSugar()

            }

            11 -> {


                //Levels Gemo
                binding.fsgChart.setVisibility(View.GONE)
                binding.fsgChart2.setVisibility(View.VISIBLE)
                binding.fsgChart3.setVisibility(View.GONE)
                // Clears the pie before levelGemo fills it, so an empty result does not leave old
                // slices behind.
                binding.fsgChart2.clear()
                binding.fsgChartSettings.setVisibility(View.GONE)
                setAverageSpinnerVisible(0)
                levelGemo()
                binding.fsgChart2.invalidate()
            }

            12 -> {
                //Hours
                binding.fsgChart.setVisibility(View.GONE)
                binding.fsgChart2.setVisibility(View.GONE)
                binding.fsgChart3.setVisibility(View.VISIBLE)
                binding.fsgChartSettings.setVisibility(View.GONE)
                ChartsHelper.clearChart(binding.fsgChart3)
                setAverageSpinnerVisible(0)
                setSugarByHour()
                binding.fsgChart3.invalidate()
            }

            13 -> {
                //DOW
                binding.fsgChart.setVisibility(View.GONE)
                binding.fsgChart2.setVisibility(View.GONE)
                binding.fsgChart3.setVisibility(View.VISIBLE)
                binding.fsgChartSettings.setVisibility(View.GONE)
                ChartsHelper.clearChart(binding.fsgChart3)
                setAverageSpinnerVisible(0)
                setSugarByDow()
                binding.fsgChart3.invalidate()
            }

            14 -> {

                //Marks
                binding.fsgChart.setVisibility(View.VISIBLE)
                binding.fsgChart2.setVisibility(View.GONE)
                binding.fsgChart3.setVisibility(View.GONE)
                binding.fsgChartSettings.setVisibility(View.GONE)
                ChartsHelper.clearChart(binding.fsgChart3)
                setAverageSpinnerVisible(0)
                setSugarByTag()
                binding.fsgChart3.invalidate()
            }

            15 -> {
                //Mark levels
                binding.fsgChart.setVisibility(View.GONE)
                binding.fsgChart2.setVisibility(View.GONE)
                binding.fsgChart2LL.setVisibility(View.VISIBLE)
                binding.fsgChart3.setVisibility(View.GONE)
                binding.fsgChartSettings.setVisibility(View.GONE)
                setAverageSpinnerVisible(0)
                levelTags()
            }

            16 -> {

                binding.fsgChart.setVisibility(View.VISIBLE)
                binding.fsgChart2.setVisibility(View.GONE)
                binding.fsgChart3.setVisibility(View.GONE)
                binding.fsgChartSettings.setVisibility(View.VISIBLE)
                binding.fsgHbcL.setVisibility(View.VISIBLE)
                ChartsHelper.clearChart(binding.fsgChart)
                // Extra bottom space of 25 is kept for the hbc chart.
                binding.fsgChart.setExtraOffsets(0f, 0f, 0f, 25f)
                setAverageSpinnerVisible(1)
                // Plots the sugar column converted to hbc. The margins are 0.5 for hbcType 0 and 3
                // for hbcType 1.
                setLineChartOneValue(
                    selectedGraphLevel,
                    "sugar",
                    if (hbcType == 0) 0.5f else 3f,
                    if (hbcType == 0) 0.5f else 3f,
                    " ",
                    object : MValueFormatter {
                        override fun format(value: Float): Float {
                            return if (hbcType == 0) converter.getHbc(value) else converter.getHbcMmol(
                                value
                            )
                        }
                    },
                    ChartsHelper.ChartType.SUGAR,
                    object : MAdditionalChartCode {
                        // Draws the normal band in the same unit the curve uses: each normal-sugar
                        // bound goes through the hbc conversion picked by hbcType, then is
                        // clamped to the plotted range. The lower bound is never drawn below min
                        // and the upper never above max, so the band stays inside the chart.
                        override fun addCode(max: Float, min: Float) {
                            binding.fsgChart.has1 = true
                            binding.fsgChart.pressure1Values = FloatArray(2)
                            binding.fsgChart.pressure1Values[0] = Math.max(
                                if (hbcType == 0) converter.getHbc(converter.normalSugar[0]) else converter.getHbcMmol(
                                    converter.normalSugar[0]
                                ), min
                            )
                            binding.fsgChart.pressure1Values[1] = Math.min(
                                if (hbcType == 0) converter.getHbc(converter.normalSugar[1]) else converter.getHbcMmol(
                                    converter.normalSugar[1]
                                ), max
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * Updates the first selector's icon and text for id. An id at or past the icon list size
     * leaves the selector unchanged.
     */
    fun setSelector1Data(id: Int) {
        val icons = getChartIconsList(requireContext())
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

    /**
     * Starts the sugar line chart. It queries rows for the period, shows the chart at once, and
     * hands the cursor and empty accumulators to loadSugarData in a coroutine tied to the view
     * lifecycle.
     */
    fun setSugar(group_type: Int) {
        var dateFrom: String
        val monthsDivider = MonthsDivider()
        var calendar = DateFormatter.getCalendar("")
        DateFormatter.clearTime(calendar)
        // Without empty slots the start is two years back. With them it is the first day of the
        // month three months back. Levels 2 and 3 replace it with three years before now.
        if (!useMiddleValues) {
            calendar.add(Calendar.YEAR, -2)
        } else {
            calendar.add(Calendar.MONTH, -3)
            calendar.set(Calendar.DAY_OF_MONTH, 1)
        }
        dateFrom = DateFormatter.getDateLine(calendar, "-")
        if (selectedGraphLevel >= 2) {
            calendar = DateFormatter.getCalendar("")
            calendar.add(Calendar.YEAR, -3)
            dateFrom = DateFormatter.getDateLine(calendar, "-")
        }
        var startFormatFrom = ListSql.getPeriodFrom(
            requireContext()
        )
        if (startFormatFrom == "") startFormatFrom = dateFrom
        val xLabels: MutableList<String> = ArrayList()
        var minv = 1000f
        var maxv = -1f
        val entriesEmpty: MutableList<Entry> = ArrayList()
        val entriesData: MutableList<Entry> = ArrayList()
        var calendarChart: Calendar = DateFormatter.getCalendar("")
        // The upper bound follows the same level rules as the other charts when empty slots are
        // shown. Otherwise it is now.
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
        // Stops before querying when the database is missing or closed.
        if (sqlDB == null || !sqlDB!!.isOpen) return
        val dataset = sqlDB!!.rawQuery(dataSQL, null)
        idsPrimal.clear()
        val is24 = DateFormatter.is24View(context)
        var xMid = 0
        if (dataset != null && dataset.count != 0) {
            // The chart is shown before the coroutine fills it, so it is briefly empty.
            hasDataOnCharts(true, 1, ChartType.SUGAR)
            if (activity != null) if (dataset.count > getMaxValuesOnChart(context)) (activity as MainActivity?)!!.userInfoChartsShow =
                true
            // The view lifecycle scope cancels the job when the view is destroyed. The job is also
            // kept so that setGraph can cancel it.
            val scope = viewLifecycleOwner.lifecycleScope
            job = scope.launch {
                // maxv, minv, lastDate and xMid are passed by value as starting numbers. The lists
                // and the divider are passed by reference and filled by the callee.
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

    /**
     * Draws a sugar line from prepared results. max0 and min0 are the value bounds, xStart and mx
     * the first and last x with data, labels the x labels by index, and valuesNull0 and
     * valuesData0 the placeholder and value points.
     */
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
        // The placeholder set is added only when empty slots are shown.
        if (useMiddleValues) {
            val dataSetEmpty = LineDataSet(valuesNull0, "")
            prepareDataSetEmpty(requireContext(), dataSetEmpty)
            dataSets.add(dataSetEmpty)
            lineData = LineData(dataSets)
        } else lineData = LineData(dataSetT)
        binding.fsgChart.setData(lineData)

        //For graphs make nice max bounds (increment)
        var a = (max0 + converter.getSugarF(1f)).toInt().toFloat()
        if (a - max0 < 0.5f) a += converter.getSugarF(0.5f)
        // The bottom bound is min0 minus half a unit, at least zero, and rounded down. If that
        // leaves more than 1 below min0, half a unit is added back. For example, 4.2 gives 3.7,
        // then 3, then 3.5.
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
        // Draws the target sugar line on the left axis at the converted target, labelled with
        // converter.getSugarS of the same value.
        addTargetSugarline(
            requireContext(),
            converter.getSugarF(converter.targetSugar),
            binding.fsgChart.axisLeft,
            converter.getSugarS(converter.targetSugar)
        )

        // setGraph cleared labelsPrimal before this chart began, so after this it holds this
        // chart's labels.
        labelsPrimal.addAll(labels)
        binding.fsgChart.onChartGestureListener = object : OnChartGestureListener {
            // Double-tap opens the record details only at level 0, and only when the tapped
            // entry's x indexes into idsPrimal.
            override fun onChartDoubleTapped(me: MotionEvent) {
                if (selectedGraphLevel == 0 && binding.fsgChart.getEntryByTouchPoint(
                        me.x,
                        me.y
                    ) != null
                ) {
                    if (idsPrimal.size > 0) {
                        val x = binding.fsgChart
                            .getEntryByTouchPoint(me.x, me.y).x.toInt()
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
            // Without empty slots, the window width is the point count minus one, with at least 1,
            // and it is capped by getMaxValuesOnChart. For example, 3 points give a minimum and
            // maximum range of 2 and 2.05.
            var barsNum = if (valuesData0.size > 1) valuesData0.size - 1 else 1
            if (barsNum < 7) binding.fsgChart.setVisibleXRangeMinimum(barsNum.toFloat()) else binding.fsgChart.setVisibleXRangeMinimum(
                7f
            )
            if (barsNum > barsVisible) barsNum = barsVisible
            binding.fsgChart.setVisibleXRangeMaximum(barsNum + 0.05f)
        } else {
            // With empty slots, the span from xStart to mx, at least 1, sets the minimum and
            // shrinks the cap used for scrolling.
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
        // A single point is shown from the start without placeholders, or at mx when placeholders
        // exist.
        if (valuesData0.size == 1 && !useMiddleValues) binding.fsgChart.moveViewToX(0f)
        if (valuesData0.size == 1 && useMiddleValues) binding.fsgChart.moveViewToX(mx.toFloat())
        // After the view is positioned, the zoom-out limit is widened to 30 x units.
        binding.fsgChart.setVisibleXRangeMaximum(30f)
        binding.fsgChart.animateY(250, Easing.Linear)
    }
}
