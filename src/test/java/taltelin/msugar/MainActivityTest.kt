package taltelin.msugar

import android.content.Context
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.MainViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Each launch first stores needShowGreetingsNew as false and runs PDBHelper.update, so every
     * activity built here starts from the same state.
     */
    private fun start(intent: Intent = Intent(context, MainActivity::class.java)): MainActivity {
        // commit() writes synchronously, before the activity is built below.
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("needShowGreetingsNew", false).commit()
        PDBHelper.update(context)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Drops whatever the launch itself started, so nextStartedActivity afterwards returns only
        // what the test triggers.
        shadowOf(activity).clearNextStartedActivities()
        return activity
    }

    @Test
    fun mainScreenPagesDrawerShortcutsAndBack() {
        val activity = start()
        val pager = activity.findViewById<MainViewPager>(R.id.mainViewPager)
        // the default prefActivePage "2" is the records list
        assertEquals(1, pager.currentItem)
        val bar = activity.findViewById<BottomNavigationView>(R.id.amNavigation)
        // The bottom bar items map in order to pages 0 to 3. The looper is idled so the page
        // switch has happened before the page is read.
        listOf(R.id.homeMenuNav01, R.id.homeMenuNav02, R.id.homeMenuNav03, R.id.homeMenuNav04).forEachIndexed { page, id ->
            bar.selectedItemId = id
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(page, pager.currentItem)
        }

        val menu = activity.findViewById<NavigationView>(R.id.amNavView).menu
        mapOf(R.id.nav_settings to SettingsActivity::class.java, R.id.nav_doc to DocActivity::class.java,
            R.id.nav_add to RecordAddActivity::class.java, R.id.nav_advice to AdviceActivity::class.java,
            R.id.nav_drugs to DrugsActivity::class.java, R.id.nav_weight to WeightActivity::class.java,
            R.id.nav_tags to TagsActivity::class.java, R.id.nav_notif to NotifActivity::class.java,
            R.id.nav_export to ExportActivity::class.java).forEach { (id, screen) ->
            activity.onNavigationItemSelected(menu.findItem(id))
            // nextStartedActivity takes the intent off the queue, so each menu item is checked
            // against the one activity it started.
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
        activity.onNavigationItemSelected(menu.findItem(R.id.nav_share))
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // Share goes through a chooser, and the ACTION_SEND intent sits inside it as EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)

        // back on another page returns to the home page, back there exits (no ad: no dialog)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(1, pager.currentItem)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)

        // the shortcuts override the chosen start page (here the home page)
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).edit().putString("prefActivePage", "1").commit()
        // start() builds a fresh activity, so the extras are read at creation. Both win over the
        // stored page "1".
        assertEquals(1, start(Intent(context, MainActivity::class.java).putExtra("viewList", true))
            .findViewById<MainViewPager>(R.id.mainViewPager).currentItem)
        assertEquals(2, start(Intent(context, MainActivity::class.java).putExtra("viewStat", true))
            .findViewById<MainViewPager>(R.id.mainViewPager).currentItem)

        // the theme item stores the next theme and restarts the app into it (last: it recreates the activities)
        val last = start()
        last.onNavigationItemSelected(last.findViewById<NavigationView>(R.id.amNavView).menu.findItem(R.id.nav_mode))
        // The stored DNTheme is now 2. The 1 here is only the fallback if the key is absent.
        assertEquals(2, context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getInt("DNTheme", 1))
        // Infix and binds tighter than !=, so this tests the CLEAR_TASK bit of the flags.
        assertTrue(shadowOf(last).nextStartedActivity.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
