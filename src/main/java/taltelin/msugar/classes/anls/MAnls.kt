/*
 * Loads, edits, saves, deletes and shares one row of the tanls table, a dated set of up to 43
 * float values stored in columns m1 to m43 together with a user, a group id and a date. The row's
 * group, held as an MAnlsGroup, decides which value ids the record shows: loaded values come first
 * and missing group members are appended as zero entries. The id field links the object to its
 * row: -1 makes save insert a new row, while any other value makes save update that row and lets
 * delete remove it. createEmptyLog inserts a row with no values and then reads back the highest
 * _id as the new row's id.
 */
package taltelin.msugar.classes.anls

import android.content.ContentValues
import android.content.Context
import java.util.Calendar
import taltelin.msugar.R
import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter

class MAnls {

    val listOfAnls : MutableList<MAnlsVal> = ArrayList()
    /**
     * Stays -1 for the two group constructors, so save inserts and delete does nothing.
     */
    var id = -1
    val context :Context
    var mdate: Calendar = DateFormatter.getCalendar("")
    var mGroup : MAnlsGroup

    constructor(context: Context, id: Int) {
        this.id = id
        this.context = context
        mdate = DateFormatter.getCalendar("")
        val helper = PDBHelper(context)
        val db = helper.readableDatabase
        val anlsCursor = db.rawQuery("select * from tanls where _id = $id", null)
        // With no matching row the group becomes 0, which has no analyses, so listOfAnls stays
        // empty while id keeps the requested value.
        if (anlsCursor.count > 0) {
            anlsCursor.moveToFirst()
            mdate = DateFormatter.getCalendar(anlsCursor.getString(anlsCursor.getColumnIndex("mdate")))
            mGroup = MAnlsGroup(context, anlsCursor.getInt(anlsCursor.getColumnIndex("groupid")))
            // value columns m1..m43; only positive values are kept
            for (id in 1..43){
                getDbValue(id, anlsCursor.getFloat(anlsCursor.getColumnIndex("m$id")))
                    ?.apply { listOfAnls.add(this) }
            }
            // Runs after the loop so that zero entries go after the stored ones; for group 1 (ids
            // 1 to 4) with only m2 = 5.0 the list becomes 2 (5.0), 1, 3, 4 (all 0).
            checkGroup()
        } else {
            mGroup = MAnlsGroup(context, 0)
        }

        anlsCursor.close()
        db.close()
        helper.close()
    }

    /**
     * Builds an unsaved record holding every analysis of the group at value 0, in the group's
     * order.
     */
    constructor(context: Context, groupId: Int, line:String) {
        this.context = context
        mGroup = MAnlsGroup(context, groupId)
        mdate = DateFormatter.getCalendar("")
        prepareList(mGroup.getGroupAnls())
    }

    /**
     * Same as the constructor above, but listOfAnls is left empty.
     */
    constructor(context: Context, groupId: Int, line:String, bulk:String) {
        this.context = context
        mGroup = MAnlsGroup(context, groupId)
        mdate = DateFormatter.getCalendar("")
    }

    // adds empty entries for group analyses that have no stored value
    private fun checkGroup() {
        // getGroupAnls returns a new list on each call, so removing from it here does not change
        // the group.
        val groupAnls = mGroup.getGroupAnls()
        for (ich in listOfAnls){
            // Ids in listOfAnls that are not in the group stay in the list.
            if (groupAnls.contains(ich.id)) groupAnls.remove(ich.id)
        }
        if (groupAnls.size > 0) {
            for (i in groupAnls) listOfAnls.add(MAnlsVal(i, getAName(i), getAUnit(i), 0f))
        }
    }

    private fun getDbValue(id: Int,value: Float):MAnlsVal?{
        // Zero or negative values give null, so the caller skips them.
        return if (value>0f) MAnlsVal(id, getAName(id), getAUnit(id), value) else null
    }

    fun delete() {
        if (id >= 0) {
            val helper = PDBHelper(context)
            val db = helper.readableDatabase
            db.delete("tanls", "_id = $id", null)
            db.close()
            helper.close()
        }
    }

    /**
     * Ids 1 to 43 map to labels and 31 and 32 to fixed text; any other id gives an empty string.
     */
    fun getAName(id: Int): String {
        return when (id) {
            1 -> context.getString(R.string.mans1)
            2 -> context.getString(R.string.mans2)
            3 -> context.getString(R.string.mans3)
            4 -> context.getString(R.string.mans4)
            5 -> context.getString(R.string.mans5)
            6 -> context.getString(R.string.mans6)
            7 -> context.getString(R.string.mans7)
            8 -> context.getString(R.string.mans8)
            9 -> context.getString(R.string.mans9)
            10 -> context.getString(R.string.mans10)
            11 -> context.getString(R.string.mans11)
            12 -> context.getString(R.string.mans12)
            13 -> context.getString(R.string.mans13)
            14 -> context.getString(R.string.mans14)
            15 -> context.getString(R.string.mans15)
            16 -> context.getString(R.string.mans16)
            17 -> context.getString(R.string.mans17)
            18 -> context.getString(R.string.mans18)
            19 -> context.getString(R.string.mans19)
            20 -> context.getString(R.string.mans20)
            21 -> context.getString(R.string.mans21)
            22 -> context.getString(R.string.mans22)
            23 -> context.getString(R.string.mans23)
            24 -> context.getString(R.string.mans24)
            25 -> context.getString(R.string.mans25)
            26 -> context.getString(R.string.mans26)
            27 -> context.getString(R.string.mans27)
            28 -> context.getString(R.string.mans28)
            29 -> context.getString(R.string.mans29)
            30 -> context.getString(R.string.mans30)
            31 -> "T3"
            32 -> "T4"
            33 -> context.getString(R.string.mans33)
            34 -> context.getString(R.string.mans34)
            35 -> context.getString(R.string.mans35)
            36 -> context.getString(R.string.mans36)
            37 -> context.getString(R.string.mans37)
            38 -> context.getString(R.string.mans38)
            39 -> context.getString(R.string.mans39)
            40 -> context.getString(R.string.mans40)
            41 -> context.getString(R.string.mans41)
            42 -> context.getString(R.string.mans42)
            43 -> context.getString(R.string.hbc)
            else -> ""
        }
    }

    fun getAUnit(id: Int): String {
        // Every analysis gets an empty unit.
        return ""
    }

    /**
     * Highest _id over the whole table, not limited to the active user; createEmptyLog takes it as
     * the id of the row it just inserted.
     */
    val lastId: Int
        get() {
            val helper = PDBHelper(context)
            val db = helper.readableDatabase
            val mCursor = db.rawQuery("select max(_id) as mx from tanls", null)
            val id: Int = if (mCursor.count > 0) {
                mCursor.moveToFirst()
                mCursor.getInt(mCursor.getColumnIndex("mx"))
            } else {
                1
            }
            mCursor.close()
            db.close()
            helper.close()
            return id
        }

    fun prepareList(line: List<Int>) {
        for (i in line) {
            listOfAnls.add(MAnlsVal(i, getAName(i), getAUnit(i), 0f))
        }
    }

    // returns true if at least one positive value was saved
    fun save(list: List<MAnlsVal>?):Boolean {
        val helper = PDBHelper(context)
        val db = helper.readableDatabase
        val cv = ContentValues()
        cv.put("user", User.getActiveUser(context))
        cv.put("groupid", mGroup.groupId)
        cv.put("mdate", DateFormatter.getDateLine(mdate, "--"))
        var okValue = false
        // A null list writes only user, group and date, so an update leaves the stored m columns
        // unchanged.
        if (list != null) for (ich in list) {
            // The column name is built from the id, so id 7 writes column m7; zero values are
            // written too.
            cv.put("m" + ich.id, ich.value)
            if (ich.value > 0)
                okValue = true
        }
        // After an insert the id field is not set to the new row's id, so a second save on the
        // same object inserts again.
        if (id != -1) {
            db.update("tanls", cv, "_id = $id", null)
        } else {
            db.insert("tanls", null, cv)
        }
        db.close()
        helper.close()
        return okValue
    }


    /**
     * Value object passed between the list, save and share; value 0 means no reading.
     */
    class MAnlsVal(val id: Int, val name: String, val unit: String, val value: Float)


    /**
     * Returns an empty string for a null list; otherwise the app name, the formatted date, then
     * one "name: value" line for each positive value.
     */
    fun share(list: List<MAnlsVal>?): String {
        var msh = ""
        if (list != null) {
            msh = context.getString(R.string.app_name) + "\n"
            msh += DateFormatter.formatDate(context, mdate) + "\n"
            for (anls in list) {
                if (anls.value > 0) {
                    msh += "${getAName(anls.id)}: ${Converter.getFloatValue(anls.value)}\n"
                }
            }
        }
        return msh
    }

    companion object {

        /**
         * Returns the new row's id, read through lastId after the insert.
         */
        fun createEmptyLog(context: Context, groupId: Int): Int {
            val m = MAnls(context, groupId, "")
            m.save(null)
            return m.lastId
        }
    }

}
