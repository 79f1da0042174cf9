/*
 * Shows the drugs whose ids are in a caller-supplied list as colored chips in a RowLayout,
 * followed by a final "add" chip. The constructor loads every drug once, keeps the list it was
 * given, and draws the chips straight away. Tapping a chip's cancel icon takes that id out of the
 * list and redraws. Tapping the add chip opens DrugSelectDialog with the current ids; its result
 * reloads the drugs and replaces the list contents. The list is changed in place, so the caller's
 * own reference always shows the current selection.
 */
package taltelin.msugar.classes.tag;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import taltelin.msugar.R;
import taltelin.msugar.classes.Drug;
import taltelin.msugar.data.PDBHelper;
import taltelin.msugar.helpers.Utils;

public class DrugList {
    private final Activity context;
    private RowLayout tagsLL;
    private ArrayList<Integer> tagList;
    /**
     * Snapshot of all drugs by id, deleted ones included; it is refreshed only after the dialog
     * returns.
     */
    private LinkedHashMap<Integer, Drug> allTags;

    public DrugList(Activity context, RowLayout tagsLL, ArrayList<Integer> tagList) {
        this.context = context;
        this.tagsLL = tagsLL;
        this.allTags = getAllDrugs(context);
        this.tagList = tagList;
        fillLL();
    }

    private void addTagRequest() {
        // The current ids go to the dialog as one space-separated string, the same format its
        // result comes back in.
        DrugSelectDialog.init(context, getTagsToSave(), new DrugSelectDialog.ResultantTag() {
            @Override
            public void result(String tags) {
                // Reload first because the dialog may have added or edited drugs, which the old
                // snapshot would not hold.
                allTags = getAllDrugs(context);
                // Clearing and refilling keeps the caller's list object instead of replacing it.
                tagList.clear();
                tagList.addAll(Utils.getListFromString(tags));
                fillLL();
            }
        });
    }

    // tag_id == -1 builds the "add" chip, otherwise a removable drug chip
    private void addToLL(final int tag_id, String name, int color) {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setBackgroundResource(R.drawable.shape_corners);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        ll.setPadding(Utils.pxFromDp(context, 8), Utils.pxFromDp(context, 4), Utils.pxFromDp(context, 8), Utils.pxFromDp(context, 4));
        Drawable bg = ll.getBackground();
        // The chip color is applied according to the concrete type that shape_corners inflates to.
        if (bg instanceof ShapeDrawable) {
            ((ShapeDrawable) bg).getPaint().setColor(color);
        } else if (bg instanceof GradientDrawable) {
            ((GradientDrawable) bg).setColor(color);
        } else if (bg instanceof ColorDrawable) {
            ((ColorDrawable) bg).setColor(color);
        }

        TextView t = new TextView(context);
        t.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        t.setText(name);
        t.setTextColor(ContextCompat.getColor(context, R.color.textTitle));

        ImageView iconImage = new ImageView(context);
        iconImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int iconSize = Utils.pxFromDp(context, 22);
        iconImage.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));

        if (tag_id != -1) {
            iconImage.setImageResource(R.drawable.list_cancel);
            iconImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Integer.valueOf selects remove(Object); with a plain int, tag_id 3 would
                    // remove the element at index 3 instead.
                    tagList.remove(Integer.valueOf(tag_id));
                    fillLL();
                }
            });
            t.setPadding(0, 0, Utils.pxFromDp(context, 8), 0);
            ll.addView(t);
            ll.addView(iconImage);
        } else {
            iconImage.setImageResource(R.drawable.list_drug_accent);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addTagRequest();
                }
            });
            t.setPadding(Utils.pxFromDp(context, 8), 0, 0, 0);
            ll.addView(iconImage);
            ll.addView(t);
        }
        tagsLL.addView(ll);
    }

    private void fillLL() {
        tagsLL.removeAllViews();
        // Ids with no matching drug are skipped when drawing but stay in tagList.
        if (tagList.size() > 0) {
            for (int tag_id : tagList)
                if (allTags.containsKey(tag_id)) {
                    String name = allTags.get(tag_id).name;
                    // Builds "name x amount unit", the same text Drug.getFullName gives.
                    name += " x " + allTags.get(tag_id).getInsulinNum() + " " + Drug.getDrugUnit(context, allTags.get(tag_id).unit);
                    addToLL(allTags.get(tag_id).id, name, allTags.get(tag_id).color);
                }
        }
        // The add chip is always drawn last, even when no drug is selected.
        addToLL(-1, context.getString(R.string.DrugListAdd), ContextCompat.getColor(context, R.color.background2));
    }

    /**
     * Orders by morder and then by name, and opens and closes its own database, unlike
     * Drug.getAllDrugs, which uses the caller's.
     */
    static LinkedHashMap<Integer, Drug> getAllDrugs(Context context) {
        LinkedHashMap<Integer, Drug> list = new LinkedHashMap<>();
        PDBHelper dbHelper = new PDBHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c;
        c = db.rawQuery("select * from tdrugs order by morder, name", null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                Drug tag = new Drug(c.getInt(c.getColumnIndex("_id")), c.getString(c.getColumnIndex("name")), c.getFloat(c.getColumnIndex("insulinnum")), c.getInt(c.getColumnIndex("color")), c.getInt(c.getColumnIndex("unit")));
                list.put(tag.id, tag);
                c.moveToNext();
            }
        }
        if (c != null) c.close();
        db.close();
        dbHelper.close();
        return list;
    }

    private String getTagsToSave(){
        return Utils.getStringFromList(tagList, " ");
    }

}
