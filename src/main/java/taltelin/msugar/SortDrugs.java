/*
 * Lets the user drag the active user's non-deleted drugs into a new order and saves that order
 * when the screen is left. onCreate sets up a RecyclerView with SortDrugListAdapter and an
 * ItemTouchHelper, then loads rows with fillList and passes the list to the adapter, keeping it in
 * mCheeseList. finishAndSave runs on back or the up arrow: it writes each item's list position
 * into morder and closes with a reverse slide.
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
import taltelin.msugar.helpers.sort.SortDrugListAdapter;
import taltelin.msugar.helpers.sort.SwipeAndDragHelper;
import taltelin.msugar.helpers.sort.TestCat;

public class SortDrugs extends AppCompatActivity {
    /**
     * Rows loaded by fillList and given to the adapter; their order at exit is what finishAndSave
     * stores. Null until onCreate has run.
     */
    List<TestCat> mCheeseList;
    /**
     * The enter animation pair used here is mirrored by the exit pair in finishAndSave.
     */
    public static void Start(Activity activity){
        activity.startActivity(new Intent(activity, SortDrugs.class));
        activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new);
    }
    @Override
    protected void attachBaseContext(Context newBase) { super.attachBaseContext(LocaleHelper.onAttach(newBase));}
    /**
     * Reads drugs whose deleted flag is null or 0, sorted by morder and then by name, so rows with
     * equal morder come out in name order. Each row becomes a TestCat with id, color and name plus
     * two empty strings, and no rows gives an empty list.
     */
    List<TestCat> fillList(){
        List<TestCat> mm = new ArrayList<>();
        PDBHelper mDBHelper = new PDBHelper(this);
        SQLiteDatabase mDB = mDBHelper.getReadableDatabase();
            Cursor c = mDB.rawQuery("select * from tdrugs where (deleted is null or deleted = 0) AND user = "+ User.Companion.getActiveUser(this)+" order by morder, name", null);
            if (c != null) {
                // The count check stops the do-while from reading a row when moveToFirst finds
                // none.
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
     * Stores each item's index as its morder. For example, a list ordered [id 7, id 3] sets drug 7
     * to 0 and drug 3 to 1. Only ids in the list are touched, and an empty list just finishes.
     */
    public void finishAndSave(){
        PDBHelper mDBHelper = new PDBHelper(this);
        SQLiteDatabase mDB = mDBHelper.getReadableDatabase();
        for (int i = 0; i < mCheeseList.size(); i++){
            int id = mCheeseList.get(i).id;
            ContentValues cv = new ContentValues();
            cv.put("morder", i);
            mDB.update("tdrugs", cv, "_id = " + id, null);
            cv.clear();
        }
        mDB.close();
        mDBHelper.close();
        super.finish();
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new);
    }
    @Override
    public void onBackPressed() {
        // finishAndSave does the finishing, so super.onBackPressed is not called.
        finishAndSave();
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sort_tags);
        Toolbar toolbar = (Toolbar)findViewById(R.id.astToolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.prefSortDrugsT);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.list_divider));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.astRList);
        recyclerView.addItemDecoration(mDividerItemDecoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final SortDrugListAdapter adapter = new SortDrugListAdapter();
        SwipeAndDragHelper swipeAndDragHelper = new SwipeAndDragHelper(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeAndDragHelper);
        // SwipeAndDragHelper is built on the adapter, and the ItemTouchHelper that wraps it is
        // handed back to the adapter, so each holds the other.
        adapter.setTouchHelper(touchHelper);
        recyclerView.setAdapter(adapter);
        touchHelper.attachToRecyclerView(recyclerView);
        // mCheeseList keeps the same reference the adapter gets, so finishAndSave sees the list
        // the adapter was given.
        mCheeseList = fillList();
        adapter.setUserList(mCheeseList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the toolbar carries only the up arrow.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow saves the order the same way as back.
        if (id == android.R.id.home) {
            finishAndSave();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
