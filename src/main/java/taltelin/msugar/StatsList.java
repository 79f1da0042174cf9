/*
 * Shows the stored records as a list read from the SQLite database, using the sort and filter
 * settings to build the query and switching to a message panel when nothing matches. The database
 * is opened once in onCreateView, shared by update, viewable and setFooter, and closed in
 * onDestroyView, so onCreateView must run before onStart triggers the first update. Each update
 * replaces the cursor and adapter, then viewable picks which panel is visible and rebuilds the
 * footer with counts. Clearing filters goes through FilterData and the hosting MainActivity.
 */
package taltelin.msugar;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.Locale;

import taltelin.msugar.classes.tag.TagsForList;
import taltelin.msugar.data.PDBHelper;
import taltelin.msugar.dialogs.FilterData;
import taltelin.msugar.dialogs.ListSql;
import taltelin.msugar.helpers.ListHelper;
import taltelin.msugar.helpers.StatsListAdapter;
import taltelin.msugar.helpers.charts.ChartsHelper;

public class StatsList extends Fragment {

    @BindView(R.id.dslList)
    ListView dslList;
    PDBHelper helper;
    SQLiteDatabase sqlDB;
    Cursor cursor = null;
    StatsListAdapter listCursorAdapter = null;
    @BindView(R.id.fslFiltersOn)
    LinearLayout fslFiltersOn;
    @BindView(R.id.fslFiltersOnText)
    TextView fslFiltersOnText;
    @BindView(R.id.filterndButton)
    Button filterndButton;
    @BindView(R.id.fslFiltersOnIcon)
    ImageView fslFiltersOnIcon;
    @BindView(R.id.fslNDIcon)
    ImageView fslNDIcon;


    /**
     * Binds views, opens the readable database kept until onDestroyView, and adds one empty footer
     * container that setFooter later refills.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_stats_list, container, false);
        unbinder = ButterKnife.bind(this, root);
        helper = new PDBHelper(getContext());
        sqlDB = helper.getReadableDatabase();
        footer = new LinearLayout(getContext());
        // The footer is attached only once here; later refreshes replace only its children.
        dslList.addFooterView(footer);
        dslList.setOnItemClickListener((parent, view, position, id) -> {
            // Rows without an lsSugar view, such as the footer, ignore clicks; real rows carry
            // their record id as that view's tag.
            if(view.findViewById(R.id.lsSugar)!=null){
                RecordAdd.Start(getActivity(), (int)view.findViewById(R.id.lsSugar).getTag());
            }
        });
        return root;
    }


    LinearLayout footer = null;

    /**
     * Views are unbound first, then the cursor, database and helper are closed; any exception
     * while closing is swallowed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        try {
            if (cursor != null) cursor.close();
            sqlDB.close();
            helper.close();
        }catch (Exception e){}
    }

    Unbinder unbinder;

    /**
     * Returns early when detached, since every step needs a Context.
     */
    void update() {
        if (getContext() == null) return;

        // The previous cursor is closed before a new one replaces it, so only one stays open.
        if (cursor != null) try {
            cursor.close();
        } catch (Exception e) {
        }
        TagsForList tags = new TagsForList(getContext(),sqlDB);
        // The query text comes from ListSql with the current sort column and direction, and a new
        // adapter is built over it each time.
        cursor = sqlDB.rawQuery(ListSql.getSql(getContext(), ListHelper.getSort(getContext()), ListHelper.getSortType(getContext())), null);
        listCursorAdapter = new StatsListAdapter(getContext(), cursor, tags);
        dslList.setAdapter(listCursorAdapter);
        viewable();
    }

    /**
     * Picks one of three states. For example, 10 stored records and a filtered cursor of 0 rows
     * shows the filter message with its button; 0 stored records shows the no-data message;
     * otherwise the list is shown.
     */
    void viewable() {
        int recordsAll = ChartsHelper.hasDataCount(sqlDB); //a number of records before any filters and with any filters.
        if (recordsAll > 0 && cursor.getCount() == 0) { //When there ARE records, but there are NOT any with the filter
            fslFiltersOn.setVisibility(View.VISIBLE);
            dslList.setVisibility(View.GONE);
            fslFiltersOnIcon.setVisibility(View.VISIBLE);
            fslNDIcon.setVisibility(View.GONE);
            fslFiltersOnIcon.setImageResource(R.drawable.filternd);
            fslFiltersOnText.setText(R.string.fslFiltersOn);
            filterndButton.setVisibility(View.VISIBLE);
        } else if (recordsAll == 0) { //When there is no data at all
            fslFiltersOn.setVisibility(View.VISIBLE);
            dslList.setVisibility(View.GONE);
            fslFiltersOnIcon.setVisibility(View.GONE);
            fslNDIcon.setVisibility(View.VISIBLE);
            fslNDIcon.setImageResource(R.drawable.menu_top);
            fslFiltersOnText.setText(R.string.flsND);
            filterndButton.setVisibility(View.GONE);
        } else {
            fslFiltersOn.setVisibility(View.GONE);
            dslList.setVisibility(View.VISIBLE);
        }
        // The footer is refreshed in every state, using the unfiltered total and the filtered
        // count.
        setFooter(recordsAll, cursor.getCount());
    }

    /**
     * With all = 10 and with_filters = 7, the footer reads the records label with 7, and the
     * filter section shows 3 filtered out plus a link that disables filters.
     */
    void setFooter(int all, int with_filters) {
        footer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View v = inflater.inflate(R.layout.footer_stats_list, footer, false);
        TextView fslRecords = v.findViewById(R.id.fslRecords);
        // Locale.US keeps the number in ASCII digits whatever the device language.
        fslRecords.setText(String.format(Locale.US, "%s: %d.", getString(R.string.fslRecords), with_filters));
        if (all > with_filters) {
            v.findViewById(R.id.fslFilters).setVisibility(View.VISIBLE);
            TextView fslFilterText = v.findViewById(R.id.fslFilterText);
            int filteredOut = (all - with_filters);
            fslFilterText.setText(String.format(Locale.US, getString(R.string.fslFilterText), filteredOut));
            v.findViewById(R.id.fslFilterDisable).setOnClickListener(v1 -> disableFilters());
        }
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.addView(v);
    }

    /**
     * Re-queries each time the fragment starts, so the list reflects the current data and filter
     * settings.
     */
    @Override
    public void onStart() {
        super.onStart();
        update();
    }

    @OnClick(R.id.filterndButton)
    public void onViewClicked(View view) {
        disableFilters();
    }

    /**
     * Clears the stored filters, then asks the host to refresh; the cast requires the fragment to
     * sit in a MainActivity.
     */
    private void disableFilters(){
        if (getActivity() != null) {
            FilterData.disableFilters(getContext());
            ((MainActivity) getActivity()).updateFilters();
        }
    }
}
