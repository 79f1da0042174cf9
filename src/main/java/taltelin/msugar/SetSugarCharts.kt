/*
 * Fills chart series from a sugar cursor on a background dispatcher, then hands the results to the
 * fragment's chart setup. Each row's reading is converted and, depending on type, given an x slot
 * and an axis label. Positive readings go into valuesData, and placeholder points at zero go into
 * valuesNull. The caller's Ref holders collect the y range and the first and last positive x.
 * After the loop the range is widened to the normal-sugar bounds, and the cursor is closed. When
 * no positive reading is found, the chart is marked as having no data instead.
 */
package taltelin.msugar

import android.database.Cursor
import com.github.mikephil.charting.data.Entry
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.charts.ChartsHelper
import taltelin.msugar.helpers.charts.MonthsDivider

/**
 * Callers seed minS and maxS and set xStart to -1, so that the first positive x gets recorded; the
 * lists and mDivider are only appended to, never cleared.
 */
suspend fun MainChartsFragment.setSugarCharts(
    valuesData: MutableList<Entry>,
    maxS: Ref.FloatRef, minS: Ref.FloatRef,
    xStart: Ref.IntRef, x: Ref.IntRef,
    xAxisLabel: MutableList<String>,
    valuesNull: MutableList<Entry>,
    mDivider: MonthsDivider,
    sugar: Cursor, type: Int, is24: Boolean
) {
    // Holds the last x slot handed out; it starts at -1 so the first row that takes a slot lands
    // at 0.
    var tempX = -1
    withContext(Dispatchers.Default) {
        // A closed or empty cursor skips both the loop and the min/max widening.
        if (!sugar.isClosed && sugar.count > 0 && sugar.moveToFirst()) {
            while (!sugar.isAfterLast) {
                val sugarF = converter.getSugarF(
                    sugar.getFloat(
                        sugar.getColumnIndex("sugar")
                    )
                )
                // Types 0 and 1 label each slot by the row's date. With useMiddleValues every row
                // takes a slot; without it only positive readings do. For example, readings 5, 0,
                // 7 take x 0 and 1 without it; with it they take 0, 1 and 2, and (1, 0) goes to
                // valuesNull.
                if (type <= 1) {
                    if (type == 0) {
                        // Uses mdate, and falls back to d when mdate is null or empty.
                        var d = sugar.getString(sugar.getColumnIndex("mdate")) ?: ""
                        if (d == "") d = sugar.getString(sugar.getColumnIndex("d"))
                        val dateTaken = DateFormatter.getCalendar(d)
                        if (useMiddleValues) {
                            tempX++
                            xAxisLabel.add(
                                DateFormatter.formatDateTimeForChart(
                                    is24,
                                    dateTaken,
                                    sugarF > 0
                                )
                            )
                            // The slot number passed to mDivider equals this label's index in
                            // xAxisLabel.
                            mDivider.checkForAdding(tempX, dateTaken)
                            // idsPrimal is filled only for type 0, with one id per x slot, so each
                            // id's index matches its x value.
                            idsPrimal.add(sugar.getInt(sugar.getColumnIndex("iid")))
                        } else {
                            if (sugarF > 0) {
                                tempX++
                                xAxisLabel.add(
                                    DateFormatter.formatDateTimeForChart(
                                        is24,
                                        dateTaken,
                                        true
                                    )
                                )
                                mDivider.checkForAdding(tempX, dateTaken)
                                idsPrimal.add(sugar.getInt(sugar.getColumnIndex("iid")))
                            }
                        }
                    }
                    // Type 1 labels each slot with the day of the month only.
                    if (type == 1) {
                        var d = sugar.getString(sugar.getColumnIndex("d"))
                        val dateTaken = DateFormatter.getCalendar(d)
                        if (useMiddleValues) {
                            tempX++
                            xAxisLabel.add(dateTaken[Calendar.DATE].toString())
                            mDivider.checkForAdding(tempX, dateTaken)
                        } else {
                            if (sugarF > 0) {
                                tempX++
                                xAxisLabel.add(dateTaken[Calendar.DATE].toString())
                                mDivider.checkForAdding(tempX, dateTaken)
                            }
                        }
                    }
                    // Shared by types 0 and 1: the entry uses the slot just assigned, and x keeps
                    // the last positive point.
                    if (sugarF > 0) {
                        minS.element = Utils.getMin(sugarF, minS.element)
                        maxS.element = Utils.getMax(sugarF, maxS.element)
                        valuesData.add(Entry(tempX.toFloat(), sugarF))
                        x.element = tempX
                    } else if (useMiddleValues) valuesNull.add(Entry(tempX.toFloat(), 0f))
                }//type <= 1
                // grouped periods: one point per group with a date label
                if (type >= 2) {
                    val d = sugar.getString(sugar.getColumnIndex("d"))
                    // Here the label is added after the entry, but it still sits at index tempX.
                    if (useMiddleValues) {
                        tempX++
                        if (sugarF > 0) {
                            minS.element = Utils.getMin(sugarF, minS.element)
                            maxS.element = Utils.getMax(sugarF, maxS.element)
                            valuesData.add(Entry(tempX.toFloat(), sugarF))
                            x.element = tempX
                        } else valuesNull.add(Entry(tempX.toFloat(), 0f))
                        xAxisLabel.add(DateFormatter.formatDateForGraph(d, type))
                    } else {
                        if (sugarF > 0) {
                            tempX++
                            minS.element = Utils.getMin(sugarF, minS.element)
                            maxS.element = Utils.getMax(sugarF, maxS.element)
                            valuesData.add(Entry(tempX.toFloat(), sugarF))
                            x.element = tempX
                            xAxisLabel.add(DateFormatter.formatDateForGraph(d, type))
                        }

                    }
                }
                // Set only once, because after the first positive reading xStart is no longer -1.
                if (sugarF > 0 && xStart.element == -1) xStart.element = tempX
                sugar.moveToNext()
            }
            // Keeps the normal band inside the y range; for example, readings 6 to 9 with normal
            // bounds 4 to 7 give a range of 4 to 9.
            minS.element = Utils.getMin(minS.element, converter.getSugarF(converter.normalSugar[0]))
            maxS.element = Utils.getMax(maxS.element, converter.getSugarF(converter.normalSugar[1]))
        }//moveToFirst
        // The cursor is closed whether or not any rows were read.
        sugar.close()
    }


    // Only positive readings count, so a cursor holding only zero readings still reports no data.
    if (valuesData.size == 0) {
        hasDataOnCharts(false, 1, ChartsHelper.ChartType.SUGAR)
    } else {
        binding.fsgChart.has1 = true
        // The chart view receives the normal low and high in converted units.
        binding.fsgChart.pressure1Values = FloatArray(2)
        binding.fsgChart.pressure1Values[0] = converter.getSugarF(converter.normalSugar[0])
        binding.fsgChart.pressure1Values[1] = converter.getSugarF(converter.normalSugar[1])
        // Runs after withContext returns, so chart setup happens back on the caller's dispatcher.
        setSugarData(maxS.element, minS.element, xStart.element, x.element, xAxisLabel, valuesNull, valuesData, mDivider)
    }
}
