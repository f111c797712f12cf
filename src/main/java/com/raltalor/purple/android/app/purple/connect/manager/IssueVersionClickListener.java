/*
 * Ties one version entry to the view button of the holder that showed it; each click hands that
 * entry and the clicked view back to IssueVersionViewHolder.onViewClick.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.view.View;

import com.raltalor.purple.android.app.purple.connect.manager.model.IssueVersionEntry;

final class IssueVersionClickListener implements View.OnClickListener {

    private final IssueVersionViewHolder holder;

    private final IssueVersionEntry entry;

    private IssueVersionClickListener(IssueVersionViewHolder holder, IssueVersionEntry entry) {
        this.holder = holder;
        this.entry = entry;
    }

    /**
     * Only way to create one, since the constructor is private.
     */
    public static View.OnClickListener create(IssueVersionViewHolder holder, IssueVersionEntry entry) {
        return new IssueVersionClickListener(holder, entry);
    }

    @Override
    public void onClick(View v) {
        holder.onViewClick(entry, v);
    }

}
