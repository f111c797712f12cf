/*
 * Click listener fixed to one IssueEntry and the row holder that created it. A tap calls the
 * holder's onViewVersionsClick with that entry and the tapped view. Because the entry is set at
 * creation, IssueViewHolder builds a new listener on each bind.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.view.View;

import com.raltalor.purple.android.app.purple.connect.manager.model.IssueEntry;

final class ViewVersionsClickListener implements View.OnClickListener {

    private final IssueViewHolder holder;

    private final IssueEntry entry;

    private ViewVersionsClickListener(IssueViewHolder holder, IssueEntry entry) {
        this.holder = holder;
        this.entry = entry;
    }

    public static View.OnClickListener create(IssueViewHolder holder, IssueEntry entry) {
        return new ViewVersionsClickListener(holder, entry);
    }

    @Override
    public void onClick(View v) {
        this.holder.onViewVersionsClick(this.entry, v);
    }

}
