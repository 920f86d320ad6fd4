package filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import base.BaseObservable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Writes a bitmap to a JPEG file on a new thread and posts onBitmapSaved to the main looper for
 * each observer.
 */
public class BitmapSaver extends BaseObservable<BitmapSaver.Callback> {
    public interface Callback {
        void onBitmapSaved(File file);
    }

    private Handler mHandler = new Handler(Looper.getMainLooper());

    public BitmapSaver(Context context) {
    }

    public void saveBitmapAsync(final Bitmap bitmap, final File file) {
        new Thread(new Runnable() {
                           @Override
                           public void run() {
                               // Locks on the bitmap itself, so two saves of the same Bitmap run
                               // one after the other. Other code that locks on it also waits.
                               synchronized (bitmap) {
                                   try {
                                       FileOutputStream fos = new FileOutputStream(file);
                                       // The return value of compress is not checked, so observers
                                       // are notified even when compress reports failure.
                                       bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                                       for (final Callback listener : getListeners()) {
                                           postToMain(new Runnable() {
                                               @Override
                                               public void run() {
                                                   listener.onBitmapSaved(file);
                                               }
                                           });
                                       }
                                   } catch (FileNotFoundException ex) {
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
