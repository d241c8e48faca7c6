/*
 * Lets the user paint blur onto a bitmap: a blurred copy lies under a mask bitmap that starts as
 * the sharp source, and each finished stroke clears mask pixels so the blur shows through.
 * setSource must run before the first size change, because onSizeChanged builds the blurred copy,
 * the brush shader and the mask from the source and then fits it into matrix. Outside zoom mode,
 * touches are mapped through the inverse of matrix into bitmap coordinates and built into a stroke
 * path. In zoom mode they go to pinch and scroll detectors that change matrix. getFinalBitmap
 * flattens the blur and the mask at source size.
 */
package com.bramerel.basic.tl.bl.v;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ProgressBar;

public class BlV extends View {

    private Context context;
    private BitmapShader patternShader;
    /**
     * Brush width before density conversion, kept as strokeWidthDp divided by zoom so the brush
     * keeps its on-screen size as the view zooms.
     */
    private float strokeWidthPx = 15;

    private float strokeWidthDp = 15;
    private Bitmap sourceBitmap;
    private Bitmap blurredBitmap;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * Scratch layer at source size for previewing the stroke in progress; onDraw reallocates it on
     * each draw pass that sees touchDown.
     */
    Canvas strokeCanvas;
    Bitmap strokeBitmap;
    /**
     * Sharp layer drawn over blurredBitmap, where transparent pixels let the blur show; endStroke
     * commits strokes into it.
     */
    private Bitmap maskBitmap;
    private Canvas maskCanvas;
    private Paint erasePaint;
    private Paint brushPaint;
    private Paint bitmapPaint;
    private Path strokePath;
    /**
     * drawing is true from the first move until ACTION_UP; touchDown is true only between
     * ACTION_DOWN and that first move.
     */
    private boolean drawing = false;
    private boolean touchDown = false;
    private boolean zoomMode;
    private float fitScale = 1, scale = 1;
    private float offsetX = 0, offsetY = 0;
    /**
     * Bitmap-to-view transform shared by onDraw and the touch mapping; fitToView replaces it,
     * while pinch and scroll post further changes onto it.
     */
    private Matrix matrix = new Matrix();
    private ProgressBar progressBar;
    /**
     * zoom is the product of the accepted pinch factors, held within (minZoom, maxZoom] by
     * onScale.
     */
    private float zoom = 1, minZoom = 1, maxZoom = 10;

    public BlV(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel: 15 dp at density 2 gives 30.5, so
     * 30.
     */
    private int toPixels(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void init() {
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
        strokePath = new Path();
        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeWidth(toPixels(strokeWidthPx, context));
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        // The blur mask filter softens the stroke edge, so CLEAR removes mask alpha gradually at
        // the border instead of cutting a hard edge.
        erasePaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeWidth(toPixels(strokeWidthPx, context));
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));
        // SRC with the shader set in onSizeChanged paints blurred-bitmap pixels along the path;
        // this paint is used only for the live preview.
        brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    /**
     * With reScale it picks the scale at which the whole bitmap fits: a 2000x1000 bitmap in a
     * 1000x1000 view gives mX 2, mY 1 and scale 0.5. An axis that overflows has its offset clamped
     * to [-(scaled size - view size), 0], and an axis that fits is centred, here y = (1000 - 500)
     * / 2 / 0.5 = 500.
     */
    private void fitToView(Bitmap bitmap, boolean reScale) {
        float x, y;
        if (reScale) {
            float mX = (float) bitmap.getWidth() / getWidth();
            float mY = (float) bitmap.getHeight() / getHeight();
            fitScale = 1 / Math.max(mX, mY);
            scale = fitScale;
        }
        // Offsets are divided by scale because the translation comes before postScale and so is in
        // bitmap units; 500 bitmap units become 250 on screen.
        x = offsetX / scale;
        y = offsetY / scale;
        if (bitmap.getWidth() * scale > getWidth()) {
            float maxOffsetX = -(bitmap.getWidth() * scale - getWidth());
            if (offsetX < maxOffsetX) {
                offsetX = maxOffsetX;
                x = offsetX / scale;
            }
            if (offsetX > 0) {
                offsetX = 0;
                x = offsetX / scale;
            }
        } else {
            x = (getWidth() - bitmap.getWidth() * scale) / 2 / scale;
        }
        if (bitmap.getHeight() * scale > getHeight()) {
            float maxOffsetY = -(bitmap.getHeight() * scale - getHeight());
            if (offsetY < maxOffsetY) {
                offsetY = maxOffsetY;
                y = offsetY / scale;
            }
            if (offsetY > 0) {
                offsetY = 0;
                y = offsetY / scale;
            }
        } else {
            y = (getHeight() - bitmap.getHeight() * scale) / 2 / scale;
        }
        matrix = new Matrix();
        matrix.postTranslate(x, y);
        matrix.postScale(scale, scale);
        // Only the field is resynced with zoom; the paints keep their old width until
        // setStrokeWidth or onScaleEnd runs.
        strokeWidthPx = (float) (strokeWidthDp / zoom);
    }

    /**
     * Clearing touchDown here keeps onDraw from reallocating the preview layer on every move, so
     * only the draw after ACTION_DOWN creates it.
     */
    private synchronized void drawTo(float x, float y) {
        drawing = true;
        touchDown = false;
        strokePath.lineTo(x, y);
    }

    private void startStroke(float x, float y) {
        touchDown = true;
        setProgressVisible(true);
        strokePath.moveTo(x, y);
    }

    private void endStroke() {
        touchDown = false;
        drawing = false;
        // The whole path is committed in one draw with the clearing paint, making mask pixels
        // under it transparent; resetting the path prepares the next stroke.
        maskCanvas.drawPath(strokePath, erasePaint);
        strokePath.reset();
        setProgressVisible(false);
    }

    /**
     * Needs onSizeChanged to have run, since it draws blurredBitmap and maskBitmap; with no source
     * set it returns that null source.
     */
    public Bitmap getFinalBitmap() {
        Bitmap resultBitmap = this.sourceBitmap;
        if (sourceBitmap != null) {
            resultBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas finalCanvas = new Canvas(resultBitmap);
            finalCanvas.drawBitmap(blurredBitmap, 0, 0, bitmapPaint);
            finalCanvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);
        }
        return resultBitmap;
    }

    /**
     * Makes a same-size copy, runs the RenderScript intrinsic blur from one allocation into
     * another and copies the result into the output bitmap; a radius below 1 is raised to 1.
     */
    public Bitmap blurBitmap(Bitmap bitmap, int radius, Context context) {
        Bitmap blurBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth()), Math.round(bitmap.getHeight()), false);
        Bitmap outputBitmap = Bitmap.createBitmap(blurBitmap);
        final RenderScript renderScript = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, blurBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
        theIntrinsic.setRadius(radius < 1 ? 1 : radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        return outputBitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Concatenating matrix first draws every layer in bitmap coordinates, the same coordinates
        // the touch handler puts into strokePath.
        canvas.concat(matrix);
        if (sourceBitmap != null) {
            canvas.drawBitmap(blurredBitmap, 0, 0, bitmapPaint);
            canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);
            if (touchDown) {
                // Allocated on the draw pass after ACTION_DOWN; the preview branch stays off until
                // this canvas exists.
                strokeBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                strokeCanvas = new Canvas(strokeBitmap);
            } else if (drawing && strokeCanvas != null) {
                // preview of the current stroke over the already erased parts of the mask
                strokeCanvas.drawColor(0xFFFFFFFF);
                bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                strokeCanvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);
                bitmapPaint.setXfermode(null);
                // brushPaint samples blurredBitmap through its shader, so the preview shows the
                // blur that endStroke will reveal.
                strokeCanvas.drawPath(strokePath, brushPaint);
                canvas.drawBitmap(strokeBitmap, 0, 0, bitmapPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change rebuilds the blur at radius 11 and a fresh mask from the source, which
        // resets all erased areas and requires setSource to have been called.
        blurredBitmap = blurBitmap(sourceBitmap.copy(Bitmap.Config.ARGB_8888, true), 11, context);
        patternShader = new BitmapShader(blurredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        brushPaint.setShader(patternShader);
        maskBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        // The mask starts as an opaque copy of the sharp source, so the blur stays hidden until
        // strokes clear it.
        maskCanvas.drawBitmap(sourceBitmap, 0, 0, null);
        fitToView(sourceBitmap, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomMode) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
        } else {
            // map the touch point into bitmap coordinates
            Matrix mtx = new Matrix();
            // The inverse maps a screen point to a bitmap point; the int casts truncate toward
            // zero.
            matrix.invert(mtx);
            float[] pos = {event.getX(), event.getY()};
            mtx.mapPoints(pos);
            int x = (int) pos[0];
            int y = (int) pos[1];

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startStroke(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    drawTo(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    endStroke();
                    break;
                // Any other action is consumed without a redraw.
                default:
                    return true;
            }
            invalidate();
        }
        return true;
    }


    public void setSource(Bitmap bitmap, ProgressBar progressBar) {
        sourceBitmap = bitmap;
        this.progressBar = progressBar;
    }

    /**
     * Uses the progress bar passed to setSource, shown from stroke start to stroke end.
     */
    public void setProgressVisible(boolean visible) {
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    public void setStrokeWidth(int progress) {
        // Progress 0 gives 5 and progress 2 gives 15; dividing by zoom means that at zoom 3 a 15
        // dp brush becomes 5 before density conversion.
        strokeWidthDp = (5 * (progress + 1));
        strokeWidthPx = (float) (strokeWidthDp / zoom);
        erasePaint.setStrokeWidth(toPixels(strokeWidthPx, context));
        brushPaint.setStrokeWidth(toPixels(strokeWidthPx, context));
        invalidate();
    }

    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            float scaleFactor = scaleDetector.getScaleFactor();
            float nextZoom = zoom * scaleFactor;
            // A factor is applied only if the new zoom stays above minZoom and at most maxZoom:
            // from 1 a factor of 1.2 gives 1.2 and applies, while from 1.1 a factor of 0.9 gives
            // 0.99 and is ignored.
            if (nextZoom > minZoom && nextZoom <= maxZoom) {
                zoom *= scaleFactor;
                Matrix transformationMatrix = new Matrix();
                float focusX = scaleDetector.getFocusX();
                float focusY = scaleDetector.getFocusY();
                // Moving the focus to the origin, scaling and moving it back scales about the
                // pinch centre; postConcat applies this in screen space after the existing
                // transform.
                transformationMatrix.postTranslate(-focusX, -focusY);
                transformationMatrix.postScale(scaleDetector.getScaleFactor(), scaleDetector.getScaleFactor());
                transformationMatrix.postTranslate(focusX, focusY);
                matrix.postConcat(transformationMatrix);
                invalidate();
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            // The paints' width is refreshed only when the pinch ends, not on each scale step.
            strokeWidthPx = (float) (strokeWidthDp / zoom);
            erasePaint.setStrokeWidth(toPixels(strokeWidthPx, context));
            brushPaint.setStrokeWidth(toPixels(strokeWidthPx, context));
        }
    }

    private class GestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            // Scroll distances are previous minus current position, so negating them moves the
            // image with the finger.
            matrix.postTranslate(-v, -v1);
            invalidate();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }
    }

    public void setZoomMode(boolean zoomMode) {
        this.zoomMode = zoomMode;
    }
}
