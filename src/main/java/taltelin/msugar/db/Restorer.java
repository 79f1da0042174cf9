/*
 * Backs up and restores the app's SQLite database file msugar by copying raw bytes. exportDatabase
 * copies the live file into a new timestamped file under the app's files directory and returns it,
 * or null on any failure. importDatabase reads all bytes from a content Uri, writes them over the
 * live file, opens the database through PDBHelper, and then calls PDBHelper.updateDBAfterExport.
 * On import, the user learns the outcome only through toasts.
 */
package taltelin.msugar.db;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import taltelin.msugar.R;
import taltelin.msugar.helpers.Utils;

public class Restorer {
    /**
     * Builds the path of the msugar database under the app's databases folder in the data
     * directory; java.io.File collapses the doubled slashes when it normalises the path.
     */
    private static File getDBPath(Context context){
        return new File(Environment.getDataDirectory(), "//data//" + context.getPackageName() + "//databases//msugar");
    }
    private static String getFileName(Context context){
        Date date = Calendar.getInstance().getTime();
        // hh is the 12-hour clock, so 01:00:07 and 13:00:07 on the same day both produce the same
        // name.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-hh-mm-ss", Locale.US);
        return String.format("%s_%s", context.getPackageName(), dateFormat.format(date));
    }
    public static File exportDatabase(Activity context) {
        String fn = "backup_" + getFileName(context) + ".db";
        File dbFile = new File(context.getFilesDir(), fn);
        try {
            // createNewFile returns false when the name already exists, so a clashing timestamp
            // makes the export return null rather than overwrite an earlier backup.
            if (!dbFile.createNewFile()) return null;
            if (!dbFile.canWrite()) return null;
            File currentDBPath = getDBPath(context);
            if (!currentDBPath.exists()) return null;
            BufferedOutputStream bs =
                    new BufferedOutputStream(new FileOutputStream(dbFile));
            // The whole database is read into memory; a null result means the read or the close
            // failed.
            byte[] filybyte = filyByte(currentDBPath);
            if (filybyte != null) {
                bs.write(filybyte);
                bs.close();
                return dbFile;
            } else {
                bs.close();
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }
    // A failed read or a failed close yields null.
    private static byte[] filyByte(File dbFile){
        FileInputStream fis = null;
        byte[] fBytes = null;
        try {
            fis = new FileInputStream(dbFile);
            fBytes = new byte[(int) dbFile.length()];
            fis.read(fBytes);
        }
        catch (Exception e) {
            fBytes = null;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return fBytes;
    }
    /**
     * Copies the stream in 1024-byte chunks until read returns -1; any exception, including one
     * from a null stream, yields null.
     */
    private static byte[] filyByte(Activity context, Uri uri){
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        byte [] buf = new byte[1024];
        try{
            int n;
            InputStream inputStream = context.getContentResolver().openInputStream(uri);
            while ((n = inputStream.read(buf)) != -1)
                bao.write(buf, 0, n);
            inputStream.close();
        } catch (Exception e){
            return null;
        }
        byte [] byteArray = bao.toByteArray();
        return byteArray;
    }
    public static void importDatabase(Activity context, Uri uri){

        try {
            File dbFile = new File(getDBPath(context).toString());

            // Read the backup before opening the database file, which truncates it
            byte[] filybyte = filyByte(context, uri);
            if (filybyte == null) {
                Utils.toast(context, context.getString(R.string.norescopy));
                return;
            }
            FileOutputStream fos = new FileOutputStream(dbFile);

            fos.write(filybyte);
            // The restored file is opened and closed through PDBHelper before the output stream is
            // closed and updateDBAfterExport runs.
            SQLiteDatabase mDatabase = new PDBHelper(context).getWritableDatabase();
            mDatabase.close();
            Utils.toast(context, context.getString(R.string.datarestored));

            fos.close();
            PDBHelper.updateDBAfterExport(context);
        } catch (Exception e) {
            try{
                Utils.toast(context, context.getString(R.string.norescopy));
                e.printStackTrace();
            }catch (Exception ignored){
                Utils.toast(context, context.getString(R.string.norescopy));
            }
        }
    }
}
