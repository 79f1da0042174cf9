/*
 * Shows one doctor's visits in a list and, when a row is tapped, opens the matching editor dialog,
 * then refreshes the list once that dialog reports back. The companion start() puts the doctor id
 * into the intent under DID. onCreate reads that id back, builds an MDoctor from it and gives the
 * doctor's id to DocsVisitListAdapter. Each tap picks DialogVisit, DialogPlanVisit or DialogAnls
 * from the row's id and the doctor's fields, and every dialog callback reloads the adapter and
 * redraws the whole list. Entering and leaving use paired slide animations in start(), finish()
 * and onBackPressed().
 */
package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.classes.anls.DialogAnls
import taltelin.msugar.classes.docs.DialogPlanVisit
import taltelin.msugar.classes.docs.DialogVisit
import taltelin.msugar.classes.docs.DocsVisitListAdapter
import taltelin.msugar.classes.docs.MDoctor
import taltelin.msugar.databinding.ActivityDoctorsVisitsBinding

class DoctorsVisits : AppCompatActivity() {
    private lateinit var binding: ActivityDoctorsVisitsBinding
    /**
     * Set once in onCreate from the DID extra and read later by the row click listener, so it must
     * be assigned before any row can be tapped.
     */
    lateinit var doc: MDoctor
    /**
     * Plays the exit animation after every finish, including the toolbar Up path in
     * onOptionsItemSelected; it mirrors the entry pair used in start().
     */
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
        binding = ActivityDoctorsVisitsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.advToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        val context: Context = this
        // The extras are force-unwrapped, so launching with no extras at all throws; if extras
        // exist but lack DID, getInt yields 0.
        val did = intent.extras!!.getInt(DID)
        doc = MDoctor(context, did)
        this.title = getString(R.string.ddnvTitle)
        binding.advTitle.text = doc.name
        binding.advRV.isNestedScrollingEnabled = false
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // If the drawable lookup returns null, the decoration keeps its default divider.
        var d: Drawable? = ContextCompat.getDrawable(context, R.drawable.list_divider_empty12)
        if (d != null) itemDecoration.setDrawable(d)
        binding.advRV.addItemDecoration(itemDecoration)
        binding.advRV.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        val adapter = DocsVisitListAdapter(this, doc.id)
        adapter.setClickListener(object : DocsVisitListAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // getPositionData gives the row's id; -1 takes the new-entry branch, and any other
                // value opens that existing record.
                val id = adapter.getPositionData(position)
                if (id == -1) {
                    // With -1, a doctor id of 0 opens DialogVisit with -1, while any other doctor
                    // id opens DialogPlanVisit with the whole doctor object.
                    if (doc.id == 0) {
                        DialogVisit(
                            context,
                            -1,
                            object : DialogVisit.DocVisitResult {
                                override fun result() {
                                    // Reloading the data alone is not enough; notifyDataSetChanged
                                    // is what makes the RecyclerView redraw its rows.
                                    adapter.updateData()
                                    adapter.notifyDataSetChanged()
                                }
                            })
                    } else {
                        DialogPlanVisit(context, doc, object: DialogPlanVisit.DocResult {
                            override fun result() {
                                adapter.updateData()
                                adapter.notifyDataSetChanged()
                            }
                        })
                    }
                } else {
                    // For an existing row, a positive anlsId sends it to DialogAnls with the row
                    // id and the adapter's per-position value; otherwise DialogVisit opens with
                    // the row id.
                    if (doc.anlsId > 0) {
                        DialogAnls(this@DoctorsVisits, -1, adapter.getPositionDataAnls(position), id, object:
                            DialogAnls.DialogAnlsResult {
                                override fun result(result: Boolean) {
                                    // The Boolean is ignored, so the list is reloaded whatever the
                                    // dialog returns.
                                    adapter.updateData()
                                    adapter.notifyDataSetChanged()
                                }
                        })
                    } else {
                        DialogVisit(
                            context,
                            id,
                            object : DialogVisit.DocVisitResult {
                                override fun result() {
                                    adapter.updateData()
                                    adapter.notifyDataSetChanged()
                                }
                            })
                    }
                }
            }
        })
        binding.advRV.setAdapter(adapter)
        FALogEvent.log(context, 7, "View doctors visits")
    }

    /**
     * Returns true without adding items, so the toolbar shows no menu entries beyond the Up arrow.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped by LocaleHelper before attachment, so resources read in
        // onCreate come through the wrapped context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    companion object {
        const val DID = "DID"
        /**
         * Sends the doctor id as the DID extra and plays the entry animation right after
         * startActivity.
         */
        fun start(activity: Activity, id: Int) {
            val intent = Intent(activity, DoctorsVisits::class.java)
            intent.putExtra(DID, id)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }
}
