/*
 * RxJava error action for the resource update stream: it logs the failure as a warning through
 * AppResourcesInitializer's logger and still calls onFinished, so the task ends just as it does on
 * success.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.purple.initialization.TaskCallback;

import rx.functions.Action1;

final class ResourceErrorHandlerAction implements Action1<Throwable> {

    private final TaskCallback state;

    private ResourceErrorHandlerAction(final TaskCallback state) {

        this.state = state;
    }

    public static Action1<Throwable> create(final TaskCallback state) {

        return new ResourceErrorHandlerAction(state);
    }

    @Override
    public void call(final Throwable throwable) {

        AppResourcesInitializer.logger.warn("Could not update app resource: {}", throwable.getMessage(), throwable);
        this.state.onFinished();
    }
}
