/*
 * Registers KioskHtmlEntitlementModule with Dagger: it names the HTML login fragment as the one
 * class the module may inject and contributes the single presenter binding to the graph.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class KioskHtmlEntitlementModule$$ModuleAdapter extends ModuleAdapter<KioskHtmlEntitlementModule> {

    /**
     * Members key of the HTML login fragment, matching the injects attribute on
     * KioskHtmlEntitlementModule.
     */
    private static final String[] injectTargets = new String[]{"members/com.raltalor.purple.android.kiosk.purple.entitlement.KioskHtmlEntitlementLoginFragment"};

    private static final Class<?>[] staticInjections = new Class[0];

    private static final Class<?>[] includes = new Class[0];

    public KioskHtmlEntitlementModule$$ModuleAdapter() {
        // Arguments are the module class, its inject targets, no static injections, overrides off,
        // no included modules, complete on and library off.
        super(KioskHtmlEntitlementModule.class, injectTargets, staticInjections, false, includes, true, false);
    }

    @Override
    public void getBindings(BindingsGroup binder, KioskHtmlEntitlementModule module) {
        // The key passed here must equal the one the provider adapter gives its own constructor,
        // so Provider<KioskHtmlEntitlementPresenter> requests resolve to that adapter.
        binder.contributeProvidesBinding("com.raltalor.purple.android.kiosk.purple.entitlement.KioskHtmlEntitlementPresenter", new KioskHtmlEntitlementModule$$ModuleAdapter$ProvidePresenterProvidesAdapter(module));
    }
}
