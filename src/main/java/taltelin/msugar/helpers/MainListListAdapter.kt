/*
 * Binds rows of a diary cursor into a RecyclerView list and can append up to two prompt cards
 * after the last entry. Each entry row shows a formatted sugar value with an optional status
 * colour, then chips for other measurements, tags and drugs, a comment and a date. The flags
 * isShowDrugs and isShowNotif are set in init and recomputed when a prompt is dismissed, and
 * getItemCount, getItemViewType and onBindViewHolder all depend on them. Binding moves the shared
 * cursor between rows and fills mRowStates lazily, so each row's day-group background is worked
 * out only once.
 */
package taltelin.msugar.helpers

import android.app.Activity
import android.database.Cursor
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import taltelin.msugar.R
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.classes.drug.Drug
import taltelin.msugar.helpers.notif.NorificationsSetter

/**
 * When converter is null, init builds one from the context. allEntriesCount only limits the prompt
 * cards to lists with fewer than 5 entries in total.
 */
class MainListListAdapter(
    private val context: Activity,
    val cursor: Cursor,
    val chipFiller: ChipFiller,
    val groupData: Boolean,
    converter: Converter?,
    val allEntriesCount: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Caches one group state per cursor position so the background is computed once. A value of 0,
     * the IntArray default, means that row has not been worked out yet.
     */
    private val mRowStates: IntArray
    private var mClickListener: ItemClickListener? = null
    private val listHelper: ListHelper
    /**
     * The four states decide the background and header of an entry row: the first row of a day
     * group, a middle row, the last row, and a row that is alone on its day. None of them is 0, so
     * they never clash with the unset value.
     */
    private val SECTIONED_STATE = 1
    private val REGULAR_STATE = 2
    private val SECTIONED_STATE_BOTTOM = 3
    private val ONLY_STATE = 4
    private var converter: Converter
    /**
     * Passed to DateFormatter.formatDateForList as the reference date when building section
     * headers.
     */
    var todayDate = DateFormatter.getCalendar("")
    private val showWarning: Boolean

    /**
     * The preference is stored as a string, so null or non-numeric values fall back to 0. For
     * example "2" gives 2 and "x" gives 0.
     */
    var format = (PreferenceManager.getDefaultSharedPreferences(context).getString("prefDateFormat", "0") ?: "0").toIntOrNull() ?: 0
    /**
     * When mood tracking is off, the mood icon is made INVISIBLE rather than GONE, so it still
     * takes up space in the row.
     */
    var trackMood = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prefMood", true)

    /**
     * Picks the card background for an entry row: the top, bottom or single-card drawable for the
     * matching states. REGULAR_STATE and any other value get the list selector.
     */
    private fun setBgCornered(state: Int, l: LinearLayout) {
        when (state) {
            SECTIONED_STATE -> l.background =
                ContextCompat.getDrawable(context, R.drawable.card_bg_top)
            SECTIONED_STATE_BOTTOM -> l.background =
                ContextCompat.getDrawable(context, R.drawable.card_bg_bottom)
            ONLY_STATE -> l.background =
                ContextCompat.getDrawable(context, R.drawable.card_bg_clickable)
            else -> l.background = ContextCompat.getDrawable(context, R.drawable.list_bg_selector)
        }
    }

    private var isShowDrugs = false
    private var isShowNotif = false
    /**
     * Both prompts need grouped data, a non-empty cursor, fewer than 5 entries overall and their
     * stored show flag still on. The notification prompt also needs zero notifications, and the
     * drugs prompt needs no known drugs; a null allDrugs counts as zero.
     */
    private fun setShowNotifDialog() {
        isShowNotif = groupData
                && NorificationsSetter.getNotifCount(context) == 0
                && cursor.count > 0
                && allEntriesCount < 5
                && NorificationsSetter.getNotifShowDialog(context)
        isShowDrugs =
            groupData && (chipFiller.allDrugs?.size ?: 0) == 0 && cursor.count > 0 && allEntriesCount < 5 && Drug.getDrugsShowDialog(
                context
            )
    }

    /**
     * The flags must be set here, before the RecyclerView first asks for the item count or view
     * types.
     */
    init {
        mRowStates = IntArray(cursor.count + 2)
        listHelper = ListHelper(context)
        this.converter = converter ?: Converter(context)
        showWarning = Utils.showSugarWarning(context)
        setShowNotifDialog()
    }

    /**
     * A null listener is allowed. Holders check it at click time, so a listener set after the
     * holders were created still receives clicks.
     */
    fun setClickListener(itemClickListener: ItemClickListener?) {
        mClickListener = itemClickListener
    }

    interface ItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Holder for an entry row. Its position equals the cursor position, so getPositionData can
     * turn a click position into the row's _id.
     */
    inner class SugarVH(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var lsStatus: ImageView = view.findViewById(R.id.lsStatus)
        var lsParent: LinearLayout = view.findViewById(R.id.lsParent)
        var lsSeparator: TextView = view.findViewById(R.id.lsSeparator)
        var lsComment: TextView = view.findViewById(R.id.lsComment)
        var lsSugar: TextView = view.findViewById(R.id.lsSugar)
        var lsChips: ChipGroup = view.findViewById(R.id.lsChips)
        var lsMood: ImageView = view.findViewById(R.id.lsMood)
        var lsDate: TextView = view.findViewById(R.id.lsDate)
        var lsChipsBase: ChipGroup = view.findViewById(R.id.lsChipsBase)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // bindingAdapterPosition is read at click time, so it reflects the current adapter
            // position of the row.
            if (mClickListener != null) mClickListener!!.onItemClick(v, bindingAdapterPosition)
        }
    }

    /**
     * Holder for the notification prompt. A click on the whole card reports a position at or after
     * cursor.count; the lsnNo button gets its own listener in onBindViewHolder.
     */
    inner class SugarNotifVH(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var lsnNo: TextView = view.findViewById(R.id.lsnNo)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            if (mClickListener != null) mClickListener!!.onItemClick(v, bindingAdapterPosition)
        }
    }

    /**
     * Holder for the drugs prompt. A card click reports a position at or after cursor.count; the
     * lsdNo button listener is attached in onBindViewHolder.
     */
    inner class SugarDrugsVH(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var lsdNo: TextView = view.findViewById(R.id.lsdNo)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            if (mClickListener != null) mClickListener!!.onItemClick(v, bindingAdapterPosition)
        }
    }

    /**
     * The count is the cursor size plus one for each active prompt. For example, 3 entries with
     * both prompts give 5, and 3 entries with only the notification prompt give 4.
     */
    override fun getItemCount(): Int {
        return if (!isShowDrugs && !isShowNotif) cursor.count else if (isShowDrugs && isShowNotif) cursor.count + 2 else if (!isShowDrugs && !isShowNotif) cursor.count else cursor.count + 1
    }

    /**
     * Type 0 is an entry row, 1 is the drugs prompt and 2 is the notification prompt, and the
     * drugs prompt comes first when both are shown. With 3 entries and both prompts, positions 0
     * to 2 give 0, position 3 gives 1 and position 4 gives 2. With only the notification prompt,
     * position 3 gives 2.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!isShowNotif && !isShowDrugs) 0 else {
            if (position < cursor.count) 0 else {
                if (position == cursor.count) {
                    if (isShowDrugs) 1 else if (isShowNotif) 2 else 0
                } else {
                    if (position == cursor.count + 1) {
                        if (isShowDrugs) 2 else 0
                    } else 0
                }
            }
        }
    }

    /**
     * Returns -1 for prompt positions. For entries it leaves the cursor on that row as a side
     * effect.
     */
    fun getPositionData(position: Int): Int {
        return if (position < cursor.count) {
            cursor.moveToPosition(position)
            cursor.getInt(cursor.getColumnIndex("_id"))
        } else {
            -1
        }
    }

    /**
     * Dispatches on the view type so that prompt holders only get their dismiss listener and entry
     * holders get the full row binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            // Dismissing a prompt logs the event, stores the flag, recomputes both flags and
            // refreshes the whole list, because the item count and view types both change.
            1 -> (holder as SugarDrugsVH).lsdNo.setOnClickListener {
                FALogEvent.windowDrugsDismissed(context)
                Drug.setDrugsShowDialog(context, false)
                setShowNotifDialog();notifyDataSetChanged()
            }
            2 -> (holder as SugarNotifVH).lsnNo.setOnClickListener {
                FALogEvent.windowNotifDismissed(context)
                NorificationsSetter.setNotifShowDialog(context, false);setShowNotifDialog();notifyDataSetChanged()
            }
            else -> {
                // moveToPosition returns false when the position is outside the cursor, and the
                // holder is then left as it was.
                if (holder is SugarVH) {
                    if (cursor.moveToPosition(position)) {
                        // The row's _id is kept as the tag of the sugar view.
                        holder.lsSugar.tag = cursor.getInt(cursor.getColumnIndex("_id"))
                        val sugar: Float = cursor.getFloat(cursor.getColumnIndex("sugar"))
                        val n: Int = cursor.getInt(cursor.getColumnIndex("after_food"))
                        // after_food is stored as an integer, and only the value 1 counts as after
                        // food.
                        val afterFood: Boolean = n == 1
                        val sugarS = converter.getSugarS(sugar)
                        if (sugarS != "") {
                            // The raw stored sugar is compared with the user's levels, using the
                            // after-food pair when afterFood is true. For example, with level 4
                            // and level 7, a sugar of 8 is tinted with the high colour, 3 with the
                            // low colour, and exactly 7 stays white. mutate() gives this row's
                            // drawable its own state, so the tint does not spread to other rows
                            // sharing it.
                            if (showWarning) {
                                val lowSugar: Float =
                                    (if (afterFood) converter.user.foodLevelSugar1 else converter.user.levelSugar1)
                                val hightSugar: Float =
                                    (if (afterFood) converter.user.foodLevelSugar2 else converter.user.levelSugar2)
                                if (sugar < lowSugar) {
                                    holder.lsStatus.drawable.mutate().setColorFilter(
                                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(context, R.color.fsColorLow), BlendModeCompat.SRC_ATOP))
                                } else if (sugar > hightSugar) {
                                    holder.lsStatus.drawable.mutate().setColorFilter(
                                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(context, R.color.fsColorHight), BlendModeCompat.SRC_ATOP))
                                } else {
                                    holder.lsStatus.drawable.mutate().setColorFilter(
                                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(context, R.color.white), BlendModeCompat.SRC_ATOP))
                                }
                            }
                            // The number and the unit get different text appearances. If sugarS is
                            // "5.6", the SugarList span covers indices 0 to 3, and the Body2 span
                            // starts at 3 and covers the space plus the unit.
                            val sb = SpannableStringBuilder()
                            sb.append(sugarS)
                            sb.setSpan(TextAppearanceSpan(context, R.style.SugarList), 0, sugarS.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            val sFooter = " " + converter.sugarUnit
                            sb.append(sFooter)
                            sb.setSpan(
                                TextAppearanceSpan(context, R.style.Body2),
                                sugarS.length,
                                sugarS.length + sFooter.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            holder.lsSugar.setText(sb, TextView.BufferType.SPANNABLE)
                        } else {
                            // An empty formatted value clears the text, but the chips, mood and
                            // date below are still bound.
                            holder.lsSugar.text = ""
                        }
                        holder.lsMood.visibility = if (trackMood) View.VISIBLE else View.INVISIBLE
                        holder.lsMood.setImageResource(Mood.getMoodIcon(cursor.getInt(cursor.getColumnIndex("mood")), true))
                        //Base chips
                        val slB = ListSugarChipBase(context, holder.lsChipsBase)
                        val he = cursor.getFloat(cursor.getColumnIndex("he"))
                        // The he chip also appears for after-food entries whose he is 0. In that
                        // case its label is whatever Converter.getFloatValue gives, or empty when
                        // that is "".
                        if (he > 0 || afterFood) {
                            val heS = if (Converter.getFloatValue(he) == "") "" else String.format("%s %s", Converter.getFloatValue(he), context.getString(R.string.listHe))
                            slB.addChip(R.drawable.ic_he2, heS)
                        }
                        // The chip shows both insulin columns as a pair, with "-" for a missing
                        // side. For example, insulin 0 with insulin_short 4 gives "-/" then the
                        // formatted 4 and the listIns label.
                        val insulinTotal = cursor.getFloat(cursor.getColumnIndex("insulin")) + cursor.getFloat(cursor.getColumnIndex("insulin_short"))
                        if (insulinTotal > 0) {
                            val insL = if (cursor.getFloat(cursor.getColumnIndex("insulin")) > 0) Converter.getFloatValue(
                                cursor.getFloat(cursor.getColumnIndex("insulin"))
                            ) else "-"
                            val insS = if (cursor.getFloat(cursor.getColumnIndex("insulin_short")) > 0) Converter.getFloatValue(
                                cursor.getFloat(cursor.getColumnIndex("insulin_short"))
                            ) else "-"
                            val insulinS = String.format("%s/%s %s", insL, insS, context.getString(R.string.listIns))
                            slB.addChip(R.drawable.ic_insulin_16, insulinS)
                        }
                        // Weight, gemo and ketone each show only when positive, and each is
                        // formatted by its Converter method with its unit. Ketone reuses
                        // getSugarS2 and the sugar unit.
                        if (cursor.getFloat(cursor.getColumnIndex("weight")) > 0) {
                            val weightS = String.format("%s %s",
                                converter.getWeightS(cursor.getFloat(cursor.getColumnIndex("weight"))),
                                converter.weightUnit)
                            slB.addChip(R.drawable.ic_weight_16, weightS)
                        }
                        if (cursor.getFloat(cursor.getColumnIndex("gemo")) > 0) {
                            val gemoS = String.format("%s %s",
                                converter.getGemoS(cursor.getFloat(cursor.getColumnIndex("gemo"))),
                                converter.gemoUnit)
                            slB.addChip(R.drawable.ic_hemo, gemoS)
                        }
                        if (cursor.getFloat(cursor.getColumnIndex("ketone")) > 0) {
                            val ketS = String.format("%s %s",
                                converter.getSugarS2(cursor.getFloat(cursor.getColumnIndex("ketone"))),
                                converter.sugarUnit)
                            slB.addChip(R.drawable.ic_ketone, ketS)
                        }
                        if(cursor.getFloat(cursor.getColumnIndex("satur")) > 0) {
                            // In the format string, %% outputs a literal percent sign after the
                            // value.
                            slB.addChip(R.drawable.ic_satur, String.format("%s%%", Converter.getFloatValue(cursor.getFloat(cursor.getColumnIndex("satur")))))
                        }
                        // The chip appears if any of the three pressure values is positive, and
                        // each zero is shown as "-". For example, 120, 80 and 0 give "120/80/-".
                        val pressureTotal =
                            cursor.getInt(cursor.getColumnIndex("pressure1")) + cursor.getInt(cursor.getColumnIndex("pressure2")) + cursor.getInt(cursor.getColumnIndex("pressure3"))
                        if (pressureTotal > 0) {
                            val pu = if (cursor.getInt(cursor.getColumnIndex("pressure1")) > 0) cursor.getInt(cursor.getColumnIndex("pressure1")).toString() else "-"
                            val pd = if (cursor.getInt(cursor.getColumnIndex("pressure2")) > 0) cursor.getInt(cursor.getColumnIndex("pressure2")).toString() else "-"
                            val pp = if (cursor.getInt(cursor.getColumnIndex("pressure3")) > 0) cursor.getInt(cursor.getColumnIndex("pressure3")).toString() else "-"
                            val pss = String.format("%s/%s/%s", pu, pd, pp)
                            slB.addChip(R.drawable.ic_pressure, pss)
                        }

                        //Try to show measures
                        var measures = ""
                        if (cursor.getInt(cursor.getColumnIndex("chest")) > 0)
                            measures += context.getString(R.string.chest) + ": " + converter.getLentS(cursor.getInt(cursor.getColumnIndex("chest")))
                        if (cursor.getInt(cursor.getColumnIndex("waist")) > 0) {
                            if (measures != "") measures += ", "
                            measures += context.getString(R.string.waist) + ": " + converter.getLentS(cursor.getInt(cursor.getColumnIndex("waist")))
                        }
                        if (cursor.getInt(cursor.getColumnIndex("hips")) > 0) {
                            if (measures != "") measures += ", "
                            measures += context.getString(R.string.hips) + ": " + converter.getLentS(cursor.getInt(cursor.getColumnIndex("hips")))
                        }
                        if (measures != "") slB.addChip(R.drawable.ic_ruler, measures)

                        //Try to show sports
                        var sports = cursor.getString(cursor.getColumnIndex("spname")) ?: ""
                        if (cursor.getInt(cursor.getColumnIndex("sptime")) > 0) {
                            if (sports != "") sports += ", "
                            sports += cursor.getInt(cursor.getColumnIndex("sptime")).toString() + " " + context.getString(R.string.minShort)
                        }
                        if (cursor.getInt(cursor.getColumnIndex("spkkal")) > 0) {
                            if (sports != "") sports += ", "
                            sports += cursor.getInt(cursor.getColumnIndex("spkkal")).toString() + " " + context.getString(R.string.kcal)
                        }
                        if (sports != "") slB.addChip(R.drawable.ic_sports, sports)
                        // GONE removes the chip row when nothing was added, so no empty gap is
                        // left.
                        holder.lsChipsBase.visibility = if (slB.hasChips) View.VISIBLE else View.GONE
                        // One ChipFiller serves every row, so its group must point at this row's
                        // ChipGroup before clear or addChipLine is called.
                        chipFiller.group = holder.lsChips

                        //Tags, drugs, comments
                        var hasTagsOrDrugs = if (listHelper.showTags && cursor.getString(cursor.getColumnIndex("tags")) != null && cursor.getString(cursor.getColumnIndex("tags")) != "") {
                            chipFiller.clear()
                            chipFiller.addChipLine(cursor.getString(cursor.getColumnIndex("tags")), ChipType.TAG)
                        } else false
                        if (listHelper.showDrugs && cursor.getString(cursor.getColumnIndex("drugs")) != null && cursor.getString(cursor.getColumnIndex("drugs")) != "") {
                            if (!hasTagsOrDrugs) chipFiller.clear()
                            hasTagsOrDrugs = chipFiller.addChipLine(cursor.getString(cursor.getColumnIndex("drugs")), ChipType.DRUG) || hasTagsOrDrugs
                        }
                        holder.lsChips.visibility = if (hasTagsOrDrugs) View.VISIBLE else View.GONE
                        //Comments
                        val comment = cursor.getString(cursor.getColumnIndex("comment")) ?: ""
                        // The comment is shown only when the comment setting is on and the text is
                        // non-empty. Otherwise the view is removed.
                        if (listHelper.showComments && comment != "") {
                            holder.lsComment.visibility = View.VISIBLE
                            holder.lsComment.text = comment
                        } else {
                            holder.lsComment.visibility = View.GONE
                        }
                        // d feeds the time and header text, while the date-only string is compared
                        // with the neighbouring rows to find day boundaries.
                        val mdate = cursor.getString(cursor.getColumnIndex("mdate"))
                        val d = DateFormatter.getCalendar(mdate)
                        val date = DateFormatter.getDateOnly(mdate)

                        //regular background and if needed set section bg
                        if (listHelper.showSeparator()) {
                            holder.lsDate.text = DateFormatter.getTime(context, d)

                            var displaySectionHeader = false
                            // A cached state is reused directly, so a row's neighbours are read
                            // only on its first bind.
                            when (mRowStates[position]) {
                                SECTIONED_STATE -> {
                                    displaySectionHeader = true
                                    setBgCornered(mRowStates[position], holder.lsParent)
                                }
                                REGULAR_STATE -> {
                                    displaySectionHeader = false
                                    setBgCornered(mRowStates[position], holder.lsParent)
                                }
                                SECTIONED_STATE_BOTTOM -> {
                                    displaySectionHeader = false
                                    setBgCornered(mRowStates[position], holder.lsParent)
                                }
                                ONLY_STATE -> {
                                    displaySectionHeader = true
                                    setBgCornered(mRowStates[position], holder.lsParent)
                                }
                                else -> if (position == 0) {
                                    displaySectionHeader = true
                                    mRowStates[position] = SECTIONED_STATE
                                    val newDateNext = position + 1 >= cursor.count || date != DateFormatter.getDateOnly(
                                        cursor.apply { moveToPosition(position + 1) }
                                            .getString(cursor.getColumnIndex("mdate")))
                                    cursor.moveToPosition(position)
                                    if (newDateNext) {
                                        mRowStates[position] = ONLY_STATE
                                    }
                                    setBgCornered(mRowStates[position], holder.lsParent)
                                } else {
                                    // The previous and next dates give four cases. For dates D1,
                                    // D1, D2, row 1 matches the previous row but not the next, so
                                    // it is SECTIONED_STATE_BOTTOM. A header is shown only when
                                    // the previous date differs.
                                    val prevMDate: String =
                                        cursor.apply { moveToPosition(position - 1) }
                                            .getString(cursor.getColumnIndex("mdate"))
                                    val prevDate = date == DateFormatter.getDateOnly(prevMDate)
                                    displaySectionHeader = !prevDate
                                    cursor.moveToPosition(position)
                                    val newDateNext = position + 1 >= cursor.count || date != DateFormatter.getDateOnly(
                                        cursor.apply { moveToPosition(position + 1) }
                                            .getString(cursor.getColumnIndex("mdate")))
                                    cursor.moveToPosition(position)
                                    if (!prevDate && newDateNext) {
                                        mRowStates[position] = ONLY_STATE
                                    }
                                    if (!prevDate && !newDateNext) {
                                        mRowStates[position] = SECTIONED_STATE
                                    }
                                    if (prevDate && newDateNext) {
                                        mRowStates[position] = SECTIONED_STATE_BOTTOM
                                    }
                                    if (prevDate && !newDateNext) {
                                        mRowStates[position] = REGULAR_STATE
                                    }
                                    setBgCornered(mRowStates[position], holder.lsParent)
                                }
                            }
                            // Without groupData, the group backgrounds are still applied but the
                            // header stays hidden.
                            if (displaySectionHeader && groupData) {
                                holder.lsSeparator.text = DateFormatter.formatDateForList(context, d, format, todayDate)
                                holder.lsSeparator.visibility = View.VISIBLE
                            } else {
                                holder.lsSeparator.visibility = View.GONE
                            }
                        } else {
                            // Without separators, each row shows its own full date and time on two
                            // lines.
                            val dateTitle = String.format(
                                "%s\n%s",
                                DateFormatter.formatDate(context, d),
                                DateFormatter.getTime(context, d)
                            )
                            holder.lsDate.text = dateTitle
                        }
                    }
                }

            }

        }
    }

    /**
     * viewType comes from getItemViewType: 1 inflates the drugs prompt, 2 the notification prompt,
     * and any other value an entry row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v: View
        return when (viewType) {
            1 -> {
                v = LayoutInflater.from(context).inflate(R.layout.list_sugar_drugs, parent, false)
                SugarDrugsVH(v)
            }
            2 -> {
                v = LayoutInflater.from(context).inflate(R.layout.list_sugar_notif, parent, false)
                SugarNotifVH(v)
            }
            else -> {
                v = LayoutInflater.from(context).inflate(R.layout.list_sugar, parent, false)
                SugarVH(v)
            }

        }
    }
}
