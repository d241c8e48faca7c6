/*
 * Callback contract for taps in the background grid: plain items report only a position, while
 * local items report a position and a category.
 */
package com.prinonix.maker.cartoonmaker.BGItemData;

public interface BackgroundClickListener {

    void onItemClick(int pos);
    void onSpecialItemClick(int index,int type);
}
