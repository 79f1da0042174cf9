/*
 * Hosts the settings fragment and restarts the app when the language preference changes. onCreate
 * places SettingsFragment, makes sure "prefLanguages" is stored, and registers the activity as a
 * preference listener. The listener is removed in onPause and added again in onResume, so it only
 * reacts while the screen is in the foreground. Any exit runs the shared closing transition.
 */
package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.databinding.ActivitySettingsBinding
import taltelin.msugar.helpers.MUtils2
import taltelin.msugar.helpers.MUtils3

class SettingsActivity : AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener {
    private lateinit var binding: ActivitySettingsBinding
    /**
     * Despite its name, this only registers a back callback, and that callback is disabled.
     */
    private fun goBack() {
        onBackPressedDispatcher.addCallback(this, false) { finish() }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun finish() {
        super.finish()
        MUtils3.overrideClose(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.aSettingsToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.nav_settings)
        val fragment = SettingsFragment()
        // replace() swaps out anything already in the container, so only one settings fragment is
        // shown.
        supportFragmentManager.beginTransaction().replace(R.id.aSettingsParent, fragment).commit()
        // Store the default language value explicitly
        if (PreferenceManager.getDefaultSharedPreferences(this)
                .getString("prefLanguages", "1") == "1"
        ) {
            // A missing key also reads as "1", so this write stores it for good. It runs before
            // the listener is registered below, so storing the default does not set off a restart.
            val prefsE = PreferenceManager.getDefaultSharedPreferences(this).edit()
            prefsE.putString("prefLanguages", "1")
            prefsE.apply()
        }
        PreferenceManager.getDefaultSharedPreferences(this)
            .registerOnSharedPreferenceChangeListener(this)
        goBack()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The listener is dropped while paused; changes made while the screen is paused are not
     * handled here.
     */
    override fun onPause() {
        super.onPause()
        PreferenceManager.getDefaultSharedPreferences(this)
            .unregisterOnSharedPreferenceChangeListener(
                this
            )
    }

    override fun onResume() {
        super.onResume()
        PreferenceManager.getDefaultSharedPreferences(this)
            .registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * Only a language change acts, by restarting through MUtils2.restart; all other keys are
     * ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "prefLanguages" -> MUtils2.restart(this)
        }
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SettingsActivity::class.java))
            MUtils3.overrideOpen(activity)
        }
    }
}
