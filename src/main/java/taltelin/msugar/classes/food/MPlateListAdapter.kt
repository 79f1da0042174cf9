/*
 * Lists the products on a plate with their kcal and gram weight, both scaled through the portion
 * map. The adapter works directly on the caller's mutable list. The delete icon removes an entry
 * from that list, updates the view and then calls MPlateListAdapteResult so the owner can react. A
 * row tap reports its position through ItemClickListener.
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

class MPlateListAdapter(private val context: Activity, val list: MutableList<MProdData>, private val map: Map<Int, MPorcion>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mClickListener: ItemClickListener? = null
    private var result: MPlateListAdapteResult? = null

    fun getId(position: Int): Int {
        return list[position]._id
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as FoodVH
        val product = list[position]
        val m = map[product.potionId]
        // A potionId missing from the map gives a factor of 0, so that row shows 0 kcal and 0
        // weight; MPlate.saveData uses 1 in the same case.
        val ptionSize = m?.pSize ?: 0f
        // For example, kcal 200, portionSize 3 and pSize 40 give 200*(3*40)/100 = 240 kcal.
        vh.lfoKcal.text =
            Converter.getFoodValue(product.kcal * (product.portionSize * ptionSize) / 100f) + " " + context.getString(
                R.string.kcal
            )
        // The suffix is omitted only when the portion's name equals the gram string. Otherwise it
        // shows the count, such as portionSize 2 with pSize 40 giving "80 <unitG> (2 <portion
        // name>)". A missing portion falls back to the unitG string as its name.
        val pS = if (map[product.potionId]?.name!=context.getString(R.string.gram))
            " (" + Converter.getFloatValue(product.portionSize) + " " + (map[product.potionId]?.name?:context.getString(R.string.unitG)) + ")"
        else
            ""
        vh.lfoWeight.text = Converter.getFloatValue(product.portionSize * ptionSize)+" "+ context.getString(R.string.unitG)+pS
        vh.lfoName.text = product.name
        vh.lfoAdd.setOnClickListener {
            // The position is read at tap time, so a shifted row removes the right entry;
            // NO_POSITION means the row is no longer bound, and the tap is ignored.
            val pos = vh.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            list.removeAt(pos)
            // The delete handlers read the current adapter position when tapped, so the rows after
            // the removed one need no rebinding.
            notifyItemRemoved(pos)
            // Called after the removal has been applied to the list and announced to RecyclerView,
            // so the owner sees the shortened list.
            if (result != null) result!!.result()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context).inflate(R.layout.list_plate, parent, false)
        return FoodVH(view)
    }

    inner class FoodVH(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var lfoName: TextView
        var lfoKcal: TextView
        var lfoAdd: ImageView
        var lfoWeight: TextView

        init {
            lfoName = view.findViewById<View>(R.id.lfopName) as TextView
            lfoKcal = view.findViewById<View>(R.id.lfopKcal)as TextView
            lfoAdd = view.findViewById(R.id.lfopAdd)as ImageView
            lfoWeight = view.findViewById(R.id.lfopWeight)as TextView
            view.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // The position passed on may be RecyclerView.NO_POSITION if the row is no longer bound
            // to the adapter.
            if (mClickListener != null) mClickListener!!.onItemClick(v, bindingAdapterPosition)
        }
    }

    fun setClickListener(itemClickListener: ItemClickListener?) {
        mClickListener = itemClickListener
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    fun setResult(resultI: MPlateListAdapteResult?) {
        result = resultI
    }

    interface MPlateListAdapteResult {
        fun result()
    }
}
