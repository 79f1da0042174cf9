package taltelin.msugar

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.github.mikephil.charting.animation.Easing
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext
import taltelin.msugar.classes.Configurations
import taltelin.msugar.databinding.FragmentChartsBinding
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.charts.ChartsHelper

class MainCharts : Fragment() {
    /**
     * Set in onViewCreated. Any use before that throws.
     */
    lateinit var converter: Converter
    private var _binding: FragmentChartsBinding? = null
    /**
     * Filled by the chart builders and cleared at the start of each setGraph call.
     */
    private val labelsPrimal: ArrayList<String> = ArrayList()
    private var cursor: Cursor? = null
    private var selectedGraphType: Int = 0
    private var selectedGraphLevel: Int = 0
    private var job: CoroutineContext.Element? = null
    private var sqlDB: SQLiteDatabase? = null
    private var helper: PDBHelper? = null
    var useMiddleValues: Boolean = false
    private var hbcType: Int = 0
    /**
     * Starts true so the first onResume builds a chart.
     */
    private var needDataUpdate: Boolean = true

    /**
     * Maps a stored value to the value that is plotted, for example a unit conversion.
     */
    interface MValueFormatter {
        fun format(value: Float): Float
    }

    /**
     * Extra setup run with the max and min of the plotted data, such as drawing reference bands.
     */
    interface MAdditionalChartCode {
        fun addCode(max: Float, min: Float)
    }

    /**
     * The binding is dropped first so nothing touches views after this point. The cursor, database
     * and helper are then closed. Exceptions from the close calls are swallowed so teardown always
     * finishes.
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
        // The flag is cleared before setGraph runs, so a chart is built only once per start.
        // onStop sets the flag again, so coming back from the background rebuilds with fresh data.
        if (needDataUpdate) {
            needDataUpdate = false
            setGraph()
        }
    }

    /**
     * Selectors are filled from the stored selection before their listeners are attached.
     */
    override fun onStart() {
        super.onStart()
        // Read on every start, so a change to the empty-values setting made on another screen
        // applies the next time this fragment is shown.
        useMiddleValues = Configurations.showEmptyValues(requireContext())
        setSelector1Data(selectedGraphType)
        setSelector2Data(selectedGraphLevel)
        setSpinnerClickers()
    }

    override fun onStop() {
        super.onStop()
        needDataUpdate = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The readable database opened here stays open for the life of the view and is closed in
        // onDestroyView.
        helper = PDBHelper(context)
        sqlDB = helper!!.getReadableDatabase()
        converter = Converter(context)
        ChartsHelper.prepareChart(context, getBinding().fsgChart)
        ChartsHelper.preparePieChart(context, getBinding().fsgChart2)
        ChartsHelper.prepareChart(context, getBinding().fsgChart3)
        getBinding().fsgFilterOff.setOnClickListener { view -> Filters.filterDialog() }
        getBinding().fsgChartSettings.setOnClickListener { view -> ChartInfoDialog.getInstance(hbcType) }
        // hbcType is changed before setGraph so the rebuilt chart uses the new type. It is then
        // saved to the configuration.
        getBinding().fsgHbc1.setOnClickListener { view ->
            hbcType = 0; setGraph(); Configurations.setHbcType(view.context, hbcType)
        }
        getBinding().fsgHbc2.setOnClickListener { view ->
            hbcType = 1; setGraph(); Configurations.setHbcType(view.context, hbcType)
        }
    }

    /**
     * Stores a cursor that onDestroyView will close. Setting a new one does not close the cursor
     * it replaces.
     */
    fun setCursor(cursor: Cursor?) {
        this.cursor = cursor
    }

    /**
     * Cancels any running job before rebuilding, so a slower earlier chart build cannot draw into
     * the views after a newer selection. The labels list is cleared here because every branch
     * refills it from scratch.
     */
    fun setGraph() {
        if (job != null) job!!.cancel()
        labelsPrimal.clear()
        // Reset to the default layout first: export visible, and the pie container and hbc row
        // hidden. Only branches that need those views switch them back on.
        getBinding().fsgChartExport.setVisibility(View.VISIBLE)
        getBinding().fsgChart2LL.setVisibility(View.GONE)
        getBinding().fsgHbcL.setVisibility(View.GONE)
        // Each branch shows only the chart view it draws into, hides the others, clears that
        // chart, and sets how the average spinner looks before it loads data.
        when (selectedGraphType) {
            0 -> {
                getBinding().fsgChart.setVisibility(View.VISIBLE)
                getBinding().fsgChart2.setVisibility(View.GONE)
                getBinding().fsgChart3.setVisibility(View.GONE)
                getBinding().fsgChartSettings.setVisibility(View.VISIBLE)
                ChartsHelper.clearChart(getBinding().fsgChart)
                setAverageSpinnerVisible(1)
                setSugar(selectedGraphLevel)
            }

            1 -> {
                //Weight
                getBinding().fsgChart.setVisibility(View.VISIBLE)
                getBinding().fsgChart2.setVisibility(View.GONE)
                getBinding().fsgChart3.setVisibility(View.GONE)
                getBinding().fsgChartSettings.setVisibility(View.VISIBLE)
                ChartsHelper.clearChart(getBinding().fsgChart)
                setAverageSpinnerVisible(1)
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
                // Only some line-chart types run this short linear Y animation after
                // setLineChartOneValue.
                getBinding().fsgChart.animateY(250, Easing.Linear)
            }

            2 -> {
                //HE
                getBinding().fsgChart.setVisibility(View.VISIBLE)
                getBinding().fsgChart2.setVisibility(View.GONE)
                getBinding().fsgChart3.setVisibility(View.GONE)
                getBinding().fsgChartSettings.setVisibility(View.VISIBLE)
                ChartsHelper.clearChart(getBinding().fsgChart)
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
                getBinding().fsgChart.animateY(250, Easing.Linear)
            }

            3 -> {
                //Insulin
                getBinding().fsgChart.setVisibility(View.VISIBLE)
                getBinding().fsgChart2.setVisibility(View.GONE)
                getBinding().fsgChart3.setVisibility(View.GONE)
                getBinding().fsgChartSettings.setVisibility(View.VISIBLE)
                ChartsHelper.clearChart(getBinding().fsgChart)
                setAverageSpinnerVisible(2)
                setInsulin(selectedGraphLevel)
            }

            4 -> {
                //Pressure
                getBinding().fsgChart.setVisibility(View.VISIBLE)
                getBinding().fsgChart2.setVisibility(View.GONE)
                getBinding().fsgChart3.setVisibility(View.GONE)
                getBinding().fsgChartSettings.setVisibility(View.VISIBLE)
                ChartsHelper.clearChart(getBinding().fsgChart)
                setAverageSpinnerVisible(1)
                setPressure(selectedGraphLevel)
            }

            5 -> {

                //Mood
                getBinding().fsgChart.setVisibility(View.VISIBLE)
                getBinding().fsgChart2.setVisibility(View.GONE)
                getBinding().fsgChart3.setVisibility(View.GONE)
                getBinding().fsgChartSettings.setVisibility(View.VISIBLE)
                ChartsHelper.clearChart(getBinding().fsgChart)
                setAverageSpinnerVisible(1)
                setMood(selectedGraphLevel)
            }

            6 -> {

                //Gemo
                getBinding().fsgChart.setVisibility(View.VISIBLE)
                getBinding().fsgChart2.setVisibility(View.GONE)
                getBinding().fsgChart3.setVisibility(View.GONE)
                getBinding().fsgChartSettings.setVisibility(View.VISIBLE)
                ChartsHelper.clearChart(getBinding().fsgChart)
                setAverageSpinnerVisible(1)
                // The two step values are passed through getGemoF, so they are in the same display
                // unit as the plotted gemo values. The other line charts pass fixed numbers.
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
                        // Turns on the first reference band and fills it with the two normal gemo
                        // bounds from the converter. Index 0 is the lower bound and index 1 the
                        // upper.
                        override fun addCode(max: Float, min: Float) {
                            getBinding().fsgChart.has1 = true
                            getBinding().fsgChart.pressure1Values = FloatArray(2)
                            getBinding().fsgChart.pressure1Values[0] =
                                converter.normalGemo[0]
                            getBinding().fsgChart.pressure1Values[1] =
                                converter.normalGemo[1]
                        }
                    }
                )
            }

            7 -> {
                //Ketone
                getBinding().fsgChart.setVisibility(View.VISIBLE)
                getBinding().fsgChart2.setVisibility(View.GONE)
                getBinding().fsgChart3.setVisibility(View.GONE)
                getBinding().fsgChartSettings.setVisibility(View.VISIBLE)
                ChartsHelper.clearChart(getBinding().fsgChart)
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
                getBinding().fsgChart.setVisibility(View.VISIBLE)
                getBinding().fsgChart2.setVisibility(View.GONE)
                getBinding().fsgChart3.setVisibility(View.GONE)
                getBinding().fsgChartSettings.setVisibility(View.VISIBLE)
                ChartsHelper.clearChart(getBinding().fsgChart)
                setAverageSpinnerVisible(1)
                setBody(selectedGraphLevel)

            }

            9 -> {

                ///Sat
                getBinding().fsgChart.setVisibility(View.VISIBLE)
                getBinding().fsgChart2.setVisibility(View.GONE)
                getBinding().fsgChart3.setVisibility(View.GONE)
                getBinding().fsgChartSettings.setVisibility(View.VISIBLE)
                ChartsHelper.clearChart(getBinding().fsgChart)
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
                getBinding().fsgChart.setVisibility(View.GONE)
                getBinding().fsgChart2.setVisibility(View.GONE)
                // Only the container is shown here. The pie chart itself stays hidden, and
                // levelSugar decides what goes inside.
                getBinding().fsgChart2LL.setVisibility(View.VISIBLE)
                getBinding().fsgChart3.setVisibility(View.GONE)
                getBinding().fsgChartSettings.setVisibility(View.GONE)
                setAverageSpinnerVisible(0)
                levelSugar()

            }

            11 -> {


                //Levels Gemo
                getBinding().fsgChart.setVisibility(View.GONE)
                getBinding().fsgChart2.setVisibility(View.VISIBLE)
                getBinding().fsgChart3.setVisibility(View.GONE)
                // The pie chart is cleared before levelGemo fills it and invalidated afterwards,
                // so the old slices are not drawn over the new ones.
                getBinding().fsgChart2.clear()
                getBinding().fsgChartSettings.setVisibility(View.GONE)
                setAverageSpinnerVisible(0)
                levelGemo()
                getBinding().fsgChart2.invalidate()
            }

            12 -> {
                //Hours
                getBinding().fsgChart.setVisibility(View.GONE)
                getBinding().fsgChart2.setVisibility(View.GONE)
                getBinding().fsgChart3.setVisibility(View.VISIBLE)
                getBinding().fsgChartSettings.setVisibility(View.GONE)
                // The hour and weekday charts share fsgChart3. It is cleared before each fill and
                // invalidated afterwards so the old bars are removed.
                ChartsHelper.clearChart(getBinding().fsgChart3)
                setAverageSpinnerVisible(0)
                setSugarByHour()
                getBinding().fsgChart3.invalidate()
            }

            13 -> {
                //DOW
                getBinding().fsgChart.setVisibility(View.GONE)
                getBinding().fsgChart2.setVisibility(View.GONE)
                getBinding().fsgChart3.setVisibility(View.VISIBLE)
                getBinding().fsgChartSettings.setVisibility(View.GONE)
                ChartsHelper.clearChart(getBinding().fsgChart3)
                setAverageSpinnerVisible(0)
                setSugarByDow()
                getBinding().fsgChart3.invalidate()
            }

            14 -> {

                //Marks
                getBinding().fsgChart.setVisibility(View.VISIBLE)
                getBinding().fsgChart2.setVisibility(View.GONE)
                getBinding().fsgChart3.setVisibility(View.GONE)
                getBinding().fsgChartSettings.setVisibility(View.GONE)
                // This branch shows and fills fsgChart, but it clears and invalidates fsgChart3.
                ChartsHelper.clearChart(getBinding().fsgChart3)
                setAverageSpinnerVisible(0)
                setSugarByTag()
                getBinding().fsgChart3.invalidate()
            }

            15 -> {
                //Mark levels
                getBinding().fsgChart.setVisibility(View.GONE)
                getBinding().fsgChart2.setVisibility(View.GONE)
                getBinding().fsgChart2LL.setVisibility(View.VISIBLE)
                getBinding().fsgChart3.setVisibility(View.GONE)
                getBinding().fsgChartSettings.setVisibility(View.GONE)
                setAverageSpinnerVisible(0)
                levelTags()
            }

            16 -> {

                getBinding().fsgChart.setVisibility(View.VISIBLE)
                getBinding().fsgChart2.setVisibility(View.GONE)
                getBinding().fsgChart3.setVisibility(View.GONE)
                getBinding().fsgChartSettings.setVisibility(View.VISIBLE)
                getBinding().fsgHbcL.setVisibility(View.VISIBLE)
                ChartsHelper.clearChart(getBinding().fsgChart)
                // Adds 25 of bottom extra offset for this chart type only. clearChart runs first
                // in every branch that sets the offset.
                getBinding().fsgChart.setExtraOffsets(0f, 0f, 0f, 25f)
                setAverageSpinnerVisible(1)
                setLineChartOneValue(
                    selectedGraphLevel,
                    "sugar",
                    if (hbcType == 0) 0.5f else 3f,
                    if (hbcType == 0) 0.5f else 3f,
                    " ",
                    object : MValueFormatter {
                        // The conversion is picked on each call rather than once, so the same
                        // formatter follows hbcType when fsgHbc1 or fsgHbc2 changes it and
                        // setGraph runs again.
                        override fun format(value: Float): Float {
                            return if (getHbcType() == 0) converter.getHbc(value) else converter.getHbcMmol(
                                value
                            )
                        }
                    },
                    ChartsHelper.ChartType.SUGAR,
                    object : MAdditionalChartCode {
                        // Draws the normal band in the same unit the curve uses: each normal-sugar
                        // bound goes through the hbc conversion picked by getHbcType(), then is
                        // clamped to the plotted range. The lower bound is never drawn below min
                        // and the upper never above max, so the band stays inside the chart.
                        override fun addCode(max: Float, min: Float) {
                            getBinding().fsgChart.has1 = true
                            getBinding().fsgChart.pressure1Values = FloatArray(2)
                            getBinding().fsgChart.pressure1Values[0] = converter.getSugarF(
                                Math.max(
                                    if (getHbcType() == 0) converter.getHbc(converter.normalSugar[0]) else converter.getHbcMmol(
                                        converter.normalSugar[0]
                                    ), min
                                )
                            )
                            getBinding().fsgChart.pressure1Values[1] = converter.getSugarF(
                                Math.min(
                                    if (getHbcType() == 0) converter.getHbc(converter.normalSugar[1]) else converter.getHbcMmol(
                                        converter.normalSugar[1]
                                    ), max
                                )
                            )
                        }
                    }
                )
            }
        }
    }
}
