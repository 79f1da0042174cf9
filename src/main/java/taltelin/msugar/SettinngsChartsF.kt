/*
 * Shows the chart preferences and keeps the chart-values summary up to date. The summary is one
 * more than ChartsHelper's maximum, both when the screen is built and after the values dialog
 * reports a result.
 */
package taltelin.msugar

import android.os.Bundle

import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import taltelin.msugar.dialogs.DialogChartValues
import taltelin.msugar.helpers.charts.ChartsHelper

class SettinngsChartsF : PreferenceFragmentCompat() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Passing null removes the dividers between preference rows.
        setDivider(null)
    }
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_charts, rootKey)
        setHasOptionsMenu(true)
        // Adds one to the helper's maximum; for example, a maximum of 9 shows "10".
        findPreference<Preference>("prefChartValues")!!.summary = "${ChartsHelper.getMaxValuesOnChart(activity) + 1}"
    }
    override fun onPreferenceTreeClick(preference: Preference): Boolean = when (preference.key) {
        "prefChartValues" -> {
            // The dialog callback recomputes the summary the same way, so the displayed count
            // follows the new setting.
            DialogChartValues.init(requireActivity(), object : DialogChartValues.DialogChartValuesResult {
                override fun result() {
                    findPreference<Preference>("prefChartValues")!!.summary = "${ChartsHelper.getMaxValuesOnChart(activity) + 1}"
                }
            });true
        }
        else -> super.onPreferenceTreeClick(preference)
    }
}
