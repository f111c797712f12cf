/*
 * Exposes the PurpleSettingsManager under the SettingsManager key by passing it to
 * ApplicationModule.provideSettingsManager. attach resolves the PurpleSettingsManager binding
 * registered by the ProvidePurpleSettingsManager adapter, getDependencies reports it, and get()
 * hands it to the module. The ProvidePurpleTrackingManager adapter requests this SettingsManager
 * key.
 */
package com.raltalor.purple.android.app.purple;

import com.raltalor.purple.android.app.SettingsManager;
import com.raltalor.purple.android.app.purple.settings.PurpleSettingsManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@link ProvidesBinding} which obtains its instance from {@link ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideSettingsManagerProvidesAdapter
    extends
        ProvidesBinding
{
    /**
     * Module whose provideSettingsManager turns the Purple-specific manager into the
     * SettingsManager type.
     */
    private final ApplicationModule module;
    /**
     * Null until attach, so get() before linking throws NullPointerException.
     */
    private Binding<PurpleSettingsManager> purpleSettingsManagerProvider;

    public ApplicationModule$$ModuleAdapter$ProvideSettingsManagerProvidesAdapter(
            ApplicationModule module)
    {
        // This key is the one the ProvidePurpleTrackingManager adapter requests.
        super("com.raltalor.purple.android.app.SettingsManager", true,
                "com.raltalor.purple.android.app.purple.ApplicationModule",
                "provideSettingsManager");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker)
    {
        // The key matches the binding of the ProvidePurpleSettingsManager adapter, so that
        // manager, and its Context, are linked first.
        purpleSettingsManagerProvider = (Binding<PurpleSettingsManager>) linker.requestBinding(
                "com.raltalor.purple.android.app.purple.settings.PurpleSettingsManager",
                ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set dependencies, Set injectMembersBindings)
    {
        // This one binding is the only input the graph needs to check.
        dependencies.add(purpleSettingsManagerProvider);
    }

    @Override
    public Object get()
    {
        return createSettingsManager();
    }

    public SettingsManager createSettingsManager()
    {
        // Passes the already-scoped PurpleSettingsManager to the module, which returns it as a
        // SettingsManager.
        SettingsManager result = module.provideSettingsManager(purpleSettingsManagerProvider.get());
        return result;
    }
}
