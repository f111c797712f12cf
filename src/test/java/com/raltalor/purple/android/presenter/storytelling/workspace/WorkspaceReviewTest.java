/*
 * Logs in through the manager connect deep link, walks from publications to issues to the
 * workspace list, and opens the current workspace version in the presenter. From there each test
 * works with notes, page status, attachments or a page locked by another user. Every test starts a
 * fresh local server from the project data and calls openWorkspace. All waiting polls
 * host.runUntil. Helpers look fragments up again on each call, and the note dialogs are found by
 * tag in the notes fragment's child fragment manager.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerCreateAndEditNoteDialogFragment;
import com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerDeleteDialogFragment;
import com.raltalor.purple.android.app.purple.connect.manager.model.NoteEntry;
import com.raltalor.purple.android.app.purple.presenter.PurplePresenterActivity;
import com.raltalor.purple.host.AppHost;
import com.raltalor.purple.stubs.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Workspace review from manager connect's deep link: the current workspace of an issue opens in
 * the workspace presenter, whose notes, attachments and page status go to the stand-in's manager
 * API.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceReviewTest {

    private StandInServer server;

    private final AppHost host = new AppHost();

    @Before
    public void setUp() throws Exception {
        // A new server per test, so the changes one test makes to notes or attachments are not
        // seen by the next.
        server = StandInServer.fromProject().start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void noteIsCreatedEditedAndDeleted() {
        openWorkspace();
        shadowOf(host.current()).clickMenuItem(ViewIds.menu_workspace_presenter_notes);
        // The notes fragment appears in the workspace's container, and the test expects exactly
        // one existing note once the list has loaded.
        assertTrue(host.runUntil(h -> notes() != null && notes().notes != null && notes().notes.size() == 1, 20000));
        // The label shows the current page against the total page count.
        assertEquals("Page 1 of 2", ((TextView) notes().getView().findViewById(ViewIds.txt_note_page_number)).getText().toString());

        notes().getView().findViewById(ViewIds.btn_new_note).performClick();
        save(PurpleManagerCreateAndEditNoteDialogFragment.TAG, "Headline one line shorter, please.");
        // The new note is expected to be appended, which is why it is read at adapter position 1
        // behind the existing note.
        assertTrue(host.runUntil(h -> notes().notes.size() == 2, 20000));
        assertEquals("Headline one line shorter, please.", notes().adapter.getItem(1).getContent());

        // Editing the same row replaces its content instead of adding a third note.
        row(1).findViewById(ViewIds.btn_edit_note).performClick();
        save(PurpleManagerCreateAndEditNoteDialogFragment.TAG, "Headline fits now.");
        assertTrue(host.runUntil(h -> "Headline fits now.".equals(notes().adapter.getItem(1).getContent()), 20000));

        // The id is captured before deletion so the remaining notes can be checked against it.
        final String id = notes().adapter.getItem(1).getId();
        row(1).findViewById(ViewIds.btn_delete_note).performClick();
        confirm(PurpleManagerDeleteDialogFragment.TAG);
        assertTrue(host.runUntil(h -> notes().adapter.getCount() == 1, 20000));
        for (final NoteEntry note : notes().notes) {
            assertFalse(id.equals(note.getId()));
        }
    }

    @Test
    public void pageIsApproved() {
        openWorkspace();
        assertEquals(WorkspacePresenterPageStatus.FREE, workspace().pageStatusSpinner.getSelectedItem());
        // The selection is changed only after the selected status view has been laid out with a
        // non-zero height.
        assertTrue(host.runUntil(h -> workspace().pageStatusSpinner.getSelectedView().findViewById(ViewIds.workspace_page_status_text).getHeight() > 0, 5000));

        // The spinner is driven by adapter position, so APPROVED is looked up through the adapter
        // instead of using a fixed index.
        workspace().pageStatusSpinner.setSelection(workspace().pageStatusAdapter.getPosition(WorkspacePresenterPageStatus.APPROVED));

        // Once approved, the status adapter is expected to offer exactly two entries.
        assertTrue(host.runUntil(h -> workspace().workspacePage != null && WorkspacePresenterPageStatus.APPROVED == workspace().pageStatusSpinner.getSelectedItem()
                && workspace().pageStatusAdapter.getCount() == 2, 20000));
    }

    @Test
    public void attachmentOpensAndIsDeleted() {
        openWorkspace();
        shadowOf(host.current()).clickMenuItem(ViewIds.menu_workspace_presenter_attachments);
        assertTrue(host.runUntil(h -> attachments() != null && attachments().attachments != null && attachments().adapter.getCount() == 1, 20000));
        // Child 0 is the first visible row, which is the only attachment once the count is 1.
        final View row = attachments().listView.getChildAt(0);

        row.findViewById(ViewIds.btn_view_attachment).performClick();
        // The host records intents that leave the app; opening the attachment must produce one.
        assertTrue(host.runUntil(h -> !h.externalIntents().isEmpty(), 20000));
        final Intent view = host.externalIntents().get(0);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        assertEquals("cover-brief.txt", view.getData().getQueryParameter("name"));

        row.findViewById(ViewIds.btn_delete_attachment).performClick();
        // The delete confirmation lives in the attachment fragment's child manager, so the
        // notes-based dialog helper cannot be used here.
        assertTrue(host.runUntil(h -> attachments().getChildFragmentManager().findFragmentByTag(PurpleManagerDeleteDialogFragment.TAG) != null, 10000));
        final DialogFragment confirm = (DialogFragment) attachments().getChildFragmentManager().findFragmentByTag(PurpleManagerDeleteDialogFragment.TAG);
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.runUntil(h -> attachments().adapter.getCount() == 0, 20000));
    }

    @Test
    public void pageLockedBySomeoneElseOffersNoStatusChange() {
        openWorkspace();
        ((ViewPager) workspace().getView().findViewById(ViewIds.pager_storytelling_pages)).setCurrentItem(1);

        // The second page is expected to be locked, so the adapter narrows to the single LOCKED
        // entry and no other status can be picked.
        assertTrue(host.runUntil(h -> workspace().workspacePage != null && "locked".equals(workspace().workspacePage.getStatus())
                && workspace().pageStatusAdapter.getCount() == 1
                && WorkspacePresenterPageStatus.LOCKED == workspace().pageStatusSpinner.getSelectedItem(), 20000));
        // The lock holder reported by the server is exposed on the workspace page.
        assertEquals("designer@purple.example", workspace().workspacePage.getLockedBy());
    }

    private PurpleManagerAttachmentFragment attachments() {
        return workspace() == null ? null : (PurpleManagerAttachmentFragment) workspace().getChildFragmentManager().findFragmentById(ViewIds.container_fragment);
    }

    /**
     * Each wait checks that the previous screen has loaded: the login form, two publications, two
     * issues, then two workspace entries; the first row is chosen at each list.
     */
    private void openWorkspace() {
        host.start(AppHost.deepLink("purple://app/manager/connect/open"));
        assertTrue(host.runUntil(h -> h.current().findViewById(ViewIds.btn_login) != null, 20000));
        ((EditText) host.current().findViewById(ViewIds.edit_email)).setText("editor@purple.example");
        ((EditText) host.current().findViewById(ViewIds.edit_password)).setText("violet-proof");
        host.current().findViewById(ViewIds.btn_login).performClick();
        assertTrue(host.runUntil(h -> count(ViewIds.list_publications) == 2, 20000));
        click(ViewIds.list_publications, 0, ViewIds.btn_view_issues);
        assertTrue(host.runUntil(h -> count(ViewIds.list_issues) == 2, 20000));
        click(ViewIds.list_issues, 0, ViewIds.btn_open_workspace);
        assertTrue(host.runUntil(h -> count(ViewIds.list_workspace) == 2, 20000));
        host.current().findViewById(ViewIds.btn_view_workspace_current_version).performClick();
        final boolean opened = host.runUntil(h -> h.isShowing(PurplePresenterActivity.class) && workspace() != null
                && workspace().workspacePage != null && workspace().pageStatusSpinner.getAdapter() != null, 30000);
        // On failure the current screen text becomes the assertion message.
        assertTrue(host.screenText(), opened);
    }

    /**
     * Casts the current activity, so it is called only when the presenter is showing; the && in
     * openWorkspace's poll ensures that order.
     */
    private WorkspacePresenterFragment workspace() {
        return find(((PurplePresenterActivity) host.current()).getSupportFragmentManager(), WorkspacePresenterFragment.class);
    }

    private PurpleManagerNoteFragment notes() {
        return workspace() == null ? null : (PurpleManagerNoteFragment) workspace().getChildFragmentManager().findFragmentById(ViewIds.container_fragment);
    }

    /**
     * ListView children cover only the visible rows, so the adapter position is offset by the
     * first visible position; with the list at the top, position 1 maps to child 1.
     */
    private View row(final int position) {
        final ListView list = notes().listView;
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Types the text into the note dialog and saves it. */
    private void save(final String tag, final String text) {
        // Waits for the note dialog, fills its text field, then saves through confirm.
        assertTrue(host.runUntil(h -> dialog(tag) != null, 10000));
        ((EditText) dialog(tag).getDialog().findViewById(ViewIds.edit_issue_page_note_note)).setText(text);
        confirm(tag);
    }

    /**
     * Waiting until the tagged fragment is gone ensures the next step cannot pick up the closing
     * dialog.
     */
    private void confirm(final String tag) {
        assertTrue(host.runUntil(h -> dialog(tag) != null, 10000));
        ((AlertDialog) dialog(tag).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.runUntil(h -> dialog(tag) == null, 10000));
    }

    private DialogFragment dialog(final String tag) {
        return (DialogFragment) notes().getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Returns -1 while the view is absent, is not a ListView or has no adapter, so a poll such as
     * "== 2" stays false until the list is bound.
     */
    private int count(final int listId) {
        final View list = host.current().findViewById(listId);
        return list instanceof ListView && ((ListView) list).getAdapter() != null ? ((ListView) list).getAdapter().getCount() : -1;
    }

    /**
     * row counts visible children, which matches adapter rows only while the list is scrolled to
     * the top.
     */
    private void click(final int listId, final int row, final int buttonId) {
        ((ListView) host.current().findViewById(listId)).getChildAt(row).findViewById(buttonId).performClick();
    }

    /**
     * Depth-first search that skips null entries in the fragment list and descends only into
     * fragments attached to a host; the first match wins.
     */
    private static <T> T find(final FragmentManager manager, final Class<T> type) {
        for (final Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            if (fragment != null && fragment.getHost() != null) {
                final T child = find(fragment.getChildFragmentManager(), type);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }
}
