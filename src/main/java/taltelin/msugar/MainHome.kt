/*
 * Shows the home list in a RecyclerView adapter built from MainActivity's shared tags and drugs,
 * and holds a readable database open for the lifetime of the view. When the fragment is started
 * again after a stop, it first lets MainActivity rebuild its fast data if that is flagged, and
 * then pushes the current lists into the adapter.
 */
package taltelin.msugar

import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import taltelin.msugar.databinding.FragmentHome2Binding
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.home.HomeListAdapter

class MainHome : Fragment() {
    private var _binding: FragmentHome2Binding? = null
    private val binding get() = _binding!!
    lateinit var helper: PDBHelper
    lateinit var sqlDB: SQLiteDatabase
    var needUpdate = false
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHome2Binding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Wrapped in try because helper and sqlDB are lateinit and stay unset if onViewCreated
        // never ran; the exception is swallowed.
        try{
            sqlDB.close()
            helper.close()
        }catch(ignored: Exception){}
    }
    override fun onStart() {
        super.onStart()
        // Runs before updateMe so that anything prepareFastData rebuilds is in place when tags and
        // drugs are read.
        isNeedUpdateFastData()
        if(needUpdate){
            Log.d("sosupd", "meee = "+ drugs?.size)
            needUpdate = false
            adapter?.updateMe(tags, drugs)
        }
    }
    override fun onStop() {
        super.onStop()
        // needUpdate stays false on the first start, so the adapter, which onViewCreated already
        // built with current data, is refreshed only after a stop.
        needUpdate = true
    }
    /**
     * Null when the fragment is detached or hosted by an activity other than MainActivity.
     */
    val drugs
        get() = if (activity is MainActivity) (activity as MainActivity).allDrugs else null
    private val tags
        get() = if (activity is MainActivity) (activity as MainActivity).allTags else null

    fun isNeedUpdateFastData() {
        if (activity is MainActivity && (activity as MainActivity).needUpdateFastData) {
            (activity as MainActivity).prepareFastData()
        }
    }
    var adapter: HomeListAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        helper = PDBHelper(requireContext())
        sqlDB = helper.readableDatabase
        adapter = HomeListAdapter(requireActivity(), sqlDB, tags, drugs, object : HomeListAdapter.HomeListAdapterResult{
            override fun updateListTab() {
                if(requireActivity() is MainActivity){
                    (requireActivity() as MainActivity).updateData()
                }
            }
        }, object: HomeListAdapter.HomeListAdapterFastDataUpdater{
            override fun update() {
                updateFastData()
            }
        })
        binding.fh2RV.adapter = adapter
    }
    /**
     * Only raises the flag; the actual prepareFastData call happens in the next onStart.
     */
    fun updateFastData(){
        if(activity is MainActivity){
            (activity as MainActivity).needUpdateFastData = true
        }
    }
}
