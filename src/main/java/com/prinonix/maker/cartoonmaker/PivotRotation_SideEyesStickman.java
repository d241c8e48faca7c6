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
 * Touch-editable stickman view. Its joint coordinates come from an IsometricLayout sized from the
 * display, and angles and distances from point o are precomputed so the joints can be moved
 * relative to that point.
 */
public class PivotRotation_SideEyesStickman extends View implements View.OnTouchListener {
    /**
     * Static, so every instance built overwrites it and all readers see the layout of the most
     * recently constructed view.
     */
    public static IsometricLayout layoutConfig;
    ScaleGestureDetector gestureDetector;
    AngleCalculator angleUtil;
    Canvas drawCanvas;
    Paint blackPaint, grayStrokePaint, ringPaint, blackFillPaint, segmentPaint, anchorPaint, greenPaint, outlinePaint;
    double angleA, baseAngleB, angleOffsetA, angleB, baseAngleC, angleC, angleD, angleJ, angleG, angleH, angleN2, angleOffsetG, angleY, angleO2, angleZ, angleF, angleN, angleK, angleM;
    double distA, distD, distH, distE, distQ, distN, distO, distP, distR;
    double distB, distC, distF, distG, distI;
    double segmentLength4, segmentLength5, segmentLength6, segmentLength7, segmentLength9;
    float pivotRadius2;
    double dxB, dyB, dxC, dyC, dxD, dyD, dxE, dyE, dxF, dyF, dxG, dyG, dxH, dyH, dxH2, dyH2, dxI1, dyI1, dxR, dyR;
    boolean showGuides = false;
    boolean isIdle = true;
    boolean rotateActive = false;
    boolean dragActive = false;
    /**
     * Decoded while the instance fields are initialized, which happens after super(context, attrs)
     * returns and before the constructor body runs. getResources() is therefore available at this
     * point.
     */
    Bitmap dragBitmap = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.dragging);
    Bitmap zoomBitmap = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.zoom);
    Bitmap rotateBitmap = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.rotate);
    /**
     * Both stay 0 until scaleBitmaps() runs at the end of the constructor.
     */
    float iconWidth = 0.0f, iconHeight = 0.0f;
    boolean draggingBase = false, draggingRightTop = false, draggingLeftTop = false, draggingLeftBottom = false, draggingRightBottom=false, draggingLeftMid = false, draggingRightMid = false;
    Bitmap previewBitmap = null;
    float baseScale = 1.0f;
    float currentScale = 1.0f;
    boolean draggingEndpoint1 = false, draggingEndpoint2= false, draggingEndpoint3 = false, draggingEndpoint4 = false, draggingEndpoint5 = false, draggingEndpoint6 = false, draggingEndpoint7 = false, draggingEndpoint8 = false, draggingEndpoint9 = false, draggingEndpoint10 = false, draggingEndpoint11 = false;
    double baseSize, pivotDistance;
    float pivotRadius;
    int screenWidth, screenHeight;
    double strokeWidth;
    /**
     * Current joint positions. The start* fields hold their first values and the anchor* fields
     * hold a second copy, so the current values can change while the starting ones are kept.
     */
    double oX,oY,qX,qY,rX,rY,sX,sY,tX,tY,uX,uY,vX,vY,wX,wY,xX,xY,yX,yY,centerX,centerY,centerX2,centerY2;
    double bodyX, bodyY, bodyMidX, bodyMidY, bodyEndX, bodyEndY, handleX, handleY, handleX2, handleY3, handleX3, handleY4;
    double startOX,startOY,startQX,startQY,startRX,startRY,startSX,startSY,startTX,startTY,startUX,startUY;
    double startVX,startVY,startWX,startWY,startXX,startXY,startYX,startYY,startCenterX,startCenterY,startCenterX2,startCenterY2;
    double anchorX2,anchorY12,anchorX22,anchorY2,anchorX3,anchorY3,anchorX4,anchorY4,anchorX5,anchorY5,anchorX6,anchorY6,anchorX7,anchorY7,anchorX8,anchorY8;
    double anchorX9,anchorY9,anchorX10,anchorY10,anchorX,anchorY,anchorX11,anchorY11;
    double halfBaseSize;

    /**
     * The sequence in this constructor matters. Sizes must be set before the layout is built, the
     * layout before the points are copied, and the points before initGestureAndPaints() derives
     * angles and offsets from them.
     */
    public PivotRotation_SideEyesStickman(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The base unit is 10% of the full display height, taken from system metrics rather than
        // from this view's own size. For example, a 2000 px tall display gives baseSize =
        // pivotDistance = distA = 200 and pivotRadius = 100.
        double newSize = Resources.getSystem().getDisplayMetrics().heightPixels * 0.1;
        baseSize = newSize;
        pivotDistance = newSize;
        // Half the base unit, so a 200 px unit gives a 100 px radius.
        pivotRadius = (float) (newSize / 2);
        distA = newSize;
        Log.e("Constructor", "Two");
        //Device dimensions
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        Log.e("Width", screenWidth + "");
        Log.e("Height", screenHeight + "");

        // The cast truncates the base size, so 213.4 becomes 213. The layout points can therefore
        // differ slightly from values computed with the unrounded baseSize.
        IsometricLayout layout = new IsometricLayout(screenWidth, screenHeight, (int)baseSize);
        layoutConfig = layout;
        // Set before the paints are created, because segmentPaint takes its width from this value.
        // On a 1080 px wide display it comes to 10.8, and the int cast cuts it to 10.
        strokeWidth = (screenWidth * 0.01);
        oX = layout.originX; oY = layout.originY;
        qX = layout.rightX; qY = layout.rightY;
        rX = layout.rightPointX; rY = layout.rightPointY;
        sX = layout.leftX; sY = layout.leftY;
        tX = layout.leftPointX; tY = layout.leftPointY;
        uX = layout.topX; uY = layout.topY;
        vX = layout.bottomLeftX; vY = layout.bottomLeftY;
        wX = layout.bottomLeftPointX; wY = layout.bottomLeftPointY;
        xX = layout.bottomRightX; xY = layout.bottomRightY;
        yX = layout.bottomRightPointX; yY = layout.bottomRightPointY;
        // centerY is taken from upperY and centerY2 from midY, not from matching "center" names in
        // the layout.
        centerX = layout.centerX; centerY = layout.upperY;
        centerX2 = layout.centerPointX; centerY2 = layout.midY;
        // body point and the points placed from it in steps of the pivot distance
        bodyX = layout.deepX;bodyY = layout.deepY;
        // The body column drops straight down from the deep point. With pivotDistance = 200, the
        // mid point is 500 px below it and the end point 1000 px below it.
        bodyMidX = bodyX; bodyMidY = 2.5*pivotDistance + bodyY;
        bodyEndX = bodyX; bodyEndY = 5*pivotDistance + bodyY;
        // The handle column sits 6 pivot distances to the left, 1200 px for a 200 px unit, at the
        // same three heights as the body column.
        handleX = bodyX-(6*pivotDistance); handleY = bodyY;
        handleX2 = layout.deepX-(6*pivotDistance);handleY3 = bodyMidY;
        handleX3 = layout.deepX-(6*pivotDistance);handleY4 = bodyEndY;
        // starting copy of the layout points
        startOX = layout.originX; startOY = layout.originY; startQX = layout.rightX; startQY = layout.rightY;
        startRX = layout.rightPointX; startRY = layout.rightPointY; startSX = layout.leftX; startSY = layout.leftY;
        startTX = layout.leftPointX; startTY = layout.leftPointY; startUX = layout.topX; startUY = layout.topY;
        startVX = layout.bottomLeftX; startVY = layout.bottomLeftY; startWX = layout.bottomLeftPointX; startWY = layout.bottomLeftPointY;
        startXX = layout.bottomRightX; startXY = layout.bottomRightY; startYX = layout.bottomRightPointX; startYY = layout.bottomRightPointY;
        startCenterX = layout.centerX; startCenterY = layout.upperY; startCenterX2 = layout.centerPointX; startCenterY2 = layout.midY;
        // Anchors copy the current fields, not the layout, so they only match the start* values
        // because no point has moved yet at this stage.
        anchorX2 = oX;anchorY12 = oY;anchorX22 = qX; anchorY2 = qY; anchorX3 = rX; anchorY3= rY; anchorX4 = sX;anchorY4 = sY; anchorX5 = tX;anchorY5 = tY; anchorX6 = uX; anchorY6 = uY;anchorX7 = vX;
        anchorY7 = vY;anchorX8 = wX; anchorY8 = wY;anchorX9 = xX;anchorY9 = xY;anchorX10 = yX;anchorY10 = yY;anchorX11 = centerX2; anchorY11 = centerY2;
        // Half the unrounded base size. With a 200 px unit it is 100.
        halfBaseSize = baseSize / 2.0;
        // Must run after every point above is set, because it reads those points to compute
        // angles, distances and offsets.
        initGestureAndPaints();
        scaleBitmaps();
    }


    /**
     * Builds the same paints and geometry as initGestureAndPaints(), but it does not create the
     * scale gesture detector. If this runs instead of that method, gestureDetector stays null.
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

        Paint paint17 = new Paint();
        this.grayStrokePaint = paint17;
        paint17.setStyle(Paint.Style.STROKE);
        this.grayStrokePaint.setColor(Color.GRAY);
        this.grayStrokePaint.setStrokeWidth(6.0f);

        Paint paint2 = new Paint();
        this.ringPaint = paint2;
        paint2.setStyle(Paint.Style.FILL);
        this.ringPaint.setColor(Color.WHITE);

        Paint paint21 = new Paint();
        this.blackFillPaint = paint21;
        paint21.setStyle(Paint.Style.FILL);
        this.blackFillPaint.setColor(Color.BLACK);

        Paint paint3 = new Paint();
        this.segmentPaint = paint3;
        paint3.setStyle(Paint.Style.FILL);
        this.segmentPaint.setColor(Color.BLACK);
        // The stroke width is set while the style is FILL. It only affects drawing calls that
        // stroke, such as drawLine.
        this.segmentPaint.setStrokeWidth((int) strokeWidth);

        Paint paint7 = new Paint();
        this.anchorPaint = paint7;
        paint7.setStyle(Paint.Style.FILL);
        this.anchorPaint.setColor(Color.parseColor("#FF9E03"));

        Paint paint8 = new Paint();
        this.greenPaint = paint8;
        paint8.setStyle(Paint.Style.FILL);
        this.greenPaint.setColor(Color.GREEN);

        Paint paint14 = new Paint();
        this.outlinePaint = paint14;
        paint14.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setColor(Color.RED);
        this.outlinePaint.setStrokeWidth(3.0f);

        // Each angle is measured at point o toward one layout point, or at point u for the d, g, h
        // and offsetG set. All of them use whatever convention AngleCalculator.angleBetween has.
        // Storing them lets a point be placed again from its pivot after a rotation.
        this.angleA=this.angleUtil.angleBetween(this.oX,this.oY,this.qX,this.qY);
        this.angleOffsetA=this.angleUtil.angleBetween(this.oX,this.oY,this.rX,this.rY);
        this.angleB=this.angleUtil.angleBetween(this.oX,this.oY,this.sX,this.sY);
        this.angleC=this.angleUtil.angleBetween(this.oX,this.oY,this.tX,this.tY);
        this.angleUtil.angleBetween(this.uX,this.uY,this.vX,this.vY);
        this.angleD=this.angleUtil.angleBetween(this.uX,this.uY,this.vX,this.vY);
        this.angleG=this.angleUtil.angleBetween(this.uX,this.uY,this.wX,this.wY);
        this.angleH=this.angleUtil.angleBetween(this.uX,this.uY,this.xX,this.xY);
        this.angleOffsetG=this.angleUtil.angleBetween(this.uX,this.uY,this.yX,this.yY);
        this.angleUtil.angleBetween(this.uX,this.uY,this.centerX,this.centerY);
        this.angleY=this.angleUtil.angleBetween(this.oX,this.oY,this.uX,this.uY);
        this.angleZ=this.angleUtil.angleBetween(this.oX,this.oY,this.vX,this.vY);
        this.angleF=this.angleUtil.angleBetween(this.oX,this.oY,this.wX,this.wY);
        this.angleN=this.angleUtil.angleBetween(this.oX,this.oY,this.centerX,this.centerY);
        this.angleK=this.angleUtil.angleBetween(this.oX,this.oY,this.xX,this.xY);
        this.angleM=this.angleUtil.angleBetween(this.oX,this.oY,this.yX,this.yY);
        Math.hypot(this.centerY-this.uY,this.centerX-this.uX);
        // Each distance is a straight-line length from o, or from u for distH and distE. Together
        // with the matching angle it fixes a point's position. For example, o at (0,0) and r at
        // (3,4) gives distA = 5.
        this.distA=Math.hypot(this.rY-this.oY,this.rX-this.oX);
        this.distD=Math.hypot(this.tY-this.oY,this.tX-this.oX);
        this.distH=Math.hypot(this.yY-this.uY,this.yX-this.uX);
        this.distE=Math.hypot(this.wY-this.uY,this.wX-this.uX);
        this.distQ=Math.hypot(this.wY-this.oY,this.wX-this.oX);
        this.distN=Math.hypot(this.vY-this.oY,this.vX-this.oX);
        this.distO=Math.hypot(this.centerY-this.oY,this.centerX-this.oX);
        this.distP=Math.hypot(this.xY-this.oY,this.xX-this.oX);
        this.distR=Math.hypot(this.yY-this.oY,this.yX-this.oX);
        // absolute offsets of each point from the origin point
        if (this.qX >= this.oX){
            this.dxB=this.qX - this.oX;
        } else {
            this.dxB=this.oX - this.qX;
        }
        if (this.qY >= this.oY){
            this.dyB=this.qY - this.oY;
        } else {
            this.dyB=this.oY - this.qY;
        }
        if (this.rX >= this.oX){
            this.dxC=this.rX - this.oX;
        } else {
            this.dxC=this.oX - this.rX;
        }
        if (this.rY >= this.oY){
            this.dyC=this.rY - this.oY;
        } else {
            this.dyC=this.oY - this.rY;
        }
        // The else-if tests cover every case except NaN. If a coordinate is NaN, neither branch
        // runs and the offset keeps its previous value. Elsewhere a plain else assigns a NaN
        // result.
        if (this.sX >= this.oX){
            this.dxD=this.sX - this.oX;
        } else if (this.sX < this.oX){
            this.dxD=this.oX - this.sX;
        }
        if (this.sY >= this.oY){
            this.dyD=this.sY - this.oY;
        } else if (this.sY < this.oY) {
            this.dyD=this.oY - this.sY;
        }
        if (this.tX >= this.oX){
            this.dxE=this.tX - this.oX;
        } else if (this.tX < this.oX){
            this.dxE=this.oX - this.tX;
        }
        if (this.tY >= this.oY){
            this.dyE=this.tY - this.oY;
        } else if (this.tY < this.oY) {
            this.dyE=this.oY - this.tY;
        }
        if (this.uX >= this.oX){
            this.dxF=this.uX - this.oX;
        } else {
            this.dxF=this.oX - this.uX;
        }
        if (this.uY >= this.oY){
            this.dyF=this.uY - this.oY;
        } else {
            this.dyF=this.oY - this.uY;
        }
        if (this.vX >= this.oX){
            this.dxG=this.vX - this.oX;
        } else {
            this.dxG=this.oX - this.vX;
        }
        if (this.vY >= this.oY){
            this.dyG=this.vY - this.oY;
        } else {
            this.dyG=this.oY - this.vY;
        }
        if (this.wX >= this.oX){
            this.dxH=this.wX - this.oX;
        } else {
            this.dxH=this.oX - this.wX;
        }
        if (this.wY >= this.oY){
            this.dyH=this.wY - this.oY;
        } else {
            this.dyH=this.oY - this.wY;
        }
        if (this.xX >= this.oX){
            this.dxH2=this.xX - this.oX;
        } else {
            this.dxH2=this.oX - this.xX;
        }
        if (this.xY >= this.oY){
            this.dyH2=this.xY - this.oY;
        } else {
            this.dyH2=this.oY - this.xY;
        }
        if (this.yX >= this.oX){
            this.dxI1=this.yX - this.oX;
        } else {
            this.dxI1=this.oX - this.yX;
        }
        if (this.yY >= this.oY){
            this.dyI1=this.yY - this.oY;
        } else {
            this.dyI1=this.oY - this.yY;
        }
        if (this.centerX >= this.oX){
            this.dxR=this.centerX - this.oX;
        } else {
            this.dxR=this.oX - this.centerX;
        }
        if (this.centerY >= this.oY){
            this.dyR=this.centerY - this.oY;
        } else {
            this.dyR=this.oY - this.centerY;
        }
    }

    /**
     * Called from the constructor after all points are set. It creates the scale detector, the
     * paints and the derived geometry. It can be called again after the points move to refresh the
     * angles, distances and offsets.
     */
    public void initGestureAndPaints() {
        Button button3 = new Button(getContext());
        AngleCalculator angleCalculator = new AngleCalculator();
        this.angleUtil = angleCalculator;
        // The detector still has to be fed touch events before ScaleListener sees any pinch.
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

        // This matches the computation in initPaintsAndDistances(), so the stored angles and
        // distances are the same whichever method ran last on the same points.
        this.angleA=this.angleUtil.angleBetween(this.oX,this.oY,this.qX,this.qY);
        this.angleOffsetA=this.angleUtil.angleBetween(this.oX,this.oY,this.rX,this.rY);
        this.angleB=this.angleUtil.angleBetween(this.oX,this.oY,this.sX,this.sY);
        this.angleC=this.angleUtil.angleBetween(this.oX,this.oY,this.tX,this.tY);
        this.angleUtil.angleBetween(this.uX,this.uY,this.vX,this.vY);
        this.angleD=this.angleUtil.angleBetween(this.uX,this.uY,this.vX,this.vY);
        this.angleG=this.angleUtil.angleBetween(this.uX,this.uY,this.wX,this.wY);
        this.angleH=this.angleUtil.angleBetween(this.uX,this.uY,this.xX,this.xY);
        this.angleOffsetG=this.angleUtil.angleBetween(this.uX,this.uY,this.yX,this.yY);
        this.angleUtil.angleBetween(this.uX,this.uY,this.centerX,this.centerY);
        this.angleY=this.angleUtil.angleBetween(this.oX,this.oY,this.uX,this.uY);
        this.angleZ=this.angleUtil.angleBetween(this.oX,this.oY,this.vX,this.vY);
        this.angleF=this.angleUtil.angleBetween(this.oX,this.oY,this.wX,this.wY);
        this.angleN=this.angleUtil.angleBetween(this.oX,this.oY,this.centerX,this.centerY);
        this.angleK=this.angleUtil.angleBetween(this.oX,this.oY,this.xX,this.xY);
        this.angleM=this.angleUtil.angleBetween(this.oX,this.oY,this.yX,this.yY);
        Math.hypot(this.centerY-this.uY,this.centerX-this.uX);
        this.distA=Math.hypot(this.rY-this.oY,this.rX-this.oX);
        this.distD=Math.hypot(this.tY-this.oY,this.tX-this.oX);
        this.distH=Math.hypot(this.yY-this.uY,this.yX-this.uX);
        this.distE=Math.hypot(this.wY-this.uY,this.wX-this.uX);
        this.distQ=Math.hypot(this.wY-this.oY,this.wX-this.oX);
        this.distN=Math.hypot(this.vY-this.oY,this.vX-this.oX);
        this.distO=Math.hypot(this.centerY-this.oY,this.centerX-this.oX);
        this.distP=Math.hypot(this.xY-this.oY,this.xX-this.oX);
        this.distR=Math.hypot(this.yY-this.oY,this.yX-this.oX);
        // absolute offsets of each point from the origin point
        if (this.qX >= this.oX){
            this.dxB=this.qX - this.oX;
        } else {
            this.dxB=this.oX - this.qX;
        }
        if (this.qY >= this.oY){
            this.dyB=this.qY - this.oY;
        } else {
            this.dyB=this.oY - this.qY;
        }
        if (this.rX >= this.oX){
            this.dxC=this.rX - this.oX;
        } else {
            this.dxC=this.oX - this.rX;
        }
        if (this.rY >= this.oY){
            this.dyC=this.rY - this.oY;
        } else {
            this.dyC=this.oY - this.rY;
        }
        if (this.sX >= this.oX){
            this.dxD=this.sX - this.oX;
        } else if (this.sX < this.oX){
            this.dxD=this.oX - this.sX;
        }
        if (this.sY >= this.oY){
            this.dyD=this.sY - this.oY;
        } else if (this.sY < this.oY) {
            this.dyD=this.oY - this.sY;
        }
        if (this.tX >= this.oX){
            this.dxE=this.tX - this.oX;
        } else if (this.tX < this.oX){
            this.dxE=this.oX - this.tX;
        }
        if (this.tY >= this.oY){
            this.dyE=this.tY - this.oY;
        } else if (this.tY < this.oY) {
            this.dyE=this.oY - this.tY;
        }
        if (this.uX >= this.oX){
            this.dxF=this.uX - this.oX;
        } else {
            this.dxF=this.oX - this.uX;
        }
        if (this.uY >= this.oY){
            this.dyF=this.uY - this.oY;
        } else {
            this.dyF=this.oY - this.uY;
        }
        if (this.vX >= this.oX){
            this.dxG=this.vX - this.oX;
        } else {
            this.dxG=this.oX - this.vX;
        }
        if (this.vY >= this.oY){
            this.dyG=this.vY - this.oY;
        } else {
            this.dyG=this.oY - this.vY;
        }
        if (this.wX >= this.oX){
            this.dxH=this.wX - this.oX;
        } else {
            this.dxH=this.oX - this.wX;
        }
        if (this.wY >= this.oY){
            this.dyH=this.wY - this.oY;
        } else {
            this.dyH=this.oY - this.wY;
        }
        if (this.xX >= this.oX){
            this.dxH2=this.xX - this.oX;
        } else {
            this.dxH2=this.oX - this.xX;
        }
        if (this.xY >= this.oY){
            this.dyH2=this.xY - this.oY;
        } else {
            this.dyH2=this.oY - this.xY;
        }
        if (this.yX >= this.oX){
            this.dxI1=this.yX - this.oX;
        } else {
            this.dxI1=this.oX - this.yX;
        }
        if (this.yY >= this.oY){
            this.dyI1=this.yY - this.oY;
        } else {
            this.dyI1=this.oY - this.yY;
        }
        if (this.centerX >= this.oX){
            this.dxR=this.centerX - this.oX;
        } else {
            this.dxR=this.oX - this.centerX;
        }
        if (this.centerY >= this.oY){
            this.dyR=this.centerY - this.oY;
        } else {
            this.dyR=this.oY - this.centerY;
        }
    }
}
