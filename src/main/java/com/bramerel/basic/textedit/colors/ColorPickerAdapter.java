/*
 * Shows a horizontal-capable list of fixed color swatches and reports clicks to a listener. Each
 * bind tints a swatch with its parsed hex value and wires a click that stores the position as
 * selected, then passes index and parsed color to the listener. The check mark appears only on the
 * cell whose position equals the stored index, so other cells change only after the owner rebinds
 * them, as TextOverlayView does with notifyDataSetChanged.
 */
package com.bramerel.basic.textedit.colors;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {
    /**
     * Twenty hex strings; their count is the item count, and each is parsed with Color.parseColor
     * on every bind and click.
     */
    private String[] colorValues = {"#000000", "#ffffff", "#FE0000", "#FE5600", "#FFA300", "#FEFF00", "#65CF00", "#008902", "#007C52", "#00C3FD", "#0049FE", "#001A8B", "#8700A4", "#D2015F", "#683300", "#796945", "#476D7A", "#FDB8CA", "#545454", "#A8A8A8"};
    /**
     * -1 matches no position, so no mark shows until the first click.
     */
    private int selectedIndex = -1;
    private ColorSelectionListener listener;

    class ColorViewHolder extends RecyclerView.ViewHolder {

        private ConstraintLayout container;
        private ImageView swatch;
        private ImageView selectedMark;

        ColorViewHolder(View view) {
            super(view);
            this.container = (ConstraintLayout) view.findViewById(ViewIds.cell_outer);
            this.swatch = (ImageView) view.findViewById(ViewIds.iv_cell_logo);
            this.selectedMark = (ImageView) view.findViewById(ViewIds.iv_cell_mark);
        }
    }

    public interface ColorSelectionListener {
        void onColorSelected(int index, int color);
    }

    @Override
    public int getItemCount() {
        return this.colorValues.length;
    }

    public ColorPickerAdapter(Context context, FrameLayout frameLayout) {
        // the hosting layout receives the selected colors
        this.listener = (ColorSelectionListener) frameLayout;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.cell_color, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ColorViewHolder colorViewHolder, final int position) {
        colorViewHolder.swatch.setColorFilter(Color.parseColor(this.colorValues[position]), PorterDuff.Mode.SRC_ATOP);
        colorViewHolder.setIsRecyclable(true);
        colorViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured at bind time, and it becomes the index compared
                // when cells are next bound.
                ColorPickerAdapter.this.selectedIndex = position;
                // Both branches report the same color for position 0, since the first table entry
                // is that same hex value.
                if (position == 0) {
                    ColorPickerAdapter.this.listener.onColorSelected(position, Color.parseColor("#000000"));
                } else {
                    ColorPickerAdapter.this.listener.onColorSelected(position, Color.parseColor(ColorPickerAdapter.this.colorValues[position]));
                }
            }
        });
        // Visibility is set in both branches because recycled holders keep the state of the cell
        // they last showed.
        int selected = this.selectedIndex;
        int current = position;
        if (selected == current) {
            colorViewHolder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            colorViewHolder.selectedMark.setVisibility(View.INVISIBLE);
        }
    }
}
