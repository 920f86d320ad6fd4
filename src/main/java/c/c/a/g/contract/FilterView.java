/*
 * Contract between the filter screen and its controller. The controller pushes images, thumbnails
 * and progress state into the screen, and listeners hear about back presses, category picks and
 * the final chosen overlay.
 */
package c.c.a.g.contract;

import android.graphics.Bitmap;
import android.view.View;

import app.filter.base.Listenable;
import app.filter.model.FilterPreset;

import java.util.List;

public interface FilterView extends Listenable<FilterView.FilterListener> {

    View getAdView();

    void showProgress();

    void hideProgress();

    void onDestroy();

    void onStart();

    void showImages(Bitmap originalImage, Bitmap previewImage);

    void hideLoading();

    void showFilters(FilterPreset preset, List<Bitmap> filters);

    interface FilterListener {

        void onBackPressed();

        /**
         * In FilterScreen, res is the drawable resource id of the last tapped thumbnail, or -1 if
         * none was tapped.
         */
        void onFilterChosen(int res);

        void onCategoryChosen(Bitmap previewImage, FilterPreset preset);

    }
}
