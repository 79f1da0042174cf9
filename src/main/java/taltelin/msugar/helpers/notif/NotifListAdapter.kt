package taltelin.msugar.helpers.notif

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import taltelin.msugar.R
import taltelin.msugar.databinding.ListNotifBinding
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.Utils

/**
 * Lists the reminders of tnotif by id: name, time, repeat days and an on/off switch. Toggling the
 * switch saves the reminder, which rebuilds the alarms, then calls the updater.
 */
class NotifListAdapter(private val context: Activity, private val notifIds: List<Int>, private val updater: Updater) :
    RecyclerView.Adapter<NotifListAdapter.NotifVH>() {
    private var mClickListener: ItemClickListener? = null

    interface Updater {
        fun doer()
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    fun setClickListener(itemClickListener: ItemClickListener) {
        mClickListener = itemClickListener
    }

    /**
     * position must be within notifIds.
     */
    fun getId(position: Int): Int = notifIds[position]

    override fun getItemCount(): Int = notifIds.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotifVH {
        return NotifVH(ListNotifBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: NotifVH, position: Int) {
        val id = notifIds[position]
        // A new NotificationClass is built on every bind.
        val notif = NotificationClass(context, id)
        holder.binding.lnName.text = notif.name
        holder.binding.lnTime.text = DateFormatter.getTime(context, notif.time)
        holder.binding.lnRepeat.text = getRepeatText(notif)
        // The listener is removed first, so setting the stored state does not save it again.
        holder.binding.lnIsOn.setOnCheckedChangeListener(null)
        holder.binding.lnIsOn.isChecked = notif.enabled
        holder.binding.lnIsOn.setOnCheckedChangeListener { _, isChecked ->
            val n = NotificationClass(context, id)
            n.enabled = isChecked
            n.save()
            // Called after save, so the caller sees the new state.
            updater.doer()
        }
    }

    /**
     * "Daily" for type 1; for weekly reminders the short names of the chosen days, Monday first.
     */
    private fun getRepeatText(notif: NotificationClass): String {
        // Every repeatType other than 2 shows as daily.
        if (notif.repeatType != 2) return context.getString(R.string.daily)
        val names = Utils.getWeekDays()
        val chosen = ArrayList<String>()
        // Index 0 of dof and of the week day names is Monday.
        for (i in 0 until 7) if (notif.dof[i]) chosen.add(names[i])
        // With no day chosen this is an empty string.
        return chosen.joinToString(", ")
    }

    /**
     * Inner, so the holder reads the adapter's current mClickListener.
     */
    inner class NotifVH(val binding: ListNotifBinding) : RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Clicks are ignored while the row has no adapter position, e.g. while it is being
            // removed.
            if (mClickListener != null && bindingAdapterPosition != RecyclerView.NO_POSITION)
                mClickListener!!.onItemClick(view, bindingAdapterPosition)
        }
    }
}
