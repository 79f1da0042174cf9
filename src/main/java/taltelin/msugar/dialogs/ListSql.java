/*
 * Builds SQLite query strings for the record list, the averaged statistics, the charts and a pie
 * summary, from the stored period and tag filters and the active user. getDateSql and
 * FilterTags.getTagsSql return bare conditions with no "where"; callers add the keyword or join
 * them with "and", then append a user condition. getChartData instead left-joins the mdates table,
 * whose column d holds days, to a filtered trecord subquery, so days without records still produce
 * rows. Period filter codes: 0 none, 1 week start, 2 month start, 3 to 6 back 7, 14, 30 or 90
 * days, 7 a stored pair of dates.
 */
package taltelin.msugar.dialogs;

import android.content.Context;

import java.util.Calendar;
import java.util.Locale;

import taltelin.msugar.R;
import taltelin.msugar.classes.Configurations;
import taltelin.msugar.classes.user.User;
import taltelin.msugar.helpers.DateFormatter;

public class ListSql {
    /**
     * type is a trecord column or one of the group names insulin and pressure. period 0 lists raw
     * rows, 1 groups by day, 2 by year-week, and any other value by month. For example, sugar with
     * period 1 and no filters gives: select _id, avg(sugar) as sugar, strftime('%Y-%m-%d', mdate)
     * as mdate from trecord where sugar > 0 AND user = N group by day, ordered by mdate.
     */
    public static String getAvgSql(Context context, String type, int period) {
        String sql = "";
        String selectShowType = "";
        String selectAdd = " mdate ";
        String sGroup = "";
        String sTypeSql = "";
        String pre = getFilterSqlAll(context);
        if(!pre.isEmpty()) pre = " where " + pre + " ";
        switch (type) {
            case "sugar":
                // Each case adds a positive-value condition for the chosen type, so rows with no
                // reading of it are left out of both the raw and the averaged results.
                sTypeSql = " sugar > 0 ";
                break;
            case "gemo":
                sTypeSql = " gemo > 0 ";
                break;
            case "ketone":
                sTypeSql = " ketone is not null and  ketone > 0 ";
                break;
            case "he":
                sTypeSql = " he is not null and he > 0 ";
                break;
            case "insulin":
                sTypeSql = " ((insulin is not null and insulin > 0) or (insulin_short is not null and insulin_short > 0)) ";
                break;
            case "weight":
                sTypeSql = " weight > 0 ";
                break;
            case "pressure":
                sTypeSql = " pressure1 + pressure2 + pressure3 > 0 ";
                break;
        }
        if (period == 0) {
            if (type.equals("insulin")) selectShowType = "insulin, insulin_short";
            else if (type.equals("pressure")) selectShowType = "pressure1, pressure2, pressure3";
            else selectShowType = type;
            selectAdd = "mdate";
            sGroup = "";
        } else  if (period == 1){
            // Per day and per week, insulin is summed with nulls counted as 0, which gives totals;
            // the monthly branch averages it instead.
            if (type.equals("insulin")){
                selectShowType = "sum(case when insulin is null then 0 else insulin end) as insulin, sum(case when insulin_short is null then 0 else insulin_short end) as insulin_short";
            } else {
                selectShowType = "avg(" + type + ") as " + type;
                // There is no pressure column, only pressure1 to pressure3, so the generic
                // avg(type) string is replaced with one average per column.
                if (type.equals("pressure")) selectShowType = "avg(pressure1) as pressure1, avg(pressure2) as pressure2, avg(pressure3) as pressure3";
            }
            selectAdd = "strftime('%Y-%m-%d', mdate) as mdate";
            sGroup = " group by strftime('%Y-%m-%d', mdate) ";
        } else if (period == 2){
            selectShowType = "avg(" + type + ") as " + type;
            if (type.equals("insulin"))
                selectShowType = "sum(case when insulin is null then 0 else insulin end) as insulin, sum(case when insulin_short is null then 0 else insulin_short end) as insulin_short";
            else if (type.equals("pressure")) selectShowType = "avg(pressure1) as pressure1, avg(pressure2) as pressure2, avg(pressure3) as pressure3";
            selectAdd = "strftime('%Y-%W', mdate) as mdate";
            sGroup = " group by strftime('%Y-%W', mdate) ";
        } else {
            selectShowType = "avg(" + type + ") as " + type;
            if (type.equals("insulin")) {
                selectShowType = "avg(insulin) as insulin, avg(insulin_short) as insulin_short";
                sGroup = " group by strftime('%Y-%m', mdate) ";
            } else if (type.equals("pressure")) {
                selectShowType = "avg(pressure1) as pressure1, avg(pressure2) as pressure2, avg(pressure3) as pressure3";
                sGroup = " group by strftime('%Y-%m', mdate) ";
            } else
                sGroup = " group by strftime('%Y-%m', mdate) ";
            selectAdd = "strftime('%Y-%m', mdate) as mdate";
        }
        // With no stored filter the type condition opens the where clause, otherwise it is joined
        // to the filter with "and". Either way the clause is non-empty, so the user condition can
        // always start with AND.
        String sWhere = (pre.isEmpty() ? "where " + sTypeSql + " " : pre + " and " + sTypeSql + " ");
        sWhere += (" AND user = " + User.Companion.getActiveUser(context) + " ");

        sql = "select _id, " + selectShowType +
                ", " + selectAdd +
                " from trecord " +
                sWhere +
                sGroup +
                " order by mdate asc";
        return sql;
    }
    /**
     * fld names a column or the groups insulin, pressure and body. t 0 lists per-day rows, 1
     * groups by day, 2 by year-week and 3 by month. dd and dc are YYYY-MM-DD bounds. mdates
     * supplies one d per day and trecord is left-joined on its date, so empty days still appear.
     */
    public static String getChartData(Context c, String fld, int t, String dd, String dc, boolean isOneDayView){//d = YYYY-MM-DD
        // Days with no matching record get iid -1, which tells them apart from real record ids.
        String caselang = "case when trecord._id is null then -1 else trecord._id end as iid";
        String sWhere = getDateSql2(c, dd, dc);
        if (!sWhere.isEmpty()) sWhere = " where " + sWhere + " ";
        String sDateName = "";
        String sWhereDetails = "";
        String sGroup = "";
        if (t == 0) {
            // For a single column, nulls from unmatched days become 0, and sWhereDetails keeps
            // only positive values inside the subquery.
            sDateName = "d, mdate, " + caselang + ", case when " + fld + " is null then 0 else " + fld + " end as " + fld;
            if (fld.equals("insulin"))
                sDateName = " d, " + " mdate, " + caselang + ", " + " insulin, insulin_short ";
            else if (fld.equals("pressure"))
                sDateName = " d, " + " mdate, " + caselang + ", " + " pressure1, pressure2, pressure3 ";
            else if (fld.equals("body"))
                sDateName = " d, " + " mdate, " + caselang + ", " + " chest, waist, hips ";
            else
                sWhereDetails = " AND " + fld + "> 0 ";
        } else if (t == 1) {
            // Mapping 0 to NULL makes avg skip zero readings: values 0, 5 and 7 average to 6, not
            // 4. he is summed instead, which gives a daily total.
            String selectd = "d, avg(case when " + fld + " = 0 then NULL else " + fld + " end) as " + fld;
            if (fld.equals("he")) selectd = "d, sum(" + fld + ") as " + fld;
            else if (fld.equals("insulin"))
                selectd = " d, sum(insulin) as insulin, sum(insulin_short) as insulin_short ";
            else if (fld.equals("pressure"))
                selectd = " d, avg(case when pressure1 = 0 then NULL else pressure1 end) as pressure1, avg(case when pressure2 = 0 then NULL else pressure2 end) as pressure2, avg(case when pressure3 = 0 then NULL else pressure3 end) as pressure3 ";
            else if (fld.equals("body")) selectd = " d, avg(case when chest = 0 then NULL else chest end) as chest, avg(case when waist = 0 then NULL else waist end) as waist, avg(case when hips = 0 then NULL else hips end) as hips ";
            sDateName = selectd;
            sGroup = " group by d ";
        }
        // d holds the weekly body select; the month branch reuses it for body with the month
        // format, so body per month is grouped and labelled by month.
        String d = " strftime('%Y-%W', d) as d, avg(case when chest = 0 then NULL else chest end) as chest, avg(case when waist = 0 then NULL else waist end) as waist, avg(case when hips = 0 then NULL else hips end) as hips ";
        if (t == 2) {
            sDateName = "strftime('%Y-%W', d) as d, avg(case when " + fld + " = 0 then NULL else " + fld + " end) as " + fld;
            if (fld.equals("insulin"))
                sDateName = " strftime('%Y-%W', d) as d, sum(insulin) as insulin, sum(insulin_short) as insulin_short ";
            else if (fld.equals("pressure"))
                sDateName = " strftime('%Y-%W', d) as d, avg(case when pressure1 = 0 then NULL else pressure1 end) as pressure1, avg(case when pressure2 = 0 then NULL else pressure2 end) as pressure2, avg(case when pressure3 = 0 then NULL else pressure3 end) as pressure3 ";
            else if (fld.equals("body"))
                sDateName = " strftime('%Y-%W', d) as d, avg(case when chest = 0 then NULL else chest end) as chest, avg(case when waist = 0 then NULL else waist end) as waist, avg(case when hips = 0 then NULL else hips end) as hips ";
            sGroup = " group by strftime('%Y-%W', d) ";
        }
        // m starts as the generic monthly select; for t 3 the group cases replace it, and for
        // every other t it takes the select built above.
        String m = "strftime('%Y-%m', d) as d, avg(case when " + fld + " = 0 then NULL else " + fld + " end) as " + fld;
        if (t == 3) {
            if (fld.equals("insulin"))
                m = " strftime('%Y-%m', d) as d, sum(insulin) as insulin, sum(insulin_short) as insulin_short ";
            else if (fld.equals("pressure"))
                m = " strftime('%Y-%m', d) as d, avg(case when pressure1 = 0 then NULL else pressure1 end) as pressure1, avg(case when pressure2 = 0 then NULL else pressure2 end) as pressure2, avg(case when pressure3 = 0 then NULL else pressure3 end) as pressure3 ";
            else if (fld.equals("body"))
                m = d.replace("%Y-%W", "%Y-%m");
            sGroup = " group by strftime('%Y-%m', d) ";
        } else m = sDateName;
        if (!sWhere.contains("between") && !sWhere.isEmpty())
        sWhere += " AND (strftime('%Y-%m-%d', d) between '" + dd + "' and '" + dc + "') ";
        if (sWhere.isEmpty()) sWhere += " where (strftime('%Y-%m-%d', d) between '" + dd + "' and '" + dc + "') ";

        // The tag, user and value conditions go into the subquery rather than the outer where.
        // They thin out the joined records, while the date range on d in the outer where decides
        // which days are listed.
        String s = FilterTags.getTagsSql(c);
        if (!s.isEmpty()) s = "where " + s;
        if (s.isEmpty()) s = " where user = " + User.Companion.getActiveUser(c) + " "; else s = s + " AND user = " + User.Companion.getActiveUser(c) + " ";
        s += sWhereDetails;
        // The result is capped at 2000 rows in ascending day order.
        String sql = "select " + m + " from mdates left join " +
                "(select * from trecord " +
                s +
                ") as trecord on d = strftime('%Y-%m-%d', mdate) "
                + sWhere +
                sGroup + " order by d asc limit 2000";
        return sql;
    }

    /**
     * Returns a bare condition on mdate, or "" for filter 0. The bound is a zero-padded YYYY-MM-DD
     * string, so the >= comparison on text orders the same as the dates do.
     */
    private static String getDateSql(Context c) {
        String sWhere = "";
        int filter = Configurations.getFilterPeriod(c);
        Calendar cc = DateFormatter.getCalendar("");
        cc.set(Calendar.HOUR_OF_DAY, 0);
        cc.clear(Calendar.MINUTE);
        cc.clear(Calendar.SECOND);
        cc.clear(Calendar.MILLISECOND);
        if (filter == 0) return sWhere;
        if (filter == 7){
            String sFilterCal[] = Configurations.getFilterPeriodCal(c);
            sWhere = "  strftime('%Y-%m-%d', mdate) between '"
                    + DateFormatter.getDateLine(DateFormatter.getCalendar(sFilterCal[0]), "-") + "' and '"
                    + DateFormatter.getDateLine(DateFormatter.getCalendar(sFilterCal[1]), "-") + "' ";
            return sWhere;
        }
        switch (filter) {
            case 1:
                // Moves back to the first day of the current week, which depends on the calendar's
                // locale.
                cc.set(Calendar.DAY_OF_WEEK, cc.getFirstDayOfWeek());
                break;
            case 2:
                cc.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case 3:
                cc.add(Calendar.DATE, -7);
                break;
            case 4:
                cc.add(Calendar.DATE, -14);
                break;
            case 5:
                cc.add(Calendar.DATE, -30);
                break;
            case 6:
                cc.add(Calendar.DATE, -90);
                break;
        }
        // Filter codes not in the switch leave cc at today, so only today's records pass.
        sWhere = "  strftime('%Y-%m-%d', mdate) >= '" + DateFormatter.getDateLine(cc, "-") + "' ";
        return sWhere;
    }


    /**
     * Same codes as getDateSql, but the condition is on mdates.d and uses the caller's dFrom and
     * dTo. Filter 7 ignores both and uses the stored pair, while filter 6 replaces dFrom.
     */
    private static String getDateSql2(Context c, String dFrom, String dTo) {
        String sWhere = "";
        int filter = Configurations.getFilterPeriod(c);
        Calendar cc = DateFormatter.getCalendar("");
        DateFormatter.clearTime(cc);
        if (filter == 7){
            String sFilterCal[] = Configurations.getFilterPeriodCal(c);
            sWhere = " (d between '"
                    + DateFormatter.getDateLine(DateFormatter.getCalendar(sFilterCal[0]), "-") + "' and '"
                    + DateFormatter.getDateLine(DateFormatter.getCalendar(sFilterCal[1]), "-") + "') ";
            return sWhere;
        }
        if (filter == 6) {
            cc.add(Calendar.DATE, -90);
            // Goes back 90 days, then to the first of that month, so the chart starts on a whole
            // month. getPeriodFrom computes the same date.
            cc.set(Calendar.DAY_OF_MONTH, 1);
            dFrom = DateFormatter.getDateLine(cc, "-");
        }
        sWhere = "  (d between '" + dFrom + "' AND '" + dTo + "') ";
        return sWhere;
    }

    /**
     * Builds the display text for the active period: filter 0 uses the first entry of dftTimeData,
     * filter 7 shows the stored dates, and the others show the computed start to today. The switch
     * has to stay in step with getDateSql.
     */
    public static String getFilterPeriod(Context context) {
        String sDate = "";
        int filter = Configurations.getFilterPeriod(context);
        Calendar cc = DateFormatter.getCalendar("");
        cc.set(Calendar.HOUR_OF_DAY, 0);
        cc.clear(Calendar.MINUTE);
        cc.clear(Calendar.SECOND);
        cc.clear(Calendar.MILLISECOND);
        if (filter == 0) sDate = context.getResources().getStringArray(R.array.dftTimeData)[0];
        else {
            if (filter == 7) {
                String sFilterCal[] = Configurations.getFilterPeriodCal(context);
                sDate = String.format("%s - %s", DateFormatter.formatDate(context, sFilterCal[0]), DateFormatter.formatDate(context, sFilterCal[1]));
            } else {
                switch (filter) {
                    case 1:
                        cc.set(Calendar.DAY_OF_WEEK, cc.getFirstDayOfWeek());
                        break;
                    case 2:
                        cc.set(Calendar.DAY_OF_MONTH, 1);
                        break;
                    case 3:
                        cc.add(Calendar.DATE, -7);
                        break;
                    case 4:
                        cc.add(Calendar.DATE, -14);
                        break;
                    case 5:
                        cc.add(Calendar.DATE, -30);
                        break;
                    case 6:
                        cc.add(Calendar.DATE, -90);
                        break;
                }
                sDate = String.format("%s - %s", DateFormatter.formatDate(context, cc), DateFormatter.formatDate(context, DateFormatter.getCalendar("")));
            }
        }
        return sDate;
    }

    /**
     * Joins the date and tag conditions with "and", without "where" or a user condition, and
     * returns "" when neither filter is set. getAvgSql adds those parts itself.
     */
    public static String getFilterSqlAll(Context c) {
        String sDates = getDateSql(c);
        String sTags = FilterTags.getTagsSql(c);
        String sql = "" + sDates;
        if (!sTags.isEmpty())
            sql += (sql.isEmpty() ? sTags : " and " + sTags);
        return sql;
    }

    /**
     * Returns a YYYY-MM-DD start only for filters 7 and 6, and "" for every other code.
     */
    public static String getPeriodFrom(Context c){
        String s = "";
        int filter = Configurations.getFilterPeriod(c);
        if (filter == 7){
            String sFilterCal[] = Configurations.getFilterPeriodCal(c);
            return DateFormatter.getDateLine(DateFormatter.getCalendar(sFilterCal[0]), "-");
        }
        if (filter == 6) {
            Calendar cc = DateFormatter.getCalendar("");
            DateFormatter.clearTime(cc);
            cc.add(Calendar.DATE, -90);
            cc.set(Calendar.DAY_OF_MONTH, 1);
            s = DateFormatter.getDateLine(cc, "-");
        }
        return s;
    }

    /**
     * The key is sortField * 10 + sortOrder: field 2 with order 1 gives 21, which sorts by sugar
     * descending. Any unmatched pair falls back to newest date first.
     */
    private static String getSortSql2(int sortField, int sortOrder) {
        String sSort = " order by mdate desc";
        switch (sortField * 10 + sortOrder) {
            case 11: { // date, descending
                sSort = " order by mdate desc";
                break;
            }
            case 21: { // sugar, descending
                sSort = " order by sugar desc";
                break;
            }
            case 12: { // date, ascending
                sSort = " order by mdate asc";
                break;
            }
            case 22: { // sugar, ascending
                sSort = " order by sugar asc";
                break;
            }
            case 31: { // mood, descending
                sSort = " order by mood desc";
                break;
            }
            case 32: { // mood, ascending
                sSort = " order by mood asc";
                break;
            }
            case 41: { // insulin, descending
                sSort = " order by insulin + insulin_short desc";
                break;
            }
            case 42: { // insulin, ascending
                sSort = " order by insulin + insulin_short asc";
                break;
            }
            case 51: { // pressure, descending
                sSort = " order by pressure1 desc";
                break;
            }
            case 52: { // pressure, ascending
                sSort = " order by pressure1 asc";
                break;
            }
        }
        return sSort;
    }

    public static String getSql(Context c, int sortField, int sortOrder) {
        return getSql(c, sortField, sortOrder, "");
    }
    /**
     * addSql must be a bare condition like the others. The date, tag and extra conditions are
     * joined with "and" and prefixed with "where", then the user condition is appended. With
     * nothing set, the result is: select * from trecord where user = N order by mdate desc.
     */
    public static String getSql(Context c, int sortField, int sortOrder, String addSql) {
        String sql = "";
        String sWhere = "";
        String sDates = getDateSql(c);
        String sTags = FilterTags.getTagsSql(c);
        String s = "" + sDates;
        if (!sTags.isEmpty())
            s += (s.isEmpty() ? sTags : " and " + sTags);
        if (!addSql.isEmpty())
            s += (s.isEmpty() ? addSql : " and " + addSql);
        if (!s.isEmpty()) s = " where " + s;
        s += (s.isEmpty() ? " where user = " + User.Companion.getActiveUser(c) + " " : " AND user = " + User.Companion.getActiveUser(c) + " ");
        sWhere = s;
        sql = "select * from trecord" + sWhere + getSortSql2(sortField, sortOrder);
        return sql;
    }

    /**
     * limits needs at least two entries: readings below limits[0] count as sLow, above limits[1]
     * as sHigh, and sAll counts every matched row. A reading equal to either limit counts only in
     * sAll. Locale.US keeps a dot decimal separator whatever the device locale, so 3.9 never
     * becomes 3,9.
     */
    public static String getSqlPie4(Context c, float[] limits, String dFrom) {
        String sql = "";
        String sWhere = "";
        String s = "select " +
                "sum(case when sugar < " +String.format(Locale.US, "%.1f", limits[0]) +" then 1 else 0 end) as sLow, " +
                " sum(case when sugar > "+String.format(Locale.US, "%.1f", limits[1]) +" then 1 else 0 end) as sHigh, "+
                "count(*) as sAll from trecord";
        String sTags = FilterTags.getTagsSql(c);
        if (!sTags.isEmpty())
            sWhere = sTags;
        if (!sWhere.isEmpty()) sWhere = " where " + sWhere;
        sWhere += (sWhere.isEmpty() ? " where user = " + User.Companion.getActiveUser(c) + " " : " AND user = " + User.Companion.getActiveUser(c) + " ");
        // Only the tag filter, the user and dFrom limit the rows; the stored period filter is not
        // applied here. dFrom must be YYYY-MM-DD so the text comparison orders by date.
        sWhere += " AND sugar > 0 AND strftime('%Y-%m-%d', mdate) >= '"+ dFrom + "'";
        sql = s + sWhere;
        return sql;
    }
}
