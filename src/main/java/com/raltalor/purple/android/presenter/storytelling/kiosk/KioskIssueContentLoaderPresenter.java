/*
 * Loads one issue's content bundle and reports the result to the attached view. attachView
 * subscribes right away: work runs on the io scheduler and results arrive on the Android main
 * thread, where a bundle goes to the view's onBundleLoaded and an error goes to onError.
 * fetchContent defers to loadContentBundle, so the provider is read only when someone subscribes.
 * saveState writes the serialised engine state under the content id, and destroy turns the app
 * menu back on.
 */
package com.raltalor.purple.android.presenter.storytelling.kiosk;

import com.raltalor.purple.android.app.SoftBookmarkManager;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.commons.bundle.BundleLoader;
import com.raltalor.purple.android.commons.bundle.ContentBundle;
import com.raltalor.purple.android.content.ContentProvider;
import com.raltalor.purple.android.presenter.PresenterTrackingService;
import com.raltalor.purple.android.presenter.storytelling.BaseContentLoaderPresenter;
import com.raltalor.purple.android.presenter.storytelling.tracking.event.content.IssueContentLoadingFailedEvent;
import com.raltalor.purple.storytellingengine.android.StorytellingState;

import java.io.IOException;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KioskIssueContentLoaderPresenter extends BaseContentLoaderPresenter<KioskIssueContentLoaderView> {

    private static final Logger LOG = LoggerFactory.getLogger(KioskIssueContentLoaderPresenter.class);

    private final String contentId;

    private final String contentName;

    private final ContentProvider contentProvider;

    private final SoftBookmarkManager bookmarkManager;

    private final AppMenuManager menuManager;

    /**
     * May be null; in that case onError logs the error and shows it but does not track it.
     */
    @Nullable
    private final PresenterTrackingService trackingService;

    public KioskIssueContentLoaderPresenter(String contentId, String contentName, ContentProvider contentProvider, SoftBookmarkManager bookmarkManager, AppMenuManager menuManager, @Nullable PresenterTrackingService trackingService) {
        this.contentId = contentId;
        this.contentName = contentName;
        this.contentProvider = contentProvider;
        this.bookmarkManager = bookmarkManager;
        this.menuManager = menuManager;
        this.trackingService = trackingService;
    }

    @Override
    public void attachView(KioskIssueContentLoaderView view) {
        super.attachView(view);
        // The subscription goes into the base class's subscriptions collection.
        subscriptions.add(loadContent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ContentBundleConsumer.create(view), ErrorConsumer.create(this)));
    }

    @Override
    public void destroy() {
        super.destroy();
        menuManager.setMenuEnabled(true);
    }

    /**
     * Package-private so that ContentBundleObservableFactory can call it from Observable.defer.
     */
    Observable<ContentBundle> loadContentBundle() {
        return BundleLoader.loadBundle(contentProvider);
    }

    @CheckReturnValue
    @Override
    protected Observable<ContentBundle> fetchContent() {
        // defer builds the observable separately for each subscriber, so each subscription starts
        // its own bundle load.
        return Observable.defer(ContentBundleObservableFactory.create(this));
    }

    @Override
    protected void onError(Throwable throwable) {
        super.onError(throwable);
        LOG.warn("Error loading content bundle: {}", throwable.getMessage(), throwable);
        // view is null when no view is attached; the error is then only logged and tracked.
        if (view != null) {
            view.showError();
        }
        if (trackingService != null) {
            trackingService.trackEvent(new IssueContentLoadingFailedEvent(contentId, contentName));
        }
    }

    public void saveState(StorytellingState engineState) {
        try {
            // When toBytes throws IOException, nothing is saved and the last-content id is not
            // stored either.
            bookmarkManager.saveData(contentId, engineState.toBytes());
            // Records this issue as the last one read, for the current-issue menu entry.
            bookmarkManager.storeLastContentIdAsync(contentId).subscribe();
        } catch (IOException e) {
            // e fills the {} placeholder with its text and, as the trailing throwable argument,
            // also supplies the stack trace.
            LOG.warn("Could not serialize state: {}", e, e);
        }
    }
}
