/*
 * Draws the text twice in one onDraw pass: first as a black stroke around the glyphs, then filled
 * in the view's own colour on top, so the letters get a dark outline.
 */
package com.bramerel.basic.outlinetext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class OutlineTextView extends TextView {
    private float textSize;

    public OutlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutlineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The colour is saved before it is switched to black for the outline, so the fill pass can
        // restore it.
        int textColor = getCurrentTextColor();

        // Setup outline
        TextPaint paint = getPaint();
        paint.setStrokeJoin(Paint.Join.ROUND); // Soft outline
        paint.setStyle(Paint.Style.STROKE);

        // Draw outline
        setTextColor(Color.BLACK);
        textSize = getTextSize();

        // The outline scales with the font: 28px text gives 28 × 0.0715 ≈ 2px of stroke.
        paint.setStrokeWidth(textSize * 0.0715f);

        super.onDraw(canvas);

        // Draw normal text
        setTextColor(textColor);
        paint.setStyle(Paint.Style.FILL);

        // The second pass paints the filled glyphs over the stroked ones, so only the part of the
        // stroke outside each letter stays visible.
        super.onDraw(canvas);
    }
}
