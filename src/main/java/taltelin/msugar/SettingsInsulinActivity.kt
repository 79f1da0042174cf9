/*
 * An Android screen that edits insulin settings: active-insulin tracking and its rate, the daily
 * (calendar) insulin amount, insulin type and a compensational coefficient. Values are read from a
 * Calculator, shown through view binding, and written back to calculator.user when the screen is
 * left. The Save and Save-later buttons, the menu save item, Up and Back all call saveAndExit,
 * which persists the values and finishes. When started with the IS_CONFIG extra, the screen acts
 * as setup step 6, and after saving it opens SettingsHeActivity's configuration.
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
import android.widget.CompoundButton
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Locale
import taltelin.msugar.classes.Calculator
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.databinding.ActivitySettingsInsulinBinding
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.MUtils3

class SettingsInsulinActivity : AppCompatActivity() {
    /**
     * Set in onCreate from the launch intent; it drives the title, button labels, menu visibility,
     * the close transition and which screen opens after saving.
     */
    private var isCconfiguration = false
    private lateinit var binding: ActivitySettingsInsulinBinding
    private lateinit var calculator: Calculator
    lateinit var converter: Converter

    override fun finish() {
        super.finish()
        // The close transition is skipped in configuration mode, because saveAndExit has already
        // started the next screen.
        if (!isCconfiguration) MUtils3.overrideClose(this)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsInsulinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.acaiToolbar)
        // Only the presence of the extra is checked, not its boolean value.
        isCconfiguration = intent.hasExtra(IS_CONFIG)
        if (isCconfiguration) {
            val ss = String.format(
                resources.getString(
                    R.string.agStep
                ), 6
            )
            title = ss
            binding.acaiSave.setText(R.string.continueMe)
            binding.acaiSaveLater.visibility = View.VISIBLE
        } else {
            val actionBar = supportActionBar
            actionBar?.setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.insulin)
            binding.acaiSaveLater.visibility = View.GONE
        }
        // Must exist before binding.apply and setBaseInsulinData read values from it.
        calculator = Calculator(this, 0.0f, 0.0f)
        converter = Converter(this)
        binding.apply {
            acaiInsulinTrackTS.isChecked = calculator.activeInsulinUse
            acaiInsulinSpeed.setText(Converter.getIntValue(calculator.activeInsulinRate).toString())
            // The calculator is updated before setVisibility, because setVisibility reads
            // activeInsulinUse.
            acaiInsulinTrackTS.setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
                calculator.activeInsulinUse = b
                setVisibility()
            }
            acaiInsulinSpeed.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) setVisibility()
                // Returns false, so the editor action is not marked as consumed.
                false
            }
            // Makes the group visibility and result text match the loaded values before the user
            // changes anything.
            setVisibility()
            acaiSave.setOnClickListener { v: View? -> saveAndExit() }
            acaiSaveLater.setOnClickListener { v: View? -> saveAndExit() }
        }
        setBaseInsulinData()

        // Back saves instead of discarding edits.
        onBackPressedDispatcher.addCallback(this) {
            saveAndExit()
        }
    }

    private fun saveAndExit() {
        // The rate is read from the text field, so an edit confirmed without Done is still saved.
        val rate = Converter.setIntValue(binding.acaiInsulinSpeed.text.toString())
        calculator.setActiveInsulin(binding.acaiInsulinTrackTS.isChecked, rate)
        val calendarInsulin = Converter.getFloatValue(binding.acsCalendarInsulin.text.toString())
        // Only a non-negative parse replaces the stored daily amount.
        if (calendarInsulin >= 0.0f) calculator.user.calendarInsulin = calendarInsulin
        // Short checked gives type 0; anything else gives type 1.
        calculator.user.insulinType = if (binding.acsCoeffShort.isChecked) 0 else 1
        val coeff = Converter.getFloatValue(binding.acsCoeffT.text.toString())
        // Zero or negative input keeps the previous coefficient.
        if (coeff > 0.0f) calculator.user.coeffCompensational = coeff
        calculator.user.save()
        FirebaseAnalytics.getInstance(this).setUserProperty(
            "user_settings_act_ins_on",
            if (binding.acaiInsulinTrackTS.isChecked) "true" else "false"
        )
        // The next setup step is started before this screen finishes.
        if (isCconfiguration) SettingsHeActivity.startConfiguration(this)
        finish()
    }

    private fun setBaseInsulinData() {
        binding.acsCalendarInsulin.setText(Converter.getFloatValue(calculator.calendarInsulin).toString())
        binding.acsCoeffShort.isChecked = calculator.insulinType == 0
        // Listeners are attached after the initial isChecked is set, so loading the state does not
        // trigger setCoeff.
        binding.acsCoeffShort.setOnCheckedChangeListener { view: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                calculator.insulinType = 0
                setCoeff()
            }
        }
        binding.acsCoeffUltra.isChecked = calculator.insulinType == 1
        binding.acsCoeffUltra.setOnCheckedChangeListener { view: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                calculator.insulinType = 1
                setCoeff()
            }
        }
        // A zero coefficient shows as an empty field; Locale.US keeps a dot as the decimal
        // separator.
        binding.acsCoeffT.setText(if (converter.coeffCompensational == 0f) "" else String.format(Locale.US, "%.2f", converter.coeffCompensational))
        binding.acsCalendarInsulin.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) setCoeff()
            false
        }
    }

    /**
     * Copies a valid daily amount into both calculator and user, then suggests a coefficient, for
     * example type 1 with 40 units gives 100/40 = "2.5", and type 0 with 50 units gives 83/50 =
     * "1.7".
     */
    private fun setCoeff() {
        val calendarInsulin = Converter.getFloatValue(binding.acsCalendarInsulin.text.toString())
        if (calendarInsulin >= 0.0f) {
            calculator.calendarInsulin = calendarInsulin
            calculator.user.calendarInsulin = calendarInsulin
        }
        // Coefficient = 83 (insulin type 0) or 100 (insulin type 1) divided by the daily insulin amount
        if (calculator.calendarInsulin > 0.0f) binding.acsCoeffT.setText(
            String.format(
                Locale.US,
                "%.1f",
                (if (calculator.insulinType == 0) 83f else 100f) / calculator.calendarInsulin
            )
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        // The toolbar save item is shown only in configuration mode.
        if (!isCconfiguration) menu.findItem(R.id.menu_save_save).setVisible(false)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.menu_save_save) {
            saveAndExit()
            return true
        } else if (itemId == android.R.id.home) {
            saveAndExit()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Besides switching visibility, this writes the typed rate into calculator.activeInsulinRate
     * before showing activeInsulinTimeMinutes.
     */
    fun setVisibility() {
        binding.acaiGroup.visibility = if (calculator.activeInsulinUse) View.VISIBLE else View.GONE
        if (!calculator.activeInsulinUse) binding.acaiInsulinResult.text =
            getString(R.string.acaiInsulinResultNo) else {
            calculator.activeInsulinRate =
                Converter.setIntValue(binding.acaiInsulinSpeed.text.toString())
            binding.acaiInsulinResult.text = getString(R.string.acaiInsulinResultYes) + ": " +
                    DateFormatter.getTimeFull(this, calculator.activeInsulinTimeMinutes)
        }
    }

    companion object {
        private const val IS_CONFIG = "StartConfiguration"
        /**
         * Starts the normal settings screen, with no extra, using the open transition.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SettingsInsulinActivity::class.java))
            MUtils3.overrideOpen(activity)
        }

        /**
         * Starts the screen in configuration mode by adding the IS_CONFIG extra.
         */
        fun startConfiguration(activity: Activity) {
            val intent = Intent(activity, SettingsInsulinActivity::class.java)
            intent.putExtra(IS_CONFIG, true)
            activity.startActivity(intent)
            MUtils3.overrideOpen(activity)
        }
    }
}
