/*
 * Shows the day's drugs in a RecyclerView, one row per Drug, with a tinted color marker and a
 * progress text built from completed and freq. Row taps and long presses are passed on to the
 * listeners set through setClickListener and setLongClickListener. A tap passes the adapter
 * position, which getPositionData turns into the drug id.
 */
package taltelin.msugar.classes.drug

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.RecyclerView

import taltelin.msugar.R

class HomeDrugsListAdapter(private val context: Context, val list: List<Drug> ): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Throws for a position outside the list, including the -1 that RecyclerView reports as
     * NO_POSITION for a holder that is no longer bound.
     */
    fun getPositionData(position: Int): Int {
        return list[position].id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_drugs_home, parent, false)
        return HomeDrugsVH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vhHome = holder as HomeDrugsVH
        val hlistPos = list[position]
        vhHome.ldhName.text = hlistPos.name
        vhHome.ldhPeriod1.text = hlistPos.getValue(context)
        // mutate gives this row its own drawable state, so the color filter does not spread to
        // other rows that share the same drawable.
        vhHome.ldhColor.drawable.mutate().colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(hlistPos.color, BlendModeCompat.SRC_ATOP)
        // Every branch sets each optional view's visibility, because recycled holders keep the
        // state of the row they showed before.
        if (hlistPos.freq > 0) {
            vhHome.ldhPeriodDivider.visibility = View.VISIBLE
            vhHome.ldhPeriod2.visibility = View.VISIBLE
            // With freq 3, completed 1 shows 1/3 with no check mark, and completed 3 or more shows
            // the count over 3 with the check.
            if (hlistPos.completed >= hlistPos.freq) {
                vhHome.ldhPeriod2.text = hlistPos.completed.toString() + "/" + hlistPos.freq
                vhHome.ldhCompleted.visibility = View.VISIBLE
            } else {
                vhHome.ldhPeriod2.text = hlistPos.completed.toString() + "/" + hlistPos.freq
                vhHome.ldhCompleted.visibility = View.GONE
            }
        } else {
            // With no set frequency, the count is shown as a number of times once the drug has
            // been taken at least once.
            if (hlistPos.completed > 0) {
                vhHome.ldhCompleted.visibility = View.VISIBLE
                vhHome.ldhPeriodDivider.visibility = View.VISIBLE
                vhHome.ldhPeriod2.visibility = View.VISIBLE
                vhHome.ldhPeriod2.text = hlistPos.completed.toString() + " " + context.getString(
                    R.string.times
                )
            } else {
                vhHome.ldhCompleted.visibility = View.GONE
                vhHome.ldhPeriodDivider.visibility = View.GONE
                vhHome.ldhPeriod2.visibility = View.GONE
            }
        }

    }


    private var mClickListener: ItemClickListener? = null

    inner class HomeDrugsVH(view: View): RecyclerView.ViewHolder(view), View.OnClickListener, View.OnLongClickListener {
        var ldhName: TextView = view.findViewById(R.id.ldhName)
        var ldhPeriod1: TextView = view.findViewById(R.id.ldhPeriod1)
        var ldhPeriodDivider: ImageView = view.findViewById(R.id.ldhPeriodDivider)
        var ldhColor: ImageView = view.findViewById(R.id.ldhColor)
        var ldhPeriod2: TextView = view.findViewById(R.id.ldhPeriod2)
        var ldhCompleted: ImageView = view.findViewById(R.id.ldhCompleted)
        init {
            itemView.setOnClickListener(this)
            itemView.setOnLongClickListener(this)
        }

        override fun onClick(v: View) {
            if (mClickListener != null) mClickListener!!.onItemClick(v, bindingAdapterPosition)
        }

        override fun onLongClick(v: View): Boolean {
            // The press is consumed only when a long-click listener is set, and that listener gets
            // the view but no position.
            if (mLongClickListener != null) {
                mLongClickListener!!.onItemClick(v)
                return true
            }
            return false
        }
    }

    fun setClickListener(itemClickListener: ItemClickListener?) {
        mClickListener = itemClickListener
    }

    private var mLongClickListener: ItemLongClickListener? = null
    fun setLongClickListener(itemClickListener: ItemLongClickListener?) {
        mLongClickListener = itemClickListener
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
    interface ItemLongClickListener {
        fun onItemClick(view: View)
    }
}
