/*
 * Supplies the user manager. attach looks up the PersistentDataService binding, and
 * getDependencies exposes it for graph checks. get hands the resolved instance to the module's
 * provideUserManager method.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.UserManager;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class ApplicationModule$$ModuleAdapter$ProvideUserManagerProvidesAdapter extends ProvidesBinding<UserManager> {

    private final ApplicationModule module;
    private Binding<PersistentDataService> persistentDataService;

    @Override
    public UserManager get() {
        return createUserManager();
    }

    public ApplicationModule$$ModuleAdapter$ProvideUserManagerProvidesAdapter(ApplicationModule module) {
        // Registered as a singleton and as a library binding. The graph keeps a single manager and
        // does not report this binding as unused when nothing injects it.
        super("com.raltalor.purple.android.app.UserManager", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "provideUserManager");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        // The requested key is the unqualified PersistentDataService, which the module adapter
        // binds to the simple service provider, not the secure one.
        persistentDataService = (Binding<PersistentDataService>) linker.requestBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(persistentDataService);
    }

    public UserManager createUserManager() {
        return module.provideUserManager(persistentDataService.get());
    }
}
