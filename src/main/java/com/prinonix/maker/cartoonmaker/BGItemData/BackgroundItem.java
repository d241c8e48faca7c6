/*
 * Holds one background choice: either a drawable resource with a category, or a URL with a title.
 * The local flag is set separately and tells the adapter which of the two sources to load.
 */
package com.prinonix.maker.cartoonmaker.BGItemData;

public class BackgroundItem {
    private String title;
    private String url;
    private int resId;
    /**
     * Defaults to false until setLocal is called, so both constructors produce non-local items.
     */
    private boolean local;
    private int category;

    public BackgroundItem(int resId,int category) {
        this.resId=resId;
        this.category=category;
    }
    /**
     * The id argument is not stored, so resId and category keep their zero defaults on this path.
     */
    public BackgroundItem(int id,String url, String title) {
        this.url = url;
        this.title = title;
    }

    public int getCategory() {
        return category;
    }

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
