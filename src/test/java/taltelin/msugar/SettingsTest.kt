package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ListView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import taltelin.msugar.classes.DNTheme
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("needShowGreetingsNew", false).apply()
        PDBHelper.update(context)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun sql(query: String, vararg args: Any) {
        val helper = PDBHelper(context)
        helper.writableDatabase.execSQL(query, args)
        helper.close()
    }

    /**
     * Builds and fully starts SettingsActivity, then idles so its fragment is attached.
     */
    private fun settings(): ActivityController<SettingsActivity> =
        Robolectric.buildActivity(SettingsActivity::class.java).setup().also { idle() }

    private fun fragment(activity: SettingsActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.aSettingsParent) as SettingsFragment

    /** Taps a settings row. */
    private fun tap(activity: SettingsActivity, key: String) {
        // performClick runs the preference's own click handling, as a tap would.
        fragment(activity).findPreference<Preference>(key)!!.performClick()
        idle()
    }

    /** Taps a list setting and picks the entry at position in the dialog it opens. */
    private fun choose(activity: SettingsActivity, key: String, position: Int) {
        tap(activity, key)
        // List settings open an AlertDialog. The item click goes through its ListView, with the
        // position also passed as the id.
        val list: ListView = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(null, position, position.toLong())
        idle()
    }

    /** Starts the activity that [from] started last. */
    private inline fun <reified T : Activity> next(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
        // Checks the class of the started screen, then builds it from that same intent so its
        // extras reach it.
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get().also { idle() }
    }

    /** The texts of the records page of a new MainActivity. */
    private fun listTexts(): String {
        // A new MainActivity on each call, so the list is built with the settings as they are now.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<ViewPager>(R.id.mainViewPager).currentItem = 1
        idle()
        val list = main.supportFragmentManager.fragments.filterIsInstance<MainListFragment>().first().requireView().findViewById<RecyclerView>(R.id.dslList)
        // A layout pass makes the RecyclerView create its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val texts = StringBuilder()
        fun collect(v: View) {
            if (v is TextView && v.visibility == View.VISIBLE) texts.append(v.text).append('\n')
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(list)
        return texts.toString()
    }

    @Test
    fun mgdlShowsTheRecordsAndTargetsConverted() {
        sql("insert into trecord (user, mdate, sugar) values (1, ?, 7.5)", "2024-03-05 10:00")
        assertTrue(listTexts().contains("7.5"))
        val activity = settings().get()
        // Entry 1 of prefSugar is mg/dL.
        choose(activity, "prefSugar", 1)
        assertEquals("mg/dL", fragment(activity).findPreference<Preference>("prefSugar")!!.summary)
        val converter = Converter(context)
        // 7.5 mmol/L x 18 = 135 mg/dL.
        assertEquals("135", converter.getSugarS(7.5f))
        assertTrue(listTexts().contains("135"))
        tap(activity, "preNSugar")
        val sugar = next<SettingsSugarActivity>(activity)
        // The targets screen shows the stored mmol/L bounds and target converted to mg/dL.
        assertEquals(converter.getSugarS(converter.normalSugar[0]), sugar.findViewById<TextView>(R.id.acsBottom).text.toString())
        assertEquals(converter.getSugarS(converter.normalSugar[1]), sugar.findViewById<TextView>(R.id.acsTop).text.toString())
        assertEquals(converter.getSugarS(converter.targetSugar), sugar.findViewById<TextView>(R.id.acsTarget).text.toString())
        assertEquals("mg/dL", sugar.findViewById<TextView>(R.id.acsBottomUnits).text.toString())
        // typed in mg/dL, stored in mmol/L
        sugar.findViewById<TextView>(R.id.acsTop).text = "144"
        sugar.findViewById<View>(R.id.acsNext).performClick()
        // 144 / 18 = 8 mmol/L. A new Converter reads what was stored.
        assertEquals(8f, Converter(context).normalSugar[1], 0.001f)
    }

    @Test
    fun targetsSetInSettingsAreWhatTheEditorWarnsAgainst() {
        val activity = settings().get()
        tap(activity, "preNSugar")
        val sugar = next<SettingsSugarActivity>(activity)
        sugar.findViewById<TextView>(R.id.acsBottom).text = "5"
        sugar.findViewById<TextView>(R.id.acsTop).text = "8"
        // The after-meal switch reveals the after-meal upper bound.
        sugar.findViewById<TextView>(R.id.acsFoodOn).performClick()
        assertEquals(View.VISIBLE, sugar.findViewById<View>(R.id.acsFoodTop).visibility)
        sugar.findViewById<TextView>(R.id.acsFoodTop).text = "10"
        sugar.findViewById<View>(R.id.acsNext).performClick()
        // Next saves and finishes the screen.
        assertTrue(sugar.isFinishing)

        val editor = Robolectric.buildActivity(RecordAddActivity::class.java).setup().get()
        idle()
        fun type(value: String): String {
            editor.spa.ra1.ra1RulerData.setText(value)
            editor.spa.ra1.ra1RulerData.onEditorAction(EditorInfo.IME_ACTION_DONE)
            return editor.spa.ra1.ra1SugarWarning.text.toString()
        }
        // The editor warns against the saved bounds, printed with one decimal: 5 as 5.0.
        assertEquals("Low sugar:\nSugar < 5.0 mmol/L", type("4.5"))
        assertEquals("High sugar:\nSugar > 8.0 mmol/L", type("9"))
        editor.spa.ra1.ra1AfterFood.isChecked = true
        // After a meal the upper bound is 10, so 9 is in range and 10.5 is not.
        assertEquals("In the Normal sugar range", type("9"))
        assertEquals("High sugar:\nSugar > 10.0 mmol/L", type("10.5"))
    }

    @Test
    fun xeGramsAndCoefficientsChangeTheDose() {
        // a meal today: 1.2 portions of 100 g of a product with 50 g carbs per 100 g = 60 g carbs
        sql("insert into tprod (_id, name, user, porc, pSize, deleted, kcal, bel, fat, carb, isFav) values (900, 'Bread', 1, 1, 100, 0, 250, 8, 3, 50, 0)")
        sql("insert into tporc (_id, name, user, deleted, isEditable, pSize) values (900, 'Slice', 1, 0, 1, 100)")
        sql("insert into tfood (_id, mdate, user, foodType, kcal, measId) values (900, ?, 1, 0, 300, 0)", DateFormatter.getDateLine(DateFormatter.getCalendar(""), "--"))
        // The meal is 1.2 of the 100 g portion. tfood's mdate is today, and the editor below binds
        // this meal at position 0.
        sql("insert into tfoodp (foodId, user, prodId, potionId, portionSize) values (900, 1, 900, 900, 1.2)")

        val activity = settings().get()
        tap(activity, "prefHe")
        val he = next<SettingsHeActivity>(activity)
        // 12 g of carbs per XE, and the same 1.5 U per XE at all four times of day, typed with a
        // comma.
        he.findViewById<TextView>(R.id.achE1).text = "12"
        for (id in listOf(R.id.achMorning, R.id.achDay, R.id.achEvening, R.id.achNight)) he.findViewById<TextView>(id).text = "1,5"
        he.findViewById<View>(R.id.achNext).performClick()
        assertTrue(he.isFinishing)
        tap(activity, "prefActiveInsulin")
        val insulin = next<SettingsInsulinActivity>(activity)
        // The switch hides the active-insulin group. The formula below has no active-insulin term.
        insulin.findViewById<TextView>(R.id.acaiInsulinTrackTS).performClick()
        assertEquals(View.GONE, insulin.findViewById<View>(R.id.acaiGroup).visibility)
        // 1 U per 2 mmol/L above target.
        insulin.findViewById<TextView>(R.id.acsCoeffT).text = "2"
        insulin.findViewById<View>(R.id.acaiSave).performClick()
        assertTrue(insulin.isFinishing)

        // a new record: bind the meal, 60 g / 12 g = 5 XE; 5 x 1.5 + (10 - 6) / 2 = 9.5 U
        sql("update tuser set levelSugarTarget = 6 where user = 1")
        val editor = Robolectric.buildActivity(RecordAddActivity::class.java).setup().get()
        idle()
        val meals = editor.spa.ra3.ra3FoodHasRV
        // AT_MOST lets the list take its content height, and the layout then creates the holder
        // for position 0.
        meals.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        meals.layout(0, 0, 1080, meals.measuredHeight)
        meals.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals(5f, Converter.getFloatValue(editor.spa.ra3.ra2He.text.toString()), 0.001f)
        editor.spa.ra1.ra1RulerData.setText("10")
        editor.setInsulinFormala()
        // 5 XE x 1.5 = 7.5 and (10 - 6) / 2 = 2.0.
        assertEquals("7.5 + 2.0 = 9.5 U", editor.spa.ra3.ra2InsulinInsert.text.toString())
    }

    @Test
    fun themeSwitchAppliesTheChosenNightMode() {
        val activity = settings().get()
        // prefMode0 is the starting mode. Position 1 below is prefMode1, night.
        assertEquals(context.getString(R.string.prefMode0), fragment(activity).findPreference<Preference>("prefMode")!!.summary)
        tap(activity, "prefMode")
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dssRV)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        // last: the pick recreates the activity (twice under Robolectric, so the looper is not run after it)
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(context.getString(R.string.prefMode1), DNTheme(context).getThemeName())
        // a screen opened now takes the night colours: the editor's sugar title is light
        val editor = Robolectric.buildActivity(RecordAddActivity::class.java).create().get()
        assertEquals(0xFFE0E0E0.toInt(), editor.spa.ra1.ra1SugarText.currentTextColor)
        // a new start of the app comes up in the stored Dark theme
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
        (context as App).onCreate()
        // UNSPECIFIED was set just before, so this shows App.onCreate restores night mode from
        // what was stored.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun languageSwitchRestartsIntoTheChosenLanguage() {
        // The default Locale is JVM-wide. It is restored in finally so later tests do not run
        // under German.
        val system = Locale.getDefault()
        try {
            Locale.setDefault(Locale.GERMANY)
            // A main screen behind the settings, paused and stopped as when the user left it.
            val main = Robolectric.buildActivity(MainActivity::class.java).setup()
            idle()
            main.pause().stop()
            val activity = settings().get()
            // only the languages whose texts the app holds
            assertEquals(listOf("System", "English"), fragment(activity).findPreference<ListPreference>("prefLanguages")!!.entries.map { it.toString() })
            choose(activity, "prefLanguages", 1)
            assertEquals("English", fragment(activity).findPreference<Preference>("prefLanguages")!!.summary)
            // one restart, from the settings screen
            val restart = shadowOf(activity).nextStartedActivity
            assertEquals(MainActivity::class.java.name, restart.component!!.className)
            assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
            assertEquals(null, shadowOf(main.get()).nextStartedActivity)
            val restarted = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get()
            idle()
            // Although the default locale is German, the restarted app's resources come up in
            // English.
            assertEquals("en", restarted.resources.configuration.locales[0].language)
            assertEquals("Sugar Diary", restarted.getString(R.string.app_name))
        } finally {
            Locale.setDefault(system)
        }
    }

    @Test
    fun rateWithTwoStarsOpensTheFeedbackFormAndWithFourTheStore() {
        // First start four hours ago, formatted with Locale.US so the digits do not depend on the
        // default locale.
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putString("setAppFirstStartTimeTime",
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(System.currentTimeMillis() - 4 * 3600 * 1000L))).commit()
        val activity = settings().get()
        fun rate(stars: Float) {
            tap(activity, "prefRate")
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<RatingBar>(R.id.dr2Rating).rating = stars
            dialog.findViewById<View>(R.id.dr2Rate).performClick()
            idle()
        }
        rate(2f)
        // Two stars start no activity. A dialog with drvSend is shown instead.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.drvSend) != null)
        rate(4f)
        // Four stars open a market: URI.
        assertEquals("market", shadowOf(activity).nextStartedActivity.data!!.scheme)
    }

    @Test
    fun trackInsulinSwitchedInSettingsHidesAndBringsBackTheInsulinParts() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        fun shown(): Pair<Boolean, Boolean> {
            val editor = Robolectric.buildActivity(RecordAddActivity::class.java).setup().get()
            idle()
            // last() takes the most recently added home fragment if there is more than one.
            val home = main.get().supportFragmentManager.fragments.filterIsInstance<MainHomeFragment>().last()
                .requireView().findViewById<RecyclerView>(R.id.fh2RV)
            // A tall AT_MOST pass so the home rows are laid out.
            home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            home.layout(0, 0, 1080, home.measuredHeight)
            val texts = ArrayList<String>()
            fun collect(v: View) {
                // Invisible views and everything below them are skipped, so a hidden long-insulin
                // row does not count.
                if (v.visibility != View.VISIBLE) return
                if (v is TextView) texts.add(v.text.toString())
                if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
            }
            collect(home)
            // The first value is whether the editor's long-insulin field is visible. The second is
            // whether any home row starts with the insulinLong text.
            return (editor.spa.ra3.ra2InsulinL.visibility == View.VISIBLE) to texts.any { it.startsWith(context.getString(R.string.insulinLong)) }
        }
        assertEquals(true to true, shown())
        // Each tap toggles prefTrackInsulin: off, then back on.
        for (on in listOf(false, true)) {
            // The main screen stays alive but stopped while settings are open, and is brought back
            // through restart. It must pick up the change on return.
            main.pause().stop()
            tap(settings().get(), "prefTrackInsulin")
            main.restart().start().resume()
            idle()
            assertEquals(on to on, shown())
        }
    }

    @Test
    fun dateFormatChangesTheListDates() {
        // The date is stored as yyyy-MM-dd HH:mm, a form the default date format does not show.
        sql("insert into trecord (user, mdate, sugar) values (1, ?, 6.5)", "2024-03-05 10:00")
        assertTrue(!listTexts().contains("2024-03-05"))
        val activity = settings().get()
        // Entry 3 shows year-month-day, and entry 2 shows month/day/year.
        choose(activity, "prefDateFormat", 3)
        assertTrue(listTexts().contains("2024-03-05"))
        choose(activity, "prefDateFormat", 2)
        assertTrue(listTexts().contains("03/05/2024"))
    }

    @Test
    fun configurationRunsSugarInsulinXeThenMain() {
        val host = settings().get()
        // Started from an unrelated host. The steps are numbered 5 to 7 of 7.
        SettingsSugarActivity.startConfiguration(host)
        val sugar = next<SettingsSugarActivity>(host)
        assertEquals("Step 5 of 7", sugar.title.toString())
        assertEquals(View.VISIBLE, sugar.findViewById<View>(R.id.acsSaveLater).visibility)
        sugar.findViewById<View>(R.id.acsNext).performClick()
        val insulin = next<SettingsInsulinActivity>(sugar)
        assertEquals("Step 6 of 7", insulin.title.toString())
        // Save later also moves on to the next step.
        insulin.findViewById<View>(R.id.acaiSaveLater).performClick()
        val he = next<SettingsHeActivity>(insulin)
        assertEquals("Step 7 of 7", he.title.toString())
        he.findViewById<View>(R.id.achNext).performClick()
        next<MainActivity>(he)
        // Each step finishes once it has started the next.
        assertTrue(sugar.isFinishing && insulin.isFinishing && he.isFinishing)

        // insulin not tracked: the sugar step is the last one and goes to the main screen
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("prefTrackInsulin", false).apply()
        // Both the preference and the tuser flag are cleared.
        sql("update tuser set isInsulinTrackable = 0 where user = 1")
        SettingsSugarActivity.startConfiguration(host)
        val only = next<SettingsSugarActivity>(host)
        // With insulin untracked, the sugar step is numbered 7 of 7.
        assertEquals("Step 7 of 7", only.title.toString())
        only.findViewById<View>(R.id.acsNext).performClick()
        next<MainActivity>(only)
    }
}
