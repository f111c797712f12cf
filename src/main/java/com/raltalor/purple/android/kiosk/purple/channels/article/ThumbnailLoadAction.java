/*
 * Rx action holding a view holder and a thumbnail URL; when the placeholder drawable arrives it
 * starts the real thumbnail load through loadThumbnail, using that drawable as the placeholder.
 */
package com.raltalor.purple.android.kiosk.purple.channels.article;

import android.graphics.drawable.Drawable;

import rx.functions.Action1;

final class ThumbnailLoadAction implements Action1 {

    private final ArticleViewHolder holder;

    private final String url;

    private ThumbnailLoadAction(final ArticleViewHolder holder, final String url) {
        this.holder = holder;
        this.url = url;
    }

    public static Action1 create(final ArticleViewHolder holder, final String url) {
        return new ThumbnailLoadAction(holder, url);
    }

    @Override
    public void call(final Object object) {
        // The URL is fixed at creation, so each bind creates a fresh action for its own issue.
        holder.loadThumbnail(this.url, (Drawable) object);
    }
}
