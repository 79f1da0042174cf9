/*
 * Shows a step for picking two unit preferences, one for sugar and one for weight, each a pair of
 * mutually exclusive options. The sugarU and weightU properties read and write the default shared
 * preferences directly, so the stored strings are the only state and each screen build starts from
 * them. onViewCreated first draws both pairs from the stored values and then attaches click
 * listeners that restyle the pair and save the choice. A weight click also advances the host
 * GreetingsActivity through nextPage; a sugar click only saves.
 */
package taltelin.msugar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import taltelin.msugar.databinding.FragmentGreetings2Binding
import taltelin.msugar.helpers.MUtils2

class GreetingsFragment2 : Fragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView, so binding throws if
     * used outside that window.
     */
    private var _binding: FragmentGreetings2Binding? = null
    private val binding get() = _binding!!

    /**
     * Marks a unit option as chosen or not, keeping its selected state and its text color (white
     * when chosen, body color otherwise) in step.
     */
    private fun setView(view: TextView, isSelected: Boolean) {
        view.isSelected = isSelected
        view.setTextColor(ContextCompat.getColor(requireContext(), if (isSelected) R.color.white else R.color.textBody))
    }

    /**
     * True when "prefSugar" is stored as "0" or is missing, because the default is "0"; writing
     * true stores "0" and false stores "1".
     */
    var sugarU: Boolean get() = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("prefSugar", "0") == "0"
        set(unit) {
        // apply() saves in the background, so a read straight after still sees the new value
        // through the same preferences object.
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putString("prefSugar", if (unit) "0" else "1").apply()
        }

    /**
     * Same "0"/"1" mapping as sugarU, under the key "prefWeight".
     */
    var weightU: Boolean get() = PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("prefWeight", "0") == "0"
    set(unit) {
        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putString("prefWeight", if (unit) "0" else "1").apply()
    }

    fun nextPage() {
        // Does nothing once the fragment is detached; otherwise the host must be a
        // GreetingsActivity or the cast throws.
        activity?.let{
            (it as GreetingsActivity).next()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentGreetings2Binding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        _binding = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The prefSugarU array must have at least two entries, one label for each sugar option.
        binding.fs2Unit1.text = resources.getStringArray(R.array.prefSugarU)[0]
        binding.fs2Unit2.text = resources.getStringArray(R.array.prefSugarU)[1]

        // The chosen weight option gets the SelectorWhite and BodyWhite styles and the other gets
        // SelectorWhite2 and Body; each listener below repeats the same styling.
        if(weightU){
            binding.fs2UnitW1.isSelected = true
            binding.fs2UnitW2.isSelected = false
            binding.fs2UnitW1.text = MUtils2.setSpan(
                requireContext(),
                getString(R.string.unitw11) + "\n",
                R.style.SelectorWhite,
                getString(R.string.unitw12),
                R.style.BodyWhite
            )
            binding.fs2UnitW2.text = MUtils2.setSpan(
                requireContext(),
                getString(R.string.unitw21) + "\n",
                R.style.SelectorWhite2,
                getString(R.string.unitw22),
                R.style.Body
            )
        }else{
            binding.fs2UnitW1.isSelected = false
            binding.fs2UnitW2.isSelected = true
            binding.fs2UnitW1.text = MUtils2.setSpan(
                requireContext(),
                getString(R.string.unitw11) + "\n",
                R.style.SelectorWhite2,
                getString(R.string.unitw12),
                R.style.Body
            )
            binding.fs2UnitW2.text = MUtils2.setSpan(
                requireContext(),
                getString(R.string.unitw21) + "\n",
                R.style.SelectorWhite,
                getString(R.string.unitw22),
                R.style.BodyWhite
            )
        }

        // Reads the preference once; this local shadows the property, so the listeners below must
        // write through this@GreetingsFragment2.
        val sugarU = this.sugarU
        setView(binding.fs2Unit1, sugarU)
        setView(binding.fs2Unit2, !sugarU)
        binding.fs2UnitW1.setOnClickListener {
            weightU = true
            binding.fs2UnitW1.isSelected = true
            binding.fs2UnitW2.isSelected = false
            binding.fs2UnitW1.text = MUtils2.setSpan(
                requireContext(),
                getString(R.string.unitw11) + "\n",
                R.style.SelectorWhite,
                getString(R.string.unitw12),
                R.style.BodyWhite
            )
            binding.fs2UnitW2.text = MUtils2.setSpan(
                requireContext(),
                getString(R.string.unitw21) + "\n",
                R.style.SelectorWhite2,
                getString(R.string.unitw22),
                R.style.Body
            )
            // Saves first and then advances, so the next page reads the new weight unit.
            nextPage()
        }
        binding.fs2UnitW2.setOnClickListener {
            weightU = false

            binding.fs2UnitW1.isSelected = false
            binding.fs2UnitW2.isSelected = true
            binding.fs2UnitW1.text = MUtils2.setSpan(
                requireContext(),
                getString(R.string.unitw11) + "\n",
                R.style.SelectorWhite2,
                getString(R.string.unitw12),
                R.style.Body
            )
            binding.fs2UnitW2.text = MUtils2.setSpan(
                requireContext(),
                getString(R.string.unitw21) + "\n",
                R.style.SelectorWhite,
                getString(R.string.unitw22),
                R.style.BodyWhite
            )
            nextPage()
        }
        // Sugar clicks stay on this page, so the user can still change the weight choice
        // afterwards.
        binding.fs2Unit1.setOnClickListener{
            setView(binding.fs2Unit1, true)
            setView(binding.fs2Unit2, false)
            this@GreetingsFragment2.sugarU = true
        }
        binding.fs2Unit2.setOnClickListener{
            setView(binding.fs2Unit1, false)
            setView(binding.fs2Unit2, true)
            this@GreetingsFragment2.sugarU = false
        }
    }
}
