/*
 * Binds the EditorJobs checks to the head-fill stickman editor, type 4. It names the editor's
 * figure and background view ids and turns the figure's live pose, its saved play-time pose and
 * its drag and rotate icon positions into flat arrays of doubles. It also exposes the editor's
 * frames, its current index, and the static text view list and playing flag. The base class reads
 * all of these through the overrides.
 */
package com.prinonix.maker.cartoonmaker;

import android.view.View;

import com.avatarmaker.cartoonmaker.R;

import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics lets the stickman views render as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeadFillStickmanTest extends EditorJobs<HeadFillStickman> {
    @Override int type() { return 4; }
    @Override int figureId() { return R.id.pr11; }
    @Override int backgroundId() { return R.id.setBackground_headfilleyes; }

    @Override double[] pose(View figure) {
        PivotRotation_HeadFillStickman v = (PivotRotation_HeadFillStickman) figure;
        return new double[] {v.originX, v.originY, v.elbowX, v.elbowY, v.handX, v.handY, v.elbow2X, v.elbow2Y, v.hand2X, v.hand2Y, v.chestX, v.chestY, v.knee1X, v.knee1Y, v.foot1X, v.foot1Y, v.knee2X, v.knee2Y, v.foot2X, v.foot2Y, v.headTopX, v.headTopY};
    }

    /**
     * A saved frame is read through its own field names, originX through tailY, which differ from
     * the view's; the only shared shape is the length, 22 values in x,y pairs.
     */
    @Override double[] pose(FrameData f) {
        return new double[] {f.originX, f.originY, f.elbowX, f.elbowY, f.wristX, f.wristY, f.handX, f.handY, f.hipX, f.hipY, f.kneeX, f.kneeY, f.footX, f.footY, f.neckX, f.neckY, f.headX, f.headY, f.shoulderX, f.shoulderY, f.tailX, f.tailY};
    }

    @Override double[] playPose(View figure) {
        PivotRotation_HeadFillStickman v = (PivotRotation_HeadFillStickman) figure;
        return new double[] {v.originSaveX, v.originSaveY, v.savedElbowX, v.savedElbowY, v.savedHandX, v.savedHandY, v.savedElbow2X, v.savedElbow2Y, v.savedHand2X, v.savedHand2Y, v.savedChestX, v.savedChestY, v.savedKnee1X, v.savedKnee1Y, v.savedFoot1X, v.savedFoot1Y, v.savedKnee2X, v.savedKnee2Y, v.savedFoot2X, v.savedFoot2Y, v.savedHeadTopX, v.savedHeadTopY};
    }

    @Override double[] moveIcon(View figure) {
        PivotRotation_HeadFillStickman v = (PivotRotation_HeadFillStickman) figure;
        return new double[] {v.dragIconX, v.dragIconY};
    }

    @Override double[] rotateIcon(View figure) {
        PivotRotation_HeadFillStickman v = (PivotRotation_HeadFillStickman) figure;
        return new double[] {v.rotateIconX, v.rotateIconY};
    }

    @Override List<FrameData> frames(HeadFillStickman editor) { return editor.frames; }
    /**
     * The current frame position is read from currentIndex, where the other editor tests use
     * frameIndex.
     */
    @Override int frameIndex(HeadFillStickman editor) { return editor.currentIndex; }
    @Override List<View> textViews() { return HeadFillStickman.textViewList; }
    @Override boolean playing() { return HeadFillStickman.playing; }
}
