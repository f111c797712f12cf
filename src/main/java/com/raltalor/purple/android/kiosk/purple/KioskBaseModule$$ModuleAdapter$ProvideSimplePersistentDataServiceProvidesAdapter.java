/*
 * Supplies the PersistentDataService binding. attach asks the linker for the application-qualified
 * Resources and SharedPreferences bindings, getDependencies reports both to the graph, and get
 * passes their current values to KioskBaseModule.provideSimplePersistentDataService. attach must
 * run before get, because both binding fields stay null until the linker fills them.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.raltalor.purple.android.commons.persistence.PersistentDataService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class KioskBaseModule$$ModuleAdapter$ProvideSimplePersistentDataServiceProvidesAdapter
        extends ProvidesBinding
{
    private final KioskBaseModule module;
    private Binding<Resources> resourcesBinding;
    private Binding<SharedPreferences> sharedPreferencesBinding;

    public KioskBaseModule$$ModuleAdapter$ProvideSimplePersistentDataServiceProvidesAdapter(KioskBaseModule module)
    {
        // The key here must match the key this adapter is registered under in
        // KioskBaseModule$$ModuleAdapter. The true flag marks the binding as a singleton, so the
        // graph reuses the first instance it builds.
        super("com.raltalor.purple.android.commons.persistence.PersistentDataService", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideSimplePersistentDataService");
        this.module = module;
        // Library mode stops the graph from reporting this binding as unused when nothing injects
        // it.
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker)
    {
        // The ForApplication prefix makes these keys qualified, so a plain Resources or
        // SharedPreferences binding would not satisfy them.
        this.resourcesBinding = ((Binding<Resources>) linker.requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.res.Resources", KioskBaseModule.class, getClass().getClassLoader()));
        this.sharedPreferencesBinding = ((Binding<SharedPreferences>) linker.requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.SharedPreferences", KioskBaseModule.class, getClass().getClassLoader()));
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings)
    {
        getBindings.add(this.resourcesBinding);
        getBindings.add(this.sharedPreferencesBinding);
    }

    @Override
    public Object get() 
    {
         return createSimplePersistentDataService();
    }
    
    public PersistentDataService createSimplePersistentDataService() {
        return module.provideSimplePersistentDataService(resourcesBinding.get(), sharedPreferencesBinding.get());
    }
}
