/*
 * Tests the kiosk's issue grid from the app's start. Each test copies the project's server data
 * into a temporary folder and serves that copy through a new StandInServer, so a test can edit
 * kiosk.xml or a content file without affecting the others. KioskApp starts the app and waits for
 * the kiosk to sync. The helpers find issue cards by walking the kiosk activity's view tree, read
 * the control button's text, and compare it with the app's strings. Notifications are read as the
 * first one held by the shadowed NotificationManager, and @Config fixes the screen size and
 * density the grid is laid out for.
 */
package com.raltalor.purple.android.kiosk.purple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.app.purple.presenter.PurplePresenterActivity;
import com.raltalor.purple.android.kiosk.IssueState;
import com.raltalor.purple.host.AppHost;
import com.raltalor.purple.stubs.server.StandInServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.apache.commons.io.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The issue grid of the kiosk from the app's start: it lists the stand-in's issues,
 * its download button downloads an issue until it can be read (in the notifications when the app is
 * left meanwhile, whose link then opens it), its delete button removes it, a
 * newer version of a stored issue is offered as an update; a failed sync offers a retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class KioskFragmentTest {

    /**
     * The rule deletes the temporary folder after each test, taking any edited catalogue with it.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;

    private final KioskApp app = new KioskApp();

    @Before
    public void setUp() throws Exception {
        // The stand-in serves a copy of the project's data, which a test may change.
        final File data = folder.newFolder("data");
        FileUtils.copyDirectory(StandInServer.fromProject().dataFolder(), data);
        // The server is created on the copy, so its dataFolder points at the files the tests may
        // change.
        server = new StandInServer(data).start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void gridListsTheStandInsIssues() {
        app.start();

        // Four titles must be present before the set comparison is meaningful.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> titles().size() == 4, KioskApp.TIMEOUT));
        // TreeSet sorts the titles, so the check does not depend on the order of the cards in the
        // grid.
        assertEquals("[Alps, Autumn Special, Spring Issue, Summer Issue]", new TreeSet<>(titles()).toString());
        // iss3 is offered for purchase while iss1 is offered for download, so the control text
        // follows each issue's catalogue entry.
        assertEquals(string(PurpleResourceIds.purchase), text(card("iss3"), ViewIds.btn_issue_control));
        assertEquals(string(PurpleResourceIds.download), text(card("iss1"), ViewIds.btn_issue_control));
    }

    @Test
    public void downloadButtonDownloadsTheIssueUntilItCanBeRead() {
        app.start();
        // The result is not asserted; if the card never appears, the click below fails with a null
        // pointer instead.
        app.host.runUntil(h -> card("iss1") != null, KioskApp.TIMEOUT);

        card("iss1").findViewById(ViewIds.btn_issue_control).performClick();

        // The button reading the open text is the signal that the download and unpacking have
        // finished.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> string(PurpleResourceIds.open).equals(text(card("iss1"), ViewIds.btn_issue_control)), KioskApp.TIMEOUT));
        assertEquals(View.VISIBLE, card("iss1").findViewById(ViewIds.btn_delete_issue).getVisibility());
        // page1.xml must exist as a file inside the issue's folder once the issue can be opened.
        assertTrue(new File(KioskApp.context().getIssueContentManager().getIssueFile(KioskApp.issue("iss1")), "page1.xml").isFile());
    }

    @Test
    public void leavingTheAppWhileAnIssueDownloadsShowsTheOngoingThenTheFinishedNotification() {
        app.start();
        app.host.runUntil(h -> card("iss2") != null, KioskApp.TIMEOUT);
        card("iss2").findViewById(ViewIds.btn_issue_control).performClick();

        // The app is left once the download is queued; its messages run one by one from there, so
        // the ongoing notification shows before the finished one replaces it.
        assertTrue(app.host.runMessagesUntil(h -> KioskApp.context().getIssueContentManager().getIssueState(KioskApp.issue("iss2")) != IssueState.UNAVAILABLE, KioskApp.TIMEOUT));
        // Going home leaves the kiosk, so further progress is reported through notifications.
        app.host.home();

        // The ongoing flag marks the in-progress notification, which has to be seen before it is
        // replaced.
        assertTrue(app.host.runMessagesUntil(h -> notification() != null && (notification().flags & Notification.FLAG_ONGOING_EVENT) != 0, KioskApp.TIMEOUT));
        // The finished notification replaces the ongoing one in the same first slot, so the flag
        // clears.
        assertTrue(app.host.runUntil(h -> (notification().flags & Notification.FLAG_ONGOING_EVENT) == 0, KioskApp.TIMEOUT));
        assertEquals("Summer Issue", shadowOf(notification()).getContentTitle().toString());
        assertEquals(string(PurpleResourceIds.notification_download_complete_text_android), shadowOf(notification()).getContentText().toString());
        // The notification carries a link ending in the openIssueByID action for iss2 rather than
        // naming an activity.
        assertTrue(shadowOf(notification().contentIntent).getSavedIntent().getDataString().endsWith("/action/openIssueByID/iss2"));

        // A tap on it hands its link to the app, which opens the issue.
        app.host.start(AppHost.deepLink(shadowOf(notification().contentIntent).getSavedIntent().getDataString()));
        // The opened reader must be showing iss2, checked through the content id extra of its
        // intent.
        assertTrue(app.host.runUntil(h -> h.isShowing(PurplePresenterActivity.class)
                && h.current().getIntent().getStringExtra("EXTRA_CONTENT_ID").endsWith("iss2"), KioskApp.TIMEOUT));
    }

    @Test
    public void downloadFailingWhileTheAppIsLeftShowsTheFailedNotification() throws Exception {
        // Overwrites iss2's package on the served copy with 13 bytes of plain text, so this
        // download cannot succeed.
        Files.write(new File(server.dataFolder(), "content/iss2.pkar").toPath(), "not a package".getBytes(StandardCharsets.UTF_8));
        app.start();
        app.host.runUntil(h -> card("iss2") != null, KioskApp.TIMEOUT);
        card("iss2").findViewById(ViewIds.btn_issue_control).performClick();
        assertTrue(app.host.runMessagesUntil(h -> KioskApp.context().getIssueContentManager().getIssueState(KioskApp.issue("iss2")) != IssueState.UNAVAILABLE, KioskApp.TIMEOUT));
        app.host.home();

        // The failure reaches the card after the kiosk saved its state: no dialog, the notification tells of it.
        assertTrue(app.host.runUntil(h -> notification() != null && string(PurpleResourceIds.notification_download_failed_short_android)
                .equals(String.valueOf(shadowOf(notification()).getContentText())), KioskApp.TIMEOUT));
        // The failure must also be kept as the issue's state, not only shown in the notification.
        assertEquals(IssueState.DOWNLOAD_FAILED, KioskApp.context().getIssueContentManager().getIssueState(KioskApp.issue("iss2")));
    }

    @Test
    public void deleteButtonRemovesTheDownloadedIssue() {
        app.start();
        app.host.runUntil(h -> card("iss2") != null, KioskApp.TIMEOUT);
        card("iss2").findViewById(ViewIds.btn_issue_control).performClick();
        // The download is left unasserted; the delete step depends on it having finished.
        app.host.runUntil(h -> string(PurpleResourceIds.open).equals(text(card("iss2"), ViewIds.btn_issue_control)), KioskApp.TIMEOUT);
        // The folder is looked up while the issue is still downloaded and is kept for the file
        // check after the delete.
        final File folder = KioskApp.context().getIssueContentManager().getIssueFile(KioskApp.issue("iss2"));

        card("iss2").findViewById(ViewIds.btn_delete_issue).performClick();
        // Delete asks for confirmation first; the test waits for the dialog and then presses its
        // positive button.
        assertTrue(app.host.runUntil(h -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), KioskApp.TIMEOUT));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // After the delete, the card's button goes back to offering the download.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> string(PurpleResourceIds.download).equals(text(card("iss2"), ViewIds.btn_issue_control)), KioskApp.TIMEOUT));
        assertEquals(IssueState.UNAVAILABLE, KioskApp.context().getIssueContentManager().getIssueState(KioskApp.issue("iss2")));
        // The delete button is hidden again once there is nothing to delete.
        assertEquals(View.GONE, card("iss2").findViewById(ViewIds.btn_delete_issue).getVisibility());
        assertFalse(new File(folder, "page1.xml").exists());
    }

    @Test
    public void failedSyncOffersARetry() throws Exception {
        // The catalogue is missing at first, so the sync at the start fails.
        final File kioskXml = new File(server.dataFolder(), "kiosk.xml");
        final File away = new File(server.dataFolder(), "kiosk.xml.away");
        // renameTo reports failure through its result, so it is asserted; without the catalogue
        // the first sync fails.
        assertTrue(kioskXml.renameTo(away));
        // The launcher intent is used directly because KioskApp.start throws when the kiosk never
        // syncs.
        app.host.start(AppHost.launcherIntent());
        // Waits for the activity to show with no kiosk loaded and no sync running, which is the
        // failed-sync state.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> h.isShowing(PurpleKioskActivity.class)
                && KioskApp.manager().getKiosk() == null && !KioskApp.manager().isSyncing(), KioskApp.TIMEOUT));

        // Pulled down, the empty grid syncs again; that fails as well and offers a retry.
        kioskFragment().onRefresh();
        // The screen text quotes shown strings, so this matches a view whose text is exactly the
        // retry label.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> h.screenText().contains("\"" + string(PurpleResourceIds.retry) + "\""), KioskApp.TIMEOUT));
        // A failed sync with no catalogue leaves the grid with no cards.
        assertEquals(0, cards().size());

        // The catalogue is put back before retry is pressed, so the retried sync succeeds.
        assertTrue(away.renameTo(kioskXml));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The retry loads the full catalogue and the grid lists all four issues.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> titles().size() == 4, KioskApp.TIMEOUT));
    }

    @Test
    public void newerVersionOfADownloadedIssueIsOfferedAsUpdate() throws Exception {
        app.start();
        app.host.runUntil(h -> card("iss4") != null, KioskApp.TIMEOUT);
        card("iss4").findViewById(ViewIds.btn_issue_control).performClick();
        // The wait is not asserted; the update step only makes sense once iss4 is stored in
        // version 1.
        app.host.runUntil(h -> string(PurpleResourceIds.open).equals(text(card("iss4"), ViewIds.btn_issue_control)), KioskApp.TIMEOUT);

        // The publisher puts out version 2 of the issue; the grid is pulled down.
        final File kioskXml = new File(server.dataFolder(), "kiosk.xml");
        final String catalogue = new String(Files.readAllBytes(kioskXml.toPath()), StandardCharsets.UTF_8);
        // Both replacements match literal attribute text; if kiosk.xml is written differently,
        // nothing changes and the update text never shows, so the test times out.
        Files.write(kioskXml.toPath(), catalogue.replace("issueId=\"iss4\" index=\"0\" version=\"1\"", "issueId=\"iss4\" index=\"0\" version=\"2\"")
                .replace("contentBundleId=\"iss4-b1\" version=\"1\"", "contentBundleId=\"iss4-b1\" version=\"2\"").getBytes(StandardCharsets.UTF_8));
        // Pulling down the grid makes the kiosk sync again and read the edited catalogue.
        kioskFragment().onRefresh();
        assertTrue(app.host.screenText(), app.host.runUntil(h -> string(PurpleResourceIds.issue_update).equals(text(card("iss4"), ViewIds.btn_issue_control)), KioskApp.TIMEOUT));

        card("iss4").findViewById(ViewIds.btn_issue_control).performClick();
        // Choosing the update asks for confirmation before downloading.
        assertTrue(app.host.runUntil(h -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), KioskApp.TIMEOUT));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(app.host.screenText(), app.host.runUntil(h -> string(PurpleResourceIds.open).equals(text(card("iss4"), ViewIds.btn_issue_control)), KioskApp.TIMEOUT));
        // After the update the issue is stored in version 2, and its page file is present again.
        assertEquals(2, KioskApp.issue("iss4").getVersion());
        assertTrue(new File(KioskApp.context().getIssueContentManager().getIssueFile(KioskApp.issue("iss4")), "page1.xml").isFile());
    }

    /** The one notification the app shows, or null. */
    private static Notification notification() {
        final List<Notification> shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
        // Only the first notification is returned, so the tests assume the app shows at most one
        // at a time.
        return shown.isEmpty() ? null : shown.get(0);
    }

    private KioskFragment kioskFragment() {
        // The grid is a child fragment of a top-level fragment, so each top-level fragment's child
        // manager is searched.
        for (final Fragment fragment : app.host.find(PurpleKioskActivity.class).getSupportFragmentManager().getFragments()) {
            for (final Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof KioskFragment) {
                    return (KioskFragment) child;
                }
            }
        }
        // Fails the test when no grid is found.
        throw new AssertionError("No issue grid");
    }

    /** The cards in the grid. */
    private List<KioskIssueInfoView> cards() {
        final List<KioskIssueInfoView> cards = new ArrayList<>();
        final PurpleKioskActivity activity = app.host.find(PurpleKioskActivity.class);
        if (activity != null) {
            // The search starts at the decor view, so every card in the window is found.
            collect(activity.getWindow().getDecorView(), cards);
        }
        // The list is empty when no kiosk activity is found, which lets polling conditions simply
        // fail for now.
        return cards;
    }

    private static void collect(final View view, final List<KioskIssueInfoView> cards) {
        // The walk is depth-first and does not descend into a card, so views inside a card are
        // never collected.
        if (view instanceof KioskIssueInfoView) {
            cards.add((KioskIssueInfoView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cards);
            }
        }
    }

    private List<String> titles() {
        final List<String> titles = new ArrayList<>();
        for (final KioskIssueInfoView card : cards()) {
            // Titles come back in view-tree order, which is why callers sort or count them.
            titles.add(text(card, ViewIds.txt_issue_title));
        }
        return titles;
    }

    private KioskIssueInfoView card(final String issueId) {
        for (final KioskIssueInfoView card : cards()) {
            // Cards not yet bound to an issue are skipped.
            if (card.issue != null && issueId.equals(card.issue.getIssueId())) {
                return card;
            }
        }
        // Null while the card is not shown yet; text then gives null as well, so equals checks
        // inside runUntil are false rather than throwing.
        return null;
    }

    private static String text(final View card, final int id) {
        // The text of the view with the given id inside the card, or null when there is no card.
        return card == null ? null : ((TextView) card.findViewById(id)).getText().toString();
    }

    /** A text of the app. */
    private static String string(final int id) {
        // Reads the string through the running application's resources.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
