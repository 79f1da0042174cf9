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

// Which chart view hasDataOnCharts shows
const val ACTION_LEVELS = 4
/**
 * ACTION_SUGAR, ACTION_HBC, ACTION_AVERAGE and ACTION_LEVELS must stay distinct, because each one
 * picks exactly one chart view.
 */
private const val ACTION_AVERAGE = 3
const val ACTION_SUGAR = 1
private const val ACTION_HBC = 2

class MainChartsFragment : Fragment() {

    private var _binding: FragmentMainChartsBinding? = null
    internal val binding get() = _binding!!
    private var sqlDB: SQLiteDatabase? = null
    private var helper: PDBHelper? = null
    private var selectedGraphType = 0
    private var selectedGraphLevel = 0
    private val labelsPrimal = ArrayList<String>()
    private var cursor: Cursor? = null
    private val idsPrimal: MutableList<Int> = ArrayList()
    internal lateinit var converter: Converter
    private var hbcType = 0
    private var job: CoroutineContext.Element? = null
    internal var useMiddleValues = false
    private var needDataUpdate = true

    internal fun hasDataOnCharts(hasdata: Boolean, chart: Int, chartType: ChartsHelper.ChartType) {
        binding.fsgChart?.visibility = if (hasdata && chart == ACTION_SUGAR) VISIBLE else GONE
        binding.fsgChart2?.visibility = if (hasdata && chart == ACTION_HBC) VISIBLE else GONE
        binding.fsgChart3?.visibility = if (hasdata && chart == ACTION_AVERAGE) VISIBLE else GONE
        binding.fsgChart2LL?.visibility = if (hasdata && chart == ACTION_LEVELS) VISIBLE else GONE
        // Export is offered for every chart except the levels grid, which is a list of pie charts
        // rather than a single chart.
        binding.fsgChartExport?.visibility = if (hasdata && chart != ACTION_LEVELS) VISIBLE else GONE
        binding.fsgND?.visibility = if (hasdata) GONE else VISIBLE
        // Empty state: shows the placeholder image and the plain no-data text, and hides the
        // filter hint.
        if (!hasdata) {
            binding.fsgNDI?.visibility = VISIBLE
            Glide.with(this).load(R.drawable.nd_meas1).into(binding.fsgNDI)
            binding.fsgFilterOff?.visibility = GONE
            binding.fsgNDText?.setText(R.string.fChartsND)
        }
        // When nothing matched but ChartsHelper.hasData still finds records of this chart type,
        // the no-data banner is switched to the filters-on message instead of the empty-state
        // picture, overriding the block above.
        if (!hasdata) {
            if (ChartsHelper.hasData(requireContext(), sqlDB, chartType)) {
                binding.fsgND?.visibility = VISIBLE
                binding.fsgNDI?.visibility = GONE
                binding.fsgFilterOff?.visibility = VISIBLE
                binding.fsgNDText?.setText(R.string.fslFiltersOn)
            }
        }
    }

    private fun levelGemo() {
        if (context == null) return
        val levels = intArrayOf(0, 0, 0)
        var total = 0
        cursor = sqlDB!!.rawQuery(ListSql.getAvgSql(context, "gemo", 0), null)
        // An empty result closes the cursor and shows the no-data state before any pie data is
        // built, so the chart keeps whatever it had before.
        if (cursor == null || cursor!!.count <= 0) {
            hasDataOnCharts(false, ACTION_HBC, ChartsHelper.ChartType.GEMO)
            cursor?.close()
            return
        }
        cursor?.moveToFirst()
        while (!cursor!!.isAfterLast) {
            // Each reading increments one of three buckets, so getGemoLevel must return 0, 1 or 2;
            // any other value throws an index error.
            levels[converter.getGemoLevel(cursor!!.getFloat(cursor!!.getColumnIndex("gemo")))]++
            total++
            cursor?.moveToNext()
        }
        hasDataOnCharts(true, ACTION_HBC, ChartsHelper.ChartType.GEMO)
        // The cursor is closed once counting ends; nothing below reads from it.
        cursor?.close()
        val entries: ArrayList<PieEntry> = ArrayList()
        // A slice with no readings gets an empty label so that zero-sized slices draw no text; the
        // value formatter hides their zero the same way.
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
        pieData.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String =
                if (value == 0f) "" else String.format(Locale.US, "%.0f", value)
        })
        binding.fsgChart2?.setEntryLabelColor(ContextCompat.getColor(requireContext(), R.color.textSubTitleAlways))
        binding.fsgChart2?.setData(pieData)
        // A local copy is captured by the listener, which can fire long after this method returns.
        val finalTotal = total
        binding.fsgChart2?.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                val entry = e as PieEntry
                // Percent of all readings counted in levelGemo; e.g. 3 of 12 gives "25%" above the
                // label. finalTotal is at least 1 here, because an empty cursor returns before the
                // listener is set.
                binding.fsgChart2?.centerText = String.format(Locale.US, "%.0f%%\n%s", 100 * e.y / finalTotal, entry.label)
            }

            override fun onNothingSelected() {
                binding.fsgChart2?.centerText = ""
            }
        })
    }

    private fun levelSugar() {
        val manager = GridLayoutManager(requireContext(), 2)
        binding.fsgChart2LLRV?.layoutManager = manager
        binding.fsgChart2LLRV?.adapter = PieChartListAdapter(requireActivity(), sqlDB!!, converter, PieChartListAdapter.ModeChart.SUGAR)
        hasDataOnCharts(true, ACTION_LEVELS, ChartsHelper.ChartType.SUGAR)
    }

    private fun levelTags() {
        val manager = GridLayoutManager(requireContext(), 2)
        binding.fsgChart2LLRV?.layoutManager = manager
        val adapter = PieChartListAdapter(requireActivity(), sqlDB!!, converter, PieChartListAdapter.ModeChart.TAGS)
        binding.fsgChart2LLRV?.adapter = adapter
        // Unlike levelSugar, which always reports data, the tags grid reports whatever the adapter
        // found.
        hasDataOnCharts(adapter.hasData, ACTION_LEVELS, ChartsHelper.ChartType.TAG)
    }

    private fun setAverageSpinnerVisible(spinnerNumber: Int) {
        binding.fcSelector2L?.visibility = if (spinnerNumber == 1) VISIBLE else GONE
        binding.fcSelector3L?.visibility = if (spinnerNumber == 2) VISIBLE else GONE
        // The third selector's contents depend on the current level, so they are refilled each
        // time it is shown.
        if (spinnerNumber == 2) setSelector3Data(selectedGraphLevel)
        // The divider is shown only while one of the two extra selectors is visible.
        binding.fsgDivider?.visibility = if (spinnerNumber > 0) VISIBLE else GONE
    }

}
