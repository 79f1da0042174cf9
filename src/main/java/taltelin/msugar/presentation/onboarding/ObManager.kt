/*
 * Persists the onboarding answers (main goal, food and insulin tracking flags, a regularity value)
 * and a greetings-shown flag in the private SharedPreferences file "mypref". It also turns the
 * stored answers into display strings for the closing onboarding screens. Every member reads and
 * writes that one file, whether through the lazy prefs or a fresh getSharedPreferences call, so a
 * value saved by one method is seen by the others. initOnBoarding launches GreetingsStartActivity
 * only while the flag still reads true, so it must run before setShowedGreetings. The class also
 * styles option rows as selected or not.
 */
package taltelin.msugar.presentation.onboarding

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.PorterDuff
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import taltelin.msugar.R

class ObManager(val context: Activity) {
    /**
     * Opened on first use, not at construction; all members except the greetings pair reach the
     * file through prefs below.
     */
    private val prefsLazy = lazy { context.getSharedPreferences("mypref", Context.MODE_PRIVATE) }




    companion object  {
        private const val KEY_OB_NEED = "needShowGreetingsNew"
        private const val KEY_GOALS = "keyGoals"
        private const val KEY_FOOD = "keyFood"
        private const val KEY_INSULIN = "keyInsulin"
        private const val KEY_REGULARITY = "keyReg"
        private const val KEY_FEEL_BAD = "keyFeelBad"
    }

    val additionalGoalsText: String
        get() {
            // Joins the tracked areas with ", ": with both flags set the result is obEnd2Goal2 +
            // ", " + obEnd2Goal1, and with neither set it falls back to obEnd2Goal3.
            var res = ""
            if (isTrackFood) res = context.getString(R.string.obEnd2Goal2)
            if (isTrackInsulin) res += (if (res.isEmpty()) "" else ", ") + context.getString(R.string.obEnd2Goal1)
            if (res.isEmpty()) res += context.getString(R.string.obEnd2Goal3)
            return res
        }

    val goalsText: String
        get() = getGoalNameById(loadGoals())

    private fun getGoalNameById(goalId: Int): String {
        // Ids 1 to 4 match the values saved through saveGoals; 0, the default when nothing was
        // saved, and any other id give obEnd2AreaMore.
        return when (goalId) {
            1 -> context.getString(R.string.ob1Option1)
            2 -> context.getString(R.string.ob1Option2)
            3 -> context.getString(R.string.ob1Option3)
            4 -> context.getString(R.string.ob1Option4)
            else -> context.getString(R.string.obEnd2AreaMore)
        }
    }

    var isTrackFood: Boolean
        get() = prefs.getBoolean(KEY_FOOD, false)
        set(isTrack) {
            val p = prefs
            val ed = p.edit()
            ed.putBoolean(KEY_FOOD, isTrack)
            // apply changes the in-memory value at once and writes to disk in the background, so
            // the getter sees the new value immediately.
            ed.apply()
        }

    var isTrackInsulin: Boolean
        get() = prefs.getBoolean(KEY_INSULIN, false)
        set(isTrack) {
            val p = prefs
            val ed = p.edit()
            ed.putBoolean(KEY_INSULIN, isTrack)
            ed.apply()
        }

    fun initOnBoarding(): Boolean {
        var needActivity = false
        // The flag defaults to true, so on a fresh install the greetings activity starts and the
        // caller learns an activity was launched.
        if (needShowGreetings()) {
            GreetingsStartActivity.start(context)
            needActivity = true
        }
        return needActivity
    }

    private val prefs: SharedPreferences
        get() = prefsLazy.value

    /**
     * Selected rows get the selected background, white text and a filled check; unselected rows
     * get the plain background and subtitle colour. icon is tinted only when passed.
     */
    fun setSelection(isYes: Boolean, bg: ConstraintLayout, text: TextView, img2: ImageView, icon: ImageView? = null) {
        bg.background = ContextCompat.getDrawable(context, if (isYes) R.drawable.fg2_item_selected else R.drawable.fg2_item)
        text.setTextColor(ContextCompat.getColor(context, if (isYes) R.color.white else R.color.textSubTitle))
        img2.setImageResource(if (isYes) R.drawable.ic_check_white_yes else R.drawable.ic_check_white_no)
        icon?.setColorFilter(ContextCompat.getColor(context, if (isYes) R.color.white else R.color.colorPrimary), PorterDuff.Mode.SRC_IN)
    }

    fun saveGoals(goalId: Int) {
        val p = prefs
        val ed = p.edit()
        ed.putInt(KEY_GOALS, goalId)
        ed.apply()
    }

    private fun loadGoals() = prefs.getInt(KEY_GOALS, 0)

    fun setShowedGreetings() {
        // This is the same file name as prefsLazy, so the flag lands in the store the other
        // members read.
        val prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
        val ed = prefs.edit()
        ed.putBoolean(KEY_OB_NEED, false)
        ed.apply()

    }

    fun needShowGreetings(): Boolean {
        val prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
        return prefs.getBoolean(KEY_OB_NEED, true)
    }

    /**
     * The value is kept as a string; nothing saved, an empty string or a non-numeric value all
     * give 1.
     */
    fun loadReg() = (prefs.getString(KEY_REGULARITY, "")?:"").let {
        if (it.isNotEmpty()) it.toIntOrNull()?:1 else 1
    }

    fun saveReg(storage: Int) {
        val p = prefs
        val ed = p.edit()
        ed.putString(KEY_REGULARITY, storage.toString())
        ed.apply()
    }
}
