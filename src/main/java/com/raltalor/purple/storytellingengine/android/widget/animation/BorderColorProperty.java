/*
 * Exposes a view's border colour as an animatable Integer property named borderColor, reading and
 * writing it through a StyledLayerDrawable background.
 */
package com.raltalor.purple.storytellingengine.android.widget.animation;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Property;
import android.view.View;

import com.raltalor.purple.storytellingengine.android.graphics.StyledLayerDrawable;

class BorderColorProperty extends Property<View, Integer> {

    BorderColorProperty() {
        super(Integer.class, "borderColor");
    }

    @Override
    public Integer get(View view) {
        return getBorderColor(view);
    }

    @Override
    public void set(View view, Integer value) {
        setBorderColor(view, value);
    }

    public Integer getBorderColor(View view) {
        final Drawable background = view.getBackground();
        if (background instanceof StyledLayerDrawable) {
            return ((StyledLayerDrawable) background).getBorderColor();
        } else {
            // Any other background, including a null one, reports Color.RED instead of a real
            // border colour.
            return Color.RED;
        }
    }

    public void setBorderColor(View view, Integer color) {
        final Drawable background = view.getBackground();
        // Writes are ignored unless the background is a StyledLayerDrawable, so setting a colour
        // on a view with a plain background has no effect.
        if (background instanceof StyledLayerDrawable) {
            ((StyledLayerDrawable) background).setBorderColor(color);
        }
    }

}
