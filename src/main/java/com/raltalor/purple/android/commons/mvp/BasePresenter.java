package com.raltalor.purple.android.commons.mvp;

import javax.annotation.Nullable;

/**
 * Base presenter that keeps a reference to its attached view. The view is available in
 * {@link #view} from {@link #attachView(Object)} until {@link #detachView()} (or
 * {@link #destroy()}); the other lifecycle hooks do nothing here and are meant to be overridden,
 * calling super.
 */
public abstract class BasePresenter<V> implements MvpPresenter<V> {

    /**
     * The attached view, or null while no view is attached. Public so that the presenter's helper
     * objects (subscribers, actions) can reach the view of the presenter they serve.
     */
    @Nullable
    public V view;

    @Override
    public void create(@Nullable final PresenterState savedState) {
        // nothing to restore by default
    }

    @Override
    public void attachView(final V view) {
        // A view attached earlier is replaced without detachView being called on this presenter.
        this.view = view;
    }

    @Override
    public void start() {
        // nothing to start by default
    }

    @Override
    public void stop() {
        // nothing to stop by default
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * Subclasses that override this must call super, or the view stays referenced after destroy.
     */
    @Override
    public void destroy() {
        // A presenter that is destroyed while a view is still attached lets go of it as well.
        this.view = null;
    }

    /**
     * Check this before touching view from asynchronous callbacks, since view is null between
     * detachView and the next attachView.
     */
    public boolean isViewAttached() {
        return view != null;
    }
}
