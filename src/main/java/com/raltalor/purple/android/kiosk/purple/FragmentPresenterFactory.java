/*
 * Adapts a BasePresenterFragment to PresenterFactory by asking the fragment for its presenter on
 * every getPresenter call. Nothing is cached here, so whatever the fragment currently returns is
 * handed out.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.commons.mvp.MvpPresenter;
import com.raltalor.purple.android.commons.mvp.PresenterFactory;

final class FragmentPresenterFactory implements PresenterFactory {

    private final BasePresenterFragment fragment;

    private FragmentPresenterFactory(final BasePresenterFragment fragment) {
        this.fragment = fragment;
    }

    public static PresenterFactory create(final BasePresenterFragment fragment) {
        final FragmentPresenterFactory instance = new FragmentPresenterFactory(fragment);
        return instance;
    }

    @Override
    public MvpPresenter getPresenter() {
        return fragment.getPresenter();
    }
}
