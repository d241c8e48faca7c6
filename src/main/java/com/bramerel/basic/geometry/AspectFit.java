/*
 * Computes the rectangle in which content of a given intrinsic size is drawn inside a container.
 * Content larger than the container is scaled down with its aspect ratio kept; content that
 * already fits keeps its size. In both cases the rectangle is centred. The two public methods take
 * either raw sizes or a bitmap and a view's current size, and both delegate to computeFit.
 */
package com.bramerel.basic.geometry;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

public class AspectFit {
    public static Rect fitRect(int intrinsicWidth, int intrinsicHeight,
                               int containerWidth, int containerHeight) {
        return computeFit(intrinsicWidth, intrinsicHeight, containerWidth, containerHeight);
    }

    /**
     * Uses the view's current measured size. Before layout that size is 0×0, both ratios become 0,
     * and the result is an empty Rect at (0,0).
     */
    public static Rect fitBitmapToView(Bitmap bitmap, View view) {
        return computeFit(
                bitmap.getWidth(), bitmap.getHeight(),
                view.getWidth(), view.getHeight()
        );
    }

    // Scales the content down to fit the container (never up) and centres it
    private static Rect computeFit(int intrinsicWidth, int intrinsicHeight,
                                   int containerWidth, int containerHeight) {
        // A ratio is computed only when the container is smaller along that axis. Infinity marks
        // an axis that already fits, so that axis never wins the comparison below.
        double ratioX = containerWidth < intrinsicWidth
                ? (double) containerWidth / intrinsicWidth
                : Double.POSITIVE_INFINITY;

        double ratioY = containerHeight < intrinsicHeight
                ? (double) containerHeight / intrinsicHeight
                : Double.POSITIVE_INFINITY;

        double resultWidth;
        double resultHeight;

        // Both axes fit, so the content keeps its intrinsic size and is not enlarged.
        if (ratioX == Double.POSITIVE_INFINITY && ratioY == Double.POSITIVE_INFINITY) {
            resultWidth = intrinsicWidth;
            resultHeight = intrinsicHeight;
        } else if (ratioX <= ratioY) {
            resultWidth = containerWidth;
            resultHeight = resultWidth * intrinsicHeight / intrinsicWidth;
        } else {
            resultHeight = containerHeight;
            resultWidth = resultHeight * intrinsicWidth / intrinsicHeight;
        }

        int left = 0;
        int top = 0;

        // Only the axis with slack is centred. Continuing the example, top = (200−100)/2 = 50,
        // giving Rect(0, 50, 200, 150).
        if (resultWidth == containerWidth) {
            top = (int) Math.round((containerHeight - resultHeight) / 2);
        } else if (resultHeight == containerHeight) {
            left = (int) Math.round((containerWidth - resultWidth) / 2);
        } else {
            // Reached when the content was not scaled. For example, 100×50 in 200×200 gets left 50
            // and top 75.
            left = (int) Math.round((containerWidth - resultWidth) / 2);
            top = (int) Math.round((containerHeight - resultHeight) / 2);
        }

        // Fractional sizes are rounded up with ceil and added to the rounded offsets to give right
        // and bottom.
        return new Rect(
                left,
                top,
                (int) Math.ceil(resultWidth) + left,
                (int) Math.ceil(resultHeight) + top
        );
    }
}
