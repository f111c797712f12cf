/*
 * Animates a view's pivotX through ScaledFloatProperty, so each animated value is multiplied by
 * the scale before View.setPivotX and divided on read.
 */
package com.raltalor.purple.storytellingengine.android.widget.animation;

import android.view.View;

class PivotXProperty extends ScaledFloatProperty<View> {

    PivotXProperty() {
        super("pivotX");
    }

    @Override
    public void setRawValue(View view, float rawValue) {
        view.setPivotX(rawValue);
    }

    @Override
    protected float getRawValue(View view) {
        return view.getPivotX();
    }

}
