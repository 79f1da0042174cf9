/*
 * Resolves axis labels from the supplied list by integer index; positions before the start or past
 * the end get an empty string, as does every position when the list is empty.
 */
package taltelin.msugar

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter

class PressureLabelFormatter : ValueFormatter {
    private var mValues = ArrayList<String>()

    constructor(mXVals: ArrayList<String>) {
        mValues = mXVals
    }

    override fun getAxisLabel(value: Float, axis: AxisBase): String {
        if(mValues.size == 0) return ""
        val index = value.toInt()

        return if(index >= 0 && index < mValues.size) mValues[index]
        else ""
    }
}
