/*
 * Supplies a RecyclerView with a fixed palette of twenty color swatches and reports a tapped
 * swatch to the hosting screen. Each bound row tints its image with the hex string at that
 * position. Its click handler passes the position and the parsed color int to the
 * OnColorSelectedListener taken from the constructor's Context.
 */
package com.prinonix.maker.cartoonmaker.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.avatarmaker.cartoonmaker.R;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {

    /**
     * Each entry is parsed with Color.parseColor both when binding and when clicked, so it must be
     * a format that method accepts; the array length is the item count.
     */
    private String[] colors = new String[]{"#000000", "#ffffff", "#FE0000", "#FE5600", "#FFA300", "#FEFF00", "#65CF00",
            "#008902", "#007C52", "#00C3FD", "#0049FE", "#001A8B", "#8700A4", "#D2015F", "#683300", "#796945",
            "#476D7A", "#FDB8CA", "#545454", "#A8A8A8"};
    private int selectedPosition;

    public interface OnColorSelectedListener {
        void onColorSelected(int i, int i2);
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {
        private ImageView colorImage;

        public ColorViewHolder(View view) {
            super(view);
            ConstraintLayout rl_color = (ConstraintLayout) view.findViewById(R.id.rl_color);
            this.colorImage = (ImageView) view.findViewById(R.id.iv_color);
            ImageView iv_color_selected = (ImageView) view.findViewById(R.id.iv_color_selected);
        }


    }

    private OnColorSelectedListener listener;

    /**
     * The context must implement OnColorSelectedListener, otherwise this cast throws
     * ClassCastException at construction.
     */
    public ColorPickerAdapter(Context context) {
        this.listener = (OnColorSelectedListener) context;
    }

    @Override
    public int getItemCount() {
        return this.colors.length;
    }

    @Override
    public void onBindViewHolder(final ColorViewHolder colorViewHolder, @SuppressLint("RecyclerView") final int i) {
        // SRC_ATOP paints the color only over the image's opaque pixels, so the swatch keeps the
        // drawable's shape.
        colorViewHolder.colorImage.setColorFilter(Color.parseColor(this.colors[i]), PorterDuff.Mode.SRC_ATOP);
        colorViewHolder.setIsRecyclable(true);
        // The listener captures the bound position i, and each rebind of the holder replaces it
        // with a new one.
        colorViewHolder.colorImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    ColorPickerAdapter.this.selectedPosition = i;
                    OnColorSelectedListener target;
                    int index;
                    String str;
                    // Position 0 sends the literal #000000, which equals colors[0], so both
                    // branches deliver the array's color.
                    if (i == 0) {
                        target = ColorPickerAdapter.this.listener;
                        index = i;
                        str = "#000000";
                    } else {
                        target = ColorPickerAdapter.this.listener;
                        index = i;
                        str = ColorPickerAdapter.this.colors[i];
                    }
                    target.onColorSelected(index, Color.parseColor(str));
            }
        });
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.text_color_item, viewGroup, false));
    }
}
