/*
 * Shows five option cards, of which at most one is highlighted, and stores the chosen one as an
 * integer from 1 to 5 under "getF3Type" in the "mypref" preferences. On view creation the stored
 * value is loaded into selection and every card is redrawn from it. A tap on a card sets
 * selection, redraws the cards, saves the value and then asks the host GreetingsActivity for the
 * next page.
 */
package taltelin.msugar

import android.content.Context.MODE_PRIVATE
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import taltelin.msugar.databinding.FragmentGreetings3Binding

class GreetingsFragment3 : Fragment() {
    private var _binding: FragmentGreetings3Binding? = null
    private val binding get() = _binding!!
    /**
     * Index of the highlighted card; 0, the value when nothing is stored, highlights no card.
     */
    var selection = 0
    /**
     * Reads from the "mypref" file, not from the default preferences used by the unit page.
     */
    private val selectionU: Int
        get() = requireContext().getSharedPreferences("mypref", MODE_PRIVATE).getInt("getF3Type", 0)
    /**
     * Redraws all five cards so that only the one matching selection looks chosen; for example,
     * selection 3 highlights fs3L3 and resets the other four.
     */
    private fun setAllSelections(){
        setSelectionL(selection == 1, binding.fs3L1, binding.fs3L1t, binding.fs3L1i, binding.fs3L1c)
        setSelectionL(selection == 2, binding.fs3L2, binding.fs3L2t, binding.fs3L2i, binding.fs3L2c)
        setSelectionL(selection == 3, binding.fs3L3, binding.fs3L3t, binding.fs3L3i, binding.fs3L3c)
        setSelectionL(selection == 4, binding.fs3L4, binding.fs3L4t, binding.fs3L4i, binding.fs3L4c)
        setSelectionL(selection == 5, binding.fs3L5, binding.fs3L5t, binding.fs3L5i, binding.fs3L5c)
    }
    /**
     * Sets the card background, tints the text and icon white when chosen (accent or body color
     * otherwise) and switches the check mark image.
     */
    private fun setSelectionL(selected: Boolean, bg: ConstraintLayout, text: TextView, img: ImageView, img2: ImageView) {
        bg.background = ContextCompat.getDrawable(requireContext(), if(selected) R.drawable.card_bg_selected else R.drawable.card_bg)
        text.setTextColor(ContextCompat.getColor(requireContext(), if(selected) R.color.white else R.color.textBody))
        img.setColorFilter(ContextCompat.getColor(requireContext(),if(selected) R.color.white else R.color.colorAccent), PorterDuff.Mode.SRC_IN)
        img2.setImageResource(if(selected) R.drawable.ic_gcheck else R.drawable.ic_gcheck0)
    }
    /**
     * Stores selection as it is now, so it must run after selection has been set.
     */
    private fun setSelectionU(){
        requireContext().getSharedPreferences("mypref", MODE_PRIVATE).edit().putInt("getF3Type", selection).apply()
    }
    /**
     * Skipped when detached; otherwise the host must be a GreetingsActivity.
     */
    fun nextPage() {
        activity?.let{
            (it as GreetingsActivity).next()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentGreetings3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding; binding throws if used after this.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restores the saved card so coming back to this page shows the earlier choice.
        selection = selectionU
        setAllSelections()

        binding.fs3L1.setOnClickListener {
            selection = 1
            setAllSelections()
            // Saved before nextPage so the following step can read the choice.
            setSelectionU()
            nextPage()
        }
        binding.fs3L2.setOnClickListener {
            selection = 2
            setAllSelections()
            setSelectionU()
            nextPage()
        }
        binding.fs3L3.setOnClickListener {
            selection = 3
            setAllSelections()
            setSelectionU()
            nextPage()
        }
        binding.fs3L4.setOnClickListener {
            selection = 4
            setAllSelections()
            setSelectionU()
            nextPage()
        }
        binding.fs3L5.setOnClickListener {
            selection = 5
            setAllSelections()
            setSelectionU()
            nextPage()
        }
    }

}
