/*
 * Shows a fixed list of four filter categories in a RecyclerView and tracks which one is selected.
 * Each row view is built by the LayoutFactory and reports its clicks back to this adapter. The
 * adapter stores the clicked index, forwards the preset and index to the FilterSelectionListener,
 * and redraws every row so only the selected one is highlighted. initSelection picks the first
 * category once, when nothing has been selected yet.
 */
package app.filter.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.model.FilterPreset;
import app.filter.base.LayoutFactory;
import c.c.a.g.contract.CategoryView;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> implements CategoryView.CategoryClickListener {
    private FilterSelectionListener listener;
    private List<FilterPreset> filters;
    /**
     * -1 means no category is selected; onBindViewHolder compares each row against this value, so
     * while it is -1 no row is highlighted.
     */
    private int selectedPosition = -1;
    private LayoutFactory layoutFactory;

    public FilterAdapter(LayoutFactory layoutFactory, FilterSelectionListener listener) {
        this.layoutFactory = layoutFactory;
        this.listener = listener;

        selectedPosition = -1;
        filters = new ArrayList<>();
        // Each preset gets a count of 10, and ThumbnailAdapter shows thumbnails only when the
        // supplied bitmap list has exactly that many.
        filters.add(new FilterPreset("basal", "basic", 10));
        filters.add(new FilterPreset("b & w", "b_w", 10));
        filters.add(new FilterPreset("classic", "vintage", 10));
        filters.add(new FilterPreset("duos", "duotone", 10));
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        int pos = holder.getAdapterPosition();

        holder.view.setCategory(filters.get(pos), pos, pos == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return filters == null ? 0 : filters.size();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryView view = layoutFactory.createFilterListView(parent);
        // The adapter registers itself on every new row, so row clicks arrive in
        // onCategorySelected.
        view.addListener(this);
        return new FilterViewHolder(view);
    }

    @Override
    public void onCategorySelected(FilterPreset filter, int filterIndex) {
        selectedPosition = filterIndex;
        listener.onFilterSelected(filter, filterIndex);
        // A full refresh is used so the previously selected row loses its highlight as well as the
        // new row gaining it.
        notifyDataSetChanged();
    }

    public void initSelection(List<FilterPreset> filters) {
        // Acts only once: after any selection, including a click, selectedPosition is no longer -1
        // and later calls do nothing.
        if (selectedPosition == -1) {
            selectedPosition = 0;
            listener.onFilterSelected(this.filters.get(selectedPosition), selectedPosition);
            notifyDataSetChanged();
        }
    }

    protected static class FilterViewHolder extends RecyclerView.ViewHolder {
        private final CategoryView view;

        public FilterViewHolder(CategoryView view) {
            super(view.getView());
            this.view = view;
        }
    }

    public interface FilterSelectionListener {
        void onFilterSelected(FilterPreset filter, int filterIndex);
    }
}
