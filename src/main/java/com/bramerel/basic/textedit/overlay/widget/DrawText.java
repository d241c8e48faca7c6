/*
 * Makes a movable TextView over the picture and links it to BasicActivity.textOverlayView. The
 * constructor adds the TextView to that view's textViews list. MovableItem's selected, tapped and
 * deleted events are passed on to the overlay as selectTextView, editTextView and setDeletedView,
 * each with the TextView. The remaining methods only forward text, layout and style settings to
 * that TextView.
 */
package com.bramerel.basic.textedit.overlay.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.bramerel.basic.BasicActivity;

/**
 * A movable text over the picture of the Text tool. It registers with that tool's view
 * (BasicActivity.textOverlayView) and tells it when it is selected, tapped to be edited or deleted.
 */
public class DrawText extends MovableItem {
    /**
     * Assigned in createMainView while MovableItem's constructor runs. Because the field has no
     * initialiser, that assignment is not overwritten when this subclass's own field setup
     * follows.
     */
    public TextView textView;
    private final Activity activity;

    public DrawText(Context context, int width, int height, Activity activity) {
        super(context);
        // activity can only be set after super returns, so createMainView must not use it;
        // textView, by contrast, is already set at this point and can be registered.
        this.activity = activity;
        ((BasicActivity) activity).textOverlayView.textViews.add(textView);
    }

    @Override
    protected View createMainView(Context context) {
        textView = new TextView(context);
        textView.setHint("Enter text here");
        // Semi-transparent black, the #AARRGGBB form with alpha 0x88, so the hint shows lighter
        // than typed text.
        textView.setHintTextColor(Color.parseColor("#88000000"));
        textView.setPadding(10, 8, 10, 8);
        return textView;
    }

    @Override
    protected void onSelected() {
        ((BasicActivity) activity).textOverlayView.selectTextView(textView);
    }

    @Override
    protected void onTapped() {
        ((BasicActivity) activity).textOverlayView.editTextView(textView);
    }

    @Override
    protected void onDeleted() {
        ((BasicActivity) activity).textOverlayView.setDeletedView(textView);
    }

    /**
     * Returns only the typed text, an empty string when nothing was entered; the hint is never
     * part of it.
     */
    public String getText() {
        return textView.getText().toString();
    }

    public void setGravity(int gravity) {
        textView.setGravity(gravity);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTypeface(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    /**
     * unit is one of the TypedValue units, so the same size number gives different results in sp
     * and in px.
     */
    public void setTextSize(int unit, float size) {
        textView.setTextSize(unit, size);
    }

    public void setMaxLines(int lines) {
        textView.setMaxLines(lines);
    }
}
