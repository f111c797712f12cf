/*
 * Error callback for the placeholder load in ArticleViewHolder.bindIssue; it logs the failure's
 * message as a warning and does nothing else.
 */
package com.raltalor.purple.android.kiosk.purple.channels.article;

import rx.functions.Action1;

class PlaceholderErrorHandler implements Action1 {

    final ArticleViewHolder viewHolder;

    PlaceholderErrorHandler(final ArticleViewHolder holder) {
        this.viewHolder = holder;
    }

    @Override
    public void call(final Object o) {
        // Rx delivers a Throwable here, which the cast relies on.
        logError((Throwable) o);
    }

    public void logError(final Throwable throwable) {
        ArticleViewHolder.LOG.warn("Could not get placeholder drawable: {}", throwable.getMessage());
    }
}
