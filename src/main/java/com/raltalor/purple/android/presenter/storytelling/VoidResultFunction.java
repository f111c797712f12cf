/*
 * Maps each refresh signal to a stream. The signal goes, with the captured view, to the
 * presenter's observeContentBundle, and the stream that returns supplies the bookmark list.
 */
package com.raltalor.purple.android.presenter.storytelling;

import com.raltalor.purple.android.app.bookmarks.Bookmark;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Turns a bookmark icon refresh signal into the stream of the bookmarks of the view's current
 * page.
 */
final class VoidResultFunction implements Func1<Void, Observable<List<Bookmark>>> {

    private final IssuePagerPresenter presenter;

    private final IssuePagerView view;

    private VoidResultFunction(IssuePagerPresenter presenter, IssuePagerView view) {
        this.presenter = presenter;
        this.view = view;
    }

    public static Func1<Void, Observable<List<Bookmark>>> of(IssuePagerPresenter presenter, IssuePagerView view) {
        return new VoidResultFunction(presenter, view);
    }

    @Override
    public Observable<List<Bookmark>> call(Void signal) {
        // A Void signal carries no data; it is passed on only because observeContentBundle takes
        // it as a parameter.
        return presenter.observeContentBundle(view, signal);
    }
}
