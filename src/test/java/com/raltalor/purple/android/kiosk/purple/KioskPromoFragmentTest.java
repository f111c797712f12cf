/*
 * Runs the kiosk app under Robolectric against a freshly started StandInServer and checks the
 * promo that appears after start. The first test checks that the promo becomes visible and fully
 * opaque and that its content counts as CURRENT. It then checks that its headline lies no higher
 * than the top of the issue grid. The second test clicks the promo's link and expects the issue
 * preview for iss3. The helpers search the kiosk activity's fragment tree for the
 * KioskPromoFragment, then its view tree for a shown text. Each returns null while something is
 * not there yet, so the runUntil conditions can poll them safely.
 */
package com.raltalor.purple.android.kiosk.purple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.kiosk.IssueState;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.preview.KioskIssuePreviewActivity;
import com.raltalor.purple.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The promo content from the app's start: the promoContent of the stand-in's kiosk.xml is
 * downloaded and its storytelling page shows over the issue grid; its link opens as an action URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class KioskPromoFragmentTest {

    /**
     * Started before each test and stopped after it, so every test reads the server's data afresh.
     */
    private StandInServer server;

    /**
     * JUnit creates a new test instance for each test method, so each test gets its own KioskApp.
     */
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
    public void promoShowsOverTheKiosk() {
        app.start();

        // The current screen text is the failure message, so a timeout shows what was on screen
        // instead of the headline.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> text("The Autumn Special is out") != null, KioskApp.TIMEOUT));
        final KioskPromoFragment promo = promo();
        assertNotNull(promo);
        // Being VISIBLE is not enough: the condition also waits for alpha to reach exactly 1f
        // before the promo is treated as fully shown.
        assertTrue(app.host.runUntil(h -> promo.getView().getVisibility() == View.VISIBLE && promo.getView().getAlpha() == 1f, KioskApp.TIMEOUT));
        assertEquals(IssueState.CURRENT, KioskApp.context().getIssueContentManager().getIssueState(KioskApp.manager().getKiosk().getPromoContent()));
        // The grid stays below it, opened at its top: the promo's headline is not under the toolbar.
        assertTrue(app.host.screenText().contains("\"Spring Issue\""));
        // Each array receives the x and y that getLocationOnScreen writes; index 1 is the y used
        // below.
        final int[] headline = new int[2];
        final int[] grid = new int[2];
        text("The Autumn Special is out").getLocationOnScreen(headline);
        app.host.find(PurpleKioskActivity.class).findViewById(ViewIds.grid_issues).getLocationOnScreen(grid);
        // Screen y grows downward, so the headline passes when its top is at or below the grid's
        // top: with the grid at 200 a headline at 180 fails, one at 240 passes; the message shows
        // both values.
        assertTrue(headline[1] + " above " + grid[1], headline[1] >= grid[1]);
    }

    @Test
    public void promoLinkOpensThePreviewOfItsIssue() {
        app.start();
        // Waits for the link text and full opacity together, so the click goes to a settled promo.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> text("Have a look") != null && promo().getView().getAlpha() == 1f, KioskApp.TIMEOUT));

        View link = text("Have a look");
        // The text view itself may not take clicks, so the loop climbs to the nearest clickable
        // ancestor and clicks that.
        while (!link.isClickable()) {
            link = (View) link.getParent();
        }
        link.performClick();

        assertTrue(app.host.screenText(), app.host.runUntil(h -> h.current() instanceof KioskIssuePreviewActivity, KioskApp.TIMEOUT));
        // The preview activity receives the issue as a parcelable extra under "EXTRA_ISSUE"; the
        // link must lead to iss3.
        assertEquals("iss3", ((Issue) app.host.current().getIntent().getParcelableExtra("EXTRA_ISSUE")).getIssueId());
    }

    /**
     * Returns null until the kiosk activity exists; otherwise it searches its fragments.
     */
    private KioskPromoFragment promo() {
        final PurpleKioskActivity activity = app.host.find(PurpleKioskActivity.class);
        return activity == null ? null : find(activity.getSupportFragmentManager());
    }

    /** The shown text view of the promo with the given text. */
    private TextView text(final String text) {
        final KioskPromoFragment promo = promo();
        // Returns null while the promo is missing or its view is not yet created.
        return promo == null || promo.getView() == null ? null : find(promo.getView(), text);
    }

    /**
     * Depth-first search in child order; the first match wins, its text is compared after
     * trimming, and it must be shown, so hidden views with the same text are passed over.
     */
    private static TextView find(final View view, final String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                final TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Skips null entries and fragments not added, and descends into each fragment's child
     * fragments before moving to the next one.
     */
    private static KioskPromoFragment find(final FragmentManager manager) {
        for (final Fragment fragment : manager.getFragments()) {
            if (fragment == null || !fragment.isAdded()) {
                continue;
            }
            if (fragment instanceof KioskPromoFragment) {
                return (KioskPromoFragment) fragment;
            }
            final KioskPromoFragment child = find(fragment.getChildFragmentManager());
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
