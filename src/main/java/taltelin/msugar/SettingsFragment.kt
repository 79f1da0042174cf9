/*
 * Builds the settings screen from the R.xml.settings resource, fills preference summaries from
 * stored values when the screen is created, and routes taps on preferences to dialogs, other
 * screens or external links. onCreatePreferences reads state once: Pro status, ad personalization,
 * home tab, daily kcal and theme name. After that, each click handler in onPreferenceTreeClick
 * refreshes the summary it changes, because nothing recomputes them. Every lookup uses !!, so each
 * key named here must exist in the XML resource or the screen throws.
 */
package taltelin.msugar

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.appodeal.consent.ConsentManager
import com.google.firebase.analytics.FirebaseAnalytics
import taltelin.msugar.classes.DNTheme
import taltelin.msugar.classes.ads.MConcent
import taltelin.msugar.classes.food.DialogDailyKcal
import taltelin.msugar.classes.money.Money
import taltelin.msugar.classes.user.User
import taltelin.msugar.dialogs.DSelecor
import taltelin.msugar.dialogs.Ranges
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DialogDelete
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.ratedialog.DialogReview
import taltelin.msugar.helpers.ratedialog.PreRate

class SettingsFragment : PreferenceFragmentCompat() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Removes the divider lines drawn between preference rows.
        setDivider(null)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings, rootKey)
        setHasOptionsMenu(true)
        if (null != activity) {
            activity!!.title = getString(R.string.nav_settings)
        }
        // The ads row starts visible only while ads are personalized, and an enabled Pro status
        // forces it hidden below.
        var showedAds = MConcent.isAdsPersonal(requireContext())
        if (Money.isProEnabled(requireActivity())) {
            // With Pro enabled, the money row turns into a status row with the Pro title, an empty
            // summary and a check icon.
            findPreference<Preference>("prefMoney")!!.title = getString(R.string.money2HasPro)
            findPreference<Preference>("prefMoney")!!.summary = ""
            findPreference<Preference>("prefMoney")!!.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_check_yes)
            showedAds = false
        }
        // Anything other than the stored "1", including a missing value (read as "2", as
        // Utils.getActivePage does), shows the list tab name.
        findPreference<Preference>("prefActivePage")!!.summary = getString(
            if (PreferenceManager.getDefaultSharedPreferences(requireContext()).getString("prefActivePage", "2") == "1") R.string.tab_main else R.string.tabsTab0
        )
        // Visibility uses showedAds, which folds in Pro status, while the summary reads the
        // consent state directly.
        findPreference<Preference>("pref_ads")!!.isVisible = showedAds
        findPreference<Preference>("pref_ads")!!.summary = getString(if (MConcent.isAdsPersonal(requireContext())) R.string.pref_ads_on else R.string.pref_ads_off)
        val user = User(requireActivity())
        // Shows the user's stored daily kcal target as formatted by Converter.
        findPreference<Preference>("prefKcalDay")!!.summary = Converter.getFloatValue(user.kcal)
        findPreference<Preference>("prefMode")!!.summary = DNTheme(requireContext()).getThemeName()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // Paints the list view with R.color.background before it is returned to the fragment.
        v.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background))
        return v
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Each handled key returns true to mark the click as consumed, and any other key falls
        // through to the superclass at the end.
        when (preference.key) {
            "prefActivePage" -> {
                DSelecor.init(requireActivity(), getString(R.string.prefActivePage), listOf(R.drawable.home_tab_main, R.drawable.home_tab_list),
                    listOf(getString(R.string.tab_main), getString(R.string.tabsTab0)), false, object : DSelecor.DSResult {
                        override fun resultant(id: Int) {
                            // The selector index is zero-based but the stored value is one-based:
                            // index 0 stores "1" (main tab) and index 1 stores "2" (list tab),
                            // which matches the check in onCreatePreferences.
                            PreferenceManager.getDefaultSharedPreferences(requireContext()).edit().putString("prefActivePage", (id + 1).toString()).apply()
                            findPreference<Preference>("prefActivePage")!!.summary = getString(if (id == 0) R.string.tab_main else R.string.tabsTab0)
                            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
                            // Records the chosen home page as a Firebase user property, either
                            // "home" or "list".
                            mFirebaseAnalytics.setUserProperty("user_settings_home_page", if (id == 0) "home" else "list")
                        }
                    })
                return true
            }
            "prefWeb" -> {
                val url = "https://devstudio.example/"
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                // Hands the URL to whichever app handles ACTION_VIEW for it.
                startActivity(i)
                return true
            }
            "prefDelete" -> {
                DialogDelete.init(requireActivity())
                return true
            }
            "prefRestore" -> {
                MoneyActivity.check(requireActivity())
                return true
            }
            "prefImport" -> {
                ImportDataFragment.start(requireActivity())
                return true
            }
            "prefRate" -> {
                PreRate.rateToGP2(requireActivity())
                return true
            }
            "prefFaq" -> {
                FaqActivity.start(requireActivity(), 0)
                return true
            }
            "prefBackup" -> {
                BackupActivity.start(requireActivity())
                return true
            }
            "prefConnect" -> {
                DialogReview(requireContext(), false, null, getString(R.string.reviewBetter))
                return true
            }
            "preNSugar" -> {
                SettingsSugarActivity.start(requireActivity())
                return true
            }
            "preNGemo" -> {
                // The result callback is empty, so nothing on this screen is refreshed after the
                // ranges dialog closes.
                Ranges.init(requireActivity(), object : Ranges.Companion.ReangesResult {
                    override fun resultant() {
                    }
                })
                return true
            }
            "prefOther" -> {
                try {
                    // Tries the store app's market scheme first; if no activity handles it, the
                    // catch opens the same developer page over https instead.
                    val uri: Uri = Uri.parse("market://developer?id=Sample+Developer")
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    val uri: Uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
                return true
            }
            "prefKcalDay" -> {
                // On result, only this row's summary is refreshed from the returned kcal, and the
                // weight argument is ignored here.
                DialogDailyKcal(requireActivity(), 0f, null, null, object : DialogDailyKcal.DialogDailyKcalResult {
                    override fun result(kcal: Float, weight: Float) {
                        findPreference<Preference>("prefKcalDay")!!.summary = Converter.getFloatValue(kcal)
                    }
                })
                return true
            }
            "prefMoney" -> {
                // Opens the purchase screen with no specific feature and with settings recorded as
                // the source.
                MoneyActivity.start(requireActivity(), MoneyActivity.Companion.PremiumFeature.NONE, MoneyActivity.Companion.MoneySource.SETTINGS)
                return true
            }
            "prefHe" -> {
                SettingsHeActivity.start(requireActivity())
                return true
            }
            "prefChartSett" -> {
                SettingsChartsActivity.start(requireActivity())
                return true
            }
            "prefActiveInsulin" -> {
                SettingsInsulinActivity.start(requireActivity())
                return true
            }
            "pref_ads" -> {
                // Revoke ad consent and switch to non-personalized ads
                ConsentManager.revoke(requireActivity())
                MConcent.setAdsPersonal(requireContext(), false)
                Utils.toast(requireContext(), getString(R.string.personalized_ads_will_not_be_shown))
                // Hiding the row at once matches what onCreatePreferences would show on the next
                // visit, since isAdsPersonal is now false.
                val prefAds: Preference? = findPreference<Preference>("pref_ads")
                prefAds?.isVisible = false
                return true
            }
            "prefMode" -> {
                DSelecor.init(
                    requireActivity(), getString(R.string.prefMode), listOf(R.drawable.pr_sun, R.drawable.pr_moon, R.drawable.ic_restore),
                    listOf(getString(R.string.prefMode0), getString(R.string.prefMode1), getString(R.string.prefMode2)), false,
                    object : DSelecor.DSResult {
                        override fun resultant(id: Int) {
                            val dm = DNTheme(requireContext())
                            // The order of steps matters: the choice is saved first, then
                            // currentMode is read from the same DNTheme to set night mode, and the
                            // activity is recreated last so the new mode is applied. Ids 0, 1 and
                            // 2 map to the prefMode0, prefMode1 and prefMode2 options in list
                            // order.
                            dm.setTheme(id)
                            AppCompatDelegate.setDefaultNightMode(dm.currentMode)
                            // setFirstScreen runs only when the host is MainActivity, and it runs
                            // before the recreate.
                            if (activity is MainActivity && activity != null) (activity as MainActivity).setFirstScreen()
                            requireActivity().recreate()
                        }
                    }
                )
                return true
            }
        }
        // Keys not handled above get the default preference click behavior.
        return super.onPreferenceTreeClick(preference)
    }
}
