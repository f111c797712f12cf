// Stand-in written for this project (not Google's Play Services library): the stand-in services are always available.
package com.google.android.gms.common;

import android.content.Context;
import android.util.Log;

/**
 * Availability checks of the Play Services stand-in.
 */
public final class GooglePlayServicesUtil {

    private static final String TAG = "GooglePlayServicesUtil";

    private GooglePlayServicesUtil() {
    }

    /**
     * 0 (success): the stand-in GCM and analytics classes are part of the app.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS, unlike Play Services, which checks the services on the device.
        return 0;
    }

    /**
     * True for the codes a user can fix: service missing (1), update required (2), disabled (3),
     * invalid (9).
     */
    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
    }

    /**
     * The stand-in has nothing to install or update, so the error is only logged.
     */
    public static void showErrorNotification(int errorCode, Context context) {
        Log.w(TAG, "Google Play services error " + errorCode);
    }
}
