package app.editor.core.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given horizontal and vertical space, in pixels, on each side of every item.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public SpacingDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets its own space, so the gap between two neighbours is twice the value: 8
        // px gives 16 px.
        outRect.set(horizontal, vertical, horizontal, vertical);
    }
}
