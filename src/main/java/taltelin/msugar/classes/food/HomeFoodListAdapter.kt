/*
 * Builds the home screen's list of one user's food entries for a single day from the tfood table.
 * Besides the entries, it shows a totals row with a daily calorie progress bar and a trailing
 * empty-state row. The constructor loads everything once through updateList into list and
 * kcalTotal. The bind and view-type methods read only that snapshot, so later database changes do
 * not appear until a new adapter is built. getItemViewType maps each row's _id to one of three
 * layouts, and onCreateViewHolder and onBindViewHolder switch on the same numbers. Entry and
 * empty-state rows pass taps with their position to the registered ItemClickListener, and getId
 * turns that position back into a row id.
 */
package taltelin.msugar.classes.food

import android.annotation.SuppressLint
import android.app.Activity
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import taltelin.msugar.R
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.Utils

class HomeFoodListAdapter(
    private val context: Activity,
    val sqlDB: SQLiteDatabase,
    val date: String,
    private val kcalDaily: Float,
    val userId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Row order after loading is the totals marker (id -2), added only when the day has entries,
     * then the entries sorted by foodType, then always the marker with id -1, so list is never
     * empty.
     */
    val list: MutableList<HomeFoodListAdapterData> = ArrayList()
    private var mClickListener: ItemClickListener? = null
    /**
     * Sum of kcal over the loaded entries, reset to 0 at each load.
     */
    private var kcalTotal: Float = 0f

    init {
        updateList()
    }

    private fun updateList() {
        list.clear()
        // Matches on the calendar-day part of mdate, so an entry at any time on that day counts;
        // date must be in yyyy-mm-dd form to match.
        val c: Cursor = sqlDB.rawQuery(
            "select _id, mdate, foodType, kcal from tfood where strftime('%Y-%m-%d', mdate) = ? and user = $userId order by foodType ",
            arrayOf(date)
        )
        kcalTotal = 0f
        // With no rows nothing is added here, which leaves only the id -1 row and a total of 0,
        // and the bind code then shows the empty-state picture.
        if (c.count > 0) {
            c.moveToFirst()
            list.add(
                HomeFoodListAdapterData(
                    -2,
                    0,
                    "",
                    0f
                )
            )
            while (!c.isAfterLast) {
                // Each entry keeps only its time of day for display, in whatever format
                // DateFormatter returns.
                list.add(
                    HomeFoodListAdapterData(
                        c.getInt(c.getColumnIndex("_id")),
                        c.getInt(c.getColumnIndex("foodType")),
                        DateFormatter.getTimeFromLine(
                            c.getString(
                                c.getColumnIndex(
                                    "mdate"
                                )
                            )
                        ),
                        c.getFloat(c.getColumnIndex("kcal"))
                    )
                )
                kcalTotal += c.getFloat(c.getColumnIndex("kcal"))
                c.moveToNext()
            }
        }
        c.close()
        list.add(
            HomeFoodListAdapterData(
                -1,
                0,
                "",
                0f
            )
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                val vh: HomeFoodNdVH = holder as HomeFoodNdVH
                // A size above 1 means entries were loaded: with 3 entries list is [-2, e1, e2,
                // e3, -1], size 5, so the empty-state picture is hidden; with none, list is just
                // [-1] and the picture is shown.
                if (list.size > 1) {
                    vh.lhfnIcon.visibility = View.GONE
                    vh.lhfnText.visibility = View.GONE
                } else {
                    Glide.with(context).load(R.drawable.nd_food).into(vh.lhfnIcon)
                    vh.lhfnIcon.visibility = View.VISIBLE
                    vh.lhfnText.visibility = View.VISIBLE
                }
            }
            2 -> {
                val vh: HomeFoodTotalVH = holder as HomeFoodTotalVH
                vh.lhfrDone.text = Converter.getFoodValue(kcalTotal) + " " + context.getString(R.string.kcal)
                // The remaining value can go below zero, e.g. a goal of 2000 with 2500 eaten
                // passes -500 to the converter.
                vh.lhfrLeft.text = Converter.getFoodValue(kcalDaily - kcalTotal) + " " + context.getString(R.string.kcal)
                // Tapping the remaining value or its label only shows a hint toast; the totals row
                // is not wired to ItemClickListener.
                vh.lhfrLeft.setOnClickListener {
                    Utils.toast(context, context.getString(R.string.setDailyKcal))
                }
                vh.lhfrLeftT.setOnClickListener {
                    Utils.toast(context, context.getString(R.string.setDailyKcal))
                }
                // Percent of the daily goal, e.g. 1500 of 2000 gives 75. It is capped at 100 and
                // left at 0 when no positive goal is set, which also avoids dividing by zero.
                var done: Int = 0
                if (kcalDaily > 0f) {
                    done = (kcalTotal * 100 / kcalDaily).toInt()
                    if (done > 100)
                        done = 100
                }
                vh.lhfrProgress.progress = done
            }
            else -> {
                val vh: HomeFoodVH = holder as HomeFoodVH
                val data = list[position]
                Glide.with(context)
                    .load(
                        MPlate.getFoodIcon(data.foodType)
                    )
                    .into(vh.lhfIcon)
                // foodType must be a valid index into the foodType string array, or this throws.
                vh.lhfName.text = context.resources.getStringArray(R.array.foodType)[data.foodType]
                vh.lhfTime.text = data.time
                vh.lhfKcal.text = Converter.getFoodValue(data.kcal) + " " + context.getString(R.string.kcal)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            1 -> {
                val view: View = LayoutInflater.from(context).inflate(R.layout.list_home_food_nf, parent, false)
                return HomeFoodNdVH(view)
            }
            2 -> {
                val view: View =
                    LayoutInflater.from(context).inflate(R.layout.list_home_food_result, parent, false)
                return HomeFoodTotalVH(view)
            }
            else -> {
                val view: View = LayoutInflater.from(context).inflate(R.layout.list_home_food, parent, false)
                return HomeFoodVH(view)
            }
        }
    }

    /**
     * Returns -1 or -2 for the marker rows, so callers can tell them apart from real entries.
     */
    fun getId(position: Int): Int {
        return list[position]._id
    }

    override fun getItemCount(): Int {
        return list.size
    }

    // id -2 marks the totals row, id -1 the trailing empty-state row
    override fun getItemViewType(position: Int): Int {
        return when (list[position]._id) {
            -1 -> 1
            -2 -> 2
            else -> 0
        }
    }

    inner class HomeFoodListAdapterData(
        val _id: Int,
        val foodType: Int,
        val time: String,
        val kcal: Float
    )

    inner class HomeFoodVH(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var lhfIcon: ImageView = view.findViewById(R.id.lhfIcon)
        var lhfName: TextView = view.findViewById(R.id.lhfName)
        var lhfKcal: TextView = view.findViewById(R.id.lhfKcal)
        var lhfTime: TextView = view.findViewById(R.id.lhfTime)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The position is read from bindingAdapterPosition at tap time, so it indexes list as
            // the adapter currently holds it.
            if (mClickListener != null) mClickListener!!.onItemClick(view, bindingAdapterPosition)
        }
    }

    inner class HomeFoodTotalVH(view: View) : RecyclerView.ViewHolder(view) {
        var lhfrProgress: ProgressBar = view.findViewById(R.id.lhfrProgress)
        var lhfrDone: TextView = view.findViewById(R.id.lhfrDone)
        var lhfrLeft: TextView = view.findViewById(R.id.lhfrLeft)
        var lhfrLeftT: TextView = view.findViewById(R.id.lhfrLeftT)
    }

    inner class HomeFoodNdVH(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var lhfnIcon: ImageView = view.findViewById(R.id.lhfnIcon)
        var lhfnText: TextView = view.findViewById(R.id.lhfnText)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            if (mClickListener != null) mClickListener!!.onItemClick(view, bindingAdapterPosition)
        }
    }

    fun setClickListener(itemClickListener: ItemClickListener?) {
        this.mClickListener = itemClickListener
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
