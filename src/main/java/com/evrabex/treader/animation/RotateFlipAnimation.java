/*
 * Turns a view around its vertical axis while scaling it about one pivot point. The constructor
 * fixes the angle range, the target scale and the direction. initialize creates the Camera and
 * turns the relative pivot into pixels, so it must run before any frame is drawn. Each frame,
 * applyTransformation works out the angle and scale for the current direction, and toggle flips
 * the direction for the next run.
 */
package com.evrabex.treader.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class RotateFlipAnimation extends Animation {
    private boolean reverse;
    private final float endAngle;
    private final float startAngle;
    private final float scaleTo;
    private float pivotX;
    private float pivotY;
    private float relativePivotX;
    private float relativePivotY;
    private Camera camera;

    public RotateFlipAnimation(float startAngle, float endAngle,
                               float relativePivotX, float relativePivotY, float scaleTo, boolean reverse) {
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.relativePivotX = relativePivotX;
        this.relativePivotY = relativePivotY;
        this.scaleTo = scaleTo;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
        // The setters change only relativePivotX/Y. The pixel pivot is recomputed from them here,
        // but the postScale offset reads the relative value again on every frame.
        pivotX = computePivotX(relativePivotX, parentWidth, width);
        pivotY = computePivotY(relativePivotY, parentHeight, height);
    }

    @Override
    protected void applyTransformation(float interpolatedTime,
                                       Transformation transformation) {
        final float rotateAngle;
        if (reverse) {
            // Reverse runs from endAngle back to startAngle. For 0 to 180 at time 0.25 that gives
            // 135, while forward gives 45.
            rotateAngle = endAngle + (startAngle - endAngle) * interpolatedTime;
        } else {
            rotateAngle = startAngle + (endAngle - startAngle) * interpolatedTime;
        }
        final Matrix matrix = transformation.getMatrix();
        final Camera camera = this.camera;
        // save and restore stop rotations from piling up on the one Camera across frames.
        // getMatrix overwrites the transformation matrix with this frame's rotation.
        camera.save();
        camera.rotateY(rotateAngle);
        camera.getMatrix(matrix);
        camera.restore();
        if (reverse) {
            // The scale eases from scaleTo back to 1, so with scaleTo 3 at time 0.5 the factor is
            // 2. The scaling is applied after the rotation, about pivotX - relativePivotX.
            matrix.postScale((scaleTo - 1) * (1 - interpolatedTime) + 1, (scaleTo - 1) * (1 - interpolatedTime) + 1,
                    pivotX - relativePivotX, pivotY - relativePivotY);
        } else {
            matrix.postScale((scaleTo - 1) * interpolatedTime + 1,
                    (scaleTo - 1) * interpolatedTime + 1, pivotX - relativePivotX, pivotY - relativePivotY);
        }
    }

    //根据父容器与自身尺寸之差换算缩放中心点
    private float computePivotX(float relativePivotX, int parentWidth,
                                int width) {
        // Example: parent 1080, view 540 and relative 270 give 1080*270/540 = 540, so the applied
        // scale pivot is 540 - 270 = 270. Parent and view sizes must differ, or the divisor is
        // zero.
        return parentWidth * relativePivotX / (parentWidth - width);
    }

    private float computePivotY(float relativePivotY, int parentHeight,
                                int height) {
        return parentHeight * relativePivotY / (parentHeight - height);
    }

    public void setRelativePivotX(float relativePivotX) {
        this.relativePivotX = relativePivotX;
    }

    public void setRelativePivotY(float relativePivotY) {
        this.relativePivotY = relativePivotY;
    }

    public void toggle() {
        reverse = !reverse;
    }

    public boolean isReverse() {
        return reverse;
    }
}
