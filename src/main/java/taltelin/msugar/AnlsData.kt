/*
 * Shows the recorded history of one analysis measure, chosen by the id passed in the launching
 * intent. onCreate opens a readable database and then runs setChart and setList in that order.
 * Both query the same column of table tanls, keeping only positive values, and both use the shared
 * cursor field c. The chart plots the values oldest first, the list shows them newest first, and
 * checkDataStatus swaps both for placeholder views when there are no rows.
 */
package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.anls.AnlsListAdapter
import taltelin.msugar.classes.anls.MAnls
import taltelin.msugar.databinding.ActivityAnlsDataBinding
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.charts.ChartsHelper

class AnlsData : AppCompatActivity() {
    private lateinit var binding: ActivityAnlsDataBinding

    lateinit var helper: PDBHelper
    lateinit var sqlDB: SQLiteDatabase
    var c: Cursor? = null
    var anlsId = 1

    companion object {
        /**
         * The key string is used both by start and by onCreate, so both sides read and write the
         * same extra.
         */
        const val AID = "DID"
        fun start(activity: Activity, id: Int) {
            val intent = Intent(activity, AnlsData::class.java).apply { putExtra(AID, id) }
            activity.startActivity(intent)
            // This pair of animations is the reverse of the one used in finish and onBackPressed.
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }

    /**
     * Resources and strings in this activity resolve against the context returned by
     * LocaleHelper.onAttach.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAnlsDataBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.aadToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        helper = PDBHelper(this)
        sqlDB = helper.readableDatabase

        // The !! throws if the activity is launched without extras; start always supplies AID. The
        // default value 1 only lasts until this line.
        anlsId = intent.extras!!.getInt(AID)
        title = MAnls(this, 1, "", "").getAName(anlsId)

        // The chart is prepared before setChart assigns its data, formatters and axis limits.
        ChartsHelper.prepareChart(this, binding.aadChart)
        setChart()
        setList()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // No menu is inflated, so the toolbar shows only the home arrow, which
        // onOptionsItemSelected handles.
        return true
    }

    private fun setChart() {
        // The column name comes from the id, so anlsId 3 reads column m3. It is placed straight
        // into the SQL text.
        val sbm = "m$anlsId"
        val chartData = java.util.ArrayList<Entry>()
        val chartDates = ArrayList<String>()
        c = sqlDB.rawQuery("select $sbm, mdate from tanls where $sbm > 0 order by mdate asc", null)
        var pos = 0
        // Once at least one row has been read, these starting values are replaced by the real
        // extremes.
        var min = 10000f
        var max = -10000f
        c?.let { c ->
            if (c.count > 0) {
                c.moveToFirst()
                while (!c.isAfterLast) {
                    val v = c.getFloat(c.getColumnIndex(sbm))
                    min = Math.min(v, min)
                    max = Math.max(v, max)
                    val date = c.getString(c.getColumnIndex("mdate"))
                    // The x value is the row index, not the date, so points are evenly spaced
                    // whatever the gaps between dates. chartDates shares the same index, so the
                    // x-axis formatter can turn x back into a date label.
                    chartData.add(Entry(pos.toFloat(), v))
                    chartDates.add(DateFormatter.getDateLine(DateFormatter.getCalendar(date), "dm"))
                    pos++
                    c.moveToNext()
                }
            }
        }
        // This cursor is finished here; setList then reassigns c to a new one.
        c?.close()
        val dataSets: MutableList<ILineDataSet?> = ArrayList()
        val dataSet = ChartsHelper.prepareDataSet(
            this,
            binding.aadChart,
            chartData,
            "",
            R.color.chartColor
        )
        dataSets.add(dataSet)
        binding.aadChart.data = LineData(dataSets)
        dataSet.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return Converter.getFloatValue(value)
            }
        }
        binding.aadChart.axisLeft.valueFormatter =
            object : com.github.mikephil.charting.formatter.ValueFormatter() {
                override fun getAxisLabel(
                    value: Float,
                    axis: com.github.mikephil.charting.components.AxisBase
                ): String {
                    return Converter.getFloatValue(value)
                }
            }
        binding.aadChart.xAxis.valueFormatter =
            object : com.github.mikephil.charting.formatter.ValueFormatter() {
                override fun getAxisLabel(
                    value: Float,
                    axis: com.github.mikephil.charting.components.AxisBase
                ): String {
                    // Ticks outside the data, such as -1 or past the last index, get an empty
                    // label instead of an index error.
                    return if (chartDates.size == 0 || value.toInt() < 0 || value.toInt() >= chartDates.size) "" else chartDates[value.toInt()]
                }
            }
        // This adds 10 percent of headroom on each side: values from 5 to 8 give an axis from 4.5
        // to 8.8. Values are always positive because of the query's filter.
        binding.aadChart.axisLeft.axisMaximum = max * 1.1f
        binding.aadChart.axisLeft.axisMinimum = min * 0.9f
        // The view scrolls to the newest point, and the next line limits the window to 5 x units.
        binding.aadChart.moveViewToX((chartData.size - 1).toFloat())
        binding.aadChart.setMaxVisibleValueCount(5)
        binding.aadChart.setVisibleXRangeMaximum(5f)
        binding.aadChart.invalidate()
    }

    fun setList() {
        val sbm = "m$anlsId"
        // Rows come newest first, and the value is aliased as v for the adapter. The adapter keeps
        // this cursor open, and it is closed only in onDestroy.
        c = sqlDB.rawQuery("select $sbm as v, mdate from tanls where $sbm > 0 order by mdate desc", null)
        binding.aadRV.isNestedScrollingEnabled = true
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(this, R.drawable.list_divider_empty12)?.let { d ->
            dividerItemDecoration.setDrawable(d)
        }
        binding.aadRV.addItemDecoration(dividerItemDecoration)
        binding.aadRV.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.aadRV.adapter = AnlsListAdapter(this, c!!)
        // A null cursor counts as empty, so the placeholders are shown.
        checkDataStatus(c?.let { it.count > 0 } ?: false)
    }

    private fun checkDataStatus(status: Boolean) {
        binding.aadRV.visibility = if (status) View.VISIBLE else View.GONE
        binding.aadChart.visibility = if (status) View.VISIBLE else View.GONE
        binding.aadRVND.visibility = if (status) View.GONE else View.VISIBLE
        binding.aadChartND.visibility = if (status) View.GONE else View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            sqlDB.close()
            helper.close()
            c?.close()
        } catch (_: Exception) {
        }
    }
}
