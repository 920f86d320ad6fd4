// Stand-in for the picker library's image engine interface (implemented by image.GlideImageLoader).
// The stand-in picker hands on to the system's picker, which loads its own thumbnails, so nothing
// here calls it.
package engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadGifImage(Context context, int width, int height, ImageView imageView, Uri uri);

    void loadImage(Context context, int width, int height, ImageView imageView, Uri uri);

    void loadThumbnail(Context context, int size, Drawable placeholder, ImageView imageView, Uri uri);

    void loadGifThumbnail(Context context, int size, Drawable placeholder, ImageView imageView, Uri uri);
}
