/*
 * Fills a list with 16 tool items, each an icon and a label taken from two parallel arrays at the
 * same position. A tap reports the item's label resource id, not its position, to the hosting
 * context. The context therefore has to implement OnToolSelectedListener.
 */
package com.bramerel.basic.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.basic.DrawableIds;
import com.bramerel.basic.EffectTypes;
import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;

public class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ViewHolder> {

    /**
     * The item count comes from this array, so labelResIds must be at least as long.
     */
    private int[] iconResIds = {
            DrawableIds.toolIcon1,
            DrawableIds.toolIcon2,
            DrawableIds.toolIcon3,
            DrawableIds.toolIcon4,
            DrawableIds.toolIcon5,
            DrawableIds.toolIcon6,
            DrawableIds.toolIcon7,
            DrawableIds.toolIcon8,
            DrawableIds.toolIcon9,
            DrawableIds.toolIcon10,
            DrawableIds.toolIcon11,
            DrawableIds.toolIcon12,
            DrawableIds.toolIcon13,
            DrawableIds.toolIcon14,
            DrawableIds.toolIcon15,
            DrawableIds.toolIcon16
    };

    private int[] labelResIds = {
            EffectTypes.toolLabel1,
            EffectTypes.toolLabel2,
            EffectTypes.toolLabel3,
            EffectTypes.toolLabel4,
            EffectTypes.toolLabel5,
            EffectTypes.toolLabel6,
            EffectTypes.toolLabel7,
            EffectTypes.toolLabel8,
            EffectTypes.toolLabel9,
            EffectTypes.toolLabel10,
            EffectTypes.toolLabel11,
            EffectTypes.toolLabel12,
            EffectTypes.toolLabel13,
            EffectTypes.toolLabel14,
            EffectTypes.toolLabel15,
            EffectTypes.toolLabel16
    };


    private OnToolSelectedListener listener;


    public interface OnToolSelectedListener {
        public void onToolSelected(int index);
    }


    public ToolAdapter(Context context) {
        // Throws ClassCastException if the context does not implement the interface.
        listener = (OnToolSelectedListener) context;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.toolItem, parent, false);
        return new ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Both arrays are read at the same index, which keeps each icon paired with its label.
        holder.iconView.setImageResource(iconResIds[position]);
        holder.labelView.setText(labelResIds[position]);

        holder.setIsRecyclable(true);
        // The listener captures the position at bind time. A rebind replaces it, so a recycled
        // view reports its current item.
        holder.itemView
                .setOnClickListener(v -> onItemClick(position,v));
    }


    @Override
    public int getItemCount() {
        return iconResIds.length;
    }


    // Reports the label resource id of the clicked tool.
    private void onItemClick(int position,View v) {
        // A receiver that needs the index has to map the label resource id back to it.
        listener.onToolSelected(labelResIds[position]);
    }
    

    /**
     * Holds the icon and label views found once per inflated item, so binding only sets their
     * contents.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView labelView;


        ViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(ViewIds.toolIcon);
            labelView = (TextView) itemView.findViewById(ViewIds.toolLabel);
            ConstraintLayout layout=(ConstraintLayout)itemView.findViewById(ViewIds.toolLayout);
        }
    }
}
