package com.raltalor.purple.android.content;

/**
 * The kind of network connection a {@link ContentPackage} is meant to be downloaded over.
 */
public enum ConnectionType {

    /**
     * Download over Wi-Fi; the download service holds a Wi-Fi lock while such a package loads.
     */
    WIFI
}
