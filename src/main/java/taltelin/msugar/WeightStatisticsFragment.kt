/*
 * Shows a vertical list of weight records read from the database. The database is opened in
 * onViewCreated, passed to a list adapter in onStart and closed in onDestroyView. onStart unwraps
 * sqlDB with !!, so it relies on onViewCreated having run first.
 */
package taltelin.msugar

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import taltelin.msugar.classes.weight.WeightListAdapter
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.databinding.FragmentWeightStatisticsBinding

class WeightStatisticsFragment : Fragment() {

    private var _binding: FragmentWeightStatisticsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because it unwraps _binding with
     * !!.
     */
    private val binding get() = _binding!!
    var helper: PDBHelper? = null
    var sqlDB: SQLiteDatabase? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWeightStatisticsBinding.inflate(inflater, container, false)
        val root: RecyclerView = binding.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Any exception thrown while closing is swallowed, so teardown always finishes.
        try {
            if (sqlDB != null) sqlDB?.close()
            if (helper != null) helper?.close()
        } catch (e: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        // A fresh adapter is built on every start, each reading through the same open database.
        binding.fWieghtRV.adapter =
                WeightListAdapter(requireActivity(), sqlDB!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(getString(R.string.navWeight))
        helper = PDBHelper(context)
        sqlDB = helper?.readableDatabase
        val dividerItemDecoration = DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
        )
        val drw = ContextCompat.getDrawable(requireContext(),R.drawable.list_divider_empty12)
        // If the drawable does not resolve, the decoration keeps its default divider.
        if(drw != null) dividerItemDecoration.setDrawable(drw)
        binding.fWieghtRV.addItemDecoration(
                dividerItemDecoration
        )
    }
}
