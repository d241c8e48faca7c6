/*
 * Draws a jointed stick figure with a round head, a grey ghost of its starting pose and six
 * control icons, and lets the user pose, move, turn and resize it by touch. The constructor places
 * every joint from an IsometricLayout sized to the display and copies that pose into the bone and
 * alt fields, then setUpPaintsAndGestures measures the directions, distances and unsigned anchor
 * offsets that later edits depend on. onTouch hit-tests ACTION_DOWN against joints and then icons,
 * sets one flag, stores the pointer on ACTION_MOVE and calls invalidate(), and onDraw applies the
 * flagged edit using the stored touch position before redrawing. ACTION_UP snaps the rotate icons
 * back and reruns the measurement pass so the next edit starts from the pose just made. Pinches go
 * through ScaleListener and the zoom icons through rotatePoints; both rescale the measured anchor
 * offsets.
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
 * Draggable stickman view. Every joint position is derived from sharedScreenLayout in the
 * constructor, and the angles and lengths used for rotation are then measured from those
 * positions.
 *
 * A stickman view whose handle points are kept as offsets from the anchor (anchorX2, anchorY2).
 * Each point can be placed again at any scale from its stored offsets.
 *
 * Touch-driven editor for a jointed stick figure. Each frame, onDraw applies the one pending edit
 * chosen by a flag, then redraws. The flags are tested in a fixed order and the first true one
 * wins, so only one edit runs per frame even if several flags are set.
 *
 * Touch listener for a posable figure: ACTION_DOWN picks at most one handle or icon to drag,
 * ACTION_MOVE only records the pointer, and ACTION_UP resets the drag state and rebuilds paints
 * and distances.
 *
 * Touch-driven view whose points sit at offsets around the anchor (anchorX2, anchorY2); pinching
 * rescales those offsets.
 */
public class PivotRotation_FrontEyesStickman extends View implements View.OnTouchListener {

    /**
     * Static, so all instances share one reference, and each constructor call replaces it with a
     * layout built for the current display. Joint, alt and icon positions are copied out of it
     * only during construction; nothing else in this class reads it afterwards, so changing it
     * later does not move a figure that already exists.
     */
    public static IsometricLayout sharedScreenLayout;// contains coordinates

    /**
     * One percent of the display width in pixels. It is truncated to an int and becomes the stroke
     * width of blackStrokePaint, which draws every limb; a 1080 px wide display gives 10.8, so
     * limbs are drawn 10 px thick.
     */
    double scaledUnit;

    float lastTouchX = 0.0F, lastTouchY = 0.0F;

    /**
     * Created in setUpPaintsAndGestures. onTouch passes it every event before its own switch, so
     * pinch detection runs alongside the single-finger handling, not instead of it.
     */
    ScaleGestureDetector gestureDetector;
    /**
     * Supplies every direction used by the limb edits. Its results are passed straight to Math.cos
     * and Math.sin and their differences are added to stored offsets, so they are treated as
     * radians. setUpPaintsAndDistances replaces it with a new instance on each finger lift.
     */
    AngleCalculator angleCalculator;
    /**
     * bonePaint is a grey 6 px stroke used for the ghost of the starting pose and nothing else;
     * blackFillPaint marks joints of the alt pose; eyePaint and blackDotPaint draw the white eyes
     * and their pupils.
     */
    Paint blackFillPaint, eyePaint, blackDotPaint,bonePaint,orangeFillPaint;
    /**
     * blackStrokePaint has style FILL: drawLine still uses its stroke width, while drawCircle with
     * it paints the head as a solid disc that the eyes are then drawn on. redStrokePaint draws the
     * 10 px ring around the handle being dragged, and dotPaint marks the joints.
     */
    Paint redStrokePaint, blackStrokePaint, dotPaint;
    Canvas drawCanvas;

    /**
     * Chooses the branch that draws the alt pose with small black joints. It is tested after every
     * hit-region and icon flag, so any of those set at the same time wins.
     */
    boolean isDragging = false;
    // draws the whole figure with its icons on every pass
    boolean needsRedraw = true;
    /**
     * isZooming and isRotating each choose a branch that redraws the live figure and the ghost
     * without changing any coordinate; they are tested after isDragging.
     */
    boolean isZooming = false;
    boolean isRotating = false;

    /**
     * These three are decoded during field initialisation, before the constructor body runs.
     * BitmapFactory.decodeResource returns null if a drawable cannot be decoded.
     *
     * These are decoded from resources while the view is being constructed, at their natural size.
     * They keep that size until scaleIcons is called.
     *
     * The three icons are decoded once, when the view is built. Each is drawn twice, at two
     * positions, so there are six controls.
     */
    Bitmap dragBitmap = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.dragging);
    Bitmap zoomIcon = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.zoom);
    Bitmap rotateIcon = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.rotate);

    /**
     * Per-part drag flags. Each one records which body part the current gesture has grabbed.
     *
     * Despite their names, these flags select the whole-figure controls: left eye = first drag
     * icon, mouth = first rotate icon, right eye = first zoom icon, head = second drag icon, body
     * = second rotate icon, nose = second zoom icon, hair = background only.
     */
    boolean draggedLeftEye = false, draggedRightEye = false, draggedMouth = false, draggedNose = false,
            draggedHead = false, draggedBody = false, draggedHair = false;

    Bitmap stickmanBitmap = null;
    /**
     * currentScale is the pinch scale computed in the latest onScale call; that call copies it
     * into baseScale before returning.
     */
    float currentScale = 1.0F, previousScale = 1.0F;

    boolean faceCenterTouched = false, handle7Touched = false, handle8Touched = false, handle5Touched = false,
            leg2AnchorTouched = false, handle6Touched = false, handle2Touched = false, leg8Touched = false,
            leg7Touched = false, moustacheLeftTouched = false, centerTouched = false;

    // radius of the head circle
    float halfUnit;
    float rotationAngle;
    /**
     * Ten percent of the display height and the unit for icon spacing. The icon-moving branches
     * rebuild the left column six of these units left of the right column, and ACTION_UP puts each
     * rotate icon 2.5 units below its column's top icon. Because these use baseSize and not
     * centerDistance, pinching the figure leaves the icon spacing alone.
     */
    double baseSize;
    /**
     * Same pairing for the hand around the anchor: angleOffset2 with armLength2. Hit region 4
     * turns it and hit region 5 resets it.
     *
     * Direction of handle10 as seen from handle6, paired with armLength4. Hit region 9 turns it
     * and hit region 10 resets it.
     *
     * angleOffset5 to angleOffset9 are the directions of handle7, ankle, handle11, handle9 and
     * handle10 as seen from the anchor. Each pairs with the diagonal of the same ordinal, so hit
     * region 6 can swing all of them about the anchor together.
     *
     * Distance from the anchor to handle11, paired with angleOffset7.
     */
    double straightSize, leftSize, legSize, faceSize, angleOffset2, angleOffset4, angleOffset5, diagonalSeventh;
    /**
     * Whole-display size in pixels from the system resources, not the size of this view; both go
     * into the IsometricLayout along with baseSize truncated to an int.
     */
    int screenWidth, screenHeight;

    /**
     * Primary joint coordinates in pixels. They are filled from sharedScreenLayout in the
     * constructor.
     */
    // joints of the figure; the anchor is the point every limb hangs from
    // center of the head circle, needed to draw the eyes
    double anchorX2, anchorY2, elbowX, elbowY, handle3X, handle3Y, handle4X, handle4Y,
            handX, handY, handle6X, handle6Y, handle7X, handle7Y, ankleX, ankleY,
            handle9X, handle9Y, handle10X, handle10Y, handle11X, handle11Y, faceCenterX, faceCenterY;

    // positions of the six control icons
    double anchorY, anchorX, iconBX, iconBY, iconCX, iconCY, iconDX,
            iconDY, iconFX,iconEX,iconFY,iconEY;

    /**
     * Second set of joint coordinates. It starts equal to the primary set, taken from the same
     * layout fields.
     *
     * Pose drawn, with small black dots, when isDragging is the active state.
     */
    double altRootX, altRootY, altElbowX, altElbowY, altArmX, altArmY, altWristX, altWristY,
            altHandX, altHandY, altShoulderX, altShoulderY, altHipX, altHipY, altKneeX, altKneeY,
            altAnkleX, altAnkleY, altToeX, altToeY, altHeadX, altHeadY, altFaceCenterX, altFaceCenterY;

    /**
     * Copies of the primary coordinates taken at construction time. They keep the starting pose
     * while the primary values are moved.
     */
    // figure drawn behind the current one with the bone paint
    double boneAnchorX, boneAnchorY, boneElbowX, boneElbowY, boneHandle3X, boneHandle3Y, boneHandle4X, boneHandle4Y,
            boneHandX, boneHandY, boneHandle6X, boneHandle6Y, boneHandle7X, boneHandle7Y, boneAnkleX, boneAnkleY,
            boneHandle9X, boneHandle9Y, boneHandle10X, boneHandle10Y, copyPointJx, copyPointJy, boneFaceCenterX, boneFaceCenterY;
    /**
     * Radius of the ghost head. It stays at half of baseSize, so the ghost keeps its starting size
     * while the live radius halfUnit is recomputed from handle6 and handle11.
     */
    double boneHalfUnit;

    /**
     * Angles returned by angleCalculator for each point. The pivot is either the root point
     * (anchorX2/Y) or the top joint (handle6X/Y).
     */
    double theta0, theta2Alt;
    double angle6, angle8Alt, angle11Alt;

    /**
     * Unsigned horizontal and vertical distances from the root point. Sign is dropped, so the
     * direction of each point lives only in the theta/angle fields.
     *
     * These offsets are read as distances in rotatePoints, and the direction comes from each
     * point's quadrant. Negative values would flip the side the point lands on.
     */
    double elbowOffsetX, elbowOffsetY, handle3OffsetX, handle3OffsetY, handle4OffsetX, handle4OffsetY,
            handOffsetX, handOffsetY, handle6OffsetX, handle6OffsetY, handle7OffsetX, handle7OffsetY,
            ankleOffsetX, ankleOffsetY, handle9OffsetX, handle9OffsetY,
            handle10OffsetX, handle10OffsetY, handle11OffsetX, handle11OffsetY, centerXLength, centerYLength;

    /**
     * Hit region 6 adds its body-angle delta to this; hit region 11 replaces it with a fresh
     * measurement after placing handle11.
     */
    double angleOffset7;

    /**
     * This stays zero until scaleIcons sets it from the dimension resource.
     *
     * The icons are drawn centred on their points by subtracting half of these sizes. While both
     * are zero, the top-left corner of each icon sits on its point.
     */
    float iconWidth = 0;
    float iconHeight = 0;

    /**
     * Segment length for the single-point drags and the rotate icons. Hit regions 2 to 5 and 7 to
     * 11 put the dragged point this far from its parent, while hit region 6 and the rotate
     * branches put handle6 twice this far from the anchor. It starts equal to baseSize, and only
     * rotatePoints and onScale change it, by re-measuring the anchor-to-elbow distance after
     * scaling.
     */
    double centerDistance;

    /**
     * Head radius of the alt pose, computed like halfUnit but from the altShoulder and altHead
     * points.
     */
    float savedHalfUnit;
    /**
     * distURX, distURY and distUR hold the vector from the current pivot to the touch and its
     * length. Dividing each component by the length gives a unit direction that is then stretched
     * to the segment length; most branches round the length to float before dividing. A touch
     * exactly on the pivot makes the length zero, and the quotients are then NaN.
     */
    double distURX;
    double distURY;
    double distUR;
    /**
     * touchX and touchY hold the latest pointer position, written on ACTION_DOWN and ACTION_MOVE.
     * onDraw reads them when the frame is drawn, so an edit uses the newest position stored by
     * then, and several moves between two frames count as one step.
     */
    double touchX;
    /**
     * newPointX and newPointY carry each computed position before it is copied into a joint field;
     * after a branch they hold only the last point it computed.
     */
    double newPointX;
    double touchY;
    double newPointY;
    /**
     * angleA and angleB are the directions from the anchor to the rotate icon's previous spot and
     * to the touch; their difference is the turn applied in that rotate frame.
     */
    double angleA;
    double angleB;
    /**
     * Direction of the elbow from the anchor as last applied. Hit region 2 compares the new elbow
     * direction with it to get the turn, then moves it up to date; each finger lift re-measures it
     * from the current pose.
     */
    double previousAngle;
    /**
     * Direction of the newly placed elbow, computed in each hit-region-2 frame and compared with
     * previousAngle.
     */
    double lastAngle;
    /**
     * Direction of handle3 from the anchor. Hit region 2 turns it by the elbow's turn, and hit
     * region 3 replaces it with a fresh measurement, so handle3 keeps its angular gap from the
     * elbow while the elbow swings.
     */
    double angleOffset;
    /**
     * Counterpart of previousAngle for handle4: hit region 4 compares handle4's new direction from
     * the anchor with it and turns angleOffset2 by the difference.
     */
    double previousAngle2;
    double lastAngle2;
    /**
     * previousAngle3 and lastAngle3 measure handle7's direction from handle6 rather than the
     * anchor, so hit region 7 swings the ankle about handle6 through angleOffset3.
     */
    double previousAngle3;
    double lastAngle3;
    /**
     * Direction of the ankle from handle6. Hit region 7 turns it with handle7, and hit region 8
     * re-measures it after placing the ankle.
     */
    double angleOffset3;
    /**
     * previousAngle4 and lastAngle4 track handle9's direction from handle6; hit region 9 turns
     * angleOffset4, and with it handle10, by their difference.
     */
    double previousAngle4;
    double lastAngle4;
    /**
     * previousBodyAngle and lastBodyAngle track handle6's direction from the anchor; hit region 6
     * turns five lower points about the anchor by their difference and then advances
     * previousBodyAngle.
     */
    double previousBodyAngle;
    double lastBodyAngle;
    /**
     * Direction of the ankle from the anchor, paired with diagonalSixth for hit region 6; hit
     * regions 7 and 8 re-measure it after moving the ankle.
     */
    double angleOffset6;
    /**
     * Direction of handle9 from the anchor, paired with diagonalEighth; hit regions 9 and 10
     * re-measure it.
     */
    double angleOffset8;
    /**
     * Direction of handle10 from the anchor, paired with diagonalNinth; hit regions 9 and 10
     * re-measure it.
     */
    double angleOffset9;
    /**
     * Distance from the anchor to the hand, used as the hand's radius while hit region 4 turns it.
     * Hit regions 3 and 5 and each lift re-measure it.
     */
    double armLength2;
    /**
     * handle10 keeps this distance from handle6 while hit region 9 turns it; hit region 10 and
     * each lift re-measure it.
     */
    double armLength4;
    /**
     * Distance from handle6 to the ankle. Hit region 7 keeps the ankle at this radius about
     * handle6, and hit region 8 re-measures it.
     */
    double armLength3;
    /**
     * diagonalSixth, diagonalFifth, diagonalEighth and diagonalNinth are the distances from the
     * anchor to the ankle, handle7, handle9 and handle10. Hit region 6 keeps each point at its
     * distance while turning it, and the branches that move those points re-measure them so the
     * next body turn keeps the new shape.
     */
    double diagonalSixth;
    double diagonalFifth;
    double diagonalEighth;
    double diagonalNinth;
    /**
     * The canvas passed to the latest onDraw call. The icons in the needsRedraw block are drawn
     * through this field, which at that moment is the same canvas as the parameter.
     */
    Canvas canvas;
    /**
     * Drawn at the view's top-left corner by the last branch of onDraw, the one chosen by
     * draggedHair.
     */
    Bitmap backgroundBitmap = null;
    /**
     * Set by ACTION_DOWN when the touch falls inside the sensitivity box around the anchor; onDraw
     * then moves the whole figure so the anchor follows the finger.
     */
    boolean hitRegion1 = false;
    /**
     * Touch near the elbow: the elbow swings about the anchor at centerDistance and handle3 turns
     * with it.
     */
    boolean hitRegion2 = false;
    /**
     * Touch near handle3: handle3 is placed centerDistance from the elbow toward the finger.
     */
    boolean hitRegion3 = false;
    /**
     * Touch near handle4: handle4 swings about the anchor and the hand turns with it.
     */
    boolean hitRegion4 = false;
    /**
     * Touch near the hand: the hand is placed centerDistance from handle4.
     */
    boolean hitRegion5 = false;
    /**
     * Touch near handle6: handle6 swings about the anchor at twice centerDistance and every point
     * below it turns with it.
     */
    boolean hitRegion6 = false;
    /**
     * Touch near handle7: handle7 swings about handle6 and the ankle turns with it.
     */
    boolean hitRegion7 = false;
    /**
     * Touch near the ankle: the ankle is placed centerDistance from handle7.
     */
    boolean hitRegion8 = false;
    /**
     * Touch near handle9: handle9 swings about handle6 and handle10 turns with it.
     */
    boolean hitRegion9 = false;
    /**
     * Touch near handle10: handle10 is placed centerDistance from handle9.
     */
    boolean hitRegion10 = false;
    /**
     * Touch near handle11: handle11 swings about handle6 and the head centre moves to the midpoint
     * between them.
     */
    boolean hitRegion11 = false;
    /**
     * Distance from the anchor to handle3. Hit region 2 keeps handle3 at this radius about the
     * anchor, not about the elbow, while the elbow turns; hit region 3 and each lift re-measure
     * it.
     */
    double armLength1;
    double edgeLength1;
    double edgeLength2;
    double edgeLength3;
    /**
     * Pinch scale carried from one onScale call to the next. Each call multiplies it by the
     * detector's per-event factor, so factors 1.1 and then 1.05 give 1.1 and then 1.155. ACTION_UP
     * resets it to 1 because the offsets it multiplies are re-measured at that moment.
     */
    float baseScale = 1.0F;
    double angle1;
    double angle2;
    double angle3;

    /**
     * Field initialisers, including the icon decodes, have run by the time this body starts. The
     * body must set every joint before setUpPaintsAndGestures runs, because that call measures
     * angles and distances from those joints.
     */
    public PivotRotation_FrontEyesStickman(Context context, AttributeSet attrs) {
        super(context, attrs);


        // The unit size is 10% of the full display height, not the view height. On a 1920 px tall
        // display baseSize is 192, halfUnit and boneHalfUnit are 96, and the icon offsets below are
        // 480, 960 and 1152 px.
        baseSize = Resources.getSystem().getDisplayMetrics().heightPixels * 0.1;
        // centerDistance and armLength1 start at one unit; the measurement pass at the end of the
        // constructor overwrites armLength1 with a real distance, while centerDistance keeps this
        // value until something scales the figure.
        centerDistance =baseSize;
        halfUnit = (float) (baseSize / 2.0);
        armLength1 =  baseSize;
        // Logs at error level on every construction, together with the display size below.
        Log.e("Constructor","Two");
        screenWidth=Resources.getSystem().getDisplayMetrics().widthPixels;
        screenHeight=Resources.getSystem().getDisplayMetrics().heightPixels;
        Log.e("Width",screenWidth+"");
        Log.e("Height",screenHeight+"");
        // The layout gets the display size and the unit truncated to whole pixels; all joint and
        // icon positions below come from its fields.
        sharedScreenLayout = new IsometricLayout(screenWidth,screenHeight,(int) baseSize);
        // The stroke width is taken from the width even though every other size here comes from
        // the height.
        scaledUnit=screenWidth * 0.01;
        // The anchor is the point the arms and the torso hang from, and the pivot for hit regions
        // 1 to 6.
        anchorX2 = sharedScreenLayout.originX;
        anchorY2 = sharedScreenLayout.originY;
        elbowX = sharedScreenLayout.rightX;
        elbowY = sharedScreenLayout.rightY;
        handle3X = sharedScreenLayout.rightPointX;
        handle3Y = sharedScreenLayout.rightPointY;
        handle4X = sharedScreenLayout.leftX;
        handle4Y = sharedScreenLayout.leftY;
        handX = sharedScreenLayout.leftPointX;
        handY = sharedScreenLayout.leftPointY;
        // handle6 is the second pivot: handle7, the ankle, handle9, handle10 and handle11 are
        // measured from it as well as from the anchor.
        handle6X = sharedScreenLayout.topX;
        handle6Y = sharedScreenLayout.topY;
        handle7X = sharedScreenLayout.bottomLeftX;
        handle7Y = sharedScreenLayout.bottomLeftY;
        ankleX = sharedScreenLayout.bottomLeftPointX;
        ankleY = sharedScreenLayout.bottomLeftPointY;
        handle9X = sharedScreenLayout.bottomRightX;
        handle9Y = sharedScreenLayout.bottomRightY;
        handle10X = sharedScreenLayout.bottomRightPointX;
        handle10Y = sharedScreenLayout.bottomRightPointY;
        // handle11 and handle6 together define the head: its centre is their midpoint and its
        // radius half their distance.
        handle11X=sharedScreenLayout.centerX;
        handle11Y=sharedScreenLayout.upperY;
        faceCenterX=sharedScreenLayout.centerPointX;
        faceCenterY=sharedScreenLayout.midY;
        // anchorX/anchorY is the zoom icon in the right column, separate from the figure's anchor
        // anchorX2/anchorY2; the zoom branches measure the scale ratio against the distance
        // between the two.
        anchorX = sharedScreenLayout.deepX;
        anchorY = sharedScreenLayout.deepY;
        // Right column, top to bottom: zoom at anchorX/anchorY, rotate at iconB, drag at iconC.
        // The left column, six units across, holds drag at iconD, rotate at iconE and zoom at
        // iconF, level with the matching right-column icons.
        iconBX = anchorX;
        iconBY = anchorY + (2.5) * centerDistance;
        iconCX = anchorX;
        iconCY = anchorY + (5.0) * centerDistance;
        // These use centerDistance where the later icon moves use baseSize; the two are equal at
        // this point, so iconD lands exactly where those moves would put it.
        iconDX = anchorX - (6.0) * centerDistance;
        iconDY = anchorY;
        iconEX=anchorX - (6.0) * centerDistance;
        iconEY=iconBY;
        iconFX=anchorX - (6.0) * centerDistance;
        iconFY=iconCY;
        // The alt set copies the same layout fields as the live joints, so the alt pose starts
        // identical to the live one; only the isDragging branch reads it.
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
        // The bone set copies the live joints before any edit, giving the grey ghost the starting
        // pose. No bone field is written after construction in this class, so the ghost stays put
        // while the figure moves.
        boneAnchorX = anchorX2;
        boneAnchorY = anchorY2;
        boneElbowX = elbowX;
        boneElbowY = elbowY;
        boneHandle3X = handle3X;
        boneHandle3Y = handle3Y;
        boneHandle4X = handle4X;
        boneHandle4Y = handle4Y;
        boneHandX = handX;
        boneHandY = handY;
        boneHandle6X = handle6X;
        boneHandle6Y = handle6Y;
        boneHandle7X = handle7X;
        boneHandle7Y = handle7Y;
        boneAnkleX = ankleX;
        boneAnkleY = ankleY;
        boneHandle9X = handle9X;
        boneHandle9Y = handle9Y;
        boneHandle10X = handle10X;
        boneHandle10Y = handle10Y;
        boneFaceCenterX = faceCenterX;
        boneFaceCenterY = faceCenterY;
        // Half a unit, matching the live head radius set above.
        boneHalfUnit = baseSize / 2;

// setUpPaintsAndGestures builds the paints and the pinch detector and takes the first
// measurements; scaleIcons then resizes the three icon bitmaps once.
setUpPaintsAndGestures();
scaleIcons();
    }

    /**
     * Run on every finger lift. It rebuilds the paints and re-measures every direction, length and
     * unsigned offset from the pose as it now stands, so the next drag turns limbs relative to
     * that pose and the next pinch or zoom scales it rather than the starting pose. It keeps the
     * existing pinch detector and sets needsRedraw.
     */
    private void setUpPaintsAndDistances() {

        Button btnPanel=new Button(getContext());

        // A new calculator replaces the previous one on every lift.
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
        // Truncated to whole pixels, as in setUpPaintsAndGestures.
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
        previousAngle = angleCalculator.angleBetween(anchorX2, anchorY2, elbowX, elbowY);
        // handle3's direction from the anchor, not from the elbow; hit region 2 turns it by the
        // elbow's turn.
        angleOffset = angleCalculator.angleBetween(anchorX2, anchorY2, handle3X, handle3Y);
        // Baselines for the hand and handle4 pair, measured from the anchor like the elbow pair
        // above.
        previousAngle2 = angleCalculator.angleBetween(anchorX2, anchorY2, handle4X, handle4Y);
        angleOffset2 = angleCalculator.angleBetween(anchorX2, anchorY2, handX, handY);
        angleCalculator.angleBetween(handle6X, handle6Y, handle7X, handle7Y);
        // The handle7 and ankle pair and the handle9 and handle10 pair are measured from handle6,
        // so hit regions 7 and 9 turn the lower point about handle6.
        previousAngle3 = angleCalculator.angleBetween(handle6X, handle6Y, handle7X, handle7Y);
        angleOffset3 = angleCalculator.angleBetween(handle6X, handle6Y, ankleX, ankleY);
        previousAngle4 = angleCalculator.angleBetween(handle6X, handle6Y, handle9X, handle9Y);
        angleOffset4 = angleCalculator.angleBetween(handle6X, handle6Y, handle10X, handle10Y);
        angleCalculator.angleBetween(handle6X, handle6Y, handle11X, handle11Y);
        // Baseline for hit region 6, followed by the anchor-based directions of the five points
        // that turn with it.
        previousBodyAngle = angleCalculator.angleBetween(anchorX2, anchorY2, handle6X, handle6Y);
        angleOffset5 = angleCalculator.angleBetween(anchorX2, anchorY2, handle7X, handle7Y);
        angleOffset6 = angleCalculator.angleBetween(anchorX2, anchorY2, ankleX, ankleY);
        angleOffset7 = angleCalculator.angleBetween(anchorX2, anchorY2, handle11X, handle11Y);
        angleOffset8 = angleCalculator.angleBetween(anchorX2, anchorY2, handle9X, handle9Y);
        angleOffset9 = angleCalculator.angleBetween(anchorX2, anchorY2, handle10X, handle10Y);

        // distances of the points from the root point and from the top joint
        Math.hypot(handle11Y - handle6Y, handle11X - handle6X);
        // This replaces the constructor's placeholder armLength1 = baseSize with the measured
        // root-to-handle7 distance.
        armLength1 = Math.hypot(handle3Y - anchorY2, handle3X - anchorX2);
        // Each length pairs with the direction measured from the same pivot above; a direction and
        // a length from different pivots would put the point in the wrong place.
        armLength2 = Math.hypot(handY - anchorY2, handX - anchorX2);
        armLength4 = Math.hypot(handle10Y - handle6Y, handle10X - handle6X);
        armLength3 = Math.hypot(ankleY - handle6Y, ankleX - handle6X);
        diagonalSixth = Math.hypot(ankleY - anchorY2, ankleX - anchorX2);
        diagonalFifth = Math.hypot(handle7Y - anchorY2, handle7X - anchorX2);
        diagonalSeventh = Math.hypot(handle11Y - anchorY2, handle11X - anchorX2);
        diagonalEighth = Math.hypot(handle9Y - anchorY2, handle9X - anchorX2);
        diagonalNinth = Math.hypot(handle10Y - anchorY2, handle10X - anchorX2);

        // horizontal and vertical offsets of the points from the root point
        elbowOffsetX = Math.abs(elbowX - anchorX2);
        // Unsigned offsets from the anchor. rotatePoints and onScale multiply them by a scale and
        // take the signs from each point's side of the anchor; for example an elbow at (400, 300)
        // with the anchor at (500, 500) stores 100 and 200, and a scale of 1.5 later puts it at
        // (350, 200).
        elbowOffsetY = Math.abs(elbowY - anchorY2);
        handle3OffsetX = Math.abs(handle3X - anchorX2);
        handle3OffsetY = Math.abs(handle3Y - anchorY2);
        handle4OffsetX = Math.abs(handle4X - anchorX2);
        handle4OffsetY = Math.abs(handle4Y - anchorY2);
        handOffsetX = Math.abs(handX - anchorX2);
        handOffsetY = Math.abs(handY - anchorY2);
        handle6OffsetX = Math.abs(handle6X - anchorX2);
        handle6OffsetY = Math.abs(handle6Y - anchorY2);
        handle7OffsetX = Math.abs(handle7X - anchorX2);
        handle7OffsetY = Math.abs(handle7Y - anchorY2);
        ankleOffsetX = Math.abs(ankleX - anchorX2);
        ankleOffsetY = Math.abs(ankleY - anchorY2);
        handle9OffsetX = Math.abs(handle9X - anchorX2);
        handle9OffsetY = Math.abs(handle9Y - anchorY2);
        handle10OffsetX = Math.abs(handle10X - anchorX2);
        handle10OffsetY = Math.abs(handle10Y - anchorY2);
        handle11OffsetX = Math.abs(handle11X - anchorX2);
        handle11OffsetY = Math.abs(handle11Y - anchorY2);

        // Set last so the next onDraw also draws the icons and the full figure.
        needsRedraw = true;
    }
    /**
     * Called from the constructor. Besides the pinch detector, it does the same paint set-up and
     * measurement pass as setUpPaintsAndDistances but leaves needsRedraw as it is.
     */
    public void setUpPaintsAndGestures() {

        Button btnPanel = new Button(getContext());

        angleCalculator = new AngleCalculator();
        // The listener reads and writes this view's fields, so pinches change the same joint
        // coordinates the touch branches use.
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
        // A 1080 px wide display gives a scaledUnit of 10.8 and a stroke width of 10.
        blackStrokePaint.setStrokeWidth((int)scaledUnit);

        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.GREEN);

        redStrokePaint = new Paint();
        redStrokePaint.setStyle(Paint.Style.STROKE);
        redStrokePaint.setColor(Color.RED);
        redStrokePaint.setStrokeWidth(3f);

        // angles of the points around the root point and around the top joint
        previousAngle = angleCalculator.angleBetween(anchorX2, anchorY2, elbowX, elbowY);
        // handle3's direction is taken from the anchor, as in setUpPaintsAndDistances.
        angleOffset = angleCalculator.angleBetween(anchorX2, anchorY2, handle3X, handle3Y);
        previousAngle2 = angleCalculator.angleBetween(anchorX2, anchorY2, handle4X, handle4Y);
        angleOffset2 = angleCalculator.angleBetween(anchorX2, anchorY2, handX, handY);
        angleCalculator.angleBetween(handle6X, handle6Y, handle7X, handle7Y);
        previousAngle3 = angleCalculator.angleBetween(handle6X, handle6Y, handle7X, handle7Y);
        angleOffset3 = angleCalculator.angleBetween(handle6X, handle6Y, ankleX, ankleY);
        previousAngle4 = angleCalculator.angleBetween(handle6X, handle6Y, handle9X, handle9Y);
        angleOffset4 = angleCalculator.angleBetween(handle6X, handle6Y, handle10X, handle10Y);
        angleCalculator.angleBetween(handle6X, handle6Y, handle11X, handle11Y);
        previousBodyAngle = angleCalculator.angleBetween(anchorX2, anchorY2, handle6X, handle6Y);
        angleOffset5 = angleCalculator.angleBetween(anchorX2, anchorY2, handle7X, handle7Y);
        angleOffset6 = angleCalculator.angleBetween(anchorX2, anchorY2, ankleX, ankleY);
        angleOffset7 = angleCalculator.angleBetween(anchorX2, anchorY2, handle11X, handle11Y);
        angleOffset8 = angleCalculator.angleBetween(anchorX2, anchorY2, handle9X, handle9Y);
        angleOffset9 = angleCalculator.angleBetween(anchorX2, anchorY2, handle10X, handle10Y);

        // distances of the points from the root point and from the top joint
        Math.hypot(handle11Y - handle6Y, handle11X - handle6X);
        // Replaces the one-unit placeholder set in the constructor with the measured
        // anchor-to-handle3 distance.
        armLength1 = Math.hypot(handle3Y - anchorY2, handle3X - anchorX2);
        armLength2 = Math.hypot(handY - anchorY2, handX - anchorX2);
        armLength4 = Math.hypot(handle10Y - handle6Y, handle10X - handle6X);
        armLength3 = Math.hypot(ankleY - handle6Y, ankleX - handle6X);
        diagonalSixth = Math.hypot(ankleY - anchorY2, ankleX - anchorX2);
        diagonalFifth = Math.hypot(handle7Y - anchorY2, handle7X - anchorX2);
        diagonalSeventh = Math.hypot(handle11Y - anchorY2, handle11X - anchorX2);
        diagonalEighth = Math.hypot(handle9Y - anchorY2, handle9X - anchorX2);
        diagonalNinth = Math.hypot(handle10Y - anchorY2, handle10X - anchorX2);

        // horizontal and vertical offsets of the points from the root point
        elbowOffsetX = Math.abs(elbowX - anchorX2);
        // These are the offsets the first pinch or zoom before any finger lift scales.
        elbowOffsetY = Math.abs(elbowY - anchorY2);
        handle3OffsetX = Math.abs(handle3X - anchorX2);
        handle3OffsetY = Math.abs(handle3Y - anchorY2);
        handle4OffsetX = Math.abs(handle4X - anchorX2);
        handle4OffsetY = Math.abs(handle4Y - anchorY2);
        handOffsetX = Math.abs(handX - anchorX2);
        handOffsetY = Math.abs(handY - anchorY2);
        handle6OffsetX = Math.abs(handle6X - anchorX2);
        handle6OffsetY = Math.abs(handle6Y - anchorY2);
        handle7OffsetX = Math.abs(handle7X - anchorX2);
        handle7OffsetY = Math.abs(handle7Y - anchorY2);
        ankleOffsetX = Math.abs(ankleX - anchorX2);
        ankleOffsetY = Math.abs(ankleY - anchorY2);
        handle9OffsetX = Math.abs(handle9X - anchorX2);
        handle9OffsetY = Math.abs(handle9Y - anchorY2);
        handle10OffsetX = Math.abs(handle10X - anchorX2);
        handle10OffsetY = Math.abs(handle10Y - anchorY2);
        handle11OffsetX = Math.abs(handle11X - anchorX2);
        handle11OffsetY = Math.abs(handle11Y - anchorY2);
    }

    /**
     * Resizes the three icon bitmaps to a square taken from a dimension resource; onDraw centres
     * each icon on its point by subtracting half of iconWidth and iconHeight.
     */
    public void scaleIcons() {
        // getDimension returns pixels for the current density; the int cast drops the fraction, so
        // both fields hold a whole number.
        iconWidth = (int) getResources().getDimension(R.dimen.size25);
        iconHeight = (int) getResources().getDimension(R.dimen.size25);
        // filter false means nearest-neighbour sampling. Each call rescales whatever bitmap the
        // field holds, so a second call would resample an already scaled copy.
        dragBitmap = Bitmap.createScaledBitmap(dragBitmap, (int) iconWidth, (int) iconHeight, false);
        rotateIcon = Bitmap.createScaledBitmap(rotateIcon, (int) iconWidth, (int) iconHeight, false);
        zoomIcon = Bitmap.createScaledBitmap(zoomIcon, (int) iconWidth, (int) iconHeight, false);
    }

    // Places each point at its stored offset from the anchor, scaled, keeping the quadrant it was in.
    public void rotatePoints(double scale, double touchX, double touchY) {

        // Scale factors are applied to the offsets measured at the last lift, not to the current
        // positions, so repeated calls with the same ratio put each point in the same place rather
        // than growing it further.
        double elbowDx = elbowOffsetX * scale;
        double elbowDy = elbowOffsetY * scale;

        // The side comes from the point's current position. Points level with or in line with the
        // anchor satisfy more than one test and take the first matching branch; a point below and
        // to the right keeps both offsets positive, so a 100 by 200 offset at scale 2 lands 200
        // right and 400 down.
        if (elbowX >= anchorX2 && elbowY >= anchorY2) {
            elbowX = anchorX2 + elbowDx;
            elbowY = anchorY2 + elbowDy;
        } else if (elbowX >= anchorX2 && elbowY <= anchorY2) {
            elbowX = anchorX2 + elbowDx;
            elbowY = anchorY2 - elbowDy;
        } else if (elbowX <= anchorX2 && elbowY >= anchorY2) {
            elbowX = anchorX2 - elbowDx;
            elbowY = anchorY2 + elbowDy;
        } else if (elbowX <= anchorX2 && elbowY <= anchorY2) {
            elbowX = anchorX2 - elbowDx;
            elbowY = anchorY2 - elbowDy;
        }

        // handle3 is scaled about the anchor, not about the elbow, so the whole arm stretches away
        // from the anchor.
        double handle3Dx = handle3OffsetX * scale;
        double handle3Dy = handle3OffsetY * scale;

        if (handle3X >= anchorX2 && handle3Y >= anchorY2) {
            handle3X = anchorX2 + handle3Dx;
            handle3Y = anchorY2 + handle3Dy;
        } else if (handle3X >= anchorX2 && handle3Y <= anchorY2) {
            handle3X = anchorX2 + handle3Dx;
            handle3Y = anchorY2 - handle3Dy;
        } else if (handle3X <= anchorX2 && handle3Y >= anchorY2) {
            handle3X = anchorX2 - handle3Dx;
            handle3Y = anchorY2 + handle3Dy;
        } else if (handle3X <= anchorX2 && handle3Y <= anchorY2) {
            handle3X = anchorX2 - handle3Dx;
            handle3Y = anchorY2 - handle3Dy;
        }

        // handle4 and the hand follow the same rule as the elbow and handle3.
        double handle4Dx = handle4OffsetX * scale;
        double handle4Dy = handle4OffsetY * scale;

        if (handle4X >= anchorX2 && handle4Y >= anchorY2) {
            handle4X = anchorX2 + handle4Dx;
            handle4Y = anchorY2 + handle4Dy;
        } else if (handle4X >= anchorX2 && handle4Y <= anchorY2) {
            handle4X = anchorX2 + handle4Dx;
            handle4Y = anchorY2 - handle4Dy;
        } else if (handle4X <= anchorX2 && handle4Y >= anchorY2) {
            handle4X = anchorX2 - handle4Dx;
            handle4Y = anchorY2 + handle4Dy;
        } else if (handle4X <= anchorX2 && handle4Y <= anchorY2) {
            handle4X = anchorX2 - handle4Dx;
            handle4Y = anchorY2 - handle4Dy;
        }

        double handDx = handOffsetX * scale;
        double handDy = handOffsetY * scale;

        if (handX >= anchorX2 && handY >= anchorY2) {
            handX = anchorX2 + handDx;
            handY = anchorY2 + handDy;
        } else if (handX >= anchorX2 && handY <= anchorY2) {
            handX = anchorX2 + handDx;
            handY = anchorY2 - handDy;
        } else if (handX <= anchorX2 && handY >= anchorY2) {
            handX = anchorX2 - handDx;
            handY = anchorY2 + handDy;
        } else if (handX <= anchorX2 && handY <= anchorY2) {
            handX = anchorX2 - handDx;
            handY = anchorY2 - handDy;
        }

        // handle6 is scaled about the anchor, and the points measured from it are also scaled
        // about the anchor, so the lower body keeps its shape.
        double handle6Dx = handle6OffsetX * scale;
        double handle6Dy = handle6OffsetY * scale;

        if (handle6X >= anchorX2 && handle6Y >= anchorY2) {
            handle6X = anchorX2 + handle6Dx;
            handle6Y = anchorY2 + handle6Dy;
        } else if (handle6X >= anchorX2 && handle6Y <= anchorY2) {
            handle6X = anchorX2 + handle6Dx;
            handle6Y = anchorY2 - handle6Dy;
        } else if (handle6X <= anchorX2 && handle6Y >= anchorY2) {
            handle6X = anchorX2 - handle6Dx;
            handle6Y = anchorY2 + handle6Dy;
        } else if (handle6X <= anchorX2 && handle6Y <= anchorY2) {
            handle6X = anchorX2 - handle6Dx;
            handle6Y = anchorY2 - handle6Dy;
        }

        double handle7Dx = handle7OffsetX * scale;
        double handle7Dy = handle7OffsetY * scale;

        if (handle7X >= anchorX2 && handle7Y >= anchorY2) {
            handle7X = anchorX2 + handle7Dx;
            handle7Y = anchorY2 + handle7Dy;
        } else if (handle7X >= anchorX2 && handle7Y <= anchorY2) {
            handle7X = anchorX2 + handle7Dx;
            handle7Y = anchorY2 - handle7Dy;
        } else if (handle7X <= anchorX2 && handle7Y >= anchorY2) {
            handle7X = anchorX2 - handle7Dx;
            handle7Y = anchorY2 + handle7Dy;
        } else if (handle7X <= anchorX2 && handle7Y <= anchorY2) {
            handle7X = anchorX2 - handle7Dx;
            handle7Y = anchorY2 - handle7Dy;
        }

        double ankleDx = ankleOffsetX * scale;
        double ankleDy = ankleOffsetY * scale;

        if (ankleX >= anchorX2 && ankleY >= anchorY2) {
            ankleX = anchorX2 + ankleDx;
            ankleY = anchorY2 + ankleDy;
        } else if (ankleX >= anchorX2 && ankleY <= anchorY2) {
            ankleX = anchorX2 + ankleDx;
            ankleY = anchorY2 - ankleDy;
        } else if (ankleX <= anchorX2 && ankleY >= anchorY2) {
            ankleX = anchorX2 - ankleDx;
            ankleY = anchorY2 + ankleDy;
        } else if (ankleX <= anchorX2 && ankleY <= anchorY2) {
            ankleX = anchorX2 - ankleDx;
            ankleY = anchorY2 - ankleDy;
        }

        double handle9Dx = handle9OffsetX * scale;
        double handle9Dy = handle9OffsetY * scale;

        if (handle9X >= anchorX2 && handle9Y >= anchorY2) {
            handle9X = anchorX2 + handle9Dx;
            handle9Y = anchorY2 + handle9Dy;
        } else if (handle9X >= anchorX2 && handle9Y <= anchorY2) {
            handle9X = anchorX2 + handle9Dx;
            handle9Y = anchorY2 - handle9Dy;
        } else if (handle9X <= anchorX2 && handle9Y >= anchorY2) {
            handle9X = anchorX2 - handle9Dx;
            handle9Y = anchorY2 + handle9Dy;
        } else if (handle9X <= anchorX2 && handle9Y <= anchorY2) {
            handle9X = anchorX2 - handle9Dx;
            handle9Y = anchorY2 - handle9Dy;
        }

        double handle10Dx = handle10OffsetX * scale;
        double handle10Dy = handle10OffsetY * scale;

        if (handle10X >= anchorX2 && handle10Y >= anchorY2) {
            handle10X = anchorX2 + handle10Dx;
            handle10Y = anchorY2 + handle10Dy;
        } else if (handle10X >= anchorX2 && handle10Y <= anchorY2) {
            handle10X = anchorX2 + handle10Dx;
            handle10Y = anchorY2 - handle10Dy;
        } else if (handle10X <= anchorX2 && handle10Y >= anchorY2) {
            handle10X = anchorX2 - handle10Dx;
            handle10Y = anchorY2 + handle10Dy;
        } else if (handle10X <= anchorX2 && handle10Y <= anchorY2) {
            handle10X = anchorX2 - handle10Dx;
            handle10Y = anchorY2 - handle10Dy;
        }

        // handle11 is scaled last, so the head centre and radius below can be derived from it and
        // handle6.
        double handle11Dx = handle11OffsetX * scale;
        double handle11Dy = handle11OffsetY * scale;

        if (handle11X >= anchorX2 && handle11Y >= anchorY2) {
            handle11X = anchorX2 + handle11Dx;
            handle11Y = anchorY2 + handle11Dy;
        } else if (handle11X >= anchorX2 && handle11Y <= anchorY2) {
            handle11X = anchorX2 + handle11Dx;
            handle11Y = anchorY2 - handle11Dy;
        } else if (handle11X <= anchorX2 && handle11Y >= anchorY2) {
            handle11X = anchorX2 - handle11Dx;
            handle11Y = anchorY2 + handle11Dy;
        } else if (handle11X <= anchorX2 && handle11Y <= anchorY2) {
            handle11X = anchorX2 - handle11Dx;
            handle11Y = anchorY2 - handle11Dy;
        }

        // Re-measured from the scaled elbow so that later single-point drags and rotations use the
        // new segment length; an elbow offset of 100 by 200 scaled by 1.5 gives 150 by 300 and a
        // centerDistance of about 335.4.
        centerDistance = Math.hypot(elbowX - anchorX2, elbowY - anchorY2);

        double leftX = handle6X;
        double rightX = handle11X;

        // The head centre is the midpoint of handle6 and handle11; with handle6 at (500, 300) and
        // handle11 at (500, 100) it is (500, 200).
        faceCenterX = leftX + (rightX - leftX) / 2.0D;

        double leftY = handle6Y;
        double rightY = handle11Y;

        faceCenterY = leftY + (rightY - leftY) / 2.0D;

        // Half the handle6-to-handle11 distance, so that pair is a diameter of the head; the
        // example above gives a radius of 100.
        halfUnit = (float) Math.hypot(rightX - leftX, rightY - leftY) / 2.0F;
    }

    /**
     * Each call may first draw the full figure with icons when needsRedraw is set, and then runs
     * at most one edit branch from the else-if chain. The needsRedraw block is a separate if, so
     * it does not stop the chain from running in the same call.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Kept so the icon calls below can draw through the field.
        this.canvas = canvas;

        if (needsRedraw) {
            // A fully transparent colour under the default SRC_OVER blend leaves every pixel as it
            // is, so this call does not erase anything.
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

            // The head is re-derived from handle6 and handle11 here, so any branch that moved them
            // without updating faceCenter or halfUnit is brought in line on the next full redraw.
            faceCenterX = (handle11X - handle6X) / 2.0 + handle6X;
            faceCenterY = handle6Y + (handle11Y - handle6Y) / 2.0;
            halfUnit = (float) Math.hypot(handle11X - handle6X, handle11Y - handle6Y) / 2.0F;

            // Drawn with the FILL paint, so the head is a solid black disc.
            canvas.drawCircle((float) faceCenterX, (float) faceCenterY, halfUnit, blackStrokePaint);
            // Eyes sit a third of the radius left and right of centre and a quarter of the radius
            // up, with radius one sixth; pupils have radius one twelfth. A radius of 96 gives eyes
            // 32 px either side, 24 px up, 16 px across the radius, and 8 px pupils.
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);

            // The anchor is marked with a separate paint from the other joints, which use
            // dotPaint.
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

            // Right column: zoom on anchorX/anchorY, drag on iconC, rotate on iconB. Left column:
            // drag on iconD, zoom on iconF, rotate on iconE. Icons are drawn only in this block,
            // so they vanish while an edit branch is the one drawing.
            this.canvas.drawBitmap(zoomIcon, (float) anchorX - iconWidth / 2.0F, (float) anchorY - iconHeight / 2.0F, null);
            this.canvas.drawBitmap(dragBitmap, (float) iconCX - iconWidth / 2.0F, (float) iconCY - iconHeight / 2.0F, null);
            this.canvas.drawBitmap(rotateIcon, (float) iconBX - iconWidth / 2.0F, (float) iconBY - iconHeight / 2.0F, null);
            this.canvas.drawBitmap(dragBitmap, (float) iconDX - iconWidth / 2.0F, (float) iconDY - iconHeight / 2.0F, null);
            this.canvas.drawBitmap(zoomIcon, (float) iconFX - iconWidth / 2.0F, (float) iconFY - iconHeight / 2.0F, null);
            this.canvas.drawBitmap(rotateIcon, (float) iconEX - iconWidth / 2.0F, (float) iconEY - iconHeight / 2.0F, null);
        }

        // Every branch from here down redraws the figure itself after editing. All hit-region
        // flags are set only on ACTION_DOWN, and ACTION_UP does not clear them, so the same branch
        // runs again on the redraw after a lift.
        if (hitRegion1) {
            // move the whole figure with the anchor
            double deltaX = touchX - anchorX2;
            // The delta is taken before the anchor is overwritten below; moving the anchor first
            // would make it zero and nothing else would follow.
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
            // iconC, the zoom icon and iconB move by the same delta, and the left column is
            // rebuilt six units to their left, so all six icons travel with the figure.
            iconCX = deltaX + iconCX;
            iconCY = deltaY + iconCY;
            anchorX = deltaX + anchorX;
            anchorY = deltaY + anchorY;
            iconBX = deltaX + iconBX;
            iconBY = deltaY + iconBY;
            iconDX = anchorX - baseSize * 6.0;
            iconDY = anchorY;
            iconEX = iconBX - baseSize * 6.0;
            iconEY = iconBY;
            iconFX = iconCX - baseSize * 6.0;
            iconFY = iconCY;
            // Set to the touch point last; the delta already carried every other point by the same
            // amount, so after this frame the anchor sits under the finger.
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

            // Uses the faceCenter moved by the delta and the existing halfUnit; translation does
            // not change the radius.
            canvas.drawCircle((float) faceCenterX, (float) faceCenterY, halfUnit, blackStrokePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 6, eyePaint);
            canvas.drawCircle((float) (faceCenterX - halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (faceCenterX + halfUnit / 3), (float) (faceCenterY - halfUnit / 4), halfUnit / 12, blackDotPaint);

            // The grey ghost is drawn after the live limbs and head, so where they overlap its
            // lines appear on top of them, and under the joint dots drawn next.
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

            // Joint dots are drawn last so every handle stays visible over the ghost.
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

            // The red ring marks the handle being dragged, here the anchor.
            canvas.drawCircle((float) anchorX2, (float) anchorY2, 10, redStrokePaint);

        } else if (hitRegion2) {
            // keep the elbow at a fixed distance from the anchor, in the touch direction
            distUR = (float) Math.hypot(distURX = touchX - anchorX2, distURY = touchY - anchorY2);
            // The elbow is projected onto a circle of radius centerDistance around the anchor in
            // the touch direction. With the anchor at (500, 500), a touch at (600, 500) and
            // centerDistance 192, the elbow lands at (692, 500), whatever the touch distance.
            newPointX = distURX / distUR * centerDistance + anchorX2;
            newPointY = anchorY2 + centerDistance * (distURY / distUR);
            elbowX = newPointX;
            elbowY = newPointY;
            // Compared with previousAngle below; when the two are equal neither branch runs and
            // handle3 stays where it is.
            lastAngle = angleCalculator.angleBetween(anchorX2, anchorY2, newPointX, newPointY);

            // the lower limb turns by the same angle as the upper one
            if (lastAngle < previousAngle) {
                // The difference is subtracted or added to keep the sign of the turn; either way
                // angleOffset moves by lastAngle minus previousAngle. handle3 is then placed
                // armLength1 from the anchor in the new direction, so it orbits the anchor with
                // the elbow.
                angleOffset = angleOffset - (previousAngle - lastAngle);
                previousAngle = lastAngle;
                handle3X = anchorX2 + armLength1 * Math.cos(angleOffset);
                handle3Y = anchorY2 + armLength1 * Math.sin(angleOffset);
            } else if (lastAngle > previousAngle) {
                // previousAngle is advanced in the same step, so the next frame's turn is measured
                // from this elbow position.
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
            // handle3 is placed centerDistance from the elbow toward the touch; the elbow itself
            // does not move.
            angleA = angleCalculator.angleBetween(elbowX, elbowY, handle3X, handle3Y);
            distUR = (float) Math.hypot(distURX = touchX - elbowX, distURY = touchY - elbowY);
            newPointX = elbowX + distURX / distUR * centerDistance;
            newPointY = elbowY + centerDistance * (distURY / distUR);
            handle3X = newPointX;
            handle3Y = newPointY;
            // Re-measured from the anchor so that the next elbow swing in hit region 2 carries
            // handle3 from its new place.
            angleOffset = angleCalculator.angleBetween(anchorX2, anchorY2, newPointX, newPointY);
            armLength1 = Math.hypot(handle3Y - anchorY2, handle3X - anchorX2);
            // Recomputed though the hand does not move in this branch; the value is unchanged
            // unless an earlier edit left it out of date.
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
            // Same projection as hit region 2, with handle4 on the circle of radius centerDistance
            // around the anchor.
            distUR = (float) Math.hypot(distURX = touchX - anchorX2, distURY = touchY - anchorY2);
            newPointX = distURX / distUR * centerDistance + anchorX2;
            newPointY = anchorY2 + centerDistance * (distURY / distUR);
            handle4X = newPointX;
            handle4Y = newPointY;
            lastAngle2 = angleCalculator.angleBetween(anchorX2, anchorY2, newPointX, newPointY);

            if (lastAngle2 < previousAngle2) {
                // The hand turns about the anchor by the same amount handle4 turned and keeps
                // distance armLength2 from it. This branch rounds the offsets to float before
                // adding the anchor; the other branch does not.
                angleOffset2 -= previousAngle2 - lastAngle2;
                previousAngle2 = lastAngle2;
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
            // The hand is placed centerDistance from handle4 toward the touch; handle4 stays
            // fixed.
            distUR = (float) Math.hypot(distURX = touchX - handle4X, distURY = touchY - handle4Y);
            newPointX = handle4X + distURX / distUR * centerDistance;
            newPointY = handle4Y + centerDistance * (distURY / distUR);
            handX = newPointX;
            handY = newPointY;
            // The hand's direction and distance from the anchor are re-measured so that the next
            // handle4 swing carries the hand from here.
            angleOffset2 = angleCalculator.angleBetween(anchorX2, anchorY2, newPointX, newPointY);
            // Refreshes handle7's anchor direction as well, though handle7 does not move in this
            // branch.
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
            // handle6 is held at twice centerDistance from the anchor, so the torso is two
            // segments long; with centerDistance 192 it sits 384 px from the anchor in the touch
            // direction.
            newPointX = centerDistance * 2.0 * (distURX / distUR) + anchorX2;
            newPointY = anchorY2 + centerDistance * 2.0 * (distURY / distUR);
            handle6X = newPointX;
            handle6Y = newPointY;
            lastBodyAngle = angleCalculator.angleBetween(anchorX2, anchorY2, newPointX, newPointY);

            // handle7, the ankle, handle11, handle9 and handle10 each turn about the anchor by the
            // same delta and keep their own anchor distances, so the lower body and head rotate
            // rigidly with the torso.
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
                // Advanced only after all five points are turned, so each uses the same delta.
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

            // The head centre is re-derived from handle6 and the turned handle11; halfUnit is not
            // recomputed in this branch.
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
            // handle7 is placed centerDistance from handle6 toward the touch, so handle6 is the
            // pivot here, not the anchor.
            distUR = (float) Math.hypot(distURX = touchX - handle6X, distURY = touchY - handle6Y);
            newPointX = distURX / distUR * centerDistance + handle6X;
            newPointY = handle6Y + centerDistance * (distURY / distUR);
            handle7X = newPointX;
            handle7Y = newPointY;
            lastAngle3 = angleCalculator.angleBetween(handle6X, handle6Y, newPointX, newPointY);

            // The ankle turns about handle6 by the same angle as handle7, at distance armLength3.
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

            // handle7 and the ankle are re-measured from the anchor afterwards so a later torso
            // swing in hit region 6 turns them from their new positions.
            diagonalFifth = Math.hypot(handle7Y - anchorY2, handle7X - anchorX2);
            diagonalSixth = Math.hypot(ankleY - anchorY2, ankleX - anchorX2);
            angleOffset6 = angleCalculator.angleBetween(anchorX2, anchorY2, ankleX, ankleY);
            angleOffset5 = angleCalculator.angleBetween(anchorX2, anchorY2, handle7X, handle7Y);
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
            // The ankle is placed centerDistance from handle7 toward the touch; handle7 stays
            // fixed.
            distUR = (float) Math.hypot(distURX = touchX - handle7X, distURY = touchY - handle7Y);
            newPointX = handle7X + distURX / distUR * centerDistance;
            newPointY = handle7Y + centerDistance * (distURY / distUR);
            ankleX = newPointX;
            ankleY = newPointY;
            // Both the handle6-based pair used by hit region 7 and the anchor-based pair used by
            // hit region 6 are re-measured, since the ankle belongs to both rotations.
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
            // In this branch the anchor and handle11 are marked with 5 px dots before the head is
            // drawn, and the closing row of dots leaves out the anchor.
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
            // Same as hit region 7 but for handle9, with handle10 following at armLength4 about
            // handle6.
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

            // handle9 and handle10 are re-measured from the anchor so hit region 6 turns them from
            // here.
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
            // handle10 is placed centerDistance from handle9 toward the touch; handle9 stays
            // fixed.
            distUR = (float) Math.hypot(distURX = touchX - handle9X, distURY = touchY - handle9Y);
            newPointX = handle9X + distURX / distUR * centerDistance;
            newPointY = handle9Y + centerDistance * (distURY / distUR);
            handle10X = newPointX;
            handle10Y = newPointY;
            // handle10 is re-measured from both pivots, handle6 for hit region 9 and the anchor
            // for hit region 6; handle9's anchor direction is refreshed too though it did not
            // move.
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
            // handle11 is placed centerDistance from handle6 toward the touch, which fixes the
            // head's diameter at centerDistance.
            distUR = (float) Math.hypot(distURX = touchX - handle6X, distURY = touchY - handle6Y);
            newPointX = distURX / distUR * centerDistance + handle6X;
            newPointY = handle6Y + centerDistance * (distURY / distUR);
            handle11X = newPointX;
            handle11Y = newPointY;
            // The centre follows handle11 at once, but halfUnit is not recomputed in this branch,
            // so the head keeps its previous radius until a branch or pinch that recomputes it
            // runs.
            faceCenterX = handle6X + (newPointX - handle6X) / 2.0;
            faceCenterY = handle6Y + (newPointY - handle6Y) / 2.0;
            // Only the anchor-based direction and distance are kept, for hit region 6.
            angleOffset7 = angleCalculator.angleBetween(anchorX2, anchorY2, newPointX, newPointY);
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
            double deltaX = touchX - iconCX;
            // The delta is the finger's offset from the iconC drag icon; everything, the anchor
            // included, moves by it, so the icon ends under the finger.
            double deltaY = touchY - iconCY;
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
            anchorX = deltaX + anchorX;
            anchorY = deltaY + anchorY;
            iconBX = deltaX + iconBX;
            iconBY = deltaY + iconBY;
            // iconC is set to the touch, which equals its old position plus the delta.
            iconCX = touchX;
            iconCY = touchY;
            // The left column is rebuilt from the moved right column, six units to its left.
            iconDX = anchorX - baseSize * 6.0;
            iconDY = anchorY;
            iconEX = iconBX - baseSize * 6.0;
            iconEY = iconBY;
            // Equivalent to iconCX - baseSize * 6 once iconCX has been set to the touch point.
            iconFX = touchX - baseSize * 6.0;
            iconFY = touchY;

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

            // The head is re-derived from the moved handle6 and handle11; translation leaves
            // halfUnit as it was.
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

            // The ring marks the anchor, though the finger is on the drag icon.
            canvas.drawCircle((float) anchorX2, (float) anchorY2, 10, redStrokePaint);

        } else if (draggedMouth) {
            // rotate every limb about its parent by the angle the rotate icon was turned
            angleA = angleCalculator.angleBetween(anchorX2, anchorY2, iconBX, iconBY);
            // Logs the angles on every frame of the rotation at error level.
            Log.e("oldangle", "" + angleA);
            distUR = (float) Math.hypot(distURX = touchX - anchorX2, distURY = touchY - anchorY2);
            angleB = angleCalculator.angleBetween(anchorX2, anchorY2, touchX, touchY);
            Log.e("newangle", "" + angleB);
            // angleC is the turn since the previous frame: iconB is moved to the touch at the end
            // of this branch, so the next frame measures from there. If iconB sits directly below
            // the anchor and the finger moves so its direction is 0.1 radians further round, every
            // segment turns 0.1 radians.
            double angleC = angleB - angleA;
            Log.e("anglediff", "" + angleC);

            // All segment directions are captured before any point moves; measuring a child after
            // its parent had moved would give the wrong angle.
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

            // Points are rebuilt parent first, each at centerDistance from its new parent, and
            // twice that for handle6. As well as turning the figure, this resets every segment to
            // those lengths.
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
            // handle11 is rebuilt from the new handle6, so the head diameter also becomes
            // centerDistance.
            newPointX = handle6X + centerDistance * Math.cos(handle11Angle + angleC);
            newPointY = handle6Y + centerDistance * Math.sin(handle11Angle + angleC);
            handle11X = newPointX;
            handle11Y = newPointY;

            // iconB now sits under the finger, and ACTION_UP puts it back 2.5 units below the zoom
            // icon.
            iconBX = touchX;
            iconBY = touchY;

            Log.e("inside left top", "..." + draggedMouth);
            Log.e("onDraw ", "is true");

            // This branch draws no ghost, red ring or icons.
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

            // The head follows the rebuilt handle6 and handle11, so its radius becomes half of
            // centerDistance here.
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
            // The zoom branches log at error level on every frame as well.
            Log.e("inside right top", "" + draggedRightEye);

            // scale by how much farther from the anchor the touch is than the zoom icon
            int startDx = (int) (anchorX - anchorX2);
            // The coordinates are truncated to ints before squaring, so the distances are
            // whole-pixel approximations.
            int startDy = (int) (anchorY - anchorY2);
            double startDistance = Math.sqrt(startDx * startDx + startDy * startDy);
            int currentDx = (int) (touchX - anchorX2);
            int currentDy = (int) (touchY - anchorY2);
            // (d minus s) over s plus 1 reduces to d over s: the finger's distance from the anchor
            // divided by the zoom icon's. An icon 300 px away and a finger 450 px away give 1.5.
            // The zoom icon does not move during the drag, so the ratio is measured against a
            // fixed reference.
            double ratio = (Math.sqrt(currentDx * currentDx + currentDy * currentDy) - startDistance) / startDistance + 1.0;

            Log.e("Ratio changed", "" + ratio);

            // The ratio multiplies the offsets measured at the last lift, so dragging back to the
            // icon's distance returns the figure to that pose.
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

            // The head centre and radius follow the scaled handle6 and handle11.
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
            // Logs a fixed message on each frame.
            Log.e("Inside", "leftTop");

            // move the whole figure with the second drag icon
            double deltaX = touchX - iconDX;
            // Same translation as the iconC branch, but the delta is the finger's offset from
            // iconD.
            double deltaY = touchY - iconDY;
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
            anchorX = deltaX + anchorX;
            anchorY = deltaY + anchorY;
            iconBX = deltaX + iconBX;
            iconBY = deltaY + iconBY;
            iconCX = deltaX + iconCX;
            iconCY = deltaY + iconCY;
            // iconD started six units left of the zoom icon and stays so, so this puts iconD
            // exactly on the touch point, just as the iconC branch puts iconC there.
            iconDX = anchorX - baseSize * 6.0;
            iconDY = anchorY;
            iconEX = iconBX - baseSize * 6.0;
            iconEY = iconBY;
            iconFX = iconCX - baseSize * 6.0;
            iconFY = iconCY;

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

            // The head is re-derived after the move; only its position changes.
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
            // Same rotation as the iconB branch, but the reference is iconE.
            Log.e("Inside", "leftMid");

            // rotate every limb about its parent by the angle the second rotate icon was turned
            angleA = angleCalculator.angleBetween(anchorX2, anchorY2, iconEX, iconEY);
            // angleA is the direction from the anchor to iconE; since iconE is moved to the touch
            // below, angleC is the turn since the last frame.
            Log.e("oldangle", "" + angleA);
            distUR = (float) Math.hypot(distURX = touchX - anchorX2, distURY = touchY - anchorY2);
            angleB = angleCalculator.angleBetween(anchorX2, anchorY2, touchX, touchY);
            Log.e("newangle", "" + angleB);
            double angleC = angleB - angleA;
            Log.e("anglediff", "" + angleC);

            // As in the iconB branch, all directions are read before any point is rebuilt.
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

            // Rebuilt parent first at centerDistance, and twice that for handle6, as in the iconB
            // branch.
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

            // ACTION_UP returns iconE to 2.5 units below iconD.
            iconEX = touchX;
            iconEY = touchY;

            // Logs draggedMouth's value here, not draggedBody's.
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

            // The head follows the rebuilt handle6 and handle11.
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
            // Logs on every frame of the second zoom drag.
            Log.e("Inside", "leftBottom");
            Log.e("inside right top", "" + draggedRightEye);

            // scale by how much farther from the anchor the touch is than the second zoom icon
            int startDx = (int) (iconFX - anchorX2);
            // The reference distance is from the anchor to iconF, the left-column zoom icon; iconF
            // does not move during the drag.
            int startDy = (int) (iconFY - anchorY2);
            double startDistance = Math.sqrt(startDx * startDx + startDy * startDy);
            int currentDx = (int) (touchX - anchorX2);
            int currentDy = (int) (touchY - anchorY2);
            // Reduces to the finger's distance from the anchor over iconF's distance.
            double ratio = (Math.sqrt(currentDx * currentDx + currentDy * currentDy) - startDistance) / startDistance + 1.0;

            Log.e("Ratio changed", "" + ratio);

            // Same offsets and same rule as the first zoom icon.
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

            // Head centre and radius follow the scaled joints.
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
            // Draws only the alt pose, which starts as a copy of the starting layout; the live
            // joints are neither drawn nor changed in this branch.
            canvas.drawLine((float) altRootX, (float) altRootY, (float) altElbowX, (float) altElbowY, blackStrokePaint);
            canvas.drawLine((float) altElbowX, (float) altElbowY, (float) altArmX, (float) altArmY, blackStrokePaint);
            canvas.drawLine((float) altRootX, (float) altRootY, (float) altWristX, (float) altWristY, blackStrokePaint);
            canvas.drawLine((float) altWristX, (float) altWristY, (float) altHandX, (float) altHandY, blackStrokePaint);
            canvas.drawLine((float) altRootX, (float) altRootY, (float) altShoulderX, (float) altShoulderY, blackStrokePaint);
            canvas.drawLine((float) altShoulderX, (float) altShoulderY, (float) altHipX, (float) altHipY, blackStrokePaint);
            canvas.drawLine((float) altHipX, (float) altHipY, (float) altKneeX, (float) altKneeY, blackStrokePaint);
            canvas.drawLine((float) altShoulderX, (float) altShoulderY, (float) altAnkleX, (float) altAnkleY, blackStrokePaint);
            canvas.drawLine((float) altAnkleX, (float) altAnkleY, (float) altToeX, (float) altToeY, blackStrokePaint);

            // The alt head is derived from altShoulder and altHead the same way the live head
            // comes from handle6 and handle11.
            altFaceCenterX = (altHeadX - altShoulderX) / 2.0 + altShoulderX;
            altFaceCenterY = altShoulderY + (altHeadY - altShoulderY) / 2.0;
            savedHalfUnit = (float) Math.hypot(altHeadX - altShoulderX, altHeadY - altShoulderY) / 2.0F;

            canvas.drawCircle((float) altFaceCenterX, (float) altFaceCenterY, savedHalfUnit, blackStrokePaint);
            canvas.drawCircle((float) (altFaceCenterX - savedHalfUnit / 3), (float) (altFaceCenterY - savedHalfUnit / 4), savedHalfUnit / 6, eyePaint);
            canvas.drawCircle((float) (altFaceCenterX + savedHalfUnit / 3), (float) (altFaceCenterY - savedHalfUnit / 4), savedHalfUnit / 6, eyePaint);
            canvas.drawCircle((float) (altFaceCenterX - savedHalfUnit / 3), (float) (altFaceCenterY - savedHalfUnit / 4), savedHalfUnit / 12, blackDotPaint);
            canvas.drawCircle((float) (altFaceCenterX + savedHalfUnit / 3), (float) (altFaceCenterY - savedHalfUnit / 4), savedHalfUnit / 12, blackDotPaint);

            // Alt joints are marked with 5 px black dots, including altHead, instead of the green
            // dots of the live figure.
            canvas.drawCircle((float) altRootX, (float) altRootY, 5, blackFillPaint);
            canvas.drawCircle((float) altElbowX, (float) altElbowY, 5, blackFillPaint);
            canvas.drawCircle((float) altArmX, (float) altArmY, 5, blackFillPaint);
            canvas.drawCircle((float) altWristX, (float) altWristY, 5, blackFillPaint);
            canvas.drawCircle((float) altHandX, (float) altHandY, 5, blackFillPaint);
            canvas.drawCircle((float) altShoulderX, (float) altShoulderY, 5, blackFillPaint);
            canvas.drawCircle((float) altHipX, (float) altHipY, 5, blackFillPaint);
            canvas.drawCircle((float) altKneeX, (float) altKneeY, 5, blackFillPaint);
            canvas.drawCircle((float) altAnkleX, (float) altAnkleY, 5, blackFillPaint);
            canvas.drawCircle((float) altToeX, (float) altToeY, 5, blackFillPaint);
            canvas.drawCircle((float) altHeadX, (float) altHeadY, 5, blackFillPaint);

        } else if (isZooming) {
            // Draws the live figure and the ghost without changing any coordinate.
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

            // The anchor dot here is 5 px, one smaller than in the other branches.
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
            // Same drawing as the isZooming branch, with a 6 px anchor dot.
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
            // Draws the background bitmap at the view's origin and nothing else.
            canvas.drawBitmap(backgroundBitmap, 0.0F, 0.0F, null);
        }

        // The view registers itself as its own touch listener on every draw, so touches are
        // handled only after the first onDraw has run.
        setOnTouchListener(this);
    }


    /**
     * Returns true for every event so later events of the same gesture keep arriving. ACTION_DOWN
     * chooses what to edit, ACTION_MOVE only stores the pointer, and the invalidate() at the end
     * makes onDraw apply the edit.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The pinch detector sees every event first; with two fingers down, getX and getY below
        // still report the first pointer, so the branch chosen on ACTION_DOWN keeps editing during
        // a pinch.
        gestureDetector.onTouchEvent(event);
        // getActionMasked is getAction with the pointer-index bits cleared, so ANDing the two
        // yields the masked action.
        final int action = (event.getAction()) & (event.getActionMasked());

        switch (action) {
            // No hit test on move: the flags set on ACTION_DOWN stay in force for the whole drag.
            case MotionEvent.ACTION_MOVE:
                touchX = (event.getX());
                touchY = (event.getY());
                break;

            case MotionEvent.ACTION_DOWN:
                // The first box containing the touch wins. Joints are tested before icons and the
                // anchor first of all, so where boxes overlap the anchor takes the touch before
                // the elbow, and any joint before any icon.
                touchX = (event.getX());
                touchY = (event.getY());
                // Select the first handle whose hit box contains the touch point
                if (touchX < (anchorX2) + FrontEyesStickman.xSensitivity && touchX > anchorX2 - FrontEyesStickman.xSensitivity &&
                    touchY < anchorY2 + FrontEyesStickman.ySensitivity && touchY > anchorY2 - FrontEyesStickman.ySensitivity) {

                    // The tests use strict inequalities, so a touch exactly on a box edge does not
                    // count. Each branch clears every other hit-region and icon flag, so exactly
                    // one remains set.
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
                    draggedLeftEye = false;
                    draggedRightEye = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    // Cleared in every hit branch, so the full redraw with icons is skipped while
                    // an edit runs and the icons disappear until the finger lifts.
                    needsRedraw = false;

                } else if (touchX < (elbowX) + FrontEyesStickman.xSensitivity && touchX > elbowX - FrontEyesStickman.xSensitivity &&
                           touchY < elbowY + FrontEyesStickman.ySensitivity && touchY > elbowY - FrontEyesStickman.ySensitivity) {

                    // Elbow box, checked only when the anchor box misses.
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
                    draggedLeftEye = false;
                    draggedRightEye = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (handle3X) + FrontEyesStickman.xSensitivity && touchX > handle3X - FrontEyesStickman.xSensitivity &&
                           touchY < handle3Y + FrontEyesStickman.ySensitivity && touchY > handle3Y - FrontEyesStickman.ySensitivity) {

                    // handle3 box; it comes after the elbow, so an elbow within the sensitivity
                    // distance of handle3 takes the touch.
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
                    draggedLeftEye = false;
                    draggedRightEye = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (handle4X) + FrontEyesStickman.xSensitivity && touchX > handle4X - FrontEyesStickman.xSensitivity &&
                           touchY < handle4Y + FrontEyesStickman.ySensitivity && touchY > handle4Y - FrontEyesStickman.ySensitivity) {

                    // handle4 box.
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
                    draggedLeftEye = false;
                    draggedRightEye = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (handX) + FrontEyesStickman.xSensitivity && touchX > handX - FrontEyesStickman.xSensitivity &&
                           touchY < handY + FrontEyesStickman.ySensitivity && touchY > handY - FrontEyesStickman.ySensitivity) {

                    // Hand box.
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
                    draggedLeftEye = false;
                    draggedRightEye = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (handle6X) + FrontEyesStickman.xSensitivity && touchX > handle6X - FrontEyesStickman.xSensitivity &&
                           touchY < handle6Y + FrontEyesStickman.ySensitivity && touchY > handle6Y - FrontEyesStickman.ySensitivity) {

                    // handle6 box.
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
                    draggedLeftEye = false;
                    draggedRightEye = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (handle7X) + FrontEyesStickman.xSensitivity && touchX > handle7X - FrontEyesStickman.xSensitivity &&
                           touchY < handle7Y + FrontEyesStickman.ySensitivity && touchY > handle7Y - FrontEyesStickman.ySensitivity) {

                    // handle7 box.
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
                    draggedLeftEye = false;
                    draggedRightEye = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (ankleX) + FrontEyesStickman.xSensitivity && touchX > ankleX - FrontEyesStickman.xSensitivity &&
                           touchY < ankleY + FrontEyesStickman.ySensitivity && touchY > ankleY - FrontEyesStickman.ySensitivity) {

                    // Ankle box.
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
                    draggedLeftEye = false;
                    draggedRightEye = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (handle9X) + FrontEyesStickman.xSensitivity && touchX > handle9X - FrontEyesStickman.xSensitivity &&
                           touchY < handle9Y + FrontEyesStickman.ySensitivity && touchY > handle9Y - FrontEyesStickman.ySensitivity) {

                    // handle9 box.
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
                    draggedLeftEye = false;
                    draggedRightEye = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (handle10X) + FrontEyesStickman.xSensitivity && touchX > handle10X - FrontEyesStickman.xSensitivity &&
                           touchY < handle10Y + FrontEyesStickman.ySensitivity && touchY > handle10Y - FrontEyesStickman.ySensitivity) {

                    // handle10 box.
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
                    draggedLeftEye = false;
                    draggedRightEye = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (handle11X) + FrontEyesStickman.xSensitivity && touchX > handle11X - FrontEyesStickman.xSensitivity &&
                           touchY < handle11Y + FrontEyesStickman.ySensitivity && touchY > handle11Y - FrontEyesStickman.ySensitivity) {

                    // handle11 box, the last joint tested.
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
                    draggedLeftEye = false;
                    draggedRightEye = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (iconCX) + FrontEyesStickman.xSensitivity * 2 && touchX > iconCX - FrontEyesStickman.xSensitivity * 2 &&
                           touchY < iconCY + FrontEyesStickman.ySensitivity * 2 && touchY > iconCY - FrontEyesStickman.ySensitivity * 2) {

                    // Icon boxes are twice the joint sensitivity in each direction. The iconC box
                    // comes first among them, so it wins where icon boxes overlap.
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
                    // The handle at iconC sets draggedLeftEye; its name and the icon's name
                    // do not line up, so go by which coordinates each branch tests.
                    draggedLeftEye = true;
                    draggedRightEye = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (anchorX) + FrontEyesStickman.xSensitivity * 2 && touchX > anchorX - FrontEyesStickman.xSensitivity * 2 &&
                           touchY < anchorY + FrontEyesStickman.ySensitivity * 2 && touchY > anchorY - FrontEyesStickman.ySensitivity * 2) {

                    // Box around the right-column zoom icon at anchorX/anchorY.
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
                    draggedLeftEye = false;
                    draggedRightEye = true;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (iconBX) + FrontEyesStickman.xSensitivity * 2 && touchX > iconBX - FrontEyesStickman.xSensitivity * 2 &&
                           touchY < iconBY + FrontEyesStickman.ySensitivity * 2 && touchY > iconBY - FrontEyesStickman.ySensitivity * 2) {
                    // The rotate icons and the left-column icons log a fixed message when picked.
                    Log.e("making", "left top true");
                    // Box around iconB, the right-column rotate icon.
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
                    draggedLeftEye = false;
                    draggedRightEye = false;
                    draggedMouth = true;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (iconDX) + FrontEyesStickman.xSensitivity * 2 && touchX > iconDX - FrontEyesStickman.xSensitivity * 2 &&
                           touchY < iconDY + FrontEyesStickman.ySensitivity * 2 && touchY > iconDY - FrontEyesStickman.ySensitivity * 2) {
                    Log.e("making", "left top true");
                    // Box around iconD, the left-column drag icon.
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
                    draggedLeftEye = false;
                    draggedRightEye = false;
                    draggedMouth = false;
                    draggedHead = true;
                    draggedBody = false;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (iconEX) + FrontEyesStickman.xSensitivity * 2 && touchX > iconEX - FrontEyesStickman.xSensitivity * 2 &&
                           touchY < iconEY + FrontEyesStickman.ySensitivity * 2 && touchY > iconEY - FrontEyesStickman.ySensitivity * 2) {
                    Log.e("making", "left top true");
                    // Box around iconE, the left-column rotate icon.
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
                    draggedLeftEye = false;
                    draggedRightEye = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = true;
                    draggedNose = false;
                    needsRedraw = false;
                } else if (touchX < (iconFX) + FrontEyesStickman.xSensitivity * 2 && touchX > iconFX - FrontEyesStickman.xSensitivity * 2 &&
                           touchY < iconFY + FrontEyesStickman.ySensitivity * 2 && touchY > iconFY - FrontEyesStickman.ySensitivity * 2) {
                    Log.e("making", "left top true");
                    // Box around iconF, the left-column zoom icon.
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
                    draggedLeftEye = false;
                    draggedRightEye = false;
                    draggedMouth = false;
                    draggedHead = false;
                    draggedBody = false;
                    draggedNose = true;
                    needsRedraw = false;
                } else {

                    // A touch outside every box clears all hit-region and icon flags, puts iconB
                    // back under the zoom icon and turns the full redraw back on. isDragging,
                    // isZooming, isRotating and draggedHair are not touched here.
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
                    draggedLeftEye = false;
                    draggedRightEye = false;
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
                // When the tutorial flag is set, the first lift stores false under the preference
                // key with commit(), which writes synchronously, and makes the icon layout
                // visible; the flag is then cleared so this runs once.
                if (FrontEyesStickman.tutorialShown) {
                    FrontEyesStickman.preferences.edit().putBoolean("TutorialShow", false).commit();
                    FrontEyesStickman.gifIconLayout.setVisibility(View.VISIBLE);
                }
                FrontEyesStickman.tutorialShown = false;

                // The pinch base goes back to 1 because the offsets it multiplies are re-measured
                // below from the current pose.
                baseScale = 1;
                // Both rotate icons snap back 2.5 units below their column's top icon, so the next
                // rotate drag starts from a known direction. iconE is rebuilt from iconD rather
                // than from iconB.
                iconBX = anchorX;
                iconBY = anchorY + (baseSize * 2.5);
                iconEX = iconDX;
                iconEY = iconDY + (baseSize * 2.5);
                // The hit-region flags and the two drag-icon flags stay set, so the redraw after
                // the lift runs that edit branch again with the same touch point. For a fixed
                // touch those branches land each point where it already is, so the pose does not
                // shift.
                needsRedraw = true;
                // Only the rotate and zoom flags are cleared; after the snap-back they would
                // otherwise apply a turn or scale measured from the reset icon positions.
                draggedRightEye = false;
                draggedMouth = false;
                draggedNose = false;
                draggedBody = false;

                // Called after the snap-back so paints and distances are rebuilt from the reset
                // icon positions. The early return skips the invalidate() below, so this path
                // requests its own redraw.
                setUpPaintsAndDistances();
                invalidate();
                return true;
            default:
                // Other actions, such as a second finger going down or up, return without asking
                // for a redraw; the pinch detector has already seen them.
                return true;
        }
        invalidate();
        return true;
    }


    // Pinch scaling: each point's stored offset from the anchor is scaled and re-applied
    // on the same side of the anchor the point currently lies on.
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        /**
         * Scratch values for one onScale call: each X/Y pair is one joint's unsigned anchor offset
         * times the current scale.
         */
        double scaledOffset1X;
        double scaledOffset1Y;
        double scaledOffset2X;
        double scaledOffset2Y;
        double scaledOffset3X;
        double scaledOffset3Y;
        double scaledOffset4X;
        double scaledOffset4Y;
        double scaledOffset5X;
        double scaledOffset5Y;
        double scaledOffset6X;
        double scaledOffset6Y;
        double scaledOffset7X;
        double scaledOffset7Y;
        double scaledOffset8X;
        double scaledOffset8Y;
        double scaledOffset9X;
        double scaledOffset9Y;
        double scaledOffsetAX;
        double scaledOffsetAY;

        /**
         * Runs on each pinch event. The detector's factor is relative to the previous event, so
         * multiplying it into baseScale gives the scale since the last lift; returning true tells
         * the detector to measure the next factor from this event.
         */
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // With baseScale 1.2 and a factor of 1.05, currentScale is 1.26, and every offset
            // measured at the last lift is multiplied by 1.26.
            currentScale = baseScale * scaleGestureDetector.getScaleFactor();

            // Same rule as rotatePoints: the offset is scaled and the side is taken from the
            // joint's current position relative to the anchor, so the anchor stays fixed and the
            // figure grows or shrinks around it.
            scaledOffset1X = elbowOffsetX * currentScale;
            scaledOffset1Y = elbowOffsetY * currentScale;

            // Points level with or in line with the anchor match more than one test and take the
            // first; the elbow, like the others, keeps its side while the pinch continues.
            if (elbowX >= anchorX2 && elbowY >= anchorY2) {
                elbowX = anchorX2 + scaledOffset1X;
                elbowY = anchorY2 + scaledOffset1Y;
            } else if (elbowX >= anchorX2 && elbowY <= anchorY2) {
                elbowX = anchorX2 + scaledOffset1X;
                elbowY = anchorY2 - scaledOffset1Y;
            } else if (elbowX <= anchorX2 && elbowY >= anchorY2) {
                elbowX = anchorX2 - scaledOffset1X;
                elbowY = anchorY2 + scaledOffset1Y;
            } else if (elbowX <= anchorX2 && elbowY <= anchorY2) {
                elbowX = anchorX2 - scaledOffset1X;
                elbowY = anchorY2 - scaledOffset1Y;
            }

            // handle3 is scaled about the anchor, not the elbow.
            scaledOffset2X = handle3OffsetX * currentScale;
            scaledOffset2Y = handle3OffsetY * currentScale;

            if (handle3X >= anchorX2 && handle3Y >= anchorY2) {
                handle3X = anchorX2 + scaledOffset2X;
                handle3Y = anchorY2 + scaledOffset2Y;
            } else if (handle3X >= anchorX2 && handle3Y <= anchorY2) {
                handle3X = anchorX2 + scaledOffset2X;
                handle3Y = anchorY2 - scaledOffset2Y;
            } else if (handle3X <= anchorX2 && handle3Y >= anchorY2) {
                handle3X = anchorX2 - scaledOffset2X;
                handle3Y = anchorY2 + scaledOffset2Y;
            } else if (handle3X <= anchorX2 && handle3Y <= anchorY2) {
                handle3X = anchorX2 - scaledOffset2X;
                handle3Y = anchorY2 - scaledOffset2Y;
            }

            // handle4 pairs with its own offsets.
            scaledOffset3X= handle4OffsetX * currentScale;
            scaledOffset3Y =handle4OffsetY * currentScale;

            // This block scales handle4 by the handle4OffsetX/handle4OffsetY pair, which is declared first
            // among the fields. The pairing is fixed by this code, not by the order of the
            // declarations.
            if (handle4X >= anchorX2 && handle4Y >= anchorY2) {
                handle4X = anchorX2 + scaledOffset3X;
                handle4Y = anchorY2 + scaledOffset3Y;
            } else if (handle4X >= anchorX2 && handle4Y <= anchorY2) {
                handle4X = anchorX2 + scaledOffset3X;
                handle4Y = anchorY2 - scaledOffset3Y;
            } else if (handle4X <= anchorX2 && handle4Y >= anchorY2) {
                handle4X = anchorX2 - scaledOffset3X;
                handle4Y = anchorY2 + scaledOffset3Y;
            } else if (handle4X <= anchorX2 && handle4Y <= anchorY2) {
                handle4X = anchorX2 - scaledOffset3X;
                handle4Y = anchorY2 - scaledOffset3Y;
            }

           // Hand offsets.
           scaledOffset4X= handOffsetX * currentScale;
           scaledOffset4Y =handOffsetY * currentScale;

            // The hand uses the handOffsetX/handOffsetY pair.
            if (handX >= anchorX2 && handY >= anchorY2) {
                handX = anchorX2 + scaledOffset4X;
                handY = anchorY2 + scaledOffset4Y;
            } else if (handX >= anchorX2 && handY <= anchorY2) {
                handX = anchorX2 + scaledOffset4X;
                handY = anchorY2 - scaledOffset4Y;
            } else if (handX <= anchorX2 && handY >= anchorY2) {
                handX = anchorX2 - scaledOffset4X;
                handY = anchorY2 + scaledOffset4Y;
            } else if (handX <= anchorX2 && handY <= anchorY2) {
                handX = anchorX2 - scaledOffset4X;
                handY = anchorY2 - scaledOffset4Y;
            }

            // handle6 is scaled about the anchor, carrying the torso's end with it.
            scaledOffset5X= handle6OffsetX * currentScale;
            scaledOffset5Y =handle6OffsetY * currentScale;

            if (handle6X >= anchorX2 && handle6Y >= anchorY2) {
                handle6X = anchorX2 + scaledOffset5X;
                handle6Y = anchorY2 + scaledOffset5Y;
            } else if (handle6X >= anchorX2 && handle6Y <= anchorY2) {
                handle6X = anchorX2 + scaledOffset5X;
                handle6Y = anchorY2 - scaledOffset5Y;
            } else if (handle6X <= anchorX2 && handle6Y >= anchorY2) {
                handle6X = anchorX2 - scaledOffset5X;
                handle6Y = anchorY2 + scaledOffset5Y;
            } else if (handle6X <= anchorX2 && handle6Y <= anchorY2) {
                handle6X = anchorX2 - scaledOffset5X;
                handle6Y = anchorY2 - scaledOffset5Y;
            }

            // handle7 offsets.
            scaledOffset6X= handle7OffsetX * currentScale;
            scaledOffset6Y =handle7OffsetY * currentScale;

            if (handle7X >= anchorX2 && handle7Y >= anchorY2) {
                handle7X = anchorX2 + scaledOffset6X;
                handle7Y = anchorY2 + scaledOffset6Y;
            } else if (handle7X >= anchorX2 && handle7Y <= anchorY2) {
                handle7X = anchorX2 + scaledOffset6X;
                handle7Y = anchorY2 - scaledOffset6Y;
            } else if (handle7X <= anchorX2 && handle7Y >= anchorY2) {
                handle7X = anchorX2 - scaledOffset6X;
                handle7Y = anchorY2 + scaledOffset6Y;
            } else if (handle7X <= anchorX2 && handle7Y <= anchorY2) {
                handle7X = anchorX2 - scaledOffset6X;
                handle7Y = anchorY2 - scaledOffset6Y;
            }

            // Ankle offsets, scaled about the anchor like every other point.
            scaledOffset7X= ankleOffsetX * currentScale;
            scaledOffset7Y =ankleOffsetY * currentScale;

            // The ankle uses the ankleOffsetX/ankleOffsetY pair.
            if (ankleX >= anchorX2 && ankleY >= anchorY2) {
                ankleX = anchorX2 + scaledOffset7X;
                ankleY = anchorY2 + scaledOffset7Y;
            } else if (ankleX >= anchorX2 && ankleY <= anchorY2) {
                ankleX = anchorX2 + scaledOffset7X;
                ankleY = anchorY2 - scaledOffset7Y;
            } else if (ankleX <= anchorX2 && ankleY >= anchorY2) {
                ankleX = anchorX2 - scaledOffset7X;
                ankleY = anchorY2 + scaledOffset7Y;
            } else if (ankleX <= anchorX2 && ankleY <= anchorY2) {
                ankleX = anchorX2 - scaledOffset7X;
                ankleY = anchorY2 - scaledOffset7Y;
            }

            // handle9 offsets.
            scaledOffset8X= handle9OffsetX * currentScale;
            scaledOffset8Y =handle9OffsetY * currentScale;

            if (handle9X >= anchorX2 && handle9Y >= anchorY2) {
                handle9X = anchorX2 + scaledOffset8X;
                handle9Y = anchorY2 + scaledOffset8Y;
            } else if (handle9X >= anchorX2 && handle9Y <= anchorY2) {
                handle9X = anchorX2 + scaledOffset8X;
                handle9Y = anchorY2 - scaledOffset8Y;
            } else if (handle9X <= anchorX2 && handle9Y >= anchorY2) {
                handle9X = anchorX2 - scaledOffset8X;
                handle9Y = anchorY2 + scaledOffset8Y;
            } else if (handle9X <= anchorX2 && handle9Y <= anchorY2) {
                handle9X = anchorX2 - scaledOffset8X;
                handle9Y = anchorY2 - scaledOffset8Y;
            }

            // handle10 offsets.
            scaledOffset9X= handle10OffsetX * currentScale;
            scaledOffset9Y =handle10OffsetY * currentScale;

            if (handle10X >= anchorX2 && handle10Y >= anchorY2) {
                handle10X = anchorX2 + scaledOffset9X;
                handle10Y = anchorY2 + scaledOffset9Y;
            } else if (handle10X >= anchorX2 && handle10Y <= anchorY2) {
                handle10X = anchorX2 + scaledOffset9X;
                handle10Y = anchorY2 - scaledOffset9Y;
            } else if (handle10X <= anchorX2 && handle10Y >= anchorY2) {
                handle10X = anchorX2 - scaledOffset9X;
                handle10Y = anchorY2 + scaledOffset9Y;
            } else if (handle10X <= anchorX2 && handle10Y <= anchorY2) {
                handle10X = anchorX2 - scaledOffset9X;
                handle10Y = anchorY2 - scaledOffset9Y;
            }

            // handle11 is scaled about the anchor too, so the head grows with the body.
            scaledOffsetAX= handle11OffsetX * currentScale;
            scaledOffsetAY =handle11OffsetY * currentScale;

            if (handle11X >= anchorX2 && handle11Y >= anchorY2) {
                handle11X = anchorX2 + scaledOffsetAX;
                handle11Y = anchorY2 + scaledOffsetAY;
            } else if (handle11X >= anchorX2 && handle11Y <= anchorY2) {
                handle11X = anchorX2 + scaledOffsetAX;
                handle11Y = anchorY2 - scaledOffsetAY;
            } else if (handle11X <= anchorX2 && handle11Y >= anchorY2) {
                handle11X = anchorX2 - scaledOffsetAX;
                handle11Y = anchorY2 + scaledOffsetAY;
            } else if (handle11X <= anchorX2 && handle11Y <= anchorY2) {
                handle11X = anchorX2 - scaledOffsetAX;
                handle11Y = anchorY2 - scaledOffsetAY;
            }



            // The segment length for later drags and rotations follows the scaled anchor-to-elbow
            // distance.
            centerDistance = Math.hypot(elbowX - anchorX2, elbowY - anchorY2);

            // Head centre and radius follow the scaled handle6 and handle11, so the head is
            // recomputed on every pinch event.
            faceCenterX = handle6X + (handle11X - handle6X) / 2;
            faceCenterY = handle6Y + (handle11Y - handle6Y) / 2;
            halfUnit = (float) Math.hypot(handle11X - handle6X, handle11Y - handle6Y) / 2;

            // Stored so the next event's factor multiplies onto this scale rather than restarting
            // from the last lift.
            baseScale = currentScale;

            // Turns the full redraw with icons back on and asks for a frame; the icons are not
            // moved by a pinch.
            needsRedraw = true;
            invalidate();

            // Returning true keeps the detector's factor incremental between events.
            return true;
        }
    }}
