/*
 * Plain mutable holder of four boolean flags that start false, eleven doubles and an int color
 * index, all package-visible, with no methods.
 */
package com.prinonix.maker.cartoonmaker;

public class DrawState {

    boolean selected = false, locked=false,visible =false,dirty = false;
    double  startX,
            startY,
            endX,
            endY,
            sizeX,
            sizeY,
            angle,
            pivotX,
            pivotY,
            scaleX,
            scaleY;
    int colorIndex;

}
