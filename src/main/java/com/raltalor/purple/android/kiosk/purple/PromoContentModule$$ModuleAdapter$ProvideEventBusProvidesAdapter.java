/*
 * Dagger provider for the EventBus named StorytellingPresenterEventBus. attach looks up the
 * unqualified EventBus binding and getDependencies reports it. Each get passes that bus to
 * PromoContentModule.provideEventBus.
 */
package com.raltalor.purple.android.kiosk.purple;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import de.psdev.asyncotto.EventBus;

import java.util.Set;

/**
 * A factory that creates instances of the provided method
 * {@link PromoContentModule#provideEventBus(EventBus)}.
 */
public final class PromoContentModule$$ModuleAdapter$ProvideEventBusProvidesAdapter extends ProvidesBinding<EventBus> {

    private final PromoContentModule module;

    private Binding<EventBus> eventBusBinding;

    @Override
    public EventBus get() {
        return createEventBus();
    }

    public PromoContentModule$$ModuleAdapter$ProvideEventBusProvidesAdapter(PromoContentModule module) {
        // The key joins the Named qualifier with the type; true marks the result as a singleton,
        // matching @Singleton on the module method.
        super("@javax.inject.Named(value=StorytellingPresenterEventBus)/de.psdev.asyncotto.EventBus", true, "com.raltalor.purple.android.kiosk.purple.PromoContentModule", "provideEventBus");
        this.module = module;
        setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
        // Requests the bus without a qualifier, so the named key never asks for itself.
        eventBusBinding = (Binding<EventBus>) linker.requestBinding("de.psdev.asyncotto.EventBus", PromoContentModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectMembersBindings) {
        bindings.add(eventBusBinding);
    }

    public EventBus createEventBus() {
        return module.provideEventBus(eventBusBinding.get());
    }
}
