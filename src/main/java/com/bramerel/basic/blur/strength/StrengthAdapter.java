/*
 * An adapter for a horizontal list of six brush-size icons that keeps exactly one selected
 * position. The selected row shows its indicator and a selected-color tint; every other row hides
 * the indicator and clears the tint. A tap stores the position, reports it to the listener and
 * rebinds every row so the old highlight is cleared.
 */
package com.bramerel.basic.blur.strength;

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

public class StrengthAdapter extends RecyclerView.Adapter<StrengthAdapter.StrengthViewHolder> {

    private Context context;

    /**
     * The order of this array sets the positions 0 to 5 that are reported to the listener, and its
     * length is the item count.
     */
    private int[] icons = new int[]{
            DrawableIds.brushSize1,
            DrawableIds.brushSize2,
            DrawableIds.brushSize3,
            DrawableIds.brushSize4,
            DrawableIds.brushSize5,
            DrawableIds.brushSize6
    };

    /**
     * ICON_INDEX is a compile-time constant, so it already holds 2 here even though it is declared
     * below; position 2 starts out highlighted.
     */
    private int selectedIndex = ICON_INDEX;
    private static final int ICON_INDEX = 2;
    private StrengthListener listener;

    public interface StrengthListener {
        void onStrengthChanged(int index);
    }

    public StrengthAdapter(Context context, FrameLayout listener) {
        // Throws ClassCastException if the given FrameLayout does not implement StrengthListener.
        this.listener = (StrengthListener) listener;
        this.context = context;
    }

    @Override
    public StrengthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.strengthItem,parent, false);
        StrengthViewHolder optionViewHolder = new StrengthViewHolder(view);
        return optionViewHolder;
    }

    /**
     * Despite its name, repeat is the adapter position. The selection is stored before the
     * listener runs, and notifyDataSetChanged rebinds all rows so that only the new position keeps
     * the highlight.
     */
    private void onItemClick(int repeat, View v) {
        selectedIndex = repeat;
        listener.onStrengthChanged(repeat);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(StrengthViewHolder holder, int position) {
        holder.icon.setImageResource(icons[position]);
        holder.setIsRecyclable(true);
        // The lambda captures the position at bind time; the full rebind after each click
        // refreshes it.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));

        // Both branches set the indicator and the tint so that a recycled holder does not keep the
        // state of the row it showed before.
        if(selectedIndex == position){
            holder.indicator.setVisibility(View.VISIBLE);
            holder.icon.setColorFilter(context.getResources().getColor(ColorIds.selected));
        } else {
            holder.indicator.setVisibility(View.INVISIBLE);
            // A fully transparent filter color leaves the icon drawn as it is, which undoes the
            // selected tint.
            holder.icon.setColorFilter(0x00000000);
        }

    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

    /**
     * Caches the icon and indicator views so each bind does no view lookups.
     */
    class StrengthViewHolder extends RecyclerView.ViewHolder{

        private ImageView icon;
        private ImageView indicator;

        StrengthViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(ViewIds.strengthIcon);
            this.indicator = (ImageView) view.findViewById(ViewIds.strengthIndicator);
        }
    }

}
