package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewpager.widget.ViewPager

import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.ads.Ads
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.classes.docs.DocTabs
import taltelin.msugar.databinding.ActivityDoctorsBinding

class Doctors : AppCompatActivity() {
    private lateinit var binding: ActivityDoctorsBinding
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }
    /**
     * Created at the end of onCreate; finish or back before then would hit an uninitialized
     * property.
     */
    lateinit var ads : Ads
    override fun finish() {
        super.finish()
        // The ad is shown after the activity starts closing, followed by the slide-out animation
        // matching start().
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
            activity.startActivity(Intent(activity, Doctors::class.java));
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new);
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState);
        binding = ActivityDoctorsBinding.inflate(layoutInflater)
        setContentView(binding.root);

        setSupportActionBar(binding.adoToolbar);
        supportActionBar?.setDisplayHomeAsUpEnabled(true);

        var maTabs = DocTabs(supportFragmentManager, this)
        binding.adoVP.adapter = maTabs;
        binding.adoTabs.setupWithViewPager(binding.adoVP);
        // The title starts with the first page's title because onPageSelected is not called for
        // the initial page.
        title = maTabs.getPageTitle(0);
        binding.adoVP.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                title = maTabs.getPageTitle(position);
            }
        });
        // The themed overload of getColorStateList exists only from API 23; older versions fall
        // back to the unthemed call.
        val colorStateList = if (Build.VERSION.SDK_INT >= 23) resources.getColorStateList(R.color.tab_icon, theme) else resources.getColorStateList(R.color.tab_icon);
        val tabsIcons = arrayOf(R.drawable.doc_tab1, R.drawable.doc_tab2, R.drawable.doc_tab3);
        // Indices 0..2 match the three entries of tabsIcons; a tab count below three leaves
        // getTabAt null and the icon is skipped.
        for (ind in 0..2) {
            binding.adoTabs.getTabAt(ind)?.apply {
                setIcon(tabsIcons[ind]);
                // The icon is captured before setCustomView, so tinting below works on the
                // drawable that was just set.
                val tabIcon = icon;
                setCustomView(R.layout.tab_icon);
                if(tabIcon !=null){
                    val wrapDrawable: Drawable = DrawableCompat.wrap(tabIcon)
                    DrawableCompat.setTintList(wrapDrawable, colorStateList)
                }
            }
        }

        FALogEvent.log(this, 6, "View doctors")
        ads = Ads(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true;
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow closes the screen through finish, so it gets the same ad and exit
        // animation.
        return if(item.itemId == android.R.id.home) {
            finish();
            true;
        } else super.onOptionsItemSelected(item);
    }
}
