/*
 * Shows a bitmap under a grayscale mask layer and lets the user reveal colour or paint gray back
 * in with finger strokes. The caller must call setBitmap first, because onSizeChanged builds the
 * gray copy, the mask and the fitted matrix from that bitmap. One matrix maps bitmap space to view
 * space. onDraw applies it, touch handling inverts it, and the pinch and pan listeners change it
 * in zoom mode. A stroke builds up in strokePath from down to up events. It is only drawn into the
 * mask on release, with erasePaint, whose behaviour setEraseMode and setGrayMode switch.
 */
package com.bramerel.basic.tl.sp.v;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ProgressBar;

public class SpV extends View {
    private Path strokePath;
    private Paint bitmapPaint, erasePaint, maskPaint;
    private Bitmap sourceBitmap, maskBitmap, grayBitmap;
    private Canvas maskCanvas;
    /**
     * These widths are in dp. dpToPx turns them into pixels, and since the mask canvas has no
     * matrix, the pixels are bitmap pixels.
     */
    private float strokeWidth = 25f, baseStrokeWidth = 25f;
    private boolean isDrawing = false, isTouchDown = false, zoomMode;


    private float scale = 1f, offsetX = 0f, offsetY = 0f;
    private Matrix matrix = new Matrix();
    private ProgressBar progressBar;

    private float zoomLevel = 1.0f;
    private float minZoom = 1.0f;
    private float maxZoom = 10.0f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private Context context;

    public SpV(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    /**
     * Rounds to the nearest pixel. 25dp at density 2.0 gives 50.5, truncated to 50.
     */
    private int dpToPx(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private void init() {
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());

        strokePath = new Path();
        bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

        erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeWidth(dpToPx(strokeWidth, context));
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        // CLEAR makes committed strokes punch transparent holes in the mask, so the colour source
        // bitmap below shows through.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setStrokeWidth(dpToPx(strokeWidth, context));
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        // SRC with a bitmap shader paints the shader's pixels along the path, replacing whatever
        // is under it.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    Bitmap strokeBitmap;
    Canvas strokeCanvas;
    /**
     * When reset is set, picks the largest scale at which the whole bitmap fits. Either way, the
     * axis offsets are clamped or centred and the matrix is rebuilt as translate-then-scale.
     * Example: a 2000×1000 bitmap in a 1000×1000 view gives scaleX 2 and scaleY 1, so scale = 1/2
     * = 0.5. The scaled width of 1000 does not exceed the view, so X centring gives 0. Y centring
     * gives (1000 − 500) / 2 / 0.5 = 500 in bitmap units, which becomes 250px after the scale.
     */
    private void fitToView(Bitmap bitmap, boolean reset) {
        float canvasWidth = getWidth();
        float canvasHeight = getHeight();
        float scaleX = 0f, scaleY = 0f;

        if (reset) {
            float bitmapWidth = bitmap.getWidth();
            float bitmapHeight = bitmap.getHeight();

            scaleX = bitmapWidth / canvasWidth;
            scaleY = bitmapHeight / canvasHeight;

            scale = Math.max(scaleX, scaleY); // maintain aspect ratio
            scale = 1 / scale;
            fitScale = scale;
        }

        // The translation is applied before the scale, so offsets in view pixels are divided by
        // scale to express them in bitmap units.
        float re_offsetX = offsetX / scale;
        float re_offsetY = offsetY / scale;

        // Handle X axis panning limits
        if (bitmap.getWidth() * scale > canvasWidth) {
            // The offset may range from this negative value up to 0, which keeps the image edge
            // from pulling inside the view edge.
            float minOffsetX = -(bitmap.getWidth() * scale - canvasWidth);
            if (offsetX < minOffsetX) {
                re_offsetX = (float) minOffsetX / scale;
                offsetX = minOffsetX;
            }
            if (offsetX > 0) {
                re_offsetX = (float) 0 / scale;
                offsetX = 0;
            }
        } else {
            re_offsetX = (canvasWidth - bitmap.getWidth() * scale) / 2 / scale;
        }

        // Handle Y axis panning limits
        if (bitmap.getHeight() * scale > canvasHeight) {
            float minOffsetY = -(bitmap.getHeight() * scale - canvasHeight);
            if (offsetY < minOffsetY) {
                re_offsetY = (float) minOffsetY / scale;
                offsetY = minOffsetY;
            }
            if (offsetY > 0) {
                re_offsetY = (float) 0 / scale;
                offsetY = 0;
            }
        } else {
            re_offsetY = (canvasHeight - bitmap.getHeight() * scale) / 2 / scale;
        }

        matrix = new Matrix();
        matrix.postTranslate(re_offsetX, re_offsetY);

        matrix.postScale(scale, scale);

        strokeWidth = baseStrokeWidth / zoomLevel;
    }

    private float fitScale = 1f;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Everything after this line is drawn in bitmap coordinates, so the bitmaps are drawn at
        // 0,0.
        canvas.concat(matrix);
        if (sourceBitmap != null) {
            canvas.drawBitmap(sourceBitmap, 0, 0, bitmapPaint);
            // The mask starts as an opaque gray copy, so it hides the colour source except where
            // strokes have cleared it.
            canvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);

            // On the frame after a down event, a fresh full-size layer is allocated for the stroke
            // that is starting.
            if (isTouchDown) {
                strokeBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
                        sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                strokeCanvas = new Canvas(strokeBitmap);
            } else if (isDrawing) {
                if (strokeCanvas != null) {
                    strokeCanvas.drawColor(Color.WHITE);
                    bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                    strokeCanvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);
                    // The xfermode is cleared so that later drawBitmap calls with this shared
                    // paint use normal blending again.
                    bitmapPaint.setXfermode(null);

                    strokeCanvas.drawPath(strokePath, maskPaint);
                    canvas.drawBitmap(strokeBitmap, 0, 0, bitmapPaint);
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // sourceBitmap must already be set here. The copy is made mutable ARGB_8888 before the
        // grayscale conversion.
        grayBitmap = toGrayscale(sourceBitmap.copy(Bitmap.Config.ARGB_8888, true));

        bitmapShader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        maskPaint.setShader(bitmapShader);

        // A separate mutable mask the size of the source is needed because strokes are drawn into
        // it, and it is seeded with the grayscale image.
        maskBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(maskBitmap);
        maskCanvas.drawBitmap(grayBitmap, 0, 0, null);

        fitToView(sourceBitmap, true);
    }

    /**
     * Composites at the bitmap's own resolution, ignoring zoom and pan. It returns null if no
     * bitmap was set.
     */
    public Bitmap getFinalBitmap() {
        // Composite the mask on top of the base image
        if (sourceBitmap != null) {
            Bitmap tmpBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas tmpCanvas = new Canvas(tmpBitmap);
            tmpCanvas.drawBitmap(sourceBitmap, 0, 0, bitmapPaint);
            tmpCanvas.drawBitmap(maskBitmap, 0, 0, bitmapPaint);
            return tmpBitmap;
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomMode) {
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
        } else {
            // Map touch coordinates into bitmap coordinates
            Matrix inverseMatrix = new Matrix();
            // Inverting the view matrix maps a touch in view pixels back to bitmap pixels, which
            // is the space of strokePath and maskCanvas. The coordinates are truncated to int.
            matrix.invert(inverseMatrix);
            float[] mappedPoints = new float[]{event.getX(), event.getY()};
            inverseMatrix.mapPoints(mappedPoints);

            int x = (int) mappedPoints[0];
            int y = (int) mappedPoints[1];
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startStroke(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    continueStroke(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    endStroke();
                    break;
                default:
                    // Other actions, such as extra pointers or cancel, leave the path as it is and
                    // skip the redraw.
                    return true;
            }
            invalidate();
        }
        return true;
    }


    private BitmapShader bitmapShader;

    public void setZoomMode(boolean zoomMode) {
        this.zoomMode = zoomMode;
    }

    /**
     * In this mode, committed strokes clear the mask to reveal colour, and the stroke paint draws
     * from the colour source.
     */
    public void setEraseMode() {
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        bitmapShader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        maskPaint.setShader(bitmapShader);
        erasePaint.setShader(null);
    }

    /**
     * With no xfermode and a gray shader, committed strokes paint the grayscale image back into
     * the mask, covering colour that was revealed earlier.
     */
    public void setGrayMode() {
        erasePaint.setXfermode(null);
        bitmapShader = new BitmapShader(grayBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        maskPaint.setShader(bitmapShader);
        erasePaint.setShader(bitmapShader);
    }

    /**
     * A colour matrix with saturation 0 turns each pixel into a weighted luminance gray while
     * keeping its alpha.
     */
    public Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();
        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();

        float saturation = 0f; // Set to 0 for full grayscale
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(saturation);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }

    /**
     * The progress bar must be set before any stroke, because the stroke start and end call
     * setProgressVisible on it.
     */
    public void setBitmap(Bitmap _bmp, ProgressBar progressBar) {
        sourceBitmap = _bmp;
        this.progressBar = progressBar;
    }

    private void startStroke(float x, float y) {
        isTouchDown = true;
        setProgressVisible(true);
        strokePath.moveTo(x, y);
    }

    /**
     * Only here does the path reach the mask, so the mask changes once per gesture. Resetting the
     * path makes the next down event start a new subpath.
     */
    private void endStroke() {
        isTouchDown = false;
        isDrawing = false;
        maskCanvas.drawPath(strokePath, erasePaint);
        strokePath.reset();
        setProgressVisible(false);
    }

    private synchronized void continueStroke(float x, float y) {
        isDrawing = true;
        // Clearing isTouchDown stops onDraw from allocating a new layer on every move frame.
        isTouchDown = false;
        strokePath.lineTo(x, y);
    }

    public void setProgressVisible(boolean flag) {
        progressBar.setVisibility(flag ? VISIBLE : INVISIBLE);
    }

    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor = scaleDetector.getScaleFactor();
            // The change is accepted only if the new zoom stays above 1.0 and at most 10.0. A
            // pinch that would go past either bound changes nothing.
            if (zoomLevel * scaleFactor > minZoom && zoomLevel * scaleFactor <= maxZoom) {
                zoomLevel *= scaleFactor;
                Matrix temp = new Matrix();
                float posX = scaleDetector.getFocusX();
                float posY = scaleDetector.getFocusY();
                // Translate to the focus, scale, then translate back, so the point under the
                // fingers stays fixed on screen. This is post-concatenated onto the current view
                // matrix.
                temp.postTranslate(-posX, -posY);
                temp.postScale(scaleDetector.getScaleFactor(), scaleDetector.getScaleFactor());
                temp.postTranslate(posX, posY);
                matrix.postConcat(temp);
                invalidate();
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // The brush shrinks inversely with zoom. At zoomLevel 2.5, 25dp becomes 10dp,
            // converted to bitmap pixels.
            strokeWidth = baseStrokeWidth / zoomLevel;
            erasePaint.setStrokeWidth(dpToPx(strokeWidth, context));
            maskPaint.setStrokeWidth(dpToPx(strokeWidth, context));
        }
    }

    private class GestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The distances are the previous position minus the current one, so they are negated
            // to move the image with the finger.
            matrix.postTranslate(-distanceX, -distanceY);
            invalidate();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }
}
