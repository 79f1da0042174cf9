/*
 * Sends an existing PDF file on disk to the Android print framework. The framework calls onLayout
 * to get the document metadata, then onWrite to get the bytes. The path given at construction is
 * the only state the two share, and the file is read again on every write.
 */
package taltelin.msugar.helpers;

import android.app.Activity;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PdfDocumentAdapter extends PrintDocumentAdapter {
    Activity context;
    String pathName;

    public PdfDocumentAdapter(Activity context, String pathName) {
        this.context = context;
        this.pathName = pathName;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes,
                         PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal,
                         LayoutResultCallback callback,
                         Bundle metadata) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        PrintDocumentInfo.Builder builder = new PrintDocumentInfo
                .Builder(" file name");
        // A page count of -1 is the framework's unknown page count, so the print preview finds the
        // pages from the written PDF itself.
        builder.setContentType(0)
                .setPageCount(-1)
                .build();

        // The second argument says whether the layout changed: it is true whenever the new
        // attributes differ from the old ones.
        callback.onLayoutFinished(builder.build(), !newAttributes
                .equals(oldAttributes));

    }

    @Override
    public void onWrite(PageRange[] plist,
                        ParcelFileDescriptor pfd,
                        CancellationSignal csignal,
                        WriteResultCallback callback) {
        InputStream input = null;
        OutputStream output = null;

        try {File file = new File(pathName);

            input = new FileInputStream(file);
            output = new FileOutputStream(pfd.getFileDescriptor());

            byte[] buf = new byte[16384];
            int bytesRead;

            // Copies in 16 KiB chunks until read returns -1 at end of file or the job is
            // cancelled, so a cancel can stop the copy partway.
            while ((bytesRead = input.read(buf)) >= 0
                    && !csignal.isCanceled()) {
                output.write(buf, 0, bytesRead);
            }
            if (csignal.isCanceled()) {
                callback.onWriteCancelled();
            } else {
                // Signal the print framework the document is complete
                callback.onWriteFinished(
                        new PageRange[]{PageRange.ALL_PAGES});
            }

        } catch (Exception e) {

            // Any failure, such as no file at pathName, is passed to the framework as the
            // exception's message.
            callback.onWriteFailed(e.getMessage());

            return;
        } finally {
            try {
                if (input != null) input.close();
                if (output != null) output.close();
            } catch (IOException e) {

            }
        }
    }

}
