package taltelin.msugar.presentation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import taltelin.msugar.databinding.FragmentGreetings12Binding

/**
 * Onboarding info page at position 11 (step notif). Leaving it with Next makes
 * GreetingsActivity ask for the notification permission; the answer does not stop the flow.
 */
class GreetingsFragment12 : Fragment() {
    private var _binding: FragmentGreetings12Binding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws a
     * null pointer error.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGreetings12Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view be collected while the fragment itself lives on
        // without a view.
        _binding = null
    }
}
