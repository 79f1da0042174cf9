/*
 * Shows the active user's medications from the tdrugs table in a list, with an empty-state view
 * when the query returns no rows. update() is the single refresh path. It first counts archived
 * rows with getArchieveCount, then queries the visible rows and swaps in a new DrugsListAdapter.
 * Finally it rebuilds the footer or the empty-state controls from medCount and archieveCount.
 * onStart, the add and edit dialog callbacks, and both archive toggles all call update(), so the
 * list picks up changes made elsewhere, including the order saved by DrugsSortActivity.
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
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide

import java.util.Locale

import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.drug.Drug
import taltelin.msugar.classes.drug.DrugsListAdapter
import taltelin.msugar.classes.money.DialogPremium
import taltelin.msugar.classes.money.Money
import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.databinding.ActivityDrugsBinding
import taltelin.msugar.databinding.FooterDrugsdBinding
import taltelin.msugar.dialogs.DrugAdd
import taltelin.msugar.helpers.MUtils3

class DrugsActivity : AppCompatActivity() {

    private lateinit var binding : ActivityDrugsBinding
    /**
     * Holds the cursor last handed to DrugsListAdapter. getArchieveCount closes it when the next
     * update() starts, before a new adapter replaces the old one.
     */
    var cursor: Cursor? = null
    lateinit var sqlDB: SQLiteDatabase
    lateinit var helper: PDBHelper
    private lateinit var footer: LinearLayout

    /**
     * When true, update() drops the deleted filter so archived rows appear too; both archive
     * buttons toggle it.
     */
    private var showArchieved = false
    private var listCursorAdapter: DrugsListAdapter? = null
    private var medCount : Int = 0
    private var archieveCount : Int = 0

    /**
     * Counts rows with deleted = 1 for the active user. count(*) returns one row, so the else
     * branch only covers an empty cursor. The method reuses and then closes the shared cursor
     * field.
     */
    private fun getArchieveCount() {
        cursor?.close()
        cursor = sqlDB.rawQuery("select count(*) as cn from tdrugs where deleted = 1 AND user = ${User.getActiveUser(this)} order by deleted asc, morder, name", null)
        archieveCount = if (cursor!!.count > 0) {
            cursor!!.moveToFirst()
            cursor!!.getInt(cursor!!.getColumnIndex("cn"))
        } else 0
        cursor?.close()
    }
    /**
     * Rebuilds the footer from scratch. For example, archieveCount 0 with medCount 1 leaves it
     * empty, while medCount 3 with archieveCount 2 shows the sort button and the archive link
     * formatted with 2.
     */
    private fun setFooter() {
        binding.let{
            // Cleared first so that repeated update() calls never stack footers.
            footer.removeAllViews()
            if (archieveCount <=0 && medCount<=1) return
            val fooF =  FooterDrugsdBinding.inflate(LayoutInflater.from(this@DrugsActivity), footer, false)
            fooF.let{
                fooF.fddSort.visibility = if (medCount<2) View.GONE else View.VISIBLE
                    if (archieveCount > 0) {
                        fooF.fddArchieve.visibility = View.VISIBLE
                        fooF.fddArchieve.text =
                            if (showArchieved) getString(R.string.hide) else String.format(Locale.US, getString(R.string.medInArchieve), archieveCount)
                        fooF.fddArchieve.setOnClickListener {
                            showArchieved = !showArchieved
                            update()
                        }
                    } else fooF.fddArchieve.visibility = View.GONE
                    fooF.fddSort.setOnClickListener { DrugsSortActivity.start(this@DrugsActivity)}
                    fooF.root.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    footer.addView(fooF.root)
                }
            }
        }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }
    /**
     * Applies the close transition on every exit path.
     */
    override fun finish() {
        super.finish()
        MUtils3.overrideClose(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDrugsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.aDrugsToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.nav_drugs)
        helper = PDBHelper(this)
        sqlDB = helper.readableDatabase

        // Opens the editor for an existing drug, taking its id from the tag on the row's ldName
        // view. Rows without that view, such as the footer, are ignored.
        binding.aDrugsList.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                if (view.findViewById<View>(R.id.ldName) != null) {
                    DrugAdd.init(this@DrugsActivity, view.findViewById<View>(R.id.ldName).tag as Int,
                        object: DrugAdd.DrugResult {
                            override fun resultant(drug: Drug?) {
                                update()
                            }
                        })

                }
            }
        // Added to the list once, as an empty container; setFooter refills it on each update.
        footer = LinearLayout(this)

        binding.aDrugsList.addFooterView(footer)


        onBackPressedDispatcher.addCallback(this,false){
            finish()
        }
        // Money.checkDrugs decides whether adding is allowed. If it is not, the premium dialog is
        // shown; if it is, the editor opens with -1 in place of a row id.
        binding.aDrugsFab.setOnClickListener {
            if (Money.checkDrugs(this@DrugsActivity))
            DrugAdd.init(this@DrugsActivity, -1,
                object: DrugAdd.DrugResult {
                    override fun resultant(drug: Drug?) {
                        update()
                    }
                })
            else
            DialogPremium(this, MoneyActivity.Companion.PremiumFeature.DRUGS, MoneyActivity.Companion.MoneySource.MEDICATIONS)
        }
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean { return true; }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
    companion object{
        fun start(act: Activity) {
            val intent = Intent(act, DrugsActivity::class.java)
            act.startActivity(intent)
            MUtils3.overrideOpen(act)
        }
    }
    /**
     * Refreshing in onStart rather than onCreate reloads the list after returning from
     * DrugsSortActivity or any other screen.
     */
    override fun onStart() {
        super.onStart()
        update()
    }



    fun update() {
        getArchieveCount()
        // When archived rows are shown, the filter is empty and ordering by deleted ascending
        // keeps active drugs above archived ones.
        val addArch = if (showArchieved) "" else
            "(deleted is null or deleted = 0) AND"
        cursor = sqlDB.rawQuery("select * from tdrugs where $addArch user = ${User.getActiveUser(this)} order by deleted asc, morder, name", null)
        if (cursor!!.count > 0) {
            medCount = cursor!!.count
            listCursorAdapter = DrugsListAdapter(this, cursor)
            binding.aDrugsList.adapter = listCursorAdapter
            binding.aDrugsList.visibility = View.VISIBLE
            binding.aDrugsND.visibility = View.GONE
            setFooter()
        } else {
            binding.aDrugsList.visibility = View.GONE
            binding.aDrugsND.visibility = View.VISIBLE
            Glide.with(this).load(R.drawable.nd_drugs2).into(binding.aDrugsNDI)
            if (archieveCount >0 ) {
                binding.aDrugsNDT.text = getString(R.string.fdNDArchieve)
                binding.aDrugsNDArchieve.visibility = View.VISIBLE
                binding.aDrugsNDArchieve.text = String.format(Locale.US, getString(R.string.medInArchieve), archieveCount)
                binding.aDrugsNDArchieve.setOnClickListener {
                    showArchieved = !showArchieved
                    update()
                }
            } else {
                binding.aDrugsNDT.text = getString(R.string.drugsNd)
                binding.aDrugsNDArchieve.visibility = View.GONE
            }
        }
    }
}
