/*
 * Adapts an untyped RxJava Action1 callback to a BaseContentLoaderPresenter: each emitted value is
 * cast to ContentBundle and handed to the presenter's setContentBundle.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.commons.bundle.ContentBundle;

import rx.functions.Action1;

final class ContentBundleAction implements Action1 {

    private final BaseContentLoaderPresenter presenter;

    private ContentBundleAction(BaseContentLoaderPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(BaseContentLoaderPresenter presenter) {
        return new ContentBundleAction(presenter);
    }

    @Override
    public void call(Object contentBundle) {
        // A value of any other type fails here with ClassCastException.
        presenter.setContentBundle((ContentBundle) contentBundle);
    }

}
