/*
 * Supplies a KioskRepository by handing the value of the KioskDatabaseOpenHelper binding to
 * provideKioskRepository, with attach, getDependencies and get running in that order. The key it
 * registers is the one requested by the kiosk manager adapter and the synchronization strategy
 * adapter.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.database.KioskRepository;
import com.raltalor.purple.android.kiosk.purple.database.KioskDatabaseOpenHelper;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@link dagger.internal.ProvidesBinding} for {@link
 * KioskBaseModule#provideKioskRepository(KioskDatabaseOpenHelper)}.
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideKioskRepositoryProvidesAdapter extends ProvidesBinding<KioskRepository> {
    private final KioskBaseModule module;

    /**
     * Stays null until attach runs, so calling get before attach throws a NullPointerException.
     */
    private Binding<KioskDatabaseOpenHelper> databaseOpenHelper;

    public KioskBaseModule$$ModuleAdapter$ProvideKioskRepositoryProvidesAdapter(KioskBaseModule module) {
        // The true flag marks this binding a singleton. The library flag spares it from the
        // unused-binding check.
        super("com.raltalor.purple.android.kiosk.database.KioskRepository", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideKioskRepository");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        databaseOpenHelper = (Binding<KioskDatabaseOpenHelper>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.database.KioskDatabaseOpenHelper", KioskBaseModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(databaseOpenHelper);
    }

    @Override
    public KioskRepository get() {
        return module.provideKioskRepository(databaseOpenHelper.get());
    }
}
