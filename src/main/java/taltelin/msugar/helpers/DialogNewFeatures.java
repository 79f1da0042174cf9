/*
 * Shows a one-time "what's new" dialog listing every dated entry from the newFeaturesDate and
 * newFeaturesInfo resource arrays, newest first. needToShow keys a shared-preference flag on the
 * last date in the array, so each new final entry can show the dialog once. The flag is written
 * before the new-user check, so a user with no rows in trecord also never sees that entry's dialog
 * later. show returns whether the dialog was displayed.
 */
package taltelin.msugar.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import taltelin.msugar.R;
import taltelin.msugar.data.PDBHelper;

public class DialogNewFeatures {
    /**
     * Counts the rows in trecord; with no rows, or no cursor row at all, the user counts as new.
     */
    private static boolean isNewUser(Context context) {
        PDBHelper dbHelper;
        SQLiteDatabase db;
        dbHelper = new PDBHelper(context);
        db = dbHelper.getReadableDatabase();
        boolean res = true;
        Cursor c = db.rawQuery("select count(*) as cn from trecord", null);
        if ((c != null) && (c.getCount() > 0)) {
            c.moveToFirst();
            res = !(c.getInt(c.getColumnIndex("cn")) != 0);
        }
        if (c != null) {
            c.close();
        }
        dbHelper.close();
        db.close();
        return res;
    }
    private static boolean needToShow(Context context) {
        String lastDate = context.getResources().getStringArray(R.array.newFeaturesDate)[context.getResources().getStringArray(R.array.newFeaturesDate).length - 1];
        // Hyphens are removed from the date before it is appended to the prefixShow key.
        if (!context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("prefixShow" + lastDate.replace("-", ""), false)) {
            context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("prefixShow" + lastDate.replace("-", ""), true).apply();
            return !isNewUser(context);
        } else return false;
    }
    public static boolean show(final Activity activity) {
        if (needToShow(activity)) {
            final Dialog d = new Dialog(activity);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            d.setContentView(R.layout.dialoig_new_features);
            TextView t = (TextView)d.findViewById(R.id.dnfText);
            String[] nfDates = activity.getResources().getStringArray(R.array.newFeaturesDate); String[] nfText  = activity.getResources().getStringArray(R.array.newFeaturesInfo);
            StringBuilder results = new StringBuilder();
            // Walks both arrays from the end so the last entry appears first; nfDates needs at
            // least as many items as nfText for the indexing to succeed.
            for(int i = nfText.length-1; i>=0; i--){
                // Blank lines separate entries, and none is added before the first.
                if (!results.toString().equals("")) results.append("\n\n");
                results.append(DateFormatter.formatDate(activity, nfDates[i])); results.append("\n"); results.append(nfText[i]);
            }
            t.setText(results.toString());
            d.findViewById(R.id.dnfOK).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    d.dismiss();
                }
            });
            if(d.getWindow()!=null){
                d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                d.getWindow().getAttributes().windowAnimations =  R.style.DialogPoint;
                d.getWindow().setLayout(Utils.getDialogWidth(activity, 80.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            d.show();
            return true;
        } else return false;
    }
}
