/*
 * Tracks how many ads were shown today in a private preferences file and gates ad display on
 * elapsed time. The daily count is kept as one string holding the current date line and a number.
 * getTodayAdsCount reads that string back and appendTodayAds rewrites it.
 */
package taltelin.msugar.classes.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

import taltelin.msugar.helpers.DateFormatter;
import taltelin.msugar.helpers.Utils;

public class AdsUtils {

    private final static String APP_PREFERENCES = "myprefAds";

    public static boolean canShowInTime(Context context){
        // Delegates to Utils.timaPassedFromStart with its own key "canShowInTime" and a threshold
        // of 180 in seconds units.
        return Utils.timaPassedFromStart(context, "canShowInTime", Utils.TimaPassedFromStart.seconds, 180);
    }

    static void appendTodayAds(Context context){
        // Going through getTodayAdsCount means a count stored on an earlier day reads as 0, so the
        // first ad of a new day writes 1.
        int newMeasure = getTodayAdsCount(context)+1;
        SharedPreferences mSettings = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        mSettings.edit().putString("getTodayAdsCount",
                String.format(Locale.US,
                        "%s %d",
                        DateFormatter.getDateLine(DateFormatter.getCalendar(""), "-"),
                        newMeasure)).apply();
    }
    static int getTodayAdsCount(Context context){
        SharedPreferences mSettings = context.getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        String todayAds = mSettings.getString("getTodayAdsCount","");
        if (todayAds != null && !todayAds.isEmpty()){
            try {
                // The stored value is "<date> <count>". A malformed value, a missing count or a
                // date other than today all end in the return of 0 below.
                String[] split = todayAds.split(" ");
                if (DateFormatter.isToday(DateFormatter.getCalendar(split[0]))){
                    return Integer.parseInt(split[1]);
                }
            }catch (Exception ignored){
            }
        }
        return 0;
    }


}
