/*
 * Shows a single advice page: init packs the advice index and a new flag into the arguments, and
 * onViewCreated reads them back to fill in the number, title, description and new marker from
 * AdviceData.
 */
package taltelin.msugar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import taltelin.msugar.classes.AdviceData
import taltelin.msugar.databinding.FragmentAdviceViewBinding
import java.util.Locale

class AdviceViewFragment : Fragment() {

    companion object {
        /**
         * These key values must stay equal to the literal keys read in onViewCreated.
         */
        private const val adviceIdE = "adviceId"
        private const val isNewE = "isNew"
        fun init(adviceId: Int, isNew: Boolean): AdviceViewFragment {
            val args = Bundle()
            args.putInt(adviceIdE, adviceId)
            args.putBoolean(isNewE, isNew)
            val fragment = AdviceViewFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentAdviceViewBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, where _binding is null.
     */
    private val binding get() = _binding!!

    var adviceId = 0
    private var isNew = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAdviceViewBinding.inflate(inflater, container, false)

        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the page falls back to advice 0, not marked new.
        isNew = (arguments?.getBoolean("isNew", false) ?: false) as Boolean
        adviceId = (arguments?.getInt("adviceId", 0) ?: 0) as Int

        binding.avNew.visibility = if (isNew) View.VISIBLE else View.GONE
        // The shown number is one-based, e.g. adviceId 0 shows the adviceNumber string then "1.";
        // Locale.US fixes the digit format.
        binding.avNumber.text = String.format(Locale.US, "%s %d.", getString(R.string.adviceNumber), adviceId + 1)
        binding.avText.text = AdviceData.getDescription(requireContext(), adviceId)
        binding.avTitle.text = AdviceData.getName(requireContext(), adviceId)
    }


}
