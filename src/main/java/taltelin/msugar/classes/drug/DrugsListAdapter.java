/*
 * Binds tdrugs cursor rows to list_drugs views, showing colour, name, dose, frequency, start date
 * with period, and a dimmed look for deleted drugs. newView inflates a row and attaches a
 * ViewHolder, and bindView reuses it to fill every field from the cursor. The cursor must provide
 * the _id, name, color, insulinnum, unit, freq, dtFrom, dtPeriod and deleted columns.
 */
package taltelin.msugar.classes.drug;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import taltelin.msugar.R;
import taltelin.msugar.helpers.DateFormatter;

public class DrugsListAdapter extends CursorAdapter {

    public DrugsListAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.list_drugs, parent, false);
        setViewHolder(view);
        return view;
    }


    /**
     * Caches the row's child views in the view tag so that binding avoids repeated findViewById
     * calls.
     */
    private static class ViewHolder{
        ImageView ldColor;
        TextView ldName, ldDose, ldFreq, ldPeriod;
    }

    private void setViewHolder(View view){
        ViewHolder vh = new ViewHolder();
        vh.ldColor = view.findViewById(R.id.ldColor);
        vh.ldName = view.findViewById(R.id.ldName);
        vh.ldDose = view.findViewById(R.id.ldDose);
        vh.ldFreq = view.findViewById(R.id.ldFreq);
        vh.ldPeriod = view.findViewById(R.id.ldPeriod);
        view.setTag(vh);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder vh;
        // A missing tag, or one of another type, leads to a new holder being built here.
        try{vh = (ViewHolder) view.getTag();}catch (Exception e){vh = null;}
        if (vh==null) {
            setViewHolder(view);
            vh = (ViewHolder) view.getTag();
        }

        // mutate gives this row's drawable its own state, so tinting one row does not change the
        // colour of other rows sharing the same drawable.
        vh.ldColor.getDrawable().mutate().setColorFilter(cursor.getInt(cursor.getColumnIndex("color")), PorterDuff.Mode.SRC_ATOP);

        // The drug's _id is stored on the name view's tag for whoever handles clicks on it.
        vh.ldName.setTag(cursor.getInt(cursor.getColumnIndex("_id")));
        vh.ldName.setText(cursor.getString(cursor.getColumnIndex("name")));
        vh.ldDose.setText(String.format("%s %s",
                Drug.getDrugValuePrint(cursor.getFloat(cursor.getColumnIndex("insulinnum"))),
                Drug.getDrugUnit(context, cursor.getInt(cursor.getColumnIndex("unit")))
        ));

        int freq = cursor.getInt(cursor.getColumnIndex("freq"));
        vh.ldFreq.setVisibility(freq == 0 ? View.GONE : View.VISIBLE);
        // The frequency text is set only for positive values; 0 hides the view.
        if (freq>0) vh.ldFreq.setText(
                String.format(Locale.US, "%d %s", freq, context.getString(R.string.ldFreq))
        );

        String dtFrom = cursor.getString(cursor.getColumnIndex("dtFrom"));
        int dtPeriod = cursor.getInt(cursor.getColumnIndex("dtPeriod"));
        if (dtFrom != null && !dtFrom.isEmpty()){
            Calendar cFrom = DateFormatter.getCalendar(dtFrom);
            vh.ldPeriod.setVisibility(View.VISIBLE);
            vh.ldPeriod.setText(String.format(
                    "%s: %s%s",
                    context.getString(R.string.ddaFrom),
                    DateFormatter.formatDate(context, cFrom),
                    dtPeriod == 0 ? "" : String.format(Locale.US, "\n%d %s", dtPeriod, context.getString(R.string.days))
            ));
        } else {
            vh.ldPeriod.setVisibility(View.GONE);
        }

        // Every bind sets all five alphas because recycled rows may have been dimmed for a deleted
        // drug; deleted rows show at half opacity.
        boolean isDeleted = cursor.getInt(cursor.getColumnIndex("deleted")) == 1;
        vh.ldName.setAlpha(isDeleted ? 0.5f : 1f);
        vh.ldColor.setAlpha(isDeleted ? 0.5f : 1f);
        vh.ldDose.setAlpha(isDeleted ? 0.5f : 1f);
        vh.ldFreq.setAlpha(isDeleted ? 0.5f : 1f);
        vh.ldPeriod.setAlpha(isDeleted ? 0.5f : 1f);
    }
}
