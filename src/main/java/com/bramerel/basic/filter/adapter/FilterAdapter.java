/*
 * Supplies a RecyclerView with a fixed row of three effect items, each an icon and a label, and
 * tracks at most one selected item. A click toggles that item's selection, reports it to the
 * listener taken from the constructor's parent, then rebinds every row so only the selected row
 * shows its mark.
 */
package com.bramerel.basic.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.basic.DrawableIds;
import com.bramerel.basic.EffectTypes;
import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    public interface OnFilterSelectedListener {
        void onFilterSelected(int effectId, boolean selected);
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private ImageView selectedMark;
        private TextView label;

        FilterViewHolder(View v) {
            super(v);
            icon = v.findViewById(ViewIds.filterIcon);
            selectedMark = v.findViewById(ViewIds.filterSelectedMark);
            label = v.findViewById(ViewIds.filterLabel);
        }
    }

    /**
     * Set from the constructor's parent, which must implement OnFilterSelectedListener or the cast
     * throws ClassCastException.
     */
    private OnFilterSelectedListener listener;
    /**
     * Index of the selected row, or -1 when no row is selected.
     */
    private int selectedIndex = -1;
    /**
     * Indexed by the same position as labelResIds, so both arrays must keep the same length;
     * getItemCount counts this one.
     */
    private int[] iconResIds = new int[] {
            DrawableIds.effectIconFirst,
            DrawableIds.effectIconSecond,
            DrawableIds.effectIconThird
    };
    private int[] labelResIds = new int[] {
            EffectTypes.effectFirst,
            EffectTypes.effectSecond,
            EffectTypes.effectThird
    };

    public FilterAdapter(Context context, FrameLayout parent) {
        listener = (OnFilterSelectedListener) parent;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater ltIflt = LayoutInflater.from(parent.getContext());
        View itemView = ltIflt.inflate(LayoutIds.filterItem, parent, false);
        return new FilterViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return iconResIds.length;
    }

    @Override
    public void onBindViewHolder(final FilterViewHolder holder, final int position) {
        holder.icon.setImageResource(iconResIds[position]);
        holder.label.setText(labelResIds[position]);
        holder.setIsRecyclable(true);
        holder.itemView.setOnClickListener((v) -> {
            // update adapter state
            onItemClicked(position, v);
        });
        // Every bind recomputes the mark from selectedIndex, so a full rebind is enough to move it
        // from one row to another.
        holder.selectedMark.setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);
    }

    private void onItemClicked(final int index, final View view) {
        // change selected state
        if (selectedIndex == index) {
            // Clicking the selected row again clears the selection: with selectedIndex 1, a click
            // on row 1 sets it to -1 and the listener gets labelResIds[1] with false.
            selectedIndex = -1;
            listener.onFilterSelected(labelResIds[index], false);
        } else {
            // Choosing a different row sends true only for the new entry; the previously selected
            // entry gets no false callback.
            selectedIndex = index;
            listener.onFilterSelected(labelResIds[index], true);
        }
        // refresh list UI
        notifyDataSetChanged();
    }
}
