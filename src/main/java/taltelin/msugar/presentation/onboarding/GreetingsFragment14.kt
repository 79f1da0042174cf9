package taltelin.msugar.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import taltelin.msugar.databinding.FragmentGreetings14Binding

/**
 * Onboarding info page at position 13 (step info3): an image with a title and text, nothing to choose; the
 * activity's Next button moves on.
 */
class GreetingsFragment14 : Fragment() {
    private var _binding: FragmentGreetings14Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGreetings14Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view be collected while the fragment itself lives on
        // without a view.
        _binding = null
    }
}
