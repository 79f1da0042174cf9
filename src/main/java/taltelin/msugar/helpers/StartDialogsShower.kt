/*
 * The startup screen is chosen during construction, so creating this object performs the action.
 * When MoneyShower.willShow() is true, it opens either onboarding or the promo MoneyActivity;
 * otherwise it starts the review flow.
 */
package taltelin.msugar.helpers

import android.app.Activity
import android.util.Log

import taltelin.msugar.MoneyActivity
import taltelin.msugar.classes.NativeReviewManager
import taltelin.msugar.classes.money.MoneyShower

class StartDialogsShower(activity: Activity) {

    init {
        val moneyShower = MoneyShower(activity)
        Log.d("sosMo", "will1"+moneyShower.showState.name)
        // showed() is called after either money launch, but never on the review branch.
        if (moneyShower.willShow()){
            Log.d("sosMo", "will1")
            if (moneyShower.willShowOnboarding()){
                Log.d("sosMo", "will12")
                MoneyActivity.startOnboarding(activity)
                moneyShower.showed()
            } else {
                MoneyActivity.start(activity, MoneyActivity.Companion.PremiumFeature.NONE, MoneyActivity.Companion.MoneySource.PROMO)
                moneyShower.showed()
            }

        } else {
            NativeReviewManager(activity).doReview()
        }
    }
}
