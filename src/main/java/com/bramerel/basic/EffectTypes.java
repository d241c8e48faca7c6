/*
 * Holds the app's string resource ids for the library's labels as int constants. The sixteen
 * toolLabel ids are also given names by tool, and three effect names get a second name, so two
 * fields can hold one id. Because tools are told apart by their label id, any two tool names that
 * shared an id would be treated as the same tool.
 */
package com.bramerel.basic;

import com.avatarmaker.cartoonmaker.R;

/**
 * The library's labels: the tools (each tool is told apart by its label), the adjust sliders and the
 * effects, and the splash status.
 */
public final class EffectTypes {
    /**
     * Private, so the class holds only constants and no instance can be made.
     */
    private EffectTypes() {
    }

    /**
     * The sixteen tool label ids, in the order toolLabel1 to toolLabel16.
     */
    public static final int toolLabel1 = R.string.toolLabel1;
    public static final int toolLabel2 = R.string.toolLabel2;
    public static final int toolLabel3 = R.string.toolLabel3;
    public static final int toolLabel4 = R.string.toolLabel4;
    public static final int toolLabel5 = R.string.toolLabel5;
    public static final int toolLabel6 = R.string.toolLabel6;
    public static final int toolLabel7 = R.string.toolLabel7;
    public static final int toolLabel8 = R.string.toolLabel8;
    public static final int toolLabel9 = R.string.toolLabel9;
    public static final int toolLabel10 = R.string.toolLabel10;
    public static final int toolLabel11 = R.string.toolLabel11;
    public static final int toolLabel12 = R.string.toolLabel12;
    public static final int toolLabel13 = R.string.toolLabel13;
    public static final int toolLabel14 = R.string.toolLabel14;
    public static final int toolLabel15 = R.string.toolLabel15;
    public static final int toolLabel16 = R.string.toolLabel16;

    /**
     * Each tool name aliases one numbered label, and the sixteen aliases use sixteen different
     * labels, so tool checks stay distinct. For example, crop equals toolLabel6, so a comparison
     * against crop matches exactly the tool whose label is toolLabel6.
     */
    public static final int effects = toolLabel1;
    public static final int filters = toolLabel2;
    public static final int frames = toolLabel3;
    public static final int stickers = toolLabel4;
    public static final int overlay = toolLabel5;
    public static final int crop = toolLabel6;
    public static final int adjust = toolLabel7;
    public static final int blur = toolLabel8;
    public static final int focus = toolLabel9;
    public static final int vignette = toolLabel10;
    public static final int rotate = toolLabel11;
    public static final int splash = toolLabel12;
    public static final int draw = toolLabel13;
    public static final int text = toolLabel14;
    public static final int caption = toolLabel15;
    public static final int sharpen = toolLabel16;

    /**
     * Nine effect names, as many as the effectIcon1 to effectIcon9 pictures in DrawableIds.
     */
    public static final int effectName1 = R.string.effectName1;
    public static final int effectName2 = R.string.effectName2;
    public static final int effectName3 = R.string.effectName3;
    public static final int effectName4 = R.string.effectName4;
    public static final int effectName5 = R.string.effectName5;
    public static final int effectName6 = R.string.effectName6;
    public static final int effectName7 = R.string.effectName7;
    public static final int effectName8 = R.string.effectName8;
    public static final int effectName9 = R.string.effectName9;

    public static final int effectFirst = R.string.effectFirst;
    public static final int effectSecond = R.string.effectSecond;
    public static final int effectThird = R.string.effectThird;
    /**
     * Second names for the three ordinal effect ids: effect_soft_focus is the same int as
     * effectFirst, effect_screen as effectSecond and effect_darken as effectThird.
     */
    public static final int effect_soft_focus = effectFirst;
    public static final int effect_screen = effectSecond;
    public static final int effect_darken = effectThird;

    /**
     * The one string not tied to a tool or an effect.
     */
    public static final int editStatus = R.string.editStatus;
}
