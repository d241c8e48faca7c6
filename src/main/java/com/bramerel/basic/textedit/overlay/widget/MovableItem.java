/*
 * Lets an item be placed over the picture and handled by touch. The constructor adds the
 * subclass's view with a margin, plus a scale icon at the bottom-right corner and a delete icon at
 * the top-left, and sets the touch listeners. Body touches drag the item, count moves to tell a
 * tap from a drag, and report select and tap. Scale icon touches keep the item's centre fixed and
 * set scale and rotation from how far and at what angle the finger is from that centre. Start
 * values are stored on ACTION_DOWN and read on ACTION_MOVE.
 */
package com.bramerel.basic.textedit.overlay.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bramerel.basic.DrawableIds;

/**
 * An item placed over the picture (a text, a sticker): dragging it moves it, dragging its corner
 * icon turns and scales it about its middle, and its other corner icon deletes it. The subclass
 * makes the item's own view and hears when it is selected, tapped or deleted.
 */
public abstract class MovableItem extends FrameLayout {
    private final ImageView scaleIcon;
    private final ImageView deleteIcon;
    /**
     * Screen coordinates of the last body touch event, used to move the item by each step's
     * difference.
     */
    private float lastX, lastY;
    /**
     * Number of ACTION_MOVE events since the last ACTION_DOWN on the body.
     */
    private int moves;
    /**
     * Saved on ACTION_DOWN on the scale icon: the item's centre on screen, the finger's distance
     * and angle from it, and the item's scale and rotation at that moment.
     */
    private float centerX, centerY, startDistance, startAngle, startScale, startRotation;

    protected MovableItem(Context context) {
        super(context);
        // Icon size is 30dp in pixels; for example, density 2 gives 60px.
        int icon = (int) (30 * context.getResources().getDisplayMetrics().density);
        LayoutParams mainParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A margin of half an icon on each side puts each corner icon's centre exactly on a corner
        // of the main view. With 60px icons the margin is 30px, and the bottom-right icon spans
        // from the frame edge minus 60 to the edge, so its centre is 30px in.
        mainParams.setMargins(icon / 2, icon / 2, icon / 2, icon / 2);
        // createMainView runs here, before the subclass constructor body, so the subclass can use
        // only what its own createMainView sets.
        addView(createMainView(context), mainParams);
        scaleIcon = new ImageView(context);
        scaleIcon.setImageResource(DrawableIds.itemScale);
        LayoutParams scaleParams = new LayoutParams(icon, icon);
        scaleParams.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.RIGHT;
        addView(scaleIcon, scaleParams);
        deleteIcon = new ImageView(context);
        deleteIcon.setImageResource(DrawableIds.itemDelete);
        LayoutParams deleteParams = new LayoutParams(icon, icon);
        deleteParams.gravity = android.view.Gravity.TOP | android.view.Gravity.LEFT;
        addView(deleteIcon, deleteParams);
        setOnTouchListener(this::onBodyTouch);
        scaleIcon.setOnTouchListener(this::onScaleTouch);
        // onDeleted is called while the parent is still attached, and only then is the item
        // removed. After removal getParent() is null, so a further click does nothing.
        deleteIcon.setOnClickListener(v -> {
            if (getParent() != null) {
                onDeleted();
                ((ViewGroup) getParent()).removeView(this);
            }
        });
    }

    /** Called while the superclass is built, before the subclass's fields are set. */
    protected abstract View createMainView(Context context);

    protected abstract void onSelected();

    protected abstract void onTapped();

    protected abstract void onDeleted();

    /**
     * Hides the icons with INVISIBLE, not GONE, so the item keeps its size and position.
     */
    public void setControlItemsHidden(boolean hidden) {
        scaleIcon.setVisibility(hidden ? INVISIBLE : VISIBLE);
        deleteIcon.setVisibility(hidden ? INVISIBLE : VISIBLE);
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean onBodyTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because setX and setY move this view;
                // coordinates relative to the view would change with each move and distort the
                // next difference.
                lastX = event.getRawX();
                lastY = event.getRawY();
                moves = 0;
                onSelected();
                setControlItemsHidden(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds the finger's travel since the last event; for example, raw x going from 200
                // to 215 moves the item 15px right.
                setX(getX() + event.getRawX() - lastX);
                setY(getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                moves++;
                break;
            case MotionEvent.ACTION_UP:
                // A touch that hardly moved is a tap.
                if (moves < 10) {
                    // moves counts events, not distance, so fewer than 10 ACTION_MOVE events
                    // counts as a tap even if they covered some ground.
                    onTapped();
                }
                break;
            default:
                break;
        }
        // Returning true takes every event, so the item keeps receiving ACTION_MOVE and ACTION_UP
        // after ACTION_DOWN.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    private boolean onScaleTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int[] at = new int[2];
            ((View) getParent()).getLocationOnScreen(at);
            // The item's centre on screen is the parent's screen position plus the item's x and y
            // plus half its size. Scaling and rotation turn around the view's centre by default,
            // so they leave this point where it is.
            centerX = at[0] + getX() + getWidth() / 2f;
            centerY = at[1] + getY() + getHeight() / 2f;
            // If the first touch lands exactly on the centre, startDistance is 0, and the
            // ACTION_MOVE branch is skipped so nothing is divided by 0.
            startDistance = (float) Math.hypot(event.getRawX() - centerX, event.getRawY() - centerY);
            startAngle = (float) Math.toDegrees(Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX));
            startScale = getScaleX();
            startRotation = getRotation();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && startDistance > 0) {
            float distance = (float) Math.hypot(event.getRawX() - centerX, event.getRawY() - centerY);
            float angle = (float) Math.toDegrees(Math.atan2(event.getRawY() - centerY, event.getRawX() - centerX));
            // Scale grows in proportion to distance from the centre and is held between 0.3 and 8.
            // For example, with startScale 1, startDistance 100 and a current distance of 250, the
            // scale is 2.5; a distance of 1000 would give 10, capped to 8.
            float scale = Math.max(0.3f, Math.min(8f, startScale * distance / startDistance));
            setScaleX(scale);
            setScaleY(scale);
            // Rotation adds the change in the finger's angle around the centre to the rotation the
            // item had at ACTION_DOWN.
            setRotation(startRotation + angle - startAngle);
        }
        return true;
    }
}
