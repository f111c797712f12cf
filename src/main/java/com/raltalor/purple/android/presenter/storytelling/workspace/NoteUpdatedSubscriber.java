/*
 * Applies an edited note returned by the server to the fragment's list. The note whose id matches
 * is replaced in place. The adapter is then cleared and refilled from that list, and a data-set
 * notification is sent when the stream completes.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import com.raltalor.purple.android.app.purple.connect.manager.model.NoteEntry;

import rx.Subscriber;

/**
 * Subscriber to note updates.
 */
class NoteUpdatedSubscriber extends Subscriber<NoteEntry> {
    /**
     * Parent fragment.
     */
    private final PurpleManagerNoteFragment fragment;

    /**
     * Constructs a new <code>NoteUpdatedSubscriber</code> instance.
     *
     * @param fragment parent fragment
     */
    NoteUpdatedSubscriber(PurpleManagerNoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(NoteEntry note) {
        updateNote(note);
    }

    @Override
    public void onCompleted() {
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Throwable e) {
        PurpleManagerNoteFragment.logger.error("Could not update the note: {}", e.getMessage(), e);
    }

    public void updateNote(NoteEntry note) {
        for (NoteEntry oldNote : fragment.notes) {
            // Matches on id rather than equality because the edited note arrives as a new object.
            // If no id matches, the list is unchanged but the adapter is still rebuilt.
            if (oldNote.getId().equals(note.getId())) {
                fragment.notes.set(fragment.notes.indexOf(oldNote), note);
                // Only the first note with a matching id is replaced.
                break;
            }
        }
        // Rebuilding from the whole list keeps the adapter in the same order as the notes list.
        fragment.adapter.clear();
        fragment.adapter.addAll(fragment.notes);
    }
}
