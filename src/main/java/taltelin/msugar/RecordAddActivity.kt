/*
 * Drives the screen that creates or edits one measurement record across three pager pages: sugar
 * with ruler, date, mood, drugs and tags; body data such as weight, pressure and sports; and
 * insulin with linked food. onCreate builds the MRecord (new, loaded by id, or prefilled from a
 * drug), a Calculator and a food helper. setData then copies the record into the page views, and
 * setClickListeners wires the sugar controls. While editing, setSugarWarning, setInsulinFormala
 * and foodSet recompute hints from the current field text, and saveAndExit reads every field back
 * into the record, saves it and finishes. Flags set before opening a settings or food screen are
 * read in onStart to refresh calculations when the user comes back.
 */
package taltelin.msugar

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.navigation.NavigationBarView
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import taltelin.msugar.classes.Calculator
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.MRecord
import taltelin.msugar.classes.NativeReviewManager
import taltelin.msugar.classes.RecordAddPageAdapter
import taltelin.msugar.classes.ads.Ads
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.classes.backup.BackupHelper
import taltelin.msugar.classes.drug.Drug
import taltelin.msugar.classes.food.RecordAddFoodHelper
import taltelin.msugar.classes.food.RecordAddFoodListAdapter
import taltelin.msugar.classes.money.MoneyShower
import taltelin.msugar.databinding.ActivityRecordAddBinding
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.dialogs.DialogFoodType
import taltelin.msugar.dialogs.DialogInfo
import taltelin.msugar.helpers.ChipSelector
import taltelin.msugar.helpers.ChipType
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.MPermissions
import taltelin.msugar.helpers.MUtils2
import taltelin.msugar.helpers.Mood
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.notif.AutoNotify
import taltelin.msugar.helpers.ruler.RulerValuePickerListener

/**
 * Holds all editing state in mRecord and reaches page views through spa.ra1, spa.ra2 and spa.ra3,
 * so every method below assumes onCreate has already built spa.
 */
class RecordAddActivity : AppCompatActivity() {
    companion object {
        /**
         * Only the name travels, as a string extra that ends up in startSourceCode; nothing here
         * converts it back to the enum.
         */
        enum class StartSource {
            HOME, FAB, MENU, LIST, CHART
        }

        /**
         * Extra keys. RECORD_ID selects a stored record; DRUG_ID and DRUG_ID_DATE prefill a new
         * record with one drug on a given date; MW_UPDATE, as an extra or as the intent action,
         * runs PDBHelper.update before the record is loaded; StartTutorial asks for the drugs
         * showcase.
         */
        const val RECORD_ID = "rid"
        const val MW_UPDATE = "MW_UPDATE"
        const val DRUG_ID = "DRUG_ID"
        const val DRUG_ID_DATE = "DRUG_ID_DATE"
        const val StartSourceCode = "StartSourceCode"
        const val StartTutorial = "StartTutorial"

        /**
         * Passing -1 leaves RECORD_ID out. onCreate reads that as a new record, so the delete menu
         * item is hidden and the insulin suggestion block is shown.
         */
        fun start(activity: Activity, _id: Int, startSource: StartSource) {
            activity.startActivity(Intent(activity, RecordAddActivity::class.java).also { intent ->
                intent.putExtra(StartSourceCode, startSource.toString())
                if (_id != -1) {
                    intent.putExtra(RECORD_ID, _id)
                }
            })
            // Slide-in pair; finish and onBackPressed play the mirrored pair when leaving.
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }

        /**
         * Unlike start, always puts RECORD_ID, set to -1, so onCreate builds MRecord through the
         * id constructor with -1. setData hides the insulin suggestion block because the extra is
         * present. The drug id and date then override the record's fields.
         */
        fun startDrug(activity: Activity, date: String, drug: Int) {
            activity.startActivity(Intent(activity, RecordAddActivity::class.java).also { intent ->
                intent.putExtra(StartSourceCode, StartSource.HOME.toString())
                intent.putExtra(RECORD_ID, -1)
                intent.putExtra(DRUG_ID_DATE, date)
                intent.putExtra(DRUG_ID, drug)
            })
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }

        /**
         * Same as start plus the StartTutorial extra; the tutorial still runs only if
         * Drug.getDrugsShowDialog is true in onCreate.
         */
        fun startTutorial(activity: Activity, _id: Int, startSource: StartSource) {
            activity.startActivity(Intent(activity, RecordAddActivity::class.java).also { intent ->
                intent.putExtra(StartSourceCode, startSource.toString())
                intent.putExtra(StartTutorial, true)
                if (_id != -1) {
                    intent.putExtra(RECORD_ID, _id)
                }
            })
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }

    /**
     * View binding for the shell only: toolbar, save button, pager and bottom navigation.
     */
    private lateinit var binding: ActivityRecordAddBinding

    /**
     * The record being edited. Most fields are copied from the views only in saveAndExit; until
     * then setInsulinFormala and saveAndExit read the sugar from the text field, not from
     * mRecord.sugar.
     */
    lateinit var mRecord: MRecord

    //evaluations
    var isinsulinEnabled = true

    /**
     * Totals from the last setInsulinFormala run, with and without the active-insulin subtraction;
     * they stay 0 until that method runs with the suggestion block visible.
     */
    var faCalulatedInsulinHasActive: Double = 0.0
    var faCalulatedInsulinNoActive: Double = 0.0
    /**
     * Name of the StartSource the caller passed, or empty when the extra is missing.
     */
    var startSourceCode = ""
    /**
     * Rebuilt in onCreate and again in onStart after a settings screen, each time from the
     * record's short and long insulin, so settings changes reach it only then.
     */
    lateinit var calculator: Calculator

    /**
     * Set before opening sugar settings. onStart clears it, reloads Calculator and Converter, then
     * re-parses the sugar text and moves the ruler target.
     */
    var isSugarLevelEdited = false
    /**
     * Set before opening SettingsInsulinActivity or SettingsHeActivity. onStart clears it,
     * rebuilds Calculator and Converter, and redraws the insulin comment and formula.
     */
    private var needUpdateData = false
    /**
     * When true at onStart, the newest created food becomes the record's food and the list is
     * rebuilt.
     */
    var foodAdding = false
    /**
     * Set when a bound food is opened for viewing; onStart then only rebuilds the food list, so
     * changes made there show up.
     */
    var isFoodViewing = false
    /**
     * True only when StartTutorial was passed and the drugs dialog flag was still on; showTutorial
     * clears it, so the showcase appears once.
     */
    var needToShowTutorial = false

    /**
     * Set by the date and time pickers and never reset while the screen lives; no calculation here
     * reads it.
     */
    var isDateChanged = false
    var isMoodChanged = false
    /**
     * Created last in onCreate; finish and onBackPressed call show() unless MoneyShower will show
     * its own screen.
     */
    lateinit var ads: Ads
    //notifications permission
    val notificationPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}
    //food helper
    lateinit var foodHelper: RecordAddFoodHelper

    //chips
    var chipSelectorDrugs: ChipSelector? = null
    /**
     * Both selectors stay null until setData builds them; saveAndExit falls back to an empty line
     * when either is null.
     */
    var chipSelectorTags: ChipSelector? = null

    /**
     * Owns the three pager pages and their bindings ra1, ra2 and ra3; created first in onCreate
     * because every later step reads page views through it.
     */
    lateinit var spa: RecordAddPageAdapter

    /**
     * Wires the sugar page. Runs after setData, so the not-measured box that setData sets does not
     * reach setMeasurementDone through this listener; setData calls it directly instead.
     */
    private fun setClickListeners() {
        // Marks sugar settings as possibly changed, so onStart reloads units and targets on
        // return.
        spa.ra1.raInfo.setOnClickListener {
            isSugarLevelEdited = true
            SettingsSugarActivity.start(this@RecordAddActivity)
        }
        //ruler
        spa.ra1.ra1Ruler.setValuePickerListener(object : RulerValuePickerListener {
            // Fires while dragging. Only the text field and warning follow the ruler;
            // mRecord.sugar is left alone, and saveAndExit later parses the text.
            override fun onIntermediateValueChange(selectedValue: Int) {
                // unitSugar 0 means the ruler counts tenths, so selectedValue 55 reads 5.5. With
                // the 0..71 range from onCreate, the cutoff is (71 - 0) * 10 - 10 = 700; at or
                // past it, the field shows the stored record sugar instead.
                if (mRecord.converter.unitSugar == 0) {
                    if (selectedValue < (spa.ra1.ra1Ruler.maxValue - spa.ra1.ra1Ruler.minValue) * 10 - 10) {
                        spa.ra1.ra1RulerData.setText(
                            String.format(
                                Locale.US,
                                "%.1f",
                                selectedValue / 10f
                            )
                        )
                        setSugarWarning(
                            mRecord.converter.getSugarToDb(
                                spa.ra1.ra1RulerData.text.toString()
                            )
                        )
                    } else {
                        spa.ra1.ra1RulerData.setText(
                            mRecord.converter.getSugarS(
                                mRecord.sugar
                            )
                        )
                        setSugarWarning(mRecord.sugar)
                    }
                } else {
                    // Whole-number unit: the value is shown as is. With the 0..1278 range the
                    // cutoff is 1278 - 0 - 1 = 1277; from there on, the stored sugar is shown
                    // instead.
                    if (selectedValue < spa.ra1.ra1Ruler.maxValue - spa.ra1.ra1Ruler.minValue - 1) {
                        spa.ra1.ra1RulerData.setText(String.format(Locale.US, "%d", selectedValue))
                        setSugarWarning(
                            mRecord.converter.getSugarToDb(
                                spa.ra1.ra1RulerData.text.toString()
                            )
                        )
                    } else {
                        spa.ra1.ra1RulerData.setText(
                            mRecord.converter.getSugarS(
                                mRecord.sugar
                            )
                        )
                        setSugarWarning(mRecord.sugar)
                    }
                }
                //isMeasured
                spa.ra1.ra1IsMeasured.isChecked = false
                //insulin
                if (isinsulinEnabled) setInsulinFormala()
            }

            // Fires when the ruler settles. Zero is the not-measured position: the box is checked,
            // the text is cleared, and the warning is called with 0, which it hides because the
            // box is now checked. Any other value follows the same text rules as while dragging.
            // The box is then cleared, which through its listener shows the measurement block
            // again.
            override fun onValueChange(selectedValue: Int) {
                if (selectedValue == 0) {
                    spa.ra1.ra1IsMeasured.isChecked = true
                    spa.ra1.ra1RulerData.setText("")
                    setSugarWarning(0f)
                    return
                }
                if (mRecord.converter.unitSugar == 0) {
                    // Same 700 cutoff for tenths: 700 or more keeps the stored record sugar in the
                    // field.
                    if (selectedValue < ((spa.ra1.ra1Ruler.maxValue - spa.ra1.ra1Ruler.minValue)*10 - 10)) {
                        spa.ra1.ra1RulerData.setText(
                            String.format(
                                Locale.US,
                                "%.1f",
                                selectedValue / 10f
                            )
                        )
                        setSugarWarning(
                            mRecord.converter.getSugarToDb(
                                spa.ra1.ra1RulerData.text.toString()
                            )
                        )
                    } else {
                        spa.ra1.ra1RulerData.setText(
                            mRecord.converter.getSugarS(mRecord.sugar)
                        )
                        setSugarWarning(mRecord.sugar)
                    }
                } else {
                    // Same 1277 cutoff for whole units.
                    if (selectedValue < spa.ra1.ra1Ruler.maxValue - spa.ra1.ra1Ruler.minValue - 1) {
                        spa.ra1.ra1RulerData.setText(String.format(Locale.US, "%d", selectedValue))
                        setSugarWarning(
                            mRecord.converter.getSugarToDb(
                                spa.ra1.ra1RulerData.text.toString()
                            )
                        )
                    } else {
                        spa.ra1.ra1RulerData.setText(
                            mRecord.converter.getSugarS(mRecord.sugar)
                        )
                        setSugarWarning(mRecord.sugar)
                    }
                }
                //isMeasured
                spa.ra1.ra1IsMeasured.isChecked = false
                //insulin
                if (isinsulinEnabled) setInsulinFormala()
            }
        })
        //date
        spa.ra1.ra1Date.setOnClickListener {
            // The chosen date goes into mdate through Calendar.set(year, month, date), which keeps
            // the time. The food link is dropped and foodSet reloads, because foods are fetched by
            // day.
            val dpd = DatePickerDialog(
                this,
                { _, year, month, dayOfMonth ->
                    mRecord.mdate[year, month] = dayOfMonth
                    spa.ra1.ra1Date.setText(
                        DateFormatter.formatDate(
                            this@RecordAddActivity,
                            mRecord.mdate
                        )
                    )
                    mRecord.foodId = -1
                    isDateChanged = true
                    foodSet()
                },
                mRecord.mdate[Calendar.YEAR],
                mRecord.mdate[Calendar.MONTH],
                mRecord.mdate[Calendar.DAY_OF_MONTH]
            )
            // One day is added to the calendar from DateFormatter.getCalendar before it becomes
            // the picker's upper limit.
            dpd.datePicker.maxDate =
                DateFormatter.getCalendar("").also { it.add(Calendar.DATE, 1) }.timeInMillis
            dpd.show()
        }
        //time
        spa.ra1.ra1Time.setOnClickListener {
            // Only hour and minute change here, so the food link and list stay as they are, unlike
            // after a date change.
            TimePickerDialog(
                this,
                { _, hourOfDay, minut ->
                    mRecord.mdate[Calendar.HOUR_OF_DAY] = hourOfDay
                    mRecord.mdate[Calendar.MINUTE] = minut
                    isDateChanged = true
                    spa.ra1.ra1Time.setText(
                        DateFormatter.getTime(
                            this@RecordAddActivity,
                            mRecord.mdate
                        )
                    )
                },
                mRecord.mdate[Calendar.HOUR_OF_DAY],
                mRecord.mdate[Calendar.MINUTE],
                DateFormatter.is24View(this)
            ).show()
        }
        //mood
        spa.ra1.ra2Mood1.setOnClickListener {
            // Each mood button stores its value 1 to 5, repaints all five icons and updates the
            // label.
            isMoodChanged = true
            mRecord.mood = 1; setMood(); setMoodText()
        }
        spa.ra1.ra2Mood2.setOnClickListener {
            isMoodChanged = true; mRecord.mood = 2; setMood(); setMoodText()
        }
        spa.ra1.ra2Mood3.setOnClickListener {
            isMoodChanged = true; mRecord.mood = 3; setMood(); setMoodText()
        }
        spa.ra1.ra2Mood4.setOnClickListener {
            isMoodChanged = true; mRecord.mood = 4; setMood(); setMoodText()
        }
        spa.ra1.ra2Mood5.setOnClickListener {
            isMoodChanged = true; mRecord.mood = 5; setMood(); setMoodText()
        }
        //incr && decr
        spa.ra1.ra1More.setOnClickListener {
            // Steps up by 0.1 in the tenths unit or by 1 otherwise; e.g. 5.5 becomes 5.6. An empty
            // or zero field does nothing. Unlike the ruler, this writes mRecord.sugar and moves
            // the ruler to match.
            hideKeyboard(spa.ra1.ra1RulerData)
            val current = Converter.getFloatValue(spa.ra1.ra1RulerData.text.toString())
            if (current > 0) {
                val sug = current + if (mRecord.converter.unitSugar == 0) 0.1f else 1f
                mRecord.sugar = mRecord.converter.getSugarToDb(sug)
                spa.ra1.ra1Ruler.value = mRecord.converter.getSugarF(mRecord.sugar)
                setSugarWarning(mRecord.sugar)
                if (isinsulinEnabled) setInsulinFormala()
            }
        }
        spa.ra1.ra1Less.setOnClickListener {
            // Steps down the same way. A result below zero is clamped to 0, e.g. 0.05 - 0.1 gives
            // 0.
            hideKeyboard(spa.ra1.ra1RulerData)
            val current = Converter.getFloatValue(spa.ra1.ra1RulerData.text.toString())
            if (current > 0) {
                var sug = current - if (mRecord.converter.unitSugar == 0) 0.1f else 1f
                if (sug < 0) sug = 0f
                mRecord.sugar = mRecord.converter.getSugarToDb(sug)
                spa.ra1.ra1Ruler.value = mRecord.converter.getSugarF(mRecord.sugar)
                setSugarWarning(mRecord.sugar)
                if (isinsulinEnabled) setInsulinFormala()
            }
        }
        //isMeasured
        spa.ra1.ra1IsMeasured.setOnCheckedChangeListener { _, isChecked ->
            setMeasurementDone(!isChecked)
        }
        //food
        spa.ra3.ra3NDB.setOnClickListener {
            // Without a bound food, the button opens the food type dialog to create one. With a
            // bound food, it unlinks it, and foodSet shows the day's list again.
            if (foodHelper.state != RecordAddFoodHelper.State.HAS_CONNECTION) {
                // The flag set by the listener is read back in onStart to bind the newly created food.
                DialogFoodType(this@RecordAddActivity, "add_measurement", FoodTypeDialogListener(this@RecordAddActivity))
            } else {
                //делаем диссоциацию и переустанавливаем
                mRecord.foodId = -1
                foodSet()
            }
        }
    }

    /**
     * Turns sports minutes and intensity into a percentage cut of the insulin dose, stored in
     * spdec and shown in its field. Intensity 2: 0.41 per minute plus 0.88, e.g. 30 min gives
     * 13.18, so 13. Intensity 3: 0.44 per minute plus 5.59. Anything else: 0.27 per minute minus
     * 3, so 10 min gives -0.3, so 0. Zero or blank minutes change nothing.
     */
    private fun setCoeffSports() {
        val time = Converter.setIntValue(spa.ra2.ra2SportsTime.text.toString())
        if (time > 0) {
            val dec: Float = when (mRecord.sptype) {
                2 -> 0.41f * time + 0.88f//0.88+0.41*x
                3 -> 0.44f * time + 5.59f//5.59+0.44*x
                else -> 0.27f * time - 3f//-3+0.27*x
            }
            // Clamped to 0..100 and then truncated; e.g. intensity 3 for 300 min gives 137.59,
            // stored as 100.
            val decr = if (dec < 0) 0f else dec
            mRecord.spdec = (if (decr > 100) 100f else decr).toInt()
            spa.ra2.ra2SportsDecrease.setText(Converter.getIntValue(mRecord.spdec))
            // Redraws the suggestion only when the cut is above zero.
            if (mRecord.spdec > 0) setInsulinFormala()
        }
    }

    /**
     * Copies every stored field into the three pages, applies visibility from preferences, and
     * attaches the listeners for pages two and three. Runs once from onCreate, after foodPrepare
     * and before setClickListeners.
     */
    private fun setData() {
        //preferences
        spa.ra1.ra1AfterFood.visibility = if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                "prefAfterFood",true)) View.VISIBLE else View.GONE
        spa.ra1.ra1AfterFood.isChecked = mRecord.isAfterFood
        //insulin active control
        if (calculator.activeInsulinUse) {
            spa.ra3.ra2InsulinInsert3.visibility = View.VISIBLE
            spa.ra3.ra2InsulinInsert3.setOnClickListener {
                needUpdateData = true
                SettingsInsulinActivity.start(this)
            }
        } else
            spa.ra3.ra2InsulinInsert3.visibility = View.GONE
        spa.ra3.ra2InsulinInsert2.setOnClickListener {
            needUpdateData = true
            SettingsInsulinActivity.start(this)
        }
        spa.ra3.ra2InsulinInsert1.setOnClickListener {
            needUpdateData = true
            SettingsHeActivity.start(this)
        }
        spa.ra3.rs2InsQuestion.setOnClickListener {
            FaqViewerActivity.start(this, 0)
        }
        spa.ra1.ra2MoodL.visibility = if (PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("prefMood", true)
        ) View.VISIBLE else View.GONE
        spa.ra2.ra2PressureL.visibility = if (PreferenceManager.getDefaultSharedPreferences(
                this
            )
                .getBoolean("prefPressure", true)
        ) View.VISIBLE else View.GONE
        //sugar
        spa.ra1.ra1Ruler.value = mRecord.converter.getSugarF(mRecord.sugar)
        spa.ra2.ra2KeUnits.text = mRecord.converter.getSugarUnit()
        spa.ra1.ra1RulerData.setText(mRecord.converter.getSugarS(mRecord.sugar))
        spa.ra2.ra2Ke.setText(mRecord.converter.getSugarS2(mRecord.ketone))
        spa.ra2.ra2Satur.setText(
            Converter.getFloatValue(mRecord.satur)
        )
        // Done in the sugar field writes mRecord.sugar right away and moves the ruler to match.
        // The step buttons and the after-food box also write it before saving.
        spa.ra1.ra1RulerData.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(spa.ra1.ra1RulerData)
                mRecord.sugar =
                    mRecord.converter.getSugarToDb(spa.ra1.ra1RulerData.text.toString())
                spa.ra1.ra1Ruler.value = mRecord.converter.getSugarF(mRecord.sugar)
                setSugarWarning(mRecord.sugar)
                if (isinsulinEnabled) setInsulinFormala()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Stored sugar 0 means no measurement, so the not-measured box starts checked.
        spa.ra1.ra1IsMeasured.isChecked = mRecord.sugar == 0f

        spa.ra1.ra1SugarText.setText(mRecord.sugarText)
        // The previous reading is offered only for a new record (id -1) and only when the
        // calculator found one above zero.
        spa.ra1.ra1SugarPrevious.visibility =
            if (calculator.sugarBefore > 0f && mRecord.id == -1)
                View.VISIBLE else View.GONE
        setMeasurementDone(mRecord.sugar > 0)

        //ra1SugarPrevious
        if (calculator.sugarBefore > 0) {
            // Builds the label, colon and line break, then the value, a space and the unit, then
            // the time in brackets. The label and unit get Body style and the value and time get
            // ListTitleBlack; each span starts at the length recorded just before its text was
            // appended.
            val string = SpannableStringBuilder()
            string.append(getString(R.string.ra1SugarPreviousN))
            string.append(":\n")
            string.setSpan(
                TextAppearanceSpan(
                    this,
                    R.style.Body
                ), 0, string.length, 0
            )
            val prevS = string.length
            string.append(mRecord.converter.getSugarS(calculator.sugarBefore))
            string.setSpan(
                TextAppearanceSpan(
                    this,
                    R.style.ListTitleBlack
                ), prevS, string.length, 0
            )
            val prevU = string.length
            string.append(" ")
            string.append(mRecord.converter.getSugarUnit())
            string.setSpan(
                TextAppearanceSpan(
                    this,
                    R.style.Body
                ), prevU, string.length, 0
            )
            val prevT = string.length
            string.append("(${DateFormatter.getTime(this, DateFormatter.getCalendar(calculator.sugarBeforeDate))})")
            string.setSpan(
                TextAppearanceSpan(this, R.style.ListTitleBlack),
                prevT,
                string.length,
                0
            )
            spa.ra1.ra1SugarPrevious.setText(string)
        }

        spa.ra1.ra1Date.setText(DateFormatter.formatDate(this@RecordAddActivity, mRecord.mdate))
        spa.ra1.ra1Time.setText(DateFormatter.getTime(this@RecordAddActivity, mRecord.mdate))
        spa.ra1.ra1Comment.setText(mRecord.comment)
        //insulin
        spa.ra3.ra2He.setText(Converter.formatValue(mRecord.he, 2, false))
        //hemo
        spa.ra2.ra2Weight.setText(mRecord.weight_2)
        spa.ra2.ra2WeightUnits.text =
            mRecord.converter.weightUnit.lowercase(Locale.ROOT)
        spa.ra2.ra2Gemo.setText(mRecord.converter.getGemoS(mRecord.gemo))
        spa.ra2.ra2GemoUnits.text = mRecord.converter.getGemoUnit()
        spa.ra3.ra2Ins.setText(Converter.getFloatValue(mRecord.insulin))
        spa.ra3.ra2InsShort.setText(Converter.getFloatValue(mRecord.insulin_short))
        spa.ra2.ra2Pressure1.setText(Converter.getIntValue(mRecord.pressure1))
        spa.ra2.ra2Pressure2.setText(Converter.getIntValue(mRecord.pressure2))
        spa.ra2.ra2Pressure3.setText(Converter.getIntValue(mRecord.pressure3))
        // The pressure block starts open only if some stored pressure is above zero. Tapping the
        // header opens it; tapping again closes it only when all three fields are empty, so filled
        // values stay visible.
        val presSum = mRecord.pressure1 + mRecord.pressure2 + mRecord.pressure3
        spa.ra2.ra2PressureLL.visibility = if (presSum > 0) View.VISIBLE else View.GONE
        spa.ra2.ra2PressureI.setImageResource(if (presSum > 0) R.drawable.ic_arrow_up else R.drawable.ic_arrow_bottom)
        spa.ra2.ra2PressureL.setOnClickListener {
            if (spa.ra2.ra2PressureLL.visibility == View.GONE) {
                spa.ra2.ra2PressureLL.visibility = View.VISIBLE
                spa.ra2.ra2PressureI.setImageResource(R.drawable.ic_arrow_up)
            } else {
                if ("" + spa.ra2.ra2Pressure1.text + spa.ra2.ra2Pressure2.text + spa.ra2.ra2Pressure3.text == "") {
                    spa.ra2.ra2PressureLL.visibility = View.GONE
                    spa.ra2.ra2PressureI.setImageResource(R.drawable.ic_arrow_bottom)
                }
            }
        }
        //measurements
        val measSum = mRecord.chest + mRecord.waist + mRecord.hips
        // Same open and close rule for chest, waist and hips.
        spa.ra2.ra2MeasureLL.visibility = if (measSum > 0) View.VISIBLE else View.GONE
        spa.ra2.ra2MeasureI.setImageResource(if (measSum > 0) R.drawable.ic_arrow_up else R.drawable.ic_arrow_bottom)
        spa.ra2.ra2MeasureL.setOnClickListener {
            if (spa.ra2.ra2MeasureLL.visibility == View.GONE) {
                spa.ra2.ra2MeasureLL.visibility = View.VISIBLE
                spa.ra2.ra2MeasureI.setImageResource(R.drawable.ic_arrow_up)
            } else {
                if ("" +
                    spa.ra2.ra2Measure1.text +
                    spa.ra2.ra2Measure2.text +
                    spa.ra2.ra2Measure3.text == ""
                ) {
                    spa.ra2.ra2MeasureLL.visibility = View.GONE
                    spa.ra2.ra2MeasureI.setImageResource(R.drawable.ic_arrow_bottom)
                }
            }
        }
        // Stored lengths are formatted by the converter and labelled with its length unit.
        spa.ra2.ra2Measure1.setText(mRecord.converter.getLentS(mRecord.chest))
        spa.ra2.ra2Measure2.setText(mRecord.converter.getLentS(mRecord.waist))
        spa.ra2.ra2Measure3.setText(mRecord.converter.getLentS(mRecord.hips))
        spa.ra2.ra2Measure1U.text = mRecord.converter.getLentUnit()
        spa.ra2.ra2Measure2U.text = mRecord.converter.getLentUnit()
        spa.ra2.ra2Measure3U.text = mRecord.converter.getLentUnit()
        //sports
        if (mRecord.sptype > 0) { //+1
            // Set before the intensity listeners are attached below, so loading a record neither
            // reruns setCoeffSports nor overwrites the stored spdec.
            spa.ra2.ra2SportsIntencityL1.isChecked = mRecord.sptype == 1
            spa.ra2.ra2SportsIntencityL2.isChecked = mRecord.sptype == 2
            spa.ra2.ra2SportsIntencityL3.isChecked = mRecord.sptype == 3
        }
        spa.ra2.ra2SportsDecrease.setText(Converter.getIntValue(mRecord.spdec))
        // The sports block and arrow follow hasSportData and use the same rule as pressure: it
        // closes only when name, minutes and calories are all empty.
        spa.ra2.ra2SportsTLL.visibility = if (mRecord.hasSportData()) View.VISIBLE else View.GONE
        spa.ra2.ra2SportsI.setImageResource(
            if (mRecord.hasSportData()) R.drawable.ic_arrow_up else R.drawable.ic_arrow_bottom
        )
        spa.ra2.ra2SportsL.setOnClickListener {
            if (spa.ra2.ra2SportsTLL.visibility == View.GONE) {
                spa.ra2.ra2SportsTLL.visibility = View.VISIBLE
                spa.ra2.ra2SportsI.setImageResource(R.drawable.ic_arrow_up)
            } else {
                if ("" + spa.ra2.ra2SportsName.text + spa.ra2.ra2SportsTime.text + spa.ra2.ra2SportsKkal.text == ""
                ) {
                    spa.ra2.ra2SportsTLL.visibility = View.GONE
                    spa.ra2.ra2SportsI.setImageResource(R.drawable.ic_arrow_bottom)
                }
            }
        }
        spa.ra2.ra2SportsName.setText(mRecord.spname)
        // Suggests earlier sport names from the record's sportNames list.
        spa.ra2.ra2SportsName.setAdapter(
            ArrayAdapter(
                this,
                android.R.layout.simple_list_item_1,
                mRecord.sportNames
            )
        )
        spa.ra2.ra2SportsComment.setText(mRecord.spcomment)
        spa.ra2.ra2SportsTime.setText(Converter.getIntValue(mRecord.sptime))
        spa.ra2.ra2SportsKkal.setText(Converter.getIntValue(mRecord.spkkal))

        //chips
        chipSelectorDrugs = ChipSelector(this, ChipType.DRUG)
        // Each selector gets its chip group and the record's current selection, drugs as the
        // drugsL string and tags as the tags string, before its chips are added.
        chipSelectorDrugs?.run {
            group = spa.ra1.ra2ChipDrugs
            prepareChip(mRecord.drugsL)
            addChips()
        }
        chipSelectorTags = ChipSelector(this, ChipType.TAG)
        chipSelectorTags?.run {
            group = spa.ra1.ra2ChipTags
            prepareChip(mRecord.tags)
            addChips()
        }

        setMood()

        // Only the newly checked box reacts: it sets sptype and recomputes the cut, and unchecked
        // events are ignored.
        spa.ra2.ra2SportsIntencityL1.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mRecord.sptype = 1; setCoeffSports()
            }
        }
        spa.ra2.ra2SportsIntencityL2.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mRecord.sptype = 2; setCoeffSports()
            }
        }
        spa.ra2.ra2SportsIntencityL3.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mRecord.sptype = 3; setCoeffSports()
            }
        }
        // Done in the food units field redraws the dose suggestion from the typed value.
        spa.ra3.ra2He.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                setInsulinFormala()
                hideKeyboard(spa.ra3.ra2He)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Next on long insulin moves focus to short insulin and refreshes the insulin comment.
        spa.ra3.ra2Ins.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                spa.ra3.ra2InsShort.requestFocus()
                setInsulinComment()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Done on sports minutes fills the calorie hint at 540 per hour, e.g. 30 min gives 30 *
        // 540 / 60 = 270, then recomputes the cut. Returning false lets the keyboard's default
        // Done handling run too.
        spa.ra2.ra2SportsTime.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val s =
                    Converter.setIntValue(spa.ra2.ra2SportsTime.text.toString())
                if (s > 0) {
                    spa.ra2.ra2SportsKkal.hint = "≈ " + ((s * 540f) / 60f).toInt()
                }
                setCoeffSports()
            }
            false
        }
        spa.ra3.ra2InsShort.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                setInsulinComment()
                hideKeyboard(spa.ra3.ra2He)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // The insulin section shows only when insulin is trackable. The suggestion block shows
        // only when no RECORD_ID extra was passed.
        if (isinsulinEnabled) setInsulinComment()
        spa.ra3.ra2InsulinL.visibility = if (isinsulinEnabled) View.VISIBLE else View.GONE
        spa.ra3.ra2InsulinInsertL.visibility = if (!intent.hasExtra(RECORD_ID)) View.VISIBLE else View.GONE

        // On Done the typed weight is stored and compared with topWeight. E.g. topWeight 80 and
        // weight 78 shows a minus sign, the formatted difference 2, and the unit; equal weights
        // show a plus sign. The line hides when either weight is 0 or less.
        spa.ra2.ra2Weight.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mRecord.setWeight(spa.ra2.ra2Weight.text.toString())
                if (mRecord.weight > 0) {
                    val topWeight = mRecord.topWeight
                    if (mRecord.topWeight > 0) {
                        spa.ra2.ra2WeightChange.visibility = View.VISIBLE
                        spa.ra2.ra2WeightChange.text = String.format(
                            "%s%s %s",
                            if (topWeight > mRecord.weight) "-" else "+",
                            mRecord.converter.getWeightS(abs(mRecord.weight - topWeight)),
                            mRecord.converter.weightUnit
                        )
                    } else {
                        spa.ra2.ra2WeightChange.visibility = View.GONE
                    }
                } else {
                    spa.ra2.ra2WeightChange.visibility = View.GONE
                }
            }
            false
        }
        // Drawn once here, after the not-measured and after-food boxes hold their loaded values,
        // since both methods read them.
        setSugarWarning(mRecord.sugar)
        foodSet()
        // Attached after the box was set from the record, so loading does not fire it. Toggling
        // re-parses the sugar text, redraws the warning against the after-meal or normal range,
        // moves the ruler's target marker and refreshes the info button.
        spa.ra1.ra1AfterFood.setOnCheckedChangeListener { _, isChecked ->
            mRecord.sugar =
                mRecord.converter.getSugarToDb(spa.ra1.ra1RulerData.text.toString())
            setSugarWarning(mRecord.sugar)
            spa.ra1.ra1Ruler.setTargetSugar(
                mRecord.converter.getSugarF(
                    if (isChecked) mRecord.converter.foodTargetSugar
                    else mRecord.converter.targetSugar
                )
            )
            spa.ra1.ra1Ruler.value = mRecord.converter.getSugarF(mRecord.sugar)
            DialogInfo.initInfoFood(this, spa.ra1.raInfo)
        }
        // When MPermissions decides a request is needed, it calls request(). The launcher it uses
        // was registered as a field initializer, because AndroidX requires registration before the
        // activity starts.
        MPermissions.isNeedRequestNotifPermission(this,
            object : MPermissions.RequestPermissionResultant {
                override fun request() {
                    notificationPermission.launch("android.permission.POST_NOTIFICATIONS")
                }
            }, true)
    }

    /**
     * Works only for a record dated today. It shows the calculator's text for the short and long
     * insulin fields and lets the user open insulin settings; on other dates the line is hidden.
     */
    private fun setInsulinComment() {
        if (DateFormatter.isToday(mRecord.mdate)) {
            spa.ra3.ra2InsulinComment.visibility = View.VISIBLE
            spa.ra3.ra2InsulinComment.setOnClickListener {
                needUpdateData = true
                SettingsInsulinActivity.start(this@RecordAddActivity)
            }
            spa.ra3.ra2InsulinComment.text = calculator.getInsulinText(
                Converter.getFloatValue(
                    spa.ra3.ra2InsShort.text.toString()
                ),
                Converter.getFloatValue(
                    spa.ra3.ra2Ins.text.toString()
                )
            )
        } else spa.ra3.ra2InsulinComment.visibility = View.GONE
    }

    /**
     * LocaleHelper.onAttach wraps the base context before this activity resolves any resource.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    /**
     * Every exit through finish shows an ad unless MoneyShower will show, then plays the reverse
     * slide.
     */
    override fun finish() {
        if (!MoneyShower(this).willShow()) ads.show()
        super.finish()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }
    /**
     * Sets the food list's divider and vertical layout. Must run before setData, whose foodSet
     * assigns the adapter. Nested scrolling is off, so the list moves with its page.
     */
    fun foodPrepare() {
        spa.ra3.ra3FoodHasRV.isNestedScrollingEnabled = false
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(this, R.drawable.list_divider_bg)?.let {
            divider.setDrawable(
                it
            )
        }
        spa.ra3.ra3FoodHasRV.addItemDecoration(divider)
        spa.ra3.ra3FoodHasRV.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
    }
    /**
     * Fetches the foods for the record's day (a date line joined by '-') given the current foodId,
     * then shows one of three states. NO_FOOD shows a placeholder image and text.
     * NO_FOOD_CONNECTION lists the day's foods with none bound. HAS_CONNECTION lists the bound
     * food and turns the button into disconnect.
     */
    fun foodSet() {
        val date = DateFormatter.getDateLine(mRecord.mdate, "-")
        foodHelper.getAllFoodForDate(date, mRecord.foodId)
        val state = foodHelper.state
        when (state) {
            RecordAddFoodHelper.State.NO_FOOD -> {
                spa.ra3.ra3FoodHasRV.visibility = View.GONE
                spa.ra3.ra3NDI.visibility = View.VISIBLE
                Glide.with(this).load(R.drawable.nd_food).into(spa.ra3.ra3NDI)
                spa.ra3.ra3FoodInformation.text = getString(R.string.ra3NDT)
                spa.ra3.ra3NDB.text = getString(R.string.ra3NDB)
            }
            RecordAddFoodHelper.State.NO_FOOD_CONNECTION -> {
                spa.ra3.ra3FoodHasRV.visibility = View.VISIBLE
                spa.ra3.ra3NDI.visibility = View.GONE
                spa.ra3.ra3FoodInformation.text = getString(R.string.ra3FoodHasT)
                spa.ra3.ra3NDB.text = getString(R.string.ra3NDB)
            }
            RecordAddFoodHelper.State.HAS_CONNECTION -> {
                spa.ra3.ra3FoodHasRV.visibility = View.VISIBLE
                spa.ra3.ra3NDI.visibility = View.GONE
                spa.ra3.ra3FoodInformation.text = getString(R.string.ra3FoodHasConnection)
                spa.ra3.ra3NDB.text = getString(R.string.disconnect)
                // Replaces whatever was typed in the food units field with the bound food's value,
                // then recomputes the dose.
                spa.ra3.ra2He.setText(Converter.getFloatValue(foodHelper.reqHe))//AFFECT ON UI CHANGING
                setInsulinFormala()
            }
        }
        // The adapter is replaced in both list states; in NO_FOOD the list is hidden and keeps any
        // older adapter. Tapping a row binds that food when none is bound and rebuilds the list.
        // When one is bound, it opens that food for viewing, and onStart rebuilds the list on
        // return.
        if (foodHelper.state != RecordAddFoodHelper.State.NO_FOOD) {
            val foodRARVA = RecordAddFoodListAdapter(this@RecordAddActivity, foodHelper.list)
            foodRARVA.setClickListener(object : RecordAddFoodListAdapter.ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    if (foodHelper.state == RecordAddFoodHelper.State.NO_FOOD_CONNECTION) {//bind this food
                        mRecord.foodId = foodRARVA.getId(position)
                        foodSet()
                    } else if (foodHelper.state == RecordAddFoodHelper.State.HAS_CONNECTION) {// have a conn
                        isFoodViewing = true
                        FoodAddActivity.startView(this@RecordAddActivity, mRecord.foodId)
                    }
                }
            })
            spa.ra3.ra3FoodHasRV.adapter = foodRARVA
        }
    } //foodList
    /**
     * Hides the soft keyboard for the view's window and drops the view's focus.
     */
    fun hideKeyboard(v: View) {
        val inputMethodManager =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(v.applicationWindowToken, 0)
        v.clearFocus()
    }

    /**
     * Same ad check and reverse slide as finish.
     */
    override fun onBackPressed() {
        if (!MoneyShower(this).willShow()) ads.show()
        super.onBackPressed()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    /**
     * Order matters. spa comes first because every later step reads page views through it. The
     * record must exist before Calculator reads its insulin values. spa.isInsulinTrackable is set
     * before the adapter is attached. The ruler range and target come before setData sets its
     * value. foodPrepare precedes setData, and setClickListeners follows it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecordAddBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.arToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.raFab.setOnClickListener { saveAndExit() }
        spa = RecordAddPageAdapter(this, binding.raViewPager)
        if (intent.hasExtra(StartSourceCode)) startSourceCode = intent.extras?.getString(StartSourceCode,"")?:""

        // Runs PDBHelper.update when MW_UPDATE arrives either as the intent action or as an extra.
        if (intent.action == MW_UPDATE || intent.hasExtra(MW_UPDATE))
            PDBHelper.update(this)
        if (intent.hasExtra(StartTutorial) && Drug.getDrugsShowDialog(this))
            needToShowTutorial = true
        // A RECORD_ID extra loads that record, with -1 if extras are missing. The mood label is
        // set here only for loaded records.
        if (intent.hasExtra(RECORD_ID)) {
            mRecord = MRecord(this, intent.extras?.getInt(RECORD_ID) ?: -1)
            setMoodText()
        } else {
            mRecord = MRecord(this)
        }

        // The drug id, defaulting to 1, becomes the drugs line and list. Sugar is zeroed so the
        // page opens as not measured. The date comes from DRUG_ID_DATE, and hour and minute from a
        // fresh DateFormatter calendar.
        if (intent.hasExtra(DRUG_ID)) {
            mRecord.drugsL = intent.extras!!.getInt(DRUG_ID, 1).toString()
            mRecord.drugs = Utils.getListFromString(mRecord.drugsL)
            mRecord.sugar = 0f
            mRecord.mdate = DateFormatter.getCalendar(
                intent.extras!!.getString(
                    DRUG_ID_DATE,
                    ""
                )
            )
            val c = DateFormatter.getCalendar("")
            mRecord.mdate[Calendar.HOUR_OF_DAY] = c[Calendar.HOUR_OF_DAY]
            mRecord.mdate[Calendar.MINUTE] = c[Calendar.MINUTE]
        }
        // Built from the record's short and long insulin; its user decides whether the insulin
        // section exists at all.
        calculator = Calculator(this, mRecord.insulin_short, mRecord.insulin)
        isinsulinEnabled = calculator.user.isInsulinTrackable
        foodHelper = RecordAddFoodHelper(this)

        spa.isInsulinTrackable = isinsulinEnabled
        binding.raViewPager.adapter = spa
        setNavigation()

        // Title and delete menu both key off mRecord.id being -1.
        title = getString(if (mRecord.id == -1) R.string.nav_add else R.string.edit)
        // Tenths unit gets a 0..71 range, the other unit 0..1278; the ruler listeners derive their
        // cutoffs from these bounds.
        spa.ra1.ra1Ruler.setMinMaxValue(
            0,
            if (mRecord.converter.unitSugar == 0) 71 else 1278
        )
        spa.ra1.ra1Ruler.setUnit(mRecord.converter.unitSugar)
        spa.ra1.ra1Ruler.setTargetSugar(mRecord.converter.getSugarF(mRecord.converter.targetSugar))
        foodPrepare()
        setData()
        setClickListeners()
        ads = Ads(this)
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_record, menu)
        // Delete is offered only for a stored record.
        menu.findItem(R.id.menu_r_delete).isVisible = mRecord.id != -1
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow leaves without saving, while menu_r_ok saves the same way as the
            // floating button.
            android.R.id.home -> {
                Bundle().putString("add_measurement_saved", "false")
                finish()
            }
            R.id.menu_r_delete -> {
                // After confirmation the record is deleted, the widget refreshed and a toast shown
                // before closing.
                MaterialAlertDialogBuilder(this)
                    .setTitle(R.string.pConfirm)
                    .setPositiveButton(R.string.delete) { dialog, _ ->
                        dialog.dismiss()
                        mRecord.delete()
                        WidgetList.updateWidget(this)
                        Utils.toast(this, getString(R.string.record_deletted))
                        finish()
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    .setCancelable(true)
                    .show()
            }
            R.id.menu_r_ok -> saveAndExit()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // The tutorial waits for onResume and runs once, because showTutorial clears the flag.
        if (needToShowTutorial) showTutorial()
    }
    /**
     * Runs on every return from another activity, and once after onCreate when all flags are still
     * false. Each flag is cleared before its work, so a later return does not repeat it.
     */
    override fun onStart() {
        super.onStart()
        // Units or targets may have changed, so a new Converter re-parses the sugar text and the
        // ruler target follows the after-food box.
        if (isSugarLevelEdited) {
            isSugarLevelEdited = false
            calculator = Calculator(this, mRecord.insulin_short, mRecord.insulin)
            mRecord.converter = Converter(this)
            setInsulinComment()
            setInsulinFormala()
            mRecord.sugar =
                mRecord.converter.getSugarToDb(spa.ra1.ra1RulerData.text.toString())
            setSugarWarning(mRecord.sugar)
            spa.ra1.ra1Ruler.setTargetSugar(
                mRecord.converter.getSugarF(
                    if (spa.ra1.ra1AfterFood.isChecked)
                        mRecord.converter.foodTargetSugar
                    else
                        mRecord.converter.targetSugar
                )
            )
            spa.ra1.ra1Ruler.value = mRecord.converter.getSugarF(mRecord.sugar)
        }
        if (needUpdateData) {
            needUpdateData = false
            calculator = Calculator(this, mRecord.insulin_short, mRecord.insulin)
            mRecord.converter = Converter(this)
            setInsulinComment()
            setInsulinFormala()
        }
        // Binds the most recently created food to the record and rebuilds the list.
        if (foodAdding) {
            foodAdding = false
            mRecord.foodId = foodHelper.getLastFoodCreated()
            foodSet()
        }
        if (isFoodViewing) {
            isFoodViewing = false
            foodSet()
        }
    }

    /**
     * Reads every field back into mRecord, saves it, refreshes the widget, runs the auto backup
     * and finishes.
     */
    fun saveAndExit() {
        // An empty field or a checked not-measured box stores 0, the value setData treats as not
        // measured.
        if (spa.ra1.ra1RulerData.text.toString() != "" && !spa.ra1.ra1IsMeasured.isChecked)
            mRecord.sugar = mRecord.converter.getSugarToDb(spa.ra1.ra1RulerData.text.toString())
        else
            mRecord.sugar = 0f
        mRecord.isAfterFood = spa.ra1.ra1AfterFood.isChecked
        mRecord.setWeight(spa.ra2.ra2Weight.text.toString())
        mRecord.comment = spa.ra1.ra1Comment.text.toString()

        mRecord.tags = chipSelectorTags?.getSelectedItemsLine()?:""
        mRecord.drugsL = chipSelectorDrugs?.getSelectedItemsLine()?:""

        mRecord.setGemo(spa.ra2.ra2Gemo.text.toString())
        mRecord.he = Converter.setFloatValue(spa.ra3.ra2He.text.toString())
        // An empty or zero insulin field is stored as 0.01, not 0; long and short insulin follow
        // the same rule.
        mRecord.insulin = if (Converter.getFloatValueWithZero(spa.ra3.ra2Ins.text.toString()) == 0f) 0.01f else Converter.setFloatValue(spa.ra3.ra2Ins.text.toString())
        mRecord.insulin_short = if (Converter.getFloatValueWithZero(spa.ra3.ra2InsShort.text.toString()) == 0f) 0.01f else Converter.setFloatValue(spa.ra3.ra2InsShort.text.toString())
        // Ketone text is converted with the sugar converter, the same way the field was filled in
        // setData.
        mRecord.ketone =
            mRecord.converter.getSugarToDb(spa.ra2.ra2Ke.text.toString())
        mRecord.satur = Converter.getFloatValue(spa.ra2.ra2Satur.text.toString())
        mRecord.pressure1 = Converter.setIntValue(spa.ra2.ra2Pressure1.text.toString())
        mRecord.pressure2 = Converter.setIntValue(spa.ra2.ra2Pressure2.text.toString())
        mRecord.pressure3 = Converter.setIntValue(spa.ra2.ra2Pressure3.text.toString())
        // Body sizes are parsed as whole numbers and passed through getCM before storing.
        mRecord.chest = mRecord.converter.getCM(Converter.setIntValue(spa.ra2.ra2Measure1.text.toString()))
        mRecord.waist = mRecord.converter.getCM(Converter.setIntValue(spa.ra2.ra2Measure2.text.toString()))
        mRecord.hips = mRecord.converter.getCM(Converter.setIntValue(spa.ra2.ra2Measure3.text.toString()))
        mRecord.spname = spa.ra2.ra2SportsName.text.toString()
        mRecord.sptime = Converter.setIntValue(spa.ra2.ra2SportsTime.text.toString())
        mRecord.spkkal = Converter.setIntValue(spa.ra2.ra2SportsKkal.text.toString())
        mRecord.spcomment = spa.ra2.ra2SportsComment.text.toString()
        mRecord.spdec = Converter.setIntValue(spa.ra2.ra2SportsDecrease.text.toString())

        // With no intensity box checked, sptype keeps its earlier value; if several are checked,
        // the last one, 3, wins.
        if (spa.ra2.ra2SportsIntencityL1.isChecked) mRecord.sptype = 1
        if (spa.ra2.ra2SportsIntencityL2.isChecked) mRecord.sptype = 2
        if (spa.ra2.ra2SportsIntencityL3.isChecked) mRecord.sptype = 3
        mRecord.save()
        WidgetList.updateWidget(this)
        BackupHelper(this).doAutoBackup()
        if (mRecord.id == -1) {
            Bundle().also { bun ->
                bun.putString("add_measurement_is_has_sugar", if (mRecord.sugar > 0f) "true" else "false")//measurement
                bun.putString("add_measurement_is_after_meal", if (mRecord.isAfterFood) "true" else "false")//afterfood
                bun.putString("add_measurement_is_changed_date", if (isDateChanged) "true" else "false")//cal changed
                bun.putInt("add_measurement_drugs_count", chipSelectorDrugs?.selectedItemsList?.size?:0)//drug
                bun.putInt("add_measurement_tags_count", chipSelectorTags?.selectedItemsList?.size?:0)//tag
                bun.putString("add_measurement_is_mood_changed", if (isMoodChanged) "true" else "false")//moodsit
                bun.putString("add_measurement_is_comments_filled", if (mRecord.comment != "") "true" else "false")//comment
                bun.putString("add_measurement_is_meal_attached", if (mRecord.foodId != -1) "true" else "false")//food
                bun.putString("add_measurement_is_has_he", if (mRecord.he > 0f) "true" else "false")//he
                bun.putString("add_measurement_is_has_weight", if (mRecord.weight > 0f) "true" else "false")//weight
                bun.putString("add_measurement_is_has_ins_short", if (mRecord.insulin_short > 0f) "true" else "false")//short ins
                bun.putString("add_measurement_is_has_ins_long", if (mRecord.insulin > 0f) "true" else "false")//long ins
                if (mRecord.insulin_short + mRecord.insulin > 0f) {//is ins = calculated
                    val currentTotalInsulin = mRecord.insulin_short + mRecord.insulin
                    bun.putString("add_measurement_is_ins_eq_calc", if (abs(faCalulatedInsulinHasActive.toFloat() - currentTotalInsulin) < 0.15f) "true" else "false")
                    bun.putString("add_measurement_is_ins_eq_calc_na", if (abs(faCalulatedInsulinNoActive.toFloat() - currentTotalInsulin) < 0.15f) "true" else "false")
                }
                bun.putString("add_measurement_is_has_hemo", if (mRecord.gemo > 0f) "true" else "false")//hemo
                bun.putString("add_measurement_is_has_ke", if (mRecord.ketone > 0f) "true" else "false")//kets
                bun.putString("add_measurement_is_has_o2", if (mRecord.satur > 0) "true" else "false")//saturation
                bun.putString("add_measurement_is_has_pressure", if (mRecord.pressure1 + mRecord.pressure2 + mRecord.pressure3 > 0) "true" else "false")//pressure
                bun.putString("add_measurement_is_has_body_meas", if (mRecord.chest + mRecord.waist + mRecord.hips > 0) "true" else "false")//body meas
                bun.putString("add_measurement_is_has_sports", if (mRecord.spname == "" && mRecord.spkkal <= 0 && mRecord.sptime <= 0) "false" else "true")//sports
                bun.putString("add_measurement_saved","true")
                bun.putString("add_measurement_source", startSourceCode)
            }
            if (getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("shouldWriteDataToFa", true) && FALogEvent.isCanLog(this)) {
                getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("shouldWriteDataToFa", false).apply()
            }
        }
        // Both helpers are told a save finished, and AutoNotify.setNotifyPlusDay runs before the
        // screen closes.
        MoneyShower(this).conditionToShowCompleted()
        NativeReviewManager(this).conditionToShowCompleted()
        AutoNotify.setNotifyPlusDay(this)
        finish()
    }

    /**
     * Builds the dose suggestion from the food units field, the sugar text and, when used, active
     * insulin. Nothing is computed unless the suggestion block is visible, which setData allows
     * only without a RECORD_ID extra.
     */
    fun setInsulinFormala() {
        spa.ra3.ra2InsulinInsert3.visibility = if (calculator.activeInsulinUse) View.VISIBLE else View.GONE
        if (spa.ra3.ra2InsulinInsertL.visibility == View.VISIBLE) {
            val he = Converter.getDoubleValue(spa.ra3.ra2He.text.toString())
            val heDose = calculator.getInsulinHe(he)
            spa.ra3.ra2InsulinInsert1.text = MUtils2.setSpan(
                this,
                getString(R.string.ra2InsulinInsert1) + "\n",
                R.style.ListTitleBlack,
                calculator.getInsulinHeFormula(he, heDose),
                R.style.RAFormula
            )
            // Sugar is taken from the text field, so a value being dragged on the ruler is already
            // counted.
            val sug = mRecord.converter.getSugarToDb(spa.ra1.ra1RulerData.text.toString())
            val comp = mRecord.converter.getInsulinCompens(sug)
            spa.ra3.ra2InsulinInsert2.text = MUtils2.setSpan(
                this,
                getString(R.string.ra2InsulinInsert2) + "\n",
                R.style.ListTitleBlack,
                mRecord.converter.getInsulinCompensFormula(sug, comp),
                R.style.RAFormula
            )
            if (calculator.activeInsulinUse) spa.ra3.ra2InsulinInsert3.text = MUtils2.setSpan(
                this,
                getString(R.string.insulinActive) + "\n",
                R.style.ListTitleBlack,
                calculator.activeInsulinFormulaResult,
                R.style.RAFormula
            )
            // result is the visible sum, resultDouble its value, and resultMultiplier counts the
            // terms. E.g. food dose 4.0, correction -1.5 and active 0.5 give '4.0 - 1.5 - 0.5 =
            // 2.0' plus units.
            var result = ""
            var resultDouble = 0.0
            var resultMultiplier = 0
            if (calculator.insulinCoeffNow > 0) {
                result += heDose
                resultDouble += heDose
                resultMultiplier++
            }
            // The correction term is added only when its coefficient is set. Its sign is written
            // out, unless it is the first term because the food term was skipped.
            if (mRecord.converter.coeffCompensational > 0) {
                if (result != "")
                    result += " " + (if (comp < 0) "-" else "+") + " " + abs(
                        comp
                    )
                else
                    result += comp
                resultDouble += comp
                resultMultiplier++
            }
            // Saved before active insulin is subtracted.
            faCalulatedInsulinNoActive = resultDouble
            if (calculator.activeInsulinUse) {
                resultDouble -= calculator.activeInsulinResult
                result += " - " + calculator.activeInsulinResult
                resultMultiplier++
            }
            faCalulatedInsulinHasActive = resultDouble
            result += " = " + String.format("%.1f", resultDouble) + " " + getString(
                R.string.insulinUnits
            )
            // With a single term the formula is dropped and only the total shows, e.g. '4.0' plus
            // units.
            if (resultMultiplier == 1) result = String.format(
                "%.1f",
                resultDouble
            ) + " " + getString(R.string.insulinUnits)
            // A sports cut adds a separate line showing the reduced dose without changing the main
            // result: a cut of 20 and 5.0 units gives (1 - 0.20) * 5.0 = 4.0.
            if (mRecord.spdec > 0 && resultDouble > 0.0) {
                val decRes = (1 - mRecord.spdec / 100f) * resultDouble
                spa.ra3.ra2InsulinSportV.visibility = View.VISIBLE
                spa.ra3.ra2InsulinSportV.text = MUtils2.setSpan(
                    this,
                    getString(R.string.sports_amendment) + ":\n",
                    R.style.ListTitleBlack,
                    String.format(
                        Locale.US,
                        "%.1f %s - %.2f x %.1f %s = %.1f %s",
                        resultDouble,
                        getString(R.string.insulinUnits),
                        mRecord.spdec / 100f,
                        resultDouble,
                        getString(R.string.insulinUnits),
                        decRes,
                        getString(R.string.insulinUnits)
                    ),
                    R.style.RAFormula
                )
            } else
                spa.ra3.ra2InsulinSportV.visibility = View.GONE
            // A negative total is passed with the built text to calculator.moreToEat instead of
            // being shown as is.
            if (resultDouble >= 0)
                spa.ra3.ra2InsulinInsert.text = result
            else
                spa.ra3.ra2InsulinInsert.text = calculator.moreToEat(result, resultDouble.toFloat())
        }
    }

    /**
     * Shows the measurement layout when measured. When not measured, it hides the layout and also
     * hides the previous-reading frame if the previous reading itself is hidden.
     */
    fun setMeasurementDone(isDone: Boolean) {
        if (isDone) {
            spa.ra1.ra1MeasureL.visibility = View.VISIBLE
        } else {
            spa.ra1.ra1MeasureL.visibility = View.GONE
            if (spa.ra1.ra1SugarPrevious.visibility == View.GONE) spa.ra1.ra1SugarPreviousView.visibility =
                View.GONE
        }
    }
    /**
     * Only the icon matching mRecord.mood is drawn selected; a mood outside 1..5 leaves all five
     * unselected.
     */
    fun setMood() {
        spa.ra1.ra2Mood1.setImageResource(Mood.getMoodIcon(1, mRecord.mood == 1))
        spa.ra1.ra2Mood2.setImageResource(Mood.getMoodIcon(2, mRecord.mood == 2))
        spa.ra1.ra2Mood3.setImageResource(Mood.getMoodIcon(3, mRecord.mood == 3))
        spa.ra1.ra2Mood4.setImageResource(Mood.getMoodIcon(4, mRecord.mood == 4))
        spa.ra1.ra2Mood5.setImageResource(Mood.getMoodIcon(5, mRecord.mood == 5))
    }

    fun setMoodText() {
        spa.ra1.ra2MoodT.text = Utils.getMoodName(this, mRecord.mood)
    }
    /**
     * Shown only when the warning preference is on and the not-measured box is clear. The status
     * is judged against the after-meal or normal range, per the after-food box. GIPO states the
     * range's lower bound (index 0) and GIPER its upper bound (index 1), both with units. NORMAL
     * wraps the status word in two fixed strings. Status words come from R.array.sugarStatus at
     * indices 0, 1 and 2.
     */
    fun setSugarWarning(sugarAfterValue: Float) {
        if (Utils.showSugarWarning(this) && !spa.ra1.ra1IsMeasured.isChecked) {
            spa.ra1.ra1SugarWarning.visibility = View.VISIBLE
            when (mRecord.converter.getSugarStatus(
                sugarAfterValue,
                spa.ra1.ra1AfterFood.isChecked
            )) {
                Converter.SugarStatus.GIPO -> {
                    val sb = SpannableStringBuilder()
                    sb.append(Utils.upperFirstLetter(resources.getStringArray(R.array.sugarStatus)[0]))
                    sb.append(":")
                    sb.setSpan(
                        TextAppearanceSpan(
                            this,
                            R.style.ListTitleLowSugar
                        ), 0, sb.length, 0
                    )
                    sb.append("\n")
                    sb.append(getString(R.string.paSugar))
                    sb.append(" < ")
                    // Only the bound value gets ListTitleBlack; the heading above it uses
                    // ListTitleLowSugar from offset 0.
                    val s = sb.length
                    sb.append(
                        mRecord.converter.getSugarS(
                            if (spa.ra1.ra1AfterFood.isChecked)
                                mRecord.converter.foodNormalSugar[0] else mRecord.converter.normalSugar[0]
                        )
                    )
                    sb.setSpan(
                        TextAppearanceSpan(
                            this,
                            R.style.ListTitleBlack
                        ), s, sb.length, 0
                    )
                    sb.append(" ")
                    sb.append(mRecord.converter.getSugarUnit())
                    spa.ra1.ra1SugarWarning.text = sb
                }
                Converter.SugarStatus.NORMAL -> {
                    val sb = SpannableStringBuilder()
                    sb.append(getString(R.string.ra1SugarWarningNormal1))
                    sb.append(" ")
                    val s = sb.length
                    sb.append(resources.getStringArray(R.array.sugarStatus)[1])
                    sb.setSpan(
                        TextAppearanceSpan(
                            this,
                            R.style.ListTitle
                        ), s, sb.length, 0
                    )
                    sb.append(" ")
                    sb.append(getString(R.string.ra1SugarWarningNormal2))
                    spa.ra1.ra1SugarWarning.text = sb
                }
                Converter.SugarStatus.GIPER -> {
                    val sb = SpannableStringBuilder()
                    sb.append(Utils.upperFirstLetter(resources.getStringArray(R.array.sugarStatus)[2]))
                    sb.append(":")
                    sb.setSpan(
                        TextAppearanceSpan(
                            this,
                            R.style.ListTitleLowSugar
                        ), 0, sb.length, 0
                    )
                    sb.append("\n")
                    sb.append(getString(R.string.paSugar))
                    sb.append(" > ")
                    val s = sb.length
                    sb.append(
                        mRecord.converter.getSugarS(
                            if (spa.ra1.ra1AfterFood.isChecked)
                                mRecord.converter.foodNormalSugar[1] else mRecord.converter.normalSugar[1]
                        )
                    )
                    sb.setSpan(
                        TextAppearanceSpan(
                            this,
                            R.style.ListTitleBlack
                        ), s, sb.length, 0
                    )
                    sb.append(" ")
                    sb.append(mRecord.converter.getSugarUnit())
                    spa.ra1.ra1SugarWarning.text = sb
                }
            }
        } else {
            spa.ra1.ra1SugarWarning.visibility = View.GONE
        }
    }

    /**
     * Keeps the bottom bar and the pager in step both ways. getItem(position) assumes the menu
     * items are in page order.
     */
    private fun setNavigation() {
        binding.raViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Pager position is used directly as the menu index.
            override fun onPageSelected(position: Int) {
                binding.aRecordAddNavigation.menu.getItem(position).isChecked = true
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.aRecordAddNavigation.setOnItemSelectedListener(NavigationBarView.OnItemSelectedListener {
            when (it.itemId) {
                // Items 01 to 03 map to pages 0 to 2; any other item is refused.
                R.id.recordAddMenuNav01 -> binding.raViewPager.setCurrentItem(0)
                R.id.recordAddMenuNav02 -> binding.raViewPager.setCurrentItem(1)
                R.id.recordAddMenuNav03 -> binding.raViewPager.setCurrentItem(2)
                else -> {return@OnItemSelectedListener false}
            }
            return@OnItemSelectedListener true
        })
    }
    /**
     * Clears both the stored drugs-dialog flag and needToShowTutorial first, so later onResume
     * calls do not show it again.
     */
    fun showTutorial() {
        Drug.setDrugsShowDialog(this, false)
        needToShowTutorial = false
        // The post waits for the scroll view's layout before scrolling to the bottom. After a
        // further 500 ms, the showcase focuses the drugs block with the top tutorial layout.
        spa.ra1.ra1Scroll.post {
            spa.ra1.ra1Scroll.fullScroll(View.FOCUS_DOWN)
            Handler(Looper.getMainLooper()).postDelayed({
                FancyShowCaseView.Builder(this)
                    .focusOn(spa.ra1.ra1DrugsL)
                    .customView(R.layout.view_tutorial_top, TutorialInflateListener(this))
                    .dismissListener(TutorialDismissListener(this))
                    .focusShape(FocusShape.ROUNDED_RECTANGLE)
                    .fitSystemWindows(true)
                    .build().show()
            }, 500)
        }

    }
}
