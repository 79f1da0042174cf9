/*
 * Lists doctors of one type in a RecyclerView, and on a tap either opens a dialog to add or plan a
 * visit or opens that doctor's visit history. The type comes from the arguments set by init and is
 * read in onViewCreated, which runs before onStart builds the adapter. Each onStart creates a
 * fresh adapter, so the list is rebuilt whenever the fragment becomes visible again. The dialogs
 * report back through callbacks that reload and redraw the same adapter.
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
import taltelin.msugar.databinding.FragmentDoctorsDocsBinding

class DoctorsDocs : Fragment() {
    private var _binding: FragmentDoctorsDocsBinding? = null;
    /**
     * This accessor throws if used outside the view lifecycle, because onDestroyView clears
     * _binding.
     */
    private val binding get() = _binding!!;
    /**
     * The type stays 1 when there are no arguments or they lack DOC_SCR_TYPE.
     */
    var type = 1;
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentDoctorsDocsBinding.inflate(inflater, container, false);
        return binding.root;
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    override fun onStart() {
        super.onStart();

        // Each start replaces the previous adapter, picking up changes made on other screens.
        var adapter = DocsListAdapter(requireActivity(), type);
        adapter.setClickListener(object : DocsListAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val item = adapter.getPositionData(position);
                // no visit year yet: add a new visit or plan one, otherwise show the visits
                if(item.yearVisit == ""){
                    // An item with id 0 opens DialogVisit with -1 instead of a real id. Any other
                    // item opens DialogPlanVisit with the whole item.
                    if(item.id ==0){
                        DialogVisit(requireContext(), -1, object : DialogVisit.DocVisitResult{
                            override fun result() {
                                // The data is reloaded first and then the whole list is redrawn,
                                // since the changed rows are not known.
                                adapter.updateData();
                                adapter.notifyDataSetChanged();
                            }
                        })
                    } else
                        DialogPlanVisit(requireContext(), item, object: DialogPlanVisit.DocResult{
                            override fun result() {
                                adapter.updateData();
                                adapter.notifyDataSetChanged();
                            }
                        });
                }
                else DoctorsVisits.start(requireActivity(), item.id);
            }
        });
        binding.fddRV.adapter = adapter;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);
        // With nested scrolling off, the list moves together with its scrolling parent instead of
        // separately.
        binding.fddRV.isNestedScrollingEnabled = false;
        val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.list_divider_empty12);
        drawable?.also { itemDecoration.setDrawable(it) }
        binding.fddRV.addItemDecoration(itemDecoration);
        binding.fddRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        arguments?.let { type = it.getInt(DOC_SCR_TYPE, 1); }
    }

    companion object {
        const val DOC_SCR_TYPE = "DOC_SCR_TYPE";
        /**
         * The type is stored in the arguments Bundle, which is kept when the fragment is
         * re-created, unlike the type field itself.
         */
        fun init(type: Int): DoctorsDocs {
            val fragmentMA = DoctorsDocs();
            val vals = Bundle()
            vals.putInt(DOC_SCR_TYPE, type)
            fragmentMA.arguments = vals
            return fragmentMA
        }
    }
}
