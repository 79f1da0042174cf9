/*
 * Turns Calendar values and the app's date strings into display text, choosing formats from the
 * prefDateFormat and prefTimeFormat preferences. getCalendar is the shared parser: formatting,
 * today checks and graph labels pass strings through it, and it uses the current time for blank or
 * unparsable input. Date format index 0 delegates to DTFormatter; any other index picks a
 * SimpleDateFormat pattern from R.array.dateFormatValues, so stored indexes must be numeric and
 * inside that array. All methods are static and keep no state.
 */
package taltelin.msugar.helpers;

import android.content.Context;

import androidx.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import taltelin.msugar.R;

public class DateFormatter {
    public static String formatDateFull(Context context, Calendar calendar) {
        int d = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("prefDateFormat","0"));
        if(d == 0) return DTFormatter.Companion.getDMY(calendar);
        // SimpleDateFormat without a locale uses the device default, so month and weekday names
        // follow it.
        String dFormat = context.getResources().getStringArray(R.array.dateFormatValues)[d];
        SimpleDateFormat format = new SimpleDateFormat(dFormat);
        return format.format(calendar.getTime());
    }

    public static String formatDate(Context context, Calendar calendar) {
        int d = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(context).getString("prefDateFormat","0"));
        // Same lookup as formatDateFull, but index 0 uses the day-month form.
        if(d == 0) return DTFormatter.Companion.getDM(calendar);
        String dFormat = context.getResources().getStringArray(R.array.dateFormatValues)[d];
        SimpleDateFormat format = new SimpleDateFormat(dFormat);
        return format.format(calendar.getTime());
    }
    public static String formatDate(Context context, String dateString){
        // Blank input is parsed as the current moment.
        return formatDate(context, getCalendar(dateString));
    }

    public static boolean is24View(Context context){
        // "0" means 24-hour view.
        return PreferenceManager.getDefaultSharedPreferences(context).getString("prefTimeFormat","0").equals("0");
    }

    public static Calendar getCalendar(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            // Checks run in order, so a dotted string with a space uses the date-time pattern
            // before the date-only one. A non-empty string with neither dot nor dash keeps the
            // current time.
            if (date == null || date.isEmpty()) calendar.setTime(new Date());
            else if(date.contains(" ") && date.contains(".")) calendar.setTime(new SimpleDateFormat("dd.MM.yyyy HH:mm").parse(date));
            else if(date.contains(".")) calendar.setTime(new SimpleDateFormat("dd.MM.yyyy").parse(date));
            else if(date.contains(" ") && date.contains("-")) calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date));
            else if(date.contains("-")){
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
                // Date-only dash strings have their hour and minute fields cleared.
                calendar.clear(Calendar.HOUR_OF_DAY);
                calendar.clear(Calendar.MINUTE);
            }
        } catch (Exception ignored) {
            // Parse failure falls back to now.
            calendar.setTime(new Date());
        }
        // Seconds and milliseconds are cleared after every branch, so calendars built from the
        // same minute compare equal.
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
        return calendar;
    }
    public static boolean isDateEqual(Calendar calendar1, Calendar calendar2){
        // Only year, month and day are compared; time of day is ignored.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }
    public static boolean isToday(Calendar calendar){
        // Compares yyyy-MM-dd lines of the calendar and of now.
        return getDateLine(calendar, "-").equals(getDateLine(getCalendar("") , "-"));
    }

    public static String formatDateForList(Context context, Calendar calendar, int formatType, Calendar currentCalendar) {
        // The today label wins over any format; type 0 uses the day-month form, other types index
        // dateFormatValues.
        if(isDateEqual(calendar, currentCalendar)) return context.getString(R.string.isToday);
        if(formatType == 0) return DTFormatter.Companion.getDM(calendar);
        String dFormat = context.getResources().getStringArray(R.array.dateFormatValues)[formatType];
        SimpleDateFormat format = new SimpleDateFormat(dFormat);
        return format.format(calendar.getTime());

    }

    public static String formatDateTimeForChart(boolean isSmall, Calendar calendar, boolean isShowHours) {
        // For day 5 at 14:00 this gives "5" without hours, "5_14" when small, and "5-2pm" in an
        // English locale.
        if(!isShowHours) return String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        if(isSmall) return calendar.get(Calendar.DAY_OF_MONTH)+"_"+calendar.get(Calendar.HOUR_OF_DAY);
        return calendar.get(Calendar.DAY_OF_MONTH)+"-"+new SimpleDateFormat("haa").format(calendar.getTime()).toLowerCase();
    }

    public static String formatDateForGraph(String rawDate, int mode) {
        switch(mode){
            case 0:
            case 1:
                // Modes 0 and 1 show the two-digit day of the month.
                return new SimpleDateFormat("dd").format(getCalendar(rawDate).getTime());
            case 2:
                try{
                    String[] values = rawDate.split("-");
                    // A two-part value whose second part is "4" becomes "05"; a non-numeric part
                    // leaves rawDate as it was.
                    if(values.length==2) rawDate = String.format(Locale.US, "%02d", Integer.parseInt(values[1])+1);
                }catch (Exception ignored){}
                return rawDate;
            case 3:
                // Appending "-01" lets getCalendar parse a year-month value as a dash date, then
                // the abbreviated month name is shown.
                String rowDateR = rawDate+ "-01";
                return new SimpleDateFormat("MMM").format(getCalendar(rowDateR).getTime());
            default: return rawDate;
        }
    }

    public static String getDateLine(Calendar calendar, String mode){
        switch(mode){
            case "..": return DTFormatter.Companion.getDMT(calendar);
            case "dm":
            case ".":
                return DTFormatter.Companion.getDM(calendar);
            case "t":
                return DTFormatter.Companion.getDMY(calendar);
            case "--": // yyyy-mm-dd HH:mm
                // Calendar.MONTH counts from 0, hence the +1 here and in the "-" mode; an unknown
                // mode gives "".
                return String.format(Locale.US,"%d-%02d-%02d %02d:%02d", calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH)+1,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE));
            case "-":
                return String.format(Locale.US,"%d-%02d-%02d", calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH)+1,
                        calendar.get(Calendar.DAY_OF_MONTH));
            default: return "";
        }

    }

    public static String getDateText(Context context, Calendar calendar) {
        // Today shows a fixed label instead of a date.
        if(isToday(calendar)) return context.getString(R.string.today);
        return formatDate(context, calendar);
    }


    public static String getTime24or12(boolean is24, int hour) {
        // 0 gives "12", 12 gives "12", 9 gives "9" and 13 gives "1"; in 24-hour view the hour is
        // returned as is.
        if(is24) return String.valueOf(hour);
        if(hour < 1) return "12";
        if(hour == 12) return "12";
        if(hour < 12) return String.valueOf(hour);
        return String.valueOf(hour - 12);
    }

    public static void clearTime(Calendar calendar) {
        // The hour is set to 0 and the smaller fields cleared, giving the start of the day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.clear(Calendar.MINUTE);
        calendar.clear(Calendar.SECOND);
        calendar.clear(Calendar.MILLISECOND);
    }

    public static String getTime(Context context, Calendar calendar) {
        // am/pm text follows the device locale.
        if (is24View(context))
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.getTime());
        return new SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Formats the time of a "yyyy-MM-dd HH:mm" line as "HH:mm" in 24-hour view or "hh:mm aa"
     * otherwise.
     */
    public static String getTimeStringFormatted(String value, boolean is24) {
        // The value goes through getCalendar, so blank or unparsable input shows the current time.
        if (is24)
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(getCalendar(value).getTime());
        return new SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(getCalendar(value).getTime());
    }

    public static String getTimeFromLine(String value) {
        // Needs a colon and exactly one space; returns the text after the space, otherwise
        // "00:00".
        if(value == null || !value.contains(":") || !value.contains(" ")) return "00:00";
        try{
            String[] mas = value.split(" ");
            if(mas.length != 2) return "00:00";
            return mas[1];
        }catch (Exception ignored){
        }
        return "00:00";
    }

    public static String getTimeFull(Context context, int time) {
        // Time is in minutes: 45 gives "45 min.", 120 gives "2 h." and 135 gives "2 h 15 min.",
        // using the string resources for the units.
        if(time<60) return String.format(Locale.US,"%d %s.", time, context.getString(R.string.timeMinutes));
        int m = time%60;
        if(m == 0) return String.format(Locale.US,"%d %s.", time/60, context.getString(R.string.timeHours));
        return String.format(Locale.US,"%d %s %d %s.", time/60, context.getString(R.string.timeHours), m, context.getString(R.string.timeMinutes));
    }

    public static String getDateOnly(String valueHourDate) {
        if(valueHourDate == null || valueHourDate.isEmpty()) return "";
        // Returns the part before the first space, or "" when there is no space.
        if(!valueHourDate.contains(" ")) return "";
        return valueHourDate.split(" ")[0];
    }
}
