/*
 * Scales the image to cover the view's content area and shifts it with an image matrix, so the
 * chosen fraction of the overflow is cut from the left and top. The matrix is recomputed whenever
 * the frame, the drawable or an offset changes.
 */
package com.raltalor.purple.android.commons.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An image view that fills itself with its image like a centre crop, but keeps the part of the
 * image at the given horizontal and vertical offsets (0 = left/top edge, 0.5 = centre, 1 =
 * right/bottom edge) in view.
 */
public class PercentageCropImageView extends AppCompatImageView {

    private float cropXCenterOffsetPct = 0.5f;

    private float cropYCenterOffsetPct = 0.5f;

    public PercentageCropImageView(Context context) {
        super(context);
        init();
    }

    public PercentageCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PercentageCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The MATRIX scale type makes the view draw with the matrix set in updateCropMatrix rather
        // than with a built-in scaling.
        setScaleType(ScaleType.MATRIX);
    }

    public void setCropXCenterOffsetPct(float cropXCenterOffsetPct) {
        // Clamping to 0..1 keeps the image edges from moving inside the view.
        this.cropXCenterOffsetPct = Math.max(0f, Math.min(1f, cropXCenterOffsetPct));
        updateCropMatrix();
    }

    public void setCropYCenterOffsetPct(float cropYCenterOffsetPct) {
        this.cropYCenterOffsetPct = Math.max(0f, Math.min(1f, cropYCenterOffsetPct));
        updateCropMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        final boolean changed = super.setFrame(l, t, r, b);
        updateCropMatrix();
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateCropMatrix();
    }

    private void updateCropMatrix() {
        final Drawable drawable = getDrawable();
        final int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before the first layout, or when padding leaves no room, there is nothing to fit yet,
        // and the current matrix stays.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        final int drawableWidth = drawable.getIntrinsicWidth();
        final int drawableHeight = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size report -1 and cannot be scaled.
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        final float scale = Math.max((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
        // Example: a 200x100 area and a 100x100 image give scale 2 and a 200x200 image, so dx is 0
        // and dy is (100 - 200) * 0.5 = -50; a Y offset of 0 gives dy 0 (top kept) and 1 gives
        // -100 (bottom kept).
        final float dx = (viewWidth - drawableWidth * scale) * cropXCenterOffsetPct;
        final float dy = (viewHeight - drawableHeight * scale) * cropYCenterOffsetPct;
        final Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }
}
