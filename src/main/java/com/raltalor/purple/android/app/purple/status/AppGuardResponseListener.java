/*
 * Single-method callback that hands an AppGuardResponse to whatever implements it.
 */
package com.raltalor.purple.android.app.purple.status;

public interface AppGuardResponseListener {
    void onResponse(AppGuardResponse response);
}
