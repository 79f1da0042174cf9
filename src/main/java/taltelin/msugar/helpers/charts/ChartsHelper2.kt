/*
 * Supplies chart pickers and charts with their icon lists, title lists from string-array
 * resources, a dashed target-sugar limit line and a string name for each chart id. The main icon
 * list and getChartFaName both cover chart ids 0 to 16 in the same order, so a position in one
 * matches the id in the other. Pro status from Money.isProEnabled only changes which icons are
 * returned and does not shorten the list.
 */
package taltelin.msugar.helpers.charts

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import taltelin.msugar.R
import taltelin.msugar.classes.money.Money

class ChartsHelper2 {
    companion object {
        /**
         * Returns 17 icons: the first ten are always shown, and the last seven become ic_lock when
         * pro is off. Because the list keeps its length, index i still lines up with chart id i.
         * For example, id 12 maps to ic_hours with pro enabled and ic_lock without it, while
         * getChartFaName(12) gives "sugar_hours" either way.
         */
        fun getChartIconsList(context: Context): MutableList<Int>{
            val p = Money.isProEnabled(context)
            return mutableListOf(
                    R.drawable.ic_sugar,
                    R.drawable.ic_weight_16,
                    R.drawable.ic_he2,
                    R.drawable.ic_insulin_16,
                    R.drawable.ic_pressure,
                    R.drawable.ic_mood,
                    R.drawable.ic_hemo,
                    R.drawable.ic_ketone,
                    R.drawable.ic_ruler,
                    R.drawable.ic_satur,
                    if (p) R.drawable.ic_pie_chart else R.drawable.ic_lock,
                    if (p) R.drawable.ic_hemo else R.drawable.ic_lock,
                    if (p) R.drawable.ic_hours else R.drawable.ic_lock,
                    if (p) R.drawable.ic_calendar_week else R.drawable.ic_lock,
                    if (p) R.drawable.ic_tag_empty else R.drawable.ic_lock,
                    if (p) R.drawable.ic_tag_empty else R.drawable.ic_lock,
                    if (p) R.drawable.ic_chart_hbc else R.drawable.ic_lock
            )
        }
        /**
         * Four icons for the second selector, beginning with ic_all and ic_clock.
         */
        fun getChartIconsList2(): MutableList<Int>{
            return mutableListOf(
                R.drawable.ic_all,
                R.drawable.ic_clock,
                R.drawable.ic_calendar_week,
                R.drawable.ic_calendar
            )
        }
        /**
         * Holds only the first two icons of getChartIconsList2.
         */
        fun getChartIconsList3(): MutableList<Int>{
            return mutableListOf(
                    R.drawable.ic_all,
                    R.drawable.ic_clock
            )
        }
        /**
         * Returns the graph_titles array as it is stored; its order comes from the resource.
         */
        fun getChartTextsList(context: Context): List<String>{
            return context.resources.getStringArray(R.array.graph_titles).toList()

        }
        fun getChartTextsList2(context: Context): List<String>{
            return context.resources.getStringArray(R.array.graph_t2).toList()
        }
        fun getChartTextsList3(context: Context): List<String>{
            return context.resources.getStringArray(R.array.graph_t2_insulin).toList()
        }
        /**
         * The limit line is drawn unless the "chartShowTarget" preference is set to false, since a
         * missing preference counts as true. The label joins the addTargetSugarline string with
         * the unit text in brackets, for example "<label> (mmol/L)" when sugarS is "mmol/L". The
         * line is added to the axis passed in, so each call adds another line.
         */
        fun addTargetSugarline(context: Context, targetSugar: Float, axis: YAxis, sugarS: String){
            val showTarget  = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("chartShowTarget", true)
            if (showTarget){
                val targetLevel = LimitLine(targetSugar, context.getString(R.string.addTargetSugarline) + " (" + sugarS + ")")
                targetLevel.lineColor = ContextCompat.getColor(context, R.color.colorPrimary)
                targetLevel.lineWidth = 1f
                // MPAndroidChart reads these values as a 10 px dash, a 5 px gap and a 5 px phase
                // offset.
                targetLevel.enableDashedLine(10f, 5f, 5f)
                targetLevel.labelPosition = LimitLine.LimitLabelPosition.RIGHT_TOP
                targetLevel.textSize = 10f
                targetLevel.textColor = ContextCompat.getColor(context, R.color.textBody2)
                axis.addLimitLine(targetLevel)
            }
        }
        /**
         * Maps chart ids 0 to 16 to fixed names in the same order as getChartIconsList, and any
         * other id returns an empty string.
         */
        fun getChartFaName(chartId: Int): String {
            return when(chartId){
                0 -> "sugar"
                1 -> "weight"
                2 -> "bread_units"
                3 -> "insulin"
                4 -> "pressure"
                5 -> "mood"
                6 -> "gemog"
                7 -> "ketone"
                8 -> "body_meas"
                9 -> "o2"
                10 -> "pie_sugar"
                11 -> "pie_gemog"
                12 -> "sugar_hours"
                13 -> "sugar_week"
                14 -> "sugar_tags_bars"
                15 -> "sugar_tags_pie"
                16 -> "hba1c"
                else -> ""
            }
        }
    }
}
