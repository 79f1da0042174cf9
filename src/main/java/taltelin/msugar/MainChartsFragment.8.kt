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
import kotlin.coroutines.CoroutineContext
import taltelin.msugar.classes.tag.Tag
import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.databinding.FragmentMainChartsBinding
import taltelin.msugar.dialogs.ListSql
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.charts.ChartsHelper
import taltelin.msugar.helpers.charts.XAxisLines2
import java.util.Locale

class MainChartsFragment : Fragment() {


    var cursor: Cursor? = null
    var hbcType: Int = 0
    var helper: PDBHelper? = null
    var job: CoroutineContext.Element? = null
    var selectedGraphLevel: Int = 0
    var selectedGraphType: Int = 0
    var sqlDB: SQLiteDatabase? = null
    val labelsPrimal = ArrayList<String>()
    val idsPrimal: MutableList<Int> = ArrayList()
    var needDataUpdate = true

    private var _binding: FragmentMainChartsBinding? = null

    internal lateinit var converter: Converter


    private fun setSugarByHour() {
        val hsum = ArrayList<Float>()
        for (i in 0..23) hsum.add(0f)
        var filterSqlAll = ListSql.getFilterSqlAll(context)
        if (filterSqlAll != "") filterSqlAll = " where $filterSqlAll "
        // Rows with sugar 0 would drag the hourly average down, so they are excluded whether or
        // not a user filter is present. The result is never empty, so the user clause below is
        // always joined with AND.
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
                    // strftime('%H') yields "00".."23", so toInt() always lands in 0..23 and
                    // indexes hsum directly. Hours with no rows keep the 0 preset above and draw
                    // as empty bars.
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
            for (i in 0..23) {
                val `val` = hsum[i]
                values.add(BarEntry(i.toFloat(), `val`))
                labelsPrimal += DateFormatter.getTime24or12(is24, i)
            }
            val set1 = ChartsHelper.prepareDataSet(context, values,  "", R.color. chartColor  )
            val data = BarData()
            data.addDataSet(set1)
            data.setBarWidth(.3f)
            binding.fsgChart3.xAxis.labelCount = 24
            // Half the 0.3 bar width on each side, so the bars at hour 0 and hour 23 are not
            // clipped at the chart edges.
            binding.fsgChart3.xAxis.axisMinimum = -0.15f
            binding.fsgChart3.xAxis.axisMaximum = 23.15f
            binding.fsgChart3.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase): String {
                    val n = value.toInt()
                    // Guards against axis values past the 24 filled labels.
                    return if (n < labelsPrimal.size) labelsPrimal[n] else ""
                }
            }
            binding.fsgChart3.axisLeft.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase): String {
                    // Zero and negative ticks stay blank. Unit 0 shows one decimal, any other unit
                    // shows whole numbers.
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

    private fun setSugarByTag() {
        labelsPrimal.clear()
        var tag: String?
        val tagsum = HashMap<Int, Float>()
        val tagcount = HashMap<Int, Int>()
        var srec: Float
        // The record query is built by ListSql with this extra condition; the loop below checks
        // the same conditions again on each row.
        cursor = sqlDB!!.rawQuery(ListSql.getSql(context, 1, 2, " sugar > 0 and tags is not null and tags <> '' "), null)
        if (cursor != null && cursor!!.count > 0) {
            cursor!!.moveToFirst()
            while (!cursor!!.isAfterLast) {
                srec = cursor!!.getFloat(cursor!!.getColumnIndex("sugar"))
                tag = cursor!!.getString(cursor!!.getColumnIndex("tags"))
                if (srec > 0 && tag != null && tag != "") {
                    // A record with several tags adds its reading to each of them, so one reading
                    // can count toward several bars.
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
            // The two normalSugar bounds are converted to the display unit so the target band
            // matches the bar values.
            binding.fsgChart3.has1 = true
            binding.fsgChart3.pressure1Values = FloatArray(2)
            binding.fsgChart3.pressure1Values[0] = converter.getSugarF(converter.normalSugar[0])
            binding.fsgChart3.pressure1Values[1] = converter.getSugarF(converter.normalSugar[1])
            cursor?.close()
            // Rows can pass the SQL filter yet yield no tag ids from getListFromString, leaving
            // nothing to draw.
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
            // HashMap order is unspecified, so bar positions come from the running index, not the
            // tag id, and labels, colours and values are appended in the same step to stay
            // aligned.
            for ((key, value) in tagsum) {
                if (!tagcount.containsKey(key)) continue
                // Tags missing from getAllTags2 are skipped, so values may end up shorter than
                // tagsum and the x positions stay gapless.
                if (tagcount[key]!! > 0 && tags.containsKey(key)) {
                    // The average is taken in stored units and converted once, e.g. sums of 300
                    // over 3 readings give 100 before getSugarF.
                    srec = converter.getSugarF(value / tagcount[key]!!.toFloat())
                    values.add(BarEntry(iiii++.toFloat(), srec))
                    colors.add(tags[key]!!.color)
                    labelsPrimal.add(tags[key]!!.name)
                }
            }

            val set1 = ChartsHelper.prepareDataSet(values, colors, context, converter)
            val data = BarData(set1)
            binding.fsgChart3.data = data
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
                    // Even-indexed labels get a leading newline so neighbouring tag names sit on
                    // two staggered rows instead of overlapping; setExtraOffsets above reserves
                    // the 20 bottom pixels for that second row.
                    return if (n in 0..labelsPrimal.size - 1) ((if (n % 2 == 0) "\n" else "") + labelsPrimal[n]) else ""
                }
            }
           // At least one label is requested even when every tag was skipped.
           binding.fsgChart3.xAxis.labelCount = if (values.size > 0) values.size else 1
        } else {
            hasDataOnCharts(false, 3, ChartsHelper.ChartType.TAG)
            cursor?.close()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainChartsBinding.inflate(inflater, container, false)
        return binding.root
    }


    /**
     * The binding is cleared first so no later callback reaches the destroyed views. Close errors
     * from the database and helper are ignored so teardown always finishes.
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

    override fun onResume() {
        super.onResume()
        // The flag is cleared before drawing, so later resumes skip the reload until something
        // sets it back to true.
        if (needDataUpdate) {
            needDataUpdate = false
            setGraph()
        }
    }


}
