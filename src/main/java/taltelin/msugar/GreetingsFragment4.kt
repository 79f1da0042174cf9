/*
 * Runs one step of the greeting flow, where the user picks one of two cards: track insulin or not.
 * The choice is not kept in the fragment. The `track` property reads and writes
 * `isInsulinTrackable` on the host GreetingsActivity's `user_2`. onViewCreated first highlights
 * the card that matches that flag. Each card's click listener then swaps the highlight, stores the
 * flag and asks the activity for the next page. `binding` is usable only between onCreateView and
 * onDestroyView.
 */
package taltelin.msugar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import taltelin.msugar.databinding.FragmentGreetings4Binding

@Suppress("DEPRECATION")
class GreetingsFragment4 : Fragment() {
    private var _binding: FragmentGreetings4Binding? = null
    /**
     * Throws if read while `_binding` is null, that is, before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    private var track: Boolean
        get() {
            // The cast requires the host to be a GreetingsActivity and throws otherwise. With no
            // activity attached, the getter reports true and the setter drops the value.
            return if (activity != null) (activity as GreetingsActivity).user_2.isInsulinTrackable else true
        }
        private set(track) {
            if (activity != null) {
                (activity as GreetingsActivity).user_2.isInsulinTrackable = track
            }
        }

    /**
     * Switches one card between its selected and plain look by changing three things together:
     * background drawable, text colour and check icon. Callers always pass opposite values for the
     * two cards, so only one card looks selected.
     */
    private fun setView(bg: ConstraintLayout, text: TextView, img: ImageView, selected: Boolean) {
        bg.background =
            ContextCompat.getDrawable(requireContext(), if (selected) R.drawable.card_bg_selected else R.drawable.card_bg)
        text.setTextColor(ContextCompat.getColor(requireContext(), if (selected) R.color.white else R.color.textBody))
        img.setImageResource(if (selected) R.drawable.ic_gcheck else R.drawable.ic_gcheck0)
    }

    fun nextPage() {
        // Page navigation belongs to the activity. When the fragment is detached, nothing happens.
        if (activity != null) (activity as GreetingsActivity).next()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGreetings4Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, so the fragment does not hold a
        // destroyed layout.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Type1 shows as selected when the flag is true, and Type2 when it is false. For example,
        // a stored false gives the Type2 card the selected background and check.
        val fs5Type1 = track
        this.setView(binding.fs5Type1L, binding.fs5Type1T, binding.fs5Type1I, fs5Type1)
        this.setView(binding.fs5Type2L, binding.fs5Type2T, binding.fs5Type2I, !fs5Type1)
        binding.fs5Type1L.setOnClickListener {
            this.setView(
                binding.fs5Type1L,
                binding.fs5Type1T,
                binding.fs5Type1I,
                true
            )
            this.setView(
                binding.fs5Type2L,
                binding.fs5Type2T,
                binding.fs5Type2I,
                false
            )
            // The flag is written before next() is called, so the following page already sees the
            // new choice.
            track = true
            nextPage()
        }
        binding.fs5Type2L.setOnClickListener {
            this.setView(
                binding.fs5Type1L,
                binding.fs5Type1T,
                binding.fs5Type1I,
                false
            )
            this.setView(
                binding.fs5Type2L,
                binding.fs5Type2T,
                binding.fs5Type2I,
                true
            )
            track = false
            nextPage()
        }
    }
}
