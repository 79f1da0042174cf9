/*
 * Answers the filter dialog's result by calling setExportPeriod on the activity.
 */
package taltelin.msugar

import taltelin.msugar.dialogs.FilterData

class ExportPeriodResult(private val activity: ExportActivity): FilterData.Companion.FilterDataResult {
    override fun result() {
        activity.setExportPeriod()
    }
}
