package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.commons.mvp.MvpPresenter;
import com.raltalor.purple.android.commons.mvp.PresenterFactory;

/**
 * Supplies the presenter of a {@link StabbedStorytellingContentPresenterFragment} through the
 * fragment's {@code getPresenter()}, which asks the fragment's graph for it.
 */
final class StabbedPresenterProvider<T extends MvpPresenter<?>> implements PresenterFactory<T> {

    private final StabbedStorytellingContentPresenterFragment<?, ? extends T> fragment;

    private StabbedPresenterProvider(StabbedStorytellingContentPresenterFragment<?, ? extends T> fragment) {
        this.fragment = fragment;
    }

    /**
     * T is taken from the fragment's own presenter type, so the result needs no cast.
     */
    public static <V, T extends MvpPresenter<V>> PresenterFactory<T> of(StabbedStorytellingContentPresenterFragment<V, T> fragment) {
        return new StabbedPresenterProvider<T>(fragment);
    }

    @Override
    public T getPresenter() {
        // The fragment is asked on every call and nothing is cached here, so the result follows
        // whatever getPresenter returns right then.
        return fragment.getPresenter();
    }
}
