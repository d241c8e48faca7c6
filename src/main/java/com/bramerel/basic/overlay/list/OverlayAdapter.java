/*
 * Lists the image files in the "overlays" asset folder as 200 by 200 thumbnails. On a tap it
 * decodes the full asset and hands it, with its position, to an OverlayListener. The names are
 * read once in the constructor, and each bind and each tap opens the asset again by name.
 */
package com.bramerel.basic.overlay.list;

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

public class OverlayAdapter extends RecyclerView.Adapter<OverlayAdapter.OverlayHolder> {
    private Context context;
    private OverlayListener listener;
    private String[] overlayNames;

    /**
     * The listener argument must implement OverlayListener, or the cast throws ClassCastException.
     */
    public OverlayAdapter(Context context, FrameLayout listener) {
        this.listener = (OverlayListener)listener;
        this.context = context;
        try {
            // AssetManager.list returns names relative to the folder, hence the "overlays/" prefix
            // when opening.
            overlayNames = context.getAssets().list("overlays");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void notifyOverlaySelected(int position, View v) {
        try {
            // Decodes the full-size image on the UI thread for every tap.
            InputStream inputStream = context.getAssets().open("overlays/" + overlayNames[position]);
            Bitmap bmp = BitmapFactory.decodeStream(inputStream);
            listener.onOverlaySelected(position, bmp);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return overlayNames.length;
    }

    @Override
    public void onBindViewHolder(OverlayHolder holder, int position) {
        try (InputStream inputStream = context.getAssets().open("overlays/" + overlayNames[position])) {
            Bitmap bmp = BitmapFactory.decodeStream(inputStream);
            // Scaled without filtering to a fixed 200 by 200 pixels, whatever the asset's aspect
            // ratio.
            holder.imageView.setImageBitmap(Bitmap.createScaledBitmap(bmp, 200, 200, false));
        } catch (IOException e) {
            e.printStackTrace();
        }

        holder.setIsRecyclable(true);
        // The lambda keeps the position given at bind time; overlayNames is only set in the
        // constructor, so that position keeps naming the same asset.
        holder.itemView.setOnClickListener(v -> notifyOverlaySelected(position, v));
    }

    @Override
    public OverlayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.overlayItem, parent, false);
        return new OverlayHolder(view);
    }

    class OverlayHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        OverlayHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(ViewIds.overlayImage);
        }
    }

    /**
     * Callback for taps; bmp is the decoded full-size asset.
     */
    public interface OverlayListener {
        void onOverlaySelected(int position, Bitmap bmp);
    }
}
