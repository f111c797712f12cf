package com.raltalor.purple.android.app.purple.bookmarks;

import rx.bl;
import rx.bo;

/**
 * Adapts removeLastContentId to the Completable create callback.
 */
final class ClearLastContentIdAction implements bl {

    private final PurpleSoftBookmarkManager manager;

    private ClearLastContentIdAction(PurpleSoftBookmarkManager manager) {
        this.manager = manager;
    }

    public static bl create(PurpleSoftBookmarkManager manager) {
        return new ClearLastContentIdAction(manager);
    }

    @Override
    public void call(Object subscriber) {
        manager.removeLastContentId((bo) subscriber);
    }

}
