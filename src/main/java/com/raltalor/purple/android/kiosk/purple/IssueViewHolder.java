/*
 * A RecyclerView holder for one issue cell that wraps the KioskIssueInfoView found in the item
 * layout.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.ResultListener;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

class IssueViewHolder extends RecyclerView.ViewHolder {

    private final KioskFragment fragment;

    private final KioskIssueInfoView issueInfoView;

    IssueViewHolder(View v, ResultListener issueInfoViewConsumer, final KioskFragment fragment) {
        super(v);

        this.fragment = fragment;
        // The cast assumes the layout has a KioskIssueInfoView under this id.
        issueInfoView = (KioskIssueInfoView) v.findViewById(ViewIds.kiosk_issue_info);
        // The new info view goes to the consumer as soon as the holder is built, before any bind.
        issueInfoViewConsumer.onResult(issueInfoView);
    }

    /**
     * Only the issue is used, and position is ignored.
     */
    public void bind(Issue issue, int position) {
        issueInfoView.displayIssueInKiosk(issue);
    }

    /**
     * Tells the fragment to update the promo position with true, then releases the info view.
     */
    public void onSelected() {
        fragment.updatePromoPosition(true);

        issueInfoView.release();
    }

}
