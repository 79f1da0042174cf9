/*
 * Keeps an editable list of selected tag ids and draws it as chips in a RowLayout, followed by a
 * final "add tag" chip. The constructor loads every tag of the active user, parses the selected
 * string into ids and draws the chips. Tapping a chip's cancel icon removes its id and redraws the
 * row. The add chip opens a dialog, and its callback reloads the tags and redraws. Every redraw
 * reports the number of selected ids to the Counter, and getTagsToSave returns the selection as a
 * space-separated string.
 */
package taltelin.msugar.dialogs;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;

import taltelin.msugar.R;
import taltelin.msugar.classes.tag.RowLayout;
import taltelin.msugar.classes.tag.TagAddDialog;
import taltelin.msugar.classes.tag.TagItem;
import taltelin.msugar.classes.tag.TagsSelectDialog;
import taltelin.msugar.classes.user.User;
import taltelin.msugar.data.PDBHelper;
import taltelin.msugar.helpers.Utils;

public class TagListFilter {
    /**
     * Map of every tag keyed by _id, used to look up each selected id's name and colour; it is
     * reloaded after the add and select dialogs return.
     */
    private HashMap<Integer, TagItem> allTags;
    /**
     * Holds the selected tag ids in display order, and is changed by chip removal and by the
     * selection dialog.
     */
    private ArrayList<Integer> tagList;
    private final Activity context;
    private RowLayout tagsLL;
    private Counter counter;

    public TagListFilter(Activity activity, RowLayout row, String selected, Counter counter) {
        context = activity;
        tagsLL = row;
        allTags = getAllTagsList(activity);
        tagList = Utils.getListFromString(selected);
        this.counter = counter;
        fillLL();
    }
    /**
     * Loads the active user's tags ordered by morder, keyed by _id. The cursor and database are
     * closed before returning, and an empty table gives an empty map.
     */
    private static HashMap<Integer, TagItem> getAllTagsList(Context context){
        HashMap<Integer, TagItem> tagList = new HashMap<>();
        PDBHelper dbHelper = new PDBHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from ttag where user = ? order by morder", new String[]{String.valueOf(User.Companion.getActiveUser(context))});
        if(cursor != null && cursor.getCount() > 0){
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Within the map the morder order is lost, but chip order comes from tagList, so
                // it is unaffected.
                tagList.put(cursor.getInt(cursor.getColumnIndex("_id")), new TagItem(cursor.getInt(cursor.getColumnIndex("_id")),cursor.getString(cursor.getColumnIndex("name")),cursor.getInt(cursor.getColumnIndex("color")), 0)  );
                cursor.moveToNext();
            }
        }
        if(cursor != null) cursor.close();
        db.close();
        dbHelper.close();
        return tagList;
    }
    /**
     * Rebuilds the row from scratch on every call. Selected ids with no entry in allTags are
     * skipped in the drawing, yet they still count in the number sent to counter.
     */
    private void fillLL(){
        tagsLL.removeAllViews();
        if(tagList != null && tagList.size() > 0) for(Integer v : tagList) if(allTags.containsKey(v)) addToLL(allTags.get(v).id, allTags.get(v).name, allTags.get(v).color);
        // The add chip always comes last; -1 marks it for addToLL because real ids are compared
        // against -1.
        addToLL(-1, context.getString(R.string.addTag), ContextCompat.getColor(context, R.color.background2));
        counter.setCount(tagList.size());
    }
    private void addToLL(int tagID, String tagName, int tagColor){
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.HORIZONTAL);
        ll.setBackgroundResource(R.drawable.shape_corners);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        ll.setPadding(Utils.pxFromDp(context, 8), Utils.pxFromDp(context, 4), Utils.pxFromDp(context, 8), Utils.pxFromDp(context, 4));
        // The shape_corners background may inflate as one of several drawable types, and each type
        // is tinted with its own call; any other type keeps its original colour.
        Drawable background = ll.getBackground();
        if (background instanceof ShapeDrawable)
            ((ShapeDrawable)background).getPaint().setColor(tagColor);
        else if (background instanceof GradientDrawable)
            ((GradientDrawable)background).setColor(tagColor);
        else if (background instanceof ColorDrawable)
            ((ColorDrawable)background).setColor(tagColor);

        TextView tagNameText = new TextView(context);
        tagNameText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tagNameText.setText(tagName);
        tagNameText.setTextColor(ContextCompat.getColor(context, R.color.textTitle));

        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int sz = Utils.pxFromDp(context, 22);
        LinearLayout.LayoutParams t = new LinearLayout.LayoutParams(sz, sz);
        iv.setLayoutParams(t);
        if(tagID != -1){
            iv.setImageResource(R.drawable.list_cancel);
            iv.setOnClickListener(v->{
                // Boxing to Integer makes ArrayList remove the matching id rather than the element
                // at position tagID.
                tagList.remove(Integer.valueOf(tagID));
                fillLL();
            });
            tagNameText.setPadding(0,0,Utils.pxFromDp(context, 8),0);
            ll.addView(tagNameText);
            ll.addView(iv);
        }else{
            iv.setImageResource(R.drawable.list_tag_accent);
            ll.setOnClickListener(v-> addTagRequest());
            tagNameText.setPadding(Utils.pxFromDp(context, 8),0,0,0);
            ll.addView(iv);
            ll.addView(tagNameText);
        }
        tagsLL.addView(ll);
    }
    private void addTagRequest(){
        // With no tags defined yet, a selection dialog would have nothing to offer, so the user is
        // sent to create a tag first. Only allTags is reloaded afterwards, and the selection stays
        // as it was.
        if(allTags.size() == 0) TagAddDialog.init(context, -1, tagName -> {
            allTags = getAllTagsList(context);
            fillLL();
        });
        else TagsSelectDialog.init(context, getTagsToSave(), tags -> {
            allTags = getAllTagsList(context);
            tagList.clear();
            tagList.addAll(Utils.getListFromString(tags));
            fillLL();
        }, false);
    }
    public String getTagsToSave(){
        return Utils.getStringFromList(tagList, " ");
    }
    public interface Counter{
        void setCount(int count);
    }
}
