package taltelin.msugar.helpers.notif

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Calendar
import taltelin.msugar.R
import taltelin.msugar.databinding.DialogNotifBinding
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.Utils

/**
 * Bottom sheet that adds (id -1) or edits one reminder: name, time, daily or chosen weekdays.
 * Saving turns the reminder on; saving or deleting rebuilds the alarms and calls NotifResult.
 */
class NotificationDialog private constructor(private val activity: Activity, id: Int, private val r: NotifResult) {
    interface NotifResult {
        fun resultant()
    }

    companion object {
        fun init(activity: Activity, id: Int, r: NotifResult) {
            // The constructor builds and shows the sheet; the returned instance is not kept, and
            // the sheet's listeners keep the dialog's state.
            NotificationDialog(activity, id, r)
        }
    }

    /**
     * With id -1 the title, default name and hidden delete button follow notif.nid == -1.
     */
    private val notif = if (id == -1) NotificationClass(activity) else NotificationClass(activity, id)
    /**
     * notif and binding are declared above init, so they are set before init uses them.
     */
    private val binding = DialogNotifBinding.inflate(LayoutInflater.from(activity), null, false)

    init {
        val dialog = BottomSheetDialog(activity, R.style.BottomSheet)
        binding.dnTitle.text = activity.getString(if (notif.nid == -1) R.string.dntitle1 else R.string.edit)
        binding.dnName.setText(if (notif.nid == -1) activity.getString(R.string.dnNameNew) else notif.name)
        binding.dnTime.text = DateFormatter.getTime(activity, notif.time)
        binding.dnTime.setOnClickListener {
            // Only hour and minute change; the other Calendar fields of notif.time stay as they
            // are.
            TimePickerDialog(activity, { _, hour: Int, minute: Int ->
                notif.time.set(Calendar.HOUR_OF_DAY, hour)
                notif.time.set(Calendar.MINUTE, minute)
                binding.dnTime.text = DateFormatter.getTime(activity, notif.time)
            }, notif.time.get(Calendar.HOUR_OF_DAY), notif.time.get(Calendar.MINUTE), DateFormatter.is24View(activity)).show()
        }
        // Applies the stored type before the buttons are wired.
        setRepeatType(notif.repeatType)
        binding.dnT1.setOnClickListener { setRepeatType(1) }
        binding.dnT2.setOnClickListener { setRepeatType(2) }

        // Monday first, as in NotificationClass.dof.
        val names = Utils.getWeekDays()
        val dofViews = arrayOf<TextView>(binding.lldof1, binding.lldof2, binding.lldof3, binding.lldof4,
            binding.lldof5, binding.lldof6, binding.lldof7)
        for (i in 0 until 7) {
            dofViews[i].text = names[i]
            dofViews[i].isSelected = notif.dof[i]
            dofViews[i].setOnClickListener {
                // Changes go straight into notif and are kept only if the reminder is saved.
                notif.dof[i] = !notif.dof[i]
                dofViews[i].isSelected = notif.dof[i]
            }
        }

        binding.dnSet.setOnClickListener {
            notif.name = binding.dnName.text.toString()
            // Only an empty name is refused; a name of spaces passes.
            if (notif.name == "") {
                binding.dnNameL.error = activity.getString(R.string.ddaNameHint)
                binding.dnName.requestFocus()
                return@setOnClickListener
            }
            // A weekly reminder needs at least one day; a daily reminder ignores dof.
            if (notif.repeatType == 2 && !notif.checkDof()) {
                Utils.toast(activity, activity.getString(R.string.dnNoDays))
                return@setOnClickListener
            }
            // Saving always turns the reminder on, even one that was switched off.
            notif.enabled = true
            // save() rebuilds the alarms of every reminder.
            notif.save()
            dialog.dismiss()
            r.resultant()
        }
        binding.dnDelete.visibility = if (notif.nid == -1) View.GONE else View.VISIBLE
        binding.dnDelete.setOnClickListener {
            MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.pConfirm)
                .setPositiveButton(R.string.delete) { dialogInterface: DialogInterface, _: Int ->
                    notif.delete()
                    // The alarms are rebuilt after delete, as save does for itself.
                    NorificationsSetter.setAllNotificationsUpdated(activity)
                    dialogInterface.dismiss()
                    Utils.toast(activity, activity.getString(R.string.notifDeleted))
                    dialog.dismiss()
                    r.resultant()
                }
                .setNegativeButton(R.string.cancel) { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
                .show()
        }
        binding.dnoClose.setOnClickListener { dialog.dismiss() }
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val behaviour = BottomSheetBehavior.from(bottomSheet!!)
            // Opened fully, and without the collapsed state a swipe down closes the sheet instead
            // of stopping half way.
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.skipCollapsed = true
        }
        // The content is set before show().
        dialog.setContentView(binding.root)
        dialog.show()
    }

    /**
     * 1 repeats daily, 2 on the chosen weekdays, whose row is shown only then.
     */
    private fun setRepeatType(type: Int) {
        notif.repeatType = type
        // dnT1 is checked for any type other than 2, as getRepeatText shows it.
        binding.dnT1.isChecked = type != 2
        binding.dnT2.isChecked = type == 2
        binding.dnT2LL.visibility = if (type == 2) View.VISIBLE else View.GONE
    }
}
