/*
 * Runs the onboarding page for two unit choices, weight and sugar, each stored in the default
 * SharedPreferences as the string "0" (true) or "1" (false). A missing key reads as "0", so both
 * default to the first option. onViewCreated restores both choices from preferences and wires the
 * buttons. Tapping a weight button saves it, restyles both weight labels and advances the host
 * GreetingsScreen. Tapping a sugar button saves and restyles only, staying on the page. The
 * two-line weight labels are rebuilt as spans in three places (initial state and both listeners),
 * so any styling change must be made in all of them.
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
import taltelin.msugar.databinding.FragmentFirstStart2Binding
import taltelin.msugar.helpers.MUtils2

class FirstStart2 : Fragment() {

    private var _binding: FragmentFirstStart2Binding? = null
    private val binding get() = _binding!!
    /**
     * Marks a sugar unit text as selected, with white text, or as unselected, with textBody
     * colour.
     */
    private fun setView(view: TextView, isSelected: Boolean) {
        view.isSelected = isSelected
        view.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isSelected) R.color.white else R.color.textBody
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentFirstStart2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Index 0 of prefSugarU labels the stored "0" (true) unit and index 1 labels "1".
        binding.fs2Unit1.text = resources.getStringArray(R.array.prefSugarU)[0]
        binding.fs2Unit2.text = resources.getStringArray(R.array.prefSugarU)[1]

        // Each weight label is a title line plus a body line. The selected one uses
        // SelectorWhite/BodyWhite and the other SelectorWhite2/Body, matching its selected
        // background.
        if (getWeightU()) {
            binding.fs2UnitW1.isSelected = true;binding.fs2UnitW2.isSelected = false
            binding.fs2UnitW1.text = MUtils2.setSpan(requireContext(),
                getString(R.string.unitw11) + "\n",
                R.style.SelectorWhite,
                getString(R.string.unitw12),
                R.style.BodyWhite)
            binding.fs2UnitW2.text = MUtils2.setSpan(requireContext(),
                getString(R.string.unitw21) + "\n",
                R.style.SelectorWhite2,
                getString(R.string.unitw22),
                R.style.Body)
        } else {
            binding.fs2UnitW1.isSelected = false;binding.fs2UnitW2.isSelected = true
            binding.fs2UnitW1.text = MUtils2.setSpan(requireContext(),
                getString(R.string.unitw11) + "\n",
                R.style.SelectorWhite2,
                getString(R.string.unitw12),
                R.style.Body)
            binding.fs2UnitW2.text = MUtils2.setSpan(requireContext(),
                getString(R.string.unitw21) + "\n",
                R.style.SelectorWhite,
                getString(R.string.unitw22),
                R.style.BodyWhite)
        }

        val sugarU = getSugarU()
        // sugarU true selects fs2Unit1; exactly one sugar text is ever selected.
        setView(binding.fs2Unit1, sugarU);setView(binding.fs2Unit2, !sugarU)

        binding.fs2UnitW1.setOnClickListener {
            // The preference is saved before nextPage so the choice persists even if the page is
            // left at once.
            setWeightU(true)
            binding.fs2UnitW1.isSelected = true;binding.fs2UnitW2.isSelected = false
            binding.fs2UnitW1.text = MUtils2.setSpan(requireContext(),
                getString(R.string.unitw11) + "\n",
                R.style.SelectorWhite,
                getString(R.string.unitw12),
                R.style.BodyWhite)
            binding.fs2UnitW2.text = MUtils2.setSpan(requireContext(),
                getString(R.string.unitw21) + "\n",
                R.style.SelectorWhite2,
                getString(R.string.unitw22),
                R.style.Body)
            nextPage()
        }

        binding.fs2UnitW2.setOnClickListener {
            setWeightU(false)
            binding.fs2UnitW1.isSelected = false;binding.fs2UnitW2.isSelected = true
            binding.fs2UnitW1.text = MUtils2.setSpan(requireContext(),
                getString(R.string.unitw11) + "\n",
                R.style.SelectorWhite2,
                getString(R.string.unitw12),
                R.style.Body)
            binding.fs2UnitW2.text = MUtils2.setSpan(requireContext(),
                getString(R.string.unitw21) + "\n",
                R.style.SelectorWhite,
                getString(R.string.unitw22),
                R.style.BodyWhite)
            nextPage()
        }

        // Unlike the weight buttons, sugar buttons do not call nextPage.
        binding.fs2Unit1.setOnClickListener {
            setView(binding.fs2Unit1, true);setView(binding.fs2Unit2, false)
            setSugarU(true)
        }
        binding.fs2Unit2.setOnClickListener {
            setView(binding.fs2Unit1, false);setView(binding.fs2Unit2, true)
            setSugarU(false)
        }

    }

    fun getSugarU(): Boolean {
        // True when the stored value is "0" or the key is absent. Any other string, such as "1",
        // gives false.
        return (PreferenceManager.getDefaultSharedPreferences(requireContext()).getString(
            "prefSugar",
            "0"
        ) == "0")

    }

    fun setSugarU(unit: Boolean) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getSugarU already sees the new value.
        val editor = PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
        editor.putString("prefSugar", if (unit) "0" else "1")
        editor.apply()
    }

    fun getWeightU(): Boolean {
        // Same encoding as getSugarU: absent or "0" means true.
        return (PreferenceManager.getDefaultSharedPreferences(requireContext()).getString(
            "prefWeight",
            "0"
        ) == "0")

    }

    fun setWeightU(unit: Boolean) {
        val editor = PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
        editor.putString("prefWeight", if (unit) "0" else "1")
        editor.apply()
    }

    fun nextPage(){
        // Advances the host onboarding; does nothing when detached, and the cast throws if the
        // host is not a GreetingsScreen.
        if (activity != null) (activity as GreetingsScreen?)!!.next()
    }
}
