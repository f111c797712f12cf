/*
 * Checks both branches of IssueUtils.openIssue after the app has started against StandInServer.
 * For paid iss3 it waits until a PaidIssueDialogFragment is added and checks that the reader
 * activity is not the current one. For free iss1 it reads the next started activity from
 * Robolectric's shadow application right after the call and expects the reader with no dialog.
 */
package com.raltalor.purple.android.kiosk.purple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.app.purple.presenter.PurplePresenterActivity;
import com.raltalor.purple.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The access gate of the kiosk context: content of a free issue goes to the reader, a paid
 * issue without access shows the paid-issue dialog instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class PurpleKioskContextTest {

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
    public void paidIssueWithoutAccessShowsThePaidIssueDialog() {
        app.start();
        final PurpleKioskContext context = KioskApp.context();

        IssueUtils.openIssue(context, context.getPurchasesManager(), context.getMetadataManager(), KioskApp.issue("iss3"));

        assertTrue(app.host.screenText(), app.host.runUntil(h -> shows(PaidIssueDialogFragment.class), KioskApp.TIMEOUT));
        // The dialog must come instead of the reader, not as well as it.
        assertFalse(app.host.current() instanceof PurplePresenterActivity);
    }

    @Test
    public void freeIssueOpensInTheReader() {
        app.start();
        final PurpleKioskContext context = KioskApp.context();

        IssueUtils.openIssue(context, context.getPurchasesManager(), context.getMetadataManager(), KioskApp.issue("iss1"));

        // The gate hands the issue to the reader at once.
        final Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(PurplePresenterActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(shows(PaidIssueDialogFragment.class));
    }

    /**
     * Looks one level deep only: the kiosk activity's fragments, then the direct children of each
     * added one. It needs the kiosk activity to be present.
     */
    private boolean shows(final Class<? extends Fragment> type) {
        final PurpleKioskActivity activity = app.host.find(PurpleKioskActivity.class);
        for (final Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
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
}
