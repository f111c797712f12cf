package com.raltalor.purple.android.content;

/**
 * The state of the files of one version of a {@link ContentPackage} on the device, stored with the
 * package or derived from the files in its version directory.
 */
public enum ContentPackageState {

    /**
     * All files of this version are present with their expected sizes.
     */
    CURRENT,

    /**
     * A higher version of the same package is current.
     */
    OUTDATED,

    /**
     * Some files of this version are present, but not all of them, or not in full size.
     */
    INCOMPLETE,

    /**
     * No file of this version is present.
     */
    UNAVAILABLE,

    /**
     * The last download or processing of this version failed.
     */
    ERROR
}
