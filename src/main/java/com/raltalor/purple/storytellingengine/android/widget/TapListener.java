package com.raltalor.purple.storytellingengine.android.widget;

import android.view.View;

import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Click handling of a widget view: runs the activate actions of a clickable widget (and its
 * deactivate actions on every second tap, when it has some) and fires the widget's tap event.
 */
public final class TapListener implements View.OnClickListener {

    private final AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller;

    /**
     * Toggle state of this listener. A listener created by install starts with the primary
     * actions.
     */
    private boolean activated;

    private TapListener(AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller) {
        this.controller = controller;
    }

    /**
     * Sets up the view's touch handling from the widget's tangibility, actions and events.
     */
    public static void install(AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller, View view) {
        STAbstractWidget widget = controller.getWidget();
        STWidget.TangibilityType tangibility = widget instanceof STWidget
                ? ((STWidget) widget).getTangibilityOptions() : STWidget.TangibilityType.DEFAULT;
        // Intangible views get no listener and are not clickable, so touches pass to the views
        // below.
        if (tangibility == STWidget.TangibilityType.INTANGIBLE) {
            view.setClickable(false);
            return;
        }
        // DEFAULT and TANGIBLE both install the listener when there are actions or a tap event.
        boolean clickable = widget instanceof STClickableWidget && ((STClickableWidget) widget).isClickable();
        if (clickable || WidgetEvents.find(widget, WidgetEvents.TAP) != null) {
            view.setOnClickListener(new TapListener(controller));
        } else if (tangibility == STWidget.TangibilityType.TANGIBLE) {
            // Takes the touches without doing anything, so nothing below reacts.
            view.setClickable(true);
        }
    }

    @Override
    public void onClick(View v) {
        STAbstractWidget widget = controller.getWidget();
        if (widget instanceof STClickableWidget) {
            STClickableWidget clickable = (STClickableWidget) widget;
            boolean toggles = !clickable.getSecondaryActions().isEmpty();
            // With secondary actions the taps alternate: primary, secondary, primary again.
            // Without them every tap runs the primary list and the flag never changes.
            List<StorytellingAction> actions = activated && toggles
                    ? clickable.getSecondaryActions() : clickable.getPrimaryActions();
            if (toggles) {
                activated = !activated;
            }
            // Iterates over a copy, so an action that changes the widget's action list does not
            // disturb this loop.
            for (StorytellingAction action : new ArrayList<>(actions)) {
                controller.runAction(action);
            }
        }
        // Fires on every click, after the actions, also for widgets that are not
        // STClickableWidget.
        WidgetEvents.fire(controller, WidgetEvents.TAP);
    }
}
