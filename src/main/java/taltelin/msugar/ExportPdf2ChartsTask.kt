/*
 * Produces a PDF export. It opens a readable database and lets ExportPdf write the table data in
 * the layout picked by the activity's radio button. Only if that yields data does it render each
 * selected chart and pass the collected names and bitmaps to the PDF; otherwise it shows a no-data
 * message. It then writes to the activity's export file, stores the outcome in isExportOk for the
 * caller, and closes the PDF, the database and the helper in that order. No dispatcher is
 * switched, so it runs in whatever context calls run.
 */
package taltelin.msugar

import android.graphics.Bitmap
import kotlin.jvm.internal.Ref
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.charts.DetailBarChartExport
import taltelin.msugar.helpers.charts.DetailLineChartExport
import taltelin.msugar.helpers.export.ExportChartFast
import taltelin.msugar.helpers.export.ExportCharts
import taltelin.msugar.helpers.export.ExportPdf

/**
 * names and charts are caller-owned lists that this task appends to; isExportOk is a shared holder
 * the caller can read after run returns.
 */
class ExportPdf2ChartsTask(
    private val contextMain: ExportActivity,
    private val activity: ExportActivity,
    private val chartExportStatus: MutableList<Boolean>,
    private val exportChart: DetailLineChartExport,
    private val converter: Converter,
    private val names: ArrayList<String>,
    private val chartExportNames: List<String>,
    private val charts: ArrayList<Bitmap>,
    private val exportChartBar: DetailBarChartExport, private val isExportOk: Ref.BooleanRef
) {
    suspend fun run() {

        val dbHelper = PDBHelper(contextMain)
        val db = dbHelper.readableDatabase

        // A checked aePdfType1 gives layout 1; any other state gives 2.
        val pdfType = if (activity.binding.aePdfType1.isChecked) 1 else 2
        val export4pdf = ExportPdf(contextMain, pdfType)
        export4pdf.writeData(db)
        // hasData is consulted only after writeData has run against db; when it is false, no chart
        // is rendered.
        if (export4pdf.hasData) {

            if (chartExportStatus[0] && ExportCharts.chart1(
                    contextMain,
                    db,
                    exportChart,
                    converter
                )
            ) {
                // Each success appends to both lists at once, so names[i] labels charts[i];
                // disabled or failed slots add nothing to either.
                names.add(chartExportNames[0])
                charts.add(ExportChartFast.compressBitmap(exportChart.getChartBitmap()))
            }
            if (chartExportStatus[1] && ExportCharts.chart2(
                    contextMain,
                    db,
                    exportChart,
                    converter
                )
            ) {
                names.add(chartExportNames[1])
                charts.add(ExportChartFast.compressBitmap(exportChart.getChartBitmap()))
            }
            if (chartExportStatus[2] && ExportCharts.chart3(
                    contextMain,
                    db,
                    exportChart
                )
            ) {
                names.add(chartExportNames[2])
                charts.add(ExportChartFast.compressBitmap(exportChart.getChartBitmap()))
            }
            if (chartExportStatus[3] && ExportCharts.chart4(
                    contextMain,
                    db,
                    exportChart
                )
            ) {
                names.add(chartExportNames[3])
                charts.add(ExportChartFast.compressBitmap(exportChart.getChartBitmap()))
            }
            if (chartExportStatus[4] && ExportCharts.chart5(
                    contextMain,
                    db,
                    exportChart
                )
            ) {
                names.add(chartExportNames[4])
                charts.add(ExportChartFast.compressBitmap(exportChart.getChartBitmap()))
            }
            // Slots 5 to 7 draw through the bar chart object, so its bitmap is the one compressed.
            if (chartExportStatus[5] && ExportCharts.chart6(
                    contextMain,
                    db,
                    exportChartBar,
                    converter
                )
            ) {
                names.add(chartExportNames[5])
                charts.add(ExportChartFast.compressBitmap(exportChartBar.getChartBitmap()))
            }
            if (chartExportStatus[6] && ExportCharts.chart7(
                    contextMain,
                    db,
                    exportChartBar,
                    converter
                )
            ) {
                names.add(chartExportNames[6])
                charts.add(ExportChartFast.compressBitmap(exportChartBar.getChartBitmap()))
            }
            if (chartExportStatus[7] && ExportCharts.chart8(
                    contextMain,
                    db,
                    exportChartBar,
                    converter
                )
            ) {
                names.add(chartExportNames[7])
                charts.add(ExportChartFast.compressBitmap(exportChartBar.getChartBitmap()))
            }
            // addChart receives the whole lists, including any entries they already held when run
            // began.
            export4pdf.addChart(names, charts)
            isExportOk.element = true
        } else {
            Utils.snack(
                activity,
                activity.binding.aedParent,
                activity.getString(R.string.exportND)
            )
        }
        // write is evaluated first, so it is called whether or not there was data; the flag ends
        // true only when the write succeeded and data existed, replacing any earlier value.
        isExportOk.element = export4pdf.write(activity.fileCreator.fileExport) && export4pdf.hasData
        // The PDF is closed before the database, once all reads and the write have finished.
        export4pdf.close()
        db.close()
        dbHelper.close()
    }
}
