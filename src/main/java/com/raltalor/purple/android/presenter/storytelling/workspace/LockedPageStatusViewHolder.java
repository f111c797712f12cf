/*
 * Renders the single spinner row shown for a locked page: the locked colour swatch and a message
 * naming who holds the lock. Unlike PageStatusViewHolder, it ignores the status passed to bind and
 * reads the lock holder from the page given at construction.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import android.view.View;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.DrawableIds;
import com.raltalor.purple.android.app.purple.StringIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.connect.manager.model.WorkspacePage;
import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.commons.view.ViewUtils;

class LockedPageStatusViewHolder extends ViewHolder<WorkspacePresenterPageStatus> {
    /**
     * Captured when the row is created, so a page set on the adapter later does not reach this
     * holder.
     */
    private final WorkspacePage page;
    private final View statusColor;
    private final TextView statusText;

    protected LockedPageStatusViewHolder(View view, WorkspacePage page) {
        super(view);
        this.page = page;
        statusColor = ViewUtils.findView(view, ViewIds.workspace_page_status_color);
        statusText = ViewUtils.findView(view, ViewIds.workspace_page_status_text);
    }

    @Override
    public void bind(WorkspacePresenterPageStatus status, int position) {
        statusColor.setBackgroundResource(DrawableIds.workspace_presenter_page_status_locked);
        // The lock holder from the page fills the placeholder in the formatted string.
        statusText.setText(itemView.getContext().getString(StringIds.workspace_presenter_page_status_locked_by_android, page.getLockedBy()));
    }
}
