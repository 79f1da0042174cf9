/*
 * Builds the icon-and-label rows for the chart selection spinners. Static factories pair drawable
 * resource ids with entries read by index from a string array resource, giving lists of
 * SpinnerShartsItem. The adapter wraps one of those lists, and each call to getView or
 * getDropDownView inflates the spinner_charts layout and fills its scIcon image and scText label
 * from the item at that position. Which icons appear in the main chart list depends on
 * Money.isProEnabled.
 */
package taltelin.msugar.helpers;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import taltelin.msugar.R;
import taltelin.msugar.classes.Money;

/**
 * Keeps its own reference to the list passed to the constructor and reads items from it directly,
 * so that list must stay the same one the ArrayAdapter holds.
 */
public class SpinnerChartsAdapter extends ArrayAdapter<taltelin.msugar.helpers.SpinnerChartsAdapter.SpinnerShartsItem> {
    private LayoutInflater inflater;
    private ArrayList<taltelin.msugar.helpers.SpinnerChartsAdapter.SpinnerShartsItem> list;
    public SpinnerChartsAdapter(Activity context, int textViewResourceId, ArrayList<taltelin.msugar.helpers.SpinnerChartsAdapter.SpinnerShartsItem> inList) {
        super(context, textViewResourceId, inList);
        list = inList;
        inflater=(LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE );
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and the passed convertView is replaced rather than
        // reused.
        convertView= inflater.inflate(taltelin.msugar.R.layout.spinner_charts, parent, false);
        ((ImageView)convertView.findViewById(taltelin.msugar.R.id.scIcon)).setImageResource(list.get(position).icon);
        ((TextView)convertView.findViewById(taltelin.msugar.R.id.scText)).setText(list.get(position).name);
        return convertView;
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The open drop-down uses the same layout and binding as the closed spinner.
        return getView(position, convertView, parent);
    }
    /**
     * One spinner entry: icon holds a drawable resource id given to setImageResource, and name
     * holds the displayed label.
     */
    public static class SpinnerShartsItem {
        public Integer icon;
        public String name;
        /**
         * Package-private, so items are created only by code in this package, such as the
         * factories below.
         */
        SpinnerShartsItem(Integer icon, String name) {
            this.icon = icon;
            this.name = name;
        }
    }

    /**
     * Needs at least 14 entries in graph_t1, because indices 0 to 13 are read directly and a
     * shorter array throws ArrayIndexOutOfBoundsException. Entries 8 to 13 keep their labels in
     * every case, but when pro is off each gets list_pro as its icon instead of its own.
     */
    public static ArrayList<SpinnerChartsAdapter.SpinnerShartsItem> getListCharts(Context context){
        boolean pro = Money.isProEnabled(context);
        String[] statArray = context.getResources().getStringArray(R.array.graph_t1);
        ArrayList<SpinnerChartsAdapter.SpinnerShartsItem> statArrayData = new ArrayList<>();
        statArrayData.add(new SpinnerShartsItem(R.drawable.list_sugar, statArray[0]));
        statArrayData.add(new SpinnerShartsItem(R.drawable.weight, statArray[1]));
        statArrayData.add(new SpinnerShartsItem(R.drawable.he, statArray[2]));
        statArrayData.add(new SpinnerShartsItem(R.drawable.list_insulin, statArray[3]));
        statArrayData.add(new SpinnerShartsItem(R.drawable.list_pressure, statArray[4]));
        statArrayData.add(new SpinnerShartsItem(R.drawable.list_mood, statArray[5]));
        statArrayData.add(new SpinnerShartsItem(R.drawable.hemo, statArray[6]));
        statArrayData.add(new SpinnerShartsItem(R.drawable.ketone, statArray[7]));
        // Example: with pro off, entry 8 shows list_pro beside statArray[8]; with pro on, it shows
        // list_sugar.
        statArrayData.add(new SpinnerShartsItem(pro ? R.drawable.list_sugar : R.drawable.list_pro, statArray[8]));
        statArrayData.add(new SpinnerShartsItem(pro ? R.drawable.hemo : R.drawable.list_pro, statArray[9]));
        statArrayData.add(new SpinnerShartsItem(pro ? R.drawable.chart_hours : R.drawable.list_pro, statArray[10]));
        statArrayData.add(new SpinnerShartsItem(pro ? R.drawable.chart_period_week : R.drawable.list_pro, statArray[11]));
        statArrayData.add(new SpinnerShartsItem(pro ? R.drawable.tag_no_data : R.drawable.list_pro, statArray[12]));
        statArrayData.add(new SpinnerShartsItem(pro ? R.drawable.chart_hbc : R.drawable.list_pro, statArray[13]));
        return statArrayData;
    }

    /**
     * Time-period choices; graph_t2 must hold at least 4 entries, matched in order to the all,
     * day, week and month icons.
     */
    public static ArrayList<SpinnerChartsAdapter.SpinnerShartsItem> getListChartsPeriods(Context context){
        String[] statArray = context.getResources().getStringArray(R.array.graph_t2);
        ArrayList<SpinnerChartsAdapter.SpinnerShartsItem> statArrayData = new ArrayList<>();
        statArrayData.add(new SpinnerShartsItem(R.drawable.chart_period_all, statArray[0]));
        statArrayData.add(new SpinnerChartsAdapter.SpinnerShartsItem(R.drawable.chart_period_day, statArray[1]));
        statArrayData.add(new SpinnerChartsAdapter.SpinnerShartsItem(R.drawable.chart_period_week, statArray[2]));
        statArrayData.add(new SpinnerChartsAdapter.SpinnerShartsItem(R.drawable.chart_period_month, statArray[3]));
        return statArrayData;
    }

    /**
     * The insulin chart offers only two periods, so graph_t2_insulin must hold at least 2 entries,
     * shown with the all and day icons.
     */
    public static ArrayList<SpinnerChartsAdapter.SpinnerShartsItem> getListChartsInsulin(Context context){
        String[] statArray = context.getResources().getStringArray(R.array.graph_t2_insulin);
        ArrayList<SpinnerChartsAdapter.SpinnerShartsItem> statArrayData = new ArrayList<>();
        statArrayData.add(new SpinnerShartsItem(R.drawable.chart_period_all, statArray[0]));
        statArrayData.add(new SpinnerChartsAdapter.SpinnerShartsItem(R.drawable.chart_period_day, statArray[1]));
        return statArrayData;
    }



}
