/*
 * Shows the selected tag or drug ids of one ChipType as removable chips in a ChipGroup, followed
 * by one "add" chip. The selection lives in selectedItemsList and is stored as a space-separated
 * line of ids: prepareChip parses a line into the list, and getSelectedItemsLine joins the list
 * back into a line. A caller sets group, calls prepareChip and then addChips. The group is rebuilt
 * from scratch whenever a chip is removed or the add chip's dialog returns a new selection, and
 * chipSelectorResult is told about changes on the tag paths.
 */
package taltelin.msugar.helpers

import android.app.Activity
import android.content.res.ColorStateList
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import taltelin.msugar.R
import taltelin.msugar.classes.drug.Drug
import taltelin.msugar.classes.drug.DrugList
import taltelin.msugar.classes.tag.Tag
import taltelin.msugar.classes.tag.TagList
import taltelin.msugar.dialogs.DialogSelectorChip
import taltelin.msugar.dialogs.DrugAdd
import taltelin.msugar.dialogs.TagAdd

/**
 * Only the map for the given type is loaded, so each path must stay with its own type, because the
 * other map stays null and every access uses !!.
 */
class ChipSelector(val context: Activity, val type: ChipType) {
    val inflater = LayoutInflater.from(context)
    var group: ChipGroup? = null
    /**
     * Holds the raw line last passed to prepareChip ("" for null); selectedItemsList, not this, is
     * what chips and getSelectedItemsLine use.
     */
    var selectedItems = ""
    var selectedItemsList = mutableListOf<Int>()
    var chipSelectorResult: ChipSelectorResult? = null
    /**
     * Maps item id to item, loaded in init and reloaded after dialogs so that newly returned ids
     * can be found by addChips.
     */
    private var allTags: HashMap<Int, Tag>? = null
    private var allDrugs: HashMap<Int, Drug>? = null

    interface ChipSelectorResult {
        fun result()
    }

    init {
        if (type == ChipType.TAG)
            allTags = TagList.getAllTags(context)
        if (type == ChipType.DRUG)
            allDrugs = DrugList.getAllDrugs(context)
    }

    /**
     * When add is true, id is only set on the view (addChipAdding passes -1); otherwise id must be
     * a key of the loaded map, or !! throws.
     */
    private fun addChip(id: Int, type: ChipType, add: Boolean = false) {
        // Inflated with attachToRoot false so the chip can be configured first and then attached
        // by the addView call at the end.
        val chip = inflater.inflate(R.layout.chip_clickable, group, false) as Chip
        if (add) {
            chip.isChipIconVisible = true
            chip.text = context.getString(R.string.addOnly)
            chip.id = id
            chip.chipIcon = ContextCompat.getDrawable(context, R.drawable.ic_iplus2)
            chip.setTextColor(ContextCompat.getColor(context, R.color.white))
            chip.chipBackgroundColor = ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.colorAccent
                )
            )
            chip.setOnClickListener { chipAddClicker() }
            chip.isCloseIconVisible = false
        } else
            if (type == ChipType.DRUG) {
                val drg = allDrugs!![id]
                chip.isChipIconVisible = false
                chip.text = drg!!.getFullName(context)
                chip.id = drg.id
                chip.chipIcon = ContextCompat.getDrawable(context, R.drawable.ic_drug_filled)
                chip.chipBackgroundColor = ColorStateList.valueOf(drg.color)
                // Clicking a selected chip drops its id and rebuilds the whole group rather than
                // removing just this view.
                chip.setOnClickListener {
                    selectedItemsList.remove(chip.id)
                    addChips()
                }
                chip.isCloseIconVisible = true
            } else {
                val tg = allTags!![id]
                chip.isChipIconVisible = false
                chip.text = tg!!.name
                chip.id = tg.tag_id
                chip.chipIcon = ContextCompat.getDrawable(context, R.drawable.ic_tag_filled)
                chip.chipBackgroundColor = ColorStateList.valueOf(tg.color)
                chip.setOnClickListener {
                    selectedItemsList.remove(chip.id)
                    addChips()
                    chipSelectorResult?.result()
                }
                chip.isCloseIconVisible = true
            }
        group?.addView(chip)
    }

    private fun addChipAdding() {
        addChip(-1, type, true)
    }


    /**
     * Clears the group, then adds chips in list order. Ids missing from the loaded map are skipped
     * silently but stay in selectedItemsList, so getSelectedItemsLine still returns them.
     */
    fun addChips() {
        clear()
        for (i in selectedItemsList) {
            if (type == ChipType.TAG) {
                if (allTags!!.containsKey(i)) addChip(i, type, false)
            }
            if (type == ChipType.DRUG) {
                if (allDrugs!!.containsKey(i)) addChip(i, type, false)
            }
        }
        // The add chip is always the last one, and it is present even when nothing is selected.
        addChipAdding()
    }

    /**
     * With no items of the type yet, this opens a creation dialog. Otherwise it opens a selector
     * seeded with the current ids, and the line that dialog returns replaces the selection.
     */
    fun chipAddClicker() {
        if (type == ChipType.DRUG) {
            if(allDrugs!!.size == 0) {
                DrugAdd.init(context, -1, object : DrugAdd.DrugResult {
                    override fun resultant(drug: Drug?) {
                        allDrugs = DrugList.getAllDrugs(context)
                        // Each pass replaces the selection with that single key and rebuilds the
                        // group, so after the loop the selection is whatever key the map yields
                        // last.
                        for ((k, _) in allDrugs!!) {
                            prepareChip(k.toString())
                            addChips()
                        }
                    }
                })
            } else {
                // The drug selector is opened only while the activity is not finishing.
                if(!context.isFinishing) DialogSelectorChip(
                    context,
                    ChipType.DRUG,
                    selectedItemsList.joinToString(" "),
                    object : DialogSelectorChip.DialogSelectorChipResult {
                        override fun result(line: String) {
                            allDrugs = DrugList.getAllDrugs(context)
                            prepareChip(line)
                            addChips()
                        }
                    })
            }
            return
        }
        // Tag path, reached only when type is TAG because the drug branch returns.
        if(allTags!!.size == 0) {
            TagAdd.init(context, -1, object : TagAdd.Resultant {
                override fun result(tag: Tag?) {
                    allTags = TagList.getAllTags(context)
                    for ((k, _) in allTags!!) {
                        prepareChip(k.toString())
                        addChips()
                    }
                }

            })
            return
        }
        DialogSelectorChip(
            context,
            ChipType.TAG,
            selectedItemsList.joinToString(" "),
            object : DialogSelectorChip.DialogSelectorChipResult {
                override fun result(line: String) {
                    allTags = TagList.getAllTags(context)
                    prepareChip(line)
                    addChips()
                    // Listeners are notified after the group is rebuilt, so they see the new
                    // selection.
                    chipSelectorResult?.result()
                }
            })
    }

    fun clear() {
        group?.removeAllViews()
    }

    /**
     * For example, [3, 7] gives "3 7", which prepareChip turns back into [3, 7].
     */
    fun getSelectedItemsLine(): String {
        return if (selectedItemsList.size == 0) "" else selectedItemsList.joinToString(" ")
    }

    /**
     * Always clears the previous selection first. Null or "" leaves it empty, and "3 7" gives [3,
     * 7].
     */
    fun prepareChip(line: String?) {
        selectedItems = line ?: ""
        selectedItemsList.clear()
        if (line != null && line != "") {
            val itemsArr =
                line.split(" ").toTypedArray()
            for (t in itemsArr) {
                // Any token that is not an integer, including the empty token produced by a double
                // space, throws NumberFormatException out of this method.
                val i = t.toInt()
                selectedItemsList.add(i);
            }
        }
    }


}
