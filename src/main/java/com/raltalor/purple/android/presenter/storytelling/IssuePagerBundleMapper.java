package com.raltalor.purple.android.presenter.storytelling;

import android.support.v4.util.Pair;

import com.raltalor.purple.android.commons.bundle.ContentBundle;

import rx.functions.Func1;

/**
 * Maps a published content bundle to the (bundle, ToC enabled) pair the pager view is configured
 * with; a null bundle fails the stream.
 */
final class IssuePagerBundleMapper implements Func1<ContentBundle, Pair<ContentBundle, Boolean>> {

    private final IssuePagerPresenter presenter;

    private IssuePagerBundleMapper(IssuePagerPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The mapper holds no state apart from the presenter, so one instance can serve every emission
     * of the stream.
     */
    public static Func1<ContentBundle, Pair<ContentBundle, Boolean>> of(IssuePagerPresenter presenter) {
        return new IssuePagerBundleMapper(presenter);
    }

    @Override
    public Pair<ContentBundle, Boolean> call(ContentBundle contentBundle) {
        return presenter.createBundlePair(contentBundle);
    }
}
