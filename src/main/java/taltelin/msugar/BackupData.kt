/*
 * A backup management screen. It creates a backup, imports a file picked through the system
 * chooser, switches automatic backup on or off with a stored count, and offers restore, share or
 * delete for each listed backup through a selector dialog. BackupHelper does the file and settings
 * work, and setList rebuilds the list from it on every onStart and after each change. The
 * auto-backup count typed into the field is saved only when the screen is left through finish or
 * back.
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
import android.widget.CompoundButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.backup.BackupHelper
import taltelin.msugar.classes.backup.BackupListAdapter
import taltelin.msugar.databinding.ActivityBackupDataBinding
import taltelin.msugar.dialogs.DSelecor
import taltelin.msugar.helpers.MPermissions
import taltelin.msugar.helpers.Utils

class BackupData : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun Start(activity: Activity) {
            activity.startActivity(Intent(activity, BackupData::class.java))
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }

    var backupHelper: BackupHelper? = null
    lateinit var binding: ActivityBackupDataBinding
    var adapter: BackupListAdapter? = null
    private var resultLauncher2: ActivityResultLauncher<Intent>? = null
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * An empty field keeps the stored count. Text that is not an Int, such as "abc" or
     * "99999999999", throws inside toInt and is swallowed, so the stored count also stays
     * unchanged.
     */
    private fun getNumber() {
        val number = binding.abdNumber.text.toString()
        if (number != "") {
            try {
                val value = number.toInt()
                backupHelper!!.setAutoBackupNumber(value)
            } catch (ex: Exception) {
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The context returned by LocaleHelper.onAttach becomes the base context, so the getString
        // calls in this activity resolve through it.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    fun chooseFile() {
        var chooseFile = Intent(Intent.ACTION_GET_CONTENT)
        chooseFile.type = "*/*"
        chooseFile = Intent.createChooser(chooseFile, "File")
        resultLauncher!!.launch(chooseFile)
    }

    public override fun finish() {
        // The count is read before the activity finishes, so exits through the toolbar up arrow
        // also store it.
        getNumber()
        super.finish()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    public override fun onBackPressed() {
        // The count is stored on back navigation as well.
        getNumber()
        super.onBackPressed()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBackupDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.abdToolbar)
        val actionbar = supportActionBar
        actionbar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.prefBackup)
        backupHelper = BackupHelper(this)
        // Called right after construction, before onStart calls setList, which reads path and the
        // backup list from the helper.
        backupHelper!!.getFolder()
        binding.abdRV.setNestedScrollingEnabled(false)
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val itemDecorator = ContextCompat.getDrawable(this, R.drawable.list_divider_bg)
        // The divider drawable is applied only if the resource resolves. Otherwise the decoration
        // keeps its default.
        if (itemDecorator != null) divider.setDrawable(itemDecorator)
        binding.abdRV.addItemDecoration(divider)
        val mLayoutManager = LinearLayoutManager(this)
        binding.abdRV.setLayoutManager(mLayoutManager)
        binding.abdBackup.setOnClickListener { v: View? ->
            val backupSuccess = backupHelper!!.doBackup(false)
            if (backupSuccess) {
                setList()
                Utils.snack(this@BackupData, binding.abdParent, getString(R.string.backupCompleted))
            }
        }
        binding.abdOpen.setOnClickListener { v: View? -> chooseFile() }
        // Both launchers are registered in onCreate, before the activity reaches STARTED, as
        // registerForActivityResult requires.
        resultLauncher2 = registerForActivityResult<Intent, ActivityResult>(StartActivityForResult()
            , ActivityResultCallback<ActivityResult> { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    // An OK result with no intent returns early. An intent without a URI throws at
                    // data!!.
                    val resultIntent = result.data ?: return@ActivityResultCallback
                    val outputStream = contentResolver.openOutputStream(resultIntent.data!!)
                    if (outputStream != null) {
                        // Writes the bytes of the helper's fileToWrite into the chosen document.
                        // If no stream opens, nothing is written.
                        outputStream.write(backupHelper!!.filyByte(backupHelper!!.fileToWrite!!))
                    }
                    outputStream?.close()
                    Log.d("sosb", "write")
                }
            }
        )
        resultLauncher = registerForActivityResult<Intent, ActivityResult>(StartActivityForResult()
            , ActivityResultCallback<ActivityResult> { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    val resultIntent = result.data
                    // A cancelled pick does nothing. An OK result without an intent shows
                    // ChooseFileError instead of copying.
                    if (resultIntent != null) {
                        backupHelper!!.copyFile(resultIntent.data)
                        setList()
                        Utils.snack(this@BackupData, binding.abdParent, getString(R.string.backupFileAdded))
                    } else Utils.snack(this@BackupData, binding.abdParent, getString(R.string.ChooseFileError))
                }
            }
        )
        // The switch is set before its listener is attached, so restoring the saved state does not
        // save the flag again or start a backup.
        binding.abdAuto.isChecked = backupHelper!!.getAutoBackupEnabled()
        binding.abdAuto.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            backupHelper!!.setAutoBackupEnabled(isChecked)
            if (isChecked) {
                // Turning the switch on runs an automatic backup at once and refreshes the list if
                // it succeeds. Turning it off only stores the flag.
                val backupSuccess = backupHelper!!.doAutoBackup()
                if (backupSuccess) setList()
            }
        }
        // The field shows the stored count, which getNumber reads back when the screen is left.
        binding.abdNumber.setText(backupHelper!!.getAutoBackupNumber().toString())
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true without inflating items, so no menu entries appear.
        return true
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled in onCreate. Routing it through finish saves
        // the count and plays the exit animation.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // An empty result array, as from an interrupted request, counts as a rejection. A
            // grant for 10072 needs no follow-up here.
            10072 -> if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                MPermissions.noPermissionsGranted(this, getString(R.string.permissionBackupRejected))
            }
            10079 -> run {
                // A grant for 10079 goes straight on to picking a file.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    chooseFile()
                } else {
                    MPermissions.noPermissionsGranted(this, getString(R.string.permissionBackupRejected))
                }
            }
        }
    }

    public override fun onStart() {
        super.onStart()
        // The list is rebuilt each time the screen becomes visible again, for example after
        // returning from a share.
        setList()
    }

    fun setList() {
        Log.d("sosme", ">>" + backupHelper!!.path)
        // Each call creates a new adapter. The click listener reads the adapter property, so
        // positions resolve against the latest list.
        adapter = BackupListAdapter(this, backupHelper!!.getBackupList())
        adapter!!.setClickListener(object : BackupListAdapter.ItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                val fileData = adapter!!.getPositionData(position)
                val result: DSelecor.DSResult = object : DSelecor.DSResult {
                    override fun resultant(id: Int) {
                        // The ids follow the order of the icon and label lists below: 0 restores,
                        // 1 shares and 2 deletes. Only delete refreshes the list.
                        when (id) {
                            0 -> backupHelper!!.restoreFile(fileData)
                            1 -> backupHelper!!.sendFile(fileData)
                            2 -> {
                                backupHelper!!.deleteFile(fileData)
                                Utils.snack(this@BackupData, binding.abdParent, getString(R.string.backupFileDeleted))
                                setList()
                            }
                        }
                    }
                }
                DSelecor.init(this@BackupData
                    , getString(R.string.dbT)
                    , mutableListOf(R.drawable.ic_backup_load, R.drawable.ic_share, R.drawable.ic_delete)
                    , mutableListOf(getString(R.string.dbT1), getString(R.string.dbT2), getString(R.string.delete))
                    , false, result)
            }
        })
        // With no backups, the list is hidden and the abdND view is shown instead. The new adapter
        // is attached only when it has items.
        if (adapter!!.itemCount > 0) {
            binding.abdRV.setAdapter(adapter)
            binding.abdRV.setVisibility(View.VISIBLE)
            binding.abdND.setVisibility(View.GONE)
        } else {
            binding.abdRV.setVisibility(View.GONE)
            binding.abdND.setVisibility(View.VISIBLE)
        }
    }
}
