package taltelin.msugar.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import taltelin.msugar.databinding.FragmentGreetings15Binding

/**
 * Last onboarding page, position 14 (step info4): an image with a title and text. Next on this page saves the
 * user and opens GreetingsEndActivity.
 */
class GreetingsFragment15 : Fragment() {
    private var _binding: FragmentGreetings15Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGreetings15Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view be collected while the fragment itself lives on
        // without a view.
        _binding = null
    }
}
