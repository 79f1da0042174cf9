/*
 * Builds the main settings screen from the settings XML. It fills summaries from stored
 * preferences, pro status, consent state, the user's calorie target and the current theme, then
 * handles each preference click by its key. Most keys open another screen or dialog. The
 * start-page and theme choices go through DSelecor and write their result back, and the theme
 * choice also rebuilds the activity. Keys not handled here go to the base class.
 */
package taltelin.msugar

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager

import taltelin.msugar.classes.DNTheme
import taltelin.msugar.classes.ads.MConcent
import taltelin.msugar.classes.food.DialogDailyKcal
import taltelin.msugar.classes.money.Money
import taltelin.msugar.classes.user.User
import taltelin.msugar.dialogs.DSelecor
import taltelin.msugar.dialogs.Ranges
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DialogDelete

class Settings : PreferenceFragmentCompat() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Passing null removes the dividers between preference rows.
        setDivider(null)
    }
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Preferences must be inflated before the findPreference calls below; each uses !!, so a
        // key missing from the XML throws NullPointerException.
        setPreferencesFromResource(R.xml.settings, rootKey)
        setHasOptionsMenu(true)

        activity?.setTitle(getString(R.string.nav_settings))
        var oldConcentRequered = MConcent.getConcentRequered(requireContext())
        if (Money.isProEnabled(requireActivity())) {
            findPreference<Preference>("prefMoney")!!.title = getString(R.string.money2HasPro)
            findPreference<Preference>("prefMoney")!!.summary = ""
            findPreference<Preference>("prefMoney")!!.icon = ContextCompat.getDrawable(requireContext(), R.drawable.pro_ok)
            oldConcentRequered = false
        }
        // Reads the same value the start-page selector writes: the stored or default "1" shows the
        // main tab name, and any other value, such as "2", shows the second tab name.
        findPreference<Preference>("prefActivePage")!!.summary = getString(if(PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("prefActivePage", "1") == "1")R.string.tab_main else R.string.tabsTab0)
        findPreference<Preference>("pref_ads")!!.isVisible = oldConcentRequered
        findPreference<Preference>("pref_ads")!!.summary = getString(if(MConcent.getConcent(requireContext())) R.string.pref_ads_on else R.string.pref_ads_off)
        findPreference<Preference>("prefKcalDay")!!.summary = Converter.getFloatValue(User(requireActivity()).kcal)
        findPreference<Preference>("prefMode")!!.summary =  DNTheme(requireContext()).themeName
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Paints the fragment's root view with the app background color.
        rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))
        return rootView
    }

    /**
     * Each handled key returns true so the click counts as consumed.
     */
    override fun onPreferenceTreeClick(preference: Preference): Boolean = when (preference.key) {

        "prefActiveInsulin" -> {CoeffActiveInsulin.start(requireActivity());true}
        "prefActivePage" -> {
            // The two icons and two labels are in the same order, so index 0 is the main tab and
            // index 1 is the second tab.
            DSelecor.init(requireActivity(),
                getString(R.string.prefActivePage),
                listOf(R.drawable.ic_ttab0, R.drawable.ic_ttab1),
                listOf(getString(R.string.tab_main), getString(R.string.tabsTab0)),
                false,
                object : DSelecor.DSResult {
                    override fun resultant(selected: Int) {
                        PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putString("prefActivePage", (selected+1).toString()).apply()
                        // Updates the summary right away, since onCreatePreferences does not run
                        // again for this click.
                        findPreference<Preference>("prefActivePage")!!.summary = getString(if(selected == 0)R.string.tab_main else R.string.tabsTab0)
                        requireContext()
                    }
                }
            )
            true}
        "prefFaq" -> {Faq.start(requireActivity(), 0);true}
        "prefDelete" -> {DialogDelete.init(requireActivity());true}
        "prefConnect" -> {true}
        "prefImport" -> {MImportFile.start(requireActivity());true}
        "prefOther" -> {
            // Both target URLs are Base64-decoded when clicked. FLAG_ACTIVITY_NEW_TASK is added to
            // the view intent.
            val context: Context = requireActivity()
            // Television mode opens a different link than other devices
            context.startActivity(Intent(Intent.ACTION_VIEW).setData(Uri.parse(if(Configuration.UI_MODE_TYPE_TELEVISION != (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).getCurrentModeType())String(Base64.decode("aHR0cHM6Ly90Lm1lL2FsZXhzdHJhbm5pa2xpdGU=", 0)) else String(Base64.decode("aHR0cHM6Ly9zdHJhbm5pa21vZHoubWUv", 0)))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            true}
        "prefWeb" -> {startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://diaryapp.example/")));true}
        "prefBackup" -> {BackupData.Start(requireActivity());true}
        "prefRestore" -> {MoneyS.check(requireActivity());true}
        "prefMode" -> {
            DSelecor.init(requireActivity(),
                getString(R.string.prefMode),
                listOf(R.drawable.pr_sun, R.drawable.pr_moon, R.drawable.ic_restore),
                listOf(getString(R.string.prefMode0), getString(R.string.prefMode1), getString(R.string.prefMode2)),
                false,
                object : DSelecor.DSResult {
                    override fun resultant(selected: Int) {
                        val dnTheme = DNTheme(requireContext())
                        // Saves the chosen index as the theme, then applies the night mode DNTheme
                        // derives from it.
                        dnTheme.theme = selected
                        AppCompatDelegate.setDefaultNightMode(dnTheme.currentMode)
                        val main = activity
                        // When the host is MainActivity, its fragments are cleared and its first
                        // screen is set before the activity is recreated.
                        if(main is MainActivity){
                            main.clearAllFragments()
                            main.setFirstScreen()
                        }
                        requireActivity().recreate()
                    }
                }
            )
            true}
        "prefMoney" -> {MoneyS.start(requireActivity(), 0, MoneyS.Companion.MoneySource.SETTINGS);true}
        "prefChartSett" -> {SettingsCharts.start(requireActivity());true}
        "preNSugar" -> {CoeffSugar.Start(requireActivity());true}
        "preNGemo" -> {Ranges.init(requireActivity(), object : Ranges.Companion.ReangesResult {override fun resultant(){}});true}
        "prefHe" -> {CoeffHe.Start(requireActivity());true}

        "prefUseGoogleFit" -> {GoogleFitConnector.start(requireActivity());true}
        "prefKcalDay" -> {
            // Only the returned kcal updates the summary; the weight argument is not used here.
            DialogDailyKcal(requireActivity(), 0f, null, null, object : DialogDailyKcal.DialogDailyKcalResult{
                override fun result(kcal: Float, weight: Float) {
                    findPreference<Preference>("prefKcalDay")!!.summary = Converter.getFloatValue(kcal)
                }
            })
            true
        }
        "pref_ads" -> {
            MConcent(requireActivity(), true, true)
            true
        }
        "prefRate" -> {
            true
        }
        else -> super.onPreferenceTreeClick(preference)
    }
}
