/*
 * When the tutorial showcase is dismissed, runs the drug chip selector's add action if that
 * selector exists.
 */
package taltelin.msugar

import me.toptas.fancyshowcase.listener.DismissListener

class RecordAddKTutorialDismissListener(private val recordAddK: RecordAddK) : DismissListener {
    override fun onDismiss(id: String?) {
        recordAddK.chipSelectorDrugs?.chipAddClicker()
    }

    override fun onSkipped(id: String?) {}
}
