/*
 * Handles the server's reply to a note deletion by dropping the note from the fragment's note list
 * and its adapter, then refreshing the list once the stream completes. The response content is not
 * inspected, so any emitted value counts as success. Errors are only logged and leave the note in
 * place.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import com.raltalor.purple.android.app.purple.connect.manager.model.NoteEntry;

import retrofit2.Response;

import rx.Subscriber;

/**
 * Subscriber to note deletion.
 */
class NoteDeleteSubscriber extends Subscriber<Response> {
    /**
     * Parent fragment.
     */
    private final PurpleManagerNoteFragment fragment;

    /**
     * Note entry.
     */
    private final NoteEntry entry;

    /**
     * Constructs a new <code>NoteDeleteSubscriber</code> instance.
     *
     * @param fragment parent fragment
     * @param entry    note to be deleted
     */
    NoteDeleteSubscriber(PurpleManagerNoteFragment fragment, NoteEntry entry) {
        this.fragment = fragment;
        this.entry = entry;
    }

    @Override
    public void onNext(Response response) {
        removeNote(response);
    }

    @Override
    public void onCompleted() {
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        PurpleManagerNoteFragment.logger.error("Could not delete the note: {}", e.getMessage(), e);
    }

    public void removeNote(Response response) {
        // Both the backing list and the adapter are updated so they stay in step. Each remove
        // finds the entry through NoteEntry equality.
        fragment.notes.remove(entry);
        fragment.adapter.remove(entry);
    }
}
