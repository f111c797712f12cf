/*
 * Supplies the singleton PersistentDataService by passing the application Resources and
 * SharedPreferences to ApplicationModule.provideSimplePersistentDataService. attach resolves both
 * through ForApplication-qualified keys, getDependencies reports them, and get() reads them in
 * parameter order. The ProvidePurpleAppResourcesManager and ProvidePurpleBookmarkManager adapters
 * request this PersistentDataService key, so both share the one instance.
 */
package com.raltalor.purple.android.app.purple;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.raltalor.purple.android.commons.persistence.PersistentDataService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A {@link ProvidesBinding} which obtains its instance from {@link ApplicationModule}.
 */
public final class ApplicationModule$$ModuleAdapter$ProvideSimplePersistentDataServiceProvidesAdapter
    extends
        ProvidesBinding
{
    /**
     * Module whose provideSimplePersistentDataService builds the service.
     */
    private final ApplicationModule module;
    /**
     * Null until attach, as is the preferences binding below.
     */
    private Binding<Resources> resourcesProvider;
    /**
     * Source of the stored values; it is resolved under a qualified key.
     */
    private Binding<SharedPreferences> sharedPreferencesProvider;

    public ApplicationModule$$ModuleAdapter$ProvideSimplePersistentDataServiceProvidesAdapter(
            ApplicationModule module)
    {
        // The binding answers for the PersistentDataService type, so this module method serves any
        // request for that key.
        super("com.raltalor.purple.android.commons.persistence.PersistentDataService", true,
                "com.raltalor.purple.android.app.purple.ApplicationModule",
                "provideSimplePersistentDataService");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker)
    {
        // Only a Resources binding declared with the ForApplication qualifier matches this key.
        resourcesProvider = (Binding<Resources>) linker
                .requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.res.Resources",
                        ApplicationModule.class, getClass().getClassLoader());
        // Only SharedPreferences bound with the ForApplication qualifier match, so unqualified
        // preferences are not used here.
        sharedPreferencesProvider = (Binding<SharedPreferences>) linker.requestBinding(
                "@de.psdev.stabbedandroid.ForApplication()/android.content.SharedPreferences",
                ApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set dependencies, Set injectMembersBindings)
    {
        // Both qualified bindings are reported so graph checks cover each input.
        dependencies.add(resourcesProvider);
        dependencies.add(sharedPreferencesProvider);
    }

    @Override
    public Object get()
    {
        return createSimplePersistentDataService();
    }

    public PersistentDataService createSimplePersistentDataService()
    {
        // The resources come first and the preferences second, matching the module method's
        // parameters.
        PersistentDataService result = module.provideSimplePersistentDataService(
                resourcesProvider.get(), sharedPreferencesProvider.get());
        return result;
    }
}
