/*
 * Fills the note screen from the page's note list. Each emitted list replaces both the fragment's
 * copy and the adapter contents, and completion hides the progress bar and sets the adapter on the
 * list view. An error is only logged, so the progress bar stays visible.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import android.view.View;

import com.raltalor.purple.android.app.purple.connect.manager.model.NoteEntry;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Retrieve the list of notes for a workspace page.
 */
class NoteListSubscriber extends Subscriber<List<NoteEntry>> {

    final PurpleManagerNoteFragment fragment;

    NoteListSubscriber(PurpleManagerNoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onNext(List<NoteEntry> attachmentEntries) {
        setNotes(attachmentEntries);
    }

    @Override public void onCompleted() {
        fragment.progressBar.setVisibility(View.GONE);

        fragment.listView.setAdapter(fragment.adapter);
    }

    @Override public void onError(Throwable throwable) {
        PurpleManagerNoteFragment.logger.error("Could not load notes of page: {}", throwable.getMessage(), throwable);
    }

    public void setNotes(List<NoteEntry> noteEntries) {
        fragment.adapter.clear();
        // The copy gives the fragment its own list, which NoteSaveSubscriber later appends to.
        fragment.notes = new ArrayList<>(noteEntries);
        fragment.adapter.addAll(fragment.notes);
    }
}
