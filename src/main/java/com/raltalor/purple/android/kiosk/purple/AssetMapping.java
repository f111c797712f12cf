/*
 * Pairs a name with a string-to-string parameter map; the constructor stores the given map
 * reference, not a copy.
 */
package com.raltalor.purple.android.kiosk.purple;

import java.util.Map;

public class AssetMapping {

    final Map<String, String> parameters;

    final String name;

    public AssetMapping(final Map<String, String> parameters, final String name) {
        this.parameters = parameters;
        this.name = name;
    }
}
