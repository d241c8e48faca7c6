package com.prinonix.maker.cartoonmaker;

import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * A stickman editing view that is its own touch listener: ACTION_DOWN picks at most one handle to
 * drag, ACTION_MOVE only records the finger position, and ACTION_UP re-places several handles and
 * rebuilds paints and distances. Hit boxes use the tolerances xSensitivity and ySensitivity from
 * SideEyesStickman.
 */
public class PivotRotation_SideEyesStickman extends View implements View.OnTouchListener
{

    /**
     * Handle positions in view pixels, compared directly against MotionEvent.getX() and getY() in
     * onTouch; pivot maps to draggingEndpoint1 and pointN to draggingEndpoint(N+1).
     */
    double pivotX,pivotY,touchX, touchY,point1X,point1Y,point2X,point2Y,point3X,point3Y,point4X,point4Y,point5X,point5Y,point6X,point6Y
    ,point7X,point7Y, point8X,point8Y, point9X,point9Y, point10X,point10Y,
            altJoint3Y, altJoint4Y, altJoint7Y;

    double anchorX,anchorY, angleF;
    double baseSize;
    ScaleGestureDetector gestureDetector;

    /**
     * True when no handle is held. ACTION_DOWN clears it only when a handle was hit, and ACTION_UP
     * always sets it back.
     */
    boolean isIdle = true;
    /**
     * At most one of these flags and the draggingEndpoint flags is true after ACTION_DOWN, since
     * every branch there assigns all seventeen.
     */
    boolean draggingBase=false,draggingRightTop=false,draggingLeftTop=false,draggingRightMid=false,draggingRightBottom=false;;
    boolean draggingLeftMid=false;
    /**
     * Reset to 1 on every ACTION_UP, so any scale it holds lasts only for one gesture.
     */
    float baseScale=1;
    boolean draggingEndpoint1=false;
    boolean draggingEndpoint2=false;
    boolean draggingEndpoint3=false;
    boolean draggingEndpoint4=false;
    boolean draggingEndpoint5=false;
    boolean draggingEndpoint6=false;
    boolean draggingEndpoint7=false;
    boolean draggingEndpoint8=false;
    boolean draggingEndpoint9=false;
    boolean draggingEndpoint10=false;
    boolean draggingEndpoint11=false;

    /**
     * handleY1 and handleY3 are re-placed 2.5 * baseSize below centerY and centerYCopy on
     * ACTION_UP. For example, with centerY = 400 and baseSize = 20, handleY1 becomes 450.
     */
    double centerX,centerY,centerXCopy,handleY1,bodyX,bodyY,handleX2,handleY3,handleX3,handleY4;
    double dragIcon2X,centerYCopy;


    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // The scale detector sees every event first, including ones that then start no handle
        // drag, so a pinch can begin on empty space. It must run before the switch because the
        // branches below return early.
        gestureDetector.onTouchEvent(event);





        // Masking drops the pointer index bits, so ACTION_DOWN, MOVE and UP are matched the same
        // way no matter which pointer raised them. Secondary-pointer actions fall to default and
        // return without a redraw.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                touchX = event.getX();
                // The else-if chain below works as a priority order. Where hit boxes overlap, the
                // earlier handle wins, so changing the order changes which handle a touch grabs.
                // Each box is an open interval, so a touch exactly on its edge misses.
                touchY = event.getY();
                // Select the first handle under the finger; every handle checked after it is cleared.
                if (touchX < pivotX + SideEyesStickman.xSensitivity && touchX > pivotX - SideEyesStickman.xSensitivity && touchY < pivotY + SideEyesStickman.ySensitivity && touchY > pivotY - SideEyesStickman.ySensitivity) {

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
                    draggingBase = false;
                    draggingRightTop=false;
                    draggingLeftTop = false;
                    draggingRightBottom = false;
                    draggingLeftMid = false;
                    draggingRightMid=false;

                } else if (touchX < point1X + SideEyesStickman.xSensitivity && touchX > point1X - SideEyesStickman.xSensitivity && touchY < point1Y + SideEyesStickman.ySensitivity && touchY > point1Y - SideEyesStickman.ySensitivity) {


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
                    draggingBase = false;
                    draggingRightTop=false;
                    draggingLeftTop = false;
                    draggingRightBottom = false;
                    draggingLeftMid = false;
                    draggingRightMid=false;

                } else if (touchX < point2X + SideEyesStickman.xSensitivity && touchX > point2X - SideEyesStickman.xSensitivity && touchY < point2Y + SideEyesStickman.ySensitivity && touchY > point2Y - SideEyesStickman.ySensitivity) {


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
                    draggingBase = false;
                    draggingRightTop=false;
                    draggingLeftTop = false;
                    draggingRightBottom = false;
                    draggingLeftMid = false;
                    draggingRightMid=false;

                } else if (touchX < point3X + SideEyesStickman.xSensitivity && touchX > point3X - SideEyesStickman.xSensitivity && touchY < point3Y + SideEyesStickman.ySensitivity && touchY > point3Y - SideEyesStickman.ySensitivity) {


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
                    draggingBase = false;
                    draggingRightTop=false;
                    draggingLeftTop = false;
                    draggingRightBottom = false;
                    draggingLeftMid = false;
                    draggingRightMid=false;

                } else if (touchX < point4X + SideEyesStickman.xSensitivity && touchX > point4X - SideEyesStickman.xSensitivity && touchY < point4Y + SideEyesStickman.ySensitivity && touchY > point4Y - SideEyesStickman.ySensitivity) {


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
                    draggingBase = false;
                    draggingRightTop=false;
                    draggingLeftTop = false;
                    draggingRightBottom = false;
                    draggingLeftMid = false;
                    draggingRightMid=false;

                } else if (touchX < point5X + SideEyesStickman.xSensitivity && touchX > point5X - SideEyesStickman.xSensitivity && touchY < point5Y + SideEyesStickman.ySensitivity && touchY > point5Y - SideEyesStickman.ySensitivity) {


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
                    draggingBase = false;
                    draggingRightTop=false;
                    draggingLeftTop = false;
                    draggingRightBottom = false;
                    draggingLeftMid = false;
                    draggingRightMid=false;

                } else if (touchX < point6X + SideEyesStickman.xSensitivity && touchX > point6X - SideEyesStickman.xSensitivity && touchY < point6Y + SideEyesStickman.ySensitivity && touchY > point6Y - SideEyesStickman.ySensitivity) {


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
                    draggingBase = false;
                    draggingRightTop=false;
                    draggingLeftTop = false;
                    draggingRightBottom = false;
                    draggingLeftMid = false;
                    draggingRightMid=false;

                } else if (touchX < point7X + SideEyesStickman.xSensitivity && touchX > point7X - SideEyesStickman.xSensitivity && touchY < point7Y + SideEyesStickman.ySensitivity && touchY > point7Y - SideEyesStickman.ySensitivity) {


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
                    draggingBase = false;
                    draggingRightTop=false;
                    draggingLeftTop = false;
                    draggingRightBottom = false;
                    draggingLeftMid = false;
                    draggingRightMid=false;

                } else if (touchX < point8X + SideEyesStickman.xSensitivity && touchX > point8X - SideEyesStickman.xSensitivity && touchY < point8Y + SideEyesStickman.ySensitivity && touchY > point8Y - SideEyesStickman.ySensitivity) {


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
                    draggingBase = false;
                    draggingRightTop=false;
                    draggingLeftTop = false;
                    draggingRightBottom = false;
                    draggingLeftMid = false;
                    draggingRightMid=false;

                } else if (touchX < point9X + SideEyesStickman.xSensitivity && touchX > point9X - SideEyesStickman.xSensitivity && touchY < point9Y + SideEyesStickman.ySensitivity && touchY > point9Y - SideEyesStickman.ySensitivity) {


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
                    draggingBase = false;
                    draggingRightTop=false;
                    draggingLeftTop = false;
                    draggingRightBottom = false;
                    draggingLeftMid = false;
                    draggingRightMid=false;

                } else if (touchX < point10X + SideEyesStickman.xSensitivity && touchX > point10X - SideEyesStickman.xSensitivity && touchY < point10Y + SideEyesStickman.ySensitivity && touchY > point10Y - SideEyesStickman.ySensitivity) {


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
                    draggingBase = false;
                    draggingRightTop=false;
                    draggingLeftTop = false;
                    draggingRightBottom = false;
                    draggingLeftMid = false;
                    draggingRightMid=false;

                } else if (touchX < bodyX + (SideEyesStickman.xSensitivity*2) && touchX > bodyX - (SideEyesStickman.xSensitivity*2) && touchY < bodyY + (SideEyesStickman.ySensitivity*2) && touchY > bodyY - (SideEyesStickman.ySensitivity*2)) {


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
                    draggingBase = true;
                    draggingRightTop=false;
                    draggingLeftTop = false;
                    draggingRightBottom = false;
                    draggingLeftMid = false;
                    draggingRightMid=false;

                }


        else if (touchX < centerX + (SideEyesStickman.xSensitivity*2) && touchX > centerX - (SideEyesStickman.xSensitivity*2) && touchY < centerY + (SideEyesStickman.ySensitivity*2) && touchY > centerY - (SideEyesStickman.ySensitivity*2)) {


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
                    draggingBase = false;
                    draggingRightTop=true;
                    draggingLeftTop = false;
                    draggingRightBottom = false;
                    draggingLeftMid = false;
                    draggingRightMid=false;

                }

                else if (touchX < centerXCopy + (SideEyesStickman.xSensitivity*2) && touchX > centerXCopy - (SideEyesStickman.xSensitivity*2) && touchY < handleY1 + (SideEyesStickman.ySensitivity*2) && touchY > handleY1 - (SideEyesStickman.ySensitivity*2)) {

                    Log.e("making", "left top true");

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
                    draggingBase = false;
                    draggingRightTop=false;
                    draggingLeftTop = true;
                    draggingRightBottom = false;
                    draggingLeftMid = false;
                    draggingRightMid=false;

                }
                else if (touchX < dragIcon2X + (SideEyesStickman.xSensitivity*2) && touchX > dragIcon2X - (SideEyesStickman.xSensitivity*2) && touchY < centerYCopy + (SideEyesStickman.ySensitivity*2) && touchY > centerYCopy - (SideEyesStickman.ySensitivity*2)) {

                    Log.e("making", "left top true");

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
                    draggingBase = false;
                    draggingRightTop=false;
                    draggingLeftTop = false;
                    draggingRightBottom = true;
                    draggingLeftMid = false;
                    draggingRightMid=false;

                }
                else if (touchX < handleX2 + (SideEyesStickman.xSensitivity*2) && touchX > handleX2 - (SideEyesStickman.xSensitivity*2) && touchY < handleY3 + (SideEyesStickman.ySensitivity*2) && touchY > handleY3 - (SideEyesStickman.ySensitivity*2)) {

                    Log.e("making", "left top true");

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
                    draggingBase = false;
                    draggingRightTop=false;
                    draggingLeftTop = false;
                    draggingRightBottom = false;
                    draggingLeftMid = true;
                    draggingRightMid=false;

                }
                else if (touchX < handleX3 + (SideEyesStickman.xSensitivity*2) && touchX > handleX3 - (SideEyesStickman.xSensitivity*2) && touchY < handleY4 + (SideEyesStickman.ySensitivity*2) && touchY > handleY4 - (SideEyesStickman.ySensitivity*2)) {

                    Log.e("making", "left top true");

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
                    draggingBase = false;
                    draggingRightTop=false;
                    draggingLeftTop = false;
                    draggingRightBottom = false;
                    draggingLeftMid = false;
                    draggingRightMid=true;

                }



                else {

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
                    draggingBase = false;
                    draggingRightTop=false;
                    draggingLeftTop = false;
                    draggingRightBottom = false;
                    draggingLeftMid = false;
                    draggingRightMid=false;
                    centerXCopy = centerX;
                    handleY1 = centerY + (2.5*baseSize);

                    isIdle = true;
                    invalidate();
                    return true;
                }
                // Reached only when some handle was hit: the view counts as busy until ACTION_UP.
                isIdle = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // MOVE updates only the touch position. Handle positions are not changed in this
                // method, so a drag takes effect only through code that reads touchX, touchY and
                // the dragging flags.
                touchX = event.getX();
                touchY = event.getY();

                break;
            case MotionEvent.ACTION_UP:
                // The tutorial flag is cleared on the first finger lift. The preference is written
                // with commit(), which blocks the UI thread until it is stored, so the tutorial
                // stays off on later launches. The gif icon layout is shown at that point.
                if (SideEyesStickman.showTutorial)
                {
                    SideEyesStickman.prefs.edit().putBoolean("TutorialShow",false).commit();
                    SideEyesStickman.gifIconLayout.setVisibility(View.VISIBLE);
                }

                SideEyesStickman.showTutorial=false;
                baseScale =1;



                // The left-top and left-mid handles are re-placed relative to the current centres,
                // 2.5 * baseSize below them. handleX2 follows dragIcon2X, so these handles follow
                // wherever the shape ended up. handleX3 and handleY4 are not reset here.
                centerXCopy = centerX;
                handleY1 = centerY + (2.5*baseSize);
                handleX2 =dragIcon2X;
                handleY3 = centerYCopy+ (2.5*baseSize);


                isIdle = true;

                // Only these four side-handle flags are cleared on lift. The endpoint, base and
                // right-bottom flags keep their values until the next ACTION_DOWN reassigns all of
                // them.
                draggingRightTop=false;
                draggingLeftTop = false;
                draggingLeftMid = false;
                draggingRightMid=false;
                // This runs after the handle resets above, so it sees their new positions. UP
                // returns without calling invalidate() here.
                initPaintsAndDistances();
                return true;
            default:
                return true;

        }
        // Reached only after a successful ACTION_DOWN hit or an ACTION_MOVE. Every event reports
        // as consumed, so the view keeps receiving the rest of the gesture.
        invalidate();
        return true;
    }

}
