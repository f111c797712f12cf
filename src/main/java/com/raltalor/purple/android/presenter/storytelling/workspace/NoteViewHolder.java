/*
 * Binds one note into a list row. It stripes the row background by position, prints the creation
 * time in a fixed day.month.year / hour:minute pattern and shows the note text. It also wires the
 * edit and delete buttons. Edit opens the create-and-edit dialog for the note, and delete goes
 * through DeleteClickListener. Both dialogs are shown on the fragment manager the adapter passed
 * in.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.Color2;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.connect.manager.PurpleManagerCreateAndEditNoteDialogFragment;
import com.raltalor.purple.android.app.purple.connect.manager.model.NoteEntry;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.view.ViewUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class NoteViewHolder extends ViewHolder<NoteEntry> {
    /**
     * Package-visible so DeleteClickListener can show its dialog on it.
     */
    final FragmentManager fragmentManager;

    private final TextView dateView;
    private final TextView contentView;

    private final ImageButton editButton;
    private final ImageButton deleteButton;

    protected NoteViewHolder(View view, FragmentManager fragmentManager) {
        super(view);
        this.fragmentManager = fragmentManager;
        dateView = ViewUtils.findView(view, ViewIds.txt_note_creation_date);
        contentView = ViewUtils.findView(view, ViewIds.txt_note_content);
        editButton = ViewUtils.findView(view, ViewIds.btn_edit_note);
        deleteButton = ViewUtils.findView(view, ViewIds.btn_delete_note);
    }

    @Override
    public void bind(NoteEntry note, int position) {
        // Even positions get gray and odd ones white, so rows 0, 1 and 2 come out gray, white,
        // gray.
        if (position % 2 == 0) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), Color2.gray_80));
        } else {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), Color2.white));
        }

        // getCreatedAt is treated as epoch milliseconds. SimpleDateFormat renders it in the
        // device's default time zone, with the German locale and this fixed pattern.
        DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy / HH:mm", Locale.GERMAN);
        dateView.setText(dateFormat.format(new Date(note.getCreatedAt())));
        contentView.setText(note.getContent());
        // Both listeners are set on each bind so the buttons act on the note currently bound to
        // this row; the lambda captures that note.
        editButton.setOnClickListener(view -> showEditDialog(note, view));
        deleteButton.setOnClickListener(new DeleteClickListener(this, note));

    }

    void showEditDialog(NoteEntry note, View view) {
        PurpleManagerCreateAndEditNoteDialogFragment.newInstance(note).show(fragmentManager, PurpleManagerCreateAndEditNoteDialogFragment.TAG);
    }
}
