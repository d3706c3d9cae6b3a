/*
 * Copies a raw resource bundled with the app into the app's private files directory under a fixed
 * name, so the data can later be opened from disk. The public method opens the resource stream and
 * passes it to the private copier, which writes it in 1 KB chunks, closes both streams and returns
 * the absolute path, or null after printing an I/O error.
 */
package com.teldadex.iederedagmetgod;

import android.app.Activity;
import android.content.res.Resources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class RealmSetup extends Activity {
    public void copyDefaultRealmToDocumentsDirectory() {
        Resources res = getResources();
        InputStream in = res.openRawResource(R.raw.iederedagmetgod);
        copyBundledRealmFile(in, "iederedagmetgod.realm");
    }
    private String copyBundledRealmFile(InputStream inputStream, String inFileName) {
        try{
            File file = new File(getFilesDir(), inFileName);
            FileOutputStream outputStream = new FileOutputStream(file);
            byte[] buf = new byte[1024];
            int bytesRead;
            // read returns -1 at end of stream, which ends the loop; only the bytesRead count of
            // each chunk is written, so a short last read adds no stale bytes.
            while((bytesRead = inputStream.read(buf)) > 0) {
                outputStream.write(buf, 0, bytesRead);
            }
            outputStream.close();
            inputStream.close();
            return file.getAbsolutePath();
        } catch (IOException e)  {
            e.printStackTrace();
        }
        return null;
    }
}
