/*
 * Shows a page status as a coloured swatch and a label, choosing a drawable and string resource
 * for each of the four statuses. Free is displayed with the draft resources. Here locked gets only
 * a generic label. The dropdown uses LockedPageStatusViewHolder instead when the lock holder's
 * name should appear.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import android.view.View;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.DrawableIds;
import com.raltalor.purple.android.app.purple.StringIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.view.ViewUtils;

class PageStatusViewHolder extends ViewHolder<WorkspacePresenterPageStatus> {
    private final View statusColor;
    private final TextView statusText;

    protected PageStatusViewHolder(View view) {
        super(view);
        statusColor = ViewUtils.findView(view, ViewIds.workspace_page_status_color);
        statusText = ViewUtils.findView(view, ViewIds.workspace_page_status_text);
    }

    @Override
    public void bind(WorkspacePresenterPageStatus status, int position) {
        // Each case sets both the swatch and the label. A status not listed would leave whatever
        // the row showed before.
        switch (status) {
            case FREE:
                // FREE is shown with the draft swatch and label.
                statusColor.setBackgroundResource(DrawableIds.workspace_presenter_page_status_draft);
                statusText.setText(StringIds.workspace_presenter_page_status_draft_android);
                break;
            case APPROVED:
                statusColor.setBackgroundResource(DrawableIds.workspace_presenter_page_status_approved);
                statusText.setText(StringIds.workspace_presenter_page_status_approved_android);
                break;
            case REVIEW:
                statusColor.setBackgroundResource(DrawableIds.workspace_presenter_page_status_review);
                statusText.setText(StringIds.workspace_presenter_page_status_review_android);
                break;
            case LOCKED:
                statusColor.setBackgroundResource(DrawableIds.workspace_presenter_page_status_locked);
                statusText.setText(StringIds.workspace_presenter_page_status_locked_android);
                break;
        }
    }
}
