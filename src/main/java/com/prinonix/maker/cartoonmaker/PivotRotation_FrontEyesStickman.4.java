package com.prinonix.maker.cartoonmaker;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Touch listener for a posable figure: ACTION_DOWN picks at most one handle or icon to drag,
 * ACTION_MOVE only records the pointer, and ACTION_UP resets the drag state and rebuilds paints
 * and distances.
 */
public class PivotRotation_FrontEyesStickman extends View implements View.OnTouchListener {

    double touchX;
    double touchY;
    ScaleGestureDetector gestureDetector;
    double edgeLength1;
    double edgeLength2;
    double edgeLength3;
    boolean needsRedraw = true;
    boolean draggedLeftEyeWhite = false;
    boolean draggedAnchor = false;
    boolean draggedMouth = false;
    boolean draggedNose = false;
    boolean draggedHead = false;
    boolean draggedBody = false;
    float scaleFactor = 1.0F;
    boolean hitRegion1 = false;
    boolean hitRegion2 = false;
    boolean hitRegion3 = false;
    boolean hitRegion4 = false;
    boolean hitRegion5 = false;
    boolean hitRegion6 = false;
    boolean hitRegion7 = false;
    boolean hitRegion8 = false;
    boolean hitRegion9 = false;
    boolean hitRegion10 = false;
    boolean hitRegion11 = false;
    double baseSize;
    double anchorX2;
    double anchorY2;
    double elbowX;
    double elbowY;
    double handle3X;
    double handle3Y;
    double handle4X;
    double handle4Y;
    double handX;
    double handY;
    double handle6X;
    double handle6Y;
    double handle7X;
    double handle7Y;
    double ankleX;
    double ankleY;
    double handle9X;
    double handle9Y;
    double handle10X;
    double handle10Y;
    double handle11X;
    double handle11Y;
    double anchorX;
    double anchorY;
    double iconBX;
    double iconBY;
    double iconCX;
    double iconCY;
    double iconDX;
    double iconDY;
    double iconEX;
    double iconEY;
    double iconFX;
    double iconFY;
    double angle1;
    double angle2;
    double angle3;


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The scale detector sees every event first, before the switch can return early, so pinch
        // tracking stays in step with ACTION_UP and events that fall to the default case.
        gestureDetector.onTouchEvent(event);
        // ANDing the raw action with the masked action drops the pointer-index bits, so a
        // single-pointer DOWN, MOVE or UP compares equal to its constant. A secondary pointer's
        // POINTER_DOWN or POINTER_UP does not match those cases and falls to the default.
        final int action = (event.getAction()) & (event.getActionMasked());

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // Only the position is stored here; whatever handle was chosen on ACTION_DOWN
                // stays selected for the whole drag, and invalidate() below makes the view redraw.
                touchX = (event.getX());
                touchY = (event.getY());
                break;

            case MotionEvent.ACTION_DOWN:
                touchX = (event.getX());
                touchY = (event.getY());
                // Select the first handle whose hit box contains the touch point
                if (touchX < (anchorX2) + FrontEyesStickman.xSensitivity && touchX > anchorX2 - FrontEyesStickman.xSensitivity &&
                    touchY < anchorY2 + FrontEyesStickman.ySensitivity && touchY > anchorY2 - FrontEyesStickman.ySensitivity) {

                    // At most one of the eleven hitRegion flags and six dragged flags is true
                    // after ACTION_DOWN. Each branch writes all seventeen, so a selection from the
                    // previous gesture never carries over.
                    hitRegion1 = true;
                    hitRegion2 = false;
                    hitRegion3 = false;
                    hitRegion4 = false;
                    hitRegion5 = false;
                    hitRegion6 = false;
                    hitRegion7 = false;
                    hitRegion8 = false;
                    hitRegion9 = false;
                    hitRegion10 = false;
                    hitRegion11 = false;
                    draggedLeftEyeWhite = false;
                    draggedAnchor = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    // Setting needsRedraw to false whenever a handle is grabbed marks a drag in
                    // progress. Only the miss branch and ACTION_UP set it back to true.
                    needsRedraw = false;

                } else if (touchX < (elbowX) + FrontEyesStickman.xSensitivity && touchX > elbowX - FrontEyesStickman.xSensitivity &&
                           touchY < elbowY + FrontEyesStickman.ySensitivity && touchY > elbowY - FrontEyesStickman.ySensitivity) {

                    hitRegion1 = false;
                    hitRegion2 = true;
                    hitRegion3 = false;
                    hitRegion4 = false;
                    hitRegion5 = false;
                    hitRegion6 = false;
                    hitRegion7 = false;
                    hitRegion8 = false;
                    hitRegion9 = false;
                    hitRegion10 = false;
                    hitRegion11 = false;
                    draggedLeftEyeWhite = false;
                    draggedAnchor = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (handle3X) + FrontEyesStickman.xSensitivity && touchX > handle3X - FrontEyesStickman.xSensitivity &&
                           touchY < handle3Y + FrontEyesStickman.ySensitivity && touchY > handle3Y - FrontEyesStickman.ySensitivity) {

                    hitRegion1 = false;
                    hitRegion2 = false;
                    hitRegion3 = true;
                    hitRegion4 = false;
                    hitRegion5 = false;
                    hitRegion6 = false;
                    hitRegion7 = false;
                    hitRegion8 = false;
                    hitRegion9 = false;
                    hitRegion10 = false;
                    hitRegion11 = false;
                    draggedLeftEyeWhite = false;
                    draggedAnchor = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (handle4X) + FrontEyesStickman.xSensitivity && touchX > handle4X - FrontEyesStickman.xSensitivity &&
                           touchY < handle4Y + FrontEyesStickman.ySensitivity && touchY > handle4Y - FrontEyesStickman.ySensitivity) {

                    hitRegion1 = false;
                    hitRegion2 = false;
                    hitRegion3 = false;
                    hitRegion4 = true;
                    hitRegion5 = false;
                    hitRegion6 = false;
                    hitRegion7 = false;
                    hitRegion8 = false;
                    hitRegion9 = false;
                    hitRegion10 = false;
                    hitRegion11 = false;
                    draggedLeftEyeWhite = false;
                    draggedAnchor = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (handX) + FrontEyesStickman.xSensitivity && touchX > handX - FrontEyesStickman.xSensitivity &&
                           touchY < handY + FrontEyesStickman.ySensitivity && touchY > handY - FrontEyesStickman.ySensitivity) {

                    hitRegion1 = false;
                    hitRegion2 = false;
                    hitRegion3 = false;
                    hitRegion4 = false;
                    hitRegion5 = true;
                    hitRegion6 = false;
                    hitRegion7 = false;
                    hitRegion8 = false;
                    hitRegion9 = false;
                    hitRegion10 = false;
                    hitRegion11 = false;
                    draggedLeftEyeWhite = false;
                    draggedAnchor = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (handle6X) + FrontEyesStickman.xSensitivity && touchX > handle6X - FrontEyesStickman.xSensitivity &&
                           touchY < handle6Y + FrontEyesStickman.ySensitivity && touchY > handle6Y - FrontEyesStickman.ySensitivity) {

                    hitRegion1 = false;
                    hitRegion2 = false;
                    hitRegion3 = false;
                    hitRegion4 = false;
                    hitRegion5 = false;
                    hitRegion6 = true;
                    hitRegion7 = false;
                    hitRegion8 = false;
                    hitRegion9 = false;
                    hitRegion10 = false;
                    hitRegion11 = false;
                    draggedLeftEyeWhite = false;
                    draggedAnchor = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (handle7X) + FrontEyesStickman.xSensitivity && touchX > handle7X - FrontEyesStickman.xSensitivity &&
                           touchY < handle7Y + FrontEyesStickman.ySensitivity && touchY > handle7Y - FrontEyesStickman.ySensitivity) {

                    hitRegion1 = false;
                    hitRegion2 = false;
                    hitRegion3 = false;
                    hitRegion4 = false;
                    hitRegion5 = false;
                    hitRegion6 = false;
                    hitRegion7 = true;
                    hitRegion8 = false;
                    hitRegion9 = false;
                    hitRegion10 = false;
                    hitRegion11 = false;
                    draggedLeftEyeWhite = false;
                    draggedAnchor = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (ankleX) + FrontEyesStickman.xSensitivity && touchX > ankleX - FrontEyesStickman.xSensitivity &&
                           touchY < ankleY + FrontEyesStickman.ySensitivity && touchY > ankleY - FrontEyesStickman.ySensitivity) {

                    hitRegion1 = false;
                    hitRegion2 = false;
                    hitRegion3 = false;
                    hitRegion4 = false;
                    hitRegion5 = false;
                    hitRegion6 = false;
                    hitRegion7 = false;
                    hitRegion8 = true;
                    hitRegion9 = false;
                    hitRegion10 = false;
                    hitRegion11 = false;
                    draggedLeftEyeWhite = false;
                    draggedAnchor = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (handle9X) + FrontEyesStickman.xSensitivity && touchX > handle9X - FrontEyesStickman.xSensitivity &&
                           touchY < handle9Y + FrontEyesStickman.ySensitivity && touchY > handle9Y - FrontEyesStickman.ySensitivity) {

                    hitRegion1 = false;
                    hitRegion2 = false;
                    hitRegion3 = false;
                    hitRegion4 = false;
                    hitRegion5 = false;
                    hitRegion6 = false;
                    hitRegion7 = false;
                    hitRegion8 = false;
                    hitRegion9 = true;
                    hitRegion10 = false;
                    hitRegion11 = false;
                    draggedLeftEyeWhite = false;
                    draggedAnchor = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (handle10X) + FrontEyesStickman.xSensitivity && touchX > handle10X - FrontEyesStickman.xSensitivity &&
                           touchY < handle10Y + FrontEyesStickman.ySensitivity && touchY > handle10Y - FrontEyesStickman.ySensitivity) {

                    hitRegion1 = false;
                    hitRegion2 = false;
                    hitRegion3 = false;
                    hitRegion4 = false;
                    hitRegion5 = false;
                    hitRegion6 = false;
                    hitRegion7 = false;
                    hitRegion8 = false;
                    hitRegion9 = false;
                    hitRegion10 = true;
                    hitRegion11 = false;
                    draggedLeftEyeWhite = false;
                    draggedAnchor = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (handle11X) + FrontEyesStickman.xSensitivity && touchX > handle11X - FrontEyesStickman.xSensitivity &&
                           touchY < handle11Y + FrontEyesStickman.ySensitivity && touchY > handle11Y - FrontEyesStickman.ySensitivity) {

                    hitRegion1 = false;
                    hitRegion2 = false;
                    hitRegion3 = false;
                    hitRegion4 = false;
                    hitRegion5 = false;
                    hitRegion6 = false;
                    hitRegion7 = false;
                    hitRegion8 = false;
                    hitRegion9 = false;
                    hitRegion10 = false;
                    hitRegion11 = true;
                    draggedLeftEyeWhite = false;
                    draggedAnchor = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (iconCX) + FrontEyesStickman.xSensitivity * 2 && touchX > iconCX - FrontEyesStickman.xSensitivity * 2 &&
                           touchY < iconCY + FrontEyesStickman.ySensitivity * 2 && touchY > iconCY - FrontEyesStickman.ySensitivity * 2) {

                    hitRegion1 = false;
                    hitRegion2 = false;
                    hitRegion3 = false;
                    hitRegion4 = false;
                    hitRegion5 = false;
                    hitRegion6 = false;
                    hitRegion7 = false;
                    hitRegion8 = false;
                    hitRegion9 = false;
                    hitRegion10 = false;
                    hitRegion11 = false;
                    // The handle at iconC sets draggedLeftEyeWhite; its name and the icon's name
                    // do not line up, so go by which coordinates each branch tests.
                    draggedLeftEyeWhite = true;
                    draggedAnchor = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (anchorX) + FrontEyesStickman.xSensitivity * 2 && touchX > anchorX - FrontEyesStickman.xSensitivity * 2 &&
                           touchY < anchorY + FrontEyesStickman.ySensitivity * 2 && touchY > anchorY - FrontEyesStickman.ySensitivity * 2) {

                    hitRegion1 = false;
                    hitRegion2 = false;
                    hitRegion3 = false;
                    hitRegion4 = false;
                    hitRegion5 = false;
                    hitRegion6 = false;
                    hitRegion7 = false;
                    hitRegion8 = false;
                    hitRegion9 = false;
                    hitRegion10 = false;
                    hitRegion11 = false;
                    draggedLeftEyeWhite = false;
                    draggedAnchor = true;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (iconBX) + FrontEyesStickman.xSensitivity * 2 && touchX > iconBX - FrontEyesStickman.xSensitivity * 2 &&
                           touchY < iconBY + FrontEyesStickman.ySensitivity * 2 && touchY > iconBY - FrontEyesStickman.ySensitivity * 2) {
                    // The same log text appears in the iconB, iconD, iconE and iconF branches, so
                    // it does not tell which of them was hit.
                    Log.e("making", "left top true");
                    hitRegion1 = false;
                    hitRegion2 = false;
                    hitRegion3 = false;
                    hitRegion4 = false;
                    hitRegion5 = false;
                    hitRegion6 = false;
                    hitRegion7 = false;
                    hitRegion8 = false;
                    hitRegion9 = false;
                    hitRegion10 = false;
                    hitRegion11 = false;
                    draggedLeftEyeWhite = false;
                    draggedAnchor = false;
                    draggedMouth = true;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (iconDX) + FrontEyesStickman.xSensitivity * 2 && touchX > iconDX - FrontEyesStickman.xSensitivity * 2 &&
                           touchY < iconDY + FrontEyesStickman.ySensitivity * 2 && touchY > iconDY - FrontEyesStickman.ySensitivity * 2) {
                    Log.e("making", "left top true");
                    hitRegion1 = false;
                    hitRegion2 = false;
                    hitRegion3 = false;
                    hitRegion4 = false;
                    hitRegion5 = false;
                    hitRegion6 = false;
                    hitRegion7 = false;
                    hitRegion8 = false;
                    hitRegion9 = false;
                    hitRegion10 = false;
                    hitRegion11 = false;
                    draggedLeftEyeWhite = false;
                    draggedAnchor = false;
                    draggedMouth = false;
                    draggedHead = true;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (iconEX) + FrontEyesStickman.xSensitivity * 2 && touchX > iconEX - FrontEyesStickman.xSensitivity * 2 &&
                           touchY < iconEY + FrontEyesStickman.ySensitivity * 2 && touchY > iconEY - FrontEyesStickman.ySensitivity * 2) {
                    Log.e("making", "left top true");
                    hitRegion1 = false;
                    hitRegion2 = false;
                    hitRegion3 = false;
                    hitRegion4 = false;
                    hitRegion5 = false;
                    hitRegion6 = false;
                    hitRegion7 = false;
                    hitRegion8 = false;
                    hitRegion9 = false;
                    hitRegion10 = false;
                    hitRegion11 = false;
                    draggedLeftEyeWhite = false;
                    draggedAnchor = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = true;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (iconFX) + FrontEyesStickman.xSensitivity * 2 && touchX > iconFX - FrontEyesStickman.xSensitivity * 2 &&
                           touchY < iconFY + FrontEyesStickman.ySensitivity * 2 && touchY > iconFY - FrontEyesStickman.ySensitivity * 2) {
                    Log.e("making", "left top true");
                    hitRegion1 = false;
                    hitRegion2 = false;
                    hitRegion3 = false;
                    hitRegion4 = false;
                    hitRegion5 = false;
                    hitRegion6 = false;
                    hitRegion7 = false;
                    hitRegion8 = false;
                    hitRegion9 = false;
                    hitRegion10 = false;
                    hitRegion11 = false;
                    draggedLeftEyeWhite = false;
                    draggedAnchor = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = true;
                    needsRedraw = false;
                } else {

                    hitRegion1 = false;
                    hitRegion2 = false;
                    hitRegion3 = false;
                    hitRegion4 = false;
                    hitRegion5 = false;
                    hitRegion6 = false;
                    hitRegion7 = false;
                    hitRegion8 = false;
                    hitRegion9 = false;
                    hitRegion10 = false;
                    hitRegion11 = false;
                    draggedLeftEyeWhite = false;
                    draggedAnchor = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    iconBX = anchorX;
                    iconBY = anchorY + baseSize * 2.5;
                    needsRedraw = true;

                }
                break;
            case MotionEvent.ACTION_UP:
                // The first release after the tutorial shows writes "TutorialShow" as false with a
                // synchronous commit() and makes llTutorial visible. The flag is then cleared, so
                // this runs only once per showing.
                if (FrontEyesStickman.tutorialShown) {
                    FrontEyesStickman.sharedPreferences.edit().putBoolean("TutorialShow", false).commit();
                    FrontEyesStickman.llTutorial.setVisibility(View.VISIBLE);
                }
                FrontEyesStickman.tutorialShown = false;

                // Releasing ends any pinch scale, and every icon drag ends with iconB and iconE
                // snapped back to their rest offsets: iconB 2.5 × baseSize below the anchor, iconE
                // 2.5 × baseSize below iconD.
                scaleFactor = 1;
                iconBX = anchorX;
                iconBY = anchorY + (baseSize * 2.5);
                // iconE is placed from iconD's current position, so moving iconD during a drag
                // also moves where iconE rests after release.
                iconEX = iconDX;
                iconEY = iconDY + (baseSize * 2.5);
                needsRedraw = true;
                // Only four dragged flags are cleared on release. draggedLeftEyeWhite, draggedHead
                // and every hitRegion flag stay as ACTION_DOWN left them until the next
                // ACTION_DOWN overwrites them.
                draggedAnchor = false;
                draggedMouth = false;
                draggedNose = false;
                draggedBody = false;

                // Called after the snap-back so paints and distances are rebuilt from the reset
                // icon positions. The early return skips the invalidate() below, so this path
                // relies on this call or a later event to trigger a redraw.
                setUpPaintsAndDistances();
                return true;
            default:
                return true;
        }
        // Reached only from ACTION_MOVE and ACTION_DOWN, the two cases that break instead of
        // returning. This is the only place the view asks to redraw during a touch.
        invalidate();
        return true;
    }
}
