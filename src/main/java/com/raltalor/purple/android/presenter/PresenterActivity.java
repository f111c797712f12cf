package com.raltalor.purple.android.presenter;

import android.support.v4.app.Fragment;

/**
 * Implemented by the activity that hosts a {@link BasePresenterFragment}: it hands the presenter
 * its {@link PresenterContext} and shows fragments on top of the presented content.
 */
public interface PresenterActivity {

    /**
     * @return the managers and services the presenter may use
     */
    PresenterContext getPresenterContext();

    /**
     * Shows the fragment (e.g. the bookmarks list) within the presenter.
     *
     * @param fragment the fragment to show
     */
    void showFragment(Fragment fragment);
}
