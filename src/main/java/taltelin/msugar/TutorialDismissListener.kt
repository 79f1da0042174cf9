/*
 * When the showcase is dismissed, it opens the drug chip selector's add action, if one exists;
 * skipping does nothing.
 */
package taltelin.msugar

import me.toptas.fancyshowcase.listener.DismissListener

class TutorialDismissListener(private val activity: RecordAddActivity) :
    DismissListener {
    override fun onDismiss(id: String?) {
        activity.chipSelectorDrugs?.chipAddClicker()
    }

    override fun onSkipped(id: String?) {}
}
