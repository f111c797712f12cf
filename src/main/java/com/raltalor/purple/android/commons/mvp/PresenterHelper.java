package com.raltalor.purple.android.commons.mvp;

import android.os.Bundle;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Fragment-lifecycle front of {@link PresenterDelegate}: each method is called from the fragment
 * callback of the same name, so the presenter is created or restored in onCreate, bound to the
 * view between onViewCreated and onDestroyView, started while resumed and kept across
 * configuration changes by the {@link PresenterHost}.
 */
public class PresenterHelper<V, T extends MvpPresenter<V>> {

    private final PresenterDelegate<V, T> delegate = new PresenterDelegate<>();

    public void onCreate(@Nonnull final PresenterHost host, @Nullable final Bundle savedInstanceState, @Nonnull final PresenterFactory<T> factory) {
        // The method reference adapts the factory to a PresenterProvider. A factory returning null
        // makes onCreate throw IllegalStateException.
        delegate.attach(host, savedInstanceState, factory::getPresenter);
    }

    public void onViewCreated(final V view) {
        delegate.attachView(view);
    }

    public void onResume() {
        delegate.resume();
    }

    public void onPause() {
        delegate.pause();
    }

    public void onSaveInstanceState(@Nonnull final Bundle outState) {
        // This must run for the presenter to be found again after a configuration change. Without
        // it, onCreate creates a fresh one.
        delegate.saveState(outState);
    }

    public void onDestroyView() {
        delegate.detachView();
    }

    /**
     * The host decides whether the presenter is kept for the recreated fragment or destroyed.
     */
    public void onDestroy(@Nonnull final PresenterHost host) {
        delegate.release(host);
    }

    /**
     * @return the presenter created or restored in onCreate, or null before onCreate and after
     *         onDestroy
     */
    @Nullable
    public T getPresenter() {
        return delegate.getPresenter();
    }
}
