/*
 * Stacks up to three layers built from one style: an optional shadow, a fill, then an optional
 * border, drawn in that order so the border ends up on top. References to each layer are kept so
 * color, scale and shadow calls reach them directly. Getters return 0 and setters do nothing when
 * their layer is absent.
 */
package com.raltalor.purple.storytellingengine.android.graphics;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.widget.style.STStyle;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class StyledLayerDrawable extends LayerDrawable {

	// [shadow]
	// [rounded-color]
	// [border-color]
	
	@Nullable
	private ShadowDrawable shadow;
	@Nullable
	private RoundedColorDrawable fill;
	@Nullable
	private BorderDrawable border;

    /**
     * Shadow and border are left out when their create returns null, giving one to three layers.
     * The fill is always added as returned.
     */
    public static StyledLayerDrawable create(StorytellingEngine engine, STStyle style) {
        ShadowDrawable shadow = ShadowDrawable.create(engine, style);
        RoundedColorDrawable fill = RoundedColorDrawable.create(engine, style);
        BorderDrawable border = BorderDrawable.create(engine, style);

        List<Drawable> layers = new ArrayList<>(3);

        if (shadow != null) {
            layers.add(shadow);
        }
        layers.add(fill);
        if (border != null) {
            layers.add(border);
        }

        StyledLayerDrawable styledLayerDrawable = new StyledLayerDrawable(layers.toArray(new Drawable[layers.size()]));
        // The layer fields are set after construction, because the private constructor only passes
        // the array to LayerDrawable.
        styledLayerDrawable.shadow = shadow;
        styledLayerDrawable.fill = fill;
        styledLayerDrawable.border = border;

        return styledLayerDrawable;
    }
	
	private StyledLayerDrawable(Drawable[] layers) {
		super(layers);
	}

	public int getFillColor() {
		return fill != null ? fill.getColor() : 0;
	}
	
	public void setFillColor(int color) {
		if (fill != null) {
			fill.setColor(color);
		}
	}
	
	public int getBorderColor() {
		return border != null ? border.getColor() : 0;
	}
	
	public void setBorderColor(int color) {
		if (border != null) {
			border.setColor(color);
		}
	}
	
	/**
	 * Affects only the shadow layer and does nothing when the style produced no shadow.
	 */
	public void clearShadow() {
		if (shadow != null) {
			shadow.cancel();
		}
	}
	
	/**
	 * Pushes the same scale to each present layer. The border ignores changes of 0.01 or less.
	 */
	public void setScale(float scale) {
		if (shadow != null) {
			shadow.setScale(scale);
		}
		if (fill != null) {
			fill.setScale(scale);
		}
		if (border != null) {
			border.setScale(scale);
		}
	}

	@Nullable
	public ShadowDrawable getShadow() {
		return shadow;
	}
}
