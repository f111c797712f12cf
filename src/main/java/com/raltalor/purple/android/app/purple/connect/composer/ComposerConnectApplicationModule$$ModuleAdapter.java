package com.raltalor.purple.android.app.purple.connect.composer;

import dagger.internal.ModuleAdapter;

/**
 * A {@code ModuleAdapter} implementation which satisfies Dagger's infrastructure requirements including:
 *
 * <ul>
 * <li>Module include lists.
 * <li>Module inject lists.
 * <li>Module static inject lists.
 * <li>Providing each module's bindings.
 * </ul>
 *
 * @generated
 */
public final class ComposerConnectApplicationModule$$ModuleAdapter extends ModuleAdapter<ComposerConnectApplicationModule> {
    private static final String[] injectableNames = {"members/com.raltalor.purple.android.app.purple.connect.composer.bonjour.BonjourAndroidServiceImpl", };

    private static final java.lang.Class<?>[] staticInjectionTargets = {};

    private static final Class<?>[] includedModules = {};

    public ComposerConnectApplicationModule$$ModuleAdapter() {
        super(ComposerConnectApplicationModule.class, injectableNames, staticInjectionTargets, false, includedModules, true, false);
    }

    @Override public ComposerConnectApplicationModule newModule() {
        return new ComposerConnectApplicationModule();
    }
}
