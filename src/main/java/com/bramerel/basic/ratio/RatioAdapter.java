/*
 * Adapter for a list of aspect-ratio presets: Original, Square and Custom, followed by eleven
 * numeric ratios. Tapping an item records it as selected and sends the width and height parsed
 * from its current label to a RatioListener, which is the FrameLayout passed to the constructor.
 * Non-numeric items send 0, 0. Tapping the selected numeric item again toggles a shared landscape
 * flag. The toggle swaps every label, rotates the numeric icons and mirrors the check mark, and
 * notifyDataSetChanged then rebinds every row.
 */
package com.bramerel.basic.ratio;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.basic.ColorIds;
import com.bramerel.basic.DrawableIds;
import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;

public class RatioAdapter extends RecyclerView.Adapter<RatioAdapter.RatioViewHolder> {

    /**
     * The icons and both label arrays are read by the same position. getItemCount uses this
     * array's length, so all three arrays must stay the same length (currently 14).
     */
    private int[] ratioIcons = {
            DrawableIds.ratioOriginal, DrawableIds.ratioSquare, DrawableIds.ratioCustom,
            DrawableIds.ratio2x3, DrawableIds.ratio3x4, DrawableIds.ratio3x5, DrawableIds.ratio4x5,
            DrawableIds.ratio4x6, DrawableIds.ratio5x6, DrawableIds.ratio5x7, DrawableIds.ratio11x14,
            DrawableIds.ratio9x16,DrawableIds.ratio10x16,DrawableIds.ratio1x235
    };

    /**
     * Labels read width:height. The landscape array swaps each pair, so "1:2.35" parses to 1 and
     * 2.35 here and to 2.35 and 1 there.
     */
    private String[] portraitLabels = {
            "Original", "Square", "Custom",
            "2:3", "3:4", "3:5", "4:5", "4:6", "5:6", "5:7", "11:14", "9:16", "10:16", "1:2.35"
    };

    private String[] landscapeLabels = {
            "Original", "Square", "Custom",
            "3:2", "4:3", "5:3", "5:4", "6:4", "6:5", "7:5", "14:11", "16:9", "16:10", "2.35:1"
    };

    /**
     * Index 2 (Custom) starts selected. It gets the tint but no check mark, because check marks
     * are shown only above index 2.
     */
    private int selectedPosition = 2;
    /**
     * A single orientation applies to all rows, not one per item.
     */
    private boolean landscape = false;

    private RatioListener listener;
    private Context context;

    public RatioAdapter(Context context,FrameLayout listener) {
        // The cast throws ClassCastException unless the given FrameLayout implements
        // RatioListener.
        this.listener = (RatioListener) listener;
        this.context = context;

    }

    private void onRatioClicked(int position, View ignored) {
        // Tapping an already selected fixed ratio flips its orientation
        if (position > 2 && selectedPosition == position) {
            landscape = !landscape;
        }

        selectedPosition = position;

        if (landscape) {
            // For example, landscape position 3 is "3:2" and yields 3f, 2f. "Original" splits into
            // one part and takes the 0, 0 branch.
            String[] parts = landscapeLabels[position].split(":");
            if (parts.length != 2) {
                listener.onRatioSelected(position, 0f, 0f);
            } else {
                listener.onRatioSelected(
                        position,
                        Float.parseFloat(parts[0]),
                        Float.parseFloat(parts[1])
                );
            }
        } else {
            String[] parts = portraitLabels[position].split(":");
            if (parts.length != 2) {
                listener.onRatioSelected(position, 0f, 0f);
            } else {
                listener.onRatioSelected(
                        position,
                        Float.parseFloat(parts[0]),
                        Float.parseFloat(parts[1])
                );
            }
        }

        // A full refresh is needed because the old row's tint, the new row's check mark and, after
        // a toggle, every label and rotation all change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ratioIcons.length;
    }

    @Override
    public RatioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.ratioItem, parent, false);
        return new RatioViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RatioViewHolder holder, int position) {

        holder.image.setImageResource(ratioIcons[position]);

        if (landscape) {
            holder.label.setText(landscapeLabels[position]);
        } else {
            holder.label.setText(portraitLabels[position]);
        }

        holder.setIsRecyclable(true);

        // The lambda captures the position at bind time. That value stays current here because
        // every click rebinds all rows.
        holder.itemView.setOnClickListener(v -> onRatioClicked(position, v));

        if (selectedPosition == position) {
            holder.image.setColorFilter(
                    context.getResources().getColor(ColorIds.selectedTint)
            );

            if (selectedPosition > 2) {
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.checkIcon.setColorFilter(
                        context.getResources().getColor(ColorIds.selectedTint)
                );
                if (landscape) {
                    // In landscape the check mark is mirrored horizontally.
                    holder.checkIcon.setScaleX(-1f);
                } else {
                    holder.checkIcon.setScaleX(1f);
                }
            } else {
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }

        } else {
            // Unselected rows get a fixed grey tint, and their check mark is hidden.
            holder.image.setColorFilter(Color.parseColor("#546268"));
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }

        if (position > 2 && landscape) {
            // Numeric icons turn 90° in landscape; the first three icons are never rotated.
            holder.image.setRotation(90f);
        } else {
            holder.image.setRotation(0f);
        }
    }

    /**
     * Holds the icon, check mark and label found once per inflated row.
     */
    class RatioViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private ImageView checkIcon;
        private TextView label;

        RatioViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(ViewIds.ratioIcon);
            checkIcon = itemView.findViewById(ViewIds.ratioCheck);
            label = itemView.findViewById(ViewIds.ratioLabel);
        }
    }

    public interface RatioListener {
        /**
         * w and h are the parsed label numbers, or 0 and 0 for Original, Square and Custom.
         */
        void onRatioSelected(int index, float w, float h);
    }
}
