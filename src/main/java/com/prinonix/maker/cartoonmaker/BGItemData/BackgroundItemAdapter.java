/*
 * Binds a list of background items into a RecyclerView of images and routes taps back to the
 * hosting context. Each image is loaded through Glide from a drawable resource or a URL. The
 * context passed to the constructor doubles as the click listener, so the host screen must
 * implement BackgroundClickListener. Local items report their position and category, and other
 * items report only their position.
 */
package com.prinonix.maker.cartoonmaker.BGItemData;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.avatarmaker.cartoonmaker.R;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class BackgroundItemAdapter extends RecyclerView.Adapter<BackgroundItemAdapter.ViewHolder> {
    private ArrayList<BackgroundItem> items;
    private Context context;
    private BackgroundClickListener listener;

    public BackgroundItemAdapter(Context ctx, ArrayList<BackgroundItem> items) {
        this.context = ctx;
        this.items = items;
        // The cast throws ClassCastException at construction if the context does not implement
        // BackgroundClickListener.
        listener= (BackgroundClickListener) ctx;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // local items load a drawable resource, others a URL

        RequestBuilder<Drawable> requestBuilder;
        if (items.get(position).isLocal())
            requestBuilder = com.bumptech.glide.Glide.with(context).load(items.get(position).getResId());
        else
            requestBuilder = com.bumptech.glide.Glide.with(context).load(items.get(position).getUrl());

        // The placeholder shows until Glide finishes, and into() replaces any earlier request made
        // on this recycled ImageView.
        requestBuilder
                .placeholder(R.drawable.loader1).into(viewHolder.imageView);

        // The handler reads the item at the position captured during binding, so it relies on the
        // list being rebound whenever its contents change.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Category is meaningful only for local items, because only the resource
                // constructor sets it.
                if (items.get(position).isLocal()) {
                    int type = items.get(position).getCategory();
                    listener.onSpecialItemClick(position, type);
                } else {
                    listener.onItemClick(position);

                }
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves it to RecyclerView to add the view to the parent.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.background_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once per holder, so rebinding does not repeat findViewById.
            imageView = (ImageView) itemView.findViewById(R.id.iv_backItem);

        }
    }
}
