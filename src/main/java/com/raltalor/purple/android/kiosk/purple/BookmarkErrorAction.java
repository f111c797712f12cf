/*
 * Forwards each error from an Rx stream to KioskSynchronizationStrategy.handleBookmarkError
 * through one shared stateless instance, casting the item to Throwable first.
 */
package com.raltalor.purple.android.kiosk.purple;

import rx.functions.Action1;

final class BookmarkErrorAction implements Action1 {

    private BookmarkErrorAction() {
        super();
    }

    private static final BookmarkErrorAction instance = new BookmarkErrorAction();

    public static Action1 getInstance() {
        return instance;
    }

    @Override
    public void call(final Object o) {
        KioskSynchronizationStrategy.handleBookmarkError((Throwable) o);
    }
}
