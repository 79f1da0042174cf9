package taltelin.msugar

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import taltelin.msugar.classes.tag.Tag
import taltelin.msugar.classes.user.User
import taltelin.msugar.databinding.FragmentChartsBinding
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.dialogs.ListSql
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.charts.ChartsHelper
import taltelin.msugar.helpers.charts.XAxisLines2

// This file shows one part of the MainCharts fragment: the loaders that fill the
// sugar charts from the database. Members used here but declared in other parts:
// val binding: FragmentChartsBinding
// fun hasDataOnCharts(hasdata: Boolean, chart: Int, chartType: ChartsHelper.ChartType)
class MainCharts : Fragment() {

    private var _binding: FragmentChartsBinding? = null
    var sqlDB: SQLiteDatabase? = null
        private set
    var helper: PDBHelper? = null
        private set
    lateinit var converter: Converter
    var needDataUpdate: Boolean = true
        private set
    var hbcType = 0
        private set
    var cursor: Cursor? = null
        private set
    var job: CoroutineContext.Element? = null
        private set

    private fun setSugarByHour() {
        val listS: MutableList<Float> = ArrayList()
        // One slot per hour, 0 to 23. Hours with no reading stay at 0, and the left axis formatter
        // leaves the label empty for values at or below 0.
        for (i in 0..23) listS.add(0f)
        var filter = ListSql.getFilterSqlAll(context)
        // The filter is wrapped in "where" only when non-empty. The next step then either starts
        // the clause with "sugar > 0" or appends it with "and", so the user condition below always
        // joins with "AND".
        if (filter != "") filter = " where $filter "
        filter = if (filter == "") " where sugar > 0 " else "$filter and sugar > 0 "
        filter += if (filter == "") " where user = ${User.getActiveUser(requireContext())}" else " AND user = ${User.getActiveUser(requireContext())}"
        // Groups the readings that pass the filter by hour of day and averages each group, so the
        // chart shows at most 24 bars, one per hour.
        cursor = sqlDB!!.rawQuery("select avg(sugar) as sugar, strftime('%H', mdate) as mhour from trecord $filter group by strftime('%H', mdate) order by strftime('%H', mdate)", null)
        if (cursor != null) {
            val hasData = cursor!!.count > 0
            if (hasData) {
                cursor!!.moveToFirst()
                while (!cursor!!.isAfterLast) {
                    // strftime('%H') yields a two-digit hour such as "07", which parses to 7 and
                    // becomes the index into listS. A row whose hour is null or not numeric throws
                    // and is skipped, so that hour keeps 0.
                    try {
                        (cursor!!.getString(cursor!!.getColumnIndex("mhour"))).toInt().also { hour ->
                            listS[hour] = converter.getSugarF(cursor!!.getFloat(cursor!!.getColumnIndex("sugar")))
                        }
                    } catch (ignored: Exception) { }
                    cursor!!.moveToNext()
                }
                //max and min sugar
                binding.fsgChart3.has1 = true
                // These two values are the normal sugar bounds, in the display unit, for the
                // chart's range band.
                binding.fsgChart3.pressure1Values = FloatArray(2)
                binding.fsgChart3.pressure1Values[0] = converter.getSugarF(converter.normalSugar[0])
                binding.fsgChart3.pressure1Values[1] = converter.getSugarF(converter.normalSugar[1])
                hasDataOnCharts(true, 3, ChartsHelper.ChartType.SUGAR)
                // The cursor is closed here because the success path returns early and never
                // reaches the close at the end.
                cursor!!.close()
                //data
                val entries1: MutableList<BarEntry> = ArrayList()
                labelsPrimal.clear()
                val is24View = DateFormatter.is24View(context)
                for (i in 0..23) {
                    val sugar = listS[i]
                    entries1.add(BarEntry(i.toFloat(), sugar))
                    labelsPrimal.add(DateFormatter.getTime24or12(is24View, i))
                }
                val dataCum = BarData()
                val dataSetp = ChartsHelper.prepareDataSet(context, entries1, "", R.color.chartColor) as IBarDataSet
                dataCum.addDataSet(dataSetp)
                // Bars 0.3 wide centred on whole hours; the x range -0.15 to 23.15 leaves exactly
                // half a bar of margin at each end.
                dataCum.barWidth = 0.3f
                binding.fsgChart3.xAxis.labelCount = 24
                binding.fsgChart3.xAxis.axisMinimum = -0.15f
                binding.fsgChart3.xAxis.axisMaximum = 23.15f
                binding.fsgChart3.xAxis.valueFormatter = object : ValueFormatter() {
                    override fun getAxisLabel(value: Float, axis: AxisBase): String {
                        val posx = value.toInt()
                        // Label i was built for hour i above. A value past the list end gets an
                        // empty label.
                        return if (posx < labelsPrimal.size) labelsPrimal[posx] else ""
                    }
                }
                binding.fsgChart3.axisLeft.valueFormatter = object : ValueFormatter() {
                    override fun getAxisLabel(value: Float, axis: AxisBase): String {
                        // With unitSugar 0 the axis shows one decimal (5.6); with any other unit
                        // it shows whole numbers (101).
                        return if (value <= 0) "" else if (converter.unitSugar == 0) String.format(Locale.US, "%.1f", value) else String.format(Locale.US, "%d", value.toInt())
                    }
                }
                binding.fsgChart3.animateXY(500, 500)
                binding.fsgChart3.data = dataCum
                return
            }
            else hasDataOnCharts(false, 3, ChartsHelper.ChartType.SUGAR)
        }
        else hasDataOnCharts(false, 3, ChartsHelper.ChartType.SUGAR)
        cursor?.close()
    }

    private fun setSugarByTag() {
        labelsPrimal.clear()
        // sum of sugar values and number of records per tag id
        val tagsSum = HashMap<Int, Float>()
        val tagsCount = HashMap<Int, Int>()
        // Rows with a missing or empty tags string are excluded in SQL and checked again in the
        // loop. A record with several tags counts toward every tag it lists.
        cursor = sqlDB!!.rawQuery(ListSql.getSql(context, 1, 2, " sugar > 0 and tags is not null and tags <> '' "), null)
        if (cursor != null && cursor!!.count > 0) {
            cursor!!.moveToFirst()
            while (!cursor!!.isAfterLast) {
                val sugar = cursor!!.getFloat(cursor!!.getColumnIndex("sugar"))
                val tags = cursor!!.getString(cursor!!.getColumnIndex("tags"))
                // Each tag accumulates a sum and a count. Readings 6.0 and 8.0 under the same tag
                // give sum 14.0 and count 2, so its bar is 7.0 before unit conversion.
                if (sugar > 0f && tags != null && tags != "") {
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
            // Rows can exist yet yield no tag ids, so this case still shows the no-data state,
            // after the cursor is closed.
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
            val allTags = Tag.getAllTags2(requireContext(), sqlDB)
            val entries: MutableList<BarEntry> = ArrayList()
            val colors: MutableList<Int> = ArrayList()
            var pos = 0
            // HashMap iteration order decides the bar order. A tag id not found in allTags is
            // dropped, and pos advances only for kept tags, so bars stay contiguous from 0.
            for ((tagId, sum) in tagsSum) {
                if (tagsCount.containsKey(tagId) && tagsCount[tagId]!! > 0 && allTags.containsKey(tagId)) {
                    // The average is taken in stored units and converted afterwards, and the
                    // counts checked above are always at least 1, so this never divides by zero.
                    entries.add(BarEntry(pos.toFloat(), converter.getSugarF(sum / tagsCount[tagId]!!.toFloat())))
                    pos++
                    colors.add(allTags[tagId]!!.color)
                    labelsPrimal.add(allTags[tagId]!!.name)
                }
            }
            val dataTags = BarData(ChartsHelper.prepareDataSet(entries, colors, context, converter) as IBarDataSet)
            binding.fsgChart3.data = dataTags
            // 20 extra bottom pixels make room for the labels that are pushed down a line.
            binding.fsgChart3.setExtraOffsets(0f, 0f, 0f, 20f)
            binding.fsgChart3.setXAxisRenderer(XAxisLines2(binding.fsgChart3.viewPortHandler, binding.fsgChart3.xAxis, binding.fsgChart3.getTransformer(YAxis.AxisDependency.LEFT)))
            binding.fsgChart3.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase): String {
                    val posx = value.toInt()
                    // every other label is moved down a line so long tag names do not overlap
                    return if (posx >= 0 && posx < labelsPrimal.size) (if (posx % 2 == 0) "\n" else "") + labelsPrimal[posx] else ""
                }
            }
            // labelCount is kept at 1 or more even when every tag was dropped.
            binding.fsgChart3.xAxis.labelCount = if (entries.size > 0) entries.size else 1
            return
        }
        hasDataOnCharts(false, 3, ChartsHelper.ChartType.TAG)
        cursor?.close()
    }

    val labelsPrimal = ArrayList<String>()
    /**
     * idsPrimal is declared as a read-only List, so code in this fragment cannot add to it.
     */
    val idsPrimal: List<Int> = ArrayList()
    var selectedGraphLevel = 0
        private set
    var selectedGraphType = 0
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChartsBinding.inflate(inflater, container, false)
        return binding.root
    }
}
