package com.prinonix.maker.cartoonmaker;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.avatarmaker.cartoonmaker.R;

/**
 * A stickman view whose handle points are kept as offsets from the anchor (anchorX2, anchorY2).
 * Each point can be placed again at any scale from its stored offsets.
 */
public class PivotRotation_FrontEyesStickman extends View implements View.OnTouchListener {

    /**
     * These offsets are read as distances in rotatePoints, and the direction comes from each
     * point's quadrant. Negative values would flip the side the point lands on.
     */
    double handle4OffsetX;
    double handle4OffsetY;
    double handOffsetX;
    double handOffsetY;

    double handle6OffsetX;
    double handle6OffsetY;

    double handle7OffsetX;
    double handle7OffsetY;

    double ankleOffsetX;
    double ankleOffsetY;

    double handle9OffsetX;
    double handle9OffsetY;

    double handle10OffsetX;
    double handle10OffsetY;

    double handle11OffsetX;
    double handle11OffsetY;

    double angleOffset7;
    double elbowOffsetX;
    double elbowOffsetY;
    double handle3OffsetX;
    double handle3OffsetY;

    /**
     * These are decoded from resources while the view is being constructed, at their natural size.
     * They keep that size until scaleIcons is called.
     */
    Bitmap dragBitmap = BitmapFactory.decodeResource(getResources(),
            R.drawable.dragging);
    Bitmap zoomIcon = BitmapFactory.decodeResource(getResources(),
            R.drawable.zoom);
    Bitmap rotateIcon = BitmapFactory.decodeResource(getResources(),
            R.drawable.rotate);

    /**
     * This stays zero until scaleIcons sets it from the dimension resource.
     */
    float iconWidth = 0;
    float iconHeight = 0;

    /**
     * Scales the three handle icons to the size25 dimension, with the pixel size truncated to int.
     * Each call scales the bitmap the field already holds, so repeated calls resample the already
     * scaled image, not the decoded resource. Passing false turns off filtering, so scaling uses
     * nearest neighbour sampling.
     */
    public void scaleIcons() {
        iconWidth = (int) getResources().getDimension(R.dimen.size25);
        iconHeight = (int) getResources().getDimension(R.dimen.size25);
        dragBitmap = Bitmap.createScaledBitmap(dragBitmap, (int) iconWidth, (int) iconHeight, false);
        rotateIcon = Bitmap.createScaledBitmap(rotateIcon, (int) iconWidth, (int) iconHeight, false);
        zoomIcon = Bitmap.createScaledBitmap(zoomIcon, (int) iconWidth, (int) iconHeight, false);
    }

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

    double altHipY;

    // Places each point at its stored offset from the anchor, scaled, keeping the quadrant it was in.
    public void rotatePoints(double scale, double touchX, double touchY) {

        // Example: with the anchor at (100,100), the elbow at (90,130), offsets (10,30) and scale
        // 2, the elbow moves to (80,160) and stays left of and below the anchor. A negative stored
        // offset would push the point into the opposite quadrant on that axis.
        double elbowDx = elbowOffsetX * scale;
        double elbowDy = elbowOffsetY * scale;

        // The quadrant is read from the point's current position, before it moves. The offsets act
        // as distances, and the sign comes from that quadrant. A point exactly on the anchor's
        // vertical or horizontal line goes to the first branch whose >= test holds. If a
        // coordinate is NaN, every test is false and the point is left where it was.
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

        // This must run after the elbow has been moved, so the distance matches the new scale. In
        // the example above it is hypot(-20,60), about 63.2.
        centerDistance = Math.hypot(elbowX - anchorX2, elbowY - anchorY2);

        // The face center and half unit are taken from handle6 and handle11 after both have been
        // placed. If these lines ran before those blocks, the face would lag one step behind the
        // handles.
        double leftX = handle6X;
        double rightX = handle11X;

        // This is the midpoint of handle6 and handle11. With handle6 at (0,0) and handle11 at
        // (60,80), the center is (30,40).
        faceCenterX = leftX + (rightX - leftX) / 2.0D;

        double leftY = handle6Y;
        double rightY = handle11Y;

        faceCenterY = leftY + (rightY - leftY) / 2.0D;

        // This is half the distance between the two handles, computed in double and narrowed to
        // float. For the example above, hypot(60,80) is 100, so halfUnit is 50.
        halfUnit = (float) Math.hypot(rightX - leftX, rightY - leftY) / 2.0F;
    }

}
