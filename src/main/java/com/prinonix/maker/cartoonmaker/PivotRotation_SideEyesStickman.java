/*
 * Draws an editable stick figure made of a pivot and ten joints, with a filled head and two eyes,
 * and lets touch move, bend, rotate and scale it. The constructor lays out the points from display
 * metrics. initGestureAndPaints then stores each joint's angle and distance from the pivot or from
 * point5, plus its absolute offset from the pivot. onTouch only records which handle was grabbed
 * and where the finger is; onDraw applies that edit to the shared point fields and redraws.
 * ACTION_UP calls initPaintsAndDistances so the stored values match the new pose, and the zoom
 * icons and the pinch listener scale those offsets about the pivot.
 */
package com.prinonix.maker.cartoonmaker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;
import com.avatarmaker.cartoonmaker.R;

/**
 * Touch-editable stickman view. Its joint coordinates come from an IsometricLayout sized from the
 * display, and angles and distances from the pivot are precomputed so the joints can be moved
 * relative to that point.
 *
 * This is a touch view holding ten points laid out around a pivot. Each point has its own x/y
 * offset from the pivot, plus handle bitmaps for drag, zoom and rotate.
 *
 * Custom view that draws an editable stick figure and moves, rotates or scales it from touch
 * state. onDraw() does both the geometry update and the drawing, so every redraw applies the
 * pending drag once more.
 *
 * A stickman editing view that is its own touch listener: ACTION_DOWN picks at most one handle to
 * drag, ACTION_MOVE only records the finger position, and ACTION_UP re-places several handles and
 * rebuilds paints and distances. Hit boxes use the tolerances xSensitivity and ySensitivity from
 * SideEyesStickman.
 *
 * View for a figure of ten points around a pivot; pinch gestures resize it by scaling each point's
 * distance from (pivotX, pivotY).
 */
public class PivotRotation_SideEyesStickman extends View implements View.OnTouchListener {
    /**
     * Static, so it holds the layout of the most recently constructed instance and can be read
     * without a reference to any view. Each new instance overwrites it in its constructor, from
     * the same local layout object whose fields then seed the points, so all readers see the
     * layout of the newest view.
     */
    public static IsometricLayout layoutConfig;
    /**
     * Built once in initGestureAndPaints around a ScaleListener. onTouch passes it every event
     * before its own switch, so second-finger events that the switch sends to its default case
     * still drive a pinch. initPaintsAndDistances does not replace it, so it keeps working across
     * lifts.
     */
    ScaleGestureDetector gestureDetector;
    //calculates the angle between two points
    AngleCalculator angleUtil;
    /**
     * Holds the canvas of the onDraw call in progress and is assigned at its very start. The
     * branches draw through both drawCanvas and canvas, and within one call they are the same
     * object, so mixing them in a branch draws onto the same surface.
     */
    Canvas drawCanvas;
    //eye ball paint, eye ball center paint
    //stickman pencil, joint paint, selected joint paint, gray copy paint, played joint paint, pivot point paint
    Paint blackPaint, grayStrokePaint, ringPaint, blackFillPaint, segmentPaint, anchorPaint, greenPaint, outlinePaint;
    double baseAngleB, baseAngleC, angleJ, angleN2, angleO2;
    double distB, distC, distF, distG, distI;
    double segmentLength4, segmentLength5, segmentLength6, segmentLength7, segmentLength9;
    float pivotRadius2;
    /**
     * Absolute offsets from the pivot, never negative. Scaling multiplies them by the current
     * factor and restores each sign from the side of the pivot the point is on at that moment, so
     * they must describe the pose the scale starts from; ACTION_UP keeps them current through
     * initPaintsAndDistances. Example: point3 at (380,560) with the pivot at (500,500) gives
     * dxPoint3 120 and dyPoint3 60.
     */
    double dxPoint1, dyPoint1, dxPoint2, dyPoint2, dxPoint3, dyPoint3, dxPoint4, dyPoint4, dxPoint5, dyPoint5, dxPoint6, dyPoint6, dxPoint7, dyPoint7, dxPoint8, dyPoint8, dxPoint9, dyPoint9, dxPoint10, dyPoint10;
    /**
     * Selects the branch that draws the alt* figure. It is tested only after every drag flag in
     * the chain. The idle block is a separate if, so when isIdle is also true, the editable figure
     * with its icons and the alt* figure are both drawn in the same frame.
     */
    boolean showGuides = false;
    /**
     * True when no handle is held. ACTION_DOWN clears it only when a handle was hit, and ACTION_UP
     * always sets it back.
     *
     * Every scale step sets this back to true.
     */
    boolean isIdle = true;
    boolean rotateActive = false;
    boolean dragActive = false;
    /**
     * Decoded while the instance fields are initialized, which happens after super(context, attrs)
     * returns and before the constructor body runs. getResources() is therefore available at this
     * point.
     *
     * These decode when the view is constructed, using its resources. They keep their native size
     * until scaleBitmaps replaces them.
     *
     * The icons are decoded once, when the field is initialised. getResources() must already work
     * at that point.
     */
    Bitmap dragBitmap = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.dragging);
    Bitmap zoomBitmap = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.zoom);
    Bitmap rotateBitmap = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.rotate);
    /**
     * Both stay 0 until scaleBitmaps() runs at the end of the constructor.
     *
     * Each icon is drawn centred on its stored point by shifting it back by half of iconWidth and
     * half of iconHeight. While these are 0, the top-left corner sits on the point.
     */
    float iconWidth = 0.0f, iconHeight = 0.0f;
    /**
     * At most one of these and the draggingEndpoint flags is true after ACTION_DOWN. Right* match
     * the icons at centerX, bodyX and centerXCopy; Left* match dragIcon2X, handleX2 and handleX3.
     * On the right, Top scales and Bottom moves; on the left, Top moves and Bottom scales,
     * matching the bitmaps onDraw puts at those spots. Mid rotates on both sides. ACTION_UP clears
     * RightTop, RightMid, LeftMid and LeftBottom but leaves RightBottom and LeftTop set.
     */
    boolean draggingBase = false, draggingRightTop = false, draggingLeftTop = false, draggingLeftBottom = false, draggingRightBottom=false, draggingLeftMid = false, draggingRightMid = false;
    /**
     * Starts null and is used only by the showBitmap branch, which draws it at the view's top-left
     * corner at its own pixel size. It needs to hold a bitmap before showBitmap is set.
     */
    Bitmap previewBitmap = null;
    /**
     * Reset to 1 on every ACTION_UP, so any scale it holds lasts only for one gesture.
     *
     * Scale reached at the end of the last scale callback; onScale multiplies the next factor onto
     * it, so the scale builds up across callbacks.
     */
    float baseScale = 1.0f;
    /**
     * Product of baseScale and the detector's latest factor, and the number onScale multiplies
     * every dx/dy offset by. With factors 1.1 then 1.1 it becomes 1.1 and then 1.21, so an offset
     * of 200 is placed at 220 and then 242 while the stored offset itself stays 200.
     */
    float currentScale = 1.0f;
    /**
     * Numbered one ahead of the joints they grab: draggingEndpoint1 is the pivot,
     * draggingEndpoint2 is point1, and so on up to draggingEndpoint11 for point10. ACTION_UP does
     * not clear them, so the last joint's branch runs again on every later redraw until the next
     * ACTION_DOWN. With touchX, touchY and the parent joint unchanged, it puts the joint back
     * where it already is.
     */
    boolean draggingEndpoint1 = false, draggingEndpoint2= false, draggingEndpoint3 = false, draggingEndpoint4 = false, draggingEndpoint5 = false, draggingEndpoint6 = false, draggingEndpoint7 = false, draggingEndpoint8 = false, draggingEndpoint9 = false, draggingEndpoint10 = false, draggingEndpoint11 = false;
    /**
     * The left icons always sit baseSize * 6 to the left of the matching right icon. For example,
     * with baseSize 20, that is 120 px.
     */
    //unit used to place the left icons
    /**
     * Arms, the forearm and leg pieces and the head segment each have this length. The
     * pivot-to-point5 segment is twice as long.
     */
    //length of one segment
    double baseSize, pivotDistance;
    //radius of the eye circle
    float pivotRadius;
    /**
     * Full display size taken from the system metrics, not this view's measured size, so the
     * layout and the limb thickness assume the view spans the whole display. Both values are
     * handed to IsometricLayout and logged.
     */
    int screenWidth, screenHeight;
    /**
     * One percent of the display width, used as the limb thickness: a 1080 px wide display gives
     * 10.8, which reaches segmentPaint as 10 after the int cast in both init methods.
     */
    double strokeWidth;
    /**
     * Current joint positions. The start* fields hold their first values and the anchor* fields
     * hold a second copy, so the current values can change while the starting ones are kept.
     *
     * This is the midpoint of point5 and point10. The head circle spans that segment as its
     * diameter.
     */
    //center of the eye circle
    double pivotX,pivotY,point1X,point1Y,point2X,point2Y,point3X,point3Y,point4X,point4Y,point5X,point5Y,point6X,point6Y,point7X,point7Y,point8X,point8Y,point9X,point9Y,point10X,point10Y,centerX2,centerY2;
    //icon positions
    //zoom icon, right
    //rotate icon, right
    //drag icon, right
    //drag icon, left
    //rotate icon, left
    //zoom icon, left
    double centerX, centerY, centerXCopy, handleY1, bodyX, bodyY, dragIcon2X, centerYCopy, handleX2, handleY3, handleX3, handleY4;
    /**
     * Set once in the constructor from the same layout fields, in the same order, as pivotX
     * through centerY2. No edit in this class writes them again, so they keep the first pose while
     * the live point fields change.
     */
    double startOX,startOY,startQX,startQY,startRX,startRY,startSX,startSY,startTX,startTY,startUX,startUY;
    double startVX,startVY,startWX,startWY,startXX,startXY,startYX,startYY,startCenterX,startCenterY,startCenterX2,startCenterY2;
    //gray copy of the figure
    double anchorX2,anchorY12,anchorX22,anchorY2,anchorX3,anchorY3,anchorX4,anchorY4,anchorX5,anchorY5,anchorX6,anchorY6,anchorX7,anchorY7,anchorX8,anchorY8;
    /**
     * The gray copy is the pose at construction. anchorX2/anchorY12 hold the pivot, anchorX22
     * through anchorY10 hold point1 to point9 in order, and anchorX11/anchorY11 hold the head
     * centre. The constructor is the only code in this class that sets them, so the copy stays
     * where the figure started while it is edited, which lets the user compare.
     */
    double anchorX9,anchorY9,anchorX10,anchorY10,anchorX,anchorY,anchorX11,anchorY11;
    /**
     * Radius of the gray copy's head, baseSize / 2: for example 100 for a baseSize of 200. Unlike
     * pivotRadius, neither scaling nor a joint drag touches it, so the gray head keeps its first
     * size.
     */
    double halfBaseSize;
    double above;
    double touchedDistance;

    /**
     * Recomputed every time the showGuides branch draws, as half the distance from altJoint5 to
     * altEnd, the same way pivotRadius comes from point5 and point10.
     */
    float playEyeRadius;                            //radius of the eye circle of the played figure
    /**
     * Each joint branch divides touchDx and touchDy by touchDistance to get a unit vector toward
     * the finger and multiplies it by the segment length. So only the finger's direction from the
     * parent joint matters, not how far away the finger is.
     */
    double touchDx, touchDy, touchDistance;         //offset from the dragged joint's parent to the touch point
    double touchX, touchY;                          //touch point
    /**
     * Scratch results. Each branch writes them and copies them into the grabbed point at once. The
     * rotate branches reuse them for every point in turn, so after a rotation they hold point10's
     * new position.
     */
    double nextX, nextY;                            //new position of the dragged joint
    /**
     * Used by the rotate icons. oldAngle points from the pivot to where the icon was, newAngle
     * points to the finger, and their difference is added to every segment's direction. Both come
     * from angleUtil, so they are in whatever unit Math.cos and Math.sin then receive.
     */
    double oldAngle, newAngle;                      //rotate icon angle before and after the move

    //angles and distances kept so that child joints follow their parent
    double prevPoint1Angle, point1Angle;
    /**
     * The prev* fields hold the angle a dragged joint had on the previous frame, so a drag adds
     * only the change since then to its children's angles. point2PivotAngle and
     * point2PivotDistance place point2 about the pivot. A point1 drag turns that angle and keeps
     * the distance, so the forearm swings with the upper arm without changing its bend.
     */
    double point2PivotAngle, point2PivotDistance;
    /**
     * Last and current angle of point3 about the pivot, compared on every frame of a point3 drag
     * to get the turn applied to point4.
     */
    double prevPoint3Angle, point3Angle;
    /**
     * Polar position of point4 about the pivot. A point3 drag turns its angle by point3's change
     * and keeps the distance, the left-arm twin of point2's pair.
     */
    double point4PivotAngle, point4PivotDistance;
    /**
     * Angle of point5 about the pivot. Its change during a point5 drag is added to the pivot
     * angles of point6 through point10.
     */
    double prevPoint5Angle, point5Angle;
    /**
     * Angle of point6 measured at point5, not at the pivot. Its change during a point6 drag turns
     * point7 about point5 by the same amount.
     */
    double prevPoint6Angle, point6Angle;
    double point7Angle, point7Distance;             //point5 to point7
    /**
     * Angle of point8 measured at point5. Its change during a point8 drag turns point9 about
     * point5, the second leg's copy of the point6 rule.
     */
    double prevPoint8Angle, point8Angle;
    double point9Angle, point9Distance;             //point5 to point9
    /**
     * Polar positions about the pivot of point6 to point10. They are used only when a point5 drag
     * swings the whole lower figure and head about the pivot. The leg and head branches refresh
     * the ones they change, so a later point5 drag starts from the pose those branches left.
     */
    double point6PivotAngle, point6PivotDistance;
    double point7PivotAngle, point7PivotDistance;
    double point8PivotAngle, point8PivotDistance;
    double point9PivotAngle, point9PivotDistance;
    double point10PivotAngle, point10PivotDistance;
    double altSegmentLength;
    /**
     * Each selects a branch that redraws the figure, the gray copy and the joint dots, with no
     * icons and no selection ring. previewMode draws the pivot dot at radius 5 and copyMode at
     * radius 6. Both are reached only when every drag flag and showGuides are false.
     */
    boolean previewMode = false, copyMode = false;
    /**
     * Last test in onDraw's else-if chain; when it is the first true flag, previewBitmap is drawn
     * and nothing else.
     */
    boolean showBitmap = false;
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
    /**
     * Derived each time the showGuides branch draws, as the midpoint of altJoint5 and altEnd.
     */
    double altCircleCenterX, altCircleCenterY;

    /**
     * Field initialisers run before this body, so the three icons are already decoded from
     * resources when it starts. The order below matters: sizes and points are set first,
     * initGestureAndPaints then derives angles, distances and offsets from them, and scaleBitmaps
     * resizes the icons last.
     */
    public PivotRotation_SideEyesStickman(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The base unit is 10% of the full display height, taken from system metrics rather than
        // from this view's own size. For example, a 2000 px tall display gives baseSize =
        // pivotDistance = point2PivotDistance = 200 and pivotRadius = 100.
        double newSize = Resources.getSystem().getDisplayMetrics().heightPixels * 0.1;
        baseSize = newSize;
        pivotDistance = newSize;
        pivotRadius = (float) (newSize / 2);
        point2PivotDistance = newSize;
        Log.e("Constructor", "Two");
        //Device dimensions
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        Log.e("Width", screenWidth + "");
        Log.e("Height", screenHeight + "");

        // The layout receives baseSize truncated to int, so a 2163 px tall display gives this
        // class 216.3 but the layout 216; layout positions derived from it can therefore differ
        // slightly from multiples of baseSize.
        IsometricLayout layout = new IsometricLayout(screenWidth, screenHeight, (int)baseSize);
        layoutConfig = layout;
        strokeWidth = (screenWidth * 0.01);
        // The pairs fixed here shape every later formula. Pivot to point1 to point2 and pivot to
        // point3 to point4 are the two arm chains. Pivot to point5 is the body. Point5 to point6
        // to point7 and point5 to point8 to point9 are the leg chains. Point5 to point10 is the
        // head's diameter.
        pivotX = layout.originX; pivotY = layout.originY;
        point1X = layout.rightX; point1Y = layout.rightY;
        point2X = layout.rightPointX; point2Y = layout.rightPointY;
        point3X = layout.leftX; point3Y = layout.leftY;
        point4X = layout.leftPointX; point4Y = layout.leftPointY;
        point5X = layout.topX; point5Y = layout.topY;
        point6X = layout.bottomLeftX; point6Y = layout.bottomLeftY;
        point7X = layout.bottomLeftPointX; point7Y = layout.bottomLeftPointY;
        point8X = layout.bottomRightX; point8Y = layout.bottomRightY;
        point9X = layout.bottomRightPointX; point9Y = layout.bottomRightPointY;
        // point10Y is taken from upperY and centerY2 from midY, not from matching "center" names in
        // the layout.
        point10X = layout.centerX; point10Y = layout.upperY;
        centerX2 = layout.centerPointX; centerY2 = layout.midY;
        // body point and the points placed from it in steps of the pivot distance
        centerX = layout.deepX;centerY = layout.deepY;
        // The right column runs down from the zoom icon: the rotate icon sits 2.5 segments below
        // it and the drag icon 5 below. With pivotDistance 200 and centerY 400, that is y 900 and
        // 1400. The left column is 6 segments, 1200 px, to the left. Its drag icon shares the zoom
        // icon's row and its zoom icon shares the drag icon's row.
        centerXCopy = centerX; handleY1 = 2.5*pivotDistance + centerY;
        bodyX = centerX; bodyY = 5*pivotDistance + centerY;
        dragIcon2X = centerX-(6*pivotDistance); centerYCopy = centerY;
        handleX2 = layout.deepX-(6*pivotDistance);handleY3 = handleY1;
        handleX3 = layout.deepX-(6*pivotDistance);handleY4 = bodyY;
        // starting copy of the layout points
        startOX = layout.originX; startOY = layout.originY; startQX = layout.rightX; startQY = layout.rightY;
        startRX = layout.rightPointX; startRY = layout.rightPointY; startSX = layout.leftX; startSY = layout.leftY;
        startTX = layout.leftPointX; startTY = layout.leftPointY; startUX = layout.topX; startUY = layout.topY;
        startVX = layout.bottomLeftX; startVY = layout.bottomLeftY; startWX = layout.bottomLeftPointX; startWY = layout.bottomLeftPointY;
        startXX = layout.bottomRightX; startXY = layout.bottomRightY; startYX = layout.bottomRightPointX; startYY = layout.bottomRightPointY;
        startCenterX = layout.centerX; startCenterY = layout.upperY; startCenterX2 = layout.centerPointX; startCenterY2 = layout.midY;
        anchorX2 = pivotX;anchorY12 = pivotY;anchorX22 = point1X; anchorY2 = point1Y; anchorX3 = point2X; anchorY3= point2Y; anchorX4 = point3X;anchorY4 = point3Y; anchorX5 = point4X;anchorY5 = point4Y; anchorX6 = point5X; anchorY6 = point5Y;anchorX7 = point6X;
        anchorY7 = point6Y;anchorX8 = point7X; anchorY8 = point7Y;anchorX9 = point8X;anchorY9 = point8Y;anchorX10 = point9X;anchorY10 = point9Y;anchorX11 = centerX2; anchorY11 = centerY2;
        halfBaseSize = baseSize / 2.0;
        // Must run after every point above is set, since it turns them into the stored angles,
        // distances and offsets. It also builds the scale detector that onTouch hands every event
        // to.
        initGestureAndPaints();
        // Replaces the three decoded icons with square copies sized from the size25 dimension,
        // which onDraw then centres on the handle points.
        scaleBitmaps();
    }


    /**
     * Runs on every ACTION_UP. It rebuilds all eight paints and re-derives the polar angles and
     * distances and the absolute dx/dy offsets from the current points. That way the next joint
     * drag, pinch or zoom starts from the pose the last gesture left rather than from the
     * constructor's. Unlike initGestureAndPaints, it keeps the existing scale detector.
     */
    private void initPaintsAndDistances() {
        Button button3 = new Button(getContext());
        AngleCalculator angleCalculator = new AngleCalculator();
        this.angleUtil = angleCalculator;
        Matrix matrix = new Matrix();
        Bitmap createBitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        this.blackPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.blackPaint.setColor(Color.BLACK);

        // A 6 px gray STROKE paint, so the gray copy's limbs are thin lines and its head is a
        // ring, unlike the filled black head of the live figure.
        Paint paint17 = new Paint();
        this.grayStrokePaint = paint17;
        paint17.setStyle(Paint.Style.STROKE);
        this.grayStrokePaint.setColor(Color.GRAY);
        this.grayStrokePaint.setStrokeWidth(6.0f);

        // White fill for the two eye whites. blackFillPaint later paints the pupils over them, so
        // the draw order of these circles matters.
        Paint paint2 = new Paint();
        this.ringPaint = paint2;
        paint2.setStyle(Paint.Style.FILL);
        this.ringPaint.setColor(Color.WHITE);

        Paint paint21 = new Paint();
        this.blackFillPaint = paint21;
        paint21.setStyle(Paint.Style.FILL);
        this.blackFillPaint.setColor(Color.BLACK);

        // FILL style with a stroke width: drawLine uses the width for each limb, and drawCircle
        // with the same paint fills the head solid.
        Paint paint3 = new Paint();
        this.segmentPaint = paint3;
        paint3.setStyle(Paint.Style.FILL);
        this.segmentPaint.setColor(Color.BLACK);
        this.segmentPaint.setStrokeWidth((int) strokeWidth);

        // Fill for the pivot dot, parsed from a hex string. The other joints use greenPaint, so
        // the pivot stands apart from them.
        Paint paint7 = new Paint();
        this.anchorPaint = paint7;
        paint7.setStyle(Paint.Style.FILL);
        this.anchorPaint.setColor(Color.parseColor("#FF9E03"));

        Paint paint8 = new Paint();
        this.greenPaint = paint8;
        paint8.setStyle(Paint.Style.FILL);
        this.greenPaint.setColor(Color.GREEN);

        // A 3 px red stroke for the radius-10 ring that marks the joint being held.
        Paint paint14 = new Paint();
        this.outlinePaint = paint14;
        paint14.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setColor(Color.RED);
        this.outlinePaint.setStrokeWidth(3.0f);

        // Each angle is measured at the pivot toward one layout point, or at point5 for the d, g, h
        // and offsetG set. All of them use whatever convention AngleCalculator.angleBetween has.
        // Storing them lets a point be placed again from its pivot after a rotation.
        this.prevPoint1Angle=this.angleUtil.angleBetween(this.pivotX,this.pivotY,this.point1X,this.point1Y);
        this.point2PivotAngle=this.angleUtil.angleBetween(this.pivotX,this.pivotY,this.point2X,this.point2Y);
        this.prevPoint3Angle=this.angleUtil.angleBetween(this.pivotX,this.pivotY,this.point3X,this.point3Y);
        this.point4PivotAngle=this.angleUtil.angleBetween(this.pivotX,this.pivotY,this.point4X,this.point4Y);
        this.angleUtil.angleBetween(this.point5X,this.point5Y,this.point6X,this.point6Y);
        this.prevPoint6Angle=this.angleUtil.angleBetween(this.point5X,this.point5Y,this.point6X,this.point6Y);
        this.point7Angle=this.angleUtil.angleBetween(this.point5X,this.point5Y,this.point7X,this.point7Y);
        this.prevPoint8Angle=this.angleUtil.angleBetween(this.point5X,this.point5Y,this.point8X,this.point8Y);
        this.point9Angle=this.angleUtil.angleBetween(this.point5X,this.point5Y,this.point9X,this.point9Y);
        this.angleUtil.angleBetween(this.point5X,this.point5Y,this.point10X,this.point10Y);
        this.prevPoint5Angle=this.angleUtil.angleBetween(this.pivotX,this.pivotY,this.point5X,this.point5Y);
        this.point6PivotAngle=this.angleUtil.angleBetween(this.pivotX,this.pivotY,this.point6X,this.point6Y);
        this.point7PivotAngle=this.angleUtil.angleBetween(this.pivotX,this.pivotY,this.point7X,this.point7Y);
        this.point10PivotAngle=this.angleUtil.angleBetween(this.pivotX,this.pivotY,this.point10X,this.point10Y);
        this.point8PivotAngle=this.angleUtil.angleBetween(this.pivotX,this.pivotY,this.point8X,this.point8Y);
        this.point9PivotAngle=this.angleUtil.angleBetween(this.pivotX,this.pivotY,this.point9X,this.point9Y);
        Math.hypot(this.point10Y-this.point5Y,this.point10X-this.point5X);
        // Each distance is a straight-line length from the pivot, or from point5 for point9Distance and point7Distance. Together
        // with the matching angle it fixes a point's position. For example, the pivot at (0,0) and point2 at
        // (3,4) gives point2PivotDistance = 5.
        this.point2PivotDistance=Math.hypot(this.point2Y-this.pivotY,this.point2X-this.pivotX);
        this.point4PivotDistance=Math.hypot(this.point4Y-this.pivotY,this.point4X-this.pivotX);
        this.point9Distance=Math.hypot(this.point9Y-this.point5Y,this.point9X-this.point5X);
        this.point7Distance=Math.hypot(this.point7Y-this.point5Y,this.point7X-this.point5X);
        this.point7PivotDistance=Math.hypot(this.point7Y-this.pivotY,this.point7X-this.pivotX);
        this.point6PivotDistance=Math.hypot(this.point6Y-this.pivotY,this.point6X-this.pivotX);
        this.point10PivotDistance=Math.hypot(this.point10Y-this.pivotY,this.point10X-this.pivotX);
        this.point8PivotDistance=Math.hypot(this.point8Y-this.pivotY,this.point8X-this.pivotX);
        this.point9PivotDistance=Math.hypot(this.point9Y-this.pivotY,this.point9X-this.pivotX);
        // absolute offsets of each point from the origin point
        if (this.point1X >= this.pivotX){
            this.dxPoint1=this.point1X - this.pivotX;
        } else {
            this.dxPoint1=this.pivotX - this.point1X;
        }
        if (this.point1Y >= this.pivotY){
            this.dyPoint1=this.point1Y - this.pivotY;
        } else {
            this.dyPoint1=this.pivotY - this.point1Y;
        }
        if (this.point2X >= this.pivotX){
            this.dxPoint2=this.point2X - this.pivotX;
        } else {
            this.dxPoint2=this.pivotX - this.point2X;
        }
        if (this.point2Y >= this.pivotY){
            this.dyPoint2=this.point2Y - this.pivotY;
        } else {
            this.dyPoint2=this.pivotY - this.point2Y;
        }
        // point3 and point4 write the else as the opposite test. For ordinary coordinates it
        // covers the same cases as a plain else, so these offsets follow the same rule as the
        // others.
        if (this.point3X >= this.pivotX){
            this.dxPoint3=this.point3X - this.pivotX;
        } else if (this.point3X < this.pivotX){
            this.dxPoint3=this.pivotX - this.point3X;
        }
        if (this.point3Y >= this.pivotY){
            this.dyPoint3=this.point3Y - this.pivotY;
        } else if (this.point3Y < this.pivotY) {
            this.dyPoint3=this.pivotY - this.point3Y;
        }
        if (this.point4X >= this.pivotX){
            this.dxPoint4=this.point4X - this.pivotX;
        } else if (this.point4X < this.pivotX){
            this.dxPoint4=this.pivotX - this.point4X;
        }
        if (this.point4Y >= this.pivotY){
            this.dyPoint4=this.point4Y - this.pivotY;
        } else if (this.point4Y < this.pivotY) {
            this.dyPoint4=this.pivotY - this.point4Y;
        }
        if (this.point5X >= this.pivotX){
            this.dxPoint5=this.point5X - this.pivotX;
        } else {
            this.dxPoint5=this.pivotX - this.point5X;
        }
        if (this.point5Y >= this.pivotY){
            this.dyPoint5=this.point5Y - this.pivotY;
        } else {
            this.dyPoint5=this.pivotY - this.point5Y;
        }
        if (this.point6X >= this.pivotX){
            this.dxPoint6=this.point6X - this.pivotX;
        } else {
            this.dxPoint6=this.pivotX - this.point6X;
        }
        if (this.point6Y >= this.pivotY){
            this.dyPoint6=this.point6Y - this.pivotY;
        } else {
            this.dyPoint6=this.pivotY - this.point6Y;
        }
        if (this.point7X >= this.pivotX){
            this.dxPoint7=this.point7X - this.pivotX;
        } else {
            this.dxPoint7=this.pivotX - this.point7X;
        }
        if (this.point7Y >= this.pivotY){
            this.dyPoint7=this.point7Y - this.pivotY;
        } else {
            this.dyPoint7=this.pivotY - this.point7Y;
        }
        if (this.point8X >= this.pivotX){
            this.dxPoint8=this.point8X - this.pivotX;
        } else {
            this.dxPoint8=this.pivotX - this.point8X;
        }
        if (this.point8Y >= this.pivotY){
            this.dyPoint8=this.point8Y - this.pivotY;
        } else {
            this.dyPoint8=this.pivotY - this.point8Y;
        }
        if (this.point9X >= this.pivotX){
            this.dxPoint9=this.point9X - this.pivotX;
        } else {
            this.dxPoint9=this.pivotX - this.point9X;
        }
        if (this.point9Y >= this.pivotY){
            this.dyPoint9=this.point9Y - this.pivotY;
        } else {
            this.dyPoint9=this.pivotY - this.point9Y;
        }
        if (this.point10X >= this.pivotX){
            this.dxPoint10=this.point10X - this.pivotX;
        } else {
            this.dxPoint10=this.pivotX - this.point10X;
        }
        if (this.point10Y >= this.pivotY){
            this.dyPoint10=this.point10Y - this.pivotY;
        } else {
            this.dyPoint10=this.pivotY - this.point10Y;
        }
    }

    /**
     * Constructor-time twin of initPaintsAndDistances: it builds the same paints, angles,
     * distances and offsets, plus a new ScaleGestureDetector bound to ScaleListener. Because it is
     * public, a second call would swap in a fresh detector and recompute everything from the
     * current pose.
     */
    public void initGestureAndPaints() {
        Button button3 = new Button(getContext());
        AngleCalculator angleCalculator = new AngleCalculator();
        this.angleUtil = angleCalculator;
        // ScaleListener is an inner class, so its callbacks write straight into this view's point
        // fields and call its invalidate.
        this.gestureDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        Matrix matrix = new Matrix();
        Bitmap createBitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        this.blackPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        this.blackPaint.setColor(Color.BLACK);

        Paint paint17 = new Paint();
        this.grayStrokePaint = paint17;
        paint17.setStyle(Paint.Style.STROKE);
        this.grayStrokePaint.setColor(Color.GRAY);
        this.grayStrokePaint.setStrokeWidth(6.0f);

        Paint paint3 = new Paint();
        this.segmentPaint = paint3;
        paint3.setStyle(Paint.Style.FILL);
        this.segmentPaint.setColor(Color.BLACK);
        this.segmentPaint.setStrokeWidth((int) strokeWidth);

        Paint paint7 = new Paint();
        this.anchorPaint = paint7;
        paint7.setStyle(Paint.Style.FILL);
        this.anchorPaint.setColor(Color.parseColor("#FF9E03"));

        Paint paint8 = new Paint();
        this.greenPaint = paint8;
        paint8.setStyle(Paint.Style.FILL);
        this.greenPaint.setColor(Color.GREEN);

        Paint paint2 = new Paint();
        this.ringPaint = paint2;
        paint2.setStyle(Paint.Style.FILL);
        this.ringPaint.setColor(Color.WHITE);

        Paint paint21 = new Paint();
        this.blackFillPaint = paint21;
        paint21.setStyle(Paint.Style.FILL);
        this.blackFillPaint.setColor(Color.BLACK);



        Paint paint14 = new Paint();
        this.outlinePaint = paint14;
        paint14.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setColor(Color.RED);
        this.outlinePaint.setStrokeWidth(3.0f);

        // These angles come from the constructor's layout pose. After this, only the drag branches
        // and initPaintsAndDistances change them.
        this.prevPoint1Angle=this.angleUtil.angleBetween(this.pivotX,this.pivotY,this.point1X,this.point1Y);
        this.point2PivotAngle=this.angleUtil.angleBetween(this.pivotX,this.pivotY,this.point2X,this.point2Y);
        this.prevPoint3Angle=this.angleUtil.angleBetween(this.pivotX,this.pivotY,this.point3X,this.point3Y);
        this.point4PivotAngle=this.angleUtil.angleBetween(this.pivotX,this.pivotY,this.point4X,this.point4Y);
        this.angleUtil.angleBetween(this.point5X,this.point5Y,this.point6X,this.point6Y);
        this.prevPoint6Angle=this.angleUtil.angleBetween(this.point5X,this.point5Y,this.point6X,this.point6Y);
        this.point7Angle=this.angleUtil.angleBetween(this.point5X,this.point5Y,this.point7X,this.point7Y);
        this.prevPoint8Angle=this.angleUtil.angleBetween(this.point5X,this.point5Y,this.point8X,this.point8Y);
        this.point9Angle=this.angleUtil.angleBetween(this.point5X,this.point5Y,this.point9X,this.point9Y);
        this.angleUtil.angleBetween(this.point5X,this.point5Y,this.point10X,this.point10Y);
        this.prevPoint5Angle=this.angleUtil.angleBetween(this.pivotX,this.pivotY,this.point5X,this.point5Y);
        this.point6PivotAngle=this.angleUtil.angleBetween(this.pivotX,this.pivotY,this.point6X,this.point6Y);
        this.point7PivotAngle=this.angleUtil.angleBetween(this.pivotX,this.pivotY,this.point7X,this.point7Y);
        this.point10PivotAngle=this.angleUtil.angleBetween(this.pivotX,this.pivotY,this.point10X,this.point10Y);
        this.point8PivotAngle=this.angleUtil.angleBetween(this.pivotX,this.pivotY,this.point8X,this.point8Y);
        this.point9PivotAngle=this.angleUtil.angleBetween(this.pivotX,this.pivotY,this.point9X,this.point9Y);
        Math.hypot(this.point10Y-this.point5Y,this.point10X-this.point5X);
        // Overwrites the baseSize value the constructor gave point2PivotDistance with point2's
        // actual distance from the pivot in the layout.
        this.point2PivotDistance=Math.hypot(this.point2Y-this.pivotY,this.point2X-this.pivotX);
        this.point4PivotDistance=Math.hypot(this.point4Y-this.pivotY,this.point4X-this.pivotX);
        this.point9Distance=Math.hypot(this.point9Y-this.point5Y,this.point9X-this.point5X);
        this.point7Distance=Math.hypot(this.point7Y-this.point5Y,this.point7X-this.point5X);
        this.point7PivotDistance=Math.hypot(this.point7Y-this.pivotY,this.point7X-this.pivotX);
        this.point6PivotDistance=Math.hypot(this.point6Y-this.pivotY,this.point6X-this.pivotX);
        this.point10PivotDistance=Math.hypot(this.point10Y-this.pivotY,this.point10X-this.pivotX);
        this.point8PivotDistance=Math.hypot(this.point8Y-this.pivotY,this.point8X-this.pivotX);
        this.point9PivotDistance=Math.hypot(this.point9Y-this.pivotY,this.point9X-this.pivotX);
        // absolute offsets of each point from the origin point
        if (this.point1X >= this.pivotX){
            this.dxPoint1=this.point1X - this.pivotX;
        } else {
            this.dxPoint1=this.pivotX - this.point1X;
        }
        if (this.point1Y >= this.pivotY){
            this.dyPoint1=this.point1Y - this.pivotY;
        } else {
            this.dyPoint1=this.pivotY - this.point1Y;
        }
        if (this.point2X >= this.pivotX){
            this.dxPoint2=this.point2X - this.pivotX;
        } else {
            this.dxPoint2=this.pivotX - this.point2X;
        }
        if (this.point2Y >= this.pivotY){
            this.dyPoint2=this.point2Y - this.pivotY;
        } else {
            this.dyPoint2=this.pivotY - this.point2Y;
        }
        if (this.point3X >= this.pivotX){
            this.dxPoint3=this.point3X - this.pivotX;
        } else if (this.point3X < this.pivotX){
            this.dxPoint3=this.pivotX - this.point3X;
        }
        if (this.point3Y >= this.pivotY){
            this.dyPoint3=this.point3Y - this.pivotY;
        } else if (this.point3Y < this.pivotY) {
            this.dyPoint3=this.pivotY - this.point3Y;
        }
        if (this.point4X >= this.pivotX){
            this.dxPoint4=this.point4X - this.pivotX;
        } else if (this.point4X < this.pivotX){
            this.dxPoint4=this.pivotX - this.point4X;
        }
        if (this.point4Y >= this.pivotY){
            this.dyPoint4=this.point4Y - this.pivotY;
        } else if (this.point4Y < this.pivotY) {
            this.dyPoint4=this.pivotY - this.point4Y;
        }
        if (this.point5X >= this.pivotX){
            this.dxPoint5=this.point5X - this.pivotX;
        } else {
            this.dxPoint5=this.pivotX - this.point5X;
        }
        if (this.point5Y >= this.pivotY){
            this.dyPoint5=this.point5Y - this.pivotY;
        } else {
            this.dyPoint5=this.pivotY - this.point5Y;
        }
        if (this.point6X >= this.pivotX){
            this.dxPoint6=this.point6X - this.pivotX;
        } else {
            this.dxPoint6=this.pivotX - this.point6X;
        }
        if (this.point6Y >= this.pivotY){
            this.dyPoint6=this.point6Y - this.pivotY;
        } else {
            this.dyPoint6=this.pivotY - this.point6Y;
        }
        if (this.point7X >= this.pivotX){
            this.dxPoint7=this.point7X - this.pivotX;
        } else {
            this.dxPoint7=this.pivotX - this.point7X;
        }
        if (this.point7Y >= this.pivotY){
            this.dyPoint7=this.point7Y - this.pivotY;
        } else {
            this.dyPoint7=this.pivotY - this.point7Y;
        }
        if (this.point8X >= this.pivotX){
            this.dxPoint8=this.point8X - this.pivotX;
        } else {
            this.dxPoint8=this.pivotX - this.point8X;
        }
        if (this.point8Y >= this.pivotY){
            this.dyPoint8=this.point8Y - this.pivotY;
        } else {
            this.dyPoint8=this.pivotY - this.point8Y;
        }
        if (this.point9X >= this.pivotX){
            this.dxPoint9=this.point9X - this.pivotX;
        } else {
            this.dxPoint9=this.pivotX - this.point9X;
        }
        if (this.point9Y >= this.pivotY){
            this.dyPoint9=this.point9Y - this.pivotY;
        } else {
            this.dyPoint9=this.pivotY - this.point9Y;
        }
        if (this.point10X >= this.pivotX){
            this.dxPoint10=this.point10X - this.pivotX;
        } else {
            this.dxPoint10=this.pivotX - this.point10X;
        }
        if (this.point10Y >= this.pivotY){
            this.dyPoint10=this.point10Y - this.pivotY;
        } else {
            this.dyPoint10=this.pivotY - this.point10Y;
        }
    }

    /**
     * Resizes from whatever the icon fields currently hold, so a second call would rescale the
     * already resized icons. Filtering is off, so pixels are sampled without smoothing.
     */
    public void scaleBitmaps()
    {
        // The dimension is truncated to a whole pixel count. Width and iconHeight both come from the
        // same resource, so the handles are square.
        iconWidth = (int) this.getResources().getDimension(R.dimen.size25);
        iconHeight = (int) this.getResources().getDimension(R.dimen.size25);
        // All three icons get the same square size, which is why one iconWidth and iconHeight can
        // centre any of them in onDraw.
        dragBitmap = Bitmap.createScaledBitmap(dragBitmap, (int) iconWidth, (int) iconHeight, false);
        rotateBitmap = Bitmap.createScaledBitmap(rotateBitmap, (int) iconWidth, (int) iconHeight, false);
        zoomBitmap = Bitmap.createScaledBitmap(zoomBitmap, (int) iconWidth, (int) iconHeight, false);

    }

    // Scales each point's stored offset from the pivot, keeping the point on the same side of the pivot.
    public void updatePoints(double scale, double xTinh, double yTinh){
        /////MOVE - POINT1
        double scaledDx1 = this.dxPoint1 * scale;
        double scaledDy1 = this.dyPoint1 * scale;
        // The branch is picked by where the point is now. With the pivot at (500,500), dxPoint1
        // 120, dyPoint1 80 and scale 1.5, a point at (620,580) moves to (680,620). Since dx/dy
        // change only on lift, the result is absolute for a given scale, so calling again with the
        // same ratio leaves the point where it is.
        if (this.point1X >= pivotX && this.point1Y >= pivotY) {

            this.point1X = pivotX + scaledDx1;
            this.point1Y = pivotY + scaledDy1;
        } else if (this.point1X >= pivotX && this.point1Y <=pivotY) {
            this.point1X = pivotX + scaledDx1;
            this.point1Y = pivotY - scaledDy1;
        } else if (this.point1X <=pivotX && this.point1Y >=pivotY) {
            this.point1X = pivotX - scaledDx1;
            this.point1Y = pivotY + scaledDy1;
        } else if (this.point1X <=pivotX && this.point1Y <=pivotY) {
            this.point1X = pivotX - scaledDx1;
            this.point1Y = pivotY - scaledDy1;
        }
        ////////////////////////////////////////////////////MOVE - POINT2
        double scaledDx2 = this.dxPoint2 * scale;
        double scaledDy2 = this.dyPoint2 * scale;
        // Upper-left example on screen, where y grows downward: pivot (500,500), point2 at
        // (440,420), dxPoint2 60, dyPoint2 80 and scale 0.5 fail the first three tests and give
        // (470,460).
        if (this.point2X >=pivotX && this.point2Y >=pivotY) {
            this.point2X = pivotX + scaledDx2;
            this.point2Y = pivotY + scaledDy2;
        } else if (this.point2X >=pivotX && this.point2Y <=pivotY) {
            this.point2X = pivotX + scaledDx2;
            this.point2Y = pivotY - scaledDy2;
        } else if (this.point2X <=pivotX && this.point2Y >=pivotY) {
            this.point2X = pivotX - scaledDx2;
            this.point2Y = pivotY + scaledDy2;
        } else if (this.point2X <=pivotX && this.point2Y <=pivotY) {
            this.point2X = pivotX - scaledDx2;
            this.point2Y = pivotY - scaledDy2;
        }
        /////////////////////////////////////////////////////////////////////MOVE-POINT3
        double scaledDx3 = this.dxPoint3 * scale;
        double scaledDy3 = this.dyPoint3 * scale;
        // A point level with the pivot takes the first branch whose >= test it meets; since its dy
        // is 0, the sign chosen for y makes no difference to the result.
        if (this.point3X >=pivotX && this.point3Y >=pivotY) {
            this.point3X = pivotX + scaledDx3;
            this.point3Y = pivotY + scaledDy3;
        } else if (this.point3X >=pivotX && this.point3Y <=pivotY) {
            this.point3X = pivotX + scaledDx3;
            this.point3Y = pivotY - scaledDy3;
        } else if (this.point3X <=pivotX && this.point3Y >=pivotY) {
            this.point3X = pivotX - scaledDx3;
            this.point3Y = pivotY + scaledDy3;
        } else if (this.point3X <=pivotX && this.point3Y <=pivotY) {
            this.point3X = pivotX - scaledDx3;
            this.point3Y = pivotY - scaledDy3;
        }
        /////////////////////////////////////////////////////////////////////MOVE-POINT4
        double scaledDx4 = this.dxPoint4 * scale;
        double scaledDy4 = this.dyPoint4 * scale;
        // Lower-left example: pivot (500,500), point4 at (380,620), offsets 120 and 120 and scale
        // 2 take the third branch and give (260,740).
        if (this.point4X >=pivotX && this.point4Y >=pivotY) {
            this.point4X = pivotX + scaledDx4;
            this.point4Y = pivotY + scaledDy4;
        } else if (this.point4X >=pivotX && this.point4Y <=pivotY) {
            this.point4X = pivotX + scaledDx4;
            this.point4Y = pivotY - scaledDy4;
        } else if (this.point4X <=pivotX && this.point4Y >=pivotY) {
            this.point4X = pivotX - scaledDx4;
            this.point4Y = pivotY + scaledDy4;
        } else if (this.point4X <=pivotX && this.point4Y <=pivotY) {
            this.point4X = pivotX - scaledDx4;
            this.point4Y = pivotY - scaledDy4;
        }
        /////////////////////////////////////////////////////////////////////MOVE-POINT5
        double scaledDx5 = this.dxPoint5 * scale;
        double scaledDy5 = this.dyPoint5 * scale;
        // point5's offsets span the whole body segment, so it moves in proportion to its larger
        // distance: at scale 1.5, a body 400 px long becomes 600 px.
        if (this.point5X >=pivotX && this.point5Y >=pivotY) {
            this.point5X = pivotX + scaledDx5;
            this.point5Y = pivotY + scaledDy5;
        } else if (this.point5X >=pivotX && this.point5Y <=pivotY) {
            this.point5X = pivotX + scaledDx5;
            this.point5Y = pivotY - scaledDy5;
        } else if (this.point5X <=pivotX && this.point5Y >=pivotY) {
            this.point5X = pivotX - scaledDx5;
            this.point5Y = pivotY + scaledDy5;
        } else if (this.point5X <=pivotX && this.point5Y <=pivotY) {
            this.point5X = pivotX - scaledDx5;
            this.point5Y = pivotY - scaledDy5;
        }
        /////////////////////////////////////////////////////////////////////MOVE-POINT6
        double scaledDx6 = this.dxPoint6 * scale;
        double scaledDy6 = this.dyPoint6 * scale;
        // The legs hang from point5 but are scaled about the pivot like every other point, so the
        // whole figure grows uniformly about the pivot rather than each limb about its own parent.
        if (this.point6X >=pivotX && this.point6Y >=pivotY) {
            this.point6X = pivotX + scaledDx6;
            this.point6Y = pivotY + scaledDy6;
        } else if (this.point6X >=pivotX && this.point6Y <=pivotY) {
            this.point6X = pivotX + scaledDx6;
            this.point6Y = pivotY - scaledDy6;
        } else if (this.point6X <=pivotX && this.point6Y >=pivotY) {
            this.point6X = pivotX - scaledDx6;
            this.point6Y = pivotY + scaledDy6;
        } else if (this.point6X <=pivotX && this.point6Y <=pivotY) {
            this.point6X = pivotX - scaledDx6;
            this.point6Y = pivotY - scaledDy6;
        }
        /////////////////////////////////////////////////////////////////////MOVE-POINT7
        double scaledDx7 = this.dxPoint7 * scale;
        double scaledDy7 = this.dyPoint7 * scale;
        if (this.point7X >=pivotX && this.point7Y >=pivotY) {
            this.point7X = pivotX + scaledDx7;
            this.point7Y = pivotY + scaledDy7;
        } else if (this.point7X >=pivotX && this.point7Y <=pivotY) {
            this.point7X = pivotX + scaledDx7;
            this.point7Y = pivotY - scaledDy7;
        } else if (this.point7X <=pivotX && this.point7Y >=pivotY) {
            this.point7X = pivotX - scaledDx7;
            this.point7Y = pivotY + scaledDy7;
        } else if (this.point7X <=pivotX && this.point7Y <=pivotY) {
            this.point7X = pivotX - scaledDx7;
            this.point7Y = pivotY - scaledDy7;
        }
        /////////////////////////////////////////////////////////////////////MOVE-POINT8
        double scaledDx8 = this.dxPoint8 * scale;
        double scaledDy8 = this.dyPoint8 * scale;
        if (this.point8X >=pivotX && this.point8Y >=pivotY) {
            this.point8X = pivotX + scaledDx8;
            this.point8Y = pivotY + scaledDy8;
        } else if (this.point8X >=pivotX && this.point8Y <=pivotY) {
            this.point8X = pivotX + scaledDx8;
            this.point8Y = pivotY - scaledDy8;
        } else if (this.point8X <=pivotX && this.point8Y >=pivotY) {
            this.point8X = pivotX - scaledDx8;
            this.point8Y = pivotY + scaledDy8;
        } else if (this.point8X <=pivotX && this.point8Y <=pivotY) {
            this.point8X = pivotX - scaledDx8;
            this.point8Y = pivotY - scaledDy8;
        }
        /////////////////////////////////////////////////////////////////////MOVE-POINT9
        double scaledDx9 = this.dxPoint9 * scale;
        double scaledDy9 = this.dyPoint9 * scale;
        if (this.point9X >=pivotX && this.point9Y >=pivotY) {
            this.point9X = pivotX + scaledDx9;
            this.point9Y = pivotY + scaledDy9;
        } else if (this.point9X >=pivotX && this.point9Y <=pivotY) {
            this.point9X = pivotX + scaledDx9;
            this.point9Y = pivotY - scaledDy9;
        } else if (this.point9X <=pivotX && this.point9Y >=pivotY) {
            this.point9X = pivotX - scaledDx9;
            this.point9Y = pivotY + scaledDy9;
        } else if (this.point9X <=pivotX && this.point9Y <=pivotY) {
            this.point9X = pivotX - scaledDx9;
            this.point9Y = pivotY - scaledDy9;
        }
        /////////////////////////////////////////////////////////////////////MOVE-POINT10
        double scaledDx10 = this.dxPoint10 * scale;
        double scaledDy10 = this.dyPoint10 * scale;
        // point10 is scaled the same way. The head centre and radius below are re-derived from it
        // and point5 rather than scaled separately.
        if (this.point10X >=pivotX && this.point10Y >=pivotY) {
            this.point10X = pivotX + scaledDx10;
            this.point10Y = pivotY + scaledDy10;
        } else if (this.point10X >=pivotX && this.point10Y <=pivotY) {
            this.point10X = pivotX + scaledDx10;
            this.point10Y = pivotY - scaledDy10;
        } else if (this.point10X <=pivotX && this.point10Y >=pivotY) {
            this.point10X = pivotX - scaledDx10;
            this.point10Y = pivotY + scaledDy10;
        } else if (this.point10X <=pivotX && this.point10Y <=pivotY) {
            this.point10X = pivotX - scaledDx10;
            this.point10Y = pivotY - scaledDy10;
        }
        ///////////////////// chieu dai
        pivotDistance =  Math.hypot(this.point1X - pivotX, this.point1Y - pivotY);
        centerX2 = this.point5X + (this.point10X - this.point5X)/2;
        centerY2 = this.point5Y + (this.point10Y - this.point5Y)/2;
        // The head radius is half the distance from point5 to point10, so at scale 1.5 a 200 px
        // head axis gives a radius of 150.
        pivotRadius = (float) Math.hypot(this.point10X - this.point5X, this.point10Y - this.point5Y)/2;
    }


    /**
     * Draws one frame and, while a handle is held, applies the edit first. The idle block runs if
     * isIdle is set; then the first true flag in the else-if chain picks one branch, with the drag
     * flags tested before showGuides, previewMode, copyMode and showBitmap. Nothing is kept
     * between frames, so every branch draws the whole figure itself.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCanvas = canvas;
        // True between gestures and after each pinch step. This block draws the figure, the dots
        // and all six icons. The edit flags are tested separately, so a still-set drag flag can
        // run its branch right after it in the same frame.
        if (isIdle) {
            // drawColor uses SRC_OVER, so a transparent colour leaves the canvas as it is, and the
            // view's background shows wherever nothing is drawn.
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
            // The head centre and radius are re-derived from point5 and point10 on each idle
            // frame, so an edit that moved those points reaches the head even if its branch did
            // not update them.
            this.centerX2 = ((point5X + (point10X - point5X) / 2));
            this.centerY2 = ((point5Y + (point10Y - point5Y) / 2));
            this.pivotRadius = (float) Math.hypot(point10X - point5X, point10Y - point5Y) / 2;
            //draw eye ball circle
            canvas.drawCircle((float) this.centerX2, (float) centerY2, pivotRadius, segmentPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4), (float) (centerY2 - pivotRadius / 4), pivotRadius / 6, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3), (float) (centerY2 - pivotRadius / 4), pivotRadius / 7, ringPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 12, blackFillPaint);
            canvas.drawCircle((float) (centerX2 + pivotRadius / 4 * 3 + pivotRadius / 16), (float) (centerY2 - pivotRadius / 4), pivotRadius / 14, blackFillPaint);

            // Joint dots have a fixed radius of 6 px and do not scale with the figure. The pivot
            // uses anchorPaint and the ten points use greenPaint.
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
            // Each icon is centred on its handle point by subtracting half the icon size. From top
            // to bottom, the right column is zoom, rotate, drag, and the left column is drag,
            // rotate, zoom, each level with the right icon in the same row.
            drawCanvas.drawBitmap(zoomBitmap, (float) centerX - (iconWidth / 2), (float) centerY - (iconHeight / 2), null);//drawing zoom icon
            drawCanvas.drawBitmap(dragBitmap, (float) bodyX - (iconWidth / 2), (float) bodyY - (iconHeight / 2), null);// drawing drag icon
            drawCanvas.drawBitmap(rotateBitmap, (float) centerXCopy - (iconWidth / 2), (float) handleY1 - (iconHeight / 2), null);// drawing rotate icon
            drawCanvas.drawBitmap(dragBitmap, (float) (dragIcon2X) - (iconWidth / 2), (float) centerYCopy - (iconHeight / 2), null);// drawing drag icon
            drawCanvas.drawBitmap(zoomBitmap, (float) (handleX3) - (iconWidth / 2), (float) handleY4 - (iconHeight / 2), null);
            drawCanvas.drawBitmap(rotateBitmap, (float) handleX2 - (iconWidth / 2), (float) (handleY3) - (iconHeight / 2), null);
        }

        // A pivot drag translates the whole figure: every point, the head centre and the three
        // right icons move by the finger minus the old pivot, then the left icons are re-derived
        // and the pivot is set to the finger. The pivot must be updated last, because every delta
        // reads the old pivotX and pivotY. Example: pivot (400,600) and finger (430,580) shift
        // everything by (+30,−20).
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
            // The left icons are rebuilt from the moved right icons rather than shifted, so a left
            // rotate icon that was dragged off its spot snaps back to 6 × baseSize left of the
            // right rotate icon.
            centerYCopy = (centerY);
            handleX2 = (centerXCopy - baseSize * 6);
            handleY3 = (handleY1);
            handleX3 = bodyX - baseSize * 6;
            handleY4 = bodyY;

            //update pivotX
            pivotX = touchX;
            pivotY = touchY;

            // A held joint is drawn with the gray copy beside it for comparison and a radius-10
            // ring in outlinePaint. The icons are not drawn while isIdle is false. This flag
            // survives ACTION_UP, so the ring stays on later idle frames until the next touch.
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
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfBaseSize, grayStrokePaint);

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
            // Vector from the pivot to the finger. It is normalised below, so point1 stays exactly
            // pivotDistance from the pivot however far away the finger goes.
            touchDy = (touchY - pivotY);
            touchDistance = (float) Math.hypot(touchDx, touchDy);
            // Example: pivot (0,0), pivotDistance 200 and the finger at (300,400) give
            // touchDistance 500, so point1 lands at (120,160) on the line to the finger.
            nextX = pivotX + (pivotDistance * (touchDx / touchDistance));
            nextY = pivotY + (pivotDistance * (touchDy / touchDistance));

            this.point1X = nextX;
            this.point1Y = nextY;

            // Only the change in point1's angle since the last frame is applied to point2's angle
            // about the pivot, so the forearm turns with the upper arm and keeps its bend. Going
            // from 0.5 to 0.7 adds 0.2 to point2PivotAngle.
            point1Angle = angleUtil.angleBetween(pivotX, pivotY, nextX, nextY);

            // Both branches do the same arithmetic, and an unchanged angle takes neither, leaving
            // point2 and prevPoint1Angle alone. If angleBetween wraps by a full turn, the jump
            // shifts point2PivotAngle by a full turn, which cos and sin ignore.
            if (point1Angle < prevPoint1Angle) {
                point2PivotAngle = point2PivotAngle - (prevPoint1Angle - point1Angle);

                prevPoint1Angle = point1Angle;
                // Placing point2 from cos and sin of a stored angle reproduces its position only
                // if angleBetween gives radians in the same orientation as Math.atan2 of dy and
                // dx. Every follow step in this class relies on that.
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
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfBaseSize, grayStrokePaint);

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

            oldAngle = angleUtil.angleBetween(point1X, point1Y, point2X, point2Y);

            //move point2 around point1
            touchDx = (touchX - point1X);
            touchDy = (touchY - point1Y);
            touchDistance = (float) Math.hypot(touchDx, touchDy);
            // point2 is held pivotDistance from point1 in the finger's direction. point1 and the
            // pivot stay put, so only the forearm moves.
            nextX = point1X + (pivotDistance * (touchDx / touchDistance));
            nextY = point1Y + (pivotDistance * (touchDy / touchDistance));
            point2X = nextX;
            point2Y = nextY;

            // point2's polar angle and distance about the pivot are refreshed, so a later point1
            // drag swings the forearm from this new bend.
            point2PivotAngle = angleUtil.angleBetween(pivotX, pivotY, nextX, nextY);
            point2PivotDistance = Math.hypot(point2Y - pivotY, point2X - pivotX);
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
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfBaseSize, grayStrokePaint);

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
            // The same projection as the point1 drag, but for the other arm: point3 goes
            // pivotDistance from the pivot toward the finger.
            touchDy = (touchY - pivotY);
            touchDistance = (float) Math.hypot(touchDx, touchDy);
            nextX = pivotX + (pivotDistance * (touchDx / touchDistance));
            nextY = pivotY + (pivotDistance * (touchDy / touchDistance));

            point3X = nextX;
            point3Y = nextY;

            // point4 turns about the pivot by point3's angle change and keeps point4PivotDistance,
            // so the left forearm keeps its bend. A full-turn wrap in angleBetween is absorbed by
            // cos and sin here as well.
            point3Angle = angleUtil.angleBetween(pivotX, pivotY, nextX, nextY);
            if (point3Angle < prevPoint3Angle) {
                point4PivotAngle = point4PivotAngle - (prevPoint3Angle - point3Angle);
                prevPoint3Angle = point3Angle;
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
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfBaseSize, grayStrokePaint);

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
            // point4 is held pivotDistance from point3 toward the finger. The pivot and point3
            // stay where they are.
            nextX = point3X + (pivotDistance * (touchDx / touchDistance));
            nextY = point3Y + (pivotDistance * (touchDy / touchDistance));

            point4X = nextX;
            point4Y = nextY;

            // point4's pivot angle and distance are refreshed, so a later point3 drag carries the
            // forearm in this pose.
            point4PivotAngle = angleUtil.angleBetween(pivotX, pivotY, nextX, nextY);
            point6PivotAngle = angleUtil.angleBetween(pivotX, pivotY, point6X, point6Y);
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
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfBaseSize, grayStrokePaint);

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
            // The body segment is twice the arm length. With pivotDistance 200 and the finger
            // anywhere straight above the pivot, point5 lands 400 px above it.
            nextX = pivotX + ((pivotDistance * 2.0) * (touchDx / touchDistance));
            nextY = pivotY + ((pivotDistance * 2.0) * (touchDy / touchDistance));

            point5X = nextX;
            point5Y = nextY;

            // The change in point5's angle is added to the pivot angles of point7, point6,
            // point10, point8 and point9, so the legs and head swing rigidly about the pivot with
            // the body. Going from 1.0 to 1.1 adds 0.1 to each, and each point is re-placed at its
            // stored pivot distance.
            point5Angle = angleUtil.angleBetween(pivotX, pivotY, nextX, nextY);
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

                // Advanced only after all five children have used the old value; moving it earlier
                // would make the remaining differences zero.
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
            // The head centre is re-derived from the moved point5 and point10. Angles measured at
            // point5, such as prevPoint6Angle and point7Angle, are not touched here; they are
            // refreshed on the next lift.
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
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfBaseSize, grayStrokePaint);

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
            // point6 is held pivotDistance from point5 toward the finger.
            nextX = point5X + (pivotDistance * (touchDx / touchDistance));
            nextY = point5Y + (pivotDistance * (touchDy / touchDistance));
            point6X = nextX;
            point6Y = nextY;

            // point7 turns about point5 by the change in point6's angle at point5 and keeps
            // point7Distance, so the leg keeps its knee bend while it swings.
            point6Angle = angleUtil.angleBetween(point5X, point5Y, nextX, nextY);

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
            // The pivot polar values of point6 and point7 are refreshed, so a later point5 drag
            // carries this leg in its new pose.
            point6PivotDistance = Math.hypot(point6Y - pivotY, point6X - pivotX);
            point7PivotDistance = Math.hypot(point7Y - pivotY, point7X - pivotX);
            point7PivotAngle = angleUtil.angleBetween(pivotX, pivotY, point7X, point7Y);
            point6PivotAngle = angleUtil.angleBetween(pivotX, pivotY, point6X, point6Y);
            angleUtil.angleBetween(point5X, point5Y, point6X, point6Y);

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
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfBaseSize, grayStrokePaint);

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
            // point7 is held pivotDistance from point6 toward the finger; point6 and point5 do not
            // move.
            nextX = point6X + (pivotDistance * (touchDx / touchDistance));
            nextY = point6Y + (pivotDistance * (touchDy / touchDistance));
            point7X = nextX;
            point7Y = nextY;

            // point7's angle and distance at point5 feed a later point6 drag, and its pivot angle
            // and distance feed a later point5 drag.
            point7Angle = angleUtil.angleBetween(point5X, point5Y, nextX, nextY);
            point7PivotAngle = angleUtil.angleBetween(pivotX, pivotY, point7X, point7Y);
            point7Distance = Math.hypot(point7Y - point5Y, point7X - point5X);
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
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfBaseSize, grayStrokePaint);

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
            // point8, the second leg's upper joint, is held pivotDistance from point5 toward the
            // finger.
            nextX = point5X + (pivotDistance * (touchDx / touchDistance));
            nextY = point5Y + (pivotDistance * (touchDy / touchDistance));

            point8X = nextX;
            point8Y = nextY;

            // point9 follows about point5 by point8's angle change and keeps point9Distance, the
            // same pattern as point6 and point7.
            point8Angle = angleUtil.angleBetween(point5X, point5Y, nextX, nextY);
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
            // The pivot polar values of both leg points are refreshed for a later point5 drag.
            point8PivotAngle = angleUtil.angleBetween(pivotX, pivotY, point8X, point8Y);
            point9PivotAngle = angleUtil.angleBetween(pivotX, pivotY, point9X, point9Y);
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
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfBaseSize, grayStrokePaint);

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
            // point9 is held pivotDistance from point8 toward the finger.
            nextX = point8X + (pivotDistance * (touchDx / touchDistance));
            nextY = point8Y + (pivotDistance * (touchDy / touchDistance));
            point9X = nextX;
            point9Y = nextY;

            // point9's angle and distance at point5 feed a later point8 drag, and its pivot values
            // feed a later point5 drag.
            point9Angle = angleUtil.angleBetween(point5X, point5Y, nextX, nextY);
            point9PivotAngle = angleUtil.angleBetween(pivotX, pivotY, point9X, point9Y);
            point9Distance = Math.hypot(point9Y - point5Y, point9X - point5X);
            point9PivotDistance = Math.hypot(point9Y - pivotY, point9X - pivotX);
            point8PivotAngle = angleUtil.angleBetween(pivotX, pivotY, point8X, point8Y);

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
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfBaseSize, grayStrokePaint);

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
            // point10 is held pivotDistance from point5, so the head's diameter equals one
            // segment.
            nextX = point5X + (pivotDistance * (touchDx / touchDistance));
            nextY = point5Y + (pivotDistance * (touchDy / touchDistance));
            point10X = nextX;
            point10Y = nextY;
            // The head centre moves to the new midpoint in this frame. pivotRadius is not
            // recomputed here, so the disc keeps its previous size until a later branch re-derives
            // it, as the idle block does on the next idle frame.
            centerX2 = point5X + (nextX - point5X) / 2;
            centerY2 = point5Y + (nextY - point5Y) / 2;

            // point10's pivot polar values are refreshed, so a later point5 drag swings the head
            // from this direction.
            point10PivotAngle = angleUtil.angleBetween(pivotX, pivotY, nextX, nextY);
            angleUtil.angleBetween(point5X, point5Y, point10X, point10Y);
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
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfBaseSize, grayStrokePaint);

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
            // Right drag icon move: the delta is the finger minus the icon, so the icon lands
            // under the finger. An icon at (600,1400) and a finger at (650,1390) shift everything
            // by (+50,−10). bodyX and bodyY are set only after every other shift has read their
            // old values.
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

            bodyX = touchX;
            bodyY = touchY;

            //left icons
            dragIcon2X = centerX - baseSize * 6;
            // handleX3 and handleY4 come from the finger, which now equals bodyX and bodyY, so the
            // left zoom icon stays in the right drag icon's row.
            centerYCopy = (centerY);
            handleX2 = (centerXCopy - baseSize * 6);
            handleY3 = (handleY1);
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
            // Re-derived from the shifted point5 and point10 rather than taken from the shifted
            // centerX2. A pure translation leaves the radius unchanged.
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
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfBaseSize, grayStrokePaint);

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
            oldAngle = angleUtil.angleBetween(pivotX, pivotY, centerXCopy, handleY1);
            Log.e("oldangle", oldAngle + "");
            touchDx = touchX - pivotX;
            touchDy = touchY - pivotY;
            touchDistance = (float) Math.hypot(touchDx, touchDy);

            newAngle = angleUtil.angleBetween(pivotX, pivotY, touchX, touchY);
            Log.e("newangle", newAngle + "");
            // The turn applied to every segment: an icon at angle 1.57 and a finger at 1.20 turn
            // the figure by −0.37. Where angleBetween wraps, the difference can be a full turn
            // off, which cos and sin absorb.
            double anglediff = newAngle - oldAngle;
            Log.e("anglediff", anglediff + "");

            // Every segment's current direction is read before any point moves. The rebuild below
            // moves parents before children, so reading a direction after its parent had moved
            // would give a different angle.
            double pivotToPoint1 = angleUtil.angleBetween(pivotX, pivotY, point1X, point1Y);
            double point1ToPoint2 = angleUtil.angleBetween(point1X, point1Y, point2X, point2Y);
            double pivotToPoint3 = angleUtil.angleBetween(pivotX, pivotY, point3X, point3Y);
            double point3ToPoint4 = angleUtil.angleBetween(point3X, point3Y, point4X, point4Y);
            double pivotToPoint5 = angleUtil.angleBetween(pivotX, pivotY, point5X, point5Y);
            double point5ToPoint6 = angleUtil.angleBetween(point5X, point5Y, point6X, point6Y);
            double point6ToPoint7 = angleUtil.angleBetween(point6X, point6Y, point7X, point7Y);
            double point5ToPoint8 = angleUtil.angleBetween(point5X, point5Y, point8X, point8Y);
            double point8ToPoint9 = angleUtil.angleBetween(point8X, point8Y, point9X, point9Y);
            double point5ToPoint10 = angleUtil.angleBetween(point5X, point5Y, point10X, point10Y);

            // Points are rebuilt parent first, each at pivotDistance from its parent and point5 at
            // twice that, so a rotation also sets every segment to those lengths.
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

            // The body is at twice the segment length. The legs and head are then built from the
            // new point5, so they stay attached to it.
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

            // The right rotate icon follows the finger rather than a fixed radius; ACTION_UP puts
            // it back 2.5 × baseSize below the zoom icon.
            centerXCopy = (touchX);
            handleY1 = (touchY);

            Log.e("inside left top", "..." + draggingRightMid);
            Log.e("onDraw ", "is true");

            //body
            drawCanvas.drawColor(Color.TRANSPARENT);
            // The rotate and scale branches draw neither the gray copy nor a selection ring.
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
            // Offsets of the right zoom icon and of the finger from the pivot, truncated to whole
            // pixels before the distances are taken.
            int py1 = (int) (centerY - pivotY);
            double distance_Old = Math.sqrt(px1 * px1 + py1 * py1);
            int px2 = (int) (touchX - pivotX);
            int py2 = (int) (touchY - pivotY);
            double distance_New = Math.sqrt(px2 * px2 + py2 * py2);

            double change_in_distance = distance_New - distance_Old;
            // 1 + (new − old) / old equals new / old: an icon 300 px from the pivot and a finger
            // 450 px away give 1.5. The icon does not move, and dx/dy change only on lift, so the
            // ratio is measured from the pose at touch-down for the whole gesture.
            double ratio = change_in_distance / distance_Old;

            double ratioNew = 1 + ratio;
            Log.e("Ratio changed", ratioNew + "");

            // updatePoints scales every point about the pivot and re-measures pivotDistance, so
            // later drags use the scaled segment length; the icons keep their place.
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
            // Left drag icon move: the delta is the finger minus the left drag icon. Every point,
            // the pivot and all three right icons move by it before the left icons are rebuilt
            // from the moved right ones. That puts this icon under the finger as long as it sat 6
            // × baseSize left of the zoom icon.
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
            // These rebuilds must come after every delta above has read dragIcon2X and
            // centerYCopy, since they overwrite both.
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
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfBaseSize, grayStrokePaint);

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
            oldAngle = angleUtil.angleBetween(pivotX, pivotY, handleX2, handleY3);
            Log.e("oldangle", oldAngle + "");
            touchDx = touchX - pivotX;
            touchDy = touchY - pivotY;
            touchDistance = (float) Math.hypot(touchDx, touchDy);

            newAngle = angleUtil.angleBetween(pivotX, pivotY, touchX, touchY);
            Log.e("newangle", newAngle + "");
            double anglediff = newAngle - oldAngle;
            Log.e("anglediff", anglediff + "");

            double pivotToPoint1 = angleUtil.angleBetween(pivotX, pivotY, point1X, point1Y);
            double point1ToPoint2 = angleUtil.angleBetween(point1X, point1Y, point2X, point2Y);
            double pivotToPoint3 = angleUtil.angleBetween(pivotX, pivotY, point3X, point3Y);
            double point3ToPoint4 = angleUtil.angleBetween(point3X, point3Y, point4X, point4Y);
            double pivotToPoint5 = angleUtil.angleBetween(pivotX, pivotY, point5X, point5Y);
            double point5ToPoint6 = angleUtil.angleBetween(point5X, point5Y, point6X, point6Y);
            double point6ToPoint7 = angleUtil.angleBetween(point6X, point6Y, point7X, point7Y);
            double point5ToPoint8 = angleUtil.angleBetween(point5X, point5Y, point8X, point8Y);
            double point8ToPoint9 = angleUtil.angleBetween(point8X, point8Y, point9X, point9Y);
            double point5ToPoint10 = angleUtil.angleBetween(point5X, point5Y, point10X, point10Y);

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

            // The left rotate icon follows the finger; ACTION_UP puts it back at dragIcon2X, 2.5 ×
            // baseSize below centerYCopy.
            handleX2 = (touchX);
            handleY3 = (touchY);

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
            // Draws only the alt* figure: limbs, head and eyes as for the editable figure, then
            // black radius-5 joint dots, with no icons, gray copy or ring.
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
            // The played head is derived the same way as the live one: its centre is the midpoint
            // of altJoint5 and altEnd, and its radius is half their distance.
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
            // Figure, gray copy and dots without icons or ring. The head uses the stored centerX2,
            // centerY2 and pivotRadius as they are.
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
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfBaseSize, grayStrokePaint);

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
            // The same drawing as previewMode, except that the pivot dot has radius 6.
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
            canvas.drawCircle((float) anchorX11, (float) anchorY11, (float) halfBaseSize, grayStrokePaint);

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
            // previewBitmap is drawn at the top-left corner at its own pixel size, and nothing
            // else is drawn in this branch.
            drawCanvas.drawBitmap(previewBitmap, 0, 0, null);
        }
        // The listener is registered here, on every frame, so the view does not react to touch
        // until it has drawn once. Later calls re-register the same object.
        setOnTouchListener(this);
    }


    /**
     * Always returns true, so the view keeps receiving each gesture to its end. ACTION_DOWN picks
     * the handle, ACTION_MOVE stores the finger, and ACTION_UP finishes the gesture. The geometry
     * itself changes in onDraw, driven by the invalidate calls here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Every event goes to the detector first, including second-finger events that reach the
        // default case below, so a pinch reaches ScaleListener whatever the switch does.
        gestureDetector.onTouchEvent(event);





        // ACTION_MASK removes the pointer-index bits, so a second finger arrives as
        // ACTION_POINTER_DOWN, not ACTION_DOWN, and does not re-pick a handle.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                touchX = event.getX();
                // Each hit box is open: with sensitivities of 30, a finger at (529,475) hits a
                // joint at (500,500) but one at (530,475) does not. The pivot is tested first and
                // the joints before the icons, so an overlapping earlier handle wins.
                touchY = event.getY();
                // Select the first handle under the finger; every handle checked after it is cleared.
                if (touchX < pivotX + SideEyesStickman.xSensitivity && touchX > pivotX - SideEyesStickman.xSensitivity && touchY < pivotY + SideEyesStickman.ySensitivity && touchY > pivotY - SideEyesStickman.ySensitivity) {

                    // Every branch writes all seventeen of these flags, so after ACTION_DOWN
                    // exactly one is true on a hit and none on a miss.
                    draggingEndpoint1 = true;
                    draggingEndpoint2 = false;
                    draggingEndpoint3 = false;
                    draggingEndpoint4 = false;
                    draggingEndpoint5 = false;
                    draggingEndpoint6 = false;
                    draggingEndpoint7 = false;
                    draggingEndpoint8 = false;
                    draggingEndpoint9 = false;
                    draggingEndpoint10 = false;
                    draggingEndpoint11 = false;
                    draggingRightBottom = false;
                    draggingRightTop=false;
                    draggingRightMid = false;
                    draggingLeftTop = false;
                    draggingLeftMid = false;
                    draggingLeftBottom=false;

                } else if (touchX < point1X + SideEyesStickman.xSensitivity && touchX > point1X - SideEyesStickman.xSensitivity && touchY < point1Y + SideEyesStickman.ySensitivity && touchY > point1Y - SideEyesStickman.ySensitivity) {


                    // point1's box sets draggingEndpoint2, one number ahead of the point.
                    draggingEndpoint1 = false;
                    draggingEndpoint2 = true;
                    draggingEndpoint3 = false;
                    draggingEndpoint4 = false;
                    draggingEndpoint5 = false;
                    draggingEndpoint6 = false;
                    draggingEndpoint7 = false;
                    draggingEndpoint8 = false;
                    draggingEndpoint9 = false;
                    draggingEndpoint10 = false;
                    draggingEndpoint11 = false;
                    draggingRightBottom = false;
                    draggingRightTop=false;
                    draggingRightMid = false;
                    draggingLeftTop = false;
                    draggingLeftMid = false;
                    draggingLeftBottom=false;

                } else if (touchX < point2X + SideEyesStickman.xSensitivity && touchX > point2X - SideEyesStickman.xSensitivity && touchY < point2Y + SideEyesStickman.ySensitivity && touchY > point2Y - SideEyesStickman.ySensitivity) {


                    // point2's box; onDraw then moves point2 around point1 only.
                    draggingEndpoint1 = false;
                    draggingEndpoint2 = false;
                    draggingEndpoint3 = true;
                    draggingEndpoint4 = false;
                    draggingEndpoint5 = false;
                    draggingEndpoint6 = false;
                    draggingEndpoint7 = false;
                    draggingEndpoint8 = false;
                    draggingEndpoint9 = false;
                    draggingEndpoint10 = false;
                    draggingEndpoint11 = false;
                    draggingRightBottom = false;
                    draggingRightTop=false;
                    draggingRightMid = false;
                    draggingLeftTop = false;
                    draggingLeftMid = false;
                    draggingLeftBottom=false;

                } else if (touchX < point3X + SideEyesStickman.xSensitivity && touchX > point3X - SideEyesStickman.xSensitivity && touchY < point3Y + SideEyesStickman.ySensitivity && touchY > point3Y - SideEyesStickman.ySensitivity) {


                    // point3's box; onDraw turns point3 about the pivot and carries point4 with
                    // it.
                    draggingEndpoint1 = false;
                    draggingEndpoint2 = false;
                    draggingEndpoint3 = false;
                    draggingEndpoint4 = true;
                    draggingEndpoint5 = false;
                    draggingEndpoint6 = false;
                    draggingEndpoint7 = false;
                    draggingEndpoint8 = false;
                    draggingEndpoint9 = false;
                    draggingEndpoint10 = false;
                    draggingEndpoint11 = false;
                    draggingRightBottom = false;
                    draggingRightTop=false;
                    draggingRightMid = false;
                    draggingLeftTop = false;
                    draggingLeftMid = false;
                    draggingLeftBottom=false;

                } else if (touchX < point4X + SideEyesStickman.xSensitivity && touchX > point4X - SideEyesStickman.xSensitivity && touchY < point4Y + SideEyesStickman.ySensitivity && touchY > point4Y - SideEyesStickman.ySensitivity) {


                    // point4's box; onDraw moves only point4, around point3.
                    draggingEndpoint1 = false;
                    draggingEndpoint2 = false;
                    draggingEndpoint3 = false;
                    draggingEndpoint4 = false;
                    draggingEndpoint5 = true;
                    draggingEndpoint6 = false;
                    draggingEndpoint7 = false;
                    draggingEndpoint8 = false;
                    draggingEndpoint9 = false;
                    draggingEndpoint10 = false;
                    draggingEndpoint11 = false;
                    draggingRightBottom = false;
                    draggingRightTop=false;
                    draggingRightMid = false;
                    draggingLeftTop = false;
                    draggingLeftMid = false;
                    draggingLeftBottom=false;

                } else if (touchX < point5X + SideEyesStickman.xSensitivity && touchX > point5X - SideEyesStickman.xSensitivity && touchY < point5Y + SideEyesStickman.ySensitivity && touchY > point5Y - SideEyesStickman.ySensitivity) {


                    // point5's box; onDraw swings point5 and everything hanging from it about the
                    // pivot.
                    draggingEndpoint1 = false;
                    draggingEndpoint2 = false;
                    draggingEndpoint3 = false;
                    draggingEndpoint4 = false;
                    draggingEndpoint5 = false;
                    draggingEndpoint6 = true;
                    draggingEndpoint7 = false;
                    draggingEndpoint8 = false;
                    draggingEndpoint9 = false;
                    draggingEndpoint10 = false;
                    draggingEndpoint11 = false;
                    draggingRightBottom = false;
                    draggingRightTop=false;
                    draggingRightMid = false;
                    draggingLeftTop = false;
                    draggingLeftMid = false;
                    draggingLeftBottom=false;

                } else if (touchX < point6X + SideEyesStickman.xSensitivity && touchX > point6X - SideEyesStickman.xSensitivity && touchY < point6Y + SideEyesStickman.ySensitivity && touchY > point6Y - SideEyesStickman.ySensitivity) {


                    // point6's box; point7 follows it about point5.
                    draggingEndpoint1 = false;
                    draggingEndpoint2 = false;
                    draggingEndpoint3 = false;
                    draggingEndpoint4 = false;
                    draggingEndpoint5 = false;
                    draggingEndpoint6 = false;
                    draggingEndpoint7 = true;
                    draggingEndpoint8 = false;
                    draggingEndpoint9 = false;
                    draggingEndpoint10 = false;
                    draggingEndpoint11 = false;
                    draggingRightBottom = false;
                    draggingRightTop=false;
                    draggingRightMid = false;
                    draggingLeftTop = false;
                    draggingLeftMid = false;
                    draggingLeftBottom=false;

                } else if (touchX < point7X + SideEyesStickman.xSensitivity && touchX > point7X - SideEyesStickman.xSensitivity && touchY < point7Y + SideEyesStickman.ySensitivity && touchY > point7Y - SideEyesStickman.ySensitivity) {


                    // point7's box; only point7 moves, around point6.
                    draggingEndpoint1 = false;
                    draggingEndpoint2 = false;
                    draggingEndpoint3 = false;
                    draggingEndpoint4 = false;
                    draggingEndpoint5 = false;
                    draggingEndpoint6 = false;
                    draggingEndpoint7 = false;
                    draggingEndpoint8 = true;
                    draggingEndpoint9 = false;
                    draggingEndpoint10 = false;
                    draggingEndpoint11 = false;
                    draggingRightBottom = false;
                    draggingRightTop=false;
                    draggingRightMid = false;
                    draggingLeftTop = false;
                    draggingLeftMid = false;
                    draggingLeftBottom=false;

                } else if (touchX < point8X + SideEyesStickman.xSensitivity && touchX > point8X - SideEyesStickman.xSensitivity && touchY < point8Y + SideEyesStickman.ySensitivity && touchY > point8Y - SideEyesStickman.ySensitivity) {


                    // point8's box; point9 follows it about point5.
                    draggingEndpoint1 = false;
                    draggingEndpoint2 = false;
                    draggingEndpoint3 = false;
                    draggingEndpoint4 = false;
                    draggingEndpoint5 = false;
                    draggingEndpoint6 = false;
                    draggingEndpoint7 = false;
                    draggingEndpoint8 = false;
                    draggingEndpoint9 = true;
                    draggingEndpoint10 = false;
                    draggingEndpoint11 = false;
                    draggingRightBottom = false;
                    draggingRightTop=false;
                    draggingRightMid = false;
                    draggingLeftTop = false;
                    draggingLeftMid = false;
                    draggingLeftBottom=false;

                } else if (touchX < point9X + SideEyesStickman.xSensitivity && touchX > point9X - SideEyesStickman.xSensitivity && touchY < point9Y + SideEyesStickman.ySensitivity && touchY > point9Y - SideEyesStickman.ySensitivity) {


                    // point9's box; only point9 moves, around point8.
                    draggingEndpoint1 = false;
                    draggingEndpoint2 = false;
                    draggingEndpoint3 = false;
                    draggingEndpoint4 = false;
                    draggingEndpoint5 = false;
                    draggingEndpoint6 = false;
                    draggingEndpoint7 = false;
                    draggingEndpoint8 = false;
                    draggingEndpoint9 = false;
                    draggingEndpoint10 = true;
                    draggingEndpoint11 = false;
                    draggingRightBottom = false;
                    draggingRightTop=false;
                    draggingRightMid = false;
                    draggingLeftTop = false;
                    draggingLeftMid = false;
                    draggingLeftBottom=false;

                } else if (touchX < point10X + SideEyesStickman.xSensitivity && touchX > point10X - SideEyesStickman.xSensitivity && touchY < point10Y + SideEyesStickman.ySensitivity && touchY > point10Y - SideEyesStickman.ySensitivity) {


                    // point10's box; the head turns about point5.
                    draggingEndpoint1 = false;
                    draggingEndpoint2 = false;
                    draggingEndpoint3 = false;
                    draggingEndpoint4 = false;
                    draggingEndpoint5 = false;
                    draggingEndpoint6 = false;
                    draggingEndpoint7 = false;
                    draggingEndpoint8 = false;
                    draggingEndpoint9 = false;
                    draggingEndpoint10 = false;
                    draggingEndpoint11 = true;
                    draggingRightBottom = false;
                    draggingRightTop=false;
                    draggingRightMid = false;
                    draggingLeftTop = false;
                    draggingLeftMid = false;
                    draggingLeftBottom=false;

                } else if (touchX < bodyX + (SideEyesStickman.xSensitivity*2) && touchX > bodyX - (SideEyesStickman.xSensitivity*2) && touchY < bodyY + (SideEyesStickman.ySensitivity*2) && touchY > bodyY - (SideEyesStickman.ySensitivity*2)) {


                    // The six icons are tested after all the joints, with boxes twice as wide and
                    // tall, so a joint lying inside an icon's box is picked instead. This one is
                    // the right drag icon.
                    draggingEndpoint1 = false;
                    draggingEndpoint2 = false;
                    draggingEndpoint3 = false;
                    draggingEndpoint4 = false;
                    draggingEndpoint5 = false;
                    draggingEndpoint6 = false;
                    draggingEndpoint7 = false;
                    draggingEndpoint8 = false;
                    draggingEndpoint9 = false;
                    draggingEndpoint10 = false;
                    draggingEndpoint11 = false;
                    draggingRightBottom = true;
                    draggingRightTop=false;
                    draggingRightMid = false;
                    draggingLeftTop = false;
                    draggingLeftMid = false;
                    draggingLeftBottom=false;

                }


        else if (touchX < centerX + (SideEyesStickman.xSensitivity*2) && touchX > centerX - (SideEyesStickman.xSensitivity*2) && touchY < centerY + (SideEyesStickman.ySensitivity*2) && touchY > centerY - (SideEyesStickman.ySensitivity*2)) {


                    // Right zoom icon at centerX, centerY.
                    draggingEndpoint1 = false;
                    draggingEndpoint2 = false;
                    draggingEndpoint3 = false;
                    draggingEndpoint4 = false;
                    draggingEndpoint5 = false;
                    draggingEndpoint6 = false;
                    draggingEndpoint7 = false;
                    draggingEndpoint8 = false;
                    draggingEndpoint9 = false;
                    draggingEndpoint10 = false;
                    draggingEndpoint11 = false;
                    draggingRightBottom = false;
                    draggingRightTop=true;
                    draggingRightMid = false;
                    draggingLeftTop = false;
                    draggingLeftMid = false;
                    draggingLeftBottom=false;

                }

                else if (touchX < centerXCopy + (SideEyesStickman.xSensitivity*2) && touchX > centerXCopy - (SideEyesStickman.xSensitivity*2) && touchY < handleY1 + (SideEyesStickman.ySensitivity*2) && touchY > handleY1 - (SideEyesStickman.ySensitivity*2)) {

                    Log.e("making", "left top true");

                    // Right rotate icon at centerXCopy, handleY1.
                    draggingEndpoint1 = false;
                    draggingEndpoint2 = false;
                    draggingEndpoint3 = false;
                    draggingEndpoint4 = false;
                    draggingEndpoint5 = false;
                    draggingEndpoint6 = false;
                    draggingEndpoint7 = false;
                    draggingEndpoint8 = false;
                    draggingEndpoint9 = false;
                    draggingEndpoint10 = false;
                    draggingEndpoint11 = false;
                    draggingRightBottom = false;
                    draggingRightTop=false;
                    draggingRightMid = true;
                    draggingLeftTop = false;
                    draggingLeftMid = false;
                    draggingLeftBottom=false;

                }
                else if (touchX < dragIcon2X + (SideEyesStickman.xSensitivity*2) && touchX > dragIcon2X - (SideEyesStickman.xSensitivity*2) && touchY < centerYCopy + (SideEyesStickman.ySensitivity*2) && touchY > centerYCopy - (SideEyesStickman.ySensitivity*2)) {

                    Log.e("making", "left top true");

                    // Left drag icon, level with the right zoom icon.
                    draggingEndpoint1 = false;
                    draggingEndpoint2 = false;
                    draggingEndpoint3 = false;
                    draggingEndpoint4 = false;
                    draggingEndpoint5 = false;
                    draggingEndpoint6 = false;
                    draggingEndpoint7 = false;
                    draggingEndpoint8 = false;
                    draggingEndpoint9 = false;
                    draggingEndpoint10 = false;
                    draggingEndpoint11 = false;
                    draggingRightBottom = false;
                    draggingRightTop=false;
                    draggingRightMid = false;
                    draggingLeftTop = true;
                    draggingLeftMid = false;
                    draggingLeftBottom=false;

                }
                else if (touchX < handleX2 + (SideEyesStickman.xSensitivity*2) && touchX > handleX2 - (SideEyesStickman.xSensitivity*2) && touchY < handleY3 + (SideEyesStickman.ySensitivity*2) && touchY > handleY3 - (SideEyesStickman.ySensitivity*2)) {

                    Log.e("making", "left top true");

                    // Left rotate icon at handleX2, handleY3.
                    draggingEndpoint1 = false;
                    draggingEndpoint2 = false;
                    draggingEndpoint3 = false;
                    draggingEndpoint4 = false;
                    draggingEndpoint5 = false;
                    draggingEndpoint6 = false;
                    draggingEndpoint7 = false;
                    draggingEndpoint8 = false;
                    draggingEndpoint9 = false;
                    draggingEndpoint10 = false;
                    draggingEndpoint11 = false;
                    draggingRightBottom = false;
                    draggingRightTop=false;
                    draggingRightMid = false;
                    draggingLeftTop = false;
                    draggingLeftMid = true;
                    draggingLeftBottom=false;

                }
                else if (touchX < handleX3 + (SideEyesStickman.xSensitivity*2) && touchX > handleX3 - (SideEyesStickman.xSensitivity*2) && touchY < handleY4 + (SideEyesStickman.ySensitivity*2) && touchY > handleY4 - (SideEyesStickman.ySensitivity*2)) {

                    Log.e("making", "left top true");

                    // Left zoom icon, level with the right drag icon.
                    draggingEndpoint1 = false;
                    draggingEndpoint2 = false;
                    draggingEndpoint3 = false;
                    draggingEndpoint4 = false;
                    draggingEndpoint5 = false;
                    draggingEndpoint6 = false;
                    draggingEndpoint7 = false;
                    draggingEndpoint8 = false;
                    draggingEndpoint9 = false;
                    draggingEndpoint10 = false;
                    draggingEndpoint11 = false;
                    draggingRightBottom = false;
                    draggingRightTop=false;
                    draggingRightMid = false;
                    draggingLeftTop = false;
                    draggingLeftMid = false;
                    draggingLeftBottom=true;

                }



                else {

                    // A touch on no handle clears every flag, sends the right rotate icon back
                    // below the zoom icon and returns early, skipping isIdle = false, so the idle
                    // frame with icons is drawn. This case, the time before the first hit, and a
                    // lift from a rotate or zoom icon are the only states with every drag flag
                    // false, which the showGuides, previewMode, copyMode and showBitmap branches
                    // need.
                    draggingEndpoint1 = false;
                    draggingEndpoint2 = false;
                    draggingEndpoint3 = false;
                    draggingEndpoint4 = false;
                    draggingEndpoint5 = false;
                    draggingEndpoint6 = false;
                    draggingEndpoint7 = false;
                    draggingEndpoint8 = false;
                    draggingEndpoint9 = false;
                    draggingEndpoint10 = false;
                    draggingEndpoint11 = false;
                    draggingRightBottom = false;
                    draggingRightTop=false;
                    draggingRightMid = false;
                    draggingLeftTop = false;
                    draggingLeftMid = false;
                    draggingLeftBottom=false;
                    centerXCopy = centerX;
                    handleY1 = centerY + (2.5*baseSize);

                    isIdle = true;
                    invalidate();
                    return true;
                }
                // Reached only after a hit. With isIdle false, the idle block and its icons are
                // skipped, so only the held handle's branch draws while the finger is down.
                isIdle = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the position is stored here; the branch picked at ACTION_DOWN applies it in
                // onDraw after the invalidate below. getX and getY report the first pointer, so
                // during a pinch this follows the first finger.
                touchX = event.getX();
                touchY = event.getY();

                break;
            case MotionEvent.ACTION_UP:
                // On the first lift after showTutorial is set, TutorialShow is stored as false and
                // gifIconLayout is made visible. Clearing the flag below keeps this to one lift.
                if (SideEyesStickman.showTutorial)
                {
                    SideEyesStickman.prefs.edit().putBoolean("TutorialShow",false).commit();
                    SideEyesStickman.gifIconLayout.setVisibility(View.VISIBLE);
                }

                SideEyesStickman.showTutorial=false;
                // Together with the initPaintsAndDistances call below, which re-derives dx/dy from
                // the current pose, this makes the next pinch start at scale 1 from where this
                // gesture ended rather than reapply the old factor.
                baseScale =1;



                // The two rotate handles are re-placed relative to the current centres,
                // 2.5 * baseSize below them. handleX2 follows dragIcon2X, so these handles follow
                // wherever the shape ended up. handleX3 and handleY4 are not reset here.
                centerXCopy = centerX;
                handleY1 = centerY + (2.5*baseSize);
                handleX2 =dragIcon2X;
                handleY3 = centerYCopy+ (2.5*baseSize);


                // The next frame draws the idle figure and the icons again.
                isIdle = true;

                // Only these four side-handle flags are cleared on lift. The endpoint flags and the
                // two drag-icon flags keep their values until the next ACTION_DOWN reassigns all of
                // them.
                draggingRightTop=false;
                draggingRightMid = false;
                draggingLeftMid = false;
                draggingLeftBottom=false;
                // This runs after the handle resets above, so it sees their new positions.
                initPaintsAndDistances();
                invalidate();
                return true;
            default:
                // Other actions, such as a second finger going down or up, return without
                // invalidate; a pinch redraws through ScaleListener.
                return true;

        }
        // Reached after a hit on ACTION_DOWN and after every ACTION_MOVE. The redraw is where the
        // stored finger position turns into movement.
        invalidate();
        return true;
    }

	/**
	 * Pinch handler; as an inner class it writes the view's fields directly. Each callback
	 * rescales every point about the pivot from the dx/dy offsets fixed at the last lift, so the
	 * figure grows or shrinks about the pivot while the icons stay put.
	 */
	private class ScaleListener  extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		double scaledPoint10X;
		double scaledPoint10Y;
		double scaledPoint1X;
		double scaledPoint1Y;
		double scaledPoint2X;
		double scaledPoint2Y;
		double scaledPoint3X;
		double scaledPoint3Y;
		double scaledPoint4X;
		double scaledPoint4Y;
		double scaledPoint5X;
		double scaledPoint5Y;
		double scaledPoint6X;
		double scaledPoint6Y;
		double scaledPoint7X;
		double scaledPoint7Y;
		double scaledPoint8X;
		double scaledPoint8Y;
		double scaledPoint9X;
		double scaledPoint9Y;

		// Scales each point's offset from the pivot, keeping the point in its quadrant around the pivot.
		@Override
		public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
			// With factors 0.9 and 0.9, currentScale is 0.9 and then 0.81, so a dxPoint1 of 200
			// gives offsets of 180 and then 162 while dxPoint1 itself stays 200.
			PivotRotation_SideEyesStickman.this.currentScale = PivotRotation_SideEyesStickman.this.baseScale * scaleGestureDetector.getScaleFactor();
            float scale = PivotRotation_SideEyesStickman.this.currentScale;
            double d = PivotRotation_SideEyesStickman.this.dxPoint1 * scale;
            scaledPoint1X = d;
            double dy = PivotRotation_SideEyesStickman.this.dyPoint1 * scale;
            scaledPoint1Y = dy;
            // The same side-of-pivot rule as updatePoints: the offset's sign comes from the
            // point's current position relative to the pivot, which does not move during a pinch.
            if (PivotRotation_SideEyesStickman.this.point1X >= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point1Y >= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point1X = PivotRotation_SideEyesStickman.this.pivotX + d;
                PivotRotation_SideEyesStickman.this.point1Y = PivotRotation_SideEyesStickman.this.pivotY + dy;
            } else if (PivotRotation_SideEyesStickman.this.point1X >= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point1Y <= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point1X = PivotRotation_SideEyesStickman.this.pivotX + d;
                PivotRotation_SideEyesStickman.this.point1Y = PivotRotation_SideEyesStickman.this.pivotY - dy;
            } else if (PivotRotation_SideEyesStickman.this.point1X <= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point1Y >= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point1X = PivotRotation_SideEyesStickman.this.pivotX - d;
                PivotRotation_SideEyesStickman.this.point1Y = PivotRotation_SideEyesStickman.this.pivotY + dy;
            } else if (PivotRotation_SideEyesStickman.this.point1X <= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point1Y <= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point1X = PivotRotation_SideEyesStickman.this.pivotX - d;
                PivotRotation_SideEyesStickman.this.point1Y = PivotRotation_SideEyesStickman.this.pivotY - dy;
            }
            d = PivotRotation_SideEyesStickman.this.dxPoint2 * scale;
            this.scaledPoint2X = d;
            dy = PivotRotation_SideEyesStickman.this.dyPoint2 * scale;
            this.scaledPoint2Y = dy;
            if (PivotRotation_SideEyesStickman.this.point2X >= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point2Y >= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point2X = PivotRotation_SideEyesStickman.this.pivotX + d;
                PivotRotation_SideEyesStickman.this.point2Y = PivotRotation_SideEyesStickman.this.pivotY + dy;
            } else if (PivotRotation_SideEyesStickman.this.point2X >= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point2Y <= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point2X = PivotRotation_SideEyesStickman.this.pivotX + d;
                PivotRotation_SideEyesStickman.this.point2Y = PivotRotation_SideEyesStickman.this.pivotY - dy;
            } else if (PivotRotation_SideEyesStickman.this.point2X <= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point2Y >= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point2X = PivotRotation_SideEyesStickman.this.pivotX - d;
                PivotRotation_SideEyesStickman.this.point2Y = PivotRotation_SideEyesStickman.this.pivotY + dy;
            } else if (PivotRotation_SideEyesStickman.this.point2X <= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point2Y <= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point2X = PivotRotation_SideEyesStickman.this.pivotX - d;
                PivotRotation_SideEyesStickman.this.point2Y = PivotRotation_SideEyesStickman.this.pivotY - dy;
            }
            d = PivotRotation_SideEyesStickman.this.dxPoint3 * scale;
            this.scaledPoint3X = d;
            dy = PivotRotation_SideEyesStickman.this.dyPoint3 * scale;
            this.scaledPoint3Y = dy;
            if (PivotRotation_SideEyesStickman.this.point3X >= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point3Y >= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point3X = PivotRotation_SideEyesStickman.this.pivotX + d;
                PivotRotation_SideEyesStickman.this.point3Y = PivotRotation_SideEyesStickman.this.pivotY + dy;
            } else if (PivotRotation_SideEyesStickman.this.point3X >= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point3Y <= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point3X = PivotRotation_SideEyesStickman.this.pivotX + d;
                PivotRotation_SideEyesStickman.this.point3Y = PivotRotation_SideEyesStickman.this.pivotY - dy;
            } else if (PivotRotation_SideEyesStickman.this.point3X <= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point3Y >= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point3X = PivotRotation_SideEyesStickman.this.pivotX - d;
                PivotRotation_SideEyesStickman.this.point3Y = PivotRotation_SideEyesStickman.this.pivotY + dy;
            } else if (PivotRotation_SideEyesStickman.this.point3X <= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point3Y <= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point3X = PivotRotation_SideEyesStickman.this.pivotX - d;
                PivotRotation_SideEyesStickman.this.point3Y = PivotRotation_SideEyesStickman.this.pivotY - dy;
            }
            d = PivotRotation_SideEyesStickman.this.dxPoint4 * scale;
            this.scaledPoint4X = d;
            dy = PivotRotation_SideEyesStickman.this.dyPoint4 * scale;
            this.scaledPoint4Y = dy;
            if (PivotRotation_SideEyesStickman.this.point4X >= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point4Y >= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point4X = PivotRotation_SideEyesStickman.this.pivotX + d;
                PivotRotation_SideEyesStickman.this.point4Y = PivotRotation_SideEyesStickman.this.pivotY + dy;
            } else if (PivotRotation_SideEyesStickman.this.point4X >= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point4Y <= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point4X = PivotRotation_SideEyesStickman.this.pivotX + d;
                PivotRotation_SideEyesStickman.this.point4Y = PivotRotation_SideEyesStickman.this.pivotY - dy;
            } else if (PivotRotation_SideEyesStickman.this.point4X <= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point4Y >= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point4X = PivotRotation_SideEyesStickman.this.pivotX - d;
                PivotRotation_SideEyesStickman.this.point4Y = PivotRotation_SideEyesStickman.this.pivotY + dy;
            } else if (PivotRotation_SideEyesStickman.this.point4X <= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point4Y <= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point4X = PivotRotation_SideEyesStickman.this.pivotX - d;
                PivotRotation_SideEyesStickman.this.point4Y = PivotRotation_SideEyesStickman.this.pivotY - dy;
            }
            d = PivotRotation_SideEyesStickman.this.dxPoint5 * scale;
            this.scaledPoint5X = d;
            dy = PivotRotation_SideEyesStickman.this.dyPoint5 * scale;
            this.scaledPoint5Y = dy;
            if (PivotRotation_SideEyesStickman.this.point5X >= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point5Y >= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point5X = PivotRotation_SideEyesStickman.this.pivotX + d;
                PivotRotation_SideEyesStickman.this.point5Y = PivotRotation_SideEyesStickman.this.pivotY + dy;
            } else if (PivotRotation_SideEyesStickman.this.point5X >= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point5Y <= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point5X = PivotRotation_SideEyesStickman.this.pivotX + d;
                PivotRotation_SideEyesStickman.this.point5Y = PivotRotation_SideEyesStickman.this.pivotY - dy;
            } else if (PivotRotation_SideEyesStickman.this.point5X <= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point5Y >= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point5X = PivotRotation_SideEyesStickman.this.pivotX - d;
                PivotRotation_SideEyesStickman.this.point5Y = PivotRotation_SideEyesStickman.this.pivotY + dy;
            } else if (PivotRotation_SideEyesStickman.this.point5X <= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point5Y <= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point5X = PivotRotation_SideEyesStickman.this.pivotX - d;
                PivotRotation_SideEyesStickman.this.point5Y = PivotRotation_SideEyesStickman.this.pivotY - dy;
            }
            d = PivotRotation_SideEyesStickman.this.dxPoint6 * scale;
            this.scaledPoint6X = d;
            dy = PivotRotation_SideEyesStickman.this.dyPoint6 * scale;
            this.scaledPoint6Y = dy;
            if (PivotRotation_SideEyesStickman.this.point6X >= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point6Y >= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point6X = PivotRotation_SideEyesStickman.this.pivotX + d;
                PivotRotation_SideEyesStickman.this.point6Y = PivotRotation_SideEyesStickman.this.pivotY + dy;
            } else if (PivotRotation_SideEyesStickman.this.point6X >= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point6Y <= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point6X = PivotRotation_SideEyesStickman.this.pivotX + d;
                PivotRotation_SideEyesStickman.this.point6Y = PivotRotation_SideEyesStickman.this.pivotY - dy;
            } else if (PivotRotation_SideEyesStickman.this.point6X <= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point6Y >= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point6X = PivotRotation_SideEyesStickman.this.pivotX - d;
                PivotRotation_SideEyesStickman.this.point6Y = PivotRotation_SideEyesStickman.this.pivotY + dy;
            } else if (PivotRotation_SideEyesStickman.this.point6X <= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point6Y <= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point6X = PivotRotation_SideEyesStickman.this.pivotX - d;
                PivotRotation_SideEyesStickman.this.point6Y = PivotRotation_SideEyesStickman.this.pivotY - dy;
            }
            d = PivotRotation_SideEyesStickman.this.dxPoint7 * scale;
            this.scaledPoint7X = d;
            dy = PivotRotation_SideEyesStickman.this.dyPoint7 * scale;
            this.scaledPoint7Y = dy;
            if (PivotRotation_SideEyesStickman.this.point7X >= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point7Y >= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point7X = PivotRotation_SideEyesStickman.this.pivotX + d;
                PivotRotation_SideEyesStickman.this.point7Y = PivotRotation_SideEyesStickman.this.pivotY + dy;
            } else if (PivotRotation_SideEyesStickman.this.point7X >= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point7Y <= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point7X = PivotRotation_SideEyesStickman.this.pivotX + d;
                PivotRotation_SideEyesStickman.this.point7Y = PivotRotation_SideEyesStickman.this.pivotY - dy;
            } else if (PivotRotation_SideEyesStickman.this.point7X <= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point7Y >= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point7X = PivotRotation_SideEyesStickman.this.pivotX - d;
                PivotRotation_SideEyesStickman.this.point7Y = PivotRotation_SideEyesStickman.this.pivotY + dy;
            } else if (PivotRotation_SideEyesStickman.this.point7X <= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point7Y <= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point7X = PivotRotation_SideEyesStickman.this.pivotX - d;
                PivotRotation_SideEyesStickman.this.point7Y = PivotRotation_SideEyesStickman.this.pivotY - dy;
            }
            d = PivotRotation_SideEyesStickman.this.dxPoint8 * scale;
            this.scaledPoint8X = d;
            dy = PivotRotation_SideEyesStickman.this.dyPoint8 * scale;
            this.scaledPoint8Y = dy;
            if (PivotRotation_SideEyesStickman.this.point8X >= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point8Y >= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point8X = PivotRotation_SideEyesStickman.this.pivotX + d;
                PivotRotation_SideEyesStickman.this.point8Y = PivotRotation_SideEyesStickman.this.pivotY + dy;
            } else if (PivotRotation_SideEyesStickman.this.point8X >= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point8Y <= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point8X = PivotRotation_SideEyesStickman.this.pivotX + d;
                PivotRotation_SideEyesStickman.this.point8Y = PivotRotation_SideEyesStickman.this.pivotY - dy;
            } else if (PivotRotation_SideEyesStickman.this.point8X <= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point8Y >= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point8X = PivotRotation_SideEyesStickman.this.pivotX - d;
                PivotRotation_SideEyesStickman.this.point8Y = PivotRotation_SideEyesStickman.this.pivotY + dy;
            } else if (PivotRotation_SideEyesStickman.this.point8X <= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point8Y <= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point8X = PivotRotation_SideEyesStickman.this.pivotX - d;
                PivotRotation_SideEyesStickman.this.point8Y = PivotRotation_SideEyesStickman.this.pivotY - dy;
            }
            d = PivotRotation_SideEyesStickman.this.dxPoint9 * scale;
            this.scaledPoint9X = d;
            dy = PivotRotation_SideEyesStickman.this.dyPoint9 * scale;
            this.scaledPoint9Y = dy;
            if (PivotRotation_SideEyesStickman.this.point9X >= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point9Y >= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point9X = PivotRotation_SideEyesStickman.this.pivotX + d;
                PivotRotation_SideEyesStickman.this.point9Y = PivotRotation_SideEyesStickman.this.pivotY + dy;
            } else if (PivotRotation_SideEyesStickman.this.point9X >= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point9Y <= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point9X = PivotRotation_SideEyesStickman.this.pivotX + d;
                PivotRotation_SideEyesStickman.this.point9Y = PivotRotation_SideEyesStickman.this.pivotY - dy;
            } else if (PivotRotation_SideEyesStickman.this.point9X <= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point9Y >= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point9X = PivotRotation_SideEyesStickman.this.pivotX - d;
                PivotRotation_SideEyesStickman.this.point9Y = PivotRotation_SideEyesStickman.this.pivotY + dy;
            } else if (PivotRotation_SideEyesStickman.this.point9X <= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point9Y <= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point9X = PivotRotation_SideEyesStickman.this.pivotX - d;
                PivotRotation_SideEyesStickman.this.point9Y = PivotRotation_SideEyesStickman.this.pivotY - dy;
            }
            d = PivotRotation_SideEyesStickman.this.dxPoint10 * scale;
            this.scaledPoint10X = d;
            dy = PivotRotation_SideEyesStickman.this.dyPoint10 * scale;
            this.scaledPoint10Y = dy;
            if (PivotRotation_SideEyesStickman.this.point10X >= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point10Y >= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point10X = PivotRotation_SideEyesStickman.this.pivotX + d;
                PivotRotation_SideEyesStickman.this.point10Y = PivotRotation_SideEyesStickman.this.pivotY + dy;
            } else if (PivotRotation_SideEyesStickman.this.point10X >= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point10Y <= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point10X = PivotRotation_SideEyesStickman.this.pivotX + d;
                PivotRotation_SideEyesStickman.this.point10Y = PivotRotation_SideEyesStickman.this.pivotY - dy;
            } else if (PivotRotation_SideEyesStickman.this.point10X <= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point10Y >= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point10X = PivotRotation_SideEyesStickman.this.pivotX - d;
                PivotRotation_SideEyesStickman.this.point10Y = PivotRotation_SideEyesStickman.this.pivotY + dy;
            } else if (PivotRotation_SideEyesStickman.this.point10X <= PivotRotation_SideEyesStickman.this.pivotX && PivotRotation_SideEyesStickman.this.point10Y <= PivotRotation_SideEyesStickman.this.pivotY) {
                PivotRotation_SideEyesStickman.this.point10X = PivotRotation_SideEyesStickman.this.pivotX - d;
                PivotRotation_SideEyesStickman.this.point10Y = PivotRotation_SideEyesStickman.this.pivotY - dy;
            }
            // pivotDistance is re-measured from point1, so later joint drags and rotations use the
            // scaled length. baseSize and halfBaseSize stay as they are, so the gray head circle
            // and the left icon spacing keep their size.
            PivotRotation_SideEyesStickman.this.pivotDistance = Math.hypot(PivotRotation_SideEyesStickman.this.point1X - PivotRotation_SideEyesStickman.this.pivotX, PivotRotation_SideEyesStickman.this.point1Y - PivotRotation_SideEyesStickman.this.pivotY);
            PivotRotation_SideEyesStickman.this.centerX2 = ((PivotRotation_SideEyesStickman.this.point10X - PivotRotation_SideEyesStickman.this.point5X) / 2.0d) + PivotRotation_SideEyesStickman.this.point5X;
            PivotRotation_SideEyesStickman.this.centerY2 = ((PivotRotation_SideEyesStickman.this.point10Y - PivotRotation_SideEyesStickman.this.point5Y) / 2.0d) + PivotRotation_SideEyesStickman.this.point5Y;
            PivotRotation_SideEyesStickman pivotrotation_sideeyesstickman = PivotRotation_SideEyesStickman.this;
            // The full distance from point5 to point10 here, halved just below, giving the same
            // half-distance radius the draw branches use.
            pivotrotation_sideeyesstickman.pivotRadius = (float) Math.hypot(pivotrotation_sideeyesstickman.point10X - PivotRotation_SideEyesStickman.this.point5X, PivotRotation_SideEyesStickman.this.point10Y - PivotRotation_SideEyesStickman.this.point5Y);
            PivotRotation_SideEyesStickman pivotrotation_sideeyesstickman2 = PivotRotation_SideEyesStickman.this;
            pivotrotation_sideeyesstickman2.pivotRadius = pivotrotation_sideeyesstickman2.pivotRadius / 2.0f;
            PivotRotation_SideEyesStickman pivotrotation_sideeyesstickman3 = PivotRotation_SideEyesStickman.this;
            // Saved so the next callback multiplies from this scale.
            pivotrotation_sideeyesstickman3.baseScale = pivotrotation_sideeyesstickman3.currentScale;
            // With isIdle set, the next frame draws the idle figure and icons, followed by any
            // drag branch whose flag is still set.
            PivotRotation_SideEyesStickman.this.isIdle = true;
            PivotRotation_SideEyesStickman.this.invalidate();
            // Returning true tells the detector this step was used, so the next getScaleFactor is
            // measured from here, which the running product relies on.
            return true;
        }
	}}
