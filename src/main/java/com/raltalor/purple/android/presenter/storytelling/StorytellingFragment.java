/*
 * Hosts one page of storytelling content: it reads the page's Content from its arguments, builds
 * the engine configuration with page variables, and relays engine events, jump and open actions
 * and proceed clicks onto a named EventBus. Its Dagger object graph is built once, just before the
 * engine first starts, by extending the parent fragment's or the activity's graph when either can
 * inject, and the injected fields are set only after that. Preview content gets an overlay that
 * suggests purchase or download. In release builds running in test mode, the engine log is shown
 * once as a missing-fonts dialog.
 */
package com.raltalor.purple.android.presenter.storytelling;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.common.base.Joiner;
import com.raltalor.purple.android.app.purple.ColorIds;
import com.raltalor.purple.android.app.purple.FeatureFlagIds;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.bundle.BundleLoader;
import com.raltalor.purple.android.commons.bundle.Content;
import com.raltalor.purple.android.commons.util.UriUtils;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.presenter.storytelling.model.IndexHolder;
import com.raltalor.purple.android.presenter.storytelling.event.LoadErrorEvent;
import com.raltalor.purple.android.presenter.storytelling.event.ProceedClickedEvent;
import com.raltalor.purple.android.presenter.storytelling.model.SceneHolder;
import com.raltalor.purple.android.presenter.storytelling.model.StageHolder;
import com.raltalor.purple.scriptingengine.android.ScriptEngine;
import com.raltalor.purple.storytellingengine.android.BaseStorytellingFragment;
import com.raltalor.purple.storytellingengine.android.BundleWrapper;
import com.raltalor.purple.storytellingengine.android.ConfigBuilder;
import com.raltalor.purple.storytellingengine.android.StorytellingConfig;
import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.StorytellingLog;
import com.raltalor.purple.storytellingengine.android.util.WidgetUtils;
import com.raltalor.purple.storytellingengine.android.widget.action.STJumpToPageAction;
import com.raltalor.purple.storytellingengine.android.widget.action.STOpenAction;
import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;
import com.raltalor.purple.storytellingengine.android.widget.scene.STScene;
import com.raltalor.purple.storytellingengine.android.widget.stage.STStage;

import dagger.ObjectGraph;

import de.psdev.asyncotto.EventBus;
import de.psdev.stabbedandroid.Injector;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StorytellingFragment extends BaseStorytellingFragment implements Injector {

    private static final Logger logger = LoggerFactory.getLogger(StorytellingFragment.class);

    /**
     * Set by objectGraph.inject in onBeforeEngineStart; posting before then throws
     * NullPointerException.
     */
    @Inject
    @Named("StorytellingPresenterEventBus")
    EventBus eventBus;

    @Inject
    StorytellingConfig config;

    @Inject
    ScriptEngine scriptEngine;

    /**
     * Ensures the engine log is checked only on the first onEngineStarted of this instance.
     */
    private final AtomicBoolean logsChecked = new AtomicBoolean();

    /**
     * Guards the object graph so it is built and injected only once per instance, even if
     * onBeforeEngineStart runs again.
     */
    private final AtomicBoolean graphCreated = new AtomicBoolean();

    private ObjectGraph objectGraph;

    /**
     * Set only for preview content, once the overlay is added in onCreateView.
     */
    @Nullable
    private View suggestionOverlay;

    /**
     * True while the fragment is marked user-visible through applyUserVisibility; while true,
     * onSaveInstanceState skips the base state save.
     */
    private boolean saveStateSuppressed;

    /**
     * The casts to StorytellingFragmentArguments in this class rely on params being the object
     * returned here.
     */
    @Override
    protected BundleWrapper createParams(Bundle arguments) {
        return createContentLoader(arguments);
    }

    /**
     * The wrapper's bundle becomes the fragment arguments, which Android keeps across recreation
     * and getContent can parse again.
     */
    public static StorytellingFragment newInstance(BundleWrapper bundleWrapper) {
        StorytellingFragment fragment = new StorytellingFragment();
        fragment.setArguments(bundleWrapper.createBundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The view is cast to ViewGroup so the overlay can be added as its child; only preview
        // content gets one.
        if (params != null) {
            Content content = ((StorytellingFragmentArguments) params).getContent();
            if (content.isPreviewContent()) {
                showSuggestionOverlay(inflater, (ViewGroup) view);
            }
        }

        // Assumes the base layout contains container_storytelling; without it findViewById returns
        // null and this line throws.
        View rootView = view.findViewById(ViewIds.container_storytelling);
        rootView.setBackgroundColor(ContextCompat.getColor(view.getContext(), ColorIds.presenter_background_color));

        return view;
    }

    @Override
    protected void onBeforeEngineStart() {
        super.onBeforeEngineStart();
        // compareAndSet lets only the first call build the graph, so later engine starts reuse it.
        if (graphCreated.compareAndSet(false, true)) {
            Fragment parent = getParentFragment();
            Object[] modulesArray = getInjectionModules().toArray();
            // A parent fragment's graph takes precedence over the activity's; with neither, a
            // standalone graph holds only this fragment's modules.
            if (parent instanceof Injector) {
                objectGraph = ((Injector) parent).getObjectGraph().plus(modulesArray);
            } else if (getActivity() instanceof Injector) {
                objectGraph = ((Injector) getActivity()).getObjectGraph().plus(modulesArray);
            } else {
                objectGraph = ObjectGraph.create(modulesArray);
            }
            // Fills eventBus, config and scriptEngine, which getConfig and the event callbacks
            // use.
            objectGraph.inject(this);
        }
    }

    @Override
    protected void saveState(Bundle outState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // saving state can be switched off through applyUserVisibility
        if (!saveStateSuppressed) {
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.tintProgressDrawables(progressBar, ColorIds.presenter_progress_color);
    }

    protected StorytellingFragmentArguments createContentLoader(Bundle arguments) {
        return new StorytellingFragmentArguments(arguments);
    }

    @Override
    protected StorytellingConfig getConfig() {
        ConfigBuilder builder = config.newBuilder();
        if (params != null) {
            Content content = ((StorytellingFragmentArguments) params).getContent();
            // The layout strategy is replaced only when the content names one; otherwise the
            // builder keeps its own.
            if (!TextUtils.isEmpty(content.getContentsFitStrategy())) {
                builder.setLayoutStrategy(WidgetUtils.createLayoutStrategy(content.getContentsFitStrategy()));
            }
            // Page values are stored as string variables, e.g. page index 3 becomes "3".
            builder.putVariable("page_id", content.getUuid());
            builder.putVariable("page_alias", content.getAlias());
            builder.putVariable("page_title", BundleLoader.pickLocalized(content.getTitles()));
            builder.putVariable("page_index", String.valueOf(content.getPageIndex()));
            Uri targetUri = Uri.parse(content.getTargetUrl());
            String lastPathSegment = targetUri.getLastPathSegment();
            builder.putVariable("page_filename", lastPathSegment);
        }
        final boolean isDebug = getResources().getBoolean(FeatureFlagIds.debug_build);
        builder.setDebug(isDebug);
        return builder.build();
    }

    @Override
    protected String getFileName() {
        // Stays null when there are no params or no content; otherwise it is the target URL
        // without its scheme prefix.
        String fileName = null;
        if (params != null) {
            Content content = ((StorytellingFragmentArguments) params).getContent();
            if (content != null) {
                fileName = UriUtils.stripSchemePrefix(content.getTargetUrl());
            }
        }
        return fileName;
    }

    @Override
    protected boolean isProgressEnabled() {
        // Requires params to be set; the value comes from the arguments' loading-indicator
        // setting.
        return ((StorytellingFragmentArguments) params).isLoadingIndicatorShown();
    }

    @Override
    protected void createEngine() {
        super.createEngine();
        // Moves the overlay to the top of its parent's child order, so it stays above views added
        // while the engine was created.
        if (suggestionOverlay != null) {
            suggestionOverlay.bringToFront();
        }
        Fragment parent = getParentFragment();
        // Only a parent that implements StorytellingFragmentListener is told this fragment was
        // selected.
        if (parent instanceof StorytellingFragmentListener) {
            StorytellingFragmentListener listener = (StorytellingFragmentListener) parent;
            listener.onFragmentSelected(this);
        }
    }

    @Override
    public void onEngineLoaded(StorytellingEngine engine) {
        super.onEngineLoaded(engine);
        // Posts this page's index once the engine has loaded it.
        eventBus.post(new IndexHolder(((StorytellingFragmentArguments) params).getContent().getPageIndex()));
    }

    @Override
    public void onLoadError(String data, Exception error) {
        super.onLoadError(data, error);
        eventBus.post(new LoadErrorEvent());
    }

    @Override
    public void onEngineStarted(StorytellingEngine engine) {
        super.onEngineStarted(engine);
        final boolean isReleaseBuild = !getResources().getBoolean(FeatureFlagIds.debug_build);
        String mode = getResources().getString(PurpleResourceIds.mode);
        final boolean isTestMode = "test".equalsIgnoreCase(mode);
        if (logsChecked.compareAndSet(false, true)) {
            // The dialog appears only in a release build whose mode resource equals "test",
            // ignoring case, and only when the engine logged at least one message.
            if (isTestMode && isReleaseBuild && engine != null) {
                final List<StorytellingLog.LogMessage> messages = engine.getLog().getMessages();
                if (!messages.isEmpty()) {
                    showMissingFontsDialog(messages);
                }
            }
        }
    }

    @Override
    public void onStageLoaded(STStage stage) {
        eventBus.post(new StageHolder(stage));
    }

    @Override
    public void onSceneLoaded(STScene scene) {
        eventBus.post(new SceneHolder(scene));
    }

    @Override
    public void onActionTriggered(StorytellingAction action) {
        // Only jump-to-page and open actions go onto the bus; every action, forwarded or not,
        // still reaches the base handler afterwards.
        if (action instanceof STJumpToPageAction || action instanceof STOpenAction) {
            eventBus.post(action);
        }
        super.onActionTriggered(action);
    }

    @Override
    public void inject(Object object) {
        // objectGraph is null until onBeforeEngineStart builds it, so injecting earlier throws
        // NullPointerException.
        objectGraph.inject(object);
    }

    @Override
    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    public Content getContent() {
        // Before params exist, the content is parsed afresh from the arguments bundle, so each
        // such call builds a new arguments object.
        return params == null
                ? new StorytellingFragmentArguments(getArguments()).getContent()
                : ((StorytellingFragmentArguments) params).getContent();
    }

    /**
     * A visible fragment suppresses state saving: passing true stops onSaveInstanceState from
     * calling the superclass.
     */
    public void applyUserVisibility(boolean userVisible) {
        saveStateSuppressed = userVisible;
    }

    /**
     * Subclasses supply extra Dagger modules here; the default empty list adds no modules when the
     * graph is built or extended.
     */
    protected List<Object> getInjectionModules() {
        return Collections.emptyList();
    }

    private void showSuggestionOverlay(LayoutInflater inflater, ViewGroup container) {
        FragmentActivity activity = getActivity();
        Intent intent = activity.getIntent();
        // The purchased flag comes from the hosting activity's intent and defaults to false; it
        // selects download rather than purchase wording for both the message and the button.
        final boolean isPurchased = intent.getBooleanExtra("EXTRA_PURCHASED_CONTENT", false);

        // Inflated without attaching, so it can be added explicitly on top of the container's
        // existing children.
        View overlay = inflater.inflate(LayoutIds.inc_content_preview_suggestion_overlay, container, false);
        TextView textView = ViewUtils.findView(overlay, ViewIds.txt_message);
        int textResId = isPurchased ? PurpleResourceIds.download_suggestion_message : PurpleResourceIds.purchase_suggestion_message;
        textView.setText(textResId);
        Button buttonCancel = ViewUtils.findView(overlay, ViewIds.btn_cancel);
        // Cancel goes to a forwarder bound to the overlay itself, while proceed is forwarded to
        // this fragment.
        buttonCancel.setOnClickListener(ViewClickForwarder.of(overlay));
        Button buttonProceed = ViewUtils.findView(overlay, ViewIds.btn_proceed);
        buttonProceed.setText(isPurchased ? PurpleResourceIds.download : PurpleResourceIds.purchase);
        buttonProceed.setOnClickListener(StorytellingClickForwarder.of(this));
        container.addView(overlay);
        suggestionOverlay = overlay;
    }

    // hides the suggestion overlay when its cancel button is clicked
    static void hideSuggestionOverlay(View overlay, View clicked) {
        // The overlay is hidden, not removed, so suggestionOverlay still refers to it.
        overlay.setVisibility(View.GONE);
    }

    void onProceedClicked(View button) {
        // Posts a proceed event for a subscriber to act on; the fragment itself does nothing more.
        eventBus.post(new ProceedClickedEvent());
    }

    private void showMissingFontsDialog(List<StorytellingLog.LogMessage> messages) {
        // Each message is turned into text and joined with "\n- ", skipping nulls; messages giving
        // "A" and "B" produce "A\n- B".
        String missingFonts = Joiner.on("\n- ").skipNulls()
                .join(com.google.common.collect.Iterables.transform(messages, new LogMessageTextFunction()));
        // The OK button has no listener, so it only dismisses the dialog.
        new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setMessage(getString(PurpleResourceIds.missing_fonts_dialog_message_android, missingFonts))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

}
