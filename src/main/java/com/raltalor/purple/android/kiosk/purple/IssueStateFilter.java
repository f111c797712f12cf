/*
 * An Rx filter that decides whether an issue is shown in the kiosk. It uses the fragment's content
 * manager and purchases manager.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.IssueState;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import java.util.EnumSet;

import rx.functions.Func1;

class IssueStateFilter implements Func1 {

    final KioskFragment fragment;

    /**
     * A visible state is OUTDATED or CURRENT.
     */
    private final EnumSet<IssueState> issueStates;

    IssueStateFilter(KioskFragment fragment) {
        this.fragment = fragment;
        // issues in these states pass the filter
        this.issueStates = EnumSet.of(IssueState.OUTDATED, IssueState.CURRENT);
    }

    @Override
    public Object call(Object object) {
        return isIssueVisible((Issue) object);
    }

    /**
     * An issue passes if any one of three checks holds. Its state is in issueStates, or it is paid
     * and purchased, or it is locked and available. For example, a paid issue that is not
     * purchased but is CURRENT still passes.
     */
    public Boolean isIssueVisible(Issue issue) {
        // All three checks run on every call, so both purchase queries happen even when the state
        // alone already lets the issue pass.
        boolean shouldFilter=
                issueStates.contains(fragment.issueContentManager.getIssueState(issue));
        boolean isPaidAndBought = issue.isPaid()
                && fragment.kioskPurchasesManager.isIssuePurchased(issue);
        boolean isLockedAndShouldUnlock = issue.isLocked()
                && fragment.kioskPurchasesManager.isIssueAvailable(issue);

        return isPaidAndBought || shouldFilter
                || isLockedAndShouldUnlock;
    }

}
