package com.raltalor.purple.android.kiosk.purple;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder;
import com.raltalor.purple.android.commons.util.DisplayOptions;
import com.raltalor.purple.android.content.ContentException;
import com.raltalor.purple.android.content.ContentIOException;
import com.raltalor.purple.android.content.ContentManagerListener;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.ContentProcessingException;
import com.raltalor.purple.android.content.ContentReadException;
import com.raltalor.purple.android.content.DownloadState;
import com.raltalor.purple.android.content.InsufficientSpaceException;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.IssueState;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskFragmentFactory;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.purple.model.SlashPathUtils;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;
import com.samskivert.mustache.Template;

import de.psdev.asyncotto.EventBus;

import java.io.FileNotFoundException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The card of one issue: cover, title, description and the control button that downloads, cancels,
 * updates, buys or opens the issue depending on its state. It follows the download of its issue
 * and is used in the kiosk grid, the single-issue screen, the preview and the purchase screen.
 * Its children are looked up by id, and each of them is optional.
 */
public class KioskIssueInfoView extends FrameLayout implements View.OnClickListener, ContentManagerListener {

    private static final Logger logger = LoggerFactory.getLogger(KioskIssueInfoView.class);

    /**
     * Where the card is shown; it decides what the control button does for a paid issue and
     * whether the delete and subscribe buttons are offered.
     */
    public enum DisplayMode {
        KIOSK,
        SINGLE_ISSUE,
        PREVIEW,
        PURCHASE,
        PURCHASE_SUBSCRIPTION
    }

    /**
     * Cover options: the default options of the kiosk, the cover is left empty when it cannot be
     * loaded.
     */
    static final DisplayImageOptions fallbackDisplayOptions = DisplayOptions.defaultDisplayOptions().build();

    @Inject
    IssueContentManager issueContentManager;

    @Inject
    KioskPurchasesManager purchasesManager;

    @Inject
    KioskContext kioskContext;

    @Inject
    MetadataManager metadataManager;

    @Inject
    KioskFragmentFactory fragmentFactory;

    @Inject
    EventBus eventBus;

    @Inject
    PurpleManagerRequestUrlBuilder requestUrlBuilder;

    /**
     * The issue shown, null until displayIssue is called.
     */
    Issue issue;

    /**
     * The compiled description template; compiled on the first description load.
     */
    Template imageRequest;

    @Nullable
    TextView titleView;

    @Nullable
    TextView descriptionView;

    @Nullable
    ImageView thumbnail;

    @Nullable
    private TextView publicationNameView;

    @Nullable
    private TextView pagesAndSizeView;

    @Nullable
    private TextView ribbonView;

    @Nullable
    private TextView controlButton;

    @Nullable
    private View deleteButton;

    @Nullable
    private View subscribeButton;

    @Nullable
    private ProgressBar progressBar;

    /**
     * The running progress animation, cleared by {@link AnimationEndClearListener} when it ends.
     */
    @Nullable
    Animator progressAnimator;

    /**
     * Runs once the postponed enter transition of the hosting activity has started.
     */
    @Nullable
    Releasable releasable;

    private DisplayMode displayMode = DisplayMode.KIOSK;

    /**
     * Asks before a download without wifi, see {@link ThreadPoster}.
     */
    @Nullable
    private ThreadPoster downloadConfirmationCallback;

    private boolean ready;

    private boolean coverLoaded;

    private boolean transitionScheduled;

    private boolean listening;

    private final IssueDeletedSubscriber busSubscriber = new IssueDeletedSubscriber(this);

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public KioskIssueInfoView(Context context) {
        super(context);
    }

    public KioskIssueInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KioskIssueInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(ViewIds.txt_issue_title);
        descriptionView = (TextView) findViewById(ViewIds.txt_issue_description);
        thumbnail = (ImageView) findViewById(ViewIds.img_issue_thumb);
        publicationNameView = (TextView) findViewById(ViewIds.txt_issue_publication_name);
        pagesAndSizeView = (TextView) findViewById(ViewIds.txt_issue_pages_and_size);
        ribbonView = (TextView) findViewById(ViewIds.txt_issue_ribbon);
        controlButton = (TextView) findViewById(ViewIds.btn_issue_control);
        deleteButton = findViewById(ViewIds.btn_delete_issue);
        subscribeButton = findViewById(ViewIds.btn_issue_subscribe);
        progressBar = (ProgressBar) findViewById(ViewIds.progress_downloading);
        if (controlButton != null) {
            controlButton.setOnClickListener(this);
        }
        if (deleteButton != null) {
            deleteButton.setOnClickListener(this);
        }
        if (subscribeButton != null) {
            subscribeButton.setOnClickListener(this);
        }
        if (progressBar != null) {
            IssueUtils.applyKioskProgressColor(progressBar);
        }
    }

    public void displayIssueInKiosk(Issue issueToShow) {
        displayIssue(issueToShow, DisplayMode.KIOSK);
    }

    /**
     * Shows the issue; a card that showed another issue before drops that one first.
     */
    public void displayIssue(Issue issueToShow, DisplayMode mode) {
        // The managers must be in place before startListening, which registers nothing while
        // issueContentManager is still null.
        ensureManagers();
        // Cancels the description and cover loads of a previously shown issue, so a late result
        // cannot land on this card after it shows another issue.
        subscriptions.clear();
        this.issue = issueToShow;
        this.displayMode = mode;
        // Guarded by the listening flag, so showing a second issue on the same card does not
        // register the listener or bus subscriber twice.
        startListening();

        if (titleView != null) {
            titleView.setText(issueToShow.getDisplayName());
        }
        if (publicationNameView != null && issueToShow.getPublication() != null) {
            publicationNameView.setText(issueToShow.getPublication().getDisplayName());
        }
        if (pagesAndSizeView != null) {
            pagesAndSizeView.setText(IssueUtils.getPagesText(getContext(), issueToShow));
        }
        if (descriptionView != null) {
            subscriptions.add(Observable.create(new IssueDescriptionLoader(this)).toSingle()
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TitleTextSubscriber(this)));
        }
        loadCover(issueToShow.getThumbnailUrl());
        updateState();
    }

    /**
     * Stops following the issue; the card can be shown again with displayIssue.
     */
    public void release() {
        subscriptions.clear();
        // The listening flag ensures only a registration that actually happened is removed.
        stopListening();
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        if (thumbnail != null) {
            PurpleImageLoader.getInstance().cancelDisplayTask(thumbnail);
        }
        // A pending transition is dropped and will not run for this card.
        releasable = null;
    }

    public void setDownloadConfirmationCallback(@Nullable ThreadPoster callback) {
        this.downloadConfirmationCallback = callback;
    }

    /**
     * The releasable runs once the postponed enter transition has started; if it already has, it
     * runs with the next frame.
     */
    public void setPendingTransitionListener(Releasable pendingTransition) {
        // Several pre-draw listeners can fire for the same card; the flag makes
        // pendingTransition.release run at most once.
        final AtomicBoolean released = new AtomicBoolean();
        releasable = () -> {
            if (released.compareAndSet(false, true)) {
                pendingTransition.release();
            }
        };
        // transitionScheduled is never reset, so once it is set, scheduleTransition adds no
        // further listener; a listener set afterwards needs its own pre-draw listener.
        if (transitionScheduled) {
            getViewTreeObserver().addOnPreDrawListener(new IssueInfoPreDrawListener(this));
        } else {
            scheduleTransition();
        }
    }

    /**
     * The hosting screen has laid out the card; the postponed transition starts once the cover
     * has loaded as well.
     */
    public void markReady(boolean isReady) {
        this.ready = isReady;
        scheduleTransition();
    }

    /**
     * Called when loading the cover ended in any way.
     */
    void updatePreviewState() {
        coverLoaded = true;
        scheduleTransition();
    }

    String getString(@StringRes int resId) {
        return getContext().getString(resId);
    }

    /**
     * The absolute cover URL, with the request parameters of the app.
     */
    Observable<String> urlObservable(String url) {
        // A null or empty URL gives an empty observable, and no request URL is built.
        if (url == null || url.isEmpty()) {
            return Observable.empty();
        }
        if (requestUrlBuilder == null) {
            // Without a URL builder the URL is used as given.
            return Observable.just(url);
        }
        return Observable.just(requestUrlBuilder.buildUrl(url).build().toString());
    }

    /**
     * A subscription counts as active when the purchases manager reports it as subscribed.
     */
    Boolean isSubscriptionActive(Subscription subscription) {
        // False while no purchases manager is set, so the subscription counts as inactive.
        return purchasesManager != null && purchasesManager.isSubscribed(subscription.getProductId());
    }

    /**
     * Downloads the issue, first asking the confirmation callback when it wants to be asked (no
     * wifi); the download is then handed to it and runs once the user agrees.
     */
    void downloadIssue(BaseIssue issueToDownload) {
        // When a callback is set and its isMainThread returns true, the download is handed to it
        // via IssueUpdateRunnable and not started here.
        if (downloadConfirmationCallback != null && downloadConfirmationCallback.isMainThread()) {
            downloadConfirmationCallback.post(IssueUpdateRunnable.create(this, issueToDownload));
            return;
        }
        startDownload(issueToDownload);
    }

    /**
     * Downloads the issue without asking (the user has agreed).
     */
    void startDownload(BaseIssue issueToDownload) {
        issueContentManager.downloadIssue(issueToDownload);
        updateState();
    }

    /**
     * Asks whether the downloaded content shall be deleted.
     */
    void removeIssue() {
        // Only a FragmentActivity can host the dialog; in any other context the click does
        // nothing.
        if (issue != null && getContext() instanceof FragmentActivity) {
            DeleteIssueDialogFragment.newInstance(issue)
                    .show(((FragmentActivity) getContext()).getSupportFragmentManager(), DeleteIssueDialogFragment.TAG);
        }
    }

    void onIssueEvent(IssueDeletedEvent event) {
        // An issue without an id never matches an event.
        if (issue != null && issue.getIssueId() != null && issue.getIssueId().equals(event.getIssueId())) {
            updateState();
        }
    }

    /**
     * Hides the quickpeek icon shown over a cover, fading it out.
     */
    static void hideOverlayQuickpeekIconWithAnimation(View view) {
        // Becomes GONE after the 200 ms fade, so it no longer takes space or touches. Its alpha
        // stays 0, so showing it again means resetting alpha too.
        view.animate().alpha(0f).setDuration(200).withEndAction(() -> view.setVisibility(View.GONE)).start();
    }

    @Override
    public void onClick(View view) {
        if (issue == null) {
            return;
        }
        final int id = view.getId();
        if (id == ViewIds.btn_delete_issue) {
            post(RefreshInfoRunnable.create(this));
        } else if (id == ViewIds.btn_issue_subscribe) {
            kioskContext.openFragment(fragmentFactory.createDefaultFragment());
        } else if (id == ViewIds.btn_issue_control) {
            onControlClicked();
        }
    }

    private void onControlClicked() {
        if (issue.isComingSoon()) {
            return;
        }
        // An unpurchased issue never reaches the download switch below; buying comes before
        // anything else.
        if (!purchasesManager.isIssuePurchased(issue)) {
            // Buying happens on the purchase screen; on that screen the button buys at once.
            if ((displayMode == DisplayMode.PURCHASE || displayMode == DisplayMode.PURCHASE_SUBSCRIPTION)
                    && getContext() instanceof FragmentActivity) {
                purchasesManager.startPurchase((FragmentActivity) getContext(), issue.getProductId());
            } else {
                kioskContext.openFragment(fragmentFactory.createFragment(issue.getStorageKey(), false));
            }
            return;
        }
        switch (issueContentManager.getIssueState(issue)) {
            case DOWNLOAD_QUEUED:
            case DOWNLOADING:
            case POST_PROCESSING:
                issueContentManager.stopIssue(issue);
                updateState();
                break;
            // In the kiosk an update is confirmed by dialog first; on other screens it downloads
            // directly.
            case OUTDATED:
                if (displayMode == DisplayMode.KIOSK && getContext() instanceof FragmentActivity) {
                    IssueUpdateAvailableDialogFragment.newInstance(issue).show(
                            ((FragmentActivity) getContext()).getSupportFragmentManager(), IssueUpdateAvailableDialogFragment.TAG);
                } else {
                    downloadIssue(issue);
                }
                break;
            case CURRENT:
                IssueUtils.openIssue(kioskContext, purchasesManager, metadataManager, issue);
                break;
            // Every remaining state, such as not yet downloaded, starts a download.
            default:
                downloadIssue(issue);
                break;
        }
    }

    /**
     * Brings button, ribbon and progress in line with the issue's state.
     */
    private void updateState() {
        // Does nothing until displayIssue has run and the managers are set.
        if (issue == null || issueContentManager == null) {
            return;
        }
        // Throws off the main thread. Every caller of updateState, including the download listener
        // callbacks, must run on the main thread.
        ensureMainThread();
        final IssueState state = issueContentManager.getIssueState(issue);
        final boolean purchased = purchasesManager.isIssuePurchased(issue);
        final boolean downloading = state == IssueState.DOWNLOAD_QUEUED || state == IssueState.DOWNLOADING
                || state == IssueState.POST_PROCESSING;
        final boolean stored = state == IssueState.CURRENT || state == IssueState.OUTDATED;

        if (controlButton != null) {
            controlButton.setEnabled(!issue.isComingSoon());
            controlButton.setText(controlText(state, purchased));
        }
        if (ribbonView != null) {
            if (issue.isComingSoon()) {
                ribbonView.setText(PurpleResourceIds.preview);
                ribbonView.setVisibility(View.VISIBLE);
            } else if (state == IssueState.OUTDATED) {
                ribbonView.setText(PurpleResourceIds.update_available);
                ribbonView.setVisibility(View.VISIBLE);
            } else {
                ribbonView.setVisibility(View.GONE);
            }
        }
        if (deleteButton != null) {
            deleteButton.setVisibility(displayMode == DisplayMode.KIOSK && stored && !downloading ? View.VISIBLE : View.GONE);
        }
        if (subscribeButton != null) {
            subscribeButton.setVisibility(displayMode == DisplayMode.KIOSK && !purchased && hasInactiveSubscription()
                    ? View.VISIBLE : View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(downloading ? View.VISIBLE : View.GONE);
            if (downloading) {
                final Integer progress = issueContentManager.getIssueProgress(issue);
                // Indeterminate while queued or post-processing, or when no percentage is known; a
                // number is shown only while DOWNLOADING.
                progressBar.setIndeterminate(progress == null || state != IssueState.DOWNLOADING);
                if (progress != null) {
                    animateProgress(progress);
                }
            }
        }
    }

    @StringRes
    private int controlText(IssueState state, boolean purchased) {
        if (!purchased) {
            return PurpleResourceIds.purchase;
        }
        switch (state) {
            case DOWNLOAD_QUEUED:
            case DOWNLOADING:
            case POST_PROCESSING:
                return PurpleResourceIds.cancel;
            case OUTDATED:
                return PurpleResourceIds.issue_update;
            case CURRENT:
                return PurpleResourceIds.open;
            default:
                return PurpleResourceIds.download;
        }
    }

    private boolean hasInactiveSubscription() {
        if (issue.getPublication() == null || issue.getPublication().getSubscriptions().isEmpty()) {
            return false;
        }
        // True only when the publication has at least one subscription and none is active; with no
        // subscriptions the subscribe button stays hidden. The chain runs synchronously on the
        // calling thread.
        return !Boolean.TRUE.equals(Observable.from(issue.getPublication().getSubscriptions()).map(SubscriptionFunc.create(this))
                .contains(Boolean.TRUE).toBlocking().single());
    }

    private void animateProgress(int progress) {
        // The old animator is cancelled before the new one is stored, so any end callback it fires
        // during cancel runs before progressAnimator points at the new animator.
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        // Starts from the bar's current value, so an update from 40 to 60 animates over 250 ms
        // instead of jumping.
        final ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), progress);
        animator.setDuration(250);
        animator.addListener(new AnimationEndClearListener(this));
        progressAnimator = animator;
        animator.start();
    }

    private void loadCover(String url) {
        if (thumbnail == null) {
            // Without a cover view there is nothing to wait for, so the cover counts as loaded and
            // the transition is not held back.
            updatePreviewState();
            return;
        }
        // A new cover holds the transition back again until its load ends.
        coverLoaded = false;
        if (!PurpleImageLoader.getInstance().isInited()) {
            // The same holds when the image loader is not initialised: the cover counts as loaded
            // at once.
            updatePreviewState();
            return;
        }
        subscriptions.add(Observable.defer(CoverLoadCallable.create(this, url)).toSingle()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageUrlSubscriber(this)));
    }

    private void scheduleTransition() {
        // All four conditions must hold. The flag keeps a card that becomes ready again or reloads
        // its cover from adding a second pre-draw listener.
        if (ready && coverLoaded && !transitionScheduled && getContext() instanceof FragmentActivity) {
            transitionScheduled = true;
            getViewTreeObserver().addOnPreDrawListener(new IssueInfoPreDrawListener(this));
        }
    }

    private void startListening() {
        if (!listening && issueContentManager != null) {
            listening = true;
            issueContentManager.addListener(this);
            if (eventBus != null) {
                eventBus.register(busSubscriber);
            }
        }
    }

    private void stopListening() {
        if (listening) {
            listening = false;
            issueContentManager.removeListener(this);
            if (eventBus != null) {
                eventBus.unregister(busSubscriber);
            }
        }
    }

    /**
     * A card that was not injected (for example in a list of search results) takes the managers
     * from the application's kiosk context.
     */
    private void ensureManagers() {
        // Only issueContentManager is checked. A card that has it is taken to have all the other
        // managers injected as well.
        if (issueContentManager == null) {
            final PurpleKioskContext context = PurpleKioskContext.from(getContext());
            issueContentManager = context.getIssueContentManager();
            purchasesManager = context.getPurchasesManager();
            kioskContext = context;
            metadataManager = context.getMetadataManager();
            fragmentFactory = context.getKioskFragmentFactory();
            eventBus = context.eventBus;
        }
    }

    private boolean isShownIssue(ContentPackage contentPackage) {
        // A package matches when the last segment of its identifier equals the issue id, or when
        // its whole identifier equals the storage key.
        return issue != null && contentPackage != null
                && (SlashPathUtils.suffix(contentPackage.getIdentifier()).equals(issue.getIssueId())
                || contentPackage.getIdentifier().equals(issue.getStorageKey()));
    }

    private static void ensureMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("The issue card may only be changed on the main thread");
        }
    }

    @Override
    public void onDownloadProgress(ContentPackage contentPackage, int percentage, long bytesPerSecond, long remainingTime) {
        // Progress events for other packages are ignored; the card follows only its own issue.
        if (isShownIssue(contentPackage) && progressBar != null) {
            progressBar.setIndeterminate(false);
            animateProgress(percentage);
        }
    }

    @Override
    public void onDownloadStateChanged(ContentPackage contentPackage, DownloadState oldState, DownloadState newState, Object extra) {
        if (isShownIssue(contentPackage)) {
            logger.debug("onDownloadStateChanged[issue={}, state={}]", issue.getIssueId(), newState);
            updateState();
            // The single-issue screen tells of a failed download itself.
            if (newState == DownloadState.FAILED && displayMode != DisplayMode.SINGLE_ISSUE) {
                showDownloadError(contentPackage, extra);
            }
        }
    }

    /**
     * Tells why the download of the shown issue failed: too little space, a package that could not
     * be extracted, a package the server does not have, content the server no longer lets the user
     * read, or an unknown error.
     */
    private void showDownloadError(ContentPackage contentPackage, Object error) {
        // Only ContentException and ContentProcessingException give a cause. Any other error
        // object, including null, ends in the unknown-error dialog.
        final Throwable cause = error instanceof ContentException || error instanceof ContentProcessingException
                ? ((Throwable) error).getCause() : null;
        final DialogFragment dialog;
        // Space is checked first, so a processing failure caused by lack of space shows the space
        // dialog, flagged as processing, and not the extraction dialog.
        if (cause instanceof InsufficientSpaceException) {
            dialog = NotEnoughSpaceErrorDialogFragment.newInstance((InsufficientSpaceException) cause,
                    error instanceof ContentProcessingException);
        } else if (error instanceof ContentProcessingException) {
            dialog = PackageExtractionErrorDialogFragment.newInstance();
        } else if (cause instanceof FileNotFoundException) {
            dialog = PackageFileNotFoundErrorDialogFragment.newInstance(contentPackage);
        } else if (cause instanceof ContentReadException || cause instanceof ContentIOException) {
            dialog = PaidIssueDialogFragment.newInstanceWithOptions(issue, false, false);
        } else {
            dialog = UnknownDownloadErrorDialogFragment.newInstance();
        }
        logger.warn("Download of issue {} failed: {}", issue.getIssueId(), String.valueOf(error));
        if (getContext() instanceof FragmentActivity && ((FragmentActivity) getContext()).getSupportFragmentManager().isStateSaved()) {
            return; // the app is left: the download notification tells of the failure
        }
        kioskContext.openFragment(dialog);
    }

    @Override
    public void onContentDeleted(String contentId) {
        if (issue != null && contentId != null && contentId.equals(issue.getStorageKey())) {
            // Old versions are deleted in the background; the card changes on the main thread.
            new Handler(Looper.getMainLooper()).post(this::updateState);
        }
    }

    @Override
    public void onContentVersionDeleted(String contentId, int version) {
        // Deleting any version refreshes the card the same way as a full delete; the version
        // number is not used.
        onContentDeleted(contentId);
    }
}
