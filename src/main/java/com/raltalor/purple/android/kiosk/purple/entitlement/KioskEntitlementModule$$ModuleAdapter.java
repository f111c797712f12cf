/*
 * Registers KioskEntitlementModule with Dagger: it names the one fragment the module may inject
 * and contributes the single presenter binding to the graph.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class KioskEntitlementModule$$ModuleAdapter extends ModuleAdapter<KioskEntitlementModule> {

    /**
     * Members key of the only class this module declares it injects, matching the injects
     * attribute on KioskEntitlementModule.
     */
    private static final String[] injectTargets = new String[]{"members/com.raltalor.purple.android.kiosk.purple.entitlement.KioskEntitlementLoginFragment"};

    private static final Class<?>[] staticInjections = new Class[0];

    private static final Class<?>[] includes = new Class[0];

    public KioskEntitlementModule$$ModuleAdapter() {
        // Arguments are the module class, its inject targets, no static injections, overrides off,
        // no included modules, complete on and library off.
        super(KioskEntitlementModule.class, injectTargets, staticInjections, false, includes, true, false);
    }

    @Override
    public void getBindings(BindingsGroup binder, KioskEntitlementModule module) {
        // The key here must equal the key the provider adapter passes to its own constructor, so
        // lookups for the presenter type land on that adapter.
        binder.contributeProvidesBinding("com.raltalor.purple.android.kiosk.purple.entitlement.KioskEntitlementLoginPresenter", new KioskEntitlementModule$$ModuleAdapter$ProvidePresenterProvidesAdapter(module));
    }
}
