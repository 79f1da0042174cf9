/*
 * Shows the visits for one doctor, whose id arrives as the DID extra set by start and is loaded
 * into an MDoctor in onCreate. The list comes from DocsVisitListAdapter keyed by that doctor's id.
 * A tap either creates a new entry or edits an existing one in DialogAnls or DialogVisit, and
 * every dialog result reloads and redraws the list. The back button and the up arrow both leave
 * through the overridden finish, so the closing transition runs.
 */
package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.classes.anls.DialogAnls
import taltelin.msugar.classes.docs.DialogPlanVisit
import taltelin.msugar.classes.docs.DialogVisit
import taltelin.msugar.classes.docs.DocsVisitListAdapter
import taltelin.msugar.classes.docs.MDoctor
import taltelin.msugar.databinding.ActivityDocVisitBinding
import taltelin.msugar.helpers.MUtils3.overrideClose
import taltelin.msugar.helpers.MUtils3.overrideOpen

class DocVisitActivity : AppCompatActivity() {
    companion object {
        const val DID = "DID"
        /**
         * overrideOpen runs right after startActivity so the opening transition applies to this
         * launch; the id becomes the DID extra that onCreate requires.
         */
        fun start(activity: Activity, id: Int) {
            val starter = Intent(activity, DocVisitActivity::class.java)
                .putExtra(DID, id)
            activity.startActivity(starter)
            activity.overrideOpen()
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // newBase is force-unwrapped; the context returned by LocaleHelper becomes the base for
        // resources, so strings such as the title are resolved through it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase!!))
    }

    /**
     * Back press and the home arrow both end up here, pairing the close transition with the open
     * one in start.
     */
    override fun finish() {
        super.finish()
        overrideClose()
    }

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var doc: MDoctor
    private lateinit var binding: ActivityDocVisitBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDocVisitBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.advToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Throws if the activity was launched without extras; extras without DID make getInt
        // return 0.
        doc = MDoctor(this, intent.extras!!.getInt(DID))
        title = getString(R.string.ddnvTitle)
        binding.advTitle.text = doc.name
        binding.advRV.isNestedScrollingEnabled = false
        val dividerItemDecoration =
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(
            this,
            R.drawable.list_divider_empty12
        )?.let { dividerItemDecoration.setDrawable(it) }
        binding.advRV.addItemDecoration(dividerItemDecoration)
        binding.advRV.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        val adapter = DocsVisitListAdapter(this, doc.id)
        adapter.setClickListener(object : DocsVisitListAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A result of -1 marks a tap that is not on an existing visit: doctor id 0 opens
                // DialogVisit with -1, any other id opens DialogPlanVisit for this doctor.
                val dataPosition = adapter.getPositionData(position)
                if (dataPosition == -1)
                    if (doc.id == 0)
                        DialogVisit(this@DocVisitActivity, -1, object : DialogVisit.DocVisitResult {
                            override fun result() {
                                adapter.updateData()
                                adapter.notifyDataSetChanged()
                            }
                        })
                    else
                        DialogPlanVisit(this@DocVisitActivity, doc, object : DialogPlanVisit.DocResult {
                            override fun result() {
                                adapter.updateData()
                                adapter.notifyDataSetChanged()
                            }
                        })
                else {
                    // A doctor with a positive anlsId edits the entry in DialogAnls with the
                    // adapter's analysis data; otherwise DialogVisit reopens the entry.
                    if (doc.anlsId > 0)
                        DialogAnls(this@DocVisitActivity,
                                -1,
                                adapter.getPositionDataAnls(position),
                                dataPosition,
                                object : DialogAnls.DialogAnlsResult {
                                    override fun result(result: Boolean) {
                                        adapter.updateData()
                                        adapter.notifyDataSetChanged()
                                    }
                                })
                    else
                        DialogVisit(this@DocVisitActivity,
                                dataPosition,
                                object : DialogVisit.DocVisitResult {
                                    override fun result() {
                                        adapter.updateData()
                                        adapter.notifyDataSetChanged()
                                    }
                                })
                }
            }
        })
        binding.advRV.adapter = adapter
        FALogEvent.log(this, 7, "View doctors visits")
        // Routes back presses through the overridden finish instead of the default handling.
        onBackPressedDispatcher.addCallback(this) { finish() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true without inflating a menu resource, so the only item handled below is the
        // home arrow.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
