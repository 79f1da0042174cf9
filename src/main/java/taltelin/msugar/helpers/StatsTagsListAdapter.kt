package taltelin.msugar.helpers

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView

import taltelin.msugar.R
import taltelin.msugar.databinding.ListStatsTagsBinding

/**
 * Rows of the statistics tags block: tag colour, name and how many readings carried it. An empty
 * list shows a single "no data" row.
 */
class StatsTagsListAdapter(private val context: Activity, private val list: List<StatsTags.TagCount>) :
    RecyclerView.Adapter<StatsTagsListAdapter.ViewHolder>() {

    class ViewHolder(val binding: ListStatsTagsBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ListStatsTagsBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        // An empty list still reports one row, the "no data" placeholder.
        return if (list.isEmpty()) 1 else list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val b = holder.binding
        b.lstIcon.setImageResource(R.drawable.ic_tag_filled)
        if (list.isEmpty()) {
            // Clears any tint left on a recycled row.
            b.lstIcon.colorFilter = null
            b.lstTitle.text = context.getString(R.string.lstTitleND)
            b.lstCount.text = ""
            return
        }
        val item = list[position]
        // mutate() keeps this tag's colour off the other rows' icons.
        b.lstIcon.drawable.mutate().colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            item.tag.color, BlendModeCompat.SRC_ATOP)
        b.lstTitle.text = item.tag.name
        b.lstCount.text = item.count.toString()
    }
}
