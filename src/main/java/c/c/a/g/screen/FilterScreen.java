/*
 * Filter editing screen: a GPU preview shows the original image with an optional overlay blended
 * on top, above a horizontal category strip and a horizontal thumbnail strip. When the category
 * adapter reports a preset through onFilterSelected, the thumbnails are hidden behind a shimmer
 * and listeners are asked to load that preset, after which the controller calls showFilters. A
 * thumbnail tap records its drawable resource as the selected overlay and applies it at once. Next
 * passes that resource, or -1, to listeners. The two bitmaps handed to showImages are held until
 * onDestroy recycles them.
 */
package c.c.a.g.screen;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.adapter.FilterAdapter;
import app.filter.adapter.ThumbnailAdapter;
import app.filter.base.LayoutFactory;
import app.filter.base.ListenableComponent;
import app.filter.model.FilterPreset;

import app.editor.core.adapter.SpacingDecoration;
import c.c.a.g.contract.FilterView;

import com.velnovel.colorsplash.R;
import com.velnovel.colorsplash.utils.ClickCounter;
import com.facebook.shimmer.ShimmerFrameLayout;
import filter.AdConfig;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class FilterScreen extends ListenableComponent<FilterView.FilterListener> implements FilterView, FilterAdapter.FilterSelectionListener, ThumbnailAdapter.OnThumbnailClickListener {

    private LinearLayout backButton, nextButton;
    private GPUImageView gpuImageView;
    private ShimmerFrameLayout shimmerView;
    private FilterAdapter categoryAdapter;
    private ThumbnailAdapter filterAdapter;
    private RecyclerView categoryList, filterList;
    /**
     * Drawable resource id of the overlay last tapped. -1 means no overlay, and this value is what
     * Next sends.
     */
    private int selectedFilter;
    /**
     * Kept so that onDestroy can recycle them and category picks can pass the preview bitmap to
     * listeners.
     */
    private Bitmap originalBitmap, previewBitmap;
    private ProgressDialog progressDialog;

    public FilterScreen(LayoutInflater inflater, ViewGroup parent, LayoutFactory factory, AdConfig config) {
        setView(inflater.inflate(R.layout.activity_filter, parent, false));
        // Starts at -1, so pressing Next before any thumbnail tap reports no overlay and
        // showImages uses a plain filter.
        selectedFilter = -1;
        backButton = findView(R.id.btnBack);
        nextButton = findView(R.id.btnNext);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and Next each bump the shared click counter before listeners are told.
                ClickCounter.getInstance(getContext()).increment();
                for (FilterView.FilterListener listener : getListeners())
                    listener.onBackPressed();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickCounter.getInstance(getContext()).increment();
                for (FilterView.FilterListener listener : getListeners())
                    listener.onFilterChosen(selectedFilter);
            }
        });

        gpuImageView = findView(R.id.gpuImageView);
        gpuImageView.setBackgroundColor(33.0F, 33.0F, 33.0F);
        shimmerView = findView(R.id.shimmer_view_container);

        // initialize recycler views
        categoryList = findView(R.id.listCatItems);
        filterList = findView(R.id.listFilterItems);

        // This screen is the callback for both adapters: category picks arrive in onFilterSelected
        // and thumbnail picks in onThumbnailSelected.
        categoryAdapter = new FilterAdapter(factory, this);
        filterAdapter = new ThumbnailAdapter(factory, this);

        // Both strips declare a fixed size, so adapter changes do not trigger a remeasure of the
        // RecyclerView itself.
        filterList.setHasFixedSize(true);
        filterList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        filterList.setAdapter(filterAdapter);
        filterList.addItemDecoration(new SpacingDecoration(12, 0));

        categoryList.setHasFixedSize(true);
        categoryList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        categoryList.setAdapter(categoryAdapter);
        categoryList.addItemDecoration(new SpacingDecoration(12, 0));
    }

    @Override
    public View getAdView() {
        // Any exception from the lookup becomes null, so callers must handle a missing ad slot.
        try {
            return findView(R.id.adView);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void showProgress() {
        // While a dialog is showing, repeated calls return here and never stack dialogs. Otherwise
        // a fresh non-cancelable dialog replaces the old reference.
        if (progressDialog != null && progressDialog.isShowing())
            return;

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // The null and isRecycled checks make a repeated call do nothing. Nulling the fields drops
        // the references after recycling.
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
            previewBitmap = null;
        }
    }

    @Override
    public void onStart() {
        shimmerView.startShimmer();
    }

    /**
     * Decodes the drawable each time it is called, with no caching, so every thumbnail tap and
     * every showImages with an overlay decodes again.
     */
    private Bitmap loadBitmap(int res) {
        return BitmapFactory.decodeResource(getContext().getResources(), res);
    }

    @Override
    public void showImages(Bitmap originalImage, Bitmap previewImage) {

        this.originalBitmap = originalImage;
        this.previewBitmap = previewImage;

        // CENTER_INSIDE fits the whole image inside the view without cropping.
        gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter blendFilter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter();
        // The chosen overlay stays applied when the screen comes back; with none, a plain filter.
        if (selectedFilter != -1) {
            blendFilter.setBitmap(loadBitmap(selectedFilter));
        }
        gpuImageView.setFilter(selectedFilter != -1 ? blendFilter : new jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter());

        // The image is set after the filter, so the preview first appears already filtered.
        gpuImageView.setImage(originalBitmap);
        categoryAdapter.initSelection(null);
    }

    @Override
    public void hideLoading() {
        shimmerView.stopShimmer();
    }

    @Override
    public void showFilters(FilterPreset preset, List<Bitmap> thumbnails) {

        // load the filters to the adapter
        filterAdapter.setFilter(preset, thumbnails);
        ((LinearLayoutManager) filterList.getLayoutManager()).scrollToPositionWithOffset(0, 0);

        // Ends the shimmer that onFilterSelected started and reveals the list it hid.
        shimmerView.stopShimmer();
        shimmerView.setVisibility(View.GONE);
        filterList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFilterSelected(FilterPreset preset, int index) {

        // Category picks are ignored until AdConfig reports ready: no shimmer, no list change and
        // no listener call.
        if (AdConfig.getInstance().isReady()) {
            // Discards pooled holders and rebinds the current items, so views from the previous
            // preset are not reused as they are.
            filterList.getRecycledViewPool().clear();
            filterAdapter.notifyDataSetChanged();

            filterList.setVisibility(View.GONE);
            shimmerView.setVisibility(View.VISIBLE);
            shimmerView.startShimmer();

            // previewBitmap is the one stored by showImages, and it is null if showImages has not
            // run yet.
            for (FilterListener listener : getListeners())
                listener.onCategoryChosen(previewBitmap, preset);
        }
    }

    @Override
    public void onThumbnailSelected(int filterRes, int position) {

        // Stored first, so that Next and a later showImages keep this overlay.
        selectedFilter = filterRes;
        Bitmap filterBitmap = loadBitmap(filterRes);

        // Each tap builds a new blend filter with the overlay bitmap as its second input over the
        // displayed image.
        jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter blendFilter = new jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter();
        blendFilter.setBitmap(filterBitmap);

        gpuImageView.setFilter(blendFilter);
        // Thumbnail taps count as clicks, as Back and Next do. Category picks do not.
        ClickCounter.getInstance(getContext()).increment();
    }
}
