/*
 * Asks whether the user will track insulin, using three answers. A tap stores the one-based answer
 * and redraws the options through obManager.setSelection. The first answer turns tracking off and
 * the other two turn it on. The same flag is written to obManager.isTrackInsulin, to the host
 * activity's user, and to the default preference prefTrackInsulin. After 500 ms the fragment calls
 * next() on the GreetingsActivity. The binding is valid only while the view exists.
 */
package taltelin.msugar.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import taltelin.msugar.databinding.FragmentGreetings11Binding

class GreetingsFragment11 : Fragment() {
    /**
     * -1 matches no answer, so all three options start unselected.
     */
    var answer = -1

    private var _binding: FragmentGreetings11Binding? = null
    /**
     * Throws NullPointerException outside the onCreateView to onDestroyView window.
     */
    private val binding get() = _binding!!
    private val obManager by lazy { ObManager(requireActivity()) }
    private var nextJob: Job? = null

    private fun setSelection() {
        // This overload takes three views per option, where the goal page passes four.
        obManager.setSelection(answer == 1, binding.ob11Feature1, binding.ob11Feature1t, binding.ob11Feature1i2)
        obManager.setSelection(answer == 2, binding.ob11Feature2, binding.ob11Feature2t, binding.ob11Feature2i2)
        obManager.setSelection(answer == 3, binding.ob11Feature3, binding.ob11Feature3t, binding.ob11Feature3i2)
    }

    fun nextPage() {
        // Skips the jump if the fragment is already detached; a host other than GreetingsActivity
        // makes the cast throw.
        if (activity != null) {
            (activity as GreetingsActivity).next()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGreetings11Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views, since the fragment can outlive its view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSelection()
        // The list order fixes the answer numbers: index 0 is answer 1, which means no insulin.
        listOf(
            binding.ob11Feature1,
            binding.ob11Feature2,
            binding.ob11Feature3,
        ).forEachIndexed { i, layout ->
            layout.setOnClickListener {
                answer = i + 1
                setSelection()
                // Tapping the first option (i = 0) gives false; i = 1 or 2 gives true.
                if (i == 0)
                    obManager.isTrackInsulin = false
                else
                    obManager.isTrackInsulin = true
                // The diary shows insulin fields by the user row and prefTrackInsulin, as the home
                // settings switch sets them; the user row is saved on the last page.
                (requireActivity() as GreetingsActivity).user.isInsulinTrackable = i != 0
                // apply() writes the preference in the background without blocking the click
                // handler.
                PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putBoolean("prefTrackInsulin", i != 0).apply()
                // The delay shows the selection before moving on; a second tap within 500 ms
                // cancels the pending jump, so next() runs once.
                nextJob?.cancel()
                // lifecycleScope cancels this job if the fragment is destroyed before the 500 ms
                // pass.
                nextJob = lifecycleScope.launch {
                    delay(500)
                    nextPage()
                }
            }
        }
    }
}
