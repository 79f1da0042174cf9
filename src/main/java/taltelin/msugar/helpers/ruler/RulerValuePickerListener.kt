package taltelin.msugar.helpers.ruler

/**
 * Values are ruler positions: tenths of a unit when the picker's unit is 0, whole units otherwise.
 */
interface RulerValuePickerListener {
    /**
     * Called once the ruler has settled on a value (after a drag, a fling or a value set in code).
     */
    fun onValueChange(selectedValue: Int)

    /**
     * Called for each value the ruler passes while it is dragged or flung.
     */
    fun onIntermediateValueChange(selectedValue: Int)
}
