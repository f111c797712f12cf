/*
 * Dagger provider for the ScriptEngine that calls PromoContentModule.providesScriptingEngine.
 * attach looks up an activity-qualified Context and an application-qualified Resources, and
 * getDependencies reports both. get passes them to the module method in that order.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.content.Context;
import android.content.res.Resources;

import com.raltalor.purple.scriptingengine.android.ScriptEngine;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A factory that creates instances of the provided method
 * {@link PromoContentModule#providesScriptingEngine(Context, Resources)}.
 */
public final class PromoContentModule$$ModuleAdapter$ProvidesScriptingEngineProvidesAdapter extends ProvidesBinding<ScriptEngine> {

    private final PromoContentModule module;

    private Binding<Context> contextBinding;

    private Binding<Resources> resourcesBinding;

    @Override
    public ScriptEngine get() {
        return createScriptEngine();
    }

    public PromoContentModule$$ModuleAdapter$ProvidesScriptingEngineProvidesAdapter(PromoContentModule module) {
        // true marks the binding as a singleton, matching @Singleton on the module method.
        super("com.raltalor.purple.scriptingengine.android.ScriptEngine", true, "com.raltalor.purple.android.kiosk.purple.PromoContentModule", "providesScriptingEngine");
        this.module = module;
        setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
        // Qualifier annotations are part of the key strings, so these bind only to the ForActivity
        // Context and the ForApplication Resources, never to unqualified ones.
        contextBinding = (Binding<Context>) linker.requestBinding("@de.psdev.stabbedandroid.ForActivity()/android.content.Context", PromoContentModule.class, getClass().getClassLoader());
        resourcesBinding = (Binding<Resources>) linker.requestBinding("@de.psdev.stabbedandroid.ForApplication()/android.content.res.Resources", PromoContentModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectMembersBindings) {
        bindings.add(contextBinding);
        bindings.add(resourcesBinding);
    }

    public ScriptEngine createScriptEngine() {
        // Context goes first and Resources second, as the module method declares them.
        return module.providesScriptingEngine(contextBinding.get(), resourcesBinding.get());
    }
}
