package com.raltalor.purple.storytellingengine.android.widget;

import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

/**
 * Detects swipes on a widget view and fires the widget's swipe_left/right/up/down event. Taps
 * still reach the view's click handling; a recognised swipe consumes the gesture.
 */
class SwipeTouchListener implements View.OnTouchListener {

    private final AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller;

    private final Map<String, STEvent> swipeEvents;

    private final int touchSlop;

    private float downX;

    private float downY;

    SwipeTouchListener(AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller,
                       Map<String, STEvent> swipeEvents, int touchSlop) {
        this.controller = controller;
        this.swipeEvents = swipeEvents;
        this.touchSlop = touchSlop;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Lets the controller claim the gesture from scrolling parents while it moves.
        controller.onTouchEvent(view, event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // A view that takes no touches would not get the rest of the gesture; the view's
                // own touch handling still runs.
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                // Returning false leaves the down to the view's own handling, so a tap can still
                // become a click.
                return false;
            case MotionEvent.ACTION_UP: {
                // Down minus up, like the controller: positive means left or up.
                float dx = downX - event.getX();
                float dy = downY - event.getY();
                // Ties count as vertical: dx 50 and dy -50 give amount -50 and swipe_down.
                boolean horizontal = Math.abs(dx) > Math.abs(dy);
                // Truncated to whole pixels. Down at x 300 and up at x 180 gives dx 120, a
                // horizontal amount of 120 and swipe_left.
                int amount = (int) (horizontal ? dx : dy);
                // Only a move longer than touchSlop in the dominant direction counts, and the
                // controller can still refuse it.
                if (Math.abs(amount) > touchSlop && controller.canSwipe(horizontal, amount)) {
                    STEvent swipe = swipeEvents.get(eventName(horizontal, amount));
                    if (swipe != null) {
                        // The swipe takes the place of a click.
                        view.setPressed(false);
                        WidgetEvents.fire(controller, swipe);
                        return true;
                    }
                }
                // Short moves and swipes without a matching event return false, so the view may
                // still treat the up as a click.
                return false;
            }
            default:
                return false;
        }
    }

    private static String eventName(boolean horizontal, int amount) {
        if (horizontal) {
            return amount > 0 ? "swipe_left" : "swipe_right";
        }
        return amount > 0 ? "swipe_up" : "swipe_down";
    }
}
