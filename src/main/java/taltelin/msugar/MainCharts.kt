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
import taltelin.msugar.databinding.FragmentChartsBinding
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.dialogs.ListSql
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.charts.ChartsHelper
import taltelin.msugar.helpers.charts.ChartsHelper.ChartType
import taltelin.msugar.helpers.charts.PieChartListAdapter
import java.util.Locale

class MainCharts : Fragment() {
    private var _binding: FragmentChartsBinding? = null
    /**
     * This is valid only while _binding is set, and it throws when _binding is null.
     */
    private val binding get() = _binding!!
    lateinit var converter: Converter
    private var sqlDB: SQLiteDatabase? = null
    private var helper: PDBHelper? = null
    private var cursor: Cursor? = null
    private var job: CoroutineContext.Element? = null
    private var selectedGraphType = 0
    private var hbcType = 0
    private var selectedGraphLevel = 0
    var useMiddleValues = false
    private val labelsPrimal = ArrayList<String>()
    private val idsPrimal: MutableList<Int> = ArrayList()
    private var needDataUpdate = true

    /**
     * chart selects the view to show: 1 to 3 are single charts and 4 is the pie list. Export is
     * offered only for single charts with data.
     */
    private fun hasDataOnCharts(hasdata: Boolean, chart: Int, chartType: ChartType) {
        binding.fsgChart.visibility = if (hasdata && chart == 1) View.VISIBLE else View.GONE
        binding.fsgChart2.visibility = if (hasdata && chart == 2) View.VISIBLE else View.GONE
        binding.fsgChart3.visibility = if (hasdata && chart == 3) View.VISIBLE else View.GONE
        binding.fsgChart2LL.visibility = if (hasdata && chart == 4) View.VISIBLE else View.GONE
        // Export is hidden for the list, because it is not one exportable chart.
        binding.fsgChartExport.visibility = if (hasdata && chart != 4) View.VISIBLE else View.GONE
        binding.fsgND.visibility = if (hasdata) View.GONE else View.VISIBLE
        if (!hasdata) {
            binding.fsgNDI.visibility = View.VISIBLE
            Glide.with(this).load(R.drawable.nd_meas1).into(binding.fsgNDI)
            binding.fsgFilterOff.visibility = View.GONE
            binding.fsgNDText.text = getString(R.string.fChartsND)
        }
        // An empty result may come from filters rather than an empty table, so this overrides the
        // plain no-data state with the filters-on message and the filter-off control.
        if (!hasdata && ChartsHelper.hasData(requireContext(), sqlDB, chartType)) {
            binding.fsgND.visibility = View.VISIBLE
            binding.fsgNDI.visibility = View.GONE
            binding.fsgFilterOff.visibility = View.VISIBLE
            binding.fsgNDText.text = getString(R.string.fslFiltersOn)
        }
    }

    private fun levelGemo() {
        // This returns when the fragment is detached, because getString and requireContext below
        // would throw.
        if (context == null) return
        var sugarValue: Float
        var finalTotal = 0
        // number of measurements per level: low, normal, high
        val grp = intArrayOf(0, 0, 0)
        cursor = sqlDB!!.rawQuery(
            ListSql.getAvgSql(
                context,
                "gemo",
                0
            ), null
        )
        // The cursor is closed on both branches. The empty branch returns before any chart data is
        // built.
        if (cursor != null && cursor!!.count > 0) {
            cursor!!.moveToFirst()
            while (!cursor!!.isAfterLast) {
                finalTotal++
                sugarValue =
                    cursor!!.getFloat(cursor!!.getColumnIndex("gemo"))
                val level = converter.getGemoLevel(sugarValue)
                // getGemoLevel must return 0, 1 or 2 (low, normal, high); any other value indexes
                // outside grp and throws.
                grp[level]++
                cursor!!.moveToNext()
            }
            hasDataOnCharts(true, 2, ChartType.GEMO)
            cursor?.close()
        } else {
            hasDataOnCharts(false, 2, ChartType.GEMO)
            cursor?.close()
            return
        }
        val entries: MutableList<PieEntry> = ArrayList()
        // A zero-count slice gets an empty label so no text is drawn for a slice of no width.
        entries.add(PieEntry(grp[0].toFloat(), if (grp[0] == 0) "" else getString(R.string.fssLow)))
        entries.add(
            PieEntry(
                grp[1].toFloat(),
                if (grp[1] == 0) "" else getString(R.string.fssNormal)
            )
        )
        entries.add(PieEntry(grp[2].toFloat(), if (grp[2] == 0) "" else getString(R.string.fssHigh)))
        val dataSet: PieDataSet = PieDataSet(entries, "")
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
        pieData.setValueTextSize(16f)
        pieData.setValueTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.textSubTitleAlways
            )
        )
        pieData.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Zero values are hidden for the same reason, and the rest are shown as whole
                // counts.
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
        // The count is copied into a val so the listener below captures a fixed total.
        val finalTotal1 = finalTotal
        binding.fsgChart2.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                val entry = e as PieEntry
                // finalTotal1 is at least 1 here, because an empty cursor returns before the
                // listener is set. For example, 3 selected of 12 in total gives "25%" above the
                // slice label.
                binding.fsgChart2.centerText =
                    String.format(Locale.US, "%.0f%%\n%s", 100 * e.y / finalTotal1, entry.label)
            }

            override fun onNothingSelected() {
                binding.fsgChart2.centerText = ""
            }
        })
    }

    private fun levelSugar() {
        // The pie list is laid out two per row.
        val manager = GridLayoutManager(requireContext(), 2)
        binding.fsgChart2LLRV.layoutManager = manager
        binding.fsgChart2LLRV.adapter = PieChartListAdapter(
            requireActivity(),
            sqlDB!!,
            converter,
            PieChartListAdapter.ModeChart.SUGAR
        )
        // This always reports data. An empty sugar list therefore shows an empty grid, not the
        // no-data view.
        hasDataOnCharts(true, 4, ChartType.SUGAR)
    }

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
        // Tags rely on the adapter's own check to decide whether the no-data view appears.
        hasDataOnCharts(adapter.hasData, 4, ChartType.TAG)
    }

    private fun setAverageSpinnerVisible(spinnerNumber: Int) {
        binding.fcSelector2L.visibility = if (spinnerNumber == 1) View.VISIBLE else View.GONE
        binding.fcSelector3L.visibility = if (spinnerNumber == 2) View.VISIBLE else View.GONE
        // Selector 3 is refilled each time it is shown, so it matches the current
        // selectedGraphLevel.
        if (spinnerNumber == 2) setSelector3Data(selectedGraphLevel)
        // The divider is shown whenever either average selector is visible.
        binding.fsgDivider.visibility = if (spinnerNumber > 0) View.VISIBLE else View.GONE
    }
}
