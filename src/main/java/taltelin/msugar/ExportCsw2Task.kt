/*
 * Builds a spreadsheet export. On a background dispatcher it opens a readable database, renders
 * each selected chart into one of two reusable chart objects, compresses the bitmap and adds it to
 * exportXLS under a running number. After the database is closed it writes the file, records the
 * export date and path, hands the file to the activity's fileCreator, updates the activity and
 * shows a completion message, and only then calls sendEmail. The eight slots are checked in fixed
 * order against chartExportStatus and labelled from chartExportNames at the same index.
 */
package taltelin.msugar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.charts.DetailBarChartExport
import taltelin.msugar.helpers.charts.DetailLineChartExport
import taltelin.msugar.helpers.export.Export
import taltelin.msugar.helpers.export.ExportChartFast
import taltelin.msugar.helpers.export.ExportCharts
import taltelin.msugar.helpers.export.ExportXLS

/**
 * Both chart parameters are reused across slots: exportChart serves the first five and
 * exportChartBar the last three.
 */
class ExportCsw2Task(
    private val exportXLS: ExportXLS,
    private val contextMain: ExportActivity,
    private val activity: ExportActivity,
    private val chartExportStatus: MutableList<Boolean>,
    private val exportChart: DetailLineChartExport,
    private val converter: Converter,
    private val chartExportNames: List<String>,
    private val exportChartBar: DetailBarChartExport
) {
    suspend fun run() {
        // Database reads and chart rendering run on Dispatchers.Default; the code after this block
        // resumes in the caller's context, where the activity and its views are touched.
        withContext(Dispatchers.Default) {
            val dbHelper = PDBHelper(contextMain)
            val db = dbHelper.readableDatabase
            // k counts only the charts actually added: if slot 0 is off and slot 1 succeeds, slot
            // 1 is labelled "1  - " plus its name, and the next success gets 2.
            var k = 1
            // && short-circuits, so a disabled slot never renders; the bitmap is read right after
            // the chart call returns true, before the next slot redraws the same chart object.
            if (chartExportStatus[0] && ExportCharts.chart1(contextMain, db, exportChart, converter)) {
                exportXLS.addChart(
                    k.toString() + "  - " + chartExportNames[0],
                    ExportCharts.getBytes(ExportChartFast.compressBitmap(exportChart.getChartBitmap()))
                )
                k++
            }
            if (chartExportStatus[1] && ExportCharts.chart2(contextMain, db, exportChart, converter)) {
                exportXLS.addChart(
                    k.toString() + "  - " + chartExportNames[1],
                    ExportCharts.getBytes(ExportChartFast.compressBitmap(exportChart.getChartBitmap()))
                )
                k++
            }
            if (chartExportStatus[2] && ExportCharts.chart3(contextMain, db, exportChart)) {
                exportXLS.addChart(
                    k.toString() + "  - " + chartExportNames[2],
                    ExportCharts.getBytes(ExportChartFast.compressBitmap(exportChart.getChartBitmap()))
                )
                k++
            }
            if (chartExportStatus[3] && ExportCharts.chart4(contextMain, db, exportChart)) {
                exportXLS.addChart(
                    k.toString() + "  - " + chartExportNames[3],
                    ExportCharts.getBytes(ExportChartFast.compressBitmap(exportChart.getChartBitmap()))
                )
                k++
            }
            if (chartExportStatus[4] && ExportCharts.chart5(contextMain, db, exportChart)) {
                exportXLS.addChart(
                    k.toString() + "  - " + chartExportNames[4],
                    ExportCharts.getBytes(ExportChartFast.compressBitmap(exportChart.getChartBitmap()))
                )
                k++
            }
            // From this slot on the bar chart object is drawn, so its bitmap, not exportChart's,
            // is the one compressed.
            if (chartExportStatus[5] && ExportCharts.chart6(contextMain, db, exportChartBar, converter)) {
                exportXLS.addChart(
                    k.toString() + "  - " + chartExportNames[5],
                    ExportCharts.getBytes(ExportChartFast.compressBitmap(exportChartBar.getChartBitmap()))
                )
                k++
            }
            if (chartExportStatus[6] && ExportCharts.chart7(contextMain, db, exportChartBar, converter)) {
                exportXLS.addChart(
                    k.toString() + "  - " + chartExportNames[6],
                    ExportCharts.getBytes(ExportChartFast.compressBitmap(exportChartBar.getChartBitmap()))
                )
                k++
            }
            // k is not incremented here because no later label reads it.
            if (chartExportStatus[7] && ExportCharts.chart8(contextMain, db, exportChartBar, converter)) {
                exportXLS.addChart(
                    k.toString() + "  - " + chartExportNames[7],
                    ExportCharts.getBytes(ExportChartFast.compressBitmap(exportChartBar.getChartBitmap()))
                )
            }
            // Closed inside the block, before the file is written, since nothing after this point
            // reads the database.
            db.close()
            dbHelper.close()
        }
        exportXLS.writeFile()
        Export.setLastExportDate(contextMain)
        Export.setLastExportPath(contextMain, exportXLS.path)
        activity.fileCreator.setFileExport(exportXLS.file )
        activity.setLastExport()
        Utils.snack(activity, activity.binding.aedParent, activity.getString(R.string.exportCompleted))
        activity.sendEmail()
    }

}
