/*
 * Shows a bottom sheet with a title and text supplied by the caller. It opens fully expanded and
 * either of two buttons closes it. The companion adds a separate helper that highlights a given
 * view with a FancyShowCaseView overlay carrying a food info string, shown only when a stored
 * boolean key allows it.
 */
package taltelin.msugar.dialogs

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.listener.OnViewInflateListener
import taltelin.msugar.R
import taltelin.msugar.databinding.DialogInfoBinding
import taltelin.msugar.helpers.Utils

class DialogInfo(activity: Activity, title: String, text: String) {
    init {
        val binding = DialogInfoBinding.inflate(LayoutInflater.from(activity))
        val dialog = BottomSheetDialog(activity, R.style.BottomSheet)
        binding.apply {
            diTitle.text = title
            diText.text =text
            diOk.setOnClickListener {dialog.dismiss()}
            diClose.setOnClickListener { dialog.dismiss() }
            dialog.setOnShowListener {
                // Once the dialog is shown, the Material sheet container is expanded fully.
                // skipCollapsed removes the collapsed step when the sheet is dragged down.
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!.let {parentLayout->
                    BottomSheetBehavior.from(parentLayout).let { behaviour ->
                        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                        behaviour.skipCollapsed = true
                    }
                }
            }
            dialog.setContentView(root)
            dialog.show()
        }
    }

    companion object {
        fun initInfoFood(activity: Activity, view: View){
            // The overlay is built only when Utils.isBooleanKey returns true for "initInfoFood1".
            // Otherwise the call does nothing.
            if (Utils.isBooleanKey(activity, "initInfoFood1"))
                FancyShowCaseView.Builder(activity)
                    .focusOn(view)
                    .customView(R.layout.view_tutorial_center, object : OnViewInflateListener {
                        // This view parameter is the inflated tutorial layout, not the focused
                        // view passed in. Its vtcText receives the acsFoodTitleInfoNew string.
                        override fun onViewInflated(view: View) {
                            (view.findViewById<View>(R.id.vtcText) as TextView).text =
                                activity.getString(R.string.acsFoodTitleInfoNew)
                        }
                    })
                    .fitSystemWindows(true)
                    .build()
                    .show()
        }
    }

}
