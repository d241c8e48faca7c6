/*
 * Holds the tests shared by every figure editor. Each subclass supplies the figure type, the view
 * ids, and readers that turn its figure view or a saved frame into a flat array of joint
 * coordinates. Every test opens the editor as the app does (StickmanTypes, then StoryDetail, then
 * a tap that starts the editor), drives it with AppDriver drags and pinches, and compares poses
 * read before and after. Playback is stepped one main-looper task at a time while the drawn poses
 * are collected.
 */
package com.prinonix.maker.cartoonmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Binder;
import android.os.Bundle;
import android.media.projection.MediaProjectionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.avatarmaker.cartoonmaker.R;
import com.prinonix.maker.cartoonmaker.text.TextSticker;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaCodec;

/**
 * The jobs every figure editor does, run on the editor as the app opens it from StoryDetail. Each
 * editor's test names its own figure view, joints and frame list.
 */
abstract class EditorJobs<E extends Activity> {
    /**
     * Figure type sent as stickman_type, which chooses the editor class.
     */
    abstract int type();

    abstract int figureId();

    abstract int backgroundId();

    /** The figure's joints, x and y in turn, the pivot first and a joint hanging from it second. */
    abstract double[] pose(View figure);

    /** The same joints of a saved frame. */
    abstract double[] pose(FrameData frame);

    /** The joints of the figure drawn while playing, in the same order. */
    abstract double[] playPose(View figure);

    abstract double[] moveIcon(View figure);

    abstract double[] rotateIcon(View figure);

    abstract List<FrameData> frames(E editor);

    /**
     * Index of the frame being edited; after two Next presses on a fresh editor it is 2.
     */
    abstract int frameIndex(E editor);

    abstract List<View> textViews();

    /**
     * True while playback runs; play keeps stepping until it turns false.
     */
    abstract boolean playing();

    /**
     * Clears the static sticker list first so stickers from an earlier editor do not count. It
     * then starts StickmanTypes ahead of StoryDetail, as the app does, and settles at the end so
     * opening animations finish before any pose is read.
     */
    E open(int story, int position) throws Exception {
        textViews().clear();
        StickmanTypes types = AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), StickmanTypes.class));
        Intent intent = new Intent(types, StoryDetail.class).putExtra("story_index", story)
                .putExtra("stickman_type", type()).putExtra("Position", position);
        StoryDetail detail = AppDriver.start(intent);
        AppDriver.tap(detail.findViewById(R.id.LL_sotydetail_parent));
        E editor = AppDriver.follow(detail);
        AppDriver.settle(editor);
        return editor;
    }

    /**
     * Distance between joints a and b; joint j sits at indices 2j and 2j+1, for example joint 1 at
     * indices 2 and 3.
     */
    static double distance(double[] pose, int a, int b) {
        return Math.hypot(pose[2 * a] - pose[2 * b], pose[2 * a + 1] - pose[2 * b + 1]);
    }

    /**
     * Angle in radians of a joint seen from the pivot, which is joint 0 at indices 0 and 1; atan2
     * returns a value from -π to π.
     */
    static double angle(double[] pose, int joint) {
        return Math.atan2(pose[2 * joint + 1] - pose[1], pose[2 * joint] - pose[0]);
    }

    /** Moves the joint hanging from the pivot, so that the next frame holds another pose. */
    void pose(E editor, double dx, double dy) {
        View figure = editor.findViewById(figureId());
        double[] p = pose(figure);
        AppDriver.drag(editor, figure, p[2], p[3], p[2] + dx, p[3] + dy);
    }

    @Test
    public void backgroundIsTheStoryGifOrTheChosenPicture() throws Exception {
        // Story 2 at position 0 keeps the story's own GIF as the background image.
        E gif = open(2, 0);
        ImageView background = gif.findViewById(backgroundId());
        assertEquals(BackgroundOptions.gifImages[2], shadowOf(background.getDrawable()).getCreatedFromResId());

        // Story 0 takes its background from the chosen position. Position 2 is a local picture,
        // loaded off the main thread and set as the view's background rather than its image.
        E local = open(0, 2);
        ImageView localBackground = local.findViewById(backgroundId());
        AppDriver.await(() -> localBackground.getBackground() instanceof BitmapDrawable);
        assertEquals(0xFFA9DFBF, ((BitmapDrawable) localBackground.getBackground()).getBitmap().getPixel(2, 2));

        try (PictureServer server = PictureServer.start(RuntimeEnvironment.getApplication())) {
            // Position 3 is the first downloaded entry, so its corner must match
            // PictureServer.COLORS[0].
            E remote = open(0, 3);
            ImageView remoteBackground = remote.findViewById(backgroundId());
            AppDriver.await(() -> remoteBackground.getBackground() instanceof BitmapDrawable);
            assertEquals(PictureServer.COLORS[0], ((BitmapDrawable) remoteBackground.getBackground()).getBitmap().getPixel(2, 2));
        }
    }

    @Test
    public void draggingAJointTheBodyTurningAndPinchingMoveTheFigure() throws Exception {
        E editor = open(1, 0);
        View figure = editor.findViewById(figureId());

        double[] before = pose(figure);
        AppDriver.drag(editor, figure, before[2], before[3], before[2] + 30, before[3] - 60);
        double[] jointMoved = pose(figure);
        // Dragging joint 1 only swings it about the pivot: its length stays within half a pixel,
        // and its angle matches the finger's end point to within 0.02 rad.
        assertEquals("the joint keeps its distance from the pivot", distance(before, 0, 1), distance(jointMoved, 0, 1), 0.5);
        assertEquals("and points to the finger", Math.atan2(before[3] - 60 - before[1], before[2] + 30 - before[0]), angle(jointMoved, 1), 0.02);

        double[] icon = moveIcon(figure);
        AppDriver.drag(editor, figure, icon[0], icon[1], icon[0] + 20, icon[1] - 30);
        double[] moved = pose(figure);
        // Dragging the move handle by (20, -30) must shift every joint, the pivot included, by
        // exactly that amount.
        for (int i = 0; i < moved.length; i += 2) {
            assertEquals("joint " + i / 2 + " moves with the body", jointMoved[i] + 20, moved[i], 0.5);
            assertEquals(jointMoved[i + 1] - 30, moved[i + 1], 0.5);
        }

        double[] turn = rotateIcon(figure);
        // The rotate handle is dragged along its own circle about the pivot, keeping the same
        // radius and adding 0.5 rad to its angle.
        double radius = Math.hypot(turn[0] - moved[0], turn[1] - moved[1]);
        double from = Math.atan2(turn[1] - moved[1], turn[0] - moved[0]);
        AppDriver.drag(editor, figure, turn[0], turn[1], moved[0] + radius * Math.cos(from + 0.5), moved[1] + radius * Math.sin(from + 0.5));
        double[] turned = pose(figure);
        for (int joint = 1; joint < turned.length / 2; joint++) {
            assertEquals("joint " + joint + " keeps its distance from the pivot", distance(moved, 0, joint), distance(turned, 0, joint), 0.5);
            // IEEEremainder folds the difference into -π to π. A joint turning across the atan2
            // seam, from 3.0 to 3.5 - 2π ≈ -2.78, still reads as 0.5.
            double swept = Math.IEEEremainder(angle(turned, joint) - angle(moved, joint), 2 * Math.PI);
            assertEquals("joint " + joint + " turns about the pivot", 0.5, swept, 0.05);
        }

        // Two fingers at 60% of the width and 15% of the height are spread from 180 to 320 px;
        // every limb should then scale about the pivot by one ratio.
        AppDriver.pinch(editor, figure, figure.getWidth() * 0.6, figure.getHeight() * 0.15, 180, 320);
        double[] pinched = pose(figure);
        AppDriver.capture(editor, getClass().getSimpleName() + "-posed");
        // The ratio is taken from joint 1, and every later joint must match it within 0.1.
        double ratio = distance(pinched, 0, 1) / distance(turned, 0, 1);
        assertTrue("pinching out grows the figure: " + ratio, ratio > 1.2);
        for (int joint = 2; joint < pinched.length / 2; joint++) {
            assertEquals("joint " + joint + " grows by the same ratio", ratio, distance(pinched, 0, joint) / distance(turned, 0, joint), 0.1);
        }
    }

    @Test
    public void nextSavesThePoseAsAFrameAndBackLoadsAnEarlierOne() throws Exception {
        E editor = open(1, 0);
        View figure = editor.findViewById(figureId());
        pose(editor, 40, -50);
        double[] first = pose(figure);
        editor.findViewById(R.id.next).performClick();
        AppDriver.settle(editor);
        pose(editor, -60, 10);
        double[] second = pose(figure);
        editor.findViewById(R.id.next).performClick();
        AppDriver.settle(editor);

        // A fresh editor already holds one frame and each Next adds one, so two presses give three
        // frames and index 2.
        assertEquals(3, frames(editor).size());
        assertEquals(2, frameIndex(editor));
        assertEquals("2", ((TextView) editor.findViewById(R.id.framecounterid)).getText().toString());
        // The dot row holds one child fewer than there are frames.
        assertEquals(frames(editor).size(), ((ViewGroup) editor.findViewById(R.id.ll_dots)).getChildCount() + 1);
        assertPose(first, pose(frames(editor).get(1)));
        assertPose(second, pose(frames(editor).get(2)));

        // Back steps to the previous frame and puts its saved pose back on the figure.
        editor.findViewById(R.id.back).performClick();
        AppDriver.settle(editor);
        assertEquals(1, frameIndex(editor));
        assertEquals("1", ((TextView) editor.findViewById(R.id.framecounterid)).getText().toString());
        assertPose(first, pose(figure));
        AppDriver.capture(editor, getClass().getSimpleName() + "-back");
    }

    /** Saves two poses as frames, presses Play and answers the screen-capture request with consent. */
    java.util.Set<String> playTwoFrames(E editor) throws Exception {
        pose(editor, 40, -50);
        editor.findViewById(R.id.next).performClick();
        AppDriver.settle(editor);
        pose(editor, -60, 10);
        editor.findViewById(R.id.next).performClick();
        AppDriver.settle(editor);
        return play(editor);
    }

    /** Presses Play, answers the screen-capture request with consent and collects the poses played. */
    java.util.Set<String> play(E editor) throws Exception {
        View figure = editor.findViewById(figureId());
        // Registers a video/avc encoder, up to 1024 by 1024, whose codec copies each input buffer
        // to the output so recording can run under Robolectric.
        ShadowMediaCodec.addEncoder("video/avc", new ShadowMediaCodec.CodecConfig(1024, 1024, (in, out) -> out.put(in)));
        editor.findViewById(R.id.play).performClick();
        AppDriver.idle(100);
        // Play asks for screen capture with request code 1234. The test answers RESULT_OK with a
        // bundle that holds a binder under EXTRA_MEDIA_PROJECTION.
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1234, capture.requestCode);
        Bundle projection = new Bundle();
        projection.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new Binder());
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtras(projection));
        java.util.Set<String> poses = new java.util.HashSet<>();
        // Runs the main looper one task at a time and records the drawn pose after each, for at
        // most 200000 rounds. When the queue is empty it sleeps 1 ms so work from other threads
        // can post the next step.
        for (int tasks = 0; tasks < 200_000 && playing(); tasks++) {
            if (!shadowOf(android.os.Looper.getMainLooper()).isIdle()) {
                shadowOf(android.os.Looper.getMainLooper()).runOneTask();
                poses.add(java.util.Arrays.toString(playPose(figure)));
            } else {
                Thread.sleep(1);
            }
        }
        AppDriver.settle(editor);
        assertFalse("playback ends", playing());
        return poses;
    }

    @Test
    public void playAnimatesTheFramesAndEndsOnTheLastPose() throws Exception {
        E editor = open(1, 0);
        java.util.Set<String> poses = playTwoFrames(editor);
        // More than ten distinct poses means playback moved through in-between poses rather than
        // jumping from frame to frame.
        assertTrue("the figure steps between the frames' poses: " + poses.size(), poses.size() > 10);
        assertPose(pose(frames(editor).get(frames(editor).size() - 1)), pose(editor.findViewById(figureId())));
        ImageView play = editor.findViewById(R.id.play);
        // After a full play the button turns into share; editing a frame afterwards turns it back
        // into play.
        assertEquals(R.drawable.share, shadowOf(play.getDrawable()).getCreatedFromResId());

        editor.findViewById(R.id.back).performClick();
        AppDriver.settle(editor);
        pose(editor, 20, 20);
        editor.findViewById(R.id.next).performClick();
        AppDriver.settle(editor);
        assertEquals("an edited frame is played again before sharing", R.drawable.play, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aLegWhosePivotMovesOnlySidewaysIsStepped() throws Exception {
        E editor = open(1, 0);
        View figure = editor.findViewById(figureId());
        // The figure moves down 30, then right 40 only, so the last move of its pivot is purely
        // sideways.
        for (double[] move : new double[][] {{0, 30}, {40, 0}}) {
            double[] icon = moveIcon(figure);
            AppDriver.drag(editor, figure, icon[0], icon[1], icon[0] + move[0], icon[1] + move[1]);
            editor.findViewById(R.id.next).performClick();
            AppDriver.settle(editor);
        }
        java.util.Set<String> poses = play(editor);
        assertTrue("the figure steps sideways: " + poses.size(), poses.size() > 10);
    }

    @Test
    public void playRecordsToTheVideoFileAndTheResultScreenClosesTheEditor() throws Exception {
        E editor = open(1, 0);
        addSticker(editor);
        playTwoFrames(editor);
        // Recording runs in ScreenRecordService, and newestVideo finds the file it wrote.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(com.prinonix.maker.cartoonmaker.services.ScreenRecordService.class.getName(), service.getComponent().getClassName());
        java.io.File video = ResultPage.newestVideo();
        assertTrue("the muxer writes " + video, video.exists());

        // Once played, the button shares: it starts ResultPage for result 321, and Done there
        // returns 123, which makes the editor finish.
        editor.findViewById(R.id.play).performClick();
        AppDriver.idle(100);
        org.robolectric.shadows.ShadowActivity.IntentForResult share = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(321, share.requestCode);
        ResultPage result = AppDriver.start(share.intent);
        result.findViewById(R.id.done).performClick();
        assertEquals(123, shadowOf(result).getResultCode());
        shadowOf(editor).receiveResult(share.intent, 123, null);
        assertTrue(editor.isFinishing());
        // The static text-view list must be empty once this editor closes.
        assertTrue("the next editor starts without this one's stickers", textViews().isEmpty());
    }

    /**
     * Tapping new-text adds a TextSticker as the last child of fl_base, which is read back after
     * settling.
     */
    private TextSticker addSticker(E editor) {
        editor.findViewById(R.id.cl_newText).performClick();
        FrameLayout base = editor.findViewById(R.id.fl_base);
        AppDriver.settle(editor);
        return (TextSticker) base.getChildAt(base.getChildCount() - 1);
    }

    @Test
    public void textStickersAreAddedTypedMovedTurnedAndDeleted() throws Exception {
        E editor = open(1, 0);
        TextSticker sticker = addSticker(editor);
        assertTrue(textViews().contains(sticker.textView));

        AppDriver.tap(sticker);
        EditText input = editor.findViewById(R.id.et_hud);
        assertEquals(View.VISIBLE, input.getVisibility());
        input.setText("Hello stick");
        assertEquals("Hello stick", sticker.getText());

        float x = sticker.getX();
        float y = sticker.getY();
        // A drag from the sticker's centre by (15, 25), in its own coordinates, moves it by the
        // same amount within one pixel.
        AppDriver.drag(editor, sticker, sticker.getWidth() / 2.0, sticker.getHeight() / 2.0, sticker.getWidth() / 2.0 + 15, sticker.getHeight() / 2.0 + 25);
        assertEquals(x + 15, sticker.getX(), 1);
        assertEquals(y + 25, sticker.getY(), 1);

        // Dragging the scale handle both scales and turns the sticker.
        View scale = sticker.findViewWithTag("iv_scale");
        AppDriver.drag(editor, scale, scale.getWidth() / 2.0, scale.getHeight() / 2.0, scale.getWidth() / 2.0 + 30, scale.getHeight() / 2.0 + 40);
        assertNotEquals(1f, sticker.getScaleX(), 0.01f);
        assertNotEquals(0f, sticker.getRotation(), 0.5f);

        AppDriver.capture(editor, getClass().getSimpleName() + "-sticker");
        // Delete removes the sticker from the layout and from the shared text-view list.
        sticker.findViewWithTag("iv_delete").performClick();
        assertEquals(-1, ((ViewGroup) editor.findViewById(R.id.fl_base)).indexOfChild(sticker));
        assertFalse(textViews().contains(sticker.textView));
    }

    @Test
    public void theColourPanelColoursTheSelectedSticker() throws Exception {
        E editor = open(1, 0);
        TextSticker sticker = addSticker(editor);
        AppDriver.tap(sticker);
        editor.findViewById(R.id.cl_color).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tool_color).getVisibility());
        RecyclerView colours = editor.findViewById(R.id.rv_colors);
        AppDriver.settle(editor);
        // Colour row 2 applies #FE0000 to the selected sticker's text.
        colours.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_color).performClick();
        assertEquals(Color.parseColor("#FE0000"), sticker.textView.getCurrentTextColor());
    }

    @Test
    public void helpTogglesTheTipAndBackAsksBeforeClosing() throws Exception {
        E editor = open(1, 0);
        TextSticker sticker = addSticker(editor);
        View tip = editor.findViewById(R.id.gif_icon);
        // The tip may start shown or hidden; two help taps must bring it back to where it started.
        int shown = tip.getVisibility();
        editor.findViewById(R.id.help_icon).performClick();
        assertNotEquals(shown, tip.getVisibility());
        editor.findViewById(R.id.help_icon).performClick();
        assertEquals(shown, tip.getVisibility());

        editor.onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative answer keeps the editor and its stickers; a second back press answered
        // positively closes it.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppDriver.idle(100);
        assertFalse(editor.isFinishing());
        assertTrue("No keeps the stickers", textViews().contains(sticker.textView));
        editor.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle(100);
        assertTrue(editor.isFinishing());
    }

    /**
     * Each coordinate may differ by up to one pixel.
     */
    static void assertPose(double[] expected, double[] actual) {
        assertEquals(expected.length, actual.length);
        for (int i = 0; i < expected.length; i++) {
            assertEquals("coordinate " + i, expected[i], actual[i], 1);
        }
    }
}
