/*
 * Wraps provideSearchAPI as a singleton binding for the SearchAPI service interface, built from
 * the @Search-qualified Retrofit that this module also provides. That Retrofit validates eagerly,
 * so problems in SearchAPI's method declarations show up when get first runs here, not when an
 * endpoint is first called.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.purple.service.SearchAPI;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import retrofit2.Retrofit;

public final class PurpleKioskModule$$ModuleAdapter$ProvideSearchAPIProvidesAdapter extends ProvidesBinding<SearchAPI> {
    private Binding<Retrofit> retrofit;
    private final PurpleKioskModule module;

    public PurpleKioskModule$$ModuleAdapter$ProvideSearchAPIProvidesAdapter(PurpleKioskModule module) {
        super("com.raltalor.purple.android.kiosk.purple.service.SearchAPI", true, "com.raltalor.purple.android.kiosk.purple.PurpleKioskModule", "provideSearchAPI");
        this.module = module;
        setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
        // This must use the qualified key; a plain retrofit2.Retrofit key would look for a
        // different binding.
        retrofit = (Binding<Retrofit>) linker.requestBinding("@com.raltalor.purple.android.kiosk.purple.Search()/retrofit2.Retrofit", PurpleKioskModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectMembersBindings) {
        bindings.add(retrofit);
    }

    @Override
    public SearchAPI get() {
        return module.provideSearchAPI(retrofit.get());
    }
}
