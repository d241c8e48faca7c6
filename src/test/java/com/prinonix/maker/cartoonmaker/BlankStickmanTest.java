/*
 * Runs the shared editor jobs on the BlankStickman editor, opened for figure type 1, by naming its
 * figure and background views and telling the jobs how to read the figure's joints. Each reader
 * returns the same eleven joints as x, y pairs in one fixed order, with the pivot first and elbow1
 * second. They read from the live view, from a saved frame, or from the start fields used while
 * playing, so the shared tests can compare any two of them index by index.
 */
package com.prinonix.maker.cartoonmaker;

import android.view.View;

import com.avatarmaker.cartoonmaker.R;

import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlankStickmanTest extends EditorJobs<BlankStickman> {
    @Override int type() { return 1; }
    @Override int figureId() { return R.id.pr; }
    @Override int backgroundId() { return R.id.setBackground; }

    @Override double[] pose(View figure) {
        PivotRotation v = (PivotRotation) figure;
        return new double[] {v.pivotX, v.pivotY, v.elbow1X, v.elbow1Y, v.hand1X, v.hand1Y, v.elbow2X, v.elbow2Y,
                v.hand2X, v.hand2Y, v.knee1X, v.knee1Y, v.foot1X, v.foot1Y, v.foot2X, v.foot2Y, v.knee2X, v.knee2Y,
                v.tailX, v.tailY, v.handleX, v.handleY};
    }

    @Override double[] pose(FrameData f) {
        return new double[] {f.pivotX, f.pivotY, f.elbow1X, f.elbow1Y, f.hand1X, f.hand1Y, f.elbow2X, f.elbow2Y,
                f.hand2X, f.hand2Y, f.knee1X, f.knee1Y, f.foot1X, f.foot1Y, f.foot2X, f.foot2Y, f.knee2X, f.knee2Y,
                f.tailX, f.tailY, f.handleX, f.handleY};
    }

    /**
     * Reads the start fields, which are the ones drawn while playback steps between frames, in the
     * same order as pose, so a played pose can be compared with a saved one.
     */
    @Override double[] playPose(View figure) {
        PivotRotation v = (PivotRotation) figure;
        return new double[] {v.startPivotX, v.startPivotY, v.startElbow1X, v.startElbow1Y, v.startHand1X, v.startHand1Y,
                v.startElbow2X, v.startElbow2Y, v.startHand2X, v.startHand2Y, v.startKnee1X, v.startKnee1Y, v.startFoot1X,
                v.startFoot1Y, v.startFoot2X, v.startFoot2Y, v.startKnee2X, v.startKnee2Y, v.startTailX, v.startTailY,
                v.startHandleX, v.startHandleY};
    }

    /**
     * Point, in the figure view's coordinates, where a drag moves the whole figure.
     */
    @Override double[] moveIcon(View figure) {
        PivotRotation v = (PivotRotation) figure;
        return new double[] {v.handleStartX, v.handleStartY};
    }

    /**
     * Point where a drag turns the figure about its pivot.
     */
    @Override double[] rotateIcon(View figure) {
        PivotRotation v = (PivotRotation) figure;
        return new double[] {v.initialRotateX, v.initialRotateY};
    }

    /**
     * The frame list and the index are read from the editor instance, but the text views and the
     * playback flag are static, so they outlive one editor; EditorJobs.open clears the list before
     * each run.
     */
    @Override List<FrameData> frames(BlankStickman editor) { return editor.frames; }
    @Override int frameIndex(BlankStickman editor) { return editor.currentIndex; }
    @Override List<View> textViews() { return BlankStickman.textViews; }
    @Override boolean playing() { return BlankStickman.playbackActive; }
}
