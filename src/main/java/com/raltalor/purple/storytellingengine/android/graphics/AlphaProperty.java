package com.raltalor.purple.storytellingengine.android.graphics;

import android.util.Property;

/**
 * Property for a {@link ShadowDrawable}'s alpha value.
 */
class AlphaProperty extends Property<ShadowDrawable, Integer> {

    /**
     * Initializes an {@link AlphaProperty} object.
     */
    AlphaProperty() {
        // Makes the shadow alpha animatable by name; reading uses the field and writing goes
        // through setShadowAlpha.
        super(Integer.class, "AlphaProperty");
    }

    @Override
    public Integer get(ShadowDrawable shadowDrawable) {
        return shadowDrawable.alpha;
    }

    @Override
    public void set(ShadowDrawable shadowDrawable, Integer value) {
        shadowDrawable.setShadowAlpha(value);
    }

}
