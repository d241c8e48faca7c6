/*
 * An adapter for a nine-row effect menu, built from parallel arrays of icons, label string
 * resources and selection flags indexed by position. Each row is tinted with the selected colors
 * when its flag is set and with the normal colors otherwise. A tap only reports the position and
 * the resolved label text to the listener; the selection changes only through setItemSelected,
 * which lets any number of rows be selected at once.
 */
package com.bramerel.basic.effect.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.basic.ColorIds;
import com.bramerel.basic.DrawableIds;
import com.bramerel.basic.EffectTypes;
import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;

public class EffectMenuAdapter extends RecyclerView.Adapter<EffectMenuAdapter.ToolViewHolder> {

    private Context context;

    /**
     * icons, labels and selected must keep the same length, because getItemCount uses icons.length
     * and onBindViewHolder indexes all three by position.
     */
    private int[] icons = new int[]{
            DrawableIds.effectIcon1,
            DrawableIds.effectIcon2,
            DrawableIds.effectIcon3,
            DrawableIds.effectIcon4,
            DrawableIds.effectIcon5,
            DrawableIds.effectIcon6,
            DrawableIds.effectIcon7,
            DrawableIds.effectIcon8,
            DrawableIds.effectIcon9
    };

    /**
     * These are string resource ids, used by setText(int) in binding and by getString on a click.
     */
    private int[] labels = new int[]{
            EffectTypes.effectName1,
            EffectTypes.effectName2,
            EffectTypes.effectName3,
            EffectTypes.effectName4,
            EffectTypes.effectName5,
            EffectTypes.effectName6,
            EffectTypes.effectName7,
            EffectTypes.effectName8,
            EffectTypes.effectName9
    };

    /**
     * Each flag is independent, so several rows can be highlighted at the same time.
     */
    private boolean[] selected = new boolean[]{
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false,
            false
    };

    private OnToolSelectedListener listener;
    public interface OnToolSelectedListener{
        void onToolSelected(int id, String name);
    }

    public EffectMenuAdapter(Context context, FrameLayout listener) {
        // Throws ClassCastException if the given FrameLayout does not implement
        // OnToolSelectedListener.
        this.listener = (OnToolSelectedListener) listener;
        this.context = context;
    }

    @Override
    public ToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.effectMenuItem,parent, false);
        ToolViewHolder optionViewHolder = new ToolViewHolder(view);
        return optionViewHolder;
    }

    private void onItemClick(int position, View v) {
        // Does not change any selection flag; a caller that wants the row highlighted must call
        // setItemSelected itself.
        listener.onToolSelected(position, context.getResources().getString(labels[position]));
    }

    @Override
    public void onBindViewHolder(ToolViewHolder holder, int position) {
        holder.icon.setImageResource(icons[position]);
        holder.label.setText(labels[position]);
        holder.setIsRecyclable(true);
        // The lambda captures the position at bind time, and notifyDataSetChanged in
        // setItemSelected refreshes it.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
        // Both branches set the icon tint and the label color, so a recycled holder drops the
        // colors of the row it showed before.
        if(selected[position]){
            holder.icon.setColorFilter(context.getResources().getColor(ColorIds.selected));
            holder.label.setTextColor(context.getResources().getColor(ColorIds.selected));
        } else {
            holder.icon.setColorFilter(context.getResources().getColor(ColorIds.iconNormal));
            holder.label.setTextColor(context.getResources().getColor(ColorIds.textNormal));
        }

    }

    @Override
    public int getItemCount() {
        return icons.length;
    }

    /**
     * id is a position from 0 to 8; any other value throws ArrayIndexOutOfBoundsException. Other
     * flags are left as they are, and every row is rebound.
     */
    public void setItemSelected(boolean isSelected, int id) {
        selected[id] = isSelected;
        notifyDataSetChanged();
    }

    /**
     * Holds the icon and label views that are looked up once when the row is created.
     */
    class ToolViewHolder extends RecyclerView.ViewHolder{

        private ImageView icon;
        private TextView label;

        ToolViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(ViewIds.toolIcon);
            this.label = (TextView) view.findViewById(ViewIds.toolLabel);
        }
    }
}
