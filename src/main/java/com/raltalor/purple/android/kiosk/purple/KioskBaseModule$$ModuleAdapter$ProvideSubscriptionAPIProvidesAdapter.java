/*
 * Supplies the SubscriptionAPI binding. The adapter takes the linked Retrofit instance and hands
 * it to KioskBaseModule.provideSubscriptionApi.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.service.SubscriptionAPI;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import retrofit2.Retrofit;

public final class KioskBaseModule$$ModuleAdapter$ProvideSubscriptionAPIProvidesAdapter
        extends ProvidesBinding
{
    private final KioskBaseModule module;
    private Binding<Retrofit> retrofitBinding;

    public KioskBaseModule$$ModuleAdapter$ProvideSubscriptionAPIProvidesAdapter(KioskBaseModule module)
    {
        super("com.raltalor.purple.android.kiosk.purple.service.SubscriptionAPI", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideSubscriptionAPI");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker)
    {
        // This is the unqualified Retrofit key, which the module adapter binds to the Gson rest
        // adapter. It is not the Kiosk-qualified XML one.
        this.retrofitBinding = ((Binding<Retrofit>) linker.requestBinding("retrofit2.Retrofit", KioskBaseModule.class, getClass().getClassLoader()));
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings)
    {
        getBindings.add(this.retrofitBinding);
    }

    @Override
    public Object get() 
    {
         return createSubscriptionAPI();
    }
    
    public SubscriptionAPI createSubscriptionAPI() {
        return module.provideSubscriptionApi(retrofitBinding.get());
    }
}
