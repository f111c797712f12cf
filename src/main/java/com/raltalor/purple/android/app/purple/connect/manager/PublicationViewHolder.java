/*
 * Binds a publication row: it shows the name and issue count, shades the row by position, and
 * wires the issues button. A press on that button reads the stored session id from the hosting
 * activity. It then swaps in an issues screen for that publication, added to the back stack.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.Color2;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.connect.manager.model.PublicationEntry;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.view.ViewUtils;

class PublicationViewHolder extends ViewHolder<PublicationEntry> {

    private final TextView nameView;
    private final TextView issuesCountView;
    private final ImageButton issuesButton;

    protected PublicationViewHolder(final View itemView) {
        super(itemView);
        nameView = ViewUtils.findView(itemView, ViewIds.txt_publication_name);
        issuesCountView = ViewUtils.findView(itemView, ViewIds.txt_publication_issues);
        issuesButton = ViewUtils.findView(itemView, ViewIds.btn_view_issues);
    }

    @Override
    public void bind(final PublicationEntry entry, final int position) {
        // Rows alternate in color by position: 0 gets gray_80, 1 gets white, 2 gets gray_80 again.
        // Both branches set a color, because a recycled row may still carry the other one.
        if (position % 2 == 0) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), Color2.gray_80));
        } else {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), Color2.white));
        }
        nameView.setText(entry.getName());
        issuesCountView.setText(entry.getIssues());
        // A fresh listener is set on every bind, so a recycled row's button opens the entry it now
        // shows rather than an older one.
        issuesButton.setOnClickListener(PublicationIssuesClickListener.create(this, entry));
    }

    void onIssuesClicked(final PublicationEntry entry, final View view) {
        // This works only when the row's context is a PurpleManagerConnectActivity; otherwise the
        // cast throws. An empty session id is used if none is stored.
        final String sessionId = ((PurpleManagerConnectActivity)itemView.getContext()).dataService.getString("manager_session_id", "");
        ((PurpleManagerConnectActivity)itemView.getContext()).replaceFragment(PurpleManagerIssuesFragment.newInstance(sessionId, entry.getId(), entry.getName()), true);
    }
}
