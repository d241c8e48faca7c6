/*
 * Holds a single static, mutable on/off switch that starts as true.
 */
package com.prinonix.maker.cartoonmaker;

class AppFlags {

    public static boolean enabled = true;
}
