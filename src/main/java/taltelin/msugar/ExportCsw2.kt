/*
 * Builds the spreadsheet export in two stages. On a background dispatcher it opens the readable
 * database, renders each chart whose flag is set, and adds that chart's image to the sheet. Back
 * on the caller's context, it writes the file and then records and announces the export. All line
 * charts draw into one shared DetailLineChartExport and all bar charts into one
 * DetailBarChartExport, so each bitmap is turned into bytes before the next chart draws over it.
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
 * chartExportStatus and chartExportNames are read at indices 0 to 7, so each must hold at least
 * eight entries.
 */
suspend fun ExportData.exportCsw2(exportXLS: ExportXLS, chartExportStatus: List<Boolean>, exportChart: DetailLineChartExport, converter: Converter, chartExportNames: List<String>, exportChartBar: DetailBarChartExport) {
    withContext(Dispatchers.Default) {
        val pdbHelper = PDBHelper(this@exportCsw2)
        val db = pdbHelper.readableDatabase
        // charts added to the sheet are numbered consecutively
        var chN = 1
        // A chart is added only when its flag is set and its renderer returns true, and the
        // counter rises only on an add. For example, with flags 0 and 2 set and chart1 returning
        // false, the third chart is titled "1  - " followed by its name.
        if (chartExportStatus[0]) {
            if (ExportCharts.chart1(this@exportCsw2, db, exportChart, converter))
                exportXLS.addChart("" + (chN++) + "  - " + chartExportNames[0], ExportCharts.getBytes(ExportChartFast.compressBitmap(exportChart.chartBitmap)))
        }
        if (chartExportStatus[1]) {
            if (ExportCharts.chart2(this@exportCsw2, db, exportChart, converter))
                exportXLS.addChart("" + (chN++) + "  - " + chartExportNames[1], ExportCharts.getBytes(ExportChartFast.compressBitmap(exportChart.chartBitmap)))
        }
        if (chartExportStatus[2]) {
            if (ExportCharts.chart3(this@exportCsw2, db, exportChart))
                exportXLS.addChart("" + (chN++) + "  - " + chartExportNames[2], ExportCharts.getBytes(ExportChartFast.compressBitmap(exportChart.chartBitmap)))
        }
        if (chartExportStatus[3]) {
            if (ExportCharts.chart4(this@exportCsw2, db, exportChart))
                exportXLS.addChart("" + (chN++) + "  - " + chartExportNames[3], ExportCharts.getBytes(ExportChartFast.compressBitmap(exportChart.chartBitmap)))
        }
        if (chartExportStatus[4]) {
            if (ExportCharts.chart5(this@exportCsw2, db, exportChart))
                exportXLS.addChart("" + (chN++) + "  - " + chartExportNames[4], ExportCharts.getBytes(ExportChartFast.compressBitmap(exportChart.chartBitmap)))
        }
        if (chartExportStatus[5]) {
            // Charts 6 to 8 draw into the bar chart object, so their bitmap is read from
            // exportChartBar, not exportChart.
            if (ExportCharts.chart6(this@exportCsw2, db, exportChartBar, converter))
                exportXLS.addChart("" + (chN++) + "  - " + chartExportNames[5], ExportCharts.getBytes(ExportChartFast.compressBitmap(exportChartBar.chartBitmap)))
        }
        if (chartExportStatus[6]) {
            if (ExportCharts.chart7(this@exportCsw2, db, exportChartBar, converter))
                exportXLS.addChart("" + (chN++) + "  - " + chartExportNames[6], ExportCharts.getBytes(ExportChartFast.compressBitmap(exportChartBar.chartBitmap)))
        }
        if (chartExportStatus[7]) {
            if (ExportCharts.chart8(this@exportCsw2, db, exportChartBar, converter))
                exportXLS.addChart("" + (chN++) + "  - " + chartExportNames[7], ExportCharts.getBytes(ExportChartFast.compressBitmap(exportChartBar.chartBitmap)))
        }
        // The database is closed only after the last chart renderer has read from it.
        db.close()
        pdbHelper.close()
    }
    // The write runs outside withContext, on the caller's dispatcher, after every chart has been
    // added. The last export date, path and file are stored only after the write, and the snack
    // and the email follow them.
    exportXLS.writeFile()
    Export.setLastExportDate(this)
    Export.setLastExportPath(this, exportXLS.path)
    fileCreator.setFileExport(exportXLS.file)
    setLastExport()
    Utils.snack(this@exportCsw2, binding.aedParent, getString(R.string.exportCompleted))
    sendEmail()
}
