/*
 * Animates a view's translationX through ScaledFloatProperty, so each animated value is multiplied
 * by the scale before View.setTranslationX and divided on read.
 */
package com.raltalor.purple.storytellingengine.android.widget.animation;

import android.view.View;

class TranslationXProperty extends ScaledFloatProperty<View> {

    TranslationXProperty() {
        super("translationX");
    }

    @Override
    public void setRawValue(View view, float rawValue) {
        view.setTranslationX(rawValue);
    }

    @Override
    protected float getRawValue(View view) {
        return view.getTranslationX();
    }

}
