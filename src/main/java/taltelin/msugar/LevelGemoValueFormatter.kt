/*
 * Shows a value as a whole-number percent, so 45.9 becomes "45%", and hides any value that
 * truncates to zero.
 */
package taltelin.msugar

import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Locale

class LevelGemoValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val r = value.toInt()
        return if(r == 0) "" else java.lang.String.format(Locale.US, "%d%%", r)
    }
}
