/*
 * Shows the unlocked advice items as swipeable pages, with a final "view more" page, and flags the
 * newest item when new advice is pending. onCreate reads AdviceManager.adviceOpen and the
 * new-advice flag, then hands both to the Tabs adapter, which uses them to size the pager and
 * build each page. finish() clears the new-advice flag, so the badge is shown only once. Start()
 * launches the screen with a slide-in animation, and each exit path plays the matching slide-out.
 */
package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import taltelin.msugar.classes.AdviceManager
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.databinding.ActivityAdviceHolderBinding

class AdviceHolder : AppCompatActivity() {
    private lateinit var binding: ActivityAdviceHolderBinding

    var adviceManager: AdviceManager? = null
    var hasNewAdvice = false

    /**
     * Wraps the base context with LocaleHelper.onAttach before anything else uses it, so resources
     * resolve through the returned context.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun finish() {
        // Clearing the flag here means every exit through finish(), including the toolbar Up
        // button, marks the advice as seen.
        AdviceManager.setHasNewAdvice(this, false)
        super.finish()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onBackPressed() {
        // Plays the same exit animation as finish() after the default back handling.
        super.onBackPressed()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdviceHolderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.ahToolbar)
        setTitle(R.string.advice)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        adviceManager = AdviceManager(this)
        hasNewAdvice = AdviceManager.hasNewAdvice(this)
        binding.ahHolder.clipToPadding = false
        binding.ahHolder.pageMargin = 4
        binding.ahHolder.adapter = Tabs(supportFragmentManager)
        // This jumps to the newest item. For example, with adviceOpen 5 the pager opens on page 4,
        // which getItem flags as new. With adviceOpen 2, it opens on page 0, since pages 0 and 1
        // are both new.
        if (hasNewAdvice) {
            if (adviceManager!!.adviceOpen == 2) binding.ahHolder.currentItem =
                0 else binding.ahHolder.currentItem = adviceManager!!.adviceOpen + 1 - 2
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true without inflating anything keeps an empty menu, and the Up arrow is still
        // handled in onOptionsItemSelected.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    inner class Tabs(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            // The pager holds one page per opened item plus the "view more" page. For example,
            // adviceOpen 5 gives 6 pages, 0 to 4 for advice and 5 for "view more". At 30 the count
            // stays 30, so position 30 is never built and there is no "view more" page.
            return if (adviceManager!!.adviceOpen != 30) adviceManager!!.adviceOpen + 1 else 30
        }

        override fun getItem(position: Int): Fragment {
            return if (position == adviceManager!!.adviceOpen + 1 - 1) {
                AdviceViewMoreFragment.init()
            } else {
                // When adviceOpen is 2, both advice pages (0 and 1) get the new badge.
                if (adviceManager!!.adviceOpen == 2 && hasNewAdvice) {
                    AdviceView.init(position, true)
                } else {
                    if (position == adviceManager!!.adviceOpen + 1 - 2 && hasNewAdvice) {
                        AdviceView.init(position, true)
                    } else {
                        AdviceView.init(position, false)
                    }
                }
            }
        }

        override fun getPageWidth(position: Int): Float {
            return 1f
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE makes the pager rebuild every page whenever the adapter's data
            // changes, rather than reusing existing fragments.
            return PagerAdapter.POSITION_NONE
        }

    }

    companion object {
        fun Start(activity: Activity) {
            activity.startActivity(Intent(activity, AdviceHolder::class.java))
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }
}
