/*
 * Binds an issue search hit by handing its issue to the issue info view that forms the whole cell.
 */
package com.raltalor.purple.android.kiosk.purple.search;

import android.view.View;

import com.raltalor.purple.android.commons.adapter.ViewHolder;
import com.raltalor.purple.android.kiosk.purple.KioskIssueInfoView;
import com.raltalor.purple.android.kiosk.purple.model.network.IssueSearchResult;

class IssueResultViewHolder extends ViewHolder<IssueSearchResult> {

    private final KioskIssueInfoView issueInfoView;

    IssueResultViewHolder(View convertView) {
        super(convertView);
        // The cell's root view itself must be a KioskIssueInfoView, or this cast throws.
        this.issueInfoView = (KioskIssueInfoView) convertView;
    }

    @Override
    public void bind(IssueSearchResult issueSearchResult, int position) {
        issueInfoView.displayIssueInKiosk(issueSearchResult.getIssue());
    }
}
