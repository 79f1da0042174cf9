/*
 * Draws charts of the stored records from a local SQLite database with MPAndroidChart. The kinds
 * are line charts over time for one or several columns, a three-slice pie of level counts, bar
 * charts of average sugar by hour, weekday or tag, and a grid of pie charts built by an adapter.
 * setGraph is the single entry point. It reads selectedGraphType to choose the visible chart view
 * and the builder, and passes selectedGraphLevel as the grouping. Each line builder works out a
 * date range, queries ListSql.getChartData and walks the cursor. Along the way it assigns x slots,
 * fills labels and record ids into lists that its axis formatter and double-tap handler read
 * later, and calls hasDataOnCharts to switch between the chart and the no-data panel. The database
 * opens in onViewCreated and closes in onDestroyView, so drawing must happen between them; onStart
 * reads settings and wires the selectors, and onResume redraws when needDataUpdate is set.
 */
package taltelin.msugar

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.View.GONE
import android.view.View.VISIBLE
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
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.databinding.FragmentMainChartsBinding
import taltelin.msugar.dialogs.ListSql
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.charts.ChartsHelper
import taltelin.msugar.helpers.charts.PieChartListAdapter
import android.view.MotionEvent
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import java.util.Calendar
import taltelin.msugar.dialogs.DialogChartView
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.charts.MonthsDivider
import com.github.mikephil.charting.components.YAxis
import taltelin.msugar.helpers.charts.CustomXAxisRenderer
import java.util.ArrayList
import kotlin.math.min
import com.github.mikephil.charting.components.LimitLine
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.classes.money.DialogPremium
import taltelin.msugar.classes.money.Money
import taltelin.msugar.classes.user.User
import taltelin.msugar.dialogs.DSelecor
import taltelin.msugar.helpers.charts.ChartsHelper2
import taltelin.msugar.helpers.export.ExportChartFast
import taltelin.msugar.classes.tag.Tag
import taltelin.msugar.helpers.charts.XAxisLines2
import kotlinx.coroutines.cancel
import taltelin.msugar.classes.Configurations
import taltelin.msugar.dialogs.FilterData
import android.annotation.SuppressLint
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// Which chart view hasDataOnCharts shows
const val ACTION_LEVELS = 4
/**
 * The four values choose which view hasDataOnCharts makes visible: 1 the line chart fsgChart, 2
 * the pie chart fsgChart2, 3 the bar chart fsgChart3 and 4 the grid view fsgChart2LL. Several
 * builders pass the literals 1 and 3 rather than these names, so the numbers themselves must not
 * change.
 */
private const val ACTION_AVERAGE = 3
const val ACTION_SUGAR = 1
private const val ACTION_HBC = 2

class MainChartsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView. binding throws after the view is
     * destroyed, so any callback that can arrive late has to check the fragment state first, as
     * the chart-type dialog result does.
     */
    private var _binding: FragmentMainChartsBinding? = null
    internal val binding get() = _binding!!
    /**
     * Opened readable in onViewCreated through helper and closed together with helper in
     * onDestroyView. Almost every builder dereferences it with !!, so a builder may only run while
     * the view exists; setSugar alone checks isOpen first.
     */
    private var sqlDB: SQLiteDatabase? = null
    private var helper: PDBHelper? = null
    /**
     * Index of the chart kind chosen in the first selector. setGraph maps 0 to 16 onto builders
     * and chart views, and the selector accepts values of 10 and above only when
     * Money.isProEnabled is true.
     */
    private var selectedGraphType = 0
    /**
     * Grouping passed to each builder as its group type. At 0 each slot is one record, labelled
     * with date and time and carrying its id. At 1 each slot is a day, labelled with the day of
     * month. At 2 and above labels come from DateFormatter.formatDateForGraph and the default
     * start moves back three years. Only at 0 does a double tap open a record.
     */
    private var selectedGraphLevel = 0
    /**
     * X labels read by the bar charts' axis formatters. setGraph clears it before each build, the
     * bar builders refill it, and two line builders append their labels to it at the end.
     */
    private val labelsPrimal = ArrayList<String>()
    /**
     * Latest query cursor, kept so onDestroyView can close it; each builder overwrites it when it
     * queries.
     */
    private var cursor: Cursor? = null
    /**
     * Record ids by x slot, filled only at group 0, where each slot is one record. It grows in
     * step with the slot counter, so idsPrimal[x] is the record drawn at x, and the double-tap
     * handlers use the touched entry's x as the index.
     */
    private val idsPrimal: MutableList<Int> = ArrayList()
    internal lateinit var converter: Converter
    /**
     * Either 0 or 1, switched by fsgHbc1 and fsgHbc2. For chart type 16 it chooses
     * converter.getHbc or getHbcMmol, the axis padding and the normal band.
     */
    private var hbcType = 0
    /**
     * The coroutine that setSugar launches. setGraph cancels it first, so an unfinished sugar
     * build stops at its next check instead of drawing over the new chart.
     */
    private var job: CoroutineContext.Element? = null
    /**
     * Read from Configurations.showEmptyValues in onStart. When true, rows without a value keep
     * their x slot, get a 0 placeholder in a separate empty dataset, and the query end moves
     * forward. When false, such rows are dropped and take no x index or label.
     */
    internal var useMiddleValues = false
    /**
     * Starts true so the first onResume draws. onStop and a tap on chart settings set it again, so
     * the chart is rebuilt exactly once when the fragment next resumes.
     */
    private var needDataUpdate = true

    /**
     * With data, exactly the one view that matches chart is shown; without data, all four are
     * hidden and the no-data panel shows. Export is never shown for the level grid. chartType
     * matters only on the empty path, where it decides which message appears.
     */
    internal fun hasDataOnCharts(hasdata: Boolean, chart: Int, chartType: ChartsHelper.ChartType) {
        binding.fsgChart?.visibility = if (hasdata && chart == ACTION_SUGAR) VISIBLE else GONE
        binding.fsgChart2?.visibility = if (hasdata && chart == ACTION_HBC) VISIBLE else GONE
        binding.fsgChart3?.visibility = if (hasdata && chart == ACTION_AVERAGE) VISIBLE else GONE
        binding.fsgChart2LL?.visibility = if (hasdata && chart == ACTION_LEVELS) VISIBLE else GONE
        binding.fsgChartExport?.visibility = if (hasdata && chart != ACTION_LEVELS) VISIBLE else GONE
        binding.fsgND?.visibility = if (hasdata) GONE else VISIBLE
        // With no data, the code first assumes there are no records at all: it shows the
        // placeholder image and the plain no-data text, and hides the filter button.
        if (!hasdata) {
            binding.fsgNDI?.visibility = VISIBLE
            Glide.with(this).load(R.drawable.nd_meas1).into(binding.fsgNDI)
            binding.fsgFilterOff?.visibility = GONE
            binding.fsgNDText?.setText(R.string.fChartsND)
        }
        // If ChartsHelper.hasData still finds data of this type, the empty result is treated as
        // caused by filters. The image gives way to the filters-on text and the fsgFilterOff
        // button, whose handler turns filters off and redraws. This block must run after the one
        // above, because it overrides that block's settings.
        if (!hasdata) {
            if (ChartsHelper.hasData(requireContext(), sqlDB, chartType)) {
                binding.fsgND?.visibility = VISIBLE
                binding.fsgNDI?.visibility = GONE
                binding.fsgFilterOff?.visibility = VISIBLE
                binding.fsgNDText?.setText(R.string.fslFiltersOn)
            }
        }
    }

    /**
     * Builds the pie for chart type 11. Every row of the gemo query goes into the bucket that
     * converter.getGemoLevel returns, and buckets 0, 1 and 2 are drawn as the low, normal and high
     * slices. A tap on a slice shows its share in the centre.
     */
    private fun levelGemo() {
        if (context == null) return
        val levels = intArrayOf(0, 0, 0)
        var total = 0
        // The SQL comes from ListSql.getAvgSql with group 0, and only its gemo column is read.
        cursor = sqlDB!!.rawQuery(ListSql.getAvgSql(context, "gemo", 0), null)
        // A missing or empty cursor shows the no-data panel and leaves the pie as setGraph cleared
        // it.
        if (cursor == null || cursor!!.count <= 0) {
            hasDataOnCharts(false, ACTION_HBC, ChartsHelper.ChartType.GEMO)
            cursor?.close()
            return
        }
        cursor?.moveToFirst()
        while (!cursor!!.isAfterLast) {
            // getGemoLevel must return 0, 1 or 2, since its result indexes the three-slot array
            // directly.
            levels[converter.getGemoLevel(cursor!!.getFloat(cursor!!.getColumnIndex("gemo")))]++
            total++
            cursor?.moveToNext()
        }
        hasDataOnCharts(true, ACTION_HBC, ChartsHelper.ChartType.GEMO)
        cursor?.close()
        // A slice with a zero count gets an empty label so no text is drawn for it. All three
        // slices are still added, so the colour order low, normal, high set below always matches.
        val entries: ArrayList<PieEntry> = ArrayList()
        entries.add(PieEntry(levels[0].toFloat(), if (levels[0] == 0) "" else getString(R.string.fssLow)))
        entries.add(PieEntry(levels[1].toFloat(), if (levels[1] == 0) "" else getString(R.string.fssNormal)))
        entries.add(PieEntry(levels[2].toFloat(), if (levels[2] == 0) "" else getString(R.string.fssHigh)))
        val dataSet = PieDataSet(entries, "")
        dataSet.setColors(ContextCompat.getColor(requireContext(), R.color.fsColorLow), ContextCompat.getColor(requireContext(), R.color.fsColorNormal), ContextCompat.getColor(requireContext(), R.color.fsColorHight))
        dataSet.valueTextColor = ContextCompat.getColor(requireContext(), R.color.textSubTitleAlways)
        dataSet.valueTextSize = 13f
        val pieData = PieData(dataSet)
        pieData.setValueTextSize(16f)
        pieData.setValueTextColor(ContextCompat.getColor(requireContext(), R.color.textSubTitleAlways))
        // Zero counts print nothing and others print as whole numbers, so 4.0 shows as 4.
        pieData.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String =
                if (value == 0f) "" else String.format(Locale.US, "%.0f", value)
        })
        binding.fsgChart2?.setEntryLabelColor(ContextCompat.getColor(requireContext(), R.color.textSubTitleAlways))
        binding.fsgChart2?.setData(pieData)
        // total is copied into a val so the listener captures the final count; it is above 0 here,
        // because the cursor had rows.
        val finalTotal = total
        binding.fsgChart2?.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                val entry = e as PieEntry
                // The centre shows the slice's share of all readings above its label. With counts
                // 3, 5 and 2 the total is 10, so a tap on the normal slice shows 50% and the
                // normal label.
                binding.fsgChart2?.centerText = String.format(Locale.US, "%.0f%%\n%s", 100 * e.y / finalTotal, entry.label)
            }

            override fun onNothingSelected() {
                binding.fsgChart2?.centerText = ""
            }
        })
    }

    /**
     * Fills a two-column grid with a PieChartListAdapter in SUGAR mode. It always reports data, so
     * the grid shows even if the adapter draws nothing.
     */
    private fun levelSugar() {
        val manager = GridLayoutManager(requireContext(), 2)
        binding.fsgChart2LLRV?.layoutManager = manager
        binding.fsgChart2LLRV?.adapter = PieChartListAdapter(requireActivity(), sqlDB!!, converter, PieChartListAdapter.ModeChart.SUGAR)
        hasDataOnCharts(true, ACTION_LEVELS, ChartsHelper.ChartType.SUGAR)
    }

    /**
     * The same grid in TAGS mode, except that the adapter's hasData decides between the grid and
     * the no-data panel.
     */
    private fun levelTags() {
        val manager = GridLayoutManager(requireContext(), 2)
        binding.fsgChart2LLRV?.layoutManager = manager
        val adapter = PieChartListAdapter(requireActivity(), sqlDB!!, converter, PieChartListAdapter.ModeChart.TAGS)
        binding.fsgChart2LLRV?.adapter = adapter
        hasDataOnCharts(adapter.hasData, ACTION_LEVELS, ChartsHelper.ChartType.TAG)
    }

    /**
     * 0 hides both level selectors, 1 shows fcSelector2L and 2 shows fcSelector3L; the divider
     * shows whenever one does. Both selectors write the same selectedGraphLevel.
     */
    private fun setAverageSpinnerVisible(spinnerNumber: Int) {
        binding.fcSelector2L?.visibility = if (spinnerNumber == 1) VISIBLE else GONE
        binding.fcSelector3L?.visibility = if (spinnerNumber == 2) VISIBLE else GONE
        // Selector 3's icon and text are refreshed from the current level here, because onStart
        // only refreshes selectors 1 and 2.
        if (spinnerNumber == 2) setSelector3Data(selectedGraphLevel)
        binding.fsgDivider?.visibility = if (spinnerNumber > 0) VISIBLE else GONE
    }

    /**
     * Draws the chest, waist and hips columns of the body query as three lines on fsgChart.
     * group_type decides the slots and labels, and the double tap opens the record at group 0.
     */
    private fun setBody(group_type: Int) {
        var calendar1: Calendar

        val monthsDivider = MonthsDivider()
        DateFormatter.clearTime(DateFormatter.getCalendar(""))

        // Default start is the first day of the month three months back from today, or three
        // further years back when empty values are hidden. Level 2 and above use three years back
        // from today instead, and a period chosen by the user replaces either.
        calendar1 = DateFormatter.getCalendar("")
        DateFormatter.clearTime(calendar1)
        calendar1.add(Calendar.MONTH, -3)
        if (!useMiddleValues)
            calendar1.add(Calendar.YEAR, -3)
        calendar1.set(Calendar.DAY_OF_MONTH, 1)
        var stringD = DateFormatter.getDateLine(calendar1, "-")
        if (selectedGraphLevel >= 2) {
            calendar1 = DateFormatter.getCalendar("")
            calendar1.add(Calendar.YEAR, -3)
            stringD = DateFormatter.getDateLine(calendar1, "-")
        }
        val periodStartS = ListSql.getPeriodFrom(requireContext())
        if (periodStartS != "") stringD = periodStartS

        val dataP: ArrayList<String> = ArrayList()
        val entriesE: ArrayList<Entry> = ArrayList()
        val entriesCh: ArrayList<Entry> = ArrayList()
        val entriesW: ArrayList<Entry> = ArrayList()
        val entriesH: ArrayList<Entry> = ArrayList()

        // End of the range is today. With empty values shown it moves forward: to the first day of
        // next month for groups 0 and 1, by one month for 2 and by three months for 3.
        calendar1 = DateFormatter.getCalendar("")
        if (useMiddleValues) {
            when (group_type) {
                0,
                1 -> {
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
        // curX is the current x slot and starts at -1, so the first slot is 0. firstIndex and
        // lastInd track the first and last slots holding any measurement. minC and maxC start at
        // 1000 and -1 so the first value replaces both.
        var curX = -1
        idsPrimal.clear()
        var lastInd = -1
        val is24View = DateFormatter.is24View(context)
        var a: Int
        var b: Int
        var c: Int
        var maxC = -1f
        var minC: Float = 1000F
        var currentEntry: Entry
        var firstIndex = -1
        if (cursor != null && cursor!!.count > 0) {
            cursor!!.moveToFirst()
            while (!cursor!!.isAfterLast) {
                // Each of the three columns counts as measured only when above 0; a row whose
                // three values sum to 0 is an empty row.
                a = cursor!!.getInt(cursor!!.getColumnIndex("chest"))
                b = cursor!!.getInt(cursor!!.getColumnIndex("waist"))
                c = cursor!!.getInt(cursor!!.getColumnIndex("hips"))
                if (group_type <= 1) {
                    if (group_type == 0) {
                        // mdate is preferred; a null or empty mdate falls back to the d column
                        // before it is parsed into a calendar.
                        var dTimeS = cursor!!.getString(cursor!!.getColumnIndex("mdate"))
                        if (dTimeS == null) dTimeS = ""
                        if (dTimeS == "") dTimeS = cursor!!.getString(cursor!!.getColumnIndex("d"))

                        val calendar = DateFormatter.getCalendar(dTimeS)
                        // With empty values shown every row takes a slot, and
                        // formatDateTimeForChart is told whether the row has a value. Otherwise
                        // only rows with a value move curX, and the points below land on the slot
                        // just taken.
                        if (useMiddleValues) {
                            dataP.add(
                                DateFormatter.formatDateTimeForChart(
                                    is24View,
                                    calendar,
                                    a + b + c > 0
                                )
                            )
                            curX++
                            monthsDivider.checkForAdding(curX, calendar)
                            // At group 0, idsPrimal grows each time curX does, which keeps
                            // idsPrimal[x] equal to the record drawn at x.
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
                    // Worked case at group 0 with empty values hidden: rows (0,0,0), (90,70,0) and
                    // (0,0,95). The first row takes no slot, chest 90 and waist 70 land at x 0,
                    // and hips 95 at x 1; firstIndex ends at 0 and lastInd at 1.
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
                    // For weekly/monthly grouping, the x index advances once per charted row
                    // below, so each point shares its index with its label.
                    val dTimeS = cursor!!.getString(cursor!!.getColumnIndex("d"))
                    if (useMiddleValues) {
                        // For the averaged grouping every row takes one x slot; the entry and its
                        // label both land on this index in dataP.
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
                            // Without averaging, only rows with some measurement take an x slot,
                            // so skipped empty rows consume no x unit.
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
                // firstIndex is the first slot with any measurement. With empty values shown it
                // can be above 0 when the earliest rows are empty, and the visible window below
                // starts from it.
                if (a + b + c > 0 && firstIndex == -1)
                    firstIndex = curX

                cursor!!.moveToNext()
            }
            // Sets MainActivity.userInfoChartsShow when the query returned more rows than
            // getMaxValuesOnChart; the cast needs the host activity to be a MainActivity.
            if (activity != null && cursor!!.count > ChartsHelper.getMaxValuesOnChart(context)) {
                (activity as MainActivity?)!!.userInfoChartsShow = true
            }
            monthsDivider.checkNotToDrawListLine(curX - 1)
            // The line chart is shown now. The check below switches back to the no-data panel if
            // none of the three lists got a point.
            hasDataOnCharts(true, 1, ChartsHelper.ChartType.HE)
        }
        if (cursor != null) cursor!!.close()
        // Rows whose values are all 0 never reach these lists, so a result holding only empty rows
        // ends here with the no-data panel.
        val all = entriesCh.size + entriesW.size + entriesH.size
        if (all == 0) {
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.HE)
            return
        }

        // Three datasets in a fixed order (chest, waist, hips) with their own colours. The empty
        // dataset holding the 0 placeholders is added only when empty values are shown.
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

        // The y axis gets 5 of padding on each side and never goes below 0, so values from 70 to
        // 95 give an axis from 65 to 100.
        val diff = 5

        binding.fsgChart.axisLeft.axisMaximum = maxC + diff
        binding.fsgChart.axisLeft.axisMinimum =
            Math.max(minC - diff, 0f)

        // Point labels and left-axis labels all go through converter.getLentS, with the float cut
        // to Int first.
        lineDataSetB.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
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
        // dataP holds exactly one label per slot, so an x value is used directly as the label
        // index.
        binding.fsgChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                val index = value.toInt()
                // x positions without a label show as blank instead of throwing.
                return if (index >= 0 && index < dataP.size) dataP[index] else ""
            }
        }
        // Month divider lines from monthsDivider are added to the x axis only at levels 0 and 1.
        if (selectedGraphLevel <= 1 && monthsDivider.hasLimitLinesToDraw()) {
            for (ll in monthsDivider.getAllLines(context)) {
                binding.fsgChart.xAxis.addLimitLine(ll)
            }
        }
        binding.fsgChart.onChartGestureListener = object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
            override fun onChartLongPressed(me: MotionEvent?) {}
            // A double tap opens a record only at level 0, where idsPrimal is filled; the touched
            // entry's x is checked against idsPrimal's size before use.
            override fun onChartDoubleTapped(me: MotionEvent) {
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
        // The visible window uses delta, the span from the first to the last measured slot, with 1
        // as the least. With getMaxValuesOnChart at 10 and data from x 0 to 40, the range is 7 to
        // 10.05 and the view moves to x 30, so the newest points show at the right.
        var visibleLabels: Int = ChartsHelper.getMaxValuesOnChart(requireContext())
        if (!useMiddleValues) {
            var delta = lastInd - firstIndex
            if (delta <= 0) delta = 1
            binding.fsgChart.setVisibleXRangeMinimum(Math.min(7, delta).toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(Math.min(visibleLabels, delta).toFloat() + .05f)
        } else {
            var delta = lastInd - firstIndex
            if (delta <= 0) delta = 1
            visibleLabels = if (visibleLabels > delta) delta else visibleLabels
            binding.fsgChart.setVisibleXRangeMinimum(Math.min(7, delta).toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(visibleLabels.toFloat() + .05f)
        }
        binding.fsgChart.moveViewToX((lastInd - visibleLabels).toFloat())
        // With a single measured slot, the view goes to 0 when empty values are hidden, or to that
        // slot when they are shown.
        if (lastInd == firstIndex && !useMiddleValues) binding.fsgChart.moveViewToX(0f)
        if (lastInd == firstIndex && useMiddleValues) binding.fsgChart.moveViewToX(lastInd.toFloat())
        // This last maximum of 30 x units replaces the one set above before the chart animates.
        binding.fsgChart.setVisibleXRangeMaximum(30f)

        binding.fsgChart.animateY(250, Easing.Linear)

    }

    ///////////////Insulin
    private fun setInsulin(q: Int) {
        // Levels above 1 become 0, so insulin is only charted per record or per day.
        var qq = q
        if (qq >  1) qq = 0
        val divider = MonthsDivider()
        var startChartDate = ""
        DateFormatter.clearTime(DateFormatter.getCalendar(startChartDate))
        // Start is the first of the month three months back, or three further years back when
        // empty values are hidden; a user period replaces it. No three-year rule for level 2 and
        // above applies here.
        run {
            val c = DateFormatter.getCalendar("")
            DateFormatter.clearTime(c)
            c.add(Calendar.MONTH, -3)
            if (!useMiddleValues) c.add(Calendar.YEAR, -3)
            c[Calendar.DAY_OF_MONTH] = 1
            startChartDate = DateFormatter.getDateLine(c, "-")
        }
        val periodStart = ListSql.getPeriodFrom(requireContext())
        if (periodStart != "") startChartDate = periodStart
        val valx = ArrayList<String>()
        val vals = ArrayList<Entry>()
        val valsLong = ArrayList<Entry>()
        val valsEmpty = ArrayList<Entry>()
        var c = DateFormatter.getCalendar("")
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
        // iter is the x slot; it is reset to -1 once rows exist, so the first slot is 0. iterStart
        // and iterEnd track the first and last slots holding any dose.
        idsPrimal.clear()
        var iter = 0
        var iterStart = -1
        var iterEnd = 0
        var minXValue = 1000f
        var maxXValue = -1f
        val is24view = DateFormatter.is24View(context)
        if (cursor != null && cursor!!.count > 0) {
            cursor!!.moveToFirst()
            iter = -1
            while (!cursor!!.isAfterLast) {
                // valus comes from insulin_short and vals3 from insulin; they feed the short and
                // long insulin lines, and a row counts as empty only when both are 0.
                val valus = cursor!!.getFloat(cursor!!.getColumnIndex("insulin_short"))
                val vals3 = cursor!!.getFloat(cursor!!.getColumnIndex("insulin"))
                if (qq == 0) {
                    val isoDate = cursor!!.getString(cursor!!.getColumnIndex("mdate"))
                    var dateLongIso = if (isoDate == null) "" else isoDate
                    if (dateLongIso == "") dateLongIso = cursor!!.getString(cursor!!.getColumnIndex("d"))
                    c = DateFormatter.getCalendar(dateLongIso)
                    if (useMiddleValues) {
                        iter++
                        valx.add(DateFormatter.formatDateTimeForChart(is24view, c, (valus + vals3) > 0))
                        divider.checkForAdding(iter, c)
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
                if (valus > 0) {
                    vals.add(Entry(iter.toFloat(), valus))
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
                // Rows with no dose become 0 placeholders at the current iter, and these are drawn
                // only when empty values are shown.
                if (valus + vals3 > 0) {
                    if (iterStart == -1) iterStart = iter
                } else
                    valsEmpty.add(Entry(iter.toFloat(), 0f))
                cursor!!.moveToNext()
            }

            if (activity != null)
                if (cursor!!.count > ChartsHelper.getMaxValuesOnChart(context))
                    (activity as MainActivity?)!!.userInfoChartsShow = true
            hasDataOnCharts(true, 1, ChartsHelper.ChartType.INSULIN)
        }
        cursor?.close()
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

        // The y axis gets 3 of padding on each side and never goes below 0, so doses from 2 to 20
        // give an axis from 0 to 23.
        val miniB = 0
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
                    if (binding.fsgChart.getEntryByTouchPoint(me.x, me.y) != null && idsPrimal.size > 0) {
                        val xIndex = binding.fsgChart.getEntryByTouchPoint(me.x, me.y).x.toInt()
                        if (xIndex < idsPrimal.size && xIndex >= 0) {
                            DialogChartView(requireActivity(), idsPrimal[xIndex], sqlDB!!, converter)
                        }
                    }
                }
            }

            override fun onChartSingleTapped(me: MotionEvent) {}
            override fun onChartFling(me1: MotionEvent, me2: MotionEvent, velocityX: Float, velocityY: Float) {}
            override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) {}
            override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) {}
        }

        // Same window rule as the body chart, based on the span from iterStart to iterEnd, with 1
        // as the least.
        var maxA = ChartsHelper.getMaxValuesOnChart(requireContext())
        var viewPortLenght = iterEnd - iterStart
        if (viewPortLenght <= 0) viewPortLenght = 1
        if (!useMiddleValues) {
            binding.fsgChart.setVisibleXRangeMinimum(Math.min(7, viewPortLenght).toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(Math.min(maxA, viewPortLenght) + .05f)
        } else {
            maxA = Math.min(viewPortLenght, maxA)
            binding.fsgChart.setVisibleXRangeMinimum(Math.min(7, viewPortLenght).toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(maxA + .05f)
        }
        binding.fsgChart.moveViewToX((iterEnd - maxA).toFloat())
        if (iterEnd == iterStart && !useMiddleValues) binding.fsgChart.moveViewToX(0f)
        if (iterEnd == iterStart && useMiddleValues) binding.fsgChart.moveViewToX(iterEnd.toFloat())
        binding.fsgChart.setVisibleXRangeMaximum(30f)
        binding.fsgChart.animateY(250, Easing.Linear)
    }

    /**
     * Shared builder for the single-column line charts (weight, he, gemo, ketone, satur and the
     * type 16 sugar view). It reads column param, converts each value through valueFormatter, pads
     * the y axis by adjustMin and adjustMax, and passes the final bounds to code.
     */
    private fun setLineChartOneValue(groupType: Int, param: String, adjustMin: Float, adjustMax: Float, dataSetName: String?,
                                     valueFormatter: MValueFormatter, chartType: ChartsHelper.ChartType, code: MAdditionalChartCode? = null) {
        val monthsDivider = MonthsDivider()
        DateFormatter.clearTime(DateFormatter.getCalendar(""))
        val d = DateFormatter.getCalendar("")
        DateFormatter.clearTime(d)
        d.add(Calendar.MONTH, -3)
        if (!useMiddleValues) {
            d.add(Calendar.YEAR, -3)
        }
        d.set(Calendar.DAY_OF_MONTH, 1)
        var dateLine = DateFormatter.getDateLine(d, "-")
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
        cursor = sqlDB!!.rawQuery(ListSql.getChartData(context, param, groupType, dateLine, stringDateTo, useMiddleValues), null)
        // pointMin and pointMax start at 1000 and -1 so the first positive value replaces both.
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
                // The raw value is converted before any test, so bs > 0 decides presence in
                // display units, for instance after converter.getWeight for the weight chart.
                val bsNotZero = cursor!!.getFloat(cursor!!.getColumnIndex(param))
                val bs = valueFormatter.format(bsNotZero)
                if (groupType <= 1) {
                    if (groupType == 0) {
                        var bdst = cursor!!.getString(cursor!!.getColumnIndex("mdate"))
                        if (bdst == null) bdst = ""
                        if (bdst == "") {
                            bdst = cursor!!.getString(cursor!!.getColumnIndex("d"))
                        }
                        val calBDST = DateFormatter.getCalendar(bdst)

                        if (useMiddleValues) {
                            labels.add(DateFormatter.formatDateTimeForChart(is24h, calBDST, bs > 0))
                            labelPosition++
                            monthsDivider.checkForAdding(labelPosition, calBDST)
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

                    // At groups 0 and 1 a missing value becomes a 0 placeholder at the current
                    // position; placeholders are drawn only when empty values are shown.
                    if (bs > 0) {
                        pointMin = Utils.getMin(bs, pointMin)
                        pointMax = Utils.getMax(bs, pointMax)
                        graphEntries.add(Entry(labelPosition.toFloat(), bs))
                        positionOfMax = labelPosition
                    } else {
                        graphEmptyEntries.add(Entry(labelPosition.toFloat(), 0f))
                    }
                }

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
                        // With empty values hidden, grouped rows without a value take no position
                        // and get no label, so positions stay dense.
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
                    (activity as MainActivity).userInfoChartsShow = true
                }
            }
            // Data is reported before the entry check below, which switches back to no data if no
            // value was positive.
            hasDataOnCharts(true, 1, chartType)
        }
        cursor?.close()
        if (graphEntries.size == 0) {
            hasDataOnCharts(false, 1, chartType)
            return
        }
        val dataSets = ArrayList<ILineDataSet>()
        val dataSet = ChartsHelper.prepareDataSet(requireContext(), binding.fsgChart, graphEntries, dataSetName, R.color.chartColor)
        dataSets.add(dataSet)
        val lineData: LineData
        // Only the value dataset is charted unless empty values are shown, in which case the
        // placeholders join as a second dataset.
        if (useMiddleValues) {
            val dataSetEmpty = LineDataSet(graphEmptyEntries, "")
            ChartsHelper.prepareDataSetEmpty(requireContext(), dataSetEmpty)
            dataSets.add(dataSetEmpty)
            lineData = LineData(dataSets)
        } else lineData = LineData(dataSet)
        binding.fsgChart.data = lineData
        // With values from 70 to 80 and padding of 5 and 5, the axis runs from 65 to 85, and the
        // minimum never goes below 0. The hook then receives 85 and 65.
        val fmax = pointMax + adjustMax
        val fmin = Math.max(pointMin - adjustMin, 0F)
        binding.fsgChart.axisLeft.axisMaximum = fmax
        binding.fsgChart.axisLeft.axisMinimum = fmin
        // code runs after the bounds are set and gets them as max, then min; chart type 16 uses
        // them to clamp its normal band.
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
                return if (index >= 0 && index < labels.size) labels[index] ?: "" else ""
            }
        }
        if (selectedGraphLevel <= 1 && monthsDivider.hasLimitLinesToDraw()) {
            for (ln in monthsDivider.getAllLines(context)) {
                binding.fsgChart.xAxis.addLimitLine(ln)
            }
        }
        // Labels are appended, not replaced; setGraph clears labelsPrimal before each build.
        labelsPrimal.addAll(labels.map { it ?: "" })

        binding.fsgChart.onChartGestureListener = object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {}
            override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) {}
            override fun onChartLongPressed(me: MotionEvent) {}
            override fun onChartDoubleTapped(me: MotionEvent) {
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
        // With empty values hidden, the window spans the point count minus one (at least 1). With
        // them shown, it spans the first to the last position holding a value. For example, 25
        // points and getMaxValuesOnChart 10 give a range of 7 to 10.05, and the view then moves to
        // positionOfMax minus 10.
        if (!useMiddleValues) {
            val ch = if (graphEntries.size > 1) graphEntries.size - 1 else 1
            binding.fsgChart.setVisibleXRangeMinimum(min(7, ch).toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(min(maxCount, ch).toFloat() + 0.05f)
        } else {
            var count = positionOfMax - positionOfMin
            if (count <= 0) count = 1
            maxCount = min(count, maxCount)
            binding.fsgChart.setVisibleXRangeMinimum(min(7, count).toFloat() + 0.05f)
            binding.fsgChart.setVisibleXRangeMaximum(maxCount.toFloat())
        }
        binding.fsgChart.moveViewToX((positionOfMax - maxCount).toFloat())
        // With one point, the view goes to 0 when empty values are hidden, or to that point's
        // position when they are shown.
        if (graphEntries.size == 1 && !useMiddleValues) binding.fsgChart.moveViewToX(0f)
        if (graphEntries.size == 1 && useMiddleValues) binding.fsgChart.moveViewToX(positionOfMax.toFloat())

        binding.fsgChart.setVisibleXRangeMaximum(30f)
        binding.fsgChart.animateY(250, Easing.Linear)
    }

    /**
     * Draws the mood column on fsgChart. Date range, grouping, slots and visible window follow the
     * same rules as the other line builders, but the y axis is fixed instead of padded.
     */
    private fun setMood(group_type: Int) {
        val divider = MonthsDivider()
        DateFormatter.clearTime(DateFormatter.getCalendar(""))
        val calFrom = DateFormatter.getCalendar("").apply {
            DateFormatter.clearTime(this)
            add(Calendar.MONTH, -3)
            if (!useMiddleValues) add(Calendar.YEAR, -3)
            set(Calendar.DAY_OF_MONTH, 1)
        }
        var dateS = DateFormatter.getDateLine(calFrom, "-")

        val calTo = DateFormatter.getCalendar("").apply {
            DateFormatter.clearTime(this)
            set(Calendar.DAY_OF_WEEK, this.firstDayOfWeek)
        }
        if (selectedGraphLevel >= 2) {
            dateS =
                DateFormatter.getCalendar("")
                    .apply { add(Calendar.YEAR, -3) }
                    .let { DateFormatter.getDateLine(it, "-") }
        }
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
        // curNum is the x slot; first and last mark the first and last slots with a mood above 0
        // and bound the visible window.
        var curNum = -1
        var first = -1
        var last = -1
        val iss24 = DateFormatter.is24View(context)
        if (cursor != null && cursor!!.count > 0) {
            cursor!!.moveToFirst()
            while (!cursor!!.isAfterLast) {
                // Mood is read as an integer; 0 means the row has no mood and becomes a
                // placeholder or is skipped.
                val v = cursor!!.getInt(cursor!!.getColumnIndex("mood")).toFloat()
                if (group_type <= 1) {
                    //DATA / DAY
                    if (group_type == 0) {
                        var d = cursor!!.getString(cursor!!.getColumnIndex("mdate"))
                        d = d ?: ""
                        if (d == "") d = cursor!!.getString(cursor!!.getColumnIndex("d"))
                        val cc = DateFormatter.getCalendar(d)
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
                if (v > 0 && first == -1) first = curNum
                cursor!!.moveToNext()
            }
            if (activity != null && cursor!!.count > ChartsHelper.getMaxValuesOnChart(context)) (activity as MainActivity).userInfoChartsShow =
                true
            hasDataOnCharts(true, 1, ChartsHelper.ChartType.MOOD)
        }
        if (cursor != null) cursor!!.close()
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
        // Both y axes are fixed from 1 to 5, and left-axis labels are names from Utils.getMoodName
        // for the integer part of each value.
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
        binding.fsgChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String =
                if (value.toInt() in 0 until labels.size) labels[value.toInt()] else ""
        }
        if (selectedGraphLevel <= 1 && divider.hasLimitLinesToDraw()) for (ll: LimitLine in divider.getAllLines(
            context
        )) binding.fsgChart.xAxis.addLimitLine(ll)
        binding.fsgChart.onChartGestureListener = object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
            override fun onChartLongPressed(me: MotionEvent?) {}
            override fun onChartDoubleTapped(me: MotionEvent) {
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

        // Same window rule: point count minus one without empty values, or the first-to-last span
        // with them, capped by getMaxValuesOnChart.
        var maxVisibleValues = ChartsHelper.getMaxValuesOnChart(requireContext())
        if (!useMiddleValues) {
            val size = if (entries.size > 1) entries.size - 1 else 1
            binding.fsgChart.setVisibleXRangeMinimum(
                (if (size < 7) size else 7).toFloat()
            )
            binding.fsgChart.setVisibleXRangeMaximum(
                (if (size < maxVisibleValues) size else maxVisibleValues) + 0.05f
            )
        } else {
            val maxx = last - first
            val ll = if (maxx > 0) maxx else 1
            maxVisibleValues = if (ll < maxVisibleValues) ll else maxVisibleValues

            binding.fsgChart.setVisibleXRangeMinimum((if (ll < 7) ll else 7).toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(maxVisibleValues + 0.05f)
        }
        binding.fsgChart.moveViewToX((last - maxVisibleValues).toFloat())
        if (entries.size == 1 && !useMiddleValues) binding.fsgChart.moveViewToX(0f)
        if (entries.size == 1 && useMiddleValues) binding.fsgChart.moveViewToX(last.toFloat())
        binding.fsgChart.setVisibleXRangeMaximum(30f)
        binding.fsgChart.animateY(250, Easing.Linear)
    }

    /**
     * Draws the pressure1, pressure2 and pressure3 columns as three lines on fsgChart. Date range,
     * grouping, slots, double tap and visible window follow the same rules as setBody.
     */
    private fun setPressure(groupType: Int) {
        val monthsDivider = MonthsDivider()
        DateFormatter.clearTime(DateFormatter.getCalendar(""))
        var ds = DateFormatter.getCalendar("")
        DateFormatter.clearTime(ds)
        ds.add(Calendar.MONTH, -3)
        if (!useMiddleValues) {
            ds.add(Calendar.YEAR, -3)
        }
        ds.set(Calendar.DAY_OF_MONTH, 1)
        var dateFrom = DateFormatter.getDateLine(ds, "-")
        if (selectedGraphLevel >= 2) {
            ds = DateFormatter.getCalendar("")
            ds.add(Calendar.YEAR, -3)
            dateFrom = DateFormatter.getDateLine(ds, "-")
        }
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
        idsPrimal.clear()
        val is24View = DateFormatter.is24View(context)
        // xValue is the current slot; xMin and xMax are the first and last slots with any value;
        // minY and maxY start at 1000 and -1.
        var xValue = -1
        var xMin = -1
        // last x position that holds a value
        var xMax = -1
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
                }

                if (groupType >= 2) {
                    val d = cursor!!.getString(cursor!!.getColumnIndex("d"))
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

                if (key1 + key2 + key3 > 0 && xMin == -1) {
                    xMin = xValue
                }
                cursor!!.moveToNext()
            }
            if (activity != null) {
                if (cursor!!.count > ChartsHelper.getMaxValuesOnChart(context)) {
                    (activity as MainActivity).userInfoChartsShow = true
                }
            }
            monthsDivider.checkNotToDrawListLine(xValue - 1)
            hasDataOnCharts(true, 1, ChartsHelper.ChartType.PRESSURE)
        }

        if (cursor != null)
            cursor!!.close()
        // With no positive value in any of the three columns, the no-data panel replaces the chart
        // that was just shown.
        if (allValues1.size + allValues2.size + allValues3.size == 0) {
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.PRESSURE)
        } else {
            val dataSets = ArrayList<ILineDataSet>()
            val set1 = ChartsHelper.prepareDataSet(
                context,
                binding.fsgChart,
                allValues1,
                getString(R.string.pressure1),
                R.color.pressureTop
            )
            val set2 = ChartsHelper.prepareDataSet(
                context,
                binding.fsgChart,
                allValues2,
                getString(R.string.pressure2),
                R.color.pressureBottom
            )
            val setP = ChartsHelper.prepareDataSet(
                context,
                binding.fsgChart,
                allValues3,
                getString(R.string.pressure3),
                R.color.pressurePulse
            )
            dataSets.add(set1) // add the datasets
            dataSets.add(set2)
            dataSets.add(setP)
            if (useMiddleValues) {
                val emptySet = LineDataSet(allValues0, "")
                ChartsHelper.prepareDataSetEmpty(requireContext(), emptySet)
                dataSets.add(emptySet)
            }
            val data = LineData(dataSets)
            binding.fsgChart.data = data

            // The y axis gets 10 of padding on each side and never goes below 0, so values from 60
            // to 140 give an axis from 50 to 150.
            val minFactor = 10f
            minY = Math.max(minY - minFactor, 0f)
            maxY += minFactor
            binding.fsgChart.axisLeft.axisMaximum = maxY
            binding.fsgChart.axisLeft.axisMinimum = minY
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
            binding.fsgChart.axisLeft.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase): String {
                    return converter.formatValueForChart(value)
                }
            }
            binding.fsgChart.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    val index = value.toInt()
                    return if (index >= 0 && index < allLabels.size) allLabels[index] else ""
                }
            }
            if (selectedGraphLevel <= 1) {
                if (monthsDivider.hasLimitLinesToDraw()) {
                    for (i in monthsDivider.getAllLines(context)) {
                        binding.fsgChart.xAxis.addLimitLine(i)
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

                override fun onChartLongPressed(me: MotionEvent) {
                }

                override fun onChartDoubleTapped(me: MotionEvent) {
                    if (selectedGraphLevel == 0 && binding.fsgChart.getEntryByTouchPoint(
                            me.x,
                            me.y
                        ) != null && idsPrimal.size > 0
                    ) {
                        val x2 = binding.fsgChart.getEntryByTouchPoint(me.x, me.y).x.toInt()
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


            // The span xMax minus xMin, at least 1, bounds both window limits; slots 0 to 3 give a
            // minimum of 3 and a maximum of 3.05 before the final 30 is set.
            var maximum = ChartsHelper.getMaxValuesOnChart(requireContext())
            if (!useMiddleValues) {
                binding.fsgChart.setVisibleXRangeMinimum(
                    Math.min(
                        7,
                        if (xMax - xMin > 0) xMax - xMin else 1
                    ).toFloat()
                )
                binding.fsgChart.setVisibleXRangeMaximum(
                    Math.min(
                        maximum,
                        if (xMax - xMin > 0) xMax - xMin else 1
                    ) + .05f
                )
            } else {
                val widthXVal = if (xMax - xMin > 0) xMax - xMin else 1
                maximum = Math.min(widthXVal, maximum)

                binding.fsgChart.setVisibleXRangeMinimum(
                    Math.min(
                        7,
                        widthXVal
                    ).toFloat()
                )
                binding.fsgChart.setVisibleXRangeMaximum(maximum + .05f)
            }
            binding.fsgChart.moveViewToX((xMax - maximum).toFloat())
            if (xMax == xMin && !useMiddleValues)
                binding.fsgChart.moveViewToX(0f)
            if (xMax == xMin && useMiddleValues)
                binding.fsgChart.moveViewToX(xMax.toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(30f)
            binding.fsgChart.animateY(250, Easing.Linear)
        }
    }

    /**
     * Wires the three selectors and the export button. It runs from onStart, so the listeners are
     * set again on every start.
     */
    private fun setSpinnerClickers() {
        binding.fcSelector1L.setOnClickListener {
            DSelecor.init(
                requireActivity(),
                getString(R.string.fcChartType),
                ChartsHelper2.getChartIconsList(requireContext()),
                ChartsHelper2.getChartTextsList(requireContext()),
                true,
                object : DSelecor.DSResult {
                    override fun resultant(id: Int) {
                        // The dialog answers later, so its result is ignored unless the fragment
                        // is still added and at least started; picking the current type does
                        // nothing.
                        if (isAdded && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                            && selectedGraphType != id
                        ) {
                            // The logged type and level are the ones in force before the switch.
                            FALogEvent.logEventViewChart(requireContext(), selectedGraphType, selectedGraphLevel)
                            // Chart types 10 and above need Money.isProEnabled. Otherwise
                            // DialogPremium opens and selectedGraphType stays unchanged.
                            if (id >= 10 && !Money.isProEnabled(requireActivity())) {
                                DialogPremium(requireActivity(), MoneyActivity.Companion.PremiumFeature.CHARTS, MoneyActivity.Companion.MoneySource.CHARTS)
                                return
                            }
                            selectedGraphType = id
                            setSelector1Data(id)
                            setGraph()
                        }
                    }
                })
        }
        binding.fcSelector2L.setOnClickListener {
            DSelecor.init(
                requireActivity(),
                getString(R.string.fcChartType2),
                ChartsHelper2.getChartIconsList2(),
                ChartsHelper2.getChartTextsList2(requireContext()),
                false,
                object : DSelecor.DSResult {
                    // A level picked in either selector writes the same selectedGraphLevel and
                    // redraws; only selector 2 logs the view.
                    override fun resultant(id: Int) {
                        if (selectedGraphLevel != id) {
                            selectedGraphLevel = id
                            setSelector2Data(id)
                            FALogEvent.logEventViewChart(requireContext(), selectedGraphType, selectedGraphLevel)
                            setGraph()
                        }
                    }
                })
        }
        binding.fcSelector3L.setOnClickListener {
            DSelecor.init(
                requireActivity(),
                getString(R.string.fcChartType2),
                ChartsHelper2.getChartIconsList3(),
                ChartsHelper2.getChartTextsList3(requireContext()),
                false,
                object : DSelecor.DSResult {
                    override fun resultant(id: Int) {
                        if (selectedGraphLevel != id) {
                            selectedGraphLevel = id
                            setSelector3Data(id)
                            setGraph()
                        }
                    }
                })
        }
        // Export picks the view each type draws into: fsgChart for the line types, fsgChart2 for
        // the pie of type 11, and fsgChart3 for types 12 to 14. Types 10 and 15 match no branch,
        // and their grid view hides the export button.
        binding.fsgChartExport.setOnClickListener {
            when (selectedGraphType) {
                0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 16 ->
                    ExportChartFast.export(
                        requireActivity(),
                        binding.fsgChart
                    )
                11 -> ExportChartFast.export2(
                    requireActivity(),
                    binding.fsgChart2
                )
                12, 13, 14 -> ExportChartFast.export3(
                    requireActivity(),
                    binding.fsgChart3
                )
            }
        }
    }

    /**
     * Averages sugar per weekday in SQL and draws seven bars on fsgChart3, Sunday first, with
     * labels from Utils.getWeekDaysFromSunday.
     */
    private fun setSugarByDow() {
        labelsPrimal.clear()
        labelsPrimal.addAll(Utils.getWeekDaysFromSunday())
        val vals = ArrayList<Float>()
        // The seven slots start at 0, so a weekday without readings shows no bar.
        for (i in 0..6) vals.add(0f)
        // The where clause is the filter SQL, then sugar > 0, then the active user. For example: '
        // where <filters> and sugar > 0 AND user = 3'.
        var selection = ListSql.getFilterSqlAll(context)
        if (selection != "") selection = " where $selection "
        selection = if (selection == "")
            " where sugar > 0 " else "$selection and sugar > 0 "
        selection = if (selection == "") " where user = " + User.getActiveUser(requireContext())
        else "$selection AND user = " + User.getActiveUser(requireContext())
        // strftime('%w') gives the weekday number, Sunday being 0
        cursor = sqlDB!!.rawQuery("select avg(sugar) as sugar, strftime('%w', mdate) as mwd from trecord " + selection + " group by strftime('%w', mdate) order by strftime('%w', mdate)", null)
        if (cursor != null) {
            if (cursor!!.count > 0) {
                cursor!!.moveToFirst()
                while (!cursor!!.isAfterLast) {
                    // mwd runs 0 to 6 with Sunday as 0, the same order as labelsPrimal, so
                    // vals[wd] lines up with its label.
                    val wd = Integer.parseInt(cursor!!.getString(cursor!!.getColumnIndex("mwd")))
                    vals[wd] = converter.getSugarF(cursor!!.getFloat(cursor!!.getColumnIndex("sugar")))
                    cursor!!.moveToNext()
                }
                // has1 is set and pressure1Values gets the normal sugar range converted by
                // getSugarF, the same pair the hour and tag bar charts set.
                binding.fsgChart3.has1 = true
                binding.fsgChart3.pressure1Values = FloatArray(2)
                binding.fsgChart3.pressure1Values[0] = converter.getSugarF(converter.normalSugar[0])
                binding.fsgChart3.pressure1Values[1] = converter.getSugarF(converter.normalSugar[1])
                hasDataOnCharts(true, 3, ChartsHelper.ChartType.SUGAR)
                cursor!!.close()
                val values: ArrayList<BarEntry?> = ArrayList<BarEntry?>()
                for (i in vals.indices) {
                    values.add(BarEntry(i.toFloat(), vals[i]))
                }
                val data = BarData()
                data.addDataSet(ChartsHelper.prepareDataSet(context, values, getString(R.string.paMood), R.color.chartColor))
                // With a bar width of 0.5, an x axis from -0.35 to 6.35 leaves a margin of 0.1
                // outside each outer bar.
                data.barWidth = 0.5f
                binding.fsgChart3.xAxis.labelCount = 7
                binding.fsgChart3.xAxis.axisMinimum = -0.35f
                binding.fsgChart3.xAxis.axisMaximum = 6.35f
                binding.fsgChart3.xAxis.setValueFormatter(object : ValueFormatter() {
                    override fun getAxisLabel(value: Float, axis: AxisBase): String {
                        val i2 = value.toInt()
                        return if (labelsPrimal != null && i2 < labelsPrimal.size) labelsPrimal[i2]
                        else ""
                    }
                })
                // Axis labels hide 0 and below; with unitSugar 0 they show one decimal, such as
                // 5.5, and otherwise whole numbers, such as 99.
                binding.fsgChart3.getAxisLeft().setValueFormatter(object : ValueFormatter() {
                    override fun getAxisLabel(value: Float, axis: AxisBase): String {
                        var s = ""
                        if (value > 0) {
                            s = if (converter.unitSugar == 0) String.format(Locale.US, "%.1f", value)
                            else String.format(Locale.US, "%d", value.toInt())
                        }
                        return s
                    }
                })
                binding.fsgChart3.animateXY(500, 500)
                binding.fsgChart3.data = data
            } else {
                cursor?.close()
                hasDataOnCharts(false, 3, ChartsHelper.ChartType.SUGAR)
            }
        } else {
            cursor?.close()
            hasDataOnCharts(false, 3, ChartsHelper.ChartType.SUGAR)
        }
    }

    /**
     * Averages sugar per hour: strftime('%H', mdate) yields '00' to '23', which is parsed to an
     * index into 24 slots that start at 0.
     */
    private fun setSugarByHour() {
        val hsum = ArrayList<Float>()
        for (i in 0..23) hsum.add(0f)
        var filterSqlAll = ListSql.getFilterSqlAll(context)
        if (filterSqlAll != "") filterSqlAll = " where $filterSqlAll "
        val sugarFilter = if (filterSqlAll == "") " where sugar > 0 " else "$filterSqlAll and sugar > 0 "
        val enCase = if (sugarFilter == "") " where user = ${User.getActiveUser(requireContext())}"
        else sugarFilter + " AND user = ${User.getActiveUser(requireContext())}"
        cursor = sqlDB!!.rawQuery(
            "select avg(sugar) as sugar, strftime('%H', mdate) as mhour from trecord $enCase group by strftime('%H', mdate) order by strftime('%H', mdate)",
            null
        )
        var hou: Int
        if (cursor != null && cursor!!.count > 0) {
            var hour: String
            cursor!!.moveToFirst()
            while (!cursor!!.isAfterLast) {
                try {
                    hour = cursor!!.getString(cursor!!.getColumnIndex("mhour"))
                    hou = hour.toInt()
                    hsum[hou] = converter.getSugarF(cursor!!.getFloat(cursor!!.getColumnIndex("sugar")))
                } catch (e: Exception) {
                    // rows that fail to parse leave their hour at 0
                }
                cursor!!.moveToNext()
            }
            binding.fsgChart3.has1 = true
            binding.fsgChart3.pressure1Values = FloatArray(2)
            binding.fsgChart3.pressure1Values[0] = converter.getSugarF(converter.normalSugar[0])
            binding.fsgChart3.pressure1Values[1] = converter.getSugarF(converter.normalSugar[1])
            hasDataOnCharts(true, 3, ChartsHelper.ChartType.SUGAR)
            cursor!!.close()
            val values = ArrayList<BarEntry>()
            labelsPrimal.clear()
            val is24 = DateFormatter.is24View(context)
            // labelsPrimal gets the 24 hour labels from DateFormatter.getTime24or12 in the same
            // order as the bars.
            for (i in 0..23) {
                val `val` = hsum[i]
                values.add(BarEntry(i.toFloat(), `val`))
                labelsPrimal += DateFormatter.getTime24or12(is24, i)
            }
            val set1 = ChartsHelper.prepareDataSet(context, values,  "", R.color. chartColor  )
            val data = BarData()
            data.addDataSet(set1)
            // Bars of width 0.3 with an axis from -0.15 to 23.15 fit all 24 hours, each with its
            // own label.
            data.setBarWidth(.3f)
            binding.fsgChart3.xAxis.labelCount = 24
            binding.fsgChart3.xAxis.axisMinimum = -0.15f
            binding.fsgChart3.xAxis.axisMaximum = 23.15f
            binding.fsgChart3.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase): String {
                    val n = value.toInt()
                    return if (n < labelsPrimal.size) labelsPrimal[n] else ""
                }
            }
            binding.fsgChart3.axisLeft.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase): String {
                    return if (value <= 0) "" else
                        if (converter.unitSugar == 0) String.format(Locale.US, "%.1f", value)
                        else String.format(Locale.US, "%d", value.toInt())
                }
            }
            binding.fsgChart3.animateXY(500, 500)
            binding.fsgChart3.data = data
        } else {
            hasDataOnCharts(false, 3, ChartsHelper.ChartType.SUGAR)
            cursor?.close()
        }
    }

    /**
     * Averages sugar per tag over the records returned by ListSql.getSql and draws one bar per
     * known tag on fsgChart3, coloured with that tag's colour.
     */
    private fun setSugarByTag() {
        labelsPrimal.clear()
        var tag: String?
        val tagsum = HashMap<Int, Float>()
        val tagcount = HashMap<Int, Int>()
        var srec: Float
        cursor = sqlDB!!.rawQuery(ListSql.getSql(context, 1, 2, " sugar > 0 and tags is not null and tags <> '' "), null)
        if (cursor != null && cursor!!.count > 0) {
            cursor!!.moveToFirst()
            while (!cursor!!.isAfterLast) {
                srec = cursor!!.getFloat(cursor!!.getColumnIndex("sugar"))
                tag = cursor!!.getString(cursor!!.getColumnIndex("tags"))
                if (srec > 0 && tag != null && tag != "") {
                    // A record with several tags adds its reading to each of them. Two readings of
                    // 5 and 7 under the same tag give sum 12, count 2 and a bar of getSugarF(6).
                    for (tagint in Utils.getListFromString(tag)) {
                        if (tagcount.containsKey(tagint)) {
                            tagcount[tagint] = tagcount[tagint]!! + 1
                            tagsum[tagint] = tagsum[tagint]!! + srec
                        } else {
                            tagcount[tagint] = 1
                            tagsum[tagint] = srec
                        }
                    }
                }
                cursor!!.moveToNext()
            }
            binding.fsgChart3.has1 = true
            binding.fsgChart3.pressure1Values = FloatArray(2)
            binding.fsgChart3.pressure1Values[0] = converter.getSugarF(converter.normalSugar[0])
            binding.fsgChart3.pressure1Values[1] = converter.getSugarF(converter.normalSugar[1])
            cursor?.close()
            // If no row yields a tag id, the maps stay empty and the no-data panel shows.
            if (tagcount.size == 0) {
                hasDataOnCharts(false, 3, ChartsHelper.ChartType.TAG); return; }
            hasDataOnCharts(true, 3, ChartsHelper.ChartType.TAG)
            binding.fsgChart3.axisLeft.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase): String {
                    return if (value <= 0) "" else
                        if (converter.unitSugar == 0) String.format(Locale.US, "%.1f", value)
                        else String.format(Locale.US, "%d", value.toInt())
                }
            }
            val tags = Tag.getAllTags2(requireContext(), sqlDB)
            val values = ArrayList<BarEntry>()
            val colors = ArrayList<Int>()
            var iiii = 0
            // Bars are numbered 0, 1, 2 in the map's iteration order, and only tags present in
            // Tag.getAllTags2 get one. A bar's x, its colour and its labelsPrimal index therefore
            // stay in step.
            for ((key, value) in tagsum) {
                if (!tagcount.containsKey(key)) continue
                if (tagcount[key]!! > 0 && tags.containsKey(key)) {
                    srec = converter.getSugarF(value / tagcount[key]!!.toFloat())
                    values.add(BarEntry(iiii++.toFloat(), srec))
                    colors.add(tags[key]!!.color)
                    labelsPrimal.add(tags[key]!!.name)
                }
            }

            val set1 = ChartsHelper.prepareDataSet(values, colors, context, converter)
            val data = BarData(set1)
            binding.fsgChart3.data = data
            // The 20 extra bottom offset leaves room for the labels that the formatter below
            // pushes down a line.
            binding.fsgChart3.setExtraOffsets(0f, 0f, 0f, 20f)
            binding.fsgChart3.setXAxisRenderer(
                XAxisLines2(
                    binding.fsgChart3.viewPortHandler,
                    binding.fsgChart3.xAxis,
                    binding.fsgChart3.getTransformer(YAxis.AxisDependency.LEFT)
                )
            )
            binding.fsgChart3.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase): String {
                    val n = value.toInt()
                    // Even bars get a leading line break, so neighbouring tag names alternate
                    // between two rows.
                    return if (n in 0..labelsPrimal.size - 1) ((if (n % 2 == 0) "\n" else "") + labelsPrimal[n]) else ""
                }
            }
           // One x label per bar, with 1 as the least when the list is empty.
           binding.fsgChart3.xAxis.labelCount = if (values.size > 0) values.size else 1
        } else {
            hasDataOnCharts(false, 3, ChartsHelper.ChartType.TAG)
            cursor?.close()
        }
    }

    /**
     * Only inflates the binding; the database, converter and charts are prepared afterwards in
     * onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainChartsBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * Releases the binding, the last cursor, the database and the helper; errors from closing are
     * ignored. Builders must not run after this, since they use binding and sqlDB.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        cursor?.close()
        try {
            sqlDB?.close()
            helper?.close()
        } catch (e: Exception) { }
    }

    /**
     * Redraws only after a stop or a settings visit has marked the data for update, not on every
     * resume.
     */
    override fun onResume() {
        super.onResume()
        if (needDataUpdate) {
            needDataUpdate = false
            setGraph()
        }
    }

    /**
     * Reads the empty-values setting on every start, so a change made in chart settings applies to
     * the redraw in onResume. It then restores the labels of selectors 1 and 2 and wires the
     * listeners.
     */
    override fun onStart() {
        super.onStart()
        useMiddleValues = Configurations.showEmptyValues(requireContext())
        setSelector1Data(selectedGraphType)
        setSelector2Data(selectedGraphLevel)
        setSpinnerClickers()
    }

    override fun onStop() {
        super.onStop()
        needDataUpdate = true
    }

    /**
     * Hook that setLineChartOneValue calls with the final y axis maximum and minimum, after both
     * are set on the axis.
     */
    fun interface MAdditionalChartCode {
        fun addCode(max: Float, min: Float)
    }

    /**
     * Turns a raw stored value into the number charted; setLineChartOneValue tests the converted
     * value against 0.
     */
    fun interface MValueFormatter {
        fun format(value: Float): Float
    }

    /**
     * Opens the database and converter and prepares the three chart views once per view. The
     * buttons below redraw through setGraph.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        helper = PDBHelper(context)
        sqlDB = helper!!.readableDatabase
        converter = Converter(context)
        ChartsHelper.prepareChart(this.context, binding.fsgChart)
        ChartsHelper.preparePieChart(this.context, binding.fsgChart2)
        ChartsHelper.prepareChart(this.context, binding.fsgChart3)

        binding.fsgFilterOff.setOnClickListener {
            FilterData.disableFilters(requireContext())
            setGraph()
        }

        // Marks the data for update so onResume rebuilds the chart on return from the settings
        // screen.
        binding.fsgChartSettings.setOnClickListener {
            SettingsChartsActivity.start(requireActivity())
            needDataUpdate = true
        }

        // A tap on the unit already active only keeps its button checked; switching units sets
        // hbcType and redraws.
        binding.fsgHbc1.setOnClickListener {
            if (hbcType == 1){
                hbcType = 0
                setGraph()
            }
            binding.fsgHbc1.isChecked = true
        }
        binding.fsgHbc2.setOnClickListener {
            if (hbcType == 0){
                hbcType = 1
                setGraph()
            }
            binding.fsgHbc2.isChecked = true
        }
    }

    fun setCursor(cursor: Cursor?) {
        this.cursor = cursor
    }

    /**
     * Single entry point for drawing. It cancels a running sugar build, clears the shared labels
     * and resets the export, grid and hbc views. Then, for the chosen type, it sets chart
     * visibility, clears the target chart, shows the matching level selector and runs that type's
     * builder, with selectedGraphLevel as the group.
     */
    fun setGraph() {
        job?.cancel()
        labelsPrimal.clear()
        binding.fsgChartExport.visibility = View.VISIBLE
        binding.fsgChart2LL.visibility = View.GONE
        binding.fsgHbcL.visibility = View.GONE
        when (selectedGraphType) {
            0 -> {
                binding.fsgChart.visibility = View.VISIBLE
                binding.fsgChart2.visibility = View.GONE
                binding.fsgChart3.visibility = View.GONE
                binding.fsgChartSettings.visibility = View.VISIBLE
                ChartsHelper.clearChart(binding.fsgChart)
                setAverageSpinnerVisible(1)
                setSugar(selectedGraphLevel)
            }
            1 -> {
                binding.fsgChart.visibility = View.VISIBLE
                binding.fsgChart2.visibility = View.GONE
                binding.fsgChart3.visibility = View.GONE
                binding.fsgChartSettings.visibility = View.VISIBLE
                ChartsHelper.clearChart(binding.fsgChart)
                setAverageSpinnerVisible(1)
                // Weight values pass through converter.getWeight, the axis gets 5 of padding each
                // side, and the dataset name carries converter.weightUnit.
                val formatter = object : MValueFormatter {
                    override fun format(value: Float): Float {
                        return converter.getWeight(value)
                    }
                }
                val name =
                    getString(R.string.weight) + ", " + converter.weightUnit
                setLineChartOneValue(
                    selectedGraphLevel,
                    "weight",
                    5f, 5f,
                    name,
                    formatter,
                    ChartsHelper.ChartType.WEIGHT
                )
                binding.fsgChart.animateY(250, Easing.Linear)
            }
            2 -> {
                binding.fsgChart.visibility = View.VISIBLE
                binding.fsgChart2.visibility = View.GONE
                binding.fsgChart3.visibility = View.GONE
                binding.fsgChartSettings.visibility = View.VISIBLE
                ChartsHelper.clearChart(binding.fsgChart)
                setAverageSpinnerVisible(2)
                val formatter = object : MValueFormatter {
                    override fun format(value: Float): Float {
                        return value
                    }
                }
                setLineChartOneValue(
                    selectedGraphLevel, "he", 5f, 5f, getString(R.string.listHe),
                    formatter,  ChartsHelper.ChartType.HE
                )
                binding.fsgChart.animateY(250, Easing.Linear)
            }
            3 -> {

                binding.fsgChart.visibility = View.VISIBLE
                binding.fsgChart2.visibility = View.GONE
                binding.fsgChart3.visibility = View.GONE
                binding.fsgChartSettings.visibility = View.VISIBLE
                ChartsHelper.clearChart(binding.fsgChart)
                setAverageSpinnerVisible(2)
                setInsulin(selectedGraphLevel)
            }
            4 -> {
                binding.fsgChart.visibility = View.VISIBLE
                binding.fsgChart2.visibility = View.GONE
                binding.fsgChart3.visibility = View.GONE
                binding.fsgChartSettings.visibility = View.VISIBLE
                ChartsHelper.clearChart(binding.fsgChart)
                setAverageSpinnerVisible(1)
                setPressure(selectedGraphLevel)
            }
            5 -> {

                binding.fsgChart.visibility = View.VISIBLE
                binding.fsgChart2.visibility = View.GONE
                binding.fsgChart3.visibility = View.GONE
                binding.fsgChartSettings.visibility = View.VISIBLE
                ChartsHelper.clearChart(binding.fsgChart)
                setAverageSpinnerVisible(1)
                setMood(selectedGraphLevel)
            }
            6 -> {
                binding.fsgChart.visibility = View.VISIBLE
                binding.fsgChart2.visibility = View.GONE
                binding.fsgChart3.visibility = View.GONE
                binding.fsgChartSettings.visibility = View.VISIBLE
                ChartsHelper.clearChart(binding.fsgChart)
                setAverageSpinnerVisible(1)
                val formatter = object : MValueFormatter {
                    override fun format(value: Float): Float {
                        return converter.getGemoF(value)
                    }
                }
                // For gemo, the hook sets has1 and fills pressure1Values from converter.normalGemo
                // once the axis bounds are set.
                val code = object : MAdditionalChartCode{
                    override fun addCode(max: Float, min: Float) {
                        binding.fsgChart.has1 = true
                        binding.fsgChart.pressure1Values = FloatArray(2)
                        binding.fsgChart.pressure1Values[0] = converter.normalGemo[0]
                        binding.fsgChart.pressure1Values[1] = converter.normalGemo[1]
                    }
                }
                // The padding is 3 converted by getGemoF, so it is in the same units as the
                // converted values.
                setLineChartOneValue(
                    selectedGraphLevel,
                    "gemo",
                    converter.getGemoF( 3f),
                    converter.getGemoF( 3f),
                    getString(R.string.ra2Gemo) + ", " + converter.getGemoUnit(),
                    formatter,
                    ChartsHelper.ChartType.GEMO,
                    code)
            }
            7 -> {
                binding.fsgChart.visibility = View.VISIBLE
                binding.fsgChart2.visibility = View.GONE
                binding.fsgChart3.visibility = View.GONE
                binding.fsgChartSettings.visibility = View.VISIBLE
                ChartsHelper.clearChart(binding.fsgChart)
                setAverageSpinnerVisible(1)
                val formatter = object : MValueFormatter {
                    override fun format(value: Float): Float {
                        return value
                    }
                }
                setLineChartOneValue(
                    selectedGraphLevel,
                    "ketone", 5f, 5f,
                    getString(R.string.ketoneLevel),
                    formatter,
                    ChartsHelper.ChartType.KETONE
                )
            }
            8 -> {
                binding.fsgChart.visibility = View.VISIBLE
                binding.fsgChart2.visibility = View.GONE
                binding.fsgChart3.visibility = View.GONE
                binding.fsgChartSettings.visibility = View.VISIBLE
                ChartsHelper.clearChart(binding.fsgChart)
                setAverageSpinnerVisible(1)
                setBody(selectedGraphLevel)
            }
            9 -> {
                binding.fsgChart.visibility = View.VISIBLE
                binding.fsgChart2.visibility = View.GONE
                binding.fsgChart3.visibility = View.GONE
                binding.fsgChartSettings.visibility = View.VISIBLE
                ChartsHelper.clearChart(binding.fsgChart)
                setAverageSpinnerVisible(1)
                val formatter = object : MValueFormatter {
                    override fun format(value: Float): Float {
                        return value
                    }
                }
                setLineChartOneValue(
                    selectedGraphLevel, "satur", 1f, 1f,
                    getString(R.string.satur) + ", %",
                    formatter,
                    ChartsHelper.ChartType.SATUR
                )
            }
            // Types 10 and 15 show the grid of pie charts instead of a single chart, and hide
            // chart settings and both level selectors.
            10 -> {
                binding.fsgChart.visibility = View.GONE
                binding.fsgChart2.visibility = View.GONE
                binding.fsgChart2LL.visibility = View.VISIBLE
                binding.fsgChart3.visibility = View.GONE
                binding.fsgChartSettings.visibility = View.GONE
                setAverageSpinnerVisible(0)
                levelSugar()
            }
            // The pie is cleared before levelGemo fills it and invalidated afterwards so it
            // redraws.
            11 -> {
                binding.fsgChart.visibility = View.GONE
                binding.fsgChart2.visibility = View.VISIBLE
                binding.fsgChart3.visibility = View.GONE
                binding.fsgChart2.clear()
                binding.fsgChartSettings.visibility = View.GONE
                setAverageSpinnerVisible(0)
                levelGemo()
                binding.fsgChart2.invalidate()
            }
            12 -> {
                binding.fsgChart.visibility = View.GONE
                binding.fsgChart2.visibility = View.GONE
                binding.fsgChart3.visibility = View.VISIBLE
                binding.fsgChartSettings.visibility = View.GONE
                ChartsHelper.clearChart(binding.fsgChart3)
                setAverageSpinnerVisible(0)
                setSugarByHour()
                binding.fsgChart3.invalidate()
            }
            13 -> {
                binding.fsgChart.visibility = View.GONE
                binding.fsgChart2.visibility = View.GONE
                binding.fsgChart3.visibility = View.VISIBLE
                binding.fsgChartSettings.visibility = View.GONE
                ChartsHelper.clearChart(binding.fsgChart3)
                setAverageSpinnerVisible(0)
                setSugarByDow()
                binding.fsgChart3.invalidate()
            }
            14 -> {
                binding.fsgChart.visibility = View.VISIBLE
                binding.fsgChart2.visibility = View.GONE
                binding.fsgChart3.visibility = View.GONE
                binding.fsgChartSettings.visibility = View.GONE
                ChartsHelper.clearChart(binding.fsgChart3)
                setAverageSpinnerVisible(0)
                setSugarByTag()
                binding.fsgChart3.invalidate()
            }
            15 -> {
                binding.fsgChart.visibility = View.GONE
                binding.fsgChart2.visibility = View.GONE
                binding.fsgChart2LL.visibility = View.VISIBLE
                binding.fsgChart3.visibility = View.GONE
                binding.fsgChartSettings.visibility = View.GONE
                setAverageSpinnerVisible(0)
                levelTags()
            }
            // Type 16 charts the sugar column through the hbc formatter, with 25 extra bottom
            // offset and the hbc toggle shown. Padding is 0.5 when hbcType is 0 and 3 otherwise.
            16 -> {
                binding.fsgChart.visibility = View.VISIBLE
                binding.fsgChart2.visibility = View.GONE
                binding.fsgChart3.visibility = View.GONE
                binding.fsgChartSettings.visibility = View.VISIBLE
                binding.fsgHbcL.visibility = View.VISIBLE
                ChartsHelper.clearChart(binding.fsgChart)
                binding.fsgChart.setExtraOffsets(0f, 0f, 0f, 25f)
                setAverageSpinnerVisible(1)
                val formatter = object : MValueFormatter {
                    override fun format(value: Float): Float {
                        // The formatter reads hbcType each time it runs, not when it is
                        // built, so toggling fsgHbc1/fsgHbc2 changes how values are shown on the
                        // next redraw.
                        return if (hbcType == 0) converter.getHbc(value) else converter.getHbcMmol(
                            value
                        )
                    }
                }
                // The normal band is the normal sugar range converted the same way, then clamped
                // into the axis: its low end is at least min and its high end at most max. A band
                // of 4 to 9 on an axis of 5 to 8 becomes 5 to 8.
                val code = object : MAdditionalChartCode{
                    override fun addCode(max: Float, min: Float) {
                        binding.fsgChart.has1 = true
                        binding.fsgChart.pressure1Values = FloatArray(2)
                        binding.fsgChart.pressure1Values[0] =
                            Math.max(
                                if (hbcType == 0) converter.getHbc(
                                    converter.normalSugar[0]
                                ) else converter.getHbcMmol(converter.normalSugar[0]),
                                min
                            )
                        binding.fsgChart.pressure1Values[1] =
                            Math.min(
                                if (hbcType == 0) converter.getHbc(
                                    converter.normalSugar[1]
                                ) else converter.getHbcMmol(
                                    converter.normalSugar[1]
                                ), max
                            )
                    }
                }
                setLineChartOneValue(
                    selectedGraphLevel,
                    "sugar", if (hbcType == 0) 0.5f else 3f, if (hbcType == 0) 0.5f else 3f, " ",
                    formatter, ChartsHelper.ChartType.SUGAR, code
                )
            }
        }
    }

    /**
     * The setters below only store values; nothing is drawn with them until setGraph runs.
     */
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

    @SuppressLint("SetTextI18n")
    fun setSelector1Data(id: Int) {
        // Shows the icon and text of chart type id on selector 1; an id beyond the icon list
        // leaves the selector unchanged.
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

    /**
     * Draws the sugar line chart for type 0. The cursor is walked inside a coroutine on the view
     * lifecycle scope, stored in job, and the filled lists go to setSugarData.
     */
    @SuppressLint("Recycle")
    fun setSugar(group_type: Int) {
        val divider = MonthsDivider()
        // default start of the period when none is chosen
        var c2: Calendar = DateFormatter.getCalendar("")
        // With empty values hidden the default start is two years back. With them shown, it is the
        // first of the month three months back. Level 2 and above use three years back, and a user
        // period replaces all of these.
        DateFormatter.clearTime(c2)
        if (!useMiddleValues) c2.add(Calendar.YEAR, -2) else {
            c2.add(Calendar.MONTH, -3)
            c2[Calendar.DAY_OF_MONTH] = 1
        }
        var shortDateFrom = DateFormatter.getDateLine(c2, "-")
        if (selectedGraphLevel >= 2) {
            c2 = DateFormatter.getCalendar("")
            c2.add(Calendar.YEAR, -3)
            shortDateFrom = DateFormatter.getDateLine(c2, "-")
        }
        var df = ListSql.getPeriodFrom(requireContext())
        if (df == "") df = shortDateFrom
        val valuesData = ArrayList<Entry>()
        var min = 1000f
        var max = -1f
        val valuesNull = ArrayList<Entry>()
        val labels = ArrayList<String>()
        // end of the period, moved forward for grouped values
        val c = DateFormatter.getCalendar("")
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
        // Without an open database nothing is drawn and the views keep their state.
        if (sqlDB == null || !sqlDB!!.isOpen) return
        val cursor = sqlDB!!.rawQuery(xLine, null)
        idsPrimal.clear()
        val is24 = DateFormatter.is24View(context)
        var redo = 0
        // An empty result shows the no-data panel before any coroutine starts.
        if (cursor.count == 0) {
            hasDataOnCharts(false, 1, ChartsHelper.ChartType.SUGAR)
            return
        }
        hasDataOnCharts(true, 1, ChartsHelper.ChartType.SUGAR)
        if (activity != null) {
            if (cursor.count > ChartsHelper.getMaxValuesOnChart(context)) {
                (activity as MainActivity).userInfoChartsShow = true
            }
        }
        // Launched on the view lifecycle scope, so the build ends with the view as well as when
        // setGraph cancels job.
        job = viewLifecycleOwner.lifecycleScope.launch {
            var sugar: Float
            // Cancellation is checked only at rows 0, 50, 100 and so on, so up to 50 rows may
            // still be read after a cancel.
            val REDO = 50
            try {
                while (cursor.moveToNext()) {
                    // check for cancellation every REDO rows
                    if (redo++ % REDO == 0 && !isActive) return@launch
                    // The column layout depends on the grouping: at GROUP_NO sugar is column 3,
                    // otherwise column 1; column 0 holds the date in both.
                    sugar = converter.getSugarF(cursor.getFloat(if (group_type == Converter.GROUP_NO) 3 else 1))
                    // Days with no reading come back as sugar 0: they take a slot in the empty
                    // dataset only with middle values on, otherwise they are skipped.
                    if (sugar <= 0 && !useMiddleValues) continue
                    // A blank label is added first, so labels.size - 1 is this row's x. Points and
                    // the month divider both use that index, which keeps labels and x in step.
                    labels.add("")
                    when (group_type) {
                        Converter.GROUP_NO -> {
                            // Only the plain query has the record id (column 2) and time (column 1).
                            idsPrimal.add(cursor.getInt(2))
                            labels[labels.size - 1] = DateFormatter.getTimeStringFormatted(cursor.getString(1) ?: cursor.getString(0), is24) + " " +
                                    DateFormatter.formatDate(requireContext(), cursor.getString(0))
                        }
                        else -> {
                            labels[labels.size - 1] = DateFormatter.formatDateForGraph(
                                cursor.getString(0), group_type
                            )
                        }
                    }
                    // Readings of 0 get this far only with empty values shown and become
                    // placeholders; positive readings update max and min.
                    if (sugar <= 0) valuesNull.add(Entry((labels.size - 1).toFloat(), 0f)) else {
                        valuesData.add(Entry((labels.size - 1).toFloat(), sugar))
                        if (sugar > max) max = sugar
                        if (sugar < min) min = sugar
                    }
                    divider.checkForAdding(labels.size - 1, cursor.getString(0))
                }

                // With empty values shown, the x of the first real reading becomes the window
                // start. Otherwise it stays -1, and setSugarData does not read it.
                if (useMiddleValues) {
                    measureLightScrollX = valuesData.firstOrNull()?.x?.toInt() ?: 0
                }
            } finally {
                cursor.close()
            }
            this@MainChartsFragment.cursor = cursor
            // Only days without a reading in the period: nothing to plot.
            if (valuesData.isEmpty()) {
                hasDataOnCharts(false, 1, ChartsHelper.ChartType.SUGAR)
                return@launch
            }
            setSugarData(max, min, measureLightScrollX,
                labels.size, labels, valuesNull, valuesData, divider)
        }
    }

    /**
     * Turns the lists built by setSugar into the line chart: datasets, rounded y bounds, the
     * target line, formatters, the double tap and the visible window.
     */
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
        if (useMiddleValues) {
            val empty = LineDataSet(valuesNull0, "")
            ChartsHelper.prepareDataSetEmpty(requireContext(), empty)
            dataSets.add(empty)
            data = LineData(dataSets)
        } else {
            data = LineData(dataSet)
        }

        binding.fsgChart.data = data
        // The top bound is max plus one converted unit, cut to a whole number, and raised by half
        // a unit if that leaves less than 0.5 of headroom. If getSugarF(1f) is 1, a max of 7.8
        // gives 8.8, then 8, and 8.5 after the raise.
        var maxValueChart = (max0 + converter.getSugarF(1f)).toInt().toFloat()
        if ((maxValueChart - max0) < 0.5f) maxValueChart += converter.getSugarF(0.5f)
        // The bottom bound is min minus half a unit, floored at 0 and cut to a whole number, then
        // raised by half a unit if that leaves more than 1 below the lowest reading. For example,
        // 4.3 gives 3.8, then 3, and 3.5 after the raise.
        var minValueChart = Math.max(min0 - converter.getSugarF(0.5f), 0f).toInt().toFloat()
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
                return if (labels.size - 1 >= value.toInt())
                    labels[value.toInt()] else ""
            }
        }
        if (selectedGraphLevel <= 1 && monthsDivider.hasLimitLinesToDraw()) {
            for (l in monthsDivider.getAllLines(context)) {
                binding.fsgChart.xAxis.addLimitLine(l)
            }
        }
        // Adds the target sugar as a line on the left axis, placed at getSugarF(targetSugar) and
        // labelled with getSugarS.
        ChartsHelper2.addTargetSugarline(
            requireContext(), converter.getSugarF(converter.targetSugar),
            binding.fsgChart.axisLeft, converter.getSugarS(converter.targetSugar)
        )
        labelsPrimal.addAll(labels)
        binding.fsgChart.setOnChartGestureListener(object : OnChartGestureListener {
            override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
            override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
            override fun onChartLongPressed(me: MotionEvent?) {}
            override fun onChartDoubleTapped(me: MotionEvent) {
                if (selectedGraphLevel == 0 &&
                    binding.fsgChart.getEntryByTouchPoint(me.x,me.y) != null) {
                    if (idsPrimal.size > 0) {
                        val pos = binding.fsgChart.getEntryByTouchPoint(me.x,me.y)
                            .x.toInt()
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
        // mx is labels.size. With empty values shown, the window spans from the first reading to
        // the end: 90 labels with the first reading at x 5 give w = 85 and visible = min(85,
        // getMaxValuesOnChart), and the view then moves to 90 minus visible.
        var visible = ChartsHelper.getMaxValuesOnChart(requireContext())
        if (!useMiddleValues) {
            val nullOrDate = if (valuesData0.size > 1) valuesData0.size - 1 else 1
            binding.fsgChart.setVisibleXRangeMinimum(min(7, nullOrDate).toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(min(visible, nullOrDate) + 0.05f)
        } else {
            var w : Int = mx - xStart
            if (w <= 0) w = 1
            visible = min(w, visible)
            binding.fsgChart.setVisibleXRangeMinimum(min(7, w).toFloat())
            binding.fsgChart.setVisibleXRangeMaximum(visible + 0.05f)
        }
        binding.fsgChart.moveViewToX((mx - visible).toFloat())
        // With one reading, the view goes to 0 when empty values are hidden, or to the end of the
        // labels when they are shown.
        if (valuesData0.size == 1 && !useMiddleValues) binding.fsgChart.moveViewToX(0f)
        if (valuesData0.size == 1 && useMiddleValues) binding.fsgChart.moveViewToX(mx.toFloat())
        binding.fsgChart.setVisibleXRangeMaximum(30f)
        binding.fsgChart.animateY(250, Easing.Linear)
    }
}
