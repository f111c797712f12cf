/*
 * A Runnable that calls removeIssue on the given info view when run, so it can be posted for
 * later.
 */
package com.raltalor.purple.android.kiosk.purple;

final class RefreshInfoRunnable implements Runnable {

    private final KioskIssueInfoView view;

    private RefreshInfoRunnable(KioskIssueInfoView view) {
        this.view = view;
    }

    public static Runnable create(KioskIssueInfoView view) {
        return new RefreshInfoRunnable(view);
    }

    @Override
    public void run() {
        // This removes the issue from the view and does nothing else.
        view.removeIssue();
    }
}
