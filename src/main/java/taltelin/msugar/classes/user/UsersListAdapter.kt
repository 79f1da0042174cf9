/*
 * Builds the user list from the tuser table, ordered by user id, and adds one more row with id -1
 * for adding a new user. The list is filled once, from init. getItemViewType gives the -1 row view
 * type 1 and every other row view type 0, and onCreateViewHolder and onBindViewHolder use that
 * type to choose the layout and binding. A tap on a whole row reports its position to the
 * ItemClickListener, while a user row's arrow icon reports that user's id to the
 * ActiveClickListener.
 */
package taltelin.msugar.classes.user

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import taltelin.msugar.R
import taltelin.msugar.classes.money.Money
import taltelin.msugar.data.PDBHelper

class UsersListAdapter(private val context: Activity, private val active: ActiveClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val list: MutableList<UserDataHelper> = ArrayList()
    private var mClickListener: ItemClickListener? = null
    /**
     * Read once when the adapter is built, so a later change in pro status does not change the
     * new-user icon until a new adapter is created.
     */
    private val hasPro = Money.isProEnabled(context)
    /**
     * Each user row's id is compared with this value to pick the highlighted background; a new
     * value only shows on rows bound after the change.
     */
    var activeUser = User.getActiveUser(context)
    override fun getItemCount(): Int {
        return list.size
    }

    override fun getItemViewType(position: Int): Int {
        // No user row has id -1 here, because setData appends that id itself as the last row.
        return if (list[position].id == -1) {
            1
        } else 0
    }

    /**
     * Turns a position from ItemClickListener into a user id, which is -1 for the trailing
     * new-user row.
     */
    fun getPositionData(position: Int): Int {
        return list[position].id
    }

    init {
        setData()
    }

    private fun setData() {
        list.clear()
        val dbHelper = PDBHelper(context)
        val db = dbHelper.readableDatabase
        // cn is the number of users before this one, used for the default name
        val s =
            "select t1.*, (select count(*) as cn from tuser t2 where t2.user < t1.user) as cn from tuser t1 order by t1.user asc"
        // For user ids 3, 7 and 9 the subquery gives cn values 0, 1 and 2.
        val c = db.rawQuery(s, null)
        if (c.count > 0) {
            c.moveToFirst()
            while(!c.isAfterLast){
                var uname1 = c.getString(c.getColumnIndex("name1"))
                // Null name columns become empty strings, so joining the names in onBindViewHolder
                // never produces the text "null".
                if(uname1 == null) uname1 = ""
                var uname2 = c.getString(c.getColumnIndex("name2"))
                if(uname2 == null) uname2 = ""
                list.add(
                    UserDataHelper(
                        c.getInt(c.getColumnIndex("user")),
                        uname1,
                        uname2,
                        c.getInt(c.getColumnIndex("cn"))))
                c.moveToNext()
            }
        }
        // This row is added even when the query returns nothing, so the list always ends with the
        // new-user row and never has fewer than one row.
        list.add(UserDataHelper(-1, "", "", -1))
        // The cursor, database and helper are closed in that order, after every row has been
        // copied into list.
        c.close()
        db.close()
        dbHelper.close()
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                val usersVH = holder as UsersVH
                val data = list[position]
                var name = data.name1 + " " + data.name2
                val id = data.id
                // When both name parts are empty, the joined name is a single space, so the row
                // shows the user string followed by cn + 1; for example, cn 2 shows 3.
                if (name.equals("") || name.equals(" ")) name = context.getString(R.string.user) + " " + (data.cn + 1)
                usersVH.luName.text = name
                if(activeUser == id)
                    usersVH.luParent.background = ContextCompat.getDrawable(context, R.drawable.card_bg_accent)
                else
                    usersVH.luParent.background = ContextCompat.getDrawable(context, R.drawable.card_bg)
                // The id is captured per bind, so the arrow reports the id of the row currently
                // bound to this holder.
                usersVH.luNext.setOnClickListener{active.onItemClick(id)}
            }
            1 -> {
                val newUser = holder as UsersNewVH
                // With pro enabled, the icon from the list_user_new layout is kept.
                if(!hasPro) newUser.lunIcon.setImageResource(R.drawable.ic_lock)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mInflater = LayoutInflater.from(context)
        if (viewType == 0) {
            val view = mInflater.inflate(R.layout.list_user, parent, false)
            return UsersVH(view)
        } else {
            val view = mInflater.inflate(R.layout.list_user_new, parent, false)
            return UsersNewVH(view)
        }
    }

    inner class UserDataHelper(val id: Int, val name1: String, val name2: String, val cn: Int)

    inner class UsersVH(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var luName: TextView = view.findViewById(R.id.luName)
        var luParent: ConstraintLayout = view.findViewById(R.id.luParent)
        var luNext: ImageView = view.findViewById(R.id.luNext)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // The position comes from bindingAdapterPosition at click time, so a caller that needs
            // the id uses getPositionData.
            mClickListener?.onItemClick(view, bindingAdapterPosition)
        }
    }

    inner class UsersNewVH(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        var lunIcon: ImageView = view.findViewById(R.id.lunIcon)

        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            mClickListener?.onItemClick(view, bindingAdapterPosition)
        }
    }

    fun setClickListener(itemClickListener: ItemClickListener?) {
        mClickListener = itemClickListener
    }

    fun interface ItemClickListener {
        fun onItemClick(view: View?, position: Int)
    }

    interface ActiveClickListener {
        fun onItemClick(user: Int)
    }

}
