/*
 * Binds each row of a Cursor to a RecyclerView item that shows a date and a value. The adapter
 * reads the cursor directly, so the item count and row contents follow whatever the cursor holds,
 * and the cursor has to stay open while the list is shown.
 */
package taltelin.msugar.classes.anls

import android.app.Activity
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import taltelin.msugar.R
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter

class AnlsListAdapter (private val context: Activity, val c: Cursor): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return c.count
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as AnlsVH
        // The one shared cursor is moved to the row on every bind. Columns are looked up by name,
        // so the query must select mdate and v.
        c.moveToPosition(position)

        vh.laaDate.text = DateFormatter.getDateLine(DateFormatter.getCalendar(c.getString(c.getColumnIndex("mdate"))), "dm")
        vh.laaValue.text = Converter.getFloatValue(c.getFloat(c.getColumnIndex("v")))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_anls, parent, false)
        return AnlsVH(view)
    }



    inner class AnlsVH(view: View): RecyclerView.ViewHolder(view) {
        var laaDate: TextView = view.findViewById(R.id.laaDate)
        var laaValue: TextView = view.findViewById(R.id.laaValue)
    }
}
