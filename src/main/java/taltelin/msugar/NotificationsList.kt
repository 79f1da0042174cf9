/*
 * Lists notification ids from NotificationClass, with an empty-state image when there are none.
 * onViewCreated sets the title and list layout, runs update, and calls the host's onFabClick when
 * the showNotificationsView argument is true. update reloads the ids and installs a new
 * NotifListAdapter. The adapter's Updater callback and the edit dialog's result both reschedule
 * alarms through MainActivity, and a dialog result also reloads the list.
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
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import taltelin.msugar.databinding.FragmentNotificationsListBinding
import taltelin.msugar.helpers.notif.NotifListAdapter
import taltelin.msugar.helpers.notif.NotificationClass
import taltelin.msugar.helpers.notif.NotificationDialog

class NotificationsList : Fragment() {
    private var _binding: FragmentNotificationsListBinding? = null
    private val binding get() = _binding!!
    /**
     * Ids given to the adapter, replaced on each update.
     */
    private var notifs: List<Int> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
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

        binding.fnlList.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
                .apply {
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.list_divider_empty12
                    )?.let { setDrawable(it) }
                })
        binding.fnlList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        update()
        // Missing arguments or a missing key count as false, so the host's onFabClick runs only
        // for an explicit true.
        if (arguments?.getBoolean("showNotificationsView") == true)
            if (activity != null && activity is MainActivity)
                (activity as MainActivity).onFabClick()

    }

    /**
     * Delegates to the host; the cast expects MainActivity.
     */
    fun setAlarms() {
        (requireActivity() as MainActivity)?.setAlarms()
    }

    fun update() {
        // Reloaded on every call so edits made through the dialog appear.
        notifs = NotificationClass.getNotif(context)
        binding.fnlList.visibility = if (notifs.size == 0) View.GONE else View.VISIBLE
        binding.fnlND.visibility = if (notifs.size == 0) View.VISIBLE else View.GONE
        if (notifs.size == 0)
            // The image is loaded only for the empty state.
            Glide.with(this).load(R.drawable.nd_notif).into(binding.fnlNDIcon)

        val adapter = NotifListAdapter(
            requireActivity(),
            notifs,
            object : NotifListAdapter.Updater {
                // Called back by the adapter, which then reschedules alarms.
                override fun doer() {
                    setAlarms()
                }
            })
        adapter.setClickListener(object : NotifListAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // Opens the dialog for the notification id at that row; on its result, the list is
                // rebuilt before alarms are rescheduled.
                NotificationDialog.init(
                    requireActivity(), adapter.getId(position),
                    object : NotificationDialog.NotifResult {
                        override fun resultant() {
                            update()
                            setAlarms()
                        }
                    }
                )
            }
        })
        binding.fnlList.adapter = adapter
    }
}
