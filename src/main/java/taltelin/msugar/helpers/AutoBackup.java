/*
 * Runs an automatic database export at most once a week. The export is attempted only when the
 * "sgAutoBackup" setting is on and MPermissions.checkReadWriteDiskPermission returns false. An
 * empty or missing "getSDCopyDate" value skips the export. Otherwise Restorer.exportDatabase runs
 * once that stored date plus seven days falls before the calendar DateFormatter.getCalendar("")
 * returns.
 */
package taltelin.msugar.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

import taltelin.msugar.db.Restorer;

public class AutoBackup {

    public static void doBackup(Activity activity){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        if (settings.getBoolean("sgAutoBackup",false)){
            if (!MPermissions.checkReadWriteDiskPermission(activity)) {
                String setuDate = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("getSDCopyDate", "");
                if (!setuDate.equals("")){
                    Calendar scd = DateFormatter.getCalendar("");
                    Calendar lastChange = DateFormatter.getCalendar(setuDate);
                    // Adding 7 days makes the check mean "stored date is more than a week behind
                    // the comparison calendar". For example, a date stored 8 days earlier passes,
                    // and one stored 6 days earlier does not.
                    lastChange.add(Calendar.DATE, 7);
                    if (lastChange.before(scd)){
                        Restorer.exportDatabase(activity);
                    }
                }
            }
        }
    }
}
