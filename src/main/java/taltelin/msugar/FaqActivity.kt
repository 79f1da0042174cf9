/*
 * Shows a list of questions in a RecyclerView with dividers, in one of two modes taken from the
 * QMODE extra; the mode picks the title and is passed to FaqListAdapter. start() builds the intent
 * that carries the mode and runs the open transition, and finish() runs the matching close
 * transition after the activity finishes. The options menu opens a promo dialog; when it reports
 * premium, the code enables pro, shows a toast and restarts the app.
 */
package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.money.DialogPromo
import taltelin.msugar.classes.money.Money
import taltelin.msugar.databinding.ActivityFaqBinding
import taltelin.msugar.helpers.FaqListAdapter
import taltelin.msugar.helpers.MUtils3.overrideClose
import taltelin.msugar.helpers.MUtils3.overrideOpen
import taltelin.msugar.helpers.Utils

class FaqActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFaqBinding
    /**
     * Zero selects the nav_questions title; any other value selects proQuestionTitle.
     */
    var mode: Int = 0
    override fun attachBaseContext(base: Context) {
        // Wraps the base context through LocaleHelper before anything is inflated, so the string
        // lookups below use the context it returns.
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }
    public override fun finish() {
        super.finish()
        overrideClose()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.afqToolbar)
        if (supportActionBar != null)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (intent!=null && intent.extras!=null)
            // Without extras the mode stays 0, and a missing key also yields 0.
            mode = intent.extras!!.getInt(QMODE, 0)
        title = getString(if (mode==0) R.string.nav_questions else R.string.proQuestionTitle)
        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val shapeDrawable = ContextCompat.getDrawable(this, R.drawable.list_divider)
        // If the drawable can't be loaded, the decoration keeps its default divider.
        if (shapeDrawable != null)
            dividerItemDecoration.setDrawable(shapeDrawable)
        binding.afqRv.addItemDecoration(dividerItemDecoration)
        binding.afqRv.adapter = FaqListAdapter(this, mode)
        onBackPressedDispatcher.addCallback(this, false) {
            finish()
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_faq, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.menu_faq_promo -> DialogPromo(this, object : DialogPromo.Resultant {
                override fun result(hasPremium: Boolean) {
                    if (hasPremium) {
                        // Records pro using the second entry of Money.skuALL, before the toast and
                        // the restart.
                        Money.setProEnabled(this@FaqActivity, Money.skuALL[1])
                        Utils.toast(
                            this@FaqActivity,
                            getString(R.string.money2HasPro)
                        )
                        Utils.restart(this@FaqActivity)
                    }
                }
            })
            else -> return super.onOptionsItemSelected(item)
        }
        // Home and promo are consumed here; other items go to the superclass.
        return true
    }
    companion object {
        const val QMODE = "QMODE"

        fun start(activity: Activity, mode: Int) {
            val intent = Intent(activity, FaqActivity::class.java)
            intent.putExtra(QMODE, mode)
            activity.startActivity(intent)
            activity.overrideOpen()
        }
    }
}
