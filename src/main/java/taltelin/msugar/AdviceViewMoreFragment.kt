package taltelin.msugar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The page after the last opened advice: tells that the next advice opens on a later day.
 */
class AdviceViewMoreFragment : Fragment() {

    companion object {
        fun init(): AdviceViewMoreFragment = AdviceViewMoreFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_advice_view_more, container, false)
    }
}
