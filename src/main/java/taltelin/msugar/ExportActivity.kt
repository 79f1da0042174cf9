/*
 * Screen where the user picks an export format, sort order, period filter, table columns and
 * charts, then produces the export. onCreate restores saved choices and wires the dialogs and
 * buttons; the export button stores the column checkboxes and dispatches on exportType. Formats 0
 * and 1 go through Export.DoExport, TXT is written synchronously, and XLS and PDF build two
 * offscreen chart views and run a task inside lifecycleScope. That coroutine is kept in job, so
 * starting a new export cancels the one still running. Column choices are written through
 * ExportGeneraator both before each export and in finish, and read back in onCreate under the same
 * ten keys.
 */
package taltelin.msugar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import taltelin.msugar.classes.Configurations
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.ads.Ads
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.classes.money.DialogPremium
import taltelin.msugar.classes.money.Money
import taltelin.msugar.databinding.ActivityExportBinding
import taltelin.msugar.dialogs.DSelecor
import taltelin.msugar.dialogs.FilterData
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.MUtils3
import taltelin.msugar.helpers.PdfDocumentAdapter
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.charts.ChartsHelper
import taltelin.msugar.helpers.charts.DetailBarChartExport
import taltelin.msugar.helpers.charts.DetailLineChartExport
import taltelin.msugar.helpers.export.Export
import taltelin.msugar.helpers.export.ExportGeneraator
import taltelin.msugar.helpers.export.ExportPdf
import taltelin.msugar.helpers.export.ExportXLS
import taltelin.msugar.helpers.export.FileCreator

/**
 * Result objects (ExportPeriodResult, ExportSortResult, ExportSpinnerResult) and the export tasks
 * receive this activity itself, which is why several members are internal rather than private.
 */
class ExportActivity : AppCompatActivity() {
    /**
     * Export format index, read from Export.getSpinnerPosition in onCreate; doExportByType maps 0
     * to email, 1 to share, 2 to txt, 3 to xls, 4 to pdf and 5 to print.
     */
    var exportType = 0

    companion object {
        /**
         * overrideOpen runs after startActivity, on the calling activity, so it applies to the
         * transition just started.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, ExportActivity::class.java))
            MUtils3.overrideOpen(activity)
        }
    }

    /**
     * Assigned in onCreate; any view access, including setColumns in finish, needs onCreate to
     * have run first.
     */
    internal lateinit var binding: ActivityExportBinding


    /**
     * createFile sets fileExport, and each export path checks it for null before writing.
     */
    internal lateinit var fileCreator: FileCreator
    /**
     * Last XLS or PDF coroutine launched; doExportByType cancels it first so only one such task is
     * active at a time.
     */
    private var job: Job? = null
    /**
     * Raw context captured in attachBaseContext before the locale wrapper is applied; the print
     * path asks it for the PrintManager.
     */
    private var primaryBaseActivity: Context? = null
    /**
     * Returns true without inflating anything, so the toolbar has no items besides the up arrow
     * handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * Column checkboxes are saved before super.finish, so leaving by back, up arrow or any other
     * finish call keeps them; the ad and close transition follow.
     */
    override fun finish() {
        setColumns()
        super.finish()
        ads.show()
        MUtils3.overrideClose(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.aedToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.nav_export)
        fileCreator = FileCreator(this)
        exportType = Export.getSpinnerPosition(this)
        // The column panel is hidden for xls (3), pdf (4) and print (5), and shown for email,
        // share and txt.
        setVisibilityCh(exportType != 3 && exportType != 4 && exportType != 5)

        // The PDF type choice appears only for pdf and print, and it starts with the first option
        // checked.
        if (exportType == 4 || exportType == 5) {
            binding.aePdfType.visibility = View.VISIBLE
            binding.aePdfType1.isChecked = true
            binding.aePdfType2.isChecked = false
        } else
            binding.aePdfType.visibility = View.GONE
        // The two checkboxes act as an exclusive pair, because clicking one always unchecks the
        // other.
        binding.aePdfType1.setOnClickListener {
            binding.aePdfType1.isChecked = true
            binding.aePdfType2.isChecked = false
        }
        binding.aePdfType2.setOnClickListener {
            binding.aePdfType2.isChecked = true
            binding.aePdfType1.isChecked = false
        }

        setChartsTitles()
        setExportColumns()
        setSpinner()
        setLastExport()
        setExportPeriod()
        // Free users get chart checkboxes that reset and open the premium dialog.
        if (!Money.isProEnabled(this)) setChartsProClickers()
        binding.dePeridLL.setOnClickListener { FilterData.init(this, ExportPeriodResult(this)) }
        // setColumns runs first so the stored column values match the screen before the export
        // reads them.
        binding.deE1.setOnClickListener {
            setColumns()
            doExportByType(exportType)
        }
        ads = Ads(this)
        // Back presses go through finish so column saving, the ad and the close transition also
        // happen on back.
        this.onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    lateinit var ads: Ads

    /**
     * super receives the locale-wrapped context, while the unwrapped one is kept for the print
     * service.
     */
    override fun attachBaseContext(base: Context) {
        primaryBaseActivity = base
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    private fun setSpinner() {
        // Icons and names are index-aligned lists handed to DSelecor for the sort dialog.
        val indicatorsImages: MutableList<Int> = mutableListOf(R.drawable.ic_sort, R.drawable.ic_sort2)
        val indicatorsNames: MutableList<String> = mutableListOf(getString(R.string.sortType1), getString(R.string.sortType2))

        ExportSortResult(this, indicatorsNames).apply {
            binding.aedSortL.setOnClickListener { DSelecor.init(this@ExportActivity, getString(R.string.aedSort), indicatorsImages, indicatorsNames, false, this) }
        }

        // Six icons whose positions match exportType values 0 to 5.
        val providersImages = mutableListOf(R.drawable.ic_email, R.drawable.ic_share, R.drawable.ic_txt_file, R.drawable.ic_xls_file, R.drawable.ic_pdf_file, R.drawable.ic_printer)
        // Paid export types are shown with a lock icon for free users
        if (!Money.isProEnabled(this)) {
            providersImages[3] = R.drawable.ic_lock
            providersImages[4] = R.drawable.ic_lock
            providersImages[5] = R.drawable.ic_lock
        }
        val providersNames = mutableListOf(getString(R.string.exportType1), getString(R.string.exportType2), getString(R.string.exportType3), getString(R.string.exportType4), getString(R.string.exportType5), getString(R.string.exportType6))
        // Only indices 1 to 5 replace the label, so index 0 leaves the layout's text; for example
        // exportType 3 shows the exportType4 string.
        if (exportType > 0 && exportType < providersNames.size) binding.aedTypeT.text = providersNames[exportType]
        ExportSpinnerResult(this, providersNames).run {
            binding.aedTypeL.setOnClickListener { DSelecor.init(this@ExportActivity, getString(R.string.deType), providersImages, providersNames, false, this) }
        }
    }

    /**
     * Fills the eight chart checkboxes from graph_titles entries 0 to 4 and 11 to 13, so that
     * array needs at least 14 entries.
     */
    private fun setChartsTitles() {
        val graphTitles = resources.getStringArray(R.array.graph_titles)
        getChartsCheck().apply {
            this[0].text = graphTitles[0]
            this[1].text = graphTitles[1]
            this[2].text = graphTitles[2]
            this[3].text = graphTitles[3]
            this[4].text = graphTitles[4]
            this[5].text = graphTitles[11]
            this[6].text = graphTitles[12]
            this[7].text = graphTitles[13]
        }
    }

    /**
     * Every chart box starts unchecked; the listener checks pro status again at click time, so
     * once pro is active a toggle stays.
     */
    private fun setChartsProClickers() {
        binding.exportChartsText.text = getString(R.string.exportChartsToastPro)
        val list = getChartsCheck()
        for (i in list.indices) {
            list[i].isChecked = false
            list[i].setOnCheckedChangeListener { _, _ ->
                if (!Money.isProEnabled(this)) {
                    DialogPremium(this, MoneyActivity.Companion.PremiumFeature.EXPORT, MoneyActivity.Companion.MoneySource.EXPORT)
                    list[i].isChecked = false
                }
            }
        }
    }

    /**
     * This order (ec1 to ec8) is the same order used for chartFlags and chartTitles in the XLS and
     * PDF paths.
     */
    private fun getChartsCheck(): Array<CheckBox> {
        return arrayOf(binding.ec1, binding.ec2, binding.ec3, binding.ec4, binding.ec5, binding.ec6, binding.ec7, binding.ec8)
    }

    /**
     * Cancelling the previous job comes first, so switching or repeating an export stops an
     * unfinished XLS or PDF task.
     */
    private fun doExportByType(type: Int) {
        job?.cancel()
        when (type) {
            // Email and share check for data here; txt checks inside exportTxt2, while xls and pdf
            // check after creating the file.
            0 -> if (ExportPdf.checkHasData(this)) {
                FALogEvent.logEventExport(this, "email")
                Export.DoExport(this@ExportActivity, 0)
            } else
                Utils.snack(this, binding.aedParent, getString(R.string.exportND))
            1 -> if (ExportPdf.checkHasData(this)) {
                FALogEvent.logEventExport(this, "send_app")
                Export.DoExport(this@ExportActivity, 1)
            } else
                Utils.snack(this, binding.aedParent, getString(R.string.exportND))
            2 -> {
                FALogEvent.logEventExport(this, "txt")
                exportTxt2()
            }
            3 -> {
                FALogEvent.logEventExport(this, "xls")
                exportCSW2()
            }
            4 -> {
                FALogEvent.logEventExport(this, "pdf")
                exportPDF2(false)
            }
            5 -> {
                FALogEvent.logEventExport(this, "print")
                exportPDF2(true)
            }
        }
    }

    //XLS===
    private fun exportCSW2() {
        fileCreator.createFile("xls")
        if (fileCreator.fileExport != null) {
            val export = ExportXLS(this, fileCreator.fileExport)
            if (!export.hasData) {
                Utils.snack(this, binding.aedParent, getString(R.string.exportND))
                return
            }
            if (export.status) {
                // The chart view is never attached to a window, so measure with EXACTLY specs of
                // 450x200 dp and then layout are needed to give it a size before it can be
                // prepared and drawn.
                val line = DetailLineChartExport(this)
                line.layoutParams = LinearLayout.LayoutParams(Utils.pxFromDp(this, 450F), Utils.pxFromDp(this, 200F))
                line.measure(View.MeasureSpec.makeMeasureSpec(Utils.pxFromDp(this, 450f), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(Utils.pxFromDp(this, 200f), View.MeasureSpec.EXACTLY))
                line.layout(0, 0, line.getMeasuredWidth(), line.getMeasuredHeight())
                ChartsHelper.prepareChart(this@ExportActivity, line)
                val bar = DetailBarChartExport(this)
                bar.layoutParams = LinearLayout.LayoutParams(Utils.pxFromDp(this, 450F), Utils.pxFromDp(this, 200F))
                bar.measure(View.MeasureSpec.makeMeasureSpec(Utils.pxFromDp(this, 450f), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(Utils.pxFromDp(this, 200f), View.MeasureSpec.EXACTLY))
                // Uses line's measured size, which equals bar's because both were measured with
                // identical 450x200 dp specs.
                bar.layout(0, 0, line.getMeasuredWidth(), line.getMeasuredHeight())
                ChartsHelper.prepareChart(this, bar)
                val converter = Converter(this)
                // Eight flags and eight titles in ec1 to ec8 order, so index i in both lists
                // refers to the same chart.
                val chartFlags = ArrayList<Boolean>()
                chartFlags.add(binding.ec1.isChecked)
                chartFlags.add(binding.ec2.isChecked)
                chartFlags.add(binding.ec3.isChecked)
                chartFlags.add(binding.ec4.isChecked)
                chartFlags.add(binding.ec5.isChecked)
                chartFlags.add(binding.ec6.isChecked)
                chartFlags.add(binding.ec7.isChecked)
                chartFlags.add(binding.ec8.isChecked)
                val chartTitles = ArrayList<String>()

                chartTitles.add(binding.ec1.text.toString())
                chartTitles.add(binding.ec2.text.toString())
                chartTitles.add(binding.ec3.text.toString())
                chartTitles.add(binding.ec4.text.toString())
                chartTitles.add(binding.ec5.text.toString())
                chartTitles.add(binding.ec6.text.toString())
                chartTitles.add(binding.ec7.text.toString())
                chartTitles.add(binding.ec8.text.toString())
                Utils.snack(this, binding.aedParent, getString(R.string.exportPrepare) + "...")
                // Launched on lifecycleScope's main dispatcher, so the task is cancelled if the
                // activity is destroyed or another export starts.
                job = lifecycleScope.launch {
                    ExportCsw2Task(export, this@ExportActivity, this@ExportActivity, chartFlags, line, converter, chartTitles, bar).run()
                }
            }
        } else
            Utils.snack(this, binding.aedParent, getString(R.string.exportFileCreateError))
    }

    /**
     * forPrinting picks what happens to the finished file: true sends it to the print service,
     * false emails it.
     */
    private fun exportPDF2(forPrinting: Boolean) {
        fileCreator.createFile("pdf")
        if (fileCreator.fileExport != null) {
            if (ExportPdf.checkHasData(this)) {
                val line = DetailLineChartExport(this)
                line.layoutParams = LinearLayout.LayoutParams(Utils.pxFromDp(this, 450F), Utils.pxFromDp(this, 200F))
                line.measure(View.MeasureSpec.makeMeasureSpec(Utils.pxFromDp(this, 450f), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(Utils.pxFromDp(this, 200f), View.MeasureSpec.EXACTLY))
                line.layout(0, 0, line.getMeasuredWidth(), line.getMeasuredHeight())
                ChartsHelper.prepareChart(this@ExportActivity, line)
                val bar = DetailBarChartExport(this)
                bar.layoutParams = LinearLayout.LayoutParams(Utils.pxFromDp(this, 450F), Utils.pxFromDp(this, 200F))
                bar.measure(View.MeasureSpec.makeMeasureSpec(Utils.pxFromDp(this, 450f), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(Utils.pxFromDp(this, 200f), View.MeasureSpec.EXACTLY))
                bar.layout(0, 0, line.getMeasuredWidth(), line.getMeasuredHeight())
                ChartsHelper.prepareChart(this, bar)
                // Empty lists handed to the chart task together with the chart views.
                val imgs = ArrayList<String>()
                val chartImages = ArrayList<Bitmap>()

                val converter = Converter(this)
                val chartFlags = ArrayList<Boolean>()
                chartFlags.add(binding.ec1.isChecked)
                chartFlags.add(binding.ec2.isChecked)
                chartFlags.add(binding.ec3.isChecked)
                chartFlags.add(binding.ec4.isChecked)
                chartFlags.add(binding.ec5.isChecked)
                chartFlags.add(binding.ec6.isChecked)
                chartFlags.add(binding.ec7.isChecked)
                chartFlags.add(binding.ec8.isChecked)
                val chartTitles = ArrayList<String>()

                chartTitles.add(binding.ec1.text.toString())
                chartTitles.add(binding.ec2.text.toString())
                chartTitles.add(binding.ec3.text.toString())
                chartTitles.add(binding.ec4.text.toString())
                chartTitles.add(binding.ec5.text.toString())
                chartTitles.add(binding.ec6.text.toString())
                chartTitles.add(binding.ec7.text.toString())
                chartTitles.add(binding.ec8.text.toString())
                Utils.snack(this, binding.aedParent, getString(R.string.exportPrepare) + "...")
                job = lifecycleScope.launch {
                    // A mutable boolean holder, false by default, that lets the task report
                    // success from the background context back to this coroutine.
                    val status = Ref.BooleanRef()
                    // The chart task runs on Dispatchers.Default; after withContext returns, the
                    // coroutine resumes on the main thread, so the view and snack updates below
                    // run there.
                    withContext(Dispatchers.Default) {
                        ExportPdf2ChartsTask(this@ExportActivity, this@ExportActivity, chartFlags, line, converter, imgs, chartTitles, chartImages, bar, status).run()
                    }
                    // On failure the coroutine ends silently, with no date, path or message
                    // recorded.
                    if (status.element) {
                        // The date and path are stored before setLastExport so the refreshed label
                        // shows this export.
                        Export.setLastExportDate(this@ExportActivity)
                        Export.setLastExportPath(this@ExportActivity, fileCreator.fileExport.path)
                        setLastExport()
                        if (forPrinting) {
                            // The service comes from the unwrapped base context captured in
                            // attachBaseContext.
                            val printManager = primaryBaseActivity?.getSystemService(Context.PRINT_SERVICE) as PrintManager
                            // Any exception thrown by print is caught and dropped, so a print
                            // failure shows no message.
                            try {
                                printManager.print("Document",
                                        PdfDocumentAdapter(this@ExportActivity, fileCreator.fileExport.absolutePath),
                                        PrintAttributes.Builder().build())
                            } catch (ex: Exception) {
                            }
                        } else {
                            // Non-print path: report completion, then hand the PDF to email.
                            Utils.snack(this@ExportActivity, binding.aedParent, getString(R.string.exportCompleted))
                            Export.sendEmailPdf(this@ExportActivity, fileCreator.fileExport)
                        }
                    }
                }
            } else
                Utils.snack(this, binding.aedParent, getString(R.string.exportND))
        } else
            Utils.snack(this, binding.aedParent, getString(R.string.exportFileCreateError))
    }

    /**
     * Checks data before creating the file; if createFile yields null or exportToTxt returns
     * false, nothing is shown to the user.
     */
    private fun exportTxt2() {
        if (ExportPdf.checkHasData(this)) {
            fileCreator.createFile("txt")
            if (fileCreator.fileExport != null) {
                if (Export.exportToTxt(this, Export.getExportData(this), fileCreator.fileExport)) {
                    setLastExport()
                    Utils.snack(this, binding.aedParent, getString(R.string.exportCompleted))
                    sendEmail()
                }
            }
        } else
            Utils.snack(this, binding.aedParent, getString(R.string.exportND))
    }

    /**
     * Sends whatever file fileCreator currently holds, so it depends on a prior createFile call.
     */
    internal fun sendEmail() {
        Export.sendEmailWithFile(this, fileCreator.fileExport)
    }

    /**
     * The toolbar up arrow uses the same finish path as back, so columns are saved here too.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * An empty stored date means no export has been recorded, and the label is left as it was;
     * otherwise it shows expMade1 followed by the formatted date.
     */
    internal fun setLastExport() {
        if (Export.getLastExportDate(this) != "")
            binding.aedResult.apply {
                visibility = View.VISIBLE
                text = String.format("%s %s", getString(R.string.expMade1), DateFormatter.formatDate(this@ExportActivity, DateFormatter.getCalendar(Export.getLastExportDate(this@ExportActivity))))
            }
    }

    /**
     * Writes the ten column checkbox states under keys exportCol1 to exportCol10; setExportColumns
     * reads the same strings, so both lists must change together.
     */
    private fun setColumns() {
        ExportGeneraator.setValueByKey(this, "exportCol1", binding.exportCol1.isChecked)
        ExportGeneraator.setValueByKey(this, "exportCol2", binding.exportCol2.isChecked)
        ExportGeneraator.setValueByKey(this, "exportCol3", binding.exportCol3.isChecked)
        ExportGeneraator.setValueByKey(this, "exportCol4", binding.exportCol4.isChecked)
        ExportGeneraator.setValueByKey(this, "exportCol5", binding.exportCol5.isChecked)
        ExportGeneraator.setValueByKey(this, "exportCol6", binding.exportCol6.isChecked)
        ExportGeneraator.setValueByKey(this, "exportCol7", binding.exportCol7.isChecked)
        ExportGeneraator.setValueByKey(this, "exportCol8", binding.exportCol8.isChecked)
        ExportGeneraator.setValueByKey(this, "exportCol9", binding.exportCol9.isChecked)
        ExportGeneraator.setValueByKey(this, "exportCol10", binding.exportCol10.isChecked)
    }

    /**
     * Restores the column checkboxes in onCreate from the values setColumns last stored.
     */
    private fun setExportColumns() {
        binding.exportCol1.isChecked = ExportGeneraator.getValueByKey(this, "exportCol1")
        binding.exportCol2.isChecked = ExportGeneraator.getValueByKey(this, "exportCol2")
        binding.exportCol3.isChecked = ExportGeneraator.getValueByKey(this, "exportCol3")
        binding.exportCol4.isChecked = ExportGeneraator.getValueByKey(this, "exportCol4")
        binding.exportCol5.isChecked = ExportGeneraator.getValueByKey(this, "exportCol5")
        binding.exportCol6.isChecked = ExportGeneraator.getValueByKey(this, "exportCol6")
        binding.exportCol7.isChecked = ExportGeneraator.getValueByKey(this, "exportCol7")
        binding.exportCol8.isChecked = ExportGeneraator.getValueByKey(this, "exportCol8")
        binding.exportCol9.isChecked = ExportGeneraator.getValueByKey(this, "exportCol9")
        binding.exportCol10.isChecked = ExportGeneraator.getValueByKey(this, "exportCol10")
    }

    /**
     * Shows or hides the whole column panel; onCreate passes false for xls, pdf and print.
     */
    internal fun setVisibilityCh(isVisible: Boolean) {
        binding.aeColumns.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
    }

    /**
     * Builds the period label from two inputs, the number of filter tags and the period index.
     */
    internal fun setExportPeriod() {
        val filtTags = Utils.getListFromString(Configurations.getFilterTags(this)).size
        val period = Configurations.getFilterPeriod(this)
        val pr = resources.getStringArray(R.array.dftTimeData)

        // Indices 0 to 6 select a preset name; any other value, including 7, starts from entry 0.
        var selectedPeriod: String = pr[if (period in 0..6) period else 0]
        // Period 7 is a custom date range
        if (period == 7) {
            val cals = Configurations.getFilterPeriodCal(this)
            selectedPeriod = String.format("%s - %s", DateFormatter.formatDate(this, cals[0]), DateFormatter.formatDate(this, cals[1]))
        }
        // There are four cases: an empty period name with no tags gives exportPeriodText1; tags
        // only gives exportPeriodText2 with the count; a period only gives "exportPeriodText3:
        // 'name'"; both give the two joined by a space, for example a custom range with 2 tags
        // produces the quoted range followed by exportPeriodText2 formatted with 2.
        if (selectedPeriod == "" && filtTags == 0)
            binding.dePerid.setText(R.string.exportPeriodText1)
        else {
            if (selectedPeriod == "")
                binding.dePerid.setText(String.format(getString(R.string.exportPeriodText2), filtTags))
            else {
                if (filtTags == 0)
                    binding.dePerid.setText(String.format("%s: '%s'", getString(R.string.exportPeriodText3), selectedPeriod))
                else
                    binding.dePerid.setText(String.format("%s %s",
                            String.format("%s: '%s'", getString(R.string.exportPeriodText3), selectedPeriod),
                            String.format(getString(R.string.exportPeriodText2), filtTags)
                    ))
            }
        }
    }
}
