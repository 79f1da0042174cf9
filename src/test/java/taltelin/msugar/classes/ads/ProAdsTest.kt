package taltelin.msugar.classes.ads

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import taltelin.msugar.ExportActivity
import taltelin.msugar.MainActivity
import taltelin.msugar.MoneyActivity
import taltelin.msugar.R
import taltelin.msugar.classes.money.Money
import taltelin.msugar.classes.money.MoneyShower
import taltelin.msugar.classes.money.SpinnerLoaderView
import taltelin.msugar.data.PDBHelper
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class ProAdsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val pref get() = context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Whole minutes in the same "yyyy-MM-dd HH:mm" form the prefs hold. The Long literal keeps the
     * product from overflowing Int, which would happen past 35,791 minutes.
     */
    private fun ago(minutes: Int) = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(System.currentTimeMillis() - minutes * 60_000L))

    @Before
    fun setUp() {
        // Runs before every test, so each starts with the greeting flag off and the database
        // updated.
        pref.edit().putBoolean("needShowGreetingsNew", false).apply()
        PDBHelper.update(context)
    }

    @Test
    fun drawerProOpensThePaywallWhichLoadsAndEndsUnpaid() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Drops activities started during setup, so the next read is the one the Pro header click
        // starts.
        shadowOf(main).clearNextStartedActivities()
        main.findViewById<com.google.android.material.navigation.NavigationView>(R.id.amNavView)
            .getHeaderView(0).findViewById<View>(R.id.nhmPro).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MoneyActivity::class.java.name, intent.component!!.className)
        assertEquals("NONE", intent.getStringExtra("premiumFeatureCode"))
        val money = Robolectric.buildActivity(MoneyActivity::class.java, intent).setup().get()
        idle()
        // the loading view stays: the stand-in has no paywall, so no prices replace it
        val loading = money.findViewById<ViewGroup>(R.id.amLoadingL)
        // Nothing replaces the loading view, so it stays visible with the spinner as its first
        // child.
        assertEquals(View.VISIBLE, loading.visibility)
        assertTrue(loading.getChildAt(0) is SpinnerLoaderView)
        // buy: nothing to buy; restore: the error path's toast
        money.findViewById<View>(R.id.amSubscribe).performClick()
        money.findViewById<View>(R.id.amRestore).performClick()
        idle()
        assertEquals(money.getString(R.string.am3RestoreNo), ShadowToast.getTextOfLatestToast())
        // Neither buying nor restoring turned Pro on.
        assertFalse(Money.isProEnabled(context))
    }

    /**
     * Returns null when there is no dialog, it has no dpePro view, or it is not showing. Otherwise
     * it clicks Pro and returns the feature code passed to the started activity.
     */
    private fun premiumFeatureOfDialog(activity: android.app.Activity): String? {
        val dialog = ShadowDialog.getLatestDialog() ?: return null
        val pro = dialog.findViewById<View>(R.id.dpePro) ?: return null
        if (!dialog.isShowing) return null
        pro.performClick()
        return shadowOf(activity).nextStartedActivity.getStringExtra("premiumFeatureCode")
    }

    private fun pickExportType(activity: ExportActivity, type: Int) {
        activity.findViewById<View>(R.id.aedTypeL).performClick(); idle()
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dssRV)
        // A RecyclerView inside a dialog gets no layout pass here. Without this measure and
        // layout, findViewHolderForAdapterPosition returns null and the !! fails.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 3000)
        rv.findViewHolderForAdapterPosition(type)!!.itemView.performClick(); idle()
    }

    @Test
    fun lockedFeaturesOpenThePremiumDialogAndOpenWithPro() {
        // export PDF
        var export = Robolectric.buildActivity(ExportActivity::class.java).setup().get()
        pickExportType(export, 4)
        assertEquals("EXPORT", premiumFeatureOfDialog(export))

        // Pro stays on for the rest of this test. A fresh ExportActivity is built so the check
        // happens with Pro already set.
        Money.setProEnabled(context, "test")
        export = Robolectric.buildActivity(ExportActivity::class.java).setup().get()
        pickExportType(export, 4)
        // With Pro the pick is kept instead of opening the premium dialog.
        assertEquals(4, export.exportType)
    }

    @Test
    fun backOnTheHomePageClosesTheAppWhenNoAdIsThere() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        // the stand-in has no native ad: DialogExit shows nothing and reports exit
        assertTrue(main.isFinishing)
    }

    @Test
    fun interstitialsOnlyWhenTheCountersAllow() {
        // first start just now: ad-free for 4 hours
        assertTrue(Ads.isAdsFree(context))
        // 239 minutes is inside the 4-hour window and 240 is not, so the edge lies exactly at 4
        // hours.
        pref.edit().putString("registerFirstAppStartTime", ago(3 * 60 + 59)).apply()
        assertTrue(Ads.isAdsFree(context))
        pref.edit().putString("registerFirstAppStartTime", ago(4 * 60)).apply()
        assertFalse(Ads.isAdsFree(context))
        // Pro makes the app ad-free regardless of the start time. It is switched off again so the
        // counters below are tested without it.
        Money.setProEnabled(context, "test")
        assertTrue(Ads.isAdsFree(context))
        Money.setProDisabled(context)
        // 180 s since the last one: the first call only starts the clock
        assertFalse(AdsUtils.canShowInTime(context))
        // Two minutes is 120 s, short of 180 s. Three minutes is the first whole-minute value that
        // reaches it.
        pref.edit().putString("canShowInTime", ago(2)).apply()
        assertFalse(AdsUtils.canShowInTime(context))
        pref.edit().putString("canShowInTime", ago(3)).apply()
        assertTrue(AdsUtils.canShowInTime(context))
        // today's count; yesterday's doesn't count
        assertEquals(0, AdsUtils.getTodayAdsCount(context))
        repeat(5) { AdsUtils.appendTodayAds(context) }
        assertEquals(5, AdsUtils.getTodayAdsCount(context))
        // The count is stored with its date in a separate prefs file. A date other than today
        // reads as 0.
        context.getSharedPreferences("myprefAds", 0).edit().putString("getTodayAdsCount", "2000-01-01 9").apply()
        assertEquals(0, AdsUtils.getTodayAdsCount(context))
        // Ads.show with all counters open still shows nothing: the stand-in never has an ad loaded
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        Ads(activity).show()
        // The count did not grow, so show appended nothing.
        assertEquals(0, AdsUtils.getTodayAdsCount(context))
    }

    @Test
    fun moneyShowerSchedule() {
        // online, as willShow asks
        val cm = context.getSystemService(android.net.ConnectivityManager::class.java)
        val caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Sets Wi-Fi with internet on the active network, so willShow sees a connection.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        var shower = MoneyShower(context)
        assertTrue(shower.willShowOnboarding())
        // not before a record was completed
        assertFalse(shower.willShow())
        shower.conditionToShowCompleted()
        assertTrue(shower.willShow())
        shower.showed()
        // a show clears the condition; FIRST waits for the next completed record, then shows at once
        assertEquals(MoneyShower.ShowState.FIRST, MoneyShower(context).showState)
        assertFalse(MoneyShower(context).willShow())
        MoneyShower(context).conditionToShowCompleted()
        assertTrue(MoneyShower(context).willShow())
        MoneyShower(context).showed()
        shower = MoneyShower(context)
        assertEquals(MoneyShower.ShowState.H1, shower.showState)
        shower.conditionToShowCompleted()
        assertFalse(shower.willShow())
        // 61 minutes ago is past the hour the H1 state waits.
        pref.edit().putString("needToShowBuyPro", ago(61)).apply()
        assertTrue(shower.willShow())
        Money.setProEnabled(context, "test")
        assertFalse(shower.willShow())
        Money.setProDisabled(context)
        // the last state repeats
        pref.edit().putString("getNextShowState", "D14").apply()
        MoneyShower(context).showed()
        assertEquals(MoneyShower.ShowState.D14, MoneyShower(context).showState)
    }
}
