/*
 * Reads and writes user settings in shared preferences. The "heGramm" float is kept in the private
 * "mypref" file, while the sugar and weight units are kept in the default preferences as the
 * strings "0" or "1".
 */
package taltelin.msugar.helpers

import android.content.Context
import androidx.preference.PreferenceManager

object ConverterHelper {
    enum class UnitsSugar {
        MMOL,
        MG
    }

    enum class UnitsWeight {
        KG,
        LB;
    }

    fun getHe(context: Context): Float{
        val prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
        // Returns 12 when nothing has been saved yet.
        return prefs.getFloat("heGramm", 12F)
    }
    fun saveHe(context: Context, he: Float){
        val prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.apply{
            putFloat("heGramm", he)
            apply()
        }
    }

    fun getUnitSugar(context: Context) : UnitsSugar{
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        val unit = sharedPref.getString("prefSugar", "0")
        // Only "0" or a missing value maps to MMOL; any other stored string counts as MG.
        return if((unit ?: "0") == "0") UnitsSugar.MMOL else UnitsSugar.MG
    }
    fun setUnitsSugar(context: Context, units: UnitsSugar){
        val uz = when(units){
            UnitsSugar.MMOL->0
            UnitsSugar.MG->1
        }
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        with(sharedPref.edit()) {
            // Stored as a string such as "1", matching the string read in getUnitSugar.
            putString("prefSugar", "" + uz)
            apply()
        }
    }
    fun setUnitsWeight(context: Context, units: UnitsWeight){
        val uz = when(units){
            UnitsWeight.KG ->0
            UnitsWeight.LB ->1
        }
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(context)
        with(sharedPref.edit()) {
            putString("prefWeight", "" + uz)
            apply()
        }
    }
}
