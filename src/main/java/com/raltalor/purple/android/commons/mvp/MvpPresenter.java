package com.raltalor.purple.android.commons.mvp;

import javax.annotation.Nullable;

/**
 * Presenter of a model-view-presenter pair with view type {@code V}. A presenter outlives its
 * view: it is created once, gets views attached and detached (e.g. across configuration changes),
 * is started and stopped with its host and is finally destroyed.
 */
public interface MvpPresenter<V> {

    /**
     * Called once, right after the presenter was created for a host.
     *
     * @param savedState the host's saved state if the host was restored, otherwise null
     */
    void create(@Nullable PresenterState savedState);

    /**
     * Binds the presenter to a newly created view.
     */
    void attachView(V view);

    /**
     * The host became active (resumed).
     */
    void start();

    /**
     * The host is no longer active (paused).
     */
    void stop();

    /**
     * Releases the view before it is torn down.
     */
    void detachView();

    /**
     * Called once when the presenter is dropped for good; it is not used after this.
     */
    void destroy();
}
