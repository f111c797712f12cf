/*
 * Supplies the SecurePersistentDataService binding by passing the application Context and the
 * plain PersistentDataService to KioskBaseModule.provideSecurePersistentDataService. The secure
 * service is built on top of the plain service from
 * ProvideSimplePersistentDataServiceProvidesAdapter. Linking this binding therefore pulls in
 * Resources and SharedPreferences indirectly.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.Context;

import com.raltalor.purple.android.commons.persistence.PersistentDataService;
import com.raltalor.purple.android.commons.persistence.SecurePersistentDataService;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class KioskBaseModule$$ModuleAdapter$SecurePersistentDataServiceProvidesAdapter
        extends ProvidesBinding
{
    private final KioskBaseModule module;
    private Binding<Context> contextBinding;
    private Binding<PersistentDataService> persistentDataServiceBinding;

    public KioskBaseModule$$ModuleAdapter$SecurePersistentDataServiceProvidesAdapter(KioskBaseModule module)
    {
        // The recorded method name differs from the provider method that
        // createSecurePersistentDataService actually calls. That call is what decides the returned
        // value.
        super("com.raltalor.purple.android.commons.persistence.SecurePersistentDataService", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "securePersistentDataService");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker)
    {
    	// The context key is qualified with ForApplication, so an unqualified Context binding
    	// would not satisfy it.
    	this.contextBinding = ((Binding<Context>) linker.requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.Context", KioskBaseModule.class, getClass().getClassLoader()));
    	// The unqualified PersistentDataService key resolves to the simple persistent data service
    	// registered by the same module adapter.
    	this.persistentDataServiceBinding = ((Binding<PersistentDataService>) linker.requestBinding("com.raltalor.purple.android.commons.persistence.PersistentDataService", KioskBaseModule.class, getClass().getClassLoader()));
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings)
    {
    	getBindings.add(this.contextBinding);
    	getBindings.add(this.persistentDataServiceBinding);
    }

    @Override
    public Object get() 
    {
         return createSecurePersistentDataService();
    }
    
    public SecurePersistentDataService createSecurePersistentDataService() {
        return module.provideSecurePersistentDataService(contextBinding.get(), persistentDataServiceBinding.get());
    }
}
