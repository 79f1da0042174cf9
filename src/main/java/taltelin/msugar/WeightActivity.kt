/*
 * Shows a list of weight entries read from a database opened through PDBHelper. The helper and a
 * readable database are created in onCreate and used by a WeightListAdapter. A new adapter is set
 * in every onStart, so the list is rebuilt each time the screen becomes visible again. Both are
 * closed in onDestroy, so the adapter must not use the database after that.
 */
package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.weight.WeightListAdapter
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.databinding.ActivityWeightBinding
import taltelin.msugar.helpers.MUtils3

class WeightActivity : AppCompatActivity() {
    override fun finish() {
        super.finish()
        MUtils3.overrideClose(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }
    /**
     * Kept as fields so onDestroy can close what onCreate opened.
     */
    var helper: PDBHelper? = null
    var sqlDB: SQLiteDatabase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWeightBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.aWeightToolbar)
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.navWeight)
        helper = PDBHelper(this)
        sqlDB = helper!!.readableDatabase
        val itemDecorator = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val wDrawable = ContextCompat.getDrawable(this, R.drawable.list_divider_empty12)
        // If the divider drawable cannot be loaded, the decoration keeps its default divider.
        if (wDrawable != null) itemDecorator.setDrawable(wDrawable)
        binding.aWeightList.addItemDecoration(itemDecorator)
    }

    override fun onStart() {
        super.onStart()
        // Making a new adapter on each start re-reads the data, so changes made while another
        // screen was open show up on return.
        binding.aWeightList.adapter = WeightListAdapter(this, sqlDB!!)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The database is closed before the helper that opened it.
        if (sqlDB != null) sqlDB!!.close()
        if (helper != null) helper!!.close()
    }
    private lateinit var binding: ActivityWeightBinding
    companion object{
        fun start(activity: Activity){
            activity.startActivity(Intent(activity, WeightActivity::class.java))
            MUtils3.overrideOpen(activity)
        }
    }
}
