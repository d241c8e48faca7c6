/*
 * Draws and edits a crop rectangle inside the picture's area of the view. setBounds gives the
 * picture's rectangle and resets the window to it, or to the largest window of the set ratio when
 * the ratio is fixed. On ACTION_DOWN a touch picks a handle through CropHitTest; on ACTION_MOVE
 * the window is shifted, or its edges moved, clamped to the picture and to a minimum size. With a
 * fixed ratio, keepRatio then brings the other dimension back in line. onDraw dims the four bands
 * outside the window, draws thirds guides according to the guidelines mode, and outlines the
 * window.
 */
package com.bramerel.basic.tl.cr.crp.crw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.bramerel.basic.geometry.CropHitTest;
import com.bramerel.basic.tl.cr.crp.crw.handle.CropHandle;

/**
 * The crop window over the picture: the part outside it is dimmed, its corners and edges are
 * dragged to resize it and its inside to move it, always within the picture and, when the ratio
 * is fixed, keeping it.
 */
public class CrOV extends View {
    /** While the window is large, a touch near an edge takes the edge before the inside. */
    private static boolean edgePriority = true;

    /**
     * Translucent black for the area outside the window.
     */
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint();
    /**
     * The crop window in view coordinates; it always stays inside bounds.
     */
    private final RectF window = new RectF();
    private final Rect bounds = new Rect();
    /**
     * Touch distance in pixels, taken from CropHitTest.dpToPx. It serves as the handle hit
     * distance, as half the window's smallest width and height, and, divided by 6, as the border's
     * stroke width.
     */
    private final float threshold;
    private boolean fixedRatio;
    private float aspectX = 1, aspectY = 1;
    private int guidelines = 1;
    /**
     * The handle held by the current touch, or null when no touch holds one.
     */
    private CropHandle held;
    /**
     * Gap between the touch point and the held handle's point, added on every move so the handle
     * does not jump under the finger.
     */
    private float offsetX, offsetY;

    /**
     * Static, so the value set by the last ACTION_DOWN in any CrOV is the one every caller sees.
     */
    public static boolean isEdgePriority() {
        return edgePriority;
    }

    public CrOV(Context context) {
        super(context);
        threshold = CropHitTest.dpToPx(context);
        dimPaint.setColor(0xaa000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(threshold / 6);
        guidePaint.setColor(0x99ffffff);
    }

    /** The picture's place in the view; the window starts as the whole picture. */
    public void setBounds(Rect pictureBounds) {
        // Any earlier crop window is dropped each time the picture bounds are set.
        bounds.set(pictureBounds);
        window.set(bounds);
        if (fixedRatio) {
            fitWindowToRatio();
        }
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedRatio = fixed;
        // Before bounds are known there is nothing to fit; setBounds applies the ratio later if
        // fixedRatio is still true.
        if (fixed && !bounds.isEmpty()) {
            fitWindowToRatio();
        }
        invalidate();
    }

    public void setAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        if (fixedRatio && !bounds.isEmpty()) {
            fitWindowToRatio();
        }
        invalidate();
    }

    /** 0 never shows the thirds, 1 while the window is touched, 2 always. */
    public void setGuidelines(int mode) {
        guidelines = mode;
        invalidate();
    }

    /**
     * Returns a copy, so callers cannot change the window through it.
     */
    public RectF getCropWindow() {
        return new RectF(window);
    }

    /** The largest window of the ratio, centred in the picture. */
    private void fitWindowToRatio() {
        // Tries the full picture width first, then falls back to the full height. For bounds of
        // 800x600 with ratio 16:9, the height is 450, so the window is 800x450. With ratio 1:1 the
        // height would be 800, over 600, so it becomes 600x600, centred with 100px on each side.
        float ratio = aspectX / aspectY;
        float width = bounds.width();
        float height = width / ratio;
        if (height > bounds.height()) {
            height = bounds.height();
            width = height * ratio;
        }
        window.set(bounds.centerX() - width / 2, bounds.centerY() - height / 2,
                bounds.centerX() + width / 2, bounds.centerY() + height / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bounds.isEmpty()) {
            return;
        }
        // The top and bottom bands span the full width, while the left and right bands span only
        // from window top to window bottom, so no area is dimmed twice.
        canvas.drawRect(bounds.left, bounds.top, bounds.right, window.top, dimPaint);
        canvas.drawRect(bounds.left, window.bottom, bounds.right, bounds.bottom, dimPaint);
        canvas.drawRect(bounds.left, window.top, window.left, window.bottom, dimPaint);
        canvas.drawRect(window.right, window.top, bounds.right, window.bottom, dimPaint);
        // && binds before ||, so guides show in mode 2, or in mode 1 only while a handle is held.
        if (guidelines == 2 || guidelines == 1 && held != null) {
            for (int i = 1; i < 3; i++) {
                // Guides at one third and two thirds of the window's width and height.
                float x = window.left + window.width() * i / 3;
                float y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, guidePaint);
                canvas.drawLine(window.left, y, window.right, y, guidePaint);
            }
        }
        // The border is drawn last, so it lies over both the guides and the dimmed edges.
        canvas.drawRect(window, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Worked out again on every ACTION_DOWN from the current window, before the hit
                // test, and kept in the static field read through isEdgePriority. The window must
                // be over 3 thresholds in both width and height.
                edgePriority = window.width() > 3 * threshold && window.height() > 3 * threshold;
                held = CropHitTest.findHandleAt(x, y, window.left, window.top, window.right, window.bottom, threshold);
                // When getHandleOffset returns null, the offset from the previous touch is kept.
                Pair<Float, Float> offset = CropHitTest.getHandleOffset(held, x, y, window.left, window.top, window.right, window.bottom);
                if (offset != null) {
                    offsetX = offset.first;
                    offsetY = offset.second;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (held != null) {
                    // Moves the handle to where the finger points, corrected by the gap saved on
                    // ACTION_DOWN.
                    moveHandle(x + offsetX, y + offsetY);
                }
                break;
            default:
                // ACTION_UP, ACTION_CANCEL and any other action release the handle, which also
                // hides mode 1 guides once onDraw runs.
                held = null;
                break;
        }
        // Redraws after every event, so the guides appear on ACTION_DOWN and disappear on release.
        invalidate();
        return true;
    }

    private void moveHandle(float x, float y) {
        // Smallest allowed window width and height: 2 thresholds.
        float min = 2 * threshold;
        if (held == CropHandle.CENTER) {
            // For CENTER the window is shifted so its centre follows the touch, with the shift
            // limited so no edge leaves the bounds. For example, if window.left is 100 and
            // bounds.left is 0, dx can be no lower than -100.
            float dx = Math.max(bounds.left - window.left, Math.min(bounds.right - window.right, x - window.centerX()));
            float dy = Math.max(bounds.top - window.top, Math.min(bounds.bottom - window.bottom, y - window.centerY()));
            window.offset(dx, dy);
            return;
        }
        // The touch is clamped to the picture before edges are set, so a resized window never
        // crosses the bounds.
        x = Math.max(bounds.left, Math.min(bounds.right, x));
        y = Math.max(bounds.top, Math.min(bounds.bottom, y));
        // The first switch sets the horizontal edge and the second the vertical edge. Corners
        // appear in both, LEFT and RIGHT only in the first, TOP and BOTTOM only in the second.
        // Each edge is kept at least min away from the opposite edge.
        switch (held) {
            case TOP_LEFT: case LEFT: case BOTTOM_LEFT:
                window.left = Math.min(x, window.right - min);
                break;
            case TOP_RIGHT: case RIGHT: case BOTTOM_RIGHT:
                window.right = Math.max(x, window.left + min);
                break;
            default:
                break;
        }
        switch (held) {
            case TOP_LEFT: case TOP: case TOP_RIGHT:
                window.top = Math.min(y, window.bottom - min);
                break;
            case BOTTOM_LEFT: case BOTTOM: case BOTTOM_RIGHT:
                window.bottom = Math.max(y, window.top + min);
                break;
            default:
                break;
        }
        if (fixedRatio) {
            keepRatio();
        }
    }

    /** Makes the window's height follow its width (or the width follow the height for top and bottom). */
    private void keepRatio() {
        // aspectX over aspectY, the wanted width per unit of height.
        float ratio = aspectX / aspectY;
        // For TOP or BOTTOM, the width follows the new height, limited to the picture width,
        // centred on the old centre and pushed back inside the bounds; then the bottom is reset
        // from that width. For example, with ratio 2, height 300 and picture width 500, the width
        // becomes 500 and the height 250.
        if (held == CropHandle.TOP || held == CropHandle.BOTTOM) {
            float width = Math.min(window.height() * ratio, bounds.width());
            window.left = Math.max(bounds.left, Math.min(window.centerX() - width / 2, bounds.right - width));
            window.right = window.left + width;
            window.bottom = window.top + width / ratio;
            return;
        }
        // For corners and side edges the height follows the width. Top corners move the top edge;
        // the others move the bottom edge. Either way the edge is clamped to the picture.
        float height = window.width() / ratio;
        if (held == CropHandle.TOP_LEFT || held == CropHandle.TOP_RIGHT) {
            window.top = Math.max(bounds.top, window.bottom - height);
        } else {
            window.bottom = Math.min(bounds.bottom, window.top + height);
        }
        // The width is worked out again from the height, which may have been clamped, so the ratio
        // still holds. For example, with ratio 1 and width 400, if only 300px of height fit, the
        // width shrinks to 300.
        float width = window.height() * ratio;
        // The width changes on the side of the held handle, so the opposite edge stays put.
        if (held == CropHandle.TOP_LEFT || held == CropHandle.BOTTOM_LEFT || held == CropHandle.LEFT) {
            window.left = window.right - width;
        } else {
            window.right = window.left + width;
        }
    }
}
