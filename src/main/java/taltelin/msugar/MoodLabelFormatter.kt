/*
 * Gives each x-axis position the list label at its integer part; toInt truncates toward zero, so
 * -0.5 still maps to the first label.
 */
package taltelin.msugar

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class MoodLabelFormatter (mXVals: ArrayList<String>) : ValueFormatter() {
    private val mValues: ArrayList<String>
    init {
        mValues = mXVals
    }

    override fun getAxisLabel(value: Float, axis: AxisBase): String {
        if(mValues.size == 0) return ""
        val index = value.toInt()

        return if(index >= 0 && index < mValues.size) mValues[index]
        else ""
    }
}
