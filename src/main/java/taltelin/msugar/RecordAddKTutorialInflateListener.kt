/*
 * After the tutorial layout inflates, puts the drugs helper text from the record screen's
 * resources into its vttText view.
 */
package taltelin.msugar

import android.view.View
import android.widget.TextView

import me.toptas.fancyshowcase.listener.OnViewInflateListener

class RecordAddKTutorialInflateListener(val recordAddK: RecordAddK) : OnViewInflateListener {
    override fun onViewInflated(view: View) {
        (view.findViewById(R.id.vttText) as TextView).text = recordAddK.getString(R.string.drugsWindowHelper)
    }
}
