/*
 * Lists records from a raw SQL query built by ListSql with the saved sort settings, shown through
 * MainListListAdapter. The fragment owns its database helper, connection and cursor: they are
 * opened in onViewCreated and closed in onDestroyView. Every onStart runs update, which closes the
 * old cursor, re-queries, builds a new adapter, restores the scroll position saved in onStop and
 * picks the visible state. That state is the list, a filters-on empty screen, a no-data screen, or
 * the list with a small filters chip, chosen by comparing the total data count with the cursor row
 * count. Row clicks dispatch by view type to the notifications screen, the drugs tutorial or the
 * record editor.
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

import taltelin.msugar.classes.MRecord
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.databinding.FragmentMainListBinding
import taltelin.msugar.dialogs.FilterData
import taltelin.msugar.dialogs.ListSql
import taltelin.msugar.helpers.ChipFiller
import taltelin.msugar.helpers.ListHelper
import taltelin.msugar.helpers.MainListListAdapter
import taltelin.msugar.helpers.charts.ChartsHelper

class MainListFragment : Fragment() {

    private var _binding: FragmentMainListBinding? = null
    private val binding get() = _binding!!
    /**
     * Clears the stored filters, then has the activity apply them. The cast is unchecked, unlike
     * getTags, so a host other than MainActivity throws ClassCastException.
     */
    private fun disableFilters() {
        FilterData.disableFilters(requireActivity())
        (requireActivity() as MainActivity).run {
            updateFilters()
        }
    }
    lateinit var helper: PDBHelper
    lateinit var sqlDB: SQLiteDatabase
    var cursor: Cursor? = null
    /**
     * Uses requireActivity, which throws IllegalStateException when detached, so this is only
     * callable while the fragment is attached.
     */
    private fun getTags() = if(requireActivity() is MainActivity) (requireActivity() as MainActivity).allTags else null
    fun getDrugs() = if(requireActivity() is MainActivity) (requireActivity() as MainActivity).allDrugs else null
    fun isNeedUpdateFastData(){
        if(requireActivity() is MainActivity)
            (requireActivity() as MainActivity).run {
                if(needUpdateFastData)
                    prepareFastData()
            }
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainListBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        try {
            // The cursor is closed before the database it reads from; the catch covers lateinit
            // fields never set because onViewCreated did not run.
            cursor?.close()
            sqlDB.close()
            helper.close()
        }
        catch (e: Exception){}
    }
    override fun onStart() {
        super.onStart()
        isNeedUpdateFastData()
        update()
    }
    fun updateFastData(){
        if(requireActivity() is MainActivity)
            (requireActivity() as MainActivity).needUpdateFastData = true
    }
    var listCursorAdapter : MainListListAdapter? = null
    /**
     * A single listener instance is reattached to each new adapter built by update.
     */
    val itemClickListener = object: MainListListAdapter.ItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            // view types: 0 - record, 1 - drugs header, 2 - notifications header
            when(listCursorAdapter?.getItemViewType(position)){
                2 -> {
                    FALogEvent.windowNotifClicked(requireContext())
                    NotifActivity.start(requireActivity())
                }
                1 -> {
                    FALogEvent.windowDrugsClicked(requireContext())
                    RecordAddActivity.startTutorial(
                        requireActivity(),
                        MRecord.getLastId(requireContext(), sqlDB),
                        RecordAddActivity.Companion.StartSource.LIST
                    )
                }
                0 -> {
                    // Marks fast data stale before opening the editor, so that onStart rebuilds it
                    // through isNeedUpdateFastData when the user returns.
                    updateFastData()
                    RecordAddActivity.start(requireActivity(), listCursorAdapter!!.getPositionData(position), RecordAddActivity.Companion.StartSource.LIST)
                }
            }

        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        helper = PDBHelper(requireContext())
        sqlDB = helper.readableDatabase
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val dIcon = ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_empty)
        dIcon?.let { dividerItemDecoration.setDrawable(it) }
        binding.dslList.addItemDecoration(dividerItemDecoration)

        binding.filterndButton.setOnClickListener { disableFilters()  }
    }

    /**
     * Saved in onStop and reapplied by update on the next onStart, because the adapter is replaced
     * each time.
     */
    var scrollPosition: Int = 0
    override fun onStop() {
        super.onStop()
        val layoutManager = binding.dslList.layoutManager as LinearLayoutManager
        // findFirstVisibleItemPosition gives RecyclerView.NO_POSITION (-1) for an empty list;
        // update ignores any value below 2.
        scrollPosition = layoutManager.findFirstVisibleItemPosition()
    }

    fun update(){
        // Closing the previous cursor first keeps only one open cursor per fragment, since update
        // runs on every onStart.
        cursor?.close()
        val allDatacount = ChartsHelper.hasDataCount(requireContext(), sqlDB)
        cursor = sqlDB.rawQuery(ListSql.getSql(requireContext(), ListHelper.getSort(requireContext()), ListHelper.getSortType(requireContext())), null)
        listCursorAdapter = MainListListAdapter(requireActivity(), cursor!!, ChipFiller(requireContext(), sqlDB, getTags(), getDrugs()), true, null, allDatacount)
        listCursorAdapter?.setClickListener(itemClickListener)
        binding.dslList.adapter = listCursorAdapter
        // Positions 0 and 1 are not restored: a saved 5 scrolls to row 5, while a saved 1 leaves
        // the list at the top.
        if(scrollPosition > 1)
            binding.dslList.scrollToPosition(scrollPosition)
        viewable(allDatacount)
    }

    fun viewable(allDataCount: Int){
        // Example: 40 records exist but the filters match none, so the filters-on screen is shown
        // with a button that disables the filters.
        if(allDataCount > 0 && cursor?.count == 0) {
            binding.fslFiltersOn.visibility = View.VISIBLE
            binding.dslList.visibility = View.GONE
            binding.fslNDIcon.visibility = View.VISIBLE
            Glide.with(this).load(R.drawable.nd_filters).into(binding.fslNDIcon)
            binding.fslFiltersOnText.setText(R.string.fslFiltersOn)
            binding.filterndButton.visibility = View.VISIBLE
            binding.fslFiltersTiny.visibility = View.GONE
        }
        else {
            // No data at all, so the new-user screen is shown and the disable-filters button is
            // hidden, since there is nothing to unfilter.
            if (allDataCount == 0) {
                binding.fslFiltersOn.visibility = View.VISIBLE
                binding.dslList.visibility = View.GONE
                binding.fslNDIcon.visibility = View.VISIBLE
                Glide.with(this).load(R.drawable.nd_meas1).into(binding.fslNDIcon)
                binding.fslFiltersOnText.setText(R.string.flsNDNew)
                binding.filterndButton.visibility = View.GONE
                binding.fslFiltersTiny.visibility = View.GONE
            }
            else if(allDataCount > (cursor?.count ?: 0)){
                binding.fslFiltersOn.visibility = View.GONE
                binding.dslList.visibility = View.VISIBLE
                binding.fslFiltersTiny.visibility = View.VISIBLE
                binding.fslFiltersTiny.setOnClickListener { disableFilters() }
            }else{
                binding.fslFiltersOn.visibility = View.GONE
                binding.dslList.visibility = View.VISIBLE
                binding.fslFiltersTiny.visibility = View.GONE
            }
        }
    }

}
