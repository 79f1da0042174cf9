/*
 * Shows a bottom sheet that lists text options, with optional icons, and reports the tapped row's
 * index through DSResult. A DSelecorListAdapter fills the RecyclerView and forwards taps. The
 * click handler passes the adapter position to the caller and then dismisses the sheet. When the
 * sheet is shown, it is forced fully expanded and set to skip the collapsed state, so it opens at
 * full height and a downward drag hides it instead of stopping halfway.
 */
package taltelin.msugar.dialogs

import android.app.Activity
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import taltelin.msugar.R
import taltelin.msugar.databinding.DialogSelectorBinding

class DSelecor {
    interface DSResult{fun resultant(id: Int)}
    companion object {
        fun init(activity: Activity, title: String, listIcons: List<Int>?, listText: List<String>, isMinified: Boolean, r: DSResult) {
            val binding = DialogSelectorBinding.inflate(LayoutInflater.from(activity), null, false)
            val dialog = BottomSheetDialog(activity, R.style.BottomSheet)
            binding.dssTitle.text = title
            // With nested scrolling off, the list does not pass its scroll events up to the
            // sheet's behavior.
            binding.dssRV.isNestedScrollingEnabled = false
            binding.dssRV.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            val adapter = DSelecorListAdapter(activity, listIcons, listText, isMinified)
            adapter.setClickListener(object : DSelecorListAdapter.ItemClickListener{
                override fun onItemClick(view: View, position: Int) {
                    r.resultant(position)
                    dialog.dismiss()
                }
            })
            binding.dssRV.adapter = adapter
            dialog.setOnShowListener {
                val view = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                // The sheet container is looked up after show. The !! throws if the lookup returns
                // null.
                val behavior = BottomSheetBehavior.from(view!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
            binding.dssClose.setOnClickListener { dialog.dismiss() }
            dialog.setContentView(binding.root)
            dialog.show()
        }
    }
}
