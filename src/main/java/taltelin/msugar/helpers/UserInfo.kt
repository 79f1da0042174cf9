/*
 * Shows a DialogInfo with the filters help text whenever Utils.isBooleanKey returns true for the
 * key "UsreInfo2".
 */
package taltelin.msugar.helpers

import android.app.Activity
import taltelin.msugar.R
import taltelin.msugar.dialogs.DialogInfo

class UserInfo() {
    companion object {
        fun init(activity: Activity){
            if (Utils.isBooleanKey(activity,"UsreInfo2"))
                DialogInfo(activity, activity.getString(R.string.duiTitle), activity.getString(R.string.userInfoFilters))
        }
    }
}
