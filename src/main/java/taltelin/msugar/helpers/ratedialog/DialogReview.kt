/*
 * Builds and shows a review bottom sheet as soon as the object is constructed, so creating an
 * instance is the whole call. The constructor fills the image, title, text and checkbox visibility
 * from its arguments, wires the send button and opens the sheet fully expanded. On send, the typed
 * text, PreRate.getSystemInfo and four checkbox flags are joined into one message for
 * Rate.sendEmail.
 */
package taltelin.msugar.helpers.ratedialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import taltelin.msugar.R
import taltelin.msugar.databinding.DialogReviewtBinding

class DialogReview(
    val context: Context,
    showCheckBoxes: Boolean,
    listener: UpdateDialogReview?,
    textTitle: String = "",
    isSad: Boolean = false,
    commentData: String = ""
) {
        interface UpdateDialogReview {
        fun update()
    }

    init {
        val binding = DialogReviewtBinding.inflate(LayoutInflater.from(context), null, false)
        val dialog = BottomSheetDialog(context, R.style.BottomSheet)

        // isSad only chooses between the sad and the happy image.
        binding.drvImage.setImageResource(if(isSad)R.drawable.review_sad else R.drawable.review_happy)
        binding.drvCheckBoxes.visibility = if(showCheckBoxes) View.VISIBLE else View.GONE
        // An empty string keeps the title or text that the inflated layout already has, which is
        // what the default arguments give.
        if(textTitle != "")binding.drvTitle.text = textTitle
        if(commentData != "")binding.drvText.setText(commentData)

        binding.drvSend.setOnClickListener {
            // Example: text "Slow" with boxes one and three checked gives "Slow" + system info + "
            // (1010)". Hidden boxes still add their current state.
            var ms = binding.drvText.text.toString() + PreRate.getSystemInfo(context)
            ms += " ("
            ms += if(binding.drvV1.isChecked) "1" else "0"
            ms += if(binding.drvV2.isChecked) "1" else "0"
            ms += if(binding.drvV3.isChecked) "1" else "0"
            ms += if(binding.drvV4.isChecked) "1" else "0"
            ms += ")"
            Rate.sendEmail(context, ms)

            dialog.dismiss()
        }

        dialog.setOnShowListener { d ->
            val dialog = d as BottomSheetDialog
            // The sheet container is looked up by Material's design_bottom_sheet id once the
            // dialog is shown. Expanded plus skipCollapsed means a drag down skips the half-height
            // state.
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.skipCollapsed = true
        }

        dialog.setContentView(binding.root)
        dialog.show()
    }
}
