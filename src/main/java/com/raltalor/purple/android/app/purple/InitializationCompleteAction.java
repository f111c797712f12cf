/*
 * RxJava completion action that calls onFinished on the given TaskCallback;
 * AppResourcesInitializer uses it as onCompleted, so a normally ending update stream finishes the
 * task.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.initialization.TaskCallback;

import rx.functions.Action0;

final class InitializationCompleteAction implements Action0 {

    private final TaskCallback state;

    private InitializationCompleteAction(final TaskCallback state) {

        this.state = state;
    }

    public static Action0 create(final TaskCallback state) {

        return new InitializationCompleteAction(state);
    }

    @Override
    public void call() {

        this.state.onFinished();
    }
}
