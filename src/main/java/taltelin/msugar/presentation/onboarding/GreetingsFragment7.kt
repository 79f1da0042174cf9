/*
 * An onboarding step where the user picks a blood sugar unit and a weight unit from four tappable
 * rows. Each tap records the choice in the fragment's fields, saves it through ConverterHelper and
 * redraws the highlights through ObManager. Once both a sugar unit and a weight unit are set, a
 * coroutine waits 500 ms and asks the hosting GreetingsActivity for the next page. The view
 * binding exists only from onCreateView to onDestroyView.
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
import taltelin.msugar.databinding.FragmentGreetings7Binding
import taltelin.msugar.helpers.ConverterHelper

class GreetingsFragment7 : Fragment() {
    private val obManager: ObManager by lazy { ObManager(requireActivity()) }
    private var nextJob: Job? = null
    private var _binding: FragmentGreetings7Binding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * -1 means nothing is chosen yet. 1 is kg and 2 is lb, matching the codes the click handler
     * writes.
     */
    var unitsWeight = -1
    /**
     * -1 means unset. 1 is mmol and 2 is mg, as written by the click handler.
     */
    var unitsSugar = -1

    /**
     * Rows 1–2 and rows 3–4 form two independent pairs, so at most one row per pair shows as
     * selected. With both fields at -1, no row does.
     */
    private fun setSelection() {
        obManager.setSelection(unitsSugar == 1, binding.ob7Feature1, binding.ob7Feature1t, binding.ob7Feature1i2)
        obManager.setSelection(unitsSugar == 2, binding.ob7Feature2, binding.ob7Feature2t, binding.ob7Feature2i2)
        obManager.setSelection(unitsWeight == 1, binding.ob7Feature3, binding.ob7Feature3t, binding.ob7Feature3i2)
        obManager.setSelection(unitsWeight == 2, binding.ob7Feature4, binding.ob7Feature4t, binding.ob7Feature4i2)
    }

    fun nextPage() {
        if (activity != null) {
            (activity as GreetingsActivity).next()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGreetings7Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSelection()
        listOf(
            binding.ob7Feature1,
            binding.ob7Feature2,
            binding.ob7Feature3,
            binding.ob7Feature4
                  ).forEachIndexed { i, layout ->
                      layout.setOnClickListener {
                          // i follows the list order above, so index 0 is ob7Feature1.
                          when (i) {
                              0 -> {
                                  unitsSugar = 1
                                  ConverterHelper.setUnitsSugar(requireContext(), ConverterHelper.UnitsSugar.MMOL)
                              }
                              1 -> {
                                  unitsSugar = 2
                                  ConverterHelper.setUnitsSugar(requireContext(), ConverterHelper.UnitsSugar.MG)
                              }
                              2 -> {
                                  unitsWeight = 1
                                  ConverterHelper.setUnitsWeight(requireContext(), ConverterHelper.UnitsWeight.KG)
                              }
                              3 -> {
                                  unitsWeight = 2
                                  ConverterHelper.setUnitsWeight(requireContext(), ConverterHelper.UnitsWeight.LB)
                              }
                          }
                          setSelection()
                          // Both units chosen: move on after a short pause
                          if (unitsSugar > 0 && unitsWeight > 0) {
                              // Cancelling the pending job restarts the 500 ms wait. Taps within
                              // that window, such as switching from kg to lb, therefore lead to
                              // one next() call rather than two.
                              nextJob?.cancel()
                              nextJob = lifecycleScope.launch {
                                  delay(500)
                                  nextPage()
                              }
                          }
                      }
                  }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
