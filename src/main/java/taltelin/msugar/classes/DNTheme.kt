/*
 * Keeps a theme mode number in the private "mypref" preferences under the key "DNTheme". The
 * number is read once when the object is built, with 1 as the default. setTheme and changeTheme
 * change it and then write it back through saveMode.
 */
package taltelin.msugar.classes

import android.content.Context

import taltelin.msugar.R

class DNTheme(val context: Context) {
    var currentMode = context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getInt("DNTheme", 1)

    fun setTheme(id: Int) {
        // Selector ids 0, 1 and 2 map to stored modes 1, 2 and -1. Any other id keeps the mode
        // unchanged but still saves it.
        currentMode = when(id) {
            0 -> 1
            1 -> 2
            2-> -1
            else -> currentMode
        }
        saveMode()
    }

    fun changeTheme() {
        currentMode = getNextTheme()
        saveMode()
    }

    fun getThemeName(): String {
        return when (currentMode) {
            1 -> context.getString(R.string.prefMode0)
            2 -> context.getString(R.string.prefMode1)
            else -> context.getString(R.string.prefMode2)
        }
    }

    fun getNextName(): String {
        return if(currentMode==1) context.getString(R.string.prefMode1)
        else context.getString(R.string.prefMode0)
    }

    /**
     * Toggles only between 1 and 2, so a mode of -1 goes to 1.
     */
    fun getNextTheme() = if(currentMode==1) 2 else 1
    fun isNight() = currentMode == 1
    fun saveMode() { context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putInt("DNTheme", currentMode).apply()}
}
