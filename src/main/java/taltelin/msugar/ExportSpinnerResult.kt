/*
 * Handles a selection from a DSelecor list on the export screen by storing the chosen index as the
 * activity's export type. It then brings the type label, the PDF option group, the button text and
 * the saved spinner position in line with that index.
 */
package taltelin.msugar

import android.view.View
import taltelin.msugar.classes.money.DialogPremium
import taltelin.msugar.classes.money.Money
import taltelin.msugar.dialogs.DSelecor
import taltelin.msugar.helpers.export.Export

internal class ExportSpinnerResult(private val activity: ExportActivity, private val sortText: List<String>) : DSelecor.DSResult {
    override fun resultant(id: Int) {
        val isProEnabled = Money.isProEnabled(activity)
        // Indexes 3 and above need pro. Without pro, everything is reset to index 0, a premium
        // dialog opens and the method returns early.
        if(id >= 3)
            if(!isProEnabled) {
                activity.exportType = 0
                activity.binding.aedTypeT.setText(sortText[0])
                DialogPremium(activity, MoneyActivity.Companion.PremiumFeature.EXPORT,  MoneyActivity.Companion.MoneySource.EXPORT)
                Export.setSpinnerPosition(activity, 0)
                return
            }
        activity.exportType = id
        if (activity.exportType == 4 || activity.exportType == 5) {
            activity.binding.aePdfType.visibility = View.VISIBLE
            activity.binding.aePdfType1.isChecked = true
            activity.binding.aePdfType2.isChecked = false
        } else
            activity.binding.aePdfType.visibility = View.GONE
        activity.binding.aedTypeT.setText(sortText[id])
        // For example, id 4 shows the PDF group with its first option checked and passes false to
        // setVisibilityCh, while ids 0 to 2 pass true.
        activity.setVisibilityCh(id != 3 && id != 4 && id != 5)
        Export.setSpinnerPosition(activity, id)
        activity.binding.deE1.setText(activity.getString(if (id==5) R.string.deE2 else R.string.nav_export))
    }
}
