/*
 * Binds one IssueEntry to a list row and sends the row's two button taps back to the issues
 * fragment. The constructor looks up the four child views once. Each bind call then sets the
 * background, the name, the active checkmark and the workspace button, and creates new click
 * listeners that hold the bound entry. Those listeners call onViewVersionsClick or
 * onOpenWorkspaceClick here, which pass the entry on to the fragment's openVersions or
 * openWorkspace.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.ColorIds;
import com.raltalor.purple.android.app.purple.DrawableIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.connect.manager.model.IssueEntry;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.view.ViewUtils;

class IssueViewHolder extends ViewHolder<IssueEntry> {

    /**
     * Fragment that receives the actions from both buttons of every row this holder binds.
     */
    private final PurpleManagerIssuesFragment fragment;
    private final TextView versionsText;
    private final ImageView activeImage;
    private final ImageButton viewVersionsButton;
    private final ImageButton openWorkspaceButton;

    protected IssueViewHolder(View itemView, PurpleManagerIssuesFragment fragment) {
        super(itemView);

        this.fragment = fragment;
        this.versionsText = ViewUtils.findView(itemView, ViewIds.txt_issue_versions);
        this.activeImage = ViewUtils.findView(itemView, ViewIds.img_is_issue_active);
        this.viewVersionsButton = ViewUtils.findView(itemView, ViewIds.btn_view_versions);
        this.openWorkspaceButton = ViewUtils.findView(itemView, ViewIds.btn_open_workspace);
    }

    @Override
    public void bind(IssueEntry item, int position) {
        // Rows alternate by position: positions 0, 2 and 4 get gray_80, and 1, 3 and 5 get white.
        // Both branches set a color, so a recycled row never keeps the shade from its old
        // position.
        if (position % 2 == 0) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), ColorIds.gray_80));
        } else {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), ColorIds.white));
        }

        versionsText.setText(item.getName());
        // The inactive case clears the image, so a recycled row that showed an active issue does
        // not keep its checkmark for an inactive one.
        if (item.isActive()) {
            activeImage.setImageResource(DrawableIds.ic_action_checked);
        } else {
            activeImage.setImageDrawable(null);
        }

        // A new listener is made on every bind, so a tap always acts on the entry now bound, not
        // on one from an earlier use of this row.
        viewVersionsButton.setOnClickListener(ViewVersionsClickListener.create(this, item));

        // The icon and listener are cleared when workspace is disabled, so a recycled row does not
        // keep those of an earlier entry.
        if (item.isWorkspaceEnabled()) {
            openWorkspaceButton.setImageResource(DrawableIds.btn_open_workspace);
            openWorkspaceButton.setOnClickListener(OpenWorkspaceClickListener.create(this, item));
        } else {
            openWorkspaceButton.setImageDrawable(null);
            openWorkspaceButton.setOnClickListener(null);
        }
    }

    /**
     * The view argument is not used here; only the entry reaches the fragment.
     */
    void onViewVersionsClick(IssueEntry entry, View v) {
        fragment.openVersions(entry);
    }

    void onOpenWorkspaceClick(IssueEntry entry, View v) {
        fragment.openWorkspace(entry);
    }

}
