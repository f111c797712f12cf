/*
 * Supplies the SharedPreferences qualified with the name softbookmarks, built from the Application
 * binding. It is the dependency that the soft-bookmark manager adapter requests under the same
 * key. attach fills the application field that get reads, so linking has to happen first.
 */
package com.raltalor.purple.android.app.purple;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class ApplicationModule$$ModuleAdapter$ProvideSoftBookmarkSharedPreferencesProvidesAdapter extends ProvidesBinding<SharedPreferences> {

    private final ApplicationModule module;
    private Binding<Application> application;

    @Override
    public SharedPreferences get() {
        return createSharedPreferences();
    }

    public ApplicationModule$$ModuleAdapter$ProvideSoftBookmarkSharedPreferencesProvidesAdapter(ApplicationModule module) {
        // The "@javax.inject.Named(value=softbookmarks)/" prefix keeps this key apart from any
        // unqualified SharedPreferences binding. Only requests carrying that qualifier resolve
        // here.
        super("@javax.inject.Named(value=softbookmarks)/android.content.SharedPreferences", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideSoftBookmarkSharedPreferences");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        application = (Binding<Application>) linker.requestBinding("android.app.Application", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(application);
    }

    public SharedPreferences createSharedPreferences() {
        return module.provideSoftBookmarkSharedPreferences(application.get());
    }
}
