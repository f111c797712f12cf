/*
 * Drives a stage. The constructor creates a SceneController per scene through the configured
 * factory and registers them. createView and setupView build a scrolling, paging and zooming
 * StageView and attach every scene view, with only the current one visible. loadContent waits for
 * all scenes before reporting the stage loaded. While running, jumps, taps and the scene duration
 * timer change the current scene through showScene. It plays a transition; when that ends, the
 * outgoing scene is stopped and the next timer starts. Scene actions are routed to the stage
 * holding their target and executed there.
 */
package com.raltalor.purple.storytellingengine.android.widget.stage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.storytellingengine.android.EngineListener;
import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.StorytellingEngineImpl;
import com.raltalor.purple.storytellingengine.android.StorytellingState;
import com.raltalor.purple.storytellingengine.android.WidgetControllerFactory;
import com.raltalor.purple.storytellingengine.android.layout.LayoutStrategy;
import com.raltalor.purple.storytellingengine.android.util.PausableTimer;
import com.raltalor.purple.storytellingengine.android.util.TimerListener;
import com.raltalor.purple.storytellingengine.android.util.ViewUtils;
import com.raltalor.purple.storytellingengine.android.util.WidgetUtils;
import com.raltalor.purple.storytellingengine.android.view.ZoomablePagingScrollView;
import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.ContentLoader;
import com.raltalor.purple.storytellingengine.android.widget.LoadCallback;
import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;
import com.raltalor.purple.storytellingengine.android.widget.WidgetEvents;
import com.raltalor.purple.storytellingengine.android.widget.WidgetManager;
import com.raltalor.purple.storytellingengine.android.widget.action.STScriptAction;
import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;
import com.raltalor.purple.storytellingengine.android.widget.animation.STKeyFrameAnimation;
import com.raltalor.purple.storytellingengine.android.widget.media.audio.AudioWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.media.audio.STAudioAction;
import com.raltalor.purple.storytellingengine.android.widget.media.video.VideoWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.popup.PopupController;
import com.raltalor.purple.storytellingengine.android.widget.popup.STCloseAllPopupsAction;
import com.raltalor.purple.storytellingengine.android.widget.popup.STTogglePopupAction;
import com.raltalor.purple.storytellingengine.android.widget.scene.STScene;
import com.raltalor.purple.storytellingengine.android.widget.scene.SceneController;
import com.raltalor.purple.storytellingengine.android.widget.stage.actions.STJumpToNextSceneAction;
import com.raltalor.purple.storytellingengine.android.widget.stage.actions.STJumpToPreviousSceneAction;
import com.raltalor.purple.storytellingengine.android.widget.stage.actions.STJumpToSceneAction;
import com.raltalor.purple.storytellingengine.android.widget.stage.transition.AbstractTransition;
import com.raltalor.purple.storytellingengine.android.widget.stage.transition.STAbstractTransition;
import com.raltalor.purple.storytellingengine.android.widget.stage.transition.STSwitchTransition;
import com.raltalor.purple.storytellingengine.android.widget.stage.transition.SwitchTransition;
import com.raltalor.purple.storytellingengine.android.widget.stage.transition.TransitionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controller of a stage: it owns one scene controller per scene, shows one scene at a time and
 * moves between scenes with the stage's transitions (on tap, after the scene duration, or on a
 * jump action). It scrolls, pages and zooms its content as the stage options say. The root stage
 * also executes the scene actions of the whole page, see {@link #handleSceneAction}.
 */
public class StageController extends AbstractWidgetController<STStage, StageView>
        implements TransitionListener, ZoomablePagingScrollView.ZoomListener, TimerListener {

    private static final Logger logger = LoggerFactory.getLogger(StageController.class);

    /**
     * Keys of the stage's own state: the current scene id and the scroll offsets divided by the
     * scale. They are read back in loadContent and onStageContentLoaded.
     */
    private static final String STATE_SCENE = "scene";

    private static final String STATE_SCROLL_X = "scrollX";

    private static final String STATE_SCROLL_Y = "scrollY";

    /**
     * Trigger names used by findTransition: "tap" selects a transition whose isTap is true, "wait"
     * one that is wait-or-tap but not tap.
     */
    private static final String TRIGGER_TAP = "tap";

    private static final String TRIGGER_WAIT = "wait";

    /**
     * sceneMap and scenes hold the same controllers, the map for lookup by id and the list for
     * index order. Both are filled only in the constructor, and only with factory results that are
     * SceneControllers.
     */
    private final Map<String, SceneController> sceneMap = new LinkedHashMap<>();

    private final List<SceneController> scenes = new ArrayList<>();

    /**
     * Index into scenes of the shown scene, 0 at first. getCurrentSceneController returns null
     * when it is not below scenes.size(), as for a stage without scenes.
     */
    private int currentSceneIndex;

    /**
     * Transition started by showScene that has not yet ended or been cancelled; onTransitionEnd
     * ignores any other transition.
     */
    @Nullable
    private AbstractTransition<? extends STAbstractTransition> runningTransition;

    /**
     * Timer for the current scene's duration. It exists only while a "wait" transition can fire,
     * and onTimerFinished acts only on this instance.
     */
    @Nullable
    private PausableTimer sceneTimer;

    /**
     * Scale given by the parent (or the layout strategy for the root); the content is drawn at
     * this scale times the zoom. Zero until the first layout sets it.
     */
    private float frameScale;

    /**
     * Pinch zoom reported by the scroll view; 1 until onZoomChanged sets another value.
     */
    private float zoom = 1f;

    /**
     * Flips on each tap when the stage has secondary actions, so taps alternate between primary
     * and secondary actions.
     */
    private boolean activated;

    /**
     * Makes start apply the initial scroll position only once. It is cleared again when a saved
     * position is loaded and in destroy.
     */
    private boolean initialScrollApplied;

    /**
     * Scroll position from a restored state, in unscaled units, until it is applied.
     */
    @Nullable
    private float[] restoredScroll;

    public StageController(StorytellingEngine engine, STStage widget,
                           @Nullable AbstractWidgetController<? extends STAbstractWidget, ? extends View> parentController) {
        super(engine, widget, parentController);
        WidgetManager widgetManager = engine.getWidgetManager();
        // Only the root stage, which has no parent controller, registers itself; every scene
        // controller is registered below at any depth.
        if (widgetManager != null && parentController == null) {
            widgetManager.register(this);
        }
        WidgetControllerFactory factory = engine.getConfig().getWidgetControllerFactory();
        for (STScene scene : widget.getScenes()) {
            AbstractWidgetController<STScene, ? extends View> controller = factory.createController(engine, scene, this);
            // A factory result that is not a SceneController is logged and skipped. That scene is
            // then in neither sceneMap nor scenes, so it can never be shown or jumped to.
            if (controller instanceof SceneController) {
                sceneMap.put(scene.getId(), (SceneController) controller);
                scenes.add((SceneController) controller);
                if (widgetManager != null) {
                    widgetManager.register(controller);
                }
            } else {
                logger.warn("No scene controller for scene {}", scene);
            }
        }
    }

    /**
     * The scene controllers keyed by scene id, in document order.
     */
    public Map<String, SceneController> getSceneMap() {
        return Collections.unmodifiableMap(sceneMap);
    }

    @Nullable
    public StageView getStageView() {
        return widgetView;
    }

    /**
     * Same as {@link #getState()}.
     */
    public WidgetState getWidgetState() {
        return getState();
    }

    @Nullable
    public SceneController getCurrentSceneController() {
        return currentSceneIndex < scenes.size() ? scenes.get(currentSceneIndex) : null;
    }

    @Nullable
    public SceneController findSceneController(View sceneView) {
        // Matches by identity against each scene's current view; a view of no scene of this stage
        // gives null.
        for (SceneController controller : scenes) {
            if (controller.getWidgetView() == sceneView) {
                return controller;
            }
        }
        return null;
    }

    @Override
    protected StageView createView(ViewGroup parent) {
        StageView view = new StageView(parent.getContext(), this);
        ScrollingOptions options = widget.getScrollingOptions();
        // The root stage always scrolls both ways. A nested stage scrolls only in the directions
        // its options name, and not at all without options; for example, direction X gives
        // horizontal true and vertical false.
        boolean root = parentController == null;
        boolean horizontal = root;
        boolean vertical = root;
        if (options != null) {
            ScrollingOptions.ScrollingDirection direction = options.getDirection();
            horizontal |= direction == ScrollingOptions.ScrollingDirection.X || direction == ScrollingOptions.ScrollingDirection.X_Y;
            vertical |= direction == ScrollingOptions.ScrollingDirection.Y || direction == ScrollingOptions.ScrollingDirection.X_Y;
            view.setPagingEnabled(options.isPagingEnabled());
            view.setScrollbarFadingEnabled(true);
            view.setWillNotDraw(false);
            // Scrollbars are enabled only for scrolling directions the options do not hide;
            // without options the view keeps its defaults.
            view.setHorizontalScrollBarEnabled(horizontal && !options.isHideX());
            view.setVerticalScrollBarEnabled(vertical && !options.isHideY());
        }
        view.setScrollingEnabled(horizontal, vertical);
        // "allowsMagnification" with the zoom range from minZoomFactor and maxZoomFactor.
        if (widget.isMagnificationAllowed()) {
            view.setZoomRange(widget.getMinZoomFactor(), widget.getMaxZoomFactor());
            view.setZoomListener(this);
        }
        return view;
    }

    @Override
    protected void setupView(View view, ViewGroup parent) {
        super.setupView(view, parent);
        StageView stageView = (StageView) view;
        // Every scene view is attached, but only the one at currentSceneIndex is visible. The
        // others are INVISIBLE rather than GONE, so SceneView still measures and lays them out.
        for (int i = 0; i < scenes.size(); i++) {
            View sceneView = scenes.get(i).attachView(stageView);
            // A scene view that already has a parent is not added a second time.
            if (sceneView.getParent() == null) {
                stageView.addView(sceneView);
            }
            sceneView.setVisibility(i == currentSceneIndex ? View.VISIBLE : View.INVISIBLE);
        }
        // The click listener is set only when a tap can do something: clickable actions, a "tap"
        // transition or a tap event.
        if (widget.isClickable() || findTransition(TRIGGER_TAP) != null || WidgetEvents.find(widget, WidgetEvents.TAP) != null) {
            stageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTap();
                }
            });
        }
    }

    @Override
    protected void loadContent(@Nullable StorytellingState state, final ContentLoader loader) {
        // The stage's own state is the sub-state under its widget id, and the scenes load with
        // this sub-state rather than the state passed in.
        final StorytellingState ownState = state != null ? state.getState(widget.getId()) : null;
        if (ownState != null) {
            String sceneId = ownState.getString(STATE_SCENE, null);
            SceneController saved = sceneId != null ? sceneMap.get(sceneId) : null;
            if (saved != null) {
                // The saved scene becomes current before loading, without a transition; it is only
                // started here if the stage is already running.
                showSceneImmediately(scenes.indexOf(saved));
            }
        }
        // With no scenes there is nothing to wait for, so the stage reports loaded at once.
        if (scenes.isEmpty()) {
            onStageContentLoaded(ownState, loader);
            return;
        }
        // Counts down once per scene callback, and the stage reports loaded only at zero; with 3
        // scenes, that is after the third onReady. The atomic counter stays correct if callbacks
        // come from several threads.
        final AtomicInteger pending = new AtomicInteger(scenes.size());
        LoadCallback sceneCallback = new LoadCallback() {
            @Override
            protected void onReady() {
                if (pending.decrementAndGet() == 0) {
                    onStageContentLoaded(ownState, loader);
                }
            }
        };
        for (SceneController scene : scenes) {
            scene.loadWithState(ownState, sceneCallback);
        }
    }

    private void onStageContentLoaded(@Nullable StorytellingState ownState, ContentLoader loader) {
        // A saved scroll position is kept in restoredScroll and the one-time flag is cleared, so
        // the next start applies it.
        if (ownState != null && ownState.hasKey(STATE_SCROLL_X)) {
            restoredScroll = new float[]{ownState.getFloat(STATE_SCROLL_X, 0f), ownState.getFloat(STATE_SCROLL_Y, 0f)};
            initialScrollApplied = false;
        }
        loader.onContentLoaded();
        // Only the root stage tells the engine listener it has loaded, and only after the loader
        // was told.
        if (parentController == null) {
            EngineListener listener = engine.getConfig().getEngineListener();
            if (listener != null) {
                listener.onStageLoaded(widget);
            }
        }
    }

    @Override
    public void start() {
        super.start();
        final StageView stageView = getStageView();
        if (!initialScrollApplied && stageView != null) {
            initialScrollApplied = true;
            // A restored position wins over contentsPositionX/Y; both are in unscaled units and
            // are applied once the stage has its size.
            final float[] position = restoredScroll != null ? restoredScroll
                    : new float[]{widget.getContentsPositionX(), widget.getContentsPositionY()};
            restoredScroll = null;
            ViewUtils.runWhenLaidOut(stageView, new Runnable() {
                @Override
                public void run() {
                    // Unscaled positions are multiplied by the inherited scale once the stage is
                    // laid out. For example, a position of 200,0 at scale 1.5 scrolls to 300,0,
                    // without animation.
                    stageView.scrollToPosition(Math.round(position[0] * scale), Math.round(position[1] * scale), false);
                }
            });
        }
        SceneController current = getCurrentSceneController();
        // Only a READY or PAUSED current scene is started. It then gets its enter event, and
        // onSceneShown notifies the engine listener and starts its duration timer.
        if (current != null && isStartable(current)) {
            current.start();
            WidgetEvents.fire(current, WidgetEvents.ENTER);
            onSceneShown(current);
        }
    }

    @Override
    public void pause() {
        SceneController current = getCurrentSceneController();
        // The current scene is paused only from RUNNING or READY, then the scene timer, and the
        // base pause runs last; resume runs in the reverse order.
        if (current != null && (current.getState() == WidgetState.RUNNING || current.getState() == WidgetState.READY)) {
            current.pause();
        }
        if (sceneTimer != null) {
            sceneTimer.pause();
        }
        super.pause();
    }

    @Override
    public void resume() {
        super.resume();
        SceneController current = getCurrentSceneController();
        if (current != null && current.getState() == WidgetState.PAUSED) {
            current.resume();
        }
        if (sceneTimer != null) {
            sceneTimer.resume();
        }
    }

    @Override
    public void stop() {
        // Cancelling a running transition switches to the current scene at once. The timer is
        // stopped before the scenes, so no timed jump to the next scene starts during shutdown.
        cancelTransition();
        stopSceneTimer();
        for (SceneController scene : scenes) {
            WidgetState state = scene.getState();
            // Scenes in other states, such as ones never loaded, are left as they are.
            if (state == WidgetState.RUNNING || state == WidgetState.PAUSED || state == WidgetState.READY) {
                scene.stop();
            }
        }
        super.stop();
    }

    @Override
    public void unload() {
        cancelTransition();
        stopSceneTimer();
        for (SceneController scene : scenes) {
            // Scenes already destroyed are skipped; all others are unloaded whether or not they
            // ran.
            if (scene.getState() != WidgetState.DESTROYED) {
                scene.unload();
            }
        }
        super.unload();
    }

    @Override
    public void destroy() {
        cancelTransition();
        stopSceneTimer();
        // Each scene is destroyed unless it already is, and is unregistered either way. The scene
        // views are then removed from the stage view, and clearing the flag lets a later start
        // apply the initial scroll again.
        WidgetManager widgetManager = engine.getWidgetManager();
        for (SceneController scene : scenes) {
            if (scene.getState() != WidgetState.DESTROYED) {
                scene.destroy();
            }
            if (widgetManager != null) {
                widgetManager.unregister(scene);
            }
        }
        StageView stageView = getStageView();
        if (stageView != null) {
            stageView.removeAllViews();
        }
        initialScrollApplied = false;
        super.destroy();
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every scene gets the activity result, the current one and all others.
        for (SceneController scene : scenes) {
            scene.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBoundsChanged(Rect bounds) {
        // Only the current scene receives the new bounds.
        SceneController current = getCurrentSceneController();
        if (current != null) {
            current.setBounds(bounds);
        }
    }

    @Override
    public void onSaveState(StorytellingState state) {
        SceneController current = getCurrentSceneController();
        if (current != null && current.getWidget().getId() != null) {
            state.putString(STATE_SCENE, current.getWidget().getId());
        }
        StageView stageView = getStageView();
        // Offsets are saved divided by the scale, so a restore at another scale lands on the same
        // content; scrollX 300 at scale 1.5 is saved as 200. The scale > 0 check keeps out a
        // division by zero before the first layout.
        if (stageView != null && scale > 0) {
            state.putFloat(STATE_SCROLL_X, stageView.getScrollX() / scale);
            state.putFloat(STATE_SCROLL_Y, stageView.getScrollY() / scale);
        }
        // The scenes save into the same state object that holds the stage's own keys.
        for (SceneController scene : scenes) {
            scene.saveState(state);
        }
    }

    //region scale

    /**
     * Sets the frame scale; the scenes are drawn at the frame scale times the zoom.
     */
    @Override
    public void setScale(float scale) {
        frameScale = scale;
        applyContentScale();
    }

    public float getFrameScale() {
        return frameScale;
    }

    private void applyContentScale() {
        // The base class and every scene get frame scale times zoom; for example, frame scale 0.5
        // and zoom 2 draw the scenes at 1.0.
        super.setScale(frameScale * zoom);
        for (SceneController scene : scenes) {
            scene.setScale(frameScale * zoom);
        }
    }

    /**
     * The frame is measured at the frame scale, so zooming changes the content but not the frame.
     */
    @Override
    public int[] measure(View view, int widthMeasureSpec, int heightMeasureSpec) {
        resetMeasuredSize();
        if (view == null || view.getVisibility() == View.GONE) {
            return measuredSize;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Unless the params say MATCH_PARENT, each side is the unscaled frame times frameScale,
        // without the zoom. A 1024-wide frame at frame scale 0.75 measures 768 wide at any zoom.
        measuredSize[0] = lp.width == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.getSize(widthMeasureSpec)
                : (int) (frameSize()[0] * frameScale);
        measuredSize[1] = lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.getSize(heightMeasureSpec)
                : (int) (frameSize()[1] * frameScale);
        return measuredSize;
    }

    /**
     * Scale of the root stage in a container of the given size, from the config's layout
     * strategy: the stage frame is the virtual size, the current scene the scene size.
     */
    public float computeScale(Context context, int containerWidth, int containerHeight) {
        LayoutStrategy layoutStrategy = engine.getConfig().getLayoutStrategy();
        int[] frame = frameSize();
        int[] scene = sceneSize();
        float result = layoutStrategy != null
                ? layoutStrategy.computeScale(context, frame[0], frame[1], scene[0], scene[1], containerWidth, containerHeight)
                : 1f;
        // A missing strategy gives 1, and a NaN, infinite, zero or negative result is replaced by
        // 1, so this method only returns finite positive values.
        if (Float.isNaN(result) || Float.isInfinite(result) || result <= 0f) {
            return 1f;
        }
        return result;
    }

    /**
     * Unscaled stage frame: width and height, falling back to the scene size.
     */
    private int[] frameSize() {
        int width = widget.getWidth();
        int height = widget.getHeight();
        int[] scene = null;
        // The scene size is computed only when the stage lacks a side, and each missing side is
        // taken from it separately. For example, stage 1024 by 0 with a 1024 by 768 scene gives
        // 1024 by 768.
        if (width <= 0 || height <= 0) {
            scene = sceneSize();
        }
        return new int[]{width > 0 ? width : scene[0], height > 0 ? height : scene[1]};
    }

    /**
     * Unscaled size of the current scene, falling back to the stage contents size.
     */
    private int[] sceneSize() {
        SceneController current = getCurrentSceneController();
        int width = current != null ? current.getWidget().getWidth() : 0;
        int height = current != null ? current.getWidget().getHeight() : 0;
        // Each side falls back from the current scene to the stage contents size and then to the
        // stage size. The result can be zero or less when all three are unset.
        if (width <= 0) {
            width = widget.getContentsWidth() > 0 ? widget.getContentsWidth() : widget.getWidth();
        }
        if (height <= 0) {
            height = widget.getContentsHeight() > 0 ? widget.getContentsHeight() : widget.getHeight();
        }
        return new int[]{width, height};
    }

    /**
     * Size of the scrollable content at the current scale: the stage contents size or the
     * largest scene, whichever is larger.
     */
    public int[] getScaledContentSize() {
        int width = widget.getContentsWidth();
        int height = widget.getContentsHeight();
        // Every scene counts, not just the current one, so the scrollable area fits the largest.
        // Contents 0 by 0 with scenes 1024x768 and 800x1200 at scale 0.5 give 512 by 600.
        for (SceneController scene : scenes) {
            width = Math.max(width, scene.getWidget().getWidth());
            height = Math.max(height, scene.getWidget().getHeight());
        }
        return new int[]{Math.round(width * scale), Math.round(height * scale)};
    }

    @Override
    public void onZoomChanged(ZoomablePagingScrollView view, float zoom, float focusX, float focusY) {
        // The zoom is stored and pushed down through applyContentScale, and a new layout is
        // requested so measure and layout run at the new scale.
        this.zoom = zoom;
        applyContentScale();
        view.requestLayout();
    }

    //endregion

    //region actions

    /**
     * Runs an action from outside the widget tree (e.g. from a script) as a widget would.
     */
    public void executeAction(StorytellingAction action) {
        // Goes through runAction, the same call onTap uses for the stage's own actions.
        runAction(action);
    }

    /**
     * Routes a scene action to the widget it names: an action without a name or naming this
     * stage is executed here, any other is executed for the named widget by the stage that
     * holds it.
     */
    @Override
    public boolean handleSceneAction(StorytellingAction action) {
        String name = action.getName();
        // An empty name or this stage's id runs the action here with this stage as target. The
        // returned flag only tells whether the action was enabled.
        if (TextUtils.isEmpty(name) || name.equals(widget.getId())) {
            executeAction(action, this);
            return action.isEnabled();
        }
        AbstractWidgetController<? extends STAbstractWidget, ? extends View> target = WidgetUtils.findControllerByName(this, name);
        if (target == null) {
            logger.warn("No widget {} for action {}", name, action);
            return false;
        }
        // Walks up from the target to the nearest StageController, which is the target itself when
        // it is a stage, and lets it execute the action for the target. If no ancestor is a stage,
        // nothing runs and false is returned.
        for (AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller = target; controller != null;
             controller = controller.getParentController()) {
            if (controller instanceof StageController) {
                ((StageController) controller).executeAction(action, target);
                return action.isEnabled();
            }
        }
        return false;
    }

    /**
     * Executes a scene action for the given target controller.
     */
    public void executeAction(StorytellingAction action,
                              AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller) {
        // Disabled actions are dropped without notifying listeners.
        if (!action.isEnabled()) {
            return;
        }
        logger.debug("executeAction[action={}, target={}]", action, controller);
        if (action instanceof STJumpToSceneAction) {
            // A jump to a scene id is resolved from this stage downwards whatever the target. Next
            // and previous jumps act on the target when it is a stage, else on this stage, and use
            // the null trigger.
            jumpToSceneDeep(((STJumpToSceneAction) action).getStageId());
        } else if (action instanceof STJumpToNextSceneAction) {
            targetStage(controller).jumpToNextScene(((STJumpToNextSceneAction) action).isLoop(), null);
        } else if (action instanceof STJumpToPreviousSceneAction) {
            targetStage(controller).jumpToPreviousScene(((STJumpToPreviousSceneAction) action).isLoop());
        } else if (action instanceof STTogglePopupAction) {
            if (controller instanceof PopupController) {
                ((PopupController) controller).toggle();
            } else {
                logger.warn("Toggle popup target is no popup: {}", controller);
            }
        } else if (action instanceof STCloseAllPopupsAction) {
            closeAllPopups();
        } else if (action instanceof STAudioAction) {
            int command = ((STAudioAction) action).getCommand();
            if (controller instanceof AudioWidgetController) {
                ((AudioWidgetController) controller).executeCommand(command);
            } else if (controller instanceof VideoWidgetController) {
                ((VideoWidgetController) controller).executeCommand(command);
            } else {
                logger.warn("Audio action target is no media widget: {}", controller);
            }
        } else if (action instanceof STScriptAction) {
            // executeScript notifies the action listeners itself.
            controller.executeScript(action);
            // Script actions and key-frame animations return before notifyListeners. Every other
            // action that gets past the enabled check notifies listeners at the end, including
            // ones that match no branch.
            return;
        } else if (action instanceof STKeyFrameAnimation) {
            // Key-frame animations are played by the animation of their event.
            return;
        } else if (action.isNavigation()) {
            ((StorytellingEngineImpl) engine).handleAction(action);
        }
        action.notifyListeners();
    }

    private StageController targetStage(AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller) {
        return controller instanceof StageController ? (StageController) controller : this;
    }

    private void closeAllPopups() {
        // Hides every PopupController the widget manager returns, not only those under this stage;
        // without a widget manager nothing happens.
        WidgetManager widgetManager = engine.getWidgetManager();
        if (widgetManager == null) {
            return;
        }
        for (AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller : widgetManager.getControllers()) {
            if (controller instanceof PopupController) {
                ((PopupController) controller).hide();
            }
        }
    }

    //endregion

    //region scenes

    /**
     * Jumps to the scene with the given id in this stage or any stage nested in it.
     */
    public void jumpToSceneDeep(String sceneId) {
        // The scene is searched in this stage's model and its nested stages, and the jump is made
        // by the controller stageControllerOf finds for it.
        STScene scene = widget.findSceneDeep(sceneId);
        if (scene == null) {
            logger.warn("Cannot jump to unknown scene {}", sceneId);
            return;
        }
        StageController owner = stageControllerOf(scene);
        if (owner != null) {
            owner.jumpToScene(sceneId);
        }
    }

    @Nullable
    private StageController stageControllerOf(STScene scene) {
        STAbstractWidget stage = scene.getParent();
        // The owner is this controller when the scene's parent is this stage's model. Otherwise it
        // is looked up by the parent's id, and the result is null if that lookup finds no
        // StageController.
        if (stage == widget) {
            return this;
        }
        if (stage == null) {
            return null;
        }
        AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller = WidgetUtils.findControllerByName(this, stage.getId());
        return controller instanceof StageController ? (StageController) controller : null;
    }

    public void jumpToScene(String sceneId) {
        SceneController target = sceneMap.get(sceneId);
        if (target == null) {
            logger.warn("Stage {} has no scene {}", widget.getId(), sceneId);
            return;
        }
        int index = scenes.indexOf(target);
        // Jumping to the current scene does nothing. Otherwise the direction is FORWARDS for a
        // higher index, as from 1 to 3, and BACKWARDS for a lower one.
        if (index != currentSceneIndex) {
            showScene(index, findTransition(null), index > currentSceneIndex
                    ? AbstractTransition.Direction.FORWARDS : AbstractTransition.Direction.BACKWARDS);
        }
    }

    /**
     * Moves to the next scene; after the last one it starts over only when looping.
     */
    public void jumpToNextScene(boolean loop, @Nullable String trigger) {
        if (scenes.isEmpty()) {
            return;
        }
        // With 3 scenes at index 2, next is 3. Without loop nothing happens; with loop it wraps to
        // 0. A single looping scene wraps to itself and is skipped by the check below.
        int next = currentSceneIndex + 1;
        if (next >= scenes.size()) {
            if (!loop) {
                return;
            }
            next = 0;
        }
        if (next != currentSceneIndex) {
            showScene(next, findTransition(trigger), AbstractTransition.Direction.FORWARDS);
        }
    }

    public void jumpToPreviousScene(boolean loop) {
        if (scenes.isEmpty()) {
            return;
        }
        // Mirror of jumpToNextScene: from index 0 it wraps to the last scene only when looping.
        int previous = currentSceneIndex - 1;
        if (previous < 0) {
            if (!loop) {
                return;
            }
            previous = scenes.size() - 1;
        }
        if (previous != currentSceneIndex) {
            showScene(previous, findTransition(null), AbstractTransition.Direction.BACKWARDS);
        }
    }

    /**
     * Finds the transition for a trigger: "tap" and "wait" need a transition with that trigger;
     * jumps (null) take a transition with another trigger, else the first one.
     */
    @Nullable
    private STAbstractTransition findTransition(@Nullable String trigger) {
        List<STAbstractTransition> transitions = widget.getTransitions();
        // The first fitting transition in list order wins. A jump prefers a transition without
        // wait or tap trigger and otherwise takes the first one; tap and wait never fall back, so
        // they get null when nothing fits.
        for (STAbstractTransition transition : transitions) {
            if (TRIGGER_TAP.equals(trigger) && transition.isTap()) {
                return transition;
            } else if (TRIGGER_WAIT.equals(trigger) && transition.isWaitOrTap() && !transition.isTap()) {
                return transition;
            } else if (trigger == null && !transition.isWaitOrTap()) {
                return transition;
            }
        }
        if (trigger == null && !transitions.isEmpty()) {
            return transitions.get(0);
        }
        return null;
    }

    /**
     * Shows the scene with the given index, with a transition while the stage runs and at once
     * otherwise.
     */
    private void showScene(int index, @Nullable STAbstractTransition model, AbstractTransition.Direction direction) {
        // Any running transition and timer are ended first; cancelling may itself switch to the
        // current scene at once.
        cancelTransition();
        stopSceneTimer();
        SceneController from = getCurrentSceneController();
        SceneController to = scenes.get(index);
        // Without a running stage, a current scene or a view there is nothing to animate, so the
        // switch happens at once.
        if (getState() != WidgetState.RUNNING || from == null || widgetView == null) {
            showSceneImmediately(index);
            return;
        }
        // The index moves before the transition, so during it getCurrentSceneController already
        // returns the incoming scene. onTransitionEnd uses that to tell the outgoing scene from
        // the current one.
        currentSceneIndex = index;
        if (isStartable(to)) {
            to.start();
            WidgetEvents.fire(to, WidgetEvents.ENTER);
        }
        AbstractTransition<? extends STAbstractTransition> transition = model != null
                ? engine.getTransitionManager().<AbstractTransition<? extends STAbstractTransition>>create(model) : null;
        // When there is no model or the manager returns null, a plain switch transition is used.
        if (transition == null) {
            transition = new SwitchTransition(new STSwitchTransition());
        }
        runningTransition = transition;
        // The end is reported to onTransitionEnd through this controller as listener.
        transition.setStageController(this).setFromScene(from).setToScene(to).setDirection(direction).setListener(this).perform();
    }

    /**
     * Switches scenes without a transition, e.g. before the stage runs or when a state is
     * restored.
     */
    private void showSceneImmediately(int index) {
        SceneController from = getCurrentSceneController();
        currentSceneIndex = index;
        SceneController to = getCurrentSceneController();
        // The outgoing scene is hidden and, if RUNNING or PAUSED, stopped; a READY one is only
        // hidden.
        if (from != null && from != to) {
            if (from.getWidgetView() != null) {
                from.getWidgetView().setVisibility(View.INVISIBLE);
            }
            if (from.getState() == WidgetState.RUNNING || from.getState() == WidgetState.PAUSED) {
                from.stop();
            }
        }
        if (to != null) {
            if (to.getWidgetView() != null) {
                // Alpha 1 and vertical translation 0 put the incoming view back to its resting
                // look, whatever was applied to it before.
                to.getWidgetView().setVisibility(View.VISIBLE);
                to.getWidgetView().setAlpha(1f);
                to.getWidgetView().setTranslationY(0f);
            }
            // The incoming scene is started only while the stage runs; otherwise the stage's own
            // start starts it later.
            if (getState() == WidgetState.RUNNING && isStartable(to)) {
                to.start();
                WidgetEvents.fire(to, WidgetEvents.ENTER);
                onSceneShown(to);
            }
        }
        if (widgetView != null) {
            widgetView.requestLayout();
        }
    }

    private static boolean isStartable(SceneController scene) {
        WidgetState state = scene.getState();
        // RUNNING scenes are not startable, so a scene is never started twice through this check.
        return state == WidgetState.READY || state == WidgetState.PAUSED;
    }

    @Override
    public void onTransitionStart(AbstractTransition<? extends STAbstractTransition> transition) {
        logger.debug("transition started: {}", transition);
    }

    @Override
    public void onTransitionEnd(AbstractTransition<? extends STAbstractTransition> transition) {
        // Ends of cancelled or replaced transitions are ignored, so a late callback cannot stop a
        // scene that is current again.
        if (transition != runningTransition) {
            return;
        }
        runningTransition = null;
        SceneController from = transition.getFromScene();
        SceneController current = getCurrentSceneController();
        // The outgoing scene is stopped only if it is no longer current and is RUNNING or PAUSED.
        if (from != null && from != current) {
            WidgetState state = from.getState();
            if (state == WidgetState.RUNNING || state == WidgetState.PAUSED) {
                from.stop();
            }
        }
        if (current != null) {
            onSceneShown(current);
        }
    }

    private void cancelTransition() {
        AbstractTransition<? extends STAbstractTransition> transition = runningTransition;
        // The field is cleared before cancel, so if cancel reports an end, onTransitionEnd ignores
        // it.
        runningTransition = null;
        if (transition != null) {
            transition.cancel();
            // A cancelled transition leaves the source scene shown; show the current one.
            showSceneImmediately(currentSceneIndex);
        }
    }

    /**
     * A newly shown scene is reported to the engine listener and starts its duration timer when
     * the stage has a "wait" transition.
     */
    private void onSceneShown(SceneController scene) {
        EngineListener listener = engine.getConfig().getEngineListener();
        if (listener != null) {
            listener.onSceneLoaded(scene.getWidget());
        }
        startSceneTimer(scene);
    }

    private void startSceneTimer(SceneController scene) {
        stopSceneTimer();
        long duration = scene.getWidget().getDurationMillis();
        // The timer runs only for a positive duration, an existing "wait" transition and a running
        // stage; a scene of 5000 ms moves on after that time.
        if (duration > 0 && findTransition(TRIGGER_WAIT) != null && getState() == WidgetState.RUNNING) {
            sceneTimer = new PausableTimer(duration, this);
            sceneTimer.start();
        }
    }

    private void stopSceneTimer() {
        if (sceneTimer != null) {
            sceneTimer.stop();
            sceneTimer = null;
        }
    }

    @Override
    public void onTimerFinished(PausableTimer timer) {
        // Only the current timer counts; it is cleared before the jump, because showScene stops
        // the timer again.
        if (timer == sceneTimer) {
            sceneTimer.stop();
            sceneTimer = null;
            jumpToNextScene(widget.isLoopScenes(), TRIGGER_WAIT);
        }
    }

    /**
     * A tap runs the stage's activate or deactivate actions, its tap event, and moves on to the
     * next scene when the stage has a "tap" transition.
     */
    private void onTap() {
        if (widget.isClickable()) {
            // With secondary actions, taps alternate: the first runs primary actions and sets
            // activated, and the second runs secondary ones and clears it. Without secondary
            // actions, primary actions run every time.
            List<StorytellingAction> actions = activated && !widget.getSecondaryActions().isEmpty()
                    ? widget.getSecondaryActions() : widget.getPrimaryActions();
            if (!widget.getSecondaryActions().isEmpty()) {
                activated = !activated;
            }
            // The loop runs over a copy, so actions that change the list while running cannot
            // break it.
            for (StorytellingAction action : new ArrayList<>(actions)) {
                runAction(action);
            }
        }
        WidgetEvents.fire(this, WidgetEvents.TAP);
        if (findTransition(TRIGGER_TAP) != null) {
            jumpToNextScene(widget.isLoopScenes(), TRIGGER_TAP);
        }
    }

    //endregion

    //region elements

    /**
     * Shows the element with the given id: every scene on the way to it becomes the current
     * scene of its stage, and a popup is opened.
     *
     * @return the controller of the element, or null if there is none
     */
    @Nullable
    public AbstractWidgetController<? extends STAbstractWidget, ? extends View> showElement(String elementId) {
        AbstractWidgetController<? extends STAbstractWidget, ? extends View> target = WidgetUtils.findControllerByName(this, elementId);
        if (target == null) {
            logger.warn("Cannot show unknown element {}", elementId);
            return null;
        }
        STAbstractWidget targetWidget = target.getWidget();
        // A target that is not itself a scene is reached through its enclosing scene; when there
        // is none, only the popup step below applies.
        STScene scene = targetWidget instanceof STScene ? (STScene) targetWidget : WidgetUtils.getParentScene(targetWidget);
        if (scene != null) {
            // Outermost scene first, so each nested stage exists before its scene is chosen.
            Deque<STScene> ancestors = WidgetUtils.getAncestorScenes(scene);
            while (!ancestors.isEmpty()) {
                STScene ancestor = ancestors.pop();
                StageController owner = stageControllerOf(ancestor);
                // Only stages whose current scene differs jump, so scenes already shown keep
                // running without a transition.
                if (owner != null && owner.getCurrentSceneController() != owner.sceneMap.get(ancestor.getId())) {
                    owner.jumpToScene(ancestor.getId());
                }
            }
        }
        if (target instanceof PopupController) {
            ((PopupController) target).show();
        }
        return target;
    }

    /**
     * Shows the element and scrolls every enclosing stage so that the element sits at the given
     * alignment of the visible area.
     */
    public void jumpToElement(String elementId, final JumpToElementAlignment alignment) {
        final AbstractWidgetController<? extends STAbstractWidget, ? extends View> target = showElement(elementId);
        if (target == null || target.getWidgetView() == null) {
            return;
        }
        final View targetView = target.getWidgetView();
        // Scrolling waits for layout, so the positions read in scrollToView reflect any scenes
        // just switched to.
        ViewUtils.runWhenLaidOut(targetView, new Runnable() {
            @Override
            public void run() {
                scrollToView(targetView, alignment);
            }
        });
    }

    private static void scrollToView(View targetView, JumpToElementAlignment alignment) {
        // Each enclosing scroll view is scrolled. The target's offset is summed parent by parent
        // up to that scroll view, with translations added and the scroll of parents in between
        // subtracted; a view at top 50 in a scene at top 100 gives 150.
        for (ZoomablePagingScrollView scrollView : WidgetUtils.getEnclosingScrollViews(targetView)) {
            // Position of the element in the content of this scroll view.
            int left = 0;
            int top = 0;
            View view = targetView;
            while (view != null && view != scrollView) {
                left += view.getLeft() + (int) view.getTranslationX();
                top += view.getTop() + (int) view.getTranslationY();
                if (!(view.getParent() instanceof View)) {
                    break;
                }
                View parent = (View) view.getParent();
                if (parent != scrollView) {
                    left -= parent.getScrollX();
                    top -= parent.getScrollY();
                }
                view = parent;
            }
            int x = alignedOffset(left, targetView.getWidth(), scrollView.getWidth(), horizontalAlignment(alignment));
            int y = alignedOffset(top, targetView.getHeight(), scrollView.getHeight(), verticalAlignment(alignment));
            // Negative offsets are clamped to 0, and the rest are passed on as they are and
            // scrolled with animation.
            scrollView.scrollToPosition(Math.max(0, x), Math.max(0, y), true);
        }
    }

    /**
     * -1 start, 0 center, 1 end.
     */
    private static int horizontalAlignment(JumpToElementAlignment alignment) {
        switch (alignment) {
            case TOP_LEFT:
            case CENTER_LEFT:
            case BOTTOM_LEFT:
                return -1;
            case TOP_RIGHT:
            case CENTER_RIGHT:
            case BOTTOM_RIGHT:
                return 1;
            default:
                return 0;
        }
    }

    private static int verticalAlignment(JumpToElementAlignment alignment) {
        switch (alignment) {
            case TOP_LEFT:
            case TOP_CENTER:
            case TOP_RIGHT:
                return -1;
            case BOTTOM_LEFT:
            case BOTTOM_CENTER:
            case BOTTOM_RIGHT:
                return 1;
            default:
                return 0;
        }
    }

    private static int alignedOffset(int position, int size, int viewport, int alignment) {
        // Element at 400, width 200, viewport 1000: start gives 400, end gives 400+200-1000 = -400
        // (clamped to 0 by the caller), and center gives 400+100-500 = 0.
        if (alignment < 0) {
            return position;
        } else if (alignment > 0) {
            return position + size - viewport;
        }
        return position + size / 2 - viewport / 2;
    }

    //endregion

    @Override
    public String toString() {
        return "StageController{" + "widget=" + widget + ", currentScene=" + currentSceneIndex + ", state=" + widgetState + '}';
    }
}
