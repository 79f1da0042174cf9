/*
 * Hosts a three-page ViewPager of doctor document tabs alongside a bottom navigation bar, and
 * keeps the two in step in both directions. Swiping updates the title and checks the matching nav
 * item, while tapping a nav item moves the pager. The companion start method plays a slide-in
 * animation, and leaving by finish, back or the up arrow shows an ad and plays the reverse slide.
 * The ads field is assigned only at the end of onCreate, so the exit paths depend on onCreate
 * having completed.
 */
package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationBarView

import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.ads.Ads
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.classes.docs.DocTabs
import taltelin.msugar.databinding.ActivityDocBinding

class DocActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDocBinding
    /**
     * The base context is wrapped by LocaleHelper before anything reads resources, so this
     * screen's strings follow the locale it chooses.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }
    lateinit var ads : Ads
    override fun finish() {
        super.finish()
        // The ad is requested after the activity is told to finish, and the transition override
        // then replaces the default exit animation.
        ads.show();
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new);
    }
    override fun onBackPressed() {
        super.onBackPressed()
        ads.show();
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new);
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, DocActivity::class.java));
            // This slide-in pairs with the from_left and right_out animations used on exit.
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new);
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState);
        binding = ActivityDocBinding.inflate(layoutInflater)
        setContentView(binding.root);

        setSupportActionBar(binding.adoToolbar);
        supportActionBar?.setDisplayHomeAsUpEnabled(true);

        var maTabs = DocTabs(supportFragmentManager, this)
        binding.adoVP.adapter = maTabs;
        // The title is set by hand for page 0, because onPageSelected does not fire for the page
        // shown first.
        title = maTabs.getPageTitle(0);
        binding.adoVP.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                title = maTabs.getPageTitle(position);
                // Menu item order must match page order, so page 1 checks the second menu item.
                binding.aDocsNavigation.menu.getItem(position).isChecked = true
            }
        });
        // The three menu ids map to pages 0 to 2. Returning false for any other id leaves the
        // selection unchanged.
        binding.aDocsNavigation.setOnItemSelectedListener(NavigationBarView.OnItemSelectedListener {
            when (it.itemId) {
                R.id.docsMenuNav01 -> binding.adoVP.setCurrentItem(0)
                R.id.docsMenuNav02 -> binding.adoVP.setCurrentItem(1)
                R.id.docsMenuNav03 -> binding.adoVP.setCurrentItem(2)
                else -> {return@OnItemSelectedListener false}
            }
            return@OnItemSelectedListener true
        })

        FALogEvent.log(this, 6, "View doctors")
        ads = Ads(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning true without inflating anything leaves the options menu empty, so only the up
        // arrow is handled.
        return true;
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow goes through finish, so it also shows the ad and plays the exit animation.
        return if(item.itemId == android.R.id.home) {
            finish();
            true;
        } else super.onOptionsItemSelected(item);
    }
}
