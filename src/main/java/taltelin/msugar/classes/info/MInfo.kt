/*
 * Builds the content of one info page from resource arrays, choosing a slice of FAQ titles, texts,
 * icons and colors by infoId. The constructor works out the lock state and animation time, then
 * fills the lists through setData. titles, texts, bgs and colors run in parallel. getSize reports
 * the item count from titles.
 */
package taltelin.msugar.classes.info

import android.content.Context
import taltelin.msugar.R
import taltelin.msugar.classes.money.Money

class MInfo(val context: Context, val infoId: Int) {
    val titles: MutableList<String> = arrayListOf()
    val texts: MutableList<String> = arrayListOf()
    val icons: MutableList<Int> = arrayListOf()
    val colors: MutableList<Int> = arrayListOf()
    val bgs: MutableList<Int> = arrayListOf()
    val isLocked: Boolean
    val animateTime: Long
    init {
        // Pages 4 and up are locked unless Money.isProEnabled returns true. A locked page gets
        // 120000 ms, and an open one 9000 ms.
        isLocked = !Money.isProEnabled(context) && infoId >=4
        animateTime = if(isLocked) 2*60*1000L else 9 * 1000L
        setData()
    }
    fun getSize() = titles.size
    fun setData(){
        // start and end indexes of the FAQ items for each info page
        val limits = arrayOf(
            arrayOf(0, 6),
            arrayOf(6, 11),
            arrayOf(11, 18),
            arrayOf(18, 23),
            arrayOf(23, 28),
            arrayOf(28, 33),
            arrayOf(33, 38)
        )
        // infoId must be from 0 to 6, because other values throw. For example, infoId 2 takes
        // items 11 to 17, which is 7 items, since the end index of subList is exclusive.
        val p1 = limits[infoId][0]
        val p2 = limits[infoId][1]
        val title = context.resources.getStringArray(R.array.infoFaqSubTitle)
        titles.addAll(title.toList().subList(p1, p2))
        val text = context.resources.getStringArray(R.array.infoFaqText)
        texts.addAll(text.toList().subList(p1, p2))
        // Page 0 gets its own background and text colors; the other pages take ifoC5 throughout.
        if (infoId == 0) {
            bgs.addAll(
                listOf(
                    R.color.ifoC1,
                    R.color.ifoC1,
                    R.color.ifoC5,
                    R.color.ifoC5,
                    R.color.ifoC5,
                    R.color.ifoC5
                )
            )
            colors.addAll(
                listOf(
                    R.color.ifoC1t,
                    R.color.ifoC1t,
                    R.color.ifoC5t,
                    R.color.ifoC5t,
                    R.color.ifoC5t,
                    R.color.ifoC5t
                )
            )
        } else {
            // Adds one entry per item, so infoId 1 gets five ifoC5 backgrounds.
            bgs.addAll(List(p2 - p1) { R.color.ifoC5 })
            colors.addAll(List(p2 - p1) { R.color.ifoC5t })
        }
        val iconsInfo = context.resources.obtainTypedArray(R.array.infoFaqIcons)
        for (i in p1..p2)icons.add(iconsInfo.getResourceId(i, 0))
        // The typed array has to be recycled once the resource ids are read.
        iconsInfo.recycle()
    }
}
