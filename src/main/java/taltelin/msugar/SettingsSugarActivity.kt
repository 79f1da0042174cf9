/*
 * Shows and edits the user's blood sugar limits: a normal range with a target, plus an optional
 * separate after-meal range, all shown in the converter's unit. onCreate fills the fields from
 * Converter. Every exit path (the next button, the save-later button, the toolbar home arrow, the
 * save menu item and the back gesture) goes through saveAndExit, which converts the entries back,
 * writes them into calculator.user and saves. When launched through startConfiguration, the screen
 * acts as a setup step: on exit it opens either the insulin settings or the main screen, and it
 * skips the closing transition.
 */
package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import taltelin.msugar.classes.Calculator
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.databinding.ActivitySettingsSugarBinding
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.MUtils3

class SettingsSugarActivity : AppCompatActivity() {
    /**
     * Set only in onCreate from the IS_CONFIG extra. It changes the title, button labels, menu
     * visibility, the exit route and whether finish plays the closing transition.
     */
    private var isCconfiguration = false
    private lateinit var calculator: Calculator
    lateinit var converter: Converter
    private fun saveAndExit() {
        // Each field is converted to the stored unit. A result of zero or less leaves the existing
        // user value unchanged, so an unusable entry keeps the old limit.
        var sTestValue = converter.getSugarToDb(binding.acsBottom.text.toString())
        if (sTestValue > 0) calculator.user.levelSugar1 = sTestValue

        sTestValue = converter.getSugarToDb(binding.acsTop.text.toString())
        if (sTestValue > 0) calculator.user.levelSugar2 = sTestValue

        sTestValue = converter.getSugarToDb(binding.acsTarget.text.toString())
        if (sTestValue > 0) calculator.user.levelSugarTarget = sTestValue

        if (binding.acsFoodOn.isChecked) {
            sTestValue = converter.getSugarToDb(binding.acsFoodBottom.text.toString())
            if (sTestValue > 0) calculator.user.foodLevelSugar1 = sTestValue

            sTestValue = converter.getSugarToDb(binding.acsFoodTop.text.toString())
            if (sTestValue > 0) calculator.user.foodLevelSugar2 = sTestValue

            sTestValue = converter.getSugarToDb(binding.acsFoodTarget.text.toString())
            if (sTestValue > 0) calculator.user.foodLevelSugarTarget = sTestValue
        } else {
            // With the after-meal toggle off, the after-meal limits copy the just-updated general
            // ones, so both sets are equal when saved.
            calculator.user.foodLevelSugar1 = calculator.user.levelSugar1
            calculator.user.foodLevelSugar2 = calculator.user.levelSugar2
            calculator.user.foodLevelSugarTarget = calculator.user.levelSugarTarget
        }
        calculator.user.save()
        // The next setup screen is started before finish so the flow continues; outside
        // configuration the screen only closes.
        if (isCconfiguration) {
            if (calculator.user.isInsulinTrackable) {
                SettingsInsulinActivity.startConfiguration(this@SettingsSugarActivity)
            } else {
                MainActivity.start(this@SettingsSugarActivity)
            }
        }
        finish()
    }

    companion object {
        private const val IS_CONFIG = "StartConfiguration"

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SettingsSugarActivity::class.java))
            MUtils3.overrideOpen(activity)
        }

        fun startConfiguration(activity: Activity) {
            val intent = Intent(activity, SettingsSugarActivity::class.java)
            intent.putExtra(IS_CONFIG, true)
            activity.startActivity(intent)
            MUtils3.overrideOpen(activity)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun finish() {
        super.finish()
        // The closing transition is applied only outside configuration mode.
        if (!isCconfiguration)
            MUtils3.overrideClose(this)
    }

    private lateinit var binding: ActivitySettingsSugarBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsSugarBinding.inflate(this.layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.acsToolbar)
        if (intent.hasExtra(IS_CONFIG)) {
            isCconfiguration = true
            binding.acsNext.setText(R.string.continueMe)
            title = String.format(getString(R.string.agStep), 5)
            binding.acsSaveLater.visibility = View.VISIBLE
            binding.acsSaveLater.setOnClickListener {
                saveAndExit()
            }
        } else {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.paSugar)
            binding.acsSaveLater.visibility = View.GONE
        }

        calculator = Calculator(this@SettingsSugarActivity, 0f, 0f)
        converter = Converter(this@SettingsSugarActivity)

        setData()

        binding.acsNext.setOnClickListener { saveAndExit() }

        // The switch is checked before its listener is attached, so this does not trigger
        // setFoodSugar; the explicit call further down fills the food group once.
        if (converter.hasFoodSugar()) binding.acsFoodOn.isChecked = true
        binding.acsFoodOn.setOnCheckedChangeListener { _: CompoundButton?, _: Boolean ->
            setFoodSugar()
        }

        // Runs after the configuration branch above and overrides its step title and button label
        // when insulin is not tracked, since saveAndExit then goes straight to the main screen.
        if (!calculator.user.isInsulinTrackable && isCconfiguration) {
            title = String.format(getString(R.string.agStep), 7)
            binding.acsNext.setText(R.string.save)
        }

        setFoodSugar()

        // Back navigation saves as well, so leaving the screen by any route stores the entered
        // values.
        onBackPressedDispatcher.addCallback(this) {
            saveAndExit()
        }
    }

    private fun setData() {
        binding.acsBottomUnits.text = converter.sugarUnit
        binding.acsTopUnits.text = converter.sugarUnit
        binding.acsTargetUnits.text = converter.sugarUnit
        binding.acsBottom.setText(converter.getSugarS(converter.normalSugar[0]))
        binding.acsTop.setText(converter.getSugarS(converter.normalSugar[1]))
        binding.acsTarget.setText(converter.getSugarS(converter.targetSugar))
    }

    private fun setFoodSugar() {
        if (binding.acsFoodOn.isChecked) {
            binding.acsFoodGroup.visibility = View.VISIBLE
            binding.acsFoodBottomUnits.text = converter.sugarUnit
            binding.acsFoodTopUnits.text = converter.sugarUnit
            binding.acsFoodTargetUnits.text = converter.sugarUnit
            binding.acsFoodBottom.setText(converter.getSugarS(converter.foodNormalSugar[0]))
            // If the after-meal upper limit is not set apart from the normal one, suggest 7.8
            binding.acsFoodTop.setText(converter.getSugarS(if (converter.foodNormalSugar[1] == converter.normalSugar[1]) 7.8f else converter.foodNormalSugar[1]))
            // A distinct after-meal target is kept as it is. Otherwise the midpoint of the stored
            // after-meal limits is suggested, e.g. 4.0 and 10.0 give 7.0. The midpoint uses
            // foodNormalSugar[1], not the 7.8 that may be shown above.
            val targetSugar =
                (if (converter.foodTargetSugar == converter.targetSugar) (converter.foodNormalSugar[1] + converter.foodNormalSugar[0]) / 2 else converter.foodTargetSugar)
            binding.acsFoodTarget.setText(converter.getSugarS(targetSugar))
        } else {
            binding.acsFoodGroup.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        // The save item is offered only during configuration; in normal mode the home arrow saves
        // instead.
        if (!isCconfiguration) menu.findItem(R.id.menu_save_save).isVisible = false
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

}
