/*
 * Wraps a row view and binds one T item and its position to it.
 */
package com.raltalor.purple.android.commons.adapter;

import android.view.View;

public abstract class ViewHolder<T> {

    public final View itemView;

    protected ViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public abstract void bind(T data, int position);
}
