/*
 * Runs colour filters and blends over bitmaps with GPUImage and saves the results, through one
 * shared instance whose observers hear back on the main thread. processAsync starts a thread that
 * renders one bitmap per preset lookup index into resultBitmaps and posts onFiltersReady.
 * saveAsync starts a thread that blends an overlay, writes a plain JPEG and a watermarked JPEG,
 * and posts onSaved or onError. Lookup bitmaps are cached by drawable id in bitmapCache until
 * clearCacheAsync recycles them on another thread. The generate, save and recycle steps are
 * synchronized on the instance, so they run one at a time, in whatever order their threads reach
 * the lock.
 */
package filter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.filter.model.FilterPreset;
import app.resources.drawable.DrawableIds;
import base.BaseObservable;

import com.velnovel.colorsplash.utils.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

public class AdConfig extends BaseObservable<AdConfig.Callback> {
    public interface Callback {
        void onFiltersReady(FilterPreset preset, List<Bitmap> bitmaps);
        void onSaved(String imagePath,String watermarkImagePath);
        void onError(Exception e);
    }

    /**
     * Created on the first getInstance call and kept from then on.
     */
    private static AdConfig sInstance;
    /**
     * False only while generateLookupBitmaps is rendering; isReady reports it.
     */
    private boolean ready = false;
    /**
     * Decoded lookup bitmaps keyed by drawable id, filled by applyLookupFilter and emptied by
     * recycleBitmaps.
     */
    private HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();
    /**
     * Created lazily by either apply method from the application context and reused, each call
     * replacing its filter.
     */
    private GPUImage gpuImage;

    /**
     * 存储了按所选Filter处理过的图片。
     */
    private List<Bitmap> resultBitmaps = new ArrayList<>();

    private AdConfig() {
        ready = true;
    }


    /**
     * Recycles every cached bitmap that is not already recycled, then empties the map, so the next
     * applyLookupFilter decodes its lookup again.
     */
    private synchronized void recycleBitmaps() {
        if (bitmapCache == null || bitmapCache.size() == 0) {
            return;
        }

        for (Integer tag : bitmapCache.keySet()) {
            Bitmap bitmap = bitmapCache.get(tag);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        bitmapCache.clear();

        // This method holds the same lock as generateLookupBitmaps, so it never overlaps a render,
        // and setting ready here cannot cut one short.
        ready = true;
    }

    /**
     * Starts a new thread and returns at once; callers get no signal when the recycle finishes.
     */
    private void recycleInBackground() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                recycleBitmaps();
            }
        });
        thread.start();
    }

    /**
     * Lazily creates the single instance on the first call.
     */
    public static AdConfig getInstance() {
        if (sInstance == null) {
            sInstance = new AdConfig();
        }

        return sInstance;
    }

    /**
     * 清空缓存并且在新的后台线程中释放位图。
     */
    public void clearCacheAsync() {
        recycleInBackground();
    }

    /**
     * 1重置低像素图集合，
     * 2按预设逐个执行过滤，
     * 3提示各个观察者进行ui更新。
     */
    private synchronized void generateLookupBitmaps(Context context, Bitmap bitmap, FilterPreset preset) {

        // Cleared for the length of the render loop and set again below, before observers are
        // told.
        ready = false;
        /*
         * 低像素图集合，注意，集合不管有没有内容，其实底层的原始图片并没有动过。这个地方只是重置集合而已。
         */

        resultBitmaps = new ArrayList<>();

        // 按预设的数量生成对应的滤镜图。
        for (int i = 0; i < preset.getCount(); i++) {
            // Index i picks the lookup drawable named from the preset prefix, so a preset with
            // count 3 yields three bitmaps, for indexes 0, 1 and 2, in that order.
            Bitmap filtered = applyLookupFilter(context, bitmap, preset, i);
            resultBitmaps.add(filtered);
        }

        ready = true;


        //提示观察者事件完成。
        // The list is taken now: a later call replaces the field before these posts may run.
        final List<Bitmap> bitmaps = resultBitmaps;
        for (final Callback listener : getListeners()) {
            // Each listener gets a main-looper Handler, so each onFiltersReady runs on the UI
            // thread after this method has returned and released the lock.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFiltersReady(preset, bitmaps);
                }
            });
        }
    }

    /**
     * Replaces any bitmap already stored under tag without recycling it.
     */
    public void putBitmap(int tag, Bitmap bitmap) {
        bitmapCache.put(tag, bitmap);
    }

    public Bitmap getBitmap(int tag) {
        return bitmapCache.get(tag);
    }

    /**
     * Returns at once and delivers results through onFiltersReady; several calls wait on the
     * instance lock, and each posts its own callback.
     */
    public void processAsync(final Context context, final Bitmap bitmap, final FilterPreset preset) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                generateLookupBitmaps(context, bitmap, preset);
            }
        });
        thread.start();
    }


    /**
     * 在后台线程中处理图片、落地并通知观察者。
     */

    public void saveAsync(final Context context, final int tag, final Bitmap bitmap, final int watermark) {
        // The work runs off the caller's thread, and the outcome reaches observers as onSaved or
        // onError.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                saveFilteredImages(context, tag, bitmap, watermark);
            }
        });
        thread.start();
    }


    /**
     * 添加水印
     */
    private Bitmap addWatermark(Resources res, Bitmap src, int tag) {
        // Draws src onto a new ARGB_8888 bitmap of the same size and overlays the drawable tag at
        // the bottom right; returns null if the drawable cannot be decoded or anything throws.
        try {
            int w = src.getWidth();
            int h = src.getHeight();

            Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
            Canvas canvas = new Canvas(result);

            canvas.drawBitmap(src, 0, 0, paint);

            Bitmap bmp = BitmapFactory.decodeResource(res, tag);
            if (bmp == null) {
                return null;
            }

            // Scales the watermark to one tenth of the image height: for h 1000 and a mark 200
            // pixels high, scale is 0.5.
            float scale = (float)(h * 0.1 / bmp.getHeight());
            Matrix m = new Matrix();
            m.postScale(scale, scale);

            RectF rt = new RectF(0, 0, bmp.getWidth(), bmp.getHeight());
            m.mapRect(rt);

            // Places the scaled mark a third of its own size in from the right and bottom edges;
            // with w 800, h 1000 and a scaled 200 by 100 mark, x is 800 - 200 - 66.7 = 533.3 and y
            // is 1000 - 100 - 33.3 = 866.7.
            m.postTranslate(w - rt.width() - (rt.width() / 3), h - rt.height() - (rt.height() / 3));
            // 185 out of 255 makes the mark about 73 percent opaque.
            paint.setAlpha(185);
            canvas.drawBitmap(bmp, m, paint);

            // Only the decoded mark is recycled; src stays with the caller and result is returned.
            bmp.recycle();

            return result;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * 根据配置表数和参数表数进行相关图片处理，
     * 然后落地（带水印和不带水印各一张），
     * 通知观察者UI更新。
     */
    private synchronized void saveFilteredImages(Context context, int tag, Bitmap bitmap, int watermark) {
        // Each path stays null unless its own try block runs to the end, and that decides which
        // callback runs below.
        String imagePath = null;
        String waterImagePath = null;

        Bitmap fileBitmap = null;
        Bitmap waterBitmap = null;

        try {
            // When applyBlendFilter returns its input unchanged, fileBitmap is the caller's
            // bitmap, which the recycle below leaves alone.
            fileBitmap = applyBlendFilter(context, bitmap, tag);
            // Throws when fileBitmap is null, and the empty catch turns that into a missing
            // imagePath.
            Log.wtf("xyz", fileBitmap.getWidth()+"\t"+fileBitmap.getHeight());

            // createImageFile is called again for the watermark copy, and createTempFile gives
            // each call its own name, even within the same second.
            File file = createImageFile(context);
            FileOutputStream out = new FileOutputStream(file);
            fileBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            imagePath = file.getPath();
        }
        catch (Exception e) {
        }

        try {
            // Runs even if the first save failed: a null fileBitmap makes addWatermark return
            // null, and the log line below then throws into the catch, leaving waterImagePath
            // null.
            waterBitmap = addWatermark(context.getResources(), fileBitmap, watermark);
            Log.wtf("xyz", waterBitmap.getWidth()+"\t"+waterBitmap.getHeight());

            File file = createImageFile(context);
            FileOutputStream out = new FileOutputStream(file);
            waterBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            waterImagePath = file.getPath();
        }
        catch (Exception e) {
        }


        //回收Bitmap
        if(fileBitmap != null && fileBitmap != bitmap && !fileBitmap.isRecycled()){
            // Both output bitmaps are recycled here, because only their file paths leave this
            // method.
            fileBitmap.recycle();
        }
        if(waterBitmap != null && !waterBitmap.isRecycled()){
            waterBitmap.recycle();
            waterBitmap = null;
        }




        // onError is posted only when neither file was written; a single success is enough for
        // onSaved, with the failed path passed as null.
        if (imagePath == null && waterImagePath == null) {
            for (final Callback listener : getListeners()) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(new Exception("Could not save image!"));
                    }
                });
            }
        } else {
            for (final Callback listener : getListeners()) {
                // Copied into finals so that the posted Runnable can capture the paths.
                final String fin = imagePath;
                final String win = waterImagePath;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSaved(fin, win);
                    }
                });
            }
        }

    }

    private File createImageFile(Context context) throws IOException {
        // The timestamp forms only the prefix; File.createTempFile adds a unique part before the
        // .jpg suffix, in the app's external Pictures directory.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        return File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */);
    }






    /**
     * 图片混合函数
     */
    private Bitmap applyBlendFilter(Context context, Bitmap bitmap, int tag) {
        // Decodes the overlay drawable sampled toward 512 by 512 and blends it over bitmap with
        // the normal blend filter.
        Bitmap blendBitmap = BitmapUtils.decodeSampledBitmap(context.getResources(), tag, 512, 512, BitmapUtils.getPreferredConfig());
        if (blendBitmap == null) {
            // Returns the input unchanged when the overlay cannot be decoded.
            return bitmap;
        }
        // CENTER_INSIDE is set once, when the shared GPUImage is first created here or in
        // applyLookupFilter.
        if (gpuImage == null) {
            gpuImage = new GPUImage(context.getApplicationContext());
            gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        }

        GPUImageTwoInputFilter filter = new GPUImageNormalBlendFilter();
        filter.setBitmap(blendBitmap);

        gpuImage.setFilter(filter);
        // Renders on the calling thread and returns the filtered result.
        return gpuImage.getBitmapWithFilterApplied(bitmap);
    }

    /**
     * 图片混合
     */

    //注意，滤镜实现在这个地方
    private Bitmap applyLookupFilter(Context context, Bitmap bitmap, FilterPreset preset, int index) {

        // 资源名按 前缀 + "_lookup" + 序号 拼接。
        int tag = getDrawableId(preset.getPrefix() + "_lookup" + String.valueOf(index), null);
        // A cache hit skips decoding; a miss decodes at 128 by 128 and stores the result under
        // tag, even a null one.
        Bitmap tagBitmap = getBitmap(tag);

        if (tagBitmap == null) {
            tagBitmap = loadLookupBitmap(context.getResources(), tag);
            putBitmap(tag, tagBitmap);
        }

        if (gpuImage == null) {
            gpuImage = new GPUImage(context.getApplicationContext());
            gpuImage.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        }
        // The lookup image is applied with the normal blend filter, the same two-input filter that
        // applyBlendFilter uses.
        GPUImageTwoInputFilter filter = new GPUImageNormalBlendFilter();
        filter.setBitmap(tagBitmap);

        gpuImage.setFilter(filter);
        return gpuImage.getBitmapWithFilterApplied(bitmap);
    }

    /**
     * True except while a render is in progress.
     */
    public boolean isReady() {
        return ready;
    }

    /**
     * 以128x128的大小加载查找表图片。
     */
    private Bitmap loadLookupBitmap(Resources resources, int tag) {
        return BitmapUtils.decodeSampledBitmap(resources, tag, 128, 128, BitmapUtils.getPreferredConfig());
    }

    /**
     * 按名字取出drawable的id。
     */
    private int getDrawableId(String idName, Class<?> classType) {
        try {
            Class drawable = DrawableIds.class;
            // Reads the public static int field of that name from DrawableIds, for example
            // "p_lookup0" for prefix p and index 0.
            Field field = drawable.getField(idName);
            return field.getInt(null);
        } catch (Exception exception) {
            Log.e("MyTag", "Failure to get drawable id.", exception);
        }

        // -1 marks a name with no matching field, and the failure is logged above.
        return -1;
    }
}
