/*
 * Exports a chart as a JPEG and hands it to an email send. Each export overload takes its chart's
 * bitmap and passes it to finalExport. finalExport asks FileCreator for a jpg file, writes the
 * bitmap into it at quality 85, and then gives that file to Export.sendEmailWithFile.
 */
package taltelin.msugar.helpers.export

import android.app.Activity
import android.graphics.Bitmap

import com.github.mikephil.charting.charts.PieChart

import java.io.FileOutputStream

import taltelin.msugar.helpers.charts.DetailBarChart
import taltelin.msugar.helpers.charts.DetailLineChart

class ExportChartFast {
    companion object{
        /**
         * Scales both sides to 70 percent, truncating to whole pixels with filtering off; for
         * example, a 1000x501 bitmap becomes 700x350.
         */
        fun compressBitmap(bitmap: Bitmap): Bitmap {
            return Bitmap.createScaledBitmap(bitmap, (bitmap.width * 0.7).toInt(), (bitmap.height * 0.7).toInt(), false)
        }
        fun export(activity: Activity, lc: DetailLineChart) {
            val bitmap = lc.chartBitmap
            finalExport(activity, bitmap)
        }
        fun export2(activity: Activity, lc: PieChart) {
            val bitmap = lc.chartBitmap
            finalExport(activity, bitmap)
        }
        fun export3(activity: Activity, lc: DetailBarChart) {
            val bitmap = lc.chartBitmap
            finalExport(activity, bitmap)
        }

        /**
         * The file must be created by createFile before fileExport is opened for writing.
         */
        fun finalExport(activity: Activity, b: Bitmap) {
            val fileCreator = FileCreator(activity)
            fileCreator.createFile("jpg")
            val out = FileOutputStream(fileCreator.fileExport)
            b.compress(Bitmap.CompressFormat.JPEG, 85, out)
            // The stream is flushed and closed before the mail step, so the attached file already
            // holds the whole JPEG.
            out.flush()
            out.close()
            Export.sendEmailWithFile(activity, fileCreator.fileExport)
        }

    }
}
