/*
 * Shows a weight dashboard of six fixed cards in a RecyclerView, where each position is also its
 * own view type: a purchase prompt, a weight chart, the current weight with BMI and body-fat
 * gauges, target progress, statistics for a chosen period, and daily calorie targets. Bind code
 * reads values that WeightHelper has already computed, plus settings from User, and converts every
 * weight for display through Converter. Dialogs opened from the cards write new data and then
 * either call updateMe, which reloads the helper and redraws every card, or call notifyItemChanged
 * for the one card they affect. The pro flag is read once when the adapter is built, and it
 * decides for each card whether real values and actions or locked placeholders are shown.
 */
package taltelin.msugar.classes.weight

import android.app.Activity
import android.app.DatePickerDialog
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.material.chip.Chip
import com.google.android.material.textview.MaterialTextView

import java.util.Calendar

import taltelin.msugar.MainChartsFragment
import taltelin.msugar.MoneyActivity
import taltelin.msugar.R
import taltelin.msugar.classes.food.DialogDailyKcal
import taltelin.msugar.classes.money.Money
import taltelin.msugar.classes.user.User
import taltelin.msugar.dialogs.DialogInfo
import taltelin.msugar.dialogs.ListSql
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.MUtils2
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.charts.ChartsHelper
import taltelin.msugar.helpers.charts.CustomXAxisRenderer
import taltelin.msugar.helpers.charts.DetailLineChart
import taltelin.msugar.helpers.charts.MonthsDivider

/**
 * The Activity is used to inflate layouts, read strings and colors, open dialogs and start
 * MoneyActivity. The same open database feeds User, WeightHelper and the chart query, so all cards
 * read from one store.
 */
class WeightListAdapter(private val context: Activity, val sqlDB: SQLiteDatabase) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Target weight, target start date, sex, kcal and height for the cards are read from this
     * object. It is handed to WeightHelper and to the target and calorie dialogs, which change it.
     */
    val user = User(context, sqlDB)
    /**
     * Each weight that is displayed, charted or used for the chart bounds passes through this
     * converter first, so the chart's min, max and target comparisons are all in display units.
     */
    val converter = Converter(context)
    val height = 180
    /**
     * This flag is computed only once, at construction. A change in pro status therefore shows
     * only after a new adapter is created.
     */
    val hasPro = Money.isProEnabled(context)
    /**
     * Cards 2 to 5 use this alpha on their whole item view when there is no pro, so they look
     * dimmed but can still be tapped.
     */
    val nonProAlpha = 0.5f
    /**
     * This helper holds the computed current weight, delta, date, progress and period statistics
     * that the binds read. Its values are refreshed by setData in updateMe, by getPeriodData on a
     * chip tap and by getStartingWeight_2 after a date is picked.
     */
    var weightHelper = WeightHelper(context, sqlDB, user)
    /**
     * Positions 0 to 5 are bound. Because getItemViewType returns the position, the count decides
     * which cards exist.
     */
    override fun getItemCount(): Int = 6

    /**
     * Because each position returns a distinct type, a holder created for one card is only ever
     * bound at that same position. This is what keeps the unchecked holder casts in
     * onBindViewHolder consistent.
     */
    override fun getItemViewType(position: Int): Int = position

    /**
     * Holds the chart card. The no-data text and image take the chart's place when fewer than two
     * positive weights fall in the chart window, and they open the add-weight dialog.
     */
    inner class HW1(view: View) : RecyclerView.ViewHolder(view) {
        var ww1Chart: DetailLineChart = itemView.findViewById(R.id.ww1Chart)
        var ww1NdT: TextView = itemView.findViewById(R.id.ww1NdT)
        var ww1NdI: ImageView = itemView.findViewById(R.id.ww1NdI)
    }

    /**
     * Holds the current-weight card: the weight and its date, an arrow and amount for the last
     * change, BMI and fat gauges with info buttons, and a data-entry action.
     */
    inner class HW2(view: View) : RecyclerView.ViewHolder(view) {
        var ww2Title: MaterialTextView = itemView.findViewById(R.id.ww2Title)
        var ww2Add: ImageView = itemView.findViewById(R.id.ww2Add)
        var ww2Weight: TextView = itemView.findViewById(R.id.ww2Weight)
        var ww2Date: TextView = itemView.findViewById(R.id.ww2Date)
        var ww2Change1: ImageView = itemView.findViewById(R.id.ww2Change1)
        var ww2Change2: TextView = itemView.findViewById(R.id.ww2Change2)
        var ww2BmiInfo:ImageView = itemView.findViewById(R.id.ww2BmiInfo)
        var ww2Bmi:BmiView = itemView.findViewById(R.id.ww2Bmi)
        var ww2Fat:FatView = itemView.findViewById(R.id.ww2Fat)
        var ww2FatInfo:ImageView = itemView.findViewById(R.id.ww2FatInfo)
        var ww2Data:TextView = itemView.findViewById(R.id.ww2Data)
        var ww2DataEnter:TextView = itemView.findViewById(R.id.ww2DataEnter)

    }
    /**
     * Holds the target card: ww3W01 shows the starting weight and ww3W11 the target. ww3W10 is
     * used only as a second tap target for editing the target, and ww3Date shows the target start
     * date and opens a picker.
     */
    inner class HW3(view: View) : RecyclerView.ViewHolder(view) {
        var ww3Title: MaterialTextView = itemView.findViewById(R.id.ww3Title)
        var ww3Info:ImageView = itemView.findViewById(R.id.ww3Info)
        var ww3W01:TextView = itemView.findViewById(R.id.ww3W01)
        var ww3W11:TextView = itemView.findViewById(R.id.ww3W11)
        var ww3W10:TextView = itemView.findViewById(R.id.ww3W10)
        var ww3W00:TextView = itemView.findViewById(R.id.ww3W00)
        var ww3Progress:ProgressBar = itemView.findViewById(R.id.ww3Progress)
        var ww3Date:TextView = itemView.findViewById(R.id.ww3Date)
        var ww3ProgressData:TextView = itemView.findViewById(R.id.ww3ProgressData)
        var ww3Comment:TextView = itemView.findViewById(R.id.ww3Comment)
    }
    /**
     * Holds the period statistics card. The four chips pick period index 0 to 3, which is stored
     * in weightHelper.selectedChip.
     */
    inner class HW4(view: View) : RecyclerView.ViewHolder(view) {
        var ww4Title: MaterialTextView = itemView.findViewById(R.id.ww4Title)
        var ww4Chip1: Chip = itemView.findViewById(R.id.ww4Chip1)
        var ww4Chip2: Chip = itemView.findViewById(R.id.ww4Chip2)
        var ww4Chip3: Chip = itemView.findViewById(R.id.ww4Chip3)
        var ww4Chip4: Chip = itemView.findViewById(R.id.ww4Chip4)
        var ww4Period:TextView = itemView.findViewById(R.id.ww4Period)
        var ww4Min:TextView = itemView.findViewById(R.id.ww4Min)
        var ww4Max:TextView = itemView.findViewById(R.id.ww4Max)
        var ww4Avg:TextView = itemView.findViewById(R.id.ww4Avg)
        var ww4Comment:TextView = itemView.findViewById(R.id.ww4Comment)
    }
    /**
     * Holds the calorie card, whose three values are the user's daily kcal with 80 percent and 120
     * percent of it on either side.
     */
    inner class HW5(view: View) : RecyclerView.ViewHolder(view) {
        var ww5Title: MaterialTextView = itemView.findViewById(R.id.ww5Title)
        var ww5DataEnter:TextView = itemView.findViewById(R.id.ww5DataEnter)
        var ww5C1:TextView = itemView.findViewById(R.id.ww5C1)
        var ww5C2:TextView = itemView.findViewById(R.id.ww5C2)
        var ww5C3:TextView = itemView.findViewById(R.id.ww5C3)
        var ww5Text:TextView = itemView.findViewById(R.id.ww5Text)
    }
    /**
     * Holds the purchase prompt that is bound at position 0.
     */
    inner class HWPro(view: View) : RecyclerView.ViewHolder(view) {
        var wwProText2: TextView = itemView.findViewById(R.id.wwProText2)
        var wwProParent: ConstraintLayout = itemView.findViewById(R.id.wwProParent)
    }

    /**
     * Inflates one layout per view type 0 to 5. Since view types are the positions 0 to 5, the
     * else branch only acts as a fallback to the prompt layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var v: View?

        return when (viewType) {
            0 -> HWPro(inflater.inflate(R.layout.weight_pro, parent, false))
            1 -> HW1(
                inflater.inflate(
                    R.layout.weight_1,
                    parent,
                    false
                )
            )
            2 -> HW2(
                inflater.inflate(
                    R.layout.weight_2,
                    parent,
                    false
                )
            )
            3 -> HW3(
                inflater.inflate(
                    R.layout.weight_3,
                    parent,
                    false
                )
            )
            4 -> HW4(
                inflater.inflate(
                    R.layout.weight_4,
                    parent,
                    false
                )
            )
            5 ->  HW5(
                inflater.inflate(
                    R.layout.weight_5,
                    parent,
                    false
                )
            )
            else -> {

                v = inflater.inflate(R.layout.weight_pro, parent, false)
                HWPro(v)
            }
        }

    }


    /**
     * Fills one card from weightHelper and user. Listeners are set again on every bind. Actions
     * that store a weight end in updateMe, while actions that change only one card's inputs end in
     * notifyItemChanged for that card.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {

            0 -> {
                // The prompt is shown only without pro.
                if(!hasPro) {
                    holder.itemView.visibility = View.VISIBLE
                    // These full-width, wrap-content params undo the 0 by 0 size that the pro
                    // branch sets.
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val hw = holder as HWPro
                    hw.wwProText2.text = MUtils2.setUnderlineSpan(context.getString(R.string.wwProText2))
                    hw.wwProParent.setOnClickListener { MoneyActivity.start(context, MoneyActivity.Companion.PremiumFeature.WEIGHT, MoneyActivity.Companion.MoneySource.WEIGHT_MEASUREMENT)
                    }
                }else {
                    // With pro, the card is hidden and given zero-size params so the list row
                    // takes up no space at the top.
                    holder.itemView.visibility = View.GONE
                    holder.itemView.layoutParams = RecyclerView.LayoutParams (0, 0);
                }
            }
            1 -> {
                // The chart window starts on the first day of the month three months back and ends
                // on the first day of the following month. Each row returned in that window
                // becomes one x index.
                val hw = holder as HW1

                //Chart
                    ChartsHelper.prepareChart(context, hw.ww1Chart)
                    ChartsHelper.clearChart(hw.ww1Chart)

                    hw.ww1Chart.legend.isEnabled = false
                    // Left-axis labels are kept at least 2 units apart.
                    hw.ww1Chart.axisLeft.granularity = 2f
                    // Every row's index and date are passed to the divider, and the lines it
                    // collects are drawn on the x axis once the data is in place.
                    val daysDivider = MonthsDivider()
                    DateFormatter.clearTime(DateFormatter.getCalendar(""))
                    // The start is moved back three months and then to day 1. For example, 15 May
                    // becomes 15 Feb and then 1 Feb.
                    var yearFrom = DateFormatter.getCalendar("")
                    DateFormatter.clearTime(yearFrom)
                    yearFrom.add(Calendar.MONTH, -3)
                    yearFrom.set(Calendar.DAY_OF_MONTH, 1)
                    val dfrom = DateFormatter.getDateLine(yearFrom, "-")
                    val xPoints = ArrayList<String>()
                    val yPointsEmpty = ArrayList<Entry>()
                    val points = ArrayList<Entry>()
                    val dsSQL: Cursor
                    // minloc starts high and maxlac starts negative so that the first positive
                    // weight replaces both. firstPosWithData stays -1 until a positive weight is
                    // seen.
                    var minloc = 1000f
                    var maxlac = -1f
                    var lastPosWithData = 0
                    var firstPosWithData = -1
                    // k starts at -1 and is incremented before use, so the first row gets x index
                    // 0, the same index as its label in xPoints.
                    var k = -1
                    var cal: Calendar
                    // The end is one month ahead and then day 1. For example, 15 May becomes 15
                    // Jun and then 1 Jun.
                    var yearUntil = DateFormatter.getCalendar("")
                    yearUntil.add(Calendar.MONTH, 1)
                    yearUntil.set(Calendar.DAY_OF_MONTH, 1)

                    // Rows are read through the columns "weight" and "d". The query text comes
                    // from ListSql for the "weight" field and the two date lines.
                    dsSQL = sqlDB.rawQuery(
                        ListSql.getChartData( context, "weight",1, dfrom, DateFormatter.getDateLine(yearUntil, "-"),true), null
                    )
                    // The stored weight is converted to display units before it is plotted, so
                    // points, axis bounds and the target line all share one scale.
                    val formatter: MainChartsFragment.MValueFormatter = object : MainChartsFragment.MValueFormatter {
                        override fun format(value: Float): Float {
                            return converter.getWeight(value)
                        }
                    }
                    // An empty cursor leaves points empty, which falls through to the no-data
                    // branch below.
                    if (dsSQL.count > 0) {

                        dsSQL.moveToFirst()
                        var str: String?
                        while (!dsSQL.isAfterLast) {
                            val value = dsSQL.getFloat(dsSQL.getColumnIndex("weight"))
                            val value2 = formatter.format(value)
                            str = dsSQL.getString(dsSQL.getColumnIndex("d"))
                            cal = DateFormatter.getCalendar(str)
                            // Every row, plotted or not, adds its day of month as the label at
                            // index k. This keeps xPoints index-aligned with the x values that the
                            // axis formatter looks up.
                            k++
                            //Divider
                            xPoints.add(cal[Calendar.DAY_OF_MONTH].toString())
                            daysDivider.checkForAdding(k, cal)
                            // Only positive converted weights are plotted and widen the min and
                            // max. Other rows become y 0 points in a separate empty-styled set, so
                            // the x spacing stays one index per row.
                            if (value2 > 0) {
                                minloc = Utils.getMin(value2, minloc)
                                maxlac = Utils.getMax(value2, maxlac)
                                points.add(Entry(k.toFloat(), value2))
                                lastPosWithData = k
                            } else {
                                yPointsEmpty.add(Entry(k.toFloat(), 0f))
                            }
                            // This records the index of the first positive weight, which later
                            // sets the start of the visible range.
                            if (value2 > 0 && firstPosWithData == -1) {
                                firstPosWithData = k
                            }
                            dsSQL.moveToNext()
                        }
                    }
                    // The cursor is closed before the chart is built, whether or not any rows were
                    // read.
                    dsSQL.close()
                    // At least two positive weights are needed to draw a line. With zero or one,
                    // the no-data views are shown instead.
                    if (points.size > 1) {
                        val dataSets: MutableList<ILineDataSet> = ArrayList()
                        // The real weights go into the first set in chartColor, and the
                        // placeholders go into a second set styled by prepareDataSetEmpty.
                        dataSets.add(ChartsHelper.prepareDataSet(context, hw.ww1Chart, points, "", R.color.chartColor))
                        val dataSetEmpty = LineDataSet(yPointsEmpty, "")
                        ChartsHelper.prepareDataSetEmpty(context, dataSetEmpty)
                        dataSets.add(dataSetEmpty)
                        val data = LineData(dataSets)
                        hw.ww1Chart.data = data
                        var maxalacm: Float
                        var minlocm: Float
                        // A target above 1 counts as set and widens the axis to include it. With
                        // weights 70 to 74 and target 65, the axis is 64 to 77; with target 80 it
                        // is 67 to 82; with target 72 it is 67 to 77, and only this middle case is
                        // clamped at 0.
                        if (user.targetWeight > 1) {
                            val targetShown = converter.getWeight(user.targetWeight)
                            if (targetShown < minloc) {
                                minlocm = targetShown - 1
                                maxalacm = maxlac + 3
                            } else if (targetShown > maxlac) {
                                maxalacm = targetShown + 2
                                minlocm = minloc - 3
                            } else {
                                maxalacm = maxlac + 3
                                minlocm = minloc - 3
                                minlocm = Math.max(minlocm, 0f)
                            }
                            // The target is drawn as a dashed line with 10 units on, 5 off and a
                            // phase of 5, labelled at its top right in body text color.
                            val ll = LimitLine(targetShown, context.getString(R.string.weightTarget))
                            ll.lineColor = ContextCompat.getColor(context,R.color.colorPrimary)
                            ll.lineWidth = 1f
                            ll.enableDashedLine(10f, 5f, 5f)
                            ll.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
                            ll.textSize = 10f
                            ll.textColor = ContextCompat.getColor(context, R.color.textBody2)
                            hw.ww1Chart.axisLeft.addLimitLine(ll)
                        } else {
                            // Without a target, the axis spans 3 units beyond the data on each
                            // side, with no clamp at 0.
                            minlocm = minloc - 3
                            maxalacm = maxlac + 3
                        }

                        // The fixed bounds computed above override automatic scaling of the left
                        // axis.
                        hw.ww1Chart.axisLeft.axisMaximum = maxalacm
                        hw.ww1Chart.axisLeft.axisMinimum = minlocm
                        // A custom renderer draws the x-axis labels using the left axis
                        // transformer.
                        hw.ww1Chart.setXAxisRenderer(CustomXAxisRenderer(context, hw.ww1Chart.viewPortHandler, hw.ww1Chart.xAxis, hw.ww1Chart.getTransformer(YAxis.AxisDependency.LEFT)))

                        //Values
                        data.setValueFormatter(object : ValueFormatter() {
                            // Point values and left-axis labels use the same chart formatting from
                            // Converter.
                            override fun getFormattedValue(value: Float): String {
                                return converter.formatValueForChart(value)
                            }
                        })
                        //Left Axis

                        hw.ww1Chart.axisLeft.valueFormatter = object : ValueFormatter() {
                            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                                return converter.formatValueForChart(value)
                            }
                        }
                        // The x value is cut to an integer and used as an index into xPoints.
                        // Indexes outside the list return an empty label.
                        hw.ww1Chart.xAxis.valueFormatter = object : ValueFormatter() {
                            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                                if (xPoints.size == 0) return ""
                                val position = value.toInt()
                                return if (position >= 0 && position < xPoints.size) {
                                    xPoints[position]
                                } else ""
                            }
                        }
                        //Divider
                        if (daysDivider.hasLimitLinesToDraw()) {
                            // The month lines that the divider collected while reading rows are
                            // added to the x axis.
                            val ll = daysDivider.getAllLines(context)
                            for (l in ll) hw.ww1Chart.xAxis.addLimitLine(l)
                        }

                        //Range
                        val lessx: MutableList<String> = ArrayList()
                        lessx.addAll(xPoints)
                        // The visible span is the distance from the first to the last data index,
                        // at least 1 and capped by ChartsHelper's maximum. For example, with first
                        // 3, last 40 and a cap of 30, the span is min(37, 30) = 30.
                        val m = ChartsHelper.getMaxValuesOnChart(context)
                        val mx = if(lastPosWithData-firstPosWithData<=0) 1 else lastPosWithData - firstPosWithData
                        val minimumVisible = Math.min(mx, m)

                        // The view shows at least about one week of x indexes.
                        hw.ww1Chart.setVisibleXRangeMinimum(7.02f)
                        hw.ww1Chart.setVisibleXRangeMaximum(minimumVisible.toFloat())
                        // The view scrolls so that the last data index sits at the right edge. In
                        // the example above, the left edge moves to 40 - 30 = 10.
                        hw.ww1Chart.moveViewToX((lastPosWithData - minimumVisible).toFloat())
                        if (points.size == 1) {
                            hw.ww1Chart.moveViewToX(lastPosWithData.toFloat())
                        }
                        // This is set after the scroll, so it limits how far the user can zoom out
                        // from here on: at most 30 x indexes.
                        hw.ww1Chart.setVisibleXRangeMaximum(30f)
                        // With a drawn chart, the no-data views are hidden and their listeners
                        // removed so taps on them do nothing.
                        hw.ww1NdI.visibility = View.GONE
                        hw.ww1NdT.visibility = View.GONE
                        hw.ww1Chart.visibility = View.VISIBLE
                        hw.ww1NdT.setOnClickListener(null)
                        hw.ww1NdI.setOnClickListener(null)
                    }
                    else{
                        // With fewer than two points, the no-data views replace the chart. Both of
                        // them open the add-weight dialog, whose result reloads all data through
                        // updateMe.
                        hw.ww1NdI.visibility = View.VISIBLE
                        hw.ww1NdT.visibility = View.VISIBLE
                        hw.ww1Chart.visibility = View.GONE
                        hw.ww1NdT
                            .setOnClickListener {
                                    DialogWeightAdd(context, converter, weightHelper, object : DialogWeightAdd.DialogWeightAddResult {
                                        override fun result() {
                                            updateMe()
                                        }
                                    })
                            }
                        hw.ww1NdI
                            .setOnClickListener {
                                DialogWeightAdd(context, converter, weightHelper, object : DialogWeightAdd.DialogWeightAddResult {
                                    override fun result() {
                                        updateMe()
                                    }
                                })
                            }
                    }
            }
            2 -> {
                    // The current-weight card shows real weight and change values even without
                    // pro, and only the gauges and data entry are locked.
                    val hw = holder as HW2
                    holder.itemView.alpha = if(hasPro) 1f else nonProAlpha
                    hw.ww2BmiInfo.setOnClickListener { DialogInfo(context, context.getString(R.string.bmiInfo1), context.getString(R.string.bmiInfo2))
                    }
                    hw.ww2FatInfo.setOnClickListener { DialogInfo(context, context.getString(R.string.fatInfo1), context.getString(R.string.fatInfo2))
                    }
                    // The weight is followed by the unit in lowercase.
                    hw.ww2Weight.text = converter.getWeightS(weightHelper.currentWeight) + " " + converter.getWeightUnit().lowercase()
                    hw.ww2Date.text = weightHelper.mdate
                    // A delta of 0 hides the arrow and amount. A positive delta shows a red up
                    // arrow, and a negative one a primary-colored down arrow; for example, -1.5
                    // shows a down arrow with the amount 1.5.
                    if (weightHelper.delta == 0f) {
                        hw.ww2Change1.visibility = View.GONE
                        hw.ww2Change2.visibility = View.GONE
                    } else {
                        hw.ww2Change1.visibility = View.VISIBLE
                        hw.ww2Change2.visibility = View.VISIBLE
                        hw.ww2Change1.setImageResource(if (weightHelper.delta > 0) R.drawable.ic_arrow_up else R.drawable.ic_arrow_bottom)
                        hw.ww2Change2.text = converter.getWeightS(Math.abs(weightHelper.delta))
                        hw.ww2Change1.setColorFilter(ContextCompat.getColor(context, if (weightHelper.delta > 0) R.color.red else R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                    }

                    // A current weight of 0 means no weight is shown: a placeholder replaces the
                    // value, the date and change are hidden and the gauges are faded. This runs
                    // after the delta block, so it overrides the visibility set there.
                    if (weightHelper.currentWeight == 0F) {
                        hw.ww2Date.text = ""
                        hw.ww2Weight.text = MUtils2.setSpan(context, context.getString(R.string.ww2Weight), R.style.SubTitle)
                        hw.ww2Change1.visibility = View.GONE
                        hw.ww2Change2.visibility = View.GONE
                        hw.ww2Fat.alpha = 0.6f
                        hw.ww2Bmi.alpha = 0.6f
                        hw.ww2Date.visibility = View.GONE
                    }else{
                        hw.ww2Fat.alpha = 1f
                        hw.ww2Bmi.alpha = 1F
                        hw.ww2Date.visibility = View.VISIBLE
                    }
                    // The add button opens the same dialog as the chart's no-data views and
                    // redraws every card after a save.
                    hw.ww2Add.setOnClickListener {
                        DialogWeightAdd(context, converter, weightHelper, object : DialogWeightAdd.DialogWeightAddResult {
                            override fun result() {
                                updateMe()
                            }
                        })
                    }
                    // With pro, the data-entry label depends on hasEnoughData, and the ww2Data
                    // hint is shown only while that is false.
                    if(hasPro){
                        hw.ww2DataEnter.text = context.getString(if(weightHelper.hasEnoughData) R.string.ww2DataEnterHas
                            else R.string.ww2DataEnter )
                        if(weightHelper.hasEnoughData) hw.ww2Data.visibility = View.GONE
                        else{
                            hw.ww2Data.text = context.getString(R.string.ww2Data)
                            hw.ww2Data.visibility = View.VISIBLE
                        }
                        // The BMI and fat values are computed by weightHelper from the stored
                        // weight and user data.
                        hw.ww2Bmi.setValue(weightHelper.getBmi())
                        // The five fat-gauge bands get relative widths and boundary labels picked
                        // by user.sex. When sex is true, the widths are 3, 8, 4, 7, 3 with labels
                        // 6, 14, 18, 25; otherwise they are 3, 7, 4, 7, 3 with labels 14, 21, 25,
                        // 32.
                        hw.ww2Fat.setWeights(if(user.sex) floatArrayOf(3f, 8f, 4f, 7f, 3f) else floatArrayOf(3f, 7f, 4f, 7f, 3f))
                        hw.ww2Fat.setDataTexts(if(user.sex) arrayOf("", "6", "14", "18", "25") else arrayOf("", "14", "21", "25", "32"))
                        hw.ww2Fat.setValue(weightHelper.getFat(), weightHelper.getFatView())
                        // The data dialog edits the inputs that the gauges use, and its result
                        // reloads everything through updateMe.
                        hw.ww2DataEnter.setOnClickListener {
                            DialogWeightData(context, converter, weightHelper, object : DialogWeightData.DialogWeightDataResult {
                                override fun result() {
                                    updateMe()
                                }
                            })
                        }
                    }else{
                        // Without pro, the gauges are faded, the title gets a lock icon and data
                        // entry opens the purchase screen.
                        hw.ww2Fat.alpha = 0.6f
                        hw.ww2Bmi.alpha = 0.6f
                        hw.ww2Title.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_lock_16), null, null, null)
                        hw.ww2DataEnter.text = context.getString(R.string.ww2DataEnterPro)
                        hw.ww2Data.visibility = View.VISIBLE
                        hw.ww2Data.text = MUtils2.setSpan(context, context.getString(R.string.ww2WeightPro), R.style.SubTitle)
                        hw.ww2DataEnter.setOnClickListener {
                            MoneyActivity.start(context, MoneyActivity.Companion.PremiumFeature.WEIGHT, MoneyActivity.Companion.MoneySource.WEIGHT_MEASUREMENT)
                       }
                    }
                }

            3 -> {
                val hw = holder as HW3
                // The target card is dimmed without pro, but the starting weight is still filled
                // in above the pro check.
                holder.itemView.alpha = if(hasPro) 1f else nonProAlpha

                hw.ww3Info.setOnClickListener { DialogInfo(context, context.getString(R.string.weightTargetInfo1), context.getString(R.string.weightTargetInfo2))
                }
                // A starting weight that formats to an empty string is shown as "?".
                val startingWeightS: String = converter.getWeightS(weightHelper.startingWeight)
                hw.ww3W01.text = if (startingWeightS == "")  "?" else "$startingWeightS ${converter.getWeightUnit().lowercase()}"

                if(hasPro) {
                    //target
                    val date: Calendar = DateFormatter.getCalendar(user.targetWeightStart)
                    if (user.targetWeightStart == "") {
                        hw.ww3Date.text = context.getString(R.string.ww3Date) + ": " + context.getString(R.string.ww3DateNo)
                    } else hw.ww3Date.text = context.getString(R.string.ww3Date) + ": " + DateFormatter.getDateText(context, date)
                    // A target below 1 is treated as unset and shown as "?", matching the above-1
                    // check used by the chart.
                    hw.ww3W11.text = if (user.targetWeight < 1F) "?" else converter.getWeightS(user.targetWeight) + " " + converter.getWeightUnit().lowercase()
                    // After the target is edited, a missing start date is filled in and saved
                    // before the card is rebound, so progress has a starting point.
                    hw.ww3W11.setOnClickListener {
                        DialogTargetWeightAdd(context, converter, user, object: DialogTargetWeightAdd.DialogWeightAddResult {
                            override fun result() {
                                if (user.targetWeightStart == "") {
                                    val cal = DateFormatter.getCalendar("")
                                    weightHelper.user.targetWeightStart = DateFormatter.getDateLine(cal, "-")
                                    weightHelper.user.save()
                                }
                                notifyItemChanged(3)
                            }

                        })
                    }
                    // This second tap target edits the target too, but it only rebinds the card
                    // and does not fill in a start date.
                    hw.ww3W10.setOnClickListener {
                        DialogTargetWeightAdd(context, converter, user, object : DialogTargetWeightAdd.DialogWeightAddResult {
                            override fun result() {
                                notifyItemChanged(3)
                            }
                        })
                    }
                    // Progress is a percentage from weightHelper. 100 shows the completion text, 0
                    // shows the remaining amount followed by the ww3Comment0 text, and any other
                    // value shows the prefix with the amount. In each case the comment is set only
                    // when progressText is not empty.
                    val progress = weightHelper.getProgress()
                    hw.ww3Progress.progress = progress
                    hw.ww3ProgressData.text = "$progress%"
                    when (progress) {
                        100 -> hw.ww3Comment.text = context.getString(R.string.ww3Comment100)
                        0 -> {
                            if (weightHelper.progressText != "") hw.ww3Comment.text = weightHelper.progressText + " " + converter.getWeightUnit().lowercase() + " " + context.getString(R.string.ww3Comment0)
                        }
                        else -> {
                            if (weightHelper.progressText != "") hw.ww3Comment.text = context.getString(R.string.ww3Comment) + ": " + weightHelper.progressText + " " + converter.getWeightUnit().lowercase()
                        }
                    }
                    // The comment is hidden whenever its text ends up empty.
                    hw.ww3Comment.visibility = if (hw.ww3Comment.text == "") View.GONE else View.VISIBLE
                    hw.ww3Date.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val calendar = date
                            val year = calendar.get(Calendar.YEAR)
                            val month = calendar.get(Calendar.MONTH)
                            val day = calendar.get(Calendar.DAY_OF_MONTH)
                            // Picking a date stores it as the target start, recomputes the
                            // starting weight from that date and rebinds the card. Calendar months
                            // are 0-based both in get and in the picker callback, so they pass
                            // through unchanged.
                            val datePickerListener: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { view, selectedYear, selectedMonth, selectedDay ->
                                calendar.set(selectedYear, selectedMonth, selectedDay)
                                weightHelper.user.targetWeightStart = DateFormatter.getDateLine(calendar, "-")
                                weightHelper.user.save()
                                weightHelper.getStartingWeight_2()
                                notifyItemChanged(3)
                            }
                            // set selected date into the datepicker also
                            val dpDialog = DatePickerDialog(context, datePickerListener, year, month, day)
                            dpDialog.show()
                        }
                    })
                }else{
                    // Without pro, the card shows fixed placeholders: a bar at 25, "0%", "?"
                    // weights and today as the date, and both target taps open the purchase
                    // screen.
                    hw.ww3Progress.progress = 25
                    hw.ww3ProgressData.text = "0%"
                    hw.ww3Comment.text =  "? " + converter.getWeightUnit().lowercase() + " "+context.getString(R.string.ww3Comment0)
                    hw.ww3Date.text = context.getString(R.string.ww3Date) + ": " + context.getString( R.string.today)
                    hw.ww3W11.text = "? " + converter.getWeightUnit().lowercase()
                    hw.ww3Title.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_lock_16), null, null, null)
                    hw.ww3W11.setOnClickListener { MoneyActivity.start(context, MoneyActivity.Companion.PremiumFeature.WEIGHT, MoneyActivity.Companion.MoneySource.WEIGHT_MEASUREMENT)
                    }
                    hw.ww3W10.setOnClickListener { MoneyActivity.start(context, MoneyActivity.Companion.PremiumFeature.WEIGHT, MoneyActivity.Companion.MoneySource.WEIGHT_MEASUREMENT)
                    }
                }
            }
            4 -> {
                // The period card shows the date span and min, average and max weights for the
                // chosen period.
                val hw = holder as HW4
                holder.itemView.alpha = if(hasPro) 1f else nonProAlpha
                // The period dates come from the last getPeriodData call.
                hw.ww4Period.text = context.getString(R.string.ww4Period) + ": " + weightHelper.periodDataDates
                // With pro, each chip stores its index 0 to 3, recomputes the period data and
                // rebinds only this card. Without pro, it shows a toast and opens the purchase
                // screen.
                hw.ww4Chip1.setOnClickListener {
                    if(hasPro){
                        weightHelper.selectedChip = 0
                        weightHelper.getPeriodData()
                        notifyItemChanged(4)
                    }else{
                        Utils.toast(context, context.getString(R.string.ww2WeightPro))
                        MoneyActivity.start(context, MoneyActivity.Companion.PremiumFeature.WEIGHT, MoneyActivity.Companion.MoneySource.WEIGHT_MEASUREMENT)
                    }
                }
                hw.ww4Chip2.setOnClickListener {
                    if(hasPro){
                        weightHelper.selectedChip = 1
                        weightHelper.getPeriodData()
                        notifyItemChanged(4)
                    }else{
                        Utils.toast(context, context.getString(R.string.ww2WeightPro))
                        MoneyActivity.start(context, MoneyActivity.Companion.PremiumFeature.WEIGHT, MoneyActivity.Companion.MoneySource.WEIGHT_MEASUREMENT)
                    }
                }
                hw.ww4Chip3.setOnClickListener {
                    if(hasPro){
                        weightHelper.selectedChip = 2
                        weightHelper.getPeriodData()
                        notifyItemChanged(4)
                    }else{
                        Utils.toast(context, context.getString(R.string.ww2WeightPro))
                        MoneyActivity.start(context, MoneyActivity.Companion.PremiumFeature.WEIGHT, MoneyActivity.Companion.MoneySource.WEIGHT_MEASUREMENT)
                    }
                }
                hw.ww4Chip4.setOnClickListener {
                    if(hasPro){
                        weightHelper.selectedChip = 3
                        weightHelper.getPeriodData()
                        notifyItemChanged(4)
                    }else{
                        Utils.toast(context, context.getString(R.string.ww2WeightPro))
                        MoneyActivity.start(context, MoneyActivity.Companion.PremiumFeature.WEIGHT, MoneyActivity.Companion.MoneySource.WEIGHT_MEASUREMENT)
                    }
                }
                // The check state of the chips is set from selectedChip on every bind, so it
                // matches the period that was computed.
                if(hasPro){
                    hw.ww4Chip1.isChecked = weightHelper.selectedChip == 0
                    hw.ww4Chip2.isChecked = weightHelper.selectedChip == 1
                    hw.ww4Chip3.isChecked = weightHelper.selectedChip == 2
                    hw.ww4Chip4.isChecked = weightHelper.selectedChip == 3
                    // Index 0 is the min, 1 the average and 2 the max, shown in those fields. A
                    // min of 0 or less means the period has no data, and the fields show "?".
                    if(weightHelper.periodDataWeight[0] > 0F) {
                        hw.ww4Min.text = converter.getWeightS(weightHelper.periodDataWeight[0]) + " " + converter.getWeightUnit().lowercase()
                        hw.ww4Avg.text = converter.getWeightS(weightHelper.periodDataWeight[1]) + " " + converter.getWeightUnit().lowercase()
                        hw.ww4Max.text = converter.getWeightS(weightHelper.periodDataWeight[2]) + " " + converter.getWeightUnit().lowercase()
                        // Index 3 is compared with the current weight to show the change. With
                        // index 3 at 74 and a current weight of 72, the comment shows -2; with the
                        // values swapped, it shows +2. An equal value hides the comment.
                        if(weightHelper.periodDataWeight[3] == weightHelper.currentWeight) hw.ww4Comment.visibility = View.GONE
                        else {
                            hw.ww4Comment.visibility = View.VISIBLE
                            val delta = Converter.getFloatValue(Math.abs(weightHelper.currentWeight - weightHelper.periodDataWeight[3]))
                            if(weightHelper.periodDataWeight[3] < weightHelper.currentWeight)
                                hw.ww4Comment.text = context.getString(R.string.ww3Comment) + ": +${delta}" + " " + converter.getWeightUnit().lowercase()
                            else hw.ww4Comment.text = context.getString(R.string.ww3Comment) + ": -${delta}" + " " + converter.getWeightUnit().lowercase()
                        }
                    }else{
                        hw.ww4Comment.visibility = View.GONE
                        hw.ww4Min.text = "?"
                        hw.ww4Avg.text = "?"
                        hw.ww4Max.text = "?"
                    }
                }else{
                    // Without pro, the card shows placeholder values, a "-?" change and a lock
                    // icon.
                    hw.ww4Comment.visibility = View.VISIBLE
                    hw.ww4Comment.text = context.getString(R.string.ww3Comment) + ": -? " + converter.getWeightUnit().lowercase()
                    hw.ww4Min.text = "?"
                    hw.ww4Avg.text = "?"
                    hw.ww4Max.text = "?"
                    hw.ww4Title.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_lock_16), null, null, null)
                }
            }
            5 -> {
                // The calorie card shows daily kcal in the middle, and pro adds the 80 percent and
                // 120 percent columns.
                val hw = holder as HW5
                holder.itemView.alpha = if(hasPro) 1f else nonProAlpha
                // The values are truncated to integers. For example, 2000 kcal shows 1600, 2000
                // and 2400.
                val dailyKcal = user.kcal.toFloat()
                hw.ww5C2.text = Converter.getIntValue(dailyKcal.toInt())
                if(hasPro) {
                    hw.ww5Text.text = context.getString(R.string.ww5Text)
                    hw.ww5C1.text = Converter.getIntValue((dailyKcal * 0.8f).toInt())
                    hw.ww5C3.text = Converter.getIntValue((dailyKcal * 1.2f).toInt())
                    hw.ww5DataEnter.setOnClickListener {
                        // The dialog receives the current weight and the user. On its result, this
                        // card is always rebound, and the cached age and height in weightHelper
                        // are updated.
                        DialogDailyKcal(context, weightHelper.currentWeight, user, converter, object: DialogDailyKcal.DialogDailyKcalResult{
                            override fun result(kcal: Float, weight: Float) {
                                notifyItemChanged(5)
                                // The current-weight card is rebound only when its inputs for BMI
                                // and fat changed, which here means age or height.
                                if(weightHelper.age != user.getAgeInYears()) {
                                    weightHelper.age = user.getAgeInYears()
                                    notifyItemChanged(2)
                                }
                                if(weightHelper.savedHeight != user.height) {
                                    weightHelper.savedHeight = user.height
                                    notifyItemChanged(2)
                                }
                                // A weight equal to the current one is not stored again. A
                                // different one is added as a new entry, and then every card is
                                // reloaded.
                                if(weight == weightHelper.currentWeight) return
                                weightHelper.addWeight(weight, "")
                                updateMe()
                            }
                        })
                    }
                }else{
                    // Without pro, the percentage columns are "?", the text adds the pro notice
                    // and entry opens the purchase screen.
                    hw.ww5C1.text = "?"
                    hw.ww5C3.text = "?"
                    hw.ww5Text.text = context.getString(R.string.ww5Text) + "\n\n" +context.getString(R.string.ww2WeightPro)
                    hw.ww5DataEnter.setOnClickListener {
                        Utils.toast(context, context.getString(R.string.ww2WeightPro))
                        MoneyActivity.start(context, MoneyActivity.Companion.PremiumFeature.WEIGHT, MoneyActivity.Companion.MoneySource.WEIGHT_MEASUREMENT)
                    }
                    hw.ww5Title.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_lock_16), null, null, null)
                }
            }
        }
    }

    /**
     * Recomputes all values in weightHelper and then rebinds all six cards. The dialogs that store
     * a new weight or new user data call this so the chart, current weight, target and period
     * cards all agree.
     */
    fun updateMe() {
        weightHelper.setData()
        notifyDataSetChanged()
    }
}
