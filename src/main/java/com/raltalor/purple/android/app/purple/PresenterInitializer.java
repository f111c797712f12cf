/*
 * Attaches every content presenter from the presenter manager to the application and registers
 * each one as activity lifecycle callbacks, so it receives activity events from then on. The loop
 * runs on the io scheduler, and the step is finished on the main thread after all presenters are
 * handled.
 */
package com.raltalor.purple.android.app.purple;

import android.app.Application;

import com.raltalor.purple.android.app.purple.initialization.InitializationTask;
import com.raltalor.purple.android.app.purple.initialization.TaskCallback;
import com.raltalor.purple.android.presenter.ContentPresenter;
import com.raltalor.purple.android.presenter.PresenterManager;

import rx.Completable;

public class PresenterInitializer extends InitializationTask {

    private final Application application;

    private final PresenterManager presenterManager;

    public PresenterInitializer(Application application, PresenterManager presenterManager) {
        this.application = application;
        this.presenterManager = presenterManager;
    }

    @Override
    protected void run(final TaskCallback initialization) {
        Completable.fromAction(() -> initPresenters())
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                () -> initialization.onFinished()
            );
    }

    void initPresenters() {
        final Iterable<ContentPresenter> presenters = presenterManager.getPresenters();
        for (final ContentPresenter presenter : presenters) {
            // Attaching comes before registration, so each presenter has the application before
            // any lifecycle callback can reach it.
            presenter.onAttachApplication(application);
            application.registerActivityLifecycleCallbacks(presenter);
        }
    }
}
