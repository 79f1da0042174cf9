/*
 * Builds RecyclerView rows that each show a pie chart of low, normal and high sugar readings read
 * from a SQLite database. All querying happens once in init, which depends on mode. SUGAR runs
 * four date-bounded aggregate queries, and TAGS scans tagged readings and tallies them per tag;
 * both fill entries and set hasData. onCreateViewHolder inflates a row holding a PieChart and a
 * title. onBindViewHolder turns one entry into a three-slice chart, with percentages taken against
 * that entry's total, or into a single placeholder slice when every count is zero.
 */
package taltelin.msugar.helpers.charts

import android.app.Activity
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import taltelin.msugar.R
import taltelin.msugar.classes.tag.Tag
import taltelin.msugar.dialogs.ListSql
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.Utils
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

/**
 * converter is used only during init to get the normal range and to classify readings, so it is
 * not kept as a property.
 */
class PieChartListAdapter (private val context: Activity, val sqlDB: SQLiteDatabase, converter: Converter, val mode: ModeChart)
    : androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * SUGAR yields four fixed time-window rows; TAGS yields one row per tag that appears in the
     * data.
     */
    enum class ModeChart{
        SUGAR,
        TAGS
    }
    /**
     * Set to true unconditionally in SUGAR mode, even if every window is empty; in TAGS mode it is
     * set only when at least one tag was seen.
     */
    var hasData = false
    /**
     * One chart row: reading counts per level plus the row title; for SUGAR rows, normal is
     * derived in fillData rather than queried.
     */
    inner class PieChartListAdapterData (var low:Int, var normal:Int, var high:Int, var name:String)
    var entries: MutableList<PieChartListAdapterData> = ArrayList()
    init {
        if (mode == ModeChart.SUGAR){
            hasData = true
            val cal = DateFormatter.getCalendar("")
            val periods = context.resources.getStringArray(R.array.dftTimeData)
            var cursor: Cursor?
            cal.add(Calendar.DAY_OF_MONTH, -7)
            // The cursor is handed to fillData, which closes it on every path.
            cursor = sqlDB.rawQuery(ListSql.getSqlPie4(context, converter.normalSugar, DateFormatter.getDateLine(cal, "-")), null)
            entries.add(fillData(cursor, periods[3]))
            cal.add(Calendar.DAY_OF_MONTH, -7)
            cursor = sqlDB.rawQuery(ListSql.getSqlPie4(context, converter.normalSugar, DateFormatter.getDateLine(cal, "-")), null)
            entries.add(fillData(cursor, periods[4]))
            cal.add(Calendar.DAY_OF_MONTH, -16)
            cursor = sqlDB.rawQuery(ListSql.getSqlPie4(context, converter.normalSugar, DateFormatter.getDateLine(cal, "-")), null)
            entries.add(fillData(cursor, periods[5]))
            cal.add(Calendar.DAY_OF_MONTH, -600)
            cursor = sqlDB.rawQuery(ListSql.getSqlPie4(context, converter.normalSugar, DateFormatter.getDateLine(cal, "-")), null)
            entries.add(fillData(cursor, periods[0]))
        }else if(mode == ModeChart.TAGS){
            // Keyed by tag id, so the same tag on many readings accumulates into one entry.
            val entryHash:MutableMap<Int, PieChartListAdapterData> = mutableMapOf()
            var sugar: Float
            val allTags = Tag.getAllTags2(context, sqlDB);
            // Only readings with a positive sugar value and a non-empty tags column are scanned.
            var cursor: Cursor = sqlDB.rawQuery(ListSql.getSql(context, 1, 2, " sugar > 0 and tags is not null and tags <> '' "), null)
            if (cursor.count > 0) {
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    // The level is computed once per reading and counted for each of its tags, so
                    // a reading tagged 3 and 5 adds one to both tags' entries.
                    sugar = cursor.getFloat(cursor.getColumnIndex("sugar"))
                    Utils.getListFromString(cursor.getString(cursor.getColumnIndex("tags"))).forEach {
                        var currentEntry = entryHash[it]
                        // A tag id missing from allTags still gets a row, titled with an empty
                        // string.
                        if (currentEntry == null)currentEntry = PieChartListAdapterData(0, 0, 0, allTags[it]?.name ?: "")
                        // A level code other than 0, 1 or 2 adds no count, but the entry is still
                        // stored and therefore still produces a row.
                        when(converter.getSugarLevel(sugar)){
                            0 -> currentEntry.low++
                            1 -> currentEntry.normal++
                            2 -> currentEntry.high++
                        }
                        // Needed for a tag seen for the first time; for a known tag this stores
                        // the same object again.
                        entryHash[it] = currentEntry
                    }
                    cursor.moveToNext()
                }
            }
            cursor.close()
            if (!entryHash.isEmpty()) {
                hasData = true
                // mutableMapOf keeps insertion order, so rows appear in the order each tag was
                // first met in the cursor.
                for (entry in entryHash.entries){
                    entries.add(entry.value)
                }
            }
        }
    }

    /**
     * Reads only the first row. For example, sAll 20, sLow 3 and sHigh 5 give normal 20 − 3 − 5 =
     * 12. A null or empty cursor yields all zeros, which onBindViewHolder draws as the placeholder
     * chart.
     */
    private fun fillData(
        cursor: Cursor?,
        s: String
    ): PieChartListAdapterData {
        return if (cursor != null && cursor.count > 0) {
            cursor.moveToFirst()
            val low = cursor.getInt(cursor.getColumnIndex("sLow"))
            val high = cursor.getInt(cursor.getColumnIndex("sHigh"))
            val normal = cursor.getInt(cursor.getColumnIndex("sAll")) - low - high
            cursor.close()
            PieChartListAdapterData(low, normal, high, s)
        } else {
            cursor?.close()
            PieChartListAdapterData(
                0,
                0,
                0,
                s
            )
        }
    }

    override fun getItemCount(): Int = entries.size

    inner class VH(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        var lPieChart: PieChart = view.findViewById(R.id.lPieChart)
        var lPieTitle: TextView = view.findViewById(R.id.lPieTitle)
    }
    /**
     * The holder is always a VH because onCreateViewHolder creates only that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val entry = entries[position]
        val lPieChart = vh.lPieChart
        // The total decides between the placeholder and the real chart, and it is the denominator
        // for every percentage below.
        val sum = entry.high + entry.low + entry.normal
        vh.lPieTitle.text = entry.name
        // A placeholder single slice of value 1 fills the whole circle, and its formatter ignores
        // the value and always prints "100%".
        if (sum == 0){
            val dataValues: MutableList<PieEntry> = ArrayList()
            dataValues.add(PieEntry(
                1f,
                context.getString(R.string.pieNoEntry)
            ))
            val dataSet =
                PieDataSet(dataValues, "")
            dataSet.colors = listOf(
                ContextCompat.getColor(context,  R.color.background2)
            )
            dataSet.valueTextColor = ContextCompat.getColor(context, R.color.textSubTitleAlways)
            dataSet.valueTextSize = 13f
            val data = PieData(dataSet)
            data.setValueFormatter(object : ValueFormatter() {
                override fun getFormattedValue(value: Float): String {
                    return "100%"
                }
            })
            data.setValueTextSize(16f)
            data.setValueTextColor(ContextCompat.getColor(context, R.color.textSubTitleAlways))
            lPieChart.setEntryLabelColor(ContextCompat.getColor(context, R.color.textSubTitleAlways))
            lPieChart.legend.isEnabled = false
            lPieChart.description.isEnabled = false
            lPieChart.data = data
            return
        }
        val dataValues: MutableList<PieEntry> = ArrayList()
        // Zero-count slices stay in the list with a blank label so the three colours below line up
        // by index with low, normal and high.
        dataValues.add(
            PieEntry(
                entry.low.toFloat(),
                if (entry.low == 0) "" else context.getString(
                    R.string.fssLow
                )
            )
        )
        dataValues.add(
            PieEntry(
                entry.normal.toFloat(),
                if (entry.normal == 0) "" else context.getString(
                    R.string.fssNormal
                )
            )
        )
        dataValues.add(
            PieEntry(
                entry.high.toFloat(),
                if (entry.high == 0) "" else context.getString(
                    R.string.fssHigh
                )
            )
        )
        val dataSet =
            PieDataSet(dataValues, "")
        dataSet.colors = listOf(
            ContextCompat.getColor(context,  R.color.fsColorLow),
            ContextCompat.getColor(context,  R.color.fsColorNormal),
            ContextCompat.getColor(context,  R.color.fsColorHight)
        )
        dataSet.valueTextColor = ContextCompat.getColor(context, R.color.textSubTitleAlways)
        dataSet.valueTextSize = 13f
        val data = PieData(dataSet)
        lPieChart.description.isEnabled = false
        data.setValueTextSize(16f)
        data.setValueTextColor(ContextCompat.getColor(context, R.color.textSubTitleAlways))
        // value is the raw count: low 3 of a total of 20 prints "15%". Zero slices print nothing,
        // so no "0%" text overlaps.
        data.setValueFormatter(object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return if (value.toInt() == 0 || sum == 0) "" else String.format(
                    Locale.US,
                    "%.0f%%",
                    value * 100 / sum
                )
            }
        })
        lPieChart.setEntryLabelColor(ContextCompat.getColor(context, R.color.textSubTitleAlways))
        lPieChart.legend.isEnabled = false
        lPieChart.data = data
        // Tapping a slice shows its share, count and label in the centre; for example, normal 12
        // of 20 gives "60%(12)" above the normal label.
        lPieChart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry, h: Highlight) {
                if (sum == 0) {
                    lPieChart.centerText = ""
                    return
                }
                val pe = e as PieEntry
                lPieChart.centerText = String.format(
                    Locale.US,
                    "%.0f%%(%d)\n%s", (100 * pe.y / sum), pe.y.toInt(), pe.label
                )
            }

            override fun onNothingSelected() {
                lPieChart.centerText = ""
            }
        })

    }

    /**
     * Passing parent with attach set to false lets the inflated layout use the parent's layout
     * params while RecyclerView does the attaching itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return VH(LayoutInflater.from(context).inflate(R.layout.list_pie, parent, false))
    }


}
