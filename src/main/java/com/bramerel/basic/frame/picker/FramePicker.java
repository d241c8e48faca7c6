/*
 * Lists every file in the app's "frames" asset folder in a RecyclerView and shows each as a
 * 200x200 thumbnail decoded from that asset. Tapping an item decodes the same asset again at full
 * size and passes it to the listener with its adapter position. frameNames_ is filled once in the
 * constructor, so the item count and the positions follow the order of that asset listing.
 */
package com.bramerel.basic.frame.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.basic.LayoutIds;
import com.bramerel.basic.ViewIds;

import java.io.IOException;
import java.io.InputStream;

public class FramePicker extends RecyclerView.Adapter<FramePicker.FrameHolder> {

    public FramePicker(Context context, FrameLayout frameLayout) {
        // The FrameLayout must implement OnFrameSelectedListener; otherwise this cast throws
        // ClassCastException at construction.
        listener = (OnFrameSelectedListener) frameLayout;

        this.context = context;

        try {
            frameNames_ = context.getAssets().list("frames");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String[] frameNames_;
    private Context context;
    private OnFrameSelectedListener listener;

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(LayoutIds.frameItem, parent, false);

        return new FrameHolder(view);
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, final int position) {
        try (InputStream stream = context.getAssets().open("frames/" + frameNames_[position])) {
            Bitmap thumbnail =
                    BitmapFactory.decodeStream(stream);

            holder.thumbnail.setImageBitmap(
                    Bitmap.createScaledBitmap(thumbnail, 200, 200, false));
        } catch (IOException e) {
            e.printStackTrace();
        }

        holder.setIsRecyclable(true);
        // The lambda keeps the position given to this bind, so a click reports the item index as
        // of the last bind.
        holder.itemView.setOnClickListener(v -> {
            selectFrame(position, v);
        });
    }

    @Override
    public int getItemCount() {
        return frameNames_.length;
    }

    private void selectFrame(int position, View v) {
        try {
            // Decodes the full-size asset instead of reusing the thumbnail, so the listener gets
            // the frame at its original resolution.
            Bitmap frame =
                    BitmapFactory.decodeStream(context.getAssets()
                            .open("frames/" + frameNames_[position]));

            listener.onFrameSelected(position, frame);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    class FrameHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;

        FrameHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(ViewIds.frameThumbnail);
        }
    }

    public interface OnFrameSelectedListener {
        public void onFrameSelected(int position, Bitmap frame);
    }
}
