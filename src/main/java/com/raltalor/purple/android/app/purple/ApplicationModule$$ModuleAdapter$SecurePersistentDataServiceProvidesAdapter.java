/*
 * Supplies the secure persistent data service from three resolved dependencies: the
 * application-qualified Context, the plain PersistentDataService and the DeviceIdManager. attach
 * requests all three, and getDependencies reports the same three so validation sees every edge.
 * get passes their instances to the module's securePersistentDataService method in that same
 * order.
 */
package com.raltalor.purple.android.app.purple;

import android.content.Context;

import com.raltalor.purple.android.app.DeviceIdManager;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.commons.persistence.SecurePersistentDataService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class ApplicationModule$$ModuleAdapter$SecurePersistentDataServiceProvidesAdapter extends ProvidesBinding<SecurePersistentDataService> {

    private final ApplicationModule module;
    private Binding<Context> context;
    private Binding<PersistentDataService> persistentDataService;
    private Binding<DeviceIdManager> deviceIdManager;

    @Override
    public SecurePersistentDataService get() {
        return createSecurePersistentDataService();
    }

    public ApplicationModule$$ModuleAdapter$SecurePersistentDataServiceProvidesAdapter(ApplicationModule module) {
        super("com.raltalor.purple.android.commons.persistence.SecurePersistentDataService", true, "com.raltalor.purple.android.app.purple.ApplicationModule", "securePersistentDataService");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        // The Context key carries the ForApplication qualifier, so it matches only a Context bound
        // with that qualifier, never a plain Context binding.
        context = (Binding<Context>) linker.requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.Context", ApplicationModule.class, getClass().getClassLoader());
        // This is the plain service bound under its own key in the module adapter, so the secure
        // service receives that instance as one of its constructor inputs.
        persistentDataService = (Binding<PersistentDataService>) linker.requestBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService", ApplicationModule.class, getClass().getClassLoader());
        deviceIdManager = (Binding<DeviceIdManager>) linker.requestBinding("com.raltalor.purple.android.app.DeviceIdManager", ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // A dependency requested in attach but left out here would be invisible to the graph's
        // completeness and cycle checks.
        getBindings.add(context);
        getBindings.add(persistentDataService);
        getBindings.add(deviceIdManager);
    }

    public SecurePersistentDataService createSecurePersistentDataService() {
        return module.securePersistentDataService(context.get(), persistentDataService.get(), deviceIdManager.get());
    }
}
