/*
 * Immutable progress snapshot pushed through the presenter's state subject. loading is true while
 * progress callbacks arrive, and progress carries the reported value, zero otherwise.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

class LoadingState {

    private final boolean loading;

    private final int progress;

    public static LoadingState of(boolean loading, int progress) {
        return new LoadingState(loading, progress);
    }

    private LoadingState(boolean loading, int progress) {
        this.loading = loading;
        this.progress = progress;
    }

    public boolean isLoading() {
        return loading;
    }

    public int getProgress() {
        return progress;
    }
}
