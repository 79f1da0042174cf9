/*
 * Shows the history of one measurement column of the tanls table, as a line chart and as a list.
 * onCreate reads the column number from the intent, opens a readable database and sets the title.
 * It then prepares the chart and runs setChart, which queries oldest first, followed by setList,
 * which queries newest first. Both queries share the field c. setChart closes its cursor before
 * setList reassigns c to the cursor handed to the adapter, which stays open until onDestroy.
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
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.anls.AnlsListAdapter
import taltelin.msugar.classes.anls.MAnls
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.databinding.ActivityDocAnlsBinding
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.MUtils3.overrideClose
import taltelin.msugar.helpers.MUtils3.overrideOpen
import taltelin.msugar.helpers.charts.ChartsHelper

class DocAnlsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDocAnlsBinding
    lateinit var helper: PDBHelper
    lateinit var sqlDB: SQLiteDatabase
    var c: Cursor? = null
    private var anlsId = 1
    /**
     * Swaps the list and chart against their no-data views. Only setList calls it, so the chart's
     * visibility follows the list query's row count.
     */
    private fun checkDataStatus(hasData: Boolean) {
        binding.apply {
            aadRV.visibility   = if (hasData) View.VISIBLE else View.GONE
            aadChart.visibility  = if (hasData) View.VISIBLE else View.GONE
            aadRVND.visibility = if (hasData) View.GONE else View.VISIBLE
            aadChartND.visibility = if (hasData) View.GONE else View.VISIBLE
        }
    }

    /**
     * Each row with a positive value in column m<anlsId> becomes an Entry whose x is its row
     * index. A day-month label is stored at the same index, so the x-axis formatter can map an
     * index back to its date.
     */
    private fun setChart() {
        val col = "m$anlsId"
        val dateCol = "mdate"
        val chartValues2 = ArrayList<Entry>()
        val labels = ArrayList<String>()
        val sql = "select $col, $dateCol from tanls where $col > 0 order by $dateCol asc"
        c = sqlDB.rawQuery(sql, null)
        // These start values are replaced by the first row. With no rows they remain, so the axis
        // bounds become -11000 above and 9000 below.
        var max = -10000f
        var min = 10000f
        if (c!!.count > 0) {
            c!!.moveToFirst()
            var currentIndex = 0
            while (!c!!.isAfterLast) {
                val r = c!!.getFloat(c!!.getColumnIndex(col))
                min = minOf(r, min)
                max = maxOf(r, max)
                val mdate = c!!.getString(c!!.getColumnIndex(dateCol))
                chartValues2.add(Entry(currentIndex.toFloat(), r))
                labels.add(DateFormatter.getDateLine(DateFormatter.getCalendar(mdate), "dm"))
                currentIndex ++
                c!!.moveToNext()
            }
        }
        // Closed here because setList reassigns c to a new cursor.
        c?.close()
        val dataSets: ArrayList<ILineDataSet> = ArrayList()
        val g2d = ChartsHelper.prepareDataSet(this, binding.aadChart, chartValues2, "", R.color.chartColor)
        dataSets.add(g2d)
        val data = LineData(dataSets)
        binding.aadChart.data = data
        g2d.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                return Converter.getFloatValue(value)
            }
        }
        binding.aadChart.axisLeft.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                return Converter.getFloatValue(value)
            }
        }
        binding.aadChart.xAxis.valueFormatter = object : ValueFormatter() {
            override fun getAxisLabel(value: Float, axis: AxisBase): String {
                // Fractional axis positions are truncated by toInt, and any index outside the
                // stored labels shows no text.
                if (labels.size == 0) return ""
                val idx = value.toInt()
                return if (idx < 0 || idx >= labels.size) "" else labels[idx]
            }
        }
        // Adds 10% margin on both sides. For example, values from 5 to 8 give an axis from 4.5 to
        // 8.8, and the query only admits positive values.
        binding.aadChart.axisLeft.axisMaximum = max * 1.1f
        binding.aadChart.axisLeft.axisMinimum = min * .9f
        // Scrolls to the newest entry, and the next lines cap the window at five x units, so the
        // latest points show first.
        binding.aadChart.moveViewToX((chartValues2.size-1).toFloat())
        binding.aadChart.setMaxVisibleValueCount(5)
        binding.aadChart.setVisibleXRangeMaximum(5f)
        binding.aadChart.invalidate()
    }

    private fun setList() {
        // Same filter as the chart, but newest first, with the value aliased as v for the adapter.
        val sql = "select m${anlsId} as v, mdate from tanls where m${anlsId} > 0 order by mdate desc"
        c = sqlDB.rawQuery(sql, null)
        binding.aadRV.isNestedScrollingEnabled = true
        val itemDecoration = DividerItemDecoration(this,
            DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(this@DocAnlsActivity, R.drawable.list_divider_empty12)
                ?.let {
                    itemDecoration.setDrawable(it)
                }
        binding.aadRV.addItemDecoration(itemDecoration)
        binding.aadRV.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The adapter keeps this cursor, so it is not closed here but in onDestroy.
        val adapter = AnlsListAdapter(this, c!!)
        binding.aadRV.adapter = adapter
        // The row count of the adapter's cursor decides whether the list and chart or their
        // placeholders are visible.
        checkDataStatus(c?.count?:0 > 0)
    }

    override fun attachBaseContext(base: Context?) {
        // Wraps the base context with LocaleHelper before any resources are read.
        super.attachBaseContext(LocaleHelper.onAttach(base!!))
    }

    override fun finish() {
        super.finish()
        overrideClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocAnlsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.aadToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        helper = PDBHelper(this)
        sqlDB = helper.readableDatabase
        // Throws if the intent carries no extras. If extras exist without the key, getInt gives 0.
        val b = intent.extras!!
        anlsId = b.getInt(AID)
        title = MAnls(this, 1, "", "").getAName(anlsId)
        ChartsHelper.prepareChart(this, binding.aadChart)
        setChart()
        setList()
        // Back presses go through finish so the closing transition from overrideClose runs.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // No menu is inflated. Returning true only keeps the options menu enabled, with no items
        // in it.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception while closing is swallowed so teardown finishes.
        try {
            sqlDB.close()
            helper.close()
            c?.close()
        } catch (_: Exception) {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    companion object {
        /**
         * start writes the id under this key and onCreate reads it back.
         */
        const val AID = "DID"
        /**
         * Launches the screen for a column number and applies the opening transition to the
         * calling activity.
         */
        fun start(activity: Activity, id: Int) {
            val intent = Intent(activity, DocAnlsActivity::class.java)
            intent.putExtra(AID, id)
            activity.startActivity(intent)
            activity.overrideOpen()
        }
    }

}
