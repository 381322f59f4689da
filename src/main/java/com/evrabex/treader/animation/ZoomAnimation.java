/*
 * Scales a view between 1 and scaleTo about a single pivot, with no rotation. initialize turns the
 * relative pivot into pixels from the parent and view sizes. applyTransformation then applies the
 * interpolated scale on each frame, and toggle swaps which end the next run starts from.
 */
package com.evrabex.treader.animation;

import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ZoomAnimation extends Animation {
    private boolean reverse;
    private final float scaleTo;
    private float relativePivotX;
    private float relativePivotY;
    private float pivotX;
    private float pivotY;

    public ZoomAnimation(float relativePivotX, float relativePivotY,
                         float scaleTo, boolean reverse) {
        this.relativePivotX = relativePivotX;
        this.relativePivotY = relativePivotY;
        this.scaleTo = scaleTo;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth,
                           int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The pixel pivot is fixed here. Later setRelativePivotX/Y calls change the postScale
        // offset at once, but this value only changes on the next initialize.
        pivotX = computePivotX(relativePivotX, parentWidth, width);
        pivotY = computePivotY(relativePivotY, parentHeight, height);
    }

    @Override
    protected void applyTransformation(float interpolatedTime,
                                       Transformation transformation) {
        final Matrix matrix = transformation.getMatrix();
        if (reverse) {
            // Forward gives 1 + (scaleTo - 1) * t, so scaleTo 2 at t 0.25 gives 1.25. Reverse uses
            // 1 - t in place of t, so it starts at scaleTo and ends at 1.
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
        // This is the same formula as in RotateFlipAnimation. Parent 1000, view 800 and relative
        // 40 give 1000*40/200 = 200, so the applied pivot is 200 - 40 = 160.
        return parentWidth * relativePivotX / (parentWidth - width);
    }

    private float computePivotY(float relativePivotY, int parentHeight,
                                int height) {
        return parentHeight * relativePivotY / (parentHeight - height);
    }

    public void toggle() {
        reverse = !reverse;
    }

    public boolean isReverse() {
        return reverse;
    }

    public void setRelativePivotX(float relativePivotX) {
        this.relativePivotX = relativePivotX;
    }

    public void setRelativePivotY(float relativePivotY) {
        this.relativePivotY = relativePivotY;
    }
}
