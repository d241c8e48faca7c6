/*
 * Draws an editable stick figure and lets the user pose it by touch. The figure has a pivot with
 * two two-bone arms (elbow1–hand1 and elbow2–hand2), a bone down to knee1, a knee1–foot1–foot2
 * chain, a knee1–knee2–tail chain, and a circle whose diameter runs from knee1 to a handle point.
 * onTouch only records the finger position and, on ACTION_DOWN, hit-tests the joints and six
 * control icons to raise one mode flag. The geometry is changed inside onDraw, which reads the
 * last touch and the active flag on every invalidate and then paints the result. Joint
 * coordinates, their angles and distances around the pivot or knee1, and per-axis offsets from the
 * pivot are shared fields; each drag keeps the ones it touches in step, and recalculateAngles
 * captures the whole set again on ACTION_UP. Scaling, by pinch through ScaleListener or by
 * dragging a zoom icon through applyScale, multiplies the offsets captured at the last release, so
 * every zoom is measured against the pose the gesture started from.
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

/**
 * The view is its own touch listener and attaches itself from onDraw. Every piece of pose and
 * gesture state lives in instance fields except the layout, which is static.
 */
public class PivotRotation extends View implements View.OnTouchListener {

    /**
     * Static, so constructing another instance replaces the layout seen through the class. It is
     * built in the constructor from the screen size and 10% of the screen height, and its points
     * seed the current pose, the start pose and every icon position.
     */
    public static IsometricLayout layout;

    /**
     * Created afresh by init and by recalculateAngles. Its angleBetween results are passed
     * straight to Math.cos and Math.sin to place points, so the code treats them as angles in
     * radians from the first point toward the second.
     */
    AngleCalculator angleCalc;

    /**
     * Last finger position, written by onTouch on ACTION_DOWN and ACTION_MOVE and read by onDraw.
     * ACTION_UP does not update it, so a draw that runs after release still sees the final move
     * position.
     */
    double touchX;
    double touchY;
    /**
     * Receives every touch event before the action switch in onTouch, so pinch callbacks reach
     * ScaleListener even for events that the switch ignores.
     */
    ScaleGestureDetector scaleDetector;
    /**
     * Pinch scale accumulated since the last ACTION_UP; 1 stands for the pose captured by
     * recalculateAngles. ScaleListener multiplies it by each event's factor and stores the product
     * back here.
     */
    float baseScale = 1.0F;
    /**
     * Product of baseScale and the latest pinch factor; it multiplies the captured offsets in
     * onScale.
     */
    float currentScale = 1.0F;

    /**
     * Black stroke for the live figure's bones and circle; its width is strokeScale truncated to
     * whole pixels.
     */
    Paint linePaint;
    /**
     * Green fill for the 6 px joint dots.
     */
    Paint jointPaint;
    /**
     * Red 3 px ring drawn at radius 10 around the control being dragged.
     */
    Paint circlePaint;
    /**
     * Grey 6 px stroke for the reference skeleton. It is painted after the live bones, so where
     * the two overlap the grey shows on top.
     */
    Paint bonePaint;
    /**
     * Black fill for the 5 px dots of the start pose in the showTopLeft mode.
     */
    Paint fillPaint;
    /**
     * Fill for the pivot dot, which sets the pivot apart from the green joints.
     */
    Paint accentPaint;
    /**
     * Holds the canvas of the most recent onDraw call; it is overwritten on every draw.
     */
    Canvas canvas;

    /**
     * Display-only modes, tested after every drag and icon mode in onDraw; each paints a pose
     * without moving any point.
     */
    boolean showTopLeft = false;
    /**
     * When true, onDraw first paints the whole figure plus the six icons. ACTION_DOWN on a control
     * clears it so only the drag branch paints; ACTION_UP, a missed press, each pinch step and
     * recalculateAngles set it again.
     */
    boolean redraw = true;
    /**
     * Draws the current pose and the grey reference without changing either.
     */
    boolean showBottomLeft = false;
    /**
     * Same display as showBottomLeft, with a 6 px pivot dot instead of 5 px.
     */
    boolean showBottomRight = false;
    /**
     * Icon size in pixels, read from the size25 dimension by scaleIcons. onDraw subtracts half of
     * it from each anchor so the icon is centred on that point.
     */
    float dragIconWidth = 0, dragIconHeight = 0;

    /**
     * Decoded while the fields initialise, which happens after the View constructor has run, so
     * getResources already works here. scaleIcons later replaces each of these bitmaps with a
     * resized copy.
     */
    Bitmap dragIcon = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.dragging);
    /**
     * Drawn at initialZoom and at leftBottom; a press on either starts scaling.
     */
    Bitmap zoomIcon = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.zoom);
    /**
     * Drawn at initialRotate and at leftMid; a press on either starts rotation.
     */
    Bitmap rotateIcon = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.rotate);
    /**
     * Last display mode in onDraw: it draws snapshotBitmap at the view origin, so the bitmap has
     * to be assigned before the flag is raised.
     */
    boolean drawSnapshot = false;
    Bitmap snapshotBitmap = null;

    /**
     * One-finger mode flags. ACTION_DOWN raises at most one of them and clears the rest, and
     * onDraw tests them in a fixed if-else order, so at most one gesture branch runs per frame.
     */
    boolean draggingPivot = false;
    boolean draggingElbow1 = false;
    boolean draggingHand1 = false;
    boolean draggingElbow2 = false;
    boolean draggingHand2 = false;
    boolean draggingKnee1 = false;
    boolean draggingFoot1 = false;
    boolean draggingFoot2 = false;
    boolean draggingKnee2 = false;
    boolean draggingTail = false;
    /**
     * Handle drag: the handle swings around knee1 and resizes nothing but the circle's position.
     */
    boolean draggingHandle = false;
    /**
     * Set by a press on the drag icon at handleStart; the whole figure and all icons follow the
     * finger.
     */
    boolean draggingZoomHandle = false;
    /**
     * Set by a press on the zoom icon at initialZoom; scales the figure about the pivot.
     */
    boolean zoomRightTop = false;
    /**
     * Set by a press on the rotate icon at initialRotate; rotates the figure about the pivot.
     */
    boolean zoomLeftTop = false;
    /**
     * Set by a press on the zoom icon at leftBottom; scales the figure like zoomRightTop does.
     */
    boolean zoomLeftBottom = false;
    /**
     * Set by a press on the drag icon at leftTop; moves the figure like draggingZoomHandle.
     * ACTION_UP leaves it set, and only the next ACTION_DOWN clears it.
     */
    boolean zoomLeftTopMode = false;
    /**
     * Set by a press on the rotate icon at leftMid; rotates the figure like zoomLeftTop does.
     */
    boolean zoomLeftMid = false;

    /**
     * 10% of the display height in pixels. It sets the first bone length and the icon spacing of
     * 2.5, 5 and 6 times itself; for example, a 2000 px tall screen gives 200.
     */
    double baseSize;
    /**
     * Bone length used by every single-joint drag and by rotation. It starts at baseSize, and
     * after each scale step it becomes the pivot-to-elbow1 distance, so bone length follows the
     * zoom. Knee1 is always placed at twice this distance from the pivot.
     */
    double handleKnee1Length;
    /**
     * Half the knee1-to-handle distance, because the circle is drawn with knee1–handle as its
     * diameter.
     */
    float radius;
    /**
     * Radius of the start pose's circle, computed the same way from the start knee1 and handle.
     */
    float startRadius;
    /**
     * Distance from the pivot to hand1. An elbow1 drag swings hand1 around the pivot at this fixed
     * radius.
     */
    double armLength;
    double spareDistance;
    /**
     * Taken from the system display metrics rather than from the view's own size, so these
     * describe the whole screen.
     */
    int screenWidth;
    int screenHeight;
    /**
     * 1% of the screen width. For example, 1080 px gives 10.8, which linePaint truncates to a 10
     * px stroke.
     */
    double strokeScale;

    // Angles of the joints, measured with the angle calculator
    double angleElbow1;
    /**
     * Angle of the dragged elbow1 around the pivot in the current frame. Its difference from
     * angleElbow1 is how far hand1 must turn.
     */
    double elbow1DragAngle;
    /**
     * Angle of hand1 around the pivot, not around elbow1.
     */
    double angleHand1;
    /**
     * Angle of elbow2 around the pivot, the reference for the next elbow2 drag step.
     */
    double angleElbow2;
    /**
     * Angle of the dragged elbow2 around the pivot in the current frame.
     */
    double elbow2DragAngle;
    /**
     * Despite its name, this holds the angle of hand2 around the pivot. Elbow2 drags shift it, and
     * hand2 is placed from it.
     */
    double angleKnee1;
    /**
     * Angle from knee1 to foot1, the reference for the next foot1 drag step.
     */
    double baseAngleFoot1;
    /**
     * Angle from knee1 to the dragged foot1 in the current frame.
     */
    double foot1DragAngle;
    /**
     * Angle from knee1 to foot2. Foot1 drags shift it so that foot2 swings around knee1.
     */
    double baseAngleKnee2;
    /**
     * Angle from knee1 to knee2, the reference for the next knee2 drag step.
     */
    double baseAngleKnee1;
    /**
     * Angle from knee1 to the dragged knee2 in the current frame.
     */
    double knee2DragAngle;
    /**
     * Angle from knee1 to the tail. Knee2 drags shift it so that the tail swings around knee1.
     */
    double curAngleKnee2;
    /**
     * Angle of knee1 around the pivot. A knee1 drag compares the new angle with it to get the turn
     * applied to the lower parts.
     */
    double angleFoot1Pivot;
    /**
     * Angle of the dragged knee1 around the pivot in the current frame.
     */
    double knee1DragAngle;
    /**
     * Angle of foot1 around the pivot.
     */
    double angleFoot2Pivot;
    /**
     * Angle of foot2 around the pivot.
     */
    double angleKnee2Pivot;
    /**
     * Angle of the handle around the pivot.
     */
    double angleHandlePivot;
    /**
     * Angle of knee2 around the pivot.
     */
    double knee2PivotAngle;
    /**
     * Angle of the tail around the pivot.
     */
    double angleTailPivot;

    /**
     * Distance from the pivot to hand2; elbow2 drags swing hand2 around the pivot at this radius.
     */
    double hand2Length;
    /**
     * Distance from knee1 to the tail, not from knee2. Knee2 drags swing the tail around knee1 at
     * this radius.
     */
    double tailLength;
    /**
     * Distance from knee1 to foot2; foot1 drags swing foot2 around knee1 at this radius.
     */
    double foot2Length;
    /**
     * Distances from the pivot, paired with the pivot angles above. They are the radii at which a
     * knee1 drag swings each lower part around the pivot.
     */
    double foot2PivotLength;
    double foot1PivotLength;
    double handlePivotLength;
    double knee2PivotLength;
    double tailPivotLength;

    // Absolute offsets of the joints from the pivot, used for scaling
    double deltaElbow1X;
    /**
     * Each pair is the absolute x and y gap to the pivot, taken when the pose was last captured.
     * Scaling multiplies these and takes the sign from the side of the pivot the joint is on at
     * that moment.
     */
    double deltaElbow1Y;
    double deltaHand1X;
    double deltaHand1Y;
    double deltaElbow2X;
    double deltaElbow2Y;
    double deltaHand2X;
    double deltaHand2Y;
    double deltaKnee1X;
    double deltaKnee1Y;
    double deltaFoot1X;
    double deltaFoot1Y;
    double deltaFoot2X;
    double deltaFoot2Y;
    double deltaKnee2X;
    double deltaKnee2Y;
    double deltaTailX;
    double deltaTailY;
    double deltaHandleX;
    double deltaHandleY;

    /**
     * Scratch values shared by the onDraw branches; each branch overwrites them before reading
     * them.
     */
    double dragDeltaX;
    double dragDeltaY;
    double dragDistance;
    /**
     * Scratch result point of the current branch before it is copied into a joint.
     */
    double newX;
    double newY;
    /**
     * Angles of the rotate icon and of the finger around the pivot during a rotation.
     */
    double oldAngle;
    double newAngle;

    double spareX;
    double spareY;

    // Current pose
    double pivotX;
    /**
     * The pivot is the root of the figure: both arms and knee1 hang from it, and scaling and
     * rotation happen around it.
     */
    double pivotY;
    double elbow1X;
    double elbow1Y;
    double hand1X;
    double hand1Y;
    double elbow2X;
    double elbow2Y;
    double hand2X;
    double hand2Y;
    /**
     * Knee1 is the second root: foot1, knee2 and the handle are placed from it, and the tail and
     * foot2 angles are measured from it.
     */
    double knee1X;
    double knee1Y;
    double foot1X;
    double foot1Y;
    double foot2X;
    double foot2Y;
    double knee2X;
    double knee2Y;
    double tailX;
    double tailY;
    /**
     * The handle point. Together with knee1 it fixes the circle's centre and radius.
     */
    double handleX;
    double handleY;
    /**
     * Circle centre at the knee1–handle midpoint, recomputed before each circle draw.
     */
    double arcCenterX;
    double arcCenterY;

    // Control icons
    double initialZoomX;
    /**
     * Right-column icons: zoom at initialZoom, rotate 2.5 baseSize below it, and the drag icon at
     * handleStart 5 baseSize below it.
     */
    double initialZoomY;
    /**
     * Rotate icon anchor. During a rotation it follows the finger, so each frame's angle is
     * measured from the previous one; ACTION_UP puts it back 2.5 baseSize below the zoom icon.
     */
    double initialRotateX;
    double initialRotateY;
    /**
     * Drag icon anchor; a press within twice the sensitivity of it moves everything.
     */
    double handleStartX;
    double handleStartY;
    /**
     * Left column, always 6 baseSize left of the right column: drag icon at leftTop, rotate icon
     * at leftMid, zoom icon at leftBottom. With baseSize 200, leftTop sits 1200 px left of
     * initialZoom.
     */
    double leftTopX;
    double leftTopY;
    /**
     * Left rotate icon. It follows the finger while rotating and snaps back to 2.5 baseSize below
     * leftTop on ACTION_UP.
     */
    double leftMidX;
    double leftMidY;
    /**
     * Left zoom icon, level with the drag icon at handleStart.
     */
    double leftBottomX;
    double leftBottomY;

    // Pose from the layout
    double startPivotX;
    /**
     * Start pose read from the layout. Only the showTopLeft branch reads it, and no code moves it.
     */
    double startPivotY;
    double startElbow1X;
    double startElbow1Y;
    double startHand1X;
    double startHand1Y;
    double startElbow2X;
    double startElbow2Y;
    double startHand2X;
    double startHand2Y;
    double startKnee1X;
    double startKnee1Y;
    double startFoot1X;
    double startFoot1Y;
    double startFoot2X;
    double startFoot2Y;
    double startKnee2X;
    double startKnee2Y;
    double startTailX;
    double startTailY;
    double startHandleX;
    double startHandleY;
    /**
     * Centre of the start pose's circle, recomputed from startKnee1 and startHandle by the
     * showTopLeft branch.
     */
    double midBlendX;
    double midBlendY;
    // Handle position and segment length of the current frame, kept for the editor
    double rotateMidX;
    double rotateMidY;
    double segmentLength;

    // Pose drawn as the grey reference skeleton
    double origPivotX;
    /**
     * Snapshot of the pose taken at construction. It is never updated, so the grey skeleton stays
     * where the figure started even after moves, rotations and scaling.
     */
    double origPivotY;
    double origElbow1X;
    double origElbow1Y;
    double origHand1X;
    double origHand1Y;
    double origElbow2X;
    double origElbow2Y;
    double origHand2X;
    double origHand2Y;
    double origKnee1X;
    double origKnee1Y;
    double origFoot1X;
    double origFoot1Y;
    double origFoot2X;
    double origFoot2Y;
    double origKnee2X;
    double origKnee2Y;
    double origTailX;
    double origTailY;
    double origHandleX;
    double origHandleY;
    /**
     * Fixed at baseSize/2 rather than derived from the reference knee1 and handle.
     */
    double origHandleRadius;

    /**
     * Sizes everything from the display height, builds the shared layout, and seeds the current,
     * start and reference poses from it. It then calls init and scaleIcons; init has to come
     * first, since it creates the angle calculator, the scale detector and the paints that onTouch
     * and onDraw rely on.
     */
    public PivotRotation(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // For example, a 2340 px tall display gives a size of 234 px, so bones start at 234 px and
        // the circle radius at 117 px.
        double size = Resources.getSystem().getDisplayMetrics().heightPixels * 0.1;
        baseSize = size;
        handleKnee1Length = size;
        radius = (float) (size / 2.0);
        armLength = size;

        Log.e("Constructor", "Two");

        // Whole-screen pixel size, not the view's measured size, which does not exist yet during
        // construction.
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        Log.e("Width", "" + screenWidth);
        Log.e("Height", "" + screenHeight);

        // The layout receives the screen size and the bone size in whole pixels, and all the start
        // coordinates below come from its fields.
        layout = new IsometricLayout(screenWidth, screenHeight, (int) baseSize);

        // strokeScale has to be set before init builds linePaint from it.
        strokeScale = screenWidth * 0.01;

        // The layout's field names do not match the joint names. The pairing here and in the start
        // pose below is the only mapping between the two.
        pivotX = layout.originX;
        pivotY = layout.originY;

        elbow1X = layout.rightX;
        elbow1Y = layout.rightY;

        hand1X = layout.rightPointX;
        hand1Y = layout.rightPointY;

        elbow2X = layout.leftX;
        elbow2Y = layout.leftY;

        hand2X = layout.leftPointX;
        hand2Y = layout.leftPointY;

        knee1X = layout.topX;
        knee1Y = layout.topY;

        foot1X = layout.bottomLeftX;
        foot1Y = layout.bottomLeftY;

        foot2X = layout.bottomLeftPointX;
        foot2Y = layout.bottomLeftPointY;

        knee2X = layout.bottomRightX;
        knee2Y = layout.bottomRightY;

        tailX = layout.bottomRightPointX;
        tailY = layout.bottomRightPointY;

        // The handle comes from centerX and upperY, and the circle centre from centerPointX and
        // midY, so the two are not tied to each other until the first draw recomputes the centre
        // from knee1 and the handle.
        handleX = layout.centerX;
        handleY = layout.upperY;

        arcCenterX = layout.centerPointX;
        arcCenterY = layout.midY;

        // Right column of icons. The zoom icon sits at the layout's deep point, the rotate icon
        // 2.5 baseSize below it and the drag icon 5 baseSize below it; with baseSize 200 these are
        // 500 and 1000 px below.
        initialZoomX = layout.deepX;
        initialZoomY = layout.deepY;

        initialRotateX = layout.deepX;
        initialRotateY = 2.5 * baseSize + layout.deepY;

        handleStartX = layout.deepX;
        handleStartY = 5.0 * baseSize + layout.deepY;

        // Left column, 6 baseSize to the left of the right column and level with it row by row.
        leftTopX = layout.deepX - baseSize * 6.0;
        leftTopY = layout.deepY;

        leftMidX = layout.deepX - baseSize * 6.0;
        leftMidY = initialRotateY;

        leftBottomX = layout.deepX - baseSize * 6.0;
        leftBottomY = handleStartY;

        // The start pose is a separate copy of the same layout points. Later edits to the current
        // pose therefore leave it unchanged.
        startPivotX = layout.originX;
        startPivotY = layout.originY;

        startElbow1X = layout.rightX;
        startElbow1Y = layout.rightY;

        startHand1X = layout.rightPointX;
        startHand1Y = layout.rightPointY;

        startElbow2X = layout.leftX;
        startElbow2Y = layout.leftY;

        startHand2X = layout.leftPointX;
        startHand2Y = layout.leftPointY;

        startKnee1X = layout.topX;
        startKnee1Y = layout.topY;

        startFoot1X = layout.bottomLeftX;
        startFoot1Y = layout.bottomLeftY;

        startFoot2X = layout.bottomLeftPointX;
        startFoot2Y = layout.bottomLeftPointY;

        startKnee2X = layout.bottomRightX;
        startKnee2Y = layout.bottomRightY;

        startTailX = layout.bottomRightPointX;
        startTailY = layout.bottomRightPointY;

        startHandleX = layout.centerX;
        startHandleY = layout.upperY;

        midBlendX = layout.centerPointX;
        midBlendY = layout.midY;

        // The reference pose is copied from the current pose before any gesture, so both begin
        // identical.
        origPivotX = pivotX;
        origPivotY = pivotY;

        origElbow1X = elbow1X;
        origElbow1Y = elbow1Y;

        origHand1X = hand1X;
        origHand1Y = hand1Y;

        origElbow2X = elbow2X;
        origElbow2Y = elbow2Y;

        origHand2X = hand2X;
        origHand2Y = hand2Y;

        origKnee1X = knee1X;
        origKnee1Y = knee1Y;

        origFoot1X = foot1X;
        origFoot1Y = foot1Y;

        origFoot2X = foot2X;
        origFoot2Y = foot2Y;

        origKnee2X = knee2X;
        origKnee2Y = knee2Y;

        origTailX = tailX;
        origTailY = tailY;

        // The reference circle uses the layout's circle centre and a radius of half of baseSize.
        origHandleX = arcCenterX;
        origHandleY = arcCenterY;

        origHandleRadius = baseSize / 2.0;

        // init captures angles and offsets from the pose set above, so it has to run after the
        // assignments; scaleIcons then resizes the decoded icons.
        init();
        scaleIcons();
    }

    /**
     * Captures the derived state again from the current coordinates: paints, angles around the
     * pivot and knee1, distances, and the per-axis offsets used by scaling. ACTION_UP calls it, so
     * the next drag, rotation or pinch starts from the pose the user released. It also sets
     * redraw.
     */
    private void recalculateAngles() {

        Button temp = new Button(getContext());

        angleCalc = new AngleCalculator();

        Matrix rotationMatrix = new Matrix();

        Bitmap transparentBitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);

        // The paints are rebuilt with the same settings as in init, so linePaint picks up
        // strokeScale again.
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.BLACK);

        bonePaint = new Paint();
        bonePaint.setStyle(Paint.Style.STROKE);
        bonePaint.setColor(Color.GRAY);
        bonePaint.setStrokeWidth(6f);

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth((int) strokeScale);

        jointPaint = new Paint();
        jointPaint.setStyle(Paint.Style.FILL);
        jointPaint.setColor(Color.GREEN);

        accentPaint = new Paint();
        accentPaint.setStyle(Paint.Style.FILL);
        accentPaint.setColor(Color.parseColor("#FF9E03"));

        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.RED);
        circlePaint.setStrokeWidth(3);

        // Arm angles around the pivot. angleKnee1 receives hand2's angle, matching how the elbow2
        // drag uses it.
        angleElbow1 = angleCalc.angleBetween(pivotX, pivotY, elbow1X, elbow1Y);
        angleHand1 = angleCalc.angleBetween(pivotX, pivotY, hand1X, hand1Y);
        angleElbow2 = angleCalc.angleBetween(pivotX, pivotY, elbow2X, elbow2Y);
        angleKnee1 = angleCalc.angleBetween(pivotX, pivotY, hand2X, hand2Y);
        angleCalc.angleBetween(knee1X, knee1Y, foot1X, foot1Y);
        // Angles seen from knee1. Foot1 and knee2 drags turn foot2 and the tail around knee1 by
        // adding to these.
        baseAngleFoot1 = angleCalc.angleBetween(knee1X, knee1Y, foot1X, foot1Y);
        baseAngleKnee2 = angleCalc.angleBetween(knee1X, knee1Y, foot2X, foot2Y);
        baseAngleKnee1 = angleCalc.angleBetween(knee1X, knee1Y, knee2X, knee2Y);
        curAngleKnee2 = angleCalc.angleBetween(knee1X, knee1Y, tailX, tailY);
        angleCalc.angleBetween(knee1X, knee1Y, handleX, handleY);
        // Angles around the pivot of the points a knee1 drag swings: knee1 itself, foot1, foot2,
        // the handle, knee2 and the tail.
        angleFoot1Pivot = angleCalc.angleBetween(pivotX, pivotY, knee1X, knee1Y);
        angleFoot2Pivot = angleCalc.angleBetween(pivotX, pivotY, foot1X, foot1Y);
        angleKnee2Pivot = angleCalc.angleBetween(pivotX, pivotY, foot2X, foot2Y);
        angleHandlePivot = angleCalc.angleBetween(pivotX, pivotY, handleX, handleY);
        knee2PivotAngle = angleCalc.angleBetween(pivotX, pivotY, knee2X, knee2Y);
        angleTailPivot = angleCalc.angleBetween(pivotX, pivotY, tailX, tailY);

        Math.hypot(handleY - knee1Y, handleX - knee1X);
        // Radii paired with the angles above. A drag that turns a point keeps its radius and
        // changes only its angle; for example, a hand1 300 px from the pivot stays 300 px away
        // when elbow1 is dragged.
        armLength = Math.hypot(hand1Y - pivotY, hand1X - pivotX);
        hand2Length = Math.hypot(hand2Y - pivotY, hand2X - pivotX);
        tailLength = Math.hypot(tailY - knee1Y, tailX - knee1X);
        foot2Length = Math.hypot(foot2Y - knee1Y, foot2X - knee1X);
        foot2PivotLength = Math.hypot(foot2Y - pivotY, foot2X - pivotX);

        foot1PivotLength = Math.hypot(foot1Y - pivotY, foot1X - pivotX);
        handlePivotLength = Math.hypot(handleY - pivotY, handleX - pivotX);
        knee2PivotLength = Math.hypot(knee2Y - pivotY, knee2X - pivotX);
        tailPivotLength = Math.hypot(tailY - pivotY, tailX - pivotX);

        // Absolute per-axis gaps, so scaling can multiply them without tracking direction. For
        // example, pivot (500,800) and elbow1 (380,900) give 120 and 100.
        deltaElbow1X = elbow1X >= pivotX ? elbow1X - pivotX : pivotX - elbow1X;
        deltaElbow1Y = elbow1Y >= pivotY ? elbow1Y - pivotY : pivotY - elbow1Y;

        deltaHand1X = hand1X >= pivotX ? hand1X - pivotX : pivotX - hand1X;
        deltaHand1Y = hand1Y >= pivotY ? hand1Y - pivotY : pivotY - hand1Y;

        // Same absolute gap as the ternaries, written as if-else. The else-if condition is the
        // exact complement, so one of the two assignments always runs.
        if (elbow2X >= pivotX) {
            deltaElbow2X = elbow2X - pivotX;
        } else if (elbow2X < pivotX) {
            deltaElbow2X = pivotX - elbow2X;
        }
        if (elbow2Y >= pivotY) {
            deltaElbow2Y = elbow2Y - pivotY;
        } else if (elbow2Y < pivotY) {
            deltaElbow2Y = pivotY - elbow2Y;
        }

        if (hand2X >= pivotX) {
            deltaHand2X = hand2X - pivotX;
        } else if (hand2X < pivotX) {
            deltaHand2X = pivotX - hand2X;
        }
        if (hand2Y >= pivotY) {
            deltaHand2Y = hand2Y - pivotY;
        } else if (hand2Y < pivotY) {
            deltaHand2Y = pivotY - hand2Y;
        }

        deltaKnee1X = knee1X >= pivotX ? knee1X - pivotX : pivotX - knee1X;
        deltaKnee1Y = knee1Y >= pivotY ? knee1Y - pivotY : pivotY - knee1Y;

        deltaFoot1X = foot1X >= pivotX ? foot1X - pivotX : pivotX - foot1X;
        deltaFoot1Y = foot1Y >= pivotY ? foot1Y - pivotY : pivotY - foot1Y;

        deltaFoot2X = foot2X >= pivotX ? foot2X - pivotX : pivotX - foot2X;
        deltaFoot2Y = foot2Y >= pivotY ? foot2Y - pivotY : pivotY - foot2Y;

        deltaKnee2X = knee2X >= pivotX ? knee2X - pivotX : pivotX - knee2X;
        deltaKnee2Y = knee2Y >= pivotY ? knee2Y - pivotY : pivotY - knee2Y;

        deltaTailX = tailX >= pivotX ? tailX - pivotX : pivotX - tailX;
        deltaTailY = tailY >= pivotY ? tailY - pivotY : pivotY - tailY;

        deltaHandleX = handleX >= pivotX ? handleX - pivotX : pivotX - handleX;
        deltaHandleY = handleY >= pivotY ? handleY - pivotY : pivotY - handleY;

        // The next frame paints the full figure with its icons again.
        redraw = true;
    }

    /**
     * Creates the angle calculator, the ScaleGestureDetector and the paints, and captures the same
     * angles, distances and offsets as recalculateAngles. Unlike that method, it leaves redraw as
     * it is. It has to run before the first touch or draw, because onTouch calls the detector and
     * onDraw uses the paints.
     */
    public void init() {
        Button temp = new Button(getContext());

        angleCalc = new AngleCalculator();

        // Pinch gestures reach ScaleListener through this detector, which onTouch feeds every
        // event.
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());

        Matrix rotationMatrix = new Matrix();

        Bitmap transparentBitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.BLACK);

        bonePaint = new Paint();
        bonePaint.setStyle(Paint.Style.STROKE);
        bonePaint.setColor(Color.GRAY);
        bonePaint.setStrokeWidth(6f);

        accentPaint = new Paint();
        accentPaint.setStyle(Paint.Style.FILL);
        accentPaint.setColor(Color.parseColor("#FF9E03"));

        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.BLACK);
        // The stroke width is strokeScale truncated to an int, so with strokeScale 10.8 the bones
        // are 10 px wide.
        linePaint.setStrokeWidth((int) strokeScale);

        jointPaint = new Paint();
        jointPaint.setStyle(Paint.Style.FILL);
        jointPaint.setColor(Color.GREEN);

        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setColor(Color.RED);
        circlePaint.setStrokeWidth(3);

        // Baseline angles. The elbow, foot and knee drags later add each frame's change of the
        // dragged joint's angle to them.
        angleElbow1 = angleCalc.angleBetween(pivotX, pivotY, elbow1X, elbow1Y);
        angleHand1 = angleCalc.angleBetween(pivotX, pivotY, hand1X, hand1Y);
        angleElbow2 = angleCalc.angleBetween(pivotX, pivotY, elbow2X, elbow2Y);
        angleKnee1 = angleCalc.angleBetween(pivotX, pivotY, hand2X, hand2Y);
        angleCalc.angleBetween(knee1X, knee1Y, foot1X, foot1Y);
        baseAngleFoot1 = angleCalc.angleBetween(knee1X, knee1Y, foot1X, foot1Y);
        baseAngleKnee2 = angleCalc.angleBetween(knee1X, knee1Y, foot2X, foot2Y);
        baseAngleKnee1 = angleCalc.angleBetween(knee1X, knee1Y, knee2X, knee2Y);
        curAngleKnee2 = angleCalc.angleBetween(knee1X, knee1Y, tailX, tailY);
        angleCalc.angleBetween(knee1X, knee1Y, handleX, handleY);
        angleFoot1Pivot = angleCalc.angleBetween(pivotX, pivotY, knee1X, knee1Y);
        angleFoot2Pivot = angleCalc.angleBetween(pivotX, pivotY, foot1X, foot1Y);
        angleKnee2Pivot = angleCalc.angleBetween(pivotX, pivotY, foot2X, foot2Y);
        angleHandlePivot = angleCalc.angleBetween(pivotX, pivotY, handleX, handleY);
        knee2PivotAngle = angleCalc.angleBetween(pivotX, pivotY, knee2X, knee2Y);
        angleTailPivot = angleCalc.angleBetween(pivotX, pivotY, tailX, tailY);

        Math.hypot(handleY - knee1Y, handleX - knee1X);
        // Radii for the points that drags swing at a fixed distance; each stays constant until a
        // drag of that point or a release captures it again.
        armLength = Math.hypot(hand1Y - pivotY, hand1X - pivotX);
        hand2Length = Math.hypot(hand2Y - pivotY, hand2X - pivotX);
        tailLength = Math.hypot(tailY - knee1Y, tailX - knee1X);

        foot2Length = Math.hypot(foot2Y - knee1Y, foot2X - knee1X);
        foot2PivotLength = Math.hypot(foot2Y - pivotY, foot2X - pivotX);
        foot1PivotLength = Math.hypot(foot1Y - pivotY, foot1X - pivotX);
        handlePivotLength = Math.hypot(handleY - pivotY, handleX - pivotX);
        knee2PivotLength = Math.hypot(knee2Y - pivotY, knee2X - pivotX);
        tailPivotLength = Math.hypot(tailY - pivotY, tailX - pivotX);

        // Offsets from the pivot that later scale steps multiply; they stay fixed until the next
        // release.
        deltaElbow1X = elbow1X >= pivotX ? elbow1X - pivotX : pivotX - elbow1X;
        deltaElbow1Y = elbow1Y >= pivotY ? elbow1Y - pivotY : pivotY - elbow1Y;

        deltaHand1X = hand1X >= pivotX ? hand1X - pivotX : pivotX - hand1X;
        deltaHand1Y = hand1Y >= pivotY ? hand1Y - pivotY : pivotY - hand1Y;

        if (elbow2X >= pivotX) {
            deltaElbow2X = elbow2X - pivotX;
        } else if (elbow2X < pivotX) {
            deltaElbow2X = pivotX - elbow2X;
        }
        if (elbow2Y >= pivotY) {
            deltaElbow2Y = elbow2Y - pivotY;
        } else if (elbow2Y < pivotY) {
            deltaElbow2Y = pivotY - elbow2Y;
        }

        if (hand2X >= pivotX) {
            deltaHand2X = hand2X - pivotX;
        } else if (hand2X < pivotX) {
            deltaHand2X = pivotX - hand2X;
        }
        if (hand2Y >= pivotY) {
            deltaHand2Y = hand2Y - pivotY;
        } else if (hand2Y < pivotY) {
            deltaHand2Y = pivotY - hand2Y;
        }

        deltaKnee1X = knee1X >= pivotX ? knee1X - pivotX : pivotX - knee1X;
        deltaKnee1Y = knee1Y >= pivotY ? knee1Y - pivotY : pivotY - knee1Y;

        deltaFoot1X = foot1X >= pivotX ? foot1X - pivotX : pivotX - foot1X;
        deltaFoot1Y = foot1Y >= pivotY ? foot1Y - pivotY : pivotY - foot1Y;

        deltaFoot2X = foot2X >= pivotX ? foot2X - pivotX : pivotX - foot2X;
        deltaFoot2Y = foot2Y >= pivotY ? foot2Y - pivotY : pivotY - foot2Y;

        deltaKnee2X = knee2X >= pivotX ? knee2X - pivotX : pivotX - knee2X;
        deltaKnee2Y = knee2Y >= pivotY ? knee2Y - pivotY : pivotY - knee2Y;

        deltaTailX = tailX >= pivotX ? tailX - pivotX : pivotX - tailX;
        deltaTailY = tailY >= pivotY ? tailY - pivotY : pivotY - tailY;

        deltaHandleX = handleX >= pivotX ? handleX - pivotX : pivotX - handleX;
        deltaHandleY = handleY >= pivotY ? handleY - pivotY : pivotY - handleY;

    }

    /**
     * Resizes the three icon bitmaps to a square whose side is the size25 dimension truncated to
     * whole pixels. The results replace the fields, so a second call resizes the already resized
     * copies.
     */
    public void scaleIcons() {

        // The same dimension is used for width and height, so the icons come out square whatever
        // their source shape.
        dragIconWidth = (int) getResources().getDimension(com.avatarmaker.cartoonmaker.R.dimen.size25);

        dragIconHeight = (int) getResources().getDimension(com.avatarmaker.cartoonmaker.R.dimen.size25);

        dragIcon = Bitmap.createScaledBitmap(dragIcon, (int) dragIconWidth, (int) dragIconHeight, false);

        rotateIcon = Bitmap.createScaledBitmap(rotateIcon, (int) dragIconWidth, (int) dragIconHeight, false);

        zoomIcon = Bitmap.createScaledBitmap(zoomIcon, (int) dragIconWidth, (int) dragIconHeight, false);

    }

    /**
     * Scales the figure about the pivot by scaleFactor, applied to the offsets captured at the
     * last init or recalculateAngles rather than to the current pose. Repeated calls with the same
     * factor therefore give the same pose instead of compounding. Each joint keeps the side of the
     * pivot it is on now, and the pivot itself does not move.
     */
    public void applyScale(double scaleFactor, double touchX, double touchY) {
        // Each joint keeps its quadrant around the pivot and gets its stored offset scaled

        // Scaling Elbow1
        double scaledDeltaElbow1X = deltaElbow1X * scaleFactor;
        // For example, captured offsets of 120 and 100 with factor 1.5, and elbow1 left of and
        // below the pivot, put elbow1 at pivotX-180, pivotY+150.
        double scaledDeltaElbow1Y = deltaElbow1Y * scaleFactor;

        // The tests use >= and <=, so a joint level with the pivot on one axis matches the first
        // branch that fits. Its offset on that axis is 0, so the chosen sign makes no difference.
        if (elbow1X >= pivotX && elbow1Y >= pivotY) {
            // Elbow1 is to the right and below pivot
            elbow1X = pivotX + scaledDeltaElbow1X;
            elbow1Y = pivotY + scaledDeltaElbow1Y;

        } else if (elbow1X >= pivotX && elbow1Y <= pivotY) {
            // Elbow1 is to the right and above pivot
            elbow1X = pivotX + scaledDeltaElbow1X;
            elbow1Y = pivotY - scaledDeltaElbow1Y;

        } else if (elbow1X <= pivotX && elbow1Y >= pivotY) {
            // Elbow1 is to the left of pivot and below pivot
            elbow1X = pivotX - scaledDeltaElbow1X;
            elbow1Y = pivotY + scaledDeltaElbow1Y;

        } else if (elbow1X <= pivotX && elbow1Y <= pivotY) {
            // Elbow1 is to the left and above pivot
            elbow1X = pivotX - scaledDeltaElbow1X;
            elbow1Y = pivotY - scaledDeltaElbow1Y;
        }

        // Scaling Hand1
        double scaledDeltaHand1X = deltaHand1X * scaleFactor;
        // Hand1 is scaled about the pivot rather than about elbow1. Because both points scale by
        // the same factor about the same centre, the elbow-to-hand bone scales by that factor too.
        double scaledDeltaHand1Y = deltaHand1Y * scaleFactor;

        if (hand1X >= pivotX && hand1Y >= pivotY) {
            // Hand1 is to the right and below pivot
            hand1X = pivotX + scaledDeltaHand1X;
            hand1Y = pivotY + scaledDeltaHand1Y;

        } else if (hand1X >= pivotX && hand1Y <= pivotY) {
            // Hand1 is to the right and above pivot
            hand1X = pivotX + scaledDeltaHand1X;
            hand1Y = pivotY - scaledDeltaHand1Y;

        } else if (hand1X <= pivotX && hand1Y >= pivotY) {
            // Hand1 is to the left of pivot and below pivot
            hand1X = pivotX - scaledDeltaHand1X;
            hand1Y = pivotY + scaledDeltaHand1Y;

        } else if (hand1X <= pivotX && hand1Y <= pivotY) {
            // Hand1 is to the left and above pivot
            hand1X = pivotX - scaledDeltaHand1X;
            hand1Y = pivotY - scaledDeltaHand1Y;
        }

        // Scaling Elbow2
        double scaledDeltaElbow2X = deltaElbow2X * scaleFactor;
        // Elbow2 follows the same quadrant rule as elbow1.
        double scaledDeltaElbow2Y = deltaElbow2Y * scaleFactor;

        if (elbow2X >= pivotX && elbow2Y >= pivotY) {
            // Elbow2 is to the right and below pivot
            elbow2X = pivotX + scaledDeltaElbow2X;
            elbow2Y = pivotY + scaledDeltaElbow2Y;

        } else if (elbow2X >= pivotX && elbow2Y <= pivotY) {
            // Elbow2 is to the right and above pivot
            elbow2X = pivotX + scaledDeltaElbow2X;
            elbow2Y = pivotY - scaledDeltaElbow2Y;

        } else if (elbow2X <= pivotX && elbow2Y >= pivotY) {
            // Elbow2 is to the left of pivot and below pivot
            elbow2X = pivotX - scaledDeltaElbow2X;
            elbow2Y = pivotY + scaledDeltaElbow2Y;

        } else if (elbow2X <= pivotX && elbow2Y <= pivotY) {
            // Elbow2 is to the left and above pivot
            elbow2X = pivotX - scaledDeltaElbow2X;
            elbow2Y = pivotY - scaledDeltaElbow2Y;
        }

        // Scaling Hand2
        double scaledDeltaHand2X = deltaHand2X * scaleFactor;
        // Hand2 is scaled about the pivot, so the elbow2–hand2 bone keeps its direction and grows
        // by the same factor.
        double scaledDeltaHand2Y = deltaHand2Y * scaleFactor;

        if (hand2X >= pivotX && hand2Y >= pivotY) {
            // Hand2 is to the right and below pivot
            hand2X = pivotX + scaledDeltaHand2X;
            hand2Y = pivotY + scaledDeltaHand2Y;
        } else if (hand2X >= pivotX && hand2Y <= pivotY) {
            // Hand2 is to the right and above pivot
            hand2X = pivotX + scaledDeltaHand2X;
            hand2Y = pivotY - scaledDeltaHand2Y;
        } else if (hand2X <= pivotX && hand2Y >= pivotY) {
            // Hand2 is to the left of pivot and below pivot
            hand2X = pivotX - scaledDeltaHand2X;
            hand2Y = pivotY + scaledDeltaHand2Y;
        } else if (hand2X <= pivotX && hand2Y <= pivotY) {
            // Hand2 is to the left and above pivot
            hand2X = pivotX - scaledDeltaHand2X;
            hand2Y = pivotY - scaledDeltaHand2Y;
        }

        // Scaling Knee1
        double scaledDeltaKnee1X = deltaKnee1X * scaleFactor;
        // Knee1 is scaled like every other point, so the bone from the pivot keeps its 2:1 ratio
        // to the others if it had that ratio when captured.
        double scaledDeltaKnee1Y = deltaKnee1Y * scaleFactor;

        if (knee1X >= pivotX && knee1Y >= pivotY) {
            // Knee1 is to the right and below pivot
            knee1X = pivotX + scaledDeltaKnee1X;
            knee1Y = pivotY + scaledDeltaKnee1Y;
        } else if (knee1X >= pivotX && knee1Y <= pivotY) {
            // Knee1 is to the right and above pivot
            knee1X = pivotX + scaledDeltaKnee1X;
            knee1Y = pivotY - scaledDeltaKnee1Y;
        } else if (knee1X <= pivotX && knee1Y >= pivotY) {
            // Knee1 is to the left of pivot and below pivot
            knee1X = pivotX - scaledDeltaKnee1X;
            knee1Y = pivotY + scaledDeltaKnee1Y;
        } else if (knee1X <= pivotX && knee1Y <= pivotY) {
            // Knee1 is to the left and above pivot
            knee1X = pivotX - scaledDeltaKnee1X;
            knee1Y = pivotY - scaledDeltaKnee1Y;
        }

        // Scaling Foot1
        double scaledDeltaFoot1X = deltaFoot1X * scaleFactor;
        // Foot1 is scaled about the pivot, not knee1; the knee1–foot1 bone still scales by the
        // same factor.
        double scaledDeltaFoot1Y = deltaFoot1Y * scaleFactor;

        if (foot1X >= pivotX && foot1Y >= pivotY) {
            // Foot1 is to the right and below pivot
            foot1X = pivotX + scaledDeltaFoot1X;
            foot1Y = pivotY + scaledDeltaFoot1Y;
        } else if (foot1X >= pivotX && foot1Y <= pivotY) {
            // Foot1 is to the right and above pivot
            foot1X = pivotX + scaledDeltaFoot1X;
            foot1Y = pivotY - scaledDeltaFoot1Y;
        } else if (foot1X <= pivotX && foot1Y >= pivotY) {
            // Foot1 is to the left of pivot and below pivot
            foot1X = pivotX - scaledDeltaFoot1X;
            foot1Y = pivotY + scaledDeltaFoot1Y;
        } else if (foot1X <= pivotX && foot1Y <= pivotY) {
            // Foot1 is to the left and above pivot
            foot1X = pivotX - scaledDeltaFoot1X;
            foot1Y = pivotY - scaledDeltaFoot1Y;
        }

        // Scaling Foot2
        double scaledDeltaFoot2X = deltaFoot2X * scaleFactor;
        // Foot2 is scaled about the pivot; the foot1–foot2 bone scales with it.
        double scaledDeltaFoot2Y = deltaFoot2Y * scaleFactor;

        if (foot2X >= pivotX && foot2Y >= pivotY) {
            // Foot2 is to the right and below pivot
            foot2X = pivotX + scaledDeltaFoot2X;
            foot2Y = pivotY + scaledDeltaFoot2Y;
        } else if (foot2X >= pivotX && foot2Y <= pivotY) {
            // Foot2 is to the right and above pivot
            foot2X = pivotX + scaledDeltaFoot2X;
            foot2Y = pivotY - scaledDeltaFoot2Y;
        } else if (foot2X <= pivotX && foot2Y >= pivotY) {
            // Foot2 is to the left of pivot and below pivot
            foot2X = pivotX - scaledDeltaFoot2X;
            foot2Y = pivotY + scaledDeltaFoot2Y;
        } else if (foot2X <= pivotX && foot2Y <= pivotY) {
            // Foot2 is to the left and above pivot
            foot2X = pivotX - scaledDeltaFoot2X;
            foot2Y = pivotY - scaledDeltaFoot2Y;
        }

        // Scaling Knee2
        double scaledDeltaKnee2X = deltaKnee2X * scaleFactor;
        // Knee2 is scaled about the pivot; the knee1–knee2 bone scales with it.
        double scaledDeltaKnee2Y = deltaKnee2Y * scaleFactor;

        if (knee2X >= pivotX && knee2Y >= pivotY) {
            // Knee2 is to the right and below pivot
            knee2X = pivotX + scaledDeltaKnee2X;
            knee2Y = pivotY + scaledDeltaKnee2Y;
        } else if (knee2X >= pivotX && knee2Y <= pivotY) {
            // Knee2 is to the right and above pivot
            knee2X = pivotX + scaledDeltaKnee2X;
            knee2Y = pivotY - scaledDeltaKnee2Y;
        } else if (knee2X <= pivotX && knee2Y >= pivotY) {
            // Knee2 is to the left of pivot and below pivot
            knee2X = pivotX - scaledDeltaKnee2X;
            knee2Y = pivotY + scaledDeltaKnee2Y;
        } else if (knee2X <= pivotX && knee2Y <= pivotY) {
            // Knee2 is to the left and above pivot
            knee2X = pivotX - scaledDeltaKnee2X;
            knee2Y = pivotY - scaledDeltaKnee2Y;
        }

        // Scaling Tail
        double scaledDeltaTailX = deltaTailX * scaleFactor;
        // The tail is scaled about the pivot; the knee2–tail bone scales with it.
        double scaledDeltaTailY = deltaTailY * scaleFactor;

        if (tailX >= pivotX && tailY >= pivotY) {
            // Tail is to the right and below pivot
            tailX = pivotX + scaledDeltaTailX;
            tailY = pivotY + scaledDeltaTailY;
        } else if (tailX >= pivotX && tailY <= pivotY) {
            // Tail is to the right and above pivot
            tailX = pivotX + scaledDeltaTailX;
            tailY = pivotY - scaledDeltaTailY;
        } else if (tailX <= pivotX && tailY >= pivotY) {
            // Tail is to the left of pivot and below pivot
            tailX = pivotX - scaledDeltaTailX;
            tailY = pivotY + scaledDeltaTailY;
        } else if (tailX <= pivotX && tailY <= pivotY) {
            // Tail is to the left and above pivot
            tailX = pivotX - scaledDeltaTailX;
            tailY = pivotY - scaledDeltaTailY;
        }

        // Scaling Handle
        double scaledDeltaHandleX = deltaHandleX * scaleFactor;
        // The handle is scaled about the pivot, so the circle spanning knee1 and the handle grows
        // by the same factor.
        double scaledDeltaHandleY = deltaHandleY * scaleFactor;

        if (handleX >= pivotX && handleY >= pivotY) {
            // Handle is to the right and below pivot
            handleX = pivotX + scaledDeltaHandleX;
            handleY = pivotY + scaledDeltaHandleY;
        } else if (handleX >= pivotX && handleY <= pivotY) {
            // Handle is to the right and above pivot
            handleX = pivotX + scaledDeltaHandleX;
            handleY = pivotY - scaledDeltaHandleY;
        } else if (handleX <= pivotX && handleY >= pivotY) {
            // Handle is to the left of pivot and below pivot
            handleX = pivotX - scaledDeltaHandleX;
            handleY = pivotY + scaledDeltaHandleY;
        } else if (handleX <= pivotX && handleY <= pivotY) {
            // Handle is to the left and above pivot
            handleX = pivotX - scaledDeltaHandleX;
            handleY = pivotY - scaledDeltaHandleY;
        }
        // Later drags take their bone length from the scaled elbow1. For example, a captured
        // pivot–elbow1 distance of 200 at factor 1.5 gives 300.
        handleKnee1Length = Math.hypot(elbow1Y - pivotY, elbow1X - pivotX);

        // Circle centre and radius follow the scaled knee1 and handle.
        arcCenterX = knee1X + (handleX - knee1X) / 2;
        arcCenterY = knee1Y + (handleY - knee1Y) / 2;
        radius = (float) Math.hypot(handleX - knee1X, handleY - knee1Y) / 2;

    }


    /**
     * Both applies the active gesture and paints the frame: the last touch point is turned into
     * new coordinates here, once per invalidate. With redraw set, it first paints the figure and
     * the six icons. Then at most one mode branch, chosen by the flags in a fixed order, moves
     * points and paints the figure again; most branches add the grey reference pose and a red ring
     * on the dragged control.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Only the latest canvas is kept; the field is overwritten on every draw.
        this.canvas = canvas;

        // Icons are drawn only in this block. They are hidden while a control is dragged, because
        // redraw is then false, and they come back after release.
        if (redraw) {

            Log.e("onDraw ", "is true");

            canvas.drawColor(Color.TRANSPARENT);

            // Bones: the pivot to each elbow and on to its hand, the pivot to knee1, knee1 through
            // foot1 to foot2, and knee1 through knee2 to the tail.
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow1X, (float) elbow1Y, linePaint);
            canvas.drawLine((float) elbow1X, (float) elbow1Y, (float) hand1X, (float) hand1Y, linePaint);

            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow2X, (float) elbow2Y, linePaint);
            canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);

            canvas.drawLine((float) pivotX, (float) pivotY, (float) knee1X, (float) knee1Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
            canvas.drawLine((float) foot1X, (float) foot1Y, (float) foot2X, (float) foot2Y, linePaint);

            canvas.drawLine((float) knee1X, (float) knee1Y, (float) knee2X, (float) knee2Y, linePaint);
            canvas.drawLine((float) knee2X, (float) knee2Y, (float) tailX, (float) tailY, linePaint);

            // Circle centre and radius are refreshed from knee1 and the handle before every circle
            // draw, because any branch may have moved either point.
            arcCenterX = knee1X + (handleX - knee1X) / 2;
            arcCenterY = knee1Y + (handleY - knee1Y) / 2;
            radius = (float) Math.hypot(handleX - knee1X, handleY - knee1Y) / 2;

            canvas.drawCircle((float) arcCenterX, (float) arcCenterY, radius, linePaint);

            // Joint dots go on after the bones so they sit on top of the lines.
            canvas.drawCircle((float) pivotX, (float) pivotY, 6f, accentPaint);

            canvas.drawCircle((float) elbow1X, (float) elbow1Y, 6f, jointPaint);
            canvas.drawCircle((float) hand1X, (float) hand1Y, 6f, jointPaint);

            canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
            canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);

            canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);

            canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
            canvas.drawCircle((float) tailX, (float) tailY, 6f, jointPaint);

            canvas.drawCircle((float) handleX, (float) handleY, 6f, jointPaint);

            // Right column: zoom, drag and rotate icons, each offset by half the icon size so it
            // is centred on its anchor.
            canvas.drawBitmap(zoomIcon, (float) initialZoomX - dragIconWidth / 2, (float) initialZoomY - dragIconHeight / 2, null);
            canvas.drawBitmap(dragIcon, (float) handleStartX - dragIconWidth / 2, (float) handleStartY - dragIconHeight / 2, null);
            canvas.drawBitmap(rotateIcon, (float) initialRotateX - dragIconWidth / 2, (float) initialRotateY - dragIconHeight / 2, null);

            // Left column: drag icon at leftTop, zoom icon at leftBottom and rotate icon at
            // leftMid.
            canvas.drawBitmap(dragIcon, (float) leftTopX - dragIconWidth / 2, (float) leftTopY - dragIconHeight / 2, null);
            canvas.drawBitmap(zoomIcon, (float) leftBottomX - dragIconWidth / 2, (float) leftBottomY - dragIconHeight / 2, null);
            canvas.drawBitmap(rotateIcon, (float) leftMidX - dragIconWidth / 2, (float) leftMidY - dragIconHeight / 2, null);

        }

        // The dragging flags are cleared only by the next ACTION_DOWN, so after release the active
        // branch runs again on later draws with the final touch point.
        if (draggingPivot) {
            // Move every part by the offset between the touch point and the pivot
            double deltaX = touchX - pivotX;
            // The whole figure is translated by the gap from the pivot to the finger, and the
            // pivot is then put on the finger. The pivot therefore tracks the finger exactly, and
            // a repeat draw with the same touch gives a zero offset.
            double deltaY = touchY - pivotY;

            elbow1X += deltaX;
            elbow1Y += deltaY;
            hand1X += deltaX;
            hand1Y += deltaY;

            elbow2X += deltaX;
            elbow2Y += deltaY;
            hand2X += deltaX;
            hand2Y += deltaY;

            knee1X += deltaX;
            knee1Y += deltaY;
            foot1X += deltaX;
            foot1Y += deltaY;

            foot2X += deltaX;
            foot2Y += deltaY;
            knee2X += deltaX;
            knee2Y += deltaY;

            tailX += deltaX;
            tailY += deltaY;
            handleX += deltaX;
            handleY += deltaY;

            arcCenterX += deltaX;
            arcCenterY += deltaY;

            // The three right-column icons move with the figure, so they stay at the same place
            // relative to it.
            handleStartX += deltaX;
            handleStartY += deltaY;
            initialZoomX += deltaX;
            initialZoomY += deltaY;
            initialRotateX += deltaX;
            initialRotateY += deltaY;

            // The pivot is assigned last because the offset above was computed from its old
            // position.
            pivotX = touchX;
            pivotY = touchY;

            // The left column is rebuilt from the moved right column, which keeps it 6 baseSize to
            // the left.
            leftTopX = initialZoomX - baseSize * 6.0;
            leftTopY = initialZoomY;

            leftMidX = initialRotateX - baseSize * 6.0;
            leftMidY = initialRotateY;

            leftBottomX = handleStartX - baseSize * 6.0;
            leftBottomY = handleStartY;

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow1X, (float) elbow1Y, linePaint);
            canvas.drawLine((float) elbow1X, (float) elbow1Y, (float) hand1X, (float) hand1Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow2X, (float) elbow2Y, linePaint);
            canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) knee1X, (float) knee1Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
            canvas.drawLine((float) foot1X, (float) foot1Y, (float) foot2X, (float) foot2Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) knee2X, (float) knee2Y, linePaint);
            canvas.drawLine((float) knee2X, (float) knee2Y, (float) tailX, (float) tailY, linePaint);

            // The centre was already shifted by the offset above; it is recomputed from knee1 and
            // the handle, which gives the same point.
            arcCenterX = knee1X + (handleX - knee1X) / 2;
            arcCenterY = knee1Y + (handleY - knee1Y) / 2;
            radius = (float) Math.hypot(handleX - knee1X, handleY - knee1Y) / 2;

            canvas.drawCircle((float) arcCenterX, (float) arcCenterY, radius, linePaint);

            // The grey reference pose stays where the figure started, showing how far the edit has
            // gone.
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow1X, (float) origElbow1Y, bonePaint);
            canvas.drawLine((float) origElbow1X, (float) origElbow1Y, (float) origHand1X, (float) origHand1Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow2X, (float) origElbow2Y, bonePaint);
            canvas.drawLine((float) origElbow2X, (float) origElbow2Y, (float) origHand2X, (float) origHand2Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origKnee1X, (float) origKnee1Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origFoot1X, (float) origFoot1Y, bonePaint);
            canvas.drawLine((float) origFoot1X, (float) origFoot1Y, (float) origFoot2X, (float) origFoot2Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origKnee2X, (float) origKnee2Y, bonePaint);
            canvas.drawLine((float) origKnee2X, (float) origKnee2Y, (float) origTailX, (float) origTailY, bonePaint);
            canvas.drawCircle((float) origHandleX, (float) origHandleY, (float) origHandleRadius, bonePaint);

            // Joint dots are painted after the grey skeleton so they are not covered.
            canvas.drawCircle((float) pivotX, (float) pivotY, 6f, accentPaint);
            canvas.drawCircle((float) handleX, (float) handleY, 6f, jointPaint);
            canvas.drawCircle((float) elbow1X, (float) elbow1Y, 6f, jointPaint);
            canvas.drawCircle((float) hand1X, (float) hand1Y, 6f, jointPaint);
            canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
            canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
            canvas.drawCircle((float) tailX, (float) tailY, 6f, jointPaint);
            canvas.drawCircle((float) handleX, (float) handleY, 6f, jointPaint);

            // Highlight the dragged point
            canvas.drawCircle((float) pivotX, (float) pivotY, 10f, circlePaint);

        } else if (draggingElbow1) {
            // Elbow1 keeps its distance from the pivot; hand1 turns with it
            dragDeltaX = touchX - pivotX;
            // The unit vector from the pivot toward the finger, times handleKnee1Length, puts
            // elbow1 on the circle of that radius in the finger's direction. For example, pivot
            // (0,0), finger (300,400) and length 200 give (120,160).
            dragDeltaY = touchY - pivotY;
            dragDistance = (float) Math.hypot(dragDeltaX, dragDeltaY);

            newX = pivotX + (dragDeltaX / dragDistance) * handleKnee1Length;
            newY = pivotY + (dragDeltaY / dragDistance) * handleKnee1Length;

            elbow1X = newX;
            elbow1Y = newY;

            // The new elbow angle is compared with the stored one to find how far the arm turned
            // this frame.
            elbow1DragAngle = angleCalc.angleBetween(pivotX, pivotY, newX, newY);

            // Hand1 turns around the pivot by the same angle as elbow1, at armLength, so the arm
            // rotates as one piece. For example, angleElbow1 0.50 and a new angle of 0.70 raise
            // angleHand1 from 1.00 to 1.20. If the angles are equal, neither branch runs and hand1
            // stays put.
            if (elbow1DragAngle < angleElbow1) {
                angleHand1 = angleHand1 - (angleElbow1 - elbow1DragAngle);
                // The stored elbow angle takes the new value, so the next frame adds only the
                // further change.
                angleElbow1 = elbow1DragAngle;

                hand1X = pivotX + armLength * Math.cos(angleHand1);
                hand1Y = pivotY + armLength * Math.sin(angleHand1);
            } else if (elbow1DragAngle > angleElbow1) {
                angleHand1 = angleHand1 + (elbow1DragAngle - angleElbow1);
                angleElbow1 = elbow1DragAngle;

                hand1X = pivotX + armLength * Math.cos(angleHand1);
                hand1Y = pivotY + armLength * Math.sin(angleHand1);
            }

            // Same paint order as the pivot branch: live bones, circle, grey reference, dots, then
            // the ring on the dragged joint.
            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow1X, (float) elbow1Y, linePaint);
            canvas.drawLine((float) elbow1X, (float) elbow1Y, (float) hand1X, (float) hand1Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow2X, (float) elbow2Y, linePaint);
            canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) knee1X, (float) knee1Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
            canvas.drawLine((float) foot1X, (float) foot1Y, (float) foot2X, (float) foot2Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) knee2X, (float) knee2Y, linePaint);
            canvas.drawLine((float) knee2X, (float) knee2Y, (float) tailX, (float) tailY, linePaint);

            arcCenterX = knee1X + (handleX - knee1X) / 2;
            arcCenterY = knee1Y + (handleY - knee1Y) / 2;
            radius = (float) Math.hypot(handleX - knee1X, handleY - knee1Y) / 2;

            canvas.drawCircle((float) arcCenterX, (float) arcCenterY, radius, linePaint);

            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow1X, (float) origElbow1Y, bonePaint);
            canvas.drawLine((float) origElbow1X, (float) origElbow1Y, (float) origHand1X, (float) origHand1Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow2X, (float) origElbow2Y, bonePaint);
            canvas.drawLine((float) origElbow2X, (float) origElbow2Y, (float) origHand2X, (float) origHand2Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origKnee1X, (float) origKnee1Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origFoot1X, (float) origFoot1Y, bonePaint);
            canvas.drawLine((float) origFoot1X, (float) origFoot1Y, (float) origFoot2X, (float) origFoot2Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origKnee2X, (float) origKnee2Y, bonePaint);
            canvas.drawLine((float) origKnee2X, (float) origKnee2Y, (float) origTailX, (float) origTailY, bonePaint);
            canvas.drawCircle((float) origHandleX, (float) origHandleY, (float) origHandleRadius, bonePaint);

            canvas.drawCircle((float) pivotX, (float) pivotY, 6f, accentPaint);
            canvas.drawCircle((float) handleX, (float) handleY, 6f, jointPaint);
            canvas.drawCircle((float) elbow1X, (float) elbow1Y, 6f, jointPaint);
            canvas.drawCircle((float) hand1X, (float) hand1Y, 6f, jointPaint);
            canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
            canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
            canvas.drawCircle((float) tailX, (float) tailY, 6f, jointPaint);
            canvas.drawCircle((float) handleX, (float) handleY, 6f, jointPaint);

            canvas.drawCircle((float) elbow1X, (float) elbow1Y, 10f, circlePaint);

        } else if (draggingHand1) {
            // Hand1 keeps its distance from elbow1
            oldAngle = angleCalc.angleBetween(elbow1X, elbow1Y, hand1X, hand1Y);

            // Hand1 is put handleKnee1Length from elbow1 toward the finger, and elbow1 stays where
            // it is.
            dragDeltaX = touchX - elbow1X;
            dragDeltaY = touchY - elbow1Y;
            dragDistance = (float) Math.hypot(dragDeltaX, dragDeltaY);

            newX = elbow1X + (dragDeltaX / dragDistance) * handleKnee1Length;
            newY = elbow1Y + (dragDeltaY / dragDistance) * handleKnee1Length;

            hand1X = newX;
            hand1Y = newY;

            // Hand1's pivot angle and radius are refreshed so a later elbow1 drag swings it from
            // this new spot.
            angleHand1 = angleCalc.angleBetween(pivotX, pivotY, newX, newY);
            armLength = Math.hypot(hand1Y - pivotY, hand1X - pivotX);
            hand2Length = Math.hypot(hand2Y - pivotY, hand2X - pivotX);

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow1X, (float) elbow1Y, linePaint);
            canvas.drawLine((float) elbow1X, (float) elbow1Y, (float) hand1X, (float) hand1Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow2X, (float) elbow2Y, linePaint);
            canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) knee1X, (float) knee1Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
            canvas.drawLine((float) foot1X, (float) foot1Y, (float) foot2X, (float) foot2Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) knee2X, (float) knee2Y, linePaint);
            canvas.drawLine((float) knee2X, (float) knee2Y, (float) tailX, (float) tailY, linePaint);

            arcCenterX = knee1X + (handleX - knee1X) / 2;
            arcCenterY = knee1Y + (handleY - knee1Y) / 2;
            radius = (float) Math.hypot(handleX - knee1X, handleY - knee1Y) / 2;

            canvas.drawCircle((float) arcCenterX, (float) arcCenterY, radius, linePaint);

            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow1X, (float) origElbow1Y, bonePaint);
            canvas.drawLine((float) origElbow1X, (float) origElbow1Y, (float) origHand1X, (float) origHand1Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow2X, (float) origElbow2Y, bonePaint);
            canvas.drawLine((float) origElbow2X, (float) origElbow2Y, (float) origHand2X, (float) origHand2Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origKnee1X, (float) origKnee1Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origFoot1X, (float) origFoot1Y, bonePaint);
            canvas.drawLine((float) origFoot1X, (float) origFoot1Y, (float) origFoot2X, (float) origFoot2Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origKnee2X, (float) origKnee2Y, bonePaint);
            canvas.drawLine((float) origKnee2X, (float) origKnee2Y, (float) origTailX, (float) origTailY, bonePaint);
            canvas.drawCircle((float) origHandleX, (float) origHandleY, (float) origHandleRadius, bonePaint);

            canvas.drawCircle((float) pivotX, (float) pivotY, 6f, accentPaint);
            canvas.drawCircle((float) elbow1X, (float) elbow1Y, 6f, jointPaint);
            canvas.drawCircle((float) hand1X, (float) hand1Y, 6f, jointPaint);
            canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
            canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
            canvas.drawCircle((float) tailX, (float) tailY, 6f, jointPaint);
            canvas.drawCircle((float) handleX, (float) handleY, 6f, jointPaint);

            canvas.drawCircle((float) hand1X, (float) hand1Y, 10f, circlePaint);

        } else if (draggingElbow2) {
            // Elbow2 keeps its distance from the pivot; hand2 turns with it
            dragDeltaX = touchX - pivotX;
            // Elbow2 is placed on the circle of radius handleKnee1Length around the pivot, in the
            // finger's direction.
            dragDeltaY = touchY - pivotY;
            dragDistance = (float) Math.hypot(dragDeltaX, dragDeltaY);

            newX = pivotX + (dragDeltaX / dragDistance) * handleKnee1Length;
            newY = pivotY + (dragDeltaY / dragDistance) * handleKnee1Length;

            elbow2X = newX;
            elbow2Y = newY;

            elbow2DragAngle = angleCalc.angleBetween(pivotX, pivotY, newX, newY);

            // Hand2 turns around the pivot by elbow2's change of angle, keeping hand2Length.
            // angleKnee1 is the field that holds hand2's angle.
            if (elbow2DragAngle < angleElbow2) {
                angleKnee1 -= angleElbow2 - elbow2DragAngle;
                angleElbow2 = elbow2DragAngle;

                hand2X = pivotX + (float) (hand2Length * Math.cos(angleKnee1));
                hand2Y = pivotY + (float) (hand2Length * Math.sin(angleKnee1));
            } else if (elbow2DragAngle > angleElbow2) {
                angleKnee1 += elbow2DragAngle - angleElbow2;
                angleElbow2 = elbow2DragAngle;

                hand2X = pivotX + hand2Length * Math.cos(angleKnee1);
                hand2Y = pivotY + hand2Length * Math.sin(angleKnee1);
            }

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow1X, (float) elbow1Y, linePaint);
            canvas.drawLine((float) elbow1X, (float) elbow1Y, (float) hand1X, (float) hand1Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow2X, (float) elbow2Y, linePaint);
            canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) knee1X, (float) knee1Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
            canvas.drawLine((float) foot1X, (float) foot1Y, (float) foot2X, (float) foot2Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) knee2X, (float) knee2Y, linePaint);
            canvas.drawLine((float) knee2X, (float) knee2Y, (float) tailX, (float) tailY, linePaint);

            arcCenterX = knee1X + (handleX - knee1X) / 2;
            arcCenterY = knee1Y + (handleY - knee1Y) / 2;
            radius = (float) Math.hypot(handleX - knee1X, handleY - knee1Y) / 2;

            canvas.drawCircle((float) arcCenterX, (float) arcCenterY, radius, linePaint);

            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow1X, (float) origElbow1Y, bonePaint);
            canvas.drawLine((float) origElbow1X, (float) origElbow1Y, (float) origHand1X, (float) origHand1Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow2X, (float) origElbow2Y, bonePaint);
            canvas.drawLine((float) origElbow2X, (float) origElbow2Y, (float) origHand2X, (float) origHand2Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origKnee1X, (float) origKnee1Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origFoot1X, (float) origFoot1Y, bonePaint);
            canvas.drawLine((float) origFoot1X, (float) origFoot1Y, (float) origFoot2X, (float) origFoot2Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origKnee2X, (float) origKnee2Y, bonePaint);
            canvas.drawLine((float) origKnee2X, (float) origKnee2Y, (float) origTailX, (float) origTailY, bonePaint);
            canvas.drawCircle((float) origHandleX, (float) origHandleY, (float) origHandleRadius, bonePaint);

            canvas.drawCircle((float) pivotX, (float) pivotY, 6f, accentPaint);
            canvas.drawCircle((float) elbow1X, (float) elbow1Y, 6f, jointPaint);
            canvas.drawCircle((float) hand1X, (float) hand1Y, 6f, jointPaint);
            canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
            canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
            canvas.drawCircle((float) tailX, (float) tailY, 6f, jointPaint);
            canvas.drawCircle((float) handleX, (float) handleY, 6f, jointPaint);

            canvas.drawCircle((float) elbow2X, (float) elbow2Y, 10f, circlePaint);

        } else if (draggingHand2) {
            // Hand2 keeps its distance from elbow2
            dragDeltaX = touchX - elbow2X;
            // Hand2 is put handleKnee1Length from elbow2 toward the finger.
            dragDeltaY = touchY - elbow2Y;
            dragDistance = (float) Math.hypot(dragDeltaX, dragDeltaY);

            newX = elbow2X + (dragDeltaX / dragDistance) * handleKnee1Length;
            newY = elbow2Y + (dragDeltaY / dragDistance) * handleKnee1Length;

            hand2X = newX;
            hand2Y = newY;

            // Hand2's pivot angle, held in angleKnee1, and its radius are refreshed for the next
            // elbow2 drag. Foot1's pivot angle is read again too.
            angleKnee1 = angleCalc.angleBetween(pivotX, pivotY, newX, newY);
            angleFoot2Pivot = angleCalc.angleBetween(pivotX, pivotY, foot1X, foot1Y);
            hand2Length = Math.hypot(hand2Y - pivotY, hand2X - pivotX);

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow1X, (float) elbow1Y, linePaint);
            canvas.drawLine((float) elbow1X, (float) elbow1Y, (float) hand1X, (float) hand1Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow2X, (float) elbow2Y, linePaint);
            canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) knee1X, (float) knee1Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
            canvas.drawLine((float) foot1X, (float) foot1Y, (float) foot2X, (float) foot2Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) knee2X, (float) knee2Y, linePaint);
            canvas.drawLine((float) knee2X, (float) knee2Y, (float) tailX, (float) tailY, linePaint);

            arcCenterX = knee1X + (handleX - knee1X) / 2;
            arcCenterY = knee1Y + (handleY - knee1Y) / 2;
            radius = (float) Math.hypot(handleX - knee1X, handleY - knee1Y) / 2;

            canvas.drawCircle((float) arcCenterX, (float) arcCenterY, radius, linePaint);

            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow1X, (float) origElbow1Y, bonePaint);
            canvas.drawLine((float) origElbow1X, (float) origElbow1Y, (float) origHand1X, (float) origHand1Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow2X, (float) origElbow2Y, bonePaint);
            canvas.drawLine((float) origElbow2X, (float) origElbow2Y, (float) origHand2X, (float) origHand2Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origKnee1X, (float) origKnee1Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origFoot1X, (float) origFoot1Y, bonePaint);
            canvas.drawLine((float) origFoot1X, (float) origFoot1Y, (float) origFoot2X, (float) origFoot2Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origKnee2X, (float) origKnee2Y, bonePaint);
            canvas.drawLine((float) origKnee2X, (float) origKnee2Y, (float) origTailX, (float) origTailY, bonePaint);
            canvas.drawCircle((float) origHandleX, (float) origHandleY, (float) origHandleRadius, bonePaint);

            canvas.drawCircle((float) pivotX, (float) pivotY, 6f, accentPaint);
            canvas.drawCircle((float) elbow1X, (float) elbow1Y, 6f, jointPaint);
            canvas.drawCircle((float) hand1X, (float) hand1Y, 6f, jointPaint);
            canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
            canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
            canvas.drawCircle((float) tailX, (float) tailY, 6f, jointPaint);
            canvas.drawCircle((float) handleX, (float) handleY, 6f, jointPaint);

            canvas.drawCircle((float) hand2X, (float) hand2Y, 10f, circlePaint);

        } else if (draggingKnee1) {
            // Knee1 sits at twice the bone length from the pivot; the lower parts turn around the pivot with it
            dragDeltaX = touchX - pivotX;
            // Knee1 is set twice handleKnee1Length from the pivot toward the finger. For example,
            // with a length of 200 and the finger straight right of the pivot, knee1 lands 400 px
            // to its right.
            dragDeltaY = touchY - pivotY;
            dragDistance = Math.hypot(dragDeltaX, dragDeltaY);

            newX = handleKnee1Length * 2.0 * (dragDeltaX / dragDistance) + pivotX;
            newY = pivotY + handleKnee1Length * 2.0 * (dragDeltaY / dragDistance);

            knee1X = newX;
            knee1Y = newY;

            // The stored angleFoot1Pivot holds knee1's previous angle around the pivot.
            knee1DragAngle = angleCalc.angleBetween(pivotX, pivotY, newX, newY);

            // Foot2, foot1, the handle, knee2 and the tail all turn about the pivot by the angle
            // knee1 turned, each keeping its own pivot distance, so the lower body moves as one
            // block. angleFoot1Pivot is updated last, because every shift above reads its old
            // value.
            if (knee1DragAngle < angleFoot1Pivot) {
                angleKnee2Pivot -= angleFoot1Pivot - knee1DragAngle;
                foot2X = pivotX + foot2PivotLength * Math.cos(angleKnee2Pivot);
                foot2Y = pivotY + foot2PivotLength * Math.sin(angleKnee2Pivot);

                angleFoot2Pivot -= angleFoot1Pivot - knee1DragAngle;
                foot1X = pivotX + foot1PivotLength * Math.cos(angleFoot2Pivot);
                foot1Y = pivotY + foot1PivotLength * Math.sin(angleFoot2Pivot);

                angleHandlePivot -= angleFoot1Pivot - knee1DragAngle;
                handleX = pivotX + handlePivotLength * Math.cos(angleHandlePivot);
                handleY = pivotY + handlePivotLength * Math.sin(angleHandlePivot);

                knee2PivotAngle -= angleFoot1Pivot - knee1DragAngle;
                knee2X = pivotX + knee2PivotLength * Math.cos(knee2PivotAngle);
                knee2Y = pivotY + knee2PivotLength * Math.sin(knee2PivotAngle);

                angleTailPivot = angleTailPivot - (angleFoot1Pivot - knee1DragAngle);
                tailX = pivotX + tailPivotLength * Math.cos(angleTailPivot);
                tailY = pivotY + tailPivotLength * Math.sin(angleTailPivot);
                angleFoot1Pivot = knee1DragAngle;
            } else if (knee1DragAngle > angleFoot1Pivot) {
                angleKnee2Pivot += knee1DragAngle - angleFoot1Pivot;
                foot2X = pivotX + foot2PivotLength * Math.cos(angleKnee2Pivot);
                foot2Y = pivotY + foot2PivotLength * Math.sin(angleKnee2Pivot);

                angleFoot2Pivot += knee1DragAngle - angleFoot1Pivot;
                foot1X = pivotX + foot1PivotLength * Math.cos(angleFoot2Pivot);
                foot1Y = pivotY + foot1PivotLength * Math.sin(angleFoot2Pivot);

                angleHandlePivot += knee1DragAngle - angleFoot1Pivot;
                handleX = pivotX + handlePivotLength * Math.cos(angleHandlePivot);
                handleY = pivotY + handlePivotLength * Math.sin(angleHandlePivot);

                knee2PivotAngle += knee1DragAngle - angleFoot1Pivot;
                knee2X = pivotX + knee2PivotLength * Math.cos(knee2PivotAngle);
                knee2Y = pivotY + knee2PivotLength * Math.sin(knee2PivotAngle);

                angleTailPivot = angleTailPivot + (knee1DragAngle - angleFoot1Pivot);
                tailX = pivotX + tailPivotLength * Math.cos(angleTailPivot);
                tailY = pivotY + tailPivotLength * Math.sin(angleTailPivot);
                angleFoot1Pivot = knee1DragAngle;
            }

            // Circle centre from the moved knee1 and handle; it is computed again before the
            // circle is drawn.
            arcCenterX = knee1X + (handleX - knee1X) / 2;
            arcCenterY = knee1Y + (handleY - knee1Y) / 2;

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow1X, (float) elbow1Y, linePaint);
            canvas.drawLine((float) elbow1X, (float) elbow1Y, (float) hand1X, (float) hand1Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow2X, (float) elbow2Y, linePaint);
            canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) knee1X, (float) knee1Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
            canvas.drawLine((float) foot1X, (float) foot1Y, (float) foot2X, (float) foot2Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) knee2X, (float) knee2Y, linePaint);
            canvas.drawLine((float) knee2X, (float) knee2Y, (float) tailX, (float) tailY, linePaint);

            arcCenterX = knee1X + (handleX - knee1X) / 2;
            arcCenterY = knee1Y + (handleY - knee1Y) / 2;
            radius = (float) Math.hypot(handleX - knee1X, handleY - knee1Y) / 2;

            canvas.drawCircle((float) arcCenterX, (float) arcCenterY, radius, linePaint);

            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow1X, (float) origElbow1Y, bonePaint);
            canvas.drawLine((float) origElbow1X, (float) origElbow1Y, (float) origHand1X, (float) origHand1Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow2X, (float) origElbow2Y, bonePaint);
            canvas.drawLine((float) origElbow2X, (float) origElbow2Y, (float) origHand2X, (float) origHand2Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origKnee1X, (float) origKnee1Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origFoot1X, (float) origFoot1Y, bonePaint);
            canvas.drawLine((float) origFoot1X, (float) origFoot1Y, (float) origFoot2X, (float) origFoot2Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origKnee2X, (float) origKnee2Y, bonePaint);
            canvas.drawLine((float) origKnee2X, (float) origKnee2Y, (float) origTailX, (float) origTailY, bonePaint);
            canvas.drawCircle((float) origHandleX, (float) origHandleY, (float) origHandleRadius, bonePaint);

            canvas.drawCircle((float) pivotX, (float) pivotY, 6f, accentPaint);
            canvas.drawCircle((float) elbow1X, (float) elbow1Y, 6f, jointPaint);
            canvas.drawCircle((float) hand1X, (float) hand1Y, 6f, jointPaint);
            canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
            canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
            canvas.drawCircle((float) tailX, (float) tailY, 6f, jointPaint);
            canvas.drawCircle((float) handleX, (float) handleY, 6f, jointPaint);

            canvas.drawCircle((float) knee1X, (float) knee1Y, 10f, circlePaint);

        } else if (draggingFoot1) {
            // Foot1 keeps its distance from knee1; foot2 turns with it
            dragDeltaX = touchX - knee1X;
            // Foot1 is put handleKnee1Length from knee1 toward the finger.
            dragDeltaY = touchY - knee1Y;
            dragDistance = (float) Math.hypot(dragDeltaX, dragDeltaY);

            newX = knee1X + (dragDeltaX / dragDistance) * handleKnee1Length;
            newY = knee1Y + (dragDeltaY / dragDistance) * handleKnee1Length;

            foot1X = newX;
            foot1Y = newY;

            foot1DragAngle = angleCalc.angleBetween(knee1X, knee1Y, newX, newY);

            // Foot2 swings around knee1 by foot1's change of angle, at its knee1 distance
            // foot2Length. baseAngleFoot1 takes the new angle so the next frame adds only the
            // increment.
            if (foot1DragAngle < baseAngleFoot1) {
                baseAngleKnee2 = baseAngleKnee2 - (baseAngleFoot1 - foot1DragAngle);
                baseAngleFoot1 = foot1DragAngle;

                foot2X = knee1X + foot2Length * Math.cos(baseAngleKnee2);
                foot2Y = knee1Y + foot2Length * Math.sin(baseAngleKnee2);
            } else if (foot1DragAngle > baseAngleFoot1) {
                baseAngleKnee2 = baseAngleKnee2 + (foot1DragAngle - baseAngleFoot1);
                baseAngleFoot1 = foot1DragAngle;

                foot2X = knee1X + foot2Length * Math.cos(baseAngleKnee2);
                foot2Y = knee1Y + foot2Length * Math.sin(baseAngleKnee2);
            }

            // The pivot-based radii and angles of foot1 and foot2 are refreshed so a later knee1
            // drag carries them from here.
            foot1PivotLength = Math.hypot(foot1Y - pivotY, foot1X - pivotX);
            foot2PivotLength = Math.hypot(foot2Y - pivotY, foot2X - pivotX);
            angleKnee2Pivot = angleCalc.angleBetween(pivotX, pivotY, foot2X, foot2Y);
            angleFoot2Pivot = angleCalc.angleBetween(pivotX, pivotY, foot1X, foot1Y);
            angleCalc.angleBetween(knee1X, knee1Y, foot1X, foot1Y);

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow1X, (float) elbow1Y, linePaint);
            canvas.drawLine((float) elbow1X, (float) elbow1Y, (float) hand1X, (float) hand1Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow2X, (float) elbow2Y, linePaint);
            canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) knee1X, (float) knee1Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
            canvas.drawLine((float) foot1X, (float) foot1Y, (float) foot2X, (float) foot2Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) knee2X, (float) knee2Y, linePaint);
            canvas.drawLine((float) knee2X, (float) knee2Y, (float) tailX, (float) tailY, linePaint);

            arcCenterX = knee1X + (handleX - knee1X) / 2;
            arcCenterY = knee1Y + (handleY - knee1Y) / 2;
            radius = (float) Math.hypot(handleX - knee1X, handleY - knee1Y) / 2;

            canvas.drawCircle((float) arcCenterX, (float) arcCenterY, radius, linePaint);

            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow1X, (float) origElbow1Y, bonePaint);
            canvas.drawLine((float) origElbow1X, (float) origElbow1Y, (float) origHand1X, (float) origHand1Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow2X, (float) origElbow2Y, bonePaint);
            canvas.drawLine((float) origElbow2X, (float) origElbow2Y, (float) origHand2X, (float) origHand2Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origKnee1X, (float) origKnee1Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origFoot1X, (float) origFoot1Y, bonePaint);
            canvas.drawLine((float) origFoot1X, (float) origFoot1Y, (float) origFoot2X, (float) origFoot2Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origKnee2X, (float) origKnee2Y, bonePaint);
            canvas.drawLine((float) origKnee2X, (float) origKnee2Y, (float) origTailX, (float) origTailY, bonePaint);
            canvas.drawCircle((float) origHandleX, (float) origHandleY, (float) origHandleRadius, bonePaint);

            canvas.drawCircle((float) pivotX, (float) pivotY, 6f, accentPaint);
            canvas.drawCircle((float) elbow1X, (float) elbow1Y, 6f, jointPaint);
            canvas.drawCircle((float) hand1X, (float) hand1Y, 6f, jointPaint);
            canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
            canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
            canvas.drawCircle((float) tailX, (float) tailY, 6f, jointPaint);
            canvas.drawCircle((float) handleX, (float) handleY, 6f, jointPaint);

            canvas.drawCircle((float) foot1X, (float) foot1Y, 10f, circlePaint);

        } else if (draggingFoot2) {
            // Foot2 keeps its distance from foot1
            dragDeltaX = touchX - foot1X;
            // Foot2 is put handleKnee1Length from foot1 toward the finger.
            dragDeltaY = touchY - foot1Y;
            dragDistance = (float) Math.hypot(dragDeltaX, dragDeltaY);

            newX = foot1X + (dragDeltaX / dragDistance) * handleKnee1Length;
            newY = foot1Y + (dragDeltaY / dragDistance) * handleKnee1Length;

            foot2X = newX;
            foot2Y = newY;

            // Foot2's angle and distance are refreshed from knee1, used by foot1 drags, and from
            // the pivot, used by knee1 drags.
            baseAngleKnee2 = angleCalc.angleBetween(knee1X, knee1Y, newX, newY);
            angleKnee2Pivot = angleCalc.angleBetween(pivotX, pivotY, foot2X, foot2Y);
            foot2Length = Math.hypot(foot2Y - knee1Y, foot2X - knee1X);
            foot2PivotLength = Math.hypot(foot2Y - pivotY, foot2X - pivotX);

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow1X, (float) elbow1Y, linePaint);
            canvas.drawLine((float) elbow1X, (float) elbow1Y, (float) hand1X, (float) hand1Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow2X, (float) elbow2Y, linePaint);
            canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) knee1X, (float) knee1Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
            canvas.drawLine((float) foot1X, (float) foot1Y, (float) foot2X, (float) foot2Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) knee2X, (float) knee2Y, linePaint);
            canvas.drawLine((float) knee2X, (float) knee2Y, (float) tailX, (float) tailY, linePaint);

            canvas.drawCircle((float) pivotX, (float) pivotY, 5f, accentPaint);
            canvas.drawCircle((float) handleX, (float) handleY, 5f, jointPaint);

            arcCenterX = knee1X + (handleX - knee1X) / 2;
            arcCenterY = knee1Y + (handleY - knee1Y) / 2;
            radius = (float) Math.hypot(handleX - knee1X, handleY - knee1Y) / 2;

            canvas.drawCircle((float) arcCenterX, (float) arcCenterY, radius, linePaint);

            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow1X, (float) origElbow1Y, bonePaint);
            canvas.drawLine((float) origElbow1X, (float) origElbow1Y, (float) origHand1X, (float) origHand1Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow2X, (float) origElbow2Y, bonePaint);
            canvas.drawLine((float) origElbow2X, (float) origElbow2Y, (float) origHand2X, (float) origHand2Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origKnee1X, (float) origKnee1Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origFoot1X, (float) origFoot1Y, bonePaint);
            canvas.drawLine((float) origFoot1X, (float) origFoot1Y, (float) origFoot2X, (float) origFoot2Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origKnee2X, (float) origKnee2Y, bonePaint);
            canvas.drawLine((float) origKnee2X, (float) origKnee2Y, (float) origTailX, (float) origTailY, bonePaint);
            canvas.drawCircle((float) origHandleX, (float) origHandleY, (float) origHandleRadius, bonePaint);

            canvas.drawCircle((float) elbow1X, (float) elbow1Y, 6f, jointPaint);
            canvas.drawCircle((float) hand1X, (float) hand1Y, 6f, jointPaint);
            canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
            canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
            canvas.drawCircle((float) tailX, (float) tailY, 6f, jointPaint);
            canvas.drawCircle((float) handleX, (float) handleY, 6f, jointPaint);

            canvas.drawCircle((float) foot2X, (float) foot2Y, 10f, circlePaint);

        } else if (draggingKnee2) {
            // Knee2 keeps its distance from knee1; the tail turns with it
            dragDeltaX = touchX - knee1X;
            // Knee2 is put handleKnee1Length from knee1 toward the finger.
            dragDeltaY = touchY - knee1Y;
            dragDistance = (float) Math.hypot(dragDeltaX, dragDeltaY);

            newX = knee1X + (dragDeltaX / dragDistance) * handleKnee1Length;
            newY = knee1Y + (dragDeltaY / dragDistance) * handleKnee1Length;

            knee2X = newX;
            knee2Y = newY;

            knee2DragAngle = angleCalc.angleBetween(knee1X, knee1Y, newX, newY);

            // The tail swings around knee1, not knee2, by knee2's change of angle, keeping
            // tailLength.
            if (knee2DragAngle < baseAngleKnee1) {
                curAngleKnee2 -= baseAngleKnee1 - knee2DragAngle;
                baseAngleKnee1 = knee2DragAngle;

                tailX = knee1X + (float) (tailLength * Math.cos(curAngleKnee2));
                tailY = knee1Y + (float) (tailLength * Math.sin(curAngleKnee2));
            } else if (knee2DragAngle > baseAngleKnee1) {
                curAngleKnee2 += knee2DragAngle - baseAngleKnee1;
                baseAngleKnee1 = knee2DragAngle;

                tailX = knee1X + tailLength * Math.cos(curAngleKnee2);
                tailY = knee1Y + tailLength * Math.sin(curAngleKnee2);
            }

            // The pivot-based angles and radii of knee2 and the tail are refreshed for the next
            // knee1 drag.
            knee2PivotAngle = angleCalc.angleBetween(pivotX, pivotY, knee2X, knee2Y);
            angleTailPivot = angleCalc.angleBetween(pivotX, pivotY, tailX, tailY);
            knee2PivotLength = Math.hypot(knee2Y - pivotY, knee2X - pivotX);
            tailPivotLength = Math.hypot(tailY - pivotY, tailX - pivotX);

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow1X, (float) elbow1Y, linePaint);
            canvas.drawLine((float) elbow1X, (float) elbow1Y, (float) hand1X, (float) hand1Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow2X, (float) elbow2Y, linePaint);
            canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) knee1X, (float) knee1Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
            canvas.drawLine((float) foot1X, (float) foot1Y, (float) foot2X, (float) foot2Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) knee2X, (float) knee2Y, linePaint);
            canvas.drawLine((float) knee2X, (float) knee2Y, (float) tailX, (float) tailY, linePaint);

            arcCenterX = knee1X + (handleX - knee1X) / 2;
            arcCenterY = knee1Y + (handleY - knee1Y) / 2;
            radius = (float) Math.hypot(handleX - knee1X, handleY - knee1Y) / 2;

            canvas.drawCircle((float) arcCenterX, (float) arcCenterY, radius, linePaint);

            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow1X, (float) origElbow1Y, bonePaint);
            canvas.drawLine((float) origElbow1X, (float) origElbow1Y, (float) origHand1X, (float) origHand1Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow2X, (float) origElbow2Y, bonePaint);
            canvas.drawLine((float) origElbow2X, (float) origElbow2Y, (float) origHand2X, (float) origHand2Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origKnee1X, (float) origKnee1Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origFoot1X, (float) origFoot1Y, bonePaint);
            canvas.drawLine((float) origFoot1X, (float) origFoot1Y, (float) origFoot2X, (float) origFoot2Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origKnee2X, (float) origKnee2Y, bonePaint);
            canvas.drawLine((float) origKnee2X, (float) origKnee2Y, (float) origTailX, (float) origTailY, bonePaint);
            canvas.drawCircle((float) origHandleX, (float) origHandleY, (float) origHandleRadius, bonePaint);

            canvas.drawCircle((float) pivotX, (float) pivotY, 6f, accentPaint);
            canvas.drawCircle((float) elbow1X, (float) elbow1Y, 6f, jointPaint);
            canvas.drawCircle((float) hand1X, (float) hand1Y, 6f, jointPaint);
            canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
            canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
            canvas.drawCircle((float) tailX, (float) tailY, 6f, jointPaint);
            canvas.drawCircle((float) handleX, (float) handleY, 6f, jointPaint);

            canvas.drawCircle((float) knee2X, (float) knee2Y, 10f, circlePaint);

        } else if (draggingTail) {
            // The tail keeps its distance from knee2
            dragDeltaX = touchX - knee2X;
            // The tail is put handleKnee1Length from knee2 toward the finger.
            dragDeltaY = touchY - knee2Y;
            dragDistance = (float) Math.hypot(dragDeltaX, dragDeltaY);

            newX = knee2X + (dragDeltaX / dragDistance) * handleKnee1Length;
            newY = knee2Y + (dragDeltaY / dragDistance) * handleKnee1Length;

            tailX = newX;
            tailY = newY;

            // The tail's angle and distance are refreshed from knee1, used by knee2 drags, and
            // from the pivot, along with knee2's pivot angle, used by knee1 drags.
            curAngleKnee2 = angleCalc.angleBetween(knee1X, knee1Y, newX, newY);
            angleTailPivot = angleCalc.angleBetween(pivotX, pivotY, tailX, tailY);
            tailLength = Math.hypot(tailY - knee1Y, tailX - knee1X);
            tailPivotLength = Math.hypot(tailY - pivotY, tailX - pivotX);
            knee2PivotAngle = angleCalc.angleBetween(pivotX, pivotY, knee2X, knee2Y);

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow1X, (float) elbow1Y, linePaint);
            canvas.drawLine((float) elbow1X, (float) elbow1Y, (float) hand1X, (float) hand1Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow2X, (float) elbow2Y, linePaint);
            canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) knee1X, (float) knee1Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
            canvas.drawLine((float) foot1X, (float) foot1Y, (float) foot2X, (float) foot2Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) knee2X, (float) knee2Y, linePaint);
            canvas.drawLine((float) knee2X, (float) knee2Y, (float) tailX, (float) tailY, linePaint);

            arcCenterX = knee1X + (handleX - knee1X) / 2;
            arcCenterY = knee1Y + (handleY - knee1Y) / 2;
            radius = (float) Math.hypot(handleX - knee1X, handleY - knee1Y) / 2;

            canvas.drawCircle((float) arcCenterX, (float) arcCenterY, radius, linePaint);

            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow1X, (float) origElbow1Y, bonePaint);
            canvas.drawLine((float) origElbow1X, (float) origElbow1Y, (float) origHand1X, (float) origHand1Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow2X, (float) origElbow2Y, bonePaint);
            canvas.drawLine((float) origElbow2X, (float) origElbow2Y, (float) origHand2X, (float) origHand2Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origKnee1X, (float) origKnee1Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origFoot1X, (float) origFoot1Y, bonePaint);
            canvas.drawLine((float) origFoot1X, (float) origFoot1Y, (float) origFoot2X, (float) origFoot2Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origKnee2X, (float) origKnee2Y, bonePaint);
            canvas.drawLine((float) origKnee2X, (float) origKnee2Y, (float) origTailX, (float) origTailY, bonePaint);
            canvas.drawCircle((float) origHandleX, (float) origHandleY, (float) origHandleRadius, bonePaint);

            canvas.drawCircle((float) pivotX, (float) pivotY, 6f, accentPaint);
            canvas.drawCircle((float) elbow1X, (float) elbow1Y, 6f, jointPaint);
            canvas.drawCircle((float) hand1X, (float) hand1Y, 6f, jointPaint);
            canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
            canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
            canvas.drawCircle((float) tailX, (float) tailY, 6f, jointPaint);
            canvas.drawCircle((float) handleX, (float) handleY, 6f, jointPaint);

            canvas.drawCircle((float) tailX, (float) tailY, 10f, circlePaint);

        } else if (draggingHandle) {
            // The handle keeps its distance from knee1; the circle spans knee1 and the handle
            dragDeltaX = touchX - knee1X;
            // The handle is put handleKnee1Length from knee1 toward the finger. Because the
            // circle's diameter runs from knee1 to the handle, its radius becomes half the bone
            // length, for example 100 px for 200.
            dragDeltaY = touchY - knee1Y;
            dragDistance = (float) Math.hypot(dragDeltaX, dragDeltaY);

            newX = knee1X + (dragDeltaX / dragDistance) * handleKnee1Length;
            newY = knee1Y + (dragDeltaY / dragDistance) * handleKnee1Length;

            handleX = newX;
            handleY = newY;

            arcCenterX = knee1X + (newX - knee1X) / 2;
            arcCenterY = knee1Y + (newY - knee1Y) / 2;

            // The handle's pivot angle and radius are refreshed so a knee1 drag carries it from
            // here.
            angleHandlePivot = angleCalc.angleBetween(pivotX, pivotY, newX, newY);
            angleCalc.angleBetween(knee1X, knee1Y, handleX, handleY);
            handlePivotLength = Math.hypot(handleY - pivotY, handleX - pivotX);
            Math.hypot(handleY - knee1Y, handleX - knee1X);

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow1X, (float) elbow1Y, linePaint);
            canvas.drawLine((float) elbow1X, (float) elbow1Y, (float) hand1X, (float) hand1Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow2X, (float) elbow2Y, linePaint);
            canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) knee1X, (float) knee1Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
            canvas.drawLine((float) foot1X, (float) foot1Y, (float) foot2X, (float) foot2Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) knee2X, (float) knee2Y, linePaint);
            canvas.drawLine((float) knee2X, (float) knee2Y, (float) tailX, (float) tailY, linePaint);

            arcCenterX = knee1X + (handleX - knee1X) / 2;
            arcCenterY = knee1Y + (handleY - knee1Y) / 2;
            radius = (float) Math.hypot(handleX - knee1X, handleY - knee1Y) / 2;

            canvas.drawCircle((float) arcCenterX, (float) arcCenterY, radius, linePaint);

            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow1X, (float) origElbow1Y, bonePaint);
            canvas.drawLine((float) origElbow1X, (float) origElbow1Y, (float) origHand1X, (float) origHand1Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow2X, (float) origElbow2Y, bonePaint);
            canvas.drawLine((float) origElbow2X, (float) origElbow2Y, (float) origHand2X, (float) origHand2Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origKnee1X, (float) origKnee1Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origFoot1X, (float) origFoot1Y, bonePaint);
            canvas.drawLine((float) origFoot1X, (float) origFoot1Y, (float) origFoot2X, (float) origFoot2Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origKnee2X, (float) origKnee2Y, bonePaint);
            canvas.drawLine((float) origKnee2X, (float) origKnee2Y, (float) origTailX, (float) origTailY, bonePaint);
            canvas.drawCircle((float) origHandleX, (float) origHandleY, (float) origHandleRadius, bonePaint);

            canvas.drawCircle((float) pivotX, (float) pivotY, 6f, accentPaint);
            canvas.drawCircle((float) elbow1X, (float) elbow1Y, 6f, jointPaint);
            canvas.drawCircle((float) hand1X, (float) hand1Y, 6f, jointPaint);
            canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
            canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
            canvas.drawCircle((float) tailX, (float) tailY, 6f, jointPaint);
            canvas.drawCircle((float) handleX, (float) handleY, 6f, jointPaint);

            canvas.drawCircle((float) handleX, (float) handleY, 10f, circlePaint);

        } else if (draggingZoomHandle) {
            // Move every part by the offset between the touch point and the move icon
            double deltaX = touchX - handleStartX;
            // The gap from the drag icon to the finger is added to every point, including the
            // pivot and the other two right-column icons. The drag icon is then set onto the
            // finger, so a repeat draw with the same touch adds nothing.
            double deltaY = touchY - handleStartY;

            elbow1X += deltaX;
            elbow1Y += deltaY;
            hand1X += deltaX;
            hand1Y += deltaY;
            elbow2X += deltaX;
            elbow2Y += deltaY;
            hand2X += deltaX;
            hand2Y += deltaY;
            knee1X += deltaX;
            knee1Y += deltaY;
            foot1X += deltaX;
            foot1Y += deltaY;
            foot2X += deltaX;
            foot2Y += deltaY;
            knee2X += deltaX;
            knee2Y += deltaY;
            tailX += deltaX;
            tailY += deltaY;
            handleX += deltaX;
            handleY += deltaY;
            arcCenterX += deltaX;
            arcCenterY += deltaY;
            pivotX += deltaX;
            pivotY += deltaY;
            initialZoomX += deltaX;
            initialZoomY += deltaY;
            initialRotateX += deltaX;
            initialRotateY += deltaY;

            // The drag icon is placed last, after its old position has given the offset.
            handleStartX = touchX;
            handleStartY = touchY;

            // The left column is rebuilt 6 baseSize left of the moved right column.
            leftTopX = initialZoomX - baseSize * 6.0;
            leftTopY = initialZoomY;
            leftMidX = initialRotateX - baseSize * 6.0;
            leftMidY = initialRotateY;
            leftBottomX = touchX - baseSize * 6.0;
            leftBottomY = touchY;

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow1X, (float) elbow1Y, linePaint);
            canvas.drawLine((float) elbow1X, (float) elbow1Y, (float) hand1X, (float) hand1Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow2X, (float) elbow2Y, linePaint);
            canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) knee1X, (float) knee1Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
            canvas.drawLine((float) foot1X, (float) foot1Y, (float) foot2X, (float) foot2Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) knee2X, (float) knee2Y, linePaint);
            canvas.drawLine((float) knee2X, (float) knee2Y, (float) tailX, (float) tailY, linePaint);

            arcCenterX = knee1X + (handleX - knee1X) / 2;
            arcCenterY = knee1Y + (handleY - knee1Y) / 2;
            radius = (float) Math.hypot(handleX - knee1X, handleY - knee1Y) / 2;

            canvas.drawCircle((float) arcCenterX, (float) arcCenterY, radius, linePaint);

            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow1X, (float) origElbow1Y, bonePaint);
            canvas.drawLine((float) origElbow1X, (float) origElbow1Y, (float) origHand1X, (float) origHand1Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow2X, (float) origElbow2Y, bonePaint);
            canvas.drawLine((float) origElbow2X, (float) origElbow2Y, (float) origHand2X, (float) origHand2Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origKnee1X, (float) origKnee1Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origFoot1X, (float) origFoot1Y, bonePaint);
            canvas.drawLine((float) origFoot1X, (float) origFoot1Y, (float) origFoot2X, (float) origFoot2Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origKnee2X, (float) origKnee2Y, bonePaint);
            canvas.drawLine((float) origKnee2X, (float) origKnee2Y, (float) origTailX, (float) origTailY, bonePaint);
            canvas.drawCircle((float) origHandleX, (float) origHandleY, (float) origHandleRadius, bonePaint);

            canvas.drawCircle((float) pivotX, (float) pivotY, 6f, accentPaint);
            canvas.drawCircle((float) handleX, (float) handleY, 6f, jointPaint);
            canvas.drawCircle((float) elbow1X, (float) elbow1Y, 6f, jointPaint);
            canvas.drawCircle((float) hand1X, (float) hand1Y, 6f, jointPaint);
            canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
            canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
            canvas.drawCircle((float) tailX, (float) tailY, 6f, jointPaint);
            canvas.drawCircle((float) handleX, (float) handleY, 6f, jointPaint);

            canvas.drawCircle((float) pivotX, (float) pivotY, 10f, circlePaint);

        } else if (zoomLeftTop || zoomRightTop || zoomLeftMid || zoomLeftBottom) {

            // Rotate and scale modes share one paint step after this block, and that step draws no
            // reference skeleton, icons or ring.
            if (zoomLeftTop) {
                // Rotate the figure around the pivot by the angle swept from the rotate icon
                oldAngle = angleCalc.angleBetween(pivotX, pivotY, initialRotateX, initialRotateY);
                Log.e("oldangle", "" + oldAngle);
                // The finger's distance from the pivot is computed here, but the rotation uses
                // only its angle.
                dragDeltaX = touchX - pivotX;
                dragDeltaY = touchY - pivotY;
                dragDistance = (float) Math.hypot(dragDeltaX, dragDeltaY);
                newAngle = angleCalc.angleBetween(pivotX, pivotY, touchX, touchY);
                Log.e("newangle", "" + newAngle);
                // angleDiff is the finger's turn around the pivot since the icon's last position.
                // For example, an icon at 1.00 rad and a finger at 1.20 rad give 0.20, and every
                // bone turns by 0.20.
                double angleDiff = newAngle - oldAngle;
                Log.e("anglediff", "" + angleDiff);

                // All bone directions are read before any point moves. Each is measured from its
                // parent joint, so reading one after its parent had moved would mix old and new
                // positions.
                double partElbow1 = angleCalc.angleBetween(pivotX, pivotY, elbow1X, elbow1Y);
                double partHand1 = angleCalc.angleBetween(elbow1X, elbow1Y, hand1X, hand1Y);
                double partElbow2 = angleCalc.angleBetween(pivotX, pivotY, elbow2X, elbow2Y);
                double partHand2 = angleCalc.angleBetween(elbow2X, elbow2Y, hand2X, hand2Y);
                double partKnee1 = angleCalc.angleBetween(pivotX, pivotY, knee1X, knee1Y);
                double partFoot1 = angleCalc.angleBetween(knee1X, knee1Y, foot1X, foot1Y);
                double partFoot2 = angleCalc.angleBetween(foot1X, foot1Y, foot2X, foot2Y);
                double partKnee2 = angleCalc.angleBetween(knee1X, knee1Y, knee2X, knee2Y);
                double partTail = angleCalc.angleBetween(knee2X, knee2Y, tailX, tailY);
                double partHandle = angleCalc.angleBetween(knee1X, knee1Y, handleX, handleY);

                // Each bone is rebuilt from its already moved parent, parents first, at
                // handleKnee1Length. As a result every bone leaves the rotation at that length,
                // whatever its length was before.
                newX = pivotX + handleKnee1Length * Math.cos(partElbow1 + angleDiff);
                newY = pivotY + handleKnee1Length * Math.sin(partElbow1 + angleDiff);
                elbow1X = newX;
                elbow1Y = newY;

                newX = elbow1X + handleKnee1Length * Math.cos(partHand1 + angleDiff);
                newY = elbow1Y + handleKnee1Length * Math.sin(partHand1 + angleDiff);
                hand1X = newX;
                hand1Y = newY;

                newX = pivotX + handleKnee1Length * Math.cos(partElbow2 + angleDiff);
                newY = pivotY + handleKnee1Length * Math.sin(partElbow2 + angleDiff);
                elbow2X = newX;
                elbow2Y = newY;

                newX = elbow2X + handleKnee1Length * Math.cos(partHand2 + angleDiff);
                newY = elbow2Y + handleKnee1Length * Math.sin(partHand2 + angleDiff);
                hand2X = newX;
                hand2Y = newY;

                // Knee1 is rebuilt at twice the bone length, the same distance the knee1 drag
                // uses.
                newX = pivotX + handleKnee1Length * 2.0 * Math.cos(partKnee1 + angleDiff);
                newY = pivotY + handleKnee1Length * 2.0 * Math.sin(partKnee1 + angleDiff);
                knee1X = newX;
                knee1Y = newY;

                newX = knee1X + handleKnee1Length * Math.cos(partFoot1 + angleDiff);
                newY = knee1Y + handleKnee1Length * Math.sin(partFoot1 + angleDiff);
                foot1X = newX;
                foot1Y = newY;

                newX = foot1X + handleKnee1Length * Math.cos(partFoot2 + angleDiff);
                newY = foot1Y + handleKnee1Length * Math.sin(partFoot2 + angleDiff);
                foot2X = newX;
                foot2Y = newY;

                newX = knee1X + handleKnee1Length * Math.cos(partKnee2 + angleDiff);
                newY = knee1Y + handleKnee1Length * Math.sin(partKnee2 + angleDiff);
                knee2X = newX;
                knee2Y = newY;

                newX = knee2X + handleKnee1Length * Math.cos(partTail + angleDiff);
                newY = knee2Y + handleKnee1Length * Math.sin(partTail + angleDiff);
                tailX = newX;
                tailY = newY;

                newX = knee1X + handleKnee1Length * Math.cos(partHandle + angleDiff);
                newY = knee1Y + handleKnee1Length * Math.sin(partHandle + angleDiff);
                handleX = newX;
                handleY = newY;

                // The icon follows the finger, so the next frame's angleDiff is only the further
                // turn. ACTION_UP puts the icon back below the zoom icon.
                initialRotateX = touchX;
                initialRotateY = touchY;
                Log.e("inside left top", "..." + zoomLeftTop);
                Log.e("onDraw ", "is true");

            } else if (zoomRightTop) {
                // Scale by how much farther from the pivot the touch is than the zoom icon
                Log.e("inside right top", "" + zoomRightTop);
                // Per-axis distances are truncated to whole pixels. The ratio simplifies to the
                // finger's distance over the icon's distance: an icon 300 px from the pivot and a
                // finger 450 px away give 1.5. The zoom icon does not move, so holding the finger
                // still keeps the same ratio.
                int iconDx = (int) (initialZoomX - pivotX);
                int iconDy = (int) (initialZoomY - pivotY);
                double iconDistance = Math.sqrt(iconDx * iconDx + iconDy * iconDy);
                int touchDx = (int) (touchX - pivotX);
                int touchDy = (int) (touchY - pivotY);
                double ratio = (Math.sqrt(touchDx * touchDx + touchDy * touchDy) - iconDistance) / iconDistance + 1.0;
                Log.e("Ratio changed", "" + ratio);
                // applyScale works from the offsets captured at the last release, so the ratio
                // applies to the pose from the start of the gesture.
                applyScale(ratio, touchX, touchY);
                Log.e("onDraw ", "is true");

            } else if (zoomLeftMid) {
                // Rotate the figure around the pivot by the angle swept from the left rotate icon
                Log.e("Inside", "leftMid");
                // Same rotation as the right-column rotate icon, measured from the left rotate
                // icon's position.
                oldAngle = angleCalc.angleBetween(pivotX, pivotY, leftMidX, leftMidY);
                Log.e("oldangle", "" + oldAngle);
                dragDeltaX = touchX - pivotX;
                dragDeltaY = touchY - pivotY;
                dragDistance = (float) Math.hypot(dragDeltaX, dragDeltaY);
                newAngle = angleCalc.angleBetween(pivotX, pivotY, touchX, touchY);
                Log.e("newangle", "" + newAngle);
                double angleDiff = newAngle - oldAngle;
                Log.e("anglediff", "" + angleDiff);

                double partElbow1 = angleCalc.angleBetween(pivotX, pivotY, elbow1X, elbow1Y);
                double partHand1 = angleCalc.angleBetween(elbow1X, elbow1Y, hand1X, hand1Y);
                double partElbow2 = angleCalc.angleBetween(pivotX, pivotY, elbow2X, elbow2Y);
                double partHand2 = angleCalc.angleBetween(elbow2X, elbow2Y, hand2X, hand2Y);
                double partKnee1 = angleCalc.angleBetween(pivotX, pivotY, knee1X, knee1Y);
                double partFoot1 = angleCalc.angleBetween(knee1X, knee1Y, foot1X, foot1Y);
                double partFoot2 = angleCalc.angleBetween(foot1X, foot1Y, foot2X, foot2Y);
                double partKnee2 = angleCalc.angleBetween(knee1X, knee1Y, knee2X, knee2Y);
                double partTail = angleCalc.angleBetween(knee2X, knee2Y, tailX, tailY);
                double partHandle = angleCalc.angleBetween(knee1X, knee1Y, handleX, handleY);

                newX = pivotX + handleKnee1Length * Math.cos(partElbow1 + angleDiff);
                newY = pivotY + handleKnee1Length * Math.sin(partElbow1 + angleDiff);
                elbow1X = newX;
                elbow1Y = newY;

                newX = elbow1X + handleKnee1Length * Math.cos(partHand1 + angleDiff);
                newY = elbow1Y + handleKnee1Length * Math.sin(partHand1 + angleDiff);
                hand1X = newX;
                hand1Y = newY;

                newX = pivotX + handleKnee1Length * Math.cos(partElbow2 + angleDiff);
                newY = pivotY + handleKnee1Length * Math.sin(partElbow2 + angleDiff);
                elbow2X = newX;
                elbow2Y = newY;

                newX = elbow2X + handleKnee1Length * Math.cos(partHand2 + angleDiff);
                newY = elbow2Y + handleKnee1Length * Math.sin(partHand2 + angleDiff);
                hand2X = newX;
                hand2Y = newY;

                newX = pivotX + handleKnee1Length * 2.0 * Math.cos(partKnee1 + angleDiff);
                newY = pivotY + handleKnee1Length * 2.0 * Math.sin(partKnee1 + angleDiff);
                knee1X = newX;
                knee1Y = newY;

                newX = knee1X + handleKnee1Length * Math.cos(partFoot1 + angleDiff);
                newY = knee1Y + handleKnee1Length * Math.sin(partFoot1 + angleDiff);
                foot1X = newX;
                foot1Y = newY;

                newX = foot1X + handleKnee1Length * Math.cos(partFoot2 + angleDiff);
                newY = foot1Y + handleKnee1Length * Math.sin(partFoot2 + angleDiff);
                foot2X = newX;
                foot2Y = newY;

                newX = knee1X + handleKnee1Length * Math.cos(partKnee2 + angleDiff);
                newY = knee1Y + handleKnee1Length * Math.sin(partKnee2 + angleDiff);
                knee2X = newX;
                knee2Y = newY;

                newX = knee2X + handleKnee1Length * Math.cos(partTail + angleDiff);
                newY = knee2Y + handleKnee1Length * Math.sin(partTail + angleDiff);
                tailX = newX;
                tailY = newY;

                newX = knee1X + handleKnee1Length * Math.cos(partHandle + angleDiff);
                newY = knee1Y + handleKnee1Length * Math.sin(partHandle + angleDiff);
                handleX = newX;
                handleY = newY;

                // The left rotate icon follows the finger so the next frame's turn is only the
                // increment.
                leftMidX = touchX;
                leftMidY = touchY;
                Log.e("inside left top", "..." + zoomLeftTop);
                Log.e("onDraw ", "is true");

            } else {
                // Scale by how much farther from the pivot the touch is than the left zoom icon
                Log.e("Inside", "leftBottom");
                Log.e("inside right top", "" + zoomRightTop);
                // Same ratio as the right zoom icon, measured from the left zoom icon, which also
                // stays still while scaling.
                int iconDx = (int) (leftBottomX - pivotX);
                int iconDy = (int) (leftBottomY - pivotY);
                double iconDistance = Math.sqrt(iconDx * iconDx + iconDy * iconDy);
                int touchDx = (int) (touchX - pivotX);
                int touchDy = (int) (touchY - pivotY);
                double ratio = (Math.sqrt(touchDx * touchDx + touchDy * touchDy) - iconDistance) / iconDistance + 1.0;
                Log.e("Ratio changed", "" + ratio);
                applyScale(ratio, touchX, touchY);
                Log.e("onDraw ", "is true");
            }

            // The figure is painted without the grey reference, the icons or a ring.
            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow1X, (float) elbow1Y, linePaint);
            canvas.drawLine((float) elbow1X, (float) elbow1Y, (float) hand1X, (float) hand1Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow2X, (float) elbow2Y, linePaint);
            canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) knee1X, (float) knee1Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
            canvas.drawLine((float) foot1X, (float) foot1Y, (float) foot2X, (float) foot2Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) knee2X, (float) knee2Y, linePaint);
            canvas.drawLine((float) knee2X, (float) knee2Y, (float) tailX, (float) tailY, linePaint);

            arcCenterX = knee1X + (handleX - knee1X) / 2;
            arcCenterY = knee1Y + (handleY - knee1Y) / 2;
            radius = (float) Math.hypot(handleX - knee1X, handleY - knee1Y) / 2;

            canvas.drawCircle((float) arcCenterX, (float) arcCenterY, radius, linePaint);

            canvas.drawCircle((float) pivotX, (float) pivotY, 6f, accentPaint);
            canvas.drawCircle((float) elbow1X, (float) elbow1Y, 6f, jointPaint);
            canvas.drawCircle((float) hand1X, (float) hand1Y, 6f, jointPaint);
            canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
            canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
            canvas.drawCircle((float) tailX, (float) tailY, 6f, jointPaint);
            canvas.drawCircle((float) handleX, (float) handleY, 6f, jointPaint);

        } else if (zoomLeftTopMode) {
            // Move every part by the offset between the touch point and the left move icon
            Log.e("Inside", "leftTop");
            // Gap from the left drag icon to the finger. leftTop is always initialZoom minus 6
            // baseSize, so rebuilding the left column from the shifted right column puts leftTop
            // exactly on the finger.
            double deltaX = touchX - leftTopX;
            double deltaY = touchY - leftTopY;

            elbow1X += deltaX;
            elbow1Y += deltaY;
            hand1X += deltaX;
            hand1Y += deltaY;
            elbow2X += deltaX;
            elbow2Y += deltaY;
            hand2X += deltaX;
            hand2Y += deltaY;
            knee1X += deltaX;
            knee1Y += deltaY;
            foot1X += deltaX;
            foot1Y += deltaY;
            foot2X += deltaX;
            foot2Y += deltaY;
            knee2X += deltaX;
            knee2Y += deltaY;
            tailX += deltaX;
            tailY += deltaY;
            handleX += deltaX;
            handleY += deltaY;
            arcCenterX += deltaX;
            arcCenterY += deltaY;
            pivotX += deltaX;
            pivotY += deltaY;
            initialZoomX += deltaX;
            initialZoomY += deltaY;
            initialRotateX += deltaX;
            initialRotateY += deltaY;
            handleStartX += deltaX;
            handleStartY += deltaY;

            // Both columns move together, so their 6 baseSize spacing is kept.
            leftTopX = initialZoomX - baseSize * 6.0;
            leftTopY = initialZoomY;
            leftMidX = initialRotateX - baseSize * 6.0;
            leftMidY = initialRotateY;
            leftBottomX = handleStartX - baseSize * 6.0;
            leftBottomY = handleStartY;

            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow1X, (float) elbow1Y, linePaint);
            canvas.drawLine((float) elbow1X, (float) elbow1Y, (float) hand1X, (float) hand1Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow2X, (float) elbow2Y, linePaint);
            canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) knee1X, (float) knee1Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
            canvas.drawLine((float) foot1X, (float) foot1Y, (float) foot2X, (float) foot2Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) knee2X, (float) knee2Y, linePaint);
            canvas.drawLine((float) knee2X, (float) knee2Y, (float) tailX, (float) tailY, linePaint);

            arcCenterX = knee1X + (handleX - knee1X) / 2;
            arcCenterY = knee1Y + (handleY - knee1Y) / 2;
            radius = (float) Math.hypot(handleX - knee1X, handleY - knee1Y) / 2;

            canvas.drawCircle((float) arcCenterX, (float) arcCenterY, radius, linePaint);

            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow1X, (float) origElbow1Y, bonePaint);
            canvas.drawLine((float) origElbow1X, (float) origElbow1Y, (float) origHand1X, (float) origHand1Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow2X, (float) origElbow2Y, bonePaint);
            canvas.drawLine((float) origElbow2X, (float) origElbow2Y, (float) origHand2X, (float) origHand2Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origKnee1X, (float) origKnee1Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origFoot1X, (float) origFoot1Y, bonePaint);
            canvas.drawLine((float) origFoot1X, (float) origFoot1Y, (float) origFoot2X, (float) origFoot2Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origKnee2X, (float) origKnee2Y, bonePaint);
            canvas.drawLine((float) origKnee2X, (float) origKnee2Y, (float) origTailX, (float) origTailY, bonePaint);
            canvas.drawCircle((float) origHandleX, (float) origHandleY, (float) origHandleRadius, bonePaint);

            canvas.drawCircle((float) pivotX, (float) pivotY, 6f, accentPaint);
            canvas.drawCircle((float) handleX, (float) handleY, 6f, jointPaint);
            canvas.drawCircle((float) elbow1X, (float) elbow1Y, 6f, jointPaint);
            canvas.drawCircle((float) hand1X, (float) hand1Y, 6f, jointPaint);
            canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
            canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
            canvas.drawCircle((float) tailX, (float) tailY, 6f, jointPaint);
            canvas.drawCircle((float) handleX, (float) handleY, 6f, jointPaint);

            canvas.drawCircle((float) pivotX, (float) pivotY, 10f, circlePaint);

        } else if (showTopLeft) {
            // Draw the pose from the layout
            canvas.drawColor(Color.TRANSPARENT);
            // Lines and 5 px black dots at the start pose; the current coordinates are neither
            // read nor changed.
            canvas.drawLine((float) startPivotX, (float) startPivotY, (float) startElbow1X, (float) startElbow1Y, linePaint);
            canvas.drawLine((float) startElbow1X, (float) startElbow1Y, (float) startHand1X, (float) startHand1Y, linePaint);
            canvas.drawLine((float) startPivotX, (float) startPivotY, (float) startElbow2X, (float) startElbow2Y, linePaint);
            canvas.drawLine((float) startElbow2X, (float) startElbow2Y, (float) startHand2X, (float) startHand2Y, linePaint);
            canvas.drawLine((float) startPivotX, (float) startPivotY, (float) startKnee1X, (float) startKnee1Y, linePaint);
            canvas.drawLine((float) startKnee1X, (float) startKnee1Y, (float) startFoot1X, (float) startFoot1Y, linePaint);
            canvas.drawLine((float) startFoot1X, (float) startFoot1Y, (float) startFoot2X, (float) startFoot2Y, linePaint);
            canvas.drawLine((float) startKnee1X, (float) startKnee1Y, (float) startKnee2X, (float) startKnee2Y, linePaint);
            canvas.drawLine((float) startKnee2X, (float) startKnee2Y, (float) startTailX, (float) startTailY, linePaint);

            // The start circle is derived the same way as the live one, with start knee1–handle as
            // its diameter.
            midBlendX = startKnee1X + (startHandleX - startKnee1X) / 2;
            midBlendY = startKnee1Y + (startHandleY - startKnee1Y) / 2;
            startRadius = (float) Math.hypot(startHandleX - startKnee1X, startHandleY - startKnee1Y) / 2;

            canvas.drawCircle((float) midBlendX, (float) midBlendY, startRadius, linePaint);

            canvas.drawCircle((float) startPivotX, (float) startPivotY, 5f, fillPaint);
            canvas.drawCircle((float) startElbow1X, (float) startElbow1Y, 5f, fillPaint);
            canvas.drawCircle((float) startHand1X, (float) startHand1Y, 5f, fillPaint);
            canvas.drawCircle((float) startElbow2X, (float) startElbow2Y, 5f, fillPaint);
            canvas.drawCircle((float) startHand2X, (float) startHand2Y, 5f, fillPaint);
            canvas.drawCircle((float) startKnee1X, (float) startKnee1Y, 5f, fillPaint);
            canvas.drawCircle((float) startFoot1X, (float) startFoot1Y, 5f, fillPaint);
            canvas.drawCircle((float) startFoot2X, (float) startFoot2Y, 5f, fillPaint);
            canvas.drawCircle((float) startKnee2X, (float) startKnee2Y, 5f, fillPaint);
            canvas.drawCircle((float) startTailX, (float) startTailY, 5f, fillPaint);
            canvas.drawCircle((float) startHandleX, (float) startHandleY, 5f, fillPaint);

        } else if (showBottomLeft) {
            // Paints the current pose over the grey reference without moving anything or drawing a
            // ring.
            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow1X, (float) elbow1Y, linePaint);
            canvas.drawLine((float) elbow1X, (float) elbow1Y, (float) hand1X, (float) hand1Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow2X, (float) elbow2Y, linePaint);
            canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) knee1X, (float) knee1Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
            canvas.drawLine((float) foot1X, (float) foot1Y, (float) foot2X, (float) foot2Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) knee2X, (float) knee2Y, linePaint);
            canvas.drawLine((float) knee2X, (float) knee2Y, (float) tailX, (float) tailY, linePaint);

            arcCenterX = knee1X + (handleX - knee1X) / 2;
            arcCenterY = knee1Y + (handleY - knee1Y) / 2;
            radius = (float) Math.hypot(handleX - knee1X, handleY - knee1Y) / 2;

            canvas.drawCircle((float) arcCenterX, (float) arcCenterY, radius, linePaint);

            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow1X, (float) origElbow1Y, bonePaint);
            canvas.drawLine((float) origElbow1X, (float) origElbow1Y, (float) origHand1X, (float) origHand1Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow2X, (float) origElbow2Y, bonePaint);
            canvas.drawLine((float) origElbow2X, (float) origElbow2Y, (float) origHand2X, (float) origHand2Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origKnee1X, (float) origKnee1Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origFoot1X, (float) origFoot1Y, bonePaint);
            canvas.drawLine((float) origFoot1X, (float) origFoot1Y, (float) origFoot2X, (float) origFoot2Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origKnee2X, (float) origKnee2Y, bonePaint);
            canvas.drawLine((float) origKnee2X, (float) origKnee2Y, (float) origTailX, (float) origTailY, bonePaint);
            canvas.drawCircle((float) origHandleX, (float) origHandleY, (float) origHandleRadius, bonePaint);

            canvas.drawCircle((float) pivotX, (float) pivotY, 5f, accentPaint);
            canvas.drawCircle((float) elbow1X, (float) elbow1Y, 6f, jointPaint);
            canvas.drawCircle((float) hand1X, (float) hand1Y, 6f, jointPaint);
            canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
            canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
            canvas.drawCircle((float) tailX, (float) tailY, 6f, jointPaint);
            canvas.drawCircle((float) handleX, (float) handleY, 6f, jointPaint);

        } else if (showBottomRight) {
            // Same display as showBottomLeft, except that the pivot dot is 6 px.
            canvas.drawColor(Color.TRANSPARENT);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow1X, (float) elbow1Y, linePaint);
            canvas.drawLine((float) elbow1X, (float) elbow1Y, (float) hand1X, (float) hand1Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) elbow2X, (float) elbow2Y, linePaint);
            canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
            canvas.drawLine((float) pivotX, (float) pivotY, (float) knee1X, (float) knee1Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
            canvas.drawLine((float) foot1X, (float) foot1Y, (float) foot2X, (float) foot2Y, linePaint);
            canvas.drawLine((float) knee1X, (float) knee1Y, (float) knee2X, (float) knee2Y, linePaint);
            canvas.drawLine((float) knee2X, (float) knee2Y, (float) tailX, (float) tailY, linePaint);

            arcCenterX = knee1X + (handleX - knee1X) / 2;
            arcCenterY = knee1Y + (handleY - knee1Y) / 2;
            radius = (float) Math.hypot(handleX - knee1X, handleY - knee1Y) / 2;

            canvas.drawCircle((float) arcCenterX, (float) arcCenterY, radius, linePaint);

            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow1X, (float) origElbow1Y, bonePaint);
            canvas.drawLine((float) origElbow1X, (float) origElbow1Y, (float) origHand1X, (float) origHand1Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origElbow2X, (float) origElbow2Y, bonePaint);
            canvas.drawLine((float) origElbow2X, (float) origElbow2Y, (float) origHand2X, (float) origHand2Y, bonePaint);
            canvas.drawLine((float) origPivotX, (float) origPivotY, (float) origKnee1X, (float) origKnee1Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origFoot1X, (float) origFoot1Y, bonePaint);
            canvas.drawLine((float) origFoot1X, (float) origFoot1Y, (float) origFoot2X, (float) origFoot2Y, bonePaint);
            canvas.drawLine((float) origKnee1X, (float) origKnee1Y, (float) origKnee2X, (float) origKnee2Y, bonePaint);
            canvas.drawLine((float) origKnee2X, (float) origKnee2Y, (float) origTailX, (float) origTailY, bonePaint);
            canvas.drawCircle((float) origHandleX, (float) origHandleY, (float) origHandleRadius, bonePaint);

            canvas.drawCircle((float) pivotX, (float) pivotY, 6f, accentPaint);
            canvas.drawCircle((float) elbow1X, (float) elbow1Y, 6f, jointPaint);
            canvas.drawCircle((float) hand1X, (float) hand1Y, 6f, jointPaint);
            canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
            canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
            canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
            canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
            canvas.drawCircle((float) tailX, (float) tailY, 6f, jointPaint);
            canvas.drawCircle((float) handleX, (float) handleY, 6f, jointPaint);

        } else if (drawSnapshot) {
            // Draws the stored bitmap unscaled at the top-left corner.
            canvas.drawBitmap(snapshotBitmap, 0.0F, 0.0F, null);
        }

        // The listener is attached from onDraw, so touches are handled only once the view has
        // drawn at least once; later calls set the same listener again.
        setOnTouchListener(this);
    }

    /**
     * Records touches and chooses the mode; the geometry changes only in onDraw, which the
     * invalidate calls here trigger. Every path returns true, so the view keeps receiving the rest
     * of each gesture.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // The detector sees every event first, including those the switch ignores, so a second
        // finger can drive a pinch.
        scaleDetector.onTouchEvent(motionEvent);

        // ANDing the raw action with its masked form leaves only the low byte, the same value
        // getActionMasked returns, so pointer-index bits never reach the switch.
        int maskedAction = motionEvent.getAction() & motionEvent.getActionMasked();

        switch (maskedAction) {
            case MotionEvent.ACTION_MOVE:
                // A move only stores the position; the invalidate at the end makes onDraw apply
                // it.
                touchX = motionEvent.getX();
                touchY = motionEvent.getY();

                break;
            case MotionEvent.ACTION_UP:

                // When the tutorial flag is raised, the release stores TutorialShow as false and
                // shows gifIconLayout. The flag is then cleared either way, so this runs once per
                // raise.
                if (BlankStickman.tutorialShown) {
                    BlankStickman.preferences.edit().putBoolean("TutorialShow", false).commit();

                    BlankStickman.gifIconLayout.setVisibility(View.VISIBLE);

                }

                BlankStickman.tutorialShown = false;

                // The next pinch starts at factor 1 against the offsets that recalculateAngles is
                // about to capture from this pose, so the figure does not jump.
                baseScale = 1;

                // Both rotate icons go back to their places under the zoom icon and the left drag
                // icon, undoing the finger-following of a rotation.
                initialRotateX = initialZoomX;
                initialRotateY = initialZoomY + baseSize * 2.5;

                leftMidX = leftTopX;
                leftMidY = leftTopY + baseSize * 2.5;

                redraw = true;

                // Only the rotate and scale flags are cleared here. The joint drag flags and both
                // move modes stay set until the next ACTION_DOWN.
                zoomRightTop = false;
                zoomLeftTop = false;
                zoomLeftBottom = false;
                zoomLeftMid = false;

                // The angles and offsets are captured before the invalidate, so the next frame and
                // the next gesture start from the released pose.
                recalculateAngles();

                invalidate();

                return true;
            case MotionEvent.ACTION_DOWN:

                // The press position is stored before the hit test so the chosen branch can use it
                // on the draw this event triggers.
                touchX = motionEvent.getX();
                touchY = motionEvent.getY();

                double x = pivotX;
                double y = pivotY;

                // Only the touched control stays selected
                if (touchX < x + BlankStickman.sensitivityX && touchX > x - BlankStickman.sensitivityX && touchY < y + BlankStickman.sensitivityY && touchY > y - BlankStickman.sensitivityY) {
                    // Each joint is hit-tested with a box of ±sensitivityX by ±sensitivityY and
                    // strict bounds, in a fixed order, so where boxes overlap the earlier control
                    // wins. With a sensitivity of 40, a press exactly 40 px off still misses.
                    draggingPivot = true;
                    draggingElbow1 = false;
                    draggingHand1 = false;
                    draggingElbow2 = false;
                    draggingHand2 = false;
                    draggingKnee1 = false;
                    draggingFoot1 = false;
                    draggingFoot2 = false;
                    draggingKnee2 = false;
                    draggingTail = false;
                    draggingHandle = false;
                    draggingZoomHandle = false;
                    zoomRightTop = false;
                    zoomLeftTop = false;
                    zoomLeftTopMode = false;
                    zoomLeftMid = false;
                    zoomLeftBottom = false;

                } else if (touchX < elbow1X + BlankStickman.sensitivityX && touchX > elbow1X - BlankStickman.sensitivityX && touchY < elbow1Y + BlankStickman.sensitivityY && touchY > elbow1Y - BlankStickman.sensitivityY) {
                    // Elbow1 is tried only after the pivot box has missed.
                    draggingPivot = false;
                    draggingElbow1 = true;
                    draggingHand1 = false;
                    draggingElbow2 = false;
                    draggingHand2 = false;
                    draggingKnee1 = false;
                    draggingFoot1 = false;
                    draggingFoot2 = false;
                    draggingKnee2 = false;
                    draggingTail = false;
                    draggingHandle = false;
                    draggingZoomHandle = false;
                    zoomRightTop = false;
                    zoomLeftTop = false;
                    zoomLeftTopMode = false;
                    zoomLeftMid = false;
                    zoomLeftBottom = false;

                } else if (touchX < hand1X + BlankStickman.sensitivityX && touchX > hand1X - BlankStickman.sensitivityX && touchY < hand1Y + BlankStickman.sensitivityY && touchY > hand1Y - BlankStickman.sensitivityY) {
                    // Hand1 box; reached only when the pivot and elbow1 boxes missed.
                    draggingPivot = false;
                    draggingElbow1 = false;
                    draggingHand1 = true;
                    draggingElbow2 = false;
                    draggingHand2 = false;
                    draggingKnee1 = false;
                    draggingFoot1 = false;
                    draggingFoot2 = false;
                    draggingKnee2 = false;
                    draggingTail = false;
                    draggingHandle = false;
                    draggingZoomHandle = false;
                    zoomRightTop = false;
                    zoomLeftTop = false;
                    zoomLeftTopMode = false;
                    zoomLeftMid = false;
                    zoomLeftBottom = false;

                } else if (touchX < elbow2X + BlankStickman.sensitivityX && touchX > elbow2X - BlankStickman.sensitivityX && touchY < elbow2Y + BlankStickman.sensitivityY && touchY > elbow2Y - BlankStickman.sensitivityY) {
                    // Elbow2 box, after the first arm.
                    draggingPivot = false;
                    draggingElbow1 = false;
                    draggingHand1 = false;
                    draggingElbow2 = true;
                    draggingHand2 = false;
                    draggingKnee1 = false;
                    draggingFoot1 = false;
                    draggingFoot2 = false;
                    draggingKnee2 = false;
                    draggingTail = false;
                    draggingHandle = false;
                    draggingZoomHandle = false;
                    zoomRightTop = false;
                    zoomLeftTop = false;
                    zoomLeftTopMode = false;
                    zoomLeftMid = false;
                    zoomLeftBottom = false;

                } else if (touchX < hand2X + BlankStickman.sensitivityX && touchX > hand2X - BlankStickman.sensitivityX && touchY < hand2Y + BlankStickman.sensitivityY && touchY > hand2Y - BlankStickman.sensitivityY) {
                    // Hand2 box.
                    draggingPivot = false;
                    draggingElbow1 = false;
                    draggingHand1 = false;
                    draggingElbow2 = false;
                    draggingHand2 = true;
                    draggingKnee1 = false;
                    draggingFoot1 = false;
                    draggingFoot2 = false;
                    draggingKnee2 = false;
                    draggingTail = false;
                    draggingHandle = false;
                    draggingZoomHandle = false;
                    zoomRightTop = false;
                    zoomLeftTop = false;
                    zoomLeftTopMode = false;
                    zoomLeftMid = false;
                    zoomLeftBottom = false;

                } else if (touchX < knee1X + BlankStickman.sensitivityX && touchX > knee1X - BlankStickman.sensitivityX && touchY < knee1Y + BlankStickman.sensitivityY && touchY > knee1Y - BlankStickman.sensitivityY) {
                    // Knee1 box, tried before its child joints so a press on knee1 never selects a
                    // nearby foot.
                    draggingPivot = false;
                    draggingElbow1 = false;
                    draggingHand1 = false;
                    draggingElbow2 = false;
                    draggingHand2 = false;
                    draggingKnee1 = true;
                    draggingFoot1 = false;
                    draggingFoot2 = false;
                    draggingKnee2 = false;
                    draggingTail = false;
                    draggingHandle = false;
                    draggingZoomHandle = false;
                    zoomRightTop = false;
                    zoomLeftTop = false;
                    zoomLeftTopMode = false;
                    zoomLeftMid = false;
                    zoomLeftBottom = false;

                } else if (touchX < foot1X + BlankStickman.sensitivityX && touchX > foot1X - BlankStickman.sensitivityX && touchY < foot1Y + BlankStickman.sensitivityY && touchY > foot1Y - BlankStickman.sensitivityY) {
                    // Foot1 box.
                    draggingPivot = false;
                    draggingElbow1 = false;
                    draggingHand1 = false;
                    draggingElbow2 = false;
                    draggingHand2 = false;
                    draggingKnee1 = false;
                    draggingFoot1 = true;
                    draggingFoot2 = false;
                    draggingKnee2 = false;
                    draggingTail = false;
                    draggingHandle = false;
                    draggingZoomHandle = false;
                    zoomRightTop = false;
                    zoomLeftTop = false;
                    zoomLeftTopMode = false;
                    zoomLeftMid = false;
                    zoomLeftBottom = false;

                } else if (touchX < foot2X + BlankStickman.sensitivityX && touchX > foot2X - BlankStickman.sensitivityX && touchY < foot2Y + BlankStickman.sensitivityY && touchY > foot2Y - BlankStickman.sensitivityY) {
                    // Foot2 box.
                    draggingPivot = false;
                    draggingElbow1 = false;
                    draggingHand1 = false;
                    draggingElbow2 = false;
                    draggingHand2 = false;
                    draggingKnee1 = false;
                    draggingFoot1 = false;
                    draggingFoot2 = true;
                    draggingKnee2 = false;
                    draggingTail = false;
                    draggingHandle = false;
                    draggingZoomHandle = false;
                    zoomRightTop = false;
                    zoomLeftTop = false;
                    zoomLeftTopMode = false;
                    zoomLeftMid = false;
                    zoomLeftBottom = false;

                } else if (touchX < knee2X + BlankStickman.sensitivityX && touchX > knee2X - BlankStickman.sensitivityX && touchY < knee2Y + BlankStickman.sensitivityY && touchY > knee2Y - BlankStickman.sensitivityY) {
                    // Knee2 box.
                    draggingPivot = false;
                    draggingElbow1 = false;
                    draggingHand1 = false;
                    draggingElbow2 = false;
                    draggingHand2 = false;
                    draggingKnee1 = false;
                    draggingFoot1 = false;
                    draggingFoot2 = false;
                    draggingKnee2 = true;
                    draggingTail = false;
                    draggingHandle = false;
                    draggingZoomHandle = false;
                    zoomRightTop = false;
                    zoomLeftTop = false;
                    zoomLeftTopMode = false;
                    zoomLeftMid = false;
                    zoomLeftBottom = false;

                } else if (touchX < tailX + BlankStickman.sensitivityX && touchX > tailX - BlankStickman.sensitivityX && touchY < tailY + BlankStickman.sensitivityY && touchY > tailY - BlankStickman.sensitivityY) {
                    // Tail box.
                    draggingPivot = false;
                    draggingElbow1 = false;
                    draggingHand1 = false;
                    draggingElbow2 = false;
                    draggingHand2 = false;
                    draggingKnee1 = false;
                    draggingFoot1 = false;
                    draggingFoot2 = false;
                    draggingKnee2 = false;
                    draggingTail = true;
                    draggingHandle = false;
                    draggingZoomHandle = false;
                    zoomRightTop = false;
                    zoomLeftTop = false;
                    zoomLeftTopMode = false;
                    zoomLeftMid = false;
                    zoomLeftBottom = false;

                } else if (touchX < handleX + BlankStickman.sensitivityX && touchX > handleX - BlankStickman.sensitivityX && touchY < handleY + BlankStickman.sensitivityY && touchY > handleY - BlankStickman.sensitivityY) {
                    // Handle box, the last joint tried.
                    draggingPivot = false;
                    draggingElbow1 = false;
                    draggingHand1 = false;
                    draggingElbow2 = false;
                    draggingHand2 = false;
                    draggingKnee1 = false;
                    draggingFoot1 = false;
                    draggingFoot2 = false;
                    draggingKnee2 = false;
                    draggingTail = false;
                    draggingHandle = true;
                    draggingZoomHandle = false;
                    zoomRightTop = false;
                    zoomLeftTop = false;
                    zoomLeftTopMode = false;
                    zoomLeftMid = false;
                    zoomLeftBottom = false;

                } else if (touchX < handleStartX + BlankStickman.sensitivityX * 2 && touchX > handleStartX - BlankStickman.sensitivityX * 2 && touchY < handleStartY + BlankStickman.sensitivityY * 2 && touchY > handleStartY - BlankStickman.sensitivityY * 2) {
                    // Icons use a box twice the sensitivity each way, twice as wide as a joint's,
                    // but they are tried after every joint, so a joint near an icon still wins.
                    draggingPivot = false;
                    draggingElbow1 = false;
                    draggingHand1 = false;
                    draggingElbow2 = false;
                    draggingHand2 = false;
                    draggingKnee1 = false;
                    draggingFoot1 = false;
                    draggingFoot2 = false;
                    draggingKnee2 = false;
                    draggingTail = false;
                    draggingHandle = false;
                    draggingZoomHandle = true;
                    zoomRightTop = false;
                    zoomLeftTop = false;
                    zoomLeftTopMode = false;
                    zoomLeftMid = false;
                    zoomLeftBottom = false;

                } else if (touchX < initialZoomX + BlankStickman.sensitivityX * 2 && touchX > initialZoomX - BlankStickman.sensitivityX * 2
                        && touchY < initialZoomY + BlankStickman.sensitivityY * 2 && touchY > initialZoomY - BlankStickman.sensitivityY * 2) {
                    // Right zoom icon starts scaling.
                    draggingPivot = false;
                    draggingElbow1 = false;
                    draggingHand1 = false;
                    draggingElbow2 = false;
                    draggingHand2 = false;
                    draggingKnee1 = false;
                    draggingFoot1 = false;
                    draggingFoot2 = false;
                    draggingKnee2 = false;
                    draggingTail = false;
                    draggingHandle = false;
                    draggingZoomHandle = false;
                    zoomRightTop = true;
                    zoomLeftTop = false;
                    zoomLeftTopMode = false;
                    zoomLeftMid = false;
                    zoomLeftBottom = false;

                } else if (touchX < initialRotateX + BlankStickman.sensitivityX * 2 && touchX > initialRotateX - BlankStickman.sensitivityX * 2 && touchY < initialRotateY + BlankStickman.sensitivityY * 2 && touchY > initialRotateY - BlankStickman.sensitivityY * 2) {
                    // Right rotate icon starts rotation.
                    Log.e("making", "left top true");
                    draggingPivot = false;
                    draggingElbow1 = false;
                    draggingHand1 = false;
                    draggingElbow2 = false;
                    draggingHand2 = false;
                    draggingKnee1 = false;
                    draggingFoot1 = false;
                    draggingFoot2 = false;
                    draggingKnee2 = false;
                    draggingTail = false;
                    draggingHandle = false;
                    draggingZoomHandle = false;
                    zoomRightTop = false;
                    zoomLeftTop = true;
                    zoomLeftTopMode = false;
                    zoomLeftMid = false;
                    zoomLeftBottom = false;

                } else if (touchX < leftTopX + BlankStickman.sensitivityX * 2 && touchX > leftTopX - BlankStickman.sensitivityX * 2 &&
                        touchY < leftTopY + BlankStickman.sensitivityY * 2 && touchY > leftTopY - BlankStickman.sensitivityY * 2) {
                    // Left drag icon starts moving the whole figure.
                    Log.e("making", "left top true");
                    draggingPivot = false;
                    draggingElbow1 = false;
                    draggingHand1 = false;
                    draggingElbow2 = false;
                    draggingHand2 = false;
                    draggingKnee1 = false;
                    draggingFoot1 = false;
                    draggingFoot2 = false;
                    draggingKnee2 = false;
                    draggingTail = false;
                    draggingHandle = false;
                    draggingZoomHandle = false;
                    zoomRightTop = false;
                    zoomLeftTop = false;
                    zoomLeftTopMode = true;
                    zoomLeftMid = false;
                    zoomLeftBottom = false;

                } else if (touchX < leftMidX + BlankStickman.sensitivityX * 2 && touchX > leftMidX - BlankStickman.sensitivityX * 2 &&
                        touchY < leftMidY + BlankStickman.sensitivityY * 2 && touchY > leftMidY - BlankStickman.sensitivityY * 2) {
                    // Left rotate icon starts rotation.
                    Log.e("making", "left top true");
                    draggingPivot = false;
                    draggingElbow1 = false;
                    draggingHand1 = false;
                    draggingElbow2 = false;
                    draggingHand2 = false;
                    draggingKnee1 = false;
                    draggingFoot1 = false;
                    draggingFoot2 = false;
                    draggingKnee2 = false;
                    draggingTail = false;
                    draggingHandle = false;
                    draggingZoomHandle = false;
                    zoomRightTop = false;
                    zoomLeftTop = false;
                    zoomLeftTopMode = false;
                    zoomLeftMid = true;
                    zoomLeftBottom = false;

                } else if (touchX < leftBottomX + BlankStickman.sensitivityX * 2 && touchX > leftBottomX - BlankStickman.sensitivityX * 2 &&
                        touchY < leftBottomY + BlankStickman.sensitivityY * 2 && touchY > leftBottomY - BlankStickman.sensitivityY * 2) {
                    // Left zoom icon starts scaling.
                    Log.e("making", "left top true");
                    draggingPivot = false;
                    draggingElbow1 = false;
                    draggingHand1 = false;
                    draggingElbow2 = false;
                    draggingHand2 = false;
                    draggingKnee1 = false;
                    draggingFoot1 = false;
                    draggingFoot2 = false;
                    draggingKnee2 = false;
                    draggingTail = false;
                    draggingHandle = false;
                    draggingZoomHandle = false;
                    zoomRightTop = false;
                    zoomLeftTop = false;
                    zoomLeftTopMode = false;
                    zoomLeftMid = false;
                    zoomLeftBottom = true;

                } else {
                    // A press on nothing clears every mode and moves the rotate icon back. It
                    // returns before redraw is cleared, so the figure and icons keep being drawn
                    // normally.
                    draggingPivot = false;
                    draggingElbow1 = false;
                    draggingHand1 = false;
                    draggingElbow2 = false;
                    draggingHand2 = false;
                    draggingKnee1 = false;
                    draggingFoot1 = false;
                    draggingFoot2 = false;
                    draggingKnee2 = false;
                    draggingTail = false;
                    draggingHandle = false;
                    draggingZoomHandle = false;
                    zoomRightTop = false;
                    zoomLeftTop = false;
                    zoomLeftTopMode = false;
                    zoomLeftMid = false;
                    zoomLeftBottom = false;

                    initialRotateX = initialZoomX;
                    initialRotateY = initialZoomY + baseSize * 2.5;

                    redraw = true;

                    invalidate();

                    return true;
                }

                // A control was hit, so the full repaint is switched off and onDraw paints only
                // the chosen branch. That branch already runs on the invalidate below with the
                // press point, so the control can shift toward where the finger landed inside its
                // box.
                redraw = false;

                break;
            default:
                // Other actions, such as ACTION_CANCEL and secondary pointer events, reach only
                // the scale detector above and trigger no invalidate.
                return true;
        }

        invalidate();
        return true;
    }

    /**
     * Pinch scaling about the pivot, using the same quadrant rule as applyScale but with a factor
     * accumulated across the gesture.
     */
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        /**
         * Per-axis scaled offsets in x/y pairs, one pair per joint in the order elbow1, hand1,
         * elbow2, hand2, knee1, foot1, foot2, knee2, tail, handle. Each is written and read within
         * a single onScale call.
         */
        double scaledLength1;
        double scaledLength2;
        double scaledLength3;
        double scaledLength4;
        double scaledLength5;
        double scaledLength6;
        double scaledLength7;
        double scaledLength8;
        double scaledLength9;
        double scaledLength10;
        double scaledLength11;
        double scaledLength12;

        double scaledLength13;
        double scaledLength14;
        double scaledLength15;
        double scaledLength16;
        double scaledLength17;
        double scaledLength18;
        double scaledLength19;
        double scaledLength20;

        /**
         * getScaleFactor is the change since the previous handled scale event, so multiplying it
         * into baseScale gives the total scale since the last release, which is then applied to
         * the offsets captured at that release. For example, factors 1.1 then 1.2 give 1.1 and
         * then 1.32, so a joint 100 px out goes to 110 and then 132 px.
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Calculate the scale factor

            currentScale = baseScale * detector.getScaleFactor();

            // Elbow1

            scaledLength1 = deltaElbow1X * currentScale;
            // For example, a captured elbow1 offset of 120 by 100 at a total scale of 1.32 becomes
            // 158.4 by 132, placed on elbow1's current side of the pivot.
            scaledLength2 = deltaElbow1Y * currentScale;

            // As in applyScale, a joint level with the pivot on one axis takes the first fitting
            // branch, and its zero offset on that axis makes the sign irrelevant.
            if (elbow1X >= pivotX && elbow1Y >= pivotY) {
                // Elbow1 is to the right and below pivot
                elbow1X = pivotX + scaledLength1;
                elbow1Y = pivotY + scaledLength2;

            } else if (elbow1X >= pivotX && elbow1Y <= pivotY) {
                // Elbow1 is to the right and above pivot
                elbow1X = pivotX + scaledLength1;
                elbow1Y = pivotY - scaledLength2;

            } else if (elbow1X <= pivotX && elbow1Y >= pivotY) {
                // Elbow1 is to the left of pivot and below pivot
                elbow1X = pivotX - scaledLength1;
                elbow1Y = pivotY + scaledLength2;

            } else if (elbow1X <= pivotX && elbow1Y <= pivotY) {
                // Elbow1 is to the left and above pivot
                elbow1X = pivotX - scaledLength1;
                elbow1Y = pivotY - scaledLength2;
            }

            // Hand1

            scaledLength3 = deltaHand1X * currentScale;
            // Hand1 scales about the pivot, so the elbow1–hand1 bone grows by the same total
            // factor.
            scaledLength4 = deltaHand1Y * currentScale;

            if (hand1X >= pivotX && hand1Y >= pivotY) {
                // Hand1 is to the right and below pivot
                hand1X = pivotX + scaledLength3;
                hand1Y = pivotY + scaledLength4;

            } else if (hand1X >= pivotX && hand1Y <= pivotY) {
                // Hand1 is to the right and above pivot
                hand1X = pivotX + scaledLength3;
                hand1Y = pivotY - scaledLength4;

            } else if (hand1X <= pivotX && hand1Y >= pivotY) {
                // Hand1 is to the left of pivot and below pivot
                hand1X = pivotX - scaledLength3;
                hand1Y = pivotY + scaledLength4;

            } else if (hand1X <= pivotX && hand1Y <= pivotY) {
                // Hand1 is to the left and above pivot
                hand1X = pivotX - scaledLength3;
                hand1Y = pivotY - scaledLength4;
            }

            // Elbow2

            scaledLength5 = deltaElbow2X * currentScale;
            // Elbow2 uses the same quadrant rule as elbow1.
            scaledLength6 = deltaElbow2Y * currentScale;

            if (elbow2X >= pivotX && elbow2Y >= pivotY) {
                // Elbow2 is to the right and below pivot
                elbow2X = pivotX + scaledLength5;
                elbow2Y = pivotY + scaledLength6;

            } else if (elbow2X >= pivotX && elbow2Y <= pivotY) {
                // Elbow2 is to the right and above pivot
                elbow2X = pivotX + scaledLength5;
                elbow2Y = pivotY - scaledLength6;

            } else if (elbow2X <= pivotX && elbow2Y >= pivotY) {
                // Elbow2 is to the left of pivot and below pivot
                elbow2X = pivotX - scaledLength5;
                elbow2Y = pivotY + scaledLength6;

            } else if (elbow2X <= pivotX && elbow2Y <= pivotY) {
                // Elbow2 is to the left and above pivot
                elbow2X = pivotX - scaledLength5;
                elbow2Y = pivotY - scaledLength6;
            }

            // Hand2

            scaledLength7 = deltaHand2X * currentScale;
            // Hand2 scales about the pivot along with its elbow.
            scaledLength8 = deltaHand2Y * currentScale;

            if (hand2X >= pivotX && hand2Y >= pivotY) {
                // Hand2 is to the right and below pivot
                hand2X = pivotX + scaledLength7;
                hand2Y = pivotY + scaledLength8;
            } else if (hand2X >= pivotX && hand2Y <= pivotY) {
                // Hand2 is to the right and above pivot
                hand2X = pivotX + scaledLength7;
                hand2Y = pivotY - scaledLength8;
            } else if (hand2X <= pivotX && hand2Y >= pivotY) {
                // Hand2 is to the left of pivot and below pivot
                hand2X = pivotX - scaledLength7;
                hand2Y = pivotY + scaledLength8;
            } else if (hand2X <= pivotX && hand2Y <= pivotY) {
                // Hand2 is to the left and above pivot
                hand2X = pivotX - scaledLength7;
                hand2Y = pivotY - scaledLength8;
            }


            // Knee1

            scaledLength9 = deltaKnee1X * currentScale;
            // Knee1 scales about the pivot like the arm joints.
            scaledLength10 = deltaKnee1Y * currentScale;

            if (knee1X >= pivotX && knee1Y >= pivotY) {
                // Knee1 is to the right and below pivot
                knee1X = pivotX + scaledLength9;
                knee1Y = pivotY + scaledLength10;
            } else if (knee1X >= pivotX && knee1Y <= pivotY) {
                // Knee1 is to the right and above pivot
                knee1X = pivotX + scaledLength9;
                knee1Y = pivotY - scaledLength10;
            } else if (knee1X <= pivotX && knee1Y >= pivotY) {
                // Knee1 is to the left of pivot and below pivot
                knee1X = pivotX - scaledLength9;
                knee1Y = pivotY + scaledLength10;
            } else if (knee1X <= pivotX && knee1Y <= pivotY) {
                // Knee1 is to the left and above pivot
                knee1X = pivotX - scaledLength9;
                knee1Y = pivotY - scaledLength10;
            }

            // Foot1

            scaledLength11 = deltaFoot1X * currentScale;
            // Foot1 scales about the pivot, so the knee1–foot1 bone scales too.
            scaledLength12 = deltaFoot1Y * currentScale;

            if (foot1X >= pivotX && foot1Y >= pivotY) {
                // Foot1 is to the right and below pivot
                foot1X = pivotX + scaledLength11;
                foot1Y = pivotY + scaledLength12;
            } else if (foot1X >= pivotX && foot1Y <= pivotY) {
                // Foot1 is to the right and above pivot
                foot1X = pivotX + scaledLength11;
                foot1Y = pivotY - scaledLength12;
            } else if (foot1X <= pivotX && foot1Y >= pivotY) {
                // Foot1 is to the left of pivot and below pivot
                foot1X = pivotX - scaledLength11;
                foot1Y = pivotY + scaledLength12;
            } else if (foot1X <= pivotX && foot1Y <= pivotY) {
                // Foot1 is to the left and above pivot
                foot1X = pivotX - scaledLength11;
                foot1Y = pivotY - scaledLength12;
            }


            // Foot2

            scaledLength13 = deltaFoot2X * currentScale;
            // Foot2 scales about the pivot; the foot1–foot2 bone follows.
            scaledLength14 = deltaFoot2Y * currentScale;

            if (foot2X >= pivotX && foot2Y >= pivotY) {
                // Foot2 is to the right and below pivot
                foot2X = pivotX + scaledLength13;
                foot2Y = pivotY + scaledLength14;
            } else if (foot2X >= pivotX && foot2Y <= pivotY) {
                // Foot2 is to the right and above pivot
                foot2X = pivotX + scaledLength13;
                foot2Y = pivotY - scaledLength14;
            } else if (foot2X <= pivotX && foot2Y >= pivotY) {
                // Foot2 is to the left of pivot and below pivot
                foot2X = pivotX - scaledLength13;
                foot2Y = pivotY + scaledLength14;
            } else if (foot2X <= pivotX && foot2Y <= pivotY) {
                // Foot2 is to the left and above pivot
                foot2X = pivotX - scaledLength13;
                foot2Y = pivotY - scaledLength14;
            }


            // Knee2

            scaledLength15 = deltaKnee2X * currentScale;
            // Knee2 scales about the pivot; the knee1–knee2 bone follows.
            scaledLength16 = deltaKnee2Y * currentScale;

            if (knee2X >= pivotX && knee2Y >= pivotY) {
                // Knee2 is to the right and below pivot
                knee2X = pivotX + scaledLength15;
                knee2Y = pivotY + scaledLength16;
            } else if (knee2X >= pivotX && knee2Y <= pivotY) {
                // Knee2 is to the right and above pivot
                knee2X = pivotX + scaledLength15;
                knee2Y = pivotY - scaledLength16;
            } else if (knee2X <= pivotX && knee2Y >= pivotY) {
                // Knee2 is to the left of pivot and below pivot
                knee2X = pivotX - scaledLength15;
                knee2Y = pivotY + scaledLength16;
            } else if (knee2X <= pivotX && knee2Y <= pivotY) {
                // Knee2 is to the left and above pivot
                knee2X = pivotX - scaledLength15;
                knee2Y = pivotY - scaledLength16;
            }


            // Tail

            scaledLength17 = deltaTailX * currentScale;
            // The tail scales about the pivot; the knee2–tail bone follows.
            scaledLength18 = deltaTailY * currentScale;

            if (tailX >= pivotX && tailY >= pivotY) {
                // Tail is to the right and below pivot
                tailX = pivotX + scaledLength17;
                tailY = pivotY + scaledLength18;

            } else if (tailX >= pivotX && tailY <= pivotY) {
                // Tail is to the right and above pivot
                tailX = pivotX + scaledLength17;
                tailY = pivotY - scaledLength18;

            } else if (tailX <= pivotX && tailY >= pivotY) {
                // Tail is to the left of pivot and below pivot
                tailX = pivotX - scaledLength17;
                tailY = pivotY + scaledLength18;

            } else if (tailX <= pivotX && tailY <= pivotY) {
                // Tail is to the left and above pivot
                tailX = pivotX - scaledLength17;
                tailY = pivotY - scaledLength18;
            }


            // Handle

            scaledLength19 = deltaHandleX * currentScale;
            // The handle scales about the pivot, so the circle grows with the figure.
            scaledLength20 = deltaHandleY * currentScale;

            if (handleX >= pivotX && handleY >= pivotY) {
                // Handle is to the right and below pivot
                handleX = pivotX + scaledLength19;
                handleY = pivotY + scaledLength20;

            } else if (handleX >= pivotX && handleY <= pivotY) {
                // Handle is to the right and above pivot
                handleX = pivotX + scaledLength19;
                handleY = pivotY - scaledLength20;

            } else if (handleX <= pivotX && handleY >= pivotY) {
                // Handle is to the left of pivot and below pivot
                handleX = pivotX - scaledLength19;
                handleY = pivotY + scaledLength20;

            } else if (handleX <= pivotX && handleY <= pivotY) {
                // Handle is to the left and above pivot
                handleX = pivotX - scaledLength19;
                handleY = pivotY - scaledLength20;
            }

            // Later joint drags take their bone length from the scaled elbow1, so they stay in
            // proportion to the zoom.
            handleKnee1Length = Math.hypot(elbow1Y - pivotY, elbow1X - pivotX);

            // Circle centre and radius follow the scaled knee1 and handle.
            arcCenterX = knee1X + (handleX - knee1X) / 2;
            arcCenterY = knee1Y + (handleY - knee1Y) / 2;
            radius = (float) Math.hypot(handleX - knee1X, handleY - knee1Y) / 2;

            // Storing the total lets the next event's factor build on it; ACTION_UP resets it to
            // 1.
            baseScale = currentScale;
            // With redraw set, the full figure and icons are painted while pinching.
            redraw = true;
            // Redraw the view
            invalidate();
            // Returning true marks the event as handled, so the detector's next factor is measured
            // from this event rather than accumulated further.
            return true;
        }
    }
}
