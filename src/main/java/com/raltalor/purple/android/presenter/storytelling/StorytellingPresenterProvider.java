/*
 * Leaves presenter creation to the fragment. The provider holds only the fragment and calls its
 * providePresenter each time createPresenter is asked, so the caller gets whatever that method
 * returns, new or reused.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.commons.mvp.MvpPresenter;
import com.raltalor.purple.android.commons.mvp.PresenterProvider;

/**
 * Creates the presenter of a {@link StorytellingPresenterBaseFragment} through the fragment's
 * {@link StorytellingPresenterBaseFragment#providePresenter()}.
 */
final class StorytellingPresenterProvider<T extends MvpPresenter<?>> implements PresenterProvider<T> {

    private final StorytellingPresenterBaseFragment<?, ? extends T> fragment;

    private StorytellingPresenterProvider(StorytellingPresenterBaseFragment<?, ? extends T> fragment) {
        this.fragment = fragment;
    }

    /**
     * The factory method binds T to the fragment's own presenter type, so the provider it returns
     * is typed to exactly that presenter.
     */
    public static <V, T extends MvpPresenter<V>> PresenterProvider<T> of(StorytellingPresenterBaseFragment<V, T> fragment) {
        return new StorytellingPresenterProvider<T>(fragment);
    }

    @Override
    public T createPresenter() {
        return fragment.providePresenter();
    }
}
