/*
 * Robolectric tests for the FAQ screen and its promo dialog, the info viewer opened from the
 * record editor, the advice screen and the feedback dialog. Each test brings the database up to
 * date, builds its activity and idles the main looper before reading views. The viewer test pauses
 * the Choreographer and advances the looper one second at a time, so the page timer moves only in
 * measured steps. Page texts are compared with the titles and texts MInfo holds for the same topic
 * id, and lock state is checked before and after Money enables pro.
 */
package taltelin.msugar

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import taltelin.msugar.classes.info.MInfo
import taltelin.msugar.classes.money.Money
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.ratedialog.DialogReview
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FaqAdviceFeedbackTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles after setup so the FAQ list has bound its rows before the test looks for them.
     */
    private fun faq(): FaqActivity {
        PDBHelper.update(context)
        return Robolectric.buildActivity(FaqActivity::class.java).setup().get().also { idle() }
    }

    @Test
    fun faqOpensAndExpandsAnAnswer() {
        val activity = faq()
        // The first FAQ row: its answer stays GONE until the row's parent is clicked, then shows
        // the first qAnswers string.
        val row = activity.findViewById<RecyclerView>(R.id.afqRv).findViewHolderForAdapterPosition(0)!!.itemView
        val answer = row.findViewById<TextView>(R.id.flText)
        assertEquals(View.GONE, answer.visibility)
        row.findViewById<View>(R.id.flParent).performClick()
        assertEquals(View.VISIBLE, answer.visibility)
        assertEquals(context.resources.getStringArray(R.array.qAnswers)[0], answer.text.toString())
    }

    @Test
    fun aWrongPromoCodeIsRefused() {
        val activity = faq()
        // The promo menu item opens the code dialog.
        shadowOf(activity).clickMenuItem(R.id.menu_faq_promo)
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.dpCode).setText("ABC1234")
        dialog.findViewById<View>(R.id.dpContinue).performClick()
        idle()
        // A refused code leaves the dialog open and pro off.
        assertTrue(dialog.isShowing)
        assertFalse(Money.isProEnabled(context))
    }

    @Test
    fun infoViewerFromTheEditorShowsItsPagesAndButtons() {
        // apply() updates the in-memory preferences at once, so the editor built next sees the
        // greetings as done.
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("needShowGreetingsNew", false).apply()
        PDBHelper.update(context)
        val editor = Robolectric.buildActivity(RecordAddActivity::class.java).setup().get()
        idle()
        // This click starts the viewer. Its intent is taken from the editor's started-activity
        // queue to build FaqViewerActivity, and the test expects it to carry topic 0.
        editor.spa.ra3.rs2InsQuestion.performClick()
        // the clock moves only as the test moves it
        ShadowChoreographer.setPaused(true)
        val viewer = Robolectric.buildActivity(FaqViewerActivity::class.java, shadowOf(editor).nextStartedActivity).setup().get()
        val pager = viewer.findViewById<ViewPager2>(R.id.aivVP)
        val info = MInfo(context, 0)
        // a step of the clock runs one frame of the page timer
        fun wait(seconds: Int) = repeat(seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        // ViewPager2 keeps its pages in an inner RecyclerView, its child at index 0. The !! fails
        // if the page at that position is not bound.
        fun page(position: Int, of: ViewPager2 = pager): View = (of.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView
        // Text pages come in two layouts, ivp and ivpb. mapNotNull keeps whichever title and text
        // views the page has and joins them with "|".
        fun texts(page: View) = listOf(R.id.ivpTitle, R.id.ivpbTitle, R.id.ivpText, R.id.ivpbText).mapNotNull { page.findViewById<TextView>(it)?.text }.joinToString("|")
        wait(1)
        assertEquals(info.titles[0] + "|" + info.texts[0], texts(page(0)))
        // each page gives way to the next after its 9 s, up to the feedback card
        wait(11)
        // After 12 s the pager has moved to the second page.
        assertEquals(1, pager.currentItem)
        assertEquals(info.titles[1] + "|" + info.texts[1], texts(page(1)))
        wait(90)
        // The feedback card sits at position getSize(), one past the last info page.
        assertEquals(info.getSize(), pager.currentItem)
        val feedback = page(info.getSize())
        feedback.findViewById<View>(R.id.ivprLike).performClick()
        // Liking swaps the card's label to ivprLikeT1.
        assertEquals(context.getString(R.string.ivprLikeT1), feedback.findViewById<TextView>(R.id.ivprLikeT).text.toString())
        feedback.findViewById<View>(R.id.ivprSend).performClick()
        // Send opens the review dialog, identified by its drvSend view.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.drvSend) != null)
        viewer.findViewById<View>(R.id.aivFaq).performClick()
        // The FAQ button shows the aivFaqP panel, its OK hides it again, and Close finishes the
        // viewer.
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.aivFaqP).visibility)
        viewer.findViewById<View>(R.id.aivFaqOk).performClick()
        assertEquals(View.GONE, viewer.findViewById<View>(R.id.aivFaqP).visibility)
        viewer.findViewById<View>(R.id.aivClose).performClick()
        assertTrue(viewer.isFinishing)
        // topics from 4 on are locked while unpaid
        assertFalse(info.isLocked)
        assertTrue(MInfo(context, 4).isLocked)
        Money.setProEnabled(context, "x")
        assertFalse(MInfo(context, 4).isLocked)

        // another topic shows its own pages
        val other = Robolectric.buildActivity(FaqViewerActivity::class.java,
            Intent(context, FaqViewerActivity::class.java).putExtra(FaqViewerActivity.INFO_ID, 1)).setup().get().findViewById<ViewPager2>(R.id.aivVP)
        val info1 = MInfo(context, 1)
        wait(1)
        assertEquals(info1.titles[0] + "|" + info1.texts[0], texts(page(0, other)))
        // Jumps to page 1 without smooth scrolling, so one tick is enough for it to bind.
        other.setCurrentItem(1, false)
        wait(1)
        assertEquals(info1.titles[1] + "|" + info1.texts[1], texts(page(1, other)))
    }

    @Test
    fun adviceScreenOpensItsPages() {
        PDBHelper.update(context)
        val activity = Robolectric.buildActivity(AdviceActivity::class.java).setup().get()
        idle()
        // The advice pager must have pages, and its first title must be one of the adviceName
        // strings.
        assertTrue(activity.findViewById<ViewPager>(R.id.ahHolder).adapter!!.count > 0)
        val title = activity.findViewById<TextView>(R.id.avTitle).text.toString()
        assertTrue(title, context.resources.getStringArray(R.array.adviceName).contains(title))
    }

    @Test
    fun feedbackMakesAnEmailIntent() {
        val activity = faq()
        // Building DialogReview is enough to show it; the test then reads it as the latest dialog.
        DialogReview(activity, false, null)
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.drvText).setText("Charts are great")
        dialog.findViewById<View>(R.id.drvSend).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        // The mail body starts with the typed text; anything after it is not checked.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Charts are great"))
        assertFalse(dialog.isShowing)
    }
}
