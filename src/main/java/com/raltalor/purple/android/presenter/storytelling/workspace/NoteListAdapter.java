/*
 * Inflates one row per note and wraps it in a NoteViewHolder. It passes the fragment manager to
 * each holder so the row's edit and delete buttons can show their dialogs.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.connect.manager.model.NoteEntry;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.adapter.ViewHolderArrayAdapter;

class NoteListAdapter extends ViewHolderArrayAdapter<NoteEntry> {
    /**
     * Shared by every holder this adapter creates; the note dialogs are shown on it.
     */
    private final FragmentManager fragmentManager;

    NoteListAdapter(Context context, FragmentManager fragmentManager) {
        super(context);
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected View createView(int position, ViewGroup parent) {
        return inflater.inflate(LayoutIds.list_item_issue_note, parent, false);
    }

    @Override
    protected ViewHolder<NoteEntry> createViewHolder(View view, int viewType) {
        // The viewType argument is ignored; every row uses the same holder type.
        return new NoteViewHolder(view, fragmentManager);
    }
}
