/*
 * Shows the saved notifications as a list and lets the user add or edit them. onCreate sets up the
 * list and calls update(), which reloads the ids from NotificationClass, switches between the list
 * and an empty-state view, and builds a fresh adapter whose row clicks open NotificationDialog for
 * that id. After any dialog result, the list is rebuilt and setAlarms() runs, which on Android 13+
 * asks for the notification permission when notifications are off. Adding a new entry is gated by
 * Money.checkNotif; otherwise the premium dialog is shown.
 */
package taltelin.msugar

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.money.DialogPremium
import taltelin.msugar.classes.money.Money
import taltelin.msugar.databinding.ActivityNotifBinding
import taltelin.msugar.helpers.MUtils3
import taltelin.msugar.helpers.notif.NotifListAdapter
import taltelin.msugar.helpers.notif.NotificationClass
import taltelin.msugar.helpers.notif.NotificationDialog

class NotifActivity : AppCompatActivity() {
    private lateinit var binding: ActivityNotifBinding

    /**
     * Notification ids from the last update(); the adapter is built on this same list.
     */
    private var notifs: List<Int> = ArrayList()
    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * as the Activity Result API requires; setAlarms() launches it, and the result callback takes
     * no action.
     */
    private val notificationPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    /**
     * The close transition applies on every exit, whether by the up button or a direct finish()
     * call.
     */
    override fun finish() {
        super.finish()
        MUtils3.overrideClose(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotifBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.aNotifToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.nav_notif)
        // The list has nested scrolling turned off.
        binding.aNotifList.isNestedScrollingEnabled = false
        val mDividerItemDecoration =
            DividerItemDecoration(this, RecyclerView.VERTICAL)
        // If the divider drawable can't be loaded, the decoration keeps its default divider.
        val drawable = ContextCompat.getDrawable(this, R.drawable.list_divider_empty12)
        if (drawable != null) {
            mDividerItemDecoration.setDrawable(drawable)
        }
        binding.aNotifList.addItemDecoration(mDividerItemDecoration)
        binding.aNotifList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        update()

        // The callback is registered disabled, so back presses take the default path unless it is
        // enabled later.
        onBackPressedDispatcher.addCallback(this, false) { finish() }

        binding.aNotifFab.setOnClickListener {
            if (Money.checkNotif(this)) {
                // A new entry is opened with id -1, unlike the row-click path, which passes the
                // adapter's id.
                NotificationDialog.init(this, -1, object : NotificationDialog.NotifResult {
                    override fun resultant() {
                        update()
                        setAlarms()
                    }
                })
            } else {
                // Without the premium check passing, the premium dialog opens instead of the
                // editor.
                DialogPremium(
                    this,
                    MoneyActivity.Companion.PremiumFeature.DRUGS,
                    MoneyActivity.Companion.MoneySource.NOTIF
                )
            }
        }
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
     * Only asks for the permission; alarm scheduling itself is not done here.
     */
    fun setAlarms() {
        // On Android 13+ notifications need a runtime permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !NotificationManagerCompat.from(
                this
            ).areNotificationsEnabled()
        ) {
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    fun update() {
        notifs = NotificationClass.getNotif(this)
        // With zero ids, the list is hidden and the empty-state view, with its Glide-loaded icon,
        // is shown instead.
        binding.aNotifList.visibility = if (notifs.size == 0) View.GONE else View.VISIBLE
        binding.aNotifND.visibility = if (notifs.size == 0) View.VISIBLE else View.GONE
        if (notifs.size == 0) {
            Glide.with(this).load(R.drawable.nd_notif).into(binding.aNotifNDIcon)
        }
        // A new adapter is built on every update; its Updater hook lets the adapter trigger
        // setAlarms() itself.
        val adapter = NotifListAdapter(this, notifs, object : NotifListAdapter.Updater {
            override fun doer() {
                setAlarms()
            }
        })
        adapter.setClickListener(object : NotifListAdapter.ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // adapter.getId maps the row position to the stored notification id that the
                // dialog edits.
                NotificationDialog.init(
                    this@NotifActivity,
                    adapter.getId(position),
                    object : NotificationDialog.NotifResult {
                        override fun resultant() {
                            update()
                            setAlarms()
                        }
                    })
            }
        })
        binding.aNotifList.adapter = adapter
    }

    companion object {
        /**
         * Starts the screen and applies the shared opening transition to the calling activity.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, NotifActivity::class.java))
            MUtils3.overrideOpen(activity)
        }
    }
}
