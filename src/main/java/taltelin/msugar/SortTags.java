/*
 * Lets the user drag the active user's tags into a new order and writes that order back to the
 * ttag table on exit. onCreate attaches SortTagListAdapter and an ItemTouchHelper to the
 * RecyclerView, then loads rows with fillList into mCheeseList and passes the list to the adapter.
 * Back and the up arrow both go through finishAndSave, which stores each item's position as morder
 * and finishes.
 */
package taltelin.msugar;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import taltelin.msugar.classes.LocaleHelper;
import taltelin.msugar.classes.user.User;
import taltelin.msugar.data.PDBHelper;
import taltelin.msugar.helpers.sort.SortTagListAdapter;
import taltelin.msugar.helpers.sort.SwipeAndDragHelper;
import taltelin.msugar.helpers.sort.TestCat;

public class SortTags extends AppCompatActivity {
    /**
     * Holds the loaded tags. Its order when finishAndSave runs becomes the stored morder values,
     * and it is null before onCreate.
     */
    List<TestCat> mCheeseList;
    public static void Start(Activity activity){
        activity.startActivity(new Intent(activity, SortTags.class));
        activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new);
    }
    @Override
    protected void attachBaseContext(Context newBase) { super.attachBaseContext(LocaleHelper.onAttach(newBase));}
    /**
     * Unlike the drug query, this one has no deleted filter and sorts only by morder, so SQL
     * leaves the order of rows with equal morder unfixed. Each row maps to a TestCat of id, color
     * and name, and an empty table yields an empty list.
     */
    List<TestCat> fillList(){
        List<TestCat> mm = new ArrayList<>();
        PDBHelper mDBHelper = new PDBHelper(this);
        SQLiteDatabase mDB = mDBHelper.getReadableDatabase();
            Cursor c = mDB.rawQuery("select * from ttag where user = "+ User.Companion.getActiveUser(this)+" order by morder", null);
            if (c != null) {
                // With zero rows moveToFirst has no row to land on, so the loop is skipped.
                if (c.getCount() > 0) {
                    c.moveToFirst();
                    do {
                        mm.add(new TestCat(c.getInt(c.getColumnIndex("_id")), c.getInt(c.getColumnIndex("color")), c.getString(c.getColumnIndex("name")), "", ""));
                    }
                    while (c.moveToNext());
                }
            }
            if (c != null) c.close();
            mDB.close();
            mDBHelper.close();
        return mm;
    }
    /**
     * Position becomes morder. For example, dragging the tag with id 12 to the top of [5, 12, 9]
     * saves 12 as 0, 5 as 1 and 9 as 2. The activity then finishes with the back slide.
     */
    public void finishAndSave(){
        PDBHelper mDBHelper = new PDBHelper(this);
        SQLiteDatabase mDB = mDBHelper.getReadableDatabase();
        for (int i = 0; i < mCheeseList.size(); i++){
            int id = mCheeseList.get(i).id;
            ContentValues cv = new ContentValues();
            cv.put("morder", i);
            mDB.update("ttag", cv, "_id = " + id, null);
            cv.clear();
        }
        mDB.close();
        mDBHelper.close();
        super.finish();
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new);
    }
    @Override
    public void onBackPressed() {
        // Back saves before finishing instead of calling super.
        finishAndSave();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_tags);
        Toolbar toolbar = (Toolbar)findViewById(R.id.astToolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.prefSortTagsT);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.astRList);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.list_divider));
        recyclerView.addItemDecoration(mDividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final SortTagListAdapter adapter = new SortTagListAdapter();
        SwipeAndDragHelper swipeAndDragHelper = new SwipeAndDragHelper(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeAndDragHelper);
        // The adapter gets the ItemTouchHelper built from its own SwipeAndDragHelper, so they
        // reference each other.
        adapter.setTouchHelper(touchHelper);
        recyclerView.setAdapter(adapter);
        touchHelper.attachToRecyclerView(recyclerView);
        // This same list reference is what finishAndSave later iterates.
        mCheeseList = fillList();
        adapter.setUserList(mCheeseList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow behaves like back and saves the order.
        if (id == android.R.id.home) {
            finishAndSave();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
