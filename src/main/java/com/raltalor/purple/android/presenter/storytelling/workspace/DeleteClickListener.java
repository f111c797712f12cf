/*
 * Opens a delete confirmation dialog for one note when its delete button is clicked. The note is
 * stored in the dialog's arguments so the handler of the confirmation can tell which note to
 * remove. The dialog is shown on the fragment manager held by the row's view holder.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import android.view.View;

import com.raltalor.purple.android.app.purple.StringIds;
import com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerDeleteDialogFragment;
import com.raltalor.purple.android.app.purple.connect.manager.model.NoteEntry;

class DeleteClickListener implements View.OnClickListener {
    final NoteViewHolder holder;
    final NoteEntry entry;

    DeleteClickListener(NoteViewHolder holder, NoteEntry entry) {
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        PurpleManagerDeleteDialogFragment dialogFragment = PurpleManagerDeleteDialogFragment.newInstance(holder.itemView.getContext().getString(StringIds.manager_connect_notes_delete_message_android));
        // The "note_entry" key must match the key the confirmation's consumer reads the note back
        // with.
        dialogFragment.getArguments().putParcelable("note_entry", entry);
        dialogFragment.show(holder.fragmentManager, PurpleManagerDeleteDialogFragment.TAG);
    }
}
