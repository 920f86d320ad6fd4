/*
 * Shows the thumbnail strip for one filter preset and remembers which thumbnail is selected.
 * setFilter supplies the preset and its bitmaps together and clears the selection. Each row is
 * built by the LayoutFactory and binds its bitmap, a display name and a drawable id looked up by
 * field name. Rows report clicks back here, and the adapter then notifies the
 * OnThumbnailClickListener and redraws all rows.
 */
package app.filter.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.model.FilterPreset;
import app.filter.base.LayoutFactory;
import c.c.a.g.contract.FilterItemView;
import app.resources.drawable.DrawableIds;

import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> implements FilterItemView.FilterItemListener {
    private List<Bitmap> thumbnails;
    private LayoutFactory layoutFactory;
    private OnThumbnailClickListener listener;
    private FilterPreset filter;
    /**
     * -1 means no thumbnail is selected, and it is reset to -1 whenever a new preset is set.
     */
    private int selectedPosition;

    public ThumbnailAdapter(LayoutFactory layoutFactory, OnThumbnailClickListener listener) {
        this.layoutFactory = layoutFactory;
        this.listener = listener;

        selectedPosition = -1;
    }

    @Override
    public void onItemClick(int position, int index) {
        // The click's position becomes the highlighted row, while the listener receives the index
        // first and the position second.
        selectedPosition = position;
        listener.onThumbnailSelected(index, position);
        notifyDataSetChanged();
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FilterItemView view = layoutFactory.createThumbnailView(parent);
        view.addListener(this);
        return new ThumbnailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
        int index = holder.getAdapterPosition();
        // Builds a field name from the preset prefix and the row index, so prefix "basic" and
        // index 3 give "basic_lookup3"; the lookup yields -1 when no such field exists.
        int drawableId = getDrawableId(filter.getPrefix() + "_lookup" + index, null);
        // Row 0 is labelled "None". Other rows use the upper-cased first letter of the preset name
        // plus the index, so preset "basal" at index 3 shows "B3".
        String filterName = index == 0 ? "None" : "" + Character.toUpperCase(filter.getName().charAt(0)) + index;
        holder.view.bindFilter(thumbnails.get(index), index, filterName,
                index == selectedPosition, drawableId);
    }

    @Override
    public int getItemCount() {
        // Nothing is shown until both a preset and bitmaps are set and the bitmap count matches
        // the preset's count, which also keeps thumbnails.get(index) within range in
        // onBindViewHolder.
        if (thumbnails == null || filter == null || thumbnails.size() != filter.getCount()) {
            return 0;
        }
        return filter.getCount();
    }

    public void setFilter(FilterPreset filter, List<Bitmap> thumbnails) {
        this.filter = filter;
        this.thumbnails = thumbnails;
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    // Looks the resource id up by field name in the drawable id class; the class argument is not used.
    private int getDrawableId(String name, Class<?> theClass) {
        int drawableId = -1;
        try {
            // getInt(null) reads a static field; any failure, such as a missing field, is logged
            // and leaves the result at -1.
            drawableId = DrawableIds.class.getField(name).getInt(null);
        } catch (Exception e) {
            Log.e("MyTag", "Failure to get drawable id.", e);
        }
        return drawableId;
    }

    protected static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        private FilterItemView view;

        public ThumbnailViewHolder(FilterItemView view) {
            super(view.getView());
            this.view = view;
        }
    }

    public interface OnThumbnailClickListener {
        void onThumbnailSelected(int filterIndex, int selectedPosition);
    }
}
