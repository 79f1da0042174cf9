/*
 * Implements MainChartsFragment.MValueFormatter by returning each value unchanged.
 */
package taltelin.msugar

class IdentityMValueFormatterA : MainChartsFragment.MValueFormatter {
    override fun format(value: Float): Float {
        return value
    }
}
