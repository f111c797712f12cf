// Stand-in written for this project (not Google's Play Services library): it ships no third-party code, so its licence text says so.
package com.google.android.gms.common;

import android.content.Context;

/**
 * Licence information of the Play Services stand-in.
 */
public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /**
     * The notice text shown in the app's licence list.
     */
    public String getOpenSourceSoftwareLicenseInfo(Context context) {
        return "The Google Play services classes in this app are stand-ins written for this project. "
                + "They contain no third-party code and send no data anywhere.";
    }
}
