/*
 * Shows a row of seven tool icons in a RecyclerView and marks one as selected. Selection starts at
 * index 2. A tap stores the new position, reports it to the listener and rebinds all rows. Binding
 * shows the mark and the selected tint only on the row that matches.
 */
package com.bramerel.basic.colorpicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.basic.ColorIds;
import com.bramerel.basic.DrawableIds;
import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {
    private IconSelectListener listener;
    private int[] iconIds = {
            DrawableIds.iconTexture,
            DrawableIds.iconForeground,
            DrawableIds.iconBackground,
            DrawableIds.iconGradient,
            DrawableIds.iconAdjust,
            DrawableIds.iconEffect,
            DrawableIds.iconBorder,
    };
    private Context context;

    public interface IconSelectListener {
        void onIconSelected(int position);
    }

    /**
     * Index 2 is the third entry of iconIds, so that icon is marked before any tap.
     */
    private int selectedPosition = 2;

    public IconAdapter(Context context, FrameLayout frameLayout) {
        // The frame layout must implement IconSelectListener, or this cast throws
        // ClassCastException.
        listener = (IconSelectListener) frameLayout;
        this.context = context;
    }

    private void selectIcon(int position, View view) {
        this.selectedPosition = position;
        listener.onIconSelected(position);
        // The listener is told first, and the full rebind then clears the mark from the previously
        // selected row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return iconIds.length;
    }

    @Override
    public void onBindViewHolder(IconViewHolder viewHolder, final int position) {
        viewHolder.icon.setImageResource(iconIds[position]);
        viewHolder.setIsRecyclable(true);
        viewHolder.itemView.setOnClickListener(view -> selectIcon(position, view));
        if (selectedPosition == position) {
            viewHolder.selectedMark.setVisibility(View.VISIBLE);
            viewHolder.icon.setColorFilter(context.getResources().getColor(ColorIds.selectedIcon));
        } else {
            viewHolder.selectedMark.setVisibility(View.INVISIBLE);
            // Color 0 is fully transparent, so with the default SRC_ATOP mode the icon draws
            // unchanged. The reset matters because a recycled holder may still carry the selected
            // tint.
            viewHolder.icon.setColorFilter(0);
        }
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.itemIcon, viewGroup, false);
        return new IconViewHolder(itemView);
    }

    class IconViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private ImageView selectedMark;

        IconViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(ViewIds.iconImage);
            selectedMark = itemView.findViewById(ViewIds.iconSelectedMark);
        }
    }
}
