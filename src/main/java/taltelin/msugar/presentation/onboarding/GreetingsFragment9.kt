/*
 * Shows one onboarding question with five option cards. Tapping a card stores its 1-based number,
 * saves it through ObManager, highlights it and, half a second later, asks the hosting
 * GreetingsActivity to move on. The view binding exists only between onCreateView and
 * onDestroyView, and setSelection reads it, so it may only run while the view is alive.
 */
package taltelin.msugar.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import taltelin.msugar.databinding.FragmentGreetings9Binding

class GreetingsFragment9 : Fragment() {

    private var _binding: FragmentGreetings9Binding? = null
    private val binding get() = _binding!!
    private val obManager by lazy { ObManager(requireActivity()) }
    private var nextJob: Job? = null
    /**
     * -1 matches none of the comparisons in setSelection, so no card is highlighted until the user
     * taps one.
     */
    var answer = -1

    /**
     * Each call highlights the card whose number equals answer and clears the other four, so
     * exactly one or zero cards look selected.
     */
    private fun setSelection() {
        obManager.setSelection(answer == 1, binding.ob9Feature1, binding.ob9Feature1t, binding.ob9Feature1i2);
        obManager.setSelection(answer == 2, binding.ob9Feature2, binding.ob9Feature2t, binding.ob9Feature2i2);
        obManager.setSelection(answer == 3, binding.ob9Feature3, binding.ob9Feature3t, binding.ob9Feature3i2);
        obManager.setSelection(answer == 4, binding.ob9Feature4, binding.ob9Feature4t, binding.ob9Feature4i2);
        obManager.setSelection(answer == 5, binding.ob9Feature5, binding.ob9Feature5t, binding.ob9Feature5i2);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentGreetings9Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setSelection()
        val variantCards = arrayOf(
            binding.ob9Feature1, binding.ob9Feature2,binding.ob9Feature3, binding.ob9Feature4, binding.ob9Feature5
        )
        variantCards.forEachIndexed { i, feature ->
            feature.setOnClickListener {
                // Card index 0..4 becomes answer 1..5, which is what the comparisons in
                // setSelection expect.
                answer = i + 1
                obManager.saveReg(answer)
                setSelection()
                // Cancelling the earlier job means several quick taps advance only once, 500 ms
                // after the last tap.
                nextJob?.cancel()
                // The job runs in the fragment's lifecycle scope, so a pending advance is
                // cancelled if the fragment is destroyed first.
                nextJob = lifecycleScope.launch {
                    delay(500)
                    nextPage()
                }
            }
        }
    }

    fun nextPage() {
        // A null activity skips the call, but a host that is not a GreetingsActivity makes the
        // cast throw.
        activity?.apply { (this as GreetingsActivity).next() }
    }
}
