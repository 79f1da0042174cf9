/*
 * Lists the active user's saved portions in a bottom sheet and returns the id of the one tapped.
 * The init block opens a readable database through PDBHelper and keeps it in sqlDB, which
 * setAdapter reuses on every reload. Add and long press open DialogPortion, whose callback calls
 * setAdapter so the list shows the change. A tap passes the id to the result callback, then
 * closeAll closes cursor, database and helper, and the sheet is dismissed.
 */
package taltelin.msugar.classes.food

import android.app.Activity
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import taltelin.msugar.R
import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.databinding.DialogPortionsBinding

class DialogPortions(val context: Activity, val result: DialogPortionsResult){
    val d = DialogPortionsBinding.inflate(LayoutInflater.from(context), null, false)
    val dB = BottomSheetDialog(context, R.style.BottomSheet)
    var helper: PDBHelper? = null
    var sqlDB: SQLiteDatabase? = null
    var cursor: Cursor? = null

    init {
        helper = PDBHelper(context)
        sqlDB = helper!!.readableDatabase
        d.dposRV.isNestedScrollingEnabled = false
        val itemDecorator = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(context, R.drawable.list_divider_bg)?.let { itemDecorator.setDrawable(it) }
        d.dposRV.addItemDecoration(itemDecorator)
        d.dposRV.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )
        setAdapter()
        d.dposAdd.setOnClickListener {
            DialogPortion.init(context, object : DialogPortion.DialogPortionResult{
                override fun result() {
                    setAdapter()
                }
            }
            )
        }
        dB.setOnShowListener {
            val bottomSheet = dB.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
        d.dposClose.setOnClickListener{dB.dismiss()}
        dB.setContentView(d.root)
        dB.show()
    }

    fun closeAll() {
        if (cursor != null) cursor!!.close()
        if (sqlDB != null) sqlDB!!.close()
        if (helper != null) helper!!.close()
    }

    fun setAdapter() {
        // Each call runs a new query for the active user's rows not marked deleted and stores it
        // in the cursor field, which the adapter reads from.
        cursor = sqlDB!!.rawQuery(
            "select * from tporc where deleted = 0 and user = " + User.getActiveUser(context) + " ",
            null
        )
        // With no rows the adapter is removed, so the list shows nothing.
        if (cursor != null && cursor!!.count > 0) {
            val adapter = MPorcionListAdapter(context, cursor!!)
            adapter.setClickListener(object : MPorcionListAdapter.ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // The id is read and handed back before closeAll closes the cursor the adapter
                    // depends on.
                    result.result(adapter.getId(position))
                    closeAll()
                    dB.dismiss()
                }
            })
            adapter.setLongClickListener(object : MPorcionListAdapter.ItemLongClickListener {
                override fun onItemClick(view: View) {
                    val holder = d.dposRV.getChildViewHolder(view)
                    // The pressed view's holder gives its position, and editing opens only when
                    // the id there is above zero.
                    val id = adapter.getIdLong(holder.bindingAdapterPosition)
                    if (id > 0) {
                        DialogPortion.init(context, object :
                            DialogPortion.DialogPortionResult {
                            override fun result() {
                                setAdapter()
                            }
                        }, id)
                    }
                }
            })
            d.dposRV.adapter = adapter
        } else {
            d.dposRV.adapter = null
        }
    }

    /**
     * Receives the id of the tapped portion.
     */
    interface DialogPortionsResult {
        fun result(porcId: Int)
    }
}
