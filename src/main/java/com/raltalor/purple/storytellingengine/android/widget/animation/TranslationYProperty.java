/*
 * Animates a view's translationY through ScaledFloatProperty, so each animated value is multiplied
 * by the scale before View.setTranslationY and divided on read.
 */
package com.raltalor.purple.storytellingengine.android.widget.animation;

import android.view.View;

class TranslationYProperty extends ScaledFloatProperty<View> {

    TranslationYProperty() {
        super("translationY");
    }

    @Override
    public void setRawValue(View view, float rawValue) {
        view.setTranslationY(rawValue);
    }

    @Override
    protected float getRawValue(View view) {
        return view.getTranslationY();
    }

}
