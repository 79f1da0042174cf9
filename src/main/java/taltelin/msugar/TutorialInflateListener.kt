/*
 * Fills the showcase view's vttText label with the record screen's drugs help string; the cast
 * needs that id to be a TextView.
 */
package taltelin.msugar

import android.view.View
import android.widget.TextView
import me.toptas.fancyshowcase.listener.OnViewInflateListener

class TutorialInflateListener(private val activity: RecordAddActivity) :
    OnViewInflateListener {
    override fun onViewInflated(view: View) {
        val textView = view.findViewById<View>(R.id.vttText) as TextView
        textView.text = activity.getString(R.string.drugsWindowHelper)
    }
}
