/*
 * Draws a circular progress indicator: a full background disc with a smaller pie wedge on top
 * whose sweep shows a progress fraction. Colors and progress are fixed at construction. Alpha and
 * color-filter changes are applied to both paints together, so the two layers always stay in step.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class CircularProgressDrawable extends Drawable {

    protected final Paint backgroundPaint = new Paint();

    protected final Paint progressPaint = new Paint();

    protected final RectF backgroundRect = new RectF();

    protected final RectF progressRect = new RectF();

    private int backgroundColor;

    private int progressColor;

    private float progress;

    public CircularProgressDrawable() {
        // Defaults to progress 0.5, which draws a half-filled wedge.
        this(Color.parseColor("#333333"), Color.parseColor("#777777"), 0.5f);
    }

    public CircularProgressDrawable(int backgroundColor, int progressColor, float progress) {
        this.backgroundColor = backgroundColor;
        this.progressColor = progressColor;
        this.progress = progress;

        backgroundPaint.setColor(this.backgroundColor);
        backgroundPaint.setAntiAlias(true);
        progressPaint.setColor(this.progressColor);
        progressPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        // Uses the smaller canvas side so the shapes stay circular. For example, on a 200x100
        // canvas size is 100, so the disc spans 0..100 and the wedge bounds are inset 10% to
        // 10..90, leaving a ring of background visible around it.
        int size = Math.min(canvas.getWidth(), canvas.getHeight());
        backgroundRect.set(0, 0, size, size);
        progressRect.set(size * 0.1f, size * 0.1f, size * 0.9f, size * 0.9f);
        canvas.drawArc(backgroundRect, 0, 360, true, backgroundPaint);
        // The sweep starts at -90 degrees (twelve o'clock) and runs clockwise, and progress is
        // clamped to 0..1. So 0.25 sweeps 90 degrees, 1.3 draws a full circle and -0.2 draws
        // nothing.
        canvas.drawArc(progressRect,
                -90,
                360 * Math.max(0, Math.min(progress, 1f)),
                true,
                progressPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        progressPaint.setAlpha(alpha);
    }

    @Override
    @SuppressLint("Override")
    public int getAlpha() {
        // setAlpha always gives both paints the same alpha, so reading it from the background
        // paint is enough.
        return backgroundPaint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        backgroundPaint.setColorFilter(cf);
        progressPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
