/*
 * Shows a list of doctor entries from DocsListAdapter, configured by an integer screen type passed
 * in the fragment arguments. A tap opens a visit dialog, a plan dialog or DocVisitActivity.
 * onViewCreated prepares the RecyclerView and copies the type into the field, and onStart, which
 * runs afterwards, builds the adapter with that type. Each dialog's result callback reloads the
 * adapter's data and redraws the whole list.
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
import taltelin.msugar.classes.docs.DialogPlanVisit
import taltelin.msugar.classes.docs.DialogVisit
import taltelin.msugar.classes.docs.DocsListAdapter
import taltelin.msugar.databinding.FragmentDocBinding

class DocDocFragment : Fragment() {

    companion object {
        const val DOC_SCR_TYPE = "DOC_SCR_TYPE"
        /**
         * Puts the type in the arguments bundle so the framework keeps it when it recreates the
         * fragment; onViewCreated reads it back under DOC_SCR_TYPE.
         */
        fun init(type: Int): DocDocFragment {
            val f = DocDocFragment()
            val args = Bundle()
            args.putInt(DOC_SCR_TYPE, type)
            f.arguments = args
            return f
        }
    }


    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentDocBinding? = null
    private val binding get() = _binding!!
    /**
     * Stays 1 when the arguments are absent or lack the key.
     */
    var type = 1


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDocBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // A new adapter replaces the previous one on every start, so the list is rebuilt each time
        // the fragment becomes visible again.
        val adapter = DocsListAdapter(requireActivity(), type)
        adapter.setClickListener(object : DocsListAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val data = adapter.getPositionData(position)
                // When getYearVisit() is empty, an item with id 0 opens DialogVisit with -1 and
                // any other id opens DialogPlanVisit for that item; otherwise the visit screen
                // opens with the item's id.
                if (data.getYearVisit() == "")
                    if (data.id == 0)
                        DialogVisit(requireContext(), -1, object : DialogVisit.DocVisitResult {
                            override fun result() {
                                adapter.updateData()
                                adapter.notifyDataSetChanged()
                            }
                        })
                    else
                        DialogPlanVisit(
                            requireContext(),
                            data,
                            object : DialogPlanVisit.DocResult {
                                override fun result() {
                                    adapter.updateData()
                                    adapter.notifyDataSetChanged()
                                }
                            })
                else
                    DocVisitActivity.start(requireActivity(), data.id)
            }
        })
        binding.fddRV.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fddRV.isNestedScrollingEnabled = false
        val dividerItemDecoration =
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.list_divider_empty12
        )?.let { dividerItemDecoration.setDrawable(it) }
        binding.fddRV.addItemDecoration(dividerItemDecoration)
        binding.fddRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Runs before onStart, so the adapter receives this type rather than the default.
        arguments?.let { type = it.getInt(DOC_SCR_TYPE, 1) }
    }


}
