package taltelin.msugar.helpers

import android.app.Activity
import android.database.sqlite.SQLiteDatabase

import taltelin.msugar.classes.tag.Tag

/**
 * Counts the tags of the user's sugar records whose date matches "strftime('%Y-%m-%d', mdate)
 * <sqlWhere>", split by the reading: tags of high readings (getListTop) and tags of low readings
 * (getListBottom), as Converter.getSugarStatus judges them. Each list is sorted by count, most
 * frequent first.
 */
class StatsTags(context: Activity, sqlWhere: String, sqlDB: SQLiteDatabase, user: Int, allTags: HashMap<Int, Tag>) {

    class TagCount(val tag: Tag, val count: Int)

    private val listTop = ArrayList<TagCount>()
    private val listBottom = ArrayList<TagCount>()

    init {
        val converter = Converter(context, sqlDB)
        /**
         * HashMap order is unspecified, so tags with equal counts come out in no fixed order after
         * the sort.
         */
        val high = HashMap<Int, Int>()
        val low = HashMap<Int, Int>()
        /**
         * sugar > 0 leaves out records without a reading.
         */
        val c = sqlDB.rawQuery(
            "select tags, sugar, after_food from trecord where sugar > 0 AND tags is not null AND tags != '' AND user = ? AND strftime('%Y-%m-%d', mdate) $sqlWhere",
            arrayOf(user.toString())
        )
        if (c.count > 0) {
            c.moveToFirst()
            while (!c.isAfterLast) {
                // Only an after_food value of 1 counts as after food; any other value counts as
                // before.
                val target = when (converter.getSugarStatus(c.getFloat(c.getColumnIndex("sugar")), c.getInt(c.getColumnIndex("after_food")) == 1)) {
                    Converter.SugarStatus.GIPER -> high
                    Converter.SugarStatus.GIPO -> low
                    else -> null
                }
                // Readings that are neither GIPER nor GIPO add to neither list.
                if (target != null) {
                    for (tagId in Utils.getListFromString(c.getString(c.getColumnIndex("tags"))))
                        if (allTags.containsKey(tagId)) target[tagId] = (target[tagId] ?: 0) + 1
                }
                c.moveToNext()
            }
        }
        c.close()
        /**
         * Only ids found in allTags were counted, so the !! holds.
         */
        for ((id, count) in high) listTop.add(TagCount(allTags[id]!!, count))
        for ((id, count) in low) listBottom.add(TagCount(allTags[id]!!, count))
        listTop.sortByDescending { it.count }
        listBottom.sortByDescending { it.count }
    }

    fun getListTop(): List<TagCount> = listTop

    fun getListBottom(): List<TagCount> = listBottom
}
