/*
 * Shows a promo as a child storytelling page inside this fragment's view, downloading the promo's
 * package first unless the issue content manager already reports it CURRENT. onCreate reads the
 * PromoContent argument, builds an object graph from the parent fragment's graph plus a
 * PromoContentModule, and injects the fields, so the fragment must be hosted as a child of an
 * Injector fragment. onViewCreated either shows the promo at once or registers downloadListener
 * and starts the download; the listener posts showPromo once the download is FINISHED. showPromo
 * reads the package's bundle on an io thread, and addPage adds the first page as a storytelling
 * child fragment. Open actions arrive through eventBus only between onStart and onStop.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.bundle.BundleLoader;
import com.raltalor.purple.android.commons.bundle.Content;
import com.raltalor.purple.android.commons.bundle.ContentBundle;
import com.raltalor.purple.android.commons.provider.FileContentProvider;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.content.ContentManagerListener;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.DownloadState;
import com.raltalor.purple.android.content.manager.AndroidContentManager;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.IssueState;
import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;
import com.raltalor.purple.android.presenter.storytelling.StorytellingFragmentArguments;
import com.raltalor.purple.android.presenter.storytelling.StorytellingFragmentFactory;
import com.raltalor.purple.storytellingengine.android.widget.action.STOpenAction;
import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;

import dagger.ObjectGraph;
import de.psdev.asyncotto.EventBus;
import de.psdev.stabbedandroid.Injector;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Shows the promo content of the kiosk, a storytelling page, above the issue grid. A promo that is
 * not on the device yet is downloaded first and shows once its package is in place. Links in the
 * promo are opened as action URLs, or in the browser when the link asks for it.
 */
public class KioskPromoFragment extends Fragment implements Injector {

    private static final Logger logger = LoggerFactory.getLogger(KioskPromoFragment.class);

    /**
     * Key under which newInstance stores the promo and onCreate reads it back.
     */
    private static final String ARG_PROMO_CONTENT = "ARG_PROMO_CONTENT";

    /**
     * Tag of the child storytelling fragment; finding it tells onViewCreated and showPromo that
     * the page is already there, for example after the child fragment manager restored it.
     */
    private static final String TAG_STORYTELLING = "promoStorytelling";

    /**
     * The injected fields are set by objectGraph.inject(this) in onCreate and are null before
     * that.
     */
    @Inject
    @Named("StorytellingPresenterEventBus")
    EventBus eventBus;

    @Inject
    StorytellingFragmentFactory storytellingFragmentFactory;

    @Inject
    ActionUrlManager actionUrlManager;

    @Inject
    IssueContentManager issueContentManager;

    private ObjectGraph objectGraph;

    private PromoContent promoContent;

    /**
     * Starts as an empty subscription, so showPromo and onDestroyView can unsubscribe before any
     * load has started.
     */
    private Subscription bundleSubscription = Subscriptions.empty();

    private final StorytellingActionSubscriber actionSubscriber = new StorytellingActionSubscriber(this);

    /**
     * Waits for the download of the promo's package; the promo shows when it has finished.
     */
    private final ContentManagerListener downloadListener = new ContentManagerListener() {
        @Override
        public void onDownloadProgress(ContentPackage contentPackage, int percentage, long bytesPerSecond, long remainingTime) {
            // only the end of the download matters
        }

        @Override
        public void onDownloadStateChanged(ContentPackage contentPackage, DownloadState oldState, DownloadState newState, Object extra) {
            // Changes to packages other than the one under the promo's storage key are ignored.
            if (!contentPackage.getIdentifier().equals(promoContent.getStorageKey())) {
                return;
            }
            final View view = getView();
            // A FINISHED state without a view does nothing here; onDestroyView has already removed
            // the listener in that case.
            if (newState == DownloadState.FINISHED && view != null) {
                // Removed first, so a later state change of the same package cannot show the promo
                // a second time.
                issueContentManager.removeListener(this);
                // Posting runs showPromo on the UI thread, whatever thread reported the change;
                // showPromo then checks that this view is still the fragment's current one.
                view.post(() -> showPromo(view));
            } else if (newState == DownloadState.FAILED) {
                // The extra is logged as a stack trace only when it is a Throwable; otherwise the
                // warning has no cause.
                logger.warn("The promo content could not be downloaded", extra instanceof Throwable ? (Throwable) extra : null);
            }
        }

        @Override
        public void onContentDeleted(String contentId) {
            // the promo's package is not deleted while it shows
        }

        @Override
        public void onContentVersionDeleted(String contentId, int version) {
            // the promo's package is not deleted while it shows
        }
    };

    /**
     * The promo goes into the fragment arguments, so the framework restores it when it recreates
     * the fragment.
     */
    public static KioskPromoFragment newInstance(PromoContent promoContent) {
        final KioskPromoFragment fragment = new KioskPromoFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_PROMO_CONTENT, promoContent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        promoContent = getArguments().getParcelable(ARG_PROMO_CONTENT);
        // Fails early, because every later step needs the promo's storage key and version.
        if (promoContent == null) {
            throw new IllegalStateException("Promo content cannot be null");
        }
        // The promo's graph is the kiosk graph of the hosting fragment plus the promo module.
        final Fragment parent = getParentFragment();
        if (!(parent instanceof Injector)) {
            throw new IllegalStateException("KioskPromoFragment must be a child of an injecting fragment");
        }
        // Requires a parent that implements Injector; the plus graph adds the promo module on top
        // of the parent's bindings.
        objectGraph = ((Injector) parent).getObjectGraph().plus(new PromoContentModule(promoContent));
        objectGraph.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(LayoutIds.fragment_kiosk_promo, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hidden until laid out, so a half drawn promo never shows.
        view.setVisibility(View.INVISIBLE);
        // If the page is already restored or the package is CURRENT, it is shown directly.
        // Otherwise the listener is registered before downloadIssue, so a FINISHED state reported
        // during that call is not missed.
        if (getChildFragmentManager().findFragmentByTag(TAG_STORYTELLING) != null
                || issueContentManager.getIssueState(promoContent) == IssueState.CURRENT) {
            showPromo(view);
        } else {
            issueContentManager.addListener(downloadListener);
            issueContentManager.downloadIssue(promoContent);
        }
    }

    @Override
    public void onDestroyView() {
        // Removing the listener and cancelling the load keeps either one from calling back after
        // the view is gone.
        issueContentManager.removeListener(downloadListener);
        bundleSubscription.unsubscribe();
        super.onDestroyView();
    }

    /**
     * Reads the promo's package and adds its first page as a storytelling page; the promo fades in
     * once laid out.
     */
    void showPromo(final View view) {
        // Drops calls meant for an earlier view, such as one posted before the view was recreated.
        if (!isAdded() || getView() != view) {
            return;
        }
        // The page already exists, so nothing is reloaded and the view is only revealed.
        if (getChildFragmentManager().findFragmentByTag(TAG_STORYTELLING) != null) {
            view.post(ShowPromoRunnable.create(this, view));
            return;
        }
        // Any earlier load is cancelled, so two loads cannot each add a page.
        bundleSubscription.unsubscribe();
        // The bundle is read on an io thread and delivered on the main thread. On error, only a
        // warning is logged and the view stays invisible.
        bundleSubscription = BundleLoader.loadBundle(new FileContentProvider(
                        AndroidContentManager.getInstance(getActivity().getApplication()), promoContent.getStorageKey(), promoContent.getVersion()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bundle -> addPage(view, bundle), error -> logger.warn("The promo content could not be read", error));
    }

    void addPage(final View view, final ContentBundle bundle) {
        // A bundle with no index or an empty content list adds nothing and leaves the view
        // invisible.
        if (!isAdded() || getView() != view || bundle.getIndex() == null || bundle.getIndex().getContents().isEmpty()) {
            return;
        }
        // Only the first content entry is shown.
        final Content page = bundle.getIndex().getContents().get(0);
        getChildFragmentManager().beginTransaction()
                .add(ViewIds.container_promo_storytelling,
                        storytellingFragmentFactory.createFragment(new StorytellingFragmentArguments(page, false)), TAG_STORYTELLING)
                .commitAllowingStateLoss();
        view.post(ShowPromoRunnable.create(this, view));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Open actions are handled only while the fragment is started.
        eventBus.register(actionSubscriber);
    }

    @Override
    public void onStop() {
        eventBus.unregister(actionSubscriber);
        super.onStop();
    }

    /**
     * Fades the view from alpha 0 to 1 over 200 ms; when the fragment is no longer added, the view
     * stays as it is.
     */
    void showView(View view) {
        if (isAdded()) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(200).start();
        }
    }

    /**
     * Open actions of the promo go to the action URL handlers; the browser opens them when they
     * ask for it or nobody handles them.
     */
    void handleStorytellingAction(StorytellingAction action) {
        // Storytelling actions other than STOpenAction are ignored.
        if (action instanceof STOpenAction) {
            final String url = ((STOpenAction) action).getUrl();
            if (url == null || getActivity() == null) {
                return;
            }
            final boolean external = ((STOpenAction) action).isOpensExternally();
            // An external link skips the action URL handlers. Otherwise the handlers come first,
            // and the browser is tried only when handleActionUrl returns false; for example,
            // external false with a handler returning true opens nothing else.
            if (external || !actionUrlManager.handleActionUrl(url)) {
                // When openUrl reports false, the link is only logged.
                if (!ActivityUtils.openUrl(getActivity(), url)) {
                    logger.warn("Promo link was not handled: {}", url);
                }
            }
        }
    }

    @Override
    public void inject(Object target) {
        objectGraph.inject(target);
    }

    @Override
    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }
}
