/*
 * Shows the home screen list through HomeListAdapter, which reads from a database opened in
 * onViewCreated and closed in onDestroyView. The tag and drug lists come from the host
 * MainActivity. The adapter calls back into this fragment to ask the activity to refresh the list
 * tab or to mark its fast data as stale. Staleness is carried across the lifecycle: onStop sets
 * needUpdate, and the next onStart first lets the activity rebuild fast data if flagged, then
 * pushes current tags and drugs into the adapter.
 */
package taltelin.msugar

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import taltelin.msugar.data.PDBHelper
import taltelin.msugar.databinding.FragmentMainHomeBinding
import taltelin.msugar.helpers.home.HomeListAdapter

class MainHomeFragment : Fragment() {

    private var _binding: FragmentMainHomeBinding? = null
    /**
     * Non-null access to _binding, valid only between onCreateView and onDestroyView; outside that
     * window it throws NullPointerException.
     */
    private val binding get() = _binding!!
    lateinit var helper: PDBHelper
    lateinit var sqlDB: SQLiteDatabase
    var adapter: HomeListAdapter? = null
    /**
     * Returns null when the fragment is detached or hosted by another activity; `activity` is
     * nullable, so no exception is thrown here.
     */
    private fun getTags() = if(activity is MainActivity) (activity as MainActivity).allTags else null
    fun getDrugs() = if(activity is MainActivity) (activity as MainActivity).allDrugs else null
    var needUpdate = false
    /**
     * Calls prepareFastData only when the activity's needUpdateFastData flag is set, for example
     * by updateFastData below.
     */
    fun isNeedUpdateFastData(){
        if(activity is MainActivity)
            (activity as MainActivity).run {
                if(needUpdateFastData)
                    prepareFastData()
            }
    }
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainHomeBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // helper and sqlDB are lateinit, so if onViewCreated never ran, accessing them throws; the
        // catch lets view teardown finish regardless.
        try {
            sqlDB.close()
            helper.close()
        }
        catch (e: Exception) {}
    }
    override fun onStart() {
        super.onStart()
        isNeedUpdateFastData()
        // On the first start onStop has not run yet, so needUpdate is false and the adapter built
        // in onViewCreated is kept as is.
        if(needUpdate){
            needUpdate = false
            adapter?.updateMe(getTags(), getDrugs())
        }
    }
    fun updateFastData(){
        if(activity is MainActivity)
            (activity as MainActivity).needUpdateFastData = true
    }
    override fun onStop() {
        super.onStop()
        needUpdate = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        helper = PDBHelper(requireContext())
        sqlDB = helper.readableDatabase
        adapter =  HomeListAdapter(
            requireActivity(),
            sqlDB,
            getTags(),
            getDrugs(),
            object : HomeListAdapter.HomeListAdapterResult{
                override fun updateListTab() {
                    if(requireActivity() is MainActivity)
                    (requireActivity() as MainActivity).updateData()
                }
            },
            object :HomeListAdapter.HomeListAdapterFastDataUpdater{
                override fun update() {
                    updateFastData()
                }
            }
        )

        binding.fh2RV.adapter = adapter
    }

}
