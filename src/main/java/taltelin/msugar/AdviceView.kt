/*
 * Displays one advice item, chosen by the index and "new" flag that init() stores in the
 * fragment's arguments. onViewCreated reads those arguments and fills the number, title,
 * description and badge from AdviceData. The binding exists only between onCreateView and
 * onDestroyView.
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

class AdviceView : Fragment() {
    private var _binding: FragmentAdviceViewBinding? = null
    var adviceId = 0
    /**
     * Throws if accessed outside the view's lifetime, because _binding is null then.
     */
    private val binding get() = _binding!!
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
        val args = this.arguments
        // If the arguments are missing, the index defaults to 0 and the badge is hidden.
        isNew = args?.getBoolean(isNewE,false) ?: false
        adviceId = args?.getInt(adviceIdE,0) ?: 0

        binding.avNew.visibility = if (isNew) View.VISIBLE else View.GONE
        binding.avNumber.text =
            String.format(Locale.US, "%s %d.", getString(R.string.adviceNumber), adviceId + 1)
        binding.avText.text = AdviceData.getDescription(requireContext(), adviceId)
        binding.avTitle.text = AdviceData.getName(requireContext(), adviceId)
    }

    companion object {
        private const val adviceIdE = "adviceId"
        private const val isNewE = "isNew"
        /**
         * Passing the values through arguments lets them survive when the framework recreates the
         * fragment, which a constructor parameter would not.
         */
        fun init(adviceId: Int, isNew: Boolean): AdviceView {
            val adviceView = AdviceView()
            val args = Bundle()
            args.putInt(adviceIdE,adviceId)
            args.putBoolean(isNewE,isNew)
            adviceView.arguments = args
            return adviceView
        }
    }
}
