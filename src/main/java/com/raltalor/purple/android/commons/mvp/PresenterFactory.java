package com.raltalor.purple.android.commons.mvp;

/**
 * Supplies the presenter for a {@link PresenterHelper} when its host holds none to reuse.
 */
public interface PresenterFactory<T extends MvpPresenter<?>> {

    /**
     * @return the presenter to use, never null
     */
    T getPresenter();
}
