package com.raltalor.purple.android.kiosk.purple.preview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Common base of the issue preview list holders.
 * @param <T> the item type that can be bound through the {@link #bindItem(Object)} method.
 */
public abstract class IssuePreviewListBaseHolder<T> extends RecyclerView.ViewHolder {

    protected PreviewListener presenter;

    protected IssuePreviewListBaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * Drops the presenter reference so a recycled holder no longer calls back into it.
     */
    public void unbind() {
        this.presenter = null;
    }

    public void onRecycled() {
    }

    public void onDetached() {
    }

    public void setPresenter(PreviewListener presenter) {
        this.presenter = presenter;
    }

    /**
     * Binds one item of type T to this holder's views.
     */
    public abstract void bindItem(T item);
}
