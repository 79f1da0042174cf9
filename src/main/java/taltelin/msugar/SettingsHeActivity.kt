/*
 * Shows a screen for editing the grams per bread unit and four insulin rates (morning, day,
 * evening, night), filled from a Calculator and written back when the screen is left. onCreate
 * reads whether the configuration extra is present, and that flag then sets the title, which
 * buttons and menu items show, and where saveAndExit goes afterwards. Every way out (next, save
 * later, the menu save item, the up arrow and back) runs saveAndExit. The companion object
 * provides the two entry points, one of which adds the extra.
 */
package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import taltelin.msugar.classes.Calculator
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.databinding.ActivitySettingsHeBinding
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.MUtils3

class SettingsHeActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySettingsHeBinding
    private lateinit var calculator: Calculator
    lateinit var converter: Converter
    /**
     * Set once in onCreate and read by finish, saveAndExit and the menu code, so it must be set
     * before any of them run.
     */
    private var isCconfiguration = false

    private fun saveAndExit() {
        // The gram value goes through calculator settings, while the four rates are kept on the
        // user object and stored by save().
        // An empty or zero gram value is not written, as XE are counted by dividing by it.
        val heGramm = Converter.getFloatValue(binding.achE1.text.toString())
        if (heGramm > 0f) calculator.setSettinsFloatData("heGramm", heGramm)
        calculator.user.rate1 = Converter.getFloatValue(binding.achMorning.text.toString())
        calculator.user.rate2 = Converter.getFloatValue(binding.achDay.text.toString())
        calculator.user.rate3 = Converter.getFloatValue(binding.achEvening.text.toString())
        calculator.user.rate4 = Converter.getFloatValue(binding.achNight.text.toString())
        // Called after all four assignments, so that one save stores every rate together.
        calculator.user.save()
        // In the configuration flow MainActivity is opened before this screen closes.
        if (isCconfiguration)
            MainActivity.start(this)
        finish()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun finish() {
        super.finish()
        // The close transition override is skipped in the configuration flow.
        if (!isCconfiguration) MUtils3.overrideClose(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsHeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.achToolbar)
        // Only the extra's presence is checked, not its boolean value.
        isCconfiguration = intent.hasExtra(IS_START_CONFIG)
        if (isCconfiguration) {
            // Formats the step number 7 into the agStep string for the title.
            title = String.format(
                getString(R.string.agStep),
                7)
            binding.achSaveLater.setVisibility(View.VISIBLE)
        } else {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.prefHeT2)
            binding.achSaveLater.setVisibility(View.GONE)
        }
        // Created before the fields are filled, as the values in the lines below come from it.
        calculator = Calculator(
            this,
            0f,
            0f
        )
        converter = Converter(this)
        // Here the stored float is turned into text for the field, the reverse of the parsing done
        // in saveAndExit.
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
        // Back also saves, so leaving by any route stores what was entered.
        onBackPressedDispatcher.addCallback(this) {
            saveAndExit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        // Outside the configuration flow the save item is hidden and the up arrow saves instead.
        if (!isCconfiguration) {
            menu.findItem(R.id.menu_save_save).setVisible(false)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Both the save item and the up arrow lead to the same save-and-close path.
        if (id == R.id.menu_save_save) {
            saveAndExit()
            return true
        } else if (id == android.R.id.home) {
            saveAndExit()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Opens the screen without the extra, so it runs in ordinary settings mode.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, SettingsHeActivity::class.java)
            activity.startActivity(intent)
            MUtils3.overrideOpen(activity)
        }

        private const val IS_START_CONFIG = "StartConfiguration"
        /**
         * Adds the extra, which puts the screen into the configuration flow.
         */
        fun startConfiguration(activity: Activity) {
            val intent = Intent(activity, SettingsHeActivity::class.java)
            intent.putExtra(IS_START_CONFIG, true)
            activity.startActivity(intent)
            MUtils3.overrideOpen(activity)
        }
    }
}
