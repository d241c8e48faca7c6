/*
 * Computes a set of anchor points once, in the constructor, from a screen size and a depth, and
 * stores them in package-visible fields. The origin sits at one eighth of the width and six
 * eighths of the height. The other points shift it by multiples of depth, or by depth over the
 * square root of two for diagonal steps. Nothing is recomputed later.
 */
package com.prinonix.maker.cartoonmaker;

import android.util.Log;

public class IsometricLayout {

    int offset=0;
    double
            diagonalOffset = 0,
            originX, originY,
            rightX, rightY,
            rightPointX, rightPointY,
            leftX, leftY,
            leftPointX, leftPointY,
            topX, topY,
            bottomLeftX, bottomLeftY,
            bottomLeftPointX, bottomLeftPointY,
            bottomRightX, bottomRightY,
            bottomRightPointX, bottomRightPointY,
            centerX, upperY,
            centerPointX, midY,
            deepX, deepY;

    IsometricLayout(int sWidth,int sHeight,int depth){

        // Integer division happens before widening: a width of 1001 gives 125, and a height of
        // 1001 gives (1001 / 8) * 6 = 750.
        double centerPointX = sWidth / 8;
        double centerPointY  = (sHeight / 8) * 6;

        offset = depth;
        // With depth 10 this is about 7.07, so rightX is the origin plus 7.07 and rightPointY sits
        // 10 below rightY.
        diagonalOffset = offset / Math.sqrt(2);
        Log.e("Center __ X",centerPointX + "");
        Log.e("Center __ Y",centerPointY + "");

        originX = centerPointX;
        originY = centerPointY;

        rightX = diagonalOffset + centerPointX;
        rightY =  centerPointY + diagonalOffset;
        rightPointX = rightX;
        rightPointY =  rightY + offset;

        leftX = centerPointX - diagonalOffset;
        leftY =  centerPointY + diagonalOffset;
        leftPointX =  leftX;
        leftPointY =  leftY + offset;

        topX = centerPointX;
        topY = centerPointY - offset * 2;

        bottomLeftX = centerPointX - diagonalOffset;
        bottomLeftY = (centerPointY - offset * 2) + diagonalOffset;
        bottomLeftPointX = bottomLeftX;
        bottomLeftPointY =  bottomLeftY + offset;

        bottomRightX = centerPointX + diagonalOffset;
        bottomRightY = (centerPointY - offset * 2) + diagonalOffset;
        bottomRightPointX = bottomRightX;
        bottomRightPointY = bottomRightY + offset;

        centerX = centerPointX;
        upperY =  centerPointY - offset * 3;

        this.centerPointX = centerPointX;
        midY = (centerPointY - offset * 2) - offset / 2;

        deepX = centerPointX + offset * 3;
        deepY = centerPointY - offset * 3;

    }

}
