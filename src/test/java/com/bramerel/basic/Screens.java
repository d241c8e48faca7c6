package com.bramerel.basic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Drives BasicActivity as a user does and writes its screens to target/screens. */
final class Screens {
    private Screens() {
    }

    /** The panels' AsyncTasks: their background work runs once the screen has drawn a frame. */
    private static final org.robolectric.android.util.concurrent.PausedExecutorService background =
            new org.robolectric.android.util.concurrent.PausedExecutorService();

    /** Runs the main thread and the panels' background work, drawing frames as the screen does. */
    static void settle(Activity activity) throws InterruptedException {
        // The executor is set here too, so activities built outside open, as in BasicExample,
        // still send later tasks to it.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(background);
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero size, which the decor view has before its first
        // layout.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        // This runs 20 frames of 50 ms, 1 s of main-looper time. Background work runs on frames 2,
        // 7, 12 and 17, each after a draw. Later frames deliver the results it posts back.
        for (int frame = 0; frame < 20; frame++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            root.draw(canvas);
            if (frame % 5 == 2) {
                background.runAll();
            }
        }
    }

    /** Opens BasicActivity on the picture, as a caller does. */
    static BasicActivity open(Bitmap picture) throws InterruptedException {
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(background);
        DrawableIds2.defaultBitmap = picture;
        BasicActivity editor = org.robolectric.Robolectric.buildActivity(BasicActivity.class).setup().get();
        settle(editor);
        return editor;
    }

    /** The picture BasicActivity shows, which each tool's confirm replaces. */
    static Bitmap shown(BasicActivity editor) {
        return ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) editor.findViewById(ViewIds.sourceImage)).getDrawable()).getBitmap();
    }

    /** Taps row position of a tool's list. */
    static void row(BasicActivity editor, View panel, int listId, int position) throws InterruptedException {
        RecyclerView list = panel.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for a row that is not bound yet, so the
        // row is scrolled in and laid out first.
        list.scrollToPosition(position);
        settle(editor);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle(editor);
    }

    /** Taps the tool whose label is given in the tool list. */
    static View tool(BasicActivity editor, String label) throws InterruptedException {
        RecyclerView tools = editor.findViewById(ViewIds.toolList);
        for (int i = 0; i < tools.getAdapter().getItemCount(); i++) {
            tools.scrollToPosition(i);
            settle(editor);
            RecyclerView.ViewHolder row = tools.findViewHolderForAdapterPosition(i);
            if (((TextView) row.itemView.findViewById(ViewIds.toolLabel)).getText().toString().equals(label)) {
                row.itemView.performClick();
                settle(editor);
                // The opened tool's panel is the only child expected in effectContainer. Callers
                // look up its views through it.
                return ((FrameLayout) editor.findViewById(ViewIds.effectContainer)).getChildAt(0);
            }
        }
        throw new AssertionError("no tool " + label);
    }

    /** Taps the open tool's confirm button (the first "Done"-like button of its top bar). */
    static void confirm(BasicActivity editor) throws InterruptedException {
        ViewGroup panel = (ViewGroup) ((FrameLayout) editor.findViewById(ViewIds.effectContainer)).getChildAt(0);
        // The first of these ids the panel has is clicked, so this order decides between panels
        // that hold more than one.
        for (int id : new int[] {ViewIds.confirmButton, ViewIds.applyButton, ViewIds.doneButton, ViewIds.apply_button,
                ViewIds.done_button, ViewIds.draw_new_text_done_button}) {
            View button = panel.findViewById(id);
            if (button != null) {
                button.performClick();
                settle(editor);
                return;
            }
        }
        throw new AssertionError("no confirm button");
    }

    static void capture(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Unlike settle, this has no minimum size: the window must already be laid out, or
        // createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
