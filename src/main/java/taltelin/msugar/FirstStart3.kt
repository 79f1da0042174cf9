/*
 * Shows five option cards, highlights the one whose number is stored under "getF3Type" in the
 * "mypref" SharedPreferences, and saves a new number when a card is tapped. On view creation the
 * stored number is loaded into selection and all cards are repainted from it. Each tap repaints
 * the cards, saves the choice and asks the host GreetingsScreen to move to the next page. The view
 * binding is valid only between onCreateView and onDestroyView.
 */
package taltelin.msugar

import android.content.Context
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

import taltelin.msugar.databinding.FragmentFirstStart3Binding

class FirstStart3 : Fragment() {
    private var _binding: FragmentFirstStart3Binding? = null
    /**
     * The !! throws if this is read before onCreateView or after onDestroyView, so click handlers
     * and helpers must only run while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * 0 means no card is highlighted, and 1 to 5 map to cards fs3L1 to fs3L5; any other value
     * leaves every card unselected.
     */
    var selection = 0

    /**
     * Returns 0 when the key has never been written, so a first visit shows no highlighted card.
     */
    private fun getSelectionU () = requireContext().getSharedPreferences("mypref", Context.MODE_PRIVATE).getInt("getF3Type", 0)
    private fun setSelectionU(){
        requireContext().getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putInt("getF3Type", selection).apply()
    }
    private fun setAllSelections(){
        // Selection 3, for example, passes true only for fs3L3 and false for the other four, so at
        // most one card looks selected.
        setSelectionL(selection==1, binding.fs3L1, binding.fs3L1t, binding.fs3L1i, binding.fs3L1c)
        setSelectionL(selection==2, binding.fs3L2, binding.fs3L2t, binding.fs3L2i, binding.fs3L2c)
        setSelectionL(selection==3, binding.fs3L3, binding.fs3L3t, binding.fs3L3i, binding.fs3L3c)
        setSelectionL(selection==4, binding.fs3L4, binding.fs3L4t, binding.fs3L4i, binding.fs3L4c)
        setSelectionL(selection==5, binding.fs3L5, binding.fs3L5t, binding.fs3L5i, binding.fs3L5c)
    }

    private fun setSelectionL(s:Boolean, bg:ConstraintLayout, text:TextView, img:ImageView, img2:ImageView){
        // A selected card gets the selected background, white text, a white-tinted icon and a
        // filled check; otherwise it gets the default background, body text colour, accent tint
        // and an empty check.
        bg.background = ContextCompat.getDrawable(requireContext(), if(s) R.drawable.card_bg_selected else R.drawable.card_bg )
        text.setTextColor(ContextCompat.getColor(requireContext(), if(s) R.color.white else R.color.textBody))
        img.setColorFilter(ContextCompat.getColor(requireContext(),if(s) R.color.white else R.color.colorAccent), PorterDuff.Mode.SRC_IN)
        img2.setImageResource(if(s) R.drawable.ic_gcheck else R.drawable.ic_gcheck0)
    }

    fun nextPage(){
        // Does nothing while detached, and throws ClassCastException if the host activity is not a
        // GreetingsScreen.
        if(activity!=null) (activity as GreetingsScreen).next()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFirstStart3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The saved value is restored before any listener exists, so returning to this page shows
        // the earlier choice.
        selection = getSelectionU()
        setAllSelections()
        binding.fs3L1.setOnClickListener {
            // The cards are repainted and the choice is saved before navigation, so the stored
            // value is already current when the next page loads.
            selection = 1
            setAllSelections()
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
