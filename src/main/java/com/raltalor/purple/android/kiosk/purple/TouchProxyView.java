/*
 * A view that passes touch events on to another target view. It shifts each event so coordinates
 * match the target, and handles the touch itself only when the target does not consume it.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import javax.annotation.Nullable;

public class TouchProxyView extends View {

    /**
     * When no target is set, every event goes to the normal View handling.
     */
    @Nullable
    private View targetView;

    public TouchProxyView(Context context) {
        super(context);
    }

    public TouchProxyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchProxyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TouchProxyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The work is done on a copy of the event, so the original stays untouched for the fallback
     * super call.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (targetView != null) {
            MotionEvent offsetEvent = MotionEvent.obtain(event);

            // If the proxy view is offset on the left side of the screen we make it the origin for the event.
            int left = getLeft();
            // The shift is applied only when the target starts further left than the proxy. For
            // example, with proxy left at 300 and target left at 0, a touch at x=20 reaches the
            // target as x=320.
            if (targetView.getLeft() < left) {
                offsetEvent.offsetLocation(left, 0);
            }

            // Only the horizontal position is adjusted, and the vertical position is passed
            // through as is.
            if (targetView.dispatchTouchEvent(offsetEvent)) {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public View getTargetView() {
        return targetView;
    }
}
