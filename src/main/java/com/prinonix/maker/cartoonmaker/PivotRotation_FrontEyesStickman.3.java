package com.prinonix.maker.cartoonmaker;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

/**
 * Touch-driven editor for a jointed stick figure. Each frame, onDraw applies the one pending edit
 * chosen by a flag, then redraws. The flags are tested in a fixed order and the first true one
 * wins, so only one edit runs per frame even if several flags are set.
 */
public class PivotRotation_FrontEyesStickman extends View implements View.OnTouchListener {

    float savedHalfUnit;
    double distURX;
    double distURY;
    double distUR;
    double touchX;
    double newPointX;
    double touchY;
    double newPointY;
    double angleA;
    double angleB;
    /**
     * Supplies every direction used below. All polar positions are rebuilt with Math.cos and
     * Math.sin from its results, so they are treated as radians.
     */
    AngleCalculator angleCalculator;
    double previousAngle;
    double lastAngle;
    /**
     * Accumulated direction of handle3 as seen from the anchor, together with armLength1. Hit
     * region 2 turns it by each change in the elbow angle, and hit region 3 resets it.
     */
    double angleOffset;
    double previousAngle2;
    double lastAngle2;
    /**
     * Same pairing for the hand around the anchor: angleOffset2 with armLength2. Hit region 4
     * turns it and hit region 5 resets it.
     */
    double angleOffset2;
    double previousAngle3;
    double lastAngle3;
    /**
     * Direction of the ankle as seen from handle6, paired with armLength3. Hit region 7 turns it
     * and hit region 8 resets it.
     */
    double angleOffset3;
    double previousAngle4;
    double lastAngle4;
    /**
     * Direction of handle10 as seen from handle6, paired with armLength4. Hit region 9 turns it
     * and hit region 10 resets it.
     */
    double angleOffset4;
    double previousBodyAngle;
    double lastBodyAngle;
    /**
     * angleOffset5 to angleOffset9 are the directions of handle7, ankle, handle11, handle9 and
     * handle10 as seen from the anchor. Each pairs with the diagonal of the same ordinal, so hit
     * region 6 can swing all of them about the anchor together.
     */
    double angleOffset5;
    double angleOffset6;
    double angleOffset7;
    Paint blackStrokePaint;
    double angleOffset8;
    Paint dotPaint;
    double angleOffset9;
    Paint redStrokePaint;
    double armLength2;
    Paint bonePaint;
    double armLength4;
    Paint blackFillPaint;
    double armLength3;
    Paint orangeFillPaint;
    /**
     * Distance from the anchor to the ankle, paired with angleOffset6.
     */
    double diagonalSixth;
    Paint eyePaint;
    /**
     * Distance from the anchor to handle7, paired with angleOffset5.
     */
    double diagonalFifth;
    Paint blackDotPaint;
    /**
     * Distance from the anchor to handle11, paired with angleOffset7.
     */
    double diagonalSeventh;
    /**
     * Distance from the anchor to handle9, paired with angleOffset8.
     */
    double diagonalEighth;
    /**
     * Distance from the anchor to handle10, paired with angleOffset9.
     */
    double diagonalNinth;
    /**
     * The canvas of the frame currently being drawn. It is reassigned at the start of every
     * onDraw.
     */
    Canvas canvas;

    boolean isDragging = false;
    // draws the whole figure with its icons on every pass
    boolean needsRedraw = true;
    boolean isZooming = false;
    boolean isRotating = false;

    /**
     * The three icons are decoded once, when the view is built. Each is drawn twice, at two
     * positions, so there are six controls.
     */
    Bitmap dragBitmap = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.dragging);
    Bitmap zoomIcon = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.zoom);
    Bitmap rotateIcon = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.rotate);
    /**
     * The icons are drawn centred on their points by subtracting half of these sizes. While both
     * are zero, the top-left corner of each icon sits on its point.
     */
    float iconWidth = 0.0F;
    float iconHeight = 0.0F;
    /**
     * Despite their names, these flags select the whole-figure controls: left eye = first drag
     * icon, mouth = first rotate icon, right eye = first zoom icon, head = second drag icon, body
     * = second rotate icon, nose = second zoom icon, hair = background only.
     */
    boolean draggedLeftEye = false;
    boolean draggedRightEye = false;
    boolean draggedMouth = false;
    boolean draggedNose = false;
    boolean draggedHead = false;
    boolean draggedBody = false;
    boolean draggedHair = false;
    Bitmap backgroundBitmap = null;
    /**
     * Hit regions 1 to 11 select a single joint to drag: the anchor, elbow, handle3, handle4,
     * hand, handle6, handle7, ankle, handle9, handle10 and handle11, in that order.
     */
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
    /**
     * Spacing unit for the controls. Each second icon sits baseSize * 6 to the left of its
     * partner. Example: baseSize 10 puts it 60 px to the left.
     */
    double baseSize;
    /**
     * Fixed segment length. Every dragged joint is placed this far from its parent; handle6 is
     * placed twice this far from the anchor.
     */
    double centerDistance;
    // radius of the head circle
    float halfUnit;
    double armLength1;

    // joints of the figure; the anchor is the point every limb hangs from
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
    // center of the head circle, needed to draw the eyes
    double faceCenterX;
    double faceCenterY;

    // positions of the six control icons
    double iconAX;
    double iconAY;
    double iconBCX;
    double iconBCY;
    double iconICX;
    double iconICY;
    double iconACX;
    double iconACY;
    double iconDCX;
    double iconDCY;
    double iconCCX;
    double iconCCY;

    /**
     * Pose drawn, with small black dots, when isDragging is the active state.
     */
    double savedAnchorX;
    double savedAnchorY;
    double savedElbowX;
    double savedElbowY;
    double savedHandle3X;
    double savedHandle3Y;
    double savedHandle4X;
    double savedHandle4Y;
    double savedHandX;
    double savedHandY;
    double savedHandle6X;
    double savedHandle6Y;
    double savedHandle7X;
    double savedHandle7Y;
    double savedAnkleX;
    double savedAnkleY;
    double savedHandle9X;
    double savedHandle9Y;
    double savedHandle10X;
    double savedHandle10Y;
    double savedHandle11X;
    double savedHandle11Y;
    double savedFaceCenterX;
    double savedFaceCenterY;

    // figure drawn behind the current one with the bone paint
    double boneAnchorX;
    double boneAnchorY;
    double boneElbowX;
    double boneElbowY;
    double boneHandle3X;
    double boneHandle3Y;
    double boneHandle4X;
    double boneHandle4Y;
    double boneHandX;
    double boneHandY;
    double boneHandle6X;
    double boneHandle6Y;
    double boneHandle7X;
    double boneHandle7Y;
    double boneAnkleX;
    double boneAnkleY;
    double boneHandle9X;
    double boneHandle9Y;
    double boneHandle10X;
    double boneHandle10Y;
    double boneFaceCenterX;
    double boneFaceCenterY;
    double boneHalfUnit;

    /**
     * Runs the selected edit, then paints. It reads the touch point from touchX and touchY, so
     * those must be set before invalidating.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;

        // This block draws on the same canvas before any edit branch runs. When a branch also
        // runs, it paints the figure a second time on top.
        if (needsRedraw) {
            // Color.TRANSPARENT drawn in the default mode leaves existing pixels unchanged, so
            // this does not erase what is already there.
            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) elbowX, (float) elbowY, blackStrokePaint);
            canvas.drawLine((float) elbowX, (float) elbowY, (float) handle3X, (float) handle3Y, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle4X, (float) handle4Y, blackStrokePaint);
            canvas.drawLine((float) handle4X, (float) handle4Y, (float) handX, (float) handY, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle6X, (float) handle6Y, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle7X, (float) handle7Y, blackStrokePaint);
            canvas.drawLine((float) handle7X, (float) handle7Y, (float) ankleX, (float) ankleY, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle9X, (float) handle9Y, blackStrokePaint);
            canvas.drawLine((float) handle9X, (float) handle9Y, (float) handle10X, (float) handle10Y, blackStrokePaint);

            // Head is the circle whose diameter runs from handle6 to handle11. Example: handle6
            // (100,200) and handle11 (100,140) give centre (100,170) and radius 30.
            faceCenterX = (handle11X - handle6X) / 2.0 + handle6X;
            faceCenterY = handle6Y + (handle11Y - handle6Y) / 2.0;
            halfUnit = (float) Math.hypot(handle11X - handle6X, handle11Y - handle6Y) / 2.0F;

            canvas.drawCircle((float) faceCenterX, (float) faceCenterY, halfUnit, blackStrokePaint);
            // Eyes are offset by a third of the radius sideways and a quarter upward, with a sixth
            // of the radius as their size. Example: radius 30 gives eyes at ±10, −7.5 with radius
            // 5, and pupils of radius 2.5.
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);

            // The anchor is marked in orange so it stands apart from the other joint dots.
            canvas.drawCircle((float) anchorX2, (float) anchorY2, 6, orangeFillPaint);
            canvas.drawCircle((float) elbowX, (float) elbowY, 6, dotPaint);
            canvas.drawCircle((float) handle3X, (float) handle3Y, 6, dotPaint);
            canvas.drawCircle((float) handle4X, (float) handle4Y, 6, dotPaint);
            canvas.drawCircle((float) handX, (float) handY, 6, dotPaint);
            canvas.drawCircle((float) handle6X, (float) handle6Y, 6, dotPaint);
            canvas.drawCircle((float) handle7X, (float) handle7Y, 6, dotPaint);
            canvas.drawCircle((float) ankleX, (float) ankleY, 6, dotPaint);
            canvas.drawCircle((float) handle9X, (float) handle9Y, 6, dotPaint);
            canvas.drawCircle((float) handle10X, (float) handle10Y, 6, dotPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);

            // There are two of each control: zoom, drag and rotate. The second copy of each is
            // placed baseSize * 6 to the left of the first.
            this.canvas.drawBitmap(zoomIcon, (float) iconAX - iconWidth / 2.0F, (float) iconAY - iconHeight / 2.0F, null);
            this.canvas.drawBitmap(dragBitmap, (float) iconICX - iconWidth / 2.0F, (float) iconICY - iconHeight / 2.0F, null);
            this.canvas.drawBitmap(rotateIcon, (float) iconBCX - iconWidth / 2.0F, (float) iconBCY - iconHeight / 2.0F, null);
            this.canvas.drawBitmap(dragBitmap, (float) iconACX - iconWidth / 2.0F, (float) iconACY - iconHeight / 2.0F, null);
            this.canvas.drawBitmap(zoomIcon, (float) iconCCX - iconWidth / 2.0F, (float) iconCCY - iconHeight / 2.0F, null);
            this.canvas.drawBitmap(rotateIcon, (float) iconDCX - iconWidth / 2.0F, (float) iconDCY - iconHeight / 2.0F, null);
        }

        // Drag the anchor: every point shifts by the anchor's movement.
        if (hitRegion1) {
            // move the whole figure with the anchor
            double deltaX = touchX - anchorX2;
            double deltaY = touchY - anchorY2;
            elbowX = deltaX + elbowX;
            elbowY = deltaY + elbowY;
            handle3X += deltaX;
            handle3Y += deltaY;
            handle4X = deltaX + handle4X;
            handle4Y = deltaY + handle4Y;
            handX = deltaX + handX;
            handY = deltaY + handY;
            handle6X = deltaX + handle6X;
            handle6Y = deltaY + handle6Y;
            handle7X = deltaX + handle7X;
            handle7Y = deltaY + handle7Y;
            ankleX = deltaX + ankleX;
            ankleY = deltaY + ankleY;
            handle9X = deltaX + handle9X;
            handle9Y = deltaY + handle9Y;
            handle10X = deltaX + handle10X;
            handle10Y = deltaY + handle10Y;
            handle11X = deltaX + handle11X;
            handle11Y = deltaY + handle11Y;
            faceCenterX = deltaX + faceCenterX;
            faceCenterY = deltaY + faceCenterY;
            iconICX = deltaX + iconICX;
            iconICY = deltaY + iconICY;
            iconAX = deltaX + iconAX;
            iconAY = deltaY + iconAY;
            iconBCX = deltaX + iconBCX;
            iconBCY = deltaY + iconBCY;
            // The left-hand icons are rebuilt from their partners rather than shifted, which keeps
            // the 6 * baseSize spacing exact.
            iconACX = iconAX - baseSize * 6.0;
            iconACY = iconAY;
            iconDCX = iconBCX - baseSize * 6.0;
            iconDCY = iconBCY;
            iconCCX = iconICX - baseSize * 6.0;
            iconCCY = iconICY;
            // The anchor is set last because every delta above is measured from its old value.
            anchorX2 = touchX;
            anchorY2 = touchY;

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) elbowX, (float) elbowY, blackStrokePaint);
            canvas.drawLine((float) elbowX, (float) elbowY, (float) handle3X, (float) handle3Y, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle4X, (float) handle4Y, blackStrokePaint);
            canvas.drawLine((float) handle4X, (float) handle4Y, (float) handX, (float) handY, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle6X, (float) handle6Y, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle7X, (float) handle7Y, blackStrokePaint);
            canvas.drawLine((float) handle7X, (float) handle7Y, (float) ankleX, (float) ankleY, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle9X, (float) handle9Y, blackStrokePaint);
            canvas.drawLine((float) handle9X, (float) handle9Y, (float) handle10X, (float) handle10Y, blackStrokePaint);

            canvas.drawCircle((float) faceCenterX, (float) faceCenterY, halfUnit, blackStrokePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);

            // The bone copy is drawn with bonePaint. It is drawn after the current figure but
            // before the joint dots, so the dots stay on top.
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneElbowX, (float) boneElbowY, bonePaint);
            canvas.drawLine((float) boneElbowX, (float) boneElbowY, (float) boneHandle3X, (float) boneHandle3Y, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle4X, (float) boneHandle4Y, bonePaint);
            canvas.drawLine((float) boneHandle4X, (float) boneHandle4Y, (float) boneHandX, (float) boneHandY, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle6X, (float) boneHandle6Y, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle7X, (float) boneHandle7Y, bonePaint);
            canvas.drawLine((float) boneHandle7X, (float) boneHandle7Y, (float) boneAnkleX, (float) boneAnkleY, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle9X, (float) boneHandle9Y, bonePaint);
            canvas.drawLine((float) boneHandle9X, (float) boneHandle9Y, (float) boneHandle10X, (float) boneHandle10Y, bonePaint);
            canvas.drawCircle((float) boneFaceCenterX, (float) boneFaceCenterY, (float) boneHalfUnit, bonePaint);

            canvas.drawCircle((float) anchorX2, (float) anchorY2, 6, orangeFillPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);
            canvas.drawCircle((float) elbowX, (float) elbowY, 6, dotPaint);
            canvas.drawCircle((float) handle3X, (float) handle3Y, 6, dotPaint);
            canvas.drawCircle((float) handle4X, (float) handle4Y, 6, dotPaint);
            canvas.drawCircle((float) handX, (float) handY, 6, dotPaint);
            canvas.drawCircle((float) handle6X, (float) handle6Y, 6, dotPaint);
            canvas.drawCircle((float) handle7X, (float) handle7Y, 6, dotPaint);
            canvas.drawCircle((float) ankleX, (float) ankleY, 6, dotPaint);
            canvas.drawCircle((float) handle9X, (float) handle9Y, 6, dotPaint);
            canvas.drawCircle((float) handle10X, (float) handle10Y, 6, dotPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);

            // A red ring marks the joint currently being dragged.
            canvas.drawCircle((float) anchorX2, (float) anchorY2, 10, redStrokePaint);

        } else if (hitRegion2) {
            // keep the elbow at a fixed distance from the anchor, in the touch direction
            distUR = (float) Math.hypot(distURX = touchX - anchorX2, distURY = touchY - anchorY2);
            newPointX = distURX / distUR * centerDistance + anchorX2;
            newPointY = anchorY2 + centerDistance * (distURY / distUR);
            elbowX = newPointX;
            elbowY = newPointY;
            lastAngle = angleCalculator.angleBetween(anchorX2, anchorY2, newPointX, newPointY);

            // the lower limb turns by the same angle as the upper one
            if (lastAngle < previousAngle) {
                angleOffset = angleOffset - (previousAngle - lastAngle);
                // previousAngle must follow lastAngle; otherwise the same change would be added
                // again on the next frame.
                previousAngle = lastAngle;
                handle3X = anchorX2 + armLength1 * Math.cos(angleOffset);
                handle3Y = anchorY2 + armLength1 * Math.sin(angleOffset);
            } else if (lastAngle > previousAngle) {
                angleOffset = angleOffset + (lastAngle - previousAngle);
                previousAngle = lastAngle;
                handle3X = anchorX2 + armLength1 * Math.cos(angleOffset);
                handle3Y = anchorY2 + armLength1 * Math.sin(angleOffset);
            }

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) elbowX, (float) elbowY, blackStrokePaint);
            canvas.drawLine((float) elbowX, (float) elbowY, (float) handle3X, (float) handle3Y, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle4X, (float) handle4Y, blackStrokePaint);
            canvas.drawLine((float) handle4X, (float) handle4Y, (float) handX, (float) handY, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle6X, (float) handle6Y, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle7X, (float) handle7Y, blackStrokePaint);
            canvas.drawLine((float) handle7X, (float) handle7Y, (float) ankleX, (float) ankleY, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle9X, (float) handle9Y, blackStrokePaint);
            canvas.drawLine((float) handle9X, (float) handle9Y, (float) handle10X, (float) handle10Y, blackStrokePaint);

            canvas.drawCircle((float) faceCenterX, (float) faceCenterY, halfUnit, blackStrokePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);

            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneElbowX, (float) boneElbowY, bonePaint);
            canvas.drawLine((float) boneElbowX, (float) boneElbowY, (float) boneHandle3X, (float) boneHandle3Y, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle4X, (float) boneHandle4Y, bonePaint);
            canvas.drawLine((float) boneHandle4X, (float) boneHandle4Y, (float) boneHandX, (float) boneHandY, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle6X, (float) boneHandle6Y, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle7X, (float) boneHandle7Y, bonePaint);
            canvas.drawLine((float) boneHandle7X, (float) boneHandle7Y, (float) boneAnkleX, (float) boneAnkleY, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle9X, (float) boneHandle9Y, bonePaint);
            canvas.drawLine((float) boneHandle9X, (float) boneHandle9Y, (float) boneHandle10X, (float) boneHandle10Y, bonePaint);
            canvas.drawCircle((float) boneFaceCenterX, (float) boneFaceCenterY, (float) boneHalfUnit, bonePaint);

            canvas.drawCircle((float) anchorX2, (float) anchorY2, 6, orangeFillPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);
            canvas.drawCircle((float) elbowX, (float) elbowY, 6, dotPaint);
            canvas.drawCircle((float) handle3X, (float) handle3Y, 6, dotPaint);
            canvas.drawCircle((float) handle4X, (float) handle4Y, 6, dotPaint);
            canvas.drawCircle((float) handX, (float) handY, 6, dotPaint);
            canvas.drawCircle((float) handle6X, (float) handle6Y, 6, dotPaint);
            canvas.drawCircle((float) handle7X, (float) handle7Y, 6, dotPaint);
            canvas.drawCircle((float) ankleX, (float) ankleY, 6, dotPaint);
            canvas.drawCircle((float) handle9X, (float) handle9Y, 6, dotPaint);
            canvas.drawCircle((float) handle10X, (float) handle10Y, 6, dotPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);

            canvas.drawCircle((float) elbowX, (float) elbowY, 10, redStrokePaint);

        } else if (hitRegion3) {
            // Editing handle3 alone changes the arm's stored shape. The offsets are refreshed here
            // so that a later elbow drag turns the arm from this new pose.
            angleA = angleCalculator.angleBetween(elbowX, elbowY, handle3X, handle3Y);
            distUR = (float) Math.hypot(distURX = touchX - elbowX, distURY = touchY - elbowY);
            newPointX = elbowX + distURX / distUR * centerDistance;
            newPointY = elbowY + centerDistance * (distURY / distUR);
            handle3X = newPointX;
            handle3Y = newPointY;
            // Measured from the anchor, not from the elbow, because hit region 2 rebuilds handle3
            // around the anchor.
            angleOffset = angleCalculator.angleBetween(anchorX2, anchorY2, newPointX, newPointY);
            // Math.hypot is symmetric in its arguments, so passing them in y, x order gives the
            // same length.
            armLength1 = Math.hypot(handle3Y - anchorY2, handle3X - anchorX2);
            // Refreshed here as well, so hit region 4 uses the hand's current distance from the
            // anchor.
            armLength2 = Math.hypot(handY - anchorY2, handX - anchorX2);

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) elbowX, (float) elbowY, blackStrokePaint);
            canvas.drawLine((float) elbowX, (float) elbowY, (float) handle3X, (float) handle3Y, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle4X, (float) handle4Y, blackStrokePaint);
            canvas.drawLine((float) handle4X, (float) handle4Y, (float) handX, (float) handY, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle6X, (float) handle6Y, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle7X, (float) handle7Y, blackStrokePaint);
            canvas.drawLine((float) handle7X, (float) handle7Y, (float) ankleX, (float) ankleY, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle9X, (float) handle9Y, blackStrokePaint);
            canvas.drawLine((float) handle9X, (float) handle9Y, (float) handle10X, (float) handle10Y, blackStrokePaint);

            canvas.drawCircle((float) faceCenterX, (float) faceCenterY, halfUnit, blackStrokePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);

            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneElbowX, (float) boneElbowY, bonePaint);
            canvas.drawLine((float) boneElbowX, (float) boneElbowY, (float) boneHandle3X, (float) boneHandle3Y, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle4X, (float) boneHandle4Y, bonePaint);
            canvas.drawLine((float) boneHandle4X, (float) boneHandle4Y, (float) boneHandX, (float) boneHandY, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle6X, (float) boneHandle6Y, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle7X, (float) boneHandle7Y, bonePaint);
            canvas.drawLine((float) boneHandle7X, (float) boneHandle7Y, (float) boneAnkleX, (float) boneAnkleY, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle9X, (float) boneHandle9Y, bonePaint);
            canvas.drawLine((float) boneHandle9X, (float) boneHandle9Y, (float) boneHandle10X, (float) boneHandle10Y, bonePaint);
            canvas.drawCircle((float) boneFaceCenterX, (float) boneFaceCenterY, (float) boneHalfUnit, bonePaint);

            canvas.drawCircle((float) anchorX2, (float) anchorY2, 6, orangeFillPaint);
            canvas.drawCircle((float) elbowX, (float) elbowY, 6, dotPaint);
            canvas.drawCircle((float) handle3X, (float) handle3Y, 6, dotPaint);
            canvas.drawCircle((float) handle4X, (float) handle4Y, 6, dotPaint);
            canvas.drawCircle((float) handX, (float) handY, 6, dotPaint);
            canvas.drawCircle((float) handle6X, (float) handle6Y, 6, dotPaint);
            canvas.drawCircle((float) handle7X, (float) handle7Y, 6, dotPaint);
            canvas.drawCircle((float) ankleX, (float) ankleY, 6, dotPaint);
            canvas.drawCircle((float) handle9X, (float) handle9Y, 6, dotPaint);
            canvas.drawCircle((float) handle10X, (float) handle10Y, 6, dotPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);

            canvas.drawCircle((float) handle3X, (float) handle3Y, 10, redStrokePaint);

        } else if (hitRegion4) {
            distUR = (float) Math.hypot(distURX = touchX - anchorX2, distURY = touchY - anchorY2);
            newPointX = distURX / distUR * centerDistance + anchorX2;
            newPointY = anchorY2 + centerDistance * (distURY / distUR);
            handle4X = newPointX;
            handle4Y = newPointY;
            lastAngle2 = angleCalculator.angleBetween(anchorX2, anchorY2, newPointX, newPointY);

            // Same delta scheme as hit region 2, applied to the second arm. The hand keeps its
            // angle relative to handle4 while handle4 moves.
            if (lastAngle2 < previousAngle2) {
                angleOffset2 -= previousAngle2 - lastAngle2;
                previousAngle2 = lastAngle2;
                // Only this branch narrows the result to float before adding it, so it keeps less
                // precision than the branch below.
                handX = anchorX2 + (float) (armLength2 * Math.cos(angleOffset2));
                handY = anchorY2 + (float) (armLength2 * Math.sin(angleOffset2));
            } else if (lastAngle2 > previousAngle2) {
                angleOffset2 += lastAngle2 - previousAngle2;
                previousAngle2 = lastAngle2;
                handX = anchorX2 + armLength2 * Math.cos(angleOffset2);
                handY = anchorY2 + armLength2 * Math.sin(angleOffset2);
            }

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) elbowX, (float) elbowY, blackStrokePaint);
            canvas.drawLine((float) elbowX, (float) elbowY, (float) handle3X, (float) handle3Y, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle4X, (float) handle4Y, blackStrokePaint);
            canvas.drawLine((float) handle4X, (float) handle4Y, (float) handX, (float) handY, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle6X, (float) handle6Y, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle7X, (float) handle7Y, blackStrokePaint);
            canvas.drawLine((float) handle7X, (float) handle7Y, (float) ankleX, (float) ankleY, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle9X, (float) handle9Y, blackStrokePaint);
            canvas.drawLine((float) handle9X, (float) handle9Y, (float) handle10X, (float) handle10Y, blackStrokePaint);

            canvas.drawCircle((float) faceCenterX, (float) faceCenterY, halfUnit, blackStrokePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);

            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneElbowX, (float) boneElbowY, bonePaint);
            canvas.drawLine((float) boneElbowX, (float) boneElbowY, (float) boneHandle3X, (float) boneHandle3Y, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle4X, (float) boneHandle4Y, bonePaint);
            canvas.drawLine((float) boneHandle4X, (float) boneHandle4Y, (float) boneHandX, (float) boneHandY, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle6X, (float) boneHandle6Y, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle7X, (float) boneHandle7Y, bonePaint);
            canvas.drawLine((float) boneHandle7X, (float) boneHandle7Y, (float) boneAnkleX, (float) boneAnkleY, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle9X, (float) boneHandle9Y, bonePaint);
            canvas.drawLine((float) boneHandle9X, (float) boneHandle9Y, (float) boneHandle10X, (float) boneHandle10Y, bonePaint);
            canvas.drawCircle((float) boneFaceCenterX, (float) boneFaceCenterY, (float) boneHalfUnit, bonePaint);

            canvas.drawCircle((float) anchorX2, (float) anchorY2, 6, orangeFillPaint);
            canvas.drawCircle((float) elbowX, (float) elbowY, 6, dotPaint);
            canvas.drawCircle((float) handle3X, (float) handle3Y, 6, dotPaint);
            canvas.drawCircle((float) handle4X, (float) handle4Y, 6, dotPaint);
            canvas.drawCircle((float) handX, (float) handY, 6, dotPaint);
            canvas.drawCircle((float) handle6X, (float) handle6Y, 6, dotPaint);
            canvas.drawCircle((float) handle7X, (float) handle7Y, 6, dotPaint);
            canvas.drawCircle((float) ankleX, (float) ankleY, 6, dotPaint);
            canvas.drawCircle((float) handle9X, (float) handle9Y, 6, dotPaint);
            canvas.drawCircle((float) handle10X, (float) handle10Y, 6, dotPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);

            canvas.drawCircle((float) handle4X, (float) handle4Y, 10, redStrokePaint);

        } else if (hitRegion5) {
            // The hand is placed one unit from handle4, toward the touch.
            distUR = (float) Math.hypot(distURX = touchX - handle4X, distURY = touchY - handle4Y);
            newPointX = handle4X + distURX / distUR * centerDistance;
            newPointY = handle4Y + centerDistance * (distURY / distUR);
            handX = newPointX;
            handY = newPointY;
            // The hand's polar data around the anchor is reset so that a later handle4 drag swings
            // it from here.
            angleOffset2 = angleCalculator.angleBetween(anchorX2, anchorY2, newPointX, newPointY);
            // handle7 is not moved in this branch. Its anchor angle is simply refreshed along with
            // the others.
            angleOffset5 = angleCalculator.angleBetween(anchorX2, anchorY2, handle7X, handle7Y);
            armLength2 = Math.hypot(handY - anchorY2, handX - anchorX2);

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) elbowX, (float) elbowY, blackStrokePaint);
            canvas.drawLine((float) elbowX, (float) elbowY, (float) handle3X, (float) handle3Y, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle4X, (float) handle4Y, blackStrokePaint);
            canvas.drawLine((float) handle4X, (float) handle4Y, (float) handX, (float) handY, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle6X, (float) handle6Y, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle7X, (float) handle7Y, blackStrokePaint);
            canvas.drawLine((float) handle7X, (float) handle7Y, (float) ankleX, (float) ankleY, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle9X, (float) handle9Y, blackStrokePaint);
            canvas.drawLine((float) handle9X, (float) handle9Y, (float) handle10X, (float) handle10Y, blackStrokePaint);

            canvas.drawCircle((float) faceCenterX, (float) faceCenterY, halfUnit, blackStrokePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);

            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneElbowX, (float) boneElbowY, bonePaint);
            canvas.drawLine((float) boneElbowX, (float) boneElbowY, (float) boneHandle3X, (float) boneHandle3Y, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle4X, (float) boneHandle4Y, bonePaint);
            canvas.drawLine((float) boneHandle4X, (float) boneHandle4Y, (float) boneHandX, (float) boneHandY, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle6X, (float) boneHandle6Y, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle7X, (float) boneHandle7Y, bonePaint);
            canvas.drawLine((float) boneHandle7X, (float) boneHandle7Y, (float) boneAnkleX, (float) boneAnkleY, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle9X, (float) boneHandle9Y, bonePaint);
            canvas.drawLine((float) boneHandle9X, (float) boneHandle9Y, (float) boneHandle10X, (float) boneHandle10Y, bonePaint);
            canvas.drawCircle((float) boneFaceCenterX, (float) boneFaceCenterY, (float) boneHalfUnit, bonePaint);

            canvas.drawCircle((float) anchorX2, (float) anchorY2, 6, orangeFillPaint);
            canvas.drawCircle((float) elbowX, (float) elbowY, 6, dotPaint);
            canvas.drawCircle((float) handle3X, (float) handle3Y, 6, dotPaint);
            canvas.drawCircle((float) handle4X, (float) handle4Y, 6, dotPaint);
            canvas.drawCircle((float) handX, (float) handY, 6, dotPaint);
            canvas.drawCircle((float) handle6X, (float) handle6Y, 6, dotPaint);
            canvas.drawCircle((float) handle7X, (float) handle7Y, 6, dotPaint);
            canvas.drawCircle((float) ankleX, (float) ankleY, 6, dotPaint);
            canvas.drawCircle((float) handle9X, (float) handle9Y, 6, dotPaint);
            canvas.drawCircle((float) handle10X, (float) handle10Y, 6, dotPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);

            canvas.drawCircle((float) handX, (float) handY, 10, redStrokePaint);

        } else if (hitRegion6) {
            // the torso point sits two units from the anchor; everything hanging from it turns along
            distUR = Math.hypot(distURX = touchX - anchorX2, distURY = touchY - anchorY2);
            // Example: anchor (0,0), touch (0,100), centerDistance 20 puts handle6 at (0,40).
            newPointX = centerDistance * 2.0 * (distURX / distUR) + anchorX2;
            newPointY = anchorY2 + centerDistance * 2.0 * (distURY / distUR);
            handle6X = newPointX;
            handle6Y = newPointY;
            lastBodyAngle = angleCalculator.angleBetween(anchorX2, anchorY2, newPointX, newPointY);

            // Every point hanging from handle6 is turned about the anchor by the same change,
            // keeping its stored distance from the anchor. That way the legs, second arm and head
            // swing rigidly with the torso.
            if (lastBodyAngle < previousBodyAngle) {
                angleOffset6 -= previousBodyAngle - lastBodyAngle;
                ankleX = anchorX2 + diagonalSixth * Math.cos(angleOffset6);
                ankleY = anchorY2 + diagonalSixth * Math.sin(angleOffset6);
                angleOffset5 -= previousBodyAngle - lastBodyAngle;
                handle7X = anchorX2 + diagonalFifth * Math.cos(angleOffset5);
                handle7Y = anchorY2 + diagonalFifth * Math.sin(angleOffset5);
                angleOffset7 -= previousBodyAngle - lastBodyAngle;
                handle11X = anchorX2 + diagonalSeventh * Math.cos(angleOffset7);
                handle11Y = anchorY2 + diagonalSeventh * Math.sin(angleOffset7);
                angleOffset8 -= previousBodyAngle - lastBodyAngle;
                handle9X = anchorX2 + diagonalEighth * Math.cos(angleOffset8);
                handle9Y = anchorY2 + diagonalEighth * Math.sin(angleOffset8);
                angleOffset9 -= previousBodyAngle - lastBodyAngle;
                handle10X = anchorX2 + diagonalNinth * Math.cos(angleOffset9);
                handle10Y = anchorY2 + diagonalNinth * Math.sin(angleOffset9);
                // Updated only after all five offsets have used the old previousBodyAngle.
                previousBodyAngle = lastBodyAngle;
            } else if (lastBodyAngle > previousBodyAngle) {
                angleOffset6 += lastBodyAngle - previousBodyAngle;
                ankleX = anchorX2 + diagonalSixth * Math.cos(angleOffset6);
                ankleY = anchorY2 + diagonalSixth * Math.sin(angleOffset6);
                angleOffset5 += lastBodyAngle - previousBodyAngle;
                handle7X = anchorX2 + diagonalFifth * Math.cos(angleOffset5);
                handle7Y = anchorY2 + diagonalFifth * Math.sin(angleOffset5);
                angleOffset7 += lastBodyAngle - previousBodyAngle;
                handle11X = anchorX2 + diagonalSeventh * Math.cos(angleOffset7);
                handle11Y = anchorY2 + diagonalSeventh * Math.sin(angleOffset7);
                angleOffset8 += lastBodyAngle - previousBodyAngle;
                handle9X = anchorX2 + diagonalEighth * Math.cos(angleOffset8);
                handle9Y = anchorY2 + diagonalEighth * Math.sin(angleOffset8);
                angleOffset9 += lastBodyAngle - previousBodyAngle;
                handle10X = anchorX2 + diagonalNinth * Math.cos(angleOffset9);
                handle10Y = anchorY2 + diagonalNinth * Math.sin(angleOffset9);
                previousBodyAngle = lastBodyAngle;
            }

            // The head centre follows the moved ends. halfUnit is not recomputed here, so the head
            // radius stays as it was before the drag.
            faceCenterX = handle6X + (handle11X - handle6X) / 2.0;
            faceCenterY = handle6Y + (handle11Y - handle6Y) / 2.0;

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) elbowX, (float) elbowY, blackStrokePaint);
            canvas.drawLine((float) elbowX, (float) elbowY, (float) handle3X, (float) handle3Y, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle4X, (float) handle4Y, blackStrokePaint);
            canvas.drawLine((float) handle4X, (float) handle4Y, (float) handX, (float) handY, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle6X, (float) handle6Y, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle7X, (float) handle7Y, blackStrokePaint);
            canvas.drawLine((float) handle7X, (float) handle7Y, (float) ankleX, (float) ankleY, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle9X, (float) handle9Y, blackStrokePaint);
            canvas.drawLine((float) handle9X, (float) handle9Y, (float) handle10X, (float) handle10Y, blackStrokePaint);

            canvas.drawCircle((float) faceCenterX, (float) faceCenterY, halfUnit, blackStrokePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);

            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneElbowX, (float) boneElbowY, bonePaint);
            canvas.drawLine((float) boneElbowX, (float) boneElbowY, (float) boneHandle3X, (float) boneHandle3Y, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle4X, (float) boneHandle4Y, bonePaint);
            canvas.drawLine((float) boneHandle4X, (float) boneHandle4Y, (float) boneHandX, (float) boneHandY, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle6X, (float) boneHandle6Y, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle7X, (float) boneHandle7Y, bonePaint);
            canvas.drawLine((float) boneHandle7X, (float) boneHandle7Y, (float) boneAnkleX, (float) boneAnkleY, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle9X, (float) boneHandle9Y, bonePaint);
            canvas.drawLine((float) boneHandle9X, (float) boneHandle9Y, (float) boneHandle10X, (float) boneHandle10Y, bonePaint);
            canvas.drawCircle((float) boneFaceCenterX, (float) boneFaceCenterY, (float) boneHalfUnit, bonePaint);

            canvas.drawCircle((float) anchorX2, (float) anchorY2, 6, orangeFillPaint);
            canvas.drawCircle((float) elbowX, (float) elbowY, 6, dotPaint);
            canvas.drawCircle((float) handle3X, (float) handle3Y, 6, dotPaint);
            canvas.drawCircle((float) handle4X, (float) handle4Y, 6, dotPaint);
            canvas.drawCircle((float) handX, (float) handY, 6, dotPaint);
            canvas.drawCircle((float) handle6X, (float) handle6Y, 6, dotPaint);
            canvas.drawCircle((float) handle7X, (float) handle7Y, 6, dotPaint);
            canvas.drawCircle((float) ankleX, (float) ankleY, 6, dotPaint);
            canvas.drawCircle((float) handle9X, (float) handle9Y, 6, dotPaint);
            canvas.drawCircle((float) handle10X, (float) handle10Y, 6, dotPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);

            canvas.drawCircle((float) handle6X, (float) handle6Y, 10, redStrokePaint);

        } else if (hitRegion7) {
            // The leg's upper joint is placed one unit from handle6, toward the touch.
            distUR = (float) Math.hypot(distURX = touchX - handle6X, distURY = touchY - handle6Y);
            newPointX = distURX / distUR * centerDistance + handle6X;
            newPointY = handle6Y + centerDistance * (distURY / distUR);
            handle7X = newPointX;
            handle7Y = newPointY;
            lastAngle3 = angleCalculator.angleBetween(handle6X, handle6Y, newPointX, newPointY);

            // The ankle turns around handle6 by the same change, keeping its distance armLength3
            // from handle6.
            if (lastAngle3 < previousAngle3) {
                angleOffset3 = angleOffset3 - (previousAngle3 - lastAngle3);
                previousAngle3 = lastAngle3;
                ankleX = handle6X + armLength3 * Math.cos(angleOffset3);
                ankleY = handle6Y + armLength3 * Math.sin(angleOffset3);
            } else if (lastAngle3 > previousAngle3) {
                angleOffset3 = angleOffset3 + (lastAngle3 - previousAngle3);
                previousAngle3 = lastAngle3;
                ankleX = handle6X + armLength3 * Math.cos(angleOffset3);
                ankleY = handle6Y + armLength3 * Math.sin(angleOffset3);
            }

            // The anchor-relative polar data of handle7 and the ankle is refreshed, so that a
            // later torso drag keeps them attached in this new pose.
            diagonalFifth = Math.hypot(handle7Y - anchorY2, handle7X - anchorX2);
            diagonalSixth = Math.hypot(ankleY - anchorY2, ankleX - anchorX2);
            angleOffset6 = angleCalculator.angleBetween(anchorX2, anchorY2, ankleX, ankleY);
            angleOffset5 = angleCalculator.angleBetween(anchorX2, anchorY2, handle7X, handle7Y);
            // Its result is discarded, so this call changes nothing.
            angleCalculator.angleBetween(handle6X, handle6Y, handle7X, handle7Y);

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) elbowX, (float) elbowY, blackStrokePaint);
            canvas.drawLine((float) elbowX, (float) elbowY, (float) handle3X, (float) handle3Y, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle4X, (float) handle4Y, blackStrokePaint);
            canvas.drawLine((float) handle4X, (float) handle4Y, (float) handX, (float) handY, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle6X, (float) handle6Y, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle7X, (float) handle7Y, blackStrokePaint);
            canvas.drawLine((float) handle7X, (float) handle7Y, (float) ankleX, (float) ankleY, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle9X, (float) handle9Y, blackStrokePaint);
            canvas.drawLine((float) handle9X, (float) handle9Y, (float) handle10X, (float) handle10Y, blackStrokePaint);

            canvas.drawCircle((float) faceCenterX, (float) faceCenterY, halfUnit, blackStrokePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);

            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneElbowX, (float) boneElbowY, bonePaint);
            canvas.drawLine((float) boneElbowX, (float) boneElbowY, (float) boneHandle3X, (float) boneHandle3Y, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle4X, (float) boneHandle4Y, bonePaint);
            canvas.drawLine((float) boneHandle4X, (float) boneHandle4Y, (float) boneHandX, (float) boneHandY, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle6X, (float) boneHandle6Y, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle7X, (float) boneHandle7Y, bonePaint);
            canvas.drawLine((float) boneHandle7X, (float) boneHandle7Y, (float) boneAnkleX, (float) boneAnkleY, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle9X, (float) boneHandle9Y, bonePaint);
            canvas.drawLine((float) boneHandle9X, (float) boneHandle9Y, (float) boneHandle10X, (float) boneHandle10Y, bonePaint);
            canvas.drawCircle((float) boneFaceCenterX, (float) boneFaceCenterY, (float) boneHalfUnit, bonePaint);

            canvas.drawCircle((float) anchorX2, (float) anchorY2, 6, orangeFillPaint);
            canvas.drawCircle((float) elbowX, (float) elbowY, 6, dotPaint);
            canvas.drawCircle((float) handle3X, (float) handle3Y, 6, dotPaint);
            canvas.drawCircle((float) handle4X, (float) handle4Y, 6, dotPaint);
            canvas.drawCircle((float) handX, (float) handY, 6, dotPaint);
            canvas.drawCircle((float) handle6X, (float) handle6Y, 6, dotPaint);
            canvas.drawCircle((float) handle7X, (float) handle7Y, 6, dotPaint);
            canvas.drawCircle((float) ankleX, (float) ankleY, 6, dotPaint);
            canvas.drawCircle((float) handle9X, (float) handle9Y, 6, dotPaint);
            canvas.drawCircle((float) handle10X, (float) handle10Y, 6, dotPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);

            canvas.drawCircle((float) handle7X, (float) handle7Y, 10, redStrokePaint);

        } else if (hitRegion8) {
            // The ankle is placed one unit from handle7, toward the touch.
            distUR = (float) Math.hypot(distURX = touchX - handle7X, distURY = touchY - handle7Y);
            newPointX = handle7X + distURX / distUR * centerDistance;
            newPointY = handle7Y + centerDistance * (distURY / distUR);
            ankleX = newPointX;
            ankleY = newPointY;
            // The ankle's stored polar data is reset relative to both of its rotation centres:
            // handle6, used by hit region 7, and the anchor, used by hit region 6.
            angleOffset3 = angleCalculator.angleBetween(handle6X, handle6Y, newPointX, newPointY);
            angleOffset6 = angleCalculator.angleBetween(anchorX2, anchorY2, ankleX, ankleY);
            armLength3 = Math.hypot(ankleY - handle6Y, ankleX - handle6X);
            diagonalSixth = Math.hypot(ankleY - anchorY2, ankleX - anchorX2);

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) elbowX, (float) elbowY, blackStrokePaint);
            canvas.drawLine((float) elbowX, (float) elbowY, (float) handle3X, (float) handle3Y, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle4X, (float) handle4Y, blackStrokePaint);
            canvas.drawLine((float) handle4X, (float) handle4Y, (float) handX, (float) handY, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle6X, (float) handle6Y, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle7X, (float) handle7Y, blackStrokePaint);
            canvas.drawLine((float) handle7X, (float) handle7Y, (float) ankleX, (float) ankleY, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle9X, (float) handle9Y, blackStrokePaint);
            canvas.drawLine((float) handle9X, (float) handle9Y, (float) handle10X, (float) handle10Y, blackStrokePaint);
            // This branch marks the anchor and handle11 with 5 px dots, and draws the anchor only
            // once. The other branches use 6 px dots.
            canvas.drawCircle((float) anchorX2, (float) anchorY2, 5, orangeFillPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 5, dotPaint);

            canvas.drawCircle((float) faceCenterX, (float) faceCenterY, halfUnit, blackStrokePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);

            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneElbowX, (float) boneElbowY, bonePaint);
            canvas.drawLine((float) boneElbowX, (float) boneElbowY, (float) boneHandle3X, (float) boneHandle3Y, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle4X, (float) boneHandle4Y, bonePaint);
            canvas.drawLine((float) boneHandle4X, (float) boneHandle4Y, (float) boneHandX, (float) boneHandY, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle6X, (float) boneHandle6Y, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle7X, (float) boneHandle7Y, bonePaint);
            canvas.drawLine((float) boneHandle7X, (float) boneHandle7Y, (float) boneAnkleX, (float) boneAnkleY, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle9X, (float) boneHandle9Y, bonePaint);
            canvas.drawLine((float) boneHandle9X, (float) boneHandle9Y, (float) boneHandle10X, (float) boneHandle10Y, bonePaint);
            canvas.drawCircle((float) boneFaceCenterX, (float) boneFaceCenterY, (float) boneHalfUnit, bonePaint);

            canvas.drawCircle((float) elbowX, (float) elbowY, 6, dotPaint);
            canvas.drawCircle((float) handle3X, (float) handle3Y, 6, dotPaint);
            canvas.drawCircle((float) handle4X, (float) handle4Y, 6, dotPaint);
            canvas.drawCircle((float) handX, (float) handY, 6, dotPaint);
            canvas.drawCircle((float) handle6X, (float) handle6Y, 6, dotPaint);
            canvas.drawCircle((float) handle7X, (float) handle7Y, 6, dotPaint);
            canvas.drawCircle((float) ankleX, (float) ankleY, 6, dotPaint);
            canvas.drawCircle((float) handle9X, (float) handle9Y, 6, dotPaint);
            canvas.drawCircle((float) handle10X, (float) handle10Y, 6, dotPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);

            canvas.drawCircle((float) ankleX, (float) ankleY, 10, redStrokePaint);

        } else if (hitRegion9) {
            // The second leg's upper joint is placed one unit from handle6; handle10 then turns
            // around handle6 by the same change in angle.
            distUR = (float) Math.hypot(distURX = touchX - handle6X, distURY = touchY - handle6Y);
            newPointX = distURX / distUR * centerDistance + handle6X;
            newPointY = handle6Y + centerDistance * (distURY / distUR);
            handle9X = newPointX;
            handle9Y = newPointY;
            lastAngle4 = angleCalculator.angleBetween(handle6X, handle6Y, newPointX, newPointY);

            if (lastAngle4 < previousAngle4) {
                angleOffset4 -= previousAngle4 - lastAngle4;
                previousAngle4 = lastAngle4;
                handle10X = handle6X + (float) (armLength4 * Math.cos(angleOffset4));
                handle10Y = handle6Y + (float) (armLength4 * Math.sin(angleOffset4));
            } else if (lastAngle4 > previousAngle4) {
                angleOffset4 += lastAngle4 - previousAngle4;
                previousAngle4 = lastAngle4;
                handle10X = handle6X + armLength4 * Math.cos(angleOffset4);
                handle10Y = handle6Y + armLength4 * Math.sin(angleOffset4);
            }

            // The polar data of the second leg, relative to the anchor, is refreshed for later
            // torso drags.
            angleOffset8 = angleCalculator.angleBetween(anchorX2, anchorY2, handle9X, handle9Y);
            angleOffset9 = angleCalculator.angleBetween(anchorX2, anchorY2, handle10X, handle10Y);
            diagonalEighth = Math.hypot(handle9Y - anchorY2, handle9X - anchorX2);
            diagonalNinth = Math.hypot(handle10Y - anchorY2, handle10X - anchorX2);

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) elbowX, (float) elbowY, blackStrokePaint);
            canvas.drawLine((float) elbowX, (float) elbowY, (float) handle3X, (float) handle3Y, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle4X, (float) handle4Y, blackStrokePaint);
            canvas.drawLine((float) handle4X, (float) handle4Y, (float) handX, (float) handY, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle6X, (float) handle6Y, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle7X, (float) handle7Y, blackStrokePaint);
            canvas.drawLine((float) handle7X, (float) handle7Y, (float) ankleX, (float) ankleY, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle9X, (float) handle9Y, blackStrokePaint);
            canvas.drawLine((float) handle9X, (float) handle9Y, (float) handle10X, (float) handle10Y, blackStrokePaint);

            canvas.drawCircle((float) faceCenterX, (float) faceCenterY, halfUnit, blackStrokePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);

            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneElbowX, (float) boneElbowY, bonePaint);
            canvas.drawLine((float) boneElbowX, (float) boneElbowY, (float) boneHandle3X, (float) boneHandle3Y, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle4X, (float) boneHandle4Y, bonePaint);
            canvas.drawLine((float) boneHandle4X, (float) boneHandle4Y, (float) boneHandX, (float) boneHandY, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle6X, (float) boneHandle6Y, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle7X, (float) boneHandle7Y, bonePaint);
            canvas.drawLine((float) boneHandle7X, (float) boneHandle7Y, (float) boneAnkleX, (float) boneAnkleY, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle9X, (float) boneHandle9Y, bonePaint);
            canvas.drawLine((float) boneHandle9X, (float) boneHandle9Y, (float) boneHandle10X, (float) boneHandle10Y, bonePaint);
            canvas.drawCircle((float) boneFaceCenterX, (float) boneFaceCenterY, (float) boneHalfUnit, bonePaint);

            canvas.drawCircle((float) anchorX2, (float) anchorY2, 6, orangeFillPaint);
            canvas.drawCircle((float) elbowX, (float) elbowY, 6, dotPaint);
            canvas.drawCircle((float) handle3X, (float) handle3Y, 6, dotPaint);
            canvas.drawCircle((float) handle4X, (float) handle4Y, 6, dotPaint);
            canvas.drawCircle((float) handX, (float) handY, 6, dotPaint);
            canvas.drawCircle((float) handle6X, (float) handle6Y, 6, dotPaint);
            canvas.drawCircle((float) handle7X, (float) handle7Y, 6, dotPaint);
            canvas.drawCircle((float) ankleX, (float) ankleY, 6, dotPaint);
            canvas.drawCircle((float) handle9X, (float) handle9Y, 6, dotPaint);
            canvas.drawCircle((float) handle10X, (float) handle10Y, 6, dotPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);

            canvas.drawCircle((float) handle9X, (float) handle9Y, 10, redStrokePaint);

        } else if (hitRegion10) {
            // handle10 is placed one unit from handle9. Its data relative to handle6 and to the
            // anchor is reset to match.
            distUR = (float) Math.hypot(distURX = touchX - handle9X, distURY = touchY - handle9Y);
            newPointX = handle9X + distURX / distUR * centerDistance;
            newPointY = handle9Y + centerDistance * (distURY / distUR);
            handle10X = newPointX;
            handle10Y = newPointY;
            angleOffset4 = angleCalculator.angleBetween(handle6X, handle6Y, newPointX, newPointY);
            angleOffset9 = angleCalculator.angleBetween(anchorX2, anchorY2, handle10X, handle10Y);
            armLength4 = Math.hypot(handle10Y - handle6Y, handle10X - handle6X);
            diagonalNinth = Math.hypot(handle10Y - anchorY2, handle10X - anchorX2);
            angleOffset8 = angleCalculator.angleBetween(anchorX2, anchorY2, handle9X, handle9Y);

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) elbowX, (float) elbowY, blackStrokePaint);
            canvas.drawLine((float) elbowX, (float) elbowY, (float) handle3X, (float) handle3Y, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle4X, (float) handle4Y, blackStrokePaint);
            canvas.drawLine((float) handle4X, (float) handle4Y, (float) handX, (float) handY, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle6X, (float) handle6Y, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle7X, (float) handle7Y, blackStrokePaint);
            canvas.drawLine((float) handle7X, (float) handle7Y, (float) ankleX, (float) ankleY, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle9X, (float) handle9Y, blackStrokePaint);
            canvas.drawLine((float) handle9X, (float) handle9Y, (float) handle10X, (float) handle10Y, blackStrokePaint);

            canvas.drawCircle((float) faceCenterX, (float) faceCenterY, halfUnit, blackStrokePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);

            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneElbowX, (float) boneElbowY, bonePaint);
            canvas.drawLine((float) boneElbowX, (float) boneElbowY, (float) boneHandle3X, (float) boneHandle3Y, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle4X, (float) boneHandle4Y, bonePaint);
            canvas.drawLine((float) boneHandle4X, (float) boneHandle4Y, (float) boneHandX, (float) boneHandY, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle6X, (float) boneHandle6Y, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle7X, (float) boneHandle7Y, bonePaint);
            canvas.drawLine((float) boneHandle7X, (float) boneHandle7Y, (float) boneAnkleX, (float) boneAnkleY, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle9X, (float) boneHandle9Y, bonePaint);
            canvas.drawLine((float) boneHandle9X, (float) boneHandle9Y, (float) boneHandle10X, (float) boneHandle10Y, bonePaint);
            canvas.drawCircle((float) boneFaceCenterX, (float) boneFaceCenterY, (float) boneHalfUnit, bonePaint);

            canvas.drawCircle((float) anchorX2, (float) anchorY2, 6, orangeFillPaint);
            canvas.drawCircle((float) elbowX, (float) elbowY, 6, dotPaint);
            canvas.drawCircle((float) handle3X, (float) handle3Y, 6, dotPaint);
            canvas.drawCircle((float) handle4X, (float) handle4Y, 6, dotPaint);
            canvas.drawCircle((float) handX, (float) handY, 6, dotPaint);
            canvas.drawCircle((float) handle6X, (float) handle6Y, 6, dotPaint);
            canvas.drawCircle((float) handle7X, (float) handle7Y, 6, dotPaint);
            canvas.drawCircle((float) ankleX, (float) ankleY, 6, dotPaint);
            canvas.drawCircle((float) handle9X, (float) handle9Y, 6, dotPaint);
            canvas.drawCircle((float) handle10X, (float) handle10Y, 6, dotPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);

            canvas.drawCircle((float) handle10X, (float) handle10Y, 10, redStrokePaint);

        } else if (hitRegion11) {
            // The head's far end is placed one unit from handle6, so the head diameter becomes
            // centerDistance. halfUnit is not recomputed here, so the circle keeps its old radius
            // until a branch that recomputes it runs.
            distUR = (float) Math.hypot(distURX = touchX - handle6X, distURY = touchY - handle6Y);
            newPointX = distURX / distUR * centerDistance + handle6X;
            newPointY = handle6Y + centerDistance * (distURY / distUR);
            handle11X = newPointX;
            handle11Y = newPointY;
            faceCenterX = handle6X + (newPointX - handle6X) / 2.0;
            faceCenterY = handle6Y + (newPointY - handle6Y) / 2.0;
            // The anchor-relative data of handle11 is stored so that a torso drag carries the head
            // along.
            angleOffset7 = angleCalculator.angleBetween(anchorX2, anchorY2, newPointX, newPointY);
            // Neither this call nor the Math.hypot two lines below is stored, so both have no
            // effect.
            angleCalculator.angleBetween(handle6X, handle6Y, handle11X, handle11Y);
            diagonalSeventh = Math.hypot(handle11Y - anchorY2, handle11X - anchorX2);
            Math.hypot(handle11Y - handle6Y, handle11X - handle6X);

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) elbowX, (float) elbowY, blackStrokePaint);
            canvas.drawLine((float) elbowX, (float) elbowY, (float) handle3X, (float) handle3Y, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle4X, (float) handle4Y, blackStrokePaint);
            canvas.drawLine((float) handle4X, (float) handle4Y, (float) handX, (float) handY, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle6X, (float) handle6Y, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle7X, (float) handle7Y, blackStrokePaint);
            canvas.drawLine((float) handle7X, (float) handle7Y, (float) ankleX, (float) ankleY, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle9X, (float) handle9Y, blackStrokePaint);
            canvas.drawLine((float) handle9X, (float) handle9Y, (float) handle10X, (float) handle10Y, blackStrokePaint);

            canvas.drawCircle((float) faceCenterX, (float) faceCenterY, halfUnit, blackStrokePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);

            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneElbowX, (float) boneElbowY, bonePaint);
            canvas.drawLine((float) boneElbowX, (float) boneElbowY, (float) boneHandle3X, (float) boneHandle3Y, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle4X, (float) boneHandle4Y, bonePaint);
            canvas.drawLine((float) boneHandle4X, (float) boneHandle4Y, (float) boneHandX, (float) boneHandY, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle6X, (float) boneHandle6Y, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle7X, (float) boneHandle7Y, bonePaint);
            canvas.drawLine((float) boneHandle7X, (float) boneHandle7Y, (float) boneAnkleX, (float) boneAnkleY, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle9X, (float) boneHandle9Y, bonePaint);
            canvas.drawLine((float) boneHandle9X, (float) boneHandle9Y, (float) boneHandle10X, (float) boneHandle10Y, bonePaint);
            canvas.drawCircle((float) boneFaceCenterX, (float) boneFaceCenterY, (float) boneHalfUnit, bonePaint);

            canvas.drawCircle((float) anchorX2, (float) anchorY2, 6, orangeFillPaint);
            canvas.drawCircle((float) elbowX, (float) elbowY, 6, dotPaint);
            canvas.drawCircle((float) handle3X, (float) handle3Y, 6, dotPaint);
            canvas.drawCircle((float) handle4X, (float) handle4Y, 6, dotPaint);
            canvas.drawCircle((float) handX, (float) handY, 6, dotPaint);
            canvas.drawCircle((float) handle6X, (float) handle6Y, 6, dotPaint);
            canvas.drawCircle((float) handle7X, (float) handle7Y, 6, dotPaint);
            canvas.drawCircle((float) ankleX, (float) ankleY, 6, dotPaint);
            canvas.drawCircle((float) handle9X, (float) handle9Y, 6, dotPaint);
            canvas.drawCircle((float) handle10X, (float) handle10Y, 6, dotPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);

            canvas.drawCircle((float) handle11X, (float) handle11Y, 10, redStrokePaint);

        } else if (draggedLeftEye) {
            // move the whole figure with the drag icon
            double deltaX = touchX - iconICX;
            double deltaY = touchY - iconICY;
            elbowX = deltaX + elbowX;
            elbowY += deltaY;
            handle3X += deltaX;
            handle3Y += deltaY;
            handle4X = deltaX + handle4X;
            handle4Y = deltaY + handle4Y;
            handX = deltaX + handX;
            handY = deltaY + handY;
            handle6X = deltaX + handle6X;
            handle6Y = deltaY + handle6Y;
            handle7X = deltaX + handle7X;
            handle7Y = deltaY + handle7Y;
            ankleX = deltaX + ankleX;
            ankleY = deltaY + ankleY;
            handle9X = deltaX + handle9X;
            handle9Y = deltaY + handle9Y;
            handle10X = deltaX + handle10X;
            handle10Y = deltaY + handle10Y;
            handle11X = deltaX + handle11X;
            handle11Y = deltaY + handle11Y;
            faceCenterX = deltaX + faceCenterX;
            faceCenterY = deltaY + faceCenterY;
            anchorX2 = deltaX + anchorX2;
            anchorY2 = deltaY + anchorY2;
            iconAX = deltaX + iconAX;
            iconAY = deltaY + iconAY;
            iconBCX = deltaX + iconBCX;
            iconBCY = deltaY + iconBCY;
            iconICX = touchX;
            iconICY = touchY;
            iconACX = iconAX - baseSize * 6.0;
            iconACY = iconAY;
            iconDCX = iconBCX - baseSize * 6.0;
            iconDCY = iconBCY;
            // Equivalent to iconICX - baseSize * 6 once iconICX has been set to the touch point.
            iconCCX = touchX - baseSize * 6.0;
            iconCCY = touchY;

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) elbowX, (float) elbowY, blackStrokePaint);
            canvas.drawLine((float) elbowX, (float) elbowY, (float) handle3X, (float) handle3Y, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle4X, (float) handle4Y, blackStrokePaint);
            canvas.drawLine((float) handle4X, (float) handle4Y, (float) handX, (float) handY, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle6X, (float) handle6Y, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle7X, (float) handle7Y, blackStrokePaint);
            canvas.drawLine((float) handle7X, (float) handle7Y, (float) ankleX, (float) ankleY, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle9X, (float) handle9Y, blackStrokePaint);
            canvas.drawLine((float) handle9X, (float) handle9Y, (float) handle10X, (float) handle10Y, blackStrokePaint);

            // Recomputed after the shift. The shift leaves the midpoint and the radius unchanged,
            // but this keeps them consistent with the moved handles.
            faceCenterX = (handle11X - handle6X) / 2.0 + handle6X;
            faceCenterY = (handle11Y - handle6Y) / 2.0 + handle6Y;
            halfUnit = (float) Math.hypot(handle11X - handle6X, handle11Y - handle6Y) / 2.0F;

            canvas.drawCircle((float) faceCenterX, (float) faceCenterY, halfUnit, blackStrokePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);

            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneElbowX, (float) boneElbowY, bonePaint);
            canvas.drawLine((float) boneElbowX, (float) boneElbowY, (float) boneHandle3X, (float) boneHandle3Y, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle4X, (float) boneHandle4Y, bonePaint);
            canvas.drawLine((float) boneHandle4X, (float) boneHandle4Y, (float) boneHandX, (float) boneHandY, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle6X, (float) boneHandle6Y, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle7X, (float) boneHandle7Y, bonePaint);
            canvas.drawLine((float) boneHandle7X, (float) boneHandle7Y, (float) boneAnkleX, (float) boneAnkleY, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle9X, (float) boneHandle9Y, bonePaint);
            canvas.drawLine((float) boneHandle9X, (float) boneHandle9Y, (float) boneHandle10X, (float) boneHandle10Y, bonePaint);
            canvas.drawCircle((float) boneFaceCenterX, (float) boneFaceCenterY, (float) boneHalfUnit, bonePaint);

            canvas.drawCircle((float) anchorX2, (float) anchorY2, 6, orangeFillPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);
            canvas.drawCircle((float) elbowX, (float) elbowY, 6, dotPaint);
            canvas.drawCircle((float) handle3X, (float) handle3Y, 6, dotPaint);
            canvas.drawCircle((float) handle4X, (float) handle4Y, 6, dotPaint);
            canvas.drawCircle((float) handX, (float) handY, 6, dotPaint);
            canvas.drawCircle((float) handle6X, (float) handle6Y, 6, dotPaint);
            canvas.drawCircle((float) handle7X, (float) handle7Y, 6, dotPaint);
            canvas.drawCircle((float) ankleX, (float) ankleY, 6, dotPaint);
            canvas.drawCircle((float) handle9X, (float) handle9Y, 6, dotPaint);
            canvas.drawCircle((float) handle10X, (float) handle10Y, 6, dotPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);

            canvas.drawCircle((float) anchorX2, (float) anchorY2, 10, redStrokePaint);

        } else if (draggedMouth) {
            // rotate every limb about its parent by the angle the rotate icon was turned
            angleA = angleCalculator.angleBetween(anchorX2, anchorY2, iconBCX, iconBCY);
            Log.e("oldangle", "" + angleA);
            distUR = (float) Math.hypot(distURX = touchX - anchorX2, distURY = touchY - anchorY2);
            angleB = angleCalculator.angleBetween(anchorX2, anchorY2, touchX, touchY);
            Log.e("newangle", "" + angleB);
            // Taken as a plain difference. If the two angles fall on opposite sides of the point
            // where angleBetween wraps, the difference may come out near a full turn.
            double angleC = angleB - angleA;
            Log.e("anglediff", "" + angleC);

            // All segment angles are read before any point moves, so each one is its pre-rotation
            // direction relative to its own parent.
            double elbowAngle = angleCalculator.angleBetween(anchorX2, anchorY2, elbowX, elbowY);
            double handle3Angle = angleCalculator.angleBetween(elbowX, elbowY, handle3X, handle3Y);
            double handle4Angle = angleCalculator.angleBetween(anchorX2, anchorY2, handle4X, handle4Y);
            double handAngle = angleCalculator.angleBetween(handle4X, handle4Y, handX, handY);
            double handle6Angle = angleCalculator.angleBetween(anchorX2, anchorY2, handle6X, handle6Y);
            double handle7Angle = angleCalculator.angleBetween(handle6X, handle6Y, handle7X, handle7Y);
            double ankleAngle = angleCalculator.angleBetween(handle7X, handle7Y, ankleX, ankleY);
            double handle9Angle = angleCalculator.angleBetween(handle6X, handle6Y, handle9X, handle9Y);
            double handle10Angle = angleCalculator.angleBetween(handle9X, handle9Y, handle10X, handle10Y);
            double handle11Angle = angleCalculator.angleBetween(handle6X, handle6Y, handle11X, handle11Y);

            // Parents are moved before their children, because each child is placed from its
            // parent's new position. Each segment is reset to centerDistance long (the torso to
            // twice that), so any lengths set by other edits are lost here.
            newPointX = anchorX2 + centerDistance * Math.cos(elbowAngle + angleC);
            newPointY = anchorY2 + centerDistance * Math.sin(elbowAngle + angleC);
            elbowX = newPointX;
            elbowY = newPointY;
            newPointX = elbowX + centerDistance * Math.cos(handle3Angle + angleC);
            newPointY = elbowY + centerDistance * Math.sin(handle3Angle + angleC);
            handle3X = newPointX;
            handle3Y = newPointY;
            newPointX = anchorX2 + centerDistance * Math.cos(handle4Angle + angleC);
            newPointY = anchorY2 + centerDistance * Math.sin(handle4Angle + angleC);
            handle4X = newPointX;
            handle4Y = newPointY;
            newPointX = handle4X + centerDistance * Math.cos(handAngle + angleC);
            newPointY = handle4Y + centerDistance * Math.sin(handAngle + angleC);
            handX = newPointX;
            handY = newPointY;
            newPointX = anchorX2 + centerDistance * 2.0 * Math.cos(handle6Angle + angleC);
            newPointY = anchorY2 + centerDistance * 2.0 * Math.sin(handle6Angle + angleC);
            handle6X = newPointX;
            handle6Y = newPointY;
            newPointX = handle6X + centerDistance * Math.cos(handle7Angle + angleC);
            newPointY = handle6Y + centerDistance * Math.sin(handle7Angle + angleC);
            handle7X = newPointX;
            handle7Y = newPointY;
            newPointX = handle7X + centerDistance * Math.cos(ankleAngle + angleC);
            newPointY = handle7Y + centerDistance * Math.sin(ankleAngle + angleC);
            ankleX = newPointX;
            ankleY = newPointY;
            newPointX = handle6X + centerDistance * Math.cos(handle9Angle + angleC);
            newPointY = handle6Y + centerDistance * Math.sin(handle9Angle + angleC);
            handle9X = newPointX;
            handle9Y = newPointY;
            newPointX = handle9X + centerDistance * Math.cos(handle10Angle + angleC);
            newPointY = handle9Y + centerDistance * Math.sin(handle10Angle + angleC);
            handle10X = newPointX;
            handle10Y = newPointY;
            newPointX = handle6X + centerDistance * Math.cos(handle11Angle + angleC);
            newPointY = handle6Y + centerDistance * Math.sin(handle11Angle + angleC);
            handle11X = newPointX;
            handle11Y = newPointY;

            // The icon moves to the touch point, so the next frame's angleC is only the new swing.
            iconBCX = touchX;
            iconBCY = touchY;

            Log.e("inside left top", "..." + draggedMouth);
            Log.e("onDraw ", "is true");

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) elbowX, (float) elbowY, blackStrokePaint);
            canvas.drawLine((float) elbowX, (float) elbowY, (float) handle3X, (float) handle3Y, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle4X, (float) handle4Y, blackStrokePaint);
            canvas.drawLine((float) handle4X, (float) handle4Y, (float) handX, (float) handY, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle6X, (float) handle6Y, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle7X, (float) handle7Y, blackStrokePaint);
            canvas.drawLine((float) handle7X, (float) handle7Y, (float) ankleX, (float) ankleY, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle9X, (float) handle9Y, blackStrokePaint);
            canvas.drawLine((float) handle9X, (float) handle9Y, (float) handle10X, (float) handle10Y, blackStrokePaint);

            faceCenterX = (handle11X - handle6X) / 2.0 + handle6X;
            faceCenterY = (handle11Y - handle6Y) / 2.0 + handle6Y;
            halfUnit = (float) Math.hypot(handle11X - handle6X, handle11Y - handle6Y) / 2.0F;

            canvas.drawCircle((float) faceCenterX, (float) faceCenterY, halfUnit, blackStrokePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);

            canvas.drawCircle((float) anchorX2, (float) anchorY2, 6, orangeFillPaint);
            canvas.drawCircle((float) elbowX, (float) elbowY, 6, dotPaint);
            canvas.drawCircle((float) handle3X, (float) handle3Y, 6, dotPaint);
            canvas.drawCircle((float) handle4X, (float) handle4Y, 6, dotPaint);
            canvas.drawCircle((float) handX, (float) handY, 6, dotPaint);
            canvas.drawCircle((float) handle6X, (float) handle6Y, 6, dotPaint);
            canvas.drawCircle((float) handle7X, (float) handle7Y, 6, dotPaint);
            canvas.drawCircle((float) ankleX, (float) ankleY, 6, dotPaint);
            canvas.drawCircle((float) handle9X, (float) handle9Y, 6, dotPaint);
            canvas.drawCircle((float) handle10X, (float) handle10Y, 6, dotPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);

        } else if (draggedRightEye) {
            Log.e("inside right top", "" + draggedRightEye);

            // scale by how much farther from the anchor the touch is than the zoom icon
            int startDx = (int) (iconAX - anchorX2);
            int startDy = (int) (iconAY - anchorY2);
            double startDistance = Math.sqrt(startDx * startDx + startDy * startDy);
            int currentDx = (int) (touchX - anchorX2);
            int currentDy = (int) (touchY - anchorY2);
            double ratio = (Math.sqrt(currentDx * currentDx + currentDy * currentDy) - startDistance) / startDistance + 1.0;

            Log.e("Ratio changed", "" + ratio);

            // The ratio and the touch point are passed on together. The figure is redrawn from
            // whatever positions the call leaves behind.
            rotatePoints(ratio, touchX, touchY);

            Log.e("onDraw ", "is true");

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) elbowX, (float) elbowY, blackStrokePaint);
            canvas.drawLine((float) elbowX, (float) elbowY, (float) handle3X, (float) handle3Y, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle4X, (float) handle4Y, blackStrokePaint);
            canvas.drawLine((float) handle4X, (float) handle4Y, (float) handX, (float) handY, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle6X, (float) handle6Y, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle7X, (float) handle7Y, blackStrokePaint);
            canvas.drawLine((float) handle7X, (float) handle7Y, (float) ankleX, (float) ankleY, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle9X, (float) handle9Y, blackStrokePaint);
            canvas.drawLine((float) handle9X, (float) handle9Y, (float) handle10X, (float) handle10Y, blackStrokePaint);

            // The head is rebuilt from handle6 and handle11 after the call, so it follows whatever
            // that call changed.
            faceCenterX = (handle11X - handle6X) / 2.0 + handle6X;
            faceCenterY = handle6Y + (handle11Y - handle6Y) / 2.0;
            halfUnit = (float) Math.hypot(handle11X - handle6X, handle11Y - handle6Y) / 2.0F;

            canvas.drawCircle((float) faceCenterX, (float) faceCenterY, halfUnit, blackStrokePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);

            canvas.drawCircle((float) anchorX2, (float) anchorY2, 6, orangeFillPaint);
            canvas.drawCircle((float) elbowX, (float) elbowY, 6, dotPaint);
            canvas.drawCircle((float) handle3X, (float) handle3Y, 6, dotPaint);
            canvas.drawCircle((float) handle4X, (float) handle4Y, 6, dotPaint);
            canvas.drawCircle((float) handX, (float) handY, 6, dotPaint);
            canvas.drawCircle((float) handle6X, (float) handle6Y, 6, dotPaint);
            canvas.drawCircle((float) handle7X, (float) handle7Y, 6, dotPaint);
            canvas.drawCircle((float) ankleX, (float) ankleY, 6, dotPaint);
            canvas.drawCircle((float) handle9X, (float) handle9Y, 6, dotPaint);
            canvas.drawCircle((float) handle10X, (float) handle10Y, 6, dotPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);

        } else if (draggedHead) {
            Log.e("Inside", "leftTop");

            // move the whole figure with the second drag icon
            double deltaX = touchX - iconACX;
            double deltaY = touchY - iconACY;
            elbowX = deltaX + elbowX;
            elbowY = deltaY + elbowY;
            handle3X += deltaX;
            handle3Y += deltaY;
            handle4X = deltaX + handle4X;
            handle4Y = deltaY + handle4Y;
            handX = deltaX + handX;
            handY = deltaY + handY;
            handle6X = deltaX + handle6X;
            handle6Y = deltaY + handle6Y;
            handle7X = deltaX + handle7X;
            handle7Y = deltaY + handle7Y;
            ankleX = deltaX + ankleX;
            ankleY = deltaY + ankleY;
            handle9X = deltaX + handle9X;
            handle9Y = deltaY + handle9Y;
            handle10X = deltaX + handle10X;
            handle10Y = deltaY + handle10Y;
            handle11X = deltaX + handle11X;
            handle11Y = deltaY + handle11Y;
            faceCenterX = deltaX + faceCenterX;
            faceCenterY = deltaY + faceCenterY;
            anchorX2 = deltaX + anchorX2;
            anchorY2 = deltaY + anchorY2;
            iconAX = deltaX + iconAX;
            iconAY = deltaY + iconAY;
            iconBCX = deltaX + iconBCX;
            iconBCY = deltaY + iconBCY;
            iconICX = deltaX + iconICX;
            iconICY = deltaY + iconICY;
            iconACX = iconAX - baseSize * 6.0;
            iconACY = iconAY;
            iconDCX = iconBCX - baseSize * 6.0;
            iconDCY = iconBCY;
            iconCCX = iconICX - baseSize * 6.0;
            iconCCY = iconICY;

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) elbowX, (float) elbowY, blackStrokePaint);
            canvas.drawLine((float) elbowX, (float) elbowY, (float) handle3X, (float) handle3Y, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle4X, (float) handle4Y, blackStrokePaint);
            canvas.drawLine((float) handle4X, (float) handle4Y, (float) handX, (float) handY, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle6X, (float) handle6Y, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle7X, (float) handle7Y, blackStrokePaint);
            canvas.drawLine((float) handle7X, (float) handle7Y, (float) ankleX, (float) ankleY, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle9X, (float) handle9Y, blackStrokePaint);
            canvas.drawLine((float) handle9X, (float) handle9Y, (float) handle10X, (float) handle10Y, blackStrokePaint);

            faceCenterX = (handle11X - handle6X) / 2.0 + handle6X;
            faceCenterY = (handle11Y - handle6Y) / 2.0 + handle6Y;
            halfUnit = (float) Math.hypot(handle11X - handle6X, handle11Y - handle6Y) / 2.0F;

            canvas.drawCircle((float) faceCenterX, (float) faceCenterY, halfUnit, blackStrokePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);

            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneElbowX, (float) boneElbowY, bonePaint);
            canvas.drawLine((float) boneElbowX, (float) boneElbowY, (float) boneHandle3X, (float) boneHandle3Y, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle4X, (float) boneHandle4Y, bonePaint);
            canvas.drawLine((float) boneHandle4X, (float) boneHandle4Y, (float) boneHandX, (float) boneHandY, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle6X, (float) boneHandle6Y, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle7X, (float) boneHandle7Y, bonePaint);
            canvas.drawLine((float) boneHandle7X, (float) boneHandle7Y, (float) boneAnkleX, (float) boneAnkleY, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle9X, (float) boneHandle9Y, bonePaint);
            canvas.drawLine((float) boneHandle9X, (float) boneHandle9Y, (float) boneHandle10X, (float) boneHandle10Y, bonePaint);
            canvas.drawCircle((float) boneFaceCenterX, (float) boneFaceCenterY, (float) boneHalfUnit, bonePaint);

            canvas.drawCircle((float) anchorX2, (float) anchorY2, 6, orangeFillPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);
            canvas.drawCircle((float) elbowX, (float) elbowY, 6, dotPaint);
            canvas.drawCircle((float) handle3X, (float) handle3Y, 6, dotPaint);
            canvas.drawCircle((float) handle4X, (float) handle4Y, 6, dotPaint);
            canvas.drawCircle((float) handX, (float) handY, 6, dotPaint);
            canvas.drawCircle((float) handle6X, (float) handle6Y, 6, dotPaint);
            canvas.drawCircle((float) handle7X, (float) handle7Y, 6, dotPaint);
            canvas.drawCircle((float) ankleX, (float) ankleY, 6, dotPaint);
            canvas.drawCircle((float) handle9X, (float) handle9Y, 6, dotPaint);
            canvas.drawCircle((float) handle10X, (float) handle10Y, 6, dotPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);

            canvas.drawCircle((float) anchorX2, (float) anchorY2, 10, redStrokePaint);

        } else if (draggedBody) {
            Log.e("Inside", "leftMid");

            // rotate every limb about its parent by the angle the second rotate icon was turned
            angleA = angleCalculator.angleBetween(anchorX2, anchorY2, iconDCX, iconDCY);
            Log.e("oldangle", "" + angleA);
            distUR = (float) Math.hypot(distURX = touchX - anchorX2, distURY = touchY - anchorY2);
            angleB = angleCalculator.angleBetween(anchorX2, anchorY2, touchX, touchY);
            Log.e("newangle", "" + angleB);
            double angleC = angleB - angleA;
            Log.e("anglediff", "" + angleC);

            double elbowAngle = angleCalculator.angleBetween(anchorX2, anchorY2, elbowX, elbowY);
            double handle3Angle = angleCalculator.angleBetween(elbowX, elbowY, handle3X, handle3Y);
            double handle4Angle = angleCalculator.angleBetween(anchorX2, anchorY2, handle4X, handle4Y);
            double handAngle = angleCalculator.angleBetween(handle4X, handle4Y, handX, handY);
            double handle6Angle = angleCalculator.angleBetween(anchorX2, anchorY2, handle6X, handle6Y);
            double handle7Angle = angleCalculator.angleBetween(handle6X, handle6Y, handle7X, handle7Y);
            double ankleAngle = angleCalculator.angleBetween(handle7X, handle7Y, ankleX, ankleY);
            double handle9Angle = angleCalculator.angleBetween(handle6X, handle6Y, handle9X, handle9Y);
            double handle10Angle = angleCalculator.angleBetween(handle9X, handle9Y, handle10X, handle10Y);
            double handle11Angle = angleCalculator.angleBetween(handle6X, handle6Y, handle11X, handle11Y);

            newPointX = anchorX2 + centerDistance * Math.cos(elbowAngle + angleC);
            newPointY = anchorY2 + centerDistance * Math.sin(elbowAngle + angleC);
            elbowX = newPointX;
            elbowY = newPointY;
            newPointX = elbowX + centerDistance * Math.cos(handle3Angle + angleC);
            newPointY = elbowY + centerDistance * Math.sin(handle3Angle + angleC);
            handle3X = newPointX;
            handle3Y = newPointY;
            newPointX = anchorX2 + centerDistance * Math.cos(handle4Angle + angleC);
            newPointY = anchorY2 + centerDistance * Math.sin(handle4Angle + angleC);
            handle4X = newPointX;
            handle4Y = newPointY;
            newPointX = handle4X + centerDistance * Math.cos(handAngle + angleC);
            newPointY = handle4Y + centerDistance * Math.sin(handAngle + angleC);
            handX = newPointX;
            handY = newPointY;
            newPointX = anchorX2 + centerDistance * 2.0 * Math.cos(handle6Angle + angleC);
            newPointY = anchorY2 + centerDistance * 2.0 * Math.sin(handle6Angle + angleC);
            handle6X = newPointX;
            handle6Y = newPointY;
            newPointX = handle6X + centerDistance * Math.cos(handle7Angle + angleC);
            newPointY = handle6Y + centerDistance * Math.sin(handle7Angle + angleC);
            handle7X = newPointX;
            handle7Y = newPointY;
            newPointX = handle7X + centerDistance * Math.cos(ankleAngle + angleC);
            newPointY = handle7Y + centerDistance * Math.sin(ankleAngle + angleC);
            ankleX = newPointX;
            ankleY = newPointY;
            newPointX = handle6X + centerDistance * Math.cos(handle9Angle + angleC);
            newPointY = handle6Y + centerDistance * Math.sin(handle9Angle + angleC);
            handle9X = newPointX;
            handle9Y = newPointY;
            newPointX = handle9X + centerDistance * Math.cos(handle10Angle + angleC);
            newPointY = handle9Y + centerDistance * Math.sin(handle10Angle + angleC);
            handle10X = newPointX;
            handle10Y = newPointY;
            newPointX = handle6X + centerDistance * Math.cos(handle11Angle + angleC);
            newPointY = handle6Y + centerDistance * Math.sin(handle11Angle + angleC);
            handle11X = newPointX;
            handle11Y = newPointY;

            iconDCX = touchX;
            iconDCY = touchY;

            Log.e("inside left top", "..." + draggedMouth);
            Log.e("onDraw ", "is true");

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) elbowX, (float) elbowY, blackStrokePaint);
            canvas.drawLine((float) elbowX, (float) elbowY, (float) handle3X, (float) handle3Y, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle4X, (float) handle4Y, blackStrokePaint);
            canvas.drawLine((float) handle4X, (float) handle4Y, (float) handX, (float) handY, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle6X, (float) handle6Y, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle7X, (float) handle7Y, blackStrokePaint);
            canvas.drawLine((float) handle7X, (float) handle7Y, (float) ankleX, (float) ankleY, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle9X, (float) handle9Y, blackStrokePaint);
            canvas.drawLine((float) handle9X, (float) handle9Y, (float) handle10X, (float) handle10Y, blackStrokePaint);

            faceCenterX = (handle11X - handle6X) / 2.0 + handle6X;
            faceCenterY = (handle11Y - handle6Y) / 2.0 + handle6Y;
            halfUnit = (float) Math.hypot(handle11X - handle6X, handle11Y - handle6Y) / 2.0F;

            canvas.drawCircle((float) faceCenterX, (float) faceCenterY, halfUnit, blackStrokePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);

            canvas.drawCircle((float) anchorX2, (float) anchorY2, 6, orangeFillPaint);
            canvas.drawCircle((float) elbowX, (float) elbowY, 6, dotPaint);
            canvas.drawCircle((float) handle3X, (float) handle3Y, 6, dotPaint);
            canvas.drawCircle((float) handle4X, (float) handle4Y, 6, dotPaint);
            canvas.drawCircle((float) handX, (float) handY, 6, dotPaint);
            canvas.drawCircle((float) handle6X, (float) handle6Y, 6, dotPaint);
            canvas.drawCircle((float) handle7X, (float) handle7Y, 6, dotPaint);
            canvas.drawCircle((float) ankleX, (float) ankleY, 6, dotPaint);
            canvas.drawCircle((float) handle9X, (float) handle9Y, 6, dotPaint);
            canvas.drawCircle((float) handle10X, (float) handle10Y, 6, dotPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);

        } else if (draggedNose) {
            Log.e("Inside", "leftBottom");
            Log.e("inside right top", "" + draggedRightEye);

            // scale by how much farther from the anchor the touch is than the second zoom icon
            int startDx = (int) (iconCCX - anchorX2);
            int startDy = (int) (iconCCY - anchorY2);
            double startDistance = Math.sqrt(startDx * startDx + startDy * startDy);
            int currentDx = (int) (touchX - anchorX2);
            int currentDy = (int) (touchY - anchorY2);
            double ratio = (Math.sqrt(currentDx * currentDx + currentDy * currentDy) - startDistance) / startDistance + 1.0;

            Log.e("Ratio changed", "" + ratio);

            rotatePoints(ratio, touchX, touchY);

            Log.e("onDraw ", "is true");

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) elbowX, (float) elbowY, blackStrokePaint);
            canvas.drawLine((float) elbowX, (float) elbowY, (float) handle3X, (float) handle3Y, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle4X, (float) handle4Y, blackStrokePaint);
            canvas.drawLine((float) handle4X, (float) handle4Y, (float) handX, (float) handY, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle6X, (float) handle6Y, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle7X, (float) handle7Y, blackStrokePaint);
            canvas.drawLine((float) handle7X, (float) handle7Y, (float) ankleX, (float) ankleY, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle9X, (float) handle9Y, blackStrokePaint);
            canvas.drawLine((float) handle9X, (float) handle9Y, (float) handle10X, (float) handle10Y, blackStrokePaint);

            faceCenterX = (handle11X - handle6X) / 2.0 + handle6X;
            faceCenterY = (handle11Y - handle6Y) / 2.0 + handle6Y;
            halfUnit = (float) Math.hypot(handle11X - handle6X, handle11Y - handle6Y) / 2.0F;

            canvas.drawCircle((float) faceCenterX, (float) faceCenterY, halfUnit, blackStrokePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);

            canvas.drawCircle((float) anchorX2, (float) anchorY2, 6, orangeFillPaint);
            canvas.drawCircle((float) elbowX, (float) elbowY, 6, dotPaint);
            canvas.drawCircle((float) handle3X, (float) handle3Y, 6, dotPaint);
            canvas.drawCircle((float) handle4X, (float) handle4Y, 6, dotPaint);
            canvas.drawCircle((float) handX, (float) handY, 6, dotPaint);
            canvas.drawCircle((float) handle6X, (float) handle6Y, 6, dotPaint);
            canvas.drawCircle((float) handle7X, (float) handle7Y, 6, dotPaint);
            canvas.drawCircle((float) ankleX, (float) ankleY, 6, dotPaint);
            canvas.drawCircle((float) handle9X, (float) handle9Y, 6, dotPaint);
            canvas.drawCircle((float) handle10X, (float) handle10Y, 6, dotPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);

        } else if (isDragging) {
            // draw the saved figure
            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) savedAnchorX, (float) savedAnchorY, (float) savedElbowX, (float) savedElbowY, blackStrokePaint);
            canvas.drawLine((float) savedElbowX, (float) savedElbowY, (float) savedHandle3X, (float) savedHandle3Y, blackStrokePaint);
            canvas.drawLine((float) savedAnchorX, (float) savedAnchorY, (float) savedHandle4X, (float) savedHandle4Y, blackStrokePaint);
            canvas.drawLine((float) savedHandle4X, (float) savedHandle4Y, (float) savedHandX, (float) savedHandY, blackStrokePaint);
            canvas.drawLine((float) savedAnchorX, (float) savedAnchorY, (float) savedHandle6X, (float) savedHandle6Y, blackStrokePaint);
            canvas.drawLine((float) savedHandle6X, (float) savedHandle6Y, (float) savedHandle7X, (float) savedHandle7Y, blackStrokePaint);
            canvas.drawLine((float) savedHandle7X, (float) savedHandle7Y, (float) savedAnkleX, (float) savedAnkleY, blackStrokePaint);
            canvas.drawLine((float) savedHandle6X, (float) savedHandle6Y, (float) savedHandle9X, (float) savedHandle9Y, blackStrokePaint);
            canvas.drawLine((float) savedHandle9X, (float) savedHandle9Y, (float) savedHandle10X, (float) savedHandle10Y, blackStrokePaint);

            savedFaceCenterX = (savedHandle11X - savedHandle6X) / 2.0 + savedHandle6X;
            savedFaceCenterY = savedHandle6Y + (savedHandle11Y - savedHandle6Y) / 2.0;
            savedHalfUnit = (float) Math.hypot(savedHandle11X - savedHandle6X, savedHandle11Y - savedHandle6Y) / 2.0F;

            canvas.drawCircle((float) savedFaceCenterX, (float) savedFaceCenterY, savedHalfUnit, blackStrokePaint);
            canvas.drawCircle((float) (savedFaceCenterX - savedHalfUnit / 3), (float) (savedFaceCenterY - savedHalfUnit / 4), savedHalfUnit / 6, eyePaint);
            canvas.drawCircle((float) (savedFaceCenterX + savedHalfUnit / 3), (float) (savedFaceCenterY - savedHalfUnit / 4), savedHalfUnit / 6, eyePaint);
            canvas.drawCircle((float) (savedFaceCenterX - savedHalfUnit / 3), (float) (savedFaceCenterY - savedHalfUnit / 4), savedHalfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (savedFaceCenterX + savedHalfUnit / 3), (float) (savedFaceCenterY - savedHalfUnit / 4), savedHalfUnit / 12, blackDotPaint);

            canvas.drawCircle((float) savedAnchorX, (float) savedAnchorY, 5, blackFillPaint);
            canvas.drawCircle((float) savedElbowX, (float) savedElbowY, 5, blackFillPaint);
            canvas.drawCircle((float) savedHandle3X, (float) savedHandle3Y, 5, blackFillPaint);
            canvas.drawCircle((float) savedHandle4X, (float) savedHandle4Y, 5, blackFillPaint);
            canvas.drawCircle((float) savedHandX, (float) savedHandY, 5, blackFillPaint);
            canvas.drawCircle((float) savedHandle6X, (float) savedHandle6Y, 5, blackFillPaint);
            canvas.drawCircle((float) savedHandle7X, (float) savedHandle7Y, 5, blackFillPaint);
            canvas.drawCircle((float) savedAnkleX, (float) savedAnkleY, 5, blackFillPaint);
            canvas.drawCircle((float) savedHandle9X, (float) savedHandle9Y, 5, blackFillPaint);
            canvas.drawCircle((float) savedHandle10X, (float) savedHandle10Y, 5, blackFillPaint);
            canvas.drawCircle((float) savedHandle11X, (float) savedHandle11Y, 5, blackFillPaint);

        } else if (isZooming) {
            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) elbowX, (float) elbowY, blackStrokePaint);
            canvas.drawLine((float) elbowX, (float) elbowY, (float) handle3X, (float) handle3Y, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle4X, (float) handle4Y, blackStrokePaint);
            canvas.drawLine((float) handle4X, (float) handle4Y, (float) handX, (float) handY, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle6X, (float) handle6Y, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle7X, (float) handle7Y, blackStrokePaint);
            canvas.drawLine((float) handle7X, (float) handle7Y, (float) ankleX, (float) ankleY, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle9X, (float) handle9Y, blackStrokePaint);
            canvas.drawLine((float) handle9X, (float) handle9Y, (float) handle10X, (float) handle10Y, blackStrokePaint);

            canvas.drawCircle((float) faceCenterX, (float) faceCenterY, halfUnit, blackStrokePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);

            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneElbowX, (float) boneElbowY, bonePaint);
            canvas.drawLine((float) boneElbowX, (float) boneElbowY, (float) boneHandle3X, (float) boneHandle3Y, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle4X, (float) boneHandle4Y, bonePaint);
            canvas.drawLine((float) boneHandle4X, (float) boneHandle4Y, (float) boneHandX, (float) boneHandY, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle6X, (float) boneHandle6Y, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle7X, (float) boneHandle7Y, bonePaint);
            canvas.drawLine((float) boneHandle7X, (float) boneHandle7Y, (float) boneAnkleX, (float) boneAnkleY, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle9X, (float) boneHandle9Y, bonePaint);
            canvas.drawLine((float) boneHandle9X, (float) boneHandle9Y, (float) boneHandle10X, (float) boneHandle10Y, bonePaint);
            canvas.drawCircle((float) boneFaceCenterX, (float) boneFaceCenterY, (float) boneHalfUnit, bonePaint);

            canvas.drawCircle((float) anchorX2, (float) anchorY2, 5, orangeFillPaint);
            canvas.drawCircle((float) elbowX, (float) elbowY, 6, dotPaint);
            canvas.drawCircle((float) handle3X, (float) handle3Y, 6, dotPaint);
            canvas.drawCircle((float) handle4X, (float) handle4Y, 6, dotPaint);
            canvas.drawCircle((float) handX, (float) handY, 6, dotPaint);
            canvas.drawCircle((float) handle6X, (float) handle6Y, 6, dotPaint);
            canvas.drawCircle((float) handle7X, (float) handle7Y, 6, dotPaint);
            canvas.drawCircle((float) ankleX, (float) ankleY, 6, dotPaint);
            canvas.drawCircle((float) handle9X, (float) handle9Y, 6, dotPaint);
            canvas.drawCircle((float) handle10X, (float) handle10Y, 6, dotPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);

        } else if (isRotating) {
            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) elbowX, (float) elbowY, blackStrokePaint);
            canvas.drawLine((float) elbowX, (float) elbowY, (float) handle3X, (float) handle3Y, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle4X, (float) handle4Y, blackStrokePaint);
            canvas.drawLine((float) handle4X, (float) handle4Y, (float) handX, (float) handY, blackStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY2, (float) handle6X, (float) handle6Y, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle7X, (float) handle7Y, blackStrokePaint);
            canvas.drawLine((float) handle7X, (float) handle7Y, (float) ankleX, (float) ankleY, blackStrokePaint);
            canvas.drawLine((float) handle6X, (float) handle6Y, (float) handle9X, (float) handle9Y, blackStrokePaint);
            canvas.drawLine((float) handle9X, (float) handle9Y, (float) handle10X, (float) handle10Y, blackStrokePaint);

            canvas.drawCircle((float) faceCenterX, (float) faceCenterY, halfUnit, blackStrokePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);

            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneElbowX, (float) boneElbowY, bonePaint);
            canvas.drawLine((float) boneElbowX, (float) boneElbowY, (float) boneHandle3X, (float) boneHandle3Y, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle4X, (float) boneHandle4Y, bonePaint);
            canvas.drawLine((float) boneHandle4X, (float) boneHandle4Y, (float) boneHandX, (float) boneHandY, bonePaint);
            canvas.drawLine((float) boneAnchorX, (float) boneAnchorY, (float) boneHandle6X, (float) boneHandle6Y, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle7X, (float) boneHandle7Y, bonePaint);
            canvas.drawLine((float) boneHandle7X, (float) boneHandle7Y, (float) boneAnkleX, (float) boneAnkleY, bonePaint);
            canvas.drawLine((float) boneHandle6X, (float) boneHandle6Y, (float) boneHandle9X, (float) boneHandle9Y, bonePaint);
            canvas.drawLine((float) boneHandle9X, (float) boneHandle9Y, (float) boneHandle10X, (float) boneHandle10Y, bonePaint);
            canvas.drawCircle((float) boneFaceCenterX, (float) boneFaceCenterY, (float) boneHalfUnit, bonePaint);

            canvas.drawCircle((float) anchorX2, (float) anchorY2, 6, orangeFillPaint);
            canvas.drawCircle((float) elbowX, (float) elbowY, 6, dotPaint);
            canvas.drawCircle((float) handle3X, (float) handle3Y, 6, dotPaint);
            canvas.drawCircle((float) handle4X, (float) handle4Y, 6, dotPaint);
            canvas.drawCircle((float) handX, (float) handY, 6, dotPaint);
            canvas.drawCircle((float) handle6X, (float) handle6Y, 6, dotPaint);
            canvas.drawCircle((float) handle7X, (float) handle7Y, 6, dotPaint);
            canvas.drawCircle((float) ankleX, (float) ankleY, 6, dotPaint);
            canvas.drawCircle((float) handle9X, (float) handle9Y, 6, dotPaint);
            canvas.drawCircle((float) handle10X, (float) handle10Y, 6, dotPaint);
            canvas.drawCircle((float) handle11X, (float) handle11Y, 6, dotPaint);

        } else if (draggedHair) {
            canvas.drawBitmap(backgroundBitmap, 0.0F, 0.0F, null);
        }

        // The listener is reassigned on every frame, so it only takes effect after the first draw.
        setOnTouchListener(this);
    }
}
