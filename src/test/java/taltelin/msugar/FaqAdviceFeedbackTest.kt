package taltelin.msugar

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import taltelin.msugar.classes.money.Money
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.ratedialog.DialogReview

@RunWith(RobolectricTestRunner::class)
class FaqAdviceFeedbackTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun faq(): FaqActivity {
        PDBHelper.update(context)
        return Robolectric.buildActivity(FaqActivity::class.java).setup().get().also { idle() }
    }

    @Test
    fun faqOpensAndExpandsAnAnswer() {
        val activity = faq()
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
        shadowOf(activity).clickMenuItem(R.id.menu_faq_promo)
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.dpCode).setText("ABC1234")
        dialog.findViewById<View>(R.id.dpContinue).performClick()
        idle()
        assertTrue(dialog.isShowing)
        assertFalse(Money.isProEnabled(context))
    }

    @Test
    fun adviceScreenOpensItsPages() {
        PDBHelper.update(context)
        val activity = Robolectric.buildActivity(AdviceActivity::class.java).setup().get()
        idle()
        assertTrue(activity.findViewById<ViewPager>(R.id.ahHolder).adapter!!.count > 0)
        val title = activity.findViewById<TextView>(R.id.avTitle).text.toString()
        assertTrue(title, context.resources.getStringArray(R.array.adviceName).contains(title))
    }

    @Test
    fun feedbackMakesAnEmailIntent() {
        val activity = faq()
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
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Charts are great"))
        assertFalse(dialog.isShowing)
    }
}
