package taltelin.msugar

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.animation.Easing
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancel
import taltelin.msugar.classes.Configurations
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.dialogs.FilterData
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.charts.ChartsHelper

class MainChartsFragment : Fragment() {
    var useMiddleValues = false
    private val labelsPrimal = ArrayList<String>()
    private var helper: PDBHelper? = null
    private var sqlDB: SQLiteDatabase? = null
    lateinit var converter: Converter
    private var cursor: Cursor? = null
    private var job: CoroutineContext.Element? = null
    private var selectedGraphType = 0
    private var selectedGraphLevel = 0
    private var hbcType = 0
    private var needDataUpdate = true
    override fun onStart() {
        super.onStart()
        // Read on every start so a changed empty-value setting is picked up before the selectors
        // draw the graph.
        useMiddleValues = Configurations.showEmptyValues(requireContext())
        setSelector1Data(selectedGraphType)
        setSelector2Data(selectedGraphLevel)
        setSpinnerClickers()
    }

    override fun onStop() {
        super.onStop()
        // Forces a reload on the next start, because data or settings may change while the
        // fragment is not visible.
        needDataUpdate = true
    }

    /**
     * Lets a caller add chart extras once the data's max and min are known, such as the
     * normal-range band.
     */
    interface MAdditionalChartCode {
        fun addCode(max: Float, min: Float)
    }

    /**
     * Converts a stored value into the unit shown on the chart before it is plotted.
     */
    interface MValueFormatter {
        fun format(value: Float): Float
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        helper = PDBHelper(context)
        // Only the readable database is opened; this fragment only reads data to draw charts.
        sqlDB = helper!!.readableDatabase
        converter = Converter(context)
        ChartsHelper.prepareChart(this.context, binding.fsgChart)
        ChartsHelper.preparePieChart(this.context, binding.fsgChart2)
        ChartsHelper.prepareChart(this.context, binding.fsgChart3)

        binding.fsgFilterOff.setOnClickListener {
            FilterData.disableFilters(this.context)
            setGraph()
        }

        binding.fsgChartSettings.setOnClickListener {
            SettingsChartsActivity.start(requireActivity())
            // Flags a reload, since chart settings can change while the settings screen is open.
            needDataUpdate = true
        }

        binding.fsgHbc1.setOnClickListener {
            // Redraws only when the type really changes; a repeat tap keeps the chart as it is,
            // and isChecked is set again so tapping the selected button never unchecks it.
            if (hbcType == 1){
                hbcType = 0
                setGraph()
            }
            binding.fsgHbc1.isChecked = true
        }
        binding.fsgHbc2.setOnClickListener {
            // Same rule as fsgHbc1, with type 1.
            if (hbcType == 0){
                hbcType = 1
                setGraph()
            }
            binding.fsgHbc2.isChecked = true
        }
    }

    /**
     * The cursor is only stored here; the caller keeps ownership of it.
     */
    fun setCursor(cursor: Cursor?) {
        this.cursor = cursor
    }

    fun setGraph() {
        // Cancels any load still running from an earlier selection so its result cannot draw over
        // the chart being built now; job stays null until a load assigns it, so the first call
        // skips the cancel.
        job?.cancel()
        // Labels belong to one chart only; without clearing, a new graph would append to the
        // previous graph's axis labels.
        labelsPrimal.clear()
        // Reset the shared containers to a default state first, so each branch below only switches
        // on what it uses; the pie layout and the HbA1c toggle stay hidden unless a branch shows
        // them again.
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
                // Stored weight is passed through the converter so the chart uses the user's
                // weight unit, which the axis name also shows.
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
                // The short linear Y animation is started right after the data is set.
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
                // Draws the normal haemoglobin range as a band, taken from the converter's two
                // normalGemo bounds.
                val code = object : MAdditionalChartCode{
                    override fun addCode(max: Float, min: Float) {
                        binding.fsgChart.has1 = true
                        binding.fsgChart.pressure1Values = FloatArray(2)
                        binding.fsgChart.pressure1Values[0] = converter.normalGemo[0]
                        binding.fsgChart.pressure1Values[1] = converter.normalGemo[1]
                    }
                }
                // Padding goes through getGemoF like the plotted values, so it matches the display
                // unit.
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
            10 -> {
                binding.fsgChart.visibility = View.GONE
                binding.fsgChart2.visibility = View.GONE
                binding.fsgChart2LL.visibility = View.VISIBLE
                binding.fsgChart3.visibility = View.GONE
                binding.fsgChartSettings.visibility = View.GONE
                // Pie and bar views have no averaging, so the average spinner is hidden with 0;
                // line charts pass 1 or 2.
                setAverageSpinnerVisible(0)
                levelSugar()
            }
            11 -> {
                binding.fsgChart.visibility = View.GONE
                binding.fsgChart2.visibility = View.VISIBLE
                binding.fsgChart3.visibility = View.GONE
                // The pie chart is not reset by ChartsHelper.clearChart, so it is cleared
                // directly, and invalidate below redraws it after levelGemo fills it.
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
                // This branch shows fsgChart but clears and invalidates fsgChart3, so what
                // fsgChart already holds is not cleared here.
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
            16 -> {
                binding.fsgChart.visibility = View.VISIBLE
                binding.fsgChart2.visibility = View.GONE
                binding.fsgChart3.visibility = View.GONE
                binding.fsgChartSettings.visibility = View.VISIBLE
                binding.fsgHbcL.visibility = View.VISIBLE
                ChartsHelper.clearChart(binding.fsgChart)
                // Extra bottom offset of 25 is set only for this graph and no other branch resets
                // it, so it stays on fsgChart after switching to another type.
                binding.fsgChart.setExtraOffsets(0f, 0f, 0f, 25f)
                setAverageSpinnerVisible(1)
                val formatter = object : MValueFormatter {
                    override fun format(value: Float): Float {
                        // The formatter reads getHbcType() each time it runs, not when it is
                        // built, so toggling fsgHbc1/fsgHbc2 changes how values are shown on the
                        // next redraw.
                        return if (getHbcType() == 0) converter.getHbc(value) else converter.getHbcMmol(
                            value
                        )
                    }
                }
                val code = object : MAdditionalChartCode{
                    override fun addCode(max: Float, min: Float) {
                        binding.fsgChart.has1 = true
                        binding.fsgChart.pressure1Values = FloatArray(2)
                        // The lower band edge is raised to at least min, so the band never starts
                        // below the data; for example, with a converted low normal of 4 and min
                        // 5.2 the edge is 5.2.
                        binding.fsgChart.pressure1Values[0] =
                            converter.getSugarF(
                                Math.max(
                                    if (getHbcType() == 0) converter.getHbc(
                                        converter.normalSugar[0]
                                    ) else converter.getHbcMmol(converter.normalSugar[0]),
                                    min
                                )
                            )
                        // The upper band edge is capped at max, so the band never reaches above
                        // the plotted data.
                        binding.fsgChart.pressure1Values[1] =
                            converter.getSugarF(
                                Math.min(
                                    if (getHbcType() == 0) converter.getHbc(
                                        converter.normalSugar[1]
                                    ) else converter.getHbcMmol(
                                        converter.normalSugar[1]
                                    ), max
                                )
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

}
