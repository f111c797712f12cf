/*
 * Supplies the singleton PurpleManagerRequestUrlBuilder by calling
 * ApplicationModule.providePurpleManagerRequestUrlBuilder with a qualified application Context,
 * the configuration manager and a DeviceIdManager. attach fills the three binding fields,
 * getDependencies reports them, and get() reads them in that order. The
 * ProvidePurpleAppResourcesManager and ProvideRetrofit adapters request this same key, so the
 * single builder instance is shared by both.
 */
package com.raltalor.purple.android.app.purple;

import android.content.Context;

import com.raltalor.purple.android.app.DeviceIdManager;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@link ProvidesBinding} which obtains its instance from {@link ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvidePurpleManagerRequestUrlBuilderProvidesAdapter
    extends
        ProvidesBinding
{
    /**
     * Supplies the builder; set once in the constructor.
     */
    private final ApplicationModule module;
    /**
     * Null until attach; the other binding fields follow the same rule.
     */
    private Binding<Context> contextProvider;
    private Binding<AppConfigurationManager> configManagerProvider;
    private Binding<DeviceIdManager> deviceIdManagerProvider;

    public ApplicationModule$$ModuleAdapter$ProvidePurpleManagerRequestUrlBuilderProvidesAdapter(
            ApplicationModule module)
    {
        // Because the binding is a singleton, the resources manager and Retrofit get the same
        // builder instance.
        super("com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder", true,
                "com.raltalor.purple.android.app.purple.ApplicationModule",
                "providePurpleManagerRequestUrlBuilder");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker)
    {
        // Only a Context bound with the ForApplication qualifier matches this key.
        contextProvider = (Binding<Context>) linker
                .requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.Context",
                        ApplicationModule.class, getClass().getClassLoader());
        configManagerProvider = (Binding<AppConfigurationManager>) linker
                .requestBinding("com.raltalor.purple.android.app.purple.config.AppConfigurationManager",
                        ApplicationModule.class, getClass().getClassLoader());
        // DeviceIdManager is requested by its plain type name and no qualifier.
        deviceIdManagerProvider = (Binding<DeviceIdManager>) linker
                .requestBinding("com.raltalor.purple.android.app.DeviceIdManager", ApplicationModule.class,
                        getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set dependencies, Set injectMembersBindings)
    {
        // Must match the bindings from attach, or graph checks would miss an input.
        dependencies.add(contextProvider);
        dependencies.add(configManagerProvider);
        dependencies.add(deviceIdManagerProvider);
    }

    @Override
    public Object get()
    {
        return createPurpleManagerRequestUrlBuilder();
    }

    public PurpleManagerRequestUrlBuilder createPurpleManagerRequestUrlBuilder()
    {
        // Each get() resolves its dependency now; the order matches the module method's
        // parameters.
        PurpleManagerRequestUrlBuilder result = module.providePurpleManagerRequestUrlBuilder(
                contextProvider.get(), configManagerProvider.get(), deviceIdManagerProvider.get());
        return result;
    }
}
