/*
 * Hosts a swipeable pager of issues and an overlay container for child fragments, and acts as the
 * view for a MultiIssueContentPresenterPresenter taken from an injected Provider. The presenter
 * drives it through showIssues, the empty-state and progress methods, showNoIssues and
 * attachChildFragment. Non-dialog children go onto the child back stack under EXTERNAL_FRAGMENT.
 * Each back-stack change re-applies the overlay menu and action bar and switches the current
 * page's menu and visibility hint. The injected presenterMode chooses how the menu, action bar,
 * navigation and window flags are set, and the pager adapter from onCreate is attached to the
 * pager in onViewReady.
 */
package com.raltalor.purple.android.presenter.storytelling;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.raltalor.purple.android.app.ContentNavigator;
import com.raltalor.purple.android.app.bookmarks.Bookmark;
import com.raltalor.purple.android.app.menu.AppMenuManager;
import com.raltalor.purple.android.app.purple.FeatureFlagIds;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.mvp.MvpPresenter;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.kiosk.purple.model.SlashPathUtils;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MultiIssueContentPresenterFragment extends StabbedStorytellingContentPresenterFragment
        implements FragmentManager.OnBackStackChangedListener, ViewPager.OnPageChangeListener, MultiIssueContentView {

    /**
     * Each providePresenter call, and so each getPresenter call, asks this Provider again.
     */
    @Inject
    Provider<MultiIssueContentPresenterPresenter> presenterProvider;

    @Inject
    StorytellingFragmentFactory fragmentFactory;

    @Inject
    AppMenuManager appMenuManager;

    @Inject
    PresenterMode presenterMode;

    /**
     * Set in onViewReady and cleared in releasePresenter. showEmptyState and hideEmptyState use it
     * directly, so they expect a ready view.
     */
    @Nullable
    private ProgressBar loadingProgress;

    private final static Logger logger = LoggerFactory.getLogger(MultiIssueContentPresenterFragment.class);

    /**
     * Created with the child fragment manager, so its page fragments are children of this
     * fragment. It holds the issue list that getParameters indexes by the pager's current item.
     */
    private IssuePagerAdapter pagerAdapter;

    @Nullable
    private ViewPager issuesPager;


    @Override
    @NonNull
    public MvpPresenter getPresenter() {
        return providePresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        pagerAdapter = new IssuePagerAdapter(getChildFragmentManager(), fragmentFactory);
        // Added here and removed in onDestroy, so the listener lives as long as the fragment
        // rather than its view.
        getChildFragmentManager().addOnBackStackChangedListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragment_multi_issue_presenter, container, false);
    }

    @Override
    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);

        issuesPager = ViewUtils.findView(view, ViewIds.pager_issues);
        // This needs the adapter that onCreate made, which runs before the view is ready.
        issuesPager.setAdapter(pagerAdapter);
        issuesPager.addOnPageChangeListener(this);

        loadingProgress = ViewUtils.findView(view, ViewIds.progress_issue_loading);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateActionBar();
        updateOverlayMenu();
    }

    @Override
    public void onDestroy() {
        getChildFragmentManager().removeOnBackStackChangedListener(this);
        super.onDestroy();
    }

    @NonNull
    public MultiIssueContentPresenterPresenter providePresenter() {
        return presenterProvider.get();
    }

    /**
     * Nothing is written, so neither the pager position nor the issue list is kept in outState.
     */
    @Override
    protected void saveState(Bundle outState) {
    }

    @Override
    protected void releasePresenter() {
        if(issuesPager != null) {
            issuesPager.addOnPageChangeListener(null);
            issuesPager = null;
        }
        // Both view references are dropped on release.
        loadingProgress = null;
    }

    @Override
    public void attachChildFragment(Fragment fragment) {
        // Dialogs are shown on the child manager, tagged with their simple class name, and never
        // touch the back stack. Other fragments replace whatever fills the overlay container and
        // are pushed under EXTERNAL_FRAGMENT, which hideProgress later pops back to.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).show(getChildFragmentManager(), fragment.getClass().getSimpleName());
        } else {
            getChildFragmentManager().beginTransaction().replace(ViewIds.container_overlay_fragment, fragment).addToBackStack("EXTERNAL_FRAGMENT").commit();
        }
    }

    @Override
    public Map<String, String> getParameters() {
        final Map<String, String> params = new HashMap<>();
        // The issue is looked up by the pager's current index, so issues must already be set. An
        // Issue gives its publication directly, and a PreviewIssue gives it through its wrapped
        // issue; any other type adds no PUBLICATION_NAME. The current page's metadata is merged
        // last, so a PUBLICATION_NAME key in it overwrites the one put here.
        int index = issuesPager.getCurrentItem();
        final BaseIssue baseIssue = pagerAdapter.getIssues().get(index);
        if (baseIssue instanceof Issue) {
            params.put("PUBLICATION_NAME", ((Issue) baseIssue).getPublication().getName());
        } else if (baseIssue instanceof PreviewIssue) {
            params.put("PUBLICATION_NAME", ((PreviewIssue) baseIssue).getIssue().getPublication().getName());
        }
        Fragment currentFragment = pagerAdapter.getCurrentFragment();
        if (currentFragment instanceof BaseContentLoaderFragment) {
            BaseContentLoaderFragment el = (BaseContentLoaderFragment) currentFragment;
            params.putAll(el.getMetadata());
        }
        return params;
    }

    @Override
    public void showIssues(List<BaseIssue> issues) {
        // Replaces the adapter's whole list; getParameters reads from this list.
        pagerAdapter.setIssues(issues);
    }

    @Override
    public void showEmptyState() {
        // The loading progress bar is the empty state: it is visible while nothing is shown and
        // hidden by hideEmptyState.
        loadingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyState() {
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        // POP_BACK_STACK_INCLUSIVE removes the EXTERNAL_FRAGMENT entry and everything above it.
        // With an empty stack nothing is tried. popBackStackImmediate throws IllegalStateException
        // after state has been saved; the exception is swallowed and the overlay stays.
        if (getChildFragmentManager().getBackStackEntryCount() > 0) {
            try {
                getChildFragmentManager()
                        .popBackStackImmediate("EXTERNAL_FRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            } catch (IllegalStateException ignored) {
                // the back stack cannot be popped right now; ignore
            }
        }
    }

    @Override
    public void showNoIssues() {
        // no issue available: log error and close the activity
        logger.error("No issue found to display, exiting presenter");
        // This ends the whole hosting activity, not only this fragment.
        getActivity().finish();
    }

    @Override
    public void onBackStackChanged() {
        updateOverlayMenu();
        updateActionBar();
        // A page counts as current only when the child back stack is empty. For example, after
        // attachChildFragment pushes one entry the count is 1, so the page's menu items and
        // user-visible hint are turned off; popping back to 0 turns them on again.
        int backStackCount = getChildFragmentManager().getBackStackEntryCount();
        Fragment fragment = pagerAdapter.getCurrentFragment();
        if (fragment != null) {
            boolean isCurrent = backStackCount == 0;
            fragment.setMenuVisibility(isCurrent);
            fragment.setUserVisibleHint(isCurrent);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // Only intents that carry EXTRA_BOOKMARK are acted on; any other intent is ignored.
        if (intent.hasExtra("EXTRA_BOOKMARK")) {
            // This is an incoming bookmark
            final Bookmark bookmark = intent.getParcelableExtra("EXTRA_BOOKMARK");
            final String bookmarkIssueId = bookmark.getUrl();
            final String bookmarkTitle = bookmark.getTitle();

            SlashPathUtils.prefix(bookmarkIssueId);
            SlashPathUtils.prefix(getActivity().getIntent().getStringExtra("EXTRA_CONTENT_ID"));

            // Opens the bookmarked issue in a new presenter; -1 leaves the page to the bookmark in
            // EXTRA_BOOKMARK.
            getContentOpener().openBookmark(bookmarkIssueId, Integer.valueOf(-1), bookmarkTitle, bookmark.getPresenter(), bookmark);
        }
    }

    /**
     * Scrolling callbacks are left empty; only page selection triggers work.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // invalidate options menu to trigger update
        ActivityUtils.getAppCompatActivity(this).supportInvalidateOptionsMenu();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Sets the fullscreen window flag, and allowScreenOff clears it. Both do nothing when there is
     * no activity or the activity has no window.
     */
    final void keepScreenOn() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    /**
     * Called from updateActionBar in KIOSK mode whenever an overlay is on the back stack.
     */
    private void allowScreenOff() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    private void updateOverlayMenu() {
        AppMenuManager menuManager = appMenuManager;
        Fragment currentOverlayFragment = getChildFragmentManager().findFragmentById(ViewIds.container_overlay_fragment);
        // The menu is changed only while the overlay container is empty; while a child fragment
        // fills it, the menu is left alone. KIOSK opens the menu and CHANNEL removes the kiosk
        // feed entry. Any other value falls through the switch with no change.
        if (menuManager != null && currentOverlayFragment == null) {
            switch (presenterMode) {
                case KIOSK:
                    menuManager.openMenu();
                    break;
                case CHANNEL:
                    menuManager.removeEntry("purple://kiosk/feed/open");
                    break;
            }
        }
    }

    private void updateActionBar() {
        // In KIOSK mode with no overlay, the overlay-action-bar feature flag decides two things:
        // whether a system UI listener is attached and fullscreen is set, and whether the
        // navigator shows progress. With an overlay on the stack, only the fullscreen flag is
        // cleared. CHANNEL ignores the back stack: it shows navigation with true as the second
        // argument, hides progress and hides the action bar title.
        switch (presenterMode) {
            case KIOSK:
                if (getChildFragmentManager().getBackStackEntryCount() == 0) {
                    boolean isOverlayActionBarEnabled = getResources().getBoolean(FeatureFlagIds.app_overlay_actionbar);
                    if (isOverlayActionBarEnabled) {
                        View view = getActivity().getWindow().getDecorView();
                        view.setOnSystemUiVisibilityChangeListener(SystemUiVisibilityHandler.create(this, view));
                        keepScreenOn();
                    }
                    final FragmentActivity activity = getActivity();
                    if (activity instanceof ContentNavigator) {
                        ContentNavigator contentNavigator = (ContentNavigator) activity;
                        contentNavigator.setNavigationVisible(true, false);
                        contentNavigator.setProgressVisible(isOverlayActionBarEnabled);
                    }
                } else {
                    allowScreenOff();
                }
                break;
            case CHANNEL:
                final FragmentActivity activity = getActivity();
                if (activity instanceof ContentNavigator) {
                    ContentNavigator contentNavigator = (ContentNavigator) activity;
                    contentNavigator.setNavigationVisible(true, true);
                    contentNavigator.setProgressVisible(false);
                }
                ActionBar actionBar = ActivityUtils.getAppCompatActivity(this).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayShowTitleEnabled(false);
                }
                break;
        }
    }

    void scheduleFullscreenRestore(final View view, final int flags) {
        // Acts only when the given flags lack SYSTEM_UI_FLAG_FULLSCREEN. For example, flags of 0
        // post an UpdateRunnable on the view 2000 ms later, while flags that include the
        // fullscreen bit post nothing. Each qualifying call posts its own runnable.
        if ((flags & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            // system UI left fullscreen mode: run the update after a delay
            view.postDelayed(UpdateRunnable.create(MultiIssueContentPresenterFragment.this), 2000);
        }
    }
}
