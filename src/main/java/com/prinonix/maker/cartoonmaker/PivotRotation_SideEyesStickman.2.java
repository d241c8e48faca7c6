package com.prinonix.maker.cartoonmaker;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.avatarmaker.cartoonmaker.R;

/**
 * This is a touch view holding ten points laid out around a pivot. Each point has its own x/y
 * offset from the pivot, plus handle bitmaps for drag, zoom and rotate.
 */
public class PivotRotation_SideEyesStickman extends View implements View.OnTouchListener {
    double dxPoint4, dyPoint4, dxPoint5, dyPoint5, dxPoint6, dyPoint6,
            dxPoint7, dyPoint7, dxPoint8, dyPoint8, dxPoint9, dyPoint9,
            dxPoint10, dyPoint10;
    double above;
    double dxPoint1, dyPoint1, dxPoint2, dyPoint2, dxPoint3, dyPoint3;
    /**
     * These decode when the view is constructed, using its resources. They keep their native size
     * until scaleBitmaps replaces them.
     */
    Bitmap dragBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dragging);
    Bitmap zoomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zoom);
    Bitmap rotateBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rotate);
    float width = 0, height= 0;
    double pivotDistance;
    float pivotRadius;
    double pivotX, pivotY;
    double point1X, point1Y, point2X, point2Y, point3X, point3Y,
            point4X, point4Y, point5X, point5Y, point6X, point6Y,
            point7X, point7Y, point8X, point8Y, point9X, point9Y,
            point10X, point10Y;
    double centerX2;
    double centerY2;
    double touchedDistance;

    public void scaleBitmaps()
    {
        // The dimension is truncated to a whole pixel count. Width and height both come from the
        // same resource, so the handles are square.
        width = (int) this.getResources().getDimension(R.dimen.size25);
        height = (int) this.getResources().getDimension(R.dimen.size25);
        // Each field is replaced by the scaled copy, with filtering off for a nearest-pixel
        // resize. A repeat call rescales the already-sized bitmap to the same size.
        dragBitmap = Bitmap.createScaledBitmap(dragBitmap, (int) width, (int) height, false);
        rotateBitmap = Bitmap.createScaledBitmap(rotateBitmap, (int) width, (int) height, false);
        zoomBitmap = Bitmap.createScaledBitmap(zoomBitmap, (int) width, (int) height, false);

    }

    // Scales each point's stored offset from the pivot, keeping the point on the same side of the pivot.
    public void updatePoints(double scale, double xTinh, double yTinh){
        /////MOVE - POINT1
        double scaledDx1 = this.dxPoint1 * scale;
        double scaledDy1 = this.dyPoint1 * scale;
        // The quadrant is read from the point's current position before it is overwritten. The
        // offset is then added or subtracted by side, so dxPoint1/dyPoint1 act as distances: a
        // negative value would push the point across the pivot.
        if (this.point1X >= pivotX && this.point1Y >= pivotY) {

            // A point exactly on the pivot's x or y line matches this first branch, because each
            // test uses >= or <=. The offset is then added on that axis.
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
        // The midpoint of point5 and point10 is computed only after both have moved, so the circle
        // follows the new shape. Example: point5 (100,200) and point10 (140,260) give a centre of
        // (120,230).
        centerX2 = this.point5X + (this.point10X - this.point5X)/2;
        centerY2 = this.point5Y + (this.point10Y - this.point5Y)/2;
        // The radius is half the point5 to point10 span, so the circle passes through both. With
        // the numbers above, hypot(40,60)/2 is about 36.06.
        pivotRadius = (float) Math.hypot(this.point10X - this.point5X, this.point10Y - this.point5Y)/2;
    }
}
