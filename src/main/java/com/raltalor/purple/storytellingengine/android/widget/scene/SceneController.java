/*
 * Controls one scene: creates its SceneView and sizes it to the offered space when the scene model
 * has no width or height. Closed popups are kept out of the scene start. While started, the scene
 * listens to the widget manager for the signal outputs its signal inputs name. start adds one
 * listener per input after the base start, and stop removes them before the base stop. onSignal
 * turns each received value into a property of the scene view.
 */
package com.raltalor.purple.storytellingengine.android.widget.scene;

import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;
import com.raltalor.purple.storytellingengine.android.widget.STSignalInput;
import com.raltalor.purple.storytellingengine.android.widget.WidgetContainerController;
import com.raltalor.purple.storytellingengine.android.widget.WidgetManager;
import com.raltalor.purple.storytellingengine.android.widget.popup.PopupController;

import javax.annotation.Nullable;

/**
 * Controller of a scene: the widgets of one screen of a stage. While it runs, its signal inputs
 * follow the signal outputs they refer to.
 */
public class SceneController extends WidgetContainerController<STScene, SceneView> implements WidgetManager.SignalListener {

    public SceneController(StorytellingEngine engine, STScene widget,
                           @Nullable AbstractWidgetController<? extends STAbstractWidget, ? extends View> parentController) {
        super(engine, widget, parentController);
    }

    @Nullable
    public SceneView getSceneView() {
        return widgetView;
    }

    @Override
    protected SceneView createView(ViewGroup parent) {
        return new SceneView(parent.getContext(), this);
    }

    /**
     * A scene without its own size takes the size of the stage content.
     */
    @Override
    public int[] measure(View view, int widthMeasureSpec, int heightMeasureSpec) {
        // A width or height of zero or less makes the scene take the full size offered by the
        // spec. For example, a scene of width 0 in a 1080-pixel spec measures 1080 wide, and its
        // height stays as the base class computed it.
        int[] size = super.measure(view, widthMeasureSpec, heightMeasureSpec);
        if (view != null && view.getVisibility() != View.GONE) {
            if (widget.getWidth() <= 0) {
                size[0] = View.MeasureSpec.getSize(widthMeasureSpec);
            }
            if (widget.getHeight() <= 0) {
                size[1] = View.MeasureSpec.getSize(heightMeasureSpec);
            }
        }
        return size;
    }

    /**
     * Popups stay closed when the scene starts; they open on demand.
     */
    @Override
    protected boolean startsWithContainer(AbstractWidgetController<? extends STAbstractWidget, ? extends View> child) {
        // A child starts with the container only when the base class allows it and it is not a
        // popup that is currently closed; open popups and all other children follow the base rule.
        return super.startsWithContainer(child) && !(child instanceof PopupController && !((PopupController) child).isOpen());
    }

    @Override
    public void start() {
        super.start();
        WidgetManager widgetManager = engine.getWidgetManager();
        if (widgetManager != null) {
            // Listeners are added per output reference. stop removes them by reading the same
            // references from the same widget list.
            for (STSignalInput input : widget.getSignalInputs()) {
                widgetManager.addSignalListener(input.getOutputRef(), this);
            }
        }
    }

    @Override
    public void stop() {
        WidgetManager widgetManager = engine.getWidgetManager();
        if (widgetManager != null) {
            for (STSignalInput input : widget.getSignalInputs()) {
                widgetManager.removeSignalListener(input.getOutputRef(), this);
            }
        }
        super.stop();
    }

    @Override
    public void onSignal(String outputId, float value) {
        SceneView view = getSceneView();
        // Signals that arrive while there is no scene view are dropped.
        if (view == null) {
            return;
        }
        // Every input that names this output is applied, so one output can drive several
        // properties of the scene view. computeInputValue converts the raw value for each input
        // first.
        for (STSignalInput input : widget.getSignalInputs()) {
            if (outputId.equals(input.getOutputRef())) {
                WidgetManager.applyViewProperty(view, input.getProperty(), WidgetManager.computeInputValue(input, value));
            }
        }
    }
}
