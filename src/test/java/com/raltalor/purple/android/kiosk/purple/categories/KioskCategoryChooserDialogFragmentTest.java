package com.raltalor.purple.android.kiosk.purple.categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.kiosk.purple.KioskApp;
import com.raltalor.purple.android.kiosk.purple.KioskIssueInfoView;
import com.raltalor.purple.host.AppHost;
import com.raltalor.purple.stubs.server.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The kiosk categories from the app's start: categories.xml of the downloaded resources fills
 * the chooser, which the first run shows before any sync (these tests answer it, not the host); a
 * choice syncs kiosk.xml with the category's tags, so the grid shows only the issues of the
 * category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class KioskCategoryChooserDialogFragmentTest {

    private StandInServer server;

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own app and
     * host.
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
    public void firstRunChoiceNarrowsTheGrid() {
        // The host is told to leave the first-run chooser alone, so the dialog stays open until
        // the test chooses or cancels.
        app.host.leaveFirstRunCategoryToTest().start(AppHost.launcherIntent());
        // runUntil gives false if the condition is still unmet at the timeout, and the screen text
        // then explains the failure.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> app.categoryChooser() != null, KioskApp.TIMEOUT));
        // Compares the rendered row labels as one list string, so the order and the count of
        // entries both matter.
        assertEquals("[All topics, Nature, Travel]", shownCategories().toString());
        assertEquals("Choose the topic of the issues the kiosk shows.",
                ((TextView) app.categoryChooser().getView().findViewById(ViewIds.txt_category_description)).getText().toString());

        app.chooseCategory("nature");

        // titles() is a sorted set, so the expected string lists the two titles alphabetically
        // whatever their grid order.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> "[Autumn Special, Spring Issue]".equals(titles().toString()), KioskApp.TIMEOUT));
    }

    @Test
    public void changedCategoryNarrowsTheGridAgain() {
        app.host.leaveFirstRunCategoryToTest().start(AppHost.launcherIntent());
        // chooseCategory's boolean result ends the wait, so the choice is retried until the
        // chooser is there to take it.
        app.host.runUntil(h -> app.chooseCategory("nature"), KioskApp.TIMEOUT);
        // Two titles mark the first narrowing as done before the chooser is reopened by the deep
        // link.
        assertTrue(app.host.runUntil(h -> titles().size() == 2, KioskApp.TIMEOUT));

        app.host.start(AppHost.deepLink("purple://kiosk/category/chooser/open"));

        assertTrue(app.host.screenText(), app.host.runUntil(h -> app.categoryChooser() != null, KioskApp.TIMEOUT));
        // The chooser starts at the category chosen before.
        final Spinner spinner = (Spinner) app.categoryChooser().getView().findViewById(ViewIds.spinner_categories);
        // The spinner's items are Category objects, so the preselection is checked by identifier
        // rather than by label.
        assertEquals("nature", ((Category) spinner.getSelectedItem()).getIdentifier());
        app.chooseCategory("travel");
        assertTrue(app.host.screenText(), app.host.runUntil(h -> "[Alps, Summer Issue]".equals(titles().toString()), KioskApp.TIMEOUT));
    }

    @Test
    public void leavingTheFirstRunChooserWithoutAChoiceClosesTheKiosk() {
        app.host.leaveFirstRunCategoryToTest().start(AppHost.launcherIntent());
        assertTrue(app.host.screenText(), app.host.runUntil(h -> app.categoryChooser() != null, KioskApp.TIMEOUT));

        // Cancelling the dialog leaves the first run without any category.
        app.categoryChooser().getDialog().cancel();

        // find gives null once no kiosk activity is left, which is how the test sees the kiosk
        // closing.
        assertTrue(app.host.runUntil(h -> h.find(PurpleKioskActivity.class) == null, KioskApp.TIMEOUT));
    }

    private List<String> shownCategories() {
        final Spinner spinner = (Spinner) app.categoryChooser().getView().findViewById(ViewIds.spinner_categories);
        final List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            // getView with no recycled row builds a fresh row for each adapter position, so every
            // entry is read even if the spinner has not laid it out.
            final View row = spinner.getAdapter().getView(i, null, spinner);
            names.add(((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        }
        return names;
    }

    /** The titles of the issue cards in the grid, sorted. */
    private TreeSet<String> titles() {
        // A set also merges equal titles, so two cards with one title count once.
        final TreeSet<String> titles = new TreeSet<>();
        final PurpleKioskActivity activity = app.host.find(PurpleKioskActivity.class);
        // Without a kiosk activity the set stays empty, which keeps the polling conditions false
        // until the grid shows.
        if (activity != null) {
            collectTitles(activity.getWindow().getDecorView(), titles);
        }
        return titles;
    }

    private static void collectTitles(final View view, final TreeSet<String> titles) {
        // Stops at each issue card and reads its title, and it does not search inside a card any
        // further.
        if (view instanceof KioskIssueInfoView) {
            titles.add(((TextView) view.findViewById(ViewIds.txt_issue_title)).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTitles(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }
}
