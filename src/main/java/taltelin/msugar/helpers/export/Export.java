/*
 * Builds tab-separated export rows from the record query and sends them as plain text, writes them
 * to a file, or shares a file through FileProvider with a chooser. Rows come from the SQL that
 * ListSql produces for the stored sort type. Each optional column is included only while its
 * exportColN switch in ExportGeneraator is on. Export bookkeeping (spinner position, sort type,
 * last export date and path) lives in the "mypref" shared preferences.
 */
package taltelin.msugar.helpers.export;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import taltelin.msugar.R;
import taltelin.msugar.classes.MRecord;
import taltelin.msugar.classes.drug.DrugsAll;
import taltelin.msugar.classes.tag.TagsAll;
import taltelin.msugar.data.PDBHelper;
import taltelin.msugar.dialogs.ListSql;
import taltelin.msugar.helpers.Converter;
import taltelin.msugar.helpers.DateFormatter;
import taltelin.msugar.helpers.Utils;

import static android.content.Context.MODE_PRIVATE;

public class Export {
    /**
     * oType 0 sends by email and 1 sends to another app; any other value sends nothing. An empty
     * list, which is what getExportData returns when there are no rows, also sends nothing.
     */
    public static void DoExport(Activity a, int oType){
        ArrayList<String> exportData;
        exportData = getExportData(a);
        if (exportData.isEmpty()) return;
        if (oType == 0){
            Utils.sendEmail(a, Utils.getStringFromList(exportData, "\n"));
        } else if (oType == 1){
            Utils.sendApp(a, Utils.getStringFromList(exportData, "\n"));
        }

    }
    /**
     * Returns false for null or empty data and on any IOException; true only after every line is
     * written.
     */
    public static boolean exportToTxt(Activity a, ArrayList<String> exportData, File filePath){
        try {
            if (exportData == null || exportData.isEmpty()) return false;
            // Opened without the append flag, so an existing file is overwritten.
            FileOutputStream outputStream = new FileOutputStream(filePath);
            OutputStreamWriter outputWriter = new OutputStreamWriter(outputStream);

            for (String e : exportData) {
                // Each line, including the last, ends with "\n".
                outputWriter.append(e).append("\n");
            }
            // The writer is closed before the stream so its buffered characters are flushed into
            // the file.
            outputWriter.close();
            outputStream.close();
            // The last-export date and path are recorded only after a successful write.
            setLastExportDate(a);
            setLastExportPath(a, filePath.getPath());
            return true;
        } catch (IOException e) {
        }
        return false;
    }
    /**
     * Non-positive values become "-"; for example, mood 0 gives "-" and 5 gives "5".
     */
    static String getDataForExport(int i){
        return i<=0? "-" : String.valueOf(i);
    }
    static String getDataForExport(String s){
        // Null, empty, "0.0" and "0,0" all become "-", covering a zero written with either decimal
        // separator.
        return ((s == null || s.isEmpty() || s.equals("0.0") || s.equals("0,0")) ? "-" : s);
    }
    /**
     * Opens a readable database and runs the ListSql query for the saved sort order. It adds a
     * header line, then one line per cursor row, with date and time always first and columns 1 to
     * 10 in fixed order. Returns an empty list, with no header, when the query has no rows.
     */
    public static ArrayList<String> getExportData(Activity a){
        ArrayList<String> exportData = new ArrayList<>();
        PDBHelper dbHelper = new PDBHelper(a);
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        String sql = ListSql.getSql(a, 1, getSortTypeExport(a));

        Cursor c = database.rawQuery(sql, null);
        Converter converter = new Converter(a);
        DrugsAll drugsAll = new DrugsAll(a);
        TagsAll tagsAll = new TagsAll(a);
        MRecord mRecord = new MRecord(a);
        Calendar cl;
        // The header is added only when rows exist, so callers can use isEmpty to mean nothing to
        // export.
        if (c != null && c.getCount()>0) {
            //Header
            String header =
                    a.getString(R.string.date)
                            + "\t"
                            + a.getString(R.string.time)
                            + "\t"
                            + (ExportGeneraator.getValueByKey(a,"exportCol1") ? mRecord.getSugarText() + "\t" : "")
                            + (ExportGeneraator.getValueByKey(a,"exportCol2") ? mRecord.getGemoHint() + "\t" : "")
                            + (ExportGeneraator.getValueByKey(a,"exportCol3") ? mRecord.getWeightHint() + "\t" : "")
                            + (ExportGeneraator.getValueByKey(a,"exportCol4") ? (a.getString(R.string.insulinLong)+"/"+a.getString(R.string.insulinShort) + "\t") : "")
                            + (ExportGeneraator.getValueByKey(a,"exportCol5") ? a.getString(R.string.listHe) + "\t" : "")
                            + (ExportGeneraator.getValueByKey(a,"exportCol6") ? a.getString(R.string.nav_drugs) + "\t" : "")
                            + (ExportGeneraator.getValueByKey(a,"exportCol7") ? a.getString(R.string.tags) + "\t": "")
                            + (ExportGeneraator.getValueByKey(a,"exportCol8") ? a.getString(R.string.racomment) + "\t": "")
                            + (ExportGeneraator.getValueByKey(a,"exportCol9") ? a.getString(R.string.paMood) + "\t": "")
                            + (ExportGeneraator.getValueByKey(a,"exportCol10") ? a.getString(R.string.pressure): "")
                    ;
            // The header and each row query the same switches in the same order, so the labels
            // line up with the values.
            exportData.add(header);
            c.moveToFirst();
            while (c.isAfterLast() == false) {
                cl = DateFormatter.getCalendar(c.getString(c.getColumnIndex("mdate")));
                String sugarShort = getDataForExport(Converter.getFloatValue(c.getFloat(c.getColumnIndex("insulin_short"))));
                String sugarLong = getDataForExport(Converter.getFloatValue(c.getFloat(c.getColumnIndex("insulin"))));
                // Long insulin comes before short, matching the header's long/short label.
                String insulin = sugarLong + "/" + sugarShort;
                // Each pressure part is dashed on its own; for example, 120, 80 and 0 give
                // "120-80--".
                String pressure = getDataForExport(c.getInt(c.getColumnIndex("pressure1"))) + "-" +
                        getDataForExport(c.getInt(c.getColumnIndex("pressure2"))) + "-" +
                        getDataForExport(c.getInt(c.getColumnIndex("pressure3")));
                // Every included column except pressure ends with a tab, so with exportCol10 off
                // each line ends in a trailing tab.
                String data =
                DateFormatter.formatDate(a, cl) + "\t" +
                        DateFormatter.getTime(a, cl) + "\t" +
                        (ExportGeneraator.getValueByKey(a,"exportCol1") ? getDataForExport(converter.getSugarS(c.getFloat(c.getColumnIndex("sugar")))) + "\t": "") +
                        (ExportGeneraator.getValueByKey(a,"exportCol2") ? getDataForExport(converter.getGemoS(c.getFloat(c.getColumnIndex("gemo")))) + "\t": "") +
                        (ExportGeneraator.getValueByKey(a,"exportCol3") ? getDataForExport(converter.getWeightS(c.getFloat(c.getColumnIndex("weight")))) + "\t" : "") +
                        (ExportGeneraator.getValueByKey(a,"exportCol4") ? insulin + "\t" : "") +
                        (ExportGeneraator.getValueByKey(a,"exportCol5") ? getDataForExport(Converter.getFloatValue(c.getFloat(c.getColumnIndex("he")))) + "\t" : "") +
                        (ExportGeneraator.getValueByKey(a,"exportCol6") ? getDataForExport(drugsAll.getDrugsInText(c.getString(c.getColumnIndex("drugs")))) + "\t" : "") +
                        (ExportGeneraator.getValueByKey(a,"exportCol7") ? getDataForExport(tagsAll.getTagsInText(c.getString(c.getColumnIndex("tags")))) + "\t" : "") +
                        (ExportGeneraator.getValueByKey(a,"exportCol8") ? getDataForExport(c.getString(c.getColumnIndex("comment"))) + "\t" : "") +
                        (ExportGeneraator.getValueByKey(a,"exportCol9") ? getDataForExport(c.getInt(c.getColumnIndex("mood"))) + "\t" : "") +
                        (ExportGeneraator.getValueByKey(a,"exportCol10") ? pressure : "");
                exportData.add(data);
                c.moveToNext();
            }
        }
        // The cursor, database and helper are closed whether or not any rows were read.
        if (c!=null) c.close();
        database.close();
        dbHelper.close();
        return exportData;
    }

    public static int getSpinnerPosition(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("mypref", MODE_PRIVATE);
        return sharedPref.getInt("setSpinnerPosition", 0);
    }
    public static void setSpinnerPosition(Context context, int spinnerPosition) {
        SharedPreferences sharedPref = context.getSharedPreferences("mypref", MODE_PRIVATE);
        sharedPref.edit().putInt("setSpinnerPosition", spinnerPosition).apply();
    }


    public static String getLastExportDate(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("mypref", MODE_PRIVATE);
        return sharedPref.getString("setLastExportDate", "");
    }
    public static void setLastExportDate(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("mypref", MODE_PRIVATE);
        // Stores the date line, with '-' separators, of the calendar DateFormatter.getCalendar
        // returns for an empty input.
        sharedPref.edit().putString("setLastExportDate", DateFormatter.getDateLine(DateFormatter.getCalendar(""), "-")).apply();
    }
    public static void setLastExportPath(Context context, String setLastExportPath) {
        SharedPreferences sharedPref = context.getSharedPreferences("mypref", MODE_PRIVATE);
        sharedPref.edit().putString("setLastExportPath", setLastExportPath).apply();
    }
    public static int getSortTypeExport(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("mypref", MODE_PRIVATE);
        // Falls back to sort type 1 when it has never been set.
        int i = sharedPref.getInt("setSortTypeExport", 1);
        return i;
    }
    public static void setSortTypeExport(Context context, int spinnerPosition) {
        SharedPreferences sharedPref = context.getSharedPreferences("mypref", MODE_PRIVATE);
        sharedPref.edit().putInt("setSortTypeExport", spinnerPosition).apply();
    }
    public static Uri getFileUri(Activity activity, File filePath) {
        String pName = activity.getApplicationContext().getPackageName();
        // The authority is the package name plus ".provider", which must match the FileProvider
        // authority the app declares, or getUriForFile throws.
        return FileProvider.getUriForFile(activity, pName + ".provider", filePath);
    }
    public static void sendEmailWithFile(Activity activity, File filePath) {
        Uri exportData = Export.getFileUri(activity, filePath);
        Intent i = new Intent(Intent.ACTION_SEND_MULTIPLE);
        String[] toAddr = {""};
        i.setType("text/*");
        i.putExtra(Intent.EXTRA_EMAIL, toAddr);
        i.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " - Export");
        i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<Uri>(Arrays.asList(exportData)));
        // Outer intent
        Intent outer = Intent.createChooser(i, activity.getString(R.string.exportSend));
        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(outer, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            activity.grantUriPermission(packageName, exportData, Intent.FLAG_GRANT_WRITE_URI_PERMISSION| Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivity(outer);
    }

    /**
     * Same flow as sendEmailWithFile, but it uses ACTION_SEND with a single application/pdf
     * stream. The URI is built with the same package-name-plus-".provider" authority.
     */
    public static void sendEmailPdf(Activity activity, File exportFilePdf){
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri exportData = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", exportFilePdf);
        String[] toAddr = {""};
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_EMAIL, toAddr);
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " - Export");
        intent.putExtra(Intent.EXTRA_STREAM, exportData);
        // Outer intent
        Intent outer = Intent.createChooser(intent, activity.getString(R.string.exportSend));
        List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(outer, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            activity.grantUriPermission(packageName, exportData, Intent.FLAG_GRANT_WRITE_URI_PERMISSION| Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        activity.startActivity(outer);
    }
}
