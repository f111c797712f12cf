/*
 * Runs one storytelling app inside an activity registry. It loads a page's stage in the
 * background, attaches that stage's view to its own StorytellingView, and drives play, pause, stop
 * and teardown through the stage controller. Every change of engineState goes through setState,
 * which reports the matching event to the configured EngineListener. The per-engine service
 * objects live in the properties map; initServices fills it once and getWidget looks them up by
 * key. A load passes through loadFileWithState, PageLoadTask, showStage and then a ready callback
 * that sets READY.
 */
package com.raltalor.purple.storytellingengine.android;

import android.view.View;

import com.raltalor.purple.storytellingengine.android.graphics.AssetBitmapLoader;
import com.raltalor.purple.storytellingengine.android.provider.AssetTypefaceProvider;
import com.raltalor.purple.storytellingengine.android.provider.StylesheetLoader;
import com.raltalor.purple.storytellingengine.android.view.StorytellingView;
import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;
import com.raltalor.purple.storytellingengine.android.widget.WidgetManager;
import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;
import com.raltalor.purple.storytellingengine.android.widget.stage.STStage;
import com.raltalor.purple.storytellingengine.android.widget.stage.StageController;
import com.raltalor.purple.storytellingengine.android.widget.stage.transition.TransitionManager;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StorytellingEngineImpl implements StorytellingEngine {
    static final Logger logger = LoggerFactory.getLogger(StorytellingEngineImpl.class);
    /**
     * Holds the services built by initServices; destroy empties it, so a later load builds them
     * again.
     */
    private final Map<String, Object> properties = new HashMap();
    private final StorytellingConfig config;
    private final Map<String, AbstractWidgetController<? extends STAbstractWidget, ? extends View>> widgetControllers;
    private final TransitionManager transitionManager;
    private final StorytellingView view;
    private final StorytellingLog log;
    private final ActivityEngineRegistry registry;
    private WidgetManager widgetManager;
    @Nullable
    private StageController stageController;
    private EngineState engineState;
    @Nullable
    private String pageName;
    @Nullable
    private StorytellingState state;
    /**
     * The load in progress; it is cleared when it shows a stage, when it fails, or when destroy
     * cancels it.
     */
    @Nullable
    private PageLoadTask loader;

    StorytellingEngineImpl(ActivityEngineRegistry registry, StorytellingConfig config) {
        super();
        this.engineState = EngineState.UNLOADED;
        this.registry = registry;
        this.config = config;
        this.transitionManager = new TransitionManager();
        this.log = new StorytellingLog();
        this.view = new StorytellingView(registry.getContext(), this);
        this.widgetControllers = new HashMap();
    }

    @Override
    public void loadFile(String pageName) {
        this.loadFileWithState(pageName, null);
    }

    @Override
    public void loadFileWithState(String pageName, @Nullable StorytellingState state) {
        // pageName and state must be stored before setState, because the LOADING event reports
        // pageName and showStage later reads state.
        this.pageName = pageName;
        this.state = state;
        this.setState(EngineState.LOADING);
        this.loader = new PageLoadTask(this, pageName);
        // getSceneManager returns the registry's ThreadManager, so the load runs on its executor
        // named LoadPageExecutorThread.
        this.loader.executeOnExecutor(this.getSceneManager().getSingleThreadExecutor("LoadPageExecutorThread"));
    }

    @Override
    public void start() {
        // Starting is allowed only from READY; in any other state the call does nothing and no
        // event fires.
        if (this.engineState == EngineState.READY) {
            if (this.stageController != null) {
                this.stageController.start();
            }

            this.setState(EngineState.RUNNING);
        }

    }

    @Override
    public void resume() {
        if (this.engineState == EngineState.PAUSED) {
            if (this.stageController != null) {
                this.stageController.resume();
            }

            this.setState(EngineState.RUNNING);
        }

    }

    @Override
    public void pause() {
        if (this.engineState == EngineState.RUNNING) {
            if (this.stageController != null) {
                this.stageController.pause();
            }

            this.setState(EngineState.PAUSED);
        }

    }

    @Override
    public void stop() {
        // Unlike the other transitions, stop runs from any state; the listener hears
        // onEngineStopped only if the engine was RUNNING, so stopping while PAUSED reports
        // nothing.
        if (this.stageController != null) {
            this.stageController.stop();
        }

        this.setState(EngineState.READY);
    }

    @Override
    public void destroy() {
        // DESTROYED is set and reported first. Then the handler thread named by the app name is
        // quit, the pending load is cancelled with interruption, the stage is torn down, and the
        // engine leaves its registry.
        this.setState(EngineState.DESTROYED);
        if (this.registry != null) {
            this.registry.getServices().quitHandlerThread(this.getConfig().getAppName());
        }

        if (this.loader != null) {
            this.loader.cancel(true);
            this.loader = null;
        }

        if (this.stageController != null) {
            this.stageController.stop();
            this.stageController.unload();
            this.stageController.destroy();
        }

        if (this.view != null) {
            this.view.removeAllViews();
        }

        if (this.config != null) {
            String appName = this.config.getAppName();
            if (this.registry != null) {
                this.registry.removeEngine(appName);
            }
        }

        this.properties.clear();
    }

    @Override
    public StorytellingConfig getConfig() {
        return this.config;
    }

    @Override
    public TransitionManager getTransitionManager() {
        return this.transitionManager;
    }

    @Override
    public ThreadManager getSceneManager() {
        return this.registry.getServices();
    }

    @Override
    @Nullable
    public StageController getStageController() {
        return this.stageController;
    }

    @Override
    public StorytellingLog getLog() {
        return this.log;
    }

    @Override
    public WidgetManager getWidgetManager() {
        return this.widgetManager;
    }

    @Override
    public void registerWidgetController(AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller) {
        // Controllers are keyed by widget id; registering a second controller for the same id
        // replaces the first.
        this.widgetControllers.put(controller.getWidget().getId(), controller);
    }

    @Override
    public AbstractWidgetController<? extends STAbstractWidget, ? extends View> getWidgetController(String widgetId) {
        return this.widgetControllers.get(widgetId);
    }

    @Override
    public StorytellingState getState() {
        // Returns null when no stage has been shown yet; otherwise returns a fresh state object
        // filled in by the controller.
        StorytellingState result = null;
        if (this.stageController != null) {
            result = new StorytellingState();
            this.stageController.saveState(result);
        }

        return result;
    }

    @Override
    public void restoreState(StorytellingState state) {
        // Acts only once a stage exists. The stage is unloaded and reloaded from the saved state,
        // passing through LOADING, so the listener sees onEngineLoading and then onEngineLoaded.
        if (this.stageController != null) {
            this.stageController.unload();
            this.setState(EngineState.LOADING);
            this.stageController.loadWithState(state, new OwnerReadyCallback(this));
        }

    }

    @Override
    public <T> T getWidget(String key) {
        // The cast to the caller's type is unchecked; a missing key gives null, so callers such as
        // PageLoadTask check for it.
        return (T) (!this.properties.containsKey(key) ? null : this.properties.get(key));
    }

    @Override
    public StorytellingView getView() {
        return this.view;
    }

    @Override
    public ActivityEngineRegistry getEngineCore() {
        return this.registry;
    }

    @Override
    public boolean isReady() {
        return this.engineState == EngineState.READY;
    }

    @Override
    public boolean isPlaying() {
        return this.engineState == EngineState.RUNNING;
    }

    @Override
    public boolean isPaused() {
        return this.engineState == EngineState.PAUSED;
    }

    @Override
    public boolean isDestroyed() {
        return this.engineState == EngineState.DESTROYED;
    }

    public boolean handleAction(StorytellingAction action) {
        boolean processed = false;
        ActionHandler listener = this.config.getActionHandler();
        // Returns true whenever a handler is configured, whatever the handler does with the
        // action.
        if (listener != null) {
            listener.onAction(action);
            processed = true;
        }

        return processed;
    }

    void showStage(STStage stage) {
        // Each shown stage gets a fresh WidgetManager, even if the factory then returns no
        // controller.
        this.widgetManager = new WidgetManager();
        StageController newStageController = (StageController)this.config.getWidgetControllerFactory().createController(this, stage, null);
        // With no controller, nothing is attached, the previous stageController stays in place and
        // the engine remains LOADING.
        if (newStageController != null) {
            // Layout is applied to the stage before its view is built and added to the engine's
            // view.
            this.config.getLayoutStrategy().apply(stage);
            View newStageView = newStageController.attachView(this.view);
            this.view.addView(newStageView);
            this.stageController = newStageController;
            StageReadyCallback callback = new StageReadyCallback(this);
            // A state passed to loadFileWithState is restored into the new stage in place of a
            // plain load.
            if (this.state != null) {
                this.stageController.loadWithState(this.state, callback);
            } else {
                this.stageController.load(callback);
            }
        }

        // The loader is cleared in every case, so destroy will not cancel a load that has already
        // finished.
        this.loader = null;
    }

    void setState(EngineState newState) {
        EngineState oldState = this.engineState;
        this.engineState = newState;
        EngineListener listener = this.config.getEngineListener();
        if (listener != null) {
            // The event depends on the new state and, for READY, on the old one: LOADING to READY
            // reports onEngineLoaded, RUNNING to READY reports onEngineStopped, and any other move
            // to READY reports nothing. UNLOADED is never reported here.
            switch(newState) {
                case RUNNING:
                    listener.onEngineStarted(this);
                    break;
                case PAUSED:
                    listener.onEnginePaused(this);
                    break;
                case DESTROYED:
                    listener.onEngineDestroyed(this);
                    break;
                case LOADING:
                    listener.onEngineLoading(this.pageName, this);
                    break;
                case READY:
                    if (oldState == EngineState.LOADING) {
                        listener.onEngineLoaded(this);
                    } else if (oldState == EngineState.RUNNING) {
                        listener.onEngineStopped(this);
                    }
            }
        }

    }

    void initServices() {
        // Runs only while the map is empty, so repeated loads reuse the same services; the bitmap
        // and font services share the registry's caches, and fetching those caches throws if the
        // registry was destroyed.
        if (this.properties.isEmpty()) {
            this.properties.put("bitmapLoadingService", new AssetBitmapLoader(this.registry.getBitmapCache(), this));
            this.properties.put("storytellingLoader", new StageLoader(this));
            this.properties.put("stylesheetRuleService", new StylesheetLoader(this));
            this.properties.put("resourceProvider", new AssetTypefaceProvider(this, this.registry.getFontCache()));
        }

    }

    void onLoadFailed(String pageName, Exception ex) {
        // The failed page is forgotten and the engine drops back to UNLOADED, which fires no
        // listener event, before onLoadError reports the page name and the exception.
        this.pageName = null;
        this.loader = null;
        this.setState(EngineState.UNLOADED);
        EngineListener listener = this.config.getEngineListener();
        if (listener != null) {
            listener.onLoadError(pageName, ex);
        }

    }
}
