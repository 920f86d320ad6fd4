/*
 * Copies or moves files with FileUtils on background threads and reports the resulting File to
 * observers on the main thread. mergeFiles and processFileAsync each start their own thread, so
 * calls are not ordered against each other.
 */
package filter;

import android.os.Handler;
import android.os.Looper;

import base.BaseObservable;

import com.velnovel.colorsplash.utils.FileUtils;

import java.io.File;

public class ImageSaver extends BaseObservable<ImageSaver.Callback> {
    public interface Callback {
        void onMerged(File mergedFile);
        void onProcessed(File targetFile);
    }

    private Handler mHandler = new Handler(Looper.getMainLooper());

    public ImageSaver() {
    }

    /**
     * Copies tempPath to filePath, and whatever FileUtils.copyFile returns, null included, goes to
     * onMerged.
     */
    public void mergeFiles(final String tempPath, final String filePath) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                File mergedFile = FileUtils.copyFile(new File(tempPath), new File(filePath));
                for (final Callback listener : getListeners()) {
                    postToMain(new Runnable() {
                        @Override
                        public void run() {
                            listener.onMerged(mergedFile);
                        }
                    });
                }
            }
        });
        thread.start();
    }

    public void processFileAsync(String filePath, File targetDir) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null move result reaches onProcessed too, so observers learn that the move
                // failed.
                final File file = FileUtils.moveFile(new File(filePath), targetDir);
                for (final Callback listener : getListeners()) {
                    postToMain(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProcessed(file);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Recreates the main-looper handler if the field is null before posting.
     */
    private void postToMain(Runnable task) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.post(task);
    }
}
