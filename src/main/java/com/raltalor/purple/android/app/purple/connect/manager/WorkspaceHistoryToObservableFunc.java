/*
 * Flattens a workspace history into a stream that emits each version in the history's list. The
 * workspace fragment uses it as a flatMap step before it collects the versions into one list.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import com.raltalor.purple.android.app.purple.connect.manager.model.WorkspaceVersionHistory;

import rx.Observable;
import rx.functions.Func1;

final class WorkspaceHistoryToObservableFunc implements Func1 {

    private static final WorkspaceHistoryToObservableFunc INSTANCE = new WorkspaceHistoryToObservableFunc();

    private WorkspaceHistoryToObservableFunc() {}

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable call(final Object o) {
        // The input must be a WorkspaceVersionHistory. If its version list is empty, the stream
        // completes without emitting anything.
        return Observable.from(((WorkspaceVersionHistory)o).getVersionList());
    }

}
