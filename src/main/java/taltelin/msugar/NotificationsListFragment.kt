/*
 * Shows the stored notifications in a RecyclerView, or an empty-state view when there are none.
 * update() reloads the list from NotificationClass and builds a fresh adapter. It wires that
 * adapter's Updater callback to reschedule alarms through MainActivity. A row click opens
 * NotificationDialog for that row's id, and the dialog's result reloads the list and reschedules
 * alarms. When the "showNotificationsView" argument is true, MainActivity's FAB action runs right
 * after the first load.
 */
package taltelin.msugar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import taltelin.msugar.databinding.FragmentNotificationsListBinding
import taltelin.msugar.helpers.notif.NotifListAdapter
import taltelin.msugar.helpers.notif.NotificationClass
import taltelin.msugar.helpers.notif.NotificationDialog

class NotificationsListFragment : Fragment() {
    private var _binding: FragmentNotificationsListBinding? = null
    private val binding get() = _binding!!
    /**
     * Holds what NotificationClass.getNotif returned. It is replaced on each update(), and its
     * size decides between the list and the empty state.
     */
    private var notifs: List<Int> = ArrayList()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotificationsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.nav_notif)
        binding.fnlList.isNestedScrollingEnabled = false
        val itemDecorator = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val divider = ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_empty12)
        // If the drawable cannot be loaded, the decorator keeps its default divider.
        if (divider != null) itemDecorator.setDrawable(divider)
        binding.fnlList.addItemDecoration(itemDecorator)
        binding.fnlList.layoutManager = LinearLayoutManager(requireContext())
        update()
        // requireArguments is reached only after the null check, so it cannot throw here.
        // onFabClick runs only when the host really is a MainActivity.
        if (arguments != null && requireArguments().getBoolean("showNotificationsView") && activity != null) {
            if (requireActivity() is MainActivity) (requireActivity() as MainActivity).onFabClick()
        }
    }

    /**
     * Alarm scheduling lives in MainActivity. The cast throws if the host is a different activity
     * or if the fragment is detached.
     */
    fun setAlarms() {
        (requireActivity() as MainActivity).setAlarms()
    }

    fun update() {
        notifs = NotificationClass.getNotif(context)
        // With zero items, the list is hidden, the empty-state view is shown, and its icon is
        // loaded through Glide.
        binding.fnlList.visibility = if (notifs.size == 0) View.GONE else View.VISIBLE
        binding.fnlND.visibility = if (notifs.size == 0) View.VISIBLE else View.GONE
        if (notifs.size == 0) Glide.with(this).load(R.drawable.nd_notif).into(binding.fnlNDIcon)
        // A new adapter is built on every call instead of updating the old one, so it always
        // reflects the list just loaded.
        val adapter = NotifListAdapter(requireActivity(), notifs, object : NotifListAdapter.Updater {
            override fun doer() {
                setAlarms()
            }
        })
        adapter.setClickListener(object : NotifListAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The adapter maps the clicked position to the notification id that the dialog
                // opens.
                NotificationDialog.init(requireActivity(), adapter.getId(position), object : NotificationDialog.NotifResult {
                    override fun resultant() {
                        // The list is refreshed first so it shows the edited data, and then alarms
                        // are rescheduled to match it.
                        update()
                        setAlarms()
                    }
                })
            }
        })
        binding.fnlList.adapter = adapter
    }
}
