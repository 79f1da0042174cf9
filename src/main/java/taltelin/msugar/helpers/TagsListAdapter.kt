/*
 * Binds rows of a tags cursor to list items inflated from R.layout.list_tags, each showing a name
 * and a tinted color icon. newView inflates the row and caches its child views in a ViewHolder
 * kept as the view's tag, and bindView reuses that holder, rebuilding it when the tag is missing,
 * before filling it from the _id, name and color columns.
 */
package taltelin.msugar.helpers

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CursorAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import taltelin.msugar.R

class TagsListAdapter(context: Context, cursor: Cursor) : CursorAdapter(context, cursor, 0) {
    private class ViewHolder {
        var lttName: TextView? = null
        var lttColor: ImageView? = null
    }

    private fun setViewHolder(view: View) {
        val viewHolder = ViewHolder()
        viewHolder.lttName = view.findViewById(R.id.lttName)
        viewHolder.lttColor = view.findViewById(R.id.lttColor)
        view.tag = viewHolder
    }

    override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View {
        val layoutInflater = LayoutInflater.from(context)
                val view = layoutInflater.inflate(R.layout.list_tags, parent, false)
                setViewHolder(view)
                return view
            }

    override fun bindView(view: View, context: Context, c: Cursor) {
        var viewHolder: ViewHolder? = null
        try {
            // A null or foreign tag makes this cast throw, and the catch leaves viewHolder null so
            // the holder is rebuilt just below.
            viewHolder = view.tag as ViewHolder
        } catch (ignored: Exception) {
        }
        if (viewHolder == null) {
            setViewHolder(view)
            viewHolder = view.tag as ViewHolder
        }
        viewHolder.lttName!!.tag = c.getInt(c.getColumnIndex("_id"))
        viewHolder.lttName!!.text = c.getString(c.getColumnIndex("name"))
        // mutate gives this view its own drawable state, so the SRC_ATOP filter tints only this
        // row's icon and not every drawable sharing the resource.
        viewHolder.lttColor!!.drawable.mutate().colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                cursor.getInt(cursor.getColumnIndex("color")), BlendModeCompat.SRC_ATOP)
    }

}
