/*
 * Fragment that lists the notes of one issue page and lets the user create, edit and delete them.
 * It uses the same hook order as the attachment fragment, and also wires a new-note button on
 * first activity creation. Dialog results are routed by dialog type. A positive result from the
 * create-and-edit dialog updates a note when that dialog is editing and creates one otherwise. A
 * positive result from the delete dialog deletes the note stored in the dialog's arguments. Each
 * backend call runs on the io scheduler and reports to its own subscriber on the main thread. The
 * list is saved under "state_notes".
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.connect.manager.ManagerBackendAPI;
import com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerCreateAndEditNoteDialogFragment;
import com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerDeleteDialogFragment;
import com.raltalor.purple.android.app.purple.connect.manager.model.NoteEntry;
import com.raltalor.purple.android.commons.OnDialogFragmentListener;
import com.raltalor.purple.android.commons.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.android.schedulers.AndroidSchedulers;

public class PurpleManagerNoteFragment extends PurpleManagerContentFragment implements OnDialogFragmentListener {

	static final Logger logger = LoggerFactory.getLogger(PurpleManagerNoteFragment.class);

    private TextView titleView;

    private TextView numberView;

    /**
     * Looked up in initViews; its click listener is set only once, in onFirstActivityCreated.
     */
    private Button newNoteButton;

	ListView listView;

    @Inject
    ManagerBackendAPI backendApi;

    /**
     * Unlike the attachment adapter, it receives only the activity and the child fragment manager.
     */
    NoteListAdapter adapter;

    /**
     * Non-null only after a restore; bindData and saveContentState both check it.
     */
    List<NoteEntry> notes;

    public static PurpleManagerNoteFragment newInstance(String sessionId, String issueId, String issuePageId, String issuePageTitle, int issuePageNumber, int issueTotalPages) {
        Bundle args = createArguments(sessionId, issueId, issuePageId, issuePageTitle, issuePageNumber, issueTotalPages);

        PurpleManagerNoteFragment fragment = new PurpleManagerNoteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_purple_manager_notes, container, false);
    }

    @Override
    protected void initViews(View view) {
        titleView = ViewUtils.findView(view, ViewIds.txt_note_page_title);
        numberView = ViewUtils.findView(view, ViewIds.txt_note_page_number);
        newNoteButton = ViewUtils.findView(view, ViewIds.btn_new_note);
        listView = ViewUtils.findView(view, ViewIds.list_issue_page_notes);
        emptyView = ViewUtils.findView(view, ViewIds.emptyElement);
        listView.setEmptyView(emptyView);
        emptyView.setVisibility(View.GONE);
        progressBar = ViewUtils.findView(view, ViewIds.progress_list_loading);
    }

    @Override
    protected void bindData() {
        titleView.setText(getString(PurpleResourceIds.manager_connect_notes_title_android, issuePageTitle));
        // Shows the page plus one; for example, stored 2 of 7 passes 3 and 7.
        numberView.setText(getString(PurpleResourceIds.manager_connect_number_of_pages_android, issuePageNumber + 1, issueTotalPages));
        // With no list yet the ListView stays without an adapter, so neither rows nor the empty
        // view show.
        if (notes != null) {
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onFirstActivityCreated(Bundle savedInstanceState) {
        // super runs first, so the adapter, restore and load are already underway before the
        // listener is set.
        super.onFirstActivityCreated(savedInstanceState);
        bindListeners();
    }

    @Override
    protected void saveState(Bundle savedInstanceState) {

    }

    @Override
    protected void onReleaseViews() {
        // Drops the view references so the destroyed hierarchy can be collected while the fragment
        // lives on.
        titleView = null;
        numberView = null;
        newNoteButton = null;
        listView = null;
        emptyView = null;
        progressBar = null;
    }

    @Override
    public void onDialogResult(DialogFragment dialog, @OnDialogFragmentListener.DialogResult int result) {
        // The nested check keeps a non-positive result from the create-and-edit dialog out of the
        // delete branch.
        if (dialog instanceof PurpleManagerCreateAndEditNoteDialogFragment) {
            if (result == DialogInterface.BUTTON_POSITIVE) {
                // The same dialog serves both cases; isEditing decides whether the entered text
                // replaces an existing note or becomes a new one.
                if (((PurpleManagerCreateAndEditNoteDialogFragment) dialog).isEditing()) {
                    updateNote(dialog);
                } else {
                    createNote(dialog);
                }
            }
        } else if (dialog instanceof PurpleManagerDeleteDialogFragment && result == DialogInterface.BUTTON_POSITIVE) {
            deleteNote(dialog);
        }
    }

    @Override
    protected void createAdapter() {
        adapter = new NoteListAdapter(getActivity(), getChildFragmentManager());
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // Runs right after createAdapter, so addAll has an adapter; on a first creation the bundle
        // is null and nothing is restored.
        if (savedInstanceState != null && savedInstanceState.containsKey("state_notes")) {
            notes = savedInstanceState.getParcelableArrayList("state_notes");
            adapter.addAll(notes);
        }
    }

    @Override
    protected void loadData() {
        // Kept in the shared composite so onDestroy cancels it.
        subscriptions.add(backendApi.getPageNotes(sessionId, issueId, "", issuePage)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoteListSubscriber(this)));
    }

    @Override
    protected void saveContentState(Bundle outState) {
        if (notes != null) {
            // putParcelableArrayList needs an ArrayList, so the list is copied into one.
            outState.putParcelableArrayList("state_notes", new ArrayList<>(notes));
        }
    }

    private void bindListeners() {
        // The listener is built from this fragment.
        newNoteButton.setOnClickListener(NoteClickListener.create(this));
    }

    void onNewNoteClicked(View view) {
        // The dialog is shown in the child fragment manager under its TAG, without an entry to
        // edit.
        DialogFragment dialog = PurpleManagerCreateAndEditNoteDialogFragment.newInstance();
        dialog.show(getChildFragmentManager(), PurpleManagerCreateAndEditNoteDialogFragment.TAG);
    }

    private void createNote(DialogFragment dialog) {
        // The text typed into the dialog becomes the body of the new note for this page.
        String newNoteText = ((PurpleManagerCreateAndEditNoteDialogFragment) dialog).getEnteredText();
        backendApi.createNewPageNote(sessionId, issueId, newNoteText, "", issuePage)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoteSaveSubscriber(this));
    }

    private void updateNote(DialogFragment dialog) {
        String updatedNote = ((PurpleManagerCreateAndEditNoteDialogFragment) dialog).getEnteredText();
        // Both the note's original text and the edited text go to the backend.
        String note = ((PurpleManagerCreateAndEditNoteDialogFragment) dialog).getEntryText();
        backendApi.updatePageNote(sessionId, issueId, note, updatedNote, issuePage)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoteUpdatedSubscriber(this));
    }

    private void deleteNote(DialogFragment dialog) {
        Bundle arguments = dialog.getArguments();
        // The dialog carries the entry under "note_entry"; the note is deleted by its id, and the
        // subscriber gets the same entry.
        final NoteEntry entry = arguments.getParcelable("note_entry");
        backendApi.deleteNote(sessionId, issueId, entry.getId())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NoteDeleteSubscriber(this, entry));
    }

}
