/*
 * Labels an axis position with the list entry at its truncated index, so 3.8 shows entry 3; an
 * empty list or an out-of-range index shows nothing.
 */
package taltelin.msugar

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class InsulinLabelFormatter(mXVals: ArrayList<String>) : ValueFormatter() {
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
