/*
 * Shows a modal picker that splits all drugs into an "available" row and a "selected" row. Tapping
 * a chip moves its id between the rows. OK passes the chosen ids back as a space-separated string,
 * and Cancel closes the dialog without calling back. Instances are built only by init(), which
 * installs a FillData (drug loading plus long-press editing through DrugAdd) before show() loads
 * the data. show() must not run without it, because updateAllTags() calls fillData first. Drugs
 * whose number is 1 are never offered as available, but they still appear in the selected row if
 * their ids were passed in. Both rows are rebuilt from tagHashMap and selectedTags after every
 * change.
 */
package taltelin.msugar.classes.tag;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import taltelin.msugar.R;
import taltelin.msugar.classes.Drug;
import taltelin.msugar.classes.Money;
import taltelin.msugar.data.PDBHelper;
import taltelin.msugar.dialogs.DrugAdd;
import taltelin.msugar.helpers.Utils;

public class DrugSelectDialog {
    private final Activity context;
    private Dialog d;
    /**
     * rowLayout holds the available chips and rowLayoutS the selected ones.
     */
    private RowLayout rowLayout, rowLayoutS;
    /**
     * Ids in the order they were selected; this order is the order of the result string.
     */
    private ArrayList<Integer> selectedTags;
    /**
     * Null until updateAllTags() runs, so fillList() and fillSelected() depend on it having run
     * first.
     */
    private LinkedHashMap<Integer, TagItem> tagHashMap = null;
    private FillData fillData;

    private DrugSelectDialog(final Activity context, String tags, final ResultantTag r) {
        this.context = context;
        d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A color of 0 is fully transparent, so only the layout's own background shows around the
        // content.
        if (d.getWindow() != null) d.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        d.setContentView(R.layout.dialog_select_tags);
        ((TextView)d.findViewById(R.id.dstTitle)).setText(R.string.nav_drugs);
        ((TextView)d.findViewById(R.id.dstAll)).setText(R.string.drugSelectAll);
        ((TextView)d.findViewById(R.id.dstSelectedtags)).setText(R.string.drugSelectSelected);
        ((TextView)d.findViewById(R.id.dstLLT)).setText(R.string.drugSelectAllDone);
        ((TextView)d.findViewById(R.id.dstSelectedT)).setText(R.string.drugSelectBelow);
        ((TextView)d.findViewById(R.id.dstND)).setText(R.string.DrugSelectDialogND);

        rowLayout = (RowLayout) d.findViewById(R.id.dstLL);
        rowLayoutS = (RowLayout) d.findViewById(R.id.dstSelected);

        // The incoming ids are parsed once here; later changes only add or remove entries.
        selectedTags = Utils.getListFromString(tags);
        d.findViewById(R.id.dstAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Money.checkDrugs returns false, no drug is created: a toast and the pro
                // dialog are shown instead.
                if (Money.checkDrugs(context)) {
                    DrugAdd.init(context, -1, new DrugAdd.DrugResult() {
                        @Override
                        public void resultant(Drug drugN) {
                            // Reloading picks up the new drug before the available row is redrawn.
                            updateAllTags();
                            fillList();
                        }
                    });
                } else {
                    Utils.toast(context, context.getString(R.string.drugsToastPro));
                    Money.showProDialogue(context);
                }
            }
        });
        d.findViewById(R.id.dstOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result comes only from OK, so after Cancel the caller's selection stays as
                // it was.
                r.result(Utils.getStringFromList(selectedTags, " "));
                d.dismiss();
            }
        });
        d.findViewById(R.id.dstCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        if (d.getWindow() != null) {
            d.getWindow().getAttributes().windowAnimations = R.style.DialogPoint;
            // Width comes from Utils.getDialogWidth and height follows the content.
            d.getWindow().setLayout(Utils.getDialogWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Builds an available chip: tapping selects it and a long press edits it through fillData.
     */
    private void addToLL1(final TagItem tag) {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setBackgroundResource(R.drawable.shape_corners);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        Drawable bg = ll.getBackground();
        if (bg instanceof ShapeDrawable) {
            ((ShapeDrawable) bg).getPaint().setColor(tag.color);
        } else if (bg instanceof GradientDrawable) {
            ((GradientDrawable) bg).setColor(tag.color);
        } else if (bg instanceof ColorDrawable) {
            ((ColorDrawable) bg).setColor(tag.color);
        }

        TextView t = new TextView(context);
        t.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        t.setText(tag.name);
        t.setTextColor(Color.BLACK);
        // Padding here is in raw pixels, not converted from dp.
        t.setPadding(10, 5, 10, 5);

        ll.addView(t);

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contains check stops a second tap before the redraw from adding the same id
                // twice.
                if (!selectedTags.contains(tag.id)) selectedAdd(tag.id);
            }
        });

        ll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (fillData != null) {
                  fillData.EditTagItem(tag.id);
                }
                return true;
            }
        });
        rowLayout.addView(ll);
    }

    /**
     * Builds a selected chip: tapping deselects it and a long press edits it.
     */
    private void addToLL2(final TagItem tag) {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setBackgroundResource(R.drawable.shape_corners);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        Drawable bg = ll.getBackground();
        if (bg instanceof ShapeDrawable) {
            ((ShapeDrawable) bg).getPaint().setColor(tag.color);
        } else if (bg instanceof GradientDrawable) {
            ((GradientDrawable) bg).setColor(tag.color);
        } else if (bg instanceof ColorDrawable) {
            ((ColorDrawable) bg).setColor(tag.color);
        }

        TextView t = new TextView(context);
        t.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // number carries the drug's deleted flag
        String deleted = tag.number == 1 ? " (" + context.getString(R.string.deleted) + ")" : "";
        t.setText(tag.name + deleted);
        t.setTextColor(Color.BLACK);
        t.setPadding(10, 5, 10, 5);

        ll.addView(t);

        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check makes a repeated tap on an already removed id do nothing.
                if (selectedTags.contains(tag.id)) selectedRemove(tag.id);
            }
        });
        ll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (fillData != null) {
                    fillData.EditTagItem(tag.id);
                }
                return true;
            }
        });
        rowLayoutS.addView(ll);
    }

    private void fillList() {
        rowLayout.removeAllViews();
        // Offers only drugs that are not selected and whose number is 0.
        for (Map.Entry<Integer,TagItem>tag:tagHashMap.entrySet())
            if (!selectedTags.contains(tag.getKey()) && tag.getValue().number==0)
                addToLL1(tag.getValue());
        // hasMoreDrugsToSelect uses the same filter, so it is false exactly when the loop added no
        // chip; the row is then hidden and the dstLLT message shown.
        if (!hasMoreDrugsToSelect()){
            rowLayout.setVisibility(View.GONE);
            d.findViewById(R.id.dstLLT).setVisibility(View.VISIBLE);
            d.findViewById(R.id.dstAll).setVisibility(View.GONE);
        }
        else{
            rowLayout.setVisibility(View.VISIBLE);
            d.findViewById(R.id.dstAll).setVisibility(View.VISIBLE);
            d.findViewById(R.id.dstLLT).setVisibility(View.GONE);
        }
    }

    private void fillSelected() {
        rowLayoutS.removeAllViews();
        // Chips follow the selection order; ids with no loaded drug are skipped.
        for (Integer tag_id : selectedTags) {
            if (tagHashMap.containsKey(tag_id)) {
                addToLL2(tagHashMap.get(tag_id));
            }
        }
        // The size counts every selected id, including any with no matching drug, so the selected
        // header stays visible for those.
        if (selectedTags.size()==0){
            d.findViewById(R.id.dstSelectedtags).setVisibility(View.GONE);
            rowLayoutS.setVisibility(View.GONE);
            d.findViewById(R.id.dstSelectedT).setVisibility(View.VISIBLE);
        }
        else{
            d.findViewById(R.id.dstSelectedtags).setVisibility(View.VISIBLE);
            rowLayoutS.setVisibility(View.VISIBLE);
            d.findViewById(R.id.dstSelectedT).setVisibility(View.GONE);
        }
    }

    /**
     * Each TagItem gets the id, the label "name x amount unit", the color and the deleted column
     * as number; deleted rows are loaded too, so already-selected deleted drugs can still be
     * labeled.
     */
    private static LinkedHashMap<Integer, TagItem> getAllDrugs(Context context) {
        LinkedHashMap<Integer, TagItem> list = new LinkedHashMap<>();
        PDBHelper dbHelper = new PDBHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c;
        c = db.rawQuery("select * from tdrugs order by morder", null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                TagItem tag = new TagItem(c.getInt(c.getColumnIndex("_id")), String.format("%s x %s %s", c.getString(c.getColumnIndex("name")), Drug.getInsulinNum(c.getFloat(c.getColumnIndex("insulinnum"))), Drug.getDrugUnit(context, c.getInt(c.getColumnIndex("unit")))), c.getInt(c.getColumnIndex("color")), c.getInt(c.getColumnIndex("deleted")));
                list.put(tag.id, tag);
                c.moveToNext();
            }
        }
        if (c != null) c.close();
        db.close();
        dbHelper.close();
        return list;
    }

    private boolean hasMoreDrugsToSelect(){
        for (Map.Entry<Integer,TagItem>tag:tagHashMap.entrySet())
            if (!selectedTags.contains(tag.getKey()) && tag.getValue().number == 0 ) return true;
        return false;
    }

    /**
     * The order is: build the dialog, set the actions, then show, because show() needs fillData.
     */
    public static void init(final Activity context, String tagInputIds, final ResultantTag r) {
        final DrugSelectDialog tagSelectDialog = new DrugSelectDialog(context, tagInputIds, r);
        tagSelectDialog.setActions(new FillData() {
            @Override
            public LinkedHashMap<Integer, TagItem> getTagItems(Context context) {
                return getAllDrugs(context);
            }
            @Override
            public void EditTagItem(int tag_id) {
                // Long press opens DrugAdd with the drug id; the result only triggers a
                // reload of the drug list.
                DrugAdd.init(context, tag_id, new DrugAdd.DrugResult() {
                    @Override
                    public void resultant(Drug drugN) {
                        // updateAllTags() redraws both rows, so edits show at once.
                        tagSelectDialog.updateAllTags();
                    }
                });
            }
        });
        tagSelectDialog.show();
    }

    private void selectedRemove(int tag_id) {
        // Integer.valueOf makes this remove by value, e.g. id 2 removes the entry 2 and not index
        // 2.
        selectedTags.remove(Integer.valueOf(tag_id));
        fillList();
        fillSelected();
    }

    private void updateAllTags() {
        tagHashMap = fillData.getTagItems(context);
        // With no drugs at all, only the dstND message stays visible, and the rows are not
        // rebuilt.
        if (tagHashMap.size() == 0) {
            rowLayout.setVisibility(View.GONE);
            rowLayoutS.setVisibility(View.GONE);
            d.findViewById(R.id.dstND).setVisibility(View.VISIBLE);
            d.findViewById(R.id.dstDivider).setVisibility(View.GONE);
            d.findViewById(R.id.dstSelectedT).setVisibility(View.GONE);
            d.findViewById(R.id.dstSelectedtags).setVisibility(View.GONE);
            d.findViewById(R.id.dstAll).setVisibility(View.GONE);
            d.findViewById(R.id.dstLLT).setVisibility(View.GONE);
        } else {
            rowLayout.setVisibility(View.VISIBLE);
            rowLayoutS.setVisibility(View.VISIBLE);
            d.findViewById(R.id.dstND).setVisibility(View.GONE);
            d.findViewById(R.id.dstDivider).setVisibility(View.VISIBLE);
            // The selected row is drawn before the available one; each reads selectedTags and
            // tagHashMap on its own.
            fillSelected();
            fillList();
        }
    }

    /**
     * There is no duplicate check here; the available chip's click handler does that.
     */
    void selectedAdd(int tag_id) {
        selectedTags.add(tag_id);
        fillList();
        fillSelected();
    }

    public void setActions(FillData fillData) {
        this.fillData = fillData;
    }

    public void show() {
        // Data is loaded before the dialog appears, so the first frame already shows the current
        // drugs.
        updateAllTags();
        d.show();
    }

    /**
     * getTagItems must return the items keyed by drug id; EditTagItem is called on a long press of
     * either kind of chip.
     */
    public interface FillData{
        LinkedHashMap<Integer, TagItem> getTagItems(Context context);
        void EditTagItem(int tagId);
    }
    /**
     * Called only from OK, with the selected ids joined by spaces.
     */
    public interface ResultantTag {
        void result(String tagResult);
    }
}
