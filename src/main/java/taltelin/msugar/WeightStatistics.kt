/*
 * Shows the weight list in a RecyclerView backed by a readable database from PDBHelper. The helper
 * and database are opened in onViewCreated, given to WeightListAdapter in onStart, and closed in
 * onDestroyView, so onStart relies on onViewCreated having already run, which the fragment
 * lifecycle provides.
 */
package taltelin.msugar

import android.database.sqlite.SQLiteDatabase
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import taltelin.msugar.classes.weight.WeightListAdapter
import taltelin.msugar.databinding.FragmentWeightStatisticsBinding
import taltelin.msugar.data.PDBHelper

class WeightStatistics : Fragment() {

    private var _binding: FragmentWeightStatisticsBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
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
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Errors while closing are ignored so teardown can finish.
        try{
            sqlDB?.close()
            helper?.close()
        }catch (e: Exception){}
    }

    override fun onStart() {
        super.onStart()
        // A new adapter is built on every start, each one taking the database opened in
        // onViewCreated.
        binding.fWieghtRV.adapter = WeightListAdapter(requireActivity(), sqlDB!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.navWeight)
        helper = PDBHelper(context)
        sqlDB = helper!!.readableDatabase
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val d: Drawable? = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.list_divider_empty12
        )
        // If the divider drawable cannot be loaded, the decoration keeps its default drawable.
        if(d != null) dividerItemDecoration.setDrawable(d)
        binding.fWieghtRV.addItemDecoration(dividerItemDecoration)
    }
}
