/*
 * Applies a newly saved note to the note screen: the emitted note is appended to the fragment's
 * list and to the adapter, and completion refreshes the list view. An error is only logged.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import com.raltalor.purple.android.app.purple.connect.manager.model.NoteEntry;

import rx.Subscriber;

/**
 * Save a new note to a page.
 */
class NoteSaveSubscriber extends Subscriber<NoteEntry> {

    final PurpleManagerNoteFragment fragment;

    NoteSaveSubscriber(PurpleManagerNoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onNext(NoteEntry noteEntry) {
        addNote(noteEntry);
    }

    @Override public void onCompleted() {
        fragment.adapter.notifyDataSetChanged();
    }

    @Override public void onError(Throwable throwable) {
        PurpleManagerNoteFragment.logger.error("Could not save the new note: {}", throwable.getMessage(), throwable);
    }

    public void addNote(NoteEntry noteEntry) {
        // Needs fragment.notes to be non-null.
        fragment.notes.add(noteEntry);
        fragment.adapter.add(noteEntry);
    }
}
