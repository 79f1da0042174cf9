package taltelin.msugar.export

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import android.os.Environment
import taltelin.msugar.BackupActivity
import taltelin.msugar.ExportActivity
import taltelin.msugar.ImportDataFragment
import taltelin.msugar.R
import taltelin.msugar.classes.MRecord
import taltelin.msugar.classes.backup.BackupHelper
import taltelin.msugar.classes.money.Money
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.DialogDelete
import taltelin.msugar.helpers.export.Export
import taltelin.msugar.helpers.export.ExportGeneraator
import taltelin.msugar.helpers.ih.ImportHelper
import taltelin.msugar.helpers.ih.MDateValidator
import java.io.File
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ExportImportBackupTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * By default this counts the diary records.
     */
    private fun count(sql: String = "select count(*) from trecord"): Int {
        val c = PDBHelper(context).readableDatabase.rawQuery(sql, null)
        c.moveToFirst()
        return c.getInt(0).also { c.close() }
    }

    /** Records on today, yesterday and two days ago, at 08:00, with sugar 5.5/6.5/7.5 and comments c0..c2. */
    private fun addThreeDays() {
        for (i in 0..2) MRecord(context).apply {
            // Seconds are not set and keep their current value.
            mdate = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -i); set(Calendar.HOUR_OF_DAY, 8); set(Calendar.MINUTE, 0) }
            // i = 0 is today with 5.5, i = 2 is two days ago with 7.5.
            sugar = 5.5f + i
            comment = "c$i"
            save()
        }
    }

    @Before
    fun setUp() {
        PDBHelper.update(context)
        // the app-specific external storage is there, as on a phone
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // FileProvider caches its roots per authority in a static map: drop the previous test's directories
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /** Presses a row of the DSelecor list dialog that is showing. */
    private fun pickInSelector(position: Int) {
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dssRV)
        // Measures and lays out the list so its view holders exist before one is clicked.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 3000)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Collects every TextView text in the tree, Buttons included.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Export runs off the main thread, so this waits in real time and advances the main looper by
     * the same step. It tries 300 times at 50 ms, about 15 s, before failing.
     */
    private fun waitFor(activity: Activity, what: () -> Boolean) {
        repeat(300) {
            if (what()) return
            Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        assertTrue("timed out", what())
    }

    private fun sharedFile(intent: Intent): File {
        assertEquals(Intent.ACTION_CHOOSER, intent.action)
        // The chooser wraps the share intent. Its stream is either a list or a single Uri.
        val inner = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = inner.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)?.get(0) ?: inner.getParcelableExtra(Intent.EXTRA_STREAM)!!
        assertEquals("taltelin.msugar.provider", uri.authority)
        // The written file is found through the "setLastExportPath" preference, and its name must
        // match the shared Uri.
        return File(context.getSharedPreferences("mypref", 0).getString("setLastExportPath", "")!!).also {
            assertEquals(it.name, uri.lastPathSegment)
        }
    }

    @Test
    fun txtExportWritesTheChosenColumnsInTheChosenSortAndSharesTheFile() {
        addThreeDays()
        // All ten columns are switched off first, so only the two checked below are exported.
        for (i in 1..10) ExportGeneraator.setValueByKey(context, "exportCol$i", false)
        val activity = Robolectric.buildActivity(ExportActivity::class.java).setup().get()
        // type: TXT
        activity.findViewById<View>(R.id.aedTypeL).performClick(); pickInSelector(2)
        // columns: sugar and comment
        activity.findViewById<android.widget.CheckBox>(R.id.exportCol1).isChecked = true
        activity.findViewById<android.widget.CheckBox>(R.id.exportCol8).isChecked = true
        // sort: the second sort type (date ascending)
        activity.findViewById<View>(R.id.aedSortL).performClick(); pickInSelector(1)
        // deE1 starts the export. TXT is written before idle() returns.
        activity.findViewById<View>(R.id.deE1).performClick(); idle()
        val lines = sharedFile(shadowOf(activity).nextStartedActivity).readLines()
        // A header line plus three records.
        assertEquals(4, lines.size)
        // Empty fields are dropped before counting.
        assertEquals(4, lines[0].split("\t").filter { it.isNotEmpty() }.size) // date, time, sugar, comment
        // In ascending date order the oldest record, c2 from two days ago, comes first. Fields 2
        // and 3 are sugar and comment.
        assertEquals(listOf("7.5 c2", "6.5 c1", "5.5 c0"), lines.drop(1).map { it.split("\t").let { c -> c[2] + " " + c[3] } })
        // the first sort type: newest first
        activity.findViewById<View>(R.id.aedSortL).performClick(); pickInSelector(0)
        activity.findViewById<View>(R.id.deE1).performClick(); idle()
        val lines2 = sharedFile(shadowOf(activity).nextStartedActivity).readLines()
        assertEquals(listOf("c0", "c1", "c2"), lines2.drop(1).map { it.split("\t")[3] })
    }

    @Test
    fun xlsAndPdfNeedProThenWriteTheRecords() {
        addThreeDays()
        var activity = Robolectric.buildActivity(ExportActivity::class.java).setup().get()
        for (type in listOf(3, 4)) {
            activity.findViewById<View>(R.id.aedTypeL).performClick(); pickInSelector(type)
            // Without pro, choosing XLS (3) or PDF (4) opens the pro dialog and the type stays 0.
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dpePro))
            assertEquals(0, activity.exportType)
        }
        Money.setProEnabled(context, "test")
        activity = Robolectric.buildActivity(ExportActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.aedTypeL).performClick(); pickInSelector(3)
        assertEquals(3, activity.exportType)
        // No idle() here: the file is written in the background, so waitFor polls until the share
        // starts.
        activity.findViewById<View>(R.id.deE1).performClick()
        waitFor(activity) { shadowOf(activity).peekNextStartedActivity() != null }
        val xls = sharedFile(shadowOf(activity).nextStartedActivity)
        assertTrue(xls.name.endsWith(".xls"))
        val sheet = HSSFWorkbook(xls.inputStream()).getSheetAt(0)
        // Every cell of the first sheet is turned into a string.
        val cells = sheet.flatMap { row -> row.map { it.toString() } }
        for (c in listOf("c0", "c1", "c2")) assertTrue(cells.toString(), cells.contains(c))

        activity.findViewById<View>(R.id.aedTypeL).performClick(); pickInSelector(4)
        activity.findViewById<View>(R.id.deE1).performClick()
        waitFor(activity) { shadowOf(activity).peekNextStartedActivity() != null }
        val pdf = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", pdf.type)
        val path = context.getSharedPreferences("mypref", 0).getString("setLastExportPath", "")!!
        assertTrue(path.endsWith(".pdf"))
        // PDFBox on Android must be initialised with a context before a document is loaded.
        PDFBoxResourceLoader.init(context)
        val text = PDDocument.load(File(path)).use { PDFTextStripper().getText(it) }
        for (c in listOf("c0", "c1", "c2")) assertTrue(text, text.contains(c))
    }

    private fun provided(name: String, body: String): Uri {
        val f = File(context.filesDir, name).apply { writeText(body) }
        // the provider as the system would start it for another app's open request
        Robolectric.buildContentProvider(FileProvider::class.java).create(android.content.pm.ProviderInfo().apply {
            authority = "taltelin.msugar.provider"; grantUriPermissions = true; exported = false })
        return FileProvider.getUriForFile(context, "taltelin.msugar.provider", f).also {
            // The content resolver returns this file's bytes for the Uri.
            shadowOf(context.contentResolver).registerInputStream(it, f.inputStream())
        }
    }

    @Test
    fun aCsvImportsIntoAnEmptyDatabaseSkippingTheBadDateRow() {
        assertEquals(0, count())
        val activity = Robolectric.buildActivity(ImportDataFragment::class.java).setup().get()
        // Idles 5 s of looper time so the opening messages are all shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val parent = activity.findViewById<ViewGroup>(R.id.amfParent)
        // the last message offers the file chooser
        parent.getChildAt(parent.childCount - 1).findViewById<View>(R.id.itaAction).performClick()
        val pick = shadowOf(activity).nextStartedActivity
        // The file chooser wraps an ACTION_GET_CONTENT intent.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        // A header, a valid row, a 31 February row that must be skipped, and a quoted comma
        // decimal.
        val csv = "Date,Sugar\n2024-03-01 08:30,5.6\n31.02.2024 09:00,7.0\n2024-03-02 21:15,\"6,4\"\n"
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(provided("mine.csv", csv)))
        idle()
        // Two rows are readable. The 31 February row is dropped.
        assertEquals(2, activity.ih.data.size)
        // The import answer is now the last message.
        val importAnswer = parent.getChildAt(parent.childCount - 1).findViewById<View>(R.id.itaAction)
        importAnswer.performClick()
        idle()
        assertEquals(2, count())
        // the import answer stays on screen: a second tap imports nothing more
        importAnswer.performClick(); idle()
        assertEquals(2, count())
        // "6,4" was read as 6.4.
        val c = PDBHelper(context).readableDatabase.rawQuery("select strftime('%Y-%m-%d %H:%M', mdate), sugar from trecord order by mdate", null)
        val rows = ArrayList<String>()
        while (c.moveToNext()) rows.add(c.getString(0) + " " + c.getFloat(1))
        c.close()
        assertEquals(listOf("2024-03-01 08:30 5.6", "2024-03-02 21:15 6.4"), rows)
        // The result message shows the number imported.
        assertTrue(texts(parent).any { it.contains("2") })
    }

    @Test
    fun aCsvWithNoReadableRowGetsTheErrorAnswer() {
        val activity = Robolectric.buildActivity(ImportDataFragment::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val parent = activity.findViewById<ViewGroup>(R.id.amfParent)
        parent.getChildAt(parent.childCount - 1).findViewById<View>(R.id.itaAction).performClick()
        val pick = shadowOf(activity).nextStartedActivity
        // The only data row has an impossible date.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(provided("bad.csv", "Date,Sugar\n31.02.2024 09:00,7.0\n")))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // When no row can be read, the mif4 message is shown and nothing is written.
        assertTrue(texts(parent).contains(context.getString(R.string.mif4)))
        assertEquals(0, count())
    }

    @Test
    fun backupThenDeleteADateRangeThenRestoreBringsTheRecordsBack() {
        addThreeDays()
        val activity = Robolectric.buildActivity(BackupActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.abdBackup).performClick()
        // One tap writes one backup file.
        assertEquals(1, activity.backupHelper!!.getBackupList().size)

        DialogDelete.init(activity)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ddDelete).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // The default range removes all three records.
        assertEquals(0, count())

        val rv = activity.findViewById<RecyclerView>(R.id.abdRV)
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        // Tapping the backup row opens a selector, and its first entry restores that file.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick(); idle()
        pickInSelector(0)
        assertEquals(3, count())
        assertEquals(3, count("select count(*) from trecord where comment in ('c0','c1','c2')"))
        // a backup file that can't be read leaves the diary as it is
        activity.backupHelper!!.restoreFile(File(context.filesDir, "gone.db"))
        assertEquals(3, count())
    }

    @Test
    fun dateFormatsTheImportAccepts() {
        val v = MDateValidator()
        // Formats in a fixed pattern and Locale.US, so the expected strings don't depend on the
        // device locale.
        fun fmt(s: String) = v.parse(s)?.let { java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US).format(it) }
        assertEquals("2024-03-01 00:00", fmt("2024-03-01"))
        assertEquals("2024-03-01 08:30", fmt("2024-03-01 08:30"))
        // "PM" turns 08:30 into 20:30.
        assertEquals("2024-03-01 20:30", fmt("01.03.2024 08:30 PM"))
        // A two-digit year of 24 is read as 2024.
        assertEquals("2024-03-01 20:30", fmt("01.03.24 20:30"))
        // Read as month/day/year.
        assertEquals("2024-03-01 00:00", fmt("3/1/24"))
        assertEquals("2024-03-01 00:00", fmt("Mar 1, 2024"))
        assertEquals("2024-03-01 00:00", fmt("01 Mar 2024"))
        // not lenient: no 31 February, no trailing text, no empty cell
        assertNull(fmt("31.02.2024"))
        assertNull(fmt("2024-03-01 08:30 x"))
        assertNull(fmt("  "))
        // Seconds in the input are dropped by getCalendar.
        val cal = v.getCalendar(v.parse("2024-03-01 08:30:45")!!)
        assertEquals(0, cal[Calendar.SECOND])
        assertEquals(30, cal[Calendar.MINUTE])
    }

    @Test
    fun columnMatchingOfCsvAndXls() {
        var code: ImportHelper.ResultCodes? = null
        val result = object : ImportHelper.ImportHelperResult { override fun result(result: ImportHelper.ResultCodes) { code = result } }
        // csv: header and short rows skipped, a comma decimal read, an empty value stored as 0
        val csv = File(context.filesDir, "a.csv").apply { writeText("Date,Sugar\n2024-03-01 08:30\n2024-03-01 08:30,\"5,5\"\n2024-03-02,\n") }
        var ih = ImportHelper(context, result).apply { setFile(csv); getDataPosition() }
        assertEquals(ImportHelper.ResultCodes.FILE_READ, code)
        // Parsed rows are kept in a map. Its values are compared in insertion order.
        assertEquals(listOf(5.5f, 0f), ih.data.values.map { it.sugar })
        // xls: a second cell with ":" is the time (then the third is sugar), otherwise it is the sugar
        val xls = File(context.filesDir, "b.xls")
        HSSFWorkbook().apply {
            val s = createSheet()
            s.createRow(0).apply { createCell(0).setCellValue("Date"); createCell(1).setCellValue("Sugar") }
            s.createRow(1).apply { createCell(0).setCellValue("2024-03-01"); createCell(1).setCellValue("08:30"); createCell(2).setCellValue(6.1) }
            s.createRow(2).apply { createCell(0).setCellValue("2024-03-02"); createCell(1).setCellValue(7.2) }
            xls.outputStream().use { write(it) }
        }
        ih = ImportHelper(context, result).apply { setFile(xls); getDataPosition() }
        val recs = ih.data.values.toList()
        assertEquals(listOf(6.1f, 7.2f), recs.map { it.sugar })
        // The second row has no time cell, so it falls on midnight.
        assertEquals(listOf(8, 0), recs.map { it.mdate[Calendar.HOUR_OF_DAY] })
        assertEquals(30, recs[0].mdate[Calendar.MINUTE])
        // an unknown type or a missing file is an error
        code = null
        // setFile reports FILE_ERROR through the callback for a type it can't read.
        ImportHelper(context, result).setFile(File(context.filesDir, "c.txt").apply { writeText("x") })
        assertEquals(ImportHelper.ResultCodes.FILE_ERROR, code)
    }

    @Test
    fun autoBackupKeepsTheNewestN() {
        val activity = Robolectric.buildActivity(BackupActivity::class.java).setup().get()
        val helper = BackupHelper(activity).apply { getFolder() }
        val dir = helper.path!!
        val day = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
        // Six auto backups, one for each of the last six days. Names sort by date.
        for (i in 1..6) File(dir, "backup_auto_${day.format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -i) }.time)}-08-00-00.db").writeText("x")
        File(dir, "backup_2000-01-01-08-00-00.db").writeText("manual")
        helper.setAutoBackupNumber(2) // below 3: ignored
        // A setting below 3 is ignored, so the default of 5 stays.
        assertEquals(5, helper.getAutoBackupNumber())
        // true means a backup was written.
        assertTrue(helper.doAutoBackup())
        val autos = dir.listFiles()!!.map { it.name }.filter { it.contains("auto") }.sorted()
        // Six old ones plus today's make seven. Trimming to five drops the two oldest, from days
        // -6 and -5.
        assertEquals(5, autos.size)
        // the two oldest days went, today's one came, the manual one stays
        assertFalse(autos.any { it.contains(day.format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -6) }.time)) })
        assertFalse(autos.any { it.contains(day.format(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -5) }.time)) })
        // The names sort by date, so the last one is today's.
        assertTrue(autos.last().contains(day.format(Calendar.getInstance().time)))
        assertTrue(File(dir, "backup_2000-01-01-08-00-00.db").exists())
        // one auto backup per day
        assertFalse(helper.doAutoBackup())
    }
}
