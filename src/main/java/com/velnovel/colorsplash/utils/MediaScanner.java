/*
 * Asks the system media scanner to index one file: the constructor connects, the connected
 * callback scans the stored path with the given MIME type, and the completion callback
 * disconnects, so each instance serves a single scan.
 */
package com.velnovel.colorsplash.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private String filePath;
    private String mimeType;
    private MediaScannerConnection connection;
    public MediaScanner(Context context, File file, String mimeType) {
        filePath = file.getAbsolutePath();
        this.mimeType = mimeType;
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(filePath, mimeType);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }

}
