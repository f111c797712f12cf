/*
 * Wraps provideKioskActivity as a singleton Dagger binding with no dependencies, so it needs no
 * attach or getDependencies overrides, and get returns the activity the module was constructed
 * with.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.KioskActivity;

import dagger.internal.ProvidesBinding;

public final class PurpleKioskModule$$ModuleAdapter$ProvideKioskActivityProvidesAdapter extends ProvidesBinding<KioskActivity> {
    private final PurpleKioskModule module;

    public PurpleKioskModule$$ModuleAdapter$ProvideKioskActivityProvidesAdapter(PurpleKioskModule module) {
        super("com.raltalor.purple.android.kiosk.KioskActivity", true, "com.raltalor.purple.android.kiosk.purple.PurpleKioskModule", "provideKioskActivity");
        this.module = module;
        setLibrary(false);
    }

    @Override
    public KioskActivity get() {
        return module.provideKioskActivity();
    }
}
