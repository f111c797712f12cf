/*
 * Ties one workspace version entry to the view button of the holder that showed it; each click
 * hands that entry and the clicked view back to WorkspaceVersionViewHolder.onViewClick.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.view.View;

import com.raltalor.purple.android.app.purple.connect.manager.model.WorkspaceVersionEntry;

final class WorkspaceVersionClickListener implements View.OnClickListener {

    private final WorkspaceVersionViewHolder holder;

    private final WorkspaceVersionEntry entry;

    private WorkspaceVersionClickListener(WorkspaceVersionViewHolder holder, WorkspaceVersionEntry entry) {
        this.holder = holder;
        this.entry = entry;
    }

    /**
     * Only way to create one, since the constructor is private.
     */
    public static View.OnClickListener create(WorkspaceVersionViewHolder holder, WorkspaceVersionEntry entry) {
        return new WorkspaceVersionClickListener(holder, entry);
    }

    @Override
    public void onClick(View v) {
        holder.onViewClick(entry, v);
    }

}
