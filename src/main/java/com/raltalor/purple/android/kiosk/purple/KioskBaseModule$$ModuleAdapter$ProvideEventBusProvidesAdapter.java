/*
 * Supplies the EventBus from a module method that takes no arguments, so there is no attach or
 * dependency list. The true flag makes the linker keep one bus for the whole graph.
 */
package com.raltalor.purple.android.kiosk.purple;

import dagger.internal.ProvidesBinding;

import de.psdev.asyncotto.EventBus;

/**
 * A {@link ProvidesBinding} for {@link EventBus}.<br>
 *
 * @see KioskBaseModule#provideEventBus()
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideEventBusProvidesAdapter extends ProvidesBinding {

    private final KioskBaseModule module;

    @Override
    public Object get() {
        return createEventBus();
    }

    public KioskBaseModule$$ModuleAdapter$ProvideEventBusProvidesAdapter(final KioskBaseModule module) {
        super("de.psdev.asyncotto.EventBus", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideEventBus");
        this.module = module;
        // setLibrary(true) keeps unused-binding checks from flagging this binding.
        setLibrary(true);
    }

    public EventBus createEventBus() {
        return module.provideEventBus();
    }
}
