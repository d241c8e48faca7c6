/*
 * Gathers the app's drawable resource ids into named int constants, so the rest of the library
 * reads pictures through this one class instead of through the app's R class. Each constant copies
 * its R.drawable id when the class is initialised. The names are grouped by use: brush sizes,
 * colours, effect and tool icons, LUT pictures, crop ratios and the corner icons of movable items.
 */
package com.bramerel.basic;

import com.avatarmaker.cartoonmaker.R;

/** The library's pictures. */
public final class DrawableIds {
    /**
     * Private, so the class holds only constants and no instance can be made.
     */
    private DrawableIds() {
    }

    /**
     * Six brush size pictures, numbered 1 to 6 in both the field name and the resource name.
     */
    public static final int brushSize1 = R.drawable.brush_size_1;
    public static final int brushSize2 = R.drawable.brush_size_2;
    public static final int brushSize3 = R.drawable.brush_size_3;
    public static final int brushSize4 = R.drawable.brush_size_4;
    public static final int brushSize5 = R.drawable.brush_size_5;
    public static final int brushSize6 = R.drawable.brush_size_6;
    /**
     * The two colour pictures: colorNone for the entry that picks no colour, colorSwatch for a
     * colour sample.
     */
    public static final int colorNone = R.drawable.color_none;
    public static final int colorSwatch = R.drawable.color_swatch;
    /**
     * Nine numbered effect icons, effectIcon1 to effectIcon9, followed by three more named First,
     * Second and Third.
     */
    public static final int effectIcon1 = R.drawable.effect_icon_1;
    public static final int effectIcon2 = R.drawable.effect_icon_2;
    public static final int effectIcon3 = R.drawable.effect_icon_3;
    public static final int effectIcon4 = R.drawable.effect_icon_4;
    public static final int effectIcon5 = R.drawable.effect_icon_5;
    public static final int effectIcon6 = R.drawable.effect_icon_6;
    public static final int effectIcon7 = R.drawable.effect_icon_7;
    public static final int effectIcon8 = R.drawable.effect_icon_8;
    public static final int effectIcon9 = R.drawable.effect_icon_9;
    public static final int effectIconFirst = R.drawable.effect_icon_first;
    public static final int effectIconSecond = R.drawable.effect_icon_second;
    public static final int effectIconThird = R.drawable.effect_icon_third;
    /**
     * Icons named for the panels they stand for; each field differs from its resource name only in
     * casing and underscores.
     */
    public static final int iconAdjust = R.drawable.icon_adjust;
    public static final int iconBackground = R.drawable.icon_background;
    public static final int iconBorder = R.drawable.icon_border;
    public static final int iconEffect = R.drawable.icon_effect;
    public static final int iconForeground = R.drawable.icon_foreground;
    public static final int iconGradient = R.drawable.icon_gradient;
    public static final int iconTexture = R.drawable.icon_texture;
    /**
     * The lut_ fields keep the resource's own underscore names rather than camel case, so code
     * refers to them as lut_arizona and so on.
     */
    public static final int lut_arizona = R.drawable.lut_arizona;
    public static final int lut_avenue = R.drawable.lut_avenue;
    public static final int lut_boardwalk = R.drawable.lut_boardwalk;
    public static final int lut_clyde = R.drawable.lut_clyde;
    public static final int lut_cruz = R.drawable.lut_cruz;
    public static final int lut_dean = R.drawable.lut_dean;
    public static final int lut_haas = R.drawable.lut_haas;
    public static final int lut_keylime = R.drawable.lut_keylime;
    public static final int lut_lucky = R.drawable.lut_lucky;
    public static final int lut_metropolis = R.drawable.lut_metropolis;
    public static final int lut_original = R.drawable.lut_original;
    public static final int lut_sage = R.drawable.lut_sage;
    public static final int lut_sentosa = R.drawable.lut_sentosa;
    public static final int lut_soft_focus = R.drawable.lut_soft_focus;
    /**
     * Crop ratio pictures. Only ratioCustom, ratioOriginal and ratioSquare are named by word; the
     * others carry their width and height in the name, as in ratio2x3 and ratio9x16.
     */
    public static final int ratioCustom = R.drawable.ratio_custom;
    public static final int ratioOriginal = R.drawable.ratio_original;
    public static final int ratioSquare = R.drawable.ratio_square;
    public static final int ratio2x3 = R.drawable.ratio_2x3;
    public static final int ratio3x4 = R.drawable.ratio_3x4;
    public static final int ratio3x5 = R.drawable.ratio_3x5;
    public static final int ratio4x5 = R.drawable.ratio_4x5;
    public static final int ratio4x6 = R.drawable.ratio_4x6;
    public static final int ratio5x6 = R.drawable.ratio_5x6;
    public static final int ratio5x7 = R.drawable.ratio_5x7;
    public static final int ratio9x16 = R.drawable.ratio_9x16;
    public static final int ratio10x16 = R.drawable.ratio_10x16;
    public static final int ratio11x14 = R.drawable.ratio_11x14;
    public static final int ratio1x235 = R.drawable.ratio_1x235;
    /**
     * Sixteen tool icons, toolIcon1 to toolIcon16, the same count as toolLabel1 to toolLabel16 in
     * EffectTypes.
     */
    public static final int toolIcon1 = R.drawable.tool_icon_1;
    public static final int toolIcon2 = R.drawable.tool_icon_2;
    public static final int toolIcon3 = R.drawable.tool_icon_3;
    public static final int toolIcon4 = R.drawable.tool_icon_4;
    public static final int toolIcon5 = R.drawable.tool_icon_5;
    public static final int toolIcon6 = R.drawable.tool_icon_6;
    public static final int toolIcon7 = R.drawable.tool_icon_7;
    public static final int toolIcon8 = R.drawable.tool_icon_8;
    public static final int toolIcon9 = R.drawable.tool_icon_9;
    public static final int toolIcon10 = R.drawable.tool_icon_10;
    public static final int toolIcon11 = R.drawable.tool_icon_11;
    public static final int toolIcon12 = R.drawable.tool_icon_12;
    public static final int toolIcon13 = R.drawable.tool_icon_13;
    public static final int toolIcon14 = R.drawable.tool_icon_14;
    public static final int toolIcon15 = R.drawable.tool_icon_15;
    public static final int toolIcon16 = R.drawable.tool_icon_16;

    /** The corner icons of a movable item. */
    public static final int itemScale = R.drawable.basic_icon_scale;
    /**
     * MovableItem puts itemScale at the item's bottom-right corner and itemDelete at its top-left;
     * a click on the delete picture removes the item. Both resources carry a basic_icon_ prefix
     * that the field names drop.
     */
    public static final int itemDelete = R.drawable.basic_icon_delete;
}
