/*
 * Forwards each click, with the clicked view, to the note fragment's onNewNoteClicked. Instances
 * come only from create, which returns them as a plain View.OnClickListener.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import android.view.View;

final class NoteClickListener implements View.OnClickListener {
    private final PurpleManagerNoteFragment fragment;

    private NoteClickListener(PurpleManagerNoteFragment purpleManagerNoteFragment) {
        this.fragment = purpleManagerNoteFragment;
    }

    public static View.OnClickListener create(PurpleManagerNoteFragment purpleManagerNoteFragment) {
        return new NoteClickListener(purpleManagerNoteFragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onNewNoteClicked(view);
    }
}
