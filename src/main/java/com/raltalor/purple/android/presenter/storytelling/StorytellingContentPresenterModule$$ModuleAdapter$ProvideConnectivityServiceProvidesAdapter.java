/*
 * Binds ConnectivityService for StorytellingContentPresenterModule. The constructor registers the
 * key, a singleton flag and the name of the providing method. attach looks up the Application and
 * ConnectivityManager bindings through the linker, getDependencies reports them, and get calls
 * provideConnectivityService with their current values. attach must run before get, because both
 * provider fields stay null until then.
 */
package com.raltalor.purple.android.presenter.storytelling;

import android.app.Application;
import android.net.ConnectivityManager;

import com.raltalor.purple.android.commons.ConnectivityService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class StorytellingContentPresenterModule$$ModuleAdapter$ProvideConnectivityServiceProvidesAdapter extends
                                                                                                                ProvidesBinding<ConnectivityService> {
    private final StorytellingContentPresenterModule module;

    private Binding<Application> applicationProvider;

    private Binding<ConnectivityManager> connectivityManagerProvider;

    public StorytellingContentPresenterModule$$ModuleAdapter$ProvideConnectivityServiceProvidesAdapter(StorytellingContentPresenterModule module) {
        // The key string must match the one StorytellingContentPresenterModule$$ModuleAdapter
        // registers this binding under; true marks the binding singleton, matching @Singleton.
        super("com.raltalor.purple.android.commons.ConnectivityService", true, "com.raltalor.purple.android.presenter.storytelling.StorytellingContentPresenterModule", "provideConnectivityService");
        this.module = module;
        // The library flag mirrors library = true on the module.
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        applicationProvider = (Binding<Application>) linker.requestBinding("android.app.Application", StorytellingContentPresenterModule.class, getClass().getClassLoader());
        connectivityManagerProvider = (Binding<ConnectivityManager>) linker.requestBinding("android.net.ConnectivityManager", StorytellingContentPresenterModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        getBindings.add(applicationProvider);
        getBindings.add(connectivityManagerProvider);
    }

    @Override
    public ConnectivityService get() {
        return module.provideConnectivityService(applicationProvider.get(), connectivityManagerProvider.get());
    }
}
