/*
 * Creates the KioskAPI from a Retrofit instance and keeps it as a singleton. Unlike the other
 * Retrofit users here, attach asks for the key qualified with the Kiosk annotation. The linker
 * matches it only against a Retrofit binding registered with that qualifier, not the unqualified
 * one.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.model.KioskAPI;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import retrofit2.Retrofit;

/**
 * A {@link ProvidesBinding} for {@link KioskAPI}.<br>
 *
 * @see KioskBaseModule#provideKioskApi(Retrofit)
 */
public final class KioskBaseModule$$ModuleAdapter$ProvideKioskAPIProvidesAdapter extends ProvidesBinding<Object> {

    private final KioskBaseModule module;
    private Binding<Retrofit> retrofitProvider;

    @Override
    public Object get() {
        return createKioskAPI();
    }

    public KioskBaseModule$$ModuleAdapter$ProvideKioskAPIProvidesAdapter(final KioskBaseModule module) {
        super("com.raltalor.purple.android.kiosk.purple.model.KioskAPI", true, "com.raltalor.purple.android.kiosk.purple.KioskBaseModule", "provideKioskAPI");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(final Linker linker) {
        // The leading @...()/ part is Dagger's string form of a qualifier annotation, placed
        // before the type name.
        retrofitProvider = (Binding<Retrofit>) linker.requestBinding(
                "@com.raltalor.purple.android.commons.Kiosk()/retrofit2.Retrofit", KioskBaseModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(final Set<Binding<?>> getBindings, final Set<Binding<?>> injectMembersBindings) {
        getBindings.add(retrofitProvider);
    }

    public KioskAPI createKioskAPI() {
        // The Retrofit is read on each call, but the singleton flag means the linker runs this
        // only once.
        return module.provideKioskApi(retrofitProvider.get());
    }
}
