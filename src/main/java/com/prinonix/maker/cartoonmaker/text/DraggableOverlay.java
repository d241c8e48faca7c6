/*
 * Wraps a content view supplied by a subclass in a touchable frame that can be dragged, scaled and
 * rotated, with a border, a scale handle and a delete button around it. Construction adds the main
 * view, BorderView, scale icon and delete icon as children, and registers the main view in the
 * static list of the screen chosen by StoryDetail.stickmanType. One touchListener serves two
 * roles: on the frame it moves by raw pointer deltas, and on the scale icon it scales and rotates
 * around the frame's on-screen center. Both roles report the main view to that screen through a
 * cast of activity, and the delete icon notifies the same screen before detaching the frame from
 * its parent.
 */
package com.prinonix.maker.cartoonmaker.text;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prinonix.maker.cartoonmaker.BlankStickman;
import com.prinonix.maker.cartoonmaker.FrontEyesStickman;
import com.prinonix.maker.cartoonmaker.HeadFillStickman;
import com.prinonix.maker.cartoonmaker.SideEyesStickman;
import com.prinonix.maker.cartoonmaker.StoryDetail;
import com.avatarmaker.cartoonmaker.R;

public class DraggableOverlay extends FrameLayout {
    /**
     * These bounds are static and non-final, so every instance shares them. A scale gesture that
     * reaches either bound leaves the scale unchanged rather than pinning it to the bound.
     */
    public static float maxScale = 10.5f;
    public static float minScale = 0.4f;
    Activity activity;
    FrameLayout.LayoutParams borderParams;
    private BorderView borderView;
    int boundHeight;
    int boundWidth;
    /**
     * BorderView.onDraw overwrites borderRect with the main view's bounds on every draw and reuses
     * paint each time.
     */
    Rect borderRect;
    Paint paint;
    /**
     * This is the screen point the scale gesture pivots around. The scale icon's down event sets
     * it and its up event clears it to null, and move events are ignored while it is null.
     */
    Point center;
    /**
     * These fields hold the rotation, scale, pointer distance and pointer angle captured at the
     * scale icon's down event, and each move computes new values relative to them.
     */
    float startRotation;
    float startScaleY;
    float startScaleX;
    float startDistance;
    float startAngle;
    /**
     * These are the raw screen coordinates of the previous drag event, so each move shifts the
     * frame only by the distance travelled since the last event.
     */
    private float lastRawX = -1.0f;
    private float lastRawY = -1.0f;
    private ImageView scaleIcon;
    private ImageView deleteIcon;
    int borderPadding;
    /**
     * BorderView reads this only as a flag: the value TRANSPARENT gives an invisible stroke, and
     * any other value gives a translucent white one.
     */
    String borderColor = "TRANSPARENT";
    float initialScale = 1.0f;
    private boolean isDragging = false;
    // Number of move events since the last touch down; after 10 the gesture no longer counts as a tap.
    private int moveCount = 0;

    /**
     * The base versions return null. initViews adds and registers whatever getMainView returns, so
     * a subclass must override it, and that override runs before the subclass constructor body
     * does.
     */
    protected View getCustomView() {
        return null;
    }

    protected View getMainView() {
        return null;
    }

    /**
     * activity must be the screen class matching StoryDetail.stickmanType, because the delete and
     * touch handlers cast it to that class.
     */
    public DraggableOverlay(Context context, int i, int i2, Activity activity) {
        super(context);
        this.activity = activity;
        initViews(context);
    }

    /**
     * Converts dp to pixels by scaling with densityDpi over 160 and truncating to int; for
     * example, 30 dp at 480 dpi gives 30 × 3 = 90 px.
     */
    private static int dpToPx(float f, Context context) {
        return (int) (f * (((float) context.getResources().getDisplayMetrics().densityDpi) / DisplayMetrics.DENSITY_DEFAULT));
    }

    private void initViews(Context context) {
        setScaleX(this.initialScale);
        setScaleY(this.initialScale);
        this.borderRect = new Rect();
        this.paint = new Paint();
        this.borderView = new BorderView(context);
        this.scaleIcon = new ImageView(context);
        this.deleteIcon = new ImageView(context);
        this.scaleIcon.setImageResource(R.drawable.basic_icon_scale);
        this.deleteIcon.setImageResource(R.drawable.basic_icon_delete);
        setTag("DraggableViewGroup");
        this.borderView.setTag("iv_border");
        this.scaleIcon.setTag("iv_scale");
        this.deleteIcon.setTag("iv_delete");
        // Half a 30 dp icon is used as the main view's margin on all sides, so the corner icons
        // overlap the margin instead of the content; at 480 dpi that is 45 px.
        int dpToPx = dpToPx(30.0f, getContext()) / 2;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(dpToPx, dpToPx, dpToPx, dpToPx);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(dpToPx(30.0f, getContext()), dpToPx(30.0f, getContext()));
        // The scale icon sits in the lower right corner.
        layoutParams3.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(dpToPx(30.0f, getContext()), dpToPx(30.0f, getContext()));
        // The delete icon sits in the upper left corner.
        layoutParams4.gravity = Gravity.TOP | Gravity.LEFT;
        // Child order sets drawing order, so the border is drawn over the main view and the icons
        // over both.
        addView(getMainView(), layoutParams);
        addView(this.borderView, layoutParams2);
        addView(this.scaleIcon, layoutParams3);
        addView(this.deleteIcon, layoutParams4);
        // The same listener handles the frame and the scale icon and tells them apart by the tags
        // set above.
        setOnTouchListener(this.touchListener);
        this.scaleIcon.setOnTouchListener(this.touchListener);
        this.deleteIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click after the frame is already detached does nothing. A stickmanType outside
                // 1 to 4 removes the frame without notifying any screen.
                if (DraggableOverlay.this.getParent() != null) {
                    if (StoryDetail.stickmanType == 1) {
                       ((BlankStickman) activity).setDeletedView(getMainView());

                    }
                    else if (StoryDetail.stickmanType == 2) {
                        ((SideEyesStickman) activity).setDeletedView(getMainView());

                    }
                    else if (StoryDetail.stickmanType == 3) {
                        ((FrontEyesStickman) activity).setDeletedView(getMainView());

                    }
                    else if (StoryDetail.stickmanType == 4) {
                        ((HeadFillStickman) activity).setDeletedView(getMainView());

                    }
                    ((ViewGroup) DraggableOverlay.this.getParent()).removeView(DraggableOverlay.this);
                }
            }
        });
        // The frame starts with the icons hidden and the border visible but painted transparent.
        setControlItemsHidden(true);
        showBorder();
        // The main view is registered in the list of whichever screen StoryDetail.stickmanType selects; any
        // value other than 1 to 4 registers it nowhere.
        if (StoryDetail.stickmanType == 1) {
            BlankStickman.textViews.add(getMainView());
        }
        else if (StoryDetail.stickmanType == 2) {
            SideEyesStickman.textViews.add(getMainView());
        }
        else if (StoryDetail.stickmanType == 3) {
            FrontEyesStickman.textViewList.add(getMainView());
        }
        else if (StoryDetail.stickmanType == 4) {
            HeadFillStickman.textViewList.add(getMainView());

        }


    }

    public void showBorder() {
        this.borderColor = "TRANSPARENT";
        this.borderView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setControlItemsHidden(boolean hidden) {
        // 4 and 0 are View.INVISIBLE and View.VISIBLE. INVISIBLE keeps the children's layout
        // space, so hiding the icons does not change the frame's size.
        int i = hidden ? 4 : 0;

        if (hidden) {
            this.borderView.setVisibility(i);
        } else {
            // Showing the controls sets a value other than TRANSPARENT, which makes BorderView
            // draw its visible stroke on its next draw.
            this.borderColor = "#ff7b07";
            this.borderView.setVisibility(i);
        }
        this.scaleIcon.setVisibility(i);
        this.deleteIcon.setVisibility(i);
    }

    // Angle in degrees of the vector from (x2, y2) to (x1, y1).
    private double angleOf(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        // The cases are split by quadrant so that results fall in [0, 360). Because screen y grows
        // downward, angles grow clockwise on screen. For example, dx=1, dy=1 gives 45; dx=-1, dy=1
        // gives atan(-1)+180 = 135; dx=-1, dy=-1 gives 225; and dx=1, dy=-1 gives -45+360 = 315.
        // Equal points fall through to the last line, where 0/0 yields NaN.
        if (dx > 0.0f && dy == 0.0f) {
            return 0.0d;
        }
        if (dx > 0.0f && dy > 0.0f) {
            return Math.toDegrees(Math.atan(dy / dx));
        }
        if (dx == 0.0f && dy > 0.0f) {
            return 90.0d;
        }
        if (dx < 0.0f && dy > 0.0f) {
            return Math.toDegrees(Math.atan(dy / dx)) + 180.0d;
        }
        if (dx < 0.0f && dy == 0.0f) {
            return 180.0d;
        }
        if (dx < 0.0f && dy < 0.0f) {
            return Math.toDegrees(Math.atan(dy / dx)) + 180.0d;
        }
        if (dx == 0.0f && dy < 0.0f) {
            return 270.0d;
        }
        if (!(dx <= 0.0f) && !(dy >= 0.0f)) {
            return Math.toDegrees(Math.atan(dy / dx)) + 360.0d;
        }
        return Math.toDegrees(Math.atan(dy / dx));
    }

    public OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // The tag decides the role: the frame itself drags, while the scale icon scales and
            // rotates. Returning true consumes every event, so the later moves and the up event
            // keep arriving here.
            if (view.getTag().equals("DraggableViewGroup")) {
                int action = motionEvent.getAction();
                // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 2 is ACTION_MOVE; other actions,
                // such as cancel, do nothing in this branch.
                if (action == 0) {
                    lastRawX = motionEvent.getRawX();
                    lastRawY = motionEvent.getRawY();
                    isDragging = true;
                    if (StoryDetail.stickmanType == 1) {
                        ((BlankStickman) activity).selectedTextView(getMainView());
                    }
                    else if (StoryDetail.stickmanType == 2) {
                        ((SideEyesStickman) activity).selectedTextView(getMainView());
                    }
                    else if (StoryDetail.stickmanType == 3) {
                        ((FrontEyesStickman) activity).selectedTextView(getMainView());
                    }
                    else if (StoryDetail.stickmanType == 4) {
                        ((HeadFillStickman) activity).selectedTextView(getMainView());
                    }

                } else if (action != 1) {
                    if (action == 2) {
                        // The border and icons are hidden while moving and reappear on the up
                        // event.
                        setControlItemsHidden(true);
                        // The frame moves by the offset from the previous event. For example, a
                        // pointer going from x=200 to x=215 moves it 15 px right. Raw coordinates
                        // are used so the frame's own rotation and scale do not distort the
                        // offset.
                        float rawX = motionEvent.getRawX() - lastRawX;
                        float rawY = motionEvent.getRawY() - lastRawY;
                        setX(getX() + rawX);
                        setY(getY() + rawY);
                        lastRawX = motionEvent.getRawX();
                        lastRawY = motionEvent.getRawY();
                        DraggableOverlay.this.moveCount++;
                        if (DraggableOverlay.this.moveCount >= 10) {
                            isDragging = false;
                        }
                    }
                } else {
                    setControlItemsHidden(false);
                    // Only gestures with fewer than 10 moves reach changeViewPosiNdText. moveCount
                    // is reset only below, so the count spans the whole gesture.
                    if (isDragging) {
                        if (StoryDetail.stickmanType == 1) {
                            ((BlankStickman) activity).changeViewPosiNdText(getMainView());
                        }
                        else if (StoryDetail.stickmanType == 2) {
                            ((SideEyesStickman) activity).changeViewPosiNdText(getMainView());
                        }
                        else if (StoryDetail.stickmanType == 3) {
                            ((FrontEyesStickman) activity).changeViewPosiNdText(getMainView());
                        }
                        else if (StoryDetail.stickmanType == 4) {
                            ((HeadFillStickman) activity).changeViewPosiNdText(getMainView());
                        }


                    }

                    moveCount = 0;
                }
            } else if (view.getTag().equals("iv_scale")) {
                int action2 = motionEvent.getAction();
                if (action2 != 0) {
                    if (action2 != 1) {
                        if (action2 == 2) {
                            // These are raw screen coordinates, like the pivot and the start
                            // distance taken at the down event.
                            float[] rawPoint = {motionEvent.getRawX(), motionEvent.getRawY()};
                            if (DraggableOverlay.this.center != null) {
                                // The distance from the pivot divided by the distance at touch
                                // down gives the scale ratio. Starting 100 px away at scale 1.0
                                // and dragging to 150 px gives 1.5 on both axes, so the aspect
                                // ratio is kept.
                                float distance = (float) Math.sqrt(Math.pow((double) (((float) DraggableOverlay.this.center.x) - rawPoint[0]), 2.0d) + Math.pow((double) (((float) DraggableOverlay.this.center.y) - rawPoint[1]), 2.0d));
                                float ratio = distance / DraggableOverlay.this.startDistance;
                                float scaleX = DraggableOverlay.this.startScaleX * ratio;
                                float scaleY = ratio * DraggableOverlay.this.startScaleY;
                                float touchX = rawPoint[0];
                                float touchY = rawPoint[1];
                                // Rotation adds the change in pointer angle around the pivot. For
                                // example, a down at 45° and a pointer now at 135° on a frame
                                // rotated 10° gives 100°.
                                float rotation = DraggableOverlay.this.startRotation + ((float) DraggableOverlay.this.angleOf(touchX, touchY, (float) DraggableOverlay.this.center.x, (float) DraggableOverlay.this.center.y) - DraggableOverlay.this.startAngle);
                                if (scaleX >= maxScale) {
                                    scaleX = maxScale;
                                }
                                if (scaleY >= maxScale) {
                                    scaleY = maxScale;
                                }
                                if (scaleX <= minScale) {
                                    scaleX = minScale;
                                }
                                if (scaleY <= minScale) {
                                    scaleY = minScale;
                                }
                                // A clamped value lands exactly on a bound, so any axis reaching a
                                // bound skips the scale update for this event and keeps the
                                // previous scale. For example, a ratio giving 12 becomes 10.5 and
                                // no scale is applied, while rotation below is still applied.
                                if (!(scaleX == maxScale || scaleY == maxScale)) {
                                    if (!(scaleX == minScale || scaleY == minScale)) {
                                        DraggableOverlay.this.setScaleX(scaleX);
                                        DraggableOverlay.this.setScaleY(scaleY);
                                    }
                                }
                                DraggableOverlay.this.setRotation(rotation);
                            }
                        }
                    } else {
                        // Clearing center makes later move events do nothing until the next down
                        // recomputes the pivot and start values.
                        if (DraggableOverlay.this.center != null) {
                            DraggableOverlay.this.center = null;
                        }
                        DraggableOverlay.this.startDistance = 0.0f;
                        DraggableOverlay.this.startScaleX = 0.0f;
                        DraggableOverlay.this.startScaleY = 0.0f;
                        DraggableOverlay.this.startAngle = 0.0f;
                        DraggableOverlay.this.startRotation = 0.0f;
                        view.setPressed(false);
                    }
                } else {
                    view.setPressed(true);
                    Rect rect = new Rect();
                    // The pivot is the center of the rectangle from getGlobalVisibleRect, so for a
                    // partly hidden frame it is the center of the visible part only.
                    DraggableOverlay.this.getGlobalVisibleRect(rect);
                    if (DraggableOverlay.this.center == null) {
                        DraggableOverlay.this.center = new Point();
                    }
                    DraggableOverlay.this.center.set((rect.right + rect.left) / 2, (rect.top + rect.bottom) / 2);
                    float[] downPoint = {motionEvent.getRawX(), motionEvent.getRawY()};
                    DraggableOverlay.this.startDistance = (float) Math.sqrt(Math.pow((double) (((float) DraggableOverlay.this.center.x) - downPoint[0]), 2.0d) + Math.pow((double) (((float) DraggableOverlay.this.center.y) - downPoint[1]), 2.0d));
                    DraggableOverlay.this.startScaleX = DraggableOverlay.this.getScaleX();
                    DraggableOverlay.this.startScaleY = DraggableOverlay.this.getScaleY();
                    // These start values are captured so that each move is measured against this
                    // down event, not against the previous move.
                    DraggableOverlay.this.startAngle = (float) DraggableOverlay.this.angleOf(downPoint[0], downPoint[1], (float) DraggableOverlay.this.center.x, (float) DraggableOverlay.this.center.y);
                    DraggableOverlay.this.startRotation = DraggableOverlay.this.getRotation();
                    if (StoryDetail.stickmanType == 1) {
                        ((BlankStickman) activity).selectedTextView(getMainView());
                    }
                    else if (StoryDetail.stickmanType == 2) {
                        ((SideEyesStickman) activity).selectedTextView(getMainView());
                    }
                    else if (StoryDetail.stickmanType == 3) {
                        ((FrontEyesStickman) activity).selectedTextView(getMainView());
                    }
                    else if (StoryDetail.stickmanType == 4) {
                        ((HeadFillStickman) activity).selectedTextView(getMainView());
                    }
                }
            }
            return true;
        }
    };

    /**
     * A child view that strokes a 1 px rectangle around the main view. Its color comes from
     * borderColor, and it resizes itself to the main view's extent on every draw.
     */
    public class BorderView extends View {
        public BorderView(Context context) {
            super(context);
            // Stores the 15 dp padding in pixels on the enclosing instance, so a BorderView can
            // only be created inside a DraggableOverlay.
            DraggableOverlay.this.borderPadding = DraggableOverlay.dpToPx(30.0f, getContext()) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            DraggableOverlay draggableOverlay = DraggableOverlay.this;
            super.onDraw(canvas);
            FrameLayout.LayoutParams layoutParams;
            // boundWidth and boundHeight are twice the main view's right and bottom edges.
            draggableOverlay.boundWidth = draggableOverlay.getMainView().getRight() + draggableOverlay.getMainView().getRight();
            draggableOverlay.boundHeight = draggableOverlay.getMainView().getBottom() + draggableOverlay.getMainView().getBottom();

            // The border view sizes itself to the main view's right and bottom edges plus 30 px,
            // so the rectangle at the main view's offset bounds fits inside it.
            layoutParams = new FrameLayout.LayoutParams(draggableOverlay.getMainView().getRight() + 30, draggableOverlay.getMainView().getBottom() + 30);
            draggableOverlay.borderParams = layoutParams;
            this.setLayoutParams(layoutParams);

            // These are the main view's bounds in the frame's coordinates and include the 15 dp
            // margin offset, so the stroke outlines the content itself.
            draggableOverlay.borderRect.left = draggableOverlay.getMainView().getLeft();
            draggableOverlay.borderRect.top = draggableOverlay.getMainView().getTop();
            draggableOverlay.borderRect.right = draggableOverlay.getMainView().getRight();
            draggableOverlay.borderRect.bottom = draggableOverlay.getMainView().getBottom();
            draggableOverlay.paint.setAntiAlias(true);
            draggableOverlay.paint.setDither(true);
            draggableOverlay.paint.setStrokeWidth(1.0f);
            // #ccffffff is white at about 80% opacity.
            draggableOverlay.paint.setColor(draggableOverlay.borderColor.equals("TRANSPARENT") ? Color.TRANSPARENT : Color.parseColor("#ccffffff"));
            draggableOverlay.paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(draggableOverlay.borderRect, draggableOverlay.paint);
        }
    }
}
