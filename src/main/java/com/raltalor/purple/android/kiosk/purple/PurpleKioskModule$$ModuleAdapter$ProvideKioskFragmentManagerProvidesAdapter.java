/*
 * Wraps provideKioskFragmentManager as a singleton Dagger binding with no dependencies. get asks
 * the module to build a KioskFragmentManager from the activity and FragmentManager it holds, and
 * the graph keeps that first instance.
 */
package com.raltalor.purple.android.kiosk.purple;

import dagger.internal.ProvidesBinding;

public final class PurpleKioskModule$$ModuleAdapter$ProvideKioskFragmentManagerProvidesAdapter extends ProvidesBinding<KioskFragmentManager> {
    private final PurpleKioskModule module;

    public PurpleKioskModule$$ModuleAdapter$ProvideKioskFragmentManagerProvidesAdapter(PurpleKioskModule module) {
        super("com.raltalor.purple.android.kiosk.purple.KioskFragmentManager", true, "com.raltalor.purple.android.kiosk.purple.PurpleKioskModule", "provideKioskFragmentManager");
        this.module = module;
        setLibrary(false);
    }

    @Override
    public KioskFragmentManager get() {
        return module.provideKioskFragmentManager();
    }
}
