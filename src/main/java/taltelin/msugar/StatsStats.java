/*
 * Shows blood sugar statistics for one chosen day or for a period ending now, read from the
 * trecord table, plus an insulin summary. onCreateView binds the views and opens one readable
 * database. It also takes the starting day from DateFormatter, loads the saved period and draws
 * the stats. onStart redraws the stats, the insulin notice and the insulin card. filldata turns
 * the period into a WHERE suffix on the day part of mdate, then runs one aggregate query and two
 * single-row queries for the minimum and maximum. The database handle and the last cursor live in
 * fields shared by every query and are closed in onDestroyView.
 */
package taltelin.msugar;

import android.app.DatePickerDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import java.util.Calendar;
import java.util.Locale;

import taltelin.msugar.classes.Calculator;
import taltelin.msugar.data.PDBHelper;
import taltelin.msugar.dialogs.FilterDataStats;
import taltelin.msugar.helpers.Converter;
import taltelin.msugar.helpers.DateFormatter;
import taltelin.msugar.helpers.Utils;
import taltelin.msugar.helpers.pbar.CircleProgressBarR;

public class StatsStats extends Fragment {

    /**
     * Starts as DATE until setPeriod reads the saved choice. In DATE mode the queries match one
     * day exactly; in every other mode they match all days from a start day onward.
     */
    public StatsPeriod statsPeriod = StatsPeriod.DATE;

    /**
     * Holds the most recent query result so onDestroyView can close it if the view is destroyed
     * first.
     */
    Cursor cursor;
    SQLiteDatabase sqlDB;
    PDBHelper helper;

    Converter converter;
    @BindView(R.id.fssPreviuos)
    ImageView fssPreviuos;
    @BindView(R.id.fssNext)
    ImageView fssNext;

    /**
     * Day shown in DATE mode, moved by the arrows and the date picker; the query ignores it in
     * other modes.
     */
    Calendar date;

    @BindView(R.id.fssLowP)
    CircleProgressBarR fssLowP;
    @BindView(R.id.fssHighP)
    CircleProgressBarR fssHighP;
    @BindView(R.id.fssNormalP)
    CircleProgressBarR fssNormalP;
    @BindView(R.id.fssPeriod) TextView fssPeriod;

    @BindView(R.id.fsWomen) ImageView fsWomen;
    @BindView(R.id.fsPeople) ImageView fsPeople;

    @BindView(R.id.fssMeasurementsCount) TextView fssMeasurementsCount;
    @BindView(R.id.fssNormal) TextView fssNormal;
    @BindView(R.id.fssHigh) TextView fssHigh;
    @BindView(R.id.fssLow) TextView fssLow;
    @BindView(R.id.fssAvg) TextView fssAvg;
    @BindView(R.id.fssMin) TextView fssMin;
    @BindView(R.id.fssMinData) TextView fssMinData;
    @BindView(R.id.fssMax) TextView fssMax;
    @BindView(R.id.fssMaxData) TextView fssMaxData;
    @BindView(R.id.fsNotifyPlace) LinearLayout fsNotifyPlace;
    @BindView(R.id.fsHbc) TextView fsHbc;

    @BindView(R.id.fsInsulinL)
    CardView fsInsulinL;
    @BindView(R.id.fsCalendarInsulin)
    TextView fsCalendarInsulin;
    @BindView(R.id.fsInsOstatok)
    TextView fsInsOstatok;
    @BindView(R.id.fsLongVvod)
    TextView fsLongVvod;
    @BindView(R.id.fsShortVvod)
    TextView fsShortVvod;

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stats, container, false);
        unbinder = ButterKnife.bind(this, view);
        Glide.with(this).load(R.drawable.main_img1).into(fsWomen);
        Glide.with(this).load(R.drawable.main_img2).into(fsPeople);
        helper = new PDBHelper(getContext());
        // Stays open for the whole view lifetime and is used by filldata and setInsulin;
        // onDestroyView closes it.
        sqlDB = helper.getReadableDatabase();
        converter = new Converter(getContext());
        date = DateFormatter.getCalendar("");
        // setPeriod also runs filldata, so the stats are drawn here and drawn again in onStart.
        setPeriod();
        return view;
    }
    private void setPeriod(){
        // Without a context the previous period is kept, but filldata still runs and returns early
        // on its own null check.
        if (getContext() != null) statsPeriod = FilterDataStats.getPeriod(getContext());
        filldata();
    }
    @Override
    public void onStart() {
        super.onStart();
        // Each panel is rebuilt on every start, so records or settings changed on other screens
        // show up when the user returns.
        filldata();
        setPlace();
        setInsulin();
    }

    @OnClick({R.id.fssNext, R.id.fssPeriod, R.id.fssPeriodSelect, R.id.fssPreviuos})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fssNext:
                // The arrows have no upper limit; only the date picker caps the date.
                date.add(Calendar.DATE, 1);
                filldata();
                break;
            case R.id.fssPeriod:
                // In other periods the label only shows the period name, so tapping it does
                // nothing.
                if (statsPeriod == StatsPeriod.DATE && getContext() != null) {
                    DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), (view1, year, month, dayOfMonth) -> {
                        date.set(year, month, dayOfMonth);
                        filldata();
                    }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
                    // The cap is one day after the calendar DateFormatter returns, and that day
                    // can still be picked.
                    Calendar cal = DateFormatter.getCalendar("");
                    cal.add(Calendar.DATE, 1);
                    datePickerDialog.getDatePicker().setMaxDate(cal.getTimeInMillis());
                    datePickerDialog.show();
                }
                break;
            case R.id.fssPeriodSelect:
                // The dialog's callback is setPeriod, so a new choice is read back from storage
                // and the stats are redrawn.
                FilterDataStats.init(getActivity(), this::setPeriod);
                break;
            case R.id.fssPreviuos:
                date.add(Calendar.DATE, -1);
                filldata();
                break;
        }
    }

    private void filldata(){
        if (getContext() == null) return;
        // Moving by one day only makes sense for a single date, so the arrows are hidden for every
        // period.
        fssPreviuos.setVisibility(statsPeriod == StatsPeriod.DATE?View.VISIBLE:View.GONE);
        fssNext.setVisibility(statsPeriod == StatsPeriod.DATE?View.VISIBLE:View.GONE);
        String where;
        // The suffix is compared as text with strftime's zero-padded year-month-day. A ">=" bound
        // therefore orders correctly only if getDateLine writes the same form.
        if (statsPeriod != StatsPeriod.DATE) {
            fssPeriod.setText(getPeriodName());
            where = String.format(">= '%s'", getPeriodFrom());
        }
        else {
            where = String.format("= '%s'", DateFormatter.getDateLine(date, "-"));
            fssPeriod.setText(DateFormatter.getDateText(getContext(), date));
        }
        // Readings with sugar at or below zero are left out. Low is below normalSugar[0], high is
        // above normalSugar[1], and normal includes both bounds. Without GROUP BY, SQLite returns
        // exactly one row even when nothing matches.
        String sql = "select   " +
                "  sum(case when sugar < "+converter.normalSugar[0]+" then 1 else 0 end) as low," +
                "   sum(case when sugar > "+converter.normalSugar[1]+" then 1 else 0 end) as high," +
                "   sum(case when sugar <= "+converter.normalSugar[1]+" and sugar >= "+converter.normalSugar[0]+" then 1 else 0 end) as normal," +
                "  avg(sugar) as aavg,  count(*) as cnt from trecord where sugar > 0 AND strftime('%Y-%m-%d', mdate) "+where;
        cursor = sqlDB.rawQuery(sql, null);
        int countR = 0;
        // With no matching rows the sums and the average come back NULL. If they read as 0,
        // summcount is 0, and 0 * 100f / 0 is NaN, which casts to int 0, so every bar shows 0%.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int
                    low = cursor.getInt(cursor.getColumnIndex("low")),
                    high = cursor.getInt(cursor.getColumnIndex("high")),
                    norm = cursor.getInt(cursor.getColumnIndex("normal"));
            // Percentages are truncated, so they can add up to less than 100; for example counts
            // 1, 1, 1 give 33% each.
            float summcount = low + high + norm;
            int
                    percLow = (int) ((low * 100f / summcount)),
                    percHigh = (int) ((high * 100f / summcount)),
                    percNorm = (int) ((norm * 100f / summcount));

            fssLow.setText(String.format(Locale.US, "%d%%", percLow));
            fssHigh.setText(String.format(Locale.US, "%d%%", percHigh));
            fssNormal.setText(String.format(Locale.US, "%d%%", percNorm));
            fssLowP.setProgress(percLow);
            fssHighP.setProgress(percHigh);
            fssNormalP.setProgress(percNorm);
            float aa = cursor.getFloat(cursor.getColumnIndex("aavg"));
            // Rounds the average to one decimal by formatting and parsing it again. An average of
            // 0 (no readings) shows "?".
            float avg = Converter.getFloatValue(String.format(Locale.US, "%.1f", aa));
            fssAvg.setText((avg <= 0?"?":converter.getSugarS(avg)));
            countR = cursor.getInt(cursor.getColumnIndex("cnt"));
            // "Today" is used only for a single-date view of the current day; otherwise the
            // generic wording is used.
            int today = (DateFormatter.isToday(date) && statsPeriod == StatsPeriod.DATE?R.string.today:R.string.fssMeasurementsCount1);
            fssMeasurementsCount.setText(String.format(Locale.US, "%s %s: %d", getString(R.string.fslRecords), getString(today).toLowerCase(), countR));

            // The hbc line is computed from the unrounded average and hidden when that average is
            // not positive.
            fsHbc.setVisibility((cursor.getFloat(cursor.getColumnIndex("aavg")) > 0 ? View.VISIBLE:View.GONE));
            fsHbc.setText(String.format(Locale.US, "%s: %.2f%%",
                    getString(R.string.hbc),
                    converter.getHbc(cursor.getFloat(cursor.getColumnIndex("aavg")))));

        } else {
            fssLow.setText("?");
            fssHigh.setText("?");
            fssNormal.setText("?");
            fssAvg.setText("?");
            fssMeasurementsCount.setText(String.format(Locale.US, "%s %s: %d", getString(R.string.fslRecords), getString(DateFormatter.isToday(date)?R.string.today:R.string.fssMeasurementsCount1).toLowerCase(), 0));
        }
        // Each query reuses the cursor field, so the previous cursor is closed before the field is
        // reassigned.
        if (cursor != null) cursor.close();

        //min
        cursor = sqlDB.rawQuery("select    sugar,    mdate from trecord where sugar > 0 AND strftime('%Y-%m-%d', mdate)  "+where+" order by sugar asc limit 1", null);
        // Lowest positive reading in the same range, with its timestamp formatted by
        // getPeriodWhen.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            fssMin.setText(converter.getSugarS(cursor.getFloat(cursor.getColumnIndex("sugar"))));
            fssMinData.setText(String.format("%s\n%s", getString(R.string.fssMinData), getPeriodWhen(cursor.getString(cursor.getColumnIndex("mdate")))));
        } else {
            fssMin.setText("?");
            fssMinData.setText(String.format("%s\n%s", getString(R.string.fssMinData), "?"));
        }
        if (cursor != null) cursor.close();
        //max
        cursor = sqlDB.rawQuery("select    sugar,    mdate from trecord where sugar > 0 AND strftime('%Y-%m-%d', mdate) "+where+" order by sugar desc limit 1", null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            fssMax.setText(converter.getSugarS(cursor.getFloat(cursor.getColumnIndex("sugar"))));
            fssMaxData.setText(String.format("%s\n%s", getString(R.string.fssMaxData), getPeriodWhen(cursor.getString(cursor.getColumnIndex("mdate")))));
        } else {
            fssMax.setText("?");
            fssMaxData.setText(String.format("%s\n%s", getString(R.string.fssMaxData), "?"));
        }
        if (cursor != null) cursor.close();
        // With exactly one reading, min and max are the same record, so both are hidden. INVISIBLE
        // keeps their space so the layout does not shift.
        fssMax.setVisibility((countR == 1?View.INVISIBLE:View.VISIBLE));
        fssMaxData.setVisibility((countR == 1?View.INVISIBLE:View.VISIBLE));
        fssMin.setVisibility((countR == 1?View.INVISIBLE:View.VISIBLE));
        fssMinData.setVisibility((countR == 1?View.INVISIBLE:View.VISIBLE));
    }
    private String getPeriodWhen(String orig){
        // In DATE mode it takes characters 11 to 15 of mdate, the hh:mm part of "YYYY-MM-DD
        // hh:mm…". Otherwise it takes the first 10 characters as the day and reformats them. mdate
        // must be at least 16 characters long in DATE mode.
        return statsPeriod == StatsPeriod.DATE?orig.substring(11, 16):DateFormatter.getDotDate(DateFormatter.getCalendar(orig.substring(0, 10)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first, then the cursor, the database and the helper are closed, in
        // that order.
        unbinder.unbind();
        if (cursor != null) cursor.close();
        sqlDB.close();
        helper.close();
    }

    /**
     * Returns the first day included by the ">=" filter. For DAYS7 the calendar moves back 7 days,
     * and that start day itself is included. DATE returns an empty string, but filldata never
     * calls this method in DATE mode.
     */
    private String getPeriodFrom(){
        if (getContext() == null) return "2016-01-01";
        Calendar cal = DateFormatter.getCalendar("");
        switch (statsPeriod) {
            case DATE:return "";
            case DAYS7:cal.add(Calendar.DATE, -7);return DateFormatter.getDateLine(cal, "-");
            case WEEK:{
                // Moves to the locale's first day of the current week, so the week may start on
                // Sunday or Monday.
                cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
                return DateFormatter.getDateLine(cal, "-");
            }
            case DAYS14:cal.add(Calendar.DATE, -14);return DateFormatter.getDateLine(cal, "-");
            case DAYS30:cal.add(Calendar.DATE, -30);return DateFormatter.getDateLine(cal, "-");
            case MONTHS: {
                // Start of the current calendar month, unlike DAYS30, which counts back 30 days.
                cal.set(Calendar.DAY_OF_MONTH, 1);
                return DateFormatter.getDateLine(cal, "-");
            }
            case DAYS90:cal.add(Calendar.DATE, -90);return DateFormatter.getDateLine(cal, "-");
            case ALL:return "2016-01-01";
            default: return "2016-01-01";
        }
    }

    /**
     * Period kinds returned by FilterDataStats.getPeriod; both getPeriodFrom and getPeriodName
     * switch on them.
     */
    public enum StatsPeriod {
        DATE,
        DAYS7,
        WEEK,
        DAYS14,
        DAYS30,
        MONTHS,
        DAYS90,
        ALL
    }

    /**
     * The indexes into dftTimeData do not follow the enum order; for example WEEK uses 1 and DAYS7
     * uses 3. Reordering that array resource must keep this mapping.
     */
    private String getPeriodName(){
        if (getContext() == null) return "";
        switch (statsPeriod){
            case DATE:return "";
            case DAYS7:return getContext().getResources().getStringArray(R.array.dftTimeData)[3];
            case WEEK:return getContext().getResources().getStringArray(R.array.dftTimeData)[1];
            case DAYS14:return getContext().getResources().getStringArray(R.array.dftTimeData)[4];
            case DAYS30:return getContext().getResources().getStringArray(R.array.dftTimeData)[5];
            case MONTHS:return getContext().getResources().getStringArray(R.array.dftTimeData)[2];
            case DAYS90:return getContext().getResources().getStringArray(R.array.dftTimeData)[6];
            case ALL:return getContext().getResources().getStringArray(R.array.dftTimeData)[0];
            default: return "";
        }
    }

    private void setPlace() {
        // The notice appears only when insulin tracking is on and getCalendarInsulin returns 0.
        // Its link opens CoeffSugar.
        if (getActivity() != null && Calculator.getCalendarInsulin(getActivity()) == 0 && Utils.isInsulinTrackable(getActivity())) {
            // onStart calls this method every time, so the tag check stops the placeholder from
            // being added more than once.
            if (!hasPlaceView()) {
                View placeHolder = LayoutInflater.from(getContext()).inflate(R.layout.main_no_insulin, fsNotifyPlace, false);
                placeHolder.setTag("setPlace");
                placeHolder.findViewById(R.id.fsCoeffL1).setOnClickListener(v -> CoeffSugar.Start(getActivity()));
                fsNotifyPlace.addView(placeHolder);
            }
            fsNotifyPlace.setVisibility(View.VISIBLE);
        } else fsNotifyPlace.setVisibility(View.GONE);
    }
    private boolean hasPlaceView(){
        // Looks for the "setPlace" tag among the container's children.
        for (int i = 0; i < fsNotifyPlace.getChildCount(); i++)
            if (fsNotifyPlace.getChildAt(i).getTag().equals("setPlace"))
                return true;
        return false;
    }
    private void setInsulin(){
        if (getContext() == null) return;
        if (Utils.isInsulinTrackable(getContext())) {
            fsInsulinL.setVisibility(View.VISIBLE);
            float calSugar = Calculator.getCalendarInsulin(getContext());
            // A value of 0 means no calendar insulin is set, and a text message is shown instead
            // of a unit count.
            fsCalendarInsulin.setText((calSugar == 0 ? getString(R.string.fsCalendarInsulinNo) : String.format(Locale.US, "%s %s", Converter.getFloatValue0(calSugar), getString(R.string.insulinUnits).toLowerCase())));
            // Today's short and long insulin totals are read from the same open database handle.
            float shortInsulin = Calculator.getShortInsulinToday(sqlDB);
            float longInsulin = Calculator.getLongInsulinToday(sqlDB);
            fsLongVvod.setText(String.format(Locale.US, "%s %s %s.", getString(R.string.fsLongVvod),
                    Converter.getFloatValue0(longInsulin),
                    getString(R.string.insulinUnits).toLowerCase()));
            fsShortVvod.setText(String.format(Locale.US, "%s %s %s.", getString(R.string.fsShortVvod),
                    Converter.getFloatValue0(shortInsulin),
                    getString(R.string.insulinUnits).toLowerCase()));
            // The remainder is shown only when a calendar value exists.
            fsInsOstatok.setVisibility(calSugar > 0?View.VISIBLE:View.GONE);
            if (calSugar > 0) {
                // Remainder = calendar − long − short. A negative result is shown as "0"; for
                // example 20 − 12 − 10 = −2 displays 0.
                float vpCount = calSugar - longInsulin - shortInsulin;
                fsInsOstatok.setText(String.format(Locale.US, "%s %s %s.", getString(R.string.fsInsOstatok),
                        (vpCount > 0?Converter.getFloatValue0(vpCount):"0"),
                        getString(R.string.insulinUnits).toLowerCase()));
            }
        } else {
            fsInsulinL.setVisibility(View.GONE);
        }
    }
}
