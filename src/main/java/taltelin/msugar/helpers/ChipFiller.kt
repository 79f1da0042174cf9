/*
 * Shows read-only chips for tag or drug ids stored as space-separated strings, inside whichever
 * ChipGroup the caller has assigned to group. The tag and drug maps come from the constructor when
 * supplied; otherwise init loads them once from the database. One filler can therefore render many
 * lines without further queries. addChipLine looks up each id and adds a chip for every one it
 * finds.
 */
package taltelin.msugar.helpers

import android.content.Context
import android.content.res.ColorStateList
import android.database.sqlite.SQLiteDatabase
import android.view.LayoutInflater
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import androidx.core.content.ContextCompat
import taltelin.msugar.R
import taltelin.msugar.classes.drug.Drug
import taltelin.msugar.classes.tag.Tag

class ChipFiller(val context: Context, sqlDB: SQLiteDatabase, allTags0: HashMap<Int, Tag>? = null, allDrugs0: HashMap<Int, Drug>? = null) {
    var allTags: HashMap<Int, Tag>?
    var allDrugs: HashMap<Int, Drug>?
    var group: ChipGroup? = null
    val inflater: LayoutInflater = LayoutInflater.from(context)

    init {
        // A null argument falls back to the fast loader for that map.
        allTags = allTags0 ?: Tag.getAllTagsFast(context, sqlDB)
        allDrugs = allDrugs0 ?: Drug.getAllDrugsFast(context, sqlDB) as HashMap<Int, Drug>
    }

    private fun addChip(id: Int, type: ChipType) {
        // Inflated without attaching; if group is null, the chip is built but never shown because
        // addView is skipped.
        val chip = inflater.inflate(R.layout.chip_base, group, false) as Chip
        chip.isChipIconVisible = true
        if (type == ChipType.DRUG) {
            val drug = allDrugs!![id]!!
            chip.text = drug.getFullName(context)

            // View ids are shifted by type: drug 7 gets view id 1007, and tag 7 gets 507.
            chip.id = drug.id + 1000
            chip.chipIcon = ContextCompat.getDrawable(context, R.drawable.ic_drug_filled)
            chip.chipBackgroundColor = ColorStateList.valueOf(drug.color)
        } else {
            val tag = allTags!![id]!!
            chip.text = tag.name

            chip.id = tag.tag_id + 500
            chip.chipIcon = ContextCompat.getDrawable(context, R.drawable.ic_tag_filled)
            chip.chipBackgroundColor = ColorStateList.valueOf(tag.color)
        }
        group?.addView(chip)
    }

    /**
     * Ids missing from the map are skipped; the result is true if at least one id matched. With
     * only tag 3 known, "3 9" adds one chip and returns true, while a null, empty or all-unknown
     * line returns false.
     */
    fun addChipLine(line: String?, type: ChipType): Boolean {
        if (line != null && line != "") {
            var ok = false
            for (id in line.split(" ").toTypedArray()) {
                val long = id.toInt()
                if (type == ChipType.TAG) {
                    if (allTags!!.containsKey(long)) {
                        addChip(long, type)
                        ok = true
                    }
                }
                if (type == ChipType.DRUG) {
                    if (allDrugs!!.containsKey(long)) {
                        addChip(long, type)
                        ok = true
                    }
                }
            }
            return ok
        }
        return false
    }

    fun clear() {
        group?.removeAllViews()
    }

}
