package taltelin.msugar.helpers

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView

import taltelin.msugar.R
import taltelin.msugar.classes.drug.Drug
import taltelin.msugar.databinding.ListStatsDrugsBinding

/**
 * Rows of the statistics drugs block: for each drug taken in the records whose date matches
 * "strftime('%Y-%m-%d', mdate) <sqlWhere>", how many times it was taken and the total dose. The
 * drugs column holds space-separated drug ids, as DrugHelper reads it. Rows are sorted by count,
 * most frequent first; drugs not in allDrugs are skipped.
 */
class StatsDrugsListAdapter(
    private val context: Activity,
    sqlWhere: String,
    sqlDB: SQLiteDatabase,
    user: Int,
    allDrugs: HashMap<Int, Drug>
) : RecyclerView.Adapter<StatsDrugsListAdapter.ViewHolder>() {

    private class DrugCount(val drug: Drug, val count: Int)

    private val list = ArrayList<DrugCount>()

    class ViewHolder(val binding: ListStatsDrugsBinding) : RecyclerView.ViewHolder(binding.root)

    init {
        /**
         * A LinkedHashMap keeps the order in which drugs were first met; the sort below is stable,
         * so drugs with equal counts keep that order.
         */
        val taken = LinkedHashMap<Int, Int>()
        /**
         * sqlWhere is appended after the date expression, so it must be a whole condition that
         * begins with an operator, e.g. "between '2023-01-01' and '2023-01-31'".
         */
        val c = sqlDB.rawQuery(
            "select drugs from trecord where drugs is not null AND drugs != '' AND user = ? AND strftime('%Y-%m-%d', mdate) $sqlWhere",
            arrayOf(user.toString())
        )
        /**
         * With no matching records the list stays empty and no rows are shown; there is no
         * placeholder row here, unlike the tags block.
         */
        if (c.count > 0) {
            c.moveToFirst()
            while (!c.isAfterLast) {
                for (drugId in Utils.getListFromString(c.getString(c.getColumnIndex("drugs"))))
                    // A drug id that appears twice in one record is counted twice.
                    if (allDrugs.containsKey(drugId)) taken[drugId] = (taken[drugId] ?: 0) + 1
                c.moveToNext()
            }
        }
        c.close()
        /**
         * Every key of taken was checked against allDrugs, so the !! holds.
         */
        for ((id, count) in taken) list.add(DrugCount(allDrugs[id]!!, count))
        list.sortByDescending { it.count }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ListStatsDrugsBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val b = holder.binding
        val item = list[position]
        b.lsdCircle.setImageResource(R.drawable.ic_circle)
        // mutate() gives this row its own drawable state, so the tint does not spread to other
        // rows that load the same circle.
        b.lsdCircle.drawable.mutate().colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            item.drug.color, BlendModeCompat.SRC_ATOP)
        b.lsdIcon.setImageResource(R.drawable.ic_drug_filled)
        b.lsdTitle.text = item.drug.name
        b.lsdCount.text = "x${item.count}"
        // The total dose is shown only for drugs that have a dose
        val dose = Drug.getDrugValuePrint(item.drug.insulinnum * item.count)
        b.lsdDosage.text = if (dose == "") "" else "$dose ${Drug.getDrugUnit(context, item.drug.unit)}"
    }
}
