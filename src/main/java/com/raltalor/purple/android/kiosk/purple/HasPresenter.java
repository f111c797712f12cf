/*
 * Marks a view-side type that exposes its MVP presenter, typed to that view, and promises it is
 * non-null.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.annotation.NonNull;

import com.raltalor.purple.android.commons.mvp.MvpPresenter;

public interface HasPresenter<V, T extends MvpPresenter<V>> {
    @NonNull
    T getPresenter();
}
