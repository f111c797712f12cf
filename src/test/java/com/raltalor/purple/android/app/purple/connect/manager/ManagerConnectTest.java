package com.raltalor.purple.android.app.purple.connect.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.connect.DownloadProgressDialogFragment;
import com.raltalor.purple.android.app.purple.connect.manager.model.PublicationEntry;
import com.raltalor.purple.android.app.purple.presenter.PurplePresenterActivity;
import com.raltalor.purple.android.content.ContentManager;
import com.raltalor.purple.android.content.DownloadState;
import com.raltalor.purple.android.kiosk.purple.model.SlashPathUtils;
import com.raltalor.purple.host.AppHost;
import com.raltalor.purple.stubs.server.StandInServer;

import java.io.File;

import org.apache.commons.io.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Manager connect from its deep link: the login against the stand-in's manager API, the account's
 * publications, the issues, the versions and the preview of a version.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerConnectTest {

    /**
     * Holds the edited copy of the server data; JUnit deletes it after each test.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private StandInServer server;

    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.fromProject().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginWithKnownUserListsItsPublications() {
        login("editor@purple.example", "violet-proof");

        // This account must list two publications.
        final boolean shown = host.runUntil(h -> publications() != null && publications().getAdapter() != null && publications().getCount() == 2, 20000);
        assertTrue(host.screenText(), shown);
        assertEquals("Purple Weekly", ((PublicationEntry) publications().getItemAtPosition(0)).getName());
        // getIssues returns the issue count as text.
        assertEquals("2", ((PublicationEntry) publications().getItemAtPosition(0)).getIssues());
    }

    @Test
    public void wrongPasswordShowsTheError() {
        login("editor@purple.example", "wrong");

        final ViewGroup error = (ViewGroup) host.current().findViewById(ViewIds.container_login_error);
        // Being visible is not enough: a nonzero height shows that the error has been laid out.
        assertTrue(host.runUntil(h -> error.getVisibility() == View.VISIBLE && error.getHeight() > 0, 20000));
        assertTrue(host.isShowing(PurpleManagerConnectActivity.class));
        // A wrong password shows the unknown entitlement error text.
        assertEquals(RuntimeEnvironment.getApplication().getString(PurpleResourceIds.entitlement_error_unknown),
                ((TextView) error.getChildAt(0)).getText().toString());
    }

    @Test
    public void versionIsDownloadedAndOpensInTheReader() {
        openIssues();
        click(ViewIds.list_issues, 0, ViewIds.btn_view_versions);
        assertTrue(host.runUntil(h -> rowCount(ViewIds.list_versions) == 2, 20000));
        // Row 1 of the two versions is version 2, as the checks below expect.
        click(ViewIds.list_versions, 1, ViewIds.btn_view_version);

        final Intent reader = host.runUntilStarted(PurplePresenterActivity.class, 30000);
        assertNotNull(host.screenText(), reader);
        assertEquals("miss1", SlashPathUtils.suffix(reader.getStringExtra("EXTRA_CONTENT_ID")));
        assertEquals(2, reader.getIntExtra("EXTRA_CONTENT_VERSION", 0));
        // Version 2 must have finished downloading before the reader is started.
        assertEquals(DownloadState.FINISHED, contentManager().getDownloadState(reader.getStringExtra("EXTRA_CONTENT_ID"), 2));
        host.start(reader);
        final boolean shown = host.runUntil(h -> h.screenText().contains("Welcome to the spring issue"), 20000);
        assertTrue(host.screenText(), shown);
    }

    @Test
    public void workspaceOpensItsCurrentStateInTheWorkspacePresenter() {
        openIssues();
        click(ViewIds.list_issues, 0, ViewIds.btn_open_workspace);
        // Needs two rows and a laid-out list before the current version container is read.
        final boolean listed = host.runUntil(h -> rowCount(ViewIds.list_workspace) == 2
                && h.current().findViewById(ViewIds.list_workspace).getHeight() > 0, 20000);
        assertTrue(host.screenText(), listed);
        assertEquals(View.VISIBLE, host.current().findViewById(ViewIds.container_workspace_current_version).getVisibility());
        host.current().findViewById(ViewIds.btn_view_workspace_current_version).performClick();

        final Intent reader = host.runUntilStarted(PurplePresenterActivity.class, 30000);
        assertNotNull(host.screenText(), reader);
        assertEquals("miss1", SlashPathUtils.suffix(reader.getStringExtra("EXTRA_CONTENT_ID")));
        // The workspace opens in WorkspacePresenter rather than the default presenter.
        assertEquals("WorkspacePresenter", reader.getStringExtra("EXTRA_CONTENT_PRESENTER"));
        // The workspace state is downloaded under version 0.
        assertEquals(DownloadState.FINISHED, contentManager().getDownloadState(reader.getStringExtra("EXTRA_CONTENT_ID"), 0));
        host.start(reader);
        final boolean shown = host.runUntil(h -> h.screenText().contains("Welcome to the spring issue")
                && h.current().findViewById(ViewIds.menu_workspace_presenter_page_status) != null, 20000);
        assertTrue(host.screenText(), shown);
    }

    @Test
    public void versionWithoutContentExplainsItselfInsteadOfDownloading() {
        login("editor@purple.example", "violet-proof");
        assertTrue(host.runUntil(h -> rowCount(ViewIds.list_publications) == 2, 20000));
        click(ViewIds.list_publications, 1, ViewIds.btn_view_issues);
        assertTrue(host.runUntil(h -> rowCount(ViewIds.list_issues) == 1, 20000));
        click(ViewIds.list_issues, 0, ViewIds.btn_view_versions);
        assertTrue(host.runUntil(h -> rowCount(ViewIds.list_versions) == 1, 20000));
        click(ViewIds.list_versions, 0, ViewIds.btn_view_version);

        // The second publication's only version has no content, so the empty-content dialog
        // appears in the fragment's child manager and the download dialog does not.
        assertTrue(host.runUntil(h -> shownFragment().getChildFragmentManager().findFragmentByTag(PurpleManagerEmptyContentDialogFragment.TAG) != null, 20000));
        assertNull(shownFragment().getChildFragmentManager().findFragmentByTag(DownloadProgressDialogFragment.TAG));
    }

    @Test
    public void versionWithoutCreationDateIsListedWithoutADate() throws Exception {
        // The manager API leaves out the creation date of the second publication's version.
        final File data = folder.newFolder("data");
        // Copies the server's data so the edit leaves the project's files untouched.
        FileUtils.copyDirectory(server.dataFolder(), data);
        final File manager = new File(data, "manager.json");
        // Removes the created field only where the text matches this exact fragment, spacing
        // included; if the text differs, replace changes nothing.
        FileUtils.writeStringToFile(manager, FileUtils.readFileToString(manager, "UTF-8")
                .replace("\"number\": 1, \"created\": \"2016-11-10\", ", "\"number\": 1, "), "UTF-8");
        // Restarts the server on the edited copy; tearDown then stops this new server.
        server.stop();
        server = new StandInServer(data).start();

        login("editor@purple.example", "violet-proof");
        assertTrue(host.runUntil(h -> rowCount(ViewIds.list_publications) == 2, 20000));
        click(ViewIds.list_publications, 1, ViewIds.btn_view_issues);
        assertTrue(host.runUntil(h -> rowCount(ViewIds.list_issues) == 1, 20000));
        click(ViewIds.list_issues, 0, ViewIds.btn_view_versions);
        assertTrue(host.runUntil(h -> rowCount(ViewIds.list_versions) == 1 && ((ListView) h.current().findViewById(ViewIds.list_versions)).getChildCount() == 1, 20000));
        final View row = ((ListView) host.current().findViewById(ViewIds.list_versions)).getChildAt(0);
        assertEquals("1", ((TextView) row.findViewById(ViewIds.txt_version_number)).getText().toString());
        // A missing creation date shows as empty text.
        assertEquals("", ((TextView) row.findViewById(ViewIds.txt_version_date)).getText().toString());
    }

    private Fragment shownFragment() {
        return ((PurpleManagerConnectActivity) host.current()).getSupportFragmentManager().findFragmentById(ViewIds.container);
    }

    private void openIssues() {
        login("editor@purple.example", "violet-proof");
        assertTrue(host.runUntil(h -> rowCount(ViewIds.list_publications) == 2, 20000));
        click(ViewIds.list_publications, 0, ViewIds.btn_view_issues);
        assertTrue(host.runUntil(h -> rowCount(ViewIds.list_issues) == 2, 20000));
    }

    private ContentManager contentManager() {
        final Fragment shown = ((PurpleManagerConnectActivity) host.current()).getSupportFragmentManager().findFragmentById(ViewIds.container);
        // The versions test and the workspace test read the manager from different fragments; any
        // other fragment in the container makes the cast throw.
        return shown instanceof PurpleManagerWorkspaceFragment ? ((PurpleManagerWorkspaceFragment) shown).contentManager
                : ((PurpleManagerIssueVersionsFragment) shown).contentManager;
    }

    private void login(final String email, final String password) {
        host.start(AppHost.deepLink("purple://app/manager/connect/open"));
        // Waits for the login button, because the form is filled in right after this.
        assertTrue(host.runUntil(h -> h.isShowing(PurpleManagerConnectActivity.class) && h.current().findViewById(ViewIds.btn_login) != null, 20000));
        ((EditText) host.current().findViewById(ViewIds.edit_email)).setText(email);
        ((EditText) host.current().findViewById(ViewIds.edit_password)).setText(password);
        host.current().findViewById(ViewIds.btn_login).performClick();
    }

    private int rowCount(final int listId) {
        final View list = host.current() == null ? null : host.current().findViewById(listId);
        // Returns -1 while there is no list or adapter, so a wait for a count such as 2 only
        // matches once data has arrived.
        return list instanceof ListView && ((ListView) list).getAdapter() != null ? ((ListView) list).getAdapter().getCount() : -1;
    }

    /**
     * row is an index among laid-out children, not an adapter position.
     */
    private void click(final int listId, final int row, final int buttonId) {
        ((ListView) host.current().findViewById(listId)).getChildAt(row).findViewById(buttonId).performClick();
    }

    private ListView publications() {
        // Null when no activity is showing.
        return host.current() == null ? null : (ListView) host.current().findViewById(ViewIds.list_publications);
    }
}
