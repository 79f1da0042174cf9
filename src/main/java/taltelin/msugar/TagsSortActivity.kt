/*
 * Lets the user reorder the active user's tags by dragging, and stores the new order in the ttag
 * table when the screen closes. fillList reads the tags in their current morder order into
 * mCheeseList, and that list is handed to SortTagListAdapter. SwipeAndDragHelper wraps the adapter
 * and drives it through ItemTouchHelper. finish writes the position of each element of mCheeseList
 * back as its morder, which TagsActivity then uses to sort.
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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.MUtils3
import taltelin.msugar.helpers.sort.SortTagListAdapter
import taltelin.msugar.helpers.sort.SwipeAndDragHelper
import taltelin.msugar.helpers.sort.TestCat

class TagsSortActivity : AppCompatActivity() {
    /**
     * The same list is given to the adapter in onCreate and read back in finish; it stays null
     * until onCreate fills it.
     */
    private var mCheeseList: MutableList<TestCat>? = null
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val _this = this
        setContentView(R.layout.activity_tags_sort)
        setSupportActionBar(findViewById(R.id.astToolbar))
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.prefSortTagsT)
        val recyclerView = findViewById<RecyclerView>(R.id.astRList)
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.list_divider)!!)
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val listAdapter = SortTagListAdapter()
        // The callback wraps the adapter, and the adapter also gets the touch helper, so drag
        // events and the list data refer to the same adapter.
        val callback: ItemTouchHelper.Callback = SwipeAndDragHelper(listAdapter)
        val touchHelper = ItemTouchHelper(callback)
        listAdapter.setTouchHelper(touchHelper)
        recyclerView.adapter = listAdapter
        touchHelper.attachToRecyclerView(recyclerView)
        mCheeseList = fillList()
        listAdapter.setUserList(mCheeseList)
        onBackPressedDispatcher.addCallback(this) {
            _this.finish()
        }
    }

    /**
     * Opens its own helper and closes it before returning, so no database stays open while the
     * user drags. For example, three stored tags give a list of three in morder order, and no tags
     * give an empty list.
     */
    fun fillList(): MutableList<TestCat> {
        val cats: MutableList<TestCat> = ArrayList()
        val helper = PDBHelper(this)
        val db = helper.readableDatabase
        val cursor = db.rawQuery(
            "select * from ttag where user = " + User.getActiveUser(
                this
            ) + " order by morder", null
        )
        // The count check skips the loop when there are no rows.
        if (cursor.count > 0) {
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                cats.add(
                    TestCat(
                        cursor.getInt(cursor.getColumnIndex("_id")),
                        cursor.getInt(cursor.getColumnIndex("color")),
                        cursor.getString(cursor.getColumnIndex("name")), "", ""
                    )
                )
                cursor.moveToNext()
            }
        }
        cursor.close()
        db.close()
        helper.close()
        return cats
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Saves before super.finish, so the order is already written when TagsActivity runs onStart
     * and re-queries. For example, if ids 7, 3 and 5 end in that order, 7 gets morder 0, 3 gets 1
     * and 5 gets 2.
     */
    override fun finish() {
        val helper = PDBHelper(this)
        val db = helper.readableDatabase
        for (i in mCheeseList!!.indices) {
            val id = mCheeseList!![i].id
            val cv = ContentValues()
            cv.put("morder", i)
            // Each tag is matched by its _id, so only the morder column of that one row changes.
            db.update("ttag", cv, "_id = $id", null)
            cv.clear()
        }
        db.close()
        helper.close()
        super.finish()
        // The close transition is applied after finishing, on every way out: back, home and any
        // other call to finish.
        MUtils3.overrideClose(this)
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, TagsSortActivity::class.java))
            MUtils3.overrideOpen(activity)
        }
    }
}
