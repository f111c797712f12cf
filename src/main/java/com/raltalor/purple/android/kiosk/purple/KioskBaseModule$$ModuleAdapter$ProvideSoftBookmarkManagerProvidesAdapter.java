/*
 * Supplies the SoftBookmarkManager binding by passing the linked KioskContext to
 * KioskBaseModule.provideSoftBookmarkManager. The KioskContext dependency comes from the module's
 * own provideKioskContext registration. attach must link it before get is called.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.app.SoftBookmarkManager;
import com.raltalor.purple.android.kiosk.KioskContext;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

public final class KioskBaseModule$$ModuleAdapter$ProvideSoftBookmarkManagerProvidesAdapter
        extends ProvidesBinding
{
    private final KioskBaseModule module;
    private Binding<KioskContext> kioskContextBinding;

    public KioskBaseModule$$ModuleAdapter$ProvideSoftBookmarkManagerProvidesAdapter(KioskBaseModule module)
    {
        super("com.raltalor.purple.android.app.SoftBookmarkManager", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideSoftBookmarkManager");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker)
    {
        // The key is unqualified and matches the KioskContext key that the module adapter
        // registers.
        this.kioskContextBinding = ((Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", KioskBaseModule.class, getClass().getClassLoader()));
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings)
    {
        getBindings.add(this.kioskContextBinding);
    }

    @Override
    public Object get() 
    {
         return createSoftBookmarkManager();
    }
    
    public SoftBookmarkManager createSoftBookmarkManager() {
        // The call reads the dependency on each invocation, and the singleton flag passed in the
        // constructor keeps the result to a single instance.
        return module.provideSoftBookmarkManager(kioskContextBinding.get());
    }
}
