/*
 * Sends Firebase Analytics events from one stateless object. Each method gets the
 * FirebaseAnalytics instance for the given context, or uses the one passed in, and logs one named
 * event with a Bundle of parameters. A few methods first read app data to fill a parameter: days
 * since install, the stored measurement count, or a chart name. The isCanLog flag is stored in the
 * "mypref" preferences, and none of the logging methods here read it.
 */
package taltelin.msugar.classes.ads

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.JvmStatic
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.charts.ChartsHelper2

object FALogEvent {

    fun logEventNotifUse(context: Context, notifType: String?) {
        FirebaseAnalytics.getInstance(context).logEvent(
            "notif_use_event",
            Bundle().apply {
                putString("notif_use_type", notifType)
            })
    }

    fun logEventPro(context: Context, code: String?) {
        // The day count is sent as a string parameter, not an int.
        val daysAfterInstall = Utils.daysPassedFromAppStart(context)
        val mFirebaseInstance = FirebaseAnalytics.getInstance(context)
        mFirebaseInstance.logEvent(
            "premium_activated_event",
            Bundle().apply {
                putString("premium_activated", daysAfterInstall.toString())
                putString("premium_activated_source", code)
            })
        // This user property is set together with the premium event, so later events from this
        // user carry the spender flag.
        mFirebaseInstance.setUserProperty("user_settings_is_spender", "true")
    }

    fun logEventInterestedInPremium(context: Context, code: String?, premiumScreenViewed: Boolean) {
        FirebaseAnalytics.getInstance(context).logEvent(
            "premium_wall_event",
            Bundle().apply {
                putString("premium_activated_source", code)
                // The boolean is sent as the text "true" or "false".
                putString("premium_wall_scr_viewed", if (premiumScreenViewed) "true" else "false")
            })
    }

    fun activationFlowInMeas(context: Context) {
        FirebaseAnalytics.getInstance(context).logEvent(
            "even_meas_added",
            Bundle().apply {
                // This runs a database count query on the calling thread each time the event is
                // logged.
                putInt("even_meas_added_number", GetMeasCountUC(context).get())
            })
    }

    fun logEventViewChart(context: Context, chartName: Int, chartGroupType: Int) {
        FirebaseAnalytics.getInstance(context).logEvent(
            "view_chart_event",
            Bundle().apply {
                // The int chart id is turned into a readable name before sending, while the group
                // type stays numeric.
                putString("view_chart_name", ChartsHelper2.getChartFaName(chartName))
                putInt("view_chart_group_type", chartGroupType)
            })
    }

    fun logEventNewUser(context: Context) {
        // Parameterless events like this one carry a "bulk_data" parameter holding the method's
        // own name.
        FirebaseAnalytics.getInstance(context).logEvent("user_add_event", Bundle().apply { putString("bulk_data", "logEventNewUser")})
    }

    fun logEventWeightSystemAdd(context: Context) {
        FirebaseAnalytics.getInstance(context).logEvent("add_weight_system_event", Bundle().apply { putString("bulk_data", "logEventWeightSystemAdd")})
    }

    @JvmStatic
    fun logEventAddNotif(context: Context) {
        FirebaseAnalytics.getInstance(context).logEvent("add_notif_event", Bundle().apply { putString("bulk_data", "logEventAddNotif")})
    }

    fun log(context: Context, id: Int, value: String?) {
        // This uses Firebase's standard SELECT_CONTENT event, with the numeric id sent as a string
        // ITEM_ID and CONTENT_TYPE fixed to "action".
        FirebaseAnalytics.getInstance(context)
            .logEvent(
                FirebaseAnalytics.Event.SELECT_CONTENT,
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, id.toString())
                    putString(FirebaseAnalytics.Param.ITEM_NAME, value)
                    putString(FirebaseAnalytics.Param.CONTENT_TYPE, "action")
                })
    }

    fun logEventDocVisited(context: Context, docType: Int) {
        FirebaseAnalytics.getInstance(context).logEvent("doc_visited_event", Bundle().apply { putInt("doc_type", docType)})
    }

    fun logEventDocPlan(context: Context, docType: Int) {
        FirebaseAnalytics.getInstance(context).logEvent("doc_planned_event", Bundle().apply { putInt("doc_type", docType)})
    }

    fun logEventAnlsFill(context: Context, docType: Int) {
        FirebaseAnalytics.getInstance(context).logEvent("anl_data_event", Bundle().apply { putInt("doc_type", docType)})
    }

    fun logEventExport(context: Context, exportType: String?) {
        FirebaseAnalytics.getInstance(context).logEvent("export_event", Bundle().apply { putString("export_type", exportType)})
    }

    fun logEventFood(context: Context, source: String?, foodType: Int) {
        FirebaseAnalytics.getInstance(context).logEvent("add_meal_event", Bundle().apply {
            putString("add_meal_source", source)
            putInt("add_meal_type", foodType)
        })
    }

    fun logEventObStarted(context: Context) {
        // A null Bundle logs the event with no custom parameters.
        FirebaseAnalytics.getInstance(context).logEvent("ob_started", null)
    }
    fun logEventObCompleted(context: Context) {
        FirebaseAnalytics.getInstance(context).logEvent("ob_completed", null)
    }

    fun isCanLog(context: Context): Boolean {
        val prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
        // This returns false until setCanLog has stored a value.
        return prefs.getBoolean("isCanLog", false)
    }
    fun setCanLog(context: Context, isCanLog: Boolean) {
        // apply() writes the preference asynchronously, though a following isCanLog call on the
        // same preferences already sees the new value.
        val edit = context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit()
        edit.putBoolean("isCanLog", isCanLog).apply()
    }

    /***
     * Onboarding
     */

    fun logOnboardingStep(analytics: FirebaseAnalytics, stepNumber: Int, stepName: StepName) {
        // The step is also written to Logcat under the tag "ObSterp" for debugging.
        Log.d("ObSterp", "step = $stepNumber, name = $stepName")
        analytics.logEvent("ob_step", Bundle().apply {
            putInt("step_number", stepNumber)
            // The enum constant's name is sent verbatim, so StepName.age is logged as "age".
            putString("step_name", stepName.name)
        })
    }
    /***
     * Popups
     */
    @SuppressLint("GoogleAppMeasurement")
    fun windowNotifDismissed(context: Context) {
        FirebaseAnalytics.getInstance(context).logEvent("window_notif_dismissed_event", Bundle().apply { putString("bulk_data", "windowNotifDismissed")})
    }

    @SuppressLint("GoogleAppMeasurement")
    fun windowNotifClicked(context: Context) {
        FirebaseAnalytics.getInstance(context).logEvent("window_notif_clicked_event", Bundle().apply { putString("bulk_data", "windowNotifClicked")})
    }

    @SuppressLint("GoogleAppMeasurement")
    fun windowDrugsDismissed(context: Context) {
        FirebaseAnalytics.getInstance(context).logEvent("window_drugs_dismissed_event", Bundle().apply { putString("bulk_data", "windowDrugsDismissed")})
    }

    @SuppressLint("GoogleAppMeasurement")
    fun windowDrugsClicked(context: Context) {
        FirebaseAnalytics.getInstance(context).logEvent("window_drugs_clicked_event", Bundle().apply { putString("bulk_data", "windowDrugsClicked")})
    }

    /**
     * These constant names become the step_name values seen in analytics, so renaming one changes
     * the reported data.
     */
    enum class StepName {
        goals,
        journey,
        problems,
        info1,
        gender,
        age,
        units,
        sugar,
        meascnt,
        info2,
        insulin,
        notif,
        he,
        info3,
        info4
    }
}
