/*
 * Opening onboarding screen with an agreement text and a continue button. The button and the back
 * gesture both call next, which runs FbInit, logs the onboarding-start event, opens
 * GreetingsActivity and closes this screen. The locale wrapper is applied in attachBaseContext so
 * strings read later come from the chosen locale.
 */
package taltelin.msugar.presentation.onboarding

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.classes.money.FbInit
import taltelin.msugar.databinding.ActivityGreetingsStartBinding
import taltelin.msugar.helpers.MUtils3
import taltelin.msugar.helpers.MUtils3.applyInsetMargin
import taltelin.msugar.helpers.MUtils3.overrideClose
import taltelin.msugar.helpers.Utils

class GreetingsStartActivity : AppCompatActivity() {

    private lateinit var binding: ActivityGreetingsStartBinding
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    /**
     * overrideClose runs after every finish, including the one at the end of next.
     */
    override fun finish() {
        super.finish()
        overrideClose()
    }

    /**
     * The event is logged and the next screen started before finish, so this activity is still
     * valid as their context.
     */
    fun next() {
        FbInit(this)
        FALogEvent.logEventObStarted(this)
        GreetingsActivity.start(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGreetingsStartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setPrivacy()
        binding.agsNext.setOnClickListener { next() }
        // Back does not leave onboarding here; it continues exactly as the button does.
        onBackPressedDispatcher.addCallback(this) {
            next()
        }
        binding.agsParent.applyInsetMargin(MUtils3.InsetEdge.BOTTOM, 24)
    }

    fun setPrivacy() {
        // The HTML markup becomes text spans, and the LinkMovementMethod set below is what lets
        // the links in it respond to taps.
        val s = Utils.fromHtml(getString(taltelin.msugar.R.string.agAgreement))
        binding.agsPrivacy.text = s
        binding.agsPrivacy.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(
                Intent(activity, GreetingsStartActivity::class.java)
            )
        }
    }
}
