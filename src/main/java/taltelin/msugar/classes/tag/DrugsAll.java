/*
 * Formats a stored drug selection as readable text, using a map of drugs keyed by id that is
 * loaded once when the object is built.
 */
package taltelin.msugar.classes.tag;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import taltelin.msugar.classes.Drug;
import taltelin.msugar.helpers.Utils;

public class DrugsAll {
    Context context;
    private HashMap<Integer, Drug> allDrugs;

    public DrugsAll(Context context) {
        this.context = context;
        this.allDrugs = DrugList.getAllDrugs(this.context);
    }

    public String getDrugsInText(String drugs) {
        ArrayList<String> strg = new ArrayList<>();
        if (drugs != null && !drugs.equals("")) {
            // Ids with no entry in the map are skipped silently, and each kept entry reads like
            // "Name x 4.0 unit", all joined with "; ".
            for (int d : Utils.getListFromString(drugs))
                if (allDrugs.containsKey(d))
                    strg.add(String.format(Locale.US, "%s x %.1f %s", allDrugs.get(d).name, allDrugs.get(d).insulinnum, Drug.getDrugUnit(context, allDrugs.get(d).unit)));
        }
        return Utils.getStringFromList(strg, "; ");
    }
}
