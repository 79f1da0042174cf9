/*
 * Runs the onboarding page where the user picks one of two sex options, stored as a Boolean on the
 * hosting GreetingsScreen's user_2 (true for the first, "male" option, false for the second).
 * onViewCreated reads the current value through getSexValue, marks the matching text as selected
 * and dims the other option's icon. Each of the four click targets (two texts, two icons) writes
 * the choice, restyles both options and advances the host through next(). Every activity access
 * requires the host to be a GreetingsScreen and does nothing while the fragment is detached.
 */
package taltelin.msugar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import taltelin.msugar.databinding.FragmentFirstStart1Binding
import taltelin.msugar.helpers.MUtils2

class FirstStart1 : Fragment() {

    private var _binding: FragmentFirstStart1Binding? = null
    /**
     * Non-null view; only valid between onCreateView and onDestroyView, otherwise the !! throws.
     */
    private val binding get() = _binding!!
    private fun setSex(sex:Boolean){
        // Skipped silently when detached; a host that is not a GreetingsScreen makes the cast
        // throw.
        if (activity != null) (activity as GreetingsScreen?)!!.user_2.sex = sex
    }
    private fun setView(view: TextView, isSelected: Boolean) {
        // The selected state drives the background, and the text turns white when selected or
        // textBody otherwise.
        view.isSelected = isSelected
        view.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isSelected) R.color.white else R.color.textBody
            )
        )
    }

    fun getSex(): Boolean {
        // Falls back to true when detached, so the first (male) option is shown selected.
        return if (activity != null)(activity as GreetingsScreen?)!!.user_2.sex
        else true
    }

    fun nextPage(){
        if (activity != null) (activity as GreetingsScreen?)!!.next()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentFirstStart1Binding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment holding views after they are destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title joins two spans: the fs1Title2 text plus " - " in Title_Greetings, then the
        // fully capitalised app name in Title_Greetings_Bold.
        binding.fs1Title2.text = MUtils2.setSpan(
            requireContext(),
            getString(R.string.fs1Title2) + " - ",
            R.style.Title_Greetings,
            MUtils2.capitaliseAllLetters(getString(R.string.app_name)),
            R.style.Title_Greetings_Bold
        )

        val sex: Boolean = getSex()
        // Index 0 of prefSex labels the true value and index 1 the false value.
        binding.fs1Male.text = resources.getStringArray(R.array.prefSex)[0]
        binding.fs1Female.text = resources.getStringArray(R.array.prefSex)[1]

        setView(binding.fs1Female, !sex)
        setView(binding.fs1Male, sex)

        // The chosen icon is fully opaque and the other dimmed; for sex == true the male icon gets
        // 1f and the female one 0.6f.
        binding.fs1FemaleI.alpha = if (!sex) 1f else 0.6f
        binding.fs1MaleI.alpha = if (!sex) 0.6f else 1f

        // Text and icon listeners of one option do the same work; only their step order differs,
        // which has no visible effect.
        binding.fs1Male.setOnClickListener {
            setSex(true)
            binding.fs1MaleI.alpha = 1f
            binding.fs1FemaleI.alpha = 0.6f
            setView(binding.fs1Female, false);setView(binding.fs1Male, true)

            nextPage()
        }
        binding.fs1MaleI.setOnClickListener {
            binding.fs1MaleI.alpha = 1f
            binding.fs1FemaleI.alpha = 0.6f
            setSex(true)
            setView(binding.fs1Female, false);setView(binding.fs1Male, true)
            nextPage()
        }
        binding.fs1Female.setOnClickListener {
            binding.fs1FemaleI.alpha = 1f
            binding.fs1MaleI.alpha = 0.6f
            setSex(false)
            setView(binding.fs1Female, true);setView(binding.fs1Male, false)
            nextPage()
        }
        binding.fs1FemaleI.setOnClickListener {
            binding.fs1FemaleI.alpha = 1f
            binding.fs1MaleI.alpha = 0.6f
            setSex(false)
            setView(binding.fs1Female, true);setView(binding.fs1Male, false)
            nextPage()

        }

    }
}
