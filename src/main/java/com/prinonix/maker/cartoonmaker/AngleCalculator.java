/*
 * Gives the direction from a start point to an end point, in radians, via atan2.
 */
package com.prinonix.maker.cartoonmaker;

public class AngleCalculator {

    public double angleBetween(double startX, double startY, double endX, double endY) {
        double diffX = endX - startX;
        double diffY = endY - startY;
        double angle = Math.atan2(diffY, diffX);
        return angle;
    }

}
