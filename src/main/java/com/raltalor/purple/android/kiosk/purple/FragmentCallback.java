/*
 * Callback contract for being told which fragment is now shown and whether to animate the change.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.support.v4.app.Fragment;

public interface FragmentCallback {

    void onFragmentChanged(Fragment fragment, boolean animate);
}
