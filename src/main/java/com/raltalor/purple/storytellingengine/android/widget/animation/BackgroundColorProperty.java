/*
 * Exposes a view's background fill colour as an animatable Integer property named backgroundColor,
 * reading and writing it through a StyledLayerDrawable background.
 */
package com.raltalor.purple.storytellingengine.android.widget.animation;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.View;

import com.raltalor.purple.storytellingengine.android.graphics.StyledLayerDrawable;

class BackgroundColorProperty extends Property<View, Integer> {

    BackgroundColorProperty() {
        super(Integer.class, "backgroundColor");
    }

    @Override
    public Integer get(View view) {
        return getBackgroundColor(view);
    }

    @Override
    public void set(View view, Integer value) {
        setBackgroundColor(view, value);
    }

    public Integer getBackgroundColor(View view) {
        final Drawable background = view.getBackground();
        if (background instanceof StyledLayerDrawable) {
            return ((StyledLayerDrawable) background).getFillColor();
        } else {
            // Any other background, including a null one, reports Color.RED instead of a real fill
            // colour.
            return Color.RED;
        }
    }

    public void setBackgroundColor(View view, Integer color) {
        final Drawable background = view.getBackground();
        // Writes are ignored unless the background is a StyledLayerDrawable, so setting a colour
        // on a view with a plain background has no effect.
        if (background instanceof StyledLayerDrawable) {
            ((StyledLayerDrawable) background).setFillColor(color);
        }
    }

}
