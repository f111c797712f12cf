/*
 * Runs the app under the qualifier b+qaa, which gives the single-issue kiosk. It checks the one
 * issue's title, the popup title and the download button label against the app's resources. It
 * then clicks download, waits for the no-Wi-Fi popup and its confirm button, confirms, and waits
 * until the issue's content state is CURRENT. fragment() returns null until the fragment has a
 * view, so the runUntil conditions can poll it.
 */
package com.raltalor.purple.android.kiosk.purple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.kiosk.IssueState;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The single-issue app (app_type SINGLE_ISSUE, which the resources give under the qualifier
 * b+qaa): the kiosk shows the one issue of the stand-in's catalogue, offered for download; off
 * Wi-Fi the download goes ahead once the user agrees.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "b+qaa-w411dp-h731dp-xxhdpi")
public class PurpleSingleIssueKioskFragmentTest {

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
    public void showsItsOneIssue() {
        app.start();
        final PurpleKioskActivity activity = app.host.find(PurpleKioskActivity.class);

        // Waits until the popup container is shown, so the texts read below are the filled-in
        // ones.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> fragment(activity) != null
                && fragment(activity).getView().findViewById(ViewIds.container_popup).isShown(), KioskApp.TIMEOUT));
        final View view = fragment(activity).getView();
        assertEquals("Spring Issue", ((TextView) view.findViewById(ViewIds.txt_issue_title)).getText().toString());
        // Compares with resource strings rather than literals, so the test follows whatever text
        // the resources give under this qualifier.
        assertEquals(string(PurpleResourceIds.single_issue_download_title), ((TextView) view.findViewById(ViewIds.txt_popup_title)).getText().toString());
        assertEquals(string(PurpleResourceIds.download), ((TextView) view.findViewById(ViewIds.btn_issue_control)).getText().toString());
    }

    @Test
    public void confirmedDownloadWithoutWifiDownloadsTheIssue() {
        app.start();
        final PurpleKioskActivity activity = app.host.find(PurpleKioskActivity.class);
        assertTrue(app.host.screenText(), app.host.runUntil(h -> fragment(activity) != null
                && fragment(activity).getView().findViewById(ViewIds.btn_issue_control).isShown(), KioskApp.TIMEOUT));
        final View view = fragment(activity).getView();

        // The device is on a mobile network: the download waits for the user's consent.
        view.findViewById(ViewIds.btn_issue_control).performClick();
        // The click does not start the download; it shows a confirm button and switches the popup
        // title.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> view.findViewById(ViewIds.btn_confirm_download).isShown(), KioskApp.TIMEOUT));
        assertEquals(string(PurpleResourceIds.single_issue_no_wifi_title), ((TextView) view.findViewById(ViewIds.txt_popup_title)).getText().toString());
        view.findViewById(ViewIds.btn_confirm_download).performClick();

        // The issue is taken from the info view itself, so the state check follows the issue
        // actually on screen.
        final Issue issue = ((KioskIssueInfoView) view.findViewById(ViewIds.view_issue_info)).issue;
        assertTrue(app.host.screenText(), app.host.runUntil(
                h -> KioskApp.context().getIssueContentManager().getIssueState(issue) == IssueState.CURRENT, KioskApp.TIMEOUT));
    }

    /**
     * Searches only the activity's top-level fragments and returns the first single-issue fragment
     * that already has a view.
     */
    private static PurpleSingleIssueKioskFragment fragment(final PurpleKioskActivity activity) {
        for (final Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PurpleSingleIssueKioskFragment && fragment.getView() != null) {
                return (PurpleSingleIssueKioskFragment) fragment;
            }
        }
        return null;
    }

    /** A text of the app. */
    private static String string(final int id) {
        // The Robolectric application resolves the string under the test's configured qualifiers.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
