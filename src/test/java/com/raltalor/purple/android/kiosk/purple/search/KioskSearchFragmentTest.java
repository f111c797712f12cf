package com.raltalor.purple.android.kiosk.purple.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.app.purple.presenter.PurplePresenterActivity;
import com.raltalor.purple.android.kiosk.IssueState;
import com.raltalor.purple.android.kiosk.purple.KioskApp;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;
import com.raltalor.purple.android.kiosk.purple.model.network.IssuePageResult;
import com.raltalor.purple.android.kiosk.purple.model.network.IssueSearchResult;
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
 * The kiosk search from the app's start: a phrase typed into the drawer's search field opens
 * the kiosk in search mode, which asks the stand-in's search and lists the issues and pages found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class KioskSearchFragmentTest {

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
    public void wordOfOneIssueFindsThatIssueAndItsPage() {
        app.start();

        search("magnolias");

        assertTrue(app.host.screenText(), app.host.runUntil(h -> finished(), KioskApp.TIMEOUT));
        final List<Object> results = results();
        // One issue result followed by one result for the page that holds the word.
        assertEquals(2, results.size());
        assertEquals("iss1", ((IssueSearchResult) results.get(0)).getIssueId());
        final IssuePageResult page = (IssuePageResult) results.get(1);
        assertEquals("Gardens", page.getPageTitle());
        // The Gardens page has index 1 in the issue, and the same index is what the reader is
        // later opened at.
        assertEquals(1, page.getPageIndex());
        // The excerpt marks the found word with HTML bold tags.
        assertTrue(page.getExcerpt().contains("<b>magnolias</b>"));
        // The rendered rows show the issue and page titles in quotes.
        assertTrue(app.host.runUntil(h -> h.screenText().contains("\"Spring Issue\"") && h.screenText().contains("\"Gardens\""), KioskApp.TIMEOUT));
    }

    @Test
    public void backFromTheResultsShowsTheKiosksToolbar() {
        app.start();
        search("gardens");
        assertTrue(app.host.screenText(), app.host.runUntil(h -> finished(), KioskApp.TIMEOUT));

        app.host.back();

        final PurpleKioskActivity activity = app.host.find(PurpleKioskActivity.class);
        // A cleared title option together with the visible logo means the action bar is back in
        // its kiosk form and not its search form.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> searchFragment() == null
                && (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE) == 0, KioskApp.TIMEOUT));
        assertEquals(View.VISIBLE, activity.findViewById(ViewIds.img_actionbar_logo).getVisibility());
    }

    @Test
    public void wordOfNoIssueShowsTheEmptyResult() {
        app.start();

        search("zeppelin");

        assertTrue(app.host.screenText(), app.host.runUntil(h -> finished(), KioskApp.TIMEOUT));
        assertEquals(0, results().size());
        // Read only after finished, so the fragment and its view exist.
        final TextView empty = (TextView) searchFragment().getView().findViewById(ViewIds.txt_empty_search_result_view);
        assertTrue(app.host.runUntil(h -> empty.getVisibility() == View.VISIBLE, KioskApp.TIMEOUT));
        assertEquals("Nothing found.", empty.getText().toString());
    }

    @Test
    public void issuesOutsideTheKioskAreLeftOut() {
        app.start();
        // The travel category keeps the spring issue, where the word is, out of the kiosk.
        KioskApp.manager().saveCategorySelection("travel", "travel");
        // The sync must drop the spring issue from the kiosk before searching, otherwise the
        // search could still see it.
        app.host.runUntil(h -> KioskApp.isSynced() && !inKiosk("iss1"), KioskApp.TIMEOUT);

        search("magnolias");

        assertTrue(app.host.screenText(), app.host.runUntil(h -> finished(), KioskApp.TIMEOUT));
        // The word is the same one that finds the spring issue in the first test, so an empty list
        // shows the results are limited to issues in the kiosk.
        assertEquals(0, results().size());
    }

    @Test
    public void failedSearchOffersRetryThatFinds() throws Exception {
        app.start();
        server.stop();

        search("magnolias");

        // The retry button is only fetched when the wait succeeded; otherwise retry stays null and
        // the next assertion fails with the screen text.
        final View retry = app.host.runUntil(h -> searchFragment() != null && searchFragment().getView() != null
                && searchFragment().getView().findViewById(ViewIds.container_retry).getVisibility() == View.VISIBLE, KioskApp.TIMEOUT)
                ? searchFragment().getView().findViewById(ViewIds.btn_retry) : null;
        assertNotNull(app.host.screenText(), retry);
        assertEquals("The search failed.", ((TextView) searchFragment().getView().findViewById(ViewIds.txt_error_message)).getText().toString());

        server = StandInServer.fromProject().start();
        retry.performClick();

        // finished also needs the retry container hidden again, so this waits for the failure
        // state to be cleared.
        assertTrue(app.host.screenText(), app.host.runUntil(h -> finished() && results().size() == 2, KioskApp.TIMEOUT));
    }

    @Test
    public void pageOfAnIssueNotOnTheDeviceOffersItsDownload() {
        app.start();
        search("magnolias");
        // Waiting for two laid-out rows makes sure clickResult finds a child view at the clicked
        // position.
        app.host.runUntil(h -> finished() && listed() == 2, KioskApp.TIMEOUT);

        // Position 1 is the page result, whose issue is not yet downloaded in this test.
        clickResult(1);

        assertTrue(app.host.screenText(), app.host.runUntil(h -> notAvailableDialog() != null, KioskApp.TIMEOUT));
        final AlertDialog dialog = (AlertDialog) notAvailableDialog().getDialog();
        assertTrue(app.host.screenText().contains("Download the issue to open this result."));
        // The positive button starts the download, which the test follows until the issue state is
        // CURRENT.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertTrue(app.host.screenText(), app.host.runUntil(
                h -> KioskApp.context().getIssueContentManager().getIssueState(KioskApp.issue("iss1")) == IssueState.CURRENT, KioskApp.TIMEOUT));
    }

    @Test
    public void pageOfADownloadedIssueOpensTheReaderAtThatPage() {
        app.start();
        // Downloaded first, so that the page result opens the reader instead of the not-available
        // dialog.
        KioskApp.context().getIssueContentManager().downloadIssue(KioskApp.issue("iss1"));
        app.host.runUntil(h -> KioskApp.context().getIssueContentManager().getIssueState(KioskApp.issue("iss1")) == IssueState.CURRENT, KioskApp.TIMEOUT);
        search("magnolias");
        app.host.runUntil(h -> finished() && listed() == 2, KioskApp.TIMEOUT);

        clickResult(1);

        // peek gives the next started intent without removing it, so the reader can still start as
        // the host runs on.
        final Intent started = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertNotNull(app.host.screenText(), started);
        assertEquals(PurplePresenterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("pub1/iss1", started.getStringExtra("EXTRA_CONTENT_ID"));
        // A default of -1 makes a missing extra fail the check instead of reading as page 0.
        assertEquals(1, started.getIntExtra("EXTRA_INITIAL_PAGE", -1));
        assertTrue(app.host.screenText(), app.host.runUntil(h -> h.current() instanceof PurplePresenterActivity
                && h.screenText().contains("Tulips and magnolias bloom in the city gardens."), KioskApp.TIMEOUT));
    }

    private static boolean inKiosk(final String issueId) {
        // Checks every issue of every publication in the kiosk's current model.
        for (final Publication publication : KioskApp.manager().getKiosk().getPublications()) {
            for (final Issue issue : publication.getIssues()) {
                if (issueId.equals(issue.getIssueId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Types the phrase into the drawer's search field and submits it. */
    private void search(final String phrase) {
        final PurpleKioskActivity activity = app.host.find(PurpleKioskActivity.class);
        final SearchView searchView = (SearchView) activity.findViewById(ViewIds.edit_search_field);
        // The second argument submits the query, just as pressing search on the keyboard does.
        searchView.setQuery(phrase, true);
    }

    private KioskSearchFragment searchFragment() {
        final PurpleKioskActivity activity = app.host.find(PurpleKioskActivity.class);
        // Gives null while the kiosk activity is not present, so polls simply keep waiting.
        return activity == null ? null : find(activity.getSupportFragmentManager(), KioskSearchFragment.class);
    }

    /** The search has answered and its results are in the list. */
    private boolean finished() {
        final KioskSearchFragment fragment = searchFragment();
        // The checks run in this order, so the view is only asked for once the fragment and its
        // fields are there.
        return fragment != null && fragment.progressBar != null && fragment.progressBar.getVisibility() == View.GONE
                && fragment.resultsAdapter != null && fragment.getView().findViewById(ViewIds.container_retry).getVisibility() != View.VISIBLE;
    }

    private List<Object> results() {
        final List<Object> results = new ArrayList<>();
        final SearchResultsAdapter adapter = searchFragment().resultsAdapter;
        // The adapter mixes issue and page results, hence a list of Object that the tests cast per
        // position.
        for (int i = 0; i < adapter.getCount(); i++) {
            results.add(adapter.getItem(i));
        }
        return results;
    }

    /** The rows the result list shows. */
    private int listed() {
        final ListView list = (ListView) searchFragment().getView().findViewById(ViewIds.list_search_results);
        // getChildCount counts only the rows laid out on screen, not the adapter's items.
        return list.getChildCount();
    }

    private void clickResult(final int position) {
        final ListView list = (ListView) searchFragment().getView().findViewById(ViewIds.list_search_results);
        // List children cover only the visible rows, so the child index is the position minus the
        // first visible position; for example, position 1 with row 0 at the top is child 1.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
    }

    private KioskIssueNotAvailableDialog notAvailableDialog() {
        final KioskSearchFragment fragment = searchFragment();
        // The dialog lives in the search fragment's own child manager under its tag.
        final Fragment dialog = fragment == null ? null : fragment.getChildFragmentManager().findFragmentByTag(KioskIssueNotAvailableDialog.TAG);
        // isAdded leaves out a dialog instance that is no longer attached.
        return dialog instanceof KioskIssueNotAvailableDialog && dialog.isAdded() ? (KioskIssueNotAvailableDialog) dialog : null;
    }

    private static <T extends Fragment> T find(final FragmentManager manager, final Class<T> type) {
        for (final Fragment fragment : manager.getFragments()) {
            // Null entries and fragments not added are skipped, and the search is depth-first,
            // returning the first added match.
            if (fragment == null || !fragment.isAdded()) {
                continue;
            }
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            final T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }
}
