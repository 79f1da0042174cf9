/*
 * Lets the user turn Google Fit sync on or off and shows one of two states: the connect button, or
 * the connected layout with its disconnect control. In onCreate the flag from GFit.useGoogleFit
 * picks the starting state, and disconnecting clears that flag. A Google Fit permission result
 * comes back through onActivityResult, which shows a toast, calls GFitHelper.doAction and switches
 * to the connected state. Callers open it through start(), whose slide animation finish()
 * reverses.
 */
package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.gfit.GFit
import taltelin.msugar.classes.gfit.GFitConnections.GOOGLE_FIT_PERMISSIONS_REQUEST_CODE
import taltelin.msugar.classes.gfit.GFitHelper
import taltelin.msugar.databinding.ActivityGoogleFitConnectorBinding
import taltelin.msugar.helpers.Utils

class GoogleFitConnector : AppCompatActivity() {
    private lateinit var binding: ActivityGoogleFitConnectorBinding
    /**
     * Wraps the base context with LocaleHelper before the activity builds its resources, so
     * strings resolve from the returned context.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun finish() {
        super.finish()
        // Runs on every finish, including the Up arrow, and mirrors the enter animation set in
        // start().
        this.overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and any request code other than the Google Fit one are ignored without
        // feedback.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                GOOGLE_FIT_PERMISSIONS_REQUEST_CODE -> {
                    Utils.toast(this, this.getString(R.string.gFitConnected))
                    GFitHelper.doAction(this)
                    setIsConnnected()
                }
            }
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoogleFitConnectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.agfToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = "Synchronization setup"
        if (GFit.useGoogleFit(this)) setIsConnnected()
        else setNotConnnected()
        binding.agfDisconnect.setOnClickListener {
            GFit.setUseGoogleFit(this, false)
            setNotConnnected()
            Utils.toast(this, this.getString(R.string.gFitDisconnected))
        }
        // Only stores the flag; the visible state changes later in onActivityResult.
        binding.agfConnect.setOnClickListener {
            GFit.setUseGoogleFit(this, true)
        }
    }

    /**
     * Returns true without inflating any items, so the Up arrow is the only action.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up arrow enabled in onCreate calls finish(), so the exit animation also plays.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Both views toggle together, so exactly one of the two is visible.
     */
    fun setIsConnnected() {
        binding.agfConnect.visibility = View.GONE
        binding.agfConnectedL.visibility = View.VISIBLE
    }

    fun setNotConnnected() {
        binding.agfConnect.visibility = View.VISIBLE
        binding.agfConnectedL.visibility = View.GONE
    }

    companion object {
        fun start(activity: Activity){
                activity.startActivity(Intent(activity, GoogleFitConnector::class.java))
                activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }

    }
}
