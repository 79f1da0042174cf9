/*
 * Shows one record's details in a bottom-anchored, full-width dialog. show builds a fresh Dialog,
 * loads an MRecord for the given id and fills the layout from it. Each optional measurement (gemo,
 * weight, HE, insulin, pressure), the tag row and the comment is shown only when it has a value
 * and is hidden otherwise. The single field d holds the most recently built dialog, which is the
 * one hide dismisses.
 */
package taltelin.msugar.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import taltelin.msugar.R;
import taltelin.msugar.classes.MRecord;
import taltelin.msugar.classes.tag.RowLayout;
import taltelin.msugar.classes.tag.TagsForList;
import taltelin.msugar.helpers.Converter;
import taltelin.msugar.helpers.DateFormatter;
import taltelin.msugar.helpers.Mood;

public class DialogGraph {

    /**
     * Replaced on every show call, so hide only reaches the latest dialog; it stays null until
     * show succeeds with an id other than -1.
     */
    Dialog d;
    private final Activity activity;

    public DialogGraph(Activity activity) {
        this.activity = activity;
    }

    public void hide() {
        if (d != null) d.dismiss();
    }

    public void show(int id) {
        // An id of -1 returns before any dialog is created, leaving d unchanged.
        if(id == -1) return;
        d = new Dialog(activity);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame behind it.
        if (d.getWindow() != null) d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.dialog_graph_click);

        MRecord record = new MRecord(activity, id);

        ((TextView)d.findViewById(R.id.dgSugar)).setText(record.converter.getSugarS(record.sugar));
        ((ImageView)d.findViewById(R.id.dgMood)).setImageResource(Mood.getMoodIcon(record.mood, true));
        // Gemo, weight, HE, insulin and pressure all follow the same pattern: a zero or smaller
        // value hides both the text and its icon, so no empty row is left in the layout.
        if(record.gemo > 0){
            ((TextView)d.findViewById(R.id.dgGemo)).setText(String.format("%s %s", record.converter.getGemoS(record.gemo), record.converter.getGemoUnit()));
            d.findViewById(R.id.dgGemo).setVisibility(View.VISIBLE);
            d.findViewById(R.id.dgGemoIcon).setVisibility(View.VISIBLE);
            ((ImageView) d.findViewById(R.id.dgGemoIcon)).getDrawable().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }else{
            d.findViewById(R.id.dgGemo).setVisibility(View.GONE);
            d.findViewById(R.id.dgGemoIcon).setVisibility(View.GONE);
        }
        if(record.weight > 0){
            ((TextView)d.findViewById(R.id.dgWeight)).setText(String.format("%s %s", record.converter.getWeightS(record.weight), record.converter.getWeightUnit()));
            d.findViewById(R.id.dgWeight).setVisibility(View.VISIBLE);
            d.findViewById(R.id.dgWeightIcon).setVisibility(View.VISIBLE);
            ((ImageView) d.findViewById(R.id.dgWeightIcon)).getDrawable().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }else{
            d.findViewById(R.id.dgWeight).setVisibility(View.GONE);
            d.findViewById(R.id.dgWeightIcon).setVisibility(View.GONE);
        }
        // Tags and drugs share the single dgTags row, and showTag records whether the row has
        // already been made visible and cleared.
        boolean showTag = false;
        TagsForList tl = new TagsForList(activity);
        if (record.tags != null && !record.tags.equals("")) {
            showTag = true;
            d.findViewById(R.id.dgTags).setVisibility(View.VISIBLE);
            tl.clear((RowLayout) d.findViewById(R.id.dgTags));
            tl.fillTag((RowLayout) d.findViewById(R.id.dgTags), record.tags);
        }
        if (record.drugs != null && !record.drugs.equals("")) {
            // When tags were already filled, the row is not cleared again, so the drugs are
            // appended after the tags.
            if(!showTag){
                d.findViewById(R.id.dgTags).setVisibility(View.VISIBLE);
                tl.clear((RowLayout) d.findViewById(R.id.dgTags));
            }
            tl.fillDrug((RowLayout) d.findViewById(R.id.dgTags), record.drugs);
            showTag = true;
        }
        // With neither tags nor drugs the row is hidden, so no leftover tags remain visible.
        if(!showTag){
            d.findViewById(R.id.dgTags).setVisibility(View.GONE);
        }
        if (record.comment != null && !record.comment.equals("")) {
            d.findViewById(R.id.dgComment).setVisibility(View.VISIBLE);
            ((TextView)d.findViewById(R.id.dgComment)).setText(record.comment);
        } else {
            d.findViewById(R.id.dgComment).setVisibility(View.GONE);
        }
        if(record.he > 0){
            ((TextView)d.findViewById(R.id.dgHe)).setText(String.format("%s %s", Converter.getFloatValue(record.he), activity.getString(R.string.listHe)));
            d.findViewById(R.id.dgHe).setVisibility(View.VISIBLE);
            d.findViewById(R.id.dgHeI).setVisibility(View.VISIBLE);
            ((ImageView)d.findViewById(R.id.dgHeI)).getDrawable().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }else{
            d.findViewById(R.id.dgHe).setVisibility(View.GONE);
            d.findViewById(R.id.dgHeI).setVisibility(View.GONE);
        }
        // The row appears when the sum of the two doses is positive, and a zero dose prints "-".
        // For example, insulin 0 and insulin_short 6 gives "-/" followed by the formatted 6 and
        // the unit string.
        if(record.insulin + record.insulin_short > 0){
            ((TextView)d.findViewById(R.id.dgIns)).setText(String.format("%s/%s %s",
                            record.insulin > 0 ? Converter.getFloatValue(record.insulin) : "-",
                            record.insulin_short > 0 ? Converter.getFloatValue(record.insulin_short) : "-",
                            activity.getString(R.string.listIns)
                    ));
            d.findViewById(R.id.dgIns).setVisibility(View.VISIBLE);
            d.findViewById(R.id.dgInsI).setVisibility(View.VISIBLE);
            ((ImageView)d.findViewById(R.id.dgInsI)).getDrawable().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }else{
            d.findViewById(R.id.dgIns).setVisibility(View.GONE);
            d.findViewById(R.id.dgInsI).setVisibility(View.GONE);
        }
        // Each of the three pressure parts prints as a plain integer or "-" when zero, so 120, 80,
        // 0 shows as "120/80/-".
        if(record.pressure1 + record.pressure2 + record.pressure3 > 0){
            d.findViewById(R.id.dgPressureIcon).setVisibility(View.VISIBLE);
            d.findViewById(R.id.dgPressure).setVisibility(View.VISIBLE);
            ((TextView)d.findViewById(R.id.dgPressure)).setText(String.format("%s/%s/%s",
                    record.pressure1 > 0? String.valueOf(record.pressure1) : "-",
                    record.pressure2 > 0? String.valueOf(record.pressure2) : "-",
                    record.pressure3 > 0? String.valueOf(record.pressure3) : "-"
                    ));
            ((ImageView)d.findViewById(R.id.dgPressureIcon)).getDrawable().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }else{
            d.findViewById(R.id.dgPressureIcon).setVisibility(View.GONE);
            d.findViewById(R.id.dgPressure).setVisibility(View.GONE);
        }

        ((TextView)d.findViewById(R.id.dgDate)).setText(String.format("%s\n%s", DateFormatter.formatDate(activity, record.mdate), DateFormatter.getTime(activity, record.mdate)));
        // The cancel button dismisses the dialog captured in d, so it closes the same dialog that
        // show is building.
        d.findViewById(R.id.dgCancel).setOnClickListener(view -> d.dismiss());
        // Window attributes are set after the content and before show, so they are in place when
        // the dialog first appears: it slides in from the bottom and spans the full width while
        // wrapping its height.
        d.getWindow().getAttributes().windowAnimations = R.style.DialogSlideBottom;
        d.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        d.show();
    }
}
