/*
 * Loads the active user's non-deleted drugs once, at construction, and turns a stored id string
 * into readable dose text.
 */
package taltelin.msugar.classes.drug;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import taltelin.msugar.helpers.Utils;

public class DrugsAll {
    Context context;
    private HashMap<Integer, Drug> allDrugs;

    public DrugsAll(Context context){
        this.context = context;
        this.allDrugs = DrugList.getAllDrugs(context);
    }

    public String getDrugsInText(String ids) {
        ArrayList<String> ret = new ArrayList<>();
        if (ids!=null&&!ids.isEmpty()){
            for (int id : Utils.getListFromString(ids)){
                // Ids with no entry, such as deleted drugs or another user's, are skipped
                // silently.
                if (allDrugs.containsKey(id)) {
                    // The dose uses one decimal, so 2 prints as "2.0"; entries are joined with ";
                    // ".
                    ret.add(String.format(Locale.US, "%s x %.1f %s", allDrugs.get(id).name,
                            allDrugs.get(id).insulinnum,
                            Drug.getDrugUnit(context, allDrugs.get(id).unit)
                    ));
                }
            }
        }
        return Utils.getStringFromList(ret, "; ");
    }
}
