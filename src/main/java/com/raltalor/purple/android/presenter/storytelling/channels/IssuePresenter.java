/*
 * Drives the loading screen of one issue. When a content view attaches, it reads the issue state
 * on an IO thread. On the main thread it then shows the stored bundle, starts a download, listens
 * to a running one, or shows a paid, offline or update message. Progress reaches the view through
 * stateSubject, which every DownloadListener shares, while terminal states lead to showContent.
 * All Rx work is added to subscriptions, and the needsRetry flag lets a later network change
 * restart a download that could not run. Stream errors end in onError, which picks a view message
 * from the exception and its cause.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import android.support.v4.util.Pair;

import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.NetworkListener;
import com.raltalor.purple.android.commons.NetworkType;
import com.raltalor.purple.android.commons.bundle.ContentBundle;
import com.raltalor.purple.android.commons.mvp.MvpView;
import com.raltalor.purple.android.commons.provider.FileContentProvider;
import com.raltalor.purple.android.content.ContentException;
import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.content.ContentManagerListener;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.ContentProcessingException;
import com.raltalor.purple.android.content.DownloadState;
import com.raltalor.purple.android.content.InsufficientSpaceException;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.IssueState;
import com.raltalor.purple.android.kiosk.KioskManager;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.presenter.storytelling.BaseContentLoaderPresenter;

import java.io.FileNotFoundException;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Emitter;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

public class IssuePresenter extends BaseContentLoaderPresenter<ContentLoadingView> implements NetworkListener {

    private static final Logger logger = LoggerFactory.getLogger(IssuePresenter.class);

    private final Issue issue;

    private final IssueContentManager issueContentManager;

    /**
     * Latest loading state, seeded as not loading with zero progress. As a BehaviorSubject it
     * replays the current value to each view that subscribes in attachContentView, and every
     * DownloadListener writes to it.
     */
    private final BehaviorSubject<LoadingState> stateSubject;

    private final ContentManager contentManager;

    private final KioskManager kioskManager;

    private final ConnectivityService connectivityService;

    private final KioskPurchasesManager purchasesManager;

    /**
     * Set when a download could not run (offline, an outdated issue off Wi-Fi, or an unclassified
     * ContentException), so onNetworkChanged can call downloadIssue. Cleared by loadIssueState and
     * by downloadIssue once connected.
     */
    private boolean needsRetry;

    public IssuePresenter(Issue issue, IssueContentManager issueContentManager, ContentManager contentManager, KioskManager kioskManager, ConnectivityService connectivityService, KioskPurchasesManager purchasesManager) {
        this.stateSubject = BehaviorSubject.create(LoadingState.of(false, 0));
        this.issue = issue;
        this.issueContentManager = issueContentManager;
        this.contentManager = contentManager;
        this.kioskManager = kioskManager;
        this.connectivityService = connectivityService;
        this.purchasesManager = purchasesManager;
    }

    @Override
    public void attachView(@Nullable final ContentLoadingView view) {
        super.attachView(view);
        // Registers for network callbacks so onNetworkChanged can resume a deferred download;
        // detachView removes the listener again.
        this.connectivityService.addNetworkListener(this);
    }

    @Override
    public void attachContentView(ContentLoadingView contentView) {
        super.attachContentView(contentView);

        // The issue state is read off the main thread and bound on it. This subscription is
        // added to subscriptions, so detaching cancels it.
        subscriptions.add(Observable.fromCallable(StateCallable.create(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IssueStateAction.create(this, contentView)));

        // Listener callbacks write the subject on whatever thread they run on, so observeOn moves
        // each value to the main thread before it reaches the view.
        subscriptions.add(this.stateSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoadingStateAction.create(contentView)));
    }

    IssueState loadIssueState() throws Exception {
        // Runs on the IO thread through StateCallable; each fresh state read clears the pending
        // retry, and bindState sets it again when needed.
        this.needsRetry = false;

        return this.issueContentManager.getIssueState(this.issue);
    }

    void bindState(ContentLoadingView view, IssueState issueState) {
        logger.debug("bindView -> issueState: {}", issueState);
        switch (issueState) {
            case OUTDATED:
            case DOWNLOAD_FAILED:
            case DOWNLOAD_CANCELLED:
            case UNAVAILABLE:
                // A paid issue that has not been purchased is never downloaded here; the
                // paid-article error is shown instead.
                final boolean paid = this.issue.isPaid();
                final boolean purchased = this.purchasesManager.isIssuePurchased(this.issue);
                if (paid && !purchased) {
                    this.view.showPaidArticleError();
                } else if (this.connectivityService.isConnected()) {
                    // An outdated issue is re-downloaded only over Wi-Fi, while the other states
                    // download on any connection. For example, OUTDATED on mobile data offers the
                    // update and sets needsRetry, but DOWNLOAD_FAILED on mobile data starts the
                    // download.
                    if (this.connectivityService.isConnectedToWifi() || (issueState != IssueState.OUTDATED)) {
                        subscriptions.add(observeIssueDownload()
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(DownloadStateAction.create(this, view), LoadErrorAction.create(this)));
                    } else {
                        this.needsRetry = true;
                        view.showUpdateAvailable();
                    }
                } else {
                    // While offline, the retry is remembered, so the next network change calls
                    // downloadIssue.
                    this.needsRetry = true;
                    view.showOffline();
                }
                break;
            case DOWNLOADING:
            case DOWNLOAD_QUEUED:
            case POST_PROCESSING:
                // A download is already running, so the presenter only listens and does not start
                // a new one. This subscription is tracked in subscriptions as well.
                subscriptions.add(observeDownloadState()
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DownloadStateRetryAction.create(this, view), DownloadErrorAction.create(this)));
                break;
            case CURRENT:
                // The stored bundle is current, so it is loaded without any download.
                showContent(view);
                break;
        }
    }

    /**
     * Only FINISHED and CANCELED reach here, because DownloadListener emits a pair for no other
     * state. A finished download loads the bundle, and a cancelled one starts again through
     * downloadIssue.
     */
    void onPackageDownloadState(final ContentLoadingView view, final Pair<ContentPackage, DownloadState> packageResult) {
        final DownloadState downloadState = packageResult.second;
        if (downloadState == DownloadState.FINISHED) {
            showContent(view);
        } else if (downloadState == DownloadState.CANCELED) {
            downloadIssue();
        }
    }

    /**
     * Same handling for the listen-only subscription: a finished download shows content, and a
     * cancelled one is restarted.
     */
    void onBundleDownloadState(final ContentLoadingView view, final Pair<ContentPackage, DownloadState> packageResult) {
        final DownloadState downloadState1 = packageResult.second;
        if (downloadState1 == DownloadState.FINISHED) {
            showContent(view);
        } else if (downloadState1 == DownloadState.CANCELED) {
            downloadIssue();
        }
    }

    /**
     * The view receives the inverse of isLoading. A tick LoadingState.of(true, 42) becomes
     * setProgress(false, 42), and the post-processing state becomes setProgress(true, 0).
     */
    static void setLoadingFromState(ContentLoadingView view, LoadingState loadingState) {
        view.setProgress(!loadingState.isLoading(), loadingState.getProgress());
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    protected Observable<ContentBundle> fetchContent() {
        // Deferred, so the file provider and bundle load are created at subscription time rather
        // than when fetchContent is called.
        return Observable.defer(CreateBundleLoaderAction.create(this));
    }

    Observable loadBundle() {
        // The provider is bound to this issue's storage key and version, and CreateBundleFunc
        // flattens the loaded bundle into the returned stream.
        return Observable.just(new FileContentProvider(this.contentManager, this.issue.getStorageKey(), this.issue.getVersion())).flatMap(CreateBundleFunc.getInstance());
    }

    @Override
    protected void onError(Throwable throwable) {
        // The base handler runs first. The branches below then choose one view message from the
        // exception type and its cause, each guarded because the view may already be detached.
        super.onError(throwable);
        logger.warn("Error loading content bundle: {}", throwable.getMessage());
        if (throwable instanceof ContentException) {
            final Throwable cause = throwable.getCause();
            // A missing file calls kioskManager.updateProgress with the issue's key and version
            // before the article is reported as not found.
            if (cause instanceof FileNotFoundException) {
                this.kioskManager.updateProgress(this.issue.getStorageKey(), this.issue.getVersion());
                if (this.view != null) {
                    this.view.showArticleNotFound();
                }
            } else if (cause instanceof InsufficientSpaceException) {
                logger.debug("Not enough space to download: {}", cause.toString());
                if (this.view != null) {
                    this.view.showNotEnoughSpace();
                }
            } else {
                // This is the only branch that sets needsRetry, so only an unclassified
                // ContentException is retried on the next network change; space and processing
                // errors are not.
                this.needsRetry = true;
                if (this.view != null) {
                    this.view.showDownloadFailed();
                }
            }
        } else if (throwable instanceof ContentProcessingException) {
            final Throwable processingErrorCause = throwable.getCause();
            if (processingErrorCause instanceof InsufficientSpaceException) {
                logger.debug("Not enough space to extract: {}", processingErrorCause.toString());
                if (this.view != null) {
                    this.view.showNotEnoughSpace();
                }
            } else {
                logger.debug("Error during extraction");
                if (this.view != null) {
                    this.view.showDownloadFailed();
                }
            }
        } else if (this.view != null) {
            this.view.showDownloadFailed();
        }
    }

    @Override
    public void detachView() {
        // The network listener is removed first, so no later network change can call downloadIssue
        // for this presenter during or after detaching.
        this.connectivityService.removeNetworkListener(this);
        super.detachView();
    }

    @Override
    public void onNetworkChanged(NetworkType networkType) {
        // Every network-type change retries while a view is attached and a retry is pending; if
        // still offline, downloadIssue shows the offline message and the flag stays set.
        if ((this.view != null) && this.needsRetry) {
            downloadIssue();
        }
    }

    @Override
    public void onNetworkLost() {
    }

    /**
     * Asks the content manager to download and immediately tries to load the bundle. No
     * DownloadListener is registered here, so this download's progress and outcome are not
     * forwarded.
     */
    public void retry() {
        if (this.view != null) {
            this.issueContentManager.downloadIssue(this.issue);
            showContent(this.view);
        }
    }

    /**
     * Loads the stored bundle again, with no download and no state check.
     */
    public void reload() {
        final ContentLoadingView contentLoadingView = this.view;
        if (contentLoadingView != null) {
            showContent(contentLoadingView);
        }
    }

    public void downloadIssue() {
        // The view is read once into a local, so the null check and every call below use the same
        // reference.
        final ContentLoadingView viewController = this.view;
        if (viewController != null) {
            if (this.connectivityService.isConnected()) {
                // The flag is cleared only when connected; offline it keeps its value, so a
                // pending retry survives for the next network change.
                this.needsRetry = false;
                subscriptions.add(observeIssueDownload()
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(DownloadStateUpdateAction.create(this, viewController), UpdateErrorAction.create(this)));
                // The view is reset and its snackbar dismissed right after subscribing, while the
                // download itself runs on the IO scheduler.
                viewController.onContentReset();
                viewController.dismissSnackbar();
            } else {
                viewController.showOffline();
            }
        }
    }

    /**
     * Handles downloads started by downloadIssue in the same way: FINISHED loads the bundle and
     * CANCELED subscribes a fresh download.
     */
    void onRetryDownloadState(final ContentLoadingView view, final Pair<ContentPackage, DownloadState> packageResult) {
        final DownloadState downloadState = packageResult.second;
        if (downloadState == DownloadState.FINISHED) {
            showContent(view);
        } else if (downloadState == DownloadState.CANCELED) {
            downloadIssue();
        }
    }

    private void showContent(ContentLoadingView view) {
        // Each call adds another subscription. The bundle is loaded on IO and delivered to
        // BundleAction on the main thread, and failures go to onError.
        subscriptions.add(loadContent()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BundleAction.create(view), BundleErrorAction.create(this)));
    }

    /**
     * Observe the download state of the content bundle of this presenter`s issue.
     */
    @Nonnull
    private Observable<Pair<ContentPackage, DownloadState>> observeDownloadState() {
        // LATEST backpressure keeps only the newest undelivered pair. Subscribing attaches a
        // listener but starts no download.
        return Observable.fromEmitter(RegisterDownloadListenerAction.create(this), Emitter.BackpressureMode.LATEST);
    }

    void registerDownloadListener(final Emitter<Pair<ContentPackage, DownloadState>> emitter) {
        final DownloadListener listener = new DownloadListener(this.issue, emitter, this.stateSubject);
        // The cancellation is set before the listener is added. Once attached, unsubscribing, and
        // with RxJava's emitter also completion or error, runs unregisterDownloadListener.
        emitter.setCancellation(UnregisterDownloadListenerAction.create(this, listener));

        this.issueContentManager.addListener(listener);
    }

    void unregisterDownloadListener(final ContentManagerListener listener) throws Exception {
        this.issueContentManager.removeListener(listener);
        // Ending a listen-only subscription stops the issue as well as removing the listener.
        this.issueContentManager.stopIssue(this.issue);
    }

    /**
     * Observe the (re-)download state of the content bundle of this presenter`s issue.
     */
    @Nonnull
    private Observable<Pair<ContentPackage, DownloadState>> observeIssueDownload() {
        // Unlike observeDownloadState, each subscription here also requests a download of the
        // issue.
        return Observable.fromEmitter(RegisterListenerAction.create(this), Emitter.BackpressureMode.LATEST);
    }

    void registerListener(final Emitter<Pair<ContentPackage, DownloadState>> emitter) {
        final DownloadListener listener = new DownloadListener(this.issue, emitter, this.stateSubject);
        emitter.setCancellation(UnregisterListenerAction.create(this, listener));

        // The listener is added before the download is requested, so no early state change of the
        // new download is missed.
        this.issueContentManager.addListener(listener);
        this.issueContentManager.downloadIssue(this.issue);
    }

    void unregisterListener(final ContentManagerListener listener) throws Exception {
        this.issueContentManager.removeListener(listener);
        // Stops the issue on cancellation, and, through RxJava's emitter, also after the stream
        // completes or errors.
        this.issueContentManager.stopIssue(this.issue);
    }
}
