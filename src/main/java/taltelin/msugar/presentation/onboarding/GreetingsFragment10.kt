package taltelin.msugar.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import taltelin.msugar.databinding.FragmentGreetings10Binding

/**
 * Onboarding info page at position 9 (step info2): a title with texts and images, nothing to choose; the
 * activity's Next button moves on.
 */
class GreetingsFragment10 : Fragment() {
    private var _binding: FragmentGreetings10Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGreetings10Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view be collected while the fragment itself lives on
        // without a view.
        _binding = null
    }
}
