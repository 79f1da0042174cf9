/*
 * Shows an edit screen for one user, loaded by the id passed through start, where the name fields,
 * sex and birth date can be changed, the user made active, deleted or saved. Sex and birth date
 * changes are written straight onto the User object as they happen, while the two names are copied
 * from their text fields only in saveAndExit, just before User.save. The visibility of the active
 * and delete controls is worked out by setUserActiveData, which runs once during creation and
 * again after this user is made active.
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
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Calendar
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.user.User
import taltelin.msugar.databinding.ActivityUserDataBinding
import taltelin.msugar.helpers.DateFormatter

class UserData : AppCompatActivity() {
    lateinit var user: User
    private lateinit var binding: ActivityUserDataBinding
    companion object {
        private const val USER_ID = "USER_ID"
        /**
         * Opens this screen for the given user id, put in the intent extra that onCreate reads
         * back with a non-null assertion, so the activity must be started with this extra.
         */
        fun start(activity: Activity, _id: Int) {
            activity.startActivity(
                Intent(activity, UserData::class.java).also {
                    it.putExtra(USER_ID, _id)
                })
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }
    /**
     * Becomes true once a date has been picked in setAge, and saveAndExit reads it.
     */
    var isModifyAge = false

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }
    /**
     * The exit animation mirrors the entering one used in start and runs on every finish,
     * including after save, delete and the toolbar up button.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.audToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val user_id = intent.extras!!.getInt(USER_ID)
        user = User(this@UserData, user_id)
        // An id of -1 is treated as a user not yet stored: it gets the new user title, and
        // setUserActiveData hides the active and delete controls for it.
        title = if (user.user == -1) getString(R.string.new_user) else ""
        binding.audName.setText(user.name1)
        binding.audName2.setText(user.name2)
        // TYPE_NULL stops the field taking typed text, so it works only as a dropdown.
        binding.audSex.inputType = InputType.TYPE_NULL
        val sex = resources.getStringArray(R.array.prefSex)
        val sexAdapter = ArrayAdapter(this, R.layout.menu_list_item, sex)
        binding.audSex.setAdapter(sexAdapter)
        // item 0 stands for sex == true, item 1 for false
        binding.audSex.setText(binding.audSex.adapter.getItem(if (user.sex) 0 else 1).toString())
        // Filtering with null clears the filtering that setText may have applied, so the dropdown
        // lists every option and not only the one already shown.
        sexAdapter.filter.filter(null)
        binding.audSex.setOnItemClickListener { parent, view, position, id ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(binding.audSex.windowToken, 0)
            // Position 0 maps to true, matching how the initial text was chosen above.
            user.sex = position == 0
        }
        binding.audSex.setOnFocusChangeListener { v, hasFocus ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(binding.audSex.windowToken, 0)

        }
        binding.audAge.inputType = InputType.TYPE_NULL
        // An empty birth date leaves the field blank instead of being formatted.
        if(user.bd != "") binding.audAge.setText(DateFormatter.formatDate(this, user.bd))
        binding.audAge.setOnClickListener {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(binding.audAge.windowToken, 0)
            setAge()
        }
        // The picker opens when the field gains focus as well as on click.
        binding.audAge.setOnFocusChangeListener { v, hasFocus ->
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(binding.audAge.windowToken, 0)
            if(hasFocus){
            setAge()
            }
        }
        setUserActiveData()
        binding.audActive.setOnClickListener {
            // Marks this user active, then recomputes visibility, which hides the button and shows
            // the active label.
            User.setActiveUser(this, user.user)
            setUserActiveData()
        }
        binding.audDelete.setOnClickListener{
        MaterialAlertDialogBuilder(this@UserData)
            .setTitle(getString(R.string.pConfirm))
            .setPositiveButton(R.string.delete) { d, i ->
                d.dismiss()
                // The screen then finishes without saving, so any unsaved name edits are dropped.
                user.delete()
                finish()
            }.setNegativeButton(R.string.cancel) { d, i ->
                d.dismiss()
            }
            .setCancelable(true).show()

        }
        binding.audSave.setOnClickListener {
            saveAndExit()
            finish()
        }

    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> {
                finish()
                return  true
            }
            else ->{return super.onOptionsItemSelected(item)}
        }
    }
    fun saveAndExit(){
        user.name1 = binding.audName.text.toString()
        user.name2 = binding.audName2.text.toString()
        // For the active user, the stored active name is refreshed from the combined names before
        // the user is saved.
        if(user.user == User.getActiveUser(this))User.setActiveUserName(this@UserData, User.getName(user.name1, user.name2))
        user.save()
        val params = Bundle()
        params.putString("user_data_is_has_name", if(user.name1 + user.name2 != "") "true" else "false")
        params.putString("user_data_is_has_age", if(isModifyAge) "true" else "false")
    }

    fun setAge(){
        var baseDate: Calendar = DateFormatter.getCalendar("")
        if(user.bd == ""){
            // With no birth date the picker starts at 1 January 1990, since Calendar months count
            // from 0.
            baseDate.set(1990, 0, 1)
        }else{
            baseDate = DateFormatter.getCalendar(user.bd)
        }
        DatePickerDialog(this, { _, year, month, dayOfMonth ->
            isModifyAge = true
            // The picker also gives a zero-based month, so March arrives as 2 and goes into the
            // Calendar unchanged.
            baseDate.set(year, month, dayOfMonth)
            binding.audAge.setText(DateFormatter.formatDate(this, baseDate))
            // The stored form is built by getDateLine with a dash separator, and it is what
            // onCreate later hands to formatDate.
            user.bd = DateFormatter.getDateLine(baseDate, "-")
        }, baseDate.get(Calendar.YEAR), baseDate.get(Calendar.MONTH), baseDate.get(Calendar.DAY_OF_MONTH)).show()
    }
    fun setUserActiveData(){
        // Example: with active user 1 and this user 3 among two users, the active button and
        // delete button are shown and the active label is hidden; for user 1 itself, the button
        // and delete are hidden and the label is shown.
        binding.audActive.visibility = if(user.user == User.getActiveUser(this) || user.user == -1) View.GONE else View.VISIBLE
        binding.audActiveText.visibility =  if(user.user != User.getActiveUser(this) || user.user == -1) View.GONE else View.VISIBLE
        binding.audDelete.visibility =  if(User.getUserCount(this) <= 1 || user.user == -1 || user.user == User.getActiveUser(this)) View.GONE else View.VISIBLE
    }

}
