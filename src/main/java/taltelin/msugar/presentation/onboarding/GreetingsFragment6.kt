package taltelin.msugar.presentation.onboarding

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.util.Calendar
import taltelin.msugar.classes.user.User
import taltelin.msugar.databinding.FragmentGreetings6Binding
import taltelin.msugar.helpers.DateFormatter

/**
 * Onboarding page at position 5 (step age): the birth date is picked in a date dialog and written
 * to the host's user as bd; GreetingsActivity saves the user on the last page. The activity's Next
 * button moves on, with or without a date.
 */
class GreetingsFragment6 : Fragment() {
    private var _binding: FragmentGreetings6Binding? = null
    private val binding get() = _binding!!

    /**
     * The activity owns the user, so the page must be hosted by GreetingsActivity, or the cast
     * throws.
     */
    val user: User
        get() = (requireActivity() as GreetingsActivity).user

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGreetings6Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The field only shows the date; it is set through the picker, never typed.
        binding.ob6Age.inputType = InputType.TYPE_NULL
        // An empty bd means no date yet; the field stays blank.
        if (user.bd != "") binding.ob6Age.setText(DateFormatter.formatDate(requireContext(), user.bd))
        binding.ob6Age.setOnClickListener { setAge() }
    }

    private fun setAge() {
        var calendar = DateFormatter.getCalendar("")
        // With no stored birth date the picker opens on 1 January 1990, as on the user data screen.
        if (user.bd == "") calendar[1990, 0] = 1 else {
            calendar = DateFormatter.getCalendar(user.bd)
        }
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            { _, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                calendar[year, monthOfYear] = dayOfMonth
                // The dialog can answer after the view is gone; then only the field update is
                // skipped and the date still goes to user.
                _binding?.ob6Age?.setText(DateFormatter.formatDate(requireContext(), calendar))
                // Stored as a dash-separated line, the form passed to formatDate and getCalendar
                // when the page or the picker opens again.
                user.bd = DateFormatter.getDateLine(calendar, "-")
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.show()
    }
}
