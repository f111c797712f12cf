/*
 * Supplies the singleton PurpleAppResourcesManager by passing five linked dependencies to
 * ApplicationModule.providePurpleAppResourcesManager. attach resolves a qualified application
 * Context, the persistent data service, the configuration manager, the request URL builder and the
 * connectivity service; getDependencies reports the same five bindings, and get() can build the
 * value only after attach has filled the fields. Two of these inputs come from other adapters in
 * this package: the request URL builder and the persistent data service, whose keys match the ones
 * those adapters register.
 */
package com.raltalor.purple.android.app.purple;

import android.content.Context;

import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.persistence.PersistentDataService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@link ProvidesBinding} which obtains its instance from {@link ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvidePurpleAppResourcesManagerProvidesAdapter
    extends
        ProvidesBinding
{
    /**
     * Supplies providePurpleAppResourcesManager; set once in the constructor.
     */
    private final ApplicationModule module;
    /**
     * Stays null until attach, as do the other binding fields, so an unlinked get() fails with
     * NullPointerException.
     */
    private Binding<Context> contextProvider;
    private Binding<PersistentDataService> persistentDataServiceProvider;
    private Binding<AppConfigurationManager> configManagerProvider;
    private Binding<PurpleManagerRequestUrlBuilder> requestUrlBuilderProvider;
    private Binding<ConnectivityService> connectivityServiceProvider;

    public ApplicationModule$$ModuleAdapter$ProvidePurpleAppResourcesManagerProvidesAdapter(
            ApplicationModule module)
    {
        // The key here is also requested by the ProvidePurpleAppMenuManager adapter, so this
        // binding feeds the menu manager.
        super("com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager", true,
                "com.raltalor.purple.android.app.purple.ApplicationModule",
                "providePurpleAppResourcesManager");
        this.module = module;
        // A library binding is not flagged as unused when the whole graph is validated.
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker)
    {
        // The "@...ForApplication()/" prefix makes this a qualified key, so only a Context bound
        // with that qualifier matches; a plain Context binding would not satisfy it.
        contextProvider = (Binding<Context>) linker
                .requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.Context",
                        ApplicationModule.class, getClass().getClassLoader());
        // Resolves to the binding that the ProvideSimplePersistentDataService adapter registers
        // under this key.
        persistentDataServiceProvider = (Binding<PersistentDataService>) linker
                .requestBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService",
                        ApplicationModule.class, getClass().getClassLoader());
        configManagerProvider = (Binding<AppConfigurationManager>) linker
                .requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager",
                        ApplicationModule.class, getClass().getClassLoader());
        // Resolves to the binding that the ProvidePurpleManagerRequestUrlBuilder adapter registers
        // under this key, so that builder is linked before this manager is built.
        requestUrlBuilderProvider = (Binding<PurpleManagerRequestUrlBuilder>) linker.requestBinding(
                "com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder",
                ApplicationModule.class, getClass().getClassLoader());
        connectivityServiceProvider = (Binding<ConnectivityService>) linker.requestBinding(
                "com.raltalor.purple.android.commons.ConnectivityService", ApplicationModule.class,
                getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set dependencies, Set injectMembersBindings)
    {
        // Lists the five bindings from attach so graph validation sees every input; if one were
        // left out, a missing or cyclic dependency could go unreported.
        dependencies.add(contextProvider);
        dependencies.add(persistentDataServiceProvider);
        dependencies.add(configManagerProvider);
        dependencies.add(requestUrlBuilderProvider);
        dependencies.add(connectivityServiceProvider);
    }

    @Override
    public Object get()
    {
        return createPurpleAppResourcesManager();
    }

    public PurpleAppResourcesManager createPurpleAppResourcesManager()
    {
        // The get() calls run in the module method's parameter order: context, persistence,
        // configuration, URL builder, connectivity.
        PurpleAppResourcesManager result = module.providePurpleAppResourcesManager(
                contextProvider.get(), persistentDataServiceProvider.get(),
                configManagerProvider.get(), requestUrlBuilderProvider.get(),
                connectivityServiceProvider.get());
        return result;
    }
}
