package com.raltalor.purple.android.kiosk;

import android.support.v4.app.Fragment;

import com.raltalor.purple.android.app.ContentNavigator;

/**
 * Interface for Activities that host kiosk fragments.
 */
public interface KioskActivity extends ContentNavigator {

    /**
     * Shows the fragment inside this Activity; KioskContext.openFragment calls it.
     */
    void showFragment(Fragment fragment);

    KioskContext getKioskContext();
}
