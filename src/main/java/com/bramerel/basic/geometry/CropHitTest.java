/*
 * Maps a touch point to a crop-window handle (a corner, an edge or the centre) using a distance
 * threshold. It also computes the offset from the touch to that handle's reference point, so a
 * drag can keep the handle the same distance from the finger. Corners are checked first. When
 * CrOV.isEdgePriority is false, a touch inside the window selects the centre before any edge is
 * tested; otherwise edges come first and the centre is only a fallback. dpToPx supplies a 24dp
 * threshold in pixels.
 */
package com.bramerel.basic.geometry;

import android.content.Context;
import android.util.Pair;
import android.util.TypedValue;

import com.bramerel.basic.tl.cr.crp.crw.CrOV;
import com.bramerel.basic.tl.cr.crp.crw.handle.CropHandle;

public class CropHitTest {

    /**
     * Constrained means CrOV does not report edge priority. This flag decides whether inside
     * touches become CENTER before or after the edges are tested.
     */
    private static boolean isConstrained() {
        return !CrOV.isEdgePriority();
    }

    /**
     * Each offset is the handle position minus the touch, so adding it to later touch coordinates
     * gives the handle position. For example, TOP_LEFT with left 100 and top 50, touched at (110,
     * 60), gives (−10, −10). A null handle returns null.
     */
    public static Pair<Float, Float> getHandleOffset(
            CropHandle handle,
            float touchX,
            float touchY,
            float left, float top, float right, float bottom) {

        if (handle == null) return null;

        float ox = 0f, oy = 0f;

        switch (handle) {
            case TOP_LEFT: ox = left - touchX; oy = top - touchY; break;
            case TOP_RIGHT: ox = right - touchX; oy = top - touchY; break;
            case BOTTOM_LEFT: ox = left - touchX; oy = bottom - touchY; break;
            case BOTTOM_RIGHT: ox = right - touchX; oy = bottom - touchY; break;
            // Edge handles move along one axis only, so the other offset stays 0.
            case LEFT: ox = left - touchX; break;
            case RIGHT: ox = right - touchX; break;
            case TOP: oy = top - touchY; break;
            case BOTTOM: oy = bottom - touchY; break;
            // Dragging the centre keeps the touch's offset from the window's midpoint.
            case CENTER:
                float cx = (left + right) / 2f;
                float cy = (top + bottom) / 2f;
                ox = cx - touchX;
                oy = cy - touchY;
                break;
        }

        return new Pair<>(ox, oy);
    }

    public static CropHandle findHandleAt(
            float x,
            float y,
            float left,
            float top,
            float right,
            float bottom,
            float threshold) {

        // Corners win wherever their zones overlap an edge or the inside. When the window is
        // smaller than twice the threshold, the order top-left, top-right, bottom-left,
        // bottom-right breaks ties.
        if (isNearCorner(x, y, left, top, threshold)) {
            return CropHandle.TOP_LEFT;
        }
        if (isNearCorner(x, y, right, top, threshold)) {
            return CropHandle.TOP_RIGHT;
        }
        if (isNearCorner(x, y, left, bottom, threshold)) {
            return CropHandle.BOTTOM_LEFT;
        }
        if (isNearCorner(x, y, right, bottom, threshold)) {
            return CropHandle.BOTTOM_RIGHT;
        }

        // When constrained, a touch inside the window moves it before any edge is considered
        if (isInside(x, y, left, top, right, bottom) && isConstrained()) {
            return CropHandle.CENTER;
        }

        // Edges are tested top, bottom, left, right, and each edge zone excludes the corner x or y
        // range.
        if (isNearHorizontalEdge(x, y, left, right, top, threshold)) {
            return CropHandle.TOP;
        }
        if (isNearHorizontalEdge(x, y, left, right, bottom, threshold)) {
            return CropHandle.BOTTOM;
        }

        if (isNearVerticalEdge(x, y, left, top, bottom, threshold)) {
            return CropHandle.LEFT;
        }
        if (isNearVerticalEdge(x, y, right, top, bottom, threshold)) {
            return CropHandle.RIGHT;
        }

        // At this point no corner or edge matched. CENTER is returned only for an inside touch in
        // unconstrained mode, because the constrained case already returned above.
        if (!isInside(x, y, left, top, right, bottom) || isConstrained()) {
            return null;
        }

        return CropHandle.CENTER;
    }


    /**
     * The size is fixed at 24dp and scaled by display density; at density 2.0 the result is 48px.
     */
    public static float dpToPx(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
    }

    private static boolean isInside(float x, float y, float left, float top, float right, float bottom) {
        // The comparisons are strict, so points exactly on the border do not count as inside.
        return x > left && x < right && y > top && y < bottom;
    }

    private static boolean isNearCorner(
            float x, float y, float cx, float cy, float threshold) {

        // The hit zone is a square 2×threshold wide, centred on the corner.
        return Math.abs(x - cx) <= threshold &&
                Math.abs(y - cy) <= threshold;
    }

    private static boolean isNearHorizontalEdge(
            float x, float y, float left, float right, float edgeY, float threshold) {

        // A band 2×threshold thick around edgeY, limited strictly between left and right.
        return x > left && x < right &&
                Math.abs(y - edgeY) <= threshold;
    }

    private static boolean isNearVerticalEdge(
            float x, float y, float edgeX, float top, float bottom, float threshold) {

        return Math.abs(x - edgeX) <= threshold &&
                y > top && y < bottom;
    }

}
