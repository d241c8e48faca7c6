/*
 * Shows a picture sharp inside a movable circle or square focus and blurred outside it, and
 * exports the same result at full picture size. loadBitmap keeps the source, makes a blurred copy
 * of the same size and centres the focus. onDraw maps picture pixels to the view through toView
 * and calls compose. onTouchEvent runs the same matrix backwards to move the focus centre. The
 * focus is held in picture pixels, so the on-screen view and getFinalBitmap, which runs compose on
 * an off-screen canvas, draw it in the same place.
 */
package com.bramerel.basic.tl.fo.v;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Focus: the picture stays sharp inside a circle or a rectangle, which a finger drags about, and
 * is blurred outside it.
 */
public class FoV extends View {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private Bitmap source, blurred;
    private ProgressBar progressBar;
    private boolean circle = true;
    /** Centre of the focus in picture pixels, and its half size (the circle's radius). */
    private float focusX, focusY, focusRadius;

    public FoV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadBitmap(Bitmap bitmap, ProgressBar progressBar) {
        this.progressBar = progressBar;
        progressBar.setVisibility(VISIBLE);
        source = bitmap;
        // Shrinking to an eighth and back with filtering blurs the picture.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 8), Math.max(1, bitmap.getHeight() / 8), true);
        // Scaling back to the source's exact size keeps both bitmaps pixel-aligned, so compose can
        // draw each at 0,0; for an 800x600 picture the small copy is 100x75.
        blurred = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
        focusX = bitmap.getWidth() / 2f;
        focusY = bitmap.getHeight() / 2f;
        // The radius is a quarter of the shorter side: 800x600 gives 150, so the focus spans half
        // the picture's height.
        focusRadius = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 4f;
        progressBar.setVisibility(INVISIBLE);
        invalidate();
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
        invalidate();
    }

    /**
     * setRect and setCircle write the same flag, so the later call wins; setRect(true) equals
     * setCircle(false).
     */
    public void setRect(boolean rect) {
        this.circle = !rect;
        invalidate();
    }

    private Matrix toView() {
        Matrix matrix = new Matrix();
        // Fit-centre scale: an 800x600 picture in a 1080x1920 view gives min(1.35, 3.2) = 1.35, so
        // it is drawn 1080x810 and moved down by (1920 - 810) / 2 = 555.
        float scale = Math.min(getWidth() / (float) source.getWidth(), getHeight() / (float) source.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - source.getWidth() * scale) / 2, (getHeight() - source.getHeight() * scale) / 2);
        return matrix;
    }

    /** The blurred picture with the sharp one inside the focus, at picture resolution. */
    private void compose(Canvas canvas) {
        canvas.drawBitmap(blurred, 0, 0, paint);
        Path focus = new Path();
        if (circle) {
            focus.addCircle(focusX, focusY, focusRadius, Path.Direction.CW);
        } else {
            // The rectangle is a square of side 2 * focusRadius around the same centre as the
            // circle.
            focus.addRect(focusX - focusRadius, focusY - focusRadius, focusX + focusRadius, focusY + focusRadius, Path.Direction.CW);
        }
        // save and restore keep the clip from reaching anything drawn on this canvas after compose
        // returns.
        canvas.save();
        canvas.clipPath(focus);
        canvas.drawBitmap(source, 0, 0, paint);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source != null) {
            // After concat, compose can work purely in picture pixels.
            canvas.concat(toView());
            compose(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed while there is no picture.
        if (source == null) {
            return false;
        }
        Matrix toPicture = new Matrix();
        // The inverse maps a touch back to picture pixels. With the numbers above, a touch at
        // (540, 960) gives ((540 - 0) / 1.35, (960 - 555) / 1.35) = (400, 300), the picture
        // centre.
        toView().invert(toPicture);
        float[] point = {event.getX(), event.getY()};
        toPicture.mapPoints(point);
        // The centre is clamped to the picture, but the focus shape can still reach past its
        // edges. Each touch action moves the focus, and returning true keeps the move events
        // coming.
        focusX = Math.max(0, Math.min(source.getWidth(), point[0]));
        focusY = Math.max(0, Math.min(source.getHeight(), point[1]));
        invalidate();
        return true;
    }

    public Bitmap getFinalBitmap() {
        if (source == null) {
            return null;
        }
        // No view matrix is used here, so the export always has the source's size, whatever the
        // size of the view.
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        compose(new Canvas(result));
        return result;
    }
}
