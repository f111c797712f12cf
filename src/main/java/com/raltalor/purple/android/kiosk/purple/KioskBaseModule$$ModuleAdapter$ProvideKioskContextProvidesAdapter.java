/*
 * Supplies the KioskContext from a no-argument module method, so it needs no attach or
 * dependencies. The true flag makes one instance shared by the configuration and entitlement
 * manager adapters that request it.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.KioskContext;

import dagger.internal.ProvidesBinding;

/**
 * A {@link ProvidesBinding} for {@link KioskContext}.<br>
 *
 * @see KioskBaseModule#provideKioskContext()
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideKioskContextProvidesAdapter extends ProvidesBinding {

    private final KioskBaseModule module;

    @Override
    public Object get() {
        return createKioskContext();
    }

    public KioskBaseModule$$ModuleAdapter$ProvideKioskContextProvidesAdapter(final KioskBaseModule module) {
        super("com.raltalor.purple.android.kiosk.KioskContext", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideKioskContext");
        this.module = module;
        // setLibrary(true) exempts this binding from unused-binding reports.
        setLibrary(true);
    }

    public KioskContext createKioskContext() {
        return module.provideKioskContext();
    }
}
