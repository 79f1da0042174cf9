/*
 * Fills a ChipGroup with icon-and-text chips; constructing an instance clears the group first, and
 * hasChips turns true once addChip has run, so callers can tell whether anything was added.
 */
package taltelin.msugar.helpers

import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import taltelin.msugar.R

class ListSugarChipBase(val context: Context, val group: ChipGroup) {
    val inflater: LayoutInflater = LayoutInflater.from(context)
    var hasChips = false
    init {
        group.removeAllViews()
    }
    fun addChip(icon: Int, text: String){
        hasChips = true
        // Inflated without attaching, so addView places it.
        val chip: Chip = inflater.inflate(R.layout.chip_list, group, false) as Chip
        chip.text = text
        chip.chipIcon =  ContextCompat.getDrawable(context, icon)
        group.addView(chip)
    }
}
