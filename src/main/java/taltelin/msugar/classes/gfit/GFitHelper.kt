/*
 * Keeps one pending Google Fit action in the "mypref" preferences. addAction stores its type, time
 * and two values, but only while Fit use is enabled. clearAction sets the type back to NONE.
 * doAction runs after permissions are granted, checks a stored boolean key and only logs.
 */
package taltelin.msugar.classes.gfit

import android.app.Activity
import android.content.Context
import android.util.Log
import taltelin.msugar.helpers.Utils
import java.text.SimpleDateFormat
import java.util.Calendar

object GFitHelper {
    fun addAction(activity: Activity, typeAction: TypeAction, date: Calendar, data1: Float, data2: Float){
        if (!GFit.useGoogleFit(activity)) return
        // Each key is written through a separate editor and apply, so the four values are not
        // saved as one write.
        activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putString("gFitAction", typeAction.name).apply()
        // The time is stored as local text to the second, with no time zone.
        activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putString("gFitActionTime", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date.time)).apply()
        activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putFloat("gFitActionData", data1).apply()
        activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putFloat("gFitActionData2", data2).apply()
    }

    fun clearAction(activity: Activity){
        // Only the type and the first value are reset, while gFitActionTime and gFitActionData2
        // keep their last values.
        activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putString("gFitAction", TypeAction.NONE.name).apply()
        activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putFloat("gFitActionData", 0F).apply()
    }

    fun doAction(activity: Activity){
        Log.d("sosg", "Google Fit is ready - do action")
        if (Utils.isBooleanKey(activity, "tgf1x21x")){
            Log.d("sosg", "Google Fit insert")
        }
    }
}
