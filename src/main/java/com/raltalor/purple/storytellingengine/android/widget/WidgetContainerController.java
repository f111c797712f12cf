/*
 * Builds and drives the child controllers of a container widget. The constructor turns each child
 * widget into a controller through the configured factory and registers it with the widget
 * manager. setupView then attaches the child views sorted by z and installs tap handling, and
 * loadContent loads all children and reports completion once the last one is ready. Lifecycle
 * calls reach the children in a fixed order around the superclass call: after the container on
 * start and resume, and before it on pause, stop, unload and destroy. All of these share the one
 * ordered controllers map.
 */
package com.raltalor.purple.storytellingengine.android.widget;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.StorytellingState;
import com.raltalor.purple.storytellingengine.android.WidgetControllerFactory;
import com.raltalor.purple.storytellingengine.android.widget.animation.AnimationController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controller of a widget that holds child widgets (scene, popup). It creates the child
 * controllers through the config's controller factory, adds their views in z order, loads them
 * and hands every lifecycle step, the scale and the saved state down to them.
 */
public abstract class WidgetContainerController<W extends STWidgetContainer, V extends ViewGroup> extends AbstractWidgetController<W, V> {

    private static final Logger logger = LoggerFactory.getLogger(WidgetContainerController.class);

    /**
     * Child controllers in document order, keyed by widget id.
     */
    private final Map<String, AbstractWidgetController<? extends STAbstractWidget, ? extends View>> controllers = new LinkedHashMap<>();

    protected WidgetContainerController(StorytellingEngine engine, W widget,
                                        @Nullable AbstractWidgetController<? extends STAbstractWidget, ? extends View> parentController) {
        super(engine, widget, parentController);
        // Child controllers exist from construction on, before any view is set up or any content
        // is loaded.
        createChildControllers();
    }

    private void createChildControllers() {
        WidgetControllerFactory factory = engine.getConfig().getWidgetControllerFactory();
        List<STWidget> children = widget.getChildren();
        for (int i = 0; i < children.size(); i++) {
            STWidget child = children.get(i);
            AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller = factory.createController(engine, child, this);
            // A child that the factory has no controller for is skipped with a warning, so it gets
            // no view and no place in the map.
            if (controller == null) {
                logger.warn("No controller for widget {}", child);
                continue;
            }
            // Widgets without an id still get a slot of their own.
            String key = child.getId() != null ? child.getId() : widget.getId() + "#" + i;
            controllers.put(key, controller);
            WidgetManager widgetManager = engine.getWidgetManager();
            // Registration is skipped when the engine has no widget manager.
            if (widgetManager != null) {
                widgetManager.register(controller);
            }
        }
    }

    /**
     * The child controllers in document order, keyed by widget id.
     */
    public Map<String, AbstractWidgetController<? extends STAbstractWidget, ? extends View>> getControllers() {
        // A read-only view over the live map, so it reflects later changes but cannot be changed
        // through it.
        return Collections.unmodifiableMap(controllers);
    }

    /**
     * Returns the controller whose view is the given child view, or null.
     */
    @Nullable
    public AbstractWidgetController<? extends STAbstractWidget, ? extends View> findControllerForView(View child) {
        for (AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller : controllers.values()) {
            // Matches by identity in document order, and returns null when no child owns the view.
            if (controller.getWidgetView() == child) {
                return controller;
            }
        }
        return null;
    }

    /**
     * The view group the child views are added to; the widget view itself unless a subclass
     * wraps its children.
     */
    protected ViewGroup getContainerView() {
        return widgetView;
    }

    @Override
    protected void setupView(View view, ViewGroup parent) {
        super.setupView(view, parent);
        ViewGroup container = getContainerView();
        // Children are added by ascending z index; equal z keeps the document order.
        List<AbstractWidgetController<? extends STAbstractWidget, ? extends View>> ordered = new ArrayList<>(controllers.values());
        // Collections.sort is stable, so ties keep document order. Example: children A with z 2, B
        // with z 0 and C with z 2 are added as B, A, C, which puts A and C above B.
        Collections.sort(ordered, new Comparator<AbstractWidgetController<? extends STAbstractWidget, ? extends View>>() {
            @Override
            public int compare(AbstractWidgetController<? extends STAbstractWidget, ? extends View> a,
                               AbstractWidgetController<? extends STAbstractWidget, ? extends View> b) {
                return a.getWidget().getZ() < b.getWidget().getZ() ? -1
                        : (a.getWidget().getZ() == b.getWidget().getZ() ? 0 : 1);
            }
        });
        for (AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller : ordered) {
            View childView = controller.attachView(container);
            // Only views that attachView left without a parent are added here, because adding a
            // view that already has a parent throws.
            if (childView.getParent() == null) {
                container.addView(childView);
            }
            // Controllers with their own click handling (e.g. a nested stage) keep it.
            if (!childView.hasOnClickListeners()) {
                // install decides from tangibility, actions and the tap event whether the view
                // gets a click listener or only becomes clickable.
                TapListener.install(controller, childView);
            }
        }
    }

    /**
     * Loads every child and reports the content loaded once the last child is ready.
     */
    @Override
    protected void loadContent(@Nullable StorytellingState state, final ContentLoader loader) {
        // The container's own saved state is looked up under its widget id and restored before any
        // child loads. The children then receive this sub-state, or null when there is none.
        final StorytellingState ownState = state != null ? state.getState(widget.getId()) : null;
        if (ownState != null) {
            onRestoreState(ownState);
        }
        final List<AbstractWidgetController<? extends STAbstractWidget, ? extends View>> children = new ArrayList<>(controllers.values());
        if (children.isEmpty()) {
            // With no children, no callback would ever fire, so completion is reported at once.
            loader.onContentLoaded();
            return;
        }
        // Example: with three children the count goes 3, 2, 1, 0, and onContentLoaded runs only on
        // the third onReady; one shared callback serves all the children.
        final AtomicInteger pending = new AtomicInteger(children.size());
        LoadCallback childCallback = new LoadCallback() {
            @Override
            protected void onReady() {
                if (pending.decrementAndGet() == 0) {
                    loader.onContentLoaded();
                }
            }
        };
        for (AbstractWidgetController<? extends STAbstractWidget, ? extends View> child : children) {
            child.loadWithState(ownState, childCallback);
        }
    }

    @Override
    public void setScale(float scale) {
        // The same scale goes to every child, whatever its state.
        super.setScale(scale);
        for (AbstractWidgetController<? extends STAbstractWidget, ? extends View> child : controllers.values()) {
            child.setScale(scale);
        }
    }

    /**
     * Starts the children and fires their enter event.
     */
    @Override
    public void start() {
        super.start();
        for (AbstractWidgetController<? extends STAbstractWidget, ? extends View> child : controllers.values()) {
            // Children in any other state are neither started nor sent the enter event; enter
            // fires only after the child has started.
            if (startsWithContainer(child)) {
                child.start();
                WidgetEvents.fire(child, WidgetEvents.ENTER);
            }
        }
    }

    /**
     * Whether a child starts and stops together with this container; popups open on demand.
     */
    protected boolean startsWithContainer(AbstractWidgetController<? extends STAbstractWidget, ? extends View> child) {
        AbstractWidgetController.WidgetState state = child.getState();
        return state == WidgetState.READY || state == WidgetState.PAUSED || state == WidgetState.RUNNING;
    }

    @Override
    public void pause() {
        // Children are paused before the container, but only those that are RUNNING or READY; each
        // one paused here has its animations paused with it.
        for (AbstractWidgetController<? extends STAbstractWidget, ? extends View> child : controllers.values()) {
            WidgetState state = child.getState();
            if (state == WidgetState.RUNNING || state == WidgetState.READY) {
                child.pause();
                for (AnimationController animation : child.getAnimations()) {
                    animation.pause();
                }
            }
        }
        super.pause();
    }

    @Override
    public void resume() {
        // Mirror of pause: the container resumes first, then only the children still PAUSED,
        // together with their animations.
        super.resume();
        for (AbstractWidgetController<? extends STAbstractWidget, ? extends View> child : controllers.values()) {
            if (child.getState() == WidgetState.PAUSED) {
                child.resume();
                for (AnimationController animation : child.getAnimations()) {
                    animation.resume();
                }
            }
        }
    }

    /**
     * Stops the children and rewinds their animations, so they enter again from the start.
     */
    @Override
    public void stop() {
        for (AbstractWidgetController<? extends STAbstractWidget, ? extends View> child : controllers.values()) {
            WidgetState state = child.getState();
            // Children in any other state are skipped; the container itself stops only after all
            // of its children.
            if (state == WidgetState.RUNNING || state == WidgetState.PAUSED || state == WidgetState.READY) {
                child.stop();
                for (AnimationController animation : child.getAnimations()) {
                    animation.stop();
                }
            }
        }
        super.stop();
    }

    @Override
    public void unload() {
        for (AbstractWidgetController<? extends STAbstractWidget, ? extends View> child : controllers.values()) {
            // Destroyed children are not unloaded again, and every other child unloads before the
            // container does.
            if (child.getState() != WidgetState.DESTROYED) {
                child.unload();
            }
        }
        super.unload();
    }

    @Override
    public void destroy() {
        WidgetManager widgetManager = engine.getWidgetManager();
        // Every child is unregistered from the widget manager, including one that is already
        // destroyed, so none stays registered once the container is gone.
        for (AbstractWidgetController<? extends STAbstractWidget, ? extends View> child : controllers.values()) {
            if (child.getState() != WidgetState.DESTROYED) {
                child.destroy();
            }
            if (widgetManager != null) {
                widgetManager.unregister(child);
            }
        }
        ViewGroup container = getContainerView();
        // Child views are detached from the container before the superclass destroy runs.
        if (container != null) {
            container.removeAllViews();
        }
        super.destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (AbstractWidgetController<? extends STAbstractWidget, ? extends View> child : controllers.values()) {
            // Forwarded to every child whatever its state; the container does nothing else with
            // the result.
            child.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBoundsChanged(Rect bounds) {
        for (AbstractWidgetController<? extends STAbstractWidget, ? extends View> child : controllers.values()) {
            // Each child gets the container's own bounds unchanged, not a part of them.
            child.setBounds(bounds);
        }
    }

    /**
     * Saves every child's state into this container's state.
     */
    @Override
    public void onSaveState(StorytellingState state) {
        for (AbstractWidgetController<? extends STAbstractWidget, ? extends View> child : controllers.values()) {
            // Children save into the state object given here; the container saves nothing of its
            // own.
            child.saveState(state);
        }
    }

    @Override
    protected void releaseResources() {
    }
}
