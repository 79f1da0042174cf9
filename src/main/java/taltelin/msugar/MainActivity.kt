/*
 * Runs the app's main screen: a ViewPager filled by MATabs, a bottom bar whose four items switch
 * its pages, a side drawer of actions, and a toolbar whose filter and sort items depend on the
 * current page. onCreate wires the views, listeners and window insets. setFirstScreen then
 * rebuilds the screen: it reloads the tag and drug maps from the database, refreshes the pager and
 * picks a page from the stored active page, a launch shortcut or the filter flag. The user, filter
 * and sort dialogs call back into setFirstScreen to redraw after data changes. Premium status
 * follows the Adapty profile, and three tracking preferences are mirrored to Analytics user
 * properties.
 */
package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.adapty.Adapty
import com.adapty.utils.AdaptyResult
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import taltelin.msugar.classes.AdviceManager
import taltelin.msugar.classes.DNTheme
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.ads.AdsMain
import taltelin.msugar.classes.ads.DialogExit
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.classes.drug.Drug
import taltelin.msugar.classes.money.Money
import taltelin.msugar.classes.money.MoneyShower
import taltelin.msugar.classes.tag.Tag
import taltelin.msugar.classes.user.DialogUsers
import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.databinding.ActivityMainBinding
import taltelin.msugar.dialogs.DialogSort
import taltelin.msugar.dialogs.FilterData
import taltelin.msugar.helpers.ListHelper
import taltelin.msugar.helpers.MATabs
import taltelin.msugar.helpers.MUtils2
import taltelin.msugar.helpers.MUtils3.overrideClose
import taltelin.msugar.helpers.StartDialogsShower
import taltelin.msugar.helpers.UserInfo
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.notif.AutoNotify
import taltelin.msugar.helpers.notif.NorificationsSetter
import taltelin.msugar.helpers.ratedialog.PreRate
import taltelin.msugar.presentation.onboarding.ObManager

class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener,
    SharedPreferences.OnSharedPreferenceChangeListener {

    lateinit var binding: ActivityMainBinding

    lateinit var mode: DNTheme
    private var maTabs: MATabs?=null

    lateinit var ads: AdsMain
    var userInfoChartsShow = false

    /**
     * Cleared by prepareFastData each time the tag and drug maps are reloaded.
     */
    var needUpdateFastData = false

    /**
     * Both maps stay null until the first prepareFastData call, which setFirstScreen makes from
     * onCreate. Each reload replaces them with new maps.
     */
    var allDrugs: HashMap<Int, Drug>? = null
    var allTags: HashMap<Int, Tag>? = null
    var headerview: View? = null
    /**
     * Set in onDestroy and cleared in onResume. The Adapty callbacks check it so they do not write
     * premium status for a destroyed activity.
     */
    private var isDestroyedStatus = false
    /**
     * When true, the next setFirstScreen keeps the current page instead of jumping to the stored
     * active page. It is reset after that one use.
     */
    var isAfterFilter = false
    /**
     * Launch shortcut target: -1 means none, 0 opens the list page (pager item 1) and 1 opens the
     * statistics page (pager item 2).
     */
    private var shortcutsIntent = -1

    override fun attachBaseContext(base: Context) {
        // The base context is swapped for the one LocaleHelper returns before super runs, so this
        // activity's resources resolve through it.
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun finish() {
        super.finish()
        overrideClose()
    }

    private fun checkForPro(){
        // Reads the profile once now, then registers a listener for later updates. Both paths
        // apply the same rule, and an error result changes nothing.
        Adapty.getProfile { profileResult ->
            when (profileResult) {
                is AdaptyResult.Success -> {
                    val profile = profileResult.value
                    // The braceless outer if guards the whole inner if/else, so nothing is written
                    // once the activity is destroyed. The else belongs to the inner if.
                    if (!isDestroyedStatus)
                    if (profile.accessLevels["premium"]?.isActive == true) {
                        // Only an active "premium" access level enables pro. The stored product id
                        // falls back to an empty string when the level has none.
                        Money.setProEnabled(this, profile.accessLevels["premium"]?.vendorProductId ?: "")
                    }else {
                        Money.setProDisabled(this)
                    }
                }
                is AdaptyResult.Error -> {
                }
            }
        }
        Adapty.setOnProfileUpdatedListener { profile ->
            if (!isDestroyedStatus)
            if (profile.accessLevels["premium"]?.isActive == true) {
                Money.setProEnabled(this, profile.accessLevels["premium"]?.vendorProductId ?: "")
            }else {
                Money.setProDisabled(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.amToolbar)

        MoneyShower(this).conditionToShowClear()
        // If both extras are present, "viewList" wins because it is checked second, so
        // shortcutsIntent ends as 0.
        if (intent.hasExtra("viewStat")) shortcutsIntent = 1
        if (intent.hasExtra("viewList")) shortcutsIntent = 0

        title = getString(R.string.app_name)

        PDBHelper.update(this)

        PreRate.setAppFirstStartTime(this)

        ListHelper.setSortType(this, 1, 1)

        // The drawer toggle links the toolbar's hamburger icon to the drawer. syncState draws the
        // icon for the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(this, binding.amDrawer, binding.amToolbar, R.string.ok, R.string.ok)
        binding.amDrawer.addDrawerListener(toggle)
        toggle.syncState()

        mode = DNTheme(this)

        ads = AdsMain(this)


        if (intent.hasExtra("logEventNotifUse"))
            FALogEvent.logEventNotifUse(this, intent.extras?.getString("logEventNotifUse") ?: "none")

        headerview = binding.amNavView.getHeaderView(0)
        // A single listener is shared by all four header views. When the user dialog reports a
        // result, the header name is refreshed, the drawer closes and the screen is rebuilt for
        // the newly active user.
        val listener = View.OnClickListener {
            DialogUsers(this, object : DialogUsers.DialogUsersResult {
                override fun result() {
                    headerview?.findViewById<TextView>(R.id.nhmUser)?.text = User.getActiveUserName(this@MainActivity)
                    binding.amDrawer.closeDrawer(GravityCompat.START)
                    setFirstScreen()
                }
            })
        }
        headerview!!.findViewById<View>(R.id.nhmIcon).setOnClickListener(listener)
        headerview!!.findViewById<View>(R.id.nhmTitle).setOnClickListener(listener)
        headerview!!.findViewById<View>(R.id.nhmUser).setOnClickListener(listener)
        headerview!!.findViewById<View>(R.id.nhmNext).setOnClickListener(listener)
        // The pro badge's visibility is decided only here from the current pro flag. Later changes
        // made by checkForPro do not update it while this activity lives.
        headerview!!.findViewById<View>(R.id.nhmPro).visibility = if (Money.isProEnabled(this)) View.GONE else View.VISIBLE
        headerview!!.findViewById<View>(R.id.nhmPro).setOnClickListener { MoneyActivity.start(this, MoneyActivity.Companion.PremiumFeature.NONE, MoneyActivity.Companion.MoneySource.LEFT_MENU) }



        binding.amNavView.setNavigationItemSelectedListener(this)

        // The theme item shows the name of the mode it would switch to. Its icon is a sun in night
        // mode and a moon otherwise.
        binding.amNavView.menu.findItem(R.id.nav_mode).title = mode.getNextName()
        binding.amNavView.menu.findItem(R.id.nav_mode).icon = ContextCompat.getDrawable(this, if (mode.isNight()) R.drawable.pr_sun else R.drawable.pr_moon)
        binding.amNavView.menu.findItem(R.id.nav_advice).isVisible = resources.getBoolean(R.bool.hasAdvice)

        setNavigation()
        setFirstScreen()

        AdviceManager.openAdvice(this)

        NorificationsSetter.setAllNotificationsUpdated(this)
        AutoNotify.setNotify(this)

        // A missing or empty language value is replaced with "1". Because getString's default is
        // "" here, both cases are caught.
        if (PreferenceManager.getDefaultSharedPreferences(this).getString("prefLanguages", "") == ""){
            val sp: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
            val sede = sp.edit()
            sede.putString("prefLanguages", "1")
            sede.apply()
        }

        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this)

        binding.amFab.setOnClickListener{onFabClick()}

        checkForPro()

        // Back closes an open drawer first. Otherwise it returns the pager to the stored active
        // page, and only from that page does it ask through DialogExit whether to finish.
        onBackPressedDispatcher.addCallback(this){
            val activePage = Utils.getActivePage(this@MainActivity)
            if (binding.amDrawer.isDrawerOpen(GravityCompat.START)) {
                binding.amDrawer.closeDrawer(GravityCompat.START)
            } else {
                if (binding.mainViewPager.currentItem != activePage)
                    binding.mainViewPager.currentItem = activePage
                else DialogExit(this@MainActivity, object : DialogExit.DialogExitResult {
                    override fun result(shouldExit: Boolean) {
                        if (shouldExit)
                            finish()
                    }
                })
            }
        }

        setAligns()
    }

    private fun onFabClick() {
        RecordAddActivity.start(this, -1, RecordAddActivity.Companion.StartSource.FAB)
    }

    private fun setAligns(){
        // Each inset listener returns insets unchanged so other views still receive them. The
        // casts require these views to sit directly in a CoordinatorLayout or DrawerLayout.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.amToolbarL)){v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.layoutParams = (v.layoutParams as CoordinatorLayout.LayoutParams).apply {
                topMargin = inset.top
            }
            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.amNavView)){v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.layoutParams = (v.layoutParams as DrawerLayout.LayoutParams).apply {
                topMargin = inset.top
                bottomMargin = inset.bottom
            }
            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.amFab)){v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.layoutParams = (v.layoutParams as CoordinatorLayout.LayoutParams).apply {
                // The FAB clears the system bar, the 64 dp bottom bar and a 16 dp gap. With a 48
                // px bottom inset at 2x density, the margin is 48 + 128 + 32 = 208 px.
                bottomMargin = inset.bottom + MUtils2.dpToPx(64) + MUtils2.dpToPx(16)
            }
            insets
        }

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.mainViewPager)){v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.layoutParams = (v.layoutParams as CoordinatorLayout.LayoutParams).apply {
                // The pager's bottom margin adds the top inset to the bottom inset and the 64 dp
                // bar. The toolbar is pushed down by the top inset, so this keeps the pager's
                // bottom edge above the bar.
                bottomMargin = inset.bottom + MUtils2.dpToPx(64) + inset.top
            }
            insets
        }
    }

    private fun setNavigation() {
        maTabs = MATabs(supportFragmentManager, this)
        binding.mainViewPager.adapter = maTabs
        binding.mainViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Only pages 0 and 1 show the FAB, the same rule setFirstScreen applies with
                // currentItem <= 1.
                if (position == 0 || position == 1) binding.amFab.show()
                else binding.amFab.hide()
                title = maTabs?.getPageTitle(position)
                // The bottom bar's item index is used as the page index, so its menu order must
                // match the pager's page order.
                binding.amNavigation.menu.getItem(position).isChecked = true
                // This triggers onPrepareOptionsMenu, which shows filter and sort for the new
                // page.
                invalidateOptionsMenu()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Item ids map to pages 0 to 3. An unknown id returns false, so the bar does not mark that
        // item selected.
        binding.amNavigation.setOnItemSelectedListener(NavigationBarView.OnItemSelectedListener{
            when (it.itemId) {
                R.id.homeMenuNav01 ->  binding.mainViewPager.setCurrentItem(0)
                R.id.homeMenuNav02 ->  binding.mainViewPager.setCurrentItem(1)
                R.id.homeMenuNav03 ->  binding.mainViewPager.setCurrentItem(2)
                R.id.homeMenuNav04 ->  binding.mainViewPager.setCurrentItem(3)
                else -> {return@OnItemSelectedListener false}
            }
            return@OnItemSelectedListener true
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_filter) {
            // After filtering, isAfterFilter keeps the user on the current page during the
            // rebuild. UserInfo is then re-initialised for the filtered data.
            FilterData.init(this, object : FilterData.Companion.FilterDataResult {
                override fun result() {
                    isAfterFilter = true
                    setFirstScreen()
                    UserInfo.init(this@MainActivity)
                }
            })
            return true
        } else if (item.itemId == R.id.menu_sort){
            // The sort branch opens its dialog and then falls through to super for its return
            // value, unlike the filter branch.
            DialogSort.init(this, object : DialogSort.DialogSortResult {
                override fun result() {
                    setFirstScreen()
                }
            })
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // ads.show() runs for every drawer item before the chosen action. The drawer is then
        // closed and true is returned for every id.
        ads.show()
        if (id == R.id.nav_main) {
            setFirstScreen()
        } else if (id == R.id.nav_settings) {
            SettingsActivity.start(this)
        } else if (id == R.id.nav_doc) {
            DocActivity.start(this)
        } else if (id == R.id.nav_add) {
            RecordAddActivity.start(this, -1, RecordAddActivity.Companion.StartSource.MENU)
        } else if (id == R.id.nav_advice) {
            AdviceActivity.start(this)
        } else if (id == R.id.nav_drugs) {
            DrugsActivity.start(this)
        } else if (id == R.id.nav_weight) {
            WeightActivity.start(this)
        } else if (id == R.id.nav_tags) {
            TagsActivity.start(this)
        } else if (id == R.id.nav_notif) {
            NotifActivity.start(this)
        } else if (id == R.id.nav_export) {
            ExportActivity.start(this)
        } else if (id == R.id.nav_share) {
            Utils.shareApp(this)
        } else if (id == R.id.nav_mode) {
            // The next mode is saved through DNTheme, applied app-wide with setDefaultNightMode,
            // and the app is restarted so all screens redraw in it.
            setFirstScreen()
            mode.changeTheme()
            AppCompatDelegate.setDefaultNightMode(mode.currentMode)
            Utils.restart(this)
        }
        binding.amDrawer.closeDrawer(GravityCompat.START)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Filter shows on pages 1 and 2, sort only on page 1. invalidateOptionsMenu calls from
        // page changes and setFirstScreen re-run this.
        menu.findItem(R.id.menu_filter).isVisible = binding.mainViewPager.currentItem == 1 || binding.mainViewPager.currentItem == 2
        menu.findItem(R.id.menu_sort).isVisible = binding.mainViewPager.currentItem == 1
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        try {
            super.onRestoreInstanceState(savedInstanceState)
        } catch (ignore: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered here as well as in onCreate. SharedPreferences keeps each
        // listener once, so registering it again does not cause duplicate callbacks.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this)
        isDestroyedStatus = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener stays from onCreate until here, so changes made in SettingsActivity while
        // this activity is paused are seen.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this)
        isDestroyedStatus = true
    }

    /**
     * Each tracking toggle is reported to Analytics as the string "true" or "false". An unset
     * value counts as true, the same default used elsewhere. A language change restarts the app
     * from SettingsActivity, where it is made.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "prefMood" -> {
                FirebaseAnalytics.getInstance(this).setUserProperty("user_settings_track_mood",
                    if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("prefMood", true)) "false" else "true")
            }
            "prefTrackInsulin" -> {
                User.updateTrackInsulin(this)
                FirebaseAnalytics.getInstance(this).setUserProperty("user_settings_track_ins",
                    if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("prefTrackInsulin", true)) "false" else "true")

            }
            "prefTrackFood" -> {
                FirebaseAnalytics.getInstance(this).setUserProperty("user_settings_track_food",
                    if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("prefTrackFood", true)) "false" else "true")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // When initOnBoarding returns true, the screen rebuild, start dialogs and header name
        // update are all skipped for this start.
        if (!ObManager(this).initOnBoarding()) {
            setFirstScreen()
            // The shortcut holds until the first screen built here, as onCreate's build is redone.
            shortcutsIntent = -1

            StartDialogsShower(this)
            headerview!!.findViewById<TextView>(R.id.nhmUser).text = User.getActiveUserName(this)
        }
    }

    fun prepareFastData(){
        needUpdateFastData = false
        // A readable database is opened only for these two loads and is closed right after,
        // together with its helper.
        val helper = PDBHelper(this)
        val db = helper.readableDatabase
        allTags = Tag.getAllTagsFast(this, db)
        allDrugs = Drug.getAllDrugsFast(this, db)
        db.close()
        helper.close()
    }

    fun setFirstScreen(){
        // Fresh tag and drug maps are loaded before the pager refresh, so pages rebuilt by setTabs
        // read current data.
        prepareFastData()
        binding.amNavView.menu.findItem(R.id.nav_main).isChecked = true

        binding.mainViewPager.visibility = View.VISIBLE
        setTabs()

        // Page choice runs in order: the stored active page (skipped after a filter), then any
        // shortcut. For example, with active page 0 and shortcutsIntent 1, the pager ends on page
        // 2 and the FAB is hidden.
        if (!isAfterFilter) binding.mainViewPager.currentItem = Utils.getActivePage(this)

        isAfterFilter = false

        when (shortcutsIntent) {
            0 -> binding.mainViewPager.currentItem = 1
            1 -> binding.mainViewPager.currentItem = 2
        }

        if (binding.mainViewPager.currentItem <= 1)
            binding.amFab.show()
        else binding.amFab.hide()

        // Setting currentItem can fire onPageSelected, which sets a page title. This line resets
        // the title to the app name afterwards.
        title = getString(R.string.app_name)
        invalidateOptionsMenu()
    }

    fun updateData() {
        setFirstScreen()
    }

    fun updateFilters(){
        setTabs()
    }

    fun setTabs(){
        // Refreshes the pager through MATabs. Nothing happens if setNavigation has not yet created
        // it.
        maTabs?.notifyDataSetChanged()
    }

    companion object{
        fun start(activity: Activity){
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
    }

}
