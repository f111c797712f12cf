/*
 * Supplies the singleton SharingService by passing the configuration manager to
 * ApplicationModule.provideSharingService. attach resolves the AppConfigurationManager binding,
 * getDependencies reports it, and get() builds the service only after linking.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.SharingService;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@link ProvidesBinding} which obtains its instance from {@link ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideSharingServiceProvidesAdapter
    extends
        ProvidesBinding
{
    /**
     * Module whose provideSharingService builds the service.
     */
    private final ApplicationModule module;
    /**
     * Null until attach assigns it, so calling get() too early fails.
     */
    private Binding<AppConfigurationManager> configManagerProvider;

    public ApplicationModule$$ModuleAdapter$ProvideSharingServiceProvidesAdapter(
            ApplicationModule module)
    {
        // The true flag makes the graph reuse the first SharingService.
        super("com.raltalor.purple.android.app.SharingService", true,
                "com.raltalor.purple.android.app.purple.ApplicationModule", "provideSharingService");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker)
    {
        // The same configuration manager key is requested by several other adapters in this
        // package.
        configManagerProvider = (Binding<AppConfigurationManager>) linker
                .requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager",
                        ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set dependencies, Set injectMembersBindings)
    {
        // Reports the single configuration binding for graph validation.
        dependencies.add(configManagerProvider);
    }

    @Override
    public Object get()
    {
        return createSharingService();
    }

    public SharingService createSharingService()
    {
        // Resolves the configuration manager at call time and passes it to the module.
        SharingService result = module.provideSharingService(configManagerProvider.get());
        return result;
    }
}
