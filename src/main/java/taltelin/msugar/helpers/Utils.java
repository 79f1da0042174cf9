/*
 * Static helpers for the app. They read preference flags, measure time since stored timestamps,
 * share text through chooser intents with a 1 MiB cap, parse HTML, convert lists to and from
 * strings, and list weekday names. Timestamps and one-shot flags live in the private "mypref"
 * preferences file. Timestamps are written by getNowToDb as "yyyy-MM-dd HH:mm" and parsed back
 * through DateFormatter.getCalendar, so elapsed times have minute precision at best.
 */
package taltelin.msugar.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import taltelin.msugar.R;

import static android.content.Context.MODE_PRIVATE;

public class Utils {
    /**
     * Turns the stored 1-based page string into a 0-based index clamped to 0..1. For example, the
     * default "2" gives 1, "5" gives 4 and then 1, and "abc" fails to parse, skips the decrement
     * and gives 0.
     */
    public static int getActivePage(Context contextPage) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(contextPage);
        String defaultPage = prefs.getString("prefActivePage", "2");
        int defPage = 0;
        try {
            defPage = Integer.parseInt(defaultPage);
            defPage--;
        } catch (Exception ignored) {
        }
        if (defPage < 0) defPage = 0;
        if (defPage > 1) defPage = 1;
        return defPage;
    }


    /**
     * Units for the elapsed-time checks below.
     */
    public enum TimaPassedFromStart {
        hours, minutes, seconds, days
    }

    public static boolean showSugarWarning(Context c) {
        return PreferenceManager.getDefaultSharedPreferences(c).getBoolean("prefSugarWarning", true);
    }

    /**
     * One-shot flag: an absent key reads as true, and the key is then set to false, so only the
     * first call for a key returns true. The in-memory preferences change at once, even though
     * apply writes to disk later.
     */
    public static boolean isBooleanKey(Context context, String key) {
        if (context.getSharedPreferences("mypref", MODE_PRIVATE).getBoolean(key, true)) {
            context.getSharedPreferences("mypref", MODE_PRIVATE).edit().putBoolean(key, false).apply();
            return true;
        } else return false;
    }

    /**
     * Relaunches the app's launcher activity in a cleared new task, which drops the current back
     * stack. Nothing happens if the activity is finishing or the package has no launch intent.
     */
    public static void restart(Activity context) {
        if (!context.isFinishing()) {
            PackageManager pm = context.getPackageManager();
            Intent intent = pm.getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Compares whole elapsed units, truncated, against val. For example, a stored 10:00 and a
     * current 11:59 give 7140 seconds, which is 1 hour, so val 2 gives false. A missing key
     * records the current time and returns false, so the first call starts the clock.
     */
    public static boolean timaPassedFromStart(Context context, String setKey, TimaPassedFromStart type, int val) {
        String timeFromStartString = context.getSharedPreferences("mypref", MODE_PRIVATE).getString(setKey, "");
        if (timeFromStartString != null && !timeFromStartString.isEmpty()) {
            Calendar c = DateFormatter.getCalendar(timeFromStartString);
            Calendar c2 = DateFormatter.getCalendar("");
            long sec = (c2.getTimeInMillis() - c.getTimeInMillis()) / 1000;
            // elapsed time is compared in the unit given by type
            switch (type) {
                case days:
                    return (int) (sec / 60 / 60 / 24) >= val;
                case hours:
                    return (int) (sec / 60 / 60) >= val;
                case minutes:
                    return (int) (sec / 60) >= val;
                // Only seconds reach this branch, so val is compared against
                // elapsed seconds.
                default:
                    return (int) (sec) >= val;
            }
        } else {
            setTimaPassedFromStart(context, setKey);
            return false;
        }
    }

    /**
     * Same measurement as the overload above, but returns the truncated count. When the key is
     * missing it records the current time and returns 0.
     */
    public static int timaPassedFromStart(Context context, String setKey, TimaPassedFromStart type) {
        String timeFromStartString = context.getSharedPreferences("mypref", MODE_PRIVATE).getString(setKey, "");
        if (timeFromStartString != null && !timeFromStartString.isEmpty()) {
            Calendar c = DateFormatter.getCalendar(timeFromStartString);
            Calendar c2 = DateFormatter.getCalendar("");
            long sec = (c2.getTimeInMillis() - c.getTimeInMillis()) / 1000;
            switch (type) {
                case days:
                    return (int) (sec / 60 / 60 / 24);
                case hours:
                    return (int) (sec / 60 / 60);
                case minutes:
                    return (int) (sec / 60);
                default:
                    return (int) (sec);
            }
        } else {
            setTimaPassedFromStart(context, setKey);
            return 0;
        }

    }

    /**
     * Overwrites any earlier timestamp under setKey with the current minute, which resets the
     * elapsed count for that key.
     */
    public static void setTimaPassedFromStart(Context context, String setKey) {
        context.getSharedPreferences("mypref", MODE_PRIVATE).edit().putString(setKey, getNowToDb()).apply();
    }

    /**
     * Days since the first recorded launch. The very first call stores the start time and returns
     * 0.
     */
    public static int daysPassedFromAppStart(Context context) {
        return timaPassedFromStart(context, "setAppFirstStartTimeTime", TimaPassedFromStart.days);
    }

    /**
     * Counts bytes in the platform default charset, not characters, so a character such as é
     * counts as two bytes in UTF-8.
     */
    private static int getStringSize(String str) {
        return str.getBytes().length;
    }

    /**
     * The limit is strictly under 1,048,576 bytes.
     */
    private static boolean isFileSizeOk(String str) {
        return getStringSize(str) < 1024 * 1024;
    }

    /**
     * Offers the text to any app that accepts plain text. Data over the limit shows a toast
     * instead of opening the chooser.
     */
    public static void sendApp(Activity activity, String data) {
        if (isFileSizeOk(data)) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, data);
            share.setType("text/plain");
            activity.startActivity(Intent.createChooser(share, activity.getString(R.string.exportSend)));
        } else toast(activity, activity.getString(R.string.bigDataSize));
    }

    /**
     * The message/rfc822 type narrows the chooser toward email apps. The subject is the app name
     * with " - Export" added.
     */
    public static void sendEmail(Activity activity, String data) {
        if (isFileSizeOk(data)) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
            share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " - Export");
            share.putExtra(Intent.EXTRA_TEXT, data);
            share.setType("message/rfc822");
            activity.startActivity(Intent.createChooser(share, activity.getString(R.string.exportSend)));
        } else toast(activity, activity.getString(R.string.bigDataSize));
    }

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * The view is not used; this shows a long toast.
     */
    public static void snack(Context context, View view, String text) {
        toast(context, text);
    }

    /**
     * Null input gives an empty span. On API 24 and above the legacy mode flag is used, and older
     * versions use the one-argument form.
     */
    public static Spanned fromHtml(String html) {
        if (html == null) return new SpannableString("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        else return Html.fromHtml(html);
    }
    /**
     * Each separator flag is a separate bit, so adding them works like OR-ing them. Each of these
     * block elements is then followed by a single line break instead of a blank line.
     */
    public static Spanned fromHtmlBold(String html) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                return Html.fromHtml(html, Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST +
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM +
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_HEADING +
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH +
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_BLOCKQUOTE +
                        Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV);
            else return Html.fromHtml(html);
    }

    /**
     * Truncates toward zero. For example, 10 dp at density 1.5 gives 15 px, and 16 dp at 2.75
     * gives 44 px.
     */
    public static int pxFromDp(final Context context, final float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Joins elements using their toString text, for example [1, 2, 3] with " " gives "1 2 3", the
     * form getListFromString reads back. A delimiter is added only once the builder holds text, so
     * leading elements whose text is empty add no delimiter.
     */
    public static <T> String getStringFromList(ArrayList<T> arrayList, String delimiter){
        if(arrayList==null || arrayList.isEmpty()) return "";
        StringBuilder stringBuilder = new StringBuilder();
        for(T a: arrayList){
            if(!stringBuilder.toString().isEmpty())stringBuilder.append(delimiter);
            stringBuilder.append(a);
        }
        return stringBuilder.toString();
    }

    /**
     * Splits on single spaces and drops any token that is not an integer, including the empty
     * tokens from doubled spaces. For example, "3 x  7" gives [3, 7].
     */
    public static ArrayList<Integer> getListFromString(String str){
        ArrayList<Integer> result = new ArrayList<>();
        if(str==null || str.isEmpty()) return result;
            if (!str.contains(" ")) {
                try {
                    result.add(Integer.parseInt(str));
                } catch (Exception i) {
                }
                return result;
            }
            for (String a : str.split(" ")
            ) {
                try {
                    result.add(Integer.parseInt(a));
                } catch (Exception i) {}
            }
        return result;
    }

    /**
     * 86% of the display width in pixels, truncated. For example, 1080 gives 928.
     */
    public static int getDialogWidth(Activity a) {
        Display display = a.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return (int)((double)size.x * 0.86);
    }

    /**
     * 1 January 2018 fell on a Monday, so the seven short names run Monday to Sunday in the
     * default locale.
     */
    public static ArrayList<String> getWeekDays(){
        Calendar calendar = DateFormatter.getCalendar("");
        calendar.set(Calendar.YEAR, 2018);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 01);
        ArrayList<String> r = new ArrayList<>();
        for(int i=0;i<=6;i++){
            r.add(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return r;
    }

    /**
     * 7 January 2018 fell on a Sunday, so this list runs Sunday to Saturday.
     */
    public static ArrayList<String> getWeekDaysFromSunday(){
        Calendar calendar = DateFormatter.getCalendar("");
        calendar.set(Calendar.YEAR, 2018);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 07);
        ArrayList<String> r = new ArrayList<>();
        for(int i=0;i<=6;i++){
            r.add(calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return r;
    }

    public static float getMax(float a, float b){
        return Math.max(a, b);
    }

    public static float getMin(float a, float b){
        return Math.min(a, b);
    }

    /**
     * Uppercases the first character and lowercases the rest, so "mONDAY" becomes "Monday". The
     * input must hold at least one character, or substring throws.
     */
    public static String upperFirstLetter(String src){
        return src.substring(0, 1).toUpperCase() + src.substring(1).toLowerCase();
    }

    public static void shareApp(Activity a){
        Intent shareIntent= new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Sends the share text and the store link as two lines, with the app name as the subject.
        shareIntent.putExtra(Intent.EXTRA_TEXT, String.format("%s\n%s", a.getString(R.string.shareAppText), "https://play.google.com/store/apps/details?id=taltelin.msugar"));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, a.getString(R.string.app_name));
        a.startActivity(Intent.createChooser(shareIntent , a.getString(R.string.shareAppMethod)));
    }

    /**
     * Moods 1..5 map to array indexes 0..4, and any other value falls back to index 2. For
     * example, 4 gives moods[3], while 0 or 9 gives moods[2].
     */
    public static String getMoodName(Context context, int num){
        String[] moods = context.getResources().getStringArray(R.array.moodNames);
        if(num>=1&&num<=5){
            return moods[num-1];
        } else {
            return moods[2];
        }
    }

    /**
     * Current time at minute precision, in the default time zone and locale. The timestamp helpers
     * above store and compare this format.
     */
    public static String getNowToDb(){
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
