/*
 * Builds a row of selectable chips in a ChipGroup for either tags or drugs and tracks which ids
 * the user has picked. The constructor calls update. Update loads the matching map from TagList or
 * DrugList, parses the incoming space-separated id string into selectedItemsList and rebuilds
 * every chip. A click toggles an id in that list and dims or highlights its chip. A long click
 * opens the edit dialog, whose callback reloads the map, rebuilds the chips and drops selected ids
 * that no longer exist. The caller reads the selection back through selectedItemsLine.
 */
package taltelin.msugar.helpers

import android.app.Activity
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import androidx.core.content.ContextCompat
import taltelin.msugar.R
import taltelin.msugar.classes.drug.Drug
import taltelin.msugar.classes.drug.DrugList
import taltelin.msugar.classes.tag.Tag
import taltelin.msugar.classes.tag.TagList
import taltelin.msugar.dialogs.DrugAdd
import taltelin.msugar.dialogs.TagAdd

class ChipAdder {
    /**
     * Ids of the selected chips; it is filled from selectedItems, then changed only by clicks and
     * by pruning in checkSelectedChips.
     */
    private var selectedItemsList: MutableList<Int?> = ArrayList()
    /**
     * Only the map matching type is loaded by update; the other one stays null.
     */
    private var allTags: HashMap<Int?, Tag?>? = null
    private var allDrugs: HashMap<Int?, Drug?>? = null
    val type: ChipType
    val selectedItems: String
    val group: ChipGroup
    val context: Activity
    val inflater: LayoutInflater
    val result: ChipAdderResult
    /**
     * Callback fired by checkSelectedChips when the selection ends up empty.
     */
    interface ChipAdderResult {
        fun result()
    }

    constructor(context: Activity, type: ChipType, selectedItems: String, group: ChipGroup, result: ChipAdderResult) {
        this.type = type
        this.selectedItems = selectedItems
        this.group = group
        this.context = context
        this.result = result
        inflater = LayoutInflater.from(context)

        update()
    }

    private fun addChip(id: Int, type: ChipType, adding: Boolean = false) {
        val chip = inflater.inflate(R.layout.chip_selectable, group, false) as Chip
        if (type == ChipType.DRUG) {
            chip.isChipIconVisible = false
            // The chip's view id is the item's own id, so the click handlers use chip.id both as
            // the selection key and as the id passed to the edit dialogs.
            val drug = allDrugs!![id]!!
            chip.text = drug.getFullName(context)
            chip.id = drug.id
            chip.chipBackgroundColor = ColorStateList.valueOf(drug.color)
        } else {
            chip.isChipIconVisible = false
            val tag = allTags!![id]!!
            chip.text = tag.name
            chip.id = tag.tag_id
            chip.chipBackgroundColor = ColorStateList.valueOf(tag.color)
        }
        // Selected chips are drawn opaque with a check icon, unselected ones at half opacity.
        if (selectedItemsList.contains(chip.id)) {
            chip.alpha = 1f
            chip.isChipIconVisible = true
            chip.chipIcon = ContextCompat.getDrawable(context, R.drawable.ic_check_chip)
        } else {
            chip.alpha = 0.5f
            chip.isChipIconVisible = true
        }
        chip.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Kotlin's remove takes an element here, not an index, so this removes the value
                // chip.id wherever it sits in the list.
                if (selectedItemsList.contains(chip.id)) {
                    selectedItemsList.remove(chip.id)
                    chip.alpha = 0.5f
                    chip.isChipIconVisible = false
                } else {
                    selectedItemsList.add(chip.id)
                    chip.alpha = 1f
                    chip.isChipIconVisible = true
                    chip.chipIcon = ContextCompat.getDrawable(context, R.drawable.ic_check_chip)
                }
            }
        })
        chip.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                if (type == ChipType.DRUG) {
                    // Opens the editor for this id; when it returns, the map is reloaded and the
                    // chips rebuilt, and then selected ids missing from the new map are dropped.
                    DrugAdd.init(context, chip.id, object : DrugAdd.DrugResult {
                        override fun resultant(drug: Drug?) {
                            update()
                            checkSelectedChips()
                        }
                    })
                } else {
                    TagAdd.init(context, chip.id, object : TagAdd.Resultant {
                        override fun result(tag: Tag?) {
                            update()
                            checkSelectedChips()
                        }
                    })
                }
                // Returning true consumes the long press.
                return true
            }
        })
        group.addView(chip)
    }

    fun addChips() {
        // Every chip is recreated from scratch in the map's iteration order, which for a HashMap
        // is not sorted by id.
        clear()
        if (type == ChipType.TAG) {
            for ((id) in allTags!!) {
                addChip(id!!, type)
            }
        }
        if (type == ChipType.DRUG) {
            for ((id) in allDrugs!!) {
                addChip(id!!, type)
            }
        }
    }

    fun checkSelectedChips() {
        val itemsToRemove = ArrayList<Int?>()
        if (type == ChipType.TAG) {
            for (id in selectedItemsList) {
                if (!allTags!!.containsKey(id)) {
                    itemsToRemove.add(id)
                }
            }
        } else {
            for (id in selectedItemsList) {
                if (!allDrugs!!.containsKey(id)) {
                    itemsToRemove.add(id)
                }
            }
        }
        selectedItemsList.removeAll(itemsToRemove)
        // Fires whenever the list is empty afterwards, including when it was already empty; e.g.
        // selection [5] with item 5 deleted becomes [] and calls result().
        if (selectedItemsList.size == 0) result.result()
    }

    fun clear() {
        group.removeAllViews()
    }

    /**
     * Uses the same space-separated format that prepareChips parses: [4, 7] becomes "4 7", and an
     * empty list becomes "".
     */
    val selectedItemsLine: String
        get() {
            return if (selectedItemsList.size == 0) {
                ""
            } else {
                selectedItemsList.joinToString(separator = " ")
            }
        }

    fun prepareChips() {
        // Parses only while the list is empty, so later update calls keep changes made by clicks;
        // a non-numeric token makes toInt throw NumberFormatException.
        if (selectedItemsList.size == 0 && selectedItems != "") {
            for (id in selectedItems.split(" ").toTypedArray()) {
                selectedItemsList.add(id.toInt())
            }
        }
    }

    fun update() {
        if (type == ChipType.TAG) allTags = TagList.getAllTags(context) as HashMap<Int?, Tag?>
        if (type == ChipType.DRUG) allDrugs = DrugList.getAllDrugs(context) as HashMap<Int?, Drug?>
        // Must run before addChips, which reads selectedItemsList to decide each chip's initial
        // look.
        prepareChips()
        addChips()
    }
}
