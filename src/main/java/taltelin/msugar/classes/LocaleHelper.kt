package taltelin.msugar.classes

import android.content.Context
import android.content.res.Configuration
import androidx.preference.PreferenceManager
import java.util.Locale

/** Applies the language chosen in the "prefLanguages" setting ("1" keeps the system's). */
object LocaleHelper {
    fun onAttach(context: Context): Context {
        val language = PreferenceManager.getDefaultSharedPreferences(context).getString("prefLanguages", "1") ?: "1"
        // Both "1" and an empty value return the incoming context unchanged.
        if (language == "1" || language.isEmpty()) return context
        val locale = Locale(language)
        // This also changes the process default, so code using Locale.getDefault() follows the
        // chosen language.
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        // The configuration was copied above, so only the returned context carries the new locale.
        return context.createConfigurationContext(configuration)
    }
}
