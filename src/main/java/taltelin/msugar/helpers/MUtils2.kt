/*
 * Static helpers for building styled text, relaunching the app's launch activity in a fresh task,
 * checking for an active network over common transports, and converting dp to pixels. The members
 * share no state, so they can be called independently and in any order.
 */
package taltelin.msugar.helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan

class MUtils2 {
    companion object {

        /**
         * Splits on single spaces and capitalises the first character of each piece, so "hello
         * world" gives ["hello","","world"] and returns "Hello  World". Inner runs of spaces are
         * kept, while trim drops the trailing space added after the last piece and any leading or
         * trailing spaces.
         */
        fun capitaliseAllLetters(line:String):String{
            var res = ""
            line.split(" ").toMutableList().forEach {
                res += it.capitalize() +" "
            }
            return res.trim()
        }
        fun setSpan(context: Context, v1: String, t1: Int) : SpannableStringBuilder {
            val result = SpannableStringBuilder()
            val spannable1 = TextAppearanceSpan(context, t1)
            result.append(v1);
            result.setSpan(spannable1,0,result.length,0)
            return result
        }
        fun setSpan(context: Context, v1: String, t1: Int, v2:String, t2:Int) : SpannableStringBuilder {
            val result = SpannableStringBuilder()
            val span1 = TextAppearanceSpan(context, t1)
            result.append(v1);
            result.setSpan(span1,0,result.length,0)
            // The end of v1 is recorded before v2 is appended, so span2 covers only v2: with v1
            // "Ab" and v2 "cde", span1 covers 0..2 and span2 covers 2..5.
            val idx2 = result.length
            val span2 = TextAppearanceSpan(context, t2)
            result.append(v2)
            result.setSpan(span2,idx2, result.length,0)
            return result
        }
        fun restart(activity: Activity){
            // An activity that is already finishing is left alone. getLaunchIntentForPackage
            // returns null when the package has no launcher entry, and then nothing is started.
            if (!activity.isFinishing) {
                val i = activity.packageManager
                        .getLaunchIntentForPackage(activity.packageName)
                if (i != null) {
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    // CLEAR_TASK works together with NEW_TASK, so the existing task is cleared and
                    // the launch activity becomes its only entry.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.startActivity(i)
                }
            }
        }

        fun isInternetConnected(context: Context): Boolean {
            val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                            ?: return false

            // Each lookup can be missing, for example when there is no active network, and any
            // missing step returns false.
            val network = connectivityManager.activeNetwork ?: return false

            val actNw = connectivityManager.getNetworkCapabilities(network) ?: return false

            // Only these four transports count as connected; a network carrying only another
            // transport returns false.
            return when {
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
                else -> false
            }
        }

        fun dpToPx(dp: Int): Int {
            // The density comes from the system resources rather than a given context, and the
            // result is truncated: 3 dp at density 2.625 gives 7.875, which becomes 7.
            val res = dp * Resources.getSystem().displayMetrics.density
            return res.toInt()
        }
        fun setUnderlineSpan(mystring:String):SpannableString{
            val spannableString = SpannableString(mystring)
            spannableString.setSpan(UnderlineSpan(),0, mystring.length, 0)
            return spannableString
        }
    }
}
