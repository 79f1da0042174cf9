package taltelin.msugar.classes.money

import android.content.Context
import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.notif.NorificationsSetter

/**
 * The pro state: the flag and the product that gave it, kept in "mypref", and the free limits
 * that the add buttons check. Only a purchase or a valid promo code sets it.
 */
object Money {
    private const val PRO_ENABLED = "proEnabled"
    private const val PRO_PRODUCT = "proProductId"
    private const val FREE_DRUGS = 3
    private const val FREE_TAGS = 10
    private const val FREE_NOTIF = 3

    // Subscriptions of the sub4/sub5/sub6 products are kept as "productId:basePlanId".
    val skuSubs = listOf(
        "taltelin.msugar.sub1.1m", "taltelin.msugar.sub1.3m", "taltelin.msugar.sub1.12m", "taltelin.msugar.sub1.1w",
        "taltelin.msugar.sub4:p3m", "taltelin.msugar.sub4:p12m", "taltelin.msugar.sub2.1m", "taltelin.msugar.sub2.3m",
        "taltelin.msugar.sub2.12m", "taltelin.msugar.sub3.1m", "taltelin.msugar.sub5:p3m", "taltelin.msugar.sub5:p12m",
        "taltelin.msugar.sub6:p1m", "taltelin.msugar.sub6:p12m", "taltelin.msugar.sub5lt", "taltelin.msugar.sub4:p1m",
        "taltelin.msugar.sub4:p12ma", "taltelin.msugar.pro5"
    )
    /**
     * getActiveProductIdId refers to both lists by index, so reordering or inserting entries
     * changes the card mapping.
     */
    val skuALL = listOf("taltelin.msugar.pro2", "taltelin.msugar.pro4") + skuSubs

    fun isProEnabled(context: Context): Boolean =
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean(PRO_ENABLED, false)

    fun setProEnabled(context: Context, productId: String) {
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit()
            .putBoolean(PRO_ENABLED, true).putString(PRO_PRODUCT, productId).apply()
    }

    fun setProDisabled(context: Context) {
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit()
            .putBoolean(PRO_ENABLED, false).putString(PRO_PRODUCT, "").apply()
    }

    fun getProductId(context: Context): String =
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString(PRO_PRODUCT, "") ?: ""

    /**
     * The pro paywall needs both the flag and a stored product; a flag without a product id gets
     * the main one.
     */
    fun getPaywallName(isPro: Boolean, productId: String): String =
        if (isPro && productId.isNotEmpty()) "pw.pro.v01" else "pw.main.v01"

    /** The paywall card of a product: 0 one month, 1 three months, 2 a year, 3 lifetime, -1 unknown. */
    fun getActiveProductIdId(productId: String): Int = when (productId) {
        // Example: skuSubs[12] is "taltelin.msugar.sub6:p1m", which maps to card 0.
        skuSubs[0], skuSubs[6], skuSubs[9], skuSubs[12], skuSubs[15] -> 0
        skuSubs[1], skuSubs[4], skuSubs[7], skuSubs[10] -> 1
        skuSubs[2], skuSubs[5], skuSubs[8], skuSubs[11], skuSubs[13], skuSubs[16] -> 2
        skuSubs[14], skuSubs[17], skuALL[0], skuALL[1] -> 3
        else -> -1
    }

    /**
     * A no-break space becomes a plain space. ".00" or ",00" is dropped only when no digit follows
     * it. Example: "12.00 USD" gives "12 USD", while "1,000" stays as it is.
     */
    fun clearPrice(price: String): String =
        price.replace('\u00A0', ' ').replace(Regex("[.,]00(?=\\D*$)"), "").trim()

    /**
     * With pro enabled the database is not read. Deleted drugs are not counted. Example: 2 active
     * drugs pass, 3 do not.
     */
    fun checkDrugs(context: Context): Boolean =
        isProEnabled(context) || count(context, "select count(*) from tdrugs where deleted = 0 and user = ?") < FREE_DRUGS

    /**
     * Every tag of the active user counts toward the limit of 10.
     */
    fun checkTags(context: Context): Boolean =
        isProEnabled(context) || count(context, "select count(*) from ttag where user = ?") < FREE_TAGS

    fun checkNotif(context: Context): Boolean =
        isProEnabled(context) || NorificationsSetter.getNotifCount(context) < FREE_NOTIF

    private fun count(context: Context, sql: String): Int {
        // The sql must take exactly one argument, the active user's id. count(*) always yields one
        // row, so moveToFirst finds it.
        val cursor = PDBHelper(context).readableDatabase.rawQuery(sql, arrayOf(User.getActiveUser(context).toString()))
        cursor.moveToFirst()
        val n = cursor.getInt(0)
        cursor.close()
        return n
    }
}
