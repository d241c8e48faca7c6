/*
 * Draws a posable stick figure in an Android View and lets touch gestures move single joints, drag
 * the whole figure, spin it about its origin or scale it. The pose is held in coordinate fields.
 * onTouch picks a mode at ACTION_DOWN and records the finger at ACTION_MOVE. invalidate() then
 * runs onDraw, which applies that mode's geometry to the fields before painting them. ACTION_UP
 * calls initLimbs to recapture reference angles, lengths and per-axis offsets from the pose as
 * released, so the next joint drag, zoom or pinch starts from the current figure.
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
 * A View that is its own touch listener. The figure is a tree of joints rooted at origin: both
 * elbows and the chest hang from origin, each hand from its elbow, both knees and the head top
 * from the chest, and each foot from its knee. Every mode flag selects one branch of onDraw, and
 * that branch updates the coordinates before they are drawn.
 */
public class PivotRotation_HeadFillStickman extends View implements View.OnTouchListener {
	/**
	 * Static, so the most recently constructed view replaces it for every reader. It is built from
	 * the screen size and the base size, and the constructor reads every starting joint,
	 * saved-pose and icon position from its fields.
	 */
	public static IsometricLayout layout;

	/**
	 * Paints are built in setupGestures and again in initLimbs. linePaint is FILL style and draws
	 * both the limbs and the solid head disc. strokePaint draws the gray outline of the starting
	 * pose, anchorPaint the origin dot, jointPaint the green joint dots, outlinePaint the red ring
	 * round the joint being moved, and fillPaint the dots of the saved pose.
	 */
	Paint fillPaint;
	Paint strokePaint;
	Paint anchorPaint;
	Paint linePaint;
	Paint jointPaint;
	Paint outlinePaint;
	Canvas canvas;

	// current joint positions
	double originX, originY;
	/**
	 * elbow and hand form the arm started at the layout's right points; elbow2 and hand2 form the
	 * arm started at its left points.
	 */
	double elbowX, elbowY;
	double handX, handY;
	double elbow2X, elbow2Y;
	double hand2X, hand2Y;
	double chestX, chestY;
	/**
	 * knee1 and foot1 start at the layout's bottom-left points and knee2 and foot2 at its
	 * bottom-right points. Both legs hang from the chest, not from the origin.
	 */
	double knee1X, knee1Y;
	double foot1X, foot1Y;
	double knee2X, knee2Y;
	double foot2X, foot2Y;
	/**
	 * headTop is the draggable joint. headCenter is derived as the midpoint of chest and headTop,
	 * and the disc radius as half their distance, so the disc spans exactly from the chest to the
	 * head top.
	 */
	double headTopX, headTopY;
	double headCenterX, headCenterY;

	// control icon positions
	double zoomIconX, zoomIconY;
	/**
	 * The right column holds the zoom, rotate and drag icons from top to bottom, 2.5 arm lengths
	 * apart. The left column lies six lengths to the left and holds them in reverse order: drag,
	 * rotate, zoom. Each left icon shares the row of the right icon at the same position in the
	 * column.
	 */
	double rotateIconX, rotateIconY;
	double dragIconX, dragIconY;
	double dragIconLeftX, dragIconLeftY;
	double rotateIconLeftX, rotateIconLeftY;
	double zoomIconLeftX, zoomIconLeftY;

	// saved pose
	double originSaveX, originSaveY;
	/**
	 * Taken from the layout in the constructor and drawn only by the showSavedPose branch of
	 * onDraw, which also recomputes the saved head centre and radius from these values.
	 */
	double savedElbowX, savedElbowY;
	double savedHandX, savedHandY;
	double savedElbow2X, savedElbow2Y;
	double savedHand2X, savedHand2Y;
	double savedChestX, savedChestY;
	double savedKnee1X, savedKnee1Y;
	double savedFoot1X, savedFoot1Y;
	double savedKnee2X, savedKnee2Y;
	double savedFoot2X, savedFoot2Y;
	double savedHeadTopX, savedHeadTopY;
	double savedHeadCenterX, savedHeadCenterY;
	float savedHeadRadius;

	// outline of the starting pose
	double outlineOriginX, outlineOriginY;
	/**
	 * Copied from the starting joints in the constructor and assigned nowhere else. The gray
	 * outline painted under an edit therefore keeps showing where the figure began, however far it
	 * has been dragged, turned or scaled.
	 */
	double outlineElbowX, outlineElbowY;
	double outlineHandX, outlineHandY;
	double outlineElbow2X, outlineElbow2Y;
	double outlineHand2X, outlineHand2Y;
	double outlineChestX, outlineChestY;
	double outlineKnee1X, outlineKnee1Y;
	double outlineFoot1X, outlineFoot1Y;
	double outlineKnee2X, outlineKnee2Y;
	double outlineFoot2X, outlineFoot2Y;
	double outlineHeadTopX, outlineHeadTopY;
	double outlineHeadX, outlineHeadY;
	/**
	 * Half of baseSize, the same value the live headRadius starts with, so the outline head
	 * matches the starting disc.
	 */
	double outlineHeadRadius;

	// distances of the joints from the origin, used for scaling
	double elbowOffsetX, elbowOffsetY;
	/**
	 * Each value is a non-negative distance along one axis from origin, captured by setupGestures
	 * and then by initLimbs on every release. The sign is recovered at scale time from the side of
	 * origin the joint sits on, so each pair is used as a magnitude per axis.
	 */
	double hand1OffsetX, hand1OffsetY;
	double elbow2OffsetX, elbow2OffsetY;
	double hand2OffsetX, hand2OffsetY;
	double chestOffsetX, chestOffsetY;
	double knee1OffsetX, knee1OffsetY;
	double foot1OffsetX, foot1OffsetY;
	double knee2OffsetX, knee2OffsetY;
	double foot2OffsetX, foot2OffsetY;
	double headTopOffsetX, headTopOffsetY;

	/**
	 * All angles come from angleCalc. Most are measured from origin; the FromChest ones are
	 * measured from the chest. The elbow, knee and chest drag branches compare the dragged joint's
	 * new angle with the stored one and add the difference to the angles of the joints that hang
	 * from it.
	 */
	double elbow1Angle;
	/**
	 * Holds the first elbow's angle for the current frame; it is copied into elbow1Angle only
	 * after the hand has been turned by the difference.
	 */
	double lastElbow1Angle;
	double hand1Angle;
	double elbow2Angle;
	double lastElbow2Angle;
	double hand2Angle;
	double knee1FromChestAngle;
	double lastKnee1Angle;
	double foot1FromChestAngle;
	double knee2FromChestAngle;
	double lastKnee2Angle;
	double foot2FromChestAngle;
	double chestAngle;
	/**
	 * newChestAngle is this frame's chest angle. chestAngle keeps the previous one until the legs
	 * and head have been turned by their difference.
	 */
	double newChestAngle;
	double knee1Angle;
	double foot1Angle;
	double headTopAngle;
	double knee2Angle;
	double foot2Angle;

	/**
	 * Radii used to rebuild dependent joints on a circle. Hand lengths are measured from origin,
	 * the FromChest lengths from the chest and the FromOrigin lengths from origin. hand1Length
	 * starts as the base size and, like the others, is overwritten from the pose by setupGestures
	 * and initLimbs.
	 */
	double hand1Length;
	double hand2Length;
	double foot2FromChestLength;
	double foot1FromChestLength;
	double foot1FromOriginLength;
	double knee1FromOriginLength;
	double headTopFromOriginLength;
	double knee2FromOriginLength;
	double foot2FromOriginLength;

	/**
	 * The latest finger position, written by onTouch at ACTION_DOWN and ACTION_MOVE and read by
	 * onDraw. During a drag, each draw moves the active joint or the whole figure toward this
	 * point.
	 */
	double touchX;
	double touchY;
	double touchDelta;
	double touchDeltaX, touchDeltaY;
	double touchDistance;
	/**
	 * Scratch result of each projection or rotation step before it is copied into the joint it
	 * belongs to.
	 */
	double newPivotX, newPivotY;
	/**
	 * Angle from origin to a rotate icon at the start of a rotate frame. The rotate branches then
	 * move that icon onto the finger, so the next frame measures only the further turn.
	 */
	double oldRotateAngle;
	double newRotateAngle;

	/**
	 * Fed every touch event in onTouch, so a pinch can rescale the figure alongside the
	 * single-finger modes.
	 */
	ScaleGestureDetector scaleDetector;
	/**
	 * Supplies every angle used here. Its results go into Math.cos and Math.sin, so they are used
	 * as radians.
	 */
	AngleCalculator angleCalc;

	/**
	 * Display flags for the onDraw branches that show the saved pose, the current pose with
	 * joints, the plain pose, or a cached bitmap. They start false here, and onTouch does not
	 * change them.
	 */
	boolean showSavedPose = false;
	/**
	 * When set, onDraw first paints the figure together with the six control icons. onTouch clears
	 * it when a touch hits a joint or icon, which hides the icons during the drag. A release, a
	 * touch that misses, initLimbs and onScale set it again.
	 */
	boolean drawPose = true;
	boolean showJointsPose = false;
	boolean showPlainPose = false;
	/**
	 * Decoded from app drawables while the view is constructed, then replaced by loadBitmaps with
	 * copies scaled to the icon size.
	 */
	Bitmap dragBitmap = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.dragging);
	Bitmap zoomBitmap = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.zoom);
	Bitmap rotateBitmap = BitmapFactory.decodeResource(getResources(), com.avatarmaker.cartoonmaker.R.drawable.rotate);
	/**
	 * Filled by loadBitmaps from a dimension resource. onDraw subtracts half of each to centre an
	 * icon on its stored position.
	 */
	float iconWidth = 0f;
	float iconHeight = 0f;
	/**
	 * Mode flags for the whole-figure gestures. Each ACTION_DOWN sets at most one mode flag, and
	 * the else-if chain in onDraw checks them in its own fixed order.
	 */
	boolean draggingFigure = false;
	boolean zooming = false;
	boolean rotating = false;
	boolean zoomingLeft = false;
	boolean draggingFigureLeft = false;
	boolean rotatingLeft = false;
	/**
	 * Selects the last onDraw branch, which paints cachedBitmap as it stands.
	 */
	boolean showCachedBitmap = false;
	Bitmap cachedBitmap = null;
	/**
	 * Pinch scale since the last release. onScale multiplies it by each event's factor and stores
	 * the product in both fields; ACTION_UP resets it to 1.
	 */
	float baseScale = 1.0f;
	float currentScale = 1.0f;
	/**
	 * Joint-drag flags, one per draggable point. ACTION_UP does not clear them, so the last chosen
	 * branch keeps running on later draws until the next ACTION_DOWN chooses again.
	 */
	boolean movingBody = false;
	boolean movingElbow1 = false;
	boolean movingHand1 = false;
	boolean movingElbow2 = false;
	boolean movingHand2 = false;
	boolean movingChest = false;
	boolean movingKnee1 = false;
	boolean movingFoot1 = false;
	boolean movingKnee2 = false;
	boolean movingFoot2 = false;
	boolean movingHeadTop = false;

	/**
	 * Ten percent of the display height in pixels, fixed after construction. The move branches and
	 * ACTION_UP measure icon spacing in this unit.
	 */
	double baseSize;
	/**
	 * Starts equal to baseSize. dragJoint and onScale reset it to the origin–elbow distance. Every
	 * joint projection and rotation uses it, and the chest uses twice it, so a zoom changes every
	 * segment length.
	 */
	double armLength;
	/**
	 * Radius of the head disc. dragJoint, onScale and several onDraw branches recompute it as half
	 * the chest–headTop distance.
	 */
	float headRadius;
	int screenWidth;
	int screenHeight;
	/**
	 * One percent of the screen width, truncated to int as the limb stroke width. A
	 * 1080-pixel-wide screen gives 10.8 and a stroke of 10 pixels.
	 */
	double unit;

	/**
	 * Sizes the figure from the display and places joints, icons, saved pose and outline from an
	 * IsometricLayout. setupGestures then builds the paints, the pinch detector and the reference
	 * geometry, and loadBitmaps scales the icons. setupGestures reads unit for the stroke width,
	 * so unit has to be assigned before that call.
	 */
	public PivotRotation_HeadFillStickman(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Example: a 2000-pixel-tall display gives size 200. The arm is then 200 long and the head
		// radius 100, the right icons sit 500 pixels apart, and the left column lies 1200 pixels
		// to the left.
		double size = Resources.getSystem().getDisplayMetrics().heightPixels * 0.10;
		baseSize = size;
		armLength = size;
		headRadius = (float) (size / 2);
		hand1Length = size;
		Log.e("Constructor", "Two");
		screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
		screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
		Log.e("Width", "" + screenWidth);
		Log.e("Height", "" + screenHeight);

		// The layout receives the screen size and the base size truncated to int, and every start
		// position below is read from its fields.
		layout = new IsometricLayout(screenWidth, screenHeight, (int) baseSize);

		unit = screenWidth * 0.010;

		originX = layout.originX;
		originY = layout.originY;

		// The right arm's elbow and hand come from the layout's right points; the left arm's come
		// from its left points.
		elbowX = layout.rightX;
		elbowY = layout.rightY;
		handX = layout.rightPointX;
		handY = layout.rightPointY;

		elbow2X = layout.leftX;
		elbow2Y = layout.leftY;
		hand2X = layout.leftPointX;
		hand2Y = layout.leftPointY;

		// The chest starts at the layout's top point. It is the end of the torso segment that
		// starts at origin.
		chestX = layout.topX;
		chestY = layout.topY;

		knee1X = layout.bottomLeftX;
		knee1Y = layout.bottomLeftY;
		foot1X = layout.bottomLeftPointX;
		foot1Y = layout.bottomLeftPointY;

		knee2X = layout.bottomRightX;
		knee2Y = layout.bottomRightY;
		foot2X = layout.bottomRightPointX;
		foot2Y = layout.bottomRightPointY;

		headTopX = layout.centerX;
		headTopY = layout.upperY;
		// The head centre starts at the layout's centre point and mid height. onDraw later derives
		// it again from chest and head top.
		headCenterX = layout.centerPointX;
		headCenterY = layout.midY;

		// The three right icons share one x, so the drag and rotate icons hang below the zoom icon
		// in a vertical column.
		zoomIconX = layout.deepX;
		zoomIconY = layout.deepY;
		rotateIconX = layout.deepX;
		// The rows sit 2.5 and 5 arm lengths below the zoom icon: with a 200-pixel arm, 500 and
		// 1000 pixels lower on the screen.
		rotateIconY = (2.5 * armLength) + zoomIconY;
		dragIconX = layout.deepX;
		dragIconY = (5.0 * armLength) + zoomIconY;

		// The left column is six arm lengths to the left. Later moves rebuild it with baseSize,
		// which equals armLength until a zoom or pinch changes the arm.
		dragIconLeftX = layout.deepX - (armLength * 6.0);
		dragIconLeftY = zoomIconY;
		rotateIconLeftX = layout.deepX - (armLength * 6.0);
		rotateIconLeftY = rotateIconY;
		zoomIconLeftX = layout.deepX - (armLength * 6.0);
		zoomIconLeftY = dragIconY;

		// The saved pose starts at the same layout positions as the live pose, so the saved view
		// first shows the starting figure.
		originSaveX = layout.originX;
		originSaveY = layout.originY;
		savedElbowX = layout.rightX;
		savedElbowY = layout.rightY;
		savedHandX = layout.rightPointX;
		savedHandY = layout.rightPointY;

		savedElbow2X = layout.leftX;
		savedElbow2Y = layout.leftY;
		savedHand2X = layout.leftPointX;
		savedHand2Y = layout.leftPointY;

		savedChestX = layout.topX;
		savedChestY = layout.topY;

		savedKnee1X = layout.bottomLeftX;
		savedKnee1Y = layout.bottomLeftY;
		savedFoot1X = layout.bottomLeftPointX;
		savedFoot1Y = layout.bottomLeftPointY;

		savedKnee2X = layout.bottomRightX;
		savedKnee2Y = layout.bottomRightY;
		savedFoot2X = layout.bottomRightPointX;
		savedFoot2Y = layout.bottomRightPointY;

		savedHeadTopX = layout.centerX;
		savedHeadTopY = layout.upperY;
		savedHeadCenterX = layout.centerPointX;
		savedHeadCenterY = layout.midY;

		// Copied from the live joints just set, so the outline marks the starting pose.
		outlineOriginX = originX;
		outlineOriginY = originY;
		outlineElbowX = elbowX;
		outlineElbowY = elbowY;
		outlineHandX = handX;
		outlineHandY = handY;
		outlineElbow2X = elbow2X;
		outlineElbow2Y = elbow2Y;
		outlineHand2X = hand2X;
		outlineHand2Y = hand2Y;
		outlineChestX = chestX;
		outlineChestY = chestY;
		outlineKnee1X = knee1X;
		outlineKnee1Y = knee1Y;
		outlineFoot1X = foot1X;
		outlineFoot1Y = foot1Y;
		outlineKnee2X = knee2X;
		outlineKnee2Y = knee2Y;
		outlineFoot2X = foot2X;
		outlineFoot2Y = foot2Y;
		outlineHeadX = headCenterX;
		outlineHeadY = headCenterY;
		// Uses baseSize rather than headRadius; the two are equal at this point.
		outlineHeadRadius = baseSize / 2;

		// setupGestures computes paints, detector and reference angles, lengths and offsets from
		// this starting pose; loadBitmaps then scales the three icon bitmaps.
		setupGestures();
		loadBitmaps();
	}

	/**
	 * Recaptures the reference geometry from the current pose: angles and distances of each joint
	 * from origin, leg angles and foot distances from the chest, and per-axis offsets from origin.
	 * ACTION_UP calls it, so the next elbow, knee or chest drag turns dependents from their
	 * present angles, and the next zoom or pinch scales the pose as released rather than the
	 * starting one. It also rebuilds the paints and sets drawPose.
	 */
	private void initLimbs() {
		Button mapPixelBtn = new Button(getContext());
		angleCalc = new AngleCalculator();
		new Matrix();
		Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.BLACK);
		strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.GRAY);
		strokePaint.setStrokeWidth(6f);
		anchorPaint = new Paint();
		anchorPaint.setStyle(Paint.Style.FILL);
		anchorPaint.setColor(Color.parseColor("#FF9E03"));
		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setColor(Color.BLACK);
		// unit was fixed in the constructor, so the stroke width stays the same across calls.
		linePaint.setStrokeWidth((int) unit);
		jointPaint = new Paint();
		jointPaint.setStyle(Paint.Style.FILL);
		jointPaint.setColor(Color.GREEN);
		outlinePaint = new Paint();
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setColor(Color.RED);
		outlinePaint.setStrokeWidth(3f);

		// Arm angles from origin. The elbow branches start from these when they turn each hand by
		// the change in its elbow's angle.
		elbow1Angle = angleCalc.angleBetween(originX, originY, elbowX, elbowY);
		hand1Angle = angleCalc.angleBetween(originX, originY, handX, handY);
		elbow2Angle = angleCalc.angleBetween(originX, originY, elbow2X, elbow2Y);
		hand2Angle = angleCalc.angleBetween(originX, originY, hand2X, hand2Y);

		angleCalc.angleBetween(chestX, chestY, knee1X, knee1Y);
		// Leg angles from the chest, used when a knee drag swings its foot about the chest.
		knee1FromChestAngle = angleCalc.angleBetween(chestX, chestY, knee1X, knee1Y);
		foot1FromChestAngle = angleCalc.angleBetween(chestX, chestY, foot1X, foot1Y);
		knee2FromChestAngle = angleCalc.angleBetween(chestX, chestY, knee2X, knee2Y);
		foot2FromChestAngle = angleCalc.angleBetween(chestX, chestY, foot2X, foot2Y);
		angleCalc.angleBetween(chestX, chestY, headTopX, headTopY);

		// Angles from origin of chest, knees, feet and head top. The chest branch turns the legs
		// and head about origin starting from these.
		chestAngle = angleCalc.angleBetween(originX, originY, chestX, chestY);
		knee1Angle = angleCalc.angleBetween(originX, originY, knee1X, knee1Y);
		foot1Angle = angleCalc.angleBetween(originX, originY, foot1X, foot1Y);
		headTopAngle = angleCalc.angleBetween(originX, originY, headTopX, headTopY);
		knee2Angle = angleCalc.angleBetween(originX, originY, knee2X, knee2Y);
		foot2Angle = angleCalc.angleBetween(originX, originY, foot2X, foot2Y);

		Math.hypot(headTopY - chestY, headTopX - chestX);
		// Distances that stay fixed while a parent joint swings a dependent one around a circle: a
		// hand 300 pixels from origin stays 300 pixels away as its elbow turns.
		hand1Length = Math.hypot(handY - originY, handX - originX);
		hand2Length = Math.hypot(hand2Y - originY, hand2X - originX);
		foot2FromChestLength = Math.hypot(foot2Y - chestY, foot2X - chestX);
		foot1FromChestLength = Math.hypot(foot1Y - chestY, foot1X - chestX);
		foot1FromOriginLength = Math.hypot(foot1Y - originY, foot1X - originX);
		knee1FromOriginLength = Math.hypot(knee1Y - originY, knee1X - originX);
		headTopFromOriginLength = Math.hypot(headTopY - originY, headTopX - originX);
		knee2FromOriginLength = Math.hypot(knee2Y - originY, knee2X - originX);
		foot2FromOriginLength = Math.hypot(foot2Y - originY, foot2X - originX);

		// Stored as absolute values: an elbow at x 350 with origin at x 500 gives elbowOffsetX
		// 150, and so does an elbow at x 650.
		if (elbowX >= originX)
			elbowOffsetX = elbowX - originX;
		else
			elbowOffsetX = originX - elbowX;

		if (elbowY >= originY)
			elbowOffsetY = elbowY - originY;
		else
			elbowOffsetY = originY - elbowY;

		if (handX >= originX)
			hand1OffsetX = handX - originX;
		else
			hand1OffsetX = originX - handX;

		if (handY >= originY)
			hand1OffsetY = handY - originY;
		else
			hand1OffsetY = originY - handY;

		// left hand

		if (elbow2X >= originX)
			elbow2OffsetX = elbow2X - originX;
		else if (elbow2X < originX)
			elbow2OffsetX = originX - elbow2X;

		if (elbow2Y >= originY)
			elbow2OffsetY = elbow2Y - originY;
		else if (elbow2Y < originY)
			elbow2OffsetY = originY - elbow2Y;

		if (hand2X >= originX)
			hand2OffsetX = hand2X - originX;
		else if (hand2X < originX)
			hand2OffsetX = originX - hand2X;

		if (hand2Y >= originY)
			hand2OffsetY = hand2Y - originY;
		else if (hand2Y < originY)
			hand2OffsetY = originY - hand2Y;

		// chest
		if (chestX >= originX)
			chestOffsetX = chestX - originX;
		else
			chestOffsetX = originX - chestX;
		// The chest offset is scaled like any other joint, so zooming lengthens the torso from
		// origin as well.
		if (chestY >= originY)
			chestOffsetY = chestY - originY;
		else
			chestOffsetY = originY - chestY;

		// knees and feet
		if (knee1X >= originX)
			knee1OffsetX = knee1X - originX;
		else
			knee1OffsetX = originX - knee1X;
		if (knee1Y >= originY)
			knee1OffsetY = knee1Y - originY;
		else
			knee1OffsetY = originY - knee1Y;
		if (foot1X >= originX)
			foot1OffsetX = foot1X - originX;
		else
			foot1OffsetX = originX - foot1X;
		if (foot1Y >= originY)
			foot1OffsetY = foot1Y - originY;
		else
			foot1OffsetY = originY - foot1Y;

		if (knee2X >= originX)
			knee2OffsetX = knee2X - originX;
		else
			knee2OffsetX = originX - knee2X;
		if (knee2Y >= originY)
			knee2OffsetY = knee2Y - originY;
		else
			knee2OffsetY = originY - knee2Y;
		if (foot2X >= originX)
			foot2OffsetX = foot2X - originX;
		else
			foot2OffsetX = originX - foot2X;
		if (foot2Y >= originY)
			foot2OffsetY = foot2Y - originY;
		else
			foot2OffsetY = originY - foot2Y;

		// head
		if (headTopX >= originX)
			headTopOffsetX = headTopX - originX;
		else
			headTopOffsetX = originX - headTopX;
		if (headTopY >= originY)
			headTopOffsetY = headTopY - originY;
		else
			headTopOffsetY = originY - headTopY;

		// The next draw then repaints the figure together with the six control icons.
		drawPose = true;
	}

	/**
	 * Counterpart of initLimbs that runs once from the constructor. It also creates the scale
	 * detector, then computes the same paints and the same reference angles, lengths and offsets
	 * from the starting pose. It leaves drawPose as it is.
	 */
	public void setupGestures() {
		Button mapPixelBtn = new Button(getContext());
		angleCalc = new AngleCalculator();
		// The detector reports pinches to ScaleListener, and onTouch passes it every event.
		scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
		new Matrix();
		Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888);
		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(Color.BLACK);
		strokePaint = new Paint();
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setColor(Color.GRAY);
		strokePaint.setStrokeWidth(6f);
		anchorPaint = new Paint();
		anchorPaint.setStyle(Paint.Style.FILL);
		anchorPaint.setColor(Color.parseColor("#FF9E03"));
		linePaint = new Paint();
		linePaint.setStyle(Paint.Style.FILL);
		linePaint.setColor(Color.BLACK);
		// Reads unit, which the constructor sets before this call; the cast truncates it to whole
		// pixels.
		linePaint.setStrokeWidth((int) unit);
		jointPaint = new Paint();
		jointPaint.setStyle(Paint.Style.FILL);
		jointPaint.setColor(Color.GREEN);
		outlinePaint = new Paint();
		outlinePaint.setStyle(Paint.Style.STROKE);
		outlinePaint.setColor(Color.RED);
		outlinePaint.setStrokeWidth(3f);

		// The first elbow drag compares its new angle with these values, so they must be taken
		// before any gesture.
		elbow1Angle = angleCalc.angleBetween(originX, originY, elbowX, elbowY);
		hand1Angle = angleCalc.angleBetween(originX, originY, handX, handY);
		elbow2Angle = angleCalc.angleBetween(originX, originY, elbow2X, elbow2Y);
		hand2Angle = angleCalc.angleBetween(originX, originY, hand2X, hand2Y);

		angleCalc.angleBetween(chestX, chestY, knee1X, knee1Y);
		knee1FromChestAngle = angleCalc.angleBetween(chestX, chestY, knee1X, knee1Y);
		foot1FromChestAngle = angleCalc.angleBetween(chestX, chestY, foot1X, foot1Y);
		knee2FromChestAngle = angleCalc.angleBetween(chestX, chestY, knee2X, knee2Y);
		foot2FromChestAngle = angleCalc.angleBetween(chestX, chestY, foot2X, foot2Y);
		angleCalc.angleBetween(chestX, chestY, headTopX, headTopY);

		chestAngle = angleCalc.angleBetween(originX, originY, chestX, chestY);
		knee1Angle = angleCalc.angleBetween(originX, originY, knee1X, knee1Y);
		foot1Angle = angleCalc.angleBetween(originX, originY, foot1X, foot1Y);
		headTopAngle = angleCalc.angleBetween(originX, originY, headTopX, headTopY);
		knee2Angle = angleCalc.angleBetween(originX, originY, knee2X, knee2Y);
		foot2Angle = angleCalc.angleBetween(originX, originY, foot2X, foot2Y);

		Math.hypot(headTopY - chestY, headTopX - chestX);
		hand1Length = Math.hypot(handY - originY, handX - originX);
		hand2Length = Math.hypot(hand2Y - originY, hand2X - originX);
		foot2FromChestLength = Math.hypot(foot2Y - chestY, foot2X - chestX);
		foot1FromChestLength = Math.hypot(foot1Y - chestY, foot1X - chestX);

		foot1FromOriginLength = Math.hypot(foot1Y - originY, foot1X - originX);
		knee1FromOriginLength = Math.hypot(knee1Y - originY, knee1X - originX);
		headTopFromOriginLength = Math.hypot(headTopY - originY, headTopX - originX);
		knee2FromOriginLength = Math.hypot(knee2Y - originY, knee2X - originX);
		foot2FromOriginLength = Math.hypot(foot2Y - originY, foot2X - originX);

		// These offsets let a zoom or pinch made before the first release scale the starting pose.
		if (elbowX >= originX)
			elbowOffsetX = elbowX - originX;
		else
			elbowOffsetX = originX - elbowX;

		if (elbowY >= originY)
			elbowOffsetY = elbowY - originY;
		else
			elbowOffsetY = originY - elbowY;

		if (handX >= originX)
			hand1OffsetX = handX - originX;
		else
			hand1OffsetX = originX - handX;

		if (handY >= originY)
			hand1OffsetY = handY - originY;
		else
			hand1OffsetY = originY - handY;

		// left hand

		if (elbow2X >= originX)
			elbow2OffsetX = elbow2X - originX;
		else if (elbow2X < originX)
			elbow2OffsetX = originX - elbow2X;

		if (elbow2Y >= originY)
			elbow2OffsetY = elbow2Y - originY;
		else if (elbow2Y < originY)
			elbow2OffsetY = originY - elbow2Y;

		if (hand2X >= originX)
			hand2OffsetX = hand2X - originX;
		else if (hand2X < originX)
			hand2OffsetX = originX - hand2X;

		if (hand2Y >= originY)
			hand2OffsetY = hand2Y - originY;
		else if (hand2Y < originY)
			hand2OffsetY = originY - hand2Y;

		// chest
		if (chestX >= originX)
			chestOffsetX = chestX - originX;
		else
			chestOffsetX = originX - chestX;
		if (chestY >= originY)
			chestOffsetY = chestY - originY;
		else
			chestOffsetY = originY - chestY;

		// knees and feet
		if (knee1X >= originX)
			knee1OffsetX = knee1X - originX;
		else
			knee1OffsetX = originX - knee1X;
		if (knee1Y >= originY)
			knee1OffsetY = knee1Y - originY;
		else
			knee1OffsetY = originY - knee1Y;
		if (foot1X >= originX)
			foot1OffsetX = foot1X - originX;
		else
			foot1OffsetX = originX - foot1X;
		if (foot1Y >= originY)
			foot1OffsetY = foot1Y - originY;
		else
			foot1OffsetY = originY - foot1Y;

		if (knee2X >= originX)
			knee2OffsetX = knee2X - originX;
		else
			knee2OffsetX = originX - knee2X;
		if (knee2Y >= originY)
			knee2OffsetY = knee2Y - originY;
		else
			knee2OffsetY = originY - knee2Y;
		if (foot2X >= originX)
			foot2OffsetX = foot2X - originX;
		else
			foot2OffsetX = originX - foot2X;
		if (foot2Y >= originY)
			foot2OffsetY = foot2Y - originY;
		else
			foot2OffsetY = originY - foot2Y;

		// head
		if (headTopX >= originX)
			headTopOffsetX = headTopX - originX;
		else
			headTopOffsetX = originX - headTopX;
		if (headTopY >= originY)
			headTopOffsetY = headTopY - originY;
		else
			headTopOffsetY = originY - headTopY;
	}

	/**
	 * Scales the three icon bitmaps to a square whose side comes from a dimension resource,
	 * storing each scaled copy back in its field. onDraw centres each icon by subtracting half of
	 * iconWidth and iconHeight.
	 */
	public void loadBitmaps() {
		// getDimension returns pixels as a float. The cast truncates the value before it is stored
		// back as a float, so icon sizes are whole pixels.
		iconWidth = (int) getResources().getDimension(com.avatarmaker.cartoonmaker.R.dimen.size25);
		iconHeight = (int) getResources().getDimension(com.avatarmaker.cartoonmaker.R.dimen.size25);

		// The last argument, false, asks for unfiltered scaling.
		dragBitmap = Bitmap.createScaledBitmap(dragBitmap, (int) iconWidth, (int) iconHeight, false);
		rotateBitmap = Bitmap.createScaledBitmap(rotateBitmap, (int) iconWidth, (int) iconHeight, false);
		zoomBitmap = Bitmap.createScaledBitmap(zoomBitmap, (int) iconWidth, (int) iconHeight, false);
	}

	/**
	 * Scales the figure about the origin by dotScale. Each joint is placed at its stored offset
	 * times dotScale, on the side of origin where the joint now sits. The offsets come from the
	 * last setupGestures or initLimbs, so dotScale is a factor on the pose as last released, not a
	 * step added each frame: calling it twice with 1.5 gives the same pose as calling it once.
	 * armLength and the head disc are then updated from the new positions.
	 */
	public void dragJoint(double dotScale, double touchX, double touchY) {
		// elbow
		double scaledElbowOffsetX = elbowOffsetX * dotScale;
		double scaledElbowOffsetY = elbowOffsetY * dotScale;
		// The side test uses the joint's current position. An elbow right of origin and above it
		// on screen (elbowX >= originX, elbowY <= originY) takes the second branch and lands at
		// (originX + 225, originY - 120). A joint exactly on an axis matches the first branch that
		// includes the tie.
		if (elbowX >= originX && elbowY >= originY) {
			elbowX = originX + scaledElbowOffsetX;
			elbowY = originY + scaledElbowOffsetY;
		} else if (elbowX >= originX && elbowY <= originY) {
			elbowX = originX + scaledElbowOffsetX;
			elbowY = originY - scaledElbowOffsetY;
		} else if (elbowX <= originX && elbowY >= originY) {
			elbowX = originX - scaledElbowOffsetX;
			elbowY = originY + scaledElbowOffsetY;
		} else if (elbowX <= originX && elbowY <= originY) {
			elbowX = originX - scaledElbowOffsetX;
			elbowY = originY - scaledElbowOffsetY;
		}

		// hand
		double scaledHandOffsetX = hand1OffsetX * dotScale;
		double scaledHandOffsetY = hand1OffsetY * dotScale;
		if (handX >= originX && handY >= originY) {
			handX = originX + scaledHandOffsetX;
			handY = originY + scaledHandOffsetY;
		} else if (handX >= originX && handY <= originY) {
			handX = originX + scaledHandOffsetX;
			handY = originY - scaledHandOffsetY;
		} else if (handX <= originX && handY >= originY) {
			handX = originX - scaledHandOffsetX;
			handY = originY + scaledHandOffsetY;
		} else if (handX <= originX && handY <= originY) {
			handX = originX - scaledHandOffsetX;
			handY = originY - scaledHandOffsetY;
		}

		// left hand elbow
		double scaledElbow2OffsetX = elbow2OffsetX * dotScale;
		double scaledElbow2OffsetY = elbow2OffsetY * dotScale;
		if (elbow2X >= originX && elbow2Y >= originY) {
			elbow2X = originX + scaledElbow2OffsetX;
			elbow2Y = originY + scaledElbow2OffsetY;
		} else if (elbow2X >= originX && elbow2Y <= originY) {
			elbow2X = originX + scaledElbow2OffsetX;
			elbow2Y = originY - scaledElbow2OffsetY;
		} else if (elbow2X <= originX && elbow2Y >= originY) {
			elbow2X = originX - scaledElbow2OffsetX;
			elbow2Y = originY + scaledElbow2OffsetY;
		} else if (elbow2X <= originX && elbow2Y <= originY) {
			elbow2X = originX - scaledElbow2OffsetX;
			elbow2Y = originY - scaledElbow2OffsetY;
		}

		// left hand
		double scaledHand2OffsetX = hand2OffsetX * dotScale;
		double scaledHand2OffsetY = hand2OffsetY * dotScale;
		if (hand2X >= originX && hand2Y >= originY) {
			hand2X = originX + scaledHand2OffsetX;
			hand2Y = originY + scaledHand2OffsetY;
		} else if (hand2X >= originX && hand2Y <= originY) {
			hand2X = originX + scaledHand2OffsetX;
			hand2Y = originY - scaledHand2OffsetY;
		} else if (hand2X <= originX && hand2Y >= originY) {
			hand2X = originX - scaledHand2OffsetX;
			hand2Y = originY + scaledHand2OffsetY;
		} else if (hand2X <= originX && hand2Y <= originY) {
			hand2X = originX - scaledHand2OffsetX;
			hand2Y = originY - scaledHand2OffsetY;
		}

		// chest
		double scaledChestOffsetX = chestOffsetX * dotScale;
		double scaledChestOffsetY = chestOffsetY * dotScale;
		if (chestX >= originX && chestY >= originY) {
			chestX = originX + scaledChestOffsetX;
			chestY = originY + scaledChestOffsetY;
		} else if (chestX >= originX && chestY <= originY) {
			chestX = originX + scaledChestOffsetX;
			chestY = originY - scaledChestOffsetY;
		} else if (chestX <= originX && chestY >= originY) {
			chestX = originX - scaledChestOffsetX;
			chestY = originY + scaledChestOffsetY;
		} else if (chestX <= originX && chestY <= originY) {
			chestX = originX - scaledChestOffsetX;
			chestY = originY - scaledChestOffsetY;
		}

		// knee1
		double scaledKnee1OffsetX = knee1OffsetX * dotScale;
		double scaledKnee1OffsetY = knee1OffsetY * dotScale;
		if (knee1X >= originX && knee1Y >= originY) {
			knee1X = originX + scaledKnee1OffsetX;
			knee1Y = originY + scaledKnee1OffsetY;
		} else if (knee1X >= originX && knee1Y <= originY) {
			knee1X = originX + scaledKnee1OffsetX;
			knee1Y = originY - scaledKnee1OffsetY;
		} else if (knee1X <= originX && knee1Y >= originY) {
			knee1X = originX - scaledKnee1OffsetX;
			knee1Y = originY + scaledKnee1OffsetY;
		} else if (knee1X <= originX && knee1Y <= originY) {
			knee1X = originX - scaledKnee1OffsetX;
			knee1Y = originY - scaledKnee1OffsetY;
		}

		// foot1
		double scaledFoot1OffsetX = foot1OffsetX * dotScale;
		double scaledFoot1OffsetY = foot1OffsetY * dotScale;
		if (foot1X >= originX && foot1Y >= originY) {
			foot1X = originX + scaledFoot1OffsetX;
			foot1Y = originY + scaledFoot1OffsetY;
		} else if (foot1X >= originX && foot1Y <= originY) {
			foot1X = originX + scaledFoot1OffsetX;
			foot1Y = originY - scaledFoot1OffsetY;
		} else if (foot1X <= originX && foot1Y >= originY) {
			foot1X = originX - scaledFoot1OffsetX;
			foot1Y = originY + scaledFoot1OffsetY;
		} else if (foot1X <= originX && foot1Y <= originY) {
			foot1X = originX - scaledFoot1OffsetX;
			foot1Y = originY - scaledFoot1OffsetY;
		}

		// knee2
		double scaledKnee2OffsetX = knee2OffsetX * dotScale;
		double scaledKnee2OffsetY = knee2OffsetY * dotScale;
		if (knee2X >= originX && knee2Y >= originY) {
			knee2X = originX + scaledKnee2OffsetX;
			knee2Y = originY + scaledKnee2OffsetY;
		} else if (knee2X >= originX && knee2Y <= originY) {
			knee2X = originX + scaledKnee2OffsetX;
			knee2Y = originY - scaledKnee2OffsetY;
		} else if (knee2X <= originX && knee2Y >= originY) {
			knee2X = originX - scaledKnee2OffsetX;
			knee2Y = originY + scaledKnee2OffsetY;
		} else if (knee2X <= originX && knee2Y <= originY) {
			knee2X = originX - scaledKnee2OffsetX;
			knee2Y = originY - scaledKnee2OffsetY;
		}

		// foot2
		double scaledFoot2OffsetX = foot2OffsetX * dotScale;
		double scaledFoot2OffsetY = foot2OffsetY * dotScale;
		if (foot2X >= originX && foot2Y >= originY) {
			foot2X = originX + scaledFoot2OffsetX;
			foot2Y = originY + scaledFoot2OffsetY;
		} else if (foot2X >= originX && foot2Y <= originY) {
			foot2X = originX + scaledFoot2OffsetX;
			foot2Y = originY - scaledFoot2OffsetY;
		} else if (foot2X <= originX && foot2Y >= originY) {
			foot2X = originX - scaledFoot2OffsetX;
			foot2Y = originY + scaledFoot2OffsetY;
		} else if (foot2X <= originX && foot2Y <= originY) {
			foot2X = originX - scaledFoot2OffsetX;
			foot2Y = originY - scaledFoot2OffsetY;
		}

		// head
		double scaledHeadOffsetX = headTopOffsetX * dotScale;
		double scaledHeadOffsetY = headTopOffsetY * dotScale;
		if (headTopX >= originX && headTopY >= originY) {
			headTopX = originX + scaledHeadOffsetX;
			headTopY = originY + scaledHeadOffsetY;
		} else if (headTopX >= originX && headTopY <= originY) {
			headTopX = originX + scaledHeadOffsetX;
			headTopY = originY - scaledHeadOffsetY;
		} else if (headTopX <= originX && headTopY >= originY) {
			headTopX = originX - scaledHeadOffsetX;
			headTopY = originY + scaledHeadOffsetY;
		} else if (headTopX <= originX && headTopY <= originY) {
			headTopX = originX - scaledHeadOffsetX;
			headTopY = originY - scaledHeadOffsetY;
		}

		// armLength becomes the new origin–elbow distance, which sets the segment length for later
		// joint drags and rotations. At dotScale 1.5 a 200-pixel arm becomes 300.
		armLength = Math.hypot(elbowX - originX, elbowY - originY);
		// The disc is centred midway between chest and head top, with half their distance as
		// radius, so it grows and shrinks with the figure.
		headCenterX = (chestX + ((headTopX - chestX) / 2));
		headCenterY = (chestY + ((headTopY - chestY) / 2));
		headRadius = (float) Math.hypot(headTopX - chestX, headTopY - chestY) / 2;
	}

	/**
	 * Applies the active mode's geometry to the joint fields, then paints the result. The drawPose
	 * block runs first and paints the figure with its six icons. An else-if chain then runs at
	 * most one branch, chosen in this priority order, and most editing branches add the gray
	 * starting outline and a red ring on the moved point. Each branch reads touchX and touchY, so
	 * the pose advances once per draw, however many MOVE events arrived in between.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.canvas = canvas;
		// onTouch clears this on a hit, so the icons are hidden while something is being dragged.
		// onScale and ACTION_UP set it again.
		if (drawPose) {
			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawLine((float) originX, (float) originY, (float) elbowX, (float) elbowY, linePaint);
			canvas.drawLine((float) elbowX, (float) elbowY, (float) handX, (float) handY, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) elbow2X, (float) elbow2Y, linePaint);
			canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) chestX, (float) chestY, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee1X, (float) knee1Y, linePaint);
			canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee2X, (float) knee2Y, linePaint);
			canvas.drawLine((float) knee2X, (float) knee2Y, (float) foot2X, (float) foot2Y, linePaint);
			// Recomputed before painting, so the disc matches the current chest and head top even
			// after a branch that moved them without updating the radius.
			headCenterX = (chestX + ((headTopX - chestX) / 2));
			headCenterY = (chestY + ((headTopY - chestY) / 2));
			headRadius = (float) Math.hypot(headTopX - chestX, headTopY - chestY) / 2;
			// linePaint is FILL style, so the head is drawn as a solid disc rather than a ring.
			canvas.drawCircle((float) headCenterX, (float) headCenterY, headRadius, linePaint);
			// The origin dot uses the anchor paint, and every other joint dot uses the green joint
			// paint at the same 6-pixel radius.
			canvas.drawCircle((float) originX, (float) originY, 6f, anchorPaint);
			canvas.drawCircle((float) elbowX, (float) elbowY, 6f, jointPaint);
			canvas.drawCircle((float) handX, (float) handY, 6f, jointPaint);
			canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
			canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
			canvas.drawCircle((float) chestX, (float) chestY, 6f, jointPaint);
			canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
			canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
			canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
			canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);
			// Icons are centred on their positions by subtracting half the icon size. The left
			// column reuses the same three bitmaps.
			canvas.drawBitmap(zoomBitmap, (float) zoomIconX - (iconWidth / 2), (float) zoomIconY - (iconHeight / 2), null);
			canvas.drawBitmap(dragBitmap, (float) dragIconX - (iconWidth / 2), (float) dragIconY - (iconHeight / 2), null);
			canvas.drawBitmap(rotateBitmap, (float) rotateIconX - (iconWidth / 2), (float) rotateIconY - (iconHeight / 2), null);
			// Left column: drag bitmap on the top row, zoom bitmap on the bottom row and rotate
			// bitmap in between, the reverse of the right column's zoom, rotate, drag order.
			canvas.drawBitmap(dragBitmap, (float) dragIconLeftX - (iconWidth / 2), (float) dragIconLeftY - (iconHeight / 2), null);
			canvas.drawBitmap(zoomBitmap, (float) zoomIconLeftX - (iconWidth / 2), (float) zoomIconLeftY - (iconHeight / 2), null);
			canvas.drawBitmap(rotateBitmap, (float) rotateIconLeftX - (iconWidth / 2), (float) rotateIconLeftY - (iconHeight / 2), null);
		}

		// Dragging the origin translates the whole figure. The step from the old origin to the
		// finger is added to every joint and to the right-column icons, and then origin itself
		// moves to the finger.
		if (movingBody) {
			// the whole figure follows the origin
			double deltaX = touchX - originX;
			double deltaY = touchY - originY;

			elbowX = deltaX + elbowX;
			elbowY = deltaY + elbowY;
			handX = deltaX + handX;
			handY = deltaY + handY;
			elbow2X = deltaX + elbow2X;
			elbow2Y = deltaY + elbow2Y;
			hand2X = deltaX + hand2X;
			hand2Y = deltaY + hand2Y;
			chestX = deltaX + chestX;
			chestY = deltaY + chestY;
			knee1X = deltaX + knee1X;
			knee1Y = deltaY + knee1Y;
			foot1X = deltaX + foot1X;
			foot1Y = deltaY + foot1Y;
			knee2X = deltaX + knee2X;
			knee2Y = deltaY + knee2Y;
			foot2X = deltaX + foot2X;
			foot2Y = deltaY + foot2Y;
			headTopX = deltaX + headTopX;
			headTopY = deltaY + headTopY;
			headCenterX = deltaX + headCenterX;
			headCenterY = deltaY + headCenterY;

			// The right icons move by the same delta, so they keep their place next to the figure.
			dragIconX = deltaX + dragIconX;
			dragIconY = deltaY + dragIconY;
			zoomIconX = deltaX + zoomIconX;
			zoomIconY = deltaY + zoomIconY;
			rotateIconX = deltaX + rotateIconX;
			rotateIconY = deltaY + rotateIconY;

			// The left column is rebuilt from the right one, six base sizes to the left: left drag
			// on the zoom row, left rotate on the rotate row, left zoom on the drag row.
			dragIconLeftX = zoomIconX - baseSize * 6.0;
			dragIconLeftY = zoomIconY;
			rotateIconLeftX = rotateIconX - baseSize * 6.0;
			rotateIconLeftY = rotateIconY;
			zoomIconLeftX = dragIconX - baseSize * 6.0;
			zoomIconLeftY = dragIconY;

			// origin moves last, because the delta above is measured from its old value.
			originX = touchX;
			originY = touchY;

			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawLine((float) originX, (float) originY, (float) elbowX, (float) elbowY, linePaint);
			canvas.drawLine((float) elbowX, (float) elbowY, (float) handX, (float) handY, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) elbow2X, (float) elbow2Y, linePaint);
			canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) chestX, (float) chestY, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee1X, (float) knee1Y, linePaint);
			canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee2X, (float) knee2Y, linePaint);
			canvas.drawLine((float) knee2X, (float) knee2Y, (float) foot2X, (float) foot2Y, linePaint);
			canvas.drawCircle((float) headCenterX, (float) headCenterY, headRadius, linePaint);

			// The starting outline is painted after the new limbs, in the gray stroke paint; the
			// joint dots are then painted on top of both.
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbowX, (float) outlineElbowY, strokePaint);
			canvas.drawLine((float) outlineElbowX, (float) outlineElbowY, (float) outlineHandX, (float) outlineHandY, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbow2X, (float) outlineElbow2Y, strokePaint);
			canvas.drawLine((float) outlineElbow2X, (float) outlineElbow2Y, (float) outlineHand2X, (float) outlineHand2Y, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineChestX, (float) outlineChestY, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee1X, (float) outlineKnee1Y, strokePaint);
			canvas.drawLine((float) outlineKnee1X, (float) outlineKnee1Y, (float) outlineFoot1X, (float) outlineFoot1Y, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee2X, (float) outlineKnee2Y, strokePaint);
			canvas.drawLine((float) outlineKnee2X, (float) outlineKnee2Y, (float) outlineFoot2X, (float) outlineFoot2Y, strokePaint);
			canvas.drawCircle((float) outlineHeadX, (float) outlineHeadY, (float) outlineHeadRadius, strokePaint);

			canvas.drawCircle((float) originX, (float) originY, 6f, anchorPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);
			canvas.drawCircle((float) elbowX, (float) elbowY, 6f, jointPaint);
			canvas.drawCircle((float) handX, (float) handY, 6f, jointPaint);
			canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
			canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
			canvas.drawCircle((float) chestX, (float) chestY, 6f, jointPaint);
			canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
			canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
			canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
			canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);

			// A red ring marks the point being dragged, here the origin.
			canvas.drawCircle((float) originX, (float) originY, 10f, outlinePaint);
		}

		else if (movingElbow1) {
			// The elbow stays armLength from origin. The finger's direction from origin is
			// normalised and scaled to the arm length, so the finger sets only the angle, not the
			// distance.
			touchDeltaX = touchX - originX;
			touchDeltaY = touchY - originY;
			touchDistance = (float) Math.hypot(touchDeltaX, touchDeltaY);
			// Example: origin (500, 500), armLength 200 and finger (500, 800) give direction (0,
			// 1) and an elbow at (500, 700).
			newPivotX = originX + (touchDeltaX / touchDistance) * armLength;
			newPivotY = originY + armLength * (touchDeltaY / touchDistance);
			elbowX = newPivotX;
			elbowY = newPivotY;
			// The elbow's new angle is compared with the stored one, and the hand is turned about
			// origin by the same difference at hand1Length, so the arm swings as a rigid unit.
			lastElbow1Angle = angleCalc.angleBetween(originX, originY, newPivotX, newPivotY);
			// When the angle has not changed, neither branch runs, and the hand and stored angle
			// stay as they are.
			if (lastElbow1Angle < elbow1Angle) {
				hand1Angle = hand1Angle - (elbow1Angle - lastElbow1Angle);
				elbow1Angle = lastElbow1Angle;
				// The hand is placed on its circle of radius hand1Length around origin, at its new
				// angle, rather than relative to the new elbow.
				handX = originX + hand1Length * Math.cos(hand1Angle);
				handY = originY + hand1Length * Math.sin(hand1Angle);
			} else if (lastElbow1Angle > elbow1Angle) {
				hand1Angle = hand1Angle + (lastElbow1Angle - elbow1Angle);
				elbow1Angle = lastElbow1Angle;
				handX = originX + hand1Length * Math.cos(hand1Angle);
				handY = originY + hand1Length * Math.sin(hand1Angle);
			}

			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawLine((float) originX, (float) originY, (float) elbowX, (float) elbowY, linePaint);
			canvas.drawLine((float) elbowX, (float) elbowY, (float) handX, (float) handY, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) elbow2X, (float) elbow2Y, linePaint);
			canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) chestX, (float) chestY, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee1X, (float) knee1Y, linePaint);
			canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee2X, (float) knee2Y, linePaint);
			canvas.drawLine((float) knee2X, (float) knee2Y, (float) foot2X, (float) foot2Y, linePaint);
			canvas.drawCircle((float) headCenterX, (float) headCenterY, headRadius, linePaint);

			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbowX, (float) outlineElbowY, strokePaint);
			canvas.drawLine((float) outlineElbowX, (float) outlineElbowY, (float) outlineHandX, (float) outlineHandY, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbow2X, (float) outlineElbow2Y, strokePaint);
			canvas.drawLine((float) outlineElbow2X, (float) outlineElbow2Y, (float) outlineHand2X, (float) outlineHand2Y, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineChestX, (float) outlineChestY, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee1X, (float) outlineKnee1Y, strokePaint);
			canvas.drawLine((float) outlineKnee1X, (float) outlineKnee1Y, (float) outlineFoot1X, (float) outlineFoot1Y, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee2X, (float) outlineKnee2Y, strokePaint);
			canvas.drawLine((float) outlineKnee2X, (float) outlineKnee2Y, (float) outlineFoot2X, (float) outlineFoot2Y, strokePaint);
			canvas.drawCircle((float) outlineHeadX, (float) outlineHeadY, (float) outlineHeadRadius, strokePaint);

			canvas.drawCircle((float) originX, (float) originY, 6f, anchorPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);
			canvas.drawCircle((float) elbowX, (float) elbowY, 6f, jointPaint);
			canvas.drawCircle((float) handX, (float) handY, 6f, jointPaint);
			canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
			canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
			canvas.drawCircle((float) chestX, (float) chestY, 6f, jointPaint);
			canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
			canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
			canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
			canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);

			// The red ring marks the first elbow.
			canvas.drawCircle((float) elbowX, (float) elbowY, 10f, outlinePaint);
		}

		else if (movingHand1) {
			oldRotateAngle = angleCalc.angleBetween(elbowX, elbowY, handX, handY);
			// The hand stays armLength from its elbow, so the forearm keeps its length while the
			// finger sets its direction.
			touchDeltaX = touchX - elbowX;
			touchDeltaY = touchY - elbowY;
			touchDistance = (float) Math.hypot(touchDeltaX, touchDeltaY);
			newPivotX = elbowX + (touchDeltaX / touchDistance) * armLength;
			newPivotY = elbowY + armLength * (touchDeltaY / touchDistance);
			handX = newPivotX;
			handY = newPivotY;
			// The hand's angle and distance from origin are refreshed, so a later elbow drag
			// swings the hand from its new place.
			hand1Angle = angleCalc.angleBetween(originX, originY, newPivotX, newPivotY);
			hand1Length = Math.hypot((handY - originY), (handX - originX));
			hand2Length = Math.hypot((hand2Y - originY), (hand2X - originX));

			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawLine((float) originX, (float) originY, (float) elbowX, (float) elbowY, linePaint);
			canvas.drawLine((float) elbowX, (float) elbowY, (float) handX, (float) handY, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) elbow2X, (float) elbow2Y, linePaint);
			canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) chestX, (float) chestY, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee1X, (float) knee1Y, linePaint);
			canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee2X, (float) knee2Y, linePaint);
			canvas.drawLine((float) knee2X, (float) knee2Y, (float) foot2X, (float) foot2Y, linePaint);
			canvas.drawCircle((float) headCenterX, (float) headCenterY, headRadius, linePaint);

			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbowX, (float) outlineElbowY, strokePaint);
			canvas.drawLine((float) outlineElbowX, (float) outlineElbowY, (float) outlineHandX, (float) outlineHandY, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbow2X, (float) outlineElbow2Y, strokePaint);
			canvas.drawLine((float) outlineElbow2X, (float) outlineElbow2Y, (float) outlineHand2X, (float) outlineHand2Y, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineChestX, (float) outlineChestY, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee1X, (float) outlineKnee1Y, strokePaint);
			canvas.drawLine((float) outlineKnee1X, (float) outlineKnee1Y, (float) outlineFoot1X, (float) outlineFoot1Y, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee2X, (float) outlineKnee2Y, strokePaint);
			canvas.drawLine((float) outlineKnee2X, (float) outlineKnee2Y, (float) outlineFoot2X, (float) outlineFoot2Y, strokePaint);
			canvas.drawCircle((float) outlineHeadX, (float) outlineHeadY, (float) outlineHeadRadius, strokePaint);

			canvas.drawCircle((float) originX, (float) originY, 6f, anchorPaint);
			canvas.drawCircle((float) elbowX, (float) elbowY, 6f, jointPaint);
			canvas.drawCircle((float) handX, (float) handY, 6f, jointPaint);
			canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
			canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
			canvas.drawCircle((float) chestX, (float) chestY, 6f, jointPaint);
			canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
			canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
			canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
			canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);

			// The red ring marks the first hand.
			canvas.drawCircle((float) handX, (float) handY, 10f, outlinePaint);
		}

		else if (movingElbow2) {
			// Same rule as the first elbow: the second elbow stays armLength from origin, and its
			// hand turns with it about origin at hand2Length.
			touchDeltaX = touchX - originX;
			touchDeltaY = touchY - originY;
			touchDistance = (float) Math.hypot(touchDeltaX, touchDeltaY);
			newPivotX = originX + (touchDeltaX / touchDistance) * armLength;
			newPivotY = originY + armLength * (touchDeltaY / touchDistance);
			elbow2X = newPivotX;
			elbow2Y = newPivotY;
			// Compared with elbow2Angle. If the two are equal, the hand and the stored angle stay
			// unchanged.
			lastElbow2Angle = angleCalc.angleBetween(originX, originY, newPivotX, newPivotY);
			if (lastElbow2Angle < elbow2Angle) {
				hand2Angle = hand2Angle - (elbow2Angle - lastElbow2Angle);
				elbow2Angle = lastElbow2Angle;
				hand2X = originX + (float) (hand2Length * Math.cos(hand2Angle));
				hand2Y = originY + (float) (hand2Length * Math.sin(hand2Angle));
			} else if (lastElbow2Angle > elbow2Angle) {
				hand2Angle = hand2Angle + (lastElbow2Angle - elbow2Angle);
				elbow2Angle = lastElbow2Angle;
				hand2X = originX + hand2Length * Math.cos(hand2Angle);
				hand2Y = originY + hand2Length * Math.sin(hand2Angle);
			}

			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawLine((float) originX, (float) originY, (float) elbowX, (float) elbowY, linePaint);
			canvas.drawLine((float) elbowX, (float) elbowY, (float) handX, (float) handY, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) elbow2X, (float) elbow2Y, linePaint);
			canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) chestX, (float) chestY, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee1X, (float) knee1Y, linePaint);
			canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee2X, (float) knee2Y, linePaint);
			canvas.drawLine((float) knee2X, (float) knee2Y, (float) foot2X, (float) foot2Y, linePaint);
			canvas.drawCircle((float) headCenterX, (float) headCenterY, headRadius, linePaint);

			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbowX, (float) outlineElbowY, strokePaint);
			canvas.drawLine((float) outlineElbowX, (float) outlineElbowY, (float) outlineHandX, (float) outlineHandY, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbow2X, (float) outlineElbow2Y, strokePaint);
			canvas.drawLine((float) outlineElbow2X, (float) outlineElbow2Y, (float) outlineHand2X, (float) outlineHand2Y, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineChestX, (float) outlineChestY, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee1X, (float) outlineKnee1Y, strokePaint);
			canvas.drawLine((float) outlineKnee1X, (float) outlineKnee1Y, (float) outlineFoot1X, (float) outlineFoot1Y, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee2X, (float) outlineKnee2Y, strokePaint);
			canvas.drawLine((float) outlineKnee2X, (float) outlineKnee2Y, (float) outlineFoot2X, (float) outlineFoot2Y, strokePaint);
			canvas.drawCircle((float) outlineHeadX, (float) outlineHeadY, (float) outlineHeadRadius, strokePaint);

			canvas.drawCircle((float) originX, (float) originY, 6f, anchorPaint);
			canvas.drawCircle((float) elbowX, (float) elbowY, 6f, jointPaint);
			canvas.drawCircle((float) handX, (float) handY, 6f, jointPaint);
			canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
			canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
			canvas.drawCircle((float) chestX, (float) chestY, 6f, jointPaint);
			canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
			canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
			canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
			canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);

			canvas.drawCircle((float) elbow2X, (float) elbow2Y, 10f, outlinePaint);
		}

		else if (movingHand2) {
			// The second hand stays armLength from its elbow. Its angle and distance from origin
			// are refreshed so later elbow drags start from here.
			touchDeltaX = touchX - elbow2X;
			touchDeltaY = touchY - elbow2Y;
			touchDistance = (float) Math.hypot(touchDeltaX, touchDeltaY);
			newPivotX = elbow2X + (touchDeltaX / touchDistance) * armLength;
			newPivotY = elbow2Y + armLength * (touchDeltaY / touchDistance);
			hand2X = newPivotX;
			hand2Y = newPivotY;
			hand2Angle = angleCalc.angleBetween(originX, originY, newPivotX, newPivotY);
			knee1Angle = angleCalc.angleBetween(originX, originY, knee1X, knee1Y);
			hand2Length = Math.hypot((hand2Y - originY), (hand2X - originX));

			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawLine((float) originX, (float) originY, (float) elbowX, (float) elbowY, linePaint);
			canvas.drawLine((float) elbowX, (float) elbowY, (float) handX, (float) handY, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) elbow2X, (float) elbow2Y, linePaint);
			canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) chestX, (float) chestY, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee1X, (float) knee1Y, linePaint);
			canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee2X, (float) knee2Y, linePaint);
			canvas.drawLine((float) knee2X, (float) knee2Y, (float) foot2X, (float) foot2Y, linePaint);
			canvas.drawCircle((float) headCenterX, (float) headCenterY, headRadius, linePaint);

			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbowX, (float) outlineElbowY, strokePaint);
			canvas.drawLine((float) outlineElbowX, (float) outlineElbowY, (float) outlineHandX, (float) outlineHandY, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbow2X, (float) outlineElbow2Y, strokePaint);
			canvas.drawLine((float) outlineElbow2X, (float) outlineElbow2Y, (float) outlineHand2X, (float) outlineHand2Y, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineChestX, (float) outlineChestY, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee1X, (float) outlineKnee1Y, strokePaint);
			canvas.drawLine((float) outlineKnee1X, (float) outlineKnee1Y, (float) outlineFoot1X, (float) outlineFoot1Y, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee2X, (float) outlineKnee2Y, strokePaint);
			canvas.drawLine((float) outlineKnee2X, (float) outlineKnee2Y, (float) outlineFoot2X, (float) outlineFoot2Y, strokePaint);
			canvas.drawCircle((float) outlineHeadX, (float) outlineHeadY, (float) outlineHeadRadius, strokePaint);

			canvas.drawCircle((float) originX, (float) originY, 6f, anchorPaint);
			canvas.drawCircle((float) elbowX, (float) elbowY, 6f, jointPaint);
			canvas.drawCircle((float) handX, (float) handY, 6f, jointPaint);
			canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
			canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
			canvas.drawCircle((float) chestX, (float) chestY, 6f, jointPaint);
			canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
			canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
			canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
			canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);

			// The red ring marks the second hand.
			canvas.drawCircle((float) hand2X, (float) hand2Y, 10f, outlinePaint);
		}

		else if (movingChest) {
			// The chest stays twice armLength from origin, so the torso is two arm lengths long:
			// with a 200-pixel arm the chest stays 400 pixels away.
			touchDeltaX = touchX - originX;
			touchDeltaY = touchY - originY;
			touchDistance = Math.hypot(touchDeltaX, touchDeltaY);
			// Normalising the finger direction means only the finger's angle around origin
			// matters, not its distance.
			newPivotX = originX + armLength * 2.0 * (touchDeltaX / touchDistance);
			newPivotY = originY + armLength * 2.0 * (touchDeltaY / touchDistance);
			chestX = newPivotX;
			chestY = newPivotY;
			// The change in chest angle is applied to knees, feet and head top about origin, each
			// at its stored distance from origin, so legs and head swing with the torso without
			// changing shape.
			newChestAngle = angleCalc.angleBetween(originX, originY, newPivotX, newPivotY);
			// the legs and the head turn with the chest around the origin
			if (newChestAngle < chestAngle) {
				// Example: chestAngle -1.57 and newChestAngle -1.47 add 0.1 to each dependent
				// angle. The two branches apply the same signed difference, written once for each
				// direction.
				foot1Angle = foot1Angle - (chestAngle - newChestAngle);
				foot1X = originX + foot1FromOriginLength * Math.cos(foot1Angle);
				foot1Y = originY + foot1FromOriginLength * Math.sin(foot1Angle);

				knee1Angle = knee1Angle - (chestAngle - newChestAngle);
				knee1X = originX + knee1FromOriginLength * Math.cos(knee1Angle);
				knee1Y = originY + knee1FromOriginLength * Math.sin(knee1Angle);

				headTopAngle = headTopAngle - (chestAngle - newChestAngle);
				headTopX = originX + headTopFromOriginLength * Math.cos(headTopAngle);
				headTopY = originY + headTopFromOriginLength * Math.sin(headTopAngle);

				knee2Angle = knee2Angle - (chestAngle - newChestAngle);
				knee2X = originX + knee2FromOriginLength * Math.cos(knee2Angle);
				knee2Y = originY + knee2FromOriginLength * Math.sin(knee2Angle);

				foot2Angle = foot2Angle - (chestAngle - newChestAngle);
				foot2X = originX + foot2FromOriginLength * Math.cos(foot2Angle);
				foot2Y = originY + foot2FromOriginLength * Math.sin(foot2Angle);
				// chestAngle is updated only after the dependents, so every one of them turns by
				// the same difference.
				chestAngle = newChestAngle;
			} else if (newChestAngle > chestAngle) {
				foot1Angle = foot1Angle + (newChestAngle - chestAngle);
				foot1X = originX + foot1FromOriginLength * Math.cos(foot1Angle);
				foot1Y = originY + foot1FromOriginLength * Math.sin(foot1Angle);

				knee1Angle = knee1Angle + (newChestAngle - chestAngle);
				knee1X = originX + knee1FromOriginLength * Math.cos(knee1Angle);
				knee1Y = originY + knee1FromOriginLength * Math.sin(knee1Angle);

				headTopAngle = headTopAngle + (newChestAngle - chestAngle);
				headTopX = originX + headTopFromOriginLength * Math.cos(headTopAngle);
				headTopY = originY + headTopFromOriginLength * Math.sin(headTopAngle);

				knee2Angle = knee2Angle + (newChestAngle - chestAngle);
				knee2X = originX + knee2FromOriginLength * Math.cos(knee2Angle);
				knee2Y = originY + knee2FromOriginLength * Math.sin(knee2Angle);

				foot2Angle = foot2Angle + (newChestAngle - chestAngle);
				foot2X = originX + foot2FromOriginLength * Math.cos(foot2Angle);
				foot2Y = originY + foot2FromOriginLength * Math.sin(foot2Angle);
				chestAngle = newChestAngle;
			}

			// The disc centre is rebuilt as the midpoint of the moved chest and head top.
			headCenterX = chestX + ((headTopX - chestX) / 2);
			headCenterY = chestY + ((headTopY - chestY) / 2);

			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawLine((float) originX, (float) originY, (float) elbowX, (float) elbowY, linePaint);
			canvas.drawLine((float) elbowX, (float) elbowY, (float) handX, (float) handY, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) elbow2X, (float) elbow2Y, linePaint);
			canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) chestX, (float) chestY, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee1X, (float) knee1Y, linePaint);
			canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee2X, (float) knee2Y, linePaint);
			canvas.drawLine((float) knee2X, (float) knee2Y, (float) foot2X, (float) foot2Y, linePaint);
			canvas.drawCircle((float) headCenterX, (float) headCenterY, headRadius, linePaint);

			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbowX, (float) outlineElbowY, strokePaint);
			canvas.drawLine((float) outlineElbowX, (float) outlineElbowY, (float) outlineHandX, (float) outlineHandY, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbow2X, (float) outlineElbow2Y, strokePaint);
			canvas.drawLine((float) outlineElbow2X, (float) outlineElbow2Y, (float) outlineHand2X, (float) outlineHand2Y, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineChestX, (float) outlineChestY, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee1X, (float) outlineKnee1Y, strokePaint);
			canvas.drawLine((float) outlineKnee1X, (float) outlineKnee1Y, (float) outlineFoot1X, (float) outlineFoot1Y, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee2X, (float) outlineKnee2Y, strokePaint);
			canvas.drawLine((float) outlineKnee2X, (float) outlineKnee2Y, (float) outlineFoot2X, (float) outlineFoot2Y, strokePaint);
			canvas.drawCircle((float) outlineHeadX, (float) outlineHeadY, (float) outlineHeadRadius, strokePaint);

			canvas.drawCircle((float) originX, (float) originY, 6f, anchorPaint);
			canvas.drawCircle((float) elbowX, (float) elbowY, 6f, jointPaint);
			canvas.drawCircle((float) handX, (float) handY, 6f, jointPaint);
			canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
			canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
			canvas.drawCircle((float) chestX, (float) chestY, 6f, jointPaint);
			canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
			canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
			canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
			canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);

			// The red ring marks the chest.
			canvas.drawCircle((float) chestX, (float) chestY, 10f, outlinePaint);
		}

		else if (movingKnee1) {
			// The knee stays armLength from the chest, and its foot turns about the chest at
			// foot1FromChestLength.
			touchDeltaX = touchX - chestX;
			touchDeltaY = touchY - chestY;
			touchDistance = (float) Math.hypot(touchDeltaX, touchDeltaY);
			newPivotX = chestX + (touchDeltaX / touchDistance) * armLength;
			newPivotY = chestY + armLength * (touchDeltaY / touchDistance);
			knee1X = newPivotX;
			knee1Y = newPivotY;
			// This frame's knee angle from the chest. Its difference from knee1FromChestAngle is
			// how far the foot turns.
			lastKnee1Angle = angleCalc.angleBetween(chestX, chestY, newPivotX, newPivotY);
			// Example: a knee angle going from 2.0 to 1.8 rad subtracts 0.2 from the foot's angle
			// from the chest.
			if (lastKnee1Angle < knee1FromChestAngle) {
				foot1FromChestAngle = foot1FromChestAngle - (knee1FromChestAngle - lastKnee1Angle);
				knee1FromChestAngle = lastKnee1Angle;
				foot1X = chestX + foot1FromChestLength * Math.cos(foot1FromChestAngle);
				foot1Y = chestY + foot1FromChestLength * Math.sin(foot1FromChestAngle);
			} else if (lastKnee1Angle > knee1FromChestAngle) {
				foot1FromChestAngle = foot1FromChestAngle + (lastKnee1Angle - knee1FromChestAngle);
				knee1FromChestAngle = lastKnee1Angle;
				foot1X = chestX + foot1FromChestLength * Math.cos(foot1FromChestAngle);
				foot1Y = chestY + foot1FromChestLength * Math.sin(foot1FromChestAngle);
			}

			// lengths and angles from the origin
			knee1FromOriginLength = Math.hypot(knee1Y - originY, knee1X - originX);
			// Distances and angles from origin are refreshed for the knee and foot, so a later
			// chest drag swings the leg from its new shape.
			foot1FromOriginLength = Math.hypot(foot1Y - originY, foot1X - originX);
			foot1Angle = angleCalc.angleBetween(originX, originY, foot1X, foot1Y);
			knee1Angle = angleCalc.angleBetween(originX, originY, knee1X, knee1Y);
			angleCalc.angleBetween(chestX, chestY, knee1X, knee1Y);

			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawLine((float) originX, (float) originY, (float) elbowX, (float) elbowY, linePaint);
			canvas.drawLine((float) elbowX, (float) elbowY, (float) handX, (float) handY, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) elbow2X, (float) elbow2Y, linePaint);
			canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) chestX, (float) chestY, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee1X, (float) knee1Y, linePaint);
			canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee2X, (float) knee2Y, linePaint);
			canvas.drawLine((float) knee2X, (float) knee2Y, (float) foot2X, (float) foot2Y, linePaint);
			canvas.drawCircle((float) headCenterX, (float) headCenterY, headRadius, linePaint);

			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbowX, (float) outlineElbowY, strokePaint);
			canvas.drawLine((float) outlineElbowX, (float) outlineElbowY, (float) outlineHandX, (float) outlineHandY, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbow2X, (float) outlineElbow2Y, strokePaint);
			canvas.drawLine((float) outlineElbow2X, (float) outlineElbow2Y, (float) outlineHand2X, (float) outlineHand2Y, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineChestX, (float) outlineChestY, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee1X, (float) outlineKnee1Y, strokePaint);
			canvas.drawLine((float) outlineKnee1X, (float) outlineKnee1Y, (float) outlineFoot1X, (float) outlineFoot1Y, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee2X, (float) outlineKnee2Y, strokePaint);
			canvas.drawLine((float) outlineKnee2X, (float) outlineKnee2Y, (float) outlineFoot2X, (float) outlineFoot2Y, strokePaint);
			canvas.drawCircle((float) outlineHeadX, (float) outlineHeadY, (float) outlineHeadRadius, strokePaint);

			canvas.drawCircle((float) originX, (float) originY, 6f, anchorPaint);
			canvas.drawCircle((float) elbowX, (float) elbowY, 6f, jointPaint);
			canvas.drawCircle((float) handX, (float) handY, 6f, jointPaint);
			canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
			canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
			canvas.drawCircle((float) chestX, (float) chestY, 6f, jointPaint);
			canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
			canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
			canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
			canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);

			canvas.drawCircle((float) knee1X, (float) knee1Y, 10f, outlinePaint);
		}

		else if (movingFoot1) {
			// The foot stays armLength from its knee. Its angle and distance from both chest and
			// origin are refreshed, so later knee and chest drags carry it along.
			touchDeltaX = touchX - knee1X;
			touchDeltaY = touchY - knee1Y;
			touchDistance = (float) Math.hypot(touchDeltaX, touchDeltaY);
			newPivotX = knee1X + (touchDeltaX / touchDistance) * armLength;
			newPivotY = knee1Y + armLength * (touchDeltaY / touchDistance);
			foot1X = newPivotX;
			foot1Y = newPivotY;
			foot1FromChestAngle = angleCalc.angleBetween(chestX, chestY, newPivotX, newPivotY);
			foot1Angle = angleCalc.angleBetween(originX, originY, foot1X, foot1Y);
			// Knee drags use this distance as the foot's fixed radius about the chest, so it has
			// to match the new foot.
			foot1FromChestLength = Math.hypot(foot1Y - chestY, foot1X - chestX);
			foot1FromOriginLength = Math.hypot(foot1Y - originY, foot1X - originX);

			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawLine((float) originX, (float) originY, (float) elbowX, (float) elbowY, linePaint);
			canvas.drawLine((float) elbowX, (float) elbowY, (float) handX, (float) handY, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) elbow2X, (float) elbow2Y, linePaint);
			canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) chestX, (float) chestY, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee1X, (float) knee1Y, linePaint);
			canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee2X, (float) knee2Y, linePaint);
			canvas.drawLine((float) knee2X, (float) knee2Y, (float) foot2X, (float) foot2Y, linePaint);
			canvas.drawCircle((float) originX, (float) originY, 5f, anchorPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 5f, jointPaint);
			canvas.drawCircle((float) headCenterX, (float) headCenterY, headRadius, linePaint);

			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbowX, (float) outlineElbowY, strokePaint);
			canvas.drawLine((float) outlineElbowX, (float) outlineElbowY, (float) outlineHandX, (float) outlineHandY, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbow2X, (float) outlineElbow2Y, strokePaint);
			canvas.drawLine((float) outlineElbow2X, (float) outlineElbow2Y, (float) outlineHand2X, (float) outlineHand2Y, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineChestX, (float) outlineChestY, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee1X, (float) outlineKnee1Y, strokePaint);
			canvas.drawLine((float) outlineKnee1X, (float) outlineKnee1Y, (float) outlineFoot1X, (float) outlineFoot1Y, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee2X, (float) outlineKnee2Y, strokePaint);
			canvas.drawLine((float) outlineKnee2X, (float) outlineKnee2Y, (float) outlineFoot2X, (float) outlineFoot2Y, strokePaint);
			canvas.drawCircle((float) outlineHeadX, (float) outlineHeadY, (float) outlineHeadRadius, strokePaint);

			canvas.drawCircle((float) elbowX, (float) elbowY, 6f, jointPaint);
			canvas.drawCircle((float) handX, (float) handY, 6f, jointPaint);
			canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
			canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
			canvas.drawCircle((float) chestX, (float) chestY, 6f, jointPaint);
			canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
			canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
			canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
			canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);

			// The red ring marks the first foot.
			canvas.drawCircle((float) foot1X, (float) foot1Y, 10f, outlinePaint);
		}

		else if (movingKnee2) {
			// Mirror of the first knee branch for the second leg: knee2 stays armLength from the
			// chest and foot2 turns with it.
			touchDeltaX = touchX - chestX;
			touchDeltaY = touchY - chestY;
			touchDistance = (float) Math.hypot(touchDeltaX, touchDeltaY);
			newPivotX = chestX + (touchDeltaX / touchDistance) * armLength;
			newPivotY = chestY + armLength * (touchDeltaY / touchDistance);
			knee2X = newPivotX;
			knee2Y = newPivotY;
			// Compared with knee2FromChestAngle; if the two are equal, the foot stays where it
			// was.
			lastKnee2Angle = angleCalc.angleBetween(chestX, chestY, newPivotX, newPivotY);
			if (lastKnee2Angle < knee2FromChestAngle) {
				foot2FromChestAngle = foot2FromChestAngle - (knee2FromChestAngle - lastKnee2Angle);
				knee2FromChestAngle = lastKnee2Angle;
				foot2X = chestX + (float) (foot2FromChestLength * Math.cos(foot2FromChestAngle));
				foot2Y = chestY + (float) (foot2FromChestLength * Math.sin(foot2FromChestAngle));
			} else if (lastKnee2Angle > knee2FromChestAngle) {
				foot2FromChestAngle = foot2FromChestAngle + (lastKnee2Angle - knee2FromChestAngle);
				knee2FromChestAngle = lastKnee2Angle;
				foot2X = chestX + foot2FromChestLength * Math.cos(foot2FromChestAngle);
				foot2Y = chestY + foot2FromChestLength * Math.sin(foot2FromChestAngle);
			}

			// Refreshed from origin so a later chest drag swings this leg from its new shape.
			knee2Angle = angleCalc.angleBetween(originX, originY, knee2X, knee2Y);
			foot2Angle = angleCalc.angleBetween(originX, originY, foot2X, foot2Y);
			knee2FromOriginLength = Math.hypot(knee2Y - originY, knee2X - originX);
			foot2FromOriginLength = Math.hypot(foot2Y - originY, foot2X - originX);

			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawLine((float) originX, (float) originY, (float) elbowX, (float) elbowY, linePaint);
			canvas.drawLine((float) elbowX, (float) elbowY, (float) handX, (float) handY, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) elbow2X, (float) elbow2Y, linePaint);
			canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) chestX, (float) chestY, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee1X, (float) knee1Y, linePaint);
			canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee2X, (float) knee2Y, linePaint);
			canvas.drawLine((float) knee2X, (float) knee2Y, (float) foot2X, (float) foot2Y, linePaint);
			canvas.drawCircle((float) headCenterX, (float) headCenterY, headRadius, linePaint);

			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbowX, (float) outlineElbowY, strokePaint);
			canvas.drawLine((float) outlineElbowX, (float) outlineElbowY, (float) outlineHandX, (float) outlineHandY, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbow2X, (float) outlineElbow2Y, strokePaint);
			canvas.drawLine((float) outlineElbow2X, (float) outlineElbow2Y, (float) outlineHand2X, (float) outlineHand2Y, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineChestX, (float) outlineChestY, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee1X, (float) outlineKnee1Y, strokePaint);
			canvas.drawLine((float) outlineKnee1X, (float) outlineKnee1Y, (float) outlineFoot1X, (float) outlineFoot1Y, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee2X, (float) outlineKnee2Y, strokePaint);
			canvas.drawLine((float) outlineKnee2X, (float) outlineKnee2Y, (float) outlineFoot2X, (float) outlineFoot2Y, strokePaint);
			canvas.drawCircle((float) outlineHeadX, (float) outlineHeadY, (float) outlineHeadRadius, strokePaint);

			canvas.drawCircle((float) originX, (float) originY, 6f, anchorPaint);
			canvas.drawCircle((float) elbowX, (float) elbowY, 6f, jointPaint);
			canvas.drawCircle((float) handX, (float) handY, 6f, jointPaint);
			canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
			canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
			canvas.drawCircle((float) chestX, (float) chestY, 6f, jointPaint);
			canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
			canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
			canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
			canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);

			canvas.drawCircle((float) knee2X, (float) knee2Y, 10f, outlinePaint);
		}

		else if (movingFoot2) {
			// Mirror of the first foot branch: foot2 stays armLength from knee2, and its chest and
			// origin references are refreshed.
			touchDeltaX = touchX - knee2X;
			touchDeltaY = touchY - knee2Y;
			touchDistance = (float) Math.hypot(touchDeltaX, touchDeltaY);
			newPivotX = knee2X + (touchDeltaX / touchDistance) * armLength;
			newPivotY = knee2Y + armLength * (touchDeltaY / touchDistance);
			foot2X = newPivotX;
			foot2Y = newPivotY;
			foot2FromChestAngle = angleCalc.angleBetween(chestX, chestY, newPivotX, newPivotY);
			foot2Angle = angleCalc.angleBetween(originX, originY, foot2X, foot2Y);
			foot2FromChestLength = Math.hypot(foot2Y - chestY, foot2X - chestX);
			foot2FromOriginLength = Math.hypot(foot2Y - originY, foot2X - originX);
			knee2Angle = angleCalc.angleBetween(originX, originY, knee2X, knee2Y);

			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawLine((float) originX, (float) originY, (float) elbowX, (float) elbowY, linePaint);
			canvas.drawLine((float) elbowX, (float) elbowY, (float) handX, (float) handY, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) elbow2X, (float) elbow2Y, linePaint);
			canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) chestX, (float) chestY, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee1X, (float) knee1Y, linePaint);
			canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee2X, (float) knee2Y, linePaint);
			canvas.drawLine((float) knee2X, (float) knee2Y, (float) foot2X, (float) foot2Y, linePaint);
			canvas.drawCircle((float) headCenterX, (float) headCenterY, headRadius, linePaint);

			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbowX, (float) outlineElbowY, strokePaint);
			canvas.drawLine((float) outlineElbowX, (float) outlineElbowY, (float) outlineHandX, (float) outlineHandY, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbow2X, (float) outlineElbow2Y, strokePaint);
			canvas.drawLine((float) outlineElbow2X, (float) outlineElbow2Y, (float) outlineHand2X, (float) outlineHand2Y, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineChestX, (float) outlineChestY, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee1X, (float) outlineKnee1Y, strokePaint);
			canvas.drawLine((float) outlineKnee1X, (float) outlineKnee1Y, (float) outlineFoot1X, (float) outlineFoot1Y, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee2X, (float) outlineKnee2Y, strokePaint);
			canvas.drawLine((float) outlineKnee2X, (float) outlineKnee2Y, (float) outlineFoot2X, (float) outlineFoot2Y, strokePaint);
			canvas.drawCircle((float) outlineHeadX, (float) outlineHeadY, (float) outlineHeadRadius, strokePaint);

			canvas.drawCircle((float) originX, (float) originY, 6f, anchorPaint);
			canvas.drawCircle((float) elbowX, (float) elbowY, 6f, jointPaint);
			canvas.drawCircle((float) handX, (float) handY, 6f, jointPaint);
			canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
			canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
			canvas.drawCircle((float) chestX, (float) chestY, 6f, jointPaint);
			canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
			canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
			canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
			canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);

			canvas.drawCircle((float) foot2X, (float) foot2Y, 10f, outlinePaint);
		}

		else if (movingHeadTop) {
			// The head top stays armLength from the chest, and the disc centre moves to the
			// midpoint of chest and head top.
			touchDeltaX = touchX - chestX;
			touchDeltaY = touchY - chestY;
			touchDistance = (float) Math.hypot(touchDeltaX, touchDeltaY);
			newPivotX = chestX + (touchDeltaX / touchDistance) * armLength;
			newPivotY = chestY + armLength * (touchDeltaY / touchDistance);
			headTopX = newPivotX;
			headTopY = newPivotY;
			headCenterX = chestX + ((newPivotX - chestX) / 2);
			headCenterY = chestY + ((newPivotY - chestY) / 2);
			// Angle and distance from origin are refreshed, so a later chest drag swings the head
			// from its new place.
			headTopAngle = angleCalc.angleBetween(originX, originY, newPivotX, newPivotY);
			angleCalc.angleBetween(chestX, chestY, headTopX, headTopY);
			headTopFromOriginLength = Math.hypot(headTopY - originY, headTopX - originX);
			Math.hypot(headTopY - chestY, headTopX - chestX);

			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawLine((float) originX, (float) originY, (float) elbowX, (float) elbowY, linePaint);
			canvas.drawLine((float) elbowX, (float) elbowY, (float) handX, (float) handY, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) elbow2X, (float) elbow2Y, linePaint);
			canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) chestX, (float) chestY, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee1X, (float) knee1Y, linePaint);
			canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee2X, (float) knee2Y, linePaint);
			canvas.drawLine((float) knee2X, (float) knee2Y, (float) foot2X, (float) foot2Y, linePaint);
			canvas.drawCircle((float) headCenterX, (float) headCenterY, headRadius, linePaint);

			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbowX, (float) outlineElbowY, strokePaint);
			canvas.drawLine((float) outlineElbowX, (float) outlineElbowY, (float) outlineHandX, (float) outlineHandY, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbow2X, (float) outlineElbow2Y, strokePaint);
			canvas.drawLine((float) outlineElbow2X, (float) outlineElbow2Y, (float) outlineHand2X, (float) outlineHand2Y, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineChestX, (float) outlineChestY, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee1X, (float) outlineKnee1Y, strokePaint);
			canvas.drawLine((float) outlineKnee1X, (float) outlineKnee1Y, (float) outlineFoot1X, (float) outlineFoot1Y, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee2X, (float) outlineKnee2Y, strokePaint);
			canvas.drawLine((float) outlineKnee2X, (float) outlineKnee2Y, (float) outlineFoot2X, (float) outlineFoot2Y, strokePaint);
			canvas.drawCircle((float) outlineHeadX, (float) outlineHeadY, (float) outlineHeadRadius, strokePaint);

			canvas.drawCircle((float) originX, (float) originY, 6f, anchorPaint);
			canvas.drawCircle((float) elbowX, (float) elbowY, 6f, jointPaint);
			canvas.drawCircle((float) handX, (float) handY, 6f, jointPaint);
			canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
			canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
			canvas.drawCircle((float) chestX, (float) chestY, 6f, jointPaint);
			canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
			canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
			canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
			canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);

			// The red ring marks the head top.
			canvas.drawCircle((float) headTopX, (float) headTopY, 10f, outlinePaint);
		}

		else if (draggingFigure) {
			// the whole figure follows the drag icon
			double deltaX = touchX - dragIconX;
			// Example: drag icon (900, 1400) and finger (880, 1420) give delta (-20, 20) for every
			// joint, origin and right icon, and the drag icon itself is placed on the finger.
			double deltaY = touchY - dragIconY;

			elbowX = deltaX + elbowX;
			elbowY = deltaY + elbowY;
			handX = deltaX + handX;
			handY = deltaY + handY;
			elbow2X = deltaX + elbow2X;
			elbow2Y = deltaY + elbow2Y;
			hand2X = deltaX + hand2X;
			hand2Y = deltaY + hand2Y;
			chestX = deltaX + chestX;
			chestY = deltaY + chestY;
			knee1X = deltaX + knee1X;
			knee1Y = deltaY + knee1Y;
			foot1X = deltaX + foot1X;
			foot1Y = deltaY + foot1Y;
			knee2X = deltaX + knee2X;
			knee2Y = deltaY + knee2Y;
			foot2X = deltaX + foot2X;
			foot2Y = deltaY + foot2Y;
			headTopX = deltaX + headTopX;
			headTopY = deltaY + headTopY;
			headCenterX = deltaX + headCenterX;
			headCenterY = deltaY + headCenterY;
			// Unlike the origin drag, origin moves by the delta here, because the grabbed point is
			// the icon and not the origin.
			originX = deltaX + originX;
			originY = deltaY + originY;

			zoomIconX = deltaX + zoomIconX;
			zoomIconY = deltaY + zoomIconY;
			rotateIconX = deltaX + rotateIconX;
			rotateIconY = deltaY + rotateIconY;
			// Placing the icon on the finger gives the same position as adding the delta to it.
			dragIconX = touchX;
			dragIconY = touchY;

			dragIconLeftX = zoomIconX - baseSize * 6.0;
			dragIconLeftY = zoomIconY;
			rotateIconLeftX = rotateIconX - baseSize * 6.0;
			rotateIconLeftY = rotateIconY;
			// touchX less six base sizes equals the new dragIconX less six base sizes, matching
			// the other rebuilds of the left column.
			zoomIconLeftX = touchX - baseSize * 6.0;
			zoomIconLeftY = touchY;

			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawLine((float) originX, (float) originY, (float) elbowX, (float) elbowY, linePaint);
			canvas.drawLine((float) elbowX, (float) elbowY, (float) handX, (float) handY, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) elbow2X, (float) elbow2Y, linePaint);
			canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) chestX, (float) chestY, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee1X, (float) knee1Y, linePaint);
			canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee2X, (float) knee2Y, linePaint);
			canvas.drawLine((float) knee2X, (float) knee2Y, (float) foot2X, (float) foot2Y, linePaint);
			// A translation keeps chest and head top the same distance apart, so the disc keeps
			// its size and only its centre moves.
			headCenterX = (chestX + ((headTopX - chestX) / 2));
			headCenterY = (chestY + ((headTopY - chestY) / 2));
			headRadius = (float) Math.hypot(headTopX - chestX, headTopY - chestY) / 2;
			canvas.drawCircle((float) headCenterX, (float) headCenterY, headRadius, linePaint);

			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbowX, (float) outlineElbowY, strokePaint);
			canvas.drawLine((float) outlineElbowX, (float) outlineElbowY, (float) outlineHandX, (float) outlineHandY, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbow2X, (float) outlineElbow2Y, strokePaint);
			canvas.drawLine((float) outlineElbow2X, (float) outlineElbow2Y, (float) outlineHand2X, (float) outlineHand2Y, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineChestX, (float) outlineChestY, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee1X, (float) outlineKnee1Y, strokePaint);
			canvas.drawLine((float) outlineKnee1X, (float) outlineKnee1Y, (float) outlineFoot1X, (float) outlineFoot1Y, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee2X, (float) outlineKnee2Y, strokePaint);
			canvas.drawLine((float) outlineKnee2X, (float) outlineKnee2Y, (float) outlineFoot2X, (float) outlineFoot2Y, strokePaint);
			canvas.drawCircle((float) outlineHeadX, (float) outlineHeadY, (float) outlineHeadRadius, strokePaint);

			canvas.drawCircle((float) originX, (float) originY, 6f, anchorPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);
			canvas.drawCircle((float) elbowX, (float) elbowY, 6f, jointPaint);
			canvas.drawCircle((float) handX, (float) handY, 6f, jointPaint);
			canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
			canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
			canvas.drawCircle((float) chestX, (float) chestY, 6f, jointPaint);
			canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
			canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
			canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
			canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);

			canvas.drawCircle((float) originX, (float) originY, 10f, outlinePaint);
		}

		else if (rotating) {
			// Rotation is measured about origin. The angle to the rotate icon is the start, the
			// angle to the finger is the end, and their difference turns every segment.
			oldRotateAngle = angleCalc.angleBetween(originX, originY, rotateIconX, rotateIconY);
			Log.e("oldangle", "" + oldRotateAngle);
			touchDeltaX = touchX - originX;
			touchDeltaY = touchY - originY;
			touchDistance = (float) Math.hypot(touchDeltaX, touchDeltaY);
			newRotateAngle = angleCalc.angleBetween(originX, originY, touchX, touchY);
			Log.e("newangle", "" + newRotateAngle);
			// Example: icon at 0.0 rad and finger at 0.2 rad give angleDiff 0.2. The icon moves
			// onto the finger below, so the next frame measures only the further turn.
			double angleDiff = newRotateAngle - oldRotateAngle;
			Log.e("anglediff", "" + angleDiff);

			// angles of every segment before the rotation
			double elbowSegmentAngle = angleCalc.angleBetween(originX, originY, elbowX, elbowY);
			// Each angle is taken from the segment's own parent joint before any joint moves, so
			// the whole pose is captured first.
			double handSegmentAngle = angleCalc.angleBetween(elbowX, elbowY, handX, handY);
			double elbow2SegmentAngle = angleCalc.angleBetween(originX, originY, elbow2X, elbow2Y);
			double hand2SegmentAngle = angleCalc.angleBetween(elbow2X, elbow2Y, hand2X, hand2Y);
			double chestSegmentAngle = angleCalc.angleBetween(originX, originY, chestX, chestY);
			double knee1SegmentAngle = angleCalc.angleBetween(chestX, chestY, knee1X, knee1Y);
			double foot1SegmentAngle = angleCalc.angleBetween(knee1X, knee1Y, foot1X, foot1Y);
			double knee2SegmentAngle = angleCalc.angleBetween(chestX, chestY, knee2X, knee2Y);
			double foot2SegmentAngle = angleCalc.angleBetween(knee2X, knee2Y, foot2X, foot2Y);
			double headSegmentAngle = angleCalc.angleBetween(chestX, chestY, headTopX, headTopY);

			// every segment turns by the same angle
			newPivotX = originX + armLength * Math.cos(elbowSegmentAngle + angleDiff);
			// Parents are rebuilt before children, because each child is placed from its parent's
			// new position.
			newPivotY = originY + armLength * Math.sin(elbowSegmentAngle + angleDiff);
			elbowX = newPivotX;
			elbowY = newPivotY;

			// The forearm is rebuilt at armLength from the new elbow. A rotation therefore resets
			// each limb segment to armLength, and the torso to twice that, whatever their lengths
			// were before.
			newPivotX = elbowX + armLength * Math.cos(handSegmentAngle + angleDiff);
			newPivotY = elbowY + armLength * Math.sin(handSegmentAngle + angleDiff);
			handX = newPivotX;
			handY = newPivotY;

			newPivotX = originX + armLength * Math.cos(elbow2SegmentAngle + angleDiff);
			newPivotY = originY + armLength * Math.sin(elbow2SegmentAngle + angleDiff);
			elbow2X = newPivotX;
			elbow2Y = newPivotY;

			newPivotX = elbow2X + armLength * Math.cos(hand2SegmentAngle + angleDiff);
			newPivotY = elbow2Y + armLength * Math.sin(hand2SegmentAngle + angleDiff);
			hand2X = newPivotX;
			hand2Y = newPivotY;

			// The torso keeps twice the arm length, as in the chest drag.
			newPivotX = originX + armLength * 2.0 * Math.cos(chestSegmentAngle + angleDiff);
			newPivotY = originY + armLength * 2.0 * Math.sin(chestSegmentAngle + angleDiff);
			chestX = newPivotX;
			chestY = newPivotY;

			// Knees are placed from the new chest, and feet from the new knees, so each leg turns
			// as a whole with the torso.
			newPivotX = chestX + armLength * Math.cos(knee1SegmentAngle + angleDiff);
			newPivotY = chestY + armLength * Math.sin(knee1SegmentAngle + angleDiff);
			knee1X = newPivotX;
			knee1Y = newPivotY;

			newPivotX = knee1X + armLength * Math.cos(foot1SegmentAngle + angleDiff);
			newPivotY = knee1Y + armLength * Math.sin(foot1SegmentAngle + angleDiff);
			foot1X = newPivotX;
			foot1Y = newPivotY;

			newPivotX = chestX + armLength * Math.cos(knee2SegmentAngle + angleDiff);
			newPivotY = chestY + armLength * Math.sin(knee2SegmentAngle + angleDiff);
			knee2X = newPivotX;
			knee2Y = newPivotY;

			newPivotX = knee2X + armLength * Math.cos(foot2SegmentAngle + angleDiff);
			newPivotY = knee2Y + armLength * Math.sin(foot2SegmentAngle + angleDiff);
			foot2X = newPivotX;
			foot2Y = newPivotY;

			// The head top is rebuilt from the chest at armLength, so the disc's diameter becomes
			// armLength.
			newPivotX = chestX + armLength * Math.cos(headSegmentAngle + angleDiff);
			newPivotY = chestY + armLength * Math.sin(headSegmentAngle + angleDiff);
			headTopX = newPivotX;
			headTopY = newPivotY;

			// The icon follows the finger, which makes the next angleDiff incremental. ACTION_UP
			// puts the icon back 2.5 base sizes below the zoom icon.
			rotateIconX = touchX;
			rotateIconY = touchY;
			Log.e("inside left top", "..." + rotating);
			Log.e("onDraw ", "is true");

			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawLine((float) originX, (float) originY, (float) elbowX, (float) elbowY, linePaint);
			canvas.drawLine((float) elbowX, (float) elbowY, (float) handX, (float) handY, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) elbow2X, (float) elbow2Y, linePaint);
			canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) chestX, (float) chestY, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee1X, (float) knee1Y, linePaint);
			canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee2X, (float) knee2Y, linePaint);
			canvas.drawLine((float) knee2X, (float) knee2Y, (float) foot2X, (float) foot2Y, linePaint);
			// The disc is re-centred between chest and the rotated head top, with half their
			// distance as radius.
			headCenterX = (chestX + ((headTopX - chestX) / 2));
			headCenterY = (chestY + ((headTopY - chestY) / 2));
			headRadius = (float) Math.hypot(headTopX - chestX, headTopY - chestY) / 2;
			canvas.drawCircle((float) headCenterX, (float) headCenterY, headRadius, linePaint);

			canvas.drawCircle((float) originX, (float) originY, 6f, anchorPaint);
			canvas.drawCircle((float) elbowX, (float) elbowY, 6f, jointPaint);
			canvas.drawCircle((float) handX, (float) handY, 6f, jointPaint);
			canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
			canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
			canvas.drawCircle((float) chestX, (float) chestY, 6f, jointPaint);
			canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
			canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
			canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
			canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);
		}

		else if (zooming) {
			Log.e("inside right top", "" + zooming);
			// The zoom ratio compares the finger's distance from origin with the zoom icon's
			// distance from origin. Both are truncated to int pixel offsets first.
			int rX = (int) (zoomIconX - originX);
			int rY = (int) (zoomIconY - originY);
			double rRadius = Math.sqrt((rX * rX + rY * rY));
			int tX = (int) (touchX - originX);
			int tY = (int) (touchY - originY);
			// (t - r) / r + 1 reduces to t / r. With the icon 300 pixels from origin, a finger 450
			// pixels away gives 1.5 and a finger 150 pixels away gives 0.5.
			double ratio = (Math.sqrt((tX * tX + tY * tY)) - rRadius) / rRadius + 1.0;
			Log.e("Ratio changed", "" + ratio);
			// The zoom icon does not move, so this branch measures the ratio against its fixed
			// distance, and dragJoint applies the ratio to the offsets captured at the last
			// release.
			dragJoint(ratio, touchX, touchY);
			Log.e("onDraw ", "is true");

			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawLine((float) originX, (float) originY, (float) elbowX, (float) elbowY, linePaint);
			canvas.drawLine((float) elbowX, (float) elbowY, (float) handX, (float) handY, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) elbow2X, (float) elbow2Y, linePaint);
			canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) chestX, (float) chestY, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee1X, (float) knee1Y, linePaint);
			canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee2X, (float) knee2Y, linePaint);
			canvas.drawLine((float) knee2X, (float) knee2Y, (float) foot2X, (float) foot2Y, linePaint);
			headCenterX = (chestX + ((headTopX - chestX) / 2));
			headCenterY = (chestY + ((headTopY - chestY) / 2));
			headRadius = (float) Math.hypot(headTopX - chestX, headTopY - chestY) / 2;
			canvas.drawCircle((float) headCenterX, (float) headCenterY, headRadius, linePaint);

			canvas.drawCircle((float) originX, (float) originY, 6f, anchorPaint);
			canvas.drawCircle((float) elbowX, (float) elbowY, 6f, jointPaint);
			canvas.drawCircle((float) handX, (float) handY, 6f, jointPaint);
			canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
			canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
			canvas.drawCircle((float) chestX, (float) chestY, 6f, jointPaint);
			canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
			canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
			canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
			canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);
		}

		else if (draggingFigureLeft) {
			// Same translation as the right drag icon, but the delta is measured from the left
			// drag icon, and every right icon, the drag icon included, moves by it.
			Log.e("Inside", "leftTop");
			// the whole figure follows the left drag icon
			double deltaX = touchX - dragIconLeftX;
			double deltaY = touchY - dragIconLeftY;

			elbowX = deltaX + elbowX;
			elbowY = deltaY + elbowY;
			handX = deltaX + handX;
			handY = deltaY + handY;
			elbow2X = deltaX + elbow2X;
			elbow2Y = deltaY + elbow2Y;
			hand2X = deltaX + hand2X;
			hand2Y = deltaY + hand2Y;
			chestX = deltaX + chestX;
			chestY = deltaY + chestY;
			knee1X = deltaX + knee1X;
			knee1Y = deltaY + knee1Y;
			foot1X = deltaX + foot1X;
			foot1Y = deltaY + foot1Y;
			knee2X = deltaX + knee2X;
			knee2Y = deltaY + knee2Y;
			foot2X = deltaX + foot2X;
			foot2Y = deltaY + foot2Y;
			headTopX = deltaX + headTopX;
			headTopY = deltaY + headTopY;
			headCenterX = deltaX + headCenterX;
			headCenterY = deltaY + headCenterY;
			originX = deltaX + originX;
			originY = deltaY + originY;

			zoomIconX = deltaX + zoomIconX;
			zoomIconY = deltaY + zoomIconY;
			rotateIconX = deltaX + rotateIconX;
			rotateIconY = deltaY + rotateIconY;
			dragIconX = deltaX + dragIconX;
			dragIconY = deltaY + dragIconY;

			// When the left drag icon lies six base sizes left of the zoom icon, as it does after
			// construction, rebuilding from the moved zoom icon puts it exactly under the finger.
			dragIconLeftX = zoomIconX - baseSize * 6.0;
			dragIconLeftY = zoomIconY;
			rotateIconLeftX = rotateIconX - baseSize * 6.0;
			rotateIconLeftY = rotateIconY;
			zoomIconLeftX = dragIconX - baseSize * 6.0;
			zoomIconLeftY = dragIconY;

			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawLine((float) originX, (float) originY, (float) elbowX, (float) elbowY, linePaint);
			canvas.drawLine((float) elbowX, (float) elbowY, (float) handX, (float) handY, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) elbow2X, (float) elbow2Y, linePaint);
			canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) chestX, (float) chestY, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee1X, (float) knee1Y, linePaint);
			canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee2X, (float) knee2Y, linePaint);
			canvas.drawLine((float) knee2X, (float) knee2Y, (float) foot2X, (float) foot2Y, linePaint);
			headCenterX = (chestX + ((headTopX - chestX) / 2));
			headCenterY = (chestY + ((headTopY - chestY) / 2));
			headRadius = (float) Math.hypot(headTopX - chestX, headTopY - chestY) / 2;
			canvas.drawCircle((float) headCenterX, (float) headCenterY, headRadius, linePaint);

			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbowX, (float) outlineElbowY, strokePaint);
			canvas.drawLine((float) outlineElbowX, (float) outlineElbowY, (float) outlineHandX, (float) outlineHandY, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbow2X, (float) outlineElbow2Y, strokePaint);
			canvas.drawLine((float) outlineElbow2X, (float) outlineElbow2Y, (float) outlineHand2X, (float) outlineHand2Y, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineChestX, (float) outlineChestY, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee1X, (float) outlineKnee1Y, strokePaint);
			canvas.drawLine((float) outlineKnee1X, (float) outlineKnee1Y, (float) outlineFoot1X, (float) outlineFoot1Y, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee2X, (float) outlineKnee2Y, strokePaint);
			canvas.drawLine((float) outlineKnee2X, (float) outlineKnee2Y, (float) outlineFoot2X, (float) outlineFoot2Y, strokePaint);
			canvas.drawCircle((float) outlineHeadX, (float) outlineHeadY, (float) outlineHeadRadius, strokePaint);

			canvas.drawCircle((float) originX, (float) originY, 6f, anchorPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);
			canvas.drawCircle((float) elbowX, (float) elbowY, 6f, jointPaint);
			canvas.drawCircle((float) handX, (float) handY, 6f, jointPaint);
			canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
			canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
			canvas.drawCircle((float) chestX, (float) chestY, 6f, jointPaint);
			canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
			canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
			canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
			canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);

			canvas.drawCircle((float) originX, (float) originY, 10f, outlinePaint);
		}

		else if (rotatingLeft) {
			Log.e("Inside", "leftMid");
			// Same rotation as with the right rotate icon, but measured from the left rotate icon,
			// which is then moved onto the finger.
			oldRotateAngle = angleCalc.angleBetween(originX, originY, rotateIconLeftX, rotateIconLeftY);
			Log.e("oldangle", "" + oldRotateAngle);
			touchDeltaX = touchX - originX;
			touchDeltaY = touchY - originY;
			touchDistance = (float) Math.hypot(touchDeltaX, touchDeltaY);
			newRotateAngle = angleCalc.angleBetween(originX, originY, touchX, touchY);
			Log.e("newangle", "" + newRotateAngle);
			double angleDiff = newRotateAngle - oldRotateAngle;
			Log.e("anglediff", "" + angleDiff);

			// angles of every segment before the rotation
			double elbowSegmentAngle = angleCalc.angleBetween(originX, originY, elbowX, elbowY);
			double handSegmentAngle = angleCalc.angleBetween(elbowX, elbowY, handX, handY);
			double elbow2SegmentAngle = angleCalc.angleBetween(originX, originY, elbow2X, elbow2Y);
			double hand2SegmentAngle = angleCalc.angleBetween(elbow2X, elbow2Y, hand2X, hand2Y);
			double chestSegmentAngle = angleCalc.angleBetween(originX, originY, chestX, chestY);
			double knee1SegmentAngle = angleCalc.angleBetween(chestX, chestY, knee1X, knee1Y);
			double foot1SegmentAngle = angleCalc.angleBetween(knee1X, knee1Y, foot1X, foot1Y);
			double knee2SegmentAngle = angleCalc.angleBetween(chestX, chestY, knee2X, knee2Y);
			double foot2SegmentAngle = angleCalc.angleBetween(knee2X, knee2Y, foot2X, foot2Y);
			double headSegmentAngle = angleCalc.angleBetween(chestX, chestY, headTopX, headTopY);

			// every segment turns by the same angle
			newPivotX = originX + armLength * Math.cos(elbowSegmentAngle + angleDiff);
			// Each segment is rebuilt from its parent at the same lengths as in the right
			// rotation: armLength for limbs and twice that for the torso.
			newPivotY = originY + armLength * Math.sin(elbowSegmentAngle + angleDiff);
			elbowX = newPivotX;
			elbowY = newPivotY;

			newPivotX = elbowX + armLength * Math.cos(handSegmentAngle + angleDiff);
			newPivotY = elbowY + armLength * Math.sin(handSegmentAngle + angleDiff);
			handX = newPivotX;
			handY = newPivotY;

			newPivotX = originX + armLength * Math.cos(elbow2SegmentAngle + angleDiff);
			newPivotY = originY + armLength * Math.sin(elbow2SegmentAngle + angleDiff);
			elbow2X = newPivotX;
			elbow2Y = newPivotY;

			newPivotX = elbow2X + armLength * Math.cos(hand2SegmentAngle + angleDiff);
			newPivotY = elbow2Y + armLength * Math.sin(hand2SegmentAngle + angleDiff);
			hand2X = newPivotX;
			hand2Y = newPivotY;

			newPivotX = originX + armLength * 2.0 * Math.cos(chestSegmentAngle + angleDiff);
			newPivotY = originY + armLength * 2.0 * Math.sin(chestSegmentAngle + angleDiff);
			chestX = newPivotX;
			chestY = newPivotY;

			newPivotX = chestX + armLength * Math.cos(knee1SegmentAngle + angleDiff);
			newPivotY = chestY + armLength * Math.sin(knee1SegmentAngle + angleDiff);
			knee1X = newPivotX;
			knee1Y = newPivotY;

			newPivotX = knee1X + armLength * Math.cos(foot1SegmentAngle + angleDiff);
			newPivotY = knee1Y + armLength * Math.sin(foot1SegmentAngle + angleDiff);
			foot1X = newPivotX;
			foot1Y = newPivotY;

			newPivotX = chestX + armLength * Math.cos(knee2SegmentAngle + angleDiff);
			newPivotY = chestY + armLength * Math.sin(knee2SegmentAngle + angleDiff);
			knee2X = newPivotX;
			knee2Y = newPivotY;

			newPivotX = knee2X + armLength * Math.cos(foot2SegmentAngle + angleDiff);
			newPivotY = knee2Y + armLength * Math.sin(foot2SegmentAngle + angleDiff);
			foot2X = newPivotX;
			foot2Y = newPivotY;

			newPivotX = chestX + armLength * Math.cos(headSegmentAngle + angleDiff);
			newPivotY = chestY + armLength * Math.sin(headSegmentAngle + angleDiff);
			headTopX = newPivotX;
			headTopY = newPivotY;

			// ACTION_UP returns this icon to 2.5 base sizes below the left drag icon.
			rotateIconLeftX = touchX;
			rotateIconLeftY = touchY;
			Log.e("inside left top", "..." + rotating);
			Log.e("onDraw ", "is true");

			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawLine((float) originX, (float) originY, (float) elbowX, (float) elbowY, linePaint);
			canvas.drawLine((float) elbowX, (float) elbowY, (float) handX, (float) handY, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) elbow2X, (float) elbow2Y, linePaint);
			canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) chestX, (float) chestY, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee1X, (float) knee1Y, linePaint);
			canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee2X, (float) knee2Y, linePaint);
			canvas.drawLine((float) knee2X, (float) knee2Y, (float) foot2X, (float) foot2Y, linePaint);
			headCenterX = (chestX + ((headTopX - chestX) / 2));
			headCenterY = (chestY + ((headTopY - chestY) / 2));
			headRadius = (float) Math.hypot(headTopX - chestX, headTopY - chestY) / 2;
			canvas.drawCircle((float) headCenterX, (float) headCenterY, headRadius, linePaint);

			canvas.drawCircle((float) originX, (float) originY, 6f, anchorPaint);
			canvas.drawCircle((float) elbowX, (float) elbowY, 6f, jointPaint);
			canvas.drawCircle((float) handX, (float) handY, 6f, jointPaint);
			canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
			canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
			canvas.drawCircle((float) chestX, (float) chestY, 6f, jointPaint);
			canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
			canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
			canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
			canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);
		}

		else if (zoomingLeft) {
			Log.e("Inside", "leftBottom");
			Log.e("inside right top", "" + zooming);
			// Same ratio as the right zoom icon, measured against the left zoom icon's distance
			// from origin.
			int rX = (int) (zoomIconLeftX - originX);
			int rY = (int) (zoomIconLeftY - originY);
			double rRadius = Math.sqrt((rX * rX + rY * rY));
			int tX = (int) (touchX - originX);
			int tY = (int) (touchY - originY);
			// Example: left zoom icon 500 pixels from origin and finger 400 pixels away give 0.8,
			// shrinking every offset to 80 percent.
			double ratio = (Math.sqrt((tX * tX + tY * tY)) - rRadius) / rRadius + 1.0;
			Log.e("Ratio changed", "" + ratio);
			dragJoint(ratio, touchX, touchY);
			Log.e("onDraw ", "is true");

			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawLine((float) originX, (float) originY, (float) elbowX, (float) elbowY, linePaint);
			canvas.drawLine((float) elbowX, (float) elbowY, (float) handX, (float) handY, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) elbow2X, (float) elbow2Y, linePaint);
			canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) chestX, (float) chestY, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee1X, (float) knee1Y, linePaint);
			canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee2X, (float) knee2Y, linePaint);
			canvas.drawLine((float) knee2X, (float) knee2Y, (float) foot2X, (float) foot2Y, linePaint);
			headCenterX = (chestX + ((headTopX - chestX) / 2));
			headCenterY = (chestY + ((headTopY - chestY) / 2));
			headRadius = (float) Math.hypot(headTopX - chestX, headTopY - chestY) / 2;
			canvas.drawCircle((float) headCenterX, (float) headCenterY, headRadius, linePaint);

			canvas.drawCircle((float) originX, (float) originY, 6f, anchorPaint);
			canvas.drawCircle((float) elbowX, (float) elbowY, 6f, jointPaint);
			canvas.drawCircle((float) handX, (float) handY, 6f, jointPaint);
			canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
			canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
			canvas.drawCircle((float) chestX, (float) chestY, 6f, jointPaint);
			canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
			canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
			canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
			canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);
		}

		else if (showSavedPose) {
			// Paints the saved pose with black fill dots and no outline or icons. Its head centre
			// and radius are recomputed from the saved chest and head top on each draw.
			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawLine((float) originSaveX, (float) originSaveY, (float) savedElbowX, (float) savedElbowY, linePaint);
			canvas.drawLine((float) savedElbowX, (float) savedElbowY, (float) savedHandX, (float) savedHandY, linePaint);
			canvas.drawLine((float) originSaveX, (float) originSaveY, (float) savedElbow2X, (float) savedElbow2Y, linePaint);
			canvas.drawLine((float) savedElbow2X, (float) savedElbow2Y, (float) savedHand2X, (float) savedHand2Y, linePaint);
			canvas.drawLine((float) originSaveX, (float) originSaveY, (float) savedChestX, (float) savedChestY, linePaint);
			canvas.drawLine((float) savedChestX, (float) savedChestY, (float) savedKnee1X, (float) savedKnee1Y, linePaint);
			canvas.drawLine((float) savedKnee1X, (float) savedKnee1Y, (float) savedFoot1X, (float) savedFoot1Y, linePaint);
			canvas.drawLine((float) savedChestX, (float) savedChestY, (float) savedKnee2X, (float) savedKnee2Y, linePaint);
			canvas.drawLine((float) savedKnee2X, (float) savedKnee2Y, (float) savedFoot2X, (float) savedFoot2Y, linePaint);
			savedHeadCenterX = (savedChestX + ((savedHeadTopX - savedChestX) / 2));
			savedHeadCenterY = (savedChestY + ((savedHeadTopY - savedChestY) / 2));
			savedHeadRadius = (float) Math.hypot(savedHeadTopX - savedChestX, savedHeadTopY - savedChestY) / 2;
			canvas.drawCircle((float) savedHeadCenterX, (float) savedHeadCenterY, savedHeadRadius, linePaint);
			canvas.drawCircle((float) originSaveX, (float) originSaveY, 5f, fillPaint);
			canvas.drawCircle((float) savedElbowX, (float) savedElbowY, 5f, fillPaint);
			canvas.drawCircle((float) savedHandX, (float) savedHandY, 5f, fillPaint);
			canvas.drawCircle((float) savedElbow2X, (float) savedElbow2Y, 5f, fillPaint);
			canvas.drawCircle((float) savedHand2X, (float) savedHand2Y, 5f, fillPaint);
			canvas.drawCircle((float) savedChestX, (float) savedChestY, 5f, fillPaint);
			canvas.drawCircle((float) savedKnee1X, (float) savedKnee1Y, 5f, fillPaint);
			canvas.drawCircle((float) savedFoot1X, (float) savedFoot1Y, 5f, fillPaint);
			canvas.drawCircle((float) savedKnee2X, (float) savedKnee2Y, 5f, fillPaint);
			canvas.drawCircle((float) savedFoot2X, (float) savedFoot2Y, 5f, fillPaint);
			canvas.drawCircle((float) savedHeadTopX, (float) savedHeadTopY, 5f, fillPaint);
		}

		else if (showJointsPose) {
			// Paints the current pose with the starting outline and joint dots, without icons.
			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawLine((float) originX, (float) originY, (float) elbowX, (float) elbowY, linePaint);
			canvas.drawLine((float) elbowX, (float) elbowY, (float) handX, (float) handY, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) elbow2X, (float) elbow2Y, linePaint);
			canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) chestX, (float) chestY, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee1X, (float) knee1Y, linePaint);
			canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee2X, (float) knee2Y, linePaint);
			canvas.drawLine((float) knee2X, (float) knee2Y, (float) foot2X, (float) foot2Y, linePaint);
			canvas.drawCircle((float) headCenterX, (float) headCenterY, headRadius, linePaint);

			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbowX, (float) outlineElbowY, strokePaint);
			canvas.drawLine((float) outlineElbowX, (float) outlineElbowY, (float) outlineHandX, (float) outlineHandY, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbow2X, (float) outlineElbow2Y, strokePaint);
			canvas.drawLine((float) outlineElbow2X, (float) outlineElbow2Y, (float) outlineHand2X, (float) outlineHand2Y, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineChestX, (float) outlineChestY, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee1X, (float) outlineKnee1Y, strokePaint);
			canvas.drawLine((float) outlineKnee1X, (float) outlineKnee1Y, (float) outlineFoot1X, (float) outlineFoot1Y, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee2X, (float) outlineKnee2Y, strokePaint);
			canvas.drawLine((float) outlineKnee2X, (float) outlineKnee2Y, (float) outlineFoot2X, (float) outlineFoot2Y, strokePaint);
			canvas.drawCircle((float) outlineHeadX, (float) outlineHeadY, (float) outlineHeadRadius, strokePaint);

			canvas.drawCircle((float) originX, (float) originY, 5f, anchorPaint);
			canvas.drawCircle((float) elbowX, (float) elbowY, 6f, jointPaint);
			canvas.drawCircle((float) handX, (float) handY, 6f, jointPaint);
			canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
			canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
			canvas.drawCircle((float) chestX, (float) chestY, 6f, jointPaint);
			canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
			canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
			canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
			canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);
		}

		else if (showPlainPose) {
			// Paints the same layers as the joints view, with a 6-pixel origin dot instead of 5.
			canvas.drawColor(Color.TRANSPARENT);
			canvas.drawLine((float) originX, (float) originY, (float) elbowX, (float) elbowY, linePaint);
			canvas.drawLine((float) elbowX, (float) elbowY, (float) handX, (float) handY, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) elbow2X, (float) elbow2Y, linePaint);
			canvas.drawLine((float) elbow2X, (float) elbow2Y, (float) hand2X, (float) hand2Y, linePaint);
			canvas.drawLine((float) originX, (float) originY, (float) chestX, (float) chestY, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee1X, (float) knee1Y, linePaint);
			canvas.drawLine((float) knee1X, (float) knee1Y, (float) foot1X, (float) foot1Y, linePaint);
			canvas.drawLine((float) chestX, (float) chestY, (float) knee2X, (float) knee2Y, linePaint);
			canvas.drawLine((float) knee2X, (float) knee2Y, (float) foot2X, (float) foot2Y, linePaint);
			canvas.drawCircle((float) headCenterX, (float) headCenterY, headRadius, linePaint);

			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbowX, (float) outlineElbowY, strokePaint);
			canvas.drawLine((float) outlineElbowX, (float) outlineElbowY, (float) outlineHandX, (float) outlineHandY, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineElbow2X, (float) outlineElbow2Y, strokePaint);
			canvas.drawLine((float) outlineElbow2X, (float) outlineElbow2Y, (float) outlineHand2X, (float) outlineHand2Y, strokePaint);
			canvas.drawLine((float) outlineOriginX, (float) outlineOriginY, (float) outlineChestX, (float) outlineChestY, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee1X, (float) outlineKnee1Y, strokePaint);
			canvas.drawLine((float) outlineKnee1X, (float) outlineKnee1Y, (float) outlineFoot1X, (float) outlineFoot1Y, strokePaint);
			canvas.drawLine((float) outlineChestX, (float) outlineChestY, (float) outlineKnee2X, (float) outlineKnee2Y, strokePaint);
			canvas.drawLine((float) outlineKnee2X, (float) outlineKnee2Y, (float) outlineFoot2X, (float) outlineFoot2Y, strokePaint);
			canvas.drawCircle((float) outlineHeadX, (float) outlineHeadY, (float) outlineHeadRadius, strokePaint);

			canvas.drawCircle((float) originX, (float) originY, 6f, anchorPaint);
			canvas.drawCircle((float) elbowX, (float) elbowY, 6f, jointPaint);
			canvas.drawCircle((float) handX, (float) handY, 6f, jointPaint);
			canvas.drawCircle((float) elbow2X, (float) elbow2Y, 6f, jointPaint);
			canvas.drawCircle((float) hand2X, (float) hand2Y, 6f, jointPaint);
			canvas.drawCircle((float) chestX, (float) chestY, 6f, jointPaint);
			canvas.drawCircle((float) knee1X, (float) knee1Y, 6f, jointPaint);
			canvas.drawCircle((float) foot1X, (float) foot1Y, 6f, jointPaint);
			canvas.drawCircle((float) knee2X, (float) knee2Y, 6f, jointPaint);
			canvas.drawCircle((float) foot2X, (float) foot2Y, 6f, jointPaint);
			canvas.drawCircle((float) headTopX, (float) headTopY, 6f, jointPaint);
		}

		else if (showCachedBitmap) {
			// Paints cachedBitmap at the top-left corner. The field starts null, so it has to be
			// assigned before this flag is set.
			canvas.drawBitmap(cachedBitmap, 0.0F, 0.0F, null);
		}

		// Registering the listener from onDraw means touches reach onTouch only after the first
		// draw. Repeating it on each draw keeps this view as the listener.
		this.setOnTouchListener(this);
	}

	/**
	 * Picks a mode on ACTION_DOWN, records the finger on ACTION_MOVE and ends the gesture on
	 * ACTION_UP; the geometry changes in onDraw, which invalidate triggers. Every path returns
	 * true, so the view keeps receiving the rest of the gesture.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		// The pinch detector sees every event first, including ones the switch ignores, so
		// two-finger scaling works in any mode.
		scaleDetector.onTouchEvent(motionEvent);
		// ANDing the action with its masked form leaves the masked action, so pointer-index bits
		// are dropped and secondary-pointer events fall to default.
		switch (motionEvent.getAction() & motionEvent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			touchX = motionEvent.getX();
			touchY = motionEvent.getY();
			// Hit tests are open boxes of plus or minus xSensitivity by plus or minus ySensitivity
			// around each point, tried in this order, and the first match wins. With xSensitivity
			// 40 and origin x 500, only touches strictly between 460 and 540 hit. When points
			// overlap, the one earlier in this chain is chosen.
			if (touchX < originX + HeadFillStickman.xSensitivity && touchX > originX - HeadFillStickman.xSensitivity
					&& touchY < originY + HeadFillStickman.ySensitivity && touchY > originY - HeadFillStickman.ySensitivity) {
				// Each hit sets exactly one mode flag and clears the other sixteen, so the onDraw
				// chain sees a single mode.
				movingBody = true;
				movingElbow1 = false;
				movingHand1 = false;
				movingElbow2 = false;
				movingHand2 = false;
				movingChest = false;
				movingKnee1 = false;
				movingFoot1 = false;
				movingKnee2 = false;
				movingFoot2 = false;
				movingHeadTop = false;
				draggingFigure = false;
				zooming = false;
				rotating = false;
				draggingFigureLeft = false;
				rotatingLeft = false;
				zoomingLeft = false;
			} else if (touchX < elbowX + HeadFillStickman.xSensitivity && touchX > elbowX - HeadFillStickman.xSensitivity
					&& touchY < elbowY + HeadFillStickman.ySensitivity && touchY > elbowY - HeadFillStickman.ySensitivity) {
				movingBody = false;
				movingElbow1 = true;
				movingHand1 = false;
				movingElbow2 = false;
				movingHand2 = false;
				movingChest = false;
				movingKnee1 = false;
				movingFoot1 = false;
				movingKnee2 = false;
				movingFoot2 = false;
				movingHeadTop = false;
				draggingFigure = false;
				zooming = false;
				rotating = false;
				draggingFigureLeft = false;
				rotatingLeft = false;
				zoomingLeft = false;
			} else if (touchX < handX + HeadFillStickman.xSensitivity && touchX > handX - HeadFillStickman.xSensitivity
					&& touchY < handY + HeadFillStickman.ySensitivity && touchY > handY - HeadFillStickman.ySensitivity) {
				// The hand is tested after its elbow, so when the two lie within tolerance of each
				// other the elbow is picked.
				movingBody = false;
				movingElbow1 = false;
				movingHand1 = true;
				movingElbow2 = false;
				movingHand2 = false;
				movingChest = false;
				movingKnee1 = false;
				movingFoot1 = false;
				movingKnee2 = false;
				movingFoot2 = false;
				movingHeadTop = false;
				draggingFigure = false;
				zooming = false;
				rotating = false;
				draggingFigureLeft = false;
				rotatingLeft = false;
				zoomingLeft = false;
			} else if (touchX < elbow2X + HeadFillStickman.xSensitivity && touchX > elbow2X - HeadFillStickman.xSensitivity
					&& touchY < elbow2Y + HeadFillStickman.ySensitivity && touchY > elbow2Y - HeadFillStickman.ySensitivity) {
				movingBody = false;
				movingElbow1 = false;
				movingHand1 = false;
				movingElbow2 = true;
				movingHand2 = false;
				movingChest = false;
				movingKnee1 = false;
				movingFoot1 = false;
				movingKnee2 = false;
				movingFoot2 = false;
				movingHeadTop = false;
				draggingFigure = false;
				zooming = false;
				rotating = false;
				draggingFigureLeft = false;
				rotatingLeft = false;
				zoomingLeft = false;
			} else if (touchX < hand2X + HeadFillStickman.xSensitivity && touchX > hand2X - HeadFillStickman.xSensitivity
					&& touchY < hand2Y + HeadFillStickman.ySensitivity && touchY > hand2Y - HeadFillStickman.ySensitivity) {
				movingBody = false;
				movingElbow1 = false;
				movingHand1 = false;
				movingElbow2 = false;
				movingHand2 = true;
				movingChest = false;
				movingKnee1 = false;
				movingFoot1 = false;
				movingKnee2 = false;
				movingFoot2 = false;
				movingHeadTop = false;
				draggingFigure = false;
				zooming = false;
				rotating = false;
				draggingFigureLeft = false;
				rotatingLeft = false;
				zoomingLeft = false;
			} else if (touchX < chestX + HeadFillStickman.xSensitivity && touchX > chestX - HeadFillStickman.xSensitivity
					&& touchY < chestY + HeadFillStickman.ySensitivity && touchY > chestY - HeadFillStickman.ySensitivity) {
				// The chest is tested after both arms, so an arm joint resting on the chest takes
				// priority over it.
				movingBody = false;
				movingElbow1 = false;
				movingHand1 = false;
				movingElbow2 = false;
				movingHand2 = false;
				movingChest = true;
				movingKnee1 = false;
				movingFoot1 = false;
				movingKnee2 = false;
				movingFoot2 = false;
				movingHeadTop = false;
				draggingFigure = false;
				zooming = false;
				rotating = false;
				draggingFigureLeft = false;
				rotatingLeft = false;
				zoomingLeft = false;
			} else if (touchX < knee1X + HeadFillStickman.xSensitivity && touchX > knee1X - HeadFillStickman.xSensitivity
					&& touchY < knee1Y + HeadFillStickman.ySensitivity && touchY > knee1Y - HeadFillStickman.ySensitivity) {
				// Leg joints are tested after the chest, and knees before their feet.
				movingBody = false;
				movingElbow1 = false;
				movingHand1 = false;
				movingElbow2 = false;
				movingHand2 = false;
				movingChest = false;
				movingKnee1 = true;
				movingFoot1 = false;
				movingKnee2 = false;
				movingFoot2 = false;
				movingHeadTop = false;
				draggingFigure = false;
				zooming = false;
				rotating = false;
				draggingFigureLeft = false;
				rotatingLeft = false;
				zoomingLeft = false;
			} else if (touchX < foot1X + HeadFillStickman.xSensitivity && touchX > foot1X - HeadFillStickman.xSensitivity
					&& touchY < foot1Y + HeadFillStickman.ySensitivity && touchY > foot1Y - HeadFillStickman.ySensitivity) {
				movingBody = false;
				movingElbow1 = false;
				movingHand1 = false;
				movingElbow2 = false;
				movingHand2 = false;
				movingChest = false;
				movingKnee1 = false;
				movingFoot1 = true;
				movingKnee2 = false;
				movingFoot2 = false;
				movingHeadTop = false;
				draggingFigure = false;
				zooming = false;
				rotating = false;
				draggingFigureLeft = false;
				rotatingLeft = false;
				zoomingLeft = false;
			} else if (touchX < knee2X + HeadFillStickman.xSensitivity && touchX > knee2X - HeadFillStickman.xSensitivity
					&& touchY < knee2Y + HeadFillStickman.ySensitivity && touchY > knee2Y - HeadFillStickman.ySensitivity) {
				movingBody = false;
				movingElbow1 = false;
				movingHand1 = false;
				movingElbow2 = false;
				movingHand2 = false;
				movingChest = false;
				movingKnee1 = false;
				movingFoot1 = false;
				movingKnee2 = true;
				movingFoot2 = false;
				movingHeadTop = false;
				draggingFigure = false;
				zooming = false;
				rotating = false;
				draggingFigureLeft = false;
				rotatingLeft = false;
				zoomingLeft = false;
			} else if (touchX < foot2X + HeadFillStickman.xSensitivity && touchX > foot2X - HeadFillStickman.xSensitivity
					&& touchY < foot2Y + HeadFillStickman.ySensitivity && touchY > foot2Y - HeadFillStickman.ySensitivity) {
				movingBody = false;
				movingElbow1 = false;
				movingHand1 = false;
				movingElbow2 = false;
				movingHand2 = false;
				movingChest = false;
				movingKnee1 = false;
				movingFoot1 = false;
				movingKnee2 = false;
				movingFoot2 = true;
				movingHeadTop = false;
				draggingFigure = false;
				zooming = false;
				rotating = false;
				draggingFigureLeft = false;
				rotatingLeft = false;
				zoomingLeft = false;
			} else if (touchX < headTopX + HeadFillStickman.xSensitivity && touchX > headTopX - HeadFillStickman.xSensitivity
					&& touchY < headTopY + HeadFillStickman.ySensitivity && touchY > headTopY - HeadFillStickman.ySensitivity) {
				// The head top is the last joint tested; the icon tests follow.
				movingBody = false;
				movingElbow1 = false;
				movingHand1 = false;
				movingElbow2 = false;
				movingHand2 = false;
				movingChest = false;
				movingKnee1 = false;
				movingFoot1 = false;
				movingKnee2 = false;
				movingFoot2 = false;
				movingHeadTop = true;
				draggingFigure = false;
				zooming = false;
				rotating = false;
				draggingFigureLeft = false;
				rotatingLeft = false;
				zoomingLeft = false;
			} else if (touchX < dragIconX + HeadFillStickman.xSensitivity * 2.0F && touchX > dragIconX - HeadFillStickman.xSensitivity * 2.0F
					&& touchY < dragIconY + HeadFillStickman.ySensitivity * 2.0F && touchY > dragIconY - HeadFillStickman.ySensitivity * 2.0F) {
				// Icons use twice the joint tolerance, so they are easier to hit, but a joint
				// lying on an icon still wins because joints are tested first.
				movingBody = false;
				movingElbow1 = false;
				movingHand1 = false;
				movingElbow2 = false;
				movingHand2 = false;
				movingChest = false;
				movingKnee1 = false;
				movingFoot1 = false;
				movingKnee2 = false;
				movingFoot2 = false;
				movingHeadTop = false;
				draggingFigure = true;
				zooming = false;
				rotating = false;
				draggingFigureLeft = false;
				rotatingLeft = false;
				zoomingLeft = false;
			} else if (touchX < zoomIconX + HeadFillStickman.xSensitivity * 2.0F && touchX > zoomIconX - HeadFillStickman.xSensitivity * 2.0F
					&& touchY < zoomIconY + HeadFillStickman.ySensitivity * 2.0F && touchY > zoomIconY - HeadFillStickman.ySensitivity * 2.0F) {
				movingBody = false;
				movingElbow1 = false;
				movingHand1 = false;
				movingElbow2 = false;
				movingHand2 = false;
				movingChest = false;
				movingKnee1 = false;
				movingFoot1 = false;
				movingKnee2 = false;
				movingFoot2 = false;
				movingHeadTop = false;
				draggingFigure = false;
				zooming = true;
				rotating = false;
				draggingFigureLeft = false;
				rotatingLeft = false;
				zoomingLeft = false;
			} else if (touchX < rotateIconX + HeadFillStickman.xSensitivity * 2.0F && touchX > rotateIconX - HeadFillStickman.xSensitivity * 2.0F
					&& touchY < rotateIconY + HeadFillStickman.ySensitivity * 2.0F && touchY > rotateIconY - HeadFillStickman.ySensitivity * 2.0F) {
				// The right rotate icon is tested after the drag and zoom icons, so it is chosen
				// only when neither of those boxes contains the touch.
				Log.e("making", "left top true");
				movingBody = false;
				movingElbow1 = false;
				movingHand1 = false;
				movingElbow2 = false;
				movingHand2 = false;
				movingChest = false;
				movingKnee1 = false;
				movingFoot1 = false;
				movingKnee2 = false;
				movingFoot2 = false;
				movingHeadTop = false;
				draggingFigure = false;
				zooming = false;
				rotating = true;
				draggingFigureLeft = false;
				rotatingLeft = false;
				zoomingLeft = false;
			} else if (touchX < dragIconLeftX + HeadFillStickman.xSensitivity * 2.0F && touchX > dragIconLeftX - HeadFillStickman.xSensitivity * 2.0F
					&& touchY < dragIconLeftY + HeadFillStickman.ySensitivity * 2.0F && touchY > dragIconLeftY - HeadFillStickman.ySensitivity * 2.0F) {
				// Left-column icons come last, tested top to bottom: drag, rotate, zoom.
				Log.e("making", "left top true");
				movingBody = false;
				movingElbow1 = false;
				movingHand1 = false;
				movingElbow2 = false;
				movingHand2 = false;
				movingChest = false;
				movingKnee1 = false;
				movingFoot1 = false;
				movingKnee2 = false;
				movingFoot2 = false;
				movingHeadTop = false;
				draggingFigure = false;
				zooming = false;
				rotating = false;
				draggingFigureLeft = true;
				rotatingLeft = false;
				zoomingLeft = false;
			} else if (touchX < rotateIconLeftX + HeadFillStickman.xSensitivity * 2.0F && touchX > rotateIconLeftX - HeadFillStickman.xSensitivity * 2.0F
					&& touchY < rotateIconLeftY + HeadFillStickman.ySensitivity * 2.0F && touchY > rotateIconLeftY - HeadFillStickman.ySensitivity * 2.0F) {
				Log.e("making", "left top true");
				movingBody = false;
				movingElbow1 = false;
				movingHand1 = false;
				movingElbow2 = false;
				movingHand2 = false;
				movingChest = false;
				movingKnee1 = false;
				movingFoot1 = false;
				movingKnee2 = false;
				movingFoot2 = false;
				movingHeadTop = false;
				draggingFigure = false;
				zooming = false;
				rotating = false;
				draggingFigureLeft = false;
				rotatingLeft = true;
				zoomingLeft = false;
			} else if (touchX < zoomIconLeftX + HeadFillStickman.xSensitivity * 2.0F && touchX > zoomIconLeftX - HeadFillStickman.xSensitivity * 2.0F
					&& touchY < zoomIconLeftY + HeadFillStickman.ySensitivity * 2.0F && touchY > zoomIconLeftY - HeadFillStickman.ySensitivity * 2.0F) {
				Log.e("making", "left top true");
				movingBody = false;
				movingElbow1 = false;
				movingHand1 = false;
				movingElbow2 = false;
				movingHand2 = false;
				movingChest = false;
				movingKnee1 = false;
				movingFoot1 = false;
				movingKnee2 = false;
				movingFoot2 = false;
				movingHeadTop = false;
				draggingFigure = false;
				zooming = false;
				rotating = false;
				draggingFigureLeft = false;
				rotatingLeft = false;
				zoomingLeft = true;
			} else {
				// A touch that hits nothing clears every mode, puts the right rotate icon back
				// below the zoom icon and redraws with icons. The early return skips the drawPose
				// reset below.
				movingBody = false;
				movingElbow1 = false;
				movingHand1 = false;
				movingElbow2 = false;
				movingHand2 = false;
				movingChest = false;
				movingKnee1 = false;
				movingFoot1 = false;
				movingKnee2 = false;
				movingFoot2 = false;
				movingHeadTop = false;
				draggingFigure = false;
				zooming = false;
				rotating = false;
				draggingFigureLeft = false;
				rotatingLeft = false;
				zoomingLeft = false;
				rotateIconX = zoomIconX;
				rotateIconY = zoomIconY + baseSize * 2.5;
				drawPose = true;
				invalidate();
				return true;
			}
			// A hit hides the icons for the rest of the drag.
			drawPose = false;
			break;

		// MOVE only stores the finger; onDraw turns it into movement after the invalidate at the
		// end of this method.
		case MotionEvent.ACTION_MOVE:
			touchX = motionEvent.getX();
			touchY = motionEvent.getY();
			break;

		case MotionEvent.ACTION_UP:
			// On a release while tutorialShown is set, the preference key is written false with a
			// synchronous commit and HeadFillStickman.gifIconLayout is made visible.
			if (HeadFillStickman.tutorialShown) {
				HeadFillStickman.preferences.edit().putBoolean("TutorialShow", false).commit();
				HeadFillStickman.gifIconLayout.setVisibility(View.VISIBLE);
			}
			// Cleared on every release, so the preference write happens once for each time
			// tutorialShown is set.
			HeadFillStickman.tutorialShown = false;
			// baseScale returns to 1 because initLimbs below takes new offsets from the already
			// scaled pose; keeping the old scale would apply it a second time on the next pinch.
			baseScale = 1.0f;
			// Both rotate icons return to 2.5 base sizes below the top icon of their column,
			// undoing any move made by a rotate drag.
			rotateIconX = zoomIconX;
			rotateIconY = (zoomIconY + (baseSize * 2.5));
			rotateIconLeftX = dragIconLeftX;
			rotateIconLeftY = (dragIconLeftY + (baseSize * 2.5));
			drawPose = true;
			// Only the zoom and rotate flags are cleared here; joint and drag flags keep their
			// value until the next ACTION_DOWN.
			zooming = false;
			rotating = false;
			zoomingLeft = false;
			rotatingLeft = false;
			// Recaptures angles, lengths and offsets from the pose as released, so the next
			// gesture starts from it; it also sets drawPose again.
			initLimbs();
			invalidate();
			return true;

		// Other actions, including secondary-pointer events and ACTION_CANCEL, reach only the
		// scale detector above and request no redraw here.
		default:
			return true;
		}

		// DOWN on a hit and every MOVE end here, and the redraw runs the active onDraw branch with
		// the new finger position.
		invalidate();
		return true;
	}

	/**
	 * Handles pinch gestures by scaling every joint about origin with the same side rule as
	 * dragJoint. The factor is the product of the scale factors since the last release.
	 */
	private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		/**
		 * Scratch values; each onScale call overwrites them before use.
		 */
		double scaledElbowOffsetX;
		double scaledElbowOffsetY;
		double scaledHandOffsetX;
		double scaledHandOffsetY;
		double scaledElbow2OffsetX;
		double scaledElbow2OffsetY;
		double scaledHand2OffsetX;
		double scaledHand2OffsetY;
		double scaledChestOffsetX;
		double scaledChestOffsetY;
		double scaledKnee1OffsetX;
		double scaledKnee1OffsetY;
		double scaledFoot1OffsetX;
		double scaledFoot1OffsetY;
		double scaledKnee2OffsetX;
		double scaledKnee2OffsetY;
		double scaledFoot2OffsetX;
		double scaledFoot2OffsetY;
		double scaledHeadOffsetX;
		double scaledHeadOffsetY;

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			// getScaleFactor is the change since the previous scale event, so multiplying by
			// baseScale and storing the result below gives the running total: factors 1.1 and 1.1
			// give 1.21.
			currentScale = baseScale * detector.getScaleFactor();
			// Narrowed to float. The offsets stay fixed until initLimbs runs on release, so each
			// call multiplies the same offsets by the new total.
			float dotScale = currentScale;

			// elbow
			scaledElbowOffsetX = elbowOffsetX * dotScale;
			// Example: elbow offsets (150, 80) at a total scale of 1.21 give (181.5, 96.8), placed
			// on the side of origin where the elbow now sits.
			scaledElbowOffsetY = elbowOffsetY * dotScale;
			// A joint exactly on an axis takes the earliest branch that allows the tie, as in
			// dragJoint.
			if (elbowX >= originX && elbowY >= originY) {
				elbowX = originX + scaledElbowOffsetX;
				elbowY = originY + scaledElbowOffsetY;
			} else if (elbowX >= originX && elbowY <= originY) {
				elbowX = originX + scaledElbowOffsetX;
				elbowY = originY - scaledElbowOffsetY;
			} else if (elbowX <= originX && elbowY >= originY) {
				elbowX = originX - scaledElbowOffsetX;
				elbowY = originY + scaledElbowOffsetY;
			} else if (elbowX <= originX && elbowY <= originY) {
				elbowX = originX - scaledElbowOffsetX;
				elbowY = originY - scaledElbowOffsetY;
			}

			// hand
			scaledHandOffsetX = hand1OffsetX * dotScale;
			scaledHandOffsetY = hand1OffsetY * dotScale;
			if (handX >= originX && handY >= originY) {
				handX = originX + scaledHandOffsetX;
				handY = originY + scaledHandOffsetY;
			} else if (handX >= originX && handY <= originY) {
				handX = originX + scaledHandOffsetX;
				handY = originY - scaledHandOffsetY;
			} else if (handX <= originX && handY >= originY) {
				handX = originX - scaledHandOffsetX;
				handY = originY + scaledHandOffsetY;
			} else if (handX <= originX && handY <= originY) {
				handX = originX - scaledHandOffsetX;
				handY = originY - scaledHandOffsetY;
			}

			// left hand elbow
			scaledElbow2OffsetX = elbow2OffsetX * dotScale;
			scaledElbow2OffsetY = elbow2OffsetY * dotScale;
			if (elbow2X >= originX && elbow2Y >= originY) {
				elbow2X = originX + scaledElbow2OffsetX;
				elbow2Y = originY + scaledElbow2OffsetY;
			} else if (elbow2X >= originX && elbow2Y <= originY) {
				elbow2X = originX + scaledElbow2OffsetX;
				elbow2Y = originY - scaledElbow2OffsetY;
			} else if (elbow2X <= originX && elbow2Y >= originY) {
				elbow2X = originX - scaledElbow2OffsetX;
				elbow2Y = originY + scaledElbow2OffsetY;
			} else if (elbow2X <= originX && elbow2Y <= originY) {
				elbow2X = originX - scaledElbow2OffsetX;
				elbow2Y = originY - scaledElbow2OffsetY;
			}

			// left hand
			scaledHand2OffsetX = hand2OffsetX * dotScale;
			scaledHand2OffsetY = hand2OffsetY * dotScale;
			if (hand2X >= originX && hand2Y >= originY) {
				hand2X = originX + scaledHand2OffsetX;
				hand2Y = originY + scaledHand2OffsetY;
			} else if (hand2X >= originX && hand2Y <= originY) {
				hand2X = originX + scaledHand2OffsetX;
				hand2Y = originY - scaledHand2OffsetY;
			} else if (hand2X <= originX && hand2Y >= originY) {
				hand2X = originX - scaledHand2OffsetX;
				hand2Y = originY + scaledHand2OffsetY;
			} else if (hand2X <= originX && hand2Y <= originY) {
				hand2X = originX - scaledHand2OffsetX;
				hand2Y = originY - scaledHand2OffsetY;
			}

			// chest
			scaledChestOffsetX = chestOffsetX * dotScale;
			// The chest scales from origin like the limbs, so the torso lengthens along its
			// current direction.
			scaledChestOffsetY = chestOffsetY * dotScale;
			if (chestX >= originX && chestY >= originY) {
				chestX = originX + scaledChestOffsetX;
				chestY = originY + scaledChestOffsetY;
			} else if (chestX >= originX && chestY <= originY) {
				chestX = originX + scaledChestOffsetX;
				chestY = originY - scaledChestOffsetY;
			} else if (chestX <= originX && chestY >= originY) {
				chestX = originX - scaledChestOffsetX;
				chestY = originY + scaledChestOffsetY;
			} else if (chestX <= originX && chestY <= originY) {
				chestX = originX - scaledChestOffsetX;
				chestY = originY - scaledChestOffsetY;
			}

			// knee1
			scaledKnee1OffsetX = knee1OffsetX * dotScale;
			// Knees, feet and head scale about origin rather than the chest, so the whole pose
			// grows outward from the origin point.
			scaledKnee1OffsetY = knee1OffsetY * dotScale;
			if (knee1X >= originX && knee1Y >= originY) {
				knee1X = originX + scaledKnee1OffsetX;
				knee1Y = originY + scaledKnee1OffsetY;
			} else if (knee1X >= originX && knee1Y <= originY) {
				knee1X = originX + scaledKnee1OffsetX;
				knee1Y = originY - scaledKnee1OffsetY;
			} else if (knee1X <= originX && knee1Y >= originY) {
				knee1X = originX - scaledKnee1OffsetX;
				knee1Y = originY + scaledKnee1OffsetY;
			} else if (knee1X <= originX && knee1Y <= originY) {
				knee1X = originX - scaledKnee1OffsetX;
				knee1Y = originY - scaledKnee1OffsetY;
			}

			// foot1
			scaledFoot1OffsetX = foot1OffsetX * dotScale;
			scaledFoot1OffsetY = foot1OffsetY * dotScale;
			if (foot1X >= originX && foot1Y >= originY) {
				foot1X = originX + scaledFoot1OffsetX;
				foot1Y = originY + scaledFoot1OffsetY;
			} else if (foot1X >= originX && foot1Y <= originY) {
				foot1X = originX + scaledFoot1OffsetX;
				foot1Y = originY - scaledFoot1OffsetY;
			} else if (foot1X <= originX && foot1Y >= originY) {
				foot1X = originX - scaledFoot1OffsetX;
				foot1Y = originY + scaledFoot1OffsetY;
			} else if (foot1X <= originX && foot1Y <= originY) {
				foot1X = originX - scaledFoot1OffsetX;
				foot1Y = originY - scaledFoot1OffsetY;
			}

			// knee2
			scaledKnee2OffsetX = knee2OffsetX * dotScale;
			scaledKnee2OffsetY = knee2OffsetY * dotScale;
			if (knee2X >= originX && knee2Y >= originY) {
				knee2X = originX + scaledKnee2OffsetX;
				knee2Y = originY + scaledKnee2OffsetY;
			} else if (knee2X >= originX && knee2Y <= originY) {
				knee2X = originX + scaledKnee2OffsetX;
				knee2Y = originY - scaledKnee2OffsetY;
			} else if (knee2X <= originX && knee2Y >= originY) {
				knee2X = originX - scaledKnee2OffsetX;
				knee2Y = originY + scaledKnee2OffsetY;
			} else if (knee2X <= originX && knee2Y <= originY) {
				knee2X = originX - scaledKnee2OffsetX;
				knee2Y = originY - scaledKnee2OffsetY;
			}

			// foot2
			scaledFoot2OffsetX = foot2OffsetX * dotScale;
			scaledFoot2OffsetY = foot2OffsetY * dotScale;
			if (foot2X >= originX && foot2Y >= originY) {
				foot2X = originX + scaledFoot2OffsetX;
				foot2Y = originY + scaledFoot2OffsetY;
			} else if (foot2X >= originX && foot2Y <= originY) {
				foot2X = originX + scaledFoot2OffsetX;
				foot2Y = originY - scaledFoot2OffsetY;
			} else if (foot2X <= originX && foot2Y >= originY) {
				foot2X = originX - scaledFoot2OffsetX;
				foot2Y = originY + scaledFoot2OffsetY;
			} else if (foot2X <= originX && foot2Y <= originY) {
				foot2X = originX - scaledFoot2OffsetX;
				foot2Y = originY - scaledFoot2OffsetY;
			}

			// head
			scaledHeadOffsetX = headTopOffsetX * dotScale;
			scaledHeadOffsetY = headTopOffsetY * dotScale;
			if (headTopX >= originX && headTopY >= originY) {
				headTopX = originX + scaledHeadOffsetX;
				headTopY = originY + scaledHeadOffsetY;
			} else if (headTopX >= originX && headTopY <= originY) {
				headTopX = originX + scaledHeadOffsetX;
				headTopY = originY - scaledHeadOffsetY;
			} else if (headTopX <= originX && headTopY >= originY) {
				headTopX = originX - scaledHeadOffsetX;
				headTopY = originY + scaledHeadOffsetY;
			} else if (headTopX <= originX && headTopY <= originY) {
				headTopX = originX - scaledHeadOffsetX;
				headTopY = originY - scaledHeadOffsetY;
			}

			// armLength follows the elbow, so later joint drags and rotations use the scaled
			// segment length.
			armLength = Math.hypot(elbowX - originX, elbowY - originY);
			headCenterX = (chestX + ((headTopX - chestX) / 2));
			headCenterY = (chestY + ((headTopY - chestY) / 2));
			headRadius = (float) Math.hypot(headTopX - chestX, headTopY - chestY) / 2;
			// Storing the total lets the next factor multiply onto it; ACTION_UP resets it to 1.
			baseScale = currentScale;
			// Setting drawPose makes the redraw requested next paint the figure together with its
			// icons.
			drawPose = true;
			invalidate();
			return true;
		}
	}
}
