/*
 * Shows the statistics list through MainStatsListAdapter, reading from a database opened in
 * onViewCreated and closed in onDestroyView, with tags and drugs taken from the host MainActivity.
 * The adapter is rebuilt on every onStart, so it picks up current data each time the fragment
 * becomes visible.
 */
package taltelin.msugar

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import taltelin.msugar.data.PDBHelper
import taltelin.msugar.databinding.FragmentMainStatsBinding
import taltelin.msugar.helpers.MainStatsListAdapter

class MainStatsFragment : Fragment() {

    private var _binding: FragmentMainStatsBinding? = null
    private val binding get() = _binding!!
    var helper: PDBHelper? = null
    var sqlDB: SQLiteDatabase? = null
    private fun getTags() = if(activity is MainActivity) (activity as MainActivity).allTags else null
    fun getDrugs() = if(activity is MainActivity) (activity as MainActivity).allDrugs else null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainStatsBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        try {
            // Nullable fields make these calls no-ops if onViewCreated never ran; any other close
            // failure is caught.
            sqlDB?.close()
            helper?.close()
        } catch (e: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        // sqlDB!! depends on onViewCreated having run first, which the fragment lifecycle orders
        // before onStart.
        binding.fstatsRV.adapter = MainStatsListAdapter(requireActivity(), sqlDB!!, getTags(), getDrugs())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        helper = PDBHelper(context)
        sqlDB = helper?.readableDatabase
    }

}
