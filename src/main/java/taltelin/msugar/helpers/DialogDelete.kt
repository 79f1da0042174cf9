/*
 * Shows a dialog for deleting records in a date range, which defaults to the seven days ending at
 * the starting "to" date. Two shared Calendar objects, dateFrom and dateTo, are changed in place
 * by the date pickers and read later by the delete button, so the range deleted is whatever was
 * last picked. Each picker sets its bounds from the other calendar's current value. Pressing
 * delete opens a separate confirmation, and confirming calls MRecord.deleteAll, shows a toast and
 * calls Utils.restart.
 */
package taltelin.msugar.helpers

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import taltelin.msugar.R
import taltelin.msugar.classes.MRecord
import taltelin.msugar.databinding.DialogDeleteBinding
import java.util.Calendar

class DialogDelete {

    companion object {
        fun init(activity: Activity){
            val dialogDelete = Dialog(activity)
            dialogDelete.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val ddBinding = DialogDeleteBinding.inflate(LayoutInflater.from(activity))
            dialogDelete.setContentView(ddBinding.root)
            // A transparent color drawable replaces the default window background behind the bound
            // layout.
            if (dialogDelete.window != null) dialogDelete.window!!.setBackgroundDrawable(ColorDrawable(0))

            val dateTo = DateFormatter.getCalendar("")
            ddBinding.ddTo.setText(DateFormatter.formatDate(activity, dateTo))
            val dateFrom = DateFormatter.getCalendar("")
            // The start defaults to seven days before the end, e.g. an end of the 15th gives a
            // start of the 8th.
            dateFrom.add(Calendar.DAY_OF_MONTH, -7)
            ddBinding.ddFrom.setText(DateFormatter.formatDate(activity, dateFrom))

            ddBinding.ddFrom.setOnClickListener {
                val dateFromPicker = DatePickerDialog(activity, { _, year, monthOfYear, dayOfMonth ->
                    dateFrom.set(year, monthOfYear, dayOfMonth)
                    ddBinding.ddFrom.setText(DateFormatter.formatDate(activity, dateFrom))
                }, dateFrom[Calendar.YEAR], dateFrom[Calendar.MONTH], dateFrom[Calendar.DAY_OF_MONTH])
                // The start cannot be picked later than the end as it stands when this picker
                // opens.
                dateFromPicker.datePicker.maxDate = dateTo.timeInMillis
                dateFromPicker.show()
            }
            ddBinding.ddTo.setOnClickListener {
                val dateToPicker = DatePickerDialog(activity, { _, year, monthOfYear, dayOfMonth ->
                    dateTo.set(year, monthOfYear, dayOfMonth)
                    ddBinding.ddTo.setText(DateFormatter.formatDate(activity, dateTo))
                }, dateTo[Calendar.YEAR], dateTo[Calendar.MONTH], dateTo[Calendar.DAY_OF_MONTH])
                dateToPicker.datePicker.minDate = dateFrom.timeInMillis
                // The end may reach one day past a freshly obtained calendar, and never earlier
                // than the current start.
                val dateToMaxTomorrow = DateFormatter.getCalendar("")
                dateToMaxTomorrow.add(Calendar.DAY_OF_MONTH, 1)
                dateToPicker.datePicker.maxDate =  dateToMaxTomorrow.timeInMillis
                dateToPicker.show()
            }

            ddBinding.ddDelete.setOnClickListener {
                // The confirmation is built on the activity, so it stays up after dialogDelete is
                // dismissed below; here the positive button cancels and the negative one deletes.
                MaterialAlertDialogBuilder(activity)
                        .setTitle(activity.getString(R.string.deleteAllTitle))
                        .setMessage(String.format("(%s - %s)", ddBinding.ddFrom.text.toString(), ddBinding.ddTo.text.toString()))
                        .setPositiveButton(R.string.cancel) { dialog, _ -> dialog.cancel() }
                        .setNegativeButton(R.string.delete) { _, _ ->
                            MRecord.deleteAll(activity, DateFormatter.getDateLine(dateFrom, "-"),DateFormatter.getDateLine(dateTo, "-"))
                            Utils.toast(activity, activity.getString(R.string.recordsAllDeleted))
                            Utils.restart(activity)
                        }.show()
                dialogDelete.dismiss()
            }

            dialogDelete.window?.attributes?.windowAnimations = R.style.DialogPoint
            dialogDelete.window?.setLayout(Utils.getDialogWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT)
            dialogDelete.show()

        }
    }
}
