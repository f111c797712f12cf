package com.raltalor.purple.storytellingengine.android.widget;

import android.view.View;

import com.raltalor.purple.storytellingengine.android.widget.animation.AnimationController;

/**
 * Fires named widget events: plays the key-frame animation built for the event and runs the
 * event's other actions.
 */
public final class WidgetEvents {

    /**
     * Event names are matched case-sensitively against STEvent.getName().
     */
    public static final String ENTER = "enter";

    public static final String TAP = "tap";

    private WidgetEvents() {
    }

    /**
     * Returns the event of the widget with the given name, or null.
     */
    public static STEvent find(STAbstractWidget widget, String eventName) {
        // Returns the first event with the name if several share it. eventName must not be null,
        // since equals is called on it.
        for (STEvent event : widget.getEvents()) {
            if (eventName.equals(event.getName())) {
                return event;
            }
        }
        return null;
    }

    /**
     * Fires the event with the given name on the controller; returns false if the widget has no
     * such event.
     */
    public static boolean fire(AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller,
                               String eventName) {
        STEvent event = find(controller.getWidget(), eventName);
        if (event == null) {
            return false;
        }
        fire(controller, event);
        return true;
    }

    /**
     * Starts the animation built for the event (its key frames) and runs its actions.
     */
    public static void fire(AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller,
                            STEvent event) {
        // Events without key frames have no animation; their actions still run.
        AnimationController animation = controller.getAnimation(event.getName());
        if (animation != null) {
            animation.start();
        }
        // Called after start() returns, without waiting for the animation to end.
        controller.runEvent(event);
    }
}
