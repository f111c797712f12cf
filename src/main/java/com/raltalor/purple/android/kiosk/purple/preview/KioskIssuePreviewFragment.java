/*
 * Shows one issue's info card and, when the issue or its preview becomes the current content, a
 * table-of-contents list that the card slides aside for. onFirstActivityCreated builds the adapter
 * and registers the fragment with the content, kiosk and network services, and onDestroy
 * unregisters it. onProgress either rebuilds the list from the saved state or arms a pending
 * transition, and then calls updateViews, which recomputes list visibility and the adapter's
 * preview item from the live issue state. Finished downloads trigger fetchIssue, which loads the
 * bundle and navigation on an I/O thread. onTocLoaded then fills the adapter and slides the card
 * out. A tap that barely moves finishes the activity.
 */
package com.raltalor.purple.android.kiosk.purple.preview;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.app.purple.Color2;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.NetworkListener;
import com.raltalor.purple.android.commons.NetworkType;
import com.raltalor.purple.android.commons.bundle.BundleLoader;
import com.raltalor.purple.android.commons.bundle.Content;
import com.raltalor.purple.android.commons.bundle.ContentBundle;
import com.raltalor.purple.android.commons.bundle.Navigation;
import com.raltalor.purple.android.commons.bundle.NavigationNode;
import com.raltalor.purple.android.commons.provider.FileContentProvider;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.content.ContentManagerListener;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.DownloadState;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.IssueState;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskListener;
import com.raltalor.purple.android.kiosk.KioskManager;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.purple.IssueUtils;
import com.raltalor.purple.android.kiosk.purple.KioskConfigurationManager;
import com.raltalor.purple.android.kiosk.purple.KioskIssueInfoView;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskBaseFragment;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;
import com.raltalor.purple.android.kiosk.purple.b.a.a.IssuePreviewOpenedEvent;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import java.io.File;
import java.util.EnumSet;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Single;

public class KioskIssuePreviewFragment extends PurpleKioskBaseFragment implements View.OnClickListener, View.OnTouchListener, NetworkListener, ContentManagerListener, KioskListener, PreviewListener {

	static final Logger LOGGER = LoggerFactory.getLogger(KioskIssuePreviewFragment.class);

	/**
	 * The issue and its publication travel under separate argument keys; onCreate reattaches the
	 * publication to the unparcelled issue.
	 */
	private static final String ARG_ISSUE = "ARG_ISSUE";

	private static final String ARG_PUBLICATION = "ARG_PUBLICATION";

	/**
	 * The STATE_TOC_* keys are written by onSaveInstanceState and read back in onProgress to
	 * rebuild the list without refetching.
	 */
	private static final String STATE_TOC_NAVIGATION = "STATE_TOC_NAVIGATION";

	private static final String STATE_TOC_CONTENT_BUNDLE = "STATE_TOC_CONTENT_BUNDLE";

	private static final String STATE_TOC_ISSUE = "STATE_TOC_ISSUE";

	private static final String STATE_TOC_PARENT_ISSUE = "STATE_TOC_PARENT_ISSUE";

	private static final String STATE_TOC_PUBLICATION = "STATE_TOC_PUBLICATION";

	/**
	 * Holds an IssueState ordinal, so reordering that enum would make saved states restore to the
	 * wrong value.
	 */
	private static final String STATE_ISSUE_STATE = "STATE_ISSUE_STATE";

	private static final String STATE_ISSUE_STATE_CHANGED = "STATE_ISSUE_STATE_CHANGED";

	/**
	 * States counted as an active download; they block new download requests in onIssueSelected
	 * and switch the price and preview logic in updateViews.
	 */
	private static final EnumSet<IssueState> downloadingStates = EnumSet.of(IssueState.DOWNLOADING, IssueState.DOWNLOAD_QUEUED, IssueState.POST_PROCESSING);

	/**
	 * Holds every pending load; onDestroyView clears it so results stop arriving once the views
	 * are gone.
	 */
	private final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

	protected IssuePreviewAdapter tocAdapter;

	protected InfoViewParallaxController previewToggler;

	protected LinearLayoutManager layoutManager;

	@Inject
	IssueContentManager issueContentManager;

	@Inject
	KioskPurchasesManager purchasesManager;

	@Inject
	KioskContext kioskContext;

	@Inject
	ConnectivityService connectivityService;

	@Inject
	KioskConfigurationManager configurationManager;

	@Inject
	MetadataManager metadataManager;

	@Inject
	ContentManager contentManager;

	@Inject
	PurpleKioskManager purpleKioskManager;

	@Nullable
	private ViewPropertyAnimator slideAnimator;

	private Issue issue;

	@Nullable
	private View infoContainer;

	/**
	 * lastTouchX, lastTouchY and touchDistance track one gesture in onTouch; touchDistance is the
	 * summed horizontal plus vertical movement, compared with touchSlop.
	 */
	private float lastTouchX;

	private float lastTouchY;

	private float touchDistance;

	private float touchSlop;

	@Nullable
	private ProgressBar progressBar;

	@Nullable
	private RecyclerView recyclerView;

	@Nullable
	private KioskIssueInfoView issueInfoView;

	@Nullable
	private Snackbar offlineSnackbar;

	@Nullable
	private View placeholderView;

	/**
	 * Set once any download event touches the issue or its preview; it is saved and restored, and
	 * together with DOWNLOAD_CANCELLED it marks a cancelled download in updateViews.
	 */
	private boolean issueStateChanged;

	/**
	 * Kept from onFirstActivityCreated so that onProgress, which runs later, can restore the list.
	 */
	Bundle restoredState;

	/**
	 * Null until onActivityCreated, which is why onNavigationNodeSelected checks it before
	 * tracking.
	 */
	KioskTrackingService trackingService;

	public static KioskIssuePreviewFragment newInstance(final Issue issue) {
		final KioskIssuePreviewFragment fragment = new KioskIssuePreviewFragment();
		final Bundle arguments = new Bundle();
		arguments.putParcelable(ARG_ISSUE, issue);
		arguments.putParcelable(ARG_PUBLICATION, issue.getPublication());
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle arguments = getArguments();
		// The unchecked parcelable reads rely on newInstance having set both keys.
		issue = arguments.getParcelable(ARG_ISSUE);
		final Publication publication = arguments.getParcelable(ARG_PUBLICATION);
		issue.setPublication(publication);
	}

	@Nullable
	@Override
	public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_kiosk_issue_preview, container, false);
	}

	@Override
	public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The root view gets the touch listener so that a tap outside the content can close the
		// screen.
		view.setOnTouchListener(KioskIssuePreviewFragment.this);
		progressBar = ViewUtils.findView(view, ViewIds.progress);
		final Resources resources = getResources();
		// Landscape gives a horizontal list with slide-in-from-left items; portrait gives a
		// vertical list that slides items up.
		final boolean horizontalLayout = resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
		final int orientation = horizontalLayout ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL;
		layoutManager = new LinearLayoutManager(getContext(), orientation, false);
		recyclerView = ViewUtils.findView(view, ViewIds.recycler_issue_preview);
		// Hidden until updateViews decides the list should show.
		recyclerView.setVisibility(View.GONE);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(false);
		final jp.wasabeef.recyclerview.animators.BaseItemAnimator itemAnimator;
		if (horizontalLayout) {
			itemAnimator = new jp.wasabeef.recyclerview.animators.SlideInLeftAnimator();
		} else {
			itemAnimator = new jp.wasabeef.recyclerview.animators.SlideInUpAnimator();
		}
		itemAnimator.setAddDuration(500L);
		recyclerView.setItemAnimator(itemAnimator);

		issueInfoView = ViewUtils.findView(view, ViewIds.kiosk_issue_info);
		issueInfoView.setClickable(true);
		initIssueInfoView(issueInfoView);

		recyclerView.setOnTouchListener(this);

		final ViewConfiguration configuration = ViewConfiguration.get(view.getContext());
		// Scaled to the device, in pixels, so the tap test in onTouch matches the platform's own
		// drag threshold.
		touchSlop = configuration.getScaledTouchSlop();
		infoContainer = view.findViewById(ViewIds.container_issue_info);
		infoContainer.setVisibility(View.GONE);
		placeholderView = view.findViewById(ViewIds.placeholder_page_info);

		// In landscape, readiness of the info view is left to the layout-change listener, which
		// receives the placeholder and the info view; portrait marks it ready at once.
		if (horizontalLayout) {
			final View placeholder = placeholderView;
			final KioskIssueInfoView issueInfo = issueInfoView;
			view.addOnLayoutChangeListener(new LayoutChangeListener(this, resources, placeholder, view, issueInfo));
		} else {
			issueInfoView.markReady(true);
		}
	}

	@Override
	public void onFirstActivityCreated(@Nullable final Bundle savedInstanceState) {
		super.onFirstActivityCreated(savedInstanceState);
		restoredState = savedInstanceState;
		IssueState issueState = IssueState.UNAVAILABLE;
		// A saved ordinal replaces the UNAVAILABLE default only when the key exists, and in that
		// case the changed flag is restored too.
		if (savedInstanceState != null && savedInstanceState.containsKey(STATE_ISSUE_STATE)) {
			issueState = IssueState.values()[savedInstanceState.getInt(STATE_ISSUE_STATE)];
			issueStateChanged = savedInstanceState.getBoolean(STATE_ISSUE_STATE_CHANGED);
		}
		// The adapter lives from here until onDestroy, not with the views, so it survives view
		// release.
		tocAdapter = new IssuePreviewAdapter(getContext(), issueState, FragmentResultCallback.create(this));
		tocAdapter.setListener(this);
		issueContentManager.addListener(this);
		previewToggler = new InfoViewParallaxController(issueInfoView);
		issueInfoView.displayIssue(issue, KioskIssueInfoView.DisplayMode.PREVIEW);
		purpleKioskManager.addKioskListener(this);
	}

	@Override
	public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter is attached to the recycler here and detached in onReleaseViews, which keeps
		// the adapter but drops the view.
		recyclerView.setAdapter(tocAdapter);
		connectivityService.addNetworkListener(this);
		updateOfflineState();
		trackingService = kioskContext.getTrackingService();
	}

	@Override
	public void onDestroyView() {
		// CompositeSubscription.clear unsubscribes every pending load but leaves the container
		// usable for the next view.
		subscriptions.clear();
		super.onDestroyView();
	}

	@Override
	protected void saveState(@Nullable final Bundle savedInstanceState) {
		// empty
	}

	@Override
	protected void onReleaseViews() {
		final View view = getView();
		if (view != null) {
			view.setOnTouchListener(null);
		}

		if (slideAnimator != null) {
			slideAnimator.cancel();
			slideAnimator = null;
		}

		layoutManager = null;
		if (recyclerView != null) {
			recyclerView.setAdapter(null);
			recyclerView.setLayoutManager(null);
			recyclerView.setItemAnimator(null);
			recyclerView.setOnTouchListener(null);
			recyclerView = null;
		}

		if (issueInfoView != null) {
			issueInfoView.release();
			issueInfoView = null;
		}

		infoContainer = null;
		placeholderView = null;
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		final Navigation navigation = tocAdapter.getNavigation();
		if (navigation != null) {
			outState.putParcelable(STATE_TOC_NAVIGATION, navigation);
		}
		final BaseIssue tocIssue = tocAdapter.getIssue();
		if (tocIssue != null) {
			outState.putParcelable(STATE_TOC_ISSUE, tocIssue);
			if (tocIssue instanceof Issue) {
				outState.putParcelable(STATE_TOC_PUBLICATION, ((Issue) tocIssue).getPublication());
			} else if (tocIssue instanceof PreviewIssue) {
				final Issue parentIssue = ((PreviewIssue) tocIssue).getIssue();
				outState.putParcelable(STATE_TOC_PARENT_ISSUE, parentIssue);
				outState.putParcelable(STATE_TOC_PUBLICATION, parentIssue.getPublication());
			}
		}
		final ContentBundle contentBundle = tocAdapter.getContentBundle();
		if (contentBundle != null) {
			outState.putParcelable(STATE_TOC_CONTENT_BUNDLE, contentBundle);
		}
		// The issue state is saved only when the issue has a preview.
		if (issue != null && issue.getPreviewIssue() != null) {
			outState.putBoolean(STATE_ISSUE_STATE_CHANGED, issueStateChanged);
			// After a download event, the live state of the adapter's preview issue is saved;
			// otherwise the adapter's own state is kept. For example, a queued download saves
			// DOWNLOAD_QUEUED's ordinal instead of the adapter's initial state.
			if (issueStateChanged) {
				outState.putInt(STATE_ISSUE_STATE, issueContentManager.getIssueState(tocAdapter.getPreviewIssue()).ordinal());
			} else {
				outState.putInt(STATE_ISSUE_STATE, tocAdapter.getIssueState().ordinal());
			}
		}
	}

	@Override
	public void onDestroy() {
		// Undoes each registration made in onFirstActivityCreated and onActivityCreated before the
		// adapter is destroyed.
		purpleKioskManager.removeKioskListener(this);
		issueContentManager.removeListener(this);
		tocAdapter.destroy();
		connectivityService.removeNetworkListener(this);
		super.onDestroy();
	}

	@Override
	public void onClick(final View v) {
		// Detaches the adapter listener first so that no selection reaches the fragment during the
		// exit transition.
		tocAdapter.setListener(null);
		getActivity().supportFinishAfterTransition();
	}

	@Override
	public boolean onTouch(final View view, final MotionEvent event) {
		// getAction is not masked, so secondary-pointer events match no case and leave the
		// distance unchanged.
		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				touchDistance = 0;
				lastTouchX = x;
				lastTouchY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				// Example: down at (10,10), move to (13,12) adds 3+2=5, and up at (13,12) adds 0;
				// total 5 is below a slop of 8, so the activity finishes.
				touchDistance += Math.abs(lastTouchX - x) + Math.abs(lastTouchY - y);
				lastTouchX = x;
				lastTouchY = y;
				break;
			case MotionEvent.ACTION_UP:
				touchDistance += Math.abs(lastTouchX - x) + Math.abs(lastTouchY - y);
				if (touchDistance < touchSlop) {
					tocAdapter.setListener(null);
					getActivity().supportFinishAfterTransition();
				}
				break;
		}
		// Returning false leaves the event unconsumed, so the list still scrolls under the same
		// gesture.
		return false;
	}

	@Override
	public void onIssueSelected(final BaseIssue issue) {
		// Offline selections are ignored without any message; the snackbar already shows the
		// offline state.
		if (connectivityService.isConnected()) {
			final PreviewIssue previewIssue = this.issue.getPreviewIssue();
			final IssueState previewIssueState = issueContentManager.getIssueState(previewIssue);
			final IssueState issueState = issueContentManager.getIssueState(this.issue);

			// A request is refused when the preview is downloading while the full issue is
			// current, or when the full issue is downloading while the preview is current.
			final boolean previewTransitionState = !(downloadingStates.contains(previewIssueState) && issueContentManager.isCurrent(this.issue));
			final boolean issueTransitionState = !(downloadingStates.contains(issueState) && issueContentManager.isCurrent(this.issue.getPreviewIssue()));

			if (previewTransitionState && issueTransitionState) {
				// Downloads the selected parameter issue, which shadows the field.
				issueContentManager.downloadIssue(issue);
			} else {
				LOGGER.warn("onTocDownloadRequested for issue state: {}, preview state: {}", issueState, previewIssueState);
			}
		}
	}

	@Override
	public void onNavigationNodeSelected(final NavigationNode navigationNode) {
		final String targetUrl = navigationNode.getTargetUrl();
		if (targetUrl == null) {
			return;
		}
		final ContentBundle contentBundle = tocAdapter.getContentBundle();
		if (contentBundle == null) {
			return;
		}
		final Content targetContent = contentBundle.getIndex().findContentByUrl(targetUrl);
		if (targetContent == null) {
			// target not found
			return;
		}

		final boolean purchased = purchasesManager.isIssuePurchased(issue);
		final BaseIssue baseIssue;
		// Opens the preview when the list shows a preview and the full issue otherwise; purchase
		// status always comes from the full issue.
		if (tocAdapter.getIssue() instanceof PreviewIssue) {
			baseIssue = issue.getPreviewIssue();
		} else {
			baseIssue = issue;
		}
		final Bundle arguments = IssueUtils.createIssueArguments(baseIssue, targetContent.getPageIndex(), purchased);
		arguments.putBundle("EXTRA_CONTENT_METADATA", IssueUtils.createExtrasBundle(metadataManager.getAllMetadata(), baseIssue));
		kioskContext.openContent(baseIssue.getStorageKey(), baseIssue.getVersion(), baseIssue.getDisplayName(), arguments);
		if (trackingService != null) {
			// Preview openings are tracked against their parent issue, so both cases report an
			// Issue.
			if (baseIssue instanceof PreviewIssue) {
				trackingService.trackIssueView(new IssuePreviewOpenedEvent(((PreviewIssue) baseIssue).getIssue()));
			} else if (baseIssue instanceof Issue) {
				trackingService.trackIssueView(new IssuePreviewOpenedEvent(baseIssue));
			}
		}
	}

	@Override
	public void onDownloadProgress(final ContentPackage contentPackage, final int percent, final long downloadedBytes, final long totalBytes) {
		// empty
	}

	@Override
	public void onDownloadStateChanged(final ContentPackage contentPackage, final DownloadState oldState, final DownloadState newState, final Object extraData) {
		// Matches events by storage key against the issue and then the preview; the preview may be
		// null.
		final PreviewIssue previewIssue = issue.getPreviewIssue();
		final String identifier = contentPackage.getIdentifier();
		if (newState == DownloadState.FINISHED) {
			if (issue.getStorageKey().equals(identifier)) {
				// A finished download refetches with no delay, whereas loadIssue asks for one
				// second.
				fetchIssue(issue, false);
			} else if (previewIssue != null && previewIssue.getStorageKey().equals(identifier)) {
				fetchIssue(previewIssue, false);
			}
		} else if (newState == DownloadState.QUEUED) {
			if (issue.getStorageKey().equals(identifier)) {
				// Queuing the full issue swaps the adapter's preview item to the full issue.
				tocAdapter.replacePreviewIssue(issue);
			}
		}
		// Marks a change for any state of either package, not just finished or queued.
		if ((previewIssue != null && previewIssue.getStorageKey().equals(identifier)) || issue.getStorageKey().equals(identifier)) {
			issueStateChanged = true;
		}
	}

	@Override
	public void onContentDeleted(String storageKey) {
		// empty
	}

	@Override
	public void onContentVersionDeleted(String storageKey, int version) {
		// empty
	}

	@Override
	public void onNetworkChanged(final NetworkType networkType) {
		// Any network change counts as being back online and dismisses the offline message.
		dismissOfflineMessage();
	}

	@Override
	public void onNetworkLost() {
		showOfflineMessage();
	}

	@Override
	public void onStarted() {
		// empty
	}

	@Override
	public void onFinished() {
		// empty
	}

	@Override
	public void onFailed(final KioskManager.ErrorType error, final Exception exception) {
		// empty
	}

	@Override
	public void onCancelled() {
		// empty
	}

	@Override
	public void onProgress() {
		// Uses the view fields without null checks, so it must not run after onReleaseViews.
		progressBar.setVisibility(View.GONE);
		infoContainer.setVisibility(View.VISIBLE);
		// Reads the current and downloading flags once so that the restore branch and the
		// transition branch decide on the same values.
		final boolean previewPending = issueContentManager.isCurrent(issue.getPreviewIssue());
		final boolean issuePending = issueContentManager.isCurrent(issue);
		final boolean issueDownloading = downloadingStates.contains(issueContentManager.getIssueState(issue));
		final Bundle savedState = restoredState;

		// The list is restored only when both navigation and issue were saved; a preview gets its
		// parent issue and publication back, and a full issue gets its publication.
		if (savedState != null && savedState.containsKey(STATE_TOC_NAVIGATION) && savedState.containsKey(STATE_TOC_ISSUE)) {
			final BaseIssue restoredIssue = savedState.getParcelable(STATE_TOC_ISSUE);
			if (savedState.containsKey(STATE_TOC_PARENT_ISSUE) && savedState.containsKey(STATE_TOC_PUBLICATION)) {
				final Issue parentIssue = savedState.getParcelable(STATE_TOC_PARENT_ISSUE);
				final Publication publication = savedState.getParcelable(STATE_TOC_PUBLICATION);
				if (restoredIssue instanceof PreviewIssue && parentIssue != null) {
					parentIssue.setPublication(publication);
					((PreviewIssue) restoredIssue).setIssue(parentIssue);
				}
			} else if (savedState.containsKey(STATE_TOC_PUBLICATION)) {
				final Publication publication = savedState.getParcelable(STATE_TOC_PUBLICATION);
				if (restoredIssue instanceof Issue && publication != null) {
					((Issue) restoredIssue).setPublication(publication);
				}
			}
			final Navigation tocNavigation = savedState.getParcelable(STATE_TOC_NAVIGATION);
			final ContentBundle contentBundle = savedState.getParcelable(STATE_TOC_CONTENT_BUNDLE);
			// The issue info is computed on an I/O thread, and the restored content is applied on
			// the main thread; the work is tracked so that onDestroyView cancels it.
			subscriptions.add(Single.fromCallable(IssueInfoCallable.create(this, restoredIssue)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(ContentReadyAction.create(this, restoredIssue, tocNavigation, contentBundle)));
		} else if (issuePending || (previewPending && !issueDownloading)) {
			issueInfoView.setPendingTransitionListener(ToggleAction.create(this, previewPending));
		}
		updateViews();
	}

	/**
	 * Package-visible so that helper callables can reach the content manager; exceptions propagate
	 * to the subscriber.
	 */
	File getIssueFile(final BaseIssue issue) throws Exception {
		return issueContentManager.getIssueFile(issue);
	}

	void onTocLoaded(final BaseIssue baseIssue, final Navigation tocNavigation, final ContentBundle contentBundle, final File issueFile) {
		// Content is set before the check so that an empty result can be cleared through the same
		// adapter call and the card stays centred.
		tocAdapter.setContent(baseIssue, tocNavigation, contentBundle, issueFile);
		if (tocNavigation.getNodes().isEmpty()) {
			LOGGER.warn("No toc for content");
			tocAdapter.clearContent();
			updateViews();
		} else {
			slideOutInfo(contentBundle, tocNavigation, baseIssue, issueFile);
		}
	}

	/**
	 * Chooses the preview when it is pending and otherwise the full issue, then fetches with the
	 * one-second delay.
	 */
	void loadIssue(final boolean previewPending) {
		final BaseIssue targetIssue;
		if (previewPending) {
			targetIssue = issue.getPreviewIssue();
		} else {
			targetIssue = issue;
		}
		fetchIssue(targetIssue, true);
	}

	@Override
	public void onRetry() {
		// empty
	}

	/**
	 * Recomputes everything from live state. For example, with a preview present, neither issue
	 * current and state UNAVAILABLE, showPreviewButton is true, so the list shows, its content is
	 * cleared, and the preview becomes the adapter's item.
	 */
	final void updateViews() {
		final IssueState issueState = issueContentManager.getIssueState(issue);
		final boolean previewIssuePresent = issue.getPreviewIssue() != null;
		final boolean issuePending = issueContentManager.isCurrent(issue);
		final boolean previewIssuePending = issueContentManager.isCurrent(issue.getPreviewIssue());
		final boolean issueDownloading = downloadingStates.contains(issueState);
		// True only for UNAVAILABLE or OUTDATED, the states in which the preview is offered in
		// place of the full issue.
		final boolean issueStateAvailable = (issueState == IssueState.UNAVAILABLE || issueState == IssueState.OUTDATED);
		final boolean tocAvailable = tocAdapter.getNavigation() != null && !tocAdapter.getNavigation().getNodes().isEmpty();
		final boolean previewPending = previewIssuePending || issuePending;
		final boolean tocVisible = previewPending && tocAvailable;
		final boolean comingSoon = issue.isComingSoon();
		final boolean canPurchase = purchasesManager.isIssuePurchased(issue) && !comingSoon;
		// The preview button needs a preview that is not current, and either the full issue not
		// current or still downloading.
		final boolean showPreviewButton = previewIssuePresent && !previewIssuePending && (!issuePending || issueDownloading);
		// A downloading issue always shows the price row regardless of purchase state.
		final boolean showPrice = (!previewIssuePresent && canPurchase && !issuePending) || issueDownloading;
		final boolean issueCancelled = issueStateChanged && issueState == IssueState.DOWNLOAD_CANCELLED;
		final boolean shouldShowInfo = tocVisible || showPreviewButton || showPrice || issueCancelled;

		final int orientation = getResources().getConfiguration().orientation;

		// When the info is shown, the card loses its centring gravity and the toggler follows list
		// scrolling; otherwise the card slides back to centre.
		if (shouldShowInfo) {
			previewToggler.attachToRecyclerView(recyclerView);
			recyclerView.setVisibility(View.VISIBLE);
			ViewUtils.setGravity(infoContainer.getLayoutParams(), Gravity.NO_GRAVITY);
			if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				placeholderView.setVisibility(View.VISIBLE);
			}
			issueInfoView.requestLayout();
		} else {
			previewToggler.detachFromRecyclerView(recyclerView);
			slideInInfo(orientation);
		}

		// Content is kept only while one of the issues is current and no cancel was seen.
		if (!previewPending || issueCancelled) {
			tocAdapter.clearContent();
		}

		if (previewIssuePresent && !issuePending && issueStateAvailable && !issueCancelled) {
			tocAdapter.setPreviewIssue(issue.getPreviewIssue());
		} else if (canPurchase && !previewPending || issueDownloading || issueCancelled) {
			tocAdapter.setPreviewIssue(issue);
		} else {
			tocAdapter.clearPreviewIssue();
		}
	}

	private void fetchIssue(final BaseIssue baseIssue, final boolean fromPreview) {
		// Runs the callable, flattens its result through the bundle function and keeps the pair's
		// first element on an I/O thread, then delivers on the main thread; a one-second delay
		// applies only when fromPreview is set.
		subscriptions.add(Observable.fromCallable(IssueTocCallable.create(this, baseIssue)).flatMap(FragmentBundleFunction.getInstance()).map(PairFirstFunction.getInstance()).toSingle().delay(fromPreview ? 1000 : 0, TimeUnit.MILLISECONDS).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new IssuePreviewSubscriber(this, baseIssue)));
	}

	FileContentProvider createContentRequest(final BaseIssue baseIssue) throws Exception {
		// The provider is keyed by the issue's storage key and version, so each version reads its
		// own files.
		return new FileContentProvider(contentManager, baseIssue.getStorageKey(), baseIssue.getVersion());
	}

	// pairs the loaded content bundle with the provider's file
	static Observable loadBundle(final FileContentProvider provider) {
		// Observable.just emits once, so zipWith yields at most one (bundle, baseDir) pair.
		return BundleLoader.loadBundle(provider).zipWith(Observable.just(provider.getBaseDir()), PairCombiner.getInstance());
	}

	// adds the navigation read from the content bundle
	static Pair addNavigation(final Pair pair) {
		// Nests the input: the result's first element is the (bundle, baseDir) pair and its second
		// is the navigation found in that bundle.
		return Pair.create(pair, BundleLoader.findNavigation((ContentBundle) pair.first));
	}

	/**
	 * Moves the card until its leading edge meets the parent's padding; for example, left 200 and
	 * padding 16 give translationX -184. The listener receives the loaded content to apply when
	 * the slide ends.
	 */
	void slideOutInfo(final ContentBundle contentBundle, final Navigation tocNavigation, final BaseIssue baseIssue, final File issueFile) {
		final View infoView = infoContainer;

		final ViewPropertyAnimator animator;
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			final int containerPadding = ((View) infoView.getParent()).getPaddingLeft();
			final int destination = -(infoView.getLeft() - containerPadding);
			animator = infoView.animate().translationX(destination);
		} else {
			final int containerPadding = ((View) infoView.getParent()).getPaddingTop();
			final int destination = -(infoView.getTop() - containerPadding);
			animator = infoView.animate().translationY(destination);
		}
		animator.setListener(new PreviewTransitionListener(this, baseIssue, tocNavigation, contentBundle, issueFile, infoView)).setDuration(300);
		// Kept so that onReleaseViews can cancel it.
		slideAnimator = animator;
		slideAnimator.start();
	}

	private void slideInInfo(final int configuration) {
		// Animates only when the list is visible; otherwise the card is centred at once through
		// gravity.
		if (recyclerView.getVisibility() != View.GONE) {
			final View infoView = infoContainer;
			final RecyclerView recycler = recyclerView;
			final View placeHolder = placeholderView;
			final KioskIssueInfoView infoView1 = issueInfoView;
			final ViewPropertyAnimator animator;
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				final View container = (View) infoView.getParent();
				final int containerOffset = container.getPaddingLeft();
				// Centres the card inside the padded parent; for example, (1000 - 400 - 16) / 2 =
				// 292, with integer division rounding down.
				final int destination = (container.getWidth() - infoView.getWidth() - containerOffset) / 2;
				animator = infoView.animate().translationX(destination);
			} else {
				final View container = (View) infoView.getParent();
				final int containerOffset = container.getPaddingTop();
				final int destination = (container.getHeight() - infoView.getHeight() - containerOffset) / 2;
				animator = infoView.animate().translationY(destination);
			}

			// The animation orientation comes from the current configuration, while the
			// placeholder logic in the listener uses the value passed in.
			animator.setListener(new HideListAnimationListener(this, recycler, infoView, configuration, placeHolder, infoView1)).setDuration(300).start();

		} else {
			recyclerView.setVisibility(View.GONE);
			ViewUtils.setGravity(infoContainer.getLayoutParams(), Gravity.CENTER);
			if (configuration == Configuration.ORIENTATION_LANDSCAPE) {
				placeholderView.setVisibility(View.VISIBLE);
			}
			issueInfoView.requestLayout();
		}
	}

	private void updateOfflineState() {
		if (connectivityService.isConnected()) {
			dismissOfflineMessage();
		} else {
			showOfflineMessage();
		}
	}

	private void dismissOfflineMessage() {
		// Dismisses only a snackbar that is showing; a null or hidden one is left alone.
		if (offlineSnackbar != null && offlineSnackbar.isShown()) {
			offlineSnackbar.dismiss();
		}
	}

	private void showOfflineMessage() {
		// Does nothing without a view; each call builds a new indefinite snackbar and replaces the
		// reference, and it stays until the next network change.
		final View view = getView();
		if (view != null) {
			offlineSnackbar = Snackbar.make(view, PurpleResourceIds.dialog_offline_title, Snackbar.LENGTH_INDEFINITE);
			final View snackbarView = offlineSnackbar.getView();
			final Context context = getContext();
			snackbarView.setBackgroundColor(ContextCompat.getColor(context, Color2.kiosk_no_connection_overlay_background_color));
			((TextView) ViewUtils.findView(snackbarView, ViewIds.snackbar_text)).setTextColor(ContextCompat.getColor(context, Color2.kiosk_no_connection_overlay_text_color));
			offlineSnackbar.show();
		}
	}
}
