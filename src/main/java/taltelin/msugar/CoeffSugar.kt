/*
 * Shows and saves a user's blood sugar ranges: a normal bottom, top and target, plus optional
 * separate after-meal (food) values stored on calculator.user. It is launched either plainly
 * through Start or as a setup step through StartConfiguration, whose intent extra onCreate turns
 * into isCconfiguration. onCreate builds the Calculator and Converter, then fills the fields
 * through setData and setFoodSugar. Back, the home arrow, the save menu item, the next button and
 * the save-later button all go through saveAndExit, which converts the texts, stores them, saves
 * the user and closes the screen.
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
import taltelin.msugar.databinding.ActivityCoeffSugarBinding
import taltelin.msugar.helpers.Converter

class   CoeffSugar : AppCompatActivity() {
    lateinit var calculator: Calculator
    lateinit var converter: Converter
    /**
     * Set only in onCreate when the StartConfiguration extra is present; it decides the title, the
     * save item's visibility, where saveAndExit goes next and whether finish plays an animation.
     */
    var isCconfiguration = false
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }
    /**
     * The save item exists only in configuration mode; outside it, the home arrow enabled in
     * onCreate saves instead.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        if (!isCconfiguration){
            menu.findItem(R.id.menu_save_save).isVisible = false
        }
        return true
    }

    /**
     * Both handled items save, so leaving by the toolbar never drops edits; returning true marks
     * the click as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> saveAndExit()
            R.id.menu_save_save -> saveAndExit()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    companion object {
        fun Start(activity: Activity) {
            val intent = Intent(activity, CoeffSugar::class.java)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }

        /**
         * Used as the intent extra key; onCreate checks only that the extra exists, not its
         * boolean value.
         */
        private const val StartConfiguration = "StartConfiguration"
        fun StartConfiguration(activity: Activity) {
            val intent = Intent(activity, CoeffSugar::class.java)
            intent.putExtra(StartConfiguration, true)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }

    private lateinit var binding: ActivityCoeffSugarBinding
    override fun onBackPressed() {
        saveAndExit()
    }

    /**
     * Each text is converted to the stored unit by getSugarToDb, and only results above zero
     * replace the stored level, so a value of zero or less keeps the previous one.
     */
    private fun saveAndExit() {
        val vb = converter.getSugarToDb(binding.acsBottom.text.toString())
        if (vb > 0) {
            calculator.user.levelSugar1 = vb
        }
        val vt = converter.getSugarToDb(binding.acsTop.text.toString())
        if (vt > 0) {
            calculator.user.levelSugar2 = vt
        }
        val vta = converter.getSugarToDb(binding.acsTarget.text.toString())
        if (vta > 0) {
            calculator.user.levelSugarTarget = vta
        }

        if (binding.acsFoodOn.isChecked) {
            val vfb = converter.getSugarToDb(binding.acsFoodBottom.text.toString())
            if (vfb > 0) {
                calculator.user.foodLevelSugar1 = vfb
            }
            val vft = converter.getSugarToDb(binding.acsFoodTop.text.toString())
            if (vft > 0) {
                calculator.user.foodLevelSugar2 = vft
            }
            val vfta = converter.getSugarToDb(binding.acsFoodTarget.text.toString())
            if (vfta > 0) {
                calculator.user.foodLevelSugarTarget = vfta
            }
        } else {
            // With the food switch off, the food levels are copied from the general ones set just
            // above, so both sets hold the same values.
            calculator.user.foodLevelSugar1 = calculator.user.levelSugar1
            calculator.user.foodLevelSugar2 = calculator.user.levelSugar2
            calculator.user.foodLevelSugarTarget = calculator.user.levelSugarTarget
        }
        calculator.user.save()
        // In configuration mode the next step is the active insulin setup when insulin is
        // trackable, else the main screen; otherwise finish just returns to the caller.
        if (isCconfiguration)
            if (calculator.user.isInsulinTrackable())
                CoeffActiveInsulin.startConfiguration(this)
            else
                MainActivity.start(this)
        finish()
    }

    override fun finish() {
        super.finish()
        // The back animation plays only outside configuration, where the screen returns instead of
        // moving forward.
        if (!isCconfiguration) {
            overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoeffSugarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.acsToolbar)
        // Step 5 is shown here; the check further down changes it to step 7 and the button to save
        // when insulin is not trackable.
        if (intent.hasExtra(StartConfiguration)) {
            isCconfiguration = true
            binding.acsNext.setText(R.string.continueMe)
            var h: String = this.getString(R.string.agStep)
            h = String.format(h, 5)
            title = h
            binding.acsSaveLater.visibility = View.VISIBLE
            binding.acsSaveLater.setOnClickListener { saveAndExit() }
        } else {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            title = getString(R.string.paSugar)
            binding.acsSaveLater.visibility = View.GONE
        }
        calculator = Calculator(this, 0f, 0f)
        converter = Converter(this)
        setData()
        binding.acsNext.setOnClickListener {
            saveAndExit()
        }
        // The switch is set before its listener is attached, so this initial state does not call
        // setFoodSugar; the call at the end of onCreate fills the group instead.
        if(converter.hasFoodSugar())
            binding.acsFoodOn.isChecked = true
        binding.acsFoodOn.setOnCheckedChangeListener { _, _ ->
            setFoodSugar()
        }
        // Matches saveAndExit, which skips the active insulin step in this case.
        if(!calculator.user.isInsulinTrackable() && isCconfiguration) {
            var h: String = this.getString(R.string.agStep)
            h = String.format(h, 7)
            title = h
            binding.acsNext.setText(R.string.save)
        }
        setFoodSugar()
    }

    private fun setData() {
        //units
        binding.acsBottomUnits.setText(converter.getSugarUnit())
        binding.acsTopUnits.setText(converter.getSugarUnit())
        binding.acsTargetUnits.setText(converter.getSugarUnit())
        //values
        binding.acsBottom.setText(converter.getSugarS(converter.normalSugar[0]))
        binding.acsTop.setText(converter.getSugarS(converter.normalSugar[1]))
        binding.acsTarget.setText(converter.getSugarS(converter.targetSugar))
    }

    fun setFoodSugar() {
        if (binding.acsFoodOn.isChecked) {
            binding.acsFoodGroup.visibility = View.VISIBLE
            //set Sugar
            binding.acsFoodBottomUnits.setText(converter.getSugarUnit())
            binding.acsFoodTopUnits.setText(converter.getSugarUnit())
            binding.acsFoodTargetUnits.setText(converter.getSugarUnit())

            binding.acsFoodBottom.setText(converter.getSugarS(converter.foodNormalSugar[0]))
            //if the food top equals the basic top, show the default food top of 7.8
            val ft = if (converter.foodNormalSugar[1] == converter.normalSugar[1]) 7.8f else converter.foodNormalSugar[1]
            binding.acsFoodTop.setText(converter.getSugarS(ft))
            // When the food target equals the general target, the midpoint of the stored food
            // bottom and top is shown, e.g. 4.0 and 8.0 give 6.0; this uses the stored top, not
            // the 7.8 that may be shown above.
            var fta =
                if (converter.foodTargetSugar == converter.targetSugar)
                    (converter.foodNormalSugar[1] + converter.foodNormalSugar[0]) / 2
                else converter.foodTargetSugar
            binding.acsFoodTarget.setText(converter.getSugarS(fta))
        } else {
            // Hidden food values are not read by saveAndExit, which copies the general levels
            // instead.
            binding.acsFoodGroup.visibility = View.GONE
        }
    }
}
