package com.prinonix.maker.cartoonmaker;

import java.util.ArrayList;

/**
 * One saved pose of a stick figure. Each editor names its joints its own way, so each has its own
 * fields here: joint positions (px), segment lengths, a value with its per-step change for
 * playback, and the list of DrawState built with the frame.
 */
public class FrameData {

    // BlankStickman
    float pivotX, pivotY, elbow1X, elbow1Y, hand1X, hand1Y, elbow2X, elbow2Y, hand2X, hand2Y,
            knee1X, knee1Y, foot1X, foot1Y, knee2X, knee2Y, foot2X, foot2Y, tailX, tailY,
            handleX, handleY, centerPointX, midY;
    /**
     * BlankStickman's segment lengths, kept as doubles while its positions are floats.
     */
    double armLength, baseLength, segmentLength, sideLength1, sideLength2, sideLength3, sideLength4,
            sideLength5, sideLength6, sideLength7, sideLength8;
    /**
     * zoomValue with zoomStep, its change per playback step.
     */
    float zoomValue, zoomStep;
    /**
     * Every list starts empty and non-null, so a frame saved by one editor leaves the other
     * editors' lists empty.
     */
    ArrayList<DrawState> tracks = new ArrayList<>();

    // SideEyesStickman (with pivotX, pivotY)
    float point1X, point1Y, point2X, point2Y, point3X, point3Y, point4X, point4Y, point5X, point5Y,
            point6X, point6Y, point7X, point7Y, point8X, point8Y, point9X, point9Y, point10X, point10Y,
            centerX, centerY;
    double baseDistance, point1Distance, point2Distance, point4Distance, point6Distance,
            point7Distance, point8Distance, point9Distance, point10Distance, point5To7Distance,
            point5To9Distance;
    /**
     * SideEyesStickman's rotation with rotationStep, its change per playback step.
     */
    float rotation, rotationStep;
    ArrayList<DrawState> segments = new ArrayList<>();

    // FrontEyesStickman
    float anchorX, anchorY, elbowX, elbowY, handle3X, handle3Y, handle4X, handle4Y, handX, handY,
            handle6X, handle6Y, handle7X, handle7Y, ankleX, ankleY, handle9X, handle9Y, handle10X,
            handle10Y, handle11X, handle11Y, faceCenterX, faceCenterY;
    double armRadius, armLength1, armLength2, centerDistance, cornerSpanM, diagonalFourth,
            diagonalFifth, diagonalSixth, diagonalSeventh, diagonalEighth, diagonalNinth;
    /**
     * FrontEyesStickman's angleBase with stepSize, its change per playback step.
     */
    float angleBase, stepSize;
    ArrayList<DrawState> limbStates = new ArrayList<>();

    // HeadFillStickman (with elbowX, elbowY, handX, handY, tailX, tailY, armLength)
    float originX, originY, neckX, neckY, shoulderX, shoulderY, wristX, wristY, chestX, chestY,
            hipX, hipY, kneeX, kneeY, footX, footY, headX, headY;
    double bodyLength, topLength, topPointLength, leftPointLength, rightPointLength, centerLength,
            bottomLeftLength, bottomLeftPointLength, bottomRightLength, bottomRightPointLength;
    /**
     * HeadFillStickman's offset with speed, its change per playback step.
     */
    float offset, speed;
    ArrayList<DrawState> drawStates = new ArrayList<>();
}
