/*
 * Shows the active user's tags from the ttag table, sorted by morder, and shows an empty-state
 * view when the user has none. update replaces the shared cursor and adapter, then rebuilds the
 * footer from that same cursor. update runs on every onStart and after the add/edit dialog returns
 * a result, so the list reflects edits made here and order changes saved by the sort screen.
 * Tapping a tag row opens the dialog for that tag, and tapping the footer opens sorting. The
 * floating button opens the dialog for a new tag, or a premium dialog when Money.checkTags returns
 * false.
 */
package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide

import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.money.DialogPremium
import taltelin.msugar.classes.money.Money
import taltelin.msugar.classes.tag.Tag
import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.databinding.ActivityTagsBinding
import taltelin.msugar.dialogs.TagAdd
import taltelin.msugar.helpers.MUtils3
import taltelin.msugar.helpers.TagsListAdapter

/**
 * Opening goes through start so that the open transition from MUtils3 is applied along with the
 * intent.
 */
class TagsActivity : AppCompatActivity() {
    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, TagsActivity::class.java))
            MUtils3.overrideOpen(activity)
        }
    }

    /**
     * The helper and database are opened once in onCreate and reused by every call to update;
     * cursor holds the current query result that backs the list adapter.
     */
    var helper: PDBHelper? = null
    var cursor: Cursor? = null
    var sqlDB: SQLiteDatabase? = null
    private lateinit var binding: ActivityTagsBinding
    private var listCursorAdapter: TagsListAdapter? = null
    /**
     * An empty container added once as the list footer; setFooter only swaps its children, so the
     * footer view itself stays attached across updates.
     */
    private var footer: LinearLayout? = null
    override fun attachBaseContext(base: Context) {
        // The base context is wrapped by LocaleHelper before the activity uses it, so strings such
        // as the title come from the chosen locale.
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    /**
     * The close transition here covers every way out of the screen, since the back callback and
     * the home button both call finish.
     */
    override fun finish() {
        super.finish()
        MUtils3.overrideClose(this)
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTagsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.aTagsToolbar)
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.tags)
        helper = PDBHelper(this)
        sqlDB = helper!!.readableDatabase
        // Keeps a reference to the activity for use inside the anonymous listeners and objects,
        // where this would refer to the object itself.
        val _this = this
        binding.aTagsList.onItemClickListener =
            AdapterView.OnItemClickListener { parent: AdapterView<*>, view: View, position: Int, id: Long ->
                // Rows without a tag name view are the footer that opens sorting
                if (view.findViewById<View?>(R.id.lttName) != null) {
                    // The tag id is stored as an Int in the view tag of the row's name view, and
                    // it is passed to the dialog to edit that tag.
                    val id = view.findViewById<View>(R.id.lttName).tag as Int
                    TagAdd.init(_this, id, object : TagAdd.Resultant {
                        override fun result(tag: Tag?) {
                            update()
                        }
                    })
                } else {
                    TagsSortActivity.start(_this)
                }
            }
        footer = LinearLayout(this)
        binding.aTagsList.addFooterView(footer)
        onBackPressedDispatcher.addCallback(this) {
            _this.finish()
        }
        binding.aTagsFab.setOnClickListener { v: View? ->
            if (Money.checkTags(_this)) {
                // Passing -1 instead of a row id opens the dialog for a new tag; the result
                // callback then re-queries so the new row appears.
                TagAdd.init(_this, -1, object : TagAdd.Resultant {
                    override fun result(tag: Tag?) {
                        update()
                    }
                })
            } else {
                DialogPremium(_this, MoneyActivity.Companion.PremiumFeature.DRUGS, MoneyActivity.Companion.MoneySource.TAGS)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true without inflating any items; the home arrow still reaches
        // onOptionsItemSelected.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Re-querying here means that coming back from TagsSortActivity shows the order it saved,
        // without passing any result back.
        update()
    }

    fun update() {
        // The old cursor is closed before it is replaced, and the adapter that used it is replaced
        // a few lines below.
        if (cursor != null) cursor!!.close()
        cursor = sqlDB!!.rawQuery(
            "select * from ttag where user = " + User.getActiveUser(
                this@TagsActivity
            ) + " order by morder", null
        )
        // A count of 0 hides the list and shows the empty-state view; any count above 0 does the
        // reverse.
        binding.aTagsList.visibility = if (cursor!!.count == 0) View.GONE else View.VISIBLE
        binding.aTagsND.visibility = if (cursor!!.count == 0) View.VISIBLE else View.GONE
        listCursorAdapter =
            TagsListAdapter(this@TagsActivity, cursor!!)
        binding.aTagsList.adapter = listCursorAdapter
        setFooter()
        if (cursor!!.count == 0)
            Glide.with(this).load(R.drawable.nd_filters).into(binding.aTagsNDIcon)
    }

    private fun setFooter() {
        // Clearing first keeps repeated updates from stacking footer rows.
        footer!!.removeAllViews()
        if (cursor != null) {
            // The sort footer appears only when there are at least two tags, since one tag or none
            // has nothing to reorder; with exactly 2 tags the footer is shown.
            if (cursor!!.getCount() > 1) {
                val view = LayoutInflater.from(this)
                    .inflate(R.layout.footer_drugs, footer, false)
                (view.findViewById<View>(R.id.footerText) as TextView).text =
                    getString(R.string.prefSortTagsT)
                view.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                footer!!.addView(view)
            }
        }
    }

}
