/*
 * Displays the chart preferences from settings_charts and shows, as the summary of
 * prefChartValues, one more than ChartsHelper.getMaxValuesOnChart. Tapping that preference opens
 * DialogChartValues, whose result callback recomputes the same summary so it reflects the new
 * setting.
 */
package taltelin.msugar

import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import taltelin.msugar.dialogs.DialogChartValues
import taltelin.msugar.helpers.charts.ChartsHelper

class SettinngsChartsFragment : PreferenceFragmentCompat() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setDivider(null)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_charts, rootKey)
        setHasOptionsMenu(true)
        // The !! requires settings_charts to define prefChartValues; if that key is missing, this
        // line throws.
        findPreference<Preference>("prefChartValues")!!.summary =
            (ChartsHelper.getMaxValuesOnChart(activity) + 1).toString()
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        when (preference.key) {
            "prefChartValues" -> {
                DialogChartValues.init(requireActivity(), object : DialogChartValues.DialogChartValuesResult {
                    override fun result() {
                        findPreference<Preference>("prefChartValues")!!.summary =
                            (ChartsHelper.getMaxValuesOnChart(activity) + 1).toString()
                    }
                })
                // Returning true marks the click as handled, so the default preference handling is
                // skipped.
                return true
            }
        }
        return super.onPreferenceTreeClick(preference)
    }
}
