/*
 * Backs a statistics screen made of seven fixed RecyclerView rows: a period header, sugar
 * distribution, a native ad, insulin totals, tags, drugs and a weight link. prepareData turns the
 * selected period into an SQL comparison fragment (sqlWhere) and runs the sugar, tag and insulin
 * queries against trecord. Those queries fill shared fields (counters, min/max, insulinAverage,
 * showInsulin, statsTags) that onBindViewHolder only reads, so data must be prepared before rows
 * are bound, and the last init block does so. Header clicks change date or statsPeriod and then
 * call updateMe, which prepares again and rebinds every row.
 */
package taltelin.msugar.helpers

import android.app.Activity
import android.app.DatePickerDialog
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.appodeal.ads.nativead.NativeAdViewNewsFeed
import com.bumptech.glide.Glide

import java.util.Calendar
import java.util.Locale

import taltelin.msugar.R
import taltelin.msugar.WeightActivity
import taltelin.msugar.classes.ads.AdsMain
import taltelin.msugar.classes.drug.Drug
import taltelin.msugar.classes.tag.Tag
import taltelin.msugar.classes.user.User
import taltelin.msugar.dialogs.FilterDataStats
import taltelin.msugar.helpers.pbar.CircleProgressBarR

/**
 * allTags0 and allDrugs0 are optional preloaded maps. When either is null, the final init block
 * loads it from sqlDB, so later code can use `!!` on allTags and allDrugs.
 */
public class MainStatsListAdapter(private val context: Activity, val sqlDB: SQLiteDatabase, allTags0:HashMap<Int, Tag>? = null, allDrugs0: HashMap<Int, Drug>? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val inflater: LayoutInflater
    /**
     * Rebuilt by every prepareData from the current sqlWhere. Row 4 binds only when this is
     * non-null.
     */
    public var statsTags: StatsTags? = null
    val user: User
    /**
     * Replaced in the final init block by the period that FilterDataStats has stored, so DATE is
     * only the value before construction finishes.
     */
    private var statsPeriod: StatsPeriod = StatsPeriod.DATE
    /**
     * The day shown in DATE mode. The previous and next arrows move it by one day, and the date
     * picker sets it directly.
     */
    var date: Calendar = DateFormatter.getCalendar("")
    val converter: Converter

    /**
     * Set by prepareSugar and cleared again at bind time when low + high + normal is zero, so row
     * 1 shows "?" placeholders instead of dividing by zero.
     */
    private var hasDataSugar = false
    /**
     * low, high and normal count individual readings classified by prepareSugar. They are reset to
     * 0 at the start of each pass.
     */
    var low = 0
    var high = 0
    var normal = 0
    /**
     * Average of readings above zero in the range, as returned by SQLite. Zero or less is shown as
     * "?".
     */
    var avg = 0f
    var count = 0
    /**
     * minS and maxS are the extreme readings of the range. A value of 0 means no reading was
     * found, and the row then shows "?".
     */
    private var minS = 0f
    private var maxS = 0f

    init {
        inflater = LayoutInflater.from(context)
        user = User(context, sqlDB)
        converter = Converter(context)
    }

    /**
     * Number of days that per-day insulin figures are divided by. getPeriodFrom or prepareData
     * sets it before prepareInsulin runs in the same pass.
     */
    private var periodLength = 1
    /**
     * minSD and maxSD hold when the extreme readings happened, formatted by getPeriodWhen, or ""
     * when there is none.
     */
    private var minSD: String = ""
    private var maxSD: String = ""
    /**
     * Slots hold [0] the insulin column per day, [1] that column's percent of the total, [2] the
     * insulin_short column per day and [3] that column's percent. All four are 0 when nothing was
     * recorded.
     */
    private val insulinAverage = mutableListOf(0f, 0f, 0f, 0f)
    /**
     * Reset from the user setting at the start of prepareData. getPeriodFrom runs after that reset
     * and turns it off for ALL, which hides the insulin row.
     */
    private var showInsulin: Boolean = true
    private var allTags: HashMap<Int, Tag>?
    private var allDrugs: HashMap<Int, Drug>?

    public enum class StatsPeriod {
        DATE, DAYS7, WEEK, DAYS14, DAYS30, MONTHS, DAYS90, ALL
    }

    /**
     * Returns the lower date bound of the selected period, formatted by getDateLine with '-',
     * which the queries compare as text with strftime('%Y-%m-%d', mdate). As a side effect it sets
     * periodLength, which prepareInsulin divides by.
     */
    private fun getPeriodFrom(): String {
        val c = DateFormatter.getCalendar("")
        when (statsPeriod) {
            StatsPeriod.DATE -> {
                periodLength = 1
                return ""
            }
            StatsPeriod.DAYS7 -> {
                // Rolling windows count back from today. For example, DAYS7 sets the bound seven
                // days before today and the divisor to 7.
                periodLength = 7
                c.add(Calendar.DAY_OF_MONTH, -periodLength)
                return DateFormatter.getDateLine(c, "-")
            }
            StatsPeriod.WEEK -> {
                // The week starts on the locale's first day of the week. Today is counted too, so
                // on that day itself periodLength is 1.
                c[Calendar.DAY_OF_WEEK] = c.firstDayOfWeek
                val to = DateFormatter.getCalendar("")
                periodLength = DateFormatter2.getTimeDiffBetweenDates(
                    c, to, DateFormatter2.TimediffParams.DAYS
                ) + 1
                return DateFormatter.getDateLine(c, "-")
            }
            StatsPeriod.DAYS14 -> {
                periodLength = 14
                c.add(Calendar.DAY_OF_MONTH, -periodLength)
                return DateFormatter.getDateLine(c, "-")
            }
            StatsPeriod.DAYS30 -> {
                periodLength = 30
                c.add(Calendar.DAY_OF_MONTH, -periodLength)
                return DateFormatter.getDateLine(c, "-")
            }
            StatsPeriod.MONTHS -> {
                // Month to date. On the 15th the bound becomes the 1st and periodLength becomes
                // 15, so the 1st through the 15th count as days.
                periodLength = c[Calendar.DAY_OF_MONTH]
                c[Calendar.DAY_OF_MONTH] = 1
                return DateFormatter.getDateLine(c, "-")
            }
            StatsPeriod.DAYS90 -> {
                periodLength = 90
                c.add(Calendar.DAY_OF_MONTH, -periodLength)
                return DateFormatter.getDateLine(c, "-")
            }
            else -> {
                // ALL uses a fixed early lower bound and a divisor of 1, and it hides the insulin
                // row because per-day averages have no day count here.
                showInsulin=false
                periodLength = 1
                return "2016-01-01"
            }
        }
    }

    /**
     * Picks the header label from R.array.dftTimeData by fixed index, so the order of that array
     * must stay ALL, WEEK, MONTHS, DAYS7, DAYS14, DAYS30, DAYS90. DATE returns "" because the
     * header then shows the date itself.
     */
    private fun getPeriodName(): String {
        return when (statsPeriod) {
            StatsPeriod.DATE -> ""
            StatsPeriod.DAYS7 -> context.resources.getStringArray(R.array.dftTimeData)[3]
            StatsPeriod.WEEK -> context.resources.getStringArray(R.array.dftTimeData)[1]
            StatsPeriod.DAYS14 -> context.resources.getStringArray(R.array.dftTimeData)[4]
            StatsPeriod.DAYS30 -> context.resources.getStringArray(R.array.dftTimeData)[5]
            StatsPeriod.MONTHS -> context.resources.getStringArray(R.array.dftTimeData)[2]
            StatsPeriod.DAYS90 -> context.resources.getStringArray(R.array.dftTimeData)[6]
            StatsPeriod.ALL -> context.resources.getStringArray(R.array.dftTimeData)[0]
        }
    }

    /**
     * An SQL fragment that starts with its comparison operator, such as "= '…'" or ">= '…'". It is
     * appended right after strftime('%Y-%m-%d', mdate) and is also passed to StatsTags and
     * StatsDrugsListAdapter.
     */
    private var sqlWhere = ""
    /**
     * Formats the mdate of a min or max reading. In DATE mode the day is already in the header, so
     * only the time is shown. Otherwise the first ten characters (the date part) are formatted as
     * a date, which requires mdate to be at least ten characters long.
     */
    private fun getPeriodWhen(date: String): String {
        if (statsPeriod == StatsPeriod.DATE) {
            val c = DateFormatter.getCalendar(date)
            return DateFormatter.getTime(context, c)!!
        } else {
            val dtd = date.substring(0, 10)
            return DateFormatter.formatDate(context, DateFormatter.getCalendar(dtd))
        }
    }

    override fun getItemCount(): Int {
        // The row count is fixed. Rows with nothing to show hide themselves with GONE and 0×0
        // layout params instead of being removed.
        return 7
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so onCreateViewHolder can choose a layout per row
        // and onBindViewHolder can safely cast the holder by position.
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (position) {
            0 -> {
                val p = holder as HPeriod
                // In DATE mode, next moves one day forward. In other modes it opens the period
                // filter, whose callback rereads the stored period through setPeriod.
                p.fssNext.setOnClickListener{
                    if(statsPeriod==StatsPeriod.DATE) {
                        date.add(Calendar.DAY_OF_MONTH, 1)
                        updateMe()
                    }else{
                        FilterDataStats.init(context, object : FilterDataStats.FilterDataResult {
                            override fun result() {
                                setPeriod()
                            }
                        })
                    }
                }
                // Only has an effect in DATE mode, because the arrow is hidden otherwise.
                p.fssPreviuos.setOnClickListener{
                    date.add(Calendar.DAY_OF_MONTH, -1)
                    updateMe()
                }
                p.fssPeriod.setOnClickListener{
                    if(statsPeriod==StatsPeriod.DATE){
                        // The picker callback overwrites year, month and day on date and leaves
                        // its time fields unchanged.
                        val adb = DatePickerDialog(
                            context, { view, year, monthOfYear, dayOfMonth ->
                                date[year, monthOfYear] = dayOfMonth
                                updateMe()
                            }, date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH]
                        )
                        // The picker's upper limit is one day after the current calendar, so
                        // future days beyond that cannot be chosen.
                        val cToday =
                            DateFormatter.getCalendar("")
                        cToday.add(Calendar.DAY_OF_MONTH, 1)
                        val today = cToday.timeInMillis
                        adb.datePicker.maxDate = today
                        adb.show()
                        return@setOnClickListener
                    }else{
                        FilterDataStats.init(context, object : FilterDataStats.FilterDataResult {
                            override fun result() {
                                setPeriod()
                            }
                        })
                    }
                }
                p.fssPeriodSelect.setOnClickListener{
                    FilterDataStats.init(context, object : FilterDataStats.FilterDataResult {
                        override fun result() {
                            setPeriod()
                        }
                    })
                }
                // GONE removes the previous arrow from the layout in period modes, where only the
                // filter dialog changes the range.
                p.fssPreviuos.visibility = if(statsPeriod==StatsPeriod.DATE) View.VISIBLE else View.GONE
                if(statsPeriod==StatsPeriod.DATE) p.fssPeriod.text = DateFormatter.getDateText(context, date)
                else p.fssPeriod.text = getPeriodName()
            }
            1 -> {
                val s = holder as HSugar
                // The distribution uses the classified readings, not count from the aggregate
                // query.
                val total = low + high + normal
                if (total <= 0) hasDataSugar = false
                if (hasDataSugar) {
                    // Percentages are truncated by toInt. With one reading of each kind every
                    // share is 33%, so the three can add up to less than 100.
                    s.fssNormal.text = MUtils2.setSpan(
                        context,
                        "${(normal * 100f / total).toInt()}%\n",
                        R.style.NumberBig2,
                        context.getString(R.string.fssNormalShort) + "\n($normal)",
                        R.style.Body2
                    )
                    s.fssLow.text = MUtils2.setSpan(
                        context,
                        "${(low * 100f / total).toInt()}%\n",
                        R.style.NumberBig2,
                        context.getString(R.string.fssLow) + "\n($low)",
                        R.style.Body2
                    )
                    s.fssHigh.text = MUtils2.setSpan(
                        context,
                        "${(high * 100f / total).toInt()}%\n",
                        R.style.NumberBig2,
                        context.getString(R.string.fssHigh) + "\n($high)",
                        R.style.Body2
                    )
                    s.fssLowP.setProgress((low * 100f / total).toInt())
                    s.fssHighP.setProgress((high * 100f / total).toInt())
                    s.fssNormalP.setProgress((normal * 100f / total).toInt())

                    s.fssAvg.text = MUtils2.setSpan(
                        context,
                        (if (avg <= 0) "?" else converter.getSugarS(avg)) + "\n",
                        R.style.SubTitle,
                        context.getString(R.string.fssAvg),
                        R.style.Body2
                    )

                    // Says "today" only in DATE mode when date is the current day. Otherwise it
                    // uses the general records label.
                    s.fssMeasurementsCount.text = String.format(
                        Locale.US,  "%s %s: %d",
                        context.getString(R.string.fslRecords),
                            if(DateFormatter.isToday(date) && statsPeriod==StatsPeriod.DATE) context.getString(R.string.today).lowercase(Locale.ROOT) else context.getString(R.string.fssMeasurementsCount1),
                        count)
                    // Hidden when there is no average to derive the converter text from.
                    s.fsHbc.visibility = if (avg > 0f) View.VISIBLE else View.GONE
                    s.fsHbc.text = converter.getHbcText(avg)


                    if(minS > 0) {
                        s.fssMin.text = MUtils2.setSpan(
                            context,
                            converter.getSugarS(minS) + "\n",
                            R.style.SubTitle,
                            context.getString(R.string.fssMinData) + "\n$minSD",
                            R.style.Body2
                        )
                    }else s.fssMin.text = MUtils2.setSpan(context, "?\n", R.style.SubTitle,context.getString(R.string.fssMinData),R.style.Body2)
                    if (maxS > 0) {
                        s.fssMax.text = MUtils2.setSpan(
                            context,
                            converter.getSugarS(maxS) + "\n",
                            R.style.SubTitle,
                            context.getString(R.string.fssMaxData) + "\n$maxSD",
                            R.style.Body2
                        )
                    }else s.fssMax.text = MUtils2.setSpan(context, "?\n", R.style.SubTitle,context.getString(R.string.fssMaxData),R.style.Body2)
                    // With a single reading the minimum and maximum are the same record, so both
                    // are made INVISIBLE, which keeps their space in the layout.
                    s.fssMax.visibility = if (count == 1) View.INVISIBLE else View.VISIBLE
                    s.fssMin.visibility = if (count == 1) View.INVISIBLE else View.VISIBLE
                } else {
                    // No usable readings: all figures show "?", progress bars drop to 0 and the
                    // count reads 0.
                    s.fssLow.text = "?"
                    s.fssHigh.text = "?"
                    s.fssNormal.text = "?"
                    s.fssLowP.setProgress(0)
                    s.fssHighP.setProgress(0)
                    s.fssNormalP.setProgress(0)
                    s.fssAvg.text = MUtils2.setSpan(
                        context,
                        "?\n",
                        R.style.SubTitle,
                        context.getString(R.string.fssAvg),
                        R.style.Body2
                    )
                    s.fssMeasurementsCount.text = String.format(
                        Locale.US,  "%s %s: %d",
                        context.getString(R.string.fslRecords),
                        if(DateFormatter.isToday(date) && statsPeriod==StatsPeriod.DATE) context.getString(R.string.today).lowercase(Locale.ROOT) else context.getString(R.string.fssMeasurementsCount1),
                        0)
                    s.fsHbc.visibility = View.GONE
                    s.fssMin.text = MUtils2.setSpan(context, "?\n", R.style.SubTitle,context.getString(R.string.fssMinData),R.style.Body2)
                    s.fssMax.text = MUtils2.setSpan(context, "?\n", R.style.SubTitle,context.getString(R.string.fssMaxData),R.style.Body2)
                }
            }
            2 -> {
                val pAds = holder as HAds
                // AdsMain.showNativeAds decides whether an ad fills the view. Without one, 0×0
                // layout params keep the hidden row from taking space in the list.
                if(AdsMain.showNativeAds(context, pAds.fsAds)){
                    (holder).itemView.visibility = View.VISIBLE
                    (holder).itemView.layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }else{
                    (holder).itemView.visibility = View.GONE
                    (holder).itemView.layoutParams = RecyclerView.LayoutParams(
                        0, 0
                    )
                }
            }
            3 -> {
                // The holder is cast to HInsulin only inside the visible branch, and the hidden
                // branch uses the base holder.
                val pWeight = holder
                if (showInsulin) {
                    pWeight.itemView.visibility = View.VISIBLE
                    pWeight.itemView.layoutParams = RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    val fsSiT21 = (pWeight as HInsulin).fsSiT21
                    fsSiT21.text =
                        "${Converter.formatValue(
                            insulinAverage.get(2),
                            2,
                            true
                        )} ${context.getString(R.string.insulinUnits)}"
                    // The short share is truncated, and the other share is shown as 100 − ipp2
                    // rather than from slot 1, so the two labels always add to 100, for example
                    // 33.7 gives 33% and 67%.
                    val ipp2 = (insulinAverage.get(3)).toInt()
                    val fsSiT22 = pWeight.fsSiT22
                    val fsSiT31 = pWeight.fsSiT31
                    fsSiT31.text = "${Converter.formatValue(
                        insulinAverage.get(0),
                        2,
                        true
                    )} ${context.getString(R.string.insulinUnits)}"
                    val fsSiT32 = pWeight.fsSiT32
                    // When both per-day values are zero all slots are zero, and this check avoids
                    // showing the complement as 100%.
                    if (insulinAverage.get(0) == 0f && insulinAverage.get(2) == 0f) {
                        fsSiT22.text = "0%"
                        fsSiT32.text = "0%"
                    } else {
                        fsSiT22.text = "$ipp2%"
                        fsSiT32.text = "${100 - ipp2}%"
                    }
                }else{
                    (holder).itemView.visibility = View.GONE
                    (holder).itemView.layoutParams = RecyclerView.LayoutParams(
                        0, 0
                    )
                }
            }
            4 -> {
                val tags = holder as HTags
                // Each bind creates fresh adapters for the top and bottom tag lists from the
                // current StatsTags.
                if(statsTags!=null){
                    tags.fsTagsHigh.adapter = StatsTagsListAdapter(context, statsTags!!.getListTop())
                    tags.fsTagsLow.adapter = StatsTagsListAdapter(context, statsTags!!.getListBottom())
                }
            }
            5 -> {
                val d = holder as HDrugs
                // Built on every bind with the current sqlWhere. It relies on allDrugs having been
                // filled by the final init block.
                val drugsListAdapter = StatsDrugsListAdapter(context, sqlWhere, sqlDB, user.user, allDrugs!!)
                if (drugsListAdapter.itemCount > 0) {
                    d.fsDrugsRV.visibility = View.VISIBLE
                    d.fsDrugsRV.adapter = drugsListAdapter
                    d.fsDrugsIM.visibility = View.GONE
                    d.fsDrugsNdT.visibility = View.GONE
                } else {
                    d.fsDrugsRV.visibility = View.GONE
                    d.fsDrugsIM.visibility = View.VISIBLE
                    // When no drug rows exist, a placeholder image and text replace the list.
                    Glide.with(context)
                        .load(R.drawable.nd_drugs2)
                        .into(d.fsDrugsIM)
                    d.fsDrugsNdT.visibility = View.VISIBLE
                }
            }
            6 -> {
                val d = holder as HWeight
                // The weight row only navigates. It shows no figures from this adapter's queries.
                d.swwParent.setOnClickListener {
                    WeightActivity.start(this.context)
                }
            }
        }
    }

    /**
     * Holder for the drugs row: the list, an empty-state image and an empty-state text.
     */
    inner class HDrugs(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fsDrugsRV: RecyclerView = itemView.findViewById(R.id.fsDrugsRV)
        var fsDrugsIM: ImageView = itemView.findViewById(R.id.fsDrugsIM)
        var fsDrugsNdT: TextView = itemView.findViewById(R.id.fsDrugsNdT)
    }

    /**
     * Holder for the native ad row, whose view is handed to AdsMain.showNativeAds.
     */
    inner class HAds(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fsAds: NativeAdViewNewsFeed = itemView.findViewById(R.id.fsAds)
    }


    /**
     * Holder for the two tag lists, fed from statsTags.getListTop and getListBottom.
     */
    inner class HTags(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fsTagsHigh: RecyclerView = itemView.findViewById(R.id.fsTagsHigh)
        var fsTagsLow: RecyclerView = itemView.findViewById(R.id.fsTagsLow)
    }

    /**
     * Holder whose root layout opens WeightActivity when clicked.
     */
    inner class HWeight(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var swwParent: ConstraintLayout = itemView.findViewById(R.id.swwParent)
    }

    /**
     * Holder for the sugar distribution row: three progress circles with matching texts, plus
     * average, count, min, max and fsHbc.
     */
    inner class HSugar(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fssLowP: CircleProgressBarR
        var fssNormalP: CircleProgressBarR
        var fssHighP: CircleProgressBarR
        var fssNormal: TextView
        var fssHigh: TextView
        var fssLow: TextView
        var fssAvg: TextView
        var fssMeasurementsCount: TextView
        var fssMin: TextView
        var fssMax: TextView
        var fsHbc: TextView

        init {
            fssLowP = itemView.findViewById(R.id.fssLowP)
            fssHighP = itemView.findViewById(R.id.fssHighP)
            fssNormalP = itemView.findViewById(R.id.fssNormalP)
            fssLow = itemView.findViewById(R.id.fssLow)
            fssMin = itemView.findViewById(R.id.fssMin)
            fssNormal = itemView.findViewById(R.id.fssNormal)
            fssAvg = itemView.findViewById(R.id.fssAvg)
            fssHigh = itemView.findViewById(R.id.fssHigh)
            fssMax = itemView.findViewById(R.id.fssMax)
            fsHbc = itemView.findViewById(R.id.fsHbc)
            fssMeasurementsCount = itemView.findViewById(R.id.fssMeasurementsCount)
        }
    }

    /**
     * Holder for the period header. fssPeriod shows the date or period name, and fssPeriodSelect
     * always opens the filter.
     */
    inner class HPeriod(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fssPeriod: TextView = itemView.findViewById(R.id.fssPeriod)
        var fssPreviuos: ImageView = itemView.findViewById(R.id.fssPreviuos)
        var fssNext: ImageView = itemView.findViewById(R.id.fssNext)
        var fssPeriodSelect: ConstraintLayout = itemView.findViewById(R.id.fssPeriodSelect)
    }

    /**
     * fsSiT21 and fsSiT22 show the insulin_short daily value and share. fsSiT31 and fsSiT32 show
     * the insulin daily value and the remaining share.
     */
    inner class HInsulin(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var fsSiT21: TextView = itemView.findViewById(R.id.fsSiT21)
        var fsSiT31: TextView = itemView.findViewById(R.id.fsSiT31)
        var fsSiT22: TextView = itemView.findViewById(R.id.fsSiT22)
        var fsSiT32: TextView = itemView.findViewById(R.id.fsSiT32)
    }


    /**
     * viewType equals the position. Position 0, and any value not listed, gets the period header.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> HSugar(inflater.inflate(R.layout.stats_sugar_distribution, parent, false))
            2 -> HAds(inflater.inflate(R.layout.stats_ads, parent, false))
            3 -> HInsulin(inflater.inflate(R.layout.stats_insulin, parent, false))
            4 -> HTags(inflater.inflate(R.layout.stats_tags, parent, false))
            5 -> HDrugs(inflater.inflate(R.layout.stats_drugs, parent, false))
            6 -> HWeight(inflater.inflate(R.layout.stats_weught, parent, false))
            else -> HPeriod(inflater.inflate(R.layout.stats_period, parent, false))
        }
    }

    /**
     * Runs after the filter dialog reports a result, rereads the period FilterDataStats stored and
     * refreshes all rows.
     */
    internal fun setPeriod(){
        statsPeriod = FilterDataStats.getPeriod2(context)
        updateMe()
    }

    /**
     * Order matters: showInsulin is reset first, then building sqlWhere may set periodLength and
     * disable insulin, and then the sugar, tag and insulin steps all use that same fragment and
     * divisor. For a single day the fragment is "= '<day>'". For a period it is ">= '<start>'"
     * with no upper bound.
     */
    fun prepareData(){
        showInsulin = user.isInsulinTrackable
        if(statsPeriod==StatsPeriod.DATE){
            periodLength = 1
            sqlWhere = String.format("= '%s'",DateFormatter.getDateLine(date, "-"))
        }else{
            sqlWhere = String.format(">= '%s'",getPeriodFrom())
        }
        prepareSugar()
        statsTags = StatsTags(context, sqlWhere, sqlDB, user.user, allTags!!)
        prepareInsulin()
    }

    /**
     * Full refresh: recompute every shared field, then rebind all seven rows.
     */
    fun updateMe() {
        prepareData()
        notifyDataSetChanged()
    }
    /**
     * Runs four queries over readings above zero for the current user and range: the aggregate,
     * the per-reading classification, the minimum and the maximum. Each cursor is closed before
     * the next query is made.
     */
    private fun prepareSugar() {
        low = 0
        high = 0
        normal = 0
        // With no matching rows the aggregate still returns one row with cnt 0, and the count
        // check below then clears hasDataSugar.
        var c = sqlDB.rawQuery(
            "select  avg(sugar) as aavg, count(*) as cnt from trecord where sugar > 0 AND user = " + user.user + " AND strftime('%Y-%m-%d', mdate) $sqlWhere",
            null
        )
        if (c.count > 0) {
            c.moveToFirst()
            hasDataSugar = true
            avg = c.getFloat(c.getColumnIndex("aavg"))
            count = c.getInt(c.getColumnIndex("cnt"))
        }else{
            hasDataSugar = false
            avg = 0f
            count = 0
        }
        if (count == 0) hasDataSugar = false
        c.close()
        // Readings marked after_food == 1 use the after-meal bounds, and the rest use the regular
        // bounds. Both bounds are inclusive, so with bounds 4 and 7 a reading of 7 counts as
        // normal and 7.1 as high.
        c = sqlDB.rawQuery(
            "select sugar, after_food from trecord where sugar > 0 AND user = " + user.user + " AND strftime('%Y-%m-%d', mdate) $sqlWhere",
            null
        )
        if (c != null && c.count > 0) {
            c.moveToFirst()
            while (!c.isAfterLast) {
                val sugar = c.getFloat(c.getColumnIndex("sugar"))
                if (c.getInt(c.getColumnIndex("after_food")) == 1) {
                    if (sugar < converter.foodNormalSugar[0]) low++ else if (sugar > converter.foodNormalSugar[1]) high++ else normal++
                } else {
                    if (sugar < converter.normalSugar[0]) low++ else if (sugar > converter.normalSugar[1]) high++ else normal++
                }
                c.moveToNext()
            }
        }
        if (c != null) c.close()
        // The lowest reading and its mdate. When several readings tie, whichever row SQLite
        // returns first is used.
        c = sqlDB.rawQuery(
            "select " +
                    "   sugar, " +
                    "   mdate from trecord where sugar > 0 AND user = " + user.user + " AND strftime('%Y-%m-%d', mdate)  " + sqlWhere + " order by sugar asc limit 1",
            null
        )
        if (c != null && c.count > 0) {
            c.moveToFirst()
            minS = c.getFloat(c.getColumnIndex("sugar"))
            val dt = c.getString(c.getColumnIndex("mdate"))
            minSD = getPeriodWhen(dt)
        }else{
            minS = 0f
            minSD = ""
        }
        if (c != null) c.close()
        // The highest reading and its mdate, found the same way in descending order.
        c = sqlDB.rawQuery(
            "select " +
                    "   sugar, " +
                    "   mdate from trecord where sugar > 0 AND user = " + user.user + " AND strftime('%Y-%m-%d', mdate) " + sqlWhere + " order by sugar desc limit 1",
            null
        )
        if (c != null && c.count > 0) {
            c.moveToFirst()
            maxS = c.getFloat(c.getColumnIndex("sugar"))
            val dt = c.getString(c.getColumnIndex("mdate"))
            maxSD = getPeriodWhen(dt)
        }else{
            maxS = 0f
            maxSD = ""
        }
        if (c != null) c.close()
    }
    /**
     * Sums both insulin columns over the range and does not filter on sugar, so records without a
     * reading still count. For example, insulin 30, insulin_short 10 and periodLength 7 give 4.29
     * and 75% for insulin, and 1.43 and 25% for insulin_short.
     */
    private fun prepareInsulin() {
        if (showInsulin) {
            val cc: Cursor = sqlDB.rawQuery(
                "select " +
                        "sum(insulin) as ains, " +
                        "sum(insulin_short) as ainsshort" +
                        " from trecord " +
                        " where user = " + user.user + " AND strftime('%Y-%m-%d', mdate) " + sqlWhere,
                null
            )
            // SUM over no rows yields NULL, which is read here as 0, so sum is 0 and every slot is
            // zeroed.
            if (cc.count > 0) {
                cc.moveToFirst()
                val ains = cc.getFloat(cc.getColumnIndex("ains"))
                val insshort = cc.getFloat(cc.getColumnIndex("ainsshort"))
                val sum = ains + insshort
                if (sum > 0) {
                    insulinAverage.set(0, (ains / periodLength))
                    insulinAverage.set(1, (ains * 100 / sum))
                    insulinAverage.set(2, (insshort / periodLength))
                    insulinAverage.set(3, (insshort * 100 / sum))
                } else {
                    insulinAverage.set(0, 0f); insulinAverage.set(1, 0f)
                    insulinAverage.set(2, 0f); insulinAverage.set(3, 0f)
                }
            } else {
                insulinAverage.set(0, 0f); insulinAverage.set(1, 0f)
                insulinAverage.set(2, 0f); insulinAverage.set(3, 0f)
            }
            cc.close()
        }
    }
    // Runs last so that every property above is initialized before the first load
    init {
        // Prefers the preloaded maps and loads the rest from sqlDB, before prepareData needs them
        // through `!!`.
        this.allTags = allTags0 ?: Tag.getAllTagsFast(context, sqlDB)
        this.allDrugs = allDrugs0 ?: Drug.getAllDrugsFast(context, sqlDB)
        // Restores the stored period so the first load uses the user's last choice rather than the
        // DATE default.
        statsPeriod = FilterDataStats.getPeriod2(context)
        prepareData()
    }
}
