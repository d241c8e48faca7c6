/*
 * Binds the EditorJobs checks to the side-eyes stickman editor, type 2. It gives the figure and
 * background view ids and reads the pivot and point1 to point10 coordinates from the figure and
 * from saved frames, along with the alt copy used in play and the two icon positions. It also
 * hands over the editor's frames and frame index, plus the static text view list and
 * playbackActive flag. Every pose array has 22 values in x,y pairs.
 */
package com.prinonix.maker.cartoonmaker;

import android.view.View;

import com.avatarmaker.cartoonmaker.R;

import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode is needed so the figure view draws with real Android graphics.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SideEyesStickmanTest extends EditorJobs<SideEyesStickman> {
    @Override int type() { return 2; }
    @Override int figureId() { return R.id.pr13; }
    @Override int backgroundId() { return R.id.setBackground_sideeyes; }

    @Override double[] pose(View figure) {
        PivotRotation_SideEyesStickman v = (PivotRotation_SideEyesStickman) figure;
        return new double[] {v.pivotX, v.pivotY, v.point1X, v.point1Y, v.point2X, v.point2Y, v.point3X, v.point3Y, v.point4X, v.point4Y, v.point5X, v.point5Y, v.point6X, v.point6Y, v.point7X, v.point7Y, v.point8X, v.point8Y, v.point9X, v.point9Y, v.point10X, v.point10Y};
    }

    /**
     * The frame pose uses the same field names and order as the view pose: pivot first, then
     * point1 through point10.
     */
    @Override double[] pose(FrameData f) {
        return new double[] {f.pivotX, f.pivotY, f.point1X, f.point1Y, f.point2X, f.point2Y, f.point3X, f.point3Y, f.point4X, f.point4Y, f.point5X, f.point5Y, f.point6X, f.point6Y, f.point7X, f.point7Y, f.point8X, f.point8Y, f.point9X, f.point9Y, f.point10X, f.point10Y};
    }

    @Override double[] playPose(View figure) {
        PivotRotation_SideEyesStickman v = (PivotRotation_SideEyesStickman) figure;
        return new double[] {v.altStartX, v.altStartY, v.altJoint1X, v.altJoint1Y, v.altJoint2X, v.altJoint2Y, v.altJoint3X, v.altJoint3Y, v.altJoint4X, v.altJoint4Y, v.altJoint5X, v.altJoint5Y, v.altJoint6X, v.altJoint6Y, v.altJoint7X, v.altJoint7Y, v.altJoint8X, v.altJoint8Y, v.altJoint9X, v.altJoint9Y, v.altEndX, v.altEndY};
    }

    @Override double[] moveIcon(View figure) {
        PivotRotation_SideEyesStickman v = (PivotRotation_SideEyesStickman) figure;
        return new double[] {v.bodyX, v.bodyY};
    }

    @Override double[] rotateIcon(View figure) {
        PivotRotation_SideEyesStickman v = (PivotRotation_SideEyesStickman) figure;
        // The rotate icon position pairs centerXCopy with handleY1; the two names do not form a
        // matching X/Y pair.
        return new double[] {v.centerXCopy, v.handleY1};
    }

    @Override List<FrameData> frames(SideEyesStickman editor) { return editor.frames; }
    @Override int frameIndex(SideEyesStickman editor) { return editor.frameIndex; }
    @Override List<View> textViews() { return SideEyesStickman.textViews; }
    @Override boolean playing() { return SideEyesStickman.playbackActive; }
}
