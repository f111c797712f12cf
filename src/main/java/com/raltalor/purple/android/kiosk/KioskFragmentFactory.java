/*
 * Abstract factory for the kiosk's default, named and login fragments; createFragment is also told
 * whether a notification led to the launch.
 */
package com.raltalor.purple.android.kiosk;

import android.support.v4.app.Fragment;

import com.raltalor.purple.android.kiosk.entitlement.LoginMode;

/**
 * Factory for kiosk fragments.
 */
public abstract class KioskFragmentFactory {
    public abstract Fragment createDefaultFragment();

    public abstract Fragment createFragment(String fragmentName, boolean launchedFromNotification);

    public abstract Fragment createLoginFragment(LoginMode loginMode);
}
