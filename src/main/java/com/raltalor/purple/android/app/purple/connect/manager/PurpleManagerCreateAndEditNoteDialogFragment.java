/*
 * Shows an alert dialog for writing a note, in one of two modes chosen by whether a note entry was
 * passed to the factory. With an entry, the dialog opens in edit mode with the entry's text filled
 * in and an edit title. Without one, it opens empty with a new-note title. Cancel cancels the
 * dialog and Save dismisses it, so a caller listening to the dialog can tell the two outcomes
 * apart. The caller then reads the typed text, the entry id and the mode through the public
 * getters. When the dialog starts, its title and title divider are tinted purple.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.Color2;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.connect.manager.model.NoteEntry;
import com.raltalor.purple.android.commons.PurpleBaseDialogFragment;
import com.raltalor.purple.android.commons.view.ViewUtils;

public class PurpleManagerCreateAndEditNoteDialogFragment extends PurpleBaseDialogFragment {

    public static final String TAG = PurpleManagerCreateAndEditNoteDialogFragment.class.getSimpleName();

    private EditText noteText;
    private NoteEntry noteEntry;

    /**
     * Create mode: no arguments are set, so onCreateDialog finds no entry and isEditing() returns
     * false.
     */
    public static PurpleManagerCreateAndEditNoteDialogFragment newInstance() {
        return new PurpleManagerCreateAndEditNoteDialogFragment();
    }

    public static PurpleManagerCreateAndEditNoteDialogFragment newInstance(NoteEntry entry) {
        final PurpleManagerCreateAndEditNoteDialogFragment dialog = new PurpleManagerCreateAndEditNoteDialogFragment();
        final Bundle args = new Bundle();
        // The entry travels in the arguments bundle, so it comes back with the fragment after
        // recreation and is read again in onCreateDialog.
        args.putParcelable("note_entry", entry);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View view = inflater.inflate(LayoutIds.fragment_purple_manager_note_content, null, false);

        // noteText is assigned only here, so getEnteredText() must not be called before the dialog
        // has been created.
        noteText = ViewUtils.findView(view, ViewIds.edit_issue_page_note_note);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            noteEntry = arguments.getParcelable("note_entry");
        }

        final android.support.v7.app.AlertDialog dialog;
        // The mode is decided each time the dialog is built; a non-null entry both fills the field
        // and selects the edit title.
        if (noteEntry != null)
        {
            noteText.setText(noteEntry.getContent());
            dialog = new android.support.v7.app.AlertDialog.Builder(getActivity()).setView(view).setTitle(PurpleResourceIds.manager_connect_notes_edit_note_android).setNegativeButton(PurpleResourceIds.cancel, (dialogInterface, which) -> dialogInterface.cancel()).setPositiveButton(PurpleResourceIds.save, (dialogInterface, which) -> dialogInterface.dismiss())
                .create();
        }
        else
        {
            dialog = new android.support.v7.app.AlertDialog.Builder(getActivity()).setView(view).setTitle(PurpleResourceIds.manager_connect_notes_new_note_android).setNegativeButton(PurpleResourceIds.cancel, (dialogInterface, which) -> dialogInterface.cancel())
                .setPositiveButton(PurpleResourceIds.save, (dialogInterface, which) -> dialogInterface.dismiss()).create();
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        final Resources resources = getResources();

        // Both views are looked up by platform id names at runtime and the lookup may find
        // nothing, so each one is tinted only when it is found.
        final TextView alertTitle = ViewUtils.findView(getDialog(), resources.getIdentifier("alertTitle", "id", "android"));
        if (alertTitle != null) {
            alertTitle.setTextColor(ContextCompat.getColor(getContext(), Color2.purple));
        }

        final View titleDivider = ViewUtils.findView(getDialog(), resources.getIdentifier("titleDivider", "id", "android"));
        if (titleDivider != null) {
            titleDivider.setBackgroundColor(ContextCompat.getColor(getContext(), Color2.purple));
        }
    }

    /**
     * Cancel button in edit mode: cancels, so the edit is dropped.
     */
    static void onNegativeClicked(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Save button in edit mode: dismisses, so the caller stores the edited text.
     */
    static void onEditClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Cancel button in create mode: cancels, so no note is created.
     */
    static void onNeutralClicked(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Save button in create mode: dismisses, so the caller creates the note.
     */
    static void onPositiveClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public String getEnteredText() {
        return noteText.getText().toString();
    }

    /**
     * Returns the entry's id, not its text; call only when isEditing() is true, because noteEntry
     * is null in create mode.
     */
    public String getEntryText() {
        return noteEntry.getId();
    }

    public boolean isEditing(){
        return  noteEntry != null;
    }
}
