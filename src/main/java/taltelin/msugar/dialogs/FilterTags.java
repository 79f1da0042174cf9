/*
 * Turns the stored tag filter into an SQL condition on the space-separated tags column of trecord,
 * joining one match per tag with OR or AND.
 */
package taltelin.msugar.dialogs;

import android.content.Context;

import java.util.ArrayList;

import taltelin.msugar.classes.Configurations;
import taltelin.msugar.helpers.Utils;

public class FilterTags {
    static String getTagsSql(Context c){
        String sql = "";
        ArrayList<Integer> taglist = Utils.getListFromString(Configurations.getFilterTags(c));
        if (taglist.isEmpty()) return "";
        StringBuilder tags = new StringBuilder();

        for (Integer tag : taglist) {
            // The four patterns match the tag as a whole token, whether it is first, last, in the
            // middle or alone. Tag 5 matches "5 12", "3 5" and "5", but not "15".
            String curTag = "(tags like '" + tag + " %' or "
                    + "tags like '% " + tag + "' or "
                    + "tags like '% " + tag + " %' or "
                    + "tags like '" + tag + "')";
            if (!String.valueOf(tags).isEmpty())
                tags.append(Configurations.getFilterTagsType(c) == 0 ? " OR " : " AND ");
            tags.append(curTag);
        }
        // Wraps the joined terms in parentheses so a caller can join the condition with "and" and
        // the ORs stay grouped. An empty tag list returns "" earlier.
        if (!String.valueOf(tags).isEmpty()) sql = "(" + tags + "  )";

        return sql;

    }
}
