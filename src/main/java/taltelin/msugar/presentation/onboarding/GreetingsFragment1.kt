/*
 * Shows five goal options and highlights the one chosen. A tap stores its one-based position in
 * goal, passes it to obManager.saveGoals, redraws every option through obManager.setSelection, and
 * then calls next() on the host GreetingsActivity after 500 ms. The binding exists only between
 * onCreateView and onDestroyView, so setSelection and the click listeners must run only while the
 * view is alive. nextJob holds the pending delayed jump.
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
import taltelin.msugar.databinding.FragmentGreetings1Binding

class GreetingsFragment1 : Fragment() {

    /**
     * -1 matches no option, so every setSelection call gets false until a tap sets 1 to 5.
     */
    var goal = -1
    private var _binding: FragmentGreetings1Binding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Lazy, so requireActivity runs on first use, once the fragment is attached; it throws if the
     * fragment is not attached.
     */
    private val obManager by lazy { ObManager(requireActivity()) }
    private var nextJob: Job? = null

    private fun setSelection() {
        // At most one row gets true; for example, goal 3 passes true only for the third option.
        obManager.setSelection(goal == 1, binding.ob1Feature1, binding.ob1Feature1t, binding.ob1Feature1i2, binding.ob1Feature1i)
        obManager.setSelection(goal == 2, binding.ob1Feature2, binding.ob1Feature2t, binding.ob1Feature2i2, binding.ob1Feature2i)
        obManager.setSelection(goal == 3, binding.ob1Feature3, binding.ob1Feature3t, binding.ob1Feature3i2, binding.ob1Feature3i)
        obManager.setSelection(goal == 4, binding.ob1Feature4, binding.ob1Feature4t, binding.ob1Feature4i2, binding.ob1Feature4i)
        obManager.setSelection(goal == 5, binding.ob1Feature5, binding.ob1Feature5t, binding.ob1Feature5i2, binding.ob1Feature5i)
    }

    fun nextPage() {
        // activity is null once the fragment is detached; the cast throws if the host is not a
        // GreetingsActivity.
        if (activity != null) {
            (activity as GreetingsActivity).next()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGreetings1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to stop holding stale
        // views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSelection()
        listOf(
            binding.ob1Feature1,
            binding.ob1Feature2,
            binding.ob1Feature3,
            binding.ob1Feature4,
            binding.ob1Feature5
        ).forEachIndexed { i, layout ->
            layout.setOnClickListener {
                // The list index starts at 0, so the first option gives goal 1.
                goal = i + 1
                obManager.saveGoals(goal)
                setSelection()
                // A second tap within 500 ms cancels the earlier pending jump, so next() runs
                // once.
                nextJob?.cancel()
                // lifecycleScope is cancelled when the fragment is destroyed, so the delayed
                // nextPage does not run after that.
                nextJob = lifecycleScope.launch {
                    delay(500)
                    nextPage()
                }
            }
        }
    }
}
