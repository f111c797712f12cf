package com.raltalor.purple.android.presenter.storytelling;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.ContentNavigator;
import com.raltalor.purple.android.app.SoftBookmarkManager;
import com.raltalor.purple.android.app.bookmarks.Bookmark;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.MenuIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.bundle.BundleLoader;
import com.raltalor.purple.android.commons.bundle.Content;
import com.raltalor.purple.android.commons.bundle.ContentBundle;
import com.raltalor.purple.android.commons.bundle.Index;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.commons.util.MenuUtils;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.content.ContentProvider;
import com.raltalor.purple.android.presenter.PresenterTrackingService;
import com.raltalor.purple.android.presenter.storytelling.analytics.tracking.events.PageOpenedEvent;
import com.raltalor.purple.android.presenter.storytelling.analytics.tracking.events.TocOpenedEvent;
import com.raltalor.purple.android.presenter.storytelling.toc.TocPopupWindow;
import com.raltalor.purple.scriptingengine.android.ScriptEngine;
import com.raltalor.purple.storytellingengine.android.StorytellingState;
import com.raltalor.purple.storytellingengine.android.widget.stage.JumpToElementAlignment;

import de.psdev.asyncotto.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shows the pages of one issue in a pager, each page in a {@link StorytellingFragment}, with the
 * table of contents and the bookmark action in the options menu. It starts at the page a bookmark,
 * the launching intent or the last reading position names, and keeps the page across
 * configuration changes. Presenter: {@link IssuePagerPresenter}.
 */
public class IssuePagerFragment extends StorytellingPresenterBaseFragment<IssuePagerView, IssuePagerPresenter>
        implements IssuePagerView, ViewPager.OnPageChangeListener, StorytellingFragmentListener {

    private static final Logger logger = LoggerFactory.getLogger(IssuePagerFragment.class);

    /**
     * These keys only write the arguments. The whole arguments bundle is handed to
     * IssuePagerModule in getInjectionModules.
     */
    private static final String ARG_CONTENT_ID = "ARG_CONTENT_ID";
    private static final String ARG_CONTENT_NAME = "ARG_CONTENT_NAME";
    private static final String ARG_CONTENT_VERSION = "ARG_CONTENT_VERSION";
    private static final String ARG_CONTENT_BUNDLE = "ARG_CONTENT_BUNDLE";

    /**
     * This holds the content's page index, not the pager position.
     */
    private static final String STATE_PAGE_INDEX = "STATE_PAGE_INDEX";

    /**
     * Keys of the reading position in the state from {@link #getEngineState()}: the page index and
     * the engine state of that page.
     */
    private static final String KEY_PAGE_INDEX = "issue_pager_page_index";
    private static final String KEY_PAGE_STATE = "issue_pager_page_state";

    /**
     * This tag marks the child fragment in the excluded-page container. Because replace() is used,
     * at most one such fragment exists.
     */
    private static final String TAG_EXCLUDED_PAGE = "EXCLUDED_PAGE";

    /**
     * Bookmark screenshots are taken at this fraction of the page size.
     */
    private static final int SCREENSHOT_SCALE = 4;

    /**
     * Each get() may give a new presenter; see providePresenter.
     */
    @Inject
    Provider<IssuePagerPresenter> presenterProvider;

    @Inject
    IssuePagerConfiguration configuration;

    @Inject
    @Named("StorytellingPresenterEventBus")
    EventBus eventBus;

    @Inject
    ContentProvider contentProvider;

    @Inject
    StorytellingFragmentFactory fragmentFactory;

    @Inject
    PresenterTrackingService trackingService;

    @Inject
    SoftBookmarkManager softBookmarkManager;

    @Inject
    ScriptEngine scriptEngine;

    @Nullable
    protected ViewPager pager;

    /**
     * The shown bundle; null until the presenter delivers it.
     */
    @Nullable
    protected ContentBundle contentBundle;

    /**
     * Assigned in onViewReady and not cleared in onReleaseViews. setContentBundle and
     * onPageSelected use it without a null check, so they need the view to have been made.
     */
    private StorytellingPagerAdapter pagerAdapter;

    private boolean tocEnabled;

    private boolean bookmarkEnabled;

    /**
     * This is the checked state of the toggle item: true while the page shown has a bookmark.
     */
    private boolean bookmarked;

    @Nullable
    private TocPopupWindow tocPopupWindow;

    /**
     * Page index to show once the bundle is set, -1 for the first page.
     */
    private int pendingPageIndex = -1;

    /**
     * Engine state to restore on the page with {@link #pendingStatePageIndex} once its engine exists.
     */
    @Nullable
    private StorytellingState pendingPageState;

    /**
     * Kept apart from pendingPageIndex because setContentBundle resets that field to -1 before the
     * page's engine exists.
     */
    private int pendingStatePageIndex = -1;

    /**
     * Element to jump to once the current page's engine exists.
     */
    @Nullable
    private JumpTarget pendingJumpTarget;

    /**
     * Action URL the issue was opened with, handed to the presenter once the pages are loaded.
     */
    @Nullable
    private String pendingJumpUrl;

    /**
     * The issue open is tracked once per fragment instance, even if the bundle is delivered again.
     * The flag is not saved, so a recreated fragment tracks the open again.
     */
    private boolean issueTracked;

    /**
     * @param contentId      storage key of the issue
     * @param contentVersion version of the issue's content package
     * @param contentName    display name of the issue
     * @param contentBundle  the loaded content bundle of the issue
     */
    public static IssuePagerFragment newInstance(String contentId, int contentVersion, String contentName, ContentBundle contentBundle) {
        IssuePagerFragment fragment = new IssuePagerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT_ID, contentId);
        args.putInt(ARG_CONTENT_VERSION, contentVersion);
        args.putString(ARG_CONTENT_NAME, contentName);
        // Stored with putParcelable, so the bundle must be Parcelable and survives fragment
        // re-creation with the other arguments.
        args.putParcelable(ARG_CONTENT_BUNDLE, contentBundle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The graph (and with it the configuration) and the presenter are set up by super.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // On restore, only the page index comes back. The bookmark, engine state and jump URL from
        // the intent are not applied again.
        if (savedInstanceState != null) {
            pendingPageIndex = savedInstanceState.getInt(STATE_PAGE_INDEX, -1);
        } else {
            resolveStartPosition(getActivity().getIntent());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_storytelling_magazine_presenter, container, false);
    }

    @Override
    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        pager = ViewUtils.findView(view, ViewIds.pager_storytelling_pages);
        // Pages are children of this fragment, so they live and die with it.
        pagerAdapter = new StorytellingPagerAdapter(getChildFragmentManager(), fragmentFactory);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(this);
    }

    @Override
    @NonNull
    public IssuePagerPresenter providePresenter() {
        return presenterProvider.get();
    }

    @Override
    protected List<Object> getInjectionModules() {
        return AppUtils.appendAllToList(super.getInjectionModules(), new IssuePagerModule(getArguments()));
    }

    @Override
    protected void saveState(Bundle bundle) {
        // If no page is shown, this falls back to the pending index, which may be -1.
        bundle.putInt(STATE_PAGE_INDEX, currentPageIndex());
    }

    @Override
    protected void onReleaseViews() {
        // The view goes away: the page is remembered for a recreated view and the views are let go.
        pendingPageIndex = currentPageIndex();
        // The popup is shown over the pager, so it is closed before the pager is released.
        dismissToc();
        if (pager != null) {
            pager.removeOnPageChangeListener(this);
            pager = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(MenuIds.fragment_storytelling_magazine_presenter, menu);
        // The bookmark items exist only when bookmarking is enabled, which is why
        // onPrepareOptionsMenu null-checks them.
        if (configuration.isBookmarkingEnabled()) {
            inflater.inflate(MenuIds.fragment_storytelling_magazine_presenter_bookmarks, menu);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        final MenuItem tocItem = menu.findItem(ViewIds.menu_open_toc);
        if (tocItem != null) {
            tocItem.setVisible(tocEnabled);
        }
        // The toggle item adds or removes the bookmark of the page; the add item only adds.
        final boolean toggle = configuration.isInteractive();
        final MenuItem toggleItem = menu.findItem(ViewIds.menu_toggle_bookmark);
        if (toggleItem != null) {
            toggleItem.setVisible(toggle);
            toggleItem.setChecked(bookmarked);
            MenuUtils.setMenuItemEnabled(toggleItem, bookmarkEnabled);
        }
        final MenuItem addItem = menu.findItem(ViewIds.menu_add_bookmark);
        if (addItem != null) {
            addItem.setVisible(!toggle);
            MenuUtils.setMenuItemEnabled(addItem, bookmarkEnabled);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == ViewIds.menu_open_toc) {
            showToc();
            return true;
        } else if (itemId == ViewIds.menu_toggle_bookmark || itemId == ViewIds.menu_add_bookmark) {
            // Both items take the same path; isInteractive only decides which of the two is
            // visible.
            toggleBookmark();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * @return parameters describing the issue and the page shown, e.g. for tracking a share
     */
    public Map<String, String> getAnalyticsParams() {
        final Map<String, String> params = new HashMap<>();
        params.put("CONTENT_ID", configuration.getIssueId());
        params.put("CONTENT_NAME", configuration.getPublicationId());
        final Content content = getCurrentContent();
        if (content != null) {
            params.put("PAGE_ID", content.getUuid());
            params.put("PAGE_ALIAS", content.getAlias());
            params.put("PAGE_LABEL", content.getPageLabel());
            // PAGE_INDEX and PAGE_NUMBER can differ; both come as they are from the content.
            params.put("PAGE_INDEX", String.valueOf(content.getPageIndex()));
            params.put("PAGE_NUMBER", String.valueOf(content.getPageNumber()));
            params.put("PAGE_TITLE", BundleLoader.pickLocalized(content.getTitles()));
            params.put("PAGE_SECTION", BundleLoader.pickLocalized(content.getSections()));
        }
        return params;
    }

    // IssuePagerView

    @Override
    public void setContentBundle(ContentBundle contentBundle) {
        // Requires a non-null bundle and a view that is ready, because pagerAdapter must exist.
        this.contentBundle = contentBundle;
        final List<Content> pages = getPages(contentBundle);
        pagerAdapter.setContents(pages);

        int position = 0;
        if (pendingPageIndex >= 0 && contentBundle.getIndex() != null) {
            // The pending value is a content page index and is mapped to a pager position through
            // the index. Example: page index 7 excluded from paging has no position, so the pager
            // opens at position 0.
            final int found = pagerAdapter.indexOf(contentBundle.getIndex().findContentByPageIndex(pendingPageIndex));
            if (found >= 0) {
                position = found;
            }
        }
        // The index is cleared even when no page was found or the pager is gone.
        pendingPageIndex = -1;
        if (pager != null && !pages.isEmpty()) {
            final boolean changed = pager.getCurrentItem() != position;
            // false jumps straight to the page without a smooth scroll.
            pager.setCurrentItem(position, false);
            // The pager reports no selection for the page it already shows.
            if (!changed) {
                onPageSelected(position);
            }
        }
        // The jump URL is handled only after the pages are in the adapter, and it is cleared so it
        // runs once.
        if (pendingJumpUrl != null) {
            getPresenter().handleJumpToElementUrl(Uri.parse(pendingJumpUrl));
            pendingJumpUrl = null;
        }
        if (!issueTracked) {
            issueTracked = true;
            getPresenter().trackIssueOpened();
        }
        showContentBundle(contentBundle);
    }

    /**
     * Called once the pages of the bundle are in the pager; subclasses may react to the bundle
     * (e.g. to an empty one). Refreshes the options menu.
     */
    public void showContentBundle(ContentBundle contentBundle) {
        // Overriding methods should call this, or the options menu no longer refreshes when a
        // bundle arrives.
        ActivityUtils.getAppCompatActivity(this).supportInvalidateOptionsMenu();
    }

    @Override
    public void setTocEnabled(boolean tocEnabled) {
        this.tocEnabled = tocEnabled;
        ActivityUtils.getAppCompatActivity(this).supportInvalidateOptionsMenu();
    }

    @Override
    public void showToc() {
        // No popup is shown before the bundle arrives, without a pager, or while one is already
        // open.
        if (contentBundle == null || pager == null || (tocPopupWindow != null && tocPopupWindow.isShowing())) {
            return;
        }
        // The popup posts its page jumps on the presenter bus, and they come back through
        // onJumpToPage.
        tocPopupWindow = new TocPopupWindow(getActivity(), contentBundle, contentProvider, eventBus);
        tocPopupWindow.showAtLocation(pager, Gravity.CENTER, 0, 0);
        trackingService.trackEvent(new TocOpenedEvent(configuration.getIssueId(), configuration.getPublicationId()));
    }

    @Override
    public void showPurchaseScreen() {
        getPresenter().openIssuePreview();
    }

    @Nullable
    @Override
    public Content getCurrentContent() {
        // Returns null while the view is released or when the position has no content.
        return pager != null && pagerAdapter != null ? pagerAdapter.getContent(pager.getCurrentItem()) : null;
    }

    /**
     * @return the reading position: the page index of the page shown and its engine state (if its
     *         engine exists); empty while no page is shown
     */
    @Nullable
    @Override
    public StorytellingState getEngineState() {
        final StorytellingState state = new StorytellingState();
        final Content content = getCurrentContent();
        if (content != null) {
            // Stored as a long and read back with getLong and a cast to int in
            // resolveStartPosition.
            state.putLong(KEY_PAGE_INDEX, content.getPageIndex());
            // pager is non-null here, because getCurrentContent only returns a content when a
            // pager exists.
            final StorytellingFragment page = pagerAdapter.getFragment(pager.getCurrentItem());
            final StorytellingState pageState = page != null ? page.getEngineState() : null;
            if (pageState != null) {
                state.putState(KEY_PAGE_STATE, pageState);
            }
        }
        return state;
    }

    @Override
    public boolean isBookmarkable() {
        return configuration.isBookmarkingEnabled() && getCurrentContent() != null;
    }

    @Override
    public void setBookmarkEnabled(boolean enabled) {
        bookmarkEnabled = enabled;
        ActivityUtils.getAppCompatActivity(this).supportInvalidateOptionsMenu();
    }

    @Override
    public void showBookmarkAddIcon() {
        bookmarked = false;
        ActivityUtils.getAppCompatActivity(this).supportInvalidateOptionsMenu();
    }

    @Override
    public void showBookmarkRemoveIcon() {
        bookmarked = true;
        ActivityUtils.getAppCompatActivity(this).supportInvalidateOptionsMenu();
    }

    @Override
    public void showContent(Content content) {
        dismissToc();
        if (pager == null) {
            // The index is applied by the next setContentBundle.
            pendingPageIndex = content.getPageIndex();
            return;
        }
        final int position = pagerAdapter.indexOf(content);
        if (position >= 0) {
            // Any excluded page shown above the pager is removed before the pager moves.
            hideExcludedPage();
            pager.setCurrentItem(position, true);
        } else {
            // Pages excluded from paging are only reachable by links; they are shown above the pager.
            showExcludedPage(content);
        }
    }

    @Override
    public void showContentWithCallback(Content content, @Nullable JumpTarget jumpTarget) {
        showContent(content);
        if (jumpTarget != null) {
            final int position = pagerAdapter.indexOf(content);
            final StorytellingFragment page = position >= 0 ? pagerAdapter.getFragment(position) : null;
            if (page != null) {
                // The page keeps the jump until its engine has started.
                page.jumpToElement(jumpTarget.getText(), jumpTarget.getAlignment());
            } else {
                // No fragment exists for the page yet. onFragmentSelected applies the target once
                // the current page reports.
                pendingJumpTarget = jumpTarget;
            }
        }
    }

    @Override
    public void jumpToElement(String elementId, JumpToElementAlignment alignment) {
        final StorytellingFragment page = pager != null ? pagerAdapter.getFragment(pager.getCurrentItem()) : null;
        if (page != null) {
            page.jumpToElement(elementId, alignment);
        } else {
            pendingJumpTarget = JumpTarget.create(elementId, alignment);
        }
    }

    /**
     * Opens web URIs in the app's browser; other URIs are left to the action URL handlers.
     *
     * @param dismissOnOpen whether the presented content is closed once the URI is opened
     * @param inPlace       whether the browser is opened in immersive mode
     */
    @Override
    public boolean handleUri(Uri uri, boolean dismissOnOpen, boolean inPlace) {
        final String scheme = uri.getScheme();
        final Activity activity = getActivity();
        // Only http and https are handled, in any case, and only when the activity is a
        // ContentNavigator. A URI with no scheme returns false.
        if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) && activity instanceof ContentNavigator) {
            ((ContentNavigator) activity).openContentWithOptions(uri.toString(), true, inPlace);
            if (dismissOnOpen) {
                // This finishes the whole activity, not just this fragment.
                activity.finish();
            }
            return true;
        }
        return false;
    }

    @Override
    public void shareContent(String text, String url) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_SUBJECT, configuration.getPublicationId());
        try {
            // startActivity can throw ActivityNotFoundException, so the share is tracked only
            // after the chooser has started.
            startActivity(Intent.createChooser(intent, getString(PurpleResourceIds.share)));
            final Content content = getCurrentContent();
            if (content != null) {
                getPresenter().trackShareEvent(url, configuration.getPublicationId(), content);
            }
        } catch (ActivityNotFoundException e) {
            logger.warn("No activity to handle the share intent: {}", e.getMessage());
        }
    }

    // ViewPager.OnPageChangeListener

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any pager move closes an excluded page.
        hideExcludedPage();
        final Content content = pagerAdapter.getContent(position);
        if (content == null) {
            return;
        }
        trackingService.trackEvent(new PageOpenedEvent(configuration.getIssueId(), configuration.getPublicationId(), content));
        // The scripts address the engine of the page shown.
        final StorytellingFragment page = pagerAdapter.getFragment(position);
        // If the engine does not exist yet, onFragmentSelected sets it once the page reports.
        if (page != null && page.getEngine() != null) {
            scriptEngine.setCurrentStorytellingEngine(page.getEngine());
        }
        getPresenter().refreshBookmarkMenu();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // StorytellingFragmentListener

    @Override
    public void onFragmentSelected(StorytellingFragment fragment) {
        final Content content = fragment.getContent();
        if (content == null) {
            return;
        }
        // The saved engine state goes only to the page it was saved for, and only once.
        if (pendingPageState != null && content.getPageIndex() == pendingStatePageIndex) {
            fragment.restoreEngineState(pendingPageState);
            pendingPageState = null;
        }
        // The pager also creates neighbouring pages off screen, and they report here too. Jumps
        // and the script engine apply only to the page shown.
        if (pager != null && pagerAdapter.indexOf(content) == pager.getCurrentItem()) {
            if (pendingJumpTarget != null) {
                fragment.jumpToElement(pendingJumpTarget.getText(), pendingJumpTarget.getAlignment());
                pendingJumpTarget = null;
            }
            scriptEngine.setCurrentStorytellingEngine(fragment.getEngine());
        }
    }

    /**
     * Takes the start position of a new pager from the launching intent: an opened bookmark of
     * this issue, the initial page asked for, or else the last reading position of the issue.
     */
    private void resolveStartPosition(Intent intent) {
        final Bookmark bookmark = intent.getParcelableExtra("EXTRA_BOOKMARK");
        StorytellingState position = null;
        // Order of precedence: a bookmark of this issue, then an initial page from the intent,
        // then the last reading position. Previews skip the last reading position.
        if (bookmark != null && configuration.getIssueId().equals(bookmark.getUrl())) {
            pendingPageIndex = bookmark.getPosition();
            position = readState(bookmark.getState());
        } else if (intent.hasExtra("EXTRA_INITIAL_PAGE")) {
            // -1 means the first page.
            pendingPageIndex = intent.getIntExtra("EXTRA_INITIAL_PAGE", -1);
        } else if (!intent.getBooleanExtra("EXTRA_PREVIEW_CONTENT", false)) {
            position = readState(softBookmarkManager.loadData(configuration.getIssueId()));
        }
        if (position != null) {
            // An index inside the saved state overrides the bookmark position. Without one, the
            // bookmark position stays.
            pendingPageIndex = (int) position.getLong(KEY_PAGE_INDEX, pendingPageIndex);
            pendingPageState = position.getState(KEY_PAGE_STATE);
            pendingStatePageIndex = pendingPageIndex;
        }
        // Read whatever branch was taken; it may be null.
        pendingJumpUrl = intent.getStringExtra("EXTRA_JUMP_TO_ELEMENT");
    }

    @Nullable
    private static StorytellingState readState(@Nullable byte[] data) {
        // An empty, missing or unreadable state gives null, so the start page falls back to the
        // bookmark position or to the first page.
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return StorytellingState.fromBytes(data);
        } catch (IOException e) {
            logger.warn("Could not read the saved reading position: {}", e.getMessage());
            return null;
        }
    }

    /**
     * The pages to page through: all contents not excluded from paging, or all contents if every
     * one is excluded.
     */
    private static List<Content> getPages(ContentBundle contentBundle) {
        final Index index = contentBundle.getIndex();
        final List<Content> pages = new ArrayList<>();
        // With no index the list is empty, and setContentBundle leaves the pager where it is.
        if (index == null || index.getContents() == null) {
            return pages;
        }
        // Example: with 2 of 5 contents excluded, 3 pages are shown. With all 5 excluded, all 5
        // are shown.
        final boolean allExcluded = index.allExcludedFromPaging();
        for (Content content : index.getContents()) {
            if (allExcluded || !content.isExcludeFromPaging()) {
                pages.add(content);
            }
        }
        return pages;
    }

    private int currentPageIndex() {
        final Content content = getCurrentContent();
        return content != null ? content.getPageIndex() : pendingPageIndex;
    }

    /**
     * Adds or removes the bookmark of the page shown, with a screenshot of the page if the app
     * stores screenshots as bookmark images.
     */
    private void toggleBookmark() {
        // The referrer is compared ignoring case. Any other value, or null, creates the bookmark
        // without an image.
        final Bitmap screenshot = "screenshot".equalsIgnoreCase(configuration.getReferrer()) ? createScreenshot() : null;
        getPresenter().createBookmark(screenshot);
    }

    @Nullable
    private Bitmap createScreenshot() {
        final StorytellingFragment page = pager != null ? pagerAdapter.getFragment(pager.getCurrentItem()) : null;
        final View pageView = page != null ? page.getView() : null;
        // A view that is not yet laid out has zero size; the bookmark is then created without a
        // screenshot.
        if (pageView == null || pageView.getWidth() == 0 || pageView.getHeight() == 0) {
            return null;
        }
        // Example: a 1080×1920 page gives a 270×480 bitmap. max(1, …) keeps a 3 px edge at 1 px
        // instead of 0, which createBitmap refuses.
        final int width = Math.max(1, pageView.getWidth() / SCREENSHOT_SCALE);
        final int height = Math.max(1, pageView.getHeight() / SCREENSHOT_SCALE);
        final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // The canvas is scaled down so the full-size view is drawn into the smaller bitmap.
        canvas.scale(1f / SCREENSHOT_SCALE, 1f / SCREENSHOT_SCALE);
        pageView.draw(canvas);
        return bitmap;
    }

    private void showExcludedPage(Content content) {
        final Fragment page = fragmentFactory.createFragment(new StorytellingFragmentArguments(content, true));
        getChildFragmentManager().beginTransaction()
                .replace(ViewIds.container_excluded_page, page, TAG_EXCLUDED_PAGE)
                .commitAllowingStateLoss();
    }

    private void hideExcludedPage() {
        final FragmentManager fragmentManager = getChildFragmentManager();
        final Fragment page = fragmentManager.findFragmentByTag(TAG_EXCLUDED_PAGE);
        if (page != null) {
            fragmentManager.beginTransaction().remove(page).commitAllowingStateLoss();
        }
    }

    private void dismissToc() {
        if (tocPopupWindow != null) {
            if (tocPopupWindow.isShowing()) {
                tocPopupWindow.dismiss();
            }
            // The popup is dropped, so showToc builds a new one next time.
            tocPopupWindow = null;
        }
    }
}
