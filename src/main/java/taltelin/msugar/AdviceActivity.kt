/*
 * Shows the advice screen as a swipeable pager with one page per advice opened so far plus a
 * trailing "more" page, all driven by adviceOpen from the AdviceManager built in onCreate.
 * onCreate reads the new-advice flag once, and the Tabs adapter uses that snapshot with adviceOpen
 * to pick each page's fragment, the page count and the starting page. The back callback and the
 * toolbar home button both end in finish, which clears the stored flag.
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
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import taltelin.msugar.classes.AdviceManager
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.databinding.ActivityAdviceBinding
import taltelin.msugar.helpers.MUtils3.overrideClose
import taltelin.msugar.helpers.MUtils3.overrideOpen

class AdviceActivity : AppCompatActivity() {

    companion object {
        /**
         * Calls overrideOpen on the caller right after startActivity so it applies to this launch.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, AdviceActivity::class.java))
            activity.overrideOpen()

        }
    }


    override fun attachBaseContext(newBase: Context) {
        // Resources of this screen are resolved from the context LocaleHelper returns, not the raw
        // base context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun finish() {
        // The flag is cleared after onCreate already copied it into hasNewAdvice, so this visit
        // still shows the marker.
        AdviceManager.setHasNewAdvice(this, false)
        super.finish()
        overrideClose()
    }

    private lateinit var binding: ActivityAdviceBinding

    var adviceManager: AdviceManager? = null
    var hasNewAdvice = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdviceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.ahToolbar)
        setTitle(R.string.advice)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        adviceManager = AdviceManager(this)
        hasNewAdvice = AdviceManager.hasNewAdvice(this)

        binding.ahHolder.clipToPadding = false
        binding.ahHolder.pageMargin = 4
        binding.ahHolder.adapter = Tabs(supportFragmentManager)
        if (hasNewAdvice) {
            // With adviceOpen 2 the pager opens on page 0; otherwise on the last advice page, e.g.
            // adviceOpen 5 opens page 4, with page 5 being the more page.
            if (adviceManager?.adviceOpen == 2) binding.ahHolder.currentItem = 0 else binding.ahHolder.currentItem = (adviceManager?.adviceOpen!!) - 1
        }
        onBackPressedDispatcher.addCallback(this) { finish() }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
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

    inner class Tabs(fragmentManager: FragmentManager?) : FragmentStatePagerAdapter(fragmentManager!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        // The page right after the last opened advice shows the "more" fragment
        override fun getItem(position: Int): Fragment {
            if (position == adviceManager!!.adviceOpen) return AdviceViewMoreFragment.init()
            // With adviceOpen 2 and new advice, pages 0 and 1 are both marked new; otherwise only
            // page adviceOpen - 1 is.
            return if (adviceManager?.adviceOpen == 2 && hasNewAdvice) {
                AdviceViewFragment.init(position, true)
            } else if (position == adviceManager?.adviceOpen!! - 1 && hasNewAdvice) AdviceViewFragment.init(position, true) else {
                AdviceViewFragment.init(position, false)
            }
        }

        override fun getCount(): Int {
            // At 30 the count is capped, so position 30, the more page, is never built; below
            // that, e.g. adviceOpen 3 gives advice pages 0 to 2 and the more page at 3.
            if (adviceManager!!.adviceOpen == 30) return 30
            return adviceManager!!.adviceOpen + 1
        }

        override fun getPageWidth(position: Int): Float {
            return 1f
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes the adapter rebuild every page whenever the data set changes.
            return POSITION_NONE
        }
    }

}
