package com.raltalor.purple.android.app.purple.bookmarks;

import java.util.concurrent.Callable;

import rx.Single;

/**
 * Defers reading the last content id until subscription, so each subscriber reads the current
 * preference.
 */
final class GetLastContentIdCallable implements Callable<Single<String>> {

    private final PurpleSoftBookmarkManager manager;

    private GetLastContentIdCallable(PurpleSoftBookmarkManager manager) {
        this.manager = manager;
    }

    public static Callable<Single<String>> create(PurpleSoftBookmarkManager manager) {
        return new GetLastContentIdCallable(manager);
    }

    /**
     * Computes a result, or throws an exception if unable to do so.
     *
     * @return computed result
     * @throws Exception if unable to compute a result
     */
    @Override
    public Single<String> call() throws Exception {
        return manager.loadLastContentId();
    }

}
