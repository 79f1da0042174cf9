/*
 * Reads list display switches from the default preferences, and sort settings from the private
 * "mypref" file, once when built. The static getters and setSortType use the same keys, so values
 * written by setSortType reach ListHelper objects made later.
 */
package taltelin.msugar.helpers;

import android.content.Context;

import androidx.preference.PreferenceManager;

public class ListHelper {

    public boolean showDrugs;
    public boolean showTags;
    public boolean showComments;
    private int sort;
    private int sortType;

    public ListHelper(Context context) {
        showDrugs = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prefDrugs", true);
        showTags = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prefTags", true);
        showComments = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prefComments", true);
        sort = getSort(context);
        sortType = getSortType(context);
    }
    public static int getSortType(Context context){
        return context.getSharedPreferences("mypref",Context.MODE_PRIVATE).getInt("listSortType", 2);
    }
    public static int getSort(Context context){
        return context.getSharedPreferences("mypref",Context.MODE_PRIVATE).getInt("listSort", 1);
    }

    public static void setSortType(Context context, int sort, int sortType) {
        context.getSharedPreferences("mypref",Context.MODE_PRIVATE).edit().putInt("listSort", sort).apply();
        // Two separate apply() edits store the pair.
        context.getSharedPreferences("mypref",Context.MODE_PRIVATE).edit().putInt("listSortType", sortType).apply();
    }

    public boolean showSeparator() {
        // Encodes sort and sortType as a two-digit number: the defaults 1 and 2 give 12 and show
        // separators, while sort 1 with type 3, or sort 2 or more, hides them.
        int type = sort*10+sortType;
        if(type>12) return false;
        return true;
    }
}
