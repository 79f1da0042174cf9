/*
 * Shows a dialog that splits the active user's tags into a selected row and an available row, lets
 * the user move tags between them by tapping, and hands back the selected ids as one string when
 * OK is pressed. init builds the dialog, installs a FillData that loads tags from the ttag table
 * and opens TagAddDialog on a long press, then calls show, which loads the tags before the dialog
 * appears. The selectedTags list, parsed from the incoming string, and the tagHashMap of loaded
 * tags are the shared state. Every tap changes selectedTags and redraws both rows from it, while
 * Cancel closes without calling the callback.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import taltelin.msugar.R;
import taltelin.msugar.classes.Money;
import taltelin.msugar.classes.user.User;
import taltelin.msugar.data.PDBHelper;
import taltelin.msugar.helpers.Utils;

public class TagsSelectDialog{
    private final Activity context;
    private Dialog d;
    /**
     * Null until updateAllTags first runs; keyed by tag id in the order FillData returns, which
     * fillList keeps when laying out chips.
     */
    private LinkedHashMap<Integer, TagItem> tagHashMap = null;
    /**
     * Ids the user has picked, in picking order; fillSelected draws chips in this order and the OK
     * button serialises it.
     */
    private ArrayList<Integer> selectedTags;
    /**
     * rowLayout holds the unselected tags, rowLayoutS the selected ones.
     */
    private RowLayout rowLayout, rowLayoutS;
    /**
     * Must be set through setActions before show, since updateAllTags calls it without a null
     * check.
     */
    private FillData fa;

    /**
     * Builds the untitled, transparent dialog and wires its buttons but loads no tags; the Add
     * button is visible only when add is true.
     */
    private TagsSelectDialog(final Activity context, String ss, final ResultantTag rt, boolean add) {
        this.context = context;
        d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (d.getWindow() != null)d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_select_tags);
        rowLayout = d.findViewById(R.id.dstLL);
        rowLayoutS = d.findViewById(R.id.dstSelected);
        selectedTags = Utils.getListFromString(ss);
        d.findViewById(R.id.dstAdd).setVisibility(add?View.VISIBLE:View.GONE);
        d.findViewById(R.id.dstAdd).setOnClickListener(v -> {
            // Adding a tag is allowed only when Money.checkTags passes; otherwise a toast and the
            // pro dialog are shown instead.
            if (Money.checkTags(context)) {
                TagAddDialog.init(context, null, tagItem -> {
                    if (tagItem != null) {
                        // A newly created tag is never in selectedTags, so only the available row
                        // needs redrawing; a null result still redraws it.
                        tagHashMap.put(tagItem.tag_id, new TagItem(tagItem.tag_id, tagItem.name, tagItem.color, 0));
                    }
                    fillList();
                });
            } else {
                Utils.toast(context, context.getString(R.string.tagsToastPro));
                Money.showProDialogue(context);
            }
        });
        // Cancel Button
        d.findViewById(R.id.dstCancel).setOnClickListener(view -> d.dismiss());
        d.findViewById(R.id.dstOk).setOnClickListener(view -> {
            // Only OK reports back; Utils.getStringFromList joins the ids with a space as
            // separator.
            rt.result(Utils.getStringFromList(selectedTags, " "));
            d.dismiss();
        });
        if (d.getWindow() != null) d.getWindow().getAttributes().windowAnimations = R.style.DialogPoint;
        // Width comes from Utils.getDialogWidth and height wraps the content.
        if (d.getWindow() != null)d.getWindow().setLayout(Utils.getDialogWidth(context), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The FillData below reads tags from the database and, on a long press, opens TagAddDialog for
     * that id, reloading all tags when it returns so an edit shows up in both rows.
     */
    public static void init(Activity context, String ss, final ResultantTag rt,  boolean add) {
        TagsSelectDialog tagSelectDialog = new TagsSelectDialog(context, ss, rt, add);
        tagSelectDialog.setActions(new FillData() {
            @Override
            public LinkedHashMap<Integer, TagItem> getTagItems(Context context) {
                return getAllTags(context);
            }
            @Override
            public void EditTagItem(int id) {
                TagAddDialog.init(context, id, tagItem -> tagSelectDialog.updateAllTags());
            }
        });
        tagSelectDialog.show();
    }

    /**
     * Returns the active user's tags keyed by _id in morder order; LinkedHashMap keeps that order
     * for display, and an empty table yields an empty map.
     */
    private static LinkedHashMap<Integer, TagItem> getAllTags(Context context){
        LinkedHashMap<Integer, TagItem> hash_map = new LinkedHashMap<>();
        PDBHelper dbHelper = new PDBHelper(context);
        SQLiteDatabase mDatabase = dbHelper.getReadableDatabase();
        // Only rows whose user column matches the active user are read, with the id passed as a
        // bound argument.
        Cursor cursor = mDatabase.rawQuery("select * from ttag where user = ? order by morder", new String[]{String.valueOf(User.Companion.getActiveUser(context))});
        if (cursor != null )
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while ( !cursor.isAfterLast() ) {
                    // The _id column serves as both map key and TagItem id, so a tap can find and
                    // move a chip by id.
                    hash_map.put(cursor.getInt(cursor.getColumnIndex("_id")), new TagItem(
                            cursor.getInt(cursor.getColumnIndex("_id")),
                            cursor.getString(cursor.getColumnIndex("name")),
                            cursor.getInt(cursor.getColumnIndex("color")),
                            0
                    ));
                    cursor.moveToNext();
                }
            }
        // The cursor, database and helper are closed before returning, so the caller gets a plain
        // map with nothing left open.
        if (cursor != null) cursor.close();
        mDatabase.close();
        dbHelper.close();
        return hash_map;
    }

    public void setActions(FillData fa){
        this.fa = fa;
    }
    /**
     * Loads tags before the dialog becomes visible, so it opens with both rows already filled.
     */
    public void show(){
        updateAllTags();
        d.show();
    }
    /**
     * Sets the title and section headers from the arguments; cat goes to dstND, the text shown
     * when there are no tags.
     */
    public void setText(String title, String tst, String oet, String tat, String cat, String llt, String tnd){
        final TextView tvtitle = d.findViewById(R.id.dstTitle);
        tvtitle.setText(title);
        final TextView sd = d.findViewById(R.id.dstSelectedtags);
        sd.setText(tst);
        final TextView sdT = d.findViewById(R.id.dstSelectedT);
        sdT.setText(oet);
        final TextView sdA = d.findViewById(R.id.dstAll);
        sdA.setText(tat);

        final TextView Llt = d.findViewById(R.id.dstLLT);
        Llt.setText(llt);


        final TextView tvnd = d.findViewById(R.id.dstND);
        tvnd.setText(cat);
    }

    /**
     * Reloads tags through FillData and picks a layout: with no tags, every section except dstND
     * is hidden; otherwise both rows are rebuilt, selected first, and each fill method sets its
     * own headers.
     */
    private void updateAllTags(){
        tagHashMap = fa.getTagItems(context);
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
    /**
     * Rebuilds the available row from scratch in tagHashMap order, skipping ids already selected.
     */
    private void fillList(){
        rowLayout.removeAllViews();
        for (Map.Entry<Integer, TagItem> entry : tagHashMap.entrySet()){
            if (!selectedTags.contains(entry.getKey())){
                addToLL1(entry.getValue());
            }
        }
        // When every tag is selected, the available row is empty, so it is hidden and dstLLT
        // replaces dstAll; for example, 3 tags with 3 selected gives 3 == 3 and takes this branch.
        if (selectedTags.size() == tagHashMap.size()){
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
     * Draws selected chips in selectedTags order; an id with no matching loaded tag draws nothing.
     */
    private void fillSelected(){
        rowLayoutS.removeAllViews();
        for (Integer id: selectedTags) {
            if (tagHashMap.containsKey(id)) addToLL2(tagHashMap.get(id));
        }
        // The header swap depends on the list size, not on how many chips were drawn.
        if (selectedTags.size() == 0){
            d.findViewById(R.id.dstSelectedtags).setVisibility(View.GONE);
            rowLayoutS.setVisibility(View.GONE);
            d.findViewById(R.id.dstSelectedT).setVisibility(View.VISIBLE);
        } else {
            d.findViewById(R.id.dstSelectedtags).setVisibility(View.VISIBLE);
            rowLayoutS.setVisibility(View.VISIBLE);
            d.findViewById(R.id.dstSelectedT).setVisibility(View.GONE);
        }
    }
    /**
     * Both rows are redrawn after each change so the tag moves from one row to the other.
     */
    private void selectedAdd(int tag){
        selectedTags.add(tag);
        fillList();
        fillSelected();
    }
    private void selectedRemove(int tag){
        // The Integer cast selects remove(Object), which drops the value; remove(int) would treat
        // it as an index, so removing tag 5 from [5, 2] would target position 5 instead.
        selectedTags.remove((Integer) tag);
        fillList();
        fillSelected();
    }
    /**
     * Builds one tappable chip for the available row, tinted with the tag color.
     */
    private void addToLL1(TagItem tagItem){
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setBackgroundResource(R.drawable.shape_corners);
        ll.setGravity(Gravity.CENTER_VERTICAL);

        // The resource may inflate to different Drawable types, so each supported type is tinted
        // its own way; any other type keeps its resource color.
        Drawable background = ll.getBackground();
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(tagItem.color);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(tagItem.color);
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(tagItem.color);
        }


        TextView tv = new TextView(context);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setTextColor(Color.BLACK);
        tv.setPadding(10,5,10,5);
        tv.setText(tagItem.name);
        ll.addView(tv);

        // The contains check keeps a tag from entering selectedTags twice.
        ll.setOnClickListener(v -> {
            if (!selectedTags.contains(tagItem.id))
                selectedAdd(tagItem.id);
        });
        // Returning true consumes the long press so the click handler does not also fire.
        ll.setOnLongClickListener(v -> {
            if (fa!=null) fa.EditTagItem(tagItem.id);
            return true;});

        rowLayout.addView(ll);
    }

    /**
     * Mirror of addToLL1 for the selected row: a tap removes the tag instead of adding it.
     */
    private void addToLL2(TagItem tagItem){
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setBackgroundResource(R.drawable.shape_corners);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        Drawable background = ll.getBackground();
        if (background instanceof ShapeDrawable) {
            ((ShapeDrawable) background).getPaint().setColor(tagItem.color);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setColor(tagItem.color);
        } else if (background instanceof ColorDrawable) {
            ((ColorDrawable) background).setColor(tagItem.color);
        }

        TextView tv = new TextView(context);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setTextColor(Color.BLACK);
        tv.setPadding(10,5,10,5);
        tv.setText(tagItem.name);
        ll.addView(tv);

        ll.setOnClickListener(v -> {
            if (selectedTags.contains(tagItem.id))
                selectedRemove(tagItem.id);
        });
        ll.setOnLongClickListener(v -> {
            if (fa!=null) fa.EditTagItem(tagItem.id);
            return true;});

        rowLayoutS.addView(ll);
    }
    /**
     * Supplies the tag map and the long-press edit action that the dialog's redraw logic relies
     * on.
     */
    public interface FillData{
        LinkedHashMap<Integer, TagItem> getTagItems(Context context);
        void EditTagItem(int id);
    }
    /**
     * Receives the selected ids as one string when OK is pressed.
     */
    public interface ResultantTag {void result(String s);}

}
