/*
 * Runs a paged issue reader. It loads a global script into the script engine and, once that has
 * run, pushes the issue's content bundle through a reactive pipeline to the attached view. It also
 * keeps the bookmark icon in step with the current page and routes action URLs and storytelling
 * open actions to navigation, sharing or element jumps. The lifecycle order matters: create starts
 * the engine, attachView subscribes the view to two BehaviorSubjects, start and stop register the
 * action URL handler, detachView drops the view subscriptions and destroy tears the engine down.
 * Because both subjects replay their latest value, a view that attaches after an emission still
 * receives it.
 */
package com.raltalor.purple.android.presenter.storytelling;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.raltalor.purple.android.app.ActionUrlHandler;
import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.bookmarks.Bookmark;
import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.app.config.AppConfig;
import com.raltalor.purple.android.app.config.ConfigurationManager;
import com.raltalor.purple.android.commons.bundle.BundleLoader;
import com.raltalor.purple.android.commons.bundle.Content;
import com.raltalor.purple.android.commons.bundle.ContentBundle;
import com.raltalor.purple.android.commons.bundle.Index;
import com.raltalor.purple.android.commons.bundle.Navigation;
import com.raltalor.purple.android.commons.bundle.SharingProperties;
import com.raltalor.purple.android.commons.mvp.BasePresenter;
import com.raltalor.purple.android.commons.mvp.PresenterState;
import com.raltalor.purple.android.commons.util.UriUtils;
import com.raltalor.purple.android.content.ContentProvider;
import com.raltalor.purple.android.kiosk.purple.model.SlashPathUtils;
import com.raltalor.purple.android.presenter.PresenterContext;
import com.raltalor.purple.android.presenter.PresenterTrackingService;
import com.raltalor.purple.android.presenter.storytelling.tracking.events.issue.IssueEvent;
import com.raltalor.purple.android.presenter.storytelling.analytics.tracking.events.UrlOpenedEvent;
import com.raltalor.purple.android.presenter.storytelling.events.PageEvent;
import com.raltalor.purple.android.presenter.storytelling.events.SceneEvent;
import com.raltalor.purple.android.presenter.storytelling.events.StageEvent;
import com.raltalor.purple.scriptingengine.android.ScriptEngine;
import com.raltalor.purple.scriptingengine.android.ScriptEngineListener;
import com.raltalor.purple.storytellingengine.android.StorytellingState;
import com.raltalor.purple.storytellingengine.android.widget.action.STOpenAction;
import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;
import com.raltalor.purple.storytellingengine.android.widget.stage.JumpToElementAlignment;

import de.psdev.asyncotto.EventBus;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Matcher;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Completable;
import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter for issue pager.
 */
public class IssuePagerPresenter extends BasePresenter<IssuePagerView> implements ActionUrlHandler, ScriptEngineListener {

    static final Logger logger = LoggerFactory.getLogger(IssuePagerPresenter.class);
    /**
     * Holds the global script load. It is kept apart from the view subscriptions so that clearing
     * those in detachView does not cancel a script load still in flight.
     */
    private final CompositeSubscription globalScriptSubscription = new CompositeSubscription();
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Replays the last emitted bundle, or the null emitted after a script error, to each new
     * subscriber. This lets a view attached after runGlobalScript still get the bundle.
     */
    private final rx.subjects.BehaviorSubject<ContentBundle> contentBundleSubject = rx.subjects.BehaviorSubject.create();
    /**
     * Only a trigger: each null pushed here makes the attached view recompute its bookmark icon
     * for the current page.
     */
    private final rx.subjects.BehaviorSubject<Void> bookmarkIconSubject = rx.subjects.BehaviorSubject.create();
    private final IssuePagerConfiguration configuration;
    private final PresenterContext presenterContext;
    private final EventBus eventBus;
    private final ContentProvider contentProvider;
    private final ConfigurationManager appConfigManager;
    private final ActionUrlManager actionUrlManager;
    private final ScriptEngine scriptEngine;
    private final PresenterTrackingService trackingService;
    private final BookmarkManager bookmarkManager;
    /**
     * Built once in the constructor so the same instance is registered in attachView and
     * unregistered in detachView.
     */
    private final IssuePagerEventSubscriber busListener;

    public IssuePagerPresenter(final IssuePagerConfiguration configuration, final PresenterContext presenterContext, final EventBus eventBus, final ContentProvider contentProvider, final ConfigurationManager appConfigManager, final ActionUrlManager actionUrlManager, final ScriptEngine scriptEngine, final PresenterTrackingService trackingService, final BookmarkManager bookmarkManager) {
        this.configuration = configuration;
        this.presenterContext = presenterContext;
        this.eventBus = eventBus;
        this.contentProvider = contentProvider;
        this.appConfigManager = appConfigManager;
        this.actionUrlManager = actionUrlManager;
        this.scriptEngine = scriptEngine;
        this.trackingService = trackingService;
        this.bookmarkManager = bookmarkManager;
        this.busListener = new IssuePagerEventSubscriber(this);
    }

    @Override
    public void create(@javax.annotation.Nullable final PresenterState savedState) {
        super.create(savedState);
        // The listener is added before init, so a ready callback raised during init already
        // reaches this presenter.
        scriptEngine.addListener(this);
        scriptEngine.init();
    }

    @Override
    public void attachView(final IssuePagerView view) {
        super.attachView(view);
        this.eventBus.register(busListener);

        // Bundle pipeline: the mapping runs on the computation scheduler and results come back on
        // the main thread, where the view is touched. Failures go to an error action built for
        // this view.
        subscriptions.add(contentBundleSubject.subscribeOn(rx.schedulers.Schedulers.computation())
                .map(IssuePagerBundleMapper.of(this))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(PairAction.of(view), ThrowableAction.of(view)));

        // Each trigger runs a bookmark lookup on the io scheduler through flatMap. The resulting
        // list is applied to the view on the main thread, and errors go to a separate handler that
        // does not involve the view.
        subscriptions.add(bookmarkIconSubject.observeOn(rx.schedulers.Schedulers.io())
                .flatMap(VoidResultFunction.of(this, view))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ListAction.of(view), BookmarkMenuErrorAction.of()));
    }

    /**
     * A null bundle throws instead of returning, so in a reactive chain the failure reaches the
     * error path. The boolean is true only when preview is enabled and the navigation has more
     * than one node. For example, three nodes with preview enabled give true, while a single node
     * gives false even with preview on.
     */
    Pair<ContentBundle, Boolean> createBundlePair(final ContentBundle contentBundle) {
        if (contentBundle == null) {
            throw new IllegalStateException("No content bundle available");
        } else {
            final Navigation navigation = BundleLoader.findNavigation(contentBundle);
            final boolean hasToc = navigation != null && navigation.getNodes().size() > 1;
            return Pair.create(contentBundle, configuration.isPreviewEnabled() && hasToc);
        }
    }

    static void showContentBundle(final IssuePagerView view, final Pair<ContentBundle, Boolean> bundlePair) {
        view.setContentBundle(bundlePair.first);
        view.setTocEnabled(bundlePair.second);
    }

    /**
     * Any failure while configuring the view ends on the purchase screen.
     */
    static void onConfigureViewError(final IssuePagerView view, final Throwable throwable) {
        logger.warn("Error configuring view: {}", throwable);
        view.showPurchaseScreen();
    }

    /**
     * Pairs the issue id with the current page's index. If the filter drops the current content,
     * zipWith emits nothing, so no bookmark list follows and the icon stays as it is.
     */
    Observable<List<Bookmark>> observeContentBundle(final IssuePagerView view, final Void aVoid) {
        return Observable.just(configuration.getIssueId())
                .zipWith(Observable.just(view.getCurrentContent())
                        .filter(ContentToBundleFunction.getInstance())
                        .map(ContentIdFunction.getInstance()), StringIntegerPairFunction.getInstance())
                .map(PairBundleMapper.of(this));
    }

    static Boolean isContentAvailable(final Content content) {
        return content != null;
    }

    @Nonnull
    List<Bookmark> loadBookmarks(@Nonnull final Pair<String, Integer> input) {
        return java.util.Collections.<Bookmark>unmodifiableList(bookmarkManager.getBookmarksForPage(input.first, input.second));
    }

    /**
     * An empty list offers adding a bookmark and a non-empty one offers removing it. The menu item
     * is enabled in both cases.
     */
    static void updateBookmarkIcon(final IssuePagerView view, final List<Bookmark> bookmarks) {
        if (bookmarks.isEmpty()) {
            view.showBookmarkAddIcon();
        } else {
            view.showBookmarkRemoveIcon();
        }
        view.setBookmarkEnabled(true);
    }

    static void onBookmarkMenuError(final Throwable throwable) {
        logger.warn("Could not update bookmark menu item: {}", throwable);
    }

    @Override
    public void start() {
        super.start();
        // Action URLs are only routed here between start and stop.
        actionUrlManager.addActionUrlHandler(this);
    }

    @Override
    public void stop() {
        // The handler is removed before the superclass stop, mirroring start, which registers it
        // after the superclass start.
        actionUrlManager.removeActionUrlHandler(this);
        super.stop();
    }

    @Override
    public void detachView() {
        super.detachView();
        // The subscriber is unregistered after the superclass detach, the reverse of the order in
        // attachView.
        this.eventBus.unregister(busListener);
        // Unsubscribes the view pipelines; the subjects stay alive so a later attachView can
        // subscribe again.
        subscriptions.clear();
    }

    @Override
    public void destroy() {
        // The engine is destroyed while this presenter is still its listener, so an onDestroy
        // callback still arrives here, where it is ignored.
        scriptEngine.destroy();
        scriptEngine.removeListener(this);
        super.destroy();
    }

    @Override
    public boolean handleActionUrl(final Uri uri) {
        boolean result;
        // The view must be attached; with no view this throws NullPointerException before any
        // matching is done.
        com.google.common.base.Preconditions.checkNotNull(view, "mView cannot be null");
        final String uriString = uri.toString();

        final Matcher aliasMatcher = PATTERN_NAVIGATE_BY_ALIAS.matcher(uriString);
        final Matcher indexMatcher = PATTERN_NAVIGATE_BY_INDEX.matcher(uriString);
        final Matcher shareMatcher = PATTERN_SHARE_CONTENT_PAGE_BY_ALIAS.matcher(uriString);

        final ContentBundle bundle = configuration.getContentBundle();
        Index index = null;
        if (bundle != null) {
            index = bundle.getIndex();
        }
        // The URL counts as handled even when no content has that alias, so no other handler sees
        // it.
        if (aliasMatcher.matches() && index != null) {
            final String contentAlias = aliasMatcher.group(1);
            final Content content = index.findContentByAlias(contentAlias);
            if (content != null) {
                view.showContent(content);
            }
            result = true;
        } else if (indexMatcher.matches() && index != null) {
            // Group 1 is parsed as a decimal int; for example, a captured "4" looks up page index
            // 4.
            final int pageIndex = Integer.valueOf(indexMatcher.group(1));
            final Content content = index.findContentByPageIndex(pageIndex);
            if (content != null) {
                view.showContent(content);
            }
            result = true;
        } else if (PATTERN_ACTION_OPEN_TOC.matcher(uriString).matches()) {
            final Navigation navigation = BundleLoader.findNavigation(bundle);
            final boolean hasToc = navigation != null && navigation.getNodes().size() > 1;
            if (hasToc) {
                view.showToc();
            } else {
                logger.warn("No ToC available for: {}", configuration.getPublicationId());
            }
            result = true;
        } else {
            // Only here does the result depend on the outcome: shareContent or
            // handleJumpToElementUrl can return false and leave the URL to other handlers.
            if (shareMatcher.matches()) {
                final String contentAlias = shareMatcher.group(1);
                result = shareContent(contentAlias);
            } else {
                result = handleJumpToElementUrl(uri);
            }
        }

        return result;
    }

    @Override
    public void onReady(final ScriptEngine engine) {
        Observable<String> loadScriptObservable = loadGlobalScriptSource();
        final Observable<String> observable = loadScriptObservable.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).take(1);
        globalScriptSubscription.add(observable.subscribe(ScriptEngineAction.of(this, engine), ThrowableHandlerAction.of(this), ResetAction.getInstance()));
    }

    /**
     * The bundle is emitted only after the global script has been loaded, so the view never
     * receives content before the script runs.
     */
    void runGlobalScript(final ScriptEngine engine, final String source) {
        engine.loadGlobalScript(source);
        contentBundleSubject.onNext(configuration.getContentBundle());
    }

    /**
     * Records an IssueEvent, the same event as trackIssueOpened. With a view attached it shows the
     * purchase screen; otherwise it emits null, which a view attaching later receives in place of
     * a bundle.
     */
    void onGlobalScriptError(final Throwable throwable) {
        logger.error(throwable.getMessage(), throwable);
        if (trackingService != null) {
            String issueId = configuration.getIssueId();
            String publicationId = configuration.getPublicationId();

            trackingService.trackEvent(new IssueEvent(issueId, publicationId));
        }
        if (view != null) {
            view.showPurchaseScreen();
        } else {
            contentBundleSubject.onNext(null);
        }
    }

    static void onGlobalScriptLoaded() {
        logger.debug("Global js loaded");
    }

    @Override
    public void onDestroy(final ScriptEngine engine) {
        // do nothing
    }

    /**
     * Refresh the Presenter so that latest bookmark information is loaded correctly.
     */
    public void refreshBookmarkMenu() {
        this.updateBookmarkMenuItem();
    }

    /**
     * Updates menu item for a bookmark.
     */
    public void updateBookmarkMenuItem() {
        // Without a bookmark manager nothing changes.
        logger.debug("updateBookmarkMenuItem");
        com.google.common.base.Preconditions.checkNotNull(view);
        if (bookmarkManager != null) {
            // Interactive and bookmarkable pages get an asynchronous icon lookup. In every other
            // case the item's enabled state is just set to isBookmarkable, so a non-interactive
            // issue on a bookmarkable view gets enabled true and no icon lookup.
            final boolean isInteractive = configuration.isInteractive();
            final boolean hasHistory = view.isBookmarkable();
            if (isInteractive && hasHistory) {
                logger.debug("updateBookmarkMenuItem -> update Icon");
                bookmarkIconSubject.onNext(null);
            } else {
                logger.debug("updateBookmarkMenuItem -> update visibility: {}", hasHistory);
                view.setBookmarkEnabled(hasHistory);
            }
        }
    }

    public void createBookmark(final Bitmap thumbnail) {
        // saveBookmark runs off the main thread. The thumbnail is passed to the completion action,
        // so it stays referenced until the save finishes.
        Completable.fromAction(IssuePagerBitmapAction.of(this, thumbnail))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(BitmapRecycleAction.of(thumbnail), CreateBookmarkErrorAction.of());
    }

    void saveBookmark(final Bitmap thumbnail) {
        // The view must still be attached when this runs on the io thread.
        com.google.common.base.Preconditions.checkNotNull(view);

        final String issueId = configuration.getIssueId();
        final boolean isInteractive = configuration.isInteractive();
        final Content currentContent = view.getCurrentContent();
        if (currentContent != null) {
            // For interactive issues this works as a toggle: existing bookmarks on the page are
            // all deleted, and otherwise one is created. Non-interactive issues always add a new
            // bookmark, even when the page already has one.
            final int pageIndex = currentContent.getPageIndex();

            // check bookmark for page is available
            boolean hasBookmark = !bookmarkManager.getBookmarksForPage(issueId, pageIndex).isEmpty();

            // an existing bookmark is removed, otherwise a new one is created
            if (isInteractive && hasBookmark) {
                for (final Bookmark pageBookmark : bookmarkManager.getBookmarksForPage(issueId, pageIndex)) {
                    bookmarkManager.deleteBookmark(pageBookmark);
                }
            } else {
                final StorytellingState engineState = view.getEngineState();
                final Bookmark bookmark = bookmarkManager.createBookmark();

                // prepare bookmark
                String subtitle = "";
                String description = "";
                if (currentContent != null) {
                    subtitle = BundleLoader.pickLocalized(currentContent.getSections());
                    description = BundleLoader.pickLocalized(currentContent.getTitles());
                }
                // The presenter field is filled from the content presenter's author.
                bookmark.setPresenter(presenterContext.getContentPresenter().getAuthor());
                bookmark.setSubtitle(subtitle);
                bookmark.setDescription(description);
                // Position stores the page index, so a bookmark made on page index 7 has position
                // 7.
                bookmark.setPosition(currentContent.getPageIndex()); // Page index
                bookmark.setPageLabel(currentContent.getPageLabel());

                // set storytelling data
                if (engineState != null) {
                    // If serializing the engine state fails, the bookmark is still saved, only
                    // without state.
                    try {
                        bookmark.setState(engineState.toBytes());
                    } catch (IOException e) {

                        logger.warn("Could not set state of bookmark: {}", e, e);
                    }
                }
                // The url field holds the issue id and the title holds the publication id.
                bookmark.setUrl(issueId);
                bookmark.setTitle(configuration.getPublicationId());

                // Currently use thumbnail or screenshot as bookmark
                final String referrer = configuration.getReferrer();
                // The referrer picks the image, compared case-insensitively: "thumbnail" stores a
                // local file path and "screenshot" stores the passed bitmap. Any other value
                // leaves the bookmark without an image.
                if ("thumbnail".equalsIgnoreCase(referrer)) {
                    String thumbnailUrl = currentContent.getThumbnailUrl();
                    if (!TextUtils.isEmpty(thumbnailUrl)) {
                        try {
                            // The scheme prefix is removed before the path lookup. A missing file
                            // is logged and the bookmark is saved without a thumbnail.
                            bookmark.setThumbnailPath(contentProvider.getPath(UriUtils.stripSchemePrefix(thumbnailUrl)));
                        } catch (FileNotFoundException e) {
                            logger.warn("Could not find thumbnail {}", thumbnailUrl);
                        }
                    }
                } else if ("screenshot".equalsIgnoreCase(referrer)) {
                    bookmark.setThumbnail(thumbnail);
                }
                // Create bookmark
                bookmarkManager.addBookmark(bookmark);
            }
        }
        // The icon is refreshed after every call, including when there was no current content and
        // nothing changed.
        bookmarkIconSubject.onNext(null);
    }

    static void recycleBitmap(final Bitmap bitmap) {
        // A null bitmap is ignored.
        if (bitmap != null) {
            bitmap.recycle();
        }
    }

    static void onCreateBookmarkError(final Throwable throwable) {
        logger.error("Error creating bookmark: {}", throwable);
    }

    public void trackShareEvent(@Nullable final String url, final String src, final Content content) {
        // Wraps the URL, source and content in a PageEvent.
        trackingService.trackEvent(new PageEvent(url, src, content));
    }

    /**
     * Shares the content by showing a share dialog.
     *
     * @param contentAlias Alias of share content
     */
    protected boolean shareContent(final String contentAlias) {
        // The alias "." means the page now shown; any other alias is looked up in the configured
        // bundle's index. The method returns false for an empty alias, for an unknown alias and
        // for content without sharing properties.
        com.google.common.base.Preconditions.checkNotNull(view);
        if (!TextUtils.isEmpty(contentAlias)) {
            Content content;
            if (".".equals(contentAlias)) {
                content = view.getCurrentContent();
            } else {
                content = configuration.getContentBundle().getIndex().findContentByAlias(contentAlias);
            }

            if (content != null) {
                final SharingProperties sharingProperties = content.getSharing();
                if (sharingProperties != null) {
                    String url;
                    // An external URL wins. Without one, the URL is the issue URL prefix with two
                    // path segments appended: the issue id suffix, then the content alias.
                    if (TextUtils.isEmpty(sharingProperties.getExternalUrl())) {
                        final AppConfig appConfig = appConfigManager.getConfig();
                        // Without an app config the prefix stays empty, and the appended segments
                        // form the whole URL.
                        String urlPrefix = "";
                        if (appConfig != null) {
                            urlPrefix = appConfig.getIssueUrlPrefix();
                        }
                        final String issueId = SlashPathUtils.suffix(configuration.getIssueId());
                        final String imageId = content.getAlias();
                        url = Uri.parse(urlPrefix).buildUpon().appendPath(issueId).appendPath(imageId).toString();
                    } else {
                        url = sharingProperties.getExternalUrl();
                    }

                    String intentString;
                    // The share text goes before the URL, separated by one space; with no text,
                    // the intent gets just the URL.
                    if (sharingProperties.getText() == null) {
                        intentString = url;
                    } else {
                        intentString = String.format("%s %s", sharingProperties.getText(), url);
                    }
                    view.shareContent(intentString, url);
                    return true;
                }
            }
        }
        return false;
    }

    protected boolean handleJumpToElementUrl(final Uri uri) {
        com.google.common.base.Preconditions.checkNotNull(view);
        final String uriString = uri.toString();
        // The pattern with issue and page ids is tried first, so a URL matching both is read with
        // its page identifier.
        final Matcher matcherId = PATTERN_OPEN_ISSUE_BY_ID_AND_PAGE_ID.matcher(uriString);
        final Matcher matcherIssue = PATTERN_OPEN_ISSUE_BY_ID.matcher(uriString);

        String issueId;
        String pageIdentifier = null;
        if (matcherId.matches()) {
            issueId = matcherId.group(1);
            pageIdentifier = matcherId.group(2);
        } else if (matcherIssue.matches()) {
            issueId = matcherIssue.group(1);
        } else {
            return false;
        }
        // The jump applies only when the issue id is "current" or equals the suffix of the
        // configured issue id. Any other issue returns false so the caller can handle the URL
        // elsewhere.
        if (issueId.equals("current") || SlashPathUtils.suffix(configuration.getIssueId()).equals(issueId)) {
            logger.debug("jump to element url: {}", uri);
            final String elementIdentifier = uri.getFragment();
            // The align query parameter, which may be absent, is parsed into the alignment for
            // either kind of jump.
            final String alignment = uri.getQueryParameter("align");
            JumpToElementAlignment jumpToElementAlignment = JumpToElementAlignment.parse(alignment);
            // Without a page id the jump stays on the current page and needs a URL fragment.
            // Without a fragment the method returns false.
            if (TextUtils.isEmpty(pageIdentifier)) {
                if (!TextUtils.isEmpty(elementIdentifier)) {
                    view.jumpToElement(elementIdentifier, jumpToElementAlignment);
                    return true;
                }
            } else {
                final Index index = configuration.getContentBundle().getIndex();
                final Content content = index.findContentByUuid(pageIdentifier);
                if (content != null) {
                    // The page is shown first, and the fragment and alignment go along as a
                    // JumpTarget for the view to use.
                    view.showContentWithCallback(content, JumpTarget.create(elementIdentifier, jumpToElementAlignment));
                    return true;
                } else {
                    logger.warn("Unknown page for jump to element url: {}", pageIdentifier);
                }
            }
        }
        return false;
    }

    void jumpToPage(final String uuid) {
        // Does nothing while no view is attached.
        if (view != null) {
            Index index = configuration.getContentBundle().getIndex();
            Content content = index.findContentByUuid(uuid);
            if (content == null) {
                logger.warn("Cannot jump to page: page with id {} not found", uuid);
            } else {
                view.showContent(content);
            }
        }
    }

    void onStorytellingAction(final StorytellingAction storytellingAction) {
        logger.debug("onStorytellingAction[action={}]", storytellingAction);
        // Only open actions are handled; every other action is just logged.
        if (storytellingAction instanceof STOpenAction) {
            final STOpenAction openAction = (STOpenAction) storytellingAction;
            final String absoluteUrl = openAction.getUrl();
            final Uri uri = Uri.parse(absoluteUrl);

            // Tracking happens before routing, so every open action is recorded whichever handler
            // takes it.
            trackOpenAction(absoluteUrl);

            // Routing is tried in order: element jump, then the view (unless the action opens
            // externally), then the action URL manager. A warning is logged only when the manager
            // also declines.
            if (!handleJumpToElementUrl(uri)) {
                if (!openAction.isOpensExternally() && view != null && view.handleUri(uri, openAction.isDismissOnOpen(), openAction.isInPlace())) {
                    return;
                }
                if (actionUrlManager != null && !actionUrlManager.handleActionUrl(uri.toString())) {
                    logger.warn("OpenEvent was not handled: {}", openAction);
                }
            }
        }
    }

    /**
     * Does nothing when no tracking service was supplied, as do the other track methods here.
     */
    void trackIssueOpened() {
        if (trackingService != null) {
            String issueId = configuration.getIssueId();
            String publicationId = configuration.getPublicationId();

            trackingService.trackEvent(new IssueEvent(issueId, publicationId));
        }
    }

    void trackStageEvent(final String engineData) {
        if (trackingService != null) {
            trackingService.trackEvent(new StageEvent(engineData));
        }
    }

    void trackSceneEvent(final String engineInfo) {
        if (trackingService != null) {
            trackingService.trackEvent(new SceneEvent(engineInfo));
        }
    }

    void openIssuePreview() {
        String publicationId = SlashPathUtils.suffix(configuration.getIssueId());

        // The literal placeholder in the template is replaced by the issue id suffix, and the
        // resulting URL goes to the action URL manager.
        String actionUrl = "purple://kiosk/issue/(.*)/preview".replace("(.*)", publicationId);

        actionUrlManager.handleActionUrl(actionUrl);
    }

    private void trackOpenAction(final String absoluteUrl) {
        // Needs an attached view because the event records the page now shown.
        if (trackingService != null && view != null) {
            final Content content = view.getCurrentContent();
            final String issueId = configuration.getIssueId();
            final String publicationId = configuration.getPublicationId();

            trackingService.trackEvent(new UrlOpenedEvent(absoluteUrl, issueId, publicationId, content));
        }
    }

    @Nonnull
    private Observable<String> loadGlobalScriptSource() {
        // fromCallable defers reading until subscription, so the read runs on the io scheduler
        // chosen in onReady.
        return Observable.fromCallable(IssuePagerLoadCallable.of(this));
    }

    /**
     * A missing or unreadable script is logged at debug level and gives an empty source. That
     * empty source still goes to the engine as a successful load, not through the error path.
     */
    String readGlobalScript() throws Exception {
        InputStream scriptInputStream = null;
        try {
            scriptInputStream = contentProvider.open("global.js");
            return org.apache.commons.io.IOUtils.toString(scriptInputStream);
        } catch (final IOException e) {
            logger.debug("Could not find global javascript. {}", e.getMessage());
        } finally {
            // closeQuietly also accepts the null left when open failed.
            org.apache.commons.io.IOUtils.closeQuietly(scriptInputStream);
        }
        return "";
    }
}
