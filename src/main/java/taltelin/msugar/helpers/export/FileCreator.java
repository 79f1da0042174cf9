/*
 * Builds an export file path in the app's private files directory, named
 * "<package>_yyyy-MM-dd-HH-mm-ss.<ext>". fileExport stays null until createFile or setFileExport
 * sets it.
 */
package taltelin.msugar.helpers.export;

import android.app.Activity;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FileCreator {
    public File fileExport = null;
    private Activity activity;
    public FileCreator(Activity act) {
        activity = act;
    }

    private String getFileName(){
        Date currentTime = Calendar.getInstance().getTime();
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US);
        return  String.format("%s_%s", activity.getPackageName(), dateFormat.format(currentTime));
    }

    public void createFile(String ext) {
        File fov = activity.getFilesDir();
        // Only a File object is built and nothing is created on disk; two calls within the same
        // second produce the same name.
        fileExport = new File(fov,  String.format("%s.%s", getFileName(), ext));
    }

    public void setFileExport(File newFile){
        fileExport = newFile;
    }
}
