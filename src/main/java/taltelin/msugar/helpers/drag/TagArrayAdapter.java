/*
 * Adapts a list of TestCat items for a sortable list, drawing each row as the item's name and an
 * icon tinted with its color. The constructor maps each item id to its starting position, and
 * getItemId returns that original position, so ids stay stable while items are reordered.
 */
package taltelin.msugar.helpers.drag;

import android.content.Context;
import android.graphics.PorterDuff;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import taltelin.msugar.R;

public class TagArrayAdapter extends ArrayAdapter<TestCat> {

    private Context mContext;
    private final int type;
    private HashMap<Integer, Integer> mIdMap = new HashMap<Integer, Integer>();

    public TagArrayAdapter(Context context, int textViewResourceId,
                              ArrayList<TestCat> objects, int type) {
        super(context, textViewResourceId, objects);
        mContext = context;
        this.type = type;
        for (int i = 0; i < objects.size(); ++i) {
            mIdMap.put(objects.get(i).id, i);
        }
    }
    @Override
    public long getItemId(int position) {
        // Out-of-range positions return -1; because the map size is the number of distinct ids,
        // duplicate ids in the input make the last positions report -1.
        if (position < 0 || position >= mIdMap.size() || getItem(position) == null) return -1;
        return mIdMap.get(getItem(position).id);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TestCat rowItem = getItem(position);
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.list_sort, null);
        }
        ((TextView)convertView.findViewById(R.id.lsortName)).setText(rowItem.name);
        ((ImageView)convertView.findViewById(R.id.lsortColor)).setImageResource(type==1?R.drawable.list_tags:R.drawable.list_drug);
        ((ImageView)convertView.findViewById(R.id.lsortColor)).getDrawable().mutate().setColorFilter(rowItem.color, PorterDuff.Mode.SRC_ATOP);

        return convertView;
    }
}
