/*
 * Reads and writes two food settings kept in separate preference stores. The food-tracking flag
 * lives in the default shared preferences and is true when never set; the activity intensity lives
 * in the private "mypref" file and is 0 when never set.
 */
package taltelin.msugar.classes.food

import android.app.Activity
import android.content.Context
import androidx.preference.PreferenceManager

class FoodHelper {
    companion object {
        fun isFoodTrackable(context: Context): Boolean {
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            return sp.getBoolean("prefTrackFood", true)
        }

        fun setFoodTrackable(context: Context, isTrackeble: Boolean) {
            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            sp.edit().putBoolean("prefTrackFood", isTrackeble).apply()
        }

        /**
         * Values 0, 1 and 2 match the three intensity buttons in DialogDailyKcal.
         */
        fun getIntencity(context: Context): Int {
            return context.getSharedPreferences("mypref", Activity.MODE_PRIVATE).getInt("getIntencity", 0)
        }

        fun setIntencity(context: Context, value: Int) {
            context.getSharedPreferences("mypref", Activity.MODE_PRIVATE).edit().putInt("getIntencity", value).apply()
        }


    }

}
