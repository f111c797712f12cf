/*
 * Fills its bounds with one color and, when a corner radius is set, rounds the corners off. It
 * does this by painting the color into an offscreen bitmap the size of the canvas. It then clears
 * that bitmap through an alpha mask and copies the result onto the real canvas. The buffer and
 * mask are cached between draws. invalidateSelf and a real scale change drop both, so the next
 * draw rebuilds them at the current size and scale.
 */
package com.raltalor.purple.storytellingengine.android.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;

import com.raltalor.purple.storytellingengine.android.ActivityEngineRegistry;
import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.util.ColorParser;
import com.raltalor.purple.storytellingengine.android.widget.style.STStyle;

public class RoundedColorDrawable extends ColorDrawable {

    /**
     * Shared by every instance; copies the finished buffer onto the target canvas.
     */
    private static final Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Also shared by every instance; the CLEAR mode makes drawing the mask erase buffer pixels
     * instead of adding to them.
     */
    private static final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    static {
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    private final float insetWidth;

    private float scale = 1.0f;

    private int cornerRadius;

    private Bitmap shadowMask;

    private Bitmap buffer;

    private Canvas bufferCanvas;

    public static RoundedColorDrawable create(StorytellingEngine engine, STStyle style) {
        int cornerRadius = style.getBorderRadius();

        float insetWidth = style.getBorderWidth();

        String backgroundColor = style.getBackgroundColor();
        int color;

        if (!TextUtils.isEmpty(backgroundColor)) {
            color = ColorParser.parseColor(backgroundColor);
        } else {
            color = Color.TRANSPARENT;
        }

        return new RoundedColorDrawable(color, cornerRadius, insetWidth);
    }

    private RoundedColorDrawable(int color, int radius, float insetWidth) {
        super(color);

        this.cornerRadius = radius;
        this.insetWidth = insetWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        int maxTextureSize = ActivityEngineRegistry.maxTextureSize;
        // A canvas wider or taller than this limit skips the buffer and falls back to the
        // square-cornered color fill.
        boolean maxTextureSizeOk = canvas.getWidth() <= maxTextureSize && canvas.getHeight() <= maxTextureSize;


        if (cornerRadius <= 0 || !maxTextureSizeOk) {
            super.draw(canvas);
            return;
        }

        // The buffer is rebuilt only when it is missing or the canvas size changed; otherwise it
        // is reused and painted over.
        if (buffer == null ||
                (buffer.getWidth() != canvas.getWidth() || buffer.getHeight() != canvas.getHeight())) {
            buffer = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(buffer);
        }

        super.draw(bufferCanvas);

        if (shadowMask == null) {
            shadowMask = createMask(canvas.getWidth(), canvas.getHeight());
        }

        // Clears the buffer wherever the mask is opaque, that is outside the inset rounded rect,
        // so only the rounded shape keeps its color.
        bufferCanvas.drawBitmap(shadowMask, 0, 0, clearPaint);

        canvas.drawBitmap(buffer, 0, 0, drawPaint);
    }

    @Override
    public void invalidateSelf() {
        // Drops both cached bitmaps so the next draw recreates them from the current size and
        // scale.
        clearMask();
        clearBuffer();
        super.invalidateSelf();
    }

    private Bitmap createMask(int width, int height) {
        // Starts fully opaque, then has the rounded inner rect cleared, so only the corner and
        // edge area stays opaque. For example, insetWidth 4 at scale 1 gives an inner rect inset
        // 2px on each side.
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(mask);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width, height, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        float inset = scale * insetWidth / 2f;
        final RectF innerRect = new RectF(0 + inset, 0 + inset, width - inset, height - inset);
        final float radius = scale * cornerRadius;
        canvas.drawRoundRect(innerRect, radius, radius, paint);

        return mask;
    }

    private void clearBuffer() {
        buffer = null;
    }

    private void clearMask() {
        shadowMask = null;
    }

    public void setScale(float scale) {
        // Changes under 0.01 are ignored to avoid rebuilding bitmaps for tiny jitter; for example,
        // going from 1.0 to 1.005 keeps the old scale.
        if (Math.abs(this.scale - scale) > 0.01f) {
            this.scale = scale;
            clearMask();
            clearBuffer();
            invalidateSelf();
        }
    }

}
