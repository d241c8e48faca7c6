/*
 * Supplies the horizontal list of filter thumbnails: thirteen entries whose names and LUT
 * drawables share an index, with position 0 as the unfiltered original. Each other thumbnail is
 * built by ThumbLoadTask from the current source and a decoded LUT drawable, then cached in
 * thumbnails. A tap applies the LUT to the source on the UI thread and reports the result to the
 * container, which must implement FilterSelectListener; a second tap on the selected item reports
 * a reset instead. setSourceBitmap must be called before items are bound or tapped, since both
 * copy sourceBitmap.
 */
package com.bramerel.basic.filter.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.basic.DrawableIds;
import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;
import com.bramerel.basic.filter.lut.LutFilter;

import java.util.ArrayList;

public class FilterThumbAdapter extends RecyclerView.Adapter<FilterThumbAdapter.ThumbHolder> {

    private FilterSelectListener listener;
    private Context context;

    /**
     * Parallel to iconResIds by position; the item count comes from iconResIds, so the two arrays
     * must keep the same length.
     */
    private String[] filterNames = new String[]{"Original", "Cruz", "Metropolis", "Sage", "Sentosa", "Boardwalk",
            "Keylime", "Dean", "Lucky", "Arizona", "Haas", "Avenue", "Clyde"};

    private int[] iconResIds = new int[]{
            DrawableIds.lut_original,
            DrawableIds.lut_cruz,
            DrawableIds.lut_metropolis,
            DrawableIds.lut_sage,
            DrawableIds.lut_sentosa,
            DrawableIds.lut_boardwalk,
            DrawableIds.lut_keylime,
            DrawableIds.lut_dean,
            DrawableIds.lut_lucky,
            DrawableIds.lut_arizona,
            DrawableIds.lut_haas,
            DrawableIds.lut_avenue,
            DrawableIds.lut_clyde
    };

    private LutFilter blender;


    /**
     * One slot per position, null until that thumbnail is built. Slot 0 is never filled, so the
     * original item binds a null image.
     */
    private ArrayList<Bitmap> thumbnails;
    private Bitmap sourceBitmap;

    /**
     * -1 means nothing is selected, so the first tap on any item, including item 0, goes down the
     * select branch.
     */
    private int selectedPosition = -1;

    public FilterThumbAdapter(Context context, FrameLayout container) {
        // The cast throws ClassCastException unless the container implements FilterSelectListener.
        listener = (FilterSelectListener) container;
        this.context = context;
        thumbnails = new ArrayList<>();
        blender = new LutFilter(context);
        // Pre-filling with null makes every index valid for the thumbnails.set call in
        // ThumbLoadTask.
        for (int i = 0; i < iconResIds.length; i++) {
            thumbnails.add(null);
        }
    }

    private void onItemClick(int position, View v) {

        // Tapping the selected item again sends reset true with no bitmap and leaves the selection
        // unchanged.
        if (selectedPosition == position) {
            listener.onFilterSelected(position, null, true);
        } else {
            selectedPosition = position;
            if (position != 0) {
                // Decoding and LUT application run on the UI thread during the tap; position 0
                // skips both and sends the stored source.
                Bitmap blender = BitmapFactory.decodeResource(context.getResources(), iconResIds[position]);
                Bitmap result = this.blender.applyLut(sourceBitmap.copy(Bitmap.Config.ARGB_8888, true), blender);
                listener.onFilterSelected(position, result, false);
            } else {
                listener.onFilterSelected(position, sourceBitmap, false);
            }
            // Rebinding every item moves the selection mark to the new position.
            notifyDataSetChanged();
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ThumbHolder holder, int position) {
        // A missing thumbnail starts a task bound to this holder's image view; position 0 never
        // starts one.
        if (thumbnails.get(position) == null && position != 0) {
            ThumbLoadTask task = new ThumbLoadTask(position, holder.thumbView);
            task.execute();
        } else {
            holder.thumbView.setImageBitmap(thumbnails.get(position));
        }

        holder.nameLabel.setText(filterNames[position]);
        holder.setIsRecyclable(true);
        // The lambda captures the position given at bind time.
        holder.itemView.setOnClickListener(v -> onItemClick(position, v));
        // Only items other than the original show the selection mark; item 0 shows the badge icon
        // and label instead.
        if (position != 0) {
            if (selectedPosition == position) {
                holder.selectedMark.setVisibility(View.VISIBLE);
            } else {
                holder.selectedMark.setVisibility(View.INVISIBLE);
            }
            holder.badgeIcon.setVisibility(View.INVISIBLE);
            holder.badgeLabel.setVisibility(View.INVISIBLE);
        } else {
            holder.badgeIcon.setVisibility(View.VISIBLE);
            holder.badgeLabel.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public ThumbHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(LayoutIds.item_filter_thumb, parent, false);
        return new ThumbHolder(view);
    }

    public void setSourceBitmap(Bitmap source) {
        Bitmap s = source.copy(Bitmap.Config.ARGB_8888, true);
        s = Bitmap.createScaledBitmap(s, 150, 150, true);
        // The source is stored as passed in; each user takes its own ARGB_8888 copy before
        // filtering.
        sourceBitmap = source;
        notifyDataSetChanged();

    }


    @Override
    public int getItemCount() {
        return iconResIds.length;
    }

    class ThumbHolder extends RecyclerView.ViewHolder {

        private ImageView thumbView, selectedMark, badgeIcon;
        private TextView nameLabel, badgeLabel;

        ThumbHolder(View v) {
            super(v);
            thumbView = v.findViewById(ViewIds.thumb_image);
            selectedMark = v.findViewById(ViewIds.selected_mark);
            nameLabel = v.findViewById(ViewIds.filter_name);
            badgeIcon = v.findViewById(ViewIds.badge_icon);
            badgeLabel = v.findViewById(ViewIds.badge_label);
        }
    }

    public interface FilterSelectListener {
        void onFilterSelected(int type, Bitmap resultBitmap, boolean reset);
    }

    /**
     * Decodes the LUT drawable and applies it off the UI thread, then caches the result. The
     * notifyDataSetChanged in onPostExecute rebinds every item, and the rebound item finds the
     * cached bitmap and starts no new task.
     */
    class ThumbLoadTask extends AsyncTask<Void, Void, Bitmap> {
        private int position;
        private ImageView target;
        private Bitmap iconBitmap;

        public ThumbLoadTask(int position, ImageView target) {
            this.position = position;
            this.target = target;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            iconBitmap = BitmapFactory.decodeResource(context.getResources(), iconResIds[position]);
            return blender.applyLut(sourceBitmap.copy(Bitmap.Config.ARGB_8888, true), iconBitmap);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            target.setImageBitmap(bitmap);
            thumbnails.set(position, bitmap);
            notifyDataSetChanged();
        }
    }
}
