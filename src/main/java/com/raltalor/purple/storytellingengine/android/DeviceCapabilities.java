/*
 * Device and OS flags computed once at class load from android.os.Build, so callers can branch on
 * platform version, manufacturer and specific handset models; the combined flags are ANDs of the
 * basic ones.
 */
package com.raltalor.purple.storytellingengine.android;

import android.os.Build;

import static android.os.Build.MANUFACTURER;
import static android.os.Build.VERSION.SDK_INT;
import static android.os.Build.VERSION_CODES.JELLY_BEAN_MR2;
import static android.os.Build.VERSION_CODES.LOLLIPOP;

public class DeviceCapabilities {

    public static final boolean supportsJellyBeanMr2 = SDK_INT >= JELLY_BEAN_MR2;
    /**
     * True for API 21 only, unlike isLollipopOrLater, so API 22 gives false here.
     */
    public static final boolean isLollipop = SDK_INT == LOLLIPOP;
    public static final boolean isLollipopOrLater = SDK_INT >= LOLLIPOP;
    /**
     * Case-sensitive match, so a manufacturer reported as 'Samsung' gives false.
     */
    public static final boolean isSamsung = MANUFACTURER.equals("samsung");

    public static final boolean isGalaxyS5 = "SM-G900F".equals(Build.MODEL);
    public static final boolean isGalaxyS7 = "SM-G930F".equals(Build.MODEL);

    public static final boolean isSamsungGalaxyS5Lollipop = isSamsung && isGalaxyS5 && isLollipop;
    public static final boolean isSamsungLollipopOrLater = isSamsung && isLollipopOrLater;
    public static final boolean isSamsungGalaxyS7 = isSamsung && isGalaxyS7;
}
