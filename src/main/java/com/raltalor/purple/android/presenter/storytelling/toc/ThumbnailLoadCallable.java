/*
 * Deferred work that resolves an icon URL to a scaled local File through the owner's resolveFile.
 * In TocItemViewHolder.bind it runs on the Rx io scheduler once the Observable is subscribed, and
 * any exception it throws becomes an Rx error.
 */
package com.raltalor.purple.android.presenter.storytelling.toc;

import java.util.concurrent.Callable;

final class ThumbnailLoadCallable implements Callable {

    private final TocItemViewHolder owner;

    private final String path;

    private ThumbnailLoadCallable(TocItemViewHolder owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    public static Callable create(TocItemViewHolder owner, String path) {
        return new ThumbnailLoadCallable(owner, path);
    }

    @Override
    public Object call() throws Exception {
        return owner.resolveFile(path);
    }

}
