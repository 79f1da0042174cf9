package taltelin.msugar

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import taltelin.msugar.classes.DNTheme

/**
 * Applies the stored theme once per start, before the first activity inflates, whichever way the app is entered.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // The night mode is process-wide, so every activity started later uses it without setting
        // it again.
        AppCompatDelegate.setDefaultNightMode(DNTheme(this).currentMode)
    }
}
