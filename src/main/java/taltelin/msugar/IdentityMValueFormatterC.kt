/*
 * A MainChartsFragment.MValueFormatter whose format returns its input as is.
 */
package taltelin.msugar

class IdentityMValueFormatterC : MainChartsFragment.MValueFormatter {
    override fun format(value: Float): Float {
        return value
    }
}
