/*
 * Completable source that, on each subscription, has the soft bookmark manager remove the stored
 * last content id, complete the subscriber and notify its callbacks. Nothing is removed until
 * something subscribes.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import rx.Completable;
import rx.CompletableSubscriber;

final class ClearLastContentIdAction implements Completable.OnSubscribe {

    private final PurpleSoftBookmarkManager manager;

    private ClearLastContentIdAction(PurpleSoftBookmarkManager manager) {
        this.manager = manager;
    }

    public static Completable.OnSubscribe create(PurpleSoftBookmarkManager manager) {
        return new ClearLastContentIdAction(manager);
    }

    @Override
    public void call(CompletableSubscriber subscriber) {
        manager.removeLastContentId((CompletableSubscriber) subscriber);
    }

}
