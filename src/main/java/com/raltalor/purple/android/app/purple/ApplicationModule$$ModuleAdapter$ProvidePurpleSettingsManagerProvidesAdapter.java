/*
 * Supplies the singleton PurpleSettingsManager by passing a ForApplication-qualified Context to
 * ApplicationModule.providePurpleSettingsManager. attach resolves the Context, getDependencies
 * reports it, and get() builds the manager. The ProvideSettingsManager adapter requests this key,
 * so this instance also sits behind the SettingsManager binding.
 */
package com.raltalor.purple.android.app.purple;

import android.content.Context;

import com.raltalor.purple.android.app.purple.settings.PurpleSettingsManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@link ProvidesBinding} which obtains its instance from {@link ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvidePurpleSettingsManagerProvidesAdapter
    extends
        ProvidesBinding
{
    private final ApplicationModule module;
    /**
     * Null until attach, so get() before linking fails.
     */
    private Binding<Context> contextProvider;

    public ApplicationModule$$ModuleAdapter$ProvidePurpleSettingsManagerProvidesAdapter(
            ApplicationModule module)
    {
        // This key is requested by the ProvideSettingsManager adapter, which exposes the instance
        // as SettingsManager.
        super("com.raltalor.purple.android.app.purple.settings.PurpleSettingsManager", true,
                "com.raltalor.purple.android.app.purple.ApplicationModule",
                "providePurpleSettingsManager");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker)
    {
        // The qualifier prefix means only the application-scoped Context binding satisfies this
        // request.
        contextProvider = (Binding<Context>) linker
                .requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.Context",
                        ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set dependencies, Set injectMembersBindings)
    {
        // Reports the single Context binding for graph validation.
        dependencies.add(contextProvider);
    }

    @Override
    public Object get()
    {
        return createPurpleSettingsManager();
    }

    public PurpleSettingsManager createPurpleSettingsManager()
    {
        // Resolves the Context now and passes it to the module method.
        PurpleSettingsManager result = module.providePurpleSettingsManager(contextProvider.get());
        return result;
    }
}
