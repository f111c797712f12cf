/*
 * Provides a singleton KioskDatabaseOpenHelper built from the Application binding. attach requests
 * the unqualified android.app.Application key, getDependencies reports it, and
 * createKioskDatabaseOpenHelper hands the application to the module. Because the binding is a
 * singleton, every injection point shares one helper.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.app.Application;

import com.raltalor.purple.android.kiosk.purple.database.KioskDatabaseOpenHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@link ProvidesBinding} for {@link KioskDatabaseOpenHelper}.<br>
 *
 * @see KioskBaseModule#provideKioskDatabaseOpenHelper(Application)
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideKioskDatabaseOpenHelperProvidesAdapter extends ProvidesBinding<Object> {

    private final KioskBaseModule module;
    private Binding<Application> applicationProvider;

    @Override
    public Object get() {
        return createKioskDatabaseOpenHelper();
    }

    public KioskBaseModule$$ModuleAdapter$ProvideKioskDatabaseOpenHelperProvidesAdapter(final KioskBaseModule module) {
        super("com.raltalor.purple.android.kiosk.purple.database.KioskDatabaseOpenHelper", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideKioskDatabaseOpenHelper");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(final Linker linker) {
        // Application is requested by its plain class key. The configuration manager adapter
        // instead asks for a Context with the ForApplication qualifier.
        applicationProvider = (Binding<Application>) linker.requestBinding("android.app.Application", KioskBaseModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        getBindings.add(applicationProvider);
    }

    public KioskDatabaseOpenHelper createKioskDatabaseOpenHelper() {
        // Reached once through the linker's singleton cache; later get calls return the stored
        // helper.
        return module.provideKioskDatabaseOpenHelper(applicationProvider.get());
    }
}
