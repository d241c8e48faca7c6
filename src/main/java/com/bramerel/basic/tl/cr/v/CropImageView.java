/*
 * Stacks an ImageView showing the bitmap and a CrOV crop window over it, both filling this layout.
 * Whenever the bitmap or the view size changes, the window's bounds are set to the rectangle
 * AspectFit.fitBitmapToView gives for where the picture shows, which resets the window.
 * getCroppedImage maps the window from view pixels back to bitmap pixels using that same
 * rectangle.
 */
package com.bramerel.basic.tl.cr.v;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bramerel.basic.geometry.AspectFit;
import com.bramerel.basic.tl.cr.crp.crw.CrOV;

/**
 * A picture with a crop window over it (CrOV). getCroppedImage cuts the window's part out of the
 * picture at the picture's own resolution.
 */
public class CropImageView extends FrameLayout {
    private final ImageView imageView;
    private final CrOV overlay;
    private Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        // CENTER_INSIDE shows the whole picture without enlarging it, and the crop math relies on
        // the shown rectangle from AspectFit.
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        overlay = new CrOV(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        // Resets the crop window to the new picture, as long as the view already has a size.
        placeWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new view size moves the picture, so the window is reset to its new place.
        placeWindow();
    }

    private void placeWindow() {
        // Waits until both a bitmap and a non-zero size exist, since both are needed to place the
        // picture.
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            overlay.setBounds(AspectFit.fitBitmapToView(bitmap, this));
        }
    }

    public void setFixedAspectRatio(boolean fixed) {
        overlay.setFixedAspectRatio(fixed);
    }

    public void setAspectRatio(float x, float y) {
        overlay.setAspectRatio(x, y);
    }

    public void setGuidelines(int mode) {
        overlay.setGuidelines(mode);
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        android.graphics.Rect shown = AspectFit.fitBitmapToView(bitmap, this);
        // Bitmap pixels per view pixel; for example, a 2000px-wide bitmap shown 500px wide gives
        // 4.
        float scale = bitmap.getWidth() / (float) shown.width();
        RectF window = overlay.getCropWindow();
        // Window edges are measured from the picture's shown corner and then scaled. For example,
        // with window.left 150, shown.left 100 and scale 4, the crop starts at bitmap x 200.
        // Values below 0 are raised to 0.
        int left = Math.max(0, Math.round((window.left - shown.left) * scale));
        int top = Math.max(0, Math.round((window.top - shown.top) * scale));
        // Width and height are cut so the crop does not run past the bitmap's right or bottom
        // edge.
        int width = Math.min(bitmap.getWidth() - left, Math.round(window.width() * scale));
        int height = Math.min(bitmap.getHeight() - top, Math.round(window.height() * scale));
        // At least 1 pixel each way, because Bitmap.createBitmap throws on a width or height of 0.
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
    }
}
