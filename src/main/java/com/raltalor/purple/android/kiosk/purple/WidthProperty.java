/*
 * Exposes a view's layout-params width as an Integer property that animators can drive. Values can
 * include LayoutParams constants such as MATCH_PARENT, which is -1.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

class WidthProperty extends Property<View, Integer> {

    WidthProperty() {
        super(Integer.class, "width");
    }

    @Override
    public Integer get(final View view) {
        return getWidth(view);
    }

    public Integer getWidth(final View view) {
        return view.getLayoutParams().width;
    }

    @Override
    public void set(final View view, final Integer value) {
        setWidth(view, value);
    }

    public void setWidth(final View view, final Integer value) {
        final ViewGroup.LayoutParams params = view.getLayoutParams();
        // Layout is requested only when the width actually changes, so repeated equal values cause
        // no relayout.
        if (params.width != value) {
            params.width = value;
            view.requestLayout();
        }
    }
}
