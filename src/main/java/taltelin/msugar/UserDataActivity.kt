/*
 * Lets the user create, edit, make active or delete one stored user profile. The screen is opened
 * through start() with a user id, where -1 means a new user; onCreate loads that User, fills the
 * fields and wires every listener. Name edits are copied into the User only in saveAndExit(),
 * while the sex choice and birth date are written to it as soon as they are picked. Nothing is
 * stored until Save is pressed; back, up and finish() leave without saving.
 */
package taltelin.msugar

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Calendar
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.user.User
import taltelin.msugar.databinding.ActivityUserDataBinding
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.MUtils3

class UserDataActivity : AppCompatActivity() {
    /**
     * Set to true only once a date is chosen in the picker during this visit, and reported to
     * analytics on save.
     */
    private var isModifyAge = false
    override fun finish() {
        super.finish()
        with(MUtils3) { overrideClose() }
    }

    /**
     * Copies both name fields into the user, persists it, then logs one analytics event saying
     * whether a name and a new birth date were given, plus the chosen sex as a user property.
     */
    private fun saveAndExit() {
        user.name1 = binding.audName.text.toString()
        user.name2 = binding.audName2.text.toString()
        // When the profile being edited is the active one, the stored active-user name is
        // refreshed too, so it matches the newly typed names.
        if (user.user == User.getActiveUser(this)) User.setActiveUserName(this, User.getName(user.name1, user.name2))
        user.save()
                with(FirebaseAnalytics.getInstance(this)) {
            val bundle = Bundle()
            bundle.putString("user_data_is_has_name", (user.name1+user.name2 != "").toString())
            bundle.putString("user_data_is_has_age", isModifyAge.not().not().toString())
            logEvent("user_data_event", bundle)
            setUserProperty("user_settings_gen", if (user.sex) "m" else "f")
        }

    }

    lateinit var user: User

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.audToolbar)
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // The intent must carry USER_ID, which start() always puts; without it the !! throws.
        user = User(this, intent.extras!!.getInt(USER_ID))
        title = if (user.user == -1) getString(R.string.new_user) else ""
        binding.audName.setText(user.name1)
        binding.audName2.setText(user.name2)
        // With no input type the field cannot be typed into, so the value can only come from the
        // dropdown.
        binding.audSex.inputType = InputType.TYPE_NULL
        val sexes = ArrayAdapter(
            this,
            R.layout.menu_list_item,
                resources.getStringArray(R.array.prefSex)
        )
        binding.audSex.setAdapter(sexes)
        binding.audSex.setText(binding.audSex.adapter.getItem(if (user.sex) 0 else 1).toString())
        // Setting text on the dropdown field filters its adapter to that text, so the filter is
        // cleared here to keep every option listed.
        sexes.filter.filter(null)
        binding.audSex.setOnItemClickListener { _, _, position, _ ->
            (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(binding.audSex.windowToken, 0)
            user.sex = position == 0
        }
                with(binding.audSex){
            setOnFocusChangeListener { _, _ -> (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, 0) }
        }
        binding.audAge.inputType = InputType.TYPE_NULL
        // An empty stored date leaves the field blank rather than formatting nothing.
        if (user.bd != "") binding.audAge.setText(DateFormatter.formatDate(this, user.bd))
        with(binding.audAge){
            setOnClickListener {
                (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(windowToken, 0)
                setAge()
            }


            // Opens the picker both on click and on gaining focus, so keyboard focus also shows
            // it.
            setOnFocusChangeListener { _, hasFocus ->
                (getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(binding.audAge.windowToken, 0)
                if (hasFocus) setAge()
            }
        }

        setUserActiveData()
        binding.audActive.setOnClickListener {
            User.setActiveUser(this, user.user)
            // Visibility depends on which user is active, so it is worked out again right after
            // the switch.
            setUserActiveData()
        }
        binding.audDelete.setOnClickListener {
            MaterialAlertDialogBuilder(this)
                    .setTitle(getString(R.string.pConfirm))
                    .setPositiveButton(R.string.delete) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        user.delete()
                        finish()
                    }
                    .setNegativeButton(R.string.cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
                    .setCancelable(true)
                    .show()
        }
        binding.audSave.setOnClickListener {
            saveAndExit()
            finish()
        }
        // Back closes without saving, so any unsaved edits are dropped.
        onBackPressedDispatcher.addCallback(this) { finish() }
    }

    private fun setAge() {
        var calendar = DateFormatter.getCalendar("")
        // With no stored date the picker starts at 1 January 1990, since Calendar months start at
        // 0.
        if (user.bd == "") calendar[1990, 0] = 1 else {
            calendar = DateFormatter.getCalendar(user.bd)
        }
        val datePickerDialog = DatePickerDialog(
            this,
            { _, year: Int, monthOfYear: Int, dayOfMonth: Int ->
                isModifyAge = true
                // The picker gives a 0-based month, the same as Calendar, so it is passed on
                // unchanged; for example 5 March 2001 arrives as (2001, 2, 5).
                calendar[year, monthOfYear] = dayOfMonth
                binding.audAge.setText(DateFormatter.formatDate(this, calendar))
                // Only changes the in-memory user; saveAndExit() must still run for the date to be
                // kept.
                user.bd = DateFormatter.getDateLine(calendar, "-")
            },
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        datePickerDialog.show()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Returning true with nothing inflated gives an empty menu, leaving only the up arrow, which
     * is handled above.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * A new user (-1) sees none of these controls. An existing inactive user gets the make-active
     * button. The delete button appears only if more than one user exists and this one is not
     * active, so the active user can never be deleted here.
     */
    private fun setUserActiveData() {
        binding.audActive.visibility = if (user.user != User.getActiveUser(this) && user.user != -1) View.VISIBLE else View.GONE
        binding.audActiveText.visibility = if (user.user == User.getActiveUser(this) && user.user != -1) View.VISIBLE else View.GONE
        binding.audDelete.visibility = if (User.getUserCount(this) > 1 && user.user != -1 && user.user != User.getActiveUser(this)) View.VISIBLE else View.GONE
    }

    private lateinit var binding: ActivityUserDataBinding

    companion object {
        private const val USER_ID = "USER_ID"
        /**
         * Opens the editor for the given user id, passing -1 for a new user.
         */
        fun start(activity: Activity, id: Int) {
            val starter = Intent(activity, UserDataActivity::class.java)
                    .putExtra(USER_ID, id)
            activity.startActivity(starter)
            with(MUtils3) { activity.overrideOpen() }
        }
    }
}
