package com.raltalor.purple.android.presenter.storytelling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.bookmarks.Bookmark;
import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.app.purple.PurpleApplication;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.app.purple.presenter.PurplePresenterActivity;
import com.raltalor.purple.android.commons.bundle.Content;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.IssueState;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.purple.IssueUtils;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.host.AppHost;
import com.raltalor.purple.stubs.server.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The reader: an issue downloaded from the stand-in server opens from the kiosk in the presenter
 * activity, pages through the storytelling engine, lists and opens its table of contents and
 * bookmarks its pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    private static final long TIMEOUT = 20000;

    private StandInServer server;

    private final AppHost host = new AppHost();

    private KioskContext kioskContext;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.fromProject().start();
        host.start(AppHost.launcherIntent());
        assertTrue(host.runUntil(h -> h.isShowing(PurpleKioskActivity.class) && kiosk() != null, TIMEOUT));
        kioskContext = ((PurpleApplication) RuntimeEnvironment.getApplication()).getKioskContext();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void openingDownloadedIssueShowsItsFirstPage() {
        openDownloaded("iss1");

        assertEquals("cover", currentPage().getAlias());
        assertTrue(pageText().contains("Welcome to the spring issue of Purple Weekly."));
    }

    @Test
    public void swipingShowsTheNextPage() {
        openDownloaded("iss1");

        final ViewPager pager = (ViewPager) pagerFragment().getView().findViewById(ViewIds.pager_storytelling_pages);
        assertTrue(pager.beginFakeDrag());
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();

        assertTrue(host.runUntil(h -> "gardens".equals(currentPage().getAlias()) && pageText().contains("Tulips and magnolias"), TIMEOUT));
    }

    @Test
    public void jumpActionShowsThePage() {
        openDownloaded("iss1");

        assertTrue(presenterActivity().getPresenterContext().getActionUrlManager().handleActionUrl("purple://content/page/alias/gardens/open"));

        assertTrue(host.runUntil(h -> "gardens".equals(currentPage().getAlias()) && pageText().contains("Tulips and magnolias"), TIMEOUT));
    }

    @Test
    public void tocListsTheEntriesAndOpensOne() {
        openDownloaded("iss1");

        clickMenuItem(ViewIds.menu_open_toc);
        final PopupWindow toc = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(toc);
        assertTrue(toc.isShowing());
        final ListView list = (ListView) toc.getContentView().findViewById(ViewIds.list_toc);
        final List<String> entries = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            final StringBuilder text = new StringBuilder();
            collectText(list.getAdapter().getView(i, null, list), text);
            entries.add(text.toString());
        }
        assertEquals(2, entries.size());
        assertTrue(entries.get(0), entries.get(0).contains("Cover"));
        assertTrue(entries.get(1), entries.get(1).contains("Gardens"));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getAdapter().getItemId(1));

        assertTrue(host.runUntil(h -> "gardens".equals(currentPage().getAlias()) && pageText().contains("Tulips and magnolias"), TIMEOUT));
        assertTrue(!toc.isShowing());
    }

    @Test
    public void bookmarkToggleSavesABookmarkOfThePage() {
        openDownloaded("iss1");
        final BookmarkManager bookmarks = presenterActivity().getPresenterContext().getBookmarkManager();
        assertTrue(host.runUntil(h -> menuItem(ViewIds.menu_toggle_bookmark) != null && menuItem(ViewIds.menu_toggle_bookmark).isEnabled(), TIMEOUT));

        clickMenuItem(ViewIds.menu_toggle_bookmark);

        assertTrue(host.runUntil(h -> !bookmarks.getBookmarksForPage("pub1/iss1", 0).isEmpty(), TIMEOUT));
        final Bookmark bookmark = bookmarks.getBookmarksForPage("pub1/iss1", 0).get(0);
        assertEquals("pub1/iss1", bookmark.getUrl());
        assertEquals(0, bookmark.getPosition());
        assertTrue(host.runUntil(h -> menuItem(ViewIds.menu_toggle_bookmark).isChecked(), TIMEOUT));
    }

    @Test
    public void shareOfAPageWithSharingSharesThePageElseTheIssue() {
        openDownloaded("iss1");
        final ActionUrlManager actionUrls = presenterActivity().getPresenterContext().getActionUrlManager();

        assertTrue(actionUrls.handleActionUrl("purple://app/share_app_or_issue_or_page"));
        assertEquals("Read this issue in Purple", sharedText());

        assertTrue(actionUrls.handleActionUrl("purple://content/page/alias/gardens/open"));
        assertTrue(host.runUntil(h -> "gardens".equals(currentPage().getAlias()), TIMEOUT));
        assertTrue(actionUrls.handleActionUrl("purple://app/share_app_or_issue_or_page"));
        assertEquals("Tulips and magnolias in bloom http://127.0.0.1:18080/issue/iss1/gardens", sharedText());
    }

    @Test
    public void issueWithoutPackageShowsTheLoadingErrorThatClosesTheReader() {
        open(issue("iss2"));
        final String message = RuntimeEnvironment.getApplication().getString(PurpleResourceIds.storytelling_error_message);

        assertTrue(host.runUntil(h -> snackbarText(message) != null, TIMEOUT));
        final View action = presenterActivity().getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action);
        assertTrue(action.performClick());

        assertTrue(presenterActivity().isFinishing());
    }

    // helpers

    /** Downloads the issue through the app's issue content manager and opens it as the kiosk grid does. */
    private void openDownloaded(final String issueId) {
        final Issue issue = issue(issueId);
        final IssueContentManager issueContentManager = kioskContext.getIssueContentManager();
        issueContentManager.downloadIssue(issue);
        assertTrue(host.runUntil(h -> issueContentManager.getIssueState(issue) == IssueState.CURRENT, TIMEOUT));
        open(issue);
        assertTrue(host.runUntil(h -> currentPage() != null && !pageText().isEmpty(), TIMEOUT));
    }

    private void open(final Issue issue) {
        assertTrue(IssueUtils.openIssue(kioskContext, kioskContext.getPurchasesManager(), kioskContext.getMetadataManager(), issue));
        assertTrue(host.runUntil(h -> h.isShowing(PurplePresenterActivity.class), TIMEOUT));
    }

    private PurplePresenterActivity presenterActivity() {
        return host.find(PurplePresenterActivity.class);
    }

    private MenuItem menuItem(final int id) {
        final Toolbar toolbar = (Toolbar) presenterActivity().findViewById(ViewIds.toolbar);
        return toolbar.getMenu().findItem(id);
    }

    /** Taps the item in the action bar. */
    private void clickMenuItem(final int id) {
        final View item = presenterActivity().findViewById(id);
        assertNotNull(item);
        assertTrue(item.performClick());
        host.step();
    }

    /** The text of the share chooser just started. */
    private static String sharedText() {
        final Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }

    private TextView snackbarText(final String message) {
        final TextView text = (TextView) presenterActivity().getWindow().getDecorView().findViewById(ViewIds.snackbar_text);
        return text != null && message.contentEquals(text.getText()) ? text : null;
    }

    private Kiosk kiosk() {
        final KioskContext context = ((PurpleApplication) RuntimeEnvironment.getApplication()).getKioskContext();
        return context == null ? null : (Kiosk) context.getKioskManager().getKiosk();
    }

    private Issue issue(final String issueId) {
        for (final Publication publication : kiosk().getPublications()) {
            for (final Issue issue : publication.getIssues()) {
                if (issue.getId().equals(issueId)) {
                    return issue;
                }
            }
        }
        throw new AssertionError("No issue " + issueId);
    }

    /** The pager of the open issue, once the content loader has put it in place. */
    private IssuePagerFragment pagerFragment() {
        final FragmentActivity activity = host.find(PurplePresenterActivity.class);
        if (activity == null) {
            return null;
        }
        return find(activity.getSupportFragmentManager().getFragments(), IssuePagerFragment.class);
    }

    private static <T extends Fragment> T find(final java.util.List<Fragment> fragments, final Class<T> type) {
        for (final Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                final T child = find(fragment.getChildFragmentManager().getFragments(), type);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    private Content currentPage() {
        final IssuePagerFragment pager = pagerFragment();
        return pager == null ? null : pager.getCurrentContent();
    }

    /** The texts the storytelling engine shows on the current page. */
    private String pageText() {
        final IssuePagerFragment fragment = pagerFragment();
        final ViewPager pager = (ViewPager) fragment.getView().findViewById(ViewIds.pager_storytelling_pages);
        final Fragment page = ((StorytellingPagerAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem());
        final StringBuilder text = new StringBuilder();
        if (page != null && page.getView() != null) {
            collectText(page.getView(), text);
        }
        return text.toString();
    }

    private static void collectText(final View view, final StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
