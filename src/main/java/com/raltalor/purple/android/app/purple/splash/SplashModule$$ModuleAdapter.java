/*
 * Describes SplashModule to the Dagger 1 runtime: which classes it may inject, the class arrays it
 * declares, which are empty, and how to build an instance.
 */
package com.raltalor.purple.android.app.purple.splash;

import dagger.internal.ModuleAdapter;

/**
 * Adapter to handle usual inject calls, etc.
 *
 */
public final class SplashModule$$ModuleAdapter extends ModuleAdapter {

    /**
     * Each entry is the "members/" prefix plus a fully qualified name, mirroring the injects list
     * of SplashModule in the same order.
     */
    private static final String[] injectsNames = new String[]{
            "members/com.raltalor.purple.android.app.purple.splash.SplashActivity",
            "members/com.raltalor.purple.android.app.purple.splash.TestAppNoteDialogFragment",
            "members/com.raltalor.purple.android.app.purple.status.AppUpdateDialogFragment",
            "members/com.raltalor.purple.android.app.purple.status.AppAccessPermissionDeniedDialogFragment",
            "members/com.raltalor.purple.android.app.purple.status.AppStatusErrorDialogFragment",
            "members/com.raltalor.purple.android.app.purple.splash.AppNotSuitableForPlatformDialogFragment",
    };

    private static final Class<?>[] includesNames = new Class[]{
    };

    private static final Class<?>[] overridesNames = new Class[]{
    };

    public SplashModule$$ModuleAdapter() {
        super(SplashModule.class, injectsNames, includesNames, false, overridesNames, true, false);
    }

    @Override
    public Object newModule() {
        // Delegates to createModule, so each call returns a new SplashModule with no state of its
        // own.
        return createModule();
    }

    public SplashModule createModule() {
        return new SplashModule();
    }

}
