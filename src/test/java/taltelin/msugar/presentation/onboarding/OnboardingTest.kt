/*
 * Runs the onboarding screens under Robolectric, checking what they store in the tuser row and in
 * the shared preferences. A fresh MainActivity start leads to GreetingsStartActivity and then
 * GreetingsActivity. Its ViewPager2 pages are reached by fragment tag and moved with their own
 * buttons or the shared next button, ending in GreetingsEndActivity. settle advances the main
 * looper clock so page turns and delayed work can finish. Screenshots are written only when the
 * obShots system property is set, so normal runs skip the drawing.
 */
package taltelin.msugar.presentation.onboarding

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.preference.PreferenceManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.slider.RangeSlider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import taltelin.msugar.MainActivity
import taltelin.msugar.R
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.ConverterHelper
import androidx.appcompat.widget.SwitchCompat
import java.io.File
import java.time.Duration

/**
 * Native graphics and a fixed 360x640 dp xxhdpi screen, so views lay out at a known size and can
 * be drawn into bitmaps.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class OnboardingTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val mypref get() = context.getSharedPreferences("mypref", Context.MODE_PRIVATE)

    /**
     * Moves the paused main looper clock forward, running tasks due within that time. One second
     * by default covers a page turn as used here.
     */
    private fun settle(ms: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * FragmentStateAdapter tags each page fragment "f" plus its item id, which equals the position
     * here. requireView fails if that page was never created.
     */
    private fun page(activity: GreetingsActivity, i: Int): View =
        activity.supportFragmentManager.findFragmentByTag("f$i")!!.requireView()

    private fun shot(root: View, name: String) {
        // Without the property nothing is drawn or written.
        if (System.getProperty("obShots") == null) return
        // The view must already be laid out, since its width and height size the bitmap.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/ob").mkdirs()
        File("target/ob/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * A single flow from first launch to a second launch; each step uses the activity started by
     * the previous one.
     */
    @Test
    fun newUserGoesThroughAllPagesToTheMainScreen() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // On a fresh application MainActivity is expected to start GreetingsStartActivity, read
        // back from the shadow's started-activity queue.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        val startIntent = app.nextStartedActivity
        assertEquals(GreetingsStartActivity::class.java.name, startIntent.component!!.className)
        val start = Robolectric.buildActivity(GreetingsStartActivity::class.java, startIntent).setup().get()
        shot(start.window.decorView, "start")
        start.findViewById<View>(R.id.agsNext).performClick()
        val ob = Robolectric.buildActivity(GreetingsActivity::class.java, app.nextStartedActivity).setup().get()
        val pager = ob.findViewById<ViewPager2>(R.id.agPager)
        val next = ob.findViewById<View>(R.id.agNext)
        settle()

        // Shoots the page before the click, then lets the resulting turn settle.
        fun tap(i: Int, id: Int) {
            shot(ob.window.decorView, "page$i")
            page(ob, i).findViewById<View>(id).performClick()
            settle()
        }
        tap(0, R.id.ob1Feature2)              // goal
        tap(1, R.id.ob2Feature1)
        tap(2, R.id.ob3Feature1)
        // The info page has no choice; only the shared next button moves on.
        shot(ob.window.decorView, "page3"); next.performClick(); settle()   // info page
        assertEquals(4, pager.currentItem)
        tap(4, R.id.ob5Feature2)              // sex: female
        // The date picker is the latest dialog. Its month is zero-based, so 4 is May and the row
        // holds "1980-05-15".
        tap(5, R.id.ob6Age)                   // age: date picker
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(1980, 4, 15)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        next.performClick(); settle()
        // Picked without tap, so no screenshot; the assert below shows the pager is on page 7
        // after these taps.
        page(ob, 6).findViewById<View>(R.id.ob7Feature2).performClick()   // mg/dL
        tap(6, R.id.ob7Feature4)              // lb
        assertEquals(7, pager.currentItem)
        shot(ob.window.decorView, "page7")
        // 90 and 144 mg/dL divided by 18 are stored as 5 and 8, with 6.5 between them as target.
        page(ob, 7).findViewById<RangeSlider>(R.id.obs8Seek1).setValues(90f, 144f)   // 90..144 mg/dL
        next.performClick(); settle()
        tap(8, R.id.ob9Feature3)              // measurements a day
        shot(ob.window.decorView, "page9"); next.performClick(); settle()
        tap(10, R.id.ob11Feature1)            // no insulin
        shot(ob.window.decorView, "page11"); next.performClick(); settle()
        tap(12, R.id.ob13Feature2)            // counts XE
        // Typed as text; read back as heGramm 15f.
        page(ob, 12).findViewById<EditText>(R.id.ob15He).setText("15")
        next.performClick(); settle()
        shot(ob.window.decorView, "page13"); next.performClick(); settle()
        assertEquals(14, pager.currentItem)
        shot(ob.window.decorView, "page14"); next.performClick(); settle()

        val endIntent = app.nextStartedActivity
        assertEquals(GreetingsEndActivity::class.java.name, endIntent.component!!.className)
        val end = Robolectric.buildActivity(GreetingsEndActivity::class.java, endIntent).setup().get()
        // Eleven seconds of looper time pass before the end screen's button is used.
        settle(11000)
        shot(end.window.decorView, "end")
        end.findViewById<View>(R.id.obEndNext).performClick()
        assert(end.isFinishing)

        // the user row and the preferences hold the choices
        val db = PDBHelper(context).readableDatabase
        val c = db.rawQuery("select sex, bd, levelSugar1, levelSugar2, levelSugarTarget, isInsulinTrackable from tuser where user = 1", null)
        c.moveToFirst()
        assertEquals(1, c.getInt(0))            // female is stored as 1
        assertEquals("1980-05-15", c.getString(1))
        assertEquals(5.0f, c.getFloat(2), 0.001f)
        assertEquals(8.0f, c.getFloat(3), 0.001f)
        assertEquals(6.5f, c.getFloat(4), 0.001f)
        assertEquals(0, c.getInt(5))            // no insulin
        c.close()
        // Unit choices are stored in the default preferences, the other answers in mypref.
        val def = PreferenceManager.getDefaultSharedPreferences(context)
        assertEquals("1", def.getString("prefSugar", ""))
        assertEquals("1", def.getString("prefWeight", ""))
        assertEquals(15f, mypref.getFloat("heGramm", 0f))
        assertEquals(2, mypref.getInt("keyGoals", 0))
        assertEquals("3", mypref.getString("keyReg", ""))
        assertFalse(mypref.getBoolean("keyInsulin", true))
        assertFalse(def.getBoolean("prefTrackInsulin", true))
        assert(mypref.getBoolean("keyFood", false))
        assertFalse(mypref.getBoolean("needShowGreetingsNew", true))

        // a second start goes straight to the main screen
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle()
        // The queue may be empty, hence the safe calls.
        assertNotEquals(GreetingsStartActivity::class.java.name, app.nextStartedActivity?.component?.className)
    }

    /**
     * The next button is clicked, then the activity is paused and resumed before the turn has
     * settled. A following click must still move exactly one page.
     */
    @Test
    fun leavingDuringAPageTurnLetsTheNextTurnRun() {
        val controller = Robolectric.buildActivity(GreetingsActivity::class.java).setup()
        val pager = controller.get().findViewById<ViewPager2>(R.id.agPager)
        val next = controller.get().findViewById<View>(R.id.agNext)
        settle()
        // the app is left as the page starts to turn
        next.performClick()
        // Full stop and restart cycle with no settle between it and the click above.
        controller.pause().stop().restart().start().resume(); settle()
        val page = pager.currentItem
        next.performClick(); settle()
        assertEquals(page + 1, pager.currentItem)
    }

    /**
     * Reads the six range and target columns of user 1 in a fixed order: main low, high, target,
     * then the after-meal ones.
     */
    private fun targets(): List<Float> {
        val c = PDBHelper(context).readableDatabase.rawQuery(
            "select levelSugar1, levelSugar2, levelSugarTarget, foodLevelSugar1, foodLevelSugar2, foodLevelSugarTarget from tuser where user = 1", null)
        c.moveToFirst()
        return (0..5).map { c.getFloat(it) }.also { c.close() }
    }

    /**
     * zip stops at the shorter list, so an expected list of five values leaves
     * foodLevelSugarTarget unchecked.
     */
    private fun assertTargets(expected: List<Float>) =
        expected.zip(targets()).forEach { (e, a) -> assertEquals(e, a, 0.001f) }

    @Test
    fun sugarTargetsAreStoredInMmolWhicheverUnitsAreChosen() {
        // The database is seeded before the pages read the stored targets.
        PDBHelper.update(context)
        ConverterHelper.setUnitsSugar(context, ConverterHelper.UnitsSugar.MG)
        val controller = Robolectric.buildActivity(GreetingsActivity::class.java).setup()
        val ob = controller.get()
        // Jumps straight to page 7 without a smooth scroll, so one settle creates it.
        ob.findViewById<ViewPager2>(R.id.agPager).setCurrentItem(7, false)
        settle()
        val p = page(ob, 7)
        // 4.1 × 18 = 73.8 and 5.9 × 18 = 106.2 show as 73 and 106.
        val seek = p.findViewById<RangeSlider>(R.id.obs8Seek1)
        // the stored 4.1 - 5.9 mmol/L shows in mg/dL, cut to whole numbers
        assertEquals(listOf(73f, 106f), seek.values)
        // mg/dL are divided by 18; the after-meal range follows the main one while it is off
        seek.setValues(90f, 144f)
        // 90/18 = 5 and 144/18 = 8, target 6.5 = (5 + 8) / 2. The after-meal low and high repeat
        // these while its switch is off.
        assertTargets(listOf(5f, 8f, 6.5f, 5f, 8f))
        // switched on, it starts from its defaults and keeps its own values
        p.findViewById<SwitchCompat>(R.id.ob8Section2Switch).isChecked = true
        p.findViewById<RangeSlider>(R.id.obs8Seek2).setValues(126f, 180f)
        // 126/18 = 7 and 180/18 = 10 give the after-meal target 8.5; the main range stays as set.
        assertTargets(listOf(5f, 8f, 6.5f, 7f, 10f, 8.5f))
        // in mmol/L the slider shows and stores the values as they are
        ConverterHelper.setUnitsSugar(context, ConverterHelper.UnitsSugar.MMOL)
        // The pause and resume make the page pick up the changed unit before the slider is read.
        controller.pause().resume()
        settle()
        assertEquals(listOf(5f, 8f), seek.values)
        seek.setValues(4.5f, 7.5f)
        // In mmol/L the values are stored unchanged; the target 6 is the midpoint of 4.5 and 7.5,
        // and the after-meal values stay as set before.
        assertTargets(listOf(4.5f, 7.5f, 6f, 7f, 10f, 8.5f))
    }
}
