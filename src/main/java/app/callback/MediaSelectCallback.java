/*
 * Callback that receives the selected media as a list of URIs and a list of file paths.
 */
package app.callback;

import android.net.Uri;

import java.util.List;

public interface MediaSelectCallback {
    void onMediaSelected(List<Uri> uriList, List<String> pathList);
}
