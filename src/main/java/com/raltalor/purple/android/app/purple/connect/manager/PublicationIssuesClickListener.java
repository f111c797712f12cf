/*
 * Sends a click on a row's issues button back to the PublicationViewHolder that made it, along
 * with the entry that row showed when it was bound.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.view.View;

import com.raltalor.purple.android.app.purple.connect.manager.model.PublicationEntry;

final class PublicationIssuesClickListener implements View.OnClickListener {

    private PublicationIssuesClickListener(final PublicationViewHolder holder, final PublicationEntry entry) {
        this.holder = holder;
        this.entry = entry;
    }

    private final PublicationViewHolder holder;
    private final PublicationEntry entry;

    public static View.OnClickListener create(final PublicationViewHolder holder, final PublicationEntry entry) {
        return new PublicationIssuesClickListener(holder, entry);
    }

    @Override
    public void onClick(final View view) {
        // The entry is fixed when the listener is created, so the click always refers to the
        // publication bound at that time.
        holder.onIssuesClicked(entry, view);
    }
}
