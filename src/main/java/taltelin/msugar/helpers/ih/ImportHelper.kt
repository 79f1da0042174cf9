/*
 * Reads rows of date, optional time and sugar value from an .xls sheet or a .csv file into MRecord
 * objects, then saves them to the database. Calls must come in this order: setFile, then
 * getDataPosition, then makeImport. setFile opens either an HSSF workbook or a CSVReader, picked
 * by the file path, and reports FILE_ERROR through the callback when it cannot. getDataPosition
 * fills data, keyed by a row counter, and reports the outcome. makeImport then writes every
 * collected record.
 */
package taltelin.msugar.helpers.ih

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.opencsv.CSVReader

import java.io.File
import java.io.FileInputStream
import java.io.FileReader
import java.util.Calendar
import java.util.Locale

import taltelin.msugar.classes.MRecord
import taltelin.msugar.data.PDBHelper

import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.DataFormatter
import org.apache.poi.ss.usermodel.Sheet

class ImportHelper(val context: Context,
                   val result: ImportHelperResult) {
    /**
     * A LinkedHashMap keeps insertion order, so makeImport saves records in file order; xls keys
     * follow sheet rows, csv keys count accepted rows only.
     */
    val data: MutableMap<Int, MRecord> = LinkedHashMap()
    private var csvReader: CSVReader? = null
    private var fileR: FileInputStream? = null
    /**
     * Only one source is set up by setFile; getDataPosition tries the workbook first, then the CSV
     * reader.
     */
    private lateinit var workbook: HSSFWorkbook
    private lateinit var sheet: Sheet
    private fun closeFile() {
        fileR?.close()
    }

    /**
     * Returns true only when every character is a letter, so a header like "Date" is skipped while
     * "Date1" or a date string goes on to parsing; an empty string also returns true and is
     * skipped.
     */
    private fun containsChars(input: String): Boolean {
        for (i in input.toCharArray()) {
            if (!Character.isLetter(i)) {
                return false
            }
        }
        return true
    }

    /**
     * Reports FILE_READ when at least one record was built; if setFile opened nothing, it returns
     * without calling the callback.
     */
    fun getDataPosition() {
        if (::workbook.isInitialized) {//xls
            val mDV = MDateValidator()
            var c = 0
            val localeIN = Locale.US
            // With Locale.US, formatCellValue turns numeric and date cells into text that
            // MDateValidator can parse.
            val formatter = DataFormatter(localeIN)
            val rowIterator = sheet.iterator()
            var cellIterator: Iterator<Cell?>
            var dActive: Boolean
            var dateS: String
            while (rowIterator.hasNext()) {
                dateS = ""
                dActive = false
                cellIterator = rowIterator.next().cellIterator()
                if (cellIterator.hasNext()) {
                    dateS = formatter.formatCellValue(cellIterator.next() as Cell?)
                    if (!containsChars(dateS)) {
                        val date = mDV.parse(dateS)
                        if (date != null) {
                            if (data.containsKey(c)) {
                                data[c]!!.mdate = mDV.getCalendar(date) //может быть расхождение в дате с временем, поэтому обновляем
                            } else {
                                data[c] = MRecord(context, false)
                                data[c]!!.mdate = mDV.getCalendar(date)
                            }
                            // Marks the row as having a valid date, so the second cell is used
                            // only for dated rows.
                            dActive = true
                        }
                    }
                }
                if (cellIterator.hasNext()) {
                    val timeS = formatter.formatCellValue(cellIterator.next() as Cell?)
                    if (dActive) {
                        // The second cell is either a time, detected by a colon, with the sugar in
                        // the third cell, or the sugar itself.
                        if (timeS.contains(":")) {//это сочетание даты и времени
                            val date = mDV.parse(dateS + " " + timeS)
                            if (date != null) {
                                if (data.containsKey(c)) {
                                    val calendar = mDV.getCalendar(date)
                                    // Only the hour and minute are taken from the combined date
                                    // and time; the day stays as parsed from the first cell alone.
                                    data[c]!!.mdate[Calendar.HOUR_OF_DAY] = calendar[Calendar.HOUR_OF_DAY]
                                    data[c]!!.mdate[Calendar.MINUTE] = calendar[Calendar.MINUTE]
                                }
                                if (cellIterator.hasNext()) {
                                    var sugar = isFloatData(formatter.formatCellValue(cellIterator.next() as Cell?))
                                    // isFloatData returns -1 for blank or non-numeric text, so a
                                    // dated row with no usable value is still kept with a sugar of
                                    // 0.
                                    if (sugar < 0) sugar = 0f
                                    if (data.containsKey(c)) {
                                        data[c]!!.sugar = data[c]!!.converter.getSugarToDb(sugar)
                                    }
                                }
                            }
                        } else {
                            var sugar = isFloatData(timeS)
                            if (sugar < 0) sugar = 0f
                            if (data.containsKey(c)) {
                                data[c]!!.sugar = data[c]!!.converter.getSugarToDb(sugar)
                            }
                        }
                    }
                }
                // Increments for every row, skipped ones included, so keys have gaps; for example,
                // with a header in row 0, the first reading gets key 1.
                c++
            }
            closeFile()
        } else if (csvReader != null) {
            var line: Array<String?>? = csvReader!!.readNext()
            val mDV = MDateValidator()
            var c = 0
            while (line != null) {
                // Rows with fewer than two columns are ignored.
                if (line.size > 1) {
                    val date = line[0]
                    if (!containsChars(date!!)) {
                        val dateP = mDV.parse(date)
                        if (dateP != null) {
                            if (data.containsKey(c)) {
                                data[c]!!.mdate = mDV.getCalendar(dateP) //может быть расхождение в дате с временем, поэтому обновляем
                            } else {
                                data[c] = MRecord(context, false)
                                data[c]!!.mdate = mDV.getCalendar(dateP)
                            }
                            var sugar = isFloatData(line[1])
                            if (sugar < 0) sugar = 0f
                            if (data.containsKey(c)) {
                                data[c]!!.sugar = data[c]!!.converter.getSugarToDb(sugar)
                            }
                            // Unlike the xls branch, the counter moves only when a row is
                            // accepted, so csv keys run 0, 1, 2 without gaps.
                            c++
                        }
                    }
                }
                line = csvReader!!.readNext()
            }
        } else return
        // A file with no row parsed is answered as an unreadable one.
        result.result(if (data.isNotEmpty()) ResultCodes.FILE_READ else ResultCodes.FILE_ERROR)
    }

    /**
     * Replaces commas with dots before parsing, so "5,6" gives 5.6; null, empty or unparsable text
     * gives -1, and any negative result is later clamped to 0.
     */
    private fun isFloatData(line: String?): Float {
        return if (line != null && line != "") {
            try {
                line.replace(",", ".").toFloat()
            } catch (e: Exception) {
                (-1).toFloat()
            }
        } else {
            (-1).toFloat()
        }
    }

    /**
     * Saves every record in data through one database handle, then closes the database and the
     * helper.
     */
    fun makeImport() {
        val pdbHelper = PDBHelper(context)
        val db = pdbHelper.readableDatabase
        for ((_, value) in data) {
            value?.saveFast(db)
        }
        db.close()
        pdbHelper.close()
    }

    /**
     * The format is chosen by searching the whole path for ".xls" or ".csv", so a path containing
     * ".xlsx" also takes the HSSF branch.
     */
    fun setFile(file: File?) {
        if (file != null && file.exists()) {
            val ext = file.path
            if (ext.contains(".xls")) {
                // The stream is kept in fileR so that getDataPosition can close it after the sheet
                // has been read.
                fileR = file.inputStream()
                try {
                    workbook = HSSFWorkbook(fileR)
                    sheet = workbook.getSheetAt(0)
                } catch (e: Exception) {
                    // After a failure here the workbook stays uninitialised, so getDataPosition
                    // skips the xls branch.
                    result.result(ResultCodes.FILE_ERROR)
                }
            } else if (ext.contains(".csv")) {
                try {
                    csvReader = CSVReader(FileReader(file))
                } catch (e: Exception) {
                    result.result(ResultCodes.FILE_ERROR)
                }
            } else {
                // Any other extension, like a missing file, is reported as FILE_ERROR, and no
                // reader is opened.
                result.result(ResultCodes.FILE_ERROR)
            }
        } else {
            result.result(ResultCodes.FILE_ERROR)
        }
    }

    enum class ResultCodes {FILE_ERROR, FILE_READ}
    interface ImportHelperResult {
        fun result(result: ResultCodes)
    }

}
