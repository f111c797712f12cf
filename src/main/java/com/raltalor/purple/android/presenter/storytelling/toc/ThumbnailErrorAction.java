/*
 * Rx error callback that passes the failure to its owning TocItemViewHolder's showError, which
 * logs it and clears that row's thumbnail; the owner is fixed at creation.
 */
package com.raltalor.purple.android.presenter.storytelling.toc;

import rx.functions.Action1;

final class ThumbnailErrorAction implements Action1 {

    private final TocItemViewHolder owner;

    private ThumbnailErrorAction(TocItemViewHolder owner) {
        this.owner = owner;
    }

    public static Action1 create(TocItemViewHolder owner) {
        return new ThumbnailErrorAction(owner);
    }

    @Override
    public void call(Object error) {
        owner.showError((Throwable) error);
    }

}
