/*
 * Shows food records in a RecyclerView with two row layouts, chosen per item by getItemViewType.
 * An item whose _id is -1 gets a placeholder row with a fixed icon. Every other item shows its
 * food-type icon, name, time and formatted kcal. Taps on either row type go to the listener set
 * through setClickListener, together with the adapter position, and getId turns that position back
 * into a record id.
 */
package taltelin.msugar.classes.food

import android.app.Activity
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import taltelin.msugar.R
import taltelin.msugar.helpers.Converter

class RecordAddFoodListAdapter(private val context: Activity, val list: List<RecordAddFoodListAdapterData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var c: Cursor? = null

    /**
     * Returns -1 for a placeholder row, so callers can tell it apart from a stored record.
     */
    fun getId(position: Int): Int {
        return list[position]._id
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 marks the placeholder and type 0 a real record; onCreateViewHolder and
        // onBindViewHolder both branch on these values.
        return if (list[position]._id == -1) 1 else 0
    }

    // total number of rows
    override fun getItemCount(): Int {
        return list.size
    }


    /**
     * Holds the placeholder row, which has only an icon.
     */
    inner class HomeFoodNdVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var lhfnIcon: ImageView = itemView.findViewById(R.id.lhfnIcon)

        init {
            itemView.setOnClickListener(this)
        }

        /**
         * bindingAdapterPosition is read when the tap happens, so it follows later changes to the
         * list rather than the position at bind time.
         */
        override fun onClick(v: View) {
            if (mClickListener != null) mClickListener!!.onItemClick(v, bindingAdapterPosition)
        }

    }

    inner class HomeFoodVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var lhfTime: TextView = itemView.findViewById(R.id.lhfTime)
        var lhfName: TextView = itemView.findViewById(R.id.lhfName)
        var lhfKcal: TextView = itemView.findViewById(R.id.lhfKcal)
        var lhfIcon: ImageView = itemView.findViewById(R.id.lhfIcon)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            if (mClickListener != null) mClickListener!!.onItemClick(v, bindingAdapterPosition)
        }
    }

    // inflates the cell layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val lhsView = LayoutInflater.from(context).inflate(R.layout.list_home_food_nf, parent, false)
            HomeFoodNdVH(lhsView)
        } else {
            val lhsView = LayoutInflater.from(context).inflate(R.layout.list_home_food, parent, false)
            HomeFoodVH(lhsView)
        }
    }

    // binds the data to the views in each cell
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below relies on onCreateViewHolder having built the holder class that matches
        // this view type.
        if (getItemViewType(position) == 1) {
            val hfndVH = holder as HomeFoodNdVH
            Glide.with(context).load(R.drawable.nd_food).into(hfndVH.lhfnIcon)
        } else {
            val fvh = holder as HomeFoodVH
            val pos = position
            val data = list[pos]
            Glide.with(context).load(MPlate.getFoodIcon(data.foodType)).into(fvh.lhfIcon)
            // foodType is used directly as an index, so it has to fall within the R.array.foodType
            // resource.
            fvh.lhfName.text = context.resources.getStringArray(R.array.foodType)[data.foodType]
            fvh.lhfTime.text = data.time
            // Converter does the number formatting and the localized kcal unit is added after a
            // space.
            val v = Converter.getFoodValue(data.kcal) + " " + context.getString(R.string.kcal)
            fvh.lhfKcal.text = v
        }
    }

    private var mClickListener: ItemClickListener? = null

    // allows clicks events to be caught
    fun setClickListener(itemClickListener: ItemClickListener?) {
        mClickListener = itemClickListener
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Plain row data: record id, food-type index, time text already formatted, and calories.
     */
    class RecordAddFoodListAdapterData(val _id: Int, val foodType: Int, val time: String, val kcal: Float)
}
