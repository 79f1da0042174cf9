/*
 * Runs a scripted, chat-like import dialog: each step appends a text bubble, or a bubble with a
 * button, to a scrolling container, and nextStep picks what to show from the shared currentStep
 * field. Text bubbles posted by addViewInform advance currentStep through getNextStep and call
 * nextStep again, so steps 0 to 3 play out on their own once onResume starts step 0. The button
 * shown in step 3 opens a system file picker, and the picked Uri goes to ImportHelper.
 * ImportHelper's callback moves to step 4 on error or step 6 on success, where a button runs the
 * import and step 7 offers exit.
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
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.backup.BackupHelper
import taltelin.msugar.databinding.ActivityImportDataBinding
import taltelin.msugar.databinding.ImportTextAnswerBinding
import taltelin.msugar.databinding.ImportTextBinding
import taltelin.msugar.helpers.MUtils3
import taltelin.msugar.helpers.ih.ImportHelper

class ImportDataFragment: AppCompatActivity() {
    companion object{
        fun start(activity: Activity){
            activity.startActivity(Intent(activity, ImportDataFragment::class.java))
            MUtils3.overrideOpen(activity)
        }
    }
    lateinit var ih: ImportHelper
    var currentStep: Int = 0
    private lateinit var binding: ActivityImportDataBinding

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityImportDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = getString(R.string.importT)
        setSupportActionBar(binding.aifToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Registered in onCreate because result launchers must be registered before the activity
        // starts; a cancelled pick (non-OK result) adds nothing, so the step 3 button stays
        // available for another try.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val intent = result.data
                if(intent == null) stepFileError()
                else getFile(intent.data)
            }
        }
        // ImportHelper's outcome arrives here; FILE_READ sets step 6 directly instead of going
        // through getNextStep.
        ih = ImportHelper(this, object : ImportHelper.ImportHelperResult {
            override fun result(code: ImportHelper.ResultCodes) {
                when(code){
                    ImportHelper.ResultCodes.FILE_ERROR -> {
                        stepFileError()
                    }
                    ImportHelper.ResultCodes.FILE_READ -> {
                        currentStep = 6
                        nextStep()
                    }
                }
            }
        })
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    private fun getFile(fileUri: Uri?) {
        if (fileUri != null) {
            // The file is handed to ImportHelper before getDataPosition, and the result comes back
            // through the ImportHelperResult callback set in onCreate.
            ih.setFile(BackupHelper(this).getFileImport(fileUri))
            ih.getDataPosition()
        } else{
            stepFileError()
        }
    }
    fun stepFileError() {
        currentStep = 4
        nextStep()
    }
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    override fun onResume() {
        super.onResume()
        // Only step 0 starts the sequence, so returning from the file picker or another app does
        // not replay the intro messages.
        when(currentStep){
            0 -> nextStep()
        }
    }

    /**
     * The back callback, the up button and the exit button all go through here, so the closing
     * transition from MUtils3.overrideClose applies to each of them.
     */
    override fun finish() {
        super.finish()
        MUtils3.overrideClose(this)
    }

    /**
     * Gives the step after a text bubble: 0 to 1 to 2 to 3. Anything else gives -1, which stops
     * the automatic chain in addViewInform.
     */
    private fun getNextStep() : Int{
        return when(currentStep){
            0 -> 1
            1 -> 2
            2 -> 3
            else -> -1
        }
    }
    /**
     * Returns true without inflating a menu, so the toolbar holds only the up arrow that
     * onOptionsItemSelected handles.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    fun chooseFile() {
        val target = Intent(Intent.ACTION_GET_CONTENT)
        val uri = "*/*"
        target.type = uri
        val file = Intent.createChooser(target, "File")
        // Depends on onCreate having assigned resultLauncher; the chosen file comes back in the
        // callback registered there.
        resultLauncher!!.launch(file)
    }
    fun nextStep(){
        when(currentStep){
            0 -> {
                addViewInform(getString(R.string.mif0))
            }
            1 -> {
                addViewInform(getString(R.string.mif1), 1200)
            }
            2 -> {
                addViewInform(getString(R.string.mif2), 1200)
                //Next Step call automatically in addViewInform...
            }
            3 -> {
                /* Choose file */
                Handler(Looper.getMainLooper()).postDelayed({
                    addViewAnswer(getString(R.string.mif31), getString(R.string.mif32), object : ViewAnswerResult{
                        override fun result() {
                            chooseFile()
                        }
                    })
                    // Posted so the scroll runs after the new bubble is laid out; scrolling at
                    // once would stop short of it.
                    binding.amfParentSV.post {
                        binding.amfParentSV.fullScroll(View.FOCUS_DOWN)
                    }
                }, 1200)
            }
            4 -> {
                // Rewinding to 2 makes getNextStep return 3 after the error bubble, so the
                // choose-file prompt appears again: 4, then 2, then 3.
                currentStep = 2
                addViewInform(getString(R.string.mif4))
                binding.amfParentSV.post {
                    binding.amfParentSV.fullScroll(View.FOCUS_DOWN)
                }
            }
            6 -> {
                addViewAnswer(String.format(getString(R.string.mif6), ih.data.size), getString(R.string.importT), object : ViewAnswerResult{
                    // One flag per bubble, so repeated taps on this button run makeImport only
                    // once.
                    private var imported = false
                    override fun result() {
                        if (imported) return
                        imported = true
                        ih.makeImport()
                        // The completion message reuses the size of ih.data to report the
                        // count.
                        currentStep = 7
                        nextStep()
                    }
                })
                binding.amfParentSV.post {
                    binding.amfParentSV.fullScroll(View.FOCUS_DOWN)
                }
            }
            7 -> {
                addViewAnswer(String.format(getString(R.string.mif7), ih.data.size) , getString(R.string.exitB), object : ViewAnswerResult{
                    override fun result() {
                        finish()
                    }
                })
                binding.amfParentSV.post {
                    binding.amfParentSV.fullScroll(View.FOCUS_DOWN)
                }
            }
        }
    }

    /**
     * The bubble is added inside a posted runnable even when the delay is 0, so currentStep
     * advances and the next step runs only after the delay; with 1200 ms steps the intro messages
     * appear one by one.
     */
    private fun addViewInform(t: String, delay: Long = 0){
        Handler(Looper.getMainLooper()).postDelayed({
            val binding2 = ImportTextBinding.inflate(LayoutInflater.from(this), binding.amfParent, false)
            binding2.itText.text = t
            binding.amfParent.addView(binding2.root)
            currentStep = getNextStep()
            if(currentStep >= 0) nextStep()
        }, delay)
    }
    /**
     * The bubble is added at once with no delay, and its button can be tapped any number of times,
     * so a caller that must run only once guards itself, as step 6 does.
     */
    private fun addViewAnswer(t: String, answer: String, result: ViewAnswerResult){
        val binding2 = ImportTextAnswerBinding.inflate(LayoutInflater.from(this), binding.amfParent, false)
        binding2.itaText.text = t
        binding2.itaAction.text = answer
        binding2.itaAction.setOnClickListener {
            result.result()
        }
        binding.amfParent.addView(binding2.root)
    }

    interface ViewAnswerResult{
        fun result()
    }
}
