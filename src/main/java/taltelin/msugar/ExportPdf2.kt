/*
 * Builds the PDF export and reports whether it produced a file holding data. All of the work runs
 * on a background dispatcher. The readable database feeds the PDF's data section, and only when
 * that section has data are the flagged charts rendered and compressed. Those charts are collected
 * into the caller's names and charts lists, which are then passed to the PDF together. Line and
 * bar charts each reuse one shared drawing object, so each bitmap is compressed right after it is
 * drawn.
 */
package taltelin.msugar

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.charts.DetailBarChartExport
import taltelin.msugar.helpers.charts.DetailLineChartExport
import taltelin.msugar.helpers.export.ExportChartFast
import taltelin.msugar.helpers.export.ExportCharts
import taltelin.msugar.helpers.export.ExportPdf

/**
 * The function appends to names and charts without clearing them, so entries already in the lists
 * stay ahead of the new ones. chartExportStatus and chartExportNames must hold at least eight
 * entries.
 */
suspend fun ExportData.exportPdf2(
        chartExportStatus: List<Boolean>,
        exportChart: DetailLineChartExport,
        converter: Converter,
        names: ArrayList<String>,
        chartExportNames: List<String>,
        charts: ArrayList<Bitmap>,
        exportChartBar: DetailBarChartExport
):
        Boolean = withContext(Dispatchers.Default) {
    val pdbHelper = PDBHelper(this@exportPdf2)
    val db = pdbHelper.readableDatabase
    // If aePdfType1 is checked, font 1 is used; otherwise font 2.
    val fontId = if (binding.aePdfType1.isChecked) 1 else 2
    val pdf = ExportPdf(this@exportPdf2, fontId)
    pdf.writeData(db)
    if (pdf.hasData) {
        // Each name is added in the same step as its chart, so index i of names labels index i of
        // charts when addChart receives both lists.
        if (chartExportStatus[0]) {
            if (ExportCharts.chart1(this@exportPdf2, db, exportChart, converter)) {
                names.add(chartExportNames[0])
                charts.add(ExportChartFast.compressBitmap(exportChart.chartBitmap))
            }
        }
        if (chartExportStatus[1]) {
            if (ExportCharts.chart2(this@exportPdf2, db, exportChart, converter)) {
                names.add(chartExportNames[1])
                charts.add(ExportChartFast.compressBitmap(exportChart.chartBitmap))
            }
        }
        if (chartExportStatus[2]) {
            if (ExportCharts.chart3(this@exportPdf2, db, exportChart)) {
                names.add(chartExportNames[2])
                charts.add(ExportChartFast.compressBitmap(exportChart.chartBitmap))
            }
        }
        if (chartExportStatus[3]) {
            if (ExportCharts.chart4(this@exportPdf2, db, exportChart)) {
                names.add(chartExportNames[3])
                charts.add(ExportChartFast.compressBitmap(exportChart.chartBitmap))
            }
        }
        if (chartExportStatus[4]) {
            if (ExportCharts.chart5(this@exportPdf2, db, exportChart)) {
                names.add(chartExportNames[4])
                charts.add(ExportChartFast.compressBitmap(exportChart.chartBitmap))
            }
        }
        if (chartExportStatus[5]) {
            if (ExportCharts.chart6(this@exportPdf2, db, exportChartBar, converter)) {
                names.add(chartExportNames[5])
                charts.add(ExportChartFast.compressBitmap(exportChartBar.chartBitmap))
            }
        }
        if (chartExportStatus[6]) {
            if (ExportCharts.chart7(this@exportPdf2, db, exportChartBar, converter)) {
                names.add(chartExportNames[6])
                charts.add(ExportChartFast.compressBitmap(exportChartBar.chartBitmap))
            }
        }
        if (chartExportStatus[7]) {
            if (ExportCharts.chart8(this@exportPdf2, db, exportChartBar, converter)) {
                names.add(chartExportNames[7])
                charts.add(ExportChartFast.compressBitmap(exportChartBar.chartBitmap))
            }
        }
        pdf.addChart(names, charts)
    } else
        Utils.snack(this@exportPdf2, binding.aedParent, getString(R.string.exportND))
    // the file is written in any case; the export only counts as done when there was data
    val b: Boolean = if (!pdf.write(fileCreator.fileExport))
        false
    else
        pdf.hasData
    // The PDF, database and helper are closed whatever the write returned, and b becomes the value
    // of the whole block.
    pdf.close()
    db.close()
    pdbHelper.close()
    b
}
