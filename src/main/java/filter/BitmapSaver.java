/*
 * Writes a bitmap to a given file as a quality-100 JPEG on a new thread and tells observers on the
 * main thread. Saves of the same bitmap lock on it and run one after another. A failed compress,
 * or a caught IOException, NullPointerException or OutOfMemoryError, ends the thread with no
 * callback.
 */
package filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import base.BaseObservable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver extends BaseObservable<BitmapSaver.Callback> {
    public interface Callback {
        void onBitmapSaved(File file);
    }

    /**
     * Bound to the main looper when the saver is constructed, and every listener callback is
     * posted through it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public BitmapSaver(Context context) {
    }

    public void saveBitmapAsync(final Bitmap bitmap, final File file) {
        new Thread(new Runnable() {
                           @Override
                           public void run() {
                               // Locking on the bitmap keeps a second save of the same bitmap from
                               // compressing it at the same time.
                               synchronized (bitmap) {
                                   try {
                                       // The stream is closed whether or not compress succeeds.
                                       boolean compressed;
                                       try (FileOutputStream fos = new FileOutputStream(file)) {
                                           compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                                       }
                                       // A failed compress leaves an empty or partial file, which
                                       // is not reported as saved.
                                       if (!compressed) {
                                           return;
                                       }

                                       // Each listener gets its own post, in the order
                                       // getListeners returns them.
                                       for (final Callback listener : getListeners()) {
                                           postToMain(new Runnable() {
                                               @Override
                                               public void run() {
                                                   listener.onBitmapSaved(file);
                                               }
                                           });
                                       }
                                   } catch (IOException ex) {
                                       // Errors end the save quietly, and observers hear nothing,
                                       // so they cannot tell a failure from a save that is still
                                       // running.
                                       return;
                                   } catch (NullPointerException ex) {
                                       return;
                                   } catch (OutOfMemoryError ex) {
                                       return;
                                   }
                               }
                           }
                       }
        ).start();
    }

    private void postToMain(Runnable task) {
        mHandler.post(task);
    }
}
