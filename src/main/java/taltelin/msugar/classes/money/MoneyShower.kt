/*
 * Decides when to show the Pro offer and keeps all its state in the "mypref" shared preferences. A
 * ladder of ShowState steps is stored under "getNextShowState", and a boolean "canShowProDialog"
 * gate is opened by conditionToShowCompleted. willShow needs no Pro, an internet connection and an
 * open gate, and then a wait that depends on the step. After showing the offer, callers invoke
 * showed, which advances the step, closes the gate and restarts the timer.
 */
package taltelin.msugar.classes.money

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import taltelin.msugar.helpers.MUtils2
import taltelin.msugar.helpers.Utils

class MoneyShower(val context: Context) {

    /**
     * Read once at construction, so it must not use timeSaver, which is initialized after this
     * property.
     */
    var showState: ShowState = getNextShowState()
    private val timeSaver: String = "needToShowBuyPro"

    private fun getNextShowState(): ShowState {
        val localVar = context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("getNextShowState", "OB")
        // A missing key gives OB, while a stored string that is not a ShowState name makes valueOf
        // throw IllegalArgumentException.
        return ShowState.valueOf(localVar ?: "OB")
    }

    private fun isConditionToShowCompleted(): Boolean {
        return context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
            .getBoolean("canShowProDialog", false)
    }

    private fun moveToNextShowState() {
        showState = when (showState) {
            ShowState.OB -> ShowState.FIRST
            ShowState.FIRST -> ShowState.H1
            ShowState.H1 -> ShowState.H4
            ShowState.H4 -> ShowState.H8
            ShowState.H8 -> ShowState.H16
            ShowState.H16 -> ShowState.D1
            ShowState.D1 -> ShowState.D3
            ShowState.D3 -> ShowState.D5
            ShowState.D5 -> ShowState.D7
            ShowState.D7 -> ShowState.D14
            // D14 is terminal, so from the tenth show onward every show waits the D14 interval;
            // apply writes the new name asynchronously.
            ShowState.D14 -> ShowState.D14
        }
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putString("getNextShowState", showState.name)
        editor.apply()
    }

    fun conditionToShowClear() {
        // The gate stays open while still in onboarding, so willShow can keep returning true for
        // OB.
        if(!willShowOnboarding()) {
            Log.d("sosm3", "clear show m3")
            val sharedPreferences: SharedPreferences =
                context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = sharedPreferences.edit()
            editor.putBoolean("canShowProDialog", false)
            editor.apply()
        }
    }

    fun conditionToShowCompleted() {
        val sharedPreferences: SharedPreferences =
            context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putBoolean("canShowProDialog", true)
        editor.apply()
    }

    fun showed() {
        // Advancing first matters: the state is never OB afterwards, so conditionToShowClear
        // always closes the gate here, even for the onboarding show.
        moveToNextShowState()
        conditionToShowClear()
        Utils.setTimaPassedFromStart(context, timeSaver)
    }

    fun willShow(): Boolean {
        return if(!Money.isProEnabled(context)
            && MUtils2.isInternetConnected(context)
            && isConditionToShowCompleted()) {
            // OB and FIRST show at once, and later steps wait a number of hours from the last
            // recorded show; for example, D3 needs 24*2 = 48 hours and D14 needs 24*6 = 144.
            when(showState) {
                ShowState.OB -> true
                ShowState.FIRST -> true
                ShowState.H1 -> Utils.timaPassedFromStart(context, timeSaver, Utils.TimaPassedFromStart.hours, 1)
                ShowState.H4 -> Utils.timaPassedFromStart(context, timeSaver, Utils.TimaPassedFromStart.hours, 4)
                ShowState.H8 -> Utils.timaPassedFromStart(context, timeSaver, Utils.TimaPassedFromStart.hours, 8)
                ShowState.H16 -> Utils.timaPassedFromStart(context, timeSaver, Utils.TimaPassedFromStart.hours, 16)
                ShowState.D1 -> Utils.timaPassedFromStart(context, timeSaver, Utils.TimaPassedFromStart.hours, 24)
                ShowState.D3 -> Utils.timaPassedFromStart(context, timeSaver, Utils.TimaPassedFromStart.hours, 24*2)
                ShowState.D5 -> Utils.timaPassedFromStart(context, timeSaver, Utils.TimaPassedFromStart.hours, 24*3)
                ShowState.D7 -> Utils.timaPassedFromStart(context, timeSaver, Utils.TimaPassedFromStart.hours, 24*5)
                ShowState.D14 -> Utils.timaPassedFromStart(context, timeSaver, Utils.TimaPassedFromStart.hours, 24*6)
            }
        } else false
    }

    fun willShowOnboarding(): Boolean {
        return showState == ShowState.OB
    }

    // hour checks in willShow() count from the previous show
    enum class ShowState {
        OB,        //onboarding
        FIRST,
        H1,
        H4,
        H8,
        H16,
        D1,
        D3,
        D5,
        D7,
        D14;
    }
}
