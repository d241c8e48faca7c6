package com.prinonix.maker.cartoonmaker;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Touch-driven view whose points sit at offsets around the anchor (anchorX2, anchorY2); pinching
 * rescales those offsets.
 */
public class PivotRotation_FrontEyesStickman extends View implements View.OnTouchListener{

    double deltaXh0;
    double deltaYi0;
    double deltaXj0;
    double deltaYk0;
    double deltaXl0;
    double deltaYm0;
    double deltaXn0;
    double deltaYo0;
    double deltaXp0;
    double deltaYq0;
    double deltaXr0;
    double deltaYs0;
    double deltaXt0;
    double deltaYu0;
    double deltaXv0;
    double deltaYw0;
    double angleOffset3;
    double angleOffset7;
    double deltaXd0;
    double deltaYe0;
    double deltaXf0;
    double deltaYg0;
    boolean needsRedraw = true;

    float baseScale = 1f;
    float currentScale = 1f;
    double centerDistance;
    float halfUnit;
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
    double faceCenterX;
    double faceCenterY;
    double altArmY;
    double altHipY;


    // Pinch scaling: each point's stored offset from the anchor is scaled and re-applied
    // on the same side of the anchor the point currently lies on.
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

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

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // getScaleFactor() is the change since the previous scale event, so it is multiplied
            // onto baseScale, which is written back at the end. For example, baseScale 1.2 and
            // factor 1.05 give currentScale 1.26.
            currentScale = baseScale * scaleGestureDetector.getScaleFactor();

            // The stored deltas are never changed here, so every event scales the same base
            // offsets by the running total scale. The result does not build on positions already
            // scaled.
            scaledOffset1X = deltaXd0 * currentScale;
            scaledOffset1Y = deltaYe0 * currentScale;

            // The branch is picked from the point's current side of the anchor on each axis, and
            // the scaled offset is added or subtracted to keep it there. With >= tested first, a
            // point exactly on the anchor's x or y line takes the + branch for that axis.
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

            // This block and each one below follows the same side-preserving rule as the elbow
            // block, each with its own delta pair.
            scaledOffset2X = deltaXf0 * currentScale;
            scaledOffset2Y = deltaYg0 * currentScale;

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

            scaledOffset3X= deltaXh0 * currentScale;
            scaledOffset3Y =deltaYi0 * currentScale;

            // This block scales handle4 by the deltaXh0/deltaYi0 pair, which is declared first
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

           scaledOffset4X= deltaXj0 * currentScale;
           scaledOffset4Y =deltaYk0 * currentScale;

            // The hand uses the deltaXj0/deltaYk0 pair.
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

            scaledOffset5X= deltaXl0 * currentScale;
            scaledOffset5Y =deltaYm0 * currentScale;

            // The new handle6 position feeds the face centre and halfUnit computed below.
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

            scaledOffset6X= deltaXn0 * currentScale;
            scaledOffset6Y =deltaYo0 * currentScale;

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

            scaledOffset7X= deltaXp0 * currentScale;
            scaledOffset7Y =deltaYq0 * currentScale;

            // The ankle uses the deltaXp0/deltaYq0 pair.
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

            scaledOffset8X= deltaXr0 * currentScale;
            scaledOffset8Y =deltaYs0 * currentScale;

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

            scaledOffset9X= deltaXt0 * currentScale;
            scaledOffset9Y =deltaYu0 * currentScale;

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

            scaledOffsetAX= deltaXv0 * currentScale;
            scaledOffsetAY =deltaYw0 * currentScale;

            // The new handle11 position is the other end of the face span used below. It must be
            // updated before faceCenter and halfUnit are computed.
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



            // centerDistance is measured from the elbow after scaling, so it grows in step with
            // currentScale. For example, an offset of (30, 40) at scale 1 gives 50, and at scale 2
            // gives 100.
            centerDistance = Math.hypot(elbowX - anchorX2, elbowY - anchorY2);

            // The face centre is the midpoint of handle6 and handle11. For example, handle6 at
            // (100, 200) and handle11 at (140, 230) give (120, 215).
            faceCenterX = handle6X + (handle11X - handle6X) / 2;
            faceCenterY = handle6Y + (handle11Y - handle6Y) / 2;
            // halfUnit is half the handle6–handle11 distance. With the same points the distance is
            // 50, so halfUnit is 25. The value is narrowed to float after the division.
            halfUnit = (float) Math.hypot(handle11X - handle6X, handle11Y - handle6Y) / 2;

            // Saving the product here makes the next event's factor compound on this scale rather
            // than on 1.
            baseScale = currentScale;

            // needsRedraw tells the drawing code that the geometry changed. invalidate() schedules
            // that redraw on the UI thread.
            needsRedraw = true;
            invalidate();

            // Returning true tells the detector the event was consumed, so its next factor is
            // measured from this span.
            return true;
        }
    }
}
