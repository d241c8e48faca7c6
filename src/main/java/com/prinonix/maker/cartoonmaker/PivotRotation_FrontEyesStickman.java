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
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Button;

/**
 * Draggable stickman view. Every joint position is derived from sharedScreenLayout in the
 * constructor, and the angles and lengths used for rotation are then measured from those
 * positions.
 */
public class PivotRotation_FrontEyesStickman extends View implements View.OnTouchListener {

    /**
     * Static, so each new instance replaces the layout for every other holder of this field. Each
     * constructor overwrites it with a layout built from the full display size.
     */
    public static IsometricLayout sharedScreenLayout;// contains coordinates

    /**
     * One percent of the display width. On a 1080 px wide screen this is 10.8, which is later
     * truncated to a stroke width of 10.
     */
    double scaledUnit;

    float lastTouchX = 0.0F, lastTouchY = 0.0F;

    ScaleGestureDetector gestureDetector;
    AngleCalculator angleCalculator;
    Paint blackFillPaint, eyePaint, blackDotPaint,bonePaint,orangeFillPaint;
    Paint redStrokePaint, blackStrokePaint, dotPaint;
    Canvas drawCanvas;

    boolean isDragging = false;
    boolean needsRedraw = true;
    boolean isZooming = false;
    boolean isRotating = false;

    /**
     * These three are decoded during field initialisation, before the constructor body runs.
     * BitmapFactory.decodeResource returns null if a drawable cannot be decoded.
     */
    Bitmap dragIcon = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.dragging);
    Bitmap zoomIcon = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.zoom);
    Bitmap rotateIcon = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.rotate);

    /**
     * Per-part drag flags. Each one records which body part the current gesture has grabbed.
     */
    boolean draggedLeftEye = false, draggedRightEye = false, draggedMouth = false, draggedNose = false,
            draggedHead = false, draggedBody = false, draggedHair = false;

    Bitmap stickmanBitmap = null;
    float currentScale = 1.0F, previousScale = 1.0F;

    /**
     * Per-handle touch flags. Each one marks which joint handle the current touch landed on.
     */
    boolean faceCenterTouched = false, handle7Touched = false, handle8Touched = false, handle5Touched = false,
            leg2AnchorTouched = false, handle6Touched = false, handle2Touched = false, leg8Touched = false,
            leg7Touched = false, moustacheLeftTouched = false, centerTouched = false;

    float halfUnit;
    float rotationAngle;
    double baseSize, centerSize, handle7Length;
    double straightSize, leftSize, legSize, faceSize, angleOffset2, angleOffset4, angleOffset5, diagonalSeventh;
    int screenWidth, screenHeight;

    /**
     * Primary joint coordinates in pixels. They are filled from sharedScreenLayout in the
     * constructor.
     */
    double leftEyeRadiusX, leftEyeRadiusY, faceCenterX, faceCenterY, handle7X, handle7Y, handle8X, handle8Y,
            handle5X, handle5Y, leg2AnchorX, leg2AnchorY, handle6X, handle6Y, handle2X, handle2Y,
            leg8X, leg8Y, leg7X, leg7Y, moustacheLeftX, moustacheLeftY, centerX, centerY;

    double anchorY, anchorX, iconBX, iconBY, iconCX, iconCY, iconDX,
            iconDY, iconFX,iconEX,iconFY,iconEY;

    /**
     * Second set of joint coordinates. It starts equal to the primary set, taken from the same
     * layout fields.
     */
    double altRootX, altRootY, altElbowX, altElbowY, altArmX, altArmY, altWristX, altWristY,
            altHandX, altHandY, altShoulderX, altShoulderY, altHipX, altHipY, altKneeX, altKneeY,
            altAnkleX, altAnkleY, altToeX, altToeY, altHeadX, altHeadY, altFaceCenterX, altFaceCenterY;

    /**
     * Copies of the primary coordinates taken at construction time. They keep the starting pose
     * while the primary values are moved.
     */
    double copyAnchorX, copyAnchorY, copyPointAx, copyPointAy, copyPointBx, copyPointBy, copyPointCx, copyPointCy,
            copyPointDx, copyPointDy, copyPointEx, copyPointEy, copyPointFx, copyPointFy, copyPointGx, copyPointGy,
            copyPointHx, copyPointHy, copyPointIx, copyPointIy, copyPointJx, copyPointJy, copyPointKx, copyPointKy;
    double handle1;

    /**
     * Angles returned by angleCalculator for each point. The pivot is either the root point
     * (leftEyeRadiusX/Y) or the top joint (leg2AnchorX/Y).
     */
    double theta01, theta0, theta1, theta2, theta2Alt, theta2A;
    double angle5, angle6, angle7, angle8, angle8Alt, angle9, angle11, angle11Alt, angle12, angle13, angle14,
            angle15, angle16;

    double leftEyeLength1, leg7AnchorLength, eye6Length, eye1Length, eye2Length, eye5Length, leg8Length, leg7Length;

    /**
     * Unsigned horizontal and vertical distances from the root point. Sign is dropped, so the
     * direction of each point lives only in the theta/angle fields.
     */
    double rightEyeXLength, rightEyeYLength, handle7XLength, handle7YLength, handle8XLength, handle8YLength,
            leftEyeXLength, leftEyeYLength, leg2AnchorXLength, leg2AnchorYLength, mouthXLength, mouthYLength,
            moustacheRightXLength, moustacheRightYLength, moustacheLeftXLength, moustacheLeftYLength,
            leftEyeXLength1, leftEyeYLength1, moustacheXLength, moustacheYLength, centerXLength, centerYLength;

    /**
     * Order matters here. Sizes come first, then the layout, then the point coordinates, then
     * setUpPaintsAndGestures. That last call measures angles and lengths from the points, so
     * moving it earlier would measure unset (zero) coordinates.
     */
    public PivotRotation_FrontEyesStickman(Context context, AttributeSet attrs) {
        super(context, attrs);


        // The unit size is 10% of the full display height, not the view height. On a 1920 px tall
        // display baseSize is 192, halfUnit and handle1 are 96, and the icon offsets below are
        // 480, 960 and 1152 px.
        baseSize = Resources.getSystem().getDisplayMetrics().heightPixels * 0.1;
        centerSize =baseSize;
        halfUnit = (float) (baseSize / 2.0);
        handle7Length =  baseSize;
        Log.e("Constructor","Two");
        screenWidth=Resources.getSystem().getDisplayMetrics().widthPixels;
        screenHeight=Resources.getSystem().getDisplayMetrics().heightPixels;
        Log.e("Width",screenWidth+"");
        Log.e("Height",screenHeight+"");
        // The layout receives the unit size truncated to int, so 192.7 becomes 192.
        sharedScreenLayout = new IsometricLayout(screenWidth,screenHeight,(int) baseSize);
        scaledUnit=screenWidth * 0.01;
        leftEyeRadiusX = sharedScreenLayout.originX;
        leftEyeRadiusY = sharedScreenLayout.originY;
        faceCenterX = sharedScreenLayout.rightX;
        faceCenterY = sharedScreenLayout.rightY;
        handle7X = sharedScreenLayout.rightPointX;
        handle7Y = sharedScreenLayout.rightPointY;
        handle8X = sharedScreenLayout.leftX;
        handle8Y = sharedScreenLayout.leftY;
        handle5X = sharedScreenLayout.leftPointX;
        handle5Y = sharedScreenLayout.leftPointY;
        leg2AnchorX = sharedScreenLayout.topX;
        leg2AnchorY = sharedScreenLayout.topY;
        handle6X = sharedScreenLayout.bottomLeftX;
        handle6Y = sharedScreenLayout.bottomLeftY;
        handle2X = sharedScreenLayout.bottomLeftPointX;
        handle2Y = sharedScreenLayout.bottomLeftPointY;
        leg8X = sharedScreenLayout.bottomRightX;
        leg8Y = sharedScreenLayout.bottomRightY;
        leg7X = sharedScreenLayout.bottomRightPointX;
        leg7Y = sharedScreenLayout.bottomRightPointY;
        moustacheLeftX=sharedScreenLayout.centerX;
        moustacheLeftY=sharedScreenLayout.upperY;
        centerX=sharedScreenLayout.centerPointX;
        centerY=sharedScreenLayout.midY;
        anchorX = sharedScreenLayout.deepX;
        anchorY = sharedScreenLayout.deepY;
        iconBX = anchorX;
        // iconB is 2.5 units below the anchor and iconC is 5 units below it. iconD, iconE and
        // iconF sit 6 units to the left of anchor, iconB and iconC respectively.
        iconBY = anchorY + (2.5) * centerSize;
        iconCX = anchorX;
        iconCY = anchorY + (5.0) * centerSize;
        iconDX = anchorX - (6.0) * centerSize;
        iconDY = anchorY;
        iconEX=anchorX - (6.0) * centerSize;
        iconEY=iconBY;
        iconFX=anchorX - (6.0) * centerSize;
        iconFY=iconCY;
        altRootX = sharedScreenLayout.originX;
        altRootY = sharedScreenLayout.originY;
        altElbowX = sharedScreenLayout. rightX;
        altElbowY = sharedScreenLayout.rightY;
        altArmX = sharedScreenLayout.rightPointX;
        altArmY = sharedScreenLayout. rightPointY;
        altWristX = sharedScreenLayout.leftX;
        altWristY = sharedScreenLayout.leftY;
        altHandX = sharedScreenLayout.leftPointX;
        altHandY = sharedScreenLayout.leftPointY;
        altShoulderX = sharedScreenLayout.topX;
        altShoulderY = sharedScreenLayout.topY;
        altHipX = sharedScreenLayout.bottomLeftX;
        altHipY = sharedScreenLayout.bottomLeftY;
        altKneeX = sharedScreenLayout.bottomLeftPointX;
        altKneeY = sharedScreenLayout.bottomLeftPointY;
        altAnkleX = sharedScreenLayout.bottomRightX ;
        altAnkleY = sharedScreenLayout.bottomRightY;
        altToeX = sharedScreenLayout.  bottomRightPointX;
        altToeY = sharedScreenLayout.  bottomRightPointY;
        altHeadX = sharedScreenLayout. centerX;
        altHeadY = sharedScreenLayout. upperY;
        altFaceCenterX = sharedScreenLayout.centerPointX;
        altFaceCenterY = sharedScreenLayout.midY;
        copyAnchorX = leftEyeRadiusX;
        copyAnchorY = leftEyeRadiusY;
        copyPointAx = faceCenterX;
        copyPointAy = faceCenterY;
        copyPointBx = handle7X;
        copyPointBy = handle7Y;
        copyPointCx = handle8X;
        copyPointCy = handle8Y;
        copyPointDx = handle5X;
        copyPointDy = handle5Y;
        copyPointEx = leg2AnchorX;
        copyPointEy = leg2AnchorY;
        copyPointFx = handle6X;
        copyPointFy = handle6Y;
        copyPointGx = handle2X;
        copyPointGy = handle2Y;
        copyPointHx = leg8X;
        copyPointHy = leg8Y;
        copyPointIx = leg7X;
        copyPointIy = leg7Y;
        copyPointKx = centerX;
        copyPointKy = centerY;
        handle1 = baseSize / 2;

// Must run after every coordinate above is assigned. Its angle and length fields are computed from
// these positions.
setUpPaintsAndGestures();
scaleIcons();
    }

    /**
     * Rebuilds the paints and recomputes every angle, length and offset from the current joint
     * positions. It then flags the view for redraw.
     */
    private void setUpPaintsAndDistances() {

        Button btnPanel=new Button(getContext());

        angleCalculator = new AngleCalculator();

        Matrix m=new Matrix();
        int width=500;
        int height=500;
        Bitmap b=Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);


        blackFillPaint = new Paint();
        blackFillPaint.setStyle(Paint.Style.FILL);
        blackFillPaint.setColor(Color.BLACK);

        eyePaint = new Paint();
        eyePaint.setStyle(Paint.Style.FILL);
        eyePaint.setColor(Color.WHITE);

        blackDotPaint = new Paint();
        blackDotPaint.setStyle(Paint.Style.FILL);
        blackDotPaint.setColor(Color.BLACK);

        bonePaint = new Paint();
        bonePaint.setStyle(Paint.Style.STROKE);
        bonePaint.setColor(Color.GRAY);
        bonePaint.setStrokeWidth(6f);

        blackStrokePaint= new Paint();
        blackStrokePaint.setStyle(Paint.Style.FILL);
        blackStrokePaint.setColor(Color.BLACK);
        // The width is cast to int, so fractional pixels of scaledUnit are dropped. Lines drawn
        // with this paint still use the width even though the style is FILL.
        blackStrokePaint.setStrokeWidth((int)scaledUnit);

        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.GREEN);

        orangeFillPaint= new Paint();
        orangeFillPaint.setStyle(Paint.Style.FILL);
        orangeFillPaint.setColor(Color.parseColor("#FF9E03"));

        redStrokePaint = new Paint();
        redStrokePaint.setStyle(Paint.Style.STROKE);
        redStrokePaint.setColor(Color.RED);
        redStrokePaint.setStrokeWidth(3f);

        // angles of the points around the root point and around the top joint
        theta01 = angleCalculator.angleBetween(leftEyeRadiusX, leftEyeRadiusY, faceCenterX, faceCenterY);
        theta1 = angleCalculator.angleBetween(leftEyeRadiusX, leftEyeRadiusY, handle7X, handle7Y);
        theta2 = angleCalculator.angleBetween(leftEyeRadiusX, leftEyeRadiusY, handle8X, handle8Y);
        theta2A = angleCalculator.angleBetween(leftEyeRadiusX, leftEyeRadiusY, handle5X, handle5Y);
        angleCalculator.angleBetween(leg2AnchorX, leg2AnchorY, handle6X, handle6Y);
        angle5 = angleCalculator.angleBetween(leg2AnchorX, leg2AnchorY, handle6X, handle6Y);
        angle7 = angleCalculator.angleBetween(leg2AnchorX, leg2AnchorY, handle2X, handle2Y);
        angle8 = angleCalculator.angleBetween(leg2AnchorX, leg2AnchorY, leg8X, leg8Y);
        angle9 = angleCalculator.angleBetween(leg2AnchorX, leg2AnchorY, leg7X, leg7Y);
        angleCalculator.angleBetween(leg2AnchorX, leg2AnchorY, moustacheLeftX, moustacheLeftY);
        angle11 = angleCalculator.angleBetween(leftEyeRadiusX, leftEyeRadiusY, leg2AnchorX, leg2AnchorY);
        angle12 = angleCalculator.angleBetween(leftEyeRadiusX, leftEyeRadiusY, handle6X, handle6Y);
        angle13 = angleCalculator.angleBetween(leftEyeRadiusX, leftEyeRadiusY, handle2X, handle2Y);
        angle14 = angleCalculator.angleBetween(leftEyeRadiusX, leftEyeRadiusY, moustacheLeftX, moustacheLeftY);
        angle15 = angleCalculator.angleBetween(leftEyeRadiusX, leftEyeRadiusY, leg8X, leg8Y);
        angle16 = angleCalculator.angleBetween(leftEyeRadiusX, leftEyeRadiusY, leg7X, leg7Y);

        // distances of the points from the root point and from the top joint
        Math.hypot(moustacheLeftY - leg2AnchorY, moustacheLeftX - leg2AnchorX);
        // This replaces the constructor's placeholder handle7Length = baseSize with the measured
        // root-to-handle7 distance.
        handle7Length = Math.hypot(handle7Y - leftEyeRadiusY, handle7X - leftEyeRadiusX);
        leftEyeLength1 = Math.hypot(handle5Y - leftEyeRadiusY, handle5X - leftEyeRadiusX);
        leg7AnchorLength = Math.hypot(leg7Y - leg2AnchorY, leg7X - leg2AnchorX);
        eye6Length = Math.hypot(handle2Y - leg2AnchorY, handle2X - leg2AnchorX);
        eye1Length = Math.hypot(handle2Y - leftEyeRadiusY, handle2X - leftEyeRadiusX);
        eye2Length = Math.hypot(handle6Y - leftEyeRadiusY, handle6X - leftEyeRadiusX);
        eye5Length = Math.hypot(moustacheLeftY - leftEyeRadiusY, moustacheLeftX - leftEyeRadiusX);
        leg8Length = Math.hypot(leg8Y - leftEyeRadiusY, leg8X - leftEyeRadiusX);
        leg7Length = Math.hypot(leg7Y - leftEyeRadiusY, leg7X - leftEyeRadiusX);

        // horizontal and vertical offsets of the points from the root point
        rightEyeXLength = Math.abs(faceCenterX - leftEyeRadiusX);
        rightEyeYLength = Math.abs(faceCenterY - leftEyeRadiusY);
        handle7XLength = Math.abs(handle7X - leftEyeRadiusX);
        handle7YLength = Math.abs(handle7Y - leftEyeRadiusY);
        handle8XLength = Math.abs(handle8X - leftEyeRadiusX);
        handle8YLength = Math.abs(handle8Y - leftEyeRadiusY);
        leftEyeXLength = Math.abs(handle5X - leftEyeRadiusX);
        leftEyeYLength = Math.abs(handle5Y - leftEyeRadiusY);
        leg2AnchorXLength = Math.abs(leg2AnchorX - leftEyeRadiusX);
        leg2AnchorYLength = Math.abs(leg2AnchorY - leftEyeRadiusY);
        mouthXLength = Math.abs(handle6X - leftEyeRadiusX);
        mouthYLength = Math.abs(handle6Y - leftEyeRadiusY);
        moustacheRightXLength = Math.abs(handle2X - leftEyeRadiusX);
        moustacheRightYLength = Math.abs(handle2Y - leftEyeRadiusY);
        moustacheLeftXLength = Math.abs(leg8X - leftEyeRadiusX);
        moustacheLeftYLength = Math.abs(leg8Y - leftEyeRadiusY);
        leftEyeXLength1 = Math.abs(leg7X - leftEyeRadiusX);
        leftEyeYLength1 = Math.abs(leg7Y - leftEyeRadiusY);
        moustacheXLength = Math.abs(moustacheLeftX - leftEyeRadiusX);
        moustacheYLength = Math.abs(moustacheLeftY - leftEyeRadiusY);

        needsRedraw = true;
    }
    /**
     * Called from the constructor. It creates the scale gesture detector and the paints, then
     * measures each joint's angle and distance from the root and from the top joint. Unlike
     * setUpPaintsAndDistances, it does not set needsRedraw.
     */
    public void setUpPaintsAndGestures() {

        Button btnPanel = new Button(getContext());

        angleCalculator = new AngleCalculator();
        // Pinch gestures are delivered to ScaleListener only if touch events are passed on to this
        // detector.
        gestureDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        Matrix m = new Matrix();
        int width = 500;
        int height = 500;
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        blackFillPaint = new Paint();
        blackFillPaint.setStyle(Paint.Style.FILL);
        blackFillPaint.setColor(Color.BLACK);

        eyePaint = new Paint();
        eyePaint.setStyle(Paint.Style.FILL);
        eyePaint.setColor(Color.WHITE);

        blackDotPaint = new Paint();
        blackDotPaint.setStyle(Paint.Style.FILL);
        blackDotPaint.setColor(Color.BLACK);

        bonePaint = new Paint();
        bonePaint.setStyle(Paint.Style.STROKE);
        bonePaint.setColor(Color.GRAY);
        bonePaint.setStrokeWidth(6f);

        orangeFillPaint = new Paint();
        orangeFillPaint.setStyle(Paint.Style.FILL);
        orangeFillPaint.setColor(Color.parseColor("#FF9E03"));

        blackStrokePaint= new Paint();
        blackStrokePaint.setStyle(Paint.Style.FILL);
        blackStrokePaint.setColor(Color.BLACK);
        blackStrokePaint.setStrokeWidth((int)scaledUnit);

        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.GREEN);

        redStrokePaint = new Paint();
        redStrokePaint.setStyle(Paint.Style.STROKE);
        redStrokePaint.setColor(Color.RED);
        redStrokePaint.setStrokeWidth(3f);

        // angles of the points around the root point and around the top joint
        theta01 = angleCalculator.angleBetween(leftEyeRadiusX, leftEyeRadiusY, faceCenterX, faceCenterY);
        theta1 = angleCalculator.angleBetween(leftEyeRadiusX, leftEyeRadiusY, handle7X, handle7Y);
        theta2 = angleCalculator.angleBetween(leftEyeRadiusX, leftEyeRadiusY, handle8X, handle8Y);
        theta2A = angleCalculator.angleBetween(leftEyeRadiusX, leftEyeRadiusY, handle5X, handle5Y);
        angleCalculator.angleBetween(leg2AnchorX, leg2AnchorY, handle6X, handle6Y);
        angle5 = angleCalculator.angleBetween(leg2AnchorX, leg2AnchorY, handle6X, handle6Y);
        angle7 = angleCalculator.angleBetween(leg2AnchorX, leg2AnchorY, handle2X, handle2Y);
        angle8 = angleCalculator.angleBetween(leg2AnchorX, leg2AnchorY, leg8X, leg8Y);
        angle9 = angleCalculator.angleBetween(leg2AnchorX, leg2AnchorY, leg7X, leg7Y);
        angleCalculator.angleBetween(leg2AnchorX, leg2AnchorY, moustacheLeftX, moustacheLeftY);
        angle11 = angleCalculator.angleBetween(leftEyeRadiusX, leftEyeRadiusY, leg2AnchorX, leg2AnchorY);
        angle12 = angleCalculator.angleBetween(leftEyeRadiusX, leftEyeRadiusY, handle6X, handle6Y);
        angle13 = angleCalculator.angleBetween(leftEyeRadiusX, leftEyeRadiusY, handle2X, handle2Y);
        angle14 = angleCalculator.angleBetween(leftEyeRadiusX, leftEyeRadiusY, moustacheLeftX, moustacheLeftY);
        angle15 = angleCalculator.angleBetween(leftEyeRadiusX, leftEyeRadiusY, leg8X, leg8Y);
        angle16 = angleCalculator.angleBetween(leftEyeRadiusX, leftEyeRadiusY, leg7X, leg7Y);

        // distances of the points from the root point and from the top joint
        Math.hypot(moustacheLeftY - leg2AnchorY, moustacheLeftX - leg2AnchorX);
        // Root-to-handle7 distance. This replaces the initial baseSize value set in the
        // constructor.
        handle7Length = Math.hypot(handle7Y - leftEyeRadiusY, handle7X - leftEyeRadiusX);
        leftEyeLength1 = Math.hypot(handle5Y - leftEyeRadiusY, handle5X - leftEyeRadiusX);
        leg7AnchorLength = Math.hypot(leg7Y - leg2AnchorY, leg7X - leg2AnchorX);
        eye6Length = Math.hypot(handle2Y - leg2AnchorY, handle2X - leg2AnchorX);
        eye1Length = Math.hypot(handle2Y - leftEyeRadiusY, handle2X - leftEyeRadiusX);
        eye2Length = Math.hypot(handle6Y - leftEyeRadiusY, handle6X - leftEyeRadiusX);
        eye5Length = Math.hypot(moustacheLeftY - leftEyeRadiusY, moustacheLeftX - leftEyeRadiusX);
        leg8Length = Math.hypot(leg8Y - leftEyeRadiusY, leg8X - leftEyeRadiusX);
        leg7Length = Math.hypot(leg7Y - leftEyeRadiusY, leg7X - leftEyeRadiusX);

        // horizontal and vertical offsets of the points from the root point
        rightEyeXLength = Math.abs(faceCenterX - leftEyeRadiusX);
        rightEyeYLength = Math.abs(faceCenterY - leftEyeRadiusY);
        handle7XLength = Math.abs(handle7X - leftEyeRadiusX);
        handle7YLength = Math.abs(handle7Y - leftEyeRadiusY);
        handle8XLength = Math.abs(handle8X - leftEyeRadiusX);
        handle8YLength = Math.abs(handle8Y - leftEyeRadiusY);
        leftEyeXLength = Math.abs(handle5X - leftEyeRadiusX);
        leftEyeYLength = Math.abs(handle5Y - leftEyeRadiusY);
        leg2AnchorXLength = Math.abs(leg2AnchorX - leftEyeRadiusX);
        leg2AnchorYLength = Math.abs(leg2AnchorY - leftEyeRadiusY);
        mouthXLength = Math.abs(handle6X - leftEyeRadiusX);
        mouthYLength = Math.abs(handle6Y - leftEyeRadiusY);
        moustacheRightXLength = Math.abs(handle2X - leftEyeRadiusX);
        moustacheRightYLength = Math.abs(handle2Y - leftEyeRadiusY);
        moustacheLeftXLength = Math.abs(leg8X - leftEyeRadiusX);
        moustacheLeftYLength = Math.abs(leg8Y - leftEyeRadiusY);
        leftEyeXLength1 = Math.abs(leg7X - leftEyeRadiusX);
        leftEyeYLength1 = Math.abs(leg7Y - leftEyeRadiusY);
        moustacheXLength = Math.abs(moustacheLeftX - leftEyeRadiusX);
        moustacheYLength = Math.abs(moustacheLeftY - leftEyeRadiusY);
    }
}
