/*
 * Turns a selection in the page status spinner into a backend call for the current page. Free
 * revokes the page, approved approves it, and review marks it for review. Each call runs on the io
 * scheduler and delivers its result on the main thread. A subscriber then writes the server's
 * status back into the fragment. Selecting the position the fragment already records does nothing,
 * and locked sends no request.
 */
package com.raltalor.purple.android.presenter.storytelling.workspace;

import android.view.View;
import android.widget.AdapterView;

class PageStatusSelectedListener implements AdapterView.OnItemSelectedListener {
    final WorkspacePresenterFragment fragment;

    PageStatusSelectedListener(WorkspacePresenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Compares against the position the fragment has recorded, so selecting the position it
        // already holds sends no request.
        if (fragment.pageStatus == position) {
            // Nothing to do here
            return;
        }

        WorkspacePresenterPageStatus pageStatus = (WorkspacePresenterPageStatus) parent.getItemAtPosition(position);
        // Recorded before the request returns, so the adapter disables this row when it next
        // inflates dropdown rows.
        fragment.pageStatusAdapter.setSelectedPosition(position);
        String pageId = fragment.getCurrentContentUuid();
        switch (pageStatus) {
            case FREE:
                fragment.managerBackend.revokeWorkspacePage(fragment.sessionId, fragment.contentId, pageId)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new RevokePageSubscriber(this));
                break;
            case APPROVED:
                fragment.managerBackend.approveWorkspacePage(fragment.sessionId, fragment.contentId, pageId)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ApprovePageSubscriber(this));
                break;
            case REVIEW:
                fragment.managerBackend.workspacePageForReview(fragment.sessionId, fragment.contentId, pageId)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new ReviewPageSubscriber(this));
                break;
            // Locked cannot be requested from here, so it falls through with no call.
            case LOCKED:
            default:
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Nothing to do here
    }
}
