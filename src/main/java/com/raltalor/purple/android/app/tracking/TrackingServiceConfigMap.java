package com.raltalor.purple.android.app.tracking;

import java.util.HashMap;

/**
 * Subclassed so the generic map type is kept at runtime for deserialization.
 */
public class TrackingServiceConfigMap extends com.google.gson.b.a_2<HashMap<String, TrackingServiceConfig>> {

}
