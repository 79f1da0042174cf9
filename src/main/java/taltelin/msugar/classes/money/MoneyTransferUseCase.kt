/*
 * Reports whether the "setUserNonProPro" flag in the "mypref" preferences is set, treating a
 * missing key as false; nothing here writes that flag.
 */
package taltelin.msugar.classes.money

import android.content.Context

class MoneyTransferUseCase (val context: Context) {
    fun isUserHadNonProPro(): Boolean {
        val sharedPreferences = context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean(KEY_HAD_NON_PRO_PRO, false)

    }

    companion object {
        private const val KEY_HAD_NON_PRO_PRO = "setUserNonProPro"
    }
}
