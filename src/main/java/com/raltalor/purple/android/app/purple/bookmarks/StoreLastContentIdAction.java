/*
 * Completable source that holds a content id and, each time it is subscribed, has the soft
 * bookmark manager write that id as the last content id, complete the subscriber and notify its
 * callbacks. Nothing is written before subscription, and subscribing again writes the id again.
 */
package com.raltalor.purple.android.app.purple.bookmarks;

import rx.Completable;
import rx.CompletableSubscriber;

final class StoreLastContentIdAction implements Completable.OnSubscribe {

    private final PurpleSoftBookmarkManager manager;

    private final String contentId;

    private StoreLastContentIdAction(PurpleSoftBookmarkManager manager, String contentId) {
        this.manager = manager;
        this.contentId = contentId;
    }

    public static Completable.OnSubscribe create(PurpleSoftBookmarkManager manager, String contentId) {
        return new StoreLastContentIdAction(manager, contentId);
    }

    @Override
    public void call(CompletableSubscriber o) {
        manager.storeLastContentId(contentId, (CompletableSubscriber) o);
    }

}
