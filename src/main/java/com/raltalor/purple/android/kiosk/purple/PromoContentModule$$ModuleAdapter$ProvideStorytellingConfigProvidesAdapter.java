/*
 * Dagger provider that builds the StorytellingConfig through
 * PromoContentModule.provideStorytellingConfig. attach resolves one binding for each of the five
 * parameters. getDependencies reports all five so the graph can check and link them. get fetches
 * each value and calls the module method in its parameter order. attach must run before get,
 * because the binding fields stay null until then.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.app.Application;

import com.raltalor.purple.android.app.metadata.MetadataManager;
import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager;
import com.raltalor.purple.scriptingengine.android.ScriptEngine;
import com.raltalor.purple.storytellingengine.android.StorytellingConfig;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

/**
 * A factory that creates instances of the provided method
 * {@link PromoContentModule#provideStorytellingConfig(Application, MetadataManager, EntitlementManager, IssueContentManager, ScriptEngine)}.
 */
public final class PromoContentModule$$ModuleAdapter$ProvideStorytellingConfigProvidesAdapter extends ProvidesBinding<StorytellingConfig> {

    /**
     * Module instance whose method is called; it carries the promo content that the config uses.
     */
    private final PromoContentModule module;

    private Binding<Application> applicationBinding;

    private Binding<MetadataManager> metadataManagerBinding;

    private Binding<EntitlementManager> entitlementManagerBinding;

    private Binding<IssueContentManager> issueContentManagerBinding;

    private Binding<ScriptEngine> scriptEngineBinding;

    @Override
    public StorytellingConfig get() {
        return createStorytellingConfig();
    }

    public PromoContentModule$$ModuleAdapter$ProvideStorytellingConfigProvidesAdapter(PromoContentModule module) {
        // Plain type key without a qualifier; true marks it as a singleton, like the @Singleton
        // module method.
        super("com.raltalor.purple.storytellingengine.android.StorytellingConfig", true, "com.raltalor.purple.android.kiosk.purple.PromoContentModule", "provideStorytellingConfig");
        this.module = module;
        setLibrary(false);
    }

    @Override
    public void attach(Linker linker) {
        // Each requestBinding names its key as a string and records PromoContentModule as the
        // class that needs it, which Dagger uses in its error reports.
        applicationBinding = (Binding<Application>) linker.requestBinding("android.app.Application", PromoContentModule.class, getClass().getClassLoader());
        metadataManagerBinding = (Binding<MetadataManager>) linker.requestBinding("com.raltalor.purple.android.app.metadata.MetadataManager", PromoContentModule.class, getClass().getClassLoader());
        entitlementManagerBinding = (Binding<EntitlementManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.purple.entitlement.EntitlementManager", PromoContentModule.class, getClass().getClassLoader());
        issueContentManagerBinding = (Binding<IssueContentManager>) linker.requestBinding("com.raltalor.purple.android.kiosk.IssueContentManager", PromoContentModule.class, getClass().getClassLoader());
        // The ScriptEngine binding is supplied by the same module, through the
        // ProvidesScriptingEngine adapter that the module adapter registers.
        scriptEngineBinding = (Binding<ScriptEngine>) linker.requestBinding("com.raltalor.purple.scriptingengine.android.ScriptEngine", PromoContentModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> injectMembersBindings) {
        bindings.add(applicationBinding);
        bindings.add(metadataManagerBinding);
        bindings.add(entitlementManagerBinding);
        bindings.add(issueContentManagerBinding);
        bindings.add(scriptEngineBinding);
    }

    public StorytellingConfig createStorytellingConfig() {
        // The arguments must follow the module method's order: application, metadata manager,
        // entitlement manager, issue content manager and script engine.
        return module.provideStorytellingConfig(applicationBinding.get(), metadataManagerBinding.get(), entitlementManagerBinding.get(), issueContentManagerBinding.get(), scriptEngineBinding.get());
    }
}
