/*
 * Supplies the soft-bookmark manager to the dependency graph. attach resolves the named
 * soft-bookmark SharedPreferences binding, and getDependencies reports it for graph validation.
 * get then builds the manager by passing the resolved preferences to the module's provider method.
 * attach must run before get, because get reads the field that attach fills.
 */
package com.raltalor.purple.android.app.purple;

import android.content.SharedPreferences;

import com.raltalor.purple.android.app.SoftBookmarkManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class ApplicationModule$$ModuleAdapter$ProvideSoftBookmarkManagerProvidesAdapter extends ProvidesBinding<SoftBookmarkManager> {

    private final ApplicationModule module;
    private Binding<SharedPreferences> sharedPreferences;

    @Override
    public SoftBookmarkManager get() {
        return createSoftBookmarkManager();
    }

    public ApplicationModule$$ModuleAdapter$ProvideSoftBookmarkManagerProvidesAdapter(ApplicationModule module) {
        // The key must equal the one this adapter is registered under in the module adapter. The
        // true argument marks the binding singleton, so the graph reuses the first manager it
        // builds.
        super("com.raltalor.purple.android.app.SoftBookmarkManager", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideSoftBookmarkManager");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        sharedPreferences = (Binding<SharedPreferences>) linker.requestBinding("@javax.inject.Named(value=softbookmarks)/android.content.SharedPreferences", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(sharedPreferences);
    }

    public SoftBookmarkManager createSoftBookmarkManager() {
        return module.provideSoftBookmarkManager(sharedPreferences.get());
    }
}
