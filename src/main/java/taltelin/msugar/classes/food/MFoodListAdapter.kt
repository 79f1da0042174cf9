/*
 * Shows rows from a product cursor supplied by the caller, one row per cursor record, with the
 * product's name, weight and calories for that weight. Every read first moves the shared cursor to
 * the needed position, so getId and binding both depend on that move, and the cursor must stay
 * open while the adapter is in use. A null cursor gives an empty list. Row taps go to
 * ItemClickListener with the position, while the add icon hands an MProdData built from the row to
 * the MFoodListAdapterAdder.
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
import taltelin.msugar.R
import taltelin.msugar.helpers.Converter

class MFoodListAdapter(private val context: Activity, val c: Cursor?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mClickListener: ItemClickListener? = null
    private var adder: MFoodListAdapterAdder? = null

    fun getId(position: Int): Int {
        c?.moveToPosition(position)
        // Returns -1 when there is no cursor; otherwise it returns the _id at position after the
        // cursor has been moved there.
        return if (c != null) c.getInt(c.getColumnIndex("_id")) else -1
    }

    override fun getItemCount(): Int {
        return c?.count ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh: FoodVH = holder as FoodVH
        if (c != null) {
            c.moveToPosition(position)
            val data = MProdData(
                c.getInt(c.getColumnIndex("_id")),
                c.getString(c.getColumnIndex("name")),
                c.getFloat(c.getColumnIndex("kcal")),
                c.getFloat(c.getColumnIndex("bel")),
                c.getFloat(c.getColumnIndex("fat")),
                c.getFloat(c.getColumnIndex("carb")),
                c.getInt(c.getColumnIndex("porc")),
                c.getFloat(c.getColumnIndex("pp1"))
            )
            val pp2: Float = c.getFloat(c.getColumnIndex("pp2"))
            // Weight is pp2 times pp1, and kcal is counted per 100 of that weight: pp1 150, pp2 2
            // and kcal 50 give a weight of 300 and 150 kcal.
            val weight: Float = pp2 * c.getFloat(c.getColumnIndex("pp1"))
            vh.lfoKcal.text =
                Converter.getFoodValue(data.kcal * weight / 100f) + " " + context.getString(R.string.kcal)
            vh.lfoWeight.text = Converter.getFloatValue(weight) + " " + context.getString(R.string.unitG)
            vh.lfoName.text = data.name
            // Set on every bind because views are recycled; the lambda captures this row's data,
            // so a reused view always adds the product it now shows.
            vh.lfoAdd.setOnClickListener { if (adder != null) adder!!.result(data) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.list_food, parent, false)
        return FoodVH(view)
    }

    inner class FoodVH(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var lfoName: TextView
        var lfoKcal: TextView
        var lfoAdd: ImageView
        var lfoWeight: TextView

        override fun onClick(view: View) {
            if (mClickListener != null) mClickListener!!.onItemClick(view, bindingAdapterPosition)
        }

        init {
            lfoName = view.findViewById(R.id.lfoName)
            lfoKcal = view.findViewById(R.id.lfoKcal)
            lfoAdd = view.findViewById(R.id.lfoAdd)
            lfoWeight = view.findViewById(R.id.lfoWeight)
            view.setOnClickListener(this)
        }
    }

    fun setAdder(adderI: MFoodListAdapterAdder?) {
        adder = adderI
    }

    interface MFoodListAdapterAdder {
        fun result(product: MProdData)
    }

    fun setClickListener(itemClickListener: ItemClickListener?) {
        mClickListener = itemClickListener
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
