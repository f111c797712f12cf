/*
 * Drives IssueContentManager downloads end to end against a StandInServer that each test starts on
 * its own copy of the project's data. Each test starts KioskApp, takes the manager from
 * KioskApp.context(), calls downloadIssue, then polls getIssueState through app.host.runUntil
 * until it reads CURRENT or DOWNLOAD_FAILED within KioskApp.TIMEOUT. The failure tests register
 * FailureListener before the download, so the extra object of the FAILED transition lands in the
 * shared failure reference. The shows helper then looks for the expected error dialog among the
 * kiosk activity's fragments.
 */
package com.raltalor.purple.android.kiosk.purple.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.IssueState;
import com.raltalor.purple.android.kiosk.purple.KioskApp;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.stubs.server.StandInServer;

import android.support.v4.app.Fragment;

import com.raltalor.purple.android.content.ContentException;
import com.raltalor.purple.android.content.ContentManagerListener;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.ContentProcessingException;
import com.raltalor.purple.android.content.ContentReadException;
import com.raltalor.purple.android.content.DownloadState;
import com.raltalor.purple.android.kiosk.purple.PackageExtractionErrorDialogFragment;
import com.raltalor.purple.android.kiosk.purple.PaidIssueDialogFragment;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Downloads of issue content through the kiosk's issue content manager from the app's start:
 * a free issue's package is fetched from the stand-in server and its XAR archive extracted; a
 * truncated package fails in the extraction, a paid issue without access is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class ContentIssueManagerTest {

    /**
     * JUnit creates this directory before each test and deletes it afterwards, and setUp puts the
     * served data inside it.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;

    private final KioskApp app = new KioskApp();

    /** The error the last failed download reported. */
    private final AtomicReference<Object> failure = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        // The stand-in serves a copy of the project's data, which a test may change.
        final File data = folder.newFolder("data");
        FileUtils.copyDirectory(StandInServer.fromProject().dataFolder(), data);
        // start() returns the server itself, so the field holds the running instance. Its
        // baseUrl() and dataFolder() refer to this per-test copy, and tearDown stops it.
        server = new StandInServer(data).start();
    }

    @After
    public void tearDown() {
        // Every test gets its own server from setUp, and this stops that one.
        server.stop();
    }

    @Test
    public void freeIssueDownloadsAndIsExtracted() {
        // Each test here starts the app before it reads KioskApp.context(). The truncation test
        // starts it only after rewriting the served file.
        app.start();
        final IssueContentManager manager = KioskApp.context().getIssueContentManager();
        final Issue issue = KioskApp.issue("iss1");

        manager.downloadIssue(issue);

        // Java builds the message before runUntil runs, so a failed assertion reports the state
        // right after downloadIssue, not the state at the timeout.
        assertTrue("state " + manager.getIssueState(issue),
                app.host.runUntil(h -> manager.getIssueState(issue) == IssueState.CURRENT, KioskApp.TIMEOUT));
        // Within this method, folder names the issue's directory and hides the TemporaryFolder
        // field of the same name.
        final File folder = manager.getIssueFile(issue);
        assertTrue(new File(folder, "page1.xml").isFile());
        assertTrue(new File(folder, "img/p2.png").isFile());
        // The index files carry the bundle's id, the archive itself is gone.
        assertTrue(new File(folder, "pages-iss1-b1.xml").isFile());
        // list with a filter returns an empty array when no name matches. It returns null when
        // folder is not a directory, which would end the test with a NullPointerException rather
        // than an assertion message.
        assertEquals(0, folder.list((dir, name) -> name.endsWith(".pkar")).length);
    }

    @Test
    public void truncatedPackageFailsInTheExtraction() throws Exception {
        // The package of iss2 as the stand-in builds it, cut off in the middle of its heap.
        final byte[] whole;
        try (InputStream in = new URL(server.baseUrl() + "content/iss2.pkar").openStream()) {
            whole = IOUtils.toByteArray(in);
        }
        // The package is written back without its last 200 bytes; a 5000-byte package, for
        // example, becomes its first 4800. This runs before app.start, so the later download
        // fetches the shortened file. A package under 200 bytes would make Arrays.copyOf throw
        // NegativeArraySizeException.
        Files.write(new File(server.dataFolder(), "content/iss2.pkar").toPath(), Arrays.copyOf(whole, whole.length - 200));
        app.start();
        final IssueContentManager manager = KioskApp.context().getIssueContentManager();
        final Issue issue = KioskApp.issue("iss2");
        // The listener must be added before downloadIssue, or the FAILED transition and its extra
        // could be missed.
        manager.addListener(new FailureListener());

        manager.downloadIssue(issue);

        assertTrue("state " + manager.getIssueState(issue),
                app.host.runUntil(h -> manager.getIssueState(issue) == IssueState.DOWNLOAD_FAILED, KioskApp.TIMEOUT));
        // instanceof is false on null, so the assertion also fails when no failure was recorded;
        // String.valueOf then shows "null" as the message.
        assertTrue(String.valueOf(failure.get()), failure.get() instanceof ContentProcessingException);
        // The extraction failure must also surface as PackageExtractionErrorDialogFragment on the
        // kiosk screen.
        assertTrue(app.host.runUntil(h -> shows(PackageExtractionErrorDialogFragment.class), KioskApp.TIMEOUT));
    }

    @Test
    public void paidIssueWithoutAccessIsRefused() {
        app.start();
        final IssueContentManager manager = KioskApp.context().getIssueContentManager();
        final Issue issue = KioskApp.issue("iss3");
        manager.addListener(new FailureListener());

        manager.downloadIssue(issue);

        assertTrue("state " + manager.getIssueState(issue),
                app.host.runUntil(h -> manager.getIssueState(issue) == IssueState.DOWNLOAD_FAILED, KioskApp.TIMEOUT));
        // The && stops before the cast when the failure is not a ContentException, so no
        // ClassCastException can hide the assertion message.
        assertTrue(String.valueOf(failure.get()), failure.get() instanceof ContentException
                && ((ContentException) failure.get()).getCause() instanceof ContentReadException);
        // The refused issue leaves no extracted page in its issue directory.
        assertFalse(new File(manager.getIssueFile(issue), "page1.xml").exists());
        assertTrue(app.host.runUntil(h -> shows(PaidIssueDialogFragment.class), KioskApp.TIMEOUT));
    }

    /** Whether a dialog of the given type is shown on the kiosk screen. */
    private boolean shows(final Class<? extends Fragment> type) {
        // Only children of top-level fragments are searched, one level deep. A dialog added
        // straight to the activity's fragment manager does not count.
        final PurpleKioskActivity activity = app.host.find(PurpleKioskActivity.class);
        for (final Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Null entries and fragments not added are skipped before their child fragment manager
            // is read.
            if (fragment != null && fragment.isAdded()) {
                for (final Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child) && child.isAdded()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only onDownloadStateChanged acts; the progress and deletion callbacks do nothing.
     */
    private final class FailureListener implements ContentManagerListener {

        @Override
        public void onDownloadProgress(ContentPackage contentPackage, int percentage, long bytesPerSecond, long remainingTime) {
        }

        @Override
        public void onDownloadStateChanged(ContentPackage contentPackage, DownloadState oldState, DownloadState newState, Object extra) {
            // Only a transition to FAILED is kept, and a later failure overwrites an earlier one.
            // The AtomicReference makes the value set in this callback visible to the test thread
            // that reads it.
            if (newState == DownloadState.FAILED) {
                failure.set(extra);
            }
        }

        @Override
        public void onContentDeleted(String contentId) {
        }

        @Override
        public void onContentVersionDeleted(String contentId, int version) {
        }
    }
}
