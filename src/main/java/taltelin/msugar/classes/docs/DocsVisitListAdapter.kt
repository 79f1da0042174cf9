/*
 * Shows one user's visits for a single doctor type as a RecyclerView list, followed by one extra
 * row for booking a new visit. updateData fills list from the tdoctors table at construction. Each
 * bound row compares its visit date with now to pick a past or upcoming icon and caption. Both
 * holder types pass taps with their adapter position to the one ItemClickListener, and the caller
 * turns that position back into a record through getPositionData or getPositionDataAnls, where -1
 * marks the trailing row.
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
import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.DateFormatter
import java.util.ArrayList
import java.util.Calendar

class DocsVisitListAdapter(private val context: Activity, val docId: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val doc: MDoctor = MDoctor(context, docId)
    /**
     * Fixed at construction as the point that splits past from upcoming rows; updateData does not
     * reset it.
     */
    val now: Calendar = DateFormatter.getCalendar("")
    /**
     * Filled in mdate ascending order, so the list index equals the adapter position for every row
     * except the last.
     */
    val list: MutableList<HelperData> = ArrayList()

    // one extra row at the end for adding a new visit
    override fun getItemCount(): Int {
        return list.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 is a visit row and type 1 the trailing add row; with three visits itemCount is 4
        // and only position 3 gets type 1.
        return if (position<itemCount-1) 0 else 1
    }
    /**
     * Returns the visit's _id, or -1 for the add row, so callers can tell the two apart without
     * checking the view type.
     */
    fun getPositionData(position: Int):Int{
        return if (getItemViewType(position) == 0) list[position].id else -1
    }
    fun getPositionDataAnls(position: Int):Int{
        return if (getItemViewType(position) == 0) list[position].anlsid else -1
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add row uses a fixed layout and needs no binding.
        if (holder.itemViewType == 0) {
            val vh = holder as DocsVisitVH
            val data = list[position]
            val cal = DateFormatter.getCalendar(data.mdate)
            vh.ldvDate.text = DateFormatter.formatDate(context, cal)
            // A past visit reads ldvComment1 while its comment is empty and the completed text
            // once any comment is stored; a visit not before now always gets ldvComment2.
            if (cal.before(now)) {
                vh.ldvIcon.setImageResource(R.drawable.ic_check_chip)
                vh.ldvComment.text = context.getString(if (data.comment == "") R.string.ldvComment1 else R.string.completed)
            } else {
                vh.ldvIcon.setImageResource(R.drawable.ic_calendar)
                vh.ldvComment.text = context.getString(R.string.ldvComment2)
            }
            // Rows show their stored name only when the adapter was built for docId 0; for any
            // other doctor the name line is hidden.
            if(doc.id == 0){
                vh.ldvName.visibility = View.VISIBLE
                vh.ldvName.text = data.name
            } else vh.ldvName.visibility = View.GONE

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val v = LayoutInflater.from(context).inflate(R.layout.list_doctor_visit, parent, false)
            DocsVisitVH(v)
        } else {
            val v = LayoutInflater.from(context).inflate(R.layout.list_doctor_visit_new, parent, false)
            DocsVisitNewVH(v)
        }
    }
    /**
     * Null until setClickListener is called; until then both holders drop taps through the ?.
     * call.
     */
    private var mClickListener: ItemClickListener? = null

    fun setClickListener(itemClickListener: ItemClickListener?) {
        mClickListener = itemClickListener
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    inner class DocsVisitNewVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            mClickListener?.onItemClick(v, bindingAdapterPosition)
        }
    }

    inner class DocsVisitVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var ldvDate: TextView = itemView.findViewById(R.id.ldvDate)
        var ldvComment: TextView = itemView.findViewById(R.id.ldvComment)
        var ldvName: TextView = itemView.findViewById(R.id.ldvName)
        var ldvIcon: ImageView = itemView.findViewById(R.id.ldvIcon)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            mClickListener?.onItemClick(v, bindingAdapterPosition)
        }
    }

    inner class HelperData(val id: Int, val mdate: String, val comment: String, val name: String, val anlsid:Int)
    /**
     * Must stay below the list declaration, because Kotlin runs property initializers and init
     * blocks in source order and list would not exist yet.
     */
    init {
        updateData()
    }
    /**
     * Rebuilds list from scratch for the active user but does not notify the RecyclerView, so a
     * caller reloading after construction must call notifyDataSetChanged itself; null text columns
     * become empty strings.
     */
    fun updateData(){
        list.clear()
        val sql = PDBHelper(context)
        val sqlDB = sql.readableDatabase
        val c = sqlDB.rawQuery("select * from tdoctors where docId = $docId and user = ${User.getActiveUser(context)} order by mdate asc", null)
        if (c.count > 0) {
            c.moveToFirst()
            while (!c.isAfterLast) {
                list.add(HelperData(c.getInt(c.getColumnIndex("_id")),  c.getString(c.getColumnIndex("mdate")) ?: "", c.getString(c.getColumnIndex("comment")) ?: "", c.getString(c.getColumnIndex("name")) ?: "", c.getInt(c.getColumnIndex("anlsid"))))
                c.moveToNext()
            }
        }
        c.close()
        // The database and helper are opened and closed within this call, so no connection lasts
        // beyond it.
        sqlDB.close()
        sql.close()
    }
}
