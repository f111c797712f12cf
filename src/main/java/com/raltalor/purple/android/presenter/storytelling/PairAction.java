package com.raltalor.purple.android.presenter.storytelling;

import android.support.v4.util.Pair;

import com.raltalor.purple.android.commons.bundle.ContentBundle;

import rx.functions.Action1;

/**
 * Configures the pager view with a (bundle, ToC enabled) pair on the main thread.
 */
final class PairAction implements Action1<Pair<ContentBundle, Boolean>> {

    private final IssuePagerView view;

    private PairAction(IssuePagerView view) {
        this.view = view;
    }

    public static Action1<Pair<ContentBundle, Boolean>> of(IssuePagerView view) {
        return new PairAction(view);
    }

    @Override
    public void call(Pair<ContentBundle, Boolean> bundlePair) {
        // The view is fixed when the action is created, and each call passes the whole pair to the
        // presenter's static handler.
        IssuePagerPresenter.showContentBundle(view, bundlePair);
    }
}
