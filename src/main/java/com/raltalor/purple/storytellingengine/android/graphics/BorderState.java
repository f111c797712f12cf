/*
 * Holds the border's color, corner radius, stroke width and scale, with scale defaulting to 1. The
 * copy constructor backs BorderDrawable.mutate, and newDrawable builds a fresh BorderDrawable from
 * the current values.
 */
package com.raltalor.purple.storytellingengine.android.graphics;

import android.graphics.drawable.Drawable;

final class BorderState extends Drawable.ConstantState {
    private int changingConfigurations;
    int color;
    int cornerRadius;
    int strokeWidth;
    float scale = 1.0f;

    BorderState() {
    }

    BorderState(BorderState state) {
        this.color = state.color;
        this.cornerRadius = state.cornerRadius;
        this.strokeWidth = state.strokeWidth;
        this.changingConfigurations = state.changingConfigurations;
        this.scale = state.scale;
    }

    public Drawable newDrawable() {
        return new BorderDrawable(this.color, this.cornerRadius, this.strokeWidth, this.scale);
    }

    public int getChangingConfigurations() {
        return this.changingConfigurations;
    }
}
