/*
 * Formats every data value as an empty string, which hides value labels.
 */
package taltelin.msugar

import com.github.mikephil.charting.formatter.ValueFormatter

class MoodValueFormatter : ValueFormatter()  {
    override fun getFormattedValue(value: Float): String {
        return ""
    }
}
