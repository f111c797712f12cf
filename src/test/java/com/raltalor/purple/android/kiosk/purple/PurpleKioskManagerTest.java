/*
 * Tests the kiosk sync by reading the kiosk database back through kioskRepository after the app
 * starts. storedIssues flattens it into a TreeMap keyed by issue id, so its string form is sorted
 * and can be compared as a whole. One test checks the full contents. One saves a category
 * selection and waits for a sync leaving only iss1 and iss3. The last runs the server on an edited
 * copy of its data and checks that a publication holding a bookmarked issue is kept while another
 * is dropped.
 */
package com.raltalor.purple.android.kiosk.purple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raltalor.purple.android.app.bookmarks.Bookmark;
import com.raltalor.purple.android.app.bookmarks.BookmarkManager;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.stubs.server.StandInServer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.io.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The kiosk sync from the app's start: kiosk.xml of the stand-in server goes into the kiosk
 * database, and a category's tags narrow the next sync.
 */
@RunWith(RobolectricTestRunner.class)
public class PurpleKioskManagerTest {

    /**
     * Each test gets its own folder, removed afterwards, so the data can be edited without
     * touching the project's copy.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;

    private final KioskApp app = new KioskApp();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.fromProject().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void syncFillsTheDatabaseFromKioskXml() {
        app.start();

        final Map<String, String> stored = storedIssues();
        // Each value reads "publication:title:paid-or-free", so iss3, for example, is the paid
        // issue of pub1.
        assertEquals("{iss1=pub1:Spring Issue:free, iss2=pub1:Summer Issue:free, iss3=pub1:Autumn Special:paid, "
                + "iss4=pub2:Alps:free, news1=pub3:Night market opens:free, news2=pub3:Ferry timetable:free, "
                + "news3=pub3:Cycling path finished:free}", stored.toString());
    }

    @Test
    public void categoryTagsNarrowTheSync() {
        app.start();

        // The new selection starts another sync; until it ends the database still holds all seven
        // issues, so the condition needs both the finished sync and the narrowed set.
        KioskApp.manager().saveCategorySelection("nature", "nature");
        assertTrue("the sync with the tags did not narrow the kiosk",
                app.host.runUntil(h -> KioskApp.isSynced() && storedIssues().keySet().toString().equals("[iss1, iss3]"), KioskApp.TIMEOUT));
    }

    @Test
    public void syncKeepsAPublicationWhileItHoldsABookmarkedIssueAndDropsAnEmptiedOne() throws Exception {
        final File data = folder.newFolder("data");
        // The server is restarted on a copy, so kiosk.xml can be rewritten below.
        FileUtils.copyDirectory(server.dataFolder(), data);
        server.stop();
        server = new StandInServer(data).start();
        app.start();
        final BookmarkManager bookmarks = KioskApp.context().getBookmarkManager();
        final Bookmark bookmark = bookmarks.createBookmark();
        // The bookmark is tied to iss4 through its storage key.
        bookmark.setUrl(KioskApp.issue("iss4").getStorageKey());
        bookmark.setTitle("Alps");
        bookmarks.addBookmark(bookmark);

        // The catalogue drops pub2, whose only issue is bookmarked and so kept, and pub3.
        final File kioskXml = new File(data, "kiosk.xml");
        final String catalogue = FileUtils.readFileToString(kioskXml, "UTF-8");
        // Keeps the catalogue up to pub2's element, indented by two spaces, and closes the root,
        // so only pub1 remains; without that exact text indexOf gives -1 and substring throws.
        FileUtils.writeStringToFile(kioskXml, catalogue.substring(0, catalogue.indexOf("  <publication publicationId=\"pub2\""))
                + "</kiosk>\n", "UTF-8");
        // Starts a new sync against the rewritten file.
        KioskApp.manager().refresh();

        // iss4 survives although pub2 left the catalogue; pub3's news issues are gone.
        assertTrue(storedIssues().toString(), app.host.runUntil(h -> KioskApp.isSynced()
                && storedIssues().keySet().toString().equals("[iss1, iss2, iss3, iss4]"), KioskApp.TIMEOUT));
        final List<String> publications = new ArrayList<>();
        // toBlocking().first() blocks until the repository's observable emits its first kiosk.
        for (final Publication publication : KioskApp.context().kioskRepository.getKiosk().toBlocking().first().getPublications()) {
            publications.add(publication.getId());
        }
        Collections.sort(publications);
        assertEquals("[pub1, pub2]", publications.toString());
    }

    /** The issues in the kiosk database, by id: publication, title and paid flag. */
    private static Map<String, String> storedIssues() {
        // Before any sync the kiosk can be null, which yields an empty map.
        final Kiosk kiosk = KioskApp.context().kioskRepository.getKiosk().toBlocking().first();
        final Map<String, String> issues = new TreeMap<>();
        if (kiosk != null) {
            for (final Publication publication : kiosk.getPublications()) {
                for (final Issue issue : publication.getIssues()) {
                    issues.put(issue.getIssueId(), publication.getId() + ":" + issue.getDisplayName() + ":" + (issue.isPaid() ? "paid" : "free"));
                }
            }
        }
        return issues;
    }
}
