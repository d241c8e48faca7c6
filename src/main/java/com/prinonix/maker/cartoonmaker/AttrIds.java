/*
 * Keeps two static int arrays of ids: one holds a single id, the other ten consecutive ids.
 */
package com.prinonix.maker.cartoonmaker;

// Resource attribute id arrays.
public final class AttrIds {

    public static final int[] singleAttrIds = new int[]{
            2130903095
    };

    public static final int[] multiAttrIds = new int[]{
            2130903890,
            2130903891,
            2130903892,
            2130903893,
            2130903894,
            2130903895,
            2130903896,
            2130903897,
            2130903898,
            2130903899
    };

}
