/*
 * Formats Adapty paywall prices for display. getPricePerPeriod turns a plan's total into a
 * per-month or per-week figure by dividing by a fixed count, getComment picks a localized caption
 * for each plan length, and increaseForPriceOff shows the amount doubled. The built strings put
 * the number, a space and the currency symbol in that order.
 */
package taltelin.msugar.classes.money

import android.content.Context
import com.adapty.models.AdaptyPaywallProduct
import taltelin.msugar.R
import java.math.BigDecimal
import java.math.RoundingMode

class MoneyHelper (val context: Context) {
    enum class PricePeriod {
        LT,
        M12,
        M3,
        M1,
        W
    }
    enum class PricePeriodRequiered {
        NONE,
        M1,
        W
    }

    /**
     * Only M12, M3 and M1 are ever divided, and LT and W always return the localized price
     * unchanged, as does M1 when asked for NONE or M1. The divisors are 12 months or 52 weeks for
     * M12, 3 months or 12 weeks for M3, and 4 weeks for M1, and a weekly figure is the default
     * request.
     */
    public fun getPricePerPeriod(price:  AdaptyPaywallProduct.Price, currentPeriod: PricePeriod, requieredPeriod: PricePeriodRequiered = PricePeriodRequiered.W): String {
        return when(currentPeriod) {
            PricePeriod.LT -> {
                price.localizedString
            }
            PricePeriod.M12  -> {
                when(requieredPeriod) {
                    PricePeriodRequiered.NONE -> {
                        price.localizedString
                    }
                    PricePeriodRequiered.M1 -> {
                        getPricePeriodData(price, 12, context.getString(R.string.proPerMonth))
                    }
                    PricePeriodRequiered.W -> {
                        getPricePeriodData(price, 52, context.getString(R.string.proPerWeek))
                    }
                }
            }
            PricePeriod.M3  -> {
                when(requieredPeriod) {
                    PricePeriodRequiered.NONE -> {
                        price.localizedString
                    }
                    PricePeriodRequiered.M1 -> {
                        getPricePeriodData(price, 3, context.getString(R.string.proPerMonth))
                    }
                    PricePeriodRequiered.W -> {
                        getPricePeriodData(price, 12, context.getString(R.string.proPerWeek))
                    }
                }
            }
            PricePeriod.M1  -> {
                when(requieredPeriod) {
                    PricePeriodRequiered.NONE -> {
                        price.localizedString
                    }
                    PricePeriodRequiered.M1 -> {
                        price.localizedString
                    }
                    PricePeriodRequiered.W -> {
                        getPricePeriodData(price, 4, context.getString(R.string.proPerWeek))
                    }
                }
            }
            PricePeriod.W -> {
                price.localizedString
            }
        }
    }

    private fun getPricePeriodData(price: AdaptyPaywallProduct.Price, period: Int, suffix: String): String {
        val per = BigDecimal(period)
        // Two decimals, truncated: 29.99 over 52 weeks is 0.5767, shown as 0.57, and 29.99 over 12
        // months is 2.4991, shown as 2.49; the suffix is appended with no space.
        val moy = price.amount.divide(per, 2, RoundingMode.DOWN)
        return "$moy ${price.currencySymbol}$suffix"
    }

    public fun getComment(currentPeriod: PricePeriod): String {
        return when(currentPeriod) {
            PricePeriod.LT -> context.getString(R.string.am3PayCommentLt)
            PricePeriod.M12 -> context.getString(R.string.am3PayCommentMon12)
            PricePeriod.M3 -> context.getString(R.string.am3PayCommentMon3)
            PricePeriod.M1 -> context.getString(R.string.am3PayCommentMon1)
            PricePeriod.W -> context.getString(R.string.am3PayCommentWeek)
        }
    }

    /**
     * Multiplies without rounding, so the scale of amount is kept: 4.99 becomes 9.98, and the
     * result carries no per-period suffix.
     */
    public fun increaseForPriceOff(price: AdaptyPaywallProduct.Price): String {
        val two = BigDecimal(2)
        val moy = price.amount.multiply(two)
        return "$moy ${price.currencySymbol}"
    }
}
