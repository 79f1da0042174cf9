/*
 * Runs the backup screen. It lists saved backups, makes a new backup on demand, imports a backup
 * file chosen in the system picker and switches automatic backup on or off. BackupHelper does all
 * the file and preference work. The activity rebuilds the list with setList in onStart and after
 * every change that succeeds. The number of automatic backups typed on screen is saved only when
 * finish runs, so every exit path goes through finish.
 */
package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.backup.BackupHelper
import taltelin.msugar.classes.backup.BackupListAdapter
import taltelin.msugar.databinding.ActivityBackupBinding
import taltelin.msugar.dialogs.DSelecor
import taltelin.msugar.helpers.MPermissions
import taltelin.msugar.helpers.MUtils3
import taltelin.msugar.helpers.Utils

class BackupActivity : AppCompatActivity() {

    lateinit var binding: ActivityBackupBinding
    /**
     * Created in onCreate before any listener is attached, and read through !! everywhere after
     * that.
     */
    var backupHelper: BackupHelper? = null
    /**
     * Replaced on every setList call. The click handler reads positions through this field, so it
     * always uses the most recent adapter.
     */
    var adapter: BackupListAdapter? = null
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    private var resultLauncher2: ActivityResultLauncher<Intent>? = null

    /**
     * Wraps the base context with LocaleHelper before anything is inflated, so the strings on this
     * screen follow the selected locale.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBackupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.abdToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        setTitle(R.string.prefBackup)
        backupHelper = BackupHelper(this)
        backupHelper!!.getFolder()
        binding.abdRV.isNestedScrollingEnabled = false
        val dividerItemDecoration =
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The custom divider drawable is set only if it resolves; otherwise the decoration keeps
        // its default divider.
        val drawable = ContextCompat.getDrawable(this, R.drawable.list_divider_bg)
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable)
        }
        binding.abdRV.addItemDecoration(dividerItemDecoration)
        binding.abdRV.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.abdBackup.setOnClickListener {
            // doBackup returns whether it succeeded. The list refresh and the confirmation
            // snackbar happen only when it returns true.
            if(backupHelper!!.doBackup(false)) {
                setList()
                Utils.snack(this, binding.abdParent, getString(R.string.backupCompleted))
            }
        }
        binding.abdOpen.setOnClickListener {
            chooseFile()
        }
        resultLauncher2 = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                if (data != null) {
                    val readenBytes = contentResolver.openOutputStream(data.data!!)
                    readenBytes?.write(backupHelper!!.filyByte(backupHelper!!.fileToWrite!!))
                    readenBytes?.close()
                    Log.d("sosb", "write")
                }
            }
        }
        // Gets the result of chooseFile. On RESULT_OK with data, the picked Uri goes to copyFile
        // and the list is reloaded. A cancelled picker does nothing, and an OK result without data
        // shows an error snackbar.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                if (data != null) {
                    backupHelper!!.copyFile(data.data)
                    setList()
                    Utils.snack(this, binding.abdParent, getString(R.string.backupFileAdded))
                } else{
                    Utils.snack(
                        this, binding.abdParent, getString(R.string.ChooseFileError)
                    )
                }
            }
        }
        // The saved state is applied before the listener is attached, so setting it here neither
        // writes the preference again nor starts a backup.
        binding.abdAuto.isChecked = backupHelper!!.getAutoBackupEnabled()
        // Switching on stores the flag and then tries doAutoBackup, refreshing the list only if
        // that returns true. Switching off only stores the flag.
        binding.abdAuto.setOnCheckedChangeListener { _, isChecked ->
            backupHelper!!.setAutoBackupEnabled(isChecked)
            if(isChecked){
                if(backupHelper!!.doAutoBackup()){
                    setList()
                }
            }
        }
        // Shows the stored count. Changes are read back from this field only in getNumber, during
        // finish.
        binding.abdNumber.setText(backupHelper!!.getAutoBackupNumber().toString())
        // Sends the back press to finish, so the count is saved and the closing transition runs.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }
    private fun chooseFile() {
        // Uses GET_CONTENT with a wildcard MIME type so a file of any type can be picked. The
        // chooser wraps it, and the result comes back to resultLauncher.
        val chooseFile = Intent(Intent.ACTION_GET_CONTENT)
        chooseFile.type = "*/*"
        val intent = Intent.createChooser(chooseFile, "File")
        resultLauncher!!.launch(intent)
    }
    override fun finish() {
        // Must run before super.finish so the typed count is stored while the view still holds it.
        getNumber()
        super.finish()
        MUtils3.overrideClose(this)
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Reports that a menu exists without inflating any items.
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For both request codes, an empty grantResults array is treated the same as a denial and
        // shows the rejection message. Only 10079 goes on to open the file picker when permission
        // is granted.
        when (requestCode) {
            10072 -> {
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    MPermissions.noPermissionsGranted(this, getString(R.string.permissionBackupRejected))
                }
            }
            10079 -> {
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    MPermissions.noPermissionsGranted(this, getString(R.string.permissionBackupRejected))
                }else{
                    chooseFile()
                }
            }
        }
    }
    override fun onStart() {
        super.onStart()
        setList()
    }
    /**
     * Builds a fresh adapter from getBackupList each time it is called, then rewires its click
     * handling.
     */
    fun setList(){
        adapter = BackupListAdapter(this, backupHelper!!.getBackupList())
        adapter!!.setClickListener(object : BackupListAdapter.ItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                // Looks up the tapped entry once, so the selector's action works on the item
                // tapped.
                val item = adapter!!.getPositionData(position)
                // The selector reports the index of the chosen row, so 0, 1 and 2 must stay in the
                // same order as the icon and label lists.
                DSelecor.init(
                    this@BackupActivity,
                    getString(R.string.dbT), mutableListOf(
                        R.drawable.ic_backup_load,
                        R.drawable.ic_share,
                        R.drawable.ic_delete
                    ), mutableListOf(
                        getString(R.string.dbT1), getString(R.string.dbT2), getString(R.string.delete)
                    ), false, object : DSelecor.DSResult {
                        override fun resultant(id: Int) {
                            when (id) {
                                0 -> backupHelper!!.restoreFile(item)
                                1 -> backupHelper!!.sendFile(item)
                                2 -> {
                                    backupHelper!!.deleteFile(item)
                                    Utils.snack(this@BackupActivity, binding.abdParent, getString(R.string.backupFileDeleted))
                                    // Reloads after a delete so the removed file leaves the list.
                                    // If it was the last one, the empty view appears.
                                    setList()
                                }
                            }
                        }
                    }
                )
            }
        })
        // With no backups, the RecyclerView is hidden instead of given the empty adapter, and
        // abdND is shown in its place.
        if(adapter!!.itemCount>0) {
            binding.abdRV.adapter = adapter
            binding.abdRV.visibility = View.VISIBLE
            binding.abdND.visibility = View.GONE
        }else{
            binding.abdRV.visibility = View.GONE
            binding.abdND.visibility = View.VISIBLE
        }
    }
    private fun getNumber(){
        // Text that is empty or does not parse as an Int is skipped, which keeps the previously
        // stored count.
        val s = binding.abdNumber.text.toString()
        if(s!="") {
            try {
                backupHelper!!.setAutoBackupNumber(s.toInt())
            } catch (e: Exception) {
            }
        }
    }
    companion object {
        /**
         * Starts this screen from any activity and applies the matching opening transition.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, BackupActivity::class.java))
            MUtils3.overrideOpen(activity)
        }
    }
}
