/*
 * Supplies a KioskSynchronizationStrategy that the module builds from the kiosk API, the
 * repository, the database open helper and the kiosk context. attach looks up the four bindings,
 * getDependencies reports them, and get resolves them and calls
 * provideKioskSynchronizationStrategy. The repository comes from the KioskRepository adapter,
 * which itself takes a KioskDatabaseOpenHelper, so this strategy reaches the helper key twice:
 * once directly and once through the repository. The PurpleKioskManager adapter in turn requests
 * this binding's key.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.database.KioskRepository;
import com.raltalor.purple.android.kiosk.purple.database.KioskDatabaseOpenHelper;
import com.raltalor.purple.android.kiosk.purple.model.KioskAPI;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@link dagger.internal.ProvidesBinding} for {@link
 * KioskBaseModule#provideKioskSynchronizationStrategy(KioskAPI, KioskRepository,
 * KioskDatabaseOpenHelper, KioskContext)}.
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideKioskSynchronizationStrategyProvidesAdapter extends ProvidesBinding<KioskSynchronizationStrategy> {
    private final KioskBaseModule module;

    /**
     * These fields stay null until attach runs; getDependencies and get both rely on attach having
     * filled them.
     */
    private Binding<KioskAPI> kioskApi;
    private Binding<KioskRepository> repository;
    private Binding<KioskDatabaseOpenHelper> databaseOpenHelper;
    private Binding<KioskContext> kioskContext;

    public KioskBaseModule$$ModuleAdapter$ProvideKioskSynchronizationStrategyProvidesAdapter(KioskBaseModule module) {
        // Registers under the KioskSynchronizationStrategy key as a singleton. The library flag
        // means no error is raised if nothing requests it.
        super("com.raltalor.purple.android.kiosk.purple.KioskSynchronizationStrategy", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideKioskSynchronizationStrategy");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        kioskApi = (Binding<KioskAPI>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.model.KioskAPI", KioskBaseModule.class, getClass().getClassLoader());
        repository = (Binding<KioskRepository>) linker.requestBinding("com.raltalor.purple.android.kiosk.database.KioskRepository", KioskBaseModule.class, getClass().getClassLoader());
        databaseOpenHelper = (Binding<KioskDatabaseOpenHelper>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.database.KioskDatabaseOpenHelper", KioskBaseModule.class, getClass().getClassLoader());
        kioskContext = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", KioskBaseModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(kioskApi);
        getBindings.add(repository);
        getBindings.add(databaseOpenHelper);
        getBindings.add(kioskContext);
    }

    @Override
    public KioskSynchronizationStrategy get() {
        // Argument order must follow the module method's parameters: API, repository, open helper,
        // context.
        return module.provideKioskSynchronizationStrategy(kioskApi.get(), repository.get(), databaseOpenHelper.get(), kioskContext.get());
    }
}
