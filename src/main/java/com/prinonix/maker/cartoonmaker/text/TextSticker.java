/*
 * A DraggableOverlay whose content is a single TextView, with setters that forward text, size,
 * color, typeface, gravity, line count and background to it. getMainView first runs inside the
 * superclass constructor, where it creates the TextView and returns that same instance afterward.
 * Because the field has no initializer, that instance survives the rest of construction. Each
 * forwarding method does nothing while textView is null.
 */
package com.prinonix.maker.cartoonmaker.text;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TextSticker extends DraggableOverlay
{
    public TextView textView;

    public TextSticker(Context context, int i, int i2, Activity activity) {
        super(context, i, i2, activity);
    }


    @Override
    public View getMainView() {

        // The cache matters because initViews calls this several times, and each call must return
        // the view that was added as a child and registered with the screen.
        if (this.textView != null) {
            return this.textView;
        }
        this.textView = new TextView(getContext());
        this.textView.setCursorVisible(true);
        this.textView.setHint("Tab to add text");
        // The hint is black at about half opacity; the padding values are in pixels.
        this.textView.setHintTextColor(Color.parseColor("#88000000"));
        this.textView.setBackgroundColor(Color.TRANSPARENT);
        this.textView.setPadding(10, 8, 10, 8);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        this.textView.setLayoutParams(layoutParams);
        return this.textView;

    }

    public String getText() {
        if (this.textView != null) {
            return this.textView.getText().toString();
        }
        return null;
    }

    public void setTextSize(int unit, float size) {
        if (this.textView != null) {
            this.textView.setTextSize(unit, size);
        }
    }

    @Override
    public void setBackgroundColor(int i) {
        if (this.textView != null) {
            this.textView.setBackgroundColor(i);
        }
    }

    @Override
    public void setControlItemsHidden(boolean hidden) {
        super.setControlItemsHidden(hidden);
    }

    public void setGravity(int i) {
        if (this.textView != null) {
            this.textView.setGravity(i);
        }
    }

    public void setMaxLines(int i) {
        if (this.textView != null) {
            this.textView.setMaxLines(i);
        }
    }

    public void setText(String str) {
        if (this.textView != null) {
            this.textView.setText(str);
        }
        // The overlay is invalidated even when there is no text view.
        invalidate();
    }

    public void setTextColor(int i) {
        if (this.textView != null) {
            this.textView.setTextColor(i);
        }
    }

    public void setTypeface(Typeface typeface) {
        if (this.textView != null) {
            this.textView.setTypeface(typeface);
        }
    }
}
