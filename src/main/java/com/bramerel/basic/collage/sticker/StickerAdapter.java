/*
 * Feeds a RecyclerView with one item per file in the app's stickers asset folder. Each bound item
 * shows a 200x200 thumbnail decoded from its asset. Tapping an item decodes the asset again at
 * 350x350 and hands that bitmap and its position to the OnStickerSelectedListener taken from the
 * constructor.
 */
package com.bramerel.basic.collage.sticker;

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

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    private Context context;
    private String[] stickerFiles;
    private OnStickerSelectedListener listener;

    public interface OnStickerSelectedListener {
        void onStickerSelected(int position, Bitmap bitmap);
    }

    class StickerViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        StickerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(ViewIds.stickerImage);
        }
    }

    private void selectSticker(int i, View v) {
        try {
            InputStream is = context.getAssets().open("stickers/" + stickerFiles[i]);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            // Filtering is on for the bitmap placed on the canvas, unlike the unfiltered
            // thumbnail.
            Bitmap resized = Bitmap.createScaledBitmap(bitmap, 350, 350, true);
            listener.onStickerSelected(i, resized);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The FrameLayout passed must implement OnStickerSelectedListener, as CollageView does, or the
     * cast throws. The file names are read once here and fix the item count.
     */
    public StickerAdapter(Context context, FrameLayout frameLayout) {
        listener = (OnStickerSelectedListener) frameLayout;
        this.context = context;
        try {
            stickerFiles = context.getAssets().list("stickers");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return stickerFiles.length;
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        try (InputStream is = context.getAssets().open("stickers/" + stickerFiles[position])) {
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            Bitmap resized = Bitmap.createScaledBitmap(bitmap, 200, 200, false);
            holder.imageView.setImageBitmap(resized);
        } catch (IOException e) {
            e.printStackTrace();
        }

        holder.setIsRecyclable(true);
        // The lambda captures the position at bind time, and rebinding a recycled holder replaces
        // the listener.
        holder.itemView.setOnClickListener(v -> selectSticker(position, v));
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int ex) {
        View stickerView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.stickerItemLayout, parent,false);

        return new StickerViewHolder(stickerView);
    }
}
