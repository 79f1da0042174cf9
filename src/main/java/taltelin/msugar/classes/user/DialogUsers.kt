/*
 * Shows a bottom sheet that lists users. Tapping a row opens a user's data screen, switches the
 * active user, or starts adding a user. The constructor does all the work: it inflates the layout,
 * wires the list adapter and close button, sets the sheet to open expanded, then shows it. The
 * caller is told through DialogUsersResult only when the active user changes.
 */
package taltelin.msugar.classes.user

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import taltelin.msugar.MoneyActivity
import taltelin.msugar.R
import taltelin.msugar.UserDataActivity
import taltelin.msugar.classes.money.Money
import taltelin.msugar.databinding.DialogUsersBinding

class DialogUsers(val context: Activity, r: DialogUsersResult) {

    interface DialogUsersResult {
        fun result()
    }

    init {
        val b = DialogUsersBinding.inflate(LayoutInflater.from(context), null, false)
        val d = BottomSheetDialog(context, R.style.BottomSheet)
        with(b){
            // The adapter gets two handlers: the ActiveClickListener opens the data screen for the
            // id it is given, while the general click listener set below decides by the id of the
            // tapped row.
            val a = UsersListAdapter(context,
                    object : UsersListAdapter.ActiveClickListener{
                        override fun onItemClick(activeId: Int) {
                            UserDataActivity.start(
                                context,
                                activeId
                            )
                            d.dismiss()
                        }
                    }
            )
            duList.isNestedScrollingEnabled = false
            duList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            a.setClickListener { view, position ->
                val idPosition = a.getPositionData(position)
                // Ids above zero are existing users. Any id of zero or below takes the add path:
                // the data screen opens with -1 when pro is enabled, otherwise the purchase screen
                // opens for the users feature.
                if (idPosition > 0) {
                    // Tapping the user who is already active opens their data; tapping another
                    // user makes them active and notifies the caller.
                    if (idPosition == User.getActiveUser(context)){
                        UserDataActivity.start(
                            context,
                            idPosition
                        )
                        d.dismiss()
                    } else {
                        User.setActiveUser(context, idPosition)
                        r.result()
                    }
                } else {
                    if (Money.isProEnabled(context)){
                        UserDataActivity.start(
                            context,
                            -1
                        )
                    } else {
                        MoneyActivity.start(
                            context,
                            MoneyActivity.Companion.PremiumFeature.USERS,
                            MoneyActivity.Companion.MoneySource.USERS
                        )
                    }
                }
                // This runs after every branch, so the sheet closes whatever was chosen.
                d.dismiss()
            }
            duList.adapter = a
            duClose.setOnClickListener {
                d.dismiss()
            }
        }
        // Once shown, the Material sheet container is looked up and expanded, and skipCollapsed
        // makes dragging it down hide it instead of stopping at a collapsed height.
        d.setOnShowListener {
            val d2 = it as BottomSheetDialog
            val b2 = d2.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
            val s = BottomSheetBehavior.from(b2)
            s.state = BottomSheetBehavior.STATE_EXPANDED
            s.skipCollapsed = true
        }

        d.setContentView(b.root)
        d.show()
    }

}
