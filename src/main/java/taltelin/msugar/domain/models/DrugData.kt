/*
 * Holds the editable fields of one drug entry, with defaults that describe a new, unsaved one.
 */
package taltelin.msugar.domain.models

import android.graphics.Color

data class DrugData(
    var name: String = DEFAULT_NAME,
    var description: String = DEFAULT_NAME,
    var frequency: Int = DEFAULT_FREQUENCY,
    var insulinNum: Float = DEFAULT_DOSAGE,
    var unit: Int = DEFAULT_UNIT,
    var insulinType: Int = DEFAULT_TYPE,
    var dateFrom: String = DEFAULT_NAME,
    var datePeriod: Int = 0,
    var color: Int = Color.parseColor(DEFAULT_COLOR),
    var order: Int = DEFAULT_ORDER,
    var isDeleted: Boolean = false,
    val id: Int = EMPTY_DRUG_ID
) {
    /**
     * copy() is shallow, but every field is a primitive or String, so edits to the clone stay
     * separate.
     */
    fun clone(): DrugData = this.copy()

    companion object {
        private const val DEFAULT_NAME = ""
        private const val DEFAULT_DOSAGE = 0f
        // Parsed on every construction that takes the default color.
        private const val DEFAULT_COLOR = "#e1bee7"
        private const val DEFAULT_ORDER = -1
        // -1 marks a drug that has no stored id.
        private const val EMPTY_DRUG_ID = -1
        private const val DEFAULT_FREQUENCY = 0
        private const val DEFAULT_TYPE = 0
        private const val DEFAULT_UNIT = 0
    }
}
