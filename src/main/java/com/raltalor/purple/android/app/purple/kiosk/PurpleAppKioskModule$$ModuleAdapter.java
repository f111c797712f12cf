package com.raltalor.purple.android.app.purple.kiosk;

import dagger.internal.ModuleAdapter;

/**
 * Adapter that registers the injection target of {@link PurpleAppKioskModule}; the module has no
 * provider methods, so it contributes no bindings.
 */
public final class PurpleAppKioskModule$$ModuleAdapter extends ModuleAdapter<PurpleAppKioskModule> {

    /**
     * Members injection is allowed only for the kiosk activity.
     */
    private static final String[] injectTargets = {"members/com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity"};

    /**
     * Empty: no static fields are injected and no other module is included.
     */
    private static final Class<?>[] staticInjections = {};

    private static final Class<?>[] includedModules = {};

    /**
     * The "members/" prefix on the inject target marks a members-injection key for that class
     * name.
     */
    public PurpleAppKioskModule$$ModuleAdapter() {
        // The flags pass the module's settings: it overrides nothing, it is complete, and it is
        // not a library module.
        super(PurpleAppKioskModule.class, injectTargets, staticInjections, false, includedModules, true, false);
    }
}
