/*
 * Binds one row for each entry of listText, each row being an optional icon plus a label, and
 * sends row taps to a single ItemClickListener. When listIcons is null, every icon is hidden.
 * Otherwise listIcons is indexed by the same position as listText, so it must be at least as long.
 * Vertical padding shrinks to 6dp in minified mode, while horizontal padding stays 16dp.
 */
package taltelin.msugar.dialogs

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import taltelin.msugar.R
import taltelin.msugar.helpers.Utils

class DSelecorListAdapter(val context: Activity, val listIcons: List<Int>?, val listText: List<String>, val isMinified: Boolean): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mClickListener: ItemClickListener? = null
    val paddingMe = Utils.pxFromDp(context, if(isMinified) 6f else 16f)
    val paddingMeBig = Utils.pxFromDp(context, 16f)

    /**
     * The row count follows listText only, and listIcons is not checked against it.
     */
    override fun getItemCount(): Int {
        return listText.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SelectorVH).let {
            // Visibility is set in both branches because a recycled holder may still carry the
            // previous row's state.
            if(listIcons == null) it.lssIcon.visibility = View.GONE else {
                it.lssIcon.visibility = View.VISIBLE
                it.lssIcon.setImageResource(listIcons[position])
            }
            it.lssText.text = listText[position]
            it.lssParent.setPadding(paddingMeBig,paddingMe,paddingMeBig,paddingMe)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =  LayoutInflater.from(context).inflate(R.layout.list_selector, parent, false)
        return SelectorVH(view)
    }

    fun setClickListener(itemClickListener: DSelecorListAdapter.ItemClickListener?) {
        mClickListener = itemClickListener
    }

    inner class SelectorVH(view: View):RecyclerView.ViewHolder(view), View.OnClickListener {
        var lssParent: LinearLayout = view.findViewById(R.id.lssParent)
        var lssIcon: ImageView = view.findViewById(R.id.lssIcon)
        var lssText: TextView = view.findViewById(R.id.lssText)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // bindingAdapterPosition is read at click time, so the index matches the row's current
            // position. When no listener is set, the tap is ignored.
            if(mClickListener!=null) mClickListener!!.onItemClick(v, bindingAdapterPosition)
        }
    }
    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
