package com.prinonix.maker.cartoonmaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app under Robolectric as a user does: starts the launcher activity from the manifest,
 * follows the activities the app starts, and writes each screen as a PNG to target/screens.
 */
final class AppDriver {
    private AppDriver() {
    }

    /** Starts the manifest's launcher activity once Controller has set up the app, as on a device. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // There is no time limit. The loop ends only once Controller.appOpenManager is set,
        // sleeping so other threads can progress and idling the main looper for what they post.
        while (Controller.appOpenManager == null) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launcher);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        // This needs an explicit component naming a class on the test classpath. Otherwise it
        // throws.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that {@code from} asked for, or returns null when it asked for none. */
    static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // An intent with no component, such as an implicit one, is not followed and gives null.
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    /** A finger's tap on the middle of the view: down, then up. */
    static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // The 100 ms lets the click that the view posts on ACTION_UP run before the next step.
        idle(100);
    }

    /** A finger pressed at (x, y), moved to (toX, toY) in steps and lifted, each step drawn. */
    static void drag(Activity activity, View view, double x, double y, double toX, double toY) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, (float) x, (float) y, 0));
        frame(activity);
        for (int step = 1; step <= 10; step++) {
            float px = (float) (x + (toX - x) * step / 10);
            float py = (float) (y + (toY - y) * step / 10);
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + step * 20, android.view.MotionEvent.ACTION_MOVE, px, py, 0));
            frame(activity);
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 240, android.view.MotionEvent.ACTION_UP, (float) toX, (float) toY, 0));
        frame(activity);
    }

    /** Two fingers on the view around (x, y), spread from one span to another and lifted. */
    static void pinch(Activity activity, View view, double x, double y, double fromSpan, double toSpan) {
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent.PointerProperties[] ids = new android.view.MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new android.view.MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = android.view.MotionEvent.TOOL_TYPE_FINGER;
        }
        for (int step = 0; step <= 12; step++) {
            // Step 1 adds the second finger at fromSpan. The factor then grows by a tenth per
            // step. For fromSpan 100 and toSpan 300 this gives 100 at steps 0 and 1, 120 at step
            // 2, 300 at step 11 and 320 at step 12.
            double span = step == 0 ? fromSpan : fromSpan + (toSpan - fromSpan) * (step - 1) / 10;
            android.view.MotionEvent.PointerCoords[] at = new android.view.MotionEvent.PointerCoords[2];
            for (int i = 0; i < 2; i++) {
                at[i] = new android.view.MotionEvent.PointerCoords();
                // Finger 0 sits span / 2 left of x and finger 1 sits span / 2 right of it, on the
                // same row.
                at[i].x = (float) (x + (i == 0 ? -span : span) / 2);
                at[i].y = (float) y;
                at[i].pressure = 1;
                at[i].size = 1;
            }
            // The pointer index (1, the second finger) is packed into the action's index bits for
            // its down and up.
            int action = step == 0 ? android.view.MotionEvent.ACTION_DOWN
                    : step == 1 ? android.view.MotionEvent.ACTION_POINTER_DOWN | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : step == 12 ? android.view.MotionEvent.ACTION_POINTER_UP | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    : android.view.MotionEvent.ACTION_MOVE;
            // ACTION_DOWN carries only the first finger. Every later event carries both.
            int count = step == 0 ? 1 : 2;
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + step * 20, action, count, ids, at, 0, 0, 1, 1, 0, 0,
                    android.view.InputDevice.SOURCE_TOUCHSCREEN, 0));
            frame(activity);
        }
        // Only finger 0 is still down, so the final ACTION_UP carries that single pointer at its
        // left position.
        android.view.MotionEvent.PointerCoords[] last = {new android.view.MotionEvent.PointerCoords()};
        last[0].x = (float) (x - toSpan / 2);
        last[0].y = (float) y;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 280, android.view.MotionEvent.ACTION_UP, 1, ids, last, 0, 0, 1, 1, 0, 0,
                android.view.InputDevice.SOURCE_TOUCHSCREEN, 0));
        frame(activity);
    }

    /** Draws one frame of the window, as the screen does after each touch event. */
    static void frame(Activity activity) {
        View root = activity.getWindow().getDecorView();
        idle(16);
        // A new bitmap is drawn into each frame. It is at least 1 x 1, because createBitmap throws
        // on a zero size before layout.
        root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888)));
    }

    /** Lets animations run to their end: draws the window frame by frame, as the screen would. */
    static void settle(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms gives about 1 s of main-looper time.
        for (int frame = 0; frame < 60; frame++) {
            idle(16);
            root.draw(canvas);
        }
    }

    /** Waits, up to 10 s, for work the app does off the main thread (downloads, decoding). */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // This is up to 1000 sleeps of 10 ms, about 10 s of real time, running the main looper
        // between them for what the background work posts.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The check is repeated so that a condition met on the last pass does not count as a
        // timeout.
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Draws the activity's window, and the given dialog window over it, into target/screens/name.png. */
    static File capture(Activity activity, String name, View... over) throws IOException {
        View root = activity.getWindow().getDecorView();
        // There is no minimum size here: the window must be laid out, or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (View view : over) {
            canvas.save();
            // Each view is centred in the window, as a dialog is, and must already have its own
            // size.
            canvas.translate((root.getWidth() - view.getWidth()) / 2f, (root.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
