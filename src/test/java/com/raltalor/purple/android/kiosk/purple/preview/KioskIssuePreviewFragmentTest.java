package com.raltalor.purple.android.kiosk.purple.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.kiosk.purple.KioskApp;
import com.raltalor.purple.android.kiosk.purple.KioskIssueInfoView;
import com.raltalor.purple.android.kiosk.purple.KioskPurchaseIssueFragment;
import com.raltalor.purple.android.kiosk.purple.Screens;
import com.raltalor.purple.stubs.server.StandInServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The issue preview from the kiosk grid: a tap on an issue shows its cover and info; once its
 * content is downloaded from the preview, the pages of its table of contents show with their
 * thumbnails; Purchase of a paid issue opens the purchase screen in the kiosk.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class KioskIssuePreviewFragmentTest {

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
    public void previewShowsTheCoverAndThePagePreviews() {
        app.start();
        // The grid fills in after a sync, so the card is awaited before it is clicked.
        assertTrue(app.host.runUntil(h -> card(h.find(PurpleKioskActivity.class), "Spring Issue") != null, KioskApp.TIMEOUT));

        card(app.host.find(PurpleKioskActivity.class), "Spring Issue").performClick();

        // The tap starts a separate preview activity, which becomes the host's current one.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> h.current() instanceof KioskIssuePreviewActivity, KioskApp.TIMEOUT));
        // Kept once, so the later conditions keep looking at the preview even if another activity
        // becomes current.
        final Activity preview = app.host.current();
        // A non-null drawable on the card's thumbnail shows the cover has been loaded and not just
        // laid out.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> card(preview, "Spring Issue") != null
                && ((ImageView) card(preview, "Spring Issue").findViewById(ViewIds.img_issue_thumb)).getDrawable() != null, KioskApp.TIMEOUT));
        // Below the card the issue is offered for download.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> visible(preview, ViewIds.container_download) != null
                && string(PurpleResourceIds.tap_to_download).equals(((TextView) visible(preview, ViewIds.txt_preview_download_state)).getText().toString()), KioskApp.TIMEOUT));
        // Tapping the download container starts the issue's download from the preview.
        visible(preview, ViewIds.container_download).performClick();

        // The page rows only appear once the content is downloaded, so waiting for two rows waits
        // for the download.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> pageTitles(preview).size() == 2, KioskApp.TIMEOUT));
        // Depth-first traversal follows the layout, so the list holds the page titles in
        // table-of-contents order.
        assertEquals("[Cover, Gardens]", pageTitles(preview).toString());
        // Thumbnails can load after the titles show, so they are awaited on their own.
        assertTrue(app.host.runUntil(h -> thumbnailsShown(preview) == 2, KioskApp.TIMEOUT));
    }

    @Test
    public void purchaseOfThePaidIssueOpensThePurchaseScreenInTheKiosk() {
        app.start();
        assertTrue(app.host.runUntil(h -> card(h.find(PurpleKioskActivity.class), "Autumn Special") != null, KioskApp.TIMEOUT));
        card(app.host.find(PurpleKioskActivity.class), "Autumn Special").performClick();
        assertTrue(app.host.screenText(), app.host.runUntil(h -> h.current() instanceof KioskIssuePreviewActivity
                && card(h.current(), "Autumn Special") != null, KioskApp.TIMEOUT));

        // The control button on the paid issue's card is what starts the purchase.
        card(app.host.current(), "Autumn Special").findViewById(ViewIds.btn_issue_control).performClick();

        // The purchase fragment shows in the kiosk activity next to the issue's card.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> h.isShowing(PurpleKioskActivity.class)
                && Screens.find(h, KioskPurchaseIssueFragment.class) != null && card(h.current(), "Autumn Special") != null, KioskApp.TIMEOUT));
    }

    private static KioskIssueInfoView card(final Activity activity, final String title) {
        for (final View view : views(activity)) {
            // isShown leaves out cards that exist in the tree but sit on a hidden screen.
            if (view instanceof KioskIssueInfoView && view.isShown()
                    && title.equals(((TextView) view.findViewById(ViewIds.txt_issue_title)).getText().toString())) {
                return (KioskIssueInfoView) view;
            }
        }
        return null;
    }

    private static View visible(final Activity activity, final int id) {
        // Returns the first shown match in traversal order, so among several shown views with one
        // id the outermost or earliest wins.
        for (final View view : views(activity)) {
            if (view.getId() == id && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    private static List<String> pageTitles(final Activity activity) {
        final List<String> titles = new ArrayList<>();
        for (final View view : views(activity)) {
            if (view.getId() == ViewIds.txt_page_title && view.isShown()) {
                titles.add(((TextView) view).getText().toString());
            }
        }
        return titles;
    }

    private static int thumbnailsShown(final Activity activity) {
        int shown = 0;
        for (final View view : views(activity)) {
            // Assumes any view with this id is an ImageView, and counts only thumbnails whose
            // image has arrived.
            if (view.getId() == ViewIds.img_page_thumb && view.isShown() && ((ImageView) view).getDrawable() != null) {
                shown++;
            }
        }
        return shown;
    }

    private static List<View> views(final Activity activity) {
        final List<View> views = new ArrayList<>();
        if (activity != null) {
            collect(activity.getWindow().getDecorView(), views);
        }
        return views;
    }

    private static void collect(final View view, final List<View> views) {
        // The parent is added before its children, which gives the pre-order the helpers rely on
        // for ordering.
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /** A text of the app. */
    private static String string(final int id) {
        // Resolved through Robolectric's application, so the text follows the qualifiers the test
        // runs under.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
