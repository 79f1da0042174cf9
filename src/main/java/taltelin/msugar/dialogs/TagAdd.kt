/*
 * Shows a bottom-sheet dialog to create or edit a tag, and the whole flow runs inside the
 * constructor. A tag_id of -1 builds a new Tag, and any other id loads an existing one. The shared
 * tag object is changed by the color picker callback and by the OK handler before save().
 * Resultant then receives either the saved tag or null after a delete.
 */
package taltelin.msugar.dialogs

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import taltelin.msugar.R
import taltelin.msugar.classes.tag.Tag
import taltelin.msugar.databinding.DialogTagAddBinding
import taltelin.msugar.helpers.Utils

/**
 * The constructor is private, so init() in the companion is the only way in. No reference to the
 * instance is kept, and the listeners hold it through their captured state.
 */
class TagAdd private constructor(
    private val context: Activity,
    tag_id: Int,
    resultant: Resultant?
) {
    var tag: Tag
    /**
     * Receives the saved tag on OK, or null after a confirmed delete.
     */
    fun interface Resultant {
        fun result(tag: Tag?)
    }

    companion object {
        fun init(context: Activity, tag_id: Int, resultant: Resultant?) {
            TagAdd(context, tag_id, resultant)
        }
    }

    init {
        tag = if (tag_id == -1) Tag(context) else Tag(context, tag_id)
        // This flag is set only when the picked color differs from the current one, so re-picking
        // the same color leaves it false.
        var colorChanged = false
        val binding = DialogTagAddBinding.inflate(LayoutInflater.from(context), null, false)
        val dialog = BottomSheetDialog(context, R.style.BottomSheet)
        // The title is chosen by whether the name is empty, not by the id.
        binding.dtaTitle.setText(if (tag.name == "") context.getString(R.string.addTag) else context.getString(R.string.edit))
        binding.dtaName.setText(tag.name)
        // SRC_ATOP tints the swatch's opaque pixels with the tag color.
        binding.dtaColor.drawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                tag.color,
                BlendModeCompat.SRC_ATOP
            )
        binding.dtaColor.setOnClickListener {
            ColorSelect.init(context, tag.color) { color: Int ->
                if (tag.color != color) colorChanged = true
                tag.color = color
                binding.dtaColor.drawable.colorFilter =
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        tag.color,
                        BlendModeCompat.SRC_ATOP
                    )
            }
        }
        binding.dtaOk.setOnClickListener {
            // The name is written to the tag before it is validated, but an empty name never
            // reaches save().
            tag.name = binding.dtaName.text.toString()
            if (tag.name == "") {
                binding.dtaNameL.error = context.getString(R.string.ddaNameHint)
                binding.dtaName.requestFocus()
                return@setOnClickListener
            }
            // The analytics event is logged only for a tag_id of -1, and this check runs before
            // save().
            if(tag.tag_id == -1) {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
                val bundle = Bundle()
                bundle.putString("new_tag_is_has_color", if (colorChanged) "true" else "false")
                firebaseAnalytics.logEvent("new_tag_event", bundle)
            }
            // The order is save, then report, then dismiss, so the caller gets the stored tag
            // while the sheet is still open.
            tag.save()
            if (resultant != null) resultant.result(tag)
            dialog.dismiss()
        }
        // A new tag has nothing to delete, so the button is hidden.
        binding.dtaDelete.visibility = if (tag.tag_id == -1) View.GONE else View.VISIBLE
        binding.dtaDelete.setOnClickListener {
            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.pConfirm)
                .setPositiveButton(R.string.delete) { dialogInterface: DialogInterface, i: Int ->
                    tag.delete()
                    dialogInterface.dismiss()
                    Utils.toast(context, context.getString(R.string.tagDeleted))
                    dialog.dismiss()
                    if (resultant != null) resultant.result(null)
                }
                .setNegativeButton(R.string.cancel) { dialogInterface: DialogInterface, i: Int -> dialogInterface.dismiss() }
                .show()
        }
        dialog.setOnShowListener {
            // post() defers the keyboard request until the field is attached and laid out.
            binding.dtaName.post {
                val keyboard =
                    binding.dtaName.context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                keyboard.showSoftInput(binding.dtaName, InputMethodManager.SHOW_IMPLICIT)
                binding.dtaName.requestFocus()
            }
            val bottomSheet =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val behaviour = BottomSheetBehavior.from((bottomSheet)!!)
            // Opens fully, and skipCollapsed makes a downward drag hide the sheet instead of
            // collapsing it.
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.skipCollapsed = true
        }
        binding.dtaClose.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.getRoot())
        dialog.show()
    }
}
