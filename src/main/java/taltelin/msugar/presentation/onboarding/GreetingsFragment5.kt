/*
 * Onboarding page with three tappable rows. A tap stores the row's 1-based number in goal,
 * refreshes each row's selection through ObManager and writes user.sex on the hosting
 * GreetingsActivity. After 500 ms it advances that activity. The binding lives from onCreateView
 * to onDestroyView, and a single cancellable Job holds the pending advance.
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
import taltelin.msugar.databinding.FragmentGreetings5Binding

class GreetingsFragment5 : Fragment() {
    private var _binding: FragmentGreetings5Binding?= null
    private val binding get() = _binding!!
    private val obManager : ObManager by lazy { ObManager(requireActivity()) }
    private var nextJob: Job? = null

    private fun setSelection(){
        // Each call also passes the row's ob5FeatureNi view, and only the row whose number equals
        // goal gets true.
        obManager.setSelection(goal == 1, binding.ob5Feature1, binding.ob5Feature1t, binding.ob5Feature1i2, binding.ob5Feature1i)
        obManager.setSelection(goal == 2, binding.ob5Feature2, binding.ob5Feature2t, binding.ob5Feature2i2, binding.ob5Feature2i)
        obManager.setSelection(goal == 3, binding.ob5Feature3, binding.ob5Feature3t, binding.ob5Feature3i2, binding.ob5Feature3i)
    }

    /**
     * -1 before any tap, then 1 to 3 matching the tapped row.
     */
    var goal = -1
    fun nextPage(){
        activity?.let {
            (it as GreetingsActivity).next()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentGreetings5Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSelection()

        // Array position plus one gives goal, so row order here must match the numbering in
        // setSelection.
        val layouts = arrayOf(binding.ob5Feature1, binding.ob5Feature2, binding.ob5Feature3)
        layouts.forEachIndexed { index, linearLayout ->
            linearLayout.setOnClickListener {
                goal = index + 1
                setSelection()
                (requireActivity() as GreetingsActivity).user.sex = if(index == 0) true else false

                // Only the latest tap's job survives, so several taps within 500 ms lead to a
                // single nextPage call.
                nextJob?.cancel()
                nextJob = lifecycleScope.launch {
                    delay(500)
                    nextPage()
                }
            }
        }
    }
}
