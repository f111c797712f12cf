/*
 * Supplies PresenterTrackingService to the graph. attach resolves the TrackingManager binding, and
 * provide passes its value to PurplePresenterModule.providePresenterTrackingService. The singleton
 * flag makes the graph reuse the first service built.
 */
package com.raltalor.purple.android.app.purple.presenter;

import com.raltalor.purple.android.app.tracking.base.TrackingManager;
import com.raltalor.purple.android.presenter.PresenterTrackingService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * Binding that provides {@link PresenterTrackingService} through {@link PurplePresenterModule}.
 */
public final class PurplePresenterModule$$ModuleAdapter$ProvidePresenterTrackingServiceProvidesAdapter extends ProvidesBinding {
    private final PurplePresenterModule module;
    private Binding<TrackingManager> trackingManagerBinding;

    public PurplePresenterModule$$ModuleAdapter$ProvidePresenterTrackingServiceProvidesAdapter(PurplePresenterModule module) {
        // Arguments follow the same shape as the PresenterContext binding: key, singleton flag,
        // module class and method name.
        super("com.raltalor.purple.android.presenter.PresenterTrackingService", true, "com.raltalor.purple.android.app.purple.presenter.PurplePresenterModule", "providePresenterTrackingService");
        this.module = module;
        setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
        trackingManagerBinding = (Binding<TrackingManager>) linker.requestBinding("com.raltalor.purple.android.app.tracking.base.TrackingManager", PurplePresenterModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set set, Set set1) {
        set.add(trackingManagerBinding);
    }

    @Override public Object get() {
        return provide();
    }

    public PresenterTrackingService provide() {
        // attach must have run first, since trackingManagerBinding is null until then.
        return module.providePresenterTrackingService(trackingManagerBinding.get());
    }
}
