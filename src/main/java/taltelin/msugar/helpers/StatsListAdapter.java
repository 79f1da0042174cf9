/*
 * Binds database rows to list_sugar list items, showing sugar, mood, hemoglobin, ketone, weight,
 * tags, drugs, comment, bread units, insulin, pressure and time. Each measurement group is shown
 * only when its value is positive, and the rows lsL1 and lsL2 collapse when none of their members
 * has data. Tag and drug chips share a single RowLayout filled through TagsForList. When
 * ListHelper.showSeparator() is true, a date header appears above the first row of each day.
 * Whether a row starts a new day is worked out once by comparing it with the previous cursor row,
 * then cached per position in mRowStates.
 */
package taltelin.msugar.helpers;

import android.content.Context;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import taltelin.msugar.R;
import taltelin.msugar.classes.tag.RowLayout;
import taltelin.msugar.classes.tag.TagsForList;

public class StatsListAdapter extends CursorAdapter {
    private Converter converter;
    private TagsForList tagsForList;
    private ListHelper listHelper;
    /**
     * Section decision per cursor position, where 0 means not yet computed. It is sized once in
     * the constructor from the initial cursor's row count.
     */
    private int[] mRowStates;
    private static final int SECTIONED_STATE = 1;
    private static final int REGULAR_STATE = 2;

    boolean trackMood;

    public StatsListAdapter(Context context, Cursor cursor, TagsForList tags) {
        super(context, cursor, 0);
        converter = new Converter(context);
        listHelper = new ListHelper(context);
        tagsForList = tags;
        // getCount() works here because super has already attached the cursor.
        mRowStates = new int[getCount()];
        trackMood = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prefMood", true);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_sugar, parent, false);
        setViewHolder(view);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Falls back to building a new holder when the tag is missing or is not a ViewHolder, in
        // which case the cast throws and the exception is caught.
        ViewHolder holder = null;
        try {
            holder = (ViewHolder) view.getTag();
        }catch (Exception e){
            holder = null;
        }
        if (holder == null){
            setViewHolder(view);
            holder = (ViewHolder)view.getTag();
        }
        // Stores the row's _id as the sugar view's tag so code holding the view can identify the
        // record.
        holder.lsSugar.setTag(cursor.getInt(cursor.getColumnIndex("_id")));
        String val = converter.getSugarS(cursor.getFloat(cursor.getColumnIndex("sugar")));
        // An empty string from the converter clears the text. Otherwise the value and unit get
        // separate styles. For example, val "5.6" is styled SugarList over 0..3, and the unit,
        // with its leading space, is styled ListBody2 from 3 to 3 plus the unit's length.
        if (!val.equals("")) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(val);
            sb.setSpan(new TextAppearanceSpan(context, R.style.SugarList), 0, val.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            String unit = " " + converter.getSugarUnit();
            sb.append(unit);
            sb.setSpan(new TextAppearanceSpan(context, R.style.ListBody2), val.length(), val.length() + unit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.lsSugar.setText(sb, TextView.BufferType.SPANNABLE);
        } else holder.lsSugar.setText("");
        // INVISIBLE rather than GONE keeps the icon's space, so layout stays aligned when mood
        // tracking is off.
        holder.lsMood.setVisibility(trackMood ? View.VISIBLE : View.INVISIBLE);
        holder.lsMood.setImageResource(Mood.getMoodIcon(cursor.getInt(cursor.getColumnIndex("mood")), true));
        // Set when any of hemoglobin, ketone or weight is shown, and used to collapse lsL1 when
        // none is.
        boolean L1Visible = false;
        if (cursor.getFloat(cursor.getColumnIndex("gemo")) > 0f){
            holder.lsGemo.setText(String.format("%s %s", converter.getGemoS(cursor.getFloat(cursor.getColumnIndex("gemo"))), converter.getGemoUnit()));
            holder.lsGemoL.setVisibility(View.VISIBLE);
            holder.lsGemo.setVisibility(View.VISIBLE);
            L1Visible = true;
        }else{
            holder.lsGemoL.setVisibility(View.GONE);
            holder.lsGemo.setVisibility(View.GONE);
        }
        if (cursor.getFloat(cursor.getColumnIndex("ketone")) > 0f){
            // Ketone is formatted with the sugar converter and sugar unit.
            holder.lsKetone.setText(String.format("%s %s", converter.getSugarS(cursor.getFloat(cursor.getColumnIndex("ketone"))), converter.getSugarUnit()));
            holder.lsKetoneL.setVisibility(View.VISIBLE);
            holder.lsKetone.setVisibility(View.VISIBLE);
            L1Visible = true;
        }else{
            holder.lsKetoneL.setVisibility(View.GONE);
            holder.lsKetone.setVisibility(View.GONE);
        }
        if (cursor.getFloat(cursor.getColumnIndex("weight")) > 0f){
            holder.lsWeight.setText(String.format("%s %s", converter.getWeightS(cursor.getFloat(cursor.getColumnIndex("weight"))), converter.getWeightUnit()));
            holder.lsWeightL.setVisibility(View.VISIBLE);
            holder.lsWeight.setVisibility(View.VISIBLE);
            L1Visible = true;
        }else{
            holder.lsWeightL.setVisibility(View.GONE);
            holder.lsWeight.setVisibility(View.GONE);
        }
        holder.lsL1.setVisibility(L1Visible ? View.VISIBLE : View.GONE);
        boolean tagGrid = false;
        // Tags are cleared and filled first. Drugs are then appended to the same RowLayout.
        if (listHelper.showTags && cursor.getString(cursor.getColumnIndex("tags")) != null && !cursor.getString(cursor.getColumnIndex("tags")).equals("")){
            tagGrid = true;
            tagsForList.clear(holder.lsTags);
            tagsForList.fillTag(holder.lsTags, cursor.getString(cursor.getColumnIndex("tags")));
        }
        if (listHelper.showDrugs && cursor.getString(cursor.getColumnIndex("drugs")) != null && !cursor.getString(cursor.getColumnIndex("drugs")).equals("")){
            // Clears only if the tag step did not already run, so drugs add to the tag chips
            // instead of wiping them.
            if (!tagGrid) tagsForList.clear(holder.lsTags);
            tagGrid = true;
            tagsForList.fillDrug(holder.lsTags, Utils.getListFromString(cursor.getString(cursor.getColumnIndex("drugs"))));
        }
        // The chip row is hidden when neither tags nor drugs were filled.
        holder.lsTags.setVisibility(tagGrid ? View.VISIBLE : View.GONE);

        if (listHelper.showComments && cursor.getString(cursor.getColumnIndex("comment")) != null && !cursor.getString(cursor.getColumnIndex("comment")).equals("")){
            holder.lsComment.setVisibility(View.VISIBLE);
            holder.lsComment.setText(cursor.getString(cursor.getColumnIndex("comment")));
        }else holder.lsComment.setVisibility(View.GONE);
        boolean L2Visible = false;
        if (cursor.getFloat(cursor.getColumnIndex("he")) > 0f){
            holder.lsHe.setText(String.format("%s %s", Converter.getFloatValue(cursor.getFloat(cursor.getColumnIndex("he"))), context.getString(R.string.listHe)));
            holder.lsHeL.setVisibility(View.VISIBLE);
            holder.lsHe.setVisibility(View.VISIBLE);
            L2Visible = true;
        }else{
            holder.lsHeL.setVisibility(View.GONE);
            holder.lsHe.setVisibility(View.GONE);
        }
        // Shown when the two insulin values sum above zero. Each non-positive side prints "-". For
        // example, insulin 0 and short 4 give "-/", then the formatted short value and the listIns
        // text.
        if ((cursor.getFloat(cursor.getColumnIndex("insulin")) + cursor.getFloat(cursor.getColumnIndex("insulin_short")) > 0f)){
            holder.lsIns.setText(String.format("%s/%s %s",
                    (cursor.getFloat(cursor.getColumnIndex("insulin")) > 0 ? Converter.getFloatValue(cursor.getFloat(cursor.getColumnIndex("insulin"))) : "-"),
                    (cursor.getFloat(cursor.getColumnIndex("insulin_short")) > 0 ? Converter.getFloatValue(cursor.getFloat(cursor.getColumnIndex("insulin_short"))) : "-"),
                    context.getString(R.string.listIns)));
            holder.lsInsL.setVisibility(View.VISIBLE);
            holder.lsIns.setVisibility(View.VISIBLE);
            L2Visible = true;
        }else{
            holder.lsInsL.setVisibility(View.GONE);
            holder.lsIns.setVisibility(View.GONE);
        }
        holder.lsL2.setVisibility(L2Visible ? View.VISIBLE : View.GONE);
        // Any positive reading shows the group, and each non-positive reading prints "-". For
        // example, 120, 80 and 0 give "120/80/-". In the else branch only the container is hidden,
        // and lsPressure's text is left as is.
        if((cursor.getInt(cursor.getColumnIndex("pressure1")) + cursor.getInt(cursor.getColumnIndex("pressure2")) + cursor.getInt(cursor.getColumnIndex("pressure3"))) > 0){
            holder.lsPressureL.setVisibility(View.VISIBLE);
            holder.lsPressure.setText(String.format("%s/%s/%s",
                    (cursor.getInt(cursor.getColumnIndex("pressure1")) > 0 ? cursor.getInt(cursor.getColumnIndex("pressure1")) +"" : "-"),
                    (cursor.getInt(cursor.getColumnIndex("pressure2")) > 0 ? cursor.getInt(cursor.getColumnIndex("pressure2")) +"" : "-"),
                    (cursor.getInt(cursor.getColumnIndex("pressure3")) > 0 ? cursor.getInt(cursor.getColumnIndex("pressure3")) +"" : "-")
            ));
        }else{
            holder.lsPressureL.setVisibility(View.GONE);
        }
        Calendar correctCalendar = DateFormatter.getCalendar(cursor.getString(cursor.getColumnIndex("mdate")));
        // In separator mode the row shows only the time, and the date moves into the section
        // header.
        if (listHelper.showSeparator()) {
            holder.lsDate.setText(DateFormatter.getTime(context, correctCalendar));
            final int position = cursor.getPosition();
            boolean dateChange = false;
            // A cached SECTIONED_STATE or REGULAR_STATE skips the lookup of the previous row. The
            // default case, 0, computes the state and caches it.
            switch (mRowStates[position]) {
                case SECTIONED_STATE:
                    dateChange = true;
                    break;
                case REGULAR_STATE:
                    break;
                default:
                    // The first row always starts a section.
                    if (position == 0) {
                        mRowStates[position] = SECTIONED_STATE;
                        dateChange = true;
                    } else {
                        int prevPos = position - 1;
                        // Compares the day strings of this row and the previous row, so two
                        // entries on the same day but at different times do not start a new
                        // section.
                        String oldDate = DateFormatter.getDateLine(correctCalendar, ".");
                        cursor.moveToPosition(prevPos);
                        try {
                            String newDate = DateFormatter.getDateLine(DateFormatter.getCalendar(cursor.getString(cursor.getColumnIndex("mdate"))), ".");
                            if (!oldDate.equals(newDate))
                                dateChange = true;
                        } catch (Exception e) {
                            // An unreadable previous date yields no header, and REGULAR_STATE is
                            // cached for this position.
                            dateChange = false;
                        }

                        // Section if the previous row has a different date
                        mRowStates[position] = dateChange ? SECTIONED_STATE : REGULAR_STATE;
                        // Moves the shared adapter cursor back to this row, leaving it where the
                        // adapter expects it after the lookback.
                        cursor.moveToPosition(position);

                    }


            }
            if (dateChange) {
                holder.lsSeparator.setText(DateFormatter.formatDate(context, correctCalendar));
                holder.lsSeparator.setVisibility(View.VISIBLE);
            } else holder.lsSeparator.setVisibility(View.GONE);
        }else
            holder.lsDate.setText(String.format("%s\n%s",DateFormatter.formatDate(context, correctCalendar), DateFormatter.getTime(context, correctCalendar)));
    }

    /**
     * Caches the child view lookups for one list item, stored as the item view's tag.
     */
    private static class ViewHolder{
        TextView lsSugar, lsSugarUnit, lsDate, lsComment, lsGemo, lsWeight, lsHe, lsIns, lsSeparator, lsPressure, lsKetone;
        ImageView lsMood, lsGemoL, lsWeightL, lsHeL, lsInsL, lsKetoneL;
        RowLayout lsTags;
        LinearLayout lsPressureL, lsL1, lsL2;
    }
    /**
     * Looks up every child view once and attaches the holder to the view, so bindView avoids
     * repeated findViewById calls.
     */
    private void setViewHolder(View view){
        ViewHolder holder = new ViewHolder();
        holder.lsSeparator = view.findViewById(R.id.lsSeparator);
        holder.lsSugar = view.findViewById(R.id.lsSugar);
        holder.lsComment = view.findViewById(R.id.lsComment);
        holder.lsGemo = view.findViewById(R.id.lsGemo);
        holder.lsWeight = view.findViewById(R.id.lsWeight);
        holder.lsDate = view.findViewById(R.id.lsDate);
        holder.lsMood = view.findViewById(R.id.lsMood);
        holder.lsHe = view.findViewById(R.id.lsHe);
        holder.lsIns = view.findViewById(R.id.lsIns);
        holder.lsTags = view.findViewById(R.id.lsTags);
        holder.lsGemoL = view.findViewById(R.id.lsGemoL);
        holder.lsWeightL = view.findViewById(R.id.lsWeightL);
        holder.lsPressure = view.findViewById(R.id.lsPressure);
        holder.lsHeL = view.findViewById(R.id.lsHeL);
        holder.lsInsL = view.findViewById(R.id.lsInsL);
        holder.lsPressureL = view.findViewById(R.id.lsPressureL);

        holder.lsL1 = view.findViewById(R.id.lsL1);
        holder.lsL2 = view.findViewById(R.id.lsL2);

        holder.lsKetone = view.findViewById(R.id.lsKetone);
        holder.lsKetoneL = view.findViewById(R.id.lsKetoneL);
        view.setTag(holder);
    }
}
