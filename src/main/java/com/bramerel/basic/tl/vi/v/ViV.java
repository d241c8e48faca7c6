/*
 * Draws the zoomable picture through the base class, then lays a radial gradient over the given
 * area. The gradient is centred on the area, and its radius is half the area's diagonal. It is
 * transparent out to half that radius, then ramps to black or white at an alpha set by the
 * intensity. In edit mode a dashed circle marks where the ramp starts. Each setter stores its
 * value and calls invalidate, so the overlay follows the latest area, intensity and mode.
 */
package com.bramerel.basic.tl.vi.v;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

/**
 * The picture with a vignette over the given area: the edges darken for a positive intensity and
 * lighten for a negative one (-100 to 100). In edit mode the clear middle is outlined.
 */
public class ViV extends ImageViewTouchBase {
    private final RectF area = new RectF();
    private final Paint vignettePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int intensity;
    private boolean editMode = true;

    public ViV(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(Color.WHITE);
        // A 2 dp stroke is converted to pixels using the display density; the dash pattern of 12
        // on and 8 off is in pixels.
        outlinePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        outlinePaint.setPathEffect(new DashPathEffect(new float[] {12, 8}, 0));
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        invalidate();
    }

    public void setVignetteIntensity(int intensity) {
        // Values outside the range are clamped, so 150 becomes 100 and -300 becomes -100.
        this.intensity = Math.max(-100, Math.min(100, intensity));
        invalidate();
    }

    public void setRect(RectF rect) {
        area.set(rect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An area that was never set, or has zero width or height, leaves only the picture.
        if (area.isEmpty()) {
            return;
        }
        // For a 300x400 area the diagonal is 500, so the radius is 250 and the area's corners sit
        // exactly on the gradient's outer edge.
        float radius = (float) Math.hypot(area.width(), area.height()) / 2;
        if (intensity != 0) {
            int edge = intensity > 0 ? Color.BLACK : Color.WHITE;
            // Integer arithmetic: 40 and -40 both give 40 * 255 / 100 = 102, and ±100 gives 255.
            int alpha = Math.abs(intensity) * 255 / 100;
            // With stops at 0 and 0.5 both transparent, the inner half of the radius (125 px in
            // the example) stays untouched.
            vignettePaint.setShader(new RadialGradient(area.centerX(), area.centerY(), radius,
                    new int[] {Color.TRANSPARENT, Color.TRANSPARENT, (alpha << 24) | (edge & 0xffffff)},
                    new float[] {0, 0.5f, 1}, Shader.TileMode.CLAMP));
            // Only the area is painted; the picture outside it is left as it is.
            canvas.drawRect(area, vignettePaint);
        }
        if (editMode) {
            // The circle at radius / 2 traces the 0.5 stop, the edge of the clear middle.
            canvas.drawCircle(area.centerX(), area.centerY(), radius / 2, outlinePaint);
        }
    }
}
