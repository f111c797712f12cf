/*
 * Base controller that binds one STAbstractWidget model to an Android View and moves it through a
 * guarded lifecycle. The constructor builds a keyframe animator for every widget event, always
 * including one named enter, and starts in DESTROYED. attachView must come next: it creates and
 * styles the view, attaches the animators and moves to UNLOADED, after which load, start, pause,
 * resume, stop, unload and destroy step through the states that validateStateTransition checks.
 * setScale stores a factor that sets animation speed and that measure, the background and the
 * pivot all read. Swipe touches are detected for registered swipe events, and actions travel
 * either up the parent-controller chain through dispatchAction or to the stage controller and
 * engine through runAction.
 */
package com.raltalor.purple.storytellingengine.android.widget;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.MotionEventCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.StorytellingEngineImpl;
import com.raltalor.purple.storytellingengine.android.StorytellingState;
import com.raltalor.purple.storytellingengine.android.graphics.StyledLayerDrawable;
import com.raltalor.purple.storytellingengine.android.util.ViewUtils;
import com.raltalor.purple.storytellingengine.android.widget.action.STScriptAction;
import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;
import com.raltalor.purple.storytellingengine.android.widget.animation.AnimationController;
import com.raltalor.purple.storytellingengine.android.widget.animation.KeyframeAnimator;
import com.raltalor.purple.storytellingengine.android.widget.animation.STKeyFrameAnimation;
import com.raltalor.purple.storytellingengine.android.widget.stage.StageController;
import com.raltalor.purple.storytellingengine.android.widget.stage.actions.STJumpToSceneAction;
import com.raltalor.purple.storytellingengine.android.widget.style.STStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractWidgetController<W extends STAbstractWidget, V extends View> {

    private static final Logger logger = LoggerFactory.getLogger(AbstractWidgetController.class);

    /**
     * Map of String -> AnimationController containing all animations
     */
    private final Map<String, AnimationController> animations = new HashMap<String, AnimationController>();

    /**
     * Controller of the enclosing widget, or null at the root; isAnimating, dispatchAction and
     * handleSceneAction walk this chain upward.
     */
    @Nullable
    protected final AbstractWidgetController<? extends STAbstractWidget, ? extends View>
        parentController;

    /**
     * Null until attachView creates it and again after destroy; unload, updateBackgroundScale and
     * updatePivot check it before use.
     */
    @Nullable
    protected V widgetView;

    @Nullable
    protected ViewGroup widgetParent;

    public final W widget;

    protected final StorytellingEngine engine;

    /**
     * Factor that measure and updatePivot apply to the widget's unscaled model size; it stays 0
     * until setScale is first called, so measure then yields 0 for any side that is not
     * MATCH_PARENT.
     */
    public float scale;

    /**
     * The value scale held before the latest setScale call.
     */
    protected float previousScale;

    /**
     * Set by registerSwipeEvents when the widget has at least one swipe event; canSwipe and
     * onTouchEvent do nothing while it is false.
     */
    private boolean swipeEnabled;

    /**
     * Swipe events keyed by name (swipe_left, swipe_right, swipe_up, swipe_down); canSwipe treats
     * a direction as active only if its key is present.
     */
    protected final Map<String, STEvent> swipeEvents = new HashMap<String, STEvent>();

    /**
     * Position of the last ACTION_DOWN; ACTION_MOVE measures travel from here.
     */
    private float touchDownX;

    private float touchDownY;

    /**
     * Platform scaled touch slop in pixels, read in attachView; a travel of this size or less
     * never counts as a swipe.
     */
    private int touchSlop;

    /**
     * Reused two-element width/height result of measure; callers get this same array back, so its
     * contents change on the next measure call.
     */
    protected int[] measuredSize = null;

    public WidgetState widgetState;

    /**
     * engine and widget are assigned before initAnimations because it reads both. The controller
     * starts in DESTROYED, so calling load before attachView makes setState throw.
     */
    protected AbstractWidgetController(StorytellingEngine engine, W widget,
                                       @Nullable AbstractWidgetController<? extends STAbstractWidget, ? extends View> parentController) {
        this.engine = engine;
        this.widget = widget;
        this.parentController = parentController;
        initAnimations();
        this.measuredSize = new int[2];
        this.widgetState = WidgetState.DESTROYED;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final V attachView(ViewGroup parent) {
        if (widgetView == null) {
            widgetParent = parent;
            widgetView = createView(widgetParent);

            ViewConfiguration configuration = ViewConfiguration.get(widgetView.getContext());
            touchSlop = configuration.getScaledTouchSlop();

            widgetView.setTag(widget.getId());
            setupView(widgetView, parent);

            for (AnimationController animation : animations.values()) {
                animation.attachTo(widgetView);
            }
            // DESTROYED to UNLOADED is the only move validateStateTransition allows out of the
            // starting state.
            setState(WidgetState.UNLOADED);
        }
        return widgetView;
    }

    @Nullable
    public V getWidgetView() {
        return widgetView;
    }

    @Nullable
    public AbstractWidgetController<? extends STAbstractWidget, ? extends View> getParentController() {
        return parentController;
    }

    public W getWidget() {
        return widget;
    }

    public StorytellingEngine getEngine() {
        return engine;
    }

    /**
     * Stores the old factor in previousScale, then hands the new one to every animator as its
     * speed, to a StyledLayerDrawable background and to the pivot; going from 1.0 to 1.5 leaves
     * previousScale at 1.0.
     */
    public void setScale(float scale) {
        previousScale = this.scale;
        this.scale = scale;
        for (AnimationController controller : animations.values()) {
            controller.setSpeed(scale);
        }
        updateBackgroundScale(scale);
        updatePivot(scale);
    }

    public float getScale() {
        return this.scale;
    }

    public float getPreviousScale() {
        return previousScale;
    }

    /**
     * Returns {0,0} for a null or GONE view. Otherwise each side is the spec size for
     * MATCH_PARENT, or the layout size times scale truncated to int: width 200 at scale 1.5 gives
     * 300, and width 101 at scale 0.5 gives 50.
     */
    public int[] measure(View view, int widthMeasureSpec, int heightMeasureSpec) {
        resetMeasuredSize();
        if (view == null || view.getVisibility() == View.GONE) {
            return measuredSize;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        float scale = this.scale;
        int childWidth = (lp.width == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.getSize(widthMeasureSpec)
            : (int) (lp.width * scale));
        int childHeight = (lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.getSize(heightMeasureSpec)
            : (int) (lp.height * scale));
        measuredSize[0] = childWidth;
        measuredSize[1] = childHeight;
        return measuredSize;
    }

    public void onLayout(int left, int top, int right, int bottom) {
    }

    public void onAttached() {
    }

    @Nonnull
    public AnimationController getEnterAnimation() {
        return animations.get("enter");
    }

    @Nullable
    public AnimationController getAnimation(String name) {
        return animations.get(name);
    }

    @Nonnull
    public List<AnimationController> getAnimations() {
        return Collections.unmodifiableList(new ArrayList<AnimationController>(this.animations.values()));
    }

    public void load(LoadCallback callback) {
        loadWithState(null, callback);
    }

    /**
     * Legal only from UNLOADED; otherwise setState throws before any loading starts. state may be
     * null for a fresh load. The caller's callback is wrapped by OnLoadedContentLoader before
     * being passed to the subclass's loadContent.
     */
    public void loadWithState(StorytellingState state, LoadCallback callback) {
        setState(WidgetState.LOADING);

        ContentLoader delegatingLoadCallback = OnLoadedContentLoader.create(this, callback);
        loadContent(state, delegatingLoadCallback);
    }

    /**
     * Resets every animator's delay to 0 and moves to READY, then reports completion if a callback
     * was given. READY is set before the callback runs, so code in the callback sees a loaded
     * widget.
     */
    void onLoaded(LoadCallback callback) {
        for (AnimationController animation : animations.values()) {
            animation.setDelay(0L);
        }
        setState(WidgetState.READY);

        if (callback != null) {
            callback.onLoadFinished();
        }
    }

    /**
     * Allowed from READY, PAUSED or RUNNING; resume follows the same rule, while pause accepts
     * only READY or RUNNING.
     */
    public void start() {
        setState(WidgetState.RUNNING);
    }

    public void pause() {
        setState(WidgetState.PAUSED);
    }

    public void resume() {
        setState(WidgetState.RUNNING);
    }

    /**
     * Returns to READY from any state except DESTROYED, because moves into READY are not otherwise
     * checked.
     */
    public void stop() {
        setState(WidgetState.READY);
    }

    /**
     * Both branches release resources and end in UNLOADED; when a view exists, a
     * StyledLayerDrawable background has its shadow cleared first.
     */
    public void unload() {
        if (widgetView == null) {
            releaseResources();
            setState(WidgetState.UNLOADED);
            return;
        }
        Drawable d = widgetView.getBackground();
        if (d instanceof StyledLayerDrawable) {
            StyledLayerDrawable sld = (StyledLayerDrawable) d;
            sld.clearShadow();
        }
        releaseResources();
        setState(WidgetState.UNLOADED);
    }

    /**
     * Drops the view references and moves to DESTROYED; a second destroy throws, because only
     * UNLOADED may follow DESTROYED.
     */
    public void destroy() {
        widgetView = null;
        widgetParent = null;
        setState(WidgetState.DESTROYED);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * True if this controller or any ancestor has a running enter animation, so a child counts as
     * animating while a parent is still entering.
     */
    public boolean isAnimating() {
        for (AbstractWidgetController<?, ?> controller = this; controller != null; controller = controller.getParentController()) {
            if (controller.getEnterAnimation().isRunning()) {
                return true;
            }
        }
        return false;
    }

    public WidgetState getState() {
        return widgetState;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    /**
     * delta is touch-down minus current position, so a positive value means the finger moved left
     * or up. A touch down at 300 and now at 250 gives 50 and checks swipe_left. Zero counts as not
     * more and checks swipe_right or swipe_down.
     */
    public boolean canSwipe(boolean horizontal, int delta) {
        if (!swipeEnabled) {
            return false;
        }
        boolean more = delta > 0;
        if (horizontal && more) {
            return swipeEvents.get("swipe_left") != null;
        } else if (horizontal && !more) {
            return swipeEvents.get("swipe_right") != null;
        } else if (!horizontal && more) {
            return swipeEvents.get("swipe_up") != null;
        }
        return swipeEvents.get("swipe_down") != null;
    }

    /**
     * Tries to catch some swipe events but don't handle them.
     */
    public boolean onTouchEvent(View view, MotionEvent event) {
        boolean intercepted = false;
        if (isSwipeEnabled()) {
            int action = MotionEventCompat.getActionMasked(event);
            final float x = event.getX();
            final float y = event.getY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = x;
                    touchDownY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // allow parent to intercept touch events
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_MOVE: {
                    // Travel from touch-down, positive toward left or up; the axis with the larger
                    // travel wins, and a tie counts as vertical.
                    float dx = touchDownX - x;
                    float dy = touchDownY - y;
                    boolean horizontal = (Math.abs(dx) > Math.abs(dy));
                    // Truncated to int, so a travel of 8.9 with touchSlop 8 becomes 8 and is still
                    // ignored.
                    int amount = (int) (horizontal ? dx : dy);
                    // ignore movements within the touch slop
                    if (Math.abs(amount) > touchSlop && canSwipe(horizontal, amount)) {
                        // disallow parent to intercept touch events
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        // The move is reported as intercepted only once the gesture passes the
                        // slop in a direction that has a swipe event.
                        intercepted = true;
                    }
                    break;
                }
            }
        }
        return intercepted;
    }

    /**
     * direction is passed to canSwipe as its delta, so its sign picks left versus right, or up
     * versus down below.
     */
    public boolean canSwipeHorizontally(int direction) {
        return canSwipe(true, direction);
    }

    public boolean canSwipeVertically(int direction) {
        return canSwipe(false, direction);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void runEvent(STEvent event) {
        if (event != null) {
            for (StorytellingAction action : event.getActions()) {
                runAction(action);
            }
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public void runAction(StorytellingAction action) {
        StageController stageController = engine.getStageController();
        synchronized (stageController) {
            if (action.isNavigation()) {
                ((StorytellingEngineImpl) engine).handleAction(action);
            } else {
                if (action instanceof STJumpToSceneAction) {
                    STAbstractWidget stageWidget = stageController.getWidget();
                    // set name to the stage widget's id
                    action.setName(stageWidget.getId());
                }
                stageController.handleSceneAction(action);
            }
        }
    }

    /**
     * Offers the action to this controller first, then to each ancestor in turn until one accepts,
     * and every handleAction call receives this controller as the origin. If none accepts, the
     * action has no effect.
     */
    public void dispatchAction(StorytellingAction action) {
        boolean disabled = !handleAction(this, action);
        if (disabled) {
            AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller = getParentController();
            while (controller != null && !controller.handleAction(this, action)) {
                controller = controller.getParentController();
            }
        }
    }

    /**
     * The default refuses every action; subclasses override it to take part in dispatchAction.
     */
    public boolean canHandleAction(StorytellingAction action) {
        return false;
    }

    /**
     * Subclasses load their content here and report through loader; it is called while the state
     * is LOADING.
     */
    protected abstract void loadContent(@Nullable StorytellingState state, ContentLoader loader);

    protected abstract V createView(ViewGroup parent);

    /**
     * A background is built only when the widget has a style, and alpha is set only when it
     * differs from 1, so the view otherwise keeps its defaults. Swipe registration runs last,
     * after the layout params are in place.
     */
    protected void setupView(View view, ViewGroup parent) {
        view.setLayoutParams(createLayoutParams());
        view.setContentDescription(widget.getName());
        STStyle style = widget.getStyle();
        if (style != null) {
            Drawable background = StyledLayerDrawable.create(engine, style);
            ViewUtils.setBackgroundCompat(view, background);
        }
        if (widget.getLayoutMode() == LayoutMode.ABSOLUTE) {
            float x = widget.getPivotX();
            if (x != 0) {
                view.setRotationX(x);
            }
            float y = widget.getPivotY();
            if (y != 0) {
                view.setRotationY(y);
            }
            float z = widget.getRotation();
            if (z != 0) {
                view.setRotation(z);
            }
        }

        float alpha = widget.getAlpha();
        if (alpha != 1) {
            view.setAlpha(alpha);
        }

        registerSwipeEvents(view);
    }

    /**
     * MATCH_PARENT widgets fill the parent at offset 0,0. Any other mode uses the model's unscaled
     * width, height, x and y, which measure later multiplies by scale.
     */
    protected ViewGroup.LayoutParams createLayoutParams() {
        WidgetLayoutParams lp;
        LayoutMode layoutMode = widget.getLayoutMode();
        switch (layoutMode) {
            case MATCH_PARENT:
                lp = new WidgetLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
                break;
            default:
                lp = new WidgetLayoutParams(widget.getWidth(), widget.getHeight(), widget.getX(),
                    widget.getY());
        }
        return lp;
    }

    protected void resetMeasuredSize() {
        measuredSize[0] = 0;
        measuredSize[1] = 0;
    }

    /**
     * Scans the widget's events for the four swipe names; a later event with the same name
     * replaces an earlier one in the map. The touch listener is installed only if at least one
     * swipe event was found.
     */
    protected void registerSwipeEvents(View view) {
        this.swipeEnabled = false;
        List<STEvent> events = widget.getEvents();
        int count = events.size();
        for (int k = 0; k < count; k++) {
            STEvent event = events.get(k);
            String name = event.getName();
            if ("swipe_down".equals(name) ||
                "swipe_left".equals(name) ||
                "swipe_right".equals(name) ||
                "swipe_up".equals(name)) {
                this.swipeEnabled = true;
                this.swipeEvents.put(name, event);
            }
        }
        if (swipeEnabled) {
            setSwipeListener(view);
        }
    }

    /**
     * The listener receives touchSlop by value, so touchSlop must already hold the platform value
     * when this runs.
     */
    protected void setSwipeListener(View view) {
        view.setOnTouchListener(new SwipeTouchListener(this, swipeEvents, touchSlop));
    }

    /**
     * Only forwards to onBoundsChanged, which does nothing unless a subclass overrides it.
     */
    public void setBounds(Rect bounds) {
        onBoundsChanged(bounds);
    }

    public void onBoundsChanged(Rect bounds) {
    }

    protected abstract void releaseResources();

    /**
     * Only a StyledLayerDrawable background is rescaled; other backgrounds and a missing view are
     * left as they are.
     */
    protected void updateBackgroundScale(float scale) {
        if (widgetView != null) {
            Drawable drawable = widgetView.getBackground();
            if (drawable instanceof StyledLayerDrawable) {
                StyledLayerDrawable d = (StyledLayerDrawable) drawable;
                d.setScale(scale);
            }
        }
    }

    /**
     * Moves the pivot only when a view exists, the enter animation is not running and the widget
     * is ABSOLUTE. The pivot is the scaled size times the factor: width 200 at scale 1.5 with
     * factor 0.5 gives pivotX 150.
     */
    protected void updatePivot(float scale) {
        boolean hasView = widgetView != null;
        boolean enter = !getEnterAnimation().isRunning();
        boolean abs = widget.getLayoutMode() == LayoutMode.ABSOLUTE;
        if (hasView && enter && abs) {
            float x = widget.getWidth() * scale;
            float y = widget.getHeight() * scale;
            float px = widget.getPivotXFactor();
            float py = widget.getPivotYFactor();
            widgetView.setPivotX(x * px);
            widgetView.setPivotY(y * py);
        }
    }

    /**
     * Throws IllegalStateException on a disallowed move and leaves the current state unchanged.
     */
    public void setState(WidgetState state) {
        validateStateTransition(state);
        this.widgetState = state;
    }

    /**
     * Acts only when the action's name equals this widget's id. It then runs the action on the
     * nearest StageController found walking up from this controller, this one included, and
     * returns the action's enabled flag. Without a matching name or a StageController on the chain
     * it returns false.
     */
    protected boolean handleSceneAction(StorytellingAction action) {
        if (getWidget().getId().equals(action.getName())) {
            for (AbstractWidgetController<?, ?> controller = this; controller != null; controller =
                controller.getParentController()) {
                if (controller instanceof StageController) {
                    ((StageController) controller).executeAction(action, this);
                    return action.isEnabled();
                }
            }
        }
        return false;
    }

    /**
     * The default ignores the origin controller and defers to canHandleAction.
     */
    protected boolean handleAction(AbstractWidgetController<? extends STAbstractWidget, ? extends View> controller,
                                   StorytellingAction action) {
        return canHandleAction(action);
    }

    /**
     * Builds one KeyframeAnimator per event, keyed by event name, holding only that event's
     * STKeyFrameAnimation actions in order. An event without keyframes still gets an empty
     * animator, and a duplicate name keeps the last one. An empty enter animator is added when no
     * event is named enter, which getEnterAnimation relies on.
     */
    private void initAnimations() {
        for (STEvent event : widget.getEvents()) {
            List<STKeyFrameAnimation> animationList = new ArrayList<STKeyFrameAnimation>();
            List<StorytellingAction> actions = event.getActions();
            int len = actions.size();
            for (int i = 0; i < len; i++) {
                StorytellingAction action = actions.get(i);
                if (action instanceof STKeyFrameAnimation) {
                    animationList.add((STKeyFrameAnimation) action);
                }
            }

            AnimationController animationController = new KeyframeAnimator(engine, widget, animationList);
            animations.put(event.getName(), animationController);
        }

        if (!animations.containsKey("enter")) {
            AnimationController animationController = new KeyframeAnimator(engine,
                widget, Collections.<STKeyFrameAnimation>emptyList());
            animations.put("enter", animationController);
        }
    }

    /**
     * After DESTROYED only UNLOADED may follow. LOADING needs UNLOADED, RUNNING needs READY,
     * PAUSED or RUNNING, and PAUSED needs READY or RUNNING; moves into UNLOADED, READY and
     * DESTROYED are otherwise unchecked. For example, UNLOADED to RUNNING throws, while RUNNING to
     * READY passes.
     */
    private void validateStateTransition(WidgetState newState) {
        if (widgetState == WidgetState.DESTROYED && newState != WidgetState.UNLOADED) {
            throw new IllegalStateException("Cannot switch state when already destroyed. Wanted to switch to " + newState);
        }
        switch (newState) {
            case LOADING:
                if (widgetState != WidgetState.UNLOADED) {
                    throw new IllegalStateException("Can only load from UNLOADED state, current state " + widgetState);
                }
                break;
            case RUNNING:
                if (!(widgetState == WidgetState.RUNNING || widgetState == WidgetState.READY || widgetState == WidgetState.PAUSED)) {
                    throw new IllegalStateException("Can only start from READY or PAUSED or RUNNING state, current state " + widgetState);
                }
                break;
            case PAUSED:
                if (!(widgetState == WidgetState.RUNNING || widgetState == WidgetState.READY)) {
                    throw new IllegalStateException("Can only pause from READY or RUNNING state, current state " + widgetState);
                }
                break;
            default:
                break;
        }
    }

    public boolean isSavable() {
        return true;
    }

    public void onSaveState(StorytellingState state) {
    }

    public void onRestoreState(StorytellingState state) {
    }

    /**
     * Lets the subclass fill a fresh sub-state through onSaveState and stores it under the widget
     * id; a controller that is not savable writes nothing.
     */
    public void saveState(StorytellingState state) {
        if (!isSavable())
            return;
        StorytellingState subState = new StorytellingState();
        onSaveState(subState);
        // Empty substates and widgets without an id are left out, so they add no key.
        if (!subState.isEmpty() && widget.getId() != null) {
            state.putState(widget.getId(), subState);
        }
    }

    /**
     * Only an STScriptAction runs: its script goes to the configured JavaScript executor with no
     * arguments, and listeners are notified after that call returns. Any other action is ignored.
     */
    public void executeScript(StorytellingAction action) {
        if (action instanceof STScriptAction) {
            STScriptAction scriptAction = (STScriptAction) action;
            String script = scriptAction.getScript();
            engine.getConfig()
                .getJavaScriptExecutor()
                .executeJsFunction(script, new Object[0]);
            action.notifyListeners();
        }
    }

    @Override
    public String toString() {
        return "AbstractWidgetController{" +
            "mWidget=" + widget +
            ", mWidgetState=" + widgetState +
            '}';
    }

    /**
     * Lifecycle states checked by validateStateTransition; each stateIndex equals the constant's
     * declaration position, 0 through 5.
     */
    public enum WidgetState {
        UNLOADED(0),
        LOADING(1),
        READY(2),
        RUNNING(3),
        PAUSED(4),
        DESTROYED(5);

        private final int stateIndex;

        WidgetState(int stateIndex) {
            this.stateIndex = stateIndex;
        }

        public int getStateIndex() {
            return stateIndex;
        }
    }
}
