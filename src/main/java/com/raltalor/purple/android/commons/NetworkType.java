/*
 * Reduces ConnectivityManager network type codes to five named values plus OTHER.
 */
package com.raltalor.purple.android.commons;

import android.net.ConnectivityManager;

public enum NetworkType {
    TYPE_BLUETOOTH,
    TYPE_ETHERNET,
    TYPE_MOBILE,
    TYPE_WIFI,
    TYPE_WIMAX,
    OTHER;

    /**
     * The five listed codes map one to one. Any other int, for example a negative value, leaves
     * result at OTHER.
     */
    public static NetworkType fromValue(int value) {
        NetworkType result = OTHER;
        switch (value) {
            case ConnectivityManager.TYPE_BLUETOOTH:
                result = TYPE_BLUETOOTH;
                break;
            case ConnectivityManager.TYPE_ETHERNET:
                result = TYPE_ETHERNET;
                break;
            case ConnectivityManager.TYPE_MOBILE:
                result = TYPE_MOBILE;
                break;
            case ConnectivityManager.TYPE_WIFI:
                result = TYPE_WIFI;
                break;
            case ConnectivityManager.TYPE_WIMAX:
                result = TYPE_WIMAX;
                break;
            default:
                // default is OTHER
                break;
        }
        return result;
    }
}
