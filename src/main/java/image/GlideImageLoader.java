/*
 * Implements ImageEngine with Glide, loading a Uri into an ImageView resized to the requested size
 * and center-cropped. The full-image loaders use high priority, and the GIF one decodes as an
 * animated GIF. The thumbnail loaders use a square size by size target with a placeholder and
 * decode a still bitmap, so an animated source shows a single frame.
 */
package image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import engine.ImageEngine;

/**
 * 图片加载实现
 */

public class GlideImageLoader implements ImageEngine {

    @Override
    public void loadGifImage(Context context, int width, int height, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .override(width, height)
                .priority(Priority.HIGH)
                .centerCrop();

        // Glide.with ties the request to the lifecycle of the given context.
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(options).into(imageView);
    }

    @Override
    public void loadImage(Context context, int width, int height, ImageView imageView, Uri uri) {
        RequestOptions options = new RequestOptions()
                .override(width, height)
                .priority(Priority.HIGH)
                .centerCrop();

        Glide.with(context)
                .load(uri)
                .apply(options).into(imageView);
    }

    @Override
    public void loadThumbnail(Context context, int size, Drawable placeholder, ImageView imageView, Uri uri) {
        // A square size x size request. The placeholder is passed into the options.
        final RequestOptions options = new RequestOptions()
                .override(size, size)
                .centerCrop()
                .placeholder(placeholder);

        // asBitmap decodes a still image even when the source is animated.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(Context context, int size, Drawable placeholder, ImageView imageView, Uri uri) {
        final RequestOptions options = new RequestOptions()
                .override(size, size)
                .centerCrop()
                .placeholder(placeholder);

        // Same request as loadThumbnail, so the GIF variant also yields a still frame.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(options)
                .into(imageView);

    }


}
