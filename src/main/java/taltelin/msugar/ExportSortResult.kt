/*
 * Handles a sort choice from the selector dialog by saving it and showing its label.
 */
package taltelin.msugar

import taltelin.msugar.dialogs.DSelecor
import taltelin.msugar.helpers.export.Export

class ExportSortResult(
    private val activity: ExportActivity,
    private val sortTexts: MutableList<String>
): DSelecor.DSResult {
    override fun resultant(id: Int) {
        // The stored value is one-based: id 0 is saved as 1, while sortTexts is still indexed by
        // the zero-based id.
        Export.setSortTypeExport(activity, id + 1)
        activity.binding.aedSortT.setText(sortTexts[id])
    }
}
