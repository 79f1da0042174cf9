/*
 * Provides the first onboarding page, where the user picks a sex. The current value is read from
 * the host activity's `user` to set the initial highlight. A tap on either a label or its icon
 * writes the choice, swaps the highlight and asks the activity to move to the next page. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package taltelin.msugar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import taltelin.msugar.databinding.FragmentGreetings1Binding
import taltelin.msugar.helpers.MUtils2

class GreetingsFragment1 : Fragment() {

    private var _binding: FragmentGreetings1Binding? = null
    /**
     * Throws if used outside the view lifetime, because `_binding` is null before onCreateView and
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    private fun setSex(isMale: Boolean) {
        // The cast assumes that GreetingsActivity is the host; when the fragment is detached the
        // call does nothing.
        if (activity != null) (activity as GreetingsActivity?)!!.user.setSex(isMale)
    }

    val sex: Boolean
        get() {
            if (activity != null) {
                return (activity as GreetingsActivity?)!!.user.sex
            }
            // With no host activity the getter reports true, which the highlight below treats as
            // the male option.
            return true
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGreetings1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val spannable = MUtils2.setSpan(
            requireContext(),
            getString(R.string.fs1Title2) + " - ",
            R.style.Title_Greetings,
            MUtils2.capitaliseAllLetters(getString(R.string.app_name)),
            R.style.Title_Greetings_Bold
        )
        binding.fs1Title2.text = spannable
        val sex: Boolean = this.sex
        // The prefSex array is read by index: 0 labels the male option and 1 the female option.
        binding.fs1Male.text = resources.getStringArray(R.array.prefSex)[0]
        binding.fs1Female.text = resources.getStringArray(R.array.prefSex)[1]
        setView(binding.fs1Female, !sex)
        setView(binding.fs1Male, sex)
        // The selected icon is drawn fully opaque and the other at 0.6 alpha; each tap handler
        // below repeats this rule.
        binding.fs1FemaleI.alpha = if (!sex) 1f else 0.6f
        binding.fs1MaleI.alpha = if (!sex) 0.6f else 1f
        // The label and icon listeners for each option do the same work, so a tap on either
        // records the choice and advances.
        binding.fs1Male.setOnClickListener {
            setSex(true)
            binding.fs1MaleI.alpha = 1f
            binding.fs1FemaleI.alpha = 0.6f
            setView(binding.fs1Female, false)
            setView(binding.fs1Male, true)
            nextPage()
        }
        binding.fs1MaleI.setOnClickListener {
            binding.fs1MaleI.alpha = 1f
            binding.fs1FemaleI.alpha = 0.6f
            setSex(true)
            setView(binding.fs1Female, false)
            setView(binding.fs1Male, true)
            nextPage()
        }
        binding.fs1Female.setOnClickListener {
            binding.fs1FemaleI.alpha = 1f
            binding.fs1MaleI.alpha = 0.6f
            setSex(false)
            setView(binding.fs1Female, true)
            setView(binding.fs1Male, false)
            nextPage()
        }
        binding.fs1FemaleI.setOnClickListener {
            binding.fs1FemaleI.alpha = 1f
            binding.fs1MaleI.alpha = 0.6f
            setSex(false)
            setView(binding.fs1Female, true)
            setView(binding.fs1Male, false)
            nextPage()
        }
    }

    /**
     * Selected state drives the background selector, and the text colour switches between white
     * and the body colour to match.
     */
    private fun setView(tv: TextView, selected: Boolean) {
        tv.isSelected = selected
        tv.setTextColor(
            ContextCompat.getColor(requireContext(), if (selected) R.color.white else R.color.textBody)
        )
    }

    /**
     * next() on the activity fake-drags the pager from this page to the second one.
     */
    fun nextPage() {
        if (activity != null) {
            (activity as GreetingsActivity?)!!.next()
        }
    }
}
