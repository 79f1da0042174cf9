/*
 * Runs a four-option onboarding page where tapping any option records it, highlights it and moves
 * to the next page after 500 ms. Each row's click listener writes its number into answer.
 * setSelection then redraws all four rows from that value, and a coroutine tracked in nextJob asks
 * GreetingsActivity for the next page.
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
import taltelin.msugar.databinding.FragmentGreetings2Binding

class GreetingsFragment2 : Fragment() {
    private var _binding: FragmentGreetings2Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws.
     */
    private val b get() = _binding!!
    private val obManager: ObManager by lazy { ObManager(requireActivity()) }

    /**
     * Starts at -1, so no row is highlighted until a tap.
     */
    var answer = -1
    private var nextJob: Job? = null
    /**
     * Each row is highlighted only when answer equals its number from 1 to 4.
     */
    private fun setSelection() {
        obManager.setSelection(answer == 1, b.ob2Feature1, b.ob2Feature1t, b.ob2Feature1i2)
        obManager.setSelection(answer == 2, b.ob2Feature2, b.ob2Feature2t, b.ob2Feature2i2)
        obManager.setSelection(answer == 3, b.ob2Feature3, b.ob2Feature3t, b.ob2Feature3i2)
        obManager.setSelection(answer == 4, b.ob2Feature4, b.ob2Feature4t, b.ob2Feature4i2)
    }

    fun nextPage() {
        // Skipped when detached; otherwise the host must be a GreetingsActivity.
        activity?.let { (it as GreetingsActivity).next() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGreetings2Binding.inflate(inflater, container, false)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views so the binding does not outlive them.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSelection()
        // The array order must match the numbering in setSelection, because index 0 to 3 becomes
        // answer 1 to 4.
        arrayOf(b.ob2Feature1, b.ob2Feature2, b.ob2Feature3, b.ob2Feature4).forEachIndexed { index, constraintLayout ->
            constraintLayout.setOnClickListener {
                // For example, tapping ob2Feature3 (index 2) sets answer to 3.
                this.answer = index+1
                setSelection()
                // Each tap cancels any pending delayed jump, so quick taps within 500 ms call
                // next() only once.
                nextJob?.cancel()
                // lifecycleScope cancels this delay if the fragment is destroyed first.
                nextJob = lifecycleScope.launch {
                    delay(500)
                    nextPage()
                }
            }
        }
    }
}
