/*
 * Robolectric tests of the bookmarks list in the kiosk: saved bookmarks are listed and deleted
 * through a confirmation dialog, a tap on a row starts the reader at the bookmark's page, and a
 * bookmarks.db left at version 20 is upgraded with its presenter renamed. bookmarkManager starts
 * the app and returns the BookmarkManager that the activity injects. It must therefore run before
 * the list is opened through the current activity's actionUrlManager. rows reads the laid-out
 * children of the wrapped list and keeps only those with a remove button.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raltalor.purple.android.app.bookmarks.Bookmark;
import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.app.purple.PurpleBaseActivity;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.app.purple.presenter.PurplePresenterActivity;
import com.raltalor.purple.host.AppHost;
import com.raltalor.purple.stubs.server.StandInServer;

import de.psdev.stabbedandroid.Injector;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The bookmarks list: the bookmarks the reader saved, and their deletion.
 */
@RunWith(RobolectricTestRunner.class)
public class BookmarksFragmentTest {

    private StandInServer server;

    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.fromProject().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void savedBookmarksAreListedAndDeleteRemovesThem() {
        // This call also starts the app and waits for the kiosk, which the action URL below needs.
        final BookmarkManager bookmarks = bookmarkManager();
        // As the reader saves them: the issue, the page's section and title, its index and label.
        bookmarks.addBookmark(bookmark(bookmarks, "iss1", "Spring issue", "News", "Opening page", 0));
        bookmarks.addBookmark(bookmark(bookmarks, "iss1", "Spring issue", "Travel", "By the sea", 1));

        ((PurpleBaseActivity) host.current()).actionUrlManager.handleActionUrl("purple://app/bookmarks/open");
        // Two rows mean both inserted bookmarks have reached the list.
        assertTrue(host.runUntil(h -> rows().size() == 2, 5000));
        assertEquals("Opening page", text(rows().get(0), ViewIds.txt_title));
        assertEquals("By the sea", text(rows().get(1), ViewIds.txt_title));
        // The shown page number is the position plus one, so position 1 shows as 2.
        assertEquals("2", text(rows().get(1), ViewIds.txt_page_number));

        // The remove button only asks for confirmation; the dialog's positive button does the
        // deletion.
        rows().get(0).findViewById(ViewIds.btn_remove_bookmark).performClick();
        host.runUntil(h -> dialog() != null, 5000);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(host.runUntil(h -> rows().size() == 1, 5000));
        assertEquals("By the sea", text(rows().get(0), ViewIds.txt_title));
        // Checks the store as well as the list: the observable must count exactly 1 bookmark.
        assertEquals(1, bookmarks.observeBookmarks().count().toBlocking().single().intValue());
    }

    @Test
    public void tapOnARowOpensTheIssueAtItsPage() {
        final BookmarkManager bookmarks = bookmarkManager();
        bookmarks.addBookmark(bookmark(bookmarks, "pub1/iss1", "Spring issue", "Travel", "By the sea", 1));
        ((PurpleBaseActivity) host.current()).actionUrlManager.handleActionUrl("purple://app/bookmarks/open");
        // Waits for a nonzero height so the row has a laid-out position that can be touched.
        assertTrue(host.runUntil(h -> rows().size() == 1 && rows().get(0).getHeight() > 0, 5000));

        // A finger on the row's title for 200 ms, as a device hands it to the list.
        final ListView list = (ListView) rows().get(0).getParent();
        final View title = rows().get(0).findViewById(ViewIds.txt_title);
        final int[] at = new int[2];
        final int[] origin = new int[2];
        title.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // Touch coordinates are relative to the list: the title's window position minus the
        // list's, plus half the title's size. For example, a 200 by 50 title at (40, 300) in a
        // list at (0, 250) gives (140, 75).
        final float x = at[0] - origin[0] + title.getWidth() / 2f;
        final float y = at[1] - origin[1] + title.getHeight() / 2f;
        // DOWN and UP share this down time, as the events of one gesture do.
        final long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holds for 200 ms between DOWN and UP, which is shorter than Android's default long-press
        // timeout, so the list treats it as a click.
        host.runFor(200);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));

        // Gives the intent that started the reader, or null if none started within 5 s.
        final Intent reader = host.runUntilStarted(PurplePresenterActivity.class, 5000);
        assertNotNull(reader);
        // The reader receives the whole bookmark as a parcelable extra, and its url and position
        // must survive.
        final Bookmark opened = reader.getParcelableExtra("EXTRA_BOOKMARK");
        assertEquals("pub1/iss1", opened.getUrl());
        assertEquals(1, opened.getPosition());
    }

    @Test
    public void bookmarksStoredByVersion20KeepTheirPresenterAfterTheUpgrade() {
        // bookmarks.db as version 20 left it, with the presenters' old names.
        final SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("bookmarks.db", Context.MODE_PRIVATE, null);
        // This schema and the StorytellingPresenter value match the file version 20 left; opening
        // the manager later runs the upgrade.
        old.execSQL("CREATE TABLE `bookmarks` (`content_id` VARCHAR , `content_name` VARCHAR , `id` INTEGER PRIMARY KEY AUTOINCREMENT , `note` VARCHAR , `page` INTEGER , `page_label` VARCHAR , `presenter` VARCHAR , `section` VARCHAR , `thumbnail_path` VARCHAR , `title` VARCHAR );");
        old.execSQL("CREATE TABLE `states` (`bookmark_id` bookmark_id INTEGER NOT NULL REFERENCES bookmarks(id) ON DELETE CASCADE , `id` INTEGER PRIMARY KEY AUTOINCREMENT , `state_name` VARCHAR NOT NULL , `state_value` VARCHAR NOT NULL );");
        old.execSQL("INSERT INTO bookmarks(`id`, `content_id`, `content_name`, `section`, `title`, `page`, `presenter`) VALUES (1, 'pub1/iss1', 'Spring issue', 'Travel', 'By the sea', 1, 'StorytellingPresenter');");
        // setVersion writes the SQLite user_version, which an open helper compares with its own
        // version to decide on an upgrade.
        old.setVersion(20);
        old.close();

        // single() also fails unless exactly one bookmark comes through the upgrade.
        final Bookmark upgraded = bookmarkManager().observeBookmarks().toBlocking().single();
        assertEquals("By the sea", upgraded.getDescription());
        // The upgrade maps StorytellingPresenter to KioskContentPresenter.
        assertEquals("KioskContentPresenter", upgraded.getPresenter());
    }

    /** The bookmarks of the started app, once the kiosk shows. */
    private BookmarkManager bookmarkManager() {
        host.start(AppHost.launcherIntent());
        assertTrue(host.runUntil(h -> h.isShowing(PurpleKioskActivity.class), 30000));
        // The dialog fragment serves only as an injection target: the activity's Injector fills
        // its bookmarkManager field, which is then returned.
        final DeleteBookmarkDialogFragment injected = new DeleteBookmarkDialogFragment();
        ((Injector) host.current()).inject(injected);
        return injected.bookmarkManager;
    }

    private static Bookmark bookmark(final BookmarkManager manager, final String issue, final String issueName,
                                     final String section, final String title, final int page) {
        // The manager creates the bookmark before its fields are set; the position is zero-based.
        final Bookmark bookmark = manager.createBookmark();
        bookmark.setUrl(issue);
        bookmark.setTitle(issueName);
        bookmark.setSubtitle(section);
        bookmark.setDescription(title);
        bookmark.setPosition(page);
        bookmark.setPresenter("KioskContentPresenter");
        return bookmark;
    }

    /** The bookmark rows the list shows, top down. */
    private List<View> rows() {
        final List<View> rows = new ArrayList<>();
        final BookmarksFragment fragment = host.fragment(BookmarksFragment.class);
        if (fragment != null && fragment.getView() != null) {
            final ListView list = ((StickyListHeadersListView) fragment.getView().findViewById(ViewIds.bookmarks_list)).getWrappedList();
            for (int i = 0; i < list.getChildCount(); i++) {
                // Only item rows have a remove button, so sticky header views are skipped.
                if (list.getChildAt(i).findViewById(ViewIds.btn_remove_bookmark) != null) {
                    rows.add(list.getChildAt(i));
                }
            }
        }
        return rows;
    }

    private AlertDialog dialog() {
        final DeleteBookmarkDialogFragment fragment = host.fragment(DeleteBookmarkDialogFragment.class);
        // Null until the delete fragment has been added.
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    private static String text(final View row, final int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
