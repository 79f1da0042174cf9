/*
 * Builds a fixed nine-row upgrade screen as a RecyclerView adapter in which each row position is
 * also its own view type. onCreateViewHolder inflates one layout per position, and
 * onBindViewHolder wires only rows 0, 1, 7 and 8. The top row and the two price rows report taps
 * as Action values through the ProListAdapterResult callback, and row 7 hosts a nested paged
 * carousel with tabs. The price strings and the pro flag are read at bind time, so a new price
 * shows only when those rows are bound again.
 */
package taltelin.msugar.classes

import android.app.Activity
import android.graphics.Paint
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import taltelin.msugar.R
import taltelin.msugar.classes.user.User

/**
 * The constructor flag is copied into hasPro, which nothing in this class reassigns, so the active
 * or inactive layout of the price rows is fixed for this adapter's lifetime.
 */
class ProListAdapter(private val context: Activity, val result: ProListAdapterResult, isProEnabled: Boolean)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val user = User(context)
    private var hasPro = isProEnabled

    /**
     * An empty price means no price is known yet, and binding then disables the buy button; the
     * custom setter only stores the value.
     */
    var price: String = ""
        set(value) {
            field = value
        }

    /**
     * An empty priceOld hides both the discount label and the old price; any other value is shown
     * struck through.
     */
    var priceOld: String = ""
        set(value) {
            field = value
        }

    /**
     * Same as assigning price directly; it does not refresh rows already on screen.
     */
    fun setPriceValue(value: String) {
        price = value
    }

    fun setPriceOldValue(value: String) {
        priceOld = value
    }

    /**
     * Single callback through which every button tap in the list leaves the adapter.
     */
    interface ProListAdapterResult {
        fun result(result: Action)
    }

    /**
     * BUY comes from the top button or the main price button, EXIT from the secondary button or
     * from the main button when pro is active, and RETSORE from the restore link.
     */
    enum class Action{
        RETSORE, BUY, EXIT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType equals the position, so 0 is the top row, 1 and 8 are price rows, and 2 to 7
        // are the static rows; the else branch is reached only for types outside 0 to 8, which
        // nine items never produce.
        return when (viewType) {
            1 -> {//pro_price
                val holder = LayoutInflater.from(context).inflate(R.layout.pro_price, parent, false)
                ProPrice(holder)
            }
            2 -> {
                val holder = LayoutInflater.from(context).inflate(R.layout.pro1, parent, false)
                Pro1(holder)
            }
            3 -> {
                val holder = LayoutInflater.from(context).inflate(R.layout.pro12, parent, false)
                Pro12(holder)
            }
            4 -> {
                val holder = LayoutInflater.from(context).inflate(R.layout.pro2, parent, false)
                Pro2(holder)
            }
            5 -> {
                val holder = LayoutInflater.from(context).inflate(R.layout.pro3, parent, false)
                Pro3(holder)
            }
            6 -> {
                val holder = LayoutInflater.from(context).inflate(R.layout.pro4, parent, false)
                Pro4(holder)
            }
            7 -> {
                val holder = LayoutInflater.from(context).inflate(R.layout.pro5, parent, false)
                Pro5(holder)
            }
            8 -> {//pro_price
                val holder = LayoutInflater.from(context).inflate(R.layout.pro_price, parent, false)
                ProPrice(holder)
            }
            0  ->{//pro_top
                val holder = LayoutInflater.from(context).inflate(R.layout.pro_top, parent, false)
                ProTop(holder)
            }
            else -> {
                val holder = LayoutInflater.from(context).inflate(R.layout.pro1, parent, false)
                Pro1(holder)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows 2 to 6 need no binding because their layouts are static.
        when(position) {
            0 -> {
                (holder as ProTop).apply {
                    ptButtonLike.setOnClickListener {
                        result.result(Action.BUY)
                    }
                }
            }
            1, 8 -> {
                (holder as ProPrice).apply {
                    // When pro is active, the restore link and secondary button are removed from
                    // the layout, and the main button reports EXIT instead of BUY.
                    if (hasPro) {//active
                        am3ppB2.visibility = View.GONE
                        am3ppRestore.visibility = View.GONE
                        am3ppB1.isEnabled = true
                        am3ppB1.setOnClickListener {
                            result.result(Action.EXIT)
                        }
                        // INVISIBLE rather than GONE keeps the space these views occupy, so the
                        // price row keeps the same height.
                        am3ppDiscount.visibility = View.INVISIBLE
                        am3ppOldPrice.visibility = View.INVISIBLE
                        am3ppPrice.text = context.getString(R.string.m3Active)
                    } else {
                        am3ppB2.visibility = View.VISIBLE
                        am3ppRestore.visibility = View.VISIBLE
                        val content = context.getString(R.string.prefRestoreT)
                        val spannableString = SpannableString(content)
                        // The span runs from 0 to the full length, so the whole restore label is
                        // underlined.
                        spannableString.setSpan(UnderlineSpan(), 0, content.length, 0)
                        am3ppRestore.text = spannableString

                        if (priceOld == "") {
                            am3ppDiscount.visibility = View.INVISIBLE
                            am3ppOldPrice.visibility = View.INVISIBLE
                        } else {
                            am3ppDiscount.visibility = View.VISIBLE
                            am3ppOldPrice.visibility = View.VISIBLE
                            am3ppOldPrice.text = priceOld
                            // ORing the strike-through flag keeps any other paint flags already
                            // set on the view.
                            am3ppOldPrice.paintFlags = am3ppOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        }

                        // With an empty price the price view keeps whatever text it already had,
                        // and only the button is disabled.
                        if (price == "") {
                            am3ppB1.isEnabled = false
                        } else {
                            am3ppB1.isEnabled = true
                            am3ppPrice.text = price
                        }

                        // Listeners are set on every bind and replace earlier ones, so a holder
                        // reused from the active state reports BUY again.
                        am3ppB1.setOnClickListener {
                            result.result(Action.BUY)
                        }

                        am3ppB2.setOnClickListener {
                            result.result(Action.EXIT)
                        }

                        am3ppRestore.setOnClickListener {
                            result.result(Action.RETSORE)
                        }


                    }
                }
            }
            // Each bind of row 7 creates a fresh pager adapter; the empty configure lambda leaves
            // the tabs without text or icons, so they act only as position markers.
            7 -> (holder as Pro5).apply {
                am3P5.adapter = ViewPagerAdapter(context)
                TabLayoutMediator(am3P5Tab, am3P5) { tab, position ->
                }.attach()
            }
        }
    }

    /**
     * Returning the position gives every row a distinct view type, so a holder is never reused
     * across different positions.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Nine rows match view types 0 through 8.
     */
    override fun getItemCount() = 9

    inner class ProTop(v: View) : RecyclerView.ViewHolder(v) {
        var ptImage: ImageView = v.findViewById(R.id.ptImage)
        var ptButtonLike: TextView = v.findViewById(R.id.ptButtonLike)

    }
    inner class ProPrice(v: View) : RecyclerView.ViewHolder(v) {
        var am3ppB1: Button = v.findViewById(R.id.am3ppB1)
        var am3ppB2: TextView = v.findViewById(R.id.am3ppB2)
        var am3ppRestore: TextView = v.findViewById(R.id.am3ppRestore)
        var am3ppPrice: TextView = v.findViewById(R.id.am3ppPrice)
        var am3ppOldPrice: TextView = v.findViewById(R.id.am3ppOldPrice)
        var am3ppDiscount: TextView = v.findViewById(R.id.am3ppDiscount)
    }
    inner class Pro1(v: View) : RecyclerView.ViewHolder(v)
    inner class Pro12(v: View) : RecyclerView.ViewHolder(v)
    inner class Pro2(v: View) : RecyclerView.ViewHolder(v)
    inner class Pro3(v: View) : RecyclerView.ViewHolder(v)
    inner class Pro4(v: View) : RecyclerView.ViewHolder(v)
    inner class Pro5(v: View) : RecyclerView.ViewHolder(v) {
        var am3P5: ViewPager2 = v.findViewById(R.id.am3P5)
        var am3P5Tab: TabLayout = v.findViewById(R.id.am3P5Tab)
    }

    /**
     * Pages are built once in init from resources, and the page count is the number of icons.
     */
    class ViewPagerAdapter(val context: Activity) : RecyclerView.Adapter<PagerVH>() {
        var lNames = mutableListOf<String>()
        var lIcons = mutableListOf<Int>()

        init {
            with (context.resources) {
                // With the hasAdvice flag there are four pages; otherwise there are three, and the
                // name at index 2 is dropped so the names line up with the icons. For example,
                // names A, B, C, D become A, B, D.
                if (getBoolean(R.bool.hasAdvice)) {
                    lIcons.add(R.drawable.pro51)
                    lIcons.add(R.drawable.pro51)
                    lIcons.add(R.drawable.pro51)
                    lIcons.add(R.drawable.pro51)
                    lNames.addAll(getStringArray(R.array.m3Pro5).toList())
                } else {
                    lIcons.add(R.drawable.pro51)
                    lIcons.add(R.drawable.pro51)
                    lIcons.add(R.drawable.pro51)
                    lNames.addAll(getStringArray(R.array.m3Pro5).toList())
                    lNames.removeAt(2)
                }
            }
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerVH {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.pro5_vp, parent, false)
            return PagerVH(view)
        }

        /**
         * onBindViewHolder indexes lNames with the same position, so the names list must be at
         * least as long as lIcons.
         */
        override fun getItemCount(): Int = lIcons.size

        override fun onBindViewHolder(holder: PagerVH, position: Int) {
            holder.apply {
                am3p5T.text = lNames[position]
                am3p5I.setImageResource(lIcons[position])
            }
        }
    }

    /**
     * Holds the text and image views of one pro5_vp page.
     */
    class PagerVH(v: View): RecyclerView.ViewHolder(v)  {
        var am3p5T: TextView = v.findViewById(R.id.am3p5T)
        var am3p5I: ImageView = v.findViewById(R.id.am3p5I)

    }

}
