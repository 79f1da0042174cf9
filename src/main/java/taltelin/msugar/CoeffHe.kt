/*
 * Lets the user edit the "heGramm" setting and four time-of-day insulin rates, prefilling the
 * fields from a Calculator and writing them back when the screen closes. The screen runs in one of
 * two modes. Start opens it normally; StartConfiguration opens it as a setup step by adding an
 * intent extra. That extra sets isCconfiguration, which changes the title, the extra button, the
 * menu and what happens after finishing. Every way out of the screen goes through saveAndExit, so
 * edits are always stored.
 */
package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import taltelin.msugar.classes.Calculator
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.databinding.ActivityCoeffHeBinding
import taltelin.msugar.helpers.Converter

class CoeffHe : AppCompatActivity() {
    private lateinit var binding: ActivityCoeffHeBinding
    /**
     * Set only in onCreate, from the presence of the StartConfiguration extra. saveAndExit, finish
     * and onCreateOptionsMenu read it afterwards.
     */
    var isCconfiguration = false
    lateinit var calculator: Calculator
    lateinit var converter: Converter
    private fun saveAndExit() {
        // Each field's text is parsed by Converter.getFloatValue. heGramm goes into settings,
        // while the rates are set on user and stored with a single save() call. Morning maps to
        // rate1, day to rate2, evening to rate3 and night to rate4.
        calculator.setSettinsFloatData("heGramm", Converter.getFloatValue(binding.achE1.text.toString()))
        calculator.user.rate1 = Converter.getFloatValue(binding.achMorning.text.toString())
        calculator.user.rate2 = Converter.getFloatValue(binding.achDay.text.toString())
        calculator.user.rate3 = Converter.getFloatValue(binding.achEvening.text.toString())
        calculator.user.rate4 = Converter.getFloatValue(binding.achNight.text.toString())
        calculator.user.save()
        // In setup mode, MainActivity is opened before finishing so the flow continues on instead
        // of returning to the previous screen.
        if (isCconfiguration) {
            MainActivity.start(this)
        }
        finish()
    }

    /**
     * Back also saves, so the screen cannot be left with edits thrown away.
     */
    override fun onBackPressed() {
        saveAndExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoeffHeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.achToolbar)

        if (intent.hasExtra(StartConfiguration)) {
            isCconfiguration = true
            // The step number 7 is formatted into the agStep string.
            title = getString(R.string.agStep).format(7)
            binding.achSaveLater.visibility = View.VISIBLE
        } else {
            if (supportActionBar != null) {
                supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            }
            title = getString(R.string.prefHeT2)
            binding.achSaveLater.visibility = View.GONE
        }

        calculator = Calculator(this, 0f, 0f)
        converter = Converter(this)
        // The float overload of getFloatValue turns each stored value into field text, the reverse
        // of the parsing in saveAndExit.
        binding.achE1.setText(Converter.getFloatValue(calculator.heGramm))
        binding.achNight.setText(Converter.getFloatValue(calculator.nightInsulinCoeff))
        binding.achMorning.setText(Converter.getFloatValue(calculator.morningInsulinCoeff))
        binding.achDay.setText(Converter.getFloatValue(calculator.dayInsulinCoeff))
        binding.achEvening.setText(Converter.getFloatValue(calculator.eveningInsulinCoeff))

        binding.achNext.setOnClickListener {
            saveAndExit()
        }
        binding.achSaveLater.setOnClickListener {
            saveAndExit()
        }
    }



    override fun finish() {
        super.finish()
        // The slide-back animation is used only in normal mode, pairing with the slide-in used by
        // Start.
        if (!isCconfiguration){
            overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        // Outside setup mode the save item is hidden, and the home arrow saves instead.
        if (!isCconfiguration) {
            menu.findItem(R.id.menu_save_save).isVisible=false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        var result = true
        when (id) {
            R.id.menu_save_save -> {
                //Save
                saveAndExit()
            }
            android.R.id.home -> saveAndExit()
            else -> {
                result = super.onOptionsItemSelected(item)
            }
        }
        return result
    }

    companion object {
        /**
         * Only the presence of this extra is checked, not its boolean value.
         */
        private const val StartConfiguration = "StartConfiguration"
        fun Start(activity: Activity) {
            activity.startActivity(Intent(activity, CoeffHe::class.java))
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }

        fun StartConfiguration(activity: Activity) {
            val intent = Intent(activity, CoeffHe::class.java)
            intent.putExtra(StartConfiguration, true)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }
}
