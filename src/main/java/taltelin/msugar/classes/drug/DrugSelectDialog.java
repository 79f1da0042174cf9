/*
 * Shows a dialog for picking drugs from the tdrugs table, starting from the space-separated id
 * string it is given and returning the edited selection in the same form when OK is pressed. The
 * constructor builds the views and buttons, init attaches a FillData that loads rows through
 * getAllDrugs and opens DrugAdd on a long-press, and show loads the data before displaying. All
 * drawing reads two shared pieces of state: tagHashMap (drug id to item, in morder order) and
 * selectedTags (chosen ids, in the order they were picked). Each selection change rebuilds both
 * chip rows through fillList and fillSelected, which also switch the headers and hint texts.
 * setActions must run before show, because updateAllTags calls fillData without a null check.
 */
package taltelin.msugar.classes.drug;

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
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import taltelin.msugar.R;
import taltelin.msugar.classes.Money;
import taltelin.msugar.classes.tag.RowLayout;
import taltelin.msugar.classes.tag.TagAddDialog;
import taltelin.msugar.classes.tag.TagItem;
import taltelin.msugar.data.PDBHelper;
import taltelin.msugar.dialogs.DrugAdd;
import taltelin.msugar.helpers.Utils;

public class DrugSelectDialog {
    /**
     * Receives the final selection as ids joined with a space separator; it is only called from
     * the OK button.
     */
    public interface ResultantTag{
        void result(String rdrugs);
    }
    /**
     * getTagItems is called on every refresh, and EditTagItem on a long-press of a chip in either
     * row.
     */
    public interface FillData{
        LinkedHashMap<Integer, TagItem> getTagItems(Context context);
        void EditTagItem(int drug_id);
    }
    private Dialog d;
    /**
     * Stays null until the first updateAllTags; each item's number field is read as the deleted
     * flag.
     */
    private LinkedHashMap<Integer, TagItem> tagHashMap = null;
    /**
     * rowLayout holds chips for drugs that can still be picked, and rowLayoutS holds chips for
     * drugs already picked.
     */
    private RowLayout rowLayout, rowLayoutS;
    /**
     * Can hold ids that are absent from tagHashMap; these are never drawn but are still returned
     * on OK.
     */
    private ArrayList<Integer> selectedTags;
    private final Activity context;
    private FillData fillData;

    /**
     * Private, so callers go through init, which also sets the FillData before showing.
     */
    private DrugSelectDialog(Activity context, String rdrugs, ResultantTag resultantTag) {
        this.context = context;
        d = new Dialog(this.context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (d.getWindow() != null)
            d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_select_tags);
        ((TextView)d.findViewById(R.id.dstTitle)).setText(R.string.nav_drugs);
        ((TextView)d.findViewById(R.id.dstAll)).setText(R.string.drugSelectAll);
        ((TextView)d.findViewById(R.id.dstSelectedtags)).setText(R.string.drugSelectSelected);
        ((TextView)d.findViewById(R.id.dstLLT)).setText(R.string.drugSelectAllDone);
        ((TextView)d.findViewById(R.id.dstSelectedT)).setText(R.string.drugSelectBelow);
        ((TextView)d.findViewById(R.id.dstND)).setText(R.string.DrugSelectDialogND);
        rowLayout = d.findViewById(R.id.dstLL);
        rowLayoutS = d.findViewById(R.id.dstSelected);
        // Parsed once; later picks change only this in-memory list until OK hands it back.
        selectedTags = Utils.getListFromString(rdrugs);
        d.findViewById(R.id.dstAdd).setOnClickListener(v -> {
            // Adding a new drug depends on Money.checkDrugs; when it fails, the user gets a toast
            // and the pro dialog instead.
            if (Money.checkDrugs(context)) {
                // An id of -1 opens DrugAdd for a new drug; after it returns, the map is reloaded
                // so the new drug appears as a chip.
                DrugAdd.init(context, -1, tag -> {
                    updateAllTags();
                    fillList();
                });
            } else {
                Utils.toast(context, context.getString(R.string.drugsToastPro));
                Money.showProDialogue(context);
            }
        });
        d.findViewById(R.id.dstOk).setOnClickListener(v ->{
            resultantTag.result(Utils.getStringFromList(selectedTags, " "));
            d.dismiss();
        });
        // Cancel closes without calling resultantTag, so picks made in this session are dropped.
        d.findViewById(R.id.dstCancel).setOnClickListener(v -> d.dismiss());
        if (d.getWindow() != null) {
            d.getWindow().getAttributes().windowAnimations = R.style.DialogPoint;
            // -2 is the WRAP_CONTENT height, so the window is as tall as its content at the
            // computed width.
            d.getWindow().setLayout(Utils.getDialogWidth(this.context), -2);
        }
    }

    /**
     * Creates the dialog, wires it to the drugs table and shows it. The long-press edit path opens
     * DrugAdd with the drug id and reloads the list when it returns.
     */
    public static void init(Activity context, String rdrugs, ResultantTag resultantTag){
        DrugSelectDialog tagSelectDialog = new DrugSelectDialog(context, rdrugs, resultantTag);
        tagSelectDialog.setActions(new FillData() {
            @Override
            public LinkedHashMap<Integer, TagItem> getTagItems(Context context) {
                return getAllDrugs(context);
            }

            @Override
            public void EditTagItem(int drug_id) {
                // After an edit, only updateAllTags runs, which reloads the map and redraws both
                // rows so renamed or recoloured drugs show at once.
                DrugAdd.init(context, drug_id, tag -> tagSelectDialog.updateAllTags());
            }
        });
        tagSelectDialog.show();
    }

    /**
     * Builds one TagItem per row, keyed by _id, with a label like "<name> x <printed insulinnum>
     * <unit text>"; the deleted column goes into TagItem's last argument. An empty table gives an
     * empty map, which updateAllTags shows as the no-data state.
     */
    private static LinkedHashMap<Integer, TagItem> getAllDrugs(Context context){
        // Load all drugs as tag items
        LinkedHashMap<Integer, TagItem> tmpTags = new LinkedHashMap<>();
        PDBHelper pdbHelper = new PDBHelper(context);
        SQLiteDatabase db = pdbHelper.getReadableDatabase();
        // The morder sort, kept by the LinkedHashMap, decides the order of the chips.
        Cursor c = db.rawQuery("select * from tdrugs order by morder", null);
        if (c != null) {
            if (c.getCount() > 0) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    tmpTags.put(c.getInt(c.getColumnIndex("_id")), new TagItem(
                            c.getInt(c.getColumnIndex("_id")),
                            String.format("%s x %s %s",
                                    c.getString(c.getColumnIndex("name")),
                                    Drug.getDrugValuePrint(c.getFloat(c.getColumnIndex("insulinnum"))),
                                    Drug.getDrugUnit(context,c.getInt(c.getColumnIndex("unit")))
                            ),
                            c.getInt(c.getColumnIndex("color")),
                            c.getInt(c.getColumnIndex("deleted"))
                    ));
                    c.moveToNext();
                }
            }
        }
        // The cursor, database and helper are closed on every call, so each refresh opens a new
        // connection.
        if(c!=null)c.close();
        db.close();
        pdbHelper.close();
        return tmpTags;
    }

    public void setActions(FillData notifyData){
        this.fillData = notifyData;
    }
    public void show(){
        updateAllTags();
        d.show();
    }

    /**
     * With no drugs, every list and header is hidden and only dstND shows; otherwise fillSelected
     * runs before fillList.
     */
    private void updateAllTags(){
        tagHashMap = fillData.getTagItems(context);
        if (tagHashMap.size() == 0){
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
            fillSelected();
            fillList();
        }
    }

    private void fillList(){
        rowLayout.removeAllViews();
        // number == 0 means the drug is not deleted
        for(Map.Entry<Integer, TagItem> entry : tagHashMap.entrySet()){
            // A drug is offered only if it is not already picked and its number is 0, so deleted
            // drugs can't be newly picked.
            if(!selectedTags.contains(entry.getKey()) && entry.getValue().number == 0) {
                addToLL1(entry.getValue());
            }
        }
        // When nothing is left to pick, the row is swapped for the dstLLT text and the dstAll
        // header is hidden.
        if (!hasMoreDrugsToSelect()) {
            rowLayout.setVisibility(View.GONE);
            d.findViewById(R.id.dstLLT).setVisibility(View.VISIBLE);
            d.findViewById(R.id.dstAll).setVisibility(View.GONE);
        } else {
            rowLayout.setVisibility(View.VISIBLE);
            d.findViewById(R.id.dstAll).setVisibility(View.VISIBLE);
            d.findViewById(R.id.dstLLT).setVisibility(View.GONE);
        }
    }

    /**
     * Must test the same condition as the loop in fillList, or the "all done" text and the row
     * could disagree.
     */
    private boolean hasMoreDrugsToSelect(){
        for(Map.Entry<Integer, TagItem> entry : tagHashMap.entrySet())
            if(!selectedTags.contains(entry.getKey()) && entry.getValue().number == 0) return true;
        return false;
    }

    private void fillSelected(){
        rowLayoutS.removeAllViews();
        // Selected ids missing from the map are skipped here, but deleted drugs that are still
        // picked are drawn, marked in addToLL2.
        for(Integer selected : selectedTags){
            if(tagHashMap.containsKey(selected)) {
                addToLL2(tagHashMap.get(selected));
            }
        }
        // Depends on the list size, not on how many chips were drawn, so ids missing from the map
        // still show the selected header over an empty row.
        if(selectedTags.size()==0) {
            d.findViewById(R.id.dstSelectedtags).setVisibility(View.GONE);
            rowLayoutS.setVisibility(View.GONE);
            d.findViewById(R.id.dstSelectedT).setVisibility(View.VISIBLE);
        }
        else {
            d.findViewById(R.id.dstSelectedtags).setVisibility(View.VISIBLE);
            rowLayoutS.setVisibility(View.VISIBLE);
            d.findViewById(R.id.dstSelectedT).setVisibility(View.GONE);
        }
    }

    /**
     * Does not check for duplicates itself; addToLL1's click handler checks before calling.
     */
    void selectedAdd(int id){
        selectedTags.add(id);
        fillList();
        fillSelected();
    }

    private void selectedRemove(int id){
        // Integer.valueOf makes this remove(Object): for id 5 it removes the value 5, not the
        // element at index 5.
        selectedTags.remove(Integer.valueOf(id));
        fillList();
        fillSelected();
    }

    /**
     * Builds a chip for the available row: a tap moves it to the selection, and a long-press opens
     * the editor.
     */
    private void addToLL1(final TagItem tagItem){
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setBackgroundResource(R.drawable.shape_corners);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        Drawable backgroundDrawable = ll.getBackground();
        // The branch taken depends on what drawable shape_corners inflates to; any other type
        // keeps its own colour.
        if (backgroundDrawable instanceof ShapeDrawable) {
            ((ShapeDrawable) backgroundDrawable).getPaint().setColor(tagItem.color);
        } else if (backgroundDrawable instanceof GradientDrawable) {
            ((GradientDrawable) backgroundDrawable).setColor(tagItem.color);
        } else if (backgroundDrawable instanceof ColorDrawable) {
            ((ColorDrawable) backgroundDrawable).setColor(tagItem.color);
        }
        TextView tv1 = new TextView(context);
        tv1.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));;
        tv1.setText(tagItem.name);
        tv1.setTextColor(Color.BLACK);
        tv1.setPadding(10,5,10,5);
        ll.addView(tv1);
        ll.setOnClickListener(v -> {
            if(!selectedTags.contains(tagItem.id)) {
                selectedAdd(tagItem.id);
            }
        });
        ll.setOnLongClickListener(v -> {
            if(fillData!=null) fillData.EditTagItem(tagItem.id );
            return true;
        });
        rowLayout.addView(ll);
    }
    /**
     * Builds a chip for the selected row; a tap removes the drug from the selection, and a
     * long-press opens the editor.
     */
    private void addToLL2(final TagItem tagItem){
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setBackgroundResource(R.drawable.shape_corners);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        Drawable backgroundDrawable = ll.getBackground();
        if (backgroundDrawable instanceof ShapeDrawable) {
            ((ShapeDrawable) backgroundDrawable).getPaint().setColor(tagItem.color);
        } else if (backgroundDrawable instanceof GradientDrawable) {
            ((GradientDrawable) backgroundDrawable).setColor(tagItem.color);
        } else if (backgroundDrawable instanceof ColorDrawable) {
            ((ColorDrawable) backgroundDrawable).setColor(tagItem.color);
        }
        TextView tv1 = new TextView(context);
        tv1.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));;
        // Only number equal to 1 gets the deleted suffix, e.g. "Name x 2 U (deleted)"; any other
        // value shows the plain name.
        String deleted = tagItem.number == 1 ? " ("+context.getString(R.string.deleted)+")" : "";
        tv1.setText(String.format("%s%s", tagItem.name, deleted));
        tv1.setTextColor(Color.BLACK);
        tv1.setPadding(10,5,10,5);
        ll.addView(tv1);
        ll.setOnClickListener(v -> {
            if(selectedTags.contains(tagItem.id)) selectedRemove(tagItem.id);
        });
        ll.setOnLongClickListener(v -> {
            if(fillData!=null) fillData.EditTagItem(tagItem.id );
            return true;
        });
        rowLayoutS.addView(ll);
    }
}
