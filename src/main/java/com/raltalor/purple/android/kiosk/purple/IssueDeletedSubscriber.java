/*
 * Relays Otto bus events about a deleted issue to the wrapped info view, which handles them in its
 * own onIssueEvent method.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.squareup.otto.Subscribe;

final class IssueDeletedSubscriber {

    private final KioskIssueInfoView issueInfoView;

    public IssueDeletedSubscriber(final KioskIssueInfoView issueInfoView) {
        this.issueInfoView = issueInfoView;
    }

    @Subscribe
    public void onIssueDeleted(final IssueDeletedEvent ev) {
        issueInfoView.onIssueEvent(ev);
    }
}
