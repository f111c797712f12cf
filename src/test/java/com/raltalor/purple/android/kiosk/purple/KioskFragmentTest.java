package com.raltalor.purple.android.kiosk.purple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.kiosk.IssueState;
import com.raltalor.purple.stubs.server.StandInServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The issue grid of the kiosk (J8 screen) from the app's start: it lists the stand-in's issues,
 * its download button downloads an issue until it can be read, its delete button removes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class KioskFragmentTest {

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
    public void gridListsTheStandInsIssues() {
        app.start();

        assertTrue(app.host.screenText(), app.host.runUntil(h -> titles().size() == 4, KioskApp.TIMEOUT));
        assertEquals("[Alps, Autumn Special, Spring Issue, Summer Issue]", new TreeSet<>(titles()).toString());
        assertEquals("Purchase", text(card("iss3"), ViewIds.btn_issue_control));
        assertEquals("Download", text(card("iss1"), ViewIds.btn_issue_control));
    }

    @Test
    public void downloadButtonDownloadsTheIssueUntilItCanBeRead() {
        app.start();
        app.host.runUntil(h -> card("iss1") != null, KioskApp.TIMEOUT);

        card("iss1").findViewById(ViewIds.btn_issue_control).performClick();

        assertTrue(app.host.screenText(), app.host.runUntil(h -> "Open".equals(text(card("iss1"), ViewIds.btn_issue_control)), KioskApp.TIMEOUT));
        assertEquals(View.VISIBLE, card("iss1").findViewById(ViewIds.btn_delete_issue).getVisibility());
        assertTrue(new File(KioskApp.context().getIssueContentManager().getIssueFile(KioskApp.issue("iss1")), "page1.xml").isFile());
    }

    @Test
    public void deleteButtonRemovesTheDownloadedIssue() {
        app.start();
        app.host.runUntil(h -> card("iss2") != null, KioskApp.TIMEOUT);
        card("iss2").findViewById(ViewIds.btn_issue_control).performClick();
        app.host.runUntil(h -> "Open".equals(text(card("iss2"), ViewIds.btn_issue_control)), KioskApp.TIMEOUT);
        final File folder = KioskApp.context().getIssueContentManager().getIssueFile(KioskApp.issue("iss2"));

        card("iss2").findViewById(ViewIds.btn_delete_issue).performClick();
        assertTrue(app.host.runUntil(h -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), KioskApp.TIMEOUT));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(app.host.screenText(), app.host.runUntil(h -> "Download".equals(text(card("iss2"), ViewIds.btn_issue_control)), KioskApp.TIMEOUT));
        assertEquals(IssueState.UNAVAILABLE, KioskApp.context().getIssueContentManager().getIssueState(KioskApp.issue("iss2")));
        assertEquals(View.GONE, card("iss2").findViewById(ViewIds.btn_delete_issue).getVisibility());
        assertFalse(new File(folder, "page1.xml").exists());
    }

    /** The cards in the grid. */
    private List<KioskIssueInfoView> cards() {
        final List<KioskIssueInfoView> cards = new ArrayList<>();
        final PurpleKioskActivity activity = app.host.find(PurpleKioskActivity.class);
        if (activity != null) {
            collect(activity.getWindow().getDecorView(), cards);
        }
        return cards;
    }

    private static void collect(final View view, final List<KioskIssueInfoView> cards) {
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
            titles.add(text(card, ViewIds.txt_issue_title));
        }
        return titles;
    }

    private KioskIssueInfoView card(final String issueId) {
        for (final KioskIssueInfoView card : cards()) {
            if (card.issue != null && issueId.equals(card.issue.getIssueId())) {
                return card;
            }
        }
        return null;
    }

    private static String text(final View card, final int id) {
        return card == null ? null : ((TextView) card.findViewById(id)).getText().toString();
    }
}
