/*
 * Wraps provideCategoriesManager as a singleton Dagger binding keyed by CategoriesManager, which
 * needs both the KioskContext and the Simple XML Serializer. attach must run before get, because
 * get reads both resolved bindings. getDependencies reports the same two so the graph can check
 * them.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.purple.categories.CategoriesManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import org.simpleframework.xml.Serializer;

public final class PurpleKioskModule$$ModuleAdapter$ProvideCategoriesManagerProvidesAdapter extends ProvidesBinding<CategoriesManager> {
    private Binding<KioskContext> kioskContext;
    private Binding<Serializer> serializer;
    private final PurpleKioskModule module;

    public PurpleKioskModule$$ModuleAdapter$ProvideCategoriesManagerProvidesAdapter(PurpleKioskModule module) {
        // The true flag means one CategoriesManager is built for each graph and then shared.
        super("com.raltalor.purple.android.kiosk.purple.categories.CategoriesManager", true, "com.raltalor.purple.android.kiosk.purple.PurpleKioskModule", "provideCategoriesManager");
        this.module = module;
        setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
        kioskContext = (Binding<KioskContext>) linker.requestBinding("com.raltalor.purple.android.kiosk.KioskContext", PurpleKioskModule.class, getClass().getClassLoader());
        // This key matches the unqualified Serializer binding that provideStandardXmlSerializer
        // contributes in the same module.
        serializer = (Binding<Serializer>) linker.requestBinding("org.simpleframework.xml.Serializer", PurpleKioskModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectMembersBindings) {
        bindings.add(kioskContext);
        bindings.add(serializer);
    }

    @Override
    public CategoriesManager get() {
        // Arguments follow the module method's parameter order, context first and serializer
        // second; swapping them would not compile, since the types differ.
        return module.provideCategoriesManager(kioskContext.get(), serializer.get());
    }
}
