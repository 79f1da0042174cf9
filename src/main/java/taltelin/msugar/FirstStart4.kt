/*
 * Offers two cards that choose whether the user tracks insulin, and keeps that choice in the host
 * GreetingsScreen's user_2.isInsulinTrackable rather than in this fragment. When the view is
 * created, the first card is highlighted if tracking is on and the second if it is off. Tapping
 * either card repaints both cards, writes the flag and advances the host to its next page.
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

import taltelin.msugar.databinding.FragmentFirstStart4Binding

class FirstStart4 : Fragment() {
    private var _binding: FragmentFirstStart4Binding? = null
    /**
     * The !! throws outside the window between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Read fresh from the host on every access; it gives true when detached, so the first card
     * then shows as selected.
     */
    private val track: Boolean get() {
        return if(activity!=null) (activity as GreetingsScreen).user_2.isInsulinTrackable
            else true
    }
    private fun setTrack(track: Boolean) {
        // Has no effect while detached, so a choice made with no activity is lost.
        if(activity!=null) (activity as GreetingsScreen).user_2.isInsulinTrackable = track
    }
    /**
     * The selected state uses the highlighted background, white text and a filled check; the
     * unselected state uses the default background, body text colour and an empty check.
     */
    private fun setView(bg: ConstraintLayout, text: TextView, img: ImageView, selected: Boolean){
        bg.background = ContextCompat.getDrawable(requireContext(), if(selected) R.drawable.card_bg_selected else R.drawable.card_bg )
        text.setTextColor(ContextCompat.getColor(requireContext(), if(selected) R.color.white else R.color.textBody))
        img.setImageResource(if(selected) R.drawable.ic_gcheck else R.drawable.ic_gcheck0)
    }
    fun nextPage(){
        if(activity!=null) (activity as GreetingsScreen).next()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFirstStart4Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading the value once into a local keeps both cards painted from the same value, so
        // exactly one of them is selected.
        val track = track
        setView(binding.fs5Type1L, binding.fs5Type1T, binding.fs5Type1I, track)
        setView(binding.fs5Type2L, binding.fs5Type2T, binding.fs5Type2I, !track)
        binding.fs5Type1L.setOnClickListener {
            setView(binding.fs5Type1L, binding.fs5Type1T, binding.fs5Type1I, true)
            setView(binding.fs5Type2L, binding.fs5Type2T, binding.fs5Type2I, false)
            // The flag is written before nextPage, so the following page sees the updated value.
            setTrack(true)
            nextPage()
        }
        binding.fs5Type2L.setOnClickListener {
            setView(binding.fs5Type1L, binding.fs5Type1T, binding.fs5Type1I, false)
            setView(binding.fs5Type2L, binding.fs5Type2T, binding.fs5Type2I, true)
            setTrack(false)
            nextPage()
        }
    }

}
