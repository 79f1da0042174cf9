package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Locale
import taltelin.msugar.classes.money.DialogPremium
import taltelin.msugar.classes.money.Money
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.classes.user.User
import taltelin.msugar.dialogs.DSelecor
import taltelin.msugar.dialogs.ListSql
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.charts.ChartsHelper
import taltelin.msugar.helpers.charts.ChartsHelper2
import taltelin.msugar.helpers.export.ExportChartFast

// This file is an excerpt: part 7 of 10 of the MainCharts fragment.
// It deals with the click handlers of the chart selectors and export button,
// and with loading the weekday sugar chart from the database.
// Members used here and declared in other parts:
// val binding: FragmentChartsBinding
// fun hasDataOnCharts(hasdata: Boolean, chart: Int, chartType: ChartsHelper.ChartType)
// var selectedGraphLevel: Int
// fun setGraph()
// fun setSelector1Data(id: Int)
// fun setSelector2Data(id: Int)
// fun setSelector3Data(id: Int)
class MainCharts : Fragment() {

    private var cursor: Cursor? = null
    private var sqlDB: SQLiteDatabase? = null
    var selectedGraphType = 0
    val labelsPrimal = ArrayList<String>()
    lateinit var converter: Converter

    private fun setSpinnerClickers() {
        binding.fcSelector1L.setOnClickListener { DSelecor.init(requireActivity() as Activity,
          getString(R.string.fcChartType),
          ChartsHelper2.getChartIconsList(requireContext()),
          ChartsHelper2.getChartTextsList(requireContext()), true, object : DSelecor.DSResult {
                override fun resultant(id: Int) {
                    // Picking the chart already shown does nothing.
                    if (selectedGraphType != id) {
                        FALogEvent.logEventViewChart(requireContext(), selectedGraphType, selectedGraphLevel)
                        // Chart ids 10 and above need pro; without it the premium dialog opens and
                        // the current chart stays selected.
                        if (id >= 10 && !Money.isProEnabled(requireActivity() as Context)){
                            DialogPremium(requireActivity() as Activity, 0, MoneyS.Companion.MoneySource.CHARTS)
                        } else {
                            selectedGraphType = id
                            setSelector1Data(id)
                            setGraph()
                        }
                    }
            }
        })}
        binding.fcSelector2L.setOnClickListener { DSelecor.init(requireActivity() as Activity,
          getString(R.string.fcChartType2),
          ChartsHelper2.getChartIconsList2(),
          ChartsHelper2.getChartTextsList2(requireContext()), false, object : DSelecor.DSResult {
            override fun resultant(id: Int) {
                if (selectedGraphLevel != id) {
                    selectedGraphLevel = id
                    setSelector2Data(id)
                    FALogEvent.logEventViewChart(requireContext(), selectedGraphType, selectedGraphLevel)
                    setGraph()
                }
            }
        })}
        binding.fcSelector3L.setOnClickListener { DSelecor.init(requireActivity() as Activity,
          getString(R.string.fcChartType2),
          ChartsHelper2.getChartIconsList3(),
          ChartsHelper2.getChartTextsList3(requireContext()), false, object : DSelecor.DSResult {
            override fun resultant(id: Int) {
                if (selectedGraphLevel != id) {
                    selectedGraphLevel = id
                    setSelector3Data(id)
                    setGraph()
                }
            }
        })}
        binding.fsgChartExport.setOnClickListener {
            when (selectedGraphType){
                // Each chart type is exported from the view that draws it; types not listed export
                // nothing.
                0, 1, 2, 3, 4, 5, 6, 7, 8, 16 -> ExportChartFast.export(requireActivity() as Activity, binding.fsgChart)
                11 -> ExportChartFast.export2(requireActivity() as Activity, binding.fsgChart2)
                12, 13, 14 -> ExportChartFast.export3(requireActivity() as Activity, binding.fsgChart3)
            }
        }
    }
    private fun setSugarByDow(){
        labelsPrimal.clear()
        labelsPrimal.addAll(Utils.getWeekDaysFromSunday())
        // average sugar per weekday, index 0 is Sunday as in strftime('%w')
        val dowData = ArrayList<Float>()
        // Seven zero slots, so a weekday with no readings still gets a bar of height zero and the
        // indexes stay aligned with the Sunday-first labels.
        for (i in 0..6) {
            dowData.add(0f)
        }
        var filterSql = ListSql.getFilterSqlAll(context)
        // A "where" is added only for a non-empty filter; otherwise the next step starts its own
        // clause.
        if (filterSql != "") filterSql = " where $filterSql "
        // Only readings with sugar above zero count, so empty values do not pull the average down.
        val filterSql1 = if (filterSql == "") " where sugar > 0 " else "$filterSql and sugar > 0 "
        // Narrows the rows to the active user by appending to the clause built above.
        val filterSql2 = if (filterSql1 == "") " where user = " + User.getActiveUser(requireContext()) else "$filterSql1 AND user = " + User.getActiveUser(requireContext())
        sqlDB!!.apply {
            // Grouping by strftime('%w') yields one row per weekday that has readings, as text "0"
            // (Sunday) to "6", so the rows map straight onto dowData indexes.
            val sql = "select avg(sugar) as sugar, strftime('%w', mdate) as mwd from trecord " + filterSql2 + " group by strftime('%w', mdate) order by strftime('%w', mdate)"
            cursor = rawQuery(sql, null)
        }
        if (cursor != null && (cursor?.count ?: 0) > 0) {
            cursor?.moveToFirst()
            while (!(cursor?.isAfterLast)!!) {
                // The weekday comes back as a string, so it is parsed before being used as an
                // index.
                val wd = cursor?.getString(cursor?.getColumnIndex("mwd")!!)!!.toInt()
                // Averages are stored in the database unit and converted for display.
                dowData[wd] = converter.getSugarF(cursor?.getFloat(cursor?.getColumnIndex("sugar")!!)!!)
                cursor?.moveToNext()
            }
            // Marks the normal sugar range on the chart, with both bounds converted to the display
            // unit like the bars.
            binding.fsgChart3.has1 = true
            binding.fsgChart3.pressure1Values = FloatArray(2)
            binding.fsgChart3.pressure1Values[0] = converter.getSugarF(converter.normalSugar[0])
            binding.fsgChart3.pressure1Values[1] = converter.getSugarF(converter.normalSugar[1])
            hasDataOnCharts(true, 3, ChartsHelper.ChartType.SUGAR)
            // The cursor is closed once all rows are read, before the chart is built.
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
            data.barWidth = 0.5f
            binding.fsgChart3.xAxis.labelCount = 7
            // Bars sit at x 0 to 6 with width 0.5, so each reaches 0.25 past its centre; -0.35 and
            // 6.35 leave 0.1 of margin beyond the outer bars.
            binding.fsgChart3.xAxis.axisMinimum = -0.35f
            binding.fsgChart3.xAxis.axisMaximum = 6.35f
            binding.fsgChart3.xAxis.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase): String {
                    val ic = value.toInt()
                    // Values outside the seven labels get an empty label instead of throwing.
                    return  if (labelsPrimal != null && ic < labelsPrimal.size)  labelsPrimal[ic]  else ""
                }
            }
            binding.fsgChart3.axisLeft.valueFormatter = object : ValueFormatter() {
                override fun getAxisLabel(value: Float, axis: AxisBase): String {
                    // Zero and negative axis values get no label.
                    if (value <= 0) return ""
                    // When unitSugar is 0, labels show one decimal; otherwise they show whole
                    // numbers.
                    return  if (converter.unitSugar == 0)  String.format(Locale.US, "%.1f", value)  else String.format(Locale.US, "%d", value.toInt())
                }
            }
            binding.fsgChart3.animateXY(500, 500)
            binding.fsgChart3.setData(data)
        } else {
            // The cursor is also closed when the query returned no rows.
            if (cursor != null) cursor!!.close()
            hasDataOnCharts(false, 3, ChartsHelper.ChartType.SUGAR)
        }
}
}
