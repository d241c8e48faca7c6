package com.prinonix.maker.cartoonmaker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;

/**
 * Custom view that draws an editable stick figure and moves, rotates or scales it from touch
 * state. onDraw() does both the geometry update and the drawing, so every redraw applies the
 * pending drag once more.
 */
public class PivotRotation_SideEyesStickman extends View implements View.OnTouchListener {

    float playEyeRadius;                            //radius of the eye circle of the played figure
    /**
     * Recomputed on each joint drag. It is only the direction that is kept: the dragged joint is
     * pushed back onto a circle of fixed radius around its parent.
     */
    double touchDx, touchDy, touchDistance;         //offset from the dragged joint's parent to the touch point
    double touchX, touchY;                          //touch point
    double nextX, nextY;                            //new position of the dragged joint
    /**
     * Used by the rotate icons. The figure turns by newAngle - oldAngle, measured around the
     * pivot, on each redraw.
     */
    double oldAngle, newAngle;                      //rotate icon angle before and after the move
    Paint ringPaint, blackFillPaint;                //eye ball paint, eye ball center paint
    AngleCalculator angleUtil;                      //calculates the angle between two points

    //angles and distances kept so that child joints follow their parent
    double prevPoint1Angle, point1Angle;
    /**
     * The pivot-relative polar coordinates of point2. point2 is re-placed from these whenever
     * point1 swings around the pivot.
     */
    double point2PivotAngle, point2PivotDistance;
    double prevPoint3Angle, point3Angle;
    double point4PivotAngle, point4PivotDistance;
    double prevPoint5Angle, point5Angle;
    double prevPoint6Angle, point6Angle;
    /**
     * Measured from point5, not from the pivot, because point7 follows point6 as it swings around
     * point5.
     */
    double point7Angle, point7Distance;             //point5 to point7
    double prevPoint8Angle, point8Angle;
    /**
     * Measured from point5, because point9 follows point8 as it swings around point5.
     */
    double point9Angle, point9Distance;             //point5 to point9
    double point6PivotAngle, point6PivotDistance;
    double point7PivotAngle, point7PivotDistance;
    double point8PivotAngle, point8PivotDistance;
    double point9PivotAngle, point9PivotDistance;
    double point10PivotAngle, point10PivotDistance;
    /**
     * Not read in this file.
     */
    double altSegmentLength;

    //stickman pencil, joint paint, selected joint paint, gray copy paint, played joint paint, pivot point paint
    Paint segmentPaint, greenPaint, outlinePaint, grayStrokePaint, blackPaint, anchorPaint;
    Canvas drawCanvas;
    /**
     * isIdle is tested in its own if, not in the else-if chain below. An idle frame can also run
     * one of the drag, play, preview or copy branches in the same call.
     */
    boolean showGuides = false, isIdle = true, previewMode = false, copyMode = false;
    /**
     * The icons are decoded once, when the field is initialised. getResources() must already work
     * at that point.
     */
    Bitmap dragBitmap = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.dragging);
    Bitmap zoomBitmap = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.zoom);
    Bitmap rotateBitmap = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.rotate);
    /**
     * Each icon is drawn centred on its stored point by shifting it back by half of iconWidth and
     * half of iconHeight. While these are 0, the top-left corner sits on the point.
     */
    float iconWidth = 0, iconHeight = 0;
    /**
     * At most one of these flags, or one of the draggingEndpoint flags, is meant to be acted on
     * per frame. The first true flag in the onDraw chain wins.
     */
    boolean draggingRightBottom = false,
            draggingRightTop = false,
            draggingRightMid = false,
            draggingLeftBottom = false,
            draggingLeftTop = false,
            draggingLeftMid = false,
            showBitmap = false;
    Bitmap previewBitmap = null;
    /**
     * draggingEndpoint1 moves the pivot, and draggingEndpoint2 to draggingEndpoint11 map to point1
     * to point10 in order.
     */
    boolean draggingEndpoint1 = false,
            draggingEndpoint2 = false,
            draggingEndpoint3 = false,
            draggingEndpoint4 = false,
            draggingEndpoint5 = false,
            draggingEndpoint6 = false,
            draggingEndpoint7 = false,
            draggingEndpoint8 = false,
            draggingEndpoint9 = false,
            draggingEndpoint10 = false,
            draggingEndpoint11 = false;
    /**
     * The left icons always sit baseSize * 6 to the left of the matching right icon. For example,
     * with baseSize 20, that is 120 px.
     */
    double baseSize;                                //unit used to place the left icons
    /**
     * Arms, the forearm and leg pieces and the head segment each have this length. The
     * pivot-to-point5 segment is twice as long.
     */
    double pivotDistance;                           //length of one segment
    float pivotRadius;                              //radius of the eye circle
    double pivotX, pivotY;
    double point1X, point1Y, point2X, point2Y, point3X, point3Y, point4X, point4Y, point5X, point5Y;
    double point6X, point6Y, point7X, point7Y, point8X, point8Y, point9X, point9Y, point10X, point10Y;
    /**
     * This is the midpoint of point5 and point10. The head circle spans that segment as its
     * diameter.
     */
    double centerX2, centerY2;                      //center of the eye circle
    //icon positions
    double centerX, centerY;                        //zoom icon, right
    double centerXCopy, handleY1;                   //rotate icon, right
    double bodyX, bodyY;                            //drag icon, right
    double dragIcon2X, centerYCopy;                 //drag icon, left
    double handleX2, handleY3;                      //rotate icon, left
    double handleX3, handleY4;                      //zoom icon, left
    //figure drawn while playing
    double altStartX, altStartY;
    double altJoint1X, altJoint1Y;
    double altJoint2X, altJoint2Y;
    double altJoint3X, altJoint3Y;
    double altJoint4X, altJoint4Y;
    double altJoint5X, altJoint5Y;
    double altJoint6X, altJoint6Y;
    double altJoint7X, altJoint7Y;
    double altJoint8X, altJoint8Y;
    double altJoint9X, altJoint9Y;
    double altEndX, altEndY;
    double altCircleCenterX, altCircleCenterY;
    //gray copy of the figure
    double anchorX2, anchorY12, anchorX22, anchorY2, anchorX3, anchorY3, anchorX4, anchorY4, anchorX5, anchorY5;
    double anchorX6, anchorY6, anchorX7, anchorY7, anchorX8, anchorY8, anchorX9, anchorY9, anchorX10, anchorY10;
    double anchorX11, anchorY11, halfStrokeWidth;


    /**
     * Draws the figure. If a drag flag is set, it first moves the joints toward the last touch
     * point (touchX, touchY).
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCanvas = canvas;
        if (isIdle) {
            // On a canvas that has not been cleared, drawing TRANSPARENT with the default SRC_OVER
            // mode leaves the pixels unchanged.
            canvas.drawColor(Color.TRANSPARENT);
            //body
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point1X, (float) point1Y, segmentPaint);  // pivot to point1
            canvas.drawLine((float) point1X, (float) point1Y, (float) point2X, (float) point2Y, segmentPaint); // point1 to point 2
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point3X, (float) point3Y, segmentPaint); // pivot to point3
            canvas.drawLine((float) point3X, (float) point3Y, (float) point4X, (float) point4Y, segmentPaint);// point3 to point4
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point5X, (float) point5Y, segmentPaint); // pivot to point5
            canvas.drawLine((float) point5X, (float) point5Y, (float) point6X, (float) point6Y, segmentPaint); // point5 to point6
            canvas.drawLine((float) point6X, (float) point6Y, (float) point7X, (float) point7Y, segmentPaint); // point6 to point7
            canvas.drawLine((float) point5X, (float) point5Y, (float) point8X, (float) point8Y, segmentPaint); //point5 to point8
            canvas.drawLine((float) point8X, (float) point8Y, (float) point9X, (float) point9Y, segmentPaint); // point8 to point9
            // Head centre is the midpoint of point5 and point10. For example, point5 (100,200) and
            // point10 (140,200) give centre (120,200) and radius 20.
            this.centerX2 = ((point5X + (point10X - point5X) / 2));
            this.centerY2 = ((point5Y + (point10Y - point5Y) / 2));
            // Radius is half of the point5 to point10 distance, so the circle passes through both
            // joints.
            this.pivotRadius = (float) Math.hypot(point10X - point5X, point10Y - point5Y) / 2;
            //draw eye ball circle
            canvas.drawCircle((float) this.centerX2, (float) centerY2, pivotRadius, segmentPaint);
            // The two white eyes sit up and to the right of the centre. With r = 20, they are at
            // (+5, -5) with radius 3.3 and at (+15, -5) with radius 2.9.
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4), (float) (centerY2 - pivotRadius / 4), pivotRadius / 6, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3), (float) (centerY2 - pivotRadius / 4), pivotRadius / 7, ringPaint);
            // Each pupil is shifted r/16 further right than its white, which makes the figure look
            // sideways. With r = 20, that is 1.25 px.
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 12, blackFillPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 14, blackFillPaint);

            canvas.drawCircle((float) pivotX, (float) pivotY, 6, anchorPaint);// drawing pivot point
            canvas.drawCircle((float) point1X, (float) point1Y, 6, greenPaint);
            canvas.drawCircle((float) point2X, (float) point2Y, 6, greenPaint);
            canvas.drawCircle((float) point3X, (float) point3Y, 6, greenPaint);
            canvas.drawCircle((float) point4X, (float) point4Y, 6, greenPaint);
            canvas.drawCircle((float) point5X, (float) point5Y, 6, greenPaint);
            canvas.drawCircle((float) point6X, (float) point6Y, 6, greenPaint);
            canvas.drawCircle((float) point7X, (float) point7Y, 6, greenPaint);
            canvas.drawCircle((float) point8X, (float) point8Y, 6, greenPaint);
            canvas.drawCircle((float) point9X, (float) point9Y, 6, greenPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);
            drawCanvas.drawBitmap(zoomBitmap, (float) centerX - (iconWidth / 2), (float) centerY - (iconHeight / 2), null);//drawing zoom icon
            drawCanvas.drawBitmap(dragBitmap, (float) bodyX - (iconWidth / 2), (float) bodyY - (iconHeight / 2), null);// drawing drag icon
            drawCanvas.drawBitmap(rotateBitmap, (float) centerXCopy - (iconWidth / 2), (float) handleY1 - (iconHeight / 2), null);// drawing rotate icon
            drawCanvas.drawBitmap(dragBitmap, (float) (dragIcon2X) - (iconWidth / 2), (float) centerYCopy - (iconHeight / 2), null);// drawing drag icon
            drawCanvas.drawBitmap(zoomBitmap, (float) (handleX3) - (iconWidth / 2), (float) handleY4 - (iconHeight / 2), null);
            drawCanvas.drawBitmap(rotateBitmap, (float) handleX2 - (iconWidth / 2), (float) (handleY3) - (iconHeight / 2), null);
        }

        // The translation is (touch - pivot). It must be taken before pivotX/pivotY are
        // overwritten below, or every offset becomes 0.
        if (draggingEndpoint1) {
            //move the whole figure with the pivot
            point1X = point1X + (touchX - pivotX);
            point1Y = point1Y + (touchY - pivotY);
            point2X = point2X + (touchX - pivotX);
            point2Y = point2Y + (touchY - pivotY);
            point3X = point3X + (touchX - pivotX);
            point3Y = point3Y + (touchY - pivotY);
            point4X = point4X + (touchX - pivotX);
            point4Y = point4Y + (touchY - pivotY);
            point5X = point5X + (touchX - pivotX);
            point5Y = point5Y + (touchY - pivotY);
            point6X = point6X + (touchX - pivotX);
            point6Y = point6Y + (touchY - pivotY);
            point7X = point7X + (touchX - pivotX);
            point7Y = point7Y + (touchY - pivotY);
            point8X = point8X + (touchX - pivotX);
            point8Y = point8Y + (touchY - pivotY);
            point9X = point9X + (touchX - pivotX);
            point9Y = point9Y + (touchY - pivotY);
            point10X = point10X + (touchX - pivotX);
            point10Y = point10Y + (touchY - pivotY);

            centerX2 = centerX2 + (touchX - pivotX);
            centerY2 = (centerY2 + (touchY - pivotY));
            bodyX = bodyX + (touchX - pivotX);
            bodyY = (bodyY + (touchY - pivotY));
            centerX = centerX + (touchX - pivotX);
            centerY = (centerY + (touchY - pivotY));
            centerXCopy = centerXCopy + (touchX - pivotX);
            handleY1 = (handleY1 + (touchY - pivotY));
            //left icons
            dragIcon2X = centerX - baseSize * 6;
            centerYCopy = (centerY);
            handleX2 = (centerXCopy - baseSize * 6);
            handleY3 = (handleY1);
            handleX3 = bodyX - baseSize * 6;
            handleY4 = bodyY;

            //update pivotX
            pivotX = touchX;
            pivotY = touchY;

            drawCanvas.drawColor(Color.TRANSPARENT);
            //body
            drawCanvas.drawLine((float) pivotX, (float) pivotY, (float) point1X, (float) point1Y, segmentPaint);
            drawCanvas.drawLine((float) point1X, (float) point1Y, (float) point2X, (float) point2Y, segmentPaint);
            drawCanvas.drawLine((float) pivotX, (float) pivotY, (float) point3X, (float) point3Y, segmentPaint);
            drawCanvas.drawLine((float) point3X, (float) point3Y, (float) point4X, (float) point4Y, segmentPaint);
            drawCanvas.drawLine((float) pivotX, (float) pivotY, (float) point5X, (float) point5Y, segmentPaint);
            drawCanvas.drawLine((float) point5X, (float) point5Y, (float) point6X, (float) point6Y, segmentPaint);
            drawCanvas.drawLine((float) point6X, (float) point6Y, (float) point7X, (float) point7Y, segmentPaint);
            drawCanvas.drawLine((float) point5X, (float) point5Y, (float) point8X, (float) point8Y, segmentPaint);
            drawCanvas.drawLine((float) point8X, (float) point8Y, (float) point9X, (float) point9Y, segmentPaint);

            //Eye balls
            canvas.drawCircle((float) this.centerX2, (float) centerY2, pivotRadius, segmentPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4), (float) (centerY2 - pivotRadius / 4), pivotRadius / 6, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3), (float) (centerY2 - pivotRadius / 4), pivotRadius / 7, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 12, blackFillPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 14, blackFillPaint);

            //gray copy of the figure
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX22, (float) anchorY2, grayStrokePaint);
            canvas.drawLine((float) anchorX22, (float) anchorY2, (float) anchorX3, (float) anchorY3, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX4, (float) anchorY4, grayStrokePaint);
            canvas.drawLine((float) anchorX4, (float) anchorY4, (float) anchorX5, (float) anchorY5, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX6, (float) anchorY6, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX7, (float) anchorY7, grayStrokePaint);
            canvas.drawLine((float) anchorX7, (float) anchorY7, (float) anchorX8, (float) anchorY8, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX9, (float) anchorY9, grayStrokePaint);
            canvas.drawLine((float) anchorX9, (float) anchorY9, (float) anchorX10, (float) anchorY10, grayStrokePaint);
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfStrokeWidth, grayStrokePaint);

            //drawing all points
            canvas.drawCircle((float) pivotX, (float) pivotY, 6, anchorPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);
            canvas.drawCircle((float) point1X, (float) point1Y, 6, greenPaint);
            canvas.drawCircle((float) point2X, (float) point2Y, 6, greenPaint);
            canvas.drawCircle((float) point3X, (float) point3Y, 6, greenPaint);
            canvas.drawCircle((float) point4X, (float) point4Y, 6, greenPaint);
            canvas.drawCircle((float) point5X, (float) point5Y, 6, greenPaint);
            canvas.drawCircle((float) point6X, (float) point6Y, 6, greenPaint);
            canvas.drawCircle((float) point7X, (float) point7Y, 6, greenPaint);
            canvas.drawCircle((float) point8X, (float) point8Y, 6, greenPaint);
            canvas.drawCircle((float) point9X, (float) point9Y, 6, greenPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);
            //selected point
            canvas.drawCircle((float) pivotX, (float) pivotY, 10, outlinePaint);

        } else if (draggingEndpoint2) {

            //point1 follows the touch at a fixed distance from the pivot
            touchDx = (touchX - pivotX);
            touchDy = (touchY - pivotY);
            touchDistance = (float) Math.hypot(touchDx, touchDy);
            // This puts point1 on the circle of radius pivotDistance around the pivot, in the
            // direction of the touch. For example, with pivot (0,0), touch (30,40) and
            // pivotDistance 100, the result is (60,80).
            nextX = pivotX + (pivotDistance * (touchDx / touchDistance));
            nextY = pivotY + (pivotDistance * (touchDy / touchDistance));

            this.point1X = nextX;
            this.point1Y = nextY;

            point1Angle = angleUtil.calculateAngle(pivotX, pivotY, nextX, nextY);

            // point2 turns by the same angle change as point1. When the angle is unchanged,
            // neither branch runs and point2 stays where it is.
            if (point1Angle < prevPoint1Angle) {
                point2PivotAngle = point2PivotAngle - (prevPoint1Angle - point1Angle);

                // prevPoint1Angle is stored before point2 is placed, so the next frame only
                // applies the new change.
                prevPoint1Angle = point1Angle;
                point2X = pivotX + (point2PivotDistance * Math.cos(point2PivotAngle));//point2 follows point1
                point2Y = pivotY + (point2PivotDistance * Math.sin(point2PivotAngle));

            } else if (point1Angle > prevPoint1Angle) {
                point2PivotAngle = point2PivotAngle + (point1Angle - prevPoint1Angle);

                prevPoint1Angle = point1Angle;
                point2X = pivotX + (point2PivotDistance * Math.cos(point2PivotAngle));//point2 follows point1
                point2Y = pivotY + (point2PivotDistance * Math.sin(point2PivotAngle));

            }
            drawCanvas.drawColor(Color.TRANSPARENT);
            //body
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point1X, (float) point1Y, segmentPaint);
            canvas.drawLine((float) point1X, (float) point1Y, (float) point2X, (float) point2Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point3X, (float) point3Y, segmentPaint);
            canvas.drawLine((float) point3X, (float) point3Y, (float) point4X, (float) point4Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point5X, (float) point5Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point6X, (float) point6Y, segmentPaint);
            canvas.drawLine((float) point6X, (float) point6Y, (float) point7X, (float) point7Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point8X, (float) point8Y, segmentPaint);
            canvas.drawLine((float) point8X, (float) point8Y, (float) point9X, (float) point9Y, segmentPaint);

            //Eye balls
            canvas.drawCircle((float) this.centerX2, (float) centerY2, pivotRadius, segmentPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4), (float) (centerY2 - pivotRadius / 4), pivotRadius / 6, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3), (float) (centerY2 - pivotRadius / 4), pivotRadius / 7, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 12, blackFillPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 14, blackFillPaint);

            //gray copy of the figure
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX22, (float) anchorY2, grayStrokePaint);
            canvas.drawLine((float) anchorX22, (float) anchorY2, (float) anchorX3, (float) anchorY3, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX4, (float) anchorY4, grayStrokePaint);
            canvas.drawLine((float) anchorX4, (float) anchorY4, (float) anchorX5, (float) anchorY5, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX6, (float) anchorY6, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX7, (float) anchorY7, grayStrokePaint);
            canvas.drawLine((float) anchorX7, (float) anchorY7, (float) anchorX8, (float) anchorY8, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX9, (float) anchorY9, grayStrokePaint);
            canvas.drawLine((float) anchorX9, (float) anchorY9, (float) anchorX10, (float) anchorY10, grayStrokePaint);
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfStrokeWidth, grayStrokePaint);

            //drawing all points
            canvas.drawCircle((float) pivotX, (float) pivotY, 6, anchorPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);
            canvas.drawCircle((float) point1X, (float) point1Y, 6, greenPaint);
            canvas.drawCircle((float) point2X, (float) point2Y, 6, greenPaint);
            canvas.drawCircle((float) point3X, (float) point3Y, 6, greenPaint);
            canvas.drawCircle((float) point4X, (float) point4Y, 6, greenPaint);
            canvas.drawCircle((float) point5X, (float) point5Y, 6, greenPaint);
            canvas.drawCircle((float) point6X, (float) point6Y, 6, greenPaint);
            canvas.drawCircle((float) point7X, (float) point7Y, 6, greenPaint);
            canvas.drawCircle((float) point8X, (float) point8Y, 6, greenPaint);
            canvas.drawCircle((float) point9X, (float) point9Y, 6, greenPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);
            //selected point
            canvas.drawCircle((float) point1X, (float) point1Y, 10, outlinePaint);

        } else if (draggingEndpoint3) {

            // oldAngle is written here and not read again in this branch.
            oldAngle = angleUtil.calculateAngle(point1X, point1Y, point2X, point2Y);

            //move point2 around point1
            touchDx = (touchX - point1X);
            touchDy = (touchY - point1Y);
            touchDistance = (float) Math.hypot(touchDx, touchDy);
            // point2 stays one segment length from point1, in the direction of the touch.
            nextX = point1X + (pivotDistance * (touchDx / touchDistance));
            nextY = point1Y + (pivotDistance * (touchDy / touchDistance));
            point2X = nextX;
            point2Y = nextY;

            // point2's pivot-relative polar coordinates are refreshed, so a later point1 drag
            // rotates it from its new spot.
            point2PivotAngle = angleUtil.calculateAngle(pivotX, pivotY, nextX, nextY);
            point2PivotDistance = Math.hypot(point2Y - pivotY, point2X - pivotX);
            // point4 is not moved here. Only its stored distance is recomputed.
            point4PivotDistance = Math.hypot(point4Y - pivotY, point4X - pivotX);
            drawCanvas.drawColor(Color.TRANSPARENT);
            //body
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point1X, (float) point1Y, segmentPaint);
            canvas.drawLine((float) point1X, (float) point1Y, (float) point2X, (float) point2Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point3X, (float) point3Y, segmentPaint);
            canvas.drawLine((float) point3X, (float) point3Y, (float) point4X, (float) point4Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point5X, (float) point5Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point6X, (float) point6Y, segmentPaint);
            canvas.drawLine((float) point6X, (float) point6Y, (float) point7X, (float) point7Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point8X, (float) point8Y, segmentPaint);
            canvas.drawLine((float) point8X, (float) point8Y, (float) point9X, (float) point9Y, segmentPaint);

            //Eye balls
            canvas.drawCircle((float) this.centerX2, (float) centerY2, pivotRadius, segmentPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4), (float) (centerY2 - pivotRadius / 4), pivotRadius / 6, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3), (float) (centerY2 - pivotRadius / 4), pivotRadius / 7, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 12, blackFillPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 14, blackFillPaint);

            //gray copy of the figure
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX22, (float) anchorY2, grayStrokePaint);
            canvas.drawLine((float) anchorX22, (float) anchorY2, (float) anchorX3, (float) anchorY3, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX4, (float) anchorY4, grayStrokePaint);
            canvas.drawLine((float) anchorX4, (float) anchorY4, (float) anchorX5, (float) anchorY5, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX6, (float) anchorY6, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX7, (float) anchorY7, grayStrokePaint);
            canvas.drawLine((float) anchorX7, (float) anchorY7, (float) anchorX8, (float) anchorY8, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX9, (float) anchorY9, grayStrokePaint);
            canvas.drawLine((float) anchorX9, (float) anchorY9, (float) anchorX10, (float) anchorY10, grayStrokePaint);
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfStrokeWidth, grayStrokePaint);

            //draw all points
            canvas.drawCircle((float) pivotX, (float) pivotY, 6, anchorPaint);
            canvas.drawCircle((float) point1X, (float) point1Y, 6, greenPaint);
            canvas.drawCircle((float) point2X, (float) point2Y, 6, greenPaint);
            canvas.drawCircle((float) point3X, (float) point3Y, 6, greenPaint);
            canvas.drawCircle((float) point4X, (float) point4Y, 6, greenPaint);
            canvas.drawCircle((float) point5X, (float) point5Y, 6, greenPaint);
            canvas.drawCircle((float) point6X, (float) point6Y, 6, greenPaint);
            canvas.drawCircle((float) point7X, (float) point7Y, 6, greenPaint);
            canvas.drawCircle((float) point8X, (float) point8Y, 6, greenPaint);
            canvas.drawCircle((float) point9X, (float) point9Y, 6, greenPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);
            //selected point
            canvas.drawCircle((float) point2X, (float) point2Y, 10, outlinePaint);

        } else if (draggingEndpoint4) {

            //point3 follows the touch at a fixed distance from the pivot
            touchDx = (touchX - pivotX);
            touchDy = (touchY - pivotY);
            touchDistance = (float) Math.hypot(touchDx, touchDy);
            // This is the same fixed-radius projection as point1, applied to point3 around the
            // pivot.
            nextX = pivotX + (pivotDistance * (touchDx / touchDistance));
            nextY = pivotY + (pivotDistance * (touchDy / touchDistance));

            point3X = nextX;
            point3Y = nextY;

            point3Angle = angleUtil.calculateAngle(pivotX, pivotY, nextX, nextY);
            if (point3Angle < prevPoint3Angle) {
                point4PivotAngle = point4PivotAngle - (prevPoint3Angle - point3Angle);
                prevPoint3Angle = point3Angle;
                // The cast to float drops precision only in this decreasing-angle case. The
                // increasing case keeps the full double values.
                point4X = pivotX + (float) (point4PivotDistance * Math.cos(point4PivotAngle));//point4 follows point3
                point4Y = pivotY + (float) (point4PivotDistance * Math.sin(point4PivotAngle));

            } else if (point3Angle > prevPoint3Angle) {
                point4PivotAngle = point4PivotAngle + (point3Angle - prevPoint3Angle);
                prevPoint3Angle = point3Angle;
                point4X = pivotX + (point4PivotDistance * Math.cos(point4PivotAngle));//point4 follows point3
                point4Y = pivotY + (point4PivotDistance * Math.sin(point4PivotAngle));

            }

            drawCanvas.drawColor(Color.TRANSPARENT);

            //body
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point1X, (float) point1Y, segmentPaint);
            canvas.drawLine((float) point1X, (float) point1Y, (float) point2X, (float) point2Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point3X, (float) point3Y, segmentPaint);
            canvas.drawLine((float) point3X, (float) point3Y, (float) point4X, (float) point4Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point5X, (float) point5Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point6X, (float) point6Y, segmentPaint);
            canvas.drawLine((float) point6X, (float) point6Y, (float) point7X, (float) point7Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point8X, (float) point8Y, segmentPaint);
            canvas.drawLine((float) point8X, (float) point8Y, (float) point9X, (float) point9Y, segmentPaint);

            //Eye balls
            canvas.drawCircle((float) this.centerX2, (float) centerY2, pivotRadius, segmentPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4), (float) (centerY2 - pivotRadius / 4), pivotRadius / 6, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3), (float) (centerY2 - pivotRadius / 4), pivotRadius / 7, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 12, blackFillPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 14, blackFillPaint);

            //gray copy of the figure
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX22, (float) anchorY2, grayStrokePaint);
            canvas.drawLine((float) anchorX22, (float) anchorY2, (float) anchorX3, (float) anchorY3, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX4, (float) anchorY4, grayStrokePaint);
            canvas.drawLine((float) anchorX4, (float) anchorY4, (float) anchorX5, (float) anchorY5, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX6, (float) anchorY6, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX7, (float) anchorY7, grayStrokePaint);
            canvas.drawLine((float) anchorX7, (float) anchorY7, (float) anchorX8, (float) anchorY8, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX9, (float) anchorY9, grayStrokePaint);
            canvas.drawLine((float) anchorX9, (float) anchorY9, (float) anchorX10, (float) anchorY10, grayStrokePaint);
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfStrokeWidth, grayStrokePaint);

            //drawing all points
            canvas.drawCircle((float) pivotX, (float) pivotY, 6, anchorPaint);
            canvas.drawCircle((float) point1X, (float) point1Y, 6, greenPaint);
            canvas.drawCircle((float) point2X, (float) point2Y, 6, greenPaint);
            canvas.drawCircle((float) point3X, (float) point3Y, 6, greenPaint);
            canvas.drawCircle((float) point4X, (float) point4Y, 6, greenPaint);
            canvas.drawCircle((float) point5X, (float) point5Y, 6, greenPaint);
            canvas.drawCircle((float) point6X, (float) point6Y, 6, greenPaint);
            canvas.drawCircle((float) point7X, (float) point7Y, 6, greenPaint);
            canvas.drawCircle((float) point8X, (float) point8Y, 6, greenPaint);
            canvas.drawCircle((float) point9X, (float) point9Y, 6, greenPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);
            //selected point
            canvas.drawCircle((float) point3X, (float) point3Y, 10, outlinePaint);

        } else if (draggingEndpoint5) {

            //move point4 around point3
            touchDx = (touchX - point3X);
            touchDy = (touchY - point3Y);
            touchDistance = (float) Math.hypot(touchDx, touchDy);
            // point4 stays one segment length from point3.
            nextX = point3X + (pivotDistance * (touchDx / touchDistance));
            nextY = point3Y + (pivotDistance * (touchDy / touchDistance));

            point4X = nextX;
            point4Y = nextY;

            // This refreshes point4's pivot-relative angle and distance, so the next point3 drag
            // turns it from this position.
            point4PivotAngle = angleUtil.calculateAngle(pivotX, pivotY, nextX, nextY);
            // point6's pivot angle is also refreshed here, although point6 does not move in this
            // branch.
            point6PivotAngle = angleUtil.calculateAngle(pivotX, pivotY, point6X, point6Y);
            point4PivotDistance = Math.hypot(point4Y - pivotY, point4X - pivotX);

            drawCanvas.drawColor(Color.TRANSPARENT);

            //body
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point1X, (float) point1Y, segmentPaint);
            canvas.drawLine((float) point1X, (float) point1Y, (float) point2X, (float) point2Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point3X, (float) point3Y, segmentPaint);
            canvas.drawLine((float) point3X, (float) point3Y, (float) point4X, (float) point4Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point5X, (float) point5Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point6X, (float) point6Y, segmentPaint);
            canvas.drawLine((float) point6X, (float) point6Y, (float) point7X, (float) point7Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point8X, (float) point8Y, segmentPaint);
            canvas.drawLine((float) point8X, (float) point8Y, (float) point9X, (float) point9Y, segmentPaint);

            //Eye balls
            canvas.drawCircle((float) this.centerX2, (float) centerY2, pivotRadius, segmentPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4), (float) (centerY2 - pivotRadius / 4), pivotRadius / 6, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3), (float) (centerY2 - pivotRadius / 4), pivotRadius / 7, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 12, blackFillPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 14, blackFillPaint);

            //gray copy of the figure
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX22, (float) anchorY2, grayStrokePaint);
            canvas.drawLine((float) anchorX22, (float) anchorY2, (float) anchorX3, (float) anchorY3, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX4, (float) anchorY4, grayStrokePaint);
            canvas.drawLine((float) anchorX4, (float) anchorY4, (float) anchorX5, (float) anchorY5, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX6, (float) anchorY6, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX7, (float) anchorY7, grayStrokePaint);
            canvas.drawLine((float) anchorX7, (float) anchorY7, (float) anchorX8, (float) anchorY8, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX9, (float) anchorY9, grayStrokePaint);
            canvas.drawLine((float) anchorX9, (float) anchorY9, (float) anchorX10, (float) anchorY10, grayStrokePaint);
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfStrokeWidth, grayStrokePaint);

            //drawing all points
            canvas.drawCircle((float) pivotX, (float) pivotY, 6, anchorPaint);
            canvas.drawCircle((float) point1X, (float) point1Y, 6, greenPaint);
            canvas.drawCircle((float) point2X, (float) point2Y, 6, greenPaint);
            canvas.drawCircle((float) point3X, (float) point3Y, 6, greenPaint);
            canvas.drawCircle((float) point4X, (float) point4Y, 6, greenPaint);
            canvas.drawCircle((float) point5X, (float) point5Y, 6, greenPaint);
            canvas.drawCircle((float) point6X, (float) point6Y, 6, greenPaint);
            canvas.drawCircle((float) point7X, (float) point7Y, 6, greenPaint);
            canvas.drawCircle((float) point8X, (float) point8Y, 6, greenPaint);
            canvas.drawCircle((float) point9X, (float) point9Y, 6, greenPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);
            //selected point
            canvas.drawCircle((float) point4X, (float) point4Y, 10, outlinePaint);

        } else if (draggingEndpoint6) {

            //point5 follows the touch at twice the segment length from the pivot
            touchDx = (touchX - pivotX);
            touchDy = (touchY - pivotY);
            touchDistance = Math.hypot(touchDx, touchDy);
            // For example, with pivotDistance 100 and touch direction (0.6, 0.8), point5 is placed
            // 200 px from the pivot, at (120, 160) from it.
            nextX = pivotX + ((pivotDistance * 2.0) * (touchDx / touchDistance));
            nextY = pivotY + ((pivotDistance * 2.0) * (touchDy / touchDistance));

            point5X = nextX;
            point5Y = nextY;

            point5Angle = angleUtil.calculateAngle(pivotX, pivotY, nextX, nextY);
            // Everything hanging from point5 (points 6 to 10) turns around the pivot by the same
            // angle change. Each point keeps its own pivot distance.
            if (point5Angle < prevPoint5Angle) {
                point7PivotAngle = point7PivotAngle - (prevPoint5Angle - point5Angle);
                point7X = pivotX + (point7PivotDistance * Math.cos(point7PivotAngle));
                point7Y = pivotY + (point7PivotDistance * Math.sin(point7PivotAngle));

                point6PivotAngle = point6PivotAngle - (prevPoint5Angle - point5Angle);
                point6X = pivotX + (point6PivotDistance * Math.cos(point6PivotAngle));
                point6Y = pivotY + (point6PivotDistance * Math.sin(point6PivotAngle));

                point10PivotAngle = point10PivotAngle - (prevPoint5Angle - point5Angle);
                point10X = pivotX + (point10PivotDistance * Math.cos(point10PivotAngle));
                point10Y = pivotY + (point10PivotDistance * Math.sin(point10PivotAngle));

                point8PivotAngle = point8PivotAngle - (prevPoint5Angle - point5Angle);
                point8X = pivotX + (point8PivotDistance * Math.cos(point8PivotAngle));
                point8Y = pivotY + (point8PivotDistance * Math.sin(point8PivotAngle));

                point9PivotAngle = point9PivotAngle - (prevPoint5Angle - point5Angle);
                point9X = pivotX + (point9PivotDistance * Math.cos(point9PivotAngle));
                point9Y = pivotY + (point9PivotDistance * Math.sin(point9PivotAngle));

                // prevPoint5Angle is updated only after all five children have used the old value.
                prevPoint5Angle = point5Angle;

            } else if (point5Angle > prevPoint5Angle) {
                point7PivotAngle = point7PivotAngle + (point5Angle - prevPoint5Angle);
                point7X = pivotX + (point7PivotDistance * Math.cos(point7PivotAngle));
                point7Y = pivotY + (point7PivotDistance * Math.sin(point7PivotAngle));

                point6PivotAngle = point6PivotAngle + (point5Angle - prevPoint5Angle);
                point6X = pivotX + (point6PivotDistance * Math.cos(point6PivotAngle));
                point6Y = pivotY + (point6PivotDistance * Math.sin(point6PivotAngle));

                point10PivotAngle = point10PivotAngle + (point5Angle - prevPoint5Angle);
                point10X = pivotX + (point10PivotDistance * Math.cos(point10PivotAngle));
                point10Y = pivotY + (point10PivotDistance * Math.sin(point10PivotAngle));

                point8PivotAngle = point8PivotAngle + (point5Angle - prevPoint5Angle);
                point8X = pivotX + (point8PivotDistance * Math.cos(point8PivotAngle));
                point8Y = pivotY + (point8PivotDistance * Math.sin(point8PivotAngle));

                point9PivotAngle = point9PivotAngle + (point5Angle - prevPoint5Angle);
                point9X = pivotX + (point9PivotDistance * Math.cos(point9PivotAngle));
                point9Y = pivotY + (point9PivotDistance * Math.sin(point9PivotAngle));

                prevPoint5Angle = point5Angle;
            }
            // The head centre follows point10 and point5. The radius stays the same because both
            // ends keep their spacing.
            centerX2 = point5X + ((point10X - point5X) / 2);
            centerY2 = (point5Y + ((point10Y - point5Y) / 2));

            drawCanvas.drawColor(Color.TRANSPARENT);
            //body
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point1X, (float) point1Y, segmentPaint);
            canvas.drawLine((float) point1X, (float) point1Y, (float) point2X, (float) point2Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point3X, (float) point3Y, segmentPaint);
            canvas.drawLine((float) point3X, (float) point3Y, (float) point4X, (float) point4Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point5X, (float) point5Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point6X, (float) point6Y, segmentPaint);
            canvas.drawLine((float) point6X, (float) point6Y, (float) point7X, (float) point7Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point8X, (float) point8Y, segmentPaint);
            canvas.drawLine((float) point8X, (float) point8Y, (float) point9X, (float) point9Y, segmentPaint);

            //Eye balls
            canvas.drawCircle((float) this.centerX2, (float) centerY2, pivotRadius, segmentPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4), (float) (centerY2 - pivotRadius / 4), pivotRadius / 6, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3), (float) (centerY2 - pivotRadius / 4), pivotRadius / 7, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 12, blackFillPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 14, blackFillPaint);

            //gray copy of the figure
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX22, (float) anchorY2, grayStrokePaint);
            canvas.drawLine((float) anchorX22, (float) anchorY2, (float) anchorX3, (float) anchorY3, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX4, (float) anchorY4, grayStrokePaint);
            canvas.drawLine((float) anchorX4, (float) anchorY4, (float) anchorX5, (float) anchorY5, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX6, (float) anchorY6, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX7, (float) anchorY7, grayStrokePaint);
            canvas.drawLine((float) anchorX7, (float) anchorY7, (float) anchorX8, (float) anchorY8, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX9, (float) anchorY9, grayStrokePaint);
            canvas.drawLine((float) anchorX9, (float) anchorY9, (float) anchorX10, (float) anchorY10, grayStrokePaint);
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfStrokeWidth, grayStrokePaint);

            //drawing all points
            canvas.drawCircle((float) pivotX, (float) pivotY, 6, anchorPaint);
            canvas.drawCircle((float) point1X, (float) point1Y, 6, greenPaint);
            canvas.drawCircle((float) point2X, (float) point2Y, 6, greenPaint);
            canvas.drawCircle((float) point3X, (float) point3Y, 6, greenPaint);
            canvas.drawCircle((float) point4X, (float) point4Y, 6, greenPaint);
            canvas.drawCircle((float) point5X, (float) point5Y, 6, greenPaint);
            canvas.drawCircle((float) point6X, (float) point6Y, 6, greenPaint);
            canvas.drawCircle((float) point7X, (float) point7Y, 6, greenPaint);
            canvas.drawCircle((float) point8X, (float) point8Y, 6, greenPaint);
            canvas.drawCircle((float) point9X, (float) point9Y, 6, greenPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);
            //selected point
            canvas.drawCircle((float) point5X, (float) point5Y, 10, outlinePaint);

        } else if (draggingEndpoint7) {

            //move point6 around point5
            touchDx = (touchX - point5X);
            touchDy = (touchY - point5Y);
            touchDistance = (float) Math.hypot(touchDx, touchDy);
            // point6 stays one segment length from point5, in the direction of the touch.
            nextX = point5X + (pivotDistance * (touchDx / touchDistance));
            nextY = point5Y + (pivotDistance * (touchDy / touchDistance));
            point6X = nextX;
            point6Y = nextY;

            point6Angle = angleUtil.calculateAngle(point5X, point5Y, nextX, nextY);

            // point7 turns around point5 by point6's angle change, using its stored point7Angle
            // and point7Distance.
            if (point6Angle < prevPoint6Angle) {
                point7Angle = point7Angle - (prevPoint6Angle - point6Angle);

                prevPoint6Angle = point6Angle;
                point7X = point5X + (point7Distance * Math.cos(point7Angle));//point7 follows point6
                point7Y = point5Y + (point7Distance * Math.sin(point7Angle));

            } else if (point6Angle > prevPoint6Angle) {
                point7Angle = point7Angle + (point6Angle - prevPoint6Angle);

                prevPoint6Angle = point6Angle;
                point7X = point5X + (point7Distance * Math.cos(point7Angle));//point7 follows point6
                point7Y = point5Y + (point7Distance * Math.sin(point7Angle));

            }
            // These refresh the pivot-relative polar coordinates of point6 and point7. A later
            // point5 drag swings them from here.
            point6PivotDistance = Math.hypot(point6Y - pivotY, point6X - pivotX);
            point7PivotDistance = Math.hypot(point7Y - pivotY, point7X - pivotX);
            point7PivotAngle = angleUtil.calculateAngle(pivotX, pivotY, point7X, point7Y);
            point6PivotAngle = angleUtil.calculateAngle(pivotX, pivotY, point6X, point6Y);
            // The result of this call is discarded.
            angleUtil.calculateAngle(point5X, point5Y, point6X, point6Y);

            drawCanvas.drawColor(Color.TRANSPARENT);
            //body
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point1X, (float) point1Y, segmentPaint);
            canvas.drawLine((float) point1X, (float) point1Y, (float) point2X, (float) point2Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point3X, (float) point3Y, segmentPaint);
            canvas.drawLine((float) point3X, (float) point3Y, (float) point4X, (float) point4Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point5X, (float) point5Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point6X, (float) point6Y, segmentPaint);
            canvas.drawLine((float) point6X, (float) point6Y, (float) point7X, (float) point7Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point8X, (float) point8Y, segmentPaint);
            canvas.drawLine((float) point8X, (float) point8Y, (float) point9X, (float) point9Y, segmentPaint);

            //Eye balls
            canvas.drawCircle((float) this.centerX2, (float) centerY2, pivotRadius, segmentPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4), (float) (centerY2 - pivotRadius / 4), pivotRadius / 6, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3), (float) (centerY2 - pivotRadius / 4), pivotRadius / 7, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 12, blackFillPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 14, blackFillPaint);

            //gray copy of the figure
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX22, (float) anchorY2, grayStrokePaint);
            canvas.drawLine((float) anchorX22, (float) anchorY2, (float) anchorX3, (float) anchorY3, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX4, (float) anchorY4, grayStrokePaint);
            canvas.drawLine((float) anchorX4, (float) anchorY4, (float) anchorX5, (float) anchorY5, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX6, (float) anchorY6, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX7, (float) anchorY7, grayStrokePaint);
            canvas.drawLine((float) anchorX7, (float) anchorY7, (float) anchorX8, (float) anchorY8, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX9, (float) anchorY9, grayStrokePaint);
            canvas.drawLine((float) anchorX9, (float) anchorY9, (float) anchorX10, (float) anchorY10, grayStrokePaint);
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfStrokeWidth, grayStrokePaint);

            //drawing all points
            canvas.drawCircle((float) pivotX, (float) pivotY, 6, anchorPaint);
            canvas.drawCircle((float) point1X, (float) point1Y, 6, greenPaint);
            canvas.drawCircle((float) point2X, (float) point2Y, 6, greenPaint);
            canvas.drawCircle((float) point3X, (float) point3Y, 6, greenPaint);
            canvas.drawCircle((float) point4X, (float) point4Y, 6, greenPaint);
            canvas.drawCircle((float) point5X, (float) point5Y, 6, greenPaint);
            canvas.drawCircle((float) point6X, (float) point6Y, 6, greenPaint);
            canvas.drawCircle((float) point7X, (float) point7Y, 6, greenPaint);
            canvas.drawCircle((float) point8X, (float) point8Y, 6, greenPaint);
            canvas.drawCircle((float) point9X, (float) point9Y, 6, greenPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);
            //selected point
            canvas.drawCircle((float) point6X, (float) point6Y, 10, outlinePaint);

        } else if (draggingEndpoint8) {

            //move point7 around point6
            touchDx = (touchX - point6X);
            touchDy = (touchY - point6Y);
            touchDistance = (float) Math.hypot(touchDx, touchDy);
            // point7 stays one segment length from point6.
            nextX = point6X + (pivotDistance * (touchDx / touchDistance));
            nextY = point6Y + (pivotDistance * (touchDy / touchDistance));
            point7X = nextX;
            point7Y = nextY;

            // point7's angle and distance are stored relative to point5, so a later point6 drag
            // carries it along.
            point7Angle = angleUtil.calculateAngle(point5X, point5Y, nextX, nextY);
            point7PivotAngle = angleUtil.calculateAngle(pivotX, pivotY, point7X, point7Y);
            point7Distance = Math.hypot(point7Y - point5Y, point7X - point5X);
            // This keeps point7's pivot-relative coordinates current for a later point5 drag.
            point7PivotDistance = Math.hypot(point7Y - pivotY, point7X - pivotX);

            drawCanvas.drawColor(Color.TRANSPARENT);

            //body
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point1X, (float) point1Y, segmentPaint);
            canvas.drawLine((float) point1X, (float) point1Y, (float) point2X, (float) point2Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point3X, (float) point3Y, segmentPaint);
            canvas.drawLine((float) point3X, (float) point3Y, (float) point4X, (float) point4Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point5X, (float) point5Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point6X, (float) point6Y, segmentPaint);
            canvas.drawLine((float) point6X, (float) point6Y, (float) point7X, (float) point7Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point8X, (float) point8Y, segmentPaint);
            canvas.drawLine((float) point8X, (float) point8Y, (float) point9X, (float) point9Y, segmentPaint);
            // These two circles are drawn again, at radius 6, in the point list below.
            canvas.drawCircle((float) pivotX, (float) pivotY, 5, anchorPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 5, greenPaint);

            //Eye balls
            canvas.drawCircle((float) this.centerX2, (float) centerY2, pivotRadius, segmentPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4), (float) (centerY2 - pivotRadius / 4), pivotRadius / 6, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3), (float) (centerY2 - pivotRadius / 4), pivotRadius / 7, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 12, blackFillPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 14, blackFillPaint);

            //gray copy of the figure
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX22, (float) anchorY2, grayStrokePaint);
            canvas.drawLine((float) anchorX22, (float) anchorY2, (float) anchorX3, (float) anchorY3, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX4, (float) anchorY4, grayStrokePaint);
            canvas.drawLine((float) anchorX4, (float) anchorY4, (float) anchorX5, (float) anchorY5, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX6, (float) anchorY6, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX7, (float) anchorY7, grayStrokePaint);
            canvas.drawLine((float) anchorX7, (float) anchorY7, (float) anchorX8, (float) anchorY8, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX9, (float) anchorY9, grayStrokePaint);
            canvas.drawLine((float) anchorX9, (float) anchorY9, (float) anchorX10, (float) anchorY10, grayStrokePaint);
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfStrokeWidth, grayStrokePaint);

            //drawing all points
            canvas.drawCircle((float) point1X, (float) point1Y, 6, greenPaint);
            canvas.drawCircle((float) point2X, (float) point2Y, 6, greenPaint);
            canvas.drawCircle((float) point3X, (float) point3Y, 6, greenPaint);
            canvas.drawCircle((float) point4X, (float) point4Y, 6, greenPaint);
            canvas.drawCircle((float) point5X, (float) point5Y, 6, greenPaint);
            canvas.drawCircle((float) point6X, (float) point6Y, 6, greenPaint);
            canvas.drawCircle((float) point7X, (float) point7Y, 6, greenPaint);
            canvas.drawCircle((float) point8X, (float) point8Y, 6, greenPaint);
            canvas.drawCircle((float) point9X, (float) point9Y, 6, greenPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);
            //selected point
            canvas.drawCircle((float) point7X, (float) point7Y, 10, outlinePaint);

        } else if (draggingEndpoint9) {

            //move point8 around point5
            touchDx = (touchX - point5X);
            touchDy = (touchY - point5Y);
            touchDistance = (float) Math.hypot(touchDx, touchDy);
            // point8 stays one segment length from point5.
            nextX = point5X + (pivotDistance * (touchDx / touchDistance));
            nextY = point5Y + (pivotDistance * (touchDy / touchDistance));

            point8X = nextX;
            point8Y = nextY;

            point8Angle = angleUtil.calculateAngle(point5X, point5Y, nextX, nextY);
            // point9 turns around point5 by point8's angle change. Nothing moves when the angle is
            // unchanged.
            if (point8Angle < prevPoint8Angle) {
                point9Angle = point9Angle - (prevPoint8Angle - point8Angle);
                prevPoint8Angle = point8Angle;
                point9X = point5X + (float) (point9Distance * Math.cos(point9Angle));//point9 follows point8
                point9Y = point5Y + (float) (point9Distance * Math.sin(point9Angle));
            } else if (point8Angle > prevPoint8Angle) {
                point9Angle = point9Angle + (point8Angle - prevPoint8Angle);
                prevPoint8Angle = point8Angle;
                point9X = point5X + (point9Distance * Math.cos(point9Angle));//point9 follows point8
                point9Y = point5Y + (point9Distance * Math.sin(point9Angle));
            }
            // This refreshes pivot-relative data for point8 and point9, which a later point5 drag
            // uses.
            point8PivotAngle = angleUtil.calculateAngle(pivotX, pivotY, point8X, point8Y);
            point9PivotAngle = angleUtil.calculateAngle(pivotX, pivotY, point9X, point9Y);
            point8PivotDistance = Math.hypot(point8Y - pivotY, point8X - pivotX);
            point9PivotDistance = Math.hypot(point9Y - pivotY, point9X - pivotX);

            drawCanvas.drawColor(Color.TRANSPARENT);
            //body
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point1X, (float) point1Y, segmentPaint);
            canvas.drawLine((float) point1X, (float) point1Y, (float) point2X, (float) point2Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point3X, (float) point3Y, segmentPaint);
            canvas.drawLine((float) point3X, (float) point3Y, (float) point4X, (float) point4Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point5X, (float) point5Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point6X, (float) point6Y, segmentPaint);
            canvas.drawLine((float) point6X, (float) point6Y, (float) point7X, (float) point7Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point8X, (float) point8Y, segmentPaint);
            canvas.drawLine((float) point8X, (float) point8Y, (float) point9X, (float) point9Y, segmentPaint);

            //Eye balls
            canvas.drawCircle((float) this.centerX2, (float) centerY2, pivotRadius, segmentPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4), (float) (centerY2 - pivotRadius / 4), pivotRadius / 6, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3), (float) (centerY2 - pivotRadius / 4), pivotRadius / 7, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 12, blackFillPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 14, blackFillPaint);

            //gray copy of the figure
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX22, (float) anchorY2, grayStrokePaint);
            canvas.drawLine((float) anchorX22, (float) anchorY2, (float) anchorX3, (float) anchorY3, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX4, (float) anchorY4, grayStrokePaint);
            canvas.drawLine((float) anchorX4, (float) anchorY4, (float) anchorX5, (float) anchorY5, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX6, (float) anchorY6, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX7, (float) anchorY7, grayStrokePaint);
            canvas.drawLine((float) anchorX7, (float) anchorY7, (float) anchorX8, (float) anchorY8, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX9, (float) anchorY9, grayStrokePaint);
            canvas.drawLine((float) anchorX9, (float) anchorY9, (float) anchorX10, (float) anchorY10, grayStrokePaint);
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfStrokeWidth, grayStrokePaint);

            //drawing all points
            canvas.drawCircle((float) pivotX, (float) pivotY, 6, anchorPaint);
            canvas.drawCircle((float) point1X, (float) point1Y, 6, greenPaint);
            canvas.drawCircle((float) point2X, (float) point2Y, 6, greenPaint);
            canvas.drawCircle((float) point3X, (float) point3Y, 6, greenPaint);
            canvas.drawCircle((float) point4X, (float) point4Y, 6, greenPaint);
            canvas.drawCircle((float) point5X, (float) point5Y, 6, greenPaint);
            canvas.drawCircle((float) point6X, (float) point6Y, 6, greenPaint);
            canvas.drawCircle((float) point7X, (float) point7Y, 6, greenPaint);
            canvas.drawCircle((float) point8X, (float) point8Y, 6, greenPaint);
            canvas.drawCircle((float) point9X, (float) point9Y, 6, greenPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);
            //selected point
            canvas.drawCircle((float) point8X, (float) point8Y, 10, outlinePaint);

        } else if (draggingEndpoint10) {

            //move point9 around point8
            touchDx = (touchX - point8X);
            touchDy = (touchY - point8Y);
            touchDistance = (float) Math.hypot(touchDx, touchDy);
            // point9 stays one segment length from point8.
            nextX = point8X + (pivotDistance * (touchDx / touchDistance));
            nextY = point8Y + (pivotDistance * (touchDy / touchDistance));
            point9X = nextX;
            point9Y = nextY;

            // point9's angle and distance are stored relative to point5, which the point8 drag
            // uses.
            point9Angle = angleUtil.calculateAngle(point5X, point5Y, nextX, nextY);
            point9PivotAngle = angleUtil.calculateAngle(pivotX, pivotY, point9X, point9Y);
            point9Distance = Math.hypot(point9Y - point5Y, point9X - point5X);
            point9PivotDistance = Math.hypot(point9Y - pivotY, point9X - pivotX);
            point8PivotAngle = angleUtil.calculateAngle(pivotX, pivotY, point8X, point8Y);

            drawCanvas.drawColor(Color.TRANSPARENT);
            //body
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point1X, (float) point1Y, segmentPaint);
            canvas.drawLine((float) point1X, (float) point1Y, (float) point2X, (float) point2Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point3X, (float) point3Y, segmentPaint);
            canvas.drawLine((float) point3X, (float) point3Y, (float) point4X, (float) point4Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point5X, (float) point5Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point6X, (float) point6Y, segmentPaint);
            canvas.drawLine((float) point6X, (float) point6Y, (float) point7X, (float) point7Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point8X, (float) point8Y, segmentPaint);
            canvas.drawLine((float) point8X, (float) point8Y, (float) point9X, (float) point9Y, segmentPaint);

            //Eye balls
            canvas.drawCircle((float) this.centerX2, (float) centerY2, pivotRadius, segmentPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4), (float) (centerY2 - pivotRadius / 4), pivotRadius / 6, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3), (float) (centerY2 - pivotRadius / 4), pivotRadius / 7, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 12, blackFillPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 14, blackFillPaint);

            //gray copy of the figure
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX22, (float) anchorY2, grayStrokePaint);
            canvas.drawLine((float) anchorX22, (float) anchorY2, (float) anchorX3, (float) anchorY3, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX4, (float) anchorY4, grayStrokePaint);
            canvas.drawLine((float) anchorX4, (float) anchorY4, (float) anchorX5, (float) anchorY5, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX6, (float) anchorY6, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX7, (float) anchorY7, grayStrokePaint);
            canvas.drawLine((float) anchorX7, (float) anchorY7, (float) anchorX8, (float) anchorY8, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX9, (float) anchorY9, grayStrokePaint);
            canvas.drawLine((float) anchorX9, (float) anchorY9, (float) anchorX10, (float) anchorY10, grayStrokePaint);
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfStrokeWidth, grayStrokePaint);

            //drawing all points
            canvas.drawCircle((float) pivotX, (float) pivotY, 6, anchorPaint);
            canvas.drawCircle((float) point1X, (float) point1Y, 6, greenPaint);
            canvas.drawCircle((float) point2X, (float) point2Y, 6, greenPaint);
            canvas.drawCircle((float) point3X, (float) point3Y, 6, greenPaint);
            canvas.drawCircle((float) point4X, (float) point4Y, 6, greenPaint);
            canvas.drawCircle((float) point5X, (float) point5Y, 6, greenPaint);
            canvas.drawCircle((float) point6X, (float) point6Y, 6, greenPaint);
            canvas.drawCircle((float) point7X, (float) point7Y, 6, greenPaint);
            canvas.drawCircle((float) point8X, (float) point8Y, 6, greenPaint);
            canvas.drawCircle((float) point9X, (float) point9Y, 6, greenPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);
            //selected point
            canvas.drawCircle((float) point9X, (float) point9Y, 10, outlinePaint);

        } else if (draggingEndpoint11) {

            //move point10 around point5, the eye circle lies between them
            touchDx = (touchX - point5X);
            touchDy = (touchY - point5Y);
            touchDistance = (float) Math.hypot(touchDx, touchDy);
            // point10 stays one segment length from point5. This keeps the head diameter at
            // pivotDistance.
            nextX = point5X + (pivotDistance * (touchDx / touchDistance));
            nextY = point5Y + (pivotDistance * (touchDy / touchDistance));
            point10X = nextX;
            point10Y = nextY;
            // The head centre is the midpoint of point5 and the new point10. pivotRadius is not
            // recomputed in this branch.
            centerX2 = point5X + (nextX - point5X) / 2;
            centerY2 = point5Y + (nextY - point5Y) / 2;

            point10PivotAngle = angleUtil.calculateAngle(pivotX, pivotY, nextX, nextY);
            // The results of this call and of the hypot below are discarded.
            angleUtil.calculateAngle(point5X, point5Y, point10X, point10Y);
            point10PivotDistance = Math.hypot(point10Y - pivotY, point10X - pivotX);
            Math.hypot(point10Y - point5Y, point10X - point5X);

            drawCanvas.drawColor(Color.TRANSPARENT);
            //body
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point1X, (float) point1Y, segmentPaint);
            canvas.drawLine((float) point1X, (float) point1Y, (float) point2X, (float) point2Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point3X, (float) point3Y, segmentPaint);
            canvas.drawLine((float) point3X, (float) point3Y, (float) point4X, (float) point4Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point5X, (float) point5Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point6X, (float) point6Y, segmentPaint);
            canvas.drawLine((float) point6X, (float) point6Y, (float) point7X, (float) point7Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point8X, (float) point8Y, segmentPaint);
            canvas.drawLine((float) point8X, (float) point8Y, (float) point9X, (float) point9Y, segmentPaint);

            //Eye balls
            canvas.drawCircle((float) this.centerX2, (float) centerY2, pivotRadius, segmentPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4), (float) (centerY2 - pivotRadius / 4), pivotRadius / 6, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3), (float) (centerY2 - pivotRadius / 4), pivotRadius / 7, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 12, blackFillPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 14, blackFillPaint);

            //gray copy of the figure
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX22, (float) anchorY2, grayStrokePaint);
            canvas.drawLine((float) anchorX22, (float) anchorY2, (float) anchorX3, (float) anchorY3, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX4, (float) anchorY4, grayStrokePaint);
            canvas.drawLine((float) anchorX4, (float) anchorY4, (float) anchorX5, (float) anchorY5, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX6, (float) anchorY6, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX7, (float) anchorY7, grayStrokePaint);
            canvas.drawLine((float) anchorX7, (float) anchorY7, (float) anchorX8, (float) anchorY8, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX9, (float) anchorY9, grayStrokePaint);
            canvas.drawLine((float) anchorX9, (float) anchorY9, (float) anchorX10, (float) anchorY10, grayStrokePaint);
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfStrokeWidth, grayStrokePaint);

            //drawing all points
            canvas.drawCircle((float) pivotX, (float) pivotY, 6, anchorPaint);
            canvas.drawCircle((float) point1X, (float) point1Y, 6, greenPaint);
            canvas.drawCircle((float) point2X, (float) point2Y, 6, greenPaint);
            canvas.drawCircle((float) point3X, (float) point3Y, 6, greenPaint);
            canvas.drawCircle((float) point4X, (float) point4Y, 6, greenPaint);
            canvas.drawCircle((float) point5X, (float) point5Y, 6, greenPaint);
            canvas.drawCircle((float) point6X, (float) point6Y, 6, greenPaint);
            canvas.drawCircle((float) point7X, (float) point7Y, 6, greenPaint);
            canvas.drawCircle((float) point8X, (float) point8Y, 6, greenPaint);
            canvas.drawCircle((float) point9X, (float) point9Y, 6, greenPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);
            //selected point
            canvas.drawCircle((float) point10X, (float) point10Y, 10, outlinePaint);

        } else if (draggingRightBottom) {

            //move the whole figure with the right drag icon
            point1X = point1X + (touchX - bodyX);
            point1Y = point1Y + (touchY - bodyY);
            point2X = point2X + (touchX - bodyX);
            point2Y = point2Y + (touchY - bodyY);
            point3X = point3X + (touchX - bodyX);
            point3Y = point3Y + (touchY - bodyY);
            point4X = point4X + (touchX - bodyX);
            point4Y = point4Y + (touchY - bodyY);
            point5X = point5X + (touchX - bodyX);
            point5Y = point5Y + (touchY - bodyY);
            point6X = point6X + (touchX - bodyX);
            point6Y = point6Y + (touchY - bodyY);
            point7X = point7X + (touchX - bodyX);
            point7Y = point7Y + (touchY - bodyY);
            point8X = point8X + (touchX - bodyX);
            point8Y = point8Y + (touchY - bodyY);
            point9X = point9X + (touchX - bodyX);
            point9Y = point9Y + (touchY - bodyY);
            point10X = point10X + (touchX - bodyX);
            point10Y = point10Y + (touchY - bodyY);

            centerX2 = centerX2 + (touchX - bodyX);
            centerY2 = (centerY2 + (touchY - bodyY));

            pivotX = pivotX + (touchX - bodyX);
            pivotY = pivotY + (touchY - bodyY);

            centerX = centerX + (touchX - bodyX);
            centerY = (centerY + (touchY - bodyY));
            centerXCopy = centerXCopy + (touchX - bodyX);
            handleY1 = (handleY1 + (touchY - bodyY));

            // The drag icon moves last, so the offset computed above is still based on its old
            // position.
            bodyX = touchX;
            bodyY = touchY;

            //left icons
            dragIcon2X = centerX - baseSize * 6;
            centerYCopy = (centerY);
            handleX2 = (centerXCopy - baseSize * 6);
            handleY3 = (handleY1);
            // The left zoom icon is placed from touchX/touchY, which now equal bodyX/bodyY.
            handleX3 = touchX - baseSize * 6;
            handleY4 = touchY;

            drawCanvas.drawColor(Color.TRANSPARENT);

            //body
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point1X, (float) point1Y, segmentPaint);
            canvas.drawLine((float) point1X, (float) point1Y, (float) point2X, (float) point2Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point3X, (float) point3Y, segmentPaint);
            canvas.drawLine((float) point3X, (float) point3Y, (float) point4X, (float) point4Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point5X, (float) point5Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point6X, (float) point6Y, segmentPaint);
            canvas.drawLine((float) point6X, (float) point6Y, (float) point7X, (float) point7Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point8X, (float) point8Y, segmentPaint);
            canvas.drawLine((float) point8X, (float) point8Y, (float) point9X, (float) point9Y, segmentPaint);
            // The head is recomputed from point5 and point10 here, so the earlier
            // centerX2/centerY2 shift is overwritten with the same value.
            this.centerX2 = ((point5X + (point10X - point5X) / 2));
            this.centerY2 = ((point5Y + (point10Y - point5Y) / 2));
            this.pivotRadius = (float) Math.hypot(point10X - point5X, point10Y - point5Y) / 2;

            //Eye balls
            canvas.drawCircle((float) this.centerX2, (float) centerY2, pivotRadius, segmentPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4), (float) (centerY2 - pivotRadius / 4), pivotRadius / 6, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3), (float) (centerY2 - pivotRadius / 4), pivotRadius / 7, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 12, blackFillPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 14, blackFillPaint);

            //gray copy of the figure
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX22, (float) anchorY2, grayStrokePaint);
            canvas.drawLine((float) anchorX22, (float) anchorY2, (float) anchorX3, (float) anchorY3, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX4, (float) anchorY4, grayStrokePaint);
            canvas.drawLine((float) anchorX4, (float) anchorY4, (float) anchorX5, (float) anchorY5, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX6, (float) anchorY6, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX7, (float) anchorY7, grayStrokePaint);
            canvas.drawLine((float) anchorX7, (float) anchorY7, (float) anchorX8, (float) anchorY8, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX9, (float) anchorY9, grayStrokePaint);
            canvas.drawLine((float) anchorX9, (float) anchorY9, (float) anchorX10, (float) anchorY10, grayStrokePaint);
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfStrokeWidth, grayStrokePaint);

            //drawing all points
            canvas.drawCircle((float) pivotX, (float) pivotY, 6, anchorPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);
            canvas.drawCircle((float) point1X, (float) point1Y, 6, greenPaint);
            canvas.drawCircle((float) point2X, (float) point2Y, 6, greenPaint);
            canvas.drawCircle((float) point3X, (float) point3Y, 6, greenPaint);
            canvas.drawCircle((float) point4X, (float) point4Y, 6, greenPaint);
            canvas.drawCircle((float) point5X, (float) point5Y, 6, greenPaint);
            canvas.drawCircle((float) point6X, (float) point6Y, 6, greenPaint);
            canvas.drawCircle((float) point7X, (float) point7Y, 6, greenPaint);
            canvas.drawCircle((float) point8X, (float) point8Y, 6, greenPaint);
            canvas.drawCircle((float) point9X, (float) point9Y, 6, greenPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);
            //selected point
            canvas.drawCircle((float) pivotX, (float) pivotY, 10, outlinePaint);

        } else if (draggingRightMid) {
            //rotate the whole figure around the pivot with the right rotate icon
            oldAngle = angleUtil.calculateAngle(pivotX, pivotY, centerXCopy, handleY1);
            Log.e("oldangle", oldAngle + "");
            // touchDx, touchDy and touchDistance are set but not used in this branch.
            touchDx = touchX - pivotX;
            touchDy = touchY - pivotY;
            touchDistance = (float) Math.hypot(touchDx, touchDy);

            newAngle = angleUtil.calculateAngle(pivotX, pivotY, touchX, touchY);
            Log.e("newangle", newAngle + "");
            double anglediff = newAngle - oldAngle;
            Log.e("anglediff", anglediff + "");

            // All segment angles are read before any joint moves. Reading them inside the loop
            // below would pick up joints that have already been rotated.
            double pivotToPoint1 = angleUtil.calculateAngle(pivotX, pivotY, point1X, point1Y);
            double point1ToPoint2 = angleUtil.calculateAngle(point1X, point1Y, point2X, point2Y);
            double pivotToPoint3 = angleUtil.calculateAngle(pivotX, pivotY, point3X, point3Y);
            double point3ToPoint4 = angleUtil.calculateAngle(point3X, point3Y, point4X, point4Y);
            double pivotToPoint5 = angleUtil.calculateAngle(pivotX, pivotY, point5X, point5Y);
            double point5ToPoint6 = angleUtil.calculateAngle(point5X, point5Y, point6X, point6Y);
            double point6ToPoint7 = angleUtil.calculateAngle(point6X, point6Y, point7X, point7Y);
            double point5ToPoint8 = angleUtil.calculateAngle(point5X, point5Y, point8X, point8Y);
            double point8ToPoint9 = angleUtil.calculateAngle(point8X, point8Y, point9X, point9Y);
            double point5ToPoint10 = angleUtil.calculateAngle(point5X, point5Y, point10X, point10Y);

            // Each segment is laid out again from its parent, with its old angle plus anglediff.
            // Every length is forced to pivotDistance, or to twice that for pivot to point5, so
            // any drift in length is reset here.
            nextX = pivotX + pivotDistance * Math.cos(pivotToPoint1 + anglediff);
            nextY = pivotY + pivotDistance * Math.sin(pivotToPoint1 + anglediff);
            point1X = nextX;
            point1Y = nextY;
            // point2 is built from the new point1, so parents must be placed before their
            // children.
            nextX = point1X + pivotDistance * Math.cos(point1ToPoint2 + anglediff);
            nextY = point1Y + pivotDistance * Math.sin(point1ToPoint2 + anglediff);
            point2X = nextX;
            point2Y = nextY;

            nextX = pivotX + pivotDistance * Math.cos(pivotToPoint3 + anglediff);
            nextY = pivotY + pivotDistance * Math.sin(pivotToPoint3 + anglediff);
            point3X = nextX;
            point3Y = nextY;
            nextX = point3X + pivotDistance * Math.cos(point3ToPoint4 + anglediff);
            nextY = point3Y + pivotDistance * Math.sin(point3ToPoint4 + anglediff);
            point4X = nextX;
            point4Y = nextY;

            // The spine uses twice the segment length, like the point5 drag.
            nextX = pivotX + pivotDistance * 2.0 * Math.cos(pivotToPoint5 + anglediff);
            nextY = pivotY + pivotDistance * 2.0 * Math.sin(pivotToPoint5 + anglediff);
            point5X = nextX;
            point5Y = nextY;
            nextX = point5X + pivotDistance * Math.cos(point5ToPoint6 + anglediff);
            nextY = point5Y + pivotDistance * Math.sin(point5ToPoint6 + anglediff);
            point6X = nextX;
            point6Y = nextY;
            nextX = point6X + pivotDistance * Math.cos(point6ToPoint7 + anglediff);
            nextY = point6Y + pivotDistance * Math.sin(point6ToPoint7 + anglediff);
            point7X = nextX;
            point7Y = nextY;

            nextX = point5X + pivotDistance * Math.cos(point5ToPoint8 + anglediff);
            nextY = point5Y + pivotDistance * Math.sin(point5ToPoint8 + anglediff);
            point8X = nextX;
            point8Y = nextY;
            nextX = point8X + pivotDistance * Math.cos(point8ToPoint9 + anglediff);
            nextY = point8Y + pivotDistance * Math.sin(point8ToPoint9 + anglediff);
            point9X = nextX;
            point9Y = nextY;

            nextX = point5X + pivotDistance * Math.cos(point5ToPoint10 + anglediff);
            nextY = point5Y + pivotDistance * Math.sin(point5ToPoint10 + anglediff);
            point10X = nextX;
            point10Y = nextY;

            // The rotate icon moves to the touch, so the next frame measures only the new
            // movement.
            centerXCopy = (touchX);
            handleY1 = (touchY);

            Log.e("inside left top", "..." + draggingRightMid);
            Log.e("onDraw ", "is true");

            //body
            drawCanvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point1X, (float) point1Y, segmentPaint);
            canvas.drawLine((float) point1X, (float) point1Y, (float) point2X, (float) point2Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point3X, (float) point3Y, segmentPaint);
            canvas.drawLine((float) point3X, (float) point3Y, (float) point4X, (float) point4Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point5X, (float) point5Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point6X, (float) point6Y, segmentPaint);
            canvas.drawLine((float) point6X, (float) point6Y, (float) point7X, (float) point7Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point8X, (float) point8Y, segmentPaint);
            canvas.drawLine((float) point8X, (float) point8Y, (float) point9X, (float) point9Y, segmentPaint);
            this.centerX2 = ((point5X + (point10X - point5X) / 2));
            this.centerY2 = ((point5Y + (point10Y - point5Y) / 2));
            this.pivotRadius = (float) Math.hypot(point10X - point5X, point10Y - point5Y) / 2;

            //Eye balls
            canvas.drawCircle((float) this.centerX2, (float) centerY2, pivotRadius, segmentPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4), (float) (centerY2 - pivotRadius / 4), pivotRadius / 6, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3), (float) (centerY2 - pivotRadius / 4), pivotRadius / 7, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 12, blackFillPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 14, blackFillPaint);

            //drawing all points
            canvas.drawCircle((float) pivotX, (float) pivotY, 6, anchorPaint);
            canvas.drawCircle((float) point1X, (float) point1Y, 6, greenPaint);
            canvas.drawCircle((float) point2X, (float) point2Y, 6, greenPaint);
            canvas.drawCircle((float) point3X, (float) point3Y, 6, greenPaint);
            canvas.drawCircle((float) point4X, (float) point4Y, 6, greenPaint);
            canvas.drawCircle((float) point5X, (float) point5Y, 6, greenPaint);
            canvas.drawCircle((float) point6X, (float) point6Y, 6, greenPaint);
            canvas.drawCircle((float) point7X, (float) point7Y, 6, greenPaint);
            canvas.drawCircle((float) point8X, (float) point8Y, 6, greenPaint);
            canvas.drawCircle((float) point9X, (float) point9Y, 6, greenPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);

        } else if (draggingRightTop) {
            Log.e("inside right top", draggingRightTop + "");

            //scale the figure with the right zoom icon
            int px1 = (int) (centerX - pivotX);
            int py1 = (int) (centerY - pivotY);
            // The offsets are truncated to int before squaring, so fractional pixels are dropped.
            // If the icon sits within 1 px of the pivot, distance_Old is 0 and the ratio becomes
            // infinite or NaN.
            double distance_Old = Math.sqrt(px1 * px1 + py1 * py1);
            int px2 = (int) (touchX - pivotX);
            int py2 = (int) (touchY - pivotY);
            double distance_New = Math.sqrt(px2 * px2 + py2 * py2);

            double change_in_distance = distance_New - distance_Old;
            double ratio = change_in_distance / distance_Old;

            // 1 + (new - old) / old equals new / old.
            double ratioNew = 1 + ratio;
            Log.e("Ratio changed", ratioNew + "");

            // updatePoints applies the factor. Its code is not in this file.
            updatePoints(ratioNew, touchX, touchY);
            Log.e("onDraw ", "is true");

            //body
            drawCanvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point1X, (float) point1Y, segmentPaint);
            canvas.drawLine((float) point1X, (float) point1Y, (float) point2X, (float) point2Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point3X, (float) point3Y, segmentPaint);
            canvas.drawLine((float) point3X, (float) point3Y, (float) point4X, (float) point4Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point5X, (float) point5Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point6X, (float) point6Y, segmentPaint);
            canvas.drawLine((float) point6X, (float) point6Y, (float) point7X, (float) point7Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point8X, (float) point8Y, segmentPaint);
            canvas.drawLine((float) point8X, (float) point8Y, (float) point9X, (float) point9Y, segmentPaint);

            this.centerX2 = ((point5X + (point10X - point5X) / 2));
            this.centerY2 = ((point5Y + (point10Y - point5Y) / 2));
            this.pivotRadius = (float) Math.hypot(point10X - point5X, point10Y - point5Y) / 2;

            //Eye balls
            canvas.drawCircle((float) this.centerX2, (float) centerY2, pivotRadius, segmentPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4), (float) (centerY2 - pivotRadius / 4), pivotRadius / 6, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3), (float) (centerY2 - pivotRadius / 4), pivotRadius / 7, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 12, blackFillPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 14, blackFillPaint);

            //drawing all points
            canvas.drawCircle((float) pivotX, (float) pivotY, 6, anchorPaint);
            canvas.drawCircle((float) point1X, (float) point1Y, 6, greenPaint);
            canvas.drawCircle((float) point2X, (float) point2Y, 6, greenPaint);
            canvas.drawCircle((float) point3X, (float) point3Y, 6, greenPaint);
            canvas.drawCircle((float) point4X, (float) point4Y, 6, greenPaint);
            canvas.drawCircle((float) point5X, (float) point5Y, 6, greenPaint);
            canvas.drawCircle((float) point6X, (float) point6Y, 6, greenPaint);
            canvas.drawCircle((float) point7X, (float) point7Y, 6, greenPaint);
            canvas.drawCircle((float) point8X, (float) point8Y, 6, greenPaint);
            canvas.drawCircle((float) point9X, (float) point9Y, 6, greenPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);

        } else if (draggingLeftTop) {
            Log.e("Inside", "leftTop");

            //move the whole figure with the left drag icon
            point1X = point1X + (touchX - dragIcon2X);
            point1Y = point1Y + (touchY - centerYCopy);
            point2X = point2X + (touchX - dragIcon2X);
            point2Y = point2Y + (touchY - centerYCopy);
            point3X = point3X + (touchX - dragIcon2X);
            point3Y = point3Y + (touchY - centerYCopy);
            point4X = point4X + (touchX - dragIcon2X);
            point4Y = point4Y + (touchY - centerYCopy);
            point5X = point5X + (touchX - dragIcon2X);
            point5Y = point5Y + (touchY - centerYCopy);
            point6X = point6X + (touchX - dragIcon2X);
            point6Y = point6Y + (touchY - centerYCopy);
            point7X = point7X + (touchX - dragIcon2X);
            point7Y = point7Y + (touchY - centerYCopy);
            point8X = point8X + (touchX - dragIcon2X);
            point8Y = point8Y + (touchY - centerYCopy);
            point9X = point9X + (touchX - dragIcon2X);
            point9Y = point9Y + (touchY - centerYCopy);
            point10X = point10X + (touchX - dragIcon2X);
            point10Y = point10Y + (touchY - centerYCopy);

            centerX2 = centerX2 + (touchX - dragIcon2X);
            centerY2 = (centerY2 + (touchY - centerYCopy));

            pivotX = pivotX + (touchX - dragIcon2X);
            pivotY = pivotY + (touchY - centerYCopy);

            centerX = centerX + (touchX - dragIcon2X);
            centerY = (centerY + (touchY - centerYCopy));
            centerXCopy = centerXCopy + (touchX - dragIcon2X);
            handleY1 = (handleY1 + (touchY - centerYCopy));
            bodyX = bodyX + (touchX - dragIcon2X);
            bodyY = (bodyY + (touchY - centerYCopy));

            //left icons
            dragIcon2X = centerX - baseSize * 6;
            centerYCopy = (centerY);
            handleX2 = (centerXCopy - baseSize * 6);
            handleY3 = (handleY1);
            handleX3 = bodyX - baseSize * 6;
            handleY4 = bodyY;

            drawCanvas.drawColor(Color.TRANSPARENT);

            //body
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point1X, (float) point1Y, segmentPaint);
            canvas.drawLine((float) point1X, (float) point1Y, (float) point2X, (float) point2Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point3X, (float) point3Y, segmentPaint);
            canvas.drawLine((float) point3X, (float) point3Y, (float) point4X, (float) point4Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point5X, (float) point5Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point6X, (float) point6Y, segmentPaint);
            canvas.drawLine((float) point6X, (float) point6Y, (float) point7X, (float) point7Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point8X, (float) point8Y, segmentPaint);
            canvas.drawLine((float) point8X, (float) point8Y, (float) point9X, (float) point9Y, segmentPaint);
            this.centerX2 = ((point5X + (point10X - point5X) / 2));
            this.centerY2 = ((point5Y + (point10Y - point5Y) / 2));
            this.pivotRadius = (float) Math.hypot(point10X - point5X, point10Y - point5Y) / 2;

            //Eye balls
            canvas.drawCircle((float) this.centerX2, (float) centerY2, pivotRadius, segmentPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4), (float) (centerY2 - pivotRadius / 4), pivotRadius / 6, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3), (float) (centerY2 - pivotRadius / 4), pivotRadius / 7, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 12, blackFillPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 14, blackFillPaint);

            //gray copy of the figure
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX22, (float) anchorY2, grayStrokePaint);
            canvas.drawLine((float) anchorX22, (float) anchorY2, (float) anchorX3, (float) anchorY3, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX4, (float) anchorY4, grayStrokePaint);
            canvas.drawLine((float) anchorX4, (float) anchorY4, (float) anchorX5, (float) anchorY5, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX6, (float) anchorY6, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX7, (float) anchorY7, grayStrokePaint);
            canvas.drawLine((float) anchorX7, (float) anchorY7, (float) anchorX8, (float) anchorY8, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX9, (float) anchorY9, grayStrokePaint);
            canvas.drawLine((float) anchorX9, (float) anchorY9, (float) anchorX10, (float) anchorY10, grayStrokePaint);
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfStrokeWidth, grayStrokePaint);

            //drawing all points
            canvas.drawCircle((float) pivotX, (float) pivotY, 6, anchorPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);
            canvas.drawCircle((float) point1X, (float) point1Y, 6, greenPaint);
            canvas.drawCircle((float) point2X, (float) point2Y, 6, greenPaint);
            canvas.drawCircle((float) point3X, (float) point3Y, 6, greenPaint);
            canvas.drawCircle((float) point4X, (float) point4Y, 6, greenPaint);
            canvas.drawCircle((float) point5X, (float) point5Y, 6, greenPaint);
            canvas.drawCircle((float) point6X, (float) point6Y, 6, greenPaint);
            canvas.drawCircle((float) point7X, (float) point7Y, 6, greenPaint);
            canvas.drawCircle((float) point8X, (float) point8Y, 6, greenPaint);
            canvas.drawCircle((float) point9X, (float) point9Y, 6, greenPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);
            //selected point
            canvas.drawCircle((float) pivotX, (float) pivotY, 10, outlinePaint);

        } else if (draggingLeftMid) {
            Log.e("Inside", "leftMid");

            //rotate the whole figure around the pivot with the left rotate icon
            oldAngle = angleUtil.calculateAngle(pivotX, pivotY, handleX2, handleY3);
            Log.e("oldangle", oldAngle + "");
            touchDx = touchX - pivotX;
            touchDy = touchY - pivotY;
            touchDistance = (float) Math.hypot(touchDx, touchDy);

            newAngle = angleUtil.calculateAngle(pivotX, pivotY, touchX, touchY);
            Log.e("newangle", newAngle + "");
            double anglediff = newAngle - oldAngle;
            Log.e("anglediff", anglediff + "");

            double pivotToPoint1 = angleUtil.calculateAngle(pivotX, pivotY, point1X, point1Y);
            double point1ToPoint2 = angleUtil.calculateAngle(point1X, point1Y, point2X, point2Y);
            double pivotToPoint3 = angleUtil.calculateAngle(pivotX, pivotY, point3X, point3Y);
            double point3ToPoint4 = angleUtil.calculateAngle(point3X, point3Y, point4X, point4Y);
            double pivotToPoint5 = angleUtil.calculateAngle(pivotX, pivotY, point5X, point5Y);
            double point5ToPoint6 = angleUtil.calculateAngle(point5X, point5Y, point6X, point6Y);
            double point6ToPoint7 = angleUtil.calculateAngle(point6X, point6Y, point7X, point7Y);
            double point5ToPoint8 = angleUtil.calculateAngle(point5X, point5Y, point8X, point8Y);
            double point8ToPoint9 = angleUtil.calculateAngle(point8X, point8Y, point9X, point9Y);
            double point5ToPoint10 = angleUtil.calculateAngle(point5X, point5Y, point10X, point10Y);

            nextX = pivotX + pivotDistance * Math.cos(pivotToPoint1 + anglediff);
            nextY = pivotY + pivotDistance * Math.sin(pivotToPoint1 + anglediff);
            point1X = nextX;
            point1Y = nextY;
            nextX = point1X + pivotDistance * Math.cos(point1ToPoint2 + anglediff);
            nextY = point1Y + pivotDistance * Math.sin(point1ToPoint2 + anglediff);
            point2X = nextX;
            point2Y = nextY;

            nextX = pivotX + pivotDistance * Math.cos(pivotToPoint3 + anglediff);
            nextY = pivotY + pivotDistance * Math.sin(pivotToPoint3 + anglediff);
            point3X = nextX;
            point3Y = nextY;
            nextX = point3X + pivotDistance * Math.cos(point3ToPoint4 + anglediff);
            nextY = point3Y + pivotDistance * Math.sin(point3ToPoint4 + anglediff);
            point4X = nextX;
            point4Y = nextY;

            nextX = pivotX + pivotDistance * 2.0 * Math.cos(pivotToPoint5 + anglediff);
            nextY = pivotY + pivotDistance * 2.0 * Math.sin(pivotToPoint5 + anglediff);
            point5X = nextX;
            point5Y = nextY;
            nextX = point5X + pivotDistance * Math.cos(point5ToPoint6 + anglediff);
            nextY = point5Y + pivotDistance * Math.sin(point5ToPoint6 + anglediff);
            point6X = nextX;
            point6Y = nextY;
            nextX = point6X + pivotDistance * Math.cos(point6ToPoint7 + anglediff);
            nextY = point6Y + pivotDistance * Math.sin(point6ToPoint7 + anglediff);
            point7X = nextX;
            point7Y = nextY;

            nextX = point5X + pivotDistance * Math.cos(point5ToPoint8 + anglediff);
            nextY = point5Y + pivotDistance * Math.sin(point5ToPoint8 + anglediff);
            point8X = nextX;
            point8Y = nextY;
            nextX = point8X + pivotDistance * Math.cos(point8ToPoint9 + anglediff);
            nextY = point8Y + pivotDistance * Math.sin(point8ToPoint9 + anglediff);
            point9X = nextX;
            point9Y = nextY;

            nextX = point5X + pivotDistance * Math.cos(point5ToPoint10 + anglediff);
            nextY = point5Y + pivotDistance * Math.sin(point5ToPoint10 + anglediff);
            point10X = nextX;
            point10Y = nextY;

            // The left rotate icon moves to the touch. The right rotate icon is not moved here.
            handleX2 = (touchX);
            handleY3 = (touchY);

            // This log prints draggingRightMid, not draggingLeftMid.
            Log.e("inside left top", "..." + draggingRightMid);
            Log.e("onDraw ", "is true");

            //body
            drawCanvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point1X, (float) point1Y, segmentPaint);
            canvas.drawLine((float) point1X, (float) point1Y, (float) point2X, (float) point2Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point3X, (float) point3Y, segmentPaint);
            canvas.drawLine((float) point3X, (float) point3Y, (float) point4X, (float) point4Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point5X, (float) point5Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point6X, (float) point6Y, segmentPaint);
            canvas.drawLine((float) point6X, (float) point6Y, (float) point7X, (float) point7Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point8X, (float) point8Y, segmentPaint);
            canvas.drawLine((float) point8X, (float) point8Y, (float) point9X, (float) point9Y, segmentPaint);
            this.centerX2 = ((point5X + (point10X - point5X) / 2));
            this.centerY2 = ((point5Y + (point10Y - point5Y) / 2));
            this.pivotRadius = (float) Math.hypot(point10X - point5X, point10Y - point5Y) / 2;

            //Eye balls
            canvas.drawCircle((float) this.centerX2, (float) centerY2, pivotRadius, segmentPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4), (float) (centerY2 - pivotRadius / 4), pivotRadius / 6, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3), (float) (centerY2 - pivotRadius / 4), pivotRadius / 7, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 12, blackFillPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 14, blackFillPaint);

            //drawing all points
            canvas.drawCircle((float) pivotX, (float) pivotY, 6, anchorPaint);
            canvas.drawCircle((float) point1X, (float) point1Y, 6, greenPaint);
            canvas.drawCircle((float) point2X, (float) point2Y, 6, greenPaint);
            canvas.drawCircle((float) point3X, (float) point3Y, 6, greenPaint);
            canvas.drawCircle((float) point4X, (float) point4Y, 6, greenPaint);
            canvas.drawCircle((float) point5X, (float) point5Y, 6, greenPaint);
            canvas.drawCircle((float) point6X, (float) point6Y, 6, greenPaint);
            canvas.drawCircle((float) point7X, (float) point7Y, 6, greenPaint);
            canvas.drawCircle((float) point8X, (float) point8Y, 6, greenPaint);
            canvas.drawCircle((float) point9X, (float) point9Y, 6, greenPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);

        } else if (draggingLeftBottom) {
            Log.e("Inside", "leftBottom");

            // This log prints draggingRightTop, not a left-side flag.
            Log.e("inside right top", draggingRightTop + "");

            //scale the figure with the left zoom icon
            int px1 = (int) (handleX3 - pivotX);
            int py1 = (int) (handleY4 - pivotY);
            double distance_Old = Math.sqrt(px1 * px1 + py1 * py1);
            int px2 = (int) (touchX - pivotX);
            int py2 = (int) (touchY - pivotY);
            double distance_New = Math.sqrt(px2 * px2 + py2 * py2);

            double change_in_distance = distance_New - distance_Old;
            double ratio = change_in_distance / distance_Old;

            double ratioNew = 1 + ratio;
            Log.e("Ratio changed", ratioNew + "");

            updatePoints(ratioNew, touchX, touchY);
            Log.e("onDraw ", "is true");

            //body
            drawCanvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) (pivotX), (float) (pivotY), (float) (point1X), (float) (point1Y), segmentPaint);
            canvas.drawLine((float) (point1X), (float) (point1Y), (float) (point2X), (float) (point2Y), segmentPaint);
            canvas.drawLine((float) (pivotX), (float) (pivotY), (float) (point3X), (float) (point3Y), segmentPaint);
            canvas.drawLine((float) (point3X), (float) (point3Y), (float) (point4X), (float) (point4Y), segmentPaint);
            canvas.drawLine((float) (pivotX), (float) (pivotY), (float) (point5X), (float) (point5Y), segmentPaint);
            canvas.drawLine((float) (point5X), (float) (point5Y), (float) (point6X), (float) (point6Y), segmentPaint);
            canvas.drawLine((float) (point6X), (float) (point6Y), (float) (point7X), (float) (point7Y), segmentPaint);
            canvas.drawLine((float) (point5X), (float) (point5Y), (float) (point8X), (float) (point8Y), segmentPaint);
            canvas.drawLine((float) (point8X), (float) (point8Y), (float) (point9X), (float) (point9Y), segmentPaint);
            this.centerX2 = ((point5X + (point10X - point5X) / 2));
            this.centerY2 = ((point5Y + (point10Y - point5Y) / 2));
            this.pivotRadius = (float) Math.hypot(point10X - point5X, point10Y - point5Y) / 2;

            //Eye balls
            canvas.drawCircle((float) this.centerX2, (float) centerY2, pivotRadius, segmentPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4), (float) (centerY2 - pivotRadius / 4), pivotRadius / 6, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3), (float) (centerY2 - pivotRadius / 4), pivotRadius / 7, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 12, blackFillPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 14, blackFillPaint);

            //drawing all points
            canvas.drawCircle((float) pivotX, (float) pivotY, 6, anchorPaint);
            canvas.drawCircle((float) point1X, (float) point1Y, 6, greenPaint);
            canvas.drawCircle((float) point2X, (float) point2Y, 6, greenPaint);
            canvas.drawCircle((float) point3X, (float) point3Y, 6, greenPaint);
            canvas.drawCircle((float) point4X, (float) point4Y, 6, greenPaint);
            canvas.drawCircle((float) point5X, (float) point5Y, 6, greenPaint);
            canvas.drawCircle((float) point6X, (float) point6Y, 6, greenPaint);
            canvas.drawCircle((float) point7X, (float) point7Y, 6, greenPaint);
            canvas.drawCircle((float) point8X, (float) point8Y, 6, greenPaint);
            canvas.drawCircle((float) point9X, (float) point9Y, 6, greenPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);

        } else if (showGuides) {
            Log.e("Inside", "play.....");
            drawCanvas.drawColor(Color.TRANSPARENT);

            drawCanvas.drawLine((float) altStartX, (float) altStartY, (float) altJoint1X, (float) altJoint1Y, segmentPaint);
            drawCanvas.drawLine((float) altJoint1X, (float) altJoint1Y, (float) altJoint2X, (float) altJoint2Y, segmentPaint);

            drawCanvas.drawLine((float) altStartX, (float) altStartY, (float) altJoint3X, (float) altJoint3Y, segmentPaint);
            drawCanvas.drawLine((float) altJoint3X, (float) altJoint3Y, (float) altJoint4X, (float) altJoint4Y, segmentPaint);

            drawCanvas.drawLine((float) altStartX, (float) altStartY, (float) altJoint5X, (float) altJoint5Y, segmentPaint);
            drawCanvas.drawLine((float) altJoint5X, (float) altJoint5Y, (float) altJoint6X, (float) altJoint6Y, segmentPaint);
            drawCanvas.drawLine((float) altJoint6X, (float) altJoint6Y, (float) altJoint7X, (float) altJoint7Y, segmentPaint);
            drawCanvas.drawLine((float) altJoint5X, (float) altJoint5Y, (float) altJoint8X, (float) altJoint8Y, segmentPaint);
            drawCanvas.drawLine((float) altJoint8X, (float) altJoint8Y, (float) altJoint9X, (float) altJoint9Y, segmentPaint);
            // The play figure's head spans the segment from altJoint5 to altEnd, in the same way
            // point5 and point10 do for the edited figure.
            this.altCircleCenterX = ((altJoint5X + (altEndX - altJoint5X) / 2));
            this.altCircleCenterY = (altJoint5Y + ((altEndY - altJoint5Y) / 2));

            this.playEyeRadius = (float) Math.hypot(altEndX - altJoint5X, altEndY - altJoint5Y) / 2;

            drawCanvas.drawCircle((float) this.altCircleCenterX, (float) altCircleCenterY, playEyeRadius, segmentPaint);
            drawCanvas.drawCircle((float) (altCircleCenterX + playEyeRadius / 4), (float) (altCircleCenterY - playEyeRadius / 4), playEyeRadius / 6, ringPaint);
            drawCanvas.drawCircle((float) (altCircleCenterX + playEyeRadius / 4 * 3), (float) (altCircleCenterY - playEyeRadius / 4), playEyeRadius / 7, ringPaint);
            drawCanvas.drawCircle((float) (altCircleCenterX + playEyeRadius / 4 + playEyeRadius / 16), (float) (altCircleCenterY - playEyeRadius / 4), playEyeRadius / 12, blackFillPaint);
            drawCanvas.drawCircle((float) (altCircleCenterX + playEyeRadius / 4 * 3 + playEyeRadius / 16), (float) (altCircleCenterY - playEyeRadius / 4), playEyeRadius / 14, blackFillPaint);

            drawCanvas.drawCircle((float) altStartX, (float) altStartY, 5, blackPaint);
            drawCanvas.drawCircle((float) altJoint1X, (float) altJoint1Y, 5, blackPaint);
            drawCanvas.drawCircle((float) altJoint2X, (float) altJoint2Y, 5, blackPaint);
            drawCanvas.drawCircle((float) altJoint3X, (float) altJoint3Y, 5, blackPaint);
            drawCanvas.drawCircle((float) altJoint4X, (float) altJoint4Y, 5, blackPaint);
            drawCanvas.drawCircle((float) altJoint5X, (float) altJoint5Y, 5, blackPaint);
            drawCanvas.drawCircle((float) altJoint6X, (float) altJoint6Y, 5, blackPaint);
            drawCanvas.drawCircle((float) altJoint7X, (float) altJoint7Y, 5, blackPaint);
            drawCanvas.drawCircle((float) altJoint8X, (float) altJoint8Y, 5, blackPaint);
            drawCanvas.drawCircle((float) altJoint9X, (float) altJoint9Y, 5, blackPaint);
            drawCanvas.drawCircle((float) altEndX, (float) altEndY, 5, blackPaint);

        } else if (previewMode) {
            drawCanvas.drawColor(Color.TRANSPARENT);
            //body
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point1X, (float) point1Y, segmentPaint);
            canvas.drawLine((float) point1X, (float) point1Y, (float) point2X, (float) point2Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point3X, (float) point3Y, segmentPaint);
            canvas.drawLine((float) point3X, (float) point3Y, (float) point4X, (float) point4Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point5X, (float) point5Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point6X, (float) point6Y, segmentPaint);
            canvas.drawLine((float) point6X, (float) point6Y, (float) point7X, (float) point7Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point8X, (float) point8Y, segmentPaint);
            canvas.drawLine((float) point8X, (float) point8Y, (float) point9X, (float) point9Y, segmentPaint);

            //Eye balls
            canvas.drawCircle((float) this.centerX2, (float) centerY2, pivotRadius, segmentPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4), (float) (centerY2 - pivotRadius / 4), pivotRadius / 6, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3), (float) (centerY2 - pivotRadius / 4), pivotRadius / 7, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 12, blackFillPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 14, blackFillPaint);

            //gray copy of the figure
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX22, (float) anchorY2, grayStrokePaint);
            canvas.drawLine((float) anchorX22, (float) anchorY2, (float) anchorX3, (float) anchorY3, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX4, (float) anchorY4, grayStrokePaint);
            canvas.drawLine((float) anchorX4, (float) anchorY4, (float) anchorX5, (float) anchorY5, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX6, (float) anchorY6, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX7, (float) anchorY7, grayStrokePaint);
            canvas.drawLine((float) anchorX7, (float) anchorY7, (float) anchorX8, (float) anchorY8, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX9, (float) anchorY9, grayStrokePaint);
            canvas.drawLine((float) anchorX9, (float) anchorY9, (float) anchorX10, (float) anchorY10, grayStrokePaint);
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfStrokeWidth, grayStrokePaint);

            //drawing all points
            canvas.drawCircle((float) pivotX, (float) pivotY, 5, anchorPaint);
            canvas.drawCircle((float) point1X, (float) point1Y, 6, greenPaint);
            canvas.drawCircle((float) point2X, (float) point2Y, 6, greenPaint);
            canvas.drawCircle((float) point3X, (float) point3Y, 6, greenPaint);
            canvas.drawCircle((float) point4X, (float) point4Y, 6, greenPaint);
            canvas.drawCircle((float) point5X, (float) point5Y, 6, greenPaint);
            canvas.drawCircle((float) point6X, (float) point6Y, 6, greenPaint);
            canvas.drawCircle((float) point7X, (float) point7Y, 6, greenPaint);
            canvas.drawCircle((float) point8X, (float) point8Y, 6, greenPaint);
            canvas.drawCircle((float) point9X, (float) point9Y, 6, greenPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);

        } else if (copyMode) {
            drawCanvas.drawColor(Color.TRANSPARENT);
            //body
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point1X, (float) point1Y, segmentPaint);
            canvas.drawLine((float) point1X, (float) point1Y, (float) point2X, (float) point2Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point3X, (float) point3Y, segmentPaint);
            canvas.drawLine((float) point3X, (float) point3Y, (float) point4X, (float) point4Y, segmentPaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) point5X, (float) point5Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point6X, (float) point6Y, segmentPaint);
            canvas.drawLine((float) point6X, (float) point6Y, (float) point7X, (float) point7Y, segmentPaint);
            canvas.drawLine((float) point5X, (float) point5Y, (float) point8X, (float) point8Y, segmentPaint);
            canvas.drawLine((float) point8X, (float) point8Y, (float) point9X, (float) point9Y, segmentPaint);

            //Eye balls
            canvas.drawCircle((float) this.centerX2, (float) centerY2, pivotRadius, segmentPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4), (float) (centerY2 - pivotRadius / 4), pivotRadius / 6, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3), (float) (centerY2 - pivotRadius / 4), pivotRadius / 7, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 12, blackFillPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 14, blackFillPaint);

            //gray copy of the figure
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX22, (float) anchorY2, grayStrokePaint);
            canvas.drawLine((float) anchorX22, (float) anchorY2, (float) anchorX3, (float) anchorY3, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX4, (float) anchorY4, grayStrokePaint);
            canvas.drawLine((float) anchorX4, (float) anchorY4, (float) anchorX5, (float) anchorY5, grayStrokePaint);
            canvas.drawLine((float) anchorX2, (float) anchorY12, (float) anchorX6, (float) anchorY6, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX7, (float) anchorY7, grayStrokePaint);
            canvas.drawLine((float) anchorX7, (float) anchorY7, (float) anchorX8, (float) anchorY8, grayStrokePaint);
            canvas.drawLine((float) anchorX6, (float) anchorY6, (float) anchorX9, (float) anchorY9, grayStrokePaint);
            canvas.drawLine((float) anchorX9, (float) anchorY9, (float) anchorX10, (float) anchorY10, grayStrokePaint);
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfStrokeWidth, grayStrokePaint);

            //drawing all points
            canvas.drawCircle((float) pivotX, (float) pivotY, 6, anchorPaint);
            canvas.drawCircle((float) point1X, (float) point1Y, 6, greenPaint);
            canvas.drawCircle((float) point2X, (float) point2Y, 6, greenPaint);
            canvas.drawCircle((float) point3X, (float) point3Y, 6, greenPaint);
            canvas.drawCircle((float) point4X, (float) point4Y, 6, greenPaint);
            canvas.drawCircle((float) point5X, (float) point5Y, 6, greenPaint);
            canvas.drawCircle((float) point6X, (float) point6Y, 6, greenPaint);
            canvas.drawCircle((float) point7X, (float) point7Y, 6, greenPaint);
            canvas.drawCircle((float) point8X, (float) point8Y, 6, greenPaint);
            canvas.drawCircle((float) point9X, (float) point9Y, 6, greenPaint);
            canvas.drawCircle((float) point10X, (float) point10Y, 6, greenPaint);

        } else if (showBitmap) {
            drawCanvas.drawBitmap(previewBitmap, 0, 0, null);
        }
        // The listener is attached on every draw. Until the first onDraw, this view does not
        // receive touches through onTouch.
        setOnTouchListener(this);
    }


}
