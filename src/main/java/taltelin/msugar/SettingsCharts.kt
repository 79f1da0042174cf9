/*
 * Hosts the chart settings fragment in its own activity with a toolbar whose Up button closes it.
 * While the activity is resumed, it listens for shared preference changes, and a change to the
 * chart-values key makes the user's insulin tracking update. Entering uses a right-to-left slide
 * animation, and leaving through finish or back uses the reverse animation.
 */
package taltelin.msugar

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager

import taltelin.msugar.classes.user.User
import taltelin.msugar.databinding.ActivitySettingsChartsBinding

class SettingsCharts: AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener {
    companion object{
        /**
         * Opens this activity from any activity and replaces the default transition with the
         * slide-in animations.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SettingsCharts::class.java))
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }
    private lateinit var binding: ActivitySettingsChartsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsChartsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.ascToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.nav_settings)
        // Registers here and again in onResume; onPause removes the listener, so it is active only
        // while the screen is in the foreground.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this)
        // Puts the chart preference fragment into the ascParent container.
        supportFragmentManager.beginTransaction().replace(R.id.ascParent, SettinngsChartsF()).commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true without inflating any menu items.
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's Up arrow closes the screen through finish, which plays the exit animation.
        return if (item.itemId == android.R.id.home) {
            finish();true
        } else super.onOptionsItemSelected(item)
    }
    override fun onPause() {
        super.onPause()
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this)
    }
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only the chart-values key triggers work; changes to other keys are ignored.
        when (key) {
            "prefChartValues" -> {User.updateTrackInsulin(this)}
        }
    }
    override fun finish() {
        super.finish()
        // Runs after super.finish so the closing animation replaces the default one.
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }
}
