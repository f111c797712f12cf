/*
 * Covers the reader end to end. An AppHost launches the app against a StandInServer, issues are
 * downloaded and opened with the control button on their card in the kiosk grid, and assertions
 * then inspect PurplePresenterActivity. Most waits go through host.runUntil with this class's
 * TIMEOUT. Page state is read from IssuePagerFragment's current Content and from the texts of the
 * current StorytellingFragment's view, gathered by collectText. Other tests drive the pager, the
 * toolbar menu, the TOC popup, action URLs, deep links and the BookmarkManager, and check the
 * shared text through the chooser intent.
 */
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
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.purple.KioskIssueInfoView;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.host.AppHost;
import com.raltalor.purple.stubs.server.StandInServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The reader: an issue downloaded from the stand-in server opens from the kiosk in the presenter
 * activity, pages through the storytelling engine, lists and opens its table of contents and
 * bookmarks its pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class ReaderTest {

    /**
     * The bound for every runUntil in this class, which drives an AppHost directly instead of a
     * KioskApp.
     */
    private static final long TIMEOUT = 20000;

    private StandInServer server;

    private final AppHost host = new AppHost();

    /**
     * Set in setUp once the kiosk has loaded; the missing-package test takes the issue content
     * manager from it.
     */
    private KioskContext kioskContext;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.fromProject().start();
        host.start(AppHost.launcherIntent());
        // The wait needs both the kiosk activity and a loaded Kiosk. kiosk() is null until the
        // application has a kiosk context, so the field below is read only after that.
        assertTrue(host.runUntil(h -> h.isShowing(PurpleKioskActivity.class) && kiosk() != null, TIMEOUT));
        kioskContext = ((PurpleApplication) RuntimeEnvironment.getApplication()).getKioskContext();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void downloadedIssueOpensFromTheGridOnItsFirstPage() {
        openFromGrid("Spring Issue");

        // An issue opened from the grid starts on its first page, whose alias is "cover".
        assertEquals("cover", currentPage().getAlias());
        assertTrue(pageText().contains("Welcome to the spring issue of Purple Weekly."));
        // The engine's view takes the page's area, so the text frames on it have a size.
        final View engineView = currentPageFragment().getEngine().getView();
        final View body = pageView("Welcome to the spring issue of Purple Weekly.");
        // Width and height stay 0 until layout has run, so the wait fails if the engine view or
        // the text frame was never laid out.
        assertTrue(host.runUntil(h -> engineView.getWidth() > 0 && engineView.getHeight() > 0 && body.getWidth() > 0 && body.getHeight() > 0, TIMEOUT));
    }

    @Test
    public void swipingShowsTheNextPage() {
        openFromGrid("Spring Issue");

        // The pager's id is looked up in the pager fragment's own view.
        final ViewPager pager = (ViewPager) pagerFragment().getView().findViewById(ViewIds.pager_storytelling_pages);
        assertTrue(pager.beginFakeDrag());
        // A negative drag moves the content left, toward the next page. For a pager 1000 px wide
        // this drags by -600 px, past half a page, so ending the drag settles on page 2.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();

        assertTrue(host.runUntil(h -> "gardens".equals(currentPage().getAlias()) && pageText().contains("Tulips and magnolias"), TIMEOUT));
    }

    @Test
    public void jumpActionOfThePageShowsTheNextPage() {
        openFromGrid("Spring Issue");

        // pageView asserts exactly one view shows "Next page", so a duplicate label on the page
        // fails here.
        assertTrue(pageView("Next page").performClick());

        assertTrue(host.runUntil(h -> "gardens".equals(currentPage().getAlias()) && pageText().contains("Tulips and magnolias"), TIMEOUT));
    }

    @Test
    public void pageActionUrlShowsThePage() {
        openFromGrid("Spring Issue");

        // Pages can be reached by alias through the presenter's own ActionUrlManager; the call
        // returns true when the URL is handled.
        assertTrue(presenterActivity().getPresenterContext().getActionUrlManager().handleActionUrl("purple://content/page/alias/gardens/open"));

        assertTrue(host.runUntil(h -> "gardens".equals(currentPage().getAlias()) && pageText().contains("Tulips and magnolias"), TIMEOUT));
    }

    @Test
    public void tocListsTheEntriesAndOpensOne() {
        openFromGrid("Spring Issue");

        // The TOC opens as a popup window and not as a fragment.
        clickMenuItem(ViewIds.menu_open_toc);
        // The latest popup window the application created is taken as the TOC.
        final PopupWindow toc = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(toc);
        assertTrue(toc.isShowing());
        final ListView list = (ListView) toc.getContentView().findViewById(ViewIds.list_toc);
        final List<String> entries = new ArrayList<>();
        // Each row is built through the adapter with no view to reuse, and its texts are joined by
        // collectText.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            final StringBuilder text = new StringBuilder();
            collectText(list.getAdapter().getView(i, null, list), text);
            entries.add(text.toString());
        }
        // The issue has two TOC entries, in page order.
        assertEquals(2, entries.size());
        assertTrue(entries.get(0), entries.get(0).contains("Cover"));
        assertTrue(entries.get(1), entries.get(1).contains("Gardens"));

        // Clicks position 1, the Gardens entry, with the adapter's own item id.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getAdapter().getItemId(1));

        assertTrue(host.runUntil(h -> "gardens".equals(currentPage().getAlias()) && pageText().contains("Tulips and magnolias"), TIMEOUT));
        // Opening an entry also dismisses the popup.
        assertTrue(!toc.isShowing());
    }

    @Test
    public void bookmarkToggleSavesABookmarkOfThePageAndRemovesIt() {
        openFromGrid("Spring Issue");
        final BookmarkManager bookmarks = presenterActivity().getPresenterContext().getBookmarkManager();
        // The toggle can be clicked only once it is in the toolbar menu and enabled.
        assertTrue(host.runUntil(h -> menuItem(ViewIds.menu_toggle_bookmark) != null && menuItem(ViewIds.menu_toggle_bookmark).isEnabled(), TIMEOUT));

        clickMenuItem(ViewIds.menu_toggle_bookmark);

        // Bookmarks are keyed by the issue's content url "pub1/iss1" and the page index, 0 for the
        // cover.
        assertTrue(host.runUntil(h -> !bookmarks.getBookmarksForPage("pub1/iss1", 0).isEmpty(), TIMEOUT));
        final Bookmark bookmark = bookmarks.getBookmarksForPage("pub1/iss1", 0).get(0);
        assertEquals("pub1/iss1", bookmark.getUrl());
        assertEquals(0, bookmark.getPosition());
        // The menu item's checked state follows the saved bookmark.
        assertTrue(host.runUntil(h -> menuItem(ViewIds.menu_toggle_bookmark).isChecked(), TIMEOUT));

        // The toggle removes the bookmark of a bookmarked page.
        clickMenuItem(ViewIds.menu_toggle_bookmark);
        // The second click on a bookmarked page removes the bookmark and unchecks the item.
        assertTrue(host.runUntil(h -> bookmarks.getBookmarksForPage("pub1/iss1", 0).isEmpty() && !menuItem(ViewIds.menu_toggle_bookmark).isChecked(), TIMEOUT));
    }

    @Test
    public void bookmarkOfAPageOpensTheIssueAtThatPage() {
        openFromGrid("Spring Issue");
        // Moves to gardens, page index 1, before bookmarking.
        assertTrue(pageView("Next page").performClick());
        assertTrue(host.runUntil(h -> "gardens".equals(currentPage().getAlias())
                && menuItem(ViewIds.menu_toggle_bookmark) != null && menuItem(ViewIds.menu_toggle_bookmark).isEnabled(), TIMEOUT));
        clickMenuItem(ViewIds.menu_toggle_bookmark);
        final BookmarkManager bookmarks = presenterActivity().getPresenterContext().getBookmarkManager();
        // The bookmark is stored under index 1, the gardens page.
        assertTrue(host.runUntil(h -> !bookmarks.getBookmarksForPage("pub1/iss1", 1).isEmpty(), TIMEOUT));
        final Bookmark bookmark = bookmarks.getBookmarksForPage("pub1/iss1", 1).get(0);
        // Back on the first page, the reader is closed.
        assertTrue(presenterActivity().getPresenterContext().getActionUrlManager().handleActionUrl("purple://content/page/alias/cover/open"));
        assertTrue(host.runUntil(h -> "cover".equals(currentPage().getAlias()), TIMEOUT));
        // Backing out closes the presenter and shows the kiosk again.
        host.back();
        assertTrue(host.runUntil(h -> h.isShowing(PurpleKioskActivity.class), TIMEOUT));

        // As the bookmarks list opens a bookmark.
        host.find(PurpleKioskActivity.class).openBookmark(bookmark);

        // The issue reopens from the bookmark, not from the grid.
        assertTrue(host.runUntil(h -> h.isShowing(PurplePresenterActivity.class) && currentPage() != null && !pageText().isEmpty(), TIMEOUT));
        // It opens on the bookmarked page although the reader was last left on the cover.
        assertEquals("gardens", currentPage().getAlias());
    }

    @Test
    public void shareOfAPageWithSharingSharesThePageElseTheIssue() {
        openFromGrid("Spring Issue");
        final ActionUrlManager actionUrls = presenterActivity().getPresenterContext().getActionUrlManager();

        assertTrue(actionUrls.handleActionUrl("purple://app/share_app_or_issue_or_page"));
        // The cover has no sharing of its own, so the text of the issue is shared.
        assertEquals("Read this issue in Purple", sharedText());

        assertTrue(actionUrls.handleActionUrl("purple://content/page/alias/gardens/open"));
        assertTrue(host.runUntil(h -> "gardens".equals(currentPage().getAlias()), TIMEOUT));
        assertTrue(actionUrls.handleActionUrl("purple://app/share_app_or_issue_or_page"));
        // The gardens page has sharing of its own, so its text and link are shared instead of the
        // issue's.
        assertEquals("Tulips and magnolias in bloom http://127.0.0.1:18080/issue/iss1/gardens", sharedText());
    }

    @Test
    public void issueWhosePackageIsMissingShowsTheLoadingErrorThatClosesTheReader() throws Exception {
        // Only downloads the issue; opening it comes later, once its files are removed.
        downloadFromGrid("Summer Issue");
        final File folder = kioskContext.getIssueContentManager().getIssueFile(issue("iss2"));
        // Deleting the extracted folder keeps the issue marked downloaded in the grid but leaves
        // nothing to load.
        FileUtils.deleteDirectory(folder);

        // After the download the same button opens the issue, since the grid still shows it as
        // downloaded.
        tapGridButton("Summer Issue");
        assertTrue(host.runUntil(h -> h.isShowing(PurplePresenterActivity.class), TIMEOUT));
        final String message = RuntimeEnvironment.getApplication().getString(PurpleResourceIds.storytelling_error_message);

        assertTrue(host.runUntil(h -> snackbarText(message) != null, TIMEOUT));
        // No pager is put in place when loading fails.
        assertTrue(pagerFragment() == null);
        final View action = presenterActivity().getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action);
        // The snackbar's action button closes the reader.
        assertTrue(action.performClick());

        // isFinishing is true once finish() was called, even before the activity is destroyed.
        assertTrue(presenterActivity().isFinishing());
    }

    @Test
    public void reopenedIssueContinuesAtThePageLastRead() {
        openFromGrid("Spring Issue");
        // Leaves the reader on page index 1 before going back.
        assertTrue(pageView("Next page").performClick());
        assertTrue(host.runUntil(h -> "gardens".equals(currentPage().getAlias()), TIMEOUT));

        // The stage of this page has no id: leaving saves its state all the same.
        host.back();
        assertTrue(host.runUntil(h -> h.isShowing(PurpleKioskActivity.class), TIMEOUT));
        // Reopening uses the grid button again, not a bookmark.
        tapGridButton("Spring Issue");

        assertTrue(host.runUntil(h -> h.isShowing(PurplePresenterActivity.class) && currentPage() != null && !pageText().isEmpty(), TIMEOUT));
        // The issue reopens on the page last read, not on the cover.
        assertEquals("gardens", currentPage().getAlias());
    }

    @Test
    public void linkOpensADownloadedIssueOnItsFirstPageOrOnThePageAndElementItNames() {
        downloadFromGrid("Summer Issue");

        // A deep link started while the kiosk is open; it names only the issue, so the first page
        // opens.
        host.start(AppHost.deepLink("purple://kiosk/issue/iss2/open"));
        assertTrue(host.runUntil(h -> h.isShowing(PurplePresenterActivity.class) && currentPage() != null && !pageText().isEmpty(), TIMEOUT));
        assertEquals("cover", currentPage().getAlias());
        host.back();
        assertTrue(host.runUntil(h -> h.isShowing(PurpleKioskActivity.class), TIMEOUT));

        // Here the link names the page id iss2-p2 and, after #, an element on it; the reader must
        // land on that page, alias "beaches".
        host.start(AppHost.deepLink("purple://kiosk/issue/iss2/page/iss2-p2/open#headline"));
        assertTrue(host.runUntil(h -> h.isShowing(PurplePresenterActivity.class) && currentPage() != null
                && "beaches".equals(currentPage().getAlias()) && pageText().contains("Lighthouses guard the northern beaches."), TIMEOUT));
    }

    // helpers

    /** Downloads the issue with its card's button in the kiosk grid, then opens it with the same button. */
    private void openFromGrid(final String title) {
        // The grid must first show "Download" and then "Open" before the open tap.
        downloadFromGrid(title);
        tapGridButton(title);
        assertTrue(host.runUntil(h -> h.isShowing(PurplePresenterActivity.class), TIMEOUT));
        // Both the activity and a non-empty page text are awaited, since the pager fills in after
        // the activity shows.
        assertTrue(host.runUntil(h -> currentPage() != null && !pageText().isEmpty(), TIMEOUT));
    }

    private void downloadFromGrid(final String title) {
        // "Download" confirms the card is loaded and the issue not yet downloaded; screenText() is
        // the message if it never appears.
        assertTrue(host.screenText(), host.runUntil(h -> "Download".equals(gridButtonText(title)), TIMEOUT));
        tapGridButton(title);
        // The label turning to "Open" marks the end of the download.
        assertTrue(host.runUntil(h -> "Open".equals(gridButtonText(title)), TIMEOUT));
    }

    private void tapGridButton(final String title) {
        // Fails with a NullPointerException if no card has the title.
        assertTrue(card(title).findViewById(ViewIds.btn_issue_control).performClick());
    }

    private String gridButtonText(final String title) {
        final View card = card(title);
        // Null while the kiosk is not shown or no card matches, which keeps runUntil polling.
        return card == null ? null : ((TextView) card.findViewById(ViewIds.btn_issue_control)).getText().toString();
    }

    /** The card of the issue with the title in the kiosk grid. */
    private View card(final String title) {
        final PurpleKioskActivity kiosk = host.find(PurpleKioskActivity.class);
        return kiosk == null ? null : findCard(kiosk.getWindow().getDecorView(), title);
    }

    /**
     * Depth-first search of the view tree that returns the first card whose title matches.
     */
    private static View findCard(final View view, final String title) {
        if (view instanceof KioskIssueInfoView) {
            final TextView titleView = (TextView) view.findViewById(ViewIds.txt_issue_title);
            // A KioskIssueInfoView with another title ends its branch; its children are not
            // searched.
            return titleView != null && title.contentEquals(titleView.getText()) ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final View card = findCard(((ViewGroup) view).getChildAt(i), title);
                if (card != null) {
                    return card;
                }
            }
        }
        return null;
    }

    private PurplePresenterActivity presenterActivity() {
        return host.find(PurplePresenterActivity.class);
    }

    private MenuItem menuItem(final int id) {
        // Reads the item from the toolbar's menu, where enabled and checked state live.
        final Toolbar toolbar = (Toolbar) presenterActivity().findViewById(ViewIds.toolbar);
        return toolbar.getMenu().findItem(id);
    }

    /** Taps the item in the action bar. */
    private void clickMenuItem(final int id) {
        // Clicks the item's view in the toolbar, as a tap would; host.step lets the click's work
        // run before the caller checks.
        final View item = presenterActivity().findViewById(id);
        assertNotNull(item);
        assertTrue(item.performClick());
        host.step();
    }

    /** The text of the share chooser just started. */
    private static String sharedText() {
        // Robolectric's next started activity is taken from its queue, so each call reads the next
        // intent started.
        final Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent is wrapped inside the chooser as its EXTRA_INTENT.
        final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        return share.getStringExtra(Intent.EXTRA_TEXT);
    }

    private TextView snackbarText(final String message) {
        // Matches the snackbar text view only when it shows exactly the message.
        final TextView text = (TextView) presenterActivity().getWindow().getDecorView().findViewById(ViewIds.snackbar_text);
        return text != null && message.contentEquals(text.getText()) ? text : null;
    }

    private Kiosk kiosk() {
        final KioskContext context = ((PurpleApplication) RuntimeEnvironment.getApplication()).getKioskContext();
        // Null until the application has a kiosk context, which the setUp wait depends on.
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
        // An unknown id ends the test with a message instead of a null.
        throw new AssertionError("No issue " + issueId);
    }

    /** The pager of the open issue, once the content loader has put it in place. */
    private IssuePagerFragment pagerFragment() {
        final FragmentActivity activity = host.find(PurplePresenterActivity.class);
        if (activity == null) {
            return null;
        }
        // Searches the activity's fragments and, recursively, their children.
        return find(activity.getSupportFragmentManager().getFragments(), IssuePagerFragment.class);
    }

    private static <T extends Fragment> T find(final java.util.List<Fragment> fragments, final Class<T> type) {
        for (final Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            // Only added fragments are searched for children.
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
        // Null while no pager is in place, as in the missing-package test.
        return pager == null ? null : pager.getCurrentContent();
    }

    private StorytellingFragment currentPageFragment() {
        final IssuePagerFragment fragment = pagerFragment();
        final ViewPager pager = (ViewPager) fragment.getView().findViewById(ViewIds.pager_storytelling_pages);
        // The adapter returns the fragment of the pager's current position.
        return ((StorytellingPagerAdapter) pager.getAdapter()).getFragment(pager.getCurrentItem());
    }

    /** The texts the storytelling engine shows on the current page. */
    private String pageText() {
        final Fragment page = currentPageFragment();
        final StringBuilder text = new StringBuilder();
        // An empty string results while the page or its view is not yet there, which runUntil
        // treats as not loaded.
        if (page != null && page.getView() != null) {
            collectText(page.getView(), text);
        }
        return text.toString();
    }

    /** The view of the current page that shows the text. */
    private View pageView(final String text) {
        final ArrayList<View> found = new ArrayList<>();
        currentPageFragment().getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view must show the text, or the test fails with the text as message.
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    private static void collectText(final View view, final StringBuilder text) {
        if (view instanceof TextView) {
            // Each TextView's text ends with a newline, so texts of separate views don't run
            // together.
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
