/*
 * On each frame, builds the view's matrix from a Camera. The matrix holds a turn about one axis,
 * interpolated between two angles, plus a z offset, all applied around a pivot point.
 */
package com.tencent.ysdk.libware.ui.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view in 3D about the axis setAxis names, through the given point, from one angle to
 * another; depthZ pushes it away as it goes (or back, when reverse).
 */
public class Rotate3dAnimation extends Animation {

    public enum Axis {
        X, Y, Z
    }

    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depthZ;
    private final boolean reverse;
    /**
     * Read on every frame, so a change while the animation runs takes effect at the next frame.
     */
    private Axis axis = Axis.Y;
    private final Camera camera = new Camera();

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ,
            boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
    }

    public void setAxis(Axis axis) {
        this.axis = axis;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear between the two angles: from 0 to 90, an interpolatedTime of 0.5 gives 45.
        float degrees = fromDegrees + (toDegrees - fromDegrees) * interpolatedTime;
        Matrix matrix = t.getMatrix();
        // save and restore keep the shared camera from carrying this frame's turn into the next
        // one.
        camera.save();
        // Without reverse, the offset falls from depthZ at the start to 0 at the end. With
        // reverse, it rises from 0 to depthZ.
        camera.translate(0.0f, 0.0f, depthZ * (reverse ? interpolatedTime : 1.0f - interpolatedTime));
        if (axis == Axis.X) {
            camera.rotateX(degrees);
        } else if (axis == Axis.Y) {
            camera.rotateY(degrees);
        } else {
            camera.rotateZ(degrees);
        }
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the pivot to the origin before the turn and back after it makes the turn happen
        // around (centerX, centerY) instead of the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
