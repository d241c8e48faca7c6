/*
 * Holds the app's layout resource ids as int constants, so the library inflates its screens,
 * panels and list cells through this one class. Each field copies its R.layout id when the class
 * is initialised.
 */
package com.bramerel.basic;

import com.avatarmaker.cartoonmaker.R;

/** The library's layouts. */
public final class LayoutIds {
    /**
     * Private, so the class holds only constants and no instance can be made.
     */
    private LayoutIds() {
    }

    /**
     * The library's main screen layout; most of the other fields are panels, item cells or preview
     * views.
     */
    public static final int activityBasic = R.layout.activity_basic;
    public static final int adjustPanel = R.layout.adjust_panel;
    public static final int blurPanel = R.layout.blur_panel;
    public static final int blurView = R.layout.blur_view;
    public static final int cell_color = R.layout.cell_color;
    public static final int collageLayout = R.layout.collage_layout;
    public static final int cropPanel = R.layout.crop_panel;
    public static final int cropPreview = R.layout.crop_preview;
    public static final int drawEditor = R.layout.draw_editor;
    public static final int effectMenuItem = R.layout.effect_menu_item;
    public static final int filterItem = R.layout.filter_item;
    public static final int frameItem = R.layout.frame_item;
    public static final int imageTransform = R.layout.image_transform;
    public static final int itemColor = R.layout.item_color;
    public static final int itemIcon = R.layout.item_icon;
    public static final int item_filter_thumb = R.layout.item_filter_thumb;
    public static final int overlayItem = R.layout.overlay_item;
    public static final int overlayView = R.layout.overlay_view;
    public static final int ratioItem = R.layout.ratio_item;
    public static final int resultPreview = R.layout.result_preview;
    public static final int stickerItemLayout = R.layout.sticker_item_layout;
    public static final int strengthItem = R.layout.strength_item;
    /**
     * The field names and resource names cross here: textOverlay holds the text_captions layout,
     * while text_overlay holds the text_overlay layout. Pick by resource, not by field name.
     */
    public static final int textOverlay = R.layout.text_captions;
    public static final int text_overlay = R.layout.text_overlay;
    public static final int toolItem = R.layout.tool_item;
    public static final int viewImagePreview = R.layout.view_image_preview;
    public static final int view_filter_preview = R.layout.view_filter_preview;
    public static final int view_vignette = R.layout.view_vignette;
    /**
     * Field names mix camel case and underscores (cell_color, item_filter_thumb, view_vignette),
     * so each must be used exactly as declared.
     */
    public static final int zoomLayout = R.layout.zoom_layout;
}
