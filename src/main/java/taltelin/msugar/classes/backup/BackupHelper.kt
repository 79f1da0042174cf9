/*
 * Copies the app's "msugar" database file into timestamped .db files in an app-specific
 * Documents/Backup folder on external storage, writes a chosen backup back over the live database,
 * and copies picked spreadsheet files into Documents/Import. getFolder must set path before any
 * backup or copy; doAutoBackup does this itself when path is null, and otherwise fileToWrite stays
 * unset and nothing is written. The auto-backup settings (enabled flag, last backup date, how many
 * to keep) live in the "mypref" shared preferences. After a successful automatic backup the date
 * is saved and the oldest auto files beyond the kept count are deleted. Every copy first reads the
 * whole source into memory through one of the filyByte overloads.
 */
package taltelin.msugar.classes.backup

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.util.Log

import androidx.documentfile.provider.DocumentFile

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import taltelin.msugar.R
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.Utils
import taltelin.msugar.helpers.export.Export

class BackupHelper(val context: Activity) {
    private val dir = "Backup"
    var fileToWrite: File? = null
    var path: File? = null

    /**
     * Deletes the oldest auto backups so that only getAutoBackupNumber() of them remain, matching
     * files by the day encoded in their names.
     */
    private fun cleanAutoBackup() {
        val number = getAutoBackupNumber()
        val backupList = getBackupList()
        if (backupList.isNotEmpty()) {
            val dates = ArrayList<Calendar>()
            val map = mutableMapOf<String, File>()
            backupList.forEach { file ->
                if (file.name.contains("auto")) {
                    // Auto file names begin with the 12-character prefix "backup_auto_", so
                    // characters 12 to 21 are the yyyy-MM-dd part written by generateFileName;
                    // names that fail to parse are skipped.
                    val date = file.name.substring(12, 22)
                    try {
                        val calendar = Calendar.getInstance()
                        calendar.time = SimpleDateFormat("yyyy-MM-dd").parse(date)!!
                        DateFormatter.clearTime(calendar)
                        dates.add(calendar)
                        // Keyed by day, so two auto backups from the same day share one map entry,
                        // and the file listed later wins.
                        map[date] = file
                    } catch (_: Exception) {
                    }
                }
            }
            // Example: keep 5, 7 parsed dates; after the descending sort the 5 newest are dropped
            // and the 2 oldest are deleted.
            if (dates.size > number) {
                // have to clean: keep the newest ones, delete the rest
                dates.sortByDescending { it }
                repeat(number) {
                    dates.removeAt(0)
                }
                dates.forEach { dd ->
                    val date = DateFormatter.getDateLine(dd, "-")
                    if (map.containsKey(date)) {
                        deleteFile(map[date]!!)
                        Log.d("sosexx", "deleted")
                    }
                }
            }
        }
    }

    /**
     * With path unset, fileToWrite keeps its previous value, which is null on a fresh instance.
     */
    private fun generateWriter(isAuto: Boolean) {
        path?.let { fileToWrite = File(it, generateFileName(isAuto)) }
    }

    /**
     * An empty string means no auto backup has been recorded yet, and doAutoBackup treats that as
     * a first run.
     */
    private fun getAutoBackupLastDate(): String {
        return context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("getAutoBackupLastDate", "") ?: ""
    }

    private fun getDBPath(): File {
        return context.getDatabasePath("msugar")
    }

    /**
     * Also true for read-only media, so callers pair it with isExternalStorageWritable, and
     * together they require MEDIA_MOUNTED.
     */
    private val externalStorageAvailable: Boolean
        get() {
            val state = Environment.getExternalStorageState()
            val r = state == Environment.MEDIA_MOUNTED || state == Environment.MEDIA_MOUNTED_READ_ONLY
            return r
        }
    private val isExternalStorageWritable: Boolean
        get() = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()


    /**
     * Writes the content behind uri into a new manual backup file; any failure to open or write
     * shows the norescopy toast.
     */
    fun copyFile(uri: Uri?) {
        Log.d("sosex", "copy file")
        try {
            generateWriter(false)
            if (fileToWrite != null && uri != null) {
                val os = FileOutputStream(fileToWrite)
                os.write(filyByte(uri))
                os.close()
            }

        } catch (ex: Exception) {
            try {
                Utils.toast(context, context.getString(R.string.norescopy))
                ex.printStackTrace()
            } catch (e: Exception) {
                Utils.toast(context, context.getString(R.string.norescopy))
            }
        }
    }

    fun deleteFile(f: File) {
        if (f.exists()) {
            f.delete()
        }
    }

    /**
     * Runs a backup at most once per calendar day. With no stored date it backs up at once;
     * otherwise it does so only when the time-cleared getCalendar("") day is after the stored day.
     * Returns true only when a backup file was written.
     */
    fun doAutoBackup(): Boolean {
        Log.d("sosexx", "need auto 0")
        if (getAutoBackupEnabled()) {
            val lastDate = getAutoBackupLastDate()
            if (lastDate == "") {
                if (path == null) getFolder()
                return if (doBackup(true)) {
                    Log.d("sosex", "need auto done")
                    setAutoBackupDone()
                    cleanAutoBackup()
                    true
                } else {
                    false
                }
            } else {
                Log.d("sosex", "need auto has dt")
                val dlast = DateFormatter.getCalendar(lastDate)
                DateFormatter.clearTime(dlast)
                val today = DateFormatter.getCalendar("")
                DateFormatter.clearTime(today)
                if (today.after(dlast)) {
                    Log.d("sosex", "need auto do")
                    if (path == null) getFolder()
                    return if (doBackup(true)) {
                        setAutoBackupDone()
                        cleanAutoBackup()
                        true
                    } else {
                        false
                    }
                }
            }
        }
        return false
    }

    /**
     * Returns false when no target file exists (path unset), the database file is missing, the
     * read returns null, or writing throws. Each call builds a fresh name with one-second
     * resolution.
     */
    fun doBackup(isAuto: Boolean): Boolean {
        generateWriter(isAuto)
        if (fileToWrite == null) return false
        val toBackup = getDBPath()
        if (!toBackup.exists()) return false
        try {
            val os = BufferedOutputStream(FileOutputStream(fileToWrite))
            val bytes = filyByte(toBackup)
            if (bytes != null) {
                os.write(bytes)
                os.close()
            } else {
                os.close()
                return false
            }
        } catch (ex: Exception) {
            return false
        }
        Log.d("sosexx", "success")
        return true
    }

    /**
     * Reads the stream in 1 KB chunks into memory and returns null on any exception, including a
     * null stream from the resolver.
     */
    fun filyByte(file: Uri): ByteArray? {
        val outStream = ByteArrayOutputStream()
        val buf = ByteArray(1024)
        var n: Int
        try {
            val iStream = context.contentResolver.openInputStream(file)!!
            while (-1 != iStream.read(buf).also { n = it })
                outStream.write(buf, 0, n)
            iStream.close()
        } catch (_: Exception) {
            return null
        }
        return outStream.toByteArray()
    }

    fun filyByte(f: File): ByteArray? {
        var outStream = ByteArrayOutputStream()
        var inStream: FileInputStream
        val buf = ByteArray(1024)
        var n: Int
        try {
            inStream = FileInputStream(f)
            while (-1 != inStream.read(buf).also { n = it })
                outStream.write(buf, 0, n)
            inStream.close()
        } catch (_: Exception) {
            return null
        }
        return outStream.toByteArray()
    }

    /**
     * Gives "backup_" or "backup_auto_" followed by the yyyy-MM-dd-HH-mm-ss time and ".db".
     * Locale.US keeps the digits ASCII, so the fixed-offset parsing in cleanAutoBackup and the
     * list adapter works.
     */
    fun generateFileName(isAuto: Boolean): String {
        val currentDateAndTime = Calendar.getInstance().time
        val dft = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US)
        return String.format("backup_%s%s.db", if (isAuto) "auto_" else "", dft.format(currentDateAndTime))
    }

    /**
     * When format is empty, the name ends in a bare dot.
     */
    fun generateFileNameXLS(format: String): String {
        val currentDateAndTime = Calendar.getInstance().time
        val dft = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US)
        return String.format("backup_%s.%s", dft.format(currentDateAndTime), format)
    }

    fun getAppSpecificAlbumStorageDir(context: Context, albumName: String): File {
        // Get the documents directory that's inside the app-specific directory on
        // external storage.
        return File(context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), albumName).apply {
            mkdirs()
        }
    }

    /**
     * Auto backup counts as enabled until the user turns it off.
     */
    fun getAutoBackupEnabled(): Boolean {
        return context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("isAutoBackupEnabled0", true)
    }

    fun getAutoBackupNumber(): Int {
        return context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getInt("getAutoBackupNumber", 5)
    }

    /**
     * Lists every file in the backup folder, not only .db backups, and returns an empty list when
     * path is unset or listing fails.
     */
    fun getBackupList(): List<File> {
        return path?.listFiles()?.toMutableList() ?: mutableListOf()
    }

    /**
     * Copies a picked document into Documents/Import under a fresh timestamped name. It returns
     * null only for a null uri or unwritable storage, and returns the target file even when the
     * copy threw.
     */
    fun getFileImport(uri: Uri?): File? {
        if (uri == null) return null
        val thisPath = if (externalStorageAvailable && isExternalStorageWritable)
            getAppSpecificAlbumStorageDir(context, "Import")
        else null
        if (thisPath == null) return null
        val dfile = DocumentFile.fromSingleUri(context, uri)
        var ext = ""
        dfile?.name?.lowercase()?.let {
            if (it.contains(".xls")) {
                ext = "xls"
            }
            // Checked after ".xls", so a name that contains both gets "csv".
            if (it.contains(".csv")) {
                ext = "csv"
            }
        }
        val fileToWriteCsv = File(
            thisPath,
            generateFileNameXLS(ext)
        )
        try {
            val os = FileOutputStream(fileToWriteCsv)
            os.write(filyByte(uri))
            os.close()
        } catch (e: Exception) {
            try {
                e.printStackTrace()
            } catch (_: Exception) {
            }
        }
        return fileToWriteCsv
    }

    fun getFolder() {
        if (externalStorageAvailable && isExternalStorageWritable) {
            path = getAppSpecificAlbumStorageDir(context, dir)
        } else {
            Log.d("sosb", "no way")
        }
    }

    /**
     * Overwrites the live database file with the backup's bytes. The backup is read completely
     * before the database file is opened, so a failed read throws before the current data is
     * touched.
     */
    fun restoreFile(f: File) {
        Log.d("sosex", "backup try")
        try {
            // Opening and closing a helper instance closes its database before the file underneath
            // is replaced.
            PDBHelper(context).writableDatabase.close()
            val bytes = filyByte(f) ?: throw java.io.FileNotFoundException(f.path)
            val currentDB = File(getDBPath().toString())
            val os = FileOutputStream(currentDB)
            os.write(bytes)
            Utils.toast(context, context.getString(R.string.backupRestored))
            os.close()
            PDBHelper(context).writableDatabase.close()
            PDBHelper.updateDBAfterExport(context)
        } catch (ex: java.lang.Exception) {
            Utils.toast(context, context.getString(R.string.norescopy))
            ex.printStackTrace()
        }
    }

    fun sendFile(f: File) {
        Export.sendEmailWithFile(context, f)
    }

    /**
     * Stores today in the "-" separated form that doAutoBackup later parses with getCalendar.
     */
    fun setAutoBackupDone() {
        val dl = DateFormatter.getDateLine(DateFormatter.getCalendar(""), "-")
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit()
            .putString("getAutoBackupLastDate", dl).apply()
    }

    fun setAutoBackupEnabled(isEnabled: Boolean) {
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit()
            .putBoolean("isAutoBackupEnabled0", isEnabled).apply()
    }

    /**
     * Values below 3 are ignored, so the kept count is always at least 3; the default is 5.
     */
    fun setAutoBackupNumber(number: Int) {
        if (number >= 3)
            context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit()
                .putInt("getAutoBackupNumber", number).apply()
    }
}
