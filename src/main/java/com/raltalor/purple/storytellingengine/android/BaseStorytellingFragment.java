package com.raltalor.purple.storytellingengine.android;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.radaee.pdf.Global;
import com.raltalor.purple.storytellingengine.android.util.ViewUtils;
import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;
import com.raltalor.purple.storytellingengine.android.widget.scene.STScene;
import com.raltalor.purple.storytellingengine.android.widget.stage.JumpToElementAlignment;
import com.raltalor.purple.storytellingengine.android.widget.stage.STStage;
import com.raltalor.purple.storytellingengine.android.widget.stage.StageController;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Completable;
import rx.subscriptions.CompositeSubscription;

/**
 * Base fragment that hosts a {@link StorytellingEngine}.
 *
 * @param <A> subclass of {@link BundleWrapper}
 */
public abstract class BaseStorytellingFragment<A extends BundleWrapper> extends Fragment implements EngineListener, ActionHandler {

    private static final String STATE_ENGINE = "STATE_ENGINE";

    private static final Logger LOG = LoggerFactory.getLogger(BaseStorytellingFragment.class);

    /**
     * Shared by every fragment instance so the library's global init runs once per process and not
     * once per fragment.
     */
    private static final AtomicBoolean radaeeInitialized = new AtomicBoolean();

    /**
     * Counts live fragment views using the library; it is incremented in initRadaee and
     * decremented in onDestroyView.
     */
    private static final AtomicInteger radaeeUsers = new AtomicInteger();

    /**
     * Pending flag on initialize, if {@code true} and engine is not yet loaded, the engine is automatically started when loading is finished.
     */
    private final AtomicBoolean pendingStart = new AtomicBoolean();

    @Nullable
    protected ProgressBar progressBar;

    @Nullable
    protected View errorView;

    @Nullable
    protected StorytellingEngine engine;

    @Nullable
    protected A params;

    /**
     * Holds the engine-creation subscription so onDestroyView can cancel it if the view goes away
     * before it completes.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Pending jump target if engine is not ready.
     */
    @Nullable
    private Pair<String, JumpToElementAlignment> pendingJump;

    /**
     * Pending restore if engine is not ready.
     */
    private StorytellingState pendingState;

    private int orientation;

    private Bundle savedBundle;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        params = createParams(getArguments());

        orientation = getDefaultOrientation();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_storytelling, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = ViewUtils.findView(view, R.id.progress_page_loading);
        errorView = ViewUtils.findView(view, R.id.txt_loading_error);
    }

    @Override
    public final void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        onBeforeEngineStart();

        // The reload/init work runs off the main thread, and then engine creation is delivered on
        // the main thread, where views may be touched.
        subscriptions.add(
                createReleaseCompletable()
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(FragmentBundleAction.create(this, savedInstanceState)));
    }

    /**
     * Called from {@link FragmentBundleAction} to restore engine with bundle from
     * {@link #onActivityCreated(Bundle)}.
     *
     * @param savedInstanceState bundle (potentially containing engine state) to restore engine
     */
    void restoreAndCreateEngine(@Nullable final Bundle savedInstanceState) {
        // Only a bundle written by onSaveInstanceState has this key; otherwise any state set
        // through restoreEngineState stays pending.
        if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ENGINE)) {
            pendingState = savedInstanceState.getParcelable(STATE_ENGINE);
        }
        createEngine();
    }

    /**
     * Called before {@link StorytellingEngine} gets started.
     */
    protected void onBeforeEngineStart() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only a fragment the user can see, so off-screen pages, such as pager neighbours,
        // stay paused.
        if (this.engine != null && getUserVisibleHint()) {
            this.engine.resume();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (engine != null && engine.getStageController() != null) {
            engine.getStageController().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.engine != null) {
            this.engine.pause();
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribe first, so a late engine creation cannot attach to a view that is being torn
        // down.
        this.subscriptions.clear();
        // This decrement pairs with the increment in initRadaee; if it runs without a matching
        // init, the count can go negative.
        releaseRadaeeIfUnused();
        destroyEngine();

        // Keeps a snapshot when the view is destroyed but the fragment stays, for example on a
        // back stack, so onSaveInstanceState still has data after the engine is gone.
        if (!getActivity().isChangingConfigurations() && !isRemoving()) {
            final Bundle b = new Bundle();
            saveState(b);
            savedBundle = b;
        }
        clearViews();
        super.onDestroyView();
    }

    protected void clearViews() {
        progressBar = null;
        errorView = null;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The engine state is written first, and then putAll from the saved bundle may overwrite
        // keys that have the same name.
        if (engine != null) {
            final StorytellingState state = engine.getState();
            outState.putParcelable(STATE_ENGINE, state);
        }

        if (savedBundle != null && getView() == null) {
            outState.putAll(savedBundle);
        } else {
            final Bundle b = new Bundle();
            saveState(b);
            outState.putAll(b);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reads the old hint before super updates it; otherwise a change could never be detected.
        boolean visibilityChanged = getUserVisibleHint() != isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if (visibilityChanged) {
            applyUserVisibility(isVisibleToUser);
        }
    }

    @Override
    public void onEngineLoading(final String fileName, final StorytellingEngine engine) {
        // Loading (also a restore) shows the progress bar; load failures go to onLoadError
        // instead.
        showProgress();
    }

    @Override
    public void onEngineLoaded(final StorytellingEngine engine) {
        // hide the loading indicator
        hideProgress();
        // Starts when a start was requested before loading finished, or when the page is currently
        // visible; compareAndSet also clears the request.
        if (pendingStart.compareAndSet(true, false) || getUserVisibleHint()) {
            LOG.debug("starting engine due to previous request for file: {}", getFileName());
            startEngine();
        }
    }

    @Override
    public void onLoadError(final String fileName, final Exception exception) {
        showError();
    }

    @Override
    public void onEngineStarted(final StorytellingEngine engine) {
        // handle pending jump immediately on start
        if (pendingJump != null) {
            jumpToElement(pendingJump.first, pendingJump.second);
            pendingJump = null;
        }
    }

    @Override
    public void onStageLoaded(final STStage stage) {
    }

    @Override
    public void onSceneLoaded(final STScene scene) {
    }

    @Override
    public void onEnginePaused(final StorytellingEngine engine) {
    }

    @Override
    public void onEngineStopped(final StorytellingEngine engine) {
    }

    @Override
    public void onEngineDestroyed(final StorytellingEngine engine) {
        // Drops the reference once the engine is destroyed, so later calls that check for null
        // treat the engine as absent until it is created again.
        this.engine = null;
    }

    /**
     * Actions from the engine arrive here and go on to {@link #onActionTriggered}.
     */
    @Override
    public void onAction(final StorytellingAction action) {
        onActionTriggered(action);
    }

    public void onActionTriggered(final StorytellingAction action) {
    }

    public void jumpToElement(final String elementId, final JumpToElementAlignment alignment) {
        // While the engine is missing or idle, only the latest target is kept, and it is replayed
        // in onEngineStarted.
        if (this.engine == null || (!this.engine.isReady() && !this.engine.isPlaying())) {
            this.pendingJump = new Pair<String, JumpToElementAlignment>(elementId, alignment);
            return;
        }
        this.engine.getStageController().jumpToElement(elementId, alignment);
    }

    /**
     * Returns the current state from the engine.
     *
     * @return current state or {@code null} if engine is not initialized
     */
    @Nullable
    public StorytellingState getEngineState() {
        return this.engine != null ? this.engine.getState() : null;
    }

    /**
     * Restores engine state. If the engine is not yet initialized, the state is kept and used when the engine is created.
     * Otherwise {@link StorytellingEngine#restoreState(StorytellingState)} is called immediately.
     *
     * @param state the state to restore
     */
    public void restoreEngineState(final StorytellingState state) {
        if (engine != null) {
            engine.restoreState(state);
        } else {
            pendingState = state;
        }
    }

    /**
     * Passes the visible rect to the stage controller of the engine.
     *
     * @param rect the visible rect
     * @see StageController#setBounds(Rect)
     */
    public void setVisibleRect(final Rect rect) {
        if (engine != null) {
            final StageController stageController = engine.getStageController();
            if (stageController != null) {
                stageController.setBounds(rect);
            }
        }
    }

    /**
     * Returns the underlying {@link StorytellingEngine}.
     *
     * @return the engine or {@code null} if not yet initialized
     */
    @Nullable
    public StorytellingEngine getEngine() {
        return this.engine;
    }

    /**
     * Creates a {@link BundleWrapper} or subclass.
     *
     * @param arguments that may be used to initialize subclass of {@link BundleWrapper}
     * @return new instance of {@link BundleWrapper} or subclass
     */
    protected A createParams(final Bundle arguments) {
        //noinspection unchecked
        return (A) new BundleWrapper(arguments);
    }

    /**
     * Called on init to find out the default orientation of the current activity context.
     *
     * @return the default orientation
     */
    protected int getDefaultOrientation() {
        return getActivity().getResources().getConfiguration().orientation;
    }

    /**
     * Creates a new {@link StorytellingEngine} with the provided configuration and file.
     * <p/>
     * If there is a pending state, it is passed to the engine when loading the file.
     */
    protected void createEngine() {
        // Calling this again is a no-op while an engine exists.
        if (this.engine == null) {
            final String fileName = getFileName();
            final StorytellingConfig config = getConfig().newBuilder()
                    .setAppName(String.format("%s_%s", fileName, UUID.randomUUID().toString()))
                    .setEngineListener(this)
                    .setActionHandler(this)
                    .build();
            final ActivityEngineRegistry engineCore = ActivityEngineRegistry.forActivity(getActivity());
            final StorytellingEngine newEngine = engineCore.getOrCreateEngine(config);
            // The pending state may be null, and then the file loads without any restore.
            newEngine.loadFileWithState(fileName, pendingState);
            if (getView() instanceof ViewGroup) {
                ((ViewGroup) getView()).addView(newEngine.getView(), -1, -1);
            }
            engine = newEngine;
        }
    }

    /**
     * Destroys the {@link StorytellingEngine}.
     */
    protected void destroyEngine() {
        if (engine != null) {
            engine.destroy();
            engine = null;
        }
    }

    /**
     * Method is called to save state in a bundle.
     *
     * @param outState the bundle
     */
    protected abstract void saveState(Bundle outState);

    protected abstract StorytellingConfig getConfig();

    @Nullable
    protected abstract String getFileName();

    /**
     * Method is called to check if progressbar should be shown while loading engine.
     *
     * @return if true a progress bar is shown until engine is loaded
     */
    protected abstract boolean isProgressEnabled();

    protected void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    protected void showProgress() {
        if (progressBar != null && isProgressEnabled()) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    protected void showError() {
        hideProgress();
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    protected void startEngine() {
        LOG.debug("start for file {}", getFileName());
        // Starts only an engine that is ready; otherwise the request is parked and picked
        // up in onEngineLoaded or applyUserVisibility.
        if (engine != null && engine.isReady()) {
            engine.start();
        } else {
            pendingStart.compareAndSet(false, true);
        }
    }

    private Completable createReleaseCompletable() {
        return Completable.fromAction(FragmentReloadAction.create(this));
    }

    void initRadaee() {
        // The count is raised for every call, even when initialization is skipped because it
        // already happened.
        radaeeUsers.incrementAndGet();
        // The lock makes a concurrent caller wait until Global.Init has finished before it moves
        // on.
        synchronized (radaeeInitialized) {
            if (radaeeInitialized.compareAndSet(false, true)) {
                try {
                    //global radaee initialize
                    final StorytellingConfig config = getConfig();
                    final String radaeeLicenseId = config.getRadaeeLicenseId();
                    final String radaeeLicenseKey = config.getRadaeeLicenseKey();
                    final String radaeeSerial = config.getRadaeeSerial();
                    Global.Init(getActivity(), radaeeLicenseId, radaeeLicenseKey, radaeeSerial);
                } catch (final UnsatisfiedLinkError e) {
                    LOG.warn("Could not init radaee: {}", e.getMessage(), e);
                }
            }
        }
    }

    private static void releaseRadaeeIfUnused() {
        // Runs cleanup only when the last user goes away; resetting the flag lets a later
        // initRadaee initialize again.
        if (radaeeUsers.decrementAndGet() == 0 && radaeeInitialized.compareAndSet(true, false)) {
            Completable
                    .fromAction(RemoveTmpAction.getInstance())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe();
        }
    }

    private void applyUserVisibility(boolean isVisibleToUser) {
        final String fileName = getFileName();
        if (fileName != null) {
            LOG.debug("onUserVisibilityChanged[isVisibleToUser={}] for file {}", isVisibleToUser, fileName);

            if (engine != null) {
                if (isVisibleToUser) {
                    // A paused engine is resumed, a ready one is started, and one that is neither
                    // starts only if a start was requested earlier.
                    if (engine.isPaused()) {
                        engine.resume();
                    } else if (engine.isReady()) {
                        engine.start();
                    } else if (pendingStart.compareAndSet(true, false)) {
                        engine.start();
                    }
                } else {
                    // When hidden, only a playing engine is paused; engines in other states are
                    // left as they are.
                    if (engine.isPlaying()) {
                        engine.pause();
                    }
                }
            }
        } else {
            LOG.warn("onUserVisibilityChanged[isVisibleToUser={}] for NULL file", isVisibleToUser);
        }
    }
}
