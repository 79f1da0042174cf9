/*
 * Supplies a RecyclerView with seven fixed pages, each pairing a feature string with a drawable,
 * both collected once in init from the Activity's resources. onCreateViewHolder inflates pro_vp
 * and caches its text and image views in PagerVH, and onBindViewHolder fills them from both lists
 * using the same position.
 */
package taltelin.msugar.classes.money

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import taltelin.msugar.R

class ProVPAdapter(val context: Activity) : RecyclerView.Adapter<ProVPAdapter.PagerVH>(){
    class PagerVH(itemView: View) : RecyclerView.ViewHolder(itemView){
        var am3p5T: TextView = itemView.findViewById(R.id.am3p5T)
        var am3p5I: ImageView = itemView.findViewById(R.id.am3p5I)
    }
    private var lNames: MutableList<String> = mutableListOf()
    private var lIcons: MutableList<Int> = mutableListOf()
    /**
     * Names and icons are matched only by index, so both lists must keep the same length and
     * order, or pages show the wrong pairing.
     */
    init {
        lNames = mutableListOf()
        lIcons = mutableListOf()
        lNames.add(context.getString(R.string.amFeature1))
        lNames.add(context.getString(R.string.amFeature2))
        lNames.add(context.getString(R.string.amFeature3))
        lNames.add(context.getString(R.string.amFeature4))
        lNames.add(context.getString(R.string.amFeature5))
        lNames.add(context.getString(R.string.amFeature6))
        lNames.add(context.getString(R.string.amFeature7))
        lIcons.add(R.drawable.pro_v1)
        lIcons.add(R.drawable.pro_v3)
        lIcons.add(R.drawable.pro_v4)
        lIcons.add(R.drawable.pro_v6)
        lIcons.add(R.drawable.pro_v7)
        lIcons.add(R.drawable.pro_v5)
        lIcons.add(R.drawable.pro_v2)
    }
    /**
     * The count follows lIcons alone, so a shorter lNames would make binding the last positions
     * throw IndexOutOfBoundsException.
     */
    override fun getItemCount(): Int = lIcons.size
    override fun onBindViewHolder(holder: PagerVH, position: Int) {
        holder.run{
            itemView.run{
                am3p5T.text = lNames[position]
                am3p5I.setImageResource(lIcons[position])
            }
        }

            }

    /**
     * attachToRoot is false because RecyclerView attaches the view to parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerVH =
        PagerVH(
            LayoutInflater.from(parent.context).inflate(R.layout.pro_vp, parent, false)
        )
    companion object{
        const val autoScrollTime = 4000L
    }
}
