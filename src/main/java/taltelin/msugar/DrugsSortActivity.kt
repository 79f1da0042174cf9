/*
 * Lets the user reorder the active user's non-deleted drugs by dragging, and stores the result as
 * each row's morder. fillList loads rows ordered by morder and then name into TestCat items, and
 * that list is given to SortDrugListAdapter. SwipeAndDragHelper, wired through ItemTouchHelper,
 * handles the drag gestures. finish() writes whatever order mCheeseList holds at that moment, so
 * every exit through finish saves it.
 */
package taltelin.msugar

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.MUtils3
import taltelin.msugar.helpers.sort.SortDrugListAdapter
import taltelin.msugar.helpers.sort.SwipeAndDragHelper
import taltelin.msugar.helpers.sort.TestCat

class DrugsSortActivity : AppCompatActivity() {

    /**
     * Filled in onCreate and read in finish(). The same instance is passed to
     * mAdapter.setUserList.
     */
    private lateinit var mCheeseList: MutableList<TestCat>
    /**
     * Closes its own cursor, database and helper before returning. Archived rows are excluded,
     * matching the default DrugsActivity list.
     */
    private fun fillList(): MutableList<TestCat> {
        val out: MutableList<TestCat> = ArrayList()
        val helper = PDBHelper(this)
        val sqlDB = helper.readableDatabase
        val cursor = sqlDB.rawQuery(
            "select * from tdrugs where (deleted is null or deleted = 0) AND user = ${User.getActiveUser(this)} order by morder, name",
            null
        )
        if (cursor.count > 0) {
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                // Only id, color and name come from the row; the last two TestCat fields are
                // passed as empty strings.
                val x = TestCat(
                    cursor.getInt(cursor.getColumnIndex("_id")),
                    cursor.getInt(cursor.getColumnIndex("color")),
                    cursor.getString(cursor.getColumnIndex("name")),
                    "", ""
                )
                out.add(x)
                cursor.moveToNext()
            }
        }
        cursor.close()
        sqlDB.close()
        helper.close()
        return out
    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    /**
     * Each item's list index becomes its morder. For example, if the list holds ids 7, 3 and 9,
     * row 7 gets morder 0, row 3 gets 1 and row 9 gets 2. The save runs before super.finish, and
     * the close transition is applied after it.
     */
    override fun finish() {
        //Save

        val helper = PDBHelper(this)
        val sqlDB = helper.readableDatabase
        val n = mCheeseList.size
        for (i in 0 until n) {
            val id = mCheeseList[i].id
            val cv = ContentValues()
            cv.put("morder", i)
            // Updates by _id only, so archived rows keep their previous morder.
            sqlDB.update("tdrugs", cv, "_id = $id", null)
            cv.clear()
        }
        sqlDB.close()
        helper.close()
        super.finish()
        MUtils3.overrideClose(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_tags_sort)
        val mToolbar = findViewById<Toolbar>(R.id.astToolbar)
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.prefSortDrugsT)

        //Recycle View Setup
        val mItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be loaded.
        mItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.list_divider)!!)
        val mRecyclerView: RecyclerView = findViewById(R.id.astRList)
        mRecyclerView.addItemDecoration(mItemDecoration)
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        val mAdapter = SortDrugListAdapter()
        val mSwipeAndDragHelper = SwipeAndDragHelper(mAdapter)
        val mItemTouchHelper = ItemTouchHelper(mSwipeAndDragHelper)
        mAdapter.setTouchHelper(mItemTouchHelper)
        mRecyclerView.adapter = mAdapter
        mItemTouchHelper.attachToRecyclerView(mRecyclerView)

        //set Data
        mCheeseList = fillList()
        mAdapter.setUserList(mCheeseList)

        onBackPressedDispatcher.addCallback(this,false){
            finish()
        }
    }
    /**
     * Returns true without inflating a menu, so the toolbar carries only the up arrow handled
     * below.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Starts the screen with the open transition that pairs with overrideClose in finish().
     */
    companion object {
        fun start (act: Activity){
            val intent = Intent(act, DrugsSortActivity::class.java)
            act.startActivity(intent)
            MUtils3.overrideOpen(act)
        }
    }
}
