/*
 * Runs an onboarding page with two option rows and a numeric text field. Tapping the first option
 * turns food tracking off on ObManager, hides the ob13Info1L row and moves to the next page after
 * 500 ms. Tapping the second option turns food tracking on, shows that row and stays on the page.
 * The field's hint shows the value ConverterHelper already holds, and typed values of 10 or more
 * are saved back through ConverterHelper.
 */
package taltelin.msugar.presentation.onboarding

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import taltelin.msugar.R
import taltelin.msugar.databinding.FragmentGreetings13Binding
import taltelin.msugar.dialogs.DialogInfo
import taltelin.msugar.helpers.ConverterHelper

class GreetingsFragment13 : Fragment() {
    private var _binding: FragmentGreetings13Binding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so view access is limited to that
     * window.
     */
    private val b get() = _binding!!
    private val obManager: ObManager by lazy { ObManager(requireActivity()) }
    /**
     * Holds the pending delayed page change so a new tap can cancel it before starting another.
     */
    private var nextJob: Job? = null

    /**
     * A value of -1 means no option is chosen, so setSelection highlights neither row.
     */
    var answer = -1
    private fun setSelection() {
        // Each call refreshes both rows, and only the row whose number equals answer gets true.
        obManager.setSelection(answer == 1, b.ob13Feature1, b.ob13Feature1t, b.ob13Feature1i2)
        obManager.setSelection(answer == 2, b.ob13Feature2, b.ob13Feature2t, b.ob13Feature2i2)
    }

    fun nextPage() {
        // If the fragment is detached, activity is null and nothing happens; otherwise the host
        // must be a GreetingsActivity or the cast throws.
        activity?.let { (it as GreetingsActivity).next() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGreetings13Binding.inflate(inflater, container, false)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because answer is a fragment field, it outlives a recreated view, and this call restores
        // the highlight before any tap.
        setSelection()
        b.ob13Feature1.setOnClickListener {
            answer = 1
            obManager.isTrackFood = false
            setSelection()
            b.ob13Info1L.isGone = true
            nextJob?.cancel()
            // The coroutine is tied to the fragment's lifecycle, so the delayed next() is dropped
            // if the fragment is destroyed within 500 ms.
            nextJob = lifecycleScope.launch {
                delay(500)
                nextPage()
            }
        }
        b.ob13Feature2.setOnClickListener {
            answer = 2
            obManager.isTrackFood = true
            setSelection()
            b.ob13Info1L.isGone = false
        }

        b.ob13Info1.setOnClickListener {
            DialogInfo(
                requireActivity(),
                getString(R.string.ob13Label),
                getString(R.string.ob13Info),
            )
        }
        // One decimal in the default locale, so a stored 12 shows as "12.0".
        b.ob15He.hint = String.format("%.1f", ConverterHelper.getHe(requireContext()))
        b.ob15He.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Empty or non-numeric text becomes 0 and is never saved.
                val heF = s?.toString()?.toFloatOrNull() ?: 0f
                // Typing "15" first passes "1", which is ignored, and then "15", which is saved.
                if (heF >= 10f) {
                    ConverterHelper.saveHe(requireContext(), heF)
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }
}
