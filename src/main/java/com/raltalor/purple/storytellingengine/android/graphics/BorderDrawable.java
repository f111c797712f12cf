/*
 * Draws a stroked rounded-rectangle border over the whole canvas, taking color, corner radius,
 * stroke width and scale from a BorderState that getConstantState returns. create builds one from
 * a style only when the border width is positive. Each setter writes into the state and calls
 * invalidateSelf only when the value really changes. mutate swaps in a private copy of the state
 * once, so later setter calls do not write into a state handed out earlier.
 */
package com.raltalor.purple.storytellingengine.android.graphics;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.util.ColorParser;
import com.raltalor.purple.storytellingengine.android.widget.style.STStyle;

import javax.annotation.Nullable;

public class BorderDrawable extends Drawable {

    private final Paint paint;

    private BorderState state;

    private boolean mutated;

    /**
     * Returns null when the style's border width is 0 or less. Otherwise the drawable starts at
     * scale 1.
     */
    @Nullable
    public static BorderDrawable create(StorytellingEngine engine, STStyle style) {
        BorderDrawable drawable = null;
        int linesize = style.getBorderWidth();
        if (linesize > 0) {
            String borderColor = style.getBorderColor();
            // Without a border color the color is 0, fully transparent.
            int color = !TextUtils.isEmpty(borderColor) ? ColorParser.parseColor(borderColor) : 0;
            int cornerRadius = style.getBorderRadius();
            int borderline = style.getBorderWidth();
            drawable = new BorderDrawable(color, cornerRadius, borderline, 1.0f);
        }
        return drawable;
    }

    public BorderDrawable(int color, int cornerRadius, int strokeWidth, float scale) {
        this.state = new BorderState();
        // Flag value 3 combines Paint.ANTI_ALIAS_FLAG and Paint.FILTER_BITMAP_FLAG.
        this.paint = new Paint(3);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setAntiAlias(true);
        setColor(color);
        setCornerRadius(cornerRadius);
        setStrokeWidth(strokeWidth);
        setScale(scale);
    }

    public void draw(Canvas canvas) {
        // Scale multiplies both stroke width and corner radius. For example, stroke 2 at scale 1.5
        // draws 3 pixels wide, and a result of 0 or less draws nothing.
        float borderWidth = this.state.strokeWidth * this.state.scale;
        if (borderWidth > 0.0f) {
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            float effectiveCornerRadius = this.state.cornerRadius * this.state.scale;
            this.paint.setColor(this.state.color);
            this.paint.setStrokeWidth(borderWidth);
            // A stroke is centered on its path, so insetting the rectangle by half the width keeps
            // the whole line inside the canvas. For example, width 4 on a 100x50 canvas gives the
            // rectangle (2, 2, 98, 48).
            float inset = borderWidth / 2.0f;
            canvas.drawRoundRect(new RectF(inset + 0.0f, inset + 0.0f, ((float) width) - inset, ((float) height) - inset), effectiveCornerRadius, effectiveCornerRadius, this.paint);
        }
    }

    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    public void setColorFilter(ColorFilter cf) {
        this.paint.setColorFilter(cf);
    }

    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since both the border and its rounded corners leave
        // pixels partly covered.
        return -3;
    }

    public ConstantState getConstantState() {
        return this.state;
    }

    public Drawable mutate() {
        // Copies the state only on the first call, and only when the superclass mutate returns
        // this drawable.
        if (!(this.mutated || super.mutate() != this)) {
            this.state = new BorderState(this.state);
            this.mutated = true;
        }
        return this;
    }

    public void setColor(int color) {
        if (this.state.color != color) {
            this.state.color = color;
            invalidateSelf();
        }
    }

    public int getColor() {
        return this.state.color;
    }

    public void setCornerRadius(int cornerRadius) {
        if (this.state.cornerRadius != cornerRadius) {
            this.state.cornerRadius = cornerRadius;
            invalidateSelf();
        }
    }

    public void setStrokeWidth(int strokeWidth) {
        if (this.state.strokeWidth != strokeWidth) {
            this.state.strokeWidth = strokeWidth;
            invalidateSelf();
        }
    }

    public void setScale(float scale) {
        // Changes of 0.01 or less are ignored, so moving from 1.0 to 1.005 neither stores the
        // value nor redraws.
        if (Math.abs(this.state.scale - scale) > 0.01f) {
            this.state.scale = scale;
            invalidateSelf();
        }
    }
}
