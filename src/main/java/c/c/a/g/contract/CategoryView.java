/*
 * Category cell contract: it shows a preset with its selection state and reports taps with that
 * preset and its index.
 */
package c.c.a.g.contract;

import app.filter.base.Listenable;
import app.filter.model.FilterPreset;

public interface CategoryView extends Listenable<CategoryView.CategoryClickListener> {

    void setCategory(FilterPreset preset, int index, boolean selected);

    interface CategoryClickListener {

        void onCategorySelected(FilterPreset preset, int index);
    }

}
