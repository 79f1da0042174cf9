/*
 * Maps a fixed group id to the analysis ids it contains and to its display name, and MAnls uses
 * this to fill in and complete its records. Groups can share ids: 6 and 13 to 14 each appear in
 * two groups. An unknown group id, such as the 0 that MAnls uses when a row is missing, gives an
 * empty list and an empty name.
 */
package taltelin.msugar.classes.anls

import android.content.Context
import taltelin.msugar.R

class MAnlsGroup(val context: Context, val groupId:Int) {

    /**
     * Builds a new mutable list on every call, so callers may remove items without affecting later
     * calls.
     */
    fun getGroupAnls(): MutableList<Int> {
        return when(groupId) {
            1 -> mutableListOf(1,2,3,4)
            2 -> mutableListOf(5)
            3 -> mutableListOf(6,7,8,9,10,11,12,13,14,15,16)
            4 -> mutableListOf(17,18,19,20,21,22,23,24,25,26,27,28,29,30)
            5 -> mutableListOf(31,32,33,34,35,36)
            6 -> mutableListOf(14,13,37,38,39)
            7 -> mutableListOf(6,40,41,42)
            8 -> mutableListOf(43)
            else -> mutableListOf()
        }
    }

    fun getGroupName():String{
        return when(groupId) {
            1 -> context.getString(R.string.mag1)
            2 -> context.getString(R.string.mag2)
            3 -> context.getString(R.string.docType7)
            4 -> context.getString(R.string.docType6)
            5 -> context.getString(R.string.mag5)
            6 -> context.getString(R.string.mag6)
            7 -> context.getString(R.string.mag7)
            8 -> context.getString(R.string.hbc)
            else -> ""
        }
    }
}
