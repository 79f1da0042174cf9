package taltelin.msugar.classes

import android.content.Context
import taltelin.msugar.R

/**
 * Advice texts by zero-based advice id, from the arrays adviceName and adviceText.
 */
object AdviceData {
    /**
     * The id must be below getCount or the index throws. getDescription uses the same id, so
     * adviceText needs at least as many entries as adviceName.
     */
    fun getName(context: Context, id: Int): String = context.resources.getStringArray(R.array.adviceName)[id]

    fun getDescription(context: Context, id: Int): String = context.resources.getStringArray(R.array.adviceText)[id]

    /** The number of advices there are texts for. */
    fun getCount(context: Context): Int = context.resources.getStringArray(R.array.adviceName).size
}
