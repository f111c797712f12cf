package com.raltalor.purple.storytellingengine.android;

import android.view.View;

import com.raltalor.purple.storytellingengine.android.view.StorytellingView;
import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;
import com.raltalor.purple.storytellingengine.android.widget.WidgetManager;
import com.raltalor.purple.storytellingengine.android.widget.stage.StageController;
import com.raltalor.purple.storytellingengine.android.widget.stage.transition.TransitionManager;

import javax.annotation.Nullable;

/**
 * The StorytellingEngine is the main orchestrator.
 */
public interface StorytellingEngine {

    /**
     * Loads a file.
     *
     * @param file name of the file
     */
    void loadFile(String file);

    /**
     * Loads a file with provided {@link StorytellingState}.
     *
     * @param file  name of the file
     * @param state state to restore
     */
    void loadFileWithState(String file, @Nullable StorytellingState state);

    void resume();

    void pause();

    void stop();

    void destroy();

    void start();

    /**
     * Registers a custom {@link AbstractWidgetController}.
     *
     * @param widgetController the {@link AbstractWidgetController} to register
     */
    @SuppressWarnings("WeakerAccess")
    void registerWidgetController(AbstractWidgetController<? extends STAbstractWidget, ? extends View> widgetController);

    /**
     * Return widget by the given id, or {@code null} if no widget with the given id exists or
     * is not created yet.
     *
     * @param widgetId {@code String}
     * @param <T>      the return type
     * @return widget or {@code null}
     */
    @Nullable
    @SuppressWarnings("unchecked")
    <T> T getWidget(String widgetId);

    AbstractWidgetController<? extends STAbstractWidget, ? extends View> getWidgetController(String widgetId);

    StorytellingState getState();

    void restoreState(StorytellingState state);

    StorytellingConfig getConfig();

    /**
     * Returns the root view of this engine.
     */
    StorytellingView getView();

    /**
     * Returns the engine core of this engine.
     */
    ActivityEngineRegistry getEngineCore();

    boolean isReady();

    boolean isPlaying();

    boolean isPaused();

    /**
     * Returns whether the engine is destroyed.
     *
     * @return {@code true} if the engine is destroyed
     */
    boolean isDestroyed();

    /**
     * Returns the transition manager of this engine.
     *
     * @return the transition manager
     */
    TransitionManager getTransitionManager();

    /**
     * Returns the scene manager of this engine.
     *
     * @return the scene manager
     */
    ThreadManager getSceneManager();

    /**
     * Returns the stage controller of this engine.
     *
     * @return the stage controller
     */
    StageController getStageController();

    /**
     * Returns the log of this engine.
     *
     * @return the log
     */
    StorytellingLog getLog();

    /**
     * Returns the widget manager of this engine.
     *
     * @return the widget manager
     */
    WidgetManager getWidgetManager();
}
