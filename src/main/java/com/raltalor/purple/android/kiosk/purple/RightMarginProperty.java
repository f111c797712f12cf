/*
 * Exposes a view's right margin as an Integer property that animators can drive. The view's layout
 * params must be MarginLayoutParams, or get and set throw ClassCastException.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

class RightMarginProperty extends Property<View, Integer> {

    RightMarginProperty() {
        super(Integer.class, "rightMargin");
    }

    @Override
    public Integer get(final View view) {
        return getRightMargin(view);
    }

    public Integer getRightMargin(final View view) {
        return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).rightMargin;
    }

    @Override
    public void set(final View view, final Integer value) {
        setRightMargin(view, value);
    }

    public void setRightMargin(final View view, final Integer value) {
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Layout is requested only when the margin actually changes, so repeated equal values
        // cause no relayout.
        if (layoutParams.rightMargin != value) {
            layoutParams.rightMargin = value;
            view.requestLayout();
        }
    }
}
