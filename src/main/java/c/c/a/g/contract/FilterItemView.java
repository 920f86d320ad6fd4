/*
 * Thumbnail cell contract: it binds a bitmap, a label and a selection mark, and reports taps as a
 * category index and item index pair.
 */
package c.c.a.g.contract;

import android.graphics.Bitmap;

import app.filter.base.Listenable;

public interface FilterItemView extends Listenable<FilterItemView.FilterItemListener> {

    void bindFilter(Bitmap bitmap, int categoryIndex, String label, boolean isSelected, int itemIndex);

    interface FilterItemListener {

        void onItemClick(int categoryIndex, int itemIndex);
    }
}
