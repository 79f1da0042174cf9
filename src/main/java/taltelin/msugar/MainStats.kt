/*
 * Shows statistics in a RecyclerView backed by a readable database that is opened in onViewCreated
 * and closed in onDestroyView. Each onStart builds a new MainStatsListAdapter from that database
 * and the host's tag and drug maps.
 */
package taltelin.msugar

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import taltelin.msugar.classes.drug.Drug
import taltelin.msugar.classes.tag.Tag
import taltelin.msugar.databinding.FragmentStatsStats2Binding
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.MainStatsListAdapter

class MainStats : Fragment() {

    /**
     * Null until onViewCreated; both are closed in onDestroyView.
     */
    var helper: PDBHelper? = null
    var sqlDB: SQLiteDatabase? = null
    /**
     * Null when the fragment is detached or the host is not MainActivity.
     */
    private fun getTags(): HashMap<Int, Tag>? {
        return if (activity != null && activity is MainActivity) {
            (activity as MainActivity).allTags
        } else null
    }

    fun getDrugs(): HashMap<Int, Drug>? {
        return if (activity != null && activity is MainActivity) {
            (activity as MainActivity).allDrugs
        } else null
    }

    private var _binding: FragmentStatsStats2Binding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentStatsStats2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        try {
            sqlDB?.close()
            helper?.close()
        } catch (ignored: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        // Rebuilt on every start so the statistics reflect changes made elsewhere; sqlDB!! depends
        // on onViewCreated having run first.
        binding.fstatsRV.adapter =
            MainStatsListAdapter(requireActivity(), sqlDB!!, getTags(), getDrugs())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        helper = PDBHelper(context)
        sqlDB = helper!!.readableDatabase
    }

}
