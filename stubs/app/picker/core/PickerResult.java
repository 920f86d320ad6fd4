// Stand-in for the picker library's result reader: reads the picture the system's picker returned
// (the result intent's data uri). getPaths gives a file: uri's path, else the uri string, which
// Glide loads too.
package app.picker.core;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class PickerResult {
    private PickerResult() {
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
            paths.add(ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        }
        return paths;
    }
}
