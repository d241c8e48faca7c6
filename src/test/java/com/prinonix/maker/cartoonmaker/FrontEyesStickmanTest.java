/*
 * Binds the shared checks of the EditorJobs base to the front-eyes stickman editor. It supplies
 * editor type 3 and the figure and background view ids, and reads the editor's state as plain
 * values: the live pose, the play-time copy of the pose, the move and rotate icon positions, the
 * frame list, the current frame index, the static text view list and the static play flag. Each
 * pose array is 22 numbers, 11 x,y pairs.
 */
package com.prinonix.maker.cartoonmaker;

import android.view.View;

import com.avatarmaker.cartoonmaker.R;

import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes the figure views draw with real Android graphics under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrontEyesStickmanTest extends EditorJobs<FrontEyesStickman> {
    @Override int type() { return 3; }
    @Override int figureId() { return R.id.pr12; }
    @Override int backgroundId() { return R.id.setBackground_fronteyes; }

    /**
     * The cast assumes the view found by figureId is a PivotRotation_FrontEyesStickman; any other
     * view throws ClassCastException here.
     */
    @Override double[] pose(View figure) {
        PivotRotation_FrontEyesStickman v = (PivotRotation_FrontEyesStickman) figure;
        return new double[] {v.anchorX2, v.anchorY2, v.elbowX, v.elbowY, v.handle3X, v.handle3Y, v.handle4X, v.handle4Y, v.handX, v.handY, v.handle6X, v.handle6Y, v.handle7X, v.handle7Y, v.ankleX, v.ankleY, v.handle9X, v.handle9Y, v.handle10X, v.handle10Y, v.handle11X, v.handle11Y};
    }

    /**
     * The frame pose lists its points in the same order as the view pose above, so change the two
     * overloads together when a point is added or moved.
     */
    @Override double[] pose(FrameData f) {
        return new double[] {f.anchorX, f.anchorY, f.elbowX, f.elbowY, f.handle3X, f.handle3Y, f.handle4X, f.handle4Y, f.handX, f.handY, f.handle6X, f.handle6Y, f.handle7X, f.handle7Y, f.ankleX, f.ankleY, f.handle9X, f.handle9Y, f.handle10X, f.handle10Y, f.handle11X, f.handle11Y};
    }

    @Override double[] playPose(View figure) {
        PivotRotation_FrontEyesStickman v = (PivotRotation_FrontEyesStickman) figure;
        return new double[] {v.altRootX, v.altRootY, v.altElbowX, v.altElbowY, v.altArmX, v.altArmY, v.altWristX, v.altWristY, v.altHandX, v.altHandY, v.altShoulderX, v.altShoulderY, v.altHipX, v.altHipY, v.altKneeX, v.altKneeY, v.altAnkleX, v.altAnkleY, v.altToeX, v.altToeY, v.altHeadX, v.altHeadY};
    }

    @Override double[] moveIcon(View figure) {
        PivotRotation_FrontEyesStickman v = (PivotRotation_FrontEyesStickman) figure;
        return new double[] {v.iconCX, v.iconCY};
    }

    @Override double[] rotateIcon(View figure) {
        PivotRotation_FrontEyesStickman v = (PivotRotation_FrontEyesStickman) figure;
        return new double[] {v.iconBX, v.iconBY};
    }

    @Override List<FrameData> frames(FrontEyesStickman editor) { return editor.frames; }
    @Override int frameIndex(FrontEyesStickman editor) { return editor.frameIndex; }
    @Override List<View> textViews() { return FrontEyesStickman.textViewList; }
    @Override boolean playing() { return FrontEyesStickman.canPlay; }
}
