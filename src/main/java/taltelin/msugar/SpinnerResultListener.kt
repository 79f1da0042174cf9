/*
 * Applies an export-type choice from a DSelecor dialog to ExportData. Ids 3 and above require pro;
 * without it the type resets to 0, the label falls back to entry 0 and a premium dialog opens.
 * Otherwise the id becomes the type and label index, so sortText2 must hold an entry for every id
 * offered.
 */
package taltelin.msugar

import android.view.View
import taltelin.msugar.classes.money.DialogPremium
import taltelin.msugar.classes.money.Money
import taltelin.msugar.dialogs.DSelecor
import taltelin.msugar.helpers.export.Export

internal class SpinnerResultListener(private val exportData: ExportData, private val sortText2: List<String>) : DSelecor.DSResult {
    override fun resultant(id: Int) {
        val proEnabled = Money.isProEnabled(exportData)
        if (id >= 3 && !proEnabled) {
            exportData.exportType = 0
            exportData.binding.aedTypeT.text = sortText2[0]
            DialogPremium(exportData, 3, MoneyS.Companion.MoneySource.EXPORT)
            Export.setSpinnerPosition(exportData, 0)

        } else {
            exportData.exportType = id
            // Types 4 and 5 show the PDF type group, reset to its first option each time.
            if (exportData.exportType == 4 || exportData.exportType == 5) {
                exportData.binding.aePdfType.visibility = View.VISIBLE
                exportData.binding.aePdfType1.isChecked = true
                exportData.binding.aePdfType2.isChecked = false
            } else {
                exportData.binding.aePdfType.visibility = View.GONE
            }
            exportData.binding.aedTypeT.text = sortText2[id]
            // False for types 3, 4 and 5, true for the rest.
            exportData.setVisibilityCh(id != 3 && id != 4 && id !=5)
            Export.setSpinnerPosition(exportData, id)

            // Type 5 labels the action button deE2; every other type uses nav_export.
            exportData.binding.deE1.text = exportData.getString(if (id == 5) R.string.deE2 else R.string.nav_export)
        }
    }
}
