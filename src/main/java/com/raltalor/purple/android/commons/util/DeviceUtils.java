/*
 * Reports whether the manufacturer string is Amazon, ignoring case.
 */
package com.raltalor.purple.android.commons.util;

import android.os.Build;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isAmazonDevice() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
