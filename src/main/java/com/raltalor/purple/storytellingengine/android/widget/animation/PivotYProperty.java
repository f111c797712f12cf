/*
 * Animates a view's pivotY through ScaledFloatProperty, so each animated value is multiplied by
 * the scale before View.setPivotY and divided on read.
 */
package com.raltalor.purple.storytellingengine.android.widget.animation;

import android.view.View;

class PivotYProperty extends ScaledFloatProperty<View> {

    PivotYProperty() {
        super("pivotY");
    }

    @Override
    public void setRawValue(View view, float rawValue) {
        view.setPivotY(rawValue);
    }

    @Override
    protected float getRawValue(View view) {
        return view.getPivotY();
    }

}
