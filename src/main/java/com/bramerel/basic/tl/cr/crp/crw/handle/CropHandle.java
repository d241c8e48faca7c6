package com.bramerel.basic.tl.cr.crp.crw.handle;

/** The part of the crop window a touch holds: a corner, an edge, or the whole window. */
public enum CropHandle {
    /**
     * CrOV sorts these into left, right, top and bottom groups; a new value needs a place in those
     * switches.
     */
    TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, LEFT, RIGHT, TOP, BOTTOM, CENTER
}
