package com.raltalor.purple.android.app.purple.bookmarks;

import rx.bl;
import rx.bo;

/**
 * Adapts storeLastContentId to the Completable create callback, keeping the id to store.
 */
final class StoreLastContentIdAction implements bl {

    private final PurpleSoftBookmarkManager manager;

    private final String contentId;

    private StoreLastContentIdAction(PurpleSoftBookmarkManager manager, String contentId) {
        this.manager = manager;
        this.contentId = contentId;
    }

    public static bl create(PurpleSoftBookmarkManager manager, String contentId) {
        return new StoreLastContentIdAction(manager, contentId);
    }

    @Override
    public void call(Object o) {
        // The argument is cast to the subscriber type that the manager signals.
        manager.storeLastContentId(contentId, (bo) o);
    }

}
