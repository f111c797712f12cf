/*
 * Registers the four provider adapters of PromoContentModule with the Dagger graph and lists the
 * types the module may inject. getBindings builds each adapter around the same module instance, so
 * all four share its promo content.
 */
package com.raltalor.purple.android.kiosk.purple;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * Registers the bindings provided by {@link PromoContentModule}.
 */
public final class PromoContentModule$$ModuleAdapter extends ModuleAdapter<PromoContentModule> {

    /**
     * Members keys of the two types named in the module's injects list.
     */
    private static final String[] injectTargets = {
            "members/com.raltalor.purple.android.kiosk.purple.KioskPromoFragment",
            "members/com.raltalor.purple.android.presenter.storytelling.StorytellingFragment",
    };

    private static final Class<?>[] staticInjections = {};

    private static final Class<?>[] includes = {};

    public PromoContentModule$$ModuleAdapter() {
        // Passes the module class, the inject targets and the empty arrays of static injections
        // and includes, along with the flags for overrides, completeness and library handling.
        super(PromoContentModule.class, injectTargets, staticInjections, false, includes, true, false);
    }

    @Override
    public void getBindings(BindingsGroup bindings, PromoContentModule module) {
        // Each key string matches the key that its adapter passes to its own constructor,
        // including the qualifier of the named EventBus.
        bindings.contributeProvidesBinding("com.raltalor.purple.storytellingengine.android.StorytellingConfig", new PromoContentModule$$ModuleAdapter$ProvideStorytellingConfigProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.raltalor.purple.scriptingengine.android.ScriptEngine", new PromoContentModule$$ModuleAdapter$ProvidesScriptingEngineProvidesAdapter(module));
        bindings.contributeProvidesBinding("@javax.inject.Named(value=StorytellingPresenterEventBus)/de.psdev.asyncotto.EventBus", new PromoContentModule$$ModuleAdapter$ProvideEventBusProvidesAdapter(module));
        bindings.contributeProvidesBinding("com.raltalor.purple.android.presenter.storytelling.StorytellingFragmentFactory", new PromoContentModule$$ModuleAdapter$ProvideStorytellingFragmentFactoryProvidesAdapter(module));
    }
}
