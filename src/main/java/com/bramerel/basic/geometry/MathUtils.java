/*
 * Single-expression float helpers for crop and zoom geometry: aspect ratios, and conversions of a
 * touch value between screen space and scaled local space. There are no guards, so a zero divisor
 * yields infinity or NaN under float rules.
 */
package com.bramerel.basic.geometry;

import android.graphics.Rect;

public class MathUtils {

    /**
     * Width over height of the span between two points; (0,0) to (30,20) gives 1.5.
     */
    public static float ratioOf(float startX, float startY, float endX, float endY) {
        return (endX - startX) / (endY - startY);
    }

    /**
     * The float cast avoids integer division, so 300×200 gives 1.5 rather than 1.
     */
    public static float getAspectRatio(Rect r) {
        return r.width() / (float) r.height();
    }

    /**
     * For example, parentOffset 10, offset 5, touch 50 and scale 2 give (40/2)+5 = 25.
     */
    public static float toLocal(float parentOffset, float offset, float touchValue, float scale) {
        return ((touchValue - parentOffset) / scale) + offset;
    }

    public static float normalize(float offset, float touchValue, float scale) {
        return (touchValue - offset) / scale;
    }

    public static float fromScreen(float screenCenter, float center, float touchValue, float scale) {
        // The displacement from screenCenter is subtracted, the opposite sign to toScreen.
        return center - (touchValue - screenCenter) * scale;
    }

    public static float toScreen(float screenCenter, float center, float touchValue, float scale) {
        // For example, screenCenter 100, center 50, touch 60 and scale 2 give 120.
        return screenCenter + (touchValue - center) * scale;
    }

    public static float inverseScale(float coordinate, float deltaScreen, float scale, float screenToLocalRatio) {
        return scale - (deltaScreen - coordinate) / screenToLocalRatio;
    }

    public static float scaleDelta(float from, float to, float scale) {
        // For example, scale 2 from 3 to 7 gives 8.
        return scale * (to - from);
    }


}
