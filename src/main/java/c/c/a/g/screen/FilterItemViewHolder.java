/*
 * Thumbnail strip cell: it loads the given bitmap through Glide into a cropped, rounded preview,
 * toggles a selection mark, sets the label, and forwards container taps to listeners. Each bind
 * captures its category and item indices in a new click handler, so a reused holder always reports
 * the indices of its latest bind.
 */
package c.c.a.g.screen;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.filter.base.ListenableComponent;

import c.c.a.g.contract.FilterItemView;

import com.velnovel.colorsplash.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Thumbnail cell; the Glide call applies two transformations, the second taking the corner radius
 * read in the constructor.
 */
public class FilterItemViewHolder extends ListenableComponent<FilterItemView.FilterItemListener> implements FilterItemView {

    private LinearLayout container;
    private ImageView previewImage, selectedIcon;
    private TextView labelView;
    /**
     * Corner radius in pixels, read once in the constructor and reused on every bind.
     */
    private int cornerRadius;

    public FilterItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
        setView(inflater.inflate(R.layout.layout_filter_item, parent, false));
        container = findView(R.id.viewContainer);
        previewImage = findView(R.id.ivPreview);
        selectedIcon = findView(R.id.viewSelected);
        labelView = findView(R.id.labelItem);
        // getDimensionPixelSize rounds the dimension to whole pixels, so each bind gets the same
        // integer value without a lookup.
        cornerRadius = getContext().getResources().getDimensionPixelSize(R.dimen._7sdp);
    }

    @Override
    public void bindFilter(Bitmap bitmap, final int categoryIndex, String label, boolean isSelected, final int itemIndex) {

        // Glide applies the transformations in the order given, so corners are rounded on the
        // center-cropped result rather than on the full bitmap.
        Glide.with(getContext()).load(bitmap).transform(new CenterCrop(), new RoundedCorners(cornerRadius)).into(previewImage);
        // INVISIBLE rather than GONE keeps the mark's space, so the cell's size does not change
        // with selection.
        selectedIcon.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        labelView.setText(label);

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // categoryIndex and itemIndex are the final parameters of this bind, captured by
                // the anonymous handler.
                for (FilterItemListener listener : getListeners())
                    listener.onItemClick(categoryIndex, itemIndex);
            }
        });
    }
}
