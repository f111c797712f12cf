package com.raltalor.purple.android.commons.mvp;

/**
 * Supplies the presenter for a {@link PresenterDelegate} when its host holds none to reuse.
 */
public interface PresenterProvider<T extends MvpPresenter<?>> {

    /**
     * @return a new presenter, never null
     */
    T createPresenter();
}
