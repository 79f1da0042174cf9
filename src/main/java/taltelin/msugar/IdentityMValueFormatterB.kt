/*
 * Satisfies MainChartsFragment.MValueFormatter by passing every value through untouched.
 */
package taltelin.msugar

class IdentityMValueFormatterB : MainChartsFragment.MValueFormatter {
    override fun format(value: Float): Float {
        return value
    }
}
