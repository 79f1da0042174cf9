/*
 * Maps each x-axis position to a label by truncating the float to an index into the given list,
 * and returns an empty string when the index is out of range.
 */
package taltelin.msugar

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class BodyLabelFormatter(mXVals: ArrayList<String>) : ValueFormatter() {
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
