// Stand-in for the picker library's result reader: reads the picture the system's picker returned
// (the result intent's data uri). getPaths gives a file path: a file: uri's path, else the
// MediaStore DATA column when the resolver has one, else the uri string (Glide loads that too).
package app.picker.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public final class PickerResult {
    // The application context of the last picker start, for the content resolver.
    private static Context context;

    private PickerResult() {
    }

    public static void setContext(Context activity) {
        context = activity.getApplicationContext();
    }

    public static List<Uri> getUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    public static List<String> getPaths(Intent data) {
        List<String> paths = new ArrayList<>();
        for (Uri uri : getUris(data)) {
            paths.add(toPath(uri));
        }
        return paths;
    }

    private static String toPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && context != null) {
            String[] columns = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0 && !cursor.isNull(index)) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                // No DATA column or no access: fall back to the uri string.
            }
        }
        return uri.toString();
    }
}
