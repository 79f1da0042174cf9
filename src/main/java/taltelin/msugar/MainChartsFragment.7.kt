package taltelin.msugar

import android.app.Activity
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.classes.money.DialogPremium
import taltelin.msugar.classes.money.Money
import taltelin.msugar.classes.user.User
import taltelin.msugar.dialogs.DSelecor
import taltelin.msugar.dialogs.ListSql
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.charts.ChartsHelper
import taltelin.msugar.helpers.charts.ChartsHelper2
import taltelin.msugar.helpers.export.ExportChartFast
import java.util.Locale

/**
 * Shows sugar charts for the active user, chosen through the type and level selectors, with export
 * of the chart on screen.
 */
class MainChartsFragment : Fragment() {

    var selectedGraphType = 0

    lateinit var converter: Converter
    private var sqlDB: SQLiteDatabase? = null
    private var cursor: Cursor? = null

    val labelsPrimal = ArrayList<String>()

    private fun setSpinnerClickers() {
        getBinding().fcSelector1L.setOnClickListener {
            DSelecor.init(
                requireActivity(),
                getString(R.string.fcChartType),
                ChartsHelper2.getChartIconsList(requireContext()),
                ChartsHelper2.getChartTextsList(requireContext()),
                true,
                object : DSelecor.DSResult {
                    override fun resultant(id: Int) {
                        // The selector result can arrive after the fragment is detached or
                        // stopped, so a stale callback is ignored, as is choosing the type already
                        // shown.
                        if (isAdded && lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
                            && selectedGraphType != id
                        ) {
                            // The event is logged with the type shown before the switch, not the
                            // newly picked id.
                            FALogEvent.logEventViewChart(requireContext(), selectedGraphType, selectedGraphLevel)
                            // Chart types 10 and above need the pro version; the premium dialog is
                            // shown and the selection stays unchanged.
                            if (id >= 10 && !Money.isProEnabled(requireActivity())) {
                                DialogPremium(requireActivity() as Activity, MoneyActivity.Companion.PremiumFeature.CHARTS, MoneyActivity.Companion.MoneySource.CHARTS)
                                return
                            }
                            selectedGraphType = id
                            setSelector1Data(id)
                            setGraph()
                        }
                    }
                })
        }
        getBinding().fcSelector2L.setOnClickListener {
            DSelecor.init(
                requireActivity(),
                getString(R.string.fcChartType2),
                ChartsHelper2.getChartIconsList2(),
                ChartsHelper2.getChartTextsList2(requireContext()),
                false,
                object : DSelecor.DSResult {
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
        getBinding().fcSelector3L.setOnClickListener {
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
        getBinding().fsgChartExport.setOnClickListener {
            // Types not listed here fall through without exporting anything. Each group exports
            // the chart view that draws it.
            when (selectedGraphType) {
                0, 1, 2, 3, 4, 5, 6, 7, 8, 16 ->
                    ExportChartFast.export(
                        requireActivity() as Activity,
                        getBinding().fsgChart
                    )
                11 -> ExportChartFast.export2(
                    requireActivity() as Activity,
                    getBinding().fsgChart2
                )
                12, 13, 14 -> ExportChartFast.export3(
                    requireActivity() as Activity,
                    getBinding().fsgChart3
                )
            }
        }
    }

    /**
     * Fills the bar chart with average sugar per weekday, counting only records with sugar above
     * zero and matching the list filter.
     */
    private fun setSugarByDow() {
        labelsPrimal.clear()
        labelsPrimal.addAll(Utils.getWeekDaysFromSunday())
        val vals = ArrayList<Float>()
        // Every weekday starts at zero so days with no records still get a bar and vals always has
        // seven slots.
        for (i in 0..6) vals.add(0f)
        var selection = ListSql.getFilterSqlAll(context)
        // An empty filter gets no "where" of its own; the next step then opens the clause with the
        // sugar condition instead.
        if (selection != "") selection = " where $selection "
        selection = if (selection == "")
            " where sugar > 0 " else "$selection and sugar > 0 "
        // The earlier step always leaves a "where" clause, so the first branch here never runs and
        // the user filter is always joined with AND.
        selection = if (selection == "") " where user = " + User.getActiveUser(requireContext())
        else "$selection AND user = " + User.getActiveUser(requireContext())
        // strftime('%w') gives the weekday number, Sunday being 0
        cursor = sqlDB!!.rawQuery("select avg(sugar) as sugar, strftime('%w', mdate) as mwd from trecord " + selection + " group by strftime('%w', mdate) order by strftime('%w', mdate)", null)
        if (cursor != null) {
            if (cursor!!.count > 0) {
                cursor!!.moveToFirst()
                while (!cursor!!.isAfterLast) {
                    // The weekday from strftime('%w') is 0..6 and indexes vals directly, which
                    // only works because labels and vals both start from Sunday.
                    val wd = Integer.parseInt(cursor!!.getString(cursor!!.getColumnIndex("mwd")))
                    vals[wd] = converter.getSugarF(cursor!!.getFloat(cursor!!.getColumnIndex("sugar")))
                    cursor!!.moveToNext()
                }
                getBinding().fsgChart3.has1 = true
                // The two values are the lower and upper normal sugar limits, converted to the
                // display unit like the bars.
                getBinding().fsgChart3.pressure1Values = FloatArray(2)
                getBinding().fsgChart3.pressure1Values[0] = converter.getSugarF(converter.normalSugar[0])
                getBinding().fsgChart3.pressure1Values[1] = converter.getSugarF(converter.normalSugar[1])
                hasDataOnCharts(true, 3, ChartsHelper.ChartType.SUGAR)
                // The cursor is closed once all rows are read and before the chart is built, since
                // only vals is used from here on.
                cursor!!.close()
                val values: ArrayList<BarEntry?> = ArrayList<BarEntry?>()
                for (i in vals.indices) {
                    values.add(BarEntry(i.toFloat(), vals[i]))
                }
                val data = BarData()
                data.addDataSet(ChartsHelper.prepareDataSet(context, values, getString(R.string.paMood), R.color.chartColor))
                data.barWidth = 0.5f
                getBinding().fsgChart3.xAxis.labelCount = 7
                // The range runs 0.35 past the first and last bar indices, so the half-width bars
                // at 0 and 6 are not clipped.
                getBinding().fsgChart3.xAxis.axisMinimum = -0.35f
                getBinding().fsgChart3.xAxis.axisMaximum = 6.35f
                getBinding().fsgChart3.xAxis.setValueFormatter(object : ValueFormatter() {
                    override fun getAxisLabel(value: Float, axis: AxisBase): String {
                        // Axis values are truncated to an index; anything past the seven labels
                        // shows an empty label.
                        val i2 = value.toInt()
                        return if (labelsPrimal != null && i2 < labelsPrimal.size) labelsPrimal[i2]
                        else ""
                    }
                })
                getBinding().fsgChart3.getAxisLeft().setValueFormatter(object : ValueFormatter() {
                    override fun getAxisLabel(value: Float, axis: AxisBase): String {
                        var s = ""
                        // Zero and negative axis values are left blank. The first unit shows one
                        // decimal and the other shows whole numbers, e.g. 5.55 becomes "5.5" or
                        // "5" respectively.
                        if (value > 0) {
                            s = if (converter.unitSugar == 0) String.format(Locale.US, "%.1f", value)
                            else String.format(Locale.US, "%d", value.toInt())
                        }
                        return s
                    }
                })
                getBinding().fsgChart3.animateXY(500, 500)
                getBinding().fsgChart3.data = data
            } else {
                cursor?.close()
                hasDataOnCharts(false, 3, ChartsHelper.ChartType.SUGAR)
            }
        } else {
            cursor?.close()
            hasDataOnCharts(false, 3, ChartsHelper.ChartType.SUGAR)
        }
    }
}
