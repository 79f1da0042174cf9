package taltelin.msugar

import android.app.AlarmManager
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import me.toptas.fancyshowcase.FancyShowCaseView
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities
import taltelin.msugar.classes.drug.Drug
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.notif.AutoNotify
import taltelin.msugar.helpers.notif.Reciever
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class RecordAddActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("needShowGreetingsNew", false).apply()
        PDBHelper.update(context)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun openEditor(intent: Intent): RecordAddActivity =
        Robolectric.buildActivity(RecordAddActivity::class.java, intent).setup().get().also { idle() }

    /** Presses MainActivity's FAB and opens the editor it starts. */
    private fun editorFromFab(): RecordAddActivity {
        val main = openMain()
        main.findViewById<View>(R.id.amFab).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(RecordAddActivity::class.java.name, started.component!!.className)
        return openEditor(started)
    }

    /**
     * A click on the save FAB must finish the editor. The looper is idled so posted work has run
     * before the editor and the database are checked.
     */
    private fun save(editor: RecordAddActivity) {
        editor.findViewById<View>(R.id.raFab).performClick()
        idle()
        assertTrue(editor.isFinishing)
    }

    /**
     * Reads every record's sugar, ordered by _id so repeated calls list them the same way. A
     * record saved with no reading shows as 0.
     */
    private fun sugars(): List<Float> {
        val helper = PDBHelper(context)
        val c = helper.readableDatabase.rawQuery("select sugar from trecord order by _id", null)
        val list = ArrayList<Float>()
        while (c.moveToNext()) list.add(c.getFloat(0))
        c.close()
        helper.close()
        return list
    }

    /** The records page of MainActivity: its list fragment and the texts of its rows. */
    private fun recordsPage(): Pair<MainListFragment, String> {
        val main = openMain()
        // Page 1 is the records list.
        main.findViewById<ViewPager>(R.id.mainViewPager).currentItem = 1
        idle()
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<MainListFragment>().first()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.dslList)
        // The RecyclerView creates and binds its rows only in a layout pass, so a fixed 1080 x
        // 4000 px pass is run by hand.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val texts = StringBuilder()
        fun collect(v: View) {
            // Only visible TextViews are collected, so hidden texts in a row never satisfy a
            // contains() check.
            if (v is TextView && v.visibility == View.VISIBLE) texts.append(v.text).append('\n')
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(list)
        return fragment to texts.toString()
    }

    /** Taps the list row of the record with this sugar, and opens the editor it starts. */
    private fun openRow(fragment: MainListFragment, sugar: Float): RecordAddActivity {
        val helper = PDBHelper(context)
        // The sugar is bound as text (10f gives "10.0"). The first matching record is taken, so
        // the tests keep sugars distinct.
        val c = helper.readableDatabase.rawQuery("select _id from trecord where sugar = ?", arrayOf(sugar.toString()))
        c.moveToFirst()
        val id = c.getInt(0).also { c.close(); helper.close() }
        val adapter = fragment.listCursorAdapter!!
        // Only rows of view type 0 are matched by record id. single() fails unless exactly one
        // such row holds the id.
        val position = (0 until adapter.itemCount).single { adapter.getItemViewType(it) == 0 && adapter.getPositionData(it) == id }
        fragment.itemClickListener.onItemClick(fragment.requireView(), position)
        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        // The row click must carry the record id in RECORD_ID.
        assertEquals(id, started.getIntExtra(RecordAddActivity.RECORD_ID, -1))
        return openEditor(started)
    }

    @Test
    fun addTwoEditOneDeleteOne() {
        // a first record in mmol/L, with a weight
        var editor = editorFromFab()
        editor.spa.ra1.ra1RulerData.setText("6.5")
        editor.spa.ra2.ra2Weight.setText("70")
        save(editor)
        // a second in mg/dL: stored in mmol/L
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("prefSugar", "1").apply()
        editor = editorFromFab()
        editor.spa.ra1.ra1RulerData.setText("180")
        save(editor)
        // The 180 typed in mg/dL is stored as 180 / 18 = 10 mmol/L.
        assertEquals(listOf(6.5f, 10f), sugars())
        val (page, texts0) = recordsPage()
        // The list now shows mg/dL: 180 for the second record and 6.5 x 18 = 117 for the first.
        assertTrue(texts0, texts0.contains("180") && texts0.contains("117"))

        // reopen the 180 row from the list, change it and save
        editor = openRow(page, 10f)
        assertEquals("180", editor.spa.ra1.ra1RulerData.text.toString())
        editor.spa.ra1.ra1RulerData.setText("144")
        save(editor)
        // 144 mg/dL / 18 = 8 mmol/L. The edit replaced the record rather than adding one.
        assertEquals(listOf(6.5f, 8f), sugars())

        // delete the other one through the menu
        editor = openRow(recordsPage().first, 6.5f)
        shadowOf(editor).clickMenuItem(R.id.menu_r_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(editor.isFinishing)
        assertEquals(listOf(8f), sugars())
        val texts = recordsPage().second
        // 117 was the deleted 6.5 mmol/L record.
        assertTrue(texts, texts.contains("144") && !texts.contains("117"))

        // nothing filled in (the field emptied): saved as a record with no reading
        editor = editorFromFab()
        editor.spa.ra1.ra1RulerData.setText("")
        save(editor)
        assertEquals(listOf(8f, 0f), sugars())
    }

    private fun sql(query: String, vararg args: Any) {
        val helper = PDBHelper(context)
        // The vararg array is passed as execSQL's bind arguments, one per ?.
        helper.writableDatabase.execSQL(query, args)
        helper.close()
    }

    private fun newEditor() = openEditor(Intent(context, RecordAddActivity::class.java))

    @Test
    fun doseIsCarbsPlusCorrectionMinusActiveInsulin() {
        // 1.5 U per XE all day, 1 U per 2 mmol/L above the target 6
        sql("update tuser set rate1 = 1.5, rate2 = 1.5, rate3 = 1.5, rate4 = 1.5, coeffCompensational = 2, levelSugarTarget = 6 where user = 1")
        val insert = "insert into trecord (user, mdate, sugar, insulin_short, insulin) values (1, ?, 0, ?, 0)"
        // 4 U 90 minutes ago keeps (1 - 1.5 h x 20%) x 4 = 2.8 U; 10 U 6 hours ago is spent (5 hours at 20%)
        sql(insert, DateFormatter.getDateLine(DateFormatter.getCalendar("").apply { add(Calendar.MINUTE, -90) }, "--"), 4f)
        sql(insert, DateFormatter.getDateLine(DateFormatter.getCalendar("").apply { add(Calendar.HOUR_OF_DAY, -6) }, "--"), 10f)
        val editor = newEditor()
        assertEquals(2.8, editor.calculator.activeInsulinResult, 0.0001)
        editor.spa.ra3.ra2He.setText("2")
        editor.spa.ra1.ra1RulerData.setText("10")
        editor.setInsulinFormala()
        // 3.0 = 2 XE x 1.5 U and 2.0 = (10 - 6) / 2, less 2.8 active: 3.0 + 2.0 - 2.8 = 2.2.
        assertEquals("3.0 + 2.0 - 2.8 = 2.2 U", editor.spa.ra3.ra2InsulinInsert.text.toString())
        // below target and no carbs: the dose is negative, so it tells how much to eat (4.3 U / 1.5 = 2.87 XE)
        editor.spa.ra3.ra2He.setText("")
        editor.spa.ra1.ra1RulerData.setText("3")
        editor.setInsulinFormala()
        // (3 - 6) / 2 = -1.5 correction with no carbs: 0.0 - 1.5 - 2.8 = -4.3.
        assertEquals("0.0 - 1.5 - 2.8 = -4.3 U\nToo much insulin: eat more 2.87 XE", editor.spa.ra3.ra2InsulinInsert.text.toString())
    }

    @Test
    fun sugarIsStoredInMmolWhateverIsTyped() {
        var editor = newEditor()
        // A comma decimal is read as 7.2.
        editor.spa.ra1.ra1RulerData.setText("7,2")
        save(editor)
        // "not measured" wins over a typed value
        editor = newEditor()
        editor.spa.ra1.ra1RulerData.setText("8")
        editor.spa.ra1.ra1IsMeasured.isChecked = true
        save(editor)
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("prefSugar", "1").apply()
        editor = newEditor()
        editor.spa.ra1.ra1RulerData.setText("99")
        save(editor)
        // 8 typed with ra1IsMeasured ticked is stored as 0. 99 mg/dL / 18 = 5.5 mmol/L.
        assertEquals(listOf(7.2f, 0f, 5.5f), sugars())
    }

    @Test
    fun targetWarningFollowsTheRangeAndTheMealBox() {
        sql("update tuser set foodLevelSugar1 = 5.1, foodLevelSugar2 = 7.8 where user = 1")
        val editor = newEditor()
        val warning = editor.spa.ra1.ra1SugarWarning
        fun type(value: String): String {
            editor.spa.ra1.ra1RulerData.setText(value)
            // The warning is refreshed on the Done action, so every typed value is followed by
            // one.
            editor.spa.ra1.ra1RulerData.onEditorAction(EditorInfo.IME_ACTION_DONE)
            return warning.text.toString()
        }
        // default range 4.1..5.9, after a meal 5.1..7.8
        assertEquals("Low sugar:\nSugar < 4.1 mmol/L", type("3.5"))
        assertEquals("In the Normal sugar range", type("5"))
        assertEquals("High sugar:\nSugar > 5.9 mmol/L", type("6.5"))
        assertEquals(View.VISIBLE, warning.visibility)
        editor.spa.ra1.ra1AfterFood.isChecked = true
        // Ticking the after-meal box re-checks the current 6.5 against 5.1..7.8 without a new
        // Done.
        assertEquals("In the Normal sugar range", warning.text.toString())
        assertEquals("High sugar:\nSugar > 7.8 mmol/L", type("8"))
        // turned off in the settings
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("prefSugarWarning", false).apply()
        // The setting is read on the next Done, with no restart of the editor.
        type("8")
        assertEquals(View.GONE, warning.visibility)
    }

    @Test
    fun tutorialShowsOnceAndOpensTheDrugs() {
        val intent = Intent(context, RecordAddActivity::class.java).putExtra(RecordAddActivity.StartTutorial, true)
        val editor = openEditor(intent)
        // Runs the looper one second ahead so delayed tasks, such as showing the overlay, have
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val decor = editor.window.decorView as ViewGroup
        val overlay = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<FancyShowCaseView>().single()
        assertEquals(context.getString(R.string.drugsWindowHelper), overlay.findViewById<TextView>(R.id.vttText).text.toString())
        // getDrugsShowDialog is false while the overlay is still up.
        assertFalse(Drug.getDrugsShowDialog(context))
        overlay.performClick()
        idle()
        assertTrue((0 until decor.childCount).none { decor.getChildAt(it) is FancyShowCaseView })
        // dismissing opens the drug dialog (no drugs yet: the one to add one)
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        // a second start shows no tutorial
        val again = openEditor(intent)
        // Same intent with StartTutorial: after the looper runs, no overlay comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val decor2 = again.window.decorView as ViewGroup
        assertTrue((0 until decor2.childCount).none { decor2.getChildAt(it) is FancyShowCaseView })
    }

    @Test
    fun aSaveArmsTheInAppReviewThatALaterStartRequests() {
        // online, the paywall already shown once (so none is due on a later start), a record before
        val cm = context.getSystemService(ConnectivityManager::class.java)
        // Gives the active network Wi-Fi transport so the app counts as online.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putString("getNextShowState", "FIRST").commit()
        // A record that exists before the one saved below.
        sql("insert into trecord (user, mdate, sugar) values (1, '2024-03-05 10:00', 6.5)")
        val editor = editorFromFab()
        // Opening the editor alone asks for no review.
        assertTrue(ShadowLog.getLogsForTag("sosReview").isEmpty())
        editor.spa.ra1.ra1RulerData.setText("7")
        save(editor)
        openMain()
        // Five seconds of looper time let the delayed request and its callback run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // the Play review library was asked for the review flow and answered
        assertTrue(ShadowLog.getLogsForTag("sosReview").map { it.msg }.any { it == "request review succeed" || it == "request review error" })
    }

    @Test
    fun saveUpdatesTheWidgetAndMovesTheAutomaticReminder() {
        val editor = newEditor()
        editor.spa.ra1.ra1RulerData.setText("6")
        save(editor)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The save broadcasts an APPWIDGET_UPDATE addressed to WidgetList.
        assertTrue(app.broadcastIntents.any { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE && it.component?.className == WidgetList::class.java.name })
        // the automatic reminder is set a day ahead, and when it fires Reciever shows it
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .map { shadowOf(it.operation).savedIntent }.single { it.action == AutoNotify.ACTION }
        // Robolectric does not fire scheduled alarms by itself, so the receiver is called with the
        // alarm's intent.
        Reciever().onReceive(context, alarm)
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        // Exactly one notification is shown for it.
        assertEquals(1, shown.size)
    }
}
