/*
 * Stateless flatMap step used by IssuePresenter.loadBundle to turn a file provider into a loaded
 * bundle; one shared instance serves every presenter.
 */
package com.raltalor.purple.android.presenter.storytelling.channels;

import com.raltalor.purple.android.commons.bundle.BundleLoader;
import com.raltalor.purple.android.commons.provider.FileContentProvider;
import com.raltalor.purple.android.content.ContentProvider;

import rx.functions.Func1;

final class CreateBundleFunc implements Func1 {

    private static final CreateBundleFunc INSTANCE = new CreateBundleFunc();

    private CreateBundleFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // The input must be a FileContentProvider, and BundleLoader's result must be an observable
        // for flatMap to flatten it.
        return BundleLoader.loadBundle((ContentProvider) (FileContentProvider) o);
    }
}
