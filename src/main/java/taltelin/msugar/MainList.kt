/*
 * Shows the stored records as a list read through a SQLite cursor, with empty-state and filter
 * notices around it. onViewCreated opens a readable database and adds the list divider. Each
 * onStart first lets the host activity run prepareFastData if its needUpdateFastData flag is set,
 * then update reruns the query, builds a fresh adapter, restores the scroll position saved in
 * onStop and calls viewable to pick what is visible. Tapping a record sets that flag before
 * opening RecordAddK, so the next onStart refreshes the host's data. The cursor and database are
 * closed in onDestroyView.
 */
package taltelin.msugar

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide

import taltelin.msugar.RecordAddK.Companion.StartSource
import taltelin.msugar.classes.MRecord
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.classes.drug.Drug
import taltelin.msugar.classes.tag.Tag
import taltelin.msugar.databinding.FragmentStatsListBinding
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.dialogs.FilterData
import taltelin.msugar.dialogs.ListSql
import taltelin.msugar.helpers.ChipFiller
import taltelin.msugar.helpers.ListHelper
import taltelin.msugar.helpers.MainListListAdapter
import taltelin.msugar.helpers.charts.ChartsHelper

class MainList : Fragment() {
    private var _binding: FragmentStatsListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Gives the host activity's tag map to ChipFiller, or null when the host is not MainActivity.
     */
    private fun getTags(): HashMap<Int, Tag>? {
        return if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).allTags
        } else null
    }

    fun getDrugs(): HashMap<Int, Drug>? {
        return if (requireActivity() is MainActivity) {
            (requireActivity() as MainActivity).allDrugs
        } else null
    }

    /**
     * Calls prepareFastData only when the host's needUpdateFastData flag is true; updateFastData
     * sets that flag, so returning from the record screen triggers the refresh.
     */
    fun isNeedUpdateFastData() {
        if (requireActivity() is MainActivity) {
            if (requireActivity() as MainActivity != null)
                if ((requireActivity() as MainActivity).needUpdateFastData)
                    (requireActivity() as MainActivity)?.prepareFastData()
        }
    }

    var listCursorAdapter: MainListListAdapter? = null
    lateinit var helper: PDBHelper
    lateinit var sqlDB: SQLiteDatabase
    /**
     * Belongs to this fragment: update closes the previous cursor before querying again, and
     * onDestroyView closes the last one.
     */
    var cursor: Cursor? = null
    /**
     * First visible row, saved in onStop and reapplied by update after the adapter is replaced.
     */
    var scrollPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentStatsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Any exception from closing is discarded, so one failed close stops the closes after it
        // but not the view teardown.
        try {
            cursor?.close()
            sqlDB.close()
            helper.close()
        } catch (ignored: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        isNeedUpdateFastData()
        // Runs after onViewCreated, so sqlDB is set; the list is requeried every time the fragment
        // starts again.
        update()
    }

    override fun onStop() {
        super.onStop()
        // Saved here because update replaces the adapter, which resets the list to its top.
        scrollPosition =
            (binding.dslList.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        helper = PDBHelper(requireContext())
        val sqLiteDatabase = helper.readableDatabase
        sqlDB = sqLiteDatabase

        val dividerItemDecoration =
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val dividerDrawable =
            ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_empty)
        dividerDrawable?.let { dividerItemDecoration.setDrawable(it) }
        binding.dslList.addItemDecoration(dividerItemDecoration)
        binding.filterndButton.setOnClickListener { v: View? -> disableFilters() }
    }

    fun update() {
        cursor?.close()

        // Total data count, passed to the adapter and compared in viewable with the cursor's row
        // count.
        val allDataCount: Int = ChartsHelper.hasDataCount(requireContext(), sqlDB)

        val chips: ChipFiller = ChipFiller(requireContext(), sqlDB, getTags(), getDrugs())
        // The SQL comes from ListSql, using the sort field and sort direction that ListHelper
        // reads.
        cursor = sqlDB.rawQuery(
            ListSql.getSql(
                requireContext(),
                ListHelper.getSort(requireContext()),
                ListHelper.getSortType(requireContext())
            ), null
        )
        listCursorAdapter = MainListListAdapter(
            requireActivity(),
            cursor!!,
            chips,
            true,
            null,
            allDataCount
        )
        listCursorAdapter?.setClickListener(itemClickListener)
        binding.dslList.adapter = listCursorAdapter
        // Only positions above 1 are restored; at 0 or 1 the list stays at its default top.
        if (scrollPosition > 1) {
            binding.dslList.scrollToPosition(scrollPosition)
        }
        viewable(allDataCount)
    }

    /**
     * Clears the stored filters, then has MainActivity apply the change; the cast expects that
     * host.
     */
    private fun disableFilters() {
        FilterData.disableFilters(requireActivity())
        (requireActivity() as MainActivity).updateFilters()
    }

    val itemClickListener = object : MainListListAdapter.ItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            // view types: 0 - record, 1 - drugs window, 2 - notifications window
            when (listCursorAdapter?.getItemViewType(position)) {
                // View type 0 is a record row.
                0 -> {
                    // Sets the host's flag first, so the next onStart runs prepareFastData.
                    updateFastData()
                    RecordAddK.start(
                        requireActivity(),
                        listCursorAdapter!!.getPositionData(position),
                        StartSource.LIST
                    )
                }
                1 -> {
                    FALogEvent.windowDrugsClicked(requireContext())
                    // The drugs window opens the tutorial variant of RecordAddK for the last
                    // record id.
                    RecordAddK.startTutorial(
                        requireActivity(),
                        MRecord.getLastId(requireContext(), sqlDB),
                        StartSource.LIST
                    )

                }
                2 -> {
                    FALogEvent.windowNotifClicked(requireContext())
                    if (requireActivity() is MainActivity)
                        (requireActivity() as MainActivity).showNotificationsView()
                }
            }
        }
    }

    fun updateFastData() {
        if (requireActivity() is MainActivity)
            (requireActivity() as MainActivity).needUpdateFastData = true
    }

    /**
     * Chooses one of four states. With allDataCount 10 and 0 rows, filters hide everything: filter
     * image, message and reset button. With allDataCount 0, the new-user image shows without a
     * reset button. With 10 and 4 rows, the list shows with the small filter notice. With 10 and
     * 10 rows, only the list shows.
     */
    fun viewable(allDataCount: Int) {
        if ((allDataCount > 0) && cursor != null && cursor!!.count == 0) {
            binding.apply {
                fslFiltersOn.visibility = View.VISIBLE
                dslList.visibility = View.GONE
                fslNDIcon.visibility = View.VISIBLE

                Glide.with(this@MainList).load(R.drawable.nd_filters).into(fslNDIcon)

                fslFiltersOnText.text = getText(R.string.fslFiltersOn)
                filterndButton.visibility = View.VISIBLE
                fslFiltersTiny.visibility = View.GONE
            }
        } else {
            // Reached when there is no data, the cursor is null, or the query returned rows.
            if (allDataCount == 0) {
                binding.apply {
                    fslFiltersOn.visibility = View.VISIBLE
                    dslList.visibility = View.GONE
                    fslNDIcon.visibility = View.VISIBLE
                    Glide.with(this@MainList).load(R.drawable.nd_meas1).into(fslNDIcon)
                    fslFiltersOnText.text = getText(R.string.flsNDNew)
                    filterndButton.visibility = View.GONE
                    fslFiltersTiny.visibility = View.GONE
                }
            } else {
                // A null cursor counts as 0 rows here.
                if (allDataCount > (cursor?.count ?: 0)) {
                    binding.fslFiltersTiny.visibility = View.VISIBLE
                    binding.fslFiltersOn.visibility = View.GONE
                    binding.dslList.visibility = View.VISIBLE
                    // Tapping the small notice clears all filters, the same as filterndButton.
                    binding.fslFiltersTiny.setOnClickListener { v: View? -> disableFilters() }
                } else {
                    binding.apply {
                        fslFiltersTiny.visibility = View.GONE
                        fslFiltersOn.visibility = View.GONE
                        dslList.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
