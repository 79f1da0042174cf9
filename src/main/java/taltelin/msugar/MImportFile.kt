/*
 * Runs a scripted import screen that appends message rows and button rows to a scrolling column
 * one step at a time, driven by currentStep and nextStep. Steps 0 to 2 show timed messages, and
 * each one advances the counter and calls nextStep again, until step 3 offers a button that opens
 * the system file picker. The picked Uri goes to BackupHelper and ImportHelper, whose result
 * callback jumps to step 4 on a file error or to step 6 to confirm the import. Step 6's button
 * runs the import, and step 7 offers an exit button.
 */
package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.ScrollView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.backup.BackupHelper
import taltelin.msugar.databinding.ActivityMimportFileBinding
import taltelin.msugar.databinding.ImportTextAnswerBinding
import taltelin.msugar.databinding.ImportTextBinding
import taltelin.msugar.helpers.ih.ImportHelper

class MImportFile : AppCompatActivity(){
    private lateinit var binding: ActivityMimportFileBinding
    /**
     * Registered in onCreate because activity result launchers must be registered before the
     * activity is started; chooseFile relies on it being non-null.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Holds the picked file and its parsed data; ih.data.size feeds the counts shown at steps 6
     * and 7.
     */
    lateinit var ih: ImportHelper

    interface ViewAnswerResult{
        fun result()
    }

    private fun addViewAnswer(text: String, button: String, result: ViewAnswerResult){
        // Inflating against amfParent with attachToRoot false gives the row that parent's layout
        // params, and addView then appends it below the earlier rows.
        ImportTextAnswerBinding.inflate(LayoutInflater.from(this), binding.amfParent, false).apply {
            itaText.text = text
            itaAction.text = button
            itaAction.setOnClickListener{result.result()}
        }.also {
            binding.amfParent.addView(it.root)
        }
    }
    private fun addViewInform(text: String, @Suppress("SameParameterValue") delay: Long){
        // Posted to the main looper so the message appears after delay milliseconds, and only then
        // is the step advanced, which chains the timed messages one after another.
        Handler(Looper.getMainLooper()).postDelayed({
            ImportTextBinding.inflate(LayoutInflater.from(this), binding.amfParent, false).apply {
                itText.text = text
            }.also {
                binding.amfParent.addView(it.root)
            }
            // getNextStep maps 0, 1 and 2 to 1, 2 and 3, and anything else to -1; after the step 4
            // error message, which first resets currentStep to 2, this yields 3 and the
            // choose-file button is shown again.
            currentStep = getNextStep()
            if(currentStep >= 0)nextStep()

        }, delay)
    }
    /**
     * Step 5 has no branch in nextStep, so nextStep does nothing for it.
     */
    var currentStep = 0
    private fun getNextStep() :Int{
        return when(currentStep){
            0 -> 1
            1 -> 2
            2 -> 3
            else -> -1
        }
    }
    /**
     * Only steps 0 to 2 and 4 advance on their own through addViewInform; steps 3, 6 and 7 wait
     * for a button press.
     */
    fun nextStep(){
        when(currentStep){
            0->{
                addViewInform(getString(R.string.mif0), 0)
            }
            1 ->{
                addViewInform(getString(R.string.mif1), 1200)
            }
            2 -> {
                addViewInform(getString(R.string.mif2), 1200)
            }
            3 -> {//add Choose file button
                // This branch does not change currentStep, so further progress comes only from the
                // picker result or the ImportHelper callback.
                Handler(Looper.getMainLooper()).postDelayed({
                    addViewAnswer(getString(R.string.mif31), getString(R.string.mif32), object :
                        ViewAnswerResult {
                        override fun result() {
                            chooseFile()
                        }
                    })
                    // The scroll is posted so it runs after the newly added row has been laid out.
                    binding.amfParentSV.post { binding.amfParentSV.fullScroll(ScrollView.FOCUS_DOWN) }
                }, 1200)
            }
            4->{//chosen file is wrong
                // Rewinding to 2 makes addViewInform's advance land on step 3, which re-offers the
                // file button after the error text.
                currentStep = 2
                addViewInform(getString(R.string.mif4), 0)
                binding.amfParentSV.post { binding.amfParentSV.fullScroll(ScrollView.FOCUS_DOWN) }
            }
            6->{//ask for import
                addViewAnswer(String.format(getString(R.string.mif6), ih.data.size), getString(R.string.importT), object :
                    ViewAnswerResult {
                    override fun result() {
                        // The import runs before step 7 is shown, so the count there reads ih.data
                        // after makeImport returns.
                        ih.makeImport()
                        currentStep = 7
                        nextStep()
                    }
                })
                binding.amfParentSV.post { binding.amfParentSV.fullScroll(ScrollView.FOCUS_DOWN) }
            }
            7->{//all is imported, notify
                addViewAnswer(String.format(getString(R.string.mif7), ih.data.size), getString(R.string.exitB), object :
                    ViewAnswerResult {
                    override fun result() {
                        finish()
                    }
                })
                binding.amfParentSV.post { binding.amfParentSV.fullScroll(ScrollView.FOCUS_DOWN) }
            }
        }
    }

    companion object{
        /**
         * Opens this screen from another activity with a slide-in transition; finish and
         * onBackPressed use the reverse animation pair.
         */
        fun start(activity: Activity){
            activity.startActivity(Intent(activity, MImportFile::class.java))
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMimportFileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.importT)
        setSupportActionBar(binding.aifToolbar)
        if (supportActionBar != null)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // Only RESULT_OK is handled; any other result leaves the existing choose-file button in
        // place for another try.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                if (data != null) {
                    getFile(data.data)
                } else {
                    stepFileError()
                }
            }
        }
        // FILE_ERROR rewinds through step 4, FILE_READ moves to the import prompt at step 6, and
        // other codes are ignored.
        ih = ImportHelper(this, object : ImportHelper.ImportHelperResult{
            override fun result(result: ImportHelper.ResultCodes) {
                when(result){
                    ImportHelper.ResultCodes.FILE_ERROR -> stepFileError()
                    ImportHelper.ResultCodes.FILE_READ -> {
                        currentStep = 6;nextStep()
                    }
                    else -> {}
                }
            }
        })
    }
    fun stepFileError() {
        currentStep = 4
        nextStep()
    }
    fun getFile(uri: Uri?){
        // A null Uri counts as a file error, the same as a missing result Intent.
        if (uri != null) {
            ih.setFile(BackupHelper(this).getFileImport(uri))
            ih.getDataPosition()
        } else {
            stepFileError()
        }
    }
    fun chooseFile(){
        val getIntent = Intent(Intent.ACTION_GET_CONTENT)
        getIntent.type = "*/*"
        val chooserIntent = Intent.createChooser(getIntent, "File")
        resultLauncher!!.launch(chooserIntent)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returning true without inflating any items keeps the menu active but empty; the Up arrow is
     * handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onResume() {
        super.onResume()
        // Returning from the file picker also calls onResume, and this check keeps the script from
        // restarting once it has moved past step 0.
        if(currentStep == 0) {
            nextStep()
        }
    }
}
