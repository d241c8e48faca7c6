/*
 * Shows a fixed palette of hex colors as tappable swatches in a RecyclerView and keeps track of
 * one selected swatch. Each bind tints a swatch drawable with its color. A tap stores the
 * position, reports the parsed color to the listener and rebinds every row, so only the selected
 * row shows its check icon. The last palette entry is drawn with a separate "none" drawable
 * instead of a tint.
 */
package com.bramerel.basic.colorpicker;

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

import com.bramerel.basic.DrawableIds;
import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    private ColorSelectListener listener;
    /**
     * Array order is the display order. The final entry has alpha zero, so picking it reports a
     * fully transparent color, and onBindViewHolder treats that last index specially.
     */
    private String[] colors = {
            "#000000",
            "#ffffff",
            "#FE0000",
            "#FE5600",
            "#FFA300",
            "#FEFF00",
            "#65CF00",
            "#008902",
            "#007C52",
            "#00C3FD",
            "#0049FE",
            "#001A8B",
            "#8700A4",
            "#D2015F",
            "#683300",
            "#796945",
            "#476D7A",
            "#FDB8CA",
            "#545454",
            "#A8A8A8",
            "#00FFFFFF",
    };

    public interface ColorSelectListener {
        void onColorSelected(int position, int color);
    }

    private int selectedIndex = 0;

    public ColorAdapter(Context context, FrameLayout frameLayout) {
        // The frame layout passed in must implement ColorSelectListener, or this cast throws
        // ClassCastException.
        listener = (ColorSelectListener) frameLayout;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public void onBindViewHolder(ColorViewHolder colorViewHolder, final int position) {
        if (position == colors.length - 1) {
            colorViewHolder.colorImage.setImageResource(DrawableIds.colorNone);
            // Clearing the filter is needed because holders are reused, and one that last showed a
            // tinted swatch would otherwise tint the "none" drawable too.
            colorViewHolder.colorImage.setColorFilter(null);
        } else {
            // SRC_ATOP paints the color only where the swatch drawable is opaque, so the swatch
            // keeps its shape; for example "#FE0000" gives a red swatch.
            colorViewHolder.colorImage.setColorFilter(Color.parseColor(colors[position]), PorterDuff.Mode.SRC_ATOP);
            colorViewHolder.colorImage.setImageResource(DrawableIds.colorSwatch);
        }
        colorViewHolder.setIsRecyclable(true);
        colorViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = position;
                listener.onColorSelected(position, Color.parseColor(colors[position]));
                // Rebinding every row is what moves the check icon off the old selection.
                notifyDataSetChanged();
            }
        });
        // Only the row equal to selectedIndex shows the check, and that index is 0 until the first
        // tap.
        colorViewHolder.checkIcon.setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.itemColor, viewGroup, false);
        return new ColorViewHolder(itemView);
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {
        private ImageView colorImage;
        private ImageView checkIcon;
        private ConstraintLayout container;

        ColorViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(ViewIds.colorItemRoot);
            colorImage = itemView.findViewById(ViewIds.colorImage);
            checkIcon = itemView.findViewById(ViewIds.colorCheck);
        }
    }
}
