/*
 * Category strip cell: it inflates one item layout, shows the preset name with its selected state,
 * and forwards taps on the container to every registered listener with the preset and position of
 * the latest bind.
 */
package c.c.a.g.screen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.filter.base.ListenableComponent;
import app.filter.model.FilterPreset;

import c.c.a.g.contract.CategoryView;

import com.velnovel.colorsplash.R;

public class CategoryViewHolder extends ListenableComponent<CategoryView.CategoryClickListener> implements CategoryView {

    private FrameLayout container;
    private TextView label;

    public CategoryViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the caller attaches
        // the view.
        setView(inflater.inflate(R.layout.layout_category_item, parent, false));
        container = findView(R.id.viewContainer);
        label = findView(R.id.labelCat);
    }

    @Override
    public void setCategory(final FilterPreset preset, final int index, boolean isSelected) {

        label.setText(preset.getName());
        // The selected state lets any selector in the item layout highlight the chosen category.
        label.setSelected(isSelected);

        // notify the listeners about click
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are read when the click happens, so listeners registered after binding
                // still hear it. Each rebind replaces this click handler, so a reused holder never
                // reports an earlier preset.
                for (CategoryClickListener listener : getListeners())
                    listener.onCategorySelected(preset, index);
            }
        });

    }
}
