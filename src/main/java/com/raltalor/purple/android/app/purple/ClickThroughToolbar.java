/*
 * A toolbar that by default lets touch events pass through to whatever lies beneath it.
 * setClickThrough(false) restores normal toolbar touch handling.
 */
package com.raltalor.purple.android.app.purple;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ClickThroughToolbar extends Toolbar {

    /**
     * Starts true, so even a toolbar inflated from a layout passes touches through until told
     * otherwise.
     */
    private boolean clickThrough = true;

    public ClickThroughToolbar(Context context) {
        super(context);
    }

    public ClickThroughToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickThroughToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // While click-through is on, touches are not consumed and reach the views below.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return clickThrough ? false : super.onTouchEvent(event);
    }

    /**
     * Takes effect on the next touch event, since onTouchEvent reads the flag every time.
     */
    public void setClickThrough(boolean clickThrough) {
        this.clickThrough = clickThrough;
    }
}
