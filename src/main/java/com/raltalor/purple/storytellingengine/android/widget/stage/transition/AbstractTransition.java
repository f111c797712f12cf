/*
 * Holds the scenes, stage controller, direction and listener that a transition needs, and runs the
 * steps that every transition shares. Callers set these through chained setters and then call
 * perform(). perform() checks them and looks up the three views. It then either hands the views to
 * a subclass's doTransition or, when a view is missing, fires start and end at once. Subclasses
 * animate the views and call fireStartEvent and fireEndEvent, mostly from animator callbacks, so
 * the listener hears when the switch begins and when it finishes.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage.transition;

import com.raltalor.purple.storytellingengine.android.widget.scene.SceneController;
import com.raltalor.purple.storytellingengine.android.widget.scene.SceneView;
import com.raltalor.purple.storytellingengine.android.widget.stage.StageController;
import com.raltalor.purple.storytellingengine.android.widget.stage.StageView;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base transition class.
 */
public abstract class AbstractTransition<T extends STAbstractTransition> {
    private static final Logger logger = LoggerFactory.getLogger(AbstractTransition.class);
    /**
     * Parsed description of this transition; subclasses read their durations and colour from it.
     */
    protected final T model;
    @Nullable
    protected TransitionListener listener;
    protected StageController stageController;
    protected SceneController fromScene;
    protected SceneController toScene;
    /**
     * Defaults to FORWARDS; ParallaxTransition reads it to choose which scene is drawn on top and
     * which way each one slides.
     */
    protected Direction direction;

    protected AbstractTransition(final T model) {
        this.model = model;
        this.direction = Direction.FORWARDS;
    }

    /**
     * Each setter returns this, so a transition can be configured in a single chain before
     * perform().
     */
    public AbstractTransition<T> setListener(@Nullable final TransitionListener listener) {
        this.listener = listener;
        return this;
    }

    public AbstractTransition<T> setStageController(final StageController stageController) {
        this.stageController = stageController;
        return this;
    }

    public AbstractTransition<T> setFromScene(final SceneController sceneFrom) {
        this.fromScene = sceneFrom;
        return this;
    }

    public SceneController getFromScene() {
        return fromScene;
    }

    public AbstractTransition<T> setToScene(final SceneController sceneTo) {
        this.toScene = sceneTo;
        return this;
    }

    public SceneController getToScene() {
        return toScene;
    }

    public AbstractTransition<T> setDirection(final Direction direction) {
        this.direction = direction;
        return this;
    }

    public final AbstractTransition<T> perform() {
        // Throws IllegalStateException before any view is touched if the stage or a scene is
        // missing, or if both scenes are the same object.
        validate();

        StageView stageView = stageController.getStageView();
        // getSceneView is cast to SceneView, so a scene whose view is some other type fails here
        // with ClassCastException.
        SceneView fromSceneView = (SceneView) fromScene.getSceneView();
        SceneView toSceneView = (SceneView) toScene.getSceneView();
        // A missing view still produces a start event and an end event, so a listener that waits
        // for the end still receives it.
        if (fromSceneView == null || toSceneView == null || stageView == null) {
            logger.warn("Cannot perform transition with null views");
            fireStartEvent();
            fireEndEvent();
        } else {
            doTransition(stageView, fromSceneView, toSceneView);
        }

        return this;
    }

    public abstract void cancel();

    /**
     * Called internally to perform the transition.
     * 
     * @param stageView
     *            The stage view containing the two scene views.
     * @param fromSceneView
     *            The scene view to transition from.
     * @param toSceneView
     *            The scene view to transition to.
     */
    protected abstract void doTransition(final StageView stageView, @Nonnull final SceneView fromSceneView, @Nonnull final SceneView toSceneView);

    /**
     * Called internally to fire a transition start event to the {@link TransitionListener}.
     */
    protected void fireStartEvent() {
        logger.debug("fireTransitionStartEvent for transition {}", this);
        // Subclass cancel() methods set listener to null, so after a cancel no further events
        // reach the old listener.
        if (listener != null) {
            listener.onTransitionStart(this);
        }
    }

    /**
     * Called internally to fire a transition end event to the {@link TransitionListener}.
     */
    protected void fireEndEvent() {
        logger.debug("fireTransitionEndEvent for transition {}", this);
        if (listener != null) {
            listener.onTransitionEnd(this);
        }
    }

    /**
     * Ensures all fields have been set properly before starting the transition.
     */
    private void validate() {
        // This check runs before the null checks, so when both scenes are null the same-scene
        // message is the one thrown.
        if (toScene == fromScene) {
            throw new IllegalStateException(
                String.format("mFromScene and mToScene cannot be the same, mFromScene: %s, mToScene: %s", fromScene, toScene)
            );
        }

        if (stageController == null) {
            throw new IllegalStateException("mStage cannot be null");
        }

        if (fromScene == null) {
            throw new IllegalStateException("mFromScene cannot be null");
        }

        if (toScene == null) {
            throw new IllegalStateException("mToScene cannot be null");
        }
    }

    /**
     * Specifies the direction of a transition.
     */
    public enum Direction {
        FORWARDS, BACKWARDS
    }
}
