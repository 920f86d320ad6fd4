/*
 * Runs a color-splash editor in which a shape mask shows one of two versions of a picture, the
 * original colors or a grayscale copy, over the other. A picture comes through Glide into
 * onImageLoaded: the bundled sample, a restored path or a file from the picker. onImageLoaded
 * builds the color bitmap, the grayscale bitmap and an empty mask, then reapplies any restored
 * shape through selectShape, which also handles taps in the horizontal shape list. Saving needs
 * storage permission, and pendingAction records which button started a permission request so
 * onPermissionGranted can resume it. renderResult draws the final bitmap, BitmapSaver writes it,
 * onBitmapSaved opens the filter screen, and that screen's result opens the share screen.
 */
package com.velnovel.colorsplash.views.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdController;
import app.ads.ClickBanManager;
import app.editor.core.adapter.ShapeAdapter;
import app.editor.core.adapter.SpacingDecoration;
import app.filter.model.FilterInfo;
import app.filter.launcher.FilterLauncher;
import app.filter.base.AdActivity;
import app.filter.base.ViewController;
import app.dialog.OpenImageDialog;
import app.dialog.PermissionDialog;
import app.dialog.UnsavedWorkDialog;
import app.editor.core.util.AppRater;
import app.picker.core.PickerResult;
import filter.BitmapSaver;

import com.velnovel.colorsplash.R;
import com.velnovel.colorsplash.application.MyApplication;
import com.velnovel.colorsplash.utils.ClickCounter;
import com.velnovel.colorsplash.utils.GalleryLauncher;
import com.velnovel.colorsplash.utils.PermissionHelper;
import com.velnovel.colorsplash.views.customview.ShapeSplashImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ShapeColorSplashActivity extends AdActivity implements BitmapSaver.Callback, OpenImageDialog.OpenImageListener, UnsavedWorkDialog.UnsavedWorkListener, PermissionHelper.PermissionListener, PermissionDialog.PermissionListener {
    /**
     * Display width in pixels, taken in onCreate. renderResult divides by it to scale wide images.
     */
    public static int screenWidth;
    /**
     * Index of the shape last passed to selectShape, or -1 before any. It is assigned before being
     * compared with the view's shapeIndex.
     */
    public static int selectedIndex = -1;
    /**
     * Set to false in every onCreate and flipped by the check button. renderResult reads it
     * through isInvertSelection to decide whether to draw the rendered shape on top.
     */
    private static boolean invertSelection;
    ShapeAdapter shapeAdapter ;
    /**
     * Mutable ARGB_8888 copy of the loaded picture. It is static, so every instance of the
     * activity shares it and it outlives this instance.
     */
    public static Bitmap originalBitmap;
    /**
     * Desaturated copy of originalBitmap made by toGrayscale. This is the picture shown first and
     * the one shown after a new shape is picked.
     */
    public static Bitmap grayscaleBitmap;
    public static ShapeSplashImageView shapeImageView;
    /**
     * Size of the loaded bitmap. Every mask bitmap is allocated at exactly this size.
     */
    public static int imageWidth;
    public static int imageHeight;
    public FilterInfo selectedShape = null;
    LinearLayout addButton;
    LinearLayout saveButton;
    RecyclerView shapeList;
    private String imagePath;
    private Uri imageUri;
    private ViewController openImageDialog;
    private ViewController backHandler;
    private LinearLayout checkButton;
    private ViewController permissionDialog;

    /**
     * -1 means nothing is waiting, -2 means opening an image, and the save button's view id means
     * saving. onPermissionGranted reads it to resume the interrupted action.
     */
    private int pendingAction;
    private PermissionHelper permissionManager;
    private BitmapSaver imageSaver;

    public static boolean isInvertSelection() {
        return invertSelection;
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly. It shows the unsaved-work dialog, whose confirmation
        // reaches onConfirm.
        backHandler.attach(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shape_color_splash);

        View adView = findViewById(R.id.adViewGroup);
        loadBannerAd(adView);

        pendingAction = -1;

        openImageDialog = new OpenImageDialog(this, this);
        backHandler = new UnsavedWorkDialog(this, this);
        permissionDialog = new PermissionDialog(this, this);

        // Helper owned by the ad base class. It is registered as a listener only between onStart
        // and onStop.
        permissionManager = getAdHelper().getHelpers().getPermissionHelper();
        imageSaver = new BitmapSaver(this);

        final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;

        invertSelection = false;

        bindViews();
        setClickListeners();

        // Item height comes from the shape container's layout height. Clicks reach
        // shapeClickListener.
        shapeAdapter =
                new ShapeAdapter(this, loadShapes(), shapeClickListener, findViewById(R.id.shapeViewGroup).getLayoutParams().height);
        shapeList = findViewById(R.id.shapeList);
        shapeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        shapeList.setHasFixedSize(true);
        shapeList.addItemDecoration(new SpacingDecoration(11, 0));
        shapeList.setAdapter(shapeAdapter);


        File file = new File(AppRater.getSavePath(this));
        // Creates the save directory and any missing parents before anything is saved.
        if (!file.exists()) file.mkdirs();


        imagePath = null;

        selectedShape = null;

        // Values written by onSaveInstanceState. A restored shape is applied once the image has
        // loaded.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("editedImagePath");
            selectedShape = savedInstanceState.getParcelable("shapeModel");
        }

        // With no restored path, the bundled sample is loaded. Each Glide target asks for a 512 by
        // 512 size and hands the result to onImageLoaded.
        if(imagePath == null)
            Glide.with(this).asBitmap()
                    .load(R.drawable.sample)
                    .into(new CustomTarget<Bitmap>(512, 512) {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            onImageLoaded(resource);
                        }
                    });
        else {
            RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap();
            builder.load(imagePath);
            builder.into(new CustomTarget<Bitmap>(512,512) {
                        @Override
                        public void onLoadCleared(Drawable placeholder) { }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            onImageLoaded(resource);
                        }
                    });
        }

        try {
            // The ad shows only when the ban manager reports banned and at least five add or save
            // clicks have been counted. The counter is then reset, so the next ad needs five more
            // clicks.
            if (ClickBanManager.getInstance(this).isBanned() && ClickCounter.getInstance(this).getCount() >= 5) {
                AdController.getInstance().showAd(this);

                ClickCounter.getInstance(this).reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each of the three dialogs created in onCreate is released.
        openImageDialog.onDestroy();
        backHandler.onDestroy();
        permissionDialog.onDestroy();
    }

    private ShapeAdapter.ShapeClickListener shapeClickListener = new ShapeAdapter.ShapeClickListener() {
        @Override
        public void onShapeClick(View view, int position, FilterInfo shape) {
            // Kept in a field so onSaveInstanceState can store it and a reloaded image can reapply
            // it.
            selectedShape = shape;
            selectShape(shape);
        }
    };

    void bindViews() {

        addButton = findViewById(R.id.btnFileAdd);
        saveButton = findViewById(R.id.btnFileSave);
        checkButton = findViewById(R.id.btnCheck);

        shapeImageView = findViewById(R.id.imgForeground);

    }

    void setClickListeners() {
        this.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears any pending action. Choosing to open an image in the dialog goes to
                // onOpenImage, which sets -2.
                ShapeColorSplashActivity.this.pendingAction = -1;
                ClickCounter.getInstance(MyApplication.getAppContext()).increment();

                openImageDialog.attach(null);
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The save button's id becomes the pending action, so a permission grant that
                // arrives later still leads to saveEditedImage.
                ShapeColorSplashActivity.this.pendingAction = ShapeColorSplashActivity.this.saveButton.getId();

                ClickCounter.getInstance(MyApplication.getAppContext()).increment();

                if (ShapeColorSplashActivity.this.permissionManager.hasPermission(ShapeColorSplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ShapeColorSplashActivity.this.saveEditedImage();
                } else {
                    ShapeColorSplashActivity.this.permissionManager.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 125);
                }
            }
        });


        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShapeColorSplashActivity.this.pendingAction = -1;

                // Flips the state by reading the button's current selection. The view is then
                // redrawn so the change shows at once.
                invertSelection = !checkButton.isSelected();
                checkButton.setSelected(ShapeColorSplashActivity.invertSelection);
                shapeImageView.invalidate();
            }
        });

    }


    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        // Tells the caller that editing was left on purpose, then closes the screen.
        intent.putExtra("_leave_editing_", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onGoToSettings() {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
        // Request code 101 marks the return from app settings, which onActivityResult ignores.
        startActivityForResult(i, 101);
    }

    @Override
    public void onOpenImage() {
        // Camera permission is checked first and storage second. Each missing one is requested
        // with its own code (123 or 125), and onPermissionGranted continues the chain.
        pendingAction = -2;
        if (permissionManager.hasPermission(this, Manifest.permission.CAMERA)) {
            if (permissionManager.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                try {
                    openFilePicker();
                } catch (Exception e) {
                }
            } else {
                permissionManager.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 125);
            }
        } else {
            permissionManager.requestPermission(Manifest.permission.CAMERA, 123);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from settings needs no work here.
        if (requestCode == 101) return;

        // Code 100 is the filter screen started in onBitmapSaved. Its two output paths go on to
        // the share screen, and this editor then closes.
        if (resultCode == RESULT_OK && requestCode == 100) {
            String watermarkPath = data.getStringExtra("_filtered_image_path_watermark_");
            String normalPath = data.getStringExtra("_filtered_image_path_normal_");

            Intent intent = new Intent(this, ShareImageActivity.class);
            intent.putExtra("_image_path_with_watermark_", watermarkPath);
            intent.putExtra("_image_path_without_watermark_", normalPath);
            startActivity(intent);
            finish();
            return;

        }
        // Only the first picked file is used. Its path feeds Glide and its uri is kept for saved
        // state.
        if (requestCode == GalleryLauncher.PickSource.SELECT_FILE.getValue() && resultCode == RESULT_OK) {
            List<String> photos = PickerResult.getPaths(data);
            if (photos != null && photos.size() > 0) {
                imagePath = photos.get(0);

                imageUri = PickerResult.getUris(data).get(0);

                try {
                    RequestBuilder<Bitmap> req = Glide.with(this).asBitmap();
                    req.load(imagePath);
                    req.into(new CustomTarget<Bitmap>(512,512) {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            onImageLoaded(resource);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty array, as from a cancelled request, is ignored. Only the first permission
        // chooses the code: 123 for camera, 125 for storage, 124 for anything else.
        if (permissions.length > 0) {
            int permissionCode = 124;
            if (permissions[0].equalsIgnoreCase(Manifest.permission.CAMERA)) {
                permissionCode = 123;
            } else if (permissions[0].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionCode = 125;
            }
            permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults, permissionCode);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The uri is restored here, while the path and shape are read back in onCreate.
        imageUri = savedInstanceState.getParcelable("_image_uri_");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // onCreate reads "editedImagePath" and "shapeModel" back, so a recreated editor keeps its
        // picture and shape.
        outState.putParcelable("_image_uri_", imageUri);
        outState.putString("editedImagePath", imagePath);
        outState.putParcelable("shapeModel", selectedShape);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Save and permission callbacks are hooked up while the activity is started and unhooked
        // in onStop.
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
        Uri savedUri = Uri.fromFile(file);

        // Once we save the image we launch the editor.
        final FilterLauncher.Builder builder = new FilterLauncher.Builder(this);
        // The saved file is passed on at full size, with the watermark drawable, and the filter
        // screen is started with code 100.
        builder.setScaleDown(false);
        builder.setImageUri(savedUri);
        builder.setWatermarkResId(R.drawable.watermark);

        final FilterLauncher controller = builder.build();

        controller.startFilterForResult(100);
    }


    private List<FilterInfo> loadShapes() {
        try {
            GsonBuilder gson = new GsonBuilder();
            // Parses the asset text as a JSON array of FilterInfo. Arrays.asList wraps it in a
            // fixed-size list.
            return Arrays.asList(gson.create().fromJson(readShapeJson(), FilterInfo[].class));

        } catch (Exception e) {
            return null;
        }
    }

    private String readShapeJson() {
        StringBuilder sb = new StringBuilder();

        InputStream is;
        try {
            is = getAssets().open("shape.json");

            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            String line;
            // Lines are joined with their line breaks dropped. JSON treats whitespace between
            // tokens as optional, so the parse still works.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();

            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();

        } catch (Throwable e) {

        }

        return sb.toString();
    }

    private void saveEditedImage() {
        long timeStamp = Calendar.getInstance().getTimeInMillis();
        // A timestamp of 12345 gives the name "12345_.jpg", stored in the app's private files
        // directory.
        final String editedImageName = timeStamp + "_" + ".jpg";
        File editedImage = new File(getFilesDir(), editedImageName);
        // Saving finishes in onBitmapSaved, which starts the filter screen with request code 100.
        imageSaver.saveBitmapAsync(renderResult(this), editedImage);
    }

    private void openFilePicker() {
        GalleryLauncher.launch(this, GalleryLauncher.PickSource.SELECT_FILE);
    }

    @Override
    public void onPermissionGranted(String permission, int requestCode) {
        // Camera was granted. If storage is also held, the pending action runs; otherwise storage
        // is requested with 125, which comes back here in the next branch.
        if (requestCode == 123) {
            if (permissionManager.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (pendingAction == saveButton.getId()) {
                    saveEditedImage();
                } else if (pendingAction == -2) {
                    try {
                        openFilePicker();
                    } catch (Exception e) {
                    }
                }
            } else {
                permissionManager.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 125);
            }
        } else if (requestCode == 125) {
            // Storage was granted, so whichever action was pending now runs.
            if (pendingAction == saveButton.getId()) {
                saveEditedImage();
            } else if (pendingAction == -2) {
                try {
                    openFilePicker();
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onPermissionDenied(String permission, int requestCode, boolean permanently) {
        // Only a denial that is not permanent shows the permission dialog. A permanent denial does
        // nothing here.
        if (!permanently) {
            permissionDialog.attach(null);
        }
    }

    void selectShape(FilterInfo shape) {
        // The drawable and the raw resource are both looked up by prefix plus file name, so one
        // shape entry gives two resources.
        int id = ShapeAdapter.getDrawableResId(shape.getPrefix() + shape.getFileName(), null);

        selectedIndex = shape.getIndex();

        shapeImageView.setImageResource(id);

        shapeImageView.setRawResId(ShapeAdapter.getRawResId(shape.getPrefix() + shape.getFileName(), null));

        if (!shapeImageView.isActive) {
            shapeImageView.isActive = true;
        }

        // The same shape picked again toggles between the two shaders
        if (shapeImageView.shapeIndex == selectedIndex) {
            // The same shape picked again: useRawBitmap true means grayscale with shaderN is
            // showing. The original with shaderM is shown next, and the flag flips so the
            // following tap swaps back.
            if (shapeImageView.useRawBitmap) {
                shapeImageView.paint.setShader(shapeImageView.shaderM);
                shapeImageView.setImageBitmap(originalBitmap);
            } else {
                shapeImageView.paint.setShader(shapeImageView.shaderN);
                shapeImageView.setImageBitmap(grayscaleBitmap);
            }

            shapeImageView.useRawBitmap = !shapeImageView.useRawBitmap;
            shapeImageView.invalidate();
        } else {
            // A new shape always starts on grayscale with shaderN and records its identity, so a
            // second tap of it takes the toggle branch.
            shapeImageView.paint.setShader(shapeImageView.shaderN);
            shapeImageView.setImageBitmap(grayscaleBitmap);
            shapeImageView.useRawBitmap = true;

            shapeImageView.shapePrefix = shape.getPrefix();
            shapeImageView.shapeIndex = shape.getIndex();
            shapeImageView.shapeName = shape.getFileName();

            shapeAdapter.clearSelection();

            shapeImageView.resetOffset();

            // The shape drawable is decoded at full resolution, and its width becomes shapeSize,
            // which both drawing and rendering scale from.
            shapeImageView.scaledBitmap = BitmapFactory.decodeResource(getResources(), id);

            // An alpha-only copy of the shape is kept as the base mask.
            shapeImageView.baseMask = shapeImageView.scaledBitmap.copy(Bitmap.Config.ALPHA_8, true);
            shapeImageView.shapeSize = shapeImageView.scaledBitmap.getWidth();


            shapeImageView.rotationDegrees = 0.0f;
            // Needs the maskBitmap that onImageLoaded created, so a shape can only be applied
            // after an image has loaded.
            shapeImageView.spareCanvas = new Canvas(shapeImageView.maskBitmap);

            shapeImageView.invalidate();
        }

    }

    private void onImageLoaded(Bitmap bm) {
        shapeImageView.offset = new PointF(-5000, -5000);   // Reset offset
        // A mutable ARGB_8888 copy is kept, because bm belongs to Glide and may come back in
        // another config.
        originalBitmap = bm.copy(Bitmap.Config.ARGB_8888, true);

        imageWidth = bm.getWidth();
        imageHeight = bm.getHeight();

        grayscaleBitmap = toGrayscale(originalBitmap);    // Convert to grayscale

        shapeImageView.setImageBitmap(grayscaleBitmap);

        // Fresh alpha-only mask at the picture's size. It must exist before selectShape runs
        // below.
        shapeImageView.maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ALPHA_8);

        shapeImageView.isActive = false;

        shapeImageView.reloadBitmaps();

        // Resetting shapeIndex to -1 makes the restored shape below take the new-shape branch
        // instead of toggling.
        shapeImageView.shapeIndex = -1;

        shapeImageView.invalidate();
        // bm is not recycled: it belongs to Glide, which caches it and hands it out again.

        if (selectedShape != null) {
            selectShape(selectedShape);
        }
    }

    static Bitmap toGrayscale(Bitmap src) {
        ColorMatrix matrix = new ColorMatrix();

        // Saturation 0 maps every color to its luminance, giving gray.
        matrix.setSaturation(0);

        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);

        // A mutable copy is needed because Canvas can only draw into a mutable bitmap. Filtered
        // drawing onto it yields the gray result.
        Bitmap dest = src.copy(Bitmap.Config.ARGB_8888, true);

        Paint paint = new Paint();
        paint.setColorFilter(filter);

        Canvas canvas = new Canvas(dest);
        canvas.drawBitmap(dest, 0, 0, paint);

        return dest;
    }

    Bitmap renderResult(Context context) {
        Bitmap inputBm;
        // useRawBitmap true means grayscale is on screen, so the export starts from the same
        // bitmap the user sees.
        if (shapeImageView.useRawBitmap) {
            inputBm = grayscaleBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            inputBm = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        Canvas displayCanvas = new Canvas(inputBm);

        // A new mask replaces the view's mask, so the export draws the shape only once, at image
        // scale.
        shapeImageView.maskBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ALPHA_8);

        final Canvas spareCanvas = new Canvas(shapeImageView.maskBitmap);

        Matrix ma = new Matrix();

        // Scale from view coordinates to full-size bitmap coordinates
        float imageScale = (imageWidth > imageHeight) ? imageWidth / (float) screenWidth : imageHeight / (float) shapeImageView.getHeight();


        // For a 512x384 image on a 1080-pixel-wide screen, the scale is 512/1080 ≈ 0.474. For a
        // 384x512 image in a 1000-pixel-tall view, it is 512/1000 = 0.512.
        ma.setScale(imageScale, imageScale);


        // Rotates about the centre of the scaled shape. With shapeSize 200 and a scale of 0.474,
        // that centre is at about (47.4, 47.4).
        ma.postRotate(shapeImageView.rotationDegrees, shapeImageView.shapeSize * imageScale / 2.0f, shapeImageView.shapeSize * imageScale / 2.0f);
        // Maps the on-screen offset into bitmap space using array entries 2 and 0 (5 and 4 for y),
        // the x translation and x scale slots in Matrix.getValues order, then centres the shape.
        // For offset.x 600, translation 40, scale 2 and a half-size of 47.4: (600-40)/2 − 47.4 =
        // 232.6.
        ma.postTranslate((shapeImageView.offset.x - shapeImageView.matrixValues[2]) / shapeImageView.matrixValues[0] - shapeImageView.shapeSize * imageScale / 2.0f,
                (shapeImageView.offset.y - shapeImageView.matrixValues[5]) / shapeImageView.matrixValues[4] - shapeImageView.shapeSize * imageScale / 2.0f
        );

        // Stamps the transformed shape into the mask.
        spareCanvas.drawBitmap(shapeImageView.scaledBitmap, ma, null);

        // Draws the mask onto the base copy with the view's paint, whose shader selectShape set,
        // so the other version of the picture shows through the shape.
        displayCanvas.drawBitmap(shapeImageView.maskBitmap, 0.0f, 0.0f, shapeImageView.paint);

        if (isInvertSelection()) {
            // With invert on, the raw resource is rendered at the scaled shape size and drawn with
            // only the same translation on top of the result.
            shapeImageView.svgBitmap = shapeImageView.renderSvg(shapeImageView.getResources(), shapeImageView.rawResId, (int) (shapeImageView.shapeSize * imageScale));

            Matrix ma2 = new Matrix();

            ma2.postTranslate((shapeImageView.offset.x - shapeImageView.matrixValues[2]) / shapeImageView.matrixValues[0] - shapeImageView.shapeSize * imageScale / 2.0f,
                    (shapeImageView.offset.y - shapeImageView.matrixValues[5]) / shapeImageView.matrixValues[4] - shapeImageView.shapeSize * imageScale / 2.0f
            );

            displayCanvas.drawBitmap(shapeImageView.svgBitmap, ma2, null);
        }

        return inputBm;
    }

}
