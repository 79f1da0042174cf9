/*
 * Android screen for insulin settings: whether active insulin is tracked and at what rate, the
 * daily insulin dose, short or ultra-short insulin type, and the compensation coefficient.
 * onCreate reads the configuration-mode extra, builds a Calculator and Converter, fills the fields
 * from them and wires listeners that push edits into the calculator at once. The back key, toolbar
 * home, the save menu item and both buttons all go through saveAndExit. That method copies the
 * fields into calculator and calculator.user, calls user.save(), and in configuration mode opens
 * the CoeffHe step before finishing.
 */
package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import taltelin.msugar.classes.Calculator
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.databinding.ActivityCoeffActiveInsulinBinding
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import java.util.Locale

class CoeffActiveInsulin : AppCompatActivity() {

    private lateinit var binding: ActivityCoeffActiveInsulinBinding
    lateinit var calculator: Calculator
    lateinit var converter: Converter
    /**
     * Set once in onCreate from the intent extra; it drives the title, button labels, menu
     * visibility, the exit animation and whether the next setup step opens.
     */
    var isCconfiguration = false

    private fun saveAndExit() {
        val speed = Converter.setIntValue(binding.acaiInsulinSpeed.text.toString())
        val isActiver = binding.acaiInsulinTrackTS.isChecked
        calculator.setActiveInsulin(isActiver, speed)
        val calendarIns = Converter.getFloatValue(binding.acsCalendarInsulin.text.toString())
        // Values below zero are not stored, while zero is stored.
        if (calendarIns >= 0) {
            calculator.user.setCalendarInsulin(calendarIns)
        }
        // Type 0 means the short radio is checked; any other state saves type 1.
        calculator.user.setInsulinType(if (!binding.acsCoeffShort.isChecked) 1 else 0)
        val coeffT = Converter.getFloatValue(binding.acsCoeffT.text.toString())
        // A zero or negative coefficient leaves the stored value unchanged.
        if (coeffT > 0f) {
            calculator.user.setCoeffCompensational(coeffT)
        }

        calculator.user.save()
        // The next step is started before finish(), and finish() skips the slide-back animation in
        // this mode so it does not override that step's transition.
        if (isCconfiguration) CoeffHe.StartConfiguration(this)
        finish()
    }

    companion object {

        /**
         * Only the key's presence is checked in onCreate, so the true value put with it is never
         * read.
         */
        private const val StartConfiguration = "StartConfiguration"

        fun start(activity: Activity) {
            val intent = Intent(activity, CoeffActiveInsulin::class.java)
            activity.startActivity(intent)
            // The transition is applied right after startActivity so that it animates this launch.
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }

        fun startConfiguration(activity: Activity) {
            val intent = Intent(activity, CoeffActiveInsulin::class.java)
            intent.putExtra(StartConfiguration, true)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }


    override fun attachBaseContext(base: Context) {
        // Resources and strings for this screen come from the context returned by
        // LocaleHelper.onAttach.
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun finish() {
        super.finish()
        if (!isCconfiguration) {
            overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
        }
    }

    /**
     * Leaving by back saves the edits instead of discarding them.
     */
    override fun onBackPressed() {
        saveAndExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoeffActiveInsulinBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.acaiToolbar)
        isCconfiguration = intent.hasExtra(StartConfiguration)
        if (isCconfiguration) {
            title = String.format(getString(R.string.agStep), 6)
            binding.acaiSave.setText(R.string.continueMe)
            binding.acaiSaveLater.visibility = View.VISIBLE
        } else {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.insulin)
            binding.acaiSaveLater.visibility = View.GONE
        }
        calculator = Calculator(this, 0f, 0f)
        converter = Converter(this)
        binding.acaiInsulinTrackTS.isChecked = calculator.getActiveInsulinUse()
        binding.acaiInsulinSpeed.setText(Converter.getIntValue(calculator.getActiveInsulinRate()))
        // The toggle updates the calculator immediately so setVisibility reads the new state;
        // saveAndExit writes it again from the switch.
        binding.acaiInsulinTrackTS.setOnCheckedChangeListener { buttonView, isChecked ->
            calculator.setActiveInsulinUse(isChecked)
            setVisibility()
        }
        // Returning false keeps the keyboard's default handling of the action.
        binding.acaiInsulinSpeed.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                setVisibility()
            }
            false
        }
        setVisibility()
        binding.acaiSave.setOnClickListener {
            saveAndExit()
        }
        binding.acaiSaveLater.setOnClickListener {
            saveAndExit()
        }
        setBaseInsulinData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        if (!isCconfiguration) {
            // Outside configuration the save item is hidden and the home arrow saves instead.
            menu.findItem(R.id.menu_save_save).isVisible = false
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_save_save -> {
                saveAndExit()
                true
            }
            android.R.id.home -> {
                saveAndExit()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each radio listener acts only when its button becomes checked, so switching type runs
     * setCoeff once rather than once per button. The coefficient field shows two decimals in US
     * format and stays empty when the stored value is 0.
     */
    fun setBaseInsulinData() {
        binding.acsCalendarInsulin.setText(Converter.getFloatValue(calculator.getCalendarInsulin()))
        binding.acsCoeffShort.isChecked = calculator.getInsulinType() == 0
        binding.acsCoeffShort.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Only the calculator changes here; the user's type is written in saveAndExit from
                // the radio state.
                calculator.insulinType = 0
                setCoeff()
            }
        }
        binding.acsCoeffUltra.isChecked = calculator.insulinType == 1
        binding.acsCoeffUltra.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                calculator.insulinType = 1
                setCoeff()
            }
        }

        binding.acsCoeffT.setText(if (converter.coeffCompensational == 0f) "" else String.format(Locale.US, "%.2f",
                                                                                                  converter.coeffCompensational))
        binding.acsCalendarInsulin.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                setCoeff()
            }
            false
        }

    }

    private fun setCoeff() {
        // Recalculate the compensation coefficient from the entered daily insulin dose
        val calendarIns = Converter.getFloatValue(binding.acsCalendarInsulin.text.toString())
        if (calendarIns >= 0) {
            calculator.setCalendarInsulin(calendarIns)
            calculator.user.setCalendarInsulin(calendarIns)
        }
        // The coefficient is 83 for short or 100 for ultra insulin, divided by the daily dose. For
        // example, a dose of 50 gives "1.7" for short and "2.0" for ultra. A dose of zero leaves
        // the field as it is.
        if (calculator.getCalendarInsulin() > 0) binding.acsCoeffT.setText(
                String.format(Locale.US, "%.1f",
                              (if (calculator.getInsulinType() == 0) 83 else 100) / calculator.getCalendarInsulin()))
    }

    /**
     * Called at startup, on each toggle change and on the keyboard's done action.
     */
    fun setVisibility() {
        binding.acaiGroup.visibility = if (calculator.getActiveInsulinUse()) View.VISIBLE else View.GONE
        if (!calculator.getActiveInsulinUse()) {
            binding.acaiInsulinResult.text = getString(R.string.acaiInsulinResultNo)
        } else {
            // The rate is stored before the time is computed, so the shown duration follows the
            // rate currently typed.
            calculator.activeInsulinRate = Converter.setIntValue(binding.acaiInsulinSpeed.text.toString())
            binding.acaiInsulinResult.text = getString(
                    R.string.acaiInsulinResultYes) + ": " + DateFormatter.getTimeFull(
                    this,
                    calculator.getActiveInsulinTimeMinutes())
        }
    }

}
