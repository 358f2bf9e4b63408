/*
 * Copies the data behind a content Uri into an ordinary file in the app's cache directory, so code
 * that needs a File can work with picked media. One static method does the whole job, and the
 * private constructor keeps the class from being instantiated.
 */
package com.app.weopined.Utils.file;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    /**
     * Copies the content behind uri into the cache dir under fileName, replacing any file of that
     * name, and returns the copy. Only the last path segment of fileName is used, so a name such
     * as "a/b.mp4" is saved as "b.mp4"; an empty or null name becomes "temp_" plus the current
     * millis. Returns null when the content cannot be read or written, and then leaves no partial
     * file behind.
     */
    public static File saveTempFile(String fileName, Context context, Uri uri) {
        String name = fileName == null ? "" : new File(fileName).getName();
        if (name.isEmpty()) {
            name = "temp_" + System.currentTimeMillis();
        }
        File tempFile = new File(context.getCacheDir(), name);
        // The input stream is opened first and the output only after the null check, so when the
        // provider returns null no file is created at all.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            try (OutputStream out = new FileOutputStream(tempFile)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.flush();
            }
            return tempFile;
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "saveTempFile: " + e.getMessage());
            // A SecurityException from openInputStream, for a Uri this app may not read, also
            // lands here; delete does nothing when the file was never created.
            tempFile.delete();
            return null;
        }
    }
}
