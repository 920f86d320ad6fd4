/*
 * Shows each FilterInfo as a square item whose image is a drawable found by reflection, and keeps
 * at most one selected position. onCreateViewHolder fixes every item to itemSize on both sides;
 * onBindViewHolder sets the image, marks the container selected when its position matches, and
 * attaches a click handler that tells the listener and then moves the selection. clearSelection
 * and a click both redraw the whole list so the old and new selected items update together.
 */
package app.editor.core.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.model.FilterInfo;
import app.resources.drawable.DrawableIds;

import com.velnovel.colorsplash.R;

import java.util.List;

/**
 * Lists the shapes as square items of the given size and marks the tapped one as selected.
 */
public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {
    private final Context context;
    private final List<FilterInfo> shapes;
    private final ShapeClickListener listener;
    private final int itemSize;
    /**
     * -1 stands for no selection, since adapter positions start at 0 and so never match it.
     */
    private int selectedPosition = -1;

    public ShapeAdapter(Context context, List<FilterInfo> shapes, ShapeClickListener listener, int itemSize) {
        this.context = context;
        this.shapes = shapes;
        this.listener = listener;
        this.itemSize = itemSize;
    }

    @Override
    public ShapeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_shape_item, parent, false);
        // The params exist because the item was inflated against the parent; writing both makes
        // every item a square of itemSize.
        view.getLayoutParams().width = itemSize;
        view.getLayoutParams().height = itemSize;
        return new ShapeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ShapeViewHolder holder, int position) {
        FilterInfo shape = shapes.get(position);
        // The drawable's name is the shape's prefix followed by its file name, read as a field of
        // DrawableIds.
        holder.image.setImageResource(getDrawableResId(shape.getPrefix() + shape.getFileName(), null));
        holder.container.setSelected(position == selectedPosition);
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time, not the one captured at bind, since the item
                // may have moved since it was bound.
                int pos = holder.getAdapterPosition();
                // The listener runs first, so a clearSelection it makes does not undo this choice.
                listener.onShapeClick(v, pos, shapes.get(pos));
                selectedPosition = pos;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return shapes == null ? 0 : shapes.size();
    }

    public void clearSelection() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    // The class argument is not used: drawables are looked up in DrawableIds, as ThumbnailAdapter does.
    public static int getDrawableResId(String name, Class<?> theClass) {
        return getFieldValue(DrawableIds.class, name);
    }

    /**
     * Same lookup as getDrawableResId, but against the raw resource ids in R.raw.
     */
    public static int getRawResId(String name, Class<?> theClass) {
        return getFieldValue(R.raw.class, name);
    }

    // Reads the static int field of that name; -1 when there is none.
    private static int getFieldValue(Class<?> ids, String name) {
        try {
            // getInt(null) works because the field is static; a missing field or one that is not
            // an int throws, is logged and gives -1.
            return ids.getField(name).getInt(null);
        } catch (Exception e) {
            Log.e("MyTag", "Failure to get resource id.", e);
            return -1;
        }
    }

    static class ShapeViewHolder extends RecyclerView.ViewHolder {
        private final View container;
        private final ImageView image;

        ShapeViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.shapeItemContainer);
            image = view.findViewById(R.id.imgShape);
        }
    }

    public interface ShapeClickListener {
        void onShapeClick(View view, int position, FilterInfo shape);
    }
}
