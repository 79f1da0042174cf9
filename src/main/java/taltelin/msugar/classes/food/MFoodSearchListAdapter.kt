/*
 * Shows product search results in a RecyclerView, with two row layouts chosen by product id. A
 * product whose id is -2 gets the list_food_off layout, and no data is bound to it. Every other
 * product gets a list_food row showing its name, its kcal and an action icon. Tapping a row sends
 * its position to ItemClickListener, and tapping the icon sends the product itself to
 * MFoodListAdapterAdder. Both listeners are read from fields at tap time, so they can be set
 * before or after rows are bound.
 */
package taltelin.msugar.classes.food

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import taltelin.msugar.R
import taltelin.msugar.helpers.Converter

class MFoodSearchListAdapter(private val context: Activity, val list: List<MProdData>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mClickListener: ItemClickListener? = null
    private var adder: MFoodListAdapterAdder? = null
    /**
     * getId throws for an out-of-range position, while getProduct returns null instead.
     */
    fun getId(position: Int): Int {
        return list[position]._id
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // Id -2 maps to view type 1 and anything else to 0. onCreateViewHolder and
        // onBindViewHolder test these same two numbers, so all three must change together.
        return if (list[position]._id == -2) 1 else 0
    }

    fun getProduct(position: Int): MProdData? {
        return if (position >= 0 && position < list.size) list[position] else null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val vh = holder as FoodVH
            val product = getProduct(position)
            if (product != null) {
                // Search rows never show the weight icon that the list_food layout carries.
                vh.lfoWeightC.visibility = View.GONE
                vh.lfoKcal.text = Converter.getFoodValue(product.kcal) + " " + context.getString(R.string.kcal)
                // Id -1 gets the search icon; every other product gets the plus icon.
                vh.lfoAdd.setImageResource(if (product._id == -1) R.drawable.ic_search else R.drawable.ic_iplus2)
                vh.lfoName.text = product.name
                // The adder is read when the icon is tapped, not when the row is bound, so a later
                // setAdder still takes effect. With a null adder the tap does nothing.
                vh.lfoAdd.setOnClickListener { if (adder != null) adder!!.result(product) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            val view: View = LayoutInflater.from(context).inflate(R.layout.list_food_off, parent, false)
            // FoodVHOFF holds no view references, which is why onBindViewHolder skips type 1 rows.
            FoodVHOFF(view)
        } else {
            val view: View = LayoutInflater.from(context).inflate(R.layout.list_food, parent, false)
            FoodVH(view)
        }
    }

    inner class FoodVH(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var lfoName: TextView
        var lfoKcal: TextView
        var lfoAdd: ImageView
        var lfoWeightC: ImageView

        init {
            lfoName = view.findViewById<View>(R.id.lfoName) as TextView
            lfoKcal = view.findViewById<View>(R.id.lfoKcal) as TextView
            lfoAdd = view.findViewById<View>(R.id.lfoAdd) as ImageView
            lfoWeightC = view.findViewById<View>(R.id.lfoWeightC) as ImageView
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // bindingAdapterPosition can be RecyclerView.NO_POSITION while the row is not bound to
            // the adapter; the listener receives that value as it is.
            if (mClickListener != null) mClickListener!!.onItemClick(v, bindingAdapterPosition)
        }
    }

    inner class FoodVHOFF(view: View) : RecyclerView.ViewHolder(view)
    fun setClickListener(itemClickListener: ItemClickListener?) {
        mClickListener = itemClickListener
    }

    fun setAdder(adderI: MFoodListAdapterAdder?) {
        adder = adderI
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    interface MFoodListAdapterAdder {
        fun result(product: MProdData)
    }

    /**
     * Rebinds every row and recomputes the view types, for use after the entries in list have
     * changed.
     */
    fun update() {
        notifyDataSetChanged()
    }
}
