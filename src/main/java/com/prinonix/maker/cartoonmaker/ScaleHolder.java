/*
 * scale is static, so getScale returns one value shared by all instances.
 */
package com.prinonix.maker.cartoonmaker;

public class ScaleHolder {

    public static double scale;

    public double getScale() {
        return scale;
    }
}
