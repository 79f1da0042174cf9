/*
 * Hosts the chart settings fragment and refreshes the user's insulin tracking when the chart
 * values preference changes. onCreate places the fragment and registers the activity as a
 * preference listener. onPause and onResume remove and re-add the listener, so updates happen only
 * while the screen is in front. Up and finish() close it with the shared transition.
 */
package taltelin.msugar

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import taltelin.msugar.classes.user.User
import taltelin.msugar.databinding.ActivitySettingsChartsBinding
import taltelin.msugar.helpers.MUtils3

class SettingsChartsActivity : AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener {
    private lateinit var binding: ActivitySettingsChartsBinding
    override fun finish() {
        super.finish()
        MUtils3.overrideClose(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsChartsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.ascToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.nav_settings)
        // replace() leaves only this fragment in the container.
        val fragment = SettinngsChartsFragment()
        supportFragmentManager.beginTransaction().replace(R.id.ascParent, fragment).commit()
        // The listener is registered here and again in onResume, which is the call that re-adds it
        // after a pause.
        PreferenceManager.getDefaultSharedPreferences(this)
            .registerOnSharedPreferenceChangeListener(this)
        // The callback is registered disabled, so back presses take the default path.
        onBackPressedDispatcher.addCallback(this, false) { finish() }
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
     * Only "prefChartValues" triggers User.updateTrackInsulin; all other keys are ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "prefChartValues" -> User.updateTrackInsulin(this)
        }
    }

    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SettingsChartsActivity::class.java))
            MUtils3.overrideOpen(activity)
        }
    }
}
