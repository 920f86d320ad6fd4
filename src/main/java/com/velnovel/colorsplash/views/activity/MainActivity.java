/*
 * The picture is loaded through Glide, kept in colour as the brush's shader, and a greyscale copy
 * is shown and drawn on by touch, so each stroke paints the original colours back. Saving and
 * opening a file first pass permission checks, with pendingAction recording which of the two to
 * resume once access is granted. A saved file goes to the filter screen under request code 100,
 * and its result is forwarded to the share screen before this one finishes. Listeners on the saver
 * and the permission helper are held only between onStart and onStop, and the image path survives
 * recreation through the saved state.
 */
package com.velnovel.colorsplash.views.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.dialog.OpenImageDialog;
import app.dialog.PermissionDialog;
import app.dialog.ProgressLostDialog;
import app.dialog.UnsavedWorkDialog;
import app.filter.base.AdActivity;
import app.filter.base.ViewController;
import app.filter.launcher.FilterLauncher;
import app.picker.core.PickerResult;
import filter.BitmapSaver;

import com.velnovel.colorsplash.R;
import com.velnovel.colorsplash.utils.ClickCounter;
import com.velnovel.colorsplash.utils.GalleryLauncher;
import com.velnovel.colorsplash.utils.PermissionHelper;
import com.velnovel.colorsplash.views.customview.BrushView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.List;

/**
 * Brush editor: the picture is shown in grey and colour comes back where the finger paints.
 */
public class MainActivity extends AdActivity implements BitmapSaver.Callback, OpenImageDialog.OpenImageListener, UnsavedWorkDialog.UnsavedWorkListener, PermissionHelper.PermissionListener, PermissionDialog.PermissionListener, View.OnTouchListener {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private ImageView imageView;
    private BrushView brushView;
    /**
     * Each dialog is created in onCreate and released in onDestroy.
     */
    private ViewController openImageDialog, unsavedWorkDialog, permissionDialog, resetDialog;
    private PermissionHelper permissionManager;
    private BitmapSaver imageSaver;
    /**
     * -1 means nothing pending, R.id.btnFileSave a pending save and -2 a pending file pick;
     * onPermissionGranted reads it to decide what to resume.
     */
    private int pendingAction = -1;
    private String imagePath;
    /**
     * colourBitmap is the untouched copy behind the brush shader; paintedBitmap is the greyscale
     * bitmap shown on screen and drawn on.
     */
    private Bitmap colourBitmap, paintedBitmap;
    /**
     * Draws into paintedBitmap and is rebuilt whenever showGrey replaces that bitmap.
     */
    private Canvas paintCanvas;
    private final Paint brush = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Last touch point in bitmap coordinates, where the line drawn on the next move starts.
     */
    private float lastX, lastY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        loadBannerAd(findViewById(R.id.adViewGroup));

        openImageDialog = new OpenImageDialog(this, this);
        unsavedWorkDialog = new UnsavedWorkDialog(this, this);
        permissionDialog = new PermissionDialog(this, this);
        // The shared onConfirm belongs to the unsaved-work dialog, so Reset gets its own listener.
        resetDialog = new ProgressLostDialog(this, new ProgressLostDialog.ProgressLostListener() {
            @Override
            public void onConfirm() {
                showGrey();
            }
        });
        permissionManager = getAdHelper().getHelpers().getPermissionHelper();
        imageSaver = new BitmapSaver(this);

        imageView = findViewById(R.id.imgPicture);
        brushView = findViewById(R.id.brushView);
        imageView.setOnTouchListener(this);
        // Round caps make each line end in a half circle, matching the dots drawn at every touch
        // point.
        brush.setStrokeCap(Paint.Cap.ROUND);

        findViewById(R.id.btnFileAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears any pending save, so a later permission grant does not start one.
                pendingAction = -1;
                ClickCounter.getInstance(getApplicationContext()).increment();
                openImageDialog.attach(null);
            }
        });
        findViewById(R.id.btnFileSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingAction = R.id.btnFileSave;
                ClickCounter.getInstance(getApplicationContext()).increment();
                // With access already granted the save starts now; otherwise onPermissionGranted
                // finishes it, guided by pendingAction.
                if (permissionManager.hasPermission(MainActivity.this, STORAGE)) saveEditedImage();
                else permissionManager.requestPermission(STORAGE, 125);
            }
        });
        findViewById(R.id.btnReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetDialog.attach(null);
            }
        });

        // Restores the last opened picture after recreation; on a first start the bundled sample
        // is loaded, so loadImage takes either a path or a resource id.
        if (savedInstanceState != null) imagePath = savedInstanceState.getString("editedImagePath");
        loadImage(imagePath != null ? imagePath : R.drawable.sample);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        openImageDialog.onDestroy();
        unsavedWorkDialog.onDestroy();
        permissionDialog.onDestroy();
        resetDialog.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; only confirming the unsaved-work dialog through onConfirm
        // leaves the screen.
        unsavedWorkDialog.attach(null);
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        // Tells the caller that the user chose to leave editing.
        intent.putExtra("_leave_editing_", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onGoToSettings() {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", getPackageName(), null));
        // Code 101 is skipped in onActivityResult, so returning from settings changes nothing
        // here.
        startActivityForResult(i, 101);
    }

    @Override
    public void onOpenImage() {
        // -2 marks a pending file pick for the permission callbacks.
        pendingAction = -2;
        // Camera is asked for first, then storage. Example with neither granted: camera is
        // requested with 123, its grant makes onPermissionGranted request storage with 125, and
        // that grant opens the picker.
        if (!permissionManager.hasPermission(this, Manifest.permission.CAMERA)) {
            permissionManager.requestPermission(Manifest.permission.CAMERA, 123);
        } else if (!permissionManager.hasPermission(this, STORAGE)) {
            permissionManager.requestPermission(STORAGE, 125);
        } else {
            openFilePicker();
        }
    }

    @Override
    public void onPermissionGranted(String permission, int requestCode) {
        // A camera grant alone is not enough; storage is asked for before the pending action resumes.
        if (requestCode == 123 && !permissionManager.hasPermission(this, STORAGE)) {
            permissionManager.requestPermission(STORAGE, 125);
        } else if (requestCode == 123 || requestCode == 125) {
            // Reached for a camera grant with storage already held, or for a storage grant; the
            // action recorded in pendingAction is resumed.
            if (pendingAction == R.id.btnFileSave) saveEditedImage();
            else if (pendingAction == -2) openFilePicker();
        }
    }

    @Override
    public void onPermissionDenied(String permission, int requestCode, boolean permanently) {
        // A permanent denial shows nothing; any other denial shows the dialog, which can lead to
        // the app's settings page.
        if (!permanently) permissionDialog.attach(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length > 0) {
            // Only the first requested permission decides the code passed on: camera gives 123,
            // storage 125, anything else 124.
            int permissionCode = 124;
            if (permissions[0].equalsIgnoreCase(Manifest.permission.CAMERA)) permissionCode = 123;
            else if (permissions[0].equalsIgnoreCase(STORAGE)) permissionCode = 125;
            permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results and returns from settings are ignored.
        if (requestCode == 101 || resultCode != RESULT_OK) return;

        // 100 is the filter screen started by onBitmapSaved; both its output paths, with and
        // without watermark, are handed to the share screen and this editor closes.
        if (requestCode == 100) {
            Intent intent = new Intent(this, ShareImageActivity.class);
            intent.putExtra("_image_path_with_watermark_", data.getStringExtra("_filtered_image_path_watermark_"));
            intent.putExtra("_image_path_without_watermark_", data.getStringExtra("_filtered_image_path_normal_"));
            startActivity(intent);
            finish();
        } else if (requestCode == GalleryLauncher.PickSource.SELECT_FILE.getValue()) {
            List<String> photos = PickerResult.getPaths(data);
            // Only the first picked path is used; an empty or missing list keeps the current
            // picture.
            if (photos != null && photos.size() > 0) {
                imagePath = photos.get(0);
                loadImage(imagePath);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before super so it lands in the bundle being saved.
        outState.putString("editedImagePath", imagePath);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop, so save and permission callbacks arrive only while the screen is
        // started.
        imageSaver.addListener(this);
        permissionManager.addListener(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        imageSaver.removeListener(this);
        permissionManager.removeListener(this);
    }

    @Override
    public void onBitmapSaved(File file) {
        FilterLauncher.Builder builder = new FilterLauncher.Builder(this);
        // The saved picture is passed to the filter screen without being scaled down.
        builder.setScaleDown(false);
        builder.setImageUri(Uri.fromFile(file));
        builder.setWatermarkResId(R.drawable.watermark);
        builder.build().startFilterForResult(100);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The image matrix maps bitmap pixels to view pixels, so its inverse takes a touch into
        // the bitmap; with no bitmap yet, or a matrix that cannot be inverted, the touch is not
        // consumed.
        Matrix toBitmap = new Matrix();
        if (paintedBitmap == null || !imageView.getImageMatrix().invert(toBitmap)) return false;
        float[] p = {event.getX(), event.getY()};
        toBitmap.mapPoints(p);
        // Half the brush size on screen, taken into bitmap pixels.
        float r = toBitmap.mapRadius(brushView.brushSize / 2f);

        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            brush.setStyle(Paint.Style.FILL);
            // A dot on every down and move makes a single tap paint and rounds each joint between
            // segments.
            paintCanvas.drawCircle(p[0], p[1], r, brush);
            if (action == MotionEvent.ACTION_MOVE) {
                brush.setStyle(Paint.Style.STROKE);
                // A width of 2r equals the dot diameter. Example: brush size 40 on a picture shown
                // at half size gives r = 20 × 2 = 40 bitmap pixels, so dots and lines are 80 wide.
                brush.setStrokeWidth(2 * r);
                paintCanvas.drawLine(lastX, lastY, p[0], p[1], brush);
            }
            lastX = p[0];
            lastY = p[1];
            // The canvas draws straight into the shown bitmap, so the view only has to be redrawn.
            imageView.invalidate();
            // The cursor stays in view coordinates, so it follows the finger rather than the
            // bitmap point.
            brushView.centerX = event.getX();
            brushView.centerY = event.getY();
            // BrushView draws its ring only with showRejectMarker set.
            brushView.showBrushCursor = brushView.showRejectMarker = true;
        } else {
            // On up, cancel or any other action the cursor is hidden; returning true keeps the
            // rest of the gesture coming here.
            brushView.showBrushCursor = false;
        }
        brushView.invalidate();
        return true;
    }

    private void loadImage(Object model) {
        // Asks Glide for a bitmap sized for a 512 by 512 target, from either a file path or a
        // resource id.
        Glide.with(this).asBitmap().load(model).into(new CustomTarget<Bitmap>(512, 512) {
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // A copy, because Glide may reuse its bitmap once the target is cleared.
                colourBitmap = resource.copy(Bitmap.Config.ARGB_8888, false);
                // The shader makes every fill and stroke draw the colour pixels under it instead
                // of a flat colour; CLAMP repeats edge pixels beyond the bitmap.
                brush.setShader(new BitmapShader(colourBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                showGrey();
            }
        });
    }

    private void showGrey() {
        if (colourBitmap == null) return;
        // Reset also comes here, so a new grey copy discards all strokes made so far.
        paintedBitmap = ShapeColorSplashActivity.toGrayscale(colourBitmap);
        paintCanvas = new Canvas(paintedBitmap);
        imageView.setImageBitmap(paintedBitmap);
    }

    private void saveEditedImage() {
        // Nothing is saved before a picture has loaded.
        if (paintedBitmap == null) return;
        // Saving finishes in onBitmapSaved; the copy keeps later strokes out of the file being written.
        imageSaver.saveBitmapAsync(paintedBitmap.copy(Bitmap.Config.ARGB_8888, false),
                new File(getFilesDir(), System.currentTimeMillis() + "_.jpg"));
    }

    private void openFilePicker() {
        try {
            // The pick comes back through onActivityResult under the SELECT_FILE code; a launch
            // that throws leaves the screen unchanged.
            GalleryLauncher.launch(this, GalleryLauncher.PickSource.SELECT_FILE);
        } catch (Exception e) {
        }
    }
}
