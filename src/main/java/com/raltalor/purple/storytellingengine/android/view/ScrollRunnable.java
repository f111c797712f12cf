/*
 * Wraps ZoomablePagingScrollView.performScroll so the scroll step can be passed wherever a
 * Runnable is expected. Instances come only from create, because the constructor is private.
 */
package com.raltalor.purple.storytellingengine.android.view;

final class ScrollRunnable implements Runnable {
    private final ZoomablePagingScrollView scrollView;

    private ScrollRunnable(ZoomablePagingScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public static Runnable create(ZoomablePagingScrollView scrollView) {
        return new ScrollRunnable(scrollView);
    }

    @Override
    public void run() {
        this.scrollView.performScroll();
    }
}
