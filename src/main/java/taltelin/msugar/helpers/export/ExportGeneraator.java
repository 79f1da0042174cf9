/*
 * Reads and writes boolean switches in the "mypref" shared preferences. Missing keys read as true,
 * so every export column is included until its switch is turned off.
 */
package taltelin.msugar.helpers.export;

import android.content.Context;
import android.content.SharedPreferences;

import static android.content.Context.MODE_PRIVATE;

public class ExportGeneraator {
    public static boolean getValueByKey(Context context, String key) {
        SharedPreferences sharedPref = context.getSharedPreferences("mypref", MODE_PRIVATE);
        return sharedPref.getBoolean(key, true);
    }
    public static void setValueByKey(Context context, String key, boolean value){
        SharedPreferences sharedPref = context.getSharedPreferences("mypref", MODE_PRIVATE);
        // apply writes in the background, but later reads through the same preferences already see
        // the new value.
        sharedPref.edit().putBoolean(key, value).apply();
    }
}
