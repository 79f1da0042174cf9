/*
 * Decides whether to show the Google Play in-app review prompt, and launches it when the checks
 * pass. A caller first sets a trigger flag with conditionToShowCompleted. doReview uses up that
 * flag once. It then requires Pro or at least two rows in trecord, an active network, and at least
 * 120 hours since the last completed review flow. All state is kept in the "mypref" preferences:
 * the boolean trigger and a timestamp string written when the review flow completes.
 */
package taltelin.msugar.classes

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import taltelin.msugar.classes.money.Money
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.Utils

class NativeReviewManager(val activity:Activity) {

    /**
     * Read once at construction, so a Pro purchase made later is not seen by this instance.
     */
    private val hasPro = Money.isProEnabled(activity)

    /**
     * Sets the trigger that doReview checks and clears. Calling this several times before doReview
     * has the same effect as calling it once.
     */
    fun conditionToShowCompleted() {
        val preferences = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putBoolean(KEY_CONDITION_COMPLETED, true)
        editor.apply()
    }

    private fun conditionToShowClear() {
        val preferences = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putBoolean(KEY_CONDITION_COMPLETED, false)
        editor.apply()
    }

    private fun isConditionToShowCompleted(): Boolean {
        return activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean(
            KEY_CONDITION_COMPLETED, false)
    }

    /**
     * Opens and closes its own database helper on every call. It returns 0 when the cursor has no
     * row.
     */
    private fun getMeasCount(): Int {
        val pdbHelper = PDBHelper(activity)
        val db: SQLiteDatabase = pdbHelper.readableDatabase
        val res = db.rawQuery("select count(*) as cn from trecord ", null)
        val mesCount = if (res.count > 0) {
            res.moveToFirst()
            res.getInt(res.getColumnIndex("cn"))
        } else 0
        res.close()
        db.close()
        pdbHelper.close()
        Log.d("sosReview", "getMeasCount = $mesCount")
        return mesCount
    }

    /**
     * Returns 999 when no review time is stored, which is above 120, so the first ask is never
     * blocked by time. Otherwise it returns whole hours, truncated; for example, 119 hours 59
     * minutes gives 119, which is still below the 120 limit.
     */
    private fun hoursPassedFromLastReview(): Int {
        val lastReviewedTime = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE)
            .getString(KEY_REVIEW_HAPPENED, "") ?: ""
        return if (lastReviewedTime == "") 999
        else {
            val dConfirm = DateFormatter.getCalendar(lastReviewedTime)
            val dNow = DateFormatter.getCalendar("")
            val dif = (dNow.timeInMillis - dConfirm.timeInMillis)
            ((dif / 1000 / 60 / 60).toInt())
        }
    }

    /**
     * Only checks that the active network has a cellular, Wi-Fi or Ethernet transport; it does not
     * test whether the internet is reachable.
     */
    private fun checkConnection(): Boolean {
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = manager.activeNetwork ?: return false
        val networkCapabilities = manager.getNetworkCapabilities(activeNetwork) ?: return false
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }

    /**
     * Called only after the launch flow completes, so a failed request does not restart the
     * 120-hour wait.
     */
    private fun initReviewHappened() {
        val preferences = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString(KEY_REVIEW_HAPPENED, Utils.getNowToDb())
        editor.apply()
    }

    /**
     * Uses the two-step Play Core flow: request a ReviewInfo, then launch with it. Completion of
     * the launch does not tell whether the user actually left a review.
     */
    private fun askForReview() {
        val manager: ReviewManager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                Log.d("sosReview", "request review succeed")
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener {
                    Log.d("sosReview", "request review comleted")
                    // remember when the review flow was last shown
                    initReviewHappened()
                }
            } else {
                Log.d("sosReview", "request review error")
            }
        }
    }

    fun doReview(){
        if (isConditionToShowCompleted()){
            // The flag is cleared before the other checks, so a failed check still uses up the
            // trigger and needs a new conditionToShowCompleted call.
            conditionToShowClear()
            if (hasPro || getMeasCount() >= 2){
                Log.d("sosReview", "doReviewKegelTrain conditions to show completed 1")
                // The connection is checked first, and && skips the hours calculation when there
                // is no network.
                if ((checkConnection()&& (HOURS_BETWEEN_REVIEW_ASK <= hoursPassedFromLastReview()))){
                    Log.d("sosReview", "doReviewKegelTrain conditions to show completed 2")
                    askForReview()
                }else {
                    Log.d("sosReview", "doReviewKegelTrain conditions to show not completed 2")
                }
            } else{
                Log.d("sosReview", "doReviewKegelTrain conditions to show not completed 1")
            }
        }
    }

    companion object {
        /**
         * 120 hours is five days.
         */
        private const val HOURS_BETWEEN_REVIEW_ASK = 120
        private const val KEY_CONDITION_COMPLETED = "keyConditionCompletedReview01"
        private const val KEY_REVIEW_HAPPENED = "keyreviewHapenned"
    }

}
