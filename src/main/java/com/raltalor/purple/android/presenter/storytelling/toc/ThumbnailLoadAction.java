/*
 * Rx success callback that passes the emitted URI string to its owning TocItemViewHolder's
 * loadThumbnail, which then displays the image in that row's image view.
 */
package com.raltalor.purple.android.presenter.storytelling.toc;

import rx.functions.Action1;

final class ThumbnailLoadAction implements Action1 {

    private final TocItemViewHolder owner;

    private ThumbnailLoadAction(TocItemViewHolder owner) {
        this.owner = owner;
    }

    public static Action1 create(TocItemViewHolder owner) {
        return new ThumbnailLoadAction(owner);
    }

    @Override
    public void call(Object thumbnailUri) {
        owner.loadThumbnail((String) thumbnailUri);
    }

}
