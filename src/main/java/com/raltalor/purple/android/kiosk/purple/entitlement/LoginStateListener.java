/*
 * One callback with no arguments, for listeners to implement.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

public interface LoginStateListener {
    void onLoginStateChanged();
}
