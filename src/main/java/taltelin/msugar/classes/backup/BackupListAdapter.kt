/*
 * Shows each backup file as one row with its kind (automatic or manual), the date read from its
 * name, and its size in whole kilobytes. A row click passes the view and its adapter position to
 * the registered ItemClickListener, and the caller gets the File back through getPositionData.
 */
package taltelin.msugar.classes.backup

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.io.File

import taltelin.msugar.R
import taltelin.msugar.helpers.DateFormatter

@Suppress("PrivatePropertyName")
class BackupListAdapter(
    context: Activity,
    list: List<File>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mClickListener: ItemClickListener? = null
    private val TYPE_ITEM = 0
    private val TYPE_LOAD = 1
    private val context: Activity
    val list: List<File>

    /**
     * Takes the date out of a file name at fixed offsets: after "backup_auto_" (12 chars) for auto
     * files, after "backup_" (7 chars) otherwise, and at 24 to 33 for names containing "msugar".
     * Any failure, such as a name too short, returns the raw name.
     */
    fun getDate(line: String): String {
        if (line == "") return line
        try {
            var d = ""
            if (line.contains("msugar")) {
                d = line.substring(24, 34)
            } else if (line.contains("auto")) {
                d = line.substring(12, 22)
            } else {
                d = line.substring(7, 17)
            }
            return DateFormatter.formatDate(context, d)
        } catch (e: Exception) {
            return line
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Only the last row gets TYPE_LOAD; onCreateViewHolder ignores the view type, so every row
     * uses list_backup.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < itemCount - 1) TYPE_ITEM else TYPE_LOAD
    }

    fun getPositionData(position: Int): File {
        return list[position]
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as BackupVH
        val bk = list[position]
        vh.lbTitle.text = context.getString(if (bk.name.contains("auto")) R.string.abdText2 else R.string.prefBackup)
        vh.lbTitle2.text = getDate(bk.name)
        // Integer division rounds down: 2047 bytes shows "1 Kb." and anything under 1024 bytes
        // shows "0 Kb.".
        vh.lbSize.text = "${(bk.length() / 1024).toInt()} Kb."
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_backup, parent, false)
        return BackupVH(view)
    }

    fun setClickListener(itemClickListener: ItemClickListener?) {
        mClickListener = itemClickListener
    }


    inner class BackupVH constructor(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        var lbSize: TextView = itemView.findViewById(R.id.lbSize)
        var lbTitle: TextView = itemView.findViewById(R.id.lbTitle)
        var lbTitle2: TextView = itemView.findViewById(R.id.lbTitle2)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being
            // removed or rebound.
            if (mClickListener != null) mClickListener!!.onItemClick(view, bindingAdapterPosition)
        }
    }

    interface ItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    init {
        this.context = context
        this.list = list
    }
}
