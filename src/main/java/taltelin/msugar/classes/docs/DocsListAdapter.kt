/*
 * Feeds a RecyclerView with a fixed group of doctors chosen by type. Each doctor is built as an
 * MDoctor by id in updateData, which runs when the adapter is created. Each row shows the doctor's
 * name, icon and year-visit text, plus a status that depends on whether the id is 0 and on
 * completedYearProgress. Taps go to the listener set through setClickListener along with the
 * holder's current adapter position, which getPositionData turns back into the MDoctor.
 */
package taltelin.msugar.classes.docs

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import taltelin.msugar.R
import java.util.Locale

class DocsListAdapter(private val context: Activity, val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mClickListener: ItemClickListener? = null
    /**
     * An index in this list equals the adapter position, which is what lets getPositionData and
     * the click position match up.
     */
    var list: MutableList<MDoctor> = ArrayList()

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    init {
        updateData()
    }

    override fun getItemCount(): Int {
        return list.size
    }
    fun getPositionData(position: Int): MDoctor {
        return list[position]
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as DocsVH
        val doctor = list[position]
        vh.ldoTitle.text = doctor.name
        val yearVisit = doctor.getYearVisit()
        // An empty year-visit string falls back to the ddnvTitle text, so this line is never left
        // blank.
        vh.ldoComment.text = if (yearVisit == "") context.getString(R.string.ddnvTitle) else yearVisit
        vh.ldoIcon.setImageResource(doctor.iconDoctor)
        // Doctor id 0 gets the ldoStatus0 text instead of a visit count.
        if (doctor.id == 0) {
            vh.ldoStatus.text = context.getString(R.string.ldoStatus0)
        } else {
            // The visit count is formatted with Locale.US instead of the device locale.
            vh.ldoStatus.text = String.format(Locale.US, context.getString(R.string.ldoStatus), doctor.visitsCnt)
            // For doctors other than id 0, only one of the two status views is visible: ldoStatus3
            // (an image) when the year's progress is complete, otherwise ldoStatus2 with the
            // progress text.
            if (doctor.completedYearProgress) {
                vh.ldoStatus2.visibility = View.GONE
                vh.ldoStatus3.visibility = View.VISIBLE
            } else {
                vh.ldoStatus2.visibility = View.VISIBLE
                vh.ldoStatus3.visibility = View.GONE
                vh.ldoStatus2.text = doctor.yearProgress
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_doctor, parent, false)
        return DocsVH(view)
    }
    inner class DocsVH(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var ldoIcon: ImageView
        var ldoTitle: TextView
        var ldoComment: TextView
        var ldoStatus: TextView
        var ldoStatus2: TextView
        var ldoStatus3: ImageView
        init {
            ldoIcon = view.findViewById(R.id.ldoIcon)
            ldoTitle = view.findViewById(R.id.ldoTitle)
            ldoComment = view.findViewById(R.id.ldoComment)
            ldoStatus = view.findViewById(R.id.ldoStatus)
            ldoStatus2 = view.findViewById(R.id.ldoStatus2)
            ldoStatus3 = view.findViewById(R.id.ldoStatus3)
            itemView.setOnClickListener(this)
        }
        override fun onClick(v: View) {
            // bindingAdapterPosition is read at click time, so it gives the row's current place in
            // this adapter, not the place it had when it was bound.
            if (mClickListener != null) mClickListener!!.onItemClick(v, bindingAdapterPosition)
        }
    }
    fun setClickListener(itemClickListener: ItemClickListener?) {
        mClickListener = itemClickListener
    }
    fun updateData(){
        // Type 2 gives ids 5–8 and 13–16, type 3 gives ids 9–12, and any other value gives ids 1–4
        // followed by 0, in that display order.
        list = when(type){
            2 -> mutableListOf(MDoctor(context, 5), MDoctor(context, 6), MDoctor(context, 7), MDoctor(context, 8),MDoctor(context, 13), MDoctor(context, 14), MDoctor(context, 15), MDoctor(context, 16))
            3 -> mutableListOf(MDoctor(context, 9), MDoctor(context, 10), MDoctor(context, 11), MDoctor(context, 12))
            else -> mutableListOf(MDoctor(context, 1), MDoctor(context, 2), MDoctor(context, 3), MDoctor(context, 4), MDoctor(context, 0))
        }
    }
}
