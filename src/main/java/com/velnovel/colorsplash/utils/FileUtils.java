/*
 * Static file helpers: copyFile streams one file into another and returns the destination or null,
 * moveFile renames a file into a directory and falls back to copyFile plus delete, and
 * getPublicPicturesDir makes a named folder under the shared Pictures directory.
 */
package com.velnovel.colorsplash.utils;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    public static File copyFile(File src, File dst) {
        // Failures while opening, reading or writing are printed and become null; an Error is not
        // an Exception and still propagates.
        try {
            InputStream inStream = new BufferedInputStream(new FileInputStream(src));
            try {
                OutputStream outStream = new BufferedOutputStream(new FileOutputStream(dst));
                try {
                    // Data moves in 1 KB chunks, so a 2500-byte file takes reads of 1024, 1024 and
                    // 452 bytes before read returns -1.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int bytesRead = inStream.read(buffer);
                        if (bytesRead <= 0) {
                            break;
                        }
                        outStream.write(buffer, 0, bytesRead);
                        outStream.flush();
                    }
                    outStream.close();
                    inStream.close();
                    return dst;
                } catch (Throwable error) {
                    try {
                        outStream.close();
                    } catch (Throwable e) {
                        error.addSuppressed(e);
                    }
                    throw error;
                }
            } catch (Throwable error) {
                try {
                    inStream.close();
                } catch (Throwable e) {
                    error.addSuppressed(e);
                }
                throw error;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Moves from into the directory to, keeping its file name; null when it cannot be copied there.
     */
    public static File moveFile(File from, File to) {
        // An empty destination is created first if missing; a failure to create it is ignored.
        File destFile = new File(to, from.getName());
        if (!destFile.exists()) {
            try {
                destFile.createNewFile();
            } catch (IOException e) {
            }
        }
        try {
            // renameTo reports failure by returning false, not by throwing, as it does across
            // storage volumes; an existing source is then copied and deleted. Without a source,
            // destFile is returned as it is.
            if (!from.renameTo(destFile) && from.exists()) {
                // When copying fails the source stays in place and null is returned.
                if (copyFile(from, destFile) == null) {
                    return null;
                }
                from.delete();
            }
            return destFile;
        } catch (Exception e) {
            return null;
        }
    }

    public static File getPublicPicturesDir(String subDir) {
        File picturesDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), subDir);
        // The folder is returned whether mkdirs made it, found it existing or failed.
        picturesDir.mkdirs();
        return picturesDir;
    }
}
