/*
 * Runs the screen where the user picks an export format, the columns, the charts and a data
 * filter, and then produces the export. On creation it reads the stored format position and column
 * flags, sets which sections and pickers are shown, and fills in the filter summary and the
 * last-export label. The export button saves the column checkboxes and then dispatches on the
 * format: email and share hand off to Export, text is written straight away, and spreadsheet, PDF
 * and print build two off-screen charts and run a coroutine kept in job, which the next export
 * cancels. Chart checkboxes are locked behind Money.isProEnabled.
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
import android.widget.CompoundButton
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import java.util.ArrayList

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
import taltelin.msugar.databinding.ActivityExportDataBinding
import taltelin.msugar.dialogs.DSelecor
import taltelin.msugar.dialogs.FilterData
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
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

class ExportData : AppCompatActivity() {
    /**
     * Assigned at the very end of onCreate, and finish and onBackPressed call it, so both depend
     * on onCreate having completed.
     */
    lateinit var ads: Ads
    /**
     * Each createFile call is followed by a read of fileExport, and a null fileExport is treated
     * as failure to create the file.
     */
    lateinit var fileCreator: FileCreator
    lateinit var binding: ActivityExportDataBinding
    /**
     * Format position from Export.getSpinnerPosition, matching the branches of doExportByType: 0
     * email, 1 share, 2 txt, 3 xls, 4 pdf, 5 print.
     */
    var exportType = 0
    /**
     * The most recently launched spreadsheet or PDF coroutine; doExportByType cancels it before
     * starting another.
     */
    var job: Job? = null

    /**
     * Writes the ten column checkboxes under keys exportCol1 to exportCol10, the same keys
     * setExportColumns reads, so renaming a key on one side only would lose the saved state.
     */
    fun setColumns() {
        ExportGeneraator.setValueByKey(this@ExportData, "exportCol1", binding.exportCol1.isChecked)
        ExportGeneraator.setValueByKey(this@ExportData, "exportCol2", binding.exportCol2.isChecked)
        ExportGeneraator.setValueByKey(this@ExportData, "exportCol3", binding.exportCol3.isChecked)
        ExportGeneraator.setValueByKey(this@ExportData, "exportCol4", binding.exportCol4.isChecked)
        ExportGeneraator.setValueByKey(this@ExportData, "exportCol5", binding.exportCol5.isChecked)
        ExportGeneraator.setValueByKey(this@ExportData, "exportCol6", binding.exportCol6.isChecked)
        ExportGeneraator.setValueByKey(this@ExportData, "exportCol7", binding.exportCol7.isChecked)
        ExportGeneraator.setValueByKey(this@ExportData, "exportCol8", binding.exportCol8.isChecked)
        ExportGeneraator.setValueByKey(this@ExportData, "exportCol9", binding.exportCol9.isChecked)
        ExportGeneraator.setValueByKey(this@ExportData, "exportCol10", binding.exportCol10.isChecked)
    }

    /**
     * Restores the ten column checkboxes from the keys that setColumns writes.
     */
    private fun setExportColumns() {
        binding.exportCol1.isChecked = ExportGeneraator.getValueByKey(this@ExportData, "exportCol1")
        binding.exportCol2.isChecked = ExportGeneraator.getValueByKey(this@ExportData, "exportCol2")
        binding.exportCol3.isChecked = ExportGeneraator.getValueByKey(this@ExportData, "exportCol3")
        binding.exportCol4.isChecked = ExportGeneraator.getValueByKey(this@ExportData, "exportCol4")
        binding.exportCol5.isChecked = ExportGeneraator.getValueByKey(this@ExportData, "exportCol5")
        binding.exportCol6.isChecked = ExportGeneraator.getValueByKey(this@ExportData, "exportCol6")
        binding.exportCol7.isChecked = ExportGeneraator.getValueByKey(this@ExportData, "exportCol7")
        binding.exportCol8.isChecked = ExportGeneraator.getValueByKey(this@ExportData, "exportCol8")
        binding.exportCol9.isChecked = ExportGeneraator.getValueByKey(this@ExportData, "exportCol9")
        binding.exportCol10.isChecked = ExportGeneraator.getValueByKey(this@ExportData, "exportCol10")
    }

    /**
     * Builds the filter summary from the period choice and the number of stored tags. Example:
     * period 3 with 2 tags gives exportPeriodText3 plus ": '" plus element 3 of dftTimeData plus
     * "'", followed by exportPeriodText2 formatted with 2.
     */
    fun setExportPeriod() {
        //tags
        val tagsCount = Utils.getListFromString(Configurations.getFilterTags(this@ExportData)).size
        //period
        val periodN = Configurations.getFilterPeriod(this@ExportData)
        // Periods outside 0 to 6 fall back to element 0, so 7 first takes element 0 and is then
        // replaced by the custom range below.
        var periodT = resources.getStringArray(R.array.dftTimeData)[if (periodN < 0 || periodN > 6) 0 else periodN]
        // Period 7 is a custom range; cal[0] and cal[1] are formatted as "start - end".
        if (periodN == 7) {
            val cal = Configurations.getFilterPeriodCal(this@ExportData)
            periodT = String.format("%s - %s", DateFormatter.formatDate(this@ExportData, cal[0]), DateFormatter.formatDate(this@ExportData, cal[1]))
        }
        // Four cases: empty period text with no tags, empty period text with tags, a period with
        // no tags, and both, which joins the period and tag texts with a space.
        if (periodT == "" && tagsCount == 0) binding.dePerid.setText(R.string.exportPeriodText1) else if (periodT == "") binding.dePerid.text = String.format(getString(R.string.exportPeriodText2), tagsCount) else if (tagsCount == 0) binding.dePerid.text = String.format("%s: '%s'", getString(R.string.exportPeriodText3), periodT) else binding.dePerid.text = String.format("%s %s", String.format("%s: '%s'", getString(R.string.exportPeriodText3), periodT), String.format(getString(R.string.exportPeriodText2), tagsCount))
    }

    /**
     * Saves the column choices before closing, so leaving through the toolbar home button also
     * keeps them.
     */
    override fun finish() {
        setColumns()
        super.finish()
        // The ad is shown after super.finish, and the slide animation mirrors the one used in
        // Start.
        ads.show()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    /**
     * Uses the same ad and reverse animation as finish, but does not call setColumns.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ads.show()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returns true without adding items, so the options menu has no entries of its own; only
        // home is handled below.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The context as passed in, before LocaleHelper wraps it; exportPDF2 takes the print service
     * from it.
     */
    private var primaryBaseActivity: Context? = null
    override fun attachBaseContext(base: Context) {
        primaryBaseActivity = base
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    /**
     * The binding must be inflated first, because every later step reaches views through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExportDataBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.aedToolbar)
        if (supportActionBar != null) supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        setTitle(R.string.nav_export)
        fileCreator = FileCreator(this@ExportData)
        // exportType is read before setVisibilityCh and setSpinner, because both use it.
        exportType = Export.getSpinnerPosition(this@ExportData)
        // The column section is hidden for xls, pdf and print (3, 4, 5) and shown for the other
        // types.
        setVisibilityCh(!(exportType == 3 || exportType == 4 || exportType == 5))
        // The two PDF layout boxes are shown only for pdf and print, with the first one
        // preselected.
        if (exportType == 4 || exportType == 5) {
            binding.aePdfType.visibility = View.VISIBLE
            binding.aePdfType1.isChecked = true
            binding.aePdfType2.isChecked = false
        } else binding.aePdfType.visibility = View.GONE
        // The two boxes behave as a radio pair: each click checks one and unchecks the other.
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
        // Without pro, every chart box is cleared and locked; with pro the boxes keep their layout
        // state.
        if (!Money.isProEnabled(this)) {
            setChartsProClickers()
        }
        // Tapping the filter row opens FilterData with the callback from filterDataResult1.
        binding.dePeridLL.setOnClickListener { FilterData.init(this@ExportData, filterDataResult1(this))  }
        // setColumns runs before the export so that the stored column flags match what is on
        // screen.
        binding.deE1.setOnClickListener {
            setColumns()
            doExportByType(exportType)
        }
        ads = Ads(this@ExportData)
    }

    /**
     * Replaces the charts caption with the pro notice, clears each chart box and reverts any
     * attempt to check one.
     */
    private fun setChartsProClickers() {
        binding.exportChartsText.text = getString(R.string.exportChartsToastPro)
        val charts = getChartsCheck()
        for (i in charts.indices) {
            charts[i].isChecked = false
            charts[i].setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
                // Charts are a premium feature: ask for premium and undo the check
                if (isChecked && !Money.isProEnabled(this)) {
                    DialogPremium(this, 3, MoneyS.Companion.MoneySource.EXPORT)
                    // Unchecking here fires the listener again with isChecked false, which does
                    // nothing, so there is no loop.
                    charts[i].isChecked = false
                }
            }
        }
    }

    /**
     * The label is only ever made visible, never hidden; it stays in its layout state until a
     * last-export date exists.
     */
    fun setLastExport() {
        if ("" != Export.getLastExportDate(this@ExportData)) {
            binding.aedResult.visibility = View.VISIBLE
            binding.aedResult.text = String.format("%s %s", getString(R.string.expMade1), DateFormatter.formatDate(this@ExportData, DateFormatter.getCalendar(Export.getLastExportDate(this@ExportData))))
        }
    }

    /**
     * The eight chart boxes take graph_titles entries 0 to 4 and then 11 to 13, skipping 5 to 10.
     */
    private fun setChartsTitles() {
        val cT = resources.getStringArray(R.array.graph_titles)
        val ch = getChartsCheck()
        ch[0].text = cT[0]
        ch[1].text = cT[1]
        ch[2].text = cT[2]
        ch[3].text = cT[3]
        ch[4].text = cT[4]
        ch[5].text = cT[11]
        ch[6].text = cT[12]
        ch[7].text = cT[13]
    }

    /**
     * Fixed order ec1 to ec8; the flag and title lists built in exportCSW2 and exportPDF2 follow
     * the same order, so their indexes line up.
     */
    private fun getChartsCheck(): Array<CheckBox> {
        return arrayOf<CheckBox>(
                binding.ec1,
                binding.ec2,
                binding.ec3,
                binding.ec4,
                binding.ec5,
                binding.ec6,
                binding.ec7,
                binding.ec8
        )
    }

    /**
     * Wires the sort picker and the format picker to DSelecor, each with parallel icon and label
     * lists.
     */
    private fun setSpinner() {
        //region *** sort ***
        val icsr1_1 = mutableListOf<Int>(R.drawable.ic_sort, R.drawable.ic_sort2)
        val icsr1_2 = mutableListOf<String>(getString(R.string.sortType1), getString(R.string.sortType2))
        binding.aedSortL.setOnClickListener{DSelecor.init(this, getString(R.string.aedSort), icsr1_1, icsr1_2, false, spinnerResult1(this, icsr1_2))}

        //endregion
        val icsr2_1 = mutableListOf<Int>(R.drawable.ic_email, R.drawable.ic_share, R.drawable.ic_txt_file, R.drawable.ic_xls_file, R.drawable.ic_pdf_file, R.drawable.ic_printer)
        // Without pro, the xls, pdf and print icons (indexes 3 to 5) are swapped for a lock, while
        // their labels stay.
        if (!Money.isProEnabled(this)) {
            icsr2_1[3] = R.drawable.ic_lock
            icsr2_1[4] = R.drawable.ic_lock
            icsr2_1[5] = R.drawable.ic_lock
        }
        val icsr2_2 = mutableListOf<String>(getString(R.string.exportType1), getString(R.string.exportType2), getString(R.string.exportType3), getString(R.string.exportType4), getString(R.string.exportType5), getString(R.string.exportType6))
        // Position 0 and out-of-range values leave the format label at its layout text.
        if (exportType > 0 && exportType < icsr2_2.size) binding.aedTypeT.text = icsr2_2[exportType]
        binding.aedTypeL.setOnClickListener {DSelecor.init(this, getString(R.string.deType), icsr2_1, icsr2_2, false, spinnerResult2(this, icsr2_2))}
    }

    fun setVisibilityCh(visible: Boolean) {
        binding.aeColumns.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Types 0 and 1 check for data here, 2 and 4/5 check inside their export methods, and 3 checks
     * through ExportXLS.hasData; any other type does nothing.
     */
    fun doExportByType(type: Int) {
        if (job != null) job!!.cancel()
        when (type) {
            0 -> if (!ExportPdf.checkHasData(this@ExportData)) {
                Utils.snack(this@ExportData, binding.aedParent, getString(R.string.exportND))
                return
            } else {
                FALogEvent.logEventExport(this@ExportData, "email")
                Export.DoExport(this@ExportData, 0)
            }
            1 -> if (!ExportPdf.checkHasData(this@ExportData)) {
                Utils.snack(this@ExportData, binding.aedParent, getString(R.string.exportND))
                return
            } else {
                FALogEvent.logEventExport(this@ExportData, "send_app")
                Export.DoExport(this@ExportData, 1)
            }
            2 -> {
                FALogEvent.logEventExport(this@ExportData, "txt")
                exportTxt2()
            }
            3 -> {
                FALogEvent.logEventExport(this@ExportData, "xls")
                exportCSW2()
            }
            4 -> {
                FALogEvent.logEventExport(this@ExportData, "pdf")
                exportPDF2(false)
            }
            5 -> {
                FALogEvent.logEventExport(this@ExportData, "print")
                exportPDF2(true)
            }
        }
    }

    /**
     * Checks for data before creating the file; if the file is null, nothing is shown to the user.
     */
    fun exportTxt2() {
        if (!ExportPdf.checkHasData(this@ExportData)) {
            Utils.snack(this@ExportData, binding.aedParent, getString(R.string.exportND))
            return
        }

        fileCreator.createFile("txt")

        if (fileCreator.fileExport != null) {
            // Only a successful write refreshes the last-export label, shows the completion snack
            // and passes the file to sendEmail.
            if (Export.exportToTxt(this@ExportData, Export.getExportData(this@ExportData), fileCreator.fileExport)) {
                setLastExport()
                Utils.snack(this@ExportData, binding.aedParent, getString(R.string.exportCompleted))
                sendEmail()
            }
        }
    }

    /**
     * Unlike text, the file is created before the data check, because ExportXLS needs the file to
     * report hasData and status.
     */
    fun exportCSW2() {
        fileCreator.createFile("xls")

        if (fileCreator.fileExport != null) {
            val csw = ExportXLS(this@ExportData, fileCreator.fileExport)

            if(!csw.hasData){
                Utils.snack(this@ExportData, binding.aedParent, getString(R.string.exportND))
                return
            }
            // A false status ends the export without a message.
            if(!csw.status) return

            val ctx = this
            //set charts
            val lineChart = DetailLineChartExport(ctx)
            // The charts are never attached to a window, so they are measured at exactly 450 by
            // 200 dp and laid out at the origin to give them a real size before prepareChart draws
            // them.
            lineChart.setLayoutParams(LinearLayout.LayoutParams(Utils.pxFromDp(ctx, 450f), Utils.pxFromDp(ctx, 200f)))
            lineChart.measure(View.MeasureSpec.makeMeasureSpec(Utils.pxFromDp(ctx, 450f), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(Utils.pxFromDp(ctx, 200f), View.MeasureSpec.EXACTLY))
            lineChart.layout(0, 0, lineChart.measuredWidth, lineChart.measuredHeight)
            ChartsHelper.prepareChart(ctx, lineChart)
            val barChart = DetailBarChartExport(ctx)
            barChart.setLayoutParams(LinearLayout.LayoutParams(Utils.pxFromDp(ctx, 450f), Utils.pxFromDp(ctx, 200f)))
            barChart.measure(View.MeasureSpec.makeMeasureSpec(Utils.pxFromDp(ctx, 450f), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(Utils.pxFromDp(ctx, 200f), View.MeasureSpec.EXACTLY))
            barChart.layout(0, 0, lineChart.measuredWidth, lineChart.measuredHeight)
            ChartsHelper.prepareChart(ctx, barChart)
            val converter = Converter(this)
            // Flags and titles are read on the main thread in ec1 to ec8 order, so the coroutine
            // works from values captured at this moment.
            val letChart: MutableList<Boolean> = ArrayList()
            letChart.add(binding.ec1.isChecked)
            letChart.add(binding.ec2.isChecked)
            letChart.add(binding.ec3.isChecked)
            letChart.add(binding.ec4.isChecked)
            letChart.add(binding.ec5.isChecked)
            letChart.add(binding.ec6.isChecked)
            letChart.add(binding.ec7.isChecked)
            letChart.add(binding.ec8.isChecked)
            val chTitles: MutableList<String> = ArrayList()
            chTitles.add(binding.ec1.text.toString())
            chTitles.add(binding.ec2.text.toString())
            chTitles.add(binding.ec3.text.toString())
            chTitles.add(binding.ec4.text.toString())
            chTitles.add(binding.ec5.text.toString())
            chTitles.add(binding.ec6.text.toString())
            chTitles.add(binding.ec7.text.toString())
            chTitles.add(binding.ec8.text.toString())
            Utils.snack(ctx, binding.aedParent, getString(R.string.exportPrepare) + "...")
            // The job runs in lifecycleScope, so it is cancelled when the activity is destroyed as
            // well as when a new export begins.
            job = lifecycleScope.launch{
                exportCsw2Task(csw, this@ExportData, this@ExportData, letChart, lineChart, converter, chTitles, barChart)
            }
        } else Utils.snack(this@ExportData, binding.aedParent, getString(R.string.exportFileCreateError))
    }

    //region *** PDF ***
    private fun exportPDF2(forPrinting: Boolean) {
        // The file is created before the data check, so it is created even when there is nothing
        // to export.
        fileCreator.createFile("pdf")
        if (fileCreator.fileExport != null) {
            val ctx = this
            if (!ExportPdf.checkHasData(ctx)) {
                Utils.snack(ctx, binding.aedParent, getString(R.string.exportND))
                return
            }


            //set charts
            val lineChart = DetailLineChartExport(ctx)
            // Same off-screen chart setup as in exportCSW2: fixed 450 by 200 dp size, measured and
            // laid out by hand before prepareChart.
            lineChart.setLayoutParams(LinearLayout.LayoutParams(Utils.pxFromDp(ctx, 450f), Utils.pxFromDp(ctx, 200f)))
            lineChart.measure(View.MeasureSpec.makeMeasureSpec(Utils.pxFromDp(ctx, 450f), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(Utils.pxFromDp(ctx, 200f), View.MeasureSpec.EXACTLY))
            lineChart.layout(0, 0, lineChart.measuredWidth, lineChart.measuredHeight)
            ChartsHelper.prepareChart(ctx, lineChart)
            val barChart = DetailBarChartExport(ctx)
            barChart.setLayoutParams(LinearLayout.LayoutParams(Utils.pxFromDp(ctx, 450f), Utils.pxFromDp(ctx, 200f)))
            barChart.measure(View.MeasureSpec.makeMeasureSpec(Utils.pxFromDp(ctx, 450f), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(Utils.pxFromDp(ctx, 200f), View.MeasureSpec.EXACTLY))
            barChart.layout(0, 0, lineChart.measuredWidth, lineChart.measuredHeight)
            ChartsHelper.prepareChart(ctx, barChart)
            // mapImages and chartsHeaders start empty and are handed to exportPDF2Task.
            val mapImages :MutableList<Bitmap> = ArrayList()
            val chartsHeaders :MutableList<String> = ArrayList()
            val converter = Converter(this@ExportData)
            val charts: MutableList<Boolean> = ArrayList()
            charts.add(binding.ec1.isChecked)
            charts.add(binding.ec2.isChecked)
            charts.add(binding.ec3.isChecked)
            charts.add(binding.ec4.isChecked)
            charts.add(binding.ec5.isChecked)
            charts.add(binding.ec6.isChecked)
            charts.add(binding.ec7.isChecked)
            charts.add(binding.ec8.isChecked)
            val chTitles: MutableList<String> = ArrayList()
            chTitles.add(binding.ec1.text.toString())
            chTitles.add(binding.ec2.text.toString())
            chTitles.add(binding.ec3.text.toString())
            chTitles.add(binding.ec4.text.toString())
            chTitles.add(binding.ec5.text.toString())
            chTitles.add(binding.ec6.text.toString())
            chTitles.add(binding.ec7.text.toString())
            chTitles.add(binding.ec8.text.toString())

            Utils.snack(ctx, binding.aedParent, getString(R.string.exportPrepare)+ "...")
            job = lifecycleScope.launch{
                    var status = false

                    // The PDF is built on Dispatchers.Default; the code after it runs back on the
                    // lifecycleScope dispatcher, so the views can be touched there.
                    withContext(Dispatchers.Default){
                        status = exportPDF2Task(ctx, charts, lineChart, converter, mapImages, chTitles, chartsHeaders, barChart)
                    }

                // On failure nothing is shown; on success the export date and path are stored
                // first, so that setLastExport reads the new date.
                if(status) {
                    Export.setLastExportDate(ctx)
                    Export.setLastExportPath(ctx, fileCreator.fileExport.path)
                    setLastExport()
                    if (forPrinting) {
                        // The print service comes from the context saved in attachBaseContext, not
                        // from the locale-wrapped one.
                        val pm = primaryBaseActivity?.getSystemService(Context.PRINT_SERVICE) as PrintManager
                        try {
                            // The adapter reads the file at its absolute path and is printed as a
                            // job named "Document" with default attributes.
                            val pda = PdfDocumentAdapter(ctx, fileCreator.fileExport.absolutePath)
                            pm.print(
                                "Document",
                                pda,
                                PrintAttributes.Builder().build()
                            )
                        } catch (e: java.lang.Exception) {
                        }
                    } else {
                        // The plain PDF branch shows the completion snack and sends the file by
                        // email; printing shows no snack.
                        Utils.snack(this@ExportData, binding.aedParent, getString(R.string.exportCompleted))
                        Export.sendEmailPdf(this@ExportData, fileCreator.fileExport)
                    }
                }
            }
        } else Utils.snack(this@ExportData, binding.aedParent, getString(R.string.exportFileCreateError))
    }

    /**
     * Hands the current fileExport to Export.sendEmailWithFile; it is called only after a
     * successful text write.
     */
    fun sendEmail() {
        Export.sendEmailWithFile(this@ExportData, fileCreator.fileExport)
    }

    //endregion

    companion object {
        /**
         * Opens this screen with a slide-in animation that finish and onBackPressed reverse when
         * it closes.
         */
        fun Start(activity: Activity) {
            val intent = Intent(activity, ExportData::class.java)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }
}
