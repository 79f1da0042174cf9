/*
 * Turns a string of tag ids into a readable list of tag names, using a map of the active user's
 * tags loaded once at construction.
 */
package taltelin.msugar.classes.tag;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import taltelin.msugar.helpers.Utils;

public class TagsAll {
    private HashMap<Integer, Tag> allTags;

    public TagsAll(Context context) {
        this.allTags = TagList.getAllTags(context);
    }

    /**
     * Ids not in the cached map are skipped; names keep the order of the id string and are joined
     * with "; ".
     */
    public String getTagsInText(String values){
            ArrayList<String > tags = new ArrayList<>();
            if (values != null && !values.isEmpty()){
                for (Integer i : Utils.getListFromString(values)) {
                    if (allTags.containsKey(i)){
                        tags.add(allTags.get(i).name);
                    }
                }
            }
            return Utils.getStringFromList(tags, "; ");
    }
}
