/*
 * Shows one workspace version as a list row with its label and creation date, and routes a click
 * on the row's view button to the workspace fragment's loadPreview for that entry. The constructor
 * looks up the three views once, and bind refills them for whichever entry the row now shows.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.ColorIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.connect.manager.model.WorkspaceVersionEntry;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.view.ViewUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class WorkspaceVersionViewHolder extends ViewHolder<WorkspaceVersionEntry> {

    private final PurpleManagerWorkspaceFragment fragment;

    private final TextView nameText;

    private final TextView dateText;

    private final ImageButton viewButton;

    /**
     * Constructor
     * 
     * @param itemView
     *            the {@link android.view.View} of the created {@link ViewHolder}
     * @param fragment
     *            the ancestor fragment
     */
    protected WorkspaceVersionViewHolder(View itemView, PurpleManagerWorkspaceFragment fragment) {
        super(itemView);
        this.fragment = fragment;
        nameText = ViewUtils.findView(itemView, ViewIds.txt_workspace_version_name);
        dateText = ViewUtils.findView(itemView, ViewIds.txt_workspace_version_date);
        viewButton = ViewUtils.findView(itemView, ViewIds.btn_view_workspace_version);

    }

    @Override
    public void bind(WorkspaceVersionEntry entry, int position) {
        // Rows alternate colours, with even positions white and odd ones gray_80: positions 0, 1
        // and 2 come out white, gray and white, the reverse of the issue version rows.
        if (position % 2 == 0) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), ColorIds.white));
        }
        else {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), ColorIds.gray_80));
        }
        nameText.setText(entry.getLabel());

        DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.GERMAN);
        // The creation time is read as epoch milliseconds and printed with a fixed German
        // day-first pattern, with two-digit day and month and a four-digit year, on any device.
        dateText.setText(dateFormat.format(new Date(entry.getCreatedAt())));
        // A fresh listener on each bind makes a recycled row's button act on the entry it now
        // shows.
        viewButton.setOnClickListener(WorkspaceVersionClickListener.create(this, entry));
    }

    void onViewClick(WorkspaceVersionEntry entry, View v) {
        fragment.loadPreview(entry);
    }

}
