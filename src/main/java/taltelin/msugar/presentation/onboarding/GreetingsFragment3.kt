/*
 * Onboarding page with five tappable rows. A tap stores the row's 1-based number in answer and has
 * ObManager refresh every row against it. After half a second it moves the hosting
 * GreetingsActivity on. The binding exists only between onCreateView and onDestroyView, and one
 * cancellable pending Job keeps rapid taps from advancing more than once.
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
import taltelin.msugar.databinding.FragmentGreetings3Binding

class GreetingsFragment3 : Fragment() {
    private var _binding: FragmentGreetings3Binding?= null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val obManager : ObManager by lazy { ObManager(requireActivity()) }

    private fun setSelection(){
        // Each row gets true only when answer equals its number, so with answer -1 no row is
        // marked selected.
        obManager.setSelection(answer == 1, binding.ob3Feature1, binding.ob3Feature1t, binding.ob3Feature1i2)
        obManager.setSelection(answer == 2, binding.ob3Feature2, binding.ob3Feature2t, binding.ob3Feature2i2)
        obManager.setSelection(answer == 3, binding.ob3Feature3, binding.ob3Feature3t, binding.ob3Feature3i2)
        obManager.setSelection(answer == 4, binding.ob3Feature4, binding.ob3Feature4t, binding.ob3Feature4i2)
        obManager.setSelection(answer == 5, binding.ob3Feature5, binding.ob3Feature5t, binding.ob3Feature5i2)
    }

    /**
     * 1-based row choice, -1 until a row is tapped.
     */
    var answer = -1
    private var nextJob: Job? = null
    fun nextPage(){
        // Does nothing when detached, and the cast fails if the host is not a GreetingsActivity.
        activity?.let {
            (it as GreetingsActivity).next()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentGreetings3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSelection()

        val layouts = arrayOf(binding.ob3Feature1, binding.ob3Feature2, binding.ob3Feature3, binding.ob3Feature4, binding.ob3Feature5)
        layouts.forEachIndexed { index, linearLayout ->
            linearLayout.setOnClickListener {
                answer = index + 1
                setSelection()
                // Cancelling the earlier job keeps a quick second tap from calling nextPage twice.
                // Taps at 0 ms and 300 ms advance once, at about 800 ms, with answer taken from
                // the second tap.
                nextJob?.cancel()
                nextJob = lifecycleScope.launch {
                    delay(500)
                    nextPage()
                }
            }
        }
    }
}
