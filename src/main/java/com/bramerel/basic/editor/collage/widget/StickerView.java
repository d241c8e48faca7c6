package com.bramerel.basic.editor.collage.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bramerel.basic.BasicActivity;
import com.bramerel.basic.textedit.overlay.widget.MovableItem;

/**
 * A movable sticker over the picture of the Stickers tool. It registers with that tool's view
 * (BasicActivity.collageView) and tells it when it is selected or deleted.
 */
public class StickerView extends MovableItem {
    public ImageView imageView;
    private final Activity activity;

    /**
     * imageView is already set when super(context) returns, because the superclass constructor
     * calls createMainView.
     */
    public StickerView(Context context, int width, int height, Activity activity) {
        super(context);
        this.activity = activity;
        // Replaces the WRAP_CONTENT size the superclass gave the main view; the new size takes
        // effect at the next layout.
        imageView.getLayoutParams().width = width;
        imageView.getLayoutParams().height = height;
        ((BasicActivity) activity).collageView.stickerViews.add(imageView);
    }

    @Override
    protected View createMainView(Context context) {
        // imageView must keep no field initializer. One would run after super(context) and wipe
        // the view set here.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return imageView;
    }

    @Override
    protected void onSelected() {
        ((BasicActivity) activity).collageView.onHideControls(imageView);
    }

    @Override
    protected void onTapped() {
    }

    @Override
    protected void onDeleted() {
        ((BasicActivity) activity).collageView.setDeletedView(imageView);
    }
}
