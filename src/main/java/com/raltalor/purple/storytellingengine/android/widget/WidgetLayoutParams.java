package com.raltalor.purple.storytellingengine.android.widget;

import android.view.ViewGroup;

/**
 * Layout params of a widget view: size and position in unscaled stage units. Containers multiply
 * them by the controller's scale when they measure and place the view.
 */
public class WidgetLayoutParams extends ViewGroup.LayoutParams {

    /**
     * Offset in unscaled stage units, like width and height.
     */
    public int x;

    public int y;

    public WidgetLayoutParams(int width, int height, int x, int y) {
        super(width, height);
        this.x = x;
        this.y = y;
    }
}
