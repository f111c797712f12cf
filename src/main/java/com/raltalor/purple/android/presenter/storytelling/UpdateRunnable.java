/*
 * Runnable that calls the fragment's keepScreenOn each time it runs, and holds a strong reference
 * to the fragment for as long as the runnable is kept.
 */
package com.raltalor.purple.android.presenter.storytelling;

final class UpdateRunnable implements Runnable {

    private final MultiIssueContentPresenterFragment fragment;

    private UpdateRunnable(MultiIssueContentPresenterFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(MultiIssueContentPresenterFragment fragment) {
        return new UpdateRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.keepScreenOn();
    }

}
