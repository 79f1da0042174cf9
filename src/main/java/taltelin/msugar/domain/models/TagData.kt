/*
 * Describes a named tag with a colour, stored as an ARGB int parsed from a hex string, and a sort
 * order.
 */
package taltelin.msugar.domain.models

import android.graphics.Color

data class TagData(
    var name: String = DEFAULT_NAME,
    var color: Int = Color.parseColor(DEFAULT_COLOR),
    var order: Int = DEFAULT_ORDER,
    val id: Int = EMPTY_TAG_ID,
) {
    /**
     * Gives a separate instance, so later changes to name, colour or order leave the original
     * unchanged.
     */
    fun clone() = TagData(name, color, order, id)
    companion object {
        private const val DEFAULT_NAME = ""
        private const val DEFAULT_COLOR = "#ffecb3"
        private const val DEFAULT_ORDER = -1
        private const val EMPTY_TAG_ID = -1
    }
}
