/*
 * Builds the home screen as a RecyclerView with exactly eight fixed cards: a month calendar, the
 * insulin plan, the selected day's sugar records, a native ad slot, drugs taken, food, doctor
 * visits and analyses, and a settings entry. The shared `calendar` field holds the selected day.
 * Picking a date writes it and rebinds every card, so each card re-queries the database for that
 * day. Cards that are switched off are collapsed to 0x0 and GONE rather than removed, so positions
 * never shift. Editors and dialogs report back through notifyDataSetChanged or updateMe.
 */
package taltelin.msugar.helpers.home

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.appodeal.ads.nativead.NativeAdViewNewsFeed
import com.bumptech.glide.Glide
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import java.util.Calendar
import java.util.Locale
import taltelin.msugar.DocActivity
import taltelin.msugar.R
import taltelin.msugar.RecordAddActivity
import taltelin.msugar.SettingsInsulinActivity
import taltelin.msugar.classes.Calculator
import taltelin.msugar.classes.ads.AdsMain
import taltelin.msugar.classes.anls.DialogAnls
import taltelin.msugar.classes.docs.DialogVisit
import taltelin.msugar.classes.docs.DoctorVisitData
import taltelin.msugar.classes.docs.MDoctor
import taltelin.msugar.classes.drug.Drug
import taltelin.msugar.classes.drug.DrugHelper
import taltelin.msugar.classes.drug.HomeDrugsListAdapter
import taltelin.msugar.classes.food.FoodHelper
import taltelin.msugar.classes.food.HomeFoodListAdapter
import taltelin.msugar.classes.tag.Tag
import taltelin.msugar.classes.user.User
import taltelin.msugar.dialogs.DrugAdd
import taltelin.msugar.helpers.ChipFiller
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.MCalendarDecorator
import taltelin.msugar.helpers.MUtils2
import taltelin.msugar.helpers.MainListListAdapter

/**
 * sqlDB serves every card query, and each query filters by user.user. The tags and drugs maps go
 * only to the ChipFiller for sugar rows and can be swapped through updateMe(tags, drugs). Both
 * callbacks are supplied by the owner and outlive any single bind.
 */
class HomeListAdapter(private val context: Activity, val sqlDB: SQLiteDatabase,
                      var tags: HashMap<Int, Tag>?,
                      var drugs: HashMap<Int, Drug>?,
                      val homeListAdapterResult: HomeListAdapterResult,
                      val homeListAdapterFastDataUpdater: HomeListAdapterFastDataUpdater) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The selected day, mutated in place by the calendar's date listener. It is read at bind time
     * by the insulin, sugar, drugs, food and doctor cards and by isToday, so all of them follow
     * the same day.
     */
    val calendar: Calendar = DateFormatter.getCalendar("")
    /**
     * Lower bound of the month query in fillCalendar. It is overwritten only by the month-changed
     * listener, with the date that listener receives.
     */
    val calendarMonthStart: Calendar = DateFormatter.getCalendar("")
    /**
     * Used three ways: it is excluded from the colored days, it is the calendar's maximum
     * selectable date, and it is compared against in isToday.
     */
    val today: Calendar = DateFormatter.getCalendar("")
    /**
     * Used only to inflate the doctor chips in position 6.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * One User instance for the adapter's lifetime. It supplies the user id for queries, the sugar
     * thresholds, the insulin plan, kcal and the visibility checks for the insulin and drugs
     * cards.
     */
    val user: User = User(context, sqlDB)

    /**
     * Cached visibility flags for the food and doctor cards. They are refreshed only in updateMe,
     * so a settings change shows only after updateMe runs.
     */
    var isFoodTrackable = FoodHelper.isFoodTrackable(context)
    var isDoctorTrackable = MDoctor.isHomeDocShown(context)

    /**
     * Colors the days of the shown month by their average sugar. Days are grouped in SQL and
     * averaged over sugar > 0 rows, and the day equal to `today` is excluded. Each day goes into
     * one of three lists, and at most three decorators are added, one per non-empty list. With
     * levelSugar1 = 4.0 and levelSugar2 = 10.0: an average of 10.0 is high, 4.0 is low and 7.2 is
     * normal.
     */
    private fun fillCalendar(fhCalCal: MaterialCalendarView) {
        // The end is the last day of calendarMonthStart's month, so the query covers the whole
        // month shown.
        val end = calendarMonthStart.clone() as Calendar
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH))
        // The between bounds and the != today check are compared as text against strftime's
        // zero-padded YYYY-MM-DD. They match only if getDateLine with "-" emits that same form.
        // Text order then equals date order.
        val dayRecs = sqlDB.rawQuery("select strftime('%Y-%m-%d', mdate) as md, avg(sugar) as av from trecord where sugar > 0 AND user = ${user.user} AND strftime('%Y-%m-%d', mdate) between '"
                + DateFormatter.getDateLine(calendarMonthStart, "-")
                + "' AND '"
                + DateFormatter.getDateLine(end, "-") + "' AND strftime('%Y-%m-%d', mdate) != '" + DateFormatter.getDateLine(today, "-") + "' group by strftime('%Y-%m-%d', mdate)", null)
        // A month with no qualifying records adds no decorators, and the cursor is still closed
        // below.
        if (dayRecs.count > 0) {
            val nrm = ArrayList<CalendarDay>()
            val nrmL = ArrayList<CalendarDay>()
            val nrmH = ArrayList<CalendarDay>()
            dayRecs.moveToFirst()
            while (!dayRecs.isAfterLast) {
                val avg = dayRecs.getFloat(dayRecs.getColumnIndex("av"))
                val dt = DateFormatter.getCalendar(dayRecs.getString(dayRecs.getColumnIndex("md")))
                // CalendarDay months run 1 to 12 while java.util.Calendar.MONTH is 0-based, hence
                // +1 (March is 2 and becomes 3). The same shift is applied at 151 and 161 and
                // reversed at 154 and 158.
                val day = CalendarDay.from(dt.get(Calendar.YEAR), dt.get(Calendar.MONTH) + 1, dt.get(Calendar.DAY_OF_MONTH))
                when {
                    // High is tested before low. If the thresholds were ever set so that both
                    // conditions held, the day would count as high.
                    avg >= user.levelSugar2 -> {
                        nrmH.add(day)
                    }
                    avg <= user.levelSugar1 -> {
                        nrmL.add(day)
                    }
                    else -> {
                        nrm.add(day)
                    }
                }
                dayRecs.moveToNext()
            }
            if (nrm.size > 0) fhCalCal.addDecorator(MCalendarDecorator(context, R.drawable.circle_s_normal, nrm))
            if (nrmL.size > 0) fhCalCal.addDecorator(MCalendarDecorator(context, R.drawable.circle_s_low, nrmL))
            if (nrmH.size > 0) fhCalCal.addDecorator(MCalendarDecorator(context, R.drawable.circle_s_high, nrmH))
        }
        // Closed on both paths, since the cursor is not handed on.
        dayRecs.close()
    }

    /**
     * Compares date strings, so two instants on the same day match whatever their time of day. The
     * result is passed to DoctorVisitData.
     */
    private val isToday: Boolean
        get() = DateFormatter.getDateLine(calendar, "-") == DateFormatter.getDateLine(today, "-")

    /**
     * The card count is fixed. Adding a card means changing this count, the view-type mapping and
     * the bind branches together.
     */
    override fun getItemCount(): Int {
        return 8
    }

    /**
     * The view type equals the position, so each position gets its own holder class and a holder
     * is never recycled into a different card.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Mapping from view type to holder: 5 goes to H6 (home6) and 6 goes to H5 (home5), so the
     * class numbers do not follow positions. The else branch serves position 0, the calendar. The
     * casts in onBindViewHolder must mirror this mapping or they throw ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                H2(LayoutInflater.from(parent.context).inflate(R.layout.home2, parent, false))
            }
            2 -> {
                H3(LayoutInflater.from(parent.context).inflate(R.layout.home3, parent, false))
            }
            3 -> {
                AdsVH(LayoutInflater.from(parent.context).inflate(R.layout.home_ads, parent, false))
            }
            4 -> {
                H4(LayoutInflater.from(parent.context).inflate(R.layout.home4, parent, false))
            }
            5 -> {
                H6(LayoutInflater.from(parent.context).inflate(R.layout.home6, parent, false))
            }
            6 -> {
                H5(LayoutInflater.from(parent.context).inflate(R.layout.home5, parent, false))
            }
            7 -> {
                HSettings(LayoutInflater.from(parent.context).inflate(R.layout.home_settings, parent, false))
            }
            else -> {
                H1(LayoutInflater.from(parent.context).inflate(R.layout.home1, parent, false))
            }
        }
    }

    /**
     * Each branch casts the holder to the class created for the same view type. Every visible
     * branch also resets its listeners, adapters or child views, because the same holder is reused
     * on each notifyDataSetChanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (position) {
            0 -> {
                //calendar
                val cvh = holder as H1
                cvh.fhCalCal.setLeftArrow(R.drawable.cal_prev)
                cvh.fhCalCal.setRightArrow(R.drawable.cal_next)
                cvh.fhCalCal.setDateTextAppearance(R.style.CalendarText)
                cvh.fhCalCal.setHeaderTextAppearance(R.style.CalendarHeader)
                cvh.fhCalCal.setWeekDayTextAppearance(R.style.CalendarWeekday)
                val date = CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
                // Re-selects the current `calendar` day on every bind, so the widget follows the
                // shared selection.
                cvh.fhCalCal.selectedDate = date
                // Writes the tapped day into the shared calendar, converting the month back to
                // 0-based. It then rebinds all cards, including this one, which reattaches these
                // listeners.
                cvh.fhCalCal.setOnDateChangedListener { widget, date, selected ->
                    calendar.set(date.year, date.month - 1, date.day)
                    notifyDataSetChanged()
                }
                // Stores the reported date as the new month start and recolors. Decorators are
                // added on each month change without removing earlier ones in this method.
                cvh.fhCalCal.setOnMonthChangedListener { widget, date ->
                    calendarMonthStart.set(date.year, date.month - 1, date.day)
                    fillCalendar(cvh.fhCalCal)
                }
                // Caps selection at `today`, so later days cannot be picked.
                cvh.fhCalCal.state().edit().setMaximumDate(CalendarDay.from(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH))).commit()
            }
            1 -> {
                //insulin
                val ivh = holder as H2
                // If insulin tracking is off, the card is collapsed at 202. The branch here
                // restores full-width wrap-content params because the same view may have been
                // collapsed on an earlier bind.
                if(user.isInsulinTrackable){
                    Glide.with(context).load(R.drawable.fs_doc1).into(ivh.fsPeople)
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                    holder.itemView.visibility = View.VISIBLE
                    // A daily total of 0 is treated as "no plan". The card shows zeros, and taps
                    // on the daily figure or the hint open the insulin settings instead of the
                    // record editor.
                    if (user.calendarInsulin == 0f) {
                        ivh.fhInsDaily.text = ""
                        ivh.fhInsDaily.setOnClickListener { SettingsInsulinActivity.start(context) }
                        ivh.fhInsLong.text = MUtils2.setSpan(context, context.getString(R.string.insulinLong) + ":\n", R.style.Body, "0.0", R.style.ListTitleAccent)
                        ivh.fhInsShort.text = MUtils2.setSpan(context, context.getString(R.string.insulinShort) + ":\n", R.style.Body, "0.0", R.style.ListTitleAccent)
                        ivh.fsInsLeft.text = MUtils2.setSpan(context, "${context.getString(R.string.homeNoInsulinDaily)}\n", R.style.SubTitle, context.getString(R.string.clickToEnter), R.style.SubTitleAccent)
                        ivh.fsInsLeft.setOnClickListener { SettingsInsulinActivity.start(context) }
                    } else {
                        //daily plan
                        val calc = Calculator.getInsulinToday(context, sqlDB, calendar)
                        if (calc[1] == 0.0f) {
                            ivh.fhInsLong.text = MUtils2.setSpan(context, context.getString(R.string.insulinLong) + ":\n", R.style.Body, "0.0", R.style.ListTitleAccent)
                        } else {
                            ivh.fhInsLong.text = MUtils2.setSpan(context, context.getString(R.string.insulinLong) + ":\n", R.style.Body, "" + Converter.getFloatValue(calc[1]) + " " + context.getString(R.string.insulinUnits).lowercase(Locale.ROOT), R.style.ListTitleAccent)
                        }
                        if (calc[0] == 0.0f) {
                            ivh.fhInsShort.text = MUtils2.setSpan(context, context.getString(R.string.insulinShort) + ":\n", R.style.Body, "0.0", R.style.ListTitleAccent)
                        } else {
                            ivh.fhInsShort.text = MUtils2.setSpan(context, context.getString(R.string.insulinShort) + ":\n", R.style.Body, "" + Converter.getFloatValue(calc[0]) + " " + context.getString(R.string.insulinUnits).lowercase(Locale.ROOT), R.style.ListTitleAccent)
                        }
                        ivh.fhInsDaily.text = "" + Converter.getFloatValue(user.calendarInsulin) + " " + context.getString(R.string.insulinUnits).lowercase(Locale.ROOT) + " " + context.getString(R.string.daily)
                        // The remainder is the plan minus both amounts, for example 40 - 12 - 20 =
                        // 8. It is not clamped, so taking more than planned gives a negative
                        // number.
                        ivh.fsInsLeft.text = MUtils2.setSpan(context, "${context.getString(R.string.fsInsOstatok)}: ", R.style.SubTitle, Converter.formatValue(user.calendarInsulin - calc[0] - calc[1], 1, true) + " " + context.getString(R.string.insulinUnits).lowercase(Locale.ROOT), R.style.SubTitleAccent)
                        ivh.fhInsLong.setOnClickListener {
                            // The fast updater runs before each navigation to the record editor.
                            // The add paths pass -1 as the record argument.
                            homeListAdapterFastDataUpdater.update()
                            RecordAddActivity.start(context, -1, RecordAddActivity.Companion.StartSource.HOME)
                        }
                        ivh.fhInsShort.setOnClickListener {
                            homeListAdapterFastDataUpdater.update()
                            RecordAddActivity.start(context, -1, RecordAddActivity.Companion.StartSource.HOME)
                        }
                    }
                }else{
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(0,0)
                    holder.itemView.visibility = View.GONE
                }

            }
            2 -> {
                //sugar
                val evh = holder as H3
                // Sugar records for the selected day, newest first. When rows exist, the cursor is
                // passed to MainListListAdapter, which reads the rows from it.
                val dayRecs = sqlDB.rawQuery("select * from trecord where sugar > 0 AND user = ${user.user} AND strftime('%Y-%m-%d', mdate) = '" + DateFormatter.getDateLine(calendar, "-") + "' order by mdate desc", null)
                if (dayRecs.count > 0) {
                      evh.fhEntriesRV.visibility = View.VISIBLE
                    evh.fhEntriesNDL.visibility = View.GONE
                    // divider between list rows
                    val itemDecor = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                    val lineDrawable = ContextCompat.getDrawable(context, R.drawable.list_divider_bg)
                    if (lineDrawable != null) {
                        itemDecor.setDrawable(lineDrawable)
                    }
                    // Clears existing decorations before adding one, since each rebind would
                    // otherwise stack another divider.
                    while (evh.fhEntriesRV.itemDecorationCount > 0) {
                        evh.fhEntriesRV.removeItemDecorationAt(0)
                    }
                    evh.fhEntriesRV.addItemDecoration(itemDecor)
                    // A new adapter is built on each bind with a fresh ChipFiller, so replaced
                    // tags and drugs maps take effect on the next rebind.
                    val listCursorAdapter = MainListListAdapter(context, dayRecs, ChipFiller(context, sqlDB, tags, drugs), false, Converter(context, user), 0)
                    listCursorAdapter.setClickListener(object : MainListListAdapter.ItemClickListener {
                        override fun onItemClick(view: View, position: Int) {
                            homeListAdapterFastDataUpdater.update()
                            // Editing passes what getPositionData returns for the tapped row,
                            // instead of the -1 used by the add paths.
                            RecordAddActivity.start(context, listCursorAdapter.getPositionData(position), RecordAddActivity.Companion.StartSource.LIST)
                        }
                    })
                    evh.fhEntriesRV.adapter = listCursorAdapter
                } else {
                    // Both the add label and the whole empty-state layout open the editor for a
                    // new record.
                    evh.fhEntriesNDAdd.setOnClickListener {
                        homeListAdapterFastDataUpdater.update()
                        RecordAddActivity.start(context, -1, RecordAddActivity.Companion.StartSource.HOME)
                    }
                    evh.fhEntriesNDL.setOnClickListener {
                        homeListAdapterFastDataUpdater.update()
                        RecordAddActivity.start(context, -1, RecordAddActivity.Companion.StartSource.HOME)
                    }
                    evh.fhEntriesRV.visibility = View.GONE
                    evh.fhEntriesNDL.visibility = View.VISIBLE
                    Glide.with(context).load(R.drawable.nd_meas1).into(evh.fhEntriesNDI)
                }
            }
            3 -> {
                val hah = holder as AdsVH
                // The ad row stays visible only when showNativeAds reports that it showed an ad;
                // otherwise it is collapsed like any disabled card.
                if(AdsMain.showNativeAds(context, hah.fhAds)){
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                    holder.itemView.visibility = View.VISIBLE
                }else{
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(0,0)
                    holder.itemView.visibility = View.GONE
                }
            }
            4 -> {
                // The drugs card is shown only when user.showDrugs() is true; otherwise it is
                // collapsed at 312.
                if(user.showDrugs()){
                    val dvh = holder as H4
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                    holder.itemView.visibility = View.VISIBLE
                    // Drugs for the selected day, not always the current date.
                    val drugsTaken = DrugHelper.getDrugsTakenToday(context, sqlDB, calendar)
                    if (drugsTaken.isEmpty()) {
                        dvh.fhDrugsRV.visibility = View.GONE
                        dvh.fhDrugsNDL.visibility = View.VISIBLE
                        Glide.with(context).load(R.drawable.nd_drugs2).into(dvh.fhDrugsNDI)
                        dvh.fhDrugsNDAdd.setOnClickListener {
                            // The drug dialog opens with -1, and any result triggers a full rebind
                            // so the list re-queries.
                            DrugAdd.init(context, -1, object : DrugAdd.DrugResult {
                                override fun resultant(drug: Drug?) {
                                    notifyDataSetChanged()
                                }
                            })
                        }
                        dvh.fhDrugsNDL.setOnClickListener {
                            DrugAdd.init(context, -1, object : DrugAdd.DrugResult {
                                override fun resultant(drug: Drug?) {
                                    notifyDataSetChanged()
                                }
                            })
                        }
                    } else {
                        dvh.fhDrugsRV.visibility = View.VISIBLE
                        dvh.fhDrugsNDL.visibility = View.GONE
                        // divider between list rows
                        val itemDecor = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                        val lineDrawable = ContextCompat.getDrawable(context, R.drawable.list_divider_bg)
                        if (lineDrawable != null) {
                            itemDecor.setDrawable(lineDrawable)
                        }
                        // The same decoration reset as the sugar card, so dividers do not
                        // accumulate across rebinds.
                        while (dvh.fhDrugsRV.itemDecorationCount > 0) {
                            dvh.fhDrugsRV.removeItemDecorationAt(0)
                        }
                        dvh.fhDrugsRV.addItemDecoration(itemDecor)
                        val drugListAdapter = HomeDrugsListAdapter(context, drugsTaken)
                        drugListAdapter.setClickListener(object : HomeDrugsListAdapter.ItemClickListener {
                            override fun onItemClick(view: View, position: Int) {
                                // Tapping any row makes the same DrugAdd call as the empty-state
                                // buttons, and the position is not used.
                                DrugAdd.init(context, -1, object : DrugAdd.DrugResult {
                                    override fun resultant(drug: Drug?) {
                                        notifyDataSetChanged()
                                    }
                                })
                            }
                        })
                        // A long press runs the fast updater and then rebinds every card.
                        drugListAdapter.setLongClickListener(object : HomeDrugsListAdapter.ItemLongClickListener {
                            override fun onItemClick(view: View) {
                                homeListAdapterFastDataUpdater.update()
                                notifyDataSetChanged()
                            }
                        })
                        dvh.fhDrugsRV.adapter = drugListAdapter
                    }
                }else{
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(0,0)
                    holder.itemView.visibility = View.GONE
                }
            }
            5 -> {
                //food
                if (!isFoodTrackable) {
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                    holder.itemView.visibility = View.GONE
                } else {
                    val fvh = holder as H6
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                    holder.itemView.visibility = View.VISIBLE
                    // A new adapter is built per bind for the selected day's date string, the
                    // user's kcal value and the user id.
                    val listCursorAdapter = HomeFoodListAdapter(context, sqlDB, DateFormatter.getDateLine(calendar, "-"), user.kcal, user.user)
                    listCursorAdapter.setClickListener(object : HomeFoodListAdapter.ItemClickListener {
                        override fun onItemClick(view: View, position: Int) {
                            homeListAdapterFastDataUpdater.update()
                            RecordAddActivity.start(context, -1, RecordAddActivity.Companion.StartSource.HOME)
                        }
                    })
                    fvh.h6RV.adapter = listCursorAdapter
                }
            }
            6 -> {
                //doctor
                val dvh2 = holder as H5
                if (isDoctorTrackable) {
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                    holder.itemView.visibility = View.VISIBLE
                    // Built per bind for the selected day. isToday tells it whether that day is
                    // the current date.
                    val doctorData = DoctorVisitData(context, sqlDB, calendar, isToday, user.user)
                    Glide.with(context).load(R.drawable.fs_doc2).into(dvh2.fhDoc1I)
                    // With no items, only the intro text and the link to the doctor screen show.
                    // Otherwise only the heading, chips and link show. Each branch sets all five
                    // visibilities because the holder keeps the previous state.
                    if (doctorData.list.size == 0) {
                        dvh2.fhDoc1T1.visibility = View.VISIBLE
                        dvh2.fhDoc1T2.visibility = View.VISIBLE
                        dvh2.fhDoc2T1.visibility = View.GONE
                        dvh2.fhDoc2T2.visibility = View.GONE
                        dvh2.fhDoc2T3.visibility = View.GONE
                        dvh2.fhDoc1T2.setOnClickListener { DocActivity.start(context) }
                    } else {
                        dvh2.fhDoc1T1.visibility = View.GONE
                        dvh2.fhDoc1T2.visibility = View.GONE
                        dvh2.fhDoc2T1.visibility = View.VISIBLE
                        dvh2.fhDoc2T2.visibility = View.VISIBLE
                        dvh2.fhDoc2T3.visibility = View.VISIBLE
                        dvh2.fhDoc2T3.setOnClickListener { DocActivity.start(context) }
                        dvh2.fhDoc2T1.text = context.getString(R.string.fhDoc2T1)
                        // Removes old chips first, since every rebind adds one chip per item.
                        dvh2.fhDoc2T2.removeAllViews()
                        for (item in doctorData.list) {
                            val chip = inflater.inflate(R.layout.chip_doctor, dvh2.fhDoc2T2, false) as Chip
                            // The item id is kept as the view id, because the analysis branch
                            // below needs it alongside the analysis id held in the tag.
                            chip.id = item.id
                            // positive tag: visit id, negative tag: analysis id
                            chip.tag = if (item.anlsId > 0) -item.anlsId else item.id
                            chip.chipIcon = ContextCompat.getDrawable(context, item.icon)
                            chip.text = item.name
                            chip.setOnClickListener {
                                // The tag's sign picks the dialog. An item with anlsId 12 gets tag
                                // -12, which opens DialogAnls with 12 and chip.id. An item with
                                // anlsId 0 and id 5 gets tag 5, which opens DialogVisit with 5. A
                                // tag of 0 falls into the analysis branch.
                                if (chip.tag as Int > 0) {
                                    DialogVisit(context, chip.tag as Int, object : DialogVisit.DocVisitResult {
                                        override fun result() {
                                            notifyDataSetChanged()
                                        }
                                    })
                                } else {
                                    DialogAnls(context, -1, -(chip.tag as Int), chip.id, object : DialogAnls.DialogAnlsResult {
                                        override fun result(result: Boolean) {
                                            notifyDataSetChanged()
                                        }
                                    })
                                }
                            }
                            dvh2.fhDoc2T2.addView(chip)
                        }
                    }
                } else {
                    holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                    holder.itemView.visibility = View.GONE
                }
            }
            7 -> {
                val svh = holder as HSettings
                // The settings dialog's result calls updateMe, so the food and doctor flags are
                // re-read before the rebind.
                svh.hsParent.setOnClickListener {
                    DialogHomeSettings(context, user, object : DialogHomeSettings.DialogHomeSettingsResult {
                        override fun result() {
                            updateMe()
                        }
                    })
                }
            }
        }
    }

    /**
     * Holder for position 0, the calendar card.
     */
    inner class H1(view: View) : RecyclerView.ViewHolder(view) {
        var fhCalCal: MaterialCalendarView = view.findViewById(R.id.fhCalCal)

    }

    /**
     * Holder for position 2. It switches between the records list and the empty-state layout.
     */
    inner class H3(view: View) : RecyclerView.ViewHolder(view) {
        var fhEntriesT: TextView = view.findViewById(R.id.fhEntriesT)
        var fhEntriesRV: RecyclerView = view.findViewById(R.id.fhEntriesRV)
        var fhEntriesNDL: LinearLayout = view.findViewById(R.id.fhEntriesNDL)
        var fhEntriesNDAdd: TextView = view.findViewById(R.id.fhEntriesNDAdd)
        var fhEntriesNDI: ImageView = view.findViewById(R.id.fhEntriesNDI)

    }

    /**
     * Holder for position 4. It switches between the drugs list and the empty-state layout.
     */
    inner class H4(view: View) : RecyclerView.ViewHolder(view) {
        var fhDrugsNDL: LinearLayout = view.findViewById(R.id.fhDrugsNDL)
        var fhDrugsNDI: ImageView = view.findViewById(R.id.fhDrugsNDI)
        var fhDrugsNDAdd: TextView = view.findViewById(R.id.fhDrugsNDAdd)
        var fhDrugsRV: RecyclerView = view.findViewById(R.id.fhDrugsRV)
        var fhDrugsT: TextView = view.findViewById(R.id.fhDrugsT)
    }

    /**
     * Holder for position 5, the food card.
     */
    inner class H6(view: View) : RecyclerView.ViewHolder(view) {
        var h6RV: RecyclerView = view.findViewById(R.id.h6RV)
    }

    /**
     * Holder for position 6. The fhDoc1 views form the empty state and the fhDoc2 views show the
     * chips, and onBindViewHolder toggles the two groups.
     */
    inner class H5(view: View) : RecyclerView.ViewHolder(view) {
        var fhDoc1T1: TextView = view.findViewById(R.id.fhDoc1T1)
        var fhDoc1T2: TextView = view.findViewById(R.id.fhDoc1T2)

        var fhDoc2T1: TextView = view.findViewById(R.id.fhDoc2T1)
        var fhDoc2T2: ChipGroup = view.findViewById(R.id.fhDoc2T2)
        var fhDoc2T3: TextView = view.findViewById(R.id.fhDoc2T3)

        var fhDoc1I: ImageView = view.findViewById(R.id.fhDoc1I)

    }

    /**
     * Holder for position 1, the insulin card.
     */
    inner class H2(view: View) : RecyclerView.ViewHolder(view) {
        var fsPeople: ImageView = view.findViewById(R.id.fsPeople)
        var fhInsDaily: TextView = view.findViewById(R.id.fhInsDaily)
        var fhInsLong: TextView = view.findViewById(R.id.fhInsLong)
        var fhInsShort: TextView = view.findViewById(R.id.fhInsShort)
        var fsInsLeft: TextView = view.findViewById(R.id.fsInsLeft)
    }

    /**
     * Holder for position 7. Its parent layout is the tap target for the settings dialog.
     */
    inner class HSettings(view: View) : RecyclerView.ViewHolder(view) {
        var hsParent: LinearLayout = view.findViewById(R.id.hsParent)
    }

    /**
     * Holder for position 3. The ad view is filled by AdsMain.showNativeAds.
     */
    inner class AdsVH(view: View) : RecyclerView.ViewHolder(view){
        var fhAds : NativeAdViewNewsFeed = view.findViewById(R.id.fhAds)
    }

    /**
     * Re-reads the only two flags this class caches, then rebinds all eight cards, which re-runs
     * every card's query for the current selected day.
     */
    fun updateMe() {
        isFoodTrackable = FoodHelper.isFoodTrackable(context)
        isDoctorTrackable = MDoctor.isHomeDocShown(context)
        notifyDataSetChanged()
    }
    /**
     * Swaps the maps first, because the rebind triggered by updateMe builds a new ChipFiller from
     * these fields.
     */
    fun updateMe(tags: HashMap<Int, Tag>?,
                 drugs: HashMap<Int, Drug>?) {
        this.tags = tags
        this.drugs = drugs
        updateMe()
    }

    /**
     * Callback interface supplied through the constructor and kept in homeListAdapterResult.
     */
    interface HomeListAdapterResult {
        fun updateListTab()
    }
    /**
     * Called before every navigation to the record editor and on a long press in the drugs list.
     * What update does is up to the implementer.
     */
    interface HomeListAdapterFastDataUpdater {
        fun update()
    }


}
