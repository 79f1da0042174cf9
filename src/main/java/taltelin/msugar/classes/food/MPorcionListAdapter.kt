/*
 * Feeds a RecyclerView from a cursor over portion rows that the caller owns, reading the columns
 * _id, name, pSize and isEditable. Binding, getId and getIdLong each move the same cursor to the
 * asked position before reading, so they share its position. The adapter never closes the cursor.
 * Taps reach the registered listeners through PorcVH: a click passes the position, while a long
 * click passes only the view.
 */
package taltelin.msugar.classes.food

import android.app.Activity
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import taltelin.msugar.R
import taltelin.msugar.helpers.Converter

class MPorcionListAdapter internal constructor(context: Activity, c: Cursor?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Activity
    val c: Cursor?

    private var mClickListener: ItemClickListener? = null
    private var mLongClickListener: ItemLongClickListener? = null

    /**
     * Returns the row id at the position, or -1 when there is no cursor.
     */
    fun getId(position: Int): Int {
        c?.moveToPosition(position)
        return if (c != null) c.getInt(c.getColumnIndex("_id")) else -1
    }

    // Returns -1 for non-editable portions
    fun getIdLong(position: Int): Int {
        // This moves the shared cursor; a null cursor counts as isEditable 0 and so gives -1.
        c?.moveToPosition(position)
        var isEditable = if (c != null) c.getInt(c.getColumnIndex("isEditable")) else 0
        return if (isEditable == 0) -1 else if (c != null) c.getInt(c.getColumnIndex("_id")) else -1
    }


    init {
        this.context = context
        this.c = c
    }

    /**
     * A null cursor shows as an empty list.
     */
    override fun getItemCount(): Int {
        return c?.count ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val lspVH = holder as PorcVH
        if (c != null) {
            c.moveToPosition(position)
            lspVH.lsspText.text = c.getString(c.getColumnIndex("name"))
            val pSize = c.getFloat(c.getColumnIndex("pSize"))
            // A size of exactly 1 shows no size text, and any other size is shown with the gram
            // label; for example, 150 shows the formatted 150 followed by the gram string.
            if (pSize == 1f) {
                lspVH.lsspSize.text = ""
            } else {
                lspVH.lsspSize.text = Converter.getFloatValue(pSize) + " " + context.getString(R.string.gram)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.list_selector_portions, parent, false)
        return PorcVH(v)
    }

    inner class PorcVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {
        var lsspText: TextView = itemView.findViewById(R.id.lsspText)
        var lsspSize: TextView = itemView.findViewById(R.id.lsspSize)

        init {
            itemView.setOnClickListener(this)
            itemView.setOnLongClickListener(this)
        }

        override fun onClick(view: View) {
            // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) if the holder is no
            // longer bound when the tap arrives.
            if (mClickListener != null) mClickListener!!.onItemClick(view, bindingAdapterPosition)
        }

        /**
         * Returning true consumes the long press only when a listener is set; otherwise false lets
         * the view handle it normally.
         */
        override fun onLongClick(view: View): Boolean {
            if (mLongClickListener != null) {
                mLongClickListener!!.onItemClick(view)
                return true
            }
            return false
        }
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Long clicks carry no position, only the view that was pressed.
     */
    interface ItemLongClickListener {
        fun onItemClick(view: View)
    }

    fun setClickListener(itemClickListener: ItemClickListener?) {
        this.mClickListener = itemClickListener
    }

    fun setLongClickListener(itemClickListener: ItemLongClickListener?) {
        this.mLongClickListener = itemClickListener
    }
}
