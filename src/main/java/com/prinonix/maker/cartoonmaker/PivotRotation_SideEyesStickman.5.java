package com.prinonix.maker.cartoonmaker;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * View for a figure of ten points around a pivot; pinch gestures resize it by scaling each point's
 * distance from (pivotX, pivotY).
 */
public class PivotRotation_SideEyesStickman extends View implements View.OnTouchListener {
	double altJoint7Y;
	double altJoint3Y;
	double centerX2;
	double centerY2;
	double pivotX;
	double pivotY;
	float pivotRadius;
	double point1X;
	double point1Y;
	double point2X;
	double point2Y;
	double point3X;
	double point3Y;
	double point4X;
	double point4Y;
	double point5X;
	double point5Y;
	double point6X;
	double point6Y;
	double point7X;
	double point7Y;
	double point8X;
	double point8Y;
	double point9X;
	double point9Y;
	double point10X;
	double point10Y;

	/**
	 * Every scale step sets this back to true.
	 */
	boolean isIdle = true;
	/**
	 * Scale reached at the end of the last scale callback; onScale multiplies the next factor onto
	 * it, so the scale builds up across callbacks.
	 */
	float baseScale = 1.0f;
	/**
	 * Distance from the pivot to point 1, recomputed after each scale step.
	 */
	double pivotDistance;
	/**
	 * baseScale times the latest gesture factor; it is copied back into baseScale when onScale
	 * ends.
	 */
	float currentScale = 1.0f;

	/**
	 * Pinch handler that moves all ten points in step, using the dx/dy offsets and currentScale.
	 */
	private class ScaleListener  extends ScaleGestureDetector.SimpleOnScaleGestureListener {
		/**
		 * Last scaled offsets per point, written on every onScale call; they hold the same values
		 * as d and dy for that point.
		 */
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
			// The gesture factor is multiplied onto the scale kept from earlier callbacks, not
			// onto 1. With baseScale 1.0 and two events of factor 1.1, the scale goes to 1.1 and
			// then 1.21.
			PivotRotation_SideEyesStickman.this.currentScale = PivotRotation_SideEyesStickman.this.baseScale * scaleGestureDetector.getScaleFactor();
            // One float scale is used for every point, so all offsets grow or shrink by the same
            // ratio and the figure keeps its shape.
            float scale = PivotRotation_SideEyesStickman.this.currentScale;
            // The offset is built from the dxPoint1 field, not from the point's current position.
            // dxPoint1 is therefore the offset at scale 1.0: dxPoint1 = 50 at scale 1.21 gives
            // 60.5.
            double d = PivotRotation_SideEyesStickman.this.dxPoint1 * scale;
            scaledPoint1X = d;
            double dy = PivotRotation_SideEyesStickman.this.dyPoint1 * scale;
            scaledPoint1Y = dy;
            // The signs come from the side of the pivot the point is on before the move. d and dy
            // are added or subtracted by quadrant, so they act as distances; the dx/dy fields need
            // to be non-negative for the point to stay on its side.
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
            // Points 2 to 10 follow the same quadrant rule as point 1. d and dy are reused, so
            // each block must set both before its test.
            d = PivotRotation_SideEyesStickman.this.dxPoint2 * scale;
            this.scaledPoint2X = d;
            dy = PivotRotation_SideEyesStickman.this.dyPoint2 * scale;
            this.scaledPoint2Y = dy;
            // Each test reads the point's old position and the branch then overwrites it, so the
            // test has to run before the assignment.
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
            // Computed after the points move, so it uses the new scaled position of point 1 and
            // equals hypot(scaled dx, scaled dy) of that point.
            PivotRotation_SideEyesStickman.this.pivotDistance = Math.hypot(PivotRotation_SideEyesStickman.this.point1X - PivotRotation_SideEyesStickman.this.pivotX, PivotRotation_SideEyesStickman.this.point1Y - PivotRotation_SideEyesStickman.this.pivotY);
            // Midpoint of points 5 and 10. With point 5 at (100, 200) and point 10 at (140, 260),
            // the center is (120, 230).
            PivotRotation_SideEyesStickman.this.centerX2 = ((PivotRotation_SideEyesStickman.this.point10X - PivotRotation_SideEyesStickman.this.point5X) / 2.0d) + PivotRotation_SideEyesStickman.this.point5X;
            PivotRotation_SideEyesStickman.this.centerY2 = ((PivotRotation_SideEyesStickman.this.point10Y - PivotRotation_SideEyesStickman.this.point5Y) / 2.0d) + PivotRotation_SideEyesStickman.this.point5Y;
            PivotRotation_SideEyesStickman pivotrotation_sideeyesstickman = PivotRotation_SideEyesStickman.this;
            // Full distance from point 5 to point 10, halved below, so the circle centered at
            // centerX2/centerY2 reaches both points. The example above gives hypot(40, 60) ≈
            // 72.11, so the radius is ≈ 36.06.
            pivotrotation_sideeyesstickman.pivotRadius = (float) Math.hypot(pivotrotation_sideeyesstickman.point10X - PivotRotation_SideEyesStickman.this.point5X, PivotRotation_SideEyesStickman.this.point10Y - PivotRotation_SideEyesStickman.this.point5Y);
            PivotRotation_SideEyesStickman pivotrotation_sideeyesstickman2 = PivotRotation_SideEyesStickman.this;
            // The float cast loses some precision, which is small next to pixel sizes.
            pivotrotation_sideeyesstickman2.pivotRadius = pivotrotation_sideeyesstickman2.pivotRadius / 2.0f;
            PivotRotation_SideEyesStickman pivotrotation_sideeyesstickman3 = PivotRotation_SideEyesStickman.this;
            // Saving the scale here is what makes the next callback build on this one. If this
            // line is removed, each event scales from baseScale only and the figure jumps back
            // between events.
            pivotrotation_sideeyesstickman3.baseScale = pivotrotation_sideeyesstickman3.currentScale;
            PivotRotation_SideEyesStickman.this.isIdle = true;
            // Requests a redraw so the moved points and circle appear; the drawing itself happens
            // later on the UI thread.
            PivotRotation_SideEyesStickman.this.invalidate();
            // Returning true tells the detector this event was used, so its next factor is
            // measured from this event and not from the gesture start. This matches the way
            // baseScale adds up the factors.
            return true;
        }
	}

	/**
	 * Offset of each point from the pivot at scale 1.0. onScale only reads these, so they must be
	 * set before any pinch, and each should be the point's distance on that axis.
	 */
	double dxPoint7;
	double dyPoint7;
	double dxPoint8;
	double dyPoint8;
	double dxPoint9;
	double dyPoint9;
	double dxPoint10;
	double dyPoint10;
	double dxPoint1;
	double dyPoint1;
	double dxPoint2;
	double dyPoint2;
	double dxPoint3;
	double dyPoint3;
	double dxPoint4;
	double dyPoint4;
	double dxPoint5;
	double dyPoint5;
	double dxPoint6;
	double dyPoint6;
	/**
	 * Not read by the scale handler.
	 */
	double anchorX;
	double anchorY;
}
