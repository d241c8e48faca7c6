/*
 * Shows a drawable copy of a bitmap through a matrix that maps picture to view, fitted and centred
 * by fitToView. In draw mode each touch is mapped back through the inverted matrix: ACTION_DOWN
 * starts a path with a width fixed in screen pixels, ACTION_MOVE extends it, and ACTION_UP paints
 * it into the copy and clears it. In zoom mode, touches go to a pinch detector and a scroll
 * detector that change the matrix. loadBitmap must run first; until it does, touches are refused
 * and nothing is drawn.
 */
package com.bramerel.basic.tl.dr.v;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ProgressBar;

/**
 * Free drawing on the picture: a finger draws strokes of the chosen size and colour into it. In
 * zoom mode the fingers pinch and pan the picture instead.
 */
public class DrV extends View {
    /**
     * Filtering smooths the bitmap when the matrix scales it.
     */
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path strokePath = new Path();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Maps picture coordinates to view coordinates; fitToView replaces it, which drops any zoom or
     * pan.
     */
    private Matrix matrix = new Matrix();
    /**
     * A mutable ARGB_8888 copy that finished strokes are painted into; the bitmap passed to
     * loadBitmap is left as it was.
     */
    private Bitmap drawing;
    private Canvas drawingCanvas;
    private ProgressBar progressBar;
    private boolean zoomMode;
    /**
     * Stroke size in steps; on ACTION_DOWN it becomes a width of 3dp per step.
     */
    private int strokeSize = 1;

    public DrV(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setColor(Color.BLACK);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales around the pinch's focus point, so the spot between the fingers stays in
                // place.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                invalidate();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // GestureDetector gives the distance as old position minus new, so it is negated
                // to move the picture along with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                invalidate();
                return true;
            }
        });
    }

    /** Draws on a copy of the picture; the progress bar shows while a stroke is drawn. */
    public void loadBitmap(Bitmap bitmap, ProgressBar progressBar) {
        // The copy must be mutable so a Canvas can draw on it.
        drawing = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawingCanvas = new Canvas(drawing);
        this.progressBar = progressBar;
        // Fits the new picture at once if the view already has a size; otherwise onSizeChanged
        // does it.
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToView();
    }

    /** Shows the whole picture, centred. */
    private void fitToView() {
        if (drawing == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller of the two ratios makes the whole picture fit. For a 1000x800 view and a
        // 2000x1000 picture, the scale is min(0.5, 0.8), so 0.5. The picture then shows at
        // 1000x500, moved 0 across and 150 down.
        float scale = Math.min(getWidth() / (float) drawing.getWidth(), getHeight() / (float) drawing.getHeight());
        matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - drawing.getWidth() * scale) / 2, (getHeight() - drawing.getHeight() * scale) / 2);
        invalidate();
    }

    public void setZoomMode(boolean zoomMode) {
        // Only changes how later touches are handled; the current matrix stays as it is.
        this.zoomMode = zoomMode;
    }

    /** Sizes 1 to 7, each 3dp wider on the screen. */
    public void setStrokeWidth(int size) {
        strokeSize = size;
    }

    public void setDrawColor(int color) {
        strokePaint.setColor(color);
    }

    public Bitmap getFinalBitmap() {
        // Returns a copy, so strokes drawn later do not change a bitmap already handed out.
        return drawing == null ? null : drawing.copy(Bitmap.Config.ARGB_8888, true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawing != null) {
            // Both the picture and the unfinished stroke are drawn in picture coordinates under
            // the same matrix, so the stroke lines up with the picture at any zoom.
            canvas.concat(matrix);
            canvas.drawBitmap(drawing, 0, 0, bitmapPaint);
            canvas.drawPath(strokePath, strokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false before loadBitmap lets the touch pass to other views.
        if (drawing == null) {
            return false;
        }
        if (zoomMode) {
            // Both detectors get every event, so a pinch and a pan can happen in the same gesture.
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            return true;
        }
        // The inverted matrix turns the touch point from view to picture coordinates, so strokes
        // land on the right pixels at any zoom or pan.
        Matrix toPicture = new Matrix();
        matrix.invert(toPicture);
        float[] point = {event.getX(), event.getY()};
        toPicture.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] scale = new float[9];
                matrix.getValues(scale);
                // The width is 3dp per size step in screen pixels, divided by the current scale,
                // so the stroke looks equally thick at any zoom. For example, size 2 at density 3
                // is 18 screen px; at scale 0.5 that becomes 36 picture px. Since the matrix only
                // scales and translates, MSCALE_X is that scale.
                strokePaint.setStrokeWidth(strokeSize * 3 * getResources().getDisplayMetrics().density / scale[Matrix.MSCALE_X]);
                strokePath.moveTo(point[0], point[1]);
                // progressBar is whatever loadBitmap received; it stays visible from ACTION_DOWN
                // to ACTION_UP.
                progressBar.setVisibility(VISIBLE);
                break;
            case MotionEvent.ACTION_MOVE:
                strokePath.lineTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_UP:
                strokePath.lineTo(point[0], point[1]);
                // The finished stroke is painted into the copy, then the path is cleared so onDraw
                // no longer draws it separately.
                drawingCanvas.drawPath(strokePath, strokePaint);
                strokePath.reset();
                progressBar.setVisibility(INVISIBLE);
                break;
            default:
                // Other actions, such as a second finger or ACTION_CANCEL, leave the path as it is
                // and skip the redraw.
                return true;
        }
        invalidate();
        return true;
    }
}
